/*
 * Supplies the rows for a swipeable expandable list of people picked from the network: one
 * collapsed group per NetworkData entry and no child rows. For each visible row,
 * getGroupViewAndReUsable inflates or recycles a view and fills in the full name, the current
 * status and the getNursing text. It then picks either the bundled default picture or a Glide
 * load, and wires the delete icon to InviteFromNetworkFragment.removeEntry with the row's
 * position. Counts, group objects and ids all come straight from the list given to the
 * constructor, read at each call rather than cached.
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
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.InviteFromNetworkFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewlyAddedExpandableAdapter extends BaseSwipeMenuExpandableListAdapter
{
    /**
     * Used for the layout inflater and as Glide's context.
     */
    private Context _context;
    /**
     * Kept as passed in, not copied; group position n is index n of this list.
     */
    private List<NetworkData> _listDataHeader; // header titles
    /**
     * Receives removeEntry with a row's position when that row's delete icon is tapped.
     */
    private final InviteFromNetworkFragment fragment;

    public NewlyAddedExpandableAdapter(Context context, List<NetworkData> listDataHeader, InviteFromNetworkFragment f)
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
     * Ids are positions, so they shift when an entry is removed; hasStableIds is false to match.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    /**
     * There is a single group layout, so any recycled group view carries the GroupViewHolder tag
     * set below.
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

        // With nothing to recycle, inflate the row and cache its child views in a holder stored as
        // the view's tag.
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
            // A recycled row may still show another entry, so each field below is rewritten on
            // every bind.
            holder = (GroupViewHolder) convertView.getTag();
            retUsable = true;
        }

        // Setting header title

        holder.name.setText(_listDataHeader.get(groupPosition).getFirstname()+" "+_listDataHeader.get(groupPosition).getLastname());

        // Concatenating with "" turns the status of any type into text; a null status shows as the
        // word "null".
        String status=""+_listDataHeader.get(groupPosition).getCurrentStatus();
        holder.dateTime.setText(status);
        holder.category.setText(_listDataHeader.get(groupPosition).getNursing());

        // The listener is replaced on each bind, so a recycled row deletes the entry it currently
        // shows, not the one it was built for.
        holder.deleteEntry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fragment.removeEntry(groupPosition);
            }
        });


        // A path containing "images/untitled.bmp", or a null path, gets the bundled default picture
        // instead of a Glide load.
        String imagePath = _listDataHeader.get(groupPosition).getImagePath();

        // Any exception from setting or loading the picture is printed, and the row is still
        // returned.
        try
        {
            if (imagePath == null || imagePath.contains("images/untitled.bmp"))
            {
                holder.profilePic.setImageResource(R.drawable.abliss_default);
            }
            else
                {
                // Glide ties the request to this ImageView, so on a recycled row a new load
                // replaces the one started for its earlier entry.
                Glide.with(_context).load(imagePath).into(holder.profilePic);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The flag reports whether convertView came in recycled (true) or freshly inflated
        // (false).
        return new ContentViewWrapper(convertView, retUsable);
    }

    /**
     * Zero children means groups never expand, so the child method below has no rows to build.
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

        // A child row would show the e-mail of the group's entry.
        holder.email.setText(_listDataHeader.get(groupPosition).getEmail());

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
