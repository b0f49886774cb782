/*
 * Binds StepCareProviderSignInFragment's img_signature field and three debounced click handlers
 * (signature pad, submit, cancel) to views in the inflated layout. unbind reverses this once: it
 * nulls the field and detaches each listener.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class StepCareProviderSignInFragment_ViewBinding implements Unbinder {
  private StepCareProviderSignInFragment target;

  private View relSignaturePadView;

  private View setUpActivityBTView;

  private View cancelBTView;

  /**
   * Marked for the UI thread, because it reads views and installs listeners on them.
   */
  @UiThread
  public StepCareProviderSignInFragment_ViewBinding(final StepCareProviderSignInFragment target,
      View source) {
    this.target = target;

    View view;
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    // rel_signaturePad, setUpActivityBT and cancelBT have no fragment fields, so only their
    // listener references are kept for unbind.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    relSignaturePadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "method 'submitSignatures'");
    setUpActivityBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitSignatures();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "method 'cancelGoBack'");
    cancelBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepCareProviderSignInFragment target = this.target;
    // A null target means the bindings were already cleared, since the next line nulls it on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_signature = null;

    // Removing each listener drops the anonymous listener that captured target.
    relSignaturePadView.setOnClickListener(null);
    relSignaturePadView = null;
    setUpActivityBTView.setOnClickListener(null);
    setUpActivityBTView = null;
    cancelBTView.setOnClickListener(null);
    cancelBTView = null;
  }
}
