/*
 * Binds StepTwoFragment's three tab layouts and three tab labels to views in the inflated layout,
 * and routes taps on each tab layout to the matching fragment method. Each tab view is found once,
 * cast to LinearLayout, kept in a private field and given a DebouncingOnClickListener. The labels
 * are found by type only and get no listener. unbind() nulls its target first, so a second call
 * throws, then clears the fragment fields and removes the three listeners through the kept view
 * references.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class StepTwoFragment_ViewBinding implements Unbinder {
  private StepTwoFragment target;

  /**
   * Kept here so unbind() can remove the listeners after the fragment's own fields have been set
   * to null.
   */
  private View fromCCLayoutView;
  private View fromNetworkLayoutView;
  private View fromExternalLayoutView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public StepTwoFragment_ViewBinding(final StepTwoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // LinearLayout; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.fromCCLayout, "field 'fromCCLayout' and method 'showCareCommunity'");
    target.fromCCLayout = Utils.castView(view, R.id.fromCCLayout, "field 'fromCCLayout'", LinearLayout.class);
    fromCCLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not replace the child fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCareCommunity();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromNetworkLayout, "field 'fromNetworkLayout' and method 'showNetwork'");
    target.fromNetworkLayout = Utils.castView(view, R.id.fromNetworkLayout, "field 'fromNetworkLayout'", LinearLayout.class);
    fromNetworkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showNetwork();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromExternalLayout, "field 'fromExternalLayout' and method 'showExternal'");
    target.fromExternalLayout = Utils.castView(view, R.id.fromExternalLayout, "field 'fromExternalLayout'", LinearLayout.class);
    fromExternalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showExternal();
      }
    });
    target.fromCareCommunity = Utils.findRequiredViewAsType(source, R.id.fromCareCommunity, "field 'fromCareCommunity'", TextView.class);
    target.fromNetwork = Utils.findRequiredViewAsType(source, R.id.fromNetwork, "field 'fromNetwork'", TextView.class);
    target.fromExternal = Utils.findRequiredViewAsType(source, R.id.fromExternal, "field 'fromExternal'", TextView.class);
  }

  @Override
  public void unbind() {
    StepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromCCLayout = null;
    target.fromNetworkLayout = null;
    target.fromExternalLayout = null;
    target.fromCareCommunity = null;
    target.fromNetwork = null;
    target.fromExternal = null;

    // Removing the listener drops the anonymous class and with it the captured fragment, so the
    // view no longer holds onto the fragment.
    fromCCLayoutView.setOnClickListener(null);
    fromCCLayoutView = null;
    fromNetworkLayoutView.setOnClickListener(null);
    fromNetworkLayoutView = null;
    fromExternalLayoutView.setOnClickListener(null);
    fromExternalLayoutView = null;
  }
}
