/*
 * Generated ButterKnife binding that finds the view with id webviewLoaded in the fragment's
 * inflated layout and assigns it to mWebview. unbind nulls both the field and its own target, so a
 * second unbind throws IllegalStateException.
 */
package com.elnora.blissapp.modules.activities.patientstepActivity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class PatientFormFragment_ViewBinding implements Unbinder {
  private PatientFormFragment target;

  public PatientFormFragment_ViewBinding(PatientFormFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webviewLoaded, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    PatientFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
