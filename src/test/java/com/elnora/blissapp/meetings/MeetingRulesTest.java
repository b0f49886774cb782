/*
 * Checks the meeting rules on the app's own screens under Robolectric, against the seeded backend
 * data. Each test logs in, hosts a meeting fragment in a FragmentActivity and waits for the
 * backend's reply. It then clicks buttons and checks the toasts, the intents the host started and
 * the backend rows. peekNextStartedActivity only looks at the next started intent and leaves it
 * queued; getNextStartedActivity takes it off the queue. The toast helper at the end reads the
 * app's custom toast layout.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.MeetingRomFragment;
import com.elnora.blissapp.modules.meeting.fragments.JoinMeetingRoomFragment;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import backend.Seed;
import backend.Store;
import backend.routes.MeetingsRoutes;

/** The rules the meeting jobs rest on: what the join screen asks for, when a listed meeting can be joined, who may delete it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRulesTest extends AppTest {

    /**
     * The first click has an empty room field, so it must stop at the toast. The second click has
     * a room number and must go straight to NativeLogin.
     */
    @Test
    public void joinScreenNeedsARoomAndWithoutAPatientUsesTheStoredServers() {
        loginAs(Seed.PROVIDER_ID);
        // MeetingListTest.host puts the fragment into an activity so that its views can be found
        // and clicked.
        FragmentActivity host = MeetingListTest.host(JoinMeetingRoomFragment.newInstance(""));
        host.findViewById(R.id.joinMeetingRoomTVID).performClick();
        assertEquals("Room must not be empty", toast());
        // A null here shows the empty-room check returns before any navigation.
        assertNull(shadowOf(host).peekNextStartedActivity());

        ((EditText) host.findViewById(R.id.roomNoETID)).setText("4711");
        host.findViewById(R.id.joinMeetingRoomTVID).performClick();
        Intent toLogin = shadowOf(host).getNextStartedActivity(); // at once: no settings to fetch
        assertEquals(NativeLogin.class.getName(), toLogin.getComponent().getClassName());
        // The TURN server extra is Seed.MEETING_SERVER, the server value the seed holds.
        assertEquals(Seed.MEETING_SERVER, toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_TURN_SERVER)));
        assertEquals("Nora Hale", toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_DISPNAME)));
    }

    /**
     * The seeded meeting still lies outside its join window, so the join button only gives a
     * toast. The delete button must then remove the meeting and its member rows.
     */
    @Test
    public void creatorCannotJoinBeforeTheMeetingOpensAndMayDeleteIt() {
        loginAs(Seed.PROVIDER_ID);
        FragmentActivity host = MeetingListTest.host(MeetingListFragment.newInstance("TaskFragment", ""));
        ExpandableListView list = host.findViewById(R.id.meetingsELID);
        // Exactly one group means the seeded provider has one upcoming meeting.
        waitFor("the upcoming meetings", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        View meeting = MeetingListTest.row(list, 0);
        meeting.findViewById(R.id.initCall).performClick();
        assertEquals("The meeting opens 15 minutes before its start", toast());
        // No intent was queued, so the join was refused and not merely delayed.
        assertNull(shadowOf(host).peekNextStartedActivity());

        meeting.findViewById(R.id.deleteCall).performClick();
        // The list reloads after the delete, and with no meetings left the "no data" text becomes
        // visible.
        waitFor("the empty list", () -> host.findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE);
        // Both the meeting row and its member rows must be gone; a delete that left
        // meeting_members behind would fail the second check.
        assertTrue(backend.store().find("meetings", "meetingid", "318204").isEmpty());
        assertTrue(backend.store().find("meeting_members", "meetingid", "318204").isEmpty());
    }

    /** The provider's way goes through the steps screen, whose steps the meeting's shift names: the call, which refuses the unlicensed app. */
    @Test
    public void aMeetingDueNowOpensItsCallWithTheRoomAndTheUsersName() {
        // The start is moved to five minutes from now and written in MeetingsRoutes.STAMP, the
        // backend's own timestamp format. Five minutes is inside the 15 minutes the refusal toast
        // names, so this time the join button may start the call.
        backend.store().update("meetings", Store.row("sdatetime", LocalDateTime.now().plusMinutes(5).format(MeetingsRoutes.STAMP)), "meetingid", "318204");
        loginAs(Seed.PROVIDER_ID);
        FragmentActivity host = MeetingListTest.host(MeetingListFragment.newInstance("TaskFragment", ""));
        ExpandableListView list = host.findViewById(R.id.meetingsELID);
        waitFor("the upcoming meetings", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        MeetingListTest.row(list, 0).findViewById(R.id.initCall).performClick();
        waitFor("the call to start", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeLogin.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("318204", toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        assertEquals("Nora Hale", toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_DISPNAME)));
        // The shift id and patient id travel as plain string extras, not through string resources.
        // The waiting_room check at the end looks up this same shift.
        assertEquals("7101", toLogin.getStringExtra("activeShiftId"));
        assertEquals(Seed.PATIENT_ID, toLogin.getStringExtra("patientId"));

        // Camera and microphone are granted before NativeLogin is built. With both granted, its
        // setup alone starts ProviderStepsActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NativeLogin login = Robolectric.buildActivity(NativeLogin.class, toLogin).setup().get();
        Intent toSteps = shadowOf(login).getNextStartedActivity();
        assertEquals(ProviderStepsActivity.class.getName(), toSteps.getComponent().getClassName());
        // The steps activity is built from the exact intent NativeLogin queued, so all of its
        // extras carry over.
        ProviderStepsActivity steps = Robolectric.buildActivity(ProviderStepsActivity.class, toSteps).setup().get();
        waitFor("the meeting room step", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) instanceof MeetingRomFragment);
        // This message is read with Robolectric's own text accessor, not toast(), which reads a
        // custom toast layout.
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
        // Even after that toast, the provider is put in the meeting shift's room, with inroom set
        // to 1.
        waitFor("the provider in the meeting's room", () -> backend.store().first("waiting_room", "shiftid", "7101", "inroom", 1) != null);
    }

    /**
     * The join click starts a server request; the activity is then destroyed before the reply
     * comes. When the reply arrives, it must not start a call.
     */
    @Test
    public void leavingTheListWhileTheServersLoadStartsNoCall() {
        backend.store().update("meetings", Store.row("sdatetime", LocalDateTime.now().plusMinutes(5).format(MeetingsRoutes.STAMP)), "meetingid", "318204");
        loginAs(Seed.PROVIDER_ID);
        // The activity is built here, not through MeetingListTest.host, so the test keeps the
        // ActivityController and can run pause, stop and destroy itself.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        // commitNow attaches the fragment at once, so its list view can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MeetingListFragment.newInstance("TaskFragment", "")).commitNow();
        ExpandableListView list = host.findViewById(R.id.meetingsELID);
        waitFor("the upcoming meetings", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        MeetingListTest.row(list, 0).findViewById(R.id.initCall).performClick();
        screen.pause().stop().destroy(); // the user leaves before the servers' reply comes

        // The dialog shown for the click is hidden once the reply has been handled. Waiting for
        // this makes the check below run after the reply, not before it.
        waitFor("the servers' reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Nothing was started after the destroy.
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    /** The text of the app's last toast (Utils.showCustomToast shows it in a custom view). */
    static String toast() {
        // The toast's text sits in the custom view's R.id.text TextView.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
