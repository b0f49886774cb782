/*
 * Connects ReminderFragment's annotated fields to views in its inflated layout and routes clicks
 * on the two tab containers to loadUpcoming and loadPast. The constructor looks up each required
 * view by id, checks its type and writes it into the fragment. unbind undoes all of this exactly
 * once, nulling the fields and removing both click listeners.
 */
package com.elnora.blissapp.modules.reminders.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class ReminderFragment_ViewBinding implements Unbinder {
  private ReminderFragment target;

  /**
   * Kept so unbind can detach the click listener from the upcoming tab.
   */
  private View view7f0a0ace;

  /**
   * Kept so unbind can detach the click listener from the completed tab.
   */
  private View view7f0a025a;

  public ReminderFragment_ViewBinding(final ReminderFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks this id, so a layout change cannot
    // silently leave the field null.
    view = Utils.findRequiredView(source, R.id.upcomingTab, "field 'upcomingTab' and method 'loadUpcoming'");
    target.upcomingTab = Utils.castView(view, R.id.upcomingTab, "field 'upcomingTab'", RelativeLayout.class);
    view7f0a0ace = view;
    // Ignores rapid repeat clicks, so fast taps do not start several reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadUpcoming();
      }
    });
    view = Utils.findRequiredView(source, R.id.completedTab, "field 'completedTab' and method 'loadPast'");
    target.completedTab = Utils.castView(view, R.id.completedTab, "field 'completedTab'", RelativeLayout.class);
    view7f0a025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadPast();
      }
    });
    target.upcomingTabText = Utils.findRequiredViewAsType(source, R.id.upcomingTabText, "field 'upcomingTabText'", TextView.class);
    target.completedTabText = Utils.findRequiredViewAsType(source, R.id.completedTabText, "field 'completedTabText'", TextView.class);
    target.upcomingUnderLine = Utils.findRequiredViewAsType(source, R.id.upcomingUnderLine, "field 'upcomingUnderLine'", LinearLayout.class);
    target.upcomingTabCount = Utils.findRequiredViewAsType(source, R.id.upcomingTabCount, "field 'upcomingTabCount'", TextView.class);
    target.completedUnderLine = Utils.findRequiredViewAsType(source, R.id.completedUnderLine, "field 'completedUnderLine'", LinearLayout.class);
    target.completedTabCount = Utils.findRequiredViewAsType(source, R.id.completedTabCount, "field 'completedTabCount'", TextView.class);
    target.remindersELID = Utils.findRequiredViewAsType(source, R.id.remindersELID, "field 'remindersELID'", SwipeMenuExpandableListView.class);
  }

  @Override
  public void unbind() {
    ReminderFragment target = this.target;
    // A second call throws, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcomingTab = null;
    target.completedTab = null;
    target.upcomingTabText = null;
    target.completedTabText = null;
    target.upcomingUnderLine = null;
    target.upcomingTabCount = null;
    target.completedUnderLine = null;
    target.completedTabCount = null;
    target.remindersELID = null;

    // Removing the listeners drops their references to the fragment along with the view
    // references.
    view7f0a0ace.setOnClickListener(null);
    view7f0a0ace = null;
    view7f0a025a.setOnClickListener(null);
    view7f0a025a = null;
  }
}
