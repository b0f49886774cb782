/*
 * Exercises the care feed list and the screens its rows open (replies, edit history, who has seen
 * a post, and the add and edit form) against the seeded backend store. Static helpers read rows
 * back out of the fragment's ExpandableListView by inflating each group view, find a row by its
 * comment, and turn the intent the fragment started into a freshly built activity. pick and
 * chooser drive autocompletes and file pickers that plain clicks cannot reach. The feed begins
 * with two seeded posts: the provider's "Morning walk" note and one system post. The counts
 * asserted below (14, 13, 5, 1) all add the added posts to these two.
 */
package com.elnora.blissapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.utils.MySharedPreference;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.EditHistoryActivity;
import com.elnora.blissapp.modules.carefeed.MessageSeenAtivity;
import com.elnora.blissapp.modules.carefeed.ReplyCareFeedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;

/** The care feed (CareFeedsFragment) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class CareFeedTest extends FeedTest {

    static ExpandableListView feedList(CareFeedsFragment f) {
        // The feed's list lives in the fragment's view, so this is valid only after the fragment
        // is hosted and its view created.
        return f.getView().findViewById(R.id.careFeedsListEVID);
    }

    /** The comments the feed list shows, top to bottom. */
    static List<String> shownComments(CareFeedsFragment f) {
        ExpandableListView list = feedList(f);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        // The null adapter check returns an empty list before the first page arrives, so the size
        // polls in waitFor do not throw.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            // A null convertView inflates a new row each time, so the text read is what the
            // adapter binds, not what is laid out on screen.
            View row = adapter.getGroupView(i, false, null, list);
            out.add(((TextView) row.findViewById(R.id.commentTV)).getText().toString());
        }
        return out;
    }

    static CareFeedsFragment openFeed() {
        // "0" keeps system posts in the feed; switching them off stores "1", so each test starts
        // with system posts shown.
        MySharedPreference.setPreference(context(), "KEY_SYSGEN_VALUE", "0");
        CareFeedsFragment f = host(CareFeedsFragment.newInstance("", "", ""));
        // The adapter is set only once the first page has loaded, which makes its presence the
        // signal that the feed is ready.
        waitFor("the first feed page", () -> feedList(f).getExpandableListAdapter() != null);
        return f;
    }

    static void addPosts(int n) {
        // Posts are numbered from 1 to n and share one commentdate. The first row expected by the
        // paging test, "Visit note 12", shows that the newest insert comes first when the dates
        // are equal.
        for (int i = 1; i <= n; i++) {
            backend.store().insert("carefeed", Store.row("postedby", Seed.PROVIDER_ID, "regardid", Seed.PATIENT_ID,
                    "postedfor", "", "postedtype", "EntirecreCommunity", "comment", "Visit note " + i, "IsUrgent", "0",
                    "IsFollow", "0", "isnursing", "0", "IsDonotCarerec", "0", "sentvias", "", "sentviasemail", "",
                    "carefeedreport", "", "attachdocs", "", "attachreports", "", "shiftid", "", "activityid", "",
                    "sysgen", "0", "commentdate", "2024-03-05 08:00:00"));
        }
    }

    @Test
    public void readsTheFeedPageByPageWithOrWithoutSystemPosts() {
        // Twelve added posts plus the two seeded ones make 14, more than one page of 10.
        addPosts(12);
        loginAs(Seed.PROVIDER_ID);
        MySharedPreference.setPreference(context(), "KEY_SYSGEN_VALUE", "0");
        CareFeedsFragment f = openFeed();
        assertEquals(10, shownComments(f).size());
        assertEquals("Visit note 12", shownComments(f).get(0));

        // Scrolling to the foot of the list asks for page 2: 14 posts in all, each once.
        ExpandableListView list = feedList(f);
        // waitFor re-evaluates atTheFoot on each check, scrolling again until page 2 has been
        // appended.
        waitFor("page 2", () -> atTheFoot(list) && shownComments(f).size() > 10);
        List<String> shown = shownComments(f);
        assertEquals(14, shown.size());
        assertTrue(shown.contains("Vital reading recorded: blood pressure 128/82."));
        // Copying the comments into a HashSet drops repeats, so equal sizes show that no post was
        // shown twice across the two pages.
        assertEquals(shown.size(), new java.util.HashSet<>(shown).size());

        // Switching system posts off saves the choice and reloads without them.
        SwitchCompat sysgen = f.getView().findViewById(R.id.sysgen_notify);
        click(sysgen);
        // The first page is still full, since 13 non-system posts remain, more than 10.
        waitFor("the reload", () -> shownComments(f).size() == 10);
        assertEquals("1", MySharedPreference.getPreferences(context(), "KEY_SYSGEN_VALUE"));
        Map<String, Object> setting = backend.store().first("carefeed_settings", "loginid", Seed.PROVIDER_ID);
        assertEquals("1", setting.get("sysgen"));
        // Without the system post, page 2 brings the total to 12 + 1 = 13.
        waitFor("page 2 without system posts", () -> atTheFoot(list) && shownComments(f).size() == 13);
        assertTrue(!shownComments(f).contains("Vital reading recorded: blood pressure 128/82."));
        // Reading the feed marks it seen.
        assertEquals(14, backend.store().find("carefeed_views", "seenby", Seed.PROVIDER_ID).size());
    }

    /** Scrolls the list to its foot, as a reader keeps doing until the next page comes. */
    private static boolean atTheFoot(ExpandableListView list) {
        // Selecting the last item and laying the list out at a fixed 480 by 800 makes the scroll
        // take effect without a real screen. The method always returns true so it can lead a
        // waitFor condition.
        list.setSelection(list.getCount() - 1);
        list.layout(0, 0, 480, 800);
        return true;
    }

    static View row(CareFeedsFragment f, String comment) {
        // Returns the first row whose comment equals the given text, and throws AssertionError
        // when none matches.
        ExpandableListView list = feedList(f);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View row = adapter.getGroupView(i, false, null, list);
            if (((TextView) row.findViewById(R.id.commentTV)).getText().toString().equals(comment)) return row;
        }
        throw new AssertionError("no row shows " + comment);
    }

    /** Opens what the fragment's activity started last. */
    static <A extends Activity> A follow(CareFeedsFragment f, Class<A> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be followed only once.
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the fragment's
        // intent, as if the user had opened it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Types into an autocomplete and picks the suggestion at index 0 once the backend answered. The
     * adapters wait for their reply inside the filter, which a device runs on a worker thread and
     * Robolectric on the calling one, so the test gives the filter a worker thread of its own.
     */
    static void pick(AutoCompleteTextView field, String typed) {
        // Passing false as the filter flag stops setText from filtering on this thread, where the
        // reply would never come.
        field.setText(typed, false);
        ListAdapter adapter = field.getAdapter();
        new Thread(() -> ((Filterable) adapter).getFilter().filter(typed)).start();
        // Waits until the worker thread's filter has filled the adapter with at least one
        // suggestion.
        waitFor("suggestions for " + typed, () -> adapter.getCount() > 0);
        // The pick rewrites the text, which would filter again on this thread: not needed here.
        field.setThreshold(Integer.MAX_VALUE);
        // The listener is called with a null parent and view, so it must take the choice from
        // position 0 alone.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /** The file picker the screen opened last (the started-for-result list also holds plain starts). */
    static Intent chooser(Activity a) {
        Intent next;
        do {
            // Each call consumes one started-for-result entry, so plain starts queued before the
            // chooser are skipped.
            next = shadowOf(a).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_CHOOSER.equals(next.getAction()));
        return next;
    }

    /**
     * The full name is built the way the seen-by list shows a viewer.
     */
    static final String SAM = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;

    @Test
    public void searchesTheFeedWithFilters() {
        // Three added posts plus the two seeded ones give the 5 that "Show all" must bring back.
        addPosts(3);
        // Turns "Visit note 2" into the only urgent post with "stairs" in its text, the single hit
        // the filters must find.
        backend.store().update("carefeed", Store.row("IsUrgent", "1", "comment", "Sam slipped on the stairs"), "comment", "Visit note 2");
        loginAs(Seed.PROVIDER_ID);
        CareFeedsFragment f = openFeed();
        // searchdata is called directly to open the search dialog.
        f.searchdata();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.keywordEditText)).setText("stairs");
        ((CheckBox) dialog.findViewById(R.id.urgentCB)).setChecked(true);
        AutoCompleteTextView regarding = dialog.findViewById(R.id.regardingEditText);
        pick(regarding, "Sam");
        // A picked suggestion is written back as the full name followed by ", Id:" and the id.
        assertEquals(SAM + ", Id:" + Seed.PATIENT_ID, regarding.getText().toString());
        AutoCompleteTextView from = dialog.findViewById(R.id.sentFromEditText);
        pick(from, "Nora");
        click(dialog.findViewById(R.id.searchBT));
        // Keyword, urgency, regarding and sender together must narrow the feed to one row.
        waitFor("the search results", () -> shownComments(f).size() == 1);
        assertEquals("Sam slipped on the stairs", shownComments(f).get(0));

        // Show all goes back to the whole feed.
        f.searchdata();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.showAllBT));
        waitFor("the whole feed", () -> shownComments(f).size() == 5);
    }

    @Test
    public void deletesOnesOwnPost() {
        loginAs(Seed.PROVIDER_ID);
        CareFeedsFragment f = openFeed();
        // The "Morning walk" note was posted by the logged-in provider, so its delete control is
        // visible, while the system post's is gone.
        View own = row(f, "Morning walk done, Sam felt well.");
        assertEquals(View.VISIBLE, own.findViewById(R.id.deleteCall).getVisibility());
        assertEquals(View.GONE, row(f, "Vital reading recorded: blood pressure 128/82.").findViewById(R.id.deleteCall).getVisibility());
        click(own.findViewById(R.id.deleteCall));
        waitFor("the reload", () -> shownComments(f).size() == 1);
        // One post remains, and the replies table is empty, so deleting the post also removed its
        // seeded reply.
        assertEquals(1, backend.store().table("carefeed").size());
        assertEquals(0, backend.store().table("carefeed_replies").size());
    }

    @Test
    public void readsAndAddsReplies() {
        loginAs(Seed.PROVIDER_ID);
        CareFeedsFragment f = openFeed();
        // The id of the seeded non-system post, which the new reply must point to.
        String postId = backend.store().first("carefeed", "sysgen", "0").get("id").toString();
        click(row(f, "Morning walk done, Sam felt well.").findViewById(R.id.commectCall));
        ReplyCareFeedActivity replies = follow(f, ReplyCareFeedActivity.class);
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        // The post starts with one seeded reply.
        waitFor("the replies", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        click(replies.findViewById(R.id.addIV));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.taskET)).setText("Glad to hear it.");
        click(dialog.findViewById(R.id.save));
        waitFor("the new reply", () -> list.getAdapter().getItemCount() == 2);
        // measure and layout make the RecyclerView create its child views. Child 1 is the new
        // reply, placed after the seeded one.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Glad to hear it.", ((TextView) list.getChildAt(1).findViewById(R.id.commentText)).getText().toString());
        Map<String, Object> stored = backend.store().first("carefeed_replies", "replycomment", "Glad to hear it.");
        assertEquals(postId, stored.get("commentid"));
        assertEquals(Seed.PROVIDER_ID, stored.get("loginuserid"));
    }

    @Test
    public void showsEditHistoryAndWhoHasSeenAPost() {
        String postId = backend.store().first("carefeed", "sysgen", "0").get("id").toString();
        // The edit record is seeded with an old message that differs from the current text, so the
        // history shows a real change.
        backend.store().insert("carefeed_edits", Store.row("carefeedid", postId, "editreason", "Typo",
                "oldmessage", "Morning wlak done", "newmessage", "Morning walk done, Sam felt well.",
                "editedby", Seed.PROVIDER_ID, "edittime", "2024-03-04 09:20:00"));
        loginAs(Seed.PATIENT_ID);
        CareFeedsFragment f = openFeed();
        // The view row is awaited so the patient is listed when the seen-by screen opens.
        waitFor("the feed marked seen", () -> backend.store().first("carefeed_views", "carefeedid", postId) != null);

        click(row(f, "Morning walk done, Sam felt well.").findViewById(R.id.edithistory));
        EditHistoryActivity history = follow(f, EditHistoryActivity.class);
        ExpandableListView edits = history.findViewById(R.id.historyLV);
        waitFor("the edit history", () -> edits.getExpandableListAdapter() != null);
        View edit = edits.getExpandableListAdapter().getGroupView(0, false, null, edits);
        assertEquals("Typo", ((TextView) edit.findViewById(R.id.reasonText)).getText().toString());
        assertEquals("Morning wlak done", ((TextView) edit.findViewById(R.id.oldComments)).getText().toString());
        // An edittime of "2024-03-04 09:20:00" renders as month, day and year, then a bar, then
        // the 12-hour time with AM/PM.
        assertEquals("Mar 04, 2024 | 09:20 AM", ((TextView) edit.findViewById(R.id.editDate)).getText().toString());

        click(row(f, "Morning walk done, Sam felt well.").findViewById(R.id.messageSeen));
        MessageSeenAtivity seen = follow(f, MessageSeenAtivity.class);
        ExpandableListView seenBy = seen.findViewById(R.id.seenHistoryLV);
        waitFor("who has seen it", () -> seenBy.getExpandableListAdapter() != null);
        View viewer = seenBy.getExpandableListAdapter().getGroupView(0, false, null, seenBy);
        assertEquals(SAM, ((TextView) viewer.findViewById(R.id.name)).getText().toString());
        // The view time is when the test ran, so only its format is checked.
        assertTrue(((TextView) viewer.findViewById(R.id.time)).getText().toString().matches("\\w{3} \\d\\d, \\d{4} \\| \\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void writesAPostWithAudienceTypeAlertsAndAttachmentThenEditsIt() throws Exception {
        loginAs(Seed.PROVIDER_ID);
        CareFeedsFragment f = openFeed();
        click(f.getView().findViewById(R.id.addIV));
        AddEditCareFeedActivity add = follow(f, AddEditCareFeedActivity.class);
        View form = add.findViewById(R.id.postCommentViewFlipper);
        // Choosing the patient here is what sets the post's regardid.
        pick(form.findViewById(R.id.regardingEditText), "Sam");
        ((EditText) form.findViewById(R.id.commentET)).setText("New walker delivered");
        click(form.findViewById(R.id.showOptions));
        ((RadioButton) form.findViewById(R.id.radBtn2)).setChecked(true);
        click(form.findViewById(R.id.urgent));
        ((CheckBox) form.findViewById(R.id.cbTextAlert)).setChecked(true);
        click(form.findViewById(R.id.doneBT));
        Spinner types = form.findViewById(R.id.typeSpinner);
        waitFor("the post types", () -> types.getAdapter() != null);
        ((CheckBox) types.getAdapter().getDropDownView(1, null, types).findViewById(R.id.checkbox)).setChecked(true);

        // Step 2: attach a PDF picked from storage; it is uploaded at once.
        click(form.findViewById(R.id.goToAttachmentsRLID));
        File pdf = new File(context().getCacheDir(), "walker-receipt.pdf");
        // The file starts with a PDF header so it passes as a PDF; it is written to the cache
        // directory, which the test can write without permissions.
        Files.write(pdf.toPath(), "%PDF-1.4 walker receipt".getBytes());
        click(form.findViewById(R.id.attechementID));
        Intent picker = chooser(add);
        // Answers the chooser request with the file's URI, as if the user had picked it.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        TextView documents = form.findViewById(R.id.documentsTabCount);
        // The documents tab count turns to "1" once the upload is stored.
        waitFor("the upload", () -> documents.getText().toString().equals("1"));
        // The upload row's id is what the post must carry in attachreports.
        Map<String, Object> upload = backend.store().first("uploads", "filename", "walker-receipt.pdf");
        click(form.findViewById(R.id.nextRLID));
        // The screen finishes once the post is saved.
        waitFor("the post", add::isFinishing);

        Map<String, Object> post = backend.store().first("carefeed", "comment", "New walker delivered");
        assertEquals(Seed.PATIENT_ID, post.get("regardid"));
        assertEquals("CareRecipient", post.get("postedtype"));
        assertEquals("1", post.get("IsUrgent"));
        assertEquals("sms", post.get("sentvias"));
        assertEquals(upload.get("id"), post.get("attachreports"));
        // onResume is called directly so the feed reloads, as it would when the user comes back to
        // it.
        f.onResume();
        waitFor("the new post in the feed", () -> shownComments(f).contains("New walker delivered"));
        View shown = row(f, "New walker delivered");
        // Sent to the care recipient, it carries the recipient's mark; a post to everyone carries "Everyone".
        assertEquals(R.mipmap.spy, shadowOf(((android.widget.ImageView) shown.findViewById(R.id.meetingIV)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_public, shadowOf(((android.widget.ImageView) row(f, "Morning walk done, Sam felt well.").findViewById(R.id.meetingIV)).getDrawable()).getCreatedFromResId());
        assertEquals("Shift report", ((TextView) shown.findViewById(R.id.type_text)).getText().toString());
        // The post types carry their label, in the row the code hides when there are none.
        assertEquals("Post types", ((TextView) ((android.view.ViewGroup) shown.findViewById(R.id.lin_type)).getChildAt(0)).getText().toString());
        assertEquals("1", ((TextView) shown.findViewById(R.id.textViewAttachmentCounter)).getText().toString());
        // The count carries its word: the "Attachments" art stands before the number.
        assertEquals(R.drawable.ph_w_attachments_count, shadowOf(((TextView) shown.findViewById(R.id.textViewAttachmentCounter)).getCompoundDrawablesRelative()[0]).getCreatedFromResId());

        // Edit it, with a reason.
        click(shown.findViewById(R.id.editCall));
        // The edit control opens the same activity in edit mode, prefilled with the post's text.
        AddEditCareFeedActivity edit = follow(f, AddEditCareFeedActivity.class);
        EditText text = edit.findViewById(R.id.commentETEdit);
        assertEquals("New walker delivered", text.getText().toString());
        text.setText("New walker delivered and fitted");
        ((EditText) edit.findViewById(R.id.editReasonETEdit)).setText("Fitted too");
        click(edit.findViewById(R.id.RelativeRLID));
        waitFor("the edit", edit::isFinishing);
        // post is the live store row, so the edit shows in it without another lookup.
        assertEquals("New walker delivered and fitted", post.get("comment"));
        assertEquals("Fitted too", backend.store().first("carefeed_edits", "carefeedid", post.get("id")).get("editreason"));
    }
}
