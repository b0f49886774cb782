/*
 * Measures with each Teche device and checks the values shown and uploaded. open starts a Teche
 * screen as the instruction screen would, with the seeded device id of the model; for the BLE
 * devices a Teche object is then built from the device's service and characteristic UUIDs in
 * Const, advertised and connected, and fed notification bytes that the screen decodes into its
 * value fields. The scale is driven through PpScaleStandIn instead, and hand entry through the
 * "Add Manual" dialog; every upload is awaited, then read from the backend store.
 */
package com.elnora.blissapp.vitals;

import static com.elnora.blissapp.vitals.Vitals.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheBPActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TechePOActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheThermometerActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWSActivity;
import com.peng.ppscalelibrary.BleManager.Manager.PpScaleStandIn;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.data.Const;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

import backend.Seed;

/** Measuring with the Teche devices: blood pressure monitor, pulse oximeter and thermometer (BLE), and the WS scale. */
@RunWith(RobolectricTestRunner.class)
public class TecheDevicesTest extends AppTest {

    @Before
    public void loggedInWithBluetooth() {
        loginAs(Seed.PATIENT_ID);
        Teche.bluetoothOn();
    }


    /** As DeviceInstructionManualActivity's "Done" starts a Teche screen for an attached device. */
    private static <T extends Activity> T open(Class<T> screen, String title, String model, String key1, String key2) {
        // The deviceId extra comes from the seeded vitaldevices row of this model, which the
        // weight test later matches against the upload's deviceid.
        Map<String, Object> device = backend.store().first("vitaldevices", "modelno", model);
        return Robolectric.buildActivity(screen, new Intent(context(), screen).putExtra("title", title).putExtra("deviceModel", model)
                .putExtra("macAddress", "").putExtra("brand", "Teche").putExtra("photo", "").putExtra("deviceId", (String) device.get("id"))
                .putExtra("patientId", Seed.PATIENT_ID).putExtra("unit1", "x").putExtra("unit2", "").putExtra("keyUnit1", key1)
                .putExtra("keyUnit2", key2).putExtra("taskid", "")).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void measuresBloodPressureAndUploadsIt() {
        // The screen opens before the monitor exists; advertiseAndConnect then idles past the
        // screen's two-second scan delay before reporting the device.
        TecheBPActivity screen = open(TecheBPActivity.class, "Teche Blood Pressure Monitor", "BP", "Systolic_bp", "Diastolic_bp");
        Teche monitor = new Teche("00:11:22:33:44:55", "Teche Blood Pressure Monitor",
                Const.BP_UUID_SERVICE_DATA, Const.BP_UUID_CHARACTER_RECEIVE, Const.BP_UUID_CHARACTER_WRITE);
        monitor.advertiseAndConnect();
        // connectedHeading reads "Connected" only after the GATT connection has been notified.
        assertEquals("Connected", text(screen, R.id.connectedHeading));
        click(screen.findViewById(R.id.getBP));
        // Get BP must write exactly this command to the monitor; the latest write is compared byte
        // for byte.
        assertArrayEquals(new byte[]{(byte) 0xFD, (byte) 0xFD, (byte) 0xFA, 0x05, 0x0D, 0x0A}, shadowOf(monitor.gatt).getLatestWrittenBytes());
        // a systolic above 127 (one byte, unsigned)
        monitor.sends(0xFD, 0xFD, 0xFC, 142, 77, 69, 0x0D, 0x0A);
        assertEquals("142", text(screen, R.id.valueUnitOne));
        assertEquals("77", text(screen, R.id.valueUnitTwo));
        // The third value, 69, is the pulse, shown in valueUnitThree.
        assertEquals("69", text(screen, R.id.valueUnitThree));

        click(screen.findViewById(R.id.sendResultsBtnID));
        // Finishing is taken as the end of the upload; the store is read only after it.
        waitFor("the upload", screen::isFinishing);
        Map<String, Object> bp = backend.store().first("vitals", "vitalname", "Blood Pressure");
        assertEquals("142", bp.get("data1"));
        assertEquals("77", bp.get("data2"));
        // Readings taken from the connected monitor are stored with hcnvia "Linked device".
        assertEquals("Linked device", bp.get("hcnvia"));
        // The pulse uploaded is the one shown.
        assertEquals("69", backend.store().first("vitals", "vitalname", "Heart Rate").get("data1"));
    }

    @Test
    public void measuresOxygenSaturation() {
        TechePOActivity screen = open(TechePOActivity.class, "Teche Pulse Oximeter", "PO", "O2_Sat", "");
        Teche oximeter = new Teche("00:11:22:33:44:66", "Teche Pulse Oximeter",
                Const.PO_UUID_SERVICE_DATA, Const.PO_UUID_CHARACTER_RECEIVE, null);
        oximeter.advertiseAndConnect();
        // Two packets arrive and the display is checked after the second, so the 127 values of the
        // first do not remain on screen.
        oximeter.sends(0x81, 0x00, 0x00, 127, 127);
        oximeter.sends(0x81, 0x2A, 0x00, 74, 97);
        // In the second packet the fourth byte, 74, is shown as the pulse and the fifth, 97, as
        // the saturation.
        assertEquals("97", text(screen, R.id.valueUnitOne));
        assertEquals("74", text(screen, R.id.valueUnitThree));

        click(screen.findViewById(R.id.doneBT));
        waitFor("the upload", screen::isFinishing);
        assertEquals("97", backend.store().first("vitals", "vitalname", "Pulse Oximetry").get("data1"));
        // Saturation and pulse upload as two vitals, Pulse Oximetry and Heart Rate.
        assertEquals("74", backend.store().first("vitals", "vitalname", "Heart Rate").get("data1"));
    }

    @Test
    public void measuresTemperatureInTheUsersUnit() {
        // With the user's unit set to C the reading is shown in Celsius.
        MySharedPreference.setPreference(context(), "KEY_USER_TEMP_UNIT", "C");
        TecheThermometerActivity screen = open(TecheThermometerActivity.class, "Teche Thermometer", "Thermometer", "Temperature_Frn", "");
        Teche thermometer = new Teche("00:11:22:33:44:77", "Teche Thermometer",
                Const.T_UUID_SERVICE_DATA, Const.T_UUID_CHARACTER_RECEIVE, null);
        thermometer.advertiseAndConnect();
        // Bytes 4 and 5, read unsigned: (1 * 256 + 130) / 10 = 38.6; byte 10: measured in Celsius.
        thermometer.sends(0xFE, 0xFD, 0x1A, 0x00, 0x01, 130, 0x00, 0x00, 0x00, 0x00, 0, 0x0D, 0x0A);
        assertEquals("38.6", text(screen, R.id.valueUnitOne));
        assertEquals("\u00b0C", text(screen, R.id.valueUnitOneName));

        click(screen.findViewById(R.id.doneBT));
        // The 38.6 °C reading is kept as 38.6 × 9/5 + 32 = 101.48, rounded to 101.5.
        waitFor("the upload", screen::isFinishing);
        // Kept in Fahrenheit, as the history and the cards read it.
        assertEquals("101.5", backend.store().first("vitals", "vitalname", "Temperature").get("data1"));
    }

    @Test
    public void readsAFahrenheitTemperatureFromBothBytes() {
        MySharedPreference.setPreference(context(), "KEY_USER_TEMP_UNIT", "F");
        TecheThermometerActivity screen = open(TecheThermometerActivity.class, "Teche Thermometer", "Thermometer", "Temperature_Frn", "");
        Teche thermometer = new Teche("00:11:22:33:44:77", "Teche Thermometer",
                Const.T_UUID_SERVICE_DATA, Const.T_UUID_CHARACTER_RECEIVE, null);
        thermometer.advertiseAndConnect();
        // Bytes 4 and 5: 0x03DA = 986, 98.6; byte 10: measured in Fahrenheit.
        thermometer.sends(0xFE, 0xFD, 0x1A, 0x00, 0x03, 0xDA, 0x00, 0x00, 0x00, 0x00, 1, 0x0D, 0x0A);
        assertEquals("98.6", text(screen, R.id.valueUnitOne));

        click(screen.findViewById(R.id.doneBT));
        waitFor("the upload", screen::isFinishing);
        // A Fahrenheit reading is stored as read, with no conversion.
        assertEquals("98.6", backend.store().first("vitals", "vitalname", "Temperature").get("data1"));
    }

    @Test
    public void aTemperatureOrAWeightEnteredByHandIsSavedWhole() {
        // No scale is registered after the reset, so the Weight stored comes from the hand entry.
        PpScaleStandIn.reset();
        AppCompatActivity[] screens = {open(TecheThermometerActivity.class, "Teche Thermometer", "Thermometer", "Temperature_Frn", ""),
                open(TecheWSActivity.class, "Teche Weight Scale", "WS", "Weight_Lbs", "")};
        String[][] values = {{"Temperature", "99.7"}, {"Weight", "183.9"}};
        for (int i = 0; i < screens.length; i++) {
            click(screens[i].findViewById(R.id.addManually));
            Fragment dialog = screens[i].getSupportFragmentManager().findFragmentByTag("Add Manual");
            // None of the three height fields may be shown for a temperature or a weight.
            for (int height : new int[]{R.id.heightUnit, R.id.heighft, R.id.heighinch}) assertFalse(dialog.getView().findViewById(height).isShown());
            ((EditText) dialog.getView().findViewById(R.id.entryUnit1)).setText(values[i][1]);
            click(dialog.getView().findViewById(R.id.saveBT));
            // A copy of the row for the lambda below, which cannot capture the changing index i.
            String[] vital = values[i];
            waitFor("the " + vital[0], () -> backend.store().first("vitals", "vitalname", vital[0]) != null);
            // The value is stored exactly as typed, decimal included, with no rounding or unit
            // change.
            assertEquals(vital[1], backend.store().first("vitals", "vitalname", vital[0]).get("data1"));
        }
    }

    @Test
    public void theHandEntryDialogOutlivesARotation() {
        // open is used only for its intent; a second screen is built from it so the test holds the
        // controller it needs for recreate.
        Intent intent = open(TecheThermometerActivity.class, "Teche Thermometer", "Thermometer", "Temperature_Frn", "").getIntent();
        ActivityController<TecheThermometerActivity> controller = Robolectric.buildActivity(TecheThermometerActivity.class, intent).setup();
        click(controller.get().findViewById(R.id.addManually));
        // recreate destroys and rebuilds the activity as a configuration change does; the dialog
        // is then looked up again by its tag on the new instance.
        controller.recreate();
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("Add Manual");
        ((EditText) dialog.getView().findViewById(R.id.entryUnit1)).setText("98.2");
        // The restored dialog's save still reaches the backend.
        click(dialog.getView().findViewById(R.id.saveBT));
        waitFor("the Temperature", () -> backend.store().first("vitals", "vitalname", "Temperature") != null);
        assertEquals("98.2", backend.store().first("vitals", "vitalname", "Temperature").get("data1"));
    }

    @Test
    public void weighsOnTheScale() {
        PpScaleStandIn.reset();
        // Two weighings are queued for this scale: 70.0 kg, then 72.5 kg.
        PpScaleStandIn.add("CF:E6:10:17:20:01").nextWeighingKg.addAll(Arrays.asList(70.0, 72.5));
        TecheWSActivity screen = open(TecheWSActivity.class, "Teche Weight Scale", "WS", "Weight_Lbs", "");
        // 72.5 kg × 2.20462 = 159.83 lb, shown as 159.8; the wait passes only once the second
        // weighing is shown, not the 154.3 of 70.0 kg.
        waitFor("the locked weight", () -> text(screen, R.id.valueUnitOne).equals("159.8"));
        assertEquals("Connected", text(screen, R.id.connectedHeading));

        click(screen.findViewById(R.id.doneBT));
        waitFor("the upload", screen::isFinishing);
        Map<String, Object> weight = backend.store().first("vitals", "vitalname", "Weight");
        assertEquals("159.8", weight.get("data1"));
        // The Weight row carries the seeded WS device's id as its deviceid.
        assertEquals(backend.store().first("vitaldevices", "modelno", "WS").get("id"), weight.get("deviceid"));
    }
}
