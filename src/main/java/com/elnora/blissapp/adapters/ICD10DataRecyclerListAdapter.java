/*
 * Displays a list of ICD10 entries as rows that the user can drag to reorder, delete, expand, and
 * give a new status. The adapter works on the very list object its caller passes in, so moves,
 * removals and status edits change that list directly. Taps go to the nested holder. It either
 * toggles the row's detail section, opens a status picker, or passes the item to whichever host
 * was supplied (the SoapNoteActivity or the SOAPFragment) to open documents and send status
 * updates. After reordering, getUpdatedIdsOrder and getmICD10Items report the new order.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.helper.ItemTouchHelperAdapter;
import com.elnora.blissapp.customControls.helper.ItemTouchHelperViewHolder;
import com.elnora.blissapp.customControls.helper.OnStartDragListener;
import com.elnora.blissapp.model.ICD10;
import com.elnora.blissapp.model.UpdateICDStatus;
import com.elnora.blissapp.modules.activities.SoapNoteActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SOAPFragment;
import com.elnora.blissapp.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ICD10DataRecyclerListAdapter
        extends RecyclerView.Adapter<ICD10DataRecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Labels from the dummy_items string array, matched to rows purely by position. Only the first
     * twelve are ever read.
     */
    private final List<String> mItems = new ArrayList<>();
    private Context mContext;
    private final OnStartDragListener mDragStartListener;
    private ArrayList<ICD10> mICD10Items = new ArrayList<>();
    /**
     * Only one of these two hosts is set, by whichever constructor ran, and the other stays null.
     * The click handlers test soapNoteActivity first and fall back to stepSOAPFragment.
     */
    SoapNoteActivity soapNoteActivity;
    SOAPFragment stepSOAPFragment;

    public ICD10DataRecyclerListAdapter(Context context, OnStartDragListener dragStartListener, ArrayList<ICD10> icd10Items, SoapNoteActivity soapNoteActivity) {
        mContext = context;
        mDragStartListener = dragStartListener;
        mItems.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.dummy_items)));
        // Keeps the caller's list reference rather than a copy, so drags, dismissals and focus
        // edits also change the caller's list.
        mICD10Items = icd10Items;
        this.soapNoteActivity = soapNoteActivity;
    }
    public ICD10DataRecyclerListAdapter(Context context, OnStartDragListener dragStartListener, ArrayList<ICD10> icd10Items, SOAPFragment stepSOAPFragment) {
        mContext = context;
        mDragStartListener = dragStartListener;
        mItems.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.dummy_items)));
        mICD10Items = icd10Items;
        this.stepSOAPFragment = stepSOAPFragment;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View LayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.icd_data_list_item, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // Labels follow the row index, not the item. Position 3 shows mItems.get(3), while
        // position 15 shows an empty label. After a drag the labels stay with their slots, not
        // with the moved diagnoses.
        if (position < 12) {
            holder.alphabet.setText(mItems.get(position));
        } else {
            holder.alphabet.setText("");
        }
        holder.icdDiagDesc.setText(mICD10Items.get(position).getDIA_DIAG_DESC());
        holder.icd10Code.setText(mICD10Items.get(position).getDIA_DIAG());
        holder.managedByname.setText(mICD10Items.get(position).getManagedByname());
        holder.dateSince.setText(mICD10Items.get(position).getDateDiagnose());
        // The status field shows the item's focus value, which openStatusView overwrites when the
        // user confirms a new status.
        holder.selectStatus.setText(mICD10Items.get(position).getFocus());

        holder.icdDiagDesc.setText(mICD10Items.get(position).getDIA_DIAG_DESC());
        holder.icdDiagDesc.setText(mICD10Items.get(position).getDIA_DIAG_DESC());
        holder.icdDiagDesc.setText(mICD10Items.get(position).getDIA_DIAG_DESC());
        holder.icdDiagDesc.setText(mICD10Items.get(position).getDIA_DIAG_DESC());

    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item from the shared list and notifies only that slot, so the rows below
        // shift up by one.
        mICD10Items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two entries. For a one-step move, such as 2 to 3, this matches
        // notifyItemMoved. The method returns true for every move.
        Collections.swap(this.mICD10Items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }




    @Override
    public int getItemCount() {

        return mICD10Items.size();
    }

    /**
     * Binds one row's views and handles its taps. It is an inner class so it can reach the
     * adapter's list, labels and hosts.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  implements ItemTouchHelperViewHolder, View.OnClickListener {
        public TextView alphabet;

        public TextView icdDiagDesc;
        public TextView icd10Code;
        public TextView managedByname;
        public TextView dateSince;
        public ImageView documentImage;
        public LinearLayout sinceLayout;
        public RelativeLayout statusLayout;
        public EditText selectStatus;
        public ImageView deleteCode;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.alphabet = (TextView) itemView.findViewById(R.id.alphabet);
            this.icdDiagDesc = (TextView) itemView.findViewById(R.id.icdDiagDesc);
            this.icd10Code = (TextView) itemView.findViewById(R.id.icd10Code);
            this.managedByname = (TextView) itemView.findViewById(R.id.managedByname);
            this.dateSince = (TextView) itemView.findViewById(R.id.dateSince);
            this.documentImage=(ImageView)itemView.findViewById(R.id.documentImage);
            this.sinceLayout=(LinearLayout)itemView.findViewById(R.id.sinceLayout);
            this.statusLayout=(RelativeLayout)itemView.findViewById(R.id.statusLayout);
            this.selectStatus=(EditText)itemView.findViewById(R.id.selectStatus);
            this.deleteCode=(ImageView)itemView.findViewById(R.id.deleteCode);
            // All six tappable views share this holder as their listener, and onClick tells them
            // apart by view id.
            icdDiagDesc.setOnClickListener(this);
            icd10Code.setOnClickListener(this);
            managedByname.setOnClickListener(this);
            documentImage.setOnClickListener(this);
            selectStatus.setOnClickListener(this);
            deleteCode.setOnClickListener(this);
        }

        @Override
        public void onItemSelected() {
           itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Clears the gray highlight set in onItemSelected by resetting to a transparent color.
            itemView.setBackgroundColor(0);
            try {
                // Rebinding every row after the drag ends refreshes the position-based labels and
                // fields for the new order. Any exception is printed and then swallowed.
                ICD10DataRecyclerListAdapter.this.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * getAdapterPosition() is read at click time, so the row's current index is used even
         * after drags or removals. A row already removed (a second tap during its removal) has no
         * position and is ignored.
         */
        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.icdDiagDesc:
                    switchVisibility();
                    break;
                case R.id.icd10Code:
                    switchVisibility();
                    break;
                case R.id.managedByname:
                    switchVisibility();
                    break;
                case R.id.documentImage:
                    if(soapNoteActivity!=null){
                        // Passes the item, its position label (or an empty string from row 12 on)
                        // and its current index to the host's document dialog.
                        soapNoteActivity.openDocumentDialog(mICD10Items.get(getAdapterPosition()),getAdapterPosition()<12 ? mItems.get(getAdapterPosition()) :"",getAdapterPosition());
                    } else {
                        stepSOAPFragment.openDocumentDialog(mICD10Items.get(getAdapterPosition()),getAdapterPosition()<12 ? mItems.get(getAdapterPosition()) :"",getAdapterPosition());

                    }
                    break;
                case R.id.selectStatus:
                    openStatusView(getAdapterPosition());
                    break;
                case R.id.deleteCode:
                    onItemDismiss(getAdapterPosition());
                    break;
            }

        }

        /**
         * Toggles both detail layouts by testing only sinceLayout, so the two stay in step as long
         * as they start with the same visibility.
         */
        public void switchVisibility(){
            if(sinceLayout.getVisibility()== View.VISIBLE){
                sinceLayout.setVisibility(View.GONE);
                statusLayout.setVisibility(View.GONE);

            } else {
                sinceLayout.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.VISIBLE);
            }
        }


        /**
         * The position is captured when the dialog opens and reused when OK is pressed. If rows
         * move in between, the update goes to whichever item then sits at that index.
         */
        private void openStatusView(int adapterPosition) {

            MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(mContext);
            // Picker values run from 0 to ICD_STATUS.length - 1 so each value is a valid index.
            // The formatter shows the status name in place of the number.
            final NumberPicker picker = builder.minValue(0)
                    .maxValue(Constants.ICD_STATUS.length-1)
                    .separatorColor(ContextCompat.getColor(mContext,R.color.abliss_primary_dark))
                    .textColor(ContextCompat.getColor(mContext,R.color.abliss_primary_dark))
                    .textSize(18)
                    .formatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(int value) {
                            return Constants.ICD_STATUS[value];
                        }
                    }).build();

            new AlertDialog.Builder(mContext).setTitle("Select status").setView(picker)
                    .setNegativeButton(mContext.getString(android.R.string.cancel), null)
                    .setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On OK, the chosen status is written in three places: this row's text
                            // field, the item's focus, and an UpdateICDStatus carrying the item's
                            // id, which goes to the active host.
                            selectStatus.setText(Constants.ICD_STATUS[picker.getValue()]);
                            mICD10Items.get(adapterPosition).setFocus(Constants.ICD_STATUS[picker.getValue()]);
                            UpdateICDStatus updateICDStatus = new UpdateICDStatus();
                            updateICDStatus.setStatus(Constants.ICD_STATUS[picker.getValue()]);
                            updateICDStatus.setId(mICD10Items.get(adapterPosition).getId());
                            // Only the "Resolved" status gets a resolved date, set to today via
                            // convertDate. Other statuses leave that field unset.
                            if(Constants.ICD_STATUS[picker.getValue()].equals("Resolved")){
                                updateICDStatus.setResolveddate(convertDate());
                            }
                            if(soapNoteActivity!=null){
                                soapNoteActivity.updateICDStatus(updateICDStatus);
                            } else {
                                stepSOAPFragment.updateICDStatus(updateICDStatus);
                            }

                        }
                    }).show();


        }

    }
    /**
     * Formats the current moment in the device's default time zone as zero-padded month, day and
     * four-digit year, joined by hyphens.
     */
    public static String convertDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date date = new Date();
        String strDate = sdf.format(date);
        return  strDate;
    }

    public void replaceObjectAt(ICD10 item, int ptsn) {
        // Swaps in the new item without notifying the adapter, so the row keeps showing the old
        // values until it is rebound.
        this.mICD10Items.set(ptsn, item);
    }

    public void clearAll() {
        // The size is read before clearing, so the removal range covers every row that was shown.
        // With an empty list, it notifies a range of zero.
        int size = this.mICD10Items.size();
        this.mICD10Items.clear();
        this.notifyItemRangeRemoved(0, size);
    }
    public void addAll(ArrayList<ICD10> models) {
        // Adopts the given list as the new backing list rather than appending to the current one.
        // Later edits here change the caller's list.
        this.mICD10Items = models;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the item ids in their current on-screen order, reflecting any drags and deletions.
     */
    public ArrayList<String> getUpdatedIdsOrder() {
        ArrayList<String> orderedIds = new ArrayList<>();
        for (int i = 0; i < mICD10Items.size(); i++) {
            orderedIds.add(mICD10Items.get(i).getId());
        }
        return orderedIds;
    }
    public ArrayList<ICD10> getmICD10Items() {
        // Returns a new list holding the same ICD10 objects. Reordering it leaves the adapter
        // alone, but edits to the items are shared.
        ArrayList<ICD10> orderedIds = new ArrayList<>();
        for (int i = 0; i < mICD10Items.size(); i++) {
            orderedIds.add(mICD10Items.get(i));
        }
        return orderedIds;
    }
}
