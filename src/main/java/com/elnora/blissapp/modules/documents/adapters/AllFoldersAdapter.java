/*
 * Shows document folders as RecyclerView rows, each with its subfolders added as tappable labels,
 * and keeps a single selected subfolder across every folder. The selection is held as a "0"/"1"
 * string in each DocumentSubFolder, so the folder list passed in is the shared state that binding,
 * clicks and the getters all read and write. Binding rebuilds a row's child labels from those
 * flags. A click clears every flag, marks the tapped subfolder and rebinds all rows. Callers then
 * read the choice back through getSelectedSubfolder or getSelectedFolder.
 */
package com.elnora.blissapp.modules.documents.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.modules.documents.models.DocumentFolder;
import com.elnora.blissapp.modules.documents.models.DocumentSubFolder;

import java.util.ArrayList;
import java.util.List;

public class AllFoldersAdapter extends RecyclerView.Adapter<AllFoldersAdapter.RecyclerViewHolders> {
    private Context context;
    /**
     * The list is not copied, so selection flags set here are visible to whoever owns the list.
     */
    private final List<DocumentFolder> sectionItemList;
    /**
     * Built from the constructor's context and used to inflate each subfolder label.
     */
    LayoutInflater inflter;
    private final MyDocumentsFragment fragment;

    public class RecyclerViewHolders extends RecyclerView.ViewHolder  {
        TextView parentTitle;
        LinearLayout childItems;

        public RecyclerViewHolders(View view) {
            super(view);
            parentTitle = view.findViewById(R.id.parentTitle);
            childItems = view.findViewById(R.id.childItems);

        }

    }

    public AllFoldersAdapter(Context context, List<DocumentFolder> sectionItemList, MyDocumentsFragment fragment) {
        this.context = context;
        this.sectionItemList = sectionItemList;
        inflter = (LayoutInflater.from(context));
        this.fragment = fragment;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it is not attached until the RecyclerView adds
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_folders_parent_list_item, null);

        return new RecyclerViewHolders(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int i) {
        DocumentFolder singleSectionItem = sectionItemList.get(i);
        holder.parentTitle.setText(singleSectionItem.getName());
        int size = singleSectionItem.getSubFolders().size();
        // Holders are recycled, so old child labels must be dropped first or labels from earlier
        // binds would pile up in the row.
        holder.childItems.removeAllViews();
        addSubFOlders(size, singleSectionItem.getSubFolders(), holder,i);

    }

    /**
     * finalJ is the folder's adapter position and j the subfolder's index in it; both are captured
     * by the click listener.
     */
    private void addSubFOlders(int size, ArrayList<DocumentSubFolder> subFolders, RecyclerViewHolders holder, int finalJ) {
        for (int j = 0; j < size; j++) {
            DocumentSubFolder subFolderItem = subFolders.get(j);
            View view = inflter.inflate(R.layout.all_folders_child_list_item, null);
            final TextView childName = view.findViewById(R.id.childName);
            childName.setText(subFolderItem.getDocumentType());
            // Only "0" and "1" set a background; any other value leaves the freshly inflated
            // label's default.
            if (subFolderItem.getSelected().equals("0")) {
                childName.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else if (subFolderItem.getSelected().equals("1")) {
                childName.setBackgroundColor(context.getResources().getColor(R.color.abliss_primary));
            }
            int finalJ1 = j;
            childName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected subfolder does nothing, because only a "0" item
                    // reacts.
                    if (subFolderItem.getSelected().equals("0")) {
                        // Only one sub folder can be selected at a time across all folders
                        refreshValues(finalJ, finalJ1);
                        subFolderItem.setSelected("1");
                        // Looks up the same model again by folder and subfolder index and marks it
                        // too.
                        DocumentSubFolder subFolderItem123 = sectionItemList.get(finalJ).getSubFolders().get(finalJ1);
                        subFolderItem123.setSelected("1");
                        childName.setBackgroundColor(context.getResources().getColor(R.color.abliss_primary));
                        // Rebinds every row so the label that was selected before loses its
                        // highlight. For example, folder A holds [x, y] and B holds [z], and y is
                        // selected. Tapping z clears x, y and z to "0", sets z to "1", and the
                        // rebind paints only z.
                        notifyDataSetChanged();
                    }
                }
            });
            holder.childItems.addView(view);
        }
    }

    /**
     * Resets every subfolder in every folder to "0"; the two index arguments are not read.
     */
    private void refreshValues(int finalJ, int finalJ1) {
        for (int k = 0; k < sectionItemList.size(); k++) {
            final ArrayList<DocumentSubFolder> subFolders = sectionItemList.get(k).getSubFolders();
            for (int l= 0; l < subFolders.size(); l++) {
                subFolders.get(l).setSelected("0");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (sectionItemList != null) {
            return sectionItemList.size();
        }

        return 0;
    }
    /**
     * Returns the documentId of a subfolder marked "1", or "" when none is. The break only leaves
     * the inner loop, so every folder is still scanned and a later folder's match overwrites an
     * earlier one.
     */
    public String getSelectedSubfolder(){
        String selectedSubFolder="";
        for (int k = 0; k < sectionItemList.size(); k++) {
            final ArrayList<DocumentSubFolder> subFolders = sectionItemList.get(k).getSubFolders();
            for (int l= 0; l < subFolders.size(); l++) {
                if (subFolders.get(l).getSelected().equals("1")) {
                    selectedSubFolder = subFolders.get(l).getDocumentId();
                    break;
                }
            }
        }
        return selectedSubFolder;
    }
    /**
     * Scans the same way as getSelectedSubfolder but returns the selected subfolder's getId
     * instead of its documentId, or "" when nothing is selected.
     */
    public String getSelectedFolder(){
        String selectedSubFolder="";
        for (int k = 0; k < sectionItemList.size(); k++) {
            final ArrayList<DocumentSubFolder> subFolders = sectionItemList.get(k).getSubFolders();
            for (int l= 0; l < subFolders.size(); l++) {
                if (subFolders.get(l).getSelected().equals("1")) {
                    selectedSubFolder = subFolders.get(l).getId();
                    break;
                }
            }
        }
        return selectedSubFolder;
    }
}
