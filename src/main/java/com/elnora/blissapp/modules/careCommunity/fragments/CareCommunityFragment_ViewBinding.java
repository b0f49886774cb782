/*
 * Connects CareCommunityFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's matching field, and attaches click listeners to the three tab
 * layouts. unbind clears those fields and listeners again. The three clicked views are also kept
 * here, because unbind must still reach them to detach listeners after the fragment's own fields
 * are nulled. The constructor runs once per inflated view, and unbind may run at most once after
 * it.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class CareCommunityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CareCommunityFragment target;

  /**
   * Held apart from target.membersLayout so unbind can still reach this view to remove its
   * listener after that field is set to null.
   */
  private View membersLayoutClickView;

  private View emergencyContactLayoutClickView;

  private View inactiveLayoutClickView;

  /**
   * Each required lookup throws an exception naming the field when the id is missing from source
   * or the view has the wrong type, so a layout mismatch fails here rather than as a later null.
   */
  public CareCommunityFragment_ViewBinding(final CareCommunityFragment target, View source) {
    this.target = target;

    View view;
    target.membersTabCount = Utils.findRequiredViewAsType(source, R.id.membersTabCount, "field 'membersTabCount'", TextView.class);
    target.emergencyContactTabCount = Utils.findRequiredViewAsType(source, R.id.emergencyContactTabCount, "field 'emergencyContactTabCount'", TextView.class);
    target.inactiveTabCount = Utils.findRequiredViewAsType(source, R.id.inactiveTabCount, "field 'inactiveTabCount'", TextView.class);
    target.membersText = Utils.findRequiredViewAsType(source, R.id.membersText, "field 'membersText'", TextView.class);
    target.emergencyContactText = Utils.findRequiredViewAsType(source, R.id.emergencyContactText, "field 'emergencyContactText'", TextView.class);
    target.inactiveText = Utils.findRequiredViewAsType(source, R.id.inactiveText, "field 'inactiveText'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure shows everything that depended on the view.
    view = Utils.findRequiredView(source, R.id.membersLayout, "field 'membersLayout' and method 'loadMembers'");
    target.membersLayout = Utils.castView(view, R.id.membersLayout, "field 'membersLayout'", LinearLayout.class);
    membersLayoutClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its re-enable step runs on
    // the main thread, so a quick double tap calls loadMembers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadMembers();
      }
    });
    view = Utils.findRequiredView(source, R.id.emergencyContactLayout, "field 'emergencyContactLayout' and method 'loadEmergencyContacts'");
    target.emergencyContactLayout = Utils.castView(view, R.id.emergencyContactLayout, "field 'emergencyContactLayout'", LinearLayout.class);
    emergencyContactLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadEmergencyContacts();
      }
    });
    // The inactive tab layout is the one that triggers loadCareLeads.
    view = Utils.findRequiredView(source, R.id.inactiveLayout, "field 'inactiveLayout' and method 'loadCareLeads'");
    target.inactiveLayout = Utils.castView(view, R.id.inactiveLayout, "field 'inactiveLayout'", LinearLayout.class);
    inactiveLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadCareLeads();
      }
    });
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.appointmentsRLID = Utils.findRequiredViewAsType(source, R.id.appointmentsRLID, "field 'appointmentsRLID'", RelativeLayout.class);
    target.careCommunityELID = Utils.findRequiredViewAsType(source, R.id.careCommunityELID, "field 'careCommunityELID'", SwipeMenuExpandableListView.class);
    target.membersELID = Utils.findRequiredViewAsType(source, R.id.membersELID, "field 'membersELID'", SwipeMenuExpandableListView.class);
    target.careLeadsELID = Utils.findRequiredViewAsType(source, R.id.careLeadsELID, "field 'careLeadsELID'", SwipeMenuExpandableListView.class);
    target.hsvRLID = Utils.findRequiredViewAsType(source, R.id.hsvRLID, "field 'hsvRLID'", RelativeLayout.class);
    // Bound as a plain View, so no type cast or type check is applied.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.multiActionLayout = Utils.findRequiredViewAsType(source, R.id.multiActionLayout, "field 'multiActionLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CareCommunityFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membersTabCount = null;
    target.emergencyContactTabCount = null;
    target.inactiveTabCount = null;
    target.membersText = null;
    target.emergencyContactText = null;
    target.inactiveText = null;
    target.membersLayout = null;
    target.emergencyContactLayout = null;
    target.inactiveLayout = null;
    target.dataAvailableTVID = null;
    target.appointmentsRLID = null;
    target.careCommunityELID = null;
    target.membersELID = null;
    target.careLeadsELID = null;
    target.hsvRLID = null;
    target.separator = null;
    target.multiActionLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer hold a reference to it.
    membersLayoutClickView.setOnClickListener(null);
    membersLayoutClickView = null;
    emergencyContactLayoutClickView.setOnClickListener(null);
    emergencyContactLayoutClickView = null;
    inactiveLayoutClickView.setOnClickListener(null);
    inactiveLayoutClickView = null;
  }
}
