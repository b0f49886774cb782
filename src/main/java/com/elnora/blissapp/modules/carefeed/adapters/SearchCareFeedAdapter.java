/*
 * Backs an autocomplete drop-down of members and patients. Each time the Filter runs,
 * performFiltering posts the typed text and the stored user id to a remote autocomplete endpoint
 * through Volley, waits on a future for the JSON reply and parses it with Gson into a list.
 * publishResults then swaps that list into suggestions on the UI thread, and getCount, getItem and
 * getView all read from it. getView fills a recycled row with a display name, category, number and
 * a Glide-loaded photo.
 */
package com.elnora.blissapp.modules.carefeed.adapters;

import android.content.Context;
import android.util.Log;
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
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.model.SearchMemberPatients;
import com.elnora.blissapp.utils.MySharedPreference;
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

public class SearchCareFeedAdapter extends BaseAdapter implements Filterable {
    private Filter filter;
    private Context mContext;
    /**
     * Replaced as a whole by publishResults rather than edited in place, so it starts empty and
     * getCount is 0 until the first filter result arrives.
     */
    private List<SearchMemberPatient> suggestions = new ArrayList<>();

    public SearchCareFeedAdapter(Context context) {
        this.filter = new CustomFilter();
        this.mContext = context;
    }

    public int getCount() {
        return this.suggestions.size();
    }

