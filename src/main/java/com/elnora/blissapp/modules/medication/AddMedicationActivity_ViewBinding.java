/*
 * Connects AddMedicationActivity to its layout. The constructor looks up each view id, casts the
 * view to the field's type and stores it on the activity. It also wires four views to activity
 * methods through debounced click listeners. Those four views are kept here so that unbind can
 * null every field, detach each listener and drop the activity reference. After one unbind the
 * binding cannot be reused, and a second call throws.
 */
package com.elnora.blissapp.modules.medication;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

/**
 * Binds AddMedicationActivity's fields from its content view and routes the options toggle, the
 * manual name entry and its removal, and the submit button. Every lookup is required, so the layout
 * must hold each id with the bound type.
 */
public class AddMedicationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddMedicationActivity target;

  /**
   * This and the three View fields below keep only the views that got click listeners, since only
   * these need a listener removed in unbind. All four are null after unbind.
   */
  private View optionsTextClickView;

  private View addMedicationEditTextClickView;

  private View removeNameManualEntryClickView;

  private View submitBTNClickView;

  @UiThread
  public AddMedicationActivity_ViewBinding(AddMedicationActivity target) {
    // Looks views up from the window's decor view, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout. Each lookup fails at once with an
   * IllegalStateException naming the field or method if its id is absent or its view has another
   * type, so the activity never runs with a missing view.
   */
  @UiThread
  public AddMedicationActivity_ViewBinding(final AddMedicationActivity target, View source) {
    this.target = target;

    View view;
    target.searchMedicationEditText = Utils.findRequiredViewAsType(source, R.id.searchMedicationEditText, "field 'searchMedicationEditText'", AutoCompleteTextView.class);
    target.frequencyEditText = Utils.findRequiredViewAsType(source, R.id.frequencyEditText, "field 'frequencyEditText'", Spinner.class);
    target.specificUserEditText = Utils.findRequiredViewAsType(source, R.id.specificUserEditText, "field 'specificUserEditText'", Spinner.class);
    // The view is found once for both roles. The description names both the field and the click
    // method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.addMedicationEditText, "field 'addMedicationEditText' and method 'addManulaEntry'");
    target.addMedicationEditText = Utils.castView(view, R.id.addMedicationEditText, "field 'addMedicationEditText'", EditText.class);
    // Kept before the listener is set, so unbind can later detach it.
    addMedicationEditTextClickView = view;
    // ButterKnife's debounced listener drops any further debounced click, on this or another bound
    // view, until the main thread runs the re-enable step it posts. This way a quick double tap
    // calls addManulaEntry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManulaEntry();
      }
    });
    // Both date fields are bound as EditText despite their TV suffix, so the layout must declare
    // them as EditText or a subclass, or the cast fails.
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.startDateTV, "field 'startDateTV'", EditText.class);
    target.dcDateTV = Utils.findRequiredViewAsType(source, R.id.dcDateTV, "field 'dcDateTV'", EditText.class);
    target.unknownCB = Utils.findRequiredViewAsType(source, R.id.unknownCB, "field 'unknownCB'", CheckBox.class);
    target.ongoingCB = Utils.findRequiredViewAsType(source, R.id.ongoingCB, "field 'ongoingCB'", CheckBox.class);
    target.showDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.showDetailInfoLayout, "field 'showDetailInfoLayout'", LinearLayout.class);
    // The options label is both a field and the toggle for the extra details.
    view = Utils.findRequiredView(source, R.id.optionsText, "field 'optionsText' and method 'toggleDetails'");
    target.optionsText = Utils.castView(view, R.id.optionsText, "field 'optionsText'", TextView.class);
    optionsTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetails();
      }
    });
    // The time-of-day boxes and the meal and intake boxes below are plain CheckBox fields. This
    // binding reads no state from them and attaches no change listener.
    target.cbMorning = Utils.findRequiredViewAsType(source, R.id.cbMorning, "field 'cbMorning'", CheckBox.class);
    target.cbNoon = Utils.findRequiredViewAsType(source, R.id.cbNoon, "field 'cbNoon'", CheckBox.class);
    target.cbEvening = Utils.findRequiredViewAsType(source, R.id.cbEvening, "field 'cbEvening'", CheckBox.class);
    target.cbBedTime = Utils.findRequiredViewAsType(source, R.id.cbBedTime, "field 'cbBedTime'", CheckBox.class);
    target.cbAnytime = Utils.findRequiredViewAsType(source, R.id.cbAnytime, "field 'cbAnytime'", CheckBox.class);
    target.doseTV = Utils.findRequiredViewAsType(source, R.id.doseTV, "field 'doseTV'", EditText.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", EditText.class);
    // Each RadioButton is bound on its own and no RadioGroup is bound here, so whether these
    // choices exclude each other depends on the layout.
    target.routineType = Utils.findRequiredViewAsType(source, R.id.routineType, "field 'routineType'", RadioButton.class);
    target.prnType = Utils.findRequiredViewAsType(source, R.id.prnType, "field 'prnType'", RadioButton.class);
    target.newMed = Utils.findRequiredViewAsType(source, R.id.newMed, "field 'newMed'", RadioButton.class);
    target.changedMed = Utils.findRequiredViewAsType(source, R.id.changedMed, "field 'changedMed'", RadioButton.class);
    target.unchangedMed = Utils.findRequiredViewAsType(source, R.id.unchangedMed, "field 'unchangedMed'", RadioButton.class);
    target.cbBeforeMeal = Utils.findRequiredViewAsType(source, R.id.cbBeforeMeal, "field 'cbBeforeMeal'", CheckBox.class);
    target.cbAfterMeal = Utils.findRequiredViewAsType(source, R.id.cbAfterMeal, "field 'cbAfterMeal'", CheckBox.class);
    target.cbwithFullGlassOfWater = Utils.findRequiredViewAsType(source, R.id.cbwithFullGlassOfWater, "field 'cbwithFullGlassOfWater'", CheckBox.class);
    target.cbEmptyStomach = Utils.findRequiredViewAsType(source, R.id.cbEmptyStomach, "field 'cbEmptyStomach'", CheckBox.class);
    target.cbWithFood = Utils.findRequiredViewAsType(source, R.id.cbWithFood, "field 'cbWithFood'", CheckBox.class);
    target.cbShakeWell = Utils.findRequiredViewAsType(source, R.id.cbShakeWell, "field 'cbShakeWell'", CheckBox.class);
    target.cbChew = Utils.findRequiredViewAsType(source, R.id.cbChew, "field 'cbChew'", CheckBox.class);
    target.takingAsPrescribed = Utils.findRequiredViewAsType(source, R.id.takingAsPrescribed, "field 'takingAsPrescribed'", RadioButton.class);
    target.notTakingAsPrescribed = Utils.findRequiredViewAsType(source, R.id.notTakingAsPrescribed, "field 'notTakingAsPrescribed'", RadioButton.class);
    target.cbAwaitingrefill = Utils.findRequiredViewAsType(source, R.id.cbAwaitingrefill, "field 'cbAwaitingrefill'", CheckBox.class);
    target.cbCannotafford = Utils.findRequiredViewAsType(source, R.id.cbCannotafford, "field 'cbCannotafford'", CheckBox.class);
    target.cbDoesNotFeel = Utils.findRequiredViewAsType(source, R.id.cbDoesNotFeel, "field 'cbDoesNotFeel'", CheckBox.class);
    target.cbForgottofill = Utils.findRequiredViewAsType(source, R.id.cbForgottofill, "field 'cbForgottofill'", CheckBox.class);
    target.cbDoesnotlikesideeffects = Utils.findRequiredViewAsType(source, R.id.cbDoesnotlikesideeffects, "field 'cbDoesnotlikesideeffects'", CheckBox.class);
    // notTakingLayout and manualMedicationLayout are bound with their exact container classes,
    // LinearLayout and RelativeLayout. Changing either container type in the XML breaks the cast.
    target.notTakingLayout = Utils.findRequiredViewAsType(source, R.id.notTakingLayout, "field 'notTakingLayout'", LinearLayout.class);
    target.manualMedicationLayout = Utils.findRequiredViewAsType(source, R.id.manualMedicationLayout, "field 'manualMedicationLayout'", RelativeLayout.class);
    // Bound for their clicks only; the activity has no fields for these two views.
    view = Utils.findRequiredView(source, R.id.removeNameManualEntry, "method 'removeNameManualEntry'");
    removeNameManualEntryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeNameManualEntry();
      }
    });
    // The submit button calls saveMedication. Because of the debounce, a second tap that comes
    // before the re-enable step runs is dropped, so a double tap saves once.
    view = Utils.findRequiredView(source, R.id.submitBTN, "method 'saveMedication'");
    submitBTNClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveMedication();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicationActivity target = this.target;
    // A repeated unbind throws here instead of failing with a NullPointerException on the
    // already-null click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its old view tree, so those
    // views can be freed. Any later access fails fast with a NullPointerException.
    target.searchMedicationEditText = null;
    target.frequencyEditText = null;
    target.specificUserEditText = null;
    target.addMedicationEditText = null;
    target.startDateTV = null;
    target.dcDateTV = null;
    target.unknownCB = null;
    target.ongoingCB = null;
    target.showDetailInfoLayout = null;
    target.optionsText = null;
    target.cbMorning = null;
    target.cbNoon = null;
    target.cbEvening = null;
    target.cbBedTime = null;
    target.cbAnytime = null;
    target.doseTV = null;
    target.amountTV = null;
    target.routineType = null;
    target.prnType = null;
    target.newMed = null;
    target.changedMed = null;
    target.unchangedMed = null;
    target.cbBeforeMeal = null;
    target.cbAfterMeal = null;
    target.cbwithFullGlassOfWater = null;
    target.cbEmptyStomach = null;
    target.cbWithFood = null;
    target.cbShakeWell = null;
    target.cbChew = null;
    target.takingAsPrescribed = null;
    target.notTakingAsPrescribed = null;
    target.cbAwaitingrefill = null;
    target.cbCannotafford = null;
    target.cbDoesNotFeel = null;
    target.cbForgottofill = null;
    target.cbDoesnotlikesideeffects = null;
    target.notTakingLayout = null;
    target.manualMedicationLayout = null;

    // Each listener captures the activity as target. Detaching it stops a click from reaching an
    // activity whose fields are now null, and lets the views let go of it.
    optionsTextClickView.setOnClickListener(null);
    optionsTextClickView = null;
    addMedicationEditTextClickView.setOnClickListener(null);
    addMedicationEditTextClickView = null;
    removeNameManualEntryClickView.setOnClickListener(null);
    removeNameManualEntryClickView = null;
    submitBTNClickView.setOnClickListener(null);
    submitBTNClickView = null;
  }
}
