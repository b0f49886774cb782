/*
 * Shows three cards, one each for active conditions, allergies and past history. A tap on a card
 * opens the matching activity. The patient id comes in through the fragment's arguments under
 * ARG_PARAM1. onCreate copies it into patientId, and each click handler puts it into the Intent
 * under the key "patientId". The cards only work after onCreateView has bound them, and they read
 * patientId when tapped.
 */
package com.elnora.blissapp.modules.healthConditions.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.healthConditions.activity.ActiveConditionActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.activity.PastHistoryActivity;

public class HealthConditiosFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;
    /**
     * Keeps its initial value when the fragment is created without arguments.
     */
    String patientId = "";
    CardView activeTab, allergiesTab, pastHistoryTab;
    private String mParam1;
    private String mParam2;

    /**
     * Android recreates fragments through this no-argument constructor and then gives back the
     * saved arguments Bundle. That is why parameters go through newInstance and not a custom
     * constructor.
     */
    public HealthConditiosFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HealthConditiosFragment.
     */
    public static HealthConditiosFragment newInstance(String param1, String param2) {
        // param1 is read back in onCreate as the patient id, and param2 is stored in mParam2.
        HealthConditiosFragment fragment = new HealthConditiosFragment();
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
            // If arguments exist but this key is missing, getString returns null, and null is then
            // put into the Intents.
            patientId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_health_conditios, container, false);
        // ButterKnife binds any annotated members of this fragment. The three cards are still
        // looked up directly with findViewById below.
        unbinder = ButterKnife.bind(this, view);
        activeTab = (CardView) view.findViewById(R.id.activeTab);
        allergiesTab = (CardView) view.findViewById(R.id.allergiesTab);
        pastHistoryTab = (CardView) view.findViewById(R.id.pastHistoryTab);
        activeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three handlers builds a new Intent that carries the patient id. The
                // receiving activities read it under the key "patientId", so all three handlers
                // must use the same key.
                Intent loginIntent = new Intent(getActivity(), ActiveConditionActivity.class);
                loginIntent.putExtra("patientId",patientId);
                startActivity(loginIntent);
            }
        });
        allergiesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginIntent = new Intent(getActivity(), AllergiesActivity.class);
                loginIntent.putExtra("patientId",patientId);
                startActivity(loginIntent);
            }
        });
        pastHistoryTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginIntent = new Intent(getActivity(), PastHistoryActivity.class);
                loginIntent.putExtra("patientId",patientId);
                startActivity(loginIntent);
            }
        });
        return view;
    }

}
