/*
 * Connects SelfPaidFragment's view fields to the views under a root view, and routes clicks on the
 * three tab layouts to showUnPaid, showPaid and showBankDirect. Each required lookup throws if its
 * id is missing or the view has another type, and the error message names the field. unbind
 * reverses the work: it sets every field on the fragment back to null and removes the three click
 * listeners, and a second call throws.
 */
package com.elnora.blissapp.modules.billing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class SelfPaidFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null target marks the binding as already
   * released.
   */
  private SelfPaidFragment target;

  /**
   * The tab views are also kept here, so unbind can still detach their listeners after it has set
   * the fragment's fields to null.
   */
  private View viewFromCCLayout;

  private View viewFromHealthInsuranceLayout;

  private View viewFromBankDirectLayout;

  public SelfPaidFragment_ViewBinding(final SelfPaidFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fromCCLayout, "field 'fromCCLayout' and method 'showUnPaid'");
    target.fromCCLayout = Utils.castView(view, R.id.fromCCLayout, "field 'fromCCLayout'", LinearLayout.class);
    viewFromCCLayout = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUnPaid();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout' and method 'showPaid'");
    target.fromHealthInsuranceLayout = Utils.castView(view, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout'", LinearLayout.class);
    viewFromHealthInsuranceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaid();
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
    // Views with no click handler are found and cast in one step.
    target.fromUnpaidInvoice = Utils.findRequiredViewAsType(source, R.id.fromUnpaidInvoice, "field 'fromUnpaidInvoice'", TextView.class);
    target.fromPaidInvoice = Utils.findRequiredViewAsType(source, R.id.fromPaidInvoice, "field 'fromPaidInvoice'", TextView.class);
    target.fromJournalEntry = Utils.findRequiredViewAsType(source, R.id.fromJournalEntry, "field 'fromJournalEntry'", TextView.class);
    target.unpaidTabCount = Utils.findRequiredViewAsType(source, R.id.unpaidTabCount, "field 'unpaidTabCount'", TextView.class);
    target.paidTabCount = Utils.findRequiredViewAsType(source, R.id.paidTabCount, "field 'paidTabCount'", TextView.class);
    target.journalTabCount = Utils.findRequiredViewAsType(source, R.id.journalTabCount, "field 'journalTabCount'", TextView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.paymentDetailsELID = Utils.findRequiredViewAsType(source, R.id.paymentDetailsELID, "field 'paymentDetailsELID'", SwipeMenuExpandableListView.class);
  }

  @Override
  public void unbind() {
    SelfPaidFragment target = this.target;
    // A second unbind throws here instead of setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromCCLayout = null;
    target.fromHealthInsuranceLayout = null;
    target.fromBankDirectLayout = null;
    target.fromUnpaidInvoice = null;
    target.fromPaidInvoice = null;
    target.fromJournalEntry = null;
    target.unpaidTabCount = null;
    target.paidTabCount = null;
    target.journalTabCount = null;
    target.dataAvailableTVID = null;
    target.paymentDetailsELID = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners.
    viewFromCCLayout.setOnClickListener(null);
    viewFromCCLayout = null;
    viewFromHealthInsuranceLayout.setOnClickListener(null);
    viewFromHealthInsuranceLayout = null;
    viewFromBankDirectLayout.setOnClickListener(null);
    viewFromBankDirectLayout = null;
  }
}
