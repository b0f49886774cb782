/*
 * Loads which vitals a patient has enabled, then that patient's readings for the last month, and
 * shows the latest reading for each enabled vital on its own card. Control runs as a chain:
 * reloadVitals requests the settings, the settings reply requests the readings, and the readings
 * reply calls setUpOpenVitals, which reads both stored arrays. Saving a reading or saving the
 * settings reruns the whole chain, so the cards always reflect what the server returned last. The
 * add-vital dialog and the settings dialog are kept in fields so that replies can dismiss them,
 * and the save button reads the ids that the dialog's spinners leave in fields. The patient id is
 * chosen in onCreateView. That happens before any request, and the settings, readings, medication
 * and save requests all send it.
 */
package com.elnora.blissapp.modules.vitals.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.AllVitals;
import com.elnora.blissapp.model.VitalSettingsArray;
import com.elnora.blissapp.modules.medication.models.Medication;
import com.elnora.blissapp.modules.vitals.AddAllVitalsActivity;
import com.elnora.blissapp.modules.vitals.DeviceListActivity;
import com.elnora.blissapp.modules.vitals.VitalDetailsActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen showing a patient's latest reading for each vital. Every server call reports back through
 * onVolleyResultListener, and the int tag tells the replies apart: settings, readings, settings
 * saved, reading saved, extension lists, current medications. showDialog rebuilds the add-vital
 * dialog on each open and keeps its widgets in fields, so the extension and medication replies,
 * which arrive later, can fill that dialog.
 */
public class VitalsFragment extends Fragment implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack, TimeSelectedListener {

    /**
     * ButterKnife fills these view fields from the inflated layout when onCreateView binds it. The
     * same bind call wires the methods annotated with OnClick further down. None of these fields
     * can be used before that call.
     */
    @BindView(R.id.addIV)
    AddFloatingActionButton addIV;
    @BindView(R.id.vitalParentLayout)
    RelativeLayout vitalParentLayout;
    @BindView(R.id.filtersLayout)
    LinearLayout filtersLayout;
    @BindView(R.id.reloadVitals)
    ImageView reloadVitals;
    @BindView(R.id.settingsVitals)
    ImageView settingsVitals;
    @BindView(R.id.techeVitals)
    ImageView techeVitals;
    @BindView(R.id.taidocVitals)
    ImageView taidocVitals;
    @BindView(R.id.iHealthVitals)
    ImageView iHealthVitals;
    @BindView(R.id.fitbitVitals)
    ImageView fitbitVitals;
    @BindView(R.id.filterVitals)
    ImageView filterVitals;
    /**
     * Value text for each card. setUpOpenVitals writes the joined reading plus its unit label
     * here. For most vitals it writes an empty string when the joined reading is empty.
     */
    @BindView(R.id.bloodPressureValue)
    TextView bloodPressureValue;
    @BindView(R.id.heartRateValue)
    TextView heartRateValue;
    @BindView(R.id.weightValue)
    TextView weightValue;
    @BindView(R.id.heightValue)
    TextView heightValue;
    @BindView(R.id.respiratoryRateValue)
    TextView respiratoryRateValue;
    @BindView(R.id.temperatureValue)
    TextView temperatureValue;
    @BindView(R.id.painValue)
    TextView painValue;
    @BindView(R.id.bloodSugarValue)
    TextView bloodSugarValue;
    @BindView(R.id.oxygenUseValue)
    TextView oxygenUseValue;
    @BindView(R.id.pulseOximetryValue)
    TextView pulseOximetryValue;
    @BindView(R.id.spirometerValue)
    TextView spirometerValue;
    @BindView(R.id.stepsValue)
    TextView stepsValue;
    @BindView(R.id.PTINRValue)
    TextView PTINRValue;
    /**
     * Date-and-time lines under the cards, filled from getdatetime. setUpOpenVitals blanks any
     * line whose built text contains "null".
     */
    @BindView(R.id.date_time_BP)
    TextView date_time_BP;
    @BindView(R.id.date_time_HR)
    TextView date_time_HR;
    @BindView(R.id.date_time_temp)
    TextView date_time_temp;
    @BindView(R.id.date_time_pain)
    TextView date_time_pain;
    @BindView(R.id.date_time_BS)
    TextView date_time_BS;
    @BindView(R.id.date_time_OU)
    TextView date_time_OU;
    @BindView(R.id.date_time_weight)
    TextView date_time_weight;
    @BindView(R.id.date_time_RESR)
    TextView date_time_RESR;
    /**
     * Cards that setUpOpenVitals hides or shows on every refresh, according to the enabled flags
     * in vitalSettingsArrays.
     */
    @BindView(R.id.vitalsBPLayout)
    CardView vitalsBPLayout;
    @BindView(R.id.vitalsHRLayout)
    CardView vitalsHRLayout;
    @BindView(R.id.vitalsWeightLayout)
    CardView vitalsWeightLayout;
    @BindView(R.id.vitalsHeightLayout)
    CardView vitalsHeightLayout;
    @BindView(R.id.vitalsRespiratoryRateLayout)
    CardView vitalsRespiratoryRateLayout;
    @BindView(R.id.vitalsTemperatureLayout)
    CardView vitalsTemperatureLayout;
    @BindView(R.id.vitalsPainLayout)
    CardView vitalsPainLayout;
    @BindView(R.id.vitalsBloodSugarLayout)
    CardView vitalsBloodSugarLayout;
    @BindView(R.id.vitalsOxygenUseLayout)
    CardView vitalsOxygenUseLayout;
    @BindView(R.id.vitalsPulseOximetryLayout)
    CardView vitalsPulseOximetryLayout;
    @BindView(R.id.vitalsSpirometerLayout)
    CardView vitalsSpirometerLayout;
    @BindView(R.id.vitalsStepsLayout)
    CardView vitalsStepsLayout;
    @BindView(R.id.vitalsPTINRLayout)
    CardView vitalsPTINRLayout;
    @BindView(R.id.date_time_height)
    TextView date_time_height;
    @BindView(R.id.date_time_PO)
    TextView date_time_PO;
    @BindView(R.id.date_time_Sprio)
    TextView date_time_Sprio;
    @BindView(R.id.date_time_Steps)
    TextView date_time_Steps;
    @BindView(R.id.date_time_PT)
    TextView date_time_PT;
    /**
     * Hidden when the fragment is opened with "PostLogin" as its first argument.
     */
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;

    /**
     * Set just before another activity or the device list is opened from here. onResume then
     * reloads once and clears it, so returning from a screen that may have added readings
     * refreshes the cards. Because it starts false, the first resume after creation does not
     * repeat the load that onCreateView already started.
     */
    boolean reloadAgain = false;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The first argument does two jobs: it is the patient id for users who are not customers, and
     * it is compared with "PostLogin" to choose the compact layout.
     */
    private String mParam1;
    private String mParam2;
    Unbinder unbinder;
    /**
     * HUD of the most recent request that showed one. Each new request overwrites this reference.
     */
    private KProgressHUD mHud;
    /**
     * Readings from the last status-1 readings reply. getIndexOfVital searches it by vital name,
     * so it must be set before setUpOpenVitals runs.
     */
    private AllVitals[] vitalsData;
    /**
     * Set in onCreateView before the first request. It is passed to every screen this fragment
     * opens.
     */
    private String patientId = "";
    /**
     * One entry per vital with its enabled flag, taken from the settings reply. It stays null
     * until a settings reply with status 1 arrives.
     */
    VitalSettingsArray[] vitalSettingsArrays;
    private OnFragmentInteractionListener mListener;
    /**
     * The current add-vital dialog. Each showDialog call replaces it, and the save reply dismisses
     * whatever dialog it points to at that moment.
     */
    private Dialog dialog;
    /**
     * The current settings dialog, dismissed when the settings-update reply has status 1.
     */
    private Dialog dialogSettings;
    /**
     * Date field of the current add dialog. onDateSet writes to it in display format, and the save
     * handler converts it to MM-dd-yyyy for the server.
     */
    EditText entryDate;
    /**
     * Tells onTimeSelected which field a picked time belongs to. selectFromTime clears it and
     * selectMedTime sets it just before the shared picker is shown.
     */
    private boolean isMedTime = false;
    /**
     * Reading time in server format. showDialog sets it to the current time, and afterwards only
     * onTimeSelected changes it.
     */
    private String serverStartTime = "";
    /**
     * Medication time in server format. It is set the same way as serverStartTime, but the save
     * sends it only for Blood Sugar.
     */
    private String serverMedTime = "";

    /**
     * Widgets of the latest add dialog. showDialog rebinds them each time, so the extension
     * reply's spinner listeners and the save handler work on the dialog that is on screen.
     */
    EditText heightUnit, heighft, heighinch;
    Spinner temp_measureSpinner, weight_measureSpinner, PainLevelSPID, height_measureSpinner;
    Spinner weigh_dialysisSpinner, bpSiteSpinner, temp_typeSpinner;
    EditText other_med, other_dose;
    EditText entryTime;
    /**
     * Ids chosen in the extension spinners. Each listener stores the id found at the same position
     * as the chosen label. An empty string means the placeholder was chosen or the list was never
     * filled. Only the spinner listeners change these fields.
     */
    String bpSiteValue = "";
    Spinner o2typeSpinner;
    Spinner painTypeSpinner;
    String weightDiaID = "";
    EditText medTime;
    String tempTypeID = "";
    String tempMeasureID = "";
    String weightmeasureValue = "";
    String heightmeasureValue = "";
    String o2Value = "";
    String type_pain_scale = "";
    /**
     * Flag from the extension reply. "1" fills the extra spinners and shows the prone and lying
     * radios. Any other value hides every extension row of the dialog.
     */
    String vital_ext = "";
    /**
     * US-locale month-day-year pattern for the readings date range. Locale.US keeps the digits and
     * separators the same whatever the device language is.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    /**
     * Rows of the add dialog. showDialog shows or hides each one according to the dialog title,
     * and the extension reply hides all of them when the flag is not "1".
     */
    LinearLayout blood_sugar_RadioBT, lin_weight_dialysis, lin_bp_site, lin_temp_type, lin_o2_Type, lin_temp_measure, lin_weight_measure, lin_height_measure, emojitsLayout, linPainscale, numeric_layout;
    /**
     * Blood sugar context radios. A checked radio sends its label text; an unchecked one sends an
     * empty string.
     */
    RadioButton fastingRB, randommealRB, aftermealRB, recentmealRB;
    RadioButton proneRB, lyingOnsideRB;
    EditText o2Edittext;
    String med_timeValue = "";
    /**
     * First value field. Its hint starts as unit1, and the temperature and weight unit spinners
     * change it later.
     */
    EditText edUnit1;

