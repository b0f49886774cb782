/*
 * Opens the consult request wizard as a patient who has no membership plan and checks the gate it
 * shows. The test waits for the subscription header to become visible, then asserts the step
 * title, the gate text and the hidden Next button. It also waits until the patient's open request
 * is listed, then taps the gate, which must start the billing part's membership screen and finish
 * the wizard.
 */
package com.elnora.blissapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.modules.billing.MembershipModalActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Seed;

/** Requesting a consult; the wizard's membership gate. */
@RunWith(RobolectricTestRunner.class)
public class RequestConsultTest extends AppTest {

    @Test
    public void patientWithoutAPlanIsSentToTheMembershipScreen() {
        // The seeded patient is used here because, as this test expects, no membership plan exists
        // for that patient.
        loginAs(Seed.PATIENT_ID);
        RequestConsultActivity wizard = Robolectric.buildActivity(RequestConsultActivity.class,
                new Intent(context(), RequestConsultActivity.class)).setup().get();
        // The header is checked for null before it is cast, since the view may not be found yet
        // while the membership answer is pending.
        waitFor("the membership answer", () -> wizard.findViewById(R.id.subscriptionHeader) != null
                && ((TextView) wizard.findViewById(R.id.subscriptionHeader)).getVisibility() == View.VISIBLE);
        TextView gate = wizard.findViewById(R.id.subscriptionHeader);
        // The wizard has four steps (payment included), and its title says so.
        assertEquals("Request consultation (Step 1 of 4)\nEstablish time", ((TextView) wizard.findViewById(R.id.headerTitleTVID)).getText().toString());
        assertTrue(gate.getText().toString().startsWith("You have no membership plan"));
        // INVISIBLE rather than GONE: the Next button keeps its place but cannot be tapped, so the
        // wizard cannot leave step 1.
        assertEquals(View.INVISIBLE, wizard.findViewById(R.id.setUpActivityBT).getVisibility());
        // The patient's open requests are listed above the gate.
        waitFor("the open requests", () -> ((TextView) wizard.findViewById(R.id.oldPendingInfo)).getText().toString().startsWith("1.Follow-up call requested "));
        // The gate header itself is the tap target that leads to the membership screen.
        gate.performClick();
        // The membership screen itself is the billing part's.
        assertEquals(MembershipModalActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        // The wizard closes itself when it hands off to the membership screen.
        assertTrue(wizard.isFinishing());
    }
}
