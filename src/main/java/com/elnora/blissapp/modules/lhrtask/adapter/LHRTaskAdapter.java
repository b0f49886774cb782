/*
 * Supplies rows to a swipe-menu expandable list in which each group is one LHRResulArray and no
 * group has children. For each group it inflates a new row, fills the labels from the item, hides
 * counters that read "0", and restores the open or closed state of a details panel from the item's
 * detailsVisible flag. Toggling the row's checkbox shows or hides that panel and writes the flag
 * back into the item, so the state survives later redraws. The delete, attachment and comment
 * icons call back into the host activity with data read from the list at click time.
 */
package com.elnora.blissapp.modules.lhrtask.adapter;

import android.app.Activity;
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
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.lhrtask.model.LHRResulArray;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class LHRTaskAdapter extends BaseSwipeMenuExpandableListAdapter {
    /**
     * Each instance keeps the context passed to its own constructor.
     */
    private Context _context;
    /**
     * The caller's list object is stored, not copied, so additions or removals the caller makes
     * show up in getGroupCount and getGroup on the next redraw.
     */
    private List<LHRResulArray> _listDataHeader;
    /**
     * Host used for the icon callbacks, which act only when it is an LHRTaskActivity.
     */
    private final Activity fragment;

    /**
     * Holds one row's view references; a new holder is built on every call and is not attached to
     * the row, so it lives only as long as the listeners that capture it.
     */
    private class GroupViewHolder {
        TextView position2,textViewAssociatedTab,textViewCommentsCounter,textViewAttachmentCounter,textViewStatus,textViewExpFul,textViewassignedTO,textViewassignedby,textViewposition,textViewTask,textViewCreatedDate;
        ImageView editCall,commectCall,deleteCall,attachmentsOfCall;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        LinearLayout details2;
    }

    private class ChildViewHolder {

    }
    public LHRTaskAdapter(Context context, List<LHRResulArray> listDataHeader , Activity fragment) {
        _context = context;
        this._listDataHeader = listDataHeader;
        this.fragment = fragment;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        LHRResulArray listresponse = (LHRResulArray) getGroup(groupPosition);
        // The passed-in view is never consulted: each call inflates a fresh layout, so no state
        // from a previously shown item can carry into this row, at the cost of one inflation per
        // draw.
        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = infalInflater.inflate(R.layout.lhr_task_adapter, null);
        groupViewHolder.textViewAssociatedTab = (TextView) view1.findViewById(R.id.textViewAssociatedTab);
        groupViewHolder.textViewCreatedDate = (TextView) view1.findViewById(R.id.textViewCreatedDate);
        groupViewHolder.optionsSwitch = (CheckBox) view1.findViewById(R.id.optionsSwitch);
        groupViewHolder.textViewassignedTO = (TextView) view1.findViewById(R.id.textViewassignedTO);
        groupViewHolder.textViewTask = (TextView) view1.findViewById(R.id.textViewTask);
        groupViewHolder.textViewposition = (TextView) view1.findViewById(R.id.textViewposition);
        groupViewHolder.position2 = (TextView) view1.findViewById(R.id.position2);
        groupViewHolder.textViewassignedby = (TextView) view1.findViewById(R.id.textViewassignedby);
        groupViewHolder.textViewStatus = (TextView) view1.findViewById(R.id.textViewStatus);
        groupViewHolder.textViewExpFul = (TextView) view1.findViewById(R.id.textViewExpFul);
        groupViewHolder.textViewCommentsCounter = (TextView) view1.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) view1.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.editCall = (ImageView) view1.findViewById(R.id.editCall);
        groupViewHolder.commectCall = (ImageView) view1.findViewById(R.id.commectCall);
        groupViewHolder.deleteCall = (ImageView) view1.findViewById(R.id.deleteCall);
        groupViewHolder.attachmentsOfCall = (ImageView) view1.findViewById(R.id.attachmentsOfCall);
        groupViewHolder.moreDetails = (LinearLayout)view1.findViewById(R.id.moreDetails);
        groupViewHolder.details2 = (LinearLayout)view1.findViewById(R.id.details2);

        // A null category hides the details2 section; a non-null one leaves it as inflated.
        if (listresponse.getWordstaskcat()==null){
            groupViewHolder.details2.setVisibility(View.GONE);
        }

        // Counts arrive as strings: "0" hides the badge, and any other text, for example "3", is
        // shown as it is.
        if (listresponse.getOasiscommentcount1().equalsIgnoreCase("0")){
            groupViewHolder.textViewCommentsCounter.setVisibility(View. GONE);
        }else{
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
            groupViewHolder.textViewCommentsCounter.setText(listresponse.getOasiscommentcount1());
        }

        if (listresponse.getActionfilesattach().equalsIgnoreCase("0")){
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.GONE);
        }else{
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.VISIBLE);
            groupViewHolder.textViewAttachmentCounter.setText(listresponse.getActionfilesattach());
        }

        groupViewHolder.textViewAssociatedTab.setText(listresponse.getWordstaskcat());
        // Joined with single spaces, so number 42 with first and last names A and B reads "42 A
        // B".
        groupViewHolder.textViewassignedTO.setText(listresponse.getBlissNumber() + " " + listresponse.getFirstname() + " " + listresponse.getLastname());
        groupViewHolder.textViewTask.setText(listresponse.getAssignment());
        groupViewHolder.textViewposition.setText(listresponse.getSubCategoryName());
        groupViewHolder.position2.setText(listresponse.getSubCategoryName2());
        groupViewHolder.textViewassignedby.setText(listresponse.getBlissEmployeeNumber() + " " + listresponse.getEmpname());
        groupViewHolder.textViewStatus.setText(listresponse.getActionStatus());
        // The listener is cleared before setChecked so that restoring the saved state does not run
        // a change listener and write the value back.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

        groupViewHolder.optionsSwitch.setChecked(listresponse.isDetailsVisible());
        if(listresponse.isDetailsVisible() )
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        else
            groupViewHolder.moreDetails.setVisibility(View.GONE);

        // On toggle, the panel's visibility follows the new state and the flag is stored in the
        // item, so the next call for this position restores it.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                else
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                listresponse.setDetailsVisible(b);

                // listresponse and this list entry are the same object while the list is
                // unchanged; this second write goes to whatever item sits at groupPosition when
                // the box is toggled.
                _listDataHeader.get(groupPosition).setDetailsVisible(b);


            }
        });

        // If either date conversion throws, the trace is printed and the row is still returned; a
        // failure on the created date also leaves the fulfilment date unset.
        try {
            groupViewHolder.textViewCreatedDate.setText(Utils.convertShortDateFormatNew(listresponse.getCreatedDate(),_context));
            groupViewHolder.textViewExpFul.setText(Utils.convertShortDateFormatNew(listresponse.getFullfillmentIdeallyBy(),_context));
        }catch (Exception e){
            e.printStackTrace();
        }

        // The listeners capture only the position and read the list at click time, so after the
        // list changes a tap uses whichever item now sits at that position.
        applyListeners(groupViewHolder,groupPosition);




        // Wraps the freshly inflated row for the swipe-menu list.
        return new ContentViewWrapper(view1,false);
    }

    /**
     * Each handler checks the host type, so in any other activity the icons do nothing.
     */
    private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {
        groupViewHolder.deleteCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment instanceof LHRTaskActivity){
                    ((LHRTaskActivity) fragment).deleteLHR(_listDataHeader.get(groupPosition).getId());
                }
            }
        });
        groupViewHolder.attachmentsOfCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment instanceof LHRTaskActivity){
                    ((LHRTaskActivity) fragment).sendToAttachmentScreen(_listDataHeader.get(groupPosition).getAttachimages());
                }
            }
        });
        groupViewHolder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragment instanceof LHRTaskActivity){
                    ((LHRTaskActivity) fragment).openActivityComments(_listDataHeader.get(groupPosition).getId(),"Task Comments");
                }
            }
        });
    }


    @Override
    public int getGroupCount() {
        // An empty list yields no rows.
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups never have children, which matches getChild and getChildViewAndReUsable returning
        // null.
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
        // The id is just the position, so it does not stay with an item when the list changes,
        // which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        return null;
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
        // Every group row can be swiped to open its menu, while children are reported as not
        // swipable.
        return true;
    }

    @Override
    public boolean isChildSwipable(int i, int i1) {
        return false;
    }


    @Override
    public int getGroupTypeCount() {
        // All group rows share one layout, so one view type is reported.
        return 1;
    }

}
