/*
 * Follows joining a meeting by room number. JoinMeetingRoomFragment, prefilled with the patient's
 * name, starts NativeLogin with the room and server extras. NativeLogin starts MeetingRoom, which
 * shows an authentication-failure toast but stays open until back is pressed. A second test
 * destroys the host while the servers are loading and expects no activity to start. The third test
 * switches on the waiting room through preferences. NativeLogin then holds the patient, with
 * inroom at 1 in waiting_room, until the store's inroom becomes 2; it then starts MeetingRoom and
 * finishes.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.meeting.fragments.JoinMeetingRoomFragment;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Seed;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Joining a meeting room by number, through the waiting room, up to the call screen's licence refusal. */
@RunWith(RobolectricTestRunner.class)
public class JoinCallTest extends AppTest {

    @Test
    public void joinByRoomNumberOpensTheCallWhichRefusesTheUnlicensedApp() {
        loginAs(Seed.PATIENT_ID);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is added under the tag "join" and committed at once, so its views exist for
        // the lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, JoinMeetingRoomFragment.newInstance(""), "join").commitNow();
        EditText room = host.findViewById(R.id.roomNoETID);
        // The name field starts filled with the logged-in patient's full name.
        assertEquals("Sam Reed", ((EditText) host.findViewById(R.id.nameETID)).getText().toString());
        room.setText("4711");
        host.findViewById(R.id.joinMeetingRoomTVID).performClick();

        // The join only goes ahead after an asynchronous server lookup, so the test polls until
        // some activity has been started.
        waitFor("the call to start", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeLogin.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("4711", toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        assertEquals(Seed.MEETING_SERVER, toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_VIDEO_SERVER)));

        // During setup NativeLogin already starts MeetingRoom; no waiting-room preference is set
        // in this test.
        NativeLogin login = Robolectric.buildActivity(NativeLogin.class, toLogin).setup().get();
        Intent toRoom = shadowOf(login).getNextStartedActivity();
        assertEquals(MeetingRoom.class.getName(), toRoom.getComponent().getClassName());
        assertEquals("Sam Reed", toRoom.getStringExtra(host.getString(R.string.INTENT_EXTRA_DISPNAME)));

        // Camera and microphone are granted before the room is built, so its setup runs with both
        // permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MeetingRoom> call = Robolectric.buildActivity(MeetingRoom.class, toRoom).setup();
        // The toast is the refusal, yet the screen is not finishing; only leaving it closes the
        // screen.
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
        assertFalse(call.get().isFinishing());
        call.get().onBackPressed(); // leaving the refused call closes the screen
        assertTrue(call.get().isFinishing());
        // Taking the controller through to destroy ends the room's lifecycle inside this test.
        call.pause().stop().destroy();
    }

    @Test
    public void leavingWhileTheServersLoadStartsNoCall() {
        loginAs(Seed.PATIENT_ID);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, JoinMeetingRoomFragment.newInstance(""), "join").commitNow();
        ((EditText) host.findViewById(R.id.roomNoETID)).setText("4711");
        host.findViewById(R.id.joinMeetingRoomTVID).performClick();
        screen.pause().stop().destroy(); // the user leaves before the servers' reply comes

        // The dialog closing marks the servers' reply as handled; only then does an empty started
        // queue show that no call began.
        waitFor("the servers' reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    @Test
    public void patientWaitsInTheWaitingRoomUntilTheProviderIsIn() {
        loginAs(Seed.PATIENT_ID);
        // These two preferences put NativeLogin into waiting-room mode for this test only.
        MySharedPreference.setPreference(context(), "KEY_WAITING_ROOM", "1");
        MySharedPreference.setPreference(context(), "KEY_WAITING_TIME", "5");
        // as the meeting list opens the seeded meeting's call
        Intent intent = new Intent(context(), NativeLogin.class)
                .putExtra(context().getString(R.string.INTENT_EXTRA_ROOMNUMBER), "318204")
                .putExtra(context().getString(R.string.INTENT_EXTRA_DISPNAME), "Sam Reed")
                .putExtra(context().getString(R.string.INTENT_EXTRA_VIDEO_SERVER), Seed.MEETING_SERVER)
                .putExtra(context().getString(R.string.INTENT_EXTRA_TURN_SERVER), Seed.MEETING_SERVER)
                .putExtra("patientId", Seed.PATIENT_ID).putExtra("rowID", "5001").putExtra("activeShiftId", "7101");
        NativeLogin login = Robolectric.buildActivity(NativeLogin.class, intent).setup().get();
        TextView provider = login.findViewById(R.id.textViewProviderName);
        // The provider's name appears once the waiting status has been fetched; polling waits for
        // that text.
        waitFor("the waiting status", () -> "Nora Hale".equals(provider.getText().toString()));
        // The waiting_room row for shift 7101 holds inroom 1 while the patient waits, and no call
        // has been started.
        assertEquals(1, ((Number) backend.store().first("waiting_room", "shiftid", "7101").get("inroom")).intValue());
        assertTrue(((TextView) login.findViewById(R.id.waitingMessage)).getText().toString().contains("will join you shortly"));
        assertNull(shadowOf(login).peekNextStartedActivity());

        // Raising inroom to 2 in the store is the change that lets NativeLogin move on at its next
        // check.
        backend.store().update("waiting_room", Store.row("inroom", 2), "shiftid", "7101"); // the provider's step screen joined
        waitFor("the call screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toRoom = shadowOf(login).getNextStartedActivity();
        assertEquals(MeetingRoom.class.getName(), toRoom.getComponent().getClassName());
        // The shift id passes on from the login intent to the call screen's intent.
        assertEquals("7101", toRoom.getStringExtra("activeShiftId"));
        assertTrue(login.isFinishing());
    }
}
