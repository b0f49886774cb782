/*
 * Lists tag groups, each row showing a group name above one checkbox per child tag. Binding a row
 * rebuilds its child rows from the group's item list, and every checkbox both reads and writes the
 * item's selected flag, so the shared list, not the views, holds the selection across scrolling.
 * getTagArrayValues later walks that same list and hands the selected ids and names, comma-joined,
 * to the fragment. getUpdatedList returns the list instance passed to the constructor, so callers
 * see the selections made here.
 */
package com.elnora.blissapp.modules.patientPopulation.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.modules.patientPopulation.models.ActivityFolderTagValue;
import com.elnora.blissapp.modules.patientPopulation.models.GEOGRAPHYItem;

import java.util.ArrayList;

public class TagValueAdapter extends RecyclerView.Adapter<TagValueAdapter.RecyclerViewHolders> {


    private Activity context;
    private final ArrayList<ActivityFolderTagValue> sectionItemList;

    ArrayList<String> arrayListUser = new ArrayList<>();
    ArrayList<String> arrayListID = new ArrayList<>();
    String  arrayData = "", arrayId = "";
    LayoutInflater inflater;
    private final PatientPopulationFragment fragment;
    private KProgressHUD mHud;

    public TagValueAdapter(Activity context,  ArrayList<ActivityFolderTagValue> FolderTagValueList, PatientPopulationFragment fragment) {
        this.context = context;
        this.sectionItemList = FolderTagValueList;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;


    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox optionsSwitch;
        LinearLayout childItems;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.section);
            childItems = (LinearLayout) itemView.findViewById(R.id.subFoldersLayout);
            optionsSwitch = (CheckBox) itemView.findViewById(R.id.optionsSwitch);

        }

    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_parent_layout, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(view);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, final int position) {

        ActivityFolderTagValue actFolder = sectionItemList.get(position);
        String name = actFolder.getName();
        holder.name.setText(name);
        int count = actFolder.getFolderFiles().size();

        // Holders are reused, so earlier child rows are cleared first; without this each bind
        // would append another copy of the tags.
        holder.childItems.removeAllViews();
        addSubFOlders(count, actFolder.getFolderFiles(), holder, position);
    }


    private void addSubFOlders(int count, final ArrayList<GEOGRAPHYItem> folderTagValues, RecyclerViewHolders holder, final int parentPosition) {

        for (int j = 0; j < count; j++) {

            GEOGRAPHYItem fv = folderTagValues.get(j);
            final View subFolderRow = inflater.inflate(R.layout.tag_sub_folder, null);
            final TextView subFolderTitle = subFolderRow.findViewById(R.id.subFolderTitle);
            final CheckBox fileCheckBox = subFolderRow.findViewById(R.id.fileCheckBox);
            final int finalJ = j;

            subFolderTitle.setText(fv.getTagName());

            // Detach the listener while restoring the saved state
            fileCheckBox.setOnCheckedChangeListener(null);
            // Selected (a view state) and checked are separate properties; both are set here from
            // the item's flag.
            fileCheckBox.setSelected(sectionItemList.get(parentPosition).getFolderFiles().get(finalJ).isSelected());
            if (sectionItemList.get(parentPosition).getFolderFiles().get(finalJ).isSelected()) {
                fileCheckBox.setChecked(true);
            } else {
                fileCheckBox.setChecked(false);
            }
            fileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The item is looked up again by the parent position and child index captured
                    // at bind time, so those indices must still match the list when the box is
                    // tapped.
                    sectionItemList.get(parentPosition).getFolderFiles().get(finalJ).setSelected(b);
                }
            });
            holder.childItems.addView(subFolderRow);
        }
    }

    @Override
    public int getItemCount() {

        return (null != sectionItemList ? sectionItemList.size() : 0);


    }

    public ArrayList<ActivityFolderTagValue> getUpdatedList() {
        return sectionItemList;
    }

    /**
     * Selected items are appended in list order, parent then child, each prefixed by a comma: with
     * tags A (id 3) and C (id 7) selected, arrayData becomes ",A,C" and arrayId ",3,7", which the
     * substrings below turn into "A,C" and "3,7".
     */
    public void getTagArrayValues() {
        arrayData = "";
        arrayId = "";
        for (int i = 0; i < sectionItemList.size(); i++) {
            for (int j = 0; j < sectionItemList.get(i).getFolderFiles().size(); j++) {
                if (sectionItemList.get(i).getFolderFiles().get(j).isSelected()) {

                    arrayData = arrayData + "," + sectionItemList.get(i).getFolderFiles().get(j).getTagName();
                    arrayId = arrayId + "," + sectionItemList.get(i).getFolderFiles().get(j).getId();
                }
            }
        }
        // With nothing selected both strings are empty, substring(1) throws, the catch below logs
        // it, and the fragment receives nothing.
        try {
            // Drop the leading comma
            String tagNames = arrayData.substring(1);
            String tagIds = arrayId.substring(1);
            // instanceof is false for a null fragment, so that case skips the call as well.
            if (fragment instanceof PatientPopulationFragment) {
                fragment.sendValuePatientpop(tagIds, tagNames);
            }
        } catch (Exception epx) {
            epx.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only recycled for the same position.
        return position;
    }


}
