/*
 * Shows a series of care exchange documents in one WebView, can end with a signature page, and
 * posts the result back to the server. onCreate reads the patient, shift and record ids from the
 * intent and calls fetchData. The details reply arrives in onVolleyResultListener, which builds
 * the documents list and the page count, then calls next to show page 0. The Next and Back buttons
 * move currentPage; setLoadPage fills the WebView and setUpButtons relabels the buttons, and when
 * a signature page exists the ViewFlipper switches to its second child for it. The signature
 * dialog stores its bitmap in mSignnatureBitmap, which sendData encodes on submit, and mHud is the
 * one progress dialog shared by both requests and by page loads.
 */
package com.elnora.blissapp.modules.careExchange;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.elnora.blissapp.utils.Utils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives both server replies through VolleyRequestCallBack and tells them apart by request ID.
 */
public class CareExchangeSignatureActivity extends AppCompatActivity implements VolleyRequestCallBack {

    @BindView(R.id.nextBtnID)
    TextView nextBtnID;

    @BindView(R.id.backBtnID)
    TextView backBtnID;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.img_signature)
    ImageView img_signature;

    @BindView(R.id.webViewFirst)
    WebView webViewFirst;

    @BindView(R.id.getBackRLID)
    RelativeLayout getBackRLID;


    //Progress Bar
    private KProgressHUD mHud;

    /**
     * Holds the last confirmed signature. Null means nothing has been signed yet, or the last
     * confirmation was on an empty pad, and null blocks submission when a signature is requested.
     */
    private Bitmap mSignnatureBitmap = null;

    //Normal Variables
    private String PatientID = "", shiftid = "", id = "", firsthtml = "";
    /**
     * Page content in display order: index 0 is the firsthtml string from the server, followed by
     * each faxdoc entry. It stays null until the details reply succeeds.
     */
    private ArrayList<String> documents;
    /**
     * The server's flag as text: "1" adds a signature page and "0" submits without one. The
     * initial empty value matches neither, so tapping Next before the reply arrives only shows the
     * sign-document toast.
     */
    private String requestsignature = "";
    /**
     * Number of pages the buttons step through: documents.size(), plus one when requestsignature
     * is "1". For example, firsthtml and two faxdoc entries give 3, or 4 with the signature page.
     */
    private int totalPages = 0;
    /**
     * Index of the page on screen; it is -1 until the first next() call after the details reply.
     */
    private int currentPage = -1;


    private Dialog mSignatureDialog = null;
    private SignaturePad mSignaturePad = null;
    /**
     * Set by the pad listener when strokes exist and reset when the pad is cleared; doneSignature
     * reads it to decide whether to keep the bitmap.
     */
    private boolean isSignatureDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_care_exchange_signature);
        ButterKnife.bind(this);
        setUpHeader();

        Intent intent = getIntent();
        PatientID = intent.getStringExtra("PatientID");
        shiftid = intent.getStringExtra("shiftid");
        id = intent.getStringExtra("id");
        webViewFirst.getSettings().setJavaScriptEnabled(true);
        // Each page start hides any dialog still showing before opening a new one, because mHud
        // holds only one reference and a replaced dialog could no longer be hidden.
        webViewFirst.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AppUtilities.hideProgressDialog(mHud);
                mHud = AppUtilities.showProgressDialog(CareExchangeSignatureActivity.this, getString(R.string.loading));
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppUtilities.hideProgressDialog(mHud);
            }
        });

        fetchData();
    }

    /**
     * Posts the ids from the intent to ask for the document list, and the reply comes back tagged
     * REQ_CARE_EXCHANGE_DETAILS. When offline nothing is sent and no page is ever loaded.
     */
    private void fetchData() {
        if (Utils.isOnline(this)) {
            Map<String, String> params;
            params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_data));
            params.put("api", "getfaxsignature");
            params.put("mode", "normal");
            params.put("id", id);
            params.put("shiftid", shiftid);
            params.put("PatientID", PatientID);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST,
                    "https://app.example/pub/php/getdetailfax.php", MyServiceRequests.REQ_CARE_EXCHANGE_DETAILS);
        }
    }

    private void setUpHeader() {
        //Header Settings
        TextView headerText = (TextView) findViewById(R.id.headerTitleTVID);
        headerText.setText(R.string.care_exchange);

        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);
        ImageView notification = (ImageView) findViewById(R.id.reminder);
        notification.setVisibility(View.GONE);
        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);
        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Finishes with a slide transition. Both the header arrow and the system Back use it, so Back
     * closes the screen rather than stepping through pages.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Advances one page. Moving past the last page is undone at once and treated as Submit:
     * sendData runs when no signature is requested or one is stored, and otherwise a toast asks
     * the user to sign. For example, with totalPages 4 and requestsignature "1", pages 0 to 2 load
     * documents, page 3 flips to the signature view, and Next on page 3 tries to submit.
     */
    @OnClick(R.id.nextBtnID)
    public void next() {
        currentPage = currentPage + 1;
        if (currentPage < totalPages) {
            // The extra last page has no entry in documents, so instead of loading it the flipper
            // shows its signature child.
            if (requestsignature.equals("1") && currentPage == totalPages - 1) {
                viewFlipper.setDisplayedChild(1);
            } else {
                setLoadPage();
            }
            setUpButtons();
        } else {
            currentPage = currentPage - 1;
            if (requestsignature.equals("0")) {
                sendData();
            } else if (requestsignature.equals("1") && mSignnatureBitmap != null) {
                sendData();
            } else {
                Utils.showCustomToast(getString(R.string.pls_sign_doument), this);
            }
        }
    }

    /**
     * Steps back one page. When leaving the signature page it first flips back to the WebView
     * child, then loads documents[currentPage - 1]; for example, from page 3 of 4 it goes back to
     * document 2.
     */
    @OnClick(R.id.backBtnID)
    public void previous() {
        if (currentPage >= 0) {
            if (requestsignature.equals("1") && currentPage == totalPages - 1) {
                viewFlipper.setDisplayedChild(0);
            }
            currentPage = currentPage - 1;
            setLoadPage();
            setUpButtons();
        }
    }

    private void clearPad() {
        mSignaturePad.clear();
    }

    /**
     * Called by the dialog's done button. A signed pad's bitmap becomes the stored signature and
     * the preview, while an empty pad drops any stored signature and restores the tap-to-sign
     * placeholder. Either way the dialog is dismissed and the pad cleared.
     */
    private void doneSignature(ImageView img_signature) {
        if (isSignatureDone) {
            img_signature.setBackgroundResource(0);
            mSignnatureBitmap = mSignaturePad.getSignatureBitmap();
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
     * Encodes and returns string
     *
     * @param bitmap the bitmap image that needs base64 string conversion
     * @return base64 string of image
     */
    private String getBase64String(Bitmap bitmap) {
        // Convert bitmap to base64
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        // The result is a data URI: "data:image/png;base64," followed by the encoded bytes.
        // DEFAULT mode inserts line breaks into the encoded text.
        return "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @OnClick(R.id.rel_signaturePad)
    public void onSignatureClicked() {
        initSignatureDialog(img_signature);
    }

    /**
     * A new dialog and pad are built on every tap, so isSignatureDone starts false for each new
     * pad, and the signed/cleared listener updates it for that pad.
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
        TextView okBtn = mSignatureDialog.findViewById(R.id.done_sign);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSignature(img_signature);
            }
        });
        // Cancel only wipes the strokes and leaves the dialog open; closing it goes through the
        // done button.
        TextView cancelBtn = mSignatureDialog.findViewById(R.id.cancel_sign);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPad();
            }
        });
    }

    @Override
    public void onVolleyResultListener(Object result, int requestID) {
        // Both replies share mHud, so it is hidden before branching on the request ID.
        AppUtilities.hideProgressDialog(mHud);

        if (requestID == MyServiceRequests.REQ_CARE_EXCHANGE_DETAILS) {
            try {
                JSONObject jSonObject = new JSONObject(result.toString());
                int status = jSonObject.getInt("status");
                // Any other status leaves currentPage at -1 with nothing displayed; parse errors
                // are only logged.
                if (status == 1) {
                    JSONArray faxdoc = jSonObject.getJSONArray("faxdoc");
                    String firstHtml = jSonObject.getString("firsthtml");
                    requestsignature = jSonObject.getString("requestsignature");
                    documents = new ArrayList<>();
                    // firsthtml is always page 0, and setLoadPage renders that index as inline
                    // HTML unless it ends in .pdf.
                    documents.add(firstHtml);
                    for (int i = 0; i < faxdoc.length(); i++) {
                        documents.add(faxdoc.get(i).toString());
                    }
                    totalPages = documents.size();
                    if (requestsignature.equals("1"))
                        totalPages++;
                    // Moves from -1 to page 0, which loads the first document and sets up the
                    // buttons.
                    next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestID == MyServiceRequests.REQ_CARE_EXCHANGE_SIGNATURE) {
            try {
                JSONObject jSonObject = new JSONObject(result.toString());
                int status = jSonObject.getInt("status");
                String msg = jSonObject.getString("result");
                Utils.showCustomToast(msg, this);
                // The server's result text is shown whatever the status; only status 1 closes the
                // screen.
                if (status == 1) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //Set Page Webview
    private void setLoadPage() {
        // Chooses how to render the current entry. Any entry ending in .pdf opens in an embedded
        // online viewer with the entry appended as its url parameter. Page 0 is otherwise raw
        // HTML, and later entries are treated as URLs.
        String document = documents.get(currentPage);
        if (documents.get(currentPage).endsWith(".pdf")) {
            webViewFirst.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + document);
        } else if (currentPage == 0) {
            // Passing base64 to loadData keeps characters such as # or % in the HTML from being
            // read as URL syntax.
            webViewFirst.loadData(Base64.encodeToString(document.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                    "text/html; charset=utf-8", "base64");
        } else {
            // Only spaces are escaped; for example, "a b.html" becomes "a%20b.html".
            webViewFirst.loadUrl(document.replace(" ", "%20"));
        }
    }

    //ButtonSetup
    private void setUpButtons() {
        // The back control is hidden on pages -1 and 0, where there is no earlier document to
        // show.
        if (currentPage != -1 && currentPage != 0)
            getBackRLID.setVisibility(View.VISIBLE);
        else
            getBackRLID.setVisibility(View.INVISIBLE);
        // The last step, which is the signature page when one is requested, is labelled Submit
        // because next() submits from there.
        if (currentPage == totalPages - 1)
            nextBtnID.setText("Submit");
        else
            nextBtnID.setText("Next");
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Failures only close the progress dialog; no message or retry follows.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Submits the first document's HTML, the device IP and the signature, and the reply comes back
     * tagged REQ_CARE_EXCHANGE_SIGNATURE. When offline nothing is sent and the screen stays as it
     * is.
     */
    private void sendData() {
        if (Utils.isOnline(this)) {
            Map<String, String> params;
            params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.sending_details));
            params.put("savepdf", "pdf");
            // Without an IPv4 address the value is null, which Volley refuses to send.
            String ipAddress = AppUtilities.getLocalIpAddress();
            params.put("ipaddress", ipAddress != null ? ipAddress : "");
            params.put("apivia", "mobile");
            params.put("faxid", id);
            // Only documents[0], the firsthtml content, is sent, not the faxdoc entries.
            params.put("data", documents.get(0));
            // With no stored signature, which next() lets through when requestsignature is "0", an
            // empty string is sent.
            String encodeStr = mSignnatureBitmap != null ? getBase64String(mSignnatureBitmap) : "";
            params.put("sigData", encodeStr);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST,
                    "https://app.example/pub/php/getdetailfax.php", MyServiceRequests.REQ_CARE_EXCHANGE_SIGNATURE);
        }
    }
}
