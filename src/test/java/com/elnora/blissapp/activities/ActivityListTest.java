/*
 * Exercises the activity list fragment against the seeded backend as a provider and as a patient.
 * openList logs in, hosts the fragment and waits for its first page of groups. openTab switches
 * tabs and waits for a row. The tests press row buttons and check both the tab counters and the
 * stored row read back through activity. Reject and reschedule go through the reason dialog found
 * by pickReason, and comments and attachments through their own screens.
 */
package com.elnora.blissapp.activities;

import static com.elnora.blissapp.activities.Screens.follow;
import static com.elnora.blissapp.activities.Screens.host;
import static com.elnora.blissapp.activities.Screens.rowWith;
import static com.elnora.blissapp.activities.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** The activity tabs and their row actions, rejecting / rescheduling with a reason, comments and attachments. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest extends AppTest {

    private static ExpandableListView list(CommonActivitiesFragment f) {
        // The list is looked up afresh on each call, so checks read whatever the fragment shows at
        // that moment.
        return f.getView().findViewById(R.id.activitiesELID);
    }

    /**
     * The page counts as loaded only when the group count equals the expected number exactly. The
     * fragment is created with two empty arguments.
     */
    private static CommonActivitiesFragment openList(String userId, int groups) {
        loginAs(userId);
        CommonActivitiesFragment f = host(CommonActivitiesFragment.newInstance("", ""));
        waitFor("the first page", () -> list(f).getExpandableListAdapter().getGroupCount() == groups);
        return f;
    }

    private static void openTab(CommonActivitiesFragment f, int tab, String rowText) {
        f.getView().findViewById(tab).performClick();
        // Besides a row with the text, the tab must have narrowed the list to a single group.
        waitFor("a row showing " + rowText, () -> rowWith(list(f), rowText) != null
                && list(f).getExpandableListAdapter().getGroupCount() == 1);
    }

    private Map<String, Object> activity(String name) {
        // Reads the first stored activities row whose ActivityName matches. Tests assert on its
        // fields after each action to see what was sent.
        return backend.store().first("activities", "ActivityName", name);
    }

    @Test
    public void providerConfirmsCancelsAndRestoresFromTheTabs() {
        // The seeded provider sees three activities, of which one, Follow-up call, awaits
        // confirmation.
        CommonActivitiesFragment f = openList(Seed.PROVIDER_ID, 3);
        View root = f.getView();
        assertEquals("3", text(root, R.id.allTabCount));
        assertEquals("1", text(root, R.id.pendingConfirmationTabCount));
        assertEquals("Needs Attention", text(rowWith(list(f), "Medication review"), R.id.textViewStatus));

        openTab(f, R.id.pendingConfirmationLLID, "Follow-up call");
        rowWith(list(f), "Follow-up call").findViewById(R.id.confirmActivity).performClick();
        // Confirming Follow-up call adds it to Upcoming, which counts 2 once the list reloads.
        waitFor("the confirmed counts", () -> text(root, R.id.upcomingTabCount).equals("2"));
        assertEquals("scheduled", activity("Follow-up call").get("stage"));

        openTab(f, R.id.needAttentionLLID, "Medication review");
        rowWith(list(f), "Medication review").findViewById(R.id.restoreTask).performClick();
        // Follow-up call left the pending tab when it was confirmed, so a count of 1 here is
        // Medication review, restored to pending.
        waitFor("the restored counts", () -> text(root, R.id.pendingConfirmationTabCount).equals("1"));
        assertEquals("pending", activity("Medication review").get("stage"));

        // The tab is clicked directly rather than through openTab, which also waits for a single
        // group.
        f.getView().findViewById(R.id.upcomingLLID).performClick();
        waitFor("the upcoming rows", () -> rowWith(list(f), "Home visit") != null);
        View homeVisit = rowWith(list(f), "Home visit");
        assertEquals(View.GONE, homeVisit.findViewById(R.id.confirmActivity).getVisibility());
        // On an upcoming row, reject cancels at once, with no reason screen, and the store records
        // who changed it.
        homeVisit.findViewById(R.id.rejectAppointment).performClick();
        waitFor("the cancelled count", () -> text(root, R.id.cancelledTabCount).equals("1"));
        assertEquals("cancelled", activity("Home visit").get("stage"));
        assertEquals(Seed.PROVIDER_ID, activity("Home visit").get("changedby"));
    }

    @Test
    public void patientSeesOwnActivitiesWithoutProviderButtons() {
        CommonActivitiesFragment f = openList(Seed.PATIENT_ID, 3);
        View pending = rowWith(list(f), "Follow-up call");
        // A patient's row names the provider, and the program, chapter and payer fields are read
        // together as one line.
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, text(pending, R.id.textViewCustomerName));
        assertEquals("Diabetes care " + Seed.ORG_NAME + " Aetna", text(pending, R.id.textViewProgram) + " "
                + text(pending, R.id.textViewChapter) + " " + text(pending, R.id.textViewPayer));
        // The patient accepts a pending activity by its activity id (acceptrejectapi, markas 1).
        pending.findViewById(R.id.confirmActivity).performClick();
        waitFor("the accepted activity", () -> "scheduled".equals(activity("Follow-up call").get("stage")));
        // The reply empties the list and loads it again.
        waitFor("the reloaded list", () -> text(f.getView(), R.id.upcomingTabCount).equals("2") && rowWith(list(f), "Home visit") != null);
        // Patients get no reject button on rows and no add button on the list.
        assertEquals(View.GONE, rowWith(list(f), "Home visit").findViewById(R.id.rejectAppointment).getVisibility());
        assertEquals(View.GONE, f.getView().findViewById(R.id.addActivity).getVisibility());
    }

    @Test
    public void providerRejectsAPendingActivityWithAReason() {
        CommonActivitiesFragment f = openList(Seed.PROVIDER_ID, 3);
        rowWith(list(f), "Follow-up call").findViewById(R.id.rejectTask).performClick();
        TransparentRejectActivty reject = follow(f.getActivity(), TransparentRejectActivty.class);

        // The reject screen offers two reasons. Picking the first sends the rejection and closes
        // the screen.
        ListView reasons = pickReason(reject, 2);
        assertEquals("Not available at this time", reasons.getAdapter().getItem(0));
        reasons.performItemClick(null, 0, 0);
        waitFor("the rejection", reject::isFinishing);
        assertEquals("cancelled", activity("Follow-up call").get("stage"));
        // The picked reason's text is stored as the activity's reason.
        assertEquals("Not available at this time", activity("Follow-up call").get("reason"));
    }

    @Test
    public void rescheduleWithAnotherReasonNeedsItsText() {
        loginAs(Seed.PROVIDER_ID);
        // As a notification's "reschedule" action opens it.
        Intent intent = new Intent(context(), TransparentRejectActivty.class)
                .putExtra("activityId", activity("Home visit").get("Id").toString()).putExtra("action", "reschedule");
        // The screen is built straight from the intent, without a list behind it.
        TransparentRejectActivty screen = Robolectric.buildActivity(TransparentRejectActivty.class, intent).setup().get();
        ListView reasons = pickReason(screen, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context().getString(R.string.select_reschedule_reason), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The second reason needs typed text, and choosing it shows the submit button.
        reasons.performItemClick(null, 1, 1);
        View submit = dialog.findViewById(R.id.submitBTN);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // Submitting with the reason text empty leaves the activity as it was.
        assertEquals("scheduled", activity("Home visit").get("stage"));
        ((EditText) dialog.findViewById(R.id.reasonText)).setText("Travelling that week");
        submit.performClick();
        waitFor("the reschedule request", screen::isFinishing);
        // A reschedule request with text moves the activity to attention and stores the typed
        // reason.
        assertEquals("attention", activity("Home visit").get("stage"));
        assertEquals("Travelling that week", activity("Home visit").get("reason"));
    }

    private static ListView pickReason(TransparentRejectActivty screen, int count) {
        // Waits until the latest dialog holds the reasons list with exactly count entries, so a
        // dialog still filling in is not taken.
        waitFor("the reasons dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions)).getAdapter().getCount() == count);
        return ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions);
    }

    @Test
    public void commentsAndAttachmentsOfAnActivity() {
        CommonActivitiesFragment f = openList(Seed.PROVIDER_ID, 3);
        View homeVisit = rowWith(list(f), "Home visit");
        // Before any comment, the row's comment counter is hidden but keeps its space.
        assertEquals(View.INVISIBLE, homeVisit.findViewById(R.id.textViewCommentsCounter).getVisibility());
        homeVisit.findViewById(R.id.commentTasks).performClick();
        UniversalCommentsActivity comments = follow(f.getActivity(), UniversalCommentsActivity.class);
        comments.findViewById(R.id.setting).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.taskET)).setText("Bring the glucose log");
        add.findViewById(R.id.save).performClick();
        RecyclerView shown = comments.findViewById(R.id.recyclerView);
        waitFor("the posted comment", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        // Comments are stored against the activity's Shift_Id, with the poster's id in blissid.
        Map<String, Object> stored = backend.store().first("activitycomments", "shiftid", activity("Home visit").get("Shift_Id"));
        assertEquals("Bring the glucose log", stored.get("comment"));
        assertEquals(Seed.PROVIDER_ID, stored.get("blissid"));

        // onResume is called directly so the fragment reloads and the row's counter can change.
        f.onResume();
        waitFor("the comment counter", () -> rowWith(list(f), "Home visit") != null
                && text(rowWith(list(f), "Home visit"), R.id.textViewCommentsCounter).equals("1"));
        rowWith(list(f), "Home visit").findViewById(R.id.attachmentsOfTasks).performClick();
        UniversalViewAttachmentsActivity files = follow(f.getActivity(), UniversalViewAttachmentsActivity.class);
        waitFor("the attachment tabs", () -> files.findViewById(R.id.documentsTabCount) != null);
        // The attachments screen shows its document count in a tab, and here the activity has one
        // document.
        assertEquals("1", text(files.getWindow().getDecorView(), R.id.documentsTabCount));
    }
}
