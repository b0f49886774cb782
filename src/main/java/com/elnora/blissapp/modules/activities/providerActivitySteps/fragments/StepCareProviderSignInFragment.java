/*
 * Lets a care provider draw a signature in a dialog, shows it in img_signature, and loads a stored
 * signature for the current visit when the view is created. onViewCreated binds the views and then
 * calls sendSignatures("get"). That request's reply arrives in onVolleyResultListener and is
 * decoded into mSignnatureBitmap. Tapping the pad area opens a dialog holding a SignaturePad whose
 * listener keeps isSignatureDone up to date. doneSignature then either copies the drawn bitmap
 * into the image view or resets it to the tap prompt. sendSignatures("set") would post that bitmap
 * as a PNG data URI to the same endpoint.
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
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StepCareProviderSignInFragment extends Fragment implements VolleyRequestCallBack {
    @BindView(R.id.img_signature)ImageView img_signature;
    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;
    /**
     * This is true only after the pad reported onSigned with no clear since then, and it decides
     * whether doneSignature keeps the drawing.
     */
    private boolean isSignatureDone = false;
    /**
     * Holds the latest signature, either drawn in the dialog or decoded from the server; null
     * means no signature.
     */
    private Bitmap mSignnatureBitmap = null;
    Unbinder unbinder;
    /**
     * The progress dialog shown by sendSignatures; both Volley callbacks hide it.
     */
    private KProgressHUD mHud;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.signature_step_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the request, because the reply writes into img_signature.
        unbinder = ButterKnife.bind(this, view);

        sendSignatures("get","Loading..");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing when the view goes away is dismissed here, so its window does not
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
        // A new dialog is built on each tap, and the flag is reset so strokes from an earlier
        // dialog cannot count as signed.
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
                // Cancel only clears the pad and leaves the dialog open; clearing fires onClear,
                // which sets isSignatureDone back to false.
                clearPad();
            }
        });
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    private void doneSignature(ImageView signatureImage) {
        // Example: if the user draws and taps done, the pad's bitmap is shown and kept. If done is
        // tapped on an empty or cleared pad, the bitmap becomes null and the tap-to-sign
        // background returns.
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
        // The pad is cleared only after its bitmap has been read, so the read still sees the
        // strokes.
        clearPad();
    }

      @OnClick(R.id.setUpActivityBT)
    public void submitSignatures() {

    }

    @OnClick(R.id.cancelBT)
    public void cancelGoBack() {

    }

    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT wraps lines, and
        // the data URI prefix is the part the reader below strips at the first comma.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return "data:image/png;base64," + encoded;
    }

    public void sendSignatures(String type,String message) {
        // When offline, nothing is sent and no progress dialog appears.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> body = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(),message);
            body.put("visitid", MySharedPreference.getPreferences(getActivity(),"SHIFT_ID"));
            body.put("type",type);

            // Only "set" adds a signature field; it is an empty string when no bitmap exists.
            if(type.equals("set"))
            {
                if(mSignnatureBitmap!=null)
                    body.put("signature",  getBase64String(mSignnatureBitmap));
                else
                    body.put("signature", "");
            }
            body.put("completelater", "yes");
            // "get" maps to REQ_GET_SIGNATURE and any other type to REQ_SET_SIGNATURE, which is
            // how the result listener tells the replies apart.
            MyServiceRequests.makingStringRequest(getActivity(), body, this, Request.Method.POST, "https://api.example/pub/appApi/SetActivitySignatureCin.php", type.equals("get")?MyServiceRequests.REQ_GET_SIGNATURE:MyServiceRequests.REQ_SET_SIGNATURE);
        }

    }

    /**
     * The progress dialog closes for every result code, but only REQ_GET_SIGNATURE is parsed.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        Log.e("signature response", result.toString());
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_GET_SIGNATURE) {
            try{
                JSONObject response = new JSONObject(result.toString());
                // Any status other than 1 leaves the current image as it is.
                if (response.getInt("status") == 1)
                {
                    JSONObject object = response.getJSONArray("response").getJSONObject(0);
                    String imgSrc = object.getString("signature_datacin");
                    // Example: "data:image/png;base64,iVBO…" keeps only "iVBO…". With no comma,
                    // indexOf gives -1 and substring(0) keeps the whole string.
                    imgSrc = imgSrc.substring(imgSrc.indexOf(",") + 1);
                    byte[] encodeByte = Base64.decode(imgSrc, Base64.DEFAULT);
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
        // A failed request only closes the progress dialog.
        AppUtilities.hideProgressDialog(mHud);
    }
}
