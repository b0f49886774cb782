/*
 * Shows a welcome screen to a user whose account is not yet approved, using the stored operations
 * contact details and agency name, and closes when OK is pressed. onCreate binds the views, sizes
 * the header and sets the texts; no request is made.
 */
package com.elnora.blissapp.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

public class UnapprovedUserActivity extends AppCompatActivity {

	@BindView(R.id.operationsEmail)
	TextView operationsEmail;
	@BindView(R.id.operationsPhone)
	TextView operationsPhone;
	@BindView(R.id.welcomeText)
	TextView welcomeText;
	@BindView(R.id.agencyName)
	TextView agencyName;
	@BindView(R.id.okBT)
	RelativeLayout okBT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.statusBarSetup(this);
		setContentView(R.layout.activity_unapproved_user);
		overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
		Utils.setDimensions(this);
		// Has to follow setContentView so the bound views exist, and precede the setText calls
		// below.
		ButterKnife.bind(this);
		setUpHeader();
		operationsEmail.setText(MySharedPreference.getPreferences(this, "KEY_OPERATIONS_EMAIL"));
		operationsPhone.setText(MySharedPreference.getPreferences(this, "KEY_OPERATIONS_PHONE"));
		String agencyNameST = MySharedPreference.getPreferences(this, "KEY_AGENCY_NAME");
		// The pieces are joined with no separator, so any spacing has to come from the two string
		// resources.
		String welcomeMessage = getString(R.string.welcome_to) + agencyNameST + getString(R.string
			.thankyou_for_applying);
		welcomeText.setText(welcomeMessage);
		agencyName.setText(agencyNameST);

	}

	private void setUpHeader() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.headerRLID);
		ViewGroup.LayoutParams params = rl.getLayoutParams();
		// For a 1920-pixel screen, 1920 / 10.8 = 177.8, which is truncated to 177 pixels.
		params.height = (int) (Utils.screenHeight / 10.8);
		rl.requestLayout();
		TextView titleText = (TextView) findViewById(R.id.headerTitleTVID);
		titleText.setText(getString(R.string.welcome));
		ImageView settings = (ImageView) findViewById(R.id.setting);
		// Every header button is hidden, so only the title shows.
		settings.setVisibility(View.GONE);
		settings.setImageResource(R.drawable.abliss_refresh_button);
		((ImageView) findViewById(R.id.reminder)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.menu_bar)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.back_button)).setVisibility(View.GONE);
	}

	@OnClick(R.id.okBT)
	public void closeapp() {
		// Only finishes this activity; where the user lands next depends on the back stack.
		finish();
	}
}
