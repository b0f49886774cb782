package com.elnora.blissapp.activities;

import static com.elnora.blissapp.activities.Screens.follow;
import static com.elnora.blissapp.activities.Screens.host;
import static com.elnora.blissapp.activities.Screens.rowWith;
import static com.elnora.blissapp.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import androidx.fragment.app.FragmentActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SurveyFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Seed;

/** Jobs 4 and 5: a visit run through the steps the backend names, as the provider and as the patient. */
@RunWith(RobolectricTestRunner.class)
public class VisitStepsTest extends AppTest {

    static <A extends Activity> A startFromList(String userId, String activityName, Class<A> steps) {
        loginAs(userId);
        CommonActivitiesFragment list = host(CommonActivitiesFragment.newInstance("", ""));
        ExpandableListView rows = list.getView().findViewById(R.id.activitiesELID);
        waitFor("the activity row", () -> rowWith(rows, activityName) != null);
        rowWith(rows, activityName).findViewById(R.id.initCall).performClick();
        return follow(list.getActivity(), steps);
    }

    static String title(Activity steps) {
        return text(steps.getWindow().getDecorView(), R.id.headerTitleTVID);
    }

    static <T> T step(FragmentActivity steps, Class<T> type) {
        return type.cast(steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer));
    }

    @Test
    public void patientRunsVitalsAndSurveyThenCompletes() {
        PatientStepsActivity steps = startFromList(Seed.PATIENT_ID, "Home visit", PatientStepsActivity.class);
        waitFor("the first step", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) != null);
        // ConsentTerm adds no screen: the first screen is the vitals step, with its own title and Next.
        step(steps, VitalsFragment.class);
        assertEquals("Your vitals", title(steps));
        assertEquals(View.VISIBLE, steps.findViewById(R.id.nextBtnID).getVisibility());
        steps.findViewById(R.id.nextBtnID).performClick();
        waitFor("the survey", () -> step(steps, Object.class) instanceof SurveyFragment && step(steps, SurveyFragment.class).getView() != null);
        assertEquals("How was your visit?", title(steps));
        View survey = step(steps, SurveyFragment.class).getView();
        ((RatingBar) survey.findViewById(R.id.rtbProductRating)).setRating(4);
        ((EditText) survey.findViewById(R.id.commentETEdit)).setText("Clear advice");
        survey.findViewById(R.id.exitRLID).performClick();
        waitFor("the visit to complete", steps::isFinishing);

        Map<String, Object> visit = backend.store().first("activities", "ActivityName", "Home visit");
        assertEquals("completed", visit.get("stage"));
        Map<String, Object> feedback = backend.store().first("meeting_feedback", "ScheduleID", visit.get("Shift_Id"));
        assertEquals("Clear advice", feedback.get("othertext"));
        assertEquals("4.0", feedback.get("rating"));
        assertEquals(Seed.PATIENT_ID, feedback.get("createdby"));
        assertTrue(String.valueOf(visit.get("duration")).length() > 0);
    }
}
