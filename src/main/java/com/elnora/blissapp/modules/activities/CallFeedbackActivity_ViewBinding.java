/*
 * Binds CallFeedbackActivity's annotated view fields and its two click methods to views found
 * under a root view, and clears them all again on unbind. The single-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.elnora.blissapp.modules.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class CallFeedbackActivity_ViewBinding implements Unbinder {
  private CallFeedbackActivity target;

  /**
   * Clicked views are kept so that unbind can detach their listeners.
   */
  private View view7f0a03bd;

  private View view7f0a07cc;

  public CallFeedbackActivity_ViewBinding(CallFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallFeedbackActivity_ViewBinding(final CallFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong view type; the quoted
    // text names the field in that error.
    target.customerService = Utils.findRequiredViewAsType(source, R.id.customerService, "field 'customerService'", Spinner.class);
    target.understandingLevel = Utils.findRequiredViewAsType(source, R.id.understandingLevel, "field 'understandingLevel'", Spinner.class);
    target.timeFeedback = Utils.findRequiredViewAsType(source, R.id.timeFeedback, "field 'timeFeedback'", Spinner.class);
    target.commentETEdit = Utils.findRequiredViewAsType(source, R.id.commentETEdit, "field 'commentETEdit'", EditText.class);
    target.rtbProductRating = Utils.findRequiredViewAsType(source, R.id.rtbProductRating, "field 'rtbProductRating'", RatingBar.class);
    target.exitID = Utils.findRequiredViewAsType(source, R.id.exitID, "field 'exitID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exitRLID, "method 'suubmitAndExit'");
    view7f0a03bd = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has posted again
    // after a previous click, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suubmitAndExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rejoinRLID, "method 'rejoinCall'");
    view7f0a07cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejoinCall();
      }
    });
  }

  @Override
  public void unbind() {
    CallFeedbackActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerService = null;
    target.understandingLevel = null;
    target.timeFeedback = null;
    target.commentETEdit = null;
    target.rtbProductRating = null;
    target.exitID = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view7f0a03bd.setOnClickListener(null);
    view7f0a03bd = null;
    view7f0a07cc.setOnClickListener(null);
    view7f0a07cc = null;
  }
}
