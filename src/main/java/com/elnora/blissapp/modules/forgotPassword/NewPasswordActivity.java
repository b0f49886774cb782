/*
 * Final step of password recovery: collects a new password twice and submits it for the user id
 * passed in as the USER_ID extra. A tap on the next button checks connectivity, then validates
 * both entries in order and, if all pass, sends the user id and password to the set-password
 * endpoint while a progress HUD shows. A status of 1 in the reply opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra, then closes this screen; other replies only toast the
 * server message.
 */
package com.elnora.blissapp.modules.forgotPassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.OnEventCallBackListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.login.model.LoginBean;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPasswordActivity extends AppCompatActivity implements View.OnClickListener, VolleyRequestCallBack ,OnEventCallBackListener {

    EditText codeET,userNameET;
    TextView nextBtn,backBtn;
    RelativeLayout nextRL;
    LinearLayout codeLL;
    KProgressHUD mHud;
    /**
     * Bundle.getString returns null for a missing key, so this starts as "" but becomes null if
     * the extras lack USER_ID.
     */
    String blissid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_new_password);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        ((TextView) findViewById(R.id.appVersion)).setText(getResources().getString(R.string.copyright) + Utils.getMeetVersionName(NewPasswordActivity.this));
        Utils.setDimensions(this);

        if(getIntent()!=null){
            Bundle bundle=getIntent().getExtras();
            if(bundle!=null){
                blissid=bundle.getString("USER_ID");
            }
        }

        codeLL=(LinearLayout)findViewById(R.id.codeLLID);

        // userNameET takes the new password and codeET its repeat: setValidation checks length on
        // the first and equality between the two.
        userNameET=(EditText)findViewById(R.id.user_nameETID);
        codeET=(EditText)findViewById(R.id.codeETID);
        nextBtn=(TextView)findViewById(R.id.nextBtnID);
        nextRL=(RelativeLayout)findViewById(R.id.nextRLID);
        nextRL.setOnClickListener(this);

        backBtn=(TextView)findViewById(R.id.backBtnID);
        backBtn.setVisibility(View.VISIBLE);
        SpannableString content = new SpannableString("Back to Sign In");
        content.setSpan(new UnderlineSpan(), 0, "Back to Sign In".length(), 0);
        backBtn.setText(content);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    private void onBackPressedAnimationByCHK(){
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.nextRLID:
                AppUtilities.getInstance().hideKeyboard(NewPasswordActivity.this,userNameET);
                // Offline taps show the internet_connection string and skip validation entirely.
                if (Utils.isOnline(NewPasswordActivity.this)) {
                    setValidation();
                } else {
                    onErrorListener(getString(R.string.internet_connection));
                }
                break;
            default:
        }
    }

    /**
     * Checks run in order and stop at the first failure: first entry empty, second empty, trimmed
     * first shorter than 6, then exact mismatch. Example: "abc12" fails on length; "abcdef" and
     * "abcdeg" pass length and fail on mismatch. Length uses trimmed text but equality and the
     * sent value do not, so "  abcd  " entered twice is rejected as too short.
     */
    private void setValidation() {
            if(TextUtils.isEmpty(userNameET.getText().toString()))
                onErrorListener(getString(R.string.passnotempty));
            else if(TextUtils.isEmpty(codeET.getText().toString()))
                onErrorListener(getString(R.string.confirmpass_notempty));
            else if(userNameET.getText().toString().trim().length()<6)
                onErrorListener(getString(R.string.password_shoul_6));
            else if(!userNameET.getText().toString().equals(codeET.getText().toString()))
                onErrorListener(getString(R.string.new_old_pass_matched));
            else{
                // The password sent is codeET's text, which equals the first entry once validation
                // has passed.
                LoginBean loginBean = setValueToLoginBean(new LoginBean(), true);
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
                Log.d("","https://portal.example/pub/appApi/setpass.php");
                // REQ_NEW_PASSWORD tags the request, though onVolleyResultListener here does not
                // branch on methodId.
                MyServiceRequests.makeNPRequest(this,this,"https://portal.example/pub/appApi/setpass.php",loginBean,MyServiceRequests.REQ_NEW_PASSWORD);

            }

        }



    private LoginBean setValueToLoginBean(LoginBean loginBean, boolean isWithPassword) {
        // Username is the user id taken from the USER_ID extra, not text typed on this screen.
        loginBean.setUsername(null);
        loginBean.setUsername(blissid);

        if (isWithPassword) {
            loginBean.setPassword(codeET.getText().toString());
        }
        return loginBean;
    }

    @Override
    public void onEventListener(int eventId) {

    }

    @Override
    public void onEventListener(int eventId, Object object) {

    }

    /**
     * Null is ignored; anything else is toasted via toString.
     */
    public void onErrorListener(Object object) {
        if (object != null) {
            Utils.showCustomToast(object.toString(), NewPasswordActivity.this);
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int methodId) {
        if (response != null) {
            String jsonResponse=response.toString();
            Log.d("",jsonResponse);
            try {
                JSONObject jsonObject=new JSONObject(jsonResponse);
                String status=jsonObject.getString("status");
                String response_message=jsonObject.getString("response");
                // Any status of 1 counts as success; a missing status or response key throws
                // JSONException and shows the generic message.
                if(status!=null && Integer.parseInt(status)==1 ){

                    onErrorListener(response_message);
                        Intent intent = new Intent(this, LoginActivity.class);
                        // With CLEAR_TOP, an existing LoginActivity in the task is brought forward
                        // and the activities above it are removed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                        finish();
                }else{
                    // Failure keeps this screen open with both entries as typed.
                    onErrorListener(response_message);
                }
            }catch (JSONException e){
                e.printStackTrace();
                onErrorListener("Unable to process the server response. Please try again.");
            }
        }
        // Hides the HUD for null, parsed and unparseable responses alike.
        dismissKProgressHUD();
    }

    @Override
    public void onVolleyErrorListener(Object response) {
        onErrorListener(response.toString());
        dismissKProgressHUD();
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void dismissKProgressHUD() {
        // Deferred 100 ms; mHud is read when the runnable runs, then set to null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtilities.hideProgressDialog(mHud);
                if (mHud != null)
                    mHud = null;
            }
        }, 100);
    }
}
