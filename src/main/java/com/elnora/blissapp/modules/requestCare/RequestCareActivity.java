/*
 * Runs a care request as a wizard over an ordered list of step fragments. The first step depends
 * on the "Typeofrequest" extra, which defaults to medication, and is followed by attachments and
 * then confirmation. onCreate resets the shared CreateAppointmentData in the
 * AddMedicationDataHolder singleton, which the step fragments fill as the user goes. goNext has
 * the visible fragment validate and save its data before it moves on. On the last step, goNext
 * converts the date and time to the user's time zone and sends the appointment through
 * MyServiceRequests. On success, the activity fires two follow-up POSTs, returns RESULT_OK and
 * finishes.
 */
package com.elnora.blissapp.modules.requestCare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnCreateAppointmentEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
import com.elnora.blissapp.modules.requestCare.fagments.AddAttachmentFragment;
import com.elnora.blissapp.modules.requestCare.fagments.ConfirmFragment;
import com.elnora.blissapp.modules.requestCare.fagments.MedSelectionFragment;
import com.elnora.blissapp.modules.requestCare.fagments.ServicesFragment;
import com.elnora.blissapp.modules.requestCare.fagments.SuppliesFragment;
import com.elnora.blissapp.modules.requestCare.fagments.SystemTechFragment;
import com.elnora.blissapp.modules.requestCare.fagments.TransportationFragment;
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

import retrofit2.Response;

public class RequestCareActivity extends AppCompatActivity implements OnCreateAppointmentEvent, VolleyRequestCallBack {

    /**
     * Found in setUpHeader rather than bound; changeTitle puts the current step name here.
     */
    public TextView headerTitleTV;
    @BindView(R.id.stepName)
    TextView stepName;

    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;

    @BindView(R.id.cancelBT)
    RelativeLayout prev;

    @BindView(R.id.nextBtnID)
    TextView nextBtnID;

    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;
    /**
     * Set to this in onCreate and passed to MyServiceRequests, so the appointment result comes
     * back to this activity.
     */
    OnCreateAppointmentEvent onCreateAppointmentEvent;
    private KProgressHUD mHud;
    CountryPrefrences prefrences;


    /**
     * Index 0 is replaced in addFragmentsToArray to match the chosen first step; changeTitle
     * aligns these names with the fragment list from its end.
     */
    String[] stepNames = new String[]{"Request care (Step 1 of 3)\nMedication refill", "Request care (Step 2 of 3)\nAdd documents",
            "Request care (Step 3 of 3)\nConfirm"};
    String[] allTypes = new String[]{"consult", "medication","requestservice","supplies","transportation","tech"};


