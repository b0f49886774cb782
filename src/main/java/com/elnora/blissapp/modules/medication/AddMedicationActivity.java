/*
 * Builds a form that records one medication for a patient and posts it to a server. On creation it
 * binds the views, reads the patient id from the launching intent, wires the listeners and asks
 * the server for the patient's care community members, whose names fill a spinner; picking one
 * sets the member number sent as "addedby". Choosing a search suggestion fills the dose, amount
 * and route values. Two boolean flags, shared by the date fields' click listeners and onDateSet,
 * decide which field receives a picked date. The submit handler gathers every field into request
 * parameters, shows a progress dialog and posts them; onVolleyResultListener tells the two
 * responses apart by request code and closes the screen after a successful save.
 */
package com.elnora.blissapp.modules.medication;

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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.modules.medication.adapters.SearchMedicationAdapter;
import com.elnora.blissapp.modules.medication.models.MedicationDetailedData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity is used to add medication data... by the user...
 */
public class AddMedicationActivity extends AppCompatActivity implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {
    /**
     * Search field whose drop-down suggestions come from SearchMedicationAdapter; the threshold
     * set in setMedicationAdapter starts suggesting after one typed character.
     */
    @BindView(R.id.searchMedicationEditText)
    AutoCompleteTextView searchMedicationEditText;
    /**
     * A spinner despite its name; its selected position indexes AppUtilities.frequencyArray both
     * for the items shown and for the value sent on save.
     */
    @BindView(R.id.frequencyEditText)
    Spinner frequencyEditText;
    /**
     * Lists care community members and gets an adapter only after the member request returns
     * status 1 with at least one member.
     */
    @BindView(R.id.specificUserEditText)
    Spinner specificUserEditText;
    /**
     * Clicking it reveals manualMedicationLayout; its text is sent as MedicationName1 only while
     * that layout is visible.
     */
    @BindView(R.id.addMedicationEditText)
    EditText addMedicationEditText;
    /**
     * Shows the picked start date in display format; saveMedication converts it to MM-dd-yyyy
     * unless unknownCB is checked.
     */
    @BindView(R.id.startDateTV)
    EditText startDateTV;
    @BindView(R.id.dcDateTV)
    EditText dcDateTV;
    /**
     * When checked, the start date sent is the fixed "01-01-1900" and startDateTV is ignored.
     */
    @BindView(R.id.unknownCB)
    CheckBox unknownCB;
    /**
     * When checked, the end date sent is the fixed "09-09-9999" and dcDateTV is ignored.
     */
    @BindView(R.id.ongoingCB)
    CheckBox ongoingCB;

    @BindView(R.id.showDetailInfoLayout)
    LinearLayout showDetailInfoLayout;
    @BindView(R.id.optionsText)
    TextView optionsText;
    @BindView(R.id.cbMorning)
    CheckBox cbMorning;
    @BindView(R.id.cbNoon)
    CheckBox cbNoon;
    @BindView(R.id.cbEvening)
    CheckBox cbEvening;
    @BindView(R.id.cbBedTime)
    CheckBox cbBedTime;
    @BindView(R.id.cbAnytime)
    CheckBox cbAnytime;
    @BindView(R.id.doseTV)
    EditText doseTV;
    @BindView(R.id.amountTV)
    EditText amountTV;
    /**
     * Only this button is read on save: when it is unchecked "PRN" is sent, even if prnType is
     * unchecked too.
     */
    @BindView(R.id.routineType)
    RadioButton routineType;
    @BindView(R.id.prnType)
    RadioButton prnType;
    /**
     * newMed, changedMed and unchangedMed are mapped to N, C and UC by getOrder.
     */
    @BindView(R.id.newMed)
    RadioButton newMed;
    @BindView(R.id.changedMed)
    RadioButton changedMed;
    @BindView(R.id.unchangedMed)
    RadioButton unchangedMed;

