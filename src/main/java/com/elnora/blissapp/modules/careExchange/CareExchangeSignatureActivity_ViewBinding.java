/*
 * Connects CareExchangeSignatureActivity's annotated fields to views found by id, and routes
 * clicks on three views to next, previous and onSignatureClicked. The constructor must run after
 * the layout is set, because a missing required view makes the lookup throw. unbind reverses this
 * work once, clearing the fields and detaching the listeners.
 */
package com.elnora.blissapp.modules.careExchange;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class CareExchangeSignatureActivity_ViewBinding implements Unbinder {
  private CareExchangeSignatureActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View nextBtnIDView;

  private View backBtnIDView;

  private View relSignaturePadView;

  /**
   * Uses the window's decor view as the root, so the lookups search every view in the activity's
   * layout.
   */
  public CareExchangeSignatureActivity_ViewBinding(CareExchangeSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CareExchangeSignatureActivity_ViewBinding(final CareExchangeSignatureActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextBtnID, "field 'nextBtnID' and method 'next'");
    target.nextBtnID = Utils.castView(view, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    nextBtnIDView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap advances only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtnID, "field 'backBtnID' and method 'previous'");
    target.backBtnID = Utils.castView(view, R.id.backBtnID, "field 'backBtnID'", TextView.class);
    backBtnIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    target.webViewFirst = Utils.findRequiredViewAsType(source, R.id.webViewFirst, "field 'webViewFirst'", WebView.class);
    target.getBackRLID = Utils.findRequiredViewAsType(source, R.id.getBackRLID, "field 'getBackRLID'", RelativeLayout.class);
    // rel_signaturePad is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    relSignaturePadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CareExchangeSignatureActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextBtnID = null;
    target.backBtnID = null;
    target.viewFlipper = null;
    target.img_signature = null;
    target.webViewFirst = null;
    target.getBackRLID = null;

    // Detaching the listeners drops their references to the activity.
    nextBtnIDView.setOnClickListener(null);
    nextBtnIDView = null;
    backBtnIDView.setOnClickListener(null);
    backBtnIDView = null;
    relSignaturePadView.setOnClickListener(null);
    relSignaturePadView = null;
  }
}
