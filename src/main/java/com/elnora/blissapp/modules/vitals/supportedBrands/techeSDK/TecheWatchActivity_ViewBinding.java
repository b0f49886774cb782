/*
 * Wires TecheWatchActivity to its layout in one pass: the two-argument constructor looks up thirty
 * views by id plus the setTime view, stores them in the activity's fields and attaches debounced
 * click listeners that call five activity methods. unbind() reverses the work once, after which
 * the activity's view fields are null, so activity code touching them afterwards throws
 * NullPointerException.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK;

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

/**
 * Binds the watch screen's views and click handlers onto TecheWatchActivity's fields and clears
 * them again in unbind().
 */
public class TecheWatchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a repeated call.
   */
  private TecheWatchActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still reach them to
   * remove listeners after those fields are nulled. setTime has no field at all.
   */
  private View measureDataViewRef;
  /**
   * Each of these refs holds the same View object that was cast into the matching target field.
   */
  private View getHRViewRef;
  private View sendResultsBtnIDViewRef;
  private View getStepsViewRef;
  /**
   * The only reference this binding keeps to the setTime view.
   */
  private View setTimeViewRef;

  public TecheWatchActivity_ViewBinding(TecheWatchActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works against any root passed as source, such as an inflated layout; every id below must exist
   * under it or construction stops at the first missing one.
   */
  public TecheWatchActivity_ViewBinding(final TecheWatchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into its field, saved in its ref, then
    // given its listener.
    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class; the quoted text names the field in that message.
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
    target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
    target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
    target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
    // The quoted text names both the field and the click method, so a failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.measureData, "field 'measureData' and method 'getReading'");
    target.measureData = Utils.castView(view, R.id.measureData, "field 'measureData'", TextView.class);
    measureDataViewRef = view;
    // Taps arriving before the debounce re-enables clicks are dropped, so a quick double tap
    // starts only one read.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getReading();
      }
    });
    // The spelling getLastestHeartRate must match the activity's method exactly, or this class
    // fails to compile.
    view = Utils.findRequiredView(source, R.id.getHR, "field 'getHR' and method 'getLastestHeartRate'");
    target.getHR = Utils.castView(view, R.id.getHR, "field 'getHR'", LinearLayout.class);
    getHRViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getLastestHeartRate();
      }
    });
    // resetDate, retryConnection and readingsLayout are bound as fields only; no click listener is
    // attached to them here.
    target.resetDate = Utils.findRequiredViewAsType(source, R.id.resetDate, "field 'resetDate'", LinearLayout.class);
    target.retryConnection = Utils.findRequiredViewAsType(source, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
    target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readingsLayout, "field 'readingsLayout'", LinearLayout.class);
    // The click method here is sendResults, lower-case s, whereas the BP screen's binding calls
    // SendResults for the same id.
    view = Utils.findRequiredView(source, R.id.sendResultsBtnID, "field 'sendResultsBtnID' and method 'sendResults'");
    target.sendResultsBtnID = Utils.castView(view, R.id.sendResultsBtnID, "field 'sendResultsBtnID'", TextView.class);
    sendResultsBtnIDViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendResults();
      }
    });
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    // Like the heart-rate button, this one passes no view or data to the activity; the activity
    // decides what to read.
    view = Utils.findRequiredView(source, R.id.getSteps, "field 'getSteps' and method 'getLastestSteps'");
    target.getSteps = Utils.castView(view, R.id.getSteps, "field 'getSteps'", LinearLayout.class);
    getStepsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getLastestSteps();
      }
    });
    // addManually and getBP are plain fields here with no click handlers, unlike on the BP screen
    // where both are clickable.
    target.addManually = Utils.findRequiredViewAsType(source, R.id.addManually, "field 'addManually'", LinearLayout.class);
    target.getBP = Utils.findRequiredViewAsType(source, R.id.getBP, "field 'getBP'", LinearLayout.class);
    target.readingDateTV = Utils.findRequiredViewAsType(source, R.id.readingDateTV, "field 'readingDateTV'", TextView.class);
    // The view at this id must be an androidx RecyclerView; any other class makes this cast fail.
    target.dataRecyclerView = Utils.findRequiredViewAsType(source, R.id.dataRecyclerView, "field 'dataRecyclerView'", RecyclerView.class);
    target.doneBT = Utils.findRequiredViewAsType(source, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    // The unit rows are bound value-first here, but each field is set independently, so the order
    // of these lines has no effect.
    target.valueUnitOne = Utils.findRequiredViewAsType(source, R.id.valueUnitOne, "field 'valueUnitOne'", TextView.class);
    target.valueUnitOneName = Utils.findRequiredViewAsType(source, R.id.valueUnitOneName, "field 'valueUnitOneName'", TextView.class);
    target.unitOneName = Utils.findRequiredViewAsType(source, R.id.unitOneName, "field 'unitOneName'", TextView.class);
    target.unitOneLayout = Utils.findRequiredViewAsType(source, R.id.unitOneLayout, "field 'unitOneLayout'", LinearLayout.class);
    target.valueUnitTwo = Utils.findRequiredViewAsType(source, R.id.valueUnitTwo, "field 'valueUnitTwo'", TextView.class);
    target.valueUnitTwoName = Utils.findRequiredViewAsType(source, R.id.valueUnitTwoName, "field 'valueUnitTwoName'", TextView.class);
    target.unitTwoName = Utils.findRequiredViewAsType(source, R.id.unitTwoName, "field 'unitTwoName'", TextView.class);
    target.unitTwoLayout = Utils.findRequiredViewAsType(source, R.id.unitTwoLayout, "field 'unitTwoLayout'", LinearLayout.class);
    target.valueUnitThree = Utils.findRequiredViewAsType(source, R.id.valueUnitThree, "field 'valueUnitThree'", TextView.class);
    target.valueUnitThreeName = Utils.findRequiredViewAsType(source, R.id.valueUnitThreeName, "field 'valueUnitThreeName'", TextView.class);
    target.unitThreeName = Utils.findRequiredViewAsType(source, R.id.unitThreeName, "field 'unitThreeName'", TextView.class);
    target.unitThreeLayout = Utils.findRequiredViewAsType(source, R.id.unitThreeLayout, "field 'unitThreeLayout'", LinearLayout.class);
    // Only the method appears in the message because the view is kept solely in setTimeViewRef.
    view = Utils.findRequiredView(source, R.id.setTime, "method 'setSystemTime'");
    setTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSystemTime();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled before the fields below are cleared through
    // the copy.
    TecheWatchActivity target = this.target;
    // Unbinding is one-shot: a second call throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first means a second unbind throws even if a later line here failed part way.
    this.target = null;

    // Clears the same thirty fields the constructor set, so none keeps a view of the destroyed
    // layout.
    target.deviceImage = null;
    target.deviceNameHeaderTV = null;
    target.macAddressHeaderTV = null;
    target.connectedHeading = null;
    target.batteryHeading = null;
    target.measureData = null;
    target.getHR = null;
    target.resetDate = null;
    target.retryConnection = null;
    target.readingsLayout = null;
    target.sendResultsBtnID = null;
    target.deviceTypeImage = null;
    target.getSteps = null;
    target.addManually = null;
    target.getBP = null;
    target.readingDateTV = null;
    target.dataRecyclerView = null;
    target.doneBT = null;
    target.valueUnitOne = null;
    target.valueUnitOneName = null;
    target.unitOneName = null;
    target.unitOneLayout = null;
    target.valueUnitTwo = null;
    target.valueUnitTwoName = null;
    target.unitTwoName = null;
    target.unitTwoLayout = null;
    target.valueUnitThree = null;
    target.valueUnitThreeName = null;
    target.unitThreeName = null;
    target.unitThreeLayout = null;

    // Each listener captures the final target, so it is detached here; otherwise a view that
    // outlives this binding would keep the activity reachable.
    measureDataViewRef.setOnClickListener(null);
    // Clearing the ref releases this binding's own hold on the view.
    measureDataViewRef = null;
    getHRViewRef.setOnClickListener(null);
    getHRViewRef = null;
    sendResultsBtnIDViewRef.setOnClickListener(null);
    sendResultsBtnIDViewRef = null;
    getStepsViewRef.setOnClickListener(null);
    getStepsViewRef = null;
    // Detached like the others even though the activity never held this view, since its listener
    // still captures target.
    setTimeViewRef.setOnClickListener(null);
    setTimeViewRef = null;
  }
}
