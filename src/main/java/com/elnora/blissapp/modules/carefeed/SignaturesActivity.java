/*
 * Collects a handwritten signature for one patient shift and syncs it with a server endpoint.
 * onCreate reads title, patientId and shiftId from the launching intent and at once sends a "get"
 * request, whose reply fills startDateTime, endDateTime and the stored signature bitmap. Tapping
 * the pad area opens a dialog, and its done button copies the drawn bitmap into mSignnatureBitmap,
 * the state that both the image view and the save path read. Saving posts that bitmap as a PNG
 * data URI together with dates and times split from the fetched TimeIN/TimeOUT values; status 1
 * finishes with RESULT_OK, while back and previous finish with RESULT_CANCELED.
 */
package com.elnora.blissapp.modules.carefeed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.DateTime;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementing VolleyRequestCallBack lets MyServiceRequests deliver both kinds of reply to
 * onVolleyResultListener, where urlFlag tells them apart.
 */
public class SignaturesActivity extends AppCompatActivity implements VolleyRequestCallBack{

    /**
     * Bound to setUpActivityBT, the button wired to saveAndExit; prev below is cancelBT, wired to
     * goPrevious.
     */
    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;
    @BindView(R.id.cancelBT)
    RelativeLayout prev;
    @BindView(R.id.nextBtnID)
    TextView nextBtnID;
    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;

    private String title = "";
    private KProgressHUD mHud;
    private String patientId = "'";
    private String shiftId = "";
    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;
    /**
     * Set true by the pad's onSigned, and false by onClear or whenever a new dialog opens;
     * doneSignature reads it to decide whether to keep the drawn bitmap.
     */
    private boolean isSignatureDone = false;
    /**
     * The current signature: set from a get reply or from the dialog, and cleared when the dialog
     * is closed with an empty pad. saveAndExit will not send while it is null.
     */
    private Bitmap mSignnatureBitmap = null;

