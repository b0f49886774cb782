/*
 * ButterKnife-style binder for DeviceListActivity. The constructor looks up the device list and
 * the no-results label under the window's decor view or a given root and assigns them to the
 * activity's fields, and unbind nulls those fields again.
 */
package com.elnora.blissapp.modules.vitals;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.deviceListELID = Utils.findRequiredViewAsType(source, R.id.deviceListELID, "field 'deviceListELID'", SwipeMenuExpandableListView.class);
    target.noresultsFoundTV = Utils.findRequiredViewAsType(source, R.id.noresultsFoundTV, "field 'noresultsFoundTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceListELID = null;
    target.noresultsFoundTV = null;
  }
}
