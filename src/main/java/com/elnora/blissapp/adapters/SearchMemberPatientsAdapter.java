package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.elnora.blissapp.R;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.model.SearchMemberPatients;
import com.elnora.blissapp.utils.Constants;
import com.elnora.blissapp.utils.MySharedPreference;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Autocomplete source for picking a member or patient by name. Each typed text is sent to the
 * people search (search, userid) and the reply's list replaces the suggestions. Rows show name,
 * category and the person's id (getFriendID), the id the callers use.
 */
public class SearchMemberPatientsAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final Filter filter = new CustomFilter();
    private RequestQueue requestQueue;
    private List<SearchMemberPatient> suggestions = new ArrayList<>();

    public SearchMemberPatientsAdapter(Context context) {
        this.mContext = context;
    }

    public List<SearchMemberPatient> getSuggestionList() {
        return suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public SearchMemberPatient getItem(int position) {
        return position < suggestions.size() ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.drop_down_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.userProfileImage = view.findViewById(R.id.userProfileImage);
            viewHolder.addedByName = view.findViewById(R.id.addedByName);
            viewHolder.textViewCategory = view.findViewById(R.id.textViewCategory);
            viewHolder.personId = view.findViewById(R.id.personId);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SearchMemberPatient person = suggestions.get(position);
        String fullName = (person.getFirstname() + " " + person.getLastname()).trim();
        // Businesses have no first or last name
        if (fullName.length() == 0) {
            fullName = person.getBusinessName();
        }
        viewHolder.addedByName.setText(fullName);
        viewHolder.textViewCategory.setText(person.getCategory());
        viewHolder.personId.setText(person.getFriendID());
        String image = person.getImagePath();
        if (image == null || image.length() == 0 || image.contains("images/untitled.bmp")) {
            viewHolder.userProfileImage.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(mContext).load(image).into(viewHolder.userProfileImage);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private static class ViewHolder {
        ImageView userProfileImage;
        TextView addedByName;
        TextView textViewCategory;
        TextView personId;
    }

    private class CustomFilter extends Filter {

        /**
         * Runs on the Filter's worker thread, so waiting for the reply here does not block the UI.
         * Any failure gives an empty list.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<SearchMemberPatient> found = new ArrayList<>();
            if (constraint != null) {
                final SearchMemberPatients request = new SearchMemberPatients();
                request.setSearch(constraint.toString());
                request.setUserid(MySharedPreference.getPreferences(mContext, "USER_ID"));
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
                }
                RequestFuture<String> future = RequestFuture.newFuture();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.SEARCH_PEOPLE_URL, future, future) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("search", request.getSearch());
                        params.put("userid", request.getUserid());
                        return params;
                    }
                };
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
                try {
                    SearchMemberPatients response = new Gson().fromJson(future.get(30, TimeUnit.SECONDS), SearchMemberPatients.class);
                    if (response != null && response.getResponse() != null) {
                        found = response.getResponse();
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
            SearchMemberPatient person = (SearchMemberPatient) resultValue;
            return person.getFirstname() + " " + person.getLastname();
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            suggestions = results.values != null ? (List<SearchMemberPatient>) results.values : new ArrayList<SearchMemberPatient>();
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
