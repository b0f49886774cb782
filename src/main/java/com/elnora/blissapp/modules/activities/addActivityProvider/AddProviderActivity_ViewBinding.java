/*
 * Connects AddProviderActivity's annotated fields and click methods to views found under a root
 * view, and undoes the links on unbind. The one-argument constructor uses the window's decor view
 * as that root. Both click listeners are debounced: one calls goNext and the other calls
 * goPrevious. unbind works once; a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddProviderActivity_ViewBinding implements Unbinder {
  private AddProviderActivity target;

  /**
   * Holds the clicked views so unbind can detach their listeners.
   */
  private View view7f0a08b1;

  private View view7f0a0194;

  public AddProviderActivity_ViewBinding(AddProviderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddProviderActivity_ViewBinding(final AddProviderActivity target, View source) {
    this.target = target;

    View view;
    target.stepName = Utils.findRequiredViewAsType(source, R.id.stepName, "field 'stepName'", TextView.class);
    // Throws if the view is missing, and the message uses the given description.
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    view7f0a08b1 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap calls goNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrevious();
      }
    });
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProviderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail.
    this.target = null;

    target.stepName = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;

    // Removing the listeners drops their references to the activity.
    view7f0a08b1.setOnClickListener(null);
    view7f0a08b1 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
  }
}
