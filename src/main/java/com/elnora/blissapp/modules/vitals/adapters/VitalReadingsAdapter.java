/*
 * Binds a list of ReadingsData to RecyclerView rows, each showing a formatted reading date and up
 * to four labelled values with their units. The first value is always shown, while the second,
 * third and fourth lines are hidden when their data is empty. The title given at construction
 * decides how a failed date conversion is shown and whether the edit button appears. Tapping edit
 * passes the reading's first three values, its converted date and time, and its position to the
 * hosting iHealthDeviceControlsActivity.
 */
package com.elnora.blissapp.modules.vitals.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.vitals.models.ReadingsData;
import com.elnora.blissapp.modules.vitals.supportedBrands.iHealthSDK.iHealthDeviceControlsActivity;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class VitalReadingsAdapter extends RecyclerView.Adapter<VitalReadingsAdapter.RecyclerViewHolders> {

    /**
     * Held by reference as given; it may be null, in which case the adapter reports no rows.
     */
    private final List<ReadingsData> readingsData;
    LayoutInflater inflater;
    private Context context;
    /**
     * Compared case-insensitively against "Teche Watch" and "Pulse Oximeter", so it must not be
     * null once rows are bound.
     */
    String title;

    public VitalReadingsAdapter(Context context, List<ReadingsData> itemList, String title) {
        this.context = context;
        this.readingsData = itemList;
        this.title = title;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new row is inflated from vital_readings_layout without being attached; the
        // RecyclerView adds it to itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vital_readings_layout, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(VitalReadingsAdapter.RecyclerViewHolders holder, final int position) {
        // Only called for positions below getItemCount, so readingsData is non-null here.
        ReadingsData data = readingsData.get(position);
        // If conversion fails, only "Teche Watch" shows the raw date. Other titles show no date.
        try {
            // Utils.convertNewFormat throws ParseException on a date it cannot read, which the
            // catch below turns into fallback text.
            String requiredDateFormat = Utils.convertNewFormat(data.getDate(), context);
            holder.readingDateTV.setText(requiredDateFormat);
        } catch (ParseException e) {
            if (title.equalsIgnoreCase("Teche Watch")) {
                holder.readingDateTV.setText(data.getDate());
            } else {
                holder.readingDateTV.setText("");
            }
            e.printStackTrace();
        }

        holder.unitOneName.setText(data.getUnit1Name());
        holder.valueUnitOne.setText(data.getUnit1Value());
        holder.valueUnitOneName.setText(data.getUnit1Units());

        // The second line is gated on its units string while the third and fourth are gated on
        // their names, so a reading with a unit-2 name but empty units still hides the whole
        // second line; each getter must return non-null because length is called on it.
        if (data.getUnit2Units().length() == 0) {
            holder.unitTwoLayout.setVisibility(View.GONE);
        } else {
            holder.unitTwoLayout.setVisibility(View.VISIBLE);
            holder.unitTwoName.setText(data.getUnit2Name());
            holder.valueUnitTwo.setText(data.getUnit2Value());
            holder.valueUnitTwoName.setText(data.getUnit2Units());
        }

        if (data.getUnit3Name().length() == 0) {
            holder.unitThreeLayout.setVisibility(View.GONE);
        } else {
            holder.unitThreeLayout.setVisibility(View.VISIBLE);
            holder.unitThreeName.setText(data.getUnit3Name());
            holder.valueUnitThree.setText(data.getUnit3Value());
            holder.valueUnitThreeName.setText(data.getUnit3Units());
        }

        if (data.getUnit4Name().length() == 0) {
            holder.unitFourLayout.setVisibility(View.GONE);
        } else {
            holder.unitFourLayout.setVisibility(View.VISIBLE);
            holder.unitFourName.setText(data.getUnit4Name());
            holder.valueUnitFour.setText(data.getUnit4Value());
            holder.valueUnitFourName.setText(data.getUnit4Units());
        }

        // For these two titles the edit button is hidden, and every other title shows it; the
        // listener below is still attached, but a hidden view receives no taps.
        if (title.equalsIgnoreCase("Pulse Oximeter") || title.equalsIgnoreCase("Teche Watch") ) {
            holder.EdiBT.setVisibility(View.GONE);
        } else {
            holder.EdiBT.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // item.
        holder.EdiBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values 1 to 3 go to editReading as bp, pr and msys in that order, together with
                // the converted date and time; the context must be an
                // iHealthDeviceControlsActivity or the cast throws ClassCastException.
                String bp = readingsData.get(position).getUnit1Value();
                String pr = readingsData.get(position).getUnit2Value();
                String msys = readingsData.get(position).getUnit3Value();
                String dateConverted = readingsData.get(position).getDateConverted();
                String timeConverted = readingsData.get(position).getTimeConverted();
                ((iHealthDeviceControlsActivity) context).editReading(bp, pr, msys,dateConverted,timeConverted, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so onBindViewHolder is never asked for a row.
        if (readingsData != null) {
            return this.readingsData.size();
        }
        return 0;
    }

    /**
     * Looks up every view of a row once, so each bind only sets text, visibility and the edit
     * listener.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout EdiBT;
        LinearLayout unitOneLayout, unitTwoLayout, unitThreeLayout, unitFourLayout;
        TextView unitOneName, valueUnitOne, valueUnitOneName;
        TextView unitTwoName, valueUnitTwo, valueUnitTwoName;
        TextView unitThreeName, valueUnitThree, valueUnitThreeName;
        TextView unitFourName, valueUnitFour, valueUnitFourName;
        TextView readingDateTV;

        public RecyclerViewHolders(View itemView) {
            super(itemView);

            unitOneLayout = itemView.findViewById(R.id.unitOneLayout);
            unitTwoLayout = itemView.findViewById(R.id.unitTwoLayout);
            unitThreeLayout = itemView.findViewById(R.id.unitThreeLayout);
            unitFourLayout = itemView.findViewById(R.id.unitFourLayout);
            unitOneName = itemView.findViewById(R.id.unitOneName);
            valueUnitOne = itemView.findViewById(R.id.valueUnitOne);
            valueUnitOneName = itemView.findViewById(R.id.valueUnitOneName);
            unitTwoName = itemView.findViewById(R.id.unitTwoName);
            valueUnitTwo = itemView.findViewById(R.id.valueUnitTwo);;
            valueUnitTwoName = itemView.findViewById(R.id.valueUnitTwoName);
            unitThreeName = itemView.findViewById(R.id.unitThreeName);
            valueUnitThree = itemView.findViewById(R.id.valueUnitThree);
            valueUnitThreeName = itemView.findViewById(R.id.valueUnitThreeName);
            readingDateTV = itemView.findViewById(R.id.readingDateTV);
            EdiBT = itemView.findViewById(R.id.EdiBT);
            unitFourName = itemView.findViewById(R.id.unitFourName);
            valueUnitFour = itemView.findViewById(R.id.valueUnitFour);
            valueUnitFourName = itemView.findViewById(R.id.valueUnitFourName);

            // The holder itself is the row's click listener and its onClick is empty, so a tap
            // outside the edit button does nothing.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
