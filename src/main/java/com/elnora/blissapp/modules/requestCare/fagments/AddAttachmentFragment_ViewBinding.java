/*
 * Connects an AddAttachmentFragment to its inflated layout. The constructor stores four count
 * labels and a flow layout in the fragment's fields, then wires four buttons to fragment methods
 * through debouncing click listeners. unbind reverses this by clearing those fields and listeners,
 * and may run only once per binding.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.nex3z.flowlayout.FlowLayout;

public class AddAttachmentFragment_ViewBinding implements Unbinder {
  private AddAttachmentFragment target;

  private View selectVideoView;

  private View selectFileView;

  private View selectImageView;

  private View selectAudioView;

  public AddAttachmentFragment_ViewBinding(final AddAttachmentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    // The field and resource id differ in spelling; the lookup uses the id horihontalScroll as it
    // stands.
    target.horizontalImages = Utils.findRequiredViewAsType(source, R.id.horihontalScroll, "field 'horizontalImages'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.selectVideo, "method 'selectVIdeo'");
    // Kept in a field so unbind can later detach this listener.
    selectVideoView = view;
    // The debouncing listener ignores clicks until a reset posted to the main thread runs, so a
    // quick double tap calls selectVIdeo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectVIdeo();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    selectAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openAudioRecorde();
      }
    });
  }

  @Override
  public void unbind() {
    AddAttachmentFragment target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;
    target.horizontalImages = null;

    // Detaching listeners stops later taps from reaching the released fragment, and nulling the
    // fields leaves this binding holding no views.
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
