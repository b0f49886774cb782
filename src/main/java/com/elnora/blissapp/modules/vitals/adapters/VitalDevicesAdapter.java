/*
 * Feeds a swipe-menu expandable list with one group row per VitalDeviceInfo and no children, so
 * each device appears as a flat, swipable row. Each row shows the model number, a device-type
 * label, a photo loaded through Glide and a logo chosen from the brand string given at
 * construction. Tapping a row hands its device back to the DeviceListActivity, either to request
 * data or to authenticate, again depending on that brand. The list is read directly on every count
 * and row request, so it must not be null.
 */
package com.elnora.blissapp.modules.vitals.adapters;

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
import com.elnora.blissapp.modules.todo.fragments.TasksFragment;
import com.elnora.blissapp.modules.vitals.DeviceListActivity;
import com.elnora.blissapp.modules.vitals.models.VitalDeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VitalDevicesAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    private List<VitalDeviceInfo> _listDataHeader;
    private TasksFragment _fragment;
    private DeviceListActivity _activity;
    /**
     * Compared case-insensitively in row binding and in clicks; the constructor overwrites the
     * empty default, and a null brand would throw on the first comparison.
     */
    String _brand = "";

    public VitalDevicesAdapter(Context context, ArrayList<VitalDeviceInfo> listDataHeader, DeviceListActivity activity, String brand) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._activity = activity;
        this._brand = brand;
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
     * Zero children means expanding a group shows nothing, which is why getChild can return null
     * and the child view method builds no view.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * Position must be in 0..size-1 of the list; anything else throws from List.get.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int position) {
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Only group rows open the swipe menu; children are never swipable, and none exist.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final VitalDeviceInfo deviceInfo = (VitalDeviceInfo) getGroup(groupPosition);
        final GroupViewHolder groupViewHolder = new GroupViewHolder();

        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and replaces convertView, so nothing is recycled;
        // the holder set as tag is not read back anywhere in this class.
        convertView = infalInflater.inflate(R.layout.vitals_device_list_item, null);

        groupViewHolder.deviceModel = convertView
                .findViewById(R.id.deviceModel);
        groupViewHolder.deviceType = convertView
                .findViewById(R.id.deviceType);
        groupViewHolder.deviceImage = convertView
                .findViewById(R.id.deviceImage);
        groupViewHolder.deviceTypeImage = convertView
                .findViewById(R.id.deviceTypeImage);
        convertView.setTag(groupViewHolder);

        // The listener captures this row's deviceInfo, so a tap always acts on the device the row
        // was built for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taidoc and Teche devices go to requestData and iHealth devices to authenticate;
                // any other brand makes the tap do nothing.
                if(_brand.equalsIgnoreCase("Taidoc") || _brand.equalsIgnoreCase("Teche")) {
                    _activity.requestData(deviceInfo);
                } else if (_brand.equalsIgnoreCase("iHealth")) {
                    _activity.authenticate(deviceInfo);
                }
            }
        });

        groupViewHolder.deviceModel.setText(deviceInfo.getModelno());
        // The match is case-sensitive, so a name such as "Body Weight" gets the fixed scale label
        // while "weight scale" keeps its own name.
        if (deviceInfo.getDevicename().contains("Weight")) {
            groupViewHolder.deviceType.setText("Weight & Height Scale");
        } else {
            groupViewHolder.deviceType.setText(deviceInfo.getDevicename());
        }
        loadDeviceImage(deviceInfo.getPhoto(),groupViewHolder.deviceImage);

        // Any brand other than Taidoc or iHealth, Teche included, falls through to the Teche logo.
        if(_brand.equalsIgnoreCase("Taidoc")) {
            groupViewHolder.deviceTypeImage.setImageResource(R.drawable.taidoc_logo);
        } else if(_brand.equalsIgnoreCase("iHealth")) {
            groupViewHolder.deviceTypeImage.setImageResource(R.drawable.abliss_ihealth);
        } else {
            groupViewHolder.deviceTypeImage.setImageResource(R.drawable.abliss_teche_solution);
        }


        // Passes false as the wrapper's second argument, where getChildViewAndReUsable passes
        // true.
        return new ContentViewWrapper(convertView, false);
    }

    public void loadDeviceImage(String url,ImageView imageView) {

        Calendar c = Calendar.getInstance();
        // Adding the zone and daylight offsets turns the UTC epoch time into local wall-clock
        // milliseconds.
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        // The remainder by one day leaves milliseconds since local midnight; at 00:30 local this
        // is 30 × 60 × 1000 = 1,800,000.
        long time = (c.getTimeInMillis() + offset) % (24L * 60 * 60 * 1000) ;
        // Because time changes every millisecond, the signature differs on almost every call, so
        // Glide does not match an image cached under an earlier key.
        MediaStoreSignature signature = new MediaStoreSignature(url,time,0);
        // url must not be null; a URL pointing at the placeholder bitmap shows the bundled default
        // image without any Glide load.
        if (url.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        }else {
            Glide.with(_context)
                    .load (url)
                    .clone ()
                    .apply (RequestOptions.signatureOf(signature))
                    .into (imageView);
        }
    }

    /**
     * Holds the four views looked up in each device row.
     */
    private class GroupViewHolder {
        public ImageView deviceImage,deviceTypeImage;
        public TextView deviceType,deviceModel;

    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView status, joinDate;
    }
}
