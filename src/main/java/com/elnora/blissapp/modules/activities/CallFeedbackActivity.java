/*
 * Collects post-call feedback (three spinner choices, a comment and a star rating), posts it, and
 * then picks the next screen. onCreate copies the call and session extras from the launching
 * intent, and for non-customer users it also fetches the shift's activity steps. The step names
 * set the caseFeeds, showSoapNote and showCustomForm flags and the exit button label. Every
 * network reply comes back through onVolleyResultListener, keyed by request code. A feedback reply
 * either triggers sendTime, whose reply closes the screen, or opens the care feed, SOAP note or
 * custom form screen chosen by the flags. Because the flags arrive asynchronously, a submit made
 * before the steps reply uses their false defaults.
 */
package com.elnora.blissapp.modules.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.modules.activities.interfaces.MarkAsCompleteEvent;
import com.elnora.blissapp.modules.activities.models.ActivityStepsResponse;
import com.elnora.blissapp.modules.activities.models.MarkMeetingAsComplete;
import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own Volley callback and mark-complete listener, so every request it starts reports
 * back into this instance.
 */
public class CallFeedbackActivity extends AppCompatActivity implements VolleyRequestCallBack, MarkAsCompleteEvent {
    /**
     * Filled by the generated binding inside ButterKnife.bind; each spinner's selected position
     * indexes the matching AppUtilities array in suubmitAndExit, so adapter and array must stay
     * the same list.
     */
    @BindView(R.id.customerService) Spinner customerService;
    @BindView(R.id.understandingLevel) Spinner understandingLevel;
    @BindView(R.id.timeFeedback) Spinner timeFeedback;
    @BindView(R.id.commentETEdit) EditText commentETEdit;
    @BindView(R.id.rtbProductRating) RatingBar rtbProductRating;
    /**
     * The label text works as state: the submit handler checks whether it contains "Complete" to
     * decide whether sendTime runs.
     */
    @BindView(R.id.exitID) TextView exitID;
    
