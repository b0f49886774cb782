package com.elnora.blissapp.modules.careCommunity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.fragments.AddCareProviderFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.AddCareRecipientFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.ProNonMedicalCGFragment;
import com.elnora.blissapp.utils.Utils;

/**
 * Adds a new care recipient, or a care provider or non-medical caregiver, each on its own tab.
 * Extras: "patientIdLHR" (the patient the forms refer to, "" for none), "providerActivity" (handed
 * to AddCareRecipientFragment, which then returns the new patient with result code 2 and finishes
 * this screen) and "fromPop" (opened to add a patient: only the care-recipient form is offered).
 * The forms post and report on their own; this screen only hosts them.
 */
public class CareCommunityWizardActivity extends AppCompatActivity {

    private final Fragment[] stepsFragments = new Fragment[3];
    private LinearLayout[] tabs;
    private TextView[] tabTexts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_care_community_wizard);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        setUpHeader();

        String patientIdLHR = getIntent().getStringExtra("patientIdLHR");
        if (patientIdLHR == null) patientIdLHR = "";
        String providerActivity = getIntent().getStringExtra("providerActivity");
        if (providerActivity == null) providerActivity = "";
        stepsFragments[0] = AddCareRecipientFragment.newInstance(providerActivity, patientIdLHR);
        stepsFragments[1] = AddCareProviderFragment.newInstance(patientIdLHR, "");
        stepsFragments[2] = ProNonMedicalCGFragment.newInstance(patientIdLHR, "");

        tabs = new LinearLayout[]{findViewById(R.id.wizardRecipientTab),
                findViewById(R.id.wizardProviderTab), findViewById(R.id.wizardCaregiverTab)};
        tabTexts = new TextView[]{findViewById(R.id.wizardRecipientText),
                findViewById(R.id.wizardProviderText), findViewById(R.id.wizardCaregiverText)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStep(index);
                }
            });
        }
        if (getIntent().getBooleanExtra("fromPop", false)) {
            findViewById(R.id.wizardTabsLayout).setVisibility(View.GONE);
        }
        showStep(0);
    }

    private void setUpHeader() {
        TextView pageTitle = findViewById(R.id.headerTitleTVID);
        pageTitle.setText(R.string.add_care_recipient_title);
        ImageView backIV = findViewById(R.id.back_button);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * The same fragment instances are reused, as in AddCareCommunityActivity.
     */
    private void showStep(int index) {
        for (int i = 0; i < tabs.length; i++) {
            boolean active = i == index;
            tabs[i].setBackgroundResource(active ? R.drawable.abliss_active_tab_bg : R.drawable.abliss_inactive_tab_bg);
            tabTexts[i].setTextColor(getResources().getColor(active ? R.color.abliss_active__tab_text : R.color.white));
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.wizardFragmentContainer, stepsFragments[index], "")
                .commitAllowingStateLoss();
    }
}