    /**
     * Any index outside the list yields null instead of an exception, because the failed lookup is
     * caught.
     */
    public SearchMemberPatient getItem(int i) {
        try {
            return this.suggestions.get(i);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the list object the adapter currently holds. After the next publishResults the
     * adapter points to a different list, so a reference taken earlier no longer matches what is
     * displayed.
     */
    public List<SearchMemberPatient> getSuggestionList() {
        return this.suggestions;
    }

    /**
     * Every row reports id 0, so ids cannot tell items apart.
     */
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Inflates drop_down_layout only when no recycled row is passed in. Otherwise the ViewHolder
     * stored in the row's tag supplies the four child views, which avoids repeated findViewById
     * lookups.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drop_down_layout, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.userProfileImage = view.findViewById(R.id.userProfileImage);
            viewHolder.addedByName = view.findViewById(R.id.addedByName);
            viewHolder.textViewCategory = view.findViewById(R.id.textViewCategory);
            viewHolder.personId = view.findViewById(R.id.personId);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        try {
            SearchMemberPatient searchMemberPatient = this.suggestions.get(i);
            // Missing first or last names become empty strings, and trimming removes the joining
            // space. A null first name with last name "Ng" gives "Ng". When both are null the
            // result is an empty string, which falls back to the business name below.
            StringBuilder sb = new StringBuilder();
            sb.append(searchMemberPatient.getFirstname() == null ? "" : searchMemberPatient.getFirstname());
            sb.append(" ");
            sb.append(searchMemberPatient.getLastname() == null ? "" : searchMemberPatient.getLastname());
            String fullName = sb.toString().trim();
            TextView textView = viewHolder.addedByName;
            if (fullName.length() == 0) {
                fullName = searchMemberPatient.getBusinessName();
            }
            textView.setText(fullName);
            viewHolder.textViewCategory.setText(searchMemberPatient.getNursing());
            viewHolder.personId.setText(searchMemberPatient.getBliss_Number());
            loadImage(searchMemberPatient.getImagePath(), viewHolder.userProfileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public Filter getFilter() {
        return this.filter;
    }

    /**
     * A path containing the placeholder bitmap name gets the bundled default drawable. Any other
     * path is loaded by Glide with a signature that forms part of its cache key.
     */
    private void loadImage(String imagePath, ImageView imageView) {
        long timeInMillis;
        Calendar calendar = Calendar.getInstance();
        // This is the local offset from UTC in milliseconds.
        long offset = (long) (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        // Milliseconds since local midnight: epoch time plus the zone and daylight offsets, modulo
        // one day. At UTC+2 with no daylight saving and a UTC clock of 22:30, local time is 00:30,
        // so the result is 1,800,000.
        timeInMillis = (calendar.getTimeInMillis() + offset) % 86400000;
        // Because the time value changes between calls, the signature, and with it Glide's cache
        // key, differs on almost every load. As a result Glide fetches the image again rather than
        // reusing an earlier cached result.
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(imagePath, timeInMillis, 0);
        if (imagePath.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this.mContext).load(imagePath).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(imageView);
        }
    }

    private class ViewHolder {
        TextView addedByName;
        TextView personId;
        TextView textViewCategory;
        ImageView userProfileImage;

        private ViewHolder() {
        }
    }

    /**
     * Turns each query into a blocking network search. Filter calls performFiltering off the UI
     * thread and then calls publishResults on it with the returned results.
     */
    private class CustomFilter extends Filter {
        private CustomFilter() {
        }

        /**
         * Runs on the Filter's worker thread, so the blocking wait below does not stall the UI
         * thread. A new list is built here and handed to publishResults; a null query returns a
         * count of 0.
         */
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<SearchMemberPatient> results = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (charSequence != null) {
                String arg = charSequence.toString();
                // Bundles the query with the user id stored in shared preferences under USER_ID;
                // getParams reads both back when Volley builds the body.
                final SearchMemberPatients searchMemberPatients = new SearchMemberPatients();
                searchMemberPatients.setSearch(arg);
                searchMemberPatients.setUserid(MySharedPreference.getPreferences(mContext, "USER_ID"));
                // A new queue is created for each query and stopped once the wait ends, so no
                // queue outlives a single filter pass.
                RequestQueue newRequestQueue = Volley.newRequestQueue(mContext);
                // The future acts as both the success listener and the error listener. Its get
                // call below therefore either returns the body or throws an ExecutionException
                // that wraps the request failure.
                final RequestFuture newFuture = RequestFuture.newFuture();
                // POST sends the values from getParams in the request body.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://carefeed-api.example/pub/appApi/autocomplete.php", newFuture, newFuture) {
                    protected Map<String, String> getParams() {
                        HashMap hashMap = new HashMap();
                        hashMap.put("search", searchMemberPatients.getSearch());
                        hashMap.put("userid", searchMemberPatients.getUserid());
                        Log.e("Search member", "result " + searchMemberPatients.getSearch());
                        Log.e("Search member", "userid " + searchMemberPatients.getUserid());
                        return hashMap;
                    }

                    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                        String json = null;
                        try {
                            // Decodes with the charset from the response headers. If that charset
                            // is unsupported, json stays null and a null success is still returned.
                            json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                            System.out.println("Search results " + json);
                            Log.e("Search member", "json " + json);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Cache headers are still parsed here, but the request is marked
                        // non-cacheable below.
                        return Response.success(json, HttpHeaderParser.parseCacheHeaders(networkResponse));
                    }
                };
                stringRequest.setShouldCache(false);
                newRequestQueue.add(stringRequest);
                try {
                    // Waits at most 30 seconds. On timeout, interruption, request error or an
                    // unparsable body, the exception is only logged and the results stay the empty
                    // list made above.
                    String json = (String) newFuture.get(30, TimeUnit.SECONDS);
                    Log.e("Search member", "from future " + json);
                    // Gson returns null for a null or empty body. Calling getResponse on that null
                    // then throws, and the final catch absorbs the exception.
                    SearchMemberPatients response = new Gson().fromJson(json, SearchMemberPatients.class);
                    results = response.getResponse();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits after the try, so the queue is stopped on every path, including after a
                // caught failure.
                newRequestQueue.stop();
                // The results hold the new list; publishResults puts it into the adapter on the UI
                // thread.
                filterResults.values = results;
                filterResults.count = results.size();
                Log.e("Search member", "publish count -- " + results.size());
            }
            return filterResults;
        }

        /**
         * A null value list becomes an empty list so getCount stays valid. A positive count
         * refreshes the rows, while a count of zero invalidates the data set; a null query always
         * leads to that second case.
         */
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            suggestions = filterResults.values != null
                    ? (List<SearchMemberPatient>) filterResults.values
                    : new ArrayList<SearchMemberPatient>();
            if (filterResults.count > 0) {
                notifyDataSetChanged();
                Log.e("Search member", "publish count -- " + getCount());
                return;
            }
            notifyDataSetInvalidated();
        }
    }
}
