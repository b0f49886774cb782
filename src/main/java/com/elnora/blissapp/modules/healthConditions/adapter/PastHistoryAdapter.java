/*
 * Adapts a list of ActiveMedicalResponse past conditions to a swipeable expandable list in which
 * each entry is a single group row with no children. getGroupViewAndReUsable inflates a new row
 * for the item at a position, fills it, and calls applyListeners to wire its buttons. Those
 * buttons pass the item's id or attachment URL back to PastHistoryActivity. Whether a row's
 * details panel is open is stored in the model item, so the state survives re-binding. The
 * currentlyShowing string given at construction decides which activity method a delete tap calls.
 */
package com.elnora.blissapp.modules.healthConditions.adapter;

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
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.healthConditions.activity.PastHistoryActivity;
import com.elnora.blissapp.modules.healthConditions.model.ActiveMedicalResponse;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.List;

/**
 * The list passed to the constructor is stored as given, so this adapter and its caller share one
 * list, and addMoreItems grows that same list.
 */
public class PastHistoryAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context _context;
    private final PastHistoryActivity fragment;
    private List<ActiveMedicalResponse> _listDataHeader;
    /**
     * Compared case-insensitively with "Past" when delete is tapped; any other value routes the
     * delete to deletfromRemoveTab.
     */
    private String currentlyShowing = "";
    private KProgressHUD mHud;


    public PastHistoryAdapter(Context context, List<ActiveMedicalResponse> listDataHeader, PastHistoryActivity fragment,
                              String currentlyShowing) {

        _context = context;
        this._listDataHeader = listDataHeader;
        this.fragment = fragment;
        this.currentlyShowing = currentlyShowing;

    }

    /**
     * Appends at the end and refreshes, so rows already bound keep their positions and their
     * listeners still point at the same items.
     */
    public void addMoreItems(List<ActiveMedicalResponse> item) {
        _listDataHeader.addAll(item);
        notifyDataSetChanged();
    }



    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Assumes groupPosition is within the list; an out-of-range index throws from List.get.
        final ActiveMedicalResponse listresponse = _listDataHeader.get(groupPosition);
        final PastHistoryAdapter.GroupViewHolder groupViewHolder;
        // A new holder is built on every call and convertView is replaced below, so every bind
        // pays for a full inflate and lookup.
        groupViewHolder = new PastHistoryAdapter.GroupViewHolder();

        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the row is not attached here; the ContentViewWrapper
        // returned at the end carries it back to the list.
        convertView = infalInflater.inflate(R.layout.past_history_list, null);
        groupViewHolder.categoryHeaderTV = (TextView) convertView
                .findViewById(R.id.categoryHeaderTV);
        groupViewHolder.icdHeaderTV = (TextView) convertView
                .findViewById(R.id.icdHeaderTV);
        groupViewHolder.icd_diagHeaderTV = (TextView) convertView
                .findViewById(R.id.icd_diagHeaderTV);
        groupViewHolder.mangedbyValueTV = (TextView) convertView
                .findViewById(R.id.mangedbyValueTV);
        groupViewHolder.sinceHeaderTV = (TextView) convertView
                .findViewById(R.id.sinceHeaderTV);
        groupViewHolder.statusValueTV = (TextView) convertView
                .findViewById(R.id.statusValueTV);
        groupViewHolder.notesValueTV = (TextView) convertView
                .findViewById(R.id.notesValueTV);
        groupViewHolder.severityHeaderTV = (TextView) convertView
                .findViewById(R.id.severityHeaderTV);
        groupViewHolder.addeddateValueTV = (TextView) convertView
                .findViewById(R.id.addeddateValueTV);
        groupViewHolder.addedbyHeaderTV = (TextView) convertView
                .findViewById(R.id.addedbyHeaderTV);
        groupViewHolder.optionsSwitch = (CheckBox) convertView
                .findViewById(R.id.optionsSwitch);
        groupViewHolder.moreDetails = (LinearLayout) convertView
                .findViewById(R.id.moreDetails);
        groupViewHolder.delete = (ImageView) convertView
                .findViewById(R.id.delete);
        groupViewHolder.commectCall = (ImageView) convertView
                .findViewById(R.id.commectCall);
        groupViewHolder.attachmentsOfCall = (ImageView) convertView
                .findViewById(R.id.attachmentsOfCall);
        groupViewHolder.textViewAttachmentCounter = (TextView) convertView
                .findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView
                .findViewById(R.id.textViewCommentsCounter);





        // Removing the listener first keeps the setChecked call below from firing the handler and
        // writing the state back into the model.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(listresponse.isDetailsVisible());
        if (listresponse.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }

                // listresponse and the item now at groupPosition are the same object unless the
                // list changes while the row is shown; both are updated so a re-bind reopens or
                // closes the panel to match.
                listresponse.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);

            }
        });


        groupViewHolder.categoryHeaderTV.setText(listresponse.getConditionCategory());

        groupViewHolder.icdHeaderTV.setText(listresponse.getDIA_DIAG());

        groupViewHolder.icd_diagHeaderTV.setText(listresponse.getDocument());


        // Getters are expected to return non-null strings, since equalsIgnoreCase is called on
        // them directly. "Unknown" appears only when both parts are empty; name "Dr A" with an
        // empty subcategory shows "Dr A,".
        if (listresponse.getManagedByname()
                .equalsIgnoreCase("") && listresponse.getManagedBysubcat()
                .equalsIgnoreCase("")) {

            groupViewHolder.mangedbyValueTV.setText("Unknown");
        } else {
            groupViewHolder.mangedbyValueTV.setText(listresponse.getManagedByname() +
                    "," + listresponse.getManagedBysubcat());
        }
        // A diagnosis date of "00-00-0000" is treated as no date and shown as "-"; any other
        // string is shown unchanged.
        if (listresponse.getDateDiagnosef().equalsIgnoreCase("00-00-0000")) {
            groupViewHolder.sinceHeaderTV.setText("-");
        } else {
            groupViewHolder.sinceHeaderTV.setText(listresponse.getDateDiagnosef());
        }
        groupViewHolder.statusValueTV.setText(listresponse.getFocus());
        groupViewHolder.addeddateValueTV.setText(listresponse.getDateAdded());
        groupViewHolder.severityHeaderTV.setText(listresponse.getSeverity());
        groupViewHolder.notesValueTV.setText(listresponse.getNotes());
        // Joined with a comma even when either part is empty.
        groupViewHolder.addedbyHeaderTV.setText(listresponse.getEnteredby() +
                "," + listresponse.getSubCategoryName());
        groupViewHolder.textViewAttachmentCounter.setText(listresponse.getTotalattached());
        groupViewHolder.textViewCommentsCounter.setText(listresponse.getOasiscommentcount1());


        // A count string of exactly "0" hides its badge; "3" or any other text, including an empty
        // string, shows it.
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


        // Delete is offered only when the stored user category equals "employee", ignoring case.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY")
                .equalsIgnoreCase("employee")){
            groupViewHolder.delete.setVisibility(View.VISIBLE);
        }else {
            groupViewHolder.delete.setVisibility(View.GONE);
        }

        // Listeners are wired after the fields are filled so they attach to the views in this
        // freshly inflated row.
        applyListeners(groupViewHolder, groupPosition);
        return new ContentViewWrapper(convertView, false);
    }




    /**
     * Each handler reads the item again by _position when tapped, not when bound, so it acts on
     * whatever item holds that position at tap time.
     */
    private void applyListeners(PastHistoryAdapter.GroupViewHolder holder, final int _position) {

        holder.attachmentsOfCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.sendToAttachmentScreen(_listDataHeader.get(_position).getAttachment_url());

            }
        });

        holder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed title string is passed along with the item id so the comments screen
                // can label itself.
                fragment.openActivityComments(_listDataHeader.get(_position).getId(), "Past Condition Comments");

            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Past" gets a confirmation dialog via showdeletedialog; every other view deletes
                // straight away through deletfromRemoveTab.
                if (currentlyShowing.equalsIgnoreCase("Past")) {
                    fragment.showdeletedialog(_listDataHeader.get(_position).getId());

                } else {
                    fragment.deletfromRemoveTab(_listDataHeader.get(_position).getId());


                }
            }
        });
    }








    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which agrees with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so getChild and getChildViewAndReUsable are never needed for real
        // data, and rows expand only through the checkbox-driven details panel.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }


    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row can be swiped to reveal the swipe menu; child rows never exist, so
        // isChildSwipable stays false.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * Built fresh for each row and not stored on the view, so it lives only as long as the
     * listeners that capture it.
     */
    private class GroupViewHolder {
        TextView icdHeaderTV, icd_diagHeaderTV, mangedbyValueTV, sinceHeaderTV,
                statusValueTV, severityHeaderTV, addeddateValueTV, addedbyHeaderTV,
                notesValueTV, categoryHeaderTV, descriptionbyHeaderTV;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        ImageView delete;
        ImageView commectCall;
        ImageView attachmentsOfCall;

        TextView textViewAttachmentCounter;
        TextView textViewCommentsCounter;

    }


}
