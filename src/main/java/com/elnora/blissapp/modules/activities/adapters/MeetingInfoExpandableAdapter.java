/*
 * Binds a list of MeetingInfoData to swipeable expandable-list rows, where each entry is a group
 * with no children. Each group row shows a name, status, subcategory, email and picture, plus a
 * details panel toggled by a checkbox. The checkbox state is stored back on the item, so it
 * survives row recycling. The panel shows the first feedback record, if there is one. getGroupType
 * sorts rows into three kinds by whether the stored user created the entry and by the invited
 * type, and each ContentViewWrapper tells the swipe list whether the row view was reused.
 */
package com.elnora.blissapp.modules.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.activities.models.FeedbackData;
import com.elnora.blissapp.modules.activities.models.MeetingInfoData;
import com.elnora.blissapp.utils.MySharedPreference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.Calendar;
import java.util.List;

/**
 * Group positions index straight into _listDataHeader; getGroupId returns the position itself, and
 * hasStableIds reports false.
 */
public class MeetingInfoExpandableAdapter extends BaseSwipeMenuExpandableListAdapter  {

	private Context _context;
	private List<MeetingInfoData> _listDataHeader;
	private final MeetingInfoActivity activity;

	public MeetingInfoExpandableAdapter(Context context, List<MeetingInfoData> listDataHeader,
                                        MeetingInfoActivity activity) {	
		this._context = context;
		// The list is held, not copied, and is read again on every bind and count call.
		this._listDataHeader = listDataHeader;
       this.activity = activity;
	}

