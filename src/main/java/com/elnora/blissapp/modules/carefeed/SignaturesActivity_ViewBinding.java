/*
 * Wires SignaturesActivity to its layout: looks up each bound view in the given root, fills the
 * activity's fields, and attaches debounced click listeners that call saveAndExit, goPrevious and
 * onSignatureClicked. The three clicked views are kept so unbind can detach their listeners and
 * null the activity's fields and its own references, after which a second unbind throws.
 */
package com.elnora.blissapp.modules.carefeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SignaturesActivity_ViewBinding implements Unbinder {
  private SignaturesActivity target;

  private View view7f0a08b1;

  private View view7f0a0194;

  private View view7f0a07d1;

  /**
   * Searches from the activity window's decor view, so the content view must already be set when
   * this runs.
   */
  public SignaturesActivity_ViewBinding(SignaturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignaturesActivity_ViewBinding(final SignaturesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description in its message when the id is not in the
    // layout.
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'saveAndExit'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    view7f0a08b1 = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, which
    // limits a double tap to one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrevious();
      }
    });
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
    // rel_signaturePad gets a click listener but no field, so it is held only in view7f0a07d1.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    view7f0a07d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignaturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_signature = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;

    view7f0a08b1.setOnClickListener(null);
    view7f0a08b1 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
    view7f0a07d1.setOnClickListener(null);
    view7f0a07d1 = null;
  }
}
