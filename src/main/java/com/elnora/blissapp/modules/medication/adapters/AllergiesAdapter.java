/*
 * Feeds a swipe-enabled expandable list with one group row per AllergiesData item and no child
 * rows. Each row is inflated anew and filled from its item. The row's checkbox both shows or hides
 * the details block and writes the choice back to the item, so the choice survives the row being
 * rebuilt. A delete icon is shown only when the stored user category is "employee". Tapping it
 * passes the allergy's id to the fragment's deleteAllergy.
 */
package com.elnora.blissapp.modules.medication.adapters;

import android.app.Activity;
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
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.medication.models.AllergiesData;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

/**
 * Allergies tab of MedicationFragment: one swipeable group row per allergy and no children. The
 * options box shows or hides the reactions, notes and severity; whether they are shown is kept on
 * the AllergiesData item. Employees get a delete icon, which goes through the fragment.
 */
public class AllergiesAdapter extends BaseSwipeMenuExpandableListAdapter {

    /**
     * Used both to inflate rows and as the context for reading the stored user category.
     */
    private final Activity _context;
    /**
     * The caller's list itself, not a copy. Rows read it when they are drawn, and delete clicks
     * read it when they happen.
     */
    private final List<AllergiesData> _listDataHeader;
    private final MedicationFragment _fragment;

    public AllergiesAdapter(Activity context, List<AllergiesData> listDataHeader, MedicationFragment fragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    /**
     * There is no child data. With getChildrenCount at zero, the list has no child position to ask
     * for.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which fits hasStableIds returning false: an item's id changes
        // when an item before it is removed.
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

    /**
     * Every group row accepts swipes; child rows do not.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Always zero: the details are toggled inside the row, not by expanding the group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final AllergiesData allergiesData = (AllergiesData) getGroup(groupPosition);
        final GroupViewHolder holder = new GroupViewHolder();
        // A fresh row each time, so no listener or state carries over from another allergy.
        convertView = LayoutInflater.from(_context).inflate(R.layout.active_allergies_list, null);
        holder.AllergyHeaderTV = convertView.findViewById(R.id.AllergyHeaderTV);
        holder.TypeHeaderTV = convertView.findViewById(R.id.TypeHeaderTV);
        holder.reactionsHeaderTV = convertView.findViewById(R.id.reactionsHeaderTV);
        holder.notesHeaderTV = convertView.findViewById(R.id.notesHeaderTV);
        holder.severityValueTV = convertView.findViewById(R.id.severityValueTV);
        holder.moreDetails = convertView.findViewById(R.id.moreDetails);
        holder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
        holder.deleteAllergy = convertView.findViewById(R.id.deleteAllergy);
        convertView.setTag(holder);

        holder.AllergyHeaderTV.setText(allergiesData.getAllergen());
        holder.TypeHeaderTV.setText(allergiesData.getAllergyType());
        holder.reactionsHeaderTV.setText(allergiesData.getReactions());
        holder.notesHeaderTV.setText(allergiesData.getNotes());
        holder.severityValueTV.setText(allergiesData.getAllergyseverity());

        // The saved state is restored before the listener is attached, so restoring it does not
        // run the listener or write back to the item.
        holder.optionsSwitch.setChecked(allergiesData.isDetailsVisible());
        holder.moreDetails.setVisibility(allergiesData.isDetailsVisible() ? View.VISIBLE : View.GONE);
        holder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Updates the visible block and the item together. The item's copy is what
                // restores the state when the row is next drawn, for example after it scrolls out
                // of view and back.
                holder.moreDetails.setVisibility(checked ? View.VISIBLE : View.GONE);
                allergiesData.setDetailsVisible(checked);
            }
        });

        // The category is read from preferences on every row draw. A stored value such as
        // "Employee" also matches, because case is ignored.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("employee")) {
            holder.deleteAllergy.setVisibility(View.VISIBLE);
        } else {
            holder.deleteAllergy.setVisibility(View.GONE);
        }
        // The listener is attached whether or not the icon is shown, but a GONE view gets no
        // clicks. The id is looked up by groupPosition when the click happens, not taken from
        // allergiesData.
        holder.deleteAllergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.deleteAllergy(_listDataHeader.get(groupPosition).getId());
            }
        });

        return new ContentViewWrapper(convertView, false);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child views are not requested while getChildrenCount is zero. This method only wraps
        // whatever view it is given.
        return new ContentViewWrapper(convertView, true);
    }

    private class GroupViewHolder {
        TextView AllergyHeaderTV;
        TextView TypeHeaderTV;
        TextView reactionsHeaderTV;
        TextView notesHeaderTV;
        TextView severityValueTV;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
        ImageView deleteAllergy;
    }
}
