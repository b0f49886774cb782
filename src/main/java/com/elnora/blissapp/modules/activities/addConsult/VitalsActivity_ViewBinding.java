/*
 * Connects VitalsActivity's fourteen view fields and its save and cancel handlers to the inflated
 * layout, and later disconnects them. The constructor resolves each id in the source view and
 * stores the view on the activity. It then attaches click listeners to the save and cancel buttons
 * that call saveText and cancelText. The two button views are kept privately so unbind can remove
 * their listeners after clearing every field; unbind works only once.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class VitalsActivity_ViewBinding implements Unbinder {
  private VitalsActivity target;

  private View view7f0a0843;

  private View view7f0a019b;

  /**
   * Uses the activity's window decor view as the search root; VitalsActivity reaches this through
   * ButterKnife.bind(this) in onCreate.
   */
  public VitalsActivity_ViewBinding(VitalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VitalsActivity_ViewBinding(final VitalsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws here, naming the field, rather than leaving a null
    // for onCreate to trip on.
    target.systolic = Utils.findRequiredViewAsType(source, R.id.systolic, "field 'systolic'", EditText.class);
    target.diastolic = Utils.findRequiredViewAsType(source, R.id.diastolic, "field 'diastolic'", EditText.class);
    target.heartRate = Utils.findRequiredViewAsType(source, R.id.heartRate, "field 'heartRate'", EditText.class);
    target.pulseOx = Utils.findRequiredViewAsType(source, R.id.pulseOx, "field 'pulseOx'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
    target.height_feet = Utils.findRequiredViewAsType(source, R.id.height_feet, "field 'height_feet'", EditText.class);
    target.height_inch = Utils.findRequiredViewAsType(source, R.id.height_inch, "field 'height_inch'", EditText.class);
    target.bmi = Utils.findRequiredViewAsType(source, R.id.bmi, "field 'bmi'", EditText.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", EditText.class);
    target.healthConditionNotes = Utils.findRequiredViewAsType(source, R.id.healthConditionNotes, "field 'healthConditionNotes'", EditText.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
    target.heightUnitLabel1 = Utils.findRequiredViewAsType(source, R.id.heightUnitLabel1, "field 'heightUnitLabel1'", TextView.class);
    target.heightUnitLabel2 = Utils.findRequiredViewAsType(source, R.id.heightUnitLabel2, "field 'heightUnitLabel2'", TextView.class);
    target.temperatureUnit = Utils.findRequiredViewAsType(source, R.id.temperatureUnit, "field 'temperatureUnit'", TextView.class);
    // The buttons are bound only for clicks and the activity holds no field for them, so the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.save_reason_button, "method 'saveText'");
    view7f0a0843 = view;
    // Debouncing drops further clicks until a reset posted to the main thread runs, so a quick
    // double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveText();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_reason_button, "method 'cancelText'");
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelText();
      }
    });
  }

  @Override
  public void unbind() {
    VitalsActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systolic = null;
    target.diastolic = null;
    target.heartRate = null;
    target.pulseOx = null;
    target.weight = null;
    target.height_feet = null;
    target.height_inch = null;
    target.bmi = null;
    target.temperature = null;
    target.healthConditionNotes = null;
    target.weightUnit = null;
    target.heightUnitLabel1 = null;
    target.heightUnitLabel2 = null;
    target.temperatureUnit = null;

    // Detaching the listeners releases their captured reference to the activity.
    view7f0a0843.setOnClickListener(null);
    view7f0a0843 = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
