/*
 * Lets a user record a medical condition for a patient, either as a structured ICD entry or as one
 * free-text line. onCreate binds the views and wires the pickers, the search suggestions and two
 * save buttons. It then starts two lookups that fill the category and managed-by spinners. Their
 * replies, and the free-text save reply, all return through onVolleyResultListener and are told
 * apart by request code. The ICD save builds an AddICDCode from the form and passes it to
 * MyServiceRequests.addICD10Code with this activity as the event listener. Fields such as mHud,
 * isStartDate and mangedbyID are written by one callback and read by a later one, so each holds a
 * value only after its writer has run.
 */
package com.elnora.blissapp.modules.healthConditions.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.SearchICDAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.AddICDCode;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.model.ICDSearch;
import com.elnora.blissapp.modules.activities.interfaces.OnAddICDCodeEvent;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Constants;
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
 * Screen for adding a health condition. It saves in two ways. The ICD form goes through
 * addICD10Code, and its result arrives in onAddICDCodeSuccess or onAddICDCodeError. The free-text
 * field goes through addHealthCondition, and its result arrives in onVolleyResultListener. Both
 * date fields share the one onDateSet callback.
 */
public class AddMedicalConditionActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack,OnAddICDCodeEvent {


    /**
     * Free-text condition line that addHealthCondition sends as the datavalue parameter.
     */
    @BindView(R.id.editMedicalcondition)
    EditText editMedicalcondition;
    @BindView(R.id.submitRLBT)
    RelativeLayout submitRLBT;

    /**
     * One progress dialog handle shared by every request. Each response or error callback hides
     * whatever dialog this currently points to, so when the two startup lookups overlap, the first
     * reply to arrive hides it.
     */
    private KProgressHUD mHud;
    /**
     * Empty means the signed-in user is the patient; non-empty means someone else is adding for
     * that patient. It also goes into the lookup queries and is passed back to the list screen on
     * exit.
     */
    String patientId = "";
    Spinner categories;
    Spinner managedbyDropdown;
    EditText sinceSelection;
    EditText resolveSelection;
    CheckBox unknown_checkbox;
    LinearLayout dateResolveLay;
    /**
     * Set just before a date picker opens and read in onDateSet: true routes the picked date to
     * the since field, false routes it to the resolved field.
     */
    private boolean isStartDate = false;
    /**
     * Id of the chosen category row; row 0, the Select placeholder, maps to an empty string.
     */
    String categoriesID = "";
    /**
     * Bliss number of the member picked in the managed-by spinner. It stays empty until that
     * spinner's listener fires, and the save sends it only when the managed-by box is checked.
     */
    String mangedbyID = "";
    OnAddICDCodeEvent onAddICDCodeEvent;
    @BindView(R.id.addedbyPatient)
    CardView addedbyPatient;

