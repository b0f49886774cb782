/*
 * Collects the sign-out signature for the current shift and sends it with the shift's start and
 * end times. When the view is created, sendSignatures("get") requests the stored data, sending the
 * shift, user and patient ids from shared preferences. A reply with status 1 supplies TimeIN and
 * TimeOUT into startDateTime and endDateTime, and supplies a Base64 signature that is decoded into
 * mSignnatureBitmap and shown. Tapping the pad area opens a SignaturePad dialog. Its done button
 * keeps the drawing or resets the image to the tap prompt, depending on isSignatureDone. A "set"
 * request reuses the stored times and bitmap, so it depends on a prior successful "get".
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class StepCareProviderSignOutFragment extends Fragment implements VolleyRequestCallBack {
    /**
     * Bound by ButterKnife in onViewCreated and nulled by unbind in onDestroyView.
     */
    @BindView(R.id.img_signature)ImageView img_signature;
    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;
    /**
     * This is true only after onSigned with no clear since then, and it gates whether
     * doneSignature keeps the drawing.
     */
    private boolean isSignatureDone = false;
    /**
     * Holds the latest signature from the dialog or the server; null means none.
     */
    private Bitmap mSignnatureBitmap = null;
    private KProgressHUD mHud;
    /**
     * These hold the raw TimeIN and TimeOUT strings from a successful "get" reply and stay null
     * until one arrives; "set" passes them to the DateTime helpers.
     */
    private String startDateTime,endDateTime;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.signature_step_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Binding comes first because the reply writes into img_signature.
        sendSignatures("get","Loading..");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when the view is destroyed is dismissed here, so it does not
        // outlive the fragment's view.
        if (mSignatureDialog != null && mSignatureDialog.isShowing()) {
            mSignatureDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.rel_signaturePad)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);

    }

    private void initSignatureDialog(final ImageView signatureImage) {
        // A fresh dialog is created on every tap, and resetting the flag keeps an earlier signing
        // from counting.
        isSignatureDone = false;
        mSignatureDialog = new Dialog(getActivity());
        mSignatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSignatureDialog.setContentView(R.layout.signature_activity);
        mSignaturePad = (SignaturePad) mSignatureDialog.findViewById(R.id.signature_pad);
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
        ((Button) mSignatureDialog.findViewById(R.id.done_sign)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSignature(signatureImage);
            }
        });
        ((Button) mSignatureDialog.findViewById(R.id.cancel_sign)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only wipes the pad, which fires onClear and resets the flag; the dialog
                // stays open.
                clearPad();
            }
        });
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    private void doneSignature(ImageView signatureImage) {
        // Example: if the user draws and taps done, the drawing is shown and kept. Done on a blank
        // pad nulls the bitmap, so a later "set" would send an empty sign.
        if (isSignatureDone) {
            signatureImage.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
            signatureImage.setImageBitmap(mSignnatureBitmap);

        } else {
            mSignnatureBitmap = null;
            signatureImage.setImageDrawable(null);
            signatureImage.setBackgroundResource(R.drawable.ic_tap_to_sign);
        }
        mSignatureDialog.dismiss();
        // The pad is cleared after getSignatureBitmap has read the strokes.
        clearPad();
    }

      @OnClick(R.id.setUpActivityBT)
    public void submitSignatures() {

    }

    @OnClick(R.id.cancelBT)
    public void cancelGoBack() {

    }

    /**
     * Produces a PNG data URI; PNG ignores the quality value, and the reader strips everything up
     * to the first comma.
     */
    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return "data:image/png;base64," + encoded;
    }

    public void sendSignatures(String type,String progressDialogText) {
        // When offline, no request is made and no progress dialog appears.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> body = new HashMap<>();
            mHud =AppUtilities.showProgressDialog(getActivity(),progressDialogText);
            body.put("shiftID", MySharedPreference.getPreferences(getActivity(),"SHIFT_ID"));
            body.put("Type",type);
            body.put("loginuserID", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            body.put("PatientID", MySharedPreference.getPreferences(getActivity(),"PATIENT_ID"));
            // Only "set" adds the sign field and the four date and time fields; each is derived
            // from startDateTime and endDateTime as filled by the last successful "get".
            if(type.equals("set"))
            {
                if(mSignnatureBitmap!=null)
                    body.put("sign",  getBase64String(mSignnatureBitmap));
                else
                    body.put("sign", "");

                body.put("startdate", DateTime.getDate2(startDateTime));
                body.put("enddate", DateTime.getDate2(endDateTime));
                body.put("starttime", DateTime.getTime2(startDateTime));
                body.put("endtime", DateTime.getTime2(endDateTime));

            }


            // "get" selects REQ_GET_SIGNATURE and any other type selects REQ_SET_SIGNATURE, which
            // the result listener checks.
            MyServiceRequests.makingStringRequest(getActivity(), body, this, Request.Method.POST, "https://api.example/pub/appApi/signaturelaststep.php", type.equals("get")?MyServiceRequests.REQ_GET_SIGNATURE:MyServiceRequests.REQ_SET_SIGNATURE);
        }

    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        Log.e("signature response", result.toString());
        AppUtilities.hideProgressDialog(mHud);
        // Only REQ_GET_SIGNATURE is parsed. For REQ_SET_SIGNATURE the result just closes the
        // progress dialog.
        if (requestCode == MyServiceRequests.REQ_GET_SIGNATURE) {
            try{
                JSONObject response = new JSONObject(result.toString());
                if (response.getInt("status") == 1)
                {
                    // The times are stored before the signature is read. If signature_data is
                    // missing, the exception comes after both times are saved, and the image stays
                    // unchanged.
                    JSONObject timingObject = response.getJSONObject("result");
                    startDateTime = timingObject.getString("TimeIN");
                    endDateTime = timingObject.getString("TimeOUT");
                    String imgSrc = response.getString("signature_data");
                    // Keeps the Base64 text after the first comma; with no comma, indexOf returns
                    // -1 and the whole string is kept.
                    imgSrc = imgSrc.substring(imgSrc.indexOf(",") + 1);
                    byte[] encodeByte = Base64.decode(imgSrc, Base64.DEFAULT);
                    // decodeByteArray returns null for bytes it cannot decode, which clears the
                    // image view.
                    mSignnatureBitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                    img_signature.setImageBitmap(mSignnatureBitmap);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
        // getActivity is null once the fragment is detached, so the toast is shown only while it
        // is attached.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Request failed, please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
