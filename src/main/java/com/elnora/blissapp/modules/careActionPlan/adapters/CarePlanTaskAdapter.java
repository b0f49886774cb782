/*
 * Feeds a swipe-menu expandable list with one header row per care plan task. Each row shows the
 * assignment as HTML, the assignee's name, status, subcategory, task category, re-evaluation date
 * and due date. A checkbox on each row shows or hides its details panel. The chosen state is
 * written back into the task record, so a rebuilt row shows the same state. There are no child
 * rows, and only group rows can be swiped.
 */
package com.elnora.blissapp.modules.careActionPlan.adapters;

import android.content.Context;
import android.text.Html;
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
import com.elnora.blissapp.modules.careActionPlan.models.CarePlanTasksData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class CarePlanTaskAdapter extends BaseSwipeMenuExpandableListAdapter {

	private Context _context;
	private List<CarePlanTasksData> _listDataHeader;

	String unit1,unit2;


	public CarePlanTaskAdapter(Context context, List<CarePlanTasksData> listDataHeader) {
		this._context = context;
		this._listDataHeader = listDataHeader;
	

	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {

		// groupPosition must be a valid index into the list; it is also captured by the checkbox
		// listener below.
		final CarePlanTasksData model = _listDataHeader.get(groupPosition);
		final GroupViewHolder groupViewHolder;
		groupViewHolder=new GroupViewHolder();
		LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call, so each call also builds a fresh checkbox and
			// attaches a fresh listener to it.
			convertView = layoutInflater.inflate(R.layout.care_plan_task_itme_view, null);
			groupViewHolder.taskHeaderTV=(TextView)convertView.findViewById(R.id.taskHeaderTV);
			groupViewHolder.assignedToHeaderTV=(TextView)convertView.findViewById(R.id.assignedToHeaderTV);
			groupViewHolder.dateValueTV=(TextView)convertView.findViewById(R.id.dateValueTV);
			groupViewHolder.acceptVital=(ImageView)convertView.findViewById(R.id.acceptVital);
			groupViewHolder.rejectVital=(ImageView)convertView.findViewById(R.id.rejectVital);
			groupViewHolder.statusValueTV=(TextView)convertView.findViewById(R.id.statusValueTV);
			groupViewHolder.positionTV=(TextView)convertView.findViewById(R.id.positionTV);
			groupViewHolder.textViewDueDate=(TextView)convertView.findViewById(R.id.textViewDueDate);
			groupViewHolder.textViewAssociatedTab=(TextView)convertView.findViewById(R.id.textViewAssociatedTab);
			groupViewHolder.moreDetails=(LinearLayout)convertView.findViewById(R.id.moreDetails);
			groupViewHolder.optionsSwitch=(CheckBox)convertView.findViewById(R.id.optionsSwitch);

			convertView.setTag(groupViewHolder);
		// Html.fromHtml renders the assignment's markup as styled text instead of showing the tags
		// literally.
		groupViewHolder.taskHeaderTV.setText(Html.fromHtml(model.getAssignment()));
            groupViewHolder.assignedToHeaderTV.setText(model.getFirstname()+" "+model.getLastname());
			groupViewHolder.statusValueTV.setText(model.getActionStatus());
			groupViewHolder.positionTV.setText(model.getSubCategoryName());
            groupViewHolder.textViewAssociatedTab.setText(model.getWordstaskcat());
		try {
			// Both dates share one try block. If the re-evaluation date fails to parse, the due
			// date is never set either, and the exception is only logged.
			groupViewHolder.dateValueTV.setText(Utils.convertShortDateFormat(model.getReEvaluation(),_context));
			groupViewHolder.textViewDueDate.setText(Utils.convertShortDateFormatNew(model.getFullfillmentIdeallyBy(),_context));
		} catch (ParseException e) {
			e.printStackTrace();
		}	groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
		// The panel follows the saved flag. For example, a task saved with details visible comes
		// back checked, with moreDetails VISIBLE, after scrolling off and back.
		groupViewHolder.optionsSwitch.setChecked(model.isDetailsVisible());
		if (model.isDetailsVisible()) {
			groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
		}else {
			groupViewHolder.moreDetails.setVisibility(View.GONE);
		}

			groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Toggles the panel immediately on this row, without waiting for the list to
					// rebuild it.
					if (isChecked) {
						groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
					}else {
						groupViewHolder.moreDetails.setVisibility(View.GONE);
					}
					// The flag is written to both the captured model and the record now at
					// groupPosition; while the list is unchanged these are the same object.
					model.setDetailsVisible(isChecked);
					_listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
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
	// Groups have no children, so tapping a header expands nothing; details are revealed through
	// the checkbox instead.
	return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions and hasStableIds is false, so a row's identity is lost when tasks are
		// inserted or removed ahead of it.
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
		TextView taskHeaderTV,assignedToHeaderTV,statusValueTV,dateValueTV,positionTV,textViewAssociatedTab,textViewDueDate;
		ImageView acceptVital,rejectVital;
		LinearLayout moreDetails;
		CheckBox optionsSwitch;

	}

}
