/*
 * Binds each EncounterListingResult into a consult_summary_list_item row of a RecyclerView. The
 * holder looks up the four views once per inflated row, and onBindViewHolder fills them for each
 * position it is asked to show. The print icon's visibility and click listener are set together in
 * both branches, so a recycled row never keeps another encounter's listener. A click hands the
 * print link and the event name to the MeetingRoom given at construction, which shows the PDF.
 */
package com.elnora.blissapp.modules.activities.addConsult.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addConsult.models.EncounterListingResult;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;

import java.util.ArrayList;

/**
 * Past encounters on the MeetingRoom tab: event name, date of service and who created it. An
 * encounter with a print link shows the printer icon, which opens that PDF in the room's viewer.
 */
public class EncounterListAdapter extends RecyclerView.Adapter<EncounterListAdapter.RecyclerViewHolders> {

    private final Context context;
    private final MeetingRoom meetingRoom;
    /**
     * Kept by reference, not copied, so edits the owner makes to this list show only after the
     * adapter is notified.
     */
    private final ArrayList<EncounterListingResult> itemList;

    public EncounterListAdapter(Context context, MeetingRoom meetingRoom, ArrayList<EncounterListingResult> itemList) {
        this.context = context;
        this.meetingRoom = meetingRoom;
        this.itemList = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.consult_summary_list_item, parent, false);
        return new RecyclerViewHolders(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        // Final so the anonymous click listener below captures this row's encounter, not whatever
        // the holder shows later.
        final EncounterListingResult encounter = itemList.get(position);
        holder.title.setText(encounter.getEventName());
        holder.subTitle.setText(encounter.getDate_of_Services());
        // The creator's sub-category follows the name when the reply has one.
        holder.detail.setText(encounter.getCreatedBysubcate().length() > 0
                ? encounter.getCreatedBy() + ", " + encounter.getCreatedBysubcate() : encounter.getCreatedBy());
        // Rows are recycled, so the else branch must hide the icon and drop the listener; without
        // it a row that once showed a printable encounter would still open that old PDF.
        if (encounter.getPrint().length() > 0) {
            holder.print.setVisibility(View.VISIBLE);
            holder.print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    meetingRoom.setWebViewForPdf(encounter.getPrint(), encounter.getEventName());
                }
            });
        } else {
            holder.print.setVisibility(View.GONE);
            holder.print.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return itemList != null ? itemList.size() : 0;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView title, subTitle, detail;
        ImageView print;

        /**
         * Views are found once here and reused on every later bind of this holder.
         */
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.summaryTitleTV);
            subTitle = itemView.findViewById(R.id.summarySubTitleTV);
            detail = itemView.findViewById(R.id.summaryDetailTV);
            print = itemView.findViewById(R.id.summaryPrintIV);
        }
    }
}