    /**
     * Pain slider and six face images. The listeners set up in showDialog keep them in step with
     * PainLevelSPID.
     */
    TickSeekBar seek_bar;
    ImageView img_0, img_2, img_4, img_6, img_8, img_10;

    /**
     * Medication section of the add dialog. optionsSwitch toggles medicationLayout, and the
     * medication reply fills medSpinner.
     */
    LinearLayout medicationLayout;
    CheckBox optionsSwitch;
    MultiSelectSpinner medSpinner;
    /**
     * Parallel to medSpinner's items: index i holds the name and dose shown as item i. The save
     * handler maps the selected indices back through these arrays.
     */
    String[] medicineName, medicineDose;
    CardView Cardmedicine;


    public VitalsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VitalsFragment.
     */
    public static VitalsFragment newInstance(String param1, String param2) {
        VitalsFragment fragment = new VitalsFragment();
        Bundle args = new Bundle();
        // The values go into the arguments bundle rather than fields because the framework keeps a
        // fragment's arguments when it recreates the fragment; onCreate reads them back.
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor. In that
        // case both params stay null, and the checks against the first argument take their
        // fallback branches.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_post_login_vital, container, false);
        // The bind must happen before any annotated field is touched, and the next line already
        // uses addIV.
        unbinder = ButterKnife.bind(this, view);
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        // The floating button opens the full add screen rather than the add dialog. Setting
        // reloadAgain makes onResume refresh the cards when the user comes back.
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadAgain = true;
                Intent intent = new Intent(getActivity(), AddAllVitalsActivity.class);
                intent.putExtra("patientId", patientId);
                startActivity(intent);
            }
        });
        // The filter button starts hidden. Only switchFiltersView and searchVitals react to the
        // filter row.
        filterVitals.setVisibility(View.GONE);
        // Customer users always see their own readings and cannot reach the settings dialog. Every
        // other user sees the patient passed as the first argument.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            patientId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
            settingsVitals.setVisibility(View.GONE);
        } else {
            patientId = mParam1;
        }

        // The same first argument, used from here on only to detect the "PostLogin" entry.
        String f_activity = mParam1;


        // Starts the chain settings, then readings, then cards. setUpOpenVitals
        // reads the settings through checkVitalStatus, so readings are requested only after the
        // settings have parsed.
        reloadVitals();

        // The null check comes first, so a missing argument keeps the coloured header. The
        // "PostLogin" entry removes the header and keeps only a bottom padding of 10 pixels.
        if (f_activity != null && f_activity.equals("PostLogin")) {
            plainColorLayout.setVisibility(View.GONE);
            vitalParentLayout.setPadding(0, 0, 0, 10);
        }

        // Each device button is hidden when its preference is "0". This code only ever hides
        // techeVitals; the other three are explicitly made visible for any other value.
        if (MySharedPreference.getPreferences(getActivity(), "TECHESHOW").equalsIgnoreCase("0")) {
            techeVitals.setVisibility(View.GONE);
        }
        if (MySharedPreference.getPreferences(getActivity(), "IHEALTHSHOW").equalsIgnoreCase("0")) {
            iHealthVitals.setVisibility(View.GONE);
        } else {
            iHealthVitals.setVisibility(View.VISIBLE);
        }

        // The vital extension reply writes into the add-vital dialog's widgets, which showDialog assigns.
        fetchVitalExtension();

        if (MySharedPreference.getPreferences(getActivity(), "FITBITSHOW").equalsIgnoreCase("0")) {
            fitbitVitals.setVisibility(View.GONE);
        } else {
            fitbitVitals.setVisibility(View.VISIBLE);
        }


        if (MySharedPreference.getPreferences(getActivity(), "TIADOCSHOW").equalsIgnoreCase("0")) {
            taidocVitals.setVisibility(View.GONE);
        } else {
            taidocVitals.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * First step of the load chain. Offline it does nothing, so the cards keep whatever they
     * showed last. Online it shows a HUD with the given message and posts the patient id, and the
     * reply continues the chain under the settings tag.
     */
    private void loadVitalsSettings(String loadingMsg) {
        if (!Utils.isOnline(getActivity())) {

        } else {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), loadingMsg);
            params.put("patientid", patientId);
            makeRequest(params, MyServiceRequests.REQ_GET_VITALS_SETTINGS, "https://vitals-portal.example/pub/appApi/getvitalsettings.php");
        }
    }

    /**
     * Shared helper for the settings, save and sync requests, which are POSTs with form params.
     * The tag is passed back to onVolleyResultListener, which uses it to choose the handler.
     */
    private void makeRequest(Map<String, String> params, int tag, String url) {
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, tag);
    }

    public void onButtonPressed(Uri uri) {
        // Forwards only while a listener is set; onDetach clears it.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // The picker's values are passed on as received. The display text written here is what the
        // save handler later converts to server format.
        String date = Utils.getDisplayedDateFormat(day, month, year, getActivity());
        entryDate.setText(date);
    }

    public void selectFromTime() {
        // Both time fields share one picker type and one callback. The flag set just before
        // showing the picker decides which field onTimeSelected fills.
        isMedTime = false;
        CustomTimePicker dialog = new CustomTimePicker(this, getActivity());
        Bundle args = new Bundle();
        dialog.setArguments(args);
        // The picker is shown on the activity's support fragment manager, with this fragment
        // passed in as the listener that receives the chosen time.
        dialog.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    public void selectMedTime() {
        // Routes the next onTimeSelected result to the medication time field and to serverMedTime.
        isMedTime = true;
        CustomTimePicker dialog = new CustomTimePicker(this, getActivity());
        Bundle args = new Bundle();
        dialog.setArguments(args);
        dialog.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    @Override
    public void onVolleyResultListener(Object mObject, int responseCode) {
        // Hides the progress dialog for every tag, including the one from syncWithAthena, which has
        // no case below. mHud holds only the most recent HUD, so any reply hides the one shown last.
        AppUtilities.hideProgressDialog(mHud);
        switch (responseCode) {

            // Status 1 replaces the settings and at once requests the readings. Any other status,
            // or a parse error, ends the chain, so the cards keep their previous state.
            case MyServiceRequests.REQ_GET_VITALS_SETTINGS:
                try {
                    JSONObject resultObject = new JSONObject(mObject.toString());
                    int responseCode1 = resultObject.getInt("status");
                    if (responseCode1 == 1) {

                        JSONArray responseArray = resultObject.getJSONArray("response");
                        Gson gson = new Gson();
                        vitalSettingsArrays = gson.fromJson(responseArray.toString(), VitalSettingsArray[].class);
                        // The range runs from the same day last month through today. Calendar.add
                        // clamps the day, so on the 31st of a month that follows a 30-day month
                        // the start becomes the 30th.
                        Calendar endDate = Calendar.getInstance();
                        endDate.setTime(new Date());
                        endDate.add(Calendar.MONTH, -1);
                        String startDate = format.format(endDate.getTime());
                        String endDate2 = format.format(new Date(System.currentTimeMillis()));
                        // The readings reply comes back under the readings tag, handled two cases
                        // below, and it draws the cards.
                        listData(getString(R.string.fetching_vitals), startDate, endDate2);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The settings dialog closes only on status 1. The reload then reruns the settings and
            // readings requests, so cards show or hide to match the new switches.
            case MyServiceRequests.REQ_UPDATE_VITALS_SETTINGS:
                try {
                    JSONObject mainObject = new JSONObject(mObject.toString());
                    int code = mainObject.getInt("status");
                    if (code == 1) {
                        if (dialogSettings != null)
                            dialogSettings.dismiss();
                        loadVitalsSettings(getString(R.string.refessing));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only a status-1 reply replaces vitalsData. In the chain started by reloadVitals the
            // settings have already been parsed at this point, which setUpOpenVitals needs because
            // it checks each vital's flag.
            case MyServiceRequests.REQ_GET_ALL_VITALS:
                try {
                    JSONObject resultObject = new JSONObject(mObject.toString());
                    int responseCode1 = resultObject.getInt("status");
                    if (responseCode1 == 1) {
                        JSONArray responseArray = resultObject.getJSONArray("result");
                        Gson gson = new Gson();
                        vitalsData = gson.fromJson(responseArray.toString(), AllVitals[].class);
                        setUpOpenVitals();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // On status 1 the add dialog closes, the sync request goes out when the ATHENA_ACCESS
            // preference is "1", and the whole load chain reruns so the new reading appears. Any
            // other status leaves the dialog open with its inputs intact.
            case MyServiceRequests.REQ_ADD_VITALS_DATA:
                try {
                    JSONObject mainObject = new JSONObject(mObject.toString());
                    int code = mainObject.getInt("status");
                    if (code == 1) {
                        if (dialog != null)
                            dialog.dismiss();
                        if (MySharedPreference.getPreferences(getActivity(), "ATHENA_ACCESS").equals("1"))
                            syncWithAthena();
                        reloadVitals();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // All nine lists are read before any spinner is filled. If any key is missing, the
            // JSONException lands in the catch and none of this dialog's extension spinners get
            // filled.
            case MyServiceRequests.REQ_GET_VITAL_EXTENSION:
                try {
                    JSONObject mainObject = new JSONObject(mObject.toString());
                    int status = mainObject.getInt("status");

                    if (status == 1) {
                        JSONObject response = mainObject.getJSONObject("response");
                        vital_ext = response.getString("vital_ext");

                        // With the flag "1", the row visibility that showDialog chose from the
                        // title stays as it is and only the lists are filled. Otherwise the else
                        // branch below hides every extension row, whatever the title.
                        if (vital_ext.equalsIgnoreCase("1")) {

                            proneRB.setVisibility(View.VISIBLE);
                            lyingOnsideRB.setVisibility(View.VISIBLE);

                            JSONObject array = response.getJSONObject("data");

                            JSONArray weight_pre_post_array = array.getJSONArray("weight_pre_post");
                            JSONArray allergy_severity_array = array.getJSONArray("allergy_severity");
                            JSONArray bp_site_array = array.getJSONArray("bp_site");
                            JSONArray temprature_mesurement_array = array.getJSONArray("temprature_mesurement");
                            JSONArray temprature_type_array = array.getJSONArray("temprature_type");
                            JSONArray weight_mesurement_array = array.getJSONArray("weight_mesurement");
                            JSONArray height_mesurement_array = array.getJSONArray("height_mesurement");
                            JSONArray o2saturationAirType = array.getJSONArray("o2saturationAirType");
                            JSONArray type_of_pain_scale = array.getJSONArray("type_of_pain_scale");

                            // Ids and labels are built as parallel arrays with a placeholder at
                            // index 0 whose id is empty. With two server entries both arrays have
                            // length 3, and choosing position 2 stores the second entry's id.
                            String weight_diaIDArray[] = new String[weight_pre_post_array.length() + 1];
                            weight_diaIDArray[0] = "";

                            String weight_diaArray[] = new String[weight_pre_post_array.length() + 1];
                            weight_diaArray[0] = "Select Weight taken";

                            for (int i = 0; i < weight_pre_post_array.length(); i++) {

                                JSONObject jsonObject = weight_pre_post_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");

                                weight_diaIDArray[i + 1] = id;
                                weight_diaArray[i + 1] = label;
                            }

                            ArrayAdapter<String> weight_diaAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, weight_diaArray);
                            weight_diaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            weigh_dialysisSpinner.setAdapter(weight_diaAdapter);

                            weigh_dialysisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Looking up by position is correct because the id array holds
                                    // exactly one id per adapter item, in the same order.
                                    weightDiaID = weight_diaIDArray[i];
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            String severityIDArray[] = new String[allergy_severity_array.length() + 1];
                            severityIDArray[0] = "";

                            String severityArray[] = new String[allergy_severity_array.length() + 1];
                            severityArray[0] = "Select";

                            for (int i = 0; i < allergy_severity_array.length(); i++) {

                                JSONObject jsonObject = allergy_severity_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");

                                severityIDArray[i + 1] = id;
                                severityArray[i + 1] = label;
                            }

                            // Replaced right below by the BP site adapter
                            ArrayAdapter<String> o_sAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, severityArray);
                            o_sAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            bpSiteSpinner.setAdapter(o_sAdapter);

                            // The BP site list follows the placeholder pattern. The chosen id is
                            // stored in bpSiteValue, which the save sends as bpsite.
                            String bp_siteIDArray1[] = new String[bp_site_array.length() + 1];
                            bp_siteIDArray1[0] = "";

                            String bp_siteArray1[] = new String[bp_site_array.length() + 1];
                            bp_siteArray1[0] = "Select BP Site";

                            for (int i = 0; i < bp_site_array.length(); i++) {

                                JSONObject jsonObject = bp_site_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");

                                bp_siteIDArray1[i + 1] = id;
                                bp_siteArray1[i + 1] = label;
                            }

                            ArrayAdapter<String> o_sAdapter1 = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, bp_siteArray1);
                            o_sAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            bpSiteSpinner.setAdapter(o_sAdapter1);

                            bpSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    bpSiteValue = bp_siteIDArray1[i];
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // The measurement lists have no placeholder, so their arrays match the
                            // server's length and position i maps directly to server entry i.
                            // Whenever the list is non-empty, the selection is a real unit.
                            String temprature_mesurementIDArray[] = new String[temprature_mesurement_array.length()];
                            String temprature_mesurementArray[] = new String[temprature_mesurement_array.length()];

                            for (int i = 0; i < temprature_mesurement_array.length(); i++) {

                                JSONObject jsonObject = temprature_mesurement_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");


                                temprature_mesurementIDArray[i] = id;
                                temprature_mesurementArray[i] = label;
                            }

                            ArrayAdapter<String> temp_mesurement_adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, temprature_mesurementArray);
                            temp_mesurement_adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            temp_measureSpinner.setAdapter(temp_mesurement_adapter);

                            temp_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    // Besides storing the id, the label sets the value hint: a
                                    // label equal to "F", ignoring case, gives the hint F, and
                                    // every other label gives C.
                                    tempMeasureID = temprature_mesurementIDArray[i];

                                    if (temp_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("F"))
                                        edUnit1.setHint("F");
                                    else
                                        edUnit1.setHint("C");
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // The temperature site list uses the placeholder pattern. The chosen
                            // id is stored in tempTypeID and sent as temptype.
                            String temp_typeIDArray[] = new String[temprature_type_array.length() + 1];

                            temp_typeIDArray[0] = "";

                            String temp_typeArray[] = new String[temprature_type_array.length() + 1];
                            temp_typeArray[0] = "Select Temperature Site";

                            for (int i = 0; i < temprature_type_array.length(); i++) {

                                JSONObject jsonObject = temprature_type_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");


                                temp_typeIDArray[i + 1] = id;
                                temp_typeArray[i + 1] = label;
                            }

                            ArrayAdapter<String> temp_type_adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, temp_typeArray);
                            temp_type_adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            temp_typeSpinner.setAdapter(temp_type_adapter);

                            temp_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                    tempTypeID = temp_typeIDArray[i];
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            String weight_mesurementIDArray[] = new String[weight_mesurement_array.length()];
                            String weight_mesurementArray[] = new String[weight_mesurement_array.length()];

                            for (int i = 0; i < weight_mesurement_array.length(); i++) {

                                JSONObject jsonObject = weight_mesurement_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");


                                weight_mesurementIDArray[i] = id;
                                weight_mesurementArray[i] = label;
                            }

                            ArrayAdapter<String> weight_mesurementAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, weight_mesurementArray);
                            weight_mesurementAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            weight_measureSpinner.setAdapter(weight_mesurementAdapter);

                            weight_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The hint follows the label for lbs, g, kg and oz. Any other
                                    // label leaves the previous hint in place.
                                    weightmeasureValue = weight_mesurementIDArray[i];

                                    if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("lbs"))
                                        edUnit1.setHint("Lbs");
                                    else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("g"))
                                        edUnit1.setHint("g");
                                    else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("kg"))
                                        edUnit1.setHint("kg");
                                    else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("oz"))
                                        edUnit1.setHint("oz");
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            String height_mesurementIDArray[] = new String[height_mesurement_array.length()];
                            String height_mesurementArray[] = new String[height_mesurement_array.length()];

                            for (int i = 0; i < height_mesurement_array.length(); i++) {

                                JSONObject jsonObject = height_mesurement_array.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");


                                height_mesurementIDArray[i] = id;
                                height_mesurementArray[i] = label;
                            }

                            ArrayAdapter<String> height_mesurementAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, height_mesurementArray);
                            height_mesurementAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            height_measureSpinner.setAdapter(height_mesurementAdapter);

                            height_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The label "ft inch" swaps the single height field for
                                    // separate feet and inch fields. The save sends the text of
                                    // all three fields, including any that are hidden.
                                    heightmeasureValue = height_mesurementIDArray[i];

                                    if (height_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("ft inch")) {

                                        heighft.setVisibility(View.VISIBLE);
                                        heighinch.setVisibility(View.VISIBLE);
                                        heightUnit.setVisibility(View.GONE);
                                    } else {
                                        heightUnit.setVisibility(View.VISIBLE);
                                        heighft.setVisibility(View.GONE);
                                        heighinch.setVisibility(View.GONE);

                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            // The O2 list uses the placeholder pattern. The position chooses the
                            // id sent as o2_sat_air_type.
                            String o2IDArray[] = new String[o2saturationAirType.length() + 1];
                            o2IDArray[0] = "";

                            String o2Array[] = new String[o2saturationAirType.length() + 1];
                            o2Array[0] = "Select O2Sat taken under";

                            for (int i = 0; i < o2saturationAirType.length(); i++) {

                                JSONObject jsonObject = o2saturationAirType.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");

                                o2IDArray[i + 1] = id;
                                o2Array[i + 1] = label;
                            }

                            ArrayAdapter<String> o2t_sAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, o2Array);
                            o2t_sAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            o2typeSpinner.setAdapter(o2t_sAdapter);

                            o2typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    o2Value = o2IDArray[i];

                                    // The amount field is shown only for the labels "Oxygen" and
                                    // "Ambulating with Oxygen". Its text is sent as
                                    // o2_sat_amount_unit whether the field is shown or not.
                                    if (o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Oxygen") ||
                                            o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Ambulating with Oxygen")) {
                                        o2Edittext.setVisibility(View.VISIBLE);
                                    } else {

                                        o2Edittext.setVisibility(View.GONE);
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                            String typeIDArray[] = new String[type_of_pain_scale.length() + 1];
                            typeIDArray[0] = "";

                            String typeArray[] = new String[type_of_pain_scale.length() + 1];
                            typeArray[0] = "Select Pain Scale Type";

                            for (int i = 0; i < type_of_pain_scale.length(); i++) {

                                JSONObject jsonObject = type_of_pain_scale.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String label = jsonObject.getString("label");

                                typeIDArray[i + 1] = id;
                                typeArray[i + 1] = label;
                            }

                            ArrayAdapter<String> typet_sAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, typeArray);
                            typet_sAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                            painTypeSpinner.setAdapter(typet_sAdapter);

                            painTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    type_pain_scale = typeIDArray[i];

                                    // "Face scale" shows the faces and hides the numeric row, and
                                    // "Numeric scale" does the reverse. The placeholder and any
                                    // other label change neither row.
                                    if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Face scale")) {

                                        numeric_layout.setVisibility(View.GONE);
                                        emojitsLayout.setVisibility(View.VISIBLE);
                                    } else if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Numeric scale")) {

                                        numeric_layout.setVisibility(View.VISIBLE);
                                        emojitsLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } else {

                            // With the flag not "1", every row from the title checks is hidden,
                            // along with the medication card and both extra position radios, so
                            // the dialog keeps only its basic fields.
                            lin_weight_dialysis.setVisibility(View.GONE);
                            lin_bp_site.setVisibility(View.GONE);
                            lin_temp_type.setVisibility(View.GONE);
                            lin_temp_measure.setVisibility(View.GONE);
                            lin_weight_measure.setVisibility(View.GONE);
                            lin_height_measure.setVisibility(View.GONE);
                            proneRB.setVisibility(View.GONE);
                            lyingOnsideRB.setVisibility(View.GONE);
                            blood_sugar_RadioBT.setVisibility(View.GONE);
                            lin_o2_Type.setVisibility(View.GONE);
                            emojitsLayout.setVisibility(View.GONE);
                            numeric_layout.setVisibility(View.GONE);
                            linPainscale.setVisibility(View.GONE);
                            Cardmedicine.setVisibility(View.GONE);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // Status 1 rebuilds names, doses and labels as three arrays of equal length in reply
            // order. Any other status leaves medSpinner and the name arrays as they were.
            case MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST:
                try {
                    JSONObject resultObject = new JSONObject(mObject.toString());
                    int responseCode1 = resultObject.getInt("status");
                    if (responseCode1 == 1) {
                        JSONArray responseArray = resultObject.getJSONArray("result");
                        Gson gson = new Gson();
                        Medication[] medication = gson.fromJson(responseArray.toString(), Medication[].class);

                        List<Medication> medicationList1 = new ArrayList<>();
                        for (Medication medication2 : medication) {
                            medicationList1.add(medication2);
                        }

                        medicineName = new String[medicationList1.size()];
                        medicineDose = new String[medicationList1.size()];

                        String labels[] = new String[medicationList1.size()];
                        for (int i = 0; i < medicationList1.size(); i++) {
                            String medName = medicationList1.get(i).getMedicationName();
                            String medDose = medicationList1.get(i).getMedicationDoseAmount();
                            medicineName[i] = medName;
                            medicineDose[i] = medDose;
                            // Each label is the name followed by the dose in parentheses; a name X
                            // with dose 10 mg shows as X(10 mg).
                            labels[i] = medicineName[i] + "(" + medicineDose[i] + ")";
                        }
                        medSpinner.setItems(labels);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Offline is skipped without notice. The reply is only used to hide the progress dialog.
     */
    private void syncWithAthena() {
        if (!Utils.isOnline(getActivity())) {

        } else {
            Map<String, String> params = new HashMap<>();
            // The sync endpoint receives a fixed action name together with the logged-in user and
            // the patient. Its reply only hides the HUD.
            params.put("athenaapi", "immidvitalpush");
            params.put("loginid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("patientid", patientId);
            makeRequest(params, MyServiceRequests.REQ_ATHENA_CALLBACK, "https://vitals-portal.example/pub/php/athenaapi.php");
        }
    }

    private String getdatetime(int index) {
        // Builds text of the form "date | time zone,  via source" from the reading at index; -1
        // gives an empty string. If a conversion throws, its variable stays null and the
        // concatenation writes "null". A null zone or source does the same, and callers blank any
        // text containing "null".
        if (index == -1)
            return "";
        String date = null;
        String time = null;
        try {
            date = Utils.convertShortDateFormatNew(vitalsData[index].getHcndate(), getActivity());
            time = Utils.convertShortTimeFormatNew(vitalsData[index].getHcntime(), getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date + " | " + time + " " + vitalsData[index].getTimezone() + ", " + " via " + vitalsData[index].getMainsource();
    }

    private String getDataString(int index) {
        // Joins the first and second values with a slash when the second is non-empty: "120" and
        // "80" give "120/80", while "72" with "" gives "72". A null first value gives an empty
        // string even when the second is set. An index of -1 gives "No Data".
        if (index == -1)
            return "No Data";
        String dataString = vitalsData[index].getData1();
        String dataString2 = vitalsData[index].getData2();
        if (dataString != null) {
            if (dataString2 != null) {
                if (dataString2.length() > 0)
                    dataString = dataString + "/" + dataString2;
            }
        } else
            dataString = "";
        return dataString;
    }

    /**
     * Returns only the first match, compared without case, and -1 when the vital has no reading.
     * Needs vitalsData to have been set by the readings reply.
     */
    private int getIndexOfVital(String name) {
        int index = -1;
        for (int i = 0; i < vitalsData.length; i++) {
            if (vitalsData[i].getVitalname().equalsIgnoreCase(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void setUpOpenVitals() {
        // Runs the same steps for each of the twelve vitals: hide the card when the vital is off;
        // otherwise find its latest reading, then write the value and the date line. unit is
        // reused and reassigned in each block.
        String unit = "";
        if (!checkVitalStatus("Blood Pressure")) {
            vitalsBPLayout.setVisibility(View.GONE);
        } else {
            vitalsBPLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Blood Pressure");
            // A reading of "120" and "80" shows as "120/80 mmHg". An empty joined value leaves the
            // text blank instead of showing a bare unit.
            unit = getDataString(index).length() > 0 ? getDataString(index) + " mmHg" : "";
            bloodPressureValue.setText(unit);
            // getdatetime is evaluated twice here, the second time only when the first result
            // contains no "null".
            date_time_BP.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Heart Rate")) {
            vitalsHRLayout.setVisibility(View.GONE);
        } else {
            vitalsHRLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Heart Rate");
            unit = getDataString(index).length() > 0 ? getDataString(index) + " Beats/min" : "";
            heartRateValue.setText(unit);
            date_time_HR.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Weight")) {
            vitalsWeightLayout.setVisibility(View.GONE);
        } else {
            vitalsWeightLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Weight");
            // The weight value passes through Utils.getLocalWeight, and then the unit stored under
            // KEY_USER_WEIGHT_UNIT is appended, so the card matches the user's unit preference.
            unit = getDataString(index).length() > 0 ? (Utils.getLocalWeight(getDataString(index), getActivity()) + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_WEIGHT_UNIT")) : "";
            weightValue.setText(unit);
            date_time_weight.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Respiratory Rate")) {
            vitalsRespiratoryRateLayout.setVisibility(View.GONE);
        } else {
            vitalsRespiratoryRateLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Respiratory Rate");
            unit = getDataString(index).length() > 0 ? getDataString(index) + " Breaths/min" : "";
            respiratoryRateValue.setText(unit);

            date_time_RESR.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Temperature")) {
            vitalsTemperatureLayout.setVisibility(View.GONE);
        } else {
            vitalsTemperatureLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Temperature");
            // The value and an HTML character entity go through Html.fromHtml, and the
            // empty-string concatenation turns the result back into a String, so the card shows
            // the rendered symbol instead of the entity text.
            unit = getDataString(index).length() > 0 ? (Html.fromHtml(getDataString(index) + " &#8457")) + "" : "";
            temperatureValue.setText(unit);
            date_time_temp.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Pain")) {
            vitalsPainLayout.setVisibility(View.GONE);
        } else {
            vitalsPainLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Pain");
            unit = getDataString(index).length() > 0 ? getDataString(index) + " scale" : "";
            painValue.setText(unit);
            date_time_pain.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Blood Sugar")) {
            vitalsBloodSugarLayout.setVisibility(View.GONE);
        } else {
            vitalsBloodSugarLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Blood Sugar");
            unit = getDataString(index).length() > 0 ? getDataString(index) + " mg/dL" : "";
            bloodSugarValue.setText(unit);
            date_time_BS.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Oxygen Use")) {
            vitalsOxygenUseLayout.setVisibility(View.GONE);
        } else {
            vitalsOxygenUseLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Oxygen Use");
            unit = getDataString(index).length() > 0 ? getDataString(index) + " Liters/min" : "";
            oxygenUseValue.setText(unit);
            date_time_OU.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Pulse Oximetry")) {
            vitalsPulseOximetryLayout.setVisibility(View.GONE);
        } else {
            vitalsPulseOximetryLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Pulse Oximetry");
            unit = getDataString(index).length() > 0 ? getDataString(index) + "% SpO2" : "";
            pulseOximetryValue.setText(unit);
            date_time_PO.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Spirometer")) {
            vitalsSpirometerLayout.setVisibility(View.GONE);
        } else {
            vitalsSpirometerLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Spirometer");
            unit = getDataString(index).length() > 0 ? getDataString(index) + " PEF mL/min/FEV1 mL" : "";
            spirometerValue.setText(unit);
            date_time_Sprio.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("Steps")) {
            vitalsStepsLayout.setVisibility(View.GONE);
        } else {
            vitalsStepsLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("Steps");
            // Steps and PT/INR skip the emptiness test. Their joined value is written as it is,
            // and for Steps a trailing space is added.
            unit = getDataString(index) + " ";
            stepsValue.setText(unit);
            date_time_Steps.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }

        if (!checkVitalStatus("PT/INR")) {
            vitalsPTINRLayout.setVisibility(View.GONE);
        } else {
            vitalsPTINRLayout.setVisibility(View.VISIBLE);
            int index = getIndexOfVital("PT/INR");
            unit = "" + getDataString(index);
            PTINRValue.setText(unit);
            date_time_PT.setText(getdatetime(index).contains("null") ? "" : getdatetime(index));
        }
    }

    @Override
    public void onVolleyErrorListener(Object mObject) {
        // Failures hide only the HUD. No tag arrives here, so the chain simply stops and any open
        // dialog stays open.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Callback for interaction events of this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick(R.id.filterVitals)
    public void switchFiltersView() {
        // Shows the filter row. searchVitals hides it again without sending any request.
        filtersLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.searchVitals)
    public void searchVitals() {
        filtersLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.taidocVitals)
    public void taidocVitals() {
        // Opens the device list with a brand key and the patient id. Setting reloadAgain means
        // readings synced there appear on return.
        reloadAgain = true;
        Intent intent = new Intent(getActivity(), DeviceListActivity.class);
        intent.putExtra("brand", "taidoc");
        intent.putExtra("patientId", patientId);
        startActivity(intent);
    }

    @OnClick(R.id.addBPVitals)
    public void addBpVital() {
        String unit1 = "Systolic mmhg";
        String unit2 = "Diastolic mmhg";
        // The arguments are the title, the flipper page, whether the optional context section
        // shows, the hints for both fields, the server keys for both values, and their maximum
        // lengths. Both pressures here take up to three digits and are sent under Systolic_bp and
        // Diastolic_bp.
        showDialog(getActivity(), "Blood Pressure", 0, true, unit1, unit2, "Systolic_bp", "Diastolic_bp", 3, 3);
    }

    @OnClick(R.id.addHRVitals)
    public void addHRVitals() {
        String unit1 = "Beats/min";
        // An empty unit2 hides the second field, and an empty keyUnit2 keeps it out of the
        // request. The rate takes up to three digits.
        showDialog(getActivity(), "Heart Rate", 0, true, unit1, "", "Heart_Rate_Beats", "", 3, 0);
    }

    @OnClick(R.id.addWeightVitals)
    public void addWeightVitals() {
        String unit1 = MySharedPreference.getPreferences(getActivity(), "KEY_USER_WEIGHT_UNIT");
        // The title "Weight & Height" turns on the weight-taken row and both measurement-unit
        // rows. The hint is the user's stored weight unit, and five characters allow values such
        // as 180.5.
        showDialog(getActivity(), "Weight & Height", 0, false, unit1, "", "Weight_Lbs", "", 5, 0);
    }

    @OnClick(R.id.addHeightVitals)
    public void addHeightVitals() {
        String unit1 = "ft";
        String unit2 = "inch";
        // Feet take one character and inches two, so 5 and 11 fit. Both fields are required when
        // shown.
        showDialog(getActivity(), "Height", 0, false, unit1, unit2, "height_ft", "height_in", 1, 2);
    }

    @OnClick(R.id.addRespiratoryRateVitals)
    public void addRespiratoryRateVitals() {
        String unit1 = "Breaths/min";
        // Two characters allow rates up to 99 breaths per minute.
        showDialog(getActivity(), "Respiratory Rate", 0, true, unit1, "", "Respiratory_Rate_Breaths", "", 2, 0);
    }

    @OnClick(R.id.addTemperatureVitals)
    public void addTemperatureVitals() {
        String unit1 = "\u2109";
        // The hint is a Unicode escape until the temperature unit spinner replaces it. Five
        // characters allow values such as 101.4.
        showDialog(getActivity(), "Temperature", 0, false, unit1, "", "Temperature_Frn", "", 5, 0);
    }

    @OnClick(R.id.addPainVitals)
    public void addPainVitals() {
        // Page 1 of the flipper is the pain picker. With no unit text and a length limit of 0, the
        // first field stays empty, so the save sends the spinner position under Pain_Level.
        showDialog(getActivity(), "Pain", 1, false, "", "", "Pain_Level", "", 0, 0);
    }

    @OnClick(R.id.addBloodSugarVitals)
    public void addBloodSugarVitals() {
        String unit1 = "Sugar " + "mg/dL";
        // Blood Sugar is the only title that shows the medication card and the meal radios. Its
        // optional context section is hidden by the title check even though true is passed here.
        showDialog(getActivity(), "Blood Sugar", 0, true, unit1, "", "Sugar", "", 3, 0);
    }

    @OnClick(R.id.addOxygenUseVitals)
    public void addOxygenUseVitals() {
        String unit1 = "Liters/min";
        // Three characters allow flow values such as 2.5, and the optional context section is
        // hidden.
        showDialog(getActivity(), "Oxygen Use", 0, false, unit1, "", "Oxygen", "", 3, 0);
    }

    @OnClick(R.id.addPulseOximetryVitals)
    public void addPulseOximetryVitals() {
        String unit1 = "O2 Sat%";
        // The title "Oxygen saturation" differs from the card name "Pulse Oximetry". This title is
        // what shows the O2 type row, and it is also the vital name that addVitalValue receives.
        showDialog(getActivity(), "Oxygen saturation", 0, true, unit1, "", "O2_Sat", "", 3, 0);
    }

    @OnClick(R.id.addSpirometerVitals)
    public void addSpirometerVitals() {
        String unit1 = "PEF mL/min";
        String unit2 = "FEV1 mL";
        // Both spirometer values are required and take four characters each, under pef_mL and
        // fev1.
        showDialog(getActivity(), "Spirometer", 0, true, unit1, unit2, "pef_mL", "fev1", 4, 4);
    }

    @OnClick(R.id.addStepsVitals)
    public void addStepsVitals() {
        String unit1 = "Steps";
        // Six characters allow step counts up to 999999.
        showDialog(getActivity(), "Steps", 0, false, unit1, "", "Steps_add", "", 6, 0);
    }

    @OnClick(R.id.addPTINRVitals)
    public void addPTINRVitals() {
        String unit1 = "PT/INR";
        // A single value of up to three characters, sent under pt_inr_add.
        showDialog(getActivity(), "PT/INR", 0, false, unit1, "", "pt_inr_add", "", 3, 0);
    }

    public void fetchVitalExtension() {

        // A GET with no params and no HUD. Offline it skips silently, which leaves the dialog's
        // extension spinners empty.
        if (!Utils.isOnline(getActivity())) {

        } else {

            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, "https://vitals-portal.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }

    /**
     * The patient id goes in the query string; the reply fills the medication multi-select.
     */
    public void listCurrentMedData(String shortLoadingMsg) {

        if (!Utils.isOnline(getActivity())) {

        } else {
            // The HUD shown here is stored in mHud, replacing any earlier reference.
            mHud = AppUtilities.showProgressDialog(getActivity(), shortLoadingMsg);
            String url = "https://vitals-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medcurrent=" + patientId;
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, url, MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);
        }
    }

    /**
     * Builds a new add-vital dialog and rebinds every shared widget field to it. The save reply
     * dismisses the dialog held in the dialog field, so that field must point at the latest
     * dialog. The dialog is not cancelable, so only the close text or a successful save closes it.
     */
    public void showDialog(final Activity activity, String title, int indexOfView,
                           boolean haveOptionPart, final String unit1, String unit2, final String keyUnit1, final String keyUnit2, int maxLengthUnit1, int maxLengthUnit2) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches leave it open.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_vitals_dialog);
        // Both replies arrive after this method returns, by which time the widget fields below are
        // assigned. The extension reply fills the extension spinners and the medication reply the
        // medication list.
        fetchVitalExtension();
        listCurrentMedData(getString(R.string.fetching_data));

        // Every field assigned from here on replaces the one from any previous dialog. Locals such
        // as entryUnit2 and the context radios are captured only by this dialog's save handler.
        TextView titleTV = (TextView) dialog.findViewById(R.id.title);
        titleTV.setText(title);

        entryDate = (EditText) dialog.findViewById(R.id.entryDate);
        entryTime = (EditText) dialog.findViewById(R.id.entryTime);
        Spinner entrySource = (Spinner) dialog.findViewById(R.id.entrySource);
        Spinner entryVia = (Spinner) dialog.findViewById(R.id.entryVia);


        edUnit1 = (EditText) dialog.findViewById(R.id.entryUnit1);
        EditText entryUnit2 = (EditText) dialog.findViewById(R.id.entryUnit2);

        RadioButton restingRB = (RadioButton) dialog.findViewById(R.id.restingRB);
        RadioButton activityRB = (RadioButton) dialog.findViewById(R.id.activityRB);
        RadioButton sittingRB = (RadioButton) dialog.findViewById(R.id.sittingRB);
        RadioButton standingRB = (RadioButton) dialog.findViewById(R.id.standingRB);
        RadioButton supineRB = (RadioButton) dialog.findViewById(R.id.supineRB);
        proneRB = (RadioButton) dialog.findViewById(R.id.proneRB);
        lyingOnsideRB = (RadioButton) dialog.findViewById(R.id.lyingOnsideRB);

        LinearLayout optionalLayout = (LinearLayout) dialog.findViewById(R.id.optionalLayout);
        lin_weight_dialysis = (LinearLayout) dialog.findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = (LinearLayout) dialog.findViewById(R.id.lin_bp_site);
        lin_temp_type = (LinearLayout) dialog.findViewById(R.id.lin_temp_type);
        lin_temp_measure = (LinearLayout) dialog.findViewById(R.id.lin_temp_measure);
        lin_height_measure = (LinearLayout) dialog.findViewById(R.id.lin_height_measure);
        lin_weight_measure = (LinearLayout) dialog.findViewById(R.id.lin_weight_measure);
        emojitsLayout = (LinearLayout) dialog.findViewById(R.id.emojitsLayout);
        blood_sugar_RadioBT = (LinearLayout) dialog.findViewById(R.id.blood_sugar_RadioBT);

        EditText noteET = (EditText) dialog.findViewById(R.id.notes);
        heightUnit = (EditText) dialog.findViewById(R.id.heightUnit);
        heighft = (EditText) dialog.findViewById(R.id.heighft);
        heighinch = (EditText) dialog.findViewById(R.id.heighinch);
        PainLevelSPID = (Spinner) dialog.findViewById(R.id.PainLevelSPID);
        weigh_dialysisSpinner = (Spinner) dialog.findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = (Spinner) dialog.findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = (Spinner) dialog.findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = (Spinner) dialog.findViewById(R.id.temp_measureSpinner);
        height_measureSpinner = (Spinner) dialog.findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = (Spinner) dialog.findViewById(R.id.weight_measureSpinner);
        lin_o2_Type = (LinearLayout) dialog.findViewById(R.id.lin_o2_Type);
        o2typeSpinner = (Spinner) dialog.findViewById(R.id.o2typeSpinner);
        fastingRB = (RadioButton) dialog.findViewById(R.id.fastingRB);
        randommealRB = (RadioButton) dialog.findViewById(R.id.randommealRB);
        aftermealRB = (RadioButton) dialog.findViewById(R.id.aftermealRB);
        recentmealRB = (RadioButton) dialog.findViewById(R.id.recentmealRB);
        o2Edittext = (EditText) dialog.findViewById(R.id.o2Edittext);
        linPainscale = (LinearLayout) dialog.findViewById(R.id.linPainscale);
        painTypeSpinner = (Spinner) dialog.findViewById(R.id.painTypeSpinner);
        numeric_layout = (LinearLayout) dialog.findViewById(R.id.numeric_layout);

        img_0 = (ImageView) dialog.findViewById(R.id.img_0);
        img_2 = (ImageView) dialog.findViewById(R.id.img_2);
        img_4 = (ImageView) dialog.findViewById(R.id.img_4);
        img_6 = (ImageView) dialog.findViewById(R.id.img_6);
        img_8 = (ImageView) dialog.findViewById(R.id.img_8);
        img_10 = (ImageView) dialog.findViewById(R.id.img_10);

        seek_bar = (TickSeekBar) dialog.findViewById(R.id.seek_bar);

        TickSeekBar.with(getContext())
                .showTickMarksType(3)
                .tickMarksColor(getResources().getColor(R.color.blue))
                .tickMarksSize(6)
                .tickTextsSize(13)
                .build();

        // Slider values 0 to 10 select the same spinner position and highlight one of six faces: 0
        // gives the first face, 1 and 2 the second, 3 and 4 the third, 5 and 6 the fourth, 7 and 8
        // the fifth, and 9 and 10 the sixth.
        seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

                if (seek_bar.getProgress() == 0) {

                    PainLevelSPID.setSelection(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 1) {

                    PainLevelSPID.setSelection(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 2) {
                    PainLevelSPID.setSelection(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 3) {
                    PainLevelSPID.setSelection(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 4) {
                    PainLevelSPID.setSelection(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 5) {
                    PainLevelSPID.setSelection(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 6) {
                    PainLevelSPID.setSelection(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 7) {
                    PainLevelSPID.setSelection(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 8) {
                    PainLevelSPID.setSelection(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 9) {
                    PainLevelSPID.setSelection(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                } else if (seek_bar.getProgress() == 10) {
                    PainLevelSPID.setSelection(10);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                }

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });

        //others medicinces
        medicationLayout = dialog.findViewById(R.id.medicationLayout);
        optionsSwitch = dialog.findViewById(R.id.optionsSwitch);
        medSpinner = dialog.findViewById(R.id.medSpinner);
        other_med = dialog.findViewById(R.id.other_med);
        other_dose = dialog.findViewById(R.id.other_dose);
        medTime = dialog.findViewById(R.id.medTime);
        Cardmedicine = dialog.findViewById(R.id.Cardmedicine);

        // The switch only shows or hides the medication picker. Whatever is selected in medSpinner
        // is sent even when the picker is hidden.
        optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    medicationLayout.setVisibility(View.VISIBLE);
                } else {
                    medicationLayout.setVisibility(View.GONE);
                }
            }
        });

        // Manual entry is the only mode here: the device layout and the device list button stay
        // hidden.
        final ViewFlipper valueSwitcher = (ViewFlipper) dialog.findViewById(R.id.valueSwitcher);
        RelativeLayout saveBT = (RelativeLayout) dialog.findViewById(R.id.saveBT);
        LinearLayout addManualLayout = (LinearLayout) dialog.findViewById(R.id.addManualLayout);
        LinearLayout addFromDeviceLayout = (LinearLayout) dialog.findViewById(R.id.addFromDeviceLayout);
        // An alias captured by the save handler.
        final EditText notes = noteET;
        RelativeLayout deviceListBT = (RelativeLayout) dialog.findViewById(R.id.deviceListBT);
        addManualLayout.setVisibility(View.VISIBLE);
        addFromDeviceLayout.setVisibility(View.GONE);
        deviceListBT.setVisibility(View.GONE);

        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);

        // Dismissing throws away the typed inputs, but the shared id fields keep their last
        // values.
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Each title check shows its rows only for its own title. Titles are compared, ignoring
        // case, with the strings that the add handlers pass in.
        if (title.equalsIgnoreCase("Pain")) {

            linPainscale.setVisibility(View.VISIBLE);
        } else {

            linPainscale.setVisibility(View.GONE);
        }

        if (title.equalsIgnoreCase("Weight & Height")) {
            lin_weight_dialysis.setVisibility(View.VISIBLE);
            lin_weight_measure.setVisibility(View.VISIBLE);
            lin_height_measure.setVisibility(View.VISIBLE);
        } else {
            lin_weight_dialysis.setVisibility(View.GONE);
            lin_weight_measure.setVisibility(View.GONE);
            lin_height_measure.setVisibility(View.GONE);

        }
        if (title.equalsIgnoreCase("Blood Pressure")) {
            lin_bp_site.setVisibility(View.VISIBLE);

        } else {
            lin_bp_site.setVisibility(View.GONE);

        }
        // Temperature uses a single value field, so the second field is hidden. Its unit2 is also
        // empty, so the later check keeps it hidden.
        if (title.equalsIgnoreCase("Temperature")) {
            lin_temp_type.setVisibility(View.VISIBLE);
            lin_temp_measure.setVisibility(View.VISIBLE);
            entryUnit2.setVisibility(View.GONE);
        } else {
            lin_temp_type.setVisibility(View.GONE);
            lin_temp_measure.setVisibility(View.GONE);
            entryUnit2.setVisibility(View.VISIBLE);

        }

        if (title.equalsIgnoreCase("Blood Sugar")) {
            blood_sugar_RadioBT.setVisibility(View.VISIBLE);
            optionalLayout.setVisibility(View.GONE);
            Cardmedicine.setVisibility(View.VISIBLE);
            med_timeValue = medTime.getText().toString();

        } else {
            blood_sugar_RadioBT.setVisibility(View.GONE);
            Cardmedicine.setVisibility(View.GONE);
            med_timeValue = "";
        }
        if (title.equalsIgnoreCase("Oxygen saturation")) {
            lin_o2_Type.setVisibility(View.VISIBLE);

        } else {
            lin_o2_Type.setVisibility(View.GONE);

        }

        // setFilters replaces any filters set in the layout. A limit of 0 blocks all input, which
        // the add handlers use only for fields that stay empty: the hidden second field, and the
        // first field on the pain page.
        InputFilter[] filters1 = new InputFilter[]{new InputFilter.LengthFilter(maxLengthUnit1)};
        edUnit1.setFilters(filters1);

        InputFilter[] filters2 = new InputFilter[]{new InputFilter.LengthFilter(maxLengthUnit2)};
        entryUnit2.setFilters(filters2);

        // The date and both times start at the present moment. The server-format times are taken
        // together with the display text, so the two agree until a time is picked.
        String date = Utils.initialDisplayDateFormat(getActivity());
        entryDate.setText(date);
        String time = Utils.initialDisplayTimeFormat(getActivity());
        entryTime.setText(time);
        serverStartTime = Utils.initialServerTimeFormat();
        serverMedTime = Utils.initialServerTimeFormat();
        String MedTime = Utils.initialDisplayTimeFormat(getActivity());
        medTime.setText(MedTime);

        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // The picker opens at today and its maximum date is today, so a reading cannot be
                // dated in the future. It is shown on the framework fragment manager, unlike the
                // time picker.
                DatePickerDialog dialog = DatePickerDialog.newInstance(VitalsFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dialog.setMaxDate(calendar);
                dialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });

        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFromTime();
            }
        });

        medTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMedTime();
            }
        });
        // Chooses the value page: 0 for typed values, 1 for the pain picker.
        valueSwitcher.setDisplayedChild(indexOfView);
        edUnit1.setHint(unit1);
        // A non-empty unit2 keeps the second field visible, and the save then requires it.
        if (unit2.length() == 0)
            entryUnit2.setVisibility(View.GONE);
        else
            entryUnit2.setHint(unit2);
        if (!haveOptionPart)
            optionalLayout.setVisibility(View.GONE);

        // Each face sets the spinner and the slider to the even value it stands for: the faces map
        // to 0, 2, 4, 6, 8 and 10.
        img_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_0.setImageResource(R.drawable.emoji_1active);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(0);
                seek_bar.setProgress(0);
            }
        });

        img_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2active);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(2);
                seek_bar.setProgress(2);
            }
        });

        img_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3active);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(4);
                seek_bar.setProgress(4);
            }
        });

        img_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4active);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(6);
                seek_bar.setProgress(6);
            }
        });

        img_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5active);
                img_10.setImageResource(R.drawable.emoji_6);
                PainLevelSPID.setSelection(8);
                seek_bar.setProgress(8);
            }
        });

        img_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                img_0.setImageResource(R.drawable.emoji_1);
                img_2.setImageResource(R.drawable.emoji_2);
                img_4.setImageResource(R.drawable.emoji_3);
                img_6.setImageResource(R.drawable.emoji_4);
                img_8.setImageResource(R.drawable.emoji_5);
                img_10.setImageResource(R.drawable.emoji_6active);
                PainLevelSPID.setSelection(10);
                seek_bar.setProgress(10);
            }
        });


        // The position in this list is the pain level sent on save, and positions 0 to 10 drive
        // the slider mapping, so the list's order sets which level each face and tick stand for.
        ArrayAdapter<String> adapter_ntype_altAirUsed = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, AppUtilities.entryPainLevelsArray);
        adapter_ntype_altAirUsed.setDropDownViewResource(R.layout.spinner_dropdown_view);
        PainLevelSPID.setAdapter(adapter_ntype_altAirUsed);
        PainLevelSPID.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (position == 0) {
                            seek_bar.setProgress(0);
                            img_0.setImageResource(R.drawable.emoji_1active);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);

                        } else if (position == 1) {
                            seek_bar.setProgress(1);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2active);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 2) {
                            seek_bar.setProgress(2);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2active);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 3) {
                            seek_bar.setProgress(3);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3active);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 4) {
                            seek_bar.setProgress(4);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3active);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 5) {
                            seek_bar.setProgress(5);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4active);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 6) {
                            seek_bar.setProgress(6);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4active);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 7) {
                            seek_bar.setProgress(7);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5active);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 8) {
                            seek_bar.setProgress(8);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5active);
                            img_10.setImageResource(R.drawable.emoji_6);
                        } else if (position == 9) {
                            seek_bar.setProgress(9);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6active);
                        } else if (position == 10) {
                            seek_bar.setProgress(10);
                            img_0.setImageResource(R.drawable.emoji_1);
                            img_2.setImageResource(R.drawable.emoji_2);
                            img_4.setImageResource(R.drawable.emoji_3);
                            img_6.setImageResource(R.drawable.emoji_4);
                            img_8.setImageResource(R.drawable.emoji_5);
                            img_10.setImageResource(R.drawable.emoji_6active);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


        // Source and Via are sent as the array entries at the selected positions, so these
        // adapters and the save handler must use the same arrays.
        ArrayAdapter<String> entrySourceAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, AppUtilities.entrySourceArray);
        entrySourceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entrySource.setAdapter(entrySourceAdapter);

        ArrayAdapter<String> entryVIAAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, AppUtilities.entryViaArray);
        entryVIAAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entryVia.setAdapter(entryVIAAdapter);

        saveBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With items 0 and 2 selected and names A and C, the loop builds "zz||zzAzz||zzC".
                // Dropping the six-character separator leaves "Azz||zzC". Doses are joined the
                // same way, in the same order.
                String medName = "";
                String medDose = "";
                for (int i = 0; i < medSpinner.getSelectedIndicies().size(); i++) {
                    String l = medicineName[medSpinner.getSelectedIndicies().get(i)];
                    medName = medName + "zz||zz" + l;
                    String b = medicineDose[medSpinner.getSelectedIndicies().get(i)];
                    medDose = medDose + "zz||zz" + b;
                }

                // Drop the leading separator
                if (medName.length() > 6)
                    medName = medName.substring(6);
                if (medDose.length() > 6)
                    medDose = medDose.substring(6);

                // The other medicine and its dose are always joined with the same separator; two
                // empty fields give "zz||zz".
                String OtherMedicine = other_med.getText().toString() + "zz||zz" + other_dose.getText().toString();
                String height_ft1 = heighft.getText().toString();
                String height_in1 = heighinch.getText().toString();
                // The first value is required unless the flipper shows the pain page, and a
                // visible second field must also be filled. Either failure shows the unit name
                // followed by the not-empty message and keeps the dialog open.
                if (edUnit1.getText().toString().length() > 0 || valueSwitcher.getDisplayedChild() == 1) {
                    if (entryUnit2.getVisibility() == View.VISIBLE) {
                        if (entryUnit2.getText().toString().length() == 0) {
                            String message = unit2 + getString(R.string.value_notempty);
                            Utils.showCustomToast(message, getActivity());
                            return;
                        }
                    }
                    // The arguments follow addVitalValue's parameters in order. Unchecked radios
                    // send empty strings, and the medication time is sent only when medTime has
                    // text.
                    addVitalValue(title, Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(), "MM-dd-yyyy"), serverStartTime, AppUtilities.entrySourceArray[entrySource.getSelectedItemPosition()], AppUtilities.entryViaArray[entryVia.getSelectedItemPosition()], edUnit1.getText().toString(),
                            entryUnit2.getText().toString(), restingRB.isChecked() ? "Resting" : "", activityRB.isChecked() ? "Activity" : "", sittingRB.isChecked() ? "Sitting" : "", standingRB.isChecked() ? "Standing" : "", supineRB.isChecked() ? "Supine" : "", notes.getText().toString(), PainLevelSPID.getSelectedItemPosition() + "", keyUnit1, keyUnit2, proneRB.isChecked() ? "Prone" : "", lyingOnsideRB.isChecked() ? "Lying on side" : "", bpSiteValue, tempMeasureID, tempTypeID, weightDiaID, o2Value, o2Edittext.getText().toString(), fastingRB.isChecked() ? "Fasting" : "",
                            recentmealRB.isChecked() ? "Recent Meal" : "", aftermealRB.isChecked() ? "More than two hours after a meal" : "", randommealRB.isChecked() ? "Random" : "", type_pain_scale, heightmeasureValue, weightmeasureValue, medName, medDose, OtherMedicine, medTime.length() > 0 ? serverMedTime : "", heightUnit.getText().toString(), height_ft1, height_in1);
                } else {
                    String message = unit1 + getString(R.string.value_notempty);
                    Utils.showCustomToast(message, getActivity());
                    return;
                }

            }
        });
        dialog.show();
    }

    /**
     * Builds the save form and posts it with the save tag; offline it does nothing and the dialog
     * stays open. The reading date and time are parsed together and converted with the user's
     * stored time zone into Date and Time. The medication time goes through the same conversion,
     * but only Blood Sugar sends it.
     */
    private void addVitalValue(String vital, String date, String time, String source, String via, String data1, String data2, String cRest, String cActivity, String onSitting, String onStanding, String onSupine, String notes, String
            painlevel, String key1, String key2, String con2prone, String con2lyingonside, String bp_site, String tempmesure, String temptype, String weightprepost, String o2_sat_air_type, String o2_sat_amount_unit, String fasting, String recentmeal, String aftermeal, String random, String type_pain_scale, String height_unit, String weight_unit, String medName, String medDose, String OtherMedicine, String MedicineTime, String height_cm,
                                 String height_ft, String height_in) {
        try {

            if (!Utils.isOnline(getActivity())) {

            } else {

                Map<String, String> params = new HashMap<>();
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_data));
                params.put("loginuser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                params.put("patientid", patientId);

                // date is the MM-dd-yyyy string from the dialog and time is the server-format
                // start time. Utils.getDateFormat parses the two together before the time zone
                // helpers split them into Date and Time.
                Date localdate = Utils.getDateFormat(date + " " + time);
                String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
                params.put("Date", Utils.changeTimeZoneDate(timeZone, localdate));
                params.put("Time", Utils.changeTimeZoneTime(timeZone, localdate));
                params.put("Source", source);
                params.put("Via", via);
                params.put("Contextrest", cRest);
                params.put("Contextactivity", cActivity);
                params.put("Contextsitting", onSitting);
                params.put("Contextstanding", onStanding);
                params.put("con2supine", onSupine);
                // This screen always sends an empty schedule id.
                params.put("sheduleid", "");
                params.put("Notes", notes);
                params.put("con2prone", con2prone);
                params.put("con2lyingonsidepine", con2lyingonside);
                params.put("bpsite", bp_site);
                params.put("tempmesure", tempmesure);
                params.put("temptype", temptype);
                params.put("weightprepost", weightprepost);
                params.put("o2_sat_air_type", o2_sat_air_type);
                params.put("o2_sat_amount_unit", o2_sat_amount_unit);
                params.put("Fasting", fasting);
                params.put("RecentMeal", recentmeal);
                params.put("AfterMeal", aftermeal);
                params.put("con2random", random);
                params.put("type_pain_scale", type_pain_scale);
                params.put("height_mesurement", height_unit);
                params.put("weight_mesurement", weight_unit);
                params.put("MedicineName", medName);
                params.put("MedicineDose", medDose);
                params.put("OtherMedicine", OtherMedicine);
                params.put("height_cm", height_cm);
                params.put("height_ft", height_ft);
                params.put("height_in", height_in);
                // Always "1" from this screen.
                params.put("app", "1");

                Date Medlocaldate = Utils.getDateFormat(date + " " + MedicineTime);
                String medtimeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));


                // Every other vital sends an empty MedicineTime, even when a medication time was
                // picked.
                if (vital.equalsIgnoreCase("Blood Sugar")) {

                    params.put("MedicineTime", Utils.changeTimeZoneTime(medtimeZone, Medlocaldate));
                } else {
                    params.put("MedicineTime", "");
                }

                // The caller chooses the value key, so one form serves every vital; for example, a
                // heart rate of 72 sends Heart_Rate_Beats=72. An empty first value falls back to
                // the pain position, which is how the pain page submits: slider at 6 sends
                // Pain_Level=6.
                params.put(key1, data1.length() > 0 ? data1 : painlevel);
                // Single-value vitals pass an empty key2, so no second key is added.
                if (key2.length() > 0)
                    params.put(key2, data2);

                makeRequest(params, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://vitals-portal.example/pub/appApi/insetallvitalrecord.php");
            }
        } catch (Exception e) {
            // Any exception while the form is being built is printed, and no request goes out.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.settingsVitals)
    public void showSettingsDialog() {
        // The settings button is hidden for customers, so only other users reach this dialog.
        showVitalettingsDialog(getActivity());
    }

    /**
     * The switches start from the loaded settings, so this needs the settings request to have
     * succeeded first.
     * Saving sends "1" or "0" for each vital.
     */
    public void showVitalettingsDialog(Activity activity) {
        if (vitalSettingsArrays == null)
            return;
        // Not cancelable: only the close text or a successful update closes it.
        dialogSettings = new Dialog(activity);
        dialogSettings.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSettings.setCancelable(false);
        dialogSettings.setContentView(R.layout.vital_settings_layout);

        TextView closeDialog = (TextView) dialogSettings.findViewById(R.id.closeDialog);

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSettings.dismiss();
            }
        });

        SwitchCompat bloodPressureSettings = (SwitchCompat) dialogSettings.findViewById(R.id.bloodPressureSettings);
        SwitchCompat heartRateSettings = (SwitchCompat) dialogSettings.findViewById(R.id.heartRateSettings);
        SwitchCompat weightSettings = (SwitchCompat) dialogSettings.findViewById(R.id.weightSettings);
        SwitchCompat RespiratoryRateSettings = (SwitchCompat) dialogSettings.findViewById(R.id.RespiratoryRateSettings);
        SwitchCompat temperatureSettings = (SwitchCompat) dialogSettings.findViewById(R.id.temperatureSettings);
        SwitchCompat painSettings = (SwitchCompat) dialogSettings.findViewById(R.id.painSettings);
        SwitchCompat bloodSugarSettings = (SwitchCompat) dialogSettings.findViewById(R.id.bloodSugarSettings);
        SwitchCompat oxygenUseSettings = (SwitchCompat) dialogSettings.findViewById(R.id.oxygenUseSettings);
        SwitchCompat pulseOximetrySettings = (SwitchCompat) dialogSettings.findViewById(R.id.pulseOximetrySettings);
        SwitchCompat SpirometerSettings = (SwitchCompat) dialogSettings.findViewById(R.id.SpirometerSettings);
        SwitchCompat stepsSettings = (SwitchCompat) dialogSettings.findViewById(R.id.stepsSettings);
        SwitchCompat ptinrSettings = (SwitchCompat) dialogSettings.findViewById(R.id.ptinrSettings);

        // Each switch starts from the same check the cards use, so the dialog matches what the
        // screen shows.
        bloodPressureSettings.setChecked(checkVitalStatus("Blood Pressure"));
        heartRateSettings.setChecked(checkVitalStatus("Heart Rate"));
        weightSettings.setChecked(checkVitalStatus("Weight"));
        RespiratoryRateSettings.setChecked(checkVitalStatus("Respiratory Rate"));
        temperatureSettings.setChecked(checkVitalStatus("Temperature"));
        painSettings.setChecked(checkVitalStatus("Pain"));
        bloodSugarSettings.setChecked(checkVitalStatus("Blood Sugar"));
        oxygenUseSettings.setChecked(checkVitalStatus("Oxygen Use"));
        pulseOximetrySettings.setChecked(checkVitalStatus("Pulse Oximetry"));
        SpirometerSettings.setChecked(checkVitalStatus("Spirometer"));
        stepsSettings.setChecked(checkVitalStatus("Steps"));
        ptinrSettings.setChecked(checkVitalStatus("PT/INR"));
        RelativeLayout updateBT = (RelativeLayout) dialogSettings.findViewById(R.id.updateBT);
        updateBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The twelve switches become "1" or "0" in the fixed order of updateVitalSettings'
                // parameters.
                updateVitalSettings(bloodPressureSettings.isChecked() ? "1" : "0", heartRateSettings.isChecked() ? "1" : "0",
                        weightSettings.isChecked() ? "1" : "0", RespiratoryRateSettings.isChecked() ? "1" : "0",
                        temperatureSettings.isChecked() ? "1" : "0", painSettings.isChecked() ? "1" : "0",
                        bloodSugarSettings.isChecked() ? "1" : "0", oxygenUseSettings.isChecked() ? "1" : "0", pulseOximetrySettings.isChecked() ? "1" : "0",
                        SpirometerSettings.isChecked() ? "1" : "0", stepsSettings.isChecked() ? "1" : "0", ptinrSettings.isChecked() ? "1" : "0");
            }
        });
        dialogSettings.show();
    }

    /**
     * Sends one flag per vital under underscore-separated keys, plus BMI and Fat fixed at "0".
     * Offline it does nothing and the dialog stays open. The reply closes the dialog and reloads.
     */
    private void updateVitalSettings(String bpS, String hrS, String weightS, String rrS, String tempS, String painS, String bsS, String ouS, String poS, String spS, String stepsS, String ptS) {
        if (!Utils.isOnline(getActivity())) {

        } else {

            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.updating_settings));
            params.put("patientid", patientId);
            params.put("Blood_Pressure", bpS);
            params.put("Heart_Rate", hrS);
            params.put("Weight", weightS);
            params.put("Respiratory_Rate", rrS);
            params.put("Temperature", tempS);
            params.put("Pain", painS);
            params.put("Blood_Sugar", bsS);
            params.put("Oxygen_Use", ouS);
            params.put("Pulse_Oximetry", poS);
            params.put("Spirometer", spS);
            params.put("Steps", stepsS);
            params.put("PT_INR", ptS);
            params.put("BMI", "0");
            params.put("Fat", "0");
            makeRequest(params, MyServiceRequests.REQ_UPDATE_VITALS_SETTINGS, "https://vitals-portal.example/pub/appApi/updatevitalsettingsdata.php");
        }
    }

    /**
     * True only when an entry's vitalsign matches, ignoring case, and its chekedtype is exactly
     * "1". A vital missing from the settings counts as off, so its card is hidden.
     * vitalSettingsArrays must already be loaded.
     */
    private boolean checkVitalStatus(String vital) {
        boolean isChecked = false;
        for (int i = 0; i < vitalSettingsArrays.length; i++) {
            if (vitalSettingsArrays[i].getVitalsign().equalsIgnoreCase(vital) && vitalSettingsArrays[i].getChekedtype().equals("1")) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    @OnClick(R.id.iHealthVitals)
    public void synciHealhData() {
        // Same flow as the other device buttons: the device list with a brand key, then a reload
        // on return.
        reloadAgain = true;
        Intent intent = new Intent(getActivity(), DeviceListActivity.class);
        intent.putExtra("brand", "iHealth");
        intent.putExtra("patientId", patientId);
        startActivity(intent);
    }

    @OnClick(R.id.techeVitals)
    public void syncTecheData() {
        // Opens the device list for a third brand and sets reloadAgain so onResume refreshes the
        // cards.
        reloadAgain = true;
        Intent intent = new Intent(getActivity(), DeviceListActivity.class);
        intent.putExtra("brand", "Teche");
        intent.putExtra("patientId", patientId);
        startActivity(intent);
    }

    @OnClick(R.id.fitbitVitals)
    public void syncFitBitData() {
        // The patient id goes into the query string, and the page opens in the in-app web view;
        // closing it reloads the vitals.
        String url = "https://vitals-portal.example/pub/fitbit/index.php?id=" + patientId;
        setWebViewData(url, "Sync FitBit Data");
    }

    private void setWebViewData(String url, String eventName) {
        // A dialog with a web view that cannot be cancelled. JavaScript is on, and the plain
        // WebViewClient keeps link navigation inside the view instead of passing it to another
        // app. Closing dismisses the dialog and reruns the load chain, so data synced on the page
        // shows up.
        final Dialog mDialog = new Dialog(getActivity(), R.style.mytheme);
        mDialog.setContentView(R.layout.document_viewer_web_view);
        mDialog.setCancelable(false);
        TextView meventName = (TextView) mDialog.findViewById(R.id.dialog_event_name);
        meventName.setText(eventName);
        WebView viewEncounterDoc = (WebView) mDialog.findViewById(R.id.dialog_webViewEncounter);
        viewEncounterDoc.loadUrl(url);
        viewEncounterDoc.getSettings().setJavaScriptEnabled(true); // enable javascript
        viewEncounterDoc.setWebViewClient(new WebViewClient());
        mDialog.show();
        TextView close_btn_e = (TextView) mDialog.findViewById(R.id.dialog_close_btn);
        close_btn_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                reloadVitals();
            }
        });
    }

    /**
     * Dates must be in the MM-dd-yyyy form produced by format. The reply replaces
     * vitalsData.
     */
    public void listData(String loadingMessage, String startDate, String endDate) {

        // Offline does nothing. The reply comes back under the readings tag, which calls
        // setUpOpenVitals.
        if (!Utils.isOnline(getActivity())) {

        } else {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), loadingMessage);
            params.put("patientid", patientId);
            params.put("loginuser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("startdate", startDate);
            params.put("enddate", endDate);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://vitals-portal.example/pub/appApi/getvitalzonev2.php", MyServiceRequests.REQ_GET_ALL_VITALS);
        }
    }

    @OnClick(R.id.reloadVitals)
    public void reloadVitals() {
        loadVitalsSettings(getString(R.string.loading_settings));
    }

    @OnClick(R.id.BPDetials)
    public void loadBPDetails() {
        String unit1 = "Systolic";
        String unit2 = "Diastolic";
        openDetails("Blood Pressure", unit1, unit2);
    }

    @OnClick(R.id.HRDetails)
    public void loadHRDetails() {
        String unit1 = "beats/min";
        String unit2 = "";
        openDetails("Heart Rate", unit1, unit2);
    }

    @OnClick(R.id.weightDetails)
    public void loadWeightDetails() {
        // Uses the stored weight unit, the same one the card and the add dialog show.
        String unit1 = MySharedPreference.getPreferences(getActivity(), "KEY_USER_WEIGHT_UNIT");
        String unit2 = "";
        openDetails("Weight", unit1, unit2);
    }

    @OnClick(R.id.RRDetails)
    public void loadRRDetails() {
        String unit1 = "breaths/min";
        String unit2 = "";
        openDetails("Respiratory Rate", unit1, unit2);
    }

    @OnClick(R.id.TemperatureDetails)
    public void loadTemperatureDetails() {
        // Passed as an HTML character entity, the same text the card renders through
        // Html.fromHtml.
        String unit1 = "&#8457";
        String unit2 = "";
        openDetails("Temperature", unit1, unit2);
    }

    @OnClick(R.id.PainDetails)
    public void loadPainDetails() {
        String unit1 = "Scale";
        String unit2 = "";
        openDetails("Pain", unit1, unit2);
    }

    @OnClick(R.id.BSDetails)
    public void loadBSDetails() {
        String unit1 = "mg/dl";
        String unit2 = "";
        openDetails("Blood Sugar", unit1, unit2);
    }

    @OnClick(R.id.OxygenUseDetails)
    public void loadOxygenUseDetails() {
        String unit1 = "Liters/min";
        String unit2 = "";
        openDetails("Oxygen Use", unit1, unit2);
    }

    @OnClick(R.id.PulseOximetryDetails)
    public void loadPulseOximetryDetails() {
        String unit1 = "SpO2";
        String unit2 = "";
        openDetails("Pulse Oximetry", unit1, unit2);
    }

    @OnClick(R.id.SpirometerDetails)
    public void loadSpirometerDetails() {
        String unit1 = "PEF mL";
        String unit2 = "FEV1 mL";
        openDetails("Spirometer", unit1, unit2);
    }

    @OnClick(R.id.StepsDetails)
    public void loadStepsDetails() {
        String unit1 = "Steps";
        String unit2 = "";
        openDetails("Steps", unit1, unit2);
    }

    @OnClick(R.id.PTINRDetails)
    public void loadPTINRDetails() {
        String unit1 = "PT/INR";
        String unit2 = "";
        openDetails("PT/INR", unit1, unit2);
    }

    public void openDetails(String vitalName, String unit1, String unit2) {
        // Every detail view gets the same patient id as the cards.
        Intent intent = new Intent(getActivity(), VitalDetailsActivity.class);
        intent.putExtra("vitalName", vitalName);
        intent.putExtra("patientId", patientId);
        intent.putExtra("unit1", unit1);
        intent.putExtra("unit2", unit2);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after this fragment opened another screen. The flag is cleared after the
        // reload so later resumes do not repeat it.
        if (reloadAgain) {
            reloadVitals();
            reloadAgain = false;
        }
    }

    @Override
    public void onTimeSelected(String displayTime, String serverTime) {
        // Stores the display text in the field and the server-format time for the save. A result
        // always goes to the field of the most recent select call.
        if (isMedTime) {
            medTime.setText(displayTime);
            serverMedTime = serverTime;
        } else {
            entryTime.setText(displayTime);
            serverStartTime = serverTime;
        }
    }
}
