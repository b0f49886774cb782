/*
 * Shows a list of ConcernData items as the groups of a swipeable expandable list, with no children
 * under any group. Each request for a group row inflates a new concern_list_item view and fills it
 * with the concern's HTML text, who entered it with its subcategory, and its formatted added date.
 * applyListeners then wires the options icon so a tap passes the item at that position to the
 * CarePlanFragment's moveToDetails. The list and fragment given to the constructor are held by
 * reference, so later changes to the list show up on the next count and bind.
 */
package com.elnora.blissapp.modules.careActionPlan.adapters;

import android.content.Context;
import android.text.Html;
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

public class ConcernsAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;

    String unit1, unit2;
    /**
     * Backing list for the groups: its size is the group count and its index is the group
     * position.
     */
    private List<ConcernData> _listDataHeader; // header titles
    /**
     * The target for the details tap; when it is null the options icon is hidden.
     */
    private final CarePlanFragment _fragment;


    public ConcernsAdapter(Context context, List<ConcernData> listDataHeader, CarePlanFragment fragment) {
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
        // A new view is inflated on every call and replaces convertView, so each bind starts from
        // the layout's defaults rather than from an earlier row's state.
        convertView = infalInflater.inflate(R.layout.concern_list_item, null);

        groupViewHolder.concernHeaderTV = (TextView) convertView.findViewById(R.id.concernHeaderTV);
        groupViewHolder.addedByHeaderTV = (TextView) convertView.findViewById(R.id.addedByHeaderTV);
        groupViewHolder.dateCreatedValueTV = (TextView) convertView.findViewById(R.id.dateCreatedValueTV);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch = (ImageView) convertView.findViewById(R.id.optionsSwitch);

        convertView.setTag(groupViewHolder);

        // The text is parsed as HTML, so markup in it is rendered as styled text rather than shown
        // literally.
        groupViewHolder.concernHeaderTV.setText(Html.fromHtml(concern.getText()));
        // The enterer and subcategory share one view on two lines; a null from either getter shows
        // as the word "null" through string concatenation.
        groupViewHolder.addedByHeaderTV.setText(concern.getEnterdBy()+"\n"+concern.getSubCategoryName());
        // If the date cannot be parsed, the exception is only printed and the view keeps the text
        // from the layout.
        try {
            groupViewHolder.dateCreatedValueTV.setText(Utils.convertShortDateFormatNew(concern.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no fragment the icon is set to GONE, so it takes no space and cannot be tapped.
        if(_fragment==null){
            groupViewHolder.optionsSwitch.setVisibility(View.GONE);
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
        // Each group has zero children, so groups have no rows to expand into and the child
        // methods only satisfy the base class.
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
        // Ids are plain positions, which shift when the list changes; this matches hasStableIds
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
                // The item is looked up by position when the tap happens, not when the row was
                // bound, so the tap acts on whatever the list holds at that index at that moment.
                _fragment.moveToDetails(_listDataHeader.get(groupPosition),_context.getString(R.string.concern_details));
            }
        });

    }


    private class GroupViewHolder {
        TextView concernHeaderTV, addedByHeaderTV, dateCreatedValueTV;
        ImageView optionsSwitch;
        LinearLayout moreDetails;
    }

    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;
    }


}
