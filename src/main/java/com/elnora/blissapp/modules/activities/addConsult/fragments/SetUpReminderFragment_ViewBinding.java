/*
 * Connects the reminder layout's views to the annotated fields of a SetUpReminderFragment, and
 * clears them again on unbind. The constructor looks up each required view by id and casts it to
 * the field's widget type, throwing an exception if a view is missing. The fragment's onCreateView
 * creates this binding through ButterKnife.bind, and its onDestroyView calls unbind once.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SetUpReminderFragment_ViewBinding implements Unbinder {
  private SetUpReminderFragment target;

  public SetUpReminderFragment_ViewBinding(SetUpReminderFragment target, View source) {
    this.target = target;

    // entryDate and entryTime are absent here because the fragment looks them up itself.
    target.reminderYes = Utils.findRequiredViewAsType(source, R.id.reminderYes, "field 'reminderYes'", RadioButton.class);
    target.reminderNo = Utils.findRequiredViewAsType(source, R.id.reminderNo, "field 'reminderNo'", RadioButton.class);
    target.dateTimeDetails = Utils.findRequiredViewAsType(source, R.id.dateTimeDetails, "field 'dateTimeDetails'", LinearLayout.class);
    target.testHolder = Utils.findRequiredViewAsType(source, R.id.testHolder, "field 'testHolder'", TextView.class);
    target.reminderViaLayout = Utils.findRequiredViewAsType(source, R.id.reminderViaLayout, "field 'reminderViaLayout'", LinearLayout.class);
    target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.smsSwitch, "field 'smsSwitch'", CheckBox.class);
    target.phoneSwitch = Utils.findRequiredViewAsType(source, R.id.phoneSwitch, "field 'phoneSwitch'", CheckBox.class);
    target.emailSwitch = Utils.findRequiredViewAsType(source, R.id.emailSwitch, "field 'emailSwitch'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SetUpReminderFragment target = this.target;
    // Throws on a second call, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderYes = null;
    target.reminderNo = null;
    target.dateTimeDetails = null;
    target.testHolder = null;
    target.reminderViaLayout = null;
    target.smsSwitch = null;
    target.phoneSwitch = null;
    target.emailSwitch = null;
  }
}
