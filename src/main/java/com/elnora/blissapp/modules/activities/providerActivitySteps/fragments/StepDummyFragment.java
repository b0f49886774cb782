/*
 * Holds a placeholder step screen that only inflates a fixed layout. Its one string argument
 * travels through the arguments Bundle so that it survives re-creation of the fragment.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;

public class StepDummyFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    private String patientId;

    public StepDummyFragment() {
    }

    /**
     * Use this factory instead of the constructor: the value is stored under ARG_PARAM1 and read
     * back into patientId in onCreate.
     */
    public static StepDummyFragment newInstance(String param1) {
        StepDummyFragment fragment = new StepDummyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the plain constructor is used, and patientId then stays null.
        if (getArguments() != null) {
            patientId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step_dummy, container, false);
    }
}
