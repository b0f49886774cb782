/*
 * Adapts a list of InvoiceLineCarePlan to a swipe-menu expandable list, with one swipeable group
 * row per care-plan line and no children. Each row is inflated from chapter_care_plan_list_item.
 * It is filled with the line's episode, plan name, sign-up, closure, plan and per-day costs,
 * billed duration, total days, type and amounts. A "CR" type puts the total and balance in
 * parentheses and in toast_color, while other types show them unchanged. Group count, ids and
 * getGroup come straight from the constructor's list, with positions as ids.
 */
package com.elnora.blissapp.modules.billing.adapters;

import android.content.Context;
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
import com.elnora.blissapp.modules.billing.models.InvoiceLineCarePlan;

import java.util.List;

public class ChapterCarePlanAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    private List<InvoiceLineCarePlan> _listDataHeader; // header titles
    private String type;

    public ChapterCarePlanAdapter(Context context,
                                  List<InvoiceLineCarePlan> listDataHeader, String type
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

        // Indexes the list directly, so a position outside it throws IndexOutOfBoundsException.
        final InvoiceLineCarePlan headerTitle = _listDataHeader.get(groupPosition);
        GroupViewHolder holder = null;

        holder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row and discards convertView. Because of this, the CR colour
        // set below cannot leak into a later non-CR row, even though the else branch does not
        // reset the colour.
        convertView = infalInflater.inflate(R.layout.chapter_care_plan_list_item, null);
        holder.textViewAddedBy = convertView.findViewById(R.id.textViewAddedBy);
        holder.textViewSentDate = convertView.findViewById(R.id.textViewSentDate);
        holder.textViewAmount = convertView.findViewById(R.id.textViewAmount);
        holder.textViewDueDate = convertView.findViewById(R.id.textViewDueDate);
        holder.textViewCommentsCounter = convertView.findViewById(R.id.textViewCommentsCounter);
        holder.textViewAttachmentCounter = convertView.findViewById(R.id.textViewAttachmentCounter);
        holder.textViewDescription = convertView.findViewById(R.id.textViewDescription);

        holder.confirmTask = convertView.findViewById(R.id.confirmTask);
        holder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
        holder.rejectTask = convertView.findViewById(R.id.rejectTask);
        holder.downloadInvoice = convertView.findViewById(R.id.downloadInvoice);
        holder.commentTasks = convertView.findViewById(R.id.commentTasks);
        holder.attachmentsOfTasks = convertView.findViewById(R.id.attachmentsOfTasks);
        holder.moreDetails = convertView.findViewById(R.id.moreDetails);
        holder.textViewTotalDue = convertView.findViewById(R.id.textViewTotalDue);
        holder.textViewCategory = convertView.findViewById(R.id.textViewCategory);
        holder.textViewSentDateHeading = convertView.findViewById(R.id.textViewSentDateHeading);
        holder.textViewAcceptedHeading = convertView.findViewById(R.id.textViewAcceptedHeading);
        holder.detailsButton = convertView.findViewById(R.id.detailsButton);
        holder.textViewPerDay = convertView.findViewById(R.id.textViewPerDay);
        holder.tvTotalAmount = convertView.findViewById(R.id.tvTotalAmount);
        holder.textViewBalanceAmountVal = convertView.findViewById(R.id.textViewBalanceAmountVal);
        holder.textViewType = convertView.findViewById(R.id.textViewType);
        holder.textViewBalanceAmount = convertView.findViewById(R.id.textViewBalanceAmount);
        holder.textViewTotalAmount = convertView.findViewById(R.id.textViewTotalAmount);
        convertView.setTag(holder);

        // Each view shows the field assigned here, whatever its id suggests: the episode goes into
        // textViewAddedBy and the plan name into textViewSentDate.
        holder.textViewAddedBy.setText(headerTitle.getEpisode());
        holder.textViewSentDate.setText(headerTitle.getPlan_name());
        holder.textViewTotalDue.setText(headerTitle.getSign_up_cost());
        holder.textViewDueDate.setText(headerTitle.getClosure_cost());
        // An exception while showing the billed duration is printed and skipped, and the remaining
        // fields are still filled.
        try {
            holder.textViewType.setText(headerTitle.getBilled_duration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textViewCategory.setText(headerTitle.getPlan_cost());
        holder.textViewTotalAmount.setText(headerTitle.getTotal_days());
        // The type is shown as text here, and the same value decides the amount styling below.
        holder.textViewBalanceAmount.setText(headerTitle.getType());
        holder.textViewPerDay.setText(headerTitle.getPerday_cost());
        // getType() must be non-null, or equals throws. With type "CR", total "300.00" and balance
        // "0.00", the row shows "(300.00)" and "(0.00)" in toast_color. The match is exact, so
        // "cr" or " CR" take the plain branch.
        if (headerTitle.getType().equals("CR")) {
            holder.tvTotalAmount.setText("(" + headerTitle.getTotal_amount() + ")");
            holder.textViewBalanceAmountVal.setText("(" + headerTitle.getBalance_amount() + ")");
            holder.tvTotalAmount.setTextColor(_context.getResources().getColor(R.color.toast_color));
            holder.textViewBalanceAmountVal.setTextColor(_context.getResources().getColor(R.color.toast_color));
        } else {
            holder.tvTotalAmount.setText(headerTitle.getTotal_amount());
            holder.textViewBalanceAmountVal.setText(headerTitle.getBalance_amount());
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
        // Returns the InvoiceLineCarePlan element held in the list at that position.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The row count is read from the list's size at each call, so it reflects the list as it
        // stands when the view asks.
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
        TextView textViewAddedBy, textViewSentDateHeading, textViewSentDate, textViewCategory, textViewDueDate, textViewCommentsCounter, textViewAttachmentCounter, textViewBalanceAmountVal,
                textViewType, textViewBalanceAmount, textViewTotalAmount, textViewAcceptedHeading, detailsButton, textViewTotalDue, textViewAmount;
        TextView textViewDescription, textViewPerDay, tvTotalAmount;
        LinearLayout moreDetails;
        ImageView confirmTask, rejectTask, downloadInvoice, commentTasks, attachmentsOfTasks;
        CheckBox optionsSwitch;
    }

    private class ChildViewHolder {
        TextView status, joinDate;
        LinearLayout statusLayout;
    }
}
