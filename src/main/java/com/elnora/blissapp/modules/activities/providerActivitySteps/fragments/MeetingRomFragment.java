/*
 * Runs a two-way video meeting inside a step-based activity. onCreate reads sixteen arguments
 * packed by newInstance, and onCreateView binds the video views, wires the refresh, share and
 * invite buttons, and posts a status of "1" for the active shift. Once camera and microphone
 * permission is held, the meeting controls are installed and a TSTInterface meeting starts, and
 * control events are forwarded to it. The flags isRefresh, fromBack and isExiting, set by button
 * handlers and lifecycle code, decide what onMeetingDisconneted does. onStop pauses the call and
 * posts an ongoing notification, onResume resumes and cancels it, and onDestroy posts a status of
 * "0".
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.fragments.MeetingControlFragment2;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.InviteMorePeopleActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.notifications.fcm.NotificationSingleton;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.Connectivity;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.jalronex.webrtc.TSTInterface;
import com.jalronex.webrtc.json.Chat;
import com.jalronex.webrtc.utils.PercentFrameLayout;
import com.jalronex.webrtc.utils.UnhandledExceptionHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeetingRomFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeetingRomFragment extends Fragment implements TSTInterface.OnMeetingEvents,
        MeetingControlFragment2.OnMeetingControlEvents, VolleyRequestCallBack {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Keys ARG_PARAM1 to ARG_PARAM16 pair by position with newInstance's parameters and onCreate's
     * reads, so adding an argument needs a new key written in one and read in the other.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";
    private static final String ARG_PARAM8 = "param8";
    private static final String ARG_PARAM9 = "param9";
    private static final String ARG_PARAM10 = "param10";
    private static final String ARG_PARAM11 = "param11";
    private static final String ARG_PARAM12 = "param12";
    private static final String ARG_PARAM13 = "param13";
    private static final String ARG_PARAM14 = "param14";
    private static final String ARG_PARAM15 = "param15";
    private static final String ARG_PARAM16 = "param16";

    /**
     * Holds the MeetingControlFragment2 placed by initMeetingControls and slides in and out
     * together with upperControls.
     */
    FrameLayout call_controls_fragment_container;
    /**
     * Read only by onButtonPressed, which does nothing while it is null; onDetach clears it.
     */
    private OnFragmentInteractionListener mListener;
    private RelativeLayout hsvRLID;
    private LinearLayout upperControls;
    private ImageButton inviteMembers;

    /**
     * These defaults last only when the fragment has no arguments; with arguments, a missing
     * string key makes Bundle.getString return null.
     */
    private String roomNumber = "";
    private String jwtToken = "";
    private String dispName = "";
    private int bandWidth = 0;
    /**
     * Set by the refresh button before it ends the meeting, so the resulting disconnect does not
     * close the screen; cleared once a new meeting is started.
     */
    private boolean isRefresh = false;
    PercentFrameLayout mLocalRenderLayout = null;
    PercentFrameLayout mRemoteRenderLayout = null;
    SurfaceViewRenderer mLocalRenderer = null;
    SurfaceViewRenderer mRemoteRenderer = null;
    private RelativeLayout mParentLayout = null;
    /**
     * Null until the first startMeeting; the control callbacks other than onUpdateViews call it
     * without a null check, so they must fire only after a meeting has started.
     */
    TSTInterface mInterFace = null;
    private String turnServer = "";
    private String videoServer = "";
    private String patientId = "";
    private String patientFName;
    private String patientLName;
    /**
     * Set when a real disconnect is handled; it stops onStop from pausing the call and posting the
     * notification while the screen is leaving.
     */
    private boolean isExiting = false;
    /**
     * Set by endMeeting so the disconnect that follows finishes the activity instead of loading
     * the next step.
     */
    private boolean fromBack = false;
    /**
     * Tracks whether the controls are slid away: false means the next tap slides them out, true
     * means it slides them back.
     */
    boolean isOutside = false;
    private String _myID = "1111111111111111111";
    /**
     * Starts true, but onCreate reads it with a default of false whenever arguments exist.
     */
    private boolean isMutedVideo = true;
    private RelativeLayout rel_VideoMuteBg = null;
    private CircleImageView img_profile = null;
    private boolean isShare = false;
    private String activeShiftId;
    /**
     * Increases by one on each invite tap and is sent to the invite screen, so the first tap sends
     * 1 and the second 2.
     */
    int counter = 0;
    private MeetingControlFragment2 mControlFragment=null;
    private KProgressHUD mHud;
    /**
     * Nothing in this class sets it, so TSTInterface always receives false here.
     */
    private boolean isMCU=false;
    private String timeZone;
    private String rowID;
    private String from;
    private String meetingDateTime;
    private RelativeLayout topHeader;

    public MeetingRomFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param jwtToken
     * @param dispName
     * @param roomNumber
     * @param bandWidth
     * @param isMutedVideo
     *
     * @return A new instance of fragment MeetingRomFragment.
     */
    public static MeetingRomFragment newInstance(String jwtToken,String dispName, String roomNumber, int bandWidth, String _myid,
                                                 boolean isMutedVideo, String videoServer, String TurnServer,String patientId,String patientFName,
                                                 String from,String rowId,String activeShiftId,String patientLName,String timezone,String meetingdatetime) {
        // Each parameter is stored under the key of its position, for example roomNumber, the
        // third parameter, under ARG_PARAM3 and patientLName, the fourteenth, under ARG_PARAM14.
        MeetingRomFragment fragment = new MeetingRomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, jwtToken);
        args.putString(ARG_PARAM2, dispName);
        args.putString(ARG_PARAM3, roomNumber);
        args.putInt(ARG_PARAM4, bandWidth);
        args.putString(ARG_PARAM5, _myid);
        args.putBoolean(ARG_PARAM6, isMutedVideo);
        args.putString(ARG_PARAM7, videoServer);
        args.putString(ARG_PARAM8, TurnServer);
        args.putString(ARG_PARAM9, patientId);
        args.putString(ARG_PARAM10, patientFName);
        args.putString(ARG_PARAM11, from);
        args.putString(ARG_PARAM12, rowId);
        args.putString(ARG_PARAM13, activeShiftId);
        args.putString(ARG_PARAM14, patientLName);
        args.putString(ARG_PARAM15, timezone);
        args.putString(ARG_PARAM16, meetingdatetime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the plain constructor there are no arguments, and every field keeps its declared
        // default.
        if (getArguments() != null) {
            jwtToken = getArguments().getString(ARG_PARAM1);
            dispName = getArguments().getString(ARG_PARAM2);
            roomNumber = getArguments().getString(ARG_PARAM3);
            bandWidth = getArguments().getInt(ARG_PARAM4);
            _myID = getArguments().getString(ARG_PARAM5);
            isMutedVideo = getArguments().getBoolean(ARG_PARAM6, false);
            videoServer = getArguments().getString(ARG_PARAM7);
            turnServer = getArguments().getString(ARG_PARAM8);
            patientId = getArguments().getString(ARG_PARAM9);
            patientFName = getArguments().getString(ARG_PARAM10);
            from=getArguments().getString(ARG_PARAM11);
            rowID=getArguments().getString(ARG_PARAM12);
            activeShiftId = getArguments().getString(ARG_PARAM13);
            patientLName=getArguments().getString(ARG_PARAM14);
            timeZone=getArguments().getString(ARG_PARAM15);
            meetingDateTime=getArguments().getString(ARG_PARAM16);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up before any listener or meeting call below uses them.
        View mView = inflater.inflate(R.layout.fragment_meeting_rom, container, false);
        inviteMembers = (ImageButton) mView.findViewById(R.id.inviteMembers);
        call_controls_fragment_container = (FrameLayout) mView.findViewById(R.id.call_controls_fragment_container);
        call_controls_fragment_container.setVisibility(View.VISIBLE);
        mLocalRenderLayout = (PercentFrameLayout) mView.findViewById(R.id.local_video_layout);
        mRemoteRenderLayout = (PercentFrameLayout) mView.findViewById(R.id.remote_video_layout);
        mLocalRenderer = (SurfaceViewRenderer) mView.findViewById(R.id.local_video_view);
        mRemoteRenderer = (SurfaceViewRenderer) mView.findViewById(R.id.remote_video_view);
        mParentLayout = (RelativeLayout) mView.findViewById(R.id.rl_mainVideoParent);
        rel_VideoMuteBg = (RelativeLayout) mView.findViewById(R.id.rel_callerImage);
        img_profile = (CircleImageView) mView.findViewById(R.id.img_callerProfile);
        // Tapping anywhere on the video area toggles the controls through slideLayouts.
        final RelativeLayout parentVIew = (RelativeLayout) mView.findViewById(R.id.parentVideoView);

        upperControls = (LinearLayout) mView.findViewById(R.id.upperControls);
        parentVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideLayouts();
            }
        });
        ImageButton refresh = (ImageButton) mView.findViewById(R.id.refreshSutton);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRefresh is raised before EndMeeting so onMeetingDisconneted, if it reports
                // this end, takes no exit action; requestPermission then rebuilds the controls and
                // starts a fresh meeting when both permissions are held.
                if (mInterFace != null) {
                    isRefresh = true;
                    mInterFace.EndMeeting();
                }
                requestPermission();
            }
        });

        ImageButton share = (ImageButton) mView.findViewById(R.id.shareSutton);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link="";
                // The share text has three forms: with a patient id and a first name it names the
                // patient, for example "Invited to video meeting Regarding Ann Lee." followed by
                // the join address carrying the room and patient id; with a patient id but no
                // first name it gives login instructions plus that same address; with no patient
                // id, the address carries only the room.
                if(patientId!=null && !patientId.equalsIgnoreCase("")){
                    if(patientFName!=null&& patientFName.length()>0){
                        link = link + "Invited to video meeting Regarding " +patientFName+ " "+patientLName + ".";
                        link = link +"\n"+"https://meetings.example/pub/index.php/JoinRoom?RoomID=" + roomNumber+"&p="+patientId;

                    }else{
                        link = link + "Please login using your credentials for the app. If you have not used the app before then feel free to register. Once registered / logged in the meeting code will be preloaded.";
                        link = link +"\n"+"https://meetings.example/pub/index.php/JoinRoom?RoomID=" + roomNumber+"&p="+patientId;
                    }
                }else{
                    link = link + "Please login using your credentials for the app. If you have not used the app before then feel free to register. Once registered / logged in the meeting code will be preloaded.";
                    link = link +"\n"+"https://meetings.example/pub/index.php/JoinRoom?RoomID=" + roomNumber;
                }
                isShare = true;
                // The text goes out as a plain-text send intent through a chooser, so the user
                // picks the app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(shareIntent, "Choose app to share"));
            }
        });

        // The caller-image background and profile picture stay visible only when video starts
        // muted.
        if (!isMutedVideo) {
            rel_VideoMuteBg.setVisibility(View.GONE);
            img_profile.setVisibility(View.GONE);
        }
        // The meeting starts first; the bandwidth warning only informs and does not stop it, and
        // the invite button is wired afterwards.
        requestPermission();
        checkConnectionStrenght();
        setUpAddInvite();

        // Posts the active shift id with status "1"; onDestroy posts "0" for the same shift.
        makeUserAvailable("1", "https://meetings.example/pub/appApi/updatewatingroom.php");

        return mView;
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

    /**
     * fromBack is set before EndMeeting so onMeetingDisconneted finishes the activity rather than
     * moving to the next step; with no meeting started it only sets the flag.
     */
    public void endMeeting() {
        fromBack = true;
        if (mInterFace != null) {
            mInterFace.EndMeeting();
        }
    }

    /**
     * Alternates between sliding the controls out and back in on successive taps.
     */
    private void slideLayouts() {
        if (!isOutside) {
            SlideToDown();
            isOutside = true;
        } else {
            SlideToAbove();
            isOutside = false;
        }
    }

    /**
     * Slides the bottom controls and the top bar back into view with their slide-in animations.
     */
    public void SlideToAbove() {
        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.footer_slide_in);
        call_controls_fragment_container.startAnimation(slide);
        Animation slideHeader = AnimationUtils.loadAnimation(getActivity(), R.anim.header_slide_in);
        upperControls.startAnimation(slideHeader);
    }

    /**
     * Slides the bottom controls and the top bar out of view; only an animation runs here, with no
     * visibility change.
     */
    public void SlideToDown() {
        Animation slide = AnimationUtils.loadAnimation(getActivity(), R.anim.footer_slide_out);
        call_controls_fragment_container.startAnimation(slide);
        Animation slideHeader = AnimationUtils.loadAnimation(getActivity(), R.anim.header_slide_out);
        upperControls.startAnimation(slideHeader);

    }

    /**
     * With both camera and microphone granted, the controls are installed and the meeting starts
     * at once; otherwise both are requested with code 101 and onRequestPermissionsResult
     * continues.
     */
    protected void requestPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            initMeetingControls();
            startMeeting();
            isRefresh = false;
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                    101);
        }
    }

    /**
     * Each call creates a new control fragment and replaces whatever is in the container, so a
     * refresh does not stack controls; it uses the activity's framework FragmentManager.
     */
    private void initMeetingControls() {
        mControlFragment=new MeetingControlFragment2();
        mControlFragment.setButtonListener(getActivity(),this);
        Bundle b = new Bundle();
        // The control fragment gets the starting mute state under a key taken from a string
        // resource.
        b.putBoolean(getString(R.string.INTENT_EXTRA_VIDEOMUTED),isMutedVideo);
        mControlFragment.setArguments(b);
        FragmentManager fm = getActivity() .getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.call_controls_fragment_container, mControlFragment);
        ft.commit();
    }

    private void startMeeting() {
        // The room name is the stored site identifier followed by the room number, for example "S"
        // and "42" give "S42".
        String videoRoom = MySharedPreference.getPreferences(getActivity(), "VIDEOSITEIDENTIFIER") + roomNumber;
        mInterFace = new TSTInterface(getActivity(), "https://" + videoServer + "/", mLocalRenderer, mLocalRenderLayout,
                mRemoteRenderer, mRemoteRenderLayout, mParentLayout,
                isMCU,new PeerConnection.IceServer("turns:" + turnServer + ":443?transport=tcp", "TURN_USERNAME", "TURN_PASSWORD"),
                72, 4, isMutedVideo);
        // This fragment is registered as the receiver of meeting events such as onMessage and
        // onMeetingDisconneted.
        mInterFace.StartMeeting(this, dispName, videoRoom, bandWidth, _myID, jwtToken);
    }

    @Override
    public boolean onSpeakerButtonPressed() {
        // Returns whatever changeSpeakerPhone reports, which the control fragment receives as the
        // new speaker state.
        return mInterFace.changeSpeakerPhone();
    }

    @Override
    public void onCameraTogglePressed() {
        mInterFace.ToggleCamera();
    }

    @Override
    public void onVideoButtonPressed() {

    }

    @Override
    public boolean onMicButtonPressed() {
        // Returns MuteMic's result to the control fragment as the new microphone state.
        return mInterFace.MuteMic();
    }

    @Override
    public void onLeaveButtonPressed() {
        // Leaving ends the meeting without setting fromBack or isRefresh, so onMeetingDisconneted
        // treats it as a normal end.
        mInterFace.EndMeeting();
    }

    @Override
    public void onEndButtonPressed() {

    }

    @Override
    public void onUpdateViews(SurfaceViewRenderer mSurface, boolean isSelected) {
        // An unselected surface gets the border drawable; a selected one has its background
        // cleared with resource 0.
        if (!isSelected) {
            mSurface.setBackgroundResource(R.drawable.border);
        } else {
            mSurface.setBackgroundResource(0);
        }
    }

    @Override
    public void onMessage(Chat _message) {
        // Chat messages are only printed to standard output.
        System.out.println("MSG "+_message.getChat());
    }

    @Override
    public void onMeetingDisconneted(String Status) {
        System.out.println("MSG "+Status);
        // A disconnect caused by refresh is ignored so the screen stays for the restarted meeting.
        if(!isRefresh) {
            isExiting = true;
            // The next step loads only when a row id is present and the end did not come from
            // endMeeting; otherwise the activity finishes.
            if((rowID!=null && rowID.length()>0) && !fromBack){

                // A user category of "Customer", compared ignoring case, expects a
                // PatientStepsActivity host and any other category a ProviderStepsActivity; the
                // cast fails if the host is a different activity.
                if(MySharedPreference.getPreferences(getContext(),"KEY_USER_CATEGORY").equalsIgnoreCase("Customer")){
                    PatientStepsActivity activity=(PatientStepsActivity)getActivity();
                    activity.loadNextFragment();
                }else{
                    ProviderStepsActivity activity=(ProviderStepsActivity)getActivity();
                    activity.loadNextFragment();
                }
            }else{
                getActivity().finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both results, camera and microphone, are checked. An empty array, as when the request is
        // cancelled, finishes the activity.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            initMeetingControls();
            startMeeting();
            isRefresh = false;
        } else {
            getActivity().finish();
        }
    }

    private void initWakeLock() {
        Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionHandler(getActivity()));
        getActivity().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getActivity().getWindow().addFlags(0
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                0
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Each tap sends the room number, time zone, patient details, meeting time and the incremented
     * counter to the invite screen under fixed string keys, with setup type "Quick".
     */
    private void setUpAddInvite(){

        inviteMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InviteMorePeopleActivity.class);
                intent.putExtra("setUpType","Quick");
                intent.putExtra("meetingID",roomNumber);
                intent.putExtra("timeZone",timeZone);
                counter=counter+1;
                intent.putExtra("counter",counter);
                intent.putExtra("patientid",patientId);
                intent.putExtra("patientFname",patientFName);
                intent.putExtra("patientLname",patientLName);
                intent.putExtra("meetingDateTime",meetingDateTime);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the shift id and status as POST form values; callers pass "1" when the view is created
     * and "0" on destroy.
     */
    private void makeUserAvailable(String status, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("shiftID", activeShiftId);
        params.put("status", status);
        makeRequest("", params, url, 180);
    }

    @Override
    public void onVolleyResultListener(Object result, int requestNum) {

    }

    @Override
    public void onVolleyErrorListener(Object error) {

    }

    /**
     * Nothing is sent while Utils reports the device offline, and no retry is made; replies arrive
     * in the Volley callbacks above.
     */
    private void makeRequest(String gsonObject, Map<String, String> params, String url, int requestNum) {
        if (Utils.isOnline(getActivity())) {
            MyServiceRequests.makingStringRequest(getActivity(), params, this,
                    Request.Method.POST, url, requestNum);
        }
    }

    private void checkConnectionStrenght() {
        // The warning appears only when Connectivity reports a slow link; the meeting goes ahead
        // either way.
        if (!Connectivity.isConnectedFast(getActivity())) {
            showWarning();
        }
    }

    public void showWarning() {
        // The positive button only closes the dialog; any exception while building or showing it
        // is logged instead of thrown.
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
        try {
            alertDialog.setTitle(R.string.slow);
            alertDialog.setMessage(R.string.very_low_internet);
            alertDialog.setPositiveButton(R.string.con,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
            Log.e("Back Press","Alert "+alertDialog);
        }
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

    /**
     * Cancels notification id 101, the id displayNotification posts under.
     */
    private void closeNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void displayNotification(String title, String task) {
        // Tapping the notification relaunches the app's launch intent in a new task, with the task
        // reset if needed.
        Intent notificationIntent = getActivity().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getPackageName())
                .setPackage(null)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent intent = PendingIntent.getActivity(getActivity(), 0,
                notificationIntent, 0);

        String CHANNEL_ID = "1122";
        // The notification is ongoing, so it cannot be swiped away, and auto-cancel removes it
        // once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), CHANNEL_ID)
                .setSmallIcon(R.drawable.ablilss_ongoing_call_notification)
                .setContentTitle(title)
                .setContentText(task)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.bliss_connect))
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(intent);

        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and later require a channel before posting; creating one that already exists
        // is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(101, builder.build());

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unless the screen is leaving, the call is paused and the ongoing notification shown;
        // onResume reverses both.
        if (!isExiting) {
            if (mInterFace != null)
                mInterFace.Pause();
            displayNotification("Ongoing Meeting", "Resume to call.");
        }
    }

    @Override
    public void onDestroy() {
        // Clears the active flag that onResume and onPause set, then posts status "0" for the
        // shift.
        NotificationSingleton.getInstance().setPatientActive(false);
        // Users whose category is not "customer" post to one status endpoint, and customers to the
        // one used at view creation.
        if(!MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            makeUserAvailable("0", "https://meetings.example/pub/appApi/updatewatingroomd.php");
        }else{
            makeUserAvailable("0", "https://meetings.example/pub/appApi/updatewatingroom.php");
        }
        super.onDestroy();
    }
    @Override
    public void onResume() {
        // The active flag is set before super.onResume; resuming and cancelling the notification
        // happen only once a meeting exists.
        NotificationSingleton.getInstance().setPatientActive(true);
        super.onResume();
        if (mInterFace != null) {
            mInterFace.Resume();
            closeNotification();
        }
    }

    @Override
    public void onPause() {
        // The flag stays true while paused; only onDestroy sets it false.
        NotificationSingleton.getInstance().setPatientActive(true);
        super.onPause();
    }
}
