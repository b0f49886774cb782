/*
 * Supplies the rows for the meeting summary's swipeable list of added parties: one group per
 * MergedUsersListData entry, each with a single child. Each group row shows a numbered name,
 * e-mail, phone, category and picture, two notification check boxes, and a switch that shows or
 * hides a details panel. Check box changes are written both to this adapter's list and to the
 * merged list in AddMeetingDataHolder at the same index, so the two lists must keep the same order
 * and length. Delete taps go to MeetingSummaryFragment.removeEntry with the row's position.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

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
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.MeetingSummaryFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.model.MergedUsersListData;
import com.bumptech.glide.Glide;

import java.util.List;

public class PartiesAddedExpandableAdapter extends BaseSwipeMenuExpandableListAdapter
{
    private Context _context;
    /**
     * Kept as passed in, not copied; group position n is index n here and in the data holder's
     * merged list.
     */
    private List<MergedUsersListData> _listDataHeader; // header titles
    /**
     * Receives removeEntry with a row's position when that row's delete icon is tapped.
     */
    private final MeetingSummaryFragment summaryFragment;

    public PartiesAddedExpandableAdapter(Context context, List<MergedUsersListData> listDataHeader, MeetingSummaryFragment f)
    {
        this._context = context;
        this._listDataHeader = listDataHeader;
        summaryFragment = f;
    }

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

    /**
     * The only child shows the group's own entry, so this returns the same object as getGroup for
     * any child position.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon)
    {
        return _listDataHeader.get(groupPosition);
    }

    /**
     * Ids are positions, so they shift when a party is removed; hasStableIds is false to match.
     */
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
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
        // Declared final so the switch listener below can change this row's details panel.
        final GroupViewHolder holder;
        boolean retUsable = false;

        // With nothing to recycle, inflate the row and cache each child view in a holder stored as
        // the tag.
        if (convertView == null)
        {
            retUsable = false;

            holder = new GroupViewHolder();

            LayoutInflater inflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.parties_added_parent_layout, null);

            holder.name = convertView.findViewById(R.id.name);
            holder.headerIdLL = convertView.findViewById(R.id.headerItemsLLID);
            holder.category = convertView.findViewById(R.id.category);
            holder.cbText = convertView.findViewById(R.id.textCb);
            holder.cbEmail = convertView.findViewById(R.id.emailCb);
            holder.username1TVID = convertView.findViewById(R.id.username1TVID);
            holder.phone1TVID = convertView.findViewById(R.id.phone1TVID);
            holder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
            holder.moreDetails = convertView.findViewById(R.id.moreDetails);
            holder.deleteEntry = convertView.findViewById(R.id.deleteEntry);
            holder.profilePic = convertView.findViewById(R.id.img_icon);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled row may still show another party, so every field and listener below is
            // reset on each bind.
            holder = (GroupViewHolder) convertView.getTag();
            retUsable = true;
        }

        // Setting header title
         String name=_listDataHeader.get(groupPosition).getFirstname()+" "+_listDataHeader.get(groupPosition).getLastname();
        // An empty business name falls back to first plus last name. groupPosition + 1 is added as
        // integers before joining the text, so position 0 with Jane Doe shows "1. Jane Doe".
        if (_listDataHeader.get(groupPosition).getBusinessname().equals(""))
        {
            holder.name.setText(groupPosition + 1 + ". " +name);
        }
        else
        {
            holder.name.setText(groupPosition + 1 + ". " + _listDataHeader.get(groupPosition).getBusinessname());
        }

        holder.username1TVID.setText(_listDataHeader.get(groupPosition).getEmail());
        holder.phone1TVID.setText(_listDataHeader.get(groupPosition).getPhone());
        holder.category.setText(_listDataHeader.get(groupPosition).getCategory());

        // Listeners are cleared before setChecked. A recycled box still holds the previous entry's
        // listener, and setChecked would fire it, writing this entry's value into that other
        // entry.
        holder.cbText.setOnCheckedChangeListener(null);
        holder.cbEmail.setOnCheckedChangeListener(null);
        holder.cbText.setChecked(_listDataHeader.get(groupPosition).isTextNotify());
        holder.cbEmail.setChecked(_listDataHeader.get(groupPosition).isEmailNotify());
        holder.cbText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The same index updates both the adapter's entry and the holder's merged entry;
                // if the lists differ in order, another party changes, and if the holder's list is
                // shorter, get throws IndexOutOfBoundsException.
                _listDataHeader.get(groupPosition).setTextNotify(isChecked);
                AddMeetingDataHolder.getInstance().getMeargedUsersList().get(groupPosition).setTextNotify(isChecked);
            }
        });

        holder.cbEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                _listDataHeader.get(groupPosition).setEmailNotify(isChecked);
                AddMeetingDataHolder.getInstance().getMeargedUsersList().get(groupPosition).setEmailNotify(isChecked);
            }
        });

        // Cleared for the same reason as the check boxes; then the switch and panel are set from
        // the entry's isDetailsVisible flag.
        holder.optionsSwitch.setOnCheckedChangeListener(null);
        holder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());

        if (_listDataHeader.get(groupPosition).isDetailsVisible())
        {
            holder.moreDetails.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.moreDetails.setVisibility(View.GONE);
        }

        holder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Toggling changes only this row's panel. The entry's isDetailsVisible flag keeps
                // its value, and each bind sets the switch and panel from that flag.
                if (!isChecked)
                {
                    holder.moreDetails.setVisibility(View.GONE);
                }
                else
                {
                    holder.moreDetails.setVisibility(View.VISIBLE);
                }
            }
        });

        // The listener is replaced on each bind, so a recycled row deletes the party it currently
        // shows.
        holder.deleteEntry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                summaryFragment.removeEntry(groupPosition);
            }
        });

        // "images/untitled.bmp" in the path, or a null path, selects the default picture.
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
                // Glide ties the request to this ImageView, so a recycled row's new load replaces
                // the one started for its earlier party.
                Glide.with(_context).load(imagePath).into(holder.profilePic);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The flag reports whether convertView came in recycled (true) or was freshly inflated
        // (false).
        return new ContentViewWrapper(convertView, retUsable);
    }

    /**
     * Every party has exactly one child row, built from the same entry.
     */
    @Override
    public int getChildrenCount(int groupPosition)
    {
        return 1;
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

        // The child row is inflated anew on every call; convertView is never reused, so reuse is
        // always reported as false.
        retUsable = false;

        holder = new ChildViewHolder();

        LayoutInflater inflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.parties_added_child_layout, null);

        holder.username1TVID = convertView.findViewById(R.id.username1TVID);
        holder.phone1TVID = convertView.findViewById(R.id.phone1TVID);

        convertView.setTag(holder);

        // E-mail and phone come again from the group's entry, the same values the group row's
        // details panel shows.
        holder.username1TVID.setText(_listDataHeader.get(groupPosition).getEmail());
        holder.phone1TVID.setText(_listDataHeader.get(groupPosition).getPhone());

        return new ContentViewWrapper(convertView, retUsable);
    }

    private class GroupViewHolder
    {
        TextView name, category;
        TextView arrowTV;
        LinearLayout headerIdLL, moreDetails;
        TextView username1TVID, phone1TVID;
        /**
         * A CheckBox whose checked state decides whether moreDetails is shown.
         */
        CheckBox optionsSwitch;
        CheckBox cbText, cbEmail;
        ImageView deleteEntry;
        ImageView profilePic;
    }

    private class ChildViewHolder
    {
        TextView username1TVID, phone1TVID;
    }

}
