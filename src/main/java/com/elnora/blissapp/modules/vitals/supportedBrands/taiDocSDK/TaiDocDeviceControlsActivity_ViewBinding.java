/*
 * Binds a TaiDocDeviceControlsActivity to its layout. The constructor finds each required view
 * under a root view, assigns it to the activity's fields, and wires eight views to handler methods
 * through debouncing click listeners; unbind clears the activity's fields and detaches those
 * listeners. Four of the clicked views (doneBT, retryConnection, clearReading, getBP) are also
 * stored in activity fields. The other four (setDateOfDevice, getReading, turnOffMeter,
 * addManually) are kept only in this class. The binding must be constructed before the activity
 * uses any bound field, and unbind may run only once.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.taiDocSDK;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class TaiDocDeviceControlsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect that it has already run.
   */
  private TaiDocDeviceControlsActivity target;

  /**
   * These eight view fields exist so unbind can remove the listeners. Each holds the same view
   * that received a listener in the constructor.
   */
  private View doneBTView;

  private View retryConnectionView;

  private View clearReadingView;

  private View getBPView;

  private View setDateOfDeviceView;

  private View getReadingView;

  private View turnOffMeterView;

  private View addManuallyView;

  public TaiDocDeviceControlsActivity_ViewBinding(TaiDocDeviceControlsActivity target) {
    // Convenience form for an activity that searches from the window's decor view, so the content
    // layout must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaiDocDeviceControlsActivity_ViewBinding(final TaiDocDeviceControlsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted description
    // naming the field. A layout that lacks any of these ids therefore fails here rather than
    // later with a null field.
    target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
    target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
    target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    target.readingDateTV = Utils.findRequiredViewAsType(source, R.id.readingDateTV, "field 'readingDateTV'", TextView.class);
    target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
    target.sendResultsBtnID = Utils.findRequiredViewAsType(source, R.id.sendResultsBtnID, "field 'sendResultsBtnID'", TextView.class);
    // The description names both the field and the method because this one view is cast into
    // doneBT and also gets the sendResults handler.
    view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'sendResults'");
    target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    doneBTView = view;
    // DebouncingOnClickListener ignores a click while an earlier debounced click is still pending
    // release on the main thread, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendResults();
      }
    });
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    target.controls = Utils.findRequiredViewAsType(source, R.id.controls, "field 'controls'", LinearLayout.class);
    target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readingsLayout, "field 'readingsLayout'", LinearLayout.class);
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
    // Here clearReading and getBP are both stored and clickable, calling clearMeterData and
    // startMeasuringBP respectively.
    view = Utils.findRequiredView(source, R.id.clearReading, "field 'clearReading' and method 'clearMeterData'");
    target.clearReading = Utils.castView(view, R.id.clearReading, "field 'clearReading'", LinearLayout.class);
    clearReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMeterData();
      }
    });
    view = Utils.findRequiredView(source, R.id.getBP, "field 'getBP' and method 'startMeasuringBP'");
    target.getBP = Utils.castView(view, R.id.getBP, "field 'getBP'", LinearLayout.class);
    getBPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMeasuringBP();
      }
    });
    target.stepsTv = Utils.findRequiredViewAsType(source, R.id.steps, "field 'stepsTv'", TextView.class);
    // Each of units one, two and three has four required views: a layout, a name, a value and a
    // value-unit name. That means twelve ids in all, and the layout must contain every one of them
    // or construction throws.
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
    // From here on the views are bound only for clicks. The activity holds no field for them, so
    // the handler methods are its only link to these views.
    view = Utils.findRequiredView(source, R.id.setDateOfDevice, "method 'setDeviceDate'");
    setDateOfDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDeviceDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.getReading, "method 'getMesasurements'");
    getReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMesasurements();
      }
    });
    view = Utils.findRequiredView(source, R.id.turnOffMeter, "method 'setdeviceOff'");
    turnOffMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setdeviceOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.addManually, "method 'addManualData'");
    addManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManualData();
      }
    });
  }

  @Override
  public void unbind() {
    TaiDocDeviceControlsActivity target = this.target;
    // A second call finds target null and throws instead of calling setOnClickListener on view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity's bound fields read as null and no longer point at
    // views from the bound layout.
    target.deviceNameHeaderTV = null;
    target.macAddressHeaderTV = null;
    target.connectedHeading = null;
    target.deviceImage = null;
    target.readingDateTV = null;
    target.batteryHeading = null;
    target.sendResultsBtnID = null;
    target.doneBT = null;
    target.deviceTypeImage = null;
    target.controls = null;
    target.readingsLayout = null;
    target.retryConnection = null;
    target.textViewRecordsCount = null;
    target.clearReading = null;
    target.getBP = null;
    target.stepsTv = null;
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

    // Each listener captures the activity, so removing it and dropping the view reference means
    // this binding no longer keeps the activity reachable.
    doneBTView.setOnClickListener(null);
    doneBTView = null;
    retryConnectionView.setOnClickListener(null);
    retryConnectionView = null;
    clearReadingView.setOnClickListener(null);
    clearReadingView = null;
    getBPView.setOnClickListener(null);
    getBPView = null;
    setDateOfDeviceView.setOnClickListener(null);
    setDateOfDeviceView = null;
    getReadingView.setOnClickListener(null);
    getReadingView = null;
    turnOffMeterView.setOnClickListener(null);
    turnOffMeterView = null;
    addManuallyView.setOnClickListener(null);
    addManuallyView = null;
  }
}
