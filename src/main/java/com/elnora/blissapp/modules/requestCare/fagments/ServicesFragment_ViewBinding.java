/*
 * Connects a ServicesFragment to its inflated layout: the constructor looks up each view by
 * resource id, checks that it has the expected widget type and stores it in the matching fragment
 * field. unbind reverses this by nulling the same fields and dropping the fragment reference, and
 * it may run only once per binding. ServicesFragment gets an instance from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ServicesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is how unbind detects a repeated call.
   */
  private ServicesFragment target;

  public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class. The quoted field name goes into that error message.
    target.laundryRadioButton = Utils.findRequiredViewAsType(source, R.id.laundryRadioButton, "field 'laundryRadioButton'", RadioButton.class);
    target.majorCleanUpRadioButton = Utils.findRequiredViewAsType(source, R.id.majorCleanUpRadioButton, "field 'majorCleanUpRadioButton'", RadioButton.class);
    target.routineCleaningRadioButton = Utils.findRequiredViewAsType(source, R.id.routineCleaningRadioButton, "field 'routineCleaningRadioButton'", RadioButton.class);
    target.applianceIssueRadioButton = Utils.findRequiredViewAsType(source, R.id.applianceIssueRadioButton, "field 'applianceIssueRadioButton'", RadioButton.class);
    target.outsideAssistanceRadioButton = Utils.findRequiredViewAsType(source, R.id.outsideAssistanceRadioButton, "field 'outsideAssistanceRadioButton'", RadioButton.class);
    target.projectPlanningRadioButton = Utils.findRequiredViewAsType(source, R.id.projectPlanningRadioButton, "field 'projectPlanningRadioButton'", RadioButton.class);
    target.simpleFixRadioButton = Utils.findRequiredViewAsType(source, R.id.simpleFixRadioButton, "field 'simpleFixRadioButton'", RadioButton.class);
    target.medicalEquipmentRadioButton = Utils.findRequiredViewAsType(source, R.id.medicalEquipmentRadioButton, "field 'medicalEquipmentRadioButton'", RadioButton.class);
    target.medicalQuestionRadioButton = Utils.findRequiredViewAsType(source, R.id.medicalQuestionRadioButton, "field 'medicalQuestionRadioButton'", RadioButton.class);
    target.newIssueRadioButton = Utils.findRequiredViewAsType(source, R.id.newIssueRadioButton, "field 'newIssueRadioButton'", RadioButton.class);
    target.personalCareRadioButton = Utils.findRequiredViewAsType(source, R.id.personalCareRadioButton, "field 'personalCareRadioButton'", RadioButton.class);
    target.paidServiceSCB = Utils.findRequiredViewAsType(source, R.id.paidServiceSCB, "field 'paidServiceSCB'", CheckBox.class);
    target.familyFiendSCB = Utils.findRequiredViewAsType(source, R.id.familyFiendSCB, "field 'familyFiendSCB'", CheckBox.class);
    target.volunteerSCB = Utils.findRequiredViewAsType(source, R.id.volunteerSCB, "field 'volunteerSCB'", CheckBox.class);
    target.programAssistanceSCB = Utils.findRequiredViewAsType(source, R.id.programAssistanceSCB, "field 'programAssistanceSCB'", CheckBox.class);
    target.immediateRadioButton = Utils.findRequiredViewAsType(source, R.id.immediateRadioButton, "field 'immediateRadioButton'", RadioButton.class);
    target.todayRadioButton = Utils.findRequiredViewAsType(source, R.id.todayRadioButton, "field 'todayRadioButton'", RadioButton.class);
    target.atConvenienceRadioButton = Utils.findRequiredViewAsType(source, R.id.atConvenienceRadioButton, "field 'atConvenienceRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ServicesFragment target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared.
    this.target = null;

    // Releases the view references so that the fragment does not keep the destroyed view hierarchy
    // alive while the fragment itself lives on.
    target.laundryRadioButton = null;
    target.majorCleanUpRadioButton = null;
    target.routineCleaningRadioButton = null;
    target.applianceIssueRadioButton = null;
    target.outsideAssistanceRadioButton = null;
    target.projectPlanningRadioButton = null;
    target.simpleFixRadioButton = null;
    target.medicalEquipmentRadioButton = null;
    target.medicalQuestionRadioButton = null;
    target.newIssueRadioButton = null;
    target.personalCareRadioButton = null;
    target.paidServiceSCB = null;
    target.familyFiendSCB = null;
    target.volunteerSCB = null;
    target.programAssistanceSCB = null;
    target.immediateRadioButton = null;
    target.todayRadioButton = null;
    target.atConvenienceRadioButton = null;
  }
}
