package com.elnora.blissapp.modules.todo.adapters;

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
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.ToDoPendingTask;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

/**
 * Description : Adapter class for Tasks To Do listing
 */

public class TasksToDoAdapter extends BaseSwipeMenuExpandableListAdapter {
    /**
     * Receives every row action; in this class clicks only forward ids and messages to it and
     * never change a task directly.
     */
    private final TaskActivity _fragment;
    private Context _context;
    /**
     * The caller's list, kept by reference rather than copied; indexes into it are the group
     * positions and ids used throughout.
     */
    private List<ToDoPendingTask> _listDataHeader;
    String unit1, unit2;

    public TasksToDoAdapter(Context context, List<ToDoPendingTask> listDataHeader, TaskActivity fragment) {

        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children for every group, so rows cannot expand and the child methods below have no
        // child rows to supply.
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
        // The id is just the position, which is why hasStableIds reports false: ids shift whenever
        // the list is reordered or shrunk.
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
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition,
                                                      boolean isExpanded, View convertView, ViewGroup parent) {

        // Creating an object of ToDoPendingTask and setting data in that object
        final ToDoPendingTask tasksData = _listDataHeader.get(groupPosition);

        // GroupViewHolder setting
        final GroupViewHolder groupViewHolder = new GroupViewHolder();

        // Inflating layout for ExpandedListView
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on each call instead of reusing convertView, so every view and
        // listener below starts from the layout defaults.
        convertView = infalInflater.inflate(R.layout.tasks_list_items, null);

        // Layout View objects

        groupViewHolder.textViewAddedBy = (TextView) convertView.findViewById(R.id.textViewAddedBy);
        groupViewHolder.textViewSentDate = (TextView) convertView.findViewById(R.id.textViewSentDate);
        groupViewHolder.textViewCategory = (TextView) convertView.findViewById(R.id.textViewCategory);
        groupViewHolder.textViewDueDate = (TextView) convertView.findViewById(R.id.textViewDueDate);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewDescription = (TextView) convertView.findViewById(R.id.textViewDescription);
        groupViewHolder.confirmTask = (ImageView) convertView.findViewById(R.id.confirmTask);
        groupViewHolder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.rejectTask = (ImageView) convertView.findViewById(R.id.rejectTask);
        groupViewHolder.markAsComplete = (ImageView) convertView.findViewById(R.id.markAsComplete);
        groupViewHolder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
        groupViewHolder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

        //Setting GroupViewHolder Object
        convertView.setTag(groupViewHolder);

        // Setting data in the fields fro each list item

        groupViewHolder.textViewAddedBy.setText(tasksData.getFirstname() + " " + tasksData.getLastname());
        groupViewHolder.textViewCategory.setText(tasksData.getWordstaskcat());
        groupViewHolder.textViewDescription.setText(tasksData.getGoal());
        groupViewHolder.textViewCommentsCounter.setText(tasksData.getOasiscommentcount1());
        groupViewHolder.textViewAttachmentCounter.setText(tasksData.getActionfilesattach());

        // Counters arrive as strings; exactly "0" hides the badge with INVISIBLE, which keeps its
        // space so the row layout does not shift, while any other text, e.g. "3", shows it.
        if (tasksData.getOasiscommentcount1().equals("0")) {

            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);

        } else {

            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);

        }

        if (tasksData.getActionfilesattach().equals("0")) {

            groupViewHolder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);

        } else {

            groupViewHolder.textViewAttachmentCounter.setVisibility(View.VISIBLE);

        }

        // Both date conversions share one try: if the created date fails to parse, the due-date
        // step is skipped too and both fields keep their layout text.
        try {

            groupViewHolder.textViewSentDate.setText(Utils.convertLongDateFormat(tasksData.getCreateddate(), _context));

            // This exact due-date string is shown as the ongoing label rather than being formatted
            // as a date.
            if (tasksData.getDuedate().equals("12-31-9999")) {

                groupViewHolder.textViewDueDate.setText(R.string.ongoing);

            } else {

                groupViewHolder.textViewDueDate.setText(Utils.convertShortDateFormatNew(tasksData.getDuedate(), _context));

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Checking if the  task status is active
        if (tasksData.getTaskStatus().equalsIgnoreCase("active")) {

            // For an active task both buttons are removed from the layout; for any other status
            // they keep whatever visibility the layout gives them.
            groupViewHolder.confirmTask.setVisibility(View.GONE);
            groupViewHolder.rejectTask.setVisibility(View.GONE);

        }

        // The listener is cleared before restoring the checked state so that setChecked cannot run
        // a change handler while the saved value is being applied.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        // Expansion state lives on the task object, not the view, so it survives the row being
        // rebuilt when it scrolls back into view.
        groupViewHolder.optionsSwitch.setChecked(tasksData.isDetailsVisible());

        if (tasksData.isDetailsVisible()) {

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
                tasksData.setDetailsVisible(isChecked);
                // tasksData is the object read at bind time; this second write targets whatever
                // object sits at that position when the box is clicked, keeping the list entry in
                // step if the two differ.
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // Listeners are attached after all data binding, and each captures this call's position.
        applyListeners(groupViewHolder, groupPosition);

        return new ContentViewWrapper(convertView, false);
    }

    // Listeners for UI elements of the view
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {

        //  Listener to accept task
        groupViewHolder.confirmTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each action looks the id up in the list at click time rather than using the
                // bound object; -1 is passed as the final argument, whereas the vitals adapter
                // passes the row position.
                _fragment.changeTaskStatus("Accept",
                        _listDataHeader.get(groupPosition).getId(),
                        "Accepting Task..", -1);
            }
        });

        // Listener to reject task
        groupViewHolder.rejectTask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                _fragment.changeTaskStatus("Reject",
                        _listDataHeader.get(groupPosition).getId(),
                        "Rejecting Task..", -1);

            }
        });

        //  Listener to mark task as complete
        groupViewHolder.markAsComplete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                _fragment.changeTaskStatus("Completed",
                        _listDataHeader.get(groupPosition).getId(),
                        "Completing Task..", -1);

            }
        });

        // Listener to open the comments of a task
        groupViewHolder.commentTasks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                _fragment.openComments(_listDataHeader.get(groupPosition).getId(), "Task Comments");

            }
        });

        // Listener to open the attachments of a particular task
        groupViewHolder.attachmentsOfTasks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Attachments are opened by the task's URL rather than by its id.
                _fragment.sendToAttachmentScreen(_listDataHeader.get(groupPosition).getAttachment_url());

            }
        });
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition,
                                                      int childPosition, boolean isLastChild, View childView, ViewGroup parent) {

        // Has no child rows to build, since getChildrenCount returns zero; it only wraps the view
        // it is given.
        return new ContentViewWrapper(childView, true);

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Only group rows take swipe menus; isChildSwipable returns false.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // One row layout for all groups, matching the single type reported by getGroupTypeCount.
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    private class ChildViewHolder {

        TextView joinDate, status;
        LinearLayout statusLayout;
    }

    /**
     * Holds the views looked up from one inflated row; it is stored as the row's tag and captured
     * by that row's listeners.
     */
    private class GroupViewHolder {

        TextView textViewAddedBy, textViewSentDate, textViewCategory, textViewDueDate, textViewCommentsCounter,
                textViewAttachmentCounter, textViewDescription;

        ImageView confirmTask, rejectTask, commentTasks, attachmentsOfTasks, markAsComplete;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
    }

}
