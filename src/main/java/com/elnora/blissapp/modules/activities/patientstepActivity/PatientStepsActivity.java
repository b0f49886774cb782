/*
 * Runs a patient's activity as a series of step fragments shown one at a time in stepsContainer.
 * onCreate reads meeting and patient details from the intent, builds a signed video token,
 * collects attachment links, starts a stopwatch and asks the server for the step list. The
 * response becomes stepsArray, with the names and titles lists kept at the same indexes, and the
 * first step is shown. loadNextFragment moves currentIndex forward; past the last step it either
 * reports the elapsed time, when the last step was Postsurvey, or closes. The video button jumps
 * to the meeting step, or shows a meeting fragment that is not in the list.
 */
package com.elnora.blissapp.modules.activities.patientstepActivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.Stopwatch;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FeaturedOngoingMetting;
import com.elnora.blissapp.modules.activities.models.ActivitiesData;
import com.elnora.blissapp.modules.activities.models.ActivityStepsResponse;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.MeetingRomFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SurveyFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.HowDoYouFeelFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.jalronex.webrtc.utils.OnLoggerInterface;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.lang.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientStepsActivity extends AppCompatActivity implements VolleyRequestCallBack, OnLoggerInterface {

    @BindView(R.id.headerTitleTVID) TextView headerTitleTVID;
    @BindView(R.id.headerRLID) RelativeLayout headerRLID;
    @BindView(R.id.stepsContainer) FrameLayout stepsContainer;
    @BindView(R.id.nextBtnID) RelativeLayout nextBtnID;
    @BindView(R.id.exitID) TextView exitID;
    @BindView(R.id.connectVideoIVID) ImageView connectVideoIVID;

    /**
     * Step fragments in display order; names and titles hold the matching step's name and title at
     * the same index.
     */
    ArrayList<Fragment> stepsArray = new ArrayList<>();

    /**
     * Server step names the flow accepts, compared without case in stepExist. addIntent matches
     * names with exact case, so a name that differs only in case passes here but adds no fragment.
     */
    String[] existingStepsNames = { "ConsentTerm",
                                    "Identity",
                                    "AuthPayment",
                                    "OasisChartDisplay",
                                    "VitalAdd",
                                    "Symptom",
                                    "ReportConcern",
                                    "SignalReady",
                                    "transmit",
                                    "Videoroom",
                                    "Postsurvey",
                                    "ScheduleF"};

    /**
     * -1 before the first step is shown. It equals stepsArray.size() only while the end-of-flow
     * request is pending.
     */
    int currentIndex = -1;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    /**
     * Position of the Videoroom step in stepsArray, or -1 when the server sent no such step.
     */
    public int meetingRoomIndex = -1;

    private KProgressHUD mHud;
    private ActivitiesData activeActivityData;

    private Stopwatch stopwatch;

    /**
     * Default used when the intent carries no bandwidth extra.
     */
    private int mBandWidth = 256;
    private String _myd = "";
    private String turnServer = "";
    private String videoServer = "";
    String mToken = "";
    String mName = "";
    String mRoom = "";
    /**
     * Set when connectVideo shows a meeting fragment that is not in the list, so the next
     * loadNextFragment reloads the current step instead of skipping past it.
     */
    private boolean fromVideoButton = false;

    private String[] attachmentFileTypeArray;
    private String[] attachmentArray;
    String patientFName;
    String patientLName;
    String timeZone;
    String meetingDateTime;
    String quickmeeting;
    String patientId;
    String activeShiftId;
    FeaturedOngoingMetting ongoingMeeting;
    String rowID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_patient_steps);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        ButterKnife.bind(this);
        connectVideoIVID.setVisibility(View.VISIBLE);

        mName = getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_DISPNAME));
        mRoom = getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        mBandWidth = getIntent().getIntExtra(this.getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        _myd = getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_MYID));
        // getJwtTokenBliss replaces _myd, read on the line above, with a random id. The meeting
        // fragments are therefore built with the same id that is inside the token.
        mToken = getJwtTokenBliss(mRoom, mName);
        patientId = getIntent().getStringExtra("patientId");
        videoServer = getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_VIDEO_SERVER));
        turnServer = getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_TURN_SERVER));
        quickmeeting = getIntent().getStringExtra("quickmeeting");
        patientFName = getIntent().getStringExtra("patientFName");
        patientLName = getIntent().getStringExtra("patientLName");
        timeZone = getIntent().getStringExtra("timeZone");
        meetingDateTime = getIntent().getStringExtra("meetingDateTime");
        rowID = getIntent().getStringExtra("rowID");
        activeShiftId = getIntent().getStringExtra("activeShiftId");

        // A missing or wrongly typed activeActivityData extra throws here and falls through to the
        // featuredMeeting extra. If that fails as well, both attachment arrays are left empty.
        try {
            activeActivityData = (ActivitiesData) getIntent().getSerializableExtra("activeActivityData");
            ArrayList<Attachments> attachments;
            if (activeActivityData.getAttachment_url() == null) {
                attachments = new ArrayList<>();
            } else {
                attachments = activeActivityData.getAttachment_url();
            }
            attachmentArray = getAttachmentArray(attachments);
            attachmentFileTypeArray = getAttachmentFileTypeArray(attachments);

        } catch (Exception e) {
            try {
                ongoingMeeting = (FeaturedOngoingMetting) getIntent().getSerializableExtra("featuredMeeting");
                ArrayList<Attachments> attachments;
                if (ongoingMeeting.getAttachments() == null) {
                    attachments = new ArrayList<>();
                } else {
                    attachments = ongoingMeeting.getAttachments();
                }
                attachmentArray = getAttachmentArray(attachments);
                attachmentFileTypeArray = getAttachmentFileTypeArray(attachments);

            } catch (Exception e1) {
                attachmentArray = getAttachmentArray(new ArrayList<Attachments>());
                attachmentFileTypeArray = getAttachmentFileTypeArray(new ArrayList<>());
            }
        }

        // Started before the step request, so the duration sent by sendTime covers the whole flow
        // including loading.
        stopwatch = new Stopwatch();
        stopwatch.start();

        // When the device is offline no request is made and no HUD is shown, so no step is ever
        // loaded.
        makeRequest("Loading...");

    }

    @Override
    public void onVolleyResultListener(Object result, int queryCode) {
        // Hidden for both request types, since each one showed or may have left a HUD.
        AppUtilities.hideProgressDialog(mHud);
        switch (queryCode) {
            case MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL:
                try {
                    JSONObject resObj = new JSONObject(result.toString());
                    if (resObj.getInt("status") == 1){
                        JSONArray array = resObj.getJSONArray("patientsteps");
                        Gson gson = new Gson();
                        ActivityStepsResponse[] activityStepsArray = gson.fromJson(array.toString(), ActivityStepsResponse[].class);
                        // Counts only steps that produced a fragment, so meetingRoomIndex matches
                        // a position in stepsArray. Example: ConsentTerm, VitalAdd, Videoroom
                        // gives no fragment for ConsentTerm, index 0 for VitalAdd, and
                        // meetingRoomIndex 1.
                        int index = 0;
                        for (ActivityStepsResponse step : activityStepsArray) {
                            int fragments = stepsArray.size();
                            if (stepExist(step.getName())) {
                                addIntent(step.getName(), step);
                            }
                            // Only a step that adds a fragment gets a title and an index.
                            if (stepsArray.size() > fragments) {
                                names.add(step.getName());
                                titles.add(step.getTitle());
                                if (step.getName().equals("Videoroom")) {
                                    meetingRoomIndex = index;
                                }
                                index++;
                            }
                        }

                        // Moves currentIndex from -1 to 0. With no fragments, 0 equals the size
                        // and there is no earlier step, so the activity finishes.
                        loadNextFragment();
                    }else {
                        finish();
                    }

                } catch (Exception e) {
                    // Bad JSON, a missing field, or an OasisChartDisplay step with no form address
                    // all end here and close the activity.
                    e.printStackTrace();
                    finish();
                }
                break;
            case MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE:
                try {
                    JSONObject resObj = new JSONObject(result.toString());
                    // On success the flow is complete. Otherwise the index goes back from
                    // stepsArray.size() to the last step, so the next press runs sendTime again.
                    if (resObj.getInt("status") == 1) {
                        finish();
                    } else {
                        currentIndex--;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Bound to the next button and also called by PatientFormFragment when a form finishes.
     */
    @OnClick(R.id.nextBtnID)
    public void loadNextFragment() {

        if (!fromVideoButton) {
            currentIndex++;
        } else {
            fromVideoButton = false;
        }

        // Past the last step. names.get(currentIndex - 1) is the last step's name, and the guard
        // stops it from reading index -1 when the list is empty.
        if (currentIndex == stepsArray.size()) {
            if (currentIndex > 0 && names.get(currentIndex - 1).equalsIgnoreCase("Postsurvey")) {
                sendTime();
            } else {
                finish();
            }
        } else {
            loadFragment(stepsArray.get(currentIndex));
        }
    }

    /**
     * Needs currentIndex to be a valid position in titles and names. After an off-list meeting
     * fragment it still shows the current step's title.
     */
    private void loadTitle() {
        headerTitleTVID.setText(titles.get(currentIndex));
        switchAppBar();
        toggleViews();
    }

    /**
     * The next button is visible only on VitalAdd, and the video icon is hidden only on
     * OasisChartDisplay. On the last position the label reads complete instead of next.
     */
    private void toggleViews() {
        String name = names.get(currentIndex);
        if (name.equals("VitalAdd")) {
            nextBtnID.setVisibility(View.VISIBLE);
        } else {
            nextBtnID.setVisibility(View.GONE);
        }

        if (name.equalsIgnoreCase("OasisChartDisplay")) {
            connectVideoIVID.setVisibility(View.GONE);
        } else {
            connectVideoIVID.setVisibility(View.VISIBLE);
        }

        if (currentIndex == stepsArray.size() - 1) {
            exitID.setText(R.string.complete);
        } else {
            exitID.setText(R.string.next);
        }
    }

    /**
     * The meeting step is shown without the header bar.
     */
    private void switchAppBar() {
        if (names.get(currentIndex).equals("Videoroom")) {
            headerRLID.setVisibility(View.GONE);
        } else {
            headerRLID.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the index directly with no bounds check; callers must pass a position in stepsArray.
     */
    public void loadParticularFragment(int index) {
        currentIndex = index;
        loadFragment(stepsArray.get(index));
    }

    private void loadFragment(Fragment currentFragment) {
        // Commits even if the activity state has already been saved, for example when a response
        // arrives while paused. In that case the transaction can be lost on restore instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.stepsContainer, currentFragment, "").commitAllowingStateLoss();
        loadTitle();
    }

    private boolean stepExist(String name) {
        for (String item : existingStepsNames) {
            if (name.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the name to a number, then the number to a fragment. Only OasisChartDisplay, VitalAdd,
     * Symptom, ReportConcern, Videoroom and Postsurvey add a fragment; the other accepted names
     * add nothing and so get no title.
     */
    private void addIntent(String name, ActivityStepsResponse data) {
        int itemValue = -1;
        switch (name) {
            case "ConsentTerm":
                itemValue = 0;
                break;
            case "Identity":
                itemValue = 1;
                break;
            case "AuthPayment":
                itemValue = 2;
                break;
            case "OasisChartDisplay":
                itemValue = 3;
                break;
            case "VitalAdd":
                itemValue = 4;
                break;
            case "Symptom":
                itemValue = 5;
                break;
            case "ReportConcern":
                itemValue = 6;
                break;
            case "SignalReady":
                itemValue = 7;
                break;
            case "transmit":
                itemValue = 8;
                break;
            case "Videoroom":
                itemValue = 9;
                break;
            case "Postsurvey":
                itemValue = 10;
                break;
            case "ScheduleF":
                itemValue = 11;
                break;
        }

        switch (itemValue) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:

                // Uses only the first form address, so a step whose formurls list is empty throws
                // here.
                stepsArray.add(PatientFormFragment.newInstance(patientId, activeShiftId,data.getFormurls().get(0).getUrl()));
                break;
            case 4:
                stepsArray.add(VitalsFragment.newInstance(patientId, ""));
                break;
            case 5:
                stepsArray.add(HowDoYouFeelFragment.newInstance("", ""));
                break;
            case 6:
                stepsArray.add(SurveyFragment.newInstance(activeShiftId));
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                stepsArray.add(MeetingRomFragment.newInstance(mToken, mName, mRoom, mBandWidth, _myd, false,videoServer, turnServer, patientId, patientFName, "", rowID, activeShiftId, patientLName, timeZone, meetingDateTime));
                break;
            case 10:
                stepsArray.add(SurveyFragment.newInstance(activeShiftId));
                break;
            case 11:
                break;
        }
    }

    /**
     * A failed step request leaves currentIndex at -1 and closes the activity. A failed sendTime
     * leaves it at the end, so it steps back as a failed status does.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
        if (currentIndex < 0) {
            finish();
        } else if (currentIndex == stepsArray.size()) {
            currentIndex--;
        }
    }

    /**
     * Sends the active shift and the stored user id; the response comes back to
     * onVolleyResultListener with REQ_GET_ACTIVITY_STEPS_URL.
     */
    private void makeRequest(String message) {
        Map<String, String> param;
        String serviceUrl;
        if (Utils.isOnline(this)) {
            param = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, message);
            param.put("Shift_Id", activeShiftId);
            param.put("loginID", MySharedPreference.getPreferences(this, "USER_ID"));
            serviceUrl = "https://portal.example/pub/appApi/getactivitystepv1.php";
            MyServiceRequests.makingStringRequest(this, param, this, Request.Method.POST, serviceUrl, MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL);
        }
    }
    /**
     * Builds the id as three random numbers from 0 to 999999 joined by hyphens, for example
     * 12-345678-9, and stores it in _myd. The room claim is the stored site identifier followed by
     * roomId. The payload is signed with HS256 over the UTF-8 bytes of the key string, and a
     * JSONException returns an empty token.
     */
    private String getJwtTokenBliss(String roomId, String displayName) {
        final StringBuilder token = new StringBuilder();
        final Random random = new Random();

        _myd = ((random.nextInt(1000000) + "-") + (random.nextInt(1000000) + "-") + random.nextInt(1000000));
        int _uid = Math.abs(random.nextInt());

        SignatureAlgorithm algo;
        algo = SignatureAlgorithm.HS256;
        JSONObject tokenData;
        tokenData = new JSONObject();

        try {
            String key = "YOUR_JWT_SECRET";
            String valtoken = MySharedPreference.getPreferences(this, "VIDEOSITEIDENTIFIER") + roomId;
            tokenData.put("id", _myd);
            tokenData.put("room", valtoken);
            tokenData.put("displayname", "" + displayName);
            tokenData.put("bandwidth", mBandWidth);
            tokenData.put("confid", "1234");
            tokenData.put("protocol", "webrtc");
            tokenData.put("domainid", "asd");
            tokenData.put("uid", _uid);
            tokenData.put("ismyroom", true);
            tokenData.put("uimg", "");
            tokenData.put("nbf", random.nextInt(1000000));


            byte[] apiKeySecretBytes = key.getBytes(Strings.UTF_8);
            token.append(Jwts.builder().setPayload(tokenData.toString()).signWith(algo, apiKeySecretBytes).compact());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return token.toString();
    }

    @Override
    public void onLog(String message) {
        System.out.println("TST logger : " + message);
    }

    /**
     * While a meeting is showing, back ends the meeting instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.stepsContainer);
        if (fragment instanceof MeetingRomFragment) {
            ((MeetingRomFragment) fragment).endMeeting();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Keeps attachment order, so each entry lines up with the same index in getAttachmentArray.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachments) {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            stringList.add(attachments.get(i).getFiletype());
        }
        String[] stringArray = stringList.toArray(new String[0]);
        return stringArray;
    }

    /**
     * Turns each attachment's original path into a full address under the portal's public base.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> attachments) {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            stringList.add("https://portal.example/pub/" + attachments.get(i).getOriginal());
        }
        String[] stringArray = stringList.toArray(new String[0]);
        return stringArray;
    }

    /**
     * Pauses rather than stops the stopwatch, so a retry after a failed status sends the same
     * duration. The result arrives as REQ_ACTIVITY_STATUS_UPDATE.
     */
    private void sendTime() {
        String serviceUrl;
        Map<String, String> param;
        stopwatch.pause();
        String category = MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY");
        param = new HashMap<>();
        param.put("scheduleida", rowID);
        param.put("duration", stopwatch.toString());
        param.put("category", category);
        serviceUrl = "https://portal.example/pub/php/completepatact.php";
        MyServiceRequests.makingStringRequest(this, param, this, Request.Method.POST, serviceUrl, MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE);
    }

    /**
     * Ignored until the first step is shown, because loadFragment reads names and titles at
     * currentIndex.
     */
    @OnClick(R.id.connectVideoIVID)
    public void connectVideo(){
        if (currentIndex < 0){
            return;
        }
        if (meetingRoomIndex == -1){
            fromVideoButton = true;
            loadFragment(MeetingRomFragment.newInstance(mToken, mName, mRoom, mBandWidth, _myd, false,videoServer, turnServer, patientId, patientFName, "", rowID, activeShiftId, patientLName, timeZone, meetingDateTime));
        }else {
            loadParticularFragment(meetingRoomIndex);
        }
    }

}
