/*
 * Binds the fragment's list view and placeholder text from an inflated layout and routes clicks on
 * the add button to openAddDialog. unbind reverses all of it and may run only once per binding.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class InviteExternalUsersFragment_ViewBinding implements Unbinder {
  private InviteExternalUsersFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View addNewFromEmailDialogView;

  public InviteExternalUsersFragment_ViewBinding(final InviteExternalUsersFragment target,
      View source) {
    this.target = target;

    View view;
    target.invitedELID = Utils.findRequiredViewAsType(source, R.id.invitedELID, "field 'invitedELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addNewFromEmailDialog, "method 'openAddDialog'");
    addNewFromEmailDialogView = view;
    // Butter Knife's debouncing listener drops clicks that come in right after one another, so a
    // quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddDialog();
      }
    });
  }

  @Override
  public void unbind() {
    InviteExternalUsersFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitedELID = null;
    target.dataAvailableTVID = null;

    addNewFromEmailDialogView.setOnClickListener(null);
    addNewFromEmailDialogView = null;
  }
}
