/*
 * Connects HowDoYouFeelFragment to its inflated layout by finding each required view by id,
 * checking its type and storing it in the fragment's fields. Seven views also get click listeners
 * that call fragment methods such as sendData and selectImage. The constructor does all lookups at
 * once, so a missing id or wrong view type fails at bind time, not at first use. Each clickable
 * view is also kept in a private field so that unbind can later detach its listener. unbind clears
 * the fragment's view fields and listeners and may run only once per binding.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

public class HowDoYouFeelFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that was already
   * cleared.
   */
  private HowDoYouFeelFragment target;

  /**
   * Each of the seven view fields holds one view that got a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view7f0a00cd;

  private View view7f0a00a0;

  private View view7f0a032c;

  private View view7f0a0874;

  private View view7f0a0876;

  private View view7f0a0871;

  private View view7f0a087a;

  /**
   * source is the root of the fragment's layout; every lookup below searches under it, and the
   * target fields are filled in before any listener can fire.
   */
  public HowDoYouFeelFragment_ViewBinding(final HowDoYouFeelFragment target, View source) {
    this.target = target;

    View view;
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", LinearLayout.class);
    // The description string goes into the exception raised when the id is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.addTextLayout, "field 'addTextLayout' and method 'showTextComments'");
    // castView checks that the found view really is a LinearLayout before it is assigned, failing
    // with the field name otherwise.
    target.addTextLayout = Utils.castView(view, R.id.addTextLayout, "field 'addTextLayout'", LinearLayout.class);
    view7f0a00cd = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a fast
    // double tap does not run showTextComments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTextComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.addAttachmentsLayout, "field 'addAttachmentsLayout' and method 'showAddAttachment'");
    target.addAttachmentsLayout = Utils.castView(view, R.id.addAttachmentsLayout, "field 'addAttachmentsLayout'", LinearLayout.class);
    view7f0a00a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddAttachment();
      }
    });
    target.textCommentsUnderline = Utils.findRequiredViewAsType(source, R.id.textCommentsUnderline, "field 'textCommentsUnderline'", RelativeLayout.class);
    target.addAttachmentsUnderline = Utils.findRequiredViewAsType(source, R.id.addAttachmentsUnderline, "field 'addAttachmentsUnderline'", RelativeLayout.class);
    target.textComments = Utils.findRequiredViewAsType(source, R.id.textComments, "field 'textComments'", TextView.class);
    target.addAttachmentText = Utils.findRequiredViewAsType(source, R.id.addAttachmentText, "field 'addAttachmentText'", TextView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.commentET, "field 'commentET'", EditText.class);
    target.greatImage = Utils.findRequiredViewAsType(source, R.id.greatImage, "field 'greatImage'", ImageView.class);
    target.soSoImage = Utils.findRequiredViewAsType(source, R.id.soSoImage, "field 'soSoImage'", ImageView.class);
    target.sadImage = Utils.findRequiredViewAsType(source, R.id.sadImage, "field 'sadImage'", ImageView.class);
    target.reallyAwfulImage = Utils.findRequiredViewAsType(source, R.id.reallyAwfulImage, "field 'reallyAwfulImage'", ImageView.class);
    target.headerTabs = Utils.findRequiredViewAsType(source, R.id.headerTabs, "field 'headerTabs'", CardView.class);
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // doneBT is a RelativeLayout, not a Button; any clickable view works here because only
    // setOnClickListener is used.
    view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'sendData'");
    target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
    view7f0a032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
      }
    });
    // The layout id is horihontalScroll while the field is horizontalImages; renaming either side
    // means changing this pairing too.
    target.horizontalImages = Utils.findRequiredViewAsType(source, R.id.horihontalScroll, "field 'horizontalImages'", FlowLayout.class);
    // This view is bound only for its click; the fragment has no field for it, so it is reachable
    // afterwards only through view7f0a087a.
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'selectVIdeo'");
    view7f0a087a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVIdeo();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectFile, "method 'selectAttachment'");
    view7f0a0874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage, "method 'selectImage'");
    view7f0a0876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    // Clicks on the selectAudio view run openAudioRecorde on the fragment.
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    view7f0a0871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudioRecorde();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method work on the
    // fragment while a second unbind call hits the exception.
    HowDoYouFeelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its views, so it does not keep a
    // discarded view hierarchy alive after unbinding.
    target.viewFlipper = null;
    target.addTextLayout = null;
    target.addAttachmentsLayout = null;
    target.textCommentsUnderline = null;
    target.addAttachmentsUnderline = null;
    target.textComments = null;
    target.addAttachmentText = null;
    target.commentET = null;
    target.greatImage = null;
    target.soSoImage = null;
    target.sadImage = null;
    target.reallyAwfulImage = null;
    target.headerTabs = null;
    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.description = null;
    target.doneBT = null;
    target.horizontalImages = null;

    // Each listener is removed before its view field is cleared; the constructor set all seven
    // fields, so none is null on the first unbind.
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00a0.setOnClickListener(null);
    view7f0a00a0 = null;
    view7f0a032c.setOnClickListener(null);
    view7f0a032c = null;
    view7f0a087a.setOnClickListener(null);
    view7f0a087a = null;
    view7f0a0874.setOnClickListener(null);
    view7f0a0874 = null;
    view7f0a0876.setOnClickListener(null);
    view7f0a0876 = null;
    view7f0a0871.setOnClickListener(null);
    view7f0a0871 = null;
  }
}
