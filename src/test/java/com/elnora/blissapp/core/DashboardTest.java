/*
 * Walks the dashboard's three kinds of entry: the widget list, the quick-task list and the
 * drawer's groups. Each entry is tapped in turn and recorded as either the fragment shown in the
 * container with its header title, or the activity it starts. openDashboard signs a seeded user
 * in, marks the video as seen and waits until both lists have adapters, so no tap runs against an
 * empty screen. The other tests check that reloads leave one tap acting once, that the patient's
 * login brings the number dialogs and the assessment banner, and that the help video opens with
 * the dashboard until turned off.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.HelpActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.DetailedBillingActivity;
import com.elnora.blissapp.modules.dashboard.BannerDetailsActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.requestCare.RequestCareActivity;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Seed;

/**
 * The dashboard's widgets, quick tasks and drawer open each part's screen, for both seeded
 * users; the banner form, the emergency number and the amount-due dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends CoreTest {

    /**
     * videoSeen comes before the launch because otherwise the dashboard starts the help screen, as
     * the video test shows. The widget wait needs at least one row, while the quick-task wait
     * needs only an adapter.
     */
    private static DashboardActivity openDashboard(String userId) {
        loginAs(userId);
        videoSeen();
        DashboardActivity home = launch(DashboardActivity.class, new Intent());
        RecyclerView widgets = home.findViewById(R.id.widgetsRecyclerView);
        waitFor("the widgets", () -> widgets.getAdapter() != null && widgets.getAdapter().getItemCount() > 0);
        RecyclerView tasks = home.findViewById(R.id.quickTasksRecyclerView);
        waitFor("the quick tasks", () -> tasks.getAdapter() != null);
        return home;
    }

    private static String header(Activity home) {
        return ((TextView) home.findViewById(R.id.headerTitleTVID)).getText().toString();
    }

    /** The fragment the container shows once the drawer's delayed swap has run. */
    private static Fragment shown(DashboardActivity home) {
        // Advances the main looper by 300 ms of clock, so a swap posted with a delay of up to that
        // runs before the container is read.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void everyEntryOpensItsScreenForBothUsers() {
        // The same walk runs for the customer and for the provider, and each one's widget count is
        // checked against its own category.
        for (String user : new String[]{Seed.PATIENT_ID, Seed.PROVIDER_ID}) {
            DashboardActivity home = openDashboard(user);
            List<String> opened = new ArrayList<>();
            // Closes every shown dialog that has a close button, such as the pop-ups the login
            // brings, before any tap.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.closeDialog) != null) d.dismiss();
            RecyclerView widgets = home.findViewById(R.id.widgetsRecyclerView);
            int widgetCount = widgets.getAdapter().getItemCount();
            // The widget count must equal the number of store widget rows whose category matches
            // the user's row.
            assertEquals(backend.store().find("widgets", "category", backend.store().first("users", "id", user).get("category")).size(), widgetCount);
            for (int i = 0; i < widgetCount; i++) {
                tapRow(widgets, i);
                Fragment f = shown(home);
                assertNotNull("widget " + header(home), f);
                // Entries are recorded as "header=Fragment". An entry that starts a screen is
                // recorded as "task->" or "menu->" plus the activity's short class name.
                opened.add(header(home) + "=" + f.getClass().getSimpleName());
            }
            RecyclerView tasks = home.findViewById(R.id.quickTasksRecyclerView);
            // The left menu button is clicked before the task list is waited on. It is clicked
            // again, with a looper pass, before every task and drawer tap, so each tap follows the
            // same menu click.
            home.findViewById(R.id.menu_bar_left).performClick();
            waitFor("the quick tasks again", () -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
            for (int i = 0; i < tasks.getAdapter().getItemCount(); i++) {
                home.findViewById(R.id.menu_bar_left).performClick();
                ShadowLooper.idleMainLooper();
                tapRow(tasks, i);
                Fragment f = shown(home);
                // A tap either starts an activity, which is taken off the started queue here so it
                // is not counted for the next tap, or swaps the fragment.
                Intent started = shadowOf(home).getNextStartedActivity();
                opened.add(started != null ? "task->" + started.getComponent().getShortClassName()
                        : header(home) + "=" + (f == null ? null : f.getClass().getSimpleName()));
            }
            ExpandableListView drawer = home.findViewById(R.id.navList);
            // Stops one short of the last group, the logout entry LoginTest uses. With no group
            // expanded, flat position g is group g, which is also passed as the id.
            for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount() - 1; g++) {
                home.findViewById(R.id.menu_bar_left).performClick();
                ShadowLooper.idleMainLooper();
                drawer.performItemClick(null, g, g);
                Fragment f = shown(home);
                Intent started = shadowOf(home).getNextStartedActivity();
                opened.add(started != null ? "menu->" + started.getComponent().getShortClassName()
                        : header(home) + "=" + (f == null ? null : f.getClass().getSimpleName()));
            }
            System.out.println(user + ": " + opened);
            // Fails, printing the recorded list, if any entry left the container empty or showed
            // HomeFragment.
            assertTrue(opened.toString(), !opened.toString().contains("=null") && !opened.toString().contains("HomeFragment"));
            // Finished before the loop signs in the next user.
            home.finish();
        }
    }

    @Test
    public void oneTapActsOnceAfterReloads() {
        DashboardActivity home = openDashboard(Seed.PATIENT_ID);
        RecyclerView tasks = home.findViewById(R.id.quickTasksRecyclerView);
        // Two reloads through the setting button; each waits until the task list holds a new
        // adapter object, so the tap below runs after two adapter replacements.
        for (int i = 0; i < 2; i++) {
            Object before = tasks.getAdapter();
            home.findViewById(R.id.setting).performClick();
            waitFor("the reloaded quick tasks", () -> tasks.getAdapter() != before);
        }
        // Finds the index of "Request Medication" among the store's Customer quick tasks, keeping
        // the last match, and taps that row. This relies on the list showing the tasks in store
        // order.
        int row = -1;
        List<Map<String, Object>> rows = backend.store().find("quicktasks", "category", "Customer");
        for (int i = 0; i < rows.size(); i++) if ("Request Medication".equals(rows.get(i).get("ActionName"))) row = i;
        tapRow(tasks, row);
        // Exactly one RequestCareActivity start with nothing queued after it means the tap acted
        // once.
        assertEquals(RequestCareActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void customerSeesEmergencyNumberAmountDueAndBannerForm() {
        videoSeen();
        // the login answers the amount due: the billing part's unpaid invoice
        LoginActivity login = patientSignsIn();
        DashboardActivity home = launch(DashboardActivity.class, next(login));
        List<String> texts = new ArrayList<>();
        Dialog due = null;
        // Of the shown dialogs, those with a numText view are the number pop-ups, and the one
        // whose close view is visible is taken as the amount-due dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.numText) == null) continue;
            texts.add(((TextView) d.findViewById(R.id.numText)).getText().toString());
            if (d.findViewById(R.id.close).getVisibility() == View.VISIBLE) due = d;
        }
        // Both the emergency number and the unpaid invoice's amount must appear.
        assertTrue(texts.toString(), texts.contains("911") && texts.contains("$120.50"));
        // The amount-due dialog's closeDialog view leads to the detailed billing screen.
        due.findViewById(R.id.closeDialog).performClick();
        assertEquals(DetailedBillingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View banner = home.findViewById(R.id.bannerLayout);
        // The banner shows only after its data has loaded, so the test waits for it.
        waitFor("the banner", banner::isShown);
        assertEquals("Please complete your health assessment", ((TextView) home.findViewById(R.id.bannerText)).getText().toString());
        banner.performClick();
        Intent form = next(home);
        assertEquals(BannerDetailsActivity.class.getName(), form.getComponent().getClassName());
        // The form URL must carry an activity parameter, and one assessment_activities row must
        // then exist for the patient.
        assertTrue(form.getStringExtra("url").contains("activity="));
        assertEquals(1, backend.store().find("assessment_activities", "patientid", Seed.PATIENT_ID).size());
        // Launching the form screen with that intent checks that it starts.
        launch(BannerDetailsActivity.class, form);
    }

    /** The explanatory video opens with the dashboard until "don't show again" is ticked. */
    @Test
    public void explanatoryVideoComesWithTheDashboardUntilTurnedOff() {
        // Without videoSeen, launching the dashboard starts the help screen.
        loginAs(Seed.PATIENT_ID);
        DashboardActivity home = launch(DashboardActivity.class, new Intent());
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity video = launch(HelpActivity.class, help);
        android.view.ViewGroup player = video.findViewById(R.id.youtube_player_view);
        // Waits until the player's first child view shows text holding the customer's video id.
        waitFor("the customer's video", () -> ((TextView) player.getChildAt(0)).getText().toString().contains("u_5xp0drn4I"));
        // Ticking "don't show again" and then skipping finishes the screen and saves the tutorial
        // flag as "1".
        video.findViewById(R.id.cbDontShow).performClick();
        video.findViewById(R.id.skipIcon).performClick();
        assertTrue(video.isFinishing());
        assertEquals("1", MySharedPreference.getPreferences(context(), "APP_TUTORIAL_FLAG"));

        // After a looper pass, a second dashboard may start another screen or none, but not the
        // help screen.
        DashboardActivity again = launch(DashboardActivity.class, new Intent());
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null || !HelpActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
