/*
 * Exercises the health-condition screens for the seeded patient against the in-process backend:
 * the hub fragment's cards, the active, unverified and removed tabs of conditions and allergies,
 * adding a condition or allergy, a patient's self-report and past history. Each test logs in,
 * opens a screen through HealthTest's helpers, waits for replies to fill lists and counts, then
 * acts with taps and spinner picks and checks rows in the store. Several tests call
 * onVolleyResultListener directly with canned JSON to show that a late reply for another list
 * leaves the current tab on show. Screens started after a save are opened from the Intent that
 * started takes, so each step follows the app's own navigation.
 */
package com.elnora.blissapp.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.modules.healthConditions.activity.ActiveConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AddAllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AddMedicalConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.PastHistoryActivity;
import com.elnora.blissapp.modules.healthConditions.fragments.HealthConditiosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;

/** The health-conditions hub, conditions, allergies and past history of a patient. */
@RunWith(RobolectricTestRunner.class)
public class HealthConditionsTest extends HealthTest {
    /**
     * The seeded patient whose records every test reads and changes.
     */
    private static final String PATIENT = Seed.PATIENT_ID;

    private static Store store() {
        return backend.store();
    }

    /**
     * The first health_conditions row whose Document column equals desc; the tests treat null as
     * no such row.
     */
    private static Map<String, Object> condition(String desc) {
        return store().first("health_conditions", "Document", desc);
    }

    /** Reviews a self-report's row as a user does: a tap on its status shows the status spinner, then an entry of it is picked. */
    private static void review(View row, int position) {
        // tap, not performClick, so that the next tap on the row is not dropped.
        tap(row.findViewById(R.id.statusValueTV));
        // The spinner must be shown before a pick counts; for a patient it stays gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.statusSpinner).getVisibility());
        pick(row.findViewById(R.id.statusSpinner), position);
    }

    @Test
    public void hubCardsOpenThePatientsConditionsAllergiesAndHistory() {
        loginAs(Seed.PROVIDER_ID);
        // The hub fragment gets the patient id and an empty second argument.
        AppCompatActivity hub = host(HealthConditiosFragment.newInstance(PATIENT, ""));
        int[] cards = {R.id.activeTab, R.id.allergiesTab, R.id.pastHistoryTab};
        Class<?>[] screens = {ActiveConditionActivity.class, AllergiesActivity.class, PastHistoryActivity.class};
        // Card i goes with screen i; started takes each Intent off the queue, so the next pass
        // sees the next started screen.
        for (int i = 0; i < cards.length; i++) {
            hub.findViewById(cards[i]).performClick();
            Intent next = started(hub);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(PATIENT, next.getStringExtra("patientId"));
        }
    }

