/*
 * Binds the thermometer activity's view fields to views in a layout and wires four click handlers
 * that call back into the activity, then undoes all of it in unbind. The constructor looks up each
 * view by id under a root view and assigns it to a field on the target. The four clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners after the
 * target's fields are nulled. Construct once after the layout exists; unbind at most once, since a
 * second call throws.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class TecheThermometerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared and drives the guard in
   * unbind.
   */
  private TecheThermometerActivity target;

  /**
   * Copies of the clickable views kept apart from the target's fields. unbind nulls the target's
   * fields first but still needs these to remove listeners.
   */
  private View getBPClickView;

  private View doneBTClickView;

  private View retryConnectionClickView;

  private View addManuallyClickView;

  /**
   * Uses the window's decor view as the search root, so every view in the window is reachable. The
   * content view must already be set, or the first required lookup throws.
   */
  public TecheThermometerActivity_ViewBinding(TecheThermometerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TecheThermometerActivity_ViewBinding(final TecheThermometerActivity target,
      View source) {
    this.target = target;

    // Reused as scratch for each view that gets both a field and a click listener.
    View view;
    // The lookup checks the view's type as well as its presence. The string names the field in the
    // error thrown when either check fails.
    target.unitOneLayout = Utils.findRequiredViewAsType(source, R.id.unitOneLayout, "field 'unitOneLayout'", LinearLayout.class);
    target.unitTwoLayout = Utils.findRequiredViewAsType(source, R.id.unitTwoLayout, "field 'unitTwoLayout'", LinearLayout.class);
    target.unitThreeLayout = Utils.findRequiredViewAsType(source, R.id.unitThreeLayout, "field 'unitThreeLayout'", LinearLayout.class);
    target.unitOneName = Utils.findRequiredViewAsType(source, R.id.unitOneName, "field 'unitOneName'", TextView.class);
    target.valueUnitOne = Utils.findRequiredViewAsType(source, R.id.valueUnitOne, "field 'valueUnitOne'", TextView.class);
    target.valueUnitOneName = Utils.findRequiredViewAsType(source, R.id.valueUnitOneName, "field 'valueUnitOneName'", TextView.class);
    target.unitTwoName = Utils.findRequiredViewAsType(source, R.id.unitTwoName, "field 'unitTwoName'", TextView.class);
    target.valueUnitTwo = Utils.findRequiredViewAsType(source, R.id.valueUnitTwo, "field 'valueUnitTwo'", TextView.class);
    target.valueUnitTwoName = Utils.findRequiredViewAsType(source, R.id.valueUnitTwoName, "field 'valueUnitTwoName'", TextView.class);
    target.unitThreeName = Utils.findRequiredViewAsType(source, R.id.unitThreeName, "field 'unitThreeName'", TextView.class);
    target.valueUnitThree = Utils.findRequiredViewAsType(source, R.id.valueUnitThree, "field 'valueUnitThree'", TextView.class);
    target.valueUnitThreeName = Utils.findRequiredViewAsType(source, R.id.valueUnitThreeName, "field 'valueUnitThreeName'", TextView.class);
    // Found and cast in two steps because the same view also gets a listener. The message mentions
    // both the field and the method so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.getBP, "field 'getBP' and method 'startMeasurement'");
    target.getBP = Utils.castView(view, R.id.getBP, "field 'getBP'", LinearLayout.class);
    getBPClickView = view;
    // The debouncing listener drops further clicks until its reset runs, so a quick double tap
    // starts one measurement rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startMeasurement();
      }
    });
    target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
    target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
    target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    target.readingDateTV = Utils.findRequiredViewAsType(source, R.id.readingDateTV, "field 'readingDateTV'", TextView.class);
    target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
    target.sendResultsBtnID = Utils.findRequiredViewAsType(source, R.id.sendResultsBtnID, "field 'sendResultsBtnID'", TextView.class);
    // The layout must declare this id as a RelativeLayout, unlike the LinearLayout buttons. A type
    // mismatch makes castView throw.
    view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'SendResults'");
    target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    doneBTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SendResults();
      }
    });
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readingsLayout, "field 'readingsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retryConnection, "field 'retryConnection' and method 'retryConnection'");
    target.retryConnection = Utils.castView(view, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
    retryConnectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryConnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.addManually, "field 'addManually' and method 'showAddManual'");
    target.addManually = Utils.castView(view, R.id.addManually, "field 'addManually'", LinearLayout.class);
    addManuallyClickView = view;
    // Each anonymous listener captures the target, so the view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showAddManual();
      }
    });
  }

  @Override
  public void unbind() {
    TecheThermometerActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the nulled click-view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a second unbind call hits the guard above.
    this.target = null;

    // Nulling the fields stops the activity from holding references to views after unbinding.
    target.unitOneLayout = null;
    target.unitTwoLayout = null;
    target.unitThreeLayout = null;
    target.unitOneName = null;
    target.valueUnitOne = null;
    target.valueUnitOneName = null;
    target.unitTwoName = null;
    target.valueUnitTwo = null;
    target.valueUnitTwoName = null;
    target.unitThreeName = null;
    target.valueUnitThree = null;
    target.valueUnitThreeName = null;
    target.getBP = null;
    target.deviceNameHeaderTV = null;
    target.macAddressHeaderTV = null;
    target.connectedHeading = null;
    target.deviceImage = null;
    target.readingDateTV = null;
    target.batteryHeading = null;
    target.sendResultsBtnID = null;
    target.doneBT = null;
    target.deviceTypeImage = null;
    target.readingsLayout = null;
    target.retryConnection = null;
    target.addManually = null;

    // Detaching each listener drops the captured target reference held by the view. Nulling the
    // field then releases the view from this object.
    getBPClickView.setOnClickListener(null);
    getBPClickView = null;
    doneBTClickView.setOnClickListener(null);
    doneBTClickView = null;
    retryConnectionClickView.setOnClickListener(null);
    retryConnectionClickView = null;
    addManuallyClickView.setOnClickListener(null);
    addManuallyClickView = null;
  }
}
