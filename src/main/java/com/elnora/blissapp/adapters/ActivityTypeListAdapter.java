/*
 * Shows a list of QuickActivitiesdata items in a RecyclerView, one row per item with only its
 * label. Each row is inflated from activity_type_list_item and wrapped in a RecyclerViewHolders
 * that looks up its text view once. Binding then fills that text view by position.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.model.QuickActivitiesdata;

import java.util.List;

public class ActivityTypeListAdapter extends RecyclerView.Adapter<ActivityTypeListAdapter.RecyclerViewHolders> {

    private Context context;
    private final List<QuickActivitiesdata>sectionItemList;

    LayoutInflater inflater;

    public ActivityTypeListAdapter(Context context, List<QuickActivitiesdata> sectionItemList) {
        this.context = context;
        this.sectionItemList = sectionItemList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context and attachToRoot false, because RecyclerView attaches the row
        // itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_type_list_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {


        QuickActivitiesdata quickActivitiesdata = sectionItemList.get(position);

        // The label is set on every bind, so a recycled row never keeps an earlier item's text.
        holder.typeTitle.setText(quickActivitiesdata.getLabel());
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        return this.sectionItemList != null ? this.sectionItemList.size() : 0;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {


        TextView typeTitle;


        public RecyclerViewHolders(View itemView) {
            super(itemView);

            // The lookup runs once per holder rather than on each bind.
            typeTitle = itemView.findViewById(R.id.typeTitle);


        }
    }

}
