/*
 * Connects BillingDetailsActivity's layout views to its fields and wires its five title rows to
 * click handlers, then undoes all of it in unbind. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor finds each id and checks its type, then stores
 * the view on the target. For each clickable row it also keeps a private reference so unbind can
 * detach the listener later. unbind clears target before anything else, so after it runs every
 * target field is null and a second call throws.
 */
package com.elnora.blissapp.modules.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class BillingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private BillingDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view. The other four View
   * fields below serve the same purpose for their rows.
   */
  private View membershipTitleView;

  private View paymentModesTitleView;

  private View selfPaidTitleView;

  private View insuranceTitleView;

  private View adjustmentsTitleView;

  public BillingDetailsActivity_ViewBinding(BillingDetailsActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BillingDetailsActivity_ViewBinding(final BillingDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted description names both the field and
    // the click method, and it only appears in that error message.
    view = Utils.findRequiredView(source, R.id.membershipTitle, "field 'membershipTitle' and method 'openMemberShip'");
    // castView throws if the found view is not a LinearLayout, so a layout change of this row's
    // type fails here at bind time.
    target.membershipTitle = Utils.castView(view, R.id.membershipTitle, "field 'membershipTitle'", LinearLayout.class);
    membershipTitleView = view;
    // A DebouncingOnClickListener ignores a second tap that arrives before the first click has
    // finished, so openMemberShip runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMemberShip();
      }
    });
    view = Utils.findRequiredView(source, R.id.paymentModesTitle, "field 'paymentModesTitle' and method 'showPayments'");
    target.paymentModesTitle = Utils.castView(view, R.id.paymentModesTitle, "field 'paymentModesTitle'", LinearLayout.class);
    paymentModesTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.selfPaidTitle, "field 'selfPaidTitle' and method 'showSelfPayments'");
    target.selfPaidTitle = Utils.castView(view, R.id.selfPaidTitle, "field 'selfPaidTitle'", LinearLayout.class);
    selfPaidTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelfPayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.insuranceTitle, "field 'insuranceTitle' and method 'showInsurancePayments'");
    target.insuranceTitle = Utils.castView(view, R.id.insuranceTitle, "field 'insuranceTitle'", LinearLayout.class);
    insuranceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInsurancePayments();
      }
    });
    view = Utils.findRequiredView(source, R.id.AdjustmentsTitle, "field 'AdjustmentsTitle' and method 'showAdjustmentPayments'");
    target.AdjustmentsTitle = Utils.castView(view, R.id.AdjustmentsTitle, "field 'AdjustmentsTitle'", LinearLayout.class);
    adjustmentsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdjustmentPayments();
      }
    });
    // The ten TextViews are found and type-checked in one call each. They get no listener, so no
    // private View reference is kept for them.
    target.invoiceHeaderTV = Utils.findRequiredViewAsType(source, R.id.invoiceHeaderTV, "field 'invoiceHeaderTV'", TextView.class);
    target.netdueValueTV = Utils.findRequiredViewAsType(source, R.id.netdueValueTV, "field 'netdueValueTV'", TextView.class);
    target.creditValueValueTV = Utils.findRequiredViewAsType(source, R.id.creditValueValueTV, "field 'creditValueValueTV'", TextView.class);
    target.AdjustmentsHeaderTV = Utils.findRequiredViewAsType(source, R.id.AdjustmentsHeaderTV, "field 'AdjustmentsHeaderTV'", TextView.class);
    target.securityValueTV = Utils.findRequiredViewAsType(source, R.id.securityValueTV, "field 'securityValueTV'", TextView.class);
    target.insuranceValueValueTV = Utils.findRequiredViewAsType(source, R.id.insuranceValueValueTV, "field 'insuranceValueValueTV'", TextView.class);
    target.claimPaidHeaderTV = Utils.findRequiredViewAsType(source, R.id.claimPaidHeaderTV, "field 'claimPaidHeaderTV'", TextView.class);
    target.textViewSelfPaidCount = Utils.findRequiredViewAsType(source, R.id.textViewSelfPaidCount, "field 'textViewSelfPaidCount'", TextView.class);
    target.textViewInsuranceClaimsCount = Utils.findRequiredViewAsType(source, R.id.textViewInsuranceClaimsCount, "field 'textViewInsuranceClaimsCount'", TextView.class);
    target.textViewAdjustmentsCount = Utils.findRequiredViewAsType(source, R.id.textViewAdjustmentsCount, "field 'textViewAdjustmentsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingDetailsActivity target = this.target;
    // Clearing target first makes a repeated call fail fast here, before any of the field writes
    // below run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membershipTitle = null;
    target.paymentModesTitle = null;
    target.selfPaidTitle = null;
    target.insuranceTitle = null;
    target.AdjustmentsTitle = null;
    target.invoiceHeaderTV = null;
    target.netdueValueTV = null;
    target.creditValueValueTV = null;
    target.AdjustmentsHeaderTV = null;
    target.securityValueTV = null;
    target.insuranceValueValueTV = null;
    target.claimPaidHeaderTV = null;
    target.textViewSelfPaidCount = null;
    target.textViewInsuranceClaimsCount = null;
    target.textViewAdjustmentsCount = null;

    // Setting the listener to null drops the anonymous listener's reference to the activity, so
    // the row views no longer hold the activity.
    membershipTitleView.setOnClickListener(null);
    membershipTitleView = null;
    paymentModesTitleView.setOnClickListener(null);
    paymentModesTitleView = null;
    selfPaidTitleView.setOnClickListener(null);
    selfPaidTitleView = null;
    insuranceTitleView.setOnClickListener(null);
    insuranceTitleView = null;
    adjustmentsTitleView.setOnClickListener(null);
    adjustmentsTitleView = null;
  }
}
