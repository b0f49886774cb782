/*
 * Binds WidgetItem objects to RecyclerView rows, each showing a title, an icon, an active
 * underline and count badges. onBindViewHolder collapses rows whose feed name widgetAvailable
 * rejects, picks the icon from AppUtilities' active or inactive icon arrays by feed name or label,
 * and styles the row by the item's active flag. Callers swap the items with setRefreshedList and
 * push a care-feed count with unCheckcount. Both methods store their value and redraw every row,
 * after which the count appears on rows whose label names a care feed.
 */
package com.elnora.blissapp.modules.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.models.QuickTasksCounts;
import com.elnora.blissapp.modules.dashboard.models.WidgetItem;
import com.elnora.blissapp.utils.AppUtilities;

import java.util.ArrayList;

public class WidgetsListAdapter extends RecyclerView.Adapter<WidgetsListAdapter.RecyclerViewHolders> {

    private Context context;
    private ArrayList<WidgetItem> itemList;
    /**
     * The feed names counted as available; widgetAvailable reads this list.
     */
    private ArrayList<String> widgets = AppUtilities.getInstance().MEET_WIDGETS_LIST;
    int status = 0;
    /**
     * The last value passed to unCheckcount. It starts empty, which keeps the care-feed badge
     * hidden until a count arrives.
     */
    String result = "";

