/*
 * Runs a server-driven series of setup screens right after sign-in, then leaves for the dashboard.
 * onCreate either builds a single phone/email validation step (when launched with from "profile")
 * or posts the stored user id and time zone to the steps endpoint. onVolleyResultListener turns
 * the returned step codes into parallel lists of titles and fragments. setUpCounts moves forward
 * and setUpPreviousStep moves back through those lists; each calls changeTitle to adjust the
 * header and card, then startShowing to swap the fragment. The step counters are shared state, and
 * the PostLoginDataHolder flag decides whether a forward move is allowed.
 */
package com.elnora.blissapp.modules.postLoginFlow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.modules.postLoginFlow.dataHolder.PostLoginDataHolder;
import com.elnora.blissapp.modules.postLoginFlow.fragments.HowDoYouFeelFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.MyCurrentStatusFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.OngoingActivitiesFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.SecurityQuestionsFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.ValidatePhoneEmailFragment;
import com.elnora.blissapp.modules.todo.fragments.TasksFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

public class PostLoginActivity extends AppCompatActivity implements VolleyRequestCallBack, View.OnClickListener {

    /**
     * Step codes as received; addStepsToList reads them right after setStepsArray stores them.
     */
    private String[] stepsArray;
    private RelativeLayout saveAndNext;
    private RelativeLayout cancel;
    private TextView headerTitleTV;
    private TextView stepName;
    private ImageView settingIV;
    private String meetingRoom = "", patientId = "";
    /**
     * Parallel to stepsFragmentArray: index i of both lists describes the same step. changeTitle
     * matches these exact title strings to pick the layout, so a title edited here must also be
     * edited there.
     */
    private ArrayList<String> stepsTitles = new ArrayList<>();
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();
    @BindView(R.id.card_view)
    CardView card_view;
    @BindView(R.id.innerLay)
    RelativeLayout innerLay;
    /**
     * currentStep is the 1-based number shown to the user and currentPosition is the 0-based list
     * index. They change together, so currentPosition is always currentStep - 1, starting at 0 and
     * -1 before any step is shown.
     */
    private int totalSteps = 0, currentStep = 0, currentPosition = -1;
    private KProgressHUD mHud;
    /**
     * Null when the extra is not passed; goToDashboard opens the dashboard only in that case.
     */
    private String from = "";
    /**
     * Server message from the last steps response, handed to MyCurrentStatusFragment when that
     * step is built.
     */
    String message;
    LinearLayout skipLayout;
    private TextView nextBtnID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(PostLoginActivity.this);
        setContentView(R.layout.activity_post_login);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(PostLoginActivity.this);
        // Binding must follow setContentView so card_view and innerLay exist in the inflated
        // layout.
        ButterKnife.bind(PostLoginActivity.this);
        // setUpHeader reads Utils.screenHeight, so it runs after Utils.setDimensions.
        setUpHeader();
        Intent intent = getIntent();
        meetingRoom = intent.getStringExtra("MeetingRoom");
        patientId = intent.getStringExtra("patientId");
        cancel = (RelativeLayout) this.findViewById(R.id.cancelBT);
        saveAndNext = (RelativeLayout) this.findViewById(R.id.setUpActivityBT);
        stepName = (TextView) this.findViewById(R.id.stepName);
        skipLayout = (LinearLayout) this.findViewById(R.id.skipLayout);
        // Skip leaves the whole flow at once, whatever step is showing.
        skipLayout.setVisibility(View.VISIBLE);
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDashboard();
            }
        });
        nextBtnID = (TextView) this.findViewById(R.id.nextBtnID);
        nextBtnID.setText(getString(R.string.previous));
        // cancelBT triggers onBackPressed, which goes back one step, or closes the activity on
        // step 1.
        cancel.setOnClickListener(PostLoginActivity.this);
        saveAndNext.setOnClickListener(PostLoginActivity.this);
        // The back control starts invisible; startShowing updates it for each step.
        setUpFooter(false);
        from = intent.getStringExtra("from");
        // The profile path skips the network call and runs only the validation step. Because from
        // is non-null, goToDashboard then just finishes back to the caller.
        if (from != null && from.equalsIgnoreCase("profile")) {
            String[] stepsArray = {"VALIDATEPHONEEMAIL"};
            setStepsArray(stepsArray);
            addStepsToList(stepsArray);
        } else {
            // When offline, makeRequest sends nothing, so no step is shown until the user skips or
            // goes back.
            makeRequest("Loading..");
        }
    }

    private void checkLatestApp() {
        if (MySharedPreference.getPreferences(this, "IS_LATEST_APP").equals("0")) {
            updateApp();
        }
    }

    /**
     * Offers the store listing for this package; Later only dismisses the dialog. Any failure
     * while building or showing the dialog is logged and swallowed.
     */
    public void updateApp() {
        AlertDialog.Builder alertDialo = new AlertDialog.Builder(PostLoginActivity.this, R.style.mytheme_new);
        try {
            alertDialo.setTitle(getString(R.string.upate_avalbe));
            alertDialo.setMessage(getString(R.string.new_ver));
            alertDialo.setPositiveButton(getString(R.string.upate_now),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=" + "com.elnora.blissapp"));
                            startActivity(intent);
                        }
                    });
            alertDialo.setNegativeButton(getString(R.string.later),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            // Showing Alert Message
            alertDialo.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Back Press", getString(R.string.alert) + alertDialo);
        }
    }


    private void setUpHeader() {
        RelativeLayout mHeaderRL = (RelativeLayout) this.findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = mHeaderRL.getLayoutParams();
        // Header height scales with the screen: for example, a 1920 px tall screen gives 1920 /
        // 10.8 = 177.7, truncated to 177 px.
        params.height = (int) (Utils.screenHeight / 10.8);
        mHeaderRL.requestLayout();
        headerTitleTV = (TextView) this.findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(getString(R.string.welcome));
        headerTitleTV.setGravity(Gravity.CENTER);
        settingIV = (ImageView) this.findViewById(R.id.setting);
        // The refresh icon starts hidden; changeTitle shows it only on the scheduled-calls step.
        settingIV.setVisibility(View.GONE);
        settingIV.setImageResource(R.drawable.abliss_refresh_button);
        (this.findViewById(R.id.reminder)).setVisibility(View.GONE);
        (this.findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        (this.findViewById(R.id.back_button)).setVisibility(View.GONE);
        settingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh acts on whichever fragment fills the container now; a tap on any other
                // step's fragment does nothing.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof MeetingListFragment) {
                    MeetingListFragment meetingListFragment = (MeetingListFragment) fragment;
                    meetingListFragment.refreshFully();
                    meetingListFragment.switchTabs(0);
                } else if (fragment instanceof OngoingActivitiesFragment) {
                    OngoingActivitiesFragment ongoingActivitiesFragment = (OngoingActivitiesFragment) fragment;
                    // Calling onResume directly reruns the fragment's resume work outside the
                    // normal lifecycle.
                    ongoingActivitiesFragment.onResume();
                }
            }
        });
    }

    private void goToDashboard() {
        // from is null on the normal post-login launch. Only that case opens the dashboard,
        // carrying the same meeting room and patient id extras; every path finishes this activity.
        if (from == null) {
            Intent intent = new Intent(PostLoginActivity.this, DashboardActivity.class);
            intent.putExtra("MeetingRoom", meetingRoom);
            intent.putExtra("patientId", patientId);
            startActivity(intent);
        }
        finish();
    }

    private void makeRequest(String message) {
        if (Utils.isOnline(PostLoginActivity.this)) {
            // Joda turns the device's default zone id into its name key at the current instant, so
            // the value can change with daylight saving.
            String userTimeZoneId = DateTimeZone.forID(TimeZone.getDefault().getID()).getNameKey(DateTimeUtils.currentTimeMillis());
            Map<String, String> mParams = new HashMap<>();
            // The progress HUD appears only when a request is actually sent; both Volley callbacks
            // hide it.
            mHud = AppUtilities.showProgressDialog(PostLoginActivity.this, message);
            mParams.put("LoginUser", MySharedPreference.getPreferences(this, "USER_ID"));
            mParams.put("timezone", userTimeZoneId);
            // The reply arrives in onVolleyResultListener tagged with REQ_GET_POST_LOGIN_STEPS.
            MyServiceRequests.makingStringRequest(this, mParams, this, Request.Method.POST, "https://api.example/pub/appApi/getpostlogin.php", MyServiceRequests.REQ_GET_POST_LOGIN_STEPS);
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int request) {
        // The HUD is hidden before the request code is checked, whatever the request was.
        AppUtilities.hideProgressDialog(mHud);
        if (request == MyServiceRequests.REQ_GET_POST_LOGIN_STEPS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int responseStatus = jsonObject.getInt("status");
                // Stored before the status branch so MyCurrentStatusFragment receives it when
                // addStepsToList runs.
                message = jsonObject.optString("message");
                if (responseStatus == 1) {
                    JSONArray postloginStepsArray = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();
                    // The response array is read as a list of step codes, for example
                    // ["VITAL","MeetingRoom"].
                    String[] stepsList = gson.fromJson(postloginStepsArray.toString(), String[].class);
                    setStepsArray(stepsList);
                    addStepsToList(stepsArray);
                } else {
                    // Any status other than 1 skips the whole flow.
                    goToDashboard();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON or a missing status or response field also sends the user
                // straight on.
                goToDashboard();
            }
        }
    }

    /**
     * Each known code adds a title and a fresh fragment at the same index. Unknown codes are
     * dropped, and PENDINGTASK is dropped unless the stored user category equals customer,
     * ignoring case; duplicate codes produce duplicate steps. For example, ["PENDINGTASK","VITAL"]
     * for a non-customer gives one step.
     */
    private void addStepsToList(String[] steps) {
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].equals("MyCurrentStatus")) {
                stepsTitles.add("Let's update your details");
                stepsFragmentArray.add(MyCurrentStatusFragment.newInstance(message, ""));
            } else if (steps[i].equals("VALIDATEPHONEEMAIL")) {
                stepsTitles.add("Validate your email & phone number");
                stepsFragmentArray.add(new ValidatePhoneEmailFragment());
            } else if (steps[i].equals("PENDINGTASK")) {
                if (MySharedPreference.getPreferences(PostLoginActivity.this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                    stepsTitles.add("Pending tasks");
                    stepsFragmentArray.add(TasksFragment.newInstance("PostLogin", ""));
                }
            } else if (steps[i].equals("SECURITYQUEST")) {
                stepsTitles.add("Security questions");
                stepsFragmentArray.add(new SecurityQuestionsFragment());
            } else if (steps[i].equals("Howdoyoufeel")) {
                stepsTitles.add("How do you feel today?");
                stepsFragmentArray.add(HowDoYouFeelFragment.newInstance("PostLogin", ""));
            } else if (steps[i].equals("VITAL")) {
                stepsTitles.add("Please update your vitals");
                stepsFragmentArray.add(VitalsFragment.newInstance("PostLogin", ""));
            } else if (steps[i].equals("MeetingRoom")) {
                stepsTitles.add("You have following call(s) scheduled");
                stepsFragmentArray.add(OngoingActivitiesFragment.newInstance("TaskFragment", ""));
            }
        }
        // totalSteps counts fragments, not server codes, so dropped codes never appear in "Step x
        // of y".
        totalSteps = stepsFragmentArray.size();
        // Loads step 1. With no usable codes, currentStep and totalSteps are both 0, so
        // setUpCounts goes straight to goToDashboard while the shared flag allows moving on.
        setUpCounts();
    }

    /**
     * Three outcomes. If moving forward is allowed and steps remain, both counters pre-increment
     * and the next screen loads; for example, from step 2 of 3 it shows position 2 as "Step 3 of
     * 3". If PostLoginDataHolder blocks moving forward, nothing moves, and when the current screen
     * is HowDoYouFeelFragment its postNewComment is called instead. If moving forward is allowed
     * on the last step, it leaves for the dashboard.
     */
    public void setUpCounts() {
        if (currentStep != totalSteps && PostLoginDataHolder.getInstance().isNextAllowed()) {
            changeTitleAndLoadFragment(++currentStep, totalSteps, ++currentPosition);
        } else if (!PostLoginDataHolder.getInstance().isNextAllowed()) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof HowDoYouFeelFragment) {
                HowDoYouFeelFragment howDoYouFeelFragment = (HowDoYouFeelFragment) fragment;
                howDoYouFeelFragment.postNewComment();
            }
        } else {
            goToDashboard();
        }
    }

    /**
     * Pre-decrements both counters. Callers must ensure currentStep is above 1, as
     * onBackPressedAnimationByCHK does, or position would fall below 0.
     */
    public void setUpPreviousStep() {
        changeTitleAndLoadFragment(--currentStep, totalSteps, --currentPosition);
    }

    private void changeTitleAndLoadFragment(int currentStep, int totalSteps, int validatePosition) {
        changeTitle(currentStep, totalSteps, validatePosition);
        startShowing(validatePosition);
    }

    /**
     * position indexes stepsTitles, so it must lie in 0..totalSteps-1. The layout is chosen by
     * title text: vitals and scheduled calls hide the card with 10 dp margins, pending tasks hide
     * it with none, and every other step shows it with 16 dp.
     */
    private void changeTitle(int currentStep, int totalSteps, int position) {
        stepName.setText("Step " + currentStep + " of " + totalSteps);
        // The header holds two lines, for example "Step 2 of 4" with the step title beneath.
        headerTitleTV.setText("Step " + currentStep + " of " + totalSteps + "\n" + stepsTitles.get(position));
        if (stepsTitles.get(position).equalsIgnoreCase("You have following call(s) scheduled")) {
            settingIV.setVisibility(View.VISIBLE);
        } else {
            settingIV.setVisibility(View.GONE);
        }
        if (stepsTitles.get(position).equalsIgnoreCase("Please update your vitals") ||
                stepsTitles.get(position).equalsIgnoreCase("You have following call(s) scheduled")) {
            card_view.setVisibility(View.GONE);
            setMargins(10);
        } else if (stepsTitles.get(position).equalsIgnoreCase("Pending tasks")) {
            setMargins(0);
            card_view.setVisibility(View.GONE);
        } else {
            card_view.setVisibility(View.VISIBLE);
            setMargins(16);
        }
    }

    /**
     * Replaces innerLay's layout params entirely with wrap-content params, so any rules the layout
     * file set on it are lost; the same margin goes on all four sides.
     */
    public void setMargins(int dp) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getPixelValue(this, dp), getPixelValue(this, dp), getPixelValue(this, dp), getPixelValue(this, dp));
        innerLay.setLayoutParams(lp);
    }

    public void setMargins2(int dp) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getPixelValue(this, dp), getPixelValue(this, dp), getPixelValue(this, dp), getPixelValue(this, dp));

    }

    /**
     * Scales by display density and truncates toward zero; for example, 10 dp at density 2.625 is
     * 26.25, which becomes 26 px.
     */
    public static int getPixelValue(Context context, int dpValue) {
        int value;
        Resources r = context.getResources();
        value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
        return value;
    }

    private void startShowing(int position) {
        // The back control is hidden on the first step and shown on every later one.
        if (currentStep == 1) {
            setUpFooter(false);
        } else {
            setUpFooter(true);
        }
        // Fragments come from the list, so going back reuses the same instance, and the step title
        // serves as the transaction tag. The state-loss commit lets a step load even if the
        // network reply arrives after the activity has saved its state, where a plain commit would
        // throw.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragment_container, stepsFragmentArray.get(position), stepsTitles.get(position))
                .commitAllowingStateLoss();
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // On a network error only the HUD closes; no step is loaded from this path.
        AppUtilities.hideProgressDialog(mHud);
    }

    public void setStepsArray(String[] stepsArray) {
        this.stepsArray = stepsArray;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBT:
                onBackPressed();
                break;
            // Next goes through the same gate as the first automatic load, including the
            // HowDoYouFeel hand-off.
            case R.id.setUpActivityBT:
                setUpCounts();
                break;
            default:
                break;
        }
    }

    private void onBackPressedAnimationByCHK() {
        // No earlier step to go back to (also before any step is loaded)
        if (currentStep <= 1) {
            finish();
        } else {
            setUpPreviousStep();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the footer does not shift between
     * steps.
     */
    private void setUpFooter(boolean progress) {
        if (progress) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action follows the step history instead of closing the activity
        // directly.
        onBackPressedAnimationByCHK();
    }


}
