/*
 * Wires a PatientPopulationFragment to its layout for Butter Knife: the constructor looks up four
 * required views inside the given source view and stores them in the fragment's fields, and
 * unbind() later sets those fields back to null. The binding keeps its own reference to the
 * fragment, and that reference is cleared during unbind.
 */
package com.elnora.blissapp.modules.patientPopulation.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class PatientPopulationFragment_ViewBinding implements Unbinder {
  private PatientPopulationFragment target;

  public PatientPopulationFragment_ViewBinding(PatientPopulationFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is absent from source
    // or the view is not of the stated class, so layout changes surface here.
    target.appointmentsRLID = Utils.findRequiredViewAsType(source, R.id.appointmentsRLID, "field 'appointmentsRLID'", RelativeLayout.class);
    target.populationELID = Utils.findRequiredViewAsType(source, R.id.populationELID, "field 'populationELID'", SwipeMenuExpandableListView.class);
    target.daFtaAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'daFtaAvailableTVID'", TextView.class);
    target.main_search = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'main_search'", EditText.class);
  }

  @Override
  public void unbind() {
    PatientPopulationFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind() call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentsRLID = null;
    target.populationELID = null;
    target.daFtaAvailableTVID = null;
    target.main_search = null;
  }
}