    @BindView(R.id.cbBeforeMeal)
    CheckBox cbBeforeMeal;
    @BindView(R.id.cbAfterMeal)
    CheckBox cbAfterMeal;
    @BindView(R.id.cbwithFullGlassOfWater)
    CheckBox cbwithFullGlassOfWater;
    @BindView(R.id.cbEmptyStomach)
    CheckBox cbEmptyStomach;
    @BindView(R.id.cbWithFood)
    CheckBox cbWithFood;
    @BindView(R.id.cbShakeWell)
    CheckBox cbShakeWell;
    @BindView(R.id.cbChew)
    CheckBox cbChew;
    /**
     * Its listener and that of notTakingAsPrescribed, set in medtakingStatusChange, show or hide
     * notTakingLayout.
     */
    @BindView(R.id.takingAsPrescribed)
    RadioButton takingAsPrescribed;
    @BindView(R.id.notTakingAsPrescribed)
    RadioButton notTakingAsPrescribed;
    @BindView(R.id.cbAwaitingrefill)
    CheckBox cbAwaitingrefill;
    @BindView(R.id.cbCannotafford)
    CheckBox cbCannotafford;
    @BindView(R.id.cbDoesNotFeel)
    CheckBox cbDoesNotFeel;
    @BindView(R.id.cbForgottofill)
    CheckBox cbForgottofill;
    @BindView(R.id.cbDoesnotlikesideeffects)
    CheckBox cbDoesnotlikesideeffects;

    /**
     * Holds the reason checkboxes read by getPrescribedReason; they are read on save even while
     * this layout is hidden.
     */
    @BindView(R.id.notTakingLayout)
    LinearLayout notTakingLayout;

    /**
     * Its visibility decides which name field is sent, the search text or the manual text.
     */
    @BindView(R.id.manualMedicationLayout)
    RelativeLayout manualMedicationLayout;

