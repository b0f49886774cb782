/*
 * Wires an AllergiesActivity to its layout. The constructor looks up each required view under a
 * root view, stores it in the activity's fields, and attaches click listeners that call the
 * activity's tab-loading and scrolling methods. The five clicked views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind reverses this work
 * once, clearing the activity's fields, and needs a construction that completed.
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

public class AllergiesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private AllergiesActivity target;

  private View view7f0a0114;

  private View view7f0a0ac7;

  private View view7f0a07e5;

  private View view7f0a0853;

  private View view7f0a0854;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   * Call this only after the activity's content view is set, or the required lookups throw.
   */
  public AllergiesActivity_ViewBinding(AllergiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllergiesActivity_ViewBinding(final AllergiesActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The found view is cast for the
    // field, then kept as a plain View so unbind can reach it.
    View view;
    target.allergiesConditionList = Utils.findRequiredViewAsType(source, R.id.allergiesConditionList, "field 'allergiesConditionList'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.allergiesText = Utils.findRequiredViewAsType(source, R.id.allergiesText, "field 'allergiesText'", TextView.class);
    target.unverifiedText = Utils.findRequiredViewAsType(source, R.id.unverifiedText, "field 'unverifiedText'", TextView.class);
    target.removedText = Utils.findRequiredViewAsType(source, R.id.removedText, "field 'removedText'", TextView.class);
    target.allergiesTabCount = Utils.findRequiredViewAsType(source, R.id.allergiesTabCount, "field 'allergiesTabCount'", TextView.class);
    target.unverifiedTabCount = Utils.findRequiredViewAsType(source, R.id.unverifiedTabCount, "field 'unverifiedTabCount'", TextView.class);
    target.removedTabCount = Utils.findRequiredViewAsType(source, R.id.removedTabCount, "field 'removedTabCount'", TextView.class);
    // The description string only appears in the exception raised when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.allergiesLayout, "field 'allergiesLayout' and method 'loadAllergies'");
    target.allergiesLayout = Utils.castView(view, R.id.allergiesLayout, "field 'allergiesLayout'", LinearLayout.class);
    view7f0a0114 = view;
    // The debouncing listener drops a click that follows an earlier one before the main thread
    // re-enables clicks, so a quick double tap calls loadAllergies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadAllergies();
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
    // scrollLeft and scrollRight are bound for clicks only, so the activity keeps no field for
    // these views.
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
    AllergiesActivity target = this.target;
    // Guards against a second unbind. The first call nulls target, so any later call throws
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.allergiesConditionList = null;
    target.dataAvailableTVID = null;
    target.allergiesText = null;
    target.unverifiedText = null;
    target.removedText = null;
    target.allergiesTabCount = null;
    target.unverifiedTabCount = null;
    target.removedTabCount = null;
    target.allergiesLayout = null;
    target.unverifiedLayout = null;
    target.removedLayout = null;
    target.scrollLayout = null;

    // Listeners are removed from the kept views because each one holds the activity. The view
    // fields are then nulled as well.
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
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
