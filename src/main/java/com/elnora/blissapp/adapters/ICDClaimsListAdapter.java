/*
 * Shows ICDClaim entries as a plain list in which each row pairs the claim's character code,
 * followed by a period, with its ICD description. It reads the list it is given without changing
 * it. Either constructor takes a host: a SoapNoteActivity or a StepBillingFragment.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.model.ICDClaim;
import com.elnora.blissapp.modules.activities.SoapNoteActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepBillingFragment;

import java.util.ArrayList;

public class ICDClaimsListAdapter extends RecyclerView.Adapter<ICDClaimsListAdapter.RecyclerViewHolders> {

    private final ArrayList<ICDClaim> itemList;
    private Context context;
    /**
     * Only one host is set, by whichever constructor ran, and the other field stays null.
     */
    private SoapNoteActivity soapNoteActivity;
    private StepBillingFragment stepSevenFragment =null;

    public ICDClaimsListAdapter(SoapNoteActivity soapNoteActivity,Context context, ArrayList<ICDClaim> itemList) {
        this.context = context;
        // Stores the caller's list itself, so items the caller adds later appear once the adapter
        // is notified.
        this.itemList = itemList;
        this.soapNoteActivity=soapNoteActivity;
    }

    public ICDClaimsListAdapter(StepBillingFragment stepSevenFragment, Context context, ArrayList<ICDClaim> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.stepSevenFragment=stepSevenFragment;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.icd_claims_ordered_list_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        ICDClaim item = itemList.get(position);
        // Appends a period to the code, so a chars value of "A" is shown as "A.".
        holder.character.setText(item.getChars()+".");
        holder.desc.setText(item.getIcddesc());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are drawn.
        if (itemList != null) {
            return this.itemList.size();
        } else {
            return 0;
        }

    }


    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        TextView character;
        TextView desc;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            this.character=(TextView) itemView.findViewById(R.id.character);
            this.desc=(TextView) itemView.findViewById(R.id.desc);
        }


    }

}
