/*
 * Shows one billing list screen. onCreate reads the "type" extra, sets the header title and places
 * the matching self-paid, insurance-claims or adjustments fragment into the add_payment_fragment
 * container. setUpHeader sizes the header, hides its icons and sets a default title, which the
 * type branch then overwrites. Only the back button is wired, and it finishes with a custom
 * transition. Both Volley callbacks do nothing but hide the progress HUD.
 */
package com.elnora.blissapp.modules.billing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.billing.fragments.AdjustmentsFragment;
import com.elnora.blissapp.modules.billing.fragments.InsuranceClaimsFragment;
import com.elnora.blissapp.modules.billing.fragments.SelfPaidFragment;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

public class DetailedBillingActivity extends AppCompatActivity implements VolleyRequestCallBack {
    private KProgressHUD mHud;
    private TextView headerTitleTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_detailed_billing);
        ButterKnife.bind(this);

        // setUpHeader reads Utils.screenHeight, and it is called after Utils.setDimensions(this).
        Utils.setDimensions(this);
        setUpHeader();

        // The extra is compared case-sensitively against three values. Any other value keeps the
        // billing1 title from setUpHeader and loads no fragment.
        String type = getIntent().getStringExtra("type");
        if (type.equals("selfpaid")) {
            headerTitleTV.setText(R.string.self_paid);
            SelfPaidFragment selfPaidFragment = SelfPaidFragment.newInstance("", "");
            loadFragment(selfPaidFragment);
        } else if (type.equals("insurance")){
            headerTitleTV.setText(R.string.insau_claims);
            InsuranceClaimsFragment insuranceClaimsFragment = InsuranceClaimsFragment.newInstance("", "");
            loadFragment(insuranceClaimsFragment);
        } else if (type.equals("adjustment")){
            headerTitleTV.setText(R.string.adjutment);
            AdjustmentsFragment adjustmentsFragment = AdjustmentsFragment.newInstance("", "");
            loadFragment(adjustmentsFragment);
        }

    }

    /**
     * replace removes whatever fragment is already in the container. commitAllowingStateLoss
     * commits even after the activity's state has been saved, and the transaction is then lost if
     * that state is restored.
     */
    private void loadFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_payment_fragment, fragment, "")
                .commitAllowingStateLoss();
    }

    private void setUpHeader() {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        // Height is screen height divided by 10.8 and truncated: a screenHeight of 1920 gives
        // 177.77, so the header is 177 px.
        params.height = (int) (Utils.screenHeight / 10.8);
        // requestLayout is needed because the existing LayoutParams object was changed in place
        // rather than set again.
        headerRL.requestLayout();

        headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.billing1);

        ImageView setting = (ImageView) findViewById(R.id.setting);
        // INVISIBLE still reserves the icon's space in the layout. GONE, used for the next two
        // icons, does not.
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }



    /**
     * overridePendingTransition is called right after finish so that it applies to this exit,
     * replacing the default animation with the act_pull_in_left and act_push_out_right pair.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }



    /**
     * No request id is inspected and the response is not read. This only dismisses mHud.
     */
    @Override
    public void onVolleyResultListener(Object response, int requestID) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

}
