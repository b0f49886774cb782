/*
 * Runs a multi-party WebRTC video meeting on Android, with one PeerConnectionClient for the local
 * user and one for each remote participant or screen share. The clients are held in two
 * collections: a map keyed by participant id, and a list in join order that sets the layout.
 * Signalling callbacks from SignalInterface (joined, offer, answer, candidate, absent, content
 * offer, stop share) are posted to the UI thread, where they create or tear down peer clients and
 * their renderer views. PeerConnectionClient callbacks (local SDP, ICE candidates, ICE connected)
 * are turned into JSON and sent back out over the same socket. The host builds the object with the
 * positional constructor, optionally previews, then calls StartMeeting, and finally EndMeeting and
 * Destroy. updateVideoView re-lays out every renderer after each change in membership.
 */
package com.jalronex.webrtc;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalronex.webrtc.R;
import com.jalronex.webrtc.json.CandidateJson;
import com.jalronex.webrtc.json.Chat;
import com.jalronex.webrtc.json.Client;
import com.jalronex.webrtc.json.JoinedJson;
import com.jalronex.webrtc.json.OfferAnswerJson;
import com.jalronex.webrtc.params.AudioParams;
import com.jalronex.webrtc.params.SignalingParameters;
import com.jalronex.webrtc.params.VideoParams;
import com.jalronex.webrtc.signal.SignalInterface;
import com.jalronex.webrtc.utils.AppRTCAudioManager;
import com.jalronex.webrtc.utils.Constants;
import com.jalronex.webrtc.utils.OnLoggerInterface;
import com.jalronex.webrtc.utils.PeerConnectionClient;
import com.jalronex.webrtc.utils.PercentFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;

public class TSTInterface implements SignalInterface.OnPeerEvents,PeerConnectionClient.PeerConnectionEvents {

    /**
     * Static, so every instance shares it, and each constructor that gets past validation replaces
     * it with its own Context.
     */
    public static OnLoggerInterface mLoggerInterface;
    protected SurfaceViewRenderer mLocalRenderer = null;
    protected PercentFrameLayout mLocalRenderLayout = null;
    protected SurfaceViewRenderer mRemoteRendererVideo = null;
    protected PercentFrameLayout mRemoteRenderLayout = null;
    protected SurfaceViewRenderer mRemoteRendererVideo2 = null;
    protected PercentFrameLayout mRemoteRenderLayout2 = null;
    protected SurfaceViewRenderer mRemoteRendererVideo3 = null;
    protected PercentFrameLayout mRemoteRenderLayout3 = null;
    protected String mSioURL = "";
    protected String mDisplayName = "";
    protected String mRoomID = "";
    protected int mBandWidth = 512;
    protected String mWebToken = "";

    /**
     * Suffix that keys a screen-share peer apart from the same sender's camera peer, e.g. sender
     * "abc" becomes "abc-content". The outgoing screenanswer and screenice messages strip it again
     * with replace.
     */
    protected String CONTENT_CONSTANT_ID = "-content";
    private RelativeLayout mParentLayout;
    private boolean isMCU;
    private PeerConnection.IceServer iceTurnServer;
    protected OnMeetingEvents mEvents = null;

    /**
     * Host callbacks. onUpdateViews fires for each renderer on every relayout and says whether it
     * is the full-screen view. onMeetingDisconneted fires from cleanMeetingRoom. onMessage fires
     * once for each incoming chat.
     */
    public interface OnMeetingEvents
    {
        void onUpdateViews(SurfaceViewRenderer videoRenderer, boolean isMainView);

        void onMeetingDisconneted(String reason);

        void onMessage(Chat mChat);
    }

    /**
     * Set to true when any peer reports ICE connected and never set back to false here.
     */
    protected boolean isIceConnected = false;
    protected Context mContext = null;
    protected Activity mActivity = null;




    /**
     * Taken from args[11]. When true, initCameraValues disables video and the local
     * PeerConnectionClient is built with this flag.
     */
    private boolean isMutedVideo = false;


    /**
     * Leaves mActivity and all views null, so a later StartMeeting returns before joining.
     */
    public TSTInterface(Context context) {
        this.mContext = context;
    }

