/*
 * Robolectric tests that drive the app from login through its health screens and then check both
 * what the screens show and what the backend store holds. Provider-side tests start with
 * patientRecord, which logs in, finds the seeded patient and opens the record; recordTab or the
 * record's task button then leads to each screen. Patient-side tests log in as the seeded patient
 * and reach the same screens through patientsHealthData. Each step waits on a named condition,
 * usually a shown count or a store row, before the next tap, so the order of steps inside a test
 * matters. Most tests rely on the seeded counts of one active and one unverified item.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.layOut;
import static com.elnora.blissapp.FromStartTest.logOut;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.shownRow;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.addConsult.SendEncounterActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.healthConditions.activity.ActiveConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AddAllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AddMedicalConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.PastHistoryActivity;
import com.elnora.blissapp.modules.lhrtask.AddLHRActivity;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.medication.AddAllergyActivity;
import com.elnora.blissapp.modules.requestCare.AddRequestCareActivity;
import com.elnora.blissapp.modules.requestCare.RequestCareActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/** The health jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartHealthTest extends AppTest {
    /**
     * The patient's full name is used both to find the patient's row in the population list and to
     * check the record's header.
     */
    private static final String SAM = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;

    /** The provider's way to a patient: "Patient Population", the patient's row, its record button. */
    private static PatientLHRActivity patientRecord() throws Exception {
        // Every provider-side test calls this, so each one logs in again as the seeded provider.
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView population = widget(home, "Patient Population").getView().findViewById(R.id.populationELID);
        // The adapter is checked before rowWith because the list is only filled once its data
        // arrives; the wait holds until the patient's row is bound.
        waitFor("the patient", () -> population.getExpandableListAdapter() != null && rowWith(population, SAM) != null);
        // The record opens from the checkLHR button inside the row, not from a tap on the row
        // itself.
        click(rowWith(population, SAM).findViewById(R.id.checkLHR));
        return next(home, PatientLHRActivity.class);
    }

    /** Taps the record's tab with this name (in the order the backend lists them); returns what it shows. */
    private static View recordTab(PatientLHRActivity record, String name) {
        RecyclerView tabs = record.findViewById(R.id.lhrTabsRecyclerView);
        // Tab positions come from the backend's "lhrtabs" rows in their stored order, so a tab is
        // found by name instead of by a fixed index.
        List<Map<String, Object>> rows = backend.store().table("lhrtabs");
        // Waiting until the item count equals the table's size means every tab is bound before a
        // position is tapped.
        waitFor("the record's tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == rows.size());
        // Linear search on "Bname". If the third row is the named tab, position ends at 2. There
        // is no bound check: an unknown name runs past the list and rows.get throws.
        int position = 0;
        while (!name.equals(rows.get(position).get("Bname"))) position++;
        tapRow(tabs, position);
        // Idles the main looper for 300 ms so the fragment change and any delayed posts started by
        // the tap run before the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The header title proves the tapped position really was the named tab.
        assertEquals(name, text(record.getWindow().getDecorView(), R.id.headerTitleTVID));
        // Callers search the root view of the fragment now in R.id.container for their cards,
        // counts and lists.
        return record.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The patient's "Health Data" quick task; returns the hub it shows. */
    private static View patientsHealthData(DashboardActivity home) {
        // Only the "Customer" quick tasks are read; their stored order is assumed to be the order
        // of the dashboard's quick-task list.
        List<Map<String, Object>> tasks = backend.store().find("quicktasks", "category", "Customer");
        // Same name search as in recordTab, on "ActionName"; a missing task makes tasks.get throw.
        int position = 0;
        while (!"Health Data".equals(tasks.get(position).get("ActionName"))) position++;
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), position);
        // The same 300 ms idle as in recordTab, so the hub fragment is in place before it is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String shown(Activity screen, int id) {
        // Reads from the whole window, so views outside the activity's content, such as header
        // counts, are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Picks an entry of a spinner in a list row, as a tap in its drop-down does. */
    private static void pick(Spinner spinner, int position) {
        // The one-argument setSelection is used here; review uses the two-argument form for the
        // row pickers.
        spinner.setSelection(position);
        // The condition is already true; the call is kept so the selection's report gets its turn
        // before the caller goes on.
        waitFor("the selection", () -> true);
    }

    /** Reviews a self-report as a user does: an entry of the status picker its row shows is picked. */
    private static void review(ExpandableListView list, String shows, int position) {
        // shownRow gives the visible row showing the text; its own status picker is the one
        // reviewed.
        Spinner status = shownRow(list, shows).findViewById(R.id.statusSpinner);
        // Fails at once, with a message, if the picker is hidden, instead of selecting on a row
        // the user could not see.
        assertTrue("the status picker shows", status.isShown());
        // As the drop-down's tap: reported once, at the next layout (the one-argument call, which
        // Robolectric also reports at once, would report this shown spinner's pick twice).
        status.setSelection(position, false);
        // The always-true condition lets the layout pass run, which is when the pick is reported.
        waitFor("the selection", () -> true);
    }

    /** The provider opens the patient's health-conditions hub, whose three cards open their screens. */
    @Test
    public void hubWithItsThreeCards() throws Exception {
        PatientLHRActivity record = patientRecord();
        View hub = recordTab(record, "Health Data");
        // cards[i] must open screens[i]; the two arrays have to be kept in the same order.
        int[] cards = {R.id.activeTab, R.id.allergiesTab, R.id.pastHistoryTab};
        Class<?>[] screens = {ActiveConditionActivity.class, AllergiesActivity.class, PastHistoryActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(hub.findViewById(cards[i]));
            // Robolectric's getNextStartedActivity takes the oldest started intent off the queue,
            // so each pass reads the intent of its own click.
            Intent opened = shadowOf(record).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Every hub card passes the seeded patient's id under "patientId".
            assertEquals(Seed.PATIENT_ID, opened.getStringExtra("patientId"));
        }
    }

    /** The provider approves the patient's self-reported condition under "Unverified". */
    @Test
    public void activeConditionsApproveASelfReport() throws Exception {
        PatientLHRActivity record = patientRecord();
        click(recordTab(record, "Health Data").findViewById(R.id.activeTab));
        ActiveConditionActivity conditions = next(record, ActiveConditionActivity.class);
        ExpandableListView list = conditions.findViewById(R.id.activeConditionList);
        // The seeded data gives one active condition and one self-report; both counts are waited
        // on before any row is looked for.
        waitFor("the counts", () -> shown(conditions, R.id.activeTabCount).equals("1") && shown(conditions, R.id.unverifiedTabCount).equals("1"));
        waitFor("the active condition", () -> rowWith(list, "Essential (primary) hypertension") != null);
        // With the row's details open, its bottom must lie within the list's height, so on the
        // configured 360x640 dp screen the whole row is visible.
        assertTrue("a whole row, details open, shows", shownRow(list, "Essential (primary) hypertension").getBottom() <= list.getHeight());
        // The tab strip is scrolled right before the Unverified tab is tapped.
        click(conditions.findViewById(R.id.scrollRight));
        click(conditions.findViewById(R.id.unverifiedLayout));
        waitFor("the self-report", () -> rowWith(list, "Seasonal migraines") != null);
        // Accepting is what adds a condition row; the next wait looks for it in the store.
        review(list, "Seasonal migraines", 2); // Reviewed and Accepted
        waitFor("the new condition", () -> backend.store().first("health_conditions", "Document", "Seasonal migraines") != null);
        // The self-report row is kept, and its status records the provider's decision.
        assertEquals("Reviewed and Accepted", backend.store().first("health_selfreports", "datavalue", "Seasonal migraines").get("Status"));
        // A fresh ActiveConditionActivity is started after the review; that new instance, not the
        // old one, shows the updated list.
        ActiveConditionActivity reopened = next(conditions, ActiveConditionActivity.class);
        ExpandableListView list2 = reopened.findViewById(R.id.activeConditionList);
        // 2 is the seeded active condition plus the accepted report.
        waitFor("two active conditions", () -> shown(reopened, R.id.activeTabCount).equals("2") && rowWith(list2, "Seasonal migraines") != null);
    }

    /** The patient adds a condition as free text; it waits under "Unverified". */
    @Test
    public void addAConditionAsFreeText() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        click(patientsHealthData(home).findViewById(R.id.activeTab));
        ActiveConditionActivity conditions = next(home, ActiveConditionActivity.class);
        // The seeded self-report makes 1 here; the new free-text entry should raise it to 2.
        waitFor("the counts", () -> shown(conditions, R.id.unverifiedTabCount).equals("1"));
        click(conditions.findViewById(R.id.addMedConditions));
        AddMedicalConditionActivity add = next(conditions, AddMedicalConditionActivity.class);
        ((EditText) add.findViewById(R.id.editMedicalcondition)).setText("Knee pain when climbing stairs");
        // The free text is submitted without picking a coded condition.
        click(add.findViewById(R.id.submitRLBT));
        // Submitting writes a self-report, not a condition, so the wait is on
        // "health_selfreports".
        waitFor("the self-report", () -> backend.store().first("health_selfreports", "datavalue", "Knee pain when climbing stairs") != null);
        Map<String, Object> report = backend.store().first("health_selfreports", "datavalue", "Knee pain when climbing stairs");
        assertEquals(Seed.PATIENT_ID, report.get("patient_id"));
        // A new report starts as "Pending" until the care team reviews it.
        assertEquals("Pending", report.get("Status"));
        // The form starts a new conditions screen after submitting; its unverified count is the
        // one checked.
        ActiveConditionActivity back = next(add, ActiveConditionActivity.class);
        waitFor("two unverified", () -> shown(back, R.id.unverifiedTabCount).equals("2"));
    }

    /** The provider approves an allergy, then removes another (more than FromStartMoreTest's opening). */
    @Test
    public void allergiesApproveAndRemove() throws Exception {
        PatientLHRActivity record = patientRecord();
        click(recordTab(record, "Health Data").findViewById(R.id.allergiesTab));
        AllergiesActivity allergies = next(record, AllergiesActivity.class);
        ExpandableListView list = allergies.findViewById(R.id.allergiesConditionList);
        // One seeded allergy and one seeded allergy self-report must both show before the
        // Unverified tab is tapped.
        waitFor("the counts", () -> shown(allergies, R.id.allergiesTabCount).equals("1") && shown(allergies, R.id.unverifiedTabCount).equals("1"));
        click(allergies.findViewById(R.id.unverifiedLayout));
        waitFor("the self-report", () -> rowWith(list, "Latex") != null);
        review(list, "Latex", 2); // Reviewed and Accepted
        // Accepting the "Latex" report adds a row to "allergies" with that allergen.
        waitFor("the new allergy", () -> backend.store().first("allergies", "Allergen", "Latex") != null);
        // As in the conditions test, the updated list is read on the newly started screen.
        AllergiesActivity reopened = next(allergies, AllergiesActivity.class);
        ExpandableListView list2 = reopened.findViewById(R.id.allergiesConditionList);
        waitFor("two allergies", () -> shown(reopened, R.id.allergiesTabCount).equals("2") && rowWith(list2, "Penicillin") != null);
        // Deleting asks for confirmation in a dialog; the latest dialog's removeTabLay confirms
        // it.
        click(rowWith(list2, "Penicillin").findViewById(R.id.deleteAllergy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.removeTabLay));
        // Removal is a flag: the row stays in the store, and its "removed" field becomes the
        // string "1".
        waitFor("the removal", () -> "1".equals(backend.store().first("allergies", "Allergen", "Penicillin").get("removed")));
        AllergiesActivity third = next(reopened, AllergiesActivity.class);
        // 1 removed and 1 left: of the two allergies, Penicillin moved and the accepted one
        // stayed.
        waitFor("the removed count", () -> shown(third, R.id.removedTabCount).equals("1") && shown(third, R.id.allergiesTabCount).equals("1"));
    }

    /** The patient reports an allergy; it waits under "Unverified" for the care team. */
    @Test
    public void addAnAllergy() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        click(patientsHealthData(home).findViewById(R.id.allergiesTab));
        AllergiesActivity allergies = next(home, AllergiesActivity.class);
        waitFor("the counts", () -> shown(allergies, R.id.allergiesTabCount).equals("1") && shown(allergies, R.id.unverifiedTabCount).equals("1"));
        // allergiesConditions is the button that opens the patient's add-allergy form.
        click(allergies.findViewById(R.id.allergiesConditions));
        AddAllergiesActivity add = next(allergies, AddAllergiesActivity.class);
        ((EditText) add.findViewById(R.id.editAllergiestext)).setText("Peanuts");
        click(add.findViewById(R.id.submitRLBT));
        waitFor("the self-report", () -> backend.store().first("health_selfreports", "datavalue", "Peanuts") != null);
        Map<String, Object> report = backend.store().first("health_selfreports", "datavalue", "Peanuts");
        assertEquals(Seed.PATIENT_ID, report.get("patient_id"));
        // The category separates allergy reports from condition reports, which share the
        // self-report table.
        assertEquals("Allergies", report.get("category"));
        AllergiesActivity back = next(add, AllergiesActivity.class);
        ExpandableListView list = back.findViewById(R.id.allergiesConditionList);
        // The new report waits under Unverified, so the allergy count stays at its seeded 1.
        waitFor("two unverified", () -> shown(back, R.id.unverifiedTabCount).equals("2") && shown(back, R.id.allergiesTabCount).equals("1"));
        click(back.findViewById(R.id.unverifiedLayout));
        waitFor("the report listed", () -> rowWith(list, "Peanuts") != null);
    }

    /** The provider adds an allergy from the patient's "Medications", in the medication tabs' form. */
    @Test
    public void addAnAllergyFromTheMedicationTabs() throws Exception {
        PatientLHRActivity record = patientRecord();
        View tabs = recordTab(record, "Medications");
        // The medication tabs show the patient's allergy count as well; 1 is the seeded allergy.
        waitFor("the allergy count", () -> text(tabs, R.id.allergiesTabCount).equals("1"));
        click(tabs.findViewById(R.id.action_add_allergy));
        AddAllergyActivity add = next(record, AddAllergyActivity.class);
        Spinner severity = add.findViewById(R.id.allergySeverity);
        // The severity options load later, so the form is filled only after the spinner has an
        // adapter.
        waitFor("the severity options", () -> severity.getAdapter() != null);
        ((EditText) add.findViewById(R.id.allergyText)).setText("Sulfa");
        ((EditText) add.findViewById(R.id.reactionsText)).setText("Rash");
        // The field's label is the sibling just before it in the same parent.
        ViewGroup form = (ViewGroup) add.findViewById(R.id.allergyText).getParent();
        // Checks that the label right before the allergy field reads "Allergy".
        assertEquals("Allergy", ((android.widget.TextView) form.getChildAt(form.indexOfChild(add.findViewById(R.id.allergyText)) - 1)).getText().toString());
        // Type position 1 is the one the store later shows as "Drug".
        pick(add.findViewById(R.id.allergyType), 1);
        pick(severity, 2);
        click(add.findViewById(R.id.saveAllergyLID));
        // Closing the form is the sign the save finished; only then is the store read.
        waitFor("the closing form", add::isFinishing);
        Map<String, Object> saved = backend.store().first("allergies", "Allergen", "Sulfa");
        // In this table the patient's id is kept under "Bliss_Number".
        assertEquals(Seed.PATIENT_ID, saved.get("Bliss_Number"));
        assertEquals("Drug", saved.get("AllergyType"));
        // The same tabs view from before the form is used again; its allergies tab is opened to
        // show the new entry.
        click(tabs.findViewById(R.id.AllergiesLayout));
        // 2 is the seeded allergy plus "Sulfa".
        waitFor("two allergies", () -> text(tabs, R.id.allergiesTabCount).equals("2") && rowWith(tabs.findViewById(R.id.allergiesELID), "Sulfa") != null);
    }

    /** The provider moves a past condition to the removed list. */
    @Test
    public void pastHistoryRemove() throws Exception {
        PatientLHRActivity record = patientRecord();
        click(recordTab(record, "Health Data").findViewById(R.id.pastHistoryTab));
        PastHistoryActivity past = next(record, PastHistoryActivity.class);
        ExpandableListView list = past.findViewById(R.id.pastConditionList);
        // The seeded past condition must be listed and counted before it is removed.
        waitFor("the past condition", () -> shown(past, R.id.pastTabCount).equals("1") && rowWith(list, "Low back pain, unspecified") != null);
        click(rowWith(list, "Low back pain, unspecified").findViewById(R.id.delete));
        // As for allergies, the removal is confirmed in a dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.removeTabLay));
        // Past conditions are flagged too: the row stays, with "removed" set to "1".
        waitFor("the removal", () -> "1".equals(backend.store().first("health_conditions", "Document", "Low back pain, unspecified").get("removed")));
        PastHistoryActivity again = next(past, PastHistoryActivity.class);
        // A new screen instance is read for the removed count.
        waitFor("the removed count", () -> shown(again, R.id.removedTabCount).equals("1"));
    }

    /** The provider deletes a current medication in the patient's medication tabs. */
    @Test
    public void medicationsDeleteACurrentOne() throws Exception {
        PatientLHRActivity record = patientRecord();
        View tabs = recordTab(record, "Medications");
        ExpandableListView list = tabs.findViewById(R.id.medicationELID);
        // Two current medications are seeded; Lisinopril is the one deleted.
        waitFor("the current medications", () -> text(tabs, R.id.currentTabCount).equals("2") && rowWith(list, "Lisinopril") != null);
        assertEquals("1", text(tabs, R.id.allergiesTabCount));
        // This delete needs no confirmation dialog, unlike the allergy and past-condition
        // removals.
        click(rowWith(list, "Lisinopril").findViewById(R.id.deleteMedication));
        // Like the other removals, it sets the row's "removed" flag instead of deleting the row.
        waitFor("the removal", () -> "1".equals(backend.store().first("medications", "MedicationName", "Lisinopril").get("removed")));
        // The counts update in the same tabs view, with no new screen: current goes from 2 to 1
        // and removed to 1.
        waitFor("the counts", () -> text(tabs, R.id.currentTabCount).equals("1") && text(tabs, R.id.removedTabCount).equals("1"));
        click(tabs.findViewById(R.id.RemovedLayout));
        // The removed list holds only the deleted medication; Metformin is still current, so it
        // must not be listed.
        waitFor("the removed list", () -> rowWith(list, "Lisinopril") != null && rowWith(list, "Metformin") == null);
    }

    /**
     * The patient asks for a medication refill under "My Request Care", for their
     * nursing team; the provider confirms it in the patient's requested medication, starts it and
     * sends the signed encounter.
     */
    @Test
    public void requestedMedicationConfirm() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View requests = widget(home, "My Request Care").getView();
        // A count being shown at all marks the widget as loaded.
        waitFor("the requests", () -> !text(requests, R.id.OpenedTabCount).isEmpty());
        click(requests.findViewById(R.id.addIV));
        AddRequestCareActivity kinds = next(home, AddRequestCareActivity.class);
        // The request kinds show once loaded; the medication refill choice must be visible before
        // it is tapped.
        waitFor("the kinds of request", () -> kinds.findViewById(R.id.medicationRefillLayout).getVisibility() == View.VISIBLE);
        click(kinds.findViewById(R.id.medicationRefillLayout));
        RequestCareActivity steps = next(kinds, RequestCareActivity.class);
        RecyclerView meds = steps.findViewById(R.id.medications_recycler_view);
        waitFor("the patient's medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() > 0);
        // The recycler is laid out so it creates its item views; findViewByPosition finds no view
        // before layout.
        layOut(meds);
        // The first of the patient's medications is picked for the refill.
        click(meds.getLayoutManager().findViewByPosition(0).findViewById(R.id.cbMedicationName));
        click(steps.findViewById(R.id.fewDaysRadioButton));
        click(steps.findViewById(R.id.todayRadioButton));
        // Moves to the next step of the request.
        click(steps.findViewById(R.id.setUpActivityBT));
        click(steps.findViewById(R.id.setUpActivityBT)); // no attachments
        // The request goes to a group, picked in the spinner this shows.
        click(steps.findViewById(R.id.assignToGroup));
        Spinner groups = steps.findViewById(R.id.groupSpinnerSPID);
        waitFor("the groups", () -> groups.getAdapter() != null);
        // The listener is called directly, as if the first group were picked; the spinner's own
        // selection is not changed by this call.
        groups.getOnItemSelectedListener().onItemSelected(groups, null, 0, 0); // the nursing team
        click(steps.findViewById(R.id.setUpActivityBT));
        // The request screen closes once the request is sent.
        waitFor("the sent request", steps::isFinishing);
        logOut(home); // the provider then starts the app on this device

        // From here the provider side runs in the same test, against the same store.
        PatientLHRActivity record = patientRecord();
        View tabs = recordTab(record, "Medications");
        ExpandableListView list = tabs.findViewById(R.id.medicationELID);
        // The patient's one refill request shows under the requested medications.
        waitFor("the request's count", () -> text(tabs, R.id.requestedMedsTabCount).equals("1"));
        click(tabs.findViewById(R.id.requestedMedsLayout));
        waitFor("the request", () -> rowWith(list, "Medication Refill") != null);
        // Confirming the request turns it into a scheduled activity, with a start button in its
        // row.
        click(rowWith(list, "Medication Refill").findViewById(R.id.confirmCall));
        waitFor("the start button", () -> rowWith(list, "Medication Refill") != null
                && rowWith(list, "Medication Refill").findViewById(R.id.initCall).getVisibility() == View.VISIBLE);
        // The activity the request created is found by its type, and its stage is checked after
        // confirmation.
        Map<String, Object> activity = backend.store().first("activities", "requesttype", "medication");
        assertEquals("scheduled", activity.get("stage"));
        // Starting the activity opens the patient's profile summary; leaving it leads on to the
        // encounter to be signed.
        click(rowWith(list, "Medication Refill").findViewById(R.id.initCall));
        PatientProfileSummaryActivity profile = next(record, PatientProfileSummaryActivity.class);
        click(profile.findViewById(R.id.exitRLID));
        SendEncounterActivity send = next(profile, SendEncounterActivity.class);
        click(send.findViewById(R.id.rel_signaturePad));
        // The signature is drawn by the helper of the activities test, after the pad is tapped.
        FromStartActivitiesTest.sign();
        click(send.findViewById(R.id.save_sign_next));
        // The screen closes once the signed encounter is saved.
        waitFor("the signed encounter", send::isFinishing);
        // The signature is found through the activity's Shift_Id and must name the provider as
        // signer.
        assertEquals(Seed.PROVIDER_ID, backend.store().first("signatures", "shiftid", activity.get("Shift_Id")).get("signedby"));
    }

    /** The provider deletes a completed task from the patient record's task screen. */
    @Test
    public void patientTasksDeleteACompletedOne() throws Exception {
        // The completed task is put straight into the store before login, so the task screen loads
        // it with the seeded active one.
        backend.store().insert("lhr_tasks", Store.row("Patient_ID", Seed.PATIENT_ID, "task_category", "2", "Assignment", "Fasting lipid panel",
                "assignee", Seed.PATIENT_ID, "login_person_id", Seed.PROVIDER_ID, "ActionStatus", "Completed",
                "FullfillmentIdeallyBy", "01-10-2025", "CreatedDate", "01-02-2025"));
        PatientLHRActivity record = patientRecord();
        // The record must have loaded the patient before its task button is tapped.
        waitFor("the patient's name", () -> text(record.getWindow().getDecorView(), R.id.patientName).equals(SAM));
        click(record.findViewById(R.id.task));
        LHRTaskActivity tasks = next(record, LHRTaskActivity.class);
        ExpandableListView list = tasks.findViewById(R.id.lhrLV);
        // 1 active is seeded and 1 completed is the inserted task.
        waitFor("the counts", () -> shown(tasks, R.id.activeCount).equals("1") && shown(tasks, R.id.completeCount).equals("1"));
        click(tasks.findViewById(R.id.completeLayout));
        waitFor("the completed task", () -> rowWith(list, "Fasting lipid panel") != null);
        // This delete needs no dialog, and it removes the row itself rather than flagging it.
        click(rowWith(list, "Fasting lipid panel").findViewById(R.id.deleteCall));
        waitFor("the deletion", () -> backend.store().first("lhr_tasks", "Assignment", "Fasting lipid panel") == null);
        // The count reloads on the same screen, with no new instance.
        waitFor("the reloaded count", () -> shown(tasks, R.id.completeCount).equals("0"));
    }

    /** The provider adds a task for the patient, due in three days, assigned to themself. */
    @Test
    public void addATaskForThePatient() throws Exception {
        PatientLHRActivity record = patientRecord();
        waitFor("the patient's name", () -> text(record.getWindow().getDecorView(), R.id.patientName).equals(SAM));
        click(record.findViewById(R.id.task));
        LHRTaskActivity tasks = next(record, LHRTaskActivity.class);
        // The seeded active task must show before the add form is opened.
        waitFor("the counts", () -> shown(tasks, R.id.activeCount).equals("1"));
        click(tasks.findViewById(R.id.addIV));
        AddLHRActivity add = next(tasks, AddLHRActivity.class);
        Spinner category = add.findViewById(R.id.task_cat_Spinner), assignee = add.findViewById(R.id.assigned_Spinner);
        // The assignee list size depends on the patient's care team, read from the "community"
        // rows.
        int team = backend.store().find("community", "patientid", Seed.PATIENT_ID).size();
        // 3 categories are expected, and the assignee list holds two entries besides the care
        // team's members.
        waitFor("categories and care team", () -> category.getCount() == 3 && assignee.getCount() == team + 2);
        ((EditText) add.findViewById(R.id.add_task)).setText("Order a home BP cuff");
        // Sets the due date through the date picker, as a user would.
        dueInThreeDays(add);
        pick(category, 2);
        // Finds the provider's entry by a prefix of its label; with no such entry the loop runs
        // past the list.
        int nora = 0;
        while (!String.valueOf(assignee.getItemAtPosition(nora)).startsWith(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME)) nora++;
        pick(assignee, nora);
        click(add.findViewById(R.id.saveRLBT));
        waitFor("the new task", () -> backend.store().first("lhr_tasks", "Assignment", "Order a home BP cuff") != null);
        Map<String, Object> task = backend.store().first("lhr_tasks", "Assignment", "Order a home BP cuff");
        assertEquals(Seed.PATIENT_ID, task.get("Patient_ID"));
        // The task is stored for the seeded patient, assigned to the provider by id.
        assertEquals(Seed.PROVIDER_ID, task.get("assignee"));
        // The form closes only after the save; the task row above is checked first.
        waitFor("the closing form", add::isFinishing);
    }

    /** Taps the due date and picks the day three days ahead in the date picker. */
    private static void dueInThreeDays(AddLHRActivity add) {
        // The due-date field opens a platform DialogFragment, so the platform fragment manager is
        // used, not the support one.
        click(add.findViewById(R.id.completedby));
        // Runs the pending transaction now, so findFragmentByTag finds the dialog that was just
        // shown.
        add.getFragmentManager().executePendingTransactions();
        // The dialog's view holds the date picker as its first child and the button row as its
        // second.
        ViewGroup dialog = (ViewGroup) ((DialogFragment) add.getFragmentManager().findFragmentByTag("datePicker")).getView();
        Calendar due = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries over into the month and year: day 30 of a 31-day month
        // becomes day 2 of the next.
        due.add(Calendar.DAY_OF_MONTH, 3);
        ((DatePicker) dialog.getChildAt(0)).updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
        // The second child of the button row is taken to be OK, so it must stay in that position.
        click(((ViewGroup) dialog.getChildAt(1)).getChildAt(1)); // OK
        // After OK, the due-date field must show the picked date rather than stay empty.
        assertFalse(text(add.getWindow().getDecorView(), R.id.completedby).isEmpty());
    }
}
