/*
 * Shows a set of tab tiles, each with a title, an icon and optional count badges, built from
 * LHRTabsResponse items. A tile whose bname is not in the app's LHR_TABS_LIST is shown as "coming
 * soon" and its card is collapsed. Icons are picked by matching the tile's label or bname against
 * fixed names. Since each position has its own view type, these per-row layout changes never carry
 * over to other rows.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.model.LHRTabsResponse;
import com.elnora.blissapp.utils.AppUtilities;

import java.util.ArrayList;

public class LHRTabsListAdapter extends RecyclerView.Adapter<LHRTabsListAdapter.RecyclerViewHolders> {

    private final ArrayList<LHRTabsResponse> itemList;
    private Context context;

    public LHRTabsListAdapter(Context context, ArrayList<LHRTabsResponse> itemList) {
        this.itemList = itemList;
        this.context = context;
    }
/**
 * Holds the LHR_TABS_LIST object that AppUtilities exposed when this adapter was built. The field
 * initializer runs before the constructor body.
 */
private ArrayList<String> quickTasks= AppUtilities.getInstance().LHR_TABS_LIST;
    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lhr_tabs_list_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    // One view type per position, so holders are never reused across rows
    @Override
    public int getItemViewType(final int position) {
        return position;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {

        LHRTabsResponse item = itemList.get(position);
        // Both strings are trimmed before use, so names with stray spaces still match the list and
        // the icon names.
        String label = item.getDataLabel().trim();
        String bname = item.getBname().trim();
        if (!quickTaskAvailable(bname)) {
            // For an unavailable tab, the card is hidden and given zero-by-zero layout params, so
            // only the "coming soon" text takes space. These params are never reset, which the
            // one-type-per-position rule keeps from leaking into other rows.
            holder.comingSoon.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
            holder.cardView.setLayoutParams(params);
        } else{
            holder.comingSoon.setVisibility(View.GONE);
        }
        holder.title.setText(label);
        // A badge appears only for a count that is non-null, non-empty and not "0". For example,
        // "3" shows the blue badge, while "0" or null hides it.
        if (item.getIssuecount()!=null && !item.getIssuecount().equalsIgnoreCase("0") && !item.getIssuecount().equalsIgnoreCase("")){
            holder.textViewBlueCount.setVisibility(View.VISIBLE);
            holder.textViewBlueCount.setText(item.getIssuecount());
        } else {
            holder.textViewBlueCount.setVisibility(View.GONE);
        }
        if (item.getTaskcount()!=null && !item.getTaskcount().equalsIgnoreCase("0") && !item.getTaskcount().equalsIgnoreCase("")){
            holder.textViewRedCount.setVisibility(View.VISIBLE);
            holder.textViewRedCount.setText(item.getTaskcount());
        } else{
            holder.textViewRedCount.setVisibility(View.GONE);
        }
        holder.textViewRedCount.setVisibility(View.GONE);
        // The icon is chosen from the trimmed label and bname.
        setUpIcon(holder.quickTaskIcon,label,bname);
    }

    private void setUpIcon(ImageView quickTaskIcon,String label,String bname) {
        // These checks are separate ifs, not else-ifs, so when several match, the last one wins.
        // If label is "Medications" and bname is "Documents", the documents icon is used. If none
        // match, the image stays as the layout set it.
        if(label.equalsIgnoreCase("Care Community") || bname.equalsIgnoreCase("Care Community")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_care_community);
        }
        if(label.equalsIgnoreCase("Medications") || bname.equalsIgnoreCase("Medications")){
            quickTaskIcon.setImageResource(R.drawable.med);
        }
        if(label.equalsIgnoreCase("Care Message Feed") || bname.equalsIgnoreCase("Case Feeds")){
            quickTaskIcon.setImageResource(R.drawable.abliss_care_feed_activated);
        }
        if(label.equalsIgnoreCase("Request Care")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_request_care);
        }
        if(label.equalsIgnoreCase("Documents") || bname.equalsIgnoreCase("Documents")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_documents);
        }
        if(label.equalsIgnoreCase("Vital Signs") || bname.equalsIgnoreCase("Vitals")){
            quickTaskIcon.setImageResource(R.drawable.ablidd_lhr_vital);
        }
        if(label.equalsIgnoreCase("Activities") || bname.equalsIgnoreCase("Visits and Activities")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_activities);
        }
        if(label.equalsIgnoreCase("Reminders") || bname.equalsIgnoreCase("Reminders")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_reminder);
        }
        if(label.equalsIgnoreCase("Care Resources") || bname.equalsIgnoreCase("Educational Modules")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_care_resource);
        }
        if(label.equalsIgnoreCase("Action Plan") || bname.equalsIgnoreCase("Care Action Plan")){
            quickTaskIcon.setImageResource(R.drawable.abliss_my_care_plan_active);
        }
        if(bname.equalsIgnoreCase("Care Exchange")){
            quickTaskIcon.setImageResource(R.drawable.abliss_lhr_care_exchange);
        }
        if(label.equalsIgnoreCase("Health Conditions") || bname.equalsIgnoreCase("Health Data")){
            quickTaskIcon.setImageResource(R.drawable.abliss_health_condition);
        }
    }

    /**
     * A case-insensitive scan that stops at the first match. An empty list makes every tab
     * unavailable.
     */
    private boolean quickTaskAvailable(String bname) {
        boolean quickTask = false;
        for (String quickTaskIteam : quickTasks
                ) {
            if (quickTaskIteam.equalsIgnoreCase(bname)) {
                quickTask = true;
                break;
            }
        }
        return quickTask;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no tiles are drawn.
        if (itemList != null) {
            return this.itemList.size();
        } else {
            return 0;
        }

    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        TextView comingSoon;
        TextView title;
        TextView textViewBlueCount;
        TextView textViewRedCount;
        ImageView quickTaskIcon;
        CardView cardView;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            this.comingSoon = itemView.findViewById(R.id.comingSoon);
            this.title = itemView.findViewById(R.id.title);
            this.textViewBlueCount = itemView.findViewById(R.id.textViewBlueCount);
            this.textViewRedCount = itemView.findViewById(R.id.textViewRedCount);
           // The view id is quicktaskIcon, spelled with a lowercase t.
           this.quickTaskIcon = itemView.findViewById(R.id.quicktaskIcon);
            this.cardView=itemView.findViewById(R.id.cardView);
        }


    }
}