    /**
     * Positional arguments: 0 Context (must be an Activity that also implements
     * OnLoggerInterface), 1 socket URL, 2 local renderer, 3 local layout, 4 and 5 the template
     * remote renderer and layout, 6 parent RelativeLayout, 7 isMCU, 8 optional TURN IceServer, 11
     * isMutedVideo. Slots 9 and 10 are not read, but index 11 is, so the array needs twelve slots.
     */
    public TSTInterface(Object... args) {
        if (args[0] != null) {
            mContext = (Context) args[0];
            // Read before the authorization check because that check takes it as an argument.
            if (args[7] != null) {
                isMCU = (boolean) args[7];
            } else {
                isMCU = false;
            }

            // Fields are filled only when this check passes. On failure, or on a missing required
            // argument, a toast gives the reason and mActivity stays null.
            if (Constants.isAuthorizedApplication(mContext, isMCU))
            {
                if (args[1] != null) {
                    mSioURL = (String) args[1];
                    if (args[2] != null) {
                        mLocalRenderer = (SurfaceViewRenderer) args[2];

                        if (args[3] != null) {
                            mLocalRenderLayout = (PercentFrameLayout) args[3];

                            if (args[4] != null) {
                                mRemoteRendererVideo = (SurfaceViewRenderer) args[4];

                                if (args[5] != null) {
                                    mRemoteRenderLayout = (PercentFrameLayout) args[5];

                                    if (args[6] != null)
                                    {
                                        mParentLayout = (RelativeLayout) args[6];
                                        if (args[8] != null){
                                            iceTurnServer = (PeerConnection.IceServer) args[8];
                                        }
                                        if (args[11] != null) {
                                            isMutedVideo = (boolean) args[11];
                                        } else {
                                            isMutedVideo = false;
                                        }


                                        // Both casts are made on the same object, so a Context
                                        // that is not both an Activity and an OnLoggerInterface
                                        // throws ClassCastException here.
                                        mLoggerInterface = (OnLoggerInterface) mContext;
                                        mActivity = (Activity) mContext;
                                        mScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                                        mLoggerInterface.onLog("Inteface initilized ....");
                                        Log.d("from Log", "Inteface initilized");

                                    }else
                                    {
                                        toast("Local renderer layout Should not be null");
                                    }


                                } else {
                                    toast("Local renderer layout Should not be null");
                                }

                            } else {
                                toast("Remote renderer Should not be null");
                            }

                        } else {
                            toast("Local renderer layout Should not be null");
                        }

                    } else {
                        toast("Local renderer Should not be null");
                    }

                } else {
                    toast("Socket IO URL Should not be null");
                }
            }else
            {
                toast("App authentication failure !");
            }
        }
    }



