/*
 * Screen for adding a member to the care network. The intent extra "type" picks the entry forms
 * and help text, and the intent extra "title" fills the header. onCreate binds the views, sizes
 * the header, builds stepsFragmentArray from the type, opens a help dialog and then shows the
 * manual tab. The manual tab shows index 0 of stepsFragmentArray and the NPI tab shows index 1;
 * each switch recolours both tabs and swaps the fragment in the shared container. The NPI tab is
 * hidden when only one fragment exists or when Utils.isUS(this) is false.
 */
package com.elnora.blissapp.modules.careNetwork;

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
import com.elnora.blissapp.modules.careNetwork.fragements.AddManualOrganizationFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddManualProviderFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddOfficeStaffFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddPatientFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.SearchFromNPIFragment;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;

public class AddCareNetworkActivity extends AppCompatActivity {

    @BindView(R.id.manualAddLayout)
    LinearLayout manualAddLayout;
    @BindView(R.id.fromNPIMainLayout)
    LinearLayout fromNPILayout;
    @BindView(R.id.manualText)
    TextView manualText;
    @BindView(R.id.fromNPIMain)
    TextView fromNPI;

    private CountryPrefrences prefrences;

    /**
     * Help texts indexed by type: 0 for staff, 1 for provider, 2 for organization and 3 for
     * patient, as chosen in setUpTabsAndFragments and passed to showDialog.
     */
    String infos[] = {"Fill in the first and last name, phone, email, and role and press Add. Phone is optional, but will be needed to send text alerts and will help remove duplicate entries. If the role is not matched, then use \"Just Registered\" and send us an email on support about roles you suggest. Once done, this will add this person as part of your care community under providers or office staff depending on what is chosen. You may keep adding more staff as the fields are reset."
    ,"Note- Phone number is optional, but will be needed to send text alerts and will help remove duplicate entries. If the role you wish to add is not listed, then use \"care provider\" and send us an email at support@provider.example about the field you wish to add."
            ,"Fill in the Business name, phone, email, and role and press Add. Phone is optional, but will be needed to send text alerts and will help remove duplicate entries. If the role is not matched, then use \"Just Registered\" and send us an email on support about roles you suggest. Once done, this will add this person as part of your care community under providers or office staff depending on what is chosen. You may keep adding more staff as the fields are reset."
            ,"Add new care recipients. Each care recipient must have a unique phone number and email. Therefore, if a care recipient and say their spouse share an email, they will need to add a new email account to register the spouse."};

    /**
     * Ordered fragments for the tabs. Index 0 is the manual form; index 1 exists only for
     * organization and provider and is the NPI search. Each tab click reuses the same instance
     * rather than creating a new one.
     */
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();
    /**
     * Tab currently shown, 0 for manual or 1 for NPI; both switchTabs and stepsFragmentArray are
     * indexed by it.
     */
    private int activeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(AddCareNetworkActivity.this);
        setContentView(R.layout.activity_add_care_network);
        overridePendingTransition(R.anim.act_pull_in_right,
                R.anim.act_push_out_left);
        Utils.setDimensions(AddCareNetworkActivity.this);
        // Binding must follow setContentView, because the bound views are looked up in the window.
        // It must also precede setUpTabsAndFragments, which hides fromNPILayout.
        ButterKnife.bind(this);
        prefrences = new CountryPrefrences(AddCareNetworkActivity.this);

        // The "type" extra must be present and match one of the four known types. A null type
        // throws in equalsIgnoreCase, and an unknown type leaves stepsFragmentArray empty, so the
        // get(0) reached from showManual throws.
        setUpHeader(getIntent().getStringExtra("title"));
        setUpTabsAndFragments(getIntent().getStringExtra("type"));

