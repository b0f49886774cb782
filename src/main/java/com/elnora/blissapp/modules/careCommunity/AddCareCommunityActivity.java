/*
 * Shows a screen for adding one kind of care-community member, chosen by the "type" extra, with up
 * to three tabs that each show one fragment in the add_care_community_fragment container. onCreate
 * reads the patient id, title and type from the launching Intent, builds the fragment list for
 * that type, shows an information dialog and then opens the first tab. Tab clicks, wired through
 * ButterKnife, set activeIndex. That one index both restyles the tab row and picks the fragment by
 * position in stepsFragmentArray, so tab order and list order must stay aligned. Back, from the
 * header button or the system key, finishes with a reverse slide animation.
 */
package com.elnora.blissapp.modules.careCommunity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.fragments.AddFamilyFriendsFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.SearchDatabaseFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddManualOrganizationFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddManualProviderFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddOfficeStaffFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.SearchFromNPIFragment;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;

public class AddCareCommunityActivity extends AppCompatActivity {
    @BindView(R.id.manualAddLayout)
    LinearLayout manualAddLayout;
    @BindView(R.id.fromNPILayout)
    LinearLayout fromNPILayout;
    @BindView(R.id.fromNPIMainLayout)
    LinearLayout fromNPIMainLayout;

    @BindView(R.id.manualText)
    TextView manualText;
    @BindView(R.id.fromNPI)
    TextView fromNPI;
    @BindView(R.id.fromNPIMain)
    TextView fromNPIMain;
    private CountryPrefrences prefrences;
    private String patientIdLHR;
    /**
     * Help text per member type. setUpTabsAndFragments uses index 0 for family, 1 for
     * organization, 2 for staff and 3 for provider, which is not the order of its if-branches, so
     * keep both in step when texts change.
     */
    String[] infos = {"Family and friends– Family or friend caregivers who will be actively involved in logging in and assisting in care. If they will not be logging in your system, you can just add them as emergency contacts.",
            "Care Organizations- Facilities and organizations like hospitals, pharmacies, home care agencies, or any other associated with your health care.",
            "Office staff- The phone number will be needed to send text alerts and will help remove duplicate entries. If the role you wish to add is not listed, then use \"care provider\" and send us an email at support@careteam.example.",
            "Care Providers- People involved in your care, like physicians, nurses, pharmacists, therapists, financial people, attorneys etc."};

    /**
     * Filled once, in setUpTabsAndFragments. Index 0 is the manual-entry fragment, 1 is the
     * database search, and 2 is SearchFromNPIFragment when the type has one. activeIndex is used
     * directly as the index into this list.
     */
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();
    private int activeIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        // setContentView must come before ButterKnife.bind, and bind before setUpTabsAndFragments,
        // because that method hides fromNPIMainLayout, which stays null until bound.
        setContentView(R.layout.activity_add_care_community);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(AddCareCommunityActivity.this);
        ButterKnife.bind(this);
        prefrences = new CountryPrefrences(this);

