/*
 * Backs an autocomplete dropdown whose suggestions come from a remote search rather than from
 * local data. Typing triggers the adapter's Filter, which posts the search text together with the
 * patient id, api and type given to the constructor, waits for the reply and parses it with Gson
 * into a list. publishResults installs that list as the shared suggestions field, which getCount,
 * getItem and getView then read. Each row shows a display name, a subcategory, the number field
 * and an image loaded through Glide or a bundled default.
 */
package com.elnora.blissapp.modules.careCommunity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.models.SearchNetwork;
import com.elnora.blissapp.modules.careCommunity.models.SearchProOrgAdmin;
import com.elnora.blissapp.services.MyServiceRequests;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SearchNetworkDataAdapter extends BaseAdapter implements Filterable {
    private List<SearchNetwork> suggestions = new ArrayList<>();
    private Context mContext;
    /**
     * The adapter creates one filter, so the request queue cached inside it is reused for every
     * search this adapter runs.
     */
    private Filter filter = new SearchNetworkDataAdapter.CustomFilter();
    /**
     * These three values are sent unchanged as POST parameters on every search, along with the
     * typed text.
     */
    String _patientId, _api, _type;
    public SearchNetworkDataAdapter(Context context, String patientId, String api, String type) {
        this.mContext = context;
        _patientId = patientId;
        _api = api;
        _type = type;
    }

    @Override
    public int getCount() {
        // A failure reading the size is swallowed and reported as zero rows.
        int size = 0;
        try {
            size = suggestions.size();

        } catch (Exception ex) {

        }
        return size;
    }

    @Override
    public SearchNetwork getItem(int i) {
        // An index outside the list is caught, and null is returned instead of an exception being
        // thrown.
        SearchNetwork item = null;
        try {
            item = this.suggestions.get(i);
        } catch (Exception ex) {

        }
        return item;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }



    /**
     * Returns the live field, which publishResults later reassigns to a new list.
     */
    public List<SearchNetwork> getSuggestionList() {
        return suggestions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchNetworkDataAdapter.ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as a tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.drop_down_layout, parent, false);
            viewHolder = new SearchNetworkDataAdapter.ViewHolder();
            viewHolder.userProfileImage = (ImageView) convertView.findViewById(R.id.userProfileImage);
            viewHolder.addedByName = (TextView) convertView.findViewById(R.id.addedByName);
            viewHolder.textViewCategory = (TextView) convertView.findViewById(R.id.textViewCategory);
            viewHolder.personId = (TextView) convertView.findViewById(R.id.personId);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchNetworkDataAdapter.ViewHolder) convertView.getTag();
        }
        try {
            SearchNetwork suggestion = this.suggestions.get(position);
            String name = "";
            // An empty business name means the row shows first and last name joined by one space,
            // for example "Ann" and "Lee" give "Ann Lee". Otherwise the business name alone is
            // shown.
            if(suggestion.getBusinessName().equals(""))
                name = suggestion.getFirstname()+" "+ suggestion.getLastname();
            else
                name = suggestion.getBusinessName();
            viewHolder.addedByName.setText(name);
            viewHolder.textViewCategory.setText(suggestion.getSubCategoryName());
            viewHolder.personId.setText(suggestion.getBliss_Number());
            loadImage(suggestion.getImagePath(),viewHolder.userProfileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private void loadImage(String imagePath, ImageView userProfileImage) {
        // Signature changes once per local day, so cached images are refreshed daily
        Calendar calendar = Calendar.getInstance();
        // Adding the zone and DST offsets turns UTC millis into local wall-clock millis before
        // dividing by 86,400,000. For example, UTC millis of 100 days minus 3,600,000 with a
        // +7,200,000 offset sum to 100 days plus 3,600,000, which gives day 100 rather than 99.
        long millis = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long day = millis / (24 * 60 * 60 * 1000);
        MediaStoreSignature _MediaStoreSignature = new MediaStoreSignature(imagePath, day, 0);
        // A path containing this segment gets the bundled default drawable, and no network load is
        // made.
        if (imagePath.contains("images/untitled.bmp"))
            userProfileImage.setImageResource(R.drawable.abliss_default);
        else
            Glide.with(mContext).load(imagePath).clone().apply(RequestOptions.signatureOf(_MediaStoreSignature)).into(userProfileImage);

    }

    private class ViewHolder {
        TextView addedByName, textViewCategory, personId;
        ImageView userProfileImage;
    }

    private class CustomFilter extends Filter {
        private RequestQueue queue;

        @Override
        protected FilterResults performFiltering(CharSequence searchText) {
            // Starting from no results means any failed or empty search leaves no stale suggestions
            // from the previous query.
            List<SearchNetwork> found = null;
            final SearchProOrgAdmin _SearchProOrgAdmin = new SearchProOrgAdmin();
            _SearchProOrgAdmin.setSearch(searchText.toString());
            _SearchProOrgAdmin.setUserid(_patientId);
            _SearchProOrgAdmin.setApi(_api);
            _SearchProOrgAdmin.setTypes(_type);
            // The queue is fetched lazily on the first search and kept for later ones.
            if (queue == null)
                queue = MyServiceRequests.getRequestQueue(mContext);
            RequestFuture<String> futureRequest = RequestFuture.newFuture();
            String url = "https://service.example/pub/php/getsetfacilityform.php";
            // The future is both the success listener and the error listener, so a reply or a
            // Volley error completes it either way.
            StringRequest request = new StringRequest(Request.Method.POST, url, futureRequest, futureRequest) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("search", _SearchProOrgAdmin.getSearch());
                    params.put("userid", _SearchProOrgAdmin.getUserid());
                    params.put("api", _SearchProOrgAdmin.getApi());
                    params.put("types", _SearchProOrgAdmin.getTypes());
                    return params;
                }
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String utf8String = null;
                    try {
                        // The charset comes from the response headers. If it is unsupported, the
                        // null string still completes the future as a success, and parsing then
                        // fails inside the generic catch below.
                        utf8String = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        System.out.println("Search results "+utf8String);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return Response.success(utf8String,
                            HttpHeaderParser.parseCacheHeaders(response));
                }

            };
            // With caching off, typing the same text again fetches fresh results instead of a
            // cached reply.
            request.setShouldCache(false);
            queue.add(request);
            try {
                // This blocks for up to 30 seconds. That is only acceptable because Filter runs
                // performFiltering on its own worker thread while Volley completes the future from
                // the main thread. On interruption, failure or timeout, the list is cleared when the
                // results are published and the dropdown shows nothing.
                String response = futureRequest.get(30, TimeUnit.SECONDS);
                SearchProOrgAdmin webServiceResponse = new Gson().fromJson(response, SearchProOrgAdmin.class);
                // Publishing replaces the list object rather than filling it, so a list returned
                // earlier by getSuggestionList no longer reflects the adapter.
                found = webServiceResponse.getResponse();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = found;
            // A null list counts as zero, and publishResults treats that the same as an empty
            // search.
            filterResults.count = found == null ? 0 : found.size();
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The old list object is emptied first. When no list came back it stays as
            // suggestions, so the adapter then reports zero rows.
            suggestions.clear();
            if (results.values != null)
                suggestions = (List<SearchNetwork>) results.values;
            // Only a non-empty result notifies a data change. An empty or failed search
            // invalidates the data set instead.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
