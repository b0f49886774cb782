package com.elnora.blissapp.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.ChooseCountryActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import backend.Seed;

/**
 * Base of the core part's tests: the device state after the start (permissions and overlay
 * granted, the country step done against the backend), launching the screens a screen starts, and
 * reading the app's toasts.
 */
abstract class CoreTest extends AppTest {

    @Before
    public void startState() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
        ShadowSettings.setCanDrawOverlays(true);
        MySharedPreference.setPreference(context(), "PERMISSIONS_GRANTED", "1");
        Activity country = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        next(country);
    }

    /** A user who has ticked "don't show again" under the dashboard's explanatory video. */
    static void videoSeen() {
        MySharedPreference.setPreference(context(), "APP_TUTORIAL_FLAG", "1");
    }

    /** Launches (create, start, resume, visible) the screen an intent names. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The login screen with the seeded care recipient's username and password entered. */
    static LoginActivity patientSignsIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.user_nameETID, Seed.PATIENT_USER);
        click(login, R.id.nextRLID);
        waitFor("the password step", () -> login.findViewById(R.id.passwordLLID).isShown());
        type(login, R.id.passwordETID, Seed.PATIENT_PASSWORD);
        click(login, R.id.nextRLID);
        return login;
    }

    /** The next screen the activity starts, waiting for the backend's replies. */
    static Intent next(Activity activity) {
        waitFor("a screen started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the list's row as a finger would (down and up on its centre). */
    static void tapRow(RecyclerView list, int position) {
        View[] found = new View[1];
        waitFor("row " + position + " on screen", () -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            found[0] = list.getLayoutManager().findViewByPosition(position);
            return found[0] != null;
        });
        View row = found[0];
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * A tap, then a main-looper pass. ButterKnife takes one tap per pass and re-enables taps through
     * a Handler made on the first test's main looper, so that is done here.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the app's latest (custom) toast, or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.text)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
