/*
 * Connects SecurityQuestionsFragment to its inflated layout. The constructor looks up three text
 * views and the add button by id, stores the views in the fragment's fields, and routes debounced
 * clicks to openAddDialog. unbind reverses this by clearing those fields and the click listener,
 * and it may run only once.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SecurityQuestionsFragment_ViewBinding implements Unbinder {
  private SecurityQuestionsFragment target;

  private View viewAddQuestions;

  public SecurityQuestionsFragment_ViewBinding(final SecurityQuestionsFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
    target.noResultsText = Utils.findRequiredViewAsType(source, R.id.noResultsText, "field 'noResultsText'", TextView.class);
    target.questionTabCount = Utils.findRequiredViewAsType(source, R.id.questionTabCount, "field 'questionTabCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addQuestions, "method 'openAddDialog'");
    viewAddQuestions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAddDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityQuestionsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultText = null;
    target.noResultsText = null;
    target.questionTabCount = null;

    viewAddQuestions.setOnClickListener(null);
    viewAddQuestions = null;
  }
}
