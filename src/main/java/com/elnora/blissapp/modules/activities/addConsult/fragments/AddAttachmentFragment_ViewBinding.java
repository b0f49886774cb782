/*
 * Connects an AddAttachmentFragment to its inflated layout. The constructor looks up four count
 * labels and a FlowLayout by id and assigns them to the fragment's fields. It then attaches click
 * listeners to four views, which forward to the fragment's video, file, image and audio-recorder
 * handlers. unbind reverses all of this and may run only once per binding.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

public class AddAttachmentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private AddAttachmentFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners after the
   * fragment's fields are gone.
   */
  private View selectVideoView;

  private View selectFileView;

  private View selectImageView;

  private View selectAudioView;

  public AddAttachmentFragment_ViewBinding(final AddAttachmentFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails straight away if the id is missing or the view is of another type,
    // so the fragment never holds a silently null field.
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    // The layout id horihontalScroll is bound to the field horizontalImages.
    target.horizontalImages = Utils.findRequiredViewAsType(source, R.id.horihontalScroll, "field 'horizontalImages'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'selectVIdeo'");
    selectVideoView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVIdeo();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectFile, "method 'selectAttachment'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage, "method 'selectImage'");
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    // The audio button calls openAudioRecorde rather than a select method.
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    selectAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudioRecorde();
      }
    });
  }

  @Override
  public void unbind() {
    AddAttachmentFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state reads as unbound from this point on.
    this.target = null;

    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.horizontalImages = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    selectAudioView.setOnClickListener(null);
    selectAudioView = null;
  }
}
