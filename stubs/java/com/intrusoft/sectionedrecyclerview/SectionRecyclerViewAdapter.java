// Stand-in for the unserved sectionedrecyclerview library (com.intrusoft): only the members this app calls.
package com.intrusoft.sectionedrecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that lists each section's row followed by the rows of its children.
 * notifyDataChanged takes a new section list and redraws every row.
 */
public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder,
        CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    private List<S> sections;
    /** One entry a row: {section index, child index or -1 for the section's own row}. */
    private final List<int[]> rows = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, List<S> sections) {
        this.sections = sections;
        buildRows();
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindSectionViewHolder(SVH sectionViewHolder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int sectionPosition, int childPosition, C child);

    public void notifyDataChanged(List<S> sections) {
        this.sections = sections;
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        for (int s = 0; sections != null && s < sections.size(); s++) {
            rows.add(new int[]{s, -1});
            List<C> children = sections.get(s).getChildItems();
            for (int c = 0; children != null && c < children.size(); c++) rows.add(new int[]{s, c});
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? VIEW_TYPE_SECTION : VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_SECTION ? onCreateSectionViewHolder(parent, viewType)
                : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        S section = sections.get(row[0]);
        if (row[1] < 0) onBindSectionViewHolder((SVH) holder, row[0], section);
        else onBindChildViewHolder((CVH) holder, row[0], row[1], section.getChildItems().get(row[1]));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
