/*
 * Runs a video meeting screen that also shows a patient's vitals, medications, health conditions
 * and past encounters in four tabs next to the call. onCreate reads the call parameters from the
 * launching Intent and wires the header and controls. requestPermission then starts the meeting
 * once camera and microphone are granted, either at once or through onRequestPermissionsResult.
 * The meeting object mInterFace reports back through onMeetingDisconneted, which opens the
 * feedback screen or just finishes, depending on the isRefresh, fromBack and isExiting flags set
 * by the refresh, back and leave paths. Tab taps go through switchTabs, whose loaders send
 * requests that return to the matching success or error callbacks on this activity, while
 * lifecycle callbacks pause the call behind a notification and report availability as 1 on create
 * and 0 on destroy.
 */
package com.elnora.blissapp.modules.activities.conference;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.Stopwatch;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.fragments.MeetingControlFragment2;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.CallFeedbackActivity;
import com.elnora.blissapp.modules.activities.addConsult.adapters.EncounterListAdapter;
import com.elnora.blissapp.modules.activities.addConsult.adapters.HealthConditionListAdapter;
import com.elnora.blissapp.modules.activities.addConsult.adapters.MedicationListAdapter;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetEncounterListingEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnHealthConditionDataEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnMedicationDataEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnVitalsZoneDataEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.EncounterListingData;
import com.elnora.blissapp.modules.activities.addConsult.models.EncounterListingResult;
import com.elnora.blissapp.modules.activities.addConsult.models.HealthConditionData;
import com.elnora.blissapp.modules.activities.addConsult.models.MedicationData;
import com.elnora.blissapp.modules.activities.addConsult.models.Vitals;
import com.elnora.blissapp.modules.activities.addConsult.models.VitalsData;
import com.elnora.blissapp.modules.activities.providerActivitySteps.InviteMorePeopleActivity;
import com.elnora.blissapp.modules.notifications.fcm.NotificationSingleton;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Connectivity;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.jalronex.webrtc.TSTInterface;
import com.jalronex.webrtc.json.Chat;
import com.jalronex.webrtc.utils.OnLoggerInterface;
import com.jalronex.webrtc.utils.PercentFrameLayout;
import com.jalronex.webrtc.utils.UnhandledExceptionHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;

import retrofit2.Response;

