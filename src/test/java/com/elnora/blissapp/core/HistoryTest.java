/*
 * Checks the login-history and notification screens by reading what their expandable lists render.
 * logIn signs the seeded patient in and waits for the started screen. rows then waits for the
 * first page and flattens each group view's texts into one string. The notification test changes
 * the username first, so that change appears among the notifications. It then saves a notification
 * channel from the settings dialog.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.login.LogHistoryActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.login.ResetLoginDetailsActivity;
import com.elnora.blissapp.modules.notifications.ListNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.Seed;

/** The login history, the notifications and their channels. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends CoreTest {

    /**
     * Waiting on next means the login has been answered before the test goes on.
     */
    private static void logIn() {
        LoginActivity login = patientSignsIn();
        next(login);
    }

    /** The texts of the list's rows (group views), once the first page is in. */
    private static List<String> rows(ExpandableListView list) {
        waitFor("the first page", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            StringBuilder text = new StringBuilder();
            // A null convert view makes the adapter build a fresh view for each group.
            collect(adapter.getGroupView(i, false, null, list), text);
            out.add(text.toString());
        }
        return out;
    }

    /**
     * Walks the view tree depth first, appending each TextView's text and a bar. A row with the
     * texts Sam Reed, android and Success yields "Sam Reed|android|Success|".
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void loginsShowInTheHistory() {
        logIn();
        // This second launch replays the saved login, giving a second entry beside the one from
        // logIn.
        next(launch(LoginActivity.class, new Intent()));
        LogHistoryActivity history = launch(LogHistoryActivity.class, new Intent());
        List<String> rows = rows(history.findViewById(R.id.logHistoryELID));
        assertEquals(rows.toString(), 3, rows.size()); // two here and the seed's
        // The first row must name the patient, the android platform and a successful status.
        assertTrue(rows.get(0), rows.get(0).contains("Sam Reed") && rows.get(0).contains("android") && rows.get(0).contains("Success"));
    }

    @Test
    public void notificationsListAndChannelsSave() {
        logIn();
        // The username change is what produces the first of the two notifications checked below.
        ResetLoginDetailsActivity reset = launch(ResetLoginDetailsActivity.class, new Intent());
        type(reset, R.id.newUsername, "samuel.reed");
        click(reset, R.id.updateUsername);
        next(reset);

        ListNotificationActivity list = launch(ListNotificationActivity.class, new Intent());
        List<String> rows = rows(list.findViewById(R.id.logHistoryELID));
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Your username was changed to samuel.reed"));
        assertTrue(rows.get(1), rows.get(1).contains("Nora Hale posted in your care feed"));

        list.findViewById(R.id.setting).performClick();
        // The settings dialog is recognised by its phone switch and waited for.
        waitFor("the channels", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.phoneNotify) != null);
        Dialog settings = ShadowDialog.getLatestDialog();
        SwitchCompat phone = settings.findViewById(R.id.phoneNotify);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.emailNotify)).isChecked());
        // Turning the phone switch on saves with no further tap, and the wait ends once the
        // store's channel row holds "1".
        phone.setChecked(true);
        waitFor("the saved channel", () -> "1".equals(backend.store().first("notification_channels", "userid", Seed.PATIENT_ID).get("phone")));
        // After a further looper pass, exactly one settings dialog may be shown, so saving opened
        // no second one.
        ShadowLooper.idleMainLooper();
        assertEquals("one settings dialog", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.phoneNotify) != null).count());
        assertNotNull(settings.findViewById(R.id.closeDialog));
        settings.findViewById(R.id.closeDialog).performClick();
    }
}