    /**
     * Short toast on mContext, used for the constructor's validation messages.
     */
    protected void toast(String msg)
    {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    int i =0;

    /**
     * Applies a remote SDP to the peer keyed by the sender id and drops it if no such peer exists.
     * A non-initiating peer then answers. onAnswer already calls this from the UI thread, where
     * runOnUiThread runs the Runnable at once.
     */
    public void onRemoteDescription(final SessionDescription sdp, final OfferAnswerJson json) {
        mLoggerInterface.onLog("Intefaceon RemoteDescription");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PeerConnectionClient peerConnectionClient =connectedClientTable.get(json.getFrom());
                if (peerConnectionClient == null) {
                    return;
                }

                peerConnectionClient.setRemoteDescription(sdp,peerConnectionClient.getClient());
                if(!peerConnectionClient.getClient().getSignallingParams().initiator)
                {
                    mLoggerInterface.onLog("Intefaceon createAnswer");
                    peerConnectionClient.createAnswer(peerConnectionClient.getClient());
                }
            }
        });
    }


    /**
     * Candidates from a sender with no peer in the table (not yet created, or already removed) are
     * dropped.
     */
    public void onRemoteIceCandidate(final CandidateJson candiJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PeerConnectionClient peerConnectionClient = connectedClientTable.get(candiJson.getFrom());
                if (peerConnectionClient == null) {
                    return;
                }
                peerConnectionClient.addRemoteIceCandidate(candiJson.getData().getICECandidate());
            }
        });
    }



    /**
     * Builds a standalone preview. It sets up fresh camera, audio and connection params, creates a
     * new EglBase, and opens a preview-only client at the enumerated 16:9 size and a fixed 30 fps.
     * The layout is given the same value for width and height, so the box is square.
     */
    public void ShowPreview(Context context, SurfaceViewRenderer localRenderer, PercentFrameLayout localRenderLayout, int x, int y, int width) {
        initCameraValues();
        initAudioParams();
        initPeerConnectionParams();
        this.mLocalRenderer = localRenderer;
        mScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        // initRenders creates an EglBase only when none exists, so a meeting started after a
        // preview reuses this one.
        rootEglBase = EglBase.create();
        mLocalRenderer.init(rootEglBase.getEglBaseContext(), null);
        mLocalRenderer.setZOrderMediaOverlay(true);
        mLocalRenderer.setEnableHardwareScaler(true);
        VideoCapturer previewVideoCapturer = createVideoCapturer();
        previewPC = new PeerConnectionClient(previewVideoCapturer,  mVideoParams.getVideoWidth(), mVideoParams.getVideoHeight(), 30);
        previewPC.createPeerConnectionFactory(mContext,mPeerConnectionParams,this);
        previewPC.showPreview(context,mLocalRenderer,rootEglBase.getEglBaseContext());
        localRenderLayout.setPosition(x, y, width, width);
        mLocalRenderer.setScalingType(mScalingType);
    }

    /**
     * Afterwards mLocalRenderer stays set, so a meeting started next initializes it again.
     */
    public void StopPreview() {
        // Only the renderer and the preview capture are stopped; rootEglBase is kept, so a later
        // meeting reuses it and Destroy still releases it.
        if (mLocalRenderer != null) {
            mLocalRenderer.release();
        }
        if (previewPC != null) {
            previewPC.stopPreview();
        }

    }

    /**
     * Set only by ShowPreview and used only to stop that preview.
     */
    PeerConnectionClient previewPC = null;
    /**
     * Set to false by Pause and to true by Resume.
     */
    protected boolean activityRunning = false;

    /**
     * The values are stored before the mActivity check, so they stay set even when the join is
     * refused. The id becomes _myID, which keys the local client in connectedClientTable and fills
     * the "from" of every outgoing message.
     */
    public void StartMeeting(OnMeetingEvents events, String displayName, String roomId, int bandwidth, String id, String webToken) {
        mEvents = events;
        mDisplayName = displayName;
        mRoomID = roomId;
        mBandWidth = bandwidth;
        mWebToken = webToken;
        _myID = id;
        if (mActivity == null) return; // refused (or a view missing): the constructor has shown why
        joinMeeting();
    }

    /**
     * Every renderer was initialised with this EGL context, so release it only after EndMeeting
     * has released those renderers.
     */
    public void Destroy() {
        if (rootEglBase != null) {
            rootEglBase.release();
        }
    }

    /**
     * Walks every entry in connectedClientTable, the local client included, skipping null values.
     */
    public void Pause() {
        activityRunning = false;
        for (String key : connectedClientTable.keySet()) {
            PeerConnectionClient connectedClient = connectedClientTable.get(key);
            if (connectedClient != null) {
                connectedClient.stopVideoSource();
            }
        }
    }

    public void Resume() {
        activityRunning = true;
        for (String key : connectedClientTable.keySet()) {
            PeerConnectionClient connectedClient = connectedClientTable.get(key);
            if (connectedClient != null) {
                connectedClient.startVideoSource();
            }
        }
    }

    /**
     * Runs the same teardown as a socket disconnect. Because of the isExiting guard, only the
     * first call does anything.
     */
    public void EndMeeting() {
        cleanMeetingRoom("Meeting End by user");
    }

    /**
     * Needs the local client under _myID, which exists only after a successful StartMeeting;
     * before that, get returns null and this throws.
     */
    public void ToggleCamera() {
        connectedClientTable.get(_myID).switchCamera();
    }

    /**
     * Only the sender id and text go out. Receivers look up the display name in their own tables,
     * as onChat does here.
     */
    public void SendChat(String chatMessage) {
        Chat _mySelf = new Chat();
        _mySelf.setFrom(_myID);
        _mySelf.setChat(chatMessage);
        String json = mGson.toJson(_mySelf);
        mSocketInterface.sendMSG("chat", json);
    }


    /**
     * Starts true because createAudioManager first selects the speaker phone.
     */
    boolean isSpeakerOn = true;

    /**
     * Toggles between earpiece and speaker phone and returns true when the speaker is now
     * selected. audioManager must exist, so this works only after StartMeeting and before cleanup
     * sets it to null.
     */
    public boolean changeSpeakerPhone() {
        if (isSpeakerOn) {
            isSpeakerOn = false;
            audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE);

        } else {
            isSpeakerOn = true;
            audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);

        }
        return isSpeakerOn;
    }

    private boolean micEnabled = true;

    /**
     * Flips the flag and applies it to the local client only. Returns true when the mic is now on.
     */
    public boolean MuteMic() {
        micEnabled = !micEnabled;
        connectedClientTable.get(_myID).setAudioEnabled(micEnabled);
        return micEnabled;
    }


    /**
     * Elevation for the next remote container. It starts at 8 and grows by 2 per container (8, 10,
     * 12, ...), so later participants stack above earlier ones. It is never reset.
     */
    float z_pos = 8;

    /**
     * Order matters: params come before the renderers, and the renderers (with rootEglBase) must
     * exist before createPeerConnection attaches the local stream to mLocalRenderer.
     */
    protected void joinMeeting() {
        initCameraValues();
        initAudioParams();
        initRenders();

        createPeerConnection();
    }

    private EglBase rootEglBase=null;
    protected RendererCommon.ScalingType mScalingType = null;

    /**
     * Builds a remote participant's view. It copies the layout params of the template remote views
     * from the constructor, adds the view to mParentLayout, initialises the renderer on the shared
     * EGL context, and attaches both to the peer client.
     */
    private SurfaceViewRenderer CreateVideoContainer(PeerConnectionClient peerClient) {
        PercentFrameLayout view = new PercentFrameLayout(mActivity);
        view.setLayoutParams(mRemoteRenderLayout.getLayoutParams());
        SurfaceViewRenderer video = new SurfaceViewRenderer(mActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            video.setZ(z_pos);
        }

        view.addView(video);
        video.setLayoutParams(mRemoteRendererVideo.getLayoutParams());
        // Kept hidden until ICE connects; callConnected then makes it visible.
        view.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setZ(z_pos);
        }
        // Bumped after both the renderer and its frame have used the current value.
        z_pos = z_pos + 2;

        mParentLayout.addView(view);
        video.init(rootEglBase.getEglBaseContext(), null);
        video.setEnableHardwareScaler(true);
        peerClient.setRenderer(video);
        peerClient.setmClientLayout(view);
        return video;
    }

    /**
     * The renderer is released before init, so an earlier init (for example from ShowPreview) is
     * replaced by one on the current rootEglBase.
     */
    protected void initRenders() {

        if (rootEglBase == null) {
            rootEglBase = EglBase.create();
        }
        mLocalRenderer.release();
        mLocalRenderer.init(rootEglBase.getEglBaseContext(), null);
        mLocalRenderer.setZOrderMediaOverlay(true);
        mLocalRenderer.setEnableHardwareScaler(true);
        updateVideoView(null);


    }

    /**
     * Layout comes only from mPeerClientList order. The local view is a 25x25 thumbnail, the last
     * remote peer fills the screen, and each earlier remote peer is a thumbnail whose offset grows
     * by 30. Trace for [me, A, B, C]: A gets setPosition(72, 5, 25, 25), B gets (72, 35, 25, 25),
     * C gets (0, 0, 100, 100).
     */
    protected void updateVideoView(PeerConnectionClient peerConnection) {
        int heightfsd = 5;
        for (int i = 0; i < mPeerClientList.size(); i++) {
            PeerConnectionClient peer = mPeerClientList.get(i);
            if (peer.getClient().getId().equals(_myID)) {
                int height= 25;
                int width =  25;
                int top = 5;
                int  y = 72;
                mLocalRenderLayout.setPosition(top, y, width, height);
                mLocalRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

                mEvents.onUpdateViews(mLocalRenderer,false);

                mLocalRenderer.setMirror(true);
                mLocalRenderer.requestLayout();
            } else {
                SurfaceViewRenderer  remotevideo=peer.getRenderer();
                boolean isbig=false;
                int width= 25;
                int height = 25,y=72,x=heightfsd;
                // The last remote peer fills the screen; the others are stacked as thumbnails.
                if (i == (mPeerClientList.size() - 1)) {
                    x=0;
                    y=0;
                    height=100;
                    width=100;
                    isbig=true;
                    remotevideo.setZOrderMediaOverlay(false);
                }else {
                    isbig=false;
                    // The offset grows only after a thumbnail has taken the current value, so the
                    // first thumbnail gets 5.
                    heightfsd=heightfsd+30;
                    remotevideo.setZOrderMediaOverlay(true);

                }
                // y is passed first and the running offset second, which is the reverse of the
                // local view's call above.
                peer.getmClientLayout().setPosition(y, x, height, width);
                remotevideo.setScalingType(mScalingType);
                remotevideo.setMirror(false);
                mEvents.onUpdateViews(peer.getRenderer(),isbig);
                remotevideo.requestLayout();
            }
        }
        // When only the local client is in the table, this runs after the loop and overrides its
        // thumbnail position, so the local view fills the screen and is reported as the main view.
        if (connectedClientTable.size() == 1) {
            mLocalRenderLayout.setPosition(0, 0, 100, 100);
            mLocalRenderer.setScalingType(mScalingType);
            mEvents.onUpdateViews(mLocalRenderer,true);
        }


        if (connectedClientTable != null) {
            PeerConnectionClient myClient = connectedClientTable.get(_myID);
            if (myClient != null) {
                // The local renderer is raised above the remote views so its thumbnail is not
                // covered.
                myClient.getRenderer().bringToFront();
            }
        }
    }

    /**
     * A new VideoParams on each call means the capture size is chosen again every time. Muting is
     * applied before enumeration, so enumeration still sets the size.
     */
    private void initCameraValues() {
        mVideoParams = new VideoParams();
        if (isMutedVideo) {
            mVideoParams.setVideoenabled(false);
        }
        EnumerateCameraSize(mVideoParams);
    }

    private void initAudioParams() {
        mAudioParams = new AudioParams();
    }

    protected VideoParams mVideoParams  = null;
    protected AudioParams mAudioParams = null;
    private PeerConnectionClient.DataChannelParameters dataChannelParameters=null;

    /**
     * Copies the video and audio settings into one parameters object, so initCameraValues and
     * initAudioParams must run first. dataChannelParameters is null at this point.
     */
    private void initPeerConnectionParams() {
        PeerConnectionClient.PeerConnectionParameters mPeerConnectionParams = new PeerConnectionClient.PeerConnectionParameters(mVideoParams.isVideoenabled(),
                mVideoParams.isEnabledLoopback(), mVideoParams.isEnabledTracing(), mVideoParams.getVideoWidth(), mVideoParams.getVideoHeight(),
                mVideoParams.getVideoFPS(), mVideoParams.getVideoBitrate(), mVideoParams.getVideoCodec(),
                mVideoParams.isHardwareEncoding(), mVideoParams.isFlexFEC(), mAudioParams.getAudioBitrate(), mAudioParams.getAudioCodec(),
                mAudioParams.isEnabledAudioProcessing(), mAudioParams.isEnabledAECDump(), mAudioParams. isEnabledOpenSLES(),
                mAudioParams.isEnabledBuiltInAEC(), mAudioParams.isEnabledBuiltInAGC(), mAudioParams.isEnabledBuiltInNS(),
                mAudioParams.isEnabledLevelControl(), dataChannelParameters);


        this.mPeerConnectionParams = mPeerConnectionParams;
    }

    private PeerConnectionClient.PeerConnectionParameters mPeerConnectionParams = null;
    private SignalInterface mSocketInterface = null;

    /**
     * Signalling is created before the local client. Remote handling later reads the local
     * client's stream, factory and bandwidth from the table under _myID.
     */
    private void createPeerConnection() {
        initPeerConnectionParams();
        initSignalling();
        Client _my_client = new Client(_myID);
        _my_client.setmContext(mContext);
        _my_client.setBandwidth(mBandWidth);

        // Create video capturer.
        if (mPeerConnectionParams.videoCallEnabled) {
            // When video is disabled, videoCapturer keeps its earlier value, which starts as null.
            videoCapturer = createVideoCapturer();
        }

        PeerConnectionClient mLocalPeerClient = new PeerConnectionClient(_my_client, mLocalRenderer, videoCapturer, isMutedVideo);
        mLocalPeerClient.createPeerConnectionFactory(mContext, mPeerConnectionParams,this);
        mLocalPeerClient.setRenderer(mLocalRenderer);
        mLocalPeerClient.setmClientLayout(mLocalRenderLayout);
        mLocalPeerClient.createLocalMediaStream(videoCapturer, mLocalRenderer, rootEglBase.getEglBaseContext());

        // Added to both the map and the list, so updateVideoView sees it first and
        // onConnectedToRoomInternal can find it by _myID.
        connectedClientTable.put(_myID, mLocalPeerClient);
        mPeerClientList.add(mLocalPeerClient);

        updateVideoView(mLocalPeerClient);
        createAudioManager();
    }

    private void initSignalling() {
        mSocketInterface = new SignalInterface(mContext,
                this, mSioURL, _myID, mWebToken, mDisplayName);

    }

    private VideoCapturer videoCapturer = null;

    /**
     * Camera2 is used only if the device supports it, the setting enables it and
     * capture-to-texture is on. Camera2 without texture capture returns null (no camera).
     * Otherwise Camera1 is used with the texture flag. The result is also null when no camera
     * opens.
     */
    private VideoCapturer createVideoCapturer() {
        final VideoCapturer videoCapturer;
        if (useCamera2()) {
            if (!captureToTexture()) {
                return null;
            }
            videoCapturer = createCameraCapturer(new Camera2Enumerator(mContext));
        } else {
            videoCapturer = createCameraCapturer(new Camera1Enumerator(captureToTexture()));
        }
        if (videoCapturer == null) {
            return null;
        }
        return videoCapturer;
    }

    /**
     * Only front-facing cameras are scanned, each one's formats from last to first. The first
     * format whose width/height ratio is within [1.7, 1.8] sets the size. For example, 1280x720
     * gives 1.777 and is taken, while 640x480 gives 1.333 and is skipped. Because isFormatAdded
     * spans all cameras, only one match is kept; with none, VideoParams keeps its defaults.
     */
    private void EnumerateCameraSize(VideoParams mVideoParams) {
        CameraEnumerator enumerator=null;
        String[] mCameraNames = null;
        boolean isFormatAdded = false;
        // Unlike createVideoCapturer, this picks Camera2 on device support alone, without the
        // isEnabledCamera2 setting.
        if (Camera2Enumerator.isSupported(mContext)) {
            enumerator = new Camera2Enumerator(mContext);
            mCameraNames = enumerator.getDeviceNames();
        } else {
            enumerator = new Camera1Enumerator();
            mCameraNames = enumerator.getDeviceNames();
        }

        for (String deviceName : mCameraNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                List<CameraEnumerationAndroid.CaptureFormat> formatsInfo = enumerator.getSupportedFormats(deviceName);
                for (int i = formatsInfo.size() - 1; i >= 0; i--) {
                    double ratio = ((double) formatsInfo.get(i).width / (double) formatsInfo.get(i).height);


                    // Pick the first format with a roughly 16:9 aspect ratio.
                    if (((ratio >= 1.7) && (ratio <= 1.8)) && (!isFormatAdded)) {
                        isFormatAdded = true;
                        mVideoParams.setVideoWidth(formatsInfo.get(i).width);
                        mVideoParams.setVideoHeight(formatsInfo.get(i).height);
                        System.out.println("Selected Device Name : " + deviceName + "  " + formatsInfo.get(i).width + " X " + formatsInfo.get(i).height + "   Ratio :" + ratio + "  Format :" + formatsInfo.get(i).imageFormat + "  frameRate : " + formatsInfo.get(i).framerate);

                    }


                    // Logs every scanned format, whether or not it was selected.
                    System.out.println("Device Name : " + deviceName + "  " + formatsInfo.get(i).width + " X " + formatsInfo.get(i).height + "   Ratio :" + ratio + "  Format :" + formatsInfo.get(i).imageFormat + "  frameRate : " + formatsInfo.get(i).framerate);

                }
            }
        }
    }

    /**
     * Tries front-facing devices first and falls back to any other device. Capturers are created
     * with no event handler, and the result is null when none can be created.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                final CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                final CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    private boolean captureToTexture() {
        return mVideoParams.isEnabledCapturetoTexture();
    }

    /**
     * Both device support and the VideoParams setting are required.
     */
    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(mContext) && mVideoParams.isEnabledCamera2();
    }

    private AppRTCAudioManager audioManager = null;

    private void createAudioManager() {
        // Create an audio manager that takes care of audio routing.
        audioManager = AppRTCAudioManager.create(mContext);

        // Select the speaker phone and start the AudioManager.
        audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
        audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
            // This method will be called each time the number of available audio
            // devices has changed.
            @Override
            public void onAudioDeviceChanged(
                    AppRTCAudioManager.AudioDevice audioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                onAudioManagerDevicesChanged(audioDevice, availableAudioDevices);
            }
        });


    }

    /**
     * Only logs the change; routing stays with the device chosen by createAudioManager or
     * changeSpeakerPhone.
     */
    private void onAudioManagerDevicesChanged(

            final AppRTCAudioManager.AudioDevice device, final Set<AppRTCAudioManager.AudioDevice> availableDevices) {
        Log.d("Audio", "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + device);
    }

    /**
     * Re-lays out the views, then reveals the container that CreateVideoContainer left invisible.
     */
    private void callConnected(PeerConnectionClient client) {
        updateVideoView(client);
        client.getmClientLayout().setVisibility(View.VISIBLE);

    }


    private String _myID = "";

    /**
     * Caches sender id to display name the first time a chat arrives from a known peer. Entries
     * are not removed when a peer leaves.
     */
    private Map<String, String> mChatNameTable = new HashMap<>();

    private Gson mGson = new Gson();

    /**
     * Join order; the last element becomes the full-screen view. onAbsent and onStopShare remove
     * from this list and from connectedClientTable together.
     */
    private List<PeerConnectionClient> mPeerClientList = new ArrayList<>();
    /**
     * Keyed by _myID for the local client, by participant id for remote peers, and by id plus
     * CONTENT_CONSTANT_ID for screen shares.
     */
    private Map<String, PeerConnectionClient> connectedClientTable = new HashMap<>();


    /**
     * Set on the first cleanup and never cleared, so cleanMeetingRoom does its work once per
     * instance.
     */
    private boolean isExiting = false;


    /**
     * Sends disconnect, then removes and closes each client. The local client is closed with close
     * and remote ones with closePeerConnection; each one's view is removed, its renderer released
     * and the layout refreshed. Any exception in that loop is caught, so the audio manager is
     * still stopped and the host still notified.
     */
    private void cleanMeetingRoom(String reason) {
        System.out.println("Here in Cleaning roomm : " + reason);
        if (isExiting) {
            return;
        }
        isExiting = true;
        if (mSocketInterface != null) mSocketInterface.sendMSG("disconnect", "");
        try {
            Iterator<Map.Entry<String, PeerConnectionClient>> iter = connectedClientTable.entrySet().iterator();
            while (iter.hasNext()) {

                Map.Entry<String, PeerConnectionClient> entry = iter.next();
                PeerConnectionClient peerClient = entry.getValue();
                if (peerClient != null) {
                    // Removing through the iterator is the one way to drop entries during this
                    // loop without a ConcurrentModificationException.
                    iter.remove();
                    if (peerClient.isMyPeer()) {
                        // Passes the number of entries still in the table after this one was
                        // removed.
                        peerClient.close(connectedClientTable.size());
                    } else {
                        peerClient.closePeerConnection(peerClient);
                    }
                    mParentLayout.removeView(peerClient.getmClientLayout());
                    peerClient.getRenderer().release();
                    updateVideoView(null);
                    System.out.println("Cleaning ...");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.out.println("Cleaning : peer closed ...");

        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
        System.out.println("Cleaning : audio closed ...");
        // mEvents is set by StartMeeting; cleanup reached without it throws here.
        mEvents.onMeetingDisconneted(reason);
    }

    /**
     * The cap counts the local client and screen-share entries. With 5, the size check admits new
     * entries at sizes 1 to 4, so at most four remote entries.
     */
    private int MAXIMUM_MEMEBRS = 5;



    /**
     * Builds a remote Client that shares the local client's stream, factory and bandwidth, and
     * registers it in both collections before creating its view and connection. This lets later
     * callbacks for the client find it by id. An initiator then creates an offer; otherwise any
     * offer SDP is applied and answered, then preloaded candidates are added. A repeated id
     * replaces the map entry while the list gains another element.
     */
    private void onConnectedToRoomInternal(final String clientId, final String displayName, final SignalingParameters params, boolean isContentSharing) {
        if (connectedClientTable.size() < MAXIMUM_MEMEBRS) {

            Client remoteClient = new Client(clientId);
            remoteClient.setmContext(mContext);
            remoteClient.setDisplyName(displayName);

            // Requires the local client created by createPeerConnection; without it this throws.
            PeerConnectionClient mLocalPeerClient = connectedClientTable.get(_myID);
            remoteClient.setmLocalStream(mLocalPeerClient.getClient().getmLocalStream());
            remoteClient.setFactory(mLocalPeerClient.getClient().getFactory());
            remoteClient.setBandwidth(mLocalPeerClient.getClient().getBandwidth());
            remoteClient.setContentSharing(isContentSharing);


            remoteClient.setSignallingParams(params);
            PeerConnectionClient peerClient = new PeerConnectionClient(remoteClient);
            peerClient.createPeerConnectionFactory(mContext, mPeerConnectionParams,this);
            connectedClientTable.put(remoteClient.getId(), peerClient);
            mPeerClientList.add(peerClient);
            // Points to the same map object, so it tracks later changes to connectedClientTable.
            allConnectedClients = connectedClientTable;

            SurfaceViewRenderer remoteVideo = CreateVideoContainer(peerClient);

            peerClient.createPeerConnection(rootEglBase.getEglBaseContext(), remoteClient, mLocalRenderer, remoteVideo, videoCapturer, remoteClient.getSignallingParams());


            // onJoined sets initiator from the joined message. onOffer and onContentOffer pass
            // false together with the offer SDP.
            if (remoteClient.getSignallingParams().initiator) {
                peerClient.createOffer(remoteClient);
                mLoggerInterface.onLog("Inteface createOffer");
            } else {

                if (remoteClient.getSignallingParams().offerSdp != null) {
                    peerClient.setRemoteDescription(remoteClient.getSignallingParams().offerSdp, remoteClient);
                    mLoggerInterface.onLog("Inteface  createAnswer");
                    peerClient.createAnswer(remoteClient);

                }
                if (remoteClient.getSignallingParams().iceCandidates != null) {
                    // Add remote ICE candidates from room.
                    for (IceCandidate iceCandidate : remoteClient.getSignallingParams().iceCandidates) {
                        peerClient.addRemoteIceCandidate(iceCandidate);
                    }
                }

            }


        } else {
            // Over the cap the peer is not created, so later messages from that id find no table
            // entry and are dropped.
            Toast.makeText(mContext, "Maximum Members reached ...", Toast.LENGTH_LONG).show();
        }


    }

    private Map<String, PeerConnectionClient> allConnectedClients = null;

    /**
     * A participant announced by the server. Whether this side offers depends on ismyroom(), and
     * there is no SDP yet.
     */
    @Override
    public void onJoined(final JoinedJson joinedJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ice servers include the optional TURN server from args[8], which may be null.
                SignalingParameters params = new SignalingParameters(SignalInterface.getIceServers(iceTurnServer), joinedJson.ismyroom(), null, null, null, null, null);
                onConnectedToRoomInternal(joinedJson.getId(), joinedJson.getDisplayname(), params, false);

            }
        });
    }

    /**
     * An offer from a peer starts a new answering peer, with the offer SDP stored in its
     * signalling params.
     */
    @Override
    public void onOffer(final OfferAnswerJson offerJson) {

        mLoggerInterface.onLog("Inteface  onOffer");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SessionDescription sdp = new SessionDescription(offerJson.getmData().getType(), offerJson.getmData().getSdp());
                SignalingParameters params = new SignalingParameters(SignalInterface.getIceServers(iceTurnServer), false, null, null, null, sdp, null);
                onConnectedToRoomInternal(offerJson.getFrom(), offerJson.getDisplayname(), params, false);

            }
        });
    }

    /**
     * An answer goes to the existing peer through onRemoteDescription instead of creating a new
     * one.
     */
    @Override
    public void onAnswer(final OfferAnswerJson answerJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoggerInterface.onLog("Inteface Signalling onAnswer 1");
                SessionDescription sdp = new SessionDescription(answerJson.getmData().getType(), answerJson.getmData().getSdp());
                onRemoteDescription(sdp, answerJson);

            }
        });
    }

    /**
     * Forwarded to onRemoteIceCandidate, which looks up the peer by sender id.
     */
    @Override
    public void onCandidate(final CandidateJson candidateJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteIceCandidate(candidateJson);
            }
        });
    }

    /**
     * Tears down one participant keyed by the given id. It releases the renderer, removes the
     * view, drops the client from both collections, closes it and re-lays out, so the new last
     * peer becomes full screen. Unknown ids are ignored.
     */
    @Override
    public void onAbsent(final String taskID) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionClient peerclient = connectedClientTable.get(taskID);
                if (peerclient != null) {
                    peerclient.getRenderer().release();
                    mParentLayout.removeView(peerclient.getmClientLayout());
                    connectedClientTable.remove(taskID);
                    mPeerClientList.remove(peerclient);
                    peerclient.closePeerConnection(peerclient);
                    updateVideoView(null);
                }
            }
        });
    }

    /**
     * Uses the same cleanup as EndMeeting, so the host gets onMeetingDisconneted with this reason
     * unless cleanup already ran.
     */
    @Override
    public void onSocketDisconnected(final Object... args) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cleanMeetingRoom("Socket disoonnected");
            }
        });
    }

    /**
     * A screen share arrives as an offer under the suffixed key, so it sits alongside the sender's
     * camera peer. isContentSharing true later routes its answer and candidates to the screen
     * messages.
     */
    @Override
    public void onContentOffer(final OfferAnswerJson answerJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SessionDescription sdp = new SessionDescription(answerJson.getmData().getType(), answerJson.getmData().getSdp());
                SignalingParameters params = new SignalingParameters(SignalInterface.getIceServers(iceTurnServer), false, null, null, null, sdp, null);
                String clientId = answerJson.getFrom() + CONTENT_CONSTANT_ID;
                onConnectedToRoomInternal(clientId, answerJson.getDisplayname(), params, true);
            }
        });
    }

    /**
     * Same teardown as onAbsent, applied to the sender's suffixed screen-share key.
     */
    @Override
    public void onStopShare(final CandidateJson sharedCandiJson) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String clientId = sharedCandiJson.getFrom() + CONTENT_CONSTANT_ID;
                PeerConnectionClient myClient = connectedClientTable.get(clientId);
                if (myClient != null) {
                    myClient.getRenderer().release();
                    mParentLayout.removeView(myClient.getmClientLayout());
                    connectedClientTable.remove(clientId);
                    mPeerClientList.remove(myClient);
                    myClient.closePeerConnection(myClient);
                    updateVideoView(null);
                }
            }
        });
    }

    @Override
    public void onAttendance(final String taskID) {

    }

    /**
     * The name lookup runs on the calling thread, before posting. An unknown sender gets an empty
     * name and is not cached, so a later chat tries again. The message is delivered only when a
     * listener is set.
     */
    @Override
    public void onChat(final Chat chatMsg) {
        final String from = chatMsg.getFrom();
        final String text = chatMsg.getChat();
        String name = "";
        if (!mChatNameTable.containsKey(from)) {
            PeerConnectionClient client = connectedClientTable.get(from);
            if (client != null) {
                name = client.getClient().getDisplyName();
                mChatNameTable.put(from, name);
            }
        } else {
            name = mChatNameTable.get(from);
        }

        final String dispName = name;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mEvents != null) {
                    Chat mChat = new Chat();
                    mChat.setChat(text);
                    mChat.setName(dispName);
                    mEvents.onMessage(mChat);
                }
            }
        });
    }




    /**
     * Sends this side's SDP for one peer. An initiator that is not a share sends "offer". A share
     * sends "screenanswer", re-addressed without the suffix, e.g. "abc-content" becomes "abc". Any
     * other case sends "answer". Afterwards a positive videoMaxBitrate is applied to that peer.
     */
    @Override
    public void onLocalDescription(final SessionDescription sdp, final Client client) {
        mLoggerInterface.onLog("Inteface  onLocalDescription");
        System.out.println("Local Description : " + client.getId());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OfferAnswerJson localDes = new OfferAnswerJson();
                localDes.getmData().setSdp(sdp.description);
                // Only ANSWER and OFFER are mapped; any other type leaves the JSON type as
                // OfferAnswerJson sets it.
                if (sdp.type == SessionDescription.Type.ANSWER) {
                    localDes.getmData().setType("answer");
                } else if (sdp.type == SessionDescription.Type.OFFER) {
                    localDes.getmData().setType("offer");
                }

                localDes.setDisplayname(mDisplayName);
                localDes.setFrom(_myID);
                localDes.setTo(client.getId());
                String json = mGson.toJson(localDes);



                if (client.getSignallingParams().initiator && !client.isContentSharing()) {
                    mSocketInterface.sendMSG("offer", json);
                    mLoggerInterface.onLog("Inteface  send the offer");
                } else if (client.isContentSharing()) {
                    // The earlier json still carries the suffixed id, so the object is serialized
                    // again after "to" is corrected.
                    localDes.setTo(client.getId().replace(CONTENT_CONSTANT_ID, ""));
                    String json2 = mGson.toJson(localDes);
                    mSocketInterface.sendMSG("screenanswer", json2);
                    mLoggerInterface.onLog("Inteface  send the answer");
                } else {
                    mSocketInterface.sendMSG("answer", json);
                    mLoggerInterface.onLog("Inteface  send the answer");
                }

                PeerConnectionClient mPeerClient = connectedClientTable.get(client.getId());

                // The peer is looked up again by id; a zero or negative bitrate leaves the
                // encoder's own limit in place.
                if (mPeerConnectionParams.videoMaxBitrate > 0) {
                    mPeerClient.setVideoMaxBitrate(mPeerConnectionParams.videoMaxBitrate);
                }

            }
        });


    }

    /**
     * Each local candidate goes to its peer as "ice", or as "screenice" with the suffix stripped
     * when the peer is a screen share.
     */
    @Override
    public void onIceCandidate(final IceCandidate candidate, final Client client) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CandidateJson localCandidate = new CandidateJson();
                localCandidate.getData().setICECandidate(candidate);
                localCandidate.setFrom(_myID);
                localCandidate.setTo(client.getId());
                String json = mGson.toJson(localCandidate);

                if (!client.isContentSharing()) {
                    mSocketInterface.sendMSG("ice", json);
                } else {
                    localCandidate.setTo(client.getId().replace(CONTENT_CONSTANT_ID, ""));
                    String json2 = mGson.toJson(localCandidate);
                    mSocketInterface.sendMSG("screenice", json2);
                }
            }
        });

    }

    /**
     * Unlike onIceCandidate, this sends an org.json object with the room id and the candidate
     * array as a string, using key and event names taken from string resources.
     */
    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates, final Client client) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("Ice candidates remoced");
                JSONArray jsonArray = new JSONArray();
                for (final IceCandidate candidate : candidates) {
                    jsonArray.put(SignalInterface.toJsonCandidate(candidate));
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(mContext.getString(R.string.SIO_PARAM_ROOM), mRoomID);
                    jsonObject.put(mContext.getString(R.string.SIO_PARAM_CANDIDATE), jsonArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocketInterface.sendMSG(mContext.getString(R.string.SIO_EMIT_REMOVE_CANDIDATE), jsonObject.toString());
            }
        });

    }

    /**
     * Shows the now-connected peer's container and refreshes the layout.
     */
    @Override
    public void onIceConnected(final PeerConnectionClient pc) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isIceConnected = true;
                callConnected(pc);
            }
        });
    }

    @Override
    public void onIceDisconnected(final PeerConnectionClient pc) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }

    @Override
    public void onPeerConnectionClosed(PeerConnectionClient pc) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }


    @Override
    public void onPeerConnectionError(String description) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {

    }
}
