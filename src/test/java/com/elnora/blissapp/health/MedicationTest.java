/*
 * Robolectric tests for a patient's medication tabs (current, unverified, removed, allergies and
 * requested medications), the add-medication and add-allergy forms, and the refill requests a
 * provider confirms, starts or rejects. MedicationFragment is placed in a host activity, and the
 * tabs helper waits for the two seeded current medications before any test touches it. Requested
 * activities are sent through MyServiceRequests.createAppointment while logged in as the patient,
 * and only then does the test log in as the provider, so the sign-ins must happen in that order.
 * Tab counts reload after each change, so the tests wait for them rather than assert at once.
 * Results are checked both on screen and in the backend store's rows.
 */
package com.elnora.blissapp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnCreateAppointmentEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.medication.AddAllergyActivity;
import com.elnora.blissapp.modules.medication.AddMedicationActivity;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.services.MyServiceRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Seed;
import backend.Store;
import retrofit2.Response;

/** A patient's medication tabs and the allergies in them, requested activities, adding. */
@RunWith(RobolectricTestRunner.class)
public class MedicationTest extends HealthTest {
    private static final String PATIENT = Seed.PATIENT_ID;

    /**
     * Each call goes back to the backend, so conditions polled by waitFor see rows written by the
     * screens.
     */
    private static Store store() {
        return backend.store();
    }

    /**
     * Returns null when no medication has that name; the add tests wait on that null turning into
     * a row.
     */
    private static Map<String, Object> medication(String name) {
        return store().first("medications", "MedicationName", name);
    }

    /**
     * The tab screen as a provider opens it for one patient (param2 = the patient), whose current
     * medications are the seeded Metformin and Lisinopril.
     */
    private static AppCompatActivity tabs() {
        AppCompatActivity host = host(MedicationFragment.newInstance("", PATIENT));
        // The count and the rows load separately, so both are awaited before the screen is handed
        // back.
        waitFor("the counts and the current list", () -> text(host, R.id.currentTabCount).equals("2")
                && rows(host.findViewById(R.id.medicationELID)) == 2);
        return host;
    }

    /**
     * Two medication refills the patient asked the provider for, as the last step of "Request
     * Care" sends them; the activities they become wait for the provider.
     */
    private static List<Map<String, Object>> requestMedicationActivities() {
        // Requests must be made by the patient, so the caller logs in as the provider only after
        // this returns.
        loginAs(PATIENT);
        // Each entry is a medication name, a date and a time. The name starts the comments, which
        // the requested tab later shows with "<br/>" turned into a line break, for example
        // "Metformin\nPriority: Today".
        for (String[] r : new String[][]{{"Metformin", "12-30-2026", "10:00"}, {"Lisinopril", "12-31-2026", "09:00"}}) {
            CreateAppointmentData refill = new CreateAppointmentData();
            refill.setTypeofrequest("medication");
            refill.setRequestedBy(PATIENT);
            // Sending to an individual and naming the provider as RequestedTo puts the resulting
            // activity in that provider's requested tab.
            refill.setSelectgroup("Assign to individual");
            refill.setRequestedTo(Seed.PROVIDER_ID);
            refill.setReason_dropdown("Medication Refill");
            refill.setComments(r[0] + "<br/>Priority: Today");
            refill.setSinglefrmDatec(r[1]);
            refill.setFrmTimec(r[2]);
            // The flag is set on the callback and read by the waitFor lambda. The failure callback
            // does nothing, so a failed request leaves it false and the wait never completes.
            AtomicBoolean sent = new AtomicBoolean();
            new MyServiceRequests(new OnCreateAppointmentEvent() {
                @Override
                public void onCreateAppointmentEventSuccess(Response<CreateAppointmentData> response) {
                    sent.set(true);
                }

                @Override
                public void onCreateAppointmentEventFailure(String message) {
                }
            }).createAppointment(refill, context());
            waitFor("the request", sent::get);
        }
        // Returned in store order; the tests take the first as the Metformin request and the
        // second as the Lisinopril one.
        return store().find("activities", "requesttype", "medication");
    }

