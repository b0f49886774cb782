/*
 * Shows the signed-in user's meetings as a paged, swipeable expandable list split into an upcoming
 * tab and a past tab. Each page request goes through MyServiceRequests with this fragment as the
 * callback, and each successful page is appended to arrayList, the list the adapter also reads.
 * onResume starts the flow when loadHome is set: loadUpcoming clears paging state, switchTabs
 * picks the tab, and callApiForType asks for the next page. Swipe-menu taps are routed by tab,
 * join status and creator to actions such as accept, reject, delete, comments, attachments, info
 * or a video call. Status changes and deletes reset paging and reload the current tab.
 */
package com.elnora.blissapp.modules.meeting.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.LoadingView;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.DeleteMeetingEvent;
import com.elnora.blissapp.model.DeleteMeeting;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.interfaces.MarkAsCompleteEvent;
import com.elnora.blissapp.modules.activities.models.MarkMeetingAsComplete;
import com.elnora.blissapp.modules.meeting.adapters.MeetingRoomExpandableAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.interfaces.OnMeetingChangeStatusEvent;
import com.elnora.blissapp.modules.meeting.interfaces.OnMeetingsListRequestEvent;
import com.elnora.blissapp.modules.meeting.models.MeetingChangeStatus;
import com.elnora.blissapp.modules.meeting.models.MeetingData;
import com.elnora.blissapp.modules.meeting.models.MeetingRoomResponse;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Each request below casts this to the one callback interface it needs, so every server reply
 * comes back to a method of this class on the same shared state.
 */
public class MeetingListFragment extends Fragment implements OnMeetingsListRequestEvent, OnMeetingChangeStatusEvent, OnCountrySettingEvent,DeleteMeetingEvent,MarkAsCompleteEvent{

    /**
     * Keys for the two strings newInstance stores in the arguments Bundle and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private AddFloatingActionButton action_add_meeting;
    LoadingView loadingView;
    @BindView(R.id.meetingsELID)
    SwipeMenuExpandableListView meetingsELID;

    /**
     * Blocks scroll-driven paging until the first page reply has arrived, so the scroll listener
     * does not ask for page 1 while callApiForType is already fetching it.
     */
    boolean firstTimeLoad=true;

    /**
     * Rows of every page loaded so far, in server order. The adapter is built on this same list,
     * and each group position in a menu handler is an index into it.
     */
    ArrayList<MeetingData> arrayList=new ArrayList<>();

    private MeetingRoomExpandableAdapter listAdapter;


    @BindView(R.id.upcomingTabCount)
    TextView upcomingTabCount;
    @BindView(R.id.upcomingTabText)
    TextView upcomingTabText;
    @BindView(R.id.upcomingUnderLine)
    LinearLayout upcomingUnderLine;
    @BindView(R.id.pastTabCount)
    TextView pastTabCount;
    @BindView(R.id.pastTabText)
    TextView pastTabText;
    @BindView(R.id.pastUnderLine)
    LinearLayout pastUnderLine;
    @BindView(R.id.pastTab)
    RelativeLayout pastTab;
    @BindView(R.id.upcomingTab)
    RelativeLayout upcomingTab;

    /**
     * Either "upcoming" or "past". switchTabs sets it, and it is sent with every page request,
     * passed to a new adapter and used to choose the menu handler.
     */
    String type="upcoming";

    /**
     * Last page number requested. callApiForType increments it before sending, so the first
     * request after refreshFully asks for page 1.
     */
    int currentPage=0;

    /**
     * Set once the server reports no rows or the last page is reached. It stops the scroll
     * listener until refreshFully clears it.
     */
    boolean reachedMaxLimit=false;
    /**
     * True while a scroll-triggered page request is in flight, so repeated onScroll calls at the
     * list bottom don't send duplicates.
     */
    boolean isLoading=false;

    /**
     * Holds the most recently shown progress dialog. Each request replaces it, and each callback
     * hides whichever dialog it holds at that moment.
     */
    private KProgressHUD mHud;

