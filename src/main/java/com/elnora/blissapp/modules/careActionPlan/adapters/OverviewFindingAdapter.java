/*
 * Shows a list of finding items as swipeable rows in an expandable list that never expands,
 * because every group reports zero children. For each row, getGroupViewAndReUsable inflates the
 * overview_finding layout and fills it from the item at that position. It also restores a details
 * panel whose open or closed state is stored on the item itself. The checkbox listener writes each
 * toggle back to the item, so a rebuilt row shows the same state. Every row carries the same
 * heading, passed to the constructor.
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
import com.elnora.blissapp.modules.careActionPlan.models.OverviewFindingData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class OverviewFindingAdapter extends BaseSwipeMenuExpandableListAdapter {
    /**
     * Used both to get the layout inflater and to format each row's date.
     */
    private Context _context;
    /**
     * The caller's list, held by reference; row count, row content and getGroup all read it at
     * call time.
     */
    private List<OverviewFindingData> _listDataHeader;
    String unit1,unit2;
    private String _title;

    public OverviewFindingAdapter(Context context, List<OverviewFindingData> listDataHeader, String title) {

        _context = context;
        _listDataHeader = listDataHeader;
        _title=title;
    }

    /**
     * Only one group layout exists, so every row reports type 0 out of a type count of 1; the two
     * values must change together.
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

        final OverviewFindingData current = _listDataHeader.get(groupPosition);



        GroupViewHolder groupViewHolder = new GroupViewHolder();


        // A fresh row is inflated every time; the passed-in view is not reused
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.overview_finding, null);



        // These ids must exist in overview_finding, or the setText calls below fail with a null
        // pointer.
        groupViewHolder.recommendationnHeaderTV = (TextView) convertView.findViewById(R.id.recommendationnHeaderTV);
        groupViewHolder.enteredByHeaderTV = (TextView) convertView.findViewById(R.id.enteredByHeaderTV);
        groupViewHolder.dateValueTV = (TextView) convertView.findViewById(R.id.dateValueTV);
        groupViewHolder.textViewOverviewHeading = (TextView) convertView.findViewById(R.id.textViewOverviewHeading);
        groupViewHolder.acceptVital = (ImageView) convertView.findViewById(R.id.acceptVital);
        groupViewHolder.rejectVital = (ImageView) convertView.findViewById(R.id.rejectVital);
        groupViewHolder.statusValueTV = (TextView) convertView.findViewById(R.id.statusValueTV);
        groupViewHolder.moreDetails= (LinearLayout)convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch= (CheckBox) convertView.findViewById(R.id.optionsSwitch);




        convertView.setTag(groupViewHolder);
        // The item's text may carry HTML markup, which is rendered as styled text rather than
        // shown raw.
        groupViewHolder.recommendationnHeaderTV.setText(Html.fromHtml(current.getText()));
        // Two lines, the entered-by value above the sub-category name; for example "Admin" and
        // "Diet" give Admin on line one and Diet on line two, and a null value prints as the word
        // null.
        groupViewHolder.enteredByHeaderTV.setText(current.getEnterdBy()+"\n"+current.getSubCategoryName());
        groupViewHolder.statusValueTV.setText(current.getStatus());
        groupViewHolder.textViewOverviewHeading.setText(_title);


        try {

            // If the stored date cannot be parsed, the trace is printed and the date view keeps
            // the layout's text, while the rest of the row still fills in.
            groupViewHolder.dateValueTV.setText(Utils.convertShortDateFormatNew(current.getAddeddate(),_context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Restore the details state without firing the listener
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(current.isDetailsVisible());
        // Visibility is set by hand here because the listener was detached while setChecked ran,
        // so it did not toggle the panel.
        if(current.isDetailsVisible()){
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        }
        else
        {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        final GroupViewHolder finalGroupViewHolder = groupViewHolder;
        // Toggling shows or hides this row's panel and stores the state on the item, so the next
        // rebuild of the row, for example after scrolling, restores it.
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
                // current is the item captured when the row was built; this second write goes to
                // whatever item holds that position at toggle time, the same object unless the
                // list changed in between.
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);

            }
        });



        applyListeners(groupViewHolder, groupPosition);


        return new ContentViewWrapper(convertView, false);
    }

    @Override public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild,

            View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero for every group, so rows never expand into sub-rows.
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
        // Ids are positions and hasStableIds is false, so an id names a slot, not a particular
        // item.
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
    private class GroupViewHolder {
        TextView recommendationnHeaderTV,enteredByHeaderTV;
        TextView dateValueTV, textViewOverviewHeading;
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
