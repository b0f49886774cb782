/*
 * Drives an autocomplete dropdown from a remote search. The widget's filter runs performFiltering
 * on a worker thread, which builds the subclass's params, posts them through a Volley queue and
 * blocks until the reply arrives. publishResults then swaps in the parsed list on the main thread
 * and notifies observers. The suggestions field is the state shared between the filter and the
 * subclasses' getView and toText, and only publishResults replaces it.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.elnora.blissapp.services.MyServiceRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Autocomplete source whose suggestions come from a search script: each typed text is posted to
 * url() with params(text), and parse(reply) replaces the suggestions. The subclasses give the
 * script, the rows and the text put in the field when a suggestion is picked.
 */
public abstract class RemoteSearchAdapter<T> extends BaseAdapter implements Filterable {

    protected final Context mContext;
    /**
     * The same instance is returned from every getFilter call, so all typing on one adapter goes
     * through one filter.
     */
    private final Filter filter = new CustomFilter();
    /**
     * Fetched on the first search rather than in the constructor, then reused for later searches.
     */
    private RequestQueue requestQueue;
    /**
     * Replaced wholesale by publishResults, so positions in getView always index the last
     * published reply.
     */
    protected List<T> suggestions = new ArrayList<>();

    protected RemoteSearchAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract String url();

    protected abstract Map<String, String> params(String search);

    protected abstract List<T> parse(String reply) throws Exception;

    protected abstract CharSequence toText(T item);

    /**
     * Hands out the live list from the last published result, not a copy.
     */
    public List<T> getSuggestionList() {
        return suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing, e.g. a position that belongs to
        // a longer list published earlier.
        return position < suggestions.size() ? suggestions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same person or code can get a different id after the next
        // search.
        return position;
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
            List<T> found = new ArrayList<>();
            // A null constraint skips the network and publishes an empty list.
            if (constraint != null) {
                // Built once before the request, so getParams returns the same map however often
                // Volley asks for it.
                final Map<String, String> params = params(constraint.toString());
                if (requestQueue == null) {
                    requestQueue = MyServiceRequests.getRequestQueue(mContext);
                }
                // The future serves as both the success and the error listener, and get() blocks
                // this worker thread until one of them fires.
                RequestFuture<String> future = RequestFuture.newFuture();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url(), future, future) {
                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };
                // Each typed text goes to the server; a cached reply for an earlier identical text
                // is not reused.
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
                try {
                    // Waits at most 30 seconds. A timeout, a network error, or an exception from
                    // parse all land in the catch and leave found empty.
                    found = parse(future.get(30, TimeUnit.SECONDS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            results.values = found;
            // The count decides in publishResults whether observers get a change or an
            // invalidation.
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        public CharSequence convertResultToString(Object resultValue) {
            // The object is one element of the list built in performFiltering, so the cast to T
            // holds.
            return toText((T) resultValue);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Null values become an empty list, so getCount never sees a null list.
            suggestions = results.values != null ? (List<T>) results.values : new ArrayList<T>();
            // A non-empty result redraws the rows; an empty one tells observers that the data is
            // no longer valid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
