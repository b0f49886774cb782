/*
 * Handles the buttons of a meeting push notification. onReceive reads the action, activity id and
 * meeting id extras and passes them to performAction, which either posts an acceptance to the
 * server (join or accept) or opens a transparent activity for any other action; then it cancels
 * the notification by its numeric id. A join also starts the splash screen with the meeting
 * details so the app opens the meeting room. The server's reply comes back later through
 * onVolleyResultListener, which shows a toast on success.
 */
package com.elnora.blissapp.modules.notifications.fcm;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.SplashScreenActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/******************************************
 * Broadcastreceiver class called when user accept or reject meeting request from push notification
 ********************************************/
public class ActionReceiver extends BroadcastReceiver implements VolleyRequestCallBack {

    /**
     * Set at the start of onReceive and used by the helpers and the Volley callback, so onReceive
     * must store it before any of them run.
     */
    private Context mCOntext;
    @Override
    public void onReceive(Context context, Intent intent) {
        mCOntext = context;
        String action = intent.getStringExtra("action");
        String id = intent.getStringExtra("id");
        String meetingId = intent.getStringExtra("meetingId");
        // The action runs before the notification is cancelled and before any join launch.
        performAction(action, id, meetingId, context);

        String notificationId = intent.getStringExtra("notificationId");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationId must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException.
        notificationManager.cancel(Integer.parseInt(notificationId));


        // The match ignores case; by this point a join has already posted status "1" through
        // performAction, and this branch also opens the app.
        if (action.equalsIgnoreCase("join")){

            Intent resultIntent = new Intent(mCOntext, SplashScreenActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity and
            // cannot start one into an existing task.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            resultIntent.putExtra("moduleName","Meeting Room");
            resultIntent.putExtra("joinNowId",meetingId);
            // Only customers get the regarding id and the isUserExists flag, which defaults to
            // true when the extra is missing.
            if (MySharedPreference.getPreferences(context, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                resultIntent.putExtra("regardingid",intent.getStringExtra("regardingid"));
                resultIntent.putExtra("isUserExists",intent.getBooleanExtra("isUserExists",true));
            }
            mCOntext.startActivity(resultIntent);

        }

    }


    private void performAction(String action, String id, String meetingId, Context context) {
        // Join and accept both send markas "1"; any other action, reject included, sends no
        // request here and opens the transparent activity with the activity id and action instead.
        if (action.equalsIgnoreCase("join") || action.equalsIgnoreCase("accept")){
            changeMeetingStatus("1",id,meetingId,context);
        }else {
            Intent intent = new Intent(mCOntext, TransparentRejectActivty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("activityId",id);
            intent.putExtra("action",action);
            mCOntext.startActivity(intent);
        }

    }

    private void performRejection(Context context,String id,String meetingId) {
        Log.e("ActionReceiver","reject");
        changeMeetingStatus("",id,meetingId,context);
    }

    private void performAcceptance(Context context,String id,String meetingId) {
        Log.e("ActionReceiver","accept");
        changeMeetingStatus("",id,meetingId,context);

    }

    /**
     * Sends a POST form in which the first argument becomes markas and the logged-in user id from
     * preferences goes in both acceptby and loginID.
     */
    private void changeMeetingStatus(String s, String activityId, String meetingId, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("acceptby", MySharedPreference.getPreferences(mCOntext, "USER_ID"));
        map.put("activityid",activityId);
        map.put("markas",s);
        map.put("loginID", MySharedPreference.getPreferences(mCOntext, "USER_ID"));
        makeRequest(mCOntext.getString(R.string.accept_meeting), map, "https://service.example/pub/php/acceptrejectapi.php", MyServiceRequests.REQ_FEATURED_STATUS_UPDATE);
    }

    private void makeRequest(String alertMsg, Map<String, String> params, String requestURL, int requestcode) {
        // When the device is offline nothing is sent and nothing tells the user.
        if (Utils.isOnline(mCOntext)) {
            MyServiceRequests.makingStringRequest(mCOntext, params, this, Request.Method.POST, requestURL, requestcode);
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int mRequestCode) {
        try {

            // Only the REQ_FEATURED_STATUS_UPDATE response is handled. The toast appears only when
            // status is exactly 1, and any parse error is caught and logged.
            if (mRequestCode == MyServiceRequests.REQ_FEATURED_STATUS_UPDATE) {
                JSONObject jsonObject = new JSONObject(result.toString());
                // A toast is shown only for status 1; other statuses give no feedback.
                if (jsonObject.getInt("status") == 1) {
                    Toast.makeText(mCOntext,  mCOntext.getString(R.string.update_sucess), Toast.LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failed requests produce no toast, log entry or retry.
     */
    @Override
    public void onVolleyErrorListener(Object result) {

    }
}
