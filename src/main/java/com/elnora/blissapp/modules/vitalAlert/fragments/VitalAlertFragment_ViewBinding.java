/*
 * Connects VitalAlertFragment to its layout. The constructor looks up each view by id, assigns it
 * to the fragment's matching field, and attaches click listeners that call loadredzone,
 * loadyellowzone and loadCleared for the three tab layouts. unbind reverses this by nulling the
 * fields and removing the listeners, and it may run only once. ButterKnife.bind in the fragment's
 * onCreateView returns an instance of this class, which the fragment keeps as its unbinder.
 */
package com.elnora.blissapp.modules.vitalAlert.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class VitalAlertFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind clears the same fragment's fields; it becomes null after unbind, which is
   * how a second unbind is detected.
   */
  private VitalAlertFragment target;

  /**
   * The three tab views are kept so that unbind can remove the click listeners set on them.
   */
  private View view7f0a07ac;

  private View view7f0a0b88;

  private View view7f0a0236;

  public VitalAlertFragment_ViewBinding(final VitalAlertFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every bound view.
    target.vitalAlertRedLV = Utils.findRequiredViewAsType(source, R.id.vitalAlertRedLV, "field 'vitalAlertRedLV'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redZoneLayout, "field 'redZoneLayout' and method 'loadredzone'");
    target.redZoneLayout = Utils.castView(view, R.id.redZoneLayout, "field 'redZoneLayout'", LinearLayout.class);
    view7f0a07ac = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a tab starts only
    // one reset and fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadredzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.yellowzoneLayout, "field 'yellowzoneLayout' and method 'loadyellowzone'");
    target.yellowzoneLayout = Utils.castView(view, R.id.yellowzoneLayout, "field 'yellowzoneLayout'", LinearLayout.class);
    view7f0a0b88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadyellowzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearedLayout, "field 'clearedLayout' and method 'loadCleared'");
    target.clearedLayout = Utils.castView(view, R.id.clearedLayout, "field 'clearedLayout'", LinearLayout.class);
    view7f0a0236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadCleared();
      }
    });
    target.expired_count_redzone = Utils.findRequiredViewAsType(source, R.id.expired_count_redzone, "field 'expired_count_redzone'", TextView.class);
    target.redzoneText = Utils.findRequiredViewAsType(source, R.id.redzoneText, "field 'redzoneText'", TextView.class);
    target.redzoneactiveCount = Utils.findRequiredViewAsType(source, R.id.redzoneactiveCount, "field 'redzoneactiveCount'", TextView.class);
    target.expired_count_yellow = Utils.findRequiredViewAsType(source, R.id.expired_count_yellow, "field 'expired_count_yellow'", TextView.class);
    target.yellowZoneText = Utils.findRequiredViewAsType(source, R.id.yellowZoneText, "field 'yellowZoneText'", TextView.class);
    target.yellowzoneActiveCount = Utils.findRequiredViewAsType(source, R.id.yellowzoneActiveCount, "field 'yellowzoneActiveCount'", TextView.class);
    target.clearedText = Utils.findRequiredViewAsType(source, R.id.clearedText, "field 'clearedText'", TextView.class);
    target.clearedactiveCount = Utils.findRequiredViewAsType(source, R.id.clearedactiveCount, "field 'clearedactiveCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VitalAlertFragment target = this.target;
    // A second call throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitalAlertRedLV = null;
    target.dataAvailableTVID = null;
    target.redZoneLayout = null;
    target.yellowzoneLayout = null;
    target.clearedLayout = null;
    target.expired_count_redzone = null;
    target.redzoneText = null;
    target.redzoneactiveCount = null;
    target.expired_count_yellow = null;
    target.yellowZoneText = null;
    target.yellowzoneActiveCount = null;
    target.clearedText = null;
    target.clearedactiveCount = null;

    // Listeners are removed so the old views no longer reach the fragment through their click
    // handlers.
    view7f0a07ac.setOnClickListener(null);
    view7f0a07ac = null;
    view7f0a0b88.setOnClickListener(null);
    view7f0a0b88 = null;
    view7f0a0236.setOnClickListener(null);
    view7f0a0236 = null;
  }
}
