/*
 * Shows pharmacies as swipeable rows with no child rows. Each row shows the name, the first
 * address line, a "city, state zip" line, and dashed phone and fax numbers. Tapping the row's use
 * button hands that row's PharmacyData to AddPharmacyActivity.makePreffered. There is a single row
 * type, and every bind inflates a new view.
 */
package com.elnora.blissapp.modules.careCommunity.adapters;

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
import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.modules.careCommunity.models.PharmacyData;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class PharmacyAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * The caller's list; positions in getGroup and in the click handler index into it.
     */
    private List<PharmacyData> _listDataHeader;
    /**
     * Receives the chosen pharmacy when the use button is tapped.
     */
    private AddPharmacyActivity _activity;

    public PharmacyAdapter(Context context, List<PharmacyData> listDataHeader, AddPharmacyActivity activity) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._activity = activity;
    }


    private class GroupViewHolder {
        TextView nameHeaderTV,address2Heading,addressHeaderTV,faxValueTV,phoneHeaderTV;
        ImageView usePharmacy;
        LinearLayout moreDetails;
    }

    private class ChildViewHolder {
        TextView status, joinDate;
        LinearLayout statusLayout;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Groups have zero children, so this only wraps whatever convertView it is given.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                                      ViewGroup parent) {
       return (new ContentViewWrapper(convertView, true));
    }



    @Override
    public int getChildrenCount(int groupPosition) {
        return  0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reported as not reusable, which matches the fresh inflation below.
        boolean isReusable = false;
        final PharmacyData pharmacyData = _listDataHeader.get(groupPosition);
        // A fresh view is inflated for every group; convertView is not reused
        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.pharmacy_list_item, null);
        groupViewHolder.nameHeaderTV = (TextView) convertView.findViewById(R.id.nameHeaderTV);
        groupViewHolder.address2Heading = (TextView) convertView.findViewById(R.id.address2Heading);
        groupViewHolder.addressHeaderTV = (TextView) convertView.findViewById(R.id.addressHeaderTV);
        groupViewHolder.faxValueTV = (TextView) convertView.findViewById(R.id.faxValueTV);
        groupViewHolder.usePharmacy = (ImageView) convertView.findViewById(R.id.usePharmacy);
        groupViewHolder.phoneHeaderTV = (TextView) convertView.findViewById(R.id.phoneHeaderTV);
        groupViewHolder.moreDetails= (LinearLayout) convertView.findViewById(R.id.moreDetails);
        convertView.setTag(groupViewHolder);

        String zip = pharmacyData.getZip();
        // A ZIP code longer than 5 characters gets a dash at index 5. For example, "123456789"
        // becomes "12345-6789". Five characters or fewer are left as they are.
        if(zip.length()>5) {
            zip = Utils.insertAt(zip, 5, "-");
        }
        groupViewHolder.nameHeaderTV.setText(pharmacyData.getName());

        groupViewHolder.address2Heading.setText(pharmacyData.getCity()
                + ", "+ pharmacyData.getState()
                + " " + zip);

        groupViewHolder.addressHeaderTV.setText(pharmacyData.getAddr1());

        String phone = pharmacyData.getPhone();
        // A non-empty phone number gets two dashes, both counted from the end. The second index is
        // taken from the already lengthened string, so it is length-8 rather than length-7. For a
        // 10-digit number the indexes are 6, then 3 (11 - 8), which splits it 3-3-4.
        if(phone.length()>0){
            phone = Utils.insertAt(phone, phone.length()-4, "-");
            phone = Utils.insertAt(phone, phone.length()-8, "-");
        }

        String fax = pharmacyData.getFax();
        // The fax number is formatted with the same two insertions as the phone number; an empty
        // fax stays empty.
        if(fax.length()>0){
            fax = Utils.insertAt(fax, fax.length()-4, "-");
            fax = Utils.insertAt(fax, fax.length()-8, "-");
        }

        groupViewHolder.phoneHeaderTV.setText(phone);
        groupViewHolder.faxValueTV.setText(fax);
        applyListeners(groupViewHolder,groupPosition);



        return new ContentViewWrapper(convertView, isReusable);
    }

    /**
     * The tap reads the list at the position captured at bind time and passes that PharmacyData to
     * the activity.
     */
    private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.usePharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _activity.makePreffered( _listDataHeader.get(groupPosition));

            }
        });
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * Every row has type 0, matching the count of 1 in getGroupTypeCount.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Every pharmacy row can be swiped. Child rows cannot, and there are none.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition,
                                   int childPosition) {
        return false;
    }

}