    // Variables Used
    private String addedBy;
    /**
     * Kept as a field so the item click listener can read the clicked suggestion from the same
     * adapter that produced it.
     */
    private SearchMedicationAdapter searchMedication;
    /**
     * Only the date field last clicked sets its flag; onDateSet writes to that field and then
     * clears both flags.
     */
    private boolean startDate = false, dcDate = false;
    /**
     * Assigned only in saveMedication; both network callbacks pass it to hideProgressDialog.
     */
    private KProgressHUD mHud;
    private ArrayAdapter listCareCommunityAdapter;
    /**
     * Same order as the spinner's items, so spinner position i maps to element i when addedBy is
     * chosen.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    String patientId;
    /**
     * Route of the chosen suggestion; stays null until a suggestion is picked, and saveMedication
     * then sends an empty string.
     */
    private String mediCationRoute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_medication);
        // Binding must follow setContentView and come before any bound field is used by the setup
        // calls below.
        ButterKnife.bind(this);
        setUpHeader();
        // Read before prepareListOfSpecificMember, which puts patientId into the request URL.
        patientId = getIntent().getStringExtra("patientId");
        medtakingStatusChange();
        prepareListOfSpecificMember();
        setMedicationAdapter();
        setFrequesncyAdapter();
        startDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // The dialog opens on today's date, and this activity receives the picked date
                // through onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(AddMedicationActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.show(getFragmentManager(), "datePicker");
                // Both date fields share this dialog and its callback, so this flag pair is the
                // only way onDateSet knows to fill the start date.
                dcDate = false;
                startDate = true;
            }
        });
        dcDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(AddMedicationActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.show(getFragmentManager(), "datePicker");
                // Mirrors the start date listener, marking the discontinue date as the target.
                startDate = false;
                dcDate = true;
            }
        });
    }

    private void setFrequesncyAdapter() {
        // Items come from AppUtilities.frequencyArray, the same array saveMedication indexes by
        // selected position.
        ArrayAdapter stringArrayAdapter = new ArrayAdapter(this, R.layout.spinner_items, AppUtilities.frequencyArray);
        stringArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        frequencyEditText.setAdapter(stringArrayAdapter);
    }

    private void setMedicationAdapter() {
        searchMedication = new SearchMedicationAdapter(AddMedicationActivity.this, AddMedicationActivity.this);
        searchMedicationEditText.setThreshold(1);
        searchMedicationEditText.setAdapter(searchMedication);
        searchMedicationEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position refers to the adapter's current suggestion list, so the entry is read
                // from that list rather than from the typed text.
                MedicationDetailedData medicationDetailedData = searchMedication.getSuggestionList().get(position);
                searchMedicationEditText.setText(medicationDetailedData.getDRUGNAME());
                // Copies dose, amount and route from the picked entry into the form.
                setupData(medicationDetailedData);
            }
        });
    }

    /**
     * This method is used to make add data visible when user select the cerain option...
     */
    private void medtakingStatusChange() {
        takingAsPrescribed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener acts only when its own button becomes checked, so the layout
                // follows whichever option was selected last.
                if (isChecked) {
                    notTakingLayout.setVisibility(View.GONE);
                }
            }
        });
        notTakingAsPrescribed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notTakingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setUpHeader() {
        TextView header_title = findViewById(R.id.headerTitleTVID);
        header_title.setText(R.string.add_medication);
        ImageView settings = findViewById(R.id.setting);
        ImageView reminder = findViewById(R.id.reminder);
        ImageView menu = findViewById(R.id.menu_bar);
        // Settings is made INVISIBLE while reminder and menu are GONE.
        settings.setVisibility(View.INVISIBLE);
        reminder.setVisibility(View.GONE);
        menu.setVisibility(View.GONE);
        ImageView back_button = findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    //method for backpressed
    @Override
    public void onBackPressed() {
        // Hardware back and the header back button both finish with the same slide animation.
        onBackPressedAnimationByCHK();
    }

    //Animation for onbackpressed
    private void onBackPressedAnimationByCHK() {
        finish();
        // Called right after finish so the closing transition uses these slide animations.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * This method is used to handle result from server
     *
     * @param result      is data coming from server
     * @param requestCode is request code of network request
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Runs for every response, before the request code is checked.
        AppUtilities.hideProgressDialog(mHud);
        // Request codes route responses: the member list from prepareListOfSpecificMember and the
        // save from saveMedication.
        if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) {
            try {
                JSONObject json = new JSONObject(result.toString());
                // Any other status is ignored, leaving the member spinner empty and addedBy unset.
                if (json.getInt("status") == 1) {
                    CareCommunityMembers members = new Gson().fromJson(json.toString(), CareCommunityMembers.class);
                    getCareCommunityList = members.getResult().getMembers();
                    // An empty list leaves the spinner without an adapter, so no member can be
                    // picked.
                    if (getCareCommunityList.size() > 0) {
                        listCareCommunityAdapter = new ArrayAdapter(AddMedicationActivity.this, R.layout.spinner_items);
                        for (int i = 0; i < getCareCommunityList.size(); i++) {
                            // Each label reads "Firstname Lastname, SubCategoryName"; a member Ann
                            // Lee in category Nurse shows as "Ann Lee, Nurse".
                            listCareCommunityAdapter.add(getCareCommunityList.get(i).getFirstname() + " " + getCareCommunityList.get(i).getLastname() + ", " + getCareCommunityList.get(i).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        specificUserEditText.setAdapter(listCareCommunityAdapter);
                        specificUserEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The selected position maps straight to the member list, since
                                // labels were added in list order.
                                addedBy = getCareCommunityList.get(position).getBliss_Number();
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
        } else if (requestCode == MyServiceRequests.REQ_ADD_MEDICATION) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    Utils.showCustomToast(getString(R.string.added_sucessfully), this);
                    // A status of 1 confirms the save and closes the screen without the back
                    // animation.
                    finish();
                } else {
                    try {
                        // getString throws JSONException when "Fields" is absent; the catch then
                        // shows the "response" value instead, and if that is also absent the outer
                        // catch shows the generic message.
                        Utils.showCustomToast(jsonObject.getString("Fields") + " is required", this);
                    } catch (Exception e) {
                        Utils.showCustomToast(jsonObject.getString("response"), this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast("Unable to save medication. Please try again.", this);
            }
        }
    }

    /**
     * This method is used to handle an error from server
     *
     * @param error any error occurs during handling server response
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        // Network errors only dismiss the progress dialog; no message is shown.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * This method is used to show Extra infomration layout which will show Morning, Evening, Before meal time, After food, directions etc related information....
     */
    @OnClick(R.id.optionsText)
    public void toggleDetails() {
        // The drawable swaps between an add and a remove icon to match the new state of the detail
        // layout.
        if (showDetailInfoLayout.getVisibility() == View.VISIBLE) {
            showDetailInfoLayout.setVisibility(View.GONE);
            optionsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.abliss_add_button, 0, 0, 0);
        } else {
            showDetailInfoLayout.setVisibility(View.VISIBLE);
            optionsText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_remove_black_24dp, 0, 0, 0);
        }
    }


    /**
     * This is a server helper method to make a network request
     */
    private void prepareListOfSpecificMember() {
        // When offline nothing is sent and no message is shown.
        if (Utils.isOnline(AddMedicationActivity.this)) {
            Map<String, String> params = new HashMap<>();
            // The member list is requested for this patient and the logged-in user.
            String mRequestURL = "https://health-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + patientId + "&loginperson=" + MySharedPreference.getPreferences(AddMedicationActivity.this, "USER_ID");
            // The parameter map is empty because the patient and user ids travel in the URL's
            // query string.
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, mRequestURL, MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);

        }
    }

    /**
     * This method is used to add editext filed for info not present in search...
     */
    @OnClick(R.id.addMedicationEditText)
    public void addManulaEntry() {
        manualMedicationLayout.setVisibility(View.VISIBLE);


    }

    /**
     * This method is used to remove manually entrered data...
     */
    @OnClick(R.id.removeNameManualEntry)
    public void removeNameManualEntry() {
        manualMedicationLayout.setVisibility(View.GONE);
    }

    /**
     * This method is used to save medication data to server ...
     */
    @OnClick(R.id.submitBTN)
    public void saveMedication() {
        // Offline taps do nothing and show no progress dialog.
        if (Utils.isOnline(AddMedicationActivity.this)) {
            Map<String, String> params = new HashMap<>();
            // Shown before the request is made; onVolleyResultListener or onVolleyErrorListener
            // hides it.
            mHud = AppUtilities.showProgressDialog(AddMedicationActivity.this, getString(R.string.adding_data));
            params.put("loginId", MySharedPreference.getPreferences(AddMedicationActivity.this, "USER_ID"));
            params.put("addedby", addedBy);
            params.put("CustomerID", patientId);
            // Exactly one of MedicationName and MedicationName1 carries text, chosen by whether
            // the manual layout is visible; the other is sent empty.
            params.put("MedicationName", manualMedicationLayout.getVisibility() == View.GONE ? searchMedicationEditText.getText().toString() : "");
            params.put("MedicationName1", manualMedicationLayout.getVisibility() == View.VISIBLE ? addMedicationEditText.getText().toString() : "");
            // A checked unknown box overrides any picked date; otherwise the displayed date is
            // reformatted to MM-dd-yyyy.
            params.put("MedicationStartDate", unknownCB.isChecked() ? "01-01-1900" : Utils.convertToServerFormat(startDateTV.getText().toString(), AddMedicationActivity.this, "MM-dd-yyyy"));
            params.put("MedicationEndDate", ongoingCB.isChecked() ? "09-09-9999" : Utils.convertToServerFormat(dcDateTV.getText().toString(), AddMedicationActivity.this, "MM-dd-yyyy"));
            params.put("MedicationDose", doseTV.getText().toString());
            params.put("MedicationDoseAmount", amountTV.getText().toString());
            // The spinner position indexes frequencyArray again, so the sent text matches the item
            // shown.
            params.put("MedicationFrequency", AppUtilities.frequencyArray[frequencyEditText.getSelectedItemPosition()]);
            params.put("Routine", routineType.isChecked() ? "Routine" : "PRN");
            params.put("MedicationRoute", (mediCationRoute != null && mediCationRoute.length() > 0) ? mediCationRoute : "");
            params.put("MedicationOrder", getOrder());
            // Sends one of two phrases, or an empty string when neither button is checked.
            params.put("IsPrescribed", takingAsPrescribed.isChecked() ? "Taking as prescribed" : (notTakingAsPrescribed.isChecked() ? "Not Taking as prescribed" : ""));
            params.put("MedicationTime", getMedicationTime());
            params.put("Directions", getMedicationDirection());
            params.put("PrescribedReason", getPrescribedReason());
            makeRequest(params, MyServiceRequests.REQ_ADD_MEDICATION, "https://health-portal.example/pub/appApi/AddMedication.php");
        }
    }

    /**
     * This method is used to get Time of medication which is to be shared to server
     */
    public String getMedicationTime() {
        // Codes are appended in a fixed order; with noon and bedtime checked the string builds as
        // ",n,b" and is trimmed to "n,b".
        String time = "";
        time += cbMorning.isChecked() ? "m" : "";
        time += cbNoon.isChecked() ? ",n" : "";
        time += cbEvening.isChecked() ? ",e" : "";
        time += cbBedTime.isChecked() ? ",b" : "";
        time += cbAnytime.isChecked() ? ",a" : "";
        // At most one leading comma can exist, because every code after the first carries its own
        // leading comma.
        time = time.length() > 0 && time.charAt(0) == ',' ? time.substring(1, time.length()) : time;
        return time;
    }

    /**
     * This method is used to get Directions of medication which are to be shared to server
     */
    public String getMedicationDirection() {
        String directions = "";
        // With food is code 1; any later code picked alone leaves a leading comma, which is
        // trimmed below.
        directions += cbWithFood.isChecked() ? "1" : "";
        directions += cbBeforeMeal.isChecked() ? ",2" : "";
        directions += cbAfterMeal.isChecked() ? ",3" : "";
        directions += cbwithFullGlassOfWater.isChecked() ? ",4" : "";
        directions += cbShakeWell.isChecked() ? ",5" : "";
        // Empty stomach appends 7 before chew appends 6, so both checked with nothing else gives
        // "7,6".
        directions += cbEmptyStomach.isChecked() ? ",7" : "";
        directions += cbChew.isChecked() ? ",6" : "";
        // With food and chew checked gives "1,6"; chew alone builds ",6" and is trimmed to "6".
        directions = directions.length() > 0 && directions.charAt(0) == ',' ? directions.substring(1, directions.length()) : directions;
        return directions;
    }

    /**
     * This method is used to get Prescribed Reason of medication which is to be shared to server
     */
    public String getPrescribedReason() {
        String prescribedReason = "";
        // Reason phrases join with commas in checkbox order; only cannot afford and forgot to fill
        // gives "Cannot afford,Forgot to fill".
        prescribedReason += cbAwaitingrefill.isChecked() ? "Awaiting refill" : "";
        prescribedReason += cbCannotafford.isChecked() ? ",Cannot afford" : "";
        prescribedReason += cbDoesNotFeel.isChecked() ? ",Does not feel like needs prescribed regimen" : "";
        prescribedReason += cbForgottofill.isChecked() ? ",Forgot to fill" : "";
        prescribedReason += cbDoesnotlikesideeffects.isChecked() ? ",Does not like side effects" : "";
        // Same leading comma trim as the time and direction builders; no boxes checked returns an
        // empty string.
        prescribedReason = prescribedReason.length() > 0 && prescribedReason.charAt(0) == ',' ? prescribedReason.substring(1, prescribedReason.length()) : prescribedReason;
        return prescribedReason;
    }

    /**
     * This method is used to get order of medication which is to be shared to server
     */
    private String getOrder() {
        // Checked in the order new, changed, unchanged; the first checked one wins and none gives
        // an empty string.
        if (newMed.isChecked()) {
            return "N";
        } else if (changedMed.isChecked()) {
            return "C";
        } else if (unchangedMed.isChecked()) {
            return "UC";
        }
        return "";
    }

    /**
     * This is a server helper method to make a network request
     */
    private void makeRequest(Map<String, String> params, final int requestCode, String mRequestURL) {
        // Always POSTs, with this activity as the callback for the given request code.
        MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, mRequestURL, requestCode);
    }


    /**
     * This method is used to set value to startDate and dc Date Textview from Date PIcker...
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's day, month and year are handed unchanged to Utils for formatting in display
        // style.
        String selectedDate = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, AddMedicationActivity.this);
        // If neither flag is set the picked date is dropped; both flags are cleared afterwards so
        // a later callback cannot fill a field by mistake.
        if (startDate) {
            startDateTV.setText(selectedDate);
        } else if (dcDate)
            dcDateTV.setText(selectedDate);
        startDate = false;
        dcDate = false;
    }

    /**
     * This method is used to help fill Medication data in each location...
     */
    public void setupData(MedicationDetailedData medicationDetailedData) {
        // The amount field receives the entry's DOSAGE value and the dose field its FORM value;
        // the route is kept for saveMedication.
        amountTV.setText(medicationDetailedData.getDOSAGE());
        doseTV.setText(medicationDetailedData.getFORM());
        mediCationRoute = medicationDetailedData.getROUTE();
    }
}
