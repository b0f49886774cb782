/*
 * Shows a list of invoice line adjustments as group rows of a swipeable expandable list, one row
 * per adjustment and no child rows. getGroupViewAndReUsable inflates a fresh row and renders the
 * adjustment text as HTML. Depending on the type string given to the constructor, it either fills
 * and shows a details section with date, visit, caregiver and activity or hides it. Amounts of
 * type CR are drawn in parentheses in a separate color and other types as plain text. Counts and
 * lookups read the constructor's list directly.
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
import com.elnora.blissapp.modules.billing.models.InvoiceLineAdjustment;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class InvoiceLineAdjustmentsAdapter extends BaseSwipeMenuExpandableListAdapter {

	private Context _context;
	private List<InvoiceLineAdjustment> _listDataHeader;
	private String type;

	/**
	 * type decides whether the details section is shown: "two" hides it and any other value shows
	 * it. It must be non-null, since equals is called on it for each row.
	 */
	public InvoiceLineAdjustmentsAdapter(Context context, List<InvoiceLineAdjustment> listDataHeader, String type) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.type = type;
	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// getGroup returns the list element at this position, cast here to its model type.
		final InvoiceLineAdjustment adjustment = (InvoiceLineAdjustment) getGroup(groupPosition);
		GroupViewHolder groupViewHolder = new GroupViewHolder();
		LayoutInflater infalInflater = (LayoutInflater) this._context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; the convertView passed in is not reused.
		convertView = infalInflater.inflate(R.layout.invoice_line_adjust_list_item, null);

		groupViewHolder.textViewAddedBy =  (TextView) convertView.findViewById(R.id.textViewAddedBy);
		groupViewHolder.textViewSentDate = (TextView) convertView.findViewById(R.id.textViewSentDate);

		groupViewHolder.textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
		groupViewHolder.textViewDueDate =  (TextView) convertView.findViewById(R.id.textViewDueDate);

		groupViewHolder.textViewCommentsCounter =  (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
		groupViewHolder.textViewAttachmentCounter =  (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
		groupViewHolder.textViewDescription =  (TextView) convertView.findViewById(R.id.textViewDescription);

		groupViewHolder.confirmTask = (ImageView) convertView.findViewById(R.id.confirmTask);
		groupViewHolder.optionsSwitch = (CheckBox ) convertView.findViewById(R.id.optionsSwitch);
		groupViewHolder.rejectTask = (ImageView) convertView.findViewById(R.id.rejectTask);
		groupViewHolder.downloadInvoice = (ImageView) convertView.findViewById(R.id.downloadInvoice);
		groupViewHolder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
		groupViewHolder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
		groupViewHolder.moreDetails =  (LinearLayout) convertView.findViewById(R.id.moreDetails);
		groupViewHolder.textViewTotalDue =  (TextView) convertView.findViewById(R.id.textViewTotalDue);

		groupViewHolder.textViewCategory =  (TextView) convertView.findViewById(R.id.textViewCategory);
		groupViewHolder.textViewSentDateHeading =  (TextView) convertView.findViewById(R.id.textViewSentDateHeading);
		groupViewHolder.textViewAcceptedHeading =  (TextView) convertView.findViewById(R.id.textViewAcceptedHeading);
		groupViewHolder.detailsButton =  (TextView) convertView.findViewById(R.id.detailsButton);
		groupViewHolder.textViewType =  (TextView) convertView.findViewById(R.id.textViewType);

		groupViewHolder.textViewTotalAmount =  (TextView) convertView.findViewById(R.id.textViewTotalAmount);
		groupViewHolder.textViewBalanceAmount =  (TextView) convertView.findViewById(R.id.textViewBalanceAmount);
		groupViewHolder.details =  (LinearLayout) convertView.findViewById(R.id.details);

		convertView.setTag(groupViewHolder);


		/** Logic to set the details into view**/

		groupViewHolder.textViewAddedBy.setText(Html.fromHtml(adjustment.getAdjustments()));

		// For any type other than "two", the details fields are filled and the section made
		// visible. Every call in the block shares one catch, so if the date conversion or a getter
		// throws, the later setters are skipped, the details section keeps the visibility its
		// layout declares, and the exception is only printed.
		if(!type.equals("two")) {
			try {
				groupViewHolder.textViewDueDate.setText(Utils.convertShortDateFormatNew(adjustment.getDate(), _context));
				groupViewHolder.textViewTotalDue.setText(adjustment.getVisitID());
				groupViewHolder.textViewSentDate.setText(adjustment.getCaregiver());
				groupViewHolder.textViewCategory.setText(adjustment.getActivity());
				groupViewHolder.details.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// Type "two" hides the details section entirely, so its date, visit, caregiver and
			// activity fields are never set.
			groupViewHolder.details.setVisibility(View.GONE);
		}

		groupViewHolder.textViewType.setText(adjustment.getType());

		// getType must be non-null. A CR adjustment shows both amounts wrapped in parentheses in
		// the toast_color color, so a total of "40.00" reads "(40.00)"; every other type shows the
		// raw strings in the layout's default color.
		if(adjustment.getType().equals("CR")) {
			
			groupViewHolder.textViewTotalAmount.setText("("+adjustment.getTotal_amount()+")");
			groupViewHolder.textViewBalanceAmount.setText("("+adjustment.getBalance_amount()+")");
			groupViewHolder.textViewTotalAmount.setTextColor(_context.getResources().getColor(R.color.toast_color));
			groupViewHolder.textViewBalanceAmount.setTextColor(_context.getResources().getColor(R.color.toast_color));
		} else {
			groupViewHolder.textViewTotalAmount.setText(adjustment.getTotal_amount());
			groupViewHolder.textViewBalanceAmount.setText(adjustment.getBalance_amount());
		}

		applyListeners(groupViewHolder, groupPosition);

		return new ContentViewWrapper(convertView, false);

	}


	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return new ContentViewWrapper(convertView, true);
	}


	@Override
	public int getGroupCount() {
		// The size is read on each call, so it follows changes to the caller's list.
		return _listDataHeader.size();
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// No adjustment has children, so every group is a flat row.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}


	@Override
	public int getGroupTypeCount() {
		return 1;
	}


	@Override
	public int getGroupType(int groupPosition) {
		return 0;
	}

	/**
	 * Holds the views found in one inflated row; the binding code fills only some of them.
	 */
	private class GroupViewHolder{

		TextView textViewAddedBy;
		TextView textViewSentDate;
		TextView textViewAmount;
		TextView textViewDueDate;
		TextView textViewCommentsCounter;
		TextView textViewAttachmentCounter;
		TextView textViewDescription, textViewTotalDue;
		TextView textViewAcceptedHeading, textViewSentDateHeading, textViewCategory, detailsButton, textViewType, textViewTotalAmount, textViewBalanceAmount;

		ImageView confirmTask, rejectTask, downloadInvoice, commentTasks, attachmentsOfTasks;
		CheckBox optionsSwitch;
		LinearLayout moreDetails, details;
	}

	private class ChildViewHolder{
		LinearLayout statusLayout;
		TextView status;
		TextView joinDate;
	}

	private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean isGroupSwipable(int i) {
		// Adjustment rows can be swiped; child rows cannot, and none exist.
		return true;
	}

	@Override
	public boolean isChildSwipable(int i, int i1) {
		return false;
	}


	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions and hasStableIds returns false, so an id does not stay with an
		// adjustment when the list order changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
}
