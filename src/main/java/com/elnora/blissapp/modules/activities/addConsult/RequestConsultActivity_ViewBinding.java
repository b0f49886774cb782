/*
 * Connects a RequestConsultActivity to its views. The constructor looks up each required view by
 * id under the source view and stores it in the activity's fields. It also attaches debounced
 * click listeners that call goNext and goPrevious. unbind reverses this by nulling the activity's
 * fields and detaching both listeners; it can run only once, because a second call throws.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class RequestConsultActivity_ViewBinding implements Unbinder {
  private RequestConsultActivity target;

  /**
   * Kept so unbind can remove the goNext click listener from this view.
   */
  private View view27df;

  /**
   * Kept so unbind can remove the goPrevious click listener from this view.
   */
  private View viewc0d6;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity layout.
   */
  public RequestConsultActivity_ViewBinding(RequestConsultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestConsultActivity_ViewBinding(final RequestConsultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.stepName = Utils.findRequiredViewAsType(source, R.id.stepName, "field 'stepName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    view27df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    viewc0d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrevious();
      }
    });
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.innerLayout, "field 'innerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RequestConsultActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it reaches the already-nulled
    // fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepName = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;
    target.innerLayout = null;

    view27df.setOnClickListener(null);
    view27df = null;
    viewc0d6.setOnClickListener(null);
    viewc0d6 = null;
  }
}