    private String mParam1;
    private String mParam2;
    Unbinder unbinder;
    private String rowID="";
    /**
     * When true, the next onResume reloads the upcoming tab from page 1. It is set before leaving
     * for screens whose outcome can change the list.
     */
    private boolean loadHome=true;
    /**
     * Ensures the automatic call for the meeting id in mParam2 starts at most once. It starts true
     * when no such id was given.
     */
    boolean onceInitiated=false;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    @BindView(R.id.hsvRLID)
    RelativeLayout hsvRLID;
    @BindView(R.id.appointmentsRLID)
    RelativeLayout appointmentsRLID;
    @BindView(R.id.allDetailsRLID)
    RelativeLayout allDetailsRLID;


    private OnFragmentInteractionListener mListener;
    CountryPrefrences countryPrefrences;


    /**
     * -1 means no page count has been parsed yet. currentPage never reaches -1, so paging stays
     * open until a reply sets a real count.
     */
    int totalPages=-1; // total pages...

    private String patientLname="";
    private String patientFname="";
    /**
     * These fields carry the chosen meeting's details from initcall to openVideoDirectly, because
     * the settings callback in between does not return them.
     */
    private String  activeShiftId="";
    private String activeMeetingId="";
    private String referencePatientId="";




    public MeetingListFragment() {
        // Required empty public constructor
    }


    /**
     * param1 set to "TaskFragment" hides the tab strip and the add button. A non-empty param2 is a
     * meeting id whose call starts on its own once that meeting appears in a loaded page.
     */
    public static MeetingListFragment newInstance(String param1, String param2) {
        MeetingListFragment fragment = new MeetingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Only builds and wires the views here. The first page request is sent from onResume, which
     * runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_meeting_list, container, false);
        // Must run before any @BindView field is touched, because meetingsELID, the tabs and the
        // layouts below are filled in by this call.
        unbinder= ButterKnife.bind(this,root);
        loadHome=true;

        // The footer sits below the last row while pages load. It is added before any adapter is
        // attached to the list.
        loadingView=new LoadingView(getContext());


        countryPrefrences = new CountryPrefrences(getActivity());

