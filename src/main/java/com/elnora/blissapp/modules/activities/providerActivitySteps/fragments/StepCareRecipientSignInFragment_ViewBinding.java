/*
 * Connects a StepCareRecipientSignInFragment to the root view of its layout and later disconnects
 * it. The constructor assigns img_signature and gives three required views debounced click
 * listeners. These call onSignatureClicked, submitSignatures and cancelGoBack, and each view is
 * kept for unbind. The fragment creates one binding per view in onViewCreated and unbinds it in
 * onDestroyView.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class StepCareRecipientSignInFragment_ViewBinding implements Unbinder {
  private StepCareRecipientSignInFragment target;

  private View relSignaturePadView;

  private View setUpActivityBTView;

  private View cancelBTView;

  public StepCareRecipientSignInFragment_ViewBinding(
      final StepCareRecipientSignInFragment target, View source) {
    this.target = target;

    View view;
    // The id must exist and the view must be an ImageView, or the lookup throws, naming the field.
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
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
  public void unbind() {
    StepCareRecipientSignInFragment target = this.target;
    // Unbinding twice throws here, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_signature = null;

    // Each listener is removed so the views stop referring to the fragment through these inner
    // classes.
    relSignaturePadView.setOnClickListener(null);
    relSignaturePadView = null;
    setUpActivityBTView.setOnClickListener(null);
    setUpActivityBTView = null;
    cancelBTView.setOnClickListener(null);
    cancelBTView = null;
  }
}
