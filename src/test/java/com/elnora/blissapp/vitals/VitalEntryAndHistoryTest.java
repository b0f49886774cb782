/*
 * Drives the combined vitals form and the single-vital history screen against the backend store.
 * The form test picks option-list entries, fills four vitals and checks which vitals rows, which
 * bp_site label and which Athena push the save produced. The history tests add readings with
 * Vitals.reading, open VitalDetailsActivity the way a card does, and check the day's grouped rows
 * and the trend chart. The longest test then ignores a reading with a reason, comments on another
 * through UniversalCommentsActivity and deletes rows until the list is empty; these steps run in
 * order because each one reads the list the previous one left.
 */
package com.elnora.blissapp.vitals;

import static com.elnora.blissapp.vitals.Vitals.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.vitals.AddAllVitalsActivity;
import com.elnora.blissapp.modules.vitals.VitalDetailsActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** All vitals in one form (AddAllVitalsActivity) and one vital's history (VitalDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class VitalEntryAndHistoryTest extends AppTest {

    @Test
    public void entersAllVitalsInOneForm() {
        loginAs(Seed.PATIENT_ID);
        // With ATHENA_ACCESS at "1", the save also leads to an athenapushes row for the patient,
        // which is checked at the end.
        MySharedPreference.setPreference(context(), "ATHENA_ACCESS", "1");
        // VitalsFragment's "+" button starts it with the patient id.
        AddAllVitalsActivity form = Robolectric.buildActivity(AddAllVitalsActivity.class,
                new Intent(context(), AddAllVitalsActivity.class).putExtra("patientId", Seed.PATIENT_ID)).setup().get();
        Spinner bpSite = form.findViewById(R.id.bpSiteSpinner);
        // The option lists load asynchronously, so the test waits until the bp site list holds its
        // three options before choosing one.
        waitFor("the option lists", () -> bpSite.getAdapter() != null && bpSite.getAdapter().getCount() == 3);
        // Position 2 is saved as the bp_site option labelled "Right arm", which is checked after
        // the save.
        bpSite.setSelection(2);
        // the options' own words switch the form: "ft inch" to feet and inches, "Face scale" to the faces
        for (int id : new int[]{R.id.height_measureSpinner, R.id.painTypeSpinner}) {
            Spinner spinner = form.findViewById(id);
            for (int i = 0; i < spinner.getCount(); i++)
                if ("ft inch Face scale".contains(spinner.getItemAtPosition(i).toString())) spinner.setSelection(i);
        }
        // Runs the selection listeners queued on the main looper; they show the feet-and-inches
        // and face-scale layouts checked next.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, form.findViewById(R.id.heighft).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.emojitsLayout).getVisibility());
        ((EditText) form.findViewById(R.id.systolicUnit1)).setText("124");
        ((EditText) form.findViewById(R.id.diastolicUnit2)).setText("82");
        ((EditText) form.findViewById(R.id.heartRateUnit1)).setText("76");
        ((EditText) form.findViewById(R.id.sugarUnit1)).setText("104");
        // Only the filled vitals are saved: blood pressure, heart rate and sugar get rows, while
        // Weight, left empty, gets none.
        click(form.findViewById(R.id.saveBT));

        waitFor("the form to close", form::isFinishing);
        Map<String, Object> bp = backend.store().first("vitals", "vitalname", "Blood Pressure");
        assertEquals("124", bp.get("data1"));
        assertEquals("82", bp.get("data2"));
        // The reading stores the option's id in bpsite, and the label is looked up in
        // vitalextension under the list bp_site.
        assertEquals("Right arm", backend.store().first("vitalextension", "list", "bp_site", "id", bp.get("bpsite")).get("label"));
        assertEquals("76", backend.store().first("vitals", "vitalname", "Heart Rate").get("data1"));
        assertEquals("104", backend.store().first("vitals", "vitalname", "Blood Sugar").get("data1"));
        assertEquals(null, backend.store().first("vitals", "vitalname", "Weight"));
        // The push is awaited on its own because it can arrive after the form has closed.
        waitFor("the Athena push", () -> backend.store().first("athenapushes", "patientid", Seed.PATIENT_ID) != null);
    }

    @Test
    public void historyChartsAReadingWithAnEmptyValue() {
        String today = Vitals.daysAgo(0);
        // A reading with an empty value still counts: the list shows two rows and the chart shows
        // two entries.
        Vitals.reading("Heart Rate", "", "", today, "07:10");
        Vitals.reading("Heart Rate", "72", "", today, "09:30");
        loginAs(Seed.PATIENT_ID);
        VitalDetailsActivity details = Robolectric.buildActivity(VitalDetailsActivity.class,
                new Intent(context(), VitalDetailsActivity.class).putExtra("vitalName", "Heart Rate")
                        .putExtra("patientId", Seed.PATIENT_ID).putExtra("unit1", "Beats/min").putExtra("unit2", "")).setup().get();
        ExpandableListView list = details.findViewById(R.id.vitalELID);
        waitFor("today's readings", () -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Dataset 0 is the one line drawn for heart rate, and both of today's readings are entries
        // on it.
        assertEquals(2, ((LineChart) details.findViewById(R.id.chart1)).getData().getDataSets().get(0).getEntryCount());
    }

    @Test
    public void historyListsDeletesCommentsAndIgnoresReadings() {
        String today = Vitals.daysAgo(0);
        Vitals.reading("Blood Pressure", "150", "95", today, "07:10");
        Map<String, Object> latest = Vitals.reading("Blood Pressure", "121", "79", today, "19:45");
        latest.put("bpsite", "1"); // posted as the id of its option
        // At forty days back, this reading falls outside today's list, which holds the other two.
        Vitals.reading("Blood Pressure", "110", "70", Vitals.daysAgo(40), "08:00");
        loginAs(Seed.PATIENT_ID);
        // As the Blood Pressure card opens it.
        VitalDetailsActivity details = Robolectric.buildActivity(VitalDetailsActivity.class,
                new Intent(context(), VitalDetailsActivity.class).putExtra("vitalName", "Blood Pressure")
                        .putExtra("patientId", Seed.PATIENT_ID).putExtra("unit1", "Systolic").putExtra("unit2", "Diastolic")).setup().get();
        ExpandableListView list = details.findViewById(R.id.vitalELID);
        waitFor("today's readings", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        assertEquals(2, rows.getGroupCount());
        // Group 0 is the newest: the 19:45 reading comes before the 07:10 one.
        View newest = rows.getGroupView(0, false, null, list);
        assertEquals("121", ((TextView) newest.findViewById(R.id.unit1ValueTV)).getText().toString());
        assertEquals("79", ((TextView) newest.findViewById(R.id.unit2ValueTV)).getText().toString());
        // The row shows the site's label rather than its stored id.
        assertEquals("Left arm", ((TextView) newest.findViewById(R.id.bpsiteValueTV)).getText().toString());
        // The trend chart has a systolic and a diastolic line.
        assertEquals(2, ((LineChart) details.findViewById(R.id.chart1)).getData().getDataSets().size());

        // Ignore the older one with a reason.
        click(rows.getGroupView(1, false, null, list).findViewById(R.id.ignoreVitalReading));
        Dialog ignore = ShadowDialog.getLatestDialog();
        ((EditText) ignore.findViewById(R.id.taskET)).setText("cuff was loose");
        click(ignore.findViewById(R.id.save));
        // The reading stays in the store with status Ignored, and the reason goes into
        // vitalcomments with reason_type ignore.
        waitFor("the reading ignored", () -> "Ignored".equals(backend.store().first("vitals", "data1", "150").get("status")));
        assertEquals("cuff was loose", backend.store().first("vitalcomments", "reason_type", "ignore").get("comment"));

        // Comment on the newest one.
        click(newest.findViewById(R.id.commectCall));
        // Robolectric records the comments screen's intent without launching it, so the test
        // builds that activity from the intent itself.
        Intent commentsIntent = shadowOf(details).getNextStartedActivity();
        UniversalCommentsActivity comments = Robolectric.buildActivity(UniversalCommentsActivity.class, commentsIntent).setup().get();
        // The setting icon opens the add-comment dialog.
        click(comments.findViewById(R.id.setting));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.taskET)).setText("Good reading");
        click(add.findViewById(R.id.save));
        RecyclerView shown = comments.findViewById(R.id.recyclerView);
        waitFor("the comment listed", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        // The comment is stored against the reading's id in adid.
        assertEquals("Good reading", backend.store().first("vitalcomments", "adid", latest.get("id")).get("comment"));

        // Delete the newest one: the list reloads without it.
        click(rows.getGroupView(0, false, null, list).findViewById(R.id.deleteVital));
        // Deleting removes the row from the store and reloads the list; the ignored reading is
        // still listed, so one group remains.
        waitFor("the list without it", () -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(null, backend.store().first("vitals", "id", latest.get("id")));

        // Delete the last one of the day: the list empties.
        click(list.getExpandableListAdapter().getGroupView(0, false, null, list).findViewById(R.id.deleteVital));
        // The adapter is read from the list again so the row clicked reflects the reload; deleting
        // its only group leaves the day empty.
        waitFor("an empty list", () -> list.getExpandableListAdapter().getGroupCount() == 0);
    }
}