    @Test
    public void tabsShowCountsDetailsAndComments() {
        loginAs(Seed.PROVIDER_ID);
        AppCompatActivity screen = tabs();
        assertEquals("0", text(screen, R.id.unverifiedTabCount));
        // One allergy is seeded for the patient, and later tests find it as Penicillin.
        assertEquals("1", text(screen, R.id.allergiesTabCount));
        assertEquals("0", text(screen, R.id.requestedMedsTabCount));
        // Current rows follow the seeded order, with Lisinopril second.
        View row = row(screen.findViewById(R.id.medicationELID), 1);
        assertEquals("Lisinopril", text(row, R.id.medicationHeaderTV));
        assertEquals("10 mg", text(row, R.id.amountHeaderTV));

        // The options switch opens a details dialog showing the name, the discontinue date and the
        // dosing-time boxes.
        row.findViewById(R.id.optionsSwitch).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Lisinopril", text(details.getWindow().getDecorView(), R.id.title));
        assertEquals("Ongoing", text(details.getWindow().getDecorView(), R.id.dcDateHeaderTV));
        assertTrue(((CheckBox) details.findViewById(R.id.cbMorning)).isChecked());
        assertFalse(((CheckBox) details.findViewById(R.id.cbBedTime)).isChecked());
        // The dialog is closed so it does not sit over the row while the comments screen is
        // opened.
        details.findViewById(R.id.closeDialog).performClick();

        row.findViewById(R.id.commectMedication).performClick();
        UniversalCommentsActivity comments = open(UniversalCommentsActivity.class, started(screen));
        comments.findViewById(R.id.setting).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.taskET)).setText("Take with breakfast");
        add.findViewById(R.id.save).performClick();
        // Comments are linked to the medication by its id in medicationid, and the one who wrote
        // them by addedbyid.
        waitFor("the comment", () -> store().first("medication_comments", "medicationid", medication("Lisinopril").get("id")) != null);
        assertCol(Seed.PROVIDER_ID, store().first("medication_comments", "comment", "Take with breakfast"), "addedbyid");

        // Tapping the tab reloads its rows, which is what brings the comment counter up to 1.
        screen.findViewById(R.id.CurrentLayout).performClick();
        waitFor("the comment count", () -> text(row(screen.findViewById(R.id.medicationELID), 1), R.id.textViewCommentsCounter).equals("1"));
        // The Requested tab has none: the current rows leave with its empty reply.
        openTab(screen.findViewById(R.id.medicationELID), screen.findViewById(R.id.requestedMedsLayout));
        assertEquals(0, rows(screen.findViewById(R.id.medicationELID)));
    }

    @Test
    public void providerVerifiesDeletesAndRemovesAnAllergy() {
        // An unverified row raises the Unverified count to 1 while Current stays at the seeded
        // two.
        store().insert("medications", Store.row("CustomerID", PATIENT, "MedicationName", "Ibuprofen", "MedicationDoseAmount", "200 mg",
                "MedicationStartDate", "01-01-1900", "MedicationEndDate", "09-09-9999", "MedicationTime", "a", "Directions", "",
                "status", "unverified", "verify", "0", "removed", "0"));
        loginAs(Seed.PROVIDER_ID);
        AppCompatActivity screen = tabs();
        SwipeMenuExpandableListView list = screen.findViewById(R.id.medicationELID);
        assertEquals("1", text(screen, R.id.unverifiedTabCount));

        screen.findViewById(R.id.UnverifiedLayout).performClick();
        waitFor("the unverified list", () -> rows(list) == 1 && text(row(list, 0), R.id.medicationHeaderTV).equals("Ibuprofen"));
        // The row for an unverified medication offers a status spinner for the provider.
        Spinner status = row(list, 0).findViewById(R.id.statusSpinner);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Picking status position 1 stores status "current", which moves the row to the Current
        // tab.
        pick(status, 1);
        waitFor("the verified medication", () -> "current".equals(medication("Ibuprofen").get("status")));
        waitFor("three current medications", () -> text(screen, R.id.currentTabCount).equals("3") && text(screen, R.id.unverifiedTabCount).equals("0"));

        screen.findViewById(R.id.CurrentLayout).performClick();
        waitFor("the current list", () -> rows(list) == 3);
        // Row 1 is Lisinopril. Deleting a medication does not drop its row; it sets removed to
        // "1", which is why medication("Lisinopril") can still be read.
        row(list, 1).findViewById(R.id.deleteMedication).performClick();
        waitFor("the removal", () -> "1".equals(medication("Lisinopril").get("removed")));
        waitFor("the counts", () -> text(screen, R.id.currentTabCount).equals("2") && text(screen, R.id.removedTabCount).equals("1"));
        screen.findViewById(R.id.RemovedLayout).performClick();
        waitFor("the removed list", () -> rows(list) == 1 && text(row(list, 0), R.id.medicationHeaderTV).equals("Lisinopril"));
        // Rows in the Removed tab hide the delete button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.deleteMedication).getVisibility());

        screen.findViewById(R.id.AllergiesLayout).performClick();
        SwipeMenuExpandableListView allergies = screen.findViewById(R.id.allergiesELID);
        waitFor("the allergies", () -> rows(allergies) == 1);
        assertEquals("Penicillin", text(row(allergies, 0), R.id.AllergyHeaderTV));
        // Unlike a medication, a deleted allergy leaves no row behind, so the patient's allergy
        // list in the store becomes empty.
        row(allergies, 0).findViewById(R.id.deleteAllergy).performClick();
        waitFor("the deleted allergy", () -> store().find("allergies", "Bliss_Number", PATIENT).isEmpty());
        waitFor("the allergy count", () -> text(screen, R.id.allergiesTabCount).equals("0"));
        waitFor("the emptied allergy list", () -> rows(allergies) == 0);
    }

    @Test
    public void providerConfirmsStartsAndRejectsRequestedActivities() {
        // Must run before the provider login, since it logs in as the patient itself.
        List<Map<String, Object>> requested = requestMedicationActivities();
        loginAs(Seed.PROVIDER_ID);
        AppCompatActivity screen = tabs();
        SwipeMenuExpandableListView list = screen.findViewById(R.id.medicationELID);
        openTab(list, screen.findViewById(R.id.requestedMedsLayout));
        assertEquals(2, rows(list));
        assertEquals("2", text(screen, R.id.requestedMedsTabCount));
        View first = row(list, 0);
        assertEquals("Medication Refill", text(first, R.id.textViewActivity));
        assertEquals("Nora Hale", text(first, R.id.textViewRegardingName));
        assertEquals("Metformin\nPriority: Today", text(first, R.id.textViewDescription));
        // The confirm button shows on a request that has not been confirmed yet.
        assertEquals(View.VISIBLE, first.findViewById(R.id.confirmCall).getVisibility());

        first.findViewById(R.id.confirmCall).performClick();
        // Confirming sets the activity's stage to "scheduled"; the row stays in the tab and a
        // start button appears in place of confirm.
        waitFor("the confirmation", () -> "scheduled".equals(store().first("activities", "Shift_Id", requested.get(0).get("Shift_Id")).get("stage")));
        waitFor("the start button", () -> rows(list) == 2 && row(list, 0).findViewById(R.id.initCall).getVisibility() == View.VISIBLE);
        assertEquals("Scheduled", text(row(list, 0), R.id.statusActivity));
        row(list, 0).findViewById(R.id.initCall).performClick();
        // Starting opens the patient profile summary with the patient, the activity's Shift_Id and
        // the request type, all checked below.
        Intent start = started(screen);
        assertEquals(PatientProfileSummaryActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(PATIENT, start.getStringExtra("patientId"));
        assertEquals(requested.get(0).get("Shift_Id"), start.getStringExtra("activeShiftId"));
        assertEquals("medication", start.getStringExtra("requestType"));

        row(list, 1).findViewById(R.id.rejectCall).performClick();
        // Rejecting goes through a transparent activity, whose reasons load asynchronously into a
        // dialog; the wait below holds until that list has items.
        TransparentRejectActivty reject = open(TransparentRejectActivty.class, started(screen));
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions)).getCount() > 0);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions);
        String reason = String.valueOf(reasons.getItemAtPosition(0));
        // Choosing the first reason stores it on the activity and sets the stage to "cancelled",
        // after which the reject screen finishes.
        reasons.performItemClick(null, 0, 0);
        waitFor("the rejection", () -> reject.isFinishing());
        Map<String, Object> cancelled = store().first("activities", "Shift_Id", requested.get(1).get("Shift_Id"));
        assertCol(reason, cancelled, "reason");
        assertCol("cancelled", cancelled, "stage");
        // After a reload only the scheduled activity remains, since the cancelled one leaves the
        // requested tab.
        screen.findViewById(R.id.requestedMedsLayout).performClick();
        waitFor("one requested activity", () -> rows(list) == 1 && text(screen, R.id.requestedMedsTabCount).equals("1"));
    }

    @Test
    public void patientAddsAMedicationFoundBySearch() {
        loginAs(PATIENT);
        // An empty patient argument is what this test uses when the signed-in patient opens their
        // own tabs.
        AppCompatActivity tabs = host(MedicationFragment.newInstance("", ""));
        waitFor("the counts", () -> text(tabs, R.id.currentTabCount).equals("2"));
        tabs.findViewById(R.id.action_add_medication).performClick();
        AddMedicationActivity screen = open(AddMedicationActivity.class, started(tabs));
        Spinner addedBy = screen.findViewById(R.id.specificUserEditText);
        // Unlike the task form, this spinner holds only the care team, with no leading entries, so
        // a member's index is their position.
        waitFor("the care team", () -> addedBy.getCount() == careTeam(PATIENT));
        pick(addedBy, member(PATIENT, Seed.PROVIDER_ID));

        AutoCompleteTextView search = screen.findViewById(R.id.searchMedicationEditText);
        search.setText("Ator");
        // Typing "Ator" brings one suggestion; choosing it fills the name, amount and dose form
        // fields.
        waitFor("the drug suggestions", () -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("20 mg", ((EditText) screen.findViewById(R.id.amountTV)).getText().toString());
        assertEquals("Tablet", ((EditText) screen.findViewById(R.id.doseTV)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.unknownCB)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.ongoingCB)).setChecked(true);
        // Frequency position 1 is stored as "Two Times Per Day".
        pick(screen.findViewById(R.id.frequencyEditText), 1);
        // Tapping the options text reveals the dosing-time and direction checkboxes ticked next.
        tap(screen.findViewById(R.id.optionsText));
        ((CheckBox) screen.findViewById(R.id.cbMorning)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cbBedTime)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.cbWithFood)).setChecked(true);
        // Unknown start date is stored as 01-01-1900, the morning and bedtime boxes as "m,b", and
        // with-food as Directions "1", as the checks below show.
        screen.findViewById(R.id.submitBTN).performClick();

        waitFor("the new medication", () -> medication("Atorvastatin") != null);
        Map<String, Object> added = medication("Atorvastatin");
        assertCol(PATIENT, added, "CustomerID");
        // The test never picks a route, so ORAL is whatever the form fills in on its own.
        assertCol("ORAL", added, "MedicationRoute");
        assertCol("Two Times Per Day", added, "MedicationFrequency");
        assertCol("m,b", added, "MedicationTime");
        assertCol("1", added, "Directions");
        assertCol("01-01-1900", added, "MedicationStartDate");
        assertCol(Seed.PROVIDER_ID, added, "AddedBy");
        // A medication added by the patient is stored unverified, so it waits in the Unverified
        // tab until a provider verifies it.
        assertCol("unverified", added, "status");
        waitFor("the screen closing", screen::isFinishing);

        // back on the tabs, the patient's own entry waits in Unverified
        tabs.findViewById(R.id.UnverifiedLayout).performClick();
        SwipeMenuExpandableListView list = tabs.findViewById(R.id.medicationELID);
        waitFor("the unverified entry", () -> rows(list) == 1 && text(tabs, R.id.unverifiedTabCount).equals("1")
                && text(row(list, 0), R.id.medicationHeaderTV).equals("Atorvastatin"));
        assertEquals("Needs verification", text(row(list, 0), R.id.medicationStatus));
    }

    @Test
    public void medicationTypedByHandAndTheMissingNameError() {
        loginAs(PATIENT);
        AddMedicationActivity screen = open(AddMedicationActivity.class, "patientId", PATIENT);
        waitFor("the care team", () -> ((Spinner) screen.findViewById(R.id.specificUserEditText)).getCount() == careTeam(PATIENT));
        screen.findViewById(R.id.submitBTN).performClick();
        // With no name at all the form refuses by toast and writes nothing; the two seeded
        // medications remain the patient's only rows.
        waitFor("the refusal", () -> "Medication Name is required".equals(toast()));
        assertEquals(2, store().find("medications", "CustomerID", PATIENT).size());

        ((AutoCompleteTextView) screen.findViewById(R.id.searchMedicationEditText)).setText("ignored");
        // Tapping the manual field opens the hand-typed entry, whose name wins over the search
        // text; "ignored" is never saved.
        tap(screen.findViewById(R.id.addMedicationEditText));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.manualMedicationLayout).getVisibility());
        ((EditText) screen.findViewById(R.id.addMedicationEditText)).setText("Fish oil");
        screen.findViewById(R.id.submitBTN).performClick();
        waitFor("the typed medication", () -> medication("Fish oil") != null);
        assertEquals(null, medication("ignored"));
    }

    @Test
    public void allergySavesAfterTheFormOpenedOffline() {
        loginAs(Seed.PROVIDER_ID);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The form is opened with no network, and the network comes back only after it has been
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        AddAllergyActivity add = open(AddAllergyActivity.class, "patientId", PATIENT);
        shadowOf(cm).setActiveNetworkInfo(online);
        ((EditText) add.findViewById(R.id.allergyText)).setText("Sulfa");
        ((EditText) add.findViewById(R.id.reactionsText)).setText("Rash");
        // The first tap on save is followed by a wait for the severity spinner to get an adapter,
        // and only the second click is expected to save and close the form.
        tap(add.findViewById(R.id.saveAllergyLID));
        waitFor("the severity options", () -> ((Spinner) add.findViewById(R.id.allergySeverity)).getAdapter() != null);
        add.findViewById(R.id.saveAllergyLID).performClick();
        waitFor("the closing form", add::isFinishing);
        assertCol(PATIENT, store().first("allergies", "Allergen", "Sulfa"), "Bliss_Number");
    }

    @Test
    public void allergyAddedFromTheMedicationTabs() {
        loginAs(Seed.PROVIDER_ID);
        AppCompatActivity screen = tabs();
        screen.findViewById(R.id.action_add_allergy).performClick();
        AddAllergyActivity add = open(AddAllergyActivity.class, started(screen));
        Spinner severity = add.findViewById(R.id.allergySeverity);
        waitFor("the severity options", () -> severity.getAdapter() != null);
        ((EditText) add.findViewById(R.id.allergyText)).setText("Sulfa");
        ((EditText) add.findViewById(R.id.reactionsText)).setText("Rash");
        // Type position 1 is stored as "Drug".
        pick(add.findViewById(R.id.allergyType), 1);
        pick(severity, 2);
        add.findViewById(R.id.saveAllergyLID).performClick();
        waitFor("the closing form", add::isFinishing);
        Map<String, Object> stored = store().first("allergies", "Allergen", "Sulfa");
        assertCol("Drug", stored, "AllergyType");
        // Severity is stored as the label text at the chosen position, not as an index.
        assertCol(severity.getItemAtPosition(2).toString(), stored, "allergyseverity");
        assertCol(PATIENT, stored, "Bliss_Number");

        screen.findViewById(R.id.AllergiesLayout).performClick();
        // The seeded Penicillin plus the new allergy make two.
        waitFor("two allergies", () -> rows(screen.findViewById(R.id.allergiesELID)) == 2 && text(screen, R.id.allergiesTabCount).equals("2"));
    }
}