	@Override
	public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded,
			View convertView,  ViewGroup parent) {
		final GroupViewHolder groupViewHolder;
		boolean reUsable = false;
	
		// A new row is inflated and its views are cached in a holder stored as the view's tag; a
		// recycled row reuses that holder and is flagged reusable in the returned wrapper.
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			LayoutInflater inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so layout parameters on the layout's root are not
			// applied against the list.
			convertView = inflater.inflate(R.layout.meeting_info_parent, null);
			groupViewHolder.name = (TextView) convertView.findViewById(R.id.name);
			// The holder field dateTime holds the gender_age view, which receives the status text
			// below.
			groupViewHolder.dateTime =  (TextView)convertView.findViewById(R.id.gender_age);
			groupViewHolder.category =  (TextView)convertView.findViewById(R.id.category);
			groupViewHolder.headerIdLL =  (LinearLayout)convertView.findViewById(R.id.headerItemsLLID);
			groupViewHolder.email = (TextView) convertView.findViewById(R.id.email);
			groupViewHolder.moreDetails =  (RelativeLayout)convertView.findViewById(R.id.moreDetails);
			groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
			groupViewHolder.deleteEntry = (ImageView)convertView.findViewById(R.id.deleteEntry);
			groupViewHolder.img_icon = (ImageView)convertView.findViewById(R.id.img_icon);
			groupViewHolder.overallExperience = (TextView)convertView.findViewById(R.id.overallExperience);
			groupViewHolder.interaction = (TextView)convertView.findViewById(R.id.interaction);
			groupViewHolder.timetaken = (TextView)convertView.findViewById(R.id.timetaken);
			groupViewHolder.feedback = (TextView)convertView.findViewById(R.id.feedback);
			groupViewHolder.rtbProductRating = (RatingBar)convertView.findViewById(R.id.rtbProductRating);
			convertView.setTag(groupViewHolder);
		} else {
			reUsable = true;
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		// Joining with "" shows a null fullname as the text "null" instead of throwing.
		String name = ""+this._listDataHeader.get(groupPosition).getFullname();
		groupViewHolder.name.setText(name);


		String status = ""+this._listDataHeader.get(groupPosition).getStatus();
        // Only this exact status, ignoring case, is shortened; for example, "accepted and
        // completed" is shown as "Accepted".
        if (status.equalsIgnoreCase("Accepted and Completed")) {
            status = "Accepted";
        }

		groupViewHolder.category.setText(this._listDataHeader.get(groupPosition).getSubcategory());
		groupViewHolder.email.setText(this._listDataHeader.get(groupPosition).getEmailid());
		groupViewHolder.dateTime.setText(status);
		loadImage(this._listDataHeader.get(groupPosition).getMemberpic(), groupViewHolder.img_icon);

        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // fire the previous item's listener and write this value into that item.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

		groupViewHolder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());
		if (_listDataHeader.get(groupPosition).isDetailsVisible()) {
			groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
		} else {
			groupViewHolder.moreDetails.setVisibility(View.GONE);
		}

        // A toggle updates the panel at once and records the state on the item, so the next bind
        // restores it; the listener uses the groupPosition captured in this bind.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                _listDataHeader.get(groupPosition).setDetailsVisible(b);
            }
        });

		if (getGroupType(groupPosition) == 1 || getGroupType(groupPosition) == 2) {
			groupViewHolder.deleteEntry.setVisibility(View.GONE);
		} else {
			groupViewHolder.deleteEntry.setVisibility(View.GONE);
		}

		groupViewHolder.deleteEntry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// Only the first feedback record is shown.
		if (_listDataHeader.get(groupPosition).getFeedback().size()>0)
		{
			FeedbackData feedbackData = _listDataHeader.get(groupPosition).getFeedback().get(0);
			groupViewHolder.overallExperience.setText(feedbackData.getOveralltext());
			groupViewHolder.interaction.setText(feedbackData.getConcerntext());
			groupViewHolder.timetaken.setText(feedbackData.getConcerntimetext());
			groupViewHolder.feedback.setText(feedbackData.getOthertext());
			groupViewHolder.rtbProductRating.setRating(Float.valueOf(feedbackData.getRating()));
		} else {
			// The fields are cleared when there is no feedback; otherwise a recycled row would
			// keep the previous item's values.
			groupViewHolder.overallExperience.setText("");
			groupViewHolder.interaction.setText("");
			groupViewHolder.timetaken.setText("");
			groupViewHolder.feedback.setText("");
			groupViewHolder.rtbProductRating.setRating(0f);
		}

		return new ContentViewWrapper(convertView, reUsable);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildViewHolder childViewHolder;
		boolean reUsable = false;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			LayoutInflater inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.meeting_info_child, null);
			childViewHolder.email = (TextView) convertView.findViewById(R.id.email);
			convertView.setTag(childViewHolder);
		} else {
			reUsable = true;
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		childViewHolder.email.setText(this._listDataHeader.get(groupPosition).getEmailid());
		return new ContentViewWrapper(convertView, reUsable);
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
	public int getChildrenCount(int groupPosition) {
		// Every group reports zero children, so expanding a group adds no rows.
		return 0;
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public int getGroupTypeCount() {
		// one type for each value returned by getGroupType (0, 1, 2)
		return 3;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Returns 0 when the stored user id differs from the creator. Otherwise it returns 2 for
		// invited type "e" and 1 for anything else; for example, a creator matching the user with
		// type "e" gives 2.
		if (MySharedPreference.getPreferences(_context, "USER_ID").equals(_listDataHeader.get(groupPosition).getCreatedby()))
		{
			if (_listDataHeader.get(groupPosition).getInvitedtype().equals("e")) {
				 return 2;
			 } else {
				 return 1;
			 }
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	private class GroupViewHolder{
		TextView name,category,dateTime,email;
		LinearLayout headerIdLL;
		RelativeLayout moreDetails;
		CheckBox optionsSwitch;
		ImageView deleteEntry,img_icon;
		TextView overallExperience,interaction,timetaken,feedback;
		RatingBar rtbProductRating;
	}

	private class ChildViewHolder{
		TextView email;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSwipable(int i, int i1) {
		return false;
	}

	/**
	 * Groups can be swiped, while isChildSwipable returns false for children.
	 */
	@Override
	public boolean isGroupSwipable(int i) {
		return true;
	}

	private void loadImage(String url,ImageView imageView)
	{
		// The signature value is the local time of day in milliseconds: UTC millis plus the zone
		// and DST offsets, taken modulo 86,400,000. For example, 13:00 local gives 46,800,000.
		// Loads made at different moments therefore carry different Glide cache keys.
		Calendar calendar = Calendar.getInstance();
		long timestamp =calendar.getTimeInMillis();
		long offset = calendar.get(Calendar.ZONE_OFFSET) +
				calendar.get(Calendar.DST_OFFSET);
		long value = (timestamp + offset) % (24 * 60 * 60 * 1000);
		MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(url,value,0);
		// A URL containing the default-picture path gets the bundled drawable instead of a network
		// load; contains is called on url, so it must not be null.
		if (url.contains("images/untitled.bmp")) {
			imageView.setImageResource(R.drawable.abliss_default);
		} else {
			Glide.with(_context).load(url).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(imageView);
		}

	}
}
