/*
 * Acts as the entry gate for a video consultation. onCreate reads the meeting details from the
 * launching Intent and builds an HS256-signed room token, then either forwards everything to
 * MeetingRoom or a steps screen, or holds a customer in a waiting room. In the waiting room it
 * marks the shift present on the server, starts a local countdown and polls a status endpoint, and
 * each reply in onVolleyResultListener decides whether to join, stop or poll again. The countdown,
 * the poll handler, the buttons and onDestroy share the timer, the bound views and the destroyed
 * flag.
 */
package com.elnora.blissapp.modules.activities.conference;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.notifications.fcm.NotificationSingleton;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.lang.Strings;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the Volley callback, so both the availability update and the status poll
 * report back to onVolleyResultListener.
 */
public class NativeLogin extends Activity implements VolleyRequestCallBack {
    @BindView(R.id.waitingMessage)
    TextView waitingMessage;
    @BindView(R.id.waitingCounter)
    TextView waitingCounter;
    @BindView(R.id.textViewProviderName)
    TextView textViewProviderName;
    @BindView(R.id.textViewProviderCategory)
    TextView textViewProviderCategory;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.restart_time_button)
    RelativeLayout restart_time_button;
    @BindView(R.id.reschedule_button)
    RelativeLayout reschedule_button;
    @BindView(R.id.cancel_button)
    RelativeLayout cancel_button;
    @BindView(R.id.assignedUser)
    LinearLayout assignedUser;

    private static final String FORMAT = "%02d:%02d";
    /**
     * Null whenever no countdown is running; each cancel also resets it, so the null checks
     * elsewhere skip a second cancel.
     */
    private CountDownTimer timer;
    private EditText edt_name = null;
    private EditText edt_room = null;
    private TextView bt_call = null;
    /**
     * Used when the Intent carries no bandwidth; also written into the token payload and passed on
     * to the next screen.
     */
    private int mBandWidth = 256;
    /**
     * Replaced in getJwtTokenBliss by a random id, so the id forwarded later is the one inside the
     * token, not the one read from the Intent.
     */
    private String _myd = "";
    String mToken = "";
    String mName = "";
    String mRoom = "";
    String activeShiftId;
    private String turnServer = "";
    private String videoServer = "";
    String patientId;
    String quickmeeting;
    String patientLName;
    String patientFName;
    String timeZone;
    String meetingDateTime;
    String rowID;
    /**
     * Last provider picture loaded, compared on each poll so the photo is fetched again only when
     * its URL changes.
     */
    private String imgURL = "";
    private String from = "";
    /**
     * Set in onDestroy so that poll replies arriving after the activity is gone neither touch
     * views nor schedule another poll.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mName = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_DISPNAME));
        mRoom = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        mBandWidth = getIntent().getIntExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        _myd = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_MYID));
        // Must run after mName, mRoom and mBandWidth are read, because the payload uses them; it
        // also overwrites the _myd value read on the line before.
        mToken = getJwtTokenBliss(mRoom, mName);
        patientId = getIntent().getStringExtra("patientId");
        videoServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER));
        turnServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER));
        quickmeeting = getIntent().getStringExtra("quickmeeting");
        patientFName = getIntent().getStringExtra("patientFName");
        patientLName = getIntent().getStringExtra("patientLName");
        timeZone = getIntent().getStringExtra("timeZone");
        meetingDateTime = getIntent().getStringExtra("meetingDateTime");
        rowID = getIntent().getStringExtra("rowID");
        activeShiftId = getIntent().getStringExtra("activeShiftId");
        // A missing extra becomes the empty string, which the check below treats as a normal
        // launch that is not forwarded.
        if (getIntent().getStringExtra("from") == null) {
            from = "";
        } else {
            from = getIntent().getStringExtra("from");
        }

        // Any non-empty from value joins directly. Otherwise a customer joins at once when
        // KEY_WAITING_ROOM is "0" and waits otherwise, while other categories go to the steps
        // screen unless the instantMeeting extra is true.
        if (from == null || (from != null && from.length() == 0)) {
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                if (MySharedPreference.getPreferences(this, "KEY_WAITING_ROOM").equals("0")) {
                    startMeeting(mRoom, mName, mToken, patientId, quickmeeting, patientFName, patientLName, meetingDateTime, timeZone, rowID, activeShiftId, from);
                } else {
                    // Customer waits in the waiting room until the provider joins
                    setContentView(R.layout.waiting_room_layout);
                    // Paired with the reset in onDestroy.
                    NotificationSingleton.getInstance().setPatientActive(true);
                    // Views are bound only on this path, after the layout is set; on the
                    // direct-join paths no layout is set and the bound fields stay null.
                    ButterKnife.bind(this);
                    // Marks the shift as waiting with status "1"; changeStatus sends "0" when the
                    // customer leaves.
                    makeUserAvailable("1", "https://clinic.example/pub/appApi/updatewatingroom.php");
                    // Starts the poll loop; each reply schedules the next request, so the polling
                    // rate follows server response time rather than a fixed interval.
                    callWaitingApi();
                    startCountdown();

                }
            } else {
                boolean instantCall = getIntent().getBooleanExtra("instantMeeting", false);
                if (!instantCall) {
                    beginMeeting(mRoom, mName, mToken, patientId, quickmeeting, patientFName, patientLName, meetingDateTime, timeZone, rowID, activeShiftId);
                } else {
                    startMeeting(mRoom, mName, mToken, patientId, quickmeeting, patientFName, patientLName, meetingDateTime, timeZone, rowID, activeShiftId, from);

                }
            }
        } else {
            startMeeting(mRoom, mName, mToken, patientId, quickmeeting, patientFName, patientLName, meetingDateTime, timeZone, rowID, activeShiftId, from);

        }
    }

    private void startCountdown() {
        // KEY_WAITING_TIME holds whole minutes and must parse as an int. For example, 5 gives 5 *
        // 60 * 1000 = 300000 ms, with one tick per second.
        timer = new CountDownTimer(Integer.parseInt(MySharedPreference.getPreferences(this, "KEY_WAITING_TIME")) * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows minutes and seconds within the hour: at 125000 ms, minutes are 2 - 0 = 2
                // and seconds 125 - 120 = 5, giving "02:05".
                waitingCounter.setText(String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            public void onFinish() {
                // Only a natural expiry offers a restart; the server-driven stops pass false.
                stopTimer(true);
            }
        }.start();
    }

    /**
     * Resets the display to zero and always shows the reschedule action. Clearing timer lets
     * restartWait build a fresh countdown.
     */
    private void stopTimer(boolean showRestart) {
        waitingCounter.setText("00:00");
        if (showRestart) {
            restart_time_button.setVisibility(View.VISIBLE);
        }
        reschedule_button.setVisibility(View.VISIBLE);
        timer = null;

    }

    private void callWaitingApi() {
        fetchWaitingStatus();
    }

    /**
     * Forwards every meeting value, including the token and the regenerated _myd, to MeetingRoom.
     * It then finishes, so back navigation does not return to this gate.
     */
    private void startMeeting(String mRoom, String mName, String mToken, String patientId, String mQuickmeeting, String patientFName, String patientLName, String meetingDateTime, String timeZone, String rowID, String activeShiftId, String from) {
        Intent intent = new Intent(NativeLogin.this, MeetingRoom.class);
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), mToken);
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), mName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), mRoom);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), mBandWidth);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), _myd);
        intent.putExtra("patientId", patientId);
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer);
        intent.putExtra("quickmeeting", mQuickmeeting);
        intent.putExtra("patientFName", patientFName);
        intent.putExtra("patientLName", patientLName);
        intent.putExtra("timeZone", timeZone);
        intent.putExtra("meetingDateTime", meetingDateTime);
        intent.putExtra("rowID", rowID);
        intent.putExtra("activeShiftId", activeShiftId);
        intent.putExtra("from", from);
        startActivity(intent);
        finish();
    }

    /**
     * Same hand-off as startMeeting, but the target screen depends on user category and the from
     * extra is left out; from is always empty on the only path that calls this method.
     */
    private void beginMeeting(String mRoom, String mName, String mToken, String patientId, String mQuickmeeting, String patientFName, String patientLName, String meetingDateTime, String timeZone, String rowID, String activeShiftId) {
        Intent intent;
        if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            intent = new Intent(NativeLogin.this, PatientStepsActivity.class);
        } else {
            intent = new Intent(NativeLogin.this, ProviderStepsActivity.class);
        }
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), mToken);
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), mName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), mRoom);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), mBandWidth);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), _myd);
        intent.putExtra("patientId", patientId);
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer);
        intent.putExtra("quickmeeting", mQuickmeeting);
        intent.putExtra("patientFName", patientFName);
        intent.putExtra("patientLName", patientLName);
        intent.putExtra("timeZone", timeZone);
        intent.putExtra("meetingDateTime", meetingDateTime);
        intent.putExtra("rowID", rowID);
        intent.putExtra("activeShiftId", activeShiftId);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a JSON payload with the room (prefixed by the site identifier), display name,
     * bandwidth and random ids, and signs it with HS256 over the secret's UTF-8 bytes. A
     * JSONException leaves the result as the empty string.
     */
    private String getJwtTokenBliss(String room, String name) {
        String jwt = "";
        JSONObject userData;
        Random rand = new Random();
        // Three independent values in 0..999999 joined by dashes, for example 482-77105-900310.
        _myd = rand.nextInt(1000000) + "-" + rand.nextInt(1000000) + "-" + rand.nextInt(1000000);
        int uid = Math.abs(rand.nextInt());
        userData = new JSONObject();
        try {
            String siteIdentifier = MySharedPreference.getPreferences(this, "VIDEOSITEIDENTIFIER");
            // Joined with no separator, so identifier "A" and room "12" give "A12".
            String room1 = "" + siteIdentifier + room;
            userData.put("id", _myd);
            userData.put("room", room1);
            userData.put("displayname", "" + name);
            userData.put("bandwidth", mBandWidth);
            userData.put("confid", "1234");
            userData.put("protocol", "webrtc");
            userData.put("domainid", "asd");
            userData.put("uid", uid);
            userData.put("ismyroom", true);
            userData.put("uimg", "");
            // In the JWT standard, nbf is in epoch seconds; any value below 1000000 falls in
            // January 1970, so the token is already valid when issued.
            userData.put("nbf", rand.nextInt(1000000));
            String apiSecret = "YOUR_JWT_SECRET";
            // setPayload signs the JSON text exactly as built above, instead of going through
            // claim setters.
            jwt = Jwts.builder().setPayload(userData.toString()).signWith(SignatureAlgorithm.HS256, apiSecret.getBytes(Strings.UTF_8)).compact();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return jwt;
    }

    /**
     * Asks the server for this shift's waiting status; the reply arrives in onVolleyResultListener
     * under REQ_WAITING_STATUS.
     */
    private void fetchWaitingStatus() {
        Map<String, String> mMap = new HashMap<String, String>();

        mMap.put("ActivityID", activeShiftId);

        makeRequest("", mMap, "https://clinic.example/pub/appApi/statuswaitingv2.php", MyServiceRequests.REQ_WAITING_STATUS);

    }

    private void makeRequest(final String LTag, Map<String, String> params, String strURl, int requestCode) {
        // When offline, nothing is sent and no callback follows, so the poll loop ends here.
        if (Utils.isOnline(this)) {
            // you are now online
            MyServiceRequests.makingStringRequest(NativeLogin.this, params, this, Request.Method.POST, strURl, requestCode);
        }
    }

    @Override
    public void onVolleyResultListener(Object volleyResult, int requestCode) {
        // Only status-poll replies are handled, so the availability updates fall through. The
        // destroyed check stops a late reply from updating views or polling again.
        if (MyServiceRequests.REQ_WAITING_STATUS == requestCode && !destroyed) {

            try {
                JSONObject jsonObject = new JSONObject(volleyResult.toString());
                // Any status other than 1 ends the wait without offering a restart.
                if (jsonObject.getInt("status") == 1) {
                    String response = jsonObject.getString("response");
                    waitingMessage.setText(response);
                    jsonObject.getString("InitiatedCallByDoctor");
                    String doctorInroom = jsonObject.getString("doctorInroom");
                    String Confirmation = jsonObject.getString("Confirmation");
                    try {
                        // Read in its own try: a reply with no rejected key throws here, is
                        // logged, and handling continues.
                        String rejected = jsonObject.getString("rejected");

                        // A rejection cancels the countdown, hides the provider card and all three
                        // action buttons, and returns without scheduling another poll.
                        if (rejected.equalsIgnoreCase("1")) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            assignedUser.setVisibility(View.GONE);
                            restart_time_button.setVisibility(View.GONE);
                            reschedule_button.setVisibility(View.GONE);
                            cancel_button.setVisibility(View.GONE);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    jsonObject.getString("Id");
                    // If any of these keys is missing, the call throws into the outer catch, which
                    // logs the error and ends polling.
                    String canceled = jsonObject.getString("canceled");
                    String employeename = jsonObject.getString("Employeename");
                    String Employeecat = jsonObject.getString("Employeecat");
                    String Employee_Pic = jsonObject.getString("Employee_Pic");
                    // A confirmed provider is shown on each reply; the picture reloads only when
                    // the URL differs from imgURL.
                    if (Confirmation.equalsIgnoreCase("1")) {
                        assignedUser.setVisibility(View.VISIBLE);
                        textViewProviderName.setText(employeename);
                        textViewProviderCategory.setText(Employeecat);
                        if (!imgURL.equals(Employee_Pic)) {
                            imgURL = Employee_Pic;
                            loadImage(Employee_Pic);
                        }
                    }
                    // A provider in the room takes priority over cancellation. A cancellation ends
                    // the wait without a restart, and any other reply schedules the next poll at
                    // once.
                    if (doctorInroom.equalsIgnoreCase("1")) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        startMeeting(mRoom, mName, mToken, patientId, quickmeeting, patientFName, patientLName, meetingDateTime, timeZone, rowID, activeShiftId, from);
                    } else if (canceled.equalsIgnoreCase("1")) {
                        stopTimer(false);
                        assignedUser.setVisibility(View.GONE);
                    } else {
                        callWaitingApi();
                    }
                } else {

                    stopTimer(false);
                    assignedUser.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onVolleyErrorListener(Object volleyError) {

    }

    /**
     * The time-based signature is part of Glide's cache key, so a new load does not reuse an
     * earlier cached copy of the same URL.
     */
    private void loadImage(String url) {
        Calendar cal = Calendar.getInstance();
        long millis;
        long tz = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
        // UTC milliseconds plus the zone and daylight offsets, reduced to one day: at 13:00 local
        // time this is 46800000.
        millis = (cal.getTimeInMillis() + tz) % 86400000;

        // The URL fills the MIME-type slot and the orientation is 0; only the time value changes
        // between calls.
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(url, millis, 0);

        // URLs containing this path show the bundled default picture instead of a network load.
        if (url.contains("images/untitled.bmp")) {
            img_icon.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(NativeLogin.this).load(url).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(img_icon);
        }
    }

    @OnClick(R.id.restart_time_button)
    public void restartWait() {
        // Starts a new countdown of the full KEY_WAITING_TIME and hides the three actions again;
        // polling is not restarted here.
        startCountdown();
        restart_time_button.setVisibility(View.GONE);
        reschedule_button.setVisibility(View.GONE);
        cancel_button.setVisibility(View.GONE);
    }

    @OnClick(R.id.reschedule_button)
    public void reschedule() {
        // Cancelling first stops onFinish from touching views after the screen closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Withdraws the customer from the waiting room before opening a new consult request.
        changeStatus();
        startActivity(new Intent(NativeLogin.this, RequestConsultActivity.class));
        finish();
    }

    @OnClick(R.id.cancel_button)
    public void cancelMeeting() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        changeStatus();
        finish();

    }

    @OnClick(R.id.exit_button)
    public void exitRoom() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        changeStatus();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Set first, so any poll reply still in flight is ignored.
        destroyed = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs on every path, including the direct-join paths that never set the flag.
        NotificationSingleton.getInstance().setPatientActive(false);
        super.onDestroy();
    }

    /**
     * Posts shiftID and the given status under request code 180; onVolleyResultListener does not
     * act on the reply.
     */
    private void makeUserAvailable(String available, String strURl) {

        Map<String, String> mMap = new HashMap<String, String>();

        mMap.put("shiftID", activeShiftId);
        mMap.put("status", available);
        makeRequest("", mMap, strURl, 180);

    }

    private void changeStatus() {
        // Only customers enter the waiting room, so only they are marked as gone.
        if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            makeUserAvailable("0", "https://clinic.example/pub/appApi/updatewatingroom.php");
        }
    }

}
