/*
 * Tests the patient's documents screen in a Robolectric host: folders, viewing, moving with a
 * rename, deleting, uploading through the picker, and downloading to external storage. Other tests
 * check which dialogs survive when the host activity is recreated. Rows are found by their text:
 * shown measures and lays out the recycler so that it creates its item views, then find walks the
 * view tree for the first TextView showing that text and returns that view's parent. After each
 * action the tests use settle or waitFor, then check both the screen and the store rows keyed by
 * document or upload id.
 */
package com.elnora.blissapp.feed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.Seed;

/** The documents screen (MyDocumentsFragment): browse, view, delete, move, rename, upload, download. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends FeedTest {

    /**
     * Hosts the screen as the patient and returns only after its first request has its reply, so
     * counts and rows can be read at once.
     */
    static MyDocumentsFragment openDocuments() {
        loginAs(Seed.PATIENT_ID);
        MyDocumentsFragment f = host(MyDocumentsFragment.newInstance("", ""));
        settle("the documents");
        return f;
    }

    /** The row (a file, sub-folder or folder line) of the first view showing text, laid out as on screen. */
    static View shown(ViewGroup root, String text) {
        // A RecyclerView creates item views only when it is laid out, so it gets a fixed 480 by
        // 2000 pixel layout first. Rows beyond that height may not exist, and find returns null
        // for them.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        return find(root, text);
    }

    /**
     * Searches depth-first in child order and returns the matching TextView's parent, the row line
     * that holds its buttons. The first match wins when several views show the same text, and null
     * means nothing matched.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (View) v.getParent();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    static RecyclerView list(MyDocumentsFragment f) {
        return f.getView().findViewById(R.id.documentsRecyclerView);
    }

    /**
     * Throws NullPointerException when no document has that name, because first gives null for a
     * miss.
     */
    static String documentId(String name) {
        return backend.store().first("documents", "name", name).get("id").toString();
    }

    @Test
    public void browsesFoldersAndViewsADocument() {
        MyDocumentsFragment f = openDocuments();
        // The tab count of 2 and the two folder names come from the seeded documents.
        assertEquals("2", ((TextView) f.getView().findViewById(R.id.myDocumentsTabCount)).getText().toString());
        RecyclerView list = list(f);
        assertNotNull(shown(list, "Medical Records"));
        assertNotNull(shown(list, "Lab Results"));
        View file = shown(list, "lipid-panel.pdf");
        // Tapping the file's date and name line opens a dialog whose WebView loads the file
        // through a viewer URL.
        click(file.findViewById(R.id.fileDateName));
        Dialog viewer = ShadowDialog.getLatestDialog();
        WebView web = viewer.findViewById(R.id.dialog_webViewEncounter);
        // The file's URL is built from its upload id and name, then passed through Uri.encode so
        // that its slashes and colons stay inside the url parameter.
        assertEquals("https://docs.google.com/viewer?url=" + android.net.Uri.encode("https://files.example/pub/uploads/files/"
                + backend.store().first("documents", "name", "lipid-panel.pdf").get("uploadid") + "/lipid-panel.pdf"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deletesMovesAndRenamesDocuments() {
        MyDocumentsFragment f = openDocuments();
        // A system-generated document has no delete button.
        assertEquals(View.GONE, shown(list(f), "care-summary.pdf").findViewById(R.id.deleteFileButton).getVisibility());

        // The id is taken before the rename so the row can still be found once the name has
        // changed.
        String id = documentId("lipid-panel.pdf");
        click(shown(list(f), "lipid-panel.pdf").findViewById(R.id.moveFileButton));
        // The move dialog loads its folders by request, so settle waits before the dialog is read.
        settle("the folders");
        Dialog move = ShadowDialog.getLatestDialog();
        // The dialog fills the name field with the current name, so changing it makes the move a
        // rename as well.
        EditText name = move.findViewById(R.id.fileName);
        assertEquals("lipid-panel.pdf", name.getText().toString());
        name.setText("lipids-2024.pdf");
        ((RadioButton) move.findViewById(R.id.yesRB)).setChecked(true);
        Spinner episodes = move.findViewById(R.id.episodesSpinner);
        // Yes is checked before an episode is picked. The spinner's list arrives on its own, hence
        // the wait on its adapter.
        waitFor("the episodes", () -> episodes.getAdapter() != null);
        episodes.setSelection(1);
        // The target sub-folder is chosen by tapping its name in the dialog's folder tree.
        click(shown(move.findViewById(R.id.foldersView), "Uploads").findViewById(R.id.childName));
        click(move.findViewById(R.id.saveDataBT));
        settle("the move");
        waitFor("the moved file", () -> shown(list(f), "lipids-2024.pdf") != null);
        assertNotNull(shown(list(f), "Personal"));
        Map<String, Object> moved = backend.store().first("documents", "id", id);
        // The stored row must hold the sub-folder and episode ids of the choices made in the
        // dialog.
        assertEquals("321", moved.get("subfolderid"));
        assertEquals("71", moved.get("episodeid"));

        // The row is taken by its new name. After the delete it is gone from both the list and the
        // store, and the tab count falls from 2 to 1.
        click(shown(list(f), "lipids-2024.pdf").findViewById(R.id.deleteFileButton));
        settle("the delete");
        waitFor("the list without it", () -> shown(list(f), "lipids-2024.pdf") == null);
        assertNull(backend.store().first("documents", "id", id));
        assertEquals("1", ((TextView) f.getView().findViewById(R.id.myDocumentsTabCount)).getText().toString());
    }

    @Test
    public void uploadsADocumentThroughTheFilePicker() throws Exception {
        Application app = (Application) context();
        // Permissions are granted before the screen opens, so none is pending when a file is
        // selected.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        MyDocumentsFragment f = openDocuments();
        click(f.getView().findViewById(R.id.uploadDocumentsLLID));
        File pdf = new File(context().getCacheDir(), "discharge-letter.pdf");
        byte[] bytes = "%PDF-1.4 discharge letter".getBytes();
        Files.write(pdf.toPath(), bytes);
        click(f.getView().findViewById(R.id.selectFile));
        Activity host = f.getActivity();
        // CareFeedTest.chooser takes the picker intent that the host started. Answering it with
        // the file's URI starts the upload with no further tap.
        Intent picker = CareFeedTest.chooser(host);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor("the uploaded file in the list", () -> shown(list(f), "discharge-letter.pdf") != null);

        Map<String, Object> upload = backend.store().first("uploads", "filename", "discharge-letter.pdf");
        // The stored upload holds the exact bytes and the patient's id, and the new document goes
        // into sub-folder 321, as the moved file does.
        assertArrayEquals(bytes, (byte[]) upload.get("data"));
        assertEquals(Seed.PATIENT_ID, upload.get("blissno"));
        assertEquals("321", backend.store().first("documents", "name", "discharge-letter.pdf").get("subfolderid"));
    }

    @Test
    public void downloadsTheChosenDocuments() throws Exception {
        MyDocumentsFragment f = openDocuments();
        ((CheckBox) shown(list(f), "lipid-panel.pdf").findViewById(R.id.fileCheckBox)).setChecked(true);
        click(f.getView().findViewById(R.id.downloadDocumentsLLID));
        ((CheckBox) f.getView().findViewById(R.id.termsCheckBox)).setChecked(true);
        click(f.getView().findViewById(R.id.DownloadFilesTVID));
        waitFor("the download", () -> "Downloaded successfully to your mobile".equals(toastText()));

        // The file is saved under external storage in a folder named after the app, followed by
        // the document's folder path.
        File saved = new File(Environment.getExternalStorageDirectory(), context().getString(R.string.app_name)
                + "/Medical Records/Lab Results/lipid-panel.pdf");
        Map<String, Object> upload = backend.store().first("uploads", "filename", "lipid-panel.pdf");
        assertArrayEquals((byte[]) upload.get("data"), Files.readAllBytes(saved.toPath()));
    }

    /** download tapped, terms ticked, before the list has come asks for a choice. */
    @Test
    public void downloadBeforeTheListHasComeAsksForAChoice() {
        // The screen is hosted without settle, so the documents reply has not been handled when
        // download is tapped.
        loginAs(Seed.PATIENT_ID);
        MyDocumentsFragment f = host(MyDocumentsFragment.newInstance("", ""));
        ((CheckBox) f.getView().findViewById(R.id.termsCheckBox)).setChecked(true);
        click(f.getView().findViewById(R.id.DownloadFilesTVID));
        // toastText drops dots, so the expected string has its dots removed too.
        assertEquals(context().getString(R.string.no_files_selected).replace(".", ""), toastText());
    }

    @Test
    public void downloadNeedsTheTermsAndAChoice() {
        // The uploads count is taken first. An unchanged count at the end shows that neither
        // refused tap stored anything.
        int uploads = backend.store().table("uploads").size();
        MyDocumentsFragment f = openDocuments();
        click(f.getView().findViewById(R.id.downloadDocumentsLLID));
        // With the terms unticked, the terms message comes first, even though no file is chosen
        // either.
        click(f.getView().findViewById(R.id.DownloadFilesTVID));
        assertEquals(context().getString(R.string.pls_accept_terms).replace(".", ""), toastText());
        ((CheckBox) f.getView().findViewById(R.id.termsCheckBox)).setChecked(true);
        click(f.getView().findViewById(R.id.DownloadFilesTVID));
        assertEquals(context().getString(R.string.no_files_selected).replace(".", ""), toastText());
        assertTrue(backend.store().table("uploads").size() == uploads);
    }

    /** The documents screen, as openDocuments, in a host whose recreation (the device turning) a test drives. */
    private static ActivityController<HostActivity> documentsToTurn(MyDocumentsFragment f) {
        // Works like openDocuments but hosts through hostToTurn and keeps the controller so a test
        // can recreate the host.
        loginAs(Seed.PATIENT_ID);
        ActivityController<HostActivity> controller = hostToTurn(f);
        settle("the documents");
        return controller;
    }

    /** Turned while the recorder shows, the recorder closes: the listener that uploads its file left with the old screen. */
    @Test
    public void rotatingWithTheRecorderOpenClosesIt() {
        MyDocumentsFragment f = MyDocumentsFragment.newInstance("", "");
        ActivityController<HostActivity> controller = documentsToTurn(f);
        click(f.getView().findViewById(R.id.uploadDocumentsLLID));
        click(f.getView().findViewById(R.id.selectAudio));
        // The recorder is a framework DialogFragment tagged "TAG" and is looked up in the
        // activity's framework fragment manager, not the support one.
        assertNotNull(controller.get().getFragmentManager().findFragmentByTag("TAG"));
        // recreate rebuilds the activity as a device turn would. The looper is idled so restored
        // fragments settle before the lookup.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getFragmentManager().findFragmentByTag("TAG"));
    }

    /** Stands for the microphone: Robolectric's recorder writes nothing, this one leaves a short note where it was told to. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        /**
         * Lets Robolectric stop the recorder, then writes a short note to the output path the app
         * set, so the upload has a real file. An IOException fails the test as an AssertionError.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), "voice note".getBytes());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Turned while a recorded and uploaded voice note's player shows, it shows again as the player. */
    @Test
    @Config(shadows = ShadowMicrophone.class)
    public void rotatingWithAVoiceNoteOpenKeepsThePlayer() {
        MyDocumentsFragment f = MyDocumentsFragment.newInstance("", "");
        ActivityController<HostActivity> controller = documentsToTurn(f);
        click(f.getView().findViewById(R.id.uploadDocumentsLLID));
        click(f.getView().findViewById(R.id.selectAudio));
        AlertDialog recorder = (AlertDialog) ShadowDialog.getLatestDialog();
        // The record control is the third child of the group that holds the "Tap to record audio"
        // text.
        View record = ((ViewGroup) find(recorder.getWindow().getDecorView(), "Tap to record audio")).getChildAt(2);
        click(record); // start
        click(record); // stop
        click(recorder.getButton(DialogInterface.BUTTON_POSITIVE)); // upload
        // The app chooses the note's name, so the name is read back from the store and the row is
        // then found in the list by it.
        waitFor("the recorded note's upload", () -> backend.store().first("documents", "filetype", "Audio") != null);
        String name = String.valueOf(backend.store().first("documents", "filetype", "Audio").get("name"));
        waitFor("the recorded note in the list", () -> shown(list(f), name) != null);
        // Tapping the note opens its player. After recreate, "TAG" must name a DialogFragment
        // whose dialog shows again with the play prompt.
        click(shown(list(f), name).findViewById(R.id.fileDateName));
        controller.recreate();
        ShadowLooper.idleMainLooper();
        Dialog player = ((DialogFragment) controller.get().getFragmentManager().findFragmentByTag("TAG")).getDialog();
        assertTrue(player.isShowing());
        assertNotNull(find(player.getWindow().getDecorView(), "Tap to play audio"));
    }
}
