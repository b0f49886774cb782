/*
 * Adapts a list of AdjustmentsData to a swipe-menu expandable list in which each adjustment is a
 * swipeable group row and no group has children. getGroupViewAndReUsable inflates
 * adjustments_list_item for the row. It fills the row with the adjustment's type, signed amount,
 * HTML description, creator and converted creation date. Group count, ids and getGroup all read
 * straight from the list passed to the constructor, and ids are positions.
 */
package com.elnora.blissapp.modules.billing.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.models.AdjustmentsData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class AdjustmentsAdapter extends BaseSwipeMenuExpandableListAdapter {

    String unit1, unit2;
    private Context _context;
    private List<AdjustmentsData> _listDataHeader; // header titles
    private String type;

    public AdjustmentsAdapter(Context context,
                              List<AdjustmentsData> listDataHeader, String type
    ) {
        _context = context;
        _listDataHeader = listDataHeader;
        this.type = type;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // getChildrenCount returns 0, so the list has no child rows to ask for; this method only
        // wraps whatever view it is given.
        return new ContentViewWrapper(convertView, true); // flag 为true
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Positions index straight into the list, and one outside it throws
        // IndexOutOfBoundsException.
        final AdjustmentsData headerTitle = _listDataHeader.get(groupPosition);
        GroupViewHolder holder = null;

        holder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is overwritten, so no text or
        // state from a recycled row carries over. Inflating with a null root means the layout_
        // attributes on the row's root element are not applied here.
        convertView = infalInflater.inflate(R.layout.adjustments_list_item, null);
        holder.textViewAddedBy = convertView.findViewById(R.id.textViewAddedBy);
        holder.textViewSentDate = convertView.findViewById(R.id.textViewSentDate);
        holder.textViewCategory = convertView.findViewById(R.id.textViewCategory);
        holder.textViewDueDate = convertView.findViewById(R.id.textViewDueDate);
        holder.textViewCommentsCounter = convertView.findViewById(R.id.textViewCommentsCounter);
        holder.textViewAttachmentCounter = convertView.findViewById(R.id.textViewAttachmentCounter);
        holder.textViewDescription = convertView.findViewById(R.id.textViewDescription);

        holder.confirmTask = convertView.findViewById(R.id.confirmTask);
        holder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
        holder.rejectTask = convertView.findViewById(R.id.rejectTask);
        holder.markAsComplete = convertView.findViewById(R.id.markAsComplete);
        holder.commentTasks = convertView.findViewById(R.id.commentTasks);
        holder.attachmentsOfTasks = convertView.findViewById(R.id.attachmentsOfTasks);
        holder.moreDetails = convertView.findViewById(R.id.moreDetails);
        convertView.setTag(holder);

        holder.textViewAddedBy.setText(headerTitle.getType());
        // Any '-' marks a negative amount, which is shown in accounting style: '-25.00' becomes
        // '($25.00)' and '25.00' becomes '$25.00'. Every dash is removed, and a null amount throws
        // here.
        holder.textViewSentDate.setText(headerTitle.getAmount().contains("-")?"($" +headerTitle.getAmount().replace("-","")+")":"$" +headerTitle.getAmount());
        // The description is parsed as HTML, so its tags render as styling rather than as literal
        // text.
        holder.textViewDescription.setText(Html.fromHtml(headerTitle.getDescription()));
        holder.textViewDueDate.setText(headerTitle.getCreated_By());
        // If the date cannot be parsed, the stack trace is printed and the category view keeps its
        // text from the layout; the rest of the row is already filled by then.
        try {
            holder.textViewCategory.setText(Utils.convertDateoOrmat(headerTitle.getCreatedon(), _context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        applyListeners(holder, groupPosition);
        return new ContentViewWrapper(convertView, false);
    }

    private void applyListeners(final GroupViewHolder holder, final int groupPosition) {

    }

    @Override
    public boolean hasStableIds() {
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
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Caches the views found in one inflated row, and is stored as that row's tag.
     */
    private class GroupViewHolder {
        TextView textViewAddedBy, textViewSentDate, textViewCategory, textViewDueDate, textViewCommentsCounter, textViewAttachmentCounter;
        TextView textViewDescription;
        LinearLayout moreDetails;
        ImageView confirmTask, rejectTask, markAsComplete, commentTasks, attachmentsOfTasks;
        CheckBox optionsSwitch;
    }

    private class ChildViewHolder {
        TextView status, joinDate;
        LinearLayout statusLayout;
    }
}
