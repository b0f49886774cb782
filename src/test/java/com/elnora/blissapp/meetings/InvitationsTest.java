/*
 * Covers meeting invitations against the in-memory backend store. A patient searches for a person
 * in QuickMeetingRoomFragment and picks the suggestion. Starting the quick meeting must then
 * create a meeting with two members and launch NativeLogin with room, name and server extras. A
 * second run destroys the host before the reply arrives and expects no launch. A provider then
 * opens InviteMorePeopleActivity, checks its three invitee rows, resends invitations to two of
 * them and adds a nurse found on the Add tab. The parent activity id is set through
 * AddMeetingDataHolder.getInstance() before that activity is built.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.providerActivitySteps.InviteMorePeopleActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.fragments.QuickMeetingRoomFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;
import backend.routes.CommunityRoutes;

/** A quick meeting with a person found by search, and the invitations of a meeting. */
@RunWith(RobolectricTestRunner.class)
public class InvitationsTest extends AppTest {

    @Test
    public void patientStartsAQuickMeetingWithAPersonPickedBySearch() {
        loginAs(Seed.PATIENT_ID);
        // MeetingListTest.host adds the fragment with commitNow, so its views can be looked up as
        // soon as it returns.
        FragmentActivity host = MeetingListTest.host(QuickMeetingRoomFragment.newInstance(""));
        AutoCompleteTextView search = host.findViewById(R.id.selectUserETID);
        search.setText("nora");
        // Suggestions arrive asynchronously; the test waits for exactly one match for "nora"
        // before picking it.
        waitFor("the suggestions", () -> search.getAdapter().getCount() == 1);
        // Calling the listener with position 0 selects the first suggestion without a rendered
        // dropdown; the field then shows the name and id.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0); // picks the first suggestion
        assertEquals("Nora Hale, Id:1002", search.getText().toString());
        host.findViewById(R.id.quickMeetingRoomTVID).performClick();

        // peek leaves the intent in the queue, so getNextStartedActivity on the next line still
        // returns it.
        waitFor("the call to start", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeLogin.class.getName(), toLogin.getComponent().getClassName());
        // The new meeting is the first meetings row created by the patient; its meetingid must
        // equal the room number handed to NativeLogin.
        Map<String, Object> meeting = backend.store().first("meetings", "createdby", Seed.PATIENT_ID);
        assertEquals(meeting.get("meetingid"), toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        assertEquals("Sam Reed", toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_DISPNAME)));
        assertEquals(Seed.MEETING_SERVER, toLogin.getStringExtra(host.getString(R.string.INTENT_EXTRA_VIDEO_SERVER)));
        assertEquals("Quick", toLogin.getStringExtra("quickmeeting"));
        assertEquals("10", meeting.get("validfor"));
        List<Map<String, Object>> members = backend.store().find("meeting_members", "meetingid", meeting.get("meetingid"));
        // Exactly two members. Index 0 is the patient's own row, whose id is the rowID extra, and
        // index 1 is the picked provider. Both checks rely on the store keeping insertion order.
        assertEquals(2, members.size());
        assertEquals(Seed.PROVIDER_ID, members.get(1).get("memberid"));
        assertEquals(toLogin.getStringExtra("rowID"), members.get(0).get("id"));
    }

    @Test
    public void leavingWhileTheQuickMeetingIsSetUpStartsNoCall() {
        loginAs(Seed.PATIENT_ID);
        // The controller is kept so the host's lifecycle can be driven to destroy while the
        // request is still pending.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = screen.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, QuickMeetingRoomFragment.newInstance("")).commitNow();
        AutoCompleteTextView search = host.findViewById(R.id.selectUserETID);
        search.setText("nora");
        waitFor("the suggestions", () -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        host.findViewById(R.id.quickMeetingRoomTVID).performClick();
        screen.pause().stop().destroy(); // the user leaves before the meeting's reply comes

        // The progress dialog closing marks the reply as handled; only after that does an empty
        // started-activity queue show that no call began.
        waitFor("the meeting's reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(host).peekNextStartedActivity());
    }

    @Test
    public void providerListsAndResendsTheInvitationsOfAMeeting() {
        loginAs(Seed.PROVIDER_ID);
        // A successful login row for the patient is what Sam's invitee row later shows as its
        // last-login text.
        backend.store().insert("logins", Store.row("userid", Seed.PATIENT_ID, "logindate", "2024-03-04 09:20:00", "status", "Success"));
        // The provider's own member row id serves as the parent activity id, as the comment below
        // describes.
        String myRow = String.valueOf(backend.store().first("meeting_members", "memberid", Seed.PROVIDER_ID).get("id"));
        // as the call screen's invite button opens it, with the call's row as the parent activity
        AddMeetingDataHolder.getInstance().setParentActivityId(myRow);
        InviteMorePeopleActivity invite = Robolectric.buildActivity(InviteMorePeopleActivity.class, new Intent(context(), InviteMorePeopleActivity.class)
                .putExtra("setUpType", "Quick").putExtra("meetingID", "318204").putExtra("patientid", Seed.PATIENT_ID)).setup().get();
        ExpandableListView list = invite.findViewById(R.id.invitedELID);
        // The adapter is only set once the invitees have loaded, so waiting for non-null waits for
        // the load.
        waitFor("the invitees", () -> list.getExpandableListAdapter() != null);
        assertEquals("3", ((TextView) invite.findViewById(R.id.invitedTabCount)).getText().toString());
        // Rows 0, 1 and 2 are the seeded invitees in list order; row() lays the list out so these
        // child views exist.
        View omar = MeetingListTest.row(list, 0), sam = MeetingListTest.row(list, 1), guest = MeetingListTest.row(list, 2);
        assertEquals("On leave that week", ((TextView) omar.findViewById(R.id.canceledReason)).getText().toString());
        // An invitee with a cancel reason gets no resend button.
        assertEquals(View.GONE, omar.findViewById(R.id.sendNotification).getVisibility());
        assertEquals("Guest", ((TextView) guest.findViewById(R.id.category)).getText().toString());
        assertEquals("(Last Login: Mar 04, 2024) ", ((TextView) sam.findViewById(R.id.lastLoginTVID)).getText().toString());

        sam.findViewById(R.id.sendNotification).performClick();
        // Each resend adds one meeting_invitations row. Waiting on the count after each click
        // keeps the sends ordered, so sent.get(0) is Sam's and sent.get(1) the guest's.
        waitFor("the invitation to Sam", () -> backend.store().table("meeting_invitations").size() == 1);
        guest.findViewById(R.id.sendNotification).performClick();
        waitFor("the invitation to the guest", () -> backend.store().table("meeting_invitations").size() == 2);
        List<Map<String, Object>> sent = backend.store().table("meeting_invitations");
        // The invitation column holds the invitee's member row id, not the user id; email "1" is
        // stored with it.
        assertEquals(String.valueOf(backend.store().first("meeting_members", "memberid", Seed.PATIENT_ID).get("id")), sent.get(0).get("invitation"));
        assertEquals("1", sent.get(0).get("email"));
        assertEquals(String.valueOf(backend.store().first("meeting_members", "emailid", "lena.ortiz@mail.example").get("id")), sent.get(1).get("invitation"));
        // The guest's invitation records the logged-in provider as its sender.
        assertEquals(Seed.PROVIDER_ID, sent.get(1).get("by"));

        // the Add tab: a member found by search shows the channels he can be reached by, and is added
        invite.findViewById(R.id.addTab).performClick();
        // The Add tab's search field only exists after the tab switch, so the test waits for
        // findViewById to stop returning null.
        waitFor("the add tab", () -> invite.findViewById(R.id.searchNetworkEditText) != null);
        AutoCompleteTextView search = invite.findViewById(R.id.searchNetworkEditText);
        search.setText("owen");
        waitFor("the suggestion", () -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TextView email = invite.findViewById(R.id.email1TVID);
        // The channel text is wrapped in parentheses and ends with a newline; the comparison must
        // match it exactly.
        waitFor("his channels", () -> "(owen.carter@lakeside.example)\n".equals(email.getText().toString()));
        invite.findViewById(R.id.addToMeetingBT).performClick();
        // Adding Owen raises the invited count from 3 to 4 once the list reloads.
        waitFor("the invitees with him", () -> "4".equals(((TextView) invite.findViewById(R.id.invitedTabCount)).getText().toString()));
        // The nurse's new member row in meeting 318204 starts with joinstatus "0".
        assertEquals("0", backend.store().first("meeting_members", "meetingid", "318204", "memberid", CommunityRoutes.NURSE_ID).get("joinstatus"));
    }
}
