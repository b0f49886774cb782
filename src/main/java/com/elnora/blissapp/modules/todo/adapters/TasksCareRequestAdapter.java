/*
 * Builds swipeable expandable-list rows from a list of TasksRequestCare items, with one group row
 * per item and no child rows. Each group view is inflated fresh and filled with the author's name,
 * the id, an HTML-rendered goal and a formatted date. Groups can be swiped and children cannot,
 * and group ids are plain positions. A click listener is attached to the confirm image of each
 * row.
 */
package com.elnora.blissapp.modules.todo.adapters;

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
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.TasksRequestCare;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class TasksCareRequestAdapter extends BaseSwipeMenuExpandableListAdapter {
	String unit1,unit2;
	private Context _context;
	/**
	 * The caller's list is kept by reference, not copied, so counts and lookups read its current
	 * contents.
	 */
	private List<TasksRequestCare> _listDataHeader; // header titles
	private final TaskActivity _fragment;

	public TasksCareRequestAdapter(Context context,
								   List<TasksRequestCare> listDataHeader,

								   TaskActivity fragment) {
		this._context = context;
		this._listDataHeader = listDataHeader;

		this._fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition,
													  boolean isExpanded, View convertView, ViewGroup parent) {

		final TasksRequestCare allergiesData = _listDataHeader
				.get(groupPosition);
		final GroupViewHolder groupViewHolder = new GroupViewHolder();
		LayoutInflater infalInflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every call inflates a new layout and makes a new holder, ignoring any convertView passed
		// in.
		convertView = infalInflater.inflate(
				R.layout.care_request_post_login, null);

		// These assignments rely on the generic return type of findViewById, so no casts are
		// needed.
		groupViewHolder.textViewAddedBy = convertView
				.findViewById(R.id.textViewAddedBy);
		groupViewHolder.textViewRegarding = convertView
				.findViewById(R.id.textViewRegarding);
		groupViewHolder.textViewDescription = convertView
				.findViewById(R.id.textViewDescription);
		groupViewHolder.textViewSD = convertView
				.findViewById(R.id.textViewSD);
		groupViewHolder.moreDetails = convertView
				.findViewById(R.id.moreDetails);
		groupViewHolder.optionsSwitch  = convertView.findViewById(R.id.optionsSwitch);
		groupViewHolder.confirmActivity= convertView.findViewById(R.id.confirmActivity);

		convertView.setTag(groupViewHolder);

		// Names are joined without null checks, and Java string concatenation turns a null name
		// into the text "null".
		groupViewHolder.textViewAddedBy.setText(allergiesData.getFirstname()+" "+allergiesData.getLastname());
		groupViewHolder.textViewRegarding.setText(allergiesData.getId());
		// The goal is parsed as HTML markup, and the deprecation warning for this one-argument
		// fromHtml form is suppressed on the method.
		groupViewHolder.textViewDescription.setText(Html.fromHtml(allergiesData.getGoal()));
		// Only the date conversion is wrapped in a try, so an exception from the three lines above
		// reaches the caller of this method.
		try {
			groupViewHolder.textViewSD.setText(Utils.convertDateoOrmat(allergiesData.getCdatetime(),_context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Listeners are attached after the text fields have been filled.
		applyListeners(groupViewHolder, groupPosition);
		return new ContentViewWrapper(convertView, false);

	}

	private void applyListeners(final GroupViewHolder holder,
								final int groupPosition) {

		holder.confirmActivity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
			}
		});
	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition,
													  int childPosition, boolean isLastChild, View convertView,
													  ViewGroup parent) {

		// Groups report zero children, so this just returns the view it was given.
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
		// Ids are group positions and hasStableIds is false, so an item keeps no identity of its
		// own when the list order changes.
		return groupPosition;
	}

	@Override
	public int getGroupType(int groupPosition) {
		return 0;
	}

	@Override
	public int getGroupTypeCount() {
		// There is one group view type, which matches the 0 returned by getGroupType.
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
		TextView textViewAddedBy, textViewRegarding, textViewDescription,
				textViewSD;
		LinearLayout moreDetails;
		CheckBox optionsSwitch;
		ImageView confirmActivity;
	}
	private class ChildViewHolder {
		TextView joinDate, status;
		LinearLayout statusLayout;
	}
}
