/*
 * Feeds a swipe-menu expandable list with one header row per area-of-concern record and no child
 * rows. Each header shows the concern summary, the creator name and subcategory, the status and a
 * formatted creation date. Its options icon hands the record to the owning CarePlanFragment,
 * together with the area-of-concern label string. The adapter reads the list it was given without
 * copying it, so changes to that list show once the list view refreshes.
 */
package com.elnora.blissapp.modules.careActionPlan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;
import com.elnora.blissapp.modules.careActionPlan.models.AreaOfConcernData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class AreaOfConcernAdapter extends BaseSwipeMenuExpandableListAdapter {

	private Context _context;
	private List<AreaOfConcernData> _listDataHeader;

	String unit1,unit2;
	private final CarePlanFragment _fragment;


	public AreaOfConcernAdapter(Context context, List<AreaOfConcernData> listDataHeader, CarePlanFragment carePlanFragment) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._fragment=carePlanFragment;
	

	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {

		// groupPosition must lie within the list; an index past the end throws from get.
		final AreaOfConcernData model = _listDataHeader.get(groupPosition);
		final GroupViewHolder groupViewHolder;
		groupViewHolder=new GroupViewHolder();
		LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call and the passed convertView is discarded.
			// Because the parent is null, the XML root's layout params are not applied.
			convertView = layoutInflater.inflate(R.layout.area_of_concern_list_item, null);
			groupViewHolder.concernHeaderTV=(TextView)convertView.findViewById(R.id.concernHeaderTV);
			groupViewHolder.addedByHeaderTV=(TextView)convertView.findViewById(R.id.addedByHeaderTV);
			groupViewHolder.dateCreatedValueTV=(TextView)convertView.findViewById(R.id.dateCreatedValueTV);
			groupViewHolder.statusHeaderTV=(TextView)convertView.findViewById(R.id.statusHeaderTV);
			groupViewHolder.moreDetails=(LinearLayout)convertView.findViewById(R.id.moreDetails);
			groupViewHolder.optionsSwitch=(ImageView)convertView.findViewById(R.id.optionsSwitch);

			convertView.setTag(groupViewHolder);
			groupViewHolder.concernHeaderTV.setText(model.getNeedQucikSummaryCate());
            // Creator name and subcategory go on two lines; a null from either getter shows as the
            // text "null".
            groupViewHolder.addedByHeaderTV.setText(model.getCreatedByName()+"\n"+model.getCreatedBysubcate());
            groupViewHolder.statusHeaderTV.setText(model.getActionStatus());
			// If the date cannot be parsed, the exception is only logged, and the date cell keeps
			// whatever text the layout gives it.
			try {
				groupViewHolder.dateCreatedValueTV.setText(Utils.convertShortDateFormatNew(model.getCreatedDate(),_context));
			} catch (ParseException e) {
				e.printStackTrace();
			}
					groupViewHolder.optionsSwitch.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Looks the record up again by position at click time rather than
							// using model, so it sends whatever the list holds at that index when
							// tapped.
							_fragment.moveToDetailsALL(_listDataHeader.get(groupPosition),_context.getString(R.string.area_of_concern));
						}
					});

		applyListeners(groupViewHolder, groupPosition);


		return new ContentViewWrapper(convertView, false);
	}

	private void applyListeners(GroupViewHolder groupViewHolder,final int groupPosition) {

	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return new ContentViewWrapper(convertView, true);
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
	public int getGroupCount() {
		return this._listDataHeader.size();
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
	// With zero children per group, expanding a header adds no rows, and getChild and
	// getChildViewAndReUsable have nothing to serve.
	return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions and hasStableIds is false, so the list cannot track a row across
		// inserts or removals.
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

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	private class ChildViewHolder {
		TextView joinDate,status;
		 LinearLayout statusLayout;
	}
	private class GroupViewHolder {
		TextView concernHeaderTV,addedByHeaderTV,statusHeaderTV,dateCreatedValueTV;
		LinearLayout moreDetails;
		ImageView optionsSwitch;

	}

}
