/*
 * Adds an activity as a provider in two ways, then checks the stored row and that the activity
 * list shows it. In the first, the AddProviderActivity wizard is stepped through its fragments in
 * the add_meeting_fragment container: step waits for each fragment, and next moves on. Each step's
 * rejections of missing input are checked through toasts. In the second, the patient-record screen
 * adds a program to the patient and starts an activity from a quick folder. That activity opens
 * the provider steps screen with the new row's ids. listShows hosts a fresh list fragment to
 * confirm the result.
 */
package com.elnora.blissapp.activities;

import static com.elnora.blissapp.activities.Screens.host;
import static com.elnora.blissapp.activities.Screens.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static backend.Store.row;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addActivityProvider.AddProviderActivity;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.AddcommentFragment;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.AssignFragment;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.AttachementFragmentt;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.SelectActivitiesFragment;
import com.elnora.blissapp.modules.activities.addactivityLHR.AddactivityLHRPatient;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** Adding an activity as a provider and from a patient's record; either shows in the activity list. */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest extends AppTest {

    /** The activity list of the logged-in user shows a row with this text. */
    private static void listShows(String text) {
        // A new list fragment is hosted, so the check reads the list as loaded from the store,
        // apart from the screen that added the activity.
        CommonActivitiesFragment f = host(CommonActivitiesFragment.newInstance("", ""));
        ExpandableListView list = f.getView().findViewById(R.id.activitiesELID);
        waitFor("a list row showing " + text, () -> list.getExpandableListAdapter() != null && rowWith(list, text) != null);
    }

    private static <F> F step(AddProviderActivity wizard, Class<F> type) {
        // The container's current fragment changes only after a step passes its checks, so
        // reaching the type means the earlier step was accepted.
        waitFor("the step " + type.getSimpleName(), () -> type.isInstance(wizard.getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment)));
        return type.cast(wizard.getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment));
    }

    /** Next, once the last click's debounce has run out. */
    private static void next(AddProviderActivity wizard) {
        // Runs the main looper's due tasks from the last action before the Next button is pressed.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        wizard.findViewById(R.id.setUpActivityBT).performClick();
    }

    @Test
    public void providerAddsAnActivityThroughTheWizard() {
        // This insurance account is the patient's only payer. Its name and number make up the
        // spinner label below, and its Id p1 is what gets stored as payerid.
        backend.store().insert("paymentaccounts", row("Id", "p1", "Bliss_Number", Seed.PATIENT_ID, "AccType", "insurance",
                "piname", "Acme Health", "insurancenumber", "A-123", "insurance", "77"));
        loginAs(Seed.PROVIDER_ID);
        AddProviderActivity wizard = Robolectric.buildActivity(AddProviderActivity.class).setup().get();
        SelectActivitiesFragment select = step(wizard, SelectActivitiesFragment.class);
        // The patient, as the care community wizard hands it back.
        select.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("patientFirstName", Seed.PATIENT_FIRST_NAME)
                .putExtra("patientLastName", Seed.PATIENT_LAST_NAME).putExtra("patientId", Seed.PATIENT_ID));
        Spinner activities = select.getView().findViewById(R.id.activitySpinner);
        Spinner payers = select.getView().findViewById(R.id.payerSpinner);
        waitFor("the programs and payers", () -> activities.getAdapter() != null && payers.getAdapter() != null);
        assertEquals("Wellness call", activities.getSelectedItem());
        // The label reads name, # and number, then an empty date range, since the account row has
        // no dates.
        assertEquals("Acme Health, #A-123 ( to )", payers.getSelectedItem());
        next(wizard);

        AddcommentFragment when = step(wizard, AddcommentFragment.class);
        // Pressing Next with no comment, date or time is refused with a toast, and the step stays.
        next(wizard);
        assertEquals(context().getString(R.string.pls_fill_details), Screens.toastText());
        ((EditText) when.getView().findViewById(R.id.add_comment)).setText("Fasting sample");
        // The month is zero-based, so 0 is January, and the date is stored as 01-15-2027.
        when.onDateSet(null, 2027, 0, 15);
        // 10:00 is passed both in its display form and in its server form.
        when.onTimeSelected(Utils.getDisplayedTimeFormat(10, 0, wizard), Utils.getServerTimeFormat(10, 0));
        next(wizard);

        AssignFragment assign = step(wizard, AssignFragment.class);
        // A care community member shown first is not taken as the provider no one was searched for.
        ((RadioButton) assign.getView().findViewById(R.id.assignToIndividual)).setChecked(true);
        ((RadioButton) assign.getView().findViewById(R.id.careCommunityRB)).setChecked(true);
        Spinner members = assign.getView().findViewById(R.id.categorySpinnerSPID);
        waitFor("the care community", () -> members.getAdapter() != null);
        ((RadioButton) assign.getView().findViewById(R.id.providerRB)).setChecked(true);
        // Provider is chosen but no one was searched for, so Next is refused with the
        // select-an-individual toast.
        next(wizard);
        assertEquals(context().getString(R.string.pls_sel_individual), Screens.toastText());
        ((RadioButton) assign.getView().findViewById(R.id.unassigned)).setChecked(true);
        next(wizard);
        step(wizard, AttachementFragmentt.class);
        // Leaving the attachments step empty and pressing Next submits the activity.
        next(wizard);

        waitFor("the added activity", wizard::isFinishing);
        Map<String, Object> added = backend.store().first("activities", "ActivityName", "Wellness call");
        assertEquals(Seed.PATIENT_ID, added.get("Bliss_Customer_Number"));
        // The activity is unassigned, and the logged-in provider is still stored as its employee.
        assertEquals(Seed.PROVIDER_ID, added.get("Bliss_Employee_Number"));
        assertEquals("01-15-2027", added.get("Date_of_Service"));
        assertEquals("Fasting sample", added.get("reason"));
        assertEquals("p1", added.get("payerid"));
        // Adding also leaves a notice row keyed by the new activity's Id.
        waitFor("the notice", () -> backend.store().first("requestnotifications", "activityid", added.get("Id")) != null);
        listShows("Wellness call");
    }

    @Test
    public void aPatientWithoutAPayerGoesOnToTheNextStep() {
        loginAs(Seed.PROVIDER_ID);
        AddProviderActivity wizard = Robolectric.buildActivity(AddProviderActivity.class).setup().get();
        SelectActivitiesFragment select = step(wizard, SelectActivitiesFragment.class);
        select.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("patientFirstName", Seed.PATIENT_FIRST_NAME)
                .putExtra("patientLastName", Seed.PATIENT_LAST_NAME).putExtra("patientId", Seed.PATIENT_ID));
        Spinner activities = select.getView().findViewById(R.id.activitySpinner);
        // With no payment account stored, the payer spinner is not waited for; a no-payer toast
        // appears instead.
        waitFor("the programs and no payer", () -> activities.getAdapter() != null
                && context().getString(R.string.no_payer_fond).equals(Screens.toastText()));
        // The missing payer does not block this step: Next still leads to the comment step.
        next(wizard);
        step(wizard, AddcommentFragment.class);
    }

    @Test
    public void providerAddsAProgramAndStartsAnActivityFromThePatientsRecord() {
        loginAs(Seed.PROVIDER_ID);
        Intent intent = new Intent(context(), AddactivityLHRPatient.class).putExtra("patientID", Seed.PATIENT_ID);
        AddactivityLHRPatient screen = Robolectric.buildActivity(AddactivityLHRPatient.class, intent).setup().get();
        Spinner programs = screen.findViewById(R.id.programSpinner);
        // The patient starts with one program, so the spinner holds one entry.
        waitFor("the patient's programs", () -> programs.getAdapter() != null && programs.getAdapter().getCount() == 1);
        assertEquals("Diabetes care", programs.getSelectedItem());

        // The program the patient is not in is offered in the add dialog.
        screen.findViewById(R.id.lin_plus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView offered = dialog.findViewById(R.id.addProgram_listView);
        rowWith(offered, "Heart health").findViewById(R.id.ll_parent).performClick();
        rowWith(offered, "Heart health");
        // Saving with Heart health selected adds it to the patient, and the spinner grows to two
        // entries.
        dialog.findViewById(R.id.saveLay).performClick();
        waitFor("the added program", () -> programs.getAdapter().getCount() == 2);
        // The program row's members field now holds the patient's id.
        assertEquals(Seed.PATIENT_ID, backend.store().first("programs", "tag_name", "Heart health").get("members"));

        RecyclerView folders = screen.findViewById(R.id.RecyclerView);
        // A folder row's text is the activity name and the program on two lines.
        waitFor("the quick activity", () -> folders.getAdapter() != null && rowWith(folders, "Wellness call\nDiabetes care") != null);
        rowWith(folders, "Wellness call\nDiabetes care").findViewById(R.id.rel_layout).performClick();
        // peek only checks that a start is queued; the next call removes it to read its extras.
        waitFor("the visit steps", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent steps = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProviderStepsActivity.class.getName(), steps.getComponent().getClassName());
        Map<String, Object> added = backend.store().first("activities", "ActivityName", "Wellness call");
        assertNotNull(added);
        // The started screen receives the new row's Shift_Id and Id, so it works on the activity
        // just stored.
        assertEquals(added.get("Shift_Id"), steps.getStringExtra("activeShiftId"));
        assertEquals(added.get("Id"), steps.getStringExtra("rowID"));
        assertEquals(Seed.PATIENT_FIRST_NAME, steps.getStringExtra("patientFName"));
        assertEquals(Seed.PROVIDER_ID, added.get("Bliss_Employee_Number"));
        listShows("Wellness call");
    }
}
