/*
 * Runs a four-step wizard for adding an activity request: each step is a fragment in
 * stepsFragmentArray that is swapped into add_meeting_fragment, and currentStep records the
 * position. goNext asks the fragment on screen to validate and save its input into the shared
 * AddProgramDataHolder and AddConsultDataHolder singletons. It then either moves to the next step
 * or, on the last step, posts the collected values. The reply arrives in onVolleyResultListener.
 * On success it clears the holders' selections, sends a group notification carrying the returned
 * ActivityID, and closes the screen. The header back button and the system back key both just
 * finish with a slide-out animation.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider;

import android.content.Intent;
import android.os.Bundle;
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
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.AddcommentFragment;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.AssignFragment;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.AttachementFragmentt;
import com.elnora.blissapp.modules.activities.addActivityProvider.fragment.SelectActivitiesFragment;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyRequestCallBack so that MyServiceRequests delivers the replies to both of its
 * requests here, told apart by their type code.
 */
public class AddProviderActivity extends AppCompatActivity implements VolleyRequestCallBack{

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

    public TextView headerTitleTV;

    /**
     * Indexed by currentStep, so it needs one entry for each fragment in stepsFragmentArray; a
     * shorter array would make changeTitle throw ArrayIndexOutOfBoundsException.
     */
    String stepNames[] = {
            "Add Activity (Step 1 of 4)\nAdd Program & Activity", "Add Activity (Step 2 of 4)\nAdd Comment & Date/Time","Add Activity (Step 3 of 4)\nAssign Activity","Add Activity (Step 4 of 4)\nAttachement documents"
    };
    String attchment="";
    private boolean previous = false;
    /**
     * Ranges from 0 to stepsFragmentArray.size() - 1: goPrevious stops at 0 and goNext submits
     * instead of moving past the last index.
     */
    private int currentStep = 0;
    String patientFirstName = "";
    String patientLastName = "";
    String patientId="";
    String patientDetails="";
    String patientFinalId="";
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();
    /**
     * The appointment data shared through AddConsultDataHolder; its attachfile is sent with the
     * request and cleared, along with its local attachments, after a successful reply.
     */
    CreateAppointmentData data;
    /**
     * Created only in requestapi; both callbacks hide it on every reply, including the reply to
     * the notification request.
     */
    private KProgressHUD mHud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(AddProviderActivity.this);
        setContentView(R.layout.activity_add_provider);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding has to follow setContentView so the views exist, and it has to precede
        // changeTitleAndLoadFragment, which uses next, prev and nextBtnID2.
        ButterKnife.bind(this);
        // Fetched once; this same object is what requestapi reads and what a successful reply
        // clears.
        data=AddConsultDataHolder.getInstance().getAppointmentData();

        setUpHeader();
        addFragmentsToArray();
        // Starts on step 0 with previous false, so the previous button begins hidden.
        changeTitleAndLoadFragment(currentStep, previous);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void setUpHeader() {
        RelativeLayout header = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams headerParams = header.getLayoutParams();
        // Sizes the header from the screen height, for example 1920 / 10.8 = 177.7, truncated to
        // 177 px.
        headerParams.height = (int) (Utils.screenHeight / 10.8);
        header.requestLayout();



        headerTitleTV = findViewById(R.id.headerTitleTVID);
        // This text is replaced almost at once when onCreate calls changeTitleAndLoadFragment,
        // which puts the current step's name in the header.
        headerTitleTV.setText("Add Provider");

        ImageView settings = findViewById(R.id.setting);
        settings.setVisibility(View.INVISIBLE);

        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);

