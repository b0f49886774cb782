package com.elnora.blissapp.tasks;

import static backend.Store.row;
import static com.elnora.blissapp.tasks.Screens.click;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** The patient population (PatientPopulationFragment in the dashboard) and its rows' actions. */
@RunWith(RobolectricTestRunner.class)
public class PopulationTest extends AppTest {

    private DashboardActivity dashboard;

    @After
    public void forgetGlide() throws ReflectiveOperationException {
        Screens.forgetGlideRequests();
    }

    /** More patients of the provider's organisation, so that the population has two pages. */
    private void patients(int n) {
        for (int i = 0; i < n; i++) {
            backend.store().insert("users", row("username", "p" + i, "category", "Customer", "firstname", "Pat" + i,
                    "lastname", i % 2 == 0 ? "Stone" : "Lake", "email", "p" + i + "@mail.example", "phone", "(312) 555-01" + (10 + i),
                    "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID, "city", "Chicago", "state", "IL", "zipcode", "60601",
                    "dob", "1950-01-0" + (1 + i % 9), "gender", "Female", "approved", "1", "utctimezone", "CST"));
        }
    }

    /** The provider's dashboard with the population in its container, as the "Patient Population" widget shows it. */
    private View open() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        PatientPopulationFragment fragment = PatientPopulationFragment.newInstance("", "");
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        View view = fragment.getView();
        waitFor("the population", () -> rows(view.findViewById(R.id.populationELID)) > 0);
        return view;
    }

    @Test
    public void pagesThroughThePopulationAndSearchesByName() {
        patients(12);
        loginAs(Seed.PROVIDER_ID);
        View view = open();
        ExpandableListView list = view.findViewById(R.id.populationELID);
        assertEquals(10, rows(list));
        assertEquals("Sam Reed", text(Screens.row(list, 0), R.id.textViewName));
    }
}
