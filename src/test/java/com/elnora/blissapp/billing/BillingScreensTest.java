/*
 * Drives the billing screens under Robolectric against the seeded backend store, checking the
 * texts they render and the activities they start. Each test logs in as the seeded patient and may
 * change store rows or preferences before building an activity, because the screen reads them
 * while loading. It then waits for the views to fill before asserting. Rows come through the
 * shared helpers, which lay out the list so its children exist. Switching tabs reuses the same
 * list, so the later waits check the first row's content and not only the group count.
 */
package com.elnora.blissapp.billing;

import static com.elnora.blissapp.billing.Billing.groups;
import static com.elnora.blissapp.billing.Billing.row;
import static com.elnora.blissapp.billing.Billing.click;
import static com.elnora.blissapp.billing.Billing.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.BillingDetailsActivity;
import com.elnora.blissapp.modules.billing.DetailedBillingActivity;
import com.elnora.blissapp.modules.billing.InvoiceLineActivity;
import com.elnora.blissapp.modules.billing.InvoiceLineDetailsActivity;
import com.elnora.blissapp.modules.billing.PaymentMethodsActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Seed;
import backend.Store;

/** The billing summary, self-pay invoices, invoice lines, claims and adjustments. */
@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest extends AppTest {

    /**
     * Builds the detail screen for one billing section, chosen by the "type" extra; the tests use
     * "selfpaid", "insurance" and "adjustment". setup() takes the activity through create, start
     * and resume, so its loading has begun on return.
     */
    static DetailedBillingActivity detailed(String type) {
        return Robolectric.buildActivity(DetailedBillingActivity.class,
                new Intent(context(), DetailedBillingActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void summaryShowsTotalsAndCountsAndOpensTheSelfPayInvoices() {
        // The extra debit is inserted after login but before the screen is built, so the first
        // load already includes it.
        loginAs(Seed.PATIENT_ID);
        // A charge the app recorded as an open adjustment changes what is due.
        backend.store().insert("adjustments", Store.row("patientid", Seed.PATIENT_ID, "Type", "Debit", "Description", "Late fee",
                "Amount", "4.50", "Created_By", "Nora Hale", "createdon", "2025-01-02 10:00:00", "IsHold", "0", "Invoice_Lines_Id", ""));
        BillingDetailsActivity screen = Robolectric.buildActivity(BillingDetailsActivity.class).setup().get();
        // Counts are waited for separately from the header, since the header can be filled while
        // the count views still hold their earlier text.
        waitFor("the summary", () -> text(screen, R.id.invoiceHeaderTV).equals("$120.50"));
        waitFor("the counts", () -> text(screen, R.id.textViewAdjustmentsCount).equals("2"));
        // The expected values agree with each other: the seeded open credit of $15.00 (see
        // adjustmentsOpenOnHoldAndPast) plus the 4.50 debit gives −10.50, shown as ($10.50), and
        // 120.50 − 10.50 = 110.00 net due. The adjustment count of 2 is that credit plus the
        // debit.
        assertEquals("$110.00", text(screen, R.id.netdueValueTV));
        assertEquals("$500.00", text(screen, R.id.creditValueValueTV));
        assertEquals("($10.50)", text(screen, R.id.AdjustmentsHeaderTV));
        assertEquals("$100.00", text(screen, R.id.securityValueTV));
        assertEquals("$150.00", text(screen, R.id.insuranceValueValueTV));
        assertEquals("$45.00", text(screen, R.id.claimPaidHeaderTV));
        assertEquals("1", text(screen, R.id.textViewSelfPaidCount));
        assertEquals("1", text(screen, R.id.textViewInsuranceClaimsCount));
        assertEquals("2", text(screen, R.id.textViewAdjustmentsCount));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.membershipTitle).getVisibility());

        // click() idles the main looper after each click, so the started intent can be read right
        // away and the next click is not dropped.
        click(screen.findViewById(R.id.selfPaidTitle));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailedBillingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("selfpaid", next.getStringExtra("type"));
        click(screen.findViewById(R.id.paymentModesTitle));
        assertEquals(PaymentMethodsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithoutMembershipHidesTheMembershipRow() {
        loginAs(Seed.PATIENT_ID);
        // Overrides the membership flag that login stored. It must run before the screen is built,
        // which reads it during setup.
        MySharedPreference.setPreference(context(), "KEY_MEMBERSHIP", "0");
        BillingDetailsActivity screen = Robolectric.buildActivity(BillingDetailsActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.membershipTitle).getVisibility());
    }

    @Test
    public void selfPayInvoicesUnpaidPaidJournalAndTheInvoicePdf() {
        loginAs(Seed.PATIENT_ID);
        DetailedBillingActivity screen = detailed("selfpaid");
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        waitFor("the unpaid invoices", () -> groups(list) == 1);
        waitFor("the tab counts", () -> text(screen, R.id.journalTabCount).equals("1"));
        assertEquals("1", text(screen, R.id.unpaidTabCount));
        assertEquals("1", text(screen, R.id.paidTabCount));
        // row() measures and lays out the list at a fixed size first; without layout, getChildAt
        // returns nothing.
        View invoice = row(list, 0);
        assertEquals("4101", text(invoice, R.id.textViewAddedBy));
        assertEquals("$120.50", text(invoice, R.id.textViewAmount));
        assertEquals("$500.00", text(invoice, R.id.textViewTotalDue));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.makePayment).getVisibility());

        click(invoice.findViewById(R.id.downloadInvoice));
        waitFor("the invoice viewer", () -> Billing.latestDialog() != null && Billing.latestDialog().findViewById(R.id.dialog_webViewEncounter) != null);
        Dialog viewer = Billing.latestDialog();
        String url = shadowOf((WebView) viewer.findViewById(R.id.dialog_webViewEncounter)).getLastLoadedUrl();
        // Only the prefix is checked: the viewer address wraps the invoice PDF's address, and
        // anything the app appends after it does not matter here.
        assertTrue(url, url.startsWith("https://docs.google.com/viewer?url=https://health-portal.example/pub/invoices/invoice-4101.pdf"));
        click(viewer.findViewById(R.id.dialog_close_btn));

        // The invoice viewer was closed first so that this click goes to the activity's row and
        // not to a dialog left on top.
        click(invoice.findViewById(R.id.makePayment));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentMethodsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4101", pay.getStringExtra("invoiceId"));

        // This tab switches the same list to the paid invoices. The wait checks the invoice number
        // as well, because the group count is 1 both before and after the switch.
        click(screen.findViewById(R.id.fromHealthInsuranceLayout));
        waitFor("the paid invoices", () -> groups(list) == 1 && text(row(list, 0), R.id.textViewAddedBy).equals("4102"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.makePayment).getVisibility());
        click(screen.findViewById(R.id.fromBankDirectLayout));
        waitFor("the journal", () -> groups(list) == 1 && text(row(list, 0), R.id.textViewAddedBy).equals("Deposit"));
        assertEquals("Security deposit received", text(row(list, 0), R.id.textViewDescription));
        // Opening the payment screen only starts an activity, so the unpaid invoice stays marked
        // "0" in the store.
        assertEquals("0", backend.store().first("invoices", "id", "4101").get("IsPaid"));
    }

    @Test
    public void invoiceLinesChaptersAndAChaptersDetails() {
        loginAs(Seed.PATIENT_ID);
        InvoiceLineActivity screen = Robolectric.buildActivity(InvoiceLineActivity.class,
                new Intent(context(), InvoiceLineActivity.class).putExtra("id", "4101")).setup().get();
        // The screen gets invoice 4101 through the "id" extra, the same invoice the self-pay list
        // shows as $120.50. Its chapter amounts 30.00 and 90.50 add up to that total.
        ExpandableListView chapters = screen.findViewById(R.id.chaptersELID);
        waitFor("the chapters", () -> groups(chapters) == 1);
        assertEquals("1", text(screen, R.id.adjustmentsTabCount));
        View chapter = row(chapters, 0);
        assertEquals("Diabetes care", text(chapter, R.id.textViewSentDate));
        assertEquals("30.00", text(chapter, R.id.textViewTotalDue));
        assertEquals("90.50", text(chapter, R.id.textViewCategory));
        assertEquals("-5.00", text(chapter, R.id.textViewDueDate));
        // The adjustments total sits in a view whose id does not say what it shows. The assertion
        // therefore reads the label, which is the first child of the value's parent, to pin down
        // which figure −5.00 is.
        assertEquals("Adjustments total", ((android.widget.TextView) ((android.view.ViewGroup) chapter.findViewById(R.id.textViewDueDate).getParent()).getChildAt(0)).getText().toString());
        click(screen.findViewById(R.id.fromAdjustmentsLayout));
        ExpandableListView adjustments = screen.findViewById(R.id.adjustmentsELID);
        assertEquals(View.VISIBLE, adjustments.getVisibility());
        assertEquals(1, groups(adjustments));
        // The seeded adjustment is dated relative to today, so the expected text is built at run
        // time: five days back, formatted like "Mar 04, 2025" by the pattern.
        assertEquals(java.time.LocalDate.now().minusDays(5).format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy")), text(row(adjustments, 0), R.id.textViewDueDate));

        click(chapter.findViewById(R.id.detailsButton));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(InvoiceLineDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is replayed into a new activity, so the details screen gets exactly
        // the extras the chapter row passed.
        InvoiceLineDetailsActivity details = Robolectric.buildActivity(InvoiceLineDetailsActivity.class, open).setup().get();
        assertEquals("1", text(details, R.id.unpaidTabCount));
        assertEquals("1", text(details, R.id.paidTabCount));
        assertEquals("1", text(details, R.id.journalTabCount));
        assertEquals("Care plans", text(details, R.id.fromUnpaidInvoice));
        assertEquals(View.VISIBLE, details.findViewById(R.id.carePlanELID).getVisibility());
        // This tab swaps the care plan list for the activity list. The assertions go straight to
        // the view without waiting, because the data loaded with the screen.
        click(details.findViewById(R.id.fromHealthInsuranceLayout));
        ExpandableListView activities = details.findViewById(R.id.activityELID);
        assertEquals(View.VISIBLE, activities.getVisibility());
        assertEquals(1, groups(activities));
    }

    @Test
    public void insuranceClaims() {
        loginAs(Seed.PATIENT_ID);
        DetailedBillingActivity screen = detailed("insurance");
        ExpandableListView list = screen.findViewById(R.id.insuranceDetailsELID);
        waitFor("the claims", () -> groups(list) == 1);
        View claim = row(list, 0);
        assertEquals("REF-2201", text(claim, R.id.textViewAddedBy));
        assertEquals("CL-2201", text(claim, R.id.textViewDescription));
        assertEquals("$150.00", text(claim, R.id.textViewAmount));
        assertEquals("$45.00", text(claim, R.id.textViewPaid));
        assertEquals("Partially paid", text(claim, R.id.textViewStatus));
    }

    @Test
    public void noClaimsShowsTheEmptyText() {
        loginAs(Seed.PATIENT_ID);
        // The claims are removed before the screen is built, so its first load finds none and
        // shows the empty text in place of the list.
        backend.store().delete("claims", "patientid", Seed.PATIENT_ID);
        DetailedBillingActivity screen = detailed("insurance");
        waitFor("the empty text", () -> screen.findViewById(R.id.insuranceDetailsELID).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dataAvailableTVID).getVisibility());
    }

    @Test
    public void adjustmentsOpenOnHoldAndPast() {
        loginAs(Seed.PATIENT_ID);
        DetailedBillingActivity screen = detailed("adjustment");
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        waitFor("the open adjustments", () -> groups(list) == 1);
        waitFor("the tab counts", () -> text(screen, R.id.journalTabCount).equals("1"));
        assertEquals("1", text(screen, R.id.unpaidTabCount));
        assertEquals("1", text(screen, R.id.paidTabCount));
        assertEquals("Credit", text(row(list, 0), R.id.textViewAddedBy));
        // Credits are shown in parentheses: the open credit of 15.00 reads ($15.00).
        assertEquals("($15.00)", text(row(list, 0), R.id.textViewSentDate));
        click(screen.findViewById(R.id.fromHealthInsuranceLayout));
        // The held and past tabs reuse the same list, so each wait checks the first row's text
        // rather than a count that stays at 1.
        waitFor("the held adjustments", () -> text(row(list, 0), R.id.textViewAddedBy).equals("Debit"));
        assertEquals("Supplies", text(row(list, 0), R.id.textViewDescription));
        click(screen.findViewById(R.id.fromBankDirectLayout));
        waitFor("the past adjustments", () -> text(row(list, 0), R.id.textViewDescription).equals("Late visit discount"));
    }
}