    @BindView(R.id.img_signature)
    ImageView img_signature;
    /**
     * Filled only from TimeIN and TimeOUT of a get reply with status 1; a save passes them to the
     * DateTime helpers, so they are still null if that reply never arrived or failed.
     */
    private String startDateTime;
    private String endDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_signatires);
        // Binding has to follow setContentView so ButterKnife can find the views by id in the
        // inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        patientId = intent.getStringExtra("patientId");
        // getStringExtra gives null for any key the launcher left out, and these values go into
        // the request map as they are.
        shiftId = intent.getStringExtra("shiftId");

        setUpHeader();
        nextBtnID.setText("Previous");
        nextBtnID2.setText("Save and exit");

       // This asks the server for the stored times and signature. The reply comes back with flag
       // REQ_GET_SIGNATURE.
       sendSignatures("get","Loading..");
    }


    /**
     * Fills the shared header with the title, hides settings, reminder and menu, and shows a back
     * arrow that cancels the same way as the system back key.
     */
    private void setUpHeader() {
        ((TextView) findViewById(R.id.headerTitleTVID)).setText(title);
        findViewById(R.id.setting).setVisibility(View.INVISIBLE);
        findViewById(R.id.reminder).setVisibility(View.GONE);
        findViewById(R.id.menu_bar).setVisibility(View.GONE);
        ImageView cb = findViewById(R.id.back_button);
        cb.setVisibility(View.VISIBLE);
        cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }
    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * overridePendingTransition right after finish makes this close use the slide-right animation
     * instead of the default one.
     */
    private void onBackPressedAnimationByCHK() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    @OnClick(R.id.rel_signaturePad)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }


    /**
     * A new Dialog and pad are built on every tap; isSignatureDone is reset first because the new
     * pad starts empty.
     */
    private void initSignatureDialog(final ImageView img_signature) {
        isSignatureDone = false;
        mSignatureDialog = new Dialog(this);
        mSignatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSignatureDialog.setContentView(R.layout.signature_activity);
        mSignaturePad = mSignatureDialog.findViewById(R.id.signature_pad);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                isSignatureDone = true;
            }

            @Override
            public void onClear() {
                isSignatureDone = false;
            }
        });
        mSignatureDialog.show();
        TextView done = mSignatureDialog.findViewById(R.id.done_sign);
        TextView cancel = mSignatureDialog.findViewById(R.id.cancel_sign);


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneSignature(img_signature);
            }
        });
        // Cancel only wipes the strokes; the dialog stays open until done is pressed or it is
        // dismissed some other way.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPad();
            }
        });
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * With strokes, the tap-to-sign background is removed and the pad's bitmap is shown. With an
     * empty pad the stored bitmap is dropped and the placeholder comes back, so a later
     * saveAndExit will refuse to send.
     */
    private void doneSignature(ImageView img_signature) {
        if (isSignatureDone) {
            img_signature.setBackgroundResource(0);
            mSignnatureBitmap =mSignaturePad.getSignatureBitmap();
            img_signature.setImageBitmap(mSignnatureBitmap);
        } else {
            mSignnatureBitmap = null;
            img_signature.setImageDrawable(null);
            img_signature.setBackgroundResource(R.drawable.ic_tap_to_sign);
        }
        mSignatureDialog.dismiss();
        clearPad();
    }


    /**
     * Encodes the bitmap losslessly as PNG and adds the data URI header; the get reply handler
     * removes the same kind of header by cutting at the first comma. Base64.DEFAULT breaks the
     * output into lines of 76 characters.
     */
    private String getBase64String(Bitmap bitmap) {
        String encodedImage;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100
                /*ignored for PNG*/, stream);
        byte[] byteArray = stream.toByteArray();
        // Get the base 64 string
        String imgString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        encodedImage = "data:image/png;base64," + imgString;
        return encodedImage;
    }



    /**
     * Cancels the same way as back but without the slide animation.
     */
    @OnClick(R.id.cancelBT)
    public void goPrevious() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * A bitmap is required, either fetched from the server or drawn here; if there is none, a
     * toast is shown and no request is made.
     */
    @OnClick(R.id.setUpActivityBT)
    public void saveAndExit() {
        if(mSignnatureBitmap!=null) {
            sendSignatures("save","Saving Data..");
        }
        else{
            Utils.showCustomToast("Please sign before moving forward.",this);
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int urlFlag) {
        Log.e("signature response",result.toString());
        AppUtilities.hideProgressDialog(mHud);
        // sendSignatures tags "get" replies with REQ_GET_SIGNATURE and all others with REQ_SET_SIGNATURE.
        if(urlFlag==MyServiceRequests.REQ_GET_SIGNATURE) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                // Only status 1 counts as success. Any other status leaves the screen as it was,
                // and a parse error such as a missing key is only printed.
                if (status == 1) {
                    JSONObject timingResult = response.getJSONObject("result");
                    startDateTime = timingResult.getString("TimeIN");
                    endDateTime = timingResult.getString("TimeOUT");
                    String sign = response.getString("signature_data");
                    // strip the data URI prefix up to the first comma
                    String base64Image = sign.substring(sign.indexOf(",") + 1);
                    byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not an image;
                    // mSignnatureBitmap then becomes null and saving stays blocked until the user
                    // signs.
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    mSignnatureBitmap = decodedByte;
                    img_signature.setImageBitmap(decodedByte);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(urlFlag==MyServiceRequests.REQ_SET_SIGNATURE) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int status = response.getInt("status");
                // On success the activity closes with RESULT_OK; otherwise the server's response
                // text is shown as a toast and the user stays on the screen to try again.
                if (status == 1) {
                    setResult(RESULT_OK  , new Intent());
                    finish();
                }
                else {
                    Utils.showCustomToast(response.getString("response"),this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only the progress indicator is hidden; no message is shown and the fields keep their values.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Does nothing while offline, with no toast and no progress indicator. Otherwise it shows a
     * progress HUD, which the listener hides on a reply or an error, and posts the shift, type,
     * logged-in user id and patient id; a "save" also adds the encoded signature and the start and
     * end dates and times derived from the fetched TimeIN and TimeOUT strings.
     */
    public void sendSignatures(final String methodName,String message) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            // mHud is replaced on each call, and the callbacks hide whichever HUD was stored last.
            mHud = AppUtilities.showProgressDialog(this,message);
            String urlLink;
            params.put("shiftID", shiftId);
            params.put("Type", methodName);
            params.put("loginuserID", MySharedPreference.getPreferences(this, "USER_ID"));// Login Userid
            params.put("PatientID", patientId);

            if (methodName.equals("save")) {
                // The empty-string branch is reached only if "save" is sent without a bitmap,
                // which saveAndExit does not do.
                params.put("sign", mSignnatureBitmap != null ? getBase64String(mSignnatureBitmap) : "");//base64
                params.put("startdate", DateTime.getDate2(startDateTime));
                params.put("enddate", DateTime.getDate2(endDateTime));
                params.put("starttime", DateTime.getTime2New(startDateTime));
                params.put("endtime", DateTime.getTime2New(endDateTime));
            }

            urlLink = "https://api.example/pub/appApi/signaturelaststep.php";


            // The last argument is the flag the reply returns with: REQ_GET_SIGNATURE for "get", REQ_SET_SIGNATURE for any other
            // method.
            MyServiceRequests.makingStringRequest(this, params, SignaturesActivity.this, Request.Method.POST, urlLink, methodName.equals("get")?MyServiceRequests.REQ_GET_SIGNATURE:MyServiceRequests.REQ_SET_SIGNATURE);
        }
    }

}
