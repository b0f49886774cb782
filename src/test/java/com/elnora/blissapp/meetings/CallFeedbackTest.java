/*
 * Drives a consultation video call end to end under Robolectric, with each test logging in as the
 * seeded patient first. The first test reads the seeded "Home visit" activity row from the backend
 * store and starts VideoCallActivity with the call extras. It ends the call, then builds
 * CallFeedbackActivity from the very intent the call screen started. Submitting the form is then
 * checked against the store's meeting_feedback and activities tables. The second test starts the
 * feedback screen directly and checks that rejoining starts VideoCallActivity again with the same
 * session.
 */
package com.elnora.blissapp.meetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.CallFeedbackActivity;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.AppUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.Seed;

/** A consultation call, then the feedback on it. */
@RunWith(RobolectricTestRunner.class)
public class CallFeedbackTest extends AppTest {

    @Test
    public void consultationCallEndsInFeedbackThatTheBackendKeeps() {
        loginAs(Seed.PATIENT_ID);
        // The seeded row supplies both ids the call is tied to: shiftId later keys the kept
        // feedback (ScheduleID), and rowId keys the re-read of the activity's stage.
        Map<String, Object> visit = backend.store().first("activities", "ActivityName", "Home visit");
        String rowId = String.valueOf(visit.get("Id")), shiftId = String.valueOf(visit.get("Shift_Id"));
        // as the To-Do list starts a consultation call
        Intent start = new Intent(context(), VideoCallActivity.class).putExtra("api_key", "46012345")
                .putExtra("session_id", "2_MX40NjAxMjM0NX5-consult").putExtra("token", "T1==consult-token")
                .putExtra("patientId", Seed.PATIENT_ID).putExtra("patientFName", "Sam").putExtra("rowID", rowId).putExtra("activeShiftId", shiftId);
        // setup() runs create, start and resume, so the views are already filled from the intent
        // extras when the assertions read them.
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, start).setup().get();
        assertEquals("Sam", ((TextView) call.findViewById(R.id.callPatientNameTV)).getText().toString());
        assertTrue(((TextView) call.findViewById(R.id.callSessionTV)).getText().toString().contains("2_MX40NjAxMjM0NX5-consult"));
        // Ending the call both finishes the call screen and starts the feedback screen;
        // getNextStartedActivity takes that intent off the started queue.
        call.findViewById(R.id.endCallBT).performClick();
        assertTrue(call.isFinishing());
        Intent toFeedback = shadowOf(call).getNextStartedActivity();
        assertEquals(CallFeedbackActivity.class.getName(), toFeedback.getComponent().getClassName());

        // Building from toFeedback keeps every extra the call screen put there, including
        // callTime, which the last assertion compares with the stored duration.
        CallFeedbackActivity feedback = Robolectric.buildActivity(CallFeedbackActivity.class, toFeedback).setup().get();
        ((Spinner) feedback.findViewById(R.id.customerService)).setSelection(1);
        ((EditText) feedback.findViewById(R.id.commentETEdit)).setText("Clear advice, thank you");
        ((RatingBar) feedback.findViewById(R.id.rtbProductRating)).setRating(4);
        // The send is asynchronous; waitFor polls until the screen finishes, and only then is the
        // store read.
        feedback.findViewById(R.id.exitRLID).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);

        // The feedback is looked up by ScheduleID equal to the shift id; if no such row exists,
        // kept is null here.
        Map<String, Object> kept = backend.store().first("meeting_feedback", "ScheduleID", shiftId);
        assertEquals(Seed.PATIENT_ID, kept.get("createdby"));
        // Spinner position 1 is stored as the text at index 1 of qualityFeedbackArray, not as the
        // number 1.
        assertEquals(AppUtilities.qualityFeedbackArray[1], kept.get("overalltext"));
        assertEquals("Clear advice, thank you", kept.get("othertext"));
        // The RatingBar's float 4 reaches the store as the string "4.0".
        assertEquals("4.0", kept.get("rating"));
        // The activity row is read again by Id, so stage and duration reflect what the feedback
        // send wrote.
        visit = backend.store().first("activities", "Id", rowId);
        assertEquals("completed", visit.get("stage"));
        assertEquals(toFeedback.getStringExtra("callTime"), visit.get("duration"));
    }

    @Test
    public void rejoinReopensTheConsultationCall() {
        loginAs(Seed.PATIENT_ID);
        Intent intent = new Intent(context(), CallFeedbackActivity.class).putExtra("api_key", "46012345")
                .putExtra("session_id", "2_MX40NjAxMjM0NX5-consult").putExtra("token", "T1==consult-token").putExtra("rowID", "5001");
        // No call ran before this; the intent carries only the session extras and a rowID, and
        // that is enough for the rejoin button.
        CallFeedbackActivity feedback = Robolectric.buildActivity(CallFeedbackActivity.class, intent).setup().get();
        feedback.findViewById(R.id.rejoinRLID).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife re-enable clicks for the next test
        Intent again = shadowOf(feedback).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), again.getComponent().getClassName());
        // The session id passes unchanged from the feedback screen's intent into the new call
        // intent.
        assertEquals("2_MX40NjAxMjM0NX5-consult", again.getStringExtra("session_id"));
    }
}
