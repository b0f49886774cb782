/*
 * Fills LoadingProgressDialog's loading image and message text fields from a given view and clears
 * them again on unbind. Both views are required, and unbind works only once.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class LoadingProgressDialog_ViewBinding implements Unbinder {
  private LoadingProgressDialog target;

  /**
   * The caller supplies the view to search; if either id is missing there, or the view has the
   * wrong type, binding throws.
   */
  public LoadingProgressDialog_ViewBinding(LoadingProgressDialog target, View source) {
    this.target = target;

    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvLoadingMessage = Utils.findRequiredViewAsType(source, R.id.tv_loading_message, "field 'tvLoadingMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LoadingProgressDialog target = this.target;
    // target is nulled right after this check, so only the first call clears the fields; any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoading = null;
    target.tvLoadingMessage = null;
  }
}
