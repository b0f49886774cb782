/*
 * Connects AddCareCommunityActivity's ButterKnife fields to views under a root view, and routes
 * clicks on its three tab layouts to showManual, showNPI and showNPIMain. The constructor does
 * every lookup at once. unbind later clears both the activity's fields and the click listeners, so
 * it must come after construction and may run only once.
 */
package com.elnora.blissapp.modules.careCommunity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddCareCommunityActivity_ViewBinding implements Unbinder {
  private AddCareCommunityActivity target;

  private View manualAddLayoutView;
  private View fromNPILayoutView;
  private View fromNPIMainLayoutView;

  public AddCareCommunityActivity_ViewBinding(AddCareCommunityActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddCareCommunityActivity_ViewBinding(final AddCareCommunityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted field and method names in its
    // message, if the id is absent under source. Every bound view must therefore exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.manualAddLayout, "field 'manualAddLayout' and method 'showManual'");
    target.manualAddLayout = Utils.castView(view, R.id.manualAddLayout, "field 'manualAddLayout'", LinearLayout.class);
    // The view is also kept here so that unbind can remove its click listener.
    manualAddLayoutView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromNPILayout, "field 'fromNPILayout' and method 'showNPI'");
    target.fromNPILayout = Utils.castView(view, R.id.fromNPILayout, "field 'fromNPILayout'", LinearLayout.class);
    fromNPILayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNPI();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromNPIMainLayout, "field 'fromNPIMainLayout' and method 'showNPIMain'");
    target.fromNPIMainLayout = Utils.castView(view, R.id.fromNPIMainLayout, "field 'fromNPIMainLayout'", LinearLayout.class);
    fromNPIMainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNPIMain();
      }
    });
    target.manualText = Utils.findRequiredViewAsType(source, R.id.manualText, "field 'manualText'", TextView.class);
    target.fromNPI = Utils.findRequiredViewAsType(source, R.id.fromNPI, "field 'fromNPI'", TextView.class);
    target.fromNPIMain = Utils.findRequiredViewAsType(source, R.id.fromNPIMain, "field 'fromNPIMain'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCareCommunityActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manualAddLayout = null;
    target.fromNPILayout = null;
    target.fromNPIMainLayout = null;
    target.manualText = null;
    target.fromNPI = null;
    target.fromNPIMain = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // stop holding it.
    manualAddLayoutView.setOnClickListener(null);
    manualAddLayoutView = null;
    fromNPILayoutView.setOnClickListener(null);
    fromNPILayoutView = null;
    fromNPIMainLayoutView.setOnClickListener(null);
    fromNPIMainLayoutView = null;
  }
}
