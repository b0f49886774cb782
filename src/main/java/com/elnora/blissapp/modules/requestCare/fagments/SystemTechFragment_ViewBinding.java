/*
 * Connects SystemTechFragment's six checkbox fields and three radio-button fields to views in an
 * inflated layout, and clears them again. The constructor looks up each view by id and type and
 * writes it into the fragment's package-visible fields. unbind, called from the fragment's
 * onDestroyView, sets them back to null.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SystemTechFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null and relies on that to reject a
   * second call.
   */
  private SystemTechFragment target;

  public SystemTechFragment_ViewBinding(SystemTechFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup fail with an exception naming the
    // field, so layout mismatches surface at bind time.
    target.cantHearCB = Utils.findRequiredViewAsType(source, R.id.cantHearCB, "field 'cantHearCB'", CheckBox.class);
    target.cantSeeCB = Utils.findRequiredViewAsType(source, R.id.cantSeeCB, "field 'cantSeeCB'", CheckBox.class);
    target.cantSeeButtonsCB = Utils.findRequiredViewAsType(source, R.id.cantSeeButtonsCB, "field 'cantSeeButtonsCB'", CheckBox.class);
    target.gettingErrorMessageCB = Utils.findRequiredViewAsType(source, R.id.gettingErrorMessageCB, "field 'gettingErrorMessageCB'", CheckBox.class);
    target.cantSyncCB = Utils.findRequiredViewAsType(source, R.id.cantSyncCB, "field 'cantSyncCB'", CheckBox.class);
    target.issueWithReminderCB = Utils.findRequiredViewAsType(source, R.id.issueWithReminderCB, "field 'issueWithReminderCB'", CheckBox.class);
    target.immediateRadioButton = Utils.findRequiredViewAsType(source, R.id.immediateRadioButton, "field 'immediateRadioButton'", RadioButton.class);
    target.todayRadioButton = Utils.findRequiredViewAsType(source, R.id.todayRadioButton, "field 'todayRadioButton'", RadioButton.class);
    target.atConvenienceRadioButton = Utils.findRequiredViewAsType(source, R.id.atConvenienceRadioButton, "field 'atConvenienceRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SystemTechFragment target = this.target;
    // Calling unbind twice is an error, detected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the destroyed hierarchy be freed while the fragment itself is kept.
    target.cantHearCB = null;
    target.cantSeeCB = null;
    target.cantSeeButtonsCB = null;
    target.gettingErrorMessageCB = null;
    target.cantSyncCB = null;
    target.issueWithReminderCB = null;
    target.immediateRadioButton = null;
    target.todayRadioButton = null;
    target.atConvenienceRadioButton = null;
  }
}
