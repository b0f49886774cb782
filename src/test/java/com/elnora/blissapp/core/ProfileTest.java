/*
 * Drives the profile screens under Robolectric against the in-process backend that CoreTest
 * provides. Each test logs in as a seeded user, launches an activity, and waits for its data to
 * arrive. It then acts through typed text and clicks, and checks both the backend store's rows and
 * the app's shared preferences. The first test saves one's own profile and uploads a picture
 * through a content-picker result. The second follows a provider from a patient's record into its
 * tabs, task screen and profile editor. The third checks that the verify banner hides once
 * verification is recorded and the screen resumes.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.LHRProfileEditActivity;
import com.elnora.blissapp.PatientLHRActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.profile.CommonProfileActivity;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;

/**
 * One's own profile and photo; a patient's record (its quick meeting is the
 * community part's); editing a patient's profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends CoreTest {

    /**
     * Reads a view's current text by id; the cast throws ClassCastException if the id belongs to a
     * view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ownProfileAndPhotoAreSaved() throws Exception {
        loginAs(Seed.PATIENT_ID);
        CommonProfileActivity profile = launch(CommonProfileActivity.class, new Intent());
        // The fields fill only after the profile reply arrives, so the test waits on them;
        // asserting at once would read empty text.
        waitFor("the profile", () -> text(profile, R.id.prov_ac_first_name).equals(Seed.PATIENT_FIRST_NAME));
        waitFor("the affiliation", () -> text(profile, R.id.prov_ac_affiliation).equals(Seed.ORG_NAME));
        // The birth date is shown month-day-year; after the save it must reach the backend as
        // year-month-day.
        assertEquals("04-12-1954", text(profile, R.id.prov_ac_dob));
        assertTrue(profile.findViewById(R.id.verifiedPhone).isShown());

        type(profile, R.id.prov_ac_first_name, "Samuel");
        // Changing the phone number here is what later drops the stored verified flag.
        type(profile, R.id.prov_ac_mobile, "3125550123");
        click(profile, R.id.updateProfileRLID);
        // The row is fetched once and then polled in the waits below, so these checks rely on the
        // store updating this same map in place.
        Map<String, Object> user = backend.store().first("users", "id", Seed.PATIENT_ID);
        waitFor("the saved profile", () -> "Samuel".equals(user.get("firstname")));
        waitFor("the stored name", () -> "Samuel".equals(MySharedPreference.getPreferences(context(), "KEY_USER_FIRST_NAME")));
        // Non-digits are stripped before comparing, so formatting such as dashes or parentheses
        // around the number does not fail the check.
        assertEquals("3125550123", String.valueOf(user.get("phone")).replaceAll("[^0-9]", ""));
        // A changed phone is expected to lose its verification, stored as the string "0".
        assertEquals("0", user.get("phoneverified"));
        assertEquals("1954-04-12", user.get("dob"));

        // The picture is written to the app's own cache directory, so the file Uri handed back to
        // the activity points at a file it can open.
        File picture = new File(context().getCacheDir(), "me.png");
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
        Files.write(picture.toPath(), png);
        click(profile, R.id.pro_pic_upload_provider);
        // Robolectric records the picker intent instead of opening a picker, so the test answers
        // it itself with receiveResult and a file Uri.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is asynchronous; the test polls until a files row owned by the patient
        // exists, then compares its bytes with what was written.
        waitFor("the uploaded photo", () -> backend.store().first("files", "owner", Seed.PATIENT_ID) != null);
        assertArrayEquals(png, (byte[]) backend.store().first("files", "owner", Seed.PATIENT_ID).get("data"));
        // The stored photo reference must end with the picked file's name. The next check ties it
        // to the user row's photo field, and the last reads that URL to confirm the same bytes are
        // served.
        waitFor("the stored photo", () -> MySharedPreference.getPreferences(context(), "KEY_USER_PHOTO_EXT").endsWith("me.png"));
        assertEquals(user.get("photo"), MySharedPreference.getPreferences(context(), "KEY_USER_PHOTO_EXT"));
        assertArrayEquals(png, new java.net.URL((String) user.get("photo")).openStream().readAllBytes()); // served
    }

    @Test
    public void patientRecordOpensTabsMeetingTasksAndProfileEdit() {
        // The provider opens the patient's record. The quick-meeting preference is set before
        // launch because the activity is created inside launch.
        loginAs(Seed.PROVIDER_ID);
        MySharedPreference.setPreference(context(), "KEY_QUICK_MEETING_ALLOWED", "1");
        PatientLHRActivity record = launch(PatientLHRActivity.class, new Intent().putExtra("patientId", Seed.PATIENT_ID));
        RecyclerView tabs = record.findViewById(R.id.lhrTabsRecyclerView);
        waitFor("the tabs", () -> tabs.getAdapter() != null);
        // One tab per row of the lhrtabs table, so adding a seeded tab changes this expected
        // count.
        assertEquals(backend.store().table("lhrtabs").size(), tabs.getAdapter().getItemCount());
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME, text(record, R.id.patientName));

        // The second tab (index 1) must put a MedicationFragment into the container; the main
        // looper is run 300 ms forward so the fragment transaction and delayed posts finish first.
        tapRow(tabs, 1);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Fragment shown = record.getSupportFragmentManager().findFragmentById(R.id.container);
        // String.valueOf of the fragment is the failure message, so a wrong fragment or null is
        // named in the report.
        assertTrue(String.valueOf(shown), shown instanceof MedicationFragment);

        click(record, R.id.task);
        // Only the started intent is checked; the task screen itself is never launched.
        assertEquals(LHRTaskActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());

        click(record, R.id.editProfile);
        Intent edit = shadowOf(record).getNextStartedActivity();
        // The editor receives the patient's id under "patientLHR", and that exact intent is then
        // launched.
        assertEquals(Seed.PATIENT_ID, edit.getStringExtra("patientLHR"));
        LHRProfileEditActivity editor = launch(LHRProfileEditActivity.class, edit);
        waitFor("the patient's profile", () -> text(editor, R.id.prov_ac_last_name).equals(Seed.PATIENT_LAST_NAME));
        type(editor, R.id.prov_ac_last_name, "Reed-Hale");
        click(editor, R.id.updateProfileRLID);
        waitFor("the saved name", () -> "Reed-Hale".equals(backend.store().first("users", "id", Seed.PATIENT_ID).get("lastname")));
        // Editing someone else's profile must leave the signed-in provider's own cached last name
        // untouched.
        assertEquals(Seed.PROVIDER_LAST_NAME, MySharedPreference.getPreferences(context(), "KEY_USER_LAST_NAME"));
        // Exactly one user row carries the new last name, so the edit changed the patient's row
        // rather than adding a user or renaming the provider.
        assertEquals(1, backend.store().find("users", "lastname", "Reed-Hale").size());
    }

    /** Back from the verify screen with both e-mail and phone verified, the verify banner is gone. */
    @Test
    public void verifyBannerGoesOnceBothAreVerified() {
        // The seeded user logged in here is expected to start with the verify banner showing.
        loginAs(Seed.RESET_ID);
        // An ActivityController is used instead of launch, so the test can drive pause and resume
        // itself.
        ActivityController<CommonProfileActivity> screen = Robolectric.buildActivity(CommonProfileActivity.class, new Intent()).setup().visible();
        CommonProfileActivity profile = screen.get();
        waitFor("the verify banner", () -> profile.findViewById(R.id.verifyProfileRLID).isShown());
        click(profile, R.id.verifyProfileRLID);
        // Both flags are written straight into the store while the verify screen's intent is left
        // unlaunched. The profile screen has to learn of them on its own.
        backend.store().update("users", Map.of("emailverified", "1", "phoneverified", "1"), "id", Seed.RESET_ID);
        // Pausing and resuming the profile screen is how returning from the verify screen is
        // reproduced; the screen must reload on resume for the banner to change.
        screen.pause().resume();
        // The test waits for the verified e-mail mark before checking the banner, since both
        // change only after the reload completes.
        waitFor("the verified e-mail", () -> profile.findViewById(R.id.verifiedEmail).isShown());
        assertFalse(profile.findViewById(R.id.verifyProfileRLID).isShown());
    }
}
