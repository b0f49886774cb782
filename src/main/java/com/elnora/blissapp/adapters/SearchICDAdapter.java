package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnora.blissapp.model.ICDSearch;
import com.elnora.blissapp.utils.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Autocomplete source for ICD-10 codes. The typed text is searched either in the descriptions
 * (searchByDescription true) or in the codes; the request posts search and type ("desc" or
 * "code"), and the reply's "response" array of {icd, desc} replaces the suggestions. Each row
 * shows the field being searched first and the other one below it.
 */
public class SearchICDAdapter extends RemoteSearchAdapter<ICDSearch> {

    private final boolean searchByDescription;

    public SearchICDAdapter(Context context, boolean searchByDescription) {
        super(context);
        this.searchByDescription = searchByDescription;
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
    protected String url() {
        return Constants.GET_SEARCH_ICD_URL;
    }

    @Override
    protected Map<String, String> params(String search) {
        Map<String, String> params = new HashMap<>();
        params.put("search", search);
        params.put("type", searchByDescription ? "desc" : "code");
        return params;
    }

    @Override
    protected List<ICDSearch> parse(String reply) throws Exception {
        List<ICDSearch> found = new ArrayList<>();
        JSONArray array = new JSONObject(reply).getJSONArray("response");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ICDSearch icd = new ICDSearch();
            icd.setIcd(item.optString("icd"));
            icd.setDesc(item.optString("desc"));
            found.add(icd);
        }
        return found;
    }

    /**
     * Text put in the field when a suggestion is picked.
     */
    @Override
    protected CharSequence toText(ICDSearch icd) {
        return searchByDescription ? icd.getDesc() : icd.getIcd();
    }
}
