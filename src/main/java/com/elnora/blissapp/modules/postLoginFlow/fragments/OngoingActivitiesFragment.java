/*
 * Shows the current day's meetings in a swipeable expandable list and lets the user start one.
 * Each onResume clears the adapter and posts a form request, and onVolleyResultListener either
 * parses the response's result array into the adapter or shows the empty-state text. initExisting
 * takes a chosen meeting and copies its fields into this fragment. It then opens VideoCallActivity
 * directly, or it fetches country settings. Those settings come back through
 * onSettingRecievedSuccess, which builds the launch intent from the stored fields. Because of
 * this, initExisting must run before the settings callback arrives.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.FeaturedOngoingMeetingsAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FeaturedOngoingMetting;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.VideoCallActivity;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * This class used as Ongoing activities Fragment,here all the current Day Meetings will be shown to the User.
 * User can see his scheduled meeting details and start the meeting with this class
 */
public class OngoingActivitiesFragment extends Fragment implements VolleyRequestCallBack, OnCountrySettingEvent {

    /**
     * Bound in onCreateView and nulled by the unbinder in onDestroyView.
     */
    @BindView(R.id.ongoingActivitiesELID)
    SwipeMenuExpandableListView featuredMeetingsList;

    /**
     * Made visible when the server reports no data or the request fails, and hidden when meetings
     * arrive.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    /**
     * Holds whichever progress dialog was shown last, by makeRequest or initcall; every network
     * callback hides it.
     */
    private KProgressHUD mHud;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private FeaturedOngoingMeetingsAdapter listAdapter1;
    /**
     * The last meeting accepted by initExisting; it is sent whole to the meeting screen as the
     * featuredMeeting extra.
     */
    private FeaturedOngoingMetting mOngoingMeeting=null;
    private Unbinder unbinder;

    CountryPrefrences prefrences;
    /**
     * These fields cache values from the meeting chosen in initExisting, because the settings
     * callback that uses them receives only the server response.
     */
    String meetingId;
    String patientid;
    String shitid;
    String rowID;
    String timeZone;
    String patientFname;


    public OngoingActivitiesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OngoingActivitiesFragment.
     */
    public static OngoingActivitiesFragment newInstance(String param1, String param2) {
        // The two strings travel in the fragment arguments, so they survive re-creation and are
        // read back in onCreate.
        OngoingActivitiesFragment fragment = new OngoingActivitiesFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_ongoing_activities, container, false);

        // Binding must happen before featuredMeetingsList is used below, and the returned unbinder
        // is kept for onDestroyView.
        unbinder= ButterKnife.bind(this,view);
        prefrences=new CountryPrefrences(getActivity());
        // The adapter starts empty and receives this fragment; rows are added later by
        // onVolleyResultListener.
        listAdapter1 = new FeaturedOngoingMeetingsAdapter(getActivity(), new ArrayList<FeaturedOngoingMetting>(),this,"");
        featuredMeetingsList.setAdapter(listAdapter1);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        // Does nothing when no listener is set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why onVolleyErrorListener checks
        // dataAvailableTVID before using it.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onVolleyResultListener(Object result, int CALL_ID) {

