/*
 * Wires MeetingSummaryFragment's view fields to views in an inflated layout and later clears them
 * again. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if the
 * view is missing or has another type. A layout lacking any of these ids therefore fails at bind
 * time rather than at first use. No click listeners are attached, so unbind() only has to drop
 * field references.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class MeetingSummaryFragment_ViewBinding implements Unbinder {
  private MeetingSummaryFragment target;

  public MeetingSummaryFragment_ViewBinding(MeetingSummaryFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the exception raised when the id is absent or the view
    // has the wrong class.
    target.regarding = Utils.findRequiredViewAsType(source, R.id.regarding, "field 'regarding'", TextView.class);
    target.sujectName = Utils.findRequiredViewAsType(source, R.id.sujectName, "field 'sujectName'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.durationName = Utils.findRequiredViewAsType(source, R.id.durationName, "field 'durationName'", TextView.class);
    target.invitedELID = Utils.findRequiredViewAsType(source, R.id.invitedELID, "field 'invitedELID'", SwipeMenuExpandableListView.class);
    target.cbTextNotifyAll = Utils.findRequiredViewAsType(source, R.id.cbTextNotifyAll, "field 'cbTextNotifyAll'", CheckBox.class);
    target.cbEmailNotifyAll = Utils.findRequiredViewAsType(source, R.id.cbEmailNotifyAll, "field 'cbEmailNotifyAll'", CheckBox.class);
    target.partiesLayout = Utils.findRequiredViewAsType(source, R.id.partiesLayout, "field 'partiesLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and then nulled, so the first unbind() succeeds and any second call
    // throws IllegalStateException.
    MeetingSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them once
    // unbound would throw NullPointerException.
    target.regarding = null;
    target.sujectName = null;
    target.dateTime = null;
    target.durationName = null;
    target.invitedELID = null;
    target.cbTextNotifyAll = null;
    target.cbEmailNotifyAll = null;
    target.partiesLayout = null;
  }
}
