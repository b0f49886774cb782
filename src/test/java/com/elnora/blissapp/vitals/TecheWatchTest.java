/*
 * Drives the H709 watch screens under Robolectric against a scripted Fitpolo watch and the backend
 * store. Setup logs in as the seeded patient, clears the watch registry, adds one H709 and binds
 * MokoService so the screens can reach it. watchIntent builds the extras the screens read.
 * scanAndConnect lets the scan delay pass and then waits for the Connected heading. The history
 * tests fill the watch, then check the listed rows and the upload to the vitals table; the other
 * tests open ConfigureAndStatusActivity in configure or reportStatus mode and check the watch's
 * fields, the status text and the device row's comment.
 */
package com.elnora.blissapp.vitals;

import static com.elnora.blissapp.vitals.Vitals.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.TecheWatchActivity;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.service.MokoService;
import com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch.ConfigureAndStatusActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.fitpolo.support.FitpoloStandIn;
import com.fitpolo.support.entity.DailyStep;
import com.fitpolo.support.entity.HeartRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;

/** The Teche H709 watch: pulling its heart-rate and step history, configuring it and reporting its status. */
@RunWith(RobolectricTestRunner.class)
public class TecheWatchTest extends AppTest {

    /**
     * The watch registered for this test; tests fill its history or fields before the screen
     * connects, and read back what the screen wrote to it.
     */
    private FitpoloStandIn.Watch watch;
    /**
     * Id of the seeded vitaldevices row whose modelno is H709; it goes into the intent, and
     * device() uses it to read the row back.
     */
    private String deviceId;

