/*
 * Drives the payment-methods screen under Robolectric and checks both what it shows and what lands
 * in the backend store. Tests open the activity with open(), add insurance, card and bank accounts
 * through the dialog each add action shows, and compare the expandable list with the
 * paymentaccounts rows. Picker fields are filled by clicking them and then calling pickFirst(),
 * which acts on whatever dialog is newest, so each picker must be the latest dialog when it runs.
 * The invoice tests insert a card with savedCard(), open the screen with an invoice id, draw on
 * the signature pad with sign(), and then inspect paymentattempts and the invoice's IsPaid value.
 */
package com.elnora.blissapp.billing;

import static com.elnora.blissapp.billing.Billing.groups;
import static com.elnora.blissapp.billing.Billing.latestDialog;
import static com.elnora.blissapp.billing.Billing.row;
import static com.elnora.blissapp.billing.Billing.click;
import static com.elnora.blissapp.billing.Billing.text;
import static com.elnora.blissapp.billing.Billing.toast;
import static com.elnora.blissapp.billing.Billing.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.PaymentMethodsActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;
import backend.Store;

/** Payment methods (PaymentMethodsActivity with SetUpPaymentFragment) and paying an invoice. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume before it is returned. A null
     * invoiceId puts no extra and gives the plain account list. An id gives the pay mode seen in
     * the invoice tests, where the tabs are hidden and the sign-and-pay button is shown.
     */
    static PaymentMethodsActivity open(String invoiceId) {
        Intent intent = new Intent(context(), PaymentMethodsActivity.class);
        if (invoiceId != null) intent.putExtra("invoiceId", invoiceId);
        return Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup().get();
    }

    /** Confirms the app's latest picker dialog on its first value. */
    static void pickFirst() {
        // Reads the newest dialog from ShadowDialog and presses its positive button. The cast
        // throws ClassCastException if that dialog is not an androidx AlertDialog, for example
        // when the picker never opened.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Walks the tabs in order: insurance, then card, then bank. Each time it waits for that tab's
     * empty-list message before adding, so each new account is expected to be the only group on
     * its own tab.
     */
    @Test
    public void addsInsuranceCardAndBankAccountAndListsThem() {
        loginAs(Seed.PATIENT_ID);
        // The store handle is kept so the saved rows can be checked after each save.
        Store s = backend.store();
        PaymentMethodsActivity screen = open(null);
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        // The empty message appearing is what shows that the first load has finished.
        waitFor("the empty insurance list", () -> text(screen, R.id.dataAvailableTVID).equals(screen.getString(R.string.no_insauranc_acc_linked)));

        click(screen.findViewById(R.id.action_add_insurance));
        Dialog form = latestDialog();
        View provider = form.findViewById(R.id.insuranceProvider);
        // The picker opens once the providers (Insuranceproviders.php) have arrived.
        waitFor("the provider picker", () -> {
            // The click sits inside the condition, so it is repeated until it produces an
            // AlertDialog as the newest dialog.
            click(provider);
            return latestDialog() instanceof AlertDialog;
        });
        pickFirst();
        // Picking the first value writes the provider name back into the form field.
        assertEquals("Aetna", ((android.widget.TextView) form.findViewById(R.id.insuranceProvider)).getText().toString());
        type(form, R.id.memberId, "AET-5521");
        type(form, R.id.groupIdNumber, "G-77");
        click(form.findViewById(R.id.saveNewBT));
        waitFor("the insurance in the list", () -> groups(list) == 1);
        assertEquals("Aetna", text(row(list, 0), R.id.detailHeaderTV));
        assertEquals("Primary", text(row(list, 0), R.id.detail1HeaderTV));
        assertEquals("AET-5521", text(row(list, 0), R.id.detail2HeaderTV));
        // The group id is checked on the stored insurance row rather than in the list.
        assertEquals("G-77", s.first("paymentaccounts", "AccType", "insurance").get("GroupID"));

        // The same ExpandableListView is queried after the tab switch, so the test expects the
        // view to be reused and only its contents to change.
        click(screen.findViewById(R.id.fromCCLayout));
        waitFor("the empty card list", () -> text(screen, R.id.dataAvailableTVID).equals(screen.getString(R.string.no_credit_card_linked)));
        click(screen.findViewById(R.id.action_add_card));
        form = latestDialog();
        type(form, R.id.cardNumber, "4111111111111111");
        // Month and year are pickers too. The store check below only asserts that some month was
        // saved, not which one.
        click(form.findViewById(R.id.month));
        pickFirst();
        click(form.findViewById(R.id.year));
        pickFirst();
        type(form, R.id.cvv, "321");
        type(form, R.id.nameOnCard, "Sam Reed");
        click(form.findViewById(R.id.saveNewBT));
        // The list masks the card number down to its last four digits, so 4111111111111111 becomes
        // xxxx-xxxx-xxxx-1111. Waiting for that text also rules out a stale insurance row, because
        // groups == 1 already held on the previous tab.
        waitFor("the card in the list", () -> groups(list) == 1 && text(row(list, 0), R.id.detailHeaderTV).equals("xxxx-xxxx-xxxx-1111"));
        // Without an invoice id the per-row selection control is hidden. The invoice tests click
        // that same control.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.selectedAccount).getVisibility());
        Map<String, Object> card = s.first("paymentaccounts", "AccType", "CreditCard");
        assertEquals("Sam Reed", card.get("cardname"));
        assertFalse(String.valueOf(card.get("ccmonth")).isEmpty());

        click(screen.findViewById(R.id.fromBankDirectLayout));
        waitFor("the empty bank list", () -> text(screen, R.id.dataAvailableTVID).equals(screen.getString(R.string.no_bank_linked)));
        click(screen.findViewById(R.id.action_add_bank));
        form = latestDialog();
        type(form, R.id.nameOfPerson, "Sam Reed");
        click(form.findViewById(R.id.bankAccountType));
        pickFirst();
        type(form, R.id.BankName, "Lakeside Savings");
        type(form, R.id.bankAccountNumber, "000123456789");
        type(form, R.id.routingNumber, "071000013");
        type(form, R.id.addressOfPerson, "12 Shore Rd");
        type(form, R.id.cityofPerson, "Chicago");
        type(form, R.id.stateOfPerson, "IL");
        type(form, R.id.zipCodeOfPerson, "60601");
        click(form.findViewById(R.id.saveNewBT));
        waitFor("the bank account in the list", () -> groups(list) == 1 && text(row(list, 0), R.id.detailHeaderTV).equals("000123456789"));
        assertEquals("Lakeside Savings", text(row(list, 0), R.id.detail2HeaderTV));
        // One account was added on each of the three tabs, so three rows share the patient's
        // Bliss_Number.
        assertEquals(3, s.find("paymentaccounts", "Bliss_Number", Seed.PATIENT_ID).size());
    }

    @Test
    public void incompleteFormsAreRefusedOnTheScreen() {
        loginAs(Seed.PATIENT_ID);
        PaymentMethodsActivity screen = open(null);
        click(screen.findViewById(R.id.fromCCLayout));
        click(screen.findViewById(R.id.action_add_card));
        Dialog form = latestDialog();
        type(form, R.id.cardNumber, "4111");
        click(form.findViewById(R.id.saveNewBT));
        assertTrue(form.isShowing());
        assertEquals(screen.getString(R.string.pls_enter_credit_details), toast());
        // The condition is already true, so this wait ends at once, and the table is then expected
        // to still be empty.
        waitFor("idle", () -> true);
        assertTrue(backend.store().table("paymentaccounts").isEmpty());
    }

    /**
     * Inserts a credit-card row with the fixed Id 9001 for the seeded patient and returns the
     * inserted row. The invoice test checks that this Id is the card recorded on the payment
     * attempt.
     */
    static Map<String, Object> savedCard(Store s) {
        return s.insert("paymentaccounts", Store.row("Id", "9001", "AccType", "CreditCard", "Bliss_Number", Seed.PATIENT_ID,
                "CREDITCARD", "4111111111111111", "ccmonth", "08", "ccyear", "2031", "cardname", "Sam Reed"));
    }

    /**
     * Draws one stroke. It starts with a down at (20,20), then sends five moves that each step 30
     * px right and 10 px down, 20 ms apart, reaching (170,70) on the fifth. It ends with an up at
     * that point 200 ms after the down. Every event shares the down time t, as one MotionEvent
     * gesture requires.
     */
    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 5; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 30 * i, 20 + 10 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 70, 0));
    }

    @Test
    public void signsAndPaysAnInvoiceWithASavedCardWhichIsDeclined() {
        loginAs(Seed.PATIENT_ID);
        Store s = backend.store();
        savedCard(s);
        PaymentMethodsActivity screen = open("4101");
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        waitFor("the saved card", () -> groups(list) == 1);
        // With an invoice id the tab header is hidden and the sign-and-pay button is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.headerTabs).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.signAndPayBT).getVisibility());
        click(row(list, 0).findViewById(R.id.selectedAccount));
        click(screen.findViewById(R.id.signAndPayBT));
        Dialog signing = latestDialog();
        View pad = signing.findViewById(R.id.signature_pad);
        // Touches are sent only once the pad has a non-zero width, so the stroke falls inside
        // laid-out bounds.
        waitFor("the pad's size", () -> pad.getWidth() > 0);
        sign(pad);
        click(signing.findViewById(R.id.done_sign));
        // The attempt row is the first sign that the charge was sent. Its reference holds the
        // invoice id and its card holds the saved card's Id.
        waitFor("the charge", () -> !s.table("paymentattempts").isEmpty());
        Map<String, Object> attempt = s.table("paymentattempts").get(0);
        assertEquals("4101", attempt.get("reference"));
        assertEquals("9001", attempt.get("card"));
        // The signature is carried as a PNG data URL.
        assertTrue(String.valueOf(attempt.get("signature")).startsWith("data:image/png;base64,"));
        waitFor("the decline", () -> "The card was declined by the payment processor".equals(toast()));
        assertFalse(screen.isFinishing());
        // After the decline, IsPaid remains the string 0.
        assertEquals("0", s.first("invoices", "id", "4101").get("IsPaid"));
    }

    @Test
    public void payingNeedsACardAndASignature() {
        loginAs(Seed.PATIENT_ID);
        Store s = backend.store();
        savedCard(s);
        PaymentMethodsActivity screen = open("4101");
        ExpandableListView list = screen.findViewById(R.id.paymentDetailsELID);
        waitFor("the saved card", () -> groups(list) == 1);
        click(screen.findViewById(R.id.signAndPayBT));
        assertEquals("Please select card for making payment", toast());
        click(row(list, 0).findViewById(R.id.selectedAccount));
        click(screen.findViewById(R.id.signAndPayBT));
        // done_sign is pressed on a pad that was never touched.
        click(latestDialog().findViewById(R.id.done_sign));
        assertEquals("Please sign", toast());
        // The already-true condition ends this wait at once, before the store is checked.
        waitFor("idle", () -> true);
        assertNull(s.first("paymentattempts", "blissno", Seed.PATIENT_ID));
    }
}
