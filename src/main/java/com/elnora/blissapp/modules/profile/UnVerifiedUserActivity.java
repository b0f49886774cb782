/*
 * Asks a user whose account is not yet verified to enter one identifying value, then checks it
 * with the server. onCreate reads the verification type from the launching intent's
 * "verificationthrough" extra and shapes the single input field for it: a date picker, a
 * digit-only field with a length cap, a phone mask or an email keyboard. On the verify button,
 * verifyButtonPressed converts a date of birth, correctEntry checks the length or format, and
 * verifyData posts the value with stored user ids. The reply arrives in onVolleyResultListener,
 * which opens ResetLoginDetailsActivity on success.
 */
package com.elnora.blissapp.modules.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.login.ResetLoginDetailsActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UnVerifiedUserActivity extends AppCompatActivity implements VolleyRequestCallBack,
	DatePickerDialog.OnDateSetListener {

	/**
	 * Set only in makeRequest, so it stays null until a request is actually sent.
	 */
	private KProgressHUD mHud;
	/**
	 * Holds the type string from the intent; onCreate, verifyButtonPressed, correctEntry and
	 * verifyData all branch on it or send it, comparing without regard to case.
	 */
	private String verificationthrough = "";
	@BindView(R.id.operationsEmail)
	TextView operationsEmail;
	@BindView(R.id.operationsPhone)
	TextView operationsPhone;
	@BindView(R.id.welcomeText)
	TextView welcomeText;
	@BindView(R.id.agencyName)
	TextView agencyName;
	@BindView(R.id.typeText)
	TextView typeText;
	@BindView(R.id.verificationField)
	MaskedEditText verificationField;
	@BindView(R.id.verifyBT)
	RelativeLayout verifyBT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.statusBarSetup(this);
		setContentView(R.layout.activity_un_verified_user);
		overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
		Utils.setDimensions(this);
		// Binding has to follow setContentView, because the bound views live in that layout, and
		// precede the setText calls below.
		ButterKnife.bind(this);
		setUpHeader();
		operationsEmail.setText(MySharedPreference.getPreferences(this, "KEY_OPERATIONS_EMAIL"));
		operationsPhone.setText(MySharedPreference.getPreferences(this, "KEY_OPERATIONS_PHONE"));
		String agencyNameST = MySharedPreference.getPreferences(this, "KEY_AGENCY_NAME");
		agencyName.setText(agencyNameST);
		Intent i = getIntent();
		verificationthrough = i.getStringExtra("verificationthrough");

		// An unmatched type leaves typeText and the field as the layout defines them, and
		// correctEntry then accepts any non-empty entry.
		if (verificationthrough.equalsIgnoreCase("dob")) {
			// Made non-focusable so the keyboard does not open; a tap shows the picker instead,
			// and onDateSet writes the chosen date into the field.
			verificationField.setFocusable(false);
			verificationField.setOnClickListener(view -> {
				Calendar now = Calendar.getInstance();
				DatePickerDialog dpd = DatePickerDialog.newInstance(
					UnVerifiedUserActivity.this,
					now.get(Calendar.YEAR),
					now.get(Calendar.MONTH),
					now.get(Calendar.DAY_OF_MONTH)

				);
				// The picker opens on today, and later dates cannot be chosen.
				dpd.setMaxDate(now);
				dpd.show(getFragmentManager(), "DatePicker");
			});
			typeText.setText(getString(R.string.dob));
		} else if (verificationthrough.equalsIgnoreCase("code")) {
			typeText.setText(getString(R.string.code1));
		} else if (verificationthrough.equalsIgnoreCase("zipcode")) {
			typeText.setText(getString(R.string.zipCode));
			// The one-element filter array replaces the field's existing filters; the 5-character
			// cap matches the exact length correctEntry demands.
			verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(5);
			verificationField.setFilters(FilterArray);
		} else if (verificationthrough.equalsIgnoreCase("npi")) {
			typeText.setText(getString(R.string.npi));
			verificationField.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputFilter[] FilterArray = new InputFilter[1];
			// Unlike the zip code, the NPI is only capped at 10 digits here; correctEntry does not
			// reject shorter entries.
			FilterArray[0] = new InputFilter.LengthFilter(10);
			verificationField.setFilters(FilterArray);


		} else if (verificationthrough.equalsIgnoreCase("phone")) {
			typeText.setText(getString(R.string.phone));
			// The mask spans 12 characters (10 placeholders and 2 dashes), which is the exact
			// length correctEntry checks for phone.
			verificationField.setMask("***-***-****");
			verificationField.setInputType(InputType.TYPE_CLASS_PHONE);
		} else if (verificationthrough.equalsIgnoreCase("email")) {
			typeText.setText(getString(R.string.email));
			verificationField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
	}

	private void setUpHeader() {
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.headerRLID);
		ViewGroup.LayoutParams params = rl.getLayoutParams();
		// The header height is a fixed share of the screen height, truncated to whole pixels: for
		// example, 1920 / 10.8 = 177.8, which becomes 177.
		params.height = (int) (Utils.screenHeight / 10.8);
		rl.requestLayout();
		TextView titleText = (TextView) findViewById(R.id.headerTitleTVID);
		titleText.setText(getString(R.string.pls_verify));
		ImageView settings = (ImageView) findViewById(R.id.setting);
		// Each header button is hidden, leaving only the title on this screen.
		settings.setVisibility(View.GONE);
		settings.setImageResource(R.drawable.abliss_refresh_button);
		((ImageView) findViewById(R.id.reminder)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.menu_bar)).setVisibility(View.GONE);
		((ImageView) findViewById(R.id.back_button)).setVisibility(View.GONE);
	}

	@Override
	public void onVolleyResultListener(Object result, int requestCode) {
		AppUtilities.hideProgressDialog(mHud);
		// REQ_VERIFY_ACCOUNT is the code makeRequest sends; results with other codes are ignored,
		// though the HUD is still hidden.
		if (requestCode == MyServiceRequests.REQ_VERIFY_ACCOUNT) {
			try {
				// A parse failure or a missing status or result key lands in the catch below and
				// is only logged, so the user sees no message.
				JSONObject obj = new JSONObject(result.toString());
				int status = obj.getInt("status");
				// Only status 1 counts as success; finishing here keeps back navigation from
				// returning to this screen.
				if (status == 1) {
					Intent intent = new Intent(this, ResetLoginDetailsActivity.class);
					intent.putExtra("showUsername", false);
					startActivity(intent);
					finish();
				} else {
					// For any other status, the server's result text is shown as is.
					Utils.showCustomToast(obj.getString("result"), this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onVolleyErrorListener(Object error) {
		// Every network error gets the same generic message, and the error object is not read.
		AppUtilities.hideProgressDialog(mHud);
		Utils.showCustomToast("Something went wrong", this);
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
		// The picker's year, month and day go to Utils.getDisplayedDateFormat, so the field holds
		// display text, which verifyButtonPressed later converts.
		String date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, this);
		verificationField.setText(date);
	}

	@OnClick(R.id.verifyBT)
	public void verifyButtonPressed() {
		// An empty field stops here with the same prompt, whatever the type.
		if (verificationField.length() > 0) {
			String data = verificationField.getText().toString();
			// Only a date of birth goes through the date conversion.
			if (verificationthrough.equalsIgnoreCase("dob"))
				data = Utils.convertToServerFormat(data,
					UnVerifiedUserActivity.this, "MM-dd-yyyy");
			// For dob, the converted value, not the displayed text, is what goes on to be sent.
			if (correctEntry(data)) {
				verifyData(data);
			}
		} else {
			Utils.showCustomToast("Please enter code", this);
		}
	}

	/**
	 * Returns false after a toast for a bad zip code, phone number or email; code, npi, dob and
	 * any other type always pass.
	 */
	private boolean correctEntry(String data) {
		if (verificationthrough.equalsIgnoreCase("zipcode")) {
			if (data.length() != 5) {
				Utils.showCustomToast(getString(R.string.pls_enter_correct_zip), this);
				return false;
			}
		} else if (verificationthrough.equalsIgnoreCase("phone")) {
			if (data.length() != 12) {
				Utils.showCustomToast(getString(R.string.pls_enter_correct_phonr), this);
				return false;
			}
		} else if (verificationthrough.equalsIgnoreCase("email")) {
			if (!Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
				Pattern.CASE_INSENSITIVE)
				.matcher(data)
				.find()) {
				Utils.showCustomToast(getString(R.string.pls_enter_correct_mail), this);
				return false;
			}
		}
		return true;
	}

	private void verifyData(String data) {
		Map<String, String> parms = new HashMap<>();
		// The user id, category and owner id are read from shared preferences, and type repeats
		// the intent's verification type.
		parms.put("api", "checkuserverification");
		parms.put("userid", MySharedPreference.getPreferences(this, "USER_ID"));
		parms.put("type", verificationthrough);
		parms.put("usercategory", MySharedPreference.getPreferences(this, "KEY_NEW_CATEGORY"));
		parms.put("verifyvalue", data);
		parms.put("ownerid", MySharedPreference.getPreferences(this, "KEY_OPERATIONS_ID"));
		buildData(parms, "https://portal.example/pub/php/getsetfacilityform.php?", getString(R.string.verify_details));
	}

	private void buildData(Map<String, String> parms, String urlPost, String text) {
		// The request code is fixed to REQ_VERIFY_ACCOUNT, the only code onVolleyResultListener
		// acts on.
		makeRequest(text, parms, urlPost, MyServiceRequests.REQ_VERIFY_ACCOUNT);
	}

	private void makeRequest(String loadText, Map<String, String> parms, String url, int
		request) {
		// When offline, nothing happens: no HUD, no request and no message, so the button seems to
		// do nothing.
		if (Utils.isOnline(this)) {
			mHud = AppUtilities.showProgressDialog(this, loadText);
			// Passes this activity as the callback, so the reply arrives in onVolleyResultListener
			// or onVolleyErrorListener, and both hide the HUD shown above.
			MyServiceRequests.makingStringRequest(this, parms, this, Request.Method.POST, url, request);
		}
	}
}
