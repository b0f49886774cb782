/*
 * Drives the care-resources library fragment with Robolectric against the test backend's store.
 * Each test logs in as a seeded user, hosts the fragment and waits until its expandable list has
 * an adapter before reading any row. Rows are read by building group views straight from that
 * adapter, not from laid-out children. Tests then tap views, follow the dialogs and activities
 * that start through Robolectric shadows, and check both the on-screen texts and the rows the
 * store holds. addScreen goes from the library's add button into AddCareResourcesActivity and
 * fills its spinners in their dependent order, category before sub-category.
 */
package com.elnora.blissapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.careResources.AddCareResourcesActivity;
import com.elnora.blissapp.modules.careResources.fragments.CareResourcesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Seed;

/** The care-resources library (CareResourcesFragment) and a resource's viewer, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class CareResourcesTest extends FeedTest {

    /**
     * Logs in before hosting because the fragment's requests go out as the logged-in user. It
     * returns only once the list has an adapter, so callers can read rows and tab counts at once.
     */
    static CareResourcesFragment openLibrary(String user) {
        loginAs(user);
        CareResourcesFragment f = host(CareResourcesFragment.newInstance("", ""));
        // This checks for an adapter, not for any rows, so an empty reply also ends the wait.
        waitFor("the library", () -> ((ExpandableListView) f.getView().findViewById(R.id.careResourceELID)).getExpandableListAdapter() != null);
        return f;
    }

    /**
     * Builds group 0's view afresh from the adapter with no view to reuse, so each call shows the
     * adapter's current data. After a reload the tests call this again rather than keeping an
     * older row.
     */
    static View firstRow(CareResourcesFragment f) {
        ExpandableListView list = f.getView().findViewById(R.id.careResourceELID);
        return list.getExpandableListAdapter().getGroupView(0, false, null, list);
    }

    /**
     * Throws NullPointerException if the id is not found under v, and ClassCastException if the id
     * names a view that is not a TextView.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesTheLibraryWithItsTabCounts() {
        // An employee opened from the dashboard has no patient: the counts go out for none ("").
        CareResourcesFragment f = openLibrary(Seed.PROVIDER_ID);
        // As the provider, the single seeded resource heads the list. The add button stays visible
        // for this user.
        assertEquals("Low salt cooking", text(firstRow(f), R.id.titleResourceTV));
        assertEquals("Jan 15, 2024", text(firstRow(f), R.id.dateResourceTV)); // recommended on: the provider's own resource
        // The tab counts are asserted with no wait of their own, so they must already be set by
        // the time the adapter is.
        assertEquals("1", text(f.getView(), R.id.fullLibraryTabCount));
        assertEquals("0", text(f.getView(), R.id.newlyRecommendedTabCount));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.addIV).getVisibility());
    }

    /** Each tab asks for its own list: the patient has added nothing, and the resource is recommended to them. */
    @Test
    public void eachTabListsItsOwnResources() {
        // As the patient, each tab tap sends its own request, so every check waits on the list
        // rather than reading it straight after the tap.
        CareResourcesFragment f = openLibrary(Seed.PATIENT_ID);
        click(f.getView().findViewById(R.id.MyAddedLibraryLayout));
        // The "my added" tab must also show the empty-state text, not just an empty list.
        waitFor("the empty list", () -> titles(f).isEmpty() && f.getView().findViewById(R.id.dataAvailableTVID).getVisibility() == View.VISIBLE);
        click(f.getView().findViewById(R.id.NewlyRecommendedLayout));
        // List equality also proves that this is the only resource listed.
        waitFor("the recommended resource", () -> titles(f).equals(List.of("Low salt cooking")));
        click(f.getView().findViewById(R.id.FavoriteLayout));
        waitFor("no favorites yet", () -> titles(f).isEmpty());
    }

    /**
     * Takes one recommended resource through viewing, liking and commenting as the patient. Each
     * step must reach the store and also change the reloaded row.
     */
    @Test
    public void viewsLikesAndCommentsOnAResource() {
        CareResourcesFragment f = openLibrary(Seed.PATIENT_ID);
        // Read without waiting, because openLibrary has already waited for the adapter.
        assertEquals("1", text(f.getView(), R.id.newlyRecommendedTabCount));
        // the add button is hidden by the permissions' reply, not the library's
        waitFor("the add button hidden", () -> f.getView().findViewById(R.id.addIV).getVisibility() == View.GONE);
        // The resource's id is looked up by name because the reviews, the likes and the comment
        // intent are all keyed by it.
        String id = backend.store().first("care_resources", "name", "Low salt cooking").get("id").toString();

        click(firstRow(f).findViewById(R.id.detailsButton));
        // The viewer is the latest dialog; its title is read through the window's decor view,
        // since it is not part of the fragment's view.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("Low salt cooking", text(viewer.getWindow().getDecorView(), R.id.text_video));
        click(viewer.findViewById(R.id.markViewedBT));
        // The count covers every review row of this resource, not only the patient's. The next
        // assertion picks out the patient's own row.
        waitFor("the viewing time", () -> backend.store().find("care_resource_reviews", "resourceid", id).size() == 2);
        // The patient's review row must match on both the patient's id and an empty seconds field.
        assertNotNull(backend.store().first("care_resource_reviews", "resourceid", id, "blissno", Seed.PATIENT_ID, "seconds", ""));

        click(firstRow(f).findViewById(R.id.likeResource));
        // After the like reaches the store, the fragment reloads the list. The row must be rebuilt
        // through firstRow before its counter shows 1.
        waitFor("the like", () -> backend.store().first("care_resource_likes", "resourceid", id) != null);
        waitFor("the reloaded list", () -> text(firstRow(f), R.id.textViewLikesCounter).equals("1"));
        // The newly recommended count falls from 1 to 0 by the time the list has reloaded.
        assertEquals("0", text(f.getView(), R.id.newlyRecommendedTabCount));
        assertTrue(!text(firstRow(f), R.id.datedueTV).isEmpty() && !text(firstRow(f), R.id.reviewedTimeTV).isEmpty()); // completed, reviewed on

        click(firstRow(f).findViewById(R.id.commentResource));
        // The comment tap starts an activity rather than a dialog. getNextStartedActivity removes
        // that intent from the host's queue, so it can be read only once.
        Intent comments = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(UniversalCommentsActivity.class.getName(), comments.getComponent().getClassName());
        // The intent carries the resource's id as typeId and the comment URL as addurlInfo.
        assertEquals(id, comments.getStringExtra("typeId"));
        assertEquals("https://careportal.example/pub/appApi/careresourcecomment.php", comments.getStringExtra("addurlInfo"));
    }

    /**
     * The add screen as the library's add button starts it, with a name, category, sub-category
     * and type chosen (setSelection(i, false): Robolectric's setSelection(i) tells the listener
     * once more than Android does, which would ask for the sub-categories twice).
     */
    static AddCareResourcesActivity addScreen(CareResourcesFragment f, String name, int type) {
        // The add button can be hidden until the permissions reply arrives, so the test waits for
        // it to show before tapping.
        waitFor("the add button", () -> f.getView().findViewById(R.id.addIV).getVisibility() == View.VISIBLE);
        click(f.getView().findViewById(R.id.addIV));
        // Robolectric does not start the requested activity by itself. The intent is taken from
        // the host and used to build and set up the add screen, so the screen gets the same
        // extras.
        AddCareResourcesActivity a = Robolectric.buildActivity(AddCareResourcesActivity.class,
                shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        Spinner category = a.findViewById(R.id.categorySpinner), sub = a.findViewById(R.id.subCategorySpinner);
        // The category list comes from a request and is expected to hold two entries. Index 1 is
        // chosen, skipping the entry at 0.
        waitFor("the categories", () -> category.getAdapter() != null && category.getAdapter().getCount() == 2);
        category.setSelection(1, false);
        // The sub-categories load only after a category is chosen, so this wait must follow the
        // category selection.
        waitFor("the sub-categories", () -> sub.getAdapter() != null && sub.getAdapter().getCount() == 2);
        sub.setSelection(1, false);
        ((Spinner) a.findViewById(R.id.typeSpinner)).setSelection(type, false);
        ((EditText) a.findViewById(R.id.resourceName)).setText(name);
        // Answers the sharing question with yes, then idles the main looper so the choices and any
        // posted work settle before the caller taps on.
        click(a.findViewById(R.id.sharingAvailableYes));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Lists each group's title in adapter order by building its view. An empty adapter gives an
     * empty list, which the tab test relies on.
     */
    static List<String> titles(CareResourcesFragment f) {
        ExpandableListView list = f.getView().findViewById(R.id.careResourceELID);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            out.add(text(list.getExpandableListAdapter().getGroupView(i, false, null, list), R.id.titleResourceTV));
        }
        return out;
    }

    /**
     * The PDF chooser needs only the storage permissions, and a PDF picked before switching back to
     * video is not taken for the video: a file must be picked for it.
     */
    @Test
    public void switchingFromAPickedPdfToVideoAsksForAVideo() throws Exception {
        // Type index 2 is used for the PDF in this file, 1 for video and 3 for a link.
        CareResourcesFragment f = openLibrary(Seed.PROVIDER_ID);
        AddCareResourcesActivity a = addScreen(f, "Stretching", 1);
        // A local upload is chosen while the type is still video, and then the type switches to
        // the PDF.
        click(a.findViewById(R.id.uploadLocal));
        Spinner type = a.findViewById(R.id.typeSpinner);
        type.setSelection(2, false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        File pdf = new File(context().getCacheDir(), "diet.pdf");
        // The file only needs a name and some bytes; the form shows the name once the file is
        // picked.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.browseResuorceBT));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The browse tap starts a plain chooser, checked by its action. The picked file's URI is
        // then fed back as though the user had chosen it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals("diet.pdf", ((EditText) a.findViewById(R.id.addLinkET)).getText().toString());
        // Back to video with a local upload chosen again. The radio check confirms the tap left it
        // selected, so the refusal below comes from the missing video file, not the upload mode.
        type.setSelection(1, false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        click(a.findViewById(R.id.uploadLocal));
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.uploadLocal)).isChecked());
        click(a.findViewById(R.id.addResuorceBT));
        // The add is refused on the device with the pick-a-video toast, and no row by that name
        // reaches the store.
        assertEquals(a.getString(R.string.pls_sel_video), toastText());
        assertTrue(backend.store().find("care_resources", "name", "Stretching").isEmpty());
    }

    /** A name of only spaces passes the form but the server refuses it: its message shows and the form stays open. */
    @Test
    public void aRefusedUploadKeepsTheFormOpen() {
        CareResourcesFragment f = openLibrary(Seed.PROVIDER_ID);
        // A link type only needs a URL, so the form passes. The name of spaces is left for the
        // server to refuse.
        AddCareResourcesActivity a = addScreen(f, "   ", 3);
        ((EditText) a.findViewById(R.id.addLinkET)).setText("https://heart.example/diet");
        click(a.findViewById(R.id.addResuorceBT));
        // The expected text is the server's own message, compared in full.
        waitFor("the server's refusal", () -> "Please enter a title".equals(toastText()));
        // The activity did not finish after the refusal.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void addsAnUploadedPdfALinkAndAVideo() throws Exception {
        CareResourcesFragment f = openLibrary(Seed.PROVIDER_ID);
        // In each of the three adds, success finishes the add screen, which is what the waits on
        // isFinishing watch for.
        AddCareResourcesActivity pdfScreen = addScreen(f, "Heart diet guide", 2);
        File pdf = new File(context().getCacheDir(), "diet.pdf");
        byte[] data = "%PDF-1.4 heart diet".getBytes();
        Files.write(pdf.toPath(), data);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        click(pdfScreen.findViewById(R.id.browseResuorceBT));
        Intent chooser = shadowOf(pdfScreen).getNextStartedActivity();
        shadowOf(pdfScreen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals("diet.pdf", ((EditText) pdfScreen.findViewById(R.id.addLinkET)).getText().toString());
        click(pdfScreen.findViewById(R.id.addResuorceBT));
        waitFor("the uploaded PDF", pdfScreen::isFinishing);
        Map<String, Object> added = backend.store().first("care_resources", "name", "Heart diet guide");
        // The stored row records upload type "P" and sub-category "62" for the choices addScreen
        // made. Its uploadid points at an uploads row whose bytes equal the file's.
        assertEquals("P", added.get("uploadtype"));
        assertEquals("62", added.get("subcategoryid"));
        assertTrue(Arrays.equals(data, (byte[]) backend.store().first("uploads", "id", added.get("uploadid")).get("data")));

        // addScreen runs again on the same library fragment. It waits for the add button and takes
        // the next started activity.
        AddCareResourcesActivity linkScreen = addScreen(f, "Heart association", 3);
        ((EditText) linkScreen.findViewById(R.id.addLinkET)).setText("https://heart.example/diet");
        click(linkScreen.findViewById(R.id.addResuorceBT));
        waitFor("the link", linkScreen::isFinishing);
        // A link resource stores the typed URL unchanged in its link column.
        assertEquals("https://heart.example/diet", backend.store().first("care_resources", "name", "Heart association").get("link"));

        // a video in the device's media store, picked from the gallery (the app reads its file from the DATA column)
        AddCareResourcesActivity videoScreen = addScreen(f, "Stretching at home", 1);
        click(videoScreen.findViewById(R.id.uploadLocal));
        click(videoScreen.findViewById(R.id.browseResuorceBT));
        // Browsing for a local video opens a dialog to choose the source. The gallery entry starts
        // the picker whose result is sent below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickFromGallery));
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "stretching.mp4");
        // The video is inserted into Robolectric's media store with only a display name. A single
        // byte is written into it so that the played file can be compared later.
        Uri picked = context().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        try (OutputStream out = context().getContentResolver().openOutputStream(picked)) {
            out.write(7);
        }
        // The gallery picker's intent is taken and answered with the media store URI.
        shadowOf(videoScreen).receiveResult(shadowOf(videoScreen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        click(videoScreen.findViewById(R.id.addResuorceBT));
        waitFor("the uploaded video", videoScreen::isFinishing);

        // A new library is opened so that its list loads after all three additions.
        CareResourcesFragment library = openLibrary(Seed.PROVIDER_ID);
        waitFor("the added resources in the library", () -> titles(library).containsAll(List.of("Heart diet guide", "Heart association", "Stretching at home")));
        click(firstRow(library).findViewById(R.id.detailsButton)); // the video, the newest: the viewer plays its file
        // The viewer's VideoView was given a URL string. Opening it as a URL and reading all its
        // bytes must give back the single byte written to the media store.
        String played = shadowOf((VideoView) ShadowDialog.getLatestDialog().findViewById(R.id.videoVideoPlayer)).getVideoURIString();
        assertTrue(Arrays.equals(new byte[]{7}, new URL(played).openStream().readAllBytes()));
    }
}