        // The dialog is hidden first, whatever CALL_ID the result belongs to.
        AppUtilities.hideProgressDialog(mHud);
        if (CALL_ID == MyServiceRequests.REQ_FEATURED_ONGOING_MEETINGS) { // result of the ongoing meetings request
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // Only status 1 counts as success; any other status shows the empty-state text. A
                // parse failure is caught and printed, which leaves the list unchanged.
                if (jsonObject.getInt("status") == 1) {
                    dataAvailableTVID.setVisibility(View.GONE);
                    JSONArray getOngoingMeetinglist = jsonObject.getJSONArray("result");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds FeaturedOngoingMetting objects rather than maps.
                    Type type = new TypeToken<ArrayList<FeaturedOngoingMetting>>() {
                    }.getType();
                    ArrayList<FeaturedOngoingMetting> ongoingExampleList = gson.fromJson(getOngoingMeetinglist.toString(), type);

                    // Rows are appended; onResume clears the list before each fetch, so repeated
                    // resumes do not pile up duplicates.
                    listAdapter1.addMoreItems(ongoingExampleList);
                } else {
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object object) {

        AppUtilities.hideProgressDialog(mHud);
        if (dataAvailableTVID != null)
            dataAvailableTVID.setVisibility(View.VISIBLE);

    }




    /**
     * This method is used to start the meeting in case it is from perfect time to the current time
     *
     * @param meeting
     */
    public void initExisting(FeaturedOngoingMetting meeting) {


        // Only a meeting whose flashing value is "1" can be started; otherwise the server-supplied
        // flashing label is shown as the reason.
        if (meeting.getFlashing().equalsIgnoreCase("1")) {
            mOngoingMeeting = meeting;

            meetingId = meeting.getInviteroomid();
            patientid = meeting.getBliss_Customer_Number();
            shitid=meeting.getShift_Id();
            rowID = meeting.getId();
            timeZone = meeting.getUtctimezone();
            patientFname=meeting.getCustomername();
            // The activity name is stored in the shared holder before branching, so it is set even
            // when the meeting is not started here.
            AddMeetingDataHolder.getInstance().setMeetingType(meeting.getActivityName());

            // A "Request medication" activity (trimmed, any case) is not started on the device;
            // the user is sent to the web instead.
            if(meeting.getActivityName().trim().equalsIgnoreCase("Request medication")){

                Utils.showCustomToast(getString(R.string.pls_use_web),getActivity());
            }else {
                // A consultation id of "0" takes the settings-fetch path; any other id opens
                // VideoCallActivity with the meeting's session values and the cached patient
                // fields.
                if(meeting.getConsultationId().equals("0")){
                    initcall(meetingId,patientid,shitid);
                }else {

                    Intent setupVideo = new Intent(getActivity(), VideoCallActivity.class);

                    setupVideo.putExtra("api_key",meeting.getTokapiKey());
                    setupVideo.putExtra("session_id", meeting.getToksessionId());
                    setupVideo.putExtra("token", meeting.getToktoken1());
                    setupVideo.putExtra("patientId",patientid);
                    setupVideo.putExtra("patientFName",patientFname);
                    setupVideo.putExtra("rowID", rowID);
                    setupVideo.putExtra("activeShiftId",shitid);

                    startActivity(setupVideo);

                }

            }
        }
        else {
            Utils.showCustomToast(meeting.getFlashinglabel(),getActivity());
        }



    }

    /**
     * Shows a progress dialog, then asks for the country settings using the stored country code
     * and the patient id. The answer arrives in onSettingRecievedSuccess or
     * onSettingRecievedError, because this fragment is passed as the callback.
     */
    private void initcall(String roomNum, String patientid,String activeshiftid) {

        mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.intialting_call));

