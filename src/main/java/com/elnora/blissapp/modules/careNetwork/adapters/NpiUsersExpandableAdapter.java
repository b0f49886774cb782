/*
 * Renders NPI provider records as group rows of a swipe-menu expandable list, with one group per
 * record and no child rows. Each group row is inflated once and its views are cached in a holder
 * kept in the view's tag. On every later call the row is refilled from the record at the requested
 * position. The returned wrapper tells the swipe list whether the row was recycled. A checkbox per
 * row toggles a details section, and its state is written back into the record so it survives
 * recycling, while the add icon hands the record to the owning fragment.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careNetwork.fragements.SearchFromNPIFragment;
import com.elnora.blissapp.modules.careNetwork.models.NpiUserData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NpiUsersExpandableAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * Holds the constructor's list by reference, not a copy, so addMoreItems also grows the
     * caller's list and every position lookup reads this shared list.
     */
    private List<NpiUserData> _listDataHeader;

    /**
     * Receives the record whose add icon was tapped.
     */
    SearchFromNPIFragment _fragment;


    public NpiUsersExpandableAdapter(Context _context, ArrayList<NpiUserData> slotNames, SearchFromNPIFragment _fragment) {
        this._context = _context;
        this._listDataHeader = slotNames;

        this._fragment = _fragment;
    }

    /**
     * Appends the new results after the existing ones, then notifies the list so it re-reads
     * getGroupCount and rebinds visible rows. An empty batch adds nothing but still triggers the
     * refresh.
     */
    public void addMoreItems(ArrayList<NpiUserData> moreSlots) {
        _listDataHeader.addAll(moreSlots);
        notifyDataSetChanged();
    }

/**
 * The position is captured when the row is bound, so the listener is replaced on every bind. That
 * way a recycled row's tap resolves to the record it currently shows, not the one it showed
 * before.
 */