    @Before
    public void watchInRange() {
        loginAs(Seed.PATIENT_ID);
        // Clears the FitpoloStandIn registry so watches and values left by another test are gone
        // before the single H709 is added.
        FitpoloStandIn.reset();
        watch = FitpoloStandIn.add("H709", "C1:D2:E3:F4:05:06");
        // Robolectric does not start services on bind by itself; registering this instance's
        // binder for MokoService's component makes the screens' bindService calls receive this
        // service.
        MokoService service = Robolectric.setupService(MokoService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), MokoService.class), service.onBind(null));
        // Looked up rather than written in, so the intent and device() match whatever id the seed
        // gave the H709 row.
        deviceId = (String) backend.store().first("vitaldevices", "modelno", "H709").get("id");
    }


    /** As DeviceInstructionManualActivity passes an attached watch on, with its settings from the device list. */
    private Intent watchIntent(Class<? extends Activity> screen) {
        // These settings are the input that configuresTheWatch checks: time format "24" reaches
        // the watch as 1, date format "mm-dd" as 1, heart rate "20" as interval 1, vibrate "2" as
        // strength 2 and height "178" as 178. updated_on is three days back, earlier than the
        // readings the history test dates yesterday.
        Intent intent = new Intent(context(), screen).putExtra("title", "Teche Watch").putExtra("deviceModel", "H709")
                .putExtra("macAddress", "").putExtra("brand", "Teche").putExtra("photo", "").putExtra("deviceId", deviceId)
                .putExtra("patientId", Seed.PATIENT_ID).putExtra("taskid", "")
                .putExtra("updated_on", LocalDate.now().minusDays(3) + " 00:00")
                .putExtra("settimeformat", "24").putExtra("setdateformat", "mm-dd").putExtra("setlanguage", "en")
                .putExtra("setheartrate", "20").putExtra("setvibrate", "2").putExtra("personalinfogender", "Male")
                .putExtra("personalinfoage", "58").putExtra("personalinfoweight", "80").putExtra("personalinfoheight", "178");
        // Every sync flag goes in as "1".
        for (String sync : new String[]{"settimeformatsync", "setdateformatsync", "setlanguagesync", "setheartratesync",
                "setvibratesync", "setpersonalsync"}) intent.putExtra(sync, "1");
        return intent;
    }

    /** The screen's scan runs 5 s, then it connects to the H709 it found. */
    private static void scanAndConnect(Activity screen) {
        // Advances the main looper's clock by 5 s so that delayed tasks due by then run, among
        // them the end of the scan; without this the screen would still be scanning.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor("the connection", () -> "Connected".equals(((TextView) screen.findViewById(R.id.connectedHeading)).getText().toString()));
    }

    @Test
    public void pullsHeartRateAndStepHistoryAndUploadsIt() {
        // The history is dated yesterday, which falls after the intent's updated_on of three days
        // back.
        String yesterday = LocalDate.now().minusDays(1).toString();
        watch.heartRates.add(new HeartRate(yesterday + " 08:10", "68"));
        watch.heartRates.add(new HeartRate(yesterday + " 20:40", "81"));
        watch.dailySteps.add(new DailyStep(yesterday, "6042", "4.1", "230", "55"));
        watch.battery = 64;
        TecheWatchActivity screen = Robolectric.buildActivity(TecheWatchActivity.class, watchIntent(TecheWatchActivity.class)).setup().get();
        scanAndConnect(screen);
        RecyclerView readings = screen.findViewById(R.id.dataRecyclerView);
        waitFor("the watch's history", () -> readings.getAdapter() != null);
        // Two heart-rate samples plus one day of steps make three rows.
        assertEquals(3, readings.getAdapter().getItemCount());
        assertEquals("Battery status: 64%", ((TextView) screen.findViewById(R.id.batteryHeading)).getText().toString());
        // Filled in during connection, which shows that the screen wrote the watch's clock.
        assertNotNull(watch.systemTime);

        click(screen.findViewById(R.id.sendResultsBtnID));
        // The screen finishes once the upload is done, so finishing is the signal to read the
        // store.
        waitFor("the upload", screen::isFinishing);
        List<Map<String, Object>> heartRates = backend.store().find("vitals", "vitalname", "Heart Rate");
        // Each heart-rate sample becomes its own vitals row; the step day becomes one Steps row
        // with its count in data1.
        assertEquals(2, heartRates.size());
        assertEquals("6042", backend.store().first("vitals", "vitalname", "Steps").get("data1"));
        assertEquals("Data entry from watch", heartRates.get(0).get("appcomment"));
    }

    @Test
    public void listsTheStepsWhenTheWatchHasNoHeartRates() {
        watch.dailySteps.add(new DailyStep(LocalDate.now().minusDays(1).toString(), "5120", "3.6", "190", "48"));
        TecheWatchActivity screen = Robolectric.buildActivity(TecheWatchActivity.class, watchIntent(TecheWatchActivity.class)).setup().get();
        scanAndConnect(screen);
        RecyclerView readings = screen.findViewById(R.id.dataRecyclerView);
        waitFor("the watch's history", () -> readings.getAdapter() != null);
        // With no heart rates the list still appears, holding only the step day.
        assertEquals(1, readings.getAdapter().getItemCount());
    }

    @Test
    public void configuresTheWatch() {
        ConfigureAndStatusActivity screen = Robolectric.buildActivity(ConfigureAndStatusActivity.class,
                watchIntent(ConfigureAndStatusActivity.class).putExtra("typeAction", "configure")).setup().get();
        scanAndConnect(screen);
        click(screen.findViewById(R.id.configurationBT));
        // The screen reports back to the device row; polling devicecomment waits for that write,
        // after which the watch's fields hold their final values.
        waitFor("the sync report", () -> "Watch configured successfully".equals(device().get("devicecomment")));

        assertEquals(1, watch.dateFormat);
        assertEquals(1, watch.timeFormat);
        assertEquals(1, watch.heartRateInterval);
        assertEquals(2, watch.shakeStrength);
        assertEquals(178, watch.userInfo.height);
        // The device row's sync flags read "1" after the report.
        assertEquals("1", device().get("setdateformatsync"));
        assertEquals("1", device().get("setpersonalsync"));
    }

    @Test
    public void reportsTheWatchStatus() {
        // Values the watch holds before it connects; the status report reads them back instead of
        // writing them.
        watch.shakeStrength = 3;
        watch.timeFormat = 1; // set to 24 hours
        ConfigureAndStatusActivity screen = Robolectric.buildActivity(ConfigureAndStatusActivity.class,
                watchIntent(ConfigureAndStatusActivity.class).putExtra("typeAction", "reportStatus")).setup().get();
        scanAndConnect(screen);
        waitFor("the status report", () -> "Status reported successfully".equals(device().get("devicecomment")));
        // The watch's timeFormat of 1 is shown as "24 hours".
        assertEquals("24 hours", ((TextView) screen.findViewById(R.id.configureTime)).getText().toString());
    }

    private Map<String, Object> device() {
        // Reads the row again on every call, so waitFor's polls see the screen's later writes.
        return backend.store().first("vitaldevices", "id", deviceId);
    }
}
