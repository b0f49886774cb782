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
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            out.add(((TextView) adapter.getGroupView(i, false, null, list).findViewById(R.id.concernHeaderTV)).getText().toString());
        }
        return out;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static CarePlanFragment openPlan() {
        loginAs(Seed.PATIENT_ID);
        CarePlanFragment f = host(CarePlanFragment.newInstance("", ""));
        settle("the goals");
        return f;
    }

    @Test
    public void job11_viewsThePlanByTabAndAConcernsDetails() {
        CarePlanFragment f = openPlan();
        View screen = f.getView();
        assertEquals(List.of("Walk 20 minutes a day"), headers(screen));
        assertEquals("1", text(screen, R.id.goalsTabCount));

        screen.findViewById(R.id.subjectiveLayout).performClick();
        waitFor("the concern counts", () -> text(screen, R.id.concernTabCount).equals("2"));
        assertEquals(List.of("Shortness of breath on stairs"), headers(screen));
        assertEquals("1", text(screen, R.id.icdTabCount));
        assertEquals("1", text(screen, R.id.recommendationTabCount));

        screen.findViewById(R.id.icdLayout).performClick();
        settle("the ICDs");
        assertEquals(List.of("Heart failure, unspecified"), headers(screen));
        screen.findViewById(R.id.concernLayout).performClick();
        settle("the concerns");
        assertEquals(List.of("Heart failure, unspecified", "Risk of falls"), headers(screen));

        ExpandableListView list = screen.findViewById(R.id.carePlanELID);
        list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.optionsSwitch).performClick();
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        CarePlanDetailsActivity details = Robolectric.buildActivity(CarePlanDetailsActivity.class, next).setup().get();
        assertEquals("1", ((TextView) details.findViewById(R.id.recommendationsTabCount)).getText().toString());
    }

    @Test
    public void job12_addsAConcern() {
        CarePlanFragment f = openPlan();
        f.getView().findViewById(R.id.addIV).performClick();
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Seed.PATIENT_ID, next.getStringExtra("patientId"));
        AddConcernActivity add = Robolectric.buildActivity(AddConcernActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.commentET)).setText("Trouble sleeping");
        add.findViewById(R.id.quickPostRLID).performClick();
        waitFor("the concern", add::isFinishing);

        Map<String, Object> stored = backend.store().first("careplan_areas", "text", "Trouble sleeping");
        assertEquals("Patient reported", stored.get("status"));
        assertEquals(Seed.PATIENT_ID, stored.get("createdby"));
        f.getView().findViewById(R.id.subjectiveLayout).performClick();
        waitFor("the new concern", () -> headers(f.getView()).contains("Trouble sleeping"));
        assertEquals("1", text(f.getView(), R.id.patientReportedTabCount));
    }
}
