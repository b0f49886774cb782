/*
 * Connects ConfirmFragment's view fields to an inflated layout and later releases them. The
 * constructor looks up each view in source by its resource id and casts it to the field's type.
 * unbind then clears the same fields, so each binding is made once and released once, in that
 * order.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ConfirmFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private ConfirmFragment target;

  /**
   * Every lookup is required: if source lacks one of these ids, or the view there is not of the
   * listed class, the lookup throws with the description string naming the field. The layout must
   * therefore contain all fifteen views.
   */
  public ConfirmFragment_ViewBinding(ConfirmFragment target, View source) {
    this.target = target;

    target.assignToIndividual = Utils.findRequiredViewAsType(source, R.id.assignToIndividual, "field 'assignToIndividual'", RadioButton.class);
    target.assignToGroup = Utils.findRequiredViewAsType(source, R.id.assignToGroup, "field 'assignToGroup'", RadioButton.class);
    target.assignToCareCommunity = Utils.findRequiredViewAsType(source, R.id.assignToCareCommunity, "field 'assignToCareCommunity'", RadioButton.class);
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
    target.notesETEdit = Utils.findRequiredViewAsType(source, R.id.notesETEdit, "field 'notesETEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmFragment target = this.target;
    // Guards against unbinding twice, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference frees the fragment from this binder and marks the binding as released
    // for the check above.
    this.target = null;

    // Nulling each view field stops the fragment from holding the destroyed view hierarchy. Any
    // use of these fields after this point throws a NullPointerException.
    target.assignToIndividual = null;
    target.assignToGroup = null;
    target.assignToCareCommunity = null;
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
    target.notesETEdit = null;
  }
}
