/*
 * Launches the app from its manifest launcher entry and drives it, as a user would, to the login
 * screen and then to the dashboard. The test builds the launcher intent and turns it into an
 * explicit one for launch. follow then walks the chain of started screens, answering permission
 * requests, the overlay settings screen and a got-it button along the way. The test then fills in
 * the two login steps and follows on to the dashboard, where it closes each notice dialog and
 * collects its text. show renders a screen to a PNG, and visibleText with collect flattens its
 * visible text for printing and assertions.
 */
package com.elnora.blissapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import backend.Seed;

/**
 * Starts the app as a device would: the manifest's launcher activity, then every screen it starts,
 * granting the runtime permissions and the overlay as a user does, up to the login screen; then
 * logs in as the seeded care recipient and reaches the dashboard, with its notices (the emergency
 * number, the amount due). Each screen reached is saved as a PNG (-Dapp.screenshot, default
 * target/start.png; the dashboard beside it as start-dashboard.png) and its visible text printed.
 * This is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTest {

    @Test
    public void launcherLeadsToLoginThenDashboard() throws Exception {
        // The package restriction keeps launcher entries of other installed packages out of the
        // query, so only this app's manifest is counted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> launchers = context().getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL);
        // With more than one match, get(0) would pick an arbitrary entry, so the test requires
        // exactly one.
        assertEquals("one launcher activity in the manifest", 1, launchers.size());
        // This makes the intent explicit; launch reads getComponent(), which would be null for the
        // bare MAIN/LAUNCHER intent.
        main.setClassName(context(), launchers.get(0).activityInfo.name);

        Activity screen = follow(launch(main), LoginActivity.class);
        // The system property overrides the path; without it, the shot goes to target/start.png
        // relative to the working directory.
        File shot = new File(System.getProperty("app.screenshot", "target/start.png"));
        show(screen, shot);

        // Login takes two steps on one screen: the user name and Next, then the password field
        // appears and Next is pressed again.
        type(screen, R.id.user_nameETID, Seed.PATIENT_USER);
        screen.findViewById(R.id.nextRLID).performClick();
        // The lambda below needs an effectively final variable, and screen is reassigned once the
        // dashboard is followed.
        Activity login = screen;
        waitFor("the password step", () -> login.findViewById(R.id.passwordLLID).isShown());
        type(screen, R.id.passwordETID, Seed.PATIENT_PASSWORD);
        screen.findViewById(R.id.nextRLID).performClick();

        screen = follow(screen, DashboardActivity.class);
        Activity dashboard = screen;
        // At least one bound widget row means the dashboard has loaded its data before its dialogs
        // are read.
        waitFor("the dashboard's widgets", () ->
                ((ViewGroup) dashboard.findViewById(R.id.widgetsRecyclerView)).getChildCount() > 0);
        StringBuilder notices = new StringBuilder();
        // Only dialogs still showing that have a closeDialog view count as notices; every other
        // dialog is left untouched.
        for (Dialog notice : ShadowDialog.getShownDialogs()) {
            if (notice.isShowing() && notice.findViewById(R.id.closeDialog) != null) {
                notices.append(visibleText(notice.getWindow().getDecorView()));
                TextView ok = notice.findViewById(R.id.closeDialog); // the amount due's pays: its close instead
                (ok.getText().toString().equals(context().getString(R.string.pay_now)) ? notice.findViewById(R.id.close) : ok).performClick();
            }
        }
        System.out.println("dialogs:\n" + notices);
        // the emergency number, and what the patient's unpaid invoice comes to
        assertTrue(notices.toString(), notices.toString().contains("911") && notices.toString().contains("$120.50"));
        // The dashboard file name is derived from the first one, so target/start.png gives
        // target/start-dashboard.png in the same directory.
        String text = show(screen, new File(shot.getParentFile(), shot.getName().replace(".png", "-dashboard.png")));
        assertTrue(text, text.contains(context().getString(R.string.dashboard)));
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME,
                ((TextView) screen.findViewById(R.id.usernameTVID)).getText().toString());
    }

    /**
     * The intent must name a component, and its class must extend Activity, or asSubclass throws a
     * ClassCastException. setup() takes the activity through creation and resume, and visible()
     * attaches its window, so views report isShown and get laid out.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Follows the screens started from {@code screen} until one of class {@code target} is up:
     * answers a runtime-permission request by granting all, the overlay settings screen by
     * allowing it and coming back, and a permissions screen's button by tapping it.
     */
    static Activity follow(Activity screen, Class<? extends Activity> target) throws Exception {
        // The deadline is wall-clock time, 20 seconds from entry, checked once per loop round.
        long deadline = System.currentTimeMillis() + 20_000;
        // The got-it button is clicked at most once over the whole walk.
        boolean tapped = false;
        // Requests are compared by identity, because getLastRequestedPermission keeps returning
        // the last request until a new one is made.
        ShadowActivity.PermissionsRequest answered = null;
        // A target screen that is already finishing does not end the walk, since it is about to
        // hand off to another screen.
        while (!target.isInstance(screen) || screen.isFinishing()) {
            assertTrue("stuck on " + screen.getClass().getSimpleName(), System.currentTimeMillis() < deadline);
            Activity current = screen;
            ShadowActivity shadow = shadowOf(current);
            // A copy is needed because answered changes inside the loop and the lambda needs a
            // fixed value. A request is new only if it is not this object.
            ShadowActivity.PermissionsRequest before = answered;
            waitFor("a next step from " + current.getClass().getSimpleName(), () -> shadow.peekNextStartedActivity() != null
                    || shadow.getLastRequestedPermission() != before || current.findViewById(R.id.gotitButton) != null);
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // Unlike peek, this call removes the intent from the shadow's queue, so the same
            // started screen is not handled twice.
            Intent next = shadow.getNextStartedActivity();
            if (request != null && request != answered) {
                answered = request;
                // Granting in the application shadow makes later permission checks succeed, not
                // just the callback below.
                shadowOf(current.getApplication()).grantPermissions(request.requestedPermissions);
                // A fresh int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                // every permission is reported as granted.
                int[] granted = new int[request.requestedPermissions.length];
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            } else if (next != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                // The overlay screen is never launched. The setting is turned on, and a RESULT_OK
                // reply is delivered to the current screen as if the user had come back from
                // settings.
                ShadowSettings.setCanDrawOverlays(true);
                shadow.receiveResult(next, Activity.RESULT_OK, null);
            } else if (next != null) {
                System.out.println("started: " + next.getComponent().getShortClassName());
                // Any other started screen becomes the current one and is itself followed; its
                // intent must carry a component for launch.
                screen = launch(next);
            } else if (!tapped) {
                tapped = true;
                current.findViewById(R.id.gotitButton).performClick();
            }
        }
        waitFor("the " + target.getSimpleName() + " screen", () -> true);
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Saves the screen as a PNG and prints (and returns) its visible text. */
    private static String show(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        assertTrue("laid out", decor.getWidth() > 0 && decor.getHeight() > 0);
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole view tree is drawn into the bitmap; the class-level NATIVE graphics mode makes
        // this real pixel rendering.
        decor.draw(new Canvas(bmp));
        // The absolute form keeps getParentFile non-null for a bare name such as start.png.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        String text = visibleText(decor);
        System.out.println("screen " + screen.getClass().getSimpleName() + " saved as " + png + ":\n" + text);
        assertNotNull(text);
        return text;
    }

    private static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown also checks ancestors, so a hidden container drops its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Text takes precedence, then the hint in brackets, then nothing. An empty field with
            // hint Name gives "[Name]".
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() != null && tv.getHint().length() > 0 ? "[" + tv.getHint() + "]" : "";
            // Each text becomes one indented line: "Hi\nthere" is written as "  Hi there" followed
            // by a newline. Blank texts are skipped.
            if (!text.trim().isEmpty()) out.append("  ").append(text.trim().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in child order, so the output follows the layout
            // order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
