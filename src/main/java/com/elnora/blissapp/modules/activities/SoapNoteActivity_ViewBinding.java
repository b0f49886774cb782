/*
 * Connects SoapNoteActivity's view fields and click handlers to its layout, and takes them apart
 * again in unbind. The constructor looks up each view by ID and casts it to the field's type. For
 * eight clickable views it also installs a debounced listener that calls a method on the activity,
 * and it keeps each of those views in a private field. unbind nulls every bound activity field,
 * then uses those kept references to remove the listeners, so a bound instance must be unbound at
 * most once.
 */
package com.elnora.blissapp.modules.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SoapNoteActivity_ViewBinding implements Unbinder {
  private SoapNoteActivity target;

  /**
   * These references exist only so that unbind can detach listeners. The signature-pad and add-ICD
   * views have no activity field, so these are the only handles to them.
   */
  private View subjectiveView;
  private View objectiveView;
  private View assessmentView;
  private View signatureView;
  private View nextView;
  private View prevView;
  private View signaturePadView;
  private View addIcdView;

  public SoapNoteActivity_ViewBinding(SoapNoteActivity target) {
    // The activity form searches from the window's decor view, which has to exist, so it should
    // run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it and call its methods.
   */
  public SoapNoteActivity_ViewBinding(final SoapNoteActivity target, View source) {
    this.target = target;

    View view;
    // The four section tabs are each found once as a View, then cast for the field, stored for
    // unbind, and given a click handler. Each one opens its matching section: subjective,
    // objective, assessment or signature.
    view = Utils.findRequiredView(source, R.id.fromSubjectiveLayout, "field 'fromSubjectiveLayout' and method 'showSubjective'");
    target.fromSubjectiveLayout = Utils.castView(view, R.id.fromSubjectiveLayout, "field 'fromSubjectiveLayout'", LinearLayout.class);
    subjectiveView = view;
    // DebouncingOnClickListener drops a second tap that comes before the first has been handled,
    // so a quick double tap does not run showSubjective twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSubjective();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromObjectiveLayout, "field 'fromObjectiveLayout' and method 'showObjective'");
    target.fromObjectiveLayout = Utils.castView(view, R.id.fromObjectiveLayout, "field 'fromObjectiveLayout'", LinearLayout.class);
    objectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showObjective();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromAssessmentLayout, "field 'fromAssessmentLayout' and method 'showAssessment'");
    target.fromAssessmentLayout = Utils.castView(view, R.id.fromAssessmentLayout, "field 'fromAssessmentLayout'", LinearLayout.class);
    assessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAssessment();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromSignatureLayout, "field 'fromSignatureLayout' and method 'showSignature'");
    target.fromSignatureLayout = Utils.castView(view, R.id.fromSignatureLayout, "field 'fromSignatureLayout'", LinearLayout.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSignature();
      }
    });
    // Plain view fields with no click handling. Each lookup throws if its ID is missing from the
    // layout or has another type.
    target.fromSubjective = Utils.findRequiredViewAsType(source, R.id.fromSubjective, "field 'fromSubjective'", TextView.class);
    target.fromObjective = Utils.findRequiredViewAsType(source, R.id.fromObjective, "field 'fromObjective'", TextView.class);
    target.fromAssessment = Utils.findRequiredViewAsType(source, R.id.fromAssessment, "field 'fromAssessment'", TextView.class);
    target.fromSignature = Utils.findRequiredViewAsType(source, R.id.fromSignature, "field 'fromSignature'", TextView.class);
    target.subjectiveETEdit = Utils.findRequiredViewAsType(source, R.id.subjectiveETEdit, "field 'subjectiveETEdit'", EditText.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    // The ViewFlipper holds the note's section pages.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // The field name and the ID differ: next is bound to setUpActivityBT and calls goNext, and
    // prev is bound to cancelBT and calls goPrevious.
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrevious();
      }
    });
    // Two text views, nextBtnID and nextBtnID2, bound alongside the navigation buttons.
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.observationNote = Utils.findRequiredViewAsType(source, R.id.observationNote, "field 'observationNote'", EditText.class);
    // Each body area (gs, heent, cardio, chest, abdomen, extreimities, neuro) has three radio
    // buttons, NotAssessed, WFL and AbNotes, bound under the names exactly as spelled.
    target.gsNotAssessed = Utils.findRequiredViewAsType(source, R.id.gsNotAssessed, "field 'gsNotAssessed'", RadioButton.class);
    target.gsWFL = Utils.findRequiredViewAsType(source, R.id.gsWFL, "field 'gsWFL'", RadioButton.class);
    target.gsAbNotes = Utils.findRequiredViewAsType(source, R.id.gsAbNotes, "field 'gsAbNotes'", RadioButton.class);
    target.heentNotAssessed = Utils.findRequiredViewAsType(source, R.id.heentNotAssessed, "field 'heentNotAssessed'", RadioButton.class);
    target.heentWFL = Utils.findRequiredViewAsType(source, R.id.heentWFL, "field 'heentWFL'", RadioButton.class);
    target.heentAbNotes = Utils.findRequiredViewAsType(source, R.id.heentAbNotes, "field 'heentAbNotes'", RadioButton.class);
    target.cardioNotAssessed = Utils.findRequiredViewAsType(source, R.id.cardioNotAssessed, "field 'cardioNotAssessed'", RadioButton.class);
    target.cardioWFL = Utils.findRequiredViewAsType(source, R.id.cardioWFL, "field 'cardioWFL'", RadioButton.class);
    target.cardioAbNotes = Utils.findRequiredViewAsType(source, R.id.cardioAbNotes, "field 'cardioAbNotes'", RadioButton.class);
    target.chestNotAssessed = Utils.findRequiredViewAsType(source, R.id.chestNotAssessed, "field 'chestNotAssessed'", RadioButton.class);
    target.chestWFL = Utils.findRequiredViewAsType(source, R.id.chestWFL, "field 'chestWFL'", RadioButton.class);
    target.chestAbNotes = Utils.findRequiredViewAsType(source, R.id.chestAbNotes, "field 'chestAbNotes'", RadioButton.class);
    target.abdomenNotAssessed = Utils.findRequiredViewAsType(source, R.id.abdomenNotAssessed, "field 'abdomenNotAssessed'", RadioButton.class);
    target.abdomenWFL = Utils.findRequiredViewAsType(source, R.id.abdomenWFL, "field 'abdomenWFL'", RadioButton.class);
    target.abdomenAbNotes = Utils.findRequiredViewAsType(source, R.id.abdomenAbNotes, "field 'abdomenAbNotes'", RadioButton.class);
    target.extreimitiesNotAssessed = Utils.findRequiredViewAsType(source, R.id.extreimitiesNotAssessed, "field 'extreimitiesNotAssessed'", RadioButton.class);
    target.extreimitiesWFL = Utils.findRequiredViewAsType(source, R.id.extreimitiesWFL, "field 'extreimitiesWFL'", RadioButton.class);
    target.extreimitiesAbNotes = Utils.findRequiredViewAsType(source, R.id.extreimitiesAbNotes, "field 'extreimitiesAbNotes'", RadioButton.class);
    target.neuroNotAssessed = Utils.findRequiredViewAsType(source, R.id.neuroNotAssessed, "field 'neuroNotAssessed'", RadioButton.class);
    target.neuroWFL = Utils.findRequiredViewAsType(source, R.id.neuroWFL, "field 'neuroWFL'", RadioButton.class);
    target.neuroAbNotes = Utils.findRequiredViewAsType(source, R.id.neuroAbNotes, "field 'neuroAbNotes'", RadioButton.class);
    // One free-text field per body area, in the same order as the radio groups above.
    target.gsNotes = Utils.findRequiredViewAsType(source, R.id.gsNotes, "field 'gsNotes'", EditText.class);
    target.heentEditText = Utils.findRequiredViewAsType(source, R.id.heentEditText, "field 'heentEditText'", EditText.class);
    target.cardiovascularEditText = Utils.findRequiredViewAsType(source, R.id.cardiovascularEditText, "field 'cardiovascularEditText'", EditText.class);
    target.chestLungEditText = Utils.findRequiredViewAsType(source, R.id.chestLungEditText, "field 'chestLungEditText'", EditText.class);
    target.abdomenEditText = Utils.findRequiredViewAsType(source, R.id.abdomenEditText, "field 'abdomenEditText'", EditText.class);
    target.extrimistEditText = Utils.findRequiredViewAsType(source, R.id.extrimistEditText, "field 'extrimistEditText'", EditText.class);
    target.neruoEditText = Utils.findRequiredViewAsType(source, R.id.neruoEditText, "field 'neruoEditText'", EditText.class);
    // Parent containers of the four section tabs, bound separately from the clickable inner
    // layouts.
    target.fromObjectiveLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromObjectiveLayoutParent, "field 'fromObjectiveLayoutParent'", LinearLayout.class);
    target.fromAssessmentLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromAssessmentLayoutParent, "field 'fromAssessmentLayoutParent'", LinearLayout.class);
    target.fromSignatureLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromSignatureLayoutParent, "field 'fromSignatureLayoutParent'", LinearLayout.class);
    target.fromSubjectiveLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromSubjectiveLayoutParent, "field 'fromSubjectiveLayoutParent'", LinearLayout.class);
    // Bound for its click only: taps on the signature pad call onSignatureClicked, and no activity
    // field receives the view.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    signaturePadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClicked();
      }
    });
    // Same pattern as above: the add button calls addNewICD, and only the kept reference gives
    // unbind a way to detach it.
    view = Utils.findRequiredView(source, R.id.add_icd_new_button, "method 'addNewICD'");
    addIcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewICD();
      }
    });
  }

  @Override
  public void unbind() {
    SoapNoteActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws at this check rather
    // than failing later on the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned on the activity, so the activity keeps no
    // references to these views after unbinding.
    target.fromSubjectiveLayout = null;
    target.fromObjectiveLayout = null;
    target.fromAssessmentLayout = null;
    target.fromSignatureLayout = null;
    target.fromSubjective = null;
    target.fromObjective = null;
    target.fromAssessment = null;
    target.fromSignature = null;
    target.subjectiveETEdit = null;
    target.img_signature = null;
    target.viewFlipper = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;
    target.recyclerView = null;
    target.observationNote = null;
    target.gsNotAssessed = null;
    target.gsWFL = null;
    target.gsAbNotes = null;
    target.heentNotAssessed = null;
    target.heentWFL = null;
    target.heentAbNotes = null;
    target.cardioNotAssessed = null;
    target.cardioWFL = null;
    target.cardioAbNotes = null;
    target.chestNotAssessed = null;
    target.chestWFL = null;
    target.chestAbNotes = null;
    target.abdomenNotAssessed = null;
    target.abdomenWFL = null;
    target.abdomenAbNotes = null;
    target.extreimitiesNotAssessed = null;
    target.extreimitiesWFL = null;
    target.extreimitiesAbNotes = null;
    target.neuroNotAssessed = null;
    target.neuroWFL = null;
    target.neuroAbNotes = null;
    target.gsNotes = null;
    target.heentEditText = null;
    target.cardiovascularEditText = null;
    target.chestLungEditText = null;
    target.abdomenEditText = null;
    target.extrimistEditText = null;
    target.neruoEditText = null;
    target.fromObjectiveLayoutParent = null;
    target.fromAssessmentLayoutParent = null;
    target.fromSignatureLayoutParent = null;
    target.fromSubjectiveLayoutParent = null;

    // Removes each stored listener before dropping the reference, so the views no longer call into
    // the activity. Each of the eight views is set in the constructor, so none of these calls sees
    // null on the first unbind.
    subjectiveView.setOnClickListener(null);
    subjectiveView = null;
    objectiveView.setOnClickListener(null);
    objectiveView = null;
    assessmentView.setOnClickListener(null);
    assessmentView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    signaturePadView.setOnClickListener(null);
    signaturePadView = null;
    addIcdView.setOnClickListener(null);
    addIcdView = null;
  }
}
