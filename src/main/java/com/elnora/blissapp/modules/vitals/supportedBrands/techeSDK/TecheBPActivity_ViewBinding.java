/*
 * Binds the blood pressure screen's views and click handlers onto a TecheBPActivity, then undoes
 * it. The constructor looks up each id under one root view, stores the views in the activity's
 * fields and gives four clickable views listeners that call activity methods. It keeps those four
 * views in its own fields, so unbind() can detach the listeners after it has cleared the
 * activity's fields. Construct it once the content view is set; unbind() works once and throws on
 * a second call.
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

/**
 * Binds the blood pressure screen's views and click handlers onto TecheBPActivity's fields and
 * clears them again in unbind().
 */
public class TecheBPActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value here is what marks the
   * bindings as already cleared.
   */
  private TecheBPActivity target;

  /**
   * These four references exist because unbind() nulls the activity's fields before it detaches
   * listeners, so the clickable views can no longer be reached through target at that point.
   */
  private View retryConnectionViewRef;
  private View sendResultsBtnIDViewRef;
  private View getBPViewRef;
  private View addManuallyViewRef;

  public TecheBPActivity_ViewBinding(TecheBPActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source. The listeners capture this final target, so each of them
   * holds the activity until unbind() removes it.
   */
  public TecheBPActivity_ViewBinding(final TecheBPActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved in its
    // reference, then given its listener.
    View view;
    // A missing id or a view of the wrong type makes the lookup fail with an error that quotes the
    // description string, here "field 'deviceImage'".
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
    target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
    target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
    target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
    // The description names both the field and the handler method, so a lookup failure points at
    // both.
    view = Utils.findRequiredView(source, R.id.retryConnection, "field 'retryConnection' and method 'retryConnection'");
    target.retryConnection = Utils.castView(view, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
    retryConnectionViewRef = view;
    // A debouncing listener, so quick repeated taps do not run retryConnection() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryConnection();
      }
    });
    // On this screen the SendResults click sits on the sendResultsBtnID text, not on doneBT.
    view = Utils.findRequiredView(source, R.id.sendResultsBtnID, "field 'sendResultsBtnID' and method 'SendResults'");
    target.sendResultsBtnID = Utils.castView(view, R.id.sendResultsBtnID, "field 'sendResultsBtnID'", TextView.class);
    sendResultsBtnIDViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SendResults();
      }
    });
    // The reading area has three unit rows, each bound as a label, value, value-unit text and
    // enclosing layout.
    target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readingsLayout, "field 'readingsLayout'", LinearLayout.class);
    target.readingDateTV = Utils.findRequiredViewAsType(source, R.id.readingDateTV, "field 'readingDateTV'", TextView.class);
    target.unitOneName = Utils.findRequiredViewAsType(source, R.id.unitOneName, "field 'unitOneName'", TextView.class);
    target.valueUnitOne = Utils.findRequiredViewAsType(source, R.id.valueUnitOne, "field 'valueUnitOne'", TextView.class);
    target.valueUnitOneName = Utils.findRequiredViewAsType(source, R.id.valueUnitOneName, "field 'valueUnitOneName'", TextView.class);
    target.unitOneLayout = Utils.findRequiredViewAsType(source, R.id.unitOneLayout, "field 'unitOneLayout'", LinearLayout.class);
    target.unitTwoName = Utils.findRequiredViewAsType(source, R.id.unitTwoName, "field 'unitTwoName'", TextView.class);
    target.valueUnitTwo = Utils.findRequiredViewAsType(source, R.id.valueUnitTwo, "field 'valueUnitTwo'", TextView.class);
    target.valueUnitTwoName = Utils.findRequiredViewAsType(source, R.id.valueUnitTwoName, "field 'valueUnitTwoName'", TextView.class);
    target.unitTwoLayout = Utils.findRequiredViewAsType(source, R.id.unitTwoLayout, "field 'unitTwoLayout'", LinearLayout.class);
    target.unitThreeName = Utils.findRequiredViewAsType(source, R.id.unitThreeName, "field 'unitThreeName'", TextView.class);
    target.valueUnitThree = Utils.findRequiredViewAsType(source, R.id.valueUnitThree, "field 'valueUnitThree'", TextView.class);
    target.valueUnitThreeName = Utils.findRequiredViewAsType(source, R.id.valueUnitThreeName, "field 'valueUnitThreeName'", TextView.class);
    target.unitThreeLayout = Utils.findRequiredViewAsType(source, R.id.unitThreeLayout, "field 'unitThreeLayout'", LinearLayout.class);
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    // doneBT is bound as a plain field with no click handler.
    target.doneBT = Utils.findRequiredViewAsType(source, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.getBP, "field 'getBP' and method 'startMeasurement'");
    target.getBP = Utils.castView(view, R.id.getBP, "field 'getBP'", LinearLayout.class);
    getBPViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startMeasurement();
      }
    });
    view = Utils.findRequiredView(source, R.id.addManually, "field 'addManually' and method 'showAddManual'");
    target.addManually = Utils.castView(view, R.id.addManually, "field 'addManually'", LinearLayout.class);
    addManuallyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAddManual();
      }
    });
  }

  @Override
  public void unbind() {
    TecheBPActivity target = this.target;
    // target is copied to a local and the field is cleared before any activity field is touched,
    // so a second call stops at this check instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImage = null;
    target.deviceNameHeaderTV = null;
    target.macAddressHeaderTV = null;
    target.connectedHeading = null;
    target.batteryHeading = null;
    target.retryConnection = null;
    target.sendResultsBtnID = null;
    target.readingsLayout = null;
    target.readingDateTV = null;
    target.unitOneName = null;
    target.valueUnitOne = null;
    target.valueUnitOneName = null;
    target.unitOneLayout = null;
    target.unitTwoName = null;
    target.valueUnitTwo = null;
    target.valueUnitTwoName = null;
    target.unitTwoLayout = null;
    target.unitThreeName = null;
    target.valueUnitThree = null;
    target.valueUnitThreeName = null;
    target.unitThreeLayout = null;
    target.deviceTypeImage = null;
    target.doneBT = null;
    target.getBP = null;
    target.addManually = null;

    // Each reference was set in the constructor before its listener, so none is null on the first
    // unbind(). Removing the listener drops the anonymous listener's hold on the activity.
    retryConnectionViewRef.setOnClickListener(null);
    retryConnectionViewRef = null;
    sendResultsBtnIDViewRef.setOnClickListener(null);
    sendResultsBtnIDViewRef = null;
    getBPViewRef.setOnClickListener(null);
    getBPViewRef = null;
    addManuallyViewRef.setOnClickListener(null);
    addManuallyViewRef = null;
  }
}
