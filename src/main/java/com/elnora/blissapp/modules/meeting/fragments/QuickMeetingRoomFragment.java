/*
 * Lets the signed-in user pick one contact from an autocomplete list and builds an AddMeetingData
 * for a meeting that starts now. Tapping the start row then runs two requests in sequence before
 * it opens a video call. The user category preference picks the list: "customer" users search
 * through SearchNetworkAdapter and everyone else through SearchMemberPatientsAdapter. Each
 * selection handler fills the shared name and time zone fields and calls displayAndSaveData.
 * startQuickMeeting sends addMeetingData, and a success with status 1 stores the returned ids and
 * calls initcall, whose settings reply supplies the server URLs for openVideoDirectly. Once the
 * call screen has been launched, each later resume tells the dashboard to load the meeting room.
 */
package com.elnora.blissapp.modules.meeting.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.SearchMemberPatientsAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.SearchNetworkAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddQuickMeetingEvent;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.Calendar;

import retrofit2.Response;

public class QuickMeetingRoomFragment extends Fragment implements OnAddQuickMeetingEvent, OnCountrySettingEvent {

    /**
     * Bundle key for the single argument, which onCreate reads into id.
     */
    private static final String ARG_PARAM1 = "param1";

    private String id;

    /**
     * Holds the view bindings made in onCreateView until onDestroyView releases them.
     */
    Unbinder unbinder;
    @BindView(R.id.selectUserETID)
    AutoCompleteTextView selectUserETID;
    @BindView(R.id.quickMeetingRoomTVID)
    RelativeLayout quickMeetingRoomTVID;
    private SearchMemberPatientsAdapter searchDesc;
    private SearchNetworkAdapter searchDescND;
    /**
     * Set by whichever item-click handler ran last and later put into the call intent; on the
     * customer path the names are the signed-in user's own, not the chosen contact's.
     */
    private String patientFname, patientLname, timeZone;
    /**
     * Reassigned for each request; every callback hides the current dialog before anything else.
     */
    private KProgressHUD mHud;
    private AddMeetingData addMeetingData;
    CountryPrefrences prefrences;
    /**
     * Filled from a successful add-meeting reply and read later by the settings callback and the
     * call intent.
     */
    String rowID , patientid, meetingId , shitid;
    /**
     * Set just before the call screen opens so that onResume hands control back to the dashboard.
     */
    private boolean goToHome = false;


