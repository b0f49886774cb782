/*
 * Keeps the full data in two parallel lists (allNames, allCodes) and the visible rows in a
 * filtered copy (shownNames, shownCodes) that the ArrayAdapter reads directly. onCreate binds the
 * views, then fills the full lists either at once from the device's zones or later through a
 * Volley request whose reply lands in onVolleyResultListener. Both paths end by calling filter
 * with the current search text, the only place the shown lists and the adapter are refreshed. The
 * views must be bound before either loader runs, since the loaders use searchET, emptyTV and the
 * adapter.
 */
package com.elnora.blissapp.globalViews;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Constants;
import com.elnora.blissapp.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Searchable pick list, started for a result. Extra "type" chooses the list: "states" lists the
 * states of the country kept in CountryPrefrences (from getstate1.php), "timezone" the device's
 * time-zone ids. The typed text narrows the list (case ignored). A pick returns RESULT_OK with
 * "selectValue" (the shown name) and "stateCodes" (a state's code) or "timeZoneCode" (the zone
 * id); back returns RESULT_CANCELED.
 */
public class SearchActivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * Passed to makingStringRequest and checked in the result callback, so replies with any other
     * id are ignored there.
     */
    private static final int REQ_STATES = 130;

    /**
     * Set once from the "type" extra; any other value, including a missing extra, means the states
     * list.
     */
    private boolean isTimezone;
    /**
     * Names and codes are always appended together, so index i in one list matches index i in the
     * other.
     */
    private final List<String> allNames = new ArrayList<>();
    private final List<String> allCodes = new ArrayList<>();
    // The rows shown now; the code list is kept in the same order so a position indexes both.
    private final List<String> shownNames = new ArrayList<>();
    private final List<String> shownCodes = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText searchET;
    private TextView emptyTV;
    private KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        isTimezone = "timezone".equals(getIntent().getStringExtra("type"));

        TextView titleTV = findViewById(R.id.searchTitleTV);
        titleTV.setText(isTimezone ? R.string.search_select_timezone : R.string.search_select_state);
        findViewById(R.id.searchBackIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyTV = findViewById(R.id.searchEmptyTV);
        ListView listView = findViewById(R.id.searchLV);
        // The empty view shows whatever emptyTV says, and its text is switched between the
        // loading, error and no-results messages as the load goes on.
        listView.setEmptyView(emptyTV);
        // The adapter wraps shownNames itself, so filter changes that list in place and calls
        // notifyDataSetChanged instead of building a new adapter.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shownNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes the filtered lists, not the full ones; the first row after
                // typing a query may be far down allNames but is index 0 in shownNames.
                data.putExtra("selectValue", shownNames.get(position));
                data.putExtra(isTimezone ? "timeZoneCode" : "stateCodes", shownCodes.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        searchET = findViewById(R.id.searchET);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke rebuilds the shown rows from the full
                // lists.
                filter(s.toString());
            }
        });

        if (isTimezone) {
            loadTimeZones();
        } else {
            fetchStates();
        }
    }

    /**
     * Each zone is shown as its id with its current offset, e.g. "America/New_York (GMT-05:00)".
     */
    private void loadTimeZones() {
        for (String id : TimeZone.getAvailableIDs()) {
            // The offset at the current instant includes any daylight saving now in effect;
            // dividing the milliseconds by 60000 gives whole minutes, e.g. -18000000 ms becomes
            // -300.
            int offsetMinutes = TimeZone.getTimeZone(id).getOffset(System.currentTimeMillis()) / 60000;
            // The sign is picked separately and Math.abs feeds both parts, so -210 minutes prints
            // as "GMT-03:30" rather than carrying a minus into the minutes.
            String offset = String.format(Locale.US, "GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+",
                    Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
            allNames.add(id + " (" + offset + ")");
            allCodes.add(id);
        }
        // With no text typed every zone shows, since every string contains the empty query.
        filter(searchET.getText().toString());
    }

    private void fetchStates() {
        // Offline, no request is made; the lists stay empty and the empty view shows the load
        // error.
        if (Utils.isOnline(this)) {
            emptyTV.setText(R.string.search_loading);
            // Kept in a field so both Volley callbacks can hide it.
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.search_loading));
            String url = Constants.STATES_LIST_URL + new CountryPrefrences(this).getCountryId();
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, url, REQ_STATES);
        } else {
            emptyTV.setText(R.string.search_load_error);
        }
    }

    private void filter(String text) {
        // Both sides are trimmed or lower-cased with the same locale, so case and surrounding
        // spaces are ignored; an empty query keeps every row.
        String query = text.trim().toLowerCase(Locale.getDefault());
        shownNames.clear();
        shownCodes.clear();
        for (int i = 0; i < allNames.size(); i++) {
            if (allNames.get(i).toLowerCase(Locale.getDefault()).contains(query)) {
                shownNames.add(allNames.get(i));
                shownCodes.add(allCodes.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The reply is {"status": 1, "response": [{"id", "name", "code"}, ...]}.
     */
    @Override
    public void onVolleyResultListener(Object response, int whichVolleyCall) {
        // Hidden before the request id is checked, for any reply.
        AppUtilities.hideProgressDialog(mHud);
        if (whichVolleyCall == REQ_STATES) {
            try {
                JSONObject respObj = new JSONObject(response.toString());
                // Any other status adds nothing, leaving the list empty under the no-results text.
                if (respObj.optInt("status") == 1) {
                    JSONArray states = respObj.getJSONArray("response");
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject state = states.getJSONObject(i);
                        allNames.add(state.getString("name"));
                        // optString gives a state without a code the code "", while a missing name
                        // throws in getString and stops parsing at that entry.
                        allCodes.add(state.optString("code"));
                    }
                }
            } catch (Exception e) {
                // States added before the failing entry stay, and the code below still shows them.
                e.printStackTrace();
            }
            // Set after any reply, so an empty list now reads as no results rather than loading.
            emptyTV.setText(R.string.search_no_results);
            filter(searchET.getText().toString());
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
        // The full lists stay empty, so this error text is what the list shows.
        emptyTV.setText(R.string.search_load_error);
    }
}
