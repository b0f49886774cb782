/*
 * Connects an AddCarefeedFragment to its inflated layout. The constructor looks up each required
 * view in source by id, checks it against the field's type and stores it on the fragment. It also
 * attaches click listeners that call the fragment's handler methods. Views that carry a handler
 * are kept in this object's own fields as well, so unbind can detach their listeners later. The
 * constructor must run after the layout exists and before the fragment uses those fields. unbind,
 * called a single time when the view goes away, nulls every assigned field and listener so the
 * fragment stops holding the view tree.
 */
package com.elnora.blissapp.modules.carefeed.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

public class AddCarefeedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released.
   */
  private AddCarefeedFragment target;

  /**
   * Each ...ClickView field keeps a view whose listener was set in the constructor so that unbind
   * can remove it. Several of these, such as goToAttachmentsClickView, are never stored on the
   * fragment at all.
   */
  private View showOptionsClickView;

  private View relativeRLIDClickView;

  private View nextRLIDClickView;

  private View attechementIDClickView;

  private View quickPostRLIDClickView;

  private View goToAttachmentsClickView;

  private View previous1RLID2ClickView;

  private View closeDialogClickView;

  private View doneBTClickView;

  private View selectVideoClickView;

  private View selectImageClickView;

  private View selectAudioClickView;

  /**
   * Every lookup is required: a missing id throws an IllegalStateException whose message uses the
   * quoted description of the field or method.
   */
  public AddCarefeedFragment_ViewBinding(final AddCarefeedFragment target, View source) {
    this.target = target;

    View view;
    target.postCommentViewFlipper = Utils.findRequiredViewAsType(source, R.id.postCommentViewFlipper, "field 'postCommentViewFlipper'", ViewFlipper.class);
    target.allViewsLayout = Utils.findRequiredViewAsType(source, R.id.allViewsLayout, "field 'allViewsLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.regardingLay = Utils.findRequiredViewAsType(source, R.id.regardingLay, "field 'regardingLay'", LinearLayout.class);
    target.regardingEditText = Utils.findRequiredViewAsType(source, R.id.regardingEditText, "field 'regardingEditText'", AutoCompleteTextView.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.optionsLayout, "field 'optionsLayout'", LinearLayout.class);
    target.comEdLayout = Utils.findRequiredViewAsType(source, R.id.comEdLayout, "field 'comEdLayout'", LinearLayout.class);
    // For a view that is both a field and a click target, findRequiredView fetches the plain view,
    // castView checks it against the field type, and that same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.showOptions, "field 'showOptions' and method 'switchOptions'");
    target.showOptions = Utils.castView(view, R.id.showOptions, "field 'showOptions'", LinearLayout.class);
    showOptionsClickView = view;
    // Debouncing listeners ignore a click that follows too closely on one just handled, so a fast
    // double tap runs switchOptions only once. The same applies to every handler bound below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOptions();
      }
    });
    // The ids radBtn1 to radBtn4 map in order to the care-community, care-recipient,
    // specific-member and exclude-recipient controls. The last of these is a CheckBox rather than
    // a RadioButton.
    target.rbCareCommunity = Utils.findRequiredViewAsType(source, R.id.radBtn1, "field 'rbCareCommunity'", RadioButton.class);
    target.rbCareRecipient = Utils.findRequiredViewAsType(source, R.id.radBtn2, "field 'rbCareRecipient'", RadioButton.class);
    target.rbSpecificMember = Utils.findRequiredViewAsType(source, R.id.radBtn3, "field 'rbSpecificMember'", RadioButton.class);
    target.excludeCareRecipient = Utils.findRequiredViewAsType(source, R.id.radBtn4, "field 'excludeCareRecipient'", CheckBox.class);
    // Despite its name, specificUserEditText is checked as a Spinner, so the fragment field must
    // be a Spinner or one of its supertypes.
    target.specificUserEditText = Utils.findRequiredViewAsType(source, R.id.specificUserEditText, "field 'specificUserEditText'", Spinner.class);
    target.no_Item_text = Utils.findRequiredViewAsType(source, R.id.no_Item_text, "field 'no_Item_text'", TextView.class);
    // The layout id commentET fills the field commentAddET; here the field name and the id differ.
    target.commentAddET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentAddET'", EditText.class);
    target.urgent = Utils.findRequiredViewAsType(source, R.id.urgent, "field 'urgent'", ImageView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", ImageView.class);
    target.clinicalNote = Utils.findRequiredViewAsType(source, R.id.clinicalNote, "field 'clinicalNote'", ImageView.class);
    target.sendAlertLayout = Utils.findRequiredViewAsType(source, R.id.sendAlertLayout, "field 'sendAlertLayout'", LinearLayout.class);
    target.cbTextAlert = Utils.findRequiredViewAsType(source, R.id.cbTextAlert, "field 'cbTextAlert'", CheckBox.class);
    target.cbEmailAlert = Utils.findRequiredViewAsType(source, R.id.cbEmailAlert, "field 'cbEmailAlert'", CheckBox.class);
    // Views bound with findRequiredView and no type check are stored as plain View objects, such
    // as these underline views.
    target.specificSpinnerUnderline = Utils.findRequiredView(source, R.id.specificSpinnerUnderline, "field 'specificSpinnerUnderline'");
    target.editReasonETEdit = Utils.findRequiredViewAsType(source, R.id.editReasonETEdit, "field 'editReasonETEdit'", EditText.class);
    target.commentETEdit = Utils.findRequiredViewAsType(source, R.id.commentETEdit, "field 'commentETEdit'", EditText.class);
    target.messageUnderline = Utils.findRequiredView(source, R.id.messageUnderline, "field 'messageUnderline'");
    target.optionsText = Utils.findRequiredViewAsType(source, R.id.optionsText, "field 'optionsText'", TextView.class);
    target.regardingUnderLine = Utils.findRequiredView(source, R.id.regardingUnderLine, "field 'regardingUnderLine'");
    // RelativeRLID, nextRLID, attechementID and quickPostRLID are each both a fragment field and a
    // click target. Their listeners call editComment, postFeed, openDocumentSelector and quickPost
    // respectively.
    view = Utils.findRequiredView(source, R.id.RelativeRLID, "field 'RelativeRLID' and method 'editComment'");
    target.RelativeRLID = Utils.castView(view, R.id.RelativeRLID, "field 'RelativeRLID'", RelativeLayout.class);
    relativeRLIDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextRLID, "field 'nextRLID' and method 'postFeed'");
    target.nextRLID = Utils.castView(view, R.id.nextRLID, "field 'nextRLID'", RelativeLayout.class);
    nextRLIDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.attechementID, "field 'attechementID' and method 'openDocumentSelector'");
    target.attechementID = Utils.castView(view, R.id.attechementID, "field 'attechementID'", RelativeLayout.class);
    attechementIDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDocumentSelector();
      }
    });
    // The cast is checked against the flow layout library's own FlowLayout class, so the layout
    // must use that class for this id.
    target.mediaFlowLayout = Utils.findRequiredViewAsType(source, R.id.mediaFlowLayout, "field 'mediaFlowLayout'", FlowLayout.class);
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quickPostRLID, "field 'quickPostRLID' and method 'quickPost'");
    target.quickPostRLID = Utils.castView(view, R.id.quickPostRLID, "field 'quickPostRLID'", RelativeLayout.class);
    quickPostRLIDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickPost();
      }
    });
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", Spinner.class);
    target.lin_type = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
    target.radioButtonsLayout = Utils.findRequiredViewAsType(source, R.id.radioButtonsLayout, "field 'radioButtonsLayout'", LinearLayout.class);
    target.linClinical = Utils.findRequiredViewAsType(source, R.id.linClinical, "field 'linClinical'", LinearLayout.class);
    // From here on, click targets are looked up only to attach listeners and are not assigned to
    // any fragment field. The fragment can therefore react to these views but cannot reach them
    // through its own fields.
    view = Utils.findRequiredView(source, R.id.goToAttachmentsRLID, "method 'goToUploadAttachment'");
    goToAttachmentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUploadAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous1RLID2, "method 'goToUploadAttachmentPrev'");
    previous1RLID2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUploadAttachmentPrev();
      }
    });
    // closeDialog and doneBT both close the options panel by name but call different methods,
    // hideOptions and hideOptions2.
    view = Utils.findRequiredView(source, R.id.closeDialog, "method 'hideOptions'");
    closeDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.doneBT, "method 'hideOptions2'");
    doneBTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideOptions2();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'openVideoSelector'");
    selectVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVideoSelector();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage, "method 'openImageSelector'");
    selectImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageSelector();
      }
    });
    // The handler openAudioRecorde must exist on the fragment with exactly this spelling, since
    // the listener calls it directly.
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    selectAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudioRecorde();
      }
    });
  }

  /**
   * Can run only once. The target reference is read and then cleared first, so a second call finds
   * null and throws.
   */
  @Override
  public void unbind() {
    AddCarefeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the inflated views be collected even while the fragment
    // object itself lives on.
    target.postCommentViewFlipper = null;
    target.allViewsLayout = null;
    target.bottomLayout = null;
    target.regardingLay = null;
    target.regardingEditText = null;
    target.optionsLayout = null;
    target.comEdLayout = null;
    target.showOptions = null;
    target.rbCareCommunity = null;
    target.rbCareRecipient = null;
    target.rbSpecificMember = null;
    target.excludeCareRecipient = null;
    target.specificUserEditText = null;
    target.no_Item_text = null;
    target.commentAddET = null;
    target.urgent = null;
    target.follow = null;
    target.clinicalNote = null;
    target.sendAlertLayout = null;
    target.cbTextAlert = null;
    target.cbEmailAlert = null;
    target.specificSpinnerUnderline = null;
    target.editReasonETEdit = null;
    target.commentETEdit = null;
    target.messageUnderline = null;
    target.optionsText = null;
    target.regardingUnderLine = null;
    target.RelativeRLID = null;
    target.nextRLID = null;
    target.attechementID = null;
    target.mediaFlowLayout = null;
    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.quickPostRLID = null;
    target.typeSpinner = null;
    target.lin_type = null;
    target.radioButtonsLayout = null;
    target.linClinical = null;

    // Listeners are removed before the stored views are dropped. Each listener holds the fragment
    // through the captured target, so a view that still held one would keep the fragment
    // reachable.
    showOptionsClickView.setOnClickListener(null);
    showOptionsClickView = null;
    relativeRLIDClickView.setOnClickListener(null);
    relativeRLIDClickView = null;
    nextRLIDClickView.setOnClickListener(null);
    nextRLIDClickView = null;
    attechementIDClickView.setOnClickListener(null);
    attechementIDClickView = null;
    quickPostRLIDClickView.setOnClickListener(null);
    quickPostRLIDClickView = null;
    goToAttachmentsClickView.setOnClickListener(null);
    goToAttachmentsClickView = null;
    previous1RLID2ClickView.setOnClickListener(null);
    previous1RLID2ClickView = null;
    closeDialogClickView.setOnClickListener(null);
    closeDialogClickView = null;
    doneBTClickView.setOnClickListener(null);
    doneBTClickView = null;
    selectVideoClickView.setOnClickListener(null);
    selectVideoClickView = null;
    selectImageClickView.setOnClickListener(null);
    selectImageClickView = null;
    selectAudioClickView.setOnClickListener(null);
    selectAudioClickView = null;
  }
}
