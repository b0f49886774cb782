/*
 * Binds ActiveConditionActivity's view fields to views found under a root view, routes clicks to
 * its methods, and implements ButterKnife's Unbinder. The one-argument constructor uses the
 * window's decor view as that root. The two-argument constructor looks up each required view and
 * stores it in the activity. For five clickable views it also keeps its own reference and attaches
 * a debouncing listener that calls loadActive, loadUnverified, loadRemoved, scrollLeft or
 * scrollRight. unbind works only once: it nulls the activity's fields, then detaches and drops
 * each listener view.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class ActiveConditionActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ActiveConditionActivity target;

  /**
   * These five View fields hold the clickable views only so unbind can remove their listeners. Two
   * of them, the scroll arrows, have no matching field on the activity.
   */
  private View view7f0a0089;

  private View view7f0a0ac7;

  private View view7f0a07e5;

  private View view7f0a0853;

  private View view7f0a0854;

  public ActiveConditionActivity_ViewBinding(ActiveConditionActivity target) {
    // Searching the whole window means the activity's layout must already be set before this runs,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveConditionActivity_ViewBinding(final ActiveConditionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view of the wrong type fails here rather than
    // leaving a null field in the activity.
    target.activeConditionList = Utils.findRequiredViewAsType(source, R.id.activeConditionList, "field 'activeConditionList'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.activeText = Utils.findRequiredViewAsType(source, R.id.activeText, "field 'activeText'", TextView.class);
    target.unverifiedText = Utils.findRequiredViewAsType(source, R.id.unverifiedText, "field 'unverifiedText'", TextView.class);
    target.removedText = Utils.findRequiredViewAsType(source, R.id.removedText, "field 'removedText'", TextView.class);
    target.activeTabCount = Utils.findRequiredViewAsType(source, R.id.activeTabCount, "field 'activeTabCount'", TextView.class);
    target.unverifiedTabCount = Utils.findRequiredViewAsType(source, R.id.unverifiedTabCount, "field 'unverifiedTabCount'", TextView.class);
    target.removedTabCount = Utils.findRequiredViewAsType(source, R.id.removedTabCount, "field 'removedTabCount'", TextView.class);
    // Each tab layout is fetched once and used twice: it is cast into the activity field and also
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.activeLayout, "field 'activeLayout' and method 'loadActive'");
    target.activeLayout = Utils.castView(view, R.id.activeLayout, "field 'activeLayout'", LinearLayout.class);
    view7f0a0089 = view;
    // The listener only forwards the click. What a tab does when chosen lives in the activity's
    // loadActive, loadUnverified and loadRemoved.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadActive();
      }
    });
    view = Utils.findRequiredView(source, R.id.unverifiedLayout, "field 'unverifiedLayout' and method 'loadUnverified'");
    target.unverifiedLayout = Utils.castView(view, R.id.unverifiedLayout, "field 'unverifiedLayout'", LinearLayout.class);
    view7f0a0ac7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadUnverified();
      }
    });
    view = Utils.findRequiredView(source, R.id.removedLayout, "field 'removedLayout' and method 'loadRemoved'");
    target.removedLayout = Utils.castView(view, R.id.removedLayout, "field 'removedLayout'", LinearLayout.class);
    view7f0a07e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadRemoved();
      }
    });
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
    // scrollLeft and scrollRight are bound only as click handlers, so these views are held solely
    // by this binding.
    view = Utils.findRequiredView(source, R.id.scrollLeft, "method 'scrollLeft'");
    view7f0a0853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollRight, "method 'scrollRight'");
    view7f0a0854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
  }

  @Override
  public void unbind() {
    ActiveConditionActivity target = this.target;
    // A second call finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeConditionList = null;
    target.dataAvailableTVID = null;
    target.activeText = null;
    target.unverifiedText = null;
    target.removedText = null;
    target.activeTabCount = null;
    target.unverifiedTabCount = null;
    target.removedTabCount = null;
    target.activeLayout = null;
    target.unverifiedLayout = null;
    target.removedLayout = null;
    target.scrollLayout = null;

    // Listeners are removed as well as the references, so these views can no longer call into the
    // released activity.
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a0ac7.setOnClickListener(null);
    view7f0a0ac7 = null;
    view7f0a07e5.setOnClickListener(null);
    view7f0a07e5 = null;
    view7f0a0853.setOnClickListener(null);
    view7f0a0853 = null;
    view7f0a0854.setOnClickListener(null);
    view7f0a0854 = null;
  }
}
