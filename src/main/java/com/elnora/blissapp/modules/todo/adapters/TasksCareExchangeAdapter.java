/*
 * Builds swipeable expandable-list rows from a list of TasksCareExchange items, with one group row
 * per item and no child rows. Each group view is inflated fresh and filled from its item. The
 * row's checkbox shows or hides a details panel and saves that choice on the item, so a redraw
 * restores it. Tapping the signature image opens CareExchangeSignatureActivity with the item's
 * fid, shift id and patient, then finishes the hosting TaskActivity.
 */
package com.elnora.blissapp.modules.todo.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.elnora.blissapp.modules.careExchange.CareExchangeSignatureActivity;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.TasksCareExchange;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class TasksCareExchangeAdapter extends BaseSwipeMenuExpandableListAdapter {
	String unit1,unit2;
	private Context _context;
	/**
	 * The caller's list is kept by reference, not copied, so group counts and lookups always read
	 * its current contents.
	 */
	private List<TasksCareExchange> _listDataHeader; // header titles
	/**
	 * Only used to finish the hosting screen once the signature screen has been started.
	 */
	private final TaskActivity _fragment;

	public TasksCareExchangeAdapter(Context context,
									List<TasksCareExchange> listDataHeader,

									TaskActivity fragment) {
		this._context = context;
		this._listDataHeader = listDataHeader;

		this._fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition,
													  boolean isExpanded, View convertView, ViewGroup parent) {

		final TasksCareExchange allergiesData = _listDataHeader
				.get(groupPosition);
		// A new holder and a newly inflated layout are made on every call, so the convertView
		// passed in is never reused.
		final GroupViewHolder groupViewHolder = new GroupViewHolder();
		LayoutInflater infalInflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent returns the layout root unattached, and the parent's layout
		// params are not applied to it.
		convertView = infalInflater.inflate(
				R.layout.post_login_care_exchange_list, null);

		groupViewHolder.AllergyHeaderTV = (TextView) convertView
				.findViewById(R.id.AllergyHeaderTV);
		groupViewHolder.TypeHeaderTV = (TextView) convertView
				.findViewById(R.id.TypeHeaderTV);
		groupViewHolder.reactionsHeaderTV = (TextView) convertView
				.findViewById(R.id.reactionsHeaderTV);
		groupViewHolder.severityValueTV = (TextView) convertView
				.findViewById(R.id.severityValueTV);
		groupViewHolder.moreDetails = (LinearLayout) convertView
				.findViewById(R.id.moreDetails);
		groupViewHolder.optionsSwitch  = (CheckBox)convertView.findViewById(R.id.optionsSwitch);
		groupViewHolder.signature=(ImageView)convertView.findViewById(R.id.signature);

		convertView.setTag(groupViewHolder);

		try {

			// A null fax type shows as empty text, and the empty catch lets a failure here leave
			// the header blank while the rest of the row is still bound.
			groupViewHolder.AllergyHeaderTV.setText(allergiesData
					.getFaxType() == null ? "" : allergiesData
					.getFaxType()
			);
		} catch (Exception e) {

		}

		try {
			// A missing first or last name is shown as empty text.
			groupViewHolder.reactionsHeaderTV.setText((allergiesData.getFirstname() == null ? "" : allergiesData.getFirstname())+" "+ (allergiesData.getLastname() == null ? "" : allergiesData.getLastname()));
			// This shares a try with the name line, so if setting the name throws, this value is
			// left unset too.
			groupViewHolder.severityValueTV.setText(allergiesData.getAbc());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The date is set on its own so that a failed conversion does not skip the checkbox
		// state, panel visibility or listeners for this row.
		try {
			groupViewHolder.TypeHeaderTV.setText(Utils.convertDateoOrmat(allergiesData.getFaxDate(),_context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The listener is cleared first so that restoring the saved state through setChecked
			// cannot fire a change callback.
			groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

			groupViewHolder.optionsSwitch.setChecked(allergiesData
					.isDetailsVisible());

			// The panel follows the stored flag: an item with detailsVisible true is drawn with a
			// checked box and a visible panel.
			if (allergiesData.isDetailsVisible()) {
				groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
			} else {
				groupViewHolder.moreDetails.setVisibility(View.GONE);
			}

			groupViewHolder.optionsSwitch
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
													 boolean isChecked) {

							if (isChecked) {
								groupViewHolder.moreDetails
										.setVisibility(View.VISIBLE);
							} else {
								groupViewHolder.moreDetails
										.setVisibility(View.GONE);
							}
							// The flag is written to the item captured at bind time and to the
							// element at groupPosition at the time of the tap, which are the same
							// object if the list has not changed.
							allergiesData.setDetailsVisible(isChecked);
							_listDataHeader.get(groupPosition).setDetailsVisible(
									isChecked);
						}
					});

			// This runs last inside the same try, so an exception earlier in this block leaves the
			// signature image without a click handler.
			applyListeners(groupViewHolder, groupPosition);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ContentViewWrapper(convertView, false);

	}

	private void applyListeners(final GroupViewHolder holder,
								final int groupPosition) {

		holder.signature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				Intent intent = new Intent(_context, CareExchangeSignatureActivity.class);
				// The extras are read from the list when the image is tapped, not when the row is
				// bound.
				intent.putExtra("id", _listDataHeader.get(groupPosition)
						.getFid());
				intent.putExtra("shiftid", _listDataHeader.get(groupPosition)
						.getShift_Id());
				intent.putExtra("PatientID", _listDataHeader.get(groupPosition)
						.getPatient());
				_context.startActivity(intent);
				// Finishing the hosting activity removes it from the back stack, so going back
				// from the signature screen does not return to this list.
				_fragment.finish();
			}
		});
	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition,
													  int childPosition, boolean isLastChild, View convertView,
													  ViewGroup parent) {

		// Groups report zero children, so this just hands back the view it was given.
		return new ContentViewWrapper(convertView, true);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are group positions and hasStableIds is false, so an item is not tracked by id when
		// the list order changes.
		return groupPosition;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return 0;
	}

	@Override
	public int getGroupTypeCount() {
		// All group rows share one view type, which matches the 0 returned by getGroupType.
		return 1;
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
	public boolean isChildSwipable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean isGroupSwipable(int groupPosition) {
		// Only group rows can be swiped; child rows cannot.
		return true;
	}

	/**
	 * Holds the views of one group row, and is stored as that row's view tag.
	 */
	private class GroupViewHolder {
		TextView AllergyHeaderTV, TypeHeaderTV, reactionsHeaderTV,
		severityValueTV;
		LinearLayout moreDetails;
		CheckBox optionsSwitch;
		ImageView signature;
	}
	private class ChildViewHolder {
		TextView joinDate, status;
		LinearLayout statusLayout;
	}
}
