/*
 * Drives the reminder screens under Robolectric against the backend store. Each test seeds rows
 * through backend.store() and logs in as the seeded provider or patient. It then hosts a fragment,
 * or builds an activity from the intent the previous screen started, and clicks through its views.
 * Finally it checks the widgets' text and the rows the app wrote back. Dates are built relative to
 * today in MM-dd-yyyy form, so the expected values hold on any run date.
 */
package com.elnora.blissapp.tasks;

import static backend.Store.row;
import static com.elnora.blissapp.tasks.Screens.click;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.reminders.AddReminderActivity;
import com.elnora.blissapp.modules.reminders.fragments.ReminderFragment;
import com.elnora.blissapp.modules.remindertrack.fragments.ReminderTrackFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import backend.Seed;

/** Reminders (ReminderFragment, AddReminderActivity) and the reminder track (ReminderTrackFragment). */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends AppTest {

    /**
     * Shifts today by fromToday days and formats it in the form the reminder rows store. For
     * example, day(-10) is ten days ago and day(5) is five days ahead.
     */
    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
    }

    /**
     * Stores an SMS date-range reminder from the seeded provider to the seeded patient, starting
     * ten days back and ending on lastDay, with one of two sends done. It returns the stored row,
     * whose "id" the tests use to find the reminder's comments, tasks and deletion.
     */
    private Map<String, Object> reminder(String description, String lastDay) {
        return backend.store().insert("reminders", row("ReminderDescription", description, "ReminderFrom", "Activity",
                "CreatedById", Seed.PROVIDER_ID, "CreatedByName", "Nora Hale", "Bliss_Customer_Number", Seed.PATIENT_ID,
                "Customer_Name", "Sam Reed", "SentMode", "sms", "SentModePh", "", "SentModeEmail", "", "SentModeTodo", "",
                "basis", "daterange", "firstday", day(-10), "lastday", lastDay, "ReminderDay", "09:00 AM Jan 02, 2025",
                "timezonenk", "CST", "RepeatTime", "15", "MaxReminderCount", "2", "TotalReminderSent", "1"));
    }

    /** The provider's "Reminders" tab of the patient's record. */
    private View openList() {
        View view = Screens.host(ReminderFragment.newInstance(Seed.PATIENT_ID, ""));
        // The list may stay empty, so the wait also ends when the upcoming count reads "0"; a
        // condition on rows alone would never be met for an empty list.
        waitFor("the reminders", () -> rows(view.findViewById(R.id.remindersELID)) > 0
                || text(view, R.id.upcomingTabCount).equals("0"));
        return view;
    }

    @Test
    public void listsCommentsOpensAndDeletesReminders() {
        // Ending in five days keeps this reminder upcoming, while the one that ended yesterday is
        // completed. That split gives the 1 and 1 tab counts checked below.
        Map<String, Object> open = reminder("Drink water every hour", day(5));
        reminder("Book the eye exam", day(-1));
        loginAs(Seed.PROVIDER_ID);
        View view = openList();
        ExpandableListView list = view.findViewById(R.id.remindersELID);
        assertEquals("1", text(view, R.id.upcomingTabCount));
        assertEquals("1", text(view, R.id.completedTabCount));
        assertEquals("Drink water every hour", text(Screens.row(list, 0), R.id.DescriptionHeaderTV));

        // Switching tabs refills the same list view, so its first row is awaited rather than read
        // at once.
        click(view.findViewById(R.id.completedTab));
        waitFor("the completed reminders", () -> text(Screens.row(list, 0), R.id.DescriptionHeaderTV).equals("Book the eye exam"));
        click(view.findViewById(R.id.upcomingTab));
        waitFor("the open reminders", () -> text(Screens.row(list, 0), R.id.DescriptionHeaderTV).equals("Drink water every hour"));

        // The hosting activity records the intents started from the fragment, and Screens.started
        // reads them back from it.
        Activity host = (Activity) view.getContext();
        click(Screens.row(list, 0).findViewById(R.id.task_btn));
        // The task button must open the task screen for this reminder, carrying its id as a string
        // extra.
        Intent task = Screens.started(host);
        assertEquals(LHRTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(String.valueOf(open.get("id")), task.getStringExtra("ReminderID"));

        click(Screens.row(list, 0).findViewById(R.id.commectCall));
        // The comments screen is built from the intent the comment button started, so it receives
        // whatever extras the row put on it.
        UniversalCommentsActivity comments = Robolectric.buildActivity(UniversalCommentsActivity.class, Screens.started(host)).setup().get();
        click(comments.findViewById(R.id.setting));
        // The settings button opens a dialog with a text field; the most recent dialog is taken to
        // be that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.taskET)).setText("Remember the lemon");
        click(dialog.findViewById(R.id.save));
        RecyclerView shown = comments.findViewById(R.id.recyclerView);
        // The comment counts as posted once the adapter exists and holds one item; the store
        // lookup then ties the text to this reminder's id.
        waitFor("the posted comment", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        assertEquals("Remember the lemon", backend.store().first("remindercomments", "reminderid", open.get("id")).get("comment"));

        // Deleting the only upcoming reminder takes the count to "0" and removes its row from the
        // store.
        click(Screens.row(list, 0).findViewById(R.id.deleteReminder));
        waitFor("the deleted reminder to leave", () -> text(view, R.id.upcomingTabCount).equals("0"));
        assertNull(backend.store().first("reminders", "id", open.get("id")));
    }

    @Test
    public void createsAWeeklyTodoReminderThatShowsInTheListAndTheTasks() {
        // As the patient, the list opens on the patient's own record, and the add intent must
        // carry that id.
        loginAs(Seed.PATIENT_ID);
        View view = openList();
        click(view.findViewById(R.id.addIV));
        Intent add = Screens.started((Activity) view.getContext());
        assertEquals(Seed.PATIENT_ID, add.getStringExtra("patientId"));
        AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class, add).setup().get();
        Spinner phones = screen.findViewById(R.id.phoneSpinner);
        // The phone spinner gets an adapter only once the patient's numbers load, and SMS needs a
        // number, so the form is filled after that.
        waitFor("the patient's numbers", () -> phones.getAdapter() != null);

        ((EditText) screen.findViewById(R.id.commentETEdit)).setText("Take the morning pills");
        ((Spinner) screen.findViewById(R.id.reminderCategory)).setSelection(2);
        // On the timing step, repeating with weeks position 1 and every day ticked yields a weekly
        // reminder. Urgent and SMS are then switched on in the mode step.
        click(screen.findViewById(R.id.goToSetupTimeRLID));
        click(screen.findViewById(R.id.yesRepeat));
        ((Spinner) screen.findViewById(R.id.weeksSpinner)).setSelection(1);
        click(screen.findViewById(R.id.everyDayCheckBox));
        click(screen.findViewById(R.id.goToSetupModeRLID));
        click(screen.findViewById(R.id.urgentSwitch));
        click(screen.findViewById(R.id.smsSwitch));
        click(screen.findViewById(R.id.setReminder));
        // Saving finishes the activity, which marks the end of the write.
        waitFor("the saved reminder", screen::isFinishing);

        Map<String, Object> saved = backend.store().first("reminders", "ReminderDescription", "Take the morning pills");
        assertEquals("weekly", saved.get("basis"));
        // The SMS target saved is the seeded patient's phone, under the smsdetaills key.
        assertEquals(Seed.PATIENT_PHONE, saved.get("smsdetaills"));
        // Weeks position 1 gives a two-week span ending one day short: a reminder made today ends
        // 13 days from now.
        assertEquals(LocalDate.now().plusWeeks(2).minusDays(1).format(DateTimeFormatter.ofPattern("MM-dd-yyyy")), saved.get("lastday"));
        // Ticking every day stores all seven day names, comma-joined and starting with Monday.
        assertEquals("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday", saved.get("rdays"));
        // The weekly reminder also creates a task linked by ReminderId. Its Goal comes from
        // category position 2.
        Map<String, Object> task = backend.store().first("tasks", "ReminderId", saved.get("id"));
        assertEquals("Medication", task.get("Goal"));

        // Reopening the list reloads from the store, and the new reminder is its only and first
        // row.
        View again = openList();
        assertEquals("Take the morning pills", text(Screens.row(again.findViewById(R.id.remindersELID), 0), R.id.DescriptionHeaderTV));
        // The tasks fragment builds its tab strip at run time, so the loop checks whether any tab
        // is labelled "Reminders".
        View tabs = Screens.host(com.elnora.blissapp.modules.todo.fragments.TasksFragment.newInstance("", ""));
        android.view.ViewGroup parent = tabs.findViewById(R.id.tabsLayoutParent);
        waitFor("the task tabs", () -> parent.getChildCount() > 0);
        boolean shown = false;
        for (int i = 0; i < parent.getChildCount(); i++) shown |= text(parent.getChildAt(i), R.id.tabText).equals("Reminders");
        assertTrue(shown);
    }

    /** A date range and a for-ever reminder repeat on the days the user ticks; only a weekly one asks for weeks. */
    @Test
    public void dateRangeAndForEverRemindersKeepTheTickedDays() {
        loginAs(Seed.PATIENT_ID);
        // Runs the same flow once per basis button. The description embeds the button id, so each
        // pass saves and finds its own row.
        for (int basis : new int[]{R.id.Daterange, R.id.Infinite}) {
            AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class, new Intent(context(), AddReminderActivity.class)
                    .putExtra("mode", "add").putExtra("patientId", Seed.PATIENT_ID)).setup().get();
            ((EditText) screen.findViewById(R.id.commentETEdit)).setText("Walk " + basis);
            click(screen.findViewById(R.id.goToSetupTimeRLID));
            click(screen.findViewById(R.id.yesRepeat));
            click(screen.findViewById(basis));
            // Neither basis shows the weeks spinner. The Monday and Thursday boxes are shown and
            // ticked.
            assertFalse(screen.findViewById(R.id.weeksSpinner).isShown());
            for (int day : new int[]{R.id.cbMonday, R.id.cbThursday}) {
                assertTrue(screen.findViewById(day).isShown());
                click(screen.findViewById(day));
            }
            click(screen.findViewById(R.id.goToSetupModeRLID));
            // Only urgent is switched on here, without SMS, so no phone number is needed to save.
            click(screen.findViewById(R.id.urgentSwitch));
            click(screen.findViewById(R.id.setReminder));
            waitFor("the saved reminder", screen::isFinishing);
            Map<String, Object> saved = backend.store().first("reminders", "ReminderDescription", "Walk " + basis);
            // The basis button decides the stored basis, and rdays keeps only the two ticked days
            // in week order.
            assertEquals(basis == R.id.Daterange ? "daterange" : "infinite", saved.get("basis"));
            assertEquals("Monday,Thursday", saved.get("rdays"));
        }
    }

    /** A patient without a phone number who switches SMS on is asked for a number; nothing is saved and the screen stays. */
    @Test
    public void smsWithoutAPhoneNumberAsksForOne() {
        // Blanks the patient's phone before login, so the screen finds no number to offer.
        backend.store().update("users", row("phone", ""), "id", Seed.PATIENT_ID);
        loginAs(Seed.PATIENT_ID);
        AddReminderActivity screen = Robolectric.buildActivity(AddReminderActivity.class, new Intent(context(), AddReminderActivity.class)
                .putExtra("mode", "add").putExtra("patientId", Seed.PATIENT_ID)).setup().get();
        ((EditText) screen.findViewById(R.id.commentETEdit)).setText("Call the clinic");
        click(screen.findViewById(R.id.goToSetupTimeRLID));
        // No repeat skips the day and week choices.
        click(screen.findViewById(R.id.noRepeat));
        click(screen.findViewById(R.id.goToSetupModeRLID));
        click(screen.findViewById(R.id.smsSwitch));
        click(screen.findViewById(R.id.setReminder));
        // The toast is read through its custom view's text field. The screen must stay open with
        // no reminder row written.
        assertEquals("Please select a phone number", text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertFalse(screen.isFinishing());
        assertNull(backend.store().first("reminders", "ReminderDescription", "Call the clinic"));
    }

    @Test
    public void reminderTrackCountsEachMembersAnswers() {
        // One reminder, still upcoming, that the tasks below all point to.
        Map<String, Object> m = reminder("Drink water every hour", day(5));
        // Inserts four reminder tasks for the same patient: two answered yes, one no, and one with
        // an empty status. The track shows these as 2 completed, 1 rejected and 1 upcoming.
        for (String status : new String[]{"reminderyes", "reminderyes", "reminderno", ""}) {
            backend.store().insert("tasks", row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "tab", "Reminder",
                    "status", status, "expired", "0", "ReminderId", m.get("id")));
        }
        loginAs(Seed.PROVIDER_ID);
        // As the provider, the track groups its rows by member, so one patient gives exactly one
        // row.
        View view = Screens.host(ReminderTrackFragment.newInstance("", ""));
        ExpandableListView list = view.findViewById(R.id.reminderTrackELID);
        waitFor("the reminder track", () -> rows(list) == 1);
        View member = Screens.row(list, 0);
        assertEquals("Sam Reed", text(member, R.id.nameHeaderTV));
        assertEquals("2", text(member, R.id.completedHeaderTV));
        assertEquals("1", text(member, R.id.rejectedValueTV));
        assertEquals("1", text(member, R.id.upcomingHeaderTV));
        // With data present, the no-data text is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.dataAvailableTVID).getVisibility());
    }
}
