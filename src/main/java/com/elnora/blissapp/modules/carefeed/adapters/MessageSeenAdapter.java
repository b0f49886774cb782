/*
 * Lists who has seen a message as childless groups of a swipeable expandable list, one row per
 * MessageSeenResponse with the viewer's full name and the time it was seen. Child callbacks report
 * no children and null views, and only groups can be swiped. Each call to getGroupViewAndReUsable
 * inflates a new seen_history_adapter row.
 */
package com.elnora.blissapp.modules.carefeed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.models.MessageSeenResponse;

import java.util.List;

public class MessageSeenAdapter extends BaseSwipeMenuExpandableListAdapter {
    /**
     * Kept by reference; getGroupCount and getGroup read it directly, so its size and order define
     * the rows.
     */
    private List<MessageSeenResponse> _listDataHeader;
    /**
     * This field belongs to each instance. Inflation uses the context passed to this instance's
     * constructor.
     */
    private Context _context;

    public MessageSeenAdapter(Context context,
                              List<MessageSeenResponse> listDataHeader) {
        _context = context;
        this._listDataHeader = listDataHeader;
    }


    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returning 0 leaves every group with nothing to expand, so expansion never reaches the
        // child methods that return null.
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
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int currentPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        MessageSeenResponse data = _listDataHeader.get(currentPosition);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = infalInflater.inflate(R.layout.seen_history_adapter, null);
        groupViewHolder.name = view.findViewById(R.id.name);
        groupViewHolder.time = view.findViewById(R.id.time);


        // A missing first or last name appears as the text null, because string concatenation
        // turns a null reference into that word.
        groupViewHolder.name.setText(data.getFirstname()+" "+data.getLastname());
        groupViewHolder.time.setText(data.getNewseentime());
        return new ContentViewWrapper(view, false);
    }

    /**
     * Holds the two text views only for one call; it is not kept as a view tag.
     */
    private class GroupViewHolder {
        TextView name, time;

    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        return null;
    }






    private class ChildViewHolder {
    }

}
