/*
 * Shows the user's log history as a paged list that loads more as it scrolls. onCreate attaches an
 * adapter over an empty list and requests page 1. Each later page is requested from the scroll
 * listener once the end of the list is on screen. Requests are POSTs through MyServiceRequests
 * with this activity as the callback, and onVolleyResultListener parses each JSON page with Gson
 * and appends it to the adapter. The fields currentPage, totalPages, isLoading, reachedMaxLimit
 * and firstTimeLoad are shared by the scroll listener, the request path and both callbacks, and
 * keep requests from overlapping or passing the last page.
 */
package com.elnora.blissapp.modules.login;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.login.adapters.LogHistoryAdapter;
import com.elnora.blissapp.modules.login.model.LogHistoryData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogHistoryActivity extends AppCompatActivity implements VolleyRequestCallBack {

    @BindView(R.id.logHistoryELID)
    SwipeMenuExpandableListView logHistoryELID;
    /**
     * Backing list handed to the adapter. New pages reach the view through
     * listAdapter.addMoreItems, not through this field.
     */
    private ArrayList<LogHistoryData> srrayList1;
    private KProgressHUD mHud;
    private LogHistoryAdapter listAdapter;
    /**
     * totalPages stays -1 until a response reports "totalpage". currentPage is the last page
     * requested: it goes up before each request and back down when a request cannot be sent or
     * fails.
     */
    int totalPages = -1, currentPage = 0;
    LoadingView loadingView;
    /**
     * Set when the server reports zero pages, or when a scroll happens after the last page.
     * Nothing here clears it, so once it is true no further pages are requested.
     */
    boolean reachedMaxLimit = false;
    /**
     * True from the moment a request is prepared until its callback runs, so a burst of scroll
     * events starts at most one request.
     */
    boolean isLoading = false;
    /**
     * Stays true until the first successful response, so scroll events fired while the empty list
     * is laid out cannot ask for a page early.
     */
    boolean firstTimeLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_log_history);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        Utils.setDimensions(this);

        setUpHeader();

        ButterKnife.bind(this);

        loadingView = new LoadingView(this);
        // Added before setAdapter so it sits below every group. The footer is counted in
        // totalItemCount in the scroll check.
        logHistoryELID.addFooterView(loadingView);

        logHistoryELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last row, footer included, is visible. Example:
                // with totalPages 3 and page 2 loaded, reaching the end requests page 3; after
                // that currentPage equals totalPages and the else branch stops paging.
                if (!isLoading && !reachedMaxLimit && ((firstVisibleItem + visibleItemCount) == totalItemCount) && (currentPage != totalPages) && !firstTimeLoad) {
                    isLoading = true;
                    System.out.println("on scroll");
                    callApiForType();
                } else if (currentPage == totalPages) {
                    reachedMaxLimit = true;
                }            }
        });
        srrayList1 = new ArrayList<>();
        listAdapter = new LogHistoryAdapter(this, srrayList1);
        logHistoryELID.setAdapter(listAdapter);

        // Initial request for page 1. onScroll cannot make it, because firstTimeLoad is still
        // true.
        callApiForType();
    }

    private void setUpHeader() {
        RelativeLayout headerRLID = (RelativeLayout) findViewById(R.id.headerRLID);
        TextView headerTitle = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitle.setText(R.string.log_history);

        ImageView add = (ImageView) findViewById(R.id.setting);
        add.setVisibility(View.GONE);
        add.setImageResource(R.drawable.abliss_add_button_thin);

        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu = (ImageView) findViewById(R.id.menu_bar );
        menu.setVisibility(View.GONE);

        ImageView back = (ImageView) findViewById(R.id.back_button);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    /**
     * currentPage is incremented first, so the page sent is the one after the last requested.
     * Example: currentPage 0 sends page 1.
     */
    private void callApiForType() {
        isLoading = true;
        currentPage++;
        Map<String, String> map = new HashMap<>();
        map.put("app", "1");


        String bliss_id = MySharedPreference.getPreferences(this, "USER_ID");
        map.put("loggedinID", bliss_id);
        int tempPage = currentPage;
        map.put("page", "" + tempPage);

        String url = "https://app-server.example/pub/datatableapi/listlog.php";
        String msg = getString(R.string.fetching_log_history);
        buildData(map, url, msg);
    }

    private void buildData(Map<String, String> map, String url, String message) {
        makeRequest(message, map, url, MyServiceRequests.REQ_LOG_HISTORY);
    }
    private void makeRequest(String msg, Map<String, String> map, String url, int constant) {
        // When offline no callback will follow, so the counter and flag are rolled back here and a
        // later scroll retries the same page.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, msg);
            MyServiceRequests.makingStringRequest(this, map, this, Request.Method.POST, url, constant);
        } else {
            isLoading = false;
            currentPage--;
        }
    }


    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            case MyServiceRequests.REQ_LOG_HISTORY:
                try {
                    // Flags are cleared before parsing, so a malformed body does not leave paging
                    // blocked.
                    firstTimeLoad = false;
                    isLoading = false;
                    JSONObject jsnobject = new JSONObject(response.toString());
                    int status = jsnobject.getInt("status");
                    // getInt throws if "totalpage" is missing, which skips the append; the
                    // exception is only printed.
                    totalPages = jsnobject.getInt("totalpage");
                    if(totalPages==0){
                        reachedMaxLimit = true;
                    }
                    // Rows are appended only when status is 1. Any other status still updates
                    // totalPages but adds nothing.
                    if (status == 1) {
                        JSONArray jsonArray = jsnobject.getJSONArray("response");
                        Gson mGson = new Gson();
                        // An anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds LogHistoryData items rather than maps.
                        Type collectionType = new TypeToken<ArrayList<LogHistoryData>>() {
                        }.getType();
                        ArrayList<LogHistoryData> list = mGson.fromJson(jsonArray.toString(), collectionType);
                        listAdapter.addMoreItems(list);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onVolleyErrorListener(Object response) {
        // Same rollback as the offline path: the next request sends the failed page number again.
        AppUtilities.hideProgressDialog(mHud);
        isLoading = false;
        currentPage--;
    }
}
