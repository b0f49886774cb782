/*
 * Edits a single medication note for the consult being added, prefilled from slot 0 of the
 * medication array in the AddConsultDataHolder singleton. Save normalises the text, stores the
 * array back in the holder, writes the text onto the first health info entry and returns it to the
 * caller. An empty field makes save do nothing, leaving the screen open. Cancel and back close it
 * without touching the holder.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class MedicationActivity extends AppCompatActivity {
    @BindView(R.id.medication) EditText medication;

    /**
     * Three slots are allocated, but this screen fills only index 0, and the whole array goes to
     * the holder on save.
     */
    String medicationValuesArray[] = new String[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_medication);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must follow setContentView so that the medication field can be found.
        ButterKnife.bind(this);

        AddConsultDataHolder.getInstance().getMedicationValuesArray();
        // Prefills from slot 0, the slot makeValuesString writes, so a saved entry reappears on
        // the next visit.
        medication.setText(AddConsultDataHolder.getInstance().getMedicationValuesArray()[0]);

        setUpHeader();
    }


    @OnClick(R.id.save_reason_button)
    public void saveText(){
        String saveText = makeValuesString();
        // Only an entirely empty field is rejected; whitespace passes the length check, e.g. "  "
        // is saved as "   ".
        if(saveText.length()!=0){
            AddConsultDataHolder.getInstance().setMedicationValuesArray(medicationValuesArray);
            AddConsultDataHolder.getInstance().getAppointmentData().getHealthInfoArrays().get(0).setMedication(saveText);
            Intent intent = new Intent();
            intent.putExtra("medicationValues", saveText);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @OnClick(R.id.cancel_reason_button)
    public void cancelText(){
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Commas become spaces and a non-empty result gets one trailing space, e.g.
     * "aspirin,ibuprofen" gives "aspirin ibuprofen "; an empty field gives "". Slot 0 keeps the
     * value without the trailing space.
     */
    private String  makeValuesString() {
        String medicationValues="";

        medicationValuesArray[0] = medication.getText().toString().replaceAll(",", " ");
        medicationValues = medicationValues + (medicationValuesArray[0].length()>0?medicationValuesArray[0]+" ":"");

        medicationValues = medicationValues.substring(0, medicationValues.length()-0);
        return  medicationValues;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    /*Toolbar*/
    private void setUpHeader() {
        RelativeLayout rltLayoutHeader = (RelativeLayout) findViewById(R.id.headerRLID);
        // Same sizing as the health condition header: screen height / 10.8, truncated to int.
        rltLayoutHeader.getLayoutParams().height = ((int) (Utils.screenHeight / 10.8));
        rltLayoutHeader.requestLayout();
        TextView titleTV = (TextView) findViewById(R.id.headerTitleTVID);
        titleTV.setText("Medication");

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
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
}
