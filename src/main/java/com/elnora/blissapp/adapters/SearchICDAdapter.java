package com.elnora.blissapp.adapters;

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
import com.elnora.blissapp.model.ICDSearch;
import com.elnora.blissapp.utils.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Autocomplete source for ICD-10 codes. The typed text is searched either in the descriptions
 * (searchByDescription true) or in the codes; the request posts search and type ("desc" or
 * "code"), and the reply's "response" array of {icd, desc} replaces the suggestions. Each row
 * shows the field being searched first and the other one below it.
 */
public class SearchICDAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final boolean searchByDescription;
    private final Filter filter = new CustomFilter();
    private RequestQueue requestQueue;
    private List<ICDSearch> suggestions = new ArrayList<>();

    public SearchICDAdapter(Context context, boolean searchByDescription) {
        this.mContext = context;
        this.searchByDescription = searchByDescription;
    }

    public List<ICDSearch> getSuggestionList() {
        return suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public ICDSearch getItem(int position) {
        return position < suggestions.size() ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ICDSearch icd = suggestions.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(searchByDescription ? icd.getDesc() : icd.getIcd());
        ((TextView) view.findViewById(android.R.id.text2)).setText(searchByDescription ? icd.getIcd() : icd.getDesc());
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
            List<ICDSearch> found = new ArrayList<>();
            if (constraint != null) {
                final String search = constraint.toString();
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
                }
                RequestFuture<String> future = RequestFuture.newFuture();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.GET_SEARCH_ICD_URL, future, future) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("search", search);
                        params.put("type", searchByDescription ? "desc" : "code");
                        return params;
                    }
                };
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
                try {
                    JSONArray array = new JSONObject(future.get(30, TimeUnit.SECONDS)).getJSONArray("response");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        ICDSearch icd = new ICDSearch();
                        icd.setIcd(item.optString("icd"));
                        icd.setDesc(item.optString("desc"));
                        found.add(icd);
                    }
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
            ICDSearch icd = (ICDSearch) resultValue;
            return searchByDescription ? icd.getDesc() : icd.getIcd();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            suggestions = results.values != null ? (List<ICDSearch>) results.values : new ArrayList<ICDSearch>();
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
