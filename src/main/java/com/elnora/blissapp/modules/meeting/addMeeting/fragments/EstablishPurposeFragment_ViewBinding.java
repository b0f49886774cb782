/*
 * Binds an EstablishPurposeFragment's fields to views in its layout with ButterKnife. The
 * constructor looks up twelve views by id and casts each one to its declared widget type. No
 * listeners are set here, so unbind only has to clear the fragment's fields. unbind may run once
 * per binding; a second call throws.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class EstablishPurposeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; this becomes null once unbind has run.
   */
  private EstablishPurposeFragment target;

  /**
   * Each lookup throws if source lacks the id or if the view is not of the given class, and the
   * quoted text names the field in the message.
   */
  public EstablishPurposeFragment_ViewBinding(EstablishPurposeFragment target, View source) {
    this.target = target;

    target.regardingLay = Utils.findRequiredViewAsType(source, R.id.regardingLay, "field 'regardingLay'", LinearLayout.class);
    target.regardingEditText = Utils.findRequiredViewAsType(source, R.id.regardingEditText, "field 'regardingEditText'", AutoCompleteTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.cbInviteCR = Utils.findRequiredViewAsType(source, R.id.cbInviteCR, "field 'cbInviteCR'", CheckBox.class);
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.subjectEditText, "field 'subjectEditText'", EditText.class);
    // Both radio buttons are only looked up here; no checked state or listener is set on them.
    target.rbNow = Utils.findRequiredViewAsType(source, R.id.rbNow, "field 'rbNow'", RadioButton.class);
    target.rbLater = Utils.findRequiredViewAsType(source, R.id.rbLater, "field 'rbLater'", RadioButton.class);
    target.durationSpinnerSPID = Utils.findRequiredViewAsType(source, R.id.durationSpinnerSPID, "field 'durationSpinnerSPID'", Spinner.class);
    target.cbInviteSelf = Utils.findRequiredViewAsType(source, R.id.cbInviteSelf, "field 'cbInviteSelf'", CheckBox.class);
    target.inviteCRLayout = Utils.findRequiredViewAsType(source, R.id.inviteCRLayout, "field 'inviteCRLayout'", LinearLayout.class);
    target.inviteSelfLayout = Utils.findRequiredViewAsType(source, R.id.inviteSelfLayout, "field 'inviteSelfLayout'", LinearLayout.class);
    target.selected_time = Utils.findRequiredViewAsType(source, R.id.selected_time, "field 'selected_time'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field first, so a repeated call hits the null check
    // and throws instead of clearing twice.
    EstablishPurposeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fragment's fields drops its references to the layout's views once the binding is
    // released.
    target.regardingLay = null;
    target.regardingEditText = null;
    target.layout2 = null;
    target.cbInviteCR = null;
    target.subjectEditText = null;
    target.rbNow = null;
    target.rbLater = null;
    target.durationSpinnerSPID = null;
    target.cbInviteSelf = null;
    target.inviteCRLayout = null;
    target.inviteSelfLayout = null;
    target.selected_time = null;
  }
}
