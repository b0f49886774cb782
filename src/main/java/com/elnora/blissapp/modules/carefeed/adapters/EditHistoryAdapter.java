/*
 * Lists edit-history entries as the groups of a swipeable expandable list that has no children.
 * Each EditHistoryResponse gives one row showing when the edit was made, who made it, the reason
 * and the previous message text. Child callbacks report nothing: zero children, null child views,
 * and children that cannot be selected or swiped, while every group can be swiped. Each row is
 * inflated anew on every call, and convertView is not reused.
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
import com.elnora.blissapp.modules.carefeed.models.EditHistoryResponse;

import java.util.List;

public class EditHistoryAdapter extends BaseSwipeMenuExpandableListAdapter {
    private List<EditHistoryResponse> _listDataHeader;
    /**
     * Each instance inflates with the context passed to its own constructor.
     */
    private Context _context;

    public EditHistoryAdapter(Context context,
                                 List<EditHistoryResponse> listDataHeader) {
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
        // With zero children a group has nothing to expand into, so expansion never asks for a
        // child or a child view.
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
        // The list is kept by reference, not copied, so changes made by the caller show up once
        // the adapter is notified.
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


    /**
     * One group view type, matching the single layout that every row uses.
     */
    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int currentPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        EditHistoryResponse data = _listDataHeader.get(currentPosition);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = infalInflater.inflate(R.layout.edit_history_adapter, null);
        groupViewHolder.editDate = view.findViewById(R.id.editDate);
        groupViewHolder.editedBy = view.findViewById(R.id.editedBy);
        groupViewHolder.reasonText = view.findViewById(R.id.reasonText);
        groupViewHolder.oldComments = view.findViewById(R.id.oldComments);


        groupViewHolder.editDate.setText(data.getNewedittime());
        // The name is first and last name joined by one space; a null part appears as the text
        // null.
        groupViewHolder.editedBy.setText(data.getFirstname()+" "+data.getLastname());
        groupViewHolder.reasonText.setText(data.getEditreason());
        groupViewHolder.oldComments.setText(data.getOldmessage());
        return new ContentViewWrapper(view, false);
    }

    /**
     * Holds the four text views only for one call; it is not stored on the view as a tag.
     */
    private class GroupViewHolder {
        TextView editDate, editedBy, reasonText, oldComments;

    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        return null;
    }






    private class ChildViewHolder {
    }

}
