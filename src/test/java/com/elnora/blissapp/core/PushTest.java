/*
 * Checks how push messages reach the app and how the user answers them. Each test logs in as the
 * seeded patient and inserts the row that a push refers to. It builds a message with push and
 * hands it to MyFirebaseMessagingService through deliver, which starts the service once with the
 * message as an intent extra. Posted notifications are read through Robolectric's notification
 * manager shadow. Answers go either through a notification action's PendingIntent or through
 * LiveNotificationActivity launched from the intent the service started, and each test then polls
 * the backend row for its new state.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.notifications.fcm.LiveNotificationActivity;
import com.elnora.blissapp.modules.notifications.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;

/**
 * Pushes as the push service delivers them (the service stand-in takes a message as a
 * start intent); answering from the notification's buttons and from the full-screen notice.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends CoreTest {

    /**
     * Builds the payload by plain concatenation with no escaping. Module, alert, type and ringtone
     * become quoted strings, regardingid is always the seeded provider and submodulename is empty.
     * meetingInfo is spliced in raw, so it must itself be valid JSON, and a quote in any argument
     * would break the message.
     */
    private static String push(String module, String alert, String type, String ring, String meetingInfo) {
        return "{\"android\":{\"modulename\":\"" + module + "\",\"alert\":\"" + alert + "\",\"type\":\"" + type
                + "\",\"regardingid\":\"" + Seed.PROVIDER_ID + "\",\"ringtone\":\"" + ring + "\",\"submodulename\":\"\""
                + ",\"meetinginfo\":" + meetingInfo + "}}";
    }

    /** The push service hands the message to the app's messaging service. */
    private static ShadowNotificationManager deliver(String message) {
        // The action is the one the Firebase messaging service receives messages under, and the
        // payload travels in the "message" extra.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "push").putExtra("message", message);
        // The service is created and then given one onStartCommand, both synchronously, so
        // whatever it posts on that path exists by the time this returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().startCommand(0, 1);
        // This is the shadow of the single system NotificationManager, so successive calls to
        // deliver see every notification posted so far.
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void meetingInviteRingsAndIsAcceptedFromTheNotification() throws Exception {
        loginAs(Seed.PATIENT_ID);
        // The pending visit that the invite names: its Id and Shift_Id match the meetinginfo Id
        // "9001", so accepting the invite can find and update it.
        Map<String, Object> visit = backend.store().insert("activities", Store.row("Id", "9001", "Shift_Id", "9001", "stage", "pending"));
        ShadowNotificationManager notifications = deliver(push("Activities", "Nora Hale requested a video visit", "invite", "1",
                "{\"Id\":\"9001\",\"meetingId\":\"77001\",\"showjoin\":\"1\",\"needaccept\":\"1\",\"existInUserList\":\"1\",\"VisitModeShift\":\"Video\"}"));

        // Only one notification has been posted, so index 0 is the invite.
        Notification shown = notifications.getAllNotifications().get(0);
        List<String> buttons = new ArrayList<>();
        for (Notification.Action a : shown.actions) buttons.add(a.title.toString());
        // An invite with showjoin and needaccept set to "1" gets exactly these four buttons in
        // this order; Accept is index 1, which is used below.
        assertEquals(List.of("Join Now", "Accept", "Reject", "Reschedule"), buttons);
        // Ringtone "1" must give channel "1111" the app's call ringtone. The sound Uri's last
        // segment is a resource id, which is turned back into its resource name for the
        // comparison.
        Uri sound = ((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1111").getSound();
        assertEquals("com.elnora.blissapp:raw/call_ringtone",
                context().getResources().getResourceName(Integer.parseInt(sound.getLastPathSegment())));
        // The service starts the full-screen notice from the application context, so the intent is
        // taken from the application's started-activity queue.
        Intent fullScreen = shadowOf(RuntimeEnvironmentApp.get()).getNextStartedActivity();
        assertEquals(LiveNotificationActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertTrue(fullScreen.getBooleanExtra("needAccept", false));

        // Sending Accept's PendingIntent does what a tap on that button does. The visit must
        // become scheduled, changed by the patient, and the notification must be cleared.
        shown.actions[1].actionIntent.send();
        waitFor("the accepted visit", () -> "scheduled".equals(visit.get("stage")));
        assertEquals(Seed.PATIENT_ID, visit.get("changedby"));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void todoAndReminderAreAnsweredFullScreen() {
        loginAs(Seed.PATIENT_ID);
        Map<String, Object> task = backend.store().insert("tasks", Store.row("id", "9101", "status", "Pending"));
        deliver(push("Todo", "Please confirm your morning walk", "task", "0", "{\"Id\":\"9101\",\"needaccept\":\"1\"}"));
        // The notice is launched from the exact intent the service started, so its extras are the
        // ones the push produced.
        LiveNotificationActivity todo = launch(LiveNotificationActivity.class, shadowOf(RuntimeEnvironmentApp.get()).getNextStartedActivity());
        click(todo, R.id.acceptCall);
        waitFor("the accepted task", () -> "Accept".equals(task.get("status")));
        // Answering makes the notice finish itself; the method reference is polled until
        // isFinishing turns true.
        waitFor("the notice closing", todo::isFinishing);

        Map<String, Object> reminder = backend.store().insert("reminders", Store.row("id", "9201", "ReminderDescription", "Blood test"));
        deliver(push("Reminders", "Blood test at 9", "reminder", "0", "{\"Id\":\"9201\",\"needaccept\":\"1\"}"));
        LiveNotificationActivity notice = launch(LiveNotificationActivity.class, shadowOf(RuntimeEnvironmentApp.get()).getNextStartedActivity());
        // The reminder's notice labels its second button "Reject".
        assertEquals("Reject", ((android.widget.TextView) notice.findViewById(R.id.rejectText)).getText().toString());
        click(notice, R.id.acceptCall);
        // Accepting a reminder writes its replystatus. The wait covers the reply arriving
        // asynchronously.
        waitFor("the answered reminder", () -> "2".equals(reminder.get("replystatus")));
    }

    /** with two invites shown, Accept on the older one accepts its own visit, not the newer one. */
    @Test
    public void olderInviteIsAcceptedFromItsOwnNotification() throws Exception {
        loginAs(Seed.PATIENT_ID);
        // Two pending visits with distinct Ids, one for each invite below.
        Map<String, Object> older = backend.store().insert("activities", Store.row("Id", "9011", "Shift_Id", "9011", "stage", "pending"));
        Map<String, Object> newer = backend.store().insert("activities", Store.row("Id", "9012", "Shift_Id", "9012", "stage", "pending"));
        // Template with the visit Id and meetingId as placeholders; everything else matches the
        // single-invite test.
        String info = "{\"Id\":\"%s\",\"meetingId\":\"%s\",\"showjoin\":\"1\",\"needaccept\":\"1\",\"existInUserList\":\"1\",\"VisitModeShift\":\"Video\"}";
        deliver(push("Activities", "First visit", "invite", "0", String.format(info, "9011", "77011")));
        // The second call returns the same manager shadow, so its list holds both invites.
        ShadowNotificationManager notifications = deliver(push("Activities", "Second visit", "invite", "0", String.format(info, "9012", "77012")));
        for (Notification n : notifications.getAllNotifications()) {
            // The older invite is found by its body text, the alert, and its Accept (index 1) is
            // sent. Matching by text avoids relying on posting order.
            if ("First visit".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) n.actions[1].actionIntent.send();
        }
        waitFor("the older visit accepted", () -> "scheduled".equals(older.get("stage")));
        // The newer visit stays pending, which shows that each notification's action carries its
        // own visit and not the latest one.
        assertEquals("pending", newer.get("stage"));
    }

    /** a medication reminder answered all taken after a partial try records nothing as not taken. */
    @Test
    public void allTakenAfterAPartialTryRecordsNoneNotTaken() {
        loginAs(Seed.PATIENT_ID);
        // The task whose id the notice's extras name.
        backend.store().insert("tasks", Store.row("id", "9301", "status", "Pending"));
        // The notice is launched directly with the extras a medication reminder carries, without
        // going through a push.
        LiveNotificationActivity notice = launch(LiveNotificationActivity.class, new Intent().putExtra("moduleName", "Reminders")
                .putExtra("submodulename", "Medication").putExtra("id", "9301").putExtra("notificationId", "1"));
        // "Taken all" opens a dialog listing the medications to confirm.
        click(notice, R.id.takenAll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView meds = dialog.findViewById(R.id.medications_recycler_view);
        waitFor("the medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() > 0);
        // The first row is created and bound by hand, so the test holds the checkbox the adapter
        // binds to position 0 without depending on the dialog's layout pass.
        RecyclerView.ViewHolder first = meds.getAdapter().createViewHolder(meds, 0);
        meds.getAdapter().bindViewHolder(first, 0);
        CheckBox pill = first.itemView.findViewById(R.id.cbMedicationName);
        pill.performClick(); // one not taken: a reason is asked for
        dialog.findViewById(R.id.save).performClick();
        pill.performClick(); // taken after all
        dialog.findViewById(R.id.save).performClick();
        waitFor("the intake", () -> backend.store().first("medicationintake", "taskid", "9301") != null);
        // After the second save, nottaken must be empty; the first, partial answer may not leave
        // its entry behind.
        assertEquals("", backend.store().first("medicationintake", "taskid", "9301").get("nottaken"));
    }

    /** The application, for the activities a service or receiver starts. */
    private static final class RuntimeEnvironmentApp {
        /**
         * Activities started by a service or a PendingIntent are recorded on Robolectric's
         * application, not on any activity, so this is where they are read.
         */
        static android.app.Application get() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
