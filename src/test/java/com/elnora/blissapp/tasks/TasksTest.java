/*
 * Drives the task tabs and each tab's TaskActivity under Robolectric against a backend that
 * AppTest resets to its seed before every test. Each test first adds any rows it needs to the
 * store, then calls loginAs, then opens the tabs with tab() and a list with open(). It taps rows
 * and dialog buttons through Screens.click and uses waitFor to run the main looper until the reply
 * has changed the list or the store. The assertions check both what the screen shows (row texts,
 * visibilities, dialogs, toasts, started intents) and the rows the taps wrote to the store.
 */
package com.elnora.blissapp.tasks;

import static backend.Store.row;
import static com.elnora.blissapp.tasks.Screens.click;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.fragments.TasksFragment;
import com.elnora.blissapp.modules.todo.models.VitalDeviceConfig;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Seed;

/** The task tabs (TasksFragment) and a tab's tasks (TaskActivity), as a patient sees them. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends AppTest {

    /** Opens the task tabs, as the dashboard's "To Do" widget does, and returns the tab with that title. */
    private View tab(String title) {
        // Screens.host builds a new activity on every call, so each tab() call creates a new
        // fragment and loads the tab counts again; asking for two tabs costs two loads.
        View view = Screens.host(TasksFragment.newInstance("", ""));
        ViewGroup tabs = view.findViewById(R.id.tabsLayoutParent);
        // The tabs are added only after the network reply arrives, so the loop below would see no
        // children without this wait.
        waitFor("the task tabs", () -> tabs.getChildCount() > 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The first tab whose tabText equals the title wins, and the match is exact, so
            // "Reminders" will not match "Reminder".
            if (text(tabs.getChildAt(i), R.id.tabText).equals(title)) return tabs.getChildAt(i);
        }
        // Reached when the logged-in user's tabs have no such title, for example a provider-only
        // tab asked for under a patient login.
        throw new AssertionError("no tab " + title);
    }

    /** Opens the tab's TaskActivity with the extras the tab gives it and waits for its rows. */
    static TaskActivity open(View tab) {
        // Robolectric only records the intent that the tap starts and does not launch the
        // activity, so the activity is built from that intent further down.
        click(tab.findViewById(R.id.headerTabs));
        // The tab's context is the host activity built by Screens.host. Reading the intent removes
        // it from the queue, so a second call returns null.
        Intent intent = Screens.started((android.app.Activity) tab.getContext());
        assertEquals(TaskActivity.class.getName(), intent.getComponent().getClassName());
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.vitalELID);
        // Rows load asynchronously. A tab with no tasks would time out here after 10 s, so open()
        // only suits tabs that have at least one row.
        waitFor("the tab's tasks", () -> rows(list) > 0);
        return activity;
    }

    @Test
    public void tabsCountTheTasksAndOpenTheirList() {
        loginAs(Seed.PATIENT_ID);
        View tasks = tab("Tasks");
        // The seed gives the patient exactly one task in each of the Tasks and Vitals tabs.
        assertEquals("1", text(tasks, R.id.tabCount));
        assertEquals("1", text(tab("Vitals"), R.id.tabCount));

        TaskActivity activity = open(tasks);
        assertEquals("Tasks", text(activity.getWindow().getDecorView(), R.id.headerTitleTVID));
        // Screens.row asks the adapter for a new group view, so the texts read below are the
        // adapter's binding of the first task.
        View first = Screens.row(activity.findViewById(R.id.vitalELID), 0);
        assertEquals("Walk for twenty minutes", text(first, R.id.textViewDescription));
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, text(first, R.id.textViewAddedBy));
        assertEquals("Exercise", text(first, R.id.textViewCategory));
    }

    @Test
    public void acceptAndCompleteATodoAndCommentOnIt() {
        loginAs(Seed.PATIENT_ID);
        TaskActivity activity = open(tab("Tasks"));
        ExpandableListView list = activity.findViewById(R.id.vitalELID);
        // The store may hold the id as a non-String value, so String.valueOf turns it into the
        // String form that the intent extras and later lookups compare against.
        String id = String.valueOf(backend.store().first("tasks", "tab", "Task").get("id"));

        // Only the intent the comment button starts is checked. The comment screen itself is never
        // built.
        click(Screens.row(list, 0).findViewById(R.id.commentTasks));
        Intent comments = Screens.started(activity);
        assertEquals(id, comments.getStringExtra("typeId"));
        assertEquals("https://portal.example/pub/appApi/MyTaskComment.php", comments.getStringExtra("addurlInfo"));

        click(Screens.row(list, 0).findViewById(R.id.confirmTask));
        // The row is fetched again on every poll because the adapter rebinds after the accept
        // reply. Only the new view shows the hidden confirm button.
        waitFor("the accepted task", () -> Screens.row(list, 0).findViewById(R.id.confirmTask).getVisibility() == View.GONE);
        assertEquals("Accept", backend.store().first("tasks", "id", id).get("status"));

        click(Screens.row(list, 0).findViewById(R.id.markAsComplete));
        // The Tasks tab started with one task, so removing the completed one leaves zero rows.
        waitFor("the completed task to leave the list", () -> rows(list) == 0);
        assertEquals("Completed", backend.store().first("tasks", "id", id).get("status"));
    }

    @Test
    public void rejectedVitalAndAnsweredReminderLeaveTheirTabs() {
        // The reminder is inserted before loginAs and before the tabs open so that the Reminders
        // tab loads it. Its status starts empty, and answering it sets the status to
        // "reminderyes".
        Map<String, Object> reminder = backend.store().insert("tasks", row("assignedto", Seed.PATIENT_ID,
                "createdby", Seed.PROVIDER_ID, "tab", "Reminder", "status", "", "expired", "0",
                "createddate", "01-02-2025 09:00", "ReminderDescription", "Call the pharmacy", "Goal", "Activity"));
        loginAs(Seed.PATIENT_ID);
        TaskActivity vitals = open(tab("Vitals"));
        click(Screens.row(vitals.findViewById(R.id.vitalELID), 0).findViewById(R.id.rejectVital));
        waitFor("the rejected vital task to leave", () -> rows(vitals.findViewById(R.id.vitalELID)) == 0);
        assertEquals("Reject", backend.store().first("tasks", "tab", "Vitals").get("status"));

        TaskActivity reminders = open(tab("Reminders"));
        View first = Screens.row(reminders.findViewById(R.id.vitalELID), 0);
        // This reminder's Goal is "Activity". In the tests below, the Medication reminders do show
        // takenAll and it is tapped.
        assertEquals(View.GONE, first.findViewById(R.id.takenAll).getVisibility());
        click(first.findViewById(R.id.acceptVital));
        waitFor("the answered reminder to leave", () -> rows(reminders.findViewById(R.id.vitalELID)) == 0);
        assertEquals("reminderyes", backend.store().first("tasks", "id", reminder.get("id")).get("status"));
    }

    @Test
    public void recordsMedicationTakenAndNotTakenForAReminder() {
        backend.store().insert("medications", row("CustomerID", Seed.PATIENT_ID, "MedicationName", "Lisinopril"));
        // The list holds the seeded medications of the patient plus the one just inserted, in the
        // store's order. The dialog must show one entry for each.
        java.util.List<Map<String, Object>> pills = backend.store().find("medications", "CustomerID", Seed.PATIENT_ID);
        Map<String, Object> task = backend.store().insert("tasks", row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID,
                "tab", "Reminder", "status", "", "expired", "0", "createddate", "01-02-2025 09:00",
                "ReminderDescription", "Morning pills", "Goal", "Medication"));
        loginAs(Seed.PATIENT_ID);
        TaskActivity activity = open(tab("Reminders"));
        click(Screens.row(activity.findViewById(R.id.vitalELID), 0).findViewById(R.id.takenFew));

        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView meds = dialog.findViewById(R.id.medications_recycler_view);
        waitFor("the reminder's medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() == pills.size());
        // A holder is created and bound directly for position 0, which gives a view wired the same
        // way as the list's first item without waiting for a layout pass.
        RecyclerView.ViewHolder first = meds.getAdapter().createViewHolder(meds, 0);
        meds.getAdapter().bindViewHolder(first, 0);
        assertEquals(pills.get(0).get("MedicationName"), ((CheckBox) first.itemView.findViewById(R.id.cbMedicationName)).getText().toString());
        // Ticking only the first medication leaves the rest unticked. This is why the first save
        // below shows the reason spinner instead of saving.
        click(first.itemView.findViewById(R.id.cbMedicationName));
        click(dialog.findViewById(R.id.save));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.reasonSpinnerLayout).getVisibility());
        Spinner reasons = dialog.findViewById(R.id.reasonSpinner);
        waitFor("the reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 5);
        // Reason index 2 is stored as "Side effects", as the assertion on intake.get("reason")
        // shows.
        reasons.setSelection(2);
        click(dialog.findViewById(R.id.save));

        waitFor("the answered reminder task", () -> "reminderyes".equals(backend.store().first("tasks", "id", task.get("id")).get("status")));
        Map<String, Object> intake = backend.store().first("medicationintake", "taskid", task.get("id"));
        // "taken" holds the id of the ticked medication. "nottaken" is checked only for ending
        // with the id of the last medication in pills.
        assertEquals(String.valueOf(pills.get(0).get("id")), intake.get("taken"));
        assertTrue(String.valueOf(intake.get("nottaken")).endsWith(String.valueOf(pills.get(pills.size() - 1).get("id"))));
        assertEquals("Side effects", intake.get("reason"));
        // The action recorded matches the takenFew button that opened the dialog.
        assertEquals("few", intake.get("action"));
    }

    /** Two medication reminders of the patient, each asking about the one medication. */
    private static void medicationReminders() {
        // Both reminders ask about the same patient's medications, so their dialogs list the same
        // entries and only the task separates the answers.
        backend.store().insert("medications", row("CustomerID", Seed.PATIENT_ID, "MedicationName", "Metformin"));
        for (String pills : new String[]{"Morning pills", "Evening pills"}) {
            backend.store().insert("tasks", row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "tab", "Reminder",
                    "status", "", "expired", "0", "createddate", "01-02-2025 09:00", "ReminderDescription", pills, "Goal", "Medication"));
        }
    }

    /** "Taken all" answers the reminder whose button was tapped, though the list binds its other row meanwhile. */
    @Test
    public void takenAllAnswersTheTappedReminder() {
        medicationReminders();
        loginAs(Seed.PATIENT_ID);
        TaskActivity activity = open(tab("Reminders"));
        ExpandableListView list = activity.findViewById(R.id.vitalELID);
        View first = Screens.row(list, 0);
        // Both descriptions are read before the tap so that the two tasks can be found in the
        // store by description afterwards.
        String tapped = text(first, R.id.DescriptionHeaderTV), other = text(Screens.row(list, 1), R.id.DescriptionHeaderTV);
        click(first.findViewById(R.id.takenAll));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView meds = dialog.findViewById(R.id.medications_recycler_view);
        waitFor("the reminder's medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() > 0);
        // This runs the adapter's binding code for the second row while the dialog for the first
        // row is still open.
        Screens.row(list, 1);
        click(dialog.findViewById(R.id.save));
        waitFor("the answered reminder", () -> "reminderyes".equals(backend.store().first("tasks", "ReminderDescription", tapped).get("status")));
        // The untouched reminder keeps its empty status, which shows that the save went to only
        // one task.
        assertEquals("", backend.store().first("tasks", "ReminderDescription", other).get("status"));
    }

    /** A reason picked in a cancelled dialog is not reused: a medication left unticked for the next reminder asks for its reason. */
    @Test
    public void eachMedicationDialogAsksForItsOwnReason() {
        medicationReminders();
        loginAs(Seed.PATIENT_ID);
        TaskActivity activity = open(tab("Reminders"));
        ExpandableListView list = activity.findViewById(R.id.vitalELID);
        click(Screens.row(list, 0).findViewById(R.id.takenNone));
        Dialog none = ShadowDialog.getLatestDialog();
        Spinner reasons = none.findViewById(R.id.reasonSpinner);
        waitFor("the reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 2);
        reasons.setSelection(2);
        // Spinner selection callbacks are posted to the main looper, so idling delivers the
        // selection to the dialog before it is cancelled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        click(none.findViewById(R.id.cancelIV));

        // The second row's task id is looked up through its description, so the check at the end
        // can look for an intake row on exactly that task.
        String next = String.valueOf(backend.store().first("tasks", "ReminderDescription", text(Screens.row(list, 1), R.id.DescriptionHeaderTV)).get("id"));
        click(Screens.row(list, 1).findViewById(R.id.takenAll));
        Dialog all = ShadowDialog.getLatestDialog();
        RecyclerView meds = all.findViewById(R.id.medications_recycler_view);
        waitFor("the reminder's medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder med = meds.getAdapter().createViewHolder(meds, 0);
        meds.getAdapter().bindViewHolder(med, 0);
        // Tapping the checkbox toggles the medication, leaving it unticked for this save.
        click(med.itemView.findViewById(R.id.cbMedicationName));
        click(all.findViewById(R.id.save));
        // Because no reason was chosen in this dialog, the save keeps the dialog open and shows
        // the spinner instead. The reason picked in the cancelled dialog is not applied.
        assertTrue(all.isShowing());
        assertEquals(View.VISIBLE, all.findViewById(R.id.reasonSpinnerLayout).getVisibility());
        // first returns null when no intake row exists, so nothing was saved for the second
        // reminder.
        assertEquals(null, backend.store().first("medicationintake", "taskid", next));
    }

    @Test
    public void viewsAnAssignedCareResource() {
        loginAs(Seed.PATIENT_ID);
        TaskActivity activity = open(tab("Care Resources"));
        View first = Screens.row(activity.findViewById(R.id.vitalELID), 0);
        assertEquals("Living with diabetes", text(first, R.id.titleResourceTV));
        click(first.findViewById(R.id.detailsButton));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Living with diabetes", text(dialog.getWindow().getDecorView(), R.id.text_video));
        WebView player = dialog.findViewById(R.id.docviewer);
        // Checks that the HTML loaded into the WebView embeds the resource's video path.
        assertTrue(shadowOf(player).getLastLoadData().data.contains("youtube.com/embed/diabetes101"));
        Map<String, Object> task = backend.store().first("tasks", "tab", "CareResources");
        // Opening the details alone marks the task Completed and records a view row; no further
        // tap is needed.
        waitFor("the resource marked reviewed", () -> "Completed".equals(backend.store().first("tasks", "id", task.get("id")).get("status")));
        assertEquals(Seed.PATIENT_ID, backend.store().first("careresourceviews", "taskid", task.get("id")).get("loginperson"));

        // Closing the dialog also finishes TaskActivity.
        click(dialog.findViewById(R.id.saveBT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectsAndCancelsActivitiesFromTheTaskLists() {
        loginAs(Seed.PROVIDER_ID);
        // Both activities come from the seed; the provider's two activity tabs list them by stage.
        Map<String, Object> pending = backend.store().first("activities", "stage", "pending");
        Map<String, Object> upcoming = backend.store().first("activities", "stage", "scheduled");
        TaskActivity pendingList = open(tab("Pending Activities"));
        View first = Screens.row(pendingList.findViewById(R.id.vitalELID), 0);
        click(first.findViewById(R.id.rejectTask));
        Intent reject = Screens.started(pendingList);
        assertEquals(TransparentRejectActivty.class.getName(), reject.getComponent().getClassName());
        assertEquals(pending.get("Shift_Id"), reject.getStringExtra("shiftId"));
        // Robolectric only records the start, so the reject screen is built from the recorded
        // intent.
        TransparentRejectActivty rejecting = Robolectric.buildActivity(TransparentRejectActivty.class, reject).setup().get();
        // The reason list sits in a dialog that appears only after its options are loaded, so the
        // wait checks for both the dialog and the list.
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions) != null);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions)).performItemClick(null, 0, 0);
        // Choosing the first reason sends the rejection, and the screen finishes once the reply
        // arrives.
        waitFor("the rejection", rejecting::isFinishing);
        assertEquals("cancelled", backend.store().first("activities", "Id", pending.get("Id")).get("stage"));

        TaskActivity upcomingList = open(tab("Upcoming Activities"));
        ExpandableListView list = upcomingList.findViewById(R.id.vitalELID);
        int row = 0;
        while (!upcoming.get("Id").equals(((com.elnora.blissapp.modules.activities.models.ActivitiesData) list.getExpandableListAdapter().getGroup(row)).getId())) row++;
        View visit = Screens.row(list, row);
        assertEquals(View.VISIBLE, visit.findViewById(R.id.rejectAppointment).getVisibility());
        click(visit.findViewById(R.id.rejectAppointment));
        waitFor("the cancelled activity", () -> "cancelled".equals(backend.store().first("activities", "Id", upcoming.get("Id")).get("stage")));
    }

    @Test
    public void entersAVitalByHandOrTakesItWithADevice() {
        loginAs(Seed.PATIENT_ID);
        Map<String, Object> task = backend.store().first("tasks", "tab", "Vitals");
        TaskActivity activity = open(tab("Vitals"));
        ExpandableListView list = activity.findViewById(R.id.vitalELID);
        click(Screens.row(list, 0).findViewById(R.id.acceptVital));
        waitFor("the vital dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.deviceListELID) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView devices = dialog.findViewById(R.id.deviceListELID);
        // Counts only the devices whose name contains "Blood Pressure". The int row count widens
        // to long, so assertEquals compares two longs.
        assertEquals(backend.store().find("vitaldevices", "userId", Seed.PATIENT_ID).stream()
                .filter(d -> String.valueOf(d.get("devicename")).contains("Blood Pressure")).count(), rows(devices));

        // The iHealth monitor needs the SDK licence, which this build refuses.
        int iHealth = 0;
        while (!"iHealth".equals(((VitalDeviceConfig) devices.getExpandableListAdapter().getGroup(iHealth)).getBrand())) iHealth++;
        // Screens.clickRow descends into the row's first children until it reaches the view that
        // holds the click listener.
        Screens.clickRow(Screens.row(devices, iHealth));
        // The toast shows the authentication_failed string with its periods removed.
        assertEquals(activity.getString(R.string.authentication_failed).replace(".", ""),
                text(ShadowToast.getLatestToast().getView(), R.id.text));
        // Null here means the failed device did not start any screen.
        assertEquals(null, Screens.started(activity));

        // The failure also dismisses the device dialog, so the next tap must open a new one.
        assertTrue(!dialog.isShowing());

        click(Screens.row(list, 0).findViewById(R.id.acceptVital));
        // Comparing against the old dialog instance stops the wait from passing on the dismissed
        // dialog.
        waitFor("the vital dialog again", () -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.deviceListELID) != null);
        Dialog manual = ShadowDialog.getLatestDialog();
        click(manual.findViewById(R.id.addManuallyListBT));
        ((EditText) manual.findViewById(R.id.entryUnit1)).setText("128");
        ((EditText) manual.findViewById(R.id.entryUnit2)).setText("84");
        // The two fields are stored as data1 and data2, here 128 and 84.
        click(manual.findViewById(R.id.saveBT));
        waitFor("the vital task to leave", () -> rows(list) == 0);
        Map<String, Object> reading = backend.store().first("vitals", "taskid", task.get("id"));
        assertEquals("Blood Pressure", reading.get("vitalname"));
        assertEquals("128", reading.get("data1"));
        assertEquals("84", reading.get("data2"));
    }

    /** Turning the device while the reading's time picker is open closes the picker instead of crashing. */
    @Test
    public void rotatingWithTheVitalTimePickerOpenClosesIt() {
        loginAs(Seed.PATIENT_ID);
        // A controller is kept so the activity can be recreated. It is built from the intent
        // open() used, and the activity open() returned is left unused.
        ActivityController<TaskActivity> controller = Robolectric.buildActivity(TaskActivity.class, open(tab("Vitals")).getIntent()).setup();
        ExpandableListView list = controller.get().findViewById(R.id.vitalELID);
        // The new instance loads its own rows, so it needs its own wait.
        waitFor("the tab's tasks", () -> rows(list) > 0);
        click(Screens.row(list, 0).findViewById(R.id.acceptVital));
        waitFor("the vital dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.deviceListELID) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.addManuallyListBT));
        // Tapping the time field adds the picker fragment under the tag "Time Picker with Theme",
        // which the assertion then finds.
        click(dialog.findViewById(R.id.entryTime));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("Time Picker with Theme") != null);
        controller.recreate();
        // Runs the work posted during recreation before checking that the picker fragment is gone.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(null, controller.get().getSupportFragmentManager().findFragmentByTag("Time Picker with Theme"));
    }
}
