/*
 * Records one vital-sign reading entered by hand and posts it to the server, with extra fields
 * shown or hidden according to the vital's title. Settings come from the long constructor, or from
 * the saved state when the framework rebuilds the dialog. onCreateView inflates and wires the form
 * and starts two requests, one for the vital extension lookup lists and one for the patient's
 * current medications. Both replies come back through onVolleyResultListener, which fills the
 * spinners; the spinner listeners copy the selected server IDs into fields. The save button
 * gathers those fields and the widget values into addVitalValue, which posts them; a successful
 * insert dismisses the dialog and may trigger a further push request. One time picker callback
 * serves both time fields, and the isMedTime flag chooses which one it updates.
 */
package com.elnora.blissapp.modules.vitals.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.medication.models.Medication;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is the listener for three things at once: the date picker, every network reply
 * through the shared Volley callback, and the custom time picker. The request code passed with
 * each request is what tells the callbacks apart.
 */
public class AddManualVitalDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack,TimeSelectedListener {



    /**
     * Form settings from the constructor. title is tested with contains or equalsIgnoreCase to
     * choose which sections show, an empty unit2 hides the second value field, and the keyUnit
     * values become parameter names in the insert request. vital_ext holds the flag read from the
     * extension reply.
     */
    String title, unit1, unit2,unit3, keyUnit1,keyUnit2,keyUnit3, vital_ext = "";
    /**
     * childType is the ViewFlipper child shown for the value entry. maxLength1 and maxLength2
     * become length filters on the first two value fields.
     */
    int childType, maxLength1, maxLength2,maxLength3;
    /**
     * showExtraOptions set to false hides the optional layout. deviceLookup is only tested in
     * onCreateView when it chooses the entry layouts.
     */
    boolean showExtraOptions, deviceLookup;
    /**
     * Only when this is true and the title contains "Blood Pressure" does the third value field
     * appear and keyUnit3 get a name.
     */
    private boolean fromDeviceScreen = false;
    /**
     * Set by the long constructor, or reset to the new host activity in onCreate when the dialog
     * is rebuilt.
     */
    Context context;
    Activity activity;
    /**
     * Sent in the medication list query string, in the insert parameters and in the push request.
     */
    String patientId;
    /**
     * Progress dialog handle. The medication request and the insert each replace it, and the
     * result and error callbacks hide whatever it points to at that moment.
     */
    private KProgressHUD mHud;
    /**
     * Each onCreateView points these at its own dialog's views.
     */
    EditText medTime, entryTime;
    /**
     * entryDate holds display text that save later converts for the server. edUnit1 is kept as a
     * field because the temperature and weight spinner listeners change its hint.
     */
    EditText entryDate,edUnit1;


    /**
     * Server-format times kept apart from the displayed text. onCreateView sets both to the
     * current time, so save works even if no picker is opened. onTimeSelected replaces one of
     * them.
     */
    private String serverStartTime="",serverMedTime="";
     /**
      * selectFromTime and selectMedTime set this before showing the picker, and onTimeSelected
      * reads it to pick the field to update.
      */
     private boolean isMedTime=false;

    /**
     * Shown or hidden only by the optionsSwitch checkbox.
     */
    LinearLayout medicationLayout;
    CheckBox optionsSwitch;
    /**
     * Optional sections. onCreateView sets their visibility from the title. The extension reply
     * hides them all again unless vital_ext is "1".
     */
    LinearLayout lin_weight_dialysis,lin_bp_site,lin_temp_type,lin_temp_measure,numeric_layout,
    lin_height_measure,lin_weight_measure,emojitsLayout,blood_sugar_RadioBT,linPainscale,lin_o2_Type;
    /**
     * Every spinner here except PainLevelSPID gets its entries from the extension reply.
     * PainLevelSPID uses the fixed AppUtilities.entryPainLevelsArray.
     */
    Spinner weigh_dialysisSpinner,bpSiteSpinner,temp_typeSpinner,temp_measureSpinner,height_measureSpinner,weight_measureSpinner
        ,o2typeSpinner,PainLevelSPID,painTypeSpinner;
    /**
     * Save turns each checked button into a fixed label and each unchecked one into an empty
     * string.
     */
    RadioButton proneRB,lyingOnsideRB,fastingRB,recentmealRB,aftermealRB,randommealRB;
    EditText heightUnit,other_med,other_dose,heighft,heighinch,o2Edittext;
    CardView Cardmedicine;
    /**
     * Server IDs picked in the extension spinners. They start as empty strings and only change
     * through the spinner listeners, so empty values are sent if the lookup never loaded.
     */
    String bpSiteValue = "",weightDiaID="",tempTypeID="",tempMeasureID="",weightmeasureValue="";
    String heightmeasureValue = "",o2Value="",type_pain_scale="";
    /**
     * Set from the medTime text when the title is Blood Sugar, otherwise cleared.
     */
    String med_timeValue = "";
    /**
     * The six faces and the seek bar are kept in step with the PainLevelSPID selection by the
     * listeners wired in onCreateView.
     */
    ImageView img_0,img_2,img_4,img_6,img_8,img_10;
    TickSeekBar seek_bar;
    /**
     * medicineName and medicineDose stay null until the medication reply assigns them. Their index
     * order matches the items given to medSpinner.
     */
    MultiSelectSpinner medSpinner;
    String[] medicineName,medicineDose;


    /**
     * Copies every setting straight into fields, not into an arguments Bundle. The framework never
     * calls this constructor when it recreates the dialog, so onSaveInstanceState must write each
     * of these values for onCreate to read back.
     */
    public AddManualVitalDialogFragment(Context context,
                                        Activity activity,
                                        String title, int childType,
                                        boolean showExtraOptions,
                                        String unit1, String unit2,String keyUnit1,String keyUnit2,
                                        int maxLength1,
                                        int maxLength2,
                                        boolean deviceLookup, String unit3, String keyUnit3,int maxLength3,
                                        String patientId,
                                        boolean fromDeviceScreen) {
        this.title = title;
        this.childType = childType;
        this.showExtraOptions = showExtraOptions;
        this.unit1 = unit1;
        this.unit2 = unit2;
        this.keyUnit1 = keyUnit1;
        this.keyUnit2 = keyUnit2;
        this.maxLength1 = maxLength1;
        this.maxLength2 = maxLength2;
        this.deviceLookup = deviceLookup;
        this.unit3 = unit3;
        this.keyUnit3 = keyUnit3;
        this.maxLength3 = maxLength3;
        this.context = context;
        this.activity = activity;
        this.patientId = patientId;
        this.fromDeviceScreen = fromDeviceScreen;

    }

    /**
     * Used by the framework on recreation. Every field keeps its default until onCreate restores
     * it.
     */
    public AddManualVitalDialogFragment() {
    }

