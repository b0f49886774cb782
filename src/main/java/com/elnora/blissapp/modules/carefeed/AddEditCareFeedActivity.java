/*
 * Hosts the add and edit care feed screen. onCreate copies the caller's intent extras into fields,
 * sets up the shared header, then places an AddCarefeedFragment built from those same extras into
 * the container. The header title depends on the extras, and a non-empty shiftId takes precedence
 * over mode. switchTitle lets other code move the title to a later step. The header back button
 * and the system back key both finish the activity with a slide-out animation.
 */
package com.elnora.blissapp.modules.carefeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.fragments.AddCarefeedFragment;
import com.elnora.blissapp.utils.Utils;

public class AddEditCareFeedActivity extends AppCompatActivity {

    private TextView headerTitleTV;
    /**
     * Title per step, indexed by the value passed to switchTitle, so valid indexes are 0 to 2;
     * setUpHeader always shows index 0.
     */
    String[] stepsNames = {"Add Care Feed (Step 1 of 2)\nAdd text comments", "Add Care Feed (Step 2 of 2)\nAdd media note", "Add Care Feed (Step 3 of 3)\nAttach reference documents"};
    String[] stepsNamesEdit = {"Edit Care Feed (Step 1 of 2)\nEdit text comments", "Edit Care Feed (Step 2 of 2)\nAdd media note", "Edit Care Feed (Step 3 of 3)\nAttach reference documents"};

    /**
     * The empty defaults do not survive onCreate, since each field is reassigned from
     * getStringExtra, which yields null for an absent extra.
     */
    private String mode = "", from = "", commentID = "", autoFillText = "",
            lhrPatient = "",lhrPatientName = "", shiftId = "", activityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_edit_care_feed);
        ButterKnife.bind(this);

        //fetch intent extras
        Intent intent = getIntent();
        mode   = intent.getStringExtra("mode");
        from   = intent.getStringExtra("from");
        lhrPatient = intent.getStringExtra("lhrPatient");
        autoFillText = intent.getStringExtra("commentText");
        lhrPatientName = intent.getStringExtra("lhrPatientName");
        shiftId = intent.getStringExtra("shiftId");
        activityId = intent.getStringExtra("activityId");
        commentID = intent.getStringExtra("commentId");

        setUpHeader();

        // commitAllowingStateLoss commits even after the activity state has been saved, at the
        // cost that this transaction may be missing if that state is later restored.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.addCareFeedContainer, AddCarefeedFragment.newInstance(mode, from, lhrPatient, autoFillText,lhrPatientName, shiftId, activityId, commentID), "")
                .commitAllowingStateLoss();
    }


    private void setUpHeader() {
        headerTitleTV = findViewById(R.id.headerTitleTVID);
        if (shiftId!= null && shiftId.length()>0){
            headerTitleTV.setText(R.string.quick_engagenment);
        }else{
            // Reached only without a shiftId, so a mode extra is then required; only an exact
            // "add" picks the add titles, and any other value picks the edit titles.
            if (mode.equals("add")){
                headerTitleTV.setText(stepsNames[0]);
            }else{
                headerTitleTV.setText(stepsNamesEdit[0]);
            }

        }

        ImageView settingsView = findViewById(R.id.setting);
        settingsView.setVisibility(View.INVISIBLE);

        ImageView reminderIV = findViewById(R.id.reminder);
        reminderIV.setVisibility(View.GONE);

        ImageView menuBarIV = findViewById(R.id.menu_bar);
        menuBarIV.setVisibility(View.GONE);

        ImageView backButtonIV = findViewById(R.id.back_button);
        backButtonIV.setVisibility(View.VISIBLE);
        backButtonIV.setOnClickListener(new View.OnClickListener() {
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

    public void switchTitle(int forward){
        // Matching here ignores case and keys on "edit", so any other mode gets the add titles; an
        // index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        if (mode.equalsIgnoreCase("edit")){
            headerTitleTV.setText(stepsNamesEdit[forward]);
        }else {
            headerTitleTV.setText(stepsNames[forward]);
        }
    }

}
