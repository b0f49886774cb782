/*
 * Robolectric tests that drive the app's activity features end to end from a logged-in dashboard,
 * then check both what the screens show and the rows the backend store holds afterwards. Each test
 * logs in through loginToDashboard, finds a dashboard widget or quick task, walks the screens that
 * open in turn through next, and finishes with assertions against backend.store(). The private
 * helpers do the screen work: childWith and holds find a row by its text, tap insists the view is
 * shown before clicking, and sign, pickDate and pickTime work the dialog or picker opened just
 * before, so each must be called right after the click that opens it.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.addFirstComment;
import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.modules.activities.CallFeedbackActivity;
import com.elnora.blissapp.modules.activities.SoapNoteActivity;
import com.elnora.blissapp.modules.activities.addActivityProvider.AddProviderActivity;
import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.modules.activities.addConsult.SendEncounterActivity;
import com.elnora.blissapp.modules.activities.addactivityLHR.AddactivityLHRPatient;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepBillingFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SurveyFragment;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/** The activities jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartActivitiesTest extends AppTest {

    /** The activity list a widget opens, once its first page (the three seeded activities) is in. */
    private static ExpandableListView activities(DashboardActivity home, String label) {
        // The list lives inside the widget's fragment view, which is why the widget is looked up
        // by its label before the list id is searched.
        ExpandableListView list = widget(home, label).getView().findViewById(R.id.activitiesELID);
        // Three groups is the seeded first page; until the adapter reports exactly that, the list
        // may still be empty or only partly loaded, and later row lookups would miss.
        waitFor("the activities", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        return list;
    }

    /**
     * The seeded "Home visit" activity row, fetched again at each call so an assertion reads the
     * store as it is at that point.
     */
    private static Map<String, Object> visit() {
        return backend.store().first("activities", "ActivityName", "Home visit");
    }

    /** The laid-out child of a list or group that shows this text. */
    private static View childWith(ViewGroup list, String shows) {
        // Measuring the list 1080 wide and 20000 tall, both EXACTLY, gives an adapter-backed list
        // room to create a child for every row, so rows that would sit below a phone-sized screen
        // can still be found. It is done on every call, so a list whose data changed since the
        // last lookup is laid out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Returns the first top-level child that holds the text anywhere inside it, not the
        // matching TextView itself; callers then use findViewById within that row. Null means no
        // row matched.
        for (int i = 0; i < list.getChildCount(); i++) if (holds(list.getChildAt(i), shows)) return list.getChildAt(i);
        return null;
    }

    private static boolean holds(View v, String shows) {
        // contentEquals compares the characters of the CharSequence, so a styled or spannable
        // label still matches plain text; only an exact, whole-text match counts.
        if (v instanceof TextView && shows.contentEquals(((TextView) v).getText())) return true;
        // Searches depth-first; the instanceof test sits in the loop condition, so a plain View
        // that is not a matching TextView ends the loop at once and returns false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), shows)) return true;
        return false;
    }

    /** A tap on a button the user sees. */
    private static void tap(View button) {
        // isShown is false when the view or any ancestor is not VISIBLE, so this catches a button
        // hidden by the current step, which a bare click would press anyway.
        assertTrue("not on screen: " + button, button.isShown());
        click(button);
    }

    /** Signs on the signature dialog just opened, as a finger would, and closes it with Done. */
    static void sign() {
        // Takes the most recently shown dialog, so the signature dialog must have been opened by
        // the click just before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        SignaturePad pad = dialog.findViewById(R.id.signature_pad);
        // The pad is given a 400 by 200 size explicitly so its bounds are known; every stroke
        // point lies inside it (x 20 to 320, y 50 to 150).
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 200);
        // All events share this down time; each later point is 40 ms after the one before, so the
        // five points span t to t + 160.
        long t = SystemClock.uptimeMillis();
        float[][] stroke = {{20, 150}, {80, 60}, {160, 120}, {240, 50}, {320, 140}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point is ACTION_DOWN, the last ACTION_UP, the three between ACTION_MOVE:
            // for i = 0 it is DOWN at (20, 150), for i = 4 UP at (320, 140), which makes one
            // continuous stroke as a finger would draw it.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i, action, stroke[i][0], stroke[i][1], 0));
        }
        // Done is pressed only after the whole stroke, so the pad has a finished signature when
        // the dialog closes.
        click(dialog.findViewById(R.id.done_sign));
    }

    /** Picks this day on the date picker just opened and confirms it. */
    private static void pickDate(Activity screen, LocalDate day) {
        // The picker is looked up through the framework fragment manager under the tag
        // "datePicker"; the condition keeps checking until that fragment has been added.
        waitFor("the date picker", () -> screen.getFragmentManager().findFragmentByTag("datePicker") != null);
        // The picker fragment's view is expected to hold the DatePicker as its first child and the
        // button bar as its second.
        ViewGroup picker = (ViewGroup) screen.getFragmentManager().findFragmentByTag("datePicker").getView();
        ((DatePicker) picker.getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(((ViewGroup) picker.getChildAt(1)).getChildAt(1)); // OK
    }

    /** Sets this time on the time picker dialog just opened and confirms it. */
    private static void pickTime(int hour, int minute) {
        // The cast fails with a ClassCastException if the latest dialog is not a TimePickerDialog,
        // so this must follow the click on the time field directly.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are on the 24-hour clock here, so pickTime(15, 30) sets half past three in the
        // afternoon.
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the user's "Todo" quick task, then its tab with this title; returns the task screen the tab opens. */
    private static TaskActivity toDoTab(DashboardActivity home, String category, String title) throws Exception {
        // The quick task rows of this category, in store order; the position found in them is used
        // as the row position in the dashboard's quick task list, so the two orders must agree.
        List<Map<String, Object>> tasks = backend.store().find("quicktasks", "category", category);
        int todo = 0;
        while (!"Todo".equals(tasks.get(todo).get("ActionName"))) todo++;
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), todo);
        // Advances the paused main looper by 300 ms, running whatever was posted or delayed in
        // that window, such as the fragment that shows the tabs.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The tabs belong to the fragment now in R.id.container, which the quick task just
        // replaced.
        ViewGroup tabs = home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.tabsLayoutParent);
        // childWith lays the tab strip out again on each check, so a tab added after the first
        // check is still found.
        waitFor("the tab " + title, () -> childWith(tabs, title) != null);
        // The click goes to the tab's headerTabs view inside the matched row, not to the row
        // itself.
        click(childWith(tabs, title).findViewById(R.id.headerTabs));
        // The tab opens a new TaskActivity, which next returns so the caller can read its list.
        return next(home, TaskActivity.class);
    }

    /** The provider comments on an activity and opens its attachments, under "Manage Activities". */
    @Test
    public void activitiesCommentAndSeeAttachments() throws Exception {
        // Each test logs in for itself with the seeded provider or patient credentials.
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = activities(home, "Manage Activities");
        tap(rowWith(list, "Home visit").findViewById(R.id.commentTasks));
        UniversalCommentsActivity comments = next(home, UniversalCommentsActivity.class);
        RecyclerView shown = addFirstComment(comments, "Bring the glucose log");
        // The comment row's timestamp must be today's date formatted with the default locale as
        // month abbreviation, two-digit day and four-digit year, the same pattern the row is
        // checked against.
        assertEquals(new java.text.SimpleDateFormat("MMM dd, yyyy").format(new java.util.Date()), text(childWith(shown, "Bring the glucose log"), R.id.timeStamp));
        Map<String, Object> stored = backend.store().first("activitycomments", "comment", "Bring the glucose log");
        // Both ids are compared as strings, so a number on one side and its text on the other
        // still match.
        assertEquals(String.valueOf(visit().get("Shift_Id")), String.valueOf(stored.get("shiftid")));
        assertEquals(Seed.PROVIDER_ID, stored.get("blissid"));
        // Back closes the comments screen, so the same dashboard list is used for the attachments
        // tap that follows.
        comments.onBackPressed();
        tap(rowWith(list, "Home visit").findViewById(R.id.attachmentsOfTasks));
        UniversalViewAttachmentsActivity files = next(home, UniversalViewAttachmentsActivity.class);
        // The tab count view may not exist yet, so the null check comes before reading its text;
        // exactly one document is expected.
        waitFor("the attachment tabs", () -> files.findViewById(R.id.documentsTabCount) != null
                && text(files.getWindow().getDecorView(), R.id.documentsTabCount).equals("1"));
        click(files.findViewById(R.id.documentsLLID)); // the Document tab: its worded art and count
        RecyclerView grid = files.findViewById(R.id.recyclerView);
        // The grid is read after the Document tab was clicked, so its single item is the one
        // seeded document.
        waitFor("the referral letter", () -> grid.getAdapter().getItemCount() == 1);
        tapRow(grid, 0); // the letter opens in the document viewer, titled with its file name, from an address the stand-in serves
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("referral-letter.pdf", text(viewer.getWindow().getDecorView(), R.id.dialog_event_name));
        // The viewer's WebView loads a page whose "url" query parameter is the document's own
        // address; that address is pulled out and fetched directly.
        String letter = android.net.Uri.parse(shadowOf((android.webkit.WebView) viewer.findViewById(R.id.dialog_webViewEncounter)).getLastLoadedUrl()).getQueryParameter("url");
        // The downloaded bytes are parsed with PDFBox, and try-with-resources closes the document
        // even when an assertion fails.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.Loader.loadPDF(new java.net.URL(letter).openStream().readAllBytes())) {
            assertEquals(1, pdf.getNumberOfPages()); // one page, holding the letter's text
            assertTrue(new org.apache.pdfbox.text.PDFTextStripper().getText(pdf).contains("Please see Sam Reed for a home visit."));
        }
    }

    /** The provider starts a visit from "Manage Activities" and runs it up to the claims step. */
    @Test
    public void activitiesRunAVisitAsTheProvider() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = activities(home, "Manage Activities");
        tap(rowWith(list, "Home visit").findViewById(R.id.initCall));
        ProviderStepsActivity steps = next(home, ProviderStepsActivity.class);
        View screen = steps.getWindow().getDecorView();
        // The name view is checked for null first because the step's layout may not be inflated
        // yet when the first check runs.
        waitFor("the patient details", () -> steps.findViewById(R.id.dp_name_of_person) != null && text(screen, R.id.dp_name_of_person).length() > 0);
        assertEquals("Patient details", text(screen, R.id.headerTitleTVID));
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME, text(screen, R.id.dp_name_of_person));
        // exitRLID is the step's forward control here; the SOAP note step it leads to is awaited
        // next.
        click(steps.findViewById(R.id.exitRLID));
        waitFor("the SOAP note, prefilled", () -> steps.findViewById(R.id.subjectiveETEdit) != null
                && ((EditText) steps.findViewById(R.id.subjectiveETEdit)).getText().toString().contains("I10"));
        ((EditText) steps.findViewById(R.id.subjectiveETEdit)).append("\nFeet checked, no sores");
        // The steps share one forward button; the test expects two presses from the SOAP note to
        // reach the step that lists the patient's codes.
        click(steps.findViewById(R.id.setUpActivityBT));
        click(steps.findViewById(R.id.setUpActivityBT));
        RecyclerView codes = steps.findViewById(R.id.recyclerView);
        // Two codes are expected, the seeded ones for this patient.
        waitFor("the patient's codes", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 2);
        click(steps.findViewById(R.id.setUpActivityBT));
        // Opens the signature dialog, which sign then draws on and closes.
        click(steps.findViewById(R.id.rel_signaturePad));
        sign();
        click(steps.findViewById(R.id.setUpActivityBT));
        // The claims step is confirmed by its fragment type and by both the ICD and
        // place-of-service selections holding text, since either can fill in later than the
        // fragment appears.
        waitFor("the claims step with its codes and place of service", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) instanceof StepBillingFragment
                && text(screen, R.id.icdSelection).length() > 0 && text(screen, R.id.posSelection).length() > 0);
        assertEquals("Claims and billing", text(screen, R.id.headerTitleTVID));
        click(steps.findViewById(R.id.addChargesLayout)); // the charge form: its last button is reached by scrolling
        View submit = steps.findViewById(R.id.submitICDClaim);
        // Asks the scrolling parents, right away with no animation, to bring the whole button into
        // view, as a user scrolling down would.
        submit.requestRectangleOnScreen(new android.graphics.Rect(0, 0, submit.getWidth(), submit.getHeight()), true);
        FromStartTest.layOut(submit);
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect gives only the part of the button left unclipped by its parents;
        // equal heights mean none of it is cut off.
        assertTrue("Submit ICD Claim wholly on screen", submit.getGlobalVisibleRect(shown) && shown.height() == submit.getHeight());
        // The encounter is keyed by the visit's Shift_Id, and its subjective field must hold the
        // line typed into the note.
        Map<String, Object> encounter = backend.store().first("encounters", "shiftID", visit().get("Shift_Id"));
        assertTrue(encounter.get("subjective").toString().contains("Feet checked, no sores"));
    }

    /** The patient starts the visit from "My Activities", goes past the vitals step, rates the visit and completes it. */
    @Test
    public void activitiesRunAVisitAsThePatient() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        ExpandableListView list = activities(home, "My Activities");
        tap(rowWith(list, "Home visit").findViewById(R.id.initCall));
        PatientStepsActivity steps = next(home, PatientStepsActivity.class);
        View screen = steps.getWindow().getDecorView();
        // The vitals step counts as shown once any fragment sits in the steps container.
        waitFor("the vitals step", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) != null);
        assertEquals("Your vitals", text(screen, R.id.headerTitleTVID));
        // Moves past the vitals step without entering vitals.
        click(steps.findViewById(R.id.nextBtnID));
        waitFor("the survey", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) instanceof SurveyFragment
                && steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer).getView() != null);
        View survey = steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer).getView();
        ((RatingBar) survey.findViewById(R.id.rtbProductRating)).setRating(5);
        ((EditText) survey.findViewById(R.id.commentETEdit)).setText("On time and thorough");
        // exitRLID submits the survey; the steps screen then finishes, which the next condition
        // reads through isFinishing.
        click(survey.findViewById(R.id.exitRLID));
        waitFor("the visit to complete", steps::isFinishing);
        // The visit is read again from the store, so its stage reflects the completion.
        assertEquals("completed", visit().get("stage"));
        // Feedback rows are keyed by ScheduleID, which holds the visit's Shift_Id; the survey
        // comment is saved as othertext.
        assertEquals("On time and thorough", backend.store().first("meeting_feedback", "ScheduleID", visit().get("Shift_Id")).get("othertext"));
    }

    /**
     * The provider accepts the patient's consult request (the seeded "Follow-up call", a video
     * visit on the consultation-call service) from the "Todo" quick task's pending activities, starts and ends
     * its call from the upcoming ones, gives feedback, writes the SOAP note on its own screen and submits it;
     * the encounter screen comes next.
     */
    @Test
    public void activitiesWriteASoapNoteAfterAConsult() throws Exception {
        // The consult row is read before login; its stage is checked later while the test runs.
        Map<String, Object> consult = backend.store().first("activities", "ActivityName", "Follow-up call");
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // The Employee category's quick tasks are the provider's, so this opens the provider's
        // pending list.
        TaskActivity pending = toDoTab(home, "Employee", "Pending Activities");
        ExpandableListView requests = pending.findViewById(R.id.vitalELID);
        // The row is searched only once the list has an adapter, since rowWith needs one to find
        // the request.
        waitFor("the consult request", () -> requests.getExpandableListAdapter() != null && rowWith(requests, "Follow-up call") != null);
        tap(rowWith(requests, "Follow-up call").findViewById(R.id.confirmActivity));
        // Accepting the request moves the activity's stage to "scheduled"; the condition keeps
        // checking until it does.
        waitFor("the consult accepted", () -> "scheduled".equals(consult.get("stage")));
        pending.onBackPressed();
        TaskActivity upcoming = toDoTab(home, "Employee", "Upcoming Activities");
        ExpandableListView list = upcoming.findViewById(R.id.vitalELID);
        waitFor("the consult", () -> list.getExpandableListAdapter() != null && rowWith(list, "Follow-up call") != null);
        tap(rowWith(list, "Follow-up call").findViewById(R.id.initCall));
        VideoCallActivity call = next(upcoming, VideoCallActivity.class);
        // The call screen must show the session id stored on the activity, which ties the call to
        // this consult.
        assertTrue(text(call.getWindow().getDecorView(), R.id.callSessionTV).contains(String.valueOf(consult.get("toksessionId"))));
        // Ending the call leads to the feedback screen, opened from the call screen.
        click(call.findViewById(R.id.endCallBT));
        CallFeedbackActivity feedback = next(call, CallFeedbackActivity.class);
        // The feedback screen's exit label reads as R.string.next when another step follows;
        // waiting for it avoids pressing the control before the screen knows about the SOAP note
        // step.
        waitFor("the visit's next step", () -> text(feedback.getWindow().getDecorView(), R.id.exitID).equals(feedback.getString(R.string.next)));
        click(feedback.findViewById(R.id.exitRLID));
        SoapNoteActivity note = next(feedback, SoapNoteActivity.class);
        assertEquals("Subjective", text(note.getWindow().getDecorView(), R.id.fromSubjective)); // the first tab names its step
        EditText subjective = note.findViewById(R.id.subjectiveETEdit);
        // The subjective text is prefilled with the patient's I10 code, which must be in place
        // before more text is appended, or the prefill could replace the typed line.
        waitFor("the prefilled subjective text", () -> subjective.getText().toString().contains("I10"));
        subjective.append("\nSleeps better since the last visit");
        click(note.findViewById(R.id.setUpActivityBT));
        click(note.findViewById(R.id.setUpActivityBT));
        RecyclerView codes = note.findViewById(R.id.recyclerView);
        waitFor("the patient's codes", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 2);
        click(note.findViewById(R.id.setUpActivityBT));
        click(note.findViewById(R.id.rel_signaturePad));
        sign();
        click(note.findViewById(R.id.setUpActivityBT));
        // The two last presses pass the remaining steps, the second submitting the note.
        click(note.findViewById(R.id.setUpActivityBT));
        SendEncounterActivity send = next(note, SendEncounterActivity.class);
        // The encounter screen receives the consult's Shift_Id as a string extra named shiftId.
        assertEquals(String.valueOf(consult.get("Shift_Id")), send.getIntent().getStringExtra("shiftId"));
        // The saved encounter must hold the appended subjective line and name the provider as
        // loginuserID.
        Map<String, Object> encounter = backend.store().first("encounters", "shiftID", consult.get("Shift_Id"));
        assertTrue(encounter.get("subjective").toString().contains("Sleeps better since the last visit"));
        assertEquals(Seed.PROVIDER_ID, encounter.get("loginuserID"));
    }

    /**
     * A patient with a membership (recorded here: the billing stand-in takes no payment) taps the
     * "Request Consult" quick task, schedules a time, picks a reason and sets the consult up; it is a video visit
     * with his care community's provider, whose call he starts from the "Todo" quick task and ends with feedback
     * (also the meetings part's job: the patient's consultation call from the To Do list's upcoming activities).
     */
    @Test
    public void activitiesRequestAConsult() throws Exception {
        // The membership row is inserted before login, so the consult wizard finds the patient's
        // plan when it asks.
        backend.store().insert("memberships", Store.row("blissno", Seed.PATIENT_ID, "modeltype", "subscribemodel", "subscriptionservice", "11"));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // Customer is the patient's quick task category; the scan below looks for ActionName
        // "AddConsult" and throws IndexOutOfBoundsException if there is none.
        List<Map<String, Object>> tasks = backend.store().find("quicktasks", "category", "Customer");
        int consult = 0;
        while (!"AddConsult".equals(tasks.get(consult).get("ActionName"))) consult++;
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), consult); // "Request Consult"
        RequestConsultActivity wizard = next(home, RequestConsultActivity.class);
        // The header is read only once it exists and starts with the plan's name, which shows the
        // membership answer has been received.
        waitFor("the membership answer", () -> wizard.findViewById(R.id.subscriptionHeader) != null
                && text(wizard.getWindow().getDecorView(), R.id.subscriptionHeader).startsWith("Your plan: Monthly care plan"));
        // Choosing an immediate request hides the date field, which the next line checks before
        // switching to Schedule.
        tap(wizard.findViewById(R.id.immediateRequest));
        assertFalse(wizard.findViewById(R.id.entryDate).isShown());
        tap(wizard.findViewById(R.id.schedule));
        // "Schedule" shows its own date and time only: no slot spinner, second date or provider.
        for (int other : new int[]{R.id.scheduleTimeSpinnerSPID, R.id.scheduleDateSpinnerSPID, R.id.searchProviderEditText}) {
            // Each listed view must be hidden after choosing Schedule.
            assertFalse(wizard.findViewById(other).isShown());
        }
        // The consult is set two days ahead, and the same date is checked against the stored
        // Date_of_Service.
        LocalDate day = LocalDate.now().plusDays(2);
        // The date and time fields each open their own picker, handled right after the click.
        click(wizard.findViewById(R.id.entryDate));
        pickDate(wizard, day);
        click(wizard.findViewById(R.id.entryTime));
        pickTime(15, 30);
        tap(wizard.findViewById(R.id.setUpActivityBT));
        // The count is checked only after the spinner exists, since the reasons step may not be
        // inflated yet.
        waitFor("the reasons", () -> wizard.findViewById(R.id.reason_spinner) != null
                && ((Spinner) wizard.findViewById(R.id.reason_spinner)).getCount() == 4); // "Select" and three reasons
        ((Spinner) wizard.findViewById(R.id.reason_spinner)).setSelection(3);
        // Runs the work the selection queued on the main looper before the free-text reason is
        // typed.
        ShadowLooper.idleMainLooper();
        ((EditText) wizard.findViewById(R.id.consultReasonETEdit)).setText("My sugar readings are high");
        tap(wizard.findViewById(R.id.setUpActivityBT));
        // The reason spinner disappearing shows the wizard has left the reasons step.
        waitFor("the documents step", () -> wizard.findViewById(R.id.reason_spinner) == null);
        tap(wizard.findViewById(R.id.setUpActivityBT)); // "Establish consultant"
        waitFor("the consult set up", wizard::isFinishing);
        // The new activity's name is "Consult: " followed by the chosen reason, found here as
        // "Consult: Care plan check-in".
        Map<String, Object> added = backend.store().first("activities", "ActivityName", "Consult: Care plan check-in");
        assertEquals(Seed.PATIENT_ID, added.get("Bliss_Customer_Number"));
        assertEquals(Seed.PROVIDER_ID, added.get("Bliss_Employee_Number"));
        assertEquals("Video", added.get("VisitModeShift"));
        // Date_of_Service is stored as month, day and four-digit year joined by dashes, the format
        // built here from the same day that was picked.
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM-dd-yyyy")), added.get("Date_of_Service"));
        // The stored reason joins the chosen reason and the typed text with " : ": "Care plan
        // check-in" and "My sugar readings are high" give the expected string.
        assertEquals("Care plan check-in : My sugar readings are high", added.get("reason"));
        TaskActivity upcoming = toDoTab(home, "Customer", "Upcoming Activities");
        ExpandableListView list = upcoming.findViewById(R.id.vitalELID);
        waitFor("the consult", () -> list.getExpandableListAdapter() != null && rowWith(list, "Consult: Care plan check-in") != null);
        tap(rowWith(list, "Consult: Care plan check-in").findViewById(R.id.initCall));
        VideoCallActivity call = next(upcoming, VideoCallActivity.class);
        assertTrue(text(call.getWindow().getDecorView(), R.id.callSessionTV).contains(String.valueOf(added.get("toksessionId"))));
        // Ending the call opens the feedback screen; a rating is set there before it is left.
        click(call.findViewById(R.id.endCallBT));
        CallFeedbackActivity feedback = next(call, CallFeedbackActivity.class);
        ((RatingBar) feedback.findViewById(R.id.rtbProductRating)).setRating(4);
        click(feedback.findViewById(R.id.exitRLID));
        // The consult's stage must become "completed" once the feedback screen is left.
        waitFor("the consult completed", () -> "completed".equals(added.get("stage")));
    }

    /** The provider adds an activity for a patient found by name, from "Manage Activities". */
    @Test
    public void activitiesAddAnActivityAsTheProvider() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = activities(home, "Manage Activities");
        // The add button sits on the dashboard itself, not inside the list's widget.
        tap(home.findViewById(R.id.addActivity));
        AddProviderActivity wizard = next(home, AddProviderActivity.class);
        AutoCompleteTextView patient = wizard.findViewById(R.id.patientSpinner);
        patient.setText("Sam");
        // Typing part of the name filters the suggestions; exactly one patient is expected to
        // match.
        waitFor("the patient found", () -> patient.getAdapter().getCount() == 1);
        // The item click listener is called directly for position 0, the only suggestion, with
        // null for the list and the view.
        patient.getOnItemClickListener().onItemClick(null, null, 0, 0); // the suggestion
        Spinner kinds = wizard.findViewById(R.id.activitySpinner);
        Spinner payers = wizard.findViewById(R.id.payerSpinner);
        waitFor("the patient's activities", () -> kinds.getAdapter() != null && "Wellness call".equals(kinds.getSelectedItem()));
        // lin_plus2 opens the dialog for adding a payer to the chosen patient.
        tap(wizard.findViewById(R.id.lin_plus2)); // a payer for the patient, looked up by name
        Dialog payer = ShadowDialog.getLatestDialog();
        AutoCompleteTextView insurance = payer.findViewById(R.id.insETID);
        insurance.setText("Aet");
        // As with the patient, a partial name is expected to leave exactly one matching payer.
        waitFor("the payer found", () -> insurance.getAdapter().getCount() == 1);
        insurance.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) payer.findViewById(R.id.primaryETID)).setText("AET-5521");
        ((EditText) payer.findViewById(R.id.groupETID)).setText("G-77");
        click(payer.findViewById(R.id.fromDate));
        // The payer dialog's date pickers are shown through the wizard's fragment manager, so
        // pickDate is given the wizard, not the dialog.
        pickDate(wizard, LocalDate.now());
        click(payer.findViewById(R.id.toDate));
        pickDate(wizard, LocalDate.now().plusYears(1));
        tap(payer.findViewById(R.id.saveLay));
        // Saving the payer adds it to the patient's payer spinner, which holds exactly that one
        // payer afterwards.
        waitFor("the patient's payer", () -> payers.getAdapter() != null && payers.getAdapter().getCount() == 1);
        click(wizard.findViewById(R.id.setUpActivityBT));
        // The comment field appears only on the wizard's next step, so its existence marks the
        // step change.
        waitFor("the date and comment step", () -> wizard.findViewById(R.id.add_comment) != null);
        ((EditText) wizard.findViewById(R.id.add_comment)).setText("Fasting sample");
        click(wizard.findViewById(R.id.startDate));
        LocalDate day = LocalDate.now().plusDays(3);
        pickDate(wizard, day);
        click(wizard.findViewById(R.id.starttime));
        pickTime(10, 0);
        click(wizard.findViewById(R.id.setUpActivityBT));
        // The unassigned choice exists only on the assignment step; its disappearance after the
        // next press marks the attachments step.
        waitFor("the assignment step", () -> wizard.findViewById(R.id.unassigned) != null);
        click(wizard.findViewById(R.id.unassigned));
        click(wizard.findViewById(R.id.setUpActivityBT));
        waitFor("the attachments step", () -> wizard.findViewById(R.id.unassigned) == null);
        click(wizard.findViewById(R.id.setUpActivityBT));
        waitFor("the added activity", wizard::isFinishing);
        // The added activity is the one named after the spinner's default choice, "Wellness call".
        Map<String, Object> added = backend.store().first("activities", "ActivityName", "Wellness call");
        assertEquals(Seed.PATIENT_ID, added.get("Bliss_Customer_Number"));
        assertEquals(day.format(DateTimeFormatter.ofPattern("MM-dd-yyyy")), added.get("Date_of_Service"));
        assertEquals("Fasting sample", added.get("reason"));
        // The activity's payerid must be the Id of the payment account just saved with insurance
        // number "AET-5521".
        assertEquals(backend.store().first("paymentaccounts", "insurancenumber", "AET-5521").get("Id"), added.get("payerid"));
        // The list was fetched before the wizard ran, so the dashboard must reload it before the
        // new row can show.
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        waitFor("the new activity in the list", () -> rowWith(list, "Wellness call") != null);
    }

    /** The provider adds an activity from the patient's row of "Patient Population"; the visit steps open. */
    @Test
    public void activitiesAddAnActivityFromThePatientsRecord() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // The population list is found inside the "Patient Population" widget's view.
        ExpandableListView population = widget(home, "Patient Population").getView().findViewById(R.id.populationELID);
        waitFor("the patient", () -> population.getExpandableListAdapter() != null && rowWith(population, "Sam Reed") != null);
        tap(rowWith(population, "Sam Reed").findViewById(R.id.add_activity_img));
        AddactivityLHRPatient add = next(home, AddactivityLHRPatient.class);
        Spinner programs = add.findViewById(R.id.programSpinner);
        waitFor("the patient's program", () -> programs.getAdapter() != null && "Diabetes care".equals(programs.getSelectedItem()));
        RecyclerView folders = add.findViewById(R.id.RecyclerView);
        // The quick activity's tile shows the activity and program names in one text, joined by a
        // newline, which holds matches exactly.
        waitFor("the quick activity", () -> folders.getAdapter() != null && childWith(folders, "Wellness call\nDiabetes care") != null);
        click(childWith(folders, "Wellness call\nDiabetes care").findViewById(R.id.rel_layout));
        ProviderStepsActivity steps = next(add, ProviderStepsActivity.class);
        Map<String, Object> added = backend.store().first("activities", "ActivityName", "Wellness call");
        assertEquals(Seed.PATIENT_ID, added.get("Bliss_Customer_Number"));
        assertEquals(Seed.PROVIDER_ID, added.get("Bliss_Employee_Number"));
        // The steps screen receives the new activity's Shift_Id as activeShiftId.
        assertEquals(added.get("Shift_Id"), steps.getIntent().getStringExtra("activeShiftId"));
    }

    /**
     * The provider opens the patient's record from "Patient Population", its profile
     * summary, then from the record's care community tab the summary of a provider in it.
     */
    @Test
    public void activitiesSeeProfileSummaries() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView population = widget(home, "Patient Population").getView().findViewById(R.id.populationELID);
        waitFor("the patient", () -> population.getExpandableListAdapter() != null && rowWith(population, "Sam Reed") != null);
        // checkLHR on the patient's row opens his record screen.
        tap(rowWith(population, "Sam Reed").findViewById(R.id.checkLHR));
        PatientLHRActivity record = next(home, PatientLHRActivity.class);
        waitFor("the record's header", () -> text(record.getWindow().getDecorView(), R.id.patientName).length() > 0);
        click(record.findViewById(R.id.name_lay));
        PatientProfileSummaryActivity summary = next(record, PatientProfileSummaryActivity.class);
        View shown = summary.getWindow().getDecorView();
        waitFor("the profile", () -> text(shown, R.id.dp_name_of_person).length() > 0);
        Map<String, Object> patient = backend.store().first("users", "id", Seed.PATIENT_ID);
        assertEquals(patient.get("firstname") + " " + patient.get("lastname"), text(shown, R.id.dp_name_of_person));
        // The member id shown is the patient's id with an "M" in front.
        assertEquals("M" + Seed.PATIENT_ID, text(shown, R.id.dp_mem_id));
        assertTrue(text(shown, R.id.dp_physical_addr).contains(String.valueOf(patient.get("city"))));
        assertEquals(patient.get("gender"), text(shown, R.id.dp_gender));
        // Leaving the summary finishes it at once, which the next line checks.
        click(summary.findViewById(R.id.exitRLID));
        assertTrue(summary.isFinishing());
        // Position 0 of the record's tab strip is the first tab.
        tapRow(record.findViewById(R.id.lhrTabsRecyclerView), 0); // the record's first tab: Care Community
        // Runs 300 ms of main looper work so the tab's content can be added before its list is
        // looked up.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ExpandableListView members = record.findViewById(R.id.membersELID);
        // The member list must have an adapter and a row for the care community's provider before
        // that row is tapped.
        waitFor("the patient's care community", () -> members != null && members.getExpandableListAdapter() != null && rowWith(members, "Nora Hale") != null);
        tap(rowWith(members, "Nora Hale").findViewById(R.id.headerInfoTV));
        ProviderProfileSummaryActivity provider = next(record, ProviderProfileSummaryActivity.class);
        View card = provider.getWindow().getDecorView();
        waitFor("the provider's profile", () -> text(card, R.id.specialityET).length() > 0);
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, text(card, R.id.provider_name));
        // Last login must read "Last Login: " then two-digit month and day, a four-digit year, and
        // a two-digit hour and minute, for example "Last Login: 01-02-2024 09:05".
        assertTrue(text(card, R.id.lastloginID).matches("Last Login: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        // The card shows the seeded Speciality tag's name followed by a comma.
        assertEquals(backend.store().first("providertags", "kind", "Speciality").get("tag_name") + ",", text(card, R.id.specialityET));
    }
}
