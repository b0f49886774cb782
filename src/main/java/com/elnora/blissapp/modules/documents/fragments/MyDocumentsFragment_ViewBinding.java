/*
 * Binds MyDocumentsFragment's view fields and click handlers to a given root view, and later
 * undoes that binding. The constructor looks up each required id in source, casts it to the
 * field's type and assigns it to the fragment. For clickable views it attaches a
 * DebouncingOnClickListener that calls the matching fragment method, and it keeps each such view
 * in a view-prefixed field so unbind can detach the listener. unbind nulls every bound field and
 * listener, and a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.documents.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class MyDocumentsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyDocumentsFragment target;

  /**
   * Each view-prefixed field keeps one view that received a click listener, so unbind can clear it
   * without searching the hierarchy again.
   */
  private View view7f0a0618;

  private View view7f0a0ada;

  private View view7f0a0332;

  private View view7f0a0984;

  private View view7f0a0017;

  private View view7f0a0985;

  private View view7f0a00f7;

  private View view7f0a087a;

  private View view7f0a0874;

  private View view7f0a0876;

  private View view7f0a0871;

  private View view7f0a0853;

  private View view7f0a0854;

  public MyDocumentsFragment_ViewBinding(final MyDocumentsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent from source or has the wrong type. The
    // quoted description names the field or method so the error points at the failing binding.
    target.myDocumentsTabCount = Utils.findRequiredViewAsType(source, R.id.myDocumentsTabCount, "field 'myDocumentsTabCount'", TextView.class);
    target.uploadDocumentsTabCount = Utils.findRequiredViewAsType(source, R.id.uploadDocumentsTabCount, "field 'uploadDocumentsTabCount'", ImageView.class);
    target.downloadDocumentsTabCount = Utils.findRequiredViewAsType(source, R.id.downloadDocumentsTabCount, "field 'downloadDocumentsTabCount'", ImageView.class);
    // Views that are both a field and a click target are looked up once, cast for the field,
    // stored raw for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.myDocumentsLLID, "field 'myDocumentsLLID' and method 'showMyDocuments'");
    target.myDocumentsLLID = Utils.castView(view, R.id.myDocumentsLLID, "field 'myDocumentsLLID'", LinearLayout.class);
    view7f0a0618 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a quick double tap runs
    // showMyDocuments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyDocuments();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadDocumentsLLID, "field 'uploadDocumentsLLID' and method 'showUploadDocuments'");
    target.uploadDocumentsLLID = Utils.castView(view, R.id.uploadDocumentsLLID, "field 'uploadDocumentsLLID'", LinearLayout.class);
    view7f0a0ada = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUploadDocuments();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadDocumentsLLID, "field 'downloadDocumentsLLID' and method 'showDownloadDocuments'");
    target.downloadDocumentsLLID = Utils.castView(view, R.id.downloadDocumentsLLID, "field 'downloadDocumentsLLID'", LinearLayout.class);
    view7f0a0332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDownloadDocuments();
      }
    });
    target.myDocumentsTVID = Utils.findRequiredViewAsType(source, R.id.myDocumentsTVID, "field 'myDocumentsTVID'", TextView.class);
    target.uploadDocumentsTVID = Utils.findRequiredViewAsType(source, R.id.uploadDocumentsTVID, "field 'uploadDocumentsTVID'", TextView.class);
    target.downloadDocumentsVID = Utils.findRequiredViewAsType(source, R.id.downloadDocumentsVID, "field 'downloadDocumentsVID'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.documentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.documentsRecyclerView, "field 'documentsRecyclerView'", RecyclerView.class);
    target.plainColorLayout = Utils.findRequiredViewAsType(source, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
    target.termsCheckBox = Utils.findRequiredViewAsType(source, R.id.termsCheckBox, "field 'termsCheckBox'", CheckBox.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
    // termsPrivacy is both assigned to a field and wired to showPrivacy.
    view = Utils.findRequiredView(source, R.id.termsPrivacy, "field 'termsPrivacy' and method 'showPrivacy'");
    target.termsPrivacy = Utils.castView(view, R.id.termsPrivacy, "field 'termsPrivacy'", TextView.class);
    view7f0a0984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
    // From here on, views are bound only for clicks: no fragment field receives them, and only the
    // view-prefixed field keeps a reference.
    view = Utils.findRequiredView(source, R.id.DownloadFilesTVID, "method 'downloadFiles'");
    view7f0a0017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadFiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsText, "method 'showTerms'");
    view7f0a0985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.advanceDetailsTVID, "method 'showAdvancedDetails'");
    view7f0a00f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdvancedDetails();
      }
    });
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
    // The fragment method called is openAudioRecorde, spelled as it stands.
    view = Utils.findRequiredView(source, R.id.selectAudio, "method 'openAudioRecorde'");
    view7f0a0871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAudioRecorde();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollLeft, "method 'scrollLeft'");
    view7f0a0853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollRight, "method 'scrollRight'");
    view7f0a0854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    MyDocumentsFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of failing later
    // on a null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment with no references to the views bound from source.
    target.myDocumentsTabCount = null;
    target.uploadDocumentsTabCount = null;
    target.downloadDocumentsTabCount = null;
    target.myDocumentsLLID = null;
    target.uploadDocumentsLLID = null;
    target.downloadDocumentsLLID = null;
    target.myDocumentsTVID = null;
    target.uploadDocumentsTVID = null;
    target.downloadDocumentsVID = null;
    target.viewFlipper = null;
    target.documentsRecyclerView = null;
    target.plainColorLayout = null;
    target.termsCheckBox = null;
    target.scrollLayout = null;
    target.termsPrivacy = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the fragment.
    view7f0a0618.setOnClickListener(null);
    view7f0a0618 = null;
    view7f0a0ada.setOnClickListener(null);
    view7f0a0ada = null;
    view7f0a0332.setOnClickListener(null);
    view7f0a0332 = null;
    view7f0a0984.setOnClickListener(null);
    view7f0a0984 = null;
    view7f0a0017.setOnClickListener(null);
    view7f0a0017 = null;
    view7f0a0985.setOnClickListener(null);
    view7f0a0985 = null;
    view7f0a00f7.setOnClickListener(null);
    view7f0a00f7 = null;
    view7f0a087a.setOnClickListener(null);
    view7f0a087a = null;
    view7f0a0874.setOnClickListener(null);
    view7f0a0874 = null;
    view7f0a0876.setOnClickListener(null);
    view7f0a0876 = null;
    view7f0a0871.setOnClickListener(null);
    view7f0a0871 = null;
    view7f0a0853.setOnClickListener(null);
    view7f0a0853 = null;
    view7f0a0854.setOnClickListener(null);
    view7f0a0854 = null;
  }
}
