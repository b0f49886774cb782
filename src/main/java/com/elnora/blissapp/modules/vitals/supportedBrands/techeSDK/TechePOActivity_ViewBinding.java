/*
 * Connects a TechePOActivity to the views in its layout and forwards taps on four of those views
 * to the activity's methods. The constructor looks up every required view by id, casts it to its
 * declared widget type and stores it in the activity's fields. For getBP, doneBT, retryConnection
 * and addManually it also installs a debounced click listener and keeps the raw view in this
 * object. unbind() reverses all of this once: it clears the activity's view fields and removes the
 * four listeners.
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
 * Stores the bound activity and the four clickable views, so unbind() can detach exactly what the
 * constructor attached.
 */
public class TechePOActivity_ViewBinding implements Unbinder {
  private TechePOActivity target;

  /**
   * Raw references to the views that received click listeners; they exist only so unbind() can
   * remove those listeners.
   */
  private View getBPViewRef;
  private View doneBTViewRef;
  private View retryConnectionViewRef;
  private View addManuallyViewRef;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below will fail.
   */
  public TechePOActivity_ViewBinding(TechePOActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TechePOActivity_ViewBinding(final TechePOActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted description names the field in that error.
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
    // The clickable views are fetched as a plain View and then cast, so one reference serves the
    // field, the listener and the stored ref.
    view = Utils.findRequiredView(source, R.id.getBP, "field 'getBP' and method 'startMeasurement'");
    target.getBP = Utils.castView(view, R.id.getBP, "field 'getBP'", LinearLayout.class);
    getBPViewRef = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not start two
    // measurements.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    // The tap handler is on the doneBT container, not on sendResultsBtnID, which is bound only as
    // a TextView field.
    view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'SendResults'");
    target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    doneBTViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SendResults();
      }
    });
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readingsLayout, "field 'readingsLayout'", LinearLayout.class);
    // The field and the handler method share the name retryConnection; a tap on the view calls the
    // method.
    view = Utils.findRequiredView(source, R.id.retryConnection, "field 'retryConnection' and method 'retryConnection'");
    target.retryConnection = Utils.castView(view, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
    retryConnectionViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryConnection();
      }
    });
    // Tapping addManually calls showAddManual, giving the user a path that does not depend on the
    // device connection.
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
    TechePOActivity target = this.target;
    // target is cleared before the fields are, so a second call to unbind() always throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views so the old view hierarchy
    // can be collected.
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

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbinding.
    getBPViewRef.setOnClickListener(null);
    getBPViewRef = null;
    doneBTViewRef.setOnClickListener(null);
    doneBTViewRef = null;
    retryConnectionViewRef.setOnClickListener(null);
    retryConnectionViewRef = null;
    addManuallyViewRef.setOnClickListener(null);
    addManuallyViewRef = null;
  }
}
