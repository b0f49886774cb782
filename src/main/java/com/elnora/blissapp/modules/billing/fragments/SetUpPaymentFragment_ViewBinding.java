/*
 * Connects SetUpPaymentFragment's view fields to the views under a root view and routes four
 * clicks: the three tab layouts go to showCreditCard, showHealthInsurances and showBankDirect, and
 * signAndPayBT goes to the method of the same name. A lookup throws with the field named in its
 * message when the id is absent or the view has an unexpected type. unbind may run once; it sets
 * the eleven bound fields back to null and removes the four listeners kept in its own fields.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class SetUpPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private SetUpPaymentFragment target;

  /**
   * The four clickable views are kept here, so unbind can still remove their listeners after it
   * has set the fragment's fields to null.
   */
  private View viewFromCCLayout;

  private View viewFromHealthInsuranceLayout;

  private View viewFromBankDirectLayout;

  private View viewSignAndPayBT;

  public SetUpPaymentFragment_ViewBinding(final SetUpPaymentFragment target, View source) {
    this.target = target;

    View view;
    // These are the same layout ids the self-paid screen uses, but here a click calls
    // showCreditCard, showHealthInsurances and showBankDirect.
    view = Utils.findRequiredView(source, R.id.fromCCLayout, "field 'fromCCLayout' and method 'showCreditCard'");
    target.fromCCLayout = Utils.castView(view, R.id.fromCCLayout, "field 'fromCCLayout'", LinearLayout.class);
    viewFromCCLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCreditCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout' and method 'showHealthInsurances'");
    target.fromHealthInsuranceLayout = Utils.castView(view, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout'", LinearLayout.class);
    viewFromHealthInsuranceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHealthInsurances();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromBankDirectLayout, "field 'fromBankDirectLayout' and method 'showBankDirect'");
    target.fromBankDirectLayout = Utils.castView(view, R.id.fromBankDirectLayout, "field 'fromBankDirectLayout'", LinearLayout.class);
    viewFromBankDirectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBankDirect();
      }
    });
    // The label, radio button, list, empty-state text and header views have no click handler and
    // are only found and cast.
    target.fromCreditCard = Utils.findRequiredViewAsType(source, R.id.fromCreditCard, "field 'fromCreditCard'", TextView.class);
    target.fromHealthInsurance = Utils.findRequiredViewAsType(source, R.id.fromHealthInsurance, "field 'fromHealthInsurance'", TextView.class);
    target.fromBankDirect = Utils.findRequiredViewAsType(source, R.id.fromBankDirect, "field 'fromBankDirect'", TextView.class);
    target.noInsuranceRB = Utils.findRequiredViewAsType(source, R.id.noInsuranceRB, "field 'noInsuranceRB'", RadioButton.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.paymentDetailsELID = Utils.findRequiredViewAsType(source, R.id.paymentDetailsELID, "field 'paymentDetailsELID'", SwipeMenuExpandableListView.class);
    target.headerTabs = Utils.findRequiredViewAsType(source, R.id.headerTabs, "field 'headerTabs'", LinearLayout.class);
    // signAndPayBT is both a field and the click method; the lookup message names both.
    view = Utils.findRequiredView(source, R.id.signAndPayBT, "field 'signAndPayBT' and method 'signAndPayBT'");
    // The view must be a RelativeLayout, and any other type throws here.
    target.signAndPayBT = Utils.castView(view, R.id.signAndPayBT, "field 'signAndPayBT'", RelativeLayout.class);
    viewSignAndPayBT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signAndPayBT();
      }
    });
  }

  @Override
  public void unbind() {
    SetUpPaymentFragment target = this.target;
    // A second unbind throws instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromCCLayout = null;
    target.fromHealthInsuranceLayout = null;
    target.fromBankDirectLayout = null;
    target.fromCreditCard = null;
    target.fromHealthInsurance = null;
    target.fromBankDirect = null;
    target.noInsuranceRB = null;
    target.dataAvailableTVID = null;
    target.paymentDetailsELID = null;
    target.headerTabs = null;
    target.signAndPayBT = null;

    // All four listeners are removed, so the views no longer reach the fragment through them.
    viewFromCCLayout.setOnClickListener(null);
    viewFromCCLayout = null;
    viewFromHealthInsuranceLayout.setOnClickListener(null);
    viewFromHealthInsuranceLayout = null;
    viewFromBankDirectLayout.setOnClickListener(null);
    viewFromBankDirectLayout = null;
    viewSignAndPayBT.setOnClickListener(null);
    viewSignAndPayBT = null;
  }
}
