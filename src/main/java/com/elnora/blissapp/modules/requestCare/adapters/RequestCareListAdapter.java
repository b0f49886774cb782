/*
 * Binds a list of request-care records to a swipe-menu expandable list in which every record is a
 * group row with no child rows. getGroupViewAndReUsable inflates a fresh row for each call, fills
 * it from the record at that position, and shows or hides detail sections and sets the status
 * spinner according to the list's type string. applyListeners then wires the comment icon,
 * attachment icon and spinner back to the owning fragment, using the group position to look up the
 * record's id. The expand/collapse checkbox writes its state back into the record so that a
 * rebuilt row shows the same state.
 */
package com.elnora.blissapp.modules.requestCare.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.requestCare.fagments.RequestCareFragment;
import com.elnora.blissapp.modules.requestCare.models.RequestCareData;
import com.elnora.blissapp.utils.Utils;

import java.util.List;

public class RequestCareListAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    /**
     * Backing records; every group lookup, the group count and the listener callbacks index into
     * this list by group position.
     */
    private List<RequestCareData> _listDataHeader;
    private final RequestCareFragment _fragment;
    /**
     * Status of the records in this list, compared case-insensitively to "Open", "In Process",
     * "Closed" and "Expunged" to choose which detail blocks show and the spinner's starting item.
     */
    private final String _type;
    /**
     * Spinner entries; the setSelection indexes 0 to 3 and the lookup in the spinner listener rely
     * on this order.
     */
    String[] statusArray = {"Open", "In Process", "Completed", "Expunged"};
    /**
     * When true, the comment, attachment and status controls are hidden on every row.
     */
    private final boolean fromTasks;
    String unit1, unit2;

    public RequestCareListAdapter(Context context, List<RequestCareData> listDataHeader, RequestCareFragment fragment, String type, boolean isTask) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this._type = type;
        fromTasks = isTask;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final RequestCareData headerTitle = (RequestCareData) getGroup(groupPosition);
        View v;
        final GroupViewHolder groupViewHolder = new GroupViewHolder();

        LayoutInflater inflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.request_care_list_item, null);

        //Group Attribute layout definition
        groupViewHolder.textViewCategory = (TextView) v.findViewById(R.id.textViewCategory);
        groupViewHolder.textViewPriority = (TextView) v.findViewById(R.id.textViewPriority);
        groupViewHolder.textViewDate = (TextView) v.findViewById(R.id.textViewDate);
        groupViewHolder.textViewRequestedBy = (TextView) v.findViewById(R.id.textViewRequestedBy);
        groupViewHolder.textViewCommentsCounter = (TextView) v.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) v.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewIssue = (TextView) v.findViewById(R.id.textViewIssue);
        groupViewHolder.textViewDescription = (TextView) v.findViewById(R.id.textViewDescription);
        groupViewHolder.textViewDateMovedInProcess = (TextView) v.findViewById(R.id.textViewDateMovedInProcess);
        groupViewHolder.textViewMovedByInProcess = (TextView) v.findViewById(R.id.textViewMovedByInProcess);
        groupViewHolder.textViewDateMovedCompleted = (TextView) v.findViewById(R.id.textViewDateMovedCompleted);
        groupViewHolder.optionsSwitch = (CheckBox) v.findViewById(R.id.optionsSwitch);
        groupViewHolder.commentTasks = (ImageView) v.findViewById(R.id.commentTasks);
        groupViewHolder.attachmentsOfTasks = (ImageView) v.findViewById(R.id.attachmentsOfTasks);
        groupViewHolder.moreDetails = (LinearLayout) v.findViewById(R.id.moreDetails);
        groupViewHolder.textViewMovedByCompleted = (TextView) v.findViewById(R.id.textViewMovedByCompleted);
        groupViewHolder.textViewDateMovedExpunged = (TextView) v.findViewById(R.id.textViewDateMovedExpunged);
        groupViewHolder.textViewMovedByExpunged = (TextView) v.findViewById(R.id.textViewMovedByExpunged);
        groupViewHolder.statusSpinner = (Spinner) v.findViewById(R.id.statusSpinner);

        groupViewHolder.details2 = (LinearLayout) v.findViewById(R.id.details2);
        groupViewHolder.details6 = (LinearLayout) v.findViewById(R.id.details6);
        groupViewHolder.details7 = (LinearLayout) v.findViewById(R.id.details7);

        groupViewHolder.statusLayout = (LinearLayout) v.findViewById(R.id.statusLayout);

        v.setTag(groupViewHolder);


        //setting the values of group view attributes
        groupViewHolder.textViewCategory.setText(headerTitle.getMedicationdata());
        groupViewHolder.textViewPriority.setText(headerTitle.getPriority());
        groupViewHolder.textViewRequestedBy.setText(headerTitle.getAddedname());
        groupViewHolder.textViewCommentsCounter.setText(headerTitle.getTotalcomment());
        groupViewHolder.textViewAttachmentCounter.setText(headerTitle.getTotalfilesuploaded());
        groupViewHolder.textViewIssue.setText(headerTitle.getIssuedata());
        // The comment text is rendered as HTML, so markup in it shows as styled text.
        groupViewHolder.textViewDescription.setText(Html.fromHtml(headerTitle.getComment()));

        ArrayAdapter statusAdapter = new ArrayAdapter(_context, R.layout.spinner_items, statusArray);
        statusAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        groupViewHolder.statusSpinner.setAdapter(statusAdapter);

        // "Open" hides all three extra blocks and "In Process" shows only details2. Any other
        // type, including "Closed" and "Expunged", shows all three. A type matching none of the
        // four names leaves the spinner on its first item.
        if (_type.equalsIgnoreCase("Open")) {
            groupViewHolder.details2.setVisibility(View.GONE);
            groupViewHolder.details6.setVisibility(View.GONE);
            groupViewHolder.details7.setVisibility(View.GONE);

            groupViewHolder.statusSpinner.setSelection(0);

        } else if (_type.equalsIgnoreCase("In Process")) {
            groupViewHolder.details2.setVisibility(View.VISIBLE);
            groupViewHolder.details6.setVisibility(View.GONE);
            groupViewHolder.details7.setVisibility(View.GONE);

            groupViewHolder.statusSpinner.setSelection(1);

        } else {
            groupViewHolder.details2.setVisibility(View.VISIBLE);
            groupViewHolder.details6.setVisibility(View.VISIBLE);
            groupViewHolder.details7.setVisibility(View.VISIBLE);
        }

        // "Closed" maps to index 2, which is the "Completed" entry. The spinner listener treats
        // these two names as the same status.
        if (_type.equalsIgnoreCase("Closed")) {
            groupViewHolder.statusSpinner.setSelection(2);
        } else if (_type.equalsIgnoreCase("Expunged")) {
            groupViewHolder.statusSpinner.setSelection(3);
        }

        // "0000-00-00 00:00:00" means the date is not set, and such a field keeps its layout text.
        // Because all four dates share one try block, an exception on one date leaves every later
        // date in the block unset. For example, a failure on the in-process time means the created
        // date is never written.
        try {
            if (!headerTitle.getIssueInprocessTime().equalsIgnoreCase("0000-00-00 00:00:00")) {
                groupViewHolder.textViewDateMovedInProcess.setText(Utils.convertDateFormat(headerTitle.getIssueInprocessTime(), _context));
            }

            if (!headerTitle.getIssueResolveTime().equalsIgnoreCase("0000-00-00 00:00:00")) {
                groupViewHolder.textViewDateMovedCompleted.setText(Utils.convertDateFormat(headerTitle.getIssueResolveTime(), _context));
            }

            if (!headerTitle.getIssueExpungedTime().equalsIgnoreCase("0000-00-00 00:00:00")) {
                groupViewHolder.textViewDateMovedExpunged.setText(Utils.convertDateFormat(headerTitle.getIssueExpungedTime(), _context));
            }

            if (!headerTitle.getCdate().equalsIgnoreCase("0000-00-00 00:00:00")) {
                groupViewHolder.textViewDate.setText(Utils.convertDateFormat(headerTitle.getCdate(), _context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        groupViewHolder.textViewMovedByInProcess.setText(headerTitle.getIssueInprocessbyname());

        groupViewHolder.textViewMovedByCompleted.setText(headerTitle.getIssueResolvebyname());

        groupViewHolder.textViewMovedByExpunged.setText(headerTitle.getIssueExpungedbyname());

        // INVISIBLE rather than GONE keeps the counter's space in the layout when the count is
        // "0". The fromTasks block below can still override this with GONE.
        if (headerTitle.getTotalcomment().equals("0")) {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
        }

        if (headerTitle.getTotalfilesuploaded().equals("0")) {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.VISIBLE);
        }

        // The listener is cleared first so that restoring the stored checked state does not run a
        // listener and write the value straight back.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(headerTitle.isDetailsVisible());

        if (headerTitle.isDetailsVisible()) {

            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);

        } else {

            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);

                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                // headerTitle and the list entry at groupPosition are the same record, since
                // getGroup reads from _listDataHeader. The saved flag is what
                // getGroupViewAndReUsable restores the next time the row is built.
                headerTitle.setDetailsVisible(isChecked);

                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // This runs after the counter visibility logic, so in task mode both counters end up GONE
        // whatever their values.
        if (fromTasks) {

            groupViewHolder.commentTasks.setVisibility(View.GONE);
            groupViewHolder.attachmentsOfTasks.setVisibility(View.GONE);
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.GONE);
            groupViewHolder.textViewCommentsCounter.setVisibility(View.GONE);
            groupViewHolder.statusLayout.setVisibility(View.GONE);

        }

        applyListeners(groupViewHolder, groupPosition);


        return new ContentViewWrapper(v, false);
    }


    /**
     * Every listener captures groupPosition and re-reads the record from _listDataHeader when it
     * fires, so it acts on whatever record is at that position at that moment.
     */
    private void applyListeners(final GroupViewHolder holder, final int groupPosition) {
        holder.commentTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record id and the comment-type string resource to the fragment, which
                // opens the comments screen.
                _fragment.openActivityComments(_listDataHeader.get(groupPosition).getId(), _context.getString(R.string.req_care_comment));
            }
        });

        holder.attachmentsOfTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _fragment.sendToAttachmentScreen(_listDataHeader.get(groupPosition).getAttachment_url());
            }
        });

        holder.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the spinner index back to a status name through statusArray. For example,
                // index 3 gives "Expunged".
                String curStatus = statusArray[holder.statusSpinner.getSelectedItemPosition()];
                //only if there is a change in the status value
                if (!_listDataHeader.get(groupPosition).getStt().equalsIgnoreCase(curStatus)
                        &&
                        !(_listDataHeader.get(groupPosition).getStt().equalsIgnoreCase("Closed") && curStatus.equalsIgnoreCase("Completed"))) {
                    _fragment.changeStatus(_listDataHeader.get(groupPosition).getId(), curStatus);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Records never expand into child rows, so the child-related overrides below return empty or
     * fixed values.
     */
    @Override
    public int getChildrenCount(int arg0) {
        return 0;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    /**
     * The id is the position itself, so ids change when the list changes, which is why
     * hasStableIds returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Every group row can be swiped to reveal its menu, while child rows never can.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPostion) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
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
     * All group rows use the same single layout, request_care_list_item.
     */
    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    /**
     * Holds the views of one inflated group row. It is stored as the row's tag and captured by
     * that row's listeners.
     */
    private class GroupViewHolder {
        LinearLayout statusLayout, moreDetails, details2, details6, details7;
        //group view components
        TextView textViewCategory, textViewPriority, textViewDate, textViewRequestedBy,
                textViewCommentsCounter, textViewAttachmentCounter,
                textViewDescription, textViewDateMovedInProcess,
                textViewDateMovedCompleted, textViewIssue, textViewMovedByInProcess,
                textViewMovedByCompleted, textViewMovedByExpunged, textViewDateMovedExpunged;

        CheckBox optionsSwitch;
        ImageView commentTasks, attachmentsOfTasks;
        Spinner statusSpinner;
    }

    private class ChildViewHolder {
        LinearLayout statusLayout;
        TextView status, joinDate;
    }
}
