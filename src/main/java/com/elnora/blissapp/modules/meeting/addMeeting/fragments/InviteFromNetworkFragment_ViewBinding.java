/*
 * Finds InviteFromNetworkFragment's list and empty-state text by id, assigns them to the
 * fragment's fields, and wires the add view's click to openAddDialog. On unbind it clears the
 * fields and the click listener.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class InviteFromNetworkFragment_ViewBinding implements Unbinder {
  private InviteFromNetworkFragment target;

  private View addNewFromNetworkDialogView;

  public InviteFromNetworkFragment_ViewBinding(final InviteFromNetworkFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.invitedELID = Utils.findRequiredViewAsType(source, R.id.invitedELID, "field 'invitedELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    // The description string names the bound method, so a failure message points to openAddDialog.
    addNewFromNetworkDialogView = Utils.findRequiredView(source, R.id.addNewFromNetworkDialog, "method 'openAddDialog'");
    // The debouncing listener ignores further clicks until its re-enable has been posted back to
    // the main thread, so a fast double tap opens one dialog.
    addNewFromNetworkDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddDialog();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFromNetworkFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitedELID = null;
    target.dataAvailableTVID = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    addNewFromNetworkDialogView.setOnClickListener(null);
    addNewFromNetworkDialogView = null;
  }
}