    @BindView(R.id.addedbyProvider)
    CardView addedbyProvider;
    private ArrayList<CareCommunityMember> getCareCommunityList;
    private ArrayAdapter<Object> listCareCommunityAdapter;
    /**
     * Labels for the severity picker; the picker value is an index into this array, so the array
     * order is the on-screen order.
     */
    String severity[] = new String[]{"Mild","Moderate","Severe","Terminal"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_medical);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must come after setContentView because the bound fields are looked up in the
        // inflated layout, and the visibility switch below already needs addedbyPatient and
        // addedbyProvider.
        ButterKnife.bind(this);
        patientId= getIntent().getStringExtra("patientId");
        // Set before any save can run, so the ICD request gets this activity as its result
        // listener.
        onAddICDCodeEvent = this;
        // No patientId means the patient is adding for themself: the patient card shows and the
        // provider card hides, and the reverse otherwise.
        if(patientId.length() == 0){
            addedbyPatient.setVisibility(View.VISIBLE);
            addedbyProvider.setVisibility(View.GONE);
        }else {
            addedbyPatient.setVisibility(View.GONE);
            addedbyProvider.setVisibility(View.VISIBLE);
        }
        setUpHeader();
        AutoCompleteTextView description = findViewById(R.id.description);
        AutoCompleteTextView icd_search = findViewById(R.id.icd_search);
        TextView statusSelection = findViewById(R.id.statusSelection);
        TextView severitySelection = findViewById(R.id.severitySelection);
        sinceSelection = findViewById(R.id.sinceSelection);
        EditText notes = findViewById(R.id.notes);
        RelativeLayout saveRLBT = findViewById(R.id.saveRLBT);
        dateResolveLay = findViewById(R.id.dateResolveLay);
        resolveSelection = findViewById(R.id.resolveSelection);
         categories = findViewById(R.id.categories);
        managedbyDropdown = findViewById(R.id.managedbyDropdown);
        unknown_checkbox = findViewById(R.id.unknown_checkbox);
        TextView unknown = findViewById(R.id.unknown);
        CheckBox add_manged = findViewById(R.id.add_manged);
        // Checking shows the member dropdown and hides the Unknown label, and unchecking reverses
        // this. The save handler reads the same box to choose between mangedbyID and the literal
        // "Unknown".
        add_manged.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    managedbyDropdown.setVisibility(View.VISIBLE);
                    unknown.setVisibility(View.GONE);
                }else {
                    managedbyDropdown.setVisibility(View.GONE);
                    unknown.setVisibility(View.VISIBLE);
                }
            }
        });
        // Two adapters share one search: the true flag goes with the description field and the
        // false flag with the ICD code field.
        SearchICDAdapter searchDesc = new SearchICDAdapter(this, true);
        description.setThreshold(1);// Start suggesting after the first character
        description.setAdapter(searchDesc);
        SearchICDAdapter seachIcd = new SearchICDAdapter(this, false);
        icd_search.setThreshold(1);// Start suggesting after the first character
        icd_search.setAdapter(seachIcd);

        // Picking a suggestion fills both fields from the same list entry, so the description and
        // code come from one match. A bad position is caught and only logged.
        description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    description.setText(searchDesc.getSuggestionList().get(position).getDesc());
                    icd_search.setText(searchDesc.getSuggestionList().get(position).getIcd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same two-field fill for a pick made in the ICD code field.
        icd_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    description.setText(seachIcd.getSuggestionList().get(position).getDesc());
                    icd_search.setText(seachIcd.getSuggestionList().get(position).getIcd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both lookups start together, and their replies can reach onVolleyResultListener in
        // either order.
        fetchcategories();
        prepareListOfSpecificMember();

        statusSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStatusView(statusSelection);
            }
        });
        severitySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSeverityView(severitySelection);
            }
        });
        // Checking writes the placeholder 00-00-0000 into the since field. Unchecking sets
        // isStartDate and opens the picker, so a real date can replace the placeholder.
        unknown_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sinceSelection.setText("00-00-0000");
                }else {
                    isStartDate = true;
                    final java.util.Calendar now = java.util.Calendar.getInstance();
                    final DatePickerDialog dpd = DatePickerDialog.newInstance(
                            AddMedicalConditionActivity.this,
                            now.get(java.util.Calendar.YEAR),
                            now.get(java.util.Calendar.MONTH),
                            now.get(java.util.Calendar.DAY_OF_MONTH)
                    );
                    // Today is the latest start date the picker allows.
                    dpd.setMaxDate(now);
                    dpd.show(getFragmentManager(), "datePicker");
                }
            }
        });
        sinceSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the coming onDateSet call to the since field.
                isStartDate = true;
                final java.util.Calendar now = java.util.Calendar.getInstance();
                final DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AddMedicalConditionActivity.this,
                        now.get(java.util.Calendar.YEAR),
                        now.get(java.util.Calendar.MONTH),
                        now.get(java.util.Calendar.DAY_OF_MONTH)
                );
                dpd.setMaxDate(now);
                dpd.show(getFragmentManager(), "datePicker");
            }
        });
        resolveSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the pick to resolveSelection. Unlike the start pickers, this one sets no
                // maximum date.
                isStartDate = false;
                final java.util.Calendar now = java.util.Calendar.getInstance();
                final DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AddMedicalConditionActivity.this,
                        now.get(java.util.Calendar.YEAR),
                        now.get(java.util.Calendar.MONTH),
                        now.get(java.util.Calendar.DAY_OF_MONTH)
                );
                dpd.show(getFragmentManager(), "datePicker");
            }
        });
        saveRLBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless the description and the ICD code are both non-empty.
                if (validateFields(description.getText().toString(), icd_search.getText().toString())) {
                    // Kept in mMHud's shared field so onAddICDCodeSuccess or onAddICDCodeError can
                    // hide it.
                    mHud = AppUtilities.showProgressDialog(AddMedicalConditionActivity.this, getString(R.string.added_icd_code));
                    AddICDCode addICDCode = new AddICDCode();
                    addICDCode.setPatientID(patientId);
                    // The displayed date is converted by Utils.convertToServerFormat to the
                    // yyyy-MM-dd pattern before sending.
                    addICDCode.setDateDiagnose(Utils.convertToServerFormat(sinceSelection.getText().toString(),AddMedicalConditionActivity.this,"yyyy-MM-dd"));
                    addICDCode.setIcdcode(icd_search.getText().toString());
                    addICDCode.setIcddesc(description.getText().toString());
                    // A resolved date is sent only when the status text equals Resolved, ignoring
                    // case. Any other status sends an empty string, even if a resolved date was
                    // picked earlier.
                    addICDCode.setDateResolved(statusSelection.getText().toString().equalsIgnoreCase("Resolved") ?
                            Utils.convertToServerFormat(resolveSelection.getText().toString(),AddMedicalConditionActivity.this,"yyyy-MM-dd")
                            : "");
                    // Position 0 is the Select placeholder, and -1 means the spinner has no
                    // adapter yet; both send an empty category. Otherwise the visible name is
                    // sent, so position 2 sends the second name from the server list.
                    addICDCode.setConditionCategory(categories.getSelectedItemPosition() <= 0? "" : categories.getSelectedItem().toString());
                    addICDCode.setManagedBy(add_manged.isChecked() ? mangedbyID: "Unknown");
                    // An empty status, meaning the status picker was never confirmed, is sent as
                    // Unconfirmed.
                    addICDCode.setStatus(statusSelection.getText().toString().length() == 0 ? "Unconfirmed" : statusSelection.getText().toString());
                    addICDCode.setSeverity(severitySelection.getText().toString());
                    addICDCode.setNotes(notes.getText().toString());
                    // The sender is the signed-in user's id read from shared preferences, separate
                    // from patientId above.
                    addICDCode.setLoginuserID(MySharedPreference.getPreferences(AddMedicalConditionActivity.this,"USER_ID"));
                    MyServiceRequests.addICD10Code(AddMedicalConditionActivity.this, onAddICDCodeEvent, addICDCode);

                }
            }
        });
        submitRLBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free-text path, independent of the ICD form and its validation.
                addHealthCondition();
            }
        });
    }
    /**
     * Loads the category spinner. When offline nothing is sent, no dialog is shown and the spinner
     * stays empty.
     */
    private void fetchcategories(){
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            MyServiceRequests.makingStringRequest(this, null, this,
                    Request.Method.POST, "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?app=1&ConditionCategory="+ patientId, MyServiceRequests.GET_HEALTH_CATEGORIES);
        }
    }
    /**
     * Configures the shared header: sets the title, hides the setting, reminder and menu icons,
     * and points the back icon at the same exit path as the system back button.
     */
    private void setUpHeader() {
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        TextView title = findViewById(R.id.headerTitleTVID);
        title.setText("Active Medical Conditions");
        findViewById(R.id.setting).setVisibility(View.INVISIBLE);
        findViewById(R.id.reminder).setVisibility(View.GONE);
        findViewById(R.id.menu_bar).setVisibility(View.GONE);
        ImageView back = findViewById(R.id.back_button);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * Exits by reopening the list screen with the same patientId rather than only finishing. The
     * transition is overridden after finish so the slide runs in reverse of the one used on entry.
     */
    private void onBackPressedAnimationByCHK() {
        Intent intent = new Intent(this, ActiveConditionActivity.class);
        intent.putExtra("patientId",patientId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Picker values run from 0 to length-1, and the formatter shows the label at that index, so
     * the value read on OK indexes straight into HEALTH_CONDITION_STATUS. Cancel leaves the text
     * unchanged.
     */
    private void openStatusView(TextView statusSelection) {
        // For Number To String Convert
        String[] displayedValues  = Constants.HEALTH_CONDITION_STATUS;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);

        builder.minValue(0);
        builder.maxValue(Constants.HEALTH_CONDITION_STATUS.length - 1);
        builder.separatorColor(ContextCompat.getColor(this,R.color.abliss_accent));
        builder.textColor(ContextCompat.getColor(this,R.color.abliss_primary));
        builder.textSize(18);
        builder.formatter(new NumberPicker.Formatter() {
            public String format(int value) {
                return displayedValues[value];
            }
        });

        final NumberPicker picker = builder.build();

        new AlertDialog.Builder(this)
                .setTitle("Select status")
                .setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        statusSelection.setText(Constants.HEALTH_CONDITION_STATUS[picker.getValue()]);
                        // Resolved reveals the resolved-date row and any other status hides it. A
                        // date already in that field stays there, but the save does not send it.
                        if(statusSelection.getText().toString().equalsIgnoreCase("Resolved")){
                            dateResolveLay.setVisibility(View.VISIBLE);
                        }else {
                            dateResolveLay.setVisibility(View.GONE);

                        }
                    }
                })
                .show();
    }

    /**
     * Same picker pattern over the severity array; for example, value 2 on OK writes Severe into
     * the field.
     */
    private void openSeverityView(TextView severitySelection) {
        // For Number To String Convert
        String[] displayedValues  = severity;

        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(this);

        builder.minValue(0);
        builder.maxValue(severity.length - 1);
        builder.separatorColor(ContextCompat.getColor(this,R.color.abliss_accent));
        builder.textColor(ContextCompat.getColor(this,R.color.abliss_primary));
        builder.textSize(18);
        builder.formatter(new NumberPicker.Formatter() {
            public String format(int value) {
                return displayedValues[value];
            }
        });

        final NumberPicker picker = builder.build();

        new AlertDialog.Builder(this)
                .setTitle("Select severity")
                .setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), null)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        severitySelection.setText(severity[picker.getValue()]);
                    }
                })
                .show();
    }

    /**
     * Checks the description first, then the code, so only the first empty one gets a toast. An
     * empty string fails; whitespace-only text passes.
     */
    private boolean validateFields(String desc, String code) {
        if (desc.length() <= 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_description), this);
            return false;
        } else if (code.length() <= 0) {
            Utils.showCustomToast(getString(R.string.pls_enter_icd_code), this);
            return false;
        }
        return true;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year,AddMedicalConditionActivity.this);
        if (isStartDate) {
            // While Unknown is checked, the since field keeps its placeholder even after a date is
            // picked.
            if(unknown_checkbox.isChecked()){
                sinceSelection.setText("00-00-0000");
            }else {
                sinceSelection.setText(date);
            }
        } else {
            resolveSelection.setText(date);
        }
    }

    /**
     * Only when online. The response returns to the list on status 1.
     */
    private void addHealthCondition() {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            // Sends the single free-text line with fixed category and view keys and the signed-in
            // user's id as blissno; patientId is not part of this request.
            Map<String, String> params = new HashMap<>();
            params.put("app", "1");
            params.put("category", "ActiveMedicalConditions");
            params.put("View","insetmodule");
            params.put("datavalue",editMedicalcondition.getText().toString());
            params.put("blissno", MySharedPreference.getPreferences(this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, params, this,
                    Request.Method.POST, "https://health-portal.example/pub/php/HealthDatanew.php", MyServiceRequests.ADD_HEALTH_CONDITION);
        }
    }


    /**
     * No progress dialog is shown for this request.
     */
    private void prepareListOfSpecificMember() {
        // Members returned here fill the managed-by spinner in the
        // REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS branch. The query carries patientId and the
        // signed-in user's id.
        if (Utils.isOnline(AddMedicalConditionActivity.this)) {
            Map<String, String> params = new HashMap<>();
            MyServiceRequests.makingStringRequest(AddMedicalConditionActivity.this, params, this,
                    Request.Method.POST, "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community="+patientId+"&loginperson="+MySharedPreference.getPreferences(this, "USER_ID"), MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Every request code shares this callback and the single mHud, so the dialog is hidden
        // before any branch runs, whatever the outcome.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.ADD_HEALTH_CONDITION) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                // Only status 1 acts. Any other status leaves the screen as it is, and a JSON
                // parse failure only prints its stack trace.
                if (status == 1) {
                    Utils.showCustomToast("Added Successfully", AddMedicalConditionActivity.this);
                    Intent intent = new Intent(this, ActiveConditionActivity.class);
                    intent.putExtra("patientId",patientId);
                    startActivity(intent);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(requestCode == MyServiceRequests.GET_HEALTH_CATEGORIES){
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int length = jsonArray.length();
                    // Each array gets one extra slot so that row 0 holds the placeholder. For
                    // example, three categories give four rows, and server item i lands at i+1,
                    // keeping names and ids aligned by position.
                    String[] categoryStatus = new String[length + 1];
                    String[] categoryID = new String[length + 1];
                    categoryStatus[0] = "Select";
                    categoryID[0] = "";
                    for(int i = 0; i<length ;i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        String id = object.getString("CategoryId");
                        String name = object.getString("CategoryDescription");
                        categoryStatus[i+1] = name;
                        categoryID[i+1] = id;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_items, categoryStatus);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);

                    categories.setAdapter(adapter);
                    categories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Maps the chosen row back to its id through the parallel array.
                            categoriesID = categoryID[position];
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    Gson gson = new Gson();
                    CareCommunityMembers myList = gson.fromJson(jsonObject.toString(), CareCommunityMembers.class);
                    // The list keeps the server order, and the adapter below adds labels in the
                    // same order, so a spinner position indexes this list directly.
                    getCareCommunityList = myList.getResult().getMembers();
                    // With no members the spinner gets no adapter, and mangedbyID keeps whatever
                    // it held.
                    if (getCareCommunityList.size() > 0) {
                        listCareCommunityAdapter = new ArrayAdapter<>(this, R.layout.spinner_items);
                        for(int i=0; i<getCareCommunityList.size(); i++) {
                            // Each label has the form "First Last, SubCategory".
                            listCareCommunityAdapter.add(getCareCommunityList.get(i).getFirstname()+" "+getCareCommunityList.get(i).getLastname()+", "+getCareCommunityList.get(i).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        managedbyDropdown.setAdapter(listCareCommunityAdapter);
                        listCareCommunityAdapter.notifyDataSetChanged();
                        managedbyDropdown.setSelection(0);
                        managedbyDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Stores the member's Bliss number, which is what the ICD save
                                // sends as managedBy.
                                mangedbyID = getCareCommunityList.get(position).getBliss_Number();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Only hides the dialog. No message is shown and no state changes, so the form stays
        // filled.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onAddICDCodeSuccess(AddICDCode addICDCode) {
        // Hides the dialog, then reopens the list for the same patientId and closes this screen.
        AppUtilities.hideProgressDialog(mHud);
        Intent intent = new Intent(this, ActiveConditionActivity.class);
        intent.putExtra("patientId",patientId);
        startActivity(intent);
        finish();
        Utils.showCustomToast("Added Successfully", AddMedicalConditionActivity.this);
    }

    @Override
    public void onAddICDCodeError(String addICDCode) {
        // Hides the dialog and keeps the form as entered so the save can be tried again.
        AppUtilities.hideProgressDialog(mHud);
    }
}
