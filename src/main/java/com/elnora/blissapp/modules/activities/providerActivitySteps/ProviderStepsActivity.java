/*
 * Runs a provider through a server-defined sequence of step screens for one shift activity, shown
 * one fragment at a time in stepsContainer. onCreate reads the intent extras, builds a signed
 * video-call token and the attachment arrays, starts a stopwatch and requests the step list. The
 * result handler turns each step into a fragment through addIntent, keeping stepsArray, names and
 * titles aligned by index, then shows the first step. loadNextFragment advances currentIndex; past
 * the last step it either finishes or, when the last step is Survey, posts the elapsed time and
 * finishes only once the server confirms. The video button can jump to the meeting room step, or
 * show a meeting room fragment outside the sequence.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps;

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
import com.elnora.blissapp.globalViews.fragments.AttachmentFragment;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FeaturedOngoingMetting;
import com.elnora.blissapp.modules.activities.models.ActivitiesData;
import com.elnora.blissapp.modules.activities.models.ActivityStepsResponse;
import com.elnora.blissapp.modules.activities.models.AppointmentData;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.ClinicalFormFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.MeetingRomFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.PatientDetailsFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SOAPFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepBillingFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepDummyFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SurveyFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.VIsitNotesFragment;
import com.elnora.blissapp.modules.carefeed.fragments.AddCarefeedFragment;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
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

/**
 * This class contains all the activity steps
 */
public class ProviderStepsActivity extends AppCompatActivity implements VolleyRequestCallBack, OnLoggerInterface {
    @BindView(R.id.headerTitleTVID)
    TextView headerTitleTVID;
    @BindView(R.id.headerRLID)
    RelativeLayout headerRLID;
    @BindView(R.id.stepsContainer)
    FrameLayout stepsContainer;
    @BindView(R.id.nextBtnID)
    RelativeLayout nextBtnID;
    @BindView(R.id.exitID)
    TextView exitID;
    @BindView(R.id.connectVideoIVID)
    ImageView connectVideoIVID;
    private KProgressHUD mHud;
    /**
     * Parallel to names and titles, all indexed by currentIndex: addIntent appends to this list
     * and to names, and the result handler appends the matching title in the same loop pass.
     */
    ArrayList<Fragment> stepsArray=new ArrayList<>();
    String activeShiftId;
    /**
     * Step names that have dedicated handling; stepExist matches against this list ignoring case,
     * and toggleViews always shows the next button for any name not listed here.
     */
    String[] existingStepsNames={"LifeHealthRecordNew","Vital","MeetingRoom","GetFaxAttachment","SOAPNOTE","GetActivityCPT","SetActivitySignatureC","Survey","CaseFeeds","Medication"
            ,"Complete Activity","OasisChartDisplay","Complete Activityv2"};
 /**
  * Stays -1 until the step list arrives; while it is negative, connectVideo ignores taps and a
  * request error closes the screen.
  */
 int currentIndex=-1;
 private ActivitiesData activeActivityData;
 FeaturedOngoingMetting ongoingMeeting;
    private String[] attachmentArray;
    private String[] attachmentFileTypeArray;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    /**
     * Index of the "MeetingRoom" step in stepsArray, or -1 if the server sent none; if there are
     * several, the last one wins.
     */
    public int meetingRoomIndex=-1;

    /**
     * Used variables for the Video Call
     */
    private int mBandWidth =256;
    private String _myd="";
    private String turnServer="";
    private String videoServer = "";
    String mToken="";
    String mName="";
    String mRoom="";
    String patientId;
    String quickmeeting;
    String patientFName;
    String patientLName;
    String timeZone;
    String meetingDateTime;
    String rowID;
    private Stopwatch stopwatch;
    /**
     * Set when connectVideo shows a meeting room fragment that is not in stepsArray, so the next
     * loadNextFragment reloads the step at the same index instead of skipping one.
     */
    private boolean fromVideoButton=false;


