/*
 * Connects QuickMeetingRoomFragment's two view fields to views in its layout and sends clicks on
 * the start row to startQuickMeeting through a debounced listener. The constructor looks up each
 * view by id and fails if a required view is missing or has the wrong type. unbind later nulls the
 * fields and detaches the listener.
 */
package com.elnora.blissapp.modules.meeting.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class QuickMeetingRoomFragment_ViewBinding implements Unbinder {
  private QuickMeetingRoomFragment target;

  /**
   * The clicked view is kept so that unbind can remove its listener.
   */
  private View view2131363702;

  public QuickMeetingRoomFragment_ViewBinding(final QuickMeetingRoomFragment target,
      View source) {
    this.target = target;

    View view;
    target.selectUserETID = Utils.findRequiredViewAsType(source, R.id.selectUserETID, "field 'selectUserETID'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.quickMeetingRoomTVID, "field 'quickMeetingRoomTVID' and method 'startQuickMeeting'");
    target.quickMeetingRoomTVID = Utils.castView(view, R.id.quickMeetingRoomTVID, "field 'quickMeetingRoomTVID'", RelativeLayout.class);
    view2131363702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startQuickMeeting();
      }
    });
  }

  @Override
  public void unbind() {
    QuickMeetingRoomFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectUserETID = null;
    target.quickMeetingRoomTVID = null;

    view2131363702.setOnClickListener(null);
    view2131363702 = null;
  }
}
