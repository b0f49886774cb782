/*
 * Holds the ButterKnife bindings for RequestCareActivity. The one-argument constructor searches
 * the window's decor view. The two-argument constructor assigns five views and wires the next and
 * cancel layouts to goNext and goPrevious through debouncing click listeners. unbind nulls the
 * fields, detaches both listeners and throws if called a second time.
 */
package com.elnora.blissapp.modules.requestCare;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class RequestCareActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private RequestCareActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to this view.
   */
  private View view7f0a08b1;

  private View view7f0a0194;

  @UiThread
  public RequestCareActivity_ViewBinding(RequestCareActivity target) {
    // Using the decor view lets the lookup cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestCareActivity_ViewBinding(final RequestCareActivity target, View source) {
    this.target = target;

    View view;
    target.stepName = Utils.findRequiredViewAsType(source, R.id.stepName, "field 'stepName'", TextView.class);
    // The view is found and cast in separate steps because the same reference also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    view7f0a08b1 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not run goNext twice.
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
  @CallSuper
  public void unbind() {
    RequestCareActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepName = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;

    // Removing the listeners drops their references to the activity along with the view fields.
    view7f0a08b1.setOnClickListener(null);
    view7f0a08b1 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
  }
}