    /**
     * Handed to the visit notes fragments; addIntent clears it on a SOAPNOTE step, so only notes
     * steps listed after SOAPNOTE receive "" and earlier ones keep "profile".
     */
    private String completeFrom = "profile";
    private String requestType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_provider_steps);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        // Binding has to follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        connectVideoIVID.setVisibility(View.VISIBLE);
        mName = this.getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_DISPNAME));
        mRoom = this.getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        mBandWidth =this.getIntent().getIntExtra(this.getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);

        //Create Token
        _myd =this.getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_MYID));
        // getJwtTokenBliss overwrites _myd with a fresh random id, so the value just read from the
        // intent is replaced, and the token and MeetingRomFragment get the same id.
        mToken = getJwtTokenBliss(mRoom,mName);

        //patient ID
        patientId=this.getIntent().getStringExtra("patientId");
        videoServer =this.getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_VIDEO_SERVER));
        turnServer=this.getIntent().getStringExtra(this.getString(R.string.INTENT_EXTRA_TURN_SERVER));
        quickmeeting=this.getIntent().getStringExtra("quickmeeting");
        patientFName=this.getIntent().getStringExtra("patientFName");
        patientLName=this.getIntent().getStringExtra("patientLName");
        timeZone=this.getIntent().getStringExtra("timeZone");
        meetingDateTime=this.getIntent().getStringExtra("meetingDateTime");
        rowID=this.getIntent().getStringExtra("rowID");
        activeShiftId=this.getIntent().getStringExtra("activeShiftId");
        requestType = this.getIntent().getStringExtra("requestType");


        //get active patient data
        try {
            // If this extra is missing, the getAttachment_url call throws and control falls to the
            // featured meeting extra; if that is also missing, both arrays end up empty.
            // activeActivityData can stay null, which addIntent checks for.
            activeActivityData = (ActivitiesData) this.getIntent().getSerializableExtra("activeActivityData");
            ArrayList<Attachments> arrayList=activeActivityData.getAttachment_url()==null?new ArrayList<>():activeActivityData.getAttachment_url();
            attachmentArray=getAttachmentArray(arrayList);
            attachmentFileTypeArray=getAttachmentFileTypeArray(arrayList);
        } catch (Exception e) {
            try {
                ongoingMeeting = (FeaturedOngoingMetting) this.getIntent().getSerializableExtra("featuredMeeting");
                ArrayList<Attachments> arrayList=ongoingMeeting.getAttachments()==null?new ArrayList<>():ongoingMeeting.getAttachments();
                attachmentArray=getAttachmentArray(arrayList);
                attachmentFileTypeArray=getAttachmentFileTypeArray(arrayList);

            } catch (Exception e2) {
                ArrayList<Attachments> arrayList=new ArrayList<>();
                attachmentArray=getAttachmentArray(arrayList);
                attachmentFileTypeArray=getAttachmentFileTypeArray(arrayList);
            }

        }


        // Measures the time from opening the screen until sendTime pauses it; its string form is
        // sent as the duration.
        stopwatch=new Stopwatch();
        stopwatch.start();
        // Nothing is sent while offline, so the screen stays empty with currentIndex at -1.
        makeRequest("Loading...");
    }


    @Override
    public void onVolleyResultListener(Object  result, int requestType) {

        // The progress dialog is hidden for both request kinds before the response is handled.
        AppUtilities.hideProgressDialog(mHud);
        if (requestType == MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL) {
            try {
                final JSONObject jsonObject = new JSONObject(result.toString());
                // Any status other than 1, and any parse failure, closes the screen.
                if(jsonObject.getInt("status")==1){
                    JSONArray jsonArray= jsonObject.getJSONArray("response");
                    final Gson gson = new Gson();
                    ActivityStepsResponse[] activityStepsResponse = gson.fromJson(jsonArray.toString(), ActivityStepsResponse[].class);
                    int i1=0;
                    for (ActivityStepsResponse steps : activityStepsResponse){
                        // Example: steps [Vital, MeetingRoom, Survey] give three fragments, three
                        // names and three titles, and meetingRoomIndex ends at 1.
                        addIntent(steps.getName(),steps);
                        titles.add(steps.getTitle());
                        if(steps.getName().equals("MeetingRoom")){
                            meetingRoomIndex=i1;
                        }
                        i1++;
                    }
                    // Moves currentIndex from -1 to 0. With an empty step list, 0 equals the size
                    // and the screen finishes at once.
                    loadNextFragment();
                }else{
                    finish();
                }
            }catch (Exception exception){
                exception.printStackTrace();
                finish();
            }
        }else if(requestType==MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE){
            try {
                final JSONObject jsonObject = new JSONObject(result.toString());
                if(jsonObject.getInt("status")==1){
                    // Success ends the activity. On any other status, currentIndex drops from
                    // stepsArray.size() back to the last step (from 3 to 2 with three steps), so
                    // pressing next sends the time again.
                    finish();
                }else{
                    currentIndex--;
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
    }


    @OnClick(R.id.nextBtnID)
    public void loadNextFragment(){
        // Returning from an injected meeting room fragment reloads the current step instead of
        // moving forward.
        if (!fromVideoButton) {
            currentIndex++; }
        else {
            fromVideoButton=false;}
        // Reached after the last step. Example: with 4 steps, index 3 becomes 4, which equals the
        // size.
        if(currentIndex==stepsArray.size()) {

            // When the last step was Survey, the screen stays open until the time upload answers;
            // currentIndex stays equal to the size meanwhile.
            if(currentIndex>0 && names.get(currentIndex-1).equalsIgnoreCase("Survey")) {

                sendTime();

            }
            else
            finish();

        }  else
            loadFragment(stepsArray.get(currentIndex));
    }

    private void loadTitle(){
        headerTitleTVID.setText(titles.get(currentIndex));
        switchAppBar();
        toggleViews();
    }

    private void toggleViews(){

        String current=names.get(currentIndex);
        // Only these steps and steps with no dedicated handling show the next button; every other
        // listed step hides it.
        if(current.equals("Vital")|| current.equals("GetFaxAttachment")|| current.equals("GetActivityCPT")|| current.equals("Medication")||!stepExist(current)){
          nextBtnID.setVisibility(View.VISIBLE);
        }else{
            nextBtnID.setVisibility(View.GONE);
        }
        if(current.equalsIgnoreCase("OasisChartDisplay")){
            connectVideoIVID.setVisibility(View.GONE);
        }else{
            connectVideoIVID.setVisibility(View.VISIBLE);
        }

        // On the last step the button label reads complete instead of next.
        if(currentIndex==stepsArray.size()-1){
            exitID.setText(R.string.complete);
        }else{
            exitID.setText(R.string.next);

        }
    }

    private void switchAppBar(){
        if(names.get(currentIndex).equals("MeetingRoom"))
            headerRLID.setVisibility(View.GONE);
        else
            headerRLID.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the index before loading, so the title, toolbar and button state match the chosen step,
     * and the next button continues from there.
     */
    public void loadParticularFragment(int index){
        currentIndex=index;
        loadFragment(stepsArray.get(index));
    }
    private void loadFragment(Fragment fragment){
        // replace drops whatever fragment was shown. commitAllowingStateLoss lets this run after
        // the activity state is saved, for example from a late network callback, but the change
        // can then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.stepsContainer, fragment, "")
                .commitAllowingStateLoss();
        // The title comes from currentIndex, not from the fragment passed in, so an injected
        // meeting room fragment shows the current step's title.
        loadTitle();
    }

    /**
     * Linear search that ignores case, so "survey" would match "Survey".
     */
    private boolean stepExist(String nameOfTheIntent){
        for(String intentName:existingStepsNames){
            if(nameOfTheIntent.equalsIgnoreCase(intentName))
                return true;
        }
        return false;
    }

    private void addIntent(String nameOfTheIntent,ActivityStepsResponse response){
        switch (nameOfTheIntent) {
            case "LifeHealthRecordNew":
                // Uses the activity's additional info first, then the ongoing meeting's, and an
                // empty AppointmentData if neither exists.
                stepsArray.add(PatientDetailsFragment.newInstance(patientId,activeActivityData==null?ongoingMeeting!=null?ongoingMeeting.getAdditionalinfo():new AppointmentData():activeActivityData.getAdditionalinfo()));
                break;
            case "Vital":
                stepsArray.add(VitalsFragment.newInstance(patientId,""));
                break;
            case "MeetingRoom":
                stepsArray.add(MeetingRomFragment.newInstance(mToken, mName, mRoom, mBandWidth, _myd, false, videoServer, turnServer,patientId,patientFName,"",rowID,activeShiftId,patientLName,timeZone,meetingDateTime));
                break;
            case "GetFaxAttachment":
                stepsArray.add(AttachmentFragment.newInstance(attachmentArray,attachmentFileTypeArray));
                break;
            case "SOAPNOTE":
                stepsArray.add(SOAPFragment.newInstance(patientId,activeShiftId,activeShiftId));
                // Affects only notes steps added after this one, so the order of steps in the
                // response matters.
                completeFrom = "";
                break;
            case "GetActivityCPT":
                stepsArray.add(StepBillingFragment.newInstance(activeShiftId,patientId));
                break;
            case "Medication":
            stepsArray.add(MedicationFragment.newInstance("",patientId));
            break;
            case "SetActivitySignatureC":
            stepsArray.add(VIsitNotesFragment.newInstance(patientId,activeShiftId,requestType != null ? requestType:"",completeFrom));
            break;
            case "Survey":
                stepsArray.add(SurveyFragment.newInstance(activeShiftId));
                break;
            case "CaseFeeds":
                stepsArray.add(AddCarefeedFragment.newInstance("add","steps",patientId,patientFName+",Id:"+patientId,patientFName,activeShiftId,rowID,""));
                break;
            case "Complete Activity":
            case "Complete Activityv2":
                stepsArray.add(VIsitNotesFragment.newInstance(patientId,activeShiftId,requestType != null ? requestType:"",completeFrom));
                break;
            case "OasisChartDisplay":
                // Uses the first form URL and needs a non-empty formurls list; a failure here is
                // caught by the result handler, which closes the screen.
                stepsArray.add(ClinicalFormFragment.newInstance(patientId,activeShiftId,response.getFormurls().get(0).getUrl()));
                break;
            default:
                stepsArray.add(StepDummyFragment.newInstance(patientId));
                break;
        }
        // Added for every case, including the default, so names stays aligned with stepsArray.
        names.add(nameOfTheIntent);
    }

    @Override
    public void onVolleyErrorListener(Object  error) {
        AppUtilities.hideProgressDialog(mHud);
        // A failure before any step is shown closes the screen. A failed time upload, where
        // currentIndex equals the size, steps back to the last step so next can retry.
        if(currentIndex<0){
            finish();
        }else if(currentIndex==stepsArray.size()){
            currentIndex--;
        }
    }

    /**
     * This function is used to call the API to get the steps of the active activity
     */
    private void makeRequest(String message) {
        // Offline does nothing: no dialog and no callback.
        if (Utils.isOnline(this)) {
            Map<String, String> arrayListMap = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, message);
            arrayListMap.put("Shift_Id", activeShiftId);
            arrayListMap.put("loginID", MySharedPreference.getPreferences(this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, arrayListMap, this, Request.Method.POST, "https://careapp.example/pub/appApi/getactivitystepv1.php", MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL);
        }
    }

    /**
     * Builds an HS256-signed JWT whose JSON payload carries the room name with the stored video
     * site identifier prepended, the display name, the bandwidth and random id, uid and nbf
     * values. It returns "" if building the JSON fails. As a side effect it sets _myd.
     */
    private String getJwtTokenBliss(String room, String displayname){
        Random random = new Random();
        String id = "";
        // Three random numbers, each from 0 to 999999, joined by dashes, for example
        // "42-918273-5".
        _myd =  "" +random.nextInt(1000000) + "-" + random.nextInt(1000000)+ "-" + random.nextInt(1000000);

        /**
         * Fetching the videosite identifier to the room name
         */
        String nRoom = MySharedPreference.getPreferences(this,"VIDEOSITEIDENTIFIER")+room;
        int uid=random.nextInt();
        uid=Math.abs(uid);
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", _myd);
            obj.put("room", nRoom);
            obj.put("displayname", "" + displayname);
            obj.put("bandwidth", mBandWidth);
            obj.put("confid", "1234");
            obj.put("protocol", "webrtc");
            obj.put("domainid", "asd");
            obj.put("uid", uid);
            obj.put("ismyroom",true);
            obj.put("uimg", "");
            obj.put("nbf", random.nextInt(1000000));
            String secret = "YOUR_JWT_SHARED_SECRET";
            byte[] sharedSecret = secret.getBytes(Strings.UTF_8);
            // The raw JSON string is used as the payload and signed with HMAC-SHA256 over the
            // UTF-8 bytes of the secret.
            String token= Jwts.builder().setPayload(obj.toString()).signWith(SignatureAlgorithm.HS256, sharedSecret).compact();
            id = token;
        }catch(JSONException e){
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Video Call Library Log get here
     * @param log
     */
    @Override
    public void onLog(String log) {
        System.out.println("TST logger : " + log);
    }


    @Override
    public void onBackPressed() {
        // While the meeting room is showing, back ends the meeting instead of leaving; on any
        // other step it behaves normally.
        Fragment fragment=getSupportFragmentManager().findFragmentById(R.id.stepsContainer);
        if(fragment instanceof MeetingRomFragment){
            MeetingRomFragment romFragment=(MeetingRomFragment)fragment;
            romFragment.endMeeting();
        }else{
            super.onBackPressed();
        }
    }
    /**
     * Keeps the same order as getAttachmentArray, so index i in both arrays describes one
     * attachment.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> arrayList){
        ArrayList<String>downloadUrls=new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            downloadUrls.add(arrayList.get(i).getFiletype());
        }
        return downloadUrls.toArray(new String[]{});
    }
    private String[] getAttachmentArray(ArrayList<Attachments> arrayList){
        ArrayList<String>downloadUrls=new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            // Each URL is the fixed base with the attachment's original name appended.
            downloadUrls.add("https://careapp.example/pub/"+ arrayList.get(i).getOriginal());
        }
        return downloadUrls.toArray(new String[]{});
    }

    /**
     * Posts the stopwatch duration for rowID with the user's category. The answer goes to the
     * REQ_ACTIVITY_STATUS_UPDATE branch of onVolleyResultListener, or to onVolleyErrorListener on
     * failure. This request has no online check and shows no dialog.
     */
    private void sendTime() {
        stopwatch.pause();

        String category=MySharedPreference.getPreferences(this,"KEY_USER_CATEGORY");

        Map<String, String> params = new HashMap<>();
        params.put("scheduleida", rowID);
        params.put("duration", stopwatch.toString());
        params.put("category", category);
        MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://careapp.example/pub/php/completepatact.php", MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE);

    }

    @OnClick(R.id.connectVideoIVID)
    public void connectVideo(){
        // Ignored until the step list has loaded.
        if(currentIndex<0){
            return;
        }
        // With no MeetingRoom step, a new meeting room fragment is shown over the current step
        // without changing currentIndex; fromVideoButton makes the next tap on next return to that
        // step.
        if(meetingRoomIndex==-1){
            fromVideoButton=true;
            loadFragment(MeetingRomFragment.newInstance(mToken, mName, mRoom, mBandWidth, _myd, false, videoServer, turnServer,patientId,patientFName,"",rowID,activeShiftId,patientLName,timeZone,meetingDateTime));
        }else{
            // Otherwise the flow jumps to the meeting room step, and next continues from there.
            loadParticularFragment(meetingRoomIndex);
        }
    }
}
