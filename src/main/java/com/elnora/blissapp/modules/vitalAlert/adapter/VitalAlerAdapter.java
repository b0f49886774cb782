/*
 * Binds a list of ResponseItem records to rows of a swipeable expandable list in which no group
 * has children, so each item is one flat row. getGroupViewAndReUsable inflates or reuses a row,
 * fills its texts and counters, and keeps its checkbox in step with a comma-separated ID string
 * held in VitalDataholder. The row's task button hands the position to the owning
 * VitalAlertFragment. addMoreItems appends rows and refreshes the list.
 */
package com.elnora.blissapp.modules.vitalAlert.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitalAlert.fragments.VitalAlertFragment;
import com.elnora.blissapp.modules.vitalAlert.models.ResponseItem;
import com.elnora.blissapp.modules.vitalAlert.models.VitalDataholder;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.Calendar;
import java.util.List;

public class VitalAlerAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context _context;
    /**
     * Kept as Object; only a VitalAlertFragment gets the task-button callback.
     */
    private final Object fragment;
    private List<ResponseItem> _listDataHeader;
    /**
     * Fetched again from VitalDataholder.getInstance() on each bind. The checkbox listeners read
     * this field when they fire, not a copy taken at bind time.
     */
    VitalDataholder vitalDataholder;

    // Constructor
    public VitalAlerAdapter(Context context,
                            List<ResponseItem> listDataHeader, Object fragment) {
        _context = context;
        _listDataHeader = listDataHeader;
        this.fragment = fragment;
    }

    /**
     * Appends to the same list object given to the constructor, so the caller's list grows too.
     * notifyDataSetChanged then makes the list rebind with the new group count.
     */
    public void addMoreItems(List<ResponseItem> listDataHeader) {
        _listDataHeader.addAll(listDataHeader);
        notifyDataSetChanged();

    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(
            final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        final ResponseItem listresponse = _listDataHeader.get(groupPosition);
        final GroupViewHolder holder;
        // Refreshed here so the zone and ID checks below read the holder's current state.
        vitalDataholder = VitalDataholder.getInstance();
        // A recycled view keeps its holder; the checkbox state and counter visibility are set
        // again below for the current row.
        if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.vital_alert_adapteritems,
                    null);
            holder = new GroupViewHolder();
            holder.vitalsTV = (TextView) convertView.findViewById(R.id.vitalsTV);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.daysTV = (TextView) convertView.findViewById(R.id.daysTV);
            holder.textViewstatus = convertView.findViewById(R.id.textViewstatus);
            holder.textViewissue = convertView.findViewById(R.id.textViewissue);
            holder.textViewissue = convertView.findViewById(R.id.textViewissue);
            holder.greenCounter = convertView.findViewById(R.id.greenCounter);
            holder.redCounter = convertView.findViewById(R.id.redCounter);
            holder.textViewsource = convertView.findViewById(R.id.textViewsource);
            holder.task_btn_vital = convertView.findViewById(R.id.task_btn_vital);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
        } else {
            // Reuses the holder stored by setTag on an earlier bind, so the view lookups are
            // skipped.
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.name.setText(listresponse.getCustomername());
        holder.vitalsTV.setText(listresponse.getVitalname());
        try {
            // If formatting fails, the exception is only printed and the day label is left empty,
            // as the layout gives it.
            holder.daysTV.setText(Utils.convertDateoOrmat2(listresponse.getServerreadingtime(), _context));
        } catch (Exception e) {
            holder.daysTV.setText("");
            e.printStackTrace();
        }
        // The context note carries the green and red counts separated by whitespace
        String[] counts = listresponse.getContextnote().trim().split("\\s+");
        // The counts are compared as text. For the note "3 0", the green counter shows 3 and the
        // red counter is hidden. The note needs at least two tokens, or counts[1] is out of range.
        if (counts[0].equalsIgnoreCase("0")) {
            holder.greenCounter.setVisibility(View.GONE);
        } else {
            holder.greenCounter.setVisibility(View.VISIBLE);
            holder.greenCounter.setText(counts[0]);
        }
        if (counts[1].equalsIgnoreCase("0")) {
            holder.redCounter.setVisibility(View.GONE);
        } else {
            holder.redCounter.setVisibility(View.VISIBLE);
            holder.redCounter.setText(counts[1]);
        }

        holder.textViewissue.setText(listresponse.getData1());
        holder.textViewstatus.setText(listresponse.getStatus());
        holder.textViewsource.setText(listresponse.getHcnsource());

        // Stores the holder on every bind, so a newly inflated row can be reused at the else
        // branch above.
        convertView.setTag(holder);
        // The comparison ignores case, so any casing of "clear" hides the checkbox for every row.
        if (vitalDataholder.getVitalzone().equalsIgnoreCase("clear")) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // Checking a box adds its vital ID to the shared VitalDataholder list; unchecking takes it
        // out again.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Clearing the listener just before this keeps setChecked on a recycled row from firing
        // the previous row's listener and editing the shared IDs. Wrapping both sides in commas
        // matches whole IDs only: ",12,3," does not contain ",1,".
        holder.checkBox.setChecked(("," + vitalDataholder.getVitalid() + ",")
                .contains("," + listresponse.getVitalID() + ","));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vitalDataholder.setVitalid(listresponse.getVitalID());
                } else {
                    // This removes one ID from the comma list. For stored "5,7,9" and ID 7,
                    // ",5,7,9," becomes ",5,9,", and the substring on the next lines gives "5,9".
                    String rest = ("," + vitalDataholder.getVitalid() + ",").replace("," + listresponse.getVitalID() + ",", ",");
                    vitalDataholder.setVitalid("");
                    // With only "7" stored, rest is ",", and Math.max keeps the end index at 1 so
                    // the result is "" and not an exception.
                    vitalDataholder.setVitalid(rest.substring(1, Math.max(1, rest.length() - 1)));
                }
            }
        });
        // Called on each bind because a recycled row's button must report its new position.
        applyListeners(holder, groupPosition);

        // Every group view is returned wrapped, whether it was inflated or reused.
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Every group reports zero children, so the child accessors give null or the bare position.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions and shift with the data, which is why hasStableIds reports
        // false.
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

    private void applyListeners(GroupViewHolder holder,
                                final int groupPosition) {

        holder.task_btn_vital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was last bound. Any other host
                // object ignores the click.
                if (fragment instanceof VitalAlertFragment) {
                    ((VitalAlertFragment) fragment).sendToLHRScreen(groupPosition);
                }


            }
        });
    }

    /**
     * Loads an image into imageView, with a cache signature that changes once per local calendar
     * day.
     */
    private void loadImage(String photoFileName, final ImageView imageView) {
        final Calendar c = Calendar.getInstance();
        final long offset = c.get(Calendar.ZONE_OFFSET)
                + c.get(Calendar.DST_OFFSET);
        // The zone and DST offsets are added before dividing by one day of milliseconds, so the
        // day count turns over at local midnight, not UTC midnight.
        final long daySinceEpochLocalTime = (c.getTimeInMillis() + offset)
                / (1000 * 60 * 60 * 24);

        // The signature uses the file name and the day number, so Glide treats the same path as a
        // new cache entry each day.
        MediaStoreSignature signature = new MediaStoreSignature(photoFileName,
                daySinceEpochLocalTime, 0);
        // Paths containing this default file name show the bundled placeholder without any
        // request.
        if (photoFileName.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context).load((photoFileName)).clone().apply(RequestOptions.signatureOf(signature)).into(imageView);

        }
    }

    /**
     * Caches the row's child views so a reused row is not searched again with findViewById.
     */
    private class GroupViewHolder {
        TextView name;
        TextView daysTV;
        TextView vitalsTV;
        TextView textViewstatus;
        TextView textViewsource;
        TextView textViewissue;
        TextView greenCounter;
        TextView redCounter;
        ImageView task_btn_vital;
        CheckBox checkBox;
    }

    /**
     * Rows can be swiped to show the menu. Since there are no child rows, isChildSwipable
     * returning false changes nothing visible.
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
     * A single group view type means any recycled group view may be offered back, which is why the
     * tag type is checked before reuse.
     */
    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    private class ChildViewHolder {
    }

}
