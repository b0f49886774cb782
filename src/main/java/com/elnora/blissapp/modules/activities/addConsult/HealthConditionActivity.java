/*
 * Lets the user tick health conditions and type free-text notes for a consult being added, keeping
 * the ticked labels in healthConditionValuesArray in the order they were ticked. On open it
 * re-ticks the boxes whose labels appear in the list held by the AddConsultDataHolder singleton. A
 * trailing entry in that list that matches no checkbox label is treated as the notes text. Save
 * joins the labels into one comma-separated string, writes it and the notes into the holder, and
 * returns the string to the caller. Cancel and back close the screen without writing to the
 * holder.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;

public class HealthConditionActivity extends AppCompatActivity {
    @BindView(R.id.cbHeartCondition) CheckBox cbHeartCondition;
    @BindView(R.id.cbHighBp) CheckBox cbHighBp;
    @BindView(R.id.cbCOPD) CheckBox cbCOPD;
    @BindView(R.id.cbDiabetes) CheckBox cbDiabetes;
    @BindView(R.id.cbCancer) CheckBox cbCancer;
    @BindView(R.id.cbStroke) CheckBox cbStroke;
    @BindView(R.id.cbOther) CheckBox cbOther;
    @BindView(R.id.healthConditionNotes) EditText healthConditionNotes;

    /**
     * Labels of the currently ticked boxes, kept in step by the checkbox listeners;
     * ArrayList.remove(Object) drops only the first equal entry. saveText appends the notes text
     * as the last element before passing the list to the holder.
     */
    ArrayList<String> healthConditionValuesArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_health_condition);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must follow setContentView, because each required-view lookup fails if the
        // layout views do not exist yet; the listeners below use these bound fields.
        ButterKnife.bind(this);
        setUpHeader();

        //check listeners
        cbHeartCondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener mirrors its box into healthConditionValuesArray using the label
                // string resource, so the list holds display labels; checkValueExists and
                // checkNotesExists compare against these same labels.
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_Heart_Condition));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_Heart_Condition));
            }
        });
        cbHighBp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_High_BP));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_High_BP));
            }
        });
        cbCOPD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_COPD_Asthma));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_COPD_Asthma));
            }
        });
        cbDiabetes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_Diabetes));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_Diabetes));
            }
        });
        cbCancer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_Cancer));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_Cancer));
            }
        });
        cbStroke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_Stroke));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_Stroke));
            }
        });

        cbOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    healthConditionValuesArray.add(getResources().getString(R.string.hello_Other));
                else
                    healthConditionValuesArray.remove(getResources().getString(R.string.hello_Other));
            }
        });

        //set text

                if(checkValueExists(getResources().getString(R.string.hello_Heart_Condition))){
                    // setChecked(true) fires the listener registered above when the box changes
                    // state, so each restored label is also added to healthConditionValuesArray;
                    // registering the listeners first is what rebuilds the local list. Restored
                    // labels enter in this fixed checkbox order, not in the order they were first
                    // ticked.
                    cbHeartCondition.setChecked(true);
                }
                if(checkValueExists(getResources().getString(R.string.hello_High_BP))){
                    cbHighBp.setChecked(true);
                }
                if(checkValueExists(getResources().getString(R.string.hello_COPD_Asthma))){
                    cbCOPD.setChecked(true);
                }
                if(checkValueExists(getResources().getString(R.string.hello_Diabetes))){
                    cbDiabetes.setChecked(true);
                }
                if(checkValueExists(getResources().getString(R.string.hello_Cancer))){
                    cbCancer.setChecked(true);
                }
                if(checkValueExists(getResources().getString(R.string.hello_Stroke))){
                    cbStroke.setChecked(true);
                }
                if(checkValueExists(getResources().getString(R.string.hello_Other))){
                    cbOther.setChecked(true);
                }

                // The size check guards checkNotesExists, which reads the last element and would
                // throw on an empty list. Example: a holder list [Diabetes label, "knee pain"]
                // ends in text matching no label, so the notes field shows "knee pain"; a list
                // ending in a label leaves the notes field empty.
                if(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()>0){
                    if(checkNotesExists())
                    healthConditionNotes.setText(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1));
                }

    }


    /**
     * makeOneString must run before makeOtherString, because the latter appends the notes to
     * healthConditionValuesArray; this order keeps the notes out of the joined condition string
     * and sends them only to the separate other text. The list given to the holder then ends with
     * the notes, which is the shape onCreate reads back. get(0) needs at least one health info
     * entry.
     */
    @OnClick(R.id.save_reason_button)
    public void saveText(){
        String healthConditionString = makeOneString();
        String healthConditionStringoTher = makeOtherString();
        AddConsultDataHolder.getInstance().getAppointmentData().setHealthtext(healthConditionString);
        AddConsultDataHolder.getInstance().getAppointmentData().setHealthothertext(healthConditionStringoTher);
        AddConsultDataHolder.getInstance().setHealthConditionValuesArray(healthConditionValuesArray);
        AddConsultDataHolder.getInstance().getAppointmentData().getHealthInfoArrays().get(0).setHealthcondition(healthConditionString);
        Intent intent = new Intent();
        intent.putExtra("healthConditionValues", healthConditionString);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the notes text, or "" when the field is empty. A non-empty note is also appended to
     * healthConditionValuesArray, so each call adds it once more.
     */
    private String makeOtherString() {
        String otherString = "";
        if(healthConditionNotes.getText().toString().length()>0){
            otherString = healthConditionNotes.getText().toString();
            healthConditionValuesArray.add(otherString);
        }


        return otherString;
    }

    /**
     * Joins with ", ", e.g. [A, B, C] gives "A, B, C" and an empty list gives "". Every occurrence
     * of the literal text "Other" is then deleted, so [A, Other] yields "A, " with the separator
     * kept.
     */
    private String makeOneString() {
        String healthConditionString = "";

        for(int i=0; i<healthConditionValuesArray.size();i++){
            if(i == 0)
                healthConditionString = healthConditionValuesArray.get(i);
            else
                healthConditionString = healthConditionString +", "+ healthConditionValuesArray.get(i);
        }

        healthConditionString=healthConditionString.replace("Other","");
        return  healthConditionString;
    }

    /**
     * Writes nothing to the holder, so ticks and notes made on this visit are dropped.
     */
    @OnClick(R.id.cancel_reason_button)
    public void cancelText(){
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Exact, case-sensitive scan of the holder's list; returns false for an empty list and keeps
     * scanning after a hit.
     */
    private boolean checkValueExists(String searchValue){
        boolean doesExist = false;
        for(int i=0; i<AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size(); i++){
            if(searchValue.equals(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(i)))
            {
                doesExist = true;
            }
        }
        return doesExist;
    }

    /**
     * Precondition: the holder's list is non-empty. Returns true only when its last element equals
     * none of the seven checkbox labels, which onCreate takes to mean that element is the notes
     * text saveText appended.
     */
    private boolean checkNotesExists(){
        if(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_Heart_Condition)) ||
                AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_High_BP)) ||
                AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_COPD_Asthma)) ||
                AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_Diabetes)) ||
                AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_Cancer)) ||
                AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_Stroke)) ||
                AddConsultDataHolder.getInstance().getHealthConditionValuesArray().get(AddConsultDataHolder.getInstance().getHealthConditionValuesArray().size()-1).equals(getResources().getString(R.string.hello_Other))){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /*Toolbar*/
    private void setUpHeader() {
        RelativeLayout rltLayoutHeader = (RelativeLayout) findViewById(R.id.headerRLID);
        // The int cast truncates, e.g. a screen height of 1920 gives 1920 / 10.8 = 177.8, so 177
        // px; requestLayout makes the new height take effect.
        rltLayoutHeader.getLayoutParams().height = ((int) (Utils.screenHeight / 10.8));
        rltLayoutHeader.requestLayout();
        TextView titleTV = (TextView) findViewById(R.id.headerTitleTVID);
        titleTV.setText(getResources().getString(R.string.health_conditions));

        ImageView imgBtnSettings = (ImageView) findViewById(R.id.setting);
        imgBtnSettings.setVisibility(View.INVISIBLE);

        ImageView reminderM = (ImageView) findViewById(R.id.reminder);
        reminderM.setVisibility(View.GONE);

        ImageView menuBar = (ImageView) findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);

        //Back
        ImageView dlbBtnBack = (ImageView) findViewById(R.id.back_button);
        dlbBtnBack.setVisibility(View.VISIBLE);
        dlbBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back and the header arrow share one path that never calls setResult, so the
        // caller gets the default RESULT_CANCELED.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
}
