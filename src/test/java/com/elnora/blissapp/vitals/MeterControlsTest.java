/*
 * Measures with an iHealth and a TaiDoc meter on their control screens and checks what reaches the
 * backend. The @Before step logs in, switches Bluetooth on and resets IHealthStandIn and
 * TaiDocStandIn, so each test registers its own meter by MAC address before the screen starts.
 * deviceIntent builds the intent these screens open with, taking the device id from the seeded
 * vitaldevices row of the model; the tests then wait on screen text or store rows, since the
 * meters answer and the uploads finish later.
 */
package com.elnora.blissapp.vitals;

import static com.elnora.blissapp.vitals.Vitals.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.supportedBrands.iHealthSDK.iHealthDeviceControlsActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.taiDocSDK.TaiDocDeviceControlsActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.ihealth.communication.manager.IHealthStandIn;
import com.taidoc.pclinklibrary.connection.TaiDocStandIn;
import com.taidoc.pclinklibrary.meter.record.BloodPressureRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Seed;

/**
 * Measuring with the iHealth meters (the screen behind the iHealth licence check, opened as the
 * instructions' "Done" opens it) and with a paired TaiDoc meter (opened from the device list).
 */
@RunWith(RobolectricTestRunner.class)
public class MeterControlsTest extends AppTest {

    @Before
    public void loggedInWithBluetooth() {
        loginAs(Seed.PATIENT_ID);
        Teche.bluetoothOn();
        IHealthStandIn.reset();
        TaiDocStandIn.reset();
    }

