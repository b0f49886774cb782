/*
 * Looks up the WebView for BannerDetailsActivity in its view tree and assigns it to mWebview, and
 * clears it again on unbind. findRequiredViewAsType fails if the view is missing or of the wrong
 * type.
 */
package com.elnora.blissapp.modules.dashboard;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class BannerDetailsActivity_ViewBinding implements Unbinder {
  private BannerDetailsActivity target;

  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webviewLoaded, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailsActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
