/*
 * Drives a brand's device list and a device's instruction screen against the seeded backend. open
 * starts DeviceListActivity with a brand and the seeded patient, then waits until it has either
 * filled its expandable list or shown its no-results text; row then finds a device's row by its
 * shown name for the test to click. Each test checks where the click leads through the next
 * started activity's component and extras, or through a toast when nothing starts.
 */
package com.elnora.blissapp.vitals;

import static com.elnora.blissapp.vitals.Vitals.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.DeviceListActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.DeviceInstructionManualActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheBPActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWatchActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.ConfigureAndStatusActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Seed;

/** The attached devices of a brand (DeviceListActivity) and a device's instructions (DeviceInstructionManualActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest extends AppTest {

    /** Opens the list as VitalsFragment's brand icons do and waits for the attached devices. */
    private DeviceListActivity open(String brand) {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, new Intent(context(), DeviceListActivity.class)
                .putExtra("brand", brand).putExtra("patientId", Seed.PATIENT_ID)).setup().get();
        ExpandableListView devices = list.findViewById(R.id.deviceListELID);
        // The list fills only after the backend replies, so the wait ends on either outcome: an
        // adapter set, or the empty message shown.
        waitFor("the devices", () -> devices.getExpandableListAdapter() != null
                || list.findViewById(R.id.noresultsFoundTV).getVisibility() == View.VISIBLE);
        return list;
    }

    private static View row(DeviceListActivity list, String name) {
        ExpandableListView devices = list.findViewById(R.id.deviceListELID);
        ExpandableListAdapter rows = devices.getExpandableListAdapter();
        for (int i = 0; i < rows.getGroupCount(); i++) {
            // With no convertView the adapter builds a fresh row view for each group, which can be
            // read directly.
            View row = rows.getGroupView(i, false, null, devices);
            // Returns the deviceType text view itself, not the whole row, as the view handed to
            // Vitals.clickRow.
            if (((TextView) row.findViewById(R.id.deviceType)).getText().toString().equals(name)) return row.findViewById(R.id.deviceType);
        }
        // An unmatched name fails the test with that name.
        throw new AssertionError("no row " + name);
    }


    @Test
    public void listsTheBrandsDevicesAndOpensTheirInstructions() {
        loginAs(Seed.PATIENT_ID);
        DeviceListActivity list = open("Teche");
        assertEquals(5, ((ExpandableListView) list.findViewById(R.id.deviceListELID)).getExpandableListAdapter().getGroupCount());
        Vitals.clickRow(row(list, "Teche Blood Pressure Monitor"));

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceInstructionManualActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BP", next.getStringExtra("deviceModel"));
        assertEquals("Systolic_bp", next.getStringExtra("keyUnit1"));
        // The deviceId extra must be the id of the seeded BP row in vitaldevices, read from the
        // store rather than written into the test.
        assertEquals(backend.store().first("vitaldevices", "modelno", "BP").get("id"), next.getStringExtra("deviceId"));
    }

    @Test
    public void aBrandWithNoDevicesSaysSo() {
        // Removing every taidoc device from the store before the screen opens leaves the backend
        // with none to return.
        backend.store().delete("vitaldevices", "brand", "taidoc");
        loginAs(Seed.PATIENT_ID);
        DeviceListActivity list = open("taidoc");
        assertEquals(View.VISIBLE, list.findViewById(R.id.noresultsFoundTV).getVisibility());
    }

    @Test
    public void aWatchSkipsItsInstructionsOnceAskedTo() {
        loginAs(Seed.PATIENT_ID);
        // With this preference set to "1", a watch row goes straight to TecheWatchActivity instead
        // of the instructions.
        MySharedPreference.setPreference(context(), "KEY_DO_NOT_SHOW_INSTRUCTIONS", "1");
        DeviceListActivity list = open("Teche");
        Vitals.clickRow(row(list, "Teche Watch"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TecheWatchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theIHealthLicenceCheckRefuses() {
        loginAs(Seed.PATIENT_ID);
        DeviceListActivity list = open("iHealth");
        Vitals.clickRow(row(list, "iHealth Blood Pressure Monitor"));
        // Nothing starts: the refusal appears only as a toast, and the list stays open.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.authentication_failed),
                ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertFalse(list.isFinishing());
    }

    @Test
    public void instructionsLeadToMeasureConfigureOrStatus() {
        loginAs(Seed.PATIENT_ID);
        // The extras the list puts on its intent; keyUnit1 and keyUnit2 are left out, so the
        // Diastolic_bp checked below comes from the instruction screen itself.
        Intent fromList = new Intent(context(), DeviceInstructionManualActivity.class).putExtra("title", "Teche Blood Pressure Monitor")
                .putExtra("deviceModel", "BP").putExtra("brand", "Teche").putExtra("deviceId", "7").putExtra("patientId", Seed.PATIENT_ID)
                .putExtra("taskid", "");
        DeviceInstructionManualActivity manual = Robolectric.buildActivity(DeviceInstructionManualActivity.class, fromList).setup().get();
        assertEquals(context().getString(R.string.tech_bp_desc),
                ((TextView) manual.findViewById(R.id.instructionPoints1)).getText().toString());
        click(manual.findViewById(R.id.doneBT));
        Intent measure = shadowOf(manual).getNextStartedActivity();
        assertEquals(TecheBPActivity.class.getName(), measure.getComponent().getClassName());
        assertEquals("Diastolic_bp", measure.getStringExtra("keyUnit2"));

        // A copy of the same intent turned into the watch, with all six sync flags set to "1".
        Intent watch = new Intent(fromList).putExtra("title", "Teche Watch").putExtra("deviceModel", "H709");
        for (String sync : new String[]{"settimeformatsync", "setdateformatsync", "setlanguagesync", "setheartratesync",
                "setvibratesync", "setpersonalsync"}) watch.putExtra(sync, "1");
        DeviceInstructionManualActivity watchManual = Robolectric.buildActivity(DeviceInstructionManualActivity.class, watch).setup().get();
        click(watchManual.findViewById(R.id.configureBT));
        assertEquals("configure", shadowOf(watchManual).getNextStartedActivity().getStringExtra("typeAction"));
        // A fresh screen from the same intent, so the status button is checked on a screen the
        // configure click has not touched.
        watchManual = Robolectric.buildActivity(DeviceInstructionManualActivity.class, watch).setup().get();
        click(watchManual.findViewById(R.id.reportStatusBT));
        Intent status = shadowOf(watchManual).getNextStartedActivity();
        assertEquals(ConfigureAndStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("reportStatus", status.getStringExtra("typeAction"));
    }
}
