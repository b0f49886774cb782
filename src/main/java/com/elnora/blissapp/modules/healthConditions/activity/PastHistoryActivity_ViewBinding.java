/*
 * Binds the views of a past-history screen to fields of PastHistoryActivity and sends taps on four
 * of them to its methods. The two-argument constructor finds each view under the given root and
 * stores it in the activity. For clickable views it also keeps its own reference, so unbind can
 * detach the listener later. unbind may run only once, after the constructor, and leaves every
 * bound field of the activity null.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class PastHistoryActivity_ViewBinding implements Unbinder {
  private PastHistoryActivity target;

  private View view7f0a06d6;

  private View view7f0a07e5;

  private View view7f0a0853;

  private View view7f0a0854;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public PastHistoryActivity_ViewBinding(PastHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastHistoryActivity_ViewBinding(final PastHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout has no view with that id or the view is not of the
    // given type, so layout and field types must stay in step.
    target.pastConditionList = Utils.findRequiredViewAsType(source, R.id.pastConditionList, "field 'pastConditionList'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.pastText = Utils.findRequiredViewAsType(source, R.id.pastText, "field 'pastText'", TextView.class);
    target.removedText = Utils.findRequiredViewAsType(source, R.id.removedText, "field 'removedText'", TextView.class);
    target.pastTabCount = Utils.findRequiredViewAsType(source, R.id.pastTabCount, "field 'pastTabCount'", TextView.class);
    target.removedTabCount = Utils.findRequiredViewAsType(source, R.id.removedTabCount, "field 'removedTabCount'", TextView.class);
    // pastLayout is both a field and a click target. The raw view is fetched once, cast for the
    // field, and kept in view7f0a06d6 for unbind.
    view = Utils.findRequiredView(source, R.id.pastLayout, "field 'pastLayout' and method 'loadPastConditions'");
    target.pastLayout = Utils.castView(view, R.id.pastLayout, "field 'pastLayout'", LinearLayout.class);
    view7f0a06d6 = view;
    // The debouncing listener drops taps that follow the previous one too closely, so a quick
    // double tap does not run loadPastConditions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadPastConditions();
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
    // The scroll arrows get no activity field. They are kept here only so unbind can remove their
    // click handlers.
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
  @CallSuper
  public void unbind() {
    PastHistoryActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw rather than touch
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pastConditionList = null;
    target.dataAvailableTVID = null;
    target.pastText = null;
    target.removedText = null;
    target.pastTabCount = null;
    target.removedTabCount = null;
    target.pastLayout = null;
    target.removedLayout = null;
    target.scrollLayout = null;

    // Each listener holds the activity. Removing them from the stored views drops that link even
    // if the views live on.
    view7f0a06d6.setOnClickListener(null);
    view7f0a06d6 = null;
    view7f0a07e5.setOnClickListener(null);
    view7f0a07e5 = null;
    view7f0a0853.setOnClickListener(null);
    view7f0a0853 = null;
    view7f0a0854.setOnClickListener(null);
    view7f0a0854 = null;
  }
}
