/*
 * Renders self-paid billing records as childless rows of a swipeable expandable list and sends
 * taps on each row's buttons back to SelfPaidFragment. getGroupViewAndReUsable inflates a new row
 * and formats the amount fields as dollar strings. The type string given at construction decides
 * which dates appear and whether the make-payment button shows. applyListeners then binds the
 * make-payment, payment-line and download-invoice clicks to fragment methods, passing the row's
 * data, its id or its invoice link. The fragment and the data list are held by reference from the
 * caller.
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
import com.elnora.blissapp.modules.billing.fragments.SelfPaidFragment;
import com.elnora.blissapp.modules.billing.models.SelfPaidData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class SelfPaidAdapter extends BaseSwipeMenuExpandableListAdapter
{
	private Context _context;
	private List<SelfPaidData> _listDataHeader;
	/**
	 * "manuallyunpaid" (exact case) shows the make-payment button and the build date; "paid" (any
	 * case) uses the build date for the category column; other values use the posted date. It must
	 * be non-null, because equals is called on it.
	 */
	private String type;


	public SelfPaidAdapter(Context context, List<SelfPaidData> listDataHeader,String type, SelfPaidFragment selfPaidFragment) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.type=type;
		this.selfPaidFragment=selfPaidFragment;
	}
	/**
	 * Receives every button callback from the rows, so it must be non-null before any click.
	 */
	SelfPaidFragment selfPaidFragment;
	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		final SelfPaidData selfPaidData = (SelfPaidData) getGroup(groupPosition);
		final GroupViewHolder holder;
		// a new row view is inflated every time; views are not reused
		holder = new GroupViewHolder();
		String infalInflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) _context.getSystemService(infalInflater);
		convertView = li.inflate(R.layout.self_paid_list_item, null);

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
		holder.downloadInvoice = (ImageView) convertView.findViewById(R.id.downloadInvoice);
		holder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
		holder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
		holder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

		holder.textViewTotalDue = (TextView) convertView.findViewById(R.id.textViewTotalDue);
		holder.textViewCategory = (TextView) convertView.findViewById(R.id.textViewCategory);
		holder.textViewSentDateHeading = (TextView) convertView.findViewById(R.id.textViewSentDateHeading);
		holder.textViewAcceptedHeading = (TextView) convertView.findViewById(R.id.textViewAcceptedHeading);
		holder.paymentLineButton = (TextView) convertView.findViewById(R.id.paymentLineButton);
		holder.makePayment = (ImageView) convertView.findViewById(R.id.makePayment);
		convertView.setTag(holder);

		// The record's id is shown in the view the holder calls textViewAddedBy.
		holder.textViewAddedBy.setText(selfPaidData.getId());
		
		// amounts containing '-' are negative: shown in parentheses and highlighted
		if(selfPaidData.getWeekly_Amount_Due().contains("-"))
		{
			// Keeps only the text before the first '-'. For example, "25.00-" becomes "25.00" and
			// is shown as "($25.00)".
			String s=selfPaidData.getWeekly_Amount_Due().substring(0,selfPaidData.getWeekly_Amount_Due().indexOf("-"));
			holder.textViewAmount.setText("($"+s+")");
			// The positive branch never resets the color, and it does not need to: each row is
			// newly inflated, so a tint cannot carry over from another record.
			holder.textViewAmount.setTextColor(_context.getResources().getColor(R.color.toast_color));
		}
		else
		{
			// Positive values only get a "$" prefix, so "10.50" shows as "$10.50".
			holder.textViewAmount.setText("$"+selfPaidData.getWeekly_Amount_Due());
		}
		
		
		// The credit limit follows the same minus rule and goes into textViewTotalDue.
		if(selfPaidData.getCredit_Limit().contains("-"))
		{
			String s=selfPaidData.getCredit_Limit().substring(0,selfPaidData.getCredit_Limit().indexOf("-"));
			holder.textViewTotalDue.setText("($"+s+")");
			holder.textViewTotalDue.setTextColor(_context.getResources().getColor(R.color.toast_color));
		}
		else
		{
			holder.textViewTotalDue.setText("$"+ selfPaidData.getCredit_Limit());
		}
		

		
		// The previous balance follows the same minus rule and goes into the view the holder calls
		// textViewSentDate.
		if(selfPaidData.getPrevious_Balance().contains("-"))
		{
			String s=selfPaidData.getPrevious_Balance().substring(0,selfPaidData.getPrevious_Balance().indexOf("-"));
			holder.textViewSentDate.setText("($"+s+")");
			holder.textViewSentDate.setTextColor(_context.getResources().getColor(R.color.toast_color));
		}
		else
		{
			holder.textViewSentDate.setText("$"+selfPaidData.getPrevious_Balance());
		}
		
		
		

		// All date conversions share one try. If one ParseException occurs, the rest of the block
		// is skipped: a build date that fails to parse for "manuallyunpaid" also leaves the
		// category date unset.
		try {
			// This check is case-sensitive, unlike the "paid" check below.
			if (type.equals("manuallyunpaid")) {
				holder.makePayment.setVisibility(View.VISIBLE);
				// This type relabels the heading and shows the build date in the due-date column
				// instead of an amount.
				holder.textViewAcceptedHeading.setText(R.string.processed_data);
				holder.textViewDueDate.setText(Utils.convertShortDateFormatNew(selfPaidData.getInvoiceBuildDate(), _context));
			} else {
				holder.makePayment.setVisibility(View.GONE);
				
				// For every other type, the due-date column shows the state field as money, with
				// the same minus rule.
				if(selfPaidData.getState().contains("-"))
				{
					String s=selfPaidData.getState().substring(0,selfPaidData.getState().indexOf("-"));
					holder.textViewDueDate.setText("($"+s+")");
					holder.textViewDueDate.setTextColor(_context.getResources().getColor(R.color.toast_color));
				}
				else
				{
					holder.textViewDueDate.setText("$"+ selfPaidData.getState());
				}
				
				
			}

			// "paid" shows the build date; every other type, "manuallyunpaid" included, shows the
			// posted date.
			if (type.equalsIgnoreCase("paid")) {
				holder.textViewCategory.setText(Utils.convertShortDateFormatNew(selfPaidData.getInvoiceBuildDate(), _context));

			} else {
				holder.textViewCategory.setText(Utils.convertShortDateFormatNew(selfPaidData.getInvoicePostedDate(), _context));

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		applyListeners(holder, groupPosition);
		return new ContentViewWrapper(convertView, false);

	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return new ContentViewWrapper(convertView, true);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Zero for every group, so the records appear as a flat list.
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
		return groupPosition;
	}

	@Override
	public int getGroupTypeCount() {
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

	private class GroupViewHolder {
		TextView textViewAddedBy, textViewSentDate, textViewAmount, textViewDueDate, textViewCommentsCounter, textViewAttachmentCounter, textViewDescription, textViewTotalDue, textViewCategory;
		TextView textViewSentDateHeading, textViewAcceptedHeading, paymentLineButton;
		ImageView confirmTask, rejectTask, downloadInvoice, commentTasks, attachmentsOfTasks, makePayment;
		LinearLayout moreDetails;
		CheckBox optionsSwitch;

	}

	private class ChildViewHolder {

		LinearLayout statusLayout;
		TextView status, joinDate;

	}

	private void applyListeners(final GroupViewHolder holder, final int groupPosition) {
		// Each click reads _listDataHeader at groupPosition when it happens, so it acts on
		// whatever item sits at that index at that moment.
		holder.makePayment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands the whole record to the fragment, which starts a payment for it.
				selfPaidFragment.startPaymentProcess(_listDataHeader.get(groupPosition));

			}
		});
		
		
		holder.paymentLineButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the record's id is passed for the payment-line details.
				selfPaidFragment.showPaymentLineDetails(_listDataHeader.get(groupPosition).getId());

			}
		});
		
		holder.downloadInvoice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
					// Passes the invoice link string as stored, without checking it.
					selfPaidFragment.showInvoice(_listDataHeader.get(groupPosition).getInvoice_link());
					
			

			}
		});

	}
}
