/*
 * Shows a patient report as a PDF inside a WebView. onCreate reads the patient id from the
 * launching intent and calls printData, which, when online, shows a progress HUD and sends a GET
 * request whose result comes back through onVolleyResultListener. A response with status 1
 * supplies a PDF address that is loaded in the WebView through a viewer page; every other outcome,
 * including network errors and unparseable JSON, only dismisses the HUD. The HUD field is shared
 * between the request and both callbacks.
 */
package com.elnora.blissapp.modules.patientPopulation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintWebviewActivity extends AppCompatActivity implements VolleyRequestCallBack {
    private KProgressHUD mHud;

    WebView webView;
    String webviewURL = "", patientId = "";

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_print_webview);
        Intent i = getIntent();
        patientId = i.getStringExtra("patientLHR");
        webView = findViewById(R.id.webView);
        printData();
    }

    public void printData() {
        // When offline nothing is requested and no HUD is shown, so the WebView stays blank.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_data));
            webviewURL = "https://app.example/pub/php/rundetailedreport.php?shortversion=1&blissno=" + patientId + "&login_person=" + MySharedPreference.getPreferences(this, "USER_ID") + "&login_cateogry=" + MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY");
            // Request code REQ_PRINT_SCREEN must match the check in onVolleyResultListener. Results with any
            // other code are ignored.
            MyServiceRequests.makingStringRequest(this, null, this,
                    Request.Method.GET, webviewURL, MyServiceRequests.REQ_PRINT_SCREEN);

        }
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {

        if (requestCode == MyServiceRequests.REQ_PRINT_SCREEN) {
            try {
                JSONObject mainJsonObject = new JSONObject(result.toString());
                int status = mainJsonObject.getInt("status");
                if (status == 1) {
                    // Uri.encode escapes the PDF address so its own query characters stay inside
                    // the viewer's url parameter; for example "a.pdf?x=1&y=2" becomes
                    // "a.pdf%3Fx%3D1%26y%3D2", and the & is not read as a second viewer parameter.
                    String pdfURL = mainJsonObject.getString("pdfurl");
                    // The PDF is shown through the Google Docs viewer
                    String URL = "https://docs.google.com/viewer?url=" + Uri.encode(pdfURL);

                    webView.getSettings().setJavaScriptEnabled(true);
                    // A plain WebViewClient keeps navigation inside this WebView instead of
                    // handing links to another app.
                    webView.setWebViewClient(new WebViewClient());
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

                    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.loadUrl(URL);
                    // loadUrl returns before the page finishes, so the HUD is dismissed when
                    // loading starts, not when the PDF appears.
                    AppUtilities.hideProgressDialog(mHud);
                } else {
                    AppUtilities.hideProgressDialog(mHud);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtilities.hideProgressDialog(mHud);
            }
        }


    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

}
