/*
 * Adapts a list of UnVerfiedAllergiesResponse allergy entries to a swipeable expandable list where
 * each entry is a single group row with no children. Each bind inflates a new row, fills in the
 * description, source, date and status, and restores the details panel's open state from the model
 * item. The KEY_USER_CATEGORY preference decides whether the row offers a delete button and a
 * status spinner. applyListeners forwards a chosen status or a delete tap to AllergiesActivity
 * along with the entry's id.
 */
package com.elnora.blissapp.modules.healthConditions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.healthConditions.model.UnVerfiedAllergiesResponse;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

/**
 * The list passed to the constructor is stored as given, so items added through addMoreItems land
 * in the caller's list too.
 */
public class UnVerifiedAllergiesAdapter extends BaseSwipeMenuExpandableListAdapter {

    private final Context _context;
    private final AllergiesActivity fragment;
    private List<UnVerfiedAllergiesResponse> _listDataHeader;
    private KProgressHUD mHud;
    /**
     * Position 0 is a placeholder that is never sent. Positions 1 and 2 are passed verbatim to
     * changeStatus, so the activity receives exactly "Reviewed and Ignored" or "Reviewed and
     * Accepted".
     */
    String[] statusArray = {"Select Status", "Reviewed and Ignored", "Reviewed and Accepted"};


    public UnVerifiedAllergiesAdapter(Context context, List<UnVerfiedAllergiesResponse> listDataHeader, AllergiesActivity fragment) {

        _context = context;
        this._listDataHeader = listDataHeader;
        this.fragment = fragment;
    }

    /**
     * Appends at the end, leaving existing positions, and the listeners captured with them,
     * unchanged.
     */
    public void addMoreItems(List<UnVerfiedAllergiesResponse> item) {
        _listDataHeader.addAll(item);
        notifyDataSetChanged();
    }


    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // groupPosition must be within the list; List.get throws otherwise.
        final UnVerfiedAllergiesResponse listresponse = this._listDataHeader.get(groupPosition);
        final GroupViewHolder groupViewHolder;
        groupViewHolder = new GroupViewHolder();

        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, with a null parent; convertView is not reused.
        convertView = infalInflater.inflate(R.layout.unverified_allergies_list, null);
        groupViewHolder.descriptionHeaderTV = (TextView) convertView
                .findViewById(R.id.descriptionHeaderTV);
        groupViewHolder.dateHeaderTV = (TextView) convertView
                .findViewById(R.id.dateHeaderTV);
        groupViewHolder.sourceHeaderTV = (TextView) convertView
                .findViewById(R.id.sourceHeaderTV);
        groupViewHolder.statusValueTV = (TextView) convertView
                .findViewById(R.id.statusValueTV);

        groupViewHolder.optionsSwitch = (CheckBox) convertView
                .findViewById(R.id.optionsSwitch);
        groupViewHolder.moreDetails = (LinearLayout) convertView
                .findViewById(R.id.moreDetails);
        groupViewHolder.statusSpinner = (Spinner) convertView
                .findViewById(R.id.statusSpinner);
        groupViewHolder.delete = (ImageView) convertView
                .findViewById(R.id.delete);


        // Clearing the listener before setChecked stops the programmatic change from running the
        // handler and rewriting the model.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(listresponse.isDetailsVisible());
        if (listresponse.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }

                // Both the captured item and the item now at groupPosition are updated, which are
                // the same object unless the list changed, so re-binding restores the panel state.
                listresponse.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);

            }
        });
        groupViewHolder.descriptionHeaderTV.setText(listresponse.getDatavalue());
        groupViewHolder.sourceHeaderTV.setText(listresponse.getSourceby());
        groupViewHolder.dateHeaderTV.setText(listresponse.getDate());


        // The raw status "Pending" is relabelled "Unverified" for display; other statuses are
        // shown as received. getStatus must not return null here or below.
        if (listresponse.getStatus().equalsIgnoreCase("Pending")) {
            groupViewHolder.statusValueTV.setText("Unverified");
        } else {
            groupViewHolder.statusValueTV.setText(listresponse.getStatus());
        }

        // A new adapter is set on each bind. A fresh Spinner starts on position 0, the
        // placeholder, so the guard in applyListeners keeps that first selection from changing
        // anything.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(_context, R.layout.spinner_items, statusArray);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        groupViewHolder.statusSpinner.setAdapter(adapter);

        // Users whose category equals "Customer", ignoring case, can neither delete nor change
        // status.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY")
                .equalsIgnoreCase("Customer")) {
            groupViewHolder.statusSpinner.setVisibility(View.GONE);
            groupViewHolder.delete.setVisibility(View.GONE);
        } else {
            groupViewHolder.delete.setVisibility(View.VISIBLE);
            // Only pending or ignored entries can be re-reviewed. The comparison ignores case, so
            // the stored "Reviewed and Ignored" matches. For these entries the spinner keeps its
            // layout visibility until the status text is tapped.
            if (listresponse.getStatus().equalsIgnoreCase("Pending") ||
                    listresponse.getStatus().equalsIgnoreCase("Reviewed and ignored")) {
                groupViewHolder.statusValueTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupViewHolder.statusSpinner.setVisibility(View.VISIBLE);

                    }
                });
            } else {
                // Entries already accepted, or with any other status, hide the spinner, so their
                // status cannot be changed from this row.
                groupViewHolder.statusSpinner.setVisibility(View.GONE);
            }

        }
        applyListeners(groupViewHolder, groupPosition);
        return new ContentViewWrapper(convertView, false);
    }










    /**
     * The holder is final because both handlers capture it. _position is read at event time, so
     * the handlers act on whichever item holds that position then.
     */
    private void applyListeners(final UnVerifiedAllergiesAdapter.GroupViewHolder holder, final int _position) {

        holder.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // index 0 is the "Select Status" placeholder
                if (holder.statusSpinner.getSelectedItemPosition() != 0) {
                    // For example, picking position 2 sends this entry's id with "Reviewed and
                    // Accepted".
                    fragment.changeStatus(_listDataHeader.get(_position).getId()

                            , holder.statusSpinner.getSelectedItem().toString());

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No confirmation is shown here; any prompt before deletion is up to
                // delHeathcondition.
                fragment.delHeathcondition(_listDataHeader.get(_position).getId());

            }
        });
    }






    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Entries never have children, so the null child and child-view results are never used for
        // real rows.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }


    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row can be swiped, and child rows never exist.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Created anew for each bound row and held only by the listeners that capture it.
     */
    private class GroupViewHolder {
        TextView descriptionHeaderTV, dateHeaderTV, sourceHeaderTV, statusValueTV;
        Spinner statusSpinner;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        ImageView delete;


    }
}
