/*
 * Shows a user's login history as swipeable rows of an expandable list whose groups have no
 * children. The caller passes in a list of LogHistoryData, and each group row binds one entry's IP
 * address, receiver name, last name with affiliation code, first name, browser detail, login and
 * logout times and image. A row's views are inflated once and their subviews cached in a
 * GroupViewHolder tag, so a recycled row is only rebound with new text. addMoreItems and clearList
 * change the shared list and then notify the list so the rows are redrawn.
 */
package com.elnora.blissapp.modules.login.adapters;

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
import com.elnora.blissapp.modules.login.model.LogHistoryData;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LogHistoryAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * Holds the caller's list itself, not a copy, so addMoreItems and clearList also change the
     * list the caller passed in.
     */
    private List<LogHistoryData> _listDataHeader;
    Fragment _fragment;

    public LogHistoryAdapter(Context context, List<LogHistoryData> unReadRelationModelList) {
        this._context = context;
        this._listDataHeader = unReadRelationModelList;

    }

    /**
     * Appends a further batch of entries after the existing ones. The notifyDataSetChanged call
     * must follow so that getGroupCount's new size is picked up and the rows are redrawn.
     */
    public void addMoreItems(ArrayList<LogHistoryData> listItems) {
        _listDataHeader.addAll(listItems);
        notifyDataSetChanged();
    }

    /**
     * Empties the list, so after the notify getGroupCount returns 0 and no rows are shown.
     */
    public void clearList() {
        _listDataHeader.clear();
        notifyDataSetChanged();
    }

    /**
     * Inflates a child row only when no old view is passed in, and caches its subviews in the tag.
     * The wrapper's flag tells the swipe-menu list whether the view was recycled (true) or newly
     * built (false).
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        boolean reUse;
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.meeting_room_child, null);
            childViewHolder.position = (TextView) view.findViewById(R.id.position);
            childViewHolder.regardingName = (TextView) view.findViewById(R.id.regardingName);
            childViewHolder.duration = (TextView) view.findViewById(R.id.duration);
            childViewHolder.acceptedCount = (TextView) view.findViewById(R.id.acceptedCount);
            childViewHolder.rejectedCount = (TextView) view.findViewById(R.id.rejectedCount);
            childViewHolder.statusLayout = (LinearLayout) view.findViewById(R.id.statusLayout);
            view.setTag(childViewHolder);
            reUse = false;
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
            reUse = true;
        }
        return new ContentViewWrapper(view, reUse);
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int i, boolean b, View view, ViewGroup viewGroup) {
        // Reads the entry for this position before anything else, so every row, new or recycled,
        // is rebound from the current list.
        final LogHistoryData logHistoryData = (LogHistoryData) getGroup(i);
        GroupViewHolder viewHolder;
        boolean isReUse;
        // A new row is inflated with no parent and its subviews are looked up once. A recycled row
        // gets them back from its tag, which avoids repeating the findViewById calls.
        if (view == null) {
            viewHolder = new GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.log_history_list_item, null);
            viewHolder.textViewRegardingName = (TextView) view.findViewById(R.id.textViewRegardingName);
            viewHolder.textViewRegardingCategory = (TextView) view.findViewById(R.id.textViewRegardingCategory);
            viewHolder.textViewDateTime = (TextView) view.findViewById(R.id.textViewDateTime);
            viewHolder.headerIdLL = (LinearLayout) view.findViewById(R.id.headerItemsLLID);
            viewHolder.moreDetails = view.findViewById(R.id.moreDetails);
            viewHolder.viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);
            viewHolder.img_icon = view.findViewById(R.id.img_icon);
            viewHolder.textViewMeetingId = view.findViewById(R.id.textViewMeetingId);
            viewHolder.textViewActivity = view.findViewById(R.id.textViewActivity);
            viewHolder.textViewMinutes = view.findViewById(R.id.textViewMinutes);
            viewHolder.textViewDevice = view.findViewById(R.id.textViewDevice);
            view.setTag(viewHolder);
            isReUse = false;
        } else {
            viewHolder = (GroupViewHolder) view.getTag();
            isReUse = true;
        }
        viewHolder.textViewMeetingId.setText(logHistoryData.getIpAddress() + "");//IpAddress
        viewHolder.textViewRegardingName.setText(logHistoryData.getReceivername());//Receivername
        // Shows the last name followed by the affiliation code in parentheses, so last name X with
        // code AB renders as "X (AB)".
        viewHolder.textViewRegardingCategory.setText(logHistoryData.getLastname() + " (" + logHistoryData.getReceiveraffiliation_code() + ")");//Lastname (Receiveraffiliation_code)
        viewHolder.textViewMinutes.setText(logHistoryData.getFirstname());//Firstname
        viewHolder.textViewDevice.setText(logHistoryData.getBrowserDetail());//BrowserDetail
        String li_created_time = logHistoryData.getLoginTime() + "";

        // Both dates share one try. Both fields are cleared first, so a date that fails to parse,
        // or a logout line skipped after a login parse failure, shows empty.
        viewHolder.textViewDateTime.setText("");
        viewHolder.textViewActivity.setText("");
        try {
            viewHolder.textViewDateTime.setText(Utils.convertLongDateFormat(li_created_time, _context));
            viewHolder.textViewActivity.setText(Utils.convertLongDateFormat(logHistoryData.getLogoutTime(), _context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        loadImage(logHistoryData.getReceiverimage(), viewHolder.img_icon);

        return new ContentViewWrapper(view, isReUse);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * Every group reports 0 children, so no row expands to show child rows.
     */
    @Override
    public int getChildrenCount(int i) {
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return this._listDataHeader.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    /**
     * Ids are just positions. With hasStableIds false, the list does not expect an id to stay with
     * the same entry when items are added or cleared.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 7;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * Only group rows respond to swipe gestures; child rows never do.
     */
    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    /**
     * Caches the subviews of one inflated group row and is stored as that row's tag.
     */
    private class GroupViewHolder {

        TextView textViewRegardingName;
        TextView textViewRegardingCategory;
        TextView textViewDateTime;
        LinearLayout headerIdLL;
        RelativeLayout moreDetails;
        ViewFlipper viewFlipper;
        ImageView img_icon;
        TextView textViewMeetingId, textViewMinutes,
                textViewDevice, textViewActivity;

    }
    /**
     * Does the same caching for child rows built by getChildViewAndReUsable.
     */
    private class ChildViewHolder {
        TextView position;
        TextView regardingName;
        TextView duration;
        TextView acceptedCount;
        TextView rejectedCount;
        LinearLayout statusLayout;
    }

    /**
     * Shows the bundled default drawable when the URL contains images/untitled.bmp. Otherwise
     * Glide loads the URL with a signature built from the URL and the current time of day.
     */
    private void loadImage(String imgUrl, ImageView imageView) {
        // the signature is based on the local time of day, so the cached image is reloaded over time
        Calendar calendar = Calendar.getInstance();
        // ZONE_OFFSET plus DST_OFFSET is the local offset from UTC in milliseconds, so adding it
        // to the UTC epoch time gives local wall-clock time.
        long timezoneSpecificMilliSeconds = calendar.get(Calendar.ZONE_OFFSET) +
                calendar.get(Calendar.DST_OFFSET);
        long currentDayTimeInMilliSeconds = calendar.getTimeInMillis() + timezoneSpecificMilliSeconds;
        // Gives milliseconds since local midnight. For example, at 10:30 local time the remainder
        // is 10.5 × 3,600,000 = 37,800,000, and it keeps rising until it wraps to 0 at the next
        // midnight.
        long timeInDays = currentDayTimeInMilliSeconds % (24 * 60 * 60 * 1000L);
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(imgUrl, timeInDays, 0);
        if (imgUrl.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context).load(imgUrl).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(imageView);
        }
    }

    /**
     * Calls closeFeaturedPopup on whichever of the two fragment types _fragment holds. Any other
     * value, including null, does nothing.
     */
    public void closeDialog() {
        if (_fragment instanceof PatientPopulationFragment) {
            ((PatientPopulationFragment) _fragment).closeFeaturedPopup();
        } else if (_fragment instanceof CareCommunityFragment) {
            ((CareCommunityFragment) _fragment).closeFeaturedPopup();
        }
    }
}
