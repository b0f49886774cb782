/*
 * Drives the shift-signing screen under Robolectric and checks what reaches the backend's
 * shift_signatures table. open logs in as the seeded provider and starts SignaturesActivity for
 * shift "88". Each test taps the pad area, draws with stroke in the dialog that appears, taps done
 * and then save. The table should end up holding a PNG data URI signed by the provider; a save
 * without a signature is refused, and saving an already signed shift again keeps a single row.
 * loginAs, click, settle, waitFor and toastText are inherited from FeedTest.
 */
package com.elnora.blissapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.SignaturesActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** Signing a shift (SignaturesActivity, opened with the shift, the patient and a title). */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest extends FeedTest {

    /**
     * Login comes before the activity is built, so the screen starts with the provider's session;
     * settle then waits for the shift-time reply before the caller taps anything.
     */
    static SignaturesActivity open() {
        loginAs(Seed.PROVIDER_ID);
        Intent intent = new Intent(context(), SignaturesActivity.class)
                .putExtra("title", "Sign shift").putExtra("patientId", Seed.PATIENT_ID).putExtra("shiftId", "88");
        SignaturesActivity a = Robolectric.buildActivity(SignaturesActivity.class, intent).setup().get();
        settle("the shift times");
        return a;
    }

    /**
     * Gives the pad a 400 by 200 layout so every point falls inside it, then sends one down, ten
     * moves and one up; all events share t as their down time.
     */
    static void stroke(SignaturePad pad) {
        pad.measure(0, 0);
        pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lands at x = 20 + 30i, and y swaps between 100 and 140; for example, i = 3
            // gives (110, 140) at t + 60, so the path zigzags to (320, 100) at i = 10.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 30, 100 + (i % 2) * 40, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 320, 120, 0));
    }

    @Test
    public void signsAShift() {
        SignaturesActivity a = open();
        click(a.findViewById(R.id.rel_signaturePad));
        Dialog pad = ShadowDialog.getLatestDialog();
        stroke(pad.findViewById(R.id.signature_pad));
        click(pad.findViewById(R.id.done_sign));
        click(a.findViewById(R.id.setUpActivityBT));
        // The save goes to the backend, and the screen finishes only after its reply, so the
        // result code and the stored row are read after that.
        waitFor("the save", a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Map<String, Object> signed = backend.store().first("shift_signatures", "shiftid", "88");
        assertTrue(signed.get("sign").toString().startsWith("data:image/png;base64,"));
        assertEquals(Seed.PROVIDER_ID, signed.get("signedby"));
        // The start date and end time come from the shift times that open waited for, not from
        // anything the test typed.
        assertEquals("2024-03-04", signed.get("startdate"));
        assertEquals("01:00 PM", signed.get("endtime"));
    }

    /** A pad signed, closed with back and opened again is blank: done without drawing saves nothing. */
    @Test
    public void aReopenedPadLeftBlankSavesNoSignature() {
        SignaturesActivity a = open();
        click(a.findViewById(R.id.rel_signaturePad));
        Dialog pad = ShadowDialog.getLatestDialog();
        stroke(pad.findViewById(R.id.signature_pad));
        // Cancelling acts as back does: the dialog closes and the drawn stroke is not kept.
        pad.cancel();
        click(a.findViewById(R.id.rel_signaturePad));
        // Done on the reopened, still blank pad must not count as a signature, so the save below
        // is refused with the toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.done_sign));
        click(a.findViewById(R.id.setUpActivityBT));
        assertEquals("Please sign before moving forward", toastText());
    }

    @Test
    public void savingNeedsASignatureAndASignedShiftShowsItsSignature() {
        SignaturesActivity a = open();
        click(a.findViewById(R.id.setUpActivityBT));
        // Idling the main looper runs any work the refused save posted; the screen must still be
        // open with nothing stored.
        shadowOf(a.getMainLooper()).idle();
        assertTrue(!a.isFinishing());
        assertTrue(backend.store().table("shift_signatures").isEmpty());

        click(a.findViewById(R.id.rel_signaturePad));
        Dialog pad = ShadowDialog.getLatestDialog();
        stroke(pad.findViewById(R.id.signature_pad));
        click(pad.findViewById(R.id.done_sign));
        click(a.findViewById(R.id.setUpActivityBT));
        waitFor("the save", a::isFinishing);

        // Opened again, the screen shows the stored signature and can save it unchanged.
        SignaturesActivity again = open();
        waitFor("the stored signature", () -> ((android.widget.ImageView) again.findViewById(R.id.img_signature)).getDrawable() != null);
        click(again.findViewById(R.id.setUpActivityBT));
        waitFor("the second save", again::isFinishing);
        assertEquals(1, backend.store().table("shift_signatures").size());
        // No row holds an empty sign, so the second save sent the stored image again rather than a
        // blank one.
        assertNull(backend.store().first("shift_signatures", "sign", ""));
    }
}
