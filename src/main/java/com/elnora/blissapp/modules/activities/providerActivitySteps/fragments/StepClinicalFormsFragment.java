/*
 * Lists the form URLs passed in its arguments as numbered titles and opens the tapped one in
 * whichever app handles that URL. newInstance stores the list, and onViewCreated rebuilds formUrls
 * and titles from it before filling formsListView. The two lists must stay the same length and
 * order, since a tap's position indexes formUrls. WebViewController loads links inside a WebView
 * and shares mHud with the fragment, showing it while a page loads.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.utils.AppUtilities;

import java.util.ArrayList;
import java.util.List;

public class StepClinicalFormsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.formsListView)
    ListView formsListView;

    @BindView(R.id.formsView)
    WebView formsView;

    Unbinder unbinder;


    int currentFormIndex = 0;

    /**
     * The list click handler reads from this by position, so it must match titles entry for entry.
     */
    ArrayList<String> formUrls = new ArrayList<>();

    private KProgressHUD mHud;

    List<String> titles = new ArrayList<>();


    public StepClinicalFormsFragment() {
    }

    /**
     * The argument is the list of form URLs. onViewCreated reads it back under the same key.
     */
    public static StepClinicalFormsFragment newInstance(ArrayList<String> formUrls) {
        StepClinicalFormsFragment fragment = new StepClinicalFormsFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, formUrls);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clinical_forms, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Titles are numbered from 1 and follow formUrls index for index. Both are built afresh from
        // the arguments, so a view created again lists each form once.
        formUrls.clear();
        // Missing arguments or a missing list leave both lists empty and the list view blank,
        // without error.
        if (getArguments() != null && getArguments().getStringArrayList(ARG_PARAM1) != null) {
            formUrls.addAll(getArguments().getStringArrayList(ARG_PARAM1));
        }
        titles.clear();
        // Example: three URLs give Form 1, Form 2 and Form 3, and tapping position 1 opens the
        // second URL.
        for (int i = 0; i < formUrls.size(); i++) {
            titles.add("Form " + (i + 1));
        }

        ArrayAdapter<String> titlesAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_dropdown_item_1line, titles);


        formsListView.setAdapter(titlesAdapter);
        formsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ACTION_VIEW hands the URL to another app rather than loading it in formsView.
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(formUrls.get(position)));
                startActivity(webIntent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call harmless, since the binding throws if
        // unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Keeps navigation inside the WebView it is attached to and shows a progress dialog while each
     * page loads.
     */
    public class WebViewController extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loading the URL here and returning true keeps every followed link in this WebView
            // instead of another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any dialog from an earlier page start is hidden first, so several starts in one load
            // leave only one dialog.
            AppUtilities.hideProgressDialog(mHud);
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AppUtilities.hideProgressDialog(mHud);
        }
    }

    @OnClick(R.id.setUpActivityBT)
    public void loadNext() {

    }

    @OnClick(R.id.cancelBT)
    public void cancelAndGoBack() {

    }
}
