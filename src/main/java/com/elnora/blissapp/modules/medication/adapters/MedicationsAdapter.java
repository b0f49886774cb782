/*
 * Feeds a swipeable expandable list with one group row per Medication, and no row has children.
 * Each row is inflated anew on every bind, filled from its Medication, and its buttons are shown
 * or hidden using mType and the user category read from MySharedPreference. Button clicks call
 * back into MedicationFragment to open comments, delete, show details or change status, or they
 * start RequestCareActivity. The medication list is held by reference, and clicks read it by
 * position when they happen.
 */
package com.elnora.blissapp.modules.medication.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.medication.models.Medication;
import com.elnora.blissapp.modules.requestCare.RequestCareActivity;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

public class MedicationsAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context _context;
    /**
     * Held by reference, so changes the caller makes to this list show up here. Each listener
     * indexes into it at click time.
     */
    private List<Medication> _listDataHeader;
    private final MedicationFragment _fragment;

    /**
     * Compared case-insensitively with "unverified" and "curernt" to decide which controls a row
     * shows.
     */
    private String mType;

    public MedicationsAdapter(Context context, List<Medication> listDataHeader,
                              MedicationFragment medicationFragment, String type) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = medicationFragment;
        this.mType = type;
    }

    /**
     * Indexed by the medication's numeric status, so status "0" shows "Needs verification". The
     * spinner offers these same entries, and the chosen position is sent as the new status.
     */
    String[] statusArray = {"Needs verification","Reviewed and accepted","Reviewed and ignored"};


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no child data, which matches getChildrenCount returning 0.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        // Hands back the given view, marked reusable, without binding anything.
        return new ContentViewWrapper(view, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so rows open no child views when expanded.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the Medication at this position, which getGroupViewAndReUsable casts back.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and are declared not stable, so they move whenever the list
        // changes.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    private class ChildViewHolder {
        TextView joinDate, status;
        LinearLayout statusLayout;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        // The Medication whose fields fill this row.
        final Medication medication = (Medication) getGroup(groupPosition);
        GroupViewHolder groupViewHolder;
        // A new holder and a new layout are made on every call, and the incoming view is not
        // reused. Each bind therefore sets up fresh views and listeners for exactly this position.
        groupViewHolder = new GroupViewHolder();
        LayoutInflater inflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.medication_list_item, null);

        groupViewHolder.medicationHeaderTV = (TextView) view.findViewById(R.id.medicationHeaderTV);
        groupViewHolder.amountHeaderTV = (TextView) view.findViewById(R.id.amountHeaderTV);
        groupViewHolder.editMedication = (ImageView) view.findViewById(R.id.editMedication);
        groupViewHolder.commectMedication = (ImageView) view.findViewById(R.id.commectMedication);
        groupViewHolder.deleteMedication = (ImageView) view.findViewById(R.id.deleteMedication);
        groupViewHolder.textViewCommentsCounter = (TextView) view.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.optionsSwitch = (ImageView) view.findViewById(R.id.optionsSwitch);
        groupViewHolder.needVerification = (LinearLayout) view.findViewById(R.id.needVerification);
        groupViewHolder.statusSpinner = (Spinner) view.findViewById(R.id.statusSpinner);
        groupViewHolder.medicationStatus = (TextView) view.findViewById(R.id.medicationStatus);
        groupViewHolder.requestMedication = (ImageView) view.findViewById(R.id.requestMedication);
        view.setTag(groupViewHolder);

        groupViewHolder.medicationHeaderTV.setText(medication.getMedicationName());
        groupViewHolder.amountHeaderTV.setText(medication.getMedicationDoseAmount());

        // The counter shows only when ctn is non-null and not "0". For example "3" shows 3.
        // INVISIBLE hides it but keeps its space in the row.
        if(medication.getCtn() != null && !medication.getCtn().equals("0"))
        {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
            groupViewHolder.textViewCommentsCounter.setText(medication.getCtn());
        }
        else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
        }


        if (mType.equalsIgnoreCase("unverified")){

            groupViewHolder.needVerification.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(_context,
                    R.layout.spinner_items, statusArray);

            adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
            groupViewHolder.statusSpinner.setAdapter(adapter);
            // The status string is parsed as an index into statusArray, so it must be "0", "1" or
            // "2". For example "1" shows "Reviewed and accepted". A non-numeric value throws
            // NumberFormatException, and a number outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            groupViewHolder.medicationStatus.setText(statusArray[Integer.parseInt(medication.getStatus())]);

            // The spinner is hidden by default. Only an employee viewing status "0" gets the
            // spinner in place of the status text.
            groupViewHolder.statusSpinner.setVisibility(View.GONE);

            if(MySharedPreference.getPreferences(_context,"KEY_USER_CATEGORY").equalsIgnoreCase("employee")){
                if (medication.getStatus().equalsIgnoreCase("0")) {

                    groupViewHolder.statusSpinner.setVisibility(View.VISIBLE);

                    groupViewHolder.medicationStatus.setVisibility(View.GONE);

                }
            }


        }
        else {
            groupViewHolder.needVerification.setVisibility(View.GONE);
        }

        // Delete shows only for employees, and only on the "curernt" or "unverified" lists.
        if(MySharedPreference.getPreferences(_context,"KEY_USER_CATEGORY").equalsIgnoreCase("employee") &&
       (mType.equalsIgnoreCase("curernt") || mType.equalsIgnoreCase("unverified")))

        {
            groupViewHolder.deleteMedication.setVisibility(View.VISIBLE);
        }
        else
        {
            groupViewHolder.deleteMedication.setVisibility(View.GONE);
        }

        // The request button shows only on the "curernt" list, and only when requestmedication is
        // not "0".
        if (mType.equalsIgnoreCase("curernt")){

            if (medication.getRequestmedication().equalsIgnoreCase("0")){

                groupViewHolder.requestMedication.setVisibility(View.GONE);
            }
            else {
                groupViewHolder.requestMedication.setVisibility(View.VISIBLE);
            }

        }
        else {
            groupViewHolder.requestMedication.setVisibility(View.GONE);
        }

        // Comments are hidden on the unverified list and shown on every other type.
        if (mType.equalsIgnoreCase("unverified")){

            groupViewHolder.commectMedication.setVisibility(View.GONE);

        }
        else {
            groupViewHolder.commectMedication.setVisibility(View.VISIBLE);
        }


        // Listeners are bound on every call so each one captures this row's position.
        applyListeners(groupViewHolder, groupPosition);


        // false tells the list this view was not reused.
        return new ContentViewWrapper(view,false);

    }


    @Override
    public int getGroupType(int groupPosition) {

        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        // A single row type, matching getGroupType always returning 0.
        return 1;
    }

    private class GroupViewHolder {
        TextView medicationHeaderTV,textViewCommentsCounter;
        TextView amountHeaderTV,medicationStatus;
        ImageView optionsSwitch;
        ImageView editMedication;
        ImageView commectMedication;
        ImageView deleteMedication;
        ImageView requestMedication;
        LinearLayout needVerification;
        Spinner statusSpinner;
    }

    /**
     * Every listener looks up _listDataHeader.get(groupPosition) when it is clicked, not when it
     * is bound. If the list changes before a click, the click acts on whichever medication is now
     * at that position.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.commectMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               _fragment.openComments(_listDataHeader.get(groupPosition).getMedicationID(),"Medication comments");
            }
        });
        groupViewHolder.deleteMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.deleteMedication(_listDataHeader.get(groupPosition).getMedicationID());
            }
        });

        // Clicking edit has no effect.
        groupViewHolder.editMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        groupViewHolder.optionsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.showDetails(_listDataHeader.get(groupPosition));

            }
        });


        // Position 0, "Needs verification", is the current status and the spinner's starting
        // selection, so it sends nothing. Only positions 1 and 2 call changeStatus; for example,
        // picking "Reviewed and ignored" sends 2. The employee check is repeated at selection
        // time.
        groupViewHolder.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {

                int index = groupViewHolder.statusSpinner.getSelectedItemPosition();
                if (index != 0 && MySharedPreference.getPreferences(_context,"KEY_USER_CATEGORY").equalsIgnoreCase("employee")) {

                    _fragment.changeStatus(_listDataHeader.get(groupPosition).getMedicationID(),index);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

// Opens RequestCareActivity with the medication ID as "selectedMed" and the Bliss number as
// "patientId".
groupViewHolder.requestMedication.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        Intent intent =new Intent(_context, RequestCareActivity.class);
        intent.putExtra("selectedMed",_listDataHeader.get(groupPosition).getMedicationID());
        intent.putExtra("patientId",_listDataHeader.get(groupPosition).getBliss_Number());
        _context.startActivity(intent);
    }
});

    }


}
