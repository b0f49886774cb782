/*
 * Shows the selected patient's care community as a sectioned, checkable list for inviting people
 * to a meeting. When the view is created, it reuses the section list cached in
 * AddMeetingDataHolder, or fetches the members over HTTP when that cache is empty. The Volley
 * callback parses the members and pre-selects the one whose Bliss number matches the host
 * activity's providerID. It then groups everyone except the logged-in user into one SectionHeader
 * per sub-category, caches the result and shows it. If the request reports failure or returns no
 * members, the fragment asks StepTwoFragment to move on with "cc". Two checkboxes pass select-all
 * and expand-all on to whichever adapter is current.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.SectionHeader;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.CareCommunityListAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InviteFromCareCommunityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InviteFromCareCommunityFragment extends Fragment implements VolleyRequestCallBack {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both stay null when the fragment was created without an argument bundle.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Stays null until setAdapterToList runs, which is why both checkbox listeners test it before
     * use.
     */
    private CareCommunityListAdapter  adapterRecycler;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cbInviteAllCC)
    CheckBox cbInviteAllCC;
    @BindView(R.id.cbExpanAllCC)
    CheckBox cbExpanAllCC;
    /**
     * Assigned only when makeRequestMembers finds the device online; both Volley callbacks hide
     * it.
     */
    private KProgressHUD mHud;
    /**
     * Copied from the host activity in onCreateView; a downloaded member whose Bliss number
     * matches it, ignoring case, starts out selected.
     */
    private String providerID="";
    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;


    public InviteFromCareCommunityFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InviteFromCareCommunityFragment.
     */
    public static InviteFromCareCommunityFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than fields so the framework can restore them when
        // it recreates the fragment.
        InviteFromCareCommunityFragment fragment = new InviteFromCareCommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite_from_care_community, container, false);
        // Binding must come before any use of recyclerView or the checkboxes, which stay null
        // until it runs.
        unbinder= ButterKnife.bind(this, view);
        // The cast assumes the host is AddMeetingActivity; any other host throws
        // ClassCastException here.
        providerID=((AddMeetingActivity)getActivity()).providerID;

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // The adapter may not exist yet while the request is in flight, so a tick before data
        // arrives is ignored.
        cbInviteAllCC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapterRecycler != null) {
                    adapterRecycler.changeStatusOfAll(isChecked);
                }
            }
        });
        cbExpanAllCC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapterRecycler != null) {
                    adapterRecycler.switchExpansion(isChecked);
                }
            }
        });

        // An empty cache means this is the first visit for the current meeting data, so members
        // are downloaded; otherwise the cached sections are shown without a network call.
        if (AddMeetingDataHolder.getInstance().getCareCommunityArray().size() == 0) {
            // The community query parameter carries the selected patient's id, and loginperson
            // carries the logged-in user's id from shared preferences.
            String requestUrl = "https://care-portal.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" +
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientId() + "&loginperson=" + MySharedPreference.getPreferences(getActivity(), "USER_ID");
            // makeRequestMembers tags the request as REQ_CARE_COMMUNITY_MEMBER, the only type
            // onVolleyResultListener acts on.
            makeRequestMembers(requestUrl);
        }else{
            // On this path cbExpanAllCC is not ticked by code, so the sections start in whatever
            // expansion state the adapter defaults to.
            setAdapterToList(AddMeetingDataHolder.getInstance().getCareCommunityArray());
        }

        return view;
    }

    /**
     * Forwards to mListener only when one is set; onDetach clears it.
     */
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
    public void onVolleyErrorListener(Object object) {
        // Only the progress dialog is hidden; the list stays empty and no message is shown.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onVolleyResultListener(Object object, int type) {
        // The dialog is hidden before any parsing, so it closes even when the response throws
        // below.
        AppUtilities.hideProgressDialog(mHud);
        Gson gson = new Gson();
        List<SectionHeader> finalList;
        try {
            // Responses tagged with any other request type are ignored.
            if (type == MyServiceRequests.REQ_CARE_COMMUNITY_MEMBER) {
                String response = object.toString();
                JSONObject parentJO = new JSONObject(response);
                // A status of 1 marks success; any other status skips this step through goToNext.
                if (parentJO.getInt("status") == 1) {
                    JSONObject mainJO=parentJO.getJSONObject("result");
                    // Gson maps the "members" JSON array onto a CareCommMember array by passing
                    // through its string form.
                    CareCommMember[] memberOne = gson.fromJson(String.valueOf(mainJO.getJSONArray("members")), CareCommMember[].class);
                    if(memberOne.length > 0) {
                        List<CareCommMember> mainList = new ArrayList<>();
                        for (CareCommMember current : memberOne) {
                            if(providerID!=null && current.getBliss_Number().equalsIgnoreCase(providerID)){
                                current.setSelected(true);
                            }
                            mainList.add(current);
                        }

                        // Headings are built first, and each one then collects its members. For
                        // example, members in sub-categories A, B, A give headings {A, B} and
                        // sections A with two members and B with one.
                        ArrayList<String> data = getSectionHeadings(mainList);
                        List<SectionHeader> sectionList = getSectionList(mainList, data);
                        finalList = sectionList;
                        // Caching here lets a recreated view show the list without a second
                        // request.
                        AddMeetingDataHolder.getInstance().setCareCommunityArray(sectionList);
                        setAdapterToList(finalList);
                        // Ticking the box fires its listener, which expands every section of the
                        // adapter set just above; if the box is already ticked, setChecked fires
                        // nothing.
                        cbExpanAllCC.setChecked(true);

                    }else{
                        // With zero members there is no one to invite from this source, so the
                        // flow advances.
                        goToNext();
                    }

                }else{
                    goToNext();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Looks up the fragment in the add_meeting_fragment container and casts it to StepTwoFragment;
     * any other fragment there makes the cast throw.
     */
    private void goToNext(){
        StepTwoFragment myObjStepTwo = (StepTwoFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);
        myObjStepTwo.moveToNext("cc");
    }

    /**
     * Builds a fresh adapter on every call and stores it, so the checkbox listeners always act on
     * the list being shown.
     */
    private void  setAdapterToList( List<SectionHeader> tempHeaders){

        adapterRecycler = new CareCommunityListAdapter(getActivity(), tempHeaders);
        recyclerView.setAdapter(adapterRecycler);

    }

    /**
     * For each heading, scans every member and keeps those whose sub-category equals the heading,
     * skipping the logged-in user. Member order within a section follows the input list, and the
     * cost is headings times members.
     */
    private List<SectionHeader> getSectionList(List<CareCommMember> memberArray, ArrayList<String> data){
        List<SectionHeader> sectionList = new ArrayList<>();
        for(int i=0;i<data.size();i++){
            List<CareCommMember> membersToAdd = new ArrayList<>();
            for(int j=0;j<memberArray.size();j++){
                // The logged-in user's id is read from preferences again on each iteration.
                if(!(memberArray.get(j).getFriendID().equals(MySharedPreference.getPreferences(getActivity(), "USER_ID")))){
                    if(data.get(i).equals(memberArray.get(j).getSubCategoryName())){
                        membersToAdd.add(memberArray.get(j));
                    }
                }
            }

            SectionHeader model =new SectionHeader(membersToAdd, data.get(i));
            sectionList.add(model);
        }
        return sectionList;
    }


    /**
     * Collects the sub-category of every member except the logged-in user, then reduces the
     * collection to distinct values.
     */
    private ArrayList<String> getSectionHeadings(List<CareCommMember> fullArray){

        ArrayList<String> temp=new ArrayList<>();
        for(int i=0;i<fullArray.size();i++){
            if(!(fullArray.get(i).getFriendID().equals(MySharedPreference.getPreferences(getActivity(), "USER_ID")))){
                temp.add(fullArray.get(i).getSubCategoryName());
            }
        }

        // remove duplicate headings
        Set<String> set = new HashSet<>();
        // The HashSet drops repeats, but its iteration order replaces the input order, so section
        // order is not the order members arrived in.
        set.addAll(temp);
        temp.clear();

        temp.addAll(set);
        return temp;
    }

    /**
     * When offline, nothing is sent, no dialog appears and the list stays empty.
     */
    private void makeRequestMembers(String requestURL){
        if(Utils.isOnline(getActivity())){
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading));
            // Passing this routes the reply to onVolleyResultListener or onVolleyErrorListener,
            // with the type tag deciding how the result is handled.
            MyServiceRequests.makingStringRequest(getActivity(), null, this, Request.Method.GET, requestURL, MyServiceRequests.REQ_CARE_COMMUNITY_MEMBER) ;
        }
    }


    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives a Uri from onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
