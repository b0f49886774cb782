/*
 * Drives the provider's whole sign-a-shift flow through real screens: log in, open the patient's
 * quick activities from the population widget, post a quick engagement note, then sign its shift
 * on the signatures screen and save. The two private helpers produce finger input that the test's
 * views would not otherwise get, because a dialog's list and the signature pad are not laid out
 * there. tap lays out a dialog's list and taps one row. stroke draws a zigzag on the pad. After
 * each step the test checks the backend store's rows. The navigation and lookup helpers come from
 * FromStartTest, and waitFor and backend are inherited from AppTest.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.SignaturesActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.Seed;

/** The feed's sign-a-shift job from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartSignTest extends AppTest {

    /** Taps a row of a list in a dialog (laid out as the dialog shows it), as a finger does. */
    private static void tap(RecyclerView list, int position) {
        // The dialog's list has no size of its own here, so it is measured and laid out at a fixed
        // 720 by 1000 pixels; without this, findViewByPosition finds no row and returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch point is the row's centre in the list's own coordinates, because a child's
        // left and top are relative to its parent, the list.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart and with no movement, are read as a tap
        // on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted to the main looper, such as the row's click handling, before
        // the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Draws one stroke across the pad, as a finger would. */
    private static void stroke(SignaturePad pad) {
        // The pad is also laid out at a fixed 400 by 200 pixels, so every point of the stroke
        // falls inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        // Ten moves 20 ms apart step x by 30 and switch y between 140 on odd steps and 100 on even
        // steps, from (50,140) at i=1 to (320,100) at i=10, which gives the pad a drawn path.
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 30, 100 + (i % 2) * 40, 0));
        }
        // The up ends the stroke at t+240 ms, after the last move at t+200.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 320, 120, 0));
    }

    /**
     * The provider starts a quick engagement from the patient's row of "Patient
     * Population", posts its note, then signs the engagement's shift and saves.
     */
    @Test
    public void signAShift() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // The population list inside the provider's "Patient Population" dashboard widget.
        ExpandableListView population = widget(home, "Patient Population").getView().findViewById(R.id.populationELID);
        // The widget fills in its adapter asynchronously, so the test polls until the adapter
        // exists and holds the patient's row.
        waitFor("the patient", () -> population.getExpandableListAdapter() != null && rowWith(population, "Sam Reed") != null);
        View quick = rowWith(population, "Sam Reed").findViewById(R.id.getActivities);
        assertTrue("on screen", quick.isShown());
        click(quick);
        waitFor("the quick activities", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.activityTypesRV) != null);
        // Taps the dialog row whose position is the number of quickactivities rows minus one,
        // which is taken as the dialog's last entry; the header check that follows expects it to
        // be the quick engagement.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.activityTypesRV), backend.store().table("quickactivities").size() - 1);

        AddEditCareFeedActivity post = next(home, AddEditCareFeedActivity.class);
        assertEquals("Quick engagement", text(post.getWindow().getDecorView(), R.id.headerTitleTVID));
        ((EditText) post.findViewById(R.id.commentET)).setText("Checked in by phone, all well.");
        // Posting the note opens the signatures screen and finishes the post screen, as the next
        // two lines check.
        click(post.findViewById(R.id.quickPostRLID));
        SignaturesActivity sign = next(post, SignaturesActivity.class);
        assertTrue(post.isFinishing());
        // The engagement row that the post created for the patient; its shift id and service day
        // are the keys for the checks below.
        Map<String, Object> engagement = backend.store().first("activities", "Bliss_Customer_Number", Seed.PATIENT_ID, "ActivityName", "Quick engagement");
        String shift = String.valueOf(engagement.get("Shift_Id")), day = String.valueOf(engagement.get("Date_of_Service")); // MM-dd-yyyy
        // The posted note's carefeed row carries the same shift id as the engagement.
        assertEquals(shift, backend.store().first("carefeed", "comment", "Checked in by phone, all well.").get("shiftid"));
        assertEquals("Quick engagement", text(sign.getWindow().getDecorView(), R.id.headerTitleTVID));
        // The signatures screen loads the shift's times behind a ProgressDialog, and signing
        // starts only once no such dialog is the latest one showing.
        waitFor("the shift's times (the loading dialog gone)", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ShadowDialog.getLatestDialog().isShowing()));

        // Opens the pad dialog, which becomes the latest dialog.
        click(sign.findViewById(R.id.rel_signaturePad));
        Dialog pad = ShadowDialog.getLatestDialog();
        stroke(pad.findViewById(R.id.signature_pad));
        click(pad.findViewById(R.id.done_sign));
        // Saves the signature; the screen finishes with RESULT_OK once the save is done.
        click(sign.findViewById(R.id.setUpActivityBT));
        waitFor("the signature saved", sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        Map<String, Object> signed = backend.store().first("shift_signatures", "shiftid", shift);
        // The signature is stored as a PNG data URI.
        assertTrue(signed.get("sign").toString().startsWith("data:image/png;base64,"));
        assertEquals(Seed.PATIENT_ID, signed.get("patientid"));
        assertEquals(Seed.PROVIDER_ID, signed.get("signedby"));
        // startdate is the service day rewritten from MM-dd-yyyy to yyyy-MM-dd: substring(6) takes
        // the year and substring(0, 5) takes MM-dd.
        assertEquals(day.substring(6) + "-" + day.substring(0, 5), signed.get("startdate"));
    }
}