        action_add_meeting = (AddFloatingActionButton) root.findViewById(R.id.action_add_meeting);
        action_add_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the list for a full reload on return, so a meeting created on the add
                // screen shows up.
                loadHome=true;
                Intent intent=new Intent(getActivity(), AddMeetingActivity.class);
                intent.putExtra("setUpType","new");
                startActivity(intent);
            }
        });



        meetingsELID.addFooterView(loadingView);
        meetingsELID.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // Fetches the next page when the last row is on screen and nothing blocks paging.
                // For example, with page 1 of 3 loaded and the bottom reached, currentPage is 1
                // and totalPages is 3, so page 2 is requested.
                if(!isLoading && !reachedMaxLimit && firstVisibleItem + visibleItemCount == totalItemCount
                        && currentPage != totalPages && !firstTimeLoad) {
                    // Set before the request so the many onScroll calls that follow don't each
                    // send one; the list callbacks clear it.
                    isLoading = true;
                    System.out.println("on scroll");
                    callApiForType(type);
                }else if(currentPage==totalPages){
                    reachedMaxLimit=true;
                }
            }
        });





        if (mParam1 != null) {

            // Embedded mode: it hides the tab strip and add button and removes the detail area's
            // margins so the list fills the host.
            if(mParam1.equals("TaskFragment")) {

                hsvRLID.setVisibility(View.GONE);
                action_add_meeting.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                );
                layoutParams.setMargins(0, 0, 0, 0);

                allDetailsRLID.setLayoutParams(layoutParams);

                appointmentsRLID.setPadding(0,0,0,10);

            }


        }

        // Without a target meeting id there is nothing to auto-start, so the automatic-call check
        // in onMeetingsListSuccess is skipped from the start.
        if(mParam2==null || mParam2.length()==0){
            onceInitiated=true;
        }



        return  root;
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

    //Interfaces
    @Override
    public void onMeetingsListSuccess(MeetingRoomResponse meetingRoomResponse) {
        // Handles a page reply. It updates the tab counters and page count, then appends the rows
        // or shows the empty state, and finally may start the automatic call.
        AppUtilities.hideProgressDialog(mHud);

        // Counters and page count are parsed inside one try, so a reply whose total_pages doesn't
        // parse as an integer leaves the previous totalPages in place and continues.
        try{
            upcomingTabCount.setText(meetingRoomResponse.getUpcomingcounter());
            pastTabCount.setText(meetingRoomResponse.getPastcounter());
            totalPages= Integer.parseInt(meetingRoomResponse.getTotal_pages());
        }catch(Exception e){
            e.printStackTrace();
        }


        // Status 0 means the page had no rows. The empty message replaces the list only for page
        // 1, so rows from earlier pages stay visible, and paging stops either way.
        if(meetingRoomResponse.getStatus()==0){
            if(currentPage==1){
                appointmentsRLID.setVisibility(View.GONE);
                dataAvailableTVID.setVisibility(View.VISIBLE);
            }
            reachedMaxLimit=true;

        }else{

            appointmentsRLID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setVisibility(View.GONE);
            isLoading=false;
            arrayList.addAll(meetingRoomResponse.getResponse());

            // After refreshFully the adapter is null, so the first page of a fresh load builds a
            // new adapter with the current type and attaches the menu listener once for it.
            if(listAdapter==null){
                listAdapter=new MeetingRoomExpandableAdapter(getActivity(),arrayList,type,this);
                meetingsELID.setAdapter(listAdapter);
                addListener();
            }else{
                listAdapter.notifyDataSetChanged(); // the adapter holds arrayList, which has the page already
            }

        }

        // Searches every row loaded so far. If the target meeting is not there yet, the search
        // repeats after each later page until it is found.
        if(mParam2!=null && mParam2.length()>0){

            if(!onceInitiated) {
                int position=findPosition(arrayList);
                if(position>=0){
                    onceInitiated=true;
                    initcall(position);

                }
            }


        }
        // Cleared after any reply, with or without rows, so scroll paging can start.
        firstTimeLoad=false;
    }


    /**
     * Returns the index of the first row whose meeting id equals mParam2, ignoring case, or -1
     * when none match. Callers run it only when mParam2 is non-empty.
     */
    private int findPosition(ArrayList<MeetingData> arrayList){
        for(int i=0;i<arrayList.size();i++){
            if(mParam2.equalsIgnoreCase(arrayList.get(i).getMeetingid())){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onMeetingListFail(String value) {
        // Shows the empty message only when nothing has loaded, so a failed later page keeps
        // earlier rows on screen.
        AppUtilities.hideProgressDialog(mHud);

        if(arrayList.isEmpty()){
            appointmentsRLID.setVisibility(View.GONE);
            dataAvailableTVID.setVisibility(View.VISIBLE);
        }
        // The failed page was not loaded, so the next scroll asks for it again.
        currentPage=currentPage-1;
        isLoading=false;

    }


    // List Listener..
    private void addListener(){

        // Picks one of seven action sets for the tapped row and passes it the tapped menu index.
        // The choice comes from the tab, the row's join status and whether the stored USER_ID
        // matches the row's creator.
        meetingsELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {

                String userId=MySharedPreference.getPreferences(getActivity(), "USER_ID");
                String meetingCreatedBY=arrayList.get(groupPosition).getCreatedby();

                Log.e("adapter type ",""+groupPosition );

                // Mapping in the upcoming tab: join status "0" gives 4 for the creator and 0
                // otherwise, "2" gives 5 or 1, and "3" gives 6 or 2. Any other status keeps 0, and
                // the past tab gives 3. Example: an upcoming row with status "2" created by this
                // user uses listeners5.
                int adapterType=0;

                if(type.equals("upcoming")){

                    if(arrayList.get(groupPosition).getJoinstatus().equals("0")){

                        if(userId.equals(meetingCreatedBY)){
                            adapterType=4;
                        }else{
                            adapterType=0;
                        }
                    }else if(arrayList.get(groupPosition).getJoinstatus().equals("2")){

                        if(userId.equals(meetingCreatedBY)){
                            adapterType=5;
                        }else{
                            adapterType=1;
                        }

                    }else if(arrayList.get(groupPosition).getJoinstatus().equals("3")){

                        if(userId.equals(meetingCreatedBY)){
                            adapterType=6;
                        }else{
                            adapterType=2;
                        }
                    }
                }else{
                    // It is Past section and near past.
                    adapterType=3;
                }

                // index is read as the position of the tapped menu item. Reordering the cases in a
                // handler changes which action that position triggers.
                switch (adapterType){
                    case 6:
                        listeners6(groupPosition,index);
                        break;
                    case 5:
                        listeners5(groupPosition,index);
                        break;
                    case 4:
                        listeners4(groupPosition,index);
                        break;
                    case 3:
                        listeners(groupPosition,index);
                        break;
                    case 2:
                        listeners2(groupPosition,index);
                        break;
                    case 1:
                        listeners1(groupPosition,index);
                        break;
                    case 0:
                        listeners0(groupPosition,index);
                        break;
                    default:
                        break;
                }


                return false;
            }
        });


    }

    /**
     * Positions 0 to 4 are accept, reject, comments, attachments and info. Accept and reject send
     * both the row id and the meeting id.
     */
    private void listeners0(int groupPosition, int index){

        switch (index){
            case 0:


                changeMeetingStatus("accept",getString(R.string.accept_meeting),arrayList.get(groupPosition).getId(),arrayList.get(groupPosition).getMeetingid());

                break;

            case 1:


                changeMeetingStatus("reject",getString(R.string.rejecting_meeting), arrayList.get(groupPosition).getId(), arrayList.get(groupPosition).getMeetingid());

                break;

            case 2:

                openComments(arrayList.get(groupPosition).getMeetingid());
                break;

            case 3:

                sendToAttachmentScreen(groupPosition);

                break;

            case 4:

                showInfo(groupPosition);

                break;

            default:
                break;
        }


    }

    /**
     * Positions 0 to 2 are comments, attachments and info, with no status actions.
     */
    private void listeners1(int groupPosition, int index){

        switch (index){


            case 0:

                openComments(arrayList.get(groupPosition).getMeetingid());
                break;

            case 1:

                sendToAttachmentScreen(groupPosition);
                break;

            case 2:

                showInfo(groupPosition);
                break;

            default:
                break;
        }


    }

    /**
     * Position 0 tries to start the video call, and 1 to 3 are comments, attachments and info.
     */
    private void listeners2(int groupPosition, int index){

        switch (index){

            case 0:


                initcall(groupPosition);

                break;

            case 1:

                openComments(arrayList.get(groupPosition).getMeetingid());

                break;

            case 2:

                sendToAttachmentScreen(groupPosition);

                break;

            case 3:

                showInfo(groupPosition);

                break;


            default:
                break;
        }


    }


    /**
     * Past-tab rows: positions 0 to 2 are comments, attachments and info, the same order as
     * listeners1.
     */
    private void listeners(int groupPosition, int index){

        switch (index){


            case 0:

                openComments(arrayList.get(groupPosition).getMeetingid());

                break;

            case 1:

                sendToAttachmentScreen(groupPosition);
                break;

            case 2:

                showInfo(groupPosition);
                break;

            default:
                break;
        }


    }

    /**
     * Same position order as listeners0: accept, reject, comments, attachments and info.
     */
    private void listeners4(int groupPosition, int index){

        switch (index){

            case 0:


                changeMeetingStatus("accept",getString(R.string.accept_meeting),arrayList.get(groupPosition).getId(),arrayList.get(groupPosition).getMeetingid());

                break;

            case 1:


                changeMeetingStatus("reject",getString(R.string.rejecting_meeting), arrayList.get(groupPosition).getId(), arrayList.get(groupPosition).getMeetingid());

                break;

            case 2:

                openComments(arrayList.get(groupPosition).getMeetingid());
                break;

            case 3:

                sendToAttachmentScreen(groupPosition);

                break;

            case 4:

                showInfo(groupPosition);

                break;

            default:
                break;
        }


    }

    /**
     * Positions 0 to 3 are comments, attachments, info and delete.
     */
    private void listeners5(int groupPosition, int index){

        switch (index){


            case 0:

                openComments(arrayList.get(groupPosition).getMeetingid());

                break;

            case 1:

                sendToAttachmentScreen(groupPosition);
                break;

            case 2:

                showInfo(groupPosition);

                break;

            case 3:

                deleteMeeting(groupPosition);

                break;

            default:
                break;
        }





    }

    /**
     * Positions 0 to 4 are call, comments, attachments, info and delete.
     */
    private void listeners6(int groupPosition, int index){

        switch (index){

            case 0:


                initcall(groupPosition);

                break;

            case 1:

                openComments(arrayList.get(groupPosition).getMeetingid());

                break;

            case 2:

                sendToAttachmentScreen(groupPosition);

                break;

            case 3:

                showInfo(groupPosition);

                break;

            case 4:

                deleteMeeting(groupPosition);

                break;



            default:
                break;
        }


    }






    /**
     * Sends the row id from getId, not the meeting id. The reply arrives in onDeleteMeetingSuccess
     * or onDeleteMeetingError.
     */
    public void deleteMeeting(int groupPosition){

        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.remove_meeting));
        DeleteMeeting deleteMeeting=new DeleteMeeting();
        deleteMeeting.setMeetingrowid(arrayList.get(groupPosition).getId());

        new MyServiceRequests((DeleteMeetingEvent) this).deleteMeeting(deleteMeeting,getActivity());
    }

    /**
     * Builds two parallel arrays of equal length from the row's attachments, where entry i of each
     * describes attachment i. A row with no attachments sends two empty arrays.
     */
    public void sendToAttachmentScreen(int groupPosition){

        // Send list of attachments...

        String[] attachmentWebUrlList = getAttachmentArray(arrayList.get(groupPosition).getAttachment_url());
        String[] attachmentType = getAttachmentFileTypeArray(arrayList.get(groupPosition).getAttachment_url());


        Intent intentAttachmentView = new Intent(getActivity(), UniversalViewAttachmentsActivity.class);
        intentAttachmentView.putExtra("attachments", attachmentWebUrlList);
        intentAttachmentView.putExtra("filetypes", attachmentType);
        startActivity(intentAttachmentView);
    }

    /**
     * Copies each attachment's file type, in list order, to match the address array built by
     * getAttachmentArray.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> arrayList) {

        ArrayList copyArray = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            copyArray.add(arrayList.get(i).getFiletype());
        }

        return (String[]) copyArray.toArray(new String[0]);
    }


    /**
     * Makes a full web address for each attachment by putting a fixed base address in front of its
     * getOriginal value, keeping list order.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> arrayList) {

        ArrayList copyArray = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            copyArray.add("https://clinic-portal.example/pub/"+arrayList.get(i).getOriginal());
        }


        return (String[]) copyArray.toArray(new String[0]);

    }

    /**
     * Resets paging before the request so currentPage goes from 0 to 1 and the tab reloads from
     * its first page with the new status.
     */
    @Override
    public void onChangeSuccess(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());
        refreshFully();
        callApiForType(type);

    }

    @Override
    public void onChangeError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Starts the call with the ids initcall saved and the video and TURN server values from the
     * settings reply.
     */
    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        openVideoDirectly(
                activeMeetingId,
                response.body().getResponse().getVideoServerUrl(),
                response.body().getResponse().getTurnServerUrl(),referencePatientId,activeShiftId);
    }

    @Override
    public void onSettingRecievedError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast(getString(R.string.unable_tofetch),getActivity());

    }

    /**
     * Same reload as a status change: clear, reset to page 0, then request page 1 of the current
     * tab.
     */
    @Override
    public void onDeleteMeetingSuccess(String message) {


        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());
        refreshFully();
        callApiForType(type);
    }

    @Override
    public void onDeleteMeetingError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());

    }

    /**
     * Sends the row id from getId as the meeting id. The reply comes to onMarkAsCompleteSuccess or
     * onMarkAsCompleteError.
     */
    public void markAsCompleteMeeting(int groupPosition){

        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.complete_meeting));
        MarkMeetingAsComplete markMeetingAsComplete=new MarkMeetingAsComplete();
        markMeetingAsComplete.setMeetingid(arrayList.get(groupPosition).getId());

        new MyServiceRequests((MarkAsCompleteEvent) this).markComplete(markMeetingAsComplete,getActivity());
    }

    /**
     * Reloads the current tab from page 1 without showing a toast, unlike the other success
     * callbacks.
     */
    @Override
    public void onMarkAsCompleteSuccess(String message) {

        AppUtilities.hideProgressDialog(mHud);

        refreshFully();
        callApiForType(type);

    }

    @Override
    public void onMarkAsCompleteError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message,getActivity());

    }


    /**
     * Bound to the upcoming tab and also called from onResume. It clears the list before the new
     * request so old rows don't mix with the new page.
     */
    @OnClick(R.id.upcomingTab)
    public void loadUpcoming() {

        refreshFully();

        switchTabs(0);
    }

    /**
     * Returns paging to its starting state. notifyDataSetChanged runs before the adapter reference
     * is dropped so the adapter still on screen shows the cleared list. The next page reply then
     * builds a new adapter with the current type.
     */
    public void refreshFully(){

        arrayList.clear();
        if(listAdapter!=null) listAdapter.notifyDataSetChanged(); // the list still shows this adapter, whose rows were just cleared
        isLoading=false;
        reachedMaxLimit=false;
        firstTimeLoad=true;
        currentPage=0;
        listAdapter=null;
        totalPages=-1;

    }

    /**
     * Bound to the past tab. It clears the list first, then switches styling and requests page 1
     * of the past tab.
     */
    @OnClick(R.id.pastTab)
    public void loadPast() {

        refreshFully();
        switchTabs(1);
    }


    private void deactivateUpcoming(){

        upcomingTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        upcomingTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingTab.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        upcomingTabText.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));

    }

    private void activateUpcoming(){

        upcomingTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        upcomingTab.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        upcomingTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
        upcomingTabText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        upcomingUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.button_color));

    }

    private void deactivatePast(){
        pastTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        pastTab.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        pastTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        pastTabText.setTextColor(getActivity().getResources().getColor(R.color.white));
        pastUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
    }

    private void activatePast(){

        pastTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        pastTabCount.setTextColor(getActivity().getResources().getColor(R.color.abliss_text_light));
        pastTab.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        pastTabText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        pastUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.button_color));

    }


    /**
     * type is reset to "upcoming" first, so only flag 1 selects the past tab. Any other flag loads
     * upcoming, and a flag other than 0 or 1 leaves the tab styling unchanged. The request is sent
     * after the styling is applied.
     */
    public void switchTabs(int tabFlag){

        type="upcoming";
        switch(tabFlag){

            case 0: // Upcoming
                activateUpcoming();
                deactivatePast();

                break;
            case 1: // Past
                deactivateUpcoming();
                activatePast();
                type="past";
                break;
        }

        callApiForType(type);

    }

    /**
     * The parameter shadows the field of the same name. The request reuses MeetingRoomResponse to
     * carry the stored user id, email, page and type. For example, after refreshFully currentPage
     * goes 0 to 1 and "1" is sent as the page.
     */
    private void callApiForType(String type){
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading_meeting));
        MeetingRoomResponse meetingRoomResponse=new MeetingRoomResponse();
        meetingRoomResponse.setBlissid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        meetingRoomResponse.setEmail(MySharedPreference.getPreferences(getActivity(),"KEY_USER_EMAIL"));
        currentPage=currentPage+1;
        meetingRoomResponse.setPage(""+currentPage);
        meetingRoomResponse.setType(type);
        new MyServiceRequests((OnMeetingsListRequestEvent) this).fetchMeetings(meetingRoomResponse,getActivity());
    }

    public void changeMeetingStatus(String status,String message,String meetingRowID,String meetingID){

        mHud = AppUtilities.showProgressDialog(getActivity(), message);
        MeetingChangeStatus meetingChangeStatus=new MeetingChangeStatus();
        // id=meetingRowID
        // meetingid=meetingID
        meetingChangeStatus.setId(meetingRowID);
        meetingChangeStatus.setMeetingid(meetingID);
        meetingChangeStatus.setType(status);
        // Joins the stored first and last name with the user id, giving a value such as "First
        // Last, Id:42".
        String loginUserInformation=MySharedPreference.getPreferences(getActivity(),"KEY_USER_FIRST_NAME")+" "+MySharedPreference.getPreferences(getActivity(),"KEY_USER_LAST_NAME")+", Id:"+MySharedPreference.getPreferences(getActivity(),"USER_ID");

        Log.e("Meeting Login Full",loginUserInformation);

        meetingChangeStatus.setLoginfull(loginUserInformation);
        new MyServiceRequests((OnMeetingChangeStatusEvent) this).changeMeetingStatus(meetingChangeStatus,getActivity());
    }

    /**
     * Starts a call only when the row's flashing value is "1", ignoring case. Otherwise it shows
     * the row's flashing label instead. It saves the meeting details first because the settings
     * reply that leads to openVideoDirectly carries none of them.
     */
    public void initcall(int groupPosition){
        if(arrayList.get(groupPosition).getFlashing().equalsIgnoreCase("1")) {
            activeShiftId=arrayList.get(groupPosition).getShiftid();
            activeMeetingId=arrayList.get(groupPosition).getMeetingid();
            activeMeetingId=arrayList.get(groupPosition).getMeetingid();
            patientFname=arrayList.get(groupPosition).getRegardingname();
            referencePatientId=arrayList.get(groupPosition).getMeetingregarding_mr();
            rowID=arrayList.get(groupPosition).getId();
            // No progress dialog is shown when the call was started automatically for mParam2.
            if(mParam2==null || mParam2.length()<=0) {
                mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.intialting_call));
            }
            new MyServiceRequests((OnCountrySettingEvent)this).fetchSettings(countryPrefrences.getCountryCode(),referencePatientId, getActivity());
        }else{
            Utils.showCustomToast(arrayList.get(groupPosition).getFlashinglabel(),getActivity());
        }

    }


    /**
     * Packs the meeting id as the room name, the display name, both server values, and the
     * patient, row and shift ids into the intent for the login screen.
     */
    private void openVideoDirectly(
            String conferenceRoomName,
            String xmppEndPoint,
            String turnCredentials,
            String patientId,String shiftId) {

        String dispName = MySharedPreference.getPreferences(getActivity(),"KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(),"KEY_USER_LAST_NAME");
        // Marks the list for a full reload on return from the call screens.
        loadHome=true;

        Intent intent = new Intent(getActivity(), NativeLogin.class);

        new ConferenceInitiater();

        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), conferenceRoomName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), dispName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), xmppEndPoint);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnCredentials);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientFName", patientFname);
        intent.putExtra("patientLName", patientLname);
        intent.putExtra("rowID", rowID);
        intent.putExtra("activeShiftId", shiftId);

        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }



    /**
     * Passes the row's shift id, not its meeting id, as the activityID extra.
     */
    public void showInfo(int groupPosition){
        Intent intent=new Intent(getActivity(), MeetingInfoActivity.class);
        intent.putExtra("activityID",arrayList.get(groupPosition).getShiftid());

        startActivity(intent);

    }

    /**
     * The key extras tell the shared comments screen which field names to use for this meeting's
     * comments. Adding and listing use the same endpoint address.
     */
    public void openComments(String meetingID){

        Intent intent=new Intent(getActivity(), UniversalCommentsActivity.class);
        intent.putExtra("title","Meeting Comments");
        intent.putExtra("typeId",meetingID);
        intent.putExtra("keyTypeId","Id");
        intent.putExtra("keyUserId","BlissNo");
        intent.putExtra("keyTypeIdForList","Id");
        intent.putExtra("keyUserIdForList","");
        intent.putExtra("keyComment","Comment");
        intent.putExtra("addurlInfo", "https://clinic-portal.example/pub/appApi/getmeetingpostcomment.php");
        intent.putExtra("listurlInfo", "https://clinic-portal.example/pub/appApi/getmeetingpostcomment.php");

        startActivity(intent);

    }

    @Override
    public void onResume(){

        super.onResume();

        // A full reload happens only on a resume after loadHome was set, such as the first display
        // or a return from adding a meeting or a call. Other returns, for example from comments,
        // keep the loaded rows and the selected tab.
        if(loadHome){
            loadUpcoming();
        }
        loadHome=false;
    }





}
