/*
 * Collects a supplies request from three sets of radio buttons: which supply, who pays, and how
 * urgent it is. onCreateView inflates the layout, binds the view fields and then wires listeners
 * that let only one of three supply pairs hold a check at a time. A host calls saveData, which
 * checks the three sets in the order supply, payer, priority. It shows a toast for the first set
 * left empty and returns false; otherwise it builds a line-broken summary from the checked
 * buttons' labels and stores it as the comments of the appointment held by the
 * AddMedicationDataHolder singleton. The view fields are usable only between onCreateView and
 * onDestroyView.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
 * Use the {@link SuppliesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SuppliesFragment extends Fragment
{
    /**
     * The six supply buttons form three pairs for the cross-unchecking in
     * requestSuppliesListeners: wound care with diabetic strips, oxygen with ostomy supplies, and
     * skin care with assistive devices.
     */
    @BindView(R.id.woundCareRadioButton)
    RadioButton woundCareRadioButton;
    @BindView(R.id.diabeticStripsRadioButton)
    RadioButton diabeticStripsRadioButton;
    @BindView(R.id.oxygenRadioButton)
    RadioButton oxygenRadioButton;
    @BindView(R.id.ostomySuppliesRadioButton)
    RadioButton ostomySuppliesRadioButton;
    @BindView(R.id.skinCareRadioButton)
    RadioButton skinCareRadioButton;
    @BindView(R.id.assistiveDevicesRadioButton)
    RadioButton assistiveDevicesRadioButton;
    /**
     * Payer choices, scanned by getSuppliesPaidBy in the order these fields are declared.
     */
    @BindView(R.id.insuranceIfAppicableRadioButton)
    RadioButton insuranceIfAppicableRadioButton;
    @BindView(R.id.myAccountRadioButton)
    RadioButton myAccountRadioButton;
    @BindView(R.id.throughProgramIfAppicableRadioButton)
    RadioButton throughProgramIfAppicableRadioButton;
    @BindView(R.id.donatedIfPossibleRadioButton)
    RadioButton donatedIfPossibleRadioButton;
    /**
     * Priority choices; validatePriority needs at least one of them checked, and getPriority reads
     * them in this order.
     */
    @BindView(R.id.immediateRadioButton)
    RadioButton immediateRadioButton;
    @BindView(R.id.todayRadioButton)
    RadioButton todayRadioButton;
    @BindView(R.id.atConvenienceRadioButton)
    RadioButton atConvenienceRadioButton;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; it is null before the
     * first onCreateView.
     */
    private Unbinder unbinder;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * onButtonPressed forwards to this listener only when it is non-null, and onDetach resets it
     * to null.
     */
    private OnFragmentInteractionListener mListener;

    public SuppliesFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SuppliesFragment.
     */
    public static SuppliesFragment newInstance(String param1, String param2)
    {
        // The parameters go into the arguments Bundle rather than straight into fields, because
        // the framework keeps a fragment's arguments when it recreates the fragment through the
        // empty constructor.
        SuppliesFragment fragment = new SuppliesFragment();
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
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, and both strings then stay null.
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
        View view = inflater.inflate(R.layout.fragment_supplies, container, false);

        // Binding must happen before requestSuppliesListeners, which dereferences the bound button
        // fields.
        unbinder = ButterKnife.bind(this, view);
        requestSuppliesListeners();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets every bound view field to null, so saveData and the getters must not run after this
        // until the next onCreateView binds the views again.
        unbinder.unbind();
    }

    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragmentInteraction(uri);
        }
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

    // Unchecks the supply options that are not in the checked option's own group
    private void requestSuppliesListeners()
    {
        // Each listener acts only when its button becomes checked. The setChecked(false) calls
        // therefore re-enter the other listeners with isChecked false, which stops them there
        // instead of starting a cascade. The checked button's pair partner is not touched here.
        // For example, checking oxygen clears wound care, diabetic strips, skin care and assistive
        // devices, but not ostomy supplies.
        woundCareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });

        // Diabetic strips shares wound care's pair, so it clears the same four buttons.
        diabeticStripsRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });
        // Oxygen and ostomy supplies share the middle pair; checking either one clears the
        // wound-care pair and the skin-care pair.
        oxygenRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });
        ostomySuppliesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });
        // Skin care and assistive devices share the last pair; checking either one clears the
        // first two pairs.
        skinCareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                }
            }
        });
        assistiveDevicesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                }
            }
        });
    }

    /**
     * Returns the label of the first checked payer button in the order insurance, my account,
     * program, donated. It returns an empty string when none is checked, and validateFields treats
     * that as a missing selection.
     */
    private String getSuppliesPaidBy()
    {
        return insuranceIfAppicableRadioButton.isChecked()? insuranceIfAppicableRadioButton.getText().toString():
                myAccountRadioButton.isChecked()? myAccountRadioButton.getText().toString():
                        throughProgramIfAppicableRadioButton.isChecked()? throughProgramIfAppicableRadioButton.getText().toString(): donatedIfPossibleRadioButton.isChecked()? donatedIfPossibleRadioButton.getText().toString(): "";
    }

    /**
     * Uses the same first-checked-wins scan over the six supply buttons in field order. If more
     * than one were checked, the earliest in that order supplies the label. Returns an empty
     * string when none is checked.
     */
    private String getSuppliesIssues()
    {
        return woundCareRadioButton.isChecked()? woundCareRadioButton.getText().toString():
                diabeticStripsRadioButton.isChecked()? diabeticStripsRadioButton.getText().toString():
                oxygenRadioButton.isChecked()? oxygenRadioButton.getText().toString():
                        ostomySuppliesRadioButton.isChecked()? ostomySuppliesRadioButton.getText().toString():
                                skinCareRadioButton.isChecked()? skinCareRadioButton.getText().toString():
                                assistiveDevicesRadioButton.isChecked()? assistiveDevicesRadioButton.getText().toString(): "";
    }

    public boolean saveData()
    {
        // Returns true only when a supply, a payer and a priority are all selected and the summary
        // has been written to the shared appointment data.
        return validateFields();
    }

    private boolean validateFields()
    {
        // Stays false unless every check below passes.
        boolean flag = false;
        // The checks run supply, then payer, then priority, so a single call reports only the
        // first missing selection. For example, with no supply and no payer chosen, only the
        // supply message appears.
        if(getSuppliesIssues().length()>0)
        {
            if(getSuppliesPaidBy().length()>0)
            {
                if(validatePriority())
                {
                    // This runs only after all three checks pass, so getPriority never yields an
                    // empty string while building the summary.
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
                Utils.showCustomToast(getString(R.string.pls_sel_paid_by), getActivity());
            }
        }
        else
            {
            Utils.showCustomToast(getString(R.string.pls_sel_supply), getActivity());
        }
        return flag;
    }

    private boolean validatePriority()
    {
        // For example, with none of the three checked this returns false, and validateFields shows
        // the priority toast.
        return immediateRadioButton.isChecked() || todayRadioButton.isChecked() || atConvenienceRadioButton.isChecked();
    }

    private void prepareData()
    {
        // The labels are joined with HTML line-break tags. With supply label S, payer P and
        // priority Q, the result is "S<br/>Paid for by: P<br/>Priority: Q<br/>".
        String supplies = getSuppliesIssues()+ "<br/>";
        supplies = supplies + "Paid for by: " + getSuppliesPaidBy()+"<br/>";
        supplies = supplies + "Priority: " + getPriority()+"<br/>";
        // The summary is handed to setComments on the appointment object reached through the
        // AddMedicationDataHolder singleton, so it does not stay within this fragment.
        AddMedicationDataHolder.getInstance().getAppointmentData().setComments(supplies);
    }

    private String getPriority()
    {
        // Scans the buttons in the order immediate, today, at convenience and returns the first
        // checked label, or an empty string when none is checked.
        return immediateRadioButton.isChecked()? immediateRadioButton.getText().toString():
                todayRadioButton.isChecked()? todayRadioButton.getText().toString():
                        atConvenienceRadioButton.isChecked()? atConvenienceRadioButton.getText().toString(): "";
    }
}
