/*
 * Runs a two-step password recovery screen. The first tap on the next button sends the entered
 * email to the forgot-password endpoint; a status of 1 reveals the code row and relabels the
 * button. Because setValidation branches on that row's visibility, the next tap instead sends the
 * email and the code to the reset endpoint. A status of 1 there reads data.userid from the reply
 * and hands it to NewPasswordActivity as USER_ID. Each request shows a progress HUD held in mHud,
 * which the network callbacks hide through dismissKProgressHUD.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.OnEventCallBackListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.login.model.LoginBean;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener,
        VolleyRequestCallBack, OnEventCallBackListener {

    EditText codeET,userNameET;
    TextView nextBtn,backBtn;
    RelativeLayout nextRL;
    /**
     * Visibility of this row is the step state: hidden means no code has been requested yet,
     * visible means the next tap verifies the code.
     */
    LinearLayout codeLL;
    /**
     * Set just before each request and cleared 100 ms after its response or error arrives.
     */
    KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_forgot_password);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        Utils.setDimensions(this);
        ((TextView) findViewById(R.id.appVersion)).setText(getResources().getString(R.string.copyright) + Utils.getMeetVersionName(ForgotPasswordActivity.this));
        codeLL=(LinearLayout)findViewById(R.id.codeLLID);

        ImageView logoIV=(ImageView)findViewById(R.id.logoIVID);
        userNameET=(EditText)findViewById(R.id.user_nameETID);
        codeET=(EditText)findViewById(R.id.codeETID);
        nextBtn=(TextView)findViewById(R.id.nextBtnID);
        nextRL=(RelativeLayout)findViewById(R.id.nextRLID);
        // Only this view is registered with the activity's onClick, which handles just nextRLID.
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

    /**
     * Shared by the on-screen back link and the system back key, so both close the screen with the
     * same reverse slide animation.
     */
    private void onBackPressedAnimationByCHK(){
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextRLID:
                AppUtilities.getInstance().hideKeyboard(ForgotPasswordActivity.this,userNameET);
                // Connectivity is checked before validation, so offline users see the internet
                // message even when fields are empty.
                if (Utils.isOnline(ForgotPasswordActivity.this)) {
                    setValidation();
                } else {
                    onErrorListener("Please check your internet");
                }
                break;

            default:
        }
    }

    private void setValidation() {
        // Code field visible means the verification code was already sent; submit the reset
        if(codeLL.getVisibility()==View.VISIBLE){
            // The email is required again in the second step because it is resent together with
            // the code.
            if(TextUtils.isEmpty(userNameET.getText().toString()))
                onErrorListener("Email can not be empty");
            else if(TextUtils.isEmpty(codeET.getText().toString()))
                onErrorListener("Code can not be empty");
            else{
                // Passing true puts the code text into the bean's password slot.
                LoginBean loginBean = setValueToLoginBean(new LoginBean(), true);
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
                Log.d("","https://portal.example/pub/appApi/resetpass.php");
                // REQ_VERIFY_CODE comes back as methodId, letting onVolleyResultListener tell this
                // reply apart from the code request.
                MyServiceRequests.makeFPRequest(this,this,"https://portal.example/pub/appApi/resetpass.php",loginBean,MyServiceRequests.REQ_VERIFY_CODE);
            }
        }else{
            if(TextUtils.isEmpty(userNameET.getText().toString())){
                onErrorListener(getString(R.string.email_not_empty));
            }else{
                LoginBean loginBean = setValueToLoginBean(new LoginBean(), false);
                mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
                Log.d("","https://portal.example/pub/appApi/forgotpass.php");
                MyServiceRequests.makeFPRequest(this,this,"https://portal.example/pub/appApi/forgotpass.php",loginBean,MyServiceRequests.REQ_GET_CODE);
            }
        }
    }

    /**
     * Username comes from the email field; the password is set only when isWithPassword is true,
     * otherwise the bean keeps whatever a new LoginBean holds.
     */
    private LoginBean setValueToLoginBean(LoginBean loginBean, boolean isWithPassword) {
        loginBean.setUsername(null);
        loginBean.setUsername(userNameET.getText().toString());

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
     * Null is ignored; any other object, whether server message or validation text, is shown via
     * toString as a custom toast.
     */
    public void onErrorListener(Object object) {
        if (object != null) {
            Utils.showCustomToast(object.toString(), ForgotPasswordActivity.this);
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int methodId) {
        if (response != null) {
            String jsonResponse=response.toString();
            Log.d("",jsonResponse);
            try {
                JSONObject jsonObject=new JSONObject(jsonResponse);
                // getString throws JSONException if status or response is missing, which lands in
                // the catch with the generic message.
                String status=jsonObject.getString("status");
                String response_message=jsonObject.getString("response");
                // Example: {"status":"1","response":"Code sent"} for REQ_GET_CODE reveals the code
                // row, sets the button text to submit and toasts "Code sent"; the next tap then
                // takes the verify branch of setValidation.
                if(status!=null && Integer.parseInt(status)==1 && MyServiceRequests.REQ_GET_CODE== methodId){
                    codeLL.setVisibility(View.VISIBLE);
                    backBtn.setVisibility(View.VISIBLE);
                    nextBtn.setText(R.string.submit);
                    onErrorListener(response_message);
                }else if(status!=null && Integer.parseInt(status)==1 && MyServiceRequests.REQ_VERIFY_CODE== methodId){
                    // The message is toasted before data.userid is read, so a reply without data
                    // shows it followed by the generic error.
                    onErrorListener(response_message);
                    JSONObject dataObj=jsonObject.getJSONObject("data");
                    String blissId=dataObj.getString("userid");
                    Intent intent=new Intent(this,NewPasswordActivity.class);
                    intent.putExtra("USER_ID",blissId);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so leaving
                    // NewPasswordActivity does not return here.
                    finish();
                }else{
                    // Covers any status other than 1, showing the server's message while the form
                    // stays in its current step.
                    onErrorListener(response_message);
                }
            }catch (JSONException e){
                e.printStackTrace();
                onErrorListener("Something went wrong, please try again");
            }
        }
        // Runs whether the response was null, parsed or unparseable, so the HUD does not outlive a
        // reply.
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
        // Hiding is deferred 100 ms on a Handler tied to the calling thread's looper; the runnable
        // reads mHud when it runs, not when it is posted.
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
