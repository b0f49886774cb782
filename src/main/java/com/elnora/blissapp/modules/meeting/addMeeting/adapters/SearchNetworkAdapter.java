/*
 * Feeds an autocomplete dropdown with people found by a server search. Each filter pass posts the
 * typed text and a user id as form fields with a Volley StringRequest, waits on a RequestFuture
 * for the reply, and parses the JSON body with Gson into a SearchNetworkData whose response list
 * becomes the results. publishResults swaps that list into suggestions, which getCount, getItem
 * and getView then read by position. getView shows a display name, category, member number and
 * profile picture, and loads the picture with Glide under a signature that changes with the time
 * of day.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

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
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.SearchNetworkData;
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

/*
        * Filterable adapter that loads search suggestions from the server
        * */
public class SearchNetworkAdapter extends BaseAdapter implements Filterable
{
    private Context mContext;
    /**
     * If this is empty or null, the filter falls back to the stored USER_ID preference.
     */
    private String patientId="";

    /**
     * Empty at first, so getCount returns 0 until a search has published results; each pass
     * replaces it with a new list instead of editing it.
     */
    private List<NetworkData> suggestions =new ArrayList<>();
    /**
     * One filter instance serves every getFilter call.
     */
    private Filter filter = new CustomFilter();

    private class CustomFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence sequence)
        {
            // performFiltering runs on the Filter's worker thread, while getCount and getView read
            // the suggestion list on the UI thread, so results are built in a separate list.
            List<NetworkData> found = new ArrayList<>();

            //Calling web service
            final SearchNetworkData searchMemberPatients = new SearchNetworkData();
            searchMemberPatients.setSearch(sequence.toString());

            //use the given patient id, otherwise the id of the logged-in user from shared preferences
            if(patientId==null || patientId.length()==0){
                searchMemberPatients.setUserid(MySharedPreference.getPreferences(mContext, "USER_ID"));
            }
            else{
                searchMemberPatients.setUserid(patientId);
            }


            // A new queue is created for each pass and stopped in the finally block, so each
            // search's dispatcher threads end with that search.
            RequestQueue queue = Volley.newRequestQueue(mContext);

            // The future acts as both success and error listener: get returns the body or throws
            // ExecutionException, which wraps the request error.
            RequestFuture<String> future = RequestFuture.newFuture();

            StringRequest searchRequest = new StringRequest(Request.Method.POST, "https://api.example/pub/appApi/autocompleteemployee.php", future, future)
            {
                /**
                 * Form parameters of the search request
                 */
                @Override
                protected Map<String, String> getParams()
                {
                    // These are sent as form-encoded POST fields.
                    Map<String, String> params = new HashMap<>();
                    params.put("search", searchMemberPatients.getSearch());
                    params.put("userid", searchMemberPatients.getUserid());
                    return params;
                }

                /**
                 * Decodes the response body with the charset given in the response headers
                 */
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response)
                {
                    String parsed;
                    try {
                        // parseCharset uses the Content-Type charset, or Volley's default when the
                        // header names none.
                        parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        System.out.println("Search results " +parsed);
                    }
                    catch (UnsupportedEncodingException e) {
                        // With a null body, Gson returns null and list.getResponse() throws. The
                        // general catch then leaves the result list empty.
                        parsed = null;
                        e.printStackTrace();
                    }
                    return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // Caching is off, so a repeated search text always goes to the server.
            searchRequest.setShouldCache(false);
            queue.add(searchRequest);


            // Any failure (interrupt, request error, 30-second timeout, unreadable JSON) leaves
            // found as the empty list created above, so the pass reports zero results.
            try
            {
                String response = future.get(30, TimeUnit.SECONDS);
                Gson gson = new Gson();
                // The same class that carried the request fields also holds the parsed reply.
                SearchNetworkData list = gson.fromJson(response, SearchNetworkData.class);
                //get the auto complete list
                found = list.getResponse();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (ExecutionException e)
            {
                e.printStackTrace();
            }
            catch (TimeoutException e)
            {
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally
            {
                queue.stop();
            }




            // A null list is replaced so that size() below cannot fail and count becomes 0.
            if (found == null) {
                found = new ArrayList<>();
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values    = found;
            filterResults.count     = found.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence sequence, FilterResults results)
        {
            suggestions = (List<NetworkData>) results.values;
            // A non-empty result redraws the rows; an empty one marks the data as invalid.
            if(results.count>0)
            {
                notifyDataSetChanged();
            }
            else
            {
                notifyDataSetInvalidated();
            }
        }
    }

    public SearchNetworkAdapter(Context context)
    {
        this.mContext = context;
    }

    public SearchNetworkAdapter(Context context, String patientId)
    {
        this.mContext = context;
        // A non-empty id given here overrides the stored user id in every search.
        this.patientId = patientId;
    }

    @Override
    public int getCount()
    {
        return suggestions.size();
    }

    @Override
    public NetworkData getItem(int position)
    {
        // An out-of-range position yields null instead of throwing, so callers must check for
        // null.
        try
        {
            return suggestions.get(position);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public long getItemId(int i)
    {
        // Every item reports id 0.
        return 0;
    }

    //returns the current suggestion list
    public List<NetworkData> getSuggestionList()
    {
        // Returns the live list, which the next filter pass replaces.
        return suggestions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        //getting view from viewholder
        ViewHolder viewHolder;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attach set to false applies the row's layout params without
            // adding the row to the parent.
            convertView =inflater.inflate(R.layout.drop_down_layout, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.userProfileImage = (ImageView) convertView.findViewById(R.id.userProfileImage);
            viewHolder.addedByName =(TextView) convertView.findViewById(R.id.addedByName);
            viewHolder.textViewCategory =(TextView) convertView.findViewById(R.id.textViewCategory);
            viewHolder.personId = (TextView) convertView.findViewById(R.id.personId);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A failure while binding only prints the trace; a recycled row then keeps the text and
        // image it showed before.
        try {

            NetworkData  networkData=suggestions.get(position);
            String fullName = "";
            // An empty business name gives first plus last name, e.g. "Sam" and "Roe" give "Sam
            // Roe"; a non-empty business name is shown as it is.
            if(networkData.getBusinessName().equals("")){

                fullName=networkData.getFirstname() + " " + networkData.getLastname();
            }
            else{
                fullName=networkData.getBusinessName();
            }
            viewHolder.addedByName.setText(fullName);

            viewHolder.textViewCategory.setText(networkData.getNursing());
            viewHolder.personId.setText(networkData.getBliss_Number());
            String  profileImage=networkData.getImagePath();
            loadImage(profileImage, viewHolder.userProfileImage);


        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public Filter getFilter()
    {
        return filter;
    }

    private class ViewHolder
    {
        TextView addedByName,textViewCategory,personId;
        ImageView userProfileImage;
    }

    //load image
    private void loadImage(String imagePath, ImageView userProfileImage)
    {
        //local time of day in millis, used to circumvent the cache
        Calendar calendar = Calendar.getInstance();
        // Adding the zone and DST offsets to the UTC epoch millis gives local millis; the modulo
        // by 86,400,000 keeps only the millis since local midnight, e.g. 14:30 local gives
        // 52,200,000.
        long milliDiff = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        milliDiff = calendar.getTimeInMillis() + milliDiff;
        milliDiff = milliDiff % (1000 * 86400);
        //signature from the image path and the time of day
        MediaStoreSignature mediaStoreSignature  = new MediaStoreSignature(imagePath, milliDiff, 0);

        // A path containing that fixed segment skips the load and shows the bundled default
        // drawable.
        if(!imagePath.contains("images/untitled.bmp"))
        {
            Glide.with(mContext).load(imagePath)
                    .clone()
                    .apply(RequestOptions.signatureOf(mediaStoreSignature))
                    .into(userProfileImage);
        }
        else
            userProfileImage.setImageResource(R.drawable.abliss_default);
    }
}
