/*
 * Checks the To-Do tab's upcoming meetings and holds helpers the other meeting tests reuse. host()
 * places a fragment in a bare FragmentActivity. row() and attachment() lay views out at a fixed
 * 1080 by 1920 so Robolectric creates child views. upload() writes a file into the uploads and
 * documents tables. The first test takes one seeded meeting through acceptance, info, comments,
 * attachments and completion, checking views and store after each step. The second seeds ten more
 * meetings and checks that scrolling adds the eleventh exactly once.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.Map;

import backend.Seed;
import backend.Store;
import backend.routes.MeetingsRoutes;

/** The upcoming meetings of the To-Do tab (MeetingListFragment in "TaskFragment" mode). */
@RunWith(RobolectricTestRunner.class)
public class MeetingListTest extends AppTest {

    /**
     * The fragment is added with commitNow, so callers can find its views as soon as this returns.
     */
    static FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Robolectric does no layout by itself; without measure and layout the list has no children
     * and getChildAt returns null. Position counts laid-out children, so it matches a group index
     * only while all groups fit in 1920 pixels.
     */
    static View row(ExpandableListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /** A file kept by the stand-in as an uploaded document of Sam's, of the type its upload gives. */
    static String upload(String name, String filetype) {
        // Each uploads row is paired with a documents row pointing to it by uploadid; the returned
        // id is what a meeting's comma-separated attachments column lists.
        Map<String, Object> kept = backend.store().insert("uploads", Store.row("blissno", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID,
                "filename", name, "mimetype", "", "data", new byte[]{1}, "uploaded", "2024-03-01 10:00:00"));
        // fileext is the text after the first dot, so "wound.jpg" gives "jpg"; a name with no dot
        // keeps the whole name, since indexOf returns -1.
        backend.store().insert("documents", Store.row("blissno", Seed.PATIENT_ID, "subfolderid", "321", "name", name,
                "fileext", name.substring(name.indexOf('.') + 1), "filetype", filetype, "uploadid", kept.get("id"),
                "uploaded", kept.get("uploaded"), "system_generated", "0", "episodeid", ""));
        return kept.get("id").toString();
    }

    @Test
    public void patientAcceptsSeesInfoAndCommentsAndCompletesAMeeting() {
        // One image and one video are attached before login, so the list loads with both.
        backend.store().update("meetings", Store.row("attachments", upload("wound.jpg", "images") + "," + upload("walk.mp4", "Video")),
                "meetingid", "318204");
        loginAs(Seed.PATIENT_ID);
        FragmentActivity host = host(MeetingListFragment.newInstance("TaskFragment", ""));
        ExpandableListView list = host.findViewById(R.id.meetingsELID);
        // The test waits for the adapter and exactly one group, the seeded meeting being the only
        // upcoming one.
        waitFor("the upcoming meetings", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        View meeting = row(list, 0);
        assertEquals("# 318204", ((TextView) meeting.findViewById(R.id.textViewMeetingId)).getText().toString());
        assertEquals("Sam Reed", ((TextView) meeting.findViewById(R.id.textViewRegardingName)).getText().toString());
        assertEquals("Nora Hale", ((TextView) meeting.findViewById(R.id.textViewInvitedName)).getText().toString());
        // Before the patient accepts, one member has accepted and the confirm button is shown.
        assertEquals("1", ((TextView) meeting.findViewById(R.id.textViewAcceptedCount)).getText().toString());
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.confirmCall).getVisibility());

        meeting.findViewById(R.id.confirmCall).performClick();
        // Accepting sets the patient's joinstatus to "3" in the store.
        waitFor("the acceptance", () -> "3".equals(backend.store().first("meeting_members", "memberid", Seed.PATIENT_ID).get("joinstatus")));
        // The list reloads after acceptance and rebuilds its rows, so the row is fetched again
        // rather than reusing the old view.
        waitFor("the reloaded row", () -> list.getExpandableListAdapter().getGroupCount() == 1
                && "2".equals(((TextView) row(list, 0).findViewById(R.id.textViewAcceptedCount)).getText().toString()));
        meeting = row(list, 0);
        assertEquals(View.GONE, meeting.findViewById(R.id.confirmCall).getVisibility());
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.initCall).getVisibility());

        meeting.findViewById(R.id.infoCall).performClick();
        // Info passes the meeting's shift id 7101 as activityID, while comments below get the
        // meeting id as typeId.
        Intent info = shadowOf(host).getNextStartedActivity();
        assertEquals(MeetingInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("7101", info.getStringExtra("activityID"));
        meeting.findViewById(R.id.commectCall).performClick();
        Intent comments = shadowOf(host).getNextStartedActivity();
        assertEquals(UniversalCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("318204", comments.getStringExtra("typeId"));
        UniversalCommentsActivity thread = Robolectric.buildActivity(UniversalCommentsActivity.class, comments).setup().get();
        // The setting button opens the add-comment dialog, which is taken as the latest dialog.
        thread.findViewById(R.id.setting).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.taskET)).setText("Can we move it to the afternoon?");
        add.findViewById(R.id.save).performClick();
        RecyclerView posted = thread.findViewById(R.id.recyclerView);
        waitFor("the comment listed", () -> posted.getAdapter() != null && posted.getAdapter().getItemCount() == 1);
        // The timestamp uses today's date in the default locale, so a comment just posted shows
        // today.
        assertEquals(new java.text.SimpleDateFormat("MMM dd, yyyy").format(new java.util.Date()), ((TextView) posted.getChildAt(0).findViewById(R.id.timeStamp)).getText().toString());

        // The meeting's photo opens in the image viewer, its video in the video viewer.
        meeting.findViewById(R.id.attachmentsOfCall).performClick();
        UniversalViewAttachmentsActivity files = Robolectric.buildActivity(UniversalViewAttachmentsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = files.findViewById(R.id.recyclerView);
        // The grid opens on photos, so its first tile is wound.jpg; after videosLLID is clicked,
        // the first tile is the video.
        attachment(grid).performClick();
        android.app.Dialog viewer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("wound.jpg", ((TextView) viewer.findViewById(R.id.dialog_event_name)).getText().toString());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.dialogImageView).getVisibility());
        // Running the main looper's pending work lets the first viewer's click handling finish
        // before the next clicks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        files.findViewById(R.id.videosLLID).performClick();
        attachment(grid).performClick();
        viewer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("walk.mp4", ((TextView) viewer.findViewById(R.id.dialog_event_name)).getText().toString());
        assertNotNull(viewer.findViewById(R.id.dialog_videoViewEncounter));

        // meeting is the row fetched after acceptance. Completing sets complete to "1", and the
        // list moves the meeting to the past tab.
        meeting.findViewById(R.id.markAsComplete).performClick();
        waitFor("the meeting to leave the upcoming list", () -> host.findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE);
        assertEquals("1", backend.store().first("meetings", "meetingid", "318204").get("complete"));
        assertEquals("0", ((TextView) host.findViewById(R.id.upcomingTabCount)).getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.pastTabCount)).getText().toString());
        assertNotNull(info);
    }

    /** The first tile of the attachments grid, laid out and shown with a size. */
    static View attachment(RecyclerView grid) {
        // Laid out like row(), so the grid's first child exists and has a size.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View tile = grid.getChildAt(0).findViewById(R.id.gridImageView);
        // A zero-size tile means the layout did not take; the message names what failed.
        assertTrue("the tile shows", tile.getWidth() > 0 && tile.getHeight() > 0);
        return tile;
    }

    /** With 11 meetings the second page (scrolled to) adds its one row, once. */
    @Test
    public void theSecondPageAddsItsRowsOnce() {
        // i from 2 to 11 adds ten meetings, ids 318302 to 318311 and shifts 7202 to 7211. Each is
        // i days ahead, and with the seeded one there are 11 upcoming.
        for (int i = 2; i <= 11; i++) {
            String id = String.valueOf(318300 + i);
            backend.store().insert("meetings", Store.row("meetingid", id, "shiftid", String.valueOf(7200 + i), "subject", "Check-in " + i,
                    "regarding", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "validfor", "30", "utctimezone", "CST", "complete", "0", "attachments", "",
                    "sdatetime", LocalDateTime.now().plusDays(i).withNano(0).format(MeetingsRoutes.STAMP)));
            // Each added meeting gets the patient as a member, so it shows in the patient's list.
            backend.store().insert("meeting_members", Store.row("meetingid", id, "memberid", Seed.PATIENT_ID, "joinstatus", "0", "invitedtype", "m"));
        }
        loginAs(Seed.PATIENT_ID);
        FragmentActivity host = host(MeetingListFragment.newInstance("TaskFragment", ""));
        ExpandableListView list = host.findViewById(R.id.meetingsELID);
        // The first page holds 10 of the 11 meetings.
        waitFor("the first page", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 10);
        // A height of 20000 lays all ten rows out at once, which the list treats as being scrolled
        // to its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000); // scrolled to its end: the next page is asked for
        waitFor("the second page", () -> list.getExpandableListAdapter().getGroupCount() > 10);
        // Exactly 11: a second page appended twice would give 12.
        assertEquals(11, list.getExpandableListAdapter().getGroupCount());
    }
}
