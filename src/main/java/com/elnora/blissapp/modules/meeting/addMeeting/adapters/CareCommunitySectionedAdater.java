/*
 * Adapts the same SectionHeader list to a sectioned RecyclerView library that gives group headers
 * and members separate rows. Headers show only the group name, and each member row is a single
 * checkbox. Member ticks are written both to the list passed in and to the same indices of
 * AddMeetingDataHolder's care community array, so that array must have the same shape as this
 * list. changeStatusOfAll sets every member at once and passes the list back to the library to
 * redraw.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.meeting.addMeeting.SectionHeader;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

public class CareCommunitySectionedAdater extends SectionRecyclerViewAdapter
        <SectionHeader, CareCommMember, CareCommunitySectionedAdater.SectionViewHolder,
                CareCommunitySectionedAdater.ChildViewHolder> {

    private final List<SectionHeader> sectionItemList;
    private final Context context;

    public CareCommunitySectionedAdater(Context context, List<SectionHeader> sectionItemList) {
        // The superclass receives the same list, so the library and this adapter read the same
        // SectionHeader objects.
        super(context, sectionItemList);
        this.sectionItemList = sectionItemList;
        this.context=context;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        // Inflating with the parent and false applies the parent's layout params but leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.section_item_cc, sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.child_item_cc, childViewGroup, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {
        sectionViewHolder.name.setText(section.getSectionText());
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder,final int sectionPosition,final int childPosition, CareCommMember child) {
        // Example: with no business name, "Ann", "Lee", "Active" and subcategory "Care" show "Ann
        // Lee, Active, Care". A business name replaces the first and last name.
        if(child.getBusinessName().equals("")){
            childViewHolder.name.setText(child.getFirstname()+" "+child.getLastname()+", "+child.getCurrentStatus()+", "+
                    child.getSubCategoryName());
        }else {
            childViewHolder.name.setText(child.getBusinessName()+", "+child.getCurrentStatus()+", "+
                    child.getSubCategoryName());
        }

        // Detaching the listener first keeps a recycled row's old listener from writing this state
        // into another member.
        childViewHolder.name.setOnCheckedChangeListener(null);
        childViewHolder.name.setChecked(sectionItemList.get(sectionPosition).getChildItems().get(childPosition).isSelected());
        childViewHolder.name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // sectionPosition and childPosition are fixed when the row is bound, so the list
                // must not change shape while the row is on screen.
                sectionItemList.get(sectionPosition).getChildItems().get(childPosition).setSelected(isChecked);


                //////careCommunityArray will hold the changes throughout the session
                AddMeetingDataHolder.getInstance().getCareCommunityArray().get(sectionPosition)
                        .getChildItems().get(childPosition).setSelected(isChecked);

            }
        });

    }

    /**
     * Only members are set; the groups' own selected flags are left as they were.
     */
    public void changeStatusOfAll(boolean isChecked){

        for(int i=0;i<sectionItemList.size();i++){
            for(int j=0;j<sectionItemList.get(i).getChildItems().size();j++){
                sectionItemList.get(i).getChildItems().get(j).setSelected(isChecked);

                //////careCommunityArray will hold the changes throughout the session
                AddMeetingDataHolder.getInstance().getCareCommunityArray().get(i)
                        .getChildItems().get(j).setSelected(isChecked);
            }
        }

        // Passes the updated list to the library so it redraws its rows from the changed models.
        notifyDataChanged(sectionItemList);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder  {

        TextView name;

        public SectionViewHolder(View itemView) {
            super(itemView);

            // The header's R.id.section view is read only as a TextView here, because this adapter
            // shows only the group name.
            name = (TextView) itemView.findViewById(R.id.section);


        }

    }

    public class ChildViewHolder extends RecyclerView.ViewHolder  {

        CheckBox name;

        public ChildViewHolder(View itemView) {
            super(itemView);

            // Each member row's only bound view is its checkbox, which shows the member's text.
            name = (CheckBox) itemView.findViewById(R.id.cbMember);

        }

    }




}
