/*
 * Supplies payer suggestions, fetched from a server, as the user types. The filter's
 * performFiltering, which Android runs on a worker thread, posts the typed text together with the
 * holder's Frined_id and waits for the reply. It then parses the reply with Gson into a Lookuplist
 * list. publishResults swaps that list into suggestions and notifies the view, so getCount,
 * getItem and getView always show what the last finished search returned.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.LookUpPayerData;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.Lookuplist;
import com.elnora.blissapp.services.MyServiceRequests;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SearchInsauranceAdapter extends BaseAdapter implements Filterable
{
    /**
     * Each published filter result replaces this list rather than changing it. It starts empty, so
     * getCount is 0 before the first search.
     */
    private List<Lookuplist> suggestions = new ArrayList<>();
    private Filter filter = new CustomFilter();
    private Context mContext;
    private RequestQueue mRequestQueue;
    public SearchInsauranceAdapter(Context mContext) {
        this.mContext=mContext;
    }

    @Override
    public int getCount()
    {
        return suggestions.size();
    }

    @Override
    public Lookuplist getItem(int position)
    {
        try {
            // A position outside suggestions yields null instead of throwing, so callers must
            // check for null.
            return suggestions.get(position);
        }catch (Exception e){
            return null;
        }
    }
    public List<Lookuplist> getSuggestionList(){
        return suggestions;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        // A row view is inflated only when none is offered for recycling. Its two TextViews are
        // cached in a ViewHolder tag, so later binds skip findViewById.
        if (convertView == null)
        {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.insaurance_layout, parent, false);
            holder = new ViewHolder();

            holder.addedByName= (TextView) convertView.findViewById(R.id.addedByName);
            holder.personId= (TextView) convertView.findViewById(R.id.personId);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If binding throws, the error is only printed and the row keeps whatever text its
        // recycled view already held.
        try{
            Lookuplist lookuplist=suggestions.get(position);
            holder.addedByName.setText(lookuplist.getName());
            holder.personId.setText(lookuplist.getMasterID());
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }


    private class ViewHolder {
        TextView addedByName;
        TextView personId;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class CustomFilter  extends  Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Starts from an empty list, so a null constraint, or any failure below, publishes an
            // empty list.
            List<Lookuplist> filtered = new ArrayList<>();
            final FilterResults results = new FilterResults();
            if(constraint != null)
            {
                // The typed text is kept in a Lookuplist so that getParams can read it later, when
                // Volley builds the request body.
                final Lookuplist searchMemberPatients=new Lookuplist();
                searchMemberPatients.setName(constraint.toString());

                // RequestQueue initialized
                if (mRequestQueue == null) {
                    mRequestQueue = MyServiceRequests.getRequestQueue(mContext);
                }
                // The future acts as both the success and the error listener. get() below
                // therefore returns the parsed body, or throws ExecutionException on a Volley
                // error.
                RequestFuture<String> future = RequestFuture.newFuture();
                String url="https://api.example/pub/appApi/lookuppayer.php";
                StringRequest personaInfoRequest=new StringRequest(Request.Method.POST,url,future,future) {

                    @Override
                    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                        String json = null;

                        try
                        {
                            // Decodes the body with the charset named in the response headers. If
                            // that charset is unsupported, json stays null and null is delivered
                            // as the result.
                            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            System.out.println("Search results "+json);
                            Log.e("Search member","json "+json);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        return com.android.volley.Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                    }

                    @Override
                    protected Map<String, String> getParams(){
                        Map<String, String>  params = new HashMap<>();
                        // Sent as form fields: patientid is read from the shared holder at send
                        // time, and q carries the typed text.
                        params.put("patientid", AddProgramDataHolder.getInstance().getFrined_id());
                        params.put("q",searchMemberPatients.getName());
                        Log.e("Search member","result "+searchMemberPatients.getName());
                        return params;
                    }

                };

                // No response is cached, so each search reaches the server.
                personaInfoRequest.setShouldCache(false);
                mRequestQueue.add(personaInfoRequest);
                try{
                    // Blocks the filter thread for up to 30 seconds. On timeout, interruption or a
                    // request error, the catch blocks only print the trace and filtered stays as
                    // it was. A null body makes Gson return null, so getResult() throws and the
                    // last catch handles it.
                    String result = future.get(30, TimeUnit.SECONDS);
                    Log.e("Search member","from future "+result);

                    Gson gson = new Gson();
                    LookUpPayerData meeting = gson.fromJson(result, LookUpPayerData.class);
                    // The adapter's list object is replaced on publish, so a list taken earlier
                    // from getSuggestionList() no longer tracks the adapter.
                    filtered=meeting.getResult();
                }catch (InterruptedException e){
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Assign the data to the FilterResults
                results.values = filtered;
                results.count = filtered.size();
                Log.e("Search member","publish count -- "+filtered.size());
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            // Runs on the UI thread. Null values, as when the constraint was null, become an empty
            // list.
            suggestions = results.values != null ? (List<Lookuplist>) results.values : new ArrayList<Lookuplist>();
            // A non-empty result refreshes the rows, while an empty one invalidates the data set.
            if (results.count > 0)
            {
                notifyDataSetChanged();
                Log.e("Search member","publish count -- "+getCount());
            }
            else
            {
                notifyDataSetInvalidated();
            }
        }

    }
}
