/*
 * Connects the activity's annotated fields to views found by id, and attaches click listeners that
 * call its two tab methods and its share method. The views that receive listeners are kept in
 * fields so unbind can detach them later. unbind clears every bound field along with the target,
 * and it may run only once.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class InviteMorePeopleActivity_ViewBinding implements Unbinder {
  private InviteMorePeopleActivity target;

  private View invitedTabView;
  private View addTabView;
  private View shareRoomIDButtonView;

  public InviteMorePeopleActivity_ViewBinding(InviteMorePeopleActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InviteMorePeopleActivity_ViewBinding(final InviteMorePeopleActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, so a layout mismatch fails at
    // bind time rather than on first use.
    target.roomID = Utils.findRequiredViewAsType(source, R.id.roomID, "field 'roomID'", TextView.class);
    View view;
    // The view is looked up once and serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.invitedTab, "field 'invitedTab' and method 'loadInviteesFragment'");
    target.invitedTab = Utils.castView(view, R.id.invitedTab, "field 'invitedTab'", RelativeLayout.class);
    invitedTabView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // one quick double tap replaces the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadInviteesFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.addTab, "field 'addTab' and method 'loadInvitePeopleFragment'");
    target.addTab = Utils.castView(view, R.id.addTab, "field 'addTab'", RelativeLayout.class);
    addTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadInvitePeopleFragment();
      }
    });
    target.invitedTabText = Utils.findRequiredViewAsType(source, R.id.invitedTabText, "field 'invitedTabText'", TextView.class);
    target.invitedTabCount = Utils.findRequiredViewAsType(source, R.id.invitedTabCount, "field 'invitedTabCount'", TextView.class);
    target.addTabText = Utils.findRequiredViewAsType(source, R.id.addTabText, "field 'addTabText'", TextView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'addImage'", ImageView.class);
    // No field holds this button. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.shareRoomIDButton, "method 'shareRoomID'");
    shareRoomIDButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareRoomID();
      }
    });
  }

  @Override
  public void unbind() {
    InviteMorePeopleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.roomID = null;
    target.invitedTab = null;
    target.addTab = null;
    target.invitedTabText = null;
    target.invitedTabCount = null;
    target.addTabText = null;
    target.addImage = null;

    // Removing the listeners drops the references to the activity held by the anonymous listener
    // classes.
    invitedTabView.setOnClickListener(null);
    invitedTabView = null;
    addTabView.setOnClickListener(null);
    addTabView = null;
    shareRoomIDButtonView.setOnClickListener(null);
    shareRoomIDButtonView = null;
  }
}