private void applyListeners(final GroupViewHolder groupViewHolder, final int position) {
    groupViewHolder.addUser.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _fragment.shoAddUserView(_listDataHeader.get(position));
        }
    });
}

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final NpiUserData data = _listDataHeader.get(groupPosition);

        boolean isReUsed = false;

        // Only a missing view is inflated and scanned. A recycled view already carries its holder
        // in the tag, so it only sets isReUsed and skips the lookups.
        if (convertView == null) {
            GroupViewHolder holder = new GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.npi_user_item, null);

            holder.headerInfoTV = (TextView) convertView
                    .findViewById(R.id.headerInfoTV);
            holder.subcategory = (TextView) convertView
                    .findViewById(R.id.subcategory);
            holder.textViewPhone = (TextView) convertView
                    .findViewById(R.id.textViewPhone);
            holder.textViewNPIType = (TextView) convertView
                    .findViewById(R.id.textViewNPIType);
            holder.textViewStatus = (TextView) convertView
                    .findViewById(R.id.textViewStatus);
            holder.textViewGender = (TextView) convertView
                    .findViewById(R.id.textViewGender);
            holder.optionsSwitch = (CheckBox) convertView
                    .findViewById(R.id.optionsSwitch);
            holder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

            holder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);

            holder.showButtonsImage = (CheckBox) convertView
                    .findViewById(R.id.showButtonsImage);

            holder.addUser= (ImageView) convertView.findViewById(R.id.addUser);

            holder.textViewAddress = (TextView) convertView
                    .findViewById(R.id.textViewAddress);

            // Storing the holder in the tag lets later calls reuse these lookups instead of
            // searching the layout again.
            convertView.setTag(holder);
        } else {
            GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
            isReUsed = true;
        }

        final GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();

        // The display name is the first name and last name joined by one space.
        groupViewHolder.headerInfoTV.setText(data.getBasic().getFirst_name()+" "+data.getBasic().getLast_name());
        groupViewHolder.subcategory.setText(_context.getString(R.string.npi) + " " + data.getNumber());

        // A gender code of "M" shows Male, and any other value shows Female.
        groupViewHolder.textViewGender.setText(data.getBasic().getGender().equals("M")?"Male":"Female");

        // A status of "A" shows Active. Any other status sets empty text, which also clears what a
        // recycled row showed before.
        groupViewHolder.textViewStatus.setText(data.getBasic().getStatus().equals("A")?"Active":"");

        groupViewHolder.textViewNPIType.setText(R.string.individual);

        // Only the first address is shown. It is laid out as address_1, address_2, then "city,
        // state postal", then the country, e.g. "A1\nA2\nCity, ST 00000\nCountry".
        if(data.getAddresses()!=null && data.getAddresses().size()>0){
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            String address = data.getAddresses().get(0).getAddress_1()+"\n"+data.getAddresses().get(0).getAddress_2();
            address = address+"\n"+data.getAddresses().get(0).getCity()+", "+data.getAddresses().get(0).getState();
            address = address + " "+ data.getAddresses().get(0).getPostal_code()+"\n"+data.getAddresses().get(0).getCountry_name();
            groupViewHolder.textViewAddress.setText(address);
        } else {
            // Cleared explicitly so a recycled row does not keep the previous record's phone and
            // address.
            groupViewHolder.textViewPhone.setText("");
            groupViewHolder.textViewAddress.setText("");
        }

        // Detaching the old listener first stops setChecked from firing it, which would write this
        // record's state into whichever record the row showed before.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(data.isDetailsVisible());

        // Visibility is driven by the stored flag so a recycled row matches its current record,
        // not the last toggle made on that view.
        if (data.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        // The new listener shows or hides the details section and saves the flag on the record.
        // Both writes reach the same object fetched at the top, as long as the list has not
        // changed since binding.
        groupViewHolder.optionsSwitch
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                        } else {
                            groupViewHolder.moreDetails.setVisibility(View.GONE);
                        }
                        data.setDetailsVisible(isChecked);
                        _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
                    }
                });


        // Reattaches the add-icon listener for this row's current position.
        applyListeners(groupViewHolder, groupPosition);
        // The flag lets the swipe list decide whether the recycled view can be reused as is.
        return new ContentViewWrapper(convertView, isReUsed);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                      boolean isLastChild, View convertView,
                                                      ViewGroup parent) {

        // Child rows are only inflated and cached here, with nothing bound. Since getChildrenCount
        // returns 0, the list has no child positions to request.
        boolean isReUsed = false;
        if (convertView == null) {
            ChildViewHolder holder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) _context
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
            holder.statusLayout= (LinearLayout) convertView.findViewById(R.id.statusLayout);

            convertView.setTag(holder);
        } else {
            ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
            isReUsed = true;
        }

        return new ContentViewWrapper(convertView, isReUsed);
    }

    @Override
    public int getGroupCount() {
        // Tracks the live list size, so records appended by addMoreItems are counted at once.
        return _listDataHeader.size();
    }

    @Override
    public int getGroupTypeCount() {
        return 7;
    }

    /**
     * Every group reports type 0, so all group rows share one recycling pool and any recycled view
     * fits any position.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosititon, int childPosititon) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are just positions. Because hasStableIds returns false, the list does not rely on
        // them to follow records across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Every group reports zero children, so expanding a group adds nothing and the rows behave as
     * a flat list.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }



    private class GroupViewHolder {
        ImageView addUser;
        TextView headerInfoTV, textViewPhone, textViewNPIType, textViewStatus, textViewGender, textViewAddress;
        TextView subcategory;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        CheckBox showButtonsImage;
        ViewFlipper viewFlipper;
    }

    private class ChildViewHolder {
        TextView position, regardingName, duration, acceptedCount, rejectedCount;
        LinearLayout statusLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The swipe menu is enabled on every group row, while child rows are neither swipable nor
     * selectable.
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
     * Milliseconds since local midnight come from the current UTC time plus the zone and daylight
     * offsets, modulo 86,400,000; e.g. 01:00 local gives 3,600,000. That value goes into the Glide
     * signature with the URL. Since it changes between calls, loading the same URL again yields a
     * different cache key.
     */
    private void loadImage(String string, ImageView imageView) {
        Calendar instance = Calendar.getInstance();
        long offset = instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET);
        long sinceMidnight = (instance.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000);

        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(string, sinceMidnight, 0);
        // An empty string or a path containing the untitled bitmap shows the bundled default
        // drawable instead of starting a Glide load.
        if (string.contains("images/untitled.bmp") || string.equalsIgnoreCase("")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context).load(string).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(
                    imageView);
        }

    }

}
