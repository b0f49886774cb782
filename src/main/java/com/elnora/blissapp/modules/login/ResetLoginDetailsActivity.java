/*
 * Lets the user change their username or password. Each update button checks the inputs locally.
 * updateProfile then builds a POST body with the new value and the saved user id, and makeRequest
 * sends it to the setpass endpoint with this activity as the Volley callback. lastPurpose carries
 * which value was sent over to onVolleyResultListener, which on status 1 saves the new value and
 * opens LoginActivity. When opened with showUsername false, the username card is hidden and
 * KEY_USER_LOGOUT is set to "1" until an update succeeds.
 */
package com.elnora.blissapp.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResetLoginDetailsActivity extends AppCompatActivity implements VolleyRequestCallBack {

    @BindView(R.id.currentUsername)
    EditText currentUsername;
    @BindView(R.id.newUsername)
    EditText newUsername;
    @BindView(R.id.currentPassword)
    EditText currentPassword;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.confirmPassword)
    EditText confirmPassword;
    @BindView(R.id.updateUsername)
    RelativeLayout updateUsername;
    @BindView(R.id.updatePassword)
    RelativeLayout updatePassword;
    /**
     * Read from the "showUsername" intent extra, defaulting to true when the extra is absent.
     */
    private boolean showUsername;
    @BindView(R.id.card_view)
    CardView card_view;

    private KProgressHUD mHud;
    /**
     * Either "username" or "password". It is set just before each request and read when the reply
     * arrives to choose which saved value to overwrite.
     */
    private String lastPurpose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_reset_login_details);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        Utils.setDimensions(this);

        setUpHeader();

        ButterKnife.bind(this);

        showUsername = getIntent().getBooleanExtra("showUsername", true);
        // In password-only mode the username card is hidden and KEY_USER_LOGOUT is set to "1"; a
        // successful update resets it to "0".
        if (!showUsername) {
            card_view.setVisibility(View.GONE);
            MySharedPreference.setPreference(this, "KEY_USER_LOGOUT", "1");
        }
        currentUsername.setText(MySharedPreference.getPreferences(this, "KEY_USERNAME"));
    }

    private void setUpHeader() {
        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView headerTitle = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitle.setText(R.string.reset_login);

        ImageView add = (ImageView) findViewById(R.id.setting);
        add.setVisibility(View.GONE);
        add.setImageResource(R.drawable.abliss_add_button_thin);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu = (ImageView) findViewById(R.id.menu_bar );
        menu.setVisibility(View.GONE);

        ImageView back = (ImageView) findViewById(R.id.back_button);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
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

    @OnClick(R.id.updateUsername)
    public void updateUsername() {
        // Accepts eight or more characters; a seven-character name shows a toast and sends
        // nothing.
        if (newUsername.getText().toString().length() >= 8) {
            updateProfile(newUsername.getText().toString(), "", "username");
        } else {
            Utils.showCustomToast(getString(R.string.username_should_be_8), this);
        }
    }

    /**
     * Only one of username or password goes in the body, chosen by purpose, next to blissid; the
     * other argument is ignored.
     */
    private void updateProfile(String usernameTxt, String passwordTxt, String purpose) {
        Map<String, String> map = new HashMap<>();
        if (purpose.equals("username")) {
            map.put("username", usernameTxt);
        } else {
            map.put("password", passwordTxt);
        }
        String bliss_id = MySharedPreference.getPreferences(this, "USER_ID");
        map.put("blissid", bliss_id);
        lastPurpose = purpose;

        makeRequest(map);
    }

    @OnClick(R.id.updatePassword)
    public void updatePassword() {
        // Checks run in order: the typed current password must equal the saved KEY_USER_PASSWORD,
        // the new one must be longer than five characters (six or more), and the confirmation must
        // match. The first check that fails shows its toast and nothing is sent.
        if (currentPassword.getText().toString().equals(MySharedPreference.getPreferences(this, "KEY_USER_PASSWORD"))) {
            if (newPassword.getText().toString().length() > 5) {
                if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                    updateProfile("", newPassword.getText().toString(), "password");
                } else {
                    Utils.showCustomToast(getString(R.string.new_old_pass_matched), this);
                }
            } else {
                Utils.showCustomToast(getString(R.string.new_password_6), this);
            }
        } else {
            Utils.showCustomToast(getString(R.string.current_pass_not_matced), this);
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        try {
            // Any status other than 1 leaves the screen open with no message; parse errors are
            // only printed.
            JSONObject jObject = new JSONObject(response.toString());
            int status = jObject.getInt("status");
            if (status == 1) {
                Utils.showCustomToast(getString(R.string.update_sucess), this);
                MySharedPreference.setPreference(this, "KEY_USER_LOGOUT", "0");
                // The saved login follows what was changed, so auto-login keeps working.
                if ("password".equals(lastPurpose))
                    MySharedPreference.setPreference(this, "KEY_USER_PASSWORD", newPassword.getText().toString());
                else
                    MySharedPreference.setPreference(this, "KEY_USERNAME", newUsername.getText().toString());
                // LoginActivity is started and this screen finishes, so back does not return here.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyErrorListener(Object response) {
        // Only the progress dialog is hidden; the entered values stay for another attempt.
        AppUtilities.hideProgressDialog(mHud);
    }


    private void makeRequest(Map<String, String> map) {
        // When offline nothing is sent and no message is shown.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.saving_chnange));
            MyServiceRequests.makingStringRequest(this, map, this, Request.Method.POST, "https://app-server.example/pub/appApi/setpass.php", MyServiceRequests.REQ_UPDATE_USERNAME_PASSWORD);
        }
    }
}
