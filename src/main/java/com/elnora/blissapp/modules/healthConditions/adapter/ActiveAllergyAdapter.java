/*
 * Shows allergy records as swipeable rows: one group per AllergiesData item, with no child rows.
 * Each call to getGroupViewAndReUsable inflates a fresh row and fills its text from the item. It
 * restores the details panel from the item's detailsVisible flag and attaches handlers that call
 * back into AllergiesActivity. The adapter keeps the caller's list, so toggle state it writes to
 * items is seen by anyone else holding that list. The showing string given at construction decides
 * which activity method the delete button calls.
 */
package com.elnora.blissapp.modules.healthConditions.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.medication.models.AllergiesData;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

public class ActiveAllergyAdapter extends BaseSwipeMenuExpandableListAdapter {
    String unit1;
    String unit2;

    private Context _context;
    private List<AllergiesData> _listDataHeader;
    private final AllergiesActivity _fragment;
    /**
     * Compared case-insensitively with "Active" when delete is tapped. Any other value, including
     * this empty default, routes delete to the removed-tab handler.
     */
    private String currentlyShowing = "";

    /**
     * The list is stored as passed, not copied, so changes the caller makes to it appear once the
     * list view refreshes.
     */
    public ActiveAllergyAdapter(Context context, List<AllergiesData> listDataHeader, AllergiesActivity fragment, String showing) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        currentlyShowing = showing;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    /**
     * Groups report zero children, so there is no child object to return.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a slot in the list,
        // not a particular allergy.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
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

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * convertView is never reused. A new row is inflated on every call, so no state or listener
     * carries over from a row built for another position.
     */
    @SuppressLint("WrongConstant")
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AllergiesData allergiesData = (AllergiesData) getGroup(groupPosition);
        GroupViewHolder groupViewHolder;

        groupViewHolder = new GroupViewHolder();
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.active_allergies_list, null);
        groupViewHolder.AllergyHeaderTV = (TextView) convertView.findViewById(R.id.AllergyHeaderTV);
        groupViewHolder.TypeHeaderTV = (TextView) convertView.findViewById(R.id.TypeHeaderTV);
        groupViewHolder.reactionsHeaderTV = (TextView) convertView.findViewById(R.id.reactionsHeaderTV);
        groupViewHolder.notesHeaderTV = (TextView) convertView.findViewById(R.id.notesHeaderTV);
        groupViewHolder.severityValueTV = (TextView) convertView.findViewById(R.id.severityValueTV);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.deleteAllergy = (ImageView) convertView.findViewById(R.id.deleteAllergy);


        convertView.setTag(groupViewHolder);

        groupViewHolder.AllergyHeaderTV.setText(allergiesData.getAllergen());
        groupViewHolder.TypeHeaderTV.setText(allergiesData.getAllergyType());
        groupViewHolder.reactionsHeaderTV.setText(allergiesData.getReactions());
        groupViewHolder.severityValueTV.setText(allergiesData.getAllergyseverity());
        groupViewHolder.notesHeaderTV.setText(allergiesData.getNotes());

        // The listener is cleared before setChecked, so restoring the saved state cannot run the
        // toggle handler and write back to the item.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

        groupViewHolder.optionsSwitch.setChecked(allergiesData.isDetailsVisible());
        //now check visibility
        if (allergiesData.isDetailsVisible())
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        else groupViewHolder.moreDetails.setVisibility(View.GONE);


        // Toggling shows or hides the details panel and saves the choice on the item. Rows are
        // rebuilt from the item each time, so without this the panel would reset on scroll or
        // refresh.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                else groupViewHolder.moreDetails.setVisibility(View.GONE);

                allergiesData.setDetailsVisible(b);
                _listDataHeader.get(groupPosition).setDetailsVisible(b);
            }
        });


        // The delete icon appears only when the stored user category equals "employee" in any
        // letter case. For example, "Employee" shows it and any other value hides it.
        String category = MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY");

        if (category.equalsIgnoreCase("employee")) {
            groupViewHolder.deleteAllergy.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.deleteAllergy.setVisibility(View.GONE);
        }

        applyListeners(groupViewHolder, groupPosition);


        return new ContentViewWrapper(convertView, false);
    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView joinDate;
        TextView status;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    private class GroupViewHolder {
        TextView AllergyHeaderTV;
        TextView TypeHeaderTV;
        TextView severityValueTV;
        TextView reactionsHeaderTV;
        TextView notesHeaderTV;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
        ImageView deleteAllergy;
    }

    /**
     * The position is fixed when the row is built. A tap acts on whichever item sits at that index
     * in the shared list at click time.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {
        groupViewHolder.deleteAllergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.deleteAllergy(_listDataHeader.get(groupPosition).getId());
            }
        });

        // On the Active tab the item's id goes to showdeletedialog. On any other tab it goes
        // straight to deletfromRemoveTab.
        groupViewHolder.deleteAllergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentlyShowing.equalsIgnoreCase("Active"))
                    _fragment.showdeletedialog(_listDataHeader.get(groupPosition).getId());
                else _fragment.deletfromRemoveTab(_listDataHeader.get(groupPosition).getId());
            }
        });

    }


}
