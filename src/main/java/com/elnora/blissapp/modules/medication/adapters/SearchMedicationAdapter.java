package com.elnora.blissapp.modules.medication.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import java.util.concurrent.TimeUnit;

/**
 * Autocomplete source for drug names on AddMedicationActivity. Each query posts "search" to the
 * medication search script and the reply's "response" array of drugs (DRUGNAME, ROUTE, FORM,
 * DRUGID, DOSAGE) replaces the suggestions. Each row shows the drug name and, below it, its form,
 * dosage and route; the activity fills its fields from the picked entry of getSuggestionList().
 */
public class SearchMedicationAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final AddMedicationActivity mActivity;
    private final Filter filter = new CustomFilter();
    private RequestQueue requestQueue;
    private List<MedicationDetailedData> suggestions = new ArrayList<>();

    /**
     * Rows are inflated with the activity's theme; the requests use the application context.
     */
    public SearchMedicationAdapter(Context context, AddMedicationActivity activity) {
        this.mContext = context;
        this.mActivity = activity;
    }

    public List<MedicationDetailedData> getSuggestionList() {
        return suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public MedicationDetailedData getItem(int position) {
        return position < suggestions.size() ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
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
    public Filter getFilter() {
        return filter;
    }

    private class CustomFilter extends Filter {

        /**
         * Runs on the Filter's worker thread, so waiting for the reply does not block the UI. Any
         * failure gives an empty list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<MedicationDetailedData> found = new ArrayList<>();
            if (constraint != null) {
                final String search = constraint.toString();
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
                }
                RequestFuture<String> future = RequestFuture.newFuture();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.SEARCH_MEDICATION_URL, future, future) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("search", search);
                        return params;
                    }
                };
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
                try {
                    String array = new JSONObject(future.get(30, TimeUnit.SECONDS)).getJSONArray("response").toString();
                    found.addAll(Arrays.asList(new Gson().fromJson(array, MedicationDetailedData[].class)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            results.values = found;
            results.count = found.size();
            return results;
        }

        /**
         * Text put in the field when a suggestion is picked.
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((MedicationDetailedData) resultValue).getDRUGNAME();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            suggestions = results.values != null ? (List<MedicationDetailedData>) results.values : new ArrayList<MedicationDetailedData>();
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
