/*
 * Connects a StepClinicalFormsFragment to its layout by assigning formsView and formsListView and
 * giving the two button views debounced listeners that call loadNext and cancelAndGoBack. unbind
 * nulls both fields, removes the listeners and works once per binding.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class StepClinicalFormsFragment_ViewBinding implements Unbinder {
  private StepClinicalFormsFragment target;

  private View setUpActivityBTView;

  private View cancelBTView;

  public StepClinicalFormsFragment_ViewBinding(final StepClinicalFormsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view is not the expected
    // type.
    target.formsView = Utils.findRequiredViewAsType(source, R.id.formsView, "field 'formsView'", WebView.class);
    target.formsListView = Utils.findRequiredViewAsType(source, R.id.formsListView, "field 'formsListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "method 'loadNext'");
    setUpActivityBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "method 'cancelAndGoBack'");
    cancelBTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAndGoBack();
      }
    });
  }

  @Override
  public void unbind() {
    StepClinicalFormsFragment target = this.target;
    // Unbinding again throws, which is why the fragment sets its unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formsView = null;
    target.formsListView = null;

    setUpActivityBTView.setOnClickListener(null);
    setUpActivityBTView = null;
    cancelBTView.setOnClickListener(null);
    cancelBTView = null;
  }
}
