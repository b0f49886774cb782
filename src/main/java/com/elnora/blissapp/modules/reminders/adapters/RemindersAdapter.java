/*
 * Shows a list of RemindersData as swipeable rows of an expandable list that has groups but no
 * children. getGroupViewAndReUsable builds a new row for each reminder and fills in its text, the
 * icon for the send mode, and several counters. It decides whether the delete icon is visible from
 * stored preferences. applyListeners sends each row button's click to the ReminderFragment,
 * passing either the reminder's id or its position. Whether a row's details are expanded is stored
 * on the RemindersData itself, so that state survives when rows are rebuilt. The list is held by
 * reference, and click handlers read it at click time.
 */
package com.elnora.blissapp.modules.reminders.adapters;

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
import com.elnora.blissapp.modules.reminders.fragments.ReminderFragment;
import com.elnora.blissapp.modules.reminders.models.RemindersData;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class RemindersAdapter extends BaseSwipeMenuExpandableListAdapter {


    /**
     * The fragment that carries out every row action: delete, tasks, attachments and comments.
     */
    private final ReminderFragment _fragment;
    private Context _context;
    /**
     * This list is held by reference and not copied. Changes the caller makes to it show up in
     * group counts and in click handlers that look up items by position.
     */
    private List<RemindersData> _listDataHeader;
    private String type;
    String unit1, unit2;

    public RemindersAdapter (Context context, List<RemindersData> listDataHeader, ReminderFragment fragment, String type) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this.type = type;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {

        final RemindersData headerTitle =  _listDataHeader.get(groupPosition);

        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the parent is null, the root layout's layout_* attributes are not applied when
        // the row is inflated.
        view = infalInflater.inflate(R.layout.reminders_list_item, null);

        groupViewHolder.groupIdHeaderTV = (TextView) view.findViewById(R.id.groupIdHeaderTV);
        groupViewHolder.DescriptionHeaderTV = (TextView) view.findViewById(R.id.DescriptionHeaderTV);
        groupViewHolder.idValueTV = (TextView) view.findViewById(R.id.idValueTV);
        groupViewHolder.dateValueTV = (TextView) view.findViewById(R.id.dateValueTV);
        groupViewHolder.typeValueTV = (TextView) view.findViewById(R.id.typeValueTV);
        groupViewHolder.textViewCreatedBy = (TextView) view.findViewById(R.id.textViewCreatedBy);
        groupViewHolder.textViewCompletedBy = (TextView) view.findViewById(R.id.textViewCompletedBy);
        groupViewHolder.mode_icon = (ImageView) view.findViewById(R.id.mode_icon);
        groupViewHolder.markAsCompleteReminder = (ImageView) view.findViewById(R.id.markAsCompleteReminder);
        groupViewHolder.repeatDescriptionHeaderTV = (TextView) view.findViewById(R.id.repeatDescriptionHeaderTV);
        groupViewHolder.moreDetails = (LinearLayout) view.findViewById(R.id.moreDetails);
        groupViewHolder.optionsSwitch = (CheckBox) view.findViewById(R.id.optionsSwitch);
        groupViewHolder.deleteReminder = (ImageView) view.findViewById(R.id.deleteReminder);
        groupViewHolder.task_btn = (ImageView) view.findViewById(R.id.task_btn);
        groupViewHolder.attachmentsOfCall = (ImageView) view.findViewById(R.id.attachmentsOfCall);
        groupViewHolder.commectCall = (ImageView) view.findViewById(R.id.commectCall);
        groupViewHolder.textViewCommentsCounter = (TextView) view.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) view.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.greenCounter = (TextView) view.findViewById(R.id.greenCounter);
        groupViewHolder.redCounter = (TextView) view.findViewById(R.id.redCounter);
        view.setTag(groupViewHolder);



        groupViewHolder.textViewCreatedBy.setText(headerTitle.getCreatedByName());
        groupViewHolder.DescriptionHeaderTV.setText(headerTitle.getReminderDescription());
        groupViewHolder.typeValueTV.setText(headerTitle.getReminderFrom());
        groupViewHolder.groupIdHeaderTV.setText(headerTitle.getGroupid());
        groupViewHolder.idValueTV.setText(headerTitle.getId());
        // The result is a summary string. For example, with 2 sent, a maximum of 5 and a repeat
        // time of 10, it reads "Reminder:2/5 Repeat every 10 min".
        groupViewHolder.repeatDescriptionHeaderTV.setText("Reminder:" + headerTitle.getTotalReminderSent() + "/" + headerTitle.getMaxReminderCount() + " Repeat every " + headerTitle.getRepeatTime() + " min");


        if (headerTitle.getSentMode().equalsIgnoreCase("sms")) {
            groupViewHolder.mode_icon.setImageResource(R.drawable.abliss_message);

        }
        if (headerTitle.getSentModeEmail().equalsIgnoreCase("email")) {

            groupViewHolder.mode_icon.setImageResource(R.drawable.abliss_email_profile);
        }
        if (headerTitle.getSentModePh().equalsIgnoreCase("phone")) {
            groupViewHolder.mode_icon.setImageResource(R.drawable.abliss_telephone);
        }
        if (headerTitle.getSentModeTodo().equalsIgnoreCase("todo")) {
            groupViewHolder.mode_icon.setImageResource(R.drawable.abliss_urgent);
        }
        // If the reminder day cannot be parsed, the exception is only printed, and the date field
        // keeps the layout's default text.
        try {
            groupViewHolder.dateValueTV.setText(Utils.convertFormatNew(headerTitle.getReminderDay(),_context)+ " " + headerTitle.getTimezonenk());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // setChecked runs before the new listener is attached, so restoring the saved expanded
        // state does not trigger the toggle handler below.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(headerTitle.isDetailsVisible());
        if (headerTitle.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        }
        else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        // A counter is shown only if its value is non-null and not "0". For example, "3" is shown
        // while "0" or null is hidden. The green and red counters use GONE, which frees their
        // space. The comment and attachment counters use INVISIBLE, which keeps their space.
        if (headerTitle.getGreentask() != null && !headerTitle.getGreentask().equals("0")) {
            groupViewHolder.greenCounter.setVisibility(View.VISIBLE);
            groupViewHolder.greenCounter.setText(headerTitle.getGreentask());
        } else {
            groupViewHolder.greenCounter.setVisibility(View.GONE);
        }
        if (headerTitle.getRedtask() != null && !headerTitle.getRedtask().equals("0")) {
            groupViewHolder.redCounter.setVisibility(View.VISIBLE);
            groupViewHolder.redCounter.setText(headerTitle.getRedtask());
        } else {
            groupViewHolder.redCounter.setVisibility(View.GONE);
        }
        // The non-zero branch does not set visibility. It relies on the freshly inflated row's
        // default visibility.
        if (headerTitle.getCommentcount() != null && !headerTitle.getCommentcount().equals("0")) {
            groupViewHolder.textViewCommentsCounter.setText(headerTitle.getCommentcount());
        } else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
        }
        if (headerTitle.getAttachmentcount() != null && !headerTitle.getAttachmentcount().equals("0")) {
            groupViewHolder.textViewAttachmentCounter.setText(headerTitle.getAttachmentcount());
        } else {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);
        }


        // When the box is toggled, the details panel is shown or hidden and the new state is saved
        // on the reminder. The state is written to both the captured item and the item at
        // groupPosition. These are the same object unless the list changed between binding the row
        // and the click.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                headerTitle.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });


        // The delete icon starts visible and is hidden when the stored user category is
        // "Customer", ignoring case. The creator check below runs last, so it overrides that: a
        // customer whose USER_ID matches the reminder's Bliss_Customer_Number still sees the
        // delete icon.
        groupViewHolder.markAsCompleteReminder.setVisibility(View.GONE);
        groupViewHolder.deleteReminder.setVisibility(View.VISIBLE);

        // The stored preference must be non-null here, because equalsIgnoreCase is called on it.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            groupViewHolder.deleteReminder.setVisibility(View.GONE);
        }

        // The creator of the reminder can always delete it
        if (headerTitle.getBliss_Customer_Number() != null && headerTitle.getBliss_Customer_Number().equals(MySharedPreference.getPreferences(_context, "USER_ID"))) {
            groupViewHolder.deleteReminder.setVisibility(View.VISIBLE);
        }

        // The listeners capture the position, not the reminder object. So each click looks up
        // whatever item occupies that position in the list at the moment of the click.
        applyListeners(groupViewHolder,groupPosition);

        return new ContentViewWrapper(view,false);
    }

    /**
     * Attaches a click handler to each action icon in the row. Every handler passes the fragment
     * either the reminder's id or the row position.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {
        groupViewHolder.markAsCompleteReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        groupViewHolder.deleteReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent with the reminder's id and the del_reminders string
                // resource.
                _fragment.deleteReminder(_listDataHeader.get(groupPosition).getId(),_context.getString(R.string.del_reminders));
            }
        });
        groupViewHolder.task_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike delete and comments, the task and attachment screens receive the row
                // position, not the reminder id.
                _fragment.sendToLHRScreen(groupPosition);
            }
        });
        groupViewHolder.attachmentsOfCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                _fragment.sendToAttachmentScreen(groupPosition);
            }
        });

        groupViewHolder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Open Activity to show all comments
                _fragment.openActivityComments(_listDataHeader.get(groupPosition).getId(), "Reminder Comments");
            }
        });
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // getChildrenCount returns 0, so the list asks for no child rows. This method just wraps
        // the given view and marks it as reusable.
        return new ContentViewWrapper(view,true);
    }

    @Override
    public int getGroupTypeCount() {
        // There is a single group view type, which matches getGroupType always returning 0.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is simply the row position. Since the ids move when the list changes,
        // hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the RemindersData at that position. An out-of-range position throws, as List.get
        // does.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row can be swiped to show its menu, but no child row can, and no child row
        // can be selected.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the views that getGroupViewAndReUsable looks up for one row. The same holder is
     * captured by that row's toggle listener and by applyListeners.
     */
    private class GroupViewHolder {
        TextView groupIdHeaderTV;
        TextView DescriptionHeaderTV;
        TextView idValueTV;
        TextView dateValueTV;
        TextView typeValueTV;
        TextView textViewCreatedBy;
        TextView textViewCompletedBy;
        TextView repeatDescriptionHeaderTV;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
        ImageView task_btn;
        ImageView markAsCompleteReminder;
        ImageView deleteReminder;
        ImageView mode_icon;
        ImageView commectCall;
        ImageView attachmentsOfCall;
        TextView textViewCommentsCounter, textViewAttachmentCounter, greenCounter, redCounter;
    }

    private class ChildViewHolder {
        TextView joinDate;
        TextView status;
        LinearLayout statusLayout;
    }

}