    /**
     * Holds the most recently shown progress dialog; every callback hides whichever one this
     * points to.
     */
    private KProgressHUD mHud;
    private String roomNumber = "";
    private String jwtToken = "";
    private String dispName = "";
    private int bandWidth = 0;
    private String _myID = "1111111111111111111";
    private boolean isMutedVideo = true;
    private String turnServer = "";
    private String videoServer = "";
    private String patientId = "";
    /**
     * Sent unchanged as "duration" by sendTime.
     */
    private String callTime = "";
    /**
     * A null or empty API_KEY sends rejoinCall to the meeting room instead of the token-based
     * video screen.
     */
    private String API_KEY = "";
    private String SESSION_ID = "";
    private String TOKEN = "";
    /**
     * These three flags are written only by the activity-steps reply and stay false until it
     * arrives.
     */
    private boolean caseFeeds = false;
    private boolean showCustomForm = false;
    private boolean showSoapNote = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_call_feedback);
        // Must follow setContentView, because the binding looks the views up in the decor view and
        // its required-view lookups throw when an id is absent.
        ButterKnife.bind(this);
        setUpHeader();
        setUpSpinnerData();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so these fields can end up null despite
        // their "" initial values; openDirectly forwards them as they are.
        jwtToken = intent.getStringExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN));
        dispName = intent.getStringExtra(getString(R.string.INTENT_EXTRA_DISPNAME));
        roomNumber = intent.getStringExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        // A missing bandwidth extra becomes 0, and a missing video-muted extra becomes false.
        bandWidth = intent.getIntExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 0);
        _myID = intent.getStringExtra(getString(R.string.INTENT_EXTRA_MYID));
        isMutedVideo = intent.getBooleanExtra(getString(R.string.INTENT_EXTRA_VIDEOMUTED), false);
        videoServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER));
        turnServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER));

        // Unlike the extras above, these use literal keys rather than string resources.
        patientId = getIntent().getStringExtra("patientId");
        callTime = getIntent().getStringExtra("callTime");

        API_KEY = getIntent().getStringExtra("api_key");
        SESSION_ID = getIntent().getStringExtra("session_id");
        TOKEN = getIntent().getStringExtra("token");
        
        // Only non-customer users fetch the activity steps. For customers, caseFeeds,
        // showSoapNote and showCustomForm stay false, so submitting never routes to a follow-up
        // screen.
        if (! MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")){
            exitID.setText(R.string.next);
            // The String overload fetches the activity steps; the Map overload submits the
            // feedback.
            makeRequest(getString(R.string.loading));
        }
    }
    
    /**
     * All three spinners share the same item and dropdown layouts, and each is backed by a
     * different static array.
     */
    private void setUpSpinnerData(){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_items, AppUtilities.qualityFeedbackArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        customerService.setAdapter(adapter);
        
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.spinner_items, AppUtilities.understandingFeedbackArray);
        adapter1.setDropDownViewResource(R.layout.spinner_dropdown_view);
        understandingLevel.setAdapter(adapter1);
        
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_items, AppUtilities.timeFeedbackArray);
        adapter2.setDropDownViewResource(R.layout.spinner_dropdown_view);
        timeFeedback.setAdapter(adapter2);
    }
    
    /**
     * The settings icon is made INVISIBLE, so it keeps its space in the header, while reminder and
     * menu are GONE and take no space.
     */
    private void setUpHeader(){
        ((TextView)findViewById(R.id.headerTitleTVID)).setText(R.string.activity_feedback);
        (findViewById(R.id.setting)).setVisibility(View.INVISIBLE);
        (findViewById(R.id.reminder)).setVisibility(View.GONE);
        (findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        ImageView back = (ImageView) (findViewById(R.id.back_button));
        back.setVisibility(View.VISIBLE);
        // The header arrow and the system back key share one exit path, so both finish with the
        // same slide-out animation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Called right after finish so the transition applies to this screen's exit.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        // The progress dialog is hidden before dispatching on the request code, so it closes for
        // every reply, including one whose parsing fails.
        AppUtilities.hideProgressDialog(mHud);
        // REQ_ACTIVITY_STATUS_UPDATE is the completion sent by sendTime.
        if (requestCode == MyServiceRequests.REQ_SUBMIT_FEEDBACK){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                
                // && binds tighter than ||, so sendTime runs when status is 1 for a "Customer"
                // (case-sensitive), or whenever the label contains "Complete", whatever the
                // status. Example: status 1, a non-customer, label from R.string.next leads to the
                // else branch.
                if (jsonObject.getInt("status") == 1 && MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equals("Customer") || exitID.getText().toString().contains("Complete")){
                    sendTime();
                } else {
                    
                    // The flags are checked in order: care feed, then SOAP note, then custom form.
                    // Each of these branches opens its screen and finishes this one, and with no
                    // flag set the screen just closes.
                    if (caseFeeds){
                        // String concatenation turns a missing first or last name extra into the
                        // text "null".
                        String patientName = getIntent().getStringExtra("patientFName") + " " + getIntent().getStringExtra("patientLName");
                        Intent intent = new Intent(this, AddEditCareFeedActivity.class);
                        intent.putExtra("mode", "add");
                        intent.putExtra("lhrPatient", patientId);
                        intent.putExtra("lhrPatientName", patientName);
                        intent.putExtra("activityId", getIntent().getStringExtra("activeShiftId"));
                        startActivity(intent);
                        finish();
                    } else if (showSoapNote){
                        Intent intent = new Intent(this, SoapNoteActivity.class);
                        intent.putExtra("patientId", patientId);
                        intent.putExtra("shiftId", getIntent().getStringExtra("activeShiftId"));
                        startActivity(intent);
                        finish();
                    } else if (showCustomForm){
                        Intent intent = new Intent(this, CustomFormActivity.class);
                        intent.putExtra("patientId", patientId);
                        intent.putExtra("shiftId", getIntent().getStringExtra("activeShiftId"));
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            } catch (Exception e){
                // Any parse failure is only logged, so the screen stays open and does not
                // navigate.
                e.printStackTrace();
            }

        } else if (requestCode == MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                if (jsonObject.getInt("status") == 1){
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    ActivityStepsResponse[] items = new Gson().fromJson(jsonArray.toString(), ActivityStepsResponse[].class);

                    // Each flag is reset before its scan so that a repeated reply does not keep
                    // earlier values.
                    showSoapNote = false;
                    for (ActivityStepsResponse item : items) {
                        if (item.getName().equalsIgnoreCase("SOAPNOTE")) {
                            showSoapNote = true;
                            break;
                        }
                    }
                    
                    showCustomForm = false;
                    caseFeeds = false;

                    // CaseFeeds is only looked for when no SOAPNOTE step exists. Example: steps
                    // [SOAPNOTE, CaseFeeds] give showSoapNote true and caseFeeds false.
                    // OasisChartDisplay is scanned independently, so [CaseFeeds,
                    // OasisChartDisplay] sets both, and the submit then opens the care feed.
                    if (! showSoapNote){
                        for (ActivityStepsResponse item : items) {
                            if (item.getName().equalsIgnoreCase("CaseFeeds")){
                                caseFeeds = true;
                                break;
                            }
                        }
                    }

                    for (ActivityStepsResponse item : items) {
                        if (item.getName().equalsIgnoreCase("OasisChartDisplay")){
                            showCustomForm = true;
                            break;
                        }
                    }
                    
                    // With no follow-up step, the label becomes "complete". That makes the next
                    // submit take the sendTime path in the REQ_SUBMIT_FEEDBACK handler.
                    if (! (showSoapNote || caseFeeds || showCustomForm)){
                        exitID.setText(R.string.complete);
                    } else if (! MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
                        exitID.setText(R.string.next);
                    } else {
                        exitID.setText(R.string.complete);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // The status value is read but not compared: a reply lacking "status" throws and
                // skips finish, while any numeric status closes the screen.
                jsonObject.getInt("status");
                finish();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // On a network error only the progress dialog is hidden; no message is shown and the
        // screen stays open.
        AppUtilities.hideProgressDialog(mHud);
    }
    
    @OnClick(R.id.exitRLID)
    public void suubmitAndExit(){
        // Spinner selects its first entry by default, so each position below is a valid index as
        // long as its array is non-empty.
        Map<String, String> params = new HashMap<>();
        params.put("Activityid", getIntent().getStringExtra("activeShiftId"));
        params.put("overalltext", AppUtilities.qualityFeedbackArray[customerService.getSelectedItemPosition()]);
        params.put("concerntext", AppUtilities.understandingFeedbackArray[understandingLevel.getSelectedItemPosition()]);
        params.put("concerntimetext", AppUtilities.timeFeedbackArray[timeFeedback.getSelectedItemPosition()]);
        params.put("othertext", commentETEdit.getText().toString());
        // The float rating becomes text, e.g. 3.5 stars gives "3.5" and 4 stars gives "4.0".
        params.put("overallrating", rtbProductRating.getRating() + "");

        params.put("loginId", MySharedPreference.getPreferences(this, "USER_ID"));
        // When the device is offline nothing is sent and nothing is shown, so the tap has no
        // visible effect.
        makeRequest(params);
    }
    
    /**
     * Reports the call duration and the user category for the schedule row, then closes on
     * the REQ_ACTIVITY_STATUS_UPDATE response.
     */
    private void sendTime(){
        String userCategory = MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY");

        Map<String, String> params = new HashMap<>();

        // The schedule id comes from the "rowID" extra, and the category is the stored user
        // category exactly as saved.
        params.put("scheduleida", getIntent().getStringExtra("rowID"));
        params.put("duration", callTime);
        params.put("category", userCategory);

        // Unlike both makeRequest overloads, this neither checks connectivity nor shows a progress
        // dialog.
        MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://portal.example/pub/php/completepatact.php", MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE);
    }
    
    private void makeRequest(Map<String, String> params){
        if (Utils.isOnline(this)) {
            // The dialog is shown only on the online path, which matches the hide in both
            // callbacks.
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.submit_feedback));

            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://portal.example/pub/appApi/addfeedbackew.php", MyServiceRequests.REQ_SUBMIT_FEEDBACK);
        }
    }
    
    @OnClick(R.id.rejoinRLID)
    public void rejoinCall(){
        // Which rejoin path runs depends only on whether the "api_key" extra was passed with a
        // value. Either way this screen finishes after launching the call.
        if (API_KEY == null || API_KEY.length() == 0){
            openDirectly();
        } else {
            openTokVideo();
        }
    }
    
    private void openTokVideo(){
        // Forwards only the token session data and the patient, row and shift ids; the last name
        // and meeting details are not passed on.
        Intent intent = new Intent(this, VideoCallActivity.class);
        intent.putExtra("api_key", API_KEY);
        intent.putExtra("session_id", SESSION_ID);
        intent.putExtra("token", TOKEN);

        intent.putExtra("patientId", patientId);
        intent.putExtra("patientFName", getIntent().getStringExtra("patientFName"));
        intent.putExtra("rowID", getIntent().getStringExtra("rowID"));
        intent.putExtra("activeShiftId", getIntent().getStringExtra("activeShiftId"));

        startActivity(intent);
        finish();
    }

    private void openDirectly(){
        // Hands back every meeting extra this screen received, so the meeting room restarts with
        // the same room, token and servers.
        Intent intent = new Intent(this, MeetingRoom.class);
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), jwtToken);
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), dispName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), roomNumber);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), bandWidth);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), _myID);
        intent.putExtra("patientId", patientId);
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer);
        intent.putExtra("quickmeeting", getIntent().getStringExtra("quickmeeting"));
        intent.putExtra("patientFName", getIntent().getStringExtra("patientFName"));
        intent.putExtra("patientLName", getIntent().getStringExtra("patientLName"));
        intent.putExtra("timeZone", getIntent().getStringExtra("timeZone"));
        intent.putExtra("meetingDateTime", getIntent().getStringExtra("meetingDateTime"));
        intent.putExtra("rowID", getIntent().getStringExtra("rowID"));
        intent.putExtra("activeShiftId", getIntent().getStringExtra("activeShiftId"));

        startActivity(intent);
        finish();
    }
    
    @Override
    public void onMarkAsCompleteSuccess(String message) {
        AppUtilities.hideProgressDialog(mHud);
        // Shows the server's message as a toast before closing.
        Utils.showCustomToast(message, this);
        finish();
    }

    /**
     * Fetches the activity-step list for the shift.
     */
    private void makeRequest(String message){
        // Offline, no request is made and all flags stay false. The reply is handled by the
        // REQ_GET_ACTIVITY_STEPS_URL branch, which sets the flags and the label.
        if (Utils.isOnline(this)){
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, message);
            params.put("Shift_Id", getIntent().getStringExtra("activeShiftId"));
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://portal.example/pub/appApi/getactivitystepv1.php", MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL);
        }
    }

    @Override
    public void onMarkAsCompleteError(String message) {
        // Failure only hides the progress dialog; the screen stays open.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Shows progress without a connectivity check. The result comes back through
     * onMarkAsCompleteSuccess or onMarkAsCompleteError because this activity is passed as the
     * listener.
     */
    public void markAsCompleteMeeting(String quickmeeting){
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.complete_feedback));
        MarkMeetingAsComplete completeMeeting = new MarkMeetingAsComplete();
        completeMeeting.setMeetingid(quickmeeting);
        new MyServiceRequests(this).markComplete(completeMeeting, this);
    }
}
