/*
 * Collects a system or technology problem report from six checkboxes, any number of which may be
 * checked, plus three priority radio buttons. onCreateView inflates and binds the views, and a
 * host then calls saveData. saveData requires at least one issue and a priority, and shows a toast
 * for the first one missing. Otherwise it writes a line-broken summary into the comments of the
 * appointment held by the AddMedicationDataHolder singleton. The view fields are valid only
 * between onCreateView and onDestroyView.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
import com.elnora.blissapp.utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SystemTechFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SystemTechFragment extends Fragment
{
    /**
     * Each checked box adds one fixed English phrase in getSystemIssues; the checkbox labels
     * themselves are never read.
     */
    @BindView(R.id.cantHearCB)
    CheckBox cantHearCB;
    @BindView(R.id.cantSeeCB)
    CheckBox cantSeeCB;
    @BindView(R.id.cantSeeButtonsCB)
    CheckBox cantSeeButtonsCB;
    @BindView(R.id.gettingErrorMessageCB)
    CheckBox gettingErrorMessageCB;
    @BindView(R.id.cantSyncCB)
    CheckBox cantSyncCB;
    @BindView(R.id.issueWithReminderCB)
    CheckBox issueWithReminderCB;
    /**
     * Priority choices, read in this order by getPriority; unlike the issues, their text comes
     * from the layout labels.
     */
    @BindView(R.id.immediateRadioButton)
    RadioButton immediateRadioButton;
    @BindView(R.id.todayRadioButton)
    RadioButton todayRadioButton;
    @BindView(R.id.atConvenienceRadioButton)
    RadioButton atConvenienceRadioButton;
    private Unbinder unbinder;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public SystemTechFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SystemTechFragment.
     */
    public static SystemTechFragment newInstance(String param1, String param2)
    {
        // The parameters are kept in the arguments Bundle, which the framework restores when it
        // recreates the fragment through the empty constructor.
        SystemTechFragment fragment = new SystemTechFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_system_tech, container, false);

        // Sets the checkbox and radio-button fields; they stay null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView, so saveData must not
        // be called in between.
        unbinder.unbind();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    private void prepareData()
    {
        String systemTech = getSystemIssues()+ "<br/>";
        systemTech = systemTech + "Priority: " + getPriority()+"<br/>";
        // Hands the summary to setComments on the appointment object shared through the
        // AddMedicationDataHolder singleton.
        AddMedicationDataHolder.getInstance().getAppointmentData().setComments(systemTech);
    }

    private boolean validatePriority()
    {
        return immediateRadioButton.isChecked() || todayRadioButton.isChecked() || atConvenienceRadioButton.isChecked();
    }

    public boolean saveData()
    {
        // Returns true only when at least one issue and a priority are selected and the summary
        // has been stored.
        return validateFields();
    }

    private String getSystemIssues()
    {
        // Phrases are appended in checkbox field order, each followed by ", ".
        String issue = "";
        if(cantHearCB.isChecked())
        {
            issue += "Can not hear people in video call, ";
        }
        if(cantSeeCB.isChecked())
        {
            issue += "Can not see people in video, ";
        }
        if(cantSeeButtonsCB.isChecked())
        {
            issue += "Can not see some of the buttons on the screen, ";
        }
        if(gettingErrorMessageCB.isChecked())
        {
            issue += "Getting error messages, ";
        }
        if(cantSyncCB.isChecked())
        {
            issue += "Can not sync health device, ";
        }
        if(issueWithReminderCB.isChecked())
        {
            issue += "Issue with reminders, ";
        }
        // The guard is needed because on an empty string substring(0, -2) would throw. For
        // example, checking can't hear and can't sync gives "Can not hear people in video call,
        // Can not sync health device, ", which is trimmed to end at "device".
        if(issue.length()>0)
        {
            // drop the trailing ", " separator
            issue = issue.substring(0, issue.length()-2);
        }
        return issue;
    }

    private String getPriority()
    {
        return immediateRadioButton.isChecked()? immediateRadioButton.getText().toString():
                todayRadioButton.isChecked()? todayRadioButton.getText().toString():
                        atConvenienceRadioButton.isChecked()? atConvenienceRadioButton.getText().toString(): "";
    }

    private boolean validateFields()
    {
        boolean flag = false;
        // The issue check comes first, so with nothing selected at all only the issue toast
        // appears.
        if(getSystemIssues().length()>0)
        {
            if(validatePriority())
            {
                // This runs only after both checks pass, so the priority in the summary is never
                // empty.
                prepareData();
                flag = true;
            }
            else
                {
                Utils.showCustomToast(getString(R.string.pls_sel_priority), getActivity());
            }
        }
        else
            {
            Utils.showCustomToast(getString(R.string.pls_sel_issue), getActivity());
        }
        return flag;
    }
}
