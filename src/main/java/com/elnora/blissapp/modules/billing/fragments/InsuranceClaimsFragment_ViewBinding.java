/*
 * Generated by Butter Knife for InsuranceClaimsFragment. It binds the list and the no-data text to
 * the fragment's fields, and each lookup fails with its description if the id is missing or the
 * view has another type. unbind sets both fields back to null.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

// Generated code from Butter Knife. Do not modify!
public class InsuranceClaimsFragment_ViewBinding implements Unbinder {
  private InsuranceClaimsFragment target;

  public InsuranceClaimsFragment_ViewBinding(InsuranceClaimsFragment target, View source) {
    this.target = target;

    target.insuranceDetailsELID = Utils.findRequiredViewAsType(source, R.id.insuranceDetailsELID, "field 'insuranceDetailsELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceClaimsFragment target = this.target;
    // A second unbind throws, so the fragment drops its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insuranceDetailsELID = null;
    target.dataAvailableTVID = null;
  }
}
