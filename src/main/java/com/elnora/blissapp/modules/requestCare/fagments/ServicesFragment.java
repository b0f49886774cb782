/*
 * Hosts a service-request form where the user picks one service issue, one or more ways the
 * service is provided or paid, and a priority, and turns those choices into a comment string for
 * an appointment. onCreateView inflates the layout and binds the view fields through ButterKnife,
 * and only then wires the check listeners that clear other issue buttons when one is chosen. A
 * caller saves through saveData, which validates issue, forms and priority in that order and shows
 * a toast for the first missing choice. On success it writes the formatted text into the shared
 * AddMedicationDataHolder singleton. saveData and the listeners read the bound views, so they work
 * only between onCreateView and onDestroyView, where unbind nulls those fields.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.requestCare.dataHolder.AddMedicationDataHolder;
import com.elnora.blissapp.utils.Utils;

public class ServicesFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Service issue options. requestServiceListeners makes checking one uncheck the issue buttons
     * its listener names, and getServiceIssues reports the first checked one in declaration order.
     */
    @BindView(R.id.laundryRadioButton)
    RadioButton laundryRadioButton;
    @BindView(R.id.majorCleanUpRadioButton)
    RadioButton majorCleanUpRadioButton;
    @BindView(R.id.routineCleaningRadioButton)
    RadioButton routineCleaningRadioButton;
    @BindView(R.id.applianceIssueRadioButton)
    RadioButton applianceIssueRadioButton;
    @BindView(R.id.outsideAssistanceRadioButton)
    RadioButton outsideAssistanceRadioButton;
    @BindView(R.id.projectPlanningRadioButton)
    RadioButton projectPlanningRadioButton;
    @BindView(R.id.simpleFixRadioButton)
    RadioButton simpleFixRadioButton;
    @BindView(R.id.medicalEquipmentRadioButton)
    RadioButton medicalEquipmentRadioButton;
    @BindView(R.id.medicalQuestionRadioButton)
    RadioButton medicalQuestionRadioButton;
    @BindView(R.id.newIssueRadioButton)
    RadioButton newIssueRadioButton;
    @BindView(R.id.personalCareRadioButton)
    RadioButton personalCareRadioButton;
    /**
     * Independent checkboxes for how the service is provided or paid. Any number may be checked,
     * and getServiceForms joins the labels of those that are.
     */
    @BindView(R.id.paidServiceSCB)
    CheckBox paidServiceSCB;
    @BindView(R.id.familyFiendSCB)
    CheckBox familyFiendSCB;
    @BindView(R.id.volunteerSCB)
    CheckBox volunteerSCB;
    @BindView(R.id.programAssistanceSCB)
    CheckBox programAssistanceSCB;
    /**
     * Priority options, read by validatePriority and getPriority. When more than one is checked,
     * getPriority takes immediate first, then today, then at convenience.
     */
    @BindView(R.id.immediateRadioButton)
    RadioButton immediateRadioButton;
    @BindView(R.id.todayRadioButton)
    RadioButton todayRadioButton;
    @BindView(R.id.atConvenienceRadioButton)
    RadioButton atConvenienceRadioButton;

    /**
     * Filled from the arguments Bundle in onCreate. Null when the fragment has no arguments or a
     * key is absent.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach. onButtonPressed forwards only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds the binding created in onCreateView so that onDestroyView can null the view fields
     * again.
     */
    private Unbinder unbinder;

    /**
     * The framework recreates fragments through this no-argument constructor, so parameters travel
     * in the arguments Bundle rather than as constructor arguments.
     */
    public ServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ServicesFragment.
     */
    public static ServicesFragment newInstance(String param1, String param2) {
        ServicesFragment fragment = new ServicesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The framework keeps arguments set here and hands them back after the fragment is
        // recreated, so onCreate can read them again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was built with the plain constructor instead
        // of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        // Binding must come before requestServiceListeners, because the view fields stay null
        // until ButterKnife assigns them from the inflated layout.
        unbinder = ButterKnife.bind(this, view);
        requestServiceListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. saveData and the issue listeners rely on them, so they must
        // not run between this call and the next onCreateView.
        unbinder.unbind();
    }


    /**
     * Forwards the uri to the listener when one is set and does nothing otherwise.
     */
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
     * Callback through which onButtonPressed reports a uri to the host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Attaches one check listener per issue button. Each listener acts only when its own button
     * turns checked, then calls setChecked(false) on the other issue buttons it lists. Those
     * unchecked buttons fire their own listeners with isChecked false, which the guard ignores, so
     * the clearing never cascades further.
     */
    private void requestServiceListeners()
    {
        laundryRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        majorCleanUpRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        routineCleaningRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Example: with laundry checked, the user taps routine cleaning, and this listener
                // unchecks laundry. Laundry's listener then runs with isChecked false and returns
                // without touching anything.
                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        applianceIssueRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        outsideAssistanceRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        projectPlanningRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        simpleFixRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        medicalEquipmentRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        medicalQuestionRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        newIssueRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        // Personal care's listener clears the ten other issue buttons it names.
        personalCareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked)
                {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                }
            }
        });
    }

    /**
     * Builds a comma-separated list of the checked form labels in declaration order: it appends
     * each label plus ", " and then cuts the final two characters. Example: with only the first
     * and third boxes checked, labelled X and Y, the string grows to "X, " and then "X, Y, ", and
     * is trimmed to "X, Y". With none checked it stays empty.
     */
    private String getServiceForms()
    {
        String serviceForms = "";
        if(paidServiceSCB.isChecked())
        {
            serviceForms += paidServiceSCB.getText().toString() + ", ";
        }
        if(familyFiendSCB.isChecked())
        {
            serviceForms += familyFiendSCB.getText().toString() + ", ";
        }
        if(volunteerSCB.isChecked())
        {
            serviceForms += volunteerSCB.getText().toString() + ", ";
        }
        if(programAssistanceSCB.isChecked())
        {
            serviceForms += programAssistanceSCB.getText().toString() + ", ";
        }

        // drop the trailing ", " separator
        if(serviceForms.length() > 0)
        {
            // The length check keeps substring from getting a negative end index when nothing was
            // checked.
            serviceForms = serviceForms.substring(0, serviceForms.length() - 2);
        }
        return serviceForms;
    }

    /**
     * Returns true only when an issue, a form and a priority are all chosen, and in that case the
     * formatted comments are already stored in AddMedicationDataHolder. On false, a toast has
     * already told the user which choice is missing.
     */
    public boolean saveData()
    {
        return validateFields();
    }

    /**
     * Returns the label of the first checked issue button in this fixed order, or an empty string
     * when none is checked. validateFields treats the empty result as no service selected.
     */
    private String getServiceIssues()
    {
        String serviceIssue = "";

        if(laundryRadioButton.isChecked())
        {
            serviceIssue = laundryRadioButton.getText().toString();
        }
        else if(majorCleanUpRadioButton.isChecked())
        {
            serviceIssue = majorCleanUpRadioButton.getText().toString();
        }
        else  if(routineCleaningRadioButton.isChecked())
        {
            serviceIssue = routineCleaningRadioButton.getText().toString();
        }
        else if( applianceIssueRadioButton.isChecked())
        {
            serviceIssue = applianceIssueRadioButton.getText().toString();
        }
        else if( outsideAssistanceRadioButton.isChecked())
        {
            serviceIssue = outsideAssistanceRadioButton.getText().toString();
        }
        else if(projectPlanningRadioButton.isChecked())
        {
            serviceIssue = projectPlanningRadioButton.getText().toString();
        }
        else  if(simpleFixRadioButton.isChecked())
        {
            serviceIssue = simpleFixRadioButton.getText().toString();
        }
        else if( medicalEquipmentRadioButton.isChecked())
        {
            serviceIssue = medicalEquipmentRadioButton.getText().toString();
        }
        else  if(medicalQuestionRadioButton.isChecked())
        {
            serviceIssue = medicalQuestionRadioButton.getText().toString();
        }
        else if( newIssueRadioButton.isChecked())
        {
            serviceIssue = newIssueRadioButton.getText().toString();
        }
        else if( personalCareRadioButton.isChecked())
        {
            serviceIssue = personalCareRadioButton.getText().toString();
        }
        return serviceIssue;
    }

    /**
     * True when any of the three priority buttons is checked. Only the checked state matters here,
     * not the label text.
     */
    private boolean validatePriority() {
        if (immediateRadioButton.isChecked() || todayRadioButton.isChecked() || atConvenienceRadioButton.isChecked())
            return true;

        return false;
    }

    /**
     * Assembles three HTML lines, each ending in <br/>: the issue label, "From: " with the joined
     * forms, and "Priority: " with the priority label. Example: issue L, forms X and Y and
     * priority P give "L<br/>From: X, Y<br/>Priority: P<br/>". The result is passed to setComments
     * on the appointment data held by the AddMedicationDataHolder singleton.
     */
    private void prepareData() {
        String comments = getServiceIssues() + "<br/>";

        comments += "From: " + getServiceForms() + "<br/>";
        comments += "Priority: " + getPriority() + "<br/>";

        AddMedicationDataHolder.getInstance().getAppointmentData().setComments(comments);
    }

    /**
     * Checks the three choices in the order issue, forms, priority and stops at the first one that
     * is missing, showing its string resource as a custom toast against the host activity.
     * prepareData runs only after all three pass, so nothing is stored on failure. prepareData
     * then calls getServiceIssues and getServiceForms again, reading the same view state.
     */
    private boolean validateFields() {
        boolean result = false;
        if(getServiceIssues().length() > 0)
        {
            if(getServiceForms().length() > 0)
            {
                if (validatePriority()) {
                    prepareData();
                    result = true;
                } else {
                    String s = (getString(R.string.pls_sel_priority));
                    Utils.showCustomToast(s, getActivity());
                }
            }
            else
            {
                String s = (getString(R.string.pls_sel_paid_from));
                Utils.showCustomToast(s, getActivity());
            }
        }
        else
        {
            String s = (getString(R.string.pls_sel_service));
            Utils.showCustomToast(s, getActivity());
        }

        return result;
    }

    /**
     * Returns the label of the first checked priority button, or an empty string. When prepareData
     * calls this, validatePriority has already ensured that one is checked.
     */
    private String getPriority() {
        String priority = "";

        if (immediateRadioButton.isChecked()) {
            priority = immediateRadioButton.getText().toString();
        } else if (todayRadioButton.isChecked()) {
            priority = todayRadioButton.getText().toString();
        } else if (atConvenienceRadioButton.isChecked()) {
            priority = atConvenienceRadioButton.getText().toString();
        }

        return priority;
    }
}
