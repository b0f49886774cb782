/*
 * Checks the vital-alert flow through the backend scripts and VitalAlerAdapter. post sends a form
 * through MyServiceRequests the way the app does and waits until a reply arrives. page asks
 * Managevitalalert.php for one page of alerts by zone and cleared flag. The adapter's check boxes
 * write the picked ids into the VitalDataholder singleton, which the status post then sends. The
 * second test checks that an ignored reading, with the provider moved to another organisation,
 * yields no alert page.
 */
package com.elnora.blissapp.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.vitalAlert.adapter.VitalAlerAdapter;
import com.elnora.blissapp.modules.vitalAlert.models.ResponseItem;
import com.elnora.blissapp.modules.vitalAlert.models.VitalDataholder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.testutil.AppTest;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.Seed;
import backend.Store;

/**
 * What VitalAlertFragment rests on (the fragment itself needs DashboardActivity, which joins with
 * the core): readings past their zone are listed by zone, the rows' check boxes pick the alerts,
 * and the picked ones are marked Checked or Cleared, which the counters follow.
 */
@RunWith(RobolectricTestRunner.class)
public class VitalAlertTest extends AppTest {

    /** Posts to a script the way the fragment does and gives back the parsed reply. */
    private static JSONObject post(String script, String... params) throws Exception {
        // params are read as key, value pairs; an odd count makes params[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) form.put(params[i], params[i + 1]);
        // Both callbacks fill the reference, so waitFor also ends on an error; the holder lets the
        // anonymous callback pass its value back to this method.
        AtomicReference<Object> reply = new AtomicReference<>();
        MyServiceRequests.makingStringRequest(context(), form, new VolleyRequestCallBack() {
            @Override
            public void onVolleyResultListener(Object result, int code) {
                reply.set(result);
            }

            @Override
            public void onVolleyErrorListener(Object error) {
                reply.set(error);
            }
        }, Request.Method.POST, "https://portal.example/pub/" + script, 210);
        waitFor(script, () -> reply.get() != null);
        // Success and error replies are both parsed as JSON; a reply whose text is not a JSON
        // object makes the constructor throw and fails the test.
        return new JSONObject(reply.get().toString());
    }

    private static JSONObject page(String alertZone, String isCleared) throws Exception {
        // The test treats zone "1" as the red tab, matching the "red" zone it posts later;
        // iscleared "1" lists cleared alerts instead of active ones.
        return post("datatableapi/Managevitalalert.php", "app", "1", "blissid", Seed.PROVIDER_ID, "requesttype", "",
                "alertzone", alertZone, "iscleared", isCleared, "page", "1");
    }

    @Test
    public void alertsByZoneArePickedAndMarkedCheckedOrCleared() throws Exception {
        // Of the four readings, the red page lists the pressure and the sugar, the heart rate
        // appears on page "2", and the temperature appears on neither.
        Map<String, Object> high = Vitals.reading("Blood Pressure", "186", "96", Vitals.daysAgo(1), "08:00");
        Map<String, Object> sugar = Vitals.reading("Blood Sugar", "290", "", Vitals.daysAgo(0), "07:30");
        Vitals.reading("Heart Rate", "112", "", Vitals.daysAgo(0), "07:31");
        Vitals.reading("Temperature", "98.4", "", Vitals.daysAgo(0), "07:32");
        loginAs(Seed.PROVIDER_ID);

        JSONObject red = page("1", "");
        assertEquals(1, red.getInt("totalpage"));
        List<ResponseItem> rows = new ArrayList<>(Arrays.asList(new Gson().fromJson(red.getJSONArray("response").toString(), ResponseItem[].class)));
        // Rows come newest first: today's sugar, then yesterday's pressure.
        assertEquals(2, rows.size());
        assertEquals(1, page("2", "").getJSONArray("response").length());

        // The rows as the red tab shows them; tick both, then untick the first.
        VitalDataholder picked = VitalDataholder.getInstance();
        // VitalDataholder is a singleton that outlives a single use, so the picked ids and zone
        // are reset before the adapter writes into them.
        picked.setVitalid("");
        picked.setVitalzone("red");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VitalAlerAdapter adapter = new VitalAlerAdapter(host, rows, null);
        View first = adapter.getGroupView(0, false, null, new FrameLayout(host));
        View second = adapter.getGroupView(1, false, null, new FrameLayout(host));
        assertEquals("Sam Reed", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Blood Sugar", ((TextView) first.findViewById(R.id.vitalsTV)).getText().toString());
        assertEquals("Active", ((TextView) first.findViewById(R.id.textViewstatus)).getText().toString());
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) second.findViewById(R.id.checkbox)).setChecked(true);
        // Each tick appends that row's id after a comma; unticking removes it, which leaves only
        // the pressure's id.
        assertEquals(sugar.get("id") + "," + high.get("id"), picked.getVitalid());
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(false);
        assertEquals(high.get("id"), picked.getVitalid());

        JSONObject checked = post("php/zonecheckkstatus.php", "status1", "Checked", "loginID", Seed.PROVIDER_ID, "zone", "red",
                "vitalids", picked.getVitalid());
        assertEquals(1, checked.getInt("status"));
        assertEquals("Checked", backend.store().first("vitals", "id", high.get("id")).get("alertstatus"));
        // The sugar is cleared directly by its id, so one red alert ends Checked and the other
        // Cleared.
        post("php/zonecheckkstatus.php", "status1", "Cleared", "loginID", Seed.PROVIDER_ID, "zone", "red", "vitalids", (String) sugar.get("id"));

        JSONObject counts = post("php/vitalzonecounter.php", "app", "1", "blissid", Seed.PROVIDER_ID, "requesttype", "");
        // Red counters show none active and one checked; the heart rate still counts as an active
        // yellow alert.
        assertEquals("0", counts.getString("activeredzonecounter"));
        assertEquals("1", counts.getString("checkedreszone"));
        assertEquals("1", counts.getString("activeyellowzone"));
        assertEquals("1", counts.getString("Checkedzone"));
        // The checked pressure stays on the red page, while the cleared sugar moves to the page
        // requested with iscleared "1".
        assertEquals(1, page("1", "").getJSONArray("response").length());
        assertEquals(String.valueOf(sugar.get("id")), page("", "1").getJSONArray("response").getJSONObject(0).getString("VitalID"));
    }

    @Test
    public void ignoredReadingsAndOtherOrganisationsRaiseNoAlert() throws Exception {
        Map<String, Object> ignored = Vitals.reading("Heart Rate", "135", "", Vitals.daysAgo(0), "09:00");
        // The first reading is marked Ignored, and the provider's orgid is changed before the
        // second reading is added.
        backend.store().update("vitals", Store.row("status", "Ignored"), "id", ignored.get("id"));
        backend.store().update("users", Store.row("orgid", "999"), "id", Seed.PROVIDER_ID);
        Vitals.reading("Heart Rate", "136", "", Vitals.daysAgo(0), "09:05");
        loginAs(Seed.PROVIDER_ID);
        JSONObject red = page("1", "");
        // With nothing to list, the reply carries status 0 and no pages.
        assertEquals(0, red.getInt("status"));
        assertEquals(0, red.getInt("totalpage"));
        // Nothing was posted to mark an alert, so no reading carries Checked.
        assertNull(backend.store().first("vitals", "alertstatus", "Checked"));
    }
}
