/*
 * Robolectric tests that drive the app's meeting journeys from login, on a fixed 360x640dp xhdpi
 * screen, and check both what the screens show and what the in-process backend store holds
 * afterwards. Each test signs in a seeded patient or provider, taps real views and dialogs, and
 * waits on a condition before asserting, because lists, counts and saved rows arrive after
 * asynchronous replies. The private helpers chain together: meetingButtonOfSam opens the dialog
 * that meetingTypeDialogForSam returns, instantMeetingWithSam picks its instant option, and
 * callScreen follows the waiting room's started intent into a MeetingRoom built by hand. Store
 * lookups by seeded ids tie each UI action to the rows it should produce.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.actionsOf;
import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.holds;
import static com.elnora.blissapp.FromStartTest.logOut;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.HelpActivity;
import com.elnora.blissapp.modules.activities.CallFeedbackActivity;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.providerActivitySteps.InviteMorePeopleActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.MeetingRomFragment;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;

/** The meetings jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartMeetingsTest extends AppTest {

    /**
     * The patient starts a quick meeting with a provider found by search, from the
     * quick task labelled "Quick Meeting".
     */
    @Test
    public void quickMeetingWithAPersonPickedBySearch() throws Exception {
        // The patient's dashboard is the starting point; the quick tasks offered are the store's
        // "Customer" category ones.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // The index found here in the store's list of Customer quick tasks is then used as the
        // recycler position, so both must list the tasks in the same order.
        List<Map<String, Object>> tasks = backend.store().find("quicktasks", "category", "Customer");
        int position = 0;
        while (!"Quick".equals(tasks.get(position).get("QTLabel1"))) position++;
        // quickTask taps the row and returns the fragment view shown in the dashboard's container,
        // where the search field and room button live.
        View quick = quickTask(home, position);
        assertEquals("Quick Meeting", text(home.getWindow().getDecorView(), R.id.headerTitleTVID));
        AutoCompleteTextView search = quick.findViewById(R.id.selectUserETID);
        search.setText("nora");
        // The condition stays false until the adapter exists and holds exactly one suggestion for
        // "nora"; two or more matches would keep it false.
        waitFor("the suggestions", () -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0); // the user taps the one suggestion
        // Picking the suggestion fills the field with the name, ", Id:" and the provider's id,
        // which confirms the right person was chosen.
        assertEquals("Nora Hale, Id:" + Seed.PROVIDER_ID, search.getText().toString());
        click(quick.findViewById(R.id.quickMeetingRoomTVID));
        // Tapping the room button leads to the NativeLogin waiting screen rather than straight to
        // the call.
        NativeLogin waiting = next(home, NativeLogin.class);
        Map<String, Object> meeting = backend.store().first("meetings", "createdby", Seed.PATIENT_ID);
        // The room number handed to the waiting screen must be the meetingid of the row the
        // patient just created.
        assertEquals(meeting.get("meetingid"), waiting.getIntent().getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        // The provider is expected at index 1 of the member rows found for the new meeting.
        assertEquals(Seed.PROVIDER_ID, backend.store().find("meeting_members", "meetingid", meeting.get("meetingid")).get(1).get("memberid"));
        // The message is checked inside the wait because its text is set after the waiting screen
        // opens.
        waitFor("the waiting message naming who is to join", () -> "Please wait, Nora Hale will join you shortly".equals(text(waiting.getWindow().getDecorView(), R.id.waitingMessage)));
    }

    /**
     * The patient opens the upcoming meetings from the To Do list's tab, accepts the
     * seeded care-plan review and sees who is invited to it.
     */
    @Test
    public void meetingListFromTheToDo() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // The tab row sits inside the fragment view that quickTask returns for the To Do task.
        ViewGroup tabs = quickTask(home, 1).findViewById(R.id.tabsLayoutParent); // the patient's "To Do"
        // A one-element array lets the lambda store the tab it finds, since a lambda cannot assign
        // a local variable; the condition both searches and records.
        View[] meetingsTab = new View[1];
        waitFor("the upcoming meetings tab", () -> (meetingsTab[0] = childWith(tabs, "Upcoming Meetings")) != null);
        // The tab's count must equal the number of member rows for the patient, turned to text;
        // one seeded row gives "1".
        assertEquals(String.valueOf(backend.store().find("meeting_members", "memberid", Seed.PATIENT_ID).size()),
                text(meetingsTab[0], R.id.tabCount)); // the seeded meeting tomorrow, not yet answered
        // Tapping the tab's header opens the full To Do screen, a TaskActivity.
        click(meetingsTab[0].findViewById(R.id.headerTabs));
        TaskActivity todo = next(home, TaskActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the list comes in after a short delay
        ExpandableListView list = todo.findViewById(R.id.meetingsELID);
        // Meeting rows are found by the label "# " followed by the meeting id.
        waitFor("the upcoming meetings", () -> list.getExpandableListAdapter() != null && rowWith(list, "# 318204") != null);
        assertEquals("Care Recipient", text(rowWith(list, "# 318204"), R.id.textViewRegardingCategory)); // the person's position, not the account kind
        // confirmCall in the row's actions accepts the invitation.
        click(actionsOf(list, "# 318204").findViewById(R.id.confirmCall));
        Map<String, Object> invitation = backend.store().first("meeting_members", "meetingid", "318204", "memberid", Seed.PATIENT_ID);
        // The acceptance is checked in the store: the patient's invitation row for meeting 318204
        // must reach joinstatus "3".
        waitFor("the acceptance", () -> "3".equals(invitation.get("joinstatus")));
        // The row is looked up again on each check, and initCall becoming visible marks the
        // redrawn, accepted row.
        waitFor("the accepted row", () -> rowWith(list, "# 318204") != null
                && rowWith(list, "# 318204").findViewById(R.id.initCall).getVisibility() == View.VISIBLE);
        // infoCall opens the meeting's details, listing everyone invited.
        click(actionsOf(list, "# 318204").findViewById(R.id.infoCall));
        MeetingInfoActivity info = next(todo, MeetingInfoActivity.class);
        ExpandableListView members = info.findViewById(R.id.meetingsInfoELID);
        int invited = backend.store().find("meeting_members", "meetingid", "318204").size();
        // One group per invited member row is expected, so the wait holds until the list has as
        // many groups as the store has rows for 318204.
        waitFor("the invitees", () -> members.getExpandableListAdapter() != null && members.getExpandableListAdapter().getGroupCount() == invited);
        assertTrue(rowWith(members, "Omar Reyes") != null && rowWith(members, "Sam Reed") != null);
        // The gender_age view of a member row holds that member's invitation status as a word.
        assertEquals("Rejected", text(rowWith(members, "Omar Reyes"), R.id.gender_age)); // each person's status, in words
        assertEquals("Accepted", text(rowWith(members, "Sam Reed"), R.id.gender_age));
    }

    /** The provider schedules a meeting about a care recipient in the wizard's four steps. */
    @Test
    public void scheduleAMeetingInFourSteps() throws Exception {
        // Scheduling starts from the provider's dashboard, through Sam Reed's meeting button.
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // The dialog's scheduleMeeting option opens the AddMeetingActivity wizard instead of an
        // instant call.
        meetingTypeDialogForSam(home).findViewById(R.id.scheduleMeeting).performClick();
        AddMeetingActivity wizard = next(home, AddMeetingActivity.class);
        // The wizard opens with the care recipient already filled in as name, ", Id:" and his id.
        assertEquals("Sam Reed, Id:" + Seed.PATIENT_ID, ((EditText) wizard.findViewById(R.id.regardingEditText)).getText().toString());
        ((EditText) wizard.findViewById(R.id.subjectEditText)).setText("Medication review");
        // Choosing "later" opens a dialog for the start date, taken as the latest dialog shown.
        click(wizard.findViewById(R.id.rbLater));
        Dialog later = ShadowDialog.getLatestDialog();
        click(later.findViewById(R.id.start_date));
        // The date picker is a framework fragment tagged "datePicker", so it is found through
        // getFragmentManager, not the support manager.
        waitFor("the date picker", () -> wizard.getFragmentManager().findFragmentByTag("datePicker") != null);
        ViewGroup picker = (ViewGroup) wizard.getFragmentManager().findFragmentByTag("datePicker").getView();
        // Two days ahead keeps the date in the future, whatever the day the test runs.
        LocalDate day = LocalDate.now().plusDays(2);
        ((DatePicker) picker.getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The OK button is reached by position: child 1 of the picker's root is the button row,
        // and child 1 of that row is OK, so the check depends on that layout.
        click(((ViewGroup) picker.getChildAt(1)).getChildAt(1)); // OK
        click(later.findViewById(R.id.doneBT));
        // The same setUpActivityBT button moves the wizard on each time: attachments, invitees,
        // summary, then establish.
        click(wizard.findViewById(R.id.setUpActivityBT)); // to the attachments
        assertEquals("0", text(wizard.getWindow().getDecorView(), R.id.imagesTabCount)); // each count beside its label reads 0, not blank
        click(wizard.findViewById(R.id.setUpActivityBT)); // to the invitees
        // Both the invite-all box and the recycler's adapter must exist before the invitees step
        // can be used.
        waitFor("the care community", () -> wizard.findViewById(R.id.cbInviteAllCC) != null
                && ((androidx.recyclerview.widget.RecyclerView) wizard.findViewById(R.id.recycler_view)).getAdapter() != null);
        // Inviting the whole care community fills the invitee list at once.
        click(wizard.findViewById(R.id.cbInviteAllCC));
        assertTrue(holds(wizard.getWindow().getDecorView(), "Omar Reyes, Active")); // each invitee by name, not by organisation
        click(wizard.findViewById(R.id.setUpActivityBT)); // to the summary
        // The summary lists three invitees, so the wait holds until the list's group count is
        // exactly 3.
        waitFor("the summary's invitees", () -> wizard.findViewById(R.id.invitedELID) != null
                && ((ExpandableListView) wizard.findViewById(R.id.invitedELID)).getExpandableListAdapter().getGroupCount() == 3); // Sam, his family member Ella, Omar
        // Summary rows carry a number before the name; Omar Reyes is second.
        assertTrue(rowWith(wizard.findViewById(R.id.invitedELID), "2. Omar Reyes") != null);
        click(wizard.findViewById(R.id.setUpActivityBT)); // establish
        // The wizard finishing marks the meeting as set up.
        waitFor("the meeting to be set up", wizard::isFinishing);
        Map<String, Object> meeting = backend.store().first("meetings", "subject", "Medication review");
        assertEquals(Seed.PATIENT_ID, meeting.get("regarding"));
        // sdatetime must begin with the chosen day in ISO form, for example "2025-06-03", so only
        // the date is compared, not the time.
        assertTrue(String.valueOf(meeting.get("sdatetime")).startsWith(day.toString()));
        // The care recipient is the member at index 0 of the new meeting's member rows.
        assertEquals(Seed.PATIENT_ID, backend.store().find("meeting_members", "meetingid", meeting.get("meetingid")).get(0).get("memberid"));
    }

    /**
     * In the call of an instant meeting about Sam Reed, the provider lists who was
     * invited and sends Sam the invitation again.
     */
    @Test
    public void listAndResendTheInvitationsOfAMeeting() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // The helper returns the MeetingRoom controller, so the test can later close the call
        // itself.
        ActivityController<MeetingRoom> call = instantMeetingWithSam(home);
        // The room number comes from the intent the call screen was built with.
        String room = call.getIntent().getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        // inviteMembers in the call opens the InviteMorePeopleActivity for this room.
        click(call.get().findViewById(R.id.inviteMembers));
        InviteMorePeopleActivity invite = next(call.get(), InviteMorePeopleActivity.class);
        assertEquals(room, text(invite.getWindow().getDecorView(), R.id.roomID));
        // The label beside the room number is the first child of the room field's parent and must
        // read "Room number".
        assertEquals("Room number", ((android.widget.TextView) ((ViewGroup) invite.findViewById(R.id.roomID).getParent()).getChildAt(0)).getText().toString());
        ExpandableListView list = invite.findViewById(R.id.invitedELID);
        waitFor("the invitees", () -> list.getExpandableListAdapter() != null && rowWith(list, "Sam Reed") != null);
        // Only Sam was invited to this instant meeting, so the invited tab shows "1".
        assertEquals("1", text(invite.getWindow().getDecorView(), R.id.invitedTabCount));
        // Sam's member row is fetched before the resend so its id can be matched against the new
        // invitation row.
        Map<String, Object> sam = backend.store().first("meeting_members", "meetingid", room, "memberid", Seed.PATIENT_ID); // the meeting's notice called him in
        click(rowWith(list, "Sam Reed").findViewById(R.id.sendNotification));
        // The meeting_invitations table is empty before the tap; exactly one row afterwards shows
        // the invitation went out once.
        waitFor("the invitation sent again", () -> backend.store().table("meeting_invitations").size() == 1);
        Map<String, Object> sent = backend.store().table("meeting_invitations").get(0);
        // The new row points at Sam's member row through "invitation" and records the provider
        // under "by".
        assertEquals(sam.get("id"), sent.get("invitation"));
        assertEquals(Seed.PROVIDER_ID, sent.get("by"));
        // Pressing back in the call finishes it without opening the feedback screen, unlike the
        // leave button.
        call.get().onBackPressed(); // leaves the call without feedback
        assertTrue(call.get().isFinishing());
        // The controller is taken through pause, stop and destroy to end the activity's lifecycle.
        call.pause().stop().destroy();
    }

    /**
     * The provider starts an instant meeting from Sam Reed's population row and is in
     * its call (refused, unlicensed); Sam, called in by the meeting's notice, logs in on the same
     * phone, accepts it from his To Do list, waits in the waiting room and is let into the call.
     */
    @Test
    public void aWaitingPatientIsLetIntoTheProvidersCall() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // Here the call starts from the patient population widget's row instead of the care
        // community.
        ExpandableListView population = widget(home, "Patient Population").getView().findViewById(R.id.populationELID);
        waitFor("the patient", () -> population.getExpandableListAdapter() != null && rowWith(population, "Sam Reed") != null);
        click(rowWith(population, "Sam Reed").findViewById(R.id.initCall));
        waitFor("the meeting type dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.startInstantMeeting) != null);
        // The instant option opens ProviderStepsActivity, whose call step is a MeetingRomFragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.startInstantMeeting).performClick();
        ProviderStepsActivity steps = next(home, ProviderStepsActivity.class);
        waitFor("the call step", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) instanceof MeetingRomFragment);
        // The call refuses the unlicensed app with this toast, yet the steps screen stays and
        // keeps the room number.
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
        String room = steps.getIntent().getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER));

        // logOut returns the login screen, so the second half runs on the same phone as the
        // patient.
        LoginActivity login = logOut(home);
        ((EditText) login.findViewById(R.id.user_nameETID)).setText(Seed.PATIENT_USER);
        // Login takes two steps: the username first, then a password step that is shown
        // afterwards.
        click(login.findViewById(R.id.nextRLID));
        waitFor("the password step", () -> login.findViewById(R.id.passwordLLID).isShown());
        ((EditText) login.findViewById(R.id.passwordETID)).setText(Seed.PATIENT_PASSWORD);
        click(login.findViewById(R.id.nextRLID));
        DashboardActivity his = next(login, DashboardActivity.class);
        // A HelpActivity opens after the patient's login and is dismissed with back before the
        // dashboard is used.
        next(his, HelpActivity.class).onBackPressed();
        // The quick task list must have an adapter before quickTask can tap its row.
        waitFor("his quick tasks", () -> ((RecyclerView) his.findViewById(R.id.quickTasksRecyclerView)).getAdapter() != null);
        ViewGroup tabs = quickTask(his, 1).findViewById(R.id.tabsLayoutParent); // the patient's "To Do"
        View[] meetingsTab = new View[1];
        waitFor("the upcoming meetings tab", () -> (meetingsTab[0] = childWith(tabs, "Upcoming Meetings")) != null);
        click(meetingsTab[0].findViewById(R.id.headerTabs));
        TaskActivity todo = next(his, TaskActivity.class);
        // The meetings list arrives after a short delay, so the main looper is run 300 ms ahead.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ExpandableListView list = todo.findViewById(R.id.meetingsELID);
        // The instant meeting is found by "# " and the room number taken from the provider's steps
        // screen.
        waitFor("the instant meeting", () -> list.getExpandableListAdapter() != null && rowWith(list, "# " + room) != null);
        click(actionsOf(list, "# " + room).findViewById(R.id.confirmCall));
        waitFor("the accepted row", () -> rowWith(list, "# " + room) != null
                && rowWith(list, "# " + room).findViewById(R.id.initCall).getVisibility() == View.VISIBLE);
        // Once accepted, the row's initCall joins the meeting through the waiting room.
        click(actionsOf(list, "# " + room).findViewById(R.id.initCall));
        NativeLogin waiting = next(todo, NativeLogin.class);
        // The waiting room starts the call screen itself; the wait holds until an activity start
        // has been recorded.
        waitFor("the call screen", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent call = shadowOf(waiting).getNextStartedActivity();
        assertEquals(MeetingRoom.class.getName(), call.getComponent().getClassName());
        // The patient's call screen gets the same room number as the provider's call.
        assertEquals(room, call.getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
    }

    /** The provider leaves a quick meeting's call and gives feedback on it. */
    @Test
    public void feedbackAfterACall() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ActivityController<MeetingRoom> call = instantMeetingWithSam(home);
        // The leave button, unlike back, leads to the CallFeedbackActivity.
        click(call.get().findViewById(R.id.bt_leaveMeeting));
        CallFeedbackActivity feedback = next(call.get(), CallFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.commentETEdit)).setText("Good connection, clear plan");
        ((RatingBar) feedback.findViewById(R.id.rtbProductRating)).setRating(5);
        click(feedback.findViewById(R.id.exitRLID));
        // The feedback screen finishing marks the feedback as sent.
        waitFor("the feedback to be sent", feedback::isFinishing);
        Map<String, Object> kept = backend.store().first("meeting_feedback", "createdby", Seed.PROVIDER_ID);
        // The instant meeting is found by who it regards, who created it and its "instant"
        // notification kind.
        Map<String, Object> meeting = backend.store().first("meetings", "regarding", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "notified", "instant");
        // The feedback row is tied to the meeting through ScheduleID, which must equal the
        // meeting's shiftid.
        assertEquals(meeting.get("shiftid"), kept.get("ScheduleID"));
        assertEquals("Good connection, clear plan", kept.get("othertext"));
        // The rating of 5 is saved as the text "5.0".
        assertEquals("5.0", kept.get("rating"));
        call.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the quick task at this position; returns the view of the screen it shows. */
    private static View quickTask(DashboardActivity home, int position) {
        // tapRow taps the recycler row at this position, so position numbers follow the order of
        // the quick tasks shown.
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), position);
        // Running the main looper 300 ms ahead lets the task's fragment come up in the container.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The returned view is the container fragment's view; callers search it for the task's own
        // widgets.
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The provider's "Care Community" widget: taps Sam Reed's meeting button. */
    private static void meetingButtonOfSam(DashboardActivity home) {
        // The widget is found by its title on the provider's dashboard.
        View community = widget(home, "Care Community").getView();
        ExpandableListView list = community.findViewById(R.id.careCommunityELID);
        // Sam's row must be present before its actions can be reached.
        waitFor("the care recipients", () -> list.getExpandableListAdapter() != null && rowWith(list, "Sam Reed") != null);
        // quickMeetCall in Sam's actions opens the meeting type dialog.
        click(actionsOf(list, "Sam Reed").findViewById(R.id.quickMeetCall));
    }

    /** Sam Reed's meeting button: the dialog asking for an instant or a scheduled meeting. */
    private static Dialog meetingTypeDialogForSam(DashboardActivity home) {
        meetingButtonOfSam(home);
        // The wait checks for startInstantMeeting in the latest dialog, so any other dialog shown
        // meanwhile does not count.
        waitFor("the meeting type dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.startInstantMeeting) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** An instant meeting with Sam Reed, up to its call screen. */
    private static ActivityController<MeetingRoom> instantMeetingWithSam(DashboardActivity home) throws Exception {
        // Tapping the instant option leads from the dashboard to the NativeLogin waiting screen.
        meetingTypeDialogForSam(home).findViewById(R.id.startInstantMeeting).performClick();
        return callScreen(home);
    }

    /** Through the waiting room to the call screen the dashboard started, which refuses the unlicensed app. */
    private static ActivityController<MeetingRoom> callScreen(DashboardActivity home) throws Exception {
        NativeLogin waiting = next(home, NativeLogin.class);
        // The waiting room starts MeetingRoom itself; the wait holds until that start has been
        // recorded.
        waitFor("the call screen", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the recorded intent, so it is not returned again.
        Intent room = shadowOf(waiting).getNextStartedActivity();
        assertEquals(MeetingRoom.class.getName(), room.getComponent().getClassName());
        // The call screen is built from the captured intent and taken through setup, which
        // creates, starts and resumes it.
        ActivityController<MeetingRoom> call = Robolectric.buildActivity(MeetingRoom.class, room).setup();
        // The call refuses the unlicensed app with this toast as soon as it is set up.
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
        return call;
    }

    /**
     * Finds the direct child of parent whose tabText reads exactly title, or null when none
     * matches, so it can serve as a wait condition while the tabs are still loading.
     */
    private static View childWith(ViewGroup parent, String title) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (title.equals(text(parent.getChildAt(i), R.id.tabText))) return parent.getChildAt(i);
        }
        return null;
    }
}
