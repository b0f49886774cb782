/*
 * Shows recommendation items as swipeable rows in an expandable list whose groups have no
 * children, each row built fresh from the recommendations_item_layout layout. A row shows the
 * item's text, who entered it with its sub-category, its status and its date. A checkbox opens or
 * closes a details panel. Its state is kept on the item, not on the view, so each rebuilt row
 * starts from the stored value. The listener is detached while that value is restored, then
 * replaced with one that writes every toggle back to the item.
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
import com.elnora.blissapp.modules.careActionPlan.models.RecommendationsData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class RecommendationsTaskAdapter extends BaseSwipeMenuExpandableListAdapter {
    /**
     * Source of the layout inflater and the context used when formatting dates.
     */
    private Context _context;
    /**
     * The caller's list, held by reference; every count and lookup reads it at call time.
     */
    private List<RecommendationsData> _listDataHeader;
    String unit1,unit2;

    public RecommendationsTaskAdapter(Context context, List<RecommendationsData> listDataHeader) {

        _context = context;
        _listDataHeader = listDataHeader;
    }

    /**
     * One group layout only: every row is type 0 of a type count of 1, and these two must stay in
     * step.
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
        convertView = infalInflater.inflate(R.layout.recommendations_item_layout, null);



        // Every id looked up here must exist in recommendations_item_layout, or the setText calls
        // below throw a null pointer exception.
        groupViewHolder.recommendationnHeaderTV = (TextView) convertView.findViewById(R.id.recommendationnHeaderTV);
        groupViewHolder.enteredByHeaderTV = (TextView) convertView.findViewById(R.id.enteredByHeaderTV);
        groupViewHolder.dateValueTV = (TextView) convertView.findViewById(R.id.dateValueTV);
        groupViewHolder.acceptVital = (ImageView) convertView.findViewById(R.id.acceptVital);
        groupViewHolder.rejectVital = (ImageView) convertView.findViewById(R.id.rejectVital);
        groupViewHolder.statusValueTV = (TextView) convertView.findViewById(R.id.statusValueTV);
        groupViewHolder.moreDetails= (LinearLayout)convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch= (CheckBox) convertView.findViewById(R.id.optionsSwitch);




        convertView.setTag(groupViewHolder);
        // The item's text may contain HTML markup, rendered here as styled text.
        groupViewHolder.recommendationnHeaderTV.setText(Html.fromHtml(current.getText()));
        // For example an entered-by value "Admin" and sub-category "Diet" show as Admin above
        // Diet; a null value appears as the word null.
        groupViewHolder.enteredByHeaderTV.setText(current.getEnterdBy()+"\n"+current.getSubCategoryName());
        groupViewHolder.statusValueTV.setText(current.getStatus());
        try {

            // A date that fails to parse leaves the view with the layout's text and only prints
            // the trace, so one bad date does not stop the row.
            groupViewHolder.dateValueTV.setText(Utils.convertShortDateFormatNew(current.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Restore the details state without firing the listener
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(current.isDetailsVisible());
        // Set by hand because the detached listener did not react to setChecked above.
        if(current.isDetailsVisible()){
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        }
        else
        {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        final GroupViewHolder finalGroupViewHolder = groupViewHolder;
        // Each toggle flips this row's panel and saves the state on the item, so it survives the
        // row being rebuilt, for example after scrolling.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    finalGroupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                }
                else
                {
                    finalGroupViewHolder.moreDetails.setVisibility(View.GONE);
                }

                current.setDetailsVisible(isChecked);
                // Writes to the item now at this position as well as the captured one; both are
                // the same object unless the list changed after the row was built.
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);

            }
        });



        applyListeners(groupViewHolder, groupPosition);


        // Wraps the freshly inflated row with false, while the child method passes true.
        return new ContentViewWrapper(convertView, false);
    }

    @Override public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild,

            View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero for every group, so no row ever expands.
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
        // Positions double as ids, and hasStableIds is false, so an id does not follow an item
        // when the list order changes.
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



    private void applyListeners(GroupViewHolder groupViewHolder, int groupPosition) {


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
    /**
     * Keeps the row's looked-up views together so the checkbox listener can reach the panel.
     */
    private class GroupViewHolder {
        TextView recommendationnHeaderTV,enteredByHeaderTV;
        TextView dateValueTV;
        ImageView acceptVital,rejectVital;
        TextView statusValueTV;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;

    }

    private class ChildViewHolder {

        TextView status,joinDate;
        LinearLayout statusLayout;

    }
}
