/*
 * Turns incoming Firebase data messages into meeting and module alerts. The first value of the
 * data map is parsed with Gson into PushNotficaitonJSON, and for activity modules the alert text
 * also sets the default tab in NotifyDefaultTabNameHolder. Messages of type "invite" go to
 * sendNotification, which can add Join, Accept, Reject and Reschedule buttons that broadcast to
 * ActionReceiver. Every other type goes to displayNotification. Both paths post a notification on
 * channel "1111" with a bundled ringtone when the ringtone flag is "1", or on "2222" with the
 * default sound otherwise. They then wake the screen and start LiveNotificationActivity.
 */
package com.elnora.blissapp.modules.notifications.fcm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.List;
import java.util.Random;

/**
 * Firebase calls onMessageReceived for each incoming message and onNewToken whenever the
 * registration token changes.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * A message with an empty data map is only logged; everything after the size check runs only
     * for data payloads.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only one value of the data map is used: the first in its iteration order, cast to
            // String and parsed as the whole JSON payload.
            Object[] obj = remoteMessage.getData().values().toArray();
            String jsonObj = (String) obj[0];

            // Any exception from parsing onward, such as a missing android object or an invite
            // without meetinginfo, is printed and the message is dropped without a notification.
            try {

                PushNotficaitonJSON jsonObject = new Gson().fromJson(jsonObj, PushNotficaitonJSON.class);

                // The module name is matched ignoring case, but the alert words use case-sensitive
                // contains. "requested" gives tab "pending", otherwise "cancelled" gives
                // "cancelled", and anything else gives "". For any other module the holder keeps
                // whatever tab an earlier message set.
                if (jsonObject.getAndroid().getModulename().equalsIgnoreCase("Activity") || jsonObject.getAndroid().getModulename().equalsIgnoreCase("Activities") || jsonObject.getAndroid().getModulename().equalsIgnoreCase("Manage Activities") || jsonObject.getAndroid().getModulename().equalsIgnoreCase("My Activities")) {
                    if (jsonObject.getAndroid().getAlert().contains("requested")) {
                        NotifyDefaultTabNameHolder.getInstance().setTabName("pending");
                    } else if (jsonObject.getAndroid().getAlert().contains("cancelled")) {
                        NotifyDefaultTabNameHolder.getInstance().setTabName("cancelled");
                    } else {
                        NotifyDefaultTabNameHolder.getInstance().setTabName("");
                    }
                }

                // The type must equal "invite" exactly, case included. Invites must carry
                // meetinginfo, and its showjoin, needaccept and existInUserList each become true
                // only for the exact string "1".
                if (jsonObject.getAndroid().getType().equals("invite")) {
                    sendNotification(jsonObject.getAndroid().getModulename(), jsonObject.getAndroid().getAlert(),
                            jsonObject.getAndroid().getMeetinginfo().getId(),
                            jsonObject.getAndroid().getMeetinginfo().getMeetingId(),
                            jsonObject.getAndroid().getMeetinginfo().getShowjoin().equals("1"),
                            jsonObject.getAndroid().getMeetinginfo().getNeedaccept().equals("1"),
                            jsonObject.getAndroid().getRegardingid(),
                            jsonObject.getAndroid().getRingtone(),
                            jsonObject.getAndroid().getMeetinginfo().getExistInUserList().equals("1"),
                            jsonObject.getAndroid(),
                            jsonObject.getAndroid().getSubmodulename());
                } else {
                    // Non-invite messages may omit meetinginfo; in that case the id stays empty
                    // and needAccept stays false.
                    String id = "";
                    String needAccept = "0";
                    if (jsonObject.getAndroid().getMeetinginfo() != null) {
                        id = jsonObject.getAndroid().getMeetinginfo().getId();
                        needAccept = jsonObject.getAndroid().getMeetinginfo().getNeedaccept();
                    }
                    // modulename is passed twice: once as the title and once as the module name
                    // for the full-screen activity.
                    displayNotification(jsonObject.getAndroid().getModulename(), jsonObject.getAndroid().getAlert(),
                            jsonObject.getAndroid().getModulename(), jsonObject.getAndroid().getRegardingid(),
                            id,
                            needAccept.equals("1"),
                            jsonObject.getAndroid().getRingtone(),
                            jsonObject.getAndroid(),
                            jsonObject.getAndroid().getSubmodulename());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }


    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }


    /**
     * Shows the token in a long Toast and does nothing else with it; an exception while showing it
     * is printed and ignored.
     */
    private void sendRegistrationToServer(String token) {
        try {
            Toast.makeText(this, token, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the invite notification. MessageBody carries the module name and becomes the title,
     * and contentText is the alert. The posted notification, its four action PendingIntents and
     * the full-screen activity all share one random id.
     */
    private void sendNotification(String MessageBody, String contentText, String meetingInfoID, String meetingId, boolean showJoinButton,
                                  boolean needAccept, String doctorId, String isRing, boolean existInUserList, AndroidJsonPush jsonObject, String subModuleName) {

        Intent intent = new Intent(this, SplashScreenActivity.class); //in-app navigation will be from SplashScreenActivity

        // If a SplashScreenActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A non-empty submodule name takes precedence over the module name for in-app navigation.
        if (subModuleName != null && !subModuleName.equalsIgnoreCase(""))
            intent.putExtra("moduleName", subModuleName);
        else
            intent.putExtra("moduleName", MessageBody);

        // random is the notification id and the base of every request code below; it is never
        // negative.
        int random = generateRandomId();

        // Each action uses its own request code, derived from the notification id (offsets 3, 1, 2,
        // 4), so no two notifications or actions share one. PendingIntents match on request code
        // and intent apart from extras, so with a shared code FLAG_UPDATE_CURRENT would merge them
        // and every button would send the last action.
        PendingIntent pendingIntent3 = getPendingIntent3("join", random, meetingInfoID, meetingId, doctorId, existInUserList);
        // All four PendingIntents are created even when their buttons are not added below.
        PendingIntent pendingIntent = getPendingIntent("accept", random, meetingInfoID, meetingId);
        PendingIntent pendingIntent2 = getPendingIntent2("reject", random, meetingInfoID, meetingId);
        PendingIntent pendingIntent4 = getPendingIntent4("reschedule", random, meetingInfoID, meetingId);

        // FLAG_ONE_SHOT lets this intent fire once; it serves both as the tap action and as the
        // full-screen intent.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, random,
                intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId;
        String channelName; // TODO Change here if you want to channel name to appear in notification settings and order of priority
        Uri soundUri;
        // isRing "1" picks the bundled ringtone and channel "1111" named "Call"; any other value
        // uses the default notification sound and channel "2222" named "Post".
        if (isRing.equalsIgnoreCase("1")) {

            soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.call_ringtone);

            channelId = "1111";
            channelName = "Call";  // TODO Change here if you want to channel name to appear in notification settings and order of priority
        } else {

            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            channelId = "2222";
            channelName = "Post";  // TODO Change here if you want to channel name to appear in notification settings and order of priority
        }

        // Below Android O these builder settings control sound and vibration; from O on, the
        // channel's settings apply instead. The vibration pattern starts with a 1000 ms delay,
        // then alternates 1000 ms of vibration and 1000 ms of pause.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.bliss_connect)
                .setContentTitle(MessageBody)
                .setContentText(contentText)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.bliss_connect))
                .setAutoCancel(true)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setContentIntent(pendingNotificationIntent);

        // create full screen intent
        notificationBuilder.setFullScreenIntent(pendingNotificationIntent, true);

        // Becomes true only when the Reschedule button is added, and is passed to the full-screen
        // activity as rescheduleAllowed.
        boolean isReschedule = false;

        // Buttons appear in the order they are added: join, Accept, Reject, Reschedule.
        if (showJoinButton) {
            notificationBuilder.addAction(0,
                    "Video".equalsIgnoreCase(jsonObject.getMeetinginfo().getVisitModeShift()) ? "Join Now" : "Start Now",
                    pendingIntent3);
        }

        if (needAccept) {
            notificationBuilder.addAction(0, "Accept", pendingIntent);
            notificationBuilder.addAction(0, "Reject", pendingIntent2);
        }

        // Reschedule is offered only for ringing notifications, whatever showJoinButton and
        // needAccept say.
        if (isRing.equalsIgnoreCase("1")) {
            notificationBuilder.addAction(0, "Reschedule", pendingIntent4);
            isReschedule = true;
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O; on older versions the channel id given
        // to the builder is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});

            notificationChannel.setSound(soundUri, att);
            // Creating a channel whose id already exists does not change its sound or vibration,
            // so those stay as they were when the channel was first created.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(random, notificationBuilder.build());


        //turn the screen on
        turnOnScreen();

        // The activity is started directly, in addition to the posted notification; action is
        // always empty, and MessageBody fills both the title and the module name.
        showFullScreenNotification(
                MessageBody,
                contentText,
                "",
                meetingInfoID,
                meetingId,
                random,
                showJoinButton,
                needAccept,
                MessageBody,
                doctorId,
                existInUserList,
                jsonObject.getMeetinginfo().getVisitModeShift(), subModuleName,
                isReschedule
        );
    }

    /**
     * Join action: besides the common extras it carries regardingid and the isUserExists flag. The
     * notification id travels as a String.
     */
    private PendingIntent getPendingIntent3(String action, int random, String meetingInfoID, String meetingID, String doctorId, boolean existInUserList) {
        Intent actionIntent = new Intent(this, ActionReceiver.class);
        actionIntent.putExtra("action", action);
        actionIntent.putExtra("notificationId", String.valueOf(random));
        actionIntent.putExtra("id", meetingInfoID);//id
        actionIntent.putExtra("meetingId", meetingID);//meetingId
        actionIntent.putExtra("regardingid", doctorId);
        actionIntent.putExtra("isUserExists", existInUserList);
        // With random 10 the join code is 43, and accept, reject and reschedule get 41, 42 and 44.
        return PendingIntent.getBroadcast(this, random * 4 + 3, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Accept action; FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has
     * the same request code and intent.
     */
    private PendingIntent getPendingIntent(String action, int random, String meetingInfoID, String meetingID) {
        Intent actionIntent = new Intent(this, ActionReceiver.class);
        actionIntent.putExtra("action", action);
        actionIntent.putExtra("notificationId", String.valueOf(random));
        actionIntent.putExtra("id", meetingInfoID);//id
        actionIntent.putExtra("meetingId", meetingID);//meetingId
        return PendingIntent.getBroadcast(this, random * 4 + 1, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getPendingIntent2(String action, int random, String meetingInfoID, String meetingID) {
        Intent actionIntent = new Intent(this, ActionReceiver.class);
        actionIntent.putExtra("action", action);
        actionIntent.putExtra("notificationId", String.valueOf(random));
        actionIntent.putExtra("id", meetingInfoID);//id
        actionIntent.putExtra("meetingId", meetingID);//meetingId
        return PendingIntent.getBroadcast(this, random * 4 + 2, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Reschedule action; it carries the same four extras as accept and reject.
     */
    private PendingIntent getPendingIntent4(String action, int random, String meetingInfoID, String meetingID) {
        Intent actionIntent = new Intent(this, ActionReceiver.class);
        actionIntent.putExtra("action", action);
        actionIntent.putExtra("notificationId", String.valueOf(random));
        actionIntent.putExtra("id", meetingInfoID);
        actionIntent.putExtra("meetingId", meetingID);
        return PendingIntent.getBroadcast(this, random * 4 + 4, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the notification for non-invite messages: it has no action buttons, and a tap opens
     * SplashScreenActivity with module and regardingid extras. Unlike sendNotification, the
     * content intent's request code and the notification id come from two separate random draws.
     */
    private void displayNotification(String MessageBody, String contentText, String moduleName, String recourdId, String id, boolean needAccept,
                                     String isRing, AndroidJsonPush jsonObject, String subModuleName) {

        Intent intent = new Intent(this, SplashScreenActivity.class); //in-app navigation will be from SplashScreenActivity

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if (subModuleName != null && !subModuleName.equalsIgnoreCase(""))
            intent.putExtra("moduleName", subModuleName);
        else
            intent.putExtra("moduleName", moduleName);

        intent.putExtra("regardingid", recourdId);

        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, generateRandomId(),
                intent, PendingIntent.FLAG_ONE_SHOT);

        String channelId;
        String channelName; // TODO Change here if you want to channel name to appear in notification settings and order of priority
        Uri soundUri;
        if (isRing.equalsIgnoreCase("1")) {
            soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.call_ringtone);
            channelId = "1111";
            channelName = "Call";//TODO Change here if you want to channel name to appear in notification settings and order of priority
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            channelId = "2222";
            channelName = "Post"; //TODO Change here if you want to channel name to appear in notification settings and order of priority
        }

        // The title is trimmed here, but not in sendNotification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.bliss_connect)
                .setContentTitle(MessageBody.trim())
                .setContentText(contentText)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.bliss_connect))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setContentIntent(pendingNotificationIntent);

        // create full screen intent
        notificationBuilder.setFullScreenIntent(pendingNotificationIntent, true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
            notificationChannel.setSound(soundUri, att);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The notification id is drawn after building, independently of the request code used
        // above.
        int random = generateRandomId();
        notificationManager.notify(random, notificationBuilder.build());

        //turn the screen on
        turnOnScreen();
        // No meetingId or join button is passed, existInUserList is always true and reschedule is
        // never allowed; the meeting type falls back to "" when meetinginfo is absent.
        showFullScreenNotification(
                MessageBody,
                contentText,
                "",
                id,
                "",
                random,
                false,
                needAccept,
                moduleName,
                recourdId,
                true,
                jsonObject.getMeetinginfo() != null ? jsonObject.getMeetinginfo().getVisitModeShift() : "", subModuleName, false
        );
    }

    /**
     * nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1 inclusive, never negative.
     */
    private int generateRandomId() {
        // Each call creates a fresh Random and the draws are independent, so two notifications can
        // get the same id.
        Random rand = new Random();
        return rand.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Launches LiveNotificationActivity with every detail as extras; notificationId is sent as a
     * String, matching the action intents.
     */
    private void showFullScreenNotification(
            String title,
            String description,
            String action,
            String id,
            String meetingId,
            int notificationId,
            boolean joinNow,
            boolean needAccept,
            String moduleName,
            String doctorId,
            boolean existInUserList,
            String meetingType,
            String subModuleName, boolean isReschedule
    ) {
        Intent intent = new Intent(this, LiveNotificationActivity.class);
        // NEW_TASK is required because a service is not an Activity context; without it
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        intent.putExtra("action", action);
        intent.putExtra("meetingId", meetingId);
        intent.putExtra("id", id);
        intent.putExtra("joinNow", joinNow);
        intent.putExtra("needAccept", needAccept);
        intent.putExtra("moduleName", moduleName);
        intent.putExtra("notificationId", "" + notificationId);
        intent.putExtra("regardingid", doctorId);
        intent.putExtra("isUserExists", existInUserList);
        intent.putExtra("meetingType", meetingType);
        intent.putExtra("submodulename", subModuleName);
        intent.putExtra("rescheduleAllowed", isReschedule);
        startActivity(intent);
    }

    /**
     * Reports whether the process named exactly "com.elnora.blissapp" is in the
     * foreground. The check runs off the main thread.
     */
    class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            // Only the first Context is used; executing the task with no argument throws
            // ArrayIndexOutOfBoundsException.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();
            // getRunningAppProcesses may return null, which counts as not being in the foreground.
            if (appProcesses == null) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals("com.elnora.blissapp")) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Wakes the display when it is off, using a wake lock that expires by itself.
     */
    public void turnOnScreen() {

        PowerManager mPowerManager = (PowerManager) getSystemService(this.POWER_SERVICE);

        // true when the screen is off and has to be woken up
        boolean isScreenOn = false;

        // isInteractive exists from API 20; older devices use isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (!mPowerManager.isInteractive()) { // if screen is not already on, turn it on (get wake_lock)
                isScreenOn = true;
            }
        } else {
            if (!mPowerManager.isScreenOn()) {
                isScreenOn = true;
            }
        }

        if (isScreenOn) {
            // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on; a plain
            // SCREEN_DIM lock would only keep a screen that is already on from turning off.
            PowerManager.WakeLock mWakeLock = mPowerManager.newWakeLock((
                            PowerManager.SCREEN_DIM_WAKE_LOCK
                                    | PowerManager.ACQUIRE_CAUSES_WAKEUP),
                    "myApp:notificationLock");
            // The 3000 ms timeout releases the lock on its own, so no release call is needed.
            mWakeLock.acquire(3000);

        }
    }
}
