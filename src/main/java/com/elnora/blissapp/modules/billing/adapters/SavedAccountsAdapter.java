/*
 * Lists saved payment accounts as childless rows of a swipeable expandable list, each row with a
 * radio button for choosing one account. The accountType string picks what a row shows: a credit
 * card, a bank account, or otherwise an insurance record, with matching headings. The radio
 * listener writes the choice into the shared list, and refreshList clears every other row before
 * the list is redrawn. getCurrentSelected then scans that same list, so callers read the selection
 * from the model rather than from the views. The radio is hidden when mParam1 is "main" and no
 * invoiceId was given.
 */
package com.elnora.blissapp.modules.billing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.models.SavedAccount;

import java.util.List;

public class SavedAccountsAdapter extends BaseSwipeMenuExpandableListAdapter
{
	private Context _context;
	private List<SavedAccount> _listDataHeader;
	/**
	 * Stays empty unless the five-argument constructor sets it; an empty value together with
	 * mParam1 "main" hides the selection radio.
	 */
	String invoiceId="";

	/**
	 * Compared case-insensitively with "CreditCard" and "Bank_Account"; any other value falls
	 * through to the insurance layout. It must be non-null, because equalsIgnoreCase is called on
	 * it.
	 */
	private final String accountType;

	/**
	 * Leaves invoiceId empty, so with mParam1 "main" the rows show no radio.
	 */
	public SavedAccountsAdapter(Context context, List<SavedAccount> listDataHeader,String accountType,String mParam1) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.accountType=accountType;
		this.mParam1=mParam1;
	}

	/**
	 * Both constructors overwrite this initializer. The value must be non-null, because the row
	 * code calls equals on it.
	 */
	private String mParam1="";
	public SavedAccountsAdapter(Context context, List<SavedAccount> listDataHeader, String accountType, String mParam1, String invoiceId) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this.accountType=accountType;
		this.mParam1=mParam1;
		this.invoiceId=invoiceId;
	}
	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		final SavedAccount savedAccount = (SavedAccount) getGroup(groupPosition);
		final GroupViewHolder holder;
		// a new row view is inflated every time; views are not reused
		holder = new GroupViewHolder();

		String infalInflater = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) _context.getSystemService(infalInflater);
		convertView = li.inflate(R.layout.saved_accounts_item_view, null);
		holder.textViewDetailHeading = (TextView) convertView.findViewById(R.id.textViewDetailHeading);
		holder.detailHeaderTV = (TextView) convertView.findViewById(R.id.detailHeaderTV);
		holder.textViewDetail1Heading = (TextView) convertView.findViewById(R.id.textViewDetail1Heading);
		holder.detail1HeaderTV = (TextView) convertView.findViewById(R.id.detail1HeaderTV);
		holder.textViewDetail2Heading = (TextView) convertView.findViewById(R.id.textViewDetail2Heading);
		holder.detail2HeaderTV = (TextView) convertView.findViewById(R.id.detail2HeaderTV);
		holder.selectedAccount = (RadioButton) convertView.findViewById(R.id.selectedAccount);

		convertView.setTag(holder);
		
		if (accountType.equalsIgnoreCase("CreditCard")) {
			holder.textViewDetailHeading.setText(_context.getResources().getString(R.string.payment_method_CardNumber));
			holder.textViewDetail1Heading.setText(_context.getResources().getString(R.string.payment_method_Expiry));
			holder.textViewDetail2Heading.setText(_context.getResources().getString(R.string.name));
			// Keeps the characters from index 12 on. For example, "4111111111111234" gives "1234",
			// shown as "xxxx-xxxx-xxxx-1234". A number shorter than 12 characters makes substring
			// throw StringIndexOutOfBoundsException.
			String card_no = savedAccount.getCREDITCARD().substring(12);
			holder.detailHeaderTV.setText("xxxx-xxxx-xxxx-" + card_no);
			holder.detail1HeaderTV.setText(savedAccount.getCcmonth() + "/" + savedAccount.getCcyear());
			holder.detail2HeaderTV.setText(savedAccount.getCardname());

		} else if (accountType.equalsIgnoreCase("Bank_Account")) {
			holder.textViewDetailHeading.setText(_context.getResources().getString(R.string.account_no));
			holder.textViewDetail1Heading.setText(_context.getResources().getString(R.string.type));
			holder.textViewDetail2Heading.setText(_context.getResources().getString(R.string.name));
			holder.detailHeaderTV.setText(savedAccount.getAccNo());
			holder.detail1HeaderTV.setText(savedAccount.getBankAccType());
			holder.detail2HeaderTV.setText(savedAccount.getBankName());
		} else {
			holder.textViewDetailHeading.setText(_context.getResources().getString(R.string.insaurance));
			holder.textViewDetail1Heading.setText(_context.getResources().getString(R.string.type));
			holder.textViewDetail2Heading.setText(_context.getResources().getString(R.string.primary_insaurance_number));
			holder.detailHeaderTV.setText(savedAccount.getPiname());
			// "pri" in any letter case shows Primary; every other value, including an empty one,
			// shows Secondary.
			holder.detail1HeaderTV.setText(savedAccount.getInsurancetype().equalsIgnoreCase("pri") ? "Primary" : "Secondary");
			holder.detail2HeaderTV.setText(savedAccount.getInsurancenumber());
		}

		
		
		// Detaching the listener before setChecked keeps the programmatic check from running
		// onCheckedChanged and its refreshList while the row is being bound.
		holder.selectedAccount.setOnCheckedChangeListener(null);
		holder.selectedAccount.setChecked(savedAccount.isSelected());
		holder.selectedAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes the choice into the model, because every redraw rebuilds the radio state
				// from isSelected.
				savedAccount.setSelected(isChecked);
				_listDataHeader.get(groupPosition).setSelected(isChecked);
				// For example, with row 2 selected, tapping row 0 sets row 0 to true, and
				// refreshList then clears row 2.
				refreshList(groupPosition);

			}
		});

		
		// The radio is hidden only when both conditions hold. A non-empty invoiceId or any mParam1
		// other than "main" keeps it visible, and GONE also frees its space.
		if(mParam1.equals("main") && invoiceId.length()==0)
		{
			holder.selectedAccount.setVisibility(View.GONE);
		}


		applyListeners(holder, groupPosition);
		return new ContentViewWrapper(convertView, false);

	}

	// keeps a single selection: clears every row other than the given one
	private void refreshList(int groupPosition) {
		for (int i = 0; i < _listDataHeader.size(); i++) {
			if (groupPosition != i) {
				_listDataHeader.get(i).setSelected(false);
			}
		}
		// Other rows still show their old checked state until they are rebuilt from their cleared
		// flags, so the whole list is redrawn.
		notifyDataSetChanged();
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
		// Zero for every group, so the accounts appear as a flat list.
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

	/**
	 * The textView…Heading fields receive the labels, and the …HeaderTV fields receive the account
	 * values.
	 */
	private class GroupViewHolder {
		TextView detailHeaderTV, detail1HeaderTV, detail2HeaderTV, textViewDetailHeading, textViewDetail1Heading, textViewDetail2Heading;
		RadioButton selectedAccount;

	}

	private class ChildViewHolder {

		LinearLayout statusLayout;
		TextView status, joinDate;

	}

	private void applyListeners(final GroupViewHolder holder, final int groupPosition) {
		

	}
	/**
	 * Returns the first selected entry in list order, or null when none is selected. refreshList
	 * leaves one selected row after a tap, but flags set before the list reached the adapter can
	 * mark several, and then the lowest index wins.
	 */
	public SavedAccount getCurrentSelected() {
		SavedAccount savedAccount = null;
		for (int i = 0; i < _listDataHeader.size(); i++) {
			if (_listDataHeader.get(i).isSelected()) {
				savedAccount = _listDataHeader.get(i);
				break;
			}
		}
		return savedAccount;

	}

}
