/*
 * Binds the gotitButton click to PermissionsActivity.requestPermissions through ButterKnife's
 * debouncing click listener, which ignores rapid repeat clicks. unbind removes the listener and
 * may be called only once.
 */
package com.elnora.blissapp.globalViews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  /**
   * Kept so unbind can clear the listener from the button.
   */
  private View view2131362924;

  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    // Uses the window's decor view as the root when looking up the button.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gotitButton, "method 'requestPermissions'");
    view2131362924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermissions();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362924.setOnClickListener(null);
    view2131362924 = null;
  }
}
