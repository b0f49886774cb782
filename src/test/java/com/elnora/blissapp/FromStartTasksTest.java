/*
 * Tests the task, reminder, request-for-care and patient-population jobs end to end, each logging
 * in from the start as the seeded patient or provider. Each test first adds the rows it needs to
 * the backend store, then drives real screens through the shared FromStartTest helpers, then
 * checks both the screens and the store. The private helpers reach the screens the way a user
 * would. quickTask opens a dashboard quick task, tab waits for a tab and its count, and open turns
 * a tab into its TaskActivity. row scrolls an expandable list to a group and returns that group's
 * laid-out view, and rows counts groups. The data helpers patients, reminder and day insert extra
 * patients and reminders relative to today. Most waits poll with the inherited waitFor, because
 * lists and counts arrive from the backend asynchronously.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.drawer;
import static com.elnora.blissapp.FromStartTest.layOut;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.careExchange.CareExchangeSignatureActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.patientPopulation.PrintWebviewActivity;
import com.elnora.blissapp.modules.requestCare.AddRequestCareActivity;
import com.elnora.blissapp.modules.requestCare.RequestCareActivity;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.VitalDeviceConfig;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/** The tasks jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartTasksTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    /** Taps the dashboard's quick task of this action name (in the order the backend lists them); returns the screen's view. */
    private static View quickTask(DashboardActivity home, String action) {
        // The logged-in user's id is read from the app's shared preferences, and that user's
        // category picks which quick tasks the dashboard shows.
        String category = String.valueOf(backend.store().first("users", "id",
                com.elnora.blissapp.utils.MySharedPreference.getPreferences(context(), "USER_ID")).get("category"));
        // The position is the action's index among this category's quicktasks rows, which assumes
        // the dashboard lists them in the same order; an action that is not there runs past the
        // list and makes get throw.
        List<Map<String, Object>> rows = backend.store().find("quicktasks", "category", category);
        int position = 0;
        while (!action.equals(rows.get(position).get("ActionName"))) position++;
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), position);
        // Advances the main looper's clock by 300 ms so the tapped task's fragment is shown before
        // its view is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The quick task's screen is whatever fragment now sits in the dashboard's container.
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The task tab with this title, once the counts have come. */
    private static View tab(View tasks, String title) {
        ViewGroup tabs = tasks.findViewById(R.id.tabsLayoutParent);
        // A one-slot array lets the polling lambda hand back the tab, since the lambda cannot
        // assign a local variable; if two tabs share the title, the later one wins.
        View[] found = new View[1];
        waitFor("the tab " + title, () -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (text(tabs.getChildAt(i), R.id.tabText).equals(title)) found[0] = tabs.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the tab and opens its tasks' screen, with its rows. */
    private static TaskActivity open(DashboardActivity home, View tab) throws Exception {
        click(tab.findViewById(R.id.headerTabs));
        TaskActivity tasks = next(home, TaskActivity.class);
        // Waits until the task screen's list has at least one group, because the tasks load after
        // the screen opens.
        waitFor("the tab's tasks", () -> rows(tasks.findViewById(R.id.vitalELID)) > 0);
        return tasks;
    }

    /**
     * A list without an adapter counts as empty, so callers can poll before the adapter is set.
     */
    private static int rows(ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    /** Row i of an expandable list as the screen lays it out, scrolled to as a user would. */
    private static View row(ExpandableListView list, int i) {
        // Selecting the group scrolls it into view, and layOut makes the list place its children.
        list.setSelectedGroup(i);
        layOut(list);
        // getChildAt takes an index among the visible children, so the group's flat position
        // (which also counts expanded children) is offset by the first visible position; group 5
        // at flat position 5 with position 3 first on screen is child 2.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)) - list.getFirstVisiblePosition());
    }

    /** The population list of the provider's "Patient Population" widget, with its first rows. */
    private static ExpandableListView population(DashboardActivity home) {
        View view = widget(home, "Patient Population").getView();
        ExpandableListView list = view.findViewById(R.id.populationELID);
        // Waits for the widget's first rows, so callers start from a loaded list.
        waitFor("the population", () -> rows(list) > 0);
        return list;
    }

    /** Picks a population type from the header's result-type menu. */
    private static void populationType(DashboardActivity home, int item) {
        click(home.findViewById(R.id.dropdown));
        // The dropdown opens a popup window, and the chosen item is found in the latest popup's
        // content and clicked.
        click(shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** More patients of the provider's organisation (Pat0 Stone, Pat1 Lake, ...), in the provider's care communities if asked. */
    private static void patients(int n, String acceptedOn) {
        // Inserts n customers of the seeded organisation. Usernames run p0, p1 and so on, and last
        // names alternate Stone for even i and Lake for odd i. The birth day is 1 + i % 9, so it
        // stays one digit.
        for (int i = 0; i < n; i++) {
            Map<String, Object> p = backend.store().insert("users", Store.row("username", "p" + i, "category", "Customer",
                    "firstname", "Pat" + i, "lastname", i % 2 == 0 ? "Stone" : "Lake", "email", "p" + i + "@mail.example",
                    "phone", "(312) 555-01" + (10 + i), "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID, "city", "Chicago",
                    "state", "IL", "zipcode", "60601", "dob", "1950-01-0" + (1 + i % 9), "gender", "Female", "approved", "1",
                    "utctimezone", "CST"));
            // With acceptedOn null the patients get no community row. Otherwise each is linked to
            // the provider, and an empty acceptedOn leaves the link pending as an invitation,
            // which tasksPopulationAcceptAnInvitation accepts.
            if (acceptedOn != null) {
                backend.store().insert("community", Store.row("patientid", p.get("id"), "memberid", Seed.PROVIDER_ID,
                        "type", "provider", "addedby", p.get("id"), "acceptedon", acceptedOn, "deletestatus", "0"));
            }
        }
    }

    private static String day(int fromToday) {
        // The date fromToday days from now, in MM-dd-yyyy: day(-10) is ten days ago and day(5)
        // five days ahead.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
    }

    private static Map<String, Object> reminder(String description, String createdBy) {
        // Inserts a reminder for the seeded patient whose date range runs from ten days ago to
        // five days ahead, so it counts as open today; createdBy decides whose reminder it is.
        return backend.store().insert("reminders", Store.row("ReminderDescription", description, "ReminderFrom", "Activity",
                "CreatedById", createdBy, "CreatedByName", "Nora Hale", "Bliss_Customer_Number", Seed.PATIENT_ID,
                "Customer_Name", "Sam Reed", "SentMode", "sms", "SentModePh", "", "SentModeEmail", "", "SentModeTodo", "",
                "basis", "daterange", "firstday", day(-10), "lastday", day(5), "ReminderDay", "09:00 AM Jan 02, 2025",
                "timezonenk", "CST", "RepeatTime", "15", "MaxReminderCount", "2", "TotalReminderSent", "1"));
    }

    // ------------------------------------------------------------------ the task tabs and their tasks

    /** The patient sees the task counts by tab under the "Todo" quick task and opens a tab's tasks. */
    @Test
    public void tasksCountsByTabAndATabsTasks() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View tasks = quickTask(home, "Todo");
        View todo = tab(tasks, "Tasks");
        // The tab titled "Tasks" counts the patient's tasks stored with tab "Task".
        assertEquals(String.valueOf(backend.store().find("tasks", "assignedto", Seed.PATIENT_ID, "tab", "Task").size()), text(todo, R.id.tabCount));
        // The Vitals tab's count is expected to be 1 from the seed.
        assertEquals("1", text(tab(tasks, "Vitals"), R.id.tabCount));
        TaskActivity list = open(home, todo);
        assertEquals("Tasks", text(list.getWindow().getDecorView(), R.id.headerTitleTVID));
        View walk = rowWith(list.findViewById(R.id.vitalELID), "Walk for twenty minutes");
        assertEquals("Exercise", text(walk, R.id.textViewCategory));
        // The row names the seeded provider as the one who added the walk task.
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, text(walk, R.id.textViewAddedBy));
    }

    /** The patient accepts a to-do, then marks it complete. */
    @Test
    public void tasksAcceptAndCompleteAToDo() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        TaskActivity screen = open(home, tab(quickTask(home, "Todo"), "Tasks"));
        ExpandableListView list = screen.findViewById(R.id.vitalELID);
        // The first stored "Task" row is taken to be the one shown as group 0.
        Object id = backend.store().first("tasks", "tab", "Task").get("id");
        click(row(list, 0).findViewById(R.id.confirmTask));
        // Accepting hides the accept button on the row, which the test polls for because the reply
        // is asynchronous.
        waitFor("the accepted to-do", () -> row(list, 0).findViewById(R.id.confirmTask).getVisibility() == View.GONE);
        assertEquals("Accept", backend.store().first("tasks", "id", id).get("status"));
        click(row(list, 0).findViewById(R.id.markAsComplete));
        // Once marked complete, the to-do leaves the list, and its stored status turns Completed.
        waitFor("the completed to-do to leave", () -> rows(list) == 0);
        assertEquals("Completed", backend.store().first("tasks", "id", id).get("status"));
    }

    /** The patient's vital task: the iHealth monitor is refused its licence, so the reading is entered by hand. */
    @Test
    public void tasksEnterAVitalForATask() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        TaskActivity screen = open(home, tab(quickTask(home, "Todo"), "Vitals"));
        ExpandableListView list = screen.findViewById(R.id.vitalELID);
        click(row(list, 0).findViewById(R.id.acceptVital));
        waitFor("the device choice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.deviceListELID) != null);
        Dialog devices = ShadowDialog.getLatestDialog();
        ExpandableListView choice = devices.findViewById(R.id.deviceListELID);
        int iHealth = 0;
        while (!"iHealth".equals(((VitalDeviceConfig) choice.getExpandableListAdapter().getGroup(iHealth)).getBrand())) iHealth++;
        View device = row(choice, iHealth);
        while (!device.hasOnClickListeners()) device = ((ViewGroup) device).getChildAt(0);
        click(device);
        // The licence check fails, so the toast shows the authentication_failed text with its
        // periods removed, and no device screen is started.
        assertEquals(screen.getString(R.string.authentication_failed).replace(".", ""), text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(row(list, 0).findViewById(R.id.acceptVital));
        // Accepting again must open a new dialog, not the device dialog, and that dialog offers
        // manual entry.
        waitFor("the vital dialog again", () -> ShadowDialog.getLatestDialog() != devices && ShadowDialog.getLatestDialog().findViewById(R.id.addManuallyListBT) != null);
        Dialog entry = ShadowDialog.getLatestDialog();
        click(entry.findViewById(R.id.addManuallyListBT));
        ((EditText) entry.findViewById(R.id.entryUnit1)).setText("131");
        ((EditText) entry.findViewById(R.id.entryUnit2)).setText("83");
        // The two fields take the blood pressure's two parts; saving completes the vital task,
        // which empties the list.
        click(entry.findViewById(R.id.saveBT));
        waitFor("the vital task done", () -> rows(list) == 0);
        // The reading is linked to the Vitals task, and data1 holds the first entered value.
        Map<String, Object> reading = backend.store().first("vitals", "taskid", backend.store().first("tasks", "tab", "Vitals").get("id"));
        assertEquals("Blood Pressure", reading.get("vitalname"));
        assertEquals("131", reading.get("data1"));
    }

    /** The patient answers a medication reminder "not taken", with a reason. */
    @Test
    public void tasksMedicationNotTakenForAReminder() throws Exception {
        // A Reminder task with Goal Medication, shown under the "Reminders" tab.
        Map<String, Object> task = backend.store().insert("tasks", Store.row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID,
                "tab", "Reminder", "status", "", "expired", "0", "createddate", "01-02-2025 09:00",
                "ReminderDescription", "Morning pills", "Goal", "Medication"));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        TaskActivity screen = open(home, tab(quickTask(home, "Todo"), "Reminders"));
        click(row(screen.findViewById(R.id.vitalELID), 0).findViewById(R.id.takenNone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner reasons = dialog.findViewById(R.id.reasonSpinner);
        // The reasons load asynchronously; the test waits until all five are there before it
        // selects one.
        waitFor("the reasons", () -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 5);
        // Position 2 is the reason stored as "Side effects", as the assertion below expects.
        reasons.setSelection(2);
        click(dialog.findViewById(R.id.save));
        waitFor("the intake recorded", () -> backend.store().first("medicationintake", "taskid", task.get("id")) != null);
        Map<String, Object> intake = backend.store().first("medicationintake", "taskid", task.get("id"));
        // Answering "not taken" is stored with action none and the chosen reason.
        assertEquals("none", intake.get("action"));
        assertEquals("Side effects", intake.get("reason"));
    }

    /** The patient views a care resource assigned as a task. */
    @Test
    public void tasksViewAnAssignedCareResource() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        TaskActivity screen = open(home, tab(quickTask(home, "Todo"), "Care Resources"));
        click(rowWith(screen.findViewById(R.id.vitalELID), "Living with diabetes").findViewById(R.id.detailsButton));
        Dialog video = ShadowDialog.getLatestDialog();
        assertEquals("Living with diabetes", text(video.getWindow().getDecorView(), R.id.text_video));
        // The web view's loaded HTML embeds the resource's video.
        assertTrue(shadowOf((WebView) video.findViewById(R.id.docviewer)).getLastLoadData().data.contains("youtube.com/embed/diabetes101"));
        Map<String, Object> task = backend.store().first("tasks", "tab", "CareResources");
        // Opening the resource marks its task Completed and records a view by the logged-in
        // patient.
        waitFor("the resource reviewed", () -> "Completed".equals(backend.store().first("tasks", "id", task.get("id")).get("status")));
        assertEquals(Seed.PATIENT_ID, backend.store().first("careresourceviews", "taskid", task.get("id")).get("loginperson"));
    }

    /** The provider accepts a pending activity from the task lists. */
    @Test
    public void tasksAcceptAnActivityFromTheTaskLists() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        TaskActivity screen = open(home, tab(quickTask(home, "Todo"), "Pending Activities"));
        Object id = backend.store().first("activities", "ActivityName", "Follow-up call").get("Id");
        click(rowWith(screen.findViewById(R.id.vitalELID), "Follow-up call").findViewById(R.id.confirmActivity));
        // Accepting the pending activity moves its stage to scheduled.
        waitFor("the accepted activity", () -> "scheduled".equals(backend.store().first("activities", "Id", id).get("stage")));
    }

    /** The patient opens a care-exchange task's document to sign it. */
    @Test
    public void tasksOpenACareExchangeTaskToSign() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        TaskActivity screen = open(home, tab(quickTask(home, "Todo"), "Care Exchange"));
        click(rowWith(screen.findViewById(R.id.vitalELID), "Consent Form").findViewById(R.id.signature));
        CareExchangeSignatureActivity sign = next(screen, CareExchangeSignatureActivity.class);
        // Opening the document finishes the task list screen.
        assertTrue(screen.isFinishing());
        // The Next button's text is the sign that the document's first page has loaded.
        waitFor("the document's first page", () -> text(sign.getWindow().getDecorView(), R.id.nextBtnID).equals("Next"));
        click(sign.findViewById(R.id.nextBtnID));
        // Next loads the uploaded consent PDF by its upload id.
        assertTrue(shadowOf((WebView) sign.findViewById(R.id.webViewFirst)).getLastLoadedUrl().endsWith("/uploads/files/" + backend.store().first("uploads", "filename", "consent.pdf").get("id") + "/consent.pdf"));
        // Opening the document does not sign it: the care exchange stays Pending.
        assertEquals("Pending", backend.store().first("careexchange", "Id", "801").get("Status"));
    }

    // ------------------------------------------------------------------ reminders

    /** The patient lists the open reminders under the drawer's "Reminders", sees a task button, and deletes one. */
    @Test
    public void tasksListAndDeleteAReminder() throws Exception {
        // The reminder is created by the provider for the patient, so it shows in the patient's
        // open reminders.
        Map<String, Object> water = reminder("Drink water every hour", Seed.PROVIDER_ID);
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View reminders = drawer(home, "Reminders").getView();
        ExpandableListView list = reminders.findViewById(R.id.remindersELID);
        waitFor("the open reminder", () -> text(reminders, R.id.upcomingTabCount).equals("1") && rowWith(list, "Drink water every hour") != null);
        click(rowWith(list, "Drink water every hour").findViewById(R.id.task_btn));
        // The task button starts LHRTaskActivity; the shadow reports the started intent without
        // the screen being opened.
        assertEquals(LHRTaskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(rowWith(list, "Drink water every hour").findViewById(R.id.deleteReminder));
        // Deleting drops the upcoming count to 0 and removes the row from the store.
        waitFor("the deleted reminder to leave", () -> text(reminders, R.id.upcomingTabCount).equals("0"));
        assertNull(backend.store().first("reminders", "id", water.get("id")));
    }

    /** The patient reads the reminder track of the reminders they set, from its widget. */
    @Test
    public void tasksReadTheReminderTrack() throws Exception {
        Map<String, Object> m = reminder("Stretch twice a day", Seed.PATIENT_ID);
        // Three tasks of the patient's own reminder, answered yes, answered no, and unanswered,
        // give the track one of each: completed, rejected and upcoming.
        for (String status : new String[]{"reminderyes", "reminderno", ""}) {
            backend.store().insert("tasks", Store.row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PATIENT_ID, "tab", "Reminder",
                    "status", status, "expired", "0", "ReminderId", m.get("id")));
        }
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View track = widget(home, "Reminder track").getView();
        ExpandableListView list = track.findViewById(R.id.reminderTrackELID);
        // The track groups by member, so all three tasks fall under the patient's single row.
        waitFor("the reminder track", () -> rows(list) == 1 && rowWith(list, Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME) != null);
        View member = rowWith(list, Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME);
        assertEquals("1", text(member, R.id.completedHeaderTV));
        assertEquals("1", text(member, R.id.rejectedValueTV));
        assertEquals("1", text(member, R.id.upcomingHeaderTV));
        assertTrue(rowWith(list, member.getContext().getString(R.string.push_notification_on)) != null); // the word beside its Yes/No mark
    }

    // ------------------------------------------------------------------ requests for care

    /** The patient moves a request on (the status change; the list by status is FromStartMoreTest's). */
    @Test
    public void tasksRequestCareChangeAStatus() throws Exception {
        // An open supplies request by the patient; the zero timestamps mark stages not yet
        // reached.
        Map<String, Object> request = backend.store().insert("requestcare", Store.row("RequestedBy", Seed.PATIENT_ID, "typeofrequest", "supplies",
                "medicationdata", "Supplies", "Issuedata", "Diabetic strips", "comment", "Diabetic strips<br/>Priority: Today",
                "priority", "Today", "stt", "Open", "cdate", "2025-01-02 09:00:00", "IssueInprocessTime", "0000-00-00 00:00:00",
                "IssueResolveTime", "0000-00-00 00:00:00", "IssueExpungedTime", "0000-00-00 00:00:00"));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View view = widget(home, "My Request Care").getView();
        ExpandableListView list = view.findViewById(R.id.requestCareELID);
        waitFor("the open request", () -> text(view, R.id.OpenedTabCount).equals("1") && rowWith(list, "Diabetic strips") != null);
        Spinner status = rowWith(list, "Diabetic strips").findViewById(R.id.statusSpinner);
        // setSelection moves the spinner to position 1, and the listener is then called with that
        // same position so the change is handled at once.
        status.setSelection(1);
        status.getOnItemSelectedListener().onItemSelected(status, null, 1, 1);
        // The request moves from the Open count to the In Process count.
        waitFor("the request in process", () -> text(view, R.id.InProcessConfirmationTabCount).equals("1") && text(view, R.id.OpenedTabCount).equals("0"));
        assertEquals("In Process", backend.store().first("requestcare", "id", request.get("id")).get("stt"));
    }

    /** The patient chooses a medication refill under "My Request Care" and sends it in its steps. */
    @Test
    public void tasksSendARequestForCare() throws Exception {
        backend.store().insert("medications", Store.row("CustomerID", Seed.PATIENT_ID, "MedicationName", "Warfarin", "PrescribedBy", Seed.PROVIDER_ID));
        // The count covers all of the patient's medications, the seeded ones and Warfarin, and the
        // last of them is expected to be Warfarin.
        int pills = backend.store().find("medications", "CustomerID", Seed.PATIENT_ID).size();
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View view = widget(home, "My Request Care").getView();
        // An empty Open count means the widget has not loaded yet.
        waitFor("the requests", () -> !text(view, R.id.OpenedTabCount).isEmpty());
        click(view.findViewById(R.id.addIV));
        AddRequestCareActivity kinds = next(home, AddRequestCareActivity.class);
        waitFor("the kinds of request", () -> kinds.findViewById(R.id.medicationRefillLayout).getVisibility() == View.VISIBLE);
        click(kinds.findViewById(R.id.medicationRefillLayout));
        RequestCareActivity steps = next(kinds, RequestCareActivity.class);
        RecyclerView meds = steps.findViewById(R.id.medications_recycler_view);
        // Waits until every medication is listed and the last row has been laid out, so it can be
        // clicked.
        waitFor("the patient's medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() == pills
                && meds.getLayoutManager().findViewByPosition(pills - 1) != null);
        click(meds.getLayoutManager().findViewByPosition(pills - 1).findViewById(R.id.cbMedicationName));
        // Both priority buttons are clicked, ending on today.
        click(steps.findViewById(R.id.fewDaysRadioButton));
        click(steps.findViewById(R.id.todayRadioButton));
        click(steps.findViewById(R.id.setUpActivityBT));
        assertEquals("Request care (Step 2 of 3)\nAdd documents", steps.headerTitleTV.getText().toString());
        // Step 2 moves on with nothing attached.
        click(steps.findViewById(R.id.setUpActivityBT)); // no attachments
        click(steps.findViewById(R.id.assignToGroup));
        Spinner groups = steps.findViewById(R.id.groupSpinnerSPID);
        waitFor("the groups", () -> groups.getAdapter() != null);
        // Calls the group spinner's listener with position 0, which picks the first group before
        // sending.
        groups.getOnItemSelectedListener().onItemSelected(groups, null, 0, 0);
        click(steps.findViewById(R.id.setUpActivityBT));
        // Sending finishes the steps screen; the request stores the refill kind and the chosen
        // medication name.
        waitFor("the sent request", steps::isFinishing);
        Map<String, Object> sent = backend.store().first("requestcare", "RequestedBy", Seed.PATIENT_ID);
        assertEquals("Medication Refill", sent.get("medicationdata"));
        assertEquals("Warfarin", sent.get("Issuedata"));
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        waitFor("the request listed", () -> text(view, R.id.OpenedTabCount).equals("1"));
    }

    // ------------------------------------------------------------------ the patient population

    /** The provider switches the population to the organisation's patients, pages through it and searches it by name. */
    @Test
    public void tasksPopulationByTypePagesAndNameSearch() throws Exception {
        // Twelve extra customers of the organisation, not in the provider's care community, so
        // they appear only under the organisation type.
        patients(12, null);
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = population(home);
        populationType(home, R.id.myAffiliate);
        // The expected count is every customer of the organisation, the seeded ones included.
        int all = backend.store().find("users", "category", "Customer", "orgid", Seed.ORG_ID).size();
        // the second page comes when the list's last row is on screen, after the first page's reply
        waitFor("both pages", () -> rowWith(list, "Pat11 Lake") != null && rows(list) == all);
        ((EditText) home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.main_search)).setText("stone");
        // The expected count is those whose full name contains "stone" in any case; of the twelve
        // added, the six with even i are Stones.
        long stones = backend.store().find("users", "category", "Customer", "orgid", Seed.ORG_ID).stream()
                .filter(u -> (u.get("firstname") + " " + u.get("lastname")).toLowerCase(Locale.ROOT).contains("stone")).count();
        waitFor("the patients named Stone", () -> rows(list) == stones && rowWith(list, "Pat0 Stone") != null && rowWith(list, "Pat1 Lake") == null);
    }

    /** The provider searches the population with the advanced filters (a city). */
    @Test
    public void tasksPopulationAdvancedSearch() throws Exception {
        // Three patients joined to the provider's community; the seeded patient is then moved to
        // Evanston, the only one expected there.
        patients(3, "2024-01-01 09:00:00");
        backend.store().update("users", Store.row("city", "Evanston"), "id", Seed.PATIENT_ID);
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = population(home);
        waitFor("the provider's patients", () -> rowWith(list, "Pat2 Stone") != null);
        click(home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.search));
        Dialog filters = ShadowDialog.getLatestDialog();
        ((EditText) filters.findViewById(R.id.cityEditText)).setText("Evanston");
        // The city filter narrows the list to the patient in Evanston.
        click(filters.findViewById(R.id.searchBT));
        waitFor("the patient in Evanston", () -> rows(list) == 1 && rowWith(list, Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME) != null);
    }

    /** From the patient's row the provider sends login instructions by e-mail and opens the record. */
    @Test
    public void tasksPopulationRowActions() throws Exception {
        // A successful login gives the row's last-login detail.
        backend.store().insert("logins", Store.row("userid", Seed.PATIENT_ID, "logindate", "2024-03-04 09:20:00", "status", "Success"));
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = population(home);
        String sam = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;
        waitFor("the patient's row", () -> rowWith(list, sam) != null);
        View whole = row(list, 0); // as the screen lays it out, the row with its last action fits the list
        // The laid-out row must lie wholly inside the list's height.
        assertTrue("a whole row shows", whole.getTop() >= 0 && whole.getBottom() <= list.getHeight());
        click(rowWith(list, sam).findViewById(R.id.optionsSwitch)); // More details: onboarded and last login, activities and minutes
        View details = rowWith(list, sam).findViewById(R.id.moreDetails);
        assertEquals("Mar 14, 2023 | 12:00 AM Mar 04, 2024 | 09:20 AM", text(details, R.id.textViewonBoard) + " " + text(details, R.id.textViewlastLogin));
        // The activities figure is the patient's number of activities in the store, and the
        // minutes figure is 0.
        assertEquals(backend.store().find("activities", "Bliss_Customer_Number", Seed.PATIENT_ID).size() + " 0", text(details, R.id.textViewActivities) + " " + text(details, R.id.textViewminutes));
        click(rowWith(list, sam).findViewById(R.id.verifiedToggle));
        Dialog credentials = ShadowDialog.getLatestDialog();
        ((CheckBox) credentials.findViewById(R.id.sendEmail)).setChecked(true);
        click(credentials.findViewById(R.id.sendCredentialsBT));
        waitFor("the instructions sent", () -> backend.store().first("logininstructions", "patientid", Seed.PATIENT_ID) != null);
        assertEquals("email", backend.store().first("logininstructions", "patientid", Seed.PATIENT_ID).get("via"));
        // Opens the patient's record from the row.
        click(rowWith(list, sam).findViewById(R.id.checkLHR));
        PatientLHRActivity record = next(home, PatientLHRActivity.class);
        waitFor("the patient's record", () -> text(record.getWindow().getDecorView(), R.id.patientName).equals(sam));
    }

    /** The provider accepts a care-community invitation shown among the community's patients. */
    @Test
    public void tasksPopulationAcceptAnInvitation() throws Exception {
        // An empty acceptedOn makes the community link a pending invitation.
        patients(1, "");
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = population(home);
        // Invitations show under the care-community type.
        populationType(home, R.id.myCareCommunity);
        waitFor("the invitation", () -> rowWith(list, "Pat0 Stone") != null);
        click(rowWith(list, "Pat0 Stone").findViewById(R.id.confirmPerson));
        Object p0 = backend.store().first("users", "username", "p0").get("id");
        // Accepting fills acceptedon, after which the reloaded row hides its confirm button.
        waitFor("the accepted invitation", () -> !"".equals(backend.store().first("community", "patientid", p0).get("acceptedon")));
        waitFor("the reloaded row", () -> rowWith(list, "Pat0 Stone") != null
                && rowWith(list, "Pat0 Stone").findViewById(R.id.confirmPerson).getVisibility() == View.GONE);
    }

    /** The provider prints a patient's report: population row, record, profile summary, print. */
    @Test
    public void tasksPrintAPatientsReport() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = population(home);
        String sam = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;
        waitFor("the patient's row", () -> rowWith(list, sam) != null);
        click(rowWith(list, sam).findViewById(R.id.checkLHR));
        PatientLHRActivity record = next(home, PatientLHRActivity.class);
        // The patient icon opens the profile summary, whose print action leads to the print page.
        click(record.findViewById(R.id.patientIcon));
        PatientProfileSummaryActivity summary = next(record, PatientProfileSummaryActivity.class);
        waitFor("the registration date", () -> text(summary.getWindow().getDecorView(), R.id.dp_date_registered).equals("Mar 14, 2023"));
        click(summary.findViewById(R.id.setting));
        PrintWebviewActivity print = next(summary, PrintWebviewActivity.class);
        WebView page = print.findViewById(R.id.webView);
        waitFor("the report", () -> shadowOf(page).getLastLoadedUrl() != null);
        Map<String, Object> report = backend.store().first("reports", "patientid", Seed.PATIENT_ID);
        assertEquals(Seed.PROVIDER_ID, report.get("by"));
        // The report's file name joins the patient id and the new report's id.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(Seed.PATIENT_ID + "-" + report.get("id") + ".pdf"));
        // the address answers the patient's record, in the short version the page asks for
        String pdf = android.net.Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("url");
        // Downloads the PDF named in the url parameter and reads its text with PDFBox, checking
        // the patient summary title and the allergy line.
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.Loader.loadPDF(new java.net.URL(pdf).openStream().readAllBytes())) {
            String shown = new org.apache.pdfbox.text.PDFTextStripper().getText(doc);
            assertTrue(shown.contains(sam + ": patient summary"));
            assertTrue(shown.contains("Penicillin (Hives)"));
        }
        // the page the web view loaded (the document viewer) shows that text
        String viewer = new String(new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The viewer page's HTML carries the same title as a paragraph, along with the allergy
        // line.
        assertTrue(viewer.contains("<p>" + sam + ": patient summary</p>"));
        assertTrue(viewer.contains("Penicillin (Hives)"));
    }
}
