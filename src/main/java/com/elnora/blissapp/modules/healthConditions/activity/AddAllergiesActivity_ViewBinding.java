/*
 * Binds AddAllergiesActivity's fields to views found under a root view, wires the save button, and
 * implements ButterKnife's Unbinder. The one-argument constructor searches the activity's decor
 * view. The two-argument constructor looks up fifteen required views. For saveAllergyLID it both
 * stores the view and attaches a debouncing listener that calls saveAllergies. unbind clears every
 * field and removes that listener, and a second call throws.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddAllergiesActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and checked there to refuse a second call.
   */
  private AddAllergiesActivity target;

  /**
   * Held only so unbind can detach the save listener.
   */
  private View view7f0a0834;

  public AddAllergiesActivity_ViewBinding(AddAllergiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAllergiesActivity_ViewBinding(final AddAllergiesActivity target, View source) {
    this.target = target;

    View view;
    target.editAllergiestext = Utils.findRequiredViewAsType(source, R.id.editAllergiestext, "field 'editAllergiestext'", EditText.class);
    // submitRLBT is bound as a field but gets no listener here, because the activity attaches its
    // own in onCreate.
    target.submitRLBT = Utils.findRequiredViewAsType(source, R.id.submitRLBT, "field 'submitRLBT'", RelativeLayout.class);
    target.patientAllergiesAdd = Utils.findRequiredViewAsType(source, R.id.patientAllergiesAdd, "field 'patientAllergiesAdd'", CardView.class);
    target.providerAllergiesAdd = Utils.findRequiredViewAsType(source, R.id.providerAllergiesAdd, "field 'providerAllergiesAdd'", CardView.class);
    target.noAllergies = Utils.findRequiredViewAsType(source, R.id.noAllergies, "field 'noAllergies'", CheckBox.class);
    target.noEnvironmentalAllergies = Utils.findRequiredViewAsType(source, R.id.noEnvironmentalAllergies, "field 'noEnvironmentalAllergies'", CheckBox.class);
    target.noFoodAllergies = Utils.findRequiredViewAsType(source, R.id.noFoodAllergies, "field 'noFoodAllergies'", CheckBox.class);
    target.allergyText = Utils.findRequiredViewAsType(source, R.id.allergyText, "field 'allergyText'", EditText.class);
    target.reactionsText = Utils.findRequiredViewAsType(source, R.id.reactionsText, "field 'reactionsText'", EditText.class);
    target.allergyType = Utils.findRequiredViewAsType(source, R.id.allergyType, "field 'allergyType'", Spinner.class);
    target.allergySeverity = Utils.findRequiredViewAsType(source, R.id.allergySeverity, "field 'allergySeverity'", Spinner.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    // One lookup serves both the field and the click binding, so the save view must be a
    // RelativeLayout or the cast fails.
    view = Utils.findRequiredView(source, R.id.saveAllergyLID, "field 'saveAllergyLID' and method 'saveAllergies'");
    target.saveAllergyLID = Utils.castView(view, R.id.saveAllergyLID, "field 'saveAllergyLID'", RelativeLayout.class);
    view7f0a0834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAllergies();
      }
    });
    target.underline1 = Utils.findRequiredViewAsType(source, R.id.underline1, "field 'underline1'", LinearLayout.class);
    target.underline2 = Utils.findRequiredViewAsType(source, R.id.underline2, "field 'underline2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddAllergiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAllergiestext = null;
    target.submitRLBT = null;
    target.patientAllergiesAdd = null;
    target.providerAllergiesAdd = null;
    target.noAllergies = null;
    target.noEnvironmentalAllergies = null;
    target.noFoodAllergies = null;
    target.allergyText = null;
    target.reactionsText = null;
    target.allergyType = null;
    target.allergySeverity = null;
    target.notes = null;
    target.saveAllergyLID = null;
    target.underline1 = null;
    target.underline2 = null;

    // Removing the listener stops later save clicks from reaching the released activity.
    view7f0a0834.setOnClickListener(null);
    view7f0a0834 = null;
  }
}
