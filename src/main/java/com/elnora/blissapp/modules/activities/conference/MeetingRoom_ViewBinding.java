/*
 * Connects MeetingRoom's view fields to the views in a layout, and routes clicks on eight of those
 * views to MeetingRoom methods. The constructor looks up each view by id, casts it, stores it on
 * the target, and attaches a debouncing click listener where a method is bound. The binding keeps
 * the target and every clicked view so that unbind can later null the target's fields and detach
 * each listener. unbind works once per binding; a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.activities.conference;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

/**
 * Butter Knife's generated binder for MeetingRoom; fields of MeetingRoom are assigned directly, so
 * they must not be private.
 */
public class MeetingRoom_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that is already
   * released.
   */
  private MeetingRoom target;

  /**
   * Views kept only so unbind can remove their click listeners, since MeetingRoom stores no field
   * for some of them.
   */
  private View membersLayoutClickView;
  private View emergencyContactLayoutClickView;
  private View inactiveLayoutClickView;
  private View pastEncounterLayoutClickView;

  /**
   * Buttons with click handlers but no matching field on MeetingRoom.
   */
  private View vitalZoneNextButtonView;
  private View medicationListNextButtonView;
  private View healthConditionNextButtonView;
  private View stepFourNextView;

  /**
   * Binds against the activity window's decor view, so every id below must appear somewhere in the
   * activity's content.
   */
  public MeetingRoom_ViewBinding(MeetingRoom target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with its description string, such as "field 'videoLayout'", if the id is
   * missing or the view has the wrong type, so an incomplete layout fails here rather than later.
   */
  public MeetingRoom_ViewBinding(final MeetingRoom target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and takes a click handler.
    View view;
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.membersText = Utils.findRequiredViewAsType(source, R.id.membersText, "field 'membersText'", TextView.class);
    target.emergencyContactText = Utils.findRequiredViewAsType(source, R.id.emergencyContactText, "field 'emergencyContactText'", TextView.class);
    target.inactiveText = Utils.findRequiredViewAsType(source, R.id.inactiveText, "field 'inactiveText'", TextView.class);
    target.pastEncounterText = Utils.findRequiredViewAsType(source, R.id.pastEncounterText, "field 'pastEncounterText'", TextView.class);
    // Looked up as a plain View before the cast, so the same reference can be stored in
    // membersLayoutClickView for unbind.
    view = Utils.findRequiredView(source, R.id.membersLayout, "field 'membersLayout' and method 'showVitals'");
    target.membersLayout = Utils.castView(view, R.id.membersLayout, "field 'membersLayout'", LinearLayout.class);
    membersLayoutClickView = view;
    // DebouncingOnClickListener suppresses a second click that comes right after a debounced one,
    // so showVitals is not called twice by a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVitals();
      }
    });
    // The click maps to showMedications even though the field is emergencyContactLayout; the
    // mapping is kept exactly as bound here.
    view = Utils.findRequiredView(source, R.id.emergencyContactLayout, "field 'emergencyContactLayout' and method 'showMedications'");
    target.emergencyContactLayout = Utils.castView(view, R.id.emergencyContactLayout, "field 'emergencyContactLayout'", LinearLayout.class);
    emergencyContactLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMedications();
      }
    });
    // The inactiveLayout click calls showHealthConditions.
    view = Utils.findRequiredView(source, R.id.inactiveLayout, "field 'inactiveLayout' and method 'showHealthConditions'");
    target.inactiveLayout = Utils.castView(view, R.id.inactiveLayout, "field 'inactiveLayout'", LinearLayout.class);
    inactiveLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHealthConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.pastEncounterLayout, "field 'pastEncounterLayout' and method 'showPastEncounter'");
    target.pastEncounterLayout = Utils.castView(view, R.id.pastEncounterLayout, "field 'pastEncounterLayout'", LinearLayout.class);
    pastEncounterLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPastEncounter();
      }
    });
    // Views below are bound as fields only, with no click handling.
    target.encounterRecycler = Utils.findRequiredViewAsType(source, R.id.encounterRecycler, "field 'encounterRecycler'", RecyclerView.class);
    target.healthConditionListView = Utils.findRequiredViewAsType(source, R.id.healthConditionListView, "field 'healthConditionListView'", ExpandableListView.class);
    target.medicationListView = Utils.findRequiredViewAsType(source, R.id.medicationListView, "field 'medicationListView'", ExpandableListView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.bpValue = Utils.findRequiredViewAsType(source, R.id.bpValue, "field 'bpValue'", TextView.class);
    target.hrValue = Utils.findRequiredViewAsType(source, R.id.hrValue, "field 'hrValue'", TextView.class);
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weightValue, "field 'weightValue'", TextView.class);
    target.heigthValue = Utils.findRequiredViewAsType(source, R.id.heigthValue, "field 'heigthValue'", TextView.class);
    target.tempratureValue = Utils.findRequiredViewAsType(source, R.id.tempratureValue, "field 'tempratureValue'", TextView.class);
    target.bmiValue = Utils.findRequiredViewAsType(source, R.id.bmiValue, "field 'bmiValue'", TextView.class);
    target.oxygenUseValue = Utils.findRequiredViewAsType(source, R.id.oxygenUseValue, "field 'oxygenUseValue'", TextView.class);
    // Only the click is bound here; MeetingRoom gets no field for this button.
    view = Utils.findRequiredView(source, R.id.vital_zone_next_button, "method 'onNextVitals'");
    vitalZoneNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextVitals();
      }
    });
    view = Utils.findRequiredView(source, R.id.medication_list_next_button, "method 'onNextMedication'");
    medicationListNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextMedication();
      }
    });
    view = Utils.findRequiredView(source, R.id.health_condition_next_button, "method 'onNextHealthCondition'");
    healthConditionNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextHealthCondition();
      }
    });
    // The last click binding; unbind detaches the four layout clicks and these four buttons in the
    // same order they are bound.
    view = Utils.findRequiredView(source, R.id.step_four_next, "method 'stepFourNext'");
    stepFourNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stepFourNext();
      }
    });
  }

  /**
   * Clears the target's fields and this binding's click views so the activity's view tree can be
   * released after unbind.
   */
  @Override
  public void unbind() {
    MeetingRoom target = this.target;
    // Guards against a double unbind, which would otherwise act on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the binding as released.
    this.target = null;

    target.videoLayout = null;
    target.membersText = null;
    target.emergencyContactText = null;
    target.inactiveText = null;
    target.pastEncounterText = null;
    target.membersLayout = null;
    target.emergencyContactLayout = null;
    target.inactiveLayout = null;
    target.pastEncounterLayout = null;
    target.encounterRecycler = null;
    target.healthConditionListView = null;
    target.medicationListView = null;
    target.viewFlipper = null;
    target.bpValue = null;
    target.hrValue = null;
    target.weightValue = null;
    target.heigthValue = null;
    target.tempratureValue = null;
    target.bmiValue = null;
    target.oxygenUseValue = null;

    // Removing the listener first ensures the view no longer holds a callback that refers back to
    // the target.
    membersLayoutClickView.setOnClickListener(null);
    membersLayoutClickView = null;
    emergencyContactLayoutClickView.setOnClickListener(null);
    emergencyContactLayoutClickView = null;
    inactiveLayoutClickView.setOnClickListener(null);
    inactiveLayoutClickView = null;
    pastEncounterLayoutClickView.setOnClickListener(null);
    pastEncounterLayoutClickView = null;
    vitalZoneNextButtonView.setOnClickListener(null);
    vitalZoneNextButtonView = null;
    medicationListNextButtonView.setOnClickListener(null);
    medicationListNextButtonView = null;
    healthConditionNextButtonView.setOnClickListener(null);
    healthConditionNextButtonView = null;
    stepFourNextView.setOnClickListener(null);
    // After this, the binding holds no views and no target.
    stepFourNextView = null;
  }
}
