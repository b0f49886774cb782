/*
 * Connects InvoiceLineDetailsActivity's annotated fields to the views under a root, and wires the
 * three tab containers' clicks to showCarePlan, showActivity and showAdjustment. The constructor
 * looks up every view and fails on any that is missing or of the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind nulls every bound field on the
 * activity, clears those listeners, and may run only once.
 */
package com.elnora.blissapp.modules.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class InvoiceLineDetailsActivity_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private InvoiceLineDetailsActivity target;

    /**
     * The three clickable tab containers, kept only so that unbind can remove their listeners.
     */
    private View view7f0a0420;

    private View view7f0a0429;

    private View view7f0a041f;

    public InvoiceLineDetailsActivity_ViewBinding(InvoiceLineDetailsActivity target)
    {
        // Uses the window's decor view as the root, so the whole content view is searched; the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceLineDetailsActivity_ViewBinding(final InvoiceLineDetailsActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error; castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.fromCCLayout, "field 'fromCCLayout' and method 'showCarePlan'");
        target.fromCCLayout = Utils.castView(view, R.id.fromCCLayout, "field 'fromCCLayout'", LinearLayout.class);
        view7f0a0420 = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before it forwards a
        // click to the handler.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showCarePlan();
            }
        });
        // Fields without a click handler use findRequiredViewAsType, which combines the lookup and
        // the type check.
        target.fromUnpaidInvoice = Utils.findRequiredViewAsType(source, R.id.fromUnpaidInvoice, "field 'fromUnpaidInvoice'", TextView.class);
        target.unpaidTabCount = Utils.findRequiredViewAsType(source, R.id.unpaidTabCount, "field 'unpaidTabCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout' and method 'showActivity'");
        target.fromHealthInsuranceLayout = Utils.castView(view, R.id.fromHealthInsuranceLayout, "field 'fromHealthInsuranceLayout'", LinearLayout.class);
        view7f0a0429 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showActivity();
            }
        });
        target.fromPaidInvoice = Utils.findRequiredViewAsType(source, R.id.fromPaidInvoice, "field 'fromPaidInvoice'", TextView.class);
        target.paidTabCount = Utils.findRequiredViewAsType(source, R.id.paidTabCount, "field 'paidTabCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fromBankDirectLayout, "field 'fromBankDirectLayout' and method 'showAdjustment'");
        target.fromBankDirectLayout = Utils.castView(view, R.id.fromBankDirectLayout, "field 'fromBankDirectLayout'", LinearLayout.class);
        view7f0a041f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showAdjustment();
            }
        });
        target.fromJournalEntry = Utils.findRequiredViewAsType(source, R.id.fromJournalEntry, "field 'fromJournalEntry'", TextView.class);
        target.journalTabCount = Utils.findRequiredViewAsType(source, R.id.journalTabCount, "field 'journalTabCount'", TextView.class);
        target.carePlanELID = Utils.findRequiredViewAsType(source, R.id.carePlanELID, "field 'carePlanELID'", SwipeMenuExpandableListView.class);
        target.activityELID = Utils.findRequiredViewAsType(source, R.id.activityELID, "field 'activityELID'", SwipeMenuExpandableListView.class);
        target.adjustmentELID = Utils.findRequiredViewAsType(source, R.id.adjustmentELID, "field 'adjustmentELID'", SwipeMenuExpandableListView.class);
        target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    }

    @Override
    public void unbind()
    {
        InvoiceLineDetailsActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fromCCLayout = null;
        target.fromUnpaidInvoice = null;
        target.unpaidTabCount = null;
        target.fromHealthInsuranceLayout = null;
        target.fromPaidInvoice = null;
        target.paidTabCount = null;
        target.fromBankDirectLayout = null;
        target.fromJournalEntry = null;
        target.journalTabCount = null;
        target.carePlanELID = null;
        target.activityELID = null;
        target.adjustmentELID = null;
        target.dataAvailableTVID = null;

        // Removing the listeners drops the anonymous click listeners, which hold a reference to
        // the activity.
        view7f0a0420.setOnClickListener(null);
        view7f0a0420 = null;
        view7f0a0429.setOnClickListener(null);
        view7f0a0429 = null;
        view7f0a041f.setOnClickListener(null);
        view7f0a041f = null;
    }
}
