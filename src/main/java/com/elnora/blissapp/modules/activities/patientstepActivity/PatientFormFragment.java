/*
 * Shows one web-based form step inside a WebView and hands control back to the host activity when
 * the form is done. The three factory arguments are read back in onCreate; only the third, the
 * form address, is loaded when the view is created. A WebViewClient shows a progress HUD while
 * each page loads and keeps in-form links in the same WebView. When navigation reaches either
 * completion address, it calls the host's advance method once, guarded by isExiting. An empty form
 * address instead shows a fixed information dialog.
 */
package com.elnora.blissapp.modules.activities.patientstepActivity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.elnora.blissapp.utils.AppUtilities;

/**
 * Expects its host to be CustomFormActivity or PatientStepsActivity, because completion casts
 * getActivity() to one of them.
 */
public class PatientFormFragment extends Fragment {

    @BindView(R.id.webviewLoaded)
    WebView mWebview;

    /**
     * Set in onCreateView and cleared in onDestroyView, so the WebView field is null between those
     * two calls.
     */
    private Unbinder unbinder;
    /**
     * HUD for the page currently loading; it is replaced on every page start and hidden on page
     * finish.
     */
    private KProgressHUD mHud;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String patientId;
    private String shiftId;
    private String formUrl;
    /**
     * Becomes true on the first completion navigation and is never reset here, so one fragment
     * instance advances the flow at most once.
     */
    boolean isExiting = false;

    /**
     * Stores patient id, shift id and form address under fixed keys in order; use this factory so
     * onCreate finds them after the fragment is recreated.
     */
    public static PatientFormFragment newInstance(String param1, String param2, String param3) {
        PatientFormFragment fragment = new PatientFormFragment();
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

        // An empty address means the form cannot be filled in the app; the view is still created
        // afterwards and loadUrl is called with the empty string.
        if (formUrl.length() == 0) {
            showDialog();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_form, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The form pages need JavaScript to run.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Hides any HUD left from an earlier start before showing a new one, so redirects
                // that start several pages in a row do not stack dialogs.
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

                // Reaching one of the form's completion URLs moves on to the next step
                if (url.equalsIgnoreCase("https://portal.example/pub/OasisForm/noteform.php") ||
                        url.equalsIgnoreCase("https://portal.example/pub/index.php/next")) {
                   // Both completion addresses, or a repeated redirect to one of them, could
                   // trigger this branch more than once; the flag keeps it to a single step
                   // change.
                   if (!isExiting){
                       isExiting = true;
                       // Any host that is not CustomFormActivity is cast to PatientStepsActivity.
                       if (getActivity() instanceof CustomFormActivity){
                           ((CustomFormActivity)getActivity()).moveToNext();
                       }else {
                           ((PatientStepsActivity)getActivity()).loadNextFragment();
                       }
                   }
                } else {
                    // Loads every other address in this same WebView instead of an external
                    // browser.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the app handled the navigation itself, so the
                // completion addresses are never actually loaded.
                return true;
            }

        });
        mWebview.loadUrl(formUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so that a second destroy-view call does not unbind twice, which ButterKnife
        // rejects with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Called from onCreate, where getActivity() is already attached. The dialog cannot be
     * cancelled by back or an outside touch, so only the close view dismisses it.
     */
    private void showDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);

        TextView resultText = dialog.findViewById(R.id.informationText);
        resultText.setText("Please use website processed this form");
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        TextView closeID = dialog.findViewById(R.id.closeDialog);

        closeID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
