/*
 * Builds a form for a new task tied to a carefeed, patient, vital or reminder entry, chosen by the
 * "AddBTN" extra read in onCreate. Creation fires two requests, one for task categories and one
 * for the care community members of the relevant patient id. onVolleyResultListener routes each
 * reply by its request key and fills the two spinners. The spinners' listeners write categoryID
 * and assignedto, which addtask later reads when posting the task. A reply with status 1 to the
 * save request shows a toast and closes the screen.
 */
package com.elnora.blissapp.modules.lhrtask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own date-set listener and network callback, so the date picker and every request
 * defined here report back into this instance.
 */
public class AddLHRActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack {
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.completedby)
    EditText completedby;
    @BindView(R.id.add_task)
    EditText add_task;
    @BindView(R.id.task_lay)
    LinearLayout task_lay;
    @BindView(R.id.task_cat_Spinner)
    Spinner task_cat_Spinner;
    @BindView(R.id.assigned_Spinner)
    Spinner assigned_Spinner;
    @BindView(R.id.emailCredentials)
    CheckBox emailCredentials;
    @BindView(R.id.textCredentials)
    CheckBox textCredentials;
    @BindView(R.id.saveRLBT)
    RelativeLayout saveRLBT;

    /**
     * Spinner rows for the assignee: a placeholder first, then the patient name when it is
     * non-empty, then one row per member. Its size minus the member count (1 or 2) shows whether a
     * patient row is present.
     */
    ArrayList<String> assignedlist;
    /**
     * Members from the latest community reply, in the same order as their spinner rows.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    private ArrayAdapter<Object> listCareCommunityAdapter;
    /**
     * Id sent as the assignee. It holds the last value the assignee listener set and stays null
     * until a patient or member row is picked.
     */
    String assignedto;
    String carefeedID;
    String carefeedPatientID;
    String carefeed_name;
    String VitalID;
    String VitalpatientID;
    String vital_patient_name;
    String ReminderID;
    String ReminderpatientID;
    String Reminder_patient_name;
    /**
     * Source type from the "AddBTN" extra. The branches that pick which ids, names and task type
     * to use all compare it against "carefeed", "Patient", "Vital" and "Reminder".
     */
    String strdata;
    String patientLHR;
    String patient_name_patient;
    Intent intent;
    /**
     * Shown only while the save request is in flight, but every reply and every error hides it.
     */
    private KProgressHUD mHud;
    /**
     * Id of the selected task category. It stays null until categories have loaded and the spinner
     * has reported a selection, and the "Patient" save path checks for that.
     */
    String categoryID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_l_h_r);
        Utils.statusBarSetup(AddLHRActivity.this);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        ButterKnife.bind(this);
        setUpHeader();
        // Categories are requested for every source type, though only the "Patient" save sends the
        // selected category id.
        gettaskcategory();
        completedby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AddLHRActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                // Passing the current calendar as the minimum keeps days before today out of
                // reach.
                datePickerDialog.setMinDate(calendar);
                datePickerDialog.show(getFragmentManager(), "datePicker");
            }
        });
        intent = this.getIntent();
        Bundle bd = intent.getExtras();
        // The extras bundle and this key are read without null checks, so the screen must be
        // started with an "AddBTN" string.
        strdata = bd.getString("AddBTN");

        if (strdata.equals("carefeed")) {
            carefeedID = getIntent().getStringExtra("carefeedID");
            carefeedPatientID = getIntent().getStringExtra("carefeedPatientID");
            carefeed_name = getIntent().getStringExtra("carefeed_patien_name");
            // The task layout is shown only for "Patient". The other three types save under a
            // fixed category string instead of a chosen one.
            task_lay.setVisibility(View.GONE);
            prepareListOfSpecificMember(carefeedPatientID);
        } else if (strdata.equals("Patient")) {
            patientLHR = getIntent().getStringExtra("patientLHR");
            patient_name_patient = getIntent().getStringExtra("patient_name");
            task_lay.setVisibility(View.VISIBLE);
            prepareListOfSpecificMember(patientLHR);
        } else if (strdata.equals("Vital")) {
            VitalID = getIntent().getStringExtra("VitalID");
            VitalpatientID = getIntent().getStringExtra("VitalpatientID");
            vital_patient_name = getIntent().getStringExtra("vital_patient_name");
            task_lay.setVisibility(View.GONE);
            prepareListOfSpecificMember(VitalpatientID);
        } else if (strdata.equals("Reminder")) {
            ReminderID = getIntent().getStringExtra("ReminderID");
            ReminderpatientID = getIntent().getStringExtra("ReminderpatientID");
            Reminder_patient_name = getIntent().getStringExtra("Reminder_patient_name");
            task_lay.setVisibility(View.GONE);
            prepareListOfSpecificMember(ReminderpatientID);
        }

        assigned_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position 0 is the placeholder, position 1 the patient when the patient has a
                    // name, then the care community members
                    int firstMember = assignedlist.size() - getCareCommunityList.size();
                    // Row 1 is the patient only when firstMember is 2. For example, with 3 members
                    // and a patient name the list has 5 rows, so firstMember is 2 and row 3 maps
                    // to member index 1.
                    if (assigned_Spinner.getSelectedItemPosition() == 1 && firstMember == 2) {
                        if (strdata.equals("carefeed")) {
                            if (carefeed_name.length() > 0) {
                                assignedto = carefeedPatientID;
                            }
                        } else if (strdata.equals("Patient")) {
                            if (patient_name_patient.length() > 0) {
                                assignedto = patientLHR;
                            }
                        } else if (strdata.equals("Vital")) {
                            if (vital_patient_name.length() > 0) {
                                assignedto = VitalpatientID;
                            }
                        } else if (strdata.equals("Reminder")) {
                            if (Reminder_patient_name.length() > 0) {
                                assignedto = ReminderpatientID;
                            }
                        }
                    } else {
                        // Member rows start after the placeholder and the patient row, if any.
                        assignedto = getCareCommunityList.get(position - firstMember).getBliss_Number();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        saveRLBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read again here, giving the same "AddBTN" value that onCreate
                // used.
                if (intent != null) {
                    Bundle bd = intent.getExtras();
                    String data = bd.getString("AddBTN");
                    if (data.equals("carefeed")) {
                        addtask(carefeedID, "CaseFeeds", carefeedPatientID, "CaseFeeds");
                    } else if (data.equals("Patient")) {
                        // If categories have not arrived yet, they are requested again and the
                        // user is told to wait instead of saving with no category.
                        if (categoryID == null) {
                            gettaskcategory();
                            Utils.showCustomToast(getString(R.string.loading), AddLHRActivity.this);
                        } else {
                            // A patient task has no inner record, so the inner id and type go out
                            // as empty strings.
                            addtask("", categoryID, patientLHR, "");
                        }
                    } else if (data.equals("Vital")) {
                        addtask(VitalID, "Healthcard", VitalpatientID, "Healthcard");
                    } else if (data.equals("Reminder")) {
                        addtask(ReminderID, "Reminders", ReminderpatientID, "Reminders");
                    }
                }
            }
        });
    }

    /**
     * Configures the shared header for this screen: it sets the title, hides the settings,
     * reminder and menu icons, and sends the back icon through the same exit as the system back
     * button.
     */
    private void setUpHeader() {
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        TextView titleTV = findViewById(R.id.headerTitleTVID);
        titleTV.setText(R.string.add_lhr);
        ImageView settings = findViewById(R.id.setting);
        settings.setVisibility(View.INVISIBLE);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView headerIC = findViewById(R.id.menu_bar);
        headerIC.setVisibility(View.GONE);
        ImageView back_button = findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * Writes the picked date into the field in display format. addtask later converts that text
     * back into the server's format.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String strDate = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, this);
        completedby.setText(strDate);
    }

    /**
     * Loads the members who can be assigned for the given patient id, plus the logged-in user id
     * from preferences. Nothing is requested while offline, so the assignee spinner stays empty.
     */
    private void prepareListOfSpecificMember(String communityID) {
        if (Utils.isOnline(AddLHRActivity.this)) {
            String URL = "https://clinic.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + communityID + "&loginperson=" + MySharedPreference.getPreferences(this, "USER_ID");
            Map<String, String> params = new HashMap<>();
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, URL, MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }

    /**
     * Asks for the list of task categories. The reply fills task_cat_Spinner and its parallel id
     * list.
     */
    private void gettaskcategory() {
        if (Utils.isOnline(AddLHRActivity.this)) {
            String URL = "https://clinic.example/pub/php/getsetfacilityform.php?api=gettaskcategory";
            Map<String, String> params = new HashMap<>();
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.GET, URL, MyServiceRequests.GET_TASK_CATEGORY_MEMBERS);
        }
    }

    /**
     * Checks run in order: a due date first, then an assignee row past the placeholder, then a
     * connection, then non-empty task text. Only when all pass is the task posted. When offline it
     * returns without any message.
     */
    private void addtask(String inID, String category_ids, String pat_id, String inType) {
        if (completedby.getText().toString().length() == 0) {
            Utils.showCustomToast(getResources().getString(R.string.dateValidation), this);
        } else if (assigned_Spinner.getSelectedItemPosition() <= 0) {
            Utils.showCustomToast(getResources().getString(R.string.assignError), this);
        } else {
            // Each checkbox maps to a fixed channel string, and an unchecked box sends an empty
            // string.
            String emailCR = "";
            if (emailCredentials.isChecked()) {
                emailCR = "Email";
            }
            String textCR = "";
            if (textCredentials.isChecked()) {
                textCR = "sms";
            }
            if (Utils.isOnline(AddLHRActivity.this)) {
                if (add_task.getText().length() > 0) {
                    mHud = AppUtilities.showProgressDialog(AddLHRActivity.this, getString(R.string.loading));
                    String URL = "https://clinic.example/pub/appApi/task.php";
                    Map<String, String> params = new HashMap<>();
                    params.put("innertype", inType);
                    params.put("innerid", inID);
                    params.put("task_category", category_ids);
                    params.put("mode", "new");
                    params.put("type", "newsave");
                    params.put("taaskid", "");
                    params.put("Patient_ID", pat_id);
                    params.put("login_person_id", MySharedPreference.getPreferences(AddLHRActivity.this, "USER_ID"));
                    params.put("task_Goal", add_task.getText().toString());
                    params.put("assigneeto", assignedto);
                    params.put("sentvias", textCR);
                    params.put("sentviasemail", emailCR);
                    // The field holds the display-formatted text from onDateSet, converted here to
                    // the month-day-year pattern given.
                    params.put("task_FullfillmentIdeallyBy", Utils.convertToServerFormat(completedby.getText().toString(), this, "MM-dd-yyyy"));
                    params.put("app", "1");
                    // The save response closes the screen on success.
                    MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, URL, MyServiceRequests.ADD_TASKLIST_REQUEST);
                } else {
                    Utils.showCustomToast(getString(R.string.pls_add_task), AddLHRActivity.this);
                }
            }
        }
    }

    /**
     * Every reply comes through here with the key its request was made with. The HUD is hidden
     * first, whatever the key.
     */
    @Override
    public void onVolleyResultListener(Object result, int key) {
        JSONObject jsonObject;
        AppUtilities.hideProgressDialog(mHud);
        if (key == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    CareCommunityMembers careCommunityMembers = new Gson().fromJson(jsonObject.toString(), CareCommunityMembers.class);
                    getCareCommunityList = careCommunityMembers.getResult().getMembers();
                    // An empty member list leaves the spinner without an adapter and assignedlist
                    // unset, so no assignee can be chosen.
                    if (getCareCommunityList.size() > 0) {
                        // The capacity of members plus two covers the placeholder and the optional
                        // patient row.
                        assignedlist = new ArrayList<>(getCareCommunityList.size() + 2);
                        assignedlist.add(0, "Please select");
                        // The patient row goes at index 1, right after the placeholder and before
                        // any member rows, which is the layout the assignee listener relies on.
                        if (strdata.equals("carefeed")) {
                            if (carefeed_name.length() > 0) {
                                assignedlist.add(1, carefeed_name);
                            }
                        }
                        else if (strdata.equals("Patient")) {
                            if (patient_name_patient.length() > 0) {
                                assignedlist.add(1, patient_name_patient);
                            }
                        }
                        else if (strdata.equals("Vital")) {
                            if (vital_patient_name.length() > 0) {
                                assignedlist.add(1, vital_patient_name);
                            }
                        }
                        else if (strdata.equals("Reminder")) {
                            if (Reminder_patient_name.length() > 0) {
                                assignedlist.add(1, Reminder_patient_name);
                            }
                        }
                        for (int i = 0; i < getCareCommunityList.size(); i++) {
                            String first, last, subcat;
                            first = getCareCommunityList.get(i).getFirstname();
                            last = getCareCommunityList.get(i).getLastname();
                            subcat = getCareCommunityList.get(i).getSubCategoryName();
                            // Each member shows as "first last, subcategory", in list order, so a
                            // row index minus firstMember gives the member index.
                            assignedlist.add(first + " " + last + ", " + subcat);
                        }
                        ArrayAdapter<String> exp_type_adapter = new ArrayAdapter<String>(AddLHRActivity.this,
                                R.layout.spinner_items, assignedlist);
                        exp_type_adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        assigned_Spinner.setAdapter(exp_type_adapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (key == MyServiceRequests.GET_TASK_CATEGORY_MEMBERS) {
            try {
                JSONArray array;
                jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    array = jsonObject.getJSONArray("result");
                    // Names and ids are filled in the same loop, so a spinner position indexes
                    // straight into groupIds.
                    final ArrayList<String> validation = new ArrayList<>();
                    final ArrayList<String> groupIds = new ArrayList<>();
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject jobj = array.getJSONObject(k);
                        validation.add(jobj.getString("name"));
                        groupIds.add(jobj.getString("id"));
                    }
                    ArrayAdapter<String> exp_type_adapter_vali = new ArrayAdapter<String>(this,
                            R.layout.spinner_items, validation);
                    exp_type_adapter_vali.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    task_cat_Spinner.setAdapter(exp_type_adapter_vali);
                    task_cat_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The spinner usually reports its first item on its own once the
                            // adapter is set, which is how categoryID gets a value before the user
                            // touches it.
                            categoryID = groupIds.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                // A save reply with a status other than 1 leaves the screen open and shows no
                // message.
                if (key == MyServiceRequests.ADD_TASKLIST_REQUEST) {
                    jsonObject = new JSONObject(result.toString());
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Utils.showCustomToast(getString(R.string.task_added_successfully), AddLHRActivity.this);
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failed requests only hide the HUD. The spinners keep whatever they held before and no
     * message is shown.
     */
    @Override
    public void onVolleyErrorListener(Object result) {
        AppUtilities.hideProgressDialog(mHud);
    }

}
