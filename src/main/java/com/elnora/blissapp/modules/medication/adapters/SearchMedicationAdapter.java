package com.elnora.blissapp.modules.medication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnora.blissapp.adapters.RemoteSearchAdapter;
import com.elnora.blissapp.modules.medication.AddMedicationActivity;
import com.elnora.blissapp.modules.medication.models.MedicationDetailedData;
import com.elnora.blissapp.utils.Constants;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Autocomplete source for drug names on AddMedicationActivity. Each query posts "search" to the
 * medication search script and the reply's "response" array of drugs (DRUGNAME, ROUTE, FORM,
 * DRUGID, DOSAGE) replaces the suggestions. Each row shows the drug name and, below it, its form,
 * dosage and route; the activity fills its fields from the picked entry of getSuggestionList().
 */
public class SearchMedicationAdapter extends RemoteSearchAdapter<MedicationDetailedData> {

    private final AddMedicationActivity mActivity;

    /**
     * Rows are inflated with the activity's theme; the requests use the application context.
     */
    public SearchMedicationAdapter(Context context, AddMedicationActivity activity) {
        super(context);
        this.mActivity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        MedicationDetailedData drug = suggestions.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(drug.getDRUGNAME());
        ((TextView) view.findViewById(android.R.id.text2)).setText((drug.getFORM() + " " + drug.getDOSAGE() + " " + drug.getROUTE()).trim());
        return view;
    }

    @Override
    protected String url() {
        return Constants.SEARCH_MEDICATION_URL;
    }

    @Override
    protected Map<String, String> params(String search) {
        Map<String, String> params = new HashMap<>();
        params.put("search", search);
        return params;
    }

    @Override
    protected List<MedicationDetailedData> parse(String reply) throws Exception {
        String array = new JSONObject(reply).getJSONArray("response").toString();
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(array, MedicationDetailedData[].class)));
    }

    @Override
    protected CharSequence toText(MedicationDetailedData drug) {
        return drug.getDRUGNAME();
    }
}
