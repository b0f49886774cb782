/*
 * Collects a full set of vital-sign readings for one patient and posts them to the server in a
 * single request. On creation it binds the views, works out the patient id and starts two
 * asynchronous lookups. The first returns optional extension lists, whose reply either fills the
 * extra spinners or hides those sections; the second returns the patient's current medications for
 * the multi-select picker. Spinner listeners copy each selection's server id into string fields
 * that saveAllVitals reads later, so those fields hold "" until a list loads and a row is chosen.
 * The pain spinner, the seek bar and six face images are kept in step, and every network reply
 * arrives in onVolleyResultListener, which dispatches on the request code.
 */
package com.elnora.blissapp.modules.vitals;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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
 * Serves as the listener for three kinds of callback: the date picker, every Volley request this
 * screen starts, and the custom time picker. Each of those replies is therefore routed back into
 * this one activity instance.
 */
public class AddAllVitalsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack, TimeSelectedListener {

    /**
     * Value fields bound by ButterKnife. saveAllVitals sends the raw text of each one, so an empty
     * field reaches the server as an empty string rather than being left out of the request.
     */
    @BindView(R.id.systolicUnit1)
    EditText systolicUnit1;

    @BindView(R.id.diastolicUnit2)
    EditText diastolicUnit2;

    @BindView(R.id.heartRateUnit1)
    EditText heartRateUnit1;

    @BindView(R.id.weightUnit2)
    EditText weightUnit2;

    @BindView(R.id.respiratoryRateUnit1)
    EditText respiratoryRateUnit1;

    @BindView(R.id.temperatureUnit2)
    EditText temperatureUnit2;

    /**
     * Context radio buttons. Each is sent under its own key, with a fixed label when checked and
     * "" otherwise, so every key is present on every save.
     */
    @BindView(R.id.sittingRB)
    RadioButton sittingRB;

    @BindView(R.id.standingRB)
    RadioButton standingRB;

    /**
     * Pain level spinner. Its position, from 0 to 10, is sent as Pain_Level and is kept in step
     * with the seek bar and the face images.
     */
    @BindView(R.id.PainLevelSPID)
    Spinner PainLevelSPID;

    @BindView(R.id.o2SatUnit1)
    EditText o2SatUnit1;

    @BindView(R.id.sugarUnit1)
    EditText sugarUnit1;

    @BindView(R.id.oxygenUnit2)
    EditText oxygenUnit2;

    @BindView(R.id.pefUnit2)
    EditText pefUnit2;

    @BindView(R.id.fevUnit1)
    EditText fevUnit1;

    @BindView(R.id.activityRB)
    RadioButton activityRB;

    @BindView(R.id.stepsUnit2)
    EditText stepsUnit2;

    @BindView(R.id.restingRB)
    RadioButton restingRB;

    @BindView(R.id.ptinrUnit1)
    EditText ptinrUnit1;

    @BindView(R.id.supineRB)
    RadioButton supineRB;

    /**
     * Shows the entry date in display form. saveAllVitals converts this text back to "MM-dd-yyyy"
     * before joining it with serverStartTime.
     */
    @BindView(R.id.entryDate)
    EditText entryDate;

    @BindView(R.id.notes)
    EditText notes;

    /**
     * The entry source and via spinners are filled from the AppUtilities arrays. saveAllVitals
     * indexes the same arrays by selected position, so the adapter order and the array order must
     * stay identical.
     */
    @BindView(R.id.entrySource)
    Spinner entrySource;

    @BindView(R.id.entryVia)
    Spinner entryVia;

    /**
     * The patient these vitals belong to. It is set in onCreate and used in the medication lookup
     * URL, the save request and the sync request.
     */
    private String patientId = "";

    /**
     * Entry time in the server format that Utils returns. onCreate seeds it with the current time
     * and onTimeSelected replaces it when the entry-time picker reports, so a save without opening
     * the picker uses the time the screen opened.
     */
    private String serverStartTime = "";
    /**
     * These views are found by id in onCreate rather than bound by ButterKnife. The extension
     * spinners among them receive adapters only when the extension reply has vital_ext equal to
     * "1".
     */
    Spinner bpSiteSpinner,temp_measureSpinner,temp_typeSpinner,weight_measureSpinner,height_measureSpinner,o2typeSpinner,painTypeSpinner;
    EditText heightUnit,heighft,heighinch,o2Edittext;
    RadioButton fastingRB,recentmealRB,aftermealRB,randommealRB,proneRB,lyingOnsideRB;
    Spinner weigh_dialysisSpinner;
    /**
     * Server ids of the current choices in the extension spinners, written by their selection
     * listeners. They stay "" until the extension list loads, and choosing a placeholder row also
     * maps back to "".
     */
    String bpSiteValue = "",weightDiaID="",tempTypeID = "",tempMeasureID = "",
            weightmeasureValue = "",heightmeasureValue = "",o2Value = "",type_pain_scale = "",vital_ext="";
    /**
     * Progress HUD shared by the medication lookup and the save. Every network reply and every
     * error hides whatever instance this field currently holds.
     */
    private KProgressHUD mHud;
    /**
     * Section containers that the extension reply hides when vital_ext is not "1".
     */
    LinearLayout lin_weight_dialysis,lin_bp_site,lin_temp_type,lin_temp_measure,lin_height_measure,lin_weight_measure,lin_o2_Type,emojitsLayout,blood_sugar_RadioBT,numeric_layout,linPainscale;
    /**
     * Six face images that cover pain levels 0 to 10 in pairs. The suffix of each name is the
     * level that image sets when tapped.
     */
    ImageView img_0,img_2,img_4,img_6,img_8,img_10;
    TickSeekBar seek_bar;
    MultiSelectSpinner medSpinner;
    LinearLayout medicationLayout;
    EditText other_med, other_dose;
    CheckBox optionsSwitch;
    /**
     * Parallel to the medication picker's items: index i of each array holds the name and the dose
     * of picker item i. The medication reply fills them and saveAllVitals reads them.
     */
    String[] medicineName, medicineDose;
    CardView Cardmedicine;
    /**
     * entryTime and medTime are plain findViewById lookups. Both feed the one shared time picker.
     */
    EditText entryTime,medTime;

