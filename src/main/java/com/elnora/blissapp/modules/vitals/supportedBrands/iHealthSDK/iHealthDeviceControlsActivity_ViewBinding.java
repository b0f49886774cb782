/*
 * Wires an iHealthDeviceControlsActivity to its layout. The constructor finds each required view
 * under a root view, stores it in the activity's fields, and attaches click listeners that call
 * the activity's handler methods; unbind reverses all of this. The binding keeps the activity and
 * the four clickable views in its own fields because unbind needs them to clear the activity's
 * fields and detach the listeners. Call unbind at most once after construction, because a second
 * call throws.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.iHealthSDK;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class iHealthDeviceControlsActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind. A null value marks that unbind has already
   * run.
   */
  private iHealthDeviceControlsActivity target;

  /**
   * Held only so unbind can remove the click listener, and the three view fields below follow the
   * same pattern.
   */
  private View doneBTView;

  private View retryConnectionView;

  private View addManuallyView;

  private View getReadingView;

  public iHealthDeviceControlsActivity_ViewBinding(iHealthDeviceControlsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public iHealthDeviceControlsActivity_ViewBinding(final iHealthDeviceControlsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type.
    // The quoted string names the field in that error.
    target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
    target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
    target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
    target.sendResultsBtnID = Utils.findRequiredViewAsType(source, R.id.sendResultsBtnID, "field 'sendResultsBtnID'", TextView.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // target, so the same View object is stored, cast and given a listener.
    view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'sendResults'");
    target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    doneBTView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending release on the main thread, so a quick double tap calls sendResults once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendResults();
      }
    });
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    target.controls = Utils.findRequiredViewAsType(source, R.id.controls, "field 'controls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retryConnection, "field 'retryConnection' and method 'retryConnection'");
    target.retryConnection = Utils.castView(view, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
    retryConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryConnection();
      }
    });
    target.textViewRecordsCount = Utils.findRequiredViewAsType(source, R.id.textViewRecordsCount, "field 'textViewRecordsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addManually, "field 'addManually' and method 'addManualData'");
    target.addManually = Utils.castView(view, R.id.addManually, "field 'addManually'", LinearLayout.class);
    addManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManualData();
      }
    });
    // clearReading and getBP are only stored as fields here, and no click listener is attached to
    // them.
    target.clearReading = Utils.findRequiredViewAsType(source, R.id.clearReading, "field 'clearReading'", LinearLayout.class);
    target.getBP = Utils.findRequiredViewAsType(source, R.id.getBP, "field 'getBP'", LinearLayout.class);
    target.stepsTv = Utils.findRequiredViewAsType(source, R.id.steps, "field 'stepsTv'", TextView.class);
    target.vitalReadingsView = Utils.findRequiredViewAsType(source, R.id.vitalReadingsView, "field 'vitalReadingsView'", RecyclerView.class);
    // getReading has no activity field, so its view lives only in getReadingView, which unbind
    // uses to detach the handler.
    view = Utils.findRequiredView(source, R.id.getReading, "method 'getMesasurements'");
    getReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMesasurements();
      }
    });
  }

  @Override
  public void unbind() {
    iHealthDeviceControlsActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameHeaderTV = null;
    target.macAddressHeaderTV = null;
    target.connectedHeading = null;
    target.deviceImage = null;
    target.batteryHeading = null;
    target.sendResultsBtnID = null;
    target.doneBT = null;
    target.deviceTypeImage = null;
    target.controls = null;
    target.retryConnection = null;
    target.textViewRecordsCount = null;
    target.addManually = null;
    target.clearReading = null;
    target.getBP = null;
    target.stepsTv = null;
    target.vitalReadingsView = null;

    // Each listener captures the activity, so detaching it stops the view from keeping the
    // activity reachable after unbind.
    doneBTView.setOnClickListener(null);
    doneBTView = null;
    retryConnectionView.setOnClickListener(null);
    retryConnectionView = null;
    addManuallyView.setOnClickListener(null);
    addManuallyView = null;
    getReadingView.setOnClickListener(null);
    getReadingView = null;
  }
}
