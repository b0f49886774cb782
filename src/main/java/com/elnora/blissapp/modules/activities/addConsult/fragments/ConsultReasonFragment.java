/*
 * Shows the consultation-reason step of adding a consult. It has a free-text details field, a
 * reason dropdown filled from a server list, "yes" buttons that open health-condition, medication,
 * allergy and vitals screens, and an optional preferred-pharmacy panel. The typed text and the
 * chosen reason are written into the shared AddConsultDataHolder appointment data, which persists
 * while other screens run, and onResume copies the text back from there. onCreateView starts a GET
 * for the reasons and onResume may start a POST for the pharmacy; both replies come back through
 * onVolleyResultListener, which branches on the request type. saveData returns false with a toast
 * when the text or the reason is missing.
 */
package com.elnora.blissapp.modules.activities.addConsult.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.elnora.blissapp.modules.activities.addConsult.AllergiesActivity;
import com.elnora.blissapp.modules.activities.addConsult.HealthConditionActivity;
import com.elnora.blissapp.modules.activities.addConsult.MedicationActivity;
import com.elnora.blissapp.modules.activities.addConsult.VitalsActivity;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ConsultReasonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConsultReasonFragment extends Fragment implements VolleyRequestCallBack {

    @BindView(R.id.yesCHC)
    RadioButton yesCHC;
    @BindView(R.id.noCHC)
    RadioButton noCHC;
    @BindView(R.id.yesMedication)
    RadioButton yesMedication;
    @BindView(R.id.noMedication)
    RadioButton noMedication;
    @BindView(R.id.yesAllergies)
    RadioButton yesAllergies;
    @BindView(R.id.noAllergies)
    RadioButton noAllergies;
    @BindView(R.id.yesVitals)
    RadioButton yesVitals;
    @BindView(R.id.noVitals)
    RadioButton noVitals;

    @BindView(R.id.consultReasonETEdit)
    EditText consultReasonETEdit;

    @BindView(R.id.selectBT)
    LinearLayout selectBT;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.pharmacyAddress)
    TextView pharmacyAddress;
    @BindView(R.id.pharmacyLayout)
    RelativeLayout pharmacyLayout;


    /**
     * Keys for the factory arguments stored in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";


    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    /**
     * Formatted multi-line pharmacy text built from the last successful pharmacy reply.
     */
    private String pharmacyDetails = "";
    /**
     * True means onResume should fetch the preferred pharmacy. A parsed pharmacy reply sets it
     * false, and selectPharmacy sets it true again so that coming back from the picker refreshes
     * the panel.
     */
    private boolean loadPharmacy = true;
    private KProgressHUD mHud;

    @BindView(R.id.reason_spinner)
    Spinner reason_spinner;
    @BindView(R.id.consultation_reson_dropdown)
    LinearLayout consultation_reson_dropdown;

    /**
     * Parallel arrays with the same index layout as the spinner entries. Index 0 holds the
     * "Select" placeholder.
     */
    private String[] reasonID, reasonTab, reasonStatus;

    /**
     * Request codes passed with each startActivityForResult. Each sub-screen has its own code so
     * their results can be told apart.
     */
    static final int FETCH_CURRENT_CONDITION_REQUEST=2; // The request code
    static final int FETCH_MEDICATION_REQUEST=3; // The request code
    static final int FETCH_ALLERGIES_REQUEST=4; // The request code
    static final int FETCH_VITALS_REQUEST=5; // The request code
    public ConsultReasonFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConsultReasonFragment.
     */
    public static ConsultReasonFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle, so the fragment keeps them when the system recreates it.
        ConsultReasonFragment fragment = new ConsultReasonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_consult_reason, container, false);
        unbinder= ButterKnife.bind(this,view);

        // The pharmacy panel is hidden when the PHARMACY_CONFIGURATION preference is "0" or the
        // user is not in the US. onResume fetches only when the preference is "1", so any other
        // value leaves the panel visible but unfilled.
        if(MySharedPreference.getPreferences(getActivity(),"PHARMACY_CONFIGURATION").equals("0")||!Utils.isUS(getActivity())){
            pharmacyLayout.setVisibility(View.GONE);
        }
        consultation_reson_dropdown.setVisibility(View.VISIBLE);
        consultReasonETEdit.setHint(R.string.details);

        // The text typed so far is saved to the holder before another screen opens, and onResume
        // writes it back on return so it is not lost.
        yesCHC.setOnClickListener(view1 -> {
            AddConsultDataHolder.getInstance().getAppointmentData().setComments(consultReasonETEdit.getText().toString());
            Intent intent = new Intent(getActivity(), HealthConditionActivity.class);
            startActivityForResult(intent, FETCH_CURRENT_CONDITION_REQUEST);
        });
        yesMedication.setOnClickListener(view1 -> {
            AddConsultDataHolder.getInstance().getAppointmentData().setComments(consultReasonETEdit.getText().toString());

            Intent intent = new Intent(getActivity(), MedicationActivity.class);
            startActivityForResult(intent, FETCH_MEDICATION_REQUEST);
        });
        yesAllergies.setOnClickListener(view1 -> {
            AddConsultDataHolder.getInstance().getAppointmentData().setComments(consultReasonETEdit.getText().toString());

            Intent intent = new Intent(getActivity(), AllergiesActivity.class);
            startActivityForResult(intent, FETCH_ALLERGIES_REQUEST);
        });
        yesVitals.setOnClickListener(view1 -> {
            AddConsultDataHolder.getInstance().getAppointmentData().setComments(consultReasonETEdit.getText().toString());

            Intent intent = new Intent(getActivity(), VitalsActivity.class);
            startActivityForResult(intent, FETCH_VITALS_REQUEST);
        });

        // Each selection stores the item's text, including the "Select" placeholder at position 0.
        // saveData rejects that placeholder by its position.
        reason_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AddConsultDataHolder.getInstance().getAppointmentData().setReason_dropdown(reason_spinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs on every view creation, so the reason list is requested again each time the view is
        // rebuilt.
        fetchConsultationReason();
        return  view;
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

    /**
     * The checks run in order: empty text first, then the placeholder. For example, text "fever"
     * with position 0 selected shows the "select a reason" toast and returns false. The reason
     * itself was already stored by the spinner listener, so only the comments are written here.
     */
    public boolean saveData(){

        if (consultReasonETEdit.getText().toString().length()==0) {
            Utils.showCustomToast(getString(R.string.pls_add_reason), getActivity());
            return false;
        }else if (reason_spinner.getSelectedItemPosition()==0){
            Utils.showCustomToast(getString(R.string.pls_sel_reason), getActivity());
            return false;
        }
        else {
            AddConsultDataHolder.getInstance().getAppointmentData().setComments(consultReasonETEdit.getText().toString());
            return true;
        }
    }

    public void fetchConsultationReason() {
        // When offline, no request is made and the spinner keeps no entries.
        if (Utils.isOnline(getActivity())) {


            // A GET with no parameters and no progress dialog; REQUEST_CONSULT_REASON
            // routes the reply below.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, "https://clinic-portal.example/pub/php/getsetfacilityform.php?api=getreasonconsult", MyServiceRequests.REQUEST_CONSULT_REASON);

        }
    }

    @Override
    public void onVolleyResultListener(Object result, int requestType) {
        // The dialog is hidden for every reply type, including REQUEST_CONSULT_REASON, which never
        // showed one.
        AppUtilities.hideProgressDialog(mHud);

        // Preferred-pharmacy reply, sent by makeRequest as a POST.
        if (requestType == MyServiceRequests.REQ_PREFFERED_PHARMACY) {
            try {
                JSONObject jsonObject=new JSONObject(result.toString());
                int status=jsonObject.getInt("status");

                // Set only once the status has parsed, so a reply that is not JSON leaves
                // loadPharmacy true and the next onResume tries again.
                loadPharmacy=false;
                if(status==1){
                    JSONArray jsonArray=jsonObject.getJSONArray("response");
                    if(jsonArray.length()>0){
                        // Only the first pharmacy in the response array is used.
                        String name=jsonArray.getJSONObject(0).getString("Name");
                        String phone=jsonArray.getJSONObject(0).getString("Phone");
                        String zipCode=jsonArray.getJSONObject(0).getString("Zipcode");
                        String address1=jsonArray.getJSONObject(0).getString("Address1");
                        String address2=jsonArray.getJSONObject(0).getString("Address2");
                        String state=jsonArray.getJSONObject(0).getString("State");
                        String city=jsonArray.getJSONObject(0).getString("City");
                        String fax=jsonArray.getJSONObject(0).getString("FaxNumber");

                        if(phone.length()>0){
                            // Dashes are placed by counting from the end, and the second position
                            // uses the already lengthened string. For a 10-digit number, the first
                            // insert is at 10-4=6, the length becomes 11, and the second insert is
                            // at 11-8=3.
                            phone=Utils.insertAt(phone,phone.length()-4,"-");
                            phone=Utils.insertAt(phone,phone.length()-8,"-");
                        }
                        if(fax.length()>0) {
                            fax = Utils.insertAt(fax, fax.length() - 4, "-");
                            fax = Utils.insertAt(fax, fax.length() - 8, "-");
                        }
                        // The dash goes at index 5 only when the ZIP code is longer than five
                        // characters, as in a nine-digit ZIP.
                        if(zipCode.length()>5) {
                            zipCode = Utils.insertAt(zipCode, 5, "-");
                        }

                        // The address2 line is left out entirely when it is empty, rather than
                        // leaving a blank line.
                        pharmacyDetails=name+"\n"+
                                address1+"\n"+
                                (address2.length()>0?(address2+"\n"):"")+
                                city+", "+state+" "+zipCode+"\nPh : "+phone+"\nFax: "+fax;
                        pharmacyAddress.setText(pharmacyDetails);

                        btnText.setText(getActivity().getResources().getString(R.string.change));
                    }else {
                        btnText.setText(getActivity().getResources().getString(R.string.select));
                        pharmacyAddress.setText(getActivity().getResources().getString(R.string.no_pref_pharmacy));
                    }
                }else {
                    // A status other than 1 only shows a toast, and the panel keeps its previous
                    // text.
                    Utils.showCustomToast( getString(R.string.no_pharmacy_found), getActivity());

                }
            } catch (Exception e) {
                // A parse failure is only printed, and the UI stays as it was.
                e.printStackTrace();
            }
        }else if(requestType==MyServiceRequests.REQUEST_CONSULT_REASON){

            try {

                JSONObject jsonObject_getall_reason = new JSONObject(result.toString());

                // Status is read as a string and parsed here. A non-numeric value throws
                // NumberFormatException, which the catch below absorbs.
                String status = jsonObject_getall_reason.getString("status");
                if (status != null && Integer.parseInt(status) ==1){

                    JSONArray jsonArray_getall_reason= jsonObject_getall_reason.getJSONArray("result");
                    int arraylen = jsonArray_getall_reason.length();
                    // Each array is one longer than the server list to make room for the
                    // placeholder. For example, 3 reasons give arrays of length 4, and server item
                    // i lands at index i+1.
                    reasonID = new String[arraylen + 1];
                    reasonTab = new String[arraylen + 1];
                    reasonStatus = new String[arraylen + 1];

                    reasonID[0]="-1";
                    reasonTab[0]="Select";
                    reasonStatus[0]="-1";
                    for (int i = 0; i < arraylen; ++i) {
                        JSONObject myJsonObject = jsonArray_getall_reason.getJSONObject(i);
                        String id = myJsonObject.getString("Id");
                        String tabname = myJsonObject.getString("tabname");
                        String rstatus = myJsonObject.getString("status");

                        reasonTab[i + 1] = tabname;
                        reasonID[i + 1] = id;
                        reasonStatus[i + 1] = rstatus;

                    }

                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(),
                            R.layout.spinner_items, reasonTab);
                    dataAdapter1.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    reason_spinner.setAdapter(dataAdapter1);
                    dataAdapter1.notifyDataSetChanged();

                    // The earlier choice is restored by matching its display text against the new
                    // adapter's items, not by id.
                    String reason_dropdown = AddConsultDataHolder.getInstance().getAppointmentData().getReason_dropdown();
                    if(reason_dropdown !=null){
                        int spinnerPosition = dataAdapter1.getPosition(reason_dropdown);
                        reason_spinner.setSelection(spinnerPosition);
                    }


                }else {
                    // A status other than 1 passes the server's result text to the error listener,
                    // which only hides the dialog.
                    onVolleyErrorListener(jsonObject_getall_reason.getString("result"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }




    @Override
    public void onVolleyErrorListener(Object error) {

        AppUtilities.hideProgressDialog(mHud);

    }

    @Override
    public void onResume() {
        // Also runs on return from the sub-screens and from the pharmacy picker, which is what
        // brings the saved comments back into the field.
        super.onResume();

        consultReasonETEdit.setText(AddConsultDataHolder.getInstance().getAppointmentData().getComments());
        // Fetches only while loadPharmacy is true, so a pharmacy reply that has already been
        // handled is not requested again on every resume.
        if(loadPharmacy&&MySharedPreference.getPreferences(getActivity(),"PHARMACY_CONFIGURATION").equals("1")) {
            getPreferedPharmacy();
        }

    }

    /**
     * Sends the patient id from preferences as the POST body, along with a progress message.
     */
    private void getPreferedPharmacy() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "preffered");
        map.put("patientid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        // Sent as a POST with the patient id and a progress message.
        buildData(map, "https://clinic-portal.example/pub/php/getpharmacy.php", getString(R.string.fetching_pharmacy), MyServiceRequests.REQ_PREFFERED_PHARMACY);
    }


    /**
     * Only forwards its arguments to makeRequest, in a different order.
     */
    private void buildData(Map<String, String> map, String api, String message, int requestType) {
        makeRequest(message, map, api, requestType);
    }

    private void makeRequest(String message, Map<String, String> map, String api, int requestType) {
        // When offline, there is no dialog and no request, and loadPharmacy stays true so the next
        // onResume retries.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, api, requestType);
        }
    }

    @OnClick(R.id.selectBT)
    public void selectPharmacy(){
        // Set before leaving so that the onResume after the picker closes reloads the preferred
        // pharmacy.
        loadPharmacy=true;
        AddConsultDataHolder.getInstance().getAppointmentData().setComments(consultReasonETEdit.getText().toString());
        Intent intent=new Intent(getActivity(), AddPharmacyActivity.class);
        // The patient id goes to the picker under the extra key patientIdLHR.
        intent.putExtra("patientIdLHR", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        startActivity(intent);
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed, and only when mListener is non-null.
         */
        void onFragmentInteraction(Uri uri);
    }
}
