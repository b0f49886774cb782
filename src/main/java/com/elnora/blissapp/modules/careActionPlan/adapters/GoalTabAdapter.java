/*
 * Shows a list of GoalsTabData items as the groups of a swipeable expandable list with no
 * children. For each group, getGroupViewAndReUsable inflates a new goal_tab_mainlist view and
 * fills five text views: the recommendation, who added it with the creator's subcategory on a
 * second line, the assessment text, the goal, and the formatted added date. No listeners are
 * attached, so a row only displays data and can be swiped. The list passed to the constructor is
 * kept by reference and drives both the group count and each bind.
 */
package com.elnora.blissapp.modules.careActionPlan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;
import com.elnora.blissapp.modules.careActionPlan.models.GoalsTabData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class GoalTabAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;

    /**
     * Backing list for the groups: its size is the group count and its index is the group
     * position.
     */
    private List<GoalsTabData> _listDataHeader; // header titles
    private final CarePlanFragment _fragment;


    public GoalTabAdapter(Context context, List<GoalsTabData> listDataHeader, CarePlanFragment fragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Read by position, so the position must be within the list's bounds or List.get throws.
        final GoalsTabData concern = _listDataHeader.get(groupPosition);

        GroupViewHolder groupViewHolder = new GroupViewHolder();

        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and replaces convertView, so nothing carries over
        // from an earlier row.
        convertView = infalInflater.inflate(R.layout.goal_tab_mainlist, null);

        groupViewHolder.concernHeaderTV = (TextView) convertView.findViewById(R.id.concernHeaderTV);
        groupViewHolder.addedByHeaderTV = (TextView) convertView.findViewById(R.id.addedByHeaderTV);
        groupViewHolder.dateCreatedValueTV = (TextView) convertView.findViewById(R.id.dateCreatedValueTV);
        groupViewHolder.assessmentHeaderTV = (TextView) convertView.findViewById(R.id.assessmentHeaderTV);
        groupViewHolder.goalsHeaderTV = (TextView) convertView.findViewById(R.id.goalsHeaderTV);


        convertView.setTag(groupViewHolder);

        groupViewHolder.concernHeaderTV.setText(concern.getRecommend());
        // Two values share one view, split by a line break; a null from either getter appears as
        // the word "null" through concatenation.
        groupViewHolder.addedByHeaderTV.setText(concern.getAddedbyname()+"\n"+concern.getCreatedBysubcate());
        groupViewHolder.assessmentHeaderTV.setText(concern.getAssessmenttext());
        groupViewHolder.goalsHeaderTV.setText(concern.getGoal());
        // A date that fails to parse leaves the layout's default text in place; the exception is
        // only printed.
        try {
            groupViewHolder.dateCreatedValueTV.setText(Utils.convertShortDateFormatNew(concern.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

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
        // Zero children per group, so rows never expand and the child methods only satisfy the
        // base class.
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
        // Group ids are positions and change as the list changes, consistent with hasStableIds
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


    /**
     * Holds the views looked up in one inflated row; it is stored as that row's tag.
     */
    private class GroupViewHolder {
        TextView goalsHeaderTV, addedByHeaderTV, dateCreatedValueTV,concernHeaderTV,assessmentHeaderTV;

    }

    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;
    }


}
