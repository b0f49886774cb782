/*
 * Shows a patient's care plan as five tabs (areas of concern, ICD, concerns, recommendations,
 * goals) that all share one expandable list. Tapping a tab restyles the tab strip through
 * switchView and posts a form request tagged with a request code. onVolleyResultListener parses
 * the reply by that code, swaps the adapter on carePlanELID and updates the badge counts.
 * patientId is set in onCreateView and sent with every request, so the view must exist before any
 * tab loads. onResume opens the goals tab, and the three details methods start
 * CarePlanDetailsActivity with the chosen item.
 */
package com.elnora.blissapp.modules.careActionPlan.fragments;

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
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careActionPlan.AddConcernActivity;
import com.elnora.blissapp.modules.careActionPlan.CarePlanDetailsActivity;
import com.elnora.blissapp.modules.careActionPlan.adapters.AreaOfConcernAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.ConcernsAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.GoalTabAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.ICDCarePlanMainAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.RecommendationMainAdapter;
import com.elnora.blissapp.modules.careActionPlan.models.AreaOfConcernData;
import com.elnora.blissapp.modules.careActionPlan.models.ConcernData;
import com.elnora.blissapp.modules.careActionPlan.models.GoalsTabData;
import com.elnora.blissapp.modules.careActionPlan.models.RecommendationsData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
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

public class CarePlanFragment extends Fragment implements VolleyRequestCallBack {

    /**
     * Bundle keys under which newInstance stores the two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Progress dialog from the most recent load that showed one; both result callbacks hide it,
     * and a load with empty text leaves the older reference here.
     */
    private KProgressHUD mHud;
    private String mParam1;
    /**
     * Second argument; onCreateView uses a non-empty value as the patient id and hides the add
     * button.
     */
    private String mParam2;
    /**
     * Target of onButtonPressed; cleared in onDetach, and while null onButtonPressed does nothing.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The single list every tab draws into; whichever adapter was set last decides what the user
     * sees.
     */
    @BindView(R.id.carePlanELID)
    SwipeMenuExpandableListView carePlanELID;
    Unbinder unbinder;
    /**
     * Id sent in every request and in the add-concern intent; null until onCreateView assigns it,
     * and it keeps its old value when neither branch there applies.
     */
    String patientId;
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    /**
     * Hidden by every branch that gets a reply with status 1; no code in this class makes it
     * visible again.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    @BindView(R.id.subjectiveText)
    TextView subjectiveText;

    /**
     * Shown only while the reply's active count is above zero; switchView never restyles this
     * badge.
     */
    @BindView(R.id.subjectiveTabCount)
    TextView subjectiveTabCount;
    @BindView(R.id.subjectiveLayout)
    LinearLayout subjectiveLayout;

    @BindView(R.id.concernText)
    TextView concernText;
    @BindView(R.id.concernTabCount)
    TextView concernTabCount;
    @BindView(R.id.concernLayout)
    LinearLayout concernLayout;
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;


    @BindView(R.id.recommendationText)
    TextView recommendationText;
    @BindView(R.id.recommendationTabCount)
    TextView recommendationTabCount;
    @BindView(R.id.recommendationLayout)
    LinearLayout recommendationLayout;


    @BindView(R.id.icdText)
    TextView icdText;
    @BindView(R.id.icdTabCount)
    TextView icdTabCount;
    @BindView(R.id.icdLayout)
    LinearLayout icdLayout;

    @BindView(R.id.goalsText)
    TextView goalsText;
    @BindView(R.id.goalsTabCount)
    TextView goalsTabCount;
    @BindView(R.id.goalsLayout)
    LinearLayout goalsLayout;

    /**
     * These three badges are filled only from the REQ_CARE_PLAN_SUBJECTIVE reply and are hidden
     * whenever their count is zero.
     */
    @BindView(R.id.patientReportedTabCount)
    TextView patientReportedTabCount;
    @BindView(R.id.completedTabCount)
    TextView completedTabCount;
    @BindView(R.id.inactiveTabCount)
    TextView inactiveTabCount;

    public CarePlanFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so onCreate can read them back, also when the
     * framework recreates the fragment from its saved arguments.
     */
    public static CarePlanFragment newInstance(String param1, String param2) {
        CarePlanFragment fragment = new CarePlanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, so both params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_care_plan, container, false);
        // Binding must come before any @BindView field or @OnClick handler is used; the Unbinder
        // is kept so onDestroyView can release the views.
        unbinder= ButterKnife.bind(this, view);