        final MyServiceRequests myServiceRequests
                = new MyServiceRequests(this);
        myServiceRequests.fetchSettings(prefrences.getCountryCode(),patientid,getActivity());



    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        // Combines the meetingId and patientid cached by initExisting with the video and turn
        // server URLs returned in the settings.
        openVideoDirectly(meetingId, response.body().getResponse().getVideoServerUrl(), response.body().getResponse().getTurnServerUrl(), patientid);
    }

    @Override
    public void onSettingRecievedError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast(message, getActivity());
    }
    /**
     * Directly calling video
     *
     * @param roomNumber
     */
    private void openVideoDirectly(String roomNumber, String videoServerUrl, String turnServerUrl, String patientId) {

        // The display name is the stored first name, a space and the stored last name.
        String dispName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " "
                + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        Intent intent;
        // A user category of "Customer" (any case) opens the patient steps screen; every other
        // category opens the provider steps screen.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            intent = new Intent(getActivity(), PatientStepsActivity.class);
        } else {
            intent = new Intent(getActivity(), ProviderStepsActivity.class);
        }

        ConferenceInitiater initiater=new ConferenceInitiater();
        // The same bandwidth value, 256, is used to build the token and is also sent as its own
        // extra.
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), initiater.getJwtTokenBliss(roomNumber, dispName, 256));


        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), dispName);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), roomNumber);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID), initiater.getMyID());
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServerUrl);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServerUrl);
        intent.putExtra("patientId",patientId);
        intent.putExtra("quickmeeting","Quick");
        intent.putExtra("patientFName",patientFname);
        intent.putExtra("patientLName","");
        intent.putExtra("timeZone",timeZone);
        intent.putExtra("rowID",rowID);
        // Gives month-day-year followed by a 24-hour time. For example, month 3 and day 7 become
        // "03-07", and 9:05 becomes "09:05".
        String currentDateTime=getDate() + " " + getTime();
        intent.putExtra("meetingDateTime",currentDateTime);
        intent.putExtra("featuredMeeting",mOngoingMeeting);//to send meeting Model class
        intent.putExtra("activeShiftId",shitid);
        // The meeting screen is started for a result, using MeetingRoom.RESULT_CODE_WEBRTC_MEETING
        // as the request code.
        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);

    }
    /**
     * This method is used to Fetch the current day meetings
     */
    public void getOngoingMeetings() {
        // Asks for live meetings only, for the user id stored in preferences.
        Map<String, String> meetingParams = new HashMap<>();
        meetingParams.put("livemeeting", "1");
        meetingParams.put("loggedInperson", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        makeRequest(getString(R.string.fetching_data), meetingParams,
                "https://portal.example/pub/php/getactcurrenttapp.php", MyServiceRequests.REQ_FEATURED_ONGOING_MEETINGS);
    }

    private void makeRequest(String message, Map<String, String> params, String url, int callId) {
        // When offline nothing is sent and no dialog is shown, so after onResume's clear the list
        // stays empty and the empty-state text is not changed.
        if (Utils.isOnline(getActivity())) {

            mHud = AppUtilities.showProgressDialog(getActivity(), message);//Showing the progress dialog until finishing the data downloading
            MyServiceRequests.makingStringRequest(getActivity(), params, OngoingActivitiesFragment.this, Request.Method.POST, url, callId);
        }
    }

    /**
     * Calendar months start at zero, so one is added; month and day are zero-padded to two digits
     * and joined as MM-dd-yyyy.
     */
    private String getDate() {
        String day;
        String month;
        String year;

        Calendar cal = Calendar.getInstance();
        year = String.valueOf(cal.get(Calendar.YEAR));
        month = "" + (cal.get(Calendar.MONTH) + 1);
        day = "" + (cal.get(Calendar.DAY_OF_MONTH));

        if (cal.get(Calendar.MONTH) + 1 < 10)
            month = "0" + (cal.get(Calendar.MONTH) + 1);
        if (cal.get(Calendar.DAY_OF_MONTH) < 10)
            day = "0" + (cal.get(Calendar.DAY_OF_MONTH));

        return month + "-" + day + "-" + year;
    }

    /**
     * Returns only the zero-padded 24-hour hour and minute, for example hour 9 and minute 5 give
     * "09:05".
     */
    private String getTime() {
        String minute;
        String hout;
        String month;
        String year;
        String day;
        Calendar cal = Calendar.getInstance();
        year = String.valueOf(cal.get(Calendar.YEAR));
        month = "" + (cal.get(Calendar.MONTH) + 1);
        day = "" + (cal.get(Calendar.DAY_OF_MONTH));
        hout = "" + (cal.get(Calendar.HOUR_OF_DAY));
        minute = "" + (cal.get(Calendar.MINUTE));

        if (cal.get(Calendar.MONTH) + 1 < 10)
            month = "0" + (cal.get(Calendar.MONTH) + 1);
        if (cal.get(Calendar.DAY_OF_MONTH) < 10)
            day = "0" + (cal.get(Calendar.DAY_OF_MONTH));
        if (cal.get(Calendar.HOUR_OF_DAY) < 10)
            hout = "0" + (cal.get(Calendar.HOUR_OF_DAY));
        if (cal.get(Calendar.MINUTE) < 10)
            minute = "0" + (cal.get(Calendar.MINUTE));

        return hout + ":" + minute;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is cleared before each fetch so only the latest server list is shown after
        // returning to this screen.
        listAdapter1.clearList();
        getOngoingMeetings();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
