/*
 * Shows care network entries as rows of a swipeable expandable list in which each group is one
 * CareNetworkData and no group has children. The adapter keeps the caller's list, appends further
 * pages to it through addMoreItems, and rebinds rows when notified. Each row is inflated once,
 * with its views cached in a GroupViewHolder stored as the view's tag. On every bind the row is
 * filled with name, category, status, inviter, affiliation, registration date and photo. A per-row
 * checkbox shows or hides a details section, and its state is kept on the model so recycled rows
 * restore it.
 */
package com.elnora.blissapp.modules.careNetwork.adapters;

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
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careNetwork.models.CareNetworkData;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CareNetworkExpandableAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * Holds the very list object passed to the constructor, not a copy, so additions made here are
     * visible through the caller's reference too.
     */
    private List<CareNetworkData> _listDataHeader;

    public CareNetworkExpandableAdapter(Context context, ArrayList<CareNetworkData> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
    }

    /**
     * Appends a page of entries to the end of the shared list and calls notifyDataSetChanged so
     * visible rows rebind; duplicates are kept as given.
     */
    public void addMoreItems(ArrayList<CareNetworkData> items) {
        _listDataHeader.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so rows never expand; the swipe menu and details
        // toggle live entirely on the group row.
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
    public long getGroupId(int groupPosition) {
        // The id is just the position, which matches hasStableIds returning false: ids follow list
        // order, not the entries themselves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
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
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Builds or recycles a group row for the entry at groupPosition. A null convertView leads to
     * inflation and holder setup with reUsable false; otherwise the holder is read back from the
     * tag and reUsable is true, and the wrapper hands the row and that flag to the swipe-menu base
     * adapter.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        boolean reUsable = true;
        final CareNetworkData careNetworkData = (CareNetworkData) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            groupViewHolder = new GroupViewHolder();
            convertView = infalInflater.inflate(R.layout.care_network_list_item, null);

            groupViewHolder.textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            groupViewHolder.textViewCategory = (TextView) convertView.findViewById(R.id.textViewCategory);
            groupViewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
            groupViewHolder.textViewInvitedBy = (TextView) convertView.findViewById(R.id.textViewInvitedBy);
            groupViewHolder.textViewAffiliation = (TextView) convertView.findViewById(R.id.textViewAffiliation);
            groupViewHolder.textViewRegisterdDate = (TextView) convertView.findViewById(R.id.textViewRegisterdDate);
            groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
            groupViewHolder.moreDetails = (RelativeLayout) convertView.findViewById(R.id.moreDetails);
            groupViewHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);
            groupViewHolder.showButtonsImage = (CheckBox) convertView.findViewById(R.id.showButtonsImage);

            groupViewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(groupViewHolder);
            reUsable = false;
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            reUsable = true;
        }


        // A non-empty business name wins; otherwise first and last name are joined by one space,
        // so first "A" and last "B" give "A B", and a null part shows as the text "null".
        if (careNetworkData.getBusinessName() == null || careNetworkData.getBusinessName().length() == 0) {
            groupViewHolder.textViewName.setText(careNetworkData.getFirstname() + " " + careNetworkData.getLastname());
        } else {
            groupViewHolder.textViewName.setText(careNetworkData.getBusinessName());
        }
        groupViewHolder.textViewAffiliation.setText(careNetworkData.getAffiliation_code());
        groupViewHolder.textViewCategory.setText(careNetworkData.getNSubCategoryName());
        groupViewHolder.textViewStatus.setText(careNetworkData.getNCurrentStatus());
        groupViewHolder.textViewInvitedBy.setText(careNetworkData.getRegister_by());
        // If the registration date cannot be parsed, the stack trace is printed and the date view
        // keeps its previous text, which on a recycled row is the earlier entry's date.
        try {
            groupViewHolder.textViewRegisterdDate.setText(Utils.convertShortDateFormat(careNetworkData.getRegistrationDate(), _context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        loadImage(careNetworkData.getPhotoExt(), groupViewHolder.img_icon);

        // The old listener is detached before setChecked because a recycled row still carries the
        // listener bound to its previous group; left attached, this programmatic check would write
        // the visibility flag into that other entry.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(careNetworkData.isDetailsVisible());
        if (careNetworkData.isDetailsVisible()) {

            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        // User toggles change the details visibility at once and record the choice on the model,
        // so when the row is rebound later setChecked above restores the same state.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSwitchOn) {
                if (isSwitchOn) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                careNetworkData.setDetailsVisible(isSwitchOn);
                _listDataHeader.get(groupPosition).setDetailsVisible(isSwitchOn);
            }
        });
        applyListeners(groupViewHolder, groupPosition);
        return new ContentViewWrapper(convertView, reUsable);
    }

    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {

    }

    /**
     * Only inflates the child layout and caches its views in a ChildViewHolder; no data is bound,
     * and with zero children per group no child rows are requested.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        boolean reUsable = true;
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.meeting_room_child, null);

            childViewHolder.position = (TextView) convertView.findViewById(R.id.position);
            childViewHolder.regardingName = (TextView) convertView.findViewById(R.id.regardingName);
            childViewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            childViewHolder.acceptedCount = (TextView) convertView.findViewById(R.id.acceptedCount);
            childViewHolder.rejectedCount = (TextView) convertView.findViewById(R.id.rejectedCount);
            childViewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);
            convertView.setTag(childViewHolder);
            reUsable = false;
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        ContentViewWrapper wrapper = new ContentViewWrapper(convertView, reUsable);
        return wrapper;
    }

    /**
     * imagePath must be non-null because contains is called on it; an empty path or one containing
     * the placeholder bitmap name gets the bundled default drawable instead of a Glide load.
     */
    private void loadImage(String imagePath, final ImageView imageView) {
        Calendar calendar = Calendar.getInstance();
        // Zone and daylight offsets are added to UTC time and the result is taken modulo one day
        // (86,400,000 ms), giving local milliseconds since midnight; at 10:00 local it is
        // 36,000,000. Glide keys its cache on the signature, so loads at different milliseconds do
        // not reuse each other's cached image.
        long milliDiff = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long longTime = calendar.getTimeInMillis() + milliDiff;
        long latestImage = longTime % (24 * 60 * 60 * 1000);
        MediaStoreSignature signature = new MediaStoreSignature(imagePath, latestImage, 0);
        if (imagePath.contains("images/untitled.bmp") || imagePath.equalsIgnoreCase("")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context)
                    .load(imagePath)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(imageView);
        }
    }

    @Override
    public int getGroupTypeCount() {
        // Seven group types are reported, but getGroupType returns 0 for every position, so all
        // group rows recycle through one type.
        return 7;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    private class GroupViewHolder {
        ViewFlipper viewFlipper;
        TextView textViewName, textViewCategory, textViewStatus, textViewInvitedBy, textViewRegisterdDate, textViewAffiliation;
        CheckBox optionsSwitch, showButtonsImage;
        ImageView img_icon;
        RelativeLayout moreDetails;
    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView position, regardingName, duration, acceptedCount, rejectedCount;
    }

}
