/*
 * Hosts VitalsFragment in a bare activity and checks its cards, dialogs and navigation against the
 * backend store. open places the fragment with commitNow and waits until the blood-pressure card
 * has text, so each test starts after the first load. The host is kept so that the intents the
 * fragment starts can be read from it. Tests add readings or log in as patient or provider, act
 * through Vitals.click, and read results from the views with text and from the vitalsettings and
 * vitals tables.
 */
package com.elnora.blissapp.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.AddAllVitalsActivity;
import com.elnora.blissapp.modules.vitals.DeviceListActivity;
import com.elnora.blissapp.modules.vitals.VitalDetailsActivity;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** VitalsFragment, as the patient's "My Vitals" quick task and the provider's LHR "Vitals" tab show it. */
@RunWith(RobolectricTestRunner.class)
public class VitalsFragmentTest extends AppTest {

    /**
     * Host of the fragment opened last; its shadow yields the intents started by the fragment's
     * clicks.
     */
    private AppCompatActivity host;

    /** Hosts the fragment the way the navigation does (newInstance with the patient id, or "" for the patient). */
    private View open(String param1) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VitalsFragment fragment = VitalsFragment.newInstance(param1, "");
        // commitNow attaches the fragment synchronously, so getView returns its view on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        // The cards fill after the readings load; the blood-pressure card gets text even with an
        // empty store, so this wait also ends in tests that add no readings.
        waitFor("the cards", () -> text(view, R.id.bloodPressureValue).length() > 0);
        return view;
    }

    @Test
    public void showsTheLatestReadingOfEachVital() {
        Vitals.reading("Blood Pressure", "118", "76", Vitals.daysAgo(3), "09:00");
        Vitals.reading("Blood Pressure", "128", "84", Vitals.daysAgo(1), "08:30");
        Vitals.reading("Heart Rate", "71", "", Vitals.daysAgo(1), "08:31");
        loginAs(Seed.PATIENT_ID);
        View view = open("");

        // Of the two pressure readings, the card shows the one from one day ago rather than the
        // one from three days ago, with the unit after the values.
        assertEquals("128/84 mmHg", text(view, R.id.bloodPressureValue));
        assertEquals("71 Beats/min", text(view, R.id.heartRateValue));
        // With no pain reading, the card shows "No Data" followed by the unit.
        assertEquals("No Data scale", text(view, R.id.painValue));
        // The date line ends with the reading's timezone and its hcnvia value, both set by
        // Vitals.reading.
        assertTrue(text(view, R.id.date_time_BP).endsWith("CST,  via Manual"));
        // PT/INR is switched off in the patient's settings; customers have no settings icon.
        assertEquals(View.GONE, view.findViewById(R.id.vitalsPTINRLayout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.settingsVitals).getVisibility());
    }

    @Test
    public void settingsDialogChoosesTheCardsShown() {
        loginAs(Seed.PROVIDER_ID);
        // A provider opens the fragment with the patient's id, and the settings icon, hidden for
        // the patient, is available.
        View view = open(Seed.PATIENT_ID);
        Vitals.click(view.findViewById(R.id.settingsVitals));
        Dialog dialog = ShadowDialog.getLatestDialog();
        SwitchCompat heartRate = dialog.findViewById(R.id.heartRateSettings);
        SwitchCompat ptInr = dialog.findViewById(R.id.ptinrSettings);
        // Heart rate starts switched on; one click on each switch hides the heart-rate card and
        // shows the PT/INR card.
        assertTrue(heartRate.isChecked());
        Vitals.click(heartRate);
        Vitals.click(ptInr);
        Vitals.click(dialog.findViewById(R.id.updateBT));

        waitFor("the cards to follow the settings", () -> view.findViewById(R.id.vitalsHRLayout).getVisibility() == View.GONE
                && view.findViewById(R.id.vitalsPTINRLayout).getVisibility() == View.VISIBLE);
        // The choices are saved per vital in vitalsettings, with chekedtype "0" for off and "1"
        // for on.
        assertEquals("0", setting("Heart Rate"));
        assertEquals("1", setting("PT/INR"));
        // Update also closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void addsOneReadingByHand() {
        loginAs(Seed.PATIENT_ID);
        View view = open("");
        Vitals.click(view.findViewById(R.id.addBPVitals));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Blood Pressure", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ((EditText) dialog.findViewById(R.id.entryUnit1)).setText("132");
        ((EditText) dialog.findViewById(R.id.entryUnit2)).setText("86");
        ((EditText) dialog.findViewById(R.id.notes)).setText("after a walk");
        Vitals.click(dialog.findViewById(R.id.saveBT));

        // Saving reloads the cards, so the new reading appears on its card once the save has gone
        // through.
        waitFor("the new reading on its card", () -> text(view, R.id.bloodPressureValue).equals("132/86 mmHg"));
        Map<String, Object> saved = backend.store().first("vitals", "vitalname", "Blood Pressure");
        // The fragment got "" as its argument, yet the reading is saved under the logged-in
        // patient's id.
        assertEquals(Seed.PATIENT_ID, saved.get("patientid"));
        assertEquals("86", saved.get("data2"));
        assertEquals("after a walk", saved.get("contextnote"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aReadingNeedsItsSecondValue() {
        loginAs(Seed.PATIENT_ID);
        View view = open("");
        Vitals.click(view.findViewById(R.id.addBPVitals));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.entryUnit1)).setText("132");
        // Only the first value is filled, so the save is refused.
        Vitals.click(dialog.findViewById(R.id.saveBT));
        waitFor("the form to stay", () -> true);

        assertTrue(dialog.isShowing());
        // The dialog stays open and no vitals row is written.
        assertTrue(backend.store().table("vitals").isEmpty());
    }

    @Test
    public void opensTheFitbitSyncPage() {
        loginAs(Seed.PATIENT_ID);
        View view = open("");
        Vitals.click(view.findViewById(R.id.fitbitVitals));
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView web = dialog.findViewById(R.id.dialog_webViewEncounter);

        // The sync page is loaded with the patient's id in its query, and JavaScript is enabled.
        assertEquals("https://vitals-portal.example/pub/fitbit/index.php?id=" + Seed.PATIENT_ID, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A reading the sync page added shows once the page is closed.
        Vitals.reading("Heart Rate", "64", "", Vitals.daysAgo(0), "07:00");
        Vitals.click(dialog.findViewById(R.id.dialog_close_btn));
        waitFor("the reload", () -> text(view, R.id.heartRateValue).equals("64 Beats/min"));
    }

    @Test
    public void iconsAndCardsOpenTheirScreens() {
        loginAs(Seed.PATIENT_ID);
        View view = open("");
        Vitals.click(view.findViewById(R.id.addIV));
        // Each getNextStartedActivity call takes the next recorded intent, so the three clicks are
        // checked in the order they were made.
        Intent addAll = shadowOf(host).getNextStartedActivity();
        assertEquals(AddAllVitalsActivity.class.getName(), addAll.getComponent().getClassName());
        // Although the fragment got "", the extra carries the logged-in patient's id.
        assertEquals(Seed.PATIENT_ID, addAll.getStringExtra("patientId"));

        Vitals.click(view.findViewById(R.id.vitalsBPLayout));
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(VitalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Blood Pressure", details.getStringExtra("vitalName"));
        // The blood-pressure card passes its second unit as Diastolic.
        assertEquals("Diastolic", details.getStringExtra("unit2"));

        Vitals.click(view.findViewById(R.id.taidocVitals));
        Intent devices = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("taidoc", devices.getStringExtra("brand"));
    }

    private static String setting(String vital) {
        // Reads the patient's vitalsettings row for one vital, and String.valueOf turns the stored
        // chekedtype into text for comparison.
        return String.valueOf(backend.store().first("vitalsettings", "patientid", Seed.PATIENT_ID, "vitalsign", vital).get("chekedtype"));
    }

    static String text(View root, int id) {
        // Returns the current text of the TextView with the given id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
