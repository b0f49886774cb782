/*
 * Binds a list of insurance claim records to a swipeable expandable list in which each claim is a
 * group row with no children. For every group, getGroupViewAndReUsable inflates a fresh row and
 * fills a holder with its views. It then copies the claim's identifiers, status, amounts and
 * formatted dates into the row and wires a checkbox that shows or hides an extra details panel.
 * The panel's open state is kept on the claim object itself through isDetailsVisible and
 * setDetailsVisible, so it survives the row being rebuilt. Group count and group lookup read the
 * list passed to the constructor, which the adapter keeps by reference.
 */
package com.elnora.blissapp.modules.billing.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.models.InsuranceClaimsData;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class InsuranceClaimsAdapter extends BaseSwipeMenuExpandableListAdapter {

	private Context _context;
	/**
	 * Holds the caller's list by reference rather than a copy; getGroupCount, getGroup and the
	 * checkbox listener all read it, so the caller's changes show up when rows are next built.
	 */
	private List<InsuranceClaimsData> _listDataHeader; 
	private String type;
	String unit1, unit2;

	public InsuranceClaimsAdapter(Context context, List<InsuranceClaimsData> listDataHeader) {
		this._context = context;
		this._listDataHeader = listDataHeader;
	}

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Claims have no child rows, so nothing under a group can be selected.
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every claim row can be swiped open; child rows cannot, and none exist.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds returns false, so an id does not follow a claim
        // when the list is reordered.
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
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // getGroup returns the list element itself, so pendingTask is the live claim object whose
        // details flag the checkbox updates.
        final InsuranceClaimsData pendingTask = (InsuranceClaimsData) getGroup(groupPosition);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call whatever convertView holds, so each holder is built
		// from scratch and the tag set below is not read back in this method.
		convertView = infalInflater.inflate(R.layout.insurance_claims_list_item, null);
		
		groupViewHolder.textViewAddedBy =  (TextView) convertView.findViewById(R.id.textViewAddedBy);
		groupViewHolder.textViewSentDate = (TextView) convertView.findViewById(R.id.textViewSentDate);
		groupViewHolder.textViewCategory =  (TextView) convertView.findViewById(R.id.textViewCategory);
		groupViewHolder.textViewDueDate =  (TextView) convertView.findViewById(R.id.textViewDueDate);
		groupViewHolder.textViewCommentsCounter =  (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
		groupViewHolder.textViewAttachmentCounter =  (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
		groupViewHolder.textViewDescription =  (TextView) convertView.findViewById(R.id.textViewDescription);
		
		groupViewHolder.confirmTask = (ImageView) convertView.findViewById(R.id.confirmTask);
		groupViewHolder.optionsSwitch = (CheckBox ) convertView.findViewById(R.id.optionsSwitch);
		groupViewHolder.rejectTask = (ImageView) convertView.findViewById(R.id.rejectTask);
		groupViewHolder.markAsComplete = (ImageView) convertView.findViewById(R.id.markAsComplete);
		groupViewHolder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
		groupViewHolder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
        groupViewHolder.moreDetails =  (LinearLayout) convertView.findViewById(R.id.moreDetails);

		
		groupViewHolder.textViewSentOn = (TextView) convertView.findViewById(R.id.textViewSentOn);
		groupViewHolder.textViewEncounterDate = (TextView) convertView.findViewById(R.id.textViewEncounterDate);
		groupViewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
		groupViewHolder.textViewAmount = (TextView) convertView.findViewById(R.id.textViewAmount);
		groupViewHolder.textViewPaid = (TextView) convertView.findViewById(R.id.textViewPaid);
		convertView.setTag(groupViewHolder);
        
        
        /** Logic to set the details into view**/

		groupViewHolder.textViewAddedBy.setText(pendingTask.getReference_id()); 
		groupViewHolder.textViewSentDate.setText(pendingTask.getICN()); 
		groupViewHolder.textViewDescription.setText(pendingTask.getClaimID()); 
		groupViewHolder.textViewDueDate.setText(pendingTask.getPayerID());
		groupViewHolder.textViewCategory.setText(pendingTask.getBillType()); 
		groupViewHolder.textViewStatus.setText(pendingTask.getStatus());

		// An empty amount shows as "$0.00"; otherwise a dollar sign is prefixed, so "125.40"
		// becomes "$125.40". The amount must be non-null, since length() is called on it. Paid
		// follows the same rule with the test written the other way round.
		groupViewHolder.textViewAmount.setText( (pendingTask.getAmount().length() == 0 ) ? "$0.00" : "$"+pendingTask.getAmount());
		groupViewHolder.textViewPaid.setText(pendingTask.getPaid().length() != 0 ? "$"+pendingTask.getPaid() : "$0.00");


		// A ParseException from the date conversion is only printed, leaving that TextView with
		// whatever text the layout gives it; the encounter date below is handled in its own try,
		// so it is still set when this one fails.
		try {
			groupViewHolder.textViewSentOn.setText(Utils.convertShortDateFormatNew(pendingTask.getSent_on(), _context));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			groupViewHolder.textViewEncounterDate.setText(Utils.convertShortDateFormatNew(pendingTask.getEncounterdate(), _context));
		} catch (ParseException e) {
			e.printStackTrace();
		}

        // Clearing the listener before setChecked keeps the restored state from firing
        // onCheckedChanged and writing the flag back.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(pendingTask.isDetailsVisible());

        // The panel is shown or hidden to match the saved flag, so a rebuilt row opens or closes
        // the way the user left it.
        if(pendingTask.isDetailsVisible()){
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        }else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        
        
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if(isChecked)
					groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
				else
					groupViewHolder.moreDetails.setVisibility(View.GONE);

                // The flag is written both to the captured claim and to the list element at this
                // position; these are the same object unless the list changed after the row was
                // bound. Rows built later read this flag to restore the checkbox and the panel.
                pendingTask.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
			
			}
		});
        
        applyListeners(groupViewHolder, groupPosition);
        
        return new ContentViewWrapper(convertView, false);
        
    }
    
    
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Groups report no children, so this wraps whatever view it is handed without building a
        // child row.
        return new ContentViewWrapper(convertView, true);
    }


    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }
    

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children per group makes every claim a flat row; expanding one reveals nothing.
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
    public int getGroupTypeCount() {
        // All groups share one row layout type, matching getGroupType returning 0 for every
        // position.
        return 1;
    }
    

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * Caches the views found in one inflated group row so the binding code and the checkbox
     * listener can reach them.
     */
    private class GroupViewHolder{

		TextView textViewAddedBy;
		TextView textViewSentDate;
		TextView textViewCategory;
		TextView textViewDueDate;
		TextView textViewCommentsCounter;
		TextView textViewAttachmentCounter;
		TextView textViewDescription;
		TextView textViewSentOn, textViewEncounterDate, textViewStatus, textViewAmount, textViewPaid;

		ImageView confirmTask, rejectTask, markAsComplete, commentTasks, attachmentsOfTasks;
        CheckBox optionsSwitch;

        LinearLayout moreDetails;
    }
	
	private class ChildViewHolder{
		LinearLayout statusLayout;
		TextView status;
		TextView joinDate;
	}

	private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {}

}
