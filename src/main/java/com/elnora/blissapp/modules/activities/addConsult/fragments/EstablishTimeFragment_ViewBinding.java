/*
 * Connects the views of an inflated establish-time layout to the fields of an
 * EstablishTimeFragment, and later releases them. The constructor looks up each view by its
 * resource id and casts it to the declared widget type. It writes each view straight into the
 * fragment's fields, so the fragment can use those fields only after the constructor returns.
 * unbind clears the same fields and the stored target, and may run at most once per binding.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

/**
 * Implements ButterKnife's Unbinder: whoever creates the binding holds it and calls unbind when
 * the view hierarchy goes away. Until then the binding keeps a reference to the fragment.
 */
public class EstablishTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks that the bindings are already
   * cleared.
   */
  private EstablishTimeFragment target;

  /**
   * source is the root view whose subtree is searched for each id. Every lookup here is required,
   * so a missing id or a view of a different widget type makes the lookup throw an exception whose
   * message carries the quoted field description. Construction stops at the first such failure and
   * leaves the later fields unset.
   */
  public EstablishTimeFragment_ViewBinding(EstablishTimeFragment target, View source) {
    this.target = target;

    // The quoted string only feeds the error message, so it should keep matching the field name if
    // the field is renamed.
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    target.assignToIndividual = Utils.findRequiredViewAsType(source, R.id.assignToIndividual, "field 'assignToIndividual'", RadioButton.class);
    target.assignToGroup = Utils.findRequiredViewAsType(source, R.id.assignToGroup, "field 'assignToGroup'", RadioButton.class);
    target.assignToCareCommunity = Utils.findRequiredViewAsType(source, R.id.assignToCareCommunity, "field 'assignToCareCommunity'", RadioButton.class);
    target.unassigned = Utils.findRequiredViewAsType(source, R.id.unassigned, "field 'unassigned'", RadioButton.class);
    target.immediateRequest = Utils.findRequiredViewAsType(source, R.id.immediateRequest, "field 'immediateRequest'", RadioButton.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.schedule, "field 'schedule'", RadioButton.class);
    target.careCommunityRB = Utils.findRequiredViewAsType(source, R.id.careCommunityRB, "field 'careCommunityRB'", RadioButton.class);
    target.providerRB = Utils.findRequiredViewAsType(source, R.id.providerRB, "field 'providerRB'", RadioButton.class);
    target.availabilityYesRB = Utils.findRequiredViewAsType(source, R.id.availabilityYesRB, "field 'availabilityYesRB'", RadioButton.class);
    target.availabilityNoRB = Utils.findRequiredViewAsType(source, R.id.availabilityNoRB, "field 'availabilityNoRB'", RadioButton.class);
    // individualLayout and availabilityLayout are RadioGroups, not plain layouts, so the
    // fragment's fields must be declared with a compatible type or the cast fails.
    target.individualLayout = Utils.findRequiredViewAsType(source, R.id.individualLayout, "field 'individualLayout'", RadioGroup.class);
    target.dropdownsLayout = Utils.findRequiredViewAsType(source, R.id.dropdownsLayout, "field 'dropdownsLayout'", LinearLayout.class);
    target.caregiverAvailability = Utils.findRequiredViewAsType(source, R.id.caregiverAvailability, "field 'caregiverAvailability'", TextView.class);
    target.availabilityLayout = Utils.findRequiredViewAsType(source, R.id.availabilityLayout, "field 'availabilityLayout'", RadioGroup.class);
    target.scheduledDateTime = Utils.findRequiredViewAsType(source, R.id.scheduledDateTime, "field 'scheduledDateTime'", LinearLayout.class);
    target.scheduleTimeSpinnerSPID = Utils.findRequiredViewAsType(source, R.id.scheduleTimeSpinnerSPID, "field 'scheduleTimeSpinnerSPID'", Spinner.class);
    target.groupSpinnerSPID = Utils.findRequiredViewAsType(source, R.id.groupSpinnerSPID, "field 'groupSpinnerSPID'", Spinner.class);
    target.categorySpinnerSPID = Utils.findRequiredViewAsType(source, R.id.categorySpinnerSPID, "field 'categorySpinnerSPID'", Spinner.class);
    target.searchProviderEditText = Utils.findRequiredViewAsType(source, R.id.searchProviderEditText, "field 'searchProviderEditText'", AutoCompleteTextView.class);
    target.scheduleTimeUnderline = Utils.findRequiredViewAsType(source, R.id.scheduleTimeUnderline, "field 'scheduleTimeUnderline'", LinearLayout.class);
    target.groupUnderline = Utils.findRequiredViewAsType(source, R.id.groupUnderline, "field 'groupUnderline'", LinearLayout.class);
    target.categoryUnderline = Utils.findRequiredViewAsType(source, R.id.categoryUnderline, "field 'categoryUnderline'", LinearLayout.class);
    target.providerLay = Utils.findRequiredViewAsType(source, R.id.providerLay, "field 'providerLay'", LinearLayout.class);
    target.dateTimeManualDetails = Utils.findRequiredViewAsType(source, R.id.dateTimeManualDetails, "field 'dateTimeManualDetails'", LinearLayout.class);
    target.individualSeparator = Utils.findRequiredViewAsType(source, R.id.individualSeparator, "field 'individualSeparator'", LinearLayout.class);
    target.membershipType = Utils.findRequiredViewAsType(source, R.id.membershipType, "field 'membershipType'", LinearLayout.class);
    target.consultTypeRG = Utils.findRequiredViewAsType(source, R.id.consultTypeRG, "field 'consultTypeRG'", RadioGroup.class);
    target.subscriptionHeader = Utils.findRequiredViewAsType(source, R.id.subscriptionHeader, "field 'subscriptionHeader'", TextView.class);
    target.previousRequests = Utils.findRequiredViewAsType(source, R.id.previousRequests, "field 'previousRequests'", ScrollView.class);
    target.ongoingLayout = Utils.findRequiredViewAsType(source, R.id.ongoingLayout, "field 'ongoingLayout'", LinearLayout.class);
    target.oldOngoingRequestInfo = Utils.findRequiredViewAsType(source, R.id.oldOngoingRequestInfo, "field 'oldOngoingRequestInfo'", TextView.class);
    target.pendingRequestLayout = Utils.findRequiredViewAsType(source, R.id.pendingRequestLayout, "field 'pendingRequestLayout'", LinearLayout.class);
    target.oldPendingInfo = Utils.findRequiredViewAsType(source, R.id.oldPendingInfo, "field 'oldPendingInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the lines below can still reach
    // the fragment after the binding has dropped it.
    EstablishTimeFragment target = this.target;
    // A second unbind call lands here and throws, so a double release is reported rather than
    // repeated silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its views without keeping the old
    // hierarchy reachable. Any fragment code that touches these fields after unbind will see null.
    target.currentTime = null;
    target.assignToIndividual = null;
    target.assignToGroup = null;
    target.assignToCareCommunity = null;
    target.unassigned = null;
    target.immediateRequest = null;
    target.schedule = null;
    target.careCommunityRB = null;
    target.providerRB = null;
    target.availabilityYesRB = null;
    target.availabilityNoRB = null;
    target.individualLayout = null;
    target.dropdownsLayout = null;
    target.caregiverAvailability = null;
    target.availabilityLayout = null;
    target.scheduledDateTime = null;
    target.scheduleTimeSpinnerSPID = null;
    target.groupSpinnerSPID = null;
    target.categorySpinnerSPID = null;
    target.searchProviderEditText = null;
    target.scheduleTimeUnderline = null;
    target.groupUnderline = null;
    target.categoryUnderline = null;
    target.providerLay = null;
    target.dateTimeManualDetails = null;
    target.individualSeparator = null;
    target.membershipType = null;
    target.consultTypeRG = null;
    target.subscriptionHeader = null;
    target.previousRequests = null;
    target.ongoingLayout = null;
    target.oldOngoingRequestInfo = null;
    target.pendingRequestLayout = null;
    target.oldPendingInfo = null;
  }
}
