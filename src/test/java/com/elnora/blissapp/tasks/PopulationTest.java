package com.elnora.blissapp.tasks;

import static backend.Store.row;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Seed;

/** The patient population (PatientPopulationFragment in the dashboard) and its rows' actions. */
@RunWith(RobolectricTestRunner.class)
public class PopulationTest extends AppTest {

    private DashboardActivity dashboard;

    /** More patients in the provider's care communities, so that the population has two pages. */
    private void patients(int n) {
        for (int i = 0; i < n; i++) {
            Map<String, Object> p = backend.store().insert("users", row("username", "p" + i, "category", "Customer", "firstname", "Pat" + i,
                    "lastname", i % 2 == 0 ? "Stone" : "Lake", "email", "p" + i + "@mail.example", "phone", "(312) 555-01" + (10 + i),
                    "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID, "city", "Chicago", "state", "IL", "zipcode", "60601",
                    "dob", "1950-01-0" + (1 + i % 9), "gender", "Female", "approved", "1", "utctimezone", "CST"));
            backend.store().insert("community", row("patientid", p.get("id"), "memberid", Seed.PROVIDER_ID, "type", "provider",
                    "addedby", p.get("id"), "acceptedon", "2024-01-01 09:00:00", "deletestatus", "0"));
        }
    }

    /** The provider's dashboard, which shows the population (the default widget of a provider) in its container. */
    private View open() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The navigation shows the widget's fragment after a delay: let the clock run while waiting.
        waitFor("the population", () -> later() && dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PatientPopulationFragment
                && rows(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.populationELID)) > 0);
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Runs the main looper's next 100 ms, for the screens that post their work with a delay. */
    static boolean later() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return true;
    }

    @Test
    public void pagesThroughThePopulation() {
        patients(12);
        loginAs(Seed.PROVIDER_ID);
        View view = open();
        ExpandableListView list = view.findViewById(R.id.populationELID);
        assertEquals(12, rows(list));
        assertEquals("Pat0 Stone", text(Screens.row(list, 0), R.id.textViewName));
    }
}