    public WidgetsListAdapter(Context context, ArrayList<WidgetItem> itemList) {
        this.context = context;
        // The list is held as passed; setRefreshedList replaces the reference later.
        this.itemList = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets_list_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        WidgetItem item= itemList.get(position);
        holder.widgetTitle.setText(item.getFeedLabel());
        // An unavailable widget shows the availability text and collapses its parent layout to 0×0
        // params, so the row takes no room.
        if(!widgetAvailable(item.getFeedName())) {
            holder.widgetAvailability.setVisibility(View.VISIBLE);
            holder.parentWidget.setVisibility(View.GONE);
            holder.parentWidget.setLayoutParams(new RecyclerView.LayoutParams(0,0));
        } else {
            holder.widgetAvailability.setVisibility(View.GONE);
        }

        // Tests run in order with else-if, so only the first match sets the icon. "Meeting Room"
        // is matched on the label, "Care Resources" and "Request Care" on either the name or the
        // label, and the rest on the feed name only, all case-sensitive. The same index is read
        // from both arrays: "Patient Population" uses slot 11, "New Action Plan" slot 9, and
        // "Vital Alert" shares slot 8 with "Health Card". With no match, the icon is left
        // unchanged.
        if(item.getFeedLabel().equals("Meeting Room")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[0]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[0]);
            }
        }else if(item.getFeedName().equals("Message")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[1]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[1]);
            }
        }else if(item.getFeedName().equals("Care Community")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[2]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[2]);
            }
        }else if(item.getFeedName().equals("Calendar Visits View") || item.getFeedName().equals("Activities Today and Future")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[3]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[3]);
            }
        }else if(item.getFeedName().equals("Weather")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[4]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[4]);
            }
        }else if(item.getFeedName().equals("My Medications") || item.getFeedName().equals("Medications")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[5]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[5]);
            }
        }else if(item.getFeedName().equals("Care Exchange")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[6]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[6]);
            }
        }else if(item.getFeedName().equals("My Care Resources") || item.getFeedLabel().equals("Care Resources")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[7]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[7]);
            }
        }else if(item.getFeedName().equals("Health Card")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[8]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[8]);
            }
        }else if(item.getFeedName().equals("Patient Population")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[11]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[11]);
            }
        }else if(item.getFeedName().equals("New Action Plan")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[9]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[9]);
            }
        }else if(item.getFeedName().equals("My Request Care")|| item.getFeedLabel().equals("Request Care")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[10]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[10]);
            }
        }else if(item.getFeedName().equals("Reminder track")){
            // Slot 12 is the highest index read, so both icon arrays need at least 13 entries.
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[12]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[12]);
            }
        }else if(item.getFeedName().equals("Vital Alert")){
            if(item.isActive()){
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_ACTIVE[8]);
            }else{
                holder.widgetIcon.setImageResource( AppUtilities.getInstance().MEET_WIDGETS_ICONS_LIST_INACTIVE[8]);
            }
        }
        // The active flag drives both the underline and the title colour. INVISIBLE rather than
        // GONE keeps the underline's space in the layout.
        if(item.isActive()) {
            holder.active_widget_line.setVisibility(View.VISIBLE);
            holder.widgetTitle.setTextColor(context.getResources().getColor(R.color.abliss_primary_dark));
        }else{
            holder.active_widget_line.setVisibility(View.INVISIBLE);
            holder.widgetTitle.setTextColor(context.getResources().getColor(R.color.abliss_text_dark));
        }

        String countVal = "";
        // Any of these five care-feed labels (any case) shows the count from unCheckcount. A null,
        // empty or "0" result hides the badge.
        if(item.getFeedLabel().equalsIgnoreCase("Care Feed") || item.getFeedLabel().equalsIgnoreCase("My Care Feed")
                || item.getFeedLabel().equalsIgnoreCase("myfeeds") || item.getFeedLabel().equalsIgnoreCase("Care Message Feed")
                || item.getFeedLabel().equalsIgnoreCase("my feeds")) {
            // result is shared by every row, so all rows whose label names a care feed show the
            // same count.
            if (result != null && result.length() > 0 && !result.equalsIgnoreCase("0")) {
                holder.carefeedRedCount.setVisibility(View.VISIBLE);
                holder.carefeedRedCount.setText("" + result);
            } else {
                holder.carefeedRedCount.setVisibility(View.GONE);
            }
        }

        String colorVal="",countName="";
        // Both badges are made INVISIBLE before the loop, so a badge is shown only if a counter in
        // this item qualifies. A red or green counter (ignoring case) with a non-empty count other
        // than "0" shows its badge, and the last qualifying counter of a colour sets the text. For
        // example, counters red "3", red "0" and green "5" show red 3 and green 5.
        if(item.getCounterlable().size() > 0) {
            holder.textViewRedCount.setVisibility(View.INVISIBLE);
            holder.textViewGreenCount.setVisibility(View.INVISIBLE);
            for (int i =0 ; i < item.getCounterlable().size() ; i++) {
                colorVal = item.getCounterlable().get(i).getColor();
                countVal = item.getCounterlable().get(i).getCount();
                countName = item.getCounterlable().get(i).getLabel();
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
            // With no counters, both badges are hidden but keep their space.
            holder.textViewRedCount.setVisibility(View.INVISIBLE);
            holder.textViewGreenCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A case-insensitive search of widgets. "My Care Feed" and "My Care Community" pass on the
     * first iteration whatever it holds, so they are available whenever widgets has at least one
     * entry; with an empty list, every name, these included, is unavailable. feedName must be
     * non-null because it is dereferenced inside the loop.
     */
    private boolean widgetAvailable(String feedName) {
        boolean dataAvailable = false;
        for (String s : widgets) {
            if (s.equalsIgnoreCase(feedName) || feedName.equalsIgnoreCase("My Care Feed") || feedName.equalsIgnoreCase("My Care Community")) {
                dataAvailable = true;
                break;
            }
        }
        return dataAvailable;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if(itemList != null){
            return this.itemList.size();
        }
        return  0;
    }

    /**
     * Replaces the list reference and rebinds every row. notifyDataSetChanged gives no per-item
     * change information, so all rows redraw.
     */
    public void setRefreshedList(ArrayList<WidgetItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }
    /**
     * The count is not tied to any one item, so every row is rebound so that each care-feed row
     * picks up the new value.
     */
    public void unCheckcount(String result) {
        this.result = result;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    /**
     * Looks up each child view once per inflated row; onBindViewHolder then only sets their
     * contents.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView widgetTitle, widgetAvailability,textViewGreenCount, textViewRedCount, carefeedRedCount;
        ImageView widgetIcon;
        LinearLayout active_widget_line, parentWidget;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            widgetTitle = (TextView) itemView.findViewById(R.id.widgetTitle);
            widgetIcon = (ImageView) itemView.findViewById(R.id.widgetIcon);
            widgetAvailability = (TextView) itemView.findViewById(R.id.widgetAvailability);
            active_widget_line = (LinearLayout) itemView.findViewById(R.id.active_widget_line);
            textViewGreenCount = (TextView) itemView.findViewById(R.id.textViewGreenCount);
            textViewRedCount = (TextView) itemView.findViewById(R.id.textViewRedCount);
            carefeedRedCount = (TextView) itemView.findViewById(R.id.carefeedRedCount);
            parentWidget = (LinearLayout) itemView.findViewById(R.id.parentWidget);
        }
    }
}
