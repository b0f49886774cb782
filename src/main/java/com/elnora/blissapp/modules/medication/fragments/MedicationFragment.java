/*
 * Shows a patient's medication record as six tabs: current, unverified, discontinued, removed,
 * allergies and requested medications. Each tab badge shows a count, and the active tab shows a
 * list in one of two expandable lists. Opening any tab first posts a counts request. Its answer
 * fills every badge and then requests the list for the tab held in currentActive. Every request
 * passes this fragment as its callback, so all answers come back through one result method that
 * branches on the request code. Deletes and status changes also go back through the counts
 * request. The shared mHud field holds whichever progress dialog was opened last.
 */
package com.elnora.blissapp.modules.medication.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.medication.AddAllergyActivity;
import com.elnora.blissapp.modules.medication.AddMedicationActivity;
import com.elnora.blissapp.modules.medication.adapters.AllergiesAdapter;
import com.elnora.blissapp.modules.medication.adapters.MedicationsAdapter;
import com.elnora.blissapp.modules.medication.adapters.RequestedMedicationsAdapter;
import com.elnora.blissapp.modules.medication.models.AllergiesData;
import com.elnora.blissapp.modules.medication.models.Medication;
import com.elnora.blissapp.modules.medication.models.RequestedMedicationData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the Volley callback for every request it starts. Results are told apart only by the
 * integer request code, so any new request needs a branch in onVolleyResultListener, or it falls
 * into the medication-list branch.
 */
public class MedicationFragment extends Fragment implements VolleyRequestCallBack {

    /**
     * The horizontally scrolling strip that holds the six tab layouts. The two arrow click
     * handlers move it.
     */
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;

    /**
     * Holds the list for all four medication tabs and the requested tab. Each list response swaps
     * in a new adapter instead of changing the old one.
     */
    @BindView(R.id.medicationELID)
    SwipeMenuExpandableListView medicationELID;

    /**
     * Visible only while the allergies tab is active. Every other tab handler sets it to GONE.
     */
    @BindView(R.id.allergiesELID)
    SwipeMenuExpandableListView allergiesELID;

    @BindView(R.id.CurrentLayout)
    LinearLayout CurrentLayout;

    @BindView(R.id.UnverifiedLayout)
    LinearLayout UnverifiedLayout;

    @BindView(R.id.DiscontinuedLayout)
    LinearLayout DiscontinuedLayout;

    @BindView(R.id.RemovedLayout)
    LinearLayout RemovedLayout;

    @BindView(R.id.AllergiesLayout)
    LinearLayout AllergiesLayout;

    @BindView(R.id.requestedMedsLayout)
    LinearLayout requestedMedsLayout;

    @BindView(R.id.CurrentText)
    TextView CurrentText;

    @BindView(R.id.UnverifiedText)
    TextView UnverifiedText;

    @BindView(R.id.DiscontinuedText)
    TextView DiscontinuedText;

    @BindView(R.id.RemovedText)
    TextView RemovedText;

    @BindView(R.id.AllergiesText)
    TextView AllergiesText;

    @BindView(R.id.requestedMedsText)
    TextView requestedMedsText;


    /**
     * Badge text comes from the counts response through getCount. A key that is missing or
     * unreadable shows as "0".
     */
    @BindView(R.id.currentTabCount)
    TextView currentTabCount;

    @BindView(R.id.unverifiedTabCount)
    TextView unverifiedTabCount;

    @BindView(R.id.discontinuedTabCount)
    TextView discontinuedTabCount;

    @BindView(R.id.removedTabCount)
    TextView removedTabCount;

    @BindView(R.id.allergiesTabCount)
    TextView allergiesTabCount;

    @BindView(R.id.requestedMedsTabCount)
    TextView requestedMedsTabCount;

