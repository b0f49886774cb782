/*
 * Connects SuppliesFragment's thirteen radio-button fields to views in an inflated layout and
 * disconnects them again. The constructor looks up each view by id in the given root, checks its
 * type and assigns it straight into the fragment's package-visible fields; unbind clears the same
 * fields. ButterKnife.bind in the fragment's onCreateView creates this object, and the fragment's
 * onDestroyView calls unbind.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SuppliesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null and uses that to detect a second
   * call.
   */
  private SuppliesFragment target;

  public SuppliesFragment_ViewBinding(SuppliesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // from the layout or the view is not a RadioButton, so a layout mismatch shows up at bind
    // time.
    target.woundCareRadioButton = Utils.findRequiredViewAsType(source, R.id.woundCareRadioButton, "field 'woundCareRadioButton'", RadioButton.class);
    target.diabeticStripsRadioButton = Utils.findRequiredViewAsType(source, R.id.diabeticStripsRadioButton, "field 'diabeticStripsRadioButton'", RadioButton.class);
    target.oxygenRadioButton = Utils.findRequiredViewAsType(source, R.id.oxygenRadioButton, "field 'oxygenRadioButton'", RadioButton.class);
    target.ostomySuppliesRadioButton = Utils.findRequiredViewAsType(source, R.id.ostomySuppliesRadioButton, "field 'ostomySuppliesRadioButton'", RadioButton.class);
    target.skinCareRadioButton = Utils.findRequiredViewAsType(source, R.id.skinCareRadioButton, "field 'skinCareRadioButton'", RadioButton.class);
    target.assistiveDevicesRadioButton = Utils.findRequiredViewAsType(source, R.id.assistiveDevicesRadioButton, "field 'assistiveDevicesRadioButton'", RadioButton.class);
    target.insuranceIfAppicableRadioButton = Utils.findRequiredViewAsType(source, R.id.insuranceIfAppicableRadioButton, "field 'insuranceIfAppicableRadioButton'", RadioButton.class);
    target.myAccountRadioButton = Utils.findRequiredViewAsType(source, R.id.myAccountRadioButton, "field 'myAccountRadioButton'", RadioButton.class);
    target.throughProgramIfAppicableRadioButton = Utils.findRequiredViewAsType(source, R.id.throughProgramIfAppicableRadioButton, "field 'throughProgramIfAppicableRadioButton'", RadioButton.class);
    target.donatedIfPossibleRadioButton = Utils.findRequiredViewAsType(source, R.id.donatedIfPossibleRadioButton, "field 'donatedIfPossibleRadioButton'", RadioButton.class);
    target.immediateRadioButton = Utils.findRequiredViewAsType(source, R.id.immediateRadioButton, "field 'immediateRadioButton'", RadioButton.class);
    target.todayRadioButton = Utils.findRequiredViewAsType(source, R.id.todayRadioButton, "field 'todayRadioButton'", RadioButton.class);
    target.atConvenienceRadioButton = Utils.findRequiredViewAsType(source, R.id.atConvenienceRadioButton, "field 'atConvenienceRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SuppliesFragment target = this.target;
    // A second unbind on the same binding is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be released while the fragment
    // itself stays alive.
    target.woundCareRadioButton = null;
    target.diabeticStripsRadioButton = null;
    target.oxygenRadioButton = null;
    target.ostomySuppliesRadioButton = null;
    target.skinCareRadioButton = null;
    target.assistiveDevicesRadioButton = null;
    target.insuranceIfAppicableRadioButton = null;
    target.myAccountRadioButton = null;
    target.throughProgramIfAppicableRadioButton = null;
    target.donatedIfPossibleRadioButton = null;
    target.immediateRadioButton = null;
    target.todayRadioButton = null;
    target.atConvenienceRadioButton = null;
  }
}
