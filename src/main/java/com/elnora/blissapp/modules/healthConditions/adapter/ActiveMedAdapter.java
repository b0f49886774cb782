/*
 * Shows health-condition records as swipeable rows: one group per ActiveMedicalResponse, with no
 * child rows. From each row the user can toggle details, change the billable flag, open
 * attachments or comments, and delete the condition. Each call to getGroupViewAndReUsable inflates
 * a fresh row, fills it from the item, and then attaches handlers that send the item's id or
 * attachment url to ActiveConditionActivity. The adapter shares the caller's list: addMoreItems
 * appends to it, and toggles write into its items. The showing string given at construction
 * decides whether billable is an editable switch or a Yes/No label, and which delete path runs.
 */
package com.elnora.blissapp.modules.healthConditions.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.healthConditions.activity.ActiveConditionActivity;
import com.elnora.blissapp.modules.healthConditions.model.ActiveMedicalResponse;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

public class ActiveMedAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;
    private List<ActiveMedicalResponse> _listDataHeader;
    private final ActiveConditionActivity fragment;
    /**
     * Only a case-insensitive match with "Active" selects active-tab behaviour. Every other value,
     * including this empty default, gets the other branch.
     */
    private String currentlyShowing = "";
    private KProgressHUD mHud;

    /**
     * The list reference is kept as passed, so the list must be mutable for addMoreItems to work.
     */
    public ActiveMedAdapter(Context context, List<ActiveMedicalResponse> listDataHeader, ActiveConditionActivity fragment, String showing) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.fragment = fragment;
        currentlyShowing = showing;

    }

    /**
     * Appends to the end of the shared list, so earlier rows keep their positions. An unmodifiable
     * list makes addAll throw UnsupportedOperationException, and a null newList throws
     * NullPointerException.
     */
    public void addMoreItems(List<ActiveMedicalResponse> newList) {
        _listDataHeader.addAll(newList);
        // Without this call the list view keeps the old group count until something else refreshes
        // it.
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Positions double as ids. With hasStableIds false, the list does not rely on them to track
     * items across changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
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
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * convertView is ignored and a new row is inflated each call, so every view starts in its
     * default state with no listeners left from another item.
     */
    @SuppressLint("WrongConstant")
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ActiveMedicalResponse listresponse = (ActiveMedicalResponse) getGroup(groupPosition);
        GroupViewHolder groupViewHolder;

        groupViewHolder = new GroupViewHolder();
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.active_med_list, null);
        groupViewHolder.categoryHeaderTV = (TextView) convertView.findViewById(R.id.categoryHeaderTV);
        groupViewHolder.icdHeaderTV = (TextView) convertView.findViewById(R.id.icdHeaderTV);
        groupViewHolder.icd_diagHeaderTV = (TextView) convertView.findViewById(R.id.icd_diagHeaderTV);
        groupViewHolder.sourceHeaderTV = (TextView) convertView.findViewById(R.id.sourceHeaderTV);
        groupViewHolder.mangedbyValueTV = (TextView) convertView.findViewById(R.id.mangedbyValueTV);
        groupViewHolder.sinceHeaderTV = (TextView) convertView.findViewById(R.id.sinceHeaderTV);
        groupViewHolder.statusValueTV = (TextView) convertView.findViewById(R.id.statusValueTV);
        groupViewHolder.notesValueTV = (TextView) convertView.findViewById(R.id.notesValueTV);
        groupViewHolder.severityHeaderTV = (TextView) convertView.findViewById(R.id.severityHeaderTV);
        groupViewHolder.addeddateValueTV = (TextView) convertView.findViewById(R.id.addeddateValueTV);
        groupViewHolder.addedbyHeaderTV = (TextView) convertView.findViewById(R.id.addedbyHeaderTV);
        groupViewHolder.billable_text = (TextView) convertView.findViewById(R.id.billable_text);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
        groupViewHolder.commectCall = (ImageView) convertView.findViewById(R.id.commectCall);
        groupViewHolder.attachmentsOfCall = (ImageView) convertView.findViewById(R.id.attachmentsOfCall);
        groupViewHolder.textViewAttachmentCounter = (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.billable_notify = (SwitchCompat) convertView.findViewById(R.id.sysgen_notify);


        // Clearing the listener first keeps setChecked from firing the toggle handler while the
        // saved state is restored.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

        groupViewHolder.optionsSwitch.setChecked(listresponse.isDetailsVisible());
        //now check visibility
        if (listresponse.isDetailsVisible())
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        else groupViewHolder.moreDetails.setVisibility(View.GONE);


        // The choice is saved on the item because the next rebuild of this row reads
        // isDetailsVisible to decide whether the panel starts open.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                else groupViewHolder.moreDetails.setVisibility(View.GONE);

                listresponse.setDetailsVisible(b);
                _listDataHeader.get(groupPosition).setDetailsVisible(b);
            }
        });


        groupViewHolder.categoryHeaderTV.setText(listresponse.getConditionCategory());
        groupViewHolder.icdHeaderTV.setText(listresponse.getDIA_DIAG());
        groupViewHolder.icd_diagHeaderTV.setText(listresponse.getDocument());
        // "Unknown" appears only when both name and subcategory are empty. If just one is set the
        // comma remains; for example, name "Clinic" with an empty subcategory shows "Clinic,".
        if (listresponse.getManagedByname().equalsIgnoreCase("") && listresponse.getManagedBysubcat().equalsIgnoreCase("")) {
            groupViewHolder.mangedbyValueTV.setText("Unknown");
        } else {
            groupViewHolder.mangedbyValueTV.setText(listresponse.getManagedByname() + "," + listresponse.getManagedBysubcat());
        }

        // This all-zero date string is shown as a dash. Any other string is shown unchanged.
        if (listresponse.getDateDiagnosef().equalsIgnoreCase("00-00-0000")) {
            groupViewHolder.sinceHeaderTV.setText("-");
        } else {
            groupViewHolder.sinceHeaderTV.setText(listresponse.getDateDiagnosef());
        }
        groupViewHolder.statusValueTV.setText(listresponse.getFocus());
        groupViewHolder.sourceHeaderTV.setText(listresponse.getSourceLable());
        groupViewHolder.addeddateValueTV.setText(listresponse.getDateAdded());
        groupViewHolder.severityHeaderTV.setText(listresponse.getSeverity());
        groupViewHolder.notesValueTV.setText(listresponse.getNotes());
        // No fallback applies here, unlike managed-by: two empty parts show just ",".
        groupViewHolder.addedbyHeaderTV.setText(listresponse.getEnteredby() + "," + listresponse.getSubCategoryName());

        groupViewHolder.textViewAttachmentCounter.setText(listresponse.getTotalattached());
        groupViewHolder.textViewCommentsCounter.setText(listresponse.getOasiscommentcount1());

        // Only the exact string "0" hides a counter. For example, "3" shows a badge reading 3, and
        // an empty string still shows an empty badge.
        if (listresponse.getOasiscommentcount1().equalsIgnoreCase("0")) {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.GONE);
        } else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
        }

        if (listresponse.getTotalattached().equalsIgnoreCase("0")) {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.GONE);
        } else {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.VISIBLE);
        }

        String category = MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY");

        if (category.equalsIgnoreCase("employee")) {
            groupViewHolder.delete.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.delete.setVisibility(View.GONE);
        }

        // On the Active tab billable is editable through the switch; on any other tab it is
        // read-only text.
        if (currentlyShowing.equalsIgnoreCase("Active")) {
            groupViewHolder.billable_text.setVisibility(View.GONE);
            groupViewHolder.billable_notify.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.billable_text.setVisibility(View.VISIBLE);
            groupViewHolder.billable_notify.setVisibility(View.GONE);
        }

        // Only the string "1" counts as billable. "0", an empty string or any other value leaves
        // the switch off and the label "No".
        if (listresponse.getBillable().equalsIgnoreCase("1")) {
            groupViewHolder.billable_notify.setChecked(true);
        } else {
            groupViewHolder.billable_notify.setChecked(false);
        }

        if (listresponse.getBillable().equalsIgnoreCase("1")) {
            groupViewHolder.billable_text.setText("Yes");
        } else {
            groupViewHolder.billable_text.setText("No");
        }


        // Listeners are attached only after the setChecked calls above, so restoring the billable
        // state does not call loadbillabestatus for every row shown.
        applyListeners(groupViewHolder, groupPosition);

        return new ContentViewWrapper(convertView, false);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Groups report zero children, so no child view is built and null is returned.
        return null;
    }


    private class GroupViewHolder {
        TextView categoryHeaderTV;
        TextView descriptionbyHeaderTV;
        TextView icdHeaderTV;
        TextView icd_diagHeaderTV;
        TextView mangedbyValueTV;
        TextView severityHeaderTV;
        TextView sourceHeaderTV;
        TextView sinceHeaderTV;
        TextView statusValueTV;
        TextView notesValueTV;
        TextView addedbyHeaderTV;
        TextView addeddateValueTV;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
        ImageView delete;
        ImageView attachmentsOfCall;
        ImageView commectCall;
        TextView textViewAttachmentCounter;
        TextView textViewCommentsCounter;
        TextView billable_text;
        SwitchCompat billable_notify;
    }

    /**
     * The position is captured at bind time. Each handler looks up the item at that index in the
     * shared list when it fires.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int _position) {
        groupViewHolder.billable_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the item's id with the new state; for example, switching on calls
                // loadbillabestatus with that id and true.
                fragment.loadbillabestatus(_listDataHeader.get(_position).getId(), isChecked);
            }
        });

        groupViewHolder.attachmentsOfCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The attachment screen gets the item's attachment url rather than its id.
                fragment.sendToAttachmentScreen(_listDataHeader.get(_position).getAttachment_url());
            }
        });

        groupViewHolder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed label "Health Condition Comments" is passed along with the item's id.
                fragment.openActivityComments(_listDataHeader.get(_position).getId(), "Health Condition Comments");
            }
        });

        groupViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the Active tab the id goes to showdeletedialog. Otherwise it goes straight to
                // deletfromRemoveTab.
                if (currentlyShowing.equalsIgnoreCase("Active"))
                    fragment.showdeletedialog(_listDataHeader.get(_position).getId());
                else fragment.deletfromRemoveTab(_listDataHeader.get(_position).getId());
            }
        });
    }
}
