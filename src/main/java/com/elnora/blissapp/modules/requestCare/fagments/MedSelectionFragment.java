/*
 * Shows a medication list loaded for a patient and collects the stock and priority choices for a
 * refill request. onCreate reads the medication and patient ids from the arguments, and
 * onCreateView binds the views and posts a request tagged REQ_CARE_REQUEST_MEDICATION. The result
 * callback fills the adapter with the returned medications, pre-checking the one whose id matches.
 * The host later calls saveData, which checks the selections, shows a toast for the first missing
 * one, and on success writes a combined text into the shared AddMedicationDataHolder appointment
 * data.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.requestCare.adapters.RequestMedicationAdapter;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
import com.elnora.blissapp.modules.requestCare.models.RequestCareMedication;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedSelectionFragment extends Fragment implements VolleyRequestCallBack {
    /**
     * Bundle keys shared by newInstance and onCreate; the two must match for the ids to be read
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stays null until a successful medication response arrives, so validateFields treats a
     * missing adapter like an empty selection.
     */
    private RequestMedicationAdapter adapterRecycler;

    private String mParam1; // medication id
    private String mParam2; // patient id
    private Unbinder unbinder;

    @BindView(R.id.medications_recycler_view) RecyclerView medications_recycler_view;
    @BindView(R.id.immediateRadioButton) RadioButton immediateRadioButton;
    @BindView(R.id.todayRadioButton) RadioButton todayRadioButton;
    @BindView(R.id.atConvenienceRadioButton) RadioButton atConvenienceRadioButton;
    @BindView(R.id.alreadyIsRadioButton) RadioButton alreadyIsRadioButton;
    @BindView(R.id.fewDaysRadioButton) RadioButton fewDaysRadioButton;
    @BindView(R.id.oneTwoWeeksRadioButton) RadioButton oneTwoWeeksRadioButton;

    private OnFragmentInteractionListener mListener;

    public MedSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the ids through setArguments rather than fields lets Android restore them when it
     * recreates the fragment.
     */
    public static MedSelectionFragment newInstance(String param1, String param2) {
        MedSelectionFragment fragment = new MedSelectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null: the request then carries a null PatientID, and no
        // medication is pre-checked.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_med_selection, container, false);
        unbinder = ButterKnife.bind(this, v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        medications_recycler_view.setLayoutManager(layoutManager);
        medications_recycler_view.setHasFixedSize(true);
        // The list loads asynchronously, so until the response is processed there is no adapter
        // and saveData returns false.
        prepareListOfMedication();
        return v;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from running twice, since the binder throws on a
        // second call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Entry point for the host. It returns true only after the selections pass validation and the
     * comment text has been stored.
     */
    public boolean saveData(){
        return validateFields();
    }

    /**
     * Each else attaches to the nearest if, so the toasts map this way: no selected medication
     * gives pls_sel_one_med, no stock option gives pls_sel_medication, and no priority gives
     * pls_sel_priority. prepareData runs only when all three pass.
     */
    private boolean validateFields() {
        boolean isValid = false;
        if (adapterRecycler != null && adapterRecycler.getSelectedMeds().length() > 0)
            if(validateOver())
                if (validatePriority()){
                    prepareData();
                    isValid = true;
                }
            else {
                Utils.showCustomToast(getResources().getString(R.string.pls_sel_priority), getActivity());
            }
        else {
            Utils.showCustomToast(getResources().getString(R.string.pls_sel_medication), getActivity());
        }else {
            Utils.showCustomToast(getResources().getString(R.string.pls_sel_one_med), getActivity());
        }

       return isValid;
    }

    private void prepareData() {
        // For selected medications text M, stock button text S and priority text P, the stored
        // comment is M<br/>Medication stock: S<br/>Priority: P<br/>.
        String comment = adapterRecycler.getSelectedMeds() + "<br/>";
        comment += "Medication stock: " + getMedicationGone() + "<br/>";
        comment += "Priority: " + getPriority() + "<br/>";
        AddMedicationDataHolder.getInstance().getAppointmentData().setComments(comment);
    }

    private String getPriority() {
        // Returns the text of the first checked button in the order immediate, today, at
        // convenience, or an empty string if none is checked. validatePriority has already ruled
        // out the empty case when prepareData calls this.
        return immediateRadioButton.isChecked()? immediateRadioButton.getText().toString():
                todayRadioButton.isChecked()? todayRadioButton.getText().toString():
                        atConvenienceRadioButton.isChecked()? atConvenienceRadioButton.getText().toString(): "";

    }

    private String getMedicationGone() {
        // Same first-checked lookup over the three stock buttons; validateOver guarantees one is
        // checked before this runs.
        return alreadyIsRadioButton.isChecked()? alreadyIsRadioButton.getText().toString():
                fewDaysRadioButton.isChecked()? fewDaysRadioButton.getText().toString():
                        oneTwoWeeksRadioButton.isChecked()? oneTwoWeeksRadioButton.getText().toString(): "";

    }

    private boolean validatePriority() {
        return immediateRadioButton.isChecked()
                || todayRadioButton.isChecked()
                    || atConvenienceRadioButton.isChecked();
    }

    private boolean validateOver() {
        return alreadyIsRadioButton.isChecked()
                || fewDaysRadioButton.isChecked()
                || oneTwoWeeksRadioButton.isChecked();
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // REQ_CARE_REQUEST_MEDICATION is the request code passed in prepareListOfMedication; results for other codes are
        // ignored.
        switch (requestCode){
            case MyServiceRequests.REQ_CARE_REQUEST_MEDICATION:
                processMedicationListInfo(result);
                break;
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // not need to implement this method, hence left as blank.
    }

    private void prepareListOfMedication() {
        // When offline, no request is made and no message is shown, so the list stays empty and
        // saveData keeps failing.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("PatientID", mParam2);
            jsonParams.put("catname", "Request Medication Refill");
            MyServiceRequests.makingStringRequest(getActivity(), jsonParams, this, Request.Method.POST, "https://api.example/pub/appApi/getissuetypenewset.php", MyServiceRequests.REQ_CARE_REQUEST_MEDICATION);
        }
    }

    private void processMedicationListInfo(Object result) {
        try {
            // Any parse error or missing key is caught below and only logged, leaving the adapter
            // as it was. A status other than 1 likewise changes nothing.
            JSONObject jsonObject = new JSONObject(result.toString());
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("response");
                Gson gson = new Gson();
                RequestCareMedication[] medicationArr = gson.fromJson(jsonArray.toString(), RequestCareMedication[].class);
                List<RequestCareMedication> listOfMedications = new ArrayList<>();
                for (RequestCareMedication medication: medicationArr){
                    // Matching ignores case, so an id of abc also pre-checks ABC. Every entry
                    // matching mParam1 is checked, not just the first.
                    if(medication.getMedicationID().equalsIgnoreCase(mParam1)){
                        medication.setCBSelected(true);
                    }
                    listOfMedications.add(medication);
                }
                setAdapterToList(listOfMedications);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void setAdapterToList(List<RequestCareMedication> listOfMedications) {
        // Each successful response builds a new adapter from freshly parsed objects, so selections
        // made in an earlier list are not carried over.
        adapterRecycler = new RequestMedicationAdapter(getActivity(), listOfMedications);
        medications_recycler_view.setAdapter(adapterRecycler);
    }


    /**
     * Callback a host can implement to receive a Uri from onButtonPressed; onDetach clears the
     * reference.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
