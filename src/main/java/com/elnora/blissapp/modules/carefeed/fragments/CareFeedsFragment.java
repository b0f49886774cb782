/*
 * Shows a paged, swipeable list of care feed posts, either for the signed-in user or, when a
 * patient id was passed in, for posts tied to that patient. Pages are fetched over Volley as the
 * user scrolls to the footer, and every reply comes back through onVolleyResultListener, which
 * dispatches on the request code. The fields currentPage, reachedMaxLimit, isLoading,
 * firstTimeLoad and searchedData together decide whether a scroll fetches another page and whether
 * that page comes from the plain list or from the last search. refreshList and the search button
 * both reset that state, clear careFeedList and drop the adapter before requesting page 1. Swipe
 * menu items, the search dialog with its date pickers, and the system-generated switch lead either
 * to other activities or to new requests.
 */
package com.elnora.blissapp.modules.carefeed.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.SearchMemberPatientsAdapter;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.OnEventListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.EditHistoryActivity;
import com.elnora.blissapp.modules.carefeed.MessageSeenAtivity;
import com.elnora.blissapp.modules.carefeed.ReplyCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.adapters.CareFeedsListAdapter;
import com.elnora.blissapp.modules.carefeed.adapters.SearchCareFeedAdapter;
import com.elnora.blissapp.modules.carefeed.models.CareFeed;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own Volley callback, event listener and date picker listener, so a single
 * onDateSet serves both date fields and a single result method handles every request code.
 */
public class CareFeedsFragment extends Fragment implements VolleyRequestCallBack ,OnEventListener, DatePickerDialog.OnDateSetListener{


    /**
     * Null until the first page with status 1 (or a status 0 reply) arrives; refreshList and a new
     * search set it back to null so the next page builds a fresh adapter.
     */
    private CareFeedsListAdapter adapter;

    /**
     * Every adapter is given this same list object, and the group positions reported by swipe
     * menus are used as indexes into it, so its order must match what the list view shows.
     */
    List<CareFeed> careFeedList  = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means none yet. Each request increments it first, so
     * the first request after a reset asks for page 1.
     */
    int  currentPage = 0;
    /**
     * Set once the server answers a page request with status 0; after that no scroll triggers
     * another fetch until a reset.
     */
    boolean reachedMaxLimit = false;
    /**
     * Guards onScroll against firing a second request while one is in flight. It is cleared on a
     * status 1 reply, on a JSON parse error, on a Volley error, or when the device is offline.
     */
    boolean isLoading =  false;
    /**
     * Stays true until the first page loads, so the scroll callback raised during the initial
     * layout, when everything fits on screen, does not fetch page 2 early.
     */
    boolean firstTimeLoad =  true;
    /**
     * Holds only the most recently shown progress HUD. Each show replaces it, and whichever
     * response or error arrives next hides the one held here.
     */
    private KProgressHUD mHud;

    //arguments
    String lhrPatient = "";
    /**
     * An empty lhrPatient selects the user-wide feed; a non-empty one adds postedby and
     * fromtype=lhr to list requests and replaces blissno in searches.
     */
    String lhrPatientName = "";
    /**
     * When true, scroll-driven paging calls searchData with loadmore set, reusing the stored
     * search parameters instead of the plain list endpoint.
     */
    boolean searchedData = false;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    String sysgen_notify_string = "";

    SwipeMenuExpandableListView careFeedsListLV;
    LoadingView loadingView;

