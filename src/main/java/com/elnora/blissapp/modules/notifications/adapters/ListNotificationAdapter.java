/*
 * Feeds a swipeable expandable list with notification rows, where each ListNotificationData in the
 * list becomes one group row and no group has children. The caller's list is held directly:
 * addMoreItems appends a page and clearList empties it, and each then calls notifyDataSetChanged
 * so the list view asks getGroupCount and getGroup again. Group rows come from
 * getGroupViewAndReUsable, which inflates the row layout once, caches its views in a
 * GroupViewHolder stored as the view tag, and fills three text fields and a formatted send date on
 * every call.
 */
package com.elnora.blissapp.modules.notifications.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.notifications.models.ListNotificationData;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/************************************************
 * Adapter class use for display notification list
 ***************************************************/
public class ListNotificationAdapter extends BaseSwipeMenuExpandableListAdapter {

    Fragment _fragment;
    private Context _context;
    /**
     * Same instance the caller passed in, not a copy, and every group position indexes straight
     * into it, so any change made to it elsewhere must be followed by notifyDataSetChanged.
     */
    private List<ListNotificationData> _listDataHeader;

    public ListNotificationAdapter(Context context, List<ListNotificationData> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
    }

    /**
     * New items go after the existing rows, so with 10 rows and a page of 5 the new rows take
     * positions 10 to 14.
     */
    public void addMoreItems(ArrayList<ListNotificationData> list) {

        _listDataHeader.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Because the adapter shares the caller's list, this also empties the list the caller holds.
     */
    public void clearList() {
        _listDataHeader.clear();
        notifyDataSetChanged();
    }


    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View converView, ViewGroup parent) {
        // getGroup returns Object, so this cast needs every entry in the list to be a
        // ListNotificationData.
        ListNotificationData headerTitle = (ListNotificationData) getGroup(groupPosition);
        // Reports to the swipe-menu base class whether the returned row is recycled (true) or
        // freshly inflated (false); it travels in the ContentViewWrapper built at the end.
        boolean convertViewState = false;
        GroupViewHolder mGroupViewHolder;
        // Only a new row is inflated and searched with findViewById; a recycled row gets its
        // holder back from the tag set below.
        if (converView == null) {
            mGroupViewHolder = new GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the row's inflated root does not receive layout params from a
            // parent view group.
            converView = infalInflater.inflate(R.layout.list_notification_item,
                    null);
            mGroupViewHolder.textViewRegardingName = (TextView) converView.findViewById(R.id.textViewRegardingName);
            mGroupViewHolder.textViewRegardingCategory = (TextView) converView.findViewById(R.id.textViewRegardingCategory);
            mGroupViewHolder.textViewDateTime = (TextView) converView.findViewById(R.id.textViewDateTime);
            mGroupViewHolder.headerIdLL = (LinearLayout) converView.findViewById(R.id.headerItemsLLID);
            mGroupViewHolder.moreDetails = (RelativeLayout) converView.findViewById(R.id.moreDetails);
            mGroupViewHolder.viewFlipper = (ViewFlipper) converView.findViewById(R.id.viewFlipper);
            mGroupViewHolder.img_icon = (ImageView) converView.findViewById(R.id.img_icon);
            mGroupViewHolder.textViewMeetingId = (TextView) converView.findViewById(R.id.textViewMeetingId);



            mGroupViewHolder.textViewActivity = (TextView) converView.findViewById(R.id.textViewActivity);
            mGroupViewHolder.textViewMinutes = (TextView) converView.findViewById(R.id.textViewMinutes);
            mGroupViewHolder.textViewDevice = (TextView) converView.findViewById(R.id.textViewDevice);




            // Storing the holder as the tag is what lets the else branch find the cached views
            // again.
            converView.setTag(mGroupViewHolder);
        } else {
            mGroupViewHolder = (GroupViewHolder) converView.getTag();
            convertViewState = true;
        }

        // These texts are set on every call, because a recycled row still shows the previous row's
        // type, module name and subject until they are overwritten.
        mGroupViewHolder.textViewActivity.setText(headerTitle.getStype());
        mGroupViewHolder.textViewMinutes.setText(headerTitle.getModulename());
        mGroupViewHolder.textViewDevice.setText(headerTitle.getMailsubject());


        // Appending an empty string gives the String form of the send time, and a null reference
        // becomes the text "null".
        String realDateString = headerTitle.getSenddatetime()+"";
        // If parsing fails, the date view is left empty and the row still renders.
        mGroupViewHolder.textViewDateTime.setText("");
        // The view is cleared before the try because recycled rows matter: if this row's date
        // fails to parse, the date from the row that used this view before would otherwise stay
        // visible.
        try {
            realDateString = Utils.convertLongDateFormat(realDateString, _context);
            mGroupViewHolder.textViewDateTime.setText(realDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns the row with its recycled flag so the swipe-menu base class knows whether to
        // wrap it again.
        return new ContentViewWrapper(converView, convertViewState);

    }

    /**
     * Child rows are built with the same inflate-or-reuse pattern as group rows, but no data is
     * bound, so a child shows only its layout's default content.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        boolean convertViewState = false;
        ChildViewHolder mChildViewHolder;
        if (convertView == null) {
            mChildViewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.meeting_room_child, null);
            mChildViewHolder.position = (TextView) convertView.findViewById(R.id.position);
            mChildViewHolder.regardingName = (TextView) convertView.findViewById(R.id.regardingName);
            mChildViewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            mChildViewHolder.acceptedCount = (TextView) convertView.findViewById(R.id.acceptedCount);
            mChildViewHolder.rejectedCount = (TextView) convertView.findViewById(R.id.rejectedCount);
            mChildViewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);


            convertView.setTag(mChildViewHolder);
        } else {
            mChildViewHolder = (ChildViewHolder) convertView.getTag();
            convertViewState = true;
        }


        return new ContentViewWrapper(convertView, convertViewState);
    }


    /**
     * Every group row can show the swipe menu, while child rows cannot (see isChildSwipable).
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The group count follows the list size, so it changes as soon as the shared list does.
     */
    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * No group has children, so expanding a group shows nothing under it.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions outside 0 to size minus 1 throw IndexOutOfBoundsException through List.get.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Null matches the zero child count: no child objects exist.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are only positions, and hasStableIds returns false, so the list view does not
        // expect an id to stay with the same item after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupTypeCount() {
        // Every group reports type 0 below, which lies inside this count, so all group rows share
        // one recycling pool.
        return 7;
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
        // Child rows cannot be selected, which fits a list whose groups have no children.
        return false;
    }

    private void loadImage(String imagePath, ImageView imgView) {
        final Calendar myCalendar = Calendar.getInstance();
        long offset = myCalendar.get(Calendar.ZONE_OFFSET) +
                myCalendar.get(Calendar.DST_OFFSET);
        long sinceMidnight = (myCalendar.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);
        long imageModifiedDateLong = sinceMidnight;

// load the url, using imageModifiedDateLong as part of the key.  This will ensure that
// glide does not get the image out of cache
        MediaStoreSignature imageModifiedDate = new MediaStoreSignature(imagePath, imageModifiedDateLong, 0);
        if (imagePath.contains("images/untitled.bmp"))
            imgView.setImageResource(R.drawable.abliss_default);
        else {
            Glide.with(_context).load(imagePath).clone().apply(RequestOptions.signatureOf(imageModifiedDate)).into(imgView);
        }
    }

    public void closeDialog() {
        if (_fragment instanceof PatientPopulationFragment) {
            ((PatientPopulationFragment) _fragment).closeFeaturedPopup();
        } else if (_fragment instanceof CareCommunityFragment) {
            ((CareCommunityFragment) _fragment).closeFeaturedPopup();
        }
    }

    /**
     * Keeps a group row's views after the first lookup, so binding a recycled row needs no new
     * searches; one instance lives in each row's tag.
     */
    private class GroupViewHolder {
        LinearLayout headerIdLL;
        TextView textViewRegardingName, textViewRegardingCategory, textViewDateTime;
        RelativeLayout moreDetails;
        ViewFlipper viewFlipper;
        ImageView img_icon;
        TextView textViewMeetingId;

        TextView textViewActivity;
        TextView textViewMinutes;
        TextView textViewDevice;

    }

    /**
     * Plays the same role for child rows, stored in the child view's tag.
     */
    private class ChildViewHolder {
        TextView position, regardingName, duration, acceptedCount, rejectedCount;
        LinearLayout statusLayout;

    }
}
