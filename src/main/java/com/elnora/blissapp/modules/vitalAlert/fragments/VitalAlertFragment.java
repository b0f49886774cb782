/*
 * Shows vital alerts split into red, yellow and cleared tabs, pulling pages of alerts and per-zone
 * counters from a server over Volley, and exposes checkeddata and cleareddata to mark selected
 * alerts as Checked or Cleared. A tab click resets the paging state, restyles the three tabs and
 * asks for page one; scrolling to the end of the list asks for the next page of the same tab.
 * Every response comes back through onVolleyResultListener, which tells requests apart by their
 * request code, appends list pages to vitalresponseList and fills the counter views. The flags
 * isLoading, reachedMaxLimit and firstTimeLoad, together with currentPage and totalPages, are
 * shared by the scroll listener, the fetch methods and the callbacks, and each reset path sets
 * them all back together. Selected ids and the current zone name live in the VitalDataholder
 * singleton.
 */
package com.elnora.blissapp.modules.vitalAlert.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.vitalAlert.adapter.VitalAlerAdapter;
import com.elnora.blissapp.modules.vitalAlert.models.ResponseItem;
import com.elnora.blissapp.modules.vitalAlert.models.VitalDataholder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vital Alert
 *
 */

public class VitalAlertFragment extends Fragment implements VolleyRequestCallBack {

