/*
 * Connects an AttachmentFragment to its inflated layout. The constructor looks up seventeen views
 * in source and stores them in the fragment's fields, then attaches click handlers to four more
 * views that call showImages, showVideos, showDocument and showAudio on the fragment. unbind
 * undoes both steps by nulling the fragment's view fields and removing the four listeners. It must
 * run once, after construction, because a second call throws. Every lookup uses the required form,
 * so a missing id or a view of the wrong class fails at construction instead of leaving a null
 * field.
 */
package com.elnora.blissapp.globalViews.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AttachmentFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; unbind sets it to null, and that null is what
   * marks the bindings as cleared.
   */
  private AttachmentFragment target;

  /**
   * Holds the view that gets a click listener in the constructor, so unbind can detach it later;
   * the three fields below do the same for their views.
   */
  private View view2131361956;

  private View view2131362199;

  private View view2131361868;

  private View view2131361866;

  public AttachmentFragment_ViewBinding(final AttachmentFragment target, View source) {
    this.target = target;

    // Reused for each of the four click views in turn, and copied to its own field before the next
    // lookup overwrites it.
    View view;
    target.imageTypes1TVID = Utils.findRequiredViewAsType(source, R.id.imageTypes1TVID, "field 'imageTypes1TVID'", TextView.class);
    target.videoTypes2TVID = Utils.findRequiredViewAsType(source, R.id.videoTypes2TVID, "field 'videoTypes2TVID'", TextView.class);
    target.documentsTypes3TVID = Utils.findRequiredViewAsType(source, R.id.documentsTypes3TVID, "field 'documentsTypes3TVID'", TextView.class);
    target.audioTypes2TVID = Utils.findRequiredViewAsType(source, R.id.audioTypes2TVID, "field 'audioTypes2TVID'", TextView.class);
    target.line1RLID = Utils.findRequiredViewAsType(source, R.id.line1RLID, "field 'line1RLID'", RelativeLayout.class);
    target.line2RLID = Utils.findRequiredViewAsType(source, R.id.line2RLID, "field 'line2RLID'", RelativeLayout.class);
    target.line3RLID = Utils.findRequiredViewAsType(source, R.id.line3RLID, "field 'line3RLID'", RelativeLayout.class);
    target.line4RLID = Utils.findRequiredViewAsType(source, R.id.line4RLID, "field 'line4RLID'", RelativeLayout.class);
    target.imagesTab = Utils.findRequiredViewAsType(source, R.id.imagesTab, "field 'imagesTab'", ImageView.class);
    target.videosTab = Utils.findRequiredViewAsType(source, R.id.videosTab, "field 'videosTab'", ImageView.class);
    target.audioTab = Utils.findRequiredViewAsType(source, R.id.audioTab, "field 'audioTab'", ImageView.class);
    target.documentsTab = Utils.findRequiredViewAsType(source, R.id.documentsTab, "field 'documentsTab'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imagesTabCount = Utils.findRequiredViewAsType(source, R.id.imagesTabCount, "field 'imagesTabCount'", TextView.class);
    target.videosTabCount = Utils.findRequiredViewAsType(source, R.id.videosTabCount, "field 'videosTabCount'", TextView.class);
    target.documentsTabCount = Utils.findRequiredViewAsType(source, R.id.documentsTabCount, "field 'documentsTabCount'", TextView.class);
    target.audioTabCount = Utils.findRequiredViewAsType(source, R.id.audioTabCount, "field 'audioTabCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imagesLLID, "method 'showImages'");
    view2131361956 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been
    // processed on the main thread, which keeps a fast double tap from running showImages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImages();
      }
    });
    view = Utils.findRequiredView(source, R.id.videosLLID, "method 'showVideos'");
    view2131362199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.documentsLLID, "method 'showDocument'");
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDocument();
      }
    });
    view = Utils.findRequiredView(source, R.id.audioLLID, "method 'showAudio'");
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAudio();
      }
    });
  }

  @Override
  public void unbind() {
    AttachmentFragment target = this.target;
    // Guards against a second unbind: this.target is set to null just below, so calling again
    // throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTypes1TVID = null;
    target.videoTypes2TVID = null;
    target.documentsTypes3TVID = null;
    target.audioTypes2TVID = null;
    target.line1RLID = null;
    target.line2RLID = null;
    target.line3RLID = null;
    target.line4RLID = null;
    target.imagesTab = null;
    target.videosTab = null;
    target.audioTab = null;
    target.documentsTab = null;
    target.recyclerView = null;
    target.imagesTabCount = null;
    target.videosTabCount = null;
    target.documentsTabCount = null;
    target.audioTabCount = null;

    // Removing each listener detaches the anonymous listener, which captures target, from its
    // view; nulling the field then leaves the binding holding no views.
    view2131361956.setOnClickListener(null);
    view2131361956 = null;
    view2131362199.setOnClickListener(null);
    view2131362199 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
  }
}
