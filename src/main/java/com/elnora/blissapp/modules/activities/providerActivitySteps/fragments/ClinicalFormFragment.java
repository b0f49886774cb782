/*
 * Shows a web form in a WebView at the URL given to newInstance and, when the page navigates to
 * one of two fixed "next" addresses, tells the host to move on: CustomFormActivity.moveToNext when
 * the host is that type, otherwise ProviderStepsActivity.loadNextFragment. onCreate reads the
 * arguments; an empty form URL instead shows a non-cancelable dialog whose close button advances
 * the host the same way. A progress HUD held in mHud is shown on each page start and hidden on
 * each finish. The isExiting flag keeps the hand-off to the host to at most once per fragment
 * instance.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.activities.CustomFormActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.utils.AppUtilities;

public class ClinicalFormFragment extends Fragment {
    /**
     * Argument keys. newInstance and onCreate use them in the same order: param1 is the patient
     * id, param2 the shift id and param3 the form URL.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private Unbinder unbinder;
    @BindView(R.id.webviewLoaded)WebView mWebview;
    private String patientId;
    private String shiftId;
    private String formUrl;
    private KProgressHUD mHud;
    /**
     * Set to true the first time the "next" address is intercepted and never reset, so later hits
     * on that address do nothing.
     */
    boolean isExiting = false;
    public ClinicalFormFragment() {
        // Required empty public constructor
    }

    /**
     * The three strings are stored in the arguments Bundle, so they are available again when the
     * fragment is recreated and onCreate runs.
     */
    public static ClinicalFormFragment newInstance(String param1, String param2,String param3) {
        ClinicalFormFragment fragment = new ClinicalFormFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            patientId = getArguments().getString(ARG_PARAM1);
            shiftId = getArguments().getString(ARG_PARAM2);
            formUrl = getArguments().getString(ARG_PARAM3);
        }
        // Only an empty URL triggers the dialog. onCreateView still runs afterwards and loads that
        // empty URL into the WebView behind the dialog.
        if (formUrl.length()==0){
            showDialog();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_clinical_form, container, false);
        // Binding must come before any use of mWebview, which stays null until ButterKnife fills
        // it.
        unbinder = ButterKnife.bind(this,view);
        WebSettings webSettings= mWebview.getSettings();
        // JavaScript is turned on so that the form page's scripts can run in the WebView.
        webSettings.setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any HUD from an earlier start is hidden before a new one is shown. Without this,
                // a redirect chain firing several onPageStarted calls would leave earlier dialogs
                // on screen with no reference to them.
                AppUtilities.hideProgressDialog(mHud);
                mHud = AppUtilities.showProgressDialog(getActivity(), "Loading...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppUtilities.hideProgressDialog(mHud);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The whole URL is compared, ignoring case, against two fixed addresses. Matching
                // either one means the form is finished, and that page is never loaded.
                if (url.equalsIgnoreCase("https://portal.example/pub/OasisForm/index.php/next") || url.equalsIgnoreCase("https://portal.example/pub/index.php/next")){
                    if (!isExiting){
                        isExiting = true;
                        if( getActivity() instanceof CustomFormActivity){
                            ((CustomFormActivity)getActivity()).moveToNext();
                        }else {
                            ((ProviderStepsActivity)getActivity()).loadNextFragment();
                        }
                    }
                }else {
                    // Every other URL is loaded into this same WebView. Together with returning
                    // true, this keeps all navigation inside the fragment instead of handing it to
                    // another app.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The form is loaded only after the client is set, so the first page's start and finish
        // events also drive the HUD.
        mWebview.loadUrl(formUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the mWebview reference set by the binding. A second call would throw, because the
        // binding rejects repeated unbinds.
        unbinder.unbind();
    }

    /**
     * Builds a blocking message dialog. Because it cannot be cancelled, the close button is the
     * only way out, and pressing it also advances the host flow.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);
        TextView tv = dialog.findViewById(R.id.informationText);
        tv.setText("Please use website processed this form.");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        TextView bt = (TextView) dialog.findViewById(R.id.closeDialog);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if( getActivity() instanceof CustomFormActivity){
                    ((CustomFormActivity)getActivity()).moveToNext();
                }else {
                    ((ProviderStepsActivity)getActivity()).loadNextFragment();
                }
            }
        });
        dialog.show();
    }
}
