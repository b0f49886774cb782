/*
 * Drives the patient's billing screens from login onward under Robolectric, checking both the
 * views and the rows held by backend.store(). billing() goes from the dashboard drawer to the
 * billing summary, and open() taps one of its rows to reach a detail list, so most tests begin
 * with open(billing(), ...). Server replies arrive asynchronously, so each test polls with waitFor
 * until a row, count or toast shows before it reads or taps anything. Afterwards it checks the
 * store (paymentattempts, invoices, memberships, adjustments) to confirm what the taps changed or
 * left alone.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.drawer;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.elnora.blissapp.modules.billing.BillingDetailsActivity;
import com.elnora.blissapp.modules.billing.DetailedBillingActivity;
import com.elnora.blissapp.modules.billing.InvoiceLineActivity;
import com.elnora.blissapp.modules.billing.InvoiceLineDetailsActivity;
import com.elnora.blissapp.modules.billing.MembershipModalActivity;
import com.elnora.blissapp.modules.billing.PaymentMethodsActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Seed;
import backend.Store;

/** The billing jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartBillingTest extends AppTest {

    /** The patient's billing summary, from the drawer's "Billing Details". */
    private static BillingDetailsActivity billing() throws Exception {
        // Every billing test starts from the seeded patient's login, so the summary it reaches
        // belongs to Seed.PATIENT_ID.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        drawer(home, "Billing Details");
        // next(home, ...) yields the BillingDetailsActivity that the drawer tap started from the
        // dashboard.
        BillingDetailsActivity billing = next(home, BillingDetailsActivity.class);
        // A self-paid count of "1" means the summary's reply has been bound, so callers can tap
        // its rows straight away.
        waitFor("the summary", () -> text(billing.getWindow().getDecorView(), R.id.textViewSelfPaidCount).equals("1"));
        return billing;
    }

    /** The list of the billing summary's row (self-pay, claims or adjustments), opened by a tap. */
    private static DetailedBillingActivity open(BillingDetailsActivity billing, int row) throws Exception {
        // row is a view id on the summary; the tests pass R.id.selfPaidTitle, R.id.insuranceTitle
        // or R.id.AdjustmentsTitle, and each opens the same DetailedBillingActivity with a
        // different list.
        click(billing.findViewById(row));
        return next(billing, DetailedBillingActivity.class);
    }

    /** The text of the app's latest (custom) toast, or null. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returning null before any toast lets a waitFor written as "...".equals(toast()) keep
        // polling instead of throwing.
        if (t == null) return null;
        // A custom toast carries its own view, whose R.id.text holds the message; a toast without
        // a view falls back to the text ShadowToast recorded.
        return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.text)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** The patient sees the plans under the drawer's "Membership" and chooses one with a new card, which the stand-in declines. */
    @Test
    public void membershipChooseAPlan() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        drawer(home, "Membership");
        MembershipModalActivity screen = next(home, MembershipModalActivity.class);
        RadioGroup plans = screen.findViewById(R.id.subsRG);
        // The radio group fills from a reply, so two children mean both plans have arrived.
        waitFor("the plans", () -> plans.getChildCount() == 2);
        assertEquals("You have no membership yet.", text(screen.getWindow().getDecorView(), R.id.headerInfo));
        // Selects the second plan (index 1) before the same next button moves the flipper on to
        // the card form.
        click(plans.getChildAt(1));
        click(screen.findViewById(R.id.getNextRLID));
        waitFor("the card form", () -> screen.findViewById(R.id.cardDetails).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.cardNumber)).setText("5500000000000004");
        ((EditText) screen.findViewById(R.id.month)).setText("09");
        ((EditText) screen.findViewById(R.id.year)).setText("2030");
        ((EditText) screen.findViewById(R.id.cvv)).setText("123");
        ((EditText) screen.findViewById(R.id.nameOnCard)).setText("Sam");
        ((EditText) screen.findViewById(R.id.nameOnCard2)).setText("Reed");
        // The same next button that opened the card form now submits the card.
        click(screen.findViewById(R.id.getNextRLID));
        // The charge is recorded as a paymentattempts row keyed by the patient's blissno; waiting
        // on it confirms the request reached the backend.
        waitFor("the charge", () -> backend.store().first("paymentattempts", "blissno", Seed.PATIENT_ID) != null);
        Map<String, Object> attempt = backend.store().first("paymentattempts", "blissno", Seed.PATIENT_ID);
        assertEquals("12", attempt.get("reference"));
        assertEquals("declined", attempt.get("result"));
        // A declined charge must leave no memberships row for the patient.
        assertTrue(backend.store().find("memberships", "blissno", Seed.PATIENT_ID).isEmpty());
        // After the decline the flipper still shows its child at index 1 and does not advance.
        assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getDisplayedChild());
    }

    /** The patient sees the self-pay invoices, opens one's PDF and looks at the paid ones. */
    @Test
    public void billingSelfPayInvoicesAndAPdf() throws Exception {
        // The self-pay row opens the unpaid invoices first.
        DetailedBillingActivity screen = open(billing(), R.id.selfPaidTitle);
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        // The adapter is null until the reply binds, so it is checked before rowWith searches for
        // invoice 4101.
        waitFor("the unpaid invoice", () -> list.getExpandableListAdapter() != null && rowWith(list, "4101") != null);
        click(rowWith(list, "4101").findViewById(R.id.downloadInvoice));
        // The viewer is a dialog holding a WebView; waiting for that view rules out unrelated
        // dialogs such as progress ones.
        waitFor("the invoice viewer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_webViewEncounter) != null);
        Dialog viewer = ShadowDialog.getLatestDialog();
        // Robolectric does not render the page, so the shadow's last loaded URL is the only sign
        // of what the viewer opened.
        String url = shadowOf((WebView) viewer.findViewById(R.id.dialog_webViewEncounter)).getLastLoadedUrl();
        // Only the path suffix is compared, so the host part of the URL does not matter; url is
        // the failure message.
        assertTrue(url, url.endsWith("/pub/invoices/invoice-4101.pdf"));
        click(viewer.findViewById(R.id.dialog_close_btn));
        // On this screen the fromHealthInsuranceLayout tab switches to the paid invoices.
        click(screen.findViewById(R.id.fromHealthInsuranceLayout));
        // Requiring 4102 to be present and 4101 absent proves the list was replaced, not appended
        // to.
        waitFor("the paid invoice", () -> rowWith(list, "4102") != null && rowWith(list, "4101") == null);
        // The store confirms that the tab split follows IsPaid: "0" for 4101 and "1" for 4102.
        assertEquals("0", backend.store().first("invoices", "id", "4101").get("IsPaid"));
        assertEquals("1", backend.store().first("invoices", "id", "4102").get("IsPaid"));
    }

    /** The patient opens an invoice's lines, then a chapter's details. */
    @Test
    public void billingInvoiceLinesAndAChapter() throws Exception {
        DetailedBillingActivity invoices = open(billing(), R.id.selfPaidTitle);
        ExpandableListView list = invoices.findViewById(R.id.paymentDetailsELID);
        waitFor("the unpaid invoice", () -> list.getExpandableListAdapter() != null && rowWith(list, "4101") != null);
        // paymentLineButton on the invoice row opens that invoice's lines.
        click(rowWith(list, "4101").findViewById(R.id.paymentLineButton));
        InvoiceLineActivity lines = next(invoices, InvoiceLineActivity.class);
        ExpandableListView chapters = lines.findViewById(R.id.chaptersELID);
        // The chapter name is read from the seed rather than written into the test; String.valueOf
        // copes with a non-String value.
        Object chapter = backend.store().first("invoicechapters", "invoiceid", "4101").get("ChapterName");
        waitFor("the chapter", () -> chapters.getExpandableListAdapter() != null && rowWith(chapters, String.valueOf(chapter)) != null);
        // detailsButton on the chapter row opens the chapter's details.
        click(rowWith(chapters, String.valueOf(chapter)).findViewById(R.id.detailsButton));
        InvoiceLineDetailsActivity details = next(lines, InvoiceLineDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        // The unpaid tab count must equal the number of care-plan rows for invoice 4101, compared
        // as text.
        assertEquals(String.valueOf(backend.store().find("invoicecareplans", "invoiceid", "4101").size()), text(screen, R.id.unpaidTabCount));
        assertEquals(View.VISIBLE, details.findViewById(R.id.carePlanELID).getVisibility());
        // The second tab swaps the care-plan list for the activity list.
        click(details.findViewById(R.id.fromHealthInsuranceLayout));
        ExpandableListView activities = details.findViewById(R.id.activityELID);
        assertEquals(View.VISIBLE, activities.getVisibility());
        // One adapter group per invoiceactivities row for the invoice.
        assertEquals(backend.store().find("invoiceactivities", "invoiceid", "4101").size(), activities.getExpandableListAdapter().getGroupCount());
    }

    /** The patient sees the insurance claims. */
    @Test
    public void billingInsuranceClaims() throws Exception {
        // The claims use their own list id, insuranceDetailsELID, not the paymentDetailsELID of
        // the other two rows.
        DetailedBillingActivity screen = open(billing(), R.id.insuranceTitle);
        ExpandableListView list = screen.findViewById(R.id.insuranceDetailsELID);
        // The seeded claim is read up front so the row's description can be compared with its
        // ClaimID.
        Map<String, Object> claim = backend.store().first("claims", "patientid", Seed.PATIENT_ID);
        waitFor("the claim", () -> list.getExpandableListAdapter() != null && rowWith(list, "REF-2201") != null);
        View row = rowWith(list, "REF-2201");
        assertEquals(claim.get("ClaimID"), text(row, R.id.textViewDescription));
        // The amount and status are checked as the row formats them, such as "$150.00" with a
        // dollar sign and two decimals.
        assertEquals("$150.00", text(row, R.id.textViewAmount));
        assertEquals("Partially paid", text(row, R.id.textViewStatus));
    }

    /** The patient sees the open adjustments, then those on hold. */
    @Test
    public void billingAdjustmentsOpenAndOnHold() throws Exception {
        DetailedBillingActivity screen = open(billing(), R.id.AdjustmentsTitle);
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        waitFor("the open adjustment", () -> list.getExpandableListAdapter() != null && rowWith(list, "Missed visit credit") != null);
        // The tab counts come in their own reply, so the journal count is awaited separately from
        // the list.
        waitFor("the tab counts", () -> text(screen.getWindow().getDecorView(), R.id.journalTabCount).equals("1"));
        // One open adjustment and one on hold are seeded, so both tabs read "1".
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.paidTabCount));
        // The second tab shows the adjustments on hold.
        click(screen.findViewById(R.id.fromHealthInsuranceLayout));
        waitFor("the held adjustment", () -> rowWith(list, "Supplies") != null && rowWith(list, "Missed visit credit") == null);
        // "Supplies" belongs to the held tab because its IsHold is "1".
        assertEquals("1", backend.store().first("adjustments", "Description", "Supplies").get("IsHold"));
    }

    /** The patient pays an unpaid invoice with a saved card and signs; the stand-in declines. */
    @Test
    public void billingSignAndPayAnInvoice() throws Exception {
        // A saved card is inserted for the patient before the screens open, so the payment methods
        // list loads it; its Id "9001" is what the attempt's card must match.
        backend.store().insert("paymentaccounts", Store.row("Id", "9001", "AccType", "CreditCard", "Bliss_Number", Seed.PATIENT_ID,
                "CREDITCARD", "4111111111111111", "ccmonth", "08", "ccyear", "2031", "cardname", "Sam Reed"));
        DetailedBillingActivity invoices = open(billing(), R.id.selfPaidTitle);
        ExpandableListView list = invoices.findViewById(R.id.paymentDetailsELID);
        waitFor("the unpaid invoice", () -> list.getExpandableListAdapter() != null && rowWith(list, "4101") != null);
        // makePayment on invoice 4101's row opens the payment methods screen for that invoice.
        click(rowWith(list, "4101").findViewById(R.id.makePayment));
        PaymentMethodsActivity pay = next(invoices, PaymentMethodsActivity.class);
        ExpandableListView cards = pay.findViewById(R.id.paymentDetailsELID);
        waitFor("the saved card", () -> cards.getExpandableListAdapter() != null && rowWith(cards, "Sam Reed") != null);
        // A card must be selected before signAndPayBT opens the signing dialog.
        click(rowWith(cards, "Sam Reed").findViewById(R.id.selectedAccount));
        click(pay.findViewById(R.id.signAndPayBT));
        Dialog signing = ShadowDialog.getLatestDialog();
        View pad = signing.findViewById(R.id.signature_pad);
        // Touches are sent only after the pad has been laid out with a width, so the stroke's
        // points fall inside it.
        waitFor("the pad's size", () -> pad.getWidth() > 0);
        // One stroke: down at (20,20), five moves 20 ms apart that each step 30 px right and 10 px
        // down, reaching (170,70), then up there at t+200.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 5; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 30 * i, 20 + 10 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 70, 0));
        click(signing.findViewById(R.id.done_sign));
        // The decline is reported only as a toast, so the test waits for that exact message.
        waitFor("the decline", () -> "The card was declined by the payment processor".equals(toast()));
        Map<String, Object> attempt = backend.store().first("paymentattempts", "blissno", Seed.PATIENT_ID);
        // The attempt references the invoice being paid and the chosen saved card.
        assertEquals("4101", attempt.get("reference"));
        assertEquals("9001", attempt.get("card"));
        // After a decline the payment screen stays open, so the patient can retry.
        assertFalse(pay.isFinishing());
        assertEquals("0", backend.store().first("invoices", "id", "4101").get("IsPaid"));
    }
}