    /**
     * One empty-state label shared by every list. Status 1 hides it, and status 0 shows it with a
     * tab-specific message.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    /**
     * Fragment initialization parameters
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance and onCreate use to pass the two string arguments.
     */
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    /**
     * When non-empty, this is used as the patient id in place of the logged-in user.
     */
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * currentActive is the key of the visible tab: "curernt", "unverified", "discontinued",
     * "removed", "allergies" or "requestedMeds". It is compared case-insensitively, except in
     * deleteMedication. patientId goes into every list, count and status request.
     */
    String currentActive, patientId;
    /**
     * The handle returned by ButterKnife.bind. It ties the bound views to this fragment's inflated
     * layout.
     */
    Unbinder unbinder;
    /**
     * The progress dialog from the most recent request. Each request method overwrites it, and
     * each callback hides whatever it currently holds.
     */
    private KProgressHUD mHud;

    public MedicationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of MedicationFragment.
     */
    public static MedicationFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle, so they survive the framework recreating the fragment
        // with the empty constructor.
        MedicationFragment fragment = new MedicationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null, and onCreateView reads mParam2.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_medication, container, false);
        // The bind must run before any @BindView field or @OnClick handler is used. Every tab and
        // list method relies on it.
        unbinder = ButterKnife.bind(this, view);

        // Patient selection: a non-empty second argument wins. Otherwise a user whose stored
        // category equals "customer" (case-insensitive) is their own patient. In any other case
        // patientId keeps its earlier value.
        if (mParam2.length() > 0) {
            patientId = mParam2;
        } else if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        }

        FloatingActionButton add_allergy = view.findViewById(R.id.action_add_allergy);
        add_allergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the patient id is handed over. Coming back to this fragment runs onResume,
                // which reloads counts and the current tab.
                Intent intent = new Intent(getActivity(), AddAllergyActivity.class);
                intent.putExtra("patientId", patientId);
                startActivity(intent);
            }
        });

        FloatingActionButton add_medication = view.findViewById(R.id.action_add_medication);
        add_medication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddMedicationActivity.class);
                intent.putExtra("patientId", patientId);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Forwards the Uri only while a listener is set. When none is set the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here keeps onButtonPressed from calling an activity that is no
        // longer attached.
        mListener = null;
    }


    /**
     * Handles every successful response. Every branch except the delete/status branch parses
     * "status" and acts only on the values it tests; any other status leaves the views unchanged.
     * A list request sends a single response here, and the response replaces the list's adapter.
     */
    @Override
    public void onVolleyResultListener(Object successResponse, int requestCode) {
        List<Medication> medicationList;
        List<AllergiesData> allergiesDataList;
        // Hiding comes before any branch runs, because the count branch starts a list request that
        // stores a new HUD in mHud. Hiding after that would close the new dialog instead of the
        // finished one.
        AppUtilities.hideProgressDialog(mHud);
        // On status 1 the count response fills all six badges, then requests the list for the
        // active tab. Any other status changes nothing and leaves the dialog closed.
        if (requestCode == MyServiceRequests.REQ_FETCH_MEDICATION_COUNTS) {
            try {
                // The response object is turned to a string and parsed again. A body that is not
                // JSON throws, gets logged, and leaves the badges unchanged.
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("response");

                    // Each tab reads its own key in the "response" object. For example,
                    // {"Current":{"count":"3"}} puts "3" on the current badge. The requested badge
                    // reads the "MedicationActivity" key.
                    currentTabCount.setText(getCount(jsonObject1,"Current"));
                    unverifiedTabCount.setText(getCount(jsonObject1,"Unverified"));
                    discontinuedTabCount.setText(getCount(jsonObject1,"Discontinued"));
                    removedTabCount.setText(getCount(jsonObject1,"Removed"));
                    allergiesTabCount.setText(getCount(jsonObject1,"Allergy"));
                    requestedMedsTabCount.setText(getCount(jsonObject1,"MedicationActivity"));

                    // When currentActive matches none of these keys, the badges are still filled
                    // but no list is requested.
                    if (currentActive.equalsIgnoreCase("curernt")) {
                        listCurrentMedData(getString(R.string.loaing_current));
                    } else if (currentActive.equalsIgnoreCase("unverified")) {
                        listUnverifiedMedData(getString(R.string.loading_universal));
                    } else if (currentActive.equalsIgnoreCase("discontinued")) {
                        listDiscontinueMedData(getString(R.string.loading_discintinue));
                    } else if (currentActive.equalsIgnoreCase("removed")) {
                        listRemovedMedData(getString(R.string.loading_removed));
                    } else if (currentActive.equalsIgnoreCase("allergies")) {
                        listMedicationAllergiesMedData(getString(R.string.loading_medication));
                    }else if (currentActive.equalsIgnoreCase("requestedMeds")) {
                        listRequestedMedsData(getString(R.string.loading_request));
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == MyServiceRequests.REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST) {
            // Allergy list response: it fills only allergiesELID and never touches medicationELID.
            try {
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    // Gson maps the "result" array to an array, which is copied into a list for
                    // the adapter. This adapter, like the others, gets this fragment so its rows
                    // can call back into it.
                    AllergiesData[] allergiesDataList1 = gson.fromJson(jsonArray.toString(), AllergiesData[].class);
                    allergiesDataList = new ArrayList<>();
                    for (AllergiesData allergiesData : allergiesDataList1) {
                        allergiesDataList.add(allergiesData);
                    }
                    AllergiesAdapter allergiesAdapter = new AllergiesAdapter(getActivity(), allergiesDataList, this);
                    allergiesELID.setAdapter(allergiesAdapter);
                } else if (status == 0) {
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setText(R.string.no_allergy_found);
                    Utils.showCustomToast(getString(R.string.no_allergy_found), getActivity());
                    allergiesELID.setAdapter(new AllergiesAdapter(getActivity(), new ArrayList<AllergiesData>(), this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == MyServiceRequests.REQ_DELETE_MEDICATION || requestCode == MyServiceRequests.REQ_DELETE_ALLERGY || requestCode == MyServiceRequests.REQ_CHANGE_MEDICATION_STATUS) {
            // delete medication, delete allergy or status change: reload the counts
            try {
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // Reloading the counts also reloads the active tab's list, because the counts
                    // answer requests it.
                    loadCounts("Loading...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==MyServiceRequests.REQ_REQUESTED_MEDICATION) {
            try {
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                // Status 1 for the requested list hides the empty label and fills medicationELID
                // with a requested-medication adapter in place of the regular one.
                if (status == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    Log.e("Meds data",""+successResponse.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    ArrayList<RequestedMedicationData> requestedMedicationData =
                            gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<RequestedMedicationData>>(){}.getType());

                    RequestedMedicationsAdapter requestedMedicationsAdapter =
                            new RequestedMedicationsAdapter(getActivity(),requestedMedicationData,
                                    this,patientId);
                    medicationELID.setAdapter(requestedMedicationsAdapter);

                }else if (status == 0)
                {
                    // Status 0 clears the list and shows the no-medication message. Unlike the
                    // allergy branch, it shows no toast.
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setText(R.string.no_medication);
                    medicationELID.setAdapter(new RequestedMedicationsAdapter(getActivity(), new ArrayList<RequestedMedicationData>(), this, patientId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Any request code not matched above ends up here and is parsed as a medication list.
            // This covers the list requests of the current, unverified, discontinued and removed
            // tabs.
            try {
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    Medication[] medicationsList = gson.fromJson(jsonArray.toString(), Medication[].class);
                    medicationList = new ArrayList<>();
                    for (Medication medication : medicationsList) {
                        medicationList.add(medication);
                    }
                    // The adapter also receives currentActive, the tab the list was loaded for.
                    MedicationsAdapter medicationsAdapter = new MedicationsAdapter(getActivity(), medicationList, this, currentActive);
                    medicationELID.setAdapter(medicationsAdapter);
                } else if (status == 0) {
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    // Only the four medication tab keys have an empty-state text here. For any
                    // other key the label is made visible with whatever text it last held.
                    if (currentActive.equalsIgnoreCase("curernt")) {
                        dataAvailableTVID.setText(R.string.no_active_med);
                    } else if (currentActive.equalsIgnoreCase("unverified")) {
                        dataAvailableTVID.setText(R.string.no_unverifi_med);
                    } else if (currentActive.equalsIgnoreCase("discontinued")) {
                        dataAvailableTVID.setText(R.string.no_discontinued_med);
                    } else if (currentActive.equalsIgnoreCase("removed")) {
                        dataAvailableTVID.setText(R.string.no_remove_med);
                    }

                    // An empty adapter replaces the earlier one, so rows from the last tab or the
                    // last load do not stay on screen.
                    medicationList = new ArrayList<>();
                    MedicationsAdapter medicationsAdapter = new MedicationsAdapter(getActivity(), medicationList, this, currentActive);
                    medicationELID.setAdapter(medicationsAdapter);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Identifies both the logged-in user and the patient.
     */
    private void listRequestedMedsData(String processText){
        // Unlike the five list URLs below, this one sends its ids as POST parameters rather than
        // in the query string. The answer comes back under REQ_REQUESTED_MEDICATION. Offline,
        // nothing is shown or sent.
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            Map<String, String> dataParams = new HashMap<>();
            dataParams.put("loggedInperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            dataParams.put("customer", patientId);

            MyServiceRequests.makingStringRequest(getActivity(),dataParams,this,Request.Method.POST, "https://medportal.example/pub/php/getmedicationactivities.php", MyServiceRequests.REQ_REQUESTED_MEDICATION);
        }
    }

    /**
     * Reads jsonObject[requestCode]["count"] as a string. Any exception, such as a missing key or
     * a non-object value, is logged and gives the default "0". So {"Removed":{}} gives "0".
     */
    private String getCount(JSONObject jsonObject, String requestCode)
    {
        String data = "0";
        try {
            JSONObject jsonObject1 = jsonObject.getJSONObject(requestCode);
            data = jsonObject1.getString("count");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * On any failure only the last dialog is hidden. Lists, badges and currentActive stay as they
     * were, and nothing is retried.
     */
    @Override
    public void onVolleyErrorListener(Object errorResponse) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * A success reloads counts and the list.
     */
    public void deleteMedication(String id) {
        // Does nothing while offline. Otherwise it opens a dialog and posts the id, the logged-in
        // user's id and a medication type.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.removing_med));
            Map<String, String> dataParams = new HashMap<>();
            dataParams.put("Id", id);
            dataParams.put("loginpersonid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            // This check is case-sensitive. Only the exact value "curernt" sends "current", and
            // any other active tab sends "unverified".
            dataParams.put("typeofmedication", currentActive.equals("curernt") ? "current" : "unverified");
            MyServiceRequests.makingStringRequest(getActivity(), dataParams, this, Request.Method.POST, "https://medportal.example/pub/appApi/deletemedication.php", MyServiceRequests.REQ_DELETE_MEDICATION);
        }
    }

    /**
     * UniversalCommentsActivity is configured through extras: the parameter names to send, the add
     * and list endpoints, and the item id. These extras pair "Id" with "blissno" for medication
     * comments.
     */
    public void openComments(String typeId, String title) {
        Intent intent = new Intent(getActivity(), UniversalCommentsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("typeId", typeId);
        intent.putExtra("keyTypeId", "Id");
        intent.putExtra("keyUserId", "blissno");
        intent.putExtra("keyTypeIdForList", "Id");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "comment");
        intent.putExtra("addurlInfo", "https://medportal.example/pub/appApi/medicationcomment.php");
        intent.putExtra("listurlInfo", "https://medportal.example/pub/appApi/medicationcommentlist.php");
        startActivity(intent);
    }

    /**
     * Builds a modal summary from one Medication and fills each field straight from its getter. It
     * makes no network call.
     */
    public void showDetails(Medication medication) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A non-cancelable dialog ignores back presses and outside touches, so only the
        // closeDialog view closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.medication_details_dialog);

        ((TextView) dialog.findViewById(R.id.title)).setText(medication.getMedicationName());
        ((TextView) dialog.findViewById(R.id.amountHeaderTV)).setText(medication.getMedicationDoseAmount());
        ((TextView) dialog.findViewById(R.id.RouteHeaderTV)).setText(medication.getMedicationRoute());

        TextView startDateHeaderTV = dialog.findViewById(R.id.startDateHeaderTV);
        try {
            // Any of these six placeholder strings shows "Unknown". Any other value goes through
            // Utils.convertShortDateFormatNew.
            if (medication.getMedicationStartDate1().equals("0000-00-00") || medication.getMedicationStartDate1().equals("9999-09-09") || medication.getMedicationStartDate1().equals("9999-12-31")
                    || medication.getMedicationStartDate1().equals("01-01-1900") || medication.getMedicationStartDate1().equals("09-09-9999") || medication.getMedicationStartDate1().equals("1900-01-01")) {
                startDateHeaderTV.setText("Unknown");
            } else {
                startDateHeaderTV.setText(Utils.convertShortDateFormatNew(medication.getMedicationStartDate1(), getActivity()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TextView dcDateHeader = dialog.findViewById(R.id.dcDateHeaderTV);
        // These five placeholder end dates show the "ongoing" string. The accepted set differs
        // from the start-date set, for example "00-00-0000" appears only here.
        if (medication.getMedicationEndDate1().equals("0000-00-00") || medication.getMedicationEndDate1().equals("9999-09-09") || medication.getMedicationEndDate1().equals("00-00-0000") ||
        medication.getMedicationEndDate1().equals("09-09-9999") || medication.getMedicationEndDate1().equals("9999-12-31")) {
            dcDateHeader.setText(R.string.ongoing);
        } else {
            try {
                // On a parse failure the raw end-date string is shown instead of a formatted one.
                dcDateHeader.setText(Utils.convertShortDateFormatNew(medication.getMedicationEndDate1(), getActivity()));
            } catch (ParseException e) {
                e.printStackTrace();
                dcDateHeader.setText(medication.getMedicationEndDate1());
            }
        }

        ((TextView) dialog.findViewById(R.id.obHeaderTV)).setText(medication.getPrescribedBy());
        ((TextView) dialog.findViewById(R.id.classHeaderTV)).setText(medication.getMedicationClass());
        ((TextView) dialog.findViewById(R.id.RoutineHeaderTV)).setText(medication.getRoutine());
        ((TextView) dialog.findViewById(R.id.FrequencyHeaderTV)).setText(medication.getMedicationFrequency());
        ((TextView) dialog.findViewById(R.id.ncucHeaderTV)).setText(medication.getMedicationOrder());
        ((TextView) dialog.findViewById(R.id.flagsHeaderTV)).setText("N/A");
        TextView directions = dialog.findViewById(R.id.textViewDirections);
        directions.setText(medication.getDirectionf());

        CheckBox cbMorning = (CheckBox) dialog.findViewById(R.id.cbMorning);
        CheckBox cbNoon = (CheckBox) dialog.findViewById(R.id.cbNoon);
        CheckBox cbEvening = (CheckBox) dialog.findViewById(R.id.cbEvening);
        CheckBox cbBedTime = (CheckBox) dialog.findViewById(R.id.cbBedTime);
        CheckBox cbAnytime = (CheckBox) dialog.findViewById(R.id.cbAnytime);

        // Each slot flag is a string. Only "0" leaves its box unchecked, and any other value, such
        // as "1" or "", checks it. A null value would throw here.
        if (medication.getMorning().equals("0")) {
            cbMorning.setChecked(false);
        } else {
            cbMorning.setChecked(true);
        }

        if (medication.getNoon().equals("0")) {
            cbNoon.setChecked(false);
        } else {
            cbNoon.setChecked(true);
        }

        if (medication.getEvening().equals("0")) {
            cbEvening.setChecked(false);
        } else {
            cbEvening.setChecked(true);
        }

        if (medication.getBedtime().equals("0")) {
            cbBedTime.setChecked(false);
        } else {
            cbBedTime.setChecked(true);
        }

        if (medication.getAsneeded().equals("0")) {
            cbAnytime.setChecked(false);
        } else {
            cbAnytime.setChecked(true);
        }

        ((TextView) dialog.findViewById(R.id.closeDialog)).setOnClickListener(new View.OnClickListener() {
            // Dismissing here is the only way out, because the dialog is not cancelable.
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // show() is called only after all fields are filled, so the dialog never appears
        // half-populated.
        dialog.show();

    }

    /**
     * Only the allergy id is sent.
     */
    public void deleteAllergy(String id) {
        // Offline, nothing happens. A status-1 reply is routed like a deleted medication, so
        // counts and the active list reload.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.remove_allergy));
            Map<String, String> dataParams = new HashMap<>();
            dataParams.put("id", id);
            MyServiceRequests.makingStringRequest(getActivity(), dataParams, this, Request.Method.POST, "https://medportal.example/pub/appApi/deletemedicationallergies.php", MyServiceRequests.REQ_DELETE_ALLERGY);
        }
    }

    /**
     * Moves one medication to another state. The int index is sent as text, so 2 becomes "2", and
     * it is posted together with the patient id. A status-1 reply reloads counts and the list.
     */
    public void changeStatus(String id, int index) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.change_status));
            Map<String, String> dataParams = new HashMap<>();
            dataParams.put("idmove", id);
            dataParams.put("status", index + "");
            dataParams.put("PatientID", patientId);
            MyServiceRequests.makingStringRequest(getActivity(), dataParams, this, Request.Method.POST, "https://medportal.example/pub/appApi/AListMedicationPatient.php", MyServiceRequests.REQ_CHANGE_MEDICATION_STATUS);
        }
    }

    /**
     * Every tab handler follows the same order: restyle the tabs, set currentActive, toggle the
     * two lists, then load counts. currentActive must be set before loadCounts, because the counts
     * answer reads it to choose the list. The restyle happens even when offline.
     */
    @OnClick(R.id.CurrentLayout)
    public void showCurrentLayout() {
        switchTabs(0);
        currentActive = "curernt";
        medicationELID.setVisibility(View.VISIBLE);
        allergiesELID.setVisibility(View.GONE);
        loadCounts("Loading..");
    }

    @OnClick(R.id.UnverifiedLayout)
    public void showUnverifiedLayout() {
        switchTabs(1);
        currentActive = "unverified";
        medicationELID.setVisibility(View.VISIBLE);
        allergiesELID.setVisibility(View.GONE);
        loadCounts("Loading..");
    }

    @OnClick(R.id.DiscontinuedLayout)
    public void showDiscontinuedLayout() {
        switchTabs(2);
        currentActive = "discontinued";
        medicationELID.setVisibility(View.VISIBLE);
        allergiesELID.setVisibility(View.GONE);
        loadCounts("Loading..");
    }

    @OnClick(R.id.RemovedLayout)
    public void showRemovedLayout() {
        switchTabs(3);
        currentActive = "removed";
        medicationELID.setVisibility(View.VISIBLE);
        allergiesELID.setVisibility(View.GONE);
        loadCounts("Loading..");
    }

    /**
     * The only tab that hides medicationELID and shows allergiesELID.
     */
    @OnClick(R.id.AllergiesLayout)
    public void showAllergiesLayout() {
        switchTabs(4);
        currentActive = "allergies";
        medicationELID.setVisibility(View.GONE);
        allergiesELID.setVisibility(View.VISIBLE);
        loadCounts("Loading..");
    }

    /**
     * Shares medicationELID with the medication tabs, but its adapter comes from the
     * REQ_REQUESTED_MEDICATION branch.
     */
    @OnClick(R.id.requestedMedsLayout)
    public void showRequestedMedsLayout() {
        switchTabs(5);
        currentActive = "requestedMeds";
        medicationELID.setVisibility(View.VISIBLE);
        allergiesELID.setVisibility(View.GONE);
        loadCounts("Loading..");
    }

    /**
     * Each case activates one tab and deactivates the other five, so exactly one tab looks active.
     * Tab 3, for example, styles only the removed tab as active. An index outside 0 to 5 changes
     * nothing.
     */
    public void switchTabs(int tabIndex) {
        switch (tabIndex) {
            case 0: //current
                activateCurrent();
                deactivateUnverified();
                deactivateDiscontinued();
                deactivateRemoved();
                deactivateAllergies();
                deactivateRequestedMeds();
                break;

            case 1: //unverified
                deactivateCurrent();
                activateUnverified();
                deactivateDiscontinued();
                deactivateRemoved();
                deactivateAllergies();
                deactivateRequestedMeds();
                break;

            case 2:  //discontinued
                deactivateCurrent();
                deactivateUnverified();
                activateDiscontinued();
                deactivateRemoved();
                deactivateAllergies();
                deactivateRequestedMeds();
                break;

            case 3:   //removed
                deactivateCurrent();
                deactivateUnverified();
                deactivateDiscontinued();
                activateRemoved();
                deactivateAllergies();
                deactivateRequestedMeds();
                break;

            case 4:  //allergies
                deactivateCurrent();
                deactivateUnverified();
                deactivateDiscontinued();
                deactivateRemoved();
                activateAllergies();
                deactivateRequestedMeds();
                break;

            case  5: //Requested
                deactivateCurrent();
                deactivateUnverified();
                deactivateDiscontinued();
                deactivateRemoved();
                deactivateAllergies();
                activateRequestedMeds();
                break;
        }
    }

    /**
     * The active look changes the badge background, the tab background and the label colour, while
     * badge text stays white. Like every style method here, it reads resources through
     * getActivity(), so the fragment must be attached.
     */
    private void activateCurrent() {
        currentTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        CurrentLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        currentTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        CurrentText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    /**
     * The inactive look swaps both backgrounds and turns the label white. The badge text stays
     * white, as it is in the active look.
     */
    private void deactivateCurrent() {
        currentTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        currentTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        CurrentLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        CurrentText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateUnverified() {
        unverifiedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        UnverifiedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        unverifiedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        UnverifiedText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateUnverified() {
        unverifiedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        unverifiedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        UnverifiedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        UnverifiedText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateDiscontinued() {
        discontinuedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        DiscontinuedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        discontinuedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        DiscontinuedText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateDiscontinued() {
        discontinuedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        discontinuedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        DiscontinuedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        DiscontinuedText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateRemoved() {
        removedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        RemovedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        removedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        RemovedText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateRemoved() {
        removedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        removedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        RemovedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        RemovedText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateAllergies() {
        allergiesTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        AllergiesLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        allergiesTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        AllergiesText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateAllergies() {
        allergiesTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        allergiesTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        AllergiesLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        AllergiesText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateRequestedMeds() {
        requestedMedsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        requestedMedsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        requestedMedsTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        requestedMedsText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateRequestedMeds() {
        requestedMedsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        requestedMedsTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        requestedMedsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        requestedMedsText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Offline, no dialog opens and no request is sent. The list then keeps what it showed before.
     */
    public void listCurrentMedData(String processText) {
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            String serviceurl = "https://medportal.example/pub/datatableapi/ClinicalProfileNew/getdata.php";

            // The patient id goes in the query string and the request body is null. The parameter
            // name (medcurrent, medself, meddesc, removemedication, Allergy) is what selects the
            // list. Unverified reuses the current list's code and removed the discontinued list's.
            String currentUrl = serviceurl + "?medcurrent=" + patientId + "&app=1";

            // The null parameter map means the only input the server gets is the query string
            // built above.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, currentUrl, MyServiceRequests.REQ_GET_CURRENT_MEDICATION_LIST);
        }
    }

    public void listUnverifiedMedData(String processText) {
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            String serviceurl = "https://medportal.example/pub/datatableapi/ClinicalProfileNew/getdata.php";

            String unverifiedUrl = serviceurl + "?medself=" + patientId + "&app=1";

            // This uses the literal code 20, which none of the named branches tests, so its answer
            // is parsed as a medication list.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, unverifiedUrl, 20);
        }
    }

    public void listDiscontinueMedData(String processText) {
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            String serviceurl = "https://medportal.example/pub/datatableapi/ClinicalProfileNew/getdata.php";

            String discontinueUrl = serviceurl + "?meddesc=" + patientId + "&app=1";

            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, discontinueUrl, MyServiceRequests.REQ_GET_DISCONTINUE_MEDICATION_LIST);
        }
    }

    public void listRemovedMedData(String processText) {
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            String serviceurl = "https://medportal.example/pub/datatableapi/ClinicalProfileNew/getdata.php";

            String removedUrl = serviceurl + "?removemedication=" + patientId + "&app=1";

            // The literal code 22 likewise reaches the medication-list branch.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, removedUrl, 22);
        }
    }

    /**
     * Its answer arrives under REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST and fills
     * allergiesELID, the only list visible on this tab.
     */
    private void listMedicationAllergiesMedData(String processText) {
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            String serviceurl = "https://medportal.example/pub/datatableapi/ClinicalProfileNew/getdata.php";

            String AllergiesUrl = serviceurl + "?Allergy=" + patientId + "&app=1";

            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.POST, AllergiesUrl, MyServiceRequests.REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST);
        }
    }

    /**
     * Every resume returns to the current tab and reloads counts. For example, after adding a
     * medication or allergy, the user lands on current with fresh badges.
     */
    @Override
    public void onResume() {
        super.onResume();
        showCurrentLayout();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The shown code only calls this from onButtonPressed, and only when mListener is
         * non-null.
         */
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Fetches the counts for all tabs in one call, keyed by patientId as "blissno". The answer
     * then triggers the active tab's list.
     */
    public void loadCounts(String processText)
    {
        // Offline, neither the dialog nor the request happens. The badges and list then keep their
        // old values even though the tab styling has changed.
        if(Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),processText);
            Map<String, String> dataParams = new HashMap<>();
            dataParams.put("blissno", patientId);
            MyServiceRequests.makingStringRequest(getActivity(), dataParams, this, Request.Method.POST, "https://medportal.example/pub/appApi/medicationdetailstab.php", MyServiceRequests.REQ_FETCH_MEDICATION_COUNTS);
        }
    }

    /**
     * After 100 ms, scrolls the tab strip all the way to its left edge in one step.
     */
    @OnClick(R.id.scrollLeftImg)
    public void scrollLeft() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_LEFT);
            }
        }, 100);
    }

    /**
     * After 100 ms, scrolls the tab strip all the way to its right edge in one step.
     */
    @OnClick(R.id.scrollRightImg)
    public void scrollRight() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }


    // Method for opening Activity Wise comments Act
    public void openActivityComments(String scheduleId, String title) {
        // Same comment screen as openComments, but for schedule activities. It uses
        // schedule-specific parameter names ("scheduleid", "blissid", "shiftid") and endpoints,
        // and passes the schedule id as typeId.
        Intent inComm = new Intent(getActivity(), UniversalCommentsActivity.class);
        inComm.putExtra("title", title);
        inComm.putExtra("typeId", scheduleId);
        inComm.putExtra("keyTypeId", "scheduleid");
        inComm.putExtra("keyUserId", "blissid");
        inComm.putExtra("keyTypeIdForList", "shiftid");
        inComm.putExtra("keyUserIdForList", "");
        inComm.putExtra("keyComment", "comment");
        inComm.putExtra("addurlInfo", "https://medportal.example/pub/appApi/setactivitypostcomment.php");
        inComm.putExtra("listurlInfo", "https://medportal.example/pub/appApi/getactivitypostcomment.php");
        startActivity(inComm);
    }
}