        // Read before the fragments are built, because every fragment factory call receives
        // patientIdLHR. A missing extra passes null on to them.
        patientIdLHR = getIntent().getStringExtra("patientIdLHR");
        setUpHeader(getIntent().getStringExtra("title"));
        // type must be non-null and one of family, organization, provider or staff, with case
        // ignored. A null type throws in equalsIgnoreCase, and any other value leaves
        // stepsFragmentArray empty, so showManual's get(0) throws IndexOutOfBoundsException.
        setUpTabsAndFragments(getIntent().getStringExtra("type"));
        // Runs after the list is filled so that index 0 exists. It also styles the manual tab as
        // active on first display.
        showManual();
    }

    private void setUpHeader(String title) {
        RelativeLayout rl_Header_tv = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = rl_Header_tv.getLayoutParams();

        // Example: with Utils.screenHeight at 1920, 1920 / 10.8 = 177.8, which the int cast
        // truncates to 177. requestLayout makes the changed params take effect.
        params.height = (int) (Utils.screenHeight / 10.8);
        rl_Header_tv.requestLayout();
        TextView tvHeaderTitle = findViewById(R.id.headerTitleTVID);
        tvHeaderTitle.setText(title);
        ImageView setting_iv = findViewById(R.id.setting);
        // INVISIBLE keeps the settings icon's space in the header, unlike the GONE used for the
        // reminder and menu icons.
        setting_iv.setVisibility(View.INVISIBLE);
        ImageView reminder_iv = findViewById(R.id.reminder);
        reminder_iv.setVisibility(View.GONE);
        ImageView menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);
        ImageView back_button = findViewById(R.id.back_button);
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

    private void onBackPressedAnimationByCHK() {
        // finish is called first, and overridePendingTransition right after it applies the
        // pull-in-left/push-out-right pair to this closing transition.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    private void setUpTabsAndFragments(String type) {
        String infoMessage = "";
        if (type.equalsIgnoreCase("family")) {
            infoMessage = infos[0];
            stepsFragmentArray.add(AddFamilyFriendsFragment.newInstance(patientIdLHR, ""));
            stepsFragmentArray.add(SearchDatabaseFragment.newInstance(type, patientIdLHR));
            // Family and staff get only two fragments, so the third tab is hidden. If it stayed
            // visible, showNPIMain would ask the list for index 2 and throw.
            fromNPIMainLayout.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("organization")) {
            infoMessage = infos[1];
            stepsFragmentArray.add(AddManualOrganizationFragment.newInstance(patientIdLHR, ""));
            stepsFragmentArray.add(SearchDatabaseFragment.newInstance(type, patientIdLHR));
            stepsFragmentArray.add(SearchFromNPIFragment.newInstance(type, patientIdLHR));
        }
        else if (type.equalsIgnoreCase("provider")) {
            infoMessage = infos[3];
            stepsFragmentArray.add(AddManualProviderFragment.newInstance(patientIdLHR, ""));
            stepsFragmentArray.add(SearchDatabaseFragment.newInstance(type, patientIdLHR));
            stepsFragmentArray.add(SearchFromNPIFragment.newInstance(type, patientIdLHR));
        } else if (type.equalsIgnoreCase("staff")) {
            infoMessage = infos[2];
            stepsFragmentArray.add(AddOfficeStaffFragment.newInstance(patientIdLHR, ""));
            stepsFragmentArray.add(SearchDatabaseFragment.newInstance(type, patientIdLHR));
            fromNPIMainLayout.setVisibility(View.GONE);

        }


        // Outside the US the third tab is also hidden for organization and provider. Their third
        // fragment stays in the list but can no longer be reached by a click.
        if (!Utils.isUS(this)){
            fromNPIMainLayout.setVisibility(View.GONE);
        }
        // onCreate runs again whenever the activity is recreated, so this dialog shows on each
        // creation.
        showDialog(this, infoMessage);
    }

    public void showDialog(Activity activity, String msg) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so a back press or a touch outside leaves the dialog open; only the
        // close view dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);
        TextView text = dialog.findViewById(R.id.informationText);
        text.setText(msg);
        TextView close = dialog.findViewById(R.id.closeDialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @OnClick(R.id.manualAddLayout)
    public void showManual() {
        // The values 0, 1 and 2 match both the switchTabs cases and the positions in
        // stepsFragmentArray.
        activeIndex = 0;
        changeView();
    }

    @OnClick(R.id.fromNPILayout)
    public void showNPI() {
        activeIndex = 1;
        changeView();
    }

    @OnClick(R.id.fromNPIMainLayout)
    public void showNPIMain() {
        activeIndex = 2;
        changeView();
    }


    private void changeView() {
        switchTabs(activeIndex);
        startShowing(activeIndex);
    }

    private void startShowing(int activeIndex) {
        // replace swaps out whatever fragment the container holds, with a fade, and reuses the
        // same Fragment instances on every switch. commitAllowingStateLoss lets the switch go
        // through even after the activity state is saved, at the cost that the change can be lost
        // when that state is restored.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_care_community_fragment, stepsFragmentArray.get(activeIndex), "")
                .commitAllowingStateLoss();
    }

    public void switchTabs(int checkedId) {
        // Each case activates one tab and deactivates the other two. An index outside 0–2 changes
        // no styling.
        switch (checkedId) {
            case 0:
                activateManual();
                deactivateNPI();
                deactivateNPIMain();
                break;
            case 1:
                deactivateManual();
                activateNPI();
                deactivateNPIMain();
                break;
            case 2:
                deactivateManual();
                deactivateNPI();
                activateNPIMain();
                break;

        }
    }

    /**
     * The active style ends with the active background drawable and the active text colour. The
     * deactivate methods below end with the inactive drawable and white text.
     */
    private void activateManual() {
        manualText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
        manualAddLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        manualText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateManual() {
        manualText.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        manualAddLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        manualText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateNPI() {
        fromNPI.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
        fromNPILayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromNPI.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateNPI() {
        fromNPI.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        fromNPILayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromNPI.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateNPIMain() {
        fromNPIMain.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
        fromNPIMainLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromNPIMain.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateNPIMain() {
        fromNPIMain.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
        fromNPIMainLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromNPIMain.setTextColor(getResources().getColor(R.color.white));
    }
}
