/*
 * Drives the app's vitals features end to end under Robolectric. Each test logs in as the seeded
 * patient or provider through FromStartTest's helpers, taps through dashboard widgets, lists,
 * dialogs and device screens, and then checks both the views and the rows written to
 * backend.store(). Readings and device records are set up first, through reading(), the StandIn
 * classes and the Bluetooth adapter's shadow, so the screens have something to load. The helper
 * chain myVitals, devices, tapDevice and techeMeasure walks from the patient's "My Vitals" widget
 * to a brand's device list and then to a measuring screen. myVitals stores the dashboard in the
 * home field, which later next() calls start from.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.vitals.Teche.adapter;
import static com.elnora.blissapp.vitals.Teche.bluetoothOn;
import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.modules.vitalAlert.fragments.VitalAlertFragment;
import com.elnora.blissapp.modules.vitalAlert.models.VitalDataholder;
import com.elnora.blissapp.modules.vitals.AddAllVitalsActivity;
import com.elnora.blissapp.modules.vitals.DeviceListActivity;
import com.elnora.blissapp.modules.vitals.VitalDetailsActivity;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.modules.vitals.supportedBrands.DeviceInstructionManualActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.taiDocSDK.TaiDocDeviceControlsActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheBPActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TechePOActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWSActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWatchActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.data.Const;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.service.MokoService;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.ConfigureAndStatusActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.vitals.Teche;
import com.fitpolo.support.FitpoloStandIn;
import com.fitpolo.support.entity.DailyStep;
import com.fitpolo.support.entity.HeartRate;
import com.ihealth.communication.manager.IHealthStandIn;
import com.peng.ppscalelibrary.BleManager.Manager.PpScaleStandIn;
import com.taidoc.pclinklibrary.connection.TaiDocStandIn;
import com.taidoc.pclinklibrary.meter.record.BloodPressureRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/** The vitals jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartVitalsTest extends AppTest {

    /**
     * Runs both before and after each test. The StandIn classes are reset through static calls and
     * VitalDataholder is reached through getInstance(), so their state outlives one test's
     * activities, and a meter or alert pick from one test would otherwise reach the next.
     */
    @Before
    @After
    public void noDevicesAndNoPickedAlerts() {
        IHealthStandIn.reset();
        TaiDocStandIn.reset();
        PpScaleStandIn.reset();
        FitpoloStandIn.reset();
        // Both fields are set to the same empty value around every test, so a vital id and zone
        // picked during one test are not seen by the next.
        VitalDataholder.getInstance().setVitalid("");
        VitalDataholder.getInstance().setVitalzone("");
    }

    /** The patient opens "My Vitals" from its quick task and sees the latest reading of each vital. */
    @Test
    public void seeTheLatestReadingOfEachVital() throws Exception {
        // There are two blood pressure readings, three days and one day old. The card must show
        // the newer one, 128/84, so the older 118/76 checks that the widget goes by date rather
        // than by the first inserted row.
        reading("Blood Pressure", "118", "76", daysAgo(3), "09:00");
        reading("Blood Pressure", "128", "84", daysAgo(1), "08:30");
        reading("Heart Rate", "71", "", daysAgo(1), "08:31");
        // Uses a local dashboard rather than the home field, because this test reaches the vitals
        // through a quick task instead of myVitals().
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), 0); // the seeded customer quick tasks' "My Vitals"
        // Lets the main looper run the fragment change queued by the tap before the container is
        // read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof VitalsFragment);
        View vitals = shown.getView();
        // The cards fill asynchronously, so the test waits for a non-empty blood pressure value
        // before reading any card.
        waitFor("the cards", () -> text(vitals, R.id.bloodPressureValue).length() > 0);
        assertEquals("128/84 mmHg", text(vitals, R.id.bloodPressureValue));
        assertEquals("71 Beats/min", text(vitals, R.id.heartRateValue));
        // No pain reading was inserted, so its card shows the no-data text. The PT/INR card is
        // hidden here; chooseWhichVitalCardsShow makes it visible by switching its setting on.
        assertEquals("No Data scale", text(vitals, R.id.painValue));
        assertEquals(View.GONE, vitals.findViewById(R.id.vitalsPTINRLayout).getVisibility());
    }

    /** The provider opens the patient's record, its "Vitals" tab, and chooses the cards shown. */
    @Test
    public void chooseWhichVitalCardsShow() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // The provider's dashboard hosts the patient population widget. The patient's row is
        // matched on the seeded first and last name joined by a single space.
        PatientPopulationFragment population = (PatientPopulationFragment) widget(home, "Patient Population");
        ExpandableListView patients = population.getView().findViewById(R.id.populationELID);
        String name = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;
        // Waits for both the adapter and the patient's row, since the list fills after the adapter
        // is attached.
        waitFor("the patient", () -> patients.getExpandableListAdapter() != null && rowWith(patients, name) != null);
        // The row's checkLHR control opens the patient's record screen, PatientLHRActivity.
        click(rowWith(patients, name).findViewById(R.id.checkLHR));
        PatientLHRActivity record = next(home, PatientLHRActivity.class);
        RecyclerView tabs = record.findViewById(R.id.lhrTabsRecyclerView);
        waitFor("the record's tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() > 0);
        tapRow(tabs, 5); // the seeded tabs: ..., Documents, Vitals
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Fragment tab = record.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(tab instanceof VitalsFragment);
        View vitals = tab.getView();
        waitFor("the cards", () -> text(vitals, R.id.bloodPressureValue).length() > 0);
        // The settings icon opens a dialog of switches. ShadowDialog.getLatestDialog() returns the
        // one shown most recently.
        click(vitals.findViewById(R.id.settingsVitals));
        Dialog settings = ShadowDialog.getLatestDialog();
        // Heart rate starts switched on, so the click below turns it off. The PT/INR click turns
        // that card on, and updateBT saves both changes.
        assertTrue(((SwitchCompat) settings.findViewById(R.id.heartRateSettings)).isChecked());
        click(settings.findViewById(R.id.heartRateSettings));
        click(settings.findViewById(R.id.ptinrSettings));
        click(settings.findViewById(R.id.updateBT));
        // Polls the layouts instead of asserting at once, because the cards change only after the
        // settings are saved.
        waitFor("the cards to follow the settings", () -> vitals.findViewById(R.id.vitalsHRLayout).getVisibility() == View.GONE
                && vitals.findViewById(R.id.vitalsPTINRLayout).getVisibility() == View.VISIBLE);
        // The store keeps each switch in vitalsettings.chekedtype, "0" for off and "1" for on,
        // read back per vital through setting().
        assertEquals("0", setting("Heart Rate"));
        assertEquals("1", setting("PT/INR"));
    }

    /** The patient enters several vitals in one form from "My Vitals"' "+". */
    @Test
    public void enterAllVitalsInOneForm() throws Exception {
        // Fills the home field, which next(home, ...) below needs in order to find the started
        // form.
        View vitals = myVitals();
        click(vitals.findViewById(R.id.addIV));
        AddAllVitalsActivity form = next(home, AddAllVitalsActivity.class);
        Spinner bpSite = form.findViewById(R.id.bpSiteSpinner);
        // Waits for the three blood pressure site options. Selecting index 2 picks the third,
        // which the store check below expects to be labelled "Right arm".
        waitFor("the option lists", () -> bpSite.getAdapter() != null && bpSite.getAdapter().getCount() == 3);
        bpSite.setSelection(2);
        ((EditText) form.findViewById(R.id.systolicUnit1)).setText("124");
        ((EditText) form.findViewById(R.id.diastolicUnit2)).setText("82");
        ((EditText) form.findViewById(R.id.heartRateUnit1)).setText("76");
        // Only systolic, diastolic and heart rate are filled in. The blood pressure and heart rate
        // rows that the save writes are both looked up by vital name below.
        click(form.findViewById(R.id.saveBT));
        waitFor("the form to close", form::isFinishing);
        Map<String, Object> bp = backend.store().first("vitals", "vitalname", "Blood Pressure");
        assertEquals(Seed.PATIENT_ID, bp.get("patientid"));
        assertEquals("82", bp.get("data2"));
        // The blood pressure row stores the site as an id in bpsite. Its label is found in the
        // vitalextension rows of list bp_site by matching that id.
        assertEquals("Right arm", backend.store().first("vitalextension", "list", "bp_site", "id", bp.get("bpsite")).get("label"));
        assertEquals("76", backend.store().first("vitals", "vitalname", "Heart Rate").get("data1"));
        // reloadVitals makes the widget fetch again, after which the card is expected to show the
        // new 124/82.
        click(vitals.findViewById(R.id.reloadVitals));
        waitFor("the readings on their cards", () -> text(vitals, R.id.bloodPressureValue).equals("124/82 mmHg"));
    }

    /** The patient ignores a reading with a reason in the blood pressure history. */
    @Test
    public void ignoreAReadingWithAReason() throws Exception {
        // Keeps the inserted row so its id can find this reading's status and comment after the
        // ignore.
        Map<String, Object> odd = reading("Blood Pressure", "150", "95", daysAgo(0), "07:10");
        View vitals = myVitals();
        click(vitals.findViewById(R.id.vitalsBPLayout));
        VitalDetailsActivity details = next(home, VitalDetailsActivity.class);
        ExpandableListView list = details.findViewById(R.id.vitalELID);
        // Matches the row by its systolic value, 150, the only reading with that text in today's
        // history.
        waitFor("today's reading", () -> list.getExpandableListAdapter() != null && rowWith(list, "150") != null);
        // Each history row has its own ignore control, which opens a dialog asking for the reason.
        click(rowWith(list, "150").findViewById(R.id.ignoreVitalReading));
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.taskET)).setText("cuff was loose");
        click(reason.findViewById(R.id.save));
        // The ignore is saved asynchronously, so the test polls the store until the row's status
        // reads "Ignored". The reason goes into vitalcomments with adid set to the reading's id.
        waitFor("the reading ignored", () -> "Ignored".equals(backend.store().first("vitals", "id", odd.get("id")).get("status")));
        assertEquals("cuff was loose", backend.store().first("vitalcomments", "adid", odd.get("id")).get("comment"));
    }

    /** The patient opens the FitBit sync page from "My Vitals" and closes it. */
    @Test
    public void openTheFitbitSyncPage() throws Exception {
        View vitals = myVitals();
        click(vitals.findViewById(R.id.fitbitVitals));
        // The FitBit icon opens a dialog holding a WebView. Its shadow records the last URL
        // loaded, which must end with the patient's id as the id parameter.
        Dialog page = ShadowDialog.getLatestDialog();
        WebView web = page.findViewById(R.id.dialog_webViewEncounter);
        assertEquals("https://vitals-portal.example/pub/fitbit/index.php?id=" + Seed.PATIENT_ID, shadowOf(web).getLastLoadedUrl());
        // Fetches the same URL through a plain stream and checks the body for the expected text,
        // so the page the dialog points at is actually served.
        assertTrue(new String(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes()).contains("stands in for the FitBit sign-in"));
        // Inserted while the dialog is open, as the sync page would add it, so closing the dialog
        // must refresh the heart rate card to 64.
        reading("Heart Rate", "64", "", daysAgo(0), "07:00"); // what the sync page added
        click(page.findViewById(R.id.dialog_close_btn));
        waitFor("the synced reading", () -> text(vitals, R.id.heartRateValue).equals("64 Beats/min"));
        assertFalse(page.isShowing());
    }

    /** The patient lists the Teche devices attached to them, from "My Vitals". */
    @Test
    public void listTheDevicesOfABrand() throws Exception {
        // The header must show the Teche device string, and the group count must equal the number
        // of Teche rows in vitaldevices, whatever the seed holds.
        DeviceListActivity list = devices(R.id.techeVitals);
        assertEquals(list.getString(R.string.tech_device), text(list.getWindow().getDecorView(), R.id.headerTitleTVID));
        ExpandableListView rows = list.findViewById(R.id.deviceListELID);
        assertEquals(backend.store().find("vitaldevices", "brand", "Teche").size(), rows.getExpandableListAdapter().getGroupCount());
        // The five seeded names, each of which must appear among the list's rows.
        for (String shown : new String[]{"Teche Blood Pressure Monitor", "Teche Pulse Oximeter", "Teche Thermometer",
                "Weight & Height Scale", "Teche Watch"}) {
            assertTrue(shown, rowWith(rows, shown) != null);
        }
        assertEquals(View.GONE, list.findViewById(R.id.noresultsFoundTV).getVisibility());
    }

    /** The patient reads the pulse oximeter's instructions and chooses to measure. */
    @Test
    public void readADevicesInstructionsAndMeasure() throws Exception {
        DeviceListActivity list = devices(R.id.techeVitals);
        // tapDevice finds the row's name text and clicks its nearest clickable view.
        tapDevice(list, "Teche Pulse Oximeter");
        DeviceInstructionManualActivity manual = next(list, DeviceInstructionManualActivity.class);
        assertEquals("Oxygen saturation", text(manual.getWindow().getDecorView(), R.id.headerTitleTVID));
        assertEquals(manual.getString(R.string.tech_po_desc), text(manual.getWindow().getDecorView(), R.id.instructionPoints1));
        // The configure, report status and "do not show again" controls belong to the watch's
        // instructions and must not be visible for the oximeter.
        for (int watchOnly : new int[]{R.id.configureBT, R.id.reportStatusBT, R.id.doNotShowAgain}) assertFalse(manual.findViewById(watchOnly).isShown());
        click(manual.findViewById(R.id.doneBT));
        // Done starts the oximeter's measuring screen and finishes the instructions. It passes the
        // vital unit key and the PO device's store id as extras.
        TechePOActivity measure = next(manual, TechePOActivity.class);
        assertEquals("O2_Sat", measure.getIntent().getStringExtra("keyUnit1"));
        assertEquals(backend.store().first("vitaldevices", "modelno", "PO").get("id"), measure.getIntent().getStringExtra("deviceId"));
        assertTrue(manual.isFinishing());
    }

    /**
     * The patient taps an iHealth meter; the iHealth licence check refuses the
     * build's empty licence, the list says so and stays.
     */
    @Test
    public void anIHealthMeterStopsAtTheLicenceCheck() throws Exception {
        DeviceListActivity list = devices(R.id.iHealthVitals);
        assertEquals(list.getString(R.string.iHealth_device), text(list.getWindow().getDecorView(), R.id.headerTitleTVID));
        tapDevice(list, "iHealth Glucose Meter");
        // getNextStartedActivity returns null because nothing was started, so the tap leaves the
        // app on the list.
        assertNull(shadowOf(list).getNextStartedActivity());
        // The refusal appears as a toast whose R.id.text view holds the authentication failed
        // string.
        assertEquals(list.getString(R.string.authentication_failed), text(ShadowToast.getLatestToast().getView(), R.id.text));
        assertFalse(list.isFinishing());
    }

    /** The patient measures with a paired TaiDoc meter and uploads its newest record. */
    @Test
    public void measureWithAPairedTaiDocMeter() throws Exception {
        // The meter registered here and the bonded device below share one address.
        TaiDocStandIn.Meter meter = TaiDocStandIn.add("00:1C:05:AA:BB:CC");
        // A single record, so the screen's record count is expected to read "1".
        meter.records.add(new BloodPressureRecord(new Date(), 131, 83, 70));
        // Bluetooth is switched on before the list opens. The paired device is then among the
        // adapter's bonded devices, under the name TD-3128.
        bluetoothOn();
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:1C:05:AA:BB:CC");
        shadowOf(paired).setName("TD-3128");
        shadowOf(adapter()).setBondedDevices(Collections.singleton(paired));
        DeviceListActivity list = devices(R.id.taidocVitals);
        tapDevice(list, "TaiDoc Blood Pressure Monitor");
        TaiDocDeviceControlsActivity screen = next(list, TaiDocDeviceControlsActivity.class);
        // The record count and the connected heading fill in only after the screen reaches the
        // meter, hence the wait.
        waitFor("the meter's record count", () -> shown(screen, R.id.textViewRecordsCount).equals("1"));
        assertEquals(screen.getString(R.string.connected), shown(screen, R.id.connectedHeading));
        click(screen.findViewById(R.id.getReading));
        // getReading loads the meter's newest record. With one record, that is the 131/83 one.
        waitFor("the newest record", () -> shown(screen, R.id.valueUnitOne).equals("131"));
        assertEquals("83", shown(screen, R.id.valueUnitTwo));
        click(screen.findViewById(R.id.doneBT));
        // The upload lands asynchronously, so the wait is for any blood pressure row. That row is
        // then checked for the patient and both values.
        waitFor("the upload", () -> backend.store().first("vitals", "vitalname", "Blood Pressure") != null);
        Map<String, Object> bp = backend.store().first("vitals", "vitalname", "Blood Pressure");
        assertEquals(Seed.PATIENT_ID, bp.get("patientid"));
        assertEquals("131", bp.get("data1"));
        assertEquals("83", bp.get("data2"));
    }

    /** The patient measures with the Teche blood pressure monitor and uploads the reading. */
    @Test
    public void measureWithATecheBloodPressureMonitor() throws Exception {
        bluetoothOn();
        // Reaches the measuring screen through "My Vitals", the Teche list and the instructions'
        // Done.
        TecheBPActivity screen = techeMeasure("Teche Blood Pressure Monitor", TecheBPActivity.class);
        // getHR, getSteps and setTime are hidden on the blood pressure screen.
        for (int watchOnly : new int[]{R.id.getHR, R.id.getSteps, R.id.setTime}) assertFalse(screen.findViewById(watchOnly).isShown());
        // Builds a Teche device with this address and name and with the blood pressure service,
        // receive and write UUIDs from Const.
        Teche monitor = new Teche("00:11:22:33:44:55", "Teche Blood Pressure Monitor",
                Const.BP_UUID_SERVICE_DATA, Const.BP_UUID_CHARACTER_RECEIVE, Const.BP_UUID_CHARACTER_WRITE);
        // Makes the monitor visible and connected. The heading is then expected to read Connected
        // with no wait.
        monitor.advertiseAndConnect();
        assertEquals("Connected", shown(screen, R.id.connectedHeading));
        click(screen.findViewById(R.id.getBP));
        // The frame is sent only after getBP is tapped. The screen and store checks below hold the
        // values it must produce.
        monitor.sends(0xFD, 0xFD, 0xFC, 118, 77, 69, 0x0D, 0x0A);
        assertEquals("118", shown(screen, R.id.valueUnitOne));
        assertEquals("77", shown(screen, R.id.valueUnitTwo));
        click(screen.findViewById(R.id.sendResultsBtnID));
        waitFor("the upload", screen::isFinishing);
        Map<String, Object> bp = backend.store().first("vitals", "vitalname", "Blood Pressure");
        assertEquals("118", bp.get("data1"));
        // A device reading is stored with hcnvia "Linked device", unlike the rows from reading(),
        // which say "Manual". The same send also stores a Heart Rate row.
        assertEquals("Linked device", bp.get("hcnvia"));
        assertEquals("69", backend.store().first("vitals", "vitalname", "Heart Rate").get("data1"));
    }

    /** The patient weighs on the Teche WS scale and uploads the weight. */
    @Test
    public void weighOnTheTecheScale() throws Exception {
        // Queues two weighings, 70.0 kg and then 72.5 kg, on a scale at this address.
        PpScaleStandIn.add("CF:E6:10:17:20:01").nextWeighingKg.addAll(Arrays.asList(70.0, 72.5));
        bluetoothOn();
        TecheWSActivity screen = techeMeasure("Weight & Height Scale", TecheWSActivity.class); // the scale's row
        // The expected 159.8 is the second weighing in pounds (72.5 × 2.20462 ≈ 159.8). The first
        // weighing would give 154.3, so the locked weight is the later one.
        waitFor("the locked weight", () -> shown(screen, R.id.valueUnitOne).equals("159.8"));
        click(screen.findViewById(R.id.doneBT));
        waitFor("the upload", screen::isFinishing);
        Map<String, Object> weight = backend.store().first("vitals", "vitalname", "Weight");
        assertEquals("159.8", weight.get("data1"));
        // The weight row is tied to the WS device through that device's store id.
        assertEquals(backend.store().first("vitaldevices", "modelno", "WS").get("id"), weight.get("deviceid"));
    }

    /** The patient pulls heart-rate and step history from the Teche watch and uploads it. */
    @Test
    public void pullHistoryFromTheTecheWatch() throws Exception {
        // Passing true sets the sync flags as after a configuration. The instructions then show
        // the Done button that techeMeasure clicks; configureTheTecheWatch shows it hidden when
        // the flags are not set.
        FitpoloStandIn.Watch watch = watchInRange(true);
        // Yesterday's ISO date, used as the prefix of the heart rate time and alone for the step
        // entry.
        String yesterday = LocalDate.now().minusDays(1).toString();
        watch.heartRates.add(new HeartRate(yesterday + " 08:10", "68"));
        watch.dailySteps.add(new DailyStep(yesterday, "6042", "4.1", "230", "55"));
        TecheWatchActivity screen = techeMeasure("Teche Watch", TecheWatchActivity.class);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the screen's scan
        waitFor("the connection", () -> shown(screen, R.id.connectedHeading).equals("Connected"));
        RecyclerView readings = screen.findViewById(R.id.dataRecyclerView);
        // One heart rate entry and one step day give two rows.
        waitFor("the watch's history", () -> readings.getAdapter() != null && readings.getAdapter().getItemCount() == 2);
        // Creates and binds the first row directly, with view type 0, without scrolling the
        // RecyclerView.
        RecyclerView.ViewHolder steps = readings.getAdapter().createViewHolder(readings, 0);
        readings.getAdapter().bindViewHolder(steps, 0); // step days come first, dated by day alone
        // DateTimeFormatter.ofPattern uses the default locale, so the month abbreviation comes
        // from the test JVM's locale.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MMM dd, yyyy")),
                ((TextView) steps.itemView.findViewById(R.id.readingDateTV)).getText().toString());
        click(screen.findViewById(R.id.sendResultsBtnID));
        waitFor("the upload", screen::isFinishing);
        assertEquals("68", backend.store().first("vitals", "vitalname", "Heart Rate").get("data1"));
        // The one send uploads both the heart rate of 68 and the 6042 steps.
        assertEquals("6042", backend.store().first("vitals", "vitalname", "Steps").get("data1"));
    }

    /** The patient configures a Teche watch that has nothing synced yet, from its instructions. */
    @Test
    public void configureTheTecheWatch() throws Exception {
        // Passing false leaves the sync flags as seeded, so the instructions offer only
        // configuring.
        FitpoloStandIn.Watch watch = watchInRange(false);
        DeviceListActivity list = devices(R.id.techeVitals);
        tapDevice(list, "Teche Watch");
        DeviceInstructionManualActivity manual = next(list, DeviceInstructionManualActivity.class);
        assertEquals(View.INVISIBLE, manual.findViewById(R.id.doneBT).getVisibility()); // only configuring is offered
        click(manual.findViewById(R.id.configureBT));
        ConfigureAndStatusActivity screen = next(manual, ConfigureAndStatusActivity.class);
        // Five seconds of main looper time cover the screen's scan before the test polls for the
        // connection.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the screen's scan
        waitFor("the connection", () -> shown(screen, R.id.connectedHeading).equals("Connected"));
        click(screen.findViewById(R.id.configurationBT));
        // Polls the watch's vitaldevices row until the report appears in devicecomment.
        waitFor("the sync report", () -> "Watch configured successfully".equals(watchRow().get("devicecomment")));
        // The watch must have received date format 1 and height 178, and the date format sync flag
        // must be stored as "1".
        assertEquals(1, watch.dateFormat);
        assertEquals(178, watch.userInfo.height);
        assertEquals("1", watchRow().get("setdateformatsync"));
    }

    /** The provider reviews the red-zone alerts under "Vital Alert" and marks one checked. */
    @Test
    public void reviewVitalAlertsAndMarkOneChecked() throws Exception {
        // Sets up three alerts. Blood pressure 186/96 and blood sugar 290 should count in the red
        // zone and heart rate 112 in the yellow, as the counts below check.
        Map<String, Object> high = reading("Blood Pressure", "186", "96", daysAgo(1), "08:00");
        reading("Blood Sugar", "290", "", daysAgo(0), "07:30");
        reading("Heart Rate", "112", "", daysAgo(0), "07:31");
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        VitalAlertFragment widget = (VitalAlertFragment) widget(home, "Vital Alert");
        View alerts = widget.getView();
        ExpandableListView list = alerts.findViewById(R.id.vitalAlertRedLV);
        // Waits until the blood pressure row and the red expired count of 2 are both present.
        waitFor("the red zone", () -> list.getExpandableListAdapter() != null && rowWith(list, "Blood Pressure") != null
                && text(alerts, R.id.expired_count_redzone).equals("2"));
        assertTrue(rowWith(list, "Blood Sugar") != null);
        assertEquals("1", text(alerts, R.id.expired_count_yellow));
        // Ticking the row's checkbox only selects it. The dashboard's img_checked then marks the
        // selected alerts checked.
        click(rowWith(list, "Blood Pressure").findViewById(R.id.checkbox));
        assertTrue(((CheckBox) rowWith(list, "Blood Pressure").findViewById(R.id.checkbox)).isChecked());
        click(home.findViewById(R.id.img_checked));
        waitFor("the alert checked", () -> "Checked".equals(backend.store().first("vitals", "id", high.get("id")).get("alertstatus")));
        waitFor("the counters", () -> text(alerts, R.id.redzoneactiveCount).equals("1") && text(alerts, R.id.expired_count_redzone).equals("1"));
        // Only the ticked alert is marked, so the blood sugar alert keeps its empty alertstatus.
        assertEquals("", backend.store().first("vitals", "vitalname", "Blood Sugar").get("alertstatus"));
        // A mark's reply empties the rows on show until the list's reply: the list is told at once,
        // or it asks the emptied adapter for the rows it still counts (IndexOutOfBounds in isEnabled).
        waitFor("the reloaded red zone", () -> rowWith(list, "Blood Sugar") != null);
        // Called once the reload has filled the list again. Afterwards the list's count must still
        // equal its adapter's count.
        widget.refreshCheckedClearedList();
        assertEquals(list.getAdapter().getCount(), list.getCount());
        // The rows come back after the refresh's own reply.
        waitFor("the red zone again", () -> rowWith(list, "Blood Sugar") != null);
    }

    // ------------------------------------------------------------------ helpers

    private DashboardActivity home;

    /** The patient's "My Vitals" widget, with its cards loaded. */
    private View myVitals() throws Exception {
        // Stores the dashboard in home for later next(home, ...) calls, so a test must run
        // myVitals() or devices() before any such call.
        home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View vitals = widget(home, "My Vitals").getView();
        waitFor("the cards", () -> text(vitals, R.id.bloodPressureValue).length() > 0);
        return vitals;
    }

    /** A brand's icon on "My Vitals", then its device list with the attached devices. */
    private DeviceListActivity devices(int brandIcon) throws Exception {
        // Opens the brand's list from a freshly logged-in "My Vitals".
        click(myVitals().findViewById(brandIcon));
        DeviceListActivity list = next(home, DeviceListActivity.class);
        ExpandableListView rows = list.findViewById(R.id.deviceListELID);
        // Waits only for an adapter, not for a row count, so it also returns for a brand that has
        // no devices.
        waitFor("the devices", () -> rows.getExpandableListAdapter() != null);
        return list;
    }

    /** Taps a device's row in the list. */
    private static void tapDevice(DeviceListActivity list, String name) {
        // Finds the TextView showing the name inside the matching row, then climbs to the first
        // view that has a click listener, which may be the text itself or one of its parents. If
        // the name is not found, find returns null and hasOnClickListeners throws a
        // NullPointerException. If no ancestor has a listener, the cast fails once getParent
        // reaches a non-View.
        View v = find(rowWith(list.findViewById(R.id.deviceListELID), name), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Searches depth-first and returns the first TextView whose characters equal shows.
     * contentEquals compares characters only, so styled text matches as well. Returns null when
     * nothing matches.
     */
    private static View find(View v, String shows) {
        if (v instanceof TextView && shows.contentEquals(((TextView) v).getText())) return v;
        // For a view that is not a ViewGroup, the loop condition fails at once and the search ends
        // at that view.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), shows);
            if (found != null) return found;
        }
        return null;
    }

    /** "My Vitals", the Teche list, the device's row, its instructions' "Done": the measuring screen. */
    private <A extends Activity> A techeMeasure(String device, Class<A> screen) throws Exception {
        // Each step starts from the previous screen: the list waits for its adapter, tapping the
        // row starts the instructions, and the instructions' Done starts the requested measuring
        // screen.
        DeviceListActivity list = devices(R.id.techeVitals);
        tapDevice(list, device);
        DeviceInstructionManualActivity manual = next(list, DeviceInstructionManualActivity.class);
        click(manual.findViewById(R.id.doneBT));
        return next(manual, screen);
    }

    /**
     * The patient's H709 watch in range, with the seed's settings (configured: as a configuration
     * three days ago left its sync flags), and the app's MokoService ready to bind.
     */
    private FitpoloStandIn.Watch watchInRange(boolean configured) {
        // Registers an H709 watch at this address with FitpoloStandIn.
        FitpoloStandIn.Watch watch = FitpoloStandIn.add("H709", "C1:D2:E3:F4:05:06");
        // Creates the MokoService and registers its binder for this component name, so a
        // bindService call for MokoService connects to this instance.
        MokoService service = Robolectric.setupService(MokoService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), MokoService.class), service.onBind(null));
        // Ages the watch's row by three days and sets all six sync flags to "1".
        if (configured) backend.store().update("vitaldevices", Store.row("updated_on", LocalDate.now().minusDays(3) + " 00:00",
                "settimeformatsync", "1", "setdateformatsync", "1", "setlanguagesync", "1", "setheartratesync", "1",
                "setvibratesync", "1", "setpersonalsync", "1"), "modelno", "H709");
        return watch;
    }

    private static Map<String, Object> watchRow() {
        // Reads the row afresh on each call, so a polling wait sees updates written by the app.
        return backend.store().first("vitaldevices", "modelno", "H709");
    }

    /**
     * Inserts a vitals row for the seeded patient as a manual entry made by the patient, with
     * empty status and alertstatus. Returns the stored row, whose id lets tests find it again.
     */
    private static Map<String, Object> reading(String vital, String data1, String data2, String date, String time) {
        return backend.store().insert("vitals", Store.row("patientid", Seed.PATIENT_ID, "bliss_number", Seed.PATIENT_ID,
                "vitalname", vital, "data1", data1, "data2", data2, "hcndate", date, "hcntime", time,
                "hcnsource", "Patient", "hcnvia", "Manual", "createdby", Seed.PATIENT_ID,
                "createddate", "2024-01-01 00:00:00", "timezone", "CST", "contextnote", "", "status", "", "alertstatus", ""));
    }

    private static String daysAgo(int days) {
        // Formats as month-day-year with dashes. daysAgo(0) is today.
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
    }

    private static String setting(String vital) {
        // String.valueOf turns the stored value into the text compared by the caller, turning a
        // null into "null".
        return String.valueOf(backend.store().first("vitalsettings", "patientid", Seed.PATIENT_ID, "vitalsign", vital).get("chekedtype"));
    }

    private static String shown(Activity a, int id) {
        // Reads a view's text through the activity's decor view. Used for screens that are
        // separate activities rather than fragments in home.
        return FromStartTest.text(a.getWindow().getDecorView(), id);
    }
}
