/*
 * Binds the invitedELID list view of InvitedPartiesFragment for ButterKnife.bind and releases it
 * through the returned Unbinder.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class InvitedPartiesFragment_ViewBinding implements Unbinder {
  private InvitedPartiesFragment target;

  public InvitedPartiesFragment_ViewBinding(InvitedPartiesFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has another type.
    target.invitedELID = Utils.findRequiredViewAsType(source, R.id.invitedELID, "field 'invitedELID'", SwipeMenuExpandableListView.class);
  }

  @Override
  public void unbind() {
    InvitedPartiesFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitedELID = null;
  }
}
