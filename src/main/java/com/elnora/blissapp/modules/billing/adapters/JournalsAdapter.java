/*
 * Supplies the rows of a swipeable expandable list of journal entries, where each entry is a group
 * with no children. getGroupCount and getGroup read straight from the list passed to the
 * constructor. getGroupViewAndReUsable inflates a fresh row for each entry, fills its type, grand
 * total and description through Html.fromHtml, and formats its creation date with Utils. The child
 * callbacks return fixed empty values, because getChildrenCount is zero for every group.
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
import com.elnora.blissapp.modules.billing.models.JournalData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class JournalsAdapter extends BaseSwipeMenuExpandableListAdapter
{
	private Context _context;
	/**
	 * Held by reference, not copied, and indexed directly by group position, so a position outside
	 * 0 to size-1 throws IndexOutOfBoundsException.
	 */
	private List<JournalData> _listDataHeader;
	String unit1,unit2;

	public JournalsAdapter(Context context, List<JournalData> listDataHeader) {
		this._context = context;
		this._listDataHeader = listDataHeader;
	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		// The cast holds because getGroup returns an element of the JournalData list.
		final JournalData journalData = (JournalData) getGroup(groupPosition);
		final GroupViewHolder holder;
		// a new row view is inflated every time; views are not reused
		holder = new GroupViewHolder();

		String infalInflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) _context.getSystemService(infalInflater);
		// The caller's convertView is replaced by a newly inflated row that has no parent, so the
		// list attaches the row itself.
		convertView = li.inflate(R.layout.journal_list_item, null);

		holder.textViewAddedBy = (TextView) convertView.findViewById(R.id.textViewAddedBy);
		holder.textViewSentDate = (TextView) convertView.findViewById(R.id.textViewSentDate);
		holder.textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
		holder.textViewDueDate = (TextView) convertView.findViewById(R.id.textViewDueDate);
		holder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
		holder.textViewAttachmentCounter = (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
		holder.textViewDescription = (TextView) convertView.findViewById(R.id.textViewDescription);
		holder.confirmTask = (ImageView) convertView.findViewById(R.id.confirmTask);
		holder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
		holder.rejectTask = (ImageView) convertView.findViewById(R.id.rejectTask);
		holder.markAsComplete = (ImageView) convertView.findViewById(R.id.markAsComplete);
		holder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
		holder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
		holder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
		convertView.setTag(holder);

		// Html.fromHtml renders markup in these strings, so tags show as styling rather than as
		// literal text.
		holder.textViewAddedBy.setText(Html.fromHtml(journalData.getType()));
		holder.textViewAmount.setText(Html.fromHtml(journalData.getGrandTotalff()));
		holder.textViewDescription.setText(Html.fromHtml(journalData.getDescription()));

		// If the date cannot be parsed, the stack trace is printed and the sent-date view keeps
		// its layout text; the row is still returned.
		try {
			holder.textViewSentDate.setText(Utils.convertShortDateFormatNew(journalData.getCreated_On(), _context));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		applyListeners(holder, groupPosition);
		return new ContentViewWrapper(convertView, false);

	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// With zero children per group, the list never has a child row to request, so this only
		// wraps whatever view it is handed.
		return new ContentViewWrapper(convertView, true);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero for every group, so expanding a row reveals nothing and the list behaves as a flat
		// list.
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
	public boolean isChildSelectable(int groupPosition, int childPosition) {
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
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so an entry's id changes when items
		// are inserted or removed before it.
		return groupPosition;
	}

	@Override
	public int getGroupTypeCount() {
		// A single group type, so any row view fits any position.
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

	/**
	 * Only textViewAddedBy, textViewAmount, textViewDescription and textViewSentDate receive text
	 * in this adapter; the other views keep what the layout defines.
	 */
	private class GroupViewHolder {
		
		TextView textViewAddedBy, textViewSentDate, textViewAmount, textViewDueDate, textViewCommentsCounter, textViewAttachmentCounter, textViewDescription;
		ImageView confirmTask, rejectTask, markAsComplete, commentTasks, attachmentsOfTasks;
		LinearLayout moreDetails;
		CheckBox optionsSwitch;

	}

	private class ChildViewHolder {

		LinearLayout statusLayout;
		TextView status, joinDate;

	}

	private void applyListeners(final GroupViewHolder holder, final int groupPosition) {
		

	}
}
