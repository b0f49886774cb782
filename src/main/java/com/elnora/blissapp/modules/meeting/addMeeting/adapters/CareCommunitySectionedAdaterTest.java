/*
 * Uses the sectioned library but draws every member inside its group's header row. The library's
 * own child rows are created hidden with zero height and bind nothing. Each header row has a name
 * label, an expand switch and a LinearLayout that is refilled with test_layout checkboxes on every
 * bind. The expand state is stored in SectionHeader.detailsVisible. Member ticks go both to the
 * list passed in and to the matching indices of AddMeetingDataHolder's care community array.
 * changeStatusOfAll sets all members and asks the library to redraw.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.meeting.addMeeting.SectionHeader;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

public class CareCommunitySectionedAdaterTest extends SectionRecyclerViewAdapter
        <SectionHeader, CareCommMember, CareCommunitySectionedAdaterTest.SectionViewHolder,
                CareCommunitySectionedAdaterTest.ChildViewHolder> {

    private final List<SectionHeader> sectionItemList;
    private final Context context;
    LayoutInflater inflater;

    public CareCommunitySectionedAdaterTest(Context context, List<SectionHeader> sectionItemList) {
        super(context, sectionItemList);
        this.sectionItemList = sectionItemList;
        this.context = context;
        // Reused for the member checkboxes that onBindSectionViewHolder adds to each header row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_item_cc, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.child_item_cc, childViewGroup, false);
        // Members are drawn inside the section row, so the library's own child rows take no space.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        view.setVisibility(View.GONE);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(final SectionViewHolder sectionViewHolder, final int sectionPosition, final SectionHeader section) {
        sectionViewHolder.name.setText(section.getSectionText());

        // The listener is detached before restoring the switch, so setChecked does not write a
        // recycled row's old state into this group.
        sectionViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        sectionViewHolder.optionsSwitch.setChecked(sectionItemList.get(sectionPosition).isDetailsVisible());

        // Visibility comes from the stored flag, so a recycled header shows this group's own
        // expand state.
        if (sectionItemList.get(sectionPosition).isDetailsVisible()) {
            sectionViewHolder.childItems.setVisibility(View.VISIBLE);
        } else {
            sectionViewHolder.childItems.setVisibility(View.GONE);
        }

        // The switch shows or hides the panel at once and stores the flag, so later binds keep the
        // same state.
        sectionViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    sectionViewHolder.childItems.setVisibility(View.VISIBLE);
                } else {
                    sectionViewHolder.childItems.setVisibility(View.GONE);
                }
                sectionItemList.get(sectionPosition).setDetailsVisible(isChecked);
                section.setDetailsVisible(isChecked);
            }
        });

        int size = section.getChildItems().size();


        // The panel is cleared before refilling, so rows from a previously bound group do not
        // remain.
        sectionViewHolder.childItems.removeAllViews();
        for (int j = 0; j < size; j++) {
            // Inflated without a parent, so the root layout params of test_layout are ignored when
            // the row is added to the panel.
            View view = inflater.inflate(R.layout.test_layout, null);
            CheckBox cbMember = view.findViewById(R.id.cbMember);

            // An empty business name gives the person's name: "Ann", "Lee", "Active", "Care" shows
            // "Ann Lee, Active, Care".
            if (section.getChildItems().get(j).getBusinessName().equals("")) {
                cbMember.setText(section.getChildItems().get(j).getFirstname() + " " + section.getChildItems().get(j).getLastname() + ", " +
                        section.getChildItems().get(j).getCurrentStatus() + ", " +
                        section.getChildItems().get(j).getSubCategoryName());
            } else {
                cbMember.setText(section.getChildItems().get(j).getBusinessName() +
                        ", " + section.getChildItems().get(j).getCurrentStatus() + ", " +
                        section.getChildItems().get(j).getSubCategoryName());
            }


            cbMember.setOnCheckedChangeListener(null);
            // The tick is read from the model list, so it survives the panel being rebuilt.
            cbMember.setChecked(sectionItemList.get(sectionPosition).getChildItems().get(j).isSelected());
            // The loop index is copied to a final local so the listener can capture it.
            final int finalJ = j;
            cbMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sectionItemList.get(sectionPosition).getChildItems().get(finalJ).setSelected(isChecked);

                    //////careCommunityArray will hold the changes throughout the session
                    AddMeetingDataHolder.getInstance().getCareCommunityArray().get(sectionPosition)
                            .getChildItems().get(finalJ).setSelected(isChecked);
                }
            });
            sectionViewHolder.childItems.addView(view);

        }


    }

    /**
     * Left empty because members are drawn in onBindSectionViewHolder; the hidden child rows show
     * no data.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int sectionPosition, int childPosition, CareCommMember child) {
    }

    /**
     * Caches the group label, the member panel and the expand switch of one header row.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout childItems;
        CheckBox optionsSwitch;

        public SectionViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.section);
            childItems = itemView.findViewById(R.id.childItems);
            optionsSwitch = itemView.findViewById(R.id.optionsSwitch);


        }

    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        CheckBox name;

        public ChildViewHolder(View itemView) {
            super(itemView);

            name = (CheckBox) itemView.findViewById(R.id.cbMember);

        }

    }

    /**
     * Only members are set, not the groups' own selected flags, and each change is also copied to
     * the data holder.
     */
    public void changeStatusOfAll(boolean isChecked) {

        for (int i = 0; i < sectionItemList.size(); i++) {
            for (int j = 0; j < sectionItemList.get(i).getChildItems().size(); j++) {
                sectionItemList.get(i).getChildItems().get(j).setSelected(isChecked);

                //////careCommunityArray will hold the changes throughout the session
                AddMeetingDataHolder.getInstance().getCareCommunityArray().get(i)
                        .getChildItems().get(j).setSelected(isChecked);
            }
        }

        // The list is passed back to the library, which rebinds the headers and so rebuilds their
        // member checkboxes from the new state.
        notifyDataChanged(sectionItemList);
    }


}
