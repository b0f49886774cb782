/*
 * Shows a swipeable list of saved vital-sign devices, one group row per VitalDeviceConfig and no
 * child rows under any group. Each group row is built from a freshly inflated layout that shows
 * the model number and device name, a photo loaded through Glide, and a brand logo picked by a
 * case-insensitive brand match. Tapping a row hands that row's config, along with the options,
 * units, keys and task id given to the constructor, to TaskActivity.requestData, provided a
 * TaskActivity was supplied. Photo loads get a cache signature built from the local time of day,
 * so repeated loads of one URL use different cache keys.
 */
package com.elnora.blissapp.modules.todo.adapters;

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
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.VitalDeviceConfig;
import com.elnora.blissapp.modules.vitals.DeviceListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SavedVitalDevicesAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    private TaskActivity _fragment;
    private List<VitalDeviceConfig> _listDataHeader;
    private DeviceListActivity _activity;
    boolean showExtraOptions;

    /**
     * Stores the option flag, the unit and key strings and the task id unchanged; they are
     * forwarded as they are on every row tap.
     */
    public SavedVitalDevicesAdapter(Context context,
                                    ArrayList<VitalDeviceConfig> listDataHeader,
                                    TaskActivity fragment, boolean _showExtraOptions, String _unit1, String _unit2, String _keyUnit1, String _keyUnit2, String _tkID) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this.showExtraOptions = _showExtraOptions;
        this.unit1 = _unit1;
        this.unit2 = _unit2;
        this.keyUnit1 = _keyUnit1;
        this.keyUnit2 = _keyUnit2;
        this.taskid = _tkID;

    }

    String title, unit1, unit2, keyUnit1, keyUnit2, taskid;

    @Override
    public int getGroupTypeCount() {
        // One group type only, so the list never needs to tell group rows apart when reusing them.
        return 1;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so expanding a group never shows child rows and
        // getChild is not used to fill any.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are list positions, and hasStableIds() is false, so an ID identifies a row only
        // until the list changes.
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
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded,
                                                      View convertView, ViewGroup parent) {

        // Every group view is inflated anew here, ignoring convertView, and the wrapper returned
        // below is marked as not reusable to match.
        final VitalDeviceConfig deviceConfig = (VitalDeviceConfig) getGroup(groupPosition);

        GroupViewHolder viewHolder = new GroupViewHolder();
        LayoutInflater inflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.vitals_device_list_item, null);
        viewHolder.deviceModel = (TextView) convertView.findViewById(R.id.deviceModel);
        viewHolder.deviceType = (TextView) convertView.findViewById(R.id.deviceType);
        viewHolder.deviceImage = convertView.findViewById(R.id.deviceImage);
        viewHolder.deviceTypeImage = convertView.findViewById(R.id.deviceTypeImage);

        convertView.setTag(viewHolder);

        // The listener captures this row's config, so each tap sends the device shown on the row
        // that was tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_fragment != null) {
                    _fragment.requestData(deviceConfig, showExtraOptions, unit1, unit2, keyUnit1, keyUnit2, taskid);
                }
            }
        });


        viewHolder.deviceModel.setText(deviceConfig.getModelno());
        viewHolder.deviceType.setText(deviceConfig.getDeviceName());
        loadDeviceImage(deviceConfig.getPhoto(), viewHolder.deviceImage);
        // Brand matching ignores case, so "TAIDOC" or "ihealth" also match; any brand other than
        // these two falls to the last logo.
        if (deviceConfig.getBrand().equalsIgnoreCase("Taidoc")) {
            viewHolder.deviceTypeImage.setImageResource(R.drawable.taidoc_logo);
        }
        else if (deviceConfig.getBrand().equalsIgnoreCase("iHealth")) {
            viewHolder.deviceTypeImage.setImageResource(R.drawable.abliss_ihealth);
        }
        else viewHolder.deviceTypeImage.setImageResource(R.drawable.ablis_fitbit);


        return new ContentViewWrapper(convertView, false);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only reached if a group had children, which getChildrenCount rules out; it just wraps
        // the given view as reusable.
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row can be swiped, while rows below them cannot.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    private class GroupViewHolder {
        TextView deviceModel;
        TextView deviceType;
        ImageView deviceImage;
        ImageView deviceTypeImage;

    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView status;
        TextView joinDate;
    }

    /**
     * Loads a device photo into the given view unless the URL points to the untitled placeholder,
     * in which case a bundled default image is shown and no network load happens.
     */
    public void loadDeviceImage(String photo, ImageView deviceImage) {

        Calendar cal = Calendar.getInstance();
        // Adding the zone and daylight-saving offsets turns UTC milliseconds into local time
        // before taking the remainder of a day. For example, at UTC+2 with no daylight saving the
        // offset is 7,200,000, and an instant at 08:00 UTC gives (28,800,000 + 7,200,000) mod
        // 86,400,000 = 36,000,000, which is 10:00 local.
        long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);

        /* local time of day in milliseconds, used as the image cache signature */
        long mCurrentTimestamp = (cal.getTimeInMillis() + offset) % (24 * 60 * 60 * 1000L);
        // The signature combines the photo string with that millisecond value, so it changes on
        // nearly every call and wraps back to 0 at local midnight.
        MediaStoreSignature signature = new MediaStoreSignature(photo, mCurrentTimestamp, 0);

        if (photo.contains("images/untitled.bmp")) {
            deviceImage.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context)
                    .load(photo)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(deviceImage);
        }


    }

}
