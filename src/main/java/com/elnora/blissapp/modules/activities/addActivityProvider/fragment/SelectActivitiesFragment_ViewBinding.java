/*
 * Lets SelectActivitiesFragment reach ten views from its layout through fields, using ButterKnife,
 * and lets it release them again. The constructor looks up each view by id under the given source
 * view and casts it to the field's widget type. It throws if an id is missing or the view has
 * another type, so the layout must contain all ten. unbind() sets every field to null and may run
 * once per binding.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SelectActivitiesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private SelectActivitiesFragment target;

  public SelectActivitiesFragment_ViewBinding(SelectActivitiesFragment target, View source) {
    this.target = target;

    // The view with this id must be an AutoCompleteTextView, even though the field is named like
    // the Spinner fields below.
    target.patientSpinner = Utils.findRequiredViewAsType(source, R.id.patientSpinner, "field 'patientSpinner'", AutoCompleteTextView.class);
    target.programSpinner = Utils.findRequiredViewAsType(source, R.id.programSpinner, "field 'programSpinner'", Spinner.class);
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.activitySpinner, "field 'activitySpinner'", Spinner.class);
    target.payerSpinner = Utils.findRequiredViewAsType(source, R.id.payerSpinner, "field 'payerSpinner'", Spinner.class);
    target.lin_plus = Utils.findRequiredViewAsType(source, R.id.lin_plus, "field 'lin_plus'", LinearLayout.class);
    target.lin_plus2 = Utils.findRequiredViewAsType(source, R.id.lin_plus2, "field 'lin_plus2'", LinearLayout.class);
    target.linPlusCarerecipent = Utils.findRequiredViewAsType(source, R.id.linPlusCarerecipent, "field 'linPlusCarerecipent'", LinearLayout.class);
    target.lin_payer = Utils.findRequiredViewAsType(source, R.id.lin_payer, "field 'lin_payer'", LinearLayout.class);
    target.lin_program = Utils.findRequiredViewAsType(source, R.id.lin_program, "field 'lin_program'", LinearLayout.class);
    target.lin_activity = Utils.findRequiredViewAsType(source, R.id.lin_activity, "field 'lin_activity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectActivitiesFragment target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientSpinner = null;
    target.programSpinner = null;
    target.activitySpinner = null;
    target.payerSpinner = null;
    target.lin_plus = null;
    target.lin_plus2 = null;
    target.linPlusCarerecipent = null;
    target.lin_payer = null;
    target.lin_program = null;
    target.lin_activity = null;
  }
}