    SwitchCompat switchCompatSystem;
    FloatingActionButton search,addIV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first two arguments written by newInstance are read back here.
        if (getArguments() != null) {
            lhrPatient = getArguments().getString(ARG_PARAM1);
            lhrPatientName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return  inflater.inflate(R.layout.carefeed_listview, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = new LoadingView(getContext());

        careFeedsListLV= (SwipeMenuExpandableListView)view.findViewById(R.id.careFeedsListEVID);
        switchCompatSystem= (SwitchCompat)view.findViewById(R.id.sysgen_notify);
        addIV = (FloatingActionButton) view.findViewById(R.id.addIV);
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);

        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i  = new Intent(getActivity(), AddEditCareFeedActivity.class);
                i.putExtra("mode","add");
                i.putExtra("lhrPatient",lhrPatient);
                i.putExtra("lhrPatientName",lhrPatientName);
                startActivity(i);
            }
        });
        // The footer is added before any adapter is set, and it counts toward totalItemCount in
        // onScroll. A list of 10 feeds therefore reports 11 items.
        careFeedsListLV.addFooterView(loadingView);

        careFeedsListLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Fires on every scroll step, so the nested checks must all pass before a request is
            // made. The user must be at the bottom, nothing may be loading, the end must not have
            // been reached, and the first page must be in.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(!isLoading){
                    if(!reachedMaxLimit){
                        // Example: 10 feeds plus the footer give totalItemCount 11. With
                        // firstVisibleItem 3 and visibleItemCount 8, the sum is 11, so the next
                        // page is requested.
                        if(firstVisibleItem+visibleItemCount == totalItemCount && !firstTimeLoad){
                            // Set before the request is made so later scroll callbacks in the same
                            // gesture are ignored.
                            isLoading =  true;
                            if(!searchedData){
                                listData(getString(R.string.loading_feeds));
                            }else{
                                // The empty strings are ignored because loadmore is true; only the
                                // page number in the stored paramsSearched changes.
                                searchData("","","","","","","","","","","","","","",true);
                            }

                        }
                    }
                }
            }
        });
        // A stored value of "0" means the switch is on. Any other value, including one never
        // stored, leaves it off.
        sysgen_notify_string =MySharedPreference.getPreferences(getContext(),"KEY_SYSGEN_VALUE");
        if (sysgen_notify_string.equalsIgnoreCase("0")){
            switchCompatSystem.setChecked(true);
        }
        else{
            switchCompatSystem.setChecked(false);
        }
        // The listener is attached after the stored state has been applied with setChecked, so
        // restoring the saved value does not trigger a server update or a reload.
        switchCompatSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On is saved as "0" and off as "1", matching the sysgen values that
                // systemgeneratedvalue and listData send for each switch state.
                if (isChecked) {
                    MySharedPreference.setPreference(getContext(), "KEY_SYSGEN_VALUE", "0");
                    // The server update and the reload are separate asynchronous requests. Both
                    // read the switch state directly, not the saved preference.
                    systemgeneratedvalue();
                    refreshList();
                }else{
                    MySharedPreference.setPreference(getContext(), "KEY_SYSGEN_VALUE", "1");
                    systemgeneratedvalue();
                    refreshList();
                }
            }
        });

    }

    /**
     * The result of this request comes back under code REQ_UPDATE_UNREAD_COUNT. The same user id is sent as both
     * blissno and blissnoset.
     */
    private void getUpdateUnreadCount() {
        if (!Utils.isOnline(getActivity())) {
            return;
        }
        String url = "https://careportal.example/pub/php/getsetfacilityform.php?api=updateunreadcountcarefeed&typeofcarefeed=mycarefeed&home=home&blissno="+ MySharedPreference.getPreferences(getActivity(), "USER_ID")+"&blissnoset="+MySharedPreference.getPreferences(getActivity(), "USER_ID")+"&postedby=";
        MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_UPDATE_UNREAD_COUNT);

    }

    /**
     * Offline or already at the last page, this returns without showing the progress HUD or
     * changing currentPage. Offline, no page counts as loading.
     */
    public void listData(String message) {
        // Clearing isLoading here lets a later scroll try again once the device is back online.
        if (!Utils.isOnline(getActivity())) {
            isLoading = false;
            return;
        }
        if(reachedMaxLimit){
            return;
        }
        // The HUD is shown before currentPage changes. A failure is cleared through
        // onVolleyErrorListener, which hides it.
        mHud = AppUtilities.showProgressDialog(getActivity(), message);

        currentPage++;
        String url;
        // The four branches differ only in sysgen (0 when the switch is on, 1 when off) and in
        // whether the patient filter is appended. The page number always goes last.
        if(lhrPatient.length()==0){
            if(switchCompatSystem.isChecked()) {

               url  = "https://careportal.example/pub/datatableapi/ActiveComment.php?blissno="
                        + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&app=1&sysgen=0&page=" + currentPage;
            }
            else{
               url  = "https://careportal.example/pub/datatableapi/ActiveComment.php?blissno="
                        + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&app=1&sysgen=1&page=" + currentPage;
            }

        }else{
            if(switchCompatSystem.isChecked()) {

                 url  = "https://careportal.example/pub/datatableapi/ActiveComment.php?blissno="
                        + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&app=1&sysgen=0&postedby=" + lhrPatient + "&fromtype=lhr&page=" + currentPage;
            }
            else{

                 url  = "https://careportal.example/pub/datatableapi/ActiveComment.php?blissno="
                        + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&app=1&sysgen=1&postedby=" + lhrPatient + "&fromtype=lhr&page=" + currentPage;
            }

        }

        // REQ_GET_CARE_FEED_LIST is shared with searchData, so list and search pages go through the same append
        // logic.
        MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_GET_CARE_FEED_LIST);

    }
    /**
     * Sends the current switch state to the server under REQ_SYSTEM_VALUE. onVolleyResultListener
     * has no branch for that code, so its reply only hides whatever HUD mHud holds.
     */
    public void systemgeneratedvalue(){

        if (!Utils.isOnline(getActivity())) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put("loginid", MySharedPreference.getPreferences(getActivity(),
                "USER_ID"));

        // Same mapping as listData: switch on sends sysgen 0, off sends 1.
        if (switchCompatSystem.isChecked()){

            params.put("sysgen", "0");

        } else{
            params.put("sysgen", "1");
        }


        MyServiceRequests.makingStringRequest(getActivity(),
                params,
                this,
                Request.Method.POST,
                "https://careportal.example/pub/php/getsetfacilityform.php?api=systemcarefeedonoff",MyServiceRequests.REQ_SYSTEM_VALUE);


    }




    @Override
    public void onEvent(int eventId) {

    }

    @Override
    public void onEvent(int eventId, Object object) {

    }

    /**
     * The HUD is hidden for every request code, including REQ_UPDATE_UNREAD_COUNT, which never shows one.
     */
    @Override
    public void onVolleyResultListener(Object response, int requestCode) {

        // Done before the request code is checked, so any reply hides the HUD held in mHud, even
        // when it belongs to a different request.
        AppUtilities.hideProgressDialog(mHud);
        Log.e("response care feeds",response.toString());
        if(requestCode == MyServiceRequests.REQ_GET_CARE_FEED_LIST){
            //list
                try
                {

                    // A body that is not a JSON object, or has no integer status, ends in the
                    // catch below. For list requests that catch clears isLoading so paging can
                    // continue.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int status = jsonObject.getInt("status");
                    // Status 1 appends a page, status 0 marks the end, and any other status leaves
                    // the list and flags as they were.
                    if(status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        Gson gson = new Gson();
                        CareFeed carefeedsArr[] = gson.fromJson(jsonArray.toString(), CareFeed[].class);
                        List<CareFeed> carefeedList = new ArrayList<CareFeed>();
                        for (CareFeed carefeedApiDetailedResponse : carefeedsArr) {
                            carefeedList.add(carefeedApiDetailedResponse);
                        }
                        // The new page is added to careFeedList before the adapter is created or
                        // updated. A new adapter receives the whole list; an existing one shows
                        // the same list object, so it only needs to be told of the change.
                        careFeedList.addAll(carefeedList);
                        isLoading =  false;
                        // A null adapter means this is the first page after a reset. Example:
                        // refreshList nulls it, page 1 arrives, and a new adapter over
                        // careFeedList is set on the list view.
                        if(adapter == null){
                            adapter = new CareFeedsListAdapter(getActivity(), careFeedList,this);
                            careFeedsListLV.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }

                        // Set only after a page has actually been added, which enables scroll
                        // paging from then on.
                        firstTimeLoad =false;

                    }else if(status == 0){
                        // Also covers an empty first page: the adapter is rebuilt over
                        // careFeedList, which may be empty, so the view shows whatever is loaded.
                        // isLoading is not cleared here, but reachedMaxLimit already stops further
                        // fetches.
                        adapter = new CareFeedsListAdapter(getActivity(), careFeedList,this);
                        careFeedsListLV.setAdapter(adapter);
                        reachedMaxLimit = true;
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    isLoading = false;

                }
            }else if(requestCode == MyServiceRequests.REQ_DELETE_CARE_FEED) {
            Log.e("ERROR",response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    int status = jsonObject.getInt("status");
                    // Only status 1 shows the toast and reloads from page 1; other statuses leave
                    // the list unchanged.
                    if (status == 1){
                        Utils.showCustomToast(getString(R.string.del_records),getActivity());
                        refreshList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        else if(requestCode ==MyServiceRequests.REQ_UPDATE_UNREAD_COUNT){
            try
            {

                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if(status == 1) {

                    jsonObject.getString("result");

                }


            }
            catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }
    /**
     * Clearing isLoading lets the next scroll to the bottom issue a request. currentPage was
     * already incremented by the failed call.
     */
    @Override
    public void onVolleyErrorListener(Object volleyError) {
        AppUtilities.hideProgressDialog(mHud);
        isLoading = false;
    }

    /**
     * Installs the swipe menu creator and then the click handler. Their item order and the index
     * cases in addListeners depend on each other.
     */
    private void createAndSetUpMenu(){
        careFeedsListLV.setMenuCreator(getMenuType());
        addListeners();

    }

    private void addListeners(){

        // groupPosition indexes careFeedList directly, and index is the position of the tapped
        // item within the row's swipe menu.
        careFeedsListLV.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
                String user_id = MySharedPreference.getPreferences(getActivity(), "USER_ID");


                // Posts by the signed-in user get four actions (0 reply, 1 edit, 2 attachments, 3
                // delete); others get two (0 reply, 1 attachments). These cases must stay in the
                // same order as the items added in createMenuForSameUser and createDefaultMenu.
                if (careFeedList.get(groupPosition).getPostedBy().equals(user_id)) {

                    switch (index) {
                        case 0://reply
                            sendToCommentScreen(groupPosition);
                            break;
                        case 1://edit
                            editComment(groupPosition);
                            break;
                        case 2://attachments
                            sendToAttachmentScreen(groupPosition);
                            break;
                        case 3://delete
                            // getId() is the feed's own id.
                            String carefeedId = careFeedList.get(groupPosition).getId();
                            deleteFeed(carefeedId);
                            break;
                    }
                }else {
                    switch (index) {
                        case 0://reply
                            sendToCommentScreen(groupPosition);

                            break;
                        case 1://attachment

                            sendToAttachmentScreen(groupPosition);

                            break;

                    }

                }


                return false;
            }
        });
    }

    /**
     * Opens the add/edit screen in edit mode with the post's id and text. Unlike add mode, it does
     * not pass lhrPatient.
     */
    public void editComment(int position) {

        Intent i  = new Intent(getActivity(), AddEditCareFeedActivity.class);
        i.putExtra("mode","edit");
        i.putExtra("commentId",careFeedList.get(position).getId());
        i.putExtra("commentText",careFeedList.get(position).getComment());
        i.putExtra("lhrPatientName",lhrPatientName);
        startActivity(i);

    }


    /**
     * Builds two arrays from the same attachment list, so entry i of the URL array and entry i of
     * the file-type array describe the same attachment.
     */
    public void sendToAttachmentScreen(int position) {
        String urlArr[] = getAttachmentArray(careFeedList.get(position).getAttachimages());
        String urlfiletypeArr[] = getAttachmentFileTypeArray(careFeedList.get(position).getAttachimages());
        Intent i = new Intent(getActivity(), UniversalViewAttachmentsActivity.class);
        i.putExtra("attachments", urlArr);
        i.putExtra("filetypes", urlfiletypeArr);
        startActivity(i);
    }

    /**
     * Each entry is the server's public base path plus the attachment's getOriginal value. An
     * empty attachment list gives an empty array.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> attachments) {
        List<String> attachList = new ArrayList<>();
        for(int j=0;j<attachments.size();j++){
            attachList.add("https://careportal.example/pub/"+attachments.get(j).getOriginal());
        }
        return attachList.toArray(new String[0]);
    }

    /**
     * Parallel to getAttachmentArray: the same loop order, with one file type per attachment.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachments) {
        List<String> attachList = new ArrayList<>();
        for(int j=0;j<attachments.size();j++){
            attachList.add(attachments.get(j).getFiletype());
        }
        return attachList.toArray(new String[0]);
    }


    /**
     * Opens the reply screen keyed by the post's id; the menu's reply action routes here.
     */
    public void sendToCommentScreen(int position) {

        Intent i  = new Intent(getActivity(), ReplyCareFeedActivity.class);
        i.putExtra("commentId",careFeedList.get(position).getId());
        startActivity(i);

    }

    /**
     * Opens the LHR task screen, tagged "carefeed", with the post id and the patient id and name
     * from the same list entry.
     */
    public void sendToLHRScreen(int position) {
        Intent lhrTaskActivity = new Intent(getActivity(), LHRTaskActivity.class);
        lhrTaskActivity.putExtra("Uniqid", "carefeed");
        lhrTaskActivity.putExtra("carefeedID", careFeedList.get(position).getId());
        lhrTaskActivity.putExtra("carefeedPatientID", careFeedList.get(position).getMainCareID());
        lhrTaskActivity.putExtra("carefeed_patien_name", careFeedList.get(position).getMainCarePatientName());
        startActivity(lhrTaskActivity);
    }

    /**
     * Opens the edit history screen for the given id. No code in this file calls it.
     */
    public void sendHistoryscreen(String idhistory) {

        Intent i  = new Intent(getActivity(), EditHistoryActivity.class);
        i.putExtra("id",idhistory);
        startActivity(i);

    }

    /**
     * Opens the seen-by screen for the given id. The caller supplies the id.
     */
    public void sendtoSeenScreen(String carefeedpkgid) {

        Intent i  = new Intent(getActivity(), MessageSeenAtivity.class);
        i.putExtra("id",carefeedpkgid);
        startActivity(i);
    }

    /**
     * The creator builds menus by view type: type 0 gets four items and type 1 gets two. Any other
     * type gets an empty menu. Child rows never get a menu, because createChild adds nothing.
     */
    private SwipeMenuExpandableCreator getMenuType() {
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

            @Override
            public void createGroup(SwipeMenu menu) {
                Log.e("menu view type ",menu.getViewType()+"");
                switch (menu.getViewType()) {

                    case 0:
                        createMenuForSameUser(menu);
                        break;
                    case 1:
                        createDefaultMenu(menu);
                        break;
                    default:
                        break;
                }
            }
            // The four items are added in reply, edit, attachments, delete order, which is what
            // the owner branch of addListeners expects for indexes 0 to 3.
            private void createMenuForSameUser(SwipeMenu menu){
                SwipeMenuItem item1 = new SwipeMenuItem(getActivity());
                item1.setBackground(R.color.appoint);
                item1.setWidth(dp2px(60));
                item1.setIcon(R.drawable.abliss_email);
                menu.addMenuItem(item1);

                SwipeMenuItem item5 = new SwipeMenuItem(getActivity());
                item5.setBackground(R.color.appoint);
                item5.setWidth(dp2px(60));
                item5.setIcon(R.drawable.ic_edit_swipe);
                menu.addMenuItem(item5);

                SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
                item2.setBackground(R.color.appoint);
                item2.setWidth(dp2px(60));
                item2.setIcon(R.drawable.ic_attachment_swipe);
                menu.addMenuItem(item2);

                SwipeMenuItem item6 = new SwipeMenuItem(getActivity());
                item6.setBackground(android.R.color.holo_red_dark);
                item6.setWidth(dp2px(60));
                item6.setIcon(R.drawable.ic_delete_swipe);
                menu.addMenuItem(item6);


            }
            // Two items in reply, attachments order, matching indexes 0 and 1 in the non-owner
            // branch of addListeners.
            private void createDefaultMenu(SwipeMenu menu){
                SwipeMenuItem item1 = new SwipeMenuItem(getActivity());
                item1.setBackground(R.color.appoint);
                item1.setWidth(dp2px(60));
                item1.setIcon(R.drawable.abliss_email);
                menu.addMenuItem(item1);

                SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
                item2.setBackground(R.color.appoint);
                item2.setWidth(dp2px(60));
                item2.setIcon(R.drawable.ic_attachment_swipe);
                menu.addMenuItem(item2);
            }
            @Override
            public void createChild(SwipeMenu menu) {
            }
        };
        return creator;
    }


    /**
     * Builds the fragment with its arguments bundled, so onCreate can restore them after the
     * system recreates the fragment.
     */
    public static CareFeedsFragment newInstance(String patientId,String patientName, String patientFriendID) {
        CareFeedsFragment fragment = new CareFeedsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, patientId);
        args.putString(ARG_PARAM2, patientName);
        args.putString(ARG_PARAM3, patientFriendID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up posts added, edited or replied to in the activities
        // this fragment opens. It also drops any active search, because refreshList clears
        // searchedData.
        refreshList();
        getUpdateUnreadCount();
    }

    /**
     * Resets all paging state and requests page 1 of the plain list. isLoading is set true first
     * so scroll callbacks during the reload are ignored.
     */
    public void refreshList() {
        currentPage = 0;
        reachedMaxLimit = false;
        firstTimeLoad = true;
        isLoading = true;
        searchedData = false;
        careFeedList.clear();
        // Dropping the adapter makes the next status 1 reply build a new one rather than notify
        // the old one.
        adapter = null;
        listData(getString(R.string.loading_feeds));
    }

    /**
     * Offline, this returns before the HUD is shown. On success the result branch reloads the
     * whole list.
     */
    public void deleteFeed(String id) {

        if (!Utils.isOnline(getActivity())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.removing_selection));


        // The feed id is sent in the "userid" parameter; the response comes back under code REQ_DELETE_CARE_FEED.
        params.put("userid", id);


        MyServiceRequests.makingStringRequest(getActivity(),
                params,
                this,
                Request.Method.POST,
                "https://careportal.example/pub/appApi/deletecarefeed.php", MyServiceRequests.REQ_DELETE_CARE_FEED);
    }
    /**
     * applyDimension multiplies by the screen density, and the cast truncates. Example: 60 dp at
     * density 1.5 gives 90 px, and at density 2.0 gives 120.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Kept as fields because onDateSet, which runs outside the dialog setup, writes the picked
     * date into one of them.
     */
    EditText fromDate,toDate;
    /**
     * Built by a non-loadmore search and reused by every later page of that search. Only its
     * "page" entry changes between pages.
     */
    private HashMap<String, String> paramsSearched;

    /**
     * A fresh search (loadmore false) rebuilds paramsSearched from the arguments. A load-more call
     * ignores every string argument and only advances the page.
     */
    public void searchData(String datePickerFrmDate,String datePickerToDate,String regardingEditTextString,
                           String sentToEditTextString,String sentFromEditTextString,String isnursingstring,
                           String requestedurgentstring,String requestedexcludestring,String requestedfollowupstring,
                           String systemtext,String cfs_system,String pharmacyedittext,String requestedstring1,
                           String requestedstring2,boolean loadmore) {



        if (!Utils.isOnline(getActivity())) {
            isLoading = false;
            return;
        }
        // Precondition: a load-more call needs paramsSearched from an earlier fresh search.
        // searchedData becomes true only in the search button, which makes that fresh call first.
        if (!loadmore){
            mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.search_results));
            paramsSearched = new HashMap<>();

            // With a patient selected, the patient id replaces the user id as blissno, whereas
            // listData keeps the user id and filters by postedby.
            if(lhrPatient.length()==0) {
                paramsSearched.put("blissno",
                        MySharedPreference.getPreferences(getActivity(),
                                "USER_ID"));
            }else{
                paramsSearched.put("blissno",
                        lhrPatient);
            }
            paramsSearched.put("app", "1");
            paramsSearched.put("frmDate", datePickerFrmDate);
            paramsSearched.put("toDate",datePickerToDate);
            paramsSearched.put("regard", regardingEditTextString);
            paramsSearched.put("comto", sentToEditTextString);
            paramsSearched.put("comfrm", sentFromEditTextString);
            paramsSearched.put("isnursing", isnursingstring);
            paramsSearched.put("IsUrgent", requestedurgentstring);
            paramsSearched.put("IsDonotCarerec", requestedexcludestring);
            paramsSearched.put("IsFollow", requestedfollowupstring);
            paramsSearched.put("sysgen", systemtext);
            paramsSearched.put("cfs_system", cfs_system);
            paramsSearched.put("cfs_keyword", pharmacyedittext);
            paramsSearched.put("cf_midto", requestedstring1);
            paramsSearched.put("cf_midfrom", requestedstring2);
        }
        // The search button sets currentPage to 0 first, so a new search starts at page 1. Each
        // scroll-driven call then asks for the next page.
        currentPage++;


        // Sent under REQ_GET_CARE_FEED_LIST, so search pages are appended, and they mark the end
        // of results, exactly as list pages do.
        paramsSearched.put("page", currentPage+"");
        MyServiceRequests.makingStringRequest(getActivity(),
                paramsSearched,
                this,
                Request.Method.POST,
                "https://careportal.example/pub/datatableapi/ActiveComment.php", MyServiceRequests.REQ_GET_CARE_FEED_LIST);

    }

    private void showSearchDialog(){

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through the close, show-all or search
        // controls.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.care_search_search_layout);

        TextView closedialog = (TextView) dialog.findViewById(R.id.closeDialog);
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        LinearLayout regardinglayout  = (LinearLayout) dialog.findViewById(R.id.regardingLay);
        // Users whose KEY_USER_CATEGORY is "customer", in any letter case, do not see the
        // regarding filter.
        if(MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
            regardinglayout.setVisibility(View.GONE);
        }
        final AutoCompleteTextView regardingEditText = (AutoCompleteTextView) dialog.findViewById(R.id.regardingEditText);
        final AutoCompleteTextView sentToEditText= (AutoCompleteTextView) dialog.findViewById(R.id.sentToEditText);
        final AutoCompleteTextView sentFromEditText =(AutoCompleteTextView) dialog.findViewById(R.id.sentFromEditText);
        final EditText keywordEditText = (EditText) dialog.findViewById(R.id.keywordEditText);
        fromDate = (EditText) dialog.findViewById(R.id.fromDate);
        toDate = (EditText) dialog.findViewById(R.id.toDate);
        final EditText fromMessage = (EditText) dialog.findViewById(R.id.fromMessage);
        final EditText toMessage = (EditText) dialog.findViewById(R.id.toMessage);

        final CheckBox clinicalCB = (CheckBox) dialog.findViewById(R.id.clinicalCB);
        final CheckBox urgentCB = (CheckBox) dialog.findViewById(R.id.urgentCB);
        final CheckBox excludeCRCB = (CheckBox) dialog.findViewById(R.id.excludeCRCB);
        final CheckBox systemCB = (CheckBox) dialog.findViewById(R.id.systemCB);
        final CheckBox followUpCB = (CheckBox) dialog.findViewById(R.id.followUpCB);

        // The regarding field uses the member/patient search adapter. The sent-to and sent-from
        // fields use the user search adapter.
        setUpAutoComplete(regardingEditText);
        setUpUserAutoComplete(sentToEditText);
        setUpUserAutoComplete(sentFromEditText);

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records which field opened the picker, because both pickers report to the same
                // onDateSet.
                fromDateSelected =true;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        CareFeedsFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.DatePickerDialogTheme);
                // Capping at the current date keeps future dates out of both filters.
                datePickerDialog.setMaxDate(now);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");

            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDateSelected =false;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        CareFeedsFragment.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL,R.style.DatePickerDialogTheme);
                datePickerDialog.setMaxDate(now);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });


        RelativeLayout showAllBT = (RelativeLayout) dialog.findViewById(R.id.showAllBT);
        RelativeLayout searchBT = (RelativeLayout) dialog.findViewById(R.id.searchBT);
        // Show all discards the search and reloads the plain list from page 1 through refreshList.
        showAllBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                searchedData = false;
                refreshList();
            }
        });
        searchBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset mirrors refreshList but sets searchedData true, so scroll paging
                // continues through searchData and not listData.
                currentPage = 0;
                reachedMaxLimit = false;
                firstTimeLoad = true;
                isLoading = true;
                careFeedList.clear();
                adapter = null;
                searchedData = true;
                dialog.dismiss();
                // The displayed dates are converted with the pattern MM-dd-yyyy before being sent.
                String fromDate1 = Utils.convertToServerFormat(fromDate.getText().toString(),getActivity(),"MM-dd-yyyy");
                String toDate1 = Utils.convertToServerFormat(toDate.getText().toString(),getActivity(),"MM-dd-yyyy");
                // Each checked box sends "1" and each unchecked box sends an empty string.
                // cfs_system is always sent empty from this dialog.
                searchData(fromDate1,toDate1,regardingEditText.getText().toString(),
                        sentToEditText.getText().toString(),
                        sentFromEditText.getText().toString(),
                        clinicalCB.isChecked() == true ? "1" : "",
                        urgentCB.isChecked() == true ? "1" : "",
                        excludeCRCB.isChecked() == true ? "1" : "",
                        followUpCB.isChecked() == true ? "1" : "",
                        systemCB.isChecked() == true ? "1" : ""
                        ,"",
                        keywordEditText.getText().toString(),
                        fromMessage.getText().toString(),
                        toMessage.getText().toString(),
                        false);

            }
        });
        dialog.show();
    }
    /**
     * Suggestions start after one typed character. Picking one replaces the text with the
     * adapter's string for that row, followed by ", Id:" and the row's friend id.
     */
    private void setUpAutoComplete(final AutoCompleteTextView autoCompleteText) {


        final SearchMemberPatientsAdapter searchDesc = new SearchMemberPatientsAdapter(getActivity());


        autoCompleteText.setThreshold(1);
        autoCompleteText.setAdapter(searchDesc);
        autoCompleteText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // The position is looked up in the adapter's suggestion list. Any exception
                    // from the lookup is caught and logged, leaving the field as typed.
                    SearchMemberPatient searchMemberPatient = searchDesc.getSuggestionList().get(position);
                    // The field shows the picked row's name (a business's name), ", Id:" and getFriendID().
                    autoCompleteText.setText((searchDesc.getFilter().convertResultToString(searchMemberPatient) + ", Id:" + searchMemberPatient.getFriendID()));
                    Utils.closeKeyboard(getActivity());

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Same wiring as setUpAutoComplete, but with the user search adapter. The picked row is shown
     * as its first and last name, then ", Id:" and its bliss number.
     */
    private void setUpUserAutoComplete(final AutoCompleteTextView autoCompleteText) {


        final SearchCareFeedAdapter searchDesc = new SearchCareFeedAdapter(getActivity());

        autoCompleteText.setThreshold(1);
        autoCompleteText.setAdapter(searchDesc);
        autoCompleteText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    SearchMemberPatient searchMemberPatient = searchDesc.getSuggestionList().get(position);
                    autoCompleteText.setText((searchMemberPatient.getFirstname() + " " + searchMemberPatient.getLastname() + ", Id:" + searchMemberPatient.getBliss_Number()));
                    Utils.closeKeyboard(getActivity());

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Set by the from and to date click handlers just before a picker opens; false sends the
     * picked date to the to field.
     */
    boolean fromDateSelected =false;
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's year, month and day are formatted by Utils for display. searchBT later
        // converts that text back for the server.
        String date = Utils.getDisplayedDateFormat(dayOfMonth,monthOfYear,year,getActivity());
        if(fromDateSelected){
            fromDate.setText(date);
        }else{
            toDate.setText(date);
        }

    }


    /**
     * Shows a static dialog from its layout. It can be closed only with its close control, because
     * it is not cancelable.
     */
    public void showExplainDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.care_feed_icons_explain_dialog);

        TextView closedialog = (TextView) dialog.findViewById(R.id.closeDialog);
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Entry point for opening the search dialog. All search state is set up inside
     * showSearchDialog.
     */
    public void searchdata() {

        showSearchDialog();
    }
}
