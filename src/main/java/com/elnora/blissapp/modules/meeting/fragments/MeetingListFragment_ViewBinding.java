/*
 * Connects MeetingListFragment's view fields to the views in a given layout by resource id, and
 * makes the upcoming and past tabs call loadUpcoming and loadPast when tapped. The constructor
 * does all lookups at once and fails fast if a required view is missing. Unbind later clears every
 * field and listener so the fragment no longer refers to the discarded views. Unbind may run only
 * once per binding.
 */
package com.elnora.blissapp.modules.meeting.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class MeetingListFragment_ViewBinding implements Unbinder {
  private MeetingListFragment target;

  /**
   * These two fields keep the tab views that received click listeners, so unbind can remove the
   * listeners again.
   */
  private View view7f0a0ace;

  private View view7f0a06d7;

  public MeetingListFragment_ViewBinding(final MeetingListFragment target, View source) {
    this.target = target;

    View view;
    target.appointmentsRLID = Utils.findRequiredViewAsType(source, R.id.appointmentsRLID, "field 'appointmentsRLID'", RelativeLayout.class);
    // findRequiredView throws an IllegalStateException naming the quoted field and method when the
    // id is absent from source, so a layout missing this tab fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.upcomingTab, "field 'upcomingTab' and method 'loadUpcoming'");
    target.upcomingTab = Utils.castView(view, R.id.upcomingTab, "field 'upcomingTab'", RelativeLayout.class);
    view7f0a0ace = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap calls loadUpcoming once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadUpcoming();
      }
    });
    view = Utils.findRequiredView(source, R.id.pastTab, "field 'pastTab' and method 'loadPast'");
    target.pastTab = Utils.castView(view, R.id.pastTab, "field 'pastTab'", RelativeLayout.class);
    view7f0a06d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPast();
      }
    });
    target.upcomingTabText = Utils.findRequiredViewAsType(source, R.id.upcomingTabText, "field 'upcomingTabText'", TextView.class);
    target.pastTabText = Utils.findRequiredViewAsType(source, R.id.pastTabText, "field 'pastTabText'", TextView.class);
    target.upcomingUnderLine = Utils.findRequiredViewAsType(source, R.id.upcomingUnderLine, "field 'upcomingUnderLine'", LinearLayout.class);
    target.upcomingTabCount = Utils.findRequiredViewAsType(source, R.id.upcomingTabCount, "field 'upcomingTabCount'", TextView.class);
    target.pastUnderLine = Utils.findRequiredViewAsType(source, R.id.pastUnderLine, "field 'pastUnderLine'", LinearLayout.class);
    target.pastTabCount = Utils.findRequiredViewAsType(source, R.id.pastTabCount, "field 'pastTabCount'", TextView.class);
    target.meetingsELID = Utils.findRequiredViewAsType(source, R.id.meetingsELID, "field 'meetingsELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.hsvRLID = Utils.findRequiredViewAsType(source, R.id.hsvRLID, "field 'hsvRLID'", RelativeLayout.class);
    target.allDetailsRLID = Utils.findRequiredViewAsType(source, R.id.allDetailsRLID, "field 'allDetailsRLID'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListFragment target = this.target;
    // A second unbind throws because the first one nulled target; target is cleared before the
    // field work so this check catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appointmentsRLID = null;
    target.upcomingTab = null;
    target.pastTab = null;
    target.upcomingTabText = null;
    target.pastTabText = null;
    target.upcomingUnderLine = null;
    target.upcomingTabCount = null;
    target.pastUnderLine = null;
    target.pastTabCount = null;
    target.meetingsELID = null;
    target.dataAvailableTVID = null;
    target.hsvRLID = null;
    target.allDetailsRLID = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener objects.
    view7f0a0ace.setOnClickListener(null);
    view7f0a0ace = null;
    view7f0a06d7.setOnClickListener(null);
    view7f0a06d7 = null;
  }
}
