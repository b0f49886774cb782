/*
 * Shows a feedback form with three choice spinners, a free-text comment and a star rating, and
 * posts the answers to the server. The string argument is kept as activeShiftId and sent as the
 * activity id. ButterKnife binds the views in onCreateView and releases them in onDestroyView. A
 * submit tap builds a form map, and makeRequest shows a progress HUD and sends it.
 * onVolleyResultListener then hides the HUD and, on a status of 1, asks the hosting steps
 * activity, picked by the stored user category, to load its next fragment.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SurveyFragment extends Fragment implements VolleyRequestCallBack{

    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.customerService)
    Spinner customerService;
    @BindView(R.id.understandingLevel)
    Spinner understandingLevel;
    @BindView(R.id.timeFeedback)
    Spinner timeFeedback;

    @BindView(R.id.commentETEdit)
    EditText commentETEdit;
    @BindView(R.id.rtbProductRating)
    RatingBar rtbProductRating;
    @BindView(R.id.exitID)
    TextView exitID;

    /**
     * Progress dialog shown by makeRequest and hidden again in both Volley callbacks.
     */
    private KProgressHUD mHud ;

    /**
     * Stays empty when the fragment was built without arguments.
     */
    private String activeShiftId = "";
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    public SurveyFragment() {
        // Required empty public constructor
    }

    public static SurveyFragment newInstance(String param1) {
        SurveyFragment fragment = new SurveyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activeShiftId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        // Binding has to come before setUpSpinnerData and the exitID text, because both use the
        // bound fields; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        setUpSpinnerData();
        exitID.setText(""+getString(R.string.next));
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set to null after use because a second unbind throws IllegalStateException
        // in SurveyFragment_ViewBinding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each spinner's adapter is built from the same AppUtilities array that suubmitAndExit later
     * indexes, so a selected position maps straight back to its text.
     */
    private void setUpSpinnerData() {
       ArrayAdapter<String> qualityOFService = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items,AppUtilities.qualityFeedbackArray);
       qualityOFService.setDropDownViewResource(R.layout.spinner_dropdown_view);
        customerService.setAdapter(qualityOFService);

        ArrayAdapter<String> understandingLevelAdapt = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items,AppUtilities.understandingFeedbackArray);
        understandingLevelAdapt.setDropDownViewResource(R.layout.spinner_dropdown_view);
        understandingLevel.setAdapter(understandingLevelAdapt);

        ArrayAdapter<String> timeFeedbackAdapt = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items,AppUtilities.timeFeedbackArray);
        timeFeedbackAdapt.setDropDownViewResource(R.layout.spinner_dropdown_view);
        timeFeedback.setAdapter(timeFeedbackAdapt);
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // The HUD is hidden before the request code is checked, so it closes whatever the response
        // holds.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_SUBMIT_FEEDBACK){
            try {
                JSONObject mJsonObject = new JSONObject(result.toString());
                // Only a status of 1 advances; any other status or a parse failure leaves the form
                // on screen.
                if (mJsonObject.getInt("status") == 1){
                    // A category of "Customer" in any letter case means the host is cast to
                    // PatientStepsActivity; any other value means it is cast to
                    // ProviderStepsActivity.
                    if (MySharedPreference.getPreferences(getContext(),"KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                        ((PatientStepsActivity) getActivity()).loadNextFragment();
                    }else {
                        ((ProviderStepsActivity) getActivity()).loadNextFragment();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if (requestCode == MyServiceRequests.REQ_ACTIVITY_STATUS_UPDATE){
           try{
               JSONObject mJsonObject = new JSONObject(result.toString());
               mJsonObject.getInt("status");
           }catch (Exception e){
               e.printStackTrace();
           }

       }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // On a network error only the HUD is closed, and the form stays on screen with its
        // entries.
        AppUtilities.hideProgressDialog(mHud);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick(R.id.exitRLID)
    public void suubmitAndExit() {
        // Keys are the field names sent with the POST. Each spinner's text is looked up by its
        // selected position in its source array; for example, position 2 of customerService gives
        // qualityFeedbackArray[2].
        Map<String,String> tempMap = new HashMap<>();
        tempMap.put("Activityid",activeShiftId);
        tempMap.put("overalltext",AppUtilities.qualityFeedbackArray[customerService.getSelectedItemPosition()]);
        tempMap.put("concerntext",AppUtilities.understandingFeedbackArray[understandingLevel.getSelectedItemPosition()]);
        tempMap.put("concerntimetext",AppUtilities.timeFeedbackArray[timeFeedback.getSelectedItemPosition()]);
        tempMap.put("othertext",commentETEdit.getText().toString());
        // The float rating is turned into text, so four stars give "4.0" and three and a half give
        // "3.5".
        tempMap.put("overallrating",""+rtbProductRating.getRating());
        // The logged-in user id is read from shared preferences at tap time rather than held in a
        // field.
        tempMap.put("loginId",MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        makeRequest(tempMap);

    }

    private void makeRequest(Map<String, String> mapData) {
        // When offline, nothing is shown or sent, so the tap has no visible effect.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.submit_feedback));
            // Passing this as the callback sends the reply to onVolleyResultListener with
            // REQ_SUBMIT_FEEDBACK as its request code.
            MyServiceRequests.makingStringRequest(getActivity(), mapData, this, Request.Method.POST, "https://app.example/pub/appApi/addfeedbackew.php", MyServiceRequests.REQ_SUBMIT_FEEDBACK);

        }
    }

    @OnClick(R.id.rejoinRLID)
    public void rejoinCall() {
        // Uses the same category check as the submit reply to choose which host activity
        // reconnects the video.
        if (MySharedPreference.getPreferences(getContext(),"KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                    ((PatientStepsActivity) getActivity()).connectVideo();
                }else {
            ((ProviderStepsActivity) getActivity()).connectVideo();

                }
    }

}
