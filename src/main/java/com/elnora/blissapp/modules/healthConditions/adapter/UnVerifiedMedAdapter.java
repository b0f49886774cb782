/*
 * Displays unverified medication entries as swipeable group rows that have no children, and sends
 * status changes and deletions to the owning ActiveConditionActivity. getGroupViewAndReUsable
 * inflates a row and fills it from one UnVerifiedMedResponse. It restores the row's expand state
 * from that model. It then shows or hides the status spinner and delete icon based on the user
 * category stored in preferences. applyListeners connects the spinner to changeStatus and the
 * delete icon to delHeathcondition, both keyed by the item's id. The adapter keeps the caller's
 * list itself, so adding items through addMoreItems also changes that list.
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
import com.elnora.blissapp.modules.healthConditions.activity.ActiveConditionActivity;
import com.elnora.blissapp.modules.healthConditions.model.UnVerifiedMedResponse;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

public class UnVerifiedMedAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    private List<UnVerifiedMedResponse> _listDataHeader; // header titles
    /**
     * Receives every status change and delete request that the rows raise.
     */
    private final ActiveConditionActivity fragment;
    private KProgressHUD mHud;
    /**
     * Index 0 is a placeholder that never triggers a status change. The other labels are sent
     * verbatim to changeStatus, so "Reviewed and Accepted" is passed exactly as written here.
     */
    String[] statusArray={"Select Status","Reviewed and Ignored","Reviewed and Accepted"};

    public UnVerifiedMedAdapter(Context context, List<UnVerifiedMedResponse> listDataHeader, ActiveConditionActivity fragment)
    {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.fragment = fragment;
    }

    /**
     * Appends to the list given to the constructor, because that reference was stored without
     * copying. It then refreshes the list so the new groups get rows.
     */
    public void addMoreItems(List<UnVerifiedMedResponse> item){
        this._listDataHeader.addAll(item);
        notifyDataSetChanged();
    }



    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Each call inflates a fresh row from the item at groupPosition. Nothing from the
        // passed-in view is kept.
        final UnVerifiedMedResponse listresponse = _listDataHeader.get(groupPosition);

        final GroupViewHolder groupViewHolder = new UnVerifiedMedAdapter.GroupViewHolder();
        LayoutInflater layoutInflater = (LayoutInflater) _context.getSystemService(_context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.unverified_med_list, null);
        groupViewHolder.descriptionHeaderTV = (TextView) view.findViewById(R.id.descriptionHeaderTV);
        groupViewHolder.dateHeaderTV = (TextView) view.findViewById(R.id.dateHeaderTV);
        groupViewHolder.sourceHeaderTV = (TextView) view.findViewById(R.id.sourceHeaderTV);
        groupViewHolder.statusValueTV = (TextView) view.findViewById(R.id.statusValueTV);
        groupViewHolder.optionsSwitch = (CheckBox) view.findViewById(R.id.optionsSwitch);
        groupViewHolder.moreDetails  = (LinearLayout) view.findViewById(R.id.moreDetails);
        groupViewHolder.statusSpinner = (Spinner) view.findViewById(R.id.statusSpinner);
        groupViewHolder.delete = (ImageView) view.findViewById(R.id.delete);

        // Change the checked state based on the status variable.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        // The listener was cleared and is attached only after this, so restoring the saved state
        // does not write back into the model.
        groupViewHolder.optionsSwitch.setChecked(listresponse.isDetailsVisible());
        if (listresponse.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        // Register for the switch change
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }

                // The flag is stored on the model, so the row comes back open or closed the same
                // way when it is bound again.
                listresponse.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });


        groupViewHolder.descriptionHeaderTV.setText(listresponse.getDatavalue());
        groupViewHolder.sourceHeaderTV.setText(listresponse.getSourceby());
        groupViewHolder.dateHeaderTV.setText(listresponse.getDate());
        // A status of "Pending", matched without regard to case, is shown as "Unverified". Every
        // other status is shown unchanged. Status must not be null here.
        if(listresponse.getStatus().equalsIgnoreCase("Pending")) {
            groupViewHolder.statusValueTV.setText("Unverified");
        }else {
            groupViewHolder.statusValueTV.setText(listresponse.getStatus());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(_context, R.layout.spinner_items, statusArray);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        groupViewHolder.statusSpinner.setAdapter(arrayAdapter);
        // Customers get neither the spinner nor the delete icon. Every other category gets the
        // delete icon.
        if(MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            groupViewHolder.statusSpinner.setVisibility(View.GONE);
            groupViewHolder.delete.setVisibility(View.GONE);
        }else {
            groupViewHolder.delete.setVisibility(View.VISIBLE);
            // Only Pending or "Reviewed and ignored" items let a tap on the status text reveal the
            // spinner. Until that tap the spinner keeps the visibility set in the layout. Items
            // with any other status have the spinner hidden.
            if (listresponse.getStatus().equalsIgnoreCase("Pending")||listresponse.getStatus().equalsIgnoreCase("Reviewed and ignored")) {
                groupViewHolder.statusValueTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupViewHolder.statusSpinner.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                groupViewHolder.statusSpinner.setVisibility(View.GONE);
            }
        }

        // Listeners are attached after the spinner adapter is set and its visibility decided. They
        // capture groupPosition as it was when the row was bound.
        applyListeners(groupViewHolder, groupPosition);

        return new ContentViewWrapper(view, false);
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row allows swipe menus.
        return true;
    }

    private class GroupViewHolder{
        TextView descriptionHeaderTV,dateHeaderTV,sourceHeaderTV,statusValueTV;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        Spinner statusSpinner;
        ImageView delete;
    }

    private void applyListeners(GroupViewHolder holder, final int position) {


        // A Spinner reports its initial selection, position 0, once it is laid out. The check
        // below keeps that initial report from sending a status change.
        holder.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if(holder.statusSpinner.getSelectedItemPosition()!=0) {
                    // Sends the id of the item at the bound position together with the chosen
                    // label. For example, picking index 2 sends "Reviewed and Accepted".
                    fragment.changeStatus(_listDataHeader.get(position).getId(),(holder.statusSpinner.getSelectedItem().toString()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the item's id. The local list is left unchanged here.
                fragment.delHeathcondition(_listDataHeader.get(position).getId());
            }
        });
    }

    @Override
    public int getGroupCount() {
        // There is one group per response item. For example, 5 items give 5 rows.
        return this._listDataHeader.size();
    }

    @Override
    public int getGroupTypeCount() {
        // All groups share the single unverified_med_list layout.
        return 1;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups never have children, so getChild, getChildViewAndReUsable and the child ids are
        // never used to build rows.
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

}
