/*
 * Lets the user enter vital signs for a consult, preloaded from and saved back to the shared
 * AddConsultDataHolder. onCreate restores the ten entry fields from the holder's vitals array and
 * sets the unit labels from country and shared preferences. On save, combineAllStrings calls one
 * builder per vital. Each builder copies its field text into vitalsArray, or blanks its slots, and
 * returns a labelled fragment. The joined summary goes both to the holder's first health-info
 * entry and to the result intent under "vitalsValues". Cancel and back only finish, leaving the
 * holder unchanged.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

public class VitalsActivity extends AppCompatActivity {
    @BindView(R.id.systolic)
    EditText systolic;
    @BindView(R.id.diastolic)
    EditText diastolic;
    @BindView(R.id.heartRate)
    EditText heartRate;
    @BindView(R.id.pulseOx)
    EditText pulseOx;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.height_feet)
    EditText height_feet;
    @BindView(R.id.height_inch)
    EditText height_inch;
    @BindView(R.id.bmi)
    EditText bmi;
    @BindView(R.id.temperature)
    EditText temperature;
    @BindView(R.id.healthConditionNotes)
    EditText healthConditionNotes;
    @BindView(R.id.weightUnit)
    TextView weightUnit;
    @BindView(R.id.heightUnitLabel1)
    TextView heightUnitLabel1;
    @BindView(R.id.heightUnitLabel2)
    TextView heightUnitLabel2;
    @BindView(R.id.temperatureUnit)
    TextView temperatureUnit;
    CountryPrefrences preferences;

    /**
     * Raw field texts, in the same slot order onCreate reads from the holder: 0 systolic, 1
     * diastolic, 2 heart rate, 3 pulse ox, 4 weight, 5 and 6 the two height parts, 7 BMI, 8
     * temperature, 9 notes. Only the make*String helpers and combineAllStrings fill it.
     */
    String[] vitalsArray = new String[10];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_vitals);
        overridePendingTransition( R.anim.act_pull_in_right, R.anim.act_push_out_left);
        // Utils.setDimensions runs before setUpHeader, which sizes the header from
        // Utils.screenHeight. ButterKnife.bind must come before any use of the @BindView fields.
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        setUpHeader();
        preferences= new CountryPrefrences(this);
        weightUnit.setText(MySharedPreference.getPreferences(VitalsActivity.this,
                "KEY_USER_WEIGHT_UNIT"));

        // Only the "m_cm" setting relabels the height fields; for any other value the labels stay
        // as the layout defines them.
        if(preferences.getHeightUnit().equals("m_cm")){
            heightUnitLabel2.setText("m");
            heightUnitLabel1.setText("cm");
        }

        // The label is rendered through Html.fromHtml, while makeTempString appends the same
        // preference text unconverted.
        temperatureUnit.setText(Html.fromHtml(preferences.getTempratureUnit()));
        // Assumes the holder's vitals array has at least ten entries, indexed as in vitalsArray.
        systolic.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[0]);
        diastolic.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[1]);
        heartRate.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[2]);
        pulseOx.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[3]);
        weight.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[4]);
        height_feet.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[5]);
        height_inch.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[6]);
        bmi.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[7]);
        temperature.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[8]);
        healthConditionNotes.setText(AddConsultDataHolder.getInstance().getVitalsValuesArray()[9]);
    }

    private void setUpHeader()
    {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = headerRLID.getLayoutParams();
        // For a screenHeight of 1920, 1920/10.8 = 177.8, which the cast truncates to 177.
        layoutParams.height = (int) (Utils.screenHeight/10.8);
        headerRLID.requestLayout();

        TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(R.string.vitals);

        ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);

        ImageView notifications = findViewById(R.id.reminder);
        notifications.setVisibility(View.GONE);

        ImageView menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_button= findViewById(R.id.back_button);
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

    /**
     * Shared by the toolbar back arrow and the system back key; the exit animation mirrors the one
     * set in onCreate. No result is set, so the caller receives RESULT_CANCELED.
     */
    private void onBackPressedAnimationByCHK(){
        finish();
        overridePendingTransition( R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @OnClick(R.id.save_reason_button)
    public void saveText(){
        // combineAllStrings must run first, because it is what fills vitalsArray before the array
        // is handed to the holder. Only the first health-info entry of the appointment data is
        // updated.
        String totalResult=combineAllStrings();
        AddConsultDataHolder.getInstance().setVitalsValuesArray(vitalsArray);
        AddConsultDataHolder.getInstance().getAppointmentData().getHealthInfoArrays().
                get(0).setVitals(totalResult);

        Intent data = new Intent();
        data.putExtra("vitalsValues", totalResult);
        setResult(RESULT_OK, data);
        finish();
    }
    /**
     * Returns RESULT_CANCELED and leaves the holder's stored vitals untouched.
     */
    @OnClick(R.id.cancel_reason_button)
    public void cancelText(){
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);

        finish();
    }
    @Override
    public void onPause()
    {
        super.onPause();

    }

    private String makeBPString()
    {
        String systolicValue = "";
        // Blood pressure is recorded only when both parts are filled; one side alone clears both
        // slots and yields an empty fragment. For example, 120 and 80 give "Blood Pressure:
        // Systolic: 120mmHg Diastolic: 80mmHg".
        if(systolic.getText().toString().length()>0 &&
                diastolic.getText().toString().length() >0)
        {
            vitalsArray[0]=systolic.getText().toString();
            vitalsArray[1]=diastolic.getText().toString();

            systolicValue = "Blood Pressure: Systolic: "+
                    systolic.getText().toString()+"mmHg Diastolic: "+
                    diastolic.getText().toString()+"mmHg";
        }
        else{
            vitalsArray[0]="";
            vitalsArray[1]="";
        }
        return systolicValue;
    }

    private String makeHeartRateString()
    {
        String heartRateValue = "";
        if(heartRate.getText().toString().length()>0)
        {
            vitalsArray[2]=heartRate.getText().toString();

            heartRateValue = "Heart Rate: "+
                    heartRate.getText().toString()+"Beats/min";
        }
        else
        {
            vitalsArray[2]="";
        }
        return heartRateValue;
    }

    private String makepulseOxString()
    {
        String pulseOxValue = "";
        if(pulseOx.getText().toString().length()>0)
        {
            vitalsArray[3]=pulseOx.getText().toString();

            pulseOxValue = "Pulse Ox: "+
                    pulseOx.getText().toString()+"%";
        }
        else
        {
            vitalsArray[3]="";
        }
        return pulseOxValue;
    }

    private String makeweightString()
    {
        String weightValue = "";
        if(weight.getText().toString().length()>0)
        {
            vitalsArray[4]=weight.getText().toString();

            // The unit is whatever text the weightUnit label currently shows, set in onCreate from
            // shared preferences.
            weightValue = "Weight: "+
                    weight.getText().toString()+weightUnit.getText().toString();
        }
        else
        {
            vitalsArray[4]="";
        }
        return weightValue;
    }

    private String makeHeightString()
    {
        String heightValue = "";
        // Unlike blood pressure, either height part alone is enough, and both parts are stored
        // even if one is empty. With "m_cm", 1 and 75 give "Height: 1m 75cm "; otherwise 5 and 10
        // give "Height: 5ft 10inch".
        if(height_feet.getText().toString().length()>0 || height_inch.getText().toString().length() >0)
        {
            vitalsArray[5]=height_feet.getText().toString();
            vitalsArray[6]=height_inch.getText().toString();

            heightValue = "Height: "+
                    height_feet.getText().toString()+(preferences.getHeightUnit().equals("m_cm")?"m ":"ft ") +
                    height_inch.getText().toString()+(preferences.getHeightUnit().equals("m_cm")?"cm ":"inch");
        }else{
            vitalsArray[5]="";
            vitalsArray[6]="";
        }
        return heightValue;
    }

    private String makebmiString()
    {
        String bmiValue = "";
        if(bmi.getText().toString().length()>0)
        {
            vitalsArray[7]=bmi.getText().toString();

            bmiValue = "Bmi: "+
                    bmi.getText().toString();
        }
        else
        {
            vitalsArray[7]="";
        }
        return bmiValue;
    }

    private String makeTempString()
    {
        String tempValue = "";
        if(temperature.getText().toString().length()>0)
        {
            vitalsArray[8]=temperature.getText().toString();

            // The unit is the raw preference text, placed after a single space following the
            // number.
            tempValue = "Temperature: "+ temperature.getText().toString() +" "+preferences.getTempratureUnit();
        }
        else
        {
            vitalsArray[8]="";
        }
        return tempValue;
    }

    private String combineAllStrings()
    {
        String finalResult = "";

        String finalResult1 = "";
        // Each builder is called twice, once to test and once to append. Both calls write the same
        // field text to the same vitalsArray slots, so the array still ends consistent.
        if(makeBPString().length()>0){
            finalResult1=makeBPString()+",";
        }
        // Fragments are joined by a bare comma with no space, and every non-empty fragment except
        // temperature is followed by one.
        if(makeHeartRateString().length()>0){
            finalResult = finalResult1+makeHeartRateString()+",";
        }
        else
        {
            finalResult = finalResult1+"";
        }

        String finalResult2 = "";
        if(makepulseOxString().length()>0){
            finalResult2 = finalResult+makepulseOxString()+",";
        }
        else
        {
            finalResult2 = finalResult+"";
        }

        String finalResult3 = "";
        if(makeweightString().length()>0){
            finalResult3 = finalResult2+makeweightString()+",";
        }
        else
        {
            finalResult3 = finalResult2+"";
        }

        String finalResult4 = "";
        if(makeHeightString().length()>0){
            finalResult4 = finalResult3+makeHeightString()+",";
        }
        else
        {
            finalResult4 = finalResult3+"";
        }

        String finalResult5 = "";
        if(makebmiString().length()>0){
            finalResult5 = finalResult4+makebmiString()+",";
        }
        else
        {
            finalResult5 = finalResult4+"";
        }

        String finalResult6 = "";
        if(makeTempString().length()>0){
            finalResult6 = finalResult5+makeTempString();
        }
        else
        {
            finalResult6 = finalResult5+"";
        }

        String finalResult7 = "";
        // Notes are stored raw in slot 9, but in the summary their commas become spaces and they
        // are appended after " , ". For example, BP 120/80, heart rate 72, temperature 37 and
        // notes "dry, cough" give "Blood Pressure: Systolic: 120mmHg Diastolic: 80mmHg,Heart Rate:
        // 72Beats/min,Temperature: 37", then a space and the unit, then " , dry  cough".
        vitalsArray[9]=healthConditionNotes.getText().toString();
        if(healthConditionNotes.getText().toString().length()>0){
            finalResult7 = ", "+healthConditionNotes.getText().toString().replaceAll(",", " ");
            finalResult = finalResult6+" "+finalResult7;
        }
        else
        {
            finalResult=finalResult6+"";
        }
        return finalResult;
    }
}
