/*
 * Covers the care-community fragment from both sides. As the patient, it lists members and
 * emergency contacts and lets the user call, email or open a member's profile. As the provider, it
 * lists care recipients, accepts an invitation, opens a record, and starts or joins an instant
 * meeting. Outgoing actions are checked through the Intents the host activity started, not by
 * running the target screens. One test destroys the host while a meeting request is pending and
 * expects no screen to be started afterwards.
 */
package com.elnora.blissapp.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.elnora.blissapp.PatientLHRActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;
import backend.routes.CommunityRoutes;

/** A patient's care community, a provider's care recipients, and meetings with them. */
@RunWith(RobolectricTestRunner.class)
public class CareCommunityTest extends CommunityTestBase {

    @Test
    public void patientSeesCommunityAndContactsAndReachesAMember() {
        loginAs(Seed.PATIENT_ID);
        CareCommunityFragment f = host(CareCommunityFragment.newInstance("", ""));
        View v = f.getView();
        waitFor("members and contacts", () -> text(v, R.id.membersTabCount).equals("3")
                && text(v, R.id.emergencyContactTabCount).equals("2"));
        // Only rows with deletestatus 0 are counted, which matches the 3 shown in the members tab.
        assertEquals(3, backend.store().find("community", "patientid", Seed.PATIENT_ID, "deletestatus", "0").size());
        assertEquals("0", text(v, R.id.inactiveTabCount));

        ExpandableListView list = v.findViewById(R.id.membersELID);
        // The first member row is the seeded physician, whose call, email and name views are used
        // below.
        View nora = row(list, 0);
        assertEquals("Nora Hale", text(nora, R.id.headerInfoTV));
        assertEquals("Physician", text(nora, R.id.subcategory));
        assertEquals("Ella Reed", text(row(list, 1), R.id.headerInfoTV));

        click(nora, R.id.phoneCall);
        Intent call = nextStarted(f.getActivity());
        // The call action starts ACTION_CALL with a tel: URI built from the member's phone number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:3125550142", call.getDataString());

        click(nora, R.id.emailsCall);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the email dialog starts a chooser. The real mail Intent sits in the chooser's
        // EXTRA_INTENT, and its recipient list holds only the provider's address.
        Intent mail = waitForStart(f.getActivity(), "the mail chooser").getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{Seed.PROVIDER_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click(nora, R.id.headerInfoTV);
        Intent profile = nextStarted(f.getActivity());
        assertEquals(ProviderProfileSummaryActivity.class.getName(), profile.getComponent().getClassName());
        // providerID carries the member's user id.
        assertEquals(Seed.PROVIDER_ID, profile.getStringExtra("providerID"));

        // After switching to the emergency tab, the same list view shows contacts, read through
        // textViewName.
        click(v, R.id.emergencyContactLayout);
        assertEquals("Ella Reed", text(row(list, 0), R.id.textViewName));
        assertEquals("Tom Birch", text(row(list, 1), R.id.textViewName));
    }

    @Test
    public void providerAcceptsAnInvitationAndOpensARecord() {
        loginAs(Seed.PROVIDER_ID);
        CareCommunityFragment f = host(CareCommunityFragment.newInstance("", ""));
        ExpandableListView list = f.getView().findViewById(R.id.careCommunityELID);
        waitFor("the care recipients", () -> rows(list) == 2);
        View ada = row(list, 1);
        assertEquals("Ada Lowe", text(ada, R.id.headerInfoTV));
        assertEquals(View.VISIBLE, ada.findViewById(R.id.confirmPerson).getVisibility());

        click(ada, R.id.confirmPerson);
        waitFor("the list after accepting", () -> rows(list) == 2
                && row(list, 1).findViewById(R.id.confirmPerson).getVisibility() == View.GONE);
        Map<String, Object> invitation = backend.store().first("community", "patientid", CommunityRoutes.OTHER_PATIENT_ID);
        assertNotEquals("", invitation.get("acceptedon"));

        // The first row's record button opens PatientLHRActivity, passing the seeded patient as
        // patientId.
        click(row(list, 0), R.id.checkLHR);
        Intent record = nextStarted(f.getActivity());
        assertEquals(PatientLHRActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(Seed.PATIENT_ID, record.getStringExtra("patientId"));
    }

    @Test
    public void leavingWhileTheInstantMeetingIsSetUpStartsNoCall() {
        loginAs(Seed.PROVIDER_ID);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        // commitNow attaches the fragment synchronously, so its views can be found on the host
        // right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CareCommunityFragment.newInstance("", "")).commitNow();
        ExpandableListView list = host.findViewById(R.id.careCommunityELID);
        waitFor("the care recipients", () -> rows(list) == 2);
        click(row(list, 0), R.id.quickMeetCall);
        waitFor("the meeting type dialog", () -> dialogWith(R.id.startInstantMeeting) != null);
        dialogWith(R.id.startInstantMeeting).findViewById(R.id.startInstantMeeting).performClick();
        screen.pause().stop().destroy(); // the user leaves before the meeting's reply comes

        // The latest dialog closing marks the meeting reply's arrival. By then the destroyed host
        // must not have started any activity.
        waitFor("the meeting's reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    @Test
    public void providerStartsAnInstantMeetingThenJoinsIt() {
        loginAs(Seed.PROVIDER_ID);
        CareCommunityFragment f = host(CareCommunityFragment.newInstance("", ""));
        ExpandableListView list = f.getView().findViewById(R.id.careCommunityELID);
        waitFor("the care recipients", () -> rows(list) == 2);

        click(row(list, 0), R.id.quickMeetCall);
        waitFor("the meeting type dialog", () -> dialogWith(R.id.startInstantMeeting) != null);
        dialogWith(R.id.startInstantMeeting).findViewById(R.id.startInstantMeeting).performClick();
        Intent call = waitForStart(f.getActivity(), "the video screen");
        // The extra keys are string resources, so they are read through getString instead of being
        // written out.
        String roomKey = f.getString(R.string.INTENT_EXTRA_ROOMNUMBER);
        assertEquals(NativeLogin.class.getName(), call.getComponent().getClassName());
        Map<String, Object> meeting = backend.store().first("meetings", "meetingid", call.getStringExtra(roomKey));
        assertEquals(Seed.PATIENT_ID, meeting.get("regarding"));
        assertNotNull(backend.store().first("meeting_members", "meetingid", meeting.get("meetingid"), "memberid", Seed.PROVIDER_ID));
        assertEquals("instant", meeting.get("notified"));

        // onResume() forces a reload so the meeting counter can appear.
        f.onResume();
        waitFor("the meeting counter", () -> rows(list) == 2
                && row(list, 0).findViewById(R.id.textViewMeetingCounter).getVisibility() == View.VISIBLE);
        click(row(list, 0), R.id.quickMeetCall);
        waitFor("the ongoing meetings", () -> dialogWith(R.id.startNewBT) != null
                && rows(dialogWith(R.id.startNewBT).findViewById(R.id.careNetworkELID)) == 1);
        // initCall on the single ongoing meeting joins it rather than starting a new one.
        click(row(dialogWith(R.id.startNewBT).findViewById(R.id.careNetworkELID), 0), R.id.initCall);
        Intent join = waitForStart(f.getActivity(), "the video screen again");
        assertEquals(meeting.get("meetingid"), join.getStringExtra(roomKey));
        assertNotNull(join.getStringExtra(f.getString(R.string.INTENT_EXTRA_JWTTOKEN)));
    }
}