    private static Intent deviceIntent(Class<? extends Activity> screen, String brand, String title, String model, String key1, String key2) {
        // The id sent as deviceId is that of the seeded row for this model, so uploads and the
        // battery report can be matched to it.
        Map<String, Object> device = backend.store().first("vitaldevices", "modelno", model);
        return new Intent(context(), screen).putExtra("title", title).putExtra("deviceModel", model).putExtra("macAddress", "")
                .putExtra("brand", brand).putExtra("photo", "").putExtra("deviceId", (String) device.get("id"))
                .putExtra("patientId", Seed.PATIENT_ID).putExtra("unit1", "mg/dL").putExtra("unit2", "")
                .putExtra("keyUnit1", key1).putExtra("keyUnit2", key2).putExtra("taskid", "");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readsAnIHealthGlucoseMetersMemoryAndUploadsIt() {
        // A BG5 meter at battery level 80 holding two readings, taken 86,400,000 ms (one day) and
        // 3,600,000 ms (one hour) ago.
        IHealthStandIn.Device meter = IHealthStandIn.add("8C:DE:52:00:11:22", "BG5");
        meter.battery = 80;
        meter.memory.add(new IHealthStandIn.Reading(new Date(System.currentTimeMillis() - 86_400_000L), 112));
        meter.memory.add(new IHealthStandIn.Reading(new Date(System.currentTimeMillis() - 3_600_000L), 97));
        iHealthDeviceControlsActivity screen = Robolectric.buildActivity(iHealthDeviceControlsActivity.class,
                deviceIntent(iHealthDeviceControlsActivity.class, "iHealth", "iHealth Glucose Meter", "BG5", "Sugar", "")).setup().get();
        RecyclerView readings = screen.findViewById(R.id.vitalReadingsView);
        // The readings list gets its adapter only once the meter's memory has been read.
        waitFor("the meter's records", () -> readings.getAdapter() != null);
        assertEquals(2, readings.getAdapter().getItemCount());
        // Shown records are taken off the meter.
        assertTrue(meter.memory.isEmpty());

        click(screen.findViewById(R.id.doneBT));
        // Each reading becomes its own Blood Sugar vital, in the order asserted below: 112 from a
        // day ago, then 97.
        waitFor("the upload", () -> backend.store().find("vitals", "vitalname", "Blood Sugar").size() == 2);
        List<Map<String, Object>> sugar = backend.store().find("vitals", "vitalname", "Blood Sugar");
        assertEquals("112", sugar.get(0).get("data1"));
        assertEquals("97", sugar.get(1).get("data1"));
        // The battery level read from the meter is written to the device's batterystatus as the
        // string "80".
        waitFor("the device's battery reported", () -> "80".equals(
                backend.store().first("vitaldevices", "modelno", "BG5").get("batterystatus")));
    }

    @Test
    public void measuresWithAPairedTaiDocMeter() {
        TaiDocStandIn.Meter meter = TaiDocStandIn.add("00:1C:05:AA:BB:CC");
        // One stored record (131, 83, 70) for the record count and Get reading, and one live
        // measurement (126, 81, 66) queued for Get BP.
        meter.records.add(new BloodPressureRecord(new Date(), 131, 83, 70));
        meter.nextBloodPressure.add(new int[]{126, 81, 66});
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:1C:05:AA:BB:CC");
        shadowOf(paired).setName("TD-3128");
        // Only this one device is bonded; its address matches the meter registered above and its
        // name matches the TD-3128 model in the intent.
        shadowOf(Teche.adapter()).setBondedDevices(Collections.singleton(paired));
        TaiDocDeviceControlsActivity screen = Robolectric.buildActivity(TaiDocDeviceControlsActivity.class,
                deviceIntent(TaiDocDeviceControlsActivity.class, "taidoc", "TaiDoc Blood Pressure Monitor", "TD-3128",
                        "Systolic_bp", "Diastolic_bp")).setup().get();
        // Once connected the screen sets the meter's clock and counts its records.
        waitFor("the meter's record count", () -> text(screen, R.id.textViewRecordsCount).equals("1"));
        assertEquals(context().getString(R.string.connected), text(screen, R.id.connectedHeading));
        // Connecting set the meter's clock, so it is no longer null.
        assertNotNull(meter.clock);

        click(screen.findViewById(R.id.getReading));
        waitFor("the newest record", () -> text(screen, R.id.valueUnitOne).equals("131"));
        click(screen.findViewById(R.id.getBP));
        waitFor("the live measurement", () -> text(screen, R.id.valueUnitOne).equals("126"));
        assertEquals("81", text(screen, R.id.valueUnitTwo));
        // Clearing the clock first shows that the set-date button sets it again on its own, apart
        // from the set made on connecting.
        meter.clock = null;
        click(screen.findViewById(R.id.setDateOfDevice));
        waitFor("the meter's clock", () -> meter.clock != null);
        click(screen.findViewById(R.id.clearReading));
        waitFor("the meter's memory cleared", meter.records::isEmpty);

        click(screen.findViewById(R.id.doneBT));
        // The upload carries the live 126/81 shown last, not the stored 131 record read before it.
        waitFor("the upload", () -> backend.store().first("vitals", "vitalname", "Blood Pressure") != null);
        Map<String, Object> bp = backend.store().first("vitals", "vitalname", "Blood Pressure");
        assertEquals("126", bp.get("data1"));
        assertEquals("81", bp.get("data2"));
        assertNotNull(bp.get("hcndate"));
    }

    @Test
    public void switchesTheTaiDocMeterOff() {
        TaiDocStandIn.Meter meter = TaiDocStandIn.add("00:1C:05:AA:BB:CD");
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:1C:05:AA:BB:CD");
        shadowOf(paired).setName("TD-3128");
        shadowOf(Teche.adapter()).setBondedDevices(Collections.singleton(paired));
        TaiDocDeviceControlsActivity screen = Robolectric.buildActivity(TaiDocDeviceControlsActivity.class,
                deviceIntent(TaiDocDeviceControlsActivity.class, "taidoc", "TaiDoc Blood Pressure Monitor", "TD-3128",
                        "Systolic_bp", "Diastolic_bp")).setup().get();
        // A meter with no records shows a count of "0", reached only once connected, before the
        // off button is pressed.
        waitFor("the meter's record count", () -> text(screen, R.id.textViewRecordsCount).equals("0"));
        click(screen.findViewById(R.id.turnOffMeter));
        waitFor("the meter off", () -> !meter.poweredOn);
        assertFalse(meter.poweredOn);
    }
}
