/*
 * Wires a ConsultReasonFragment to its inflated layout. The constructor assigns eight radio
 * buttons, the details EditText, the pharmacy views, the reason spinner and its container into the
 * fragment's fields by id. It also makes selectBT both a field and the trigger for selectPharmacy.
 * Every lookup is required, so a layout missing one of these ids fails when binding rather than
 * leaving a null field. unbind nulls all fifteen fields and detaches the one click listener set
 * here, and it may run only once.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ConsultReasonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been cleared.
   */
  private ConsultReasonFragment target;

  /**
   * Kept only so that unbind can remove the selectPharmacy listener.
   */
  private View selectBTView;

  public ConsultReasonFragment_ViewBinding(final ConsultReasonFragment target, View source) {
    this.target = target;

    View view;
    target.yesCHC = Utils.findRequiredViewAsType(source, R.id.yesCHC, "field 'yesCHC'", RadioButton.class);
    target.noCHC = Utils.findRequiredViewAsType(source, R.id.noCHC, "field 'noCHC'", RadioButton.class);
    target.yesMedication = Utils.findRequiredViewAsType(source, R.id.yesMedication, "field 'yesMedication'", RadioButton.class);
    target.noMedication = Utils.findRequiredViewAsType(source, R.id.noMedication, "field 'noMedication'", RadioButton.class);
    target.yesAllergies = Utils.findRequiredViewAsType(source, R.id.yesAllergies, "field 'yesAllergies'", RadioButton.class);
    target.noAllergies = Utils.findRequiredViewAsType(source, R.id.noAllergies, "field 'noAllergies'", RadioButton.class);
    target.yesVitals = Utils.findRequiredViewAsType(source, R.id.yesVitals, "field 'yesVitals'", RadioButton.class);
    target.noVitals = Utils.findRequiredViewAsType(source, R.id.noVitals, "field 'noVitals'", RadioButton.class);
    target.consultReasonETEdit = Utils.findRequiredViewAsType(source, R.id.consultReasonETEdit, "field 'consultReasonETEdit'", EditText.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view really is a LinearLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.selectBT, "field 'selectBT' and method 'selectPharmacy'");
    target.selectBT = Utils.castView(view, R.id.selectBT, "field 'selectBT'", LinearLayout.class);
    selectBTView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not open the
    // pharmacy picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPharmacy();
      }
    });
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.pharmacyAddress = Utils.findRequiredViewAsType(source, R.id.pharmacyAddress, "field 'pharmacyAddress'", TextView.class);
    target.pharmacyLayout = Utils.findRequiredViewAsType(source, R.id.pharmacyLayout, "field 'pharmacyLayout'", RelativeLayout.class);
    target.reason_spinner = Utils.findRequiredViewAsType(source, R.id.reason_spinner, "field 'reason_spinner'", Spinner.class);
    target.consultation_reson_dropdown = Utils.findRequiredViewAsType(source, R.id.consultation_reson_dropdown, "field 'consultation_reson_dropdown'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConsultReasonFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the fragment instance stays alive.
    target.yesCHC = null;
    target.noCHC = null;
    target.yesMedication = null;
    target.noMedication = null;
    target.yesAllergies = null;
    target.noAllergies = null;
    target.yesVitals = null;
    target.noVitals = null;
    target.consultReasonETEdit = null;
    target.selectBT = null;
    target.btnText = null;
    target.pharmacyAddress = null;
    target.pharmacyLayout = null;
    target.reason_spinner = null;
    target.consultation_reson_dropdown = null;

    // Only the selectBT listener is removed here. The radio-button listeners that onCreateView
    // sets stay on their views.
    selectBTView.setOnClickListener(null);
    selectBTView = null;
  }
}
