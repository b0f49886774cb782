/*
 * Looks up DashboardActivity's views in its view tree, assigns them to the activity's fields and
 * wires the dropdown click to showPopup. Each lookup is required, so a missing view or a wrong
 * type fails while binding rather than later. unbind sets every field back to null and removes the
 * click listener; it may run only once.
 */
package com.elnora.blissapp.modules.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  /**
   * Keeps the dropdown view so unbind can remove its click listener later, after target's fields
   * have been cleared.
   */
  private View view7f0a0364;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.widgetsRecyclerView = Utils.findRequiredViewAsType(source, R.id.widgetsRecyclerView, "field 'widgetsRecyclerView'", RecyclerView.class);
    target.quickTasksRecyclerView = Utils.findRequiredViewAsType(source, R.id.quickTasksRecyclerView, "field 'quickTasksRecyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.plainColorLayout = Utils.findRequiredViewAsType(source, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", RelativeLayout.class);
    // The dropdown is found once as a plain View so the same object can be both cast into the
    // typed field and given the click listener.
    view = Utils.findRequiredView(source, R.id.dropdown, "field 'dropdown' and method 'showPopup'");
    target.dropdown = Utils.castView(view, R.id.dropdown, "field 'dropdown'", RelativeLayout.class);
    view7f0a0364 = view;
    // The debouncing listener runs showPopup on the activity captured as final here, and drops
    // clicks that come in too fast after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPopup();
      }
    });
    target.img_checked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'img_checked'", ImageView.class);
    target.img_cleared = Utils.findRequiredViewAsType(source, R.id.img_cleared, "field 'img_cleared'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.resultTypeIcon = Utils.findRequiredViewAsType(source, R.id.resultTypeIcon, "field 'resultTypeIcon'", ImageView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", RelativeLayout.class);
    target.bannerText = Utils.findRequiredViewAsType(source, R.id.bannerText, "field 'bannerText'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.widgetsRecyclerView = null;
    target.quickTasksRecyclerView = null;
    target.container = null;
    target.plainColorLayout = null;
    target.imageLayout = null;
    target.dropdown = null;
    target.img_checked = null;
    target.img_cleared = null;
    target.search = null;
    target.resultTypeIcon = null;
    target.bannerLayout = null;
    target.bannerText = null;

    // Removing the listener stops the view from holding the activity after unbinding.
    view7f0a0364.setOnClickListener(null);
    view7f0a0364 = null;
  }
}
