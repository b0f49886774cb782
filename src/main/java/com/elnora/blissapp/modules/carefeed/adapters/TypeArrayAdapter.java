/*
 * Renders a list of report types, each row a name with a checkbox, for both the spinner's closed
 * view and its drop-down, and keeps each item's selection on the item itself. Items whose
 * cfchecked is "1" become selected the first time their row is drawn. After that, only the user's
 * checkbox changes count. getReport joins the ids of the chosen items into a comma-separated
 * string.
 */
package com.elnora.blissapp.modules.carefeed.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.models.CarefeedReport;

import java.util.ArrayList;

public class TypeArrayAdapter extends ArrayAdapter<CarefeedReport> {
    int getPosition;
    private Context mContext;
    private ArrayList<CarefeedReport> listState;
    private TypeArrayAdapter myAdapter;

    public TypeArrayAdapter(Context context, int textViewResourceId, ArrayList<CarefeedReport> list) {
        super(context, textViewResourceId, list);
        mContext = context;
        listState = list;
        myAdapter = this;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * getView and getDropDownView both route here, so the closed spinner and its drop-down share
     * one layout and read the same checkbox state.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;

        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(mContext);
            convertView = vi.inflate(R.layout.spinner_type_layout, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mTextView =  convertView.findViewById(R.id.spinnerItems);
            mViewHolder.mCheckBox =  convertView.findViewById(R.id.checkbox);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mTextView.setText(listState.get(position).getName());
        // Only the first item shows the drop-down arrow after its text. Other rows clear it,
        // because a recycled row may still carry the arrow from position 0.
        if(position == 0){
            mViewHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.abliss_drop_down,0);
        } else {
            mViewHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // Detaches the listener left over from the row's previous position before setChecked.
        // Without this, restoring this item's state would write into that earlier item.
        mViewHolder.mCheckBox.setOnCheckedChangeListener(null);

        // The onceInitiated flag makes the pre-check apply a single time, so a box the user
        // unticks stays unticked when its row is redrawn.
        if(listState.get(position).getCfchecked().equalsIgnoreCase("1")){
            if(!listState.get(position).isOnceInitiated()){
                listState.get(position).setSelected(true);
                listState.get(position).setOnceInitiated(true);
            }
        }

        mViewHolder.mCheckBox.setChecked(listState.get(position).isSelected());

        mViewHolder.mCheckBox.setTag(position);

        mViewHolder.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            listState.get(position).setSelected(isChecked);
        });

        return convertView;
    }

    /**
     * Pre-checked items that have never been drawn are added by the first test, and drawn or
     * user-changed ones by isSelected. Suppose item 0 has id 4 and is selected, and item 1 has id
     * 9, is pre-checked and was never shown: reports becomes "4,9,", and the last comma is cut to
     * give "4,9". With nothing chosen the method returns an empty string.
     */
    public String getReport(){
        String reports = "";
        for (int i=0;i<listState.size();i++){
            if(listState.get(i).getCfchecked().equalsIgnoreCase("1")){
                if(!listState.get(i).isOnceInitiated()){
                    reports = reports + listState.get(i).getCfid()+",";
                }
            }
            if(listState.get(i).isSelected()) {
                reports = reports + listState.get(i).getCfid()+",";
            }
        }
        if(reports.equalsIgnoreCase(""))
            return "";
        else
            return reports.substring(0,reports.length()-1);
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;

    }
}
