/*
 * Shows recommendation items as swipeable rows in an expandable list with no children, each row
 * built fresh from the recommendation_main_list_item layout. A row shows the item's text, who
 * entered it with its sub-category, its concern text and its date. Tapping the row's options image
 * hands the item at that position to the owning CarePlanFragment through moveToDetails2, so
 * navigation to the details is left to the fragment.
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
import com.elnora.blissapp.modules.careActionPlan.models.RecommendationsData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class RecommendationMainAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context _context;
    /**
     * The caller's list, held by reference; row count, row content and the click target are all
     * read from it when needed.
     */
    private List<RecommendationsData> _listDataHeader;
    String unit1,unit2;
    /**
     * Receives the tapped item so it can open the details; the adapter holds it for its whole
     * life.
     */
    private final CarePlanFragment _fragment;

    public RecommendationMainAdapter(Context context, List<RecommendationsData> listDataHeader, CarePlanFragment fragment) {

        _context = context;
        _listDataHeader = listDataHeader;
        _fragment =fragment;
    }

    /**
     * A single group layout, so every row is type 0 of a type count of 1.
     */
    @Override public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override public int getGroupTypeCount() {
        return 1;
    }

    @Override public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {

        final RecommendationsData current = _listDataHeader.get(groupPosition);



        GroupViewHolder groupViewHolder = new GroupViewHolder();


        // A fresh row is inflated every time; the passed-in view is not reused
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.recommendation_main_list_item, null);



        groupViewHolder.concernHeaderTV = (TextView) convertView.findViewById(R.id.concernHeaderTV);
        groupViewHolder.addedByHeaderTV = (TextView) convertView.findViewById(R.id.addedByHeaderTV);
        groupViewHolder.dateCreatedValueTV = (TextView) convertView.findViewById(R.id.dateCreatedValueTV);
        groupViewHolder.assessmentHeaderTV = (TextView) convertView.findViewById(R.id.assessmentHeaderTV);
        groupViewHolder.moreDetails= (LinearLayout)convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch= (ImageView) convertView.findViewById(R.id.optionsSwitch);




        convertView.setTag(groupViewHolder);
        // HTML markup in the item's text is rendered as styled text.
        groupViewHolder.concernHeaderTV.setText(Html.fromHtml(current.getText()));
        // The entered-by value and the sub-category name on separate lines; a null value shows as
        // the word null.
        groupViewHolder.addedByHeaderTV.setText(current.getEnterdBy()+"\n"+current.getSubCategoryName());
        groupViewHolder.assessmentHeaderTV.setText(current.getConcernText());
        try {

            // On a parse failure the trace is printed and the date view keeps the layout's text;
            // the row is still returned.
            groupViewHolder.dateCreatedValueTV.setText(Utils.convertShortDateFormatNew(current.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Called last so the click listener is set on the fully filled row.
        applyListeners(groupViewHolder, groupPosition);


        return new ContentViewWrapper(convertView, false);
    }

    @Override public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild,

            View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so rows never expand.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions and are not stable, so an id refers to a slot, not an item.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }



    /**
     * groupPosition is final so the click handler can use it.
     */
    private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.optionsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The item is fetched at tap time, so if the list changed since the row was built,
                // the item now at that position is sent.
                _fragment.moveToDetails2(_listDataHeader.get(groupPosition));
            }
        });

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }



    private class GroupViewHolder {
        TextView concernHeaderTV,addedByHeaderTV;
        TextView dateCreatedValueTV, assessmentHeaderTV;
        ImageView optionsSwitch;
        LinearLayout moreDetails;

    }

    private class ChildViewHolder {

        TextView status,joinDate;
        LinearLayout statusLayout;

    }
}
