/*
 * Connects DeviceInstructionManualActivity's annotated fields to views found under a given root
 * view. It also routes clicks on configureBT, reportStatusBT and doneBT to configureNow,
 * reportStatus and syncNow. The constructor looks up each view by id, assigns it to the activity
 * and keeps the three clickable views so their listeners can be removed later. unbind clears every
 * field the constructor set and works only once; a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class DeviceInstructionManualActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is what marks the bindings as cleared.
   */
  private DeviceInstructionManualActivity target;

  private View view7f0a0267;

  private View view7f0a07ea;

  private View view7f0a032c;

  @UiThread
  public DeviceInstructionManualActivity_ViewBinding(DeviceInstructionManualActivity target) {
    // This form binds against the activity's window decor view, so the content view must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInstructionManualActivity_ViewBinding(final DeviceInstructionManualActivity target,
      View source) {
    this.target = target;

    View view;
    target.deviceNameHeader = Utils.findRequiredViewAsType(source, R.id.deviceNameHeader, "field 'deviceNameHeader'", TextView.class);
    target.instructionPoints1 = Utils.findRequiredViewAsType(source, R.id.instructionPoints1, "field 'instructionPoints1'", TextView.class);
    target.instructionPoints2 = Utils.findRequiredViewAsType(source, R.id.instructionPoints2, "field 'instructionPoints2'", TextView.class);
    target.instructionLay1 = Utils.findRequiredViewAsType(source, R.id.instructionLay1, "field 'instructionLay1'", LinearLayout.class);
    target.instructionText1 = Utils.findRequiredViewAsType(source, R.id.instructionText1, "field 'instructionText1'", TextView.class);
    target.deviceImage1 = Utils.findRequiredViewAsType(source, R.id.deviceImage1, "field 'deviceImage1'", ImageView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.configureBT, "field 'configureBT' and method 'configureNow'");
    target.configureBT = Utils.castView(view, R.id.configureBT, "field 'configureBT'", RelativeLayout.class);
    view7f0a0267 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configureNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.reportStatusBT, "field 'reportStatusBT' and method 'reportStatus'");
    target.reportStatusBT = Utils.castView(view, R.id.reportStatusBT, "field 'reportStatusBT'", RelativeLayout.class);
    view7f0a07ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportStatus();
      }
    });
    target.doNotShowAgain = Utils.findRequiredViewAsType(source, R.id.doNotShowAgain, "field 'doNotShowAgain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'syncNow'");
    target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInstructionManualActivity target = this.target;
    // Guards against a second unbind after the fields and listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameHeader = null;
    target.instructionPoints1 = null;
    target.instructionPoints2 = null;
    target.instructionLay1 = null;
    target.instructionText1 = null;
    target.deviceImage1 = null;
    target.deviceImage = null;
    target.configureBT = null;
    target.reportStatusBT = null;
    target.doNotShowAgain = null;
    target.doneBT = null;

    // Removing the listeners drops the views' references to the handlers, which call back into the
    // cleared target.
    view7f0a0267.setOnClickListener(null);
    view7f0a0267 = null;
    view7f0a07ea.setOnClickListener(null);
    view7f0a07ea = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
  }
}
