/*
 * Connects MedSelectionFragment's recycler view and six radio buttons to an inflated layout, and
 * clears them again on unbind. Each lookup is required, so a layout that lacks any of these ids,
 * or holds a different view class, makes construction throw with the field named in the message.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class MedSelectionFragment_ViewBinding implements Unbinder {
  private MedSelectionFragment target;

  public MedSelectionFragment_ViewBinding(MedSelectionFragment target, View source) {
    this.target = target;

    target.medications_recycler_view = Utils.findRequiredViewAsType(source, R.id.medications_recycler_view, "field 'medications_recycler_view'", RecyclerView.class);
    target.immediateRadioButton = Utils.findRequiredViewAsType(source, R.id.immediateRadioButton, "field 'immediateRadioButton'", RadioButton.class);
    target.todayRadioButton = Utils.findRequiredViewAsType(source, R.id.todayRadioButton, "field 'todayRadioButton'", RadioButton.class);
    target.atConvenienceRadioButton = Utils.findRequiredViewAsType(source, R.id.atConvenienceRadioButton, "field 'atConvenienceRadioButton'", RadioButton.class);
    target.alreadyIsRadioButton = Utils.findRequiredViewAsType(source, R.id.alreadyIsRadioButton, "field 'alreadyIsRadioButton'", RadioButton.class);
    target.fewDaysRadioButton = Utils.findRequiredViewAsType(source, R.id.fewDaysRadioButton, "field 'fewDaysRadioButton'", RadioButton.class);
    target.oneTwoWeeksRadioButton = Utils.findRequiredViewAsType(source, R.id.oneTwoWeeksRadioButton, "field 'oneTwoWeeksRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the target is cleared first, so a second call finds null and
    // throws. This is why the fragment nulls its unbinder after calling it.
    MedSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view tree be collected while the fragment itself
    // lives on.
    target.medications_recycler_view = null;
    target.immediateRadioButton = null;
    target.todayRadioButton = null;
    target.atConvenienceRadioButton = null;
    target.alreadyIsRadioButton = null;
    target.fewDaysRadioButton = null;
    target.oneTwoWeeksRadioButton = null;
  }
}