    @Test
    public void providerReviewsConditionsAcrossTheThreeTabs() {
        loginAs(Seed.PROVIDER_ID);
        ActiveConditionActivity screen = open(ActiveConditionActivity.class, "patientId", PATIENT);
        SwipeMenuExpandableListView list = screen.findViewById(R.id.activeConditionList);
        // The counts and the rows come in separate replies, so all three must have arrived before
        // the row is read.
        waitFor("the active conditions", () -> text(screen, R.id.unverifiedTabCount).equals("1")
                && text(screen, R.id.activeTabCount).equals("1") && text(row(list, 0), R.id.icdHeaderTV).equals("I10"));
        View row = row(list, 0);
        assertEquals("Essential (primary) hypertension", text(row, R.id.icd_diagHeaderTV));
        assertEquals("I10", text(row, R.id.icdHeaderTV));
        // The managed-by cell joins name and position with a comma and no space, unlike the picker
        // labels built by label.
        assertEquals("Nora Hale,Employee", text(row, R.id.mangedbyValueTV));
        assertEquals("1", text(screen, R.id.activeTabCount));
        // The unverified and removed lists that onCreate asks for their counts, arriving after the
        // active one, leave the active list on show.
        screen.onVolleyResultListener("{\"status\":1,\"countpending\":\"1\",\"result\":[]}", 245);
        screen.onVolleyResultListener("{\"status\":0,\"result\":[]}", 255);
        assertEquals("I10", text(row(list, 0), R.id.icdHeaderTV));
        assertEquals(View.GONE, screen.findViewById(R.id.dataAvailableTVID).getVisibility());

        // billable toggle
        row.findViewById(R.id.sysgen_notify).performClick();
        waitFor("the billable flag", () -> "1".equals(condition("Essential (primary) hypertension").get("billable")));
        // row draws a fresh view each time, so the check reads the reloaded data, not the view
        // that was clicked.
        waitFor("the reloaded list", () -> ((CompoundButton) row(list, 0).findViewById(R.id.sysgen_notify)).isChecked());

        // approve the patient's self-report: it leaves Unverified and becomes an active condition
        openTab(list, screen.findViewById(R.id.unverifiedLayout));
        assertEquals("Seasonal migraines", text(row(list, 0), R.id.descriptionHeaderTV));
        assertEquals("Unverified", text(row(list, 0), R.id.statusValueTV));
        // A late active reply (onResume's) leaves the unverified list on show.
        screen.onVolleyResultListener("{\"status\":1,\"result\":[]}", 253);
        assertEquals("Seasonal migraines", text(row(list, 0), R.id.descriptionHeaderTV));
        // Entry 2 of the status spinner accepts the report: a condition row appears and the
        // self-report's Status becomes "Reviewed and Accepted".
        review(row(list, 0), 2);
        waitFor("the approval", () -> condition("Seasonal migraines") != null);
        assertCol("Reviewed and Accepted", store().first("health_selfreports", "datavalue", "Seasonal migraines"), "Status");

        // The approval starts the conditions screen again; opening from that Intent keeps the
        // extras the app passed.
        ActiveConditionActivity reopened = open(ActiveConditionActivity.class, started(screen));
        SwipeMenuExpandableListView list2 = reopened.findViewById(R.id.activeConditionList);
        // Two rows now: the seeded condition and the accepted report, which is second.
        waitFor("two active conditions", () -> rows(list2) == 2);
        assertEquals("2", text(reopened, R.id.activeTabCount));

        // remove one to the Removed tab, then fully from there
        row(list2, 1).findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.removeTabLay).performClick();
        waitFor("the removal", () -> "1".equals(condition("Seasonal migraines").get("removed")));
        ActiveConditionActivity third = open(ActiveConditionActivity.class, started(reopened));
        SwipeMenuExpandableListView list3 = third.findViewById(R.id.activeConditionList);
        // After the soft removal each tab holds one, so both counts read "1" before the Removed
        // tab is opened.
        waitFor("the first replies", () -> text(third, R.id.removedTabCount).equals("1") && text(third, R.id.activeTabCount).equals("1"));
        openTab(list3, third.findViewById(R.id.removedLayout));
        assertEquals("Seasonal migraines", text(row(list3, 0), R.id.icd_diagHeaderTV));
        // Delete from the Removed tab drops the row from the store, and the tab then shows its
        // no-data text with a count of "0".
        row(list3, 0).findViewById(R.id.delete).performClick();
        waitFor("the full removal", () -> condition("Seasonal migraines") == null);
        waitFor("the empty removed tab", () -> third.findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE
                && text(third, R.id.removedTabCount).equals("0"));
    }

    @Test
    public void conditionCommentsAndAttachmentsOpenFromTheRow() throws Exception {
        loginAs(Seed.PROVIDER_ID);
        ActiveConditionActivity screen = open(ActiveConditionActivity.class, "patientId", PATIENT);
        SwipeMenuExpandableListView list = screen.findViewById(R.id.activeConditionList);
        waitFor("the active conditions", () -> rows(list) == 1 && text(row(list, 0), R.id.icdHeaderTV).equals("I10"));
        // The seed gives this condition one attachment, shown on the row's counter.
        assertEquals("1", text(row(list, 0), R.id.textViewAttachmentCounter));

        row(list, 0).findViewById(R.id.attachmentsOfCall).performClick();
        Intent viewer = started(screen);
        assertEquals(UniversalViewAttachmentsActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets one URL built from the upload row's id and file name, plus a matching
        // "pdf" file type.
        assertArrayEquals(new String[]{"https://health-portal.example/pub/uploads/files/" + store().first("uploads", "filename", "bp-log.pdf").get("id") + "/bp-log.pdf"},
                viewer.getStringArrayExtra("attachments"));
        assertArrayEquals(new String[]{"pdf"}, viewer.getStringArrayExtra("filetypes"));
        // Reads the URL's bytes and checks the PDF header, so the backend really serves the
        // attached file.
        assertTrue(new String(new java.net.URL(viewer.getStringArrayExtra("attachments")[0]).openStream().readAllBytes()).startsWith("%PDF")); // served

        row(list, 0).findViewById(R.id.commectCall).performClick();
        UniversalCommentsActivity comments = open(UniversalCommentsActivity.class, started(screen));
        // The setting button opens the add-comment dialog; the new comment is keyed to the
        // condition's id.
        comments.findViewById(R.id.setting).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.taskET)).setText("Readings improved this week");
        add.findViewById(R.id.save).performClick();
        RecyclerView shown = comments.findViewById(R.id.recyclerView);
        // The posted comment shows once the list's adapter holds one item.
        waitFor("the posted comment", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        Map<String, Object> stored = store().first("condition_comments", "conditionid", condition("Essential (primary) hypertension").get("id"));
        assertCol("Readings improved this week", stored, "comment");
        assertCol(Seed.PROVIDER_ID, stored, "addedbyid");

        // Reopened, the list row's comment counter reflects the stored comment.
        ActiveConditionActivity back = open(ActiveConditionActivity.class, "patientId", PATIENT);
        SwipeMenuExpandableListView list2 = back.findViewById(R.id.activeConditionList);
        waitFor("the comment count", () -> rows(list2) == 1 && text(row(list2, 0), R.id.textViewCommentsCounter).equals("1"));
    }

    @Test
    public void providerAddsAConditionFoundByIcdSearch() {
        loginAs(Seed.PROVIDER_ID);
        AddMedicalConditionActivity screen = open(AddMedicalConditionActivity.class, "patientId", PATIENT);
        Spinner categories = screen.findViewById(R.id.categories);
        Spinner managedBy = screen.findViewById(R.id.managedbyDropdown);
        // Four categories come from the seed, and the managed-by picker holds one entry per
        // care-community row for the patient.
        waitFor("categories and care team", () -> categories.getCount() == 4 && managedBy.getCount() == careTeam(PATIENT));
        // member orders the community by acceptedon with pending members last, which is how the
        // picker lists them.
        int nora = member(PATIENT, Seed.PROVIDER_ID);
        assertEquals(label(Seed.PROVIDER_ID), managedBy.getItemAtPosition(nora));

        AutoCompleteTextView description = screen.findViewById(R.id.description);
        // Typing starts an ICD search; the test waits until exactly one suggestion is offered.
        description.setText("diabetes");
        waitFor("the ICD suggestions", () -> description.getAdapter().getCount() == 1);
        // Calls the suggestion's click handler with position 0 and no views; it fills the ICD
        // field and the description that the save stores.
        description.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("E11.9", ((EditText) screen.findViewById(R.id.icd_search)).getText().toString());

        // Category entry 1 is stored as "Chronic".
        pick(categories, 1);
        ((CheckBox) screen.findViewById(R.id.add_manged)).setChecked(true);
        pick(managedBy, nora);
        screen.findViewById(R.id.sinceSelection).performClick();
        // The month is zero-based here: 2020, 4, 17 is stored as "2020-05-17".
        screen.onDateSet(null, 2020, 4, 17);
        ((EditText) screen.findViewById(R.id.notes)).setText("Diet controlled");
        screen.findViewById(R.id.saveRLBT).performClick();

        String desc = "Type 2 diabetes mellitus without complications";
        waitFor("the new condition", () -> condition(desc) != null);
        Map<String, Object> added = condition(desc);
        assertCol(PATIENT, added, "Bliss_Number");
        assertCol("E11.9", added, "DIA_DIAG");
        assertCol("Chronic", added, "ConditionCategory");
        // A condition a provider adds is stored as "Unconfirmed", not active.
        assertCol("Unconfirmed", added, "Status");
        assertCol(Seed.PROVIDER_ID, added, "managedBy");
        assertCol("2020-05-17", added, "DateDiagnose");
        // After saving, the screen finishes and starts the conditions list.
        waitFor("the return to the list", () -> screen.isFinishing());
        assertEquals(ActiveConditionActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void conditionSavesWhenNoCategoriesAreOffered() {
        // With no categories in the store, the category picker has nothing to offer.
        store().delete("condition_categories");
        loginAs(Seed.PROVIDER_ID);
        AddMedicalConditionActivity screen = open(AddMedicalConditionActivity.class, "patientId", PATIENT);
        // settle lets the empty category reply arrive before the save, so the save runs with
        // nothing picked.
        settle();
        ((EditText) screen.findViewById(R.id.description)).setText("Chronic sinusitis");
        ((EditText) screen.findViewById(R.id.icd_search)).setText("J32.9");
        screen.findViewById(R.id.saveRLBT).performClick();
        waitFor("the new condition", () -> condition("Chronic sinusitis") != null);
        // Typed text without a suggestion still saves, with an empty category.
        assertCol("", condition("Chronic sinusitis"), "ConditionCategory");
    }

    @Test
    public void patientsFreeTextConditionWaitsInUnverified() {
        loginAs(PATIENT);
        // A patient opens the screen with an empty patientId and gets the free-text form instead
        // of the ICD search.
        AddMedicalConditionActivity screen = open(AddMedicalConditionActivity.class, "patientId", "");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addedbyPatient).getVisibility());
        ((EditText) screen.findViewById(R.id.editMedicalcondition)).setText("Knee pain when climbing stairs");
        screen.findViewById(R.id.submitRLBT).performClick();
        waitFor("the self-report", () -> store().first("health_selfreports", "datavalue", "Knee pain when climbing stairs") != null);
        // A patient's entry becomes a self-report with Status "Pending" rather than a condition.
        assertCol("Pending", store().first("health_selfreports", "datavalue", "Knee pain when climbing stairs"), "Status");

        ActiveConditionActivity list = open(ActiveConditionActivity.class, started(screen));
        // Two pending now: the seeded report and the new one.
        waitFor("the unverified count", () -> text(list, R.id.unverifiedTabCount).equals("2"));
        SwipeMenuExpandableListView rows = list.findViewById(R.id.activeConditionList);
        waitFor("the active list", () -> text(list, R.id.activeTabCount).equals("1"));
        openTab(rows, list.findViewById(R.id.unverifiedLayout));
        assertEquals(2, rows(rows));
        // The new report is the second row.
        View mine = row(rows, 1);
        assertEquals("Knee pain when climbing stairs", text(mine, R.id.descriptionHeaderTV));
        // a patient neither reviews nor deletes
        assertEquals(View.GONE, mine.findViewById(R.id.statusSpinner).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void ignoredSelfReportStaysUnverifiedAndDeleteRemovesIt() {
        loginAs(Seed.PROVIDER_ID);
        ActiveConditionActivity screen = open(ActiveConditionActivity.class, "patientId", PATIENT);
        SwipeMenuExpandableListView list = screen.findViewById(R.id.activeConditionList);
        waitFor("the first replies", () -> text(screen, R.id.unverifiedTabCount).equals("1") && text(screen, R.id.activeTabCount).equals("1"));
        openTab(list, screen.findViewById(R.id.unverifiedLayout));
        // Entry 1 of the status spinner ignores the report: the Status changes and no condition is
        // created.
        review(row(list, 0), 1);
        Map<String, Object> report = store().first("health_selfreports", "datavalue", "Seasonal migraines");
        waitFor("the review", () -> "Reviewed and Ignored".equals(report.get("Status")));
        assertNull(condition("Seasonal migraines"));

        ActiveConditionActivity again = open(ActiveConditionActivity.class, started(screen));
        SwipeMenuExpandableListView list2 = again.findViewById(R.id.activeConditionList);
        // An ignored report no longer counts as pending, yet it still shows in the Unverified tab.
        waitFor("no pending report", () -> text(again, R.id.unverifiedTabCount).equals("0") && text(again, R.id.activeTabCount).equals("1"));
        openTab(list2, again.findViewById(R.id.unverifiedLayout));
        assertEquals("Reviewed and Ignored", text(row(list2, 0), R.id.statusValueTV));
        // Deleting a reviewed report sets its Status to "Removed", and the tab is left empty.
        row(list2, 0).findViewById(R.id.delete).performClick();
        waitFor("the deleted report", () -> "Removed".equals(report.get("Status")));
        waitFor("the empty tab", () -> again.findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE);
    }

    @Test
    public void providerReviewsAllergiesAcrossTheThreeTabs() {
        loginAs(Seed.PROVIDER_ID);
        AllergiesActivity screen = open(AllergiesActivity.class, "patientId", PATIENT);
        SwipeMenuExpandableListView list = screen.findViewById(R.id.allergiesConditionList);
        // As with conditions, the counts and the first row come in separate replies.
        waitFor("the active allergies", () -> text(screen, R.id.unverifiedTabCount).equals("1")
                && text(screen, R.id.allergiesTabCount).equals("1") && text(row(list, 0), R.id.AllergyHeaderTV).equals("Penicillin"));
        assertEquals("Hives", text(row(list, 0), R.id.reactionsHeaderTV));
        // The unverified list that onCreate asks for its count, arriving after the active one,
        // leaves the active list on show.
        screen.onVolleyResultListener("{\"status\":1,\"countpending\":\"1\",\"result\":[]}", 249);
        assertEquals("Penicillin", text(row(list, 0), R.id.AllergyHeaderTV));

        openTab(list, screen.findViewById(R.id.unverifiedLayout));
        assertEquals("Latex", text(row(list, 0), R.id.descriptionHeaderTV));
        // A late active reply (onResume's) leaves the unverified list on show.
        screen.onVolleyResultListener("{\"status\":1,\"result\":[]}", 57);
        assertEquals("Latex", text(row(list, 0), R.id.descriptionHeaderTV));
        // Accepting the report creates an allergy row with the reported allergen.
        review(row(list, 0), 2);
        waitFor("the approval", () -> store().first("allergies", "Allergen", "Latex") != null);

        AllergiesActivity reopened = open(AllergiesActivity.class, started(screen));
        SwipeMenuExpandableListView list2 = reopened.findViewById(R.id.allergiesConditionList);
        // The accepted allergy joins the seeded one as the second row.
        waitFor("two allergies", () -> rows(list2) == 2 && text(reopened, R.id.allergiesTabCount).equals("2"));
        assertEquals("Latex", text(row(list2, 1), R.id.AllergyHeaderTV));

        // Soft removal of the first allergy through the dialog, then full removal from the Removed
        // tab, as with conditions.
        row(list2, 0).findViewById(R.id.deleteAllergy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.removeTabLay).performClick();
        waitFor("the removal", () -> "1".equals(store().first("allergies", "Allergen", "Penicillin").get("removed")));
        AllergiesActivity third = open(AllergiesActivity.class, started(reopened));
        SwipeMenuExpandableListView list3 = third.findViewById(R.id.allergiesConditionList);
        waitFor("the first replies", () -> text(third, R.id.removedTabCount).equals("1") && text(third, R.id.allergiesTabCount).equals("1"));
        openTab(list3, third.findViewById(R.id.removedLayout));
        assertEquals("Penicillin", text(row(list3, 0), R.id.AllergyHeaderTV));
        row(list3, 0).findViewById(R.id.deleteAllergy).performClick();
        waitFor("the full removal", () -> store().first("allergies", "Allergen", "Penicillin") == null);
        waitFor("the empty removed tab", () -> third.findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE
                && text(third, R.id.removedTabCount).equals("0"));
    }

    @Test
    public void providerAddsAnAllergyForThePatient() {
        loginAs(Seed.PROVIDER_ID);
        AddAllergiesActivity screen = open(AddAllergiesActivity.class, "patientId", PATIENT);
        Spinner severity = screen.findViewById(R.id.allergySeverity);
        // The severity entries come in a reply; the test picks only after the spinner has an
        // adapter.
        waitFor("the severity options", () -> severity.getAdapter() != null);
        ((EditText) screen.findViewById(R.id.allergyText)).setText("Peanuts");
        ((EditText) screen.findViewById(R.id.reactionsText)).setText("Swelling");
        ((EditText) screen.findViewById(R.id.notes)).setText("Carries an auto-injector");
        // Type entry 3 is stored as "Food", and severity is stored as the label text of the entry
        // picked.
        pick(screen.findViewById(R.id.allergyType), 3);
        pick(severity, 2);
        screen.findViewById(R.id.saveAllergyLID).performClick();

        waitFor("the new allergy", () -> store().first("allergies", "Allergen", "Peanuts") != null);
        Map<String, Object> added = store().first("allergies", "Allergen", "Peanuts");
        assertCol(PATIENT, added, "Bliss_Number");
        assertCol("Food", added, "AllergyType");
        assertCol(severity.getItemAtPosition(2).toString(), added, "allergyseverity");
        assertCol("Carries an auto-injector", added, "Notes");

        AllergiesActivity list = open(AllergiesActivity.class, started(screen));
        SwipeMenuExpandableListView rows = list.findViewById(R.id.allergiesConditionList);
        // The new allergy is listed after the seeded one, and the count reads "2".
        waitFor("the allergy in the list", () -> rows(rows) == 2 && text(list, R.id.allergiesTabCount).equals("2"));
        assertEquals("Peanuts", text(row(rows, 1), R.id.AllergyHeaderTV));
    }

    @Test
    public void allergySaveWaitsForItsOptionsAndNeedsAnAllergen() {
        loginAs(Seed.PROVIDER_ID);
        Intent intent = new Intent(context(), AddAllergiesActivity.class).putExtra("patientId", PATIENT);
        // Built without setup, so the test controls the order: the save is tapped before any
        // severity reply has come in.
        AddAllergiesActivity screen = Robolectric.buildActivity(AddAllergiesActivity.class, intent).create().start().resume().get();
        // tapped before reply 232: nothing is sent (the first commit threw a NullPointerException here)
        screen.findViewById(R.id.saveAllergyLID).performClick();
        Spinner severity = screen.findViewById(R.id.allergySeverity);
        waitFor("the severity options", () -> severity.getAdapter() != null);
        // Still only the seeded allergy once the options arrive, so the early tap stored nothing.
        assertEquals(1, store().find("allergies", "Bliss_Number", PATIENT).size());

        // without an allergen the app says so and sends nothing
        screen.findViewById(R.id.saveAllergyLID).performClick();
        // settle gives any reply time to arrive, so the unchanged count shows nothing was sent.
        settle();
        assertEquals(screen.getString(R.string.pls_add_allergy), toast());
        assertEquals(1, store().find("allergies", "Bliss_Number", PATIENT).size());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void pastHistoryListsRemovesAndComments() {
        loginAs(Seed.PROVIDER_ID);
        PastHistoryActivity screen = open(PastHistoryActivity.class, "patientId", PATIENT);
        SwipeMenuExpandableListView list = screen.findViewById(R.id.pastConditionList);
        // One past condition, with status, managed-by and comments shown on its row.
        waitFor("the past conditions", () -> rows(list) == 1 && text(screen, R.id.pastTabCount).equals("1"));
        View row = row(list, 0);
        assertEquals("Low back pain, unspecified", text(row, R.id.icd_diagHeaderTV));
        assertEquals("Resolved", text(row, R.id.statusValueTV));
        // With no managed-by member, the row shows "Unknown".
        assertEquals("Unknown", text(row, R.id.mangedbyValueTV));
        // The removed list that onCreate asks for its count, arriving late, leaves the past list on show.
        screen.onVolleyResultListener("{\"status\":1,\"result\":[]}", 264);
        assertEquals(1, rows(list));

        row.findViewById(R.id.commectCall).performClick();
        Intent comments = started(screen);
        assertEquals(UniversalCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // Past-history comments open the shared comments screen under their own title.
        assertEquals("Past Condition Comments", comments.getStringExtra("title"));
        row.findViewById(R.id.attachmentsOfCall).performClick();
        // With no attachments, the viewer still opens, with an empty list.
        assertEquals(0, started(screen).getStringArrayExtra("attachments").length);

        // The dialog's remove choice marks the row removed; the next screen then counts one
        // removed and no past rows.
        row.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.removeTabLay).performClick();
        Map<String, Object> past = condition("Low back pain, unspecified");
        waitFor("the removal", () -> "1".equals(past.get("removed")));
        PastHistoryActivity again = open(PastHistoryActivity.class, started(screen));
        SwipeMenuExpandableListView list2 = again.findViewById(R.id.pastConditionList);
        waitFor("the counts", () -> text(again, R.id.removedTabCount).equals("1") && text(again, R.id.pastTabCount).equals("0"));
        openTab(list2, again.findViewById(R.id.removedLayout));
        // A late past reply leaves the removed list on show.
        again.onVolleyResultListener("{\"status\":1,\"result\":[]}", 263);
        assertEquals(1, rows(list2));
        row(list2, 0).findViewById(R.id.delete).performClick();
        // The full delete drops the row from the store and brings the removed count back to "0".
        waitFor("the full removal", () -> condition("Low back pain, unspecified") == null && text(again, R.id.removedTabCount).equals("0"));
        List<Map<String, Object>> left = store().find("health_conditions", "Bliss_Number", PATIENT);
        // Only the patient's other condition row is left in the store.
        assertEquals(1, left.size());
    }
}
