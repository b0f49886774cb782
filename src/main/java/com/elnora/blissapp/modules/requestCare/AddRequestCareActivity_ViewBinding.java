/*
 * Connects an AddRequestCareActivity to the views in its layout and sends their clicks to the
 * activity's handler methods. The constructor looks up each view by resource id under a root view,
 * casts it to the widget type the activity field expects, and writes it into that field. For
 * fourteen clickable views it also attaches a debounced listener that calls one activity method.
 * The binder keeps its own references to the activity and to those fourteen views, so unbind can
 * later clear the activity's view fields, detach each listener and drop the references. Binding
 * must happen after the activity's layout is in place, and unbind may run only once per binder.
 */
package com.elnora.blissapp.modules.requestCare;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Holds the activity and every click-bound view from construction until unbind. One instance
 * serves exactly one binding; after unbind it holds nothing and cannot be reused.
 */
public class AddRequestCareActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private AddRequestCareActivity target;

  /**
   * Each View field from here down keeps a view that was given a click listener, so unbind can
   * remove that listener without going through the activity's fields, which unbind clears first.
   * The first six are also stored in activity fields as LinearLayouts.
   */
  private View requestAppointmentLayoutView;

  private View medicationRefillLayoutView;

  private View requestServiceLayoutView;

  private View requestSuppliesLayoutView;

  private View transportationLayoutView;

  private View systemTechLayoutView;

  /**
   * The views from here down carry only a click listener and have no matching activity field, so
   * this binder holds the only reference it uses to reach them again.
   */
  private View goToHomeSelectionView;

  private View goToCommentAttachmentView;

  private View goToOptionsView;

  private View sendRequestView;

  private View selectVideoView;

  private View selectFileView;

  private View selectImageView;

  private View selectAudioView;

  /**
   * Binds against the activity window's decor view, so the lookups search the whole window,
   * including the content set with setContentView. The layout must already be set; otherwise the
   * required lookups below fail.
   */
  public AddRequestCareActivity_ViewBinding(AddRequestCareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source in a fixed order and assigns it straight into the activity's
   * fields, so those fields must not be private. An id that is absent under source, or a view of a
   * class other than the one requested, makes the ButterKnife lookup throw IllegalStateException
   * quoting the given description. Fields assigned before that point stay set, and no binder is
   * returned that could undo them.
   */
  public AddRequestCareActivity_ViewBinding(final AddRequestCareActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that also gets a click listener, held between its
    // lookup and the listener call.
    View view;
    // The class argument decides the cast. For example, a view with this id that is not a Spinner
    // fails here at binding time rather than later inside the activity.
    target.specificUserEditText = Utils.findRequiredViewAsType(source, R.id.specificUserEditText, "field 'specificUserEditText'", Spinner.class);
    target.requestCareViewFlipper = Utils.findRequiredViewAsType(source, R.id.requestCareViewFlipper, "field 'requestCareViewFlipper'", ViewFlipper.class);
    target.requestAppointment = Utils.findRequiredViewAsType(source, R.id.requestAppointment, "field 'requestAppointment'", RelativeLayout.class);
    target.requestTechIssue = Utils.findRequiredViewAsType(source, R.id.requestTechIssue, "field 'requestTechIssue'", RelativeLayout.class);
    target.requestTransportation = Utils.findRequiredViewAsType(source, R.id.requestTransportation, "field 'requestTransportation'", RelativeLayout.class);
    target.requestService = Utils.findRequiredViewAsType(source, R.id.requestService, "field 'requestService'", RelativeLayout.class);
    target.requestSupplies = Utils.findRequiredViewAsType(source, R.id.requestSupplies, "field 'requestSupplies'", RelativeLayout.class);
    target.requestMedicationRefill = Utils.findRequiredViewAsType(source, R.id.requestMedicationRefill, "field 'requestMedicationRefill'", RelativeLayout.class);
    target.requestAppointmentImage = Utils.findRequiredViewAsType(source, R.id.requestAppointmentImage, "field 'requestAppointmentImage'", ImageView.class);
    target.requestSystemTechImage = Utils.findRequiredViewAsType(source, R.id.requestSystemTechImage, "field 'requestSystemTechImage'", ImageView.class);
    target.requestTransportationImage = Utils.findRequiredViewAsType(source, R.id.requestTransportationImage, "field 'requestTransportationImage'", ImageView.class);
    target.requestServicesImage = Utils.findRequiredViewAsType(source, R.id.requestServicesImage, "field 'requestServicesImage'", ImageView.class);
    target.requestSuppliesImage = Utils.findRequiredViewAsType(source, R.id.requestSuppliesImage, "field 'requestSuppliesImage'", ImageView.class);
    target.requestMedicationRefillImage = Utils.findRequiredViewAsType(source, R.id.requestMedicationRefillImage, "field 'requestMedicationRefillImage'", ImageView.class);
    target.requestAppointmentText = Utils.findRequiredViewAsType(source, R.id.requestAppointmentText, "field 'requestAppointmentText'", TextView.class);
    target.systemTechText = Utils.findRequiredViewAsType(source, R.id.systemTechText, "field 'systemTechText'", TextView.class);
    target.transportationText = Utils.findRequiredViewAsType(source, R.id.transportationText, "field 'transportationText'", TextView.class);
    target.requestServiceText = Utils.findRequiredViewAsType(source, R.id.requestServiceText, "field 'requestServiceText'", TextView.class);
    target.requestSuppliesText = Utils.findRequiredViewAsType(source, R.id.requestSuppliesText, "field 'requestSuppliesText'", TextView.class);
    target.medicationRefillText = Utils.findRequiredViewAsType(source, R.id.medicationRefillText, "field 'medicationRefillText'", TextView.class);
    target.atOfficeRadioButton = Utils.findRequiredViewAsType(source, R.id.atOfficeRadioButton, "field 'atOfficeRadioButton'", RadioButton.class);
    target.atHomeRadioButton = Utils.findRequiredViewAsType(source, R.id.atHomeRadioButton, "field 'atHomeRadioButton'", RadioButton.class);
    target.videoCallRadioButton = Utils.findRequiredViewAsType(source, R.id.videoCallRadioButton, "field 'videoCallRadioButton'", RadioButton.class);
    target.todayDRRadioButton = Utils.findRequiredViewAsType(source, R.id.todayDRRadioButton, "field 'todayDRRadioButton'", RadioButton.class);
    target.tomorrowDRRadioButton = Utils.findRequiredViewAsType(source, R.id.tomorrowDRRadioButton, "field 'tomorrowDRRadioButton'", RadioButton.class);
    target.thisWeekDRRadioButton = Utils.findRequiredViewAsType(source, R.id.thisWeekDRRadioButton, "field 'thisWeekDRRadioButton'", RadioButton.class);
    target.fromCalendarDRRadioButton = Utils.findRequiredViewAsType(source, R.id.fromCalendarDRRadioButton, "field 'fromCalendarDRRadioButton'", RadioButton.class);
    target.earlyAmBTRadioButton = Utils.findRequiredViewAsType(source, R.id.earlyAmBTRadioButton, "field 'earlyAmBTRadioButton'", RadioButton.class);
    target.midDayBTRadioButton = Utils.findRequiredViewAsType(source, R.id.midDayBTRadioButton, "field 'midDayBTRadioButton'", RadioButton.class);
    target.anyBTRadioButton = Utils.findRequiredViewAsType(source, R.id.anyBTRadioButton, "field 'anyBTRadioButton'", RadioButton.class);
    target.eveningAmBTRadioButton = Utils.findRequiredViewAsType(source, R.id.eveningAmBTRadioButton, "field 'eveningAmBTRadioButton'", RadioButton.class);
    target.lateAfternoonBTRadioButton = Utils.findRequiredViewAsType(source, R.id.lateAfternoonBTRadioButton, "field 'lateAfternoonBTRadioButton'", RadioButton.class);
    target.fromRADate = Utils.findRequiredViewAsType(source, R.id.fromRADate, "field 'fromRADate'", EditText.class);
    target.toRADate = Utils.findRequiredViewAsType(source, R.id.toRADate, "field 'toRADate'", EditText.class);
    target.cantHearCB = Utils.findRequiredViewAsType(source, R.id.cantHearCB, "field 'cantHearCB'", CheckBox.class);
    target.cantSeeCB = Utils.findRequiredViewAsType(source, R.id.cantSeeCB, "field 'cantSeeCB'", CheckBox.class);
    target.cantSeeButtonsCB = Utils.findRequiredViewAsType(source, R.id.cantSeeButtonsCB, "field 'cantSeeButtonsCB'", CheckBox.class);
    target.gettingErrorMessageCB = Utils.findRequiredViewAsType(source, R.id.gettingErrorMessageCB, "field 'gettingErrorMessageCB'", CheckBox.class);
    target.cantSyncCB = Utils.findRequiredViewAsType(source, R.id.cantSyncCB, "field 'cantSyncCB'", CheckBox.class);
    target.issueWithReminderCB = Utils.findRequiredViewAsType(source, R.id.issueWithReminderCB, "field 'issueWithReminderCB'", CheckBox.class);
    target.oneTimeRideRadioButton = Utils.findRequiredViewAsType(source, R.id.oneTimeRideRadioButton, "field 'oneTimeRideRadioButton'", RadioButton.class);
    target.needAssistanceRadioButton = Utils.findRequiredViewAsType(source, R.id.needAssistanceRadioButton, "field 'needAssistanceRadioButton'", RadioButton.class);
    target.earlyAmTRadioButton = Utils.findRequiredViewAsType(source, R.id.earlyAmTRadioButton, "field 'earlyAmTRadioButton'", RadioButton.class);
    target.midDayTRadioButton = Utils.findRequiredViewAsType(source, R.id.midDayTRadioButton, "field 'midDayTRadioButton'", RadioButton.class);
    target.anyTRadioButton = Utils.findRequiredViewAsType(source, R.id.anyTRadioButton, "field 'anyTRadioButton'", RadioButton.class);
    target.eveningAmTRadioButton = Utils.findRequiredViewAsType(source, R.id.eveningAmTRadioButton, "field 'eveningAmTRadioButton'", RadioButton.class);
    target.lateAfternoonTRadioButton = Utils.findRequiredViewAsType(source, R.id.lateAfternoonTRadioButton, "field 'lateAfternoonTRadioButton'", RadioButton.class);
    target.sppecificTimeTRadioButton = Utils.findRequiredViewAsType(source, R.id.sppecificTimeTRadioButton, "field 'sppecificTimeTRadioButton'", RadioButton.class);
    target.todayTRadioButton = Utils.findRequiredViewAsType(source, R.id.todayTRadioButton, "field 'todayTRadioButton'", RadioButton.class);
    target.tomorrowTRadioButton = Utils.findRequiredViewAsType(source, R.id.tomorrowTRadioButton, "field 'tomorrowTRadioButton'", RadioButton.class);
    target.thisWeekTRadioButton = Utils.findRequiredViewAsType(source, R.id.thisWeekTRadioButton, "field 'thisWeekTRadioButton'", RadioButton.class);
    target.toAppointmentCB = Utils.findRequiredViewAsType(source, R.id.toAppointmentCB, "field 'toAppointmentCB'", CheckBox.class);
    target.toGroceryCB = Utils.findRequiredViewAsType(source, R.id.toGroceryCB, "field 'toGroceryCB'", CheckBox.class);
    target.toCommunityEventCB = Utils.findRequiredViewAsType(source, R.id.toCommunityEventCB, "field 'toCommunityEventCB'", CheckBox.class);
    target.paidServiceCB = Utils.findRequiredViewAsType(source, R.id.paidServiceCB, "field 'paidServiceCB'", CheckBox.class);
    target.familyFiendCB = Utils.findRequiredViewAsType(source, R.id.familyFiendCB, "field 'familyFiendCB'", CheckBox.class);
    target.volunteerCB = Utils.findRequiredViewAsType(source, R.id.volunteerCB, "field 'volunteerCB'", CheckBox.class);
    target.sponsoredProgramCB = Utils.findRequiredViewAsType(source, R.id.sponsoredProgramCB, "field 'sponsoredProgramCB'", CheckBox.class);
    target.laundryRadioButton = Utils.findRequiredViewAsType(source, R.id.laundryRadioButton, "field 'laundryRadioButton'", RadioButton.class);
    target.majorCleanUpRadioButton = Utils.findRequiredViewAsType(source, R.id.majorCleanUpRadioButton, "field 'majorCleanUpRadioButton'", RadioButton.class);
    target.routineCleaningRadioButton = Utils.findRequiredViewAsType(source, R.id.routineCleaningRadioButton, "field 'routineCleaningRadioButton'", RadioButton.class);
    target.applianceIssueRadioButton = Utils.findRequiredViewAsType(source, R.id.applianceIssueRadioButton, "field 'applianceIssueRadioButton'", RadioButton.class);
    target.outsideAssistanceRadioButton = Utils.findRequiredViewAsType(source, R.id.outsideAssistanceRadioButton, "field 'outsideAssistanceRadioButton'", RadioButton.class);
    target.projectPlanningRadioButton = Utils.findRequiredViewAsType(source, R.id.projectPlanningRadioButton, "field 'projectPlanningRadioButton'", RadioButton.class);
    target.simpleFixRadioButton = Utils.findRequiredViewAsType(source, R.id.simpleFixRadioButton, "field 'simpleFixRadioButton'", RadioButton.class);
    target.medicalEquipmentRadioButton = Utils.findRequiredViewAsType(source, R.id.medicalEquipmentRadioButton, "field 'medicalEquipmentRadioButton'", RadioButton.class);
    target.medicalQuestionRadioButton = Utils.findRequiredViewAsType(source, R.id.medicalQuestionRadioButton, "field 'medicalQuestionRadioButton'", RadioButton.class);
    target.newIssueRadioButton = Utils.findRequiredViewAsType(source, R.id.newIssueRadioButton, "field 'newIssueRadioButton'", RadioButton.class);
    target.personalCareRadioButton = Utils.findRequiredViewAsType(source, R.id.personalCareRadioButton, "field 'personalCareRadioButton'", RadioButton.class);
    target.paidServiceSCB = Utils.findRequiredViewAsType(source, R.id.paidServiceSCB, "field 'paidServiceSCB'", CheckBox.class);
    target.familyFiendSCB = Utils.findRequiredViewAsType(source, R.id.familyFiendSCB, "field 'familyFiendSCB'", CheckBox.class);
    target.volunteerSCB = Utils.findRequiredViewAsType(source, R.id.volunteerSCB, "field 'volunteerSCB'", CheckBox.class);
    target.programAssistanceSCB = Utils.findRequiredViewAsType(source, R.id.programAssistanceSCB, "field 'programAssistanceSCB'", CheckBox.class);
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
    target.alreadyIsRadioButton = Utils.findRequiredViewAsType(source, R.id.alreadyIsRadioButton, "field 'alreadyIsRadioButton'", RadioButton.class);
    target.fewDaysRadioButton = Utils.findRequiredViewAsType(source, R.id.fewDaysRadioButton, "field 'fewDaysRadioButton'", RadioButton.class);
    target.oneTwoWeeksRadioButton = Utils.findRequiredViewAsType(source, R.id.oneTwoWeeksRadioButton, "field 'oneTwoWeeksRadioButton'", RadioButton.class);
    target.medications_recycler_view = Utils.findRequiredViewAsType(source, R.id.medications_recycler_view, "field 'medications_recycler_view'", RecyclerView.class);
    target.datesLayout = Utils.findRequiredViewAsType(source, R.id.datesLayout, "field 'datesLayout'", LinearLayout.class);
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    target.immediateRadioButton = Utils.findRequiredViewAsType(source, R.id.immediateRadioButton, "field 'immediateRadioButton'", RadioButton.class);
    target.todayRadioButton = Utils.findRequiredViewAsType(source, R.id.todayRadioButton, "field 'todayRadioButton'", RadioButton.class);
    target.atConvenienceRadioButton = Utils.findRequiredViewAsType(source, R.id.atConvenienceRadioButton, "field 'atConvenienceRadioButton'", RadioButton.class);
    // commentET is the last view that is only stored. From here on, each view is either stored and
    // given a listener, or only given a listener.
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    // The description names both the field and the handler method, so a missing-view error reports
    // both uses of the id. The lookup is separate from the cast because the untyped View is also
    // needed for the listener and for the private reference.
    view = Utils.findRequiredView(source, R.id.requestAppointmentLayout, "field 'requestAppointmentLayout' and method 'requestAppointment'");
    // castView throws IllegalStateException if the found view is not a LinearLayout, before any
    // listener is attached to it.
    target.requestAppointmentLayout = Utils.castView(view, R.id.requestAppointmentLayout, "field 'requestAppointmentLayout'", LinearLayout.class);
    // Kept here as well as in the activity because unbind nulls the activity field before it
    // detaches the listener.
    requestAppointmentLayoutView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other click from such
    // listeners is still pending, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the final constructor parameter captured by this anonymous listener, so the
        // view keeps the activity reachable until unbind sets the listener to null. The handler is
        // the method requestAppointment, a separate member from the RelativeLayout field of the
        // same name bound near the top. The clicked view is not passed on.
        target.requestAppointment();
      }
    });
    view = Utils.findRequiredView(source, R.id.medicationRefillLayout, "field 'medicationRefillLayout' and method 'requestMedicationRefill'");
    target.medicationRefillLayout = Utils.castView(view, R.id.medicationRefillLayout, "field 'medicationRefillLayout'", LinearLayout.class);
    medicationRefillLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestMedicationRefill();
      }
    });
    // The handler is named requestServices, not after the layout field. This id-to-method pairing
    // alone decides which activity method a tap reaches, so renaming either side must be matched
    // here.
    view = Utils.findRequiredView(source, R.id.requestServiceLayout, "field 'requestServiceLayout' and method 'requestServices'");
    target.requestServiceLayout = Utils.castView(view, R.id.requestServiceLayout, "field 'requestServiceLayout'", LinearLayout.class);
    requestServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.requestSuppliesLayout, "field 'requestSuppliesLayout' and method 'requestSupplies'");
    target.requestSuppliesLayout = Utils.castView(view, R.id.requestSuppliesLayout, "field 'requestSuppliesLayout'", LinearLayout.class);
    requestSuppliesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestSupplies();
      }
    });
    // transportationLayout routes to the method requestTransportation, which shares its name with
    // the RelativeLayout field bound near the top; the two are distinct members of the activity.
    view = Utils.findRequiredView(source, R.id.transportationLayout, "field 'transportationLayout' and method 'requestTransportation'");
    target.transportationLayout = Utils.castView(view, R.id.transportationLayout, "field 'transportationLayout'", LinearLayout.class);
    transportationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestTransportation();
      }
    });
    // This layout calls requestSystemTechIssue. The requestTechIssue field bound near the top is a
    // different view and gets no listener here.
    view = Utils.findRequiredView(source, R.id.systemTechLayout, "field 'systemTechLayout' and method 'requestSystemTechIssue'");
    target.systemTechLayout = Utils.castView(view, R.id.systemTechLayout, "field 'systemTechLayout'", LinearLayout.class);
    systemTechLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestSystemTechIssue();
      }
    });
    // Bound without a listener even though it sits among the listener bindings. The id
    // horihontalScroll and the field horizontalImages are spelled differently, and the description
    // names the field, so an error message identifies the field being filled.
    target.horizontalImages = Utils.findRequiredViewAsType(source, R.id.horihontalScroll, "field 'horizontalImages'", FlowLayout.class);
    // Only a handler is bound here, so findRequiredView is enough and no cast is done. The
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.goToHomeSelectionID, "method 'goToHomeSelection'");
    goToHomeSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToHomeSelection();
      }
    });
    // The id constant is goToCommectAttachmentRLID, and the lookup must match that spelling
    // exactly, while the handler it triggers is goToCommentAttachment.
    view = Utils.findRequiredView(source, R.id.goToCommectAttachmentRLID, "method 'goToCommentAttachment'");
    goToCommentAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToCommentAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.goTooptionsID, "method 'goToOptions'");
    goToOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToOptions();
      }
    });
    // The debounce also keeps a fast double tap on this view from calling sendRequest twice in a
    // row.
    view = Utils.findRequiredView(source, R.id.sendRequestRLID, "method 'sendRequest'");
    sendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendRequest();
      }
    });
    // The handler name selectVIdeo is used exactly as declared on the activity; it is called with
    // no arguments.
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'selectVIdeo'");
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectVIdeo();
      }
    });
    // The selectFile view routes to selectAttachment, not to a method named after the id.
    view = Utils.findRequiredView(source, R.id.selectFile, "method 'selectAttachment'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage, "method 'selectImage'");
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage();
      }
    });
    // The selectAudio view routes to openAudioRecorde. This is the last of the fourteen
    // click-bound views, and unbind releases them in the same order.
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    selectAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAudioRecorde();
      }
    });
  }

  /**
   * Releases the binding. It clears the activity's view fields, detaches every listener set in the
   * constructor and drops this binder's references, so neither the binder nor the listeners keep
   * the activity and its views linked. Must be called at most once per binder.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after the binder's own
    // reference is nulled two lines down.
    AddRequestCareActivity target = this.target;
    // A second call finds target already null and fails here, instead of calling
    // setOnClickListener on the null view references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest of the work, so even if a later step throws, this binder no longer
    // points at the activity.
    this.target = null;

    // Every activity field assigned in the constructor is set to null here, including the six
    // click-bound layouts and horizontalImages. Activity code that reads these fields after unbind
    // gets null.
    target.specificUserEditText = null;
    target.requestCareViewFlipper = null;
    target.requestAppointment = null;
    target.requestTechIssue = null;
    target.requestTransportation = null;
    target.requestService = null;
    target.requestSupplies = null;
    target.requestMedicationRefill = null;
    target.requestAppointmentImage = null;
    target.requestSystemTechImage = null;
    target.requestTransportationImage = null;
    target.requestServicesImage = null;
    target.requestSuppliesImage = null;
    target.requestMedicationRefillImage = null;
    target.requestAppointmentText = null;
    target.systemTechText = null;
    target.transportationText = null;
    target.requestServiceText = null;
    target.requestSuppliesText = null;
    target.medicationRefillText = null;
    target.atOfficeRadioButton = null;
    target.atHomeRadioButton = null;
    target.videoCallRadioButton = null;
    target.todayDRRadioButton = null;
    target.tomorrowDRRadioButton = null;
    target.thisWeekDRRadioButton = null;
    target.fromCalendarDRRadioButton = null;
    target.earlyAmBTRadioButton = null;
    target.midDayBTRadioButton = null;
    target.anyBTRadioButton = null;
    target.eveningAmBTRadioButton = null;
    target.lateAfternoonBTRadioButton = null;
    target.fromRADate = null;
    target.toRADate = null;
    target.cantHearCB = null;
    target.cantSeeCB = null;
    target.cantSeeButtonsCB = null;
    target.gettingErrorMessageCB = null;
    target.cantSyncCB = null;
    target.issueWithReminderCB = null;
    target.oneTimeRideRadioButton = null;
    target.needAssistanceRadioButton = null;
    target.earlyAmTRadioButton = null;
    target.midDayTRadioButton = null;
    target.anyTRadioButton = null;
    target.eveningAmTRadioButton = null;
    target.lateAfternoonTRadioButton = null;
    target.sppecificTimeTRadioButton = null;
    target.todayTRadioButton = null;
    target.tomorrowTRadioButton = null;
    target.thisWeekTRadioButton = null;
    target.toAppointmentCB = null;
    target.toGroceryCB = null;
    target.toCommunityEventCB = null;
    target.paidServiceCB = null;
    target.familyFiendCB = null;
    target.volunteerCB = null;
    target.sponsoredProgramCB = null;
    target.laundryRadioButton = null;
    target.majorCleanUpRadioButton = null;
    target.routineCleaningRadioButton = null;
    target.applianceIssueRadioButton = null;
    target.outsideAssistanceRadioButton = null;
    target.projectPlanningRadioButton = null;
    target.simpleFixRadioButton = null;
    target.medicalEquipmentRadioButton = null;
    target.medicalQuestionRadioButton = null;
    target.newIssueRadioButton = null;
    target.personalCareRadioButton = null;
    target.paidServiceSCB = null;
    target.familyFiendSCB = null;
    target.volunteerSCB = null;
    target.programAssistanceSCB = null;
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
    target.alreadyIsRadioButton = null;
    target.fewDaysRadioButton = null;
    target.oneTwoWeeksRadioButton = null;
    target.medications_recycler_view = null;
    target.datesLayout = null;
    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.immediateRadioButton = null;
    target.todayRadioButton = null;
    target.atConvenienceRadioButton = null;
    target.commentET = null;
    target.requestAppointmentLayout = null;
    target.medicationRefillLayout = null;
    target.requestServiceLayout = null;
    target.requestSuppliesLayout = null;
    target.transportationLayout = null;
    target.systemTechLayout = null;
    target.horizontalImages = null;

    // Listeners are removed through the binder's own references because the activity fields were
    // nulled above, and eight of these views never had an activity field. Removing each listener
    // breaks the link from the view to the activity captured in the listener.
    requestAppointmentLayoutView.setOnClickListener(null);
    requestAppointmentLayoutView = null;
    medicationRefillLayoutView.setOnClickListener(null);
    medicationRefillLayoutView = null;
    requestServiceLayoutView.setOnClickListener(null);
    requestServiceLayoutView = null;
    requestSuppliesLayoutView.setOnClickListener(null);
    requestSuppliesLayoutView = null;
    transportationLayoutView.setOnClickListener(null);
    transportationLayoutView = null;
    systemTechLayoutView.setOnClickListener(null);
    systemTechLayoutView = null;
    goToHomeSelectionView.setOnClickListener(null);
    goToHomeSelectionView = null;
    goToCommentAttachmentView.setOnClickListener(null);
    goToCommentAttachmentView = null;
    goToOptionsView.setOnClickListener(null);
    goToOptionsView = null;
    sendRequestView.setOnClickListener(null);
    sendRequestView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    // Last of the fourteen. After this, every view field in the binder is null and the binder
    // holds no view and no activity.
    selectAudioView.setOnClickListener(null);
    selectAudioView = null;
  }
}
