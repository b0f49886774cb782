/*
 * Binds QuickTaskItem objects to RecyclerView rows, each showing a title, an icon and red and
 * green counter badges. The constructor reads the user category from MySharedPreference and picks
 * one of two quick-task action lists from AppUtilities as the set of available tasks.
 * onBindViewHolder builds the title from two labels, checks the item's action name against that
 * set, collapses the card of any task not in it, fills the badges from the item's counters and
 * hands the names to setUpIcon. A public visible flag is set whenever an available task is bound.
 */
package com.elnora.blissapp.modules.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.models.QuickTaskItem;
import com.elnora.blissapp.modules.dashboard.models.QuickTasksCounts;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.ArrayList;

public class QTListAdapter extends RecyclerView.Adapter<QTListAdapter.RecyclerViewHolders> {

    private Context context;
    private final ArrayList<QuickTaskItem> itemList;
    /**
     * This is only a default; the constructor replaces it once the user category is known.
     */
    private ArrayList<String> quickTasks = AppUtilities.getInstance().QUICK_TASKS_LIST;
    public QTListAdapter(Context context, ArrayList<QuickTaskItem> itemList) {
        this.context = context;
        this.itemList = itemList;
        // The category is compared ignoring case; any other value, including a different spelling,
        // selects the provider list.
        if(MySharedPreference.getPreferences(context,"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
            quickTasks = AppUtilities.getInstance().QUICK_TASKS_LIST;
        }else{
            quickTasks = AppUtilities.getInstance().QUICK_TASKS_LIST_PROVIDER;
        }

    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_list_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        QuickTaskItem item= itemList.get(position);
        String itemStr1 = item.getQTLabel1();
        // Both labels are trimmed before joining, so "Care " and " Plan" become "Care Plan", and
        // an empty or all-space second label adds no trailing space. Neither label may be null
        // here.
        itemStr1 = itemStr1.trim();
        String itemStr2 = item.getQTLabel2();
        itemStr2 = itemStr2.trim();
        String itemName = "";
        itemName = itemStr1;
        if(itemStr2.length() > 0) {
            itemName += " "+itemStr2;
        }

        // An unavailable task keeps its row but shows the coming-soon text, while its card is
        // hidden and given 0×0 layout params so it takes no space.
        if(!quickTaskAvailable(item.getActionName())) {
            holder.comingSoon.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
            holder.cardView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        } else {
            // Records that at least one available task was bound; only setVisible sets it back to
            // false.
            visible = true;
            holder.comingSoon.setVisibility(View.GONE);
        }
        holder.title.setText(itemName);
        String colorVal = "";
        String countVal = "";
        // Each counter whose colour is red or green (ignoring case) and whose count is non-empty
        // and not "0" shows that colour's badge. When several counters share a colour, the last
        // qualifying one sets the text; other colours are skipped.
        if(item.getCounterlable().size() > 0) {
            for (int i =0 ; i < item.getCounterlable().size() ; i++) {
                colorVal = item.getCounterlable().get(i).getColor();
                countVal = item.getCounterlable().get(i).getCount();
                String countName = item.getCounterlable().get(i).getLabel();
                if(colorVal.equalsIgnoreCase("red")) {
                    if (countVal != null && countVal.length() > 0 && !countVal.equalsIgnoreCase("0")) {
                        holder.textViewRedCount.setVisibility(View.VISIBLE);
                        holder.textViewRedCount.setText("" + countVal);
                    }
                } else if(colorVal.equalsIgnoreCase("green")) {
                    if (countVal != null && countVal.length() > 0 && !countVal.equalsIgnoreCase("0")) {
                        holder.textViewGreenCount.setVisibility(View.VISIBLE);
                        holder.textViewGreenCount.setText("" + countVal);
                    }
                }
            }
        } else {
            // With no counters, both badges are hidden.
            holder.textViewRedCount.setVisibility(View.GONE);
            holder.textViewGreenCount.setVisibility(View.GONE);
        }
        // The joined, trimmed title is passed along with the action name, because some icon rules
        // match on the title.
        setUpIcon(holder.quickTaskIcon,itemName,item.getActionName());
    }

    /**
     * Every rule is checked in order without else, so when several match, the last one sets the
     * icon. For example, action "Care Resources" with title "Meeting Room" ends with the
     * meeting-room icon. Matches ignore case but are not trimmed, so the " Activities " and "
     * Medications " rules match only action names that carry those spaces. If no rule matches, the
     * ImageView keeps the image it already had.
     */
    private void setUpIcon(ImageView quicktaskIcon, String itemName, String actionName) {
        if(actionName.equalsIgnoreCase("Care Resources") || itemName.equalsIgnoreCase("My Care Resources")){
            quicktaskIcon.setImageResource(R.drawable.abliss_qt_care_resource);
        }
        if(actionName.equalsIgnoreCase("Vital")){
            quicktaskIcon.setImageResource(R.drawable.abliss_qt_vitals_icon);
        }
        if(actionName.equalsIgnoreCase("Todo")){
            quicktaskIcon.setImageResource(R.drawable.abliss_qt_to_do_list);
        }
        if(actionName.equalsIgnoreCase(" Activities ")){
            quicktaskIcon.setImageResource(R.drawable.abliss_request_consult);
        }
        if(actionName.equalsIgnoreCase(" Medications ")){
            quicktaskIcon.setImageResource(R.drawable.med);
        }
        if(actionName.equalsIgnoreCase("Request Care")){
            quicktaskIcon.setImageResource(R.drawable.abliss_lhr_request_care);
        }
        if(actionName.equalsIgnoreCase("My Documents")){
            quicktaskIcon.setImageResource(R.drawable.abliss_qt_document);
        }
        if(actionName.equalsIgnoreCase("Care Exchange")){
            quicktaskIcon.setImageResource(R.drawable.care_exchange_active);
        }
        if(itemName.equalsIgnoreCase("Meeting Room")){
            quicktaskIcon.setImageResource(R.drawable.abliss_meeting_room_activated);
        }
        if(actionName.equalsIgnoreCase("Care Network")){
            quicktaskIcon.setImageResource(R.drawable.care_exchange_active);
        }
        if(actionName.equalsIgnoreCase("AddConsult")){
            quicktaskIcon.setImageResource(R.drawable.abliss_qt_request_care);
        }
        if(actionName.equalsIgnoreCase("Request Medication")){
            quicktaskIcon.setImageResource(R.drawable.req_med);
        }
        if(actionName.equalsIgnoreCase("Manage Care Community")){
            quicktaskIcon.setImageResource(R.drawable.abliss_care_cmmunity_activated);
        }
        if(itemName.equalsIgnoreCase("My Activities") || itemName.equalsIgnoreCase("Activities")){
            quicktaskIcon.setImageResource(R.drawable.abliss_my_activities_active);
        }
        if(actionName.equalsIgnoreCase("New Action Plan")){
            quicktaskIcon.setImageResource(R.drawable.abliss_my_care_plan_active);
        }
        if(actionName.equalsIgnoreCase("How Are You Feeling")){
            quicktaskIcon.setImageResource(R.drawable.how_feeling);
        }
        if(actionName.equalsIgnoreCase("Health Data")){
            quicktaskIcon.setImageResource(R.drawable.abliss_health_condition);
        }
    }

    /**
     * A linear, case-insensitive search of the list chosen in the constructor; it returns false
     * for an empty list, and a null actionName never matches.
     */
    private boolean quickTaskAvailable(String actionName) {
        boolean dataAvailable = false;
        for (String s : quickTasks) {
            if (s.equalsIgnoreCase(actionName)) {
                dataAvailable = true;
                break;
            }
        }
        return dataAvailable;
    }

    private boolean visible = false;
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if(itemList != null){
            return this.itemList.size();
        }
        return  0;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView title, textViewGreenCount, textViewRedCount, comingSoon;
        ImageView quickTaskIcon;
        CardView cardView;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            comingSoon = (TextView) itemView.findViewById(R.id.comingSoon);
            title = (TextView) itemView.findViewById(R.id.title);
            textViewGreenCount = (TextView) itemView.findViewById(R.id.textViewGreenCount);
            textViewRedCount = (TextView) itemView.findViewById(R.id.textViewRedCount);
            quickTaskIcon = (ImageView) itemView.findViewById(R.id.quicktaskIcon);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