    /**
     * Tells onTimeSelected which field the shared time picker was opened for. It is set just
     * before the picker is shown.
     */
    private boolean isMedTime = false;
    /**
     * Medication time in server format. It is seeded like serverStartTime and replaced when the
     * medication-time picker reports.
     */
    private String serverMedTime = "";


    /**
     * Builds the form in this order: binds the views, wires the pain controls, decides the
     * patient, starts the extension and medication lookups, and seeds the date and time fields
     * with the current moment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        // setContentView must run before ButterKnife.bind and before every findViewById below,
        // because all of them look up views in the inflated layout.
        setContentView(R.layout.activity_add_all_vitals);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);

        // Fills every @BindView field. The bound EditTexts and spinners are still null before this
        // call, so nothing above may touch them.
        ButterKnife.bind(this);

        setUpHeader();

        // entryTime has to be found here, before the click listener and the setText further down
        // use it.
        entryTime = findViewById(R.id.entryTime);
        proneRB = findViewById(R.id.proneRB);
        lyingOnsideRB = findViewById(R.id.lyingOnsideRB);
        lin_weight_dialysis = findViewById(R.id.lin_weight_dialysis);
        lin_bp_site = findViewById(R.id.lin_bp_site);
        lin_temp_type = findViewById(R.id.lin_temp_type);
        lin_temp_measure = findViewById(R.id.lin_temp_measure);
        lin_height_measure = findViewById(R.id.lin_height_measure);
        lin_weight_measure = findViewById(R.id.lin_weight_measure);
        emojitsLayout = findViewById(R.id.emojitsLayout);
        blood_sugar_RadioBT = findViewById(R.id.blood_sugar_RadioBT);
        heightUnit = findViewById(R.id.heightUnit);
        heighft = findViewById(R.id.heighft);
        heighinch = findViewById(R.id.heighinch);
        // A local reference that the seek bar, spinner and image listeners below capture. It comes
        // from the same id as the bound field, so both point at one view.
        Spinner PainLevelSPID = findViewById(R.id.PainLevelSPID);
        weigh_dialysisSpinner = findViewById(R.id.weigh_dialysisSpinner);
        bpSiteSpinner = findViewById(R.id.bpSiteSpinner);
        temp_typeSpinner = findViewById(R.id.temp_typeSpinner);
        temp_measureSpinner = findViewById(R.id.temp_measureSpinner);
        height_measureSpinner = findViewById(R.id.height_measureSpinner);
        weight_measureSpinner = findViewById(R.id.weight_measureSpinner);
        lin_o2_Type = findViewById(R.id.lin_o2_Type);
        o2typeSpinner = findViewById(R.id.o2typeSpinner);
        fastingRB = findViewById(R.id.fastingRB);
        randommealRB = findViewById(R.id.randommealRB);
        aftermealRB = findViewById(R.id.aftermealRB);
        recentmealRB = findViewById(R.id.recentmealRB);
        o2Edittext = findViewById(R.id.o2Edittext);
        linPainscale = findViewById(R.id.linPainscale);
        painTypeSpinner = findViewById(R.id.painTypeSpinner);
        numeric_layout = findViewById(R.id.numeric_layout);
        img_0 = findViewById(R.id.img_0);
        img_2 = findViewById(R.id.img_2);
        img_4 = findViewById(R.id.img_4);
        img_6 = findViewById(R.id.img_6);
        img_8 = findViewById(R.id.img_8);
        img_10 = findViewById(R.id.img_10);
        seek_bar = findViewById(R.id.seek_bar);

        TickSeekBar.with(AddAllVitalsActivity.this).progressValueFloat(true)
                .showTickMarksType(3)
                .tickMarksColor(getResources().getColor(R.color.blue))
                .tickMarksSize(6)
                .tickTextsSize(13)
                .build();

        // Moving the seek bar selects the same position in the pain spinner and highlights one
        // face. Levels map to faces as 0, 1–2, 3–4, 5–6, 7–8 and 9–10 onto img_0 through img_10;
        // for example, progress 7 selects spinner row 7 and lights img_8.
        seek_bar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Level 0 is the only value that lights img_0.
                if (seek_bar.getProgress() == 0){
                    PainLevelSPID.setSelection(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);

                } else if (seek_bar.getProgress() == 1){
                    PainLevelSPID.setSelection(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 2){
                    PainLevelSPID.setSelection(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 3){
                    PainLevelSPID.setSelection(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 4){
                    PainLevelSPID.setSelection(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 5){
                    PainLevelSPID.setSelection(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 6){
                    PainLevelSPID.setSelection(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 7){
                    PainLevelSPID.setSelection(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 8){
                    PainLevelSPID.setSelection(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (seek_bar.getProgress() == 9){
                    PainLevelSPID.setSelection(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                } else if (seek_bar.getProgress() == 10){
                    PainLevelSPID.setSelection(10);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                }

            }

            // Only onSeeking reacts to the bar; the start and stop of a touch need no handling.
            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {

            }
        });

        // The medication views must be found before the checkbox listener below refers to
        // medicationLayout.
        medicationLayout = findViewById(R.id.medicationLayout);
        optionsSwitch = findViewById(R.id.optionsSwitch);
        medSpinner = findViewById(R.id.medSpinner);
        other_med = findViewById(R.id.other_med);
        other_dose = findViewById(R.id.other_dose);
        medTime = findViewById(R.id.medTime);
        Cardmedicine = findViewById(R.id.Cardmedicine);

        // The medication section shows only while the checkbox is checked. Unchecking hides the
        // section but keeps its selections, and saveAllVitals reads the picker and the
        // other-medicine fields either way.
        optionsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked) {
                medicationLayout.setVisibility(View.VISIBLE);
            } else {
                medicationLayout.setVisibility(View.GONE);
            }
        });

        // A user in the "Customer" category records vitals under their own stored id. Any other
        // category takes the patient id from the "patientId" intent extra.
        if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            patientId = MySharedPreference.getPreferences(this, "USER_ID");
        } else {
            patientId = getIntent().getStringExtra("patientId");
        }

        // Both requests run asynchronously with this activity as the callback. The extension
        // lookup opens no HUD, so whichever reply arrives first hides the HUD that
        // listCurrentMedData opened.
        fetchVitalExtension();

        // patientId must already be set here, because the medication lookup puts it into its query
        // string.
        listCurrentMedData(getString(R.string.fetching_data));

        // The rows come from AppUtilities.entryPainLevelsArray. The listeners assume these rows
        // are positions 0 to 10.
        ArrayAdapter painLevelAdapter = new ArrayAdapter(this,R.layout.spinner_items, AppUtilities.entryPainLevelsArray);
        painLevelAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        PainLevelSPID.setAdapter(painLevelAdapter);
        // Choosing a spinner row moves the seek bar to the same value and lights the matching
        // face, using the same pairing as the seek bar listener, so either control can drive the
        // other.
        PainLevelSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    seek_bar.setProgress(0);
                    img_0.setImageResource(R.drawable.emoji_1active);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 1) {
                    seek_bar.setProgress(1);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 2) {
                    seek_bar.setProgress(2);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2active);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 3) {
                    seek_bar.setProgress(3);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 4) {
                    seek_bar.setProgress(4);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3active);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 5) {
                    seek_bar.setProgress(5);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 6) {
                    seek_bar.setProgress(6);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4active);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 7) {
                    seek_bar.setProgress(7);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 8) {
                    seek_bar.setProgress(8);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5active);
                    img_10.setImageResource(R.drawable.emoji_6);
                } else if (i == 9) {
                    seek_bar.setProgress(9);
                    img_0.setImageResource(R.drawable.emoji_1);
                    img_2.setImageResource(R.drawable.emoji_2);
                    img_4.setImageResource(R.drawable.emoji_3);
                    img_6.setImageResource(R.drawable.emoji_4);
                    img_8.setImageResource(R.drawable.emoji_5);
                    img_10.setImageResource(R.drawable.emoji_6active);
                } else if (i == 10) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tapping a face sets the images, the spinner and the seek bar together. Faces set only
        // even levels (0, 2, 4, 6, 8 and 10), so odd levels can be reached only through the
        // spinner or the seek bar.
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

        // Sets level 2, which the spinner and seek bar listeners also map onto img_2.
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

        // Sets level 4, the upper value of the pair that img_4 covers.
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

        // Sets level 6, the upper value of the pair that img_6 covers.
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

        // Sets level 8, the upper value of the pair that img_8 covers.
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

        // Sets level 10, the highest value on the scale.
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

        // These adapters are built from the same arrays that saveAllVitals indexes with
        // getSelectedItemPosition.
        ArrayAdapter entrySourceAdapter = new ArrayAdapter(this,R.layout.spinner_items, AppUtilities.entrySourceArray);
        entrySourceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entrySource.setAdapter(entrySourceAdapter);

        ArrayAdapter entryViaAdapter = new ArrayAdapter(this, R.layout.spinner_items, AppUtilities.entryViaArray);
        entryViaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        entryVia.setAdapter(entryViaAdapter);

        // Opens the date picker on today's date with today as the maximum, so a future date cannot
        // be picked. The choice comes back through onDateSet.
        entryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AddAllVitalsActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setStyle(DialogFragment.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.setMaxDate(now);
                dpd.show(getFragmentManager(), "datePicker");
            }
        });

        // The entry time and the medication time share one picker. The helper methods set
        // isMedTime first so that onTimeSelected knows which field to fill.
        entryTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFromTime();
            }
        });


        // Seeds the date field and both time fields with the current moment in display form, so a
        // save is possible without opening any picker.
        String displayDate = Utils.initialDisplayDateFormat(this);
        entryDate.setText(displayDate);

        String displayTime = Utils.initialDisplayTimeFormat(this);
        entryTime.setText(displayTime);

        String medDisplayTime = Utils.initialDisplayTimeFormat(this);
        medTime.setText(medDisplayTime);
        medTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMedTime();
            }
        });

        // The server-format times are seeded along with the display times because saveAllVitals
        // reads these fields, not the visible text, for the time part of each value.
        serverStartTime = Utils.initialServerTimeFormat();

        serverMedTime = Utils.initialServerTimeFormat();

        // The weight hint starts from the stored unit preference. The weight-unit spinner may
        // replace it once the extension list loads.
        String preferences = MySharedPreference.getPreferences(this, "KEY_USER_WEIGHT_UNIT");
        weightUnit2.setHint(preferences);

    }

    /**
     * Opens the shared time picker for the medication time. isMedTime must be set before show so
     * that the reply goes to medTime and serverMedTime.
     */
    public void selectMedTime() {
        isMedTime = true;
        CustomTimePicker dialogFragment = new CustomTimePicker(this, this);
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Opens the shared time picker for the entry time by clearing isMedTime. The reply then lands
     * in entryTime and serverStartTime.
     */
    public void selectFromTime() {
        isMedTime = false;
        CustomTimePicker dialogFragment = new CustomTimePicker(this, this);
        Bundle bundle = new Bundle();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * Asks for the extra vital option lists.
     */
    public void fetchVitalExtension() {
        // Sent with no parameters and no HUD, and only when online. Offline, the extension
        // sections keep their layout defaults and their spinners stay without adapters.
        if (Utils.isOnline(AddAllVitalsActivity.this)) {
            MyServiceRequests.makingStringRequest(this,null,this,Request.Method.GET, "https://app.example/pub/appApi/getvitalextension.php",MyServiceRequests.REQ_GET_VITAL_EXTENSION);
        }
    }

    /**
     * Loads the patient's current medications for the picker.
     */
    public void listCurrentMedData(String message) {
        // The HUD is shown only when the request is actually sent, so mHud is assigned here only
        // when online. The patient id is appended to the query string as it is.
        if (Utils.isOnline(AddAllVitalsActivity.this)) {
            mHud = AppUtilities.showProgressDialog(AddAllVitalsActivity.this, message);
            MyServiceRequests.makingStringRequest(this,null,this,Request.Method.POST, "https://app.example/pub/datatableapi/ClinicalProfileNew/getdata.php?medcurrent="+patientId,MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);
        }
    }

    /**
     * Configures the shared header. It sets the title, hides the settings icon while keeping its
     * space (INVISIBLE), removes the reminder and menu icons (GONE), and routes the back icon
     * through the same exit path as the system back button.
     */
    private void setUpHeader() {
        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);

        TextView headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.add_all_vitals);

        ImageView menuSetting = (ImageView) findViewById(R.id.setting);
        menuSetting.setVisibility(View.INVISIBLE);

        ImageView menuReminder = (ImageView) findViewById(R.id.reminder);
        menuReminder.setVisibility(View.GONE);

        ImageView slideMenu = (ImageView) findViewById(R.id.menu_bar);
        slideMenu.setVisibility(View.GONE);

        ImageView menu_backaButton = (ImageView) findViewById(R.id.back_button);
        menu_backaButton.setVisibility(View.VISIBLE);
        menu_backaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    /**
     * Replaces the default back handling so that leaving this screen always plays the reverse
     * slide animation.
     */
    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * overridePendingTransition follows finish so the closing animation mirrors the opening one
     * set in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Gathers every field into one POST map. The only check is that the date and time texts are
     * non-empty; when offline, nothing is sent and no message is shown.
     */
    @OnClick(R.id.saveAllVitalsID)
    public void saveAllVitals() {
        String medicineNameString = "", medicineDoseString = "";

        // Selected medicines are joined with the "zz||zz" separator.
        for (int i = 0; i < medSpinner.getSelectedIndicies().size(); i++) {
            // Each name is prefixed with the 6-character separator, and the leading separator is
            // removed afterwards. With names A and B selected, "zz||zzAzz||zzB" becomes
            // "Azz||zzB"; with only A selected, "zz||zzA" becomes "A".
            medicineNameString = medicineNameString + "zz||zz" + medicineName[medSpinner.getSelectedIndicies().get(i)];
            medicineDoseString = medicineDoseString + "zz||zz" + medicineDose[medSpinner.getSelectedIndicies().get(i)];
        }

        // The length check guards the substring call. With nothing selected the string is "" and
        // stays "". A single empty name gives exactly "zz||zz", which is not longer than 6 and is
        // therefore kept as it is.
        if (medicineNameString.length() > 6)
            medicineNameString = medicineNameString.substring(6);

        if (medicineDoseString.length() > 6)
            medicineDoseString = medicineDoseString.substring(6);

        // This value always contains the separator, so when both other-medicine fields are empty
        // it is sent as "zz||zz".
        String otherMedicineString = other_med.getText().toString() + "zz||zz" + other_dose.getText().toString();


        if (entryDate.getText().toString().length() > 0 && entryTime.getText().toString().length() > 0)
        {
            if (Utils.isOnline(AddAllVitalsActivity.this))
            {
                Map<String, String> paramsMap = new HashMap<>();
                // The HUD opened here is hidden in onVolleyResultListener or onVolleyErrorListener
                // once the reply arrives.
                mHud         = AppUtilities.showProgressDialog(AddAllVitalsActivity.this, getString(R.string.added_data));
                paramsMap.put("loginuser",             MySharedPreference.getPreferences(AddAllVitalsActivity.this, "USER_ID"));
                paramsMap.put("patientid",             patientId);
                // The display date is converted to "MM-dd-yyyy" and joined with the server-format
                // entry time, then parsed. The result is expressed in the user's stored time zone
                // to produce the Date and Time values.
                Date date = Utils.getDateFormat(Utils.convertToServerFormat(entryDate.getText().toString(), this, "MM-dd-yyyy") + " " + serverStartTime);
                String timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));
                paramsMap.put("Date",                  Utils.changeTimeZoneDate(timeZone, date));
                paramsMap.put("Time",                  Utils.changeTimeZoneTime(timeZone, date));
                // These positions index the same arrays that filled the adapters, so the text sent
                // is the row the user sees.
                paramsMap.put("Source",                AppUtilities.entrySourceArray[entrySource.getSelectedItemPosition()]);
                paramsMap.put("Via",                   AppUtilities.entryViaArray[entryVia.getSelectedItemPosition()]);
                // Unchecked buttons send "" so that the key is present on every request.
                paramsMap.put("Contextrest",           restingRB.isChecked()?"Resting":"");
                paramsMap.put("Contextactivity",       activityRB.isChecked()?"Activity":"");
                paramsMap.put("Contextsitting",        sittingRB.isChecked()?"Sitting":"");
                paramsMap.put("Contextstanding",       standingRB.isChecked()?"Standing":"");
                paramsMap.put("con2supine",            supineRB.isChecked()?"Supine":"");
                paramsMap.put("sheduleid",             "");
                paramsMap.put("Notes",                 notes.getText().toString());
                paramsMap.put("Systolic_bp",           systolicUnit1.getText().toString());
                paramsMap.put("Diastolic_bp",          diastolicUnit2.getText().toString());
                paramsMap.put("Heart_Rate_Beats",      heartRateUnit1.getText().toString());
                paramsMap.put("Weight_Lbs",            weightUnit2.getText().toString());
                paramsMap.put("Respiratory_Rate_Breaths",     respiratoryRateUnit1.getText().toString());
                paramsMap.put("Temperature_Frn",       temperatureUnit2.getText().toString());
                // Sends the position as text, for example "7" for the eighth row. This is the
                // level shared with the seek bar and the faces.
                paramsMap.put("Pain_Level",            ""+PainLevelSPID.getSelectedItemPosition());
                paramsMap.put("Sugar",                 sugarUnit1.getText().toString());
                paramsMap.put("Oxygen",                oxygenUnit2.getText().toString());
                paramsMap.put("O2_Sat",                o2SatUnit1.getText().toString());
                paramsMap.put("pef_mL",                pefUnit2.getText().toString());
                paramsMap.put("fev1",                  fevUnit1.getText().toString());
                paramsMap.put("Steps_add",             stepsUnit2.getText().toString());
                paramsMap.put("pt_inr_add",            ptinrUnit1.getText().toString());
                paramsMap.put("con2prone",             proneRB.isChecked()?"Prone":"");
                paramsMap.put("con2lyingonsidepine",   lyingOnsideRB.isChecked()?"Lying on side":"");
                // These carry the server ids stored by the extension spinner listeners. They are
                // "" when the extension list never loaded or a placeholder row is chosen.
                paramsMap.put("bpsite",                bpSiteValue);
                paramsMap.put("tempmesure",            tempMeasureID);
                paramsMap.put("temptype",              tempTypeID);
                paramsMap.put("weightprepost",         weightDiaID);
                paramsMap.put("o2_sat_air_type",       o2Value);
                paramsMap.put("o2_sat_amount_unit",    o2Edittext.getText().toString());
                paramsMap.put("Fasting",               fastingRB.isChecked()?"Fasting":"");
                paramsMap.put("RecentMeal",            recentmealRB.isChecked()?"Recent Meal":"");
                paramsMap.put("AfterMeal",             aftermealRB.isChecked()?"More than two hours after a meal":"");
                paramsMap.put("con2random",            randommealRB.isChecked()?"Random":"");
                paramsMap.put("type_pain_scale",       type_pain_scale);
                paramsMap.put("height_mesurement",     heightmeasureValue);
                paramsMap.put("weight_mesurement",     weightmeasureValue);

                // These are empty when no listed medicine is selected.
                paramsMap.put("MedicineName", medicineNameString);
                paramsMap.put("MedicineDose", medicineDoseString);
                paramsMap.put("OtherMedicine", otherMedicineString);

                // All three height fields are sent whatever unit is chosen, and the hidden ones
                // carry whatever text they hold.
                paramsMap.put("height_cm",        heightUnit.getText().toString());
                paramsMap.put("height_ft",        heighft.getText().toString());
                paramsMap.put("height_in",        heighinch.getText().toString());

                // Repeats the date conversion with the medication time, reusing the date and
                // timeZone variables.
                date = Utils.getDateFormat(Utils.convertToServerFormat(entryDate.getText().toString(), this, "MM-dd-yyyy") + " " + serverMedTime);
                timeZone = Utils.getTimeZoneSting(MySharedPreference.getPreferences(this, "USER_TIME_ZONE"));

                // A medication time is sent only when at least one listed medicine is selected.
                // Other-medicine text alone leaves the value empty.
                if (medicineNameString.length() > 0)
                    paramsMap.put("MedicineTime",      Utils.changeTimeZoneTime(timeZone, date));
                else
                    paramsMap.put("MedicineTime",      "");

                paramsMap.put("app",                   "1");

                makeRequest(paramsMap, MyServiceRequests.REQ_ADD_VITALS_DATA, "https://app.example/pub/appApi/insetallvitalrecord.php");
            }
        } else {
            Utils.showCustomToast(getString(R.string.pls_sel_date_time), this);
        }
    }

    /**
     * Every POST on this screen goes through this helper with this activity as the callback. The
     * request code tells onVolleyResultListener which branch handles the reply.
     */
    private void makeRequest(Map<String, String> paramsMap, int requestCode, String URL) {
        MyServiceRequests.makingStringRequest(this,paramsMap,this,Request.Method.POST,URL,requestCode);
    }

    /**
     * Dispatches every reply by its request code. A reply with a status other than 1 is ignored
     * without any message, and a parse failure is only printed.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Runs first, for every request code, so the HUD closes even when the branch below fails
        // to parse.
        AppUtilities.hideProgressDialog(mHud);

        if (requestCode == MyServiceRequests.REQ_ADD_VITALS_DATA) {
            try {
                // The save reply must contain an integer "status". A missing key throws, and the
                // catch below prints it.
                JSONObject object = new JSONObject(result.toString());

                // Checking the status response.
                int status = object.getInt("status");
                if (status == 1) {
                    // show message here.
                    Utils.showCustomToast(getString(R.string.update_sucess), this);
                    // The follow-up push runs only when the stored access flag equals "1".
                    // finish() follows without waiting for it, and no branch here handles its
                    // reply, so its outcome is never shown.
                    if (MySharedPreference.getPreferences(this, "ATHENA_ACCESS").equals("1"))
                        syncWithAthena();
                    // The form closes only on status 1. On any other status the user stays on the
                    // filled-in form.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The extension reply carries a status followed by response.vital_ext. Only the value "1"
        // fills the spinners; any other value hides the extended sections.
        if (requestCode == MyServiceRequests.REQ_GET_VITAL_EXTENSION) {
            try {
                JSONObject object = new JSONObject(result.toString());

                // Checking the status response.
                int status = object.getInt("status");
                if (status == 1) {
                    JSONObject response = object.getJSONObject("response");
                    String vital_ext = response.getString("vital_ext");
                    if (vital_ext.equalsIgnoreCase("1")) {
                        JSONObject data = response.getJSONObject("data");

                        // All nine arrays are read before any spinner is built. If one is missing,
                        // the JSONException stops this branch before any adapter is set.
                        JSONArray weight_pre_post               = data.getJSONArray("weight_pre_post");
                        JSONArray allergy_severity              = data.getJSONArray("allergy_severity");
                        JSONArray bp_site                       = data.getJSONArray("bp_site");
                        JSONArray temprature_mesurement         = data.getJSONArray("temprature_mesurement");
                        JSONArray temprature_type               = data.getJSONArray("temprature_type");
                        JSONArray weight_mesurement             = data.getJSONArray("weight_mesurement");
                        JSONArray height_mesurement             = data.getJSONArray("height_mesurement");
                        JSONArray o2saturationAirType           = data.getJSONArray("o2saturationAirType");
                        JSONArray type_of_pain_scale            = data.getJSONArray("type_of_pain_scale");

                        // Each list with a placeholder gets arrays one longer than the server
                        // list: row 0 is the prompt with id "", and server item i goes to row i+1.
                        // For three items the labels are ["Select Weight taken", l0, l1, l2] and
                        // the ids are ["", id0, id1, id2].
                        int length        = weight_pre_post.length();
                        String[] sStr1    = new String[length+1];
                        final String[] arr1 = new String[length+1];

                        sStr1[0]        = "Select Weight taken";
                        arr1[0]         = "";

                        for (int i = 0; i < length; i++) {

                            JSONObject userDetail = weight_pre_post.getJSONObject(i);
                            String id = userDetail.getString("id");
                            String label = userDetail.getString("label");
                            sStr1[i+1] = label;
                            arr1[i+1] = id;

                        }
                        ArrayAdapter aa = new ArrayAdapter(this,R.layout.spinner_items,sStr1);
                        aa.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        //Setting the ArrayAdapter data on the Spinner
                        weigh_dialysisSpinner.setAdapter(aa);
                        // Stores the id of the selected row. Row 0 stores "", so choosing the
                        // prompt clears the value.
                        weigh_dialysisSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                weightDiaID = arr1[i];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        int length2         = allergy_severity.length();
                        String[] sStr2      = new String[length2+1];
                        final String[] arr2 = new String[length2+1];

                        sStr2[0]        = "Select";
                        arr2[0]         = "";

                        for (int i = 0; i < length2; i++) {

                           JSONObject userDetail = allergy_severity.getJSONObject(i);
                           String id = userDetail.getString("id");
                           String label = userDetail.getString("label");
                           sStr2[i+1] = label;
                           arr2[i+1] = id;

                        }
                        ArrayAdapter aa2 = new ArrayAdapter(this,R.layout.spinner_items,sStr2);
                        aa2.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(aa2);

                        // Uses the same placeholder layout with its own prompt text. bpSiteValue
                        // takes the id of the selected row.
                        int length4         = bp_site.length();
                        String[] sStr4      = new String[length4+1];
                        final String[] arr4 = new String[length4+1];

                        sStr4[0]        = "Select BP Site";
                        arr4[0]         = "";

                        for (int i = 0; i < length4; i++) {

                            JSONObject userDetail = bp_site.getJSONObject(i);
                            String id = userDetail.getString("id");
                            String label = userDetail.getString("label");
                            sStr4[i+1] = label;
                            arr4[i+1] = id;

                        }
                        ArrayAdapter aa4 = new ArrayAdapter(this,R.layout.spinner_items,sStr4);
                        aa4.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        bpSiteSpinner.setAdapter(aa4);
                        bpSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                bpSiteValue = arr4[i];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // No placeholder here: labels and ids line up one-to-one from index 0, so
                        // the first server entry is the starting choice rather than a prompt.
                        int length5        = temprature_mesurement.length();
                        String[] sStr5     = new String[length5];
                        final String[] arr5 = new String[length5];

                        for (int i = 0; i < length5; i++) {

                            JSONObject userDetail = temprature_mesurement.getJSONObject(i);
                            String id = userDetail.getString("id");
                            String label = userDetail.getString("label");
                            sStr5[i] = label;
                            arr5[i] = id;

                        }
                        ArrayAdapter aa5 = new ArrayAdapter(this,R.layout.spinner_items,sStr5);
                        aa5.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_measureSpinner.setAdapter(aa5);
                        temp_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // A label equal to "F", ignoring case, sets the hint to F. Every
                                // other label sets C.
                                tempMeasureID = arr5[i];
                                if (temp_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("F"))
                                    temperatureUnit2.setHint("F");
                                else
                                    temperatureUnit2.setHint("C");
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // Uses the placeholder layout again. tempTypeID takes the id of the
                        // selected row.
                        int length6        = temprature_type.length();
                        String[] sStr6     = new String[length6+1];
                        final String[] arr6 = new String[length6+1];

                        sStr6[0]        = "Select Temperature Site";
                        arr6[0]         = "";

                        for (int i = 0; i < length6; i++) {

                           JSONObject userDetail = temprature_type.getJSONObject(i);
                           String id = userDetail.getString("id");
                           String label = userDetail.getString("label");
                           sStr6[i+1] = label;
                           arr6[i+1] = id;

                        }
                        ArrayAdapter aa6 = new ArrayAdapter(this,R.layout.spinner_items,sStr6);
                        aa6.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        temp_typeSpinner.setAdapter(aa6);
                        temp_typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                tempTypeID = arr6[i];
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // Weight units also have no placeholder, so ids and labels share the same
                        // indexes from 0.
                        int length7        = weight_mesurement.length();
                        String[] sStr7     = new String[length7];
                        final String[] arr7 = new String[length7];

                        for (int i = 0; i < length7; i++) {

                           JSONObject userDetail = weight_mesurement.getJSONObject(i);
                           String id = userDetail.getString("id");
                           String label = userDetail.getString("label");
                           sStr7[i] = label;
                           arr7[i] = id;

                        }
                        ArrayAdapter aa7 = new ArrayAdapter(this,R.layout.spinner_items,sStr7);
                        aa7.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        //Setting the ArrayAdapter data on the Spinner
                        weight_measureSpinner.setAdapter(aa7);
                        weight_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                weightmeasureValue = arr7[i];
                                // Only the labels lbs, g, kg and oz change the hint. Any other
                                // label leaves the previous hint, which was first set from the
                                // stored weight unit preference.
                                if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("lbs"))
                                    weightUnit2.setHint("Lbs");
                                else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("g"))
                                    weightUnit2.setHint("g");
                                else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("kg"))
                                    weightUnit2.setHint("kg");
                                else if (weight_measureSpinner.getSelectedItem().toString().equalsIgnoreCase("oz"))
                                    weightUnit2.setHint("oz");


                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // No placeholder here; the id array lines up with the labels from index 0.
                        int length8         = height_mesurement.length();
                        String[] sStr8     = new String[length8];
                        final String[] arr8 = new String[length8];

                        for (int i = 0; i < length8; i++) {

                           JSONObject userDetail = height_mesurement.getJSONObject(i);
                           String id = userDetail.getString("id");
                           String label = userDetail.getString("label");
                           sStr8[i] = label;
                           arr8[i] = id;

                        }
                        ArrayAdapter aa8 = new ArrayAdapter(this,R.layout.spinner_items,sStr8);
                        aa8.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        height_measureSpinner.setAdapter(aa8);
                        height_measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                               heightmeasureValue =  arr8[i];
                                // The "ft inch" label shows the feet and inch fields and hides the
                                // single field. Every other label does the reverse.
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

                        // Uses the placeholder layout. o2Value takes the id of the selected row,
                        // or "" for the prompt.
                        int length9         = o2saturationAirType.length();
                        String[] sStr9     = new String[length9+1];
                        final String[] arr9 = new String[length9+1];

                        sStr9[0]        = "Select O2Sat taken under";
                        arr9[0]         = "";

                        for (int i = 0; i < length9; i++) {

                            JSONObject userDetail   = o2saturationAirType.getJSONObject(i);
                            String id               = userDetail.getString("id");
                            String label            = userDetail.getString("label");
                            sStr9[i+1]              = label;
                            arr9[i+1]               = id;

                        }
                        ArrayAdapter aa9 = new ArrayAdapter(this,R.layout.spinner_items,sStr9);
                        aa9.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        o2typeSpinner.setAdapter(aa9);
                        o2typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                o2Value = arr9[i];
                                // The amount field appears only for the "Oxygen" and "Ambulating
                                // with Oxygen" labels. Its text is sent as o2_sat_amount_unit
                                // whether it is visible or not.
                                if (o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Oxygen") ||
                                        o2typeSpinner.getSelectedItem().toString().equalsIgnoreCase("Ambulating with Oxygen"))
                                    o2Edittext.setVisibility(View.VISIBLE);
                                else
                                    o2Edittext.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                        // Uses the placeholder layout. type_pain_scale takes the id of the
                        // selected row.
                        int length10         = type_of_pain_scale.length();
                        String[] sStr10      = new String[length10+1];
                        final String[] arr10 = new String[length10+1];

                        sStr10[0]        = "Select Pain Scale Type";
                        arr10[0]         = "";

                        for (int i = 0; i < length10; i++) {

                            JSONObject userDetail = type_of_pain_scale.getJSONObject(i);
                            String id = userDetail.getString("id");
                            String label = userDetail.getString("label");
                            sStr10[i+1] = label;
                            arr10[i+1] = id;

                        }
                        ArrayAdapter aa10 = new ArrayAdapter(this,R.layout.spinner_items,sStr10);
                        aa10.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        painTypeSpinner.setAdapter(aa10);
                        painTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                type_pain_scale = arr10[i];
                                // "Face scale" shows the faces and "Numeric scale" shows the
                                // numeric controls. The prompt and any other label leave both
                                // layouts as they were.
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
                        // Without the extension, each extended section is hidden, including the
                        // pain-scale chooser and the medication card. The spinner-backed id fields
                        // then stay "" on save.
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
        } else if (requestCode == MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST) {
            try {
                // The medication reply's "result" array is mapped by Gson into Medication objects.
                // A status other than 1 leaves the picker without items.
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONArray result_array = jsonObject.getJSONArray("result");
                    Medication[] messagelsit= new Gson().fromJson(result_array.toString(), Medication[].class);
                    List<Medication> surgicalHisList = new ArrayList<>();
                    for (Medication message: messagelsit) {
                        surgicalHisList.add(message);
                    }

                    // Fills the picker with "name(dose)" labels and keeps the parts in
                    // medicineName and medicineDose at the same index. For example, a name X with
                    // dose 5 mg shows as "X(5 mg)" and is sent as X and 5 mg.
                    String[] finalMedListArray = new String[surgicalHisList.size()];
                    medicineName = new String[surgicalHisList.size()];
                    medicineDose = new String[surgicalHisList.size()];

                    for (int i = 0; i < finalMedListArray.length; i++) {
                        String medName = surgicalHisList.get(i).getMedicationName();
                        String medDose = surgicalHisList.get(i).getMedicationDoseAmount();

                        medicineName[i] = medName;
                        medicineDose[i] = medDose;
                        finalMedListArray[i] = medicineName[i] + "(" + medicineDose[i] + ")";
                    }
                    // Once set, the picker's selected indices refer to positions in these arrays,
                    // which is how saveAllVitals looks up the names and doses.
                    medSpinner.setItems(finalMedListArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sent after a successful save with the logged-in user id and the patient id.
     */
    private void syncWithAthena() {
        // Sends nothing when offline and opens no HUD. It goes out through makeRequest with a
        // fixed action parameter, the stored user id and the patient id.
        if (Utils.isOnline(AddAllVitalsActivity.this)) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("athenaapi",             "immidvitalpush");
            paramsMap.put("loginid",                MySharedPreference.getPreferences(this, "USER_ID"));
            paramsMap.put("patientid",                patientId);
            makeRequest(paramsMap, MyServiceRequests.REQ_ATHENA_CALLBACK, "https://app.example/pub/php/athenaapi.php");
        }
    }

    /**
     * A failed request only hides the HUD. No message is shown, and a failed save leaves the form
     * open so it can be sent again.
     */
    @Override
    public void onVolleyErrorListener(Object result) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Receives the picked year, month and day and lets Utils format the display text.
     * saveAllVitals later parses this text back, so the display format must stay convertible by
     * Utils.convertToServerFormat.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        String displayDate = Utils.getDisplayedDateFormat(day, month, year, this);
        entryDate.setText(displayDate);
    }

    /**
     * The shared picker returns both a display time and a server time. isMedTime, set by the
     * method that opened the picker, decides whether the medication fields or the entry fields
     * receive them.
     */
    @Override
    public void onTimeSelected(String time, String serverTime) {
        if (isMedTime) {
            medTime.setText(time);
            serverMedTime = serverTime;
        } else {
            entryTime.setText(time);
            serverStartTime = serverTime;
        }
    }
}
