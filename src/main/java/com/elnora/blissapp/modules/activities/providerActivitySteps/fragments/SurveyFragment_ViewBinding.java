/*
 * Connects SurveyFragment's annotated fields and click methods to views in its inflated layout,
 * and undoes that on unbind. The constructor looks up each view by id and assigns it to the
 * fragment. It also keeps the two clickable views so that their listeners can be removed later.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SurveyFragment_ViewBinding implements Unbinder {
  private SurveyFragment target;

  private View view7f0a03bd;

  private View view7f0a07cc;

  /**
   * The required lookups throw IllegalStateException when an id is missing from the layout or has
   * the wrong view type, naming the field or method in the message.
   */
  public SurveyFragment_ViewBinding(final SurveyFragment target, View source) {
    this.target = target;

    View view;
    target.customerService = Utils.findRequiredViewAsType(source, R.id.customerService, "field 'customerService'", Spinner.class);
    target.understandingLevel = Utils.findRequiredViewAsType(source, R.id.understandingLevel, "field 'understandingLevel'", Spinner.class);
    target.timeFeedback = Utils.findRequiredViewAsType(source, R.id.timeFeedback, "field 'timeFeedback'", Spinner.class);
    target.commentETEdit = Utils.findRequiredViewAsType(source, R.id.commentETEdit, "field 'commentETEdit'", EditText.class);
    target.rtbProductRating = Utils.findRequiredViewAsType(source, R.id.rtbProductRating, "field 'rtbProductRating'", RatingBar.class);
    target.exitID = Utils.findRequiredViewAsType(source, R.id.exitID, "field 'exitID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exitRLID, "method 'suubmitAndExit'");
    view7f0a03bd = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores clicks that
    // follow one another too quickly, so a fast double tap submits only once.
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
    SurveyFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerService = null;
    target.understandingLevel = null;
    target.timeFeedback = null;
    target.commentETEdit = null;
    target.rtbProductRating = null;
    target.exitID = null;

    // Removing the listeners stops the views from holding on to the fragment through these
    // callbacks.
    view7f0a03bd.setOnClickListener(null);
    view7f0a03bd = null;
    view7f0a07cc.setOnClickListener(null);
    view7f0a07cc = null;
  }
}
