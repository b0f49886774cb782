/*
 * Binds a list of ContactInfoData records to a swipe-menu expandable list, with one group row per
 * contact and no child rows. Each group row is inflated fresh and filled from the record at its
 * position. It also gets a checkbox that shows or hides a details section, and the checked state
 * is written back to the record so it survives later rebinding. The adapter can send a POST
 * request through MyServiceRequests, showing a progress dialog that both Volley callbacks hide.
 * Groups cannot be swiped and no child is selectable.
 */
package com.elnora.blissapp.modules.careCommunity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careCommunity.models.ContactInfoData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Acts as its own Volley callback, so responses to makeRequest arrive at onVolleyResultListener or
 * onVolleyErrorListener.
 */
public class ContactInfoListAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    /**
     * Refers to the dialog shown by the latest makeRequest; the callbacks hide whichever dialog
     * this field refers to when they run.
     */
    private KProgressHUD mHud;
    private Context _context;
    /**
     * Backing list held by reference from the caller; clearList empties it in place and the
     * details toggle changes its elements.
     */
    private List<ContactInfoData> _listDataHeader;

    String unit1;
    String unit2;
    private int mPostition = 0;
    private String _type;

    private CareCommunityFragment _fragment;

    public ContactInfoListAdapter(Context context, List<ContactInfoData> listDataHeader, CareCommunityFragment fragment, String type) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this._type = type;
    }

    /**
     * Empties the list object itself rather than replacing it, then notifies the view so
     * getGroupCount drops to 0 and every row disappears.
     */
    public void clearList() {
        _listDataHeader.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds one contact row by inflating contact_info_list_item on each call without using the
     * passed convertView, and returns the row flagged as not reusable.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        groupViewHolder = new GroupViewHolder();
        LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.contact_info_list_item, null);

        groupViewHolder.textViewName = convertView.findViewById(R.id.textViewName);
        groupViewHolder.textViewContactType = convertView.findViewById(R.id.textViewContactType);
        groupViewHolder.textViewPhone = convertView.findViewById(R.id.textViewPhone);
        groupViewHolder.textViewPhoneType = convertView.findViewById(R.id.textViewPhoneType);
        groupViewHolder.textEmail = convertView.findViewById(R.id.textEmail);
        groupViewHolder.textViewRelationship = convertView.findViewById(R.id.textViewRelationship);
        groupViewHolder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.moreDetails = convertView.findViewById(R.id.moreDetails);
        groupViewHolder.activityChildLayout = convertView.findViewById(R.id.activityChildLayout);
        groupViewHolder.cardView = convertView.findViewById(R.id.cardView);

        convertView.setTag(groupViewHolder);
        ContactInfoData careCommunity = _listDataHeader.get(groupPosition);

        groupViewHolder.textViewName.setText(careCommunity.getFirstname() + " " + careCommunity.getLastname());

        // Case-insensitive match on a single letter: "e" or "E" shows Emergency, and any other
        // value, such as "o", shows Other.
        if (careCommunity.getContact_type().equalsIgnoreCase("e")) {
            groupViewHolder.textViewContactType.setText("Emergency");
        } else {
            groupViewHolder.textViewContactType.setText("Other");
        }

        groupViewHolder.textViewPhone.setText(careCommunity.getPhonenumber());
        groupViewHolder.textViewPhoneType.setText(careCommunity.getPhonetype());
        groupViewHolder.textEmail.setText(careCommunity.getEmail_address());
        groupViewHolder.textViewRelationship.setText(careCommunity.getRelationship());

        // Detaching the listener first means the setChecked below only restores the saved state
        // and runs no listener that would write it back to the record.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());

        // Initial visibility follows the saved flag; for example, a record whose isDetailsVisible
        // is true shows moreDetails expanded as soon as the row is drawn.
        if (_listDataHeader.get(groupPosition).isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        // The listener captures this row's holder and groupPosition, so a toggle changes this
        // row's section and stores the new state on the matching record, which is read again when
        // the row is rebuilt.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == false) {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                }
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        applyListeners(groupViewHolder, groupPosition);

        return new ContentViewWrapper(convertView, false);
    }

    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {
    }

    /**
     * No group has children, since getChildrenCount returns 0, so this only wraps the incoming
     * view and marks it reusable.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    /**
     * Does nothing when Utils.isOnline reports offline, so no dialog appears and no callback
     * follows; otherwise the dialog is shown before the POST starts so a callback can hide it.
     */
    private void makeRequest(final String progressText, Map<String, String> headers, final String requestUrl, final int id) {
        if (Utils.isOnline(_context)) {
            mHud = AppUtilities.showProgressDialog(_context, progressText);
            MyServiceRequests.makingStringRequest(_context, headers, this, Request.Method.POST, requestUrl, id);
        }
    }

    /**
     * Only dismisses the progress dialog; neither the result nor the request id is inspected.
     */
    @Override
    public void onVolleyResultListener(Object result, int id) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * The error path matches the success path by dismissing the same dialog.
     */
    @Override
    public void onVolleyErrorListener(Object result) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * Zero children per group, so expanding a group reveals nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Ids are list positions and hasStableIds is false, so an id names a position, not a
     * particular contact.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Swipe menus are turned off for groups here and for children below.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the views found in one inflated contact row; the checkbox listener keeps a reference
     * to it so it can toggle moreDetails.
     */
    private class GroupViewHolder {
        TextView textViewName;
        TextView textViewContactType;
        ;
        TextView textViewPhone;
        TextView textViewPhoneType;
        TextView textEmail;
        TextView textViewRelationship;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        RelativeLayout activityChildLayout;
        CardView cardView;
        ImageView deleteContact;

    }

    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;
    }
}
