/*
 * Connects UnapprovedUserActivity's five view fields to its layout and routes taps on okBT to
 * closeapp through a debouncing listener; unbind reverses both and may run only once.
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

public class UnapprovedUserActivity_ViewBinding implements Unbinder {
  private UnapprovedUserActivity target;

  /**
   * Held so unbind can detach the listener after target.okBT has been cleared.
   */
  private View okBTView;

  @UiThread
  public UnapprovedUserActivity_ViewBinding(UnapprovedUserActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnapprovedUserActivity_ViewBinding(final UnapprovedUserActivity target, View source) {
    this.target = target;

    View view;
    target.operationsEmail = Utils.findRequiredViewAsType(source, R.id.operationsEmail, "field 'operationsEmail'", TextView.class);
    target.operationsPhone = Utils.findRequiredViewAsType(source, R.id.operationsPhone, "field 'operationsPhone'", TextView.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.welcomeText, "field 'welcomeText'", TextView.class);
    target.agencyName = Utils.findRequiredViewAsType(source, R.id.agencyName, "field 'agencyName'", TextView.class);
    // One lookup serves both the field and the click target, so they are the same view.
    view = Utils.findRequiredView(source, R.id.okBT, "field 'okBT' and method 'closeapp'");
    target.okBT = Utils.castView(view, R.id.okBT, "field 'okBT'", RelativeLayout.class);
    okBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeapp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnapprovedUserActivity target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationsEmail = null;
    target.operationsPhone = null;
    target.welcomeText = null;
    target.agencyName = null;
    target.okBT = null;

    // Removes the listener that captures target, so the view stops referring to the activity.
    okBTView.setOnClickListener(null);
    okBTView = null;
  }
}
