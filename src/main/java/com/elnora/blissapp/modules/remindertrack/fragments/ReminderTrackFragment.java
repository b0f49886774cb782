/*
 * Shows the reminder-track list for the user id stored under USER_ID. onCreateView binds the views
 * and calls fetchData. When the device is online, fetchData shows a progress HUD and POSTs the
 * request with this fragment as the callback. onVolleyResultListener hides the HUD and uses Gson
 * to turn the "data" array into ReminderTrack objects for a ReminderTrackExpandableAdapter. It
 * shows the empty-state text instead when "recordsTotal" is zero or parsing throws. The mHud field
 * links the request to both callbacks, and onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.elnora.blissapp.modules.remindertrack.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.remindertrack.adapters.ReminderTrackExpandableAdapter;
import com.elnora.blissapp.modules.remindertrack.models.ReminderTrack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderTrackFragment extends Fragment implements VolleyRequestCallBack {
    /**
     * Filled by ButterKnife.bind in onCreateView; gets the adapter when records exist and is
     * hidden otherwise.
     */
    @BindView(R.id.reminderTrackELID)
    SwipeMenuExpandableListView reminderTrackELID;
    /**
     * Empty-state text, shown whenever there are no records or the response cannot be read.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;

    /**
     * Created in fetchData only when online; both Volley callbacks hide it.
     */
    private KProgressHUD mHud;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    public ReminderTrackFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments Bundle, so the framework can restore them when it
     * recreates the fragment; onCreate reads them back.
     */
    public static ReminderTrackFragment newInstance(String param1, String param2) {
        ReminderTrackFragment fragment = new ReminderTrackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the public constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_renimder_track, container, false);

        // Binding must come before fetchData, because the response callback writes to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // Runs each time the view is created, so returning to this fragment fetches the list
        // again.
        fetchData();

        return view;
    }

    private void fetchData() {

        // When offline, no HUD is shown and no request is made, so the views keep their layout
        // visibility.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(
                    getActivity(), getResources().getString(R.string.loading));
            HashMap<String, String> params = new HashMap<>();
            params.put("app", "1");
            params.put("blissid", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            params.put("requestusertype", "mycommunityrt");

            // The request code lets onVolleyResultListener recognise this response.
            MyServiceRequests.makingStringRequest(getActivity(),
                    params, this, Request.Method.POST,
                    "https://care-portal.example/pub/datatableapi/Manageremindertrack.php", MyServiceRequests.REQ_REMINDER_TRACK);
        }

    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // Hidden before the request code is checked, so the HUD closes for any result delivered
        // here.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_REMINDER_TRACK) {
            try {
                JSONObject response = new JSONObject(result.toString());

                // optInt returns 0 when the key is missing or not numeric, so {"recordsTotal":0}
                // and a response without the key both take the empty-state branch.
                int recordCount = response.optInt("recordsTotal");

                if (recordCount > 0) {

                    dataAvailableTVID.setVisibility(View.GONE);
                    reminderTrackELID.setVisibility(View.VISIBLE);
                    // If "data" is absent, optJSONArray gives null and data.toString() throws,
                    // which the catch below turns into the empty state.
                    JSONArray data = response.optJSONArray("data");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type
                    // ArrayList<ReminderTrack>, so Gson builds ReminderTrack elements rather than
                    // generic maps.
                    Type listType = new TypeToken<ArrayList<ReminderTrack>>() {
                    }.getType();
                    // Gson matches JSON keys to ReminderTrack field names, for example "Firstname"
                    // to Firstname.
                    ArrayList<ReminderTrack> arraylistMyreverralTrack = gson.fromJson(data.toString(), listType);
                    ReminderTrackExpandableAdapter reminderTrackExpandableAdapter =
                            new ReminderTrackExpandableAdapter(getActivity(), arraylistMyreverralTrack);
                    reminderTrackELID.setAdapter(reminderTrackExpandableAdapter);
                } else {
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    reminderTrackELID.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                Log.e("ReminderTrackFragment", "Could not read reminder tracks", e);
                // The view fields are null after onDestroyView has unbound them, so they are
                // checked before use here.
                if (dataAvailableTVID != null && reminderTrackELID != null) {
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                    reminderTrackELID.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // A network error only closes the HUD; the views keep whatever visibility they had.
        AppUtilities.hideProgressDialog(mHud);
    }
}