    // Fragment Params
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and nulled in onDestroyView; onVolleyResultListener checks it for null
     * so a response that arrives after the views are gone touches no view fields.
     */
    Unbinder unbinder;
    /**
     * List that shows the alert rows of whichever tab is selected, with loadingView added as its
     * footer.
     */
    @BindView(R.id.vitalAlertRedLV)
    SwipeMenuExpandableListView vitalAlertRedLV;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.redZoneLayout)
    LinearLayout redZoneLayout;
    @BindView(R.id.yellowzoneLayout)
    LinearLayout yellowzoneLayout;
    @BindView(R.id.clearedLayout)
    LinearLayout clearedLayout;
    /**
     * The counter response fills this red badge with activeredzonecounter, while
     * redzoneactiveCount gets checkedreszone; the yellow pair is filled the same way.
     */
    @BindView(R.id.expired_count_redzone)
    TextView expired_count_redzone;
    @BindView(R.id.redzoneText)
    TextView redzoneText;
    @BindView(R.id.redzoneactiveCount)
    TextView redzoneactiveCount;
    @BindView(R.id.expired_count_yellow)
    TextView expired_count_yellow;
    @BindView(R.id.yellowZoneText)
    TextView yellowZoneText;
    @BindView(R.id.yellowzoneActiveCount)
    TextView yellowzoneActiveCount;
    @BindView(R.id.clearedText)
    TextView clearedText;
    @BindView(R.id.clearedactiveCount)
    TextView clearedactiveCount;
    /**
     * Paging flags read by the scroll listener: reachedMaxLimit stops further pages, isLoading
     * blocks a second request while one is pending, and firstTimeLoad blocks scroll-driven loads
     * until the first page of a tab has answered.
     */
    boolean reachedMaxLimit=false;
    boolean isLoading=false;
    boolean firstTimeLoad=true;

    /**
     * Footer view added to the list once in onCreateView.
     */
    LoadingView loadingView;

    /**
     * currentPage counts the pages requested so far; it is raised before each list request and
     * lowered again on error. totalPages is -1 until a list response supplies totalpage. For
     * example, after the third page of a five-page result currentPage is 3, so the next scroll to
     * the end asks for page 4.
     */
    int currentPage=0,totalPages=-1;

    /**
     * Progress dialog shown only by fetchvalue; both Volley callbacks hide it, whichever request
     * they answer.
     */
    public KProgressHUD mHud;

    // Vital Alert Adapter
    private VitalAlerAdapter vitalAlerAdapter;
    private String mParam1;
    private String mParam2;
    /**
     * One of RED, YELLOW or CLEAR, set by the tab handlers; it picks the alertzone and iscleared
     * values for paging and the zone parameter for status updates.
     */
    private String currentlyShowing="RED";

    /**
     * Shared singleton holding the selected alert ids and the current zone name.
     */
    VitalDataholder vitalDataholder;

    /**
     * Backing list of all pages loaded for the current tab. The adapter is built over this same
     * list, so clearing it or appending to it changes what the adapter shows once the adapter is
     * notified.
     */
    List<ResponseItem> vitalresponseList=new ArrayList<>();

    // Required Empty Constructor
    public VitalAlertFragment() {}

    /**
     * Factory Method
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VitalAlertFragment.
     */
    public static VitalAlertFragment newInstance(String param1, String param2) {
        VitalAlertFragment fragment = new VitalAlertFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the empty constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Filled in onCreateView from the host's default drop-down value for Vital Alert, and sent
     * with every list and counter request.
     */
    private String requestType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View partialFil = inflater.inflate(R.layout.fragment_vital_alert, container, false);
        // Binding must happen before loadredzone below, which styles the bound tab views.
        unbinder = ButterKnife.bind(this, partialFil);
        loadingView=new LoadingView(getContext());

        vitalDataholder= VitalDataholder.getInstance();

        // The cast requires the fragment to be hosted by DashboardActivity; any other host throws
        // ClassCastException here.
        requestType = ((DashboardActivity) getActivity()).getDefaultDropDown("Vital Alert");

        // Opens on the red tab: this resets paging, styles the tabs and requests page one of zone
        // 1, and the counters are then requested separately.
        loadredzone();

        vitalcount();

        vitalAlertRedLV.addFooterView(loadingView);

        vitalAlertRedLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the end of the list is reached
                if (!isLoading&&!reachedMaxLimit&&(firstVisibleItem + visibleItemCount)==totalItemCount &&currentPage!=totalPages &&!firstTimeLoad){
                    // Set before the request so that the many onScroll calls that follow do not
                    // send duplicates; the response or error callback clears it.
                    isLoading = true;

                    // Each tab maps to its own pair of values: red sends alertzone 1, yellow sends
                    // alertzone 2, and cleared sends an empty zone with iscleared 1.
                    if(currentlyShowing.equalsIgnoreCase("RED")){
                        fetchvalue("1","");
                    }else if(currentlyShowing.equalsIgnoreCase("YELLOW")){
                        fetchvalue("2","");
                    }else if(currentlyShowing.equalsIgnoreCase("CLEAR")){
                        fetchvalue("","1");
                    }

                }else if(currentPage==totalPages)
                    reachedMaxLimit=true;

            }
        });
        return partialFil;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; unbinder is then set to null, which
        // onVolleyResultListener takes as its sign that there are no views left to update.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Requests the per-zone counters; nothing is sent when offline.
     */
    private void vitalcount() {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("app","1");
            params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            params.put("requesttype", requestType);

            // The answer arrives in onVolleyResultListener under VITAL_ALERT_COUNT and fills the
            // five counter badges.
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                    "https://portal.example/pub/php/vitalzonecounter.php", MyServiceRequests.VITAL_ALERT_COUNT);
        }
    }

    /**
     * Marks the selected vitals as Checked. Ids come from VitalDataholder, and with
     * none selected only a toast is shown. The zone is sent only on the red or yellow tab.
     */
    public void checkeddata(){
        if (Utils.isOnline(getActivity())) {
            if(vitalDataholder.getVitalid().length()>0 ){
            Map<String, String> params = new HashMap<>();
            params.put("status1","Checked");
            params.put("loginID", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            if(currentlyShowing.equalsIgnoreCase("RED"))
                params.put("zone", "red");
            else if(currentlyShowing.equalsIgnoreCase("YELLOW"))
                params.put("zone", "yellow");

            params.put("vitalids", vitalDataholder.getVitalid());

            // The reply comes back as CHECKED_CLEARD_REQUEST; on status 1 the selection is emptied
            // and the list and counters reload.
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                    "https://portal.example/pub/php/zonecheckkstatus.php", MyServiceRequests.CHECKED_CLEARD_REQUEST);
        }else {
         Utils.showCustomToast(getString(R.string.pls_sel_atlst_one_options),getActivity());
        }
        }
    }

    /**
     * Same request as checkeddata, but with status1 set to Cleared; the selection check, zone rule
     * and toast are identical.
     */
    public void cleareddata(){
        if (Utils.isOnline(getActivity())) {
            if(vitalDataholder.getVitalid().length()>0 ){
                Map<String, String> params = new HashMap<>();
                params.put("status1","Cleared");
                params.put("loginID", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
                if(currentlyShowing.equalsIgnoreCase("RED"))
                    params.put("zone", "red");
                else if(currentlyShowing.equalsIgnoreCase("YELLOW"))
                    params.put("zone", "yellow");

                params.put("vitalids", vitalDataholder.getVitalid());

                MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                        "https://portal.example/pub/php/zonecheckkstatus.php", MyServiceRequests.CHECKED_CLEARD_REQUEST);
            }else {
                Utils.showCustomToast(getString(R.string.pls_sel_atlst_one_options),getActivity());
            }
        }
    }

    /**
     * Reloads the current tab from page one and refreshes the counters, keeping the tab and its
     * styling. Every paging field goes back to its tab-open value and the list is emptied.
     */
    public void refreshList(){
        currentPage=0;
        reachedMaxLimit=false;
        firstTimeLoad=true;
        isLoading=false;
        totalPages=-1;

        vitalresponseList.clear();
        // The old adapter is told about the emptied list before it is dropped, so the list view
        // shows no stale rows while the new page loads; dropping it makes the first response build
        // a new adapter.
        if (vitalAlerAdapter != null) vitalAlerAdapter.notifyDataSetChanged();
        vitalAlerAdapter =null;
        vitalcount();
        if(currentlyShowing.equalsIgnoreCase("RED")){
            fetchvalue("1", "");
        }else if(currentlyShowing.equalsIgnoreCase("YELLOW")){
            fetchvalue("2", "");
        }else if(currentlyShowing.equalsIgnoreCase("CLEAR")){
            fetchvalue("", "1");
        }
    }

    /**
     * Same reset as refreshList, but the first page is fetched through fetchvalueCheckCleard, so
     * no progress dialog appears; it runs after a successful Checked or Cleared update.
     */
    public void refreshCheckedClearedList(){
        currentPage=0;
        reachedMaxLimit=false;
        firstTimeLoad=true;
        isLoading=false;
        totalPages=-1;

        vitalresponseList.clear();
        if (vitalAlerAdapter != null) vitalAlerAdapter.notifyDataSetChanged();
        vitalAlerAdapter =null;
        vitalcount();
        if(currentlyShowing.equalsIgnoreCase("RED")){
            fetchvalueCheckCleard("1", "");
        }else if(currentlyShowing.equalsIgnoreCase("YELLOW")){
            fetchvalueCheckCleard("2", "");
        }else if(currentlyShowing.equalsIgnoreCase("CLEAR")){
            fetchvalueCheckCleard("", "1");
        }
    }
    @OnClick(R.id.redZoneLayout)
    public void loadredzone(){
        // switchTabs must run before the fetch because it sets currentPage to 0; the fetch then
        // raises it to 1.
        switchTabs(0);
        currentlyShowing="RED";
        fetchvalue("1", "");
        // The zone name goes into the shared holder before the host activity's checkclearzone is
        // called.
        vitalDataholder.setVitalzone("red");
        ((DashboardActivity) getActivity()).checkclearzone();
    }

    /**
     * Requests the next list page behind a progress dialog. When offline nothing is
     * sent, currentPage stays unchanged and no page counts as loading.
     */
    private void fetchvalue(String alertZone, String isCleared){
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            // The dialog is kept in mHud so the response or error callback can dismiss it.
            mHud = AppUtilities.showProgressDialog(getActivity(),
                    getActivity().getResources().getString(R.string.loading));
            params.put("app","1");
            params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            params.put("requesttype", requestType);
            params.put("alertzone",""+alertZone);
            params.put("iscleared",""+isCleared);
            // currentPage is raised before sending, so page numbers are one-based: after a reset
            // the first request sends page 1.
            currentPage++;
            params.put("page",""+currentPage);

            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                    "https://portal.example/pub/datatableapi/Managevitalalert.php", MyServiceRequests.REQ_VITAL_ALERT);
        } else {
            isLoading = false;
        }
    }

    // Same request as fetchvalue, without the progress dialog
    private void fetchvalueCheckCleard(String alertZone, String isCleared){
        if (Utils.isOnline(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("app","1");
            params.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            params.put("requesttype", requestType);
            params.put("alertzone",""+alertZone);
            params.put("iscleared",""+isCleared);
            currentPage++;
            params.put("page",""+currentPage);

            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST,
                    "https://portal.example/pub/datatableapi/Managevitalalert.php", MyServiceRequests.REQ_VITAL_ALERT);
        }
    }


    /**
     * Same sequence as loadredzone for the yellow tab, sending alertzone 2.
     */
    @OnClick(R.id.yellowzoneLayout)
    public void loadyellowzone(){
        switchTabs(1);
        currentlyShowing="YELLOW";
        fetchvalue("2", "");
        vitalDataholder.setVitalzone("yellow");
        ((DashboardActivity) getActivity()).checkclearzone();
    }

    /**
     * For the cleared tab, alertzone is empty, iscleared is 1 and the holder's zone becomes clear.
     */
    @OnClick(R.id.clearedLayout)
    public void loadCleared(){
        switchTabs(2);
        currentlyShowing="CLEAR";
        fetchvalue("","1");
        vitalDataholder.setVitalzone("clear");
        ((DashboardActivity) getActivity()).checkclearzone();
    }

    /**
     * redYel picks the tab: 0 is red, 1 yellow and 2 cleared; any other value resets paging
     * without restyling. Each case activates one tab and deactivates the other two.
     */
    private void switchTabs(int redYel){

        currentPage=0;
        isLoading=false;
        reachedMaxLimit=false;
        firstTimeLoad=true;

        totalPages=-1;
        vitalresponseList.clear();
        if (vitalAlerAdapter != null) vitalAlerAdapter.notifyDataSetChanged();
        // Without an adapter, the next list response creates a fresh one and sets it on the list.
        vitalAlerAdapter =null;

        switch (redYel) {
            case 0: {activateRedzone(); deactivateYellowzone(); deactivateCleared();break;}
            case 1: {deactivateRedzone(); activateYellowzone(); deactivateCleared();break;}
            case 2: {deactivateRedzone(); deactivateYellowzone(); activatCleared();break;}
        }

    }

    /**
     * Selected look for the red tab: the active tab background, the accent text color and the
     * active count badge. The expired badge looks the same whether the tab is selected or not.
     */
    private void activateRedzone() {

        redzoneactiveCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        redZoneLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        redzoneactiveCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        redzoneText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        expired_count_redzone.setTextColor(getActivity().getResources().getColor(R.color.white));
        expired_count_redzone.setBackgroundResource(R.drawable.abliss_expired_count);

    }

    private void deactivateRedzone() {

        // The unselected red tab uses the rejected count background and white label text.
        redzoneactiveCount.setBackgroundResource(R.drawable.abliss_rejected_count_bg);
        redzoneactiveCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        redZoneLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        redzoneText.setTextColor(getActivity().getResources().getColor(R.color.white));
        expired_count_redzone.setTextColor(getActivity().getResources().getColor(R.color.white));
        expired_count_redzone.setBackgroundResource(R.drawable.abliss_expired_count);

    }

    private void activateYellowzone() {

        yellowzoneActiveCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        yellowzoneLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        yellowzoneActiveCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        yellowZoneText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        expired_count_yellow.setTextColor(getActivity().getResources().getColor(R.color.white));
        expired_count_yellow.setBackgroundResource(R.drawable.abliss_expired_count);

    }

    /**
     * The cleared tab has only one badge, and when unselected that badge uses the inactive count
     * background rather than the rejected one.
     */
    private void deactivateCleared() {

        clearedactiveCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        clearedactiveCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        clearedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        clearedText.setTextColor(getActivity().getResources().getColor(R.color.white));

    }

    private void activatCleared() {

        // Selected look for the cleared tab, matching the red and yellow active styling without an
        // expired badge.
        clearedactiveCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        clearedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        clearedactiveCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        clearedText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));

    }

    private void deactivateYellowzone() {

        // The unselected yellow tab mirrors the unselected red tab.
        yellowzoneActiveCount.setBackgroundResource(R.drawable.abliss_rejected_count_bg);
        yellowzoneActiveCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        yellowzoneLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        yellowZoneText.setTextColor(getActivity().getResources().getColor(R.color.white));
        expired_count_yellow.setTextColor(getActivity().getResources().getColor(R.color.white));
        expired_count_yellow.setBackgroundResource(R.drawable.abliss_expired_count);

    }

    /*
     * Move to LHR screen
     * */
    public void sendToLHRScreen(int position){
        // position indexes vitalresponseList directly, so it must be a row within the loaded
        // pages; the intent carries the alert id, patient number and name, tagged with Uniqid
        // Vitalalert.
        Intent vitalLHRIntent=new Intent(getActivity(),LHRTaskActivity.class);
        vitalLHRIntent.putExtra("Uniqid","Vitalalert");
        vitalLHRIntent.putExtra("VitalID",vitalresponseList.get(position).getVitalID());
        vitalLHRIntent.putExtra("VitalpatientID",vitalresponseList.get(position).getBlissNumber());
        vitalLHRIntent.putExtra("vital_patient_name",vitalresponseList.get(position).getCustomername());
        startActivity(vitalLHRIntent);
    }

    @Override
    public void onVolleyResultListener(Object succesResult, int succesCode) {
        // The dialog is hidden before the unbinder check, so it closes even when the views are
        // already gone.
        AppUtilities.hideProgressDialog(mHud);
        // Responses that arrive after onDestroyView are dropped, because the branches below use
        // bound views or start new requests.
        if (unbinder == null) return;

        if (succesCode == MyServiceRequests.REQ_VITAL_ALERT) {
            try {
                // Both flags are cleared before parsing, so even a malformed body leaves scrolling
                // free to request again.
                firstTimeLoad=false;
                isLoading=false;
                JSONObject vitalObj=new JSONObject(succesResult.toString());
                int vitalStatus=vitalObj.getInt("status");
                // A totalpage of 0 marks the list as finished at once, so scrolling never asks for
                // more.
                totalPages=vitalObj.getInt("totalpage");
                if(totalPages==0) reachedMaxLimit=true;

                // Any status other than 1 hides the list and shows the no-data text; rows already
                // loaded stay in vitalresponseList.
                if (vitalStatus==1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    vitalAlertRedLV.setVisibility(View.VISIBLE);

                    JSONArray vitalArray=vitalObj.getJSONArray("response");
                    Gson gson=new Gson();
                    // Gson turns the response array into ResponseItem objects, which are copied
                    // into vital1 and appended in server order.
                    ResponseItem[] vitalthings=gson.fromJson(vitalArray.toString(),ResponseItem[].class);

                    ResponseItem vitstructirability=null;
                    List<ResponseItem> vital1=new ArrayList<ResponseItem>();
                    for(int i=0; i < vitalthings.length; i++){
                        vitstructirability=vitalthings[i];
                        vital1.add(vitstructirability);
                    }

                    vitalresponseList.addAll(vital1);
                    isLoading=false;
                    // The first page after a reset builds the adapter over vitalresponseList;
                    // later pages are already in that list, so the adapter is only told.
                    if(vitalAlerAdapter ==null){
                        vitalAlerAdapter = new VitalAlerAdapter(getActivity(), vitalresponseList, this);
                        vitalAlertRedLV.setAdapter(vitalAlerAdapter);
                    }else{
                        vitalAlerAdapter.notifyDataSetChanged();
                    }

                }else {
                    vitalAlertRedLV.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }

            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

        // Every key must be present: getInt or getString on a missing key throws JSONException,
        // which is caught and leaves every badge as it was, since the texts are set only after all
        // reads succeed.
        if (succesCode == MyServiceRequests.VITAL_ALERT_COUNT) {
            try {
                JSONObject vitalcount_obj=new JSONObject(succesResult.toString());
                vitalcount_obj.getInt("status");
                String activeredzonecounter=vitalcount_obj.getString("activeredzonecounter");
                String checkedreszone=vitalcount_obj.getString("checkedreszone");

                String activeyellowzone=vitalcount_obj.getString("activeyellowzone");
                String checkedyellowzone=vitalcount_obj.getString("checkedyellowzone");

                String Checkedzone=vitalcount_obj.getString("Checkedzone");


                // Red and yellow each show the checked count in the main badge and the active
                // count in the second badge; the cleared tab shows only Checkedzone.
                redzoneactiveCount.setText(checkedreszone);
                expired_count_redzone.setText(activeredzonecounter);
                yellowzoneActiveCount.setText(checkedyellowzone);
                expired_count_yellow.setText(activeyellowzone);
                clearedactiveCount.setText(Checkedzone);

            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

        // On status 1 the selection is emptied, the server's result text is shown, and the current
        // tab reloads from page one with fresh counters; any other status changes nothing.
        if (succesCode == MyServiceRequests.CHECKED_CLEARD_REQUEST) {
            int a=1;
            try {
                JSONObject checkedandCleared=new JSONObject(succesResult.toString());
                a=checkedandCleared.getInt("status");
                String checkandclearres=checkedandCleared.getString("result");
                if(a==1) {
                    vitalDataholder.setVitalid("");
                    Utils.showCustomToast(checkandclearres,getActivity());
                    refreshCheckedClearedList();
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

    }

    @Override
    public void onVolleyErrorListener(Object errorResult ) {
        // Errors dismiss the dialog, and a failed page can be asked for again by scrolling.
        AppUtilities.hideProgressDialog(mHud);
        // Only a pending page is rolled back: currentPage is lowered, so with currentPage 3 after
        // a failed request it returns to 2, and the next scroll sends page 3 again.
        if (isLoading) {
            isLoading = false;
            currentPage = currentPage - 1;
        }
    }
}
