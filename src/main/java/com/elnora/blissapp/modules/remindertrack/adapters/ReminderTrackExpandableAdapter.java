/*
 * Binds a list of ReminderTrack entries to a swipeable expandable list in which every entry is a
 * group row with no children. The constructor keeps the caller's list, and addMoreItems and
 * cleanList change it in place and then call notifyDataSetChanged so the list redraws.
 * getGroupViewAndReUsable inflates or recycles a row and caches its views in a GroupViewHolder
 * stored as the row's tag. It then fills in the name, four counts and three status icons. Each row
 * is returned in a ContentViewWrapper whose flag is false only when the row was newly inflated.
 */
package com.elnora.blissapp.modules.remindertrack.adapters;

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
import com.elnora.blissapp.modules.remindertrack.models.ReminderTrack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReminderTrackExpandableAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context _context;
    /**
     * This is the same list object the caller passed in and is never copied, so adding or clearing
     * here also changes the caller's list.
     */
    private List<ReminderTrack> _listDataHeader; // header titles
    
    
    /**
     * Holds a row's views after the first findViewById lookups, so recycled rows skip those
     * lookups.
     */
    private class GroupViewHolder {
    	TextView nameHeaderTV;
    	TextView unansweredHeaderTV;
    	TextView rejectedValueTV;
    	TextView upcomingHeaderTV;
    	TextView completedHeaderTV;
    	ImageView emailCheckBox;
    	ImageView phoneCheckBox;
    	ImageView pushCheckBox;
    	
    }

    
    
    /**
     * Views of a child row; the holder is filled on inflation, but no data is written into these
     * views.
     */
    private class ChildViewHolder {
    	TextView position;
    	TextView regardingName;
    	TextView duration;
    	TextView acceptedCount;
    	TextView rejectedCount;
    	LinearLayout statusLayout;
    
    	
        
    }
    
    
   


	public ReminderTrackExpandableAdapter(Context context, ArrayList<ReminderTrack> reminderTrackList) {
        this._context = context;
        this._listDataHeader = reminderTrackList;
        
       
    }
	
	
	  public void addMoreItems(ArrayList<ReminderTrack> list) {
		 
		  // Appends after the existing entries, so earlier entries keep their group positions; an
		  // empty list leaves the count unchanged but still triggers a redraw.
		  _listDataHeader.addAll(list);
			notifyDataSetChanged();
	  }
	  
	  public void cleanList() {
		  
		  // Empties the shared list, so getGroupCount returns 0 after the redraw.
		  _listDataHeader.clear();
			notifyDataSetChanged();
	  }
	 

	    @Override
	    public boolean hasStableIds() {
	        return false;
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
		public long getGroupId(int groupPosition) {
			// The position doubles as the id, which matches hasStableIds returning false: after
			// cleanList and a reload, id 0 names a different entry.
			return groupPosition;
		}
	

		
		
		  /**
		   * return true: if open menu
		   * return false: if not open menu
		   * However, there is no such method in ListView
		   */
		  @Override
		  public boolean isGroupSwipable(int groupPosition) {
		      // Every group row can be swiped to open its menu.
		      return true;
		  }

		  /**
		   * return true: if group have right menu
		   * return false: if groups don't have menu
		   */
		  @Override
		  public boolean isChildSwipable(int groupPosition, int childPosition) {
		      return false;
		  }
		@Override
		public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	 GroupViewHolder holder;
          ReminderTrack  headerTitle = (ReminderTrack) getGroup(groupPosition);
          boolean reUseable = true;
          // On a row's first use, the layout is inflated and each view is looked up once.
          if (convertView == null) {
        	  holder=new GroupViewHolder();
			  LayoutInflater infalInflater = (LayoutInflater) this._context
					  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  // The layout is inflated with a null parent, so the layout params of the XML root
			  // are not applied against the list.
			  convertView = infalInflater.inflate(R.layout.reminder_track_list_item, null);
			  holder.nameHeaderTV = (TextView) convertView
					  .findViewById(R.id.nameHeaderTV);
			  holder.unansweredHeaderTV = (TextView) convertView
					  .findViewById(R.id.unansweredHeaderTV);
			  holder.rejectedValueTV = (TextView) convertView
					  .findViewById(R.id.rejectedValueTV);
			  holder.upcomingHeaderTV = (TextView) convertView
					  .findViewById(R.id.upcomingHeaderTV);
			  holder.completedHeaderTV = (TextView) convertView
					  .findViewById(R.id.completedHeaderTV);
			  holder.emailCheckBox  = (ImageView) convertView
					  .findViewById(R.id.emailCheckBox);
			  holder.phoneCheckBox  = (ImageView) convertView
					  .findViewById(R.id.phoneCheckBox);
			  holder.pushCheckBox   = (ImageView) convertView
					  .findViewById(R.id.pushCheckBox);
			
			  // Marks the wrapper as holding a new view; recycled rows keep the initial value of
			  // true.
			  reUseable = false;
			  convertView.setTag(holder);
          }

          else {
              holder = (GroupViewHolder) convertView.getTag();
          }
          
          // Joins the first and last names with one space; a null part is printed as the text
          // null.
          holder.nameHeaderTV.setText(headerTitle.getFirstname()+" "+headerTitle.getLastname());
          holder.unansweredHeaderTV.setText(headerTitle.getUnanswered());
          holder.rejectedValueTV.setText(headerTitle.getRejected());
          holder.upcomingHeaderTV.setText(headerTitle.getUpcoming());
          holder.completedHeaderTV.setText(headerTitle.getCompleted());
          // Exact text match ignoring case: only "Email not approved" shows the close icon, and
          // any other value, including an empty string, shows the accept icon.
          if(headerTitle.getEmailVerified().equalsIgnoreCase("Email not approved")){
        	  holder.emailCheckBox.setImageResource(R.drawable.ic_close);
          } else {
        	  holder.emailCheckBox.setImageResource(R.drawable.abliss_accept_black);
          }
          
          if(headerTitle.getPhoneVerified().equalsIgnoreCase("Phone not approved")){
        	  holder.phoneCheckBox.setImageResource(R.drawable.ic_close);
          } else {
        	  holder.phoneCheckBox.setImageResource(R.drawable.abliss_accept_black);
          }
          
          // This test is inverted compared with the two above: the accept icon appears only when
          // getIsEmailSetup equals "Notification on", and any other value shows the reject icon.
          if(!headerTitle.getIsEmailSetup().equalsIgnoreCase("Notification on")){
        	  holder.pushCheckBox.setImageResource(R.drawable.abliss_reject_call);
          } else {
        	  holder.pushCheckBox.setImageResource(R.drawable.abliss_accept_black);
          }
         
          return new ContentViewWrapper(convertView, reUseable);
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
		    // Reports zero children for every group, so expanding a group shows no child rows.
		    return 0;
		}
		
		/**
		 * return like Adapter.getItemViewType in ListView
		 */
		@Override
		public int getGroupType(int groupPosition) {
		    return 0;
		}

		/**
		 * return like Adapter.getViewTypeCount in ListView
		 */
		@Override
		public int getGroupTypeCount() {
		    // Tells the list how many group view types to keep recycling pools for; getGroupType
		    // puts every group in type 0.
		    return 7;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
		    return false;
		}

		@Override
		public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		    boolean reUseable;
		    // Uses the same inflate-once pattern as the group rows: the holder is filled and
		    // stored in the tag, and no values are written to its views here.
		    if (convertView == null) {
		    	ChildViewHolder holder=new ChildViewHolder();
				  LayoutInflater infalInflater = (LayoutInflater) this._context
						  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				  convertView = infalInflater.inflate(R.layout.meeting_room_child, null);
				  holder.position = (TextView) convertView
						  .findViewById(R.id.position);
				  holder.regardingName = (TextView) convertView
						  .findViewById(R.id.regardingName);
				  holder.duration = (TextView) convertView
						  .findViewById(R.id.duration);
				  holder.acceptedCount = (TextView) convertView
						  .findViewById(R.id.acceptedCount);
				  holder.rejectedCount = (TextView) convertView
						  .findViewById(R.id.rejectedCount);
				 
				  holder.statusLayout = (LinearLayout) convertView
						  .findViewById(R.id.statusLayout);
				  
				
				  convertView.setTag(holder);
				  reUseable = false;
		    } else {
		        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
		        reUseable = true;
		    }

		   
		    return new ContentViewWrapper(convertView, reUseable);
		}
	
	private void loadImage(final String profileUrl, ImageView Profile_Icon) {



		Calendar cal = Calendar.getInstance();

		// The raw zone offset plus the daylight offset gives the local shift from UTC, e.g.
		// 19,800,000 ms for UTC+5:30 with no daylight time.
		long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);

		// local time of day in milliseconds, used as the cache signature
		long second_time = (cal.getTimeInMillis() + offset) % (1000 * 60 * 60 * 24);

		// The time of day (0 to 86,399,999) becomes the signature's date, so a call made at a
		// different millisecond gets a different cache key and does not match earlier cached
		// copies.
		MediaStoreSignature s1 = new MediaStoreSignature(profileUrl, second_time, 0);


		// URLs containing this path get the bundled default drawable and no Glide request; a null
		// profileUrl throws NullPointerException here.
		if (profileUrl.contains("images/untitled.bmp")) {
			Profile_Icon.setImageResource(R.drawable.abliss_default);
		} else {

			// clone() copies the request builder before the signature option is applied to it.
			Glide.with(_context).load(profileUrl)
					.clone()

					.apply(RequestOptions.signatureOf(s1))
					.into(Profile_Icon
					);

		}
	}


	
	


}
