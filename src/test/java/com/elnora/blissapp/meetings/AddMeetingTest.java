/*
 * Robolectric tests of the four-step meeting wizard, AddMeetingActivity, started as a new setup
 * with the patient's details as extras and moved forward by the one setup button in next. The main
 * test fills in subject and duration, sets a later start through the date picker fragment, invites
 * the whole care community and establishes the meeting. It then checks the meetings and
 * meeting_members rows and, logged in as the patient, the upcoming meetings list and the meeting
 * info screen. The other two tests cover a gallery video that has no file and going offline before
 * the invitee step.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.routes.CommunityRoutes;

/** The four-step meeting wizard, and the meeting it sets up in the invitees' lists of upcoming meetings. */
@RunWith(RobolectricTestRunner.class)
public class AddMeetingTest extends AppTest {

    @Test
    public void providerSchedulesAMeetingThatItsInviteesSee() {
        loginAs(Seed.PROVIDER_ID);
        // as the patient's record (PatientLHRActivity) starts the wizard
        Intent start = new Intent(context(), AddMeetingActivity.class).putExtra("setUpType", "new")
                .putExtra("patientF", "Sam").putExtra("patientL", "Reed").putExtra("patientID", Seed.PATIENT_ID)
                .putExtra("patientE", "sam.reed@mail.example").putExtra("patientP", "(312) 555-0178").putExtra("patientTZ", "CST");
        // setup runs the activity through create, start and resume, so its views can be used at
        // once.
        AddMeetingActivity wizard = Robolectric.buildActivity(AddMeetingActivity.class, start).setup().get();
        // The regarding field joins the first and last name extras with the patient's id.
        assertEquals("Sam Reed, Id:1001", ((EditText) wizard.findViewById(R.id.regardingEditText)).getText().toString());
        ((EditText) wizard.findViewById(R.id.subjectEditText)).setText("Medication review");
        ((Spinner) wizard.findViewById(R.id.durationSpinnerSPID)).setSelection(3); // 30 minutes
        ((CheckBox) wizard.findViewById(R.id.cbInviteSelf)).setChecked(true);
        // Choosing a later start opens a dialog that holds the start date field.
        wizard.findViewById(R.id.rbLater).performClick();
        Dialog later = ShadowDialog.getLatestDialog();
        later.findViewById(R.id.start_date).performClick();
        // The picker is a platform fragment tagged "datePicker", found through getFragmentManager,
        // not the support manager.
        waitFor("the date picker", () -> wizard.getFragmentManager().findFragmentByTag("datePicker") != null);
        View picker = wizard.getFragmentManager().findFragmentByTag("datePicker").getView();
        // DatePicker months are zero-based and LocalDate's are not, hence the minus one. A day in
        // March gives getMonthValue 3 and is set as month 2.
        LocalDate day = LocalDate.now().plusDays(2);
        ((DatePicker) ((ViewGroup) picker).getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        ((ViewGroup) ((ViewGroup) picker).getChildAt(1)).getChildAt(1).performClick(); // OK
        later.findViewById(R.id.doneBT).performClick();

        next(wizard); // to the attachments
        next(wizard); // to the invitees, care community tab first
        // The care community loads asynchronously. Ticking "invite all" before its adapter exists
        // changes nothing, as the offline test shows.
        waitFor("the care community", () -> wizard.findViewById(R.id.cbInviteAllCC) != null
                && ((androidx.recyclerview.widget.RecyclerView) wizard.findViewById(R.id.recycler_view)).getAdapter() != null);
        ((CheckBox) wizard.findViewById(R.id.cbInviteAllCC)).setChecked(true);
        next(wizard); // to the summary
        ExpandableListView parties = wizard.findViewById(R.id.invitedELID);
        assertEquals(4, parties.getExpandableListAdapter().getGroupCount()); // Sam, Nora herself, Ella, Omar
        next(wizard); // establish
        waitFor("the meeting to be set up", wizard::isFinishing);

        // The meeting is found by its subject; regarding holds the patient id from the extras.
        Map<String, Object> meeting = backend.store().first("meetings", "subject", "Medication review");
        assertEquals(Seed.PATIENT_ID, meeting.get("regarding"));
        // The 30-minute duration is stored as "30" in validfor.
        assertEquals("30", meeting.get("validfor"));
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the stored start must begin with
        // the chosen day in that form.
        assertTrue(String.valueOf(meeting.get("sdatetime")).startsWith(day.toString()));
        List<Object> invitees = new ArrayList<>();
        for (Map<String, Object> m : backend.store().find("meeting_members", "meetingid", meeting.get("meetingid"))) invitees.add(m.get("memberid"));
        // List.equals is order-sensitive, so the members must be stored with the inviting provider
        // first, then the patient, then the community.
        assertEquals(List.of(Seed.PROVIDER_ID, Seed.PATIENT_ID, "1101", CommunityRoutes.FAMILY_ID), invitees);

        // the patient's upcoming meetings now hold it, and its info lists the four invitees
        loginAs(Seed.PATIENT_ID);
        // Reuses MeetingListTest's host and row helpers to show the list fragment as the patient
        // sees it.
        FragmentActivity host = MeetingListTest.host(MeetingListFragment.newInstance("TaskFragment", ""));
        ExpandableListView list = host.findViewById(R.id.meetingsELID);
        // Two upcoming meetings are expected, and the new one is the second group.
        waitFor("the upcoming meetings", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        View row = MeetingListTest.row(list, 1);
        // The list shows the meeting id with a "# " prefix.
        assertEquals("# " + meeting.get("meetingid"), ((TextView) row.findViewById(R.id.textViewMeetingId)).getText().toString());
        assertEquals("Nora Hale", ((TextView) row.findViewById(R.id.textViewInvitedName)).getText().toString());
        row.findViewById(R.id.infoCall).performClick();
        // The info click only records the intent, which is then used to build the info activity by
        // hand.
        Intent infoIntent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class, infoIntent).setup().get();
        ExpandableListView members = info.findViewById(R.id.meetingsInfoELID);
        waitFor("the invitees", () -> members.getExpandableListAdapter() != null);
        // The info screen lists the same four invitees that were stored.
        assertEquals(4, members.getExpandableListAdapter().getGroupCount());
    }

    /** A gallery video whose file cannot be found (the media query gives no row) is not uploaded; the wizard stays. */
    @Test
    public void aPickedVideoWithNoFileIsSkipped() {
        AddMeetingActivity wizard = wizardForSam();
        next(wizard); // to the attachments
        wizard.findViewById(R.id.selectVideo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pickFromGallery).performClick();
        // receiveResult pairs the result with the gallery intent the wizard started, so it arrives
        // as that request's result carrying the content URI.
        shadowOf(wizard).receiveResult(shadowOf(wizard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.example/video/7")));
        // The video tab count stays at zero because nothing was added.
        assertEquals("0", ((TextView) wizard.findViewById(R.id.videosTabCount)).getText().toString());
        assertFalse(wizard.isFinishing());
    }

    /** Offline the care community is not loaded; ticking "invite all" and "expand all" then changes nothing. */
    @Test
    public void invitingAllBeforeTheCareCommunityLoads() {
        AddMeetingActivity wizard = wizardForSam();
        next(wizard); // to the attachments
        // The network is cut only after the attachments step, so it is the invitee step's load
        // that sees no connection.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        next(wizard); // to the invitees
        ((CheckBox) wizard.findViewById(R.id.cbInviteAllCC)).setChecked(true);
        ((CheckBox) wizard.findViewById(R.id.cbExpanAllCC)).setChecked(true);
        // No adapter was ever set, so the ticked boxes had no list to act on.
        assertNull(((RecyclerView) wizard.findViewById(R.id.recycler_view)).getAdapter());
    }

    /**
     * Starts the wizard as the main test does, logged in as the provider, with the same patient
     * extras.
     */
    private static AddMeetingActivity wizardForSam() {
        loginAs(Seed.PROVIDER_ID);
        Intent start = new Intent(context(), AddMeetingActivity.class).putExtra("setUpType", "new")
                .putExtra("patientF", "Sam").putExtra("patientL", "Reed").putExtra("patientID", Seed.PATIENT_ID)
                .putExtra("patientE", "sam.reed@mail.example").putExtra("patientP", "(312) 555-0178").putExtra("patientTZ", "CST");
        return Robolectric.buildActivity(AddMeetingActivity.class, start).setup().get();
    }

    private static void next(AddMeetingActivity wizard) {
        // The same button advances each step, including the last one that establishes the meeting.
        wizard.findViewById(R.id.setUpActivityBT).performClick();
        // The condition holds from the start, so no view is awaited here; each caller checks what
        // the step loaded on its own.
        waitFor("the step", () -> true);
    }
}
