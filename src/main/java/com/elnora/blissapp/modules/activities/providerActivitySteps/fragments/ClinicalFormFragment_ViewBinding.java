/*
 * Finds the view with id webviewLoaded in the given layout and stores it in the fragment's
 * mWebview field. unbind sets that field back to null and throws IllegalStateException if it is
 * called a second time.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ClinicalFormFragment_ViewBinding implements Unbinder {
  private ClinicalFormFragment target;

  public ClinicalFormFragment_ViewBinding(ClinicalFormFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webviewLoaded, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ClinicalFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
