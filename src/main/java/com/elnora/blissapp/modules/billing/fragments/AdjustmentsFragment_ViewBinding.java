/*
 * Generated by Butter Knife for AdjustmentsFragment. The constructor finds each bound view in the
 * inflated layout, stores it in the matching fragment field, and sets debouncing click listeners
 * on the three tab layouts that call showOpen, showHold and showPast. ButterKnife.bind in
 * onCreateView creates it, and the fragment's onDestroyView calls unbind, which nulls every field
 * and removes the three listeners. The fields therefore point to views only between those two
 * calls.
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

// Generated code from Butter Knife. Do not modify!
public class AdjustmentsFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and its null value is how a second unbind is detected.
   */
  private AdjustmentsFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners without looking
   * them up again.
   */
  private View fromCCLayoutView;

  private View fromHealthInsuranceLayoutView;

  private View fromBankDirectLayoutView;

  public AdjustmentsFragment_ViewBinding(final AdjustmentsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the layout lacks the id, and castView
    // throws when the view is not a LinearLayout. A layout change therefore fails here at bind
    // time rather than showing up later as a null.
    view = Utils.findRequiredView(source, R.id.fromCCLayout, "field 'fromCCLayout' and method 'showOpen'");
    target.fromCCLayout = Utils.castView(view, R.id.fromCCLayout, "field 'fromCCLayout'", LinearLayout.class);
    fromCCLayoutView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // calls showOpen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout' and method 'showHold'");
    target.fromHealthInsuranceLayout = Utils.castView(view, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout'", LinearLayout.class);
    fromHealthInsuranceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHold();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromBankDirectLayout, "field 'fromBankDirectLayout' and method 'showPast'");
    target.fromBankDirectLayout = Utils.castView(view, R.id.fromBankDirectLayout, "field 'fromBankDirectLayout'", LinearLayout.class);
    fromBankDirectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPast();
      }
    });
    // Views with no click handler are found and cast in a single call.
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
    AdjustmentsFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its unbinder after calling it.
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

    // Removing the listeners means the views no longer hold listeners that call into the fragment.
    fromCCLayoutView.setOnClickListener(null);
    fromCCLayoutView = null;
    fromHealthInsuranceLayoutView.setOnClickListener(null);
    fromHealthInsuranceLayoutView = null;
    fromBankDirectLayoutView.setOnClickListener(null);
    fromBankDirectLayoutView = null;
  }
}
