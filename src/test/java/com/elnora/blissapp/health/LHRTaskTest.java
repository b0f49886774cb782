/*
 * Robolectric tests drive a patient's task list screen and the add-task form against the
 * in-process backend store, then check both the rendered views and the stored rows. Each test logs
 * in as the seeded provider and opens LHRTaskActivity with extras passed as alternating keys and
 * values. Because loads are asynchronous, every check on counts or rows goes through waitFor. The
 * tab headers activeCount, pendingCount, completeCount and expiredCount carry the counts, and
 * tapping a tab's layout refills the single list lhrLV. Assignee spinner positions are computed
 * from careTeam and member, so they depend on those helpers ordering the care team the same way
 * the form does.
 */
package com.elnora.blissapp.health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.modules.lhrtask.AddLHRActivity;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import backend.Seed;
import backend.Store;

/** A patient's tasks in six status tabs, and adding one. */
@RunWith(RobolectricTestRunner.class)
public class LHRTaskTest extends HealthTest {
    private static final String PATIENT = Seed.PATIENT_ID;

    /**
     * Used inside waitFor conditions, so each evaluation looks the row up in the store again and
     * sees what the screens wrote in the meantime.
     */
    private static Store store() {
        return backend.store();
    }

    /** As PatientLHRActivity's task button opens it. */
    private static LHRTaskActivity patientTasks() {
        // The value after "Uniqid" selects the patient mode; the last test opens the same screen
        // in "Vitalalert" mode with other extras.
        return open(LHRTaskActivity.class, "patientLHR", PATIENT, "patient_name", "Sam Reed", "Uniqid", "PatientActivity");
    }

    /**
     * Sets the due date through the form's date-set callback instead of the picker dialog.
     * Calendar.MONTH is zero-based, as that callback expects, so the value is passed unchanged.
     * Example: three days from January 30 rolls over to February 2, passed as month 1.
     */
    private static void dueInDays(AddLHRActivity screen, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        screen.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void patientTasksInStatusTabsWithDeleteCommentsAndAttachments() {
        // The seed already holds one active task for this patient (the second test sees it alone),
        // so after this insert the expected counts are one active and one completed.
        store().insert("lhr_tasks", Store.row("Patient_ID", PATIENT, "task_category", "2", "Assignment", "Fasting lipid panel",
                "assignee", PATIENT, "login_person_id", Seed.PROVIDER_ID, "ActionStatus", "Completed",
                "FullfillmentIdeallyBy", "01-10-2025", "CreatedDate", "01-02-2025"));
        loginAs(Seed.PROVIDER_ID);
        LHRTaskActivity screen = patientTasks();
        SwipeMenuExpandableListView list = screen.findViewById(R.id.lhrLV);
        // Both counts are awaited together because they arrive in the same asynchronous load.
        waitFor("the counts", () -> text(screen, R.id.activeCount).equals("1") && text(screen, R.id.completeCount).equals("1"));
        // Neither pending nor expired tasks are seeded, so these tabs read zero once the other
        // counts have loaded.
        assertEquals("0", text(screen, R.id.pendingCount));
        assertEquals("0", text(screen, R.id.expiredCount));

        // The list is filled only after a tab is chosen, and then it holds only that tab's tasks.
        screen.findViewById(R.id.activeLayout).performClick();
        waitFor("the active task", () -> rows(list) == 1);
        assertEquals("Call about home blood pressure readings", text(row(list, 0), R.id.textViewTask));
        assertEquals("Follow-up call", text(row(list, 0), R.id.textViewAssociatedTab));
        // The assignee cell shows the assignee's id and name joined by one space.
        assertEquals(Seed.PROVIDER_ID + " Nora Hale", text(row(list, 0), R.id.textViewassignedTO));

        row(list, 0).findViewById(R.id.attachmentsOfCall).performClick();
        // started returns the next intent the screen launched, so each click here is checked
        // before the following one.
        assertEquals(UniversalViewAttachmentsActivity.class.getName(), started(screen).getComponent().getClassName());
        row(list, 0).findViewById(R.id.commectCall).performClick();
        Intent comments = started(screen);
        assertEquals(UniversalCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // "TaskId" tells the shared comments screen which kind of record the thread belongs to, so
        // the comment is stored against task_comments.
        assertEquals("TaskId", comments.getStringExtra("keyTypeId"));
        // The captured intent is replayed by hand, because Robolectric records started activities
        // without launching them.
        UniversalCommentsActivity thread = open(UniversalCommentsActivity.class, comments);
        thread.findViewById(R.id.setting).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.taskET)).setText("Left a voicemail");
        add.findViewById(R.id.save).performClick();
        // The seeded task is the only active row, so first finds it. String.valueOf makes the id
        // comparable however the store typed it.
        String taskId = String.valueOf(store().first("lhr_tasks", "ActionStatus", "Active").get("id"));
        waitFor("the task comment", () -> store().first("task_comments", "taskid", taskId) != null);

        screen.findViewById(R.id.completeLayout).performClick();
        waitFor("the completed task", () -> rows(list) == 1 && text(row(list, 0), R.id.textViewTask).equals("Fasting lipid panel"));
        // Deleting removes the task row outright; the wait below checks that no row with this
        // assignment text is left.
        row(list, 0).findViewById(R.id.deleteCall).performClick();
        waitFor("the deletion", () -> store().first("lhr_tasks", "Assignment", "Fasting lipid panel") == null);
        waitFor("the reloaded counts", () -> text(screen, R.id.completeCount).equals("0"));
    }

