/*
 * Supplies the rows for a swipeable expandable list of newly added caregiver entries: one
 * collapsed group per AddNewCareGiver and no child rows. The list library asks for counts and ids,
 * then calls getGroupViewAndReUsable for each visible row. That method inflates or recycles a row
 * view, fills in the name, a fixed status label and the subcategory, and wires the delete icon to
 * the owning InviteExternalUsersFragment. The entry list is the one passed to the constructor,
 * read at each call, so its size and order at that moment decide what the rows show and which
 * index a delete reports.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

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
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.InviteExternalUsersFragment;

import java.util.List;

public class NewlyAddedCGExpandableAdapter extends BaseSwipeMenuExpandableListAdapter
{
    /**
     * Used only to get the layout inflater service.
     */
    private Context _context;
    /**
     * Kept as passed in, not copied, and read on every call; group position n is index n of this
     * list.
     */
    private List<AddNewCareGiver> _listDataHeader; // header titles
    /**
     * Receives removeEntry with the row's position when that row's delete icon is tapped.
     */
    private final InviteExternalUsersFragment fragment;

    public NewlyAddedCGExpandableAdapter(Context context, List<AddNewCareGiver> listDataHeader, InviteExternalUsersFragment f)
    {
        this._context = context;
        this._listDataHeader = listDataHeader;
        fragment = f;
    }

    /**
     * Every group row can be swiped; no child row can.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition)
    {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition)
    {
        return false;
    }

    @Override
    public int getGroupCount()
    {
        return _listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        return null;
    }

    /**
     * Ids are plain positions, so they shift when an entry is removed; hasStableIds returns false
     * to match.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    /**
     * There is a single group layout, so any recycled group view handed back carries the
     * GroupViewHolder tag set below.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView,
                                                      ViewGroup parent)
    {
        GroupViewHolder holder = null;
        boolean retUsable = false;

        // With no view to recycle, inflate the row, look up each child view once and keep them in
        // the tag so later binds skip findViewById.
        if (convertView == null)
        {
            retUsable = false;

            holder = new GroupViewHolder();

            LayoutInflater inflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.newly_added_user_parent_layout, null);

            holder.name = convertView.findViewById(R.id.name);
            holder.dateTime = convertView.findViewById(R.id.gender_age);
            holder.headerIdLL = convertView.findViewById(R.id.headerItemsLLID);
            holder.category = convertView.findViewById(R.id.category);
            holder.deleteEntry = convertView.findViewById(R.id.deleteEntry);
            holder.profilePic = convertView.findViewById(R.id.img_icon);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled row may still show another entry, so every field below is overwritten on
            // each bind.
            holder = (GroupViewHolder) convertView.getTag();
            retUsable = true;
        }

        // Setting header title
        holder.name.setText(_listDataHeader.get(groupPosition).getFirstname() + " " + _listDataHeader.get(groupPosition).getLastname());

        _listDataHeader.get(groupPosition).getSubcategoryName();
        // The status text is a fixed label, the same for every entry.
        holder.dateTime.setText("Active");
        holder.category.setText(_listDataHeader.get(groupPosition).getSubcategoryName());

        // The listener is replaced on every bind, so a recycled row reports the position it shows
        // now; groupPosition is final so the anonymous class can capture it.
        holder.deleteEntry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.removeEntry(groupPosition);
            }
        });

        // Any exception while setting the picture is printed, and the row is still returned.
        try
        {
            holder.profilePic.setImageResource(R.drawable.abliss_default);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // retUsable tells the library whether convertView came in recycled (true) or was just
        // inflated (false).
        return new ContentViewWrapper(convertView, retUsable);
    }

    /**
     * With zero children, groups never expand, so the list has no child rows to request from the
     * method below.
     */
    @Override
    public int getChildrenCount(int groupPosition)
    {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, final int childPosition,
                                                      boolean isLastChild, View convertView, ViewGroup parent)
    {
        ChildViewHolder holder = null;
        boolean retUsable = false;
        if (convertView == null)
        {
            retUsable = false;

            holder = new ChildViewHolder();

            LayoutInflater inflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.meeting_info_child, null);

            holder.email = convertView.findViewById(R.id.email);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ChildViewHolder) convertView.getTag();
            retUsable = true;

        }

        // A child row would show the e-mail of its group's entry.
        holder.email.setText(_listDataHeader.get(groupPosition).getYouremail());

        return new ContentViewWrapper(convertView, retUsable);
    }

    private class GroupViewHolder
    {
        TextView name;
        TextView dateTime;
        LinearLayout headerIdLL;
        TextView category;
        ImageView deleteEntry;
        ImageView profilePic;
    }

    private class ChildViewHolder
    {
        TextView email;
    }

}
