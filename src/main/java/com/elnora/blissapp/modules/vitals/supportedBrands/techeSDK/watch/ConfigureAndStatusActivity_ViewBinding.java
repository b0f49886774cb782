/*
 * Binds the configuration-and-status screen's views to fields of ConfigureAndStatusActivity and
 * routes taps on two buttons to the activity's startConfiguration and configureWatchBG methods.
 * The constructor looks up every field by resource id in a source view, and any missing id or
 * wrong view type stops binding with an error. unbind must be called at most once: it clears every
 * bound field and detaches both click listeners, and a second call throws.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ConfigureAndStatusActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ConfigureAndStatusActivity target;

  /**
   * Holds the configurationBT view only so that unbind can remove the click listener set on it.
   */
  private View view7f0a0266;

  /**
   * Holds the configurationBGBT view only so that unbind can remove the click listener set on it.
   */
  private View view7f0a0265;

  /**
   * Searches the activity's window decor view, so the activity's content view must already be set
   * or the required lookups below will fail.
   */
  public ConfigureAndStatusActivity_ViewBinding(ConfigureAndStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if source has no view with that id or the view is not of the
   * stated class, and the quoted text names the field, and method if any, in the error message.
   */
  public ConfigureAndStatusActivity_ViewBinding(final ConfigureAndStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
    target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
    target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
    target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
    target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
    target.retryConnection = Utils.findRequiredViewAsType(source, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
    // Looked up as a plain View first because the same view is both stored in a field and given a
    // click listener; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.configurationBT, "field 'configurationBT' and method 'startConfiguration'");
    target.configurationBT = Utils.castView(view, R.id.configurationBT, "field 'configurationBT'", RelativeLayout.class);
    view7f0a0266 = view;
    // A debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls startConfiguration once; the anonymous class keeps a reference to target,
    // which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startConfiguration();
      }
    });
    // Same pattern as configurationBT: one view serves as the configurationBGBT field and as the
    // source of configureWatchBG taps.
    view = Utils.findRequiredView(source, R.id.configurationBGBT, "field 'configurationBGBT' and method 'configureWatchBG'");
    target.configurationBGBT = Utils.castView(view, R.id.configurationBGBT, "field 'configurationBGBT'", RelativeLayout.class);
    view7f0a0265 = view;
    // Debounced like the first button, so repeated taps in quick succession call configureWatchBG
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configureWatchBG();
      }
    });
    // The remaining views are bound to fields only and get no listeners; all of them are required,
    // so a layout missing any one of these ids fails here.
    target.setSystemTimeLay = Utils.findRequiredViewAsType(source, R.id.setSystemTimeLay, "field 'setSystemTimeLay'", RelativeLayout.class);
    target.setDateFormatLay = Utils.findRequiredViewAsType(source, R.id.setDateFormatLay, "field 'setDateFormatLay'", RelativeLayout.class);
    target.setTimeFormatLay = Utils.findRequiredViewAsType(source, R.id.setTimeFormatLay, "field 'setTimeFormatLay'", RelativeLayout.class);
    target.setPersonalInfoLay = Utils.findRequiredViewAsType(source, R.id.setPersonalInfoLay, "field 'setPersonalInfoLay'", RelativeLayout.class);
    target.setHeartRateIntervalLay = Utils.findRequiredViewAsType(source, R.id.setHeartRateIntervalLay, "field 'setHeartRateIntervalLay'", RelativeLayout.class);
    target.setVibrationIntensityLay = Utils.findRequiredViewAsType(source, R.id.setVibrationIntensityLay, "field 'setVibrationIntensityLay'", RelativeLayout.class);
    target.systemTime = Utils.findRequiredViewAsType(source, R.id.systemTime, "field 'systemTime'", TextView.class);
    target.configureDate = Utils.findRequiredViewAsType(source, R.id.configureDate, "field 'configureDate'", TextView.class);
    target.configureTime = Utils.findRequiredViewAsType(source, R.id.configureTime, "field 'configureTime'", TextView.class);
    target.configureHeartRateInterval = Utils.findRequiredViewAsType(source, R.id.configureHeartRateInterval, "field 'configureHeartRateInterval'", TextView.class);
    target.configureVibrationIntensity = Utils.findRequiredViewAsType(source, R.id.configureVibrationIntensity, "field 'configureVibrationIntensity'", TextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.userGender, "field 'userGender'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.userAge, "field 'userAge'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.userWeight, "field 'userWeight'", TextView.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.userHeight, "field 'userHeight'", TextView.class);
    target.progressSystemTime = Utils.findRequiredViewAsType(source, R.id.progressSystemTime, "field 'progressSystemTime'", ProgressBar.class);
    target.progressSetDate = Utils.findRequiredViewAsType(source, R.id.progressSetDate, "field 'progressSetDate'", ProgressBar.class);
    target.progressSetTime = Utils.findRequiredViewAsType(source, R.id.progressSetTime, "field 'progressSetTime'", ProgressBar.class);
    target.progressPersonalInfo = Utils.findRequiredViewAsType(source, R.id.progressPersonalInfo, "field 'progressPersonalInfo'", ProgressBar.class);
    target.progressHeartRateInterval = Utils.findRequiredViewAsType(source, R.id.progressHeartRateInterval, "field 'progressHeartRateInterval'", ProgressBar.class);
    target.progressVibrationIntensity = Utils.findRequiredViewAsType(source, R.id.progressVibrationIntensity, "field 'progressVibrationIntensity'", ProgressBar.class);
    target.systemTimeConfigured = Utils.findRequiredViewAsType(source, R.id.systemTimeConfigured, "field 'systemTimeConfigured'", ImageView.class);
    target.setDateFormat = Utils.findRequiredViewAsType(source, R.id.setDateFormat, "field 'setDateFormat'", ImageView.class);
    target.setTimeFormat = Utils.findRequiredViewAsType(source, R.id.setTimeFormat, "field 'setTimeFormat'", ImageView.class);
    target.setPersonalInfo = Utils.findRequiredViewAsType(source, R.id.setPersonalInfo, "field 'setPersonalInfo'", ImageView.class);
    target.setHeartRateInterval = Utils.findRequiredViewAsType(source, R.id.setHeartRateInterval, "field 'setHeartRateInterval'", ImageView.class);
    target.setVibrationIntensity = Utils.findRequiredViewAsType(source, R.id.setVibrationIntensity, "field 'setVibrationIntensity'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfigureAndStatusActivity target = this.target;
    // The field is cleared before anything else, so a second call finds null here and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameHeaderTV = null;
    target.macAddressHeaderTV = null;
    target.connectedHeading = null;
    target.deviceImage = null;
    target.batteryHeading = null;
    target.deviceTypeImage = null;
    target.retryConnection = null;
    target.configurationBT = null;
    target.configurationBGBT = null;
    target.setSystemTimeLay = null;
    target.setDateFormatLay = null;
    target.setTimeFormatLay = null;
    target.setPersonalInfoLay = null;
    target.setHeartRateIntervalLay = null;
    target.setVibrationIntensityLay = null;
    target.systemTime = null;
    target.configureDate = null;
    target.configureTime = null;
    target.configureHeartRateInterval = null;
    target.configureVibrationIntensity = null;
    target.userGender = null;
    target.userAge = null;
    target.userWeight = null;
    target.userHeight = null;
    target.progressSystemTime = null;
    target.progressSetDate = null;
    target.progressSetTime = null;
    target.progressPersonalInfo = null;
    target.progressHeartRateInterval = null;
    target.progressVibrationIntensity = null;
    target.systemTimeConfigured = null;
    target.setDateFormat = null;
    target.setTimeFormat = null;
    target.setPersonalInfo = null;
    target.setHeartRateInterval = null;
    target.setVibrationIntensity = null;

    // Detaching the listeners removes the last references the views hold to the activity through
    // the anonymous listener classes; the fields are then nulled so this binding keeps no views
    // either.
    view7f0a0266.setOnClickListener(null);
    view7f0a0266 = null;
    view7f0a0265.setOnClickListener(null);
    view7f0a0265 = null;
  }
}
