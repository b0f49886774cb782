/*
 * Runs a four-step provider registration wizard in one activity by swapping step fragments into a
 * single container. The four fragments are built once in onCreate and kept in stepsFragmentArray.
 * currentStep indexes both that list and stepNames, so the two must keep the same order and
 * length. Every step change goes through changeTitleAndLoadFragment, which sizes the footer
 * buttons, sets the header title and replaces the fragment. The ButterKnife-bound footer buttons
 * call goNext and goPrevious, and goNext asks the shown fragment to validate or save before it
 * advances. The NPI list adapter can also jump ahead through movenext.
 */
package com.elnora.blissapp.modules.registration.caregiver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.registration.caregiver.dataholder.RegistrationDataholder;
import com.elnora.blissapp.modules.registration.caregiver.fragments.CountrySelectionFragment;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegFirststepFragment;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegSecondStep;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegThirdStep;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;

public class ProviderRegistrationActivity extends AppCompatActivity {


    /**
     * This is assigned in setUpHeader rather than by ButterKnife, so it stays null until onCreate
     * has run setUpHeader.
     */
    public TextView headerTitleTV;

    /**
     * Forward footer button; startShowing hides it only on step 0.
     */
    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;
    /**
     * Back footer button; startShowing makes it invisible on steps 0 and 2.
     */
    @BindView(R.id.cancelBT)
    RelativeLayout prev;

    @BindView(R.id.nextBtnID)
    TextView nextBtnID;

    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;
    private KProgressHUD mHud;



    @BindView(R.id.stepName)
    TextView stepName;

    /**
     * Header titles indexed by step, so the array needs exactly one entry per fragment in
     * stepsFragmentArray.
     */
    String[] stepNames = {"Registration (Step 1 of 4)\nSelect Country",
                "Registration (Step 2 of 4)\nSelect Organization & Provider",
            "Registration (Step 3 of 4)\nAdd Basic Information","Registration (Step 4 of 4)\nAdd Affiliation"};