        ImageView cancel = findViewById(R.id.back_button);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @OnClick(R.id.cancelBT)
    public void goPrevious() {
        // At step 0 the click does nothing; the button is also invisible there.
        if (currentStep != 0) {
            currentStep--;
            changeTitleAndLoadFragment(currentStep, true);
        }
    }
    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }
    /**
     * The transition runs after finish so the exit slides the opposite way to the entry animation
     * set in onCreate.
     */
    private void onBackPressedAnimationByCHK(){
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    private void addFragmentsToArray() {
        // The order here is the wizard's step order: index i matches stepNames[i], and the last
        // index triggers submission. Each instance is created once and reused, so going back shows
        // the same fragment object again.
        stepsFragmentArray.add(SelectActivitiesFragment.newInstance("", ""));
        stepsFragmentArray.add(AddcommentFragment.newInstance("", ""));
        stepsFragmentArray.add(AssignFragment.newInstance("", ""));
        stepsFragmentArray.add(AttachementFragmentt.newInstance("", ""));

    }


    public void hideNext() {
        next.setVisibility(View.INVISIBLE);
    }

    /**
     * Passing true makes prev visible and false hides it; startShowing passes false only for step
     * 0. nextBtnID gets the previous label on every step change.
     */
    private void setUpFooter(boolean hidePrevious) {

        nextBtnID.setText(getString(R.string.previous));


        if (hidePrevious) {
            prev.setVisibility(View.VISIBLE);
        } else {
            prev.setVisibility(View.INVISIBLE);
        }

    }
    private void startShowing(int index) {
        if (index == 0) {
            setUpFooter(false);
        } else {
            setUpFooter(true);
        }
        // commitAllowingStateLoss lets the swap go ahead even after the activity state has been
        // saved, at the cost that the swap may not survive a state restore.
        Fragment tempFrag = stepsFragmentArray.get(index);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).replace(R.id.add_meeting_fragment, tempFrag, "").commitAllowingStateLoss();
    }
    private void changeTitle(int index) {
        headerTitleTV.setText(stepNames[index]);
    }
    @OnClick(R.id.setUpActivityBT)
    public void goNext() {

        // Stays false when the container holds none of the four step types, and then the click has
        // no effect.
        boolean valuesOK = false;

        // Validation is chosen by the fragment actually in the container, not by currentStep.
        Fragment tempFrag = getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);

        if (tempFrag instanceof SelectActivitiesFragment) {
            valuesOK = ((SelectActivitiesFragment) tempFrag).savedata();
        } else if (tempFrag instanceof AddcommentFragment) {
            valuesOK =  ((AddcommentFragment) tempFrag).savedata();
        } else if (tempFrag instanceof AssignFragment) {
            valuesOK =  ((AssignFragment) tempFrag).saveData();
        } else if (tempFrag instanceof AttachementFragmentt) {
            // Attachments are optional, so this step is always valid
            valuesOK = true;
        }


        if (valuesOK) {
            // With four fragments, steps 0 to 2 advance and step 3 submits.
            if (currentStep != (stepsFragmentArray.size() - 1)) {
                currentStep++;
                changeTitleAndLoadFragment(currentStep, true);
            } else {
                // CALL ADD API
                requestapi();

            }
        }
    }
    /**
     * Nothing is sent, and nothing is shown, when offline. A null requestposition or RequestedTo
     * is sent as an empty string; other fields go as the holder returns them.
     * Add_PROVIDER_ACTIVITY routes the reply.
     */
    public void requestapi(){
        if (Utils.isOnline(this)) {
            // The progress dialog appears before the map is built and is hidden only in the Volley
            // callbacks.
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.add_request));
            try {
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("typeofrequest", "schedule");
                mHashMap.put("selectgroup", AddProgramDataHolder.getInstance().getSelectgroup());
                if (AddProgramDataHolder.getInstance().getRequestposition()==null){
                    mHashMap.put("requestposition", "");
                }else {
                    mHashMap.put("requestposition", AddProgramDataHolder.getInstance().getRequestposition());
                }
                mHashMap.put("attachfile",data.getAttachfile());
                mHashMap.put("PatientID", AddProgramDataHolder.getInstance().getFrined_id());
                if (AddProgramDataHolder.getInstance().getRequestto()==null){
                    mHashMap.put("RequestedTo","");
                }else {
                    mHashMap.put("RequestedTo", AddProgramDataHolder.getInstance().getRequestto());
                }
                // The requester is the user id stored in shared preferences under USER_ID.
                mHashMap.put("RequestedBy",  MySharedPreference.getPreferences(this, "USER_ID"));
                mHashMap.put("singlefrmDatec",  AddProgramDataHolder.getInstance().getSingledate());
                mHashMap.put("frmTimec",  AddProgramDataHolder.getInstance().getSingletime());
                mHashMap.put("timezone",AddProgramDataHolder.getInstance().getTimezone());
                mHashMap.put("comments",  AddProgramDataHolder.getInstance().getComment());

                mHashMap.put("MainActivityID",AddProgramDataHolder.getInstance().getMainactivityID());
                mHashMap.put("autoid",AddProgramDataHolder.getInstance().getAudioID());
                MyServiceRequests.makingStringRequest(this, mHashMap, this, Request.Method.POST, "https://api.example/pub/appApi/addrequestconsult.php",MyServiceRequests.Add_PROVIDER_ACTIVITY);

            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast(e.toString(), this);
            }
        }
    }

    /**
     * On the last step the right button gets weight 1.5 and the add_activity label; on other steps
     * both buttons get equal weight and the save_and_next label. The title and fragment are
     * updated afterwards.
     */
    private void changeTitleAndLoadFragment(int index, boolean hidePrevious) {

        if (index == (stepsFragmentArray.size() - 1)) {
            setupWeights(1.0f, 1.5f);
            nextBtnID2.setText(getString(R.string.add_activity));
        } else {
            setupWeights(1.0f, 1.0f);
            nextBtnID2.setText(getString(R.string.save_and_next));
        }

        changeTitle(index);
        startShowing(index);
    }

    private void setupWeights(float leftWeight, float rightWeight) {
        // A width of 0 with weights splits the row: at 1.0 and 1.5, prev gets 1 / 2.5 = 40% and
        // next gets 60% of the remaining width.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, leftWeight);
        prev.setLayoutParams(leftParams);

        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, rightWeight);
        // Adds a 15 px left margin to the next button.
        rightParams.setMargins(15, 0, 0, 0);
        next.setLayoutParams(rightParams);
    }
    String activityID;
    @Override
    public void onVolleyResultListener(Object o, int type) {
        // Hidden first, so the dialog also closes for replies that fail to parse.
        AppUtilities.hideProgressDialog(mHud);
        if (type==MyServiceRequests.Add_PROVIDER_ACTIVITY){
            try {
                JSONObject jsonObject = new JSONObject(o.toString());
                int status = jsonObject.getInt("status");
                String response = jsonObject.getString("response");
                // Read before status is checked, so a reply without ActivityID throws
                // JSONException and shows its text as a toast, even when the status is not 1.
                activityID = jsonObject.getString("ActivityID");
                // Any status other than 1 leaves the screen open and shows nothing.
                if (status == 1) {

                    data.setAttachfile("");
                    data.getAttachmentsLocals().clear();

                    // Resets the holder's program, activity, group, category and payer selections
                    // so the next pass through the wizard starts with them blank.
                    AddProgramDataHolder.getInstance().setProgramspinner("");
                    AddProgramDataHolder.getInstance().setActivityspinner("");
                    AddProgramDataHolder.getInstance().setGroupspinnervalue("");

                    AddProgramDataHolder.getInstance().setCategoryvalue("");
                    AddProgramDataHolder.getInstance().setSetpayervalue("");



                    Utils.showCustomToast(response.toString(), this);
                    Map<String, String> mapParam = new HashMap<>();
                    mapParam.put("Shift_ID", activityID);
                    // Notifies about the new ActivityID as REQ_NOTIFY_GROUP. finish() follows
                    // without waiting for this reply.
                    makeRequest(getString(R.string.accepting), mapParam, "https://api.example/pub/php/sendnotificationtogroup.php", MyServiceRequests.REQ_NOTIFY_GROUP);
                // Runs only in the success branch, right after the notification request is queued.
                finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Utils.showCustomToast(e.toString(), this);
            }
        }
    }
    private void makeRequest(String message, Map<String, String> mapParam, String method, int reqType) {
        // When offline the request is skipped with no message to the user.
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, mapParam, this, Request.Method.POST, method, reqType);
        }

    }
    @Override
    public void onVolleyErrorListener(Object o) {
        // Handles failures of both the Add_PROVIDER_ACTIVITY and REQ_NOTIFY_GROUP requests.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(String.valueOf(o.toString()), this);
    }
}
