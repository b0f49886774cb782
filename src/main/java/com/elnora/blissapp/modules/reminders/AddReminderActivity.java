/*
 * Collects a reminder's description, category, repeat schedule, start time and delivery channels
 * across three flipper pages, then sends them as one POST form to the add-reminder endpoint.
 * onCreate reads the mode and patientId extras and wires the visibility listeners. It also fills
 * the date and time fields with the current moment and at once requests the phone and email
 * choices that fill the last page's spinners. The date and time pickers report back through
 * onDateSet and onTimeSelected, which keep the displayed text and the server-format time in
 * separate fields. Every server reply arrives in onVolleyResultListener, which hides the progress
 * dialog before branching on the purpose code.
 */
package com.elnora.blissapp.modules.reminders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Three-step wizard held in a ViewFlipper. Child 0 takes the description, child 1 the timing and
 * child 2 the delivery mode, and the last step posts the reminder. Every request carries a purpose
 * code that onVolleyResultListener routes on: REQ_FETCH_MODE_PHONE fills the phone list, REQ_FETCH_MODE_EMAIL the email list and REQ_ADD_REMINDER is
 * the submit.
 */
public class AddReminderActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack, TimeSelectedListener {

    /**
     * Header titles indexed by flipper child: entry 0 for the description page, 1 for timing, 2
     * for delivery mode. Every page change sets the matching entry.
     */
    String[] stepsNames = {"Add Reminder (Step 1 of 3)\nUser Details", "Add Reminder (Step 2 of 3)\nSetup Time", "Add Reminder (Step 3 of 3)\nSet up mode"};
    /**
     * Progress dialog shown only by the add-reminder request, so it stays null until then. Both
     * Volley callbacks pass it to hideProgressDialog whatever the purpose.
     */
    private KProgressHUD mHud;
    /**
     * Read from the launching intent; setUpHeader compares it with "add" to decide whether to set
     * the first step title.
     */
    private String mode;
    /**
     * Patient id from the intent. When it is empty the mode lookups fall back to the logged-in
     * user's id, while the add request sends it unchanged as customerid.
     */
    private String patientId;
    @BindView(R.id.postCommentViewFlipper)
    ViewFlipper postCommentViewFlipper;
    @BindView(R.id.emailLayout)
    LinearLayout emailLayout;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.reminderTimeLayout)
    LinearLayout reminderTimeLayout;
    @BindView(R.id.noResponse)
    LinearLayout noResponse;
    @BindView(R.id.yesResponse)
    LinearLayout yesResponse;
    @BindView(R.id.remindercountLayout)
    LinearLayout remindercountLayout;
    @BindView(R.id.urgentSwitch)
    CheckBox urgentSwitch;
    @BindView(R.id.phoneSwitch)
    CheckBox phoneSwitch;
    @BindView(R.id.emailSwitch)
    CheckBox emailSwitch;
    @BindView(R.id.smsSwitch)
    CheckBox smsSwitch;
    @BindView(R.id.everyDayCheckBox)
    CheckBox everyDayCheckBox;
    @BindView(R.id.cbSaturday)
    CheckBox cbSaturday;
    @BindView(R.id.cbFrinday)
    CheckBox cbFrinday;
    @BindView(R.id.cbThursday)
    CheckBox cbThursday;
    @BindView(R.id.cbWednesday)
    CheckBox cbWednesday;
    @BindView(R.id.cbTuesday)
    CheckBox cbTuesday;
    @BindView(R.id.cbMonday)
    CheckBox cbMonday;
    @BindView(R.id.cbSunday)
    CheckBox cbSunday;
    @BindView(R.id.Weekly)
    RadioButton Weekly;
    @BindView(R.id.Infinite)
    RadioButton Infinite;
    @BindView(R.id.Daterange)
    RadioButton Daterange;
    @BindView(R.id.noRepeat)
    RadioButton noRepeat;
    @BindView(R.id.yesRepeat)
    RadioButton yesRepeat;
    @BindView(R.id.weekLayout)
    LinearLayout weekLayout;
    @BindView(R.id.reminderCategory)
    Spinner reminderCategory;
    @BindView(R.id.weeksSpinner)
    Spinner weeksSpinner;
    @BindView(R.id.reminderSpinner)
    Spinner reminderSpinner;
    @BindView(R.id.reminderTimeSpinner)
    Spinner reminderTimeSpinner;
    @BindView(R.id.emailSpinner)
    Spinner emailSpinner;
    @BindView(R.id.commentETEdit)
    EditText commentETEdit;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.smsText)
    TextView smsText;
    @BindView(R.id.emailText)
    TextView emailText;
    @BindView(R.id.urgentText)
    TextView urgentText;
    /**
     * Static and looked up by hand in onCreate instead of being bound. onDestroy clears it only
     * when it still points at this instance's view, so a newer instance's value survives an older
     * instance being destroyed.
     */
    static EditText startTime;
    @BindView(R.id.endDate)
    EditText endDate;
    @BindView(R.id.phoneSpinner)
    Spinner phoneSpinner;
    @BindView(R.id.startDate)
    EditText startDate;

    private Intent intent;
    private TextView headerTitleTV;

    /**
     * Records which date field opened the picker, since both fields share this activity as
     * listener. onDateSet reads it and resets it to true after writing the end date.
     */
    private boolean isStartDate = true;
    /**
     * Category labels. The spinner's selected position indexes back into this array, so position 2
     * sends "Medication" as ReminderFrom.
     */
    String[] categoryArray = {"Self-Monitoring", "Activity", "Medication", "Scheduled Activity"};
    /**
     * Position plus one gives the week count sent as forweek: "3 Weeks" at position 2 sends "3".
     */
    String[] weeksArray = {"1 Week", "2 Weeks", "3 Weeks", "4 Weeks", "5 Weeks", "6 Weeks", "7 Weeks", "8 Weeks", "9 Weeks",};
    /**
     * Shown as-is in reminderSpinner and sent as MaxReminderCount by the same position, so
     * position 0 sends "1".
     */
    String[] repeatCountArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Parallel to repeatTimeArray: the label spinner's position picks the numeric minutes here.
     * For example, position 5 shows "30 mins" and sends "30", so both arrays must keep the same
     * length and order.
     */
    String[] repeatTimeValueArray = {"5", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "60", "120", "180", "240"};
    String[] repeatTimeArray = {"5 mins", "10 mins", "15 mins", "20 mins", "25 mins", "30 mins", "35 mins", "40 mins", "45 mins", "50 mins", "55 mins", "60 mins", "120 mins", "180 mins", "240 mins"};
    /**
     * Time in the form sent to the server. It starts as the current time in onCreate and is
     * replaced by onTimeSelected, while startTime holds only the displayed form.
     */
    private String serverStartTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_reminder);
        ButterKnife.bind(this);
        // Assigned before any listener can fire; the time click handler and onTimeSelected both go
        // through this static field.
        startTime = findViewById(R.id.startTime);
        intent = getIntent();
        // The mode extra must be read before setUpHeader, which compares it.
        mode = intent.getStringExtra("mode");
        patientId = intent.getStringExtra("patientId");
        setUpHeader();

        // Categories and weeks come from fixed arrays, unlike the phone and email spinners, which
        // are filled from server replies.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                (this, R.layout.spinner_items, categoryArray);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        reminderCategory.setAdapter(arrayAdapter);


        ArrayAdapter<String> weekAdapter = new ArrayAdapter<>
                (this, R.layout.spinner_items, weeksArray);
        weekAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        weeksSpinner.setAdapter(weekAdapter);

        // Choosing to repeat reveals both option rows and checks Weekly. Weekly's own listener
        // then shows the week count and start date and hides the end date.
        yesRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yesResponse.setVisibility(View.VISIBLE);
                    noResponse.setVisibility(View.VISIBLE);
                    Weekly.setChecked(true);
                }
            }
        });
        // Single reminder: only the start date stays visible. Daterange and Infinite keep their
        // state, but the submit path ignores every basis when yesRepeat is not checked.
        noRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yesResponse.setVisibility(View.VISIBLE);
                    noResponse.setVisibility(View.GONE);

                    endDate.setVisibility(View.GONE);
                    weekLayout.setVisibility(View.GONE);
                    startDate.setVisibility(View.VISIBLE);
                    Weekly.setChecked(false);
                }
            }
        });

        // The three repeat bases each set the same three views. Because they react only when
        // isChecked is true, the newly checked button decides the layout.
        Weekly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endDate.setVisibility(View.GONE);
                    weekLayout.setVisibility(View.VISIBLE);
                    startDate.setVisibility(View.VISIBLE);
                }
            }
        });
        Daterange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endDate.setVisibility(View.VISIBLE);
                    weekLayout.setVisibility(View.GONE);
                    startDate.setVisibility(View.VISIBLE);
                }
            }
        });
        // Infinite hides the start date too, and its submit branch sends no dates.
        Infinite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endDate.setVisibility(View.GONE);
                    weekLayout.setVisibility(View.GONE);
                    startDate.setVisibility(View.GONE);
                }
            }
        });

        // Both repeat spinners default to position 0, so an untouched form sends MaxReminderCount
        // "1" and, with phone or SMS on, RepeatTime "5".
        ArrayAdapter<String> countAdapter = new ArrayAdapter<>
                (this, R.layout.spinner_items, repeatCountArray);
        countAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        reminderSpinner.setAdapter(countAdapter);

        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>
                (this, R.layout.spinner_items, repeatTimeArray);
        timeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        reminderTimeSpinner.setAdapter(timeAdapter);


        // Both lookups start as soon as the activity is created. Until a reply with status 1
        // arrives, the phone and email spinners have no adapter and no selection.
        callApiForMode("phone",MyServiceRequests.REQ_FETCH_MODE_PHONE);
        callApiForMode("email",MyServiceRequests.REQ_FETCH_MODE_EMAIL);



        // SMS and phone share the number, count and interval rows, so switching one off hides
        // those rows only when the other is also off. Each label's colour follows its own switch.
        smsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    phoneLayout.setVisibility(View.VISIBLE);
                    remindercountLayout.setVisibility(View.VISIBLE);
                    reminderTimeLayout.setVisibility(View.VISIBLE);
                    smsText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
                }else{
                    if (!phoneSwitch.isChecked()){
                        phoneLayout.setVisibility(View.GONE);
                        remindercountLayout.setVisibility(View.GONE);
                        reminderTimeLayout.setVisibility(View.GONE);
                    }
                    smsText.setTextColor(getResources().getColor(R.color.abliss_text_light));
                }
            }
        });

        // Mirror of the SMS listener with the roles of the two switches swapped.
        phoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    phoneLayout.setVisibility(View.VISIBLE);
                    remindercountLayout.setVisibility(View.VISIBLE);
                    reminderTimeLayout.setVisibility(View.VISIBLE);
                    phoneText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
                }else{
                    if (!smsSwitch.isChecked()){
                        phoneLayout.setVisibility(View.GONE);
                        remindercountLayout.setVisibility(View.GONE);
                        reminderTimeLayout.setVisibility(View.GONE);
                    }
                    phoneText.setTextColor(getResources().getColor(R.color.abliss_text_light));
                }
            }
        });

        // Email has its own row, so the row is shown and hidden directly with the switch.
        emailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    emailLayout.setVisibility(View.VISIBLE);
                    emailText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
                }else{
                    emailLayout.setVisibility(View.GONE);
                    emailText.setTextColor(getResources().getColor(R.color.abliss_text_light));
                }
            }
        });

        urgentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    urgentText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
                }else{
                    urgentText.setTextColor(getResources().getColor(R.color.abliss_text_light));
                }
            }
        });
        // Checking or unchecking this box fills or clears all seven days at once. Ticking a single
        // day does not change this box.
        everyDayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbMonday.setChecked(isChecked);
                cbTuesday.setChecked(isChecked);
                cbWednesday.setChecked(isChecked);
                cbThursday.setChecked(isChecked);
                cbFrinday.setChecked(isChecked);
                cbSaturday.setChecked(isChecked);
                cbSunday.setChecked(isChecked);
            }
        });

        // Both date fields open the same dialog with today as the initial and minimum date, so
        // past dates cannot be picked. isStartDate is set first so onDateSet knows which field to
        // fill.
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDate = true;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AddReminderActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL,R.style.DatePickerDialogTheme);
                datePickerDialog.setMinDate(now);
                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isStartDate = false;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AddReminderActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL,R.style.DatePickerDialogTheme);
                datePickerDialog.setMinDate(now);
                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });
        // The time goes through the custom picker, whose result arrives in onTimeSelected.
        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTime();
            }
        });

        // Both dates start as today and the time as now, so the form can be submitted without
        // opening any picker.
        String todayDate = Utils.initialDisplayDateFormat(this);
        startDate.setText(todayDate);
        endDate.setText(todayDate);

        String currentTime =  Utils.initialDisplayTimeFormat(this);
        startTime.setText(currentTime);
        // The server-format time is taken separately from the displayed one; at creation both
        // describe the current moment.
        serverStartTime =  Utils.initialServerTimeFormat();

    }

    /**
     * Sets the step 1 title only for mode "add" and hides the settings, reminder and menu icons.
     * The back arrow leads to the same exit as the system back key.
     */
    private void setUpHeader() {
        headerTitleTV = findViewById(R.id.headerTitleTVID);
        if (mode.equals("add"))
            headerTitleTV.setText(stepsNames[0]);
        ImageView settings = findViewById(R.id.setting);
        settings.setVisibility(View.INVISIBLE);
        ImageView reminderIV = findViewById(R.id.reminder);
        reminderIV.setVisibility(View.GONE);
        ImageView menuIV = findViewById(R.id.menu_bar);
        menuIV.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // System back leaves the activity from any step instead of returning to the previous page.
        onBackPressedAnimationByCHK();
    }

    @Override
    protected void onDestroy() {
        if (startTime != null && startTime == findViewById(R.id.startTime)) {
            startTime = null;
        }
        super.onDestroy();
    }

    private void onBackPressedAnimationByCHK() {

        // The slide transition is requested right after finish so the exit uses it. The successful
        // add path calls finish alone, without this transition.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
    /*
     *  Buttons
     * */

    @OnClick(R.id.toStepThree)
    public void openTimeSelection() {
        // Length is checked without trimming, so a description made only of spaces passes.
        if (commentETEdit.getText().toString().length() > 0) {
            postCommentViewFlipper.setDisplayedChild(1);
            headerTitleTV.setText(stepsNames[1]);
        } else {
            Utils.showCustomToast("Please add description", this);
        }
    }

    @OnClick(R.id.backToStepone)
    public void openUserDetails() {
        // The back buttons only flip pages and reset the title; values already entered are kept.
        postCommentViewFlipper.setDisplayedChild(0);
        headerTitleTV.setText(stepsNames[0]);
    }

    @OnClick(R.id.toStepTwo)
    public void openModeSelection() {
        // Either repeat choice allows moving on. If no basis is checked under yesRepeat, the
        // submit path sends typebasis "infinite".
        if (yesRepeat.isChecked() || noRepeat.isChecked()) {
            postCommentViewFlipper.setDisplayedChild(2);
            headerTitleTV.setText(stepsNames[2]);
        } else {
            Utils.showCustomToast(getString(R.string.pls_select_option), this);
        }

    }

    @OnClick(R.id.btnBackToStep2)
    public void openTimeSelect() {
        postCommentViewFlipper.setDisplayedChild(1);
        headerTitleTV.setText(stepsNames[1]);
    }

    @OnClick(R.id.btnAddReminder)
    public void setReminder() {
        // At least one of the four channels must be on.
        if (smsSwitch.isChecked() || phoneSwitch.isChecked() || emailSwitch.isChecked() || urgentSwitch.isChecked()) {
            // A null selected item means the list never loaded, came back empty or failed to
            // parse. These checks stop here so the request builder never reads a missing
            // selection.
            if ((phoneSwitch.isChecked() || smsSwitch.isChecked()) && phoneSpinner.getSelectedItem() == null) {
                Utils.showCustomToast("Please select a phone number", this);
                return;
            }
            if (emailSwitch.isChecked() && emailSpinner.getSelectedItem() == null) {
                Utils.showCustomToast("Please select an email", this);
                return;
            }
            callApiaDDrEMINDERe(MyServiceRequests.REQ_ADD_REMINDER);
        } else {
            Utils.showCustomToast(getString(R.string.pls_select_mode), this);
        }
    }

    /**
     * Every reply lands here, and the purpose code picks the branch. A reply whose status is not 1
     * changes nothing.
     */
    @Override
    public void onVolleyResultListener(Object result, int purpose) {
        AppUtilities.hideProgressDialog(mHud);

        if (purpose == MyServiceRequests.REQ_FETCH_MODE_PHONE){
            try {
                // Expects a JSON object whose response field is an array of strings, which Gson
                // turns into the adapter's items. Parse failures are printed, and the spinner
                // keeps its previous state.
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    String [] arr = new Gson().fromJson(jsonArray.toString(),String[].class);
                    ArrayAdapter<String> timeAdapter = new ArrayAdapter<>
                            (this, R.layout.spinner_items, arr);
                    timeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    phoneSpinner.setAdapter(timeAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (purpose == MyServiceRequests.REQ_FETCH_MODE_EMAIL){
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    String [] arr = new Gson().fromJson(jsonArray.toString(),String[].class);
                    ArrayAdapter<String> timeAdapter = new ArrayAdapter<>
                            (this, R.layout.spinner_items, arr);
                    timeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    emailSpinner.setAdapter(timeAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                // Success shows a toast and closes the activity. Any other status leaves the user
                // on the last page with the dialog hidden.
                if (purpose == MyServiceRequests.REQ_ADD_REMINDER && new JSONObject(result.toString()).getInt("status") == 1) {
                    Utils.showCustomToast(getString(R.string.added_sucessfully), this);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // Errors only hide the dialog. No message is shown and the page stays as it is, so the add
        // button can be pressed again.
        AppUtilities.hideProgressDialog(mHud);
    }

    private void callApiForMode(String flag, int purpose) {
        // No request is sent when offline, so the spinners stay empty and setReminder blocks
        // phone, SMS and email. flag is sent as Sentthrough to pick which list comes back.
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            if (patientId.length()>0) {
                params.put("blissid", patientId);
            } else {
                params.put("blissid", MySharedPreference.getPreferences(this, "USER_ID"));
            }
            params.put("Sentthrough", flag);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://api.example/pub/appApi/setupmodelist.php", purpose);
        }
    }   private void callApiaDDrEMINDERe(int purpose) {
        // Offline, nothing happens, not even the dialog. Once online, the dialog is shown before
        // the parameters are built and is hidden in either callback.
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.adding_reminders));

            params.put("loginperson", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("ReminderFrom", categoryArray[reminderCategory.getSelectedItemPosition()]);
            params.put("ReminderDescription", commentETEdit.getText().toString());

            // Repeating reminders send the basis and the seven day keys. Each day key holds its
            // own name when ticked and an empty string otherwise; with only Monday ticked,
            // Monday=Monday is sent and the other six are empty.
            if (yesRepeat.isChecked()) {

                params.put("doesrepeat", "yes");

                if (Weekly.isChecked()){
                    params.put("typebasis", "weekly");
                    params.put("forweek", (weeksSpinner.getSelectedItemPosition()+1) + "");
                    // Dates are converted from the displayed text through
                    // Utils.convertToServerFormat with the pattern MM-dd-yyyy.
                    params.put("weekfrmDate", Utils.convertToServerFormat(startDate.getText().toString(), this, "MM-dd-yyyy"));
                }
                else if (Daterange.isChecked()){
                    params.put("typebasis", "daterange");
                    params.put("toDate", Utils.convertToServerFormat(endDate.getText().toString(), this, "MM-dd-yyyy"));
                    params.put("frmDate", Utils.convertToServerFormat(startDate.getText().toString(), this, "MM-dd-yyyy"));
                }
                else{
                    params.put("typebasis", "infinite");
                }
                params.put("Monday", cbMonday.isChecked() ? "Monday" : "");
                params.put("Tuesday", cbTuesday.isChecked() ? "Tuesday" : "");
                params.put("Wednesday", cbWednesday.isChecked() ? "Wednesday" : "");
                params.put("Thursday", cbThursday.isChecked() ? "Thursday" : "");
                params.put("Friday", cbFrinday.isChecked() ? "Friday" : "");
                params.put("Saturday", cbSaturday.isChecked() ? "Saturday" : "");
                params.put("Sunday", cbSunday.isChecked() ? "Sunday" : "");
            } else {
                // Single reminders send only the start date, as singlefrmDate.
                params.put("doesrepeat", "no");
                params.put("singlefrmDate", Utils.convertToServerFormat(startDate.getText().toString(), this, "MM-dd-yyyy"));
            }

            // The time is sent on every path, including infinite, which sends no date.
            params.put("frmTime", serverStartTime);
            if (urgentSwitch.isChecked()){
                params.put("sentviatodo", "todo");
            }
            // The interval is sent for either phone channel. With both SMS and phone on, only the
            // SMS keys are sent, because the phone keys sit in the else branch.
            if (phoneSwitch.isChecked() || smsSwitch.isChecked()){
                params.put("RepeatTime", repeatTimeValueArray[reminderTimeSpinner.getSelectedItemPosition()]);
                if (smsSwitch.isChecked()){
                    // Relies on the purpose REQ_FETCH_MODE_PHONE list having loaded; the spinner has no items before
                    // that.
                    params.put("smsdetaills", phoneSpinner.getSelectedItem().toString());
                    params.put("sentvia", "sms");
                }
                else {
                    params.put("phonedetails", phoneSpinner.getSelectedItem().toString());
                    params.put("sentviaphone", "phone");
                }
            }
            // setReminder has already made sure the email spinner has a selection before this
            // runs.
            if (emailSwitch.isChecked()){
                params.put("sentviaemail", "email");
                params.put("sentthroughemail", emailSpinner.getSelectedItem().toString());
            }
            // customerid takes patientId as given, even when empty, unlike the mode lookup, which
            // falls back to USER_ID.
            params.put("customerid",patientId);
            params.put("timezonenk", MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));
            // Sent on every path, even when no phone channel is on.
            params.put("MaxReminderCount", repeatCountArray[reminderSpinner.getSelectedItemPosition()]);

            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://api.example/pub/appApi/addreminder.php", purpose);
        }
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Formats the picked date for display and writes it to the field chosen by isStartDate.
        // monthOfYear is passed to the formatter as the dialog gives it.
        String date = Utils.getDisplayedDateFormat(dayOfMonth,monthOfYear,year,this);
        if (isStartDate){
            startDate.setText(date);
        }else {
            endDate.setText(date);
            isStartDate = true;
        }
    }

    public void selectFromTime() { // Dialog with Theme
        // Opens the themed time picker with an empty argument bundle. This activity is passed as
        // the TimeSelectedListener, so the choice comes back to onTimeSelected.
        CustomTimePicker newFragment = new CustomTimePicker(this,this);
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "Time Picker with Theme");
    }
    @Override
    public void onTimeSelected(String timeToDisplay, String timeToServer) {
        // Keeps the displayed and server strings apart: the field shows timeToDisplay, while
        // serverStartTime, sent as frmTime, takes timeToServer.
        startTime.setText(timeToDisplay);
        serverStartTime = timeToServer;
    }
}
