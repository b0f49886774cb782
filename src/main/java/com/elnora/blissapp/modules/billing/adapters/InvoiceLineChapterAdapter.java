/*
 * Lists invoice line chapters as flat group rows of a swipeable expandable list. Each row is
 * inflated fresh and filled with the chapter's id, name, care plan total, adjustment total and
 * activity total. It also gets a details button. Tapping that button hands the chapter at the
 * row's position to the hosting InvoiceLineActivity, so the adapter depends on being created with
 * that activity as its context. Counts and lookups read the constructor's list directly.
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
import com.elnora.blissapp.modules.billing.InvoiceLineActivity;
import com.elnora.blissapp.modules.billing.models.InvoiceLineChapter;

import java.util.List;

public class InvoiceLineChapterAdapter extends BaseSwipeMenuExpandableListAdapter {

	private Context _context;
	private List<InvoiceLineChapter> _listDataHeader;
	private String type;

	public InvoiceLineChapterAdapter(Context context, List<InvoiceLineChapter> listDataHeader, String type) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.type = type;
	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		final InvoiceLineChapter chapter = (InvoiceLineChapter) getGroup(groupPosition);
		GroupViewHolder groupViewHolder = new GroupViewHolder();
		LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; the convertView passed in is not reused.
		convertView = infalInflater.inflate(R.layout.invoice_line_chapter_list_item, null);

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

		convertView.setTag(groupViewHolder);

		/** Logic to set the details into view**/

		groupViewHolder.textViewAddedBy.setText(chapter.getChapterid());
		// Values go to views by id, not by what the ids' wording suggests. The care plan total
		// goes to textViewTotalDue, the chapter name to textViewSentDate, the adjustment total to
		// textViewDueDate and the activity total to textViewCategory, with the chapter id set just
		// above into textViewAddedBy.
		groupViewHolder.textViewTotalDue.setText(chapter.getTotalCarePlan());
		groupViewHolder.textViewSentDate.setText(chapter.getChapterName());
		groupViewHolder.textViewDueDate.setText(chapter.getTotalAdjustment());
		groupViewHolder.textViewCategory.setText(chapter.getTotalActivity());

		// Wires the details button; it runs after the holder is filled because it reads the
		// holder's detailsButton.
		applyListeners(groupViewHolder, groupPosition);

		return new ContentViewWrapper(convertView, false);

	}

	/**
	 * The listener captures groupPosition and looks up the chapter only when clicked, so it passes
	 * whatever sits at that position in the list at click time. _context must be an
	 * InvoiceLineActivity, or the cast throws ClassCastException on the first click.
	 */
	private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {
		groupViewHolder.detailsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InvoiceLineActivity) _context).showChapterDetails(_listDataHeader.get(groupPosition));
			}
		});
	}


	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return new ContentViewWrapper(convertView, true);
	}


	@Override
	public int getGroupCount() {
		// The size is read on each call, so it follows changes to the list passed in.
		return _listDataHeader.size();
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// Chapters have no child rows, so every group is a flat row.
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
	 * Views found in one inflated chapter row; the binding code and applyListeners read only some
	 * of them.
	 */
	private class GroupViewHolder{

		TextView textViewAddedBy;
		TextView textViewSentDate;
		TextView textViewAmount;
		TextView textViewDueDate;
		TextView textViewCommentsCounter;
		TextView textViewAttachmentCounter;
		TextView textViewDescription, textViewTotalDue;
		TextView textViewAcceptedHeading, textViewSentDateHeading, textViewCategory, detailsButton;

		ImageView confirmTask, rejectTask, downloadInvoice, commentTasks, attachmentsOfTasks;
		CheckBox optionsSwitch;
		LinearLayout moreDetails;
	}

	private class ChildViewHolder{
		LinearLayout statusLayout;
		TextView status;
		TextView joinDate;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean isGroupSwipable(int i) {
		// Chapter rows can be swiped; child rows cannot, and there are none.
		return true;
	}

	@Override
	public boolean isChildSwipable(int i, int i1) {
		return false;
	}


	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions and hasStableIds returns false, so an id names a slot rather than a
		// chapter.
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
