/*
 * Connects SOAPFragment to its layout. The constructor finds each required view by id in source
 * and stores it in the fragment's field. For eight views it also installs a click listener that
 * calls one fragment method. The four section headers call showSubjective, showObjective,
 * showAssessment and showSignature, and the two bottom buttons call goNext and goPrevious. The
 * signature pad calls onSignatureClicked and the add button calls addNewICD. Each clickable view
 * is also kept in a private field so that unbind, after nulling the fragment's fields, can detach
 * its listener; the constructor must run first and unbind only once.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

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

public class SOAPFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null until unbind, which uses its null state to reject a
   * repeated call.
   */
  private SOAPFragment target;

  /**
   * This and the seven View fields below each hold one view whose listener the constructor set, so
   * unbind can remove it; every listener captures the fragment.
   */
  private View subjectiveLayoutView;

  private View objectiveLayoutView;

  private View assessmentLayoutView;

  private View signatureLayoutView;

  private View nextView;

  private View prevView;

  private View signaturePadView;

  private View addIcdButtonView;

  /**
   * target is final because the listeners refer to it. If any id is missing or has the wrong type,
   * the lookup throws at that point. Fields assigned and listeners attached before it stay in
   * place, and no binding is returned to unbind them.
   */
  public SOAPFragment_ViewBinding(final SOAPFragment target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, findRequiredView fetches the plain View
    // once. castView then checks that it is a LinearLayout and assigns it, and the same View
    // object gets the listener. The quoted string names both uses, so the missing-view error
    // covers either one.
    view = Utils.findRequiredView(source, R.id.fromSubjectiveLayout, "field 'fromSubjectiveLayout' and method 'showSubjective'");
    target.fromSubjectiveLayout = Utils.castView(view, R.id.fromSubjectiveLayout, "field 'fromSubjectiveLayout'", LinearLayout.class);
    subjectiveLayoutView = view;
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and resets it
    // on the next main-thread pass. Two taps in quick succession, even on different section
    // headers, run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSubjective();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromObjectiveLayout, "field 'fromObjectiveLayout' and method 'showObjective'");
    target.fromObjectiveLayout = Utils.castView(view, R.id.fromObjectiveLayout, "field 'fromObjectiveLayout'", LinearLayout.class);
    objectiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showObjective();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromAssessmentLayout, "field 'fromAssessmentLayout' and method 'showAssessment'");
    target.fromAssessmentLayout = Utils.castView(view, R.id.fromAssessmentLayout, "field 'fromAssessmentLayout'", LinearLayout.class);
    assessmentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAssessment();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromSignatureLayout, "field 'fromSignatureLayout' and method 'showSignature'");
    target.fromSignatureLayout = Utils.castView(view, R.id.fromSignatureLayout, "field 'fromSignatureLayout'", LinearLayout.class);
    signatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showSignature();
      }
    });
    // The four section title TextViews are bound apart from their clickable LinearLayout
    // containers above and get no listener of their own.
    target.fromSubjective = Utils.findRequiredViewAsType(source, R.id.fromSubjective, "field 'fromSubjective'", TextView.class);
    target.fromObjective = Utils.findRequiredViewAsType(source, R.id.fromObjective, "field 'fromObjective'", TextView.class);
    target.fromAssessment = Utils.findRequiredViewAsType(source, R.id.fromAssessment, "field 'fromAssessment'", TextView.class);
    target.fromSignature = Utils.findRequiredViewAsType(source, R.id.fromSignature, "field 'fromSignature'", TextView.class);
    target.subjectiveETEdit = Utils.findRequiredViewAsType(source, R.id.subjectiveETEdit, "field 'subjectiveETEdit'", EditText.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // The field names next and prev differ from their ids setUpActivityBT and cancelBT. The error
    // strings use the field names, so a missing setUpActivityBT is reported as field 'next'.
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    // Cast to RelativeLayout; the layout must declare setUpActivityBT with that type or castView
    // throws.
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goPrevious();
      }
    });
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.observationNote = Utils.findRequiredViewAsType(source, R.id.observationNote, "field 'observationNote'", EditText.class);
    // Three RadioButtons per examined area, NotAssessed, WFL and AbNotes, are only stored. No
    // listener is set on any of them here, so this class does not react to their checks.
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
    // Seven EditTexts follow, one per area, in the same order as the radio-button groups above.
    target.gsNotes = Utils.findRequiredViewAsType(source, R.id.gsNotes, "field 'gsNotes'", EditText.class);
    target.heentEditText = Utils.findRequiredViewAsType(source, R.id.heentEditText, "field 'heentEditText'", EditText.class);
    target.cardiovascularEditText = Utils.findRequiredViewAsType(source, R.id.cardiovascularEditText, "field 'cardiovascularEditText'", EditText.class);
    target.chestLungEditText = Utils.findRequiredViewAsType(source, R.id.chestLungEditText, "field 'chestLungEditText'", EditText.class);
    target.abdomenEditText = Utils.findRequiredViewAsType(source, R.id.abdomenEditText, "field 'abdomenEditText'", EditText.class);
    target.extrimistEditText = Utils.findRequiredViewAsType(source, R.id.extrimistEditText, "field 'extrimistEditText'", EditText.class);
    target.neruoEditText = Utils.findRequiredViewAsType(source, R.id.neruoEditText, "field 'neruoEditText'", EditText.class);
    // The parent containers of the four section headers are bound as plain fields without
    // listeners; only the inner fromXLayout views receive clicks.
    target.fromObjectiveLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromObjectiveLayoutParent, "field 'fromObjectiveLayoutParent'", LinearLayout.class);
    target.fromAssessmentLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromAssessmentLayoutParent, "field 'fromAssessmentLayoutParent'", LinearLayout.class);
    target.fromSignatureLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromSignatureLayoutParent, "field 'fromSignatureLayoutParent'", LinearLayout.class);
    target.fromSubjectiveLayoutParent = Utils.findRequiredViewAsType(source, R.id.fromSubjectiveLayoutParent, "field 'fromSubjectiveLayoutParent'", LinearLayout.class);
    target.skipLayout = Utils.findRequiredViewAsType(source, R.id.skipLayout, "field 'skipLayout'", LinearLayout.class);
    // rel_signaturePad and add_icd_new_button have no fragment field; they are looked up only to
    // attach handlers, and the quoted strings name those methods for the missing-view error.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    signaturePadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignatureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_icd_new_button, "method 'addNewICD'");
    addIcdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNewICD();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first; a repeated unbind sees null and throws, so
    // each binding can be unbound only once.
    SOAPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field leaves the fragment with no references into the released view
    // hierarchy; reads after this return null.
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
    target.skipLayout = null;

    // Each stored clickable view drops its listener and then its own reference. All eight are
    // non-null here because the constructor assigns each before it can return.
    subjectiveLayoutView.setOnClickListener(null);
    subjectiveLayoutView = null;
    objectiveLayoutView.setOnClickListener(null);
    objectiveLayoutView = null;
    assessmentLayoutView.setOnClickListener(null);
    assessmentLayoutView = null;
    signatureLayoutView.setOnClickListener(null);
    signatureLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    prevView.setOnClickListener(null);
    prevView = null;
    signaturePadView.setOnClickListener(null);
    signaturePadView = null;
    addIcdButtonView.setOnClickListener(null);
    addIcdButtonView = null;
  }
}
