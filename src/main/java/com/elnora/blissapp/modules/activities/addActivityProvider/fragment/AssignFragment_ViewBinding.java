/*
 * Connects AssignFragment's thirteen view fields to views in an inflated layout for ButterKnife.
 * The constructor looks up each id and assigns it to its field, and unbind sets every field back
 * to null. findRequiredViewAsType fails with an exception when an id is missing or the view has a
 * different type, so the layout must contain every one of these views.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AssignFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second call throws instead of clearing
   * twice.
   */
  private AssignFragment target;

  public AssignFragment_ViewBinding(AssignFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.assignToIndividual = Utils.findRequiredViewAsType(source, R.id.assignToIndividual, "field 'assignToIndividual'", RadioButton.class);
    target.assignToGroup = Utils.findRequiredViewAsType(source, R.id.assignToGroup, "field 'assignToGroup'", RadioButton.class);
    target.unassigned = Utils.findRequiredViewAsType(source, R.id.unassigned, "field 'unassigned'", RadioButton.class);
    target.careCommunityRB = Utils.findRequiredViewAsType(source, R.id.careCommunityRB, "field 'careCommunityRB'", RadioButton.class);
    target.providerRB = Utils.findRequiredViewAsType(source, R.id.providerRB, "field 'providerRB'", RadioButton.class);
    target.individualLayout = Utils.findRequiredViewAsType(source, R.id.individualLayout, "field 'individualLayout'", RadioGroup.class);
    target.dropdownsLayout = Utils.findRequiredViewAsType(source, R.id.dropdownsLayout, "field 'dropdownsLayout'", LinearLayout.class);
    target.groupSpinnerSPID = Utils.findRequiredViewAsType(source, R.id.groupSpinnerSPID, "field 'groupSpinnerSPID'", Spinner.class);
    target.categorySpinnerSPID = Utils.findRequiredViewAsType(source, R.id.categorySpinnerSPID, "field 'categorySpinnerSPID'", Spinner.class);
    target.searchProviderEditText = Utils.findRequiredViewAsType(source, R.id.searchProviderEditText, "field 'searchProviderEditText'", AutoCompleteTextView.class);
    target.groupUnderline = Utils.findRequiredViewAsType(source, R.id.groupUnderline, "field 'groupUnderline'", LinearLayout.class);
    target.categoryUnderline = Utils.findRequiredViewAsType(source, R.id.categoryUnderline, "field 'categoryUnderline'", LinearLayout.class);
    target.providerLay = Utils.findRequiredViewAsType(source, R.id.providerLay, "field 'providerLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssignFragment target = this.target;
    // Guards against a second unbind, since this.target becomes null right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbind.
    target.assignToIndividual = null;
    target.assignToGroup = null;
    target.unassigned = null;
    target.careCommunityRB = null;
    target.providerRB = null;
    target.individualLayout = null;
    target.dropdownsLayout = null;
    target.groupSpinnerSPID = null;
    target.categorySpinnerSPID = null;
    target.searchProviderEditText = null;
    target.groupUnderline = null;
    target.categoryUnderline = null;
    target.providerLay = null;
  }
}
