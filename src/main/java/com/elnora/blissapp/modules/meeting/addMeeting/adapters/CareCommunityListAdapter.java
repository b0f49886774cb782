/*
 * Shows each care community group as one RecyclerView row with a group checkbox, an expand switch
 * and a LinearLayout that is filled by hand with member rows at bind time. Checkbox changes write
 * to the SectionHeader and CareCommMember objects of the list passed in. Member selections are
 * also copied to the same indices of AddMeetingDataHolder's care community array, so that array
 * must have the same group and member layout as this list. Ticking a group ticks all its members
 * and rebinds every row. changeStatusOfAll and switchExpansion apply the same kind of change to
 * every group at once.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.meeting.addMeeting.SectionHeader;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.Calendar;
import java.util.List;

public class CareCommunityListAdapter extends RecyclerView.Adapter<CareCommunityListAdapter.RecyclerViewHolders>  {
    /**
     * Rows and listeners read this list by index, so entries must not be reordered while rows are
     * shown.
     */
    private final List<SectionHeader> sectionItemList;
    private Context context;
    LayoutInflater inflater;

    public CareCommunityListAdapter(Context context, List<SectionHeader> sectionItemList) {
        this.context = context;
        this.sectionItemList = sectionItemList;
        // Reused for every member row inflated in onBindViewHolder.
        inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the XML root are not applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_item_cc, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders sectionViewHolder, final int position) {
        final SectionHeader sectionHeader = sectionItemList.get(position);

        sectionViewHolder.name.setText(sectionHeader.getSectionText());
        // Clearing the listener before setChecked stops a recycled holder's old listener from
        // firing and writing this value into the group it showed before.
        sectionViewHolder.name.setOnCheckedChangeListener(null);
        sectionViewHolder.name.setChecked(sectionItemList.get(position).isSelected());

        // position is fixed when the row is bound; the click ends in notifyDataSetChanged, which
        // rebinds every row with fresh indices.
        sectionViewHolder.name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sectionItemList.get(position).setSelected(isChecked);


                // Members are updated before the refresh so that the rebuilt member checkboxes
                // show the new state.
                switchSelectionOfChild(isChecked,position);
                notifyDataSetChanged();
            }
        });

        sectionViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        sectionViewHolder.optionsSwitch.setChecked(sectionItemList.get(position).isDetailsVisible());

        // Visibility comes from the stored flag and not from the view, so a recycled holder shows
        // this group's own expand state.
        if(sectionItemList.get(position).isDetailsVisible()) {
            sectionViewHolder.childItems.setVisibility(View.VISIBLE);
        }else {
            sectionViewHolder.childItems.setVisibility(View.GONE);
        }

        sectionViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked) {
                    sectionViewHolder.childItems.setVisibility(View.VISIBLE);
                }else {
                    sectionViewHolder.childItems.setVisibility(View.GONE);
                }
                sectionItemList.get(position).setDetailsVisible(isChecked);
                sectionHeader.setDetailsVisible(isChecked);
            }
        });

        int size=sectionHeader.getChildItems().size();

        // Member rows are rebuilt on every bind; removeAllViews drops the rows left from the
        // previous group first.
        sectionViewHolder.childItems.removeAllViews();
        for (int j = 0; j < size; j++) {

            final CareCommMember thisMember = sectionHeader.getChildItems().get(j);

            View view=inflater.inflate(R.layout.child_item_cc,null);

            CheckBox cbMember=view.findViewById(R.id.cbMember);
            ImageView icon=view.findViewById(R.id.img_icon);
            TextView cbMemberName = view.findViewById(R.id.cbMemberName);

            // An empty business name gives the person's name: first "Ann", last "Lee", status
            // "Active" shows "Ann Lee, Active". Any other business name replaces the person's
            // name.
            if (sectionHeader.getChildItems().get(j).getBusinessName().equals("")) {
                cbMemberName.setText(thisMember.getFirstname() + " " + thisMember.getLastname() + ", " +
                        thisMember.getCurrentStatus());
            } else {
                cbMemberName.setText(sectionHeader.getChildItems().get(j).getBusinessName() +
                        ", " + sectionHeader.getChildItems().get(j).getCurrentStatus());
            }

            String imgPath=sectionHeader.getChildItems().get(j).getImagePath();
            loadImage(imgPath, icon);

            cbMember.setOnCheckedChangeListener(null);
            // The state is read from the model list, so ticks survive the rows being rebuilt.
            cbMember.setChecked(sectionItemList.get(position).getChildItems().get(j).isSelected());

            // The loop index is copied to a final local so the listener can capture it.
            final int finalJ = j;
            cbMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sectionItemList.get(position).getChildItems().get(finalJ).setSelected(isChecked);

                    //////careCommunityArray will hold the changes throughout the session
                    AddMeetingDataHolder.getInstance().getCareCommunityArray().get(position)
                            .getChildItems().get(finalJ).setSelected(isChecked);
                }
            });
            sectionViewHolder.childItems.addView(view);

        }

    }

    /**
     * Sets every member of one group to the same state in both the adapter list and the data
     * holder. It does not refresh any views, so each caller follows it with notifyDataSetChanged.
     */
    private void switchSelectionOfChild(boolean selected, int sectionIndex){
        for(int j=0;j<sectionItemList.get(sectionIndex).getChildItems().size();j++){

            sectionItemList.get(sectionIndex).getChildItems().get(j).setSelected(selected);

            //////careCommunityArray will hold the changes throughout the session
            AddMeetingDataHolder.getInstance().getCareCommunityArray().get(sectionIndex)
                    .getChildItems().get(j).setSelected(selected);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(sectionItemList!=null){
            return sectionItemList.size();
        }else{
            return 0;
        }

    }

    /**
     * Caches the group checkbox (name), the member container and the expand switch of one row.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder  {

        CheckBox name;
        LinearLayout childItems;
        CheckBox optionsSwitch;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            name = (CheckBox) itemView.findViewById(R.id.section);
            childItems=itemView.findViewById(R.id.childItems);
            optionsSwitch=itemView.findViewById(R.id.optionsSwitch);


        }

    }

    /**
     * Sets every group and all its members, then rebinds all rows once at the end instead of once
     * per group.
     */
    public void changeStatusOfAll(boolean isChecked){
        for(int i=0;i<sectionItemList.size();i++){
            sectionItemList.get(i).setSelected(isChecked);
            switchSelectionOfChild(isChecked,i);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Only the flags change here; each row applies its flag to the member panel when it is
     * rebound.
     */
    public void switchExpansion(boolean isExpanded){
        for(int i=0;i<sectionItemList.size();i++){
            sectionItemList.get(i).setDetailsVisible(isExpanded);
        }
        this.notifyDataSetChanged();
    }

    /**
     * The Glide signature is built from the milliseconds since local midnight, so the cache key
     * changes from one call time to the next and the image is loaded again instead of reusing an
     * older cached copy.
     */
    private void loadImage(String imagePath, ImageView imageView) {
        long millis, sinceMidnight;
        Calendar calendar = Calendar.getInstance ();

        // Adding the zone and DST offsets turns UTC millis into local time. At 09:30:00 local
        // time, the modulo gives 9.5 × 3,600,000 = 34,200,000.
        millis = calendar.getTimeInMillis () + calendar.get (Calendar.ZONE_OFFSET)
                + calendar.get (Calendar.DST_OFFSET);
        sinceMidnight = millis % (24 * 60 * 60 * 1000);
        MediaStoreSignature signature = new MediaStoreSignature(imagePath, sinceMidnight, 0);

        // A path that contains images/untitled.bmp shows the bundled default drawable and is not
        // loaded through Glide.
        if (imagePath.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(context).load(imagePath).clone().apply(RequestOptions.signatureOf(signature)).into(imageView);
        }
    }

}
