/*
 * Loads a stored signature image from the server into img_signature and lets the user replace it
 * by drawing in a dialog. onViewCreated binds the views, then sends a get request whose result is
 * decoded into both the image view and mSignnatureBitmap. Tapping the pad area builds a fresh
 * dialog, and its Done button either takes the drawn bitmap or resets to the ic_tap_to_sign
 * background. mSignnatureBitmap is the state shared by these paths and by a set call to
 * sendSignatures, which uploads it.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class StepCareRecipientSignInFragment extends Fragment implements VolleyRequestCallBack {

    @BindView(R.id.img_signature)
    ImageView img_signature;

    Unbinder unbinder;

    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;
    /**
     * Set true by the pad's onSigned and false by onClear; doneSignature uses it to tell a drawn
     * signature from an empty pad.
     */
    private boolean isSignatureDone = false;

    /**
     * Holds the drawn bitmap after Done, the decoded server image after a get, or null after Done
     * on an empty pad; a set request encodes whatever is here.
     */
    private Bitmap mSignnatureBitmap = null;
    /**
     * Replaced by each request that passes the online check and hidden by whichever callback
     * answers it.
     */
    private KProgressHUD mHud;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.signature_step_layout, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.unbinder = ButterKnife.bind(this, view);
        // Called after binding so img_signature exists when the response arrives; offline, the
        // image keeps its layout default.
        sendSignatures("get", "Loading..");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed before unbinding so its window does not outlive the fragment's
        // view; it stays null until the pad is first tapped.
        if (mSignatureDialog != null && mSignatureDialog.isShowing()) {
            mSignatureDialog.dismiss();
        }
        unbinder.unbind();
    }

    @OnClick(R.id.rel_signaturePad)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }

    private void initSignatureDialog(final ImageView imge) {
        // A new dialog and pad are built on every tap, so isSignatureDone starts false for
        // each new pad.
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

        Button doneSign = (Button) mSignatureDialog.findViewById(R.id.done_sign);
        doneSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSignature(imge);
            }
        });

        // Cancel only wipes the strokes and leaves the dialog open for another try.
        Button cancelSign = (Button) mSignatureDialog.findViewById(R.id.cancel_sign);
        cancelSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPad();
            }
        });
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    private void doneSignature(ImageView imge) {
        // Example: after drawing and pressing Done, the flag is true, the background is removed,
        // and the pad's bitmap becomes both the shown image and the one a later set uploads. Done
        // on an empty pad nulls the bitmap and restores ic_tap_to_sign, so a set would send an
        // empty signature.
        if (isSignatureDone) {
            imge.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
            imge.setImageBitmap(mSignnatureBitmap);
        } else {
            mSignnatureBitmap = null;
            imge.setImageDrawable(null);
            imge.setBackgroundResource(R.drawable.ic_tap_to_sign);
        }
        mSignatureDialog.dismiss();
        clearPad();
    }

    private String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect. The data URI prefix added below is
        // what the response handler strips off with its comma search before decoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    public void sendSignatures(String type, String msg) {
        // Offline, the method returns before any progress dialog is shown, so nothing is left to
        // hide and no callback runs.
        if (!Utils.isOnline(getActivity())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        mHud = AppUtilities.showProgressDialog(getActivity(), msg);
        map.put("visitid", MySharedPreference.getPreferences(getActivity(), "SHIFT_ID"));
        map.put("type", type);
        // Only a set carries a signature; with no bitmap the field is sent empty, not left out.
        if (type.equals("set")) {
            map.put("signature", mSignnatureBitmap != null ? getBase64String(mSignnatureBitmap) : "");
        }

        map.put("completelater", "yes");

        // Only REQ_GET_SIGNATURE is parsed when the response arrives.
        MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://app.example/pub/appApi/SetActivitySignaturePin.php", type.equals("get") ? MyServiceRequests.REQ_GET_SIGNATURE : MyServiceRequests.REQ_SET_SIGNATURE);
    }

    @Override
    public void onVolleyResultListener(Object response, int requestcode) {
        Log.e("signature response", response.toString());
        // Hidden before parsing so a malformed response still closes the progress dialog.
        AppUtilities.hideProgressDialog(mHud);
        if (requestcode == MyServiceRequests.REQ_GET_SIGNATURE) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // Only status 1 is read, and only the first entry of the response array; other
                // statuses leave the image untouched.
                if (jsonObject.getInt("status") == 1) {
                    JSONArray arr = jsonObject.getJSONArray("response");
                    JSONObject obj = arr.getJSONObject(0);
                    String signature = obj.getString("signature_datapin");

                    // strip the data URI prefix before decoding
                    String positivePart = signature.substring(signature.indexOf(",") + 1);
                    // Without a comma, indexOf gives -1, so +1 makes the whole string get decoded.
                    byte[] decodedBytes = Base64.decode(positivePart, Base64.DEFAULT);
                    // If the bytes are not an image, decodeByteArray returns null and the view is
                    // emptied.
                    mSignnatureBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                    img_signature.setImageBitmap(mSignnatureBitmap);
                }
            } catch (Exception e) {
                // Bad JSON, an empty array, a missing key or invalid Base64 all end here, and the
                // previous image is kept.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Only the progress dialog is closed; the image and bitmap keep their earlier values.
        AppUtilities.hideProgressDialog(mHud);
    }

    @OnClick(R.id.setUpActivityBT)
    public void submitSignatures() {

    }

    @OnClick(R.id.cancelBT)
    public void cancelGoBack() {

    }
}
