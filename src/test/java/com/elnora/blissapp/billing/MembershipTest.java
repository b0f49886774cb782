/*
 * Exercises the membership screen as a step flow in a view flipper: a plan is picked on step 0,
 * then paid on step 1 with a saved card or with a card typed in. The backend store is checked for
 * payment attempts and membership rows. One test starts from a member with a saved card whose
 * charge is declined and who then cancels; the other starts from a non-member with no card.
 * Neither charge adds or changes a membership row, and both tests assert that.
 */
package com.elnora.blissapp.billing;

import static com.elnora.blissapp.billing.Billing.click;
import static com.elnora.blissapp.billing.Billing.text;
import static com.elnora.blissapp.billing.Billing.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.MembershipModalActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import backend.Seed;
import backend.Store;

/** Membership plans, the current plan, choosing, changing and cancelling (MembershipModalActivity). */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest extends AppTest {

    @Test
    public void memberChangesPlanWithSavedCardIsDeclinedThenCancels() {
        loginAs(Seed.PATIENT_ID);
        Store s = backend.store();
        // The test, not the stand-in, makes the patient a paying member with a card on file.
        s.insert("memberships", Store.row("blissno", Seed.PATIENT_ID, "modeltype", "subscribemodel", "subscriptionservice", "11"));
        Map<String, Object> card = s.insert("paymentaccounts", Store.row("Id", "9001", "AccType", "CreditCard", "Bliss_Number", Seed.PATIENT_ID,
                "CREDITCARD", "4111111111111111", "ccmonth", "08", "ccyear", "2031", "cardname", "Sam Reed"));
        // The membership row and the card are inserted before the activity is built, so its first
        // load sees a current member with a card on file.
        MembershipModalActivity screen = Robolectric.buildActivity(MembershipModalActivity.class).setup().get();
        RadioGroup plans = screen.findViewById(R.id.subsRG);
        // The layout shows the cancel button until the reply's plans arrive: wait for the plans too.
        waitFor("the current plan", () -> plans.getChildCount() > 0 && screen.findViewById(R.id.getCancelRLID).getVisibility() == View.VISIBLE);
        assertEquals("Your membership is active.", text(screen, R.id.headerInfo));
        assertEquals(1, plans.getChildCount());
        assertEquals("Monthly care plan - $49.00/month", ((RadioButton) plans.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.cardViewPAUG).getVisibility());
        assertEquals("Change", text(screen, R.id.changeBtnID));

        click(screen.findViewById(R.id.getChangeRLID));
        // In change mode the group lists both plans, where before it showed only the current one.
        assertEquals(2, plans.getChildCount());
        click(plans.getChildAt(1));
        click(screen.findViewById(R.id.getNextRLID));
        assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getDisplayedChild());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.spinnerLayout).getVisibility());
        // A saved card is offered masked, keeping only its last four digits: 4111111111111111 is
        // shown as xxxx-xxxx-xxxx-1111.
        assertEquals("xxxx-xxxx-xxxx-1111", ((Spinner) screen.findViewById(R.id.cardSpinner)).getSelectedItem());
        click(screen.findViewById(R.id.getNextRLID));
        waitFor("the charge", () -> !s.table("paymentattempts").isEmpty());
        Map<String, Object> attempt = s.table("paymentattempts").get(0);
        assertEquals("12", attempt.get("reference"));
        // A saved card is charged by its account id ("9001"), not by its number.
        assertEquals(card.get("Id"), attempt.get("card"));
        assertEquals("declined", attempt.get("result"));
        // The declined charge leaves the membership row as it was.
        assertEquals("subscribemodel", s.first("memberships", "blissno", Seed.PATIENT_ID).get("modeltype"));

        // Two backs are needed: the first returns the flipper to step 0, and the second leaves
        // change mode, which brings the cancel button back.
        click(screen.findViewById(R.id.getBackRLID));
        assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getDisplayedChild());
        click(screen.findViewById(R.id.getBackRLID));
        waitFor("the current plan again", () -> screen.findViewById(R.id.getCancelRLID).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.getCancelRLID));
        // Cancelling asks for confirmation in an alert dialog; clicking its positive button is
        // what sends the cancellation.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the cancellation", () -> s.first("memberships", "blissno", Seed.PATIENT_ID) == null);
        // After the row is removed the screen reloads as a non-member, so the wait is for the
        // plan-choosing step with its Next button.
        waitFor("the plans to choose from", () -> screen.findViewById(R.id.getNextRLID).getVisibility() == View.VISIBLE);
        assertEquals("Your membership has been cancelled", toast());
        assertEquals(2, plans.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.getCancelRLID).getVisibility());
    }

    @Test
    public void nonMemberChoosingAPlanWithANewCardStaysUnpaid() {
        loginAs(Seed.PATIENT_ID);
        Store s = backend.store();
        MembershipModalActivity screen = Robolectric.buildActivity(MembershipModalActivity.class).setup().get();
        RadioGroup plans = screen.findViewById(R.id.subsRG);
        // Waits for exactly two plans, since a non-member is offered the full list straight away.
        waitFor("the plans", () -> plans.getChildCount() == 2);
        assertEquals("You have no membership yet.", text(screen, R.id.headerInfo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.orLayout).getVisibility());
        ViewGroup rates = screen.findViewById(R.id.paygActivities);
        assertEquals("Video consult @ $65.00", ((TextView) rates.getChildAt(0)).getText().toString());

        // Nothing chosen: step 1 does not advance.
        click(screen.findViewById(R.id.getNextRLID));
        // With no plan chosen, Next leaves the flipper on step 0.
        assertEquals(0, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getDisplayedChild());
        click(plans.getChildAt(1));
        click(screen.findViewById(R.id.getNextRLID));
        // With no saved card, step 1 shows the manual card fields instead of the card spinner.
        waitFor("manual card entry", () -> screen.findViewById(R.id.cardDetails).getVisibility() == View.VISIBLE);
        // An incomplete card is refused on the screen.
        click(screen.findViewById(R.id.getNextRLID));
        // No attempt is recorded for the incomplete card, so it was refused before any charge was
        // sent.
        assertNull(s.first("paymentattempts", "blissno", Seed.PATIENT_ID));
        ((EditText) screen.findViewById(R.id.cardNumber)).setText("5500000000000004");
        ((EditText) screen.findViewById(R.id.month)).setText("09");
        ((EditText) screen.findViewById(R.id.year)).setText("2030");
        ((EditText) screen.findViewById(R.id.cvv)).setText("123");
        ((EditText) screen.findViewById(R.id.nameOnCard)).setText("Sam");
        ((EditText) screen.findViewById(R.id.nameOnCard2)).setText("Reed");
        click(screen.findViewById(R.id.getNextRLID));
        waitFor("the charge", () -> s.first("paymentattempts", "blissno", Seed.PATIENT_ID) != null);
        Map<String, Object> attempt = s.first("paymentattempts", "blissno", Seed.PATIENT_ID);
        assertEquals("12", attempt.get("reference"));
        // A typed card is recorded by its last four digits: 5500000000000004 becomes xxxx0004.
        assertEquals("xxxx0004", attempt.get("card"));
        // The charge does not create a membership row, and the flipper stays on the payment step.
        assertTrue(s.find("memberships", "blissno", Seed.PATIENT_ID).isEmpty());
        assertEquals(1, ((ViewFlipper) screen.findViewById(R.id.viewFlipper)).getDisplayedChild());
    }
}
