/*
 * Wires AddCareNetworkActivity's bound fields and click handlers to views found under a given
 * root, and undoes that wiring in unbind. The constructor looks up each required view, casts it to
 * its field type and attaches debounced listeners that call showManual or showNPI. The two
 * clickable views are also kept so that unbind can detach their listeners.
 */
package com.elnora.blissapp.modules.careNetwork;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddCareNetworkActivity_ViewBinding implements Unbinder {
  private AddCareNetworkActivity target;

  private View view7f0a05b7;

  private View view7f0a0433;

  public AddCareNetworkActivity_ViewBinding(AddCareNetworkActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddCareNetworkActivity_ViewBinding(final AddCareNetworkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.manualAddLayout, "field 'manualAddLayout' and method 'showManual'");
    target.manualAddLayout = Utils.castView(view, R.id.manualAddLayout, "field 'manualAddLayout'", LinearLayout.class);
    view7f0a05b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromNPIMainLayout, "field 'fromNPILayout' and method 'showNPI'");
    target.fromNPILayout = Utils.castView(view, R.id.fromNPIMainLayout, "field 'fromNPILayout'", LinearLayout.class);
    view7f0a0433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showNPI();
      }
    });
    target.manualText = Utils.findRequiredViewAsType(source, R.id.manualText, "field 'manualText'", TextView.class);
    target.fromNPI = Utils.findRequiredViewAsType(source, R.id.fromNPIMain, "field 'fromNPI'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCareNetworkActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manualAddLayout = null;
    target.fromNPILayout = null;
    target.manualText = null;
    target.fromNPI = null;

    // Listeners are removed and references dropped so the views no longer hold a path back to the
    // activity.
    view7f0a05b7.setOnClickListener(null);
    view7f0a05b7 = null;
    view7f0a0433.setOnClickListener(null);
    view7f0a0433 = null;
  }
}
