/*
 * Lists organization results from an NPI search as rows of a swipeable expandable list, one
 * NpiOrganizationData per group and no children. The adapter shares the caller's list, appends
 * further pages to it, and binds each row from the record's basic data and its first address. A
 * per-row checkbox shows or hides a details section, and the choice is kept on the model so
 * recycled rows restore it. Tapping a row's add-user icon passes that row's record to the
 * SearchFromNPIFragment given to the constructor.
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
import com.elnora.blissapp.modules.careNetwork.models.NpiOrganizationData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NpiOrganizationExpandableAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * The same list object the caller passed in, so additions here and through the caller's
     * reference affect one list.
     */
    private List<NpiOrganizationData> _listDataHeader;
    /**
     * Receives add-user taps; applyListeners calls it directly, so it must be non-null whenever a
     * row can be clicked.
     */
    SearchFromNPIFragment _fragment;

    public NpiOrganizationExpandableAdapter(Context context, ArrayList<NpiOrganizationData> listDataHeader, SearchFromNPIFragment fragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    /**
     * Appends a page of results to the shared list and notifies so visible rows rebind; nothing is
     * deduplicated.
     */
    public void addMoreItems(ArrayList<NpiOrganizationData> items) {
        _listDataHeader.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so rows never expand and all interaction happens on
        // the group row.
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
        // The id is the position, consistent with hasStableIds returning false.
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
     * Inflates npi_user_item for a new row or reuses the holder tagged on a recycled one, then
     * rebinds every field for the record at groupPosition; reUsable tells the swipe-menu base
     * adapter which case occurred.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        boolean reUsable = true;
        final NpiOrganizationData data = (NpiOrganizationData) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            groupViewHolder = new GroupViewHolder();
            convertView = infalInflater.inflate(R.layout.npi_user_item, null);

            groupViewHolder.headerInfoTV = (TextView) convertView.findViewById(R.id.headerInfoTV);
            groupViewHolder.subcategory = (TextView) convertView.findViewById(R.id.subcategory);
            groupViewHolder.textViewPhone = (TextView) convertView.findViewById(R.id.textViewPhone);
            groupViewHolder.textViewNPIType = (TextView) convertView.findViewById(R.id.textViewNPIType);
            groupViewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
            groupViewHolder.textViewGender = (TextView) convertView.findViewById(R.id.textViewGender);
            groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
            groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
            groupViewHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);
            groupViewHolder.showButtonsImage = (CheckBox) convertView.findViewById(R.id.showButtonsImage);

            groupViewHolder.addUser = (ImageView) convertView.findViewById(R.id.addUser);
            groupViewHolder.textViewAddress = (TextView) convertView.findViewById(R.id.textViewAddress);

            convertView.setTag(groupViewHolder);
            reUsable = false;
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            reUsable = true;
        }
        // getBasic() must be non-null for every record.
        groupViewHolder.headerInfoTV.setText(data.getBasic().getOrganization_name());
        // Shows the npi string resource, a space, then the record number.
        groupViewHolder.subcategory.setText(_context.getString(R.string.npi) + " " + data.getNumber());
        // getStatus() must be non-null because equals is called on it; only the code "A" shows as
        // Active, and any other value leaves the status blank.
        groupViewHolder.textViewStatus.setText(data.getBasic().getStatus().equals("A") ? "Active" : "");
        // Every row in this adapter is labelled with the organization string, whatever the record
        // holds.
        groupViewHolder.textViewNPIType.setText(R.string.organization);
        // Only the first address is shown, and phone and address are cleared when no address
        // exists.
        if (data.getAddresses() != null && data.getAddresses().size() > 0) {
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            // The address is built as address_1, address_2 and city on separate lines, then ",
            // state", " postal code" and the country on a new line. For 12 Main St, Suite 4,
            // Austin, TX, 78701, United States, the lines read "12 Main St", "Suite 4", "Austin,
            // TX 78701", "United States"; a null part shows as the text "null".
            String addressStr = "", addressStr1 = "";
            addressStr1 = data.getAddresses().get(0).getAddress_1() + "\n" + data.getAddresses().get(0).getAddress_2();
            addressStr = addressStr1 + "\n" + data.getAddresses().get(0).getCity();
            String stateStr = ", " + data.getAddresses().get(0).getState();
            addressStr += stateStr;
            addressStr1 = " " + data.getAddresses().get(0).getPostal_code();
            addressStr += addressStr1;
            addressStr1 = "\n" + data.getAddresses().get(0).getCountry_name();
            addressStr += addressStr1;
            groupViewHolder.textViewAddress.setText(addressStr);
        } else {
            groupViewHolder.textViewPhone.setText("");
            groupViewHolder.textViewAddress.setText("");
        }



        // Detaching first stops a recycled row's old listener, still bound to its previous record,
        // from firing on the programmatic setChecked and writing the flag into that other record.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(data.isDetailsVisible());
        if (data.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        // User toggles change the details visibility at once and store the choice on the model, so
        // the next bind of this record restores it through setChecked above.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSwitchOn) {
                if (isSwitchOn) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                data.setDetailsVisible(isSwitchOn);
                _listDataHeader.get(groupPosition).setDetailsVisible(isSwitchOn);
            }
        });
        applyListeners(groupViewHolder, groupPosition);
        return new ContentViewWrapper(convertView, reUsable);
    }

    /**
     * Sets a new click listener on every bind, replacing the one from the row's previous position.
     * The record is looked up in the list when the tap happens, so the tap sends whatever the list
     * holds at that index then.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int position) {

        groupViewHolder.addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _fragment.shoAddUserView(_listDataHeader.get(position));
            }
        });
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
     * the placeholder bitmap name gets the bundled default drawable.
     */
    private void loadImage(String imagePath, final ImageView imageView) {
        Calendar calendar = Calendar.getInstance();
        // Local milliseconds since midnight come from adding zone and daylight offsets to UTC time
        // and taking the result modulo 86,400,000; at 10:00 local that is 36,000,000. Glide keys
        // its cache on the signature, so loads at different milliseconds do not share a cached
        // image.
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
        // Seven group types are reported while getGroupType returns 0 for every position, so all
        // group rows recycle through one type.
        return 7;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * Caches the row's views once per inflated row, stored as the row's tag, so rebinding skips
     * findViewById lookups.
     */
    private class GroupViewHolder {
        ViewFlipper viewFlipper;
        TextView headerInfoTV, subcategory, textViewPhone, textViewNPIType, textViewStatus, textViewGender, textViewAddress;
        CheckBox optionsSwitch, showButtonsImage;
        ImageView addUser;
        LinearLayout moreDetails;
    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView position, regardingName, duration, acceptedCount, rejectedCount;
    }

}