        // Looked up directly rather than bound; its click reads patientId when tapped, so it sends
        // the value chosen below, not the value at this moment.
        AddFloatingActionButton addIV= view.findViewById(R.id.addIV);
        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        addIV.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intentForUploadingData= new Intent(getActivity(), AddConcernActivity.class);
                intentForUploadingData.putExtra("patientId",patientId);
                startActivity(intentForUploadingData);
            }
        });
        // A non-empty second argument wins: it becomes patientId and the add button is hidden.
        // Otherwise a user whose stored category equals "customer", ignoring case, uses their own
        // stored USER_ID. Any other category leaves patientId as it was. mParam2 is dereferenced
        // here, so the argument must be non-null.
        if(mParam2.length()>0)
        {
            patientId=mParam2;
            addIV.setVisibility(View.GONE);
        }
        else if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientId=(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        }
        return view;
    }

    /**
     * Forwards the uri only when a listener is set; otherwise the call is a no-op.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed views; nulling the field keeps a second
        // call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Every request here goes to the same endpoint, so the request code passed to the loader is
     * the only thing that decides how a reply is parsed and which list is shown.
     * REQ_CARE_PLAN_CONCERNS, REQ_CARE_PLAN_RECOMMENDATIONS, REQ_CARE_PLAN_ICD and
     * REQ_CARE_PLAN_COUNTER all send the same getICD query and differ only in which adapter ends
     * up on carePlanELID. A reply whose status is not 1, or that fails to parse, changes no view;
     * the exception is printed and dropped.
     */
    @Override
    public void onVolleyResultListener(Object result, int value) {
        // The dialog is hidden before any checks, so it also closes when the reply is dropped,
        // rejected or fails to parse.
        AppUtilities.hideProgressDialog(mHud);
        // A reply that arrives after onDestroyView would touch unbound views, so without a view
        // the reply is ignored.
        if (getView() == null) {
            return;
        }
        if (value == MyServiceRequests.REQ_CARE_PLAN_CONCERNS)
        {
            // concerns tab
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Gson maps the result array onto ConcernData objects, which are copied into a
                    // list for the helpers; an array of 4 concerns puts "4" on the concern badge.
                    ConcernData[] concernData= new Gson().fromJson(jsonArray.toString(),ConcernData[].class);
                    List<ConcernData> list= new ArrayList<>();
                    for(ConcernData data: concernData)
                    {
                        list.add(data);
                    }
                    // The concerns tab shows the full list; both helpers get true, so they only
                    // recount the ICD and recommendation badges.
                    ConcernsAdapter concernsAdapter = new ConcernsAdapter(getActivity(),list,this);
                    carePlanELID.setAdapter(concernsAdapter);
                    concernTabCount.setText(""+list.size());
                    prepareICDData(list,true);
                    prepareRecommendationData(list,true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (value == MyServiceRequests.REQ_CARE_PLAN_RECOMMENDATIONS)
        {
            // recommendations tab
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    ConcernData[] concernData= new Gson().fromJson(jsonArray.toString(),ConcernData[].class);
                    List<ConcernData> list= new ArrayList<>();
                    for(ConcernData data: concernData)
                    {
                        list.add(data);
                    }
                    // No concern adapter is built here; the concern and ICD badges are refreshed,
                    // and false on the recommendation helper puts the flattened recommendation
                    // list on carePlanELID.
                    concernTabCount.setText(""+list.size());
                    prepareICDData(list,true);
                    prepareRecommendationData(list,false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (value == MyServiceRequests.REQ_CARE_PLAN_ICD)
        {
            // ICD tab
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    ConcernData[] concernData= new Gson().fromJson(jsonArray.toString(),ConcernData[].class);
                    List<ConcernData> list= new ArrayList<>();
                    for(ConcernData data: concernData)
                    {
                        list.add(data);
                    }
                    // Mirror of the recommendations branch: false on the ICD helper puts the
                    // ICD-filtered concerns on the list, while the recommendation helper only
                    // recounts.
                    concernTabCount.setText(""+list.size());
                    prepareRecommendationData(list,true);
                    prepareICDData(list,false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (value == MyServiceRequests.REQ_CARE_PLAN_SUBJECTIVE)
        {
            // subjective tab (areas of concern)
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    // optInt yields 0 for a missing key, so a reply without one of these counts
                    // hides that badge. Example: active 3 and inactive 0 show "3" on the
                    // subjective badge and hide the inactive badge.
                    int activeCount= jsonObject.optInt("active");
                    int inactiveCount= jsonObject.optInt("inactive");
                    int resolvedCount= jsonObject.optInt("resolved");
                    int patientReportedCount= jsonObject.optInt("patientreported");


                    // Each of the four badges follows the same rule: zero hides it, any other
                    // value shows it with that number.
                    if(activeCount==0)
                    {
                        subjectiveTabCount.setVisibility(View.GONE);
                    }
                    else
                    {
                        subjectiveTabCount.setVisibility(View.VISIBLE);
                        subjectiveTabCount.setText("" + activeCount);
                    }
                    if(inactiveCount==0)
                    {
                        inactiveTabCount.setVisibility(View.GONE);
                    }
                    else
                    {
                        inactiveTabCount.setVisibility(View.VISIBLE);
                        inactiveTabCount.setText("" + inactiveCount);
                    }
                    if(resolvedCount==0)
                    {
                        completedTabCount.setVisibility(View.GONE);
                    }
                    else
                    {
                        completedTabCount.setVisibility(View.VISIBLE);
                        completedTabCount.setText("" + resolvedCount);
                    }
                    if(patientReportedCount==0)
                    {
                        patientReportedTabCount.setVisibility(View.GONE);
                    }
                    else
                    {
                        patientReportedTabCount.setVisibility(View.VISIBLE);
                        patientReportedTabCount.setText("" + patientReportedCount);
                    }


                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // The result array here holds area-of-concern items, not ConcernData, which is
                    // why this branch builds its own adapter instead of using the helpers.
                    AreaOfConcernData[] concernData= new Gson().fromJson(jsonArray.toString(),AreaOfConcernData[].class);
                    List<AreaOfConcernData> list= new ArrayList<>();
                    for(AreaOfConcernData data: concernData)
                    {
                        list.add(data);
                    }

                    // The area-of-concern list is shown first. The follow-up request with
                    // REQ_CARE_PLAN_COUNTER and empty text then fetches concern data without a
                    // progress dialog, so the concern, ICD and recommendation badges refresh while
                    // this list stays.
                    AreaOfConcernAdapter areaOfConcernAdapter = new AreaOfConcernAdapter(getActivity(),list,this);
                    carePlanELID.setAdapter(areaOfConcernAdapter);
                    // refresh the other tab counts silently
                    loadResults(MyServiceRequests.REQ_CARE_PLAN_COUNTER,"");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (value == MyServiceRequests.REQ_CARE_PLAN_COUNTER)
        {
            // counts only, adapter stays unchanged
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    ConcernData[] concernData= new Gson().fromJson(jsonArray.toString(),ConcernData[].class);
                    List<ConcernData> list= new ArrayList<>();
                    for(ConcernData data: concernData)
                    {
                        list.add(data);
                    }
                    // REQ_CARE_PLAN_COUNTER only refreshes counts. Both helpers get true, so the
                    // area-of-concern adapter set by the REQ_CARE_PLAN_SUBJECTIVE branch stays on
                    // screen.
                    concernTabCount.setText(""+list.size());
                    prepareRecommendationData(list,true);
                    prepareICDData(list,true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (value == MyServiceRequests.REQ_MY_GOALS)
        {
            // goals tab
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Goal items come from the getGOALS reply; the goals badge shows the array
                    // length, and the goal adapter replaces whatever list was showing.
                    GoalsTabData[] concernData= new Gson().fromJson(jsonArray.toString(),GoalsTabData[].class);
                    List<GoalsTabData> list= new ArrayList<>();
                    for(GoalsTabData data: concernData)
                    {
                        list.add(data);
                    }
                    goalsTabCount.setText(""+list.size());

                    GoalTabAdapter goalTabAdapter= new GoalTabAdapter(getActivity(),list,this);
                    carePlanELID.setAdapter(goalTabAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Keeps only concerns whose type equals "icd", ignoring case, and sets the ICD badge to how
     * many remain. Example: 5 concerns of which 2 have type "ICD" give "2". With flag false the
     * filtered list also goes on carePlanELID; with true only the badge changes.
     */
    private void prepareICDData(List<ConcernData> listData, boolean flag)
    {
        List<ConcernData> filteredList= new ArrayList<>();
        for(int i=0;i<listData.size();i++)
        {
            // The type is dereferenced directly, so every concern needs one; a null type throws
            // into the caller's catch, and the rest of that branch is skipped.
            if(listData.get(i).getTypeofView().equalsIgnoreCase("icd"))
            {
                filteredList.add(listData.get(i));
            }
        }
        if(!flag) {
            ICDCarePlanMainAdapter listAdapter = new ICDCarePlanMainAdapter(getActivity(), filteredList, this);
            carePlanELID.setAdapter(listAdapter);
        }
        icdTabCount.setText(""+filteredList.size());
    }
    /**
     * Flattens every concern's recommendations, in order, into one list and sets the
     * recommendation badge to its size. Example: 2 concerns with 3 and 1 recommendations give 4
     * rows and "4". A concern with an empty list adds nothing. flag false also puts the flat list
     * on carePlanELID.
     */
    private void prepareRecommendationData(List<ConcernData> listData, boolean flag)
    {
        List<RecommendationsData> recommendationsDataList= new ArrayList<>();
        for(int i=0;i<listData.size();i++)
        {
            for(int j=0;j<listData.get(i).getRecomendations().size();j++)
            {
                RecommendationsData recommendationsData= listData.get(i).getRecomendations().get(j);
                // Stamps each recommendation with its parent concern's text. This changes the same
                // objects held by the concern list rather than copies.
                recommendationsData.setConcernText(listData.get(i).getText());
                recommendationsDataList.add(recommendationsData);
            }
        }

        if(!flag) {
            RecommendationMainAdapter listAdapter = new RecommendationMainAdapter(getActivity(), recommendationsDataList, this);
            carePlanELID.setAdapter(listAdapter);
        }
        recommendationTabCount.setText(""+recommendationsDataList.size());
    }
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }
    /**
     * Opens the details screen for one concern with the given title. Passing ConcernData as an
     * extra requires it to be Serializable or Parcelable.
     */
    public void moveToDetails(ConcernData concernData, String text)
    {
        Intent intentForCarePlanDetails=new Intent(getActivity(), CarePlanDetailsActivity.class);
        intentForCarePlanDetails.putExtra("title",text);
        intentForCarePlanDetails.putExtra("concernData",concernData);
        startActivity(intentForCarePlanDetails);
    }
    /**
     * Details for a single recommendation use a fixed title and set showRecommendation to false.
     */
    public void moveToDetails2(RecommendationsData recommendationsData)
    {
        Intent intentForCarePlanDetails=new Intent(getActivity(), CarePlanDetailsActivity.class);
        intentForCarePlanDetails.putExtra("title","Recommendation details");
        intentForCarePlanDetails.putExtra("recommendationsData",recommendationsData);
        intentForCarePlanDetails.putExtra("showRecommendation",false);
        startActivity(intentForCarePlanDetails);
    }
    /**
     * Details for an area-of-concern item set showAll to true, which the other two entry points do
     * not send.
     */
    public void moveToDetailsALL(AreaOfConcernData concernData, String text)
    {
        Intent intentForCarePlanDetails=new Intent(getActivity(), CarePlanDetailsActivity.class);
        intentForCarePlanDetails.putExtra("title",text);
        intentForCarePlanDetails.putExtra("areaOfConcernData",concernData);
        intentForCarePlanDetails.putExtra("showAll",true);
        startActivity(intentForCarePlanDetails);
    }



    /**
     * Each tab handler restyles the strip first, then sends the request; the list changes only
     * later, when onVolleyResultListener receives the reply.
     */
    @OnClick(R.id.subjectiveLayout)
    public void showSubjectiveLayout()
    {
        switchView(0);
        // The subjective tab uses loadResults2 because it sends a different query key than the
        // concern-based tabs.
        loadResults2(MyServiceRequests.REQ_CARE_PLAN_SUBJECTIVE);
    }
    @OnClick(R.id.icdLayout)
    public void showIcdLayout()
    {
        switchView(1);
        // ICD, concerns and recommendations all send the same getICD query; only the request code
        // makes the reply land on a different adapter.
        loadResults(MyServiceRequests.REQ_CARE_PLAN_ICD,"Fetching ICDs...");
    }

    @OnClick(R.id.concernLayout)
    public void showConcernLayout()
    {
        switchView(2);
        loadResults(MyServiceRequests.REQ_CARE_PLAN_CONCERNS,"Fetching concerns...");
    }

    @OnClick(R.id.recommendationLayout)
    public void showRecommecndationsLayout()
    {
        switchView(3);
        loadResults(MyServiceRequests.REQ_CARE_PLAN_RECOMMENDATIONS,"Fetching recommendations...");
    }

    @OnClick(R.id.goalsLayout)
    public void showgoalsLyout()
    {
        switchView(4);
        // Goals use their own loader because that request also carries the logged-in user's id.
        loadGoals(MyServiceRequests.REQ_MY_GOALS,"Fetching goals...");
    }

    /**
     * Index 0 is areas of concern, 1 ICD, 2 concerns, 3 recommendations and 4 goals. The chosen
     * tab is activated and the other four deactivated; any other number changes nothing.
     */
    private void switchView(int flag)
    {
        switch (flag)
        {
            case 0:
                activateSubjective();
                deactivateIcd();
                deactivateConcern();
                deactivateRecommended();
                deactivategoals();
                break;
            case 1:
                deactivateSubjective();
                activateIcd();
                deactivateConcern();
                deactivateRecommended();
                deactivategoals();
                break;
            case 2:
                deactivateSubjective();
                activateConcern();
                deactivateRecommended();
                deactivateIcd();
                deactivategoals();
                break;
            case 3:
                deactivateSubjective();
                deactivateConcern();
                activateRecommended();
                deactivateIcd();
                deactivategoals();
                break;
            case 4:
                deactivateSubjective();
                deactivateConcern();
                deactivateRecommended();
                deactivateIcd();
                activategoals();
                break;
        }

    }
    /**
     * Active look: active count and tab drawables, white count text and the active label colour;
     * getActivity() must be attached for the colour lookups.
     */
    private void activateConcern()
    {
        concernTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        concernLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        concernTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        concernText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));

    }
    /**
     * Inactive look: inactive drawables, with both count and label text white.
     */
    private void deactivateConcern()
    {
        concernTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        concernTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        concernLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        concernText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateRecommended()
    {
        recommendationTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        recommendationLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        recommendationTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        recommendationText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }
    private void deactivateRecommended()
    {
        recommendationTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        recommendationTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        recommendationLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        recommendationText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateIcd()
    {
        icdTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        icdLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        icdTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        icdText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }
    private void deactivateIcd()
    {
        icdTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        icdTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        icdLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        icdText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activategoals()
    {
        goalsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        goalsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        goalsTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        goalsText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }
    private void deactivategoals()
    {
        goalsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        goalsTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        goalsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        goalsText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * The subjective tab restyles only its background and label; its count badge keeps its own
     * styling.
     */
    private void activateSubjective()
    {
        subjectiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        subjectiveText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }
    private void deactivateSubjective()
    {
        subjectiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        subjectiveText.setTextColor(getActivity().getResources().getColor(R.color.white));
    }
    /**
     * Sends nothing and shows no dialog when offline, so the views keep their last content. Empty
     * text skips the progress dialog, which the REQ_CARE_PLAN_COUNTER refresh relies on to stay
     * silent.
     */
    public void loadResults(int code, String text) {
        if (Utils.isOnline(getActivity())) {
            if(text.length()>0) {
                mHud = AppUtilities.showProgressDialog(getActivity(), text);
            }
            Map<String, String> stringMap = new HashMap<>();
            // patientId goes in as it is, so it is null if onCreateView did not set it.
            stringMap.put("getICD", patientId);
            stringMap.put("app", "1");
            MyServiceRequests.makingStringRequest(getActivity(), stringMap, this, Request.Method.POST, "https://api.careplan.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php", code);
        }
    }
    /**
     * Requests areas of concern with the actionplanLatest query. Its reply also carries the
     * active, inactive, resolved and patient-reported counts read by the REQ_CARE_PLAN_SUBJECTIVE
     * branch. The progress dialog is always shown here.
     */
    public void loadResults2(int code) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_arae_concern));
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("actionplanLatest", patientId);
            stringMap.put("app", "1");
            MyServiceRequests.makingStringRequest(getActivity(), stringMap, this, Request.Method.POST, "https://api.careplan.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php", code);
        }
    }
    /**
     * Unlike loadResults, this always shows a dialog and also sends the stored USER_ID as
     * loginpersons, so the request carries both the patient and the signed-in user.
     */
    private void loadGoals(int code, String text) {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), text);
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("getGOALS", patientId);
            stringMap.put("app", "1");
            stringMap.put("loginpersons", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            MyServiceRequests.makingStringRequest(getActivity(), stringMap, this, Request.Method.POST, "https://api.careplan.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php", code);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume selects the goals tab and fetches goals, so returning from the add or
        // details screens resets the visible tab to goals.
        showgoalsLyout();
    }

    /**
     * Callback that onButtonPressed passes a Uri to.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