    @Test
    public void deletingThePatientsLastTaskLeavesNoRowBehind() {
        // Nothing is inserted here, so the seeded active task is the patient's only one.
        loginAs(Seed.PROVIDER_ID);
        LHRTaskActivity screen = patientTasks();
        SwipeMenuExpandableListView list = screen.findViewById(R.id.lhrLV);
        waitFor("the count", () -> text(screen, R.id.activeCount).equals("1"));
        screen.findViewById(R.id.activeLayout).performClick();
        waitFor("the active task", () -> rows(list) == 1);
        row(list, 0).findViewById(R.id.deleteCall).performClick();
        waitFor("the reloaded counts", () -> text(screen, R.id.activeCount).equals("0"));
        // Once the last task is gone, the active tab hides the list view entirely rather than
        // showing an empty list.
        tap(screen.findViewById(R.id.activeLayout));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void providerAddsATaskForThePatient() {
        loginAs(Seed.PROVIDER_ID);
        LHRTaskActivity tasks = patientTasks();
        waitFor("the counts", () -> text(tasks, R.id.activeCount).equals("1"));
        tasks.findViewById(R.id.addIV).performClick();
        AddLHRActivity screen = open(AddLHRActivity.class, started(tasks));
        Spinner category = screen.findViewById(R.id.task_cat_Spinner);
        Spinner assignee = screen.findViewById(R.id.assigned_Spinner);
        // The assignee list is the care team plus two leading entries; the next assertion shows
        // the patient's name in position 1.
        waitFor("categories and care team", () -> category.getCount() == 3 && assignee.getCount() == careTeam(PATIENT) + 2);
        assertEquals("Sam Reed", assignee.getItemAtPosition(1));
        // The provider's spinner position is their care-team index offset by the two leading
        // entries. For example, care-team index 0 gives position 2.
        int nora = 2 + member(PATIENT, Seed.PROVIDER_ID);
        assertEquals(label(Seed.PROVIDER_ID), assignee.getItemAtPosition(nora));

        ((EditText) screen.findViewById(R.id.add_task)).setText("Order a home BP cuff");
        dueInDays(screen, 3);
        // Category position 2 is saved as task_category "3", which the list below shows as
        // "Medication review".
        pick(category, 2);
        pick(assignee, nora);
        screen.findViewById(R.id.saveRLBT).performClick();
        waitFor("the new task", () -> store().first("lhr_tasks", "Assignment", "Order a home BP cuff") != null);
        Map<String, Object> task = store().first("lhr_tasks", "Assignment", "Order a home BP cuff");
        assertCol(PATIENT, task, "Patient_ID");
        assertCol("3", task, "task_category");
        assertCol(Seed.PROVIDER_ID, task, "assignee");
        // A newly added task is stored as Pending, so it appears under the pending tab, not the
        // active one.
        assertCol("Pending", task, "ActionStatus");
        // Saving closes the form once the row is written.
        waitFor("the closing form", screen::isFinishing);

        // A fresh list screen is opened so the counts are loaded again with the new task included.
        LHRTaskActivity again = patientTasks();
        SwipeMenuExpandableListView list = again.findViewById(R.id.lhrLV);
        waitFor("the pending task", () -> text(again, R.id.pendingCount).equals("1") && rows(list) == 1);
        assertEquals("Medication review", text(row(list, 0), R.id.textViewAssociatedTab));
    }

    @Test
    public void memberPositionsWithoutAPatientRowAndTheRequiredFields() {
        loginAs(Seed.PROVIDER_ID);
        // a vital-alert task whose patient has no name: the list has no patient row
        AddLHRActivity screen = open(AddLHRActivity.class, "AddBTN", "Vital", "VitalID", "VA-77", "VitalpatientID", PATIENT,
                "vital_patient_name", "");
        Spinner assignee = screen.findViewById(R.id.assigned_Spinner);
        // With an empty patient name the patient entry is left out, so the list is the care team
        // plus one leading entry, and the provider's offset drops to 1.
        waitFor("the care team", () -> assignee.getCount() == careTeam(PATIENT) + 1);
        int nora = 1 + member(PATIENT, Seed.PROVIDER_ID);
        assertEquals(label(Seed.PROVIDER_ID), assignee.getItemAtPosition(nora));
        ((EditText) screen.findViewById(R.id.add_task)).setText("Recheck blood pressure");

        screen.findViewById(R.id.saveRLBT).performClick();
        // With no date set, saving is refused with the date message. The expected text is the
        // resource string with every period removed.
        assertEquals(screen.getString(R.string.dateValidation).replace(".", ""), toast());
        // The date check comes first: once a date is given, the same click fails on the still
        // unchosen assignee.
        dueInDays(screen, 1);
        screen.findViewById(R.id.saveRLBT).performClick();
        assertEquals(screen.getString(R.string.assignError).replace(".", ""), toast());

        pick(assignee, nora);
        screen.findViewById(R.id.saveRLBT).performClick();
        // The VitalID extra is stored as innerid, which identifies the task created for this
        // alert.
        waitFor("the new task", () -> store().first("lhr_tasks", "innerid", "VA-77") != null);
        Map<String, Object> task = store().first("lhr_tasks", "innerid", "VA-77");
        assertCol(Seed.PROVIDER_ID, task, "assignee");
        // Tasks created from a vital alert get the "Healthcard" category and not a spinner choice.
        assertCol("Healthcard", task, "task_category");

        // Opened in "Vitalalert" mode for the same alert id, the screen counts only this alert's
        // task, so the patient's seeded active task does not show.
        LHRTaskActivity alertTasks = open(LHRTaskActivity.class, "Uniqid", "Vitalalert", "VitalID", "VA-77",
                "VitalpatientID", PATIENT, "vital_patient_name", "");
        waitFor("the alert's task", () -> text(alertTasks, R.id.pendingCount).equals("1") && text(alertTasks, R.id.activeCount).equals("0"));
    }
}
