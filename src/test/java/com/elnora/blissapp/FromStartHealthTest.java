package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.healthConditions.activity.ActiveConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AddAllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AddMedicalConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.PastHistoryActivity;
import com.elnora.blissapp.modules.lhrtask.AddLHRActivity;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/** Issue 11, job 18: the health jobs of issue 4 from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartHealthTest extends AppTest {
    private static final String SAM = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;

    /** The provider's way to a patient: "Patient Population", the patient's row, its record button. */
    private static PatientLHRActivity patientRecord() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView population = widget(home, "Patient Population").getView().findViewById(R.id.populationELID);
        waitFor("the patient", () -> population.getExpandableListAdapter() != null && rowWith(population, SAM) != null);
        click(rowWith(population, SAM).findViewById(R.id.checkLHR));
        return next(home, PatientLHRActivity.class);
    }

    /** Taps the record's tab with this name (in the order the backend lists them); returns what it shows. */
    private static View recordTab(PatientLHRActivity record, String name) {
        RecyclerView tabs = record.findViewById(R.id.lhrTabsRecyclerView);
        List<Map<String, Object>> rows = backend.store().table("lhrtabs");
        waitFor("the record's tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == rows.size());
        int position = 0;
        while (!name.equals(rows.get(position).get("Bname"))) position++;
        tapRow(tabs, position);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(name, text(record.getWindow().getDecorView(), R.id.headerTitleTVID));
        return record.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The patient's "Health Data" quick task; returns the hub it shows. */
    private static View patientsHealthData(DashboardActivity home) {
        List<Map<String, Object>> tasks = backend.store().find("quicktasks", "category", "Customer");
        int position = 0;
        while (!"Health Data".equals(tasks.get(position).get("ActionName"))) position++;
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), position);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Picks an entry of a spinner in a list row, as a tap in its drop-down does. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        waitFor("the selection", () -> true);
    }

    /** Issue 4, job 1: the provider opens the patient's health-conditions hub, whose three cards open their screens. */
    @Test
    public void hubWithItsThreeCards() throws Exception {
        PatientLHRActivity record = patientRecord();
        View hub = recordTab(record, "Health Data");
        int[] cards = {R.id.activeTab, R.id.allergiesTab, R.id.pastHistoryTab};
        Class<?>[] screens = {ActiveConditionActivity.class, AllergiesActivity.class, PastHistoryActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(hub.findViewById(cards[i]));
            Intent opened = shadowOf(record).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(Seed.PATIENT_ID, opened.getStringExtra("patientId"));
        }
    }
}
