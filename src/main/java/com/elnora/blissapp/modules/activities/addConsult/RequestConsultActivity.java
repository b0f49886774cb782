/*
 * Runs a consult request over the shared AddConsultDataHolder singleton. onCreate swaps in fresh
 * appointment data and posts a membership lookup; its reply, or an offline fallback, builds the
 * step list and shows the step at currentStep. Next asks the visible fragment to save and advances
 * only when it accepts. On the last step the date and time are converted between zones and the
 * appointment is submitted. Success fires two follow-up posts, may fetch country settings to open
 * a video meeting, and finishes with RESULT_OK.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.addConsult.fragments.AddAttachmentFragment;
import com.elnora.blissapp.modules.activities.addConsult.fragments.ConsultReasonFragment;
import com.elnora.blissapp.modules.activities.addConsult.fragments.EstablishTimeFragment;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnCreateAppointmentEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.activities.addConsult.models.HealthInfoArray;
import com.elnora.blissapp.modules.activities.addConsult.models.JoinNowData;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.billing.fragments.SetUpPaymentFragment;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Consult request wizard. Each step is a fragment in stepsFragmentArray, shown one at a time in
 * add_meeting_fragment. The list is built only when the reply to REQ_MEMBERSHIP_TYPE arrives.
 */
public class RequestConsultActivity extends AppCompatActivity implements OnCreateAppointmentEvent, VolleyRequestCallBack, OnCountrySettingEvent {

    @BindView(R.id.innerLayout)
    RelativeLayout innerLayout;
    @BindView(R.id.stepName)
    TextView stepName;

    /**
     * setUpFooter gives nextBtnID the "previous" string, and changeTitleAndLoadFragment gives
     * nextBtnID2 the forward label.
     */
    @BindView(R.id.nextBtnID)
    TextView nextBtnID;
    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;

    /**
     * next and prev are the forward and back buttons. setupWeights resizes them, and hideNext can
     * hide the forward one.
     */
    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;

    @BindView(R.id.cancelBT)
    RelativeLayout prev;
    public TextView headerTitleTV;
    private KProgressHUD mHud;
    /**
     * Always this activity, held as the listener type that is passed to MyServiceRequests for
     * createAppointment.
     */
    OnCreateAppointmentEvent onCreateAppointmentEvent;
    CountryPrefrences prefrences;

    /**
     * Entry i is shown while step i of stepsFragmentArray is on screen, so the order must match
     * addFragmentsToArray.
     */
    String[] stepNames = {"Request consultation (Step 1 of 4)\nEstablish time",
            "Request consultation (Step 2 of 4)\nSet up payment",
            "Request consultation (Step 3 of 4)\nReason",
            "Request consultation (Step 4 of 4)\nAdd appointment documents"};

