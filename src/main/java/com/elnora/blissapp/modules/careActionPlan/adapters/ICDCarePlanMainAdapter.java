/*
 * Shows a list of ConcernData items by their ICD code and description, as swipeable groups with no
 * children. Each request for a group row inflates a new icd_concern_list_item view and fills it
 * with the code, the enterer with the subcategory on a second line, the description and the
 * formatted added date. applyListeners then makes the options icon send the item at that position
 * to the CarePlanFragment's moveToDetails, along with the icddetails string. The list and fragment
 * from the constructor are kept by reference.
 */
package com.elnora.blissapp.modules.careActionPlan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;
import com.elnora.blissapp.modules.careActionPlan.models.ConcernData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class ICDCarePlanMainAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;

    String unit1, unit2;
    /**
     * Backing list for the groups: its size is the group count and its index is the group
     * position.
     */
    private List<ConcernData> _listDataHeader; // header titles
    /**
     * Called on every options tap with no null check in this class, so taps need a non-null
     * fragment.
     */
    private final CarePlanFragment _fragment;


    public ICDCarePlanMainAdapter(Context context, List<ConcernData> listDataHeader, CarePlanFragment fragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ConcernData concern = _listDataHeader.get(groupPosition);

        GroupViewHolder groupViewHolder = new GroupViewHolder();

        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated per call and replaces convertView, so each bind starts from the
        // layout's defaults.
        convertView = infalInflater.inflate(R.layout.icd_concern_list_item, null);

        groupViewHolder.concernHeaderTV = (TextView) convertView.findViewById(R.id.concernHeaderTV);
        groupViewHolder.addedByHeaderTV = (TextView) convertView.findViewById(R.id.addedByHeaderTV);
        groupViewHolder.dateCreatedValueTV = (TextView) convertView.findViewById(R.id.dateCreatedValueTV);
        groupViewHolder.icdPlanHeaderTV = (TextView) convertView.findViewById(R.id.icdPlanHeaderTV);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch = (ImageView) convertView.findViewById(R.id.optionsSwitch);

        convertView.setTag(groupViewHolder);

        // The header shows the ICD code, and the separate plan view below it shows the
        // description.
        groupViewHolder.concernHeaderTV.setText(concern.getIcdcode());
        // The enterer and subcategory share one view on two lines; a null from either getter shows
        // as the word "null".
        groupViewHolder.addedByHeaderTV.setText(concern.getEnterdBy()+"\n"+concern.getSubCategoryName());
        groupViewHolder.icdPlanHeaderTV.setText(concern.getIcddesc());
        // A date that fails to parse leaves the layout's default text; the exception is only
        // printed.
        try {
            groupViewHolder.dateCreatedValueTV.setText(Utils.convertShortDateFormatNew(concern.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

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
        // Zero children per group, so groups have no rows to expand into and the child methods
        // only satisfy the base class.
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
        // Ids are positions, which shift when the list changes, consistent with hasStableIds
        // returning false.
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

        groupViewHolder.optionsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched when the tap happens, so the tap acts on whatever the list
                // holds at that index at that moment, not necessarily the item that was bound.
                _fragment.moveToDetails(_listDataHeader.get(groupPosition),_context.getString(R.string.icddetails));
            }
        });

    }


    private class GroupViewHolder {
        TextView concernHeaderTV, addedByHeaderTV, dateCreatedValueTV,icdPlanHeaderTV;
        ImageView optionsSwitch;
        LinearLayout moreDetails;
    }

    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;
    }


}
