/*
 * Assigns the fragment's annotated view fields from views found by id in the inflated layout, and
 * clears them again on unbind. The constructor performs all ten lookups at once, and unbind nulls
 * the same ten fields.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ProviderRegFirststepFragment_ViewBinding implements Unbinder {
  private ProviderRegFirststepFragment target;

  /**
   * Each lookup requires the view to exist with the expected type. A missing id or a different
   * class makes ButterKnife throw, and the message names the field.
   */
  public ProviderRegFirststepFragment_ViewBinding(ProviderRegFirststepFragment target,
      View source) {
    this.target = target;

    target.prov_ac_first_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_first_name, "field 'prov_ac_first_name'", EditText.class);
    target.prov_ac_last_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_last_name, "field 'prov_ac_last_name'", EditText.class);
    target.business_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'business_name'", EditText.class);
    target.business_lay = Utils.findRequiredViewAsType(source, R.id.business_lay, "field 'business_lay'", LinearLayout.class);
    target.fistname_lay = Utils.findRequiredViewAsType(source, R.id.fistname_lay, "field 'fistname_lay'", LinearLayout.class);
    target.lastname_lay = Utils.findRequiredViewAsType(source, R.id.lastname_lay, "field 'lastname_lay'", LinearLayout.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.stateSpinner, "field 'stateSpinner'", Spinner.class);
    target.reg_organization = Utils.findRequiredViewAsType(source, R.id.reg_organization, "field 'reg_organization'", RadioButton.class);
    target.reg_provider = Utils.findRequiredViewAsType(source, R.id.reg_provider, "field 'reg_provider'", RadioButton.class);
    target.lay_organization = Utils.findRequiredViewAsType(source, R.id.lay_organization, "field 'lay_organization'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProviderRegFirststepFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fields are released.
    this.target = null;

    target.prov_ac_first_name = null;
    target.prov_ac_last_name = null;
    target.business_name = null;
    target.business_lay = null;
    target.fistname_lay = null;
    target.lastname_lay = null;
    target.stateSpinner = null;
    target.reg_organization = null;
    target.reg_provider = null;
    target.lay_organization = null;
  }
}
