/*
 * Shows a list of AdjustmetsData items as swipeable groups with no children, each with a checkbox
 * that opens or closes an inline details area. For each group, getGroupViewAndReUsable inflates a
 * new intervention_iten_view, sets the HTML text, the adder's name and the formatted added date,
 * and restores the checkbox and the details visibility from the item's isDetailsVisible flag. A
 * toggle updates the details area at once and stores the new state on the item. That stored flag
 * is what the next bind of the same position reads back. The list is held by reference and is
 * where this state lives.
 */
package com.elnora.blissapp.modules.careActionPlan.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careActionPlan.models.AdjustmetsData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class InteventionAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;

    String unit1, unit2;
    /**
     * Backing list for the groups; each item also keeps whether its details area is open.
     */
    private List<AdjustmetsData> _listDataHeader; // header titles


    public InteventionAdapter(Context context, List<AdjustmetsData> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Fetched by position at bind time and captured by the checkbox listener below.
        final AdjustmetsData adjustmetsData = _listDataHeader.get(groupPosition);

        final GroupViewHolder groupViewHolder = new GroupViewHolder();

        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated per call and replaces convertView, so the checkbox begins with
        // the layout's state and no listener.
        convertView = infalInflater.inflate(R.layout.intervention_iten_view, null);

        groupViewHolder.interventionHeaderTV = (TextView) convertView.findViewById(R.id.interventionHeaderTV);
        groupViewHolder.enteredByHeaderTV = (TextView) convertView.findViewById(R.id.enteredByHeaderTV);
        groupViewHolder.dateValueTV = (TextView) convertView.findViewById(R.id.dateValueTV);
        groupViewHolder.acceptVital = (ImageView) convertView.findViewById(R.id.acceptVital);
        groupViewHolder.rejectVital = (ImageView) convertView.findViewById(R.id.rejectVital);
        groupViewHolder.statusValueTV = (TextView) convertView.findViewById(R.id.statusValueTV);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);

        convertView.setTag(groupViewHolder);

        // The text is parsed as HTML, so markup is rendered rather than shown literally.
        groupViewHolder.interventionHeaderTV.setText(Html.fromHtml(adjustmetsData.getText()));
        groupViewHolder.enteredByHeaderTV.setText(adjustmetsData.getAddedbyname());
        // If the date cannot be parsed, the exception is only printed and the view keeps the text
        // from the layout.
        try {
            groupViewHolder.dateValueTV.setText(Utils.convertShortDateFormatNew(adjustmetsData.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The listener is removed before setChecked because setChecked notifies an attached
        // listener; restoring saved state must not run the toggle code.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(adjustmetsData.isDetailsVisible());

        // Applies the flag to the details area directly, since no listener reacts to the
        // setChecked above. For example, an item saved as open binds as checked and VISIBLE, and
        // one saved as closed binds as unchecked and GONE.
        if(adjustmetsData.isDetailsVisible()){
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        }else{
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes this row's details visibility right away, without waiting for the list
                // to rebind.
                if(isChecked){
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                }else{
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                // Updates both the item captured at bind time and the item now at that position;
                // these are one object unless the list changed since the row was bound.
                adjustmetsData.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });



        applyListeners(groupViewHolder, groupPosition);

        return new ContentViewWrapper(convertView, false);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children per group; the inline details area stands in for expansion.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row accepts a swipe; child rows do not.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    private void applyListeners(final GroupViewHolder groupViewHolder, int groupPosition) {


    }


    /**
     * Holds the views looked up in one inflated row, which the checkbox listener uses to show or
     * hide that row's details.
     */
    private class GroupViewHolder {
        LinearLayout moreDetails;
        TextView interventionHeaderTV, enteredByHeaderTV, dateValueTV,statusValueTV;
        ImageView acceptVital,rejectVital;
        CheckBox optionsSwitch;
    }

    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;
    }


}
