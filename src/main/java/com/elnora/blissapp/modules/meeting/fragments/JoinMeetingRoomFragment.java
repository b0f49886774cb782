/*
 * Lets the user join a video meeting room by number under a display name, then hands off to a
 * login screen that starts the call. When the view is built, it pre-fills the name from shared
 * preferences and takes a room number and patient id left in DataHolder, clearing both there so
 * they are used once. On tap, both fields must be non-empty. With a patient id, the fragment
 * fetches country settings asynchronously and starts the call from the callback, using the server
 * URLs in the response. Otherwise it starts at once with the servers stored in CountryPrefrences.
 */
package com.elnora.blissapp.modules.meeting.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.dataholder.DataHolder;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import retrofit2.Response;

public class JoinMeetingRoomFragment extends Fragment implements OnCountrySettingEvent {
    private static final String ARG_PARAM1 = "param1";
    private String id;
    RelativeLayout  joinMeetingBtn;
    EditText roomNoET,nameET;
    CountryPrefrences countryPrefrences;
    /**
     * Created on the settings-fetch path just before the request; both settings callbacks hide it.
     */
    private KProgressHUD mHud;
    private String patientId;
    private String  videoServer,turnServer;


    /**
     * The id goes into the arguments bundle under ARG_PARAM1, which Android keeps across fragment
     * re-creation, and onCreate reads it back.
     */
    public static Fragment newInstance(String id){
        JoinMeetingRoomFragment fragment = new JoinMeetingRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1,id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_meeting_room,container,false);
        joinMeetingBtn = view.findViewById(R.id.joinMeetingRoomTVID);
        roomNoET = view.findViewById(R.id.roomNoETID);
        nameET = view.findViewById(R.id.nameETID);
        nameET.setText(MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME")+" "+MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME"));
        roomNoET.setText(DataHolder.getInstance().getMeetingRoom());
        patientId = DataHolder.getInstance().getPatientIdForMeeting();
        // Clearing the shared holder here means a later instance of this screen starts with an
        // empty room and no patient unless a caller stores new values first.
        DataHolder.getInstance().setMeetingRoom("");
        DataHolder.getInstance().setPatientIdForMeeting("");
        if((patientId == null || patientId.equalsIgnoreCase("")) && MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("Customer")){
            // a customer joins as the patient themselves
            patientId = MySharedPreference.getPreferences(getActivity(),"USER_ID");
        }
        countryPrefrences = new CountryPrefrences(getActivity());
        joinMeetingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String room = roomNoET.getText().toString();
                String name = nameET.getText().toString();
                if(room.isEmpty()){
                    Utils.showCustomToast(getString(R.string.room_not_empty),getActivity());
                    return;
                }else if(name.isEmpty()){
                    Utils.showCustomToast(getString(R.string.name_not_empty),getActivity());
                    return;
                }
                // The settings request passes this fragment as its listener, so the result arrives
                // through onSettingRecievedSuccess or onSettingRecievedError, and both of them
                // close the progress dialog.
                if (patientId != null && !patientId.equalsIgnoreCase("")){
                    mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.intialting_call));
                    MyServiceRequests countryServiceRequest = new MyServiceRequests(JoinMeetingRoomFragment.this);
                    countryServiceRequest.fetchSettings(countryPrefrences.getCountryCode(),patientId,getActivity());
                } else { // no patient: use the stored country servers
                    videoServer = countryPrefrences.getCountryVideoServer();
                    turnServer = countryPrefrences.getCountryTurnServer();
                    startCall(room, name, videoServer, turnServer);
                }
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (getActivity() == null) return; // the user left the screen while the settings loaded
        // Room and name are read again from the fields at this moment rather than taken from the
        // click, so any text edited while the settings loaded is what the call uses.
        startCall(roomNoET.getText().toString(),nameET.getText().toString(),response.body().getResponse().getVideoServerUrl(),response.body().getResponse().getTurnServerUrl());
    }

    @Override
    public void onSettingRecievedError(String message) {
        // On failure only the dialog is closed: no message is shown and no call starts, which
        // leaves the user on this screen to try again.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * The bandwidth value 256 is passed both into the token and as the bandwidth extra, so
     * changing one without the other makes them disagree. patientId comes from the field, so it is
     * empty or null when no patient was found, and "joinNow" marks the entry point for the
     * receiving screen.
     */
    private void startCall(String room, String name, String videoServer, String turnServer) {
        Intent intent = new Intent(getActivity(), NativeLogin.class);

        ConferenceInitiater conferenceInitiater = new ConferenceInitiater();
        intent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN),conferenceInitiater.getJwtTokenBliss(room,name,256));
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME),name);
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER),room);
        intent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH),256);
        intent.putExtra(getString(R.string.INTENT_EXTRA_MYID),conferenceInitiater.getMyID());
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER),videoServer);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER),turnServer);
        intent.putExtra("patientId",patientId);
        intent.putExtra("from","joinNow");
        // Started for a result with MeetingRoom.RESULT_CODE_WEBRTC_MEETING as the request code, so
        // any handling of the returned result must match that code.
        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
    }

}