    public QuickMeetingRoomFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static Fragment newInstance(String param1) {
        QuickMeetingRoomFragment fragment = new QuickMeetingRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the empty constructor, and then id
        // stays null.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.quick_meeting_fragment, container, false);
        // Must run before any bound field is touched below.
        unbinder = ButterKnife.bind(this, view);
        prefrences = new CountryPrefrences(getActivity());
        // Kept hidden until a contact is chosen, so the start row cannot be tapped while
        // addMeetingData is still unset.
        quickMeetingRoomTVID.setVisibility(View.GONE);
        // The match ignores case, so "Customer" and "customer" both select the network search.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY")
                .equalsIgnoreCase("customer")){
            callAutoFillForPatient();
        }else{
            callAutoFillForEmployees();
        }
        return view;
    }

    /**
     * Employee path: suggestions come from SearchMemberPatientsAdapter, and the chosen contact
     * becomes the subject of the meeting.
     */
    private void callAutoFillForEmployees() {
        searchDesc = new SearchMemberPatientsAdapter(getActivity());

        // Suggestions appear after the first typed character.
        selectUserETID.setThreshold(1);
        selectUserETID.setAdapter(searchDesc);

        selectUserETID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the adapter's current suggestion list, the list the dropdown is
                // showing.
                SearchMemberPatient contact = searchDesc.getSuggestionList().get(position);
                String userFName;
                String userBlissID;
                String patientFirstName = "";
                String patientLastName = "";

                patientFname = contact.getFirstname();
                patientLname = contact.getLastname();
                timeZone = contact.getUtctimezone();
                // The field text is the filter's string for the contact plus ", Id:" and its
                // friend id, e.g. "<name>, Id:77".
                userFName = searchDesc.getFilter().convertResultToString(contact).toString();
                userBlissID = contact.getFriendID();
                contact.getEmail();
                contact.getPhone();
                patientFirstName = contact.getFirstname();
                patientLastName = contact.getLastname();

                selectUserETID.setText(userFName + ", Id:"
                        + userBlissID);
                String userFirstName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME");
                String userLastName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
                String userId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
                // The contact fills the regarding text and the signed-in user the invite slots; on
                // this path the category is not customer, so displayAndSaveData leaves
                // invitemember empty.
                displayAndSaveData(patientFirstName, patientLastName, userBlissID,timeZone, userFirstName, userLastName, userId);
                quickMeetingRoomTVID.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Customer path: suggestions come from SearchNetworkAdapter, and the chosen contact becomes
     * the invitee.
     */
    private void callAutoFillForPatient(){
        searchDescND = new SearchNetworkAdapter(getActivity());

        selectUserETID.setThreshold(1);
        selectUserETID.setAdapter(searchDescND);

        selectUserETID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NetworkData contact = searchDescND.getSuggestionList().get(position);
                String userFName;
                // An empty business name falls back to first plus last name, e.g. "" with Ann and
                // Lee gives "Ann Lee".
                if (contact.getBusinessName().equals("")) {
                    userFName = contact.getFirstname() + " " + contact.getLastname();
                } else {
                    userFName = contact.getBusinessName();
                }
                selectUserETID.setText(userFName + ", Id:"
                        + contact.getBliss_Number());

                // On this path the regarding fields name the signed-in user, and the contact's
                // first name, last name and Bliss number fill the invite slots.
                patientFname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME");
                patientLname = MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
                String userId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
                timeZone = MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE");
                displayAndSaveData(patientFname, patientLname, userId, timeZone, contact.getFirstname(), contact.getLastname(), contact.getBliss_Number());
                quickMeetingRoomTVID.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Replaces addMeetingData from one selection: meetingregarding_mr is "first last, Id:id", e.g.
     * "Ann Lee, Id:42", and invitemember_pr is "first last Id:id" only for customers, otherwise
     * empty. Provider and login id both take the stored USER_ID.
     */
    private void displayAndSaveData(String patientFirstName, String patientLastName,
                                    String userBlissID,
                                    String timeZone,
                                    String userFirstName, String userLastName, String userId) {


        String meetingregardingmr = patientFirstName + " " + patientLastName + ", Id:" + userBlissID;

        String invitemember = "";

        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY")
                .equalsIgnoreCase("Customer")) {
            invitemember = userFirstName + " " + userLastName + " Id:"
                    + userId;

        }
        // A new object on every selection, so a later pick overwrites everything an earlier one
        // set.
        addMeetingData = new AddMeetingData();
        addMeetingData.setMeetingregarding_mr(meetingregardingmr);
        addMeetingData.setInvitemember_pr(invitemember);
        addMeetingData.setValidfor_pr("10");
        addMeetingData.setHeaderusertype(MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY"));
        // Must follow construction because setCurrentDateTime writes into addMeetingData.
        setCurrentDateTime();
        addMeetingData.setInvitecr_mr("0");
        addMeetingData.setUtctimezone(timeZone);
        addMeetingData.setProviderid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        addMeetingData.setLoginuserid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));

    }

    /**
     * Stamps the device's local now with zero-padded parts; month 3, day 5, hour 9 and minute 7
     * give "03-05-<year>" and "09:07".
     */
    private void setCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar months start at 0, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String monthOfYear = (month < 10 ? "0" + month : month + "");
        String dayOfMonth = (day < 10 ? "0" + day : day + "");

        // Current date as MM-dd-yyyy
        String finalDate = monthOfYear + "-" + dayOfMonth + "-" + year;
        addMeetingData.setStartdate_mr(finalDate);

        // Current time as HH:mm

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // HOUR_OF_DAY runs 0 to 23, so the stored time is 24-hour.
        String timeHour = (hour < 10 ? "0" + hour : hour + "");
        String timeMinute = (minute < 10 ? "0" + minute : minute + "");
        String finalTime = timeHour + ":" + timeMinute;
        addMeetingData.setStarttime_mr(finalTime);

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references and the click listener; a second call would throw.
        unbinder.unbind();
    }

    /**
     * Reached through the debounced click listener set up by the view binding.
     */
    @OnClick(R.id.quickMeetingRoomTVID)
    public void startQuickMeeting() {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.confirming_connection));
        // The cast selects the add-meeting callback, so the reply arrives in
        // onAddQuickMeetingSuccess or onAddQuiickMeetingError.
        new MyServiceRequests((OnAddQuickMeetingEvent) this).addQuickMeeting(addMeetingData, getActivity());
    }

    @Override
    public void onAddQuickMeetingSuccess(AddMeetingData result) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        try {
            // The server's message is shown whatever the status, but only status 1 goes on to the
            // call.
            Utils.showCustomToast(result.getResponse(), getActivity());
            if (result.getStatus() == 1){
                meetingId = result.getMeetingid();
                patientid = result.getPatientid();
                shitid = result.getMainshiftid();
                rowID = result.getLastinsertid();
                initcall(meetingId, patientid, shitid);
            }
        } catch (Exception e) {
            // Any exception while the reply is read, including one thrown from initcall, ends here
            // with a generic server error toast.
            Utils.showCustomToast(getString(R.string.server_error),getActivity());
            e.printStackTrace();
        }
    }

    @Override
    public void onAddQuiickMeetingError(String result) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        Utils.showCustomToast(getString(R.string.server_error),getActivity());
    }
    /**
     * Second step: requests the settings for the stored country code and patient id; the reply
     * arrives in onSettingRecievedSuccess or onSettingRecievedError.
     */
    private void initcall(String meetingID, String patientId, String shift) {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.intialting_call));
        new MyServiceRequests((OnCountrySettingEvent) this).fetchSettings(prefrences.getCountryCode(), patientId,getActivity());
    }
    /**
     * Opens NativeLogin with the room number, a display name made of the stored first and last
     * names, both server URLs, the selection fields and the ids from the add reply.
     * meetingDateTime joins the stamped date and time, e.g. "03-05-<year> 09:07".
     */
    private void openVideoDirectly(String meetingID, String videoServerUrl,
                                   String turnServerUrl, String patientId) {


        String dispName = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        Intent videoCallIntent = new Intent(getActivity(), NativeLogin.class);
        new ConferenceInitiater();

        videoCallIntent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), meetingID);
        videoCallIntent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), dispName);
        videoCallIntent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServerUrl);
        videoCallIntent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServerUrl);
        videoCallIntent.putExtra("patientId", patientId);
        videoCallIntent.putExtra("quickmeeting", "Quick");
        videoCallIntent.putExtra("patientFName", patientFname);
        videoCallIntent.putExtra("patientLName", patientLname);
        videoCallIntent.putExtra("timeZone", timeZone);
        videoCallIntent.putExtra("rowID", rowID);
        videoCallIntent.putExtra("meetingDateTime", addMeetingData.getStartdate_mr()+" "+addMeetingData.getStarttime_mr());
        videoCallIntent.putExtra("activeShiftId", shitid);
        startActivityForResult(videoCallIntent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);

    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        // Set before the launch so the resume after returning from the call screen triggers the
        // dashboard reload.
        goToHome = true;
        // The URLs come from the settings body, while meetingId and patientid come from the fields
        // stored by the add callback.
        openVideoDirectly(meetingId, response.body().getResponse().getVideoServerUrl(),
                response.body().getResponse().getTurnServerUrl(),patientid);

    }

    @Override
    public void onSettingRecievedError(String result) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while this loaded
        // goToHome stays false here, so the user remains on this screen.
        Utils.showCustomToast(getString(R.string.unable_fetch_server), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // goToHome is never cleared, so every later resume repeats this; the cast expects
        // DashboardActivity to host the fragment.
        if (goToHome){
            DashboardActivity dashboardActivity = (DashboardActivity) getActivity();
            dashboardActivity.loadMeetingRoom(false);
        }
    }
}
