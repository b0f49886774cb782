/*
 * Tests the care-exchange list for a patient and for a provider. It covers the pending and
 * completed tabs, a provider changing a record's status through its spinner, the patient paging
 * through a shared document and signing it, and a provider stepping through the three-step compose
 * screen. Each screen launched from the list is rebuilt from the started Intent, and outcomes are
 * checked on the careexchange row with Id 801.
 */
package com.elnora.blissapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careExchange.AddCareExchangeActivity;
import com.elnora.blissapp.modules.careExchange.CareExchangeSignatureActivity;
import com.elnora.blissapp.modules.careExchange.fragments.CareExchangeFragment;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Seed;

/** The care-exchange list, signing a shared document, composing a request. */
@RunWith(RobolectricTestRunner.class)
public class CareExchangeTest extends CommunityTestBase {

    /**
     * Called only after the fragment is hosted, since getView() returns null before the fragment's
     * view exists.
     */
    private static ExpandableListView listOf(CareExchangeFragment f) {
        return f.getView().findViewById(R.id.careExchangeELID);
    }

    @Test
    public void patientSeesTheTabsAndAProviderWithdrawsARecord() {
        loginAs(Seed.PATIENT_ID);
        CareExchangeFragment mine = host(CareExchangeFragment.newInstance("", ""));
        waitFor("the pending records", () -> rows(listOf(mine)) == 1);
        View consent = row(listOf(mine), 0);
        assertEquals("Consent Form", text(consent, R.id.textViewType));
        assertEquals("Nora Hale", text(consent, R.id.textViewSentBy));
        assertEquals("Sam Reed", text(consent, R.id.textViewRegarding));
        assertEquals(View.VISIBLE, consent.findViewById(R.id.signature).getVisibility());
        // The hidden view is the spinner's parent, so the check goes through getParent().
        assertEquals(View.GONE, ((View) consent.findViewById(R.id.statusSpinner).getParent()).getVisibility());
        click(mine.getView(), R.id.completedExchangeTab);
        waitFor("the completed records", () -> rows(listOf(mine)) == 1
                && text(row(listOf(mine), 0), R.id.textViewType).equals("Lab Requisition"));
        assertEquals("Hand made Signature", text(row(listOf(mine), 0), R.id.textViewTimeStamp));

        loginAs(Seed.PROVIDER_ID);
        CareExchangeFragment lhr = host(CareExchangeFragment.newInstance("", Seed.PATIENT_ID));
        waitFor("the patient's pending records", () -> rows(listOf(lhr)) == 1);
        View row = row(listOf(lhr), 0);
        Spinner status = row.findViewById(R.id.statusSpinner);
        // Selecting position 2 leads to the Withdrawn status checked below. The empty-message view
        // becoming visible shows the tab has emptied.
        status.setSelection(2);
        waitFor("the record to leave the tab", () -> lhr.getView().findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE);
        Map<String, Object> record = backend.store().first("careexchange", "Id", "801");
        assertEquals("Withdrawn", record.get("Status"));
        // Only the leading characters of withdrawntime are checked, so the exact time is not
        // pinned.
        assertTrue(((String) record.get("withdrawntime")).startsWith("20"));
    }

    @Test
    public void patientReadsAndSignsASharedDocument() {
        loginAs(Seed.PATIENT_ID);
        CareExchangeFragment mine = host(CareExchangeFragment.newInstance("", ""));
        waitFor("the pending records", () -> rows(listOf(mine)) == 1);
        click(row(listOf(mine), 0), R.id.signature);
        Intent start = nextStarted(mine.getActivity());
        assertEquals("801", start.getStringExtra("id"));
        CareExchangeSignatureActivity sign = Robolectric.buildActivity(CareExchangeSignatureActivity.class, start).setup().get();
        View screen = sign.getWindow().getDecorView();
        // Both the button label and the documents field are awaited, so the first click has a
        // document list to page through.
        waitFor("the first page", () -> text(screen, R.id.nextBtnID).equals("Next") && field(sign, "documents") != null);
        click(screen, R.id.nextBtnID);
        WebView page = screen.findViewById(R.id.webViewFirst);
        // The loaded URL ends with the uploads row's id followed by the file name.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/uploads/files/" + backend.store().first("uploads", "filename", "consent.pdf").get("id") + "/consent.pdf"));
        click(screen, R.id.nextBtnID);
        assertEquals("Submit", text(screen, R.id.nextBtnID));

        // Submitting before signing only raises a toast and leaves the screen open.
        click(screen, R.id.nextBtnID);
        assertEquals(sign.getString(R.string.pls_sign_doument), lastToast());
        click(screen, R.id.rel_signaturePad);
        SignaturePad pad = lastDialog().findViewById(R.id.signature_pad);
        // layout() gives the pad a 300 by 150 size by hand, so the three touch points fall inside
        // it and draw one stroke from (20,20) to (220,60).
        pad.layout(0, 0, 300, 150);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 220, 60, 0));
        lastDialog().findViewById(R.id.done_sign).performClick();
        click(screen, R.id.nextBtnID);
        waitFor("the screen to close", sign::isFinishing);
        Map<String, Object> record = backend.store().first("careexchange", "Id", "801");
        assertEquals("Completed", record.get("Status"));
        assertTrue(((String) record.get("faxsignature_data")).startsWith("data:image/png;base64,"));
    }

    @Test
    public void providerComposesARequestForAPatient() {
        loginAs(Seed.PROVIDER_ID);
        CareExchangeFragment list = host(CareExchangeFragment.newInstance("", ""));
        waitFor("the pending records", () -> rows(listOf(list)) == 1);
        click(list.getView(), R.id.addIV);
        AddCareExchangeActivity compose = Robolectric.buildActivity(AddCareExchangeActivity.class,
                nextStarted(list.getActivity())).setup().get();
        View screen = compose.getWindow().getDecorView();
        assertEquals("Select Recipient 1 of 3", text(screen, R.id.stepName));
        pickFirst(screen.findViewById(R.id.regardingEditText), "Sam");
        assertEquals("Sam Reed, Id:" + Seed.PATIENT_ID, text(screen, R.id.regardingEditText));
        Spinner members = screen.findViewById(R.id.specificUserEditText);
        Spinner episodes = screen.findViewById(R.id.episodesSpinner);
        // Three members and two episode entries are expected. Only position 1 of the episodes is
        // checked, where the seeded episode sits.
        waitFor("the patient's community and episodes", () -> members.getCount() == 3 && episodes.getCount() == 2);
        assertEquals("Nora Hale, Status:Active, Physician", members.getItemAtPosition(0));
        assertEquals("Home health episode 2024", episodes.getItemAtPosition(1));

        click(screen, R.id.yesRB);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.episodesSpinnerLayout).getVisibility());
        click(screen, R.id.goToNextRLID);
        assertEquals("Select Attachments 2 of 3", text(screen, R.id.stepName));
        click(screen, R.id.goToNextRLID);
        assertEquals("Cover Page 3 of 3", text(screen, R.id.stepName));
        // The cover page's request-type spinner holds 11 entries.
        assertEquals(11, ((Spinner) screen.findViewById(R.id.requestTypeSpinner)).getCount());
        assertTrue(screen.findViewById(R.id.requestTypeSpinner).isShown()); // on the cover page, with its label
    }
}
