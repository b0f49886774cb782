/*
 * Runs a two-step sign-in screen. The user first submits a username, and once the server accepts
 * it the password row appears and a second request sends the credentials plus device details.
 * Every server reply arrives in onVolleyResultListener, which branches on a request flag. A
 * successful password login copies profile fields into shared preferences, then fetches
 * localization settings, and only that second reply leads to routing among the unapproved, terms,
 * unverified, password-reset, post-login and dashboard screens. Startup first settles runtime and
 * overlay permissions, then either fetches a registration type for promo or affiliation links or
 * replays stored credentials for automatic login.
 */
package com.elnora.blissapp.modules.login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.CustomWebView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.OnEventCallBackListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.forgotPassword.ForgotPasswordActivity;
import com.elnora.blissapp.modules.login.model.LoginBean;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.profile.UnVerifiedUserActivity;
import com.elnora.blissapp.modules.profile.UnapprovedUserActivity;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.modules.registration.carerecipient.PatientRegistrationActivity;
import com.elnora.blissapp.modules.registration.carerecipient.PatientRegistrationMyBlissActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passes itself as click listener and Volley callback to every request it makes, so
 * all server replies, whatever their purpose, come back through onVolleyResultListener and are
 * told apart only by the integer flag.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, VolleyRequestCallBack, OnEventCallBackListener {

    LinearLayout passwordLL, usernameLLID;
    EditText userNameET, passwordET;
    TextView forgotPasswordTV, nextBtn;
    RelativeLayout fingerPrintRLID, nextRL;
    /**
     * deviceToken starts as an empty string, so the login bean still gets a non-null device id
     * when the token fetch in onCreate throws; defaultlanguage is overwritten from the device
     * locale on every bean build.
     */
    String deviceToken = "", defaultlanguage = "";
    /**
     * Set from the password-step reply and read by startApp to decide whether the terms dialogs
     * must be shown before routing.
     */
    boolean termsAccepted;
    /**
     * These values are filled only by the password-step reply and read later by startApp and
     * checkLatestApp, so they stay null until a password login has succeeded.
     */
    String APIVERSION, postlogin, category, approved, unverified, verificationthrough, passwordpage;
    Dialog dialog;
    TextView registerTVID, register_provider;
    RelativeLayout next_provider;
    /**
     * Holds the progress HUD shown by the latest request; each request replaces it, and
     * dismissKProgressHUD clears it only if no newer HUD was assigned in the meantime.
     */
    private KProgressHUD mHud;
    /**
     * When moduleName is non-empty after login, moveToNextScreen sends it to the dashboard
     * together with joinNowId, meetingRoom and patientId, skipping the post-login checks.
     */
    private String moduleName = "", joinNowId = "";
    private String meetingRoom = "";
    private String patientId = "";
    /**
     * A non-empty linkType combined with a non-empty promoCode or affilation makes autoSetupValues
     * fetch a registration type instead of attempting automatic login; all three are forwarded to
     * the registration screens.
     */
    private String linkType = "";
    private String promoCode = "";
    private String affilation = "";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Request code for the system overlay-settings screen; onActivityResult matches it to resume
     * the startup flow.
     */
    private static final int ACTION_OVERLAY_PERMISSION = 2222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // A launch carrying EXIT=true starts a fresh LoginActivity with CLEAR_TOP, so any
        // activities above an existing instance are removed from the task, and this instance
        // finishes without building its UI.
        if (getIntent() != null && getIntent().getBooleanExtra("EXIT", false)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        } else {
            Utils.statusBarSetup(this);
            setContentView(R.layout.activity_login);
            overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
            // initiateAllViews must run before setupFingerPrintButton and the listeners below,
            // since they use the view fields it assigns.
            initiateAllViews();
            Intent intent = getIntent();
            // getStringExtra returns null for a missing extra, so any of these fields may be null;
            // the code that reads them checks for null or empty before branching.
            meetingRoom = intent.getStringExtra("MeetingRoom");
            patientId = intent.getStringExtra("patientId");
            moduleName = intent.getStringExtra("moduleName");
            joinNowId = intent.getStringExtra("joinNowId");

            linkType = intent.getStringExtra("linkType");
            promoCode = intent.getStringExtra("promoCode");
            affilation = intent.getStringExtra("affilation");
            registerTVID = (TextView) findViewById(R.id.registerTVID);

            register_provider = (TextView) findViewById(R.id.register_provider);
            next_provider = (RelativeLayout) findViewById(R.id.next_provider);
            // A stored value of "0" keeps the provider link visible but turns a tap into a toast
            // with the stored not-registered message; any other value makes the tap open provider
            // registration.
            if (MySharedPreference.getPreferences(LoginActivity.this, "CAREGIVER_REGISTRATION_CONFIGURATION").equals("0")) {
                next_provider.setVisibility(View.VISIBLE);
                register_provider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showCustomToast(MySharedPreference.getPreferences(LoginActivity.this, "KEY_MESSAGE_NOT_REGISTER"), LoginActivity.this);
                    }
                });
            } else {
                next_provider.setVisibility(View.VISIBLE);
                register_provider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LoginActivity.this, ProviderRegistrationActivity.class);
                        startActivity(intent);

                    }
                });
            }
            // Recipient registration opens only when the stored flag is "1", ignoring case, and
            // carries the link extras along; otherwise the link stays visible and a tap shows the
            // not-registered toast.
            if (MySharedPreference.getPreferences(LoginActivity.this, "KEY_REGISTER_RECIPIENT_ALLOWED").equalsIgnoreCase("1")) {
                registerTVID.setVisibility(View.VISIBLE);
                registerTVID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LoginActivity.this, PatientRegistrationMyBlissActivity.class);
                        intent.putExtra("linkType", linkType);
                        intent.putExtra("promoCode", promoCode);
                        intent.putExtra("affilation", affilation);
                        startActivity(intent);
                    }
                });
            } else {
                registerTVID.setVisibility(View.VISIBLE);
                registerTVID.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showCustomToast(MySharedPreference.getPreferences(LoginActivity.this, "KEY_MESSAGE_NOT_REGISTER"), LoginActivity.this);
                    }
                });
            }


            TextView appVersion = (TextView) findViewById(R.id.appVersion);
            appVersion.setText(getResources().getString(R.string.copyright) + Utils.getMeetVersionName(this));

            // The token fetch is wrapped so that an exception from Firebase only logs, leaving
            // deviceToken at its empty default instead of aborting onCreate.
            try {
                deviceToken = FirebaseInstanceId.getInstance().getToken();
            } catch (Exception e) {
                e.printStackTrace();
            }

            setupFingerPrintButton();

            // If any listed permission is missing, or overlay drawing is not allowed, the whole
            // set is requested at once and the startup flow continues in
            // onRequestPermissionsResult. On M and above overlay access is tested with
            // Settings.canDrawOverlays, while older versions use the ordinary permission check.
            // autoSetupValues runs here only when everything is already in place.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? !Settings.canDrawOverlays(this)
                            : ContextCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED)) {

                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.SYSTEM_ALERT_WINDOW},
                        MY_PERMISSIONS_REQUEST);

            } else {
                autoSetupValues();
            }
        }
    }

    /**
     * Decides what happens once permissions are settled. For example, linkType "a" with an empty
     * promoCode and affilation "b" fetches the registration type, while linkType "a" with both
     * empty falls through to the automatic-login check.
     */
    private void autoSetupValues() {
        String autoLogin = MySharedPreference.getPreferences(this, "KEY_USER_LOGOUT");
        if (linkType != null && linkType.length() > 0 && ((promoCode != null && promoCode.length() > 0) || (affilation != null && affilation.length() > 0))) {
            getRegisterType();
        } else if (autoLogin != null && (autoLogin.equals("0") || autoLogin.equals(""))) {
            String username = MySharedPreference.getPreferences(this, "KEY_USER_EMAIL");
            // The username here is read email-first, with the stored username as fallback;
            // fingerprintAuthSuccess later reads them in the opposite order before filling the
            // field.
            if (username.equalsIgnoreCase("")) {
                username = MySharedPreference.getPreferences(LoginActivity.this, "KEY_USERNAME");
            }
            String password = MySharedPreference.getPreferences(LoginActivity.this, "KEY_USER_PASSWORD");
            // Both stored values must be non-empty. fingerprintAuthSuccess then fills both fields
            // and goes straight to the password request, skipping the username step.
            if ((username != null && password != null) && (username.length() > 0 && password.length() > 0)) {
                fingerprintAuthSuccess(false);
            }
        }

    }

    /**
     * Resumes startup after the system permission dialog. The flow continues whether or not the
     * individual permissions were granted; only overlay access can divert it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On M and above, a missing overlay permission opens the system overlay screen
                    // for this package, and startup resumes in onActivityResult; otherwise
                    // autoSetupValues runs now.
                    if (!Settings.canDrawOverlays(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, ACTION_OVERLAY_PERMISSION);
                    } else {
                        autoSetupValues();
                    }
                } else {
                    // Below M the PERMISSIONS_GRANTED flag is written to "1" here before
                    // continuing, since no overlay screen is involved.
                    MySharedPreference.setPreference(LoginActivity.this, "PERMISSIONS_GRANTED", "1");

                    autoSetupValues();
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from the overlay screen is not examined, so returning from it always
        // stores PERMISSIONS_GRANTED as "1" and continues to autoSetupValues.
        if (requestCode == ACTION_OVERLAY_PERMISSION) {

            MySharedPreference.setPreference(LoginActivity.this, "PERMISSIONS_GRANTED", "1");

            autoSetupValues();
        }
    }

    /**
     * Fingerprint login is switched off. The supported flag is stored as "0" and the button is
     * hidden, while automatic login still goes through fingerprintAuthSuccess.
     */
    private void setupFingerPrintButton() {
        MySharedPreference.setPreference(LoginActivity.this, "FINGERPRINT_SUPPORTED", "0");
        fingerPrintRLID.setVisibility(View.GONE);

    }

    private void initiateAllViews() {
        // Utils.setDimensions runs before any view is looked up.
        Utils.setDimensions(this);
        fingerPrintRLID = (RelativeLayout) findViewById(R.id.fingerPrintRLID);

        forgotPasswordTV = (TextView) findViewById(R.id.forgotPasswordTVID);
        String txt = getResources().getString(R.string.forgot);
        SpannableString spanString = new SpannableString(txt);
        // The underline span covers the whole string, from index 0 to its length, with no span
        // flags.
        spanString.setSpan(new UnderlineSpan(), 0, txt.length(), 0);
        forgotPasswordTV.setText(spanString);
        forgotPasswordTV.setOnClickListener(this);
        passwordLL = (LinearLayout) findViewById(R.id.passwordLLID);
        usernameLLID = (LinearLayout) findViewById(R.id.usernameLLID);
        userNameET = (EditText) findViewById(R.id.user_nameETID);
        passwordET = (EditText) findViewById(R.id.passwordETID);
        // The Next button label starts as "next" and is renamed to "sign in" only when the
        // username step succeeds.
        nextBtn = (TextView) findViewById(R.id.nextBtnID);
        nextBtn.setText(R.string.next);
        nextRL = (RelativeLayout) findViewById(R.id.nextRLID);
        nextRL.setOnClickListener(this);
    }

    /**
     * Handles the forgot-password link and the Next/Sign-in button; the button hides the keyboard
     * and checks connectivity before validating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgotPasswordTVID:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            case R.id.nextRLID:
                AppUtilities.getInstance().hideKeyboard(this, userNameET);
                // When offline, no request is made and the connection message appears as a toast
                // through onErrorListener.
                if (Utils.isOnline(this)) {
                    setValidation();
                } else {
                    onErrorListener(getString(R.string.internet_connection));
                }
                break;

        }
    }

    /**
     * The password row's visibility records which step the screen is on. While it is hidden, only
     * the username is checked and sent with REQ_NO_USERNAME. Once the username reply has revealed
     * it, both fields must be non-empty before callLoginAPI runs.
     */
    private void setValidation() {
        if (passwordLL.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(userNameET.getText().toString())) {
                onErrorListener(getString(R.string.user_notempty));
            } else if (TextUtils.isEmpty(passwordET.getText().toString())) {
                onErrorListener(getString(R.string.passnotempty));
            } else {
                callLoginAPI();
            }
        } else {
            if (TextUtils.isEmpty(userNameET.getText().toString())) {
                onErrorListener(getString(R.string.user_notempty));
            } else {
                // Passing false builds a bean that carries only the username, so the server can
                // confirm the account before a password is entered.
                LoginBean loginBean = setValueToLoginBean(new LoginBean(), false);
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
                Log.d("", "https://portal.example/pub/appApi/loginnew.php");
                MyServiceRequests.makeRequest(this, this, "https://portal.example/pub/appApi/loginnew.php", loginBean, MyServiceRequests.REQ_NO_USERNAME);
            }
        }
    }

    /**
     * Sends the full credential bean with the REQ_NO_PASSWORD flag. It is reached from the Sign-in
     * button, from automatic login through fingerprintAuthSuccess, and again after terms
     * acceptance, each time using whatever the two fields hold.
     */
    private void callLoginAPI() {

        LoginBean loginBean = setValueToLoginBean(new LoginBean(), true);
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
        Log.e("", "https://portal.example/pub/appApi/loginnew.php");
        MyServiceRequests.makeRequest(this, this, "https://portal.example/pub/appApi/loginnew.php", loginBean, MyServiceRequests.REQ_NO_PASSWORD);
    }

    /**
     * The username is always copied from the field. Password, local IP address, Android version,
     * device token and device language are added only for the password step. The language is the
     * locale's code, for example "en" on an English device.
     */
    private LoginBean setValueToLoginBean(LoginBean loginBean, boolean passwordChecked) {
        loginBean.setUsername(null);
        loginBean.setUsername(userNameET.getText().toString());
        defaultlanguage = Locale.getDefault().getLanguage();
        if (passwordChecked) {
            loginBean.setPassword(passwordET.getText().toString());
            loginBean.setIpaddress(AppUtilities.getLocalIpAddress());
            loginBean.setDeviceinfo(AppUtilities.getAndroidVersion());
            loginBean.setDeviceid(deviceToken);
            loginBean.setDevicelanguage(defaultlanguage);
        }

        return loginBean;
    }

    /**
     * Both event callbacks required by OnEventCallBackListener have empty bodies in this activity.
     */
    @Override
    public void onEventListener(int eventCode) {

    }

    @Override
    public void onEventListener(int eventCode, Object data) {

    }

    /**
     * Shows any non-null object's toString as a toast and ignores null. It is used for validation
     * errors and network errors, and also for the server's message after a successful login.
     */
    public void onErrorListener(Object error) {
        if (error != null) {

            Utils.showToast(error.toString(), this);
        }

    }

    // Flags: REQ_USER_CONFIGURATION localization settings, REQ_PAYMENT_MODAL registration type,
    // REQ_ACCEPT_TERMS_POLICIES terms accepted, REQ_GET_POST_LOGIN_STEPS post-login check,
    // REQ_NO_USERNAME username step, REQ_NO_PASSWORD password step
    @Override
    public void onVolleyResultListener(Object object, int flag) {
        // Every reply, whatever its flag, first schedules dismissal of the current HUD before the
        // branch-specific handling.
        dismissKProgressHUD();

        // Localization settings are saved only when status is 1; a parse error is just logged.
        // startApp runs in every case, so an error reply still lets login routing proceed with the
        // preferences unchanged.
        if (flag == MyServiceRequests.REQ_USER_CONFIGURATION) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONObject jsonResult = jsonObject.getJSONObject("result");
                    String phoneFormat = jsonResult.optString("phoneformat");
                    String masterAffiliation = jsonResult.optString("affiliationlocation");
                    String timeZone = jsonResult.optString("affiliationtimezone");
                    String dateFormat = jsonResult.optString("dateformat");
                    String timeFormat = jsonResult.optString("timeformat");
                    String weightFormat = jsonResult.optString("weightin");
                    String heightFormat = jsonResult.optString("heightin");
                    String tempFormat = jsonResult.optString("temperaturein");
                    String phonePrefix = jsonResult.optString("phoneprefix");
                    String erxConnection = jsonResult.optString("erxconnection");
                    String zipMask = jsonResult.optString("localizationZipMask");
                    String localCountryId = jsonResult.optString("countryid");
                    String localCountryCode = jsonResult.optString("countrycode");
                    MySharedPreference.setPreference(this, "KEY_USER_PHONE_FORMAT", phoneFormat);
                    MySharedPreference.setPreference(this, "KEY_USER_MASTER_AFFILIATION", masterAffiliation);
                    MySharedPreference.setPreference(this, "KEY_USER_AFFILIATION_TIMEZONE", timeZone);
                    MySharedPreference.setPreference(this, "KEY_USER_DATE_FORMAT", dateFormat);
                    MySharedPreference.setPreference(this, "KEY_USER_TIME_FORMAT", timeFormat);
                    MySharedPreference.setPreference(this, "KEY_USER_WEIGHT_UNIT", weightFormat);
                    MySharedPreference.setPreference(this, "KEY_USER_HEIGHT_UNIT", heightFormat);
                    MySharedPreference.setPreference(this, "KEY_USER_TEMP_UNIT", tempFormat);
                    MySharedPreference.setPreference(this, "KEY_USER_PHONE_PREFIX", phonePrefix);
                    MySharedPreference.setPreference(this, "KEY_USER_ERX_CONNECTION", erxConnection);
                    MySharedPreference.setPreference(this, "KEY_USER_ZIP_CODE_MASK", zipMask);

                    // Country code and id go to their own preference wrapper rather than to
                    // MySharedPreference.
                    CountryPrefrences countryPrefrences = new CountryPrefrences(this);
                    countryPrefrences.setCountryCode(localCountryCode);
                    countryPrefrences.setCountryId(localCountryId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            startApp();
        } else if ((flag == MyServiceRequests.REQ_PAYMENT_MODAL)) {
            String result = object.toString();
            Intent pregIntent = new Intent(LoginActivity.this, PatientRegistrationActivity.class);
            pregIntent.putExtra("type", result);
            pregIntent.putExtra("linkType", linkType);
            pregIntent.putExtra("promoCode", promoCode);
            pregIntent.putExtra("affilation", affilation);
            startActivity(pregIntent);

        } else if ((flag == MyServiceRequests.REQ_ACCEPT_TERMS_POLICIES)) {
            // Terms were just accepted on the server, so login is replayed with the current field
            // values; the new reply reports the acceptance and startApp can then move past the
            // terms check.
            callLoginAPI();
        } else if (flag == MyServiceRequests.REQ_GET_POST_LOGIN_STEPS) {

            // The post-login reply's response array is converted with Gson into a String array.
            // For example, ["x"] opens PostLoginActivity, while [] or a status other than 1 opens
            // the dashboard. A parse exception is only logged and leaves the user on this screen.
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {


                    JSONArray response = jsonObject.getJSONArray("response");

                    String[] strResponseArray = new Gson().fromJson(response.toString(), String[].class);
                    if (strResponseArray.length > 0) {

                        gotoPostLogin();

                    } else {
                        goToDashboard();
                    }
                } else {
                    goToDashboard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Any other flag is treated as one of the two login steps. status is read as a string
            // and parsed as an integer, and a reply without "msg" throws JSONException, which is
            // logged with no toast.
            if (object != null) {
                String result = object.toString();
                Log.e("test", "response length " + result.length());
                Log.e("test1", "" + flag);
                String status, msg;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString("status");
                    msg = jsonObject.getString("msg");
                    // Username accepted: the username row is hidden, the password row and forgot
                    // link appear, and the button becomes Sign in, so the next tap takes the
                    // password branch in setValidation. The server message is suppressed when it
                    // equals the localized enter-valid-password text.
                    if (status != null && Integer.parseInt(status) == 1 && MyServiceRequests.REQ_NO_USERNAME == flag) {
                        usernameLLID.setVisibility(View.GONE);
                        passwordLL.setVisibility(View.VISIBLE);
                        forgotPasswordTV.setVisibility(View.VISIBLE);
                        nextBtn.setText(getString(R.string.sign_in));
                        if (!msg.equalsIgnoreCase(getString(R.string.enter_valid_pass)))
                            onErrorListener(msg);
                    } else if (status != null && Integer.parseInt(status) == 1 && MyServiceRequests.REQ_NO_PASSWORD == flag) {
                        String userServiceId = jsonObject.optString("blissPortalID");
                        String utc = jsonObject.optString("utctimezone");
                        String userName = jsonObject.optString("username");
                        String userFirstName = jsonObject.optString("firstname");
                        String userLastName = jsonObject.optString("lastname");
                        category = jsonObject.optString("category");
                        String userEmail = jsonObject.optString("email");
                        String userPhone = jsonObject.optString("phone");
                        String photoExt = jsonObject.optString("photoExt");
                        String userAddress1 = jsonObject.optString("address1");
                        String userAddress2 = jsonObject.optString("address2");
                        String userCity = jsonObject.optString("City");
                        String userState = jsonObject.optString("State");
                        String userZipCode = jsonObject.optString("Zipcode");
                        String userSubCategory = jsonObject.optString("AffilationName");
                        String businessName = jsonObject.optString("BusinessName");
                        String businessServices = jsonObject.optString("Business_Services");
                        APIVERSION = jsonObject.optString("APIVERSION");
                        String videositeidentifier = jsonObject.optString("VIDEOSITEIDENTIFIER");
                        String operationsEmail = jsonObject.optString("OPERATIONS_EMAIL_ID");
                        String operationsPhones = jsonObject.optString("Agency_Phone");
                        String operationsFax = jsonObject.optString("Agency_Fax");
                        String operationsId = jsonObject.optString("agencyid");
                        String showNewCategories = jsonObject.optString("newcategory");
                        passwordpage = jsonObject.optString("passwordpage");
                        String paymentStep = jsonObject.optString("skippaymentstep");
                        String unassignedOnly = jsonObject.optString("unassignedprovider");
                        String waitingTime = jsonObject.optString("WaitingTime");
                        String waitingRoom = jsonObject.optString("WaitingRoom");

                        String noInsurance = jsonObject.optString("noinsurance");
                        String sendmail = jsonObject.optString("defemail");
                        String org_data = jsonObject.optString("org_code");
                        String ihealth = jsonObject.optString("ihealthshow");
                        String fitbit = jsonObject.optString("fitbitshow");
                        String tiadocshow = jsonObject.optString("tiadocshow");
                        String techeShow = jsonObject.optString("techeshow");

                        MySharedPreference.setPreference(this, "IHEALTHSHOW", ihealth);
                        MySharedPreference.setPreference(this, "FITBITSHOW", fitbit);
                        MySharedPreference.setPreference(this, "TIADOCSHOW", tiadocshow);
                        MySharedPreference.setPreference(this, "TECHESHOW", techeShow);
                        MySharedPreference.setPreference(this, "ATHENA_ACCESS", jsonObject.optString("PhoebeAthenaAccess"));
                        MySharedPreference.setPreference(this, "DEFEMAIL_VALUE", sendmail);
                        MySharedPreference.setPreference(this, "LOGIN_CLINICAL_TAG", jsonObject.optString("loginclinicaltag"));
                        MySharedPreference.setPreference(this, "PHARMACY_CONFIGURATION", jsonObject.optString("pharmacystep"));
                        // Terms count as accepted by default. They become unaccepted only when
                        // KEY_SHOW_TERMS_POLICIES is "on" and either acceptance field is "0". For
                        // example, "on" with accepttermandcond "1" and acceptprivacy "0" gives
                        // false, and startApp then shows the terms dialogs.
                        termsAccepted = true;
                        try {
                            if (MySharedPreference.getPreferences(this, "KEY_SHOW_TERMS_POLICIES").equalsIgnoreCase("on")) {

                                String checker_term_privacy = jsonObject.optString("accepttermandcond");
                                String acceptPrivacy = jsonObject.optString("acceptprivacy");
                                if (checker_term_privacy.equalsIgnoreCase("0") || acceptPrivacy.equalsIgnoreCase("0")) {
                                    termsAccepted = false;
                                } else {
                                    termsAccepted = true;
                                }
                            } else
                                termsAccepted = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // optString does not throw, and it returns "" for a missing key, so these
                        // preset defaults are replaced by an empty string whenever the key is
                        // absent.
                        String membership = "0";
                        try {
                            membership = jsonObject.optString("Membership");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        approved = "1";
                        try {
                            approved = jsonObject.optString("approved");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String agencyname = "1";
                        try {
                            agencyname = jsonObject.optString("agencyname");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        postlogin = "";
                        try {
                            // getString throws for a missing key, so the catch leaves postlogin as
                            // "", which moveToNextScreen treats as going straight to the
                            // dashboard.
                            postlogin = jsonObject.getString("postlogin") != null ? jsonObject.getString("postlogin") : "";

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        JSONArray actionPermissions = null;
                        boolean addCRPermissions = false;
                        try {
                            // getJSONArray throws when the key is missing or is not an array. The
                            // catch then leaves actionPermissions null and addCRPermissions false,
                            // and the loop below runs over an empty array.
                            actionPermissions = jsonObject.getJSONArray("actionactivitypermission") != null ? jsonObject.getJSONArray("actionactivitypermission") : null;
                            addCRPermissions = actionPermissions == null ? false : checkAddCRPermissions(actionPermissions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // IS_LATEST_APP is stored as "1" when Utils.versionCompare of the server's
                        // APIVERSION against this app's version name returns zero or less, and as
                        // "0" otherwise.
                        if ((Utils.versionCompare(APIVERSION, Utils.getMeetVersionName(this))) <= 0) {
                            MySharedPreference.setPreference(this, "IS_LATEST_APP", "1");
                        } else {
                            MySharedPreference.setPreference(this, "IS_LATEST_APP", "0");
                        }

                        JSONArray actionactivitypermissionArray = actionPermissions != null ? actionPermissions : new JSONArray();
                        boolean hasQuickMeetingPermission = false;
                        boolean hasAddCareRecipientPermission = false;
                        // Each permission entry's ActivityName is compared without case against
                        // two activity names, setting the quick-meeting and add-recipient flags.
                        // getString throws for an entry lacking ActivityName, which jumps to the
                        // outer JSONException catch before any of the stores below.
                        for (int i = 0; i < actionactivitypermissionArray.length(); i++) {
                            JSONObject actionactivitypermissionObject = actionactivitypermissionArray.getJSONObject(i);
                            String strActionActivityName = actionactivitypermissionObject.getString("ActivityName");
                            if (strActionActivityName.equalsIgnoreCase("Quick Meeting"))
                                hasQuickMeetingPermission = true;
                            else if (strActionActivityName.equalsIgnoreCase("Add Recipient INTO CC"))
                                hasAddCareRecipientPermission = true;
                        }

                        String encounter_type = jsonObject.optString("encType");

                        unverified = jsonObject.optString("openverifypage");
                        verificationthrough = jsonObject.optString("verificationthrough");
                        String due_amount = "";
                        String payment_total_amount = "";
                        try {
                            // optJSONObject returns null when due_amount_info is absent, so the
                            // chained call throws there; the catch leaves both payment values as
                            // "".
                            due_amount = jsonObject.optJSONObject("due_amount_info").optString("due");
                            payment_total_amount = jsonObject.optJSONObject("due_amount_info").optString("total_amount");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MySharedPreference.setPreference(this, "USER_ID", userServiceId);
                        MySharedPreference.setPreference(this, "USER_TIME_ZONE", utc);
                        MySharedPreference.setPreference(this, "KEY_USERNAME", userName);
                        // The password stored is the text currently in the field; autoSetupValues
                        // and fingerprintAuthSuccess read it back for the next automatic login,
                        // which the "0" logout flag below allows.
                        MySharedPreference.setPreference(this, "KEY_USER_PASSWORD", passwordET.getText().toString());
                        MySharedPreference.setPreference(this, "KEY_USER_FIRST_NAME", userFirstName);
                        MySharedPreference.setPreference(this, "KEY_USER_LAST_NAME", userLastName);
                        MySharedPreference.setPreference(this, "KEY_USER_CATEGORY", category);
                        MySharedPreference.setPreference(this, "KEY_USER_EMAIL", userEmail);
                        MySharedPreference.setPreference(this, "KEY_USER_PHONE", userPhone);
                        MySharedPreference.setPreference(this, "KEY_USER_PHOTO_EXT", photoExt);
                        MySharedPreference.setPreference(this, "KEY_USER_ADDRESS1", userAddress1);
                        MySharedPreference.setPreference(this, "KEY_USER_ADDRESS2", userAddress2);
                        MySharedPreference.setPreference(this, "KEY_USER_CITY", userCity);
                        MySharedPreference.setPreference(this, "KEY_USER_STATE", userState);
                        MySharedPreference.setPreference(this, "KEY_USER_ZIPCODE", userZipCode);
                        MySharedPreference.setPreference(this, "KEY_USER_SUB_CATEGORY", userSubCategory);
                        MySharedPreference.setPreference(this, "KEY_USER_BUSINESS_NAME", businessName);
                        MySharedPreference.setPreference(this, "KEY_USER_BUSINESS_SERVICES", businessServices);
                        MySharedPreference.setPreference(this, "KEY_PERMISSION_ADD_CR", addCRPermissions ? "1" : "0");
                        MySharedPreference.setPreference(this, "KEY_USER_LOGOUT", "0");
                        MySharedPreference.setPreference(this, "VIDEOSITEIDENTIFIER", videositeidentifier);
                        MySharedPreference.setPreference(this, "KEY_OPERATIONS_EMAIL", operationsEmail);
                        MySharedPreference.setPreference(this, "KEY_OPERATIONS_PHONE", operationsPhones);
                        MySharedPreference.setPreference(this, "KEY_OPERATIONS_FAX", operationsFax);
                        MySharedPreference.setPreference(this, "KEY_OPERATIONS_ID", operationsId);
                        MySharedPreference.setPreference(this, "KEY_SKIP_PAYMENT", paymentStep);
                        MySharedPreference.setPreference(this, "KEY_SHOW_ONLY_UNASSIGNED", unassignedOnly);
                        MySharedPreference.setPreference(this, "KEY_MEMBERSHIP", membership);
                        MySharedPreference.setPreference(this, "KEY_USER_APPROVED", approved);
                        MySharedPreference.setPreference(this, "KEY_AGENCY_NAME", agencyname);
                        MySharedPreference.setPreference(this, "KEY_QUICK_MEETING_ALLOWED", hasQuickMeetingPermission ? "1" : "0");
                        MySharedPreference.setPreference(this, "KEY_ADD_CARE_RECIPIENT_ALLOWED", hasAddCareRecipientPermission ? "1" : "0");
                        MySharedPreference.setPreference(this, "KEY_WAITING_TIME", waitingTime);
                        MySharedPreference.setPreference(this, "KEY_WAITING_ROOM", waitingRoom);
                        MySharedPreference.setPreference(this, "KEY_NO_INSURANCE_OPTION", noInsurance);
                        MySharedPreference.setPreference(this, "KEY_ENCOUNTER_TYPE", encounter_type);
                        MySharedPreference.setPreference(this, "KEY_NEW_CATEGORY", showNewCategories);

                        MySharedPreference.setPreference(this, "KEY_USER_ORG_CODE", org_data);
                        MySharedPreference.setPreference(this, "KEY_IS_PAYMENT_DUE", due_amount);
                        MySharedPreference.setPreference(this, "KEY_PAYMENT_AMOUNT", payment_total_amount);
                        // The server's message appears as a toast even on success. Routing then
                        // waits for the localization reply, which calls startApp.
                        onErrorListener(msg);


                        fetchAppConfiguration();
                    } else {
                        onErrorListener(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Requests localization settings for the stored user id with the REQ_USER_CONFIGURATION flag
     * and no HUD. When offline nothing is sent, so startApp is never reached and the screen stays
     * as it is.
     */
    private void fetchAppConfiguration() {
        if (Utils.isOnline(this))
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, "https://portal.example/pub/php/localizationsys.php?&type=loc_settings&blissid=" + MySharedPreference.getPreferences(LoginActivity.this, "USER_ID"), MyServiceRequests.REQ_USER_CONFIGURATION);
    }

    /**
     * Routing checks run in a fixed order: unapproved ("0") first, then unaccepted terms, then
     * unverified ("yes"), then password page ("yes"), and only then the normal next screen. The
     * unapproved and unverified exits write logout "1" so the next launch will not auto-login. The
     * terms path keeps this activity open until acceptance replays the login.
     */
    private void startApp() {
        if (approved.equalsIgnoreCase("0")) {
            MySharedPreference.setPreference(LoginActivity.this, "KEY_USER_LOGOUT", "1");

            startActivity(new Intent(this, UnapprovedUserActivity.class));
            finish();
        } else {
            if (!termsAccepted) {
                showTerms();
            } else if (unverified.equalsIgnoreCase("yes")) {
                MySharedPreference.setPreference(LoginActivity.this, "KEY_USER_LOGOUT", "1");
                Intent callIntent = new Intent(LoginActivity.this, UnVerifiedUserActivity.class);
                callIntent.putExtra("verificationthrough", verificationthrough);
                startActivity(callIntent);
                finish();
            } else if (passwordpage.equalsIgnoreCase("yes")) {
                Intent callIntent = new Intent(LoginActivity.this, ResetLoginDetailsActivity.class);
                callIntent.putExtra("showUsername", false);
                startActivity(callIntent);
                finish();
            } else {
                checkLatestApp(postlogin, category, APIVERSION);
            }
        }
    }

    /**
     * Returns true at the first entry whose ActivityName exactly equals the add-recipient activity
     * name, and false for an empty array or when no entry matches.
     */
    private boolean checkAddCRPermissions(JSONArray actionPermissions) {
        boolean addCRPermissions = false;
        JSONObject actionActivitiPermission = null;
        for (int i = 0; i < actionPermissions.length(); i++) {
            String actionName = null;
            try {
                actionActivitiPermission = actionPermissions.getJSONObject(i);
                actionName = actionActivitiPermission.getString("ActivityName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (actionName.equals("Add Recipient INTO CC")) {
                addCRPermissions = true;
                break;
            }

        }
        return addCRPermissions;

    }

    /**
     * A network error shows its toString as a toast and then schedules the HUD dismissal.
     */
    @Override
    public void onVolleyErrorListener(Object object) {
        onErrorListener(object.toString());
        dismissKProgressHUD();

    }


    /**
     * Captures the HUD that is current now and hides it 100 ms later on a Handler bound to the
     * calling thread's looper. The field is cleared only if it still points to that same HUD, so a
     * request started during the delay keeps its own HUD reference.
     */
    private void dismissKProgressHUD() {
        final KProgressHUD hud = mHud;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AppUtilities.hideProgressDialog(hud);
                    if (mHud == hud) {
                        mHud = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Reads the stored username, falling back to the stored email, plus the stored password, puts
     * them into the two fields and calls callLoginAPI directly. The needSetupLogin argument does
     * not change the path.
     */
    public void fingerprintAuthSuccess(boolean needSetupLogin) {
        String userName = MySharedPreference.getPreferences(LoginActivity.this, "KEY_USERNAME");
        if (userName.equalsIgnoreCase("")) {
            userName = MySharedPreference.getPreferences(LoginActivity.this, "KEY_USER_EMAIL");
        }
        String passwd = MySharedPreference.getPreferences(LoginActivity.this, "KEY_USER_PASSWORD");
        userNameET.setText(userName);
        passwordET.setText(passwd);
        callLoginAPI();
    }

    /**
     * Hands postlogin and category to moveToNextScreen; the apiversion argument is not consulted
     * on this path.
     */
    private void checkLatestApp(String postlogin, String category, String apiversion) {
        moveToNextScreen(postlogin, category);
    }

    /**
     * Builds a dialog naming the app and the offered version. Update opens this package's store
     * page through an ACTION_VIEW intent, and Skip continues with moveToNextScreen. A failure
     * while building or showing the dialog is logged.
     */
    public void updateApp(final String postlogin, final String category, final String apiversion) {


        String AppName = this.getResources().getString(R.string.app_name);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.mytheme_new);
        try {
            alertDialog.setTitle(getString(R.string.new_ver));
            alertDialog.setMessage("A new version of " + AppName + " is available. Please update to version " + apiversion);
            alertDialog.setPositiveButton(getString(R.string.update),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent viewIntent =
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + "com.elnora.blissapp"));
                            startActivity(viewIntent);
                        }
                    });

            alertDialog.setNegativeButton(getString(R.string.skip),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            moveToNextScreen(postlogin, category);

                        }
                    });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + alertDialog);
        }
    }

    /**
     * A deep-link moduleName takes priority and sends all four extras to the dashboard. A null,
     * empty or "0" postlogin opens the dashboard with only the meeting and patient extras. "1"
     * asks the server for post-login steps. Any other value starts nothing and leaves this screen
     * open.
     */
    public void moveToNextScreen(String postlogin, String category) {

        if (moduleName != null && !moduleName.equalsIgnoreCase("")) {
            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
            intent.putExtra("MeetingRoom", meetingRoom);
            intent.putExtra("patientId", patientId);
            intent.putExtra("moduleName", moduleName);
            intent.putExtra("joinNowId", joinNowId);
            startActivity(intent);
            finish();
        } else if (postlogin == null || postlogin.equals("")) {
            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
            intent.putExtra("MeetingRoom", meetingRoom);
            intent.putExtra("patientId", patientId);
            startActivity(intent);
            finish();
        } else if (postlogin != null && postlogin.equalsIgnoreCase("0")) {
            Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
            intent.putExtra("MeetingRoom", meetingRoom);
            intent.putExtra("patientId", patientId);
            startActivity(intent);
            finish();
        } else if (postlogin != null && postlogin.equalsIgnoreCase("1")) {
            String message = getString(R.string.loading);
            makeRequest(message);
        }

    }
    /**
     * Posts getmodal=1 with a fetching-data HUD; the reply is handled under REQ_PAYMENT_MODAL and
     * opens patient registration.
     */
    public void getRegisterType() {
        Map<String, String> sResultParams = new HashMap<>();
        sResultParams.put("getmodal", "1");
        makeRequest(getString(R.string.fetching_data), sResultParams, "https://portal.example/pub/appApi/modelregister.php", MyServiceRequests.REQ_PAYMENT_MODAL);
    }

    /**
     * Shows a HUD and posts the parameters with the given flag. When offline it returns without a
     * request or HUD, so nothing further happens.
     */
    private void makeRequest(String message, Map<String, String> params, String sUrl, int flag) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, message);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, sUrl, flag);
        }
    }

    private void makeRequest(String message) {

        if (Utils.isOnline(this)) {


            // The zone name sent is the short name key Joda reports for the device's default time
            // zone at the current instant, so it can differ between standard and daylight periods.
            TimeZone tz = TimeZone.getDefault();
            DateTimeZone dateTimeZone = DateTimeZone.forID(tz.getID());
            String zone_name = dateTimeZone.getNameKey(DateTimeUtils.currentTimeMillis());

            Map<String, String> params = new HashMap<>();

            mHud = AppUtilities.showProgressDialog(this, message);
            params.put("LoginUser", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("timezone", zone_name);
            // The reply arrives with REQ_GET_POST_LOGIN_STEPS and chooses between
            // PostLoginActivity and the dashboard.
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://portal.example/pub/appApi/getpostlogin.php", MyServiceRequests.REQ_GET_POST_LOGIN_STEPS);
        }
    }

    /**
     * Both destination helpers pass the meeting room and patient id and then finish this activity,
     * so Back does not return to the login screen.
     */
    private void gotoPostLogin() {
        Intent intent = new Intent(LoginActivity.this, PostLoginActivity.class);
        intent.putExtra("MeetingRoom", meetingRoom);
        intent.putExtra("patientId", patientId);
        startActivity(intent);
        finish();
    }

    private void goToDashboard() {
        Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
        intent.putExtra("MeetingRoom", meetingRoom);
        intent.putExtra("patientId", patientId);
        startActivity(intent);
        finish();
    }


    /**
     * Opens the first of two chained, non-cancelable dialogs. Close and Back just dismiss it,
     * leaving the user on the login screen without accepting. Next requires the checkbox and then
     * opens the second dialog, passing this one in so both can be closed together.
     */
    private void showTerms() {
        final Dialog dialogPrivacyPolicies = new Dialog(this, R.style.mytheme);
        dialogPrivacyPolicies.setContentView(R.layout.terms_privacy_dialog);
        dialogPrivacyPolicies.setCancelable(false);
        TextView headingText = (TextView) dialogPrivacyPolicies.findViewById(R.id.title);
        headingText.setText(getString(R.string.privacy_policies));
        TextView getNotNowTv = (TextView) dialogPrivacyPolicies.findViewById(R.id.closeDialog);
        getNotNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrivacyPolicies.dismiss();
            }
        });

        final CheckBox checkBox = (CheckBox) dialogPrivacyPolicies.findViewById(R.id.checkboxIVID);
        checkBox.setEnabled(false);
        RelativeLayout backRLID = (RelativeLayout) dialogPrivacyPolicies.findViewById(R.id.getBackRLID);
        backRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrivacyPolicies.dismiss();
            }
        });
        RelativeLayout nextRLID = (RelativeLayout) dialogPrivacyPolicies.findViewById(R.id.getNextRLID);
        nextRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    showPrivacy(dialogPrivacyPolicies);

                } else {
                    // Tapping Next with the box unticked only shows a toast, and the dialog stays
                    // open.
                    Utils.showCustomToast(getString(R.string.pls_accept_privacy), LoginActivity.this);
                }

            }
        });
        CustomWebView terms_webView = (CustomWebView) dialogPrivacyPolicies.findViewById(R.id.termsWebView);
        terms_webView.setVerticalScrollBarEnabled(true);
        terms_webView.getSettings().setJavaScriptEnabled(true);
        terms_webView.loadUrl("https://portal.example/pub/php/termsandconditions.php");
        // The checkbox becomes usable only once the user has scrolled to the end
        terms_webView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(View webView) {
                checkBox.setEnabled(true);
            }
        }, 50);


        dialogPrivacyPolicies.show();
    }

    /**
     * Second dialog, built from the same layout with its own checkbox unlocked by scrolling. When
     * confirmed, it dismisses both itself and the first dialog before recording acceptance on the
     * server.
     */
    private void showPrivacy(final Dialog termsDialog) {
        final Dialog dialogPrivacyPolicy = new Dialog(this, R.style.mytheme);
        dialogPrivacyPolicy.setContentView(R.layout.terms_privacy_dialog);
        dialogPrivacyPolicy.setCancelable(false);
        TextView getNotNowTv = (TextView) dialogPrivacyPolicy.findViewById(R.id.title);
        getNotNowTv.setText(getString(R.string.terms_conditions));
        TextView headingText = (TextView) dialogPrivacyPolicy.findViewById(R.id.closeDialog);
        headingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrivacyPolicy.dismiss();
            }
        });

        final CheckBox checkBox = (CheckBox) dialogPrivacyPolicy.findViewById(R.id.checkboxIVID);
        checkBox.setEnabled(false);
        RelativeLayout backRLID = (RelativeLayout) dialogPrivacyPolicy.findViewById(R.id.getBackRLID);
        backRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPrivacyPolicy.dismiss();
            }
        });
        RelativeLayout nextRLID = (RelativeLayout) dialogPrivacyPolicy.findViewById(R.id.getNextRLID);
        nextRLID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    termsDialog.dismiss();
                    dialogPrivacyPolicy.dismiss();
                    acceptTermsPolicy();

                } else {
                    Utils.showCustomToast(getString(R.string.pls_accept_terms_conditions), LoginActivity.this);
                }

            }
        });
        CustomWebView privacy_webView = (CustomWebView) dialogPrivacyPolicy.findViewById(R.id.termsWebView);
        privacy_webView.setVerticalScrollBarEnabled(true);
        privacy_webView.getSettings().setJavaScriptEnabled(true);
        privacy_webView.loadUrl("https://portal.example/pub/php/services.php");
        privacy_webView.setOnBottomReachedListener(new CustomWebView.OnBottomReachedListener() {
            @Override
            public void onBottomReached(View webView) {
                checkBox.setEnabled(true);
            }
        }, 50);
        dialogPrivacyPolicy.show();
    }

    /**
     * Posts the acceptance for the stored user id with a please-wait HUD; the
     * REQ_ACCEPT_TERMS_POLICIES reply then re-runs callLoginAPI so routing can continue.
     */
    private void acceptTermsPolicy() {
        Map<String, String> app = new HashMap<>();
        app.put("api", "addtermprivacypdf");
        app.put("loginid", MySharedPreference.getPreferences(this, "USER_ID"));
        makeRequest(getString(R.string.pleaseWait), app, "https://portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_ACCEPT_TERMS_POLICIES);

    }

}