    /**
     * Used when KEY_SKIP_PAYMENT is "1", the same case in which addFragmentsToArray leaves out the
     * payment fragment.
     */
    String[] stepNames2 = {"Request consultation (Step 1 of 3)\nEstablish time",
            "Request consultation (Step 2 of 3)\nReason",
            "Request consultation (Step 3 of 3)\nAdd appointment documents"};

    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();
    private boolean previous = false;
    /**
     * Index of the step on screen. goNext and goPrevious move it by one and stop at either end of
     * stepsFragmentArray.
     */
    private int currentStep = 0;
    /**
     * Set to false only by the three-argument addFragmentsToArray for a membership account on the
     * consult model; changeTitle reads it.
     */
    private boolean paymentIncluded = true;
    /**
     * True when the membership reply had status 1, false otherwise.
     */
    private boolean membershipModelIncluded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_request_consult);
        this.overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must follow setContentView because ButterKnife looks up the annotated views in
        // the content just set.
        ButterKnife.bind(this);
        onCreateAppointmentEvent = this;
        countryPrefrences = new CountryPrefrences(this);
        // The holder is a shared singleton, so each new request starts by replacing the
        // appointment data and the per-section value arrays, which discards anything left from an
        // earlier request.
        AddConsultDataHolder.getInstance().setAppointmentData(new CreateAppointmentData());
        AddConsultDataHolder.getInstance().getAppointmentData().setTypeofrequest("consult");
        // The health info list starts with one empty entry rather than being empty.
        AddConsultDataHolder.getInstance().getAppointmentData().getHealthInfoArrays().add(new HealthInfoArray());
        AddConsultDataHolder.getInstance().setHealthConditionValuesArray(new ArrayList<>());
        AddConsultDataHolder.getInstance().setMedicationValuesArray(new String[3]);
        AddConsultDataHolder.getInstance().setAllergiesValuesArray(new String[4]);
        AddConsultDataHolder.getInstance().setVitalsValuesArray(new String[10]);


        prefrences = new CountryPrefrences(this);
        setUpHeader();
        // Runs last. The step list stays empty until this request answers, so no step fragment is
        // shown before then.
        fetchMemebershipModal();
    }

    private void setUpHeader() {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = headerRLID.getLayoutParams();
        // Header height comes from the screen height, e.g. 1920 px / 10.8 = 177.7, truncated to
        // 177 px.
        layoutParams.height = (int) ((double) Utils.screenHeight / 10.8);
        headerRLID.requestLayout();

        headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.req_consult);

        ImageView settingIMG = findViewById(R.id.setting);
        // The settings icon is INVISIBLE and keeps its space, while the reminder and menu icons
        // are GONE and free theirs.
        settingIMG.setVisibility(View.INVISIBLE);
        ImageView reminderIMG = findViewById(R.id.reminder);
        reminderIMG.setVisibility(View.GONE);
        ImageView menu_barIMG = findViewById(R.id.menu_bar);
        menu_barIMG.setVisibility(View.GONE);
        ImageView backIMG = findViewById(R.id.back_button);
        backIMG.setVisibility(View.VISIBLE);
        backIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back arrow and the system back key both leave through the same path.
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        // overridePendingTransition must follow finish to replace the exit animation. No result is
        // set, so a caller that started this activity for a result gets RESULT_CANCELED.
        finish();
        this.overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Builds the default step list: establish time, then payment unless KEY_SKIP_PAYMENT equals
     * "1" ignoring case, then reason and attachments, giving 4 or 3 steps. It is used when the
     * membership reply has a status other than 1, and when offline.
     */
    private void addFragmentsToArray() {
        stepsFragmentArray.add(EstablishTimeFragment.newInstance("",""));
        MySharedPreference.getPreferences(this, "KEY_SKIP_PAYMENT");
        // A missing preference counts as not skipping, and the null check keeps equalsIgnoreCase
        // from running on null.
        if (MySharedPreference.getPreferences(this, "KEY_SKIP_PAYMENT") == null ||
                !MySharedPreference.getPreferences(this, "KEY_SKIP_PAYMENT").equalsIgnoreCase("1")) {
            stepsFragmentArray.add(SetUpPaymentFragment.newInstance("",""));
        }
        stepsFragmentArray.add(ConsultReasonFragment.newInstance("",""));
        stepsFragmentArray.add(AddAttachmentFragment.newInstance("",""));
    }

    private void setUpFooter(boolean isPrevious) {
        // The label is reset on every step; only prev's visibility depends on the step.
        nextBtnID.setText(R.string.previous);
        // INVISIBLE rather than GONE keeps the footer layout the same on the first step.
        if (isPrevious) {
            prev.setVisibility(View.VISIBLE);
        }else
            prev.setVisibility(View.INVISIBLE);
    }


    private void changeTitleAndLoadFragment(int step, boolean isPrevious) {
        // The last index gets a wider forward button with the submit label. With four steps, step
        // 3 uses weights 1 : 1.5 and every other step uses 1 : 1.
        if (step == stepsFragmentArray.size()-1){
            setupWeights(1.0f,1.5f);
            nextBtnID2.setText(R.string.establist_consultant);
        }else
        {
            setupWeights(1.0f,1.0f);
            nextBtnID2.setText(R.string.save_and_next);
        }

        changeTitle(step);
        startShowing(step);
    }

    private void startShowing(int step) {

        // Step 0 has no earlier step, so the back button is hidden there.
        if (step == 0)
            setUpFooter(false);
        else
            setUpFooter(true);

        // Each list entry is created once, so revisiting a step shows the same fragment instance
        // again.
        Fragment fragment = stepsFragmentArray.get(step);

        // commitAllowingStateLoss lets this run from a network callback after the activity's state
        // was saved without throwing. The change may be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_meeting_fragment, fragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * KEY_SKIP_PAYMENT "1" always selects the three-step titles. Otherwise the four-step titles
     * are used, matching the fragments in stepsFragmentArray.
     */
    private void changeTitle(int step) {
        if (MySharedPreference.getPreferences(this,"KEY_SKIP_PAYMENT") != null &&
                MySharedPreference.getPreferences(this,"KEY_SKIP_PAYMENT").equalsIgnoreCase("1")){
            headerTitleTV.setText(stepNames2[step]);
        }else {
            if (membershipModelIncluded){
                if (!paymentIncluded)
                    headerTitleTV.setText(stepNames[step]);
                else
                    headerTitleTV.setText(stepNames[step]);
            }else {
                headerTitleTV.setText(stepNames[step]);
            }
        }
    }

    @OnClick(R.id.setUpActivityBT)
    public void goNext() {
        boolean continueFlow = false;

        // The visible fragment decides which save runs. Before the step list is built the
        // container is empty, nothing matches, and Next does nothing.
        Fragment currentFrag  = getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);

        // Each saveData returns whether the step's input was accepted, and false keeps the user on
        // the same step. The attachment step has nothing to check and always continues.
        if (currentFrag instanceof EstablishTimeFragment)
            continueFlow = (((EstablishTimeFragment) currentFrag).saveData());

        else if (currentFrag instanceof AddAttachmentFragment)
            continueFlow  = true ;

        else if (currentFrag instanceof ConsultReasonFragment)
            continueFlow  = (((ConsultReasonFragment) currentFrag).saveData());

        else if (currentFrag instanceof SetUpPaymentFragment)
            continueFlow  = (((SetUpPaymentFragment) currentFrag).saveData());


        if (continueFlow) {
            // The pre-increment keeps currentStep equal to the step being loaded.
            if ( currentStep != stepsFragmentArray.size()-1)
                changeTitleAndLoadFragment(++currentStep, true);
            else {

                // On the last step, this dialog stays up until onCreateAppointmentEventSuccess or
                // onCreateAppointmentEventFailure hides it.
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.sending_your_request));
                TimeZone timeZone = TimeZone.getTimeZone(TimeZone.getDefault().getID());

                 String strTState = timeZone.getDisplayName(true,TimeZone.SHORT);
                 String timeZoneUser = MySharedPreference.getPreferences(this,"USER_TIME_ZONE");
                // Must run before createAppointment because it rewrites the date and time in the
                // holder that the request sends.
                changeTimeZone();
                new MyServiceRequests(onCreateAppointmentEvent).createAppointment(AddConsultDataHolder.getInstance().getAppointmentData(),this);
            }

        }
    }

    private void changeTimeZone() {

        // Joins the stored date and start time into one string, parses it, and converts it with
        // the device's zone ID as the first zone and the stored USER_TIME_ZONE as the second.
        Date date = Utils.convertFromOneTimeZoneToOther(Utils.getDateFormat(AddConsultDataHolder.getInstance()
                .getAppointmentData().getSinglefrmDatec()+ " "+AddConsultDataHolder.getInstance().getAppointmentData().getFrmTimec()),
                TimeZone.getDefault().getID(),  Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE")));

        // The converted Date is written back as MM-dd-yyyy and 24-hour HH:mm, e.g. 2:30 PM as
        // "14:30". SimpleDateFormat formats in the device's default zone.
        String date2 =  new SimpleDateFormat("MM-dd-yyyy").format(date);
        String time =  new SimpleDateFormat("HH:mm").format(date);

        AddConsultDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(date2);
        AddConsultDataHolder.getInstance().getAppointmentData().setFrmTimec(time);

    }

    @OnClick(R.id.cancelBT)
    public void goPrevious() {

        // At step 0 the footer back button does nothing; the header arrow and system back leave
        // the screen instead.
        if (currentStep != 0)
            changeTitleAndLoadFragment(--currentStep, true);

    }

    @Override
    public void onCreateAppointmentEventSuccess(Response<CreateAppointmentData> response) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(response.body().getResponse(),this);

        // Both follow-up posts carry the new activity ID, under the keys Shift_ID and Shift_Id.
        // Their replies reach onVolleyResultListener, which only hides the dialog for these codes.
        Map<String, String> parms = new HashMap<>();
        parms.put("Shift_ID",response.body().getActivityID());
        // call webs service for getting notification
        makeRequest("Accepting Activity..",parms,"https://api.example/pub/php/sendnotificationtogroup.php",MyServiceRequests.REQ_NOTIFY_GROUP);


        Map<String, String> parms2 = new HashMap<>();
        parms2.put("Shift_Id",response.body().getActivityID());
        makeRequest("",parms2,"https://api.example/pub/php/followupactivity.php",MyServiceRequests.REQ_FOLLOW_UP_ACTIVITY_URL);

        // Only a joinnow of "1" takes the meeting path. Its settings reply arrives after the
        // finish below has been requested.
        if(response.body().getJoinnow().equalsIgnoreCase("1")){
            joinCall(response.body().getData());
        }
        Intent result = new Intent();
        // RESULT_OK tells the caller the appointment was created. finish runs at once, without
        // waiting for the follow-up posts.
        setResult(RESULT_OK,result);
        finish();

    }


    private void joinCall(ArrayList<JoinNowData> patientDATA2) {
        // Only the first entry is used; an empty list skips the meeting.
        if(patientDATA2.size()>0) {
            // Stored so onSettingRecievedSuccess can read the room and patient details when the
            // settings reply arrives.
            this.callData = patientDATA2.get(0);
            // The cast states which listener role this activity plays for this request, since it
            // implements both listener interfaces.
            new MyServiceRequests((OnCountrySettingEvent) this).fetchSettings(countryPrefrences.getCountryCode(), callData.getBliss_Customer_Number(),this);
        }
    }

    @Override
    public void onCreateAppointmentEventFailure(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,this);
    }


    private void makeRequest(String pleaseWait, Map<String, String> parms, String URL, int requestCode) {

        // Offline, only the membership lookup has a fallback: the dialog closes and the default
        // step list is shown, so the form still opens. Other requests are not sent and get no
        // callback.
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, parms, this, Request.Method.POST, URL, requestCode);
        } else if (requestCode == MyServiceRequests.REQ_MEMBERSHIP_TYPE) {
            AppUtilities.hideProgressDialog(mHud);
            addFragmentsToArray();
            changeTitleAndLoadFragment(currentStep, previous);
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int request_code) {
        // Every reply, including REQ_NOTIFY_GROUP and REQ_FOLLOW_UP_ACTIVITY_URL, hides the dialog.
        AppUtilities.hideProgressDialog(mHud);

        switch (request_code){

            case MyServiceRequests.REQ_NOTIFY_GROUP:
                break;

            case MyServiceRequests.REQ_MEMBERSHIP_TYPE:
                // Status 1 means the reply carries membership fields. These go to the
                // three-argument builder together with the raw reply.
                try{
                    JSONObject reader = new JSONObject(result.toString());
                    int status = reader.getInt("status");
                    if(status == 1){
                        membershipModelIncluded = true;
                        addFragmentsToArray(reader.getString("ismembership"),reader.getString("modeltype"),
                                result.toString());

                    }else  {
                        membershipModelIncluded = false;
                        addFragmentsToArray();
                    }

                    // Shows the step at currentStep, which is still 0 because Next cannot move
                    // before a list exists.
                    changeTitleAndLoadFragment(currentStep, previous);

                }catch (Exception e){
                    // A parse error is only printed. If it happens before a list is built, no step
                    // is shown.
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // A failed request only closes the dialog. For the membership lookup this leaves the step
        // list empty.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Replaces innerLayout's params with new wrap-content RelativeLayout params, so size and rules
     * set earlier are dropped. The left and right margins come from dp, the top is -25 dp and the
     * bottom is 10 dp.
     */
    public void setMargins(int dp) {

        // calculating margin for setting layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        int pixelLeftAndRight = getPixelValue(this,dp);
        int pixelTop = getPixelValue(this,-25);
        int pixelBottom = getPixelValue(this,10);
        params.setMargins(pixelLeftAndRight,pixelTop,pixelLeftAndRight,pixelBottom);
        innerLayout.setLayoutParams(params);
    }

    public static int getPixelValue(Context context, int dpValue) {
        Resources resources = context.getResources();
        // applyDimension multiplies dp by the display density and the int cast truncates toward
        // zero. At density 1.5, 10 dp gives 15 px and -25 dp gives -37.5, cast to -37.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
        return pixels;
    }

    private void fetchMemebershipModal() {
        // This dialog is closed by the reply, the error callback, or the offline branch in
        // makeRequest.
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.intiatiog));

        Map<String, String> parms3 = new HashMap<>();
        // The same user ID is sent under both keys.
        parms3.put("getconsultactivities",MySharedPreference.getPreferences(this, "USER_ID"));
        parms3.put("loginuser",MySharedPreference.getPreferences(this, "USER_ID"));
        parms3.put("viaapp","1");
        makeRequest("Accepting Activity..",parms3,"https://api.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php",MyServiceRequests.REQ_MEMBERSHIP_TYPE);

    }

    private void addFragmentsToArray(String ismembership, String modeltype, String response) {
        // Unlike the default builder, this one passes the raw membership reply to the first step.
        stepsFragmentArray.add(EstablishTimeFragment.newInstance("",response));


        // The modeltype check is case-sensitive, while the ismembership check ignores case. The
        // pair only updates paymentIncluded; the payment step below still depends only on
        // KEY_SKIP_PAYMENT.
        if (modeltype.equals("consultmodel") &&
                ismembership.equalsIgnoreCase("Yes")){
            paymentIncluded = false;
        }


        if (MySharedPreference.getPreferences(this, "KEY_SKIP_PAYMENT") == null ||
                !MySharedPreference.getPreferences(this, "KEY_SKIP_PAYMENT").equalsIgnoreCase("1")) {
            stepsFragmentArray.add(SetUpPaymentFragment.newInstance("",""));
        }
        stepsFragmentArray.add(ConsultReasonFragment.newInstance("",""));
        stepsFragmentArray.add(AddAttachmentFragment.newInstance("",""));

    }

    public void hideNext() {
        // INVISIBLE keeps the button's space, so the footer layout does not change.
        next.setVisibility(View.INVISIBLE);
    }


    private void setupWeights(float w1, float w2) {

        // A width of 0 with a weight splits the row by weight: 1 and 1.5 give prev 40% and next
        // 60% of the free width. These are LinearLayout params, so both buttons must sit directly
        // in a LinearLayout.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, w1);
        prev.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, w2);
        // This 15 is in raw pixels, not dp.
        lp2.setMargins(15,0,0,0);
        next.setLayoutParams(lp2);
    }

    private JoinNowData callData;
    /**
     * Created in onCreate next to prefrences. This instance supplies the country code for the
     * settings request.
     */
    private CountryPrefrences countryPrefrences;

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        // The display name joins the stored first and last names with a space.
        String displayName = MySharedPreference.getPreferences(this,"KEY_USER_FIRST_NAME")+" "+
                MySharedPreference.getPreferences(this,"KEY_USER_LAST_NAME");
        Intent intent = new Intent(RequestConsultActivity.this,NativeLogin.class);
        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();

        // The token is built from the same room ID and from the value 256, which is also sent as
        // the bandwidth extra.
        String jwtToken =  conferenceInitiater.getJwtTokenBliss(callData.getInviteroomid(),displayName,256);
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_JWTTOKEN),jwtToken);
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_DISPNAME),displayName);
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_ROOMNUMBER), callData.getInviteroomid());
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_MYID), conferenceInitiater.getMyID());
        // The video and TURN server addresses come from the country settings reply. The patient
        // and room details come from callData, which joinCall must set before this reply arrives.
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_VIDEO_SERVER), response.body().getResponse().getVideoServerUrl());
        intent.putExtra(RequestConsultActivity.this.getResources().getString(R.string.INTENT_EXTRA_TURN_SERVER), response.body().getResponse().getTurnServerUrl());
        intent.putExtra("patientId",callData.getBliss_Customer_Number());
        intent.putExtra("patientFName",callData.getCustomer_Name());
        intent.putExtra("quickmeeting","Quick");
        intent.putExtra("patientLName","");
        intent.putExtra("rowID",callData.getId());
        intent.putExtra("activeShiftId",callData.getShift_Id());
        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }

    @Override
    public void onSettingRecievedError(String message) {

    }
}