    /**
     * A dialog recreated by the framework (rotation, process restore) is built with the
     * no-argument constructor; its settings come back from the state saved below. The callers
     * replace the arguments with an empty Bundle, so they cannot carry them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title is null only on an instance built by the no-argument constructor. A dialog made
        // with the long constructor keeps its fields and ignores the bundle.
        if (title == null && savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            childType = savedInstanceState.getInt("childType");
            showExtraOptions = savedInstanceState.getBoolean("showExtraOptions");
            unit1 = savedInstanceState.getString("unit1");
            unit2 = savedInstanceState.getString("unit2");
            keyUnit1 = savedInstanceState.getString("keyUnit1");
            keyUnit2 = savedInstanceState.getString("keyUnit2");
            maxLength1 = savedInstanceState.getInt("maxLength1");
            maxLength2 = savedInstanceState.getInt("maxLength2");
            deviceLookup = savedInstanceState.getBoolean("deviceLookup");
            unit3 = savedInstanceState.getString("unit3");
            keyUnit3 = savedInstanceState.getString("keyUnit3");
            maxLength3 = savedInstanceState.getInt("maxLength3");
            patientId = savedInstanceState.getString("patientId");
            fromDeviceScreen = savedInstanceState.getBoolean("fromDeviceScreen");
            // The old Context and Activity references cannot go into a Bundle, so both are pointed
            // at the activity that now hosts the fragment.
            context = getActivity();
            activity = getActivity();
        }
    }

    /**
     * Writes exactly the keys that onCreate reads, so a field added to one method must be added to
     * the other. keyUnit3 is saved after onCreateView may have overwritten it, and onCreateView
     * sets it again on the rebuilt dialog.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putInt("childType", childType);
        outState.putBoolean("showExtraOptions", showExtraOptions);
        outState.putString("unit1", unit1);
        outState.putString("unit2", unit2);
        outState.putString("keyUnit1", keyUnit1);
        outState.putString("keyUnit2", keyUnit2);
        outState.putInt("maxLength1", maxLength1);
        outState.putInt("maxLength2", maxLength2);
        outState.putBoolean("deviceLookup", deviceLookup);
        outState.putString("unit3", unit3);
        outState.putString("keyUnit3", keyUnit3);
        outState.putInt("maxLength3", maxLength3);
        outState.putString("patientId", patientId);
        outState.putBoolean("fromDeviceScreen", fromDeviceScreen);
    }
    /**
     * Sends a GET with no parameters, tagged REQ_GET_VITAL_EXTENSION, and shows no progress
     * dialog. When offline nothing is sent, so the extension spinners stay empty and their IDs
     * stay empty strings.
     */
    public void fetchVitalExtension(){
        if (Utils.isOnline(getActivity())) {
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, "https://app.example/pub/appApi/getvitalextension.php", MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }


    /**
     * Shows a progress dialog with msg, then sends a POST with no body parameters, with the
     * patient id in the query string. When offline neither the dialog nor the request happens.
     */
    public void listCurrentMedData(String msg) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), msg);
            String   url = "https://app.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medcurrent=" + patientId;
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, url, MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);
        }
    }



    /**
     * Both requests are started before the views are looked up. The reply handler uses view fields
     * bound further down in this method, so those lookups have to stay here. title must be
     * non-null, because the first branch calls contains on it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_manual_vital_dialog, container, false);
        fetchVitalExtension();
        listCurrentMedData(getString(R.string.fetching_data));

        TextView titleTV = (TextView) v.findViewById(R.id.title);
        // Only the header text is mapped. For example, a title containing "Pulse" shows "Oxygen
        // saturation", but the title field is unchanged, so the later equalsIgnoreCase("Oxygen
        // saturation") check still tests the original title.
        if (title.contains("Pulse")) {
            titleTV.setText("Oxygen saturation");
        } else if (title.contains("Weight")) {
            titleTV.setText("Weight & Height Scale");
        } else {
            titleTV.setText(title);
        }


        // Stored in fields because onDateSet and onTimeSelected write to them after this method
        // returns.
        entryDate = (EditText) v.findViewById(R.id.entryDate);
        entryTime = (EditText) v.findViewById(R.id.entryTime);
        Spinner entrySource = (Spinner) v.findViewById(R.id.entrySource);
        Spinner entryVia = (Spinner) v.findViewById(R.id.entryVia);
        edUnit1 = (EditText) v.findViewById(R.id.entryUnit1);
        // Kept as final locals so the save listener can read them. edUnit3 is also shown or hidden
        // by the Blood Pressure check below.
        final EditText edUnit3 = (EditText) v.findViewById(R.id.entryUnit3);

        final EditText edUnit2 = (EditText) v.findViewById(R.id.entryUnit2);

        // The first five posture buttons are read only by the save listener. The prone and
        // lying-on-side buttons are fields because the extension reply changes their visibility.
        final RadioButton restingRB = (RadioButton) v.findViewById(R.id.restingRB);
        final RadioButton activityRB = (RadioButton) v.findViewById(R.id.activityRB);
        final RadioButton sittingRB = (RadioButton) v.findViewById(R.id.sittingRB);
        final RadioButton standingRB = (RadioButton) v.findViewById(R.id.standingRB);
        final RadioButton supineRB = (RadioButton) v.findViewById(R.id.supineRB);
        proneRB = (RadioButton) v.findViewById(R.id.proneRB);
        lyingOnsideRB = (RadioButton) v.findViewById(R.id.lyingOnsideRB);

        // Hidden below when showExtraOptions is false, and also for Blood Sugar no matter what
        // that flag says.
        LinearLayout optionalLayout = (LinearLayout) v.findViewById(R.id.optionalLayout);
        lin_weight_dialysis = (LinearLayout) v.findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = (LinearLayout) v.findViewById(R.id.lin_bp_site);
        lin_temp_type = (LinearLayout) v.findViewById(R.id.lin_temp_type);
        lin_temp_measure = (LinearLayout) v.findViewById(R.id.lin_temp_measure);
        lin_height_measure = (LinearLayout) v.findViewById(R.id.lin_height_measure);
        lin_weight_measure = (LinearLayout) v.findViewById(R.id.lin_weight_measure);
        emojitsLayout = (LinearLayout) v.findViewById(R.id.emojitsLayout);
        blood_sugar_RadioBT = (LinearLayout) v.findViewById(R.id.blood_sugar_RadioBT);

        final EditText notes = (EditText) v.findViewById(R.id.notes);
        heightUnit = (EditText) v.findViewById(R.id.heightUnit);
         heighft = (EditText) v.findViewById(R.id.heighft);
         heighinch = (EditText) v.findViewById(R.id.heighinch);
        PainLevelSPID = (Spinner) v.findViewById(R.id.PainLevelSPID);
        weigh_dialysisSpinner = (Spinner) v.findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = (Spinner) v.findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = (Spinner) v.findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = (Spinner) v.findViewById(R.id.temp_measureSpinner);
        height_measureSpinner = (Spinner) v.findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = (Spinner) v.findViewById(R.id.weight_measureSpinner);
        lin_o2_Type = (LinearLayout) v.findViewById(R.id.lin_o2_Type);
        o2typeSpinner = (Spinner) v.findViewById(R.id.o2typeSpinner);
         fastingRB = (RadioButton) v.findViewById(R.id.fastingRB);
         randommealRB = (RadioButton) v.findViewById(R.id.randommealRB);
         aftermealRB = (RadioButton) v.findViewById(R.id.aftermealRB);
         recentmealRB = (RadioButton) v.findViewById(R.id.recentmealRB);
         o2Edittext = (EditText) v.findViewById(R.id.o2Edittext);

         linPainscale = (LinearLayout) v.findViewById(R.id.linPainscale);
         painTypeSpinner = (Spinner) v.findViewById(R.id.painTypeSpinner);
        //emoji layout

        numeric_layout=(LinearLayout)v.findViewById(R.id.numeric_layout);
        // Faces for pain levels 0, 2, 4, 6, 8 and 10. Each has an active drawable and an inactive
        // one.
        img_0=(ImageView)v.findViewById(R.id.img_0);
        img_2=(ImageView)v.findViewById(R.id.img_2);
        img_4=(ImageView)v.findViewById(R.id.img_4);
        img_6=(ImageView)v.findViewById(R.id.img_6);
        img_8=(ImageView)v.findViewById(R.id.img_8);
        img_10=(ImageView)v.findViewById(R.id.img_10);
        seek_bar=(TickSeekBar)v.findViewById(R.id.seek_bar);

        TickSeekBar.with(getContext()).showTickMarksType(3).
        tickMarksColor(getResources().getColor(R.color.blue)).
                tickMarksSize(6).
                tickTextsSize(13).
                build();

        // Keeps the spinner and the faces in step with the bar. Progress p selects spinner
        // position p, and the six faces cover pairs of levels: 0 to face 1, 1–2 to face 2, 3–4 to
        // face 3, 5–6 to face 4, 7–8 to face 5 and 9–10 to face 6. For example, progress 5 selects
        // position 5 and lights face 4. The spinner's own listener then sets the bar to the same
        // value.
        seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // A progress outside 0–10 matches no branch and changes nothing.
                if (seek_bar.getProgress()==0)
                {
                    PainLevelSPID.setSelection(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                } else if (seek_bar.getProgress()==1)
                {
                    PainLevelSPID.setSelection(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                }
                else if (seek_bar.getProgress()==2)
                {
                    // Levels 1 and 2 light the same face, so the branches differ only in the
                    // spinner position.
                    PainLevelSPID.setSelection(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                }else if (seek_bar.getProgress()==3) {
                    PainLevelSPID.setSelection(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                } else if (seek_bar.getProgress()==4) {
                    PainLevelSPID.setSelection(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                }else if (seek_bar.getProgress()==5) {
                    PainLevelSPID.setSelection(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                }else if (seek_bar.getProgress()==6) {
                    PainLevelSPID.setSelection(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                }

                else if (seek_bar.getProgress()==7) {
                    PainLevelSPID.setSelection(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);

                }
                else if (seek_bar.getProgress()==8) {
                    PainLevelSPID.setSelection(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);

                }
                else if (seek_bar.getProgress()==9) {
                    PainLevelSPID.setSelection(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);

                }
                else if (seek_bar.getProgress()==10) {
                    PainLevelSPID.setSelection(10);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);

                }


            }

            // Only onSeeking reacts; the touch start and stop callbacks are left empty.
            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });

        //Medication layout

         medicationLayout = (LinearLayout) v.findViewById(R.id.medicationLayout);
        // The switch only changes visibility. Save still reads the medSpinner selection and the
        // other medicine fields while the layout is hidden.
        optionsSwitch = (CheckBox) v.findViewById(R.id.optionsSwitch);
        medSpinner = (MultiSelectSpinner) v.findViewById(R.id.medSpinner);
        other_med = (EditText) v.findViewById(R.id.other_med);
        other_dose = (EditText) v.findViewById(R.id.other_dose);
        medTime = (EditText) v.findViewById(R.id.medTime);
        Cardmedicine = (CardView) v.findViewById(R.id.Cardmedicine);


        // Checked shows the medication inputs and unchecked hides them with GONE, so they take no
        // space.
        optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    medicationLayout.setVisibility(View.VISIBLE);
                } else {
                    medicationLayout.setVisibility(View.GONE);
                }
            }
        });



        // Its displayed child is set to childType below. When child 1 is showing, save accepts an
        // empty edUnit1 and sends the pain position as the value.
        final ViewFlipper valueSwitcher = (ViewFlipper) v.findViewById(R.id.valueSwitcher);
        RelativeLayout saveButton = (RelativeLayout) v.findViewById(R.id.saveBT);

        LinearLayout addManualLayout = (LinearLayout) v.findViewById(R.id.addManualLayout);
        LinearLayout addFromDeviceLayout = (LinearLayout) v.findViewById(R.id.addFromDeviceLayout);

        RelativeLayout deviceListBT = (RelativeLayout) v.findViewById(R.id.deviceListBT);
        // The manual entry layout starts visible, and the device layout and its list button start
        // hidden.
        addManualLayout.setVisibility(View.VISIBLE);
        addFromDeviceLayout.setVisibility(View.GONE);
        deviceListBT.setVisibility(View.GONE);


        // Closes without saving; nothing entered is kept.
        TextView closeDialog = (TextView) v.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Needs the whole title to equal "Pain", ignoring case. Blood Pressure below only needs
        // the title to contain its words.
        if (title.equalsIgnoreCase("Pain")) {
            linPainscale.setVisibility(View.VISIBLE);
        } else {
            linPainscale.setVisibility(View.GONE);
        }


        // Needs an exact match with "Weight & Height", while the header mapping above only looks
        // for "Weight".
        if (title.equalsIgnoreCase("Weight & Height")) {
            lin_weight_dialysis.setVisibility(View.VISIBLE);
            lin_weight_measure.setVisibility(View.VISIBLE);
            lin_height_measure.setVisibility(View.VISIBLE);
        } else {
            lin_weight_dialysis.setVisibility(View.GONE);
            lin_weight_measure.setVisibility(View.GONE);
            lin_height_measure.setVisibility(View.GONE);
        }

        if (title.contains("Blood Pressure")) {
            lin_bp_site.setVisibility(View.VISIBLE);

        } else {
            lin_bp_site.setVisibility(View.GONE);
        }

        // keyUnit3 is overwritten here whatever the constructor passed. Outside this case the key
        // becomes empty, and addVitalValue then leaves value3 out of the request.
        if (fromDeviceScreen && title.contains("Blood Pressure")){
            keyUnit3 = "Heart_Rate_Beats";
            edUnit3.setVisibility(View.VISIBLE);

        } else {
            keyUnit3 = "";
            edUnit3.setVisibility(View.GONE);
        }

        // Temperature hides the second value field. Because save only requires edUnit2 while it is
        // visible, a temperature reading needs only the first value.
        if (title.equalsIgnoreCase("Temperature")) {
            lin_temp_type.setVisibility(View.VISIBLE);
            lin_temp_measure.setVisibility(View.VISIBLE);
            edUnit2.setVisibility(View.GONE);
        } else {
            lin_temp_type.setVisibility(View.GONE);
            lin_temp_measure.setVisibility(View.GONE);
            edUnit2.setVisibility(View.VISIBLE);
        }

        // Blood Sugar shows the meal-context buttons and the medication card, and hides the
        // optional layout even when showExtraOptions is true.
        if (title.equalsIgnoreCase("Blood Sugar")) {
            blood_sugar_RadioBT.setVisibility(View.VISIBLE);
            Cardmedicine.setVisibility(View.VISIBLE);
            optionalLayout.setVisibility(View.GONE);
            med_timeValue=medTime.getText().toString();



        } else {
            blood_sugar_RadioBT.setVisibility(View.GONE);
            Cardmedicine.setVisibility(View.GONE);
            med_timeValue="";


        }
        // Needs an exact, case-insensitive match with "Oxygen saturation".
        if (title.equalsIgnoreCase("Oxygen saturation")) {
            lin_o2_Type.setVisibility(View.VISIBLE);
        } else {
            lin_o2_Type.setVisibility(View.GONE);
        }

        // With deviceLookup false the same three visibility settings are applied again. With it
        // true they stay as they were set above.
        if (!deviceLookup) {
            addManualLayout.setVisibility(View.VISIBLE);
            addFromDeviceLayout.setVisibility(View.GONE);
            deviceListBT.setVisibility(View.GONE);
        }

        // LengthFilter caps how many characters each field accepts. A maxLength of 0 would block
        // all typing in that field.
        InputFilter[] FilterArray1 = new InputFilter[1];
        FilterArray1[0] = new InputFilter.LengthFilter(maxLength1);
        edUnit1.setFilters(FilterArray1);

        InputFilter[] FilterArray2 = new InputFilter[1];
        FilterArray2[0] = new InputFilter.LengthFilter(maxLength2);
        edUnit2.setFilters(FilterArray2);

        // Date and time start at now in display format. The matching server-format times are set
        // separately just below.
        String currentDate = Utils.initialDisplayDateFormat(getActivity());
        entryDate.setText(currentDate);

        String currentTime = Utils.initialDisplayTimeFormat(getActivity());
        entryTime.setText(currentTime);

        // Both server times start at now, and medTime shows now, so at save medTime.length() is
        // above 0 and serverMedTime is sent unless a later time was picked.
        serverStartTime = Utils.initialServerTimeFormat();
        serverMedTime = Utils.initialServerTimeFormat();
        currentTime = Utils.initialDisplayTimeFormat(getActivity());
        medTime.setText(currentTime);

        // The picker opens on today and setMaxDate(now) stops it from offering later days. It is
        // shown through the activity's framework fragment manager, not the support manager used by
        // the time picker.
        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(AddManualVitalDialogFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.DatePickerDialogTheme);

                datePickerDialog.setMaxDate(now);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });

        // Opens the shared time picker aimed at the entry time.
        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTime();
            }
        });



        // Opens the same picker aimed at the medication time.
        medTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedTime();
            }
        });
        // childType must be a valid child index of the ViewFlipper in the layout.
        valueSwitcher.setDisplayedChild(childType);

        edUnit1.setHint(unit1);
        // unit2 must be non-null; an empty string hides the second field. The hint text is also
        // the prefix of the empty-value message that save shows.
        if (unit2.length() == 0) {
            edUnit2.setVisibility(View.GONE);
        } else {
            edUnit2.setHint(unit2);
        }

        // Hides the optional layout; nothing later in this method shows it again.
        if (!showExtraOptions) {
            optionalLayout.setVisibility(View.GONE);
        }

        // Tapping a face sets only even levels: faces 1 to 6 set 0, 2, 4, 6, 8 and 10 on both the
        // spinner and the bar. Odd levels can only be reached with the bar or the spinner.
        img_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Sets level 2, the upper of the two levels that share face 2.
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




        // Save sends the selected position, not its label. Because of this, the order of
        // AppUtilities.entryPainLevelsArray fixes which number the server gets.
        ArrayAdapter<CharSequence> mPainAdapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.spinner_items, AppUtilities.entryPainLevelsArray);
        mPainAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        PainLevelSPID.setAdapter(mPainAdapter);

        // The same mapping as the seek listener, run in the other direction: position p sets
        // progress p and lights the face for its pair of levels. Positions above 10 match no
        // branch.
        PainLevelSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                 if (position==0)
                  {

                      seek_bar.setProgress(0);
                      img_0.setImageResource(R.drawable.emoji_1active);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3);
                      img_6.setImageResource(R.drawable.emoji_4);
                      img_8.setImageResource(R.drawable.emoji_5);
                      img_10.setImageResource(R.drawable.emoji_6);

                  } else if (position==1)
                   {
                        seek_bar.setProgress(1);
                          img_0.setImageResource(R.drawable.emoji_1);
                        img_2.setImageResource(R.drawable.emoji_2active);
                        img_4.setImageResource(R.drawable.emoji_3);
                        img_6.setImageResource(R.drawable.emoji_4);
                        img_8.setImageResource(R.drawable.emoji_5);
                        img_10.setImageResource(R.drawable.emoji_6);

                   } else if (position==2)
                   {
                       seek_bar.setProgress(2);
                        img_0.setImageResource(R.drawable.emoji_1);
                       img_2.setImageResource(R.drawable.emoji_2active);
                        img_4.setImageResource(R.drawable.emoji_3);
                        img_6.setImageResource(R.drawable.emoji_4);
                        img_8.setImageResource(R.drawable.emoji_5);
                        img_10.setImageResource(R.drawable.emoji_6);

                  }else if (position==3) {
                       seek_bar.setProgress(3);
                        img_0.setImageResource(R.drawable.emoji_1);
                       img_2.setImageResource(R.drawable.emoji_2);
                       img_4.setImageResource(R.drawable.emoji_3active);
                       img_6.setImageResource(R.drawable.emoji_4);
                        img_8.setImageResource(R.drawable.emoji_5);
                        img_10.setImageResource(R.drawable.emoji_6);

                  } else if (position==4) {
                      seek_bar.setProgress(4);
                      img_0.setImageResource(R.drawable.emoji_1);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3active);
                      img_6.setImageResource(R.drawable.emoji_4);
                      img_8.setImageResource(R.drawable.emoji_5);
                      img_10.setImageResource(R.drawable.emoji_6);

                  }else if (position==5) {
                      seek_bar.setProgress(5);
                      img_0.setImageResource(R.drawable.emoji_1);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3);
                      img_6.setImageResource(R.drawable.emoji_4active);
                      img_8.setImageResource(R.drawable.emoji_5);
                      img_10.setImageResource(R.drawable.emoji_6);

                  }else if (position==6) {
                      seek_bar.setProgress(6);
                      img_0.setImageResource(R.drawable.emoji_1);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3);
                      img_6.setImageResource(R.drawable.emoji_4active);
                      img_8.setImageResource(R.drawable.emoji_5);
                      img_10.setImageResource(R.drawable.emoji_6);

                  }

                  else if (position==7) {
                      seek_bar.setProgress(7);
                      img_0.setImageResource(R.drawable.emoji_1);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3);
                      img_6.setImageResource(R.drawable.emoji_4);
                      img_8.setImageResource(R.drawable.emoji_5active);
                      img_10.setImageResource(R.drawable.emoji_6);

                  }
                  else if (position==8) {
                      seek_bar.setProgress(8);
                      img_0.setImageResource(R.drawable.emoji_1);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3);
                      img_6.setImageResource(R.drawable.emoji_4);
                      img_8.setImageResource(R.drawable.emoji_5active);
                      img_10.setImageResource(R.drawable.emoji_6);

                  }
                  else if (position==9) {
                      seek_bar.setProgress(9);
                      img_0.setImageResource(R.drawable.emoji_1);
                      img_2.setImageResource(R.drawable.emoji_2);
                      img_4.setImageResource(R.drawable.emoji_3);
                      img_6.setImageResource(R.drawable.emoji_4);
                      img_8.setImageResource(R.drawable.emoji_5);
                      img_10.setImageResource(R.drawable.emoji_6active);

                  }
                  else if (position==10) {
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

        // Save looks the label up again in these same arrays by selected position, so the adapter
        // array and the lookup array have to be one and the same.
        ArrayAdapter<CharSequence> mSourceAdapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.spinner_items, AppUtilities.entrySourceArray);
        mSourceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entrySource.setAdapter(mSourceAdapter);

        ArrayAdapter<CharSequence> mViaAdapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.spinner_items, AppUtilities.entryViaArray);
        mViaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entryVia.setAdapter(mViaAdapter);


        // Checks the required values, joins the medication selections and calls addVitalValue.
        // Nothing is sent when a check fails; a toast names the missing unit instead.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String medicineName_st = "";
                String medicineDose_st = "";

                // selected medicines are joined with the "zz||zz" separator
                for (int i = 0; i < medSpinner.getSelectedIndicies().size(); i++)
                {
                    // Each selected index points into medicineName and medicineDose. The medication
                    // response fills those arrays in the same order it passes labels to
                    // medSpinner.setItems, so the spinner entries and these two arrays must stay
                    // aligned.
                    medicineName_st+="zz||zz"+medicineName[medSpinner.getSelectedIndicies().get(i).intValue()];
                    medicineDose_st+="zz||zz"+medicineDose[medSpinner.getSelectedIndicies().get(i).intValue()];
                }

                // Removes the separator in front of the first entry. For example, selecting A and
                // C builds "zz||zzAzz||zzC", which is longer than 6 and becomes "Azz||zzC". With
                // nothing selected the string stays empty.
                if (medicineName_st.length()>6) {
                     medicineName_st = medicineName_st.substring(6);
                }
                if (medicineDose_st.length()>6) {
                    medicineDose_st = medicineDose_st.substring(6);
                }



                // Always name, separator, dose. With both fields empty, only the separator is
                // sent.
                String otherMedicine = other_med.getText().toString()+"zz||zz"+other_dose.getText().toString();

                // Feet and inches are read whether or not the height spinner has shown those
                // fields, and both are always passed to addVitalValue.
                String heightft_=heighft.getText().toString();
                String heightinch_=heighinch.getText().toString();

                // The first value is required unless flipper child 1 is showing. In that case
                // addVitalValue uses the pain position instead; for example, an empty edUnit1 with
                // spinner position 7 sends "7" under keyUnit1.
                if (edUnit1.getText().toString().length() > 0 || valueSwitcher.getDisplayedChild() == 1) {
                    // The second value is required only while its field is visible, so a field
                    // hidden by the title or an empty unit2 never blocks saving.
                    if (edUnit2.getVisibility() == View.VISIBLE && edUnit2.getText().toString().length() == 0) {
                        Utils.showCustomToast(unit2 + getString(R.string.value_notempty), getActivity());
                    } else {

                        // All parameters are Strings, so the argument order must match
                        // addVitalValue's list exactly; swapped arguments still compile. The date
                        // goes through Utils.convertToServerFormat with a "MM-dd-yyyy" pattern,
                        // and the time is the server-format serverStartTime, not the displayed
                        // text.
                        addVitalValue(title,
                                Utils.convertToServerFormat(entryDate.getText().toString(), getActivity(),
                                        "MM-dd-yyyy"),
                                serverStartTime,
                                AppUtilities.entrySourceArray[entrySource.getSelectedItemPosition()],
                                AppUtilities.entryViaArray[entryVia.getSelectedItemPosition()],
                                edUnit1.getText().toString(),
                                edUnit2.getText().toString(),
                                (restingRB.isChecked()) ? "Resting" : "",
                                (activityRB.isChecked()) ? "Activity" : "",
                                (sittingRB.isChecked()) ? "Sitting" : "",
                                (standingRB.isChecked()) ? "Standing" : "",
                                (supineRB.isChecked()) ? "Supine" : "",
                                notes.getText().toString(),
                                ""+PainLevelSPID.getSelectedItemPosition(),
                                keyUnit1,
                                keyUnit2,
                                (proneRB.isChecked()) ? "Prone" : "",
                                (lyingOnsideRB.isChecked()) ? "Lying on side":"",
                                bpSiteValue,
                                tempMeasureID,
                                tempTypeID,
                                weightDiaID,
                                o2Value,
                                o2Edittext.getText().toString(),

                                (fastingRB.isChecked()) ? "Fasting" : "",
                                (recentmealRB.isChecked()) ?"Recent Meal" : "",
                                (aftermealRB.isChecked()) ? "More than two hours after a meal" : "",
                                (randommealRB.isChecked()) ? "Random" : "",
                                type_pain_scale,
                                heightmeasureValue,
                                weightmeasureValue,
                                medicineName_st,medicineDose_st,
                                otherMedicine,(medTime.length()>0)? serverMedTime:"",heightUnit.getText().toString(),heightft_,heightinch_,
                                edUnit3.getText().toString(),
                                keyUnit3);
                    }
                } else {
                    // The message is prefixed with the first unit's hint.
                    Utils.showCustomToast(unit1 + getString(R.string.value_notempty), getActivity());
                }

            }
        });

        return v;
    }

    /**
     * Uses the default dialog, which hosts the view returned by onCreateView.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }



    /**
     * Requests an immediate vital push for this patient. Its reply only hides the progress
     * dialog.
     */
    private void syncWithAthena() {
        // Sends a fixed action value with the login id from shared preferences and the patient id.
        // No progress dialog is shown, and offline nothing is sent.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("athenaapi", "immidvitalpush");
            params.put("loginid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("patientid", patientId);
            makeRequest(params, MyServiceRequests.REQ_ATHENA_CALLBACK, "https://app.example/pub/php/athenaapi.php");
        }
    }




    @Override
    public void onVolleyResultListener(Object result, int apiType) {
        // Runs for every request code, including the extension lookup, which never showed a
        // dialog; hiding is the only thing that happens for every reply.
        AppUtilities.hideProgressDialog(mHud);
        // The request code routes this shared callback: the vital insert, the vital extension
        // lookup and the current medication list. REQ_ATHENA_CALLBACK (the Athena push) has no
        // branch and only reaches the hide call above.
        if (apiType == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            // Status 1 means the insert succeeded. Any other status, or a reply that fails to
            // parse, leaves the dialog open with no message, because the exception is only
            // printed.
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    // The push runs only when the stored preference is "1". It is called before
                    // dismiss(), while getActivity() still returns the host it needs for the
                    // online check and the preferences.
                    if (MySharedPreference.getPreferences(getActivity(), "ATHENA_ACCESS").equals("1")) {
                        syncWithAthena();
                    }
                    dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (apiType == MyServiceRequests.REQ_GET_VITAL_EXTENSION) {
            // A reply with status other than 1 changes nothing, so the sections keep the
            // visibility onCreateView gave them.
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                     JSONObject response = object.getJSONObject("response");
                     vital_ext = response.getString("vital_ext");

                    // "1" turns on the extended fields and fills their spinners; any other value
                    // hides every extended section.
                    if (vital_ext.equalsIgnoreCase("1")) {
                        proneRB.setVisibility(View.VISIBLE);
                        lyingOnsideRB.setVisibility(View.VISIBLE);

                        // All nine arrays are read before any spinner is filled. A missing key
                        // throws here, the catch below prints it, and every extended spinner stays
                        // empty.
                        JSONObject data = response.getJSONObject("data");
                        JSONArray pre_post_array = data.getJSONArray("weight_pre_post");
                        JSONArray allery_array = data.getJSONArray("allergy_severity");
                        JSONArray bp_site = data.getJSONArray("bp_site");
                        JSONArray temprature_mesurement = data.getJSONArray("temprature_mesurement");
                        JSONArray temprature_type = data.getJSONArray("temprature_type");
                        JSONArray weight_mesurement = data.getJSONArray("weight_mesurement");
                        JSONArray height_mesurement = data.getJSONArray("height_mesurement");
                        JSONArray o2saturationAirType = data.getJSONArray("o2saturationAirType");
                        JSONArray type_of_pain_scale = data.getJSONArray("type_of_pain_scale");
                        //PRE_POST
                        int pre_Post_len = pre_post_array.length();
                        String pre_post[] = new String[pre_Post_len + 1];
                        String pre_post_ID[] = new String[pre_Post_len + 1];

                        pre_post[0] = "Select Weight taken";
                        pre_post_ID[0] = "";
                        for (int i = 0; i < pre_Post_len; i++) {
                            JSONObject pre_post_obj = pre_post_array.getJSONObject(i);
                            String Id = pre_post_obj.getString("id");
                            String label = pre_post_obj.getString("label");

                            pre_post[i + 1] = label;
                            pre_post_ID[i + 1] = Id;

                        }

                        ArrayAdapter<String> mweigh_dialysisAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, pre_post);
                        mweigh_dialysisAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        weigh_dialysisSpinner.setAdapter(mweigh_dialysisAdapter);
                        weigh_dialysisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the ID array, which is built in the same order
                                // as the labels.
                                weightDiaID = pre_post_ID[position];


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });


                        // Builds the allergy labels with the same prompt-at-0 layout and sets them
                        // on bpSiteSpinner.
                        int allergyLen = allery_array.length();
                        String[] allergy = new String[allergyLen + 1];
                        String[] allergy_ID = new String[allergyLen + 1];

                        allergy[0] = "Select";
                        allergy_ID[0] = "";
                        for (int i = 0; i < allergyLen; i++) {
                            JSONObject allergy_obj = allery_array.getJSONObject(i);
                            String Id = allergy_obj.getString("id");
                            String label = allergy_obj.getString("label");

                            allergy[i + 1] = label;
                            allergy_ID[i + 1] = Id;

                        }
                        ArrayAdapter<String> mbpsiteAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, allergy);
                        mbpsiteAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(mbpsiteAdapter);
                        int BPLEN = bp_site.length();
                        String[] bpValue = new String[BPLEN + 1];
                        String[] bpValueID = new String[BPLEN + 1];

                        bpValue[0] = "Select BP Site";
                        bpValueID[0] = "";
                        for (int i = 0; i < BPLEN; i++) {
                            JSONObject bp_obj = bp_site.getJSONObject(i);
                            String Id = bp_obj.getString("id");
                            String label = bp_obj.getString("label");

                            bpValue[i + 1] = label;
                            bpValueID[i + 1] = Id;

                        }

                        // This adapter is the one bpSiteSpinner keeps after this reply. Its
                        // listener turns positions into bpValueID entries.
                        ArrayAdapter<String> mbp_siteAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, bpValue);
                        mbp_siteAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(mbp_siteAdapter);
                        bpSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                bpSiteValue = bpValueID[position];


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // No prompt here: position 0 is the first server entry, so the spinner's
                        // first selection already stores a real ID in tempMeasureID.
                        int temp_measure_len = temprature_mesurement.length();
                        String[] temp_measurement = new String[temp_measure_len];
                        String[] temp_ID = new String[temp_measure_len];

                        for (int i = 0; i < temp_measure_len; i++) {
                            JSONObject temp_obj = temprature_mesurement.getJSONObject(i);
                            String Id = temp_obj.getString("id");
                            String label = temp_obj.getString("label");

                            temp_measurement[i] = label;
                            temp_ID[i] = Id;

                        }
                        ArrayAdapter<String> mtemp_measureAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, temp_measurement);
                        mtemp_measureAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_measureSpinner.setAdapter(mtemp_measureAdapter);
                        temp_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                tempMeasureID = temp_ID[position];

                                // A label equal to "F" sets the hint to F. Any other label sets C.
                                if (temp_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("F")) {
                                    edUnit1.setHint("F");

                                } else {
                                    edUnit1.setHint("C");

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        //"temprature_type"
                        int temprature_type_len = temprature_type.length();
                        // Prompt at index 0 with an empty ID, as in the lists above.
                        String[] temprature_type_lst = new String[temprature_type_len + 1];
                        String[] temprature_type_ID = new String[temprature_type_len + 1];

                        temprature_type_lst[0] = "Select Temperature Site";
                        temprature_type_ID[0] = "";
                        for (int i = 0; i < temprature_type_len; i++) {
                            JSONObject type = temprature_type.getJSONObject(i);
                            String Id = type.getString("id");
                            String label = type.getString("label");

                            temprature_type_lst[i + 1] = label;
                            temprature_type_ID[i + 1] = Id;

                        }
                        ArrayAdapter<String> mTemptypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, temprature_type_lst);
                        mTemptypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_typeSpinner.setAdapter(mTemptypeAdapter);
                        temp_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                tempTypeID = temprature_type_ID[position];

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        //"weight_mesurement"
                        int weight_mesurement_len = weight_mesurement.length();
                        // No prompt, like temperature measurement, so the first entry is selected
                        // with its real ID.
                        String[] weight_mesurement_lst = new String[weight_mesurement_len];
                        String[] weight_ID = new String[weight_mesurement_len];

                        for (int i = 0; i < weight_mesurement_len; i++) {
                            JSONObject weight_obj = weight_mesurement.getJSONObject(i);
                            String Id = weight_obj.getString("id");
                            String label = weight_obj.getString("label");

                            weight_mesurement_lst[i] = label;
                            weight_ID[i] = Id;

                        }
                        ArrayAdapter<String> mweight_measureAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, weight_mesurement_lst);
                        mweight_measureAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        weight_measureSpinner.setAdapter(mweight_measureAdapter);
                        weight_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                weightmeasureValue = weight_ID[position];

                                // Only the labels lbs, g, kg and oz change the hint; any other
                                // label leaves the previous hint.
                                if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("lbs")) {

                                    edUnit1.setHint("Lbs");
                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("g")) {

                                    edUnit1.setHint("g");

                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("kg")) {

                                    edUnit1.setHint("kg");


                                } else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("oz")) {

                                    edUnit1.setHint("oz");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // No prompt. The label "ft inch" switches the entry to separate feet and
                        // inch fields, and any other label uses the single height field.
                        int height_measurement_len = height_mesurement.length();
                        String[] height_measurement = new String[height_measurement_len];
                        String[] height_ID = new String[height_measurement_len];

                        for (int i = 0; i < height_measurement_len; i++) {
                            JSONObject height_obj = height_mesurement.getJSONObject(i);
                            String Id = height_obj.getString("id");
                            String label = height_obj.getString("label");

                            height_measurement[i] = label;
                            height_ID[i] = Id;

                        }
                        ArrayAdapter<String> mheight_measureAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, height_measurement);
                        mheight_measureAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        height_measureSpinner.setAdapter(mheight_measureAdapter);
                        height_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                heightmeasureValue = height_ID[position];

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
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Prompt at index 0. The amount field appears only for the labels "Oxygen"
                        // and "Ambulating with Oxygen".
                        int o2saturation_Len = o2saturationAirType.length();
                        String[] o2sat = new String[o2saturation_Len+1];
                        String[] o2satID = new String[o2saturation_Len+1];
                        o2sat[0]="Select O2Sat taken under";
                        o2satID[0]="";
                        for(int i=0;i<o2saturation_Len;i++) {
                            JSONObject o2satobj = o2saturationAirType.getJSONObject(i);
                            String Id=o2satobj.getString("id");
                            String label=o2satobj.getString("label");

                            o2sat[i + 1] = label;
                            o2satID[i + 1] = Id;

                        }
                        ArrayAdapter<String> o2satAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_items, o2sat);
                        o2satAdapter.setDropDownViewResource( R.layout.spinner_dropdown_view );
                        o2typeSpinner.setAdapter(o2satAdapter);
                        o2typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                o2Value = o2satID[position];

                                // For any other label, including the prompt, the amount field is
                                // hidden. Its text is still sent at save.
                                if (o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Oxygen") || o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Ambulating with Oxygen") ) {
                                    o2Edittext.setVisibility(View.VISIBLE);
                                } else {
                                    o2Edittext.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // Prompt at index 0. "Face scale" shows the faces and "Numeric scale"
                        // shows the numeric bar. Any other selection, the prompt included, leaves
                        // both layouts as they were.
                        int type_of_pain_Len = type_of_pain_scale.length();
                        String[] painScale = new String[type_of_pain_Len + 1];
                        String[] painScaleID = new String[type_of_pain_Len + 1];
                        painScale[0] = "Select Pain Scale Type";
                        painScaleID[0] = "";
                        for (int i = 0; i < type_of_pain_Len; i++) {
                            JSONObject painobj = type_of_pain_scale.getJSONObject(i);
                            String Id = painobj.getString("id");
                            String label = painobj.getString("label");

                            painScale[i + 1] = label;
                            painScaleID[i + 1] = Id;
                        }
                        ArrayAdapter<String> painDataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, painScale);
                        painDataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        painTypeSpinner.setAdapter(painDataAdapter);
                        painTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                type_pain_scale = painScaleID[position];


                                if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Face scale")) {
                                    numeric_layout.setVisibility(View.GONE);
                                    emojitsLayout.setVisibility(View.VISIBLE);

                                } else if (painTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Numeric scale")) {
                                    numeric_layout.setVisibility(View.VISIBLE);
                                    emojitsLayout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });


                    } else {
                         // Hides every extended section, including those onCreateView showed for a
                         // matching title, and the Blood Sugar medication card.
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

            } catch (Exception exc) {
                // An error while parsing or filling leaves any spinners already filled in place
                // and the rest empty.
                exc.printStackTrace();
            }
        }
        else if (apiType == MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST)
        {
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    JSONArray ary = object.getJSONArray("result");
                    // Gson maps each element of the result array to a Medication, and the loop
                    // below reads only its name and dose amount.
                    Medication[] posts = new Gson().fromJson(ary.toString(), Medication[].class);
                    List<Medication> mylist = new ArrayList<Medication>();
                    for (Medication anarray : posts) {
                        mylist.add(anarray);
                    }

                    // All three arrays are rebuilt at the same length and index, which keeps
                    // medSpinner indices valid for medicineName and medicineDose.
                    int len = mylist.size();
                     medicineName = new String[len];
                     medicineDose = new String[len];


                    String spnMedicineArr[]=new String[len];
                    for (int i = 0; i < mylist.size(); i++) {
                         String medicationName = mylist.get(i).getMedicationName();
                         String medicationDoseAmount = mylist.get(i).getMedicationDoseAmount();

                        medicineName[i] = medicationName;
                        medicineDose[i] = medicationDoseAmount;

                                // Each label is name and dose in parentheses. For example, name X
                                // with dose "5 mg" shows "X(5 mg)".
                                spnMedicineArr[i]=medicineName[i]+"("+medicineDose[i]+")";

                    }
                    // The order of items given here sets the indices that save later reads back
                    // from the two arrays.
                    medSpinner.setItems(spnMedicineArr);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Serves every request code. It only hides the progress dialog, so a failed insert leaves
        // the dialog open with no message.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only the displayed text changes. Save converts it back to server format, so this display
        // format has to be one that Utils.convertToServerFormat accepts.
        String displayFormat = Utils.getDisplayedDateFormat(day,month,year,getActivity());
        entryDate.setText(displayFormat);
    }




    /**
     * The flag is cleared before showing the picker so its reply updates the entry time. The
     * picker gets this fragment as its listener and an empty Bundle as arguments.
     */
    public void selectFromTime() {
        isMedTime = false;
        CustomTimePicker noticeFragment = new CustomTimePicker(AddManualVitalDialogFragment.this,getActivity());
        Bundle args = new Bundle();
        noticeFragment.setArguments(args);
        noticeFragment.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }


    /**
     * Sets the flag so the picker's reply updates the medication time.
     */
    public void selectMedTime() {
        isMedTime=true;
        CustomTimePicker noticeFragment = new CustomTimePicker(AddManualVitalDialogFragment.this,getActivity());
        Bundle args = new Bundle();
        noticeFragment.setArguments(args);
        noticeFragment.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Each branch updates the displayed text and the server-format time together, so the two
     * always belong to the same pick.
     */
    @Override
    public void onTimeSelected(String displayedTime, String serverTime) {
        if (isMedTime) {
            medTime.setText(displayedTime);
            serverMedTime = serverTime;
        }else {
            entryTime.setText(displayedTime);
            serverStartTime = serverTime;
        }
    }





    /**
     * Builds one parameter map from the form values. Several request keys differ from the argument
     * names, for example con2lyingonside is sent as "con2lyingonsidepine". When offline it returns
     * without a dialog or a message; any exception is printed and the request is not sent.
     */
    private void addVitalValue(String title, String date, String time, String source, String via,
                               String value1, String value2,
                               String contextRest, String ContextActivity, String con1sitting,
                               String con1stand, String con2supine, String notes, String Pain,
                               String keyUnit1, String keyUnit2,
                               String con2prone,
                               String con2lyingonside,
                               String bpSiteValue,
                               String tempMeasureID,
                               String tempTypeID,

                               String weightDiaID,
                               String o2Value,
                               String o2savalue,

                               String contextFasting,
                               String contextRecentMeal,
                               String contextAfterMeal,
                               String con2rrandom,
                               String type_pain_scale,
                               String heightmeasureValue,
                               String weightmeasureValue,

                               String medicationname,
                               String medicationdose,
                               String other_medication,
                               String med_time,String unitheight,String ft, String in, String value3,
                               String keyUnit3) {

        try {
            if (Utils.isOnline(getActivity())) {

                // The map is filled before the progress dialog's reference is used; only a
                // successful insert or an error hides it.
                Map<String, String> params = new HashMap<>();
                // This replaces any earlier progress dialog reference. The insert response or an
                // error hides it.
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_data));
                String userID = MySharedPreference.getPreferences(getActivity(), "USER_ID");
                params.put("loginuser", userID);
                params.put("patientid", patientId);

                // The joined text is the server date, a space and the server time, and it must
                // match the pattern Utils.getDateFormat parses. The time zone string comes from
                // the USER_TIME_ZONE preference.
                Date start = Utils.getDateFormat(date + " " + time);
                String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));

                // The date and the time are converted separately, so a shift that crosses midnight
                // changes the Date value as well as the Time value.
                params.put("Date", Utils.changeTimeZoneDate(timeZone, start));
                params.put("Time", Utils.changeTimeZoneTime(timeZone, start));
                params.put("Source", source);
                params.put("Via", via);

                params.put("Contextrest", contextRest);
                params.put("Contextactivity", ContextActivity);
                params.put("Contextsitting", con1sitting);
                params.put("Contextstanding", con1stand);
                params.put("con2supine", con2supine);
                params.put("sheduleid", "");
                params.put("Notes", notes);

                params.put("con2prone", con2prone);
                params.put("con2lyingonsidepine", con2lyingonside);
                params.put("bpsite", bpSiteValue);
                params.put("tempmesure", tempMeasureID);

                params.put("temptype", tempTypeID);
                params.put("weightprepost", weightDiaID);
                params.put("o2_sat_air_type", o2Value);
                params.put("o2_sat_amount_unit",o2savalue);

                params.put("Fasting", contextFasting);
                params.put("RecentMeal", contextRecentMeal);
                params.put("AfterMeal", contextAfterMeal);
                params.put("con2random", con2rrandom);
                params.put("type_pain_scale", type_pain_scale);
                params.put("height_mesurement", heightmeasureValue);
                params.put("weight_mesurement", weightmeasureValue);

                params.put("MedicineName", medicationname);
                params.put("MedicineDose", medicationdose);
                params.put("OtherMedicine", other_medication);
                params.put("height_cm", unitheight);
                params.put("height_ft", ft);

                params.put("height_in", in);
                params.put("app", "1");

                // Parsed from the same date and the medication time. Only Blood Sugar sends it,
                // converted into the user's zone; every other vital sends an empty string.
                Date targetdate = Utils.getDateFormat(date + " " + med_time);
                String timeZonemed = Utils.getTimeZoneSting(MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE"));
                if(title.equalsIgnoreCase("Blood Sugar")) {
                    params.put("MedicineTime", Utils.changeTimeZoneTime(timeZonemed, targetdate));

                }
                else {
                    params.put("MedicineTime", "");
                }

                // The first value key is always sent: the typed value, or the pain position when
                // the field is empty. For example, "98.6" typed under keyUnit1 is sent as is,
                // while an empty field with pain position 3 sends "3".
                params.put(keyUnit1, value1.length() > 0 ? value1 : Pain);
                // The second and third keys are added only when their names are non-empty, so a
                // vital with one value sends a single value key.
                if (keyUnit2.length() > 0) {
                    params.put(keyUnit2, value2);
                }
                if (keyUnit3.length() > 0) {
                    params.put(keyUnit3, value3);
                }
                 makeRequest(params, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://app.example/pub/appApi/insetallvitalrecord.php");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends every request through one shared POST helper, with this fragment as the callback and
     * requestCode as the routing tag for onVolleyResultListener.
     */
    private void makeRequest(Map<String, String> params, int requestCode, String url) {
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, url, requestCode);
    }


}
