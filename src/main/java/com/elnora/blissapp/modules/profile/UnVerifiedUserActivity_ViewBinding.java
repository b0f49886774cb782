/*
 * Connects UnVerifiedUserActivity's seven view fields to its layout and sends taps on verifyBT to
 * verifyButtonPressed through a debouncing listener. unbind clears those fields and removes the
 * listener, and it throws if called a second time.
 */
package com.elnora.blissapp.modules.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

public class UnVerifiedUserActivity_ViewBinding implements Unbinder {
  private UnVerifiedUserActivity target;

  /**
   * Kept separately so unbind can remove the click listener after target.verifyBT has been nulled.
   */
  private View verifyBTView;

  @UiThread
  public UnVerifiedUserActivity_ViewBinding(UnVerifiedUserActivity target) {
    // Searches the whole window through the decor view, so the constructor needs the activity's
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnVerifiedUserActivity_ViewBinding(final UnVerifiedUserActivity target, View source) {
    this.target = target;

    View view;
    target.operationsEmail = Utils.findRequiredViewAsType(source, R.id.operationsEmail, "field 'operationsEmail'", TextView.class);
    target.operationsPhone = Utils.findRequiredViewAsType(source, R.id.operationsPhone, "field 'operationsPhone'", TextView.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcomeText, "field 'welcomeText'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agencyName, "field 'agencyName'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", TextView.class);
    // Throws IllegalStateException if the layout lacks verificationField or if it is not a
    // MaskedEditText, so a layout mismatch shows up at bind time.
    target.verificationField = Utils.findRequiredViewAsType(source, R.id.verificationField, "field 'verificationField'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.verifyBT, "field 'verifyBT' and method 'verifyButtonPressed'");
    target.verifyBT = Utils.castView(view, R.id.verifyBT, "field 'verifyBT'", RelativeLayout.class);
    verifyBTView = view;
    // Rapid repeat taps are dropped, so a quick double tap sends one verification request, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyButtonPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnVerifiedUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call fails the check above.
    this.target = null;

    target.operationsEmail = null;
    target.operationsPhone = null;
    target.welcomeText = null;
    target.agencyName = null;
    target.typeText = null;
    target.verificationField = null;
    target.verifyBT = null;

    verifyBTView.setOnClickListener(null);
    verifyBTView = null;
  }
}
