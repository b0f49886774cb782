/*
 * Connects MeetingInfoActivity's three annotated view fields to the views in its layout, and
 * clears them again in unbind.
 */
package com.elnora.blissapp.modules.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class MeetingInfoActivity_ViewBinding implements Unbinder {
  private MeetingInfoActivity target;

  public MeetingInfoActivity_ViewBinding(MeetingInfoActivity target) {
    // The activity form uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingInfoActivity_ViewBinding(MeetingInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the ID is missing or the view has another
    // type, so a layout without these views fails at bind time rather than later.
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.meetingsInfoELID = Utils.findRequiredViewAsType(source, R.id.meetingsInfoELID, "field 'meetingsInfoELID'", SwipeMenuExpandableListView.class);
    target.appointmentsRLID = Utils.findRequiredViewAsType(source, R.id.appointmentsRLID, "field 'appointmentsRLID'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeetingInfoActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than do the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataAvailableTVID = null;
    target.meetingsInfoELID = null;
    target.appointmentsRLID = null;
  }
}
