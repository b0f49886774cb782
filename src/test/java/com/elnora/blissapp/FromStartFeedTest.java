/*
 * Android UI tests for the app's feed, care resources, care plan and documents screens, run under
 * Robolectric at a 360dp-wide xhdpi screen. Each test seeds or edits rows through backend.store(),
 * logs in through the dashboard with the shared FromStartTest helpers, drives the views by clicks
 * and text, and then checks both what the screen shows and what the store holds. The private
 * helpers find lists, rows, dialogs, toasts and file pickers. They lay views out at a fixed pixel
 * size so that row lookups and geometry checks match the screen. Most of them wait on a condition
 * through waitFor, since data arrives after the action that asked for it.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.addFirstComment;
import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.layOut;
import static com.elnora.blissapp.FromStartTest.logOut;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.careActionPlan.AddConcernActivity;
import com.elnora.blissapp.modules.careActionPlan.CarePlanDetailsActivity;
import com.elnora.blissapp.modules.careResources.AddCareResourcesActivity;
import com.elnora.blissapp.modules.carefeed.EditHistoryActivity;
import com.elnora.blissapp.modules.carefeed.MessageSeenAtivity;
import com.elnora.blissapp.modules.carefeed.ReplyCareFeedActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/**
 * The feed jobs from the app's start (see FromStartTest). Writing a post and browsing the care
 * resources library are in FromStartTest and FromStartMoreTest, signing a quick engagement's shift
 * in FromStartSignTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartFeedTest extends AppTest {

    /**
     * Text of a seeded post. Helpers and tests look for its row to tell that the feed has loaded,
     * and tests act on that post.
     */
    private static final String WALK = "Morning walk done, Sam felt well.";
    /**
     * Text of a seeded post that the patient's feed leaves out until system posts are switched on;
     * readTheFeedPageByPage checks both states.
     */
    private static final String SYSTEM_POST = "Vital reading recorded: blood pressure 128/82.";

    /** The care feed's list, once its first page is shown. */
    private static ExpandableListView feed(DashboardActivity home, String label) {
        // Looks the list up inside the dashboard widget carrying this label, so the same helper
        // serves both "My Care Feed" and "Care Feed".
        ExpandableListView list = widget(home, label).getView().findViewById(R.id.careFeedsListEVID);
        // Both checks are needed: the adapter is set before the data is in, so the WALK row is
        // what shows the first page has been bound.
        waitFor("the feed", () -> list.getExpandableListAdapter() != null && rowWith(list, WALK) != null);
        return list;
    }

    /** Scrolls to the foot of the list, where the next page is asked for. */
    private static boolean foot(ExpandableListView list) {
        // Selecting the last position is what scrolls the list to its foot. Idling the main looper
        // lets the list's scroll handling and any request it posts run.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        // Always returns true so that it can lead an && chain inside a waitFor condition and
        // scroll again on every poll until the next page shows.
        return true;
    }

    private static int rows(ExpandableListView list) {
        // Counts groups only: each post is a group, and its expanded details are children, which
        // are not counted.
        return list.getExpandableListAdapter().getGroupCount();
    }

    /** Taps the quick task with this action (in the order the backend lists the user's quick tasks). */
    private static Fragment quickTask(DashboardActivity home, String action) {
        // The user's category is read from the users row and turned into a string, because the
        // quicktasks rows are looked up by that string value.
        String category = String.valueOf(backend.store().first("users", "id", Seed.PATIENT_ID).get("category"));
        List<Map<String, Object>> tasks = backend.store().find("quicktasks", "category", category);
        int position = 0;
        while (!action.equals(tasks.get(position).get("ActionName"))) position++;
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), position);
        // Runs the main looper's tasks due within the next 300 ms, so the work posted by the tap
        // has swapped the container's fragment before it is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The patient's documents, from the "My Documents" quick task, once listed. */
    private static MyDocumentsFragment documents(DashboardActivity home) {
        MyDocumentsFragment f = (MyDocumentsFragment) quickTask(home, "My Documents");
        // The seeded lipid-panel.pdf name showing in the list marks the documents as loaded; every
        // documents test relies on that file.
        waitFor("the documents", () -> shown(list(f), "lipid-panel.pdf") != null);
        return f;
    }

    private static RecyclerView list(MyDocumentsFragment f) {
        // Valid only while the fragment's view exists, so it is called again each time instead of
        // being cached.
        return f.getView().findViewById(R.id.documentsRecyclerView);
    }

    /** Shows a sub-folder's files, as a user does: "More details" on the folder, then "Show files" on the sub-folder. */
    private static void openFolder(MyDocumentsFragment f, String folder, String subFolder) {
        // Order matters: the sub-folder's row, and its switch, only exists after the parent
        // folder's details are opened, and shown() lays the list out again so that new row is
        // bound.
        click(shown(list(f), folder).findViewById(R.id.optionsSwitch));
        click(shown(list(f), subFolder).findViewById(R.id.optionsSwitchSubFolder));
    }

    /** The line (parent of the text) of the first view showing this text, laid out as on screen; or null. */
    private static View shown(ViewGroup root, String text) {
        // 720 px is the 360dp screen width at xhdpi (2 px per dp). The 4000 px height is tall
        // enough for the rows of these lists to be bound and found, not only the first screenful.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        // The search runs only after the layout, so rows a RecyclerView binds during layout are
        // included.
        return find(root, text);
    }

    private static View find(View v, String text) {
        // A match must equal the whole text exactly. The parent is returned because callers look
        // up the row's buttons, which sit beside the text.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (View) v.getParent();
        // Depth-first in child order, so the first match in layout order wins. The instanceof
        // check in the loop condition makes a leaf view end the walk at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Row i of a list, laid out as on screen. */
    private static View row(RecyclerView list, int i) {
        // Lays the list out at the 720 px screen width with a 2000 px height. findViewByPosition
        // then returns the bound row, and its width can be compared with the list's.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        // Returns null when row i has not been laid out inside the 2000 px height.
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The last shown dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        // A one-slot array, because the lambda given to waitFor can only write through an
        // effectively final reference.
        Dialog[] found = new Dialog[1];
        waitFor("a dialog", () -> {
            // Each showing dialog that holds the id overwrites the slot, so the latest one in the
            // shown list wins, not the first.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the last toast (Utils.showCustomToast puts it in a view of its own). */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast built with a custom view carries its text in that view's R.id.text TextView. A
        // plain toast has no view, so ShadowToast's recorded text is used instead.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
    }

    /** The file picker the screen opened last (the started-for-result list also holds plain starts). */
    private static Intent chooser(Activity a) {
        Intent next;
        do {
            // Each call takes the next entry off Robolectric's queue of activities started for
            // result. Entries that are not choosers are dropped until a chooser intent turns up.
            next = shadowOf(a).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_CHOOSER.equals(next.getAction()));
        return next;
    }

    /** The patient reads the care feed page by page, first without system posts (a new user's setting), then with them. */
    @Test
    public void readTheFeedPageByPage() throws Exception {
        // Twelve extra provider posts, not system generated (sysgen "0"), push the feed past its
        // first page; the test expects that page to hold 10 groups.
        for (int i = 1; i <= 12; i++) {
            backend.store().insert("carefeed", Store.row("postedby", Seed.PROVIDER_ID, "regardid", Seed.PATIENT_ID,
                    "postedfor", "", "postedtype", "EntirecreCommunity", "comment", "Visit note " + i, "IsUrgent", "0",
                    "IsFollow", "0", "isnursing", "0", "IsDonotCarerec", "0", "sentvias", "", "sentviasemail", "",
                    "carefeedreport", "", "attachdocs", "", "attachreports", "", "shiftid", "", "activityid", "",
                    "sysgen", "0", "commentdate", "2024-03-05 08:00:00"));
        }
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        ExpandableListView list = widget(home, "My Care Feed").getView().findViewById(R.id.careFeedsListEVID);
        // With the 12 notes plus the seeded posts, the first page stops at 10 groups. WALK sits
        // beyond it and has not been loaded yet.
        waitFor("the first page", () -> list.getExpandableListAdapter() != null && rows(list) == 10);
        // After foot() the count rises to 13 and WALK appears, with the system post still left
        // out.
        waitFor("the second page", () -> foot(list) && rowWith(list, WALK) != null && rows(list) == 13);
        assertNull(rowWith(list, SYSTEM_POST));
        // Taps the system-post switch in the fragment now in the dashboard's container.
        click(home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.sysgen_notify));
        // Switching system posts on adds exactly one group, 13 to 14, and that group is
        // SYSTEM_POST. foot() keeps scrolling so any later page loads too.
        waitFor("the feed with system posts", () -> foot(list) && rowWith(list, WALK) != null && rows(list) == 14 && rowWith(list, SYSTEM_POST) != null);
        // Checks that the toggle was written to the patient's carefeed_settings row, which the
        // test expects to read "0".
        assertEquals("0", backend.store().first("carefeed_settings", "loginid", Seed.PATIENT_ID).get("sysgen"));
    }

    /** The patient searches the feed by keyword with the header's search icon. */
    @Test
    public void searchTheFeed() throws Exception {
        // Copies the WALK row into a new map and drops its id, so the copy is stored as a separate
        // post with the same author and settings but other text.
        Map<String, Object> other = new java.util.HashMap<>(backend.store().first("carefeed", "comment", WALK));
        other.remove("id");
        other.put("comment", "Evening check, all fine");
        backend.store().insert("carefeed", other);
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        ExpandableListView list = feed(home, "My Care Feed");
        click(home.findViewById(R.id.search));
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.keywordEditText)).setText("walk");
        click(search.findViewById(R.id.searchBT));
        // Only WALK matches "walk", so the list drops to one group.
        waitFor("the one match", () -> rows(list) == 1 && rowWith(list, WALK) != null);
        // Searching only filters what is shown; the carefeed table still holds its three rows.
        assertEquals(3, backend.store().table("carefeed").size());
        click(home.findViewById(R.id.search));
        // "Show all" clears the keyword, and the patient's feed returns to its two visible posts,
        // including the copy.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.showAllBT));
        waitFor("the whole feed", () -> rows(list) == 2 && rowWith(list, "Evening check, all fine") != null);
    }

    /** The provider deletes their own post from "Care Feed". */
    @Test
    public void deleteOnesOwnPost() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = feed(home, "Care Feed");
        // The row of WALK, with its details expanded, must end within the list's height, so none
        // of it is cut off.
        assertTrue("a whole post, details open, shows", FromStartTest.shownRow(list, WALK).getBottom() <= list.getHeight());
        click(rowWith(list, WALK).findViewById(R.id.deleteCall));
        waitFor("the feed without it", () -> rowWith(list, WALK) == null);
        // The post is gone from the store, not only from the list.
        assertNull(backend.store().first("carefeed", "comment", WALK));
        // The test expects the replies table to be empty afterwards, so the post's replies are
        // removed with it.
        assertEquals(0, backend.store().table("carefeed_replies").size());
    }

    /** The patient reads a post's replies and adds one. */
    @Test
    public void readAndAddReplies() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        ExpandableListView list = feed(home, "My Care Feed");
        // The reply button's id is spelled commectCall in the layout.
        click(rowWith(list, WALK).findViewById(R.id.commectCall));
        ReplyCareFeedActivity replies = next(home, ReplyCareFeedActivity.class);
        RecyclerView shown = replies.findViewById(R.id.recyclerView);
        waitFor("the reply", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        // The row fills the list's inner width: 720 px minus the list's left and right padding,
        // e.g. 720 - 16 - 16 = 688 px with 16 px on each side.
        assertEquals("the reply's row spans the list", 720 - shown.getPaddingLeft() - shown.getPaddingRight(), row(shown, 0).getWidth());
        click(replies.findViewById(R.id.addIV));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.taskET)).setText("Thank you all");
        click(dialog.findViewById(R.id.save));
        // One seeded reply plus the new one makes two.
        waitFor("the new reply", () -> shown.getAdapter().getItemCount() == 2);
        Map<String, Object> stored = backend.store().first("carefeed_replies", "replycomment", "Thank you all");
        // The reply is stored against the post's id in commentid and against the patient in
        // loginuserid.
        assertEquals(backend.store().first("carefeed", "comment", WALK).get("id"), stored.get("commentid"));
        assertEquals(Seed.PATIENT_ID, stored.get("loginuserid"));
    }

    /** The patient sees a post's edit history and who has seen it. */
    @Test
    public void editHistoryAndWhoHasSeenIt() throws Exception {
        Object postId = backend.store().first("carefeed", "comment", WALK).get("id");
        // One edit record for the WALK post, so the history screen has a reason and an old text to
        // show.
        backend.store().insert("carefeed_edits", Store.row("carefeedid", postId, "editreason", "Typo",
                "oldmessage", "Morning wlak done", "newmessage", WALK, "editedby", Seed.PROVIDER_ID, "edittime", "2024-03-04 09:20:00"));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        ExpandableListView list = feed(home, "My Care Feed");
        // Opening the feed records a view of the post by the patient. Waiting for that row makes
        // sure the "seen by" list will include the patient.
        waitFor("the feed marked seen", () -> backend.store().first("carefeed_views", "carefeedid", postId, "seenby", Seed.PATIENT_ID) != null);
        click(rowWith(list, WALK).findViewById(R.id.edithistory));
        EditHistoryActivity history = next(home, EditHistoryActivity.class);
        ExpandableListView edits = history.findViewById(R.id.historyLV);
        waitFor("the edit", () -> edits.getExpandableListAdapter() != null && rowWith(edits, "Typo") != null);
        // The old text from the edit record shows beside the reason.
        assertTrue(rowWith(edits, "Morning wlak done") != null);
        // Going back finishes the history screen, so the dashboard's list can be tapped again.
        history.onBackPressed();
        click(rowWith(list, WALK).findViewById(R.id.messageSeen));
        MessageSeenAtivity seen = next(home, MessageSeenAtivity.class);
        ExpandableListView seenBy = seen.findViewById(R.id.seenHistoryLV);
        // Viewers are listed by first and last name joined by one space.
        waitFor("who has seen it", () -> seenBy.getExpandableListAdapter() != null
                && rowWith(seenBy, Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME) != null);
    }

    /** The patient views a resource, likes it and opens its comments; the provider adds one (a care recipient only reads them). */
    @Test
    public void viewLikeAndCommentOnAResource() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View library = widget(home, "My Care Resources").getView();
        ExpandableListView list = library.findViewById(R.id.careResourceELID);
        waitFor("the library", () -> list.getExpandableListAdapter() != null && rowWith(list, "Low salt cooking") != null);
        assertEquals("Jan 15, 2024", text(rowWith(list, "Low salt cooking"), R.id.dateAssignedTV));
        Object id = backend.store().first("care_resources", "name", "Low salt cooking").get("id");
        click(rowWith(list, "Low salt cooking").findViewById(R.id.detailsButton));
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer dialog's title shows the resource's name.
        assertEquals("Low salt cooking", text(viewer.getWindow().getDecorView(), R.id.text_video));
        click(viewer.findViewById(R.id.markViewedBT));
        // Marking it viewed writes a review row tying this resource to the patient.
        waitFor("the viewing", () -> backend.store().first("care_resource_reviews", "resourceid", id, "blissno", Seed.PATIENT_ID) != null);
        click(rowWith(list, "Low salt cooking").findViewById(R.id.likeResource));
        waitFor("the like", () -> backend.store().first("care_resource_likes", "resourceid", id) != null
                && text(rowWith(list, "Low salt cooking"), R.id.textViewLikesCounter).equals("1"));
        click(rowWith(list, "Low salt cooking").findViewById(R.id.commentResource));
        UniversalCommentsActivity comments = next(home, UniversalCommentsActivity.class);
        assertEquals("Care Resource Comments", text(comments.getWindow().getDecorView(), R.id.headerTitleTVID));
        // The comments screen gets the resource's id as a string extra named typeId, so comments
        // are tied to this resource.
        assertEquals(String.valueOf(id), comments.getIntent().getStringExtra("typeId"));
        // The patient, as a care recipient, gets no settings control on the comments screen.
        assertFalse(comments.findViewById(R.id.setting).isShown());
        comments.onBackPressed();
        // The patient's session ends so the provider can log in on the same app instance.
        logOut(home); // the provider then starts the app on this device

        DashboardActivity staff = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView all = widget(staff, "Care Resources").getView().findViewById(R.id.careResourceELID);
        waitFor("the provider's library", () -> all.getExpandableListAdapter() != null && rowWith(all, "Low salt cooking") != null);
        click(rowWith(all, "Low salt cooking").findViewById(R.id.commentResource));
        UniversalCommentsActivity staffComments = next(staff, UniversalCommentsActivity.class);
        // addFirstComment comes from FromStartTest and returns the comments list once the comment
        // shows.
        RecyclerView shown = addFirstComment(staffComments, "Tried it, tasty");
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, text(row(shown, 0), R.id.addedByName));
        // The comment's timestamp is today's date in the "MMM dd, yyyy" pattern, formatted with
        // the device's default locale and time zone.
        assertEquals(new java.text.SimpleDateFormat("MMM dd, yyyy").format(new java.util.Date()), text(row(shown, 0), R.id.timeStamp));
    }

    /** The provider adds a link to the library, from their "Care Resources" widget. */
    @Test
    public void addACareResource() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        View library = widget(home, "Care Resources").getView();
        ExpandableListView list = library.findViewById(R.id.careResourceELID);
        // The add button is only checked once the library has loaded, which the seeded resource's
        // row shows.
        waitFor("the add button", () -> rowWith(list, "Low salt cooking") != null && library.findViewById(R.id.addIV).isShown());
        click(library.findViewById(R.id.addIV));
        AddCareResourcesActivity add = next(home, AddCareResourcesActivity.class);
        Spinner category = add.findViewById(R.id.categorySpinner), sub = add.findViewById(R.id.subCategorySpinner);
        // Each spinner lists two entries, and selecting index 1 picks the second. The
        // sub-categories only load once a category has been chosen, hence the second wait.
        waitFor("the categories", () -> category.getAdapter() != null && category.getAdapter().getCount() == 2);
        // Passing false selects without animation.
        category.setSelection(1, false);
        waitFor("the sub-categories", () -> sub.getAdapter() != null && sub.getAdapter().getCount() == 2);
        sub.setSelection(1, false);
        ((Spinner) add.findViewById(R.id.typeSpinner)).setSelection(3, false); // a link
        ((EditText) add.findViewById(R.id.resourceName)).setText("Heart association");
        // Sharing is turned on for the resource.
        click(add.findViewById(R.id.sharingAvailableYes));
        ((EditText) add.findViewById(R.id.addLinkET)).setText("https://heart.example/diet");
        click(add.findViewById(R.id.addResuorceBT));
        // The add screen finishes itself once the save succeeds, so finishing is the signal here.
        waitFor("the link saved", add::isFinishing);
        Map<String, Object> saved = backend.store().first("care_resources", "name", "Heart association");
        assertEquals("https://heart.example/diet", saved.get("link"));
        // The sub-category picked in the second spinner is what is stored with the resource.
        assertEquals("62", saved.get("subcategoryid"));
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        waitFor("the link in the library", () -> rowWith(list, "Heart association") != null);
        assertEquals("2", text(library, R.id.myLibraryTabCount)); // the provider's own: the seeded video and the link
        click(rowWith(list, "Heart association").findViewById(R.id.detailsButton));
        WebView viewer = ShadowDialog.getLatestDialog().findViewById(R.id.docviewer);
        // Opening a link resource loads the link itself in the dialog's WebView.
        assertEquals("https://heart.example/diet", shadowOf(viewer).getLastLoadedUrl());
    }

    /** The patient goes through the care plan's tabs and opens a concern's details. */
    @Test
    public void viewTheCarePlanByTab() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View plan = widget(home, "My Care Plan").getView();
        ExpandableListView list = plan.findViewById(R.id.carePlanELID);
        waitFor("the goals", () -> list.getExpandableListAdapter() != null && rowWith(list, "Walk 20 minutes a day") != null);
        // Goals are the first tab shown. Each row shows its creation date and the assessment it
        // belongs to.
        assertEquals("Feb 11, 2024", text(rowWith(list, "Walk 20 minutes a day"), R.id.dateCreatedValueTV));
        assertEquals("Heart failure, unspecified", text(rowWith(list, "Walk 20 minutes a day"), R.id.assessmentHeaderTV));
        // The subjective tab lists the areas of concern in the same list.
        click(plan.findViewById(R.id.subjectiveLayout));
        waitFor("the areas of concern", () -> rowWith(list, "Shortness of breath on stairs") != null);
        assertEquals("Feb 10, 2024", text(rowWith(list, "Shortness of breath on stairs"), R.id.dateCreatedValueTV));
        click(rowWith(list, "Shortness of breath on stairs").findViewById(R.id.optionsSwitch));
        CarePlanDetailsActivity area = next(home, CarePlanDetailsActivity.class);
        View tabs = area.findViewById(R.id.scrollLayout);
        // layOut comes from FromStartTest and gives the tab strip real sizes and scroll position
        // to check.
        layOut(tabs);
        // The Overview tab's right edge, less the strip's horizontal scroll, must lie within the
        // strip's width, so the tab is in sight when the screen opens.
        assertTrue("the area opens on Overview, in sight", area.findViewById(R.id.overviewLayout).getRight() - tabs.getScrollX() <= tabs.getWidth());
        area.onBackPressed();
        // The expected tab count is the number of concern rows the store holds for the patient, as
        // a string.
        String concerns = String.valueOf(backend.store().find("careplan_concerns", "blissno", Seed.PATIENT_ID).size());
        // After coming back, the dashboard's concern tab count is refreshed to that number.
        waitFor("the counts", () -> text(plan, R.id.concernTabCount).equals(concerns));
        click(plan.findViewById(R.id.concernLayout));
        waitFor("the concerns", () -> rowWith(list, "Heart failure, unspecified") != null && rowWith(list, "Risk of falls") != null);
        click(rowWith(list, "Heart failure, unspecified").findViewById(R.id.optionsSwitch));
        CarePlanDetailsActivity details = next(home, CarePlanDetailsActivity.class);
        // The opened concern has one recommendation, shown on its tab's counter.
        assertEquals("1", text(details.getWindow().getDecorView(), R.id.recommendationsTabCount));
    }

    /** The patient adds a concern to their care plan. */
    @Test
    public void addAConcern() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View plan = widget(home, "My Care Plan").getView();
        ExpandableListView list = plan.findViewById(R.id.carePlanELID);
        waitFor("the goals", () -> list.getExpandableListAdapter() != null && rowWith(list, "Walk 20 minutes a day") != null);
        click(plan.findViewById(R.id.addIV));
        AddConcernActivity add = next(home, AddConcernActivity.class);
        ((EditText) add.findViewById(R.id.commentET)).setText("Trouble sleeping");
        click(add.findViewById(R.id.quickPostRLID));
        waitFor("the concern saved", add::isFinishing);
        // The new concern is stored as an area with the patient as its creator.
        Map<String, Object> stored = backend.store().first("careplan_areas", "text", "Trouble sleeping");
        assertEquals(Seed.PATIENT_ID, stored.get("createdby"));
        // A concern the patient adds is marked "Patient reported", and the patient-reported tab
        // then counts it.
        assertEquals("Patient reported", stored.get("status"));
        click(plan.findViewById(R.id.subjectiveLayout));
        waitFor("the new concern", () -> rowWith(list, "Trouble sleeping") != null && text(plan, R.id.patientReportedTabCount).equals("1"));
    }

    /** The patient browses their documents' folders and views one. */
    @Test
    public void browseAndViewADocument() throws Exception {
        // Adds an image upload and the document row pointing to it by uploadid, so a picture file
        // appears beside the seeded PDF.
        Map<String, Object> photo = backend.store().insert("uploads", Store.row("blissno", Seed.PATIENT_ID, "createdby", Seed.PATIENT_ID,
                "filename", "ankle.png", "mimetype", "image/png", "data", "PNG".getBytes(), "uploaded", "2024-02-22 08:30:00"));
        backend.store().insert("documents", Store.row("blissno", Seed.PATIENT_ID, "subfolderid", "311", "name", "ankle.png", "fileext", "png",
                "filetype", "png", "uploadid", photo.get("id"), "uploaded", "2024-02-22 08:30:00", "system_generated", "0", "episodeid", ""));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        MyDocumentsFragment f = documents(home);
        // The tab count equals all documents the patient owns, including the photo just added.
        assertEquals(String.valueOf(backend.store().find("documents", "blissno", Seed.PATIENT_ID).size()), text(f.getView(), R.id.myDocumentsTabCount));
        assertTrue(shown(list(f), "Medical Records") != null && shown(list(f), "Lab Results") != null);
        openFolder(f, "Medical Records", "Lab Results");
        // The date beside the file's name has been laid out with a width, so it is not squeezed
        // out by the label.
        assertTrue("the upload date shows beside its label", shown(list(f), "lipid-panel.pdf").findViewById(R.id.fileDate).getWidth() > 0);
        click(shown(list(f), "lipid-panel.pdf").findViewById(R.id.fileDateName));
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_webViewEncounter);
        // Tapping the PDF loads a viewer page whose "url" query parameter ends in the file's path,
        // uploads/files/<uploadid>/lipid-panel.pdf, e.g. uploads/files/7/lipid-panel.pdf for
        // upload 7.
        assertTrue(android.net.Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("url").endsWith("uploads/files/"
                + backend.store().first("documents", "name", "lipid-panel.pdf").get("uploadid") + "/lipid-panel.pdf"));
        assertEquals("lipid-panel.pdf", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_event_name)); // the viewer's title
        // The PDF viewer is closed first, so the next lookup finds the image dialog as the latest
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_btn));
        click(shown(list(f), "ankle.png").findViewById(R.id.fileDateName));
        View picture = ShadowDialog.getLatestDialog().findViewById(R.id.dialogImageView);
        layOut(picture);
        // The picture must be more than half the dialog's root view in both width and height.
        assertTrue("the photo fills the viewer", picture.getHeight() > picture.getRootView().getHeight() / 2 && picture.getWidth() > picture.getRootView().getWidth() / 2);
    }

    /** The patient renames a document and moves it to another folder, then deletes it. */
    @Test
    public void moveRenameAndDeleteADocument() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        MyDocumentsFragment f = documents(home);
        Object id = backend.store().first("documents", "name", "lipid-panel.pdf").get("id");
        openFolder(f, "Medical Records", "Lab Results");
        click(shown(list(f), "lipid-panel.pdf").findViewById(R.id.moveFileButton));
        // The move dialog is found by its folder tree, which shows the dialog that was opened.
        Dialog move = dialogWith(R.id.foldersView);
        waitFor("the folders", () -> shown(move.findViewById(R.id.foldersView), "Uploads") != null);
        ((EditText) move.findViewById(R.id.fileName)).setText("lipids-2024.pdf");
        // Choosing a sub-folder and entering a new name are sent together with a single save.
        click(shown(move.findViewById(R.id.foldersView), "Uploads").findViewById(R.id.childName));
        click(move.findViewById(R.id.saveDataBT));
        // The renamed file shows, and the folder it moved into is listed too.
        waitFor("the moved file", () -> shown(list(f), "lipids-2024.pdf") != null && shown(list(f), "Personal") != null);
        // The store's row keeps its id but has the new sub-folder and name.
        assertEquals("321", backend.store().first("documents", "id", id).get("subfolderid"));
        assertEquals("lipids-2024.pdf", backend.store().first("documents", "id", id).get("name"));
        openFolder(f, "Personal", "Uploads");
        click(shown(list(f), "lipids-2024.pdf").findViewById(R.id.deleteFileButton));
        // Once the file is deleted, the tab count falls to 1, the patient's one remaining
        // document.
        waitFor("the list without it", () -> shown(list(f), "lipids-2024.pdf") == null && text(f.getView(), R.id.myDocumentsTabCount).equals("1"));
        assertNull(backend.store().first("documents", "id", id));
    }

    /** The patient uploads a PDF picked from storage into a folder chosen in advanced details. */
    @Test
    public void uploadADocument() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        MyDocumentsFragment f = documents(home);
        // The file to upload is written to the app's cache directory first, so the chooser's
        // result can point to it by a file Uri.
        File pdf = new File(context().getCacheDir(), "discharge-letter.pdf");
        byte[] bytes = "%PDF-1.4 discharge letter".getBytes();
        Files.write(pdf.toPath(), bytes);
        click(f.getView().findViewById(R.id.uploadDocumentsLLID));
        click(f.getView().findViewById(R.id.advanceDetailsTVID));
        // The advanced details open a folder dialog. Picking "Imaging" there sets the folder the
        // upload goes into.
        Dialog folders = dialogWith(R.id.foldersView);
        waitFor("the folders", () -> shown(folders.findViewById(R.id.foldersView), "Imaging") != null);
        click(shown(folders.findViewById(R.id.foldersView), "Imaging").findViewById(R.id.childName));
        click(folders.findViewById(R.id.saveDataBT));
        click(f.getView().findViewById(R.id.selectFile));
        // Answers the chooser the screen opened with RESULT_OK and the file's Uri, as a picked
        // file would.
        shadowOf(home).receiveResult(chooser(home), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor("the uploaded file in the list", () -> shown(list(f), "discharge-letter.pdf") != null);
        Map<String, Object> upload = backend.store().first("uploads", "filename", "discharge-letter.pdf");
        // The document row may be stored after the upload row, so the folder check waits for it
        // instead of reading it once.
        waitFor("the file in the chosen folder", () -> "312".equals(backend.store().first("documents", "uploadid", upload.get("id")).get("subfolderid")));
        // The stored bytes match what was written to the file, byte for byte.
        assertArrayEquals(bytes, (byte[]) upload.get("data"));
        assertEquals(Seed.PATIENT_ID, upload.get("blissno"));
    }

    /** The patient downloads a chosen document to storage. */
    @Test
    public void downloadTheChosenDocuments() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        MyDocumentsFragment f = documents(home);
        openFolder(f, "Medical Records", "Lab Results");
        // Ticks the file, opens the download panel, accepts its terms and starts the download, in
        // the order the panel needs.
        click(shown(list(f), "lipid-panel.pdf").findViewById(R.id.fileCheckBox));
        click(f.getView().findViewById(R.id.downloadDocumentsLLID));
        click(f.getView().findViewById(R.id.termsCheckBox));
        click(f.getView().findViewById(R.id.DownloadFilesTVID));
        // The custom toast's text announces that the download finished.
        waitFor("the download", () -> "Downloaded successfully to your mobile".equals(toast()));
        // Downloads go under external storage in a directory named after the app, followed by the
        // folder, the sub-folder and the file name.
        File saved = new File(Environment.getExternalStorageDirectory(), context().getString(R.string.app_name)
                + "/Medical Records/Lab Results/lipid-panel.pdf");
        // The saved file holds exactly the bytes of the stored upload.
        assertArrayEquals((byte[]) backend.store().first("uploads", "filename", "lipid-panel.pdf").get("data"), Files.readAllBytes(saved.toPath()));
    }
}
