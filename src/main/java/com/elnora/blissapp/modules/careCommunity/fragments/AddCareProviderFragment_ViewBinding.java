/*
 * Binds AddCareProviderFragment's views for ButterKnife: the constructor finds the required status
 * Spinner by id and stores it in the fragment, and unbind clears that field once, throwing
 * IllegalStateException if called again.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddCareProviderFragment_ViewBinding implements Unbinder {
  private AddCareProviderFragment target;

  public AddCareProviderFragment_ViewBinding(AddCareProviderFragment target, View source) {
    this.target = target;

    target.statusSpinnerSPID = Utils.findRequiredViewAsType(source, R.id.statusSpinnerSPID, "field 'statusSpinnerSPID'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddCareProviderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusSpinnerSPID = null;
  }
}