public class MeetingRoom extends Activity implements TSTInterface.OnMeetingEvents, 
		MeetingControlFragment2.OnMeetingControlEvents, OnLoggerInterface, VolleyRequestCallBack,
		OnVitalsZoneDataEvent, OnMedicationDataEvent,
		OnHealthConditionDataEvent,
		OnGetEncounterListingEvent{

	public static int RESULT_CODE_WEBRTC_MEETING = 1000;
	public static Bitmap bmp_Profile;
	FrameLayout call_controls_fragment_container;
	private String roomNumber = "";
	private String jwtToken = "";
	private String dispName = "";
	private int bandWidth = 0;
	private boolean isShare = false;
	private boolean isRefresh = false;

	PercentFrameLayout mLocalRenderLayout = null;
	PercentFrameLayout mRemoteRenderLayout = null;
	SurfaceViewRenderer mLocalRenderer = null;
	SurfaceViewRenderer mRemoteRenderer = null;
	private RelativeLayout mParentLayout = null;
	TSTInterface mInterFace = null;
	/**
	 * Starts true, but onCreate replaces it with the Intent extra, which defaults to false. When
	 * false, the muted-video background and profile image are hidden. The value is handed to both
	 * the control fragment and the meeting object.
	 */
	private boolean isMutedVideo = true;
	private RelativeLayout rel_VideoMuteBg = null;
	private CircleImageView img_profile = null;
	private String turnServer = "";
	private String videoServer = "";
	private String patientId = "";
	/**
	 * Set once the screen is leaving on purpose. onStop checks it so a departing screen does not
	 * pause the call or post the ongoing-meeting notification.
	 */
	private boolean isExiting = false;
	/**
	 * Set by either back path; onMeetingDisconneted uses it to skip the feedback screen and just
	 * finish.
	 */
	private boolean fromBack = false;
	/**
	 * True while the bottom call controls and upper controls are slid out of view; slideLayouts
	 * flips it after starting each animation pair.
	 */
	boolean isOutside = false;
    /**
     * True while the video layout is shown instead of the tab pages; the header video icon reads
     * it to decide which way to toggle.
     */
    boolean videoVisible = true;
    /**
     * Pre-incremented on each invite tap, so the first InviteMorePeopleActivity launch receives 1
     * and the second receives 2.
     */
    int counter=0;
	private MeetingControlFragment2 mControlFragment = null;
	private boolean isMCU = false;
	private LinearLayout upperControls;
	/**
	 * Replaced in onCreate by the Intent extra; getStringExtra returns null when that extra is
	 * absent.
	 */
	private String _myID = "1111111111111111111";
	@BindView(R.id.videoLayout)
	RelativeLayout videoLayout;
	@BindView(R.id.viewFlipper)
	ViewFlipper viewFlipper;
	private ImageView connectVideoIVID;
	@BindView(R.id.weightValue)
	TextView weightValue;
	@BindView(R.id.heigthValue)
	TextView heigthValue;
	@BindView(R.id.bmiValue)
	TextView bmiValue;
	@BindView(R.id.oxygenUseValue)
	TextView oxygenUseValue;
	@BindView(R.id.tempratureValue)
	TextView tempratureValue;
	@BindView(R.id.bpValue)
	TextView bpValue;
	@BindView(R.id.hrValue)
	TextView hrValue;

    @BindView(R.id.medicationListView)
    ExpandableListView medicationListView;
    @BindView(R.id.healthConditionListView)
    ExpandableListView healthConditionListView;
    @BindView(R.id.membersLayout)
    LinearLayout membersLayout;
    @BindView(R.id.membersText)
    TextView membersText;
    @BindView(R.id.emergencyContactLayout)
    LinearLayout emergencyContactLayout;
    @BindView(R.id.emergencyContactText)
    TextView emergencyContactText;
    @BindView(R.id.inactiveLayout)
    LinearLayout inactiveLayout;
    @BindView(R.id.inactiveText)
    TextView inactiveText;
    @BindView(R.id.pastEncounterLayout)
    LinearLayout pastEncounterLayout;
    @BindView(R.id.pastEncounterText)
    TextView pastEncounterText;
    /**
     * Holds the most recently shown loading HUD. Each load method overwrites it, and every success
     * or error callback hides whatever it currently refers to.
     */
    private KProgressHUD mHud;
    @BindView(R.id.encounterRecycler)
    RecyclerView encounterRecycler;
    private RelativeLayout topHeader;
	private RelativeLayout hsvRLID;
	Stopwatch stopwatch;
    private ImageButton inviteMembers;
    /**
     * These four point at this activity (set in onCreate) and are passed to MyServiceRequests, so
     * each data response returns to the matching callback here.
     */
    OnVitalsZoneDataEvent onVitalsZoneDataEvent;
    OnMedicationDataEvent onMedicationDataEvent;
    OnHealthConditionDataEvent onHealthConditionDataEvent;
    OnGetEncounterListingEvent onGetEncounterListingEvent;
    /**
     * A fresh list, rebuilt from the result array on each successful encounter listing response.
     */
    private ArrayList<EncounterListingResult> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must run before super.onCreate and setContentView, because the requestWindowFeature call
		// inside it throws once content has been set.
		initWakeLock();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_call_layout);
        NotificationSingleton.getInstance().setPatientActive(true);
		// Binding needs the inflated layout, so it follows setContentView. setUpHeader comes after
		// it because switchTabs touches the bound tab views.
		ButterKnife.bind(this);
		setUpHeader();
        // Returning true consumes group taps, so ExpandableListView does not expand or collapse
        // groups when they are tapped.
        medicationListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int i, long id) {
                return true;
            }
        });
        healthConditionListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        onVitalsZoneDataEvent = this;
        onMedicationDataEvent = this;
        onHealthConditionDataEvent = this;
        onGetEncounterListingEvent = this;
		
		// Extras read here feed startMeeting, the share text, the invite screen and the feedback
		// screen. Some keys resolve through string resources; the rest are literal keys.
		Intent intent = getIntent();
		jwtToken = intent.getStringExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN));
		dispName = intent.getStringExtra(getString(R.string.INTENT_EXTRA_DISPNAME));
		roomNumber = intent.getStringExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER));
		// Defaults to 0 when the launching Intent carries no bandwidth.
		bandWidth = intent.getIntExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 0);
		_myID = intent.getStringExtra(getString(R.string.INTENT_EXTRA_MYID));
        isMutedVideo = intent.getBooleanExtra(getString(R.string.INTENT_EXTRA_VIDEOMUTED), false);
        videoServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER));
        turnServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER));
        patientId=getIntent().getStringExtra("patientId");
        setUpAddInvite(intent);
				
		call_controls_fragment_container = (FrameLayout) findViewById(R.id.call_controls_fragment_container);
		call_controls_fragment_container.setVisibility(View.VISIBLE);

		mLocalRenderLayout = (PercentFrameLayout) findViewById(R.id.local_video_layout);
		mRemoteRenderLayout = (PercentFrameLayout) findViewById(R.id.remote_video_layout);
		mLocalRenderer = (SurfaceViewRenderer) findViewById(R.id.local_video_view);
		mRemoteRenderer = (SurfaceViewRenderer) findViewById(R.id.remote_video_view);
		mParentLayout = (RelativeLayout) findViewById(R.id.rl_mainVideoParent);
		rel_VideoMuteBg = (RelativeLayout) findViewById(R.id.rel_callerImage);
		img_profile = (CircleImageView) findViewById(R.id.img_callerProfile);
		LinearLayout parentEl = (LinearLayout) findViewById(R.id.parentVideoView);
        upperControls=(LinearLayout)findViewById(R.id.upperControls);

        // Tapping the video area toggles the controls in or out through slideLayouts.
        parentEl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                slideLayouts();
            }
        });
        ImageButton refreshButton=(ImageButton)findViewById(R.id.refreshSutton);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // isRefresh is raised before ending the meeting, so a disconnect callback that
                // still sees it true neither finishes nor opens feedback. requestPermission then
                // builds a new meeting and clears the flag once permissions are held.
                if(mInterFace!=null){
                    isRefresh=true;
                    mInterFace.EndMeeting();
                }
				requestPermission();
			}
		});
		ImageButton shareButton = (ImageButton) findViewById(R.id.shareSutton);

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = "";
				// Three texts are possible. With a patient id and a non-empty first name, the
				// invite names the patient and carries room and patient. With a patient id but no
				// first name, the generic login text carries both. With no patient id, the generic
				// text carries only the room.
				if(patientId!=null && !(patientId.equalsIgnoreCase(""))){
					if(getIntent().getStringExtra("patientFName")!=null
							&& getIntent().getStringExtra("patientFName").length() > 0){
						message = "Invited to video meeting Regarding "
								+getIntent().getStringExtra("patientFName")+
								" "+getIntent().getStringExtra("patientLName")
								+ ".\nhttps://portal.example/pub/index.php/JoinRoom?RoomID="+ roomNumber+"&p="+patientId+
								"&comes=joinroom";
					}else{
						message="Please login using your credentials for the app. If you have not used the app before then feel free to register. Once registered / logged in the meeting code will be preloaded."
								+"\nhttps://portal.example/pub/index.php/JoinRoom?RoomID="+ roomNumber+        "&p="+patientId+"&comes=joinroom";
					}
				}else{
					message="Please login using your credentials for the app. If you have not used the app before then feel free to register. Once registered / logged in the meeting code will be preloaded."
							+"\nhttps://portal.example/pub/index.php/JoinRoom?RoomID="+ roomNumber+"&comes=joinroom";
				}
				isShare = true;
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				startActivity(Intent.createChooser(sendIntent, "Choose app to share"));
			}
		});
		
		// Hides the muted-video placeholder when the call starts with video on.
		if(!isMutedVideo){
			rel_VideoMuteBg.setVisibility(View.GONE);
			img_profile.setVisibility(View.GONE);
		}
		requestPermission();
		// A single 2000 ms countdown whose ticks do nothing. On finish, slideLayouts runs once;
		// since isOutside starts false, it slides the controls out and sets isOutside to true.
		final CountDownTimer countDownTimer=new CountDownTimer(2000, 1000) {
			@Override
			public void onTick(long l) {
			}

			@Override
			public void onFinish() {
				slideLayouts();
			}

		};
		countDownTimer.start();
		// Timing starts with the screen, not with the connection. startFeedbackScree pauses the
		// stopwatch and passes its text on as the call time.
		stopwatch = new Stopwatch();
		stopwatch.start();
		checkConnectionStrenght();
		// Any user category other than customer posts status 1 to the first availability endpoint
		// and also fetches activity steps. Customers post to the second endpoint. onDestroy
		// repeats the same split with status 0.
		if(!MySharedPreference.getPreferences(this,"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
			makeUserAvailable("1","https://portal.example/pub/appApi/updatewatingroomd.php");
			makeStepsRequest();
		}else{
			makeUserAvailable("1","https://portal.example/pub/appApi/updatewatingroom.php");
		}
		// The header, tab strip and flipper start hidden, so only the video shows.
		topHeader.setVisibility(View.GONE);
		hsvRLID.setVisibility(View.GONE);
		viewFlipper.setVisibility(View.GONE);
    }
    /**
     * Finds the header views, sets the title, hides unused icons and wires the video icon and back
     * button. It also fills topHeader and hsvRLID, which onCreate hides afterwards, so it must run
     * first.
     */
    private void setUpHeader() {
        topHeader = (RelativeLayout) findViewById(R.id.topHeader);
		hsvRLID = (RelativeLayout) findViewById(R.id.hsvRLID);
        TextView title_text = (TextView) findViewById(R.id.headerTitleTVID);
        title_text.setText("Meeting Room");
        ImageView reminder = (ImageView) findViewById(R.id.setting);
        reminder.setVisibility(View.INVISIBLE);
		ImageView reminder1 = (ImageView) findViewById(R.id.reminder);
		reminder1.setVisibility(View.GONE);
		connectVideoIVID = (ImageView) findViewById(R.id.connectVideoIVID);
		connectVideoIVID.setVisibility(View.VISIBLE);
		connectVideoIVID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // From video mode, the icon switches to the vitals tab (showVitals hides video).
               // From tab mode, it restores video, resets the icon, clears the tab highlights with
               // case 4 and hides the flipper.
               if(videoVisible){
                   videoVisible = false;
                   showVitals();
               }else{
                   videoVisible = true;
                   connectVideoIVID.setImageResource(R.drawable.abliss_init_call);
                   switchTabs(4);
                   viewFlipper.setVisibility(View.GONE);
                   videoLayout.setVisibility(View.VISIBLE);
               }

            }
        });
		switchTabs(4);
        ImageView menu_bar = (ImageView) findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);
        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }
	/**
	 * The flags are set before EndMeeting, so the resulting disconnect does not open feedback, and
	 * isExiting keeps onStop from posting the notification. overridePendingTransition must follow
	 * finish for the exit animation to apply.
	 */
	private void onBackPressedAnimationByCHK() {
		fromBack=true;
		isExiting=true;
		if(mInterFace!=null){
			mInterFace.EndMeeting();
		}
		finish();
		overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
	}
	/**
	 * Posts a Ready status for the Intent's rowID through makeRequest, with REQ_NOTIFY_PATIENTS as
	 * the response id.
	 */
	private void notifyOthers() {
		String url="https://portal.example/pub/webhookremedy.php";
		Map<String, String> getMap = new HashMap<>();

		getMap.put("mainID", getIntent().getStringExtra("rowID"));
		getMap.put("Status", "Ready");
		getMap.put("authKey", "<AUTH_KEY>");
		getMap.put("ConsultationId","");
		getMap.put("Reason","");
		makeRequest("",getMap, url,MyServiceRequests.REQ_NOTIFY_PATIENTS);
	}
	/**
	 * Posts the active shift id with the given status to the given endpoint. Response id 180 is
	 * what onVolleyResultListener receives for it.
	 */
	private void makeUserAvailable(String status,String url) {
		Map<String, String> getMap = new HashMap<>();

		getMap.put("shiftID", getIntent().getStringExtra("activeShiftId"));
		getMap.put("status", status);
		makeRequest("",getMap, url,180);
	}

	/**
	 * Requests are silently skipped when offline. tag is not used. Responses go to
	 * onVolleyResultListener, keyed by the method id (180, REQ_GET_ACTIVITY_STEPS_URL).
	 */
	private void makeRequest(String tag,Map<String, String> getMap, String url,int method) {
		if (Utils.isOnline(this)) {
			MyServiceRequests.makingStringRequest(this, getMap, this, Request.Method.POST,
					url,method);
		}
	}
	/**
	 * Shows the slow-connection dialog only when Connectivity reports the link as not fast;
	 * otherwise nothing happens.
	 */
	private void checkConnectionStrenght(){
		if (Connectivity.isConnectedFast(this)) {
		}else{
			showWarning();
		}
	}
	/**
	 * The CONTINUE button has no action of its own, and an AlertDialog button press dismisses the
	 * dialog, so it just closes the warning. Any exception while showing it is printed and logged,
	 * and the call carries on.
	 */
	public void showWarning() {
		AlertDialog.Builder alert=new AlertDialog.Builder(this,R.style.mytheme_new);
		try {
			alert.setTitle("Slow connection warning");
			alert.setMessage("You are at very low internet connection.");
			alert.setPositiveButton("CONTINUE",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
				}
			});
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Back Press", "Alert " + alert);
		}
	}
    /**
     * Alternates on each call: the first call (isOutside false) slides the controls out, and the
     * next slides them back in.
     */
    private void slideLayouts() {
        if (isOutside) {
            SlideToAbove();
            isOutside = false;

        }
        else {
            SlideToDown();
            isOutside = true;
        }
    }

    /**
     * Only when the quickmeeting extra equals Quick (ignoring case) does the invite button stay
     * visible and open InviteMorePeopleActivity with the room, patient and meeting details.
     * Otherwise the button is hidden.
     */
    private void setUpAddInvite(final Intent mIntent) {
		inviteMembers = (ImageButton) findViewById(R.id.inviteMembers);
    	if(mIntent.getStringExtra("quickmeeting")!=null
				&& mIntent.getStringExtra("quickmeeting").equalsIgnoreCase("Quick")){
			inviteMembers.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MeetingRoom.this,
							InviteMorePeopleActivity.class)
							.putExtra("setUpType",mIntent.getStringExtra("quickmeeting"))
							.putExtra("meetingID", roomNumber)
							.putExtra("timeZone", mIntent.getStringExtra("timeZone"))
							.putExtra("counter", ++counter)
							.putExtra("patientid", patientId)
							.putExtra("patientFname", mIntent.getStringExtra("patientFName"))
							.putExtra("patientLname", mIntent.getStringExtra("patientLName"))
							.putExtra("meetingDateTime", mIntent.getStringExtra("meetingDateTime")));
				}
			});
		}else{
			inviteMembers.setVisibility(View.GONE);
		}
	}
    /**
     * Animates both the bottom controls container and the upper controls back into view;
     * SlideToDown plays the matching exit animations on the same two views.
     */
    public void SlideToAbove() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.footer_slide_in);
        call_controls_fragment_container.startAnimation(anim);

        Animation header = AnimationUtils.loadAnimation(this, R.anim.header_slide_in);
        upperControls.startAnimation(header);

    }
    public void SlideToDown() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.footer_slide_out);
        call_controls_fragment_container.startAnimation(anim);

        Animation header = AnimationUtils.loadAnimation(this, R.anim.header_slide_out);
        upperControls.startAnimation(header);
    }
    /**
     * When CAMERA and RECORD_AUDIO are both already granted, the meeting starts at once. Otherwise
     * both are requested with code 101, and onRequestPermissionsResult takes over.
     */
    protected void requestPermission() {
		//make sure camera and microphone are enabled at this point
		if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this,Manifest.permission.RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED){
			//show controls and start meeting
			initMeetingControls();
			startMeeting();
			isRefresh=false;
		}else{
			//the results of the request are handled in the callback onRequestPermissionsResult
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
					101);
		}
	}	
	/**
	 * Creates a new control fragment on every call, so a refresh replaces the previous one in the
	 * container. The fragment gets this activity as its listener and the starting video-muted
	 * state.
	 */
	private void initMeetingControls() {
		mControlFragment = new MeetingControlFragment2();
		mControlFragment.setButtonListener(this, this);
		Bundle bundle = new Bundle();
		bundle.putBoolean(getString(R.string.INTENT_EXTRA_VIDEOMUTED),isMutedVideo);
		mControlFragment.setArguments(bundle);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.call_controls_fragment_container, mControlFragment);
		transaction.commit();
	}
	
	/**
	 * Builds a new meeting object on every call, including each refresh.
	 */
	private void startMeeting() {
		// TURN over TLS on port 443 with TCP transport; a turnServer of x gives
		// turns:x:443?transport=tcp.
		String ICE_SERVER_URL = "turns:"+turnServer+":443?transport=tcp";
		String ICE_SERVER_URL_USERNAME = "<TURN_USERNAME>";
		String ICE_SERVER_URL_CREDENTIAL = "<TURN_PASSWORD>";
		
		String roomUrl = "";
		String roomId = "";
		int videoWidth = 72;
		int videoFPS = 4;

		// The room id is the stored site identifier followed by the room number, so site S and
		// room 42 yield S42. The server URL is the video host over HTTPS with a trailing slash.
		roomId = MySharedPreference.getPreferences(this,"VIDEOSITEIDENTIFIER");
		roomId = roomId + roomNumber;
		roomUrl = "https://"+videoServer+"/";

		PeerConnection.IceServer mIceServer = new PeerConnection.IceServer(ICE_SERVER_URL, ICE_SERVER_URL_USERNAME, ICE_SERVER_URL_CREDENTIAL);
		
		// The renderers and their layouts, the parent layout, the ICE server, the width and
		// frame-rate values and the mute state go to the constructor. StartMeeting then joins with
		// the display name, room id, bandwidth, own id and token. Events come back through this
		// activity's listener methods.
		mInterFace = new TSTInterface(this, roomUrl, mLocalRenderer, mLocalRenderLayout, mRemoteRenderer, mRemoteRenderLayout, mParentLayout, isMCU, mIceServer, videoWidth, videoFPS, isMutedVideo);
		mInterFace.StartMeeting(this, dispName, roomId, bandWidth, _myID, jwtToken);		

	}
	/**
	 * Also installs a process-wide uncaught exception handler. It then asks for a full-screen
	 * window that stays on, shows over the keyguard, dismisses it and turns the screen on, with
	 * status and navigation bars hidden in immersive mode.
	 */
	private void initWakeLock() {
		Thread.setDefaultUncaughtExceptionHandler(new UnhandledExceptionHandler(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		//hide the status and navigation bars in immersive mode
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_FULLSCREEN |
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_IMMERSIVE);

	}
	
	/**
	 * Results are read in the requested order, camera then audio. Any denial, or fewer than two
	 * results, finishes the screen through gotoHome.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			initMeetingControls();	
			startMeeting();
			isRefresh=false;
		} else {
			gotoHome();
		}
	}
	/**
	 * Hardware back only ends the meeting and does not call super. The screen closes when
	 * onMeetingDisconneted sees fromBack and calls gotoHome.
	 */
	@Override
	public void onBackPressed() {
		fromBack=true;
		if(mInterFace!=null){
			mInterFace.EndMeeting();
		}
	}
	private void gotoHome() {
		finish();
	}	
	/**
	 * The control fragment's buttons land here. mInterFace is assigned by startMeeting, which runs
	 * right after the fragment is added, and the returned booleans come straight from the meeting
	 * object.
	 */
	@Override
	public boolean onSpeakerButtonPressed() {		
		return mInterFace.changeSpeakerPhone();
	}

	@Override
	public void onCameraTogglePressed() {
		mInterFace.ToggleCamera();

	}

	@Override
	public boolean onMicButtonPressed() {

		return mInterFace.MuteMic();
	}

	@Override
	public void onLeaveButtonPressed() {
		mInterFace.EndMeeting();
	}

	/**
	 * The end and video buttons have no handling on this screen.
	 */
	@Override
	public void onEndButtonPressed() {
	}

	@Override
	public void onVideoButtonPressed() {
	}
	
	/**
	 * Ignored while a refresh is in progress. Otherwise it marks the screen as exiting, then opens
	 * feedback only when rowID is non-empty and the exit did not come from back; in every other
	 * case it just finishes.
	 */
	@Override
	public void onMeetingDisconneted(String message) {
		System.out.println("MSG " + message);
		if(!isRefresh) {
            isExiting = true;
            if(getIntent().getStringExtra("rowID")!=null
                    && getIntent().getStringExtra("rowID").length()>0
                    && !fromBack){
                startFeedbackScree();
            }else{
                gotoHome();
            }
        }
	}

	/**
	 * Pauses the stopwatch before its text is read as callTime, and forwards the call and patient
	 * extras to CallFeedbackActivity. It then finishes, so the meeting screen leaves the back
	 * stack.
	 */
	private void startFeedbackScree() {
		stopwatch.pause();
		startActivity(new Intent(this,CallFeedbackActivity.class)
				.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN),jwtToken)
				.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME),dispName)
				.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER),roomNumber)
				.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH),bandWidth)
				.putExtra(getString(R.string.INTENT_EXTRA_MYID),_myID)
				.putExtra("patientId",patientId)
				.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer)
				.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer)
				.putExtra("quickmeeting", getIntent().getStringExtra("quickmeeting"))
				.putExtra("patientFName", getIntent().getStringExtra("patientFName"))
				.putExtra("patientLName", getIntent().getStringExtra("patientLName"))
				.putExtra("timeZone", getIntent().getStringExtra("timeZone"))
				.putExtra("meetingDateTime", getIntent().getStringExtra("meetingDateTime"))
				.putExtra("rowID",getIntent().getStringExtra("rowID"))
				.putExtra("activeShiftId",getIntent().getStringExtra("activeShiftId"))
				.putExtra("callTime",stopwatch.toString()));
		finish();
	}

	/**
	 * Chat messages and logger output are only printed to standard output.
	 */
	@Override
	public void onMessage(Chat chat) {
		System.out.println("MSG " + chat.getChat());
	}

	/**
	 * The non-maximised renderer gets a border background; resource 0 removes the background from
	 * the maximised one.
	 */
	@Override
	public void onUpdateViews(SurfaceViewRenderer renderer, boolean isMax) {
    if (!isMax) {
        renderer.setBackgroundResource(R.drawable.border);
    } else {
        renderer.setBackgroundResource(0);
    }
	}
	
	@Override
	public void onLog(String log) {
		System.out.println("TST logger : " + log);
	}

	/**
	 * The NotificationSingleton flag stays true across pause and resume and is cleared only in
	 * onDestroy.
	 */
	@Override
	protected void onPause() {
        NotificationSingleton.getInstance().setPatientActive(true);
		super.onPause();
	}

	@Override
	protected void onResume() {
        NotificationSingleton.getInstance().setPatientActive(true);
		super.onResume();
		// Resuming the call and cancelling the notification are skipped until the meeting object
		// exists.
		if(mInterFace != null){
			mInterFace.Resume();
            closeNotification();
		}
	}

	/**
	 * Reports availability 0 to the same endpoint chosen in onCreate; the post is dropped when
	 * offline.
	 */
	@Override
	protected void onDestroy() {
		NotificationSingleton.getInstance().setPatientActive(false);
		if(!MySharedPreference.getPreferences(this,"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
			makeUserAvailable("0","https://portal.example/pub/appApi/updatewatingroomd.php");
		}else{
			makeUserAvailable("0","https://portal.example/pub/appApi/updatewatingroom.php");
		}
		super.onDestroy();
	}

	/**
	 * A stop that is not an intentional exit, such as switching to another app, pauses the call
	 * and posts the ongoing-meeting notification that onResume later cancels.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if(!isExiting){
			if(mInterFace != null)
				mInterFace.Pause();
			displayNotification("Ongoing Meeting","Resume to call.");
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Tapping the notification relaunches the app's launcher intent in a new or reset task. On
	 * Android O and later a channel must exist before notify, so it is created here with id 1122.
	 * Notification id 101 is the one closeNotification cancels.
	 */
	private void displayNotification(String title, String text) {
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					this.getPackageManager().getLaunchIntentForPackage(this.getPackageName()).setPackage(null).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED),
					0);
		String NOTIFICATION_CHANNEL_ID = "1122";

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID)
				.setSmallIcon(R.drawable.ablilss_ongoing_call_notification)
				.setContentTitle(title)
				.setContentText(text)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.bliss_connect))
				.setAutoCancel(true)
				.setOngoing(true)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel human readable title",
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(mChannel);
		}

		notificationManager.notify(101,
				notificationBuilder.build());
	}
    /**
     * Cancels notification 101; any exception is only printed.
     */
    private void closeNotification() {
    	try {
    		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    		notificationManager.cancel(101);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}


    }

	/**
	 * Each tab handler hides the video first, then switchTabs highlights the tab, flips to its
	 * page and starts its load.
	 */
	@OnClick(R.id.vitalsTV)
	public void showVitals(){
		hideVideo();
		switchTabs(0);
	}

	@OnClick(R.id.medicationTV)
	public void showMedications(){
		hideVideo();
		switchTabs(1);
	}

	@OnClick(R.id.healthConditionsTV)
	public void showHealthConditions(){
		hideVideo();
		switchTabs(2);

	}

	@OnClick(R.id.pastEncounterTV)
	public void showPastEncounter(){
		hideVideo();
		switchTabs(3);

	}
	/**
	 * Also greys the header video icon and clears videoVisible, so the next icon tap restores the
	 * video.
	 */
	public void hideVideo(){
        videoVisible =false;
		videoLayout.setVisibility(View.GONE);
		viewFlipper.setVisibility(View.VISIBLE);
        connectVideoIVID.setImageResource(R.drawable.abliss_init_call_deactivate);
	}
	/**
	 * Cases 0 to 3 highlight one tab, show the flipper child with the same index and send that
	 * tab's request. Case 4 only clears all highlights, without loading or changing the page.
	 * Other values do nothing.
	 */
	private void switchTabs(int tabId){
		switch (tabId){
			case 0:
				activateVitals();
				deactivateMedication();
				deactivateHC();
				deactivatePE();
				viewFlipper.setDisplayedChild(0);
				loadVitals();
				break;

			case 1:
				deactivateVitals();
				activateMedication();
				deactivateHC();
				deactivatePE();
				viewFlipper.setDisplayedChild(1);
				loadMedications();
				break;

			case 2:
				deactivateVitals();
				deactivateMedication();
				activateHC();
				deactivatePE();
				viewFlipper.setDisplayedChild(2);
				loadHealthConditions();

				break;

			case 3:
				deactivateVitals();
				deactivateMedication();
				deactivateHC();
				activatePE();
				viewFlipper.setDisplayedChild(3);
				loadEncounters();
				break;

			case 4:
				deactivateVitals();
				deactivateMedication();
				deactivateHC();
				deactivatePE();
				break;
		}
	}

	/**
	 * The members views act as the vitals tab, while the emergencyContact, inactive and
	 * pastEncounter views serve medications, health conditions and past encounters.
	 */
	private void deactivateVitals() {
        membersLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        membersText.setTextColor(getResources().getColor(R.color.white));
    }
    private void activateVitals() {
        membersLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        membersText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateMedication() {
        emergencyContactLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        emergencyContactText.setTextColor(getResources().getColor(R.color.white));
    }
    private void activateMedication() {
        emergencyContactLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        emergencyContactText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateHC() {
        inactiveLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        inactiveText.setTextColor(getResources().getColor(R.color.white));
    }
    private void activateHC() {
        inactiveLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        inactiveText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivatePE() {
        pastEncounterLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        pastEncounterText.setTextColor(getResources().getColor(R.color.white));
    }
    private void activatePE() {
        pastEncounterLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        pastEncounterText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

	/**
	 * Status 1 replaces the list and adapter with the returned results; any other status shows the
	 * retry toast. The HUD is hidden in both cases.
	 */
	@Override
	public void onGetEncounterListingEventSuccess(Response<EncounterListingData> response) {
		AppUtilities.hideProgressDialog(mHud);
		if (response.body().getStatus().equals("1")) {
			mData = new ArrayList<>();
			mData.addAll(new ArrayList<>(Arrays.asList(response.body().getResult())));
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
			encounterRecycler.setLayoutManager(mLayoutManager);
			EncounterListAdapter adapter =
					new EncounterListAdapter(this, this, mData);
			encounterRecycler.setAdapter(adapter);
		} else {
			Utils.showCustomToast(getString(R.string.pls_try_again), this);
		}
	}

	/**
	 * Every load failure hides the HUD and shows the returned message as a toast.
	 */
	@Override
	public void onGetEncounterListingEventFailure(String message) {
		AppUtilities.hideProgressDialog(mHud);
		Utils.showCustomToast(message, this);
	}

	/**
	 * A null body or a null result leaves the previous list in place and shows no message.
	 */
	@Override
	public void onHealthConditionDataSuccess(HealthConditionData healthConditionData) {
		AppUtilities.hideProgressDialog(mHud);
		if (healthConditionData != null && healthConditionData.getResult() != null) {

			HealthConditionListAdapter mAdapter = new HealthConditionListAdapter(this, healthConditionData.getResult());
			healthConditionListView.setAdapter(mAdapter);
		}
	}

	@Override
	public void onHealthConditionDataError(String message) {
		AppUtilities.hideProgressDialog(mHud);
		Utils.showCustomToast(message, this);
	}

	@Override
	public void onMedicationDataSuccess(MedicationData medicationData) {
		AppUtilities.hideProgressDialog(mHud);
		if (medicationData != null && medicationData.getResult() != null) {
			MedicationListAdapter mAdapter = new MedicationListAdapter(this, medicationData.getResult());
			medicationListView.setAdapter(mAdapter);
		}
	}

	@Override
	public void onMedicationDataError(String message) {
		AppUtilities.hideProgressDialog(mHud);
		Utils.showCustomToast(message, this);
	}

	/**
	 * Each field shows the matching vital through checkAndFetchExists, or - when it is absent.
	 * Blood pressure and heart rate get fixed units, weight and temperature take their units from
	 * vitalunit, and height, BMI and oxygen have none. A null result shows the no-data toast.
	 */
	@Override
	public void onVitalsZoneDataSuccess(VitalsData vitalsData) {
		AppUtilities.hideProgressDialog(mHud);
		if (vitalsData.getResult() != null) {
			bpValue.setText(Html.fromHtml((checkAndFetchExists
					(vitalsData.getResult(),"Blood Pressure"))+ "<sup><small>mmHg</small></sup>"));
			hrValue.setText(Html.fromHtml(checkAndFetchExists
					(vitalsData.getResult(),"Heart Rate")+ "<sup><small>BPM</small></sup>"));
			weightValue.setText(Html.fromHtml(checkAndFetchExists
					(vitalsData.getResult(),"Weight")+ "<sup><small>"+vitalsData.
					getVitalunit().getBodyWeight()+"</small></sup>"));
			heigthValue.setText(Html.fromHtml(checkAndFetchExists
					(vitalsData.getResult(),"Height")));
			tempratureValue.setText(Html.fromHtml(checkAndFetchExists
					(vitalsData.getResult(),"Temperature")+ "<sup><small>" +
					vitalsData.getVitalunit().getBodyTemp()+"</small></sup>"));
			bmiValue.setText(Html.fromHtml(checkAndFetchExists
					(vitalsData.getResult(),"Bmi")));
			oxygenUseValue.setText(Html.fromHtml(checkAndFetchExists
					(vitalsData.getResult(),"Oxygen Use")));
		} else {
			Utils.showCustomToast(getString(R.string.nodatafound), this);
		}
	}

	@Override
	public void onVitalsZoneDataError(String message) {
		AppUtilities.hideProgressDialog(mHud);
		Utils.showCustomToast(message, this);
	}
	/**
	 * Opens a non-cancellable full-screen dialog that shows the PDF through an online document
	 * viewer, with the link URL-encoded. Only the close button dismisses it.
	 */
	public void setWebViewForPdf(String pdfLink,String pdfName) {

		final Dialog dialog1 = new Dialog(this,R.style.mytheme);
		dialog1.setContentView(R.layout.document_viewer_web_view);
		dialog1.setCancelable(false);
		TextView tv = (TextView) dialog1.findViewById(R.id.dialog_event_name);
		tv.setText(pdfName);

		 WebView wb=(WebView)dialog1.findViewById(R.id.dialog_webViewEncounter);

		wb.loadUrl("https://docs.google.com/viewer?url="+Uri.encode(pdfLink));
		wb.getSettings().setJavaScriptEnabled(true);
		wb.setWebViewClient(new WebViewClient());
		dialog1.show();
		TextView btn = (TextView) dialog1.findViewById(R.id.dialog_close_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
	}
	/**
	 * Requests past encounters for patientId; the reply arrives in
	 * onGetEncounterListingEventSuccess or onGetEncounterListingEventFailure.
	 */
	public void loadEncounters() {
		mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_past_encounter));
		EncounterListingData mListingData = new EncounterListingData();
		mListingData.setPatientID(patientId);
		MyServiceRequests mServiceRequests = new MyServiceRequests(onGetEncounterListingEvent);
		mServiceRequests.getEncounterListing(mListingData, this);
	}

	/**
	 * Returns the value of the first entry whose name matches exactly. Blood pressure joins data1
	 * and data2 with a slash, so 120 and 80 give 120/80; other vitals return data1, and no match
	 * returns -.
	 */
	private String checkAndFetchExists(ArrayList<Vitals> vitalsData,String vitalsItem) {
		String vitalValue="-";
		for(int vitalCount=0;vitalCount<vitalsData.size();vitalCount++){
			if(vitalsItem.equals(vitalsData.get(vitalCount).getVitalname())){
				vitalValue=vitalsData.get(vitalCount).getVitalname().equals("Blood Pressure")?
						vitalsData.get(vitalCount).getData1()+"/"+
								vitalsData.get(vitalCount).getData2():vitalsData.get(vitalCount).getData1();
				break;
			}
		}
		return vitalValue;
	}
	/**
	 * Requests patientId's vitals on behalf of the stored user, from one month ago up to today.
	 */
	public void loadVitals() {

		mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_vitals));
		VitalsData vitalsZoneData = new VitalsData();
		vitalsZoneData.setPatientid(patientId);
		vitalsZoneData.setLoginuser(MySharedPreference.getPreferences(this, "USER_ID"));
		vitalsZoneData.setStartdate(convertDate(true));
		vitalsZoneData.setEnddate(convertDate(false));

		MyServiceRequests mServiceRequests = new MyServiceRequests(onVitalsZoneDataEvent);
		mServiceRequests.getVitals(vitalsZoneData, this);
	}
	/**
	 * Formats as MM-dd-yyyy: the start date is one month back from now, and the end date is now.
	 */
	public String convertDate(boolean isStartDate){
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
		String date="";
		if(isStartDate){
			Date enddate=subtractMonth();
			date = dateFormat.format(enddate);
		}else {
			date = dateFormat.format(new Date());
		}
        return date;
	}
	/**
	 * Calendar.add clamps the day when the prior month is shorter, so day 31 becomes that month's
	 * last day.
	 */
	public Date subtractMonth() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.MONTH, -1);
		return cal.getTime();
	}
	/**
	 * Sends patientId in the current-condition field; the reply goes to
	 * onHealthConditionDataSuccess or onHealthConditionDataError.
	 */
	public void loadHealthConditions() {
		mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_health_conditions));
		HealthConditionData mData = new HealthConditionData();
		mData.setCurrentcondition(patientId);
		MyServiceRequests mServiceRequests = new MyServiceRequests(onHealthConditionDataEvent);
		mServiceRequests.getHealthConditions(mData, this);
	}
	/**
	 * Sends patientId in the medcurrent field; the reply goes to onMedicationDataSuccess or
	 * onMedicationDataError.
	 */
	public void loadMedications() {
		mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading_medication));
		MedicationData medicationData = new MedicationData();
		medicationData.setMedcurrent(patientId);
		MyServiceRequests mServiceRequests = new MyServiceRequests(onMedicationDataEvent);
		mServiceRequests.getMedications(medicationData, this);
	}

	/**
	 * The Next buttons step through vitals, medications, health conditions and past encounters,
	 * and the last one leaves the meeting.
	 */
	@OnClick(R.id.btnNextVitals)
	public void onNextVitals() {
		showMedications();
	}
	@OnClick(R.id.btnNextMedication)
	public void onNextMedication() {
		showHealthConditions();
	}
	@OnClick(R.id.btnNextHealthCondition)
	public void onNextHealthCondition() {
		showPastEncounter();
	}
	@OnClick(R.id.btnFourNext)
	public void stepFourNext() {
		onLeaveButtonPressed();
	}
	/**
	 * Runs only for non-customer users. It checks connectivity itself, posts the active shift id,
	 * and its response id reaches onVolleyResultListener.
	 */
	private void makeStepsRequest() {
		if (Utils.isOnline(this)) {
			Map<String, String> postMap = new HashMap<>();
			postMap.put("Shift_Id",getIntent().getStringExtra("activeShiftId"));
			MyServiceRequests.makingStringRequest(this, postMap, this, Request.Method.POST,
					"https://portal.example/pub/appApi/getactivitystepv1.php", MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL);
		}
	}
	/**
	 * Responses for ids 180 and REQ_GET_ACTIVITY_STEPS_URL arrive here and are not used.
	 */
	@Override
	public void onVolleyResultListener(Object obj, int methodName) {

	}

	/**
	 * Failures of the availability and activity-step posts end here and have no effect on the
	 * screen.
	 */
	@Override
	public void onVolleyErrorListener(Object obj) {

	}
}
