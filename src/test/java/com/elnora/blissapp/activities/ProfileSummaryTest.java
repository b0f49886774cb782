/*
 * Runs the patient and provider profile summary screens under Robolectric, each opened with an id
 * placed in its intent, and compares what their views show with the seeded backend's values. Each
 * test waits for one field to be filled before asserting, because the screen's text is not yet
 * there when setup returns. The patient test first edits the patient's row in the store so that a
 * phone number and a second address line reach the screen. Both tests read view text through
 * shown, which searches the activity's whole window.
 */
package com.elnora.blissapp.activities;

import static com.elnora.blissapp.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Seed;
import backend.Store;

/** A patient's and a provider's profile summary. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSummaryTest extends AppTest {

    /**
     * Searches from the decor view, so any id in the window is found; Screens.text casts the match
     * to TextView, so an id that is absent fails with a NullPointerException on getText.
     */
    private static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void patientSummaryFromTheRecord() {
        loginAs(Seed.PROVIDER_ID);
        // Both edits are made before the activity is built, so the summary's load reads the
        // changed row; each update sets one column on the row whose id equals PATIENT_ID.
        backend.store().update("users", Store.row("phone", "(312) 555-0199"), "id", Seed.PATIENT_ID);
        backend.store().update("users", Store.row("address2", "Apt 2"), "id", Seed.PATIENT_ID);
        // The patient id travels under the extra key patientLHR, the way the summary is reached
        // from the patient record.
        Intent fromLhr = new Intent(context(), PatientProfileSummaryActivity.class).putExtra("patientLHR", Seed.PATIENT_ID);
        PatientProfileSummaryActivity summary = Robolectric.buildActivity(PatientProfileSummaryActivity.class, fromLhr).setup().get();
        // The name view stays empty until the profile arrives, so the assertions wait for any text
        // in it.
        waitFor("the profile", () -> shown(summary, R.id.dp_name_of_person).length() > 0);
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME, shown(summary, R.id.dp_name_of_person));
        // The member id is shown as the letter M followed directly by the patient id, with no
        // separator.
        assertEquals("M" + Seed.PATIENT_ID, shown(summary, R.id.dp_mem_id));
        assertEquals("(312) 555-0199", shown(summary, R.id.dp_contact_r1_mob));
        assertTrue(shown(summary, R.id.dp_physical_addr).contains("Evanston"));
        // The address parts are joined by bare commas with no spaces, and the second line set
        // above sits between street and city.
        assertEquals("18 Elm Street,Apt 2,Evanston,60201", shown(summary, R.id.dp_physical_addr));
        // Marital status, primary caregiver and last login are joined with single spaces and
        // checked in one comparison.
        assertEquals("Widowed Ella Reed Last Login: May 20, 2024 | 08:45 AM", shown(summary, R.id.dp_marital_status) + " "
                + shown(summary, R.id.dp_primaryCaregiver) + " " + shown(summary, R.id.lastlogin));
        // Opened from the record, the summary's button only closes it.
        summary.findViewById(R.id.exitRLID).performClick();
        // The exit tap called finish, which is what isFinishing reports here.
        assertTrue(summary.isFinishing());
    }

    @Test
    public void providerSummaryWithTags() {
        // Logged in as the patient, who is looking at the provider's profile.
        loginAs(Seed.PATIENT_ID);
        Intent fromCommunity = new Intent(context(), ProviderProfileSummaryActivity.class).putExtra("providerID", Seed.PROVIDER_ID);
        ProviderProfileSummaryActivity summary = Robolectric.buildActivity(ProviderProfileSummaryActivity.class, fromCommunity).setup().get();
        // The speciality field is the one waited on, so the text values checked below are read
        // only after it has been filled.
        waitFor("the profile", () -> shown(summary, R.id.specialityET).length() > 0);
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, shown(summary, R.id.provider_name));
        assertEquals(Seed.ORG_NAME, shown(summary, R.id.organizationET));
        assertEquals("Nurse Practitioner", shown(summary, R.id.titleET));
        assertEquals(Seed.PROVIDER_EMAIL, shown(summary, R.id.email));
        // The tag list ends in a comma even though it holds a single tag.
        assertEquals("Family medicine,", shown(summary, R.id.specialityET));
        // The label is taken to be the sibling just before the speciality value inside their
        // shared parent, so it is found by index minus one.
        android.view.ViewGroup rows = (android.view.ViewGroup) summary.findViewById(R.id.specialityET).getParent();
        assertEquals("Speciality", ((android.widget.TextView) rows.getChildAt(rows.indexOfChild(summary.findViewById(R.id.specialityET)) - 1)).getText().toString());
        // This tag list also ends with a trailing comma after its one entry.
        assertEquals("Home visits,", shown(summary, R.id.sys_engET));
    }
}
