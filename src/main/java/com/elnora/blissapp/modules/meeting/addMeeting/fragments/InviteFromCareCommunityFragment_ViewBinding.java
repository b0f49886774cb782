/*
 * Finds InviteFromCareCommunityFragment's recycler view and its two checkboxes by id in the
 * inflated layout, assigns them to the fragment's fields, and sets those fields back to null on
 * unbind.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class InviteFromCareCommunityFragment_ViewBinding implements Unbinder {
  private InviteFromCareCommunityFragment target;

  public InviteFromCareCommunityFragment_ViewBinding(InviteFromCareCommunityFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.cbInviteAllCC = Utils.findRequiredViewAsType(source, R.id.cbInviteAllCC, "field 'cbInviteAllCC'", CheckBox.class);
    target.cbExpanAllCC = Utils.findRequiredViewAsType(source, R.id.cbExpanAllCC, "field 'cbExpanAllCC'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InviteFromCareCommunityFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding onto views after they are destroyed.
    target.recyclerView = null;
    target.cbInviteAllCC = null;
    target.cbExpanAllCC = null;
  }
}