    /**
     * The order of this list defines the step indexes that currentStep walks through.
     */
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();
    private boolean previous = false;
    /**
     * Index of the step being shown; goNext and goPrevious keep it between 0 and the last index of
     * stepsFragmentArray.
     */
    private int currentStep = 0;
    private String selectedNed = "";
    private String patientId = "";
    private String typeofrequest = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_request_medication);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(RequestCareActivity.this);
        ButterKnife.bind(this);
        patientId = getIntent().getStringExtra("patientId");
        // A missing extra means a medication request.
        typeofrequest = getIntent().getStringExtra("Typeofrequest") ==
                null ? "medication" :
                getIntent().getStringExtra("Typeofrequest");
        onCreateAppointmentEvent = this;
        // A fresh data object replaces whatever an earlier run of this screen left in the
        // singleton, before any step fragment is created.
        AddMedicationDataHolder.getInstance().setAppointmentData(new CreateAppointmentData());
        AddMedicationDataHolder.getInstance().getAppointmentData().setTypeofrequest(typeofrequest);
        AddMedicationDataHolder.getInstance().getAppointmentData().setVersion("");
        prefrences = new CountryPrefrences(RequestCareActivity.this);
        selectedNed = getIntent().getStringExtra("selectedMed");
        setUpHeader();
        // The list must be filled before the next call indexes into it at currentStep 0.
        addFragmentsToArray();
        changeTitleAndLoadFragment(currentStep, previous);
    }


    // adding fragments to array
    private void addFragmentsToArray() {
            // Matching ignores case, so "Medication" also selects this branch; a type that matches
            // no branch, such as "consult", adds no first step and leaves a two-step wizard.
            if (typeofrequest.equalsIgnoreCase( "medication")) {
            stepsFragmentArray.add(MedSelectionFragment.newInstance(selectedNed, patientId));
            stepNames[0] = "Request care (Step 1 of 3)\nMedication refill";
        }else if (typeofrequest.equalsIgnoreCase( "requestservice")){
                stepsFragmentArray.add(ServicesFragment.newInstance("", patientId));
                stepNames[0] = "Request care (Step 1 of 3)\nServices";
        } else if (typeofrequest.equalsIgnoreCase( "supplies")){
            stepsFragmentArray.add(SuppliesFragment.newInstance("", patientId));
            stepNames[0] = "Request care (Step 1 of 3)\nSupplies";
        } else if (typeofrequest.equalsIgnoreCase( "transportation")){
            stepsFragmentArray.add(TransportationFragment.newInstance("", patientId));
            stepNames[0] = "Request care (Step 1 of 3)\nTransportation";
        } else if (typeofrequest.equalsIgnoreCase( "tech")){
            stepsFragmentArray.add(SystemTechFragment.newInstance("", patientId));
            stepNames[0] = "Request care (Step 1 of 3)\nSystem/Platform/Tech-Issue";
        }
        
        // The attachment and confirmation steps are always appended, so they are the last two
        // entries whatever the type.
        stepsFragmentArray.add(AddAttachmentFragment.newInstance("", ""));
        stepsFragmentArray.add(ConfirmFragment.newInstance(patientId, ""));

    }

    private void setUpHeader() {
        RelativeLayout rl = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // The header is sized as a fraction of the screen height; for example, 1920 / 10.8 =
        // 177.7, which the int cast truncates to 177 px.
        params.height = (int) (Utils.screenHeight / (10.8));
        rl.requestLayout();
        headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(getString(R.string.req_consult));
        ((ImageView) findViewById(R.id.setting)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.reminder)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        ImageView back_button = findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow leaves the whole wizard like the system back key; only the
                // previous button moves back one step.
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {

        // The reverse slide is set after finish so the exit plays the opposite of the entry
        // animation from onCreate.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);

    }


    // display steps
    private void changeTitleAndLoadFragment(int previous, boolean previos) {
        // On the last index the button reads as the final request action instead of save-and-next.
        if (previous == stepsFragmentArray.size() - 1) {
            this.nextBtnID2.setText(R.string.reques_care);
        } else {
            this.nextBtnID2.setText(getString(R.string.save_and_next));
        }
        changeTitle(previous);
        startShowing(previous);
    }

    private void startShowing(int position) {

        // Step 0 has nothing before it, so the previous button is hidden there.
        if (position == 0) {
            setUpFooter(false);
        } else {
            setUpFooter(true);
        }

        // Replacing into the container is what goNext later reads with findFragmentById; the
        // fragment instances in the list are reused, so going back shows the same instance again.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out)
                .replace(R.id.add_meeting_fragment, stepsFragmentArray.get(position), "")
                .commitAllowingStateLoss();
    }

    private void changeTitle(int step) {
        // The offset keeps titles aligned: with three fragments it is 0, but with two (an
        // unmatched type) it is 1, so step 0 shows stepNames[1], "Step 2 of 3 Add documents".
        headerTitleTV.setText(stepNames[step + stepNames.length - stepsFragmentArray.size()]);
    }

    // next step of the care request, or sends the request on the last step
    @OnClick(R.id.setUpActivityBT)
    public void goNext() {
        // The step is identified by the fragment currently in the container, not by currentStep.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);
        // If the container holds none of the known fragments, this stays false and the click does
        // nothing.
        boolean isDataValid = false;
        if (currentFragment instanceof MedSelectionFragment) {
            isDataValid = ((MedSelectionFragment) currentFragment).saveData();
        }else if (currentFragment instanceof ServicesFragment) {
            isDataValid = ((ServicesFragment) currentFragment).saveData();
        }else if (currentFragment instanceof SuppliesFragment) {
            isDataValid = ((SuppliesFragment) currentFragment).saveData();
        }else if (currentFragment instanceof TransportationFragment) {
            isDataValid = ((TransportationFragment) currentFragment).saveData();
        }else if (currentFragment instanceof SystemTechFragment) {
            isDataValid = ((SystemTechFragment) currentFragment).saveData();
        } else if (currentFragment instanceof AddAttachmentFragment) {
            // The attachment step always passes validation.
            isDataValid = true;
        }else if (currentFragment instanceof ConfirmFragment) {
            isDataValid = ((ConfirmFragment) currentFragment).saveData();
        }

        if (isDataValid) {
            // Moves forward until the last index; on the last index it submits instead.
            if (currentStep != stepsFragmentArray.size() - 1) {
                currentStep++;
                this.changeTitleAndLoadFragment(currentStep, true);
            } else {
                // The conversion must run before createAppointment reads the date and time from
                // the shared data.
                changeTimeZone();
                mHud = AppUtilities.showProgressDialog(
                        RequestCareActivity.this, getString(R.string.sending_request));
                MyServiceRequests myServiceRequests = new MyServiceRequests(onCreateAppointmentEvent);
                myServiceRequests.createAppointment(AddMedicationDataHolder.getInstance().getAppointmentData(),
                        this);

            }
        }
    }

    @OnClick(R.id.cancelBT)
    public void goPrevious() {
        // At step 0 the click is ignored.
        if (currentStep != 0) {
            this.currentStep--;
            changeTitleAndLoadFragment(currentStep, true);

        }
    }

    /**
     * Shows the previous button when the argument is true and hides it on the first step.
     */
    private void setUpFooter(boolean forPrevious) {

        nextBtnID.setText("Previous");
        if (forPrevious) {
            prev.setVisibility(View.VISIBLE);
        } else {
            prev.setVisibility(View.INVISIBLE);
        }
    }


    // closing activity after successfully created appointment
    @Override
    public void onCreateAppointmentEventSuccess(Response<CreateAppointmentData> obj) {
        // The toast shows the response text returned by the server.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(obj.body().getResponse(), RequestCareActivity.this);
        Map<String, String> params = new HashMap<>();
        // Both follow-up endpoints get the new activity id, under the keys "Shift_ID" and
        // "Shift_Id" respectively.
        params.put("Shift_ID", obj.body().getActivityID());
        // Sent only when online; their responses go to the empty Volley callbacks.
        makeRequest(getString(R.string.accepting), params,
                "https://care-portal.example/pub/php/sendnotificationtogroup.php", MyServiceRequests.REQ_NOTIFY_GROUP);
        Map<String, String> params1 = new HashMap<>();
        params1.put("Shift_Id", obj.body().getActivityID());
        makeRequest("", params1,
                "https://care-portal.example/pub/php/followupactivity.php", MyServiceRequests.REQ_FOLLOW_UP_ACTIVITY_URL);
        // The activity finishes right away and does not wait for the two follow-up requests.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCreateAppointmentEventFailure(String exception) {
        // On failure the activity stays on the confirmation step, so the user can submit again.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(exception, RequestCareActivity.this);
    }

    /**
     * Responses to codes REQ_NOTIFY_GROUP and REQ_FOLLOW_UP_ACTIVITY_URL land here and are ignored.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {

    }

    @Override
    public void onVolleyErrorListener(Object error) {

    }


    /**
     * POSTs the parameters to the URL with this activity as callback, and does nothing when
     * offline.
     */
    private void makeRequest(String message, Map<String, String> params, String url, int requestCode) {
        if (Utils.isOnline(RequestCareActivity.this)) {

            MyServiceRequests.makingStringRequest(RequestCareActivity.this,
                    params, this, Request.Method.POST, url, requestCode);
        }
    }


    private void changeTimeZone() {
        // Joins the stored date and time with a space so Utils.getDateFormat can parse them as one
        // value.
        Date dateFormat = Utils.getDateFormat(AddMedicationDataHolder.getInstance().getAppointmentData().getSinglefrmDatec() + " "
                + AddMedicationDataHolder.getInstance().getAppointmentData().getFrmTimec());
        // Converts from the device's default zone to the zone saved under USER_TIME_ZONE.
        Date sourceTime = Utils.convertFromOneTimeZoneToOther(dateFormat, TimeZone.getDefault().getID(),
                Utils.getTimeZoneSting(MySharedPreference.getPreferences(RequestCareActivity.this, "USER_TIME_ZONE")));

        // Writes the date back as MM-dd-yyyy and the time as 24-hour HH:mm, overwriting the values
        // createAppointment will send.
        String newDate = new SimpleDateFormat("MM-dd-yyyy").format(sourceTime);
        String newTime = new SimpleDateFormat("HH:mm").format(sourceTime);
        AddMedicationDataHolder.getInstance().getAppointmentData().setSinglefrmDatec(newDate);
        AddMedicationDataHolder.getInstance().getAppointmentData().setFrmTimec(newTime);
    }
}
