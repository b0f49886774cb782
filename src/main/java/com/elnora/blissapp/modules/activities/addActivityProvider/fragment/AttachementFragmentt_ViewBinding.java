/*
 * Connects AttachementFragmentt's fields and four click targets to an inflated layout for
 * ButterKnife. Five fields receive views, and four views get listeners that call selectVIdeo,
 * selectAttachment, selectImage and openAudioRecorde on the fragment. The click views are kept in
 * fields so that unbind can remove their listeners, leaving no listener pointing at a fragment
 * whose fields are cleared.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

public class AttachementFragmentt_ViewBinding implements Unbinder {
  private AttachementFragmentt target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View selectImageView;

  private View selectVideoView;

  private View selectFileView;

  private View selectAudioView;

  public AttachementFragmentt_ViewBinding(final AttachementFragmentt target, View source) {
    this.target = target;

    View view;
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    // The field and the id have different names; the lookup uses R.id.horihontalScroll.
    target.horizontalImages = Utils.findRequiredViewAsType(source, R.id.horihontalScroll, "field 'horizontalImages'", FlowLayout.class);
    // The quoted method name appears only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'selectVIdeo'");
    selectVideoView = view;
    // DebouncingOnClickListener ignores a click that comes right after another bound click, so a
    // quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectVIdeo();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectFile, "method 'selectAttachment'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAttachment();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectImage, "method 'selectImage'");
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    selectAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAudioRecorde();
      }
    });
  }

  @Override
  public void unbind() {
    AttachementFragmentt target = this.target;
    // Guards against a second unbind, since this.target becomes null right after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.horizontalImages = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the unbound fragment.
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
