/*
 * Shows a payment-setup screen. onCreate styles the status bar, sets the layout and entry
 * animation, binds views and calls Utils.setDimensions. It then builds a fixed header and places a
 * SetUpPaymentFragment into the add_payment_fragment container. setUpHeader runs after
 * Utils.setDimensions and sizes the header from Utils.screenHeight, and the header's back button
 * finishes the activity with the reverse slide animation.
 */
package com.elnora.blissapp.modules.billing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.fragments.SetUpPaymentFragment;
import com.elnora.blissapp.utils.Utils;

public class PaymentMethodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_payment_methods);
        // Entry slides in from the right; onBackPressedAnimationByCHK plays the mirrored pair of
        // animations on exit.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        ButterKnife.bind(this);
        Utils.setDimensions(PaymentMethodsActivity.this);
        setUpHeader();
        // The extra may be absent, so null becomes an empty string and the fragment always gets a
        // non-null id.
        String invoiceId = getIntent().getStringExtra("invoiceId");
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost that the change may not be restored with that state.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_payment_fragment, SetUpPaymentFragment.newInstance("main", invoiceId != null ? invoiceId : ""), "")
                .commitAllowingStateLoss();
    }

    private void setUpHeader() {
        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams layoutParams = headerRLID.getLayoutParams();
        // Height is screen height divided by 10.8, truncated by the int cast: a 1920 px screen
        // gives 177 px.
        layoutParams.height = (int) (Utils.screenHeight / 10.8);
        headerRLID.requestLayout();

        TextView headerTitleTVID = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(R.string.payet_mode);

        ImageView setting = (ImageView) findViewById(R.id.setting);
        // INVISIBLE keeps the settings icon's space in the header, while the GONE icons below give
        // their space up.
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
}
