/*
 * Shows a list of strings as single-choice radio rows. The chosen index lives in selected_pos,
 * where -1 means none. A row click stores its index and redraws the list, and every getView call
 * copies that index into the shared AddProgramDataHolder.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;

import java.util.ArrayList;

public class AddProgramAdapter extends BaseAdapter
{
    private ArrayList<String> arrayList;
    private Context context;
    private int selected_pos =-1;

    public AddProgramAdapter(ArrayList<String> arrayList,  Context context)
    {
        this.arrayList = arrayList;
        this.context = context;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int i) {
        return arrayList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        View v = view;
        if (view == null) {
            v = View.inflate(context, R.layout.add_program_adapter, null);

        }

        LinearLayout ll_parent=(LinearLayout)v.findViewById(R.id.ll_parent);

        RadioButton r1 = (RadioButton) v.findViewById(R.id.radio);
        r1.setText(arrayList.get(position));


            r1.setChecked(position == selected_pos);
            // The tag carries the row index to the click handler, because a recycled view can be
            // rebound to another position.
            r1.setTag(position);


        // This runs on every row draw, so the holder gets -1 until the first tap and the tapped
        // index afterwards.
        AddProgramDataHolder.getInstance().setPositionList(selected_pos);


        ll_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The listener sits on the parent row, so it looks up the radio child to read the
                // index. notifyDataSetChanged then redraws every visible row, leaving only the
                // tapped one checked.
                selected_pos = (int)v.findViewById(R.id.radio).getTag();
                notifyDataSetChanged();


            }
        });





        TextView notificationTxt = (TextView) v.findViewById(R.id.text);

        return v;
    }



}