        showManual();
    }

    private void setUpHeader(String title) {
        //variable declaration and id finder
        RelativeLayout headerRLID;
        TextView headerTitleTVID;
        ImageView settingsIVID, reminderIVID, menuBarIVID, BackIVID;

        headerRLID = findViewById(R.id.headerRLID);
        headerTitleTVID = findViewById(R.id.headerTitleTVID);

        settingsIVID = findViewById(R.id.setting);
        reminderIVID = findViewById(R.id.reminder);
        menuBarIVID = findViewById(R.id.menu_bar);
        BackIVID = findViewById(R.id.back_button);

        //header size Set
        ViewGroup.LayoutParams layoutParams = headerRLID.getLayoutParams();
        // Header height is the screen height divided by 10.80, truncated by the cast: for a
        // 1920-pixel screen, 1920 / 10.80 = 177.7, giving 177 pixels.
        layoutParams.height = (int) (Utils.screenHeight / 10.80);
        headerRLID.requestLayout();

        headerTitleTVID.setText(title);

        // Settings is made INVISIBLE, so it keeps its space in the header, while menu and reminder
        // are GONE and take no space.
        settingsIVID.setVisibility(View.INVISIBLE);
        menuBarIVID.setVisibility(View.GONE);
        reminderIVID.setVisibility(View.GONE);

        BackIVID.setVisibility(View.VISIBLE);
        BackIVID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same finish-and-animate path as the header back button,
        // so both leave with the same slide transition.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // The transition is overridden after finish so that the exit slides in the opposite
        // direction to the entry animation set in onCreate.
        overridePendingTransition(R.anim.act_pull_in_left,
                R.anim.act_push_out_right);
    }

    private void setUpTabsAndFragments(String type) {
        String info = "";
        if(type.equalsIgnoreCase("patient"))
        {
            info = infos[3];
            stepsFragmentArray.add(AddPatientFragment.newInstance("","network"));
            fromNPILayout.setVisibility(View.GONE);
        }else if(type.equalsIgnoreCase("organization"))
        {
            info = infos[2];
            stepsFragmentArray.add(AddManualOrganizationFragment.newInstance("","network"));
            stepsFragmentArray.add(SearchFromNPIFragment.newInstance("organization","network"));
        }else if(type.equalsIgnoreCase("provider"))
        {
            info = infos[1];
            stepsFragmentArray.add(AddManualProviderFragment.newInstance("","network"));
            stepsFragmentArray.add(SearchFromNPIFragment.newInstance("provider","network"));
        }else if(type.equalsIgnoreCase("staff"))
        {
            info = infos[0];
            stepsFragmentArray.add(AddOfficeStaffFragment.newInstance("","network"));
            fromNPILayout.setVisibility(View.GONE);
        }
        // Outside the US the NPI tab is hidden for every type, so only the manual form can be
        // reached and index 1 is never requested.
        if(!Utils.isUS(this))
        {
            fromNPILayout.setVisibility(View.GONE);
        }
        // info stays empty if the type matched none of the branches, and the dialog then opens
        // with no text.
        showDialog(this,info);
    }

    public void showDialog(Activity activity, String msg){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only the
        // close text does.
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
        activeIndex = 0;
        changeView();
    }

    @OnClick(R.id.fromNPIMainLayout)
    public void showNPI() {
        activeIndex = 1;
        changeView();
    }

    private void changeView() {
        switchTabs(activeIndex);
        // Tab colours are updated before the fragment swap. Both calls take activeIndex, so the
        // highlighted tab always matches the form shown.
        startShowing(activeIndex);
    }

    /**
     * @param position Tab position 0 or 1
     */
    private void startShowing(int position) {

        // replace swaps out whatever fragment is in the container. commitAllowingStateLoss lets
        // the commit go through even after the activity state has been saved, at the cost that the
        // change may be lost if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_care_community_fragment, stepsFragmentArray.get(position), "")
                .commitAllowingStateLoss();
    }

    /**
     * @param position Tab position 0 or 1
     */
    public void switchTabs(int position) {
        // Positions other than 0 and 1 fall through and leave both tabs unchanged.
        switch (position) {
            case 0:
                activateManual();
                deactivateNPI();
                break;
            case 1:
                deactivateManual();
                activateNPI();
                break;
        }
    }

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
}
