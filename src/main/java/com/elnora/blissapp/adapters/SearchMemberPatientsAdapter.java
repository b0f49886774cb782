/*
 * Fills the three hooks of RemoteSearchAdapter for a people search and draws each suggestion as a
 * dropdown row. params builds the request from the typed text and the stored user id, and parse
 * maps the Gson reply into the suggestions list. getView and toText derive the display name the
 * same way, falling back to the business name. Inflated rows are reused through a ViewHolder kept
 * in the view's tag.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Autocomplete source for picking a member or patient by name. Each typed text is sent to the
 * people search (search, userid) and the reply's list replaces the suggestions. Rows show name,
 * category and the person's id (getFriendID), the id the callers use.
 */
public class SearchMemberPatientsAdapter extends RemoteSearchAdapter<SearchMemberPatient> {

    public SearchMemberPatientsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Child views are looked up once per inflated row and read back from the tag when the row
        // is recycled.
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.drop_down_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.userProfileImage = view.findViewById(R.id.userProfileImage);
            viewHolder.addedByName = view.findViewById(R.id.addedByName);
            viewHolder.textViewCategory = view.findViewById(R.id.textViewCategory);
            viewHolder.personId = view.findViewById(R.id.personId);
            // Only rows inflated here get the tag, and the cast in the else branch relies on
            // recycled views being those rows.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // position is below getCount, so it indexes the list from the last published search.
        SearchMemberPatient person = suggestions.get(position);
        // Empty first and last names give " ", which trims to "", and that switches the row to the
        // business name.
        String fullName = (person.getFirstname() + " " + person.getLastname()).trim();
        // Businesses have no first or last name
        if (fullName.length() == 0) {
            fullName = person.getBusinessName();
        }
        viewHolder.addedByName.setText(fullName);
        viewHolder.textViewCategory.setText(person.getCategory());
        // The same id the callers take from the picked item, shown in the row so people with equal
        // names can be told apart.
        viewHolder.personId.setText(person.getFriendID());
        String image = person.getImagePath();
        // Null, empty, or the placeholder path all get the bundled default image. Both branches
        // set an image, so a recycled row never keeps the previous person's picture.
        if (image == null || image.length() == 0 || image.contains("images/untitled.bmp")) {
            viewHolder.userProfileImage.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(mContext).load(image).into(viewHolder.userProfileImage);
        }
        return view;
    }

    /**
     * Holds the row's child views so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        ImageView userProfileImage;
        TextView addedByName;
        TextView textViewCategory;
        TextView personId;
    }

    @Override
    protected String url() {
        return Constants.SEARCH_PEOPLE_URL;
    }

    @Override
    protected Map<String, String> params(String search) {
        // The request model only carries the two values into the form map.
        SearchMemberPatients request = new SearchMemberPatients();
        request.setSearch(search);
        // The user id is read from shared preferences on every search, on the filter's worker
        // thread.
        request.setUserid(MySharedPreference.getPreferences(mContext, "USER_ID"));
        Map<String, String> params = new HashMap<>();
        params.put("search", request.getSearch());
        params.put("userid", request.getUserid());
        return params;
    }

    @Override
    protected List<SearchMemberPatient> parse(String reply) {
        // A null parse result or a missing list gives an empty list. Malformed JSON throws, and
        // the base filter's catch turns that into an empty list too.
        SearchMemberPatients response = new Gson().fromJson(reply, SearchMemberPatients.class);
        return response != null && response.getResponse() != null ? response.getResponse() : new ArrayList<SearchMemberPatient>();
    }

    /**
     * Text put in the field when a suggestion is picked.
     */
    @Override
    protected CharSequence toText(SearchMemberPatient person) {
        // Matches the name logic in getView, so the field gets the same text the row showed.
        String fullName = (person.getFirstname() + " " + person.getLastname()).trim();
        // Businesses have no first or last name
        return fullName.length() == 0 ? person.getBusinessName() : fullName;
    }
}
