/*
 * Lets the user edit a single allergy text for a consult that is kept in the shared
 * AddConsultDataHolder. On start it fills the field from slot 0 of the holder's allergy values.
 * Save cleans the text and writes it to the holder, then returns it as the "allergiesValues" extra
 * with RESULT_OK. Cancel finishes with RESULT_CANCELED. The header back button and system Back
 * both finish without setting a result and play the reverse slide.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.elnora.blissapp.utils.Utils;

public class AllergiesActivity extends AppCompatActivity {

    @BindView(R.id.allergy) EditText allergy;

    /**
     * Four slots, but this screen reads and writes only index 0. On save, the whole array is
     * passed to the holder.
     */
    String[] allergyValuesArray = new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_allergies);
        // Slides this screen in from the right; onBackPressedAnimationByCHK plays the matching
        // exit.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Must come before the next line, which reads the bound allergy field.
        ButterKnife.bind(this);
        // Requires the holder's allergy array to exist and to have at least one element.
        allergy.setText(AddConsultDataHolder.getInstance().getAllergiesValuesArray()[0]);
        setUpHeader();
    }



    @OnClick(R.id.save_reason_button)
    public void saveText() {
        String message =  makeValuesString();

        // Empty input leaves the screen open and changes nothing. Whitespace-only input still
        // counts, because its length is above zero.
        if ( message.length() != 0 ) {
            AddConsultDataHolder.getInstance().setAllergiesValuesArray(allergyValuesArray);
            // Requires the appointment data to hold at least one health-info entry.
            AddConsultDataHolder.getInstance().getAppointmentData().getHealthInfoArrays().get(0).setAllergy(message);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("allergiesValues", message);
            setResult(Activity.RESULT_OK,returnIntent);
            finish();

        }
    }


    @OnClick(R.id.cancel_reason_button)
    public void cancelText() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED,returnIntent);
        finish();
    }



    private String makeValuesString(){
        // Each comma becomes a space, and the cleaned text is also stored in slot 0 as a side
        // effect. Example: "nuts, dust" becomes "nuts  dust" with two spaces, and the method
        // returns "nuts  dust " with a trailing space.
        allergyValuesArray[0] = allergy.getText().toString().replaceAll(",", " ");
        String result = allergyValuesArray[0].length() > 0 ? allergyValuesArray[0]+" " : "";
        return result;
    }



    /**
     * Only calls super; the edit is not saved when the screen pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
    }


    private void setUpHeader() {

        RelativeLayout relativeLayout = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Uses the screen height set by the Utils.setDimensions call in onCreate. Example: 1920 /
        // 10.8 = 177.7, and the int cast truncates it to 177 px.
        layoutParams.height = (int) (Utils.screenHeight / 10.8);
        relativeLayout.requestLayout();

        TextView title = findViewById(R.id.headerTitleTVID);
        title.setText(getResources().getString(R.string.allergies));

        ImageView settingBtn = findViewById(R.id.setting);
        // INVISIBLE keeps this icon's space in the header, while the icons below are GONE and take
        // no space.
        settingBtn.setVisibility(View.INVISIBLE);
        ImageView reminderBtn = findViewById(R.id.reminder);
        reminderBtn.setVisibility(View.GONE);
        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);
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
        onBackPressedAnimationByCHK();
    }

    /**
     * Calling overridePendingTransition right after finish() applies the reverse slide to this
     * screen's exit.
     */
    private void onBackPressedAnimationByCHK(){
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

}
