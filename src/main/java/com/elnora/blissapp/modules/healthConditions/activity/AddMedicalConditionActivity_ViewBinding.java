/*
 * Fills the four view fields of AddMedicalConditionActivity that carry @BindView from a root view,
 * and clears them again on unbind. Each lookup is required and type-checked, and the field name
 * appears in the message on failure.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddMedicalConditionActivity_ViewBinding implements Unbinder {
  private AddMedicalConditionActivity target;

  public AddMedicalConditionActivity_ViewBinding(AddMedicalConditionActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public AddMedicalConditionActivity_ViewBinding(AddMedicalConditionActivity target, View source) {
    this.target = target;

    target.editMedicalcondition = Utils.findRequiredViewAsType(source, R.id.editMedicalcondition, "field 'editMedicalcondition'", EditText.class);
    target.submitRLBT = Utils.findRequiredViewAsType(source, R.id.submitRLBT, "field 'submitRLBT'", RelativeLayout.class);
    target.addedbyPatient = Utils.findRequiredViewAsType(source, R.id.addedbyPatient, "field 'addedbyPatient'", CardView.class);
    target.addedbyProvider = Utils.findRequiredViewAsType(source, R.id.addedbyProvider, "field 'addedbyProvider'", CardView.class);
  }

  @Override
  public void unbind() {
    AddMedicalConditionActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMedicalcondition = null;
    target.submitRLBT = null;
    target.addedbyPatient = null;
    target.addedbyProvider = null;
  }
}
