/*
 * Wires an AddAttachmentsFragment to its layout with ButterKnife. The constructor looks up four
 * count text views and a flow layout and assigns them to the fragment's fields. It then finds four
 * selector views and attaches debounced click listeners that call the fragment's video, file,
 * image and audio-recorder methods. The selector views are kept in fields so that unbind can
 * detach their listeners; unbind runs once, after which the fragment's bound fields are null.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

public class AddAttachmentsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private AddAttachmentsFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view7f0a087a;

  private View view7f0a0874;

  private View view7f0a0876;

  private View view7f0a0871;

  /**
   * The required lookups fail if source lacks the id, and the quoted text names the field or
   * method in that error.
   */
  public AddAttachmentsFragment_ViewBinding(final AddAttachmentsFragment target, View source) {
    this.target = target;

    View view;
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    // The layout id horihontalScroll is bound to the field horizontalImages.
    target.horizontalImages = Utils.findRequiredViewAsType(source, R.id.horihontalScroll, "field 'horizontalImages'", FlowLayout.class);
    // The local view is reused for each selector, so each one is copied into its own field right
    // away for unbind to reach.
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'selectVIdeo'");
    view7f0a087a = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap calls selectVIdeo once.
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
    // Copies target into a local before nulling the field so that the fields can still be cleared;
    // a second call finds null and throws.
    AddAttachmentsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.horizontalImages = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment after unbinding.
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