    private boolean previous = false;
    /**
     * Index of the shown step, from 0 to 3. Only goNext, goPrevious, movenext and movenext1 change
     * it.
     */
    private int currentStep = 0;
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_provider_registration);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(ProviderRegistrationActivity.this);
        // Binding must come before the first load, because changeTitleAndLoadFragment uses the
        // bound footer views.
        ButterKnife.bind(this);
        setUpHeader();

        // The fragments must exist before the first load, which takes step 0 from the array.
        addFragmentsToArray();

        changeTitleAndLoadFragment(currentStep,previous);
    }

    private void setUpHeader() {

        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);

        ViewGroup.LayoutParams headerParams = headerRL.getLayoutParams();
        // Example: on a 1920-pixel-tall screen, 1920 / 10.8 = 177.8, and the int cast truncates
        // this to 177 pixels.
        headerParams.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();

        headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.reg_as_provider);

        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menuBtn = (ImageView) findViewById(R.id.menu_bar);
        menuBtn.setVisibility(View.GONE);

        ImageView back_btn = (ImageView) findViewById(R.id.back_button);
        back_btn.setVisibility(View.VISIBLE);

        back_btn.setOnClickListener(new View.OnClickListener() {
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
     * Back, whether from the header button or the system key, ends the whole wizard from any step
     * instead of stepping back. The reverse slide mirrors the entry animation set in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * This order fixes the step indexes 0 to 3 that goNext, movenext (2) and movenext1 (3) rely
     * on.
     */
    private void addFragmentsToArray(){

        stepsFragmentArray.add(CountrySelectionFragment.newInstance("",""));
        stepsFragmentArray.add(ProviderRegFirststepFragment.newInstance("",""));
        stepsFragmentArray.add(ProviderRegSecondStep.newInstance("",""));
        stepsFragmentArray.add(ProviderRegThirdStep.newInstance("",""));


    }


    /**
     * Relabels the forward button; the next step change resets it to the save_and_next or register
     * string.
     */
    public void shownext()
    {
        nextBtnID2.setText(R.string.manual_reg);
    }

    /**
     * Relabels the back button; setUpFooter puts the previous string back on the next step change.
     */
    public void showprevious()
    {
        nextBtnID.setText(R.string.search_again);


    }

    /**
     * Always resets the back button text. INVISIBLE keeps the button's space, so the footer layout
     * does not shift.
     */
    public void setUpFooter(boolean show) {


        nextBtnID.setText(getString(R.string.previous));

        if(show)
        {
            prev.setVisibility(View.VISIBLE);

        }else{
            prev.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Outside step 1, currentStep is decremented before the load, so the index and the shown
     * fragment move together.
     */
    @OnClick(R.id.cancelBT)
    public void goPrevious() {




        // On the search step (step 1) this button searches again.
        if(currentStep!=1) {


            changeTitleAndLoadFragment(--currentStep, true);
        }else {

            try {

                RegistrationDataholder.getInstance().setManual_register("0");
                ProviderRegFirststepFragment temp= (ProviderRegFirststepFragment)getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);
                temp.searchUsers();
            } catch (ClassCastException e) {

                // If the container holds some other fragment, step 0 is shown but currentStep is
                // left unchanged.
                changeTitleAndLoadFragment(0, false);

                e.printStackTrace();
            }

        }



    }


    private void startShowing(int step) {

        // Footer rules by step: step 0 hides both buttons, step 2 hides only back, and steps 1 and
        // 3 show both. The step 0 check runs second, so it overrides the back button set just
        // above.
        if(step==2 )
        {
            setUpFooter(false);
        }else
        {
            setUpFooter(true);

        }


        if (step == 0) {

            setUpFooter(false);
            // GONE, unlike INVISIBLE, frees the button's space in the footer.
            next.setVisibility(View.GONE);
        } else {

            next.setVisibility(View.VISIBLE);

        }



        // Reuses the instance built in addFragmentsToArray, so the same fragment object is
        // re-added on each visit rather than a new one.
        Fragment fragToShow = stepsFragmentArray.get(step);
        // commitAllowingStateLoss lets the swap run even after the activity state has been saved,
        // but the change may then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_meeting_fragment, fragToShow, "").commitAllowingStateLoss();

    }

    private void changeTitle(int step) {

        // step must be between 0 and 3, the bounds of stepNames.
        headerTitleTV.setText(stepNames[step]);
    }


    /**
     * CLEAR_TASK with NEW_TASK starts login in a fresh task and drops every activity of the
     * current one, so back cannot return into registration.
     */
    public void mainactivity()
    {

        Intent loginactivity = new Intent(this, LoginActivity.class);
        loginactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(loginactivity);
        finish();
    }



    /**
     * Jumps to step 2 (movenext, the picked NPI record's details) or step 3 (movenext1) and sets
     * currentStep to it, so a later goNext or goPrevious moves from the shown step.
     */
    public void movenext()
    {
        currentStep = 2;
        changeTitleAndLoadFragment(currentStep, true);
    }
    public void movenext1()
    {
        currentStep = 3;
        changeTitleAndLoadFragment(currentStep, true);
    }




    /**
     * Advances only when the step validates, and never past the last step. On step 3, only what
     * saveapi does itself has any effect.
     */
    @OnClick(R.id.setUpActivityBT)
    public void goNext() {




        boolean validated = false;

        // The fragment is found by its container, not by currentStep, so validation follows
        // whatever fragment is actually shown.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);

        if (currentFragment instanceof CountrySelectionFragment) {


            validated = true;

        }

        else if (currentFragment instanceof ProviderRegFirststepFragment) {


            // Pressing next on the search step marks the registration as manual ("1"); goPrevious
            // on the same step sets it back to "0".
            RegistrationDataholder.getInstance().setManual_register("1");
            validated = true;
        } else if (currentFragment instanceof ProviderRegSecondStep) {
            validated = ((ProviderRegSecondStep) currentFragment).fieldsValidated();
        }else if (currentFragment instanceof ProviderRegThirdStep) {
            validated = ((ProviderRegThirdStep) currentFragment).saveapi();

        }



        // Example: on step 2 with valid fields, currentStep becomes 3 and the register layout
        // loads. On step 3 the check against size - 1 = 3 stops any further move.
        if (validated && currentStep!=stepsFragmentArray.size()-1) {

            changeTitleAndLoadFragment(++currentStep, true);
        }
    }



    private void changeTitleAndLoadFragment(int step, boolean previous) {
        // The last step gets weights of 1 : 1.5, so the forward button takes 1.5 / 2.5 = 60% of
        // the weighted width.
        if (step == stepsFragmentArray.size() - 1) {
            setupWeights(1, 1.5f);
            nextBtnID2.setText(getString(R.string.register));



        } else {
            setupWeights(1, 1);
            nextBtnID2.setText(getString(R.string.save_and_next));
        }


        changeTitle(step);
        startShowing(step);
    }

    /**
     * A width of 0 with a weight makes the parent LinearLayout split the spare width by weight.
     * The 15-pixel left margin on next keeps a gap between the two buttons.
     */
    private void setupWeights(float prevWeight,float nextWeight) {



        /*****************
         * BACK BUTTON WEIGHT
         ****************/

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,prevWeight);
        prev.setLayoutParams(params1);

        /*****************
         * NEXT BUTTON WEIGHT
         ****************/

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,nextWeight);
        params2.setMargins(15,0,0,0);
        next.setLayoutParams(params2);

    }

    /**
     * Unlike mainactivity, this first stores KEY_USER_LOGOUT as "0" and then uses CLEAR_TOP, which
     * clears only the activities above an existing LoginActivity.
     */
    public void callloginnclass()
    {
        MySharedPreference.setPreference(this,"KEY_USER_LOGOUT","0");

        Intent loginIntent = new Intent(ProviderRegistrationActivity.this, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(loginIntent);
        finish();
    }
}
