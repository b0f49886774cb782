/*
 * Wires the views of a ValidatePhoneEmailFragment layout into the fragment's fields, sends four
 * clicks to its methods, and undoes all of this on unbind. The constructor looks up each id in the
 * source view and assigns the result to the target; ButterKnife's Utils throws if a required id is
 * missing or has the wrong type. Four of the views also get debounced click listeners, and each of
 * those views is kept in its own field so unbind can detach its listener. unbind may run only
 * once: it clears the target reference first, then nulls every bound field and removes each
 * listener.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

public class ValidatePhoneEmailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ValidatePhoneEmailFragment target;

  /**
   * Kept only so unbind can remove the validateEmail click listener.
   */
  private View view7f0913ac;

  /**
   * Kept only so unbind can remove the validatePhone click listener.
   */
  private View view7f0913af;

  /**
   * Kept only so unbind can remove the sendCodePhone click listener.
   */
  private View view7f090b13;

  /**
   * Kept only so unbind can remove the sendCodeEmail click listener.
   */
  private View view7f090b12;

  public ValidatePhoneEmailFragment_ViewBinding(final ValidatePhoneEmailFragment target,
      View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also gets a field.
    View view;
    target.registeredEmail = Utils.findRequiredViewAsType(source, R.id.registeredEmail, "field 'registeredEmail'", TextView.class);
    target.registeredPhone = Utils.findRequiredViewAsType(source, R.id.registeredPhone, "field 'registeredPhone'", MaskedEditText.class);
    target.validateEmailLayout = Utils.findRequiredViewAsType(source, R.id.validateEmailLayout, "field 'validateEmailLayout'", RelativeLayout.class);
    target.validateEmailUnderline = Utils.findRequiredViewAsType(source, R.id.validateEmailUnderline, "field 'validateEmailUnderline'", LinearLayout.class);
    target.sendCodeToEmail = Utils.findRequiredViewAsType(source, R.id.sendCodeToEmail, "field 'sendCodeToEmail'", EditText.class);
    target.validateText = Utils.findRequiredViewAsType(source, R.id.validateText, "field 'validateText'", TextView.class);
    // validateEmail is looked up untyped first because the same view also needs a listener.
    // castView then checks that it is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.validateEmail, "field 'validateEmail' and method 'validateEmail'");
    target.validateEmail = Utils.castView(view, R.id.validateEmail, "field 'validateEmail'", LinearLayout.class);
    view7f0913ac = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicks, so
    // a quick double tap runs validateEmail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateEmail();
      }
    });
    target.validatePhoneLayout = Utils.findRequiredViewAsType(source, R.id.validatePhoneLayout, "field 'validatePhoneLayout'", RelativeLayout.class);
    target.sendCodeToPhone = Utils.findRequiredViewAsType(source, R.id.sendCodeToPhone, "field 'sendCodeToPhone'", EditText.class);
    target.validatePhoneUnderline = Utils.findRequiredViewAsType(source, R.id.validatePhoneUnderline, "field 'validatePhoneUnderline'", LinearLayout.class);
    // Same two-step lookup as validateEmail, so the view can hold both the field and the listener.
    view = Utils.findRequiredView(source, R.id.validatePhone, "field 'validatePhone' and method 'validatePhone'");
    target.validatePhone = Utils.castView(view, R.id.validatePhone, "field 'validatePhone'", LinearLayout.class);
    view7f0913af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validatePhone();
      }
    });
    target.phoneRB = Utils.findRequiredViewAsType(source, R.id.phoneRB, "field 'phoneRB'", RadioButton.class);
    target.messageRB = Utils.findRequiredViewAsType(source, R.id.messageRB, "field 'messageRB'", RadioButton.class);
    target.yesEmailVerified = Utils.findRequiredViewAsType(source, R.id.yesEmailVerified, "field 'yesEmailVerified'", ImageView.class);
    target.yesPhoneVerified = Utils.findRequiredViewAsType(source, R.id.yesPhoneVerified, "field 'yesPhoneVerified'", ImageView.class);
    target.radioButtonsLayout = Utils.findRequiredViewAsType(source, R.id.radioButtonsLayout, "field 'radioButtonsLayout'", LinearLayout.class);
    target.operationsEmail = Utils.findRequiredViewAsType(source, R.id.operationsEmail, "field 'operationsEmail'", TextView.class);
    target.operationsPhone = Utils.findRequiredViewAsType(source, R.id.operationsPhone, "field 'operationsPhone'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agencyName, "field 'agencyName'", TextView.class);
    // sendCodePhone and sendCodeEmail are bound for clicks only. The fragment has no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.sendCodePhone, "method 'sendEnteredPhoneCode'");
    view7f090b13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEnteredPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCodeEmail, "method 'sendEnteredEmailCode'");
    view7f090b12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEnteredEmailCode();
      }
    });
  }

  @Override
  public void unbind() {
    ValidatePhoneEmailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registeredEmail = null;
    target.registeredPhone = null;
    target.validateEmailLayout = null;
    target.validateEmailUnderline = null;
    target.sendCodeToEmail = null;
    target.validateText = null;
    target.validateEmail = null;
    target.validatePhoneLayout = null;
    target.sendCodeToPhone = null;
    target.validatePhoneUnderline = null;
    target.validatePhone = null;
    target.phoneRB = null;
    target.messageRB = null;
    target.yesEmailVerified = null;
    target.yesPhoneVerified = null;
    target.radioButtonsLayout = null;
    target.operationsEmail = null;
    target.operationsPhone = null;
    target.agencyName = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment.
    view7f0913ac.setOnClickListener(null);
    view7f0913ac = null;
    view7f0913af.setOnClickListener(null);
    view7f0913af = null;
    view7f090b13.setOnClickListener(null);
    view7f090b13 = null;
    view7f090b12.setOnClickListener(null);
    view7f090b12 = null;
  }
}
