/*
 * Shows a patient's care resources as a five-tab list with a count badge on each tab, and shows or
 * hides an add button according to server permissions. On each resume, loadCounts posts a count
 * request. Its reply fills the badges and calls loadData, which selects the full library tab and
 * fetches that list. Every request passes this fragment as the Volley callback along with a
 * request id, and onVolleyResultListener branches on that id. The list replies share one parser,
 * which uses the currrentActive field for its empty state. Public methods and onEvent handle
 * likes, comments, the detail dialog and review reporting, timed by the shared stopwatch.
 */
package com.elnora.blissapp.modules.careResources.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.elnora.blissapp.customControls.Stopwatch;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.interfaces.OnEventListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careResources.AddCareResourcesActivity;
import com.elnora.blissapp.modules.careResources.adapters.CareResourcesAdapter;
import com.elnora.blissapp.modules.careResources.models.CareResourcesData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MyDialog;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own Volley callback for every request it sends, and as the OnEventListener handed to
 * the detail dialog.
 */
public class CareResourcesFragment extends Fragment implements VolleyRequestCallBack, OnEventListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.FavoriteText)
    TextView FavoriteText;
    @BindView(R.id.FullLibraryText)
    TextView FullLibraryText;
    @BindView(R.id.MyAddedLibraryText)
    TextView MyAddedLibraryText;
    @BindView(R.id.NewlyRecommendedText)
    TextView NewlyRecommendedText;
    @BindView(R.id.RecommendedLibraryText)
    TextView RecommendedLibraryText;
    @BindView(R.id.FullLibraryLayout)
    LinearLayout FullLibraryLayout;
    @BindView(R.id.FavoriteLayout)
    LinearLayout FavoriteLayout;
    @BindView(R.id.RecommendedLibraryLayout)
    LinearLayout RecommendedLibraryLayout;
    @BindView(R.id.MyAddedLibraryLayout)
    LinearLayout MyAddedLibraryLayout;
    @BindView(R.id.NewlyRecommendedLayout)
    LinearLayout NewlyRecommendedLayout;
    @BindView(R.id.myLibraryTabCount)
    TextView myLibraryTabCount;
    @BindView(R.id.fullLibraryTabCount)
    TextView fullLibraryTabCount;
    @BindView(R.id.newlyRecommendedTabCount)
    TextView newlyRecommendedTabCount;
    @BindView(R.id.recommendedTabCount)
    TextView recommendedTabCount;
    /**
     * Starts empty and is set once in onCreateView. It identifies the patient in the list URLs,
     * the count request, the reviewed mark and the time report.
     */
    String patientId = "";
    private AddFloatingActionButton addIV;
    @BindView(R.id.favoriteTabCount)
    TextView favoriteTabCount;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Set to this fragment in onCreateView so that openDetailDialog can pass it to the dialog.
     */
    OnEventListener onEventThisListener;
    @BindView(R.id.careResourceELID)
    SwipeMenuExpandableListView careResourceELID;
    /**
     * Started in openDetailDialog; submitTime sends its toString() text as the viewing time.
     */
    Stopwatch stopwatch;
    Unbinder unbinder;
    /**
     * Every call that shows a progress dialog replaces this reference. Every reply and every error
     * hides whichever dialog it refers to at that moment.
     */
    private KProgressHUD mHud;
    /**
     * These five keys serve two purposes: each is a query parameter name in its tab's list URL,
     * and each is a value of currrentActive marking the selected tab.
     */
    private String KEY_NEW_VIDEO = "allvideo";
    private String KEY_NEWLY_RECOMMENDED = "newlyrecommendvideo";
    private String KEY_RECOMMENDED = "recommendvideo";
    private String KEY_FAVORITE = "watchhistory";
    private String KEY_MY_LIBRARY = "myvideo";

    /**
     * Each holds the last URL built for its tab and is rebuilt on every tab press.
     * makeMyLibraryRequest also writes favoriteUrl.
     */
    private String fullLibraryUrl = "";
    private String newlyRecommendedLibraryUrl = "";
    private String recommendedUrl = "";
    private String favoriteUrl = "";
    /**
     * Query parameter names for the logged-in user id and the page number; every list request asks
     * for page 1.
     */
    private String KEY_LOGIN_PERSON = "loginperson";
    private String KEY_PAGE_NUMBER = "pagenumber";


    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach; onButtonPressed forwards only while this is non-null.
     */
    private OnFragmentInteractionListener mListener;

    public CareResourcesFragment() {
        // Required empty public constructor
    }

    /**
     * param2 must not be null, because onCreateView calls length() on it. Pass an empty string to
     * fall back to the logged-in customer's own id.
     */
    public static CareResourcesFragment newInstance(String param1, String param2) {
        CareResourcesFragment fragment = new CareResourcesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments (empty constructor), mParam2 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_care_resources, container, false);
        // Binds the @BindView fields and @OnClick methods to this view. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The add button is looked up by hand rather than through @BindView.
        addIV = view.findViewById(R.id.addIV);

        // The same color resource is used for the normal and pressed states, so the button does
        // not change color when touched.
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        // A fresh stopwatch is created each time the view is created.
        stopwatch = new Stopwatch();
        onEventThisListener = this;
        // mParam2 is dereferenced here, so newInstance must have supplied param2. If param2 is
        // empty, only a "customer" login falls back to its own USER_ID. Otherwise patientId stays
        // empty.
        if (mParam2.length() > 0) {
            patientId = mParam2;
        } else if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientId = MySharedPreference.getPreferences(getActivity(), "USER_ID");

        }
        // Opens the add screen for the current patient, passing patientId under the extra
        // "patientIdLHR" (possibly empty).
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddCareResourcesActivity.class);
                intent.putExtra("patientIdLHR", patientId);
                startActivity(intent);
            }
        });
        // The add button stays in its layout state until reply REQ_CARE_COMMUNITY_PERMISSIONS arrives. It is then shown or
        // hidden.
        getButtonsPermissions();


        return view;
    }

    /**
     * Asks which activities the logged-in user may perform. It sends USER_ID rather than
     * patientId, so the result depends on who is logged in, not on whose resources are shown.
     */
    private void getButtonsPermissions() {
        Map<String, String> params = new HashMap<>();
        params.put("api", "getpermissionapi");
        params.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));

        // Request id REQ_CARE_COMMUNITY_PERMISSIONS routes the reply to the permission branch of onVolleyResultListener.
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://careportal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_CARE_COMMUNITY_PERMISSIONS);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each tab handler sets currrentActive before sending its request, so that an empty reply
     * shows that tab's empty state. The indexes passed to switchTabs are 0 newly recommended, 1
     * favorites, 2 recommended, 3 my library and 4 full library.
     */
    @OnClick(R.id.FullLibraryLayout)
    public void showFullLibraryLayout() {
        currrentActive = KEY_NEW_VIDEO;
        switchTabs(4);
        makeFullLibraryRequest();
    }

    @OnClick(R.id.NewlyRecommendedLayout)
    public void showNewlyRecommendedLayout() {
        currrentActive = KEY_NEWLY_RECOMMENDED;
        switchTabs(0);
        makeNewlyRecommendedLibraryRequest();
    }

    @OnClick(R.id.FavoriteLayout)
    public void showFavoriteLayout() {
        currrentActive = KEY_FAVORITE;
        switchTabs(1);
        makeFavoriteLibraryRequest();
    }

    @OnClick(R.id.RecommendedLibraryLayout)
    public void showRecommendedLibraryLayout() {
        currrentActive = KEY_RECOMMENDED;
        switchTabs(2);
        makeRecommendedLibraryRequest();
    }

    @OnClick(R.id.MyAddedLibraryLayout)
    public void showMyAddedLibraryLayout() {
        currrentActive = KEY_MY_LIBRARY;
        switchTabs(3);
        makeMyLibraryRequest();
    }

    @Override
    public void onVolleyResultListener(Object result, int requestId) {
        // Runs for every reply, including the permission reply, which showed no progress dialog of
        // its own.
        AppUtilities.hideProgressDialog(mHud);
        try {
            if (requestId == MyServiceRequests.REQ_CARE_COMMUNITY_PERMISSIONS) {
                // An inner try means a malformed permission reply is swallowed and still reaches
                // the return below, so it never falls into the list parser.
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // Any status other than 1 leaves the button as it is. On status 1 the button
                    // shows if any entry's ActivityName matches "Add Care resources", ignoring
                    // case. For example, a response of [{"ActivityName":"add care resources"}]
                    // makes it visible, and an empty array hides it.
                    if (object.getInt("status") == 1) {
                        JSONArray jsonArray = object.getJSONArray("response");
                        boolean isRequiredButton = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            if (object1.getString("ActivityName").equalsIgnoreCase("Add Care resources")) {
                                isRequiredButton = true;
                            }
                        }
                        if (isRequiredButton) {
                            addIV.setVisibility(View.VISIBLE);
                        } else {
                            addIV.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (requestId == MyServiceRequests.REQ_FETCH_CARE_RESOURCES_COUNTS) {
                // On status 1 the badges are filled, then loadData switches to the full library
                // tab. So after every count refresh the full library tab is the one shown. Any
                // other status loads no list.
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    JSONObject jsonObject = object.getJSONObject("response");
                    newlyRecommendedTabCount.setText(getCount(jsonObject, "NewlyRecommend"));
                    favoriteTabCount.setText(getCount(jsonObject, "Favorite"));
                    recommendedTabCount.setText(getCount(jsonObject, "RecommendedLibrary"));
                    myLibraryTabCount.setText(getCount(jsonObject, "myaddedlibrary"));
                    fullLibraryTabCount.setText(getCount(jsonObject, "fulllib"));
                    loadData();

                }
                return;
            }
            if (requestId == MyServiceRequests.REQ_RESOURCE_LIKE) {

                // Shows the server's message whenever one is present, whatever the status. On
                // status 1 it calls onResume() directly to rerun loadCounts, so the counts and
                // then the full library list reload.
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");
                String msg = jsonObject.optString("message");
                if (msg.length() > 0) {
                    Utils.showCustomToast(msg, getActivity());

                }
                if (status == 1) {
                    onResume();
                }
                return;
            } else if (requestId == MyServiceRequests.REQ_RESOURCE_VIEW_TATUS) {
                // A fixed toast; the reply body is not read.
                Utils.showCustomToast("Reviewed", getActivity());
                return;
            } else if (requestId == MyServiceRequests.REQ_RESOURCE_REVIWED_TIME) {
                return;

            }

            // Every other id (REQ_KEY_NEW_VIDEO, REQ_KEY_NEWLY_RECOMMENDED, REQ_KEY_RECOMMENDED, REQ_KEY_FAVORITE) is a list reply and shares this parsing. Favorites and
            // my library both use REQ_KEY_FAVORITE.
            JSONObject object = new JSONObject(result.toString());
            // On status 1 the "result" array replaces the list. On any other status the list is
            // emptied and the no-data text is shown.
            if (object.getInt("status") == 1) {
                dataAvailableTVID.setVisibility(View.GONE);
                JSONArray jsonArray = object.getJSONArray("result");
                List<CareResourcesData> newlyRecommends = new ArrayList<>();
                List<CareResourcesData> datas = new ArrayList<>();
                // Gson maps each element of the array to a CareResourcesData.
                CareResourcesData[] careResourcesData = new Gson().fromJson(jsonArray.toString(), CareResourcesData[].class);

                // Newly recommended resources are listed first
                for (CareResourcesData data : careResourcesData) {
                    // Compared ignoring case. A null recommendvideo value would throw here, and
                    // the outer catch would then leave the previous adapter in place.
                    if (data.getRecommendvideo().equalsIgnoreCase("NRecomendVideo")) {
                        newlyRecommends.add(data);
                    } else {
                        datas.add(data);
                    }

                }
                // Items flagged as newly recommended move to the front, and each group keeps its
                // server order. For example, the server order A(new), B, C(new) becomes A, C, B.
                newlyRecommends.addAll(datas);
                // A new adapter is built for every reply, with this fragment passed as its
                // callback.
                CareResourcesAdapter careResourcesAdapter = new CareResourcesAdapter(getActivity(), null, true, newlyRecommends, this, null);
                careResourceELID.setAdapter(careResourcesAdapter);


            } else {
                // Every tab currently shows the same no-data string. The branches keep a place for
                // text specific to each tab.
                dataAvailableTVID.setVisibility(View.VISIBLE);
                if (currrentActive.equalsIgnoreCase(KEY_NEWLY_RECOMMENDED)) {
                    dataAvailableTVID.setText(R.string.no_care_resource);
                } else if (currrentActive.equalsIgnoreCase(KEY_FAVORITE)) {
                    dataAvailableTVID.setText(R.string.no_care_resource);
                } else if (currrentActive.equalsIgnoreCase(KEY_MY_LIBRARY)) {
                    dataAvailableTVID.setText(R.string.no_care_resource);
                } else if (currrentActive.equalsIgnoreCase(KEY_NEW_VIDEO)) {
                    dataAvailableTVID.setText(R.string.no_care_resource);
                } else if (currrentActive.equalsIgnoreCase(KEY_RECOMMENDED)) {
                    dataAvailableTVID.setText(R.string.no_care_resource);
                }


                // An empty adapter replaces the previous tab's rows so that none of them stay on
                // screen under the no-data text.
                CareResourcesAdapter careResourcesAdapter = new CareResourcesAdapter(getActivity(), null, true, new ArrayList<>(), this, null);
                careResourceELID.setAdapter(careResourcesAdapter);
            }
        } catch (Exception e) {
            // A parse failure leaves the views unchanged; the progress dialog was already hidden
            // at the top.
            e.printStackTrace();
        }
    }

    /**
     * Reads response[keyName].count as text. For example, {"Favorite":{"count":"7"}} with key
     * "Favorite" gives "7". A missing key, a non-object value or a missing count gives "0".
     */
    private String getCount(JSONObject jsonObject, String keyName) {
        try {

            return jsonObject.getJSONObject(keyName).getString("count");
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only hide the progress dialog: there is no message, no retry and no change to the
        // list or its empty state.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Starts timing before the dialog opens, so submitTime later reports time measured from this
     * point. currrentActive is passed along to the dialog.
     */
    public void openDetailDialog(CareResourcesData data) {
        stopwatch.start();
        MyDialog.showVideoDailog(getActivity(), onEventThisListener, data, currrentActive);
    }

    /**
     * Runs only when online. Offline, the reviewed mark is dropped without notice and REQ_RESOURCE_VIEW_TATUS never
     * replies.
     */
    public void setCareResourceStatus(String videoId) {
        // The logged-in check uses patientId as loginperson, together with the resource id and
        // removetask=1.
        if (Utils.isOnline(getActivity())) {
            String url = "https://careportal.example/pub/php/geteducationalmodules.php?loginperson=" + patientId + "&reviewedvideo=" + videoId + "&removetask=1";
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, url, MyServiceRequests.REQ_RESOURCE_VIEW_TATUS);
        }
    }

    @Override
    public void onEvent(int requestCode, Object object) {
        // Event codes from the dialog: 0 marks the resource as reviewed and reports the time, 1
        // only reports the time, and any other code is ignored. In both handled cases the event
        // object's text is used as the resource id.
        if (requestCode == 0) {
            setCareResourceStatus(object.toString());
            submitTime(object.toString());

        } else if (requestCode == 1) {
            submitTime(object.toString());

        }
    }

    /**
     * This is not gated on connectivity, unlike the other senders. The reply (REQ_RESOURCE_REVIWED_TIME) is ignored.
     */
    private void submitTime(String object) {
        // Posts patientId as CustomerID, the resource id, and the stopwatch text as the viewing
        // time.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerID", patientId);
        params.put("api", "exitreviewedvideo");
        params.put("VideoID", object);
        params.put("submitime", stopwatch.toString());
        MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://careportal.example/pub/php/geteducationalmodules.php", MyServiceRequests.REQ_RESOURCE_REVIWED_TIME);
    }

    /**
     * Events that carry no payload are ignored.
     */
    @Override
    public void onEvent(int requestCode) {

    }

    /**
     * Exactly one tab gets the active style and the other four the inactive style. Positions
     * outside 0 to 4 change nothing.
     */
    public void switchTabs(int position) {
        switch (position) {
            case 0: {
                activateNewlyRecommended();
                deactivateFavorite();
                deactivateRecommendedLibrary();
                deactivateMyAddedLibrary();
                deactivateFullLibrary();
                break;
            }
            case 1: {
                deactivateNewlyRecommended();
                activateFavorite();
                deactivateRecommendedLibrary();
                deactivateMyAddedLibrary();
                deactivateFullLibrary();
                break;
            }
            case 2: {
                deactivateNewlyRecommended();
                deactivateFavorite();
                activateRecommendedLibrary();
                deactivateMyAddedLibrary();
                deactivateFullLibrary();
                break;
            }
            case 3: {
                deactivateNewlyRecommended();
                deactivateFavorite();
                deactivateRecommendedLibrary();
                activateMyAddedLibrary();
                deactivateFullLibrary();
                break;
            }
            case 4: {
                deactivateNewlyRecommended();
                deactivateFavorite();
                deactivateRecommendedLibrary();
                deactivateMyAddedLibrary();
                activateFullLibrary();
                break;
            }
        }
    }

    /**
     * Active style: active badge and tab backgrounds, white count text, and the active text color
     * for the label. getActivity() must not be null here, so the fragment must still be attached.
     */
    private void activateNewlyRecommended() {
        newlyRecommendedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        NewlyRecommendedLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        newlyRecommendedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        NewlyRecommendedText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    /**
     * Inactive style: inactive backgrounds and white text for both the count and the label.
     */
    private void deactivateNewlyRecommended() {
        newlyRecommendedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        newlyRecommendedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        NewlyRecommendedLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        NewlyRecommendedText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFavorite() {
        favoriteTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        FavoriteLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        favoriteTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        FavoriteText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFavorite() {
        favoriteTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        favoriteTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        FavoriteLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        FavoriteText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateRecommendedLibrary() {
        recommendedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        RecommendedLibraryLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        recommendedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        RecommendedLibraryText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateRecommendedLibrary() {
        recommendedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        recommendedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        RecommendedLibraryLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        RecommendedLibraryText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateMyAddedLibrary() {
        myLibraryTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        MyAddedLibraryLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        myLibraryTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        MyAddedLibraryText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateMyAddedLibrary() {
        myLibraryTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        myLibraryTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        MyAddedLibraryLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        MyAddedLibraryText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFullLibrary() {
        fullLibraryTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        FullLibraryLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fullLibraryTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        FullLibraryText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFullLibrary() {
        fullLibraryTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        fullLibraryTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        FullLibraryLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        FullLibraryText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Only this URL adds app=1. When offline the URL is still built, but no request or progress
     * dialog is made and the list keeps its previous content.
     */
    private void makeFullLibraryRequest() {
        fullLibraryUrl = "https://careportal.example/pub/php/geteducationalmodules.php?" + KEY_NEW_VIDEO + "=" + patientId + "&" + KEY_LOGIN_PERSON + "=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&" + KEY_PAGE_NUMBER + "=1&app=1";
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading_full));
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, fullLibraryUrl, MyServiceRequests.REQ_KEY_NEW_VIDEO);
        }
    }

    /**
     * The parameter named by KEY_NEWLY_RECOMMENDED carries patientId, and loginperson carries the
     * logged-in user id.
     */
    private void makeNewlyRecommendedLibraryRequest() {
        newlyRecommendedLibraryUrl = "https://careportal.example/pub/php/geteducationalmodules.php?" + KEY_NEWLY_RECOMMENDED + "=" + patientId + "&" + KEY_LOGIN_PERSON + "=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&" + KEY_PAGE_NUMBER + "=1";
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loaing_newly));
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, newlyRecommendedLibraryUrl, MyServiceRequests.REQ_KEY_NEWLY_RECOMMENDED);
        }
    }

    /**
     * Same pattern as the other tabs, keyed by KEY_RECOMMENDED. The reply arrives as
     * REQ_KEY_RECOMMENDED.
     */
    private void makeRecommendedLibraryRequest() {
        recommendedUrl = "https://careportal.example/pub/php/geteducationalmodules.php?" + KEY_RECOMMENDED + "=" + patientId + "&" + KEY_LOGIN_PERSON + "=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&" + KEY_PAGE_NUMBER + "=1";
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loadinhg_recommended));
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, recommendedUrl, MyServiceRequests.REQ_KEY_RECOMMENDED);
        }
    }

    /**
     * The reply arrives as REQ_KEY_FAVORITE, the same id that my library uses.
     */
    private void makeFavoriteLibraryRequest() {
        favoriteUrl = "https://careportal.example/pub/php/geteducationalmodules.php?" + KEY_FAVORITE + "=" + patientId + "&" + KEY_LOGIN_PERSON + "=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&" + KEY_PAGE_NUMBER + "=1";
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading_fav));
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, favoriteUrl, MyServiceRequests.REQ_KEY_FAVORITE);
        }
    }

    private void makeMyLibraryRequest() {
        // This reuses favoriteUrl and REQ_KEY_FAVORITE. The reply goes through the same list branch as
        // favorites.
        favoriteUrl = "https://careportal.example/pub/php/geteducationalmodules.php?" + KEY_MY_LIBRARY + "=" + patientId + "&" + KEY_LOGIN_PERSON + "=" + MySharedPreference.getPreferences(getActivity(), "USER_ID") + "&" + KEY_PAGE_NUMBER + "=1";
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading_my_lib));
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, favoriteUrl, MyServiceRequests.REQ_KEY_FAVORITE);
        }
    }

    /**
     * The extras tell the comments screen which field names to use for the resource id, the user
     * and the comment text, and which endpoints to post to and list from. The resource id goes in
     * typeId.
     */
    public void openComments(String rescourceID, String title) {
        Intent intent = new Intent(getActivity(), UniversalCommentsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("typeId", rescourceID);
        intent.putExtra("keyTypeId", "Id");
        intent.putExtra("keyUserId", "blissno");
        intent.putExtra("keyTypeIdForList", "Id");
        intent.putExtra("keyUserIdForList", "loginperson");
        intent.putExtra("keyComment", "comment");
        intent.putExtra("addurlInfo", "https://careportal.example/pub/appApi/careresourcecomment.php");
        intent.putExtra("listurlInfo", "https://careportal.example/pub/appApi/careresourcecommentlist.php");
        startActivity(intent);

    }

    /**
     * The caller's title becomes the progress text. When offline nothing is sent and no feedback
     * is given.
     */
    public void likeResource(String rescourceID, String title) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> map = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(), title);
            map.put("Id", rescourceID);
            map.put("loginperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            makeRequest(map, MyServiceRequests.REQ_RESOURCE_LIKE, "https://careportal.example/pub/appApi/careresourvideolike.php");
        }
    }

    /**
     * Every request sent through this helper is a POST whose reply comes back to this fragment
     * under requestCode.
     */
    private void makeRequest(Map<String, String> map, int requestCode, String url) {

        MyServiceRequests.makingStringRequest(getActivity(), map, CareResourcesFragment.this, Request.Method.POST, url, requestCode);
    }

    /**
     * Every resume reloads the counts, and their reply then reloads the full library list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCounts("Loading..");
    }

    /**
     * Sends patientId as blissno. When offline nothing is sent, so the badges and the list keep
     * whatever they last showed.
     */
    public void loadCounts(String title) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), title);
            Map<String, String> params = new HashMap<>();
            params.put("blissno", patientId);
            MyServiceRequests.makingStringRequest(getActivity(), params, this, Request.Method.POST, "https://careportal.example/pub/appApi/careresourcedetailstab.php", MyServiceRequests.REQ_FETCH_CARE_RESOURCES_COUNTS);
        }
    }

    /**
     * The full library tab is the one opened after counts load.
     */
    public void loadData() {
        showFullLibraryLayout();
    }

    /**
     * Field initializers run in declaration order, and KEY_NEWLY_RECOMMENDED is declared above, so
     * this starts as the newly recommended key. Every tab press overwrites it.
     */
    String currrentActive = KEY_NEWLY_RECOMMENDED;

    /**
     * Posts the scroll 100 ms later, and fullScroll jumps all the way to the left edge instead of
     * moving one step.
     */
    @OnClick(R.id.leftScrollIV)
    public void scrollLeft() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        }, 100L);

    }

    /**
     * The same delayed jump as scrollLeft, but to the right edge of the tab strip.
     */
    @OnClick(R.id.rightScrollIV)

    public void scrollRight() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);

    }


    /**
     * Callback for the containing component; onButtonPressed forwards a Uri to it while mListener
     * is set.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
