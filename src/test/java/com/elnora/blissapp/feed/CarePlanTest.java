/*
 * Checks the care action plan screen (CarePlanFragment), a concern's details screen and adding a
 * patient-reported concern, all against the seeded backend store. Tabs are switched by clicking
 * their layouts, and each list is read back through headers, which inflates every group of the
 * plan's ExpandableListView and collects its header text. The tab counts are plain TextViews,
 * checked after each switch or save. openPlan logs in as the seeded patient and hosts a fresh
 * fragment, so each test starts from the same plan.
 */
package com.elnora.blissapp.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careActionPlan.AddConcernActivity;
import com.elnora.blissapp.modules.careActionPlan.CarePlanDetailsActivity;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Seed;

/** The care action plan (CarePlanFragment), a plan's details and adding a concern. */
@RunWith(RobolectricTestRunner.class)
public class CarePlanTest extends FeedTest {

    static List<String> headers(View screen) {
        ExpandableListView list = screen.findViewById(R.id.carePlanELID);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        // Returns an empty list while the adapter is unset. A null convertView inflates each group
        // anew.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            out.add(((TextView) adapter.getGroupView(i, false, null, list).findViewById(R.id.concernHeaderTV)).getText().toString());
        }
        return out;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static CarePlanFragment openPlan() {
        // Logged in as the patient, a new concern is created by that patient with the "Patient
        // reported" status.
        loginAs(Seed.PATIENT_ID);
        CarePlanFragment f = host(CarePlanFragment.newInstance("", ""));
        // settle waits for the goals tab, which is shown first.
        settle("the goals");
        return f;
    }

    @Test
    public void viewsThePlanByTabAndAConcernsDetails() {
        CarePlanFragment f = openPlan();
        View screen = f.getView();
        ExpandableListView list = screen.findViewById(R.id.carePlanELID);
        // Group 0 of the goals tab carries both a goal header and a concern header.
        View goal = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("Walk 20 minutes a day", text(goal, R.id.goalsHeaderTV));
        assertEquals("Weigh daily before breakfast", text(goal, R.id.concernHeaderTV));
        assertEquals("1", text(screen, R.id.goalsTabCount));

        click(screen.findViewById(R.id.subjectiveLayout));
        // The subjective tab loads the concern counts: 2 concerns, 1 ICD and 1 recommendation.
        waitFor("the concern counts", () -> text(screen, R.id.concernTabCount).equals("2"));
        assertEquals(List.of("Shortness of breath on stairs"), headers(screen));
        assertEquals("1", text(screen, R.id.icdTabCount));
        assertEquals("1", text(screen, R.id.recommendationTabCount));

        click(screen.findViewById(R.id.icdLayout));
        settle("the ICDs");
        assertEquals(List.of("I50.9"), headers(screen));
        click(screen.findViewById(R.id.concernLayout));
        settle("the concerns");
        // The concerns tab lists the two concerns its count reported.
        assertEquals(List.of("Heart failure, unspecified", "Risk of falls"), headers(screen));

        // The options switch in the first concern's row starts the details screen for that
        // concern.
        click(list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.optionsSwitch));
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        CarePlanDetailsActivity details = Robolectric.buildActivity(CarePlanDetailsActivity.class, next).setup().get();
        assertEquals("1", ((TextView) details.findViewById(R.id.recommendationsTabCount)).getText().toString());
    }

    @Test
    public void addsAConcern() {
        CarePlanFragment f = openPlan();
        click(f.getView().findViewById(R.id.addIV));
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        // The add screen gets the patient's id through the intent extra.
        assertEquals(Seed.PATIENT_ID, next.getStringExtra("patientId"));
        AddConcernActivity add = Robolectric.buildActivity(AddConcernActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.commentET)).setText("Trouble sleeping");
        click(add.findViewById(R.id.quickPostRLID));
        waitFor("the concern", add::isFinishing);

        // The saved concern is marked "Patient reported" and credited to the patient.
        Map<String, Object> stored = backend.store().first("careplan_areas", "text", "Trouble sleeping");
        assertEquals("Patient reported", stored.get("status"));
        assertEquals(Seed.PATIENT_ID, stored.get("createdby"));
        click(f.getView().findViewById(R.id.subjectiveLayout));
        waitFor("the new concern", () -> headers(f.getView()).contains("Trouble sleeping"));
        // The patient-reported count rises from zero to 1.
        assertEquals("1", text(f.getView(), R.id.patientReportedTabCount));
    }

    @Test
    public void aCountHiddenAtZeroShowsAgainOnceAConcernIsAdded() {
        CarePlanFragment f = openPlan();
        click(f.getView().findViewById(R.id.subjectiveLayout));
        waitFor("the concern counts", () -> text(f.getView(), R.id.concernTabCount).equals("2"));
        // A count of zero hides its view rather than showing "0".
        assertEquals(View.GONE, f.getView().findViewById(R.id.patientReportedTabCount).getVisibility());
        click(f.getView().findViewById(R.id.addIV));
        AddConcernActivity add = Robolectric.buildActivity(AddConcernActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.commentET)).setText("Trouble sleeping");
        click(add.findViewById(R.id.quickPostRLID));
        waitFor("the concern", add::isFinishing);
        // Revisiting the tab reloads it, which brings both the new concern and the updated count.
        click(f.getView().findViewById(R.id.subjectiveLayout));
        waitFor("the new concern", () -> headers(f.getView()).contains("Trouble sleeping"));
        // After the first patient-reported concern, the hidden count shows again.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.patientReportedTabCount).getVisibility());
    }
}
