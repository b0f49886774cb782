/*
 * Runs a multi-party WebRTC meeting over a socket.io signaling server, keeping every peer, the
 * local camera stream included, in one table keyed by id. The host builds it with the varargs
 * constructor and may show a camera preview first. StartMeeting then sets up camera values,
 * renderers, signaling and the local stream, in that order. Signaling callbacks add a remote peer
 * after authentication and route offers, answers and ICE candidates to it, and peer callbacks send
 * local descriptions and candidates back. Most callbacks move onto the UI thread before touching
 * the table or views, and cleanMeetingRoom tears everything down at most once.
 */
package com.jalronex.webrtc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalronex.webrtc.json.CandidateJson;
import com.jalronex.webrtc.json.Client;
import com.jalronex.webrtc.json.JoinedJson;
import com.jalronex.webrtc.json.OfferAnswerJson;
import com.jalronex.webrtc.params.AudioParams;
import com.jalronex.webrtc.params.SignalingParameters;
import com.jalronex.webrtc.params.VideoParams;
import com.jalronex.webrtc.signal.SignalInterface;
import com.jalronex.webrtc.signal.SignalInterfaceMCU;
import com.jalronex.webrtc.utils.AppRTCAudioManager;
import com.jalronex.webrtc.utils.Constants;
import com.jalronex.webrtc.utils.PeerConnectionClient;
import com.jalronex.webrtc.utils.PercentFrameLayout;

import io.socket.client.Socket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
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

/**
 * Acts as the listener for both signaling events and peer-connection events, so both sources read
 * and change the same fields.
 */
public class TSTInterfaceMCU implements SignalInterfaceMCU.OnMCUEvents,
        PeerConnectionClient.PeerConnectionEvents {
    protected Context mContext = null;
    /**
     * Set only by the varargs constructor, and only when every required argument passes its check;
     * each callback that posts work with runOnUiThread depends on it.
     */
    protected Activity mActivity = null;

    protected SurfaceViewRenderer mLocalRenderer = null;
    protected PercentFrameLayout mLocalRenderLayout = null;
    /**
     * This renderer and mRemoteRenderLayout serve as layout templates: CreateVideoContainer copies
     * their layout params onto every new remote container.
     */
    protected SurfaceViewRenderer mRemoteRendererVideo = null;
    protected PercentFrameLayout mRemoteRenderLayout = null;
    protected SurfaceViewRenderer mRemoteRendererVideo2 = null;
    protected PercentFrameLayout mRemoteRenderLayout2 = null;
    protected SurfaceViewRenderer mRemoteRendererVideo3 = null;
    protected PercentFrameLayout mRemoteRenderLayout3 = null;
    protected String mSioURL = "";
    protected String mDisplayName = "";
    protected String mRoomID = "";
    /**
     * Default of 512 until StartMeeting replaces it; it goes to the local Client, and each remote
     * Client copies it from the local entry.
     */
    protected int mBandWidth = 512;
    protected String mWebToken = "";
    protected OnMeetingEvents mEvents = null;
    protected boolean isIceConnected = false;
    private RelativeLayout mParentLayout = null;
    /**
     * Read from args[7] before the other arguments because the authorization check needs it; also
     * handed to every Client that is created.
     */
    private boolean isMCU = false;
    /**
     * When true, createPeerConnection skips createLocalMediaStream, so no local camera stream is
     * built.
     */
    private boolean isMutedVideo = false;

    // Webrtc params
    private PeerConnection.IceServer iceTurnServer = null;
    /**
     * A peer connection client used only for the pre-join preview, separate from the meeting
     * entries; StopPreview stops it but leaves the reference set.
     */
    PeerConnectionClient previewPC = null;
    protected boolean activityRunning = false;
    boolean isSpeakerOn = true;
    private boolean micEnabled = true;
    /**
     * Shared EGL context for every renderer. ShowPreview always creates a new one, initRenders
     * creates one only when none exists, and Destroy releases it.
     */
    private EglBase rootEglBase = null;
    protected RendererCommon.ScalingType mScalingType=null;
    /**
     * Position passed to setPosition for the small local view once remote views exist; the
     * constructor defaults to 5 and 72 when the arguments are null.
     */
    private int MCU_PREVIEW_XPOS = 0;
    private int MCU_PREVIEW_YPOS = 0;
    protected VideoParams mVideoParams = null;
    protected AudioParams mAudioParams = null;
    private PeerConnectionClient.DataChannelParameters dataChannelParameters = null;
    /**
     * Meeting capturer, created in createPeerConnection only when video calls are enabled and then
     * passed to every remote createPeerConnection call.
     */
    private VideoCapturer videoCapturer;
    private PeerConnectionClient.PeerConnectionParameters mPeerConnectionParams = null;
    private SignalInterfaceMCU mSocketInterface = null;
    /**
     * Key of the local entry in connectedClientTable and the "from" value on every outgoing offer,
     * answer and candidate.
     */
    private String _myID = "";
    private AppRTCAudioManager audioManager = null;
    /**
     * Once cleanMeetingRoom sets this it stays set, so later calls return straight away.
     */
    private boolean isExiting = false;
    int i = 0;
    /**
     * Limit on the table size, local entry included: with the local entry plus four remotes the
     * size is 5, and a fifth remote is refused.
     */
    private int MAXIMUM_MEMEBRS = 5;
    /**
     * Random key chosen in onAuthSuccess; every offer and answer that arrives from signaling is
     * routed to the peer stored under it.
     */
    private String VIDEO_PEER_KEY = "";
    private String APPSHARE_PEER_KEY = "";
    /**
     * Call ids added and removed by the join and leave callbacks on the UI thread; EndMeeting
     * sends them in the removecalls message.
     */
    private List<String> mParticipantList = new LinkedList<String>();
    private Gson mGson = new Gson();

    // connected clients keyed by id
    private Map<String, PeerConnectionClient> connectedClientTable = new HashMap<>();

    /**
     * Stores only the context; mActivity, the renderers and the layouts keep their null defaults.
     */
    public TSTInterfaceMCU(Context myContexts) {
        mContext = myContexts;
    }

    /**
     * Parameters (Order should not be changed)
     *
     * @param args [Context, sioURL, local SurfaceViewRenderer, local
     *             PercentFrameLayout, remote SurfaceViewRenderer, remote
     *             PercentFrameLayout, RelativeLayout, isMCU,
     *             PeerConnection.IceServer, preview x, preview y,
     *             isMutedVideo]
     */
    public TSTInterfaceMCU(Object... args) {
        // Each required argument is checked inside the previous check, so the first null argument
        // shows a toast and leaves all later fields at their defaults. The array is indexed up to
        // 11, and the casts need a Context, Boolean, Integer and the listed view types.
        if (args[0] != null) {
            mContext = (Context) args[0];
            if (args[7] != null) {
                isMCU = (boolean) args[7];
            } else {
                isMCU = false;
            }

            // Authorization depends on the context and the MCU flag; on failure nothing past this
            // point is stored.
            if (Constants.isAuthorizedApplication(mContext, isMCU)) {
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
                                    
                                    if (args[6] != null) {
                                        mParentLayout = (RelativeLayout) args[6];
                                        // Optional: when null, iceTurnServer stays null and is
                                        // passed that way to SignalInterface.getIceServers in
                                        // onAuthSuccess.
                                        if (args[8] != null) {
                                            iceTurnServer = (PeerConnection.IceServer) args[8];
                                        }
                                        if (args[9] != null) {
                                            MCU_PREVIEW_XPOS = (int) args[9];
                                        } else {
                                            MCU_PREVIEW_XPOS = 5;
                                        }
                                        if (args[10] != null) {
                                            MCU_PREVIEW_YPOS = (int) args[10];
                                        } else {
                                            MCU_PREVIEW_YPOS = 72;
                                        }

                                        if (args[11] != null) {
                                            isMutedVideo = (boolean) args[11];
                                        } else {
                                            isMutedVideo = false;
                                        }

                                        // The context must be an Activity or this cast throws
                                        // ClassCastException; the UI-thread callbacks rely on this
                                        // field.
                                        mActivity = (Activity) mContext;
                                        mScalingType= RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                                        
                                    } else {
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
            } else {
                toast("App authentication failure !");
            }
        }
    }

    protected void toast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    // show preview before joining call
    public void ShowPreview(Context ctx,
                            SurfaceViewRenderer SVR_preview,
                            PercentFrameLayout preview_container,
                            int xPosition,
                            int yPosition,
                            int size) {
        // Builds fresh video, audio and peer-connection parameters and a new EGL context, then
        // drives a standalone PeerConnectionClient at the enumerated width and height and 30 fps
        // into the given renderer. The renderer is stored in mLocalRenderer, so StopPreview
        // releases it and initRenders later reuses it together with this EGL context.
        initCameraValues();
        initAudioParams();
        initPeerConnectionParams();
        this.mLocalRenderer = SVR_preview;
        mScalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        rootEglBase = EglBase.create();

        mLocalRenderer.init(rootEglBase.getEglBaseContext(), null);
        mLocalRenderer.setZOrderMediaOverlay(true);
        mLocalRenderer.setEnableHardwareScaler(true);
        // A local capturer that shadows the field, so the preview camera is separate from the one
        // the meeting creates; it can be null when the Camera2 path has capture-to-texture off.
        VideoCapturer videoCapturer = createVideoCapturer();

        previewPC =
                new PeerConnectionClient(videoCapturer,
                        mVideoParams.getVideoWidth(),
                        mVideoParams.getVideoHeight(), 30);

        previewPC.createPeerConnectionFactory(mContext, mPeerConnectionParams,
                this);
        previewPC.showPreview(ctx, mLocalRenderer,
                rootEglBase.getEglBaseContext());

        // The same size is passed for width and height, so the preview container is square in the
        // layout's units.
        preview_container.setPosition(xPosition, yPosition, size, size);

        mLocalRenderer.setScalingType(mScalingType);
    }

    public void StopPreview() {
        // Releasing the renderer here is needed because initRenders releases and re-initializes it
        // when the meeting starts.
        if (mLocalRenderer != null) {
            mLocalRenderer.release();
            // mLocalRenderer is the same field that initRenders initializes when joining, so it
            // stays set after this.
        }
        if (previewPC != null) {
            previewPC.stopPreview();
        }
    }

    public void StartMeeting(OnMeetingEvents mEvent, String name, String room,
                             int bandWidth, String id, String AuthToken) {
        // mEvents must be non-null before joinMeeting runs, because updateVideoView reports every
        // layout change through it.
        this.mEvents = mEvent;
        mDisplayName = name;
        mRoomID = room;
        mBandWidth = bandWidth;
        mWebToken = AuthToken;
        _myID = id;
        joinMeeting();
    }

    public void Destroy() {
        // Releases only the EGL context; peers, views and the audio manager are released by
        // cleanMeetingRoom.
        if (rootEglBase != null) {
            rootEglBase.release();
        }
    }

    public void Pause() {
        activityRunning = false;
        // Calls stopVideoSource on every entry, local and remote alike, and skips null values;
        // Resume does the reverse.
        for (String pc : connectedClientTable.keySet()) {
            PeerConnectionClient peerConnectionClient =
                    connectedClientTable.get(pc);
            if (peerConnectionClient != null) {
                peerConnectionClient.stopVideoSource();
            }
        }
    }

    public void Resume() {
        activityRunning = true;
        for (String pc : connectedClientTable.keySet()) {
            PeerConnectionClient peerConnectionClient =
                    connectedClientTable.get(pc);
            if (peerConnectionClient != null) {
                peerConnectionClient.startVideoSource();
            }
        }

    }

    public void ExitMeeting() {
        // Unlike EndMeeting, sends no removecalls message; only the endcall step in
        // cleanMeetingRoom runs.
        cleanMeetingRoom("Meeting exit by user");
    }

    private JSONArray getJSONArray(List<String> ids) {
        // Keeps list order; an empty list yields an empty JSON array.
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            jSONArray.put(ids.get(i));
        }
        return jSONArray;
    }

    private void informEndMeeting() {
        // With no tracked participants nothing is sent. If building the payload fails, the
        // exception is printed and an empty object is still sent.
        if (mParticipantList.size() > 0) {
            JSONObject dataObj = new JSONObject();
            try {
                dataObj.put("callids", getJSONArray(mParticipantList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocketInterface.sendMSG("removecalls", dataObj.toString());
        }
    }

    public void EndMeeting() {
        // removecalls goes out first, so the server gets the participant ids before the endcall
        // sent by cleanMeetingRoom.
        informEndMeeting();
        cleanMeetingRoom("Meeting End by user");
    }

    public void ToggleCamera() {
        // Needs the local entry under _myID, which exists only from createPeerConnection until
        // cleanMeetingRoom empties the table.
        PeerConnectionClient currentClient = connectedClientTable.get(_myID);
        currentClient.switchCamera();
    }

    public boolean changeSpeakerPhone() {
        // Starts true to match the speaker route chosen in createAudioManager, so the first call
        // switches to the earpiece and returns false. audioManager exists only between
        // createPeerConnection and cleanMeetingRoom.
        if (isSpeakerOn) {
            isSpeakerOn = false;
            audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.EARPIECE);
        } else {
            isSpeakerOn = true;
            audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
        }
        return isSpeakerOn;
    }

    public boolean MuteMic() {
        // The flag flips before it is applied, so the first call disables the microphone and
        // returns false; the local entry must exist, as in ToggleCamera.
        micEnabled = !micEnabled;
        PeerConnectionClient currentClient = connectedClientTable.get(_myID);
        currentClient.setAudioEnabled(micEnabled);
        return micEnabled;
    }

    protected void joinMeeting() {
        // Order matters: initPeerConnectionParams, which runs inside createPeerConnection, reads
        // mVideoParams and mAudioParams, and the local stream renders into mLocalRenderer on the
        // EGL context that initRenders prepares.
        initCameraValues();
        initAudioParams();
        initRenders();
        createPeerConnection();
    }

    private SurfaceViewRenderer CreateVideoContainer(PeerConnectionClient client) {
        // Builds one container per remote peer, copying the template layout params, and attaches
        // it to mParentLayout hidden until callConnected shows it. Storing the renderer and layout
        // on the client lets updateVideoView and onPeerConnectionClosed find them; rootEglBase
        // must already exist.
        PercentFrameLayout percentFrameLayout = new PercentFrameLayout(mActivity);
        percentFrameLayout.setLayoutParams(mRemoteRenderLayout.getLayoutParams());

        SurfaceViewRenderer surfaceViewRenderer = new SurfaceViewRenderer(mActivity);
        percentFrameLayout.addView(surfaceViewRenderer);
        surfaceViewRenderer.setLayoutParams(mRemoteRendererVideo.getLayoutParams());
        percentFrameLayout.setVisibility(View.INVISIBLE);
        mParentLayout.addView(percentFrameLayout);
        surfaceViewRenderer.init(rootEglBase.getEglBaseContext(), null);
        surfaceViewRenderer.setEnableHardwareScaler(true);
        surfaceViewRenderer.setZOrderMediaOverlay(true);
        client.setRenderer(surfaceViewRenderer);
        client.setmClientLayout(percentFrameLayout);
        return surfaceViewRenderer;
    }

    protected void initRenders() {
        // Reuses the preview's EGL context when ShowPreview ran, so the preview renderer and the
        // meeting share one context.
        if (rootEglBase == null) {
            rootEglBase = EglBase.create();
        }
        // A renderer still initialized by the preview is released before it is initialized again.
        mLocalRenderer.release();
        mLocalRenderer.init(rootEglBase.getEglBaseContext(), null);
        mLocalRenderer.setZOrderMediaOverlay(true);
        mLocalRenderer.setEnableHardwareScaler(true);
        // Runs while the table is still empty in the StartMeeting flow, so the loop does nothing
        // and the single-entry branch is skipped.
        updateVideoView(null);
    }

    /**
     * Lays out every entry. The main remote view fills 100 by 100; other remotes get 25 by 25 at
     * top 72 with positions 5, 35, 65 and so on; the local view sits at the preview position,
     * mirrored. For example, with remotes A (main), B and C, B is placed at 5 and C at 35. When
     * the local entry is passed as activeStream, no remote matches it, so every remote gets a
     * small view.
     */
    protected void updateVideoView(PeerConnectionClient activeStream) {
        // vertical position of the next small remote view
        int leftMargin = 5;
        for (String item : connectedClientTable.keySet()) {
            if (!_myID.equals(item)) {
                PeerConnectionClient client = connectedClientTable.get(item);

                // With no main view requested, the first remote reached in HashMap order becomes
                // the main one.
                if (activeStream == null) {
                    activeStream = client;
                }
                int topMargin;
                int position;
                int height;
                int width;
                boolean isAlpha;
                if (client == activeStream) {
                    isAlpha = true;
                    topMargin = 0;
                    position = 0;
                    height = 100;
                    width = 100;
                } else {
                    isAlpha = false;
                    height = 25;
                    width = 25;
                    position = leftMargin;
                    // A step of 30 against a width of 25 leaves a gap of 5 between small views.
                    leftMargin = leftMargin + 30;
                    topMargin = 72;
                }

                SurfaceViewRenderer mRemoteRender = client.getRenderer();

                client.getmClientLayout()
                        .setPosition(topMargin, position, width, height);

                mRemoteRender.setScalingType(mScalingType);
                mRemoteRender.setMirror(false);

                // isAlpha is true only for the main view, which tells the host which renderer is
                // the main one.
                mEvents.onUpdateViews(client.getRenderer(),isAlpha);
                mRemoteRender.requestLayout();
            } else {
                mLocalRenderLayout.setPosition(MCU_PREVIEW_XPOS, MCU_PREVIEW_YPOS,
                        25,
                        25);
                mLocalRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                mEvents.onUpdateViews(mLocalRenderer,false);
                mLocalRenderer.setMirror(true);
                mLocalRenderer.requestLayout();
            }
        }

        // One entry means only the local stream in the usual flow, so the local view is moved to
        // full size and reported as the main view.
        if (connectedClientTable.size() == 1) {
            mLocalRenderLayout.setPosition(0,
                    0,
                    100,
                    100);
            mLocalRenderer.setScalingType(mScalingType);

            mEvents.onUpdateViews(mLocalRenderer,true);
        }
    }

    private void initCameraValues() {
        // A new VideoParams keeps its own defaults except for width and height, which
        // EnumerateCameraSize overwrites when a front camera has a suitable format.
        mVideoParams = new VideoParams();
        EnumerateCameraSize(mVideoParams);
    }

    private void initAudioParams() {
        mAudioParams = new AudioParams();

    }

    private void initPeerConnectionParams() {
        // Reads both mVideoParams and mAudioParams, so initCameraValues and initAudioParams must
        // run first; ShowPreview and createPeerConnection both keep that order.
        mPeerConnectionParams = new PeerConnectionClient.PeerConnectionParameters(
                mVideoParams.isVideoenabled(),
                mVideoParams.isEnabledLoopback(),
                mVideoParams.isEnabledTracing(),
                mVideoParams.getVideoWidth(), mVideoParams.getVideoHeight(),
                mVideoParams.getVideoFPS(), mVideoParams.getVideoBitrate(),
                mVideoParams.getVideoCodec(),
                mVideoParams.isHardwareEncoding(),
                mVideoParams.isFlexFEC(), mAudioParams.getAudioBitrate(),
                mAudioParams.getAudioCodec(),
                mAudioParams.isEnabledAudioProcessing(),
                mAudioParams.isEnabledAECDump(),
                mAudioParams.isEnabledOpenSLES(),
                mAudioParams.isEnabledBuiltInAEC(),
                mAudioParams.isEnabledBuiltInAGC(),
                mAudioParams.isEnabledBuiltInNS(),
                mAudioParams.isEnabledLevelControl(), dataChannelParameters);
    }

    private void createPeerConnection() {
        // Creates signaling with this class as listener before the local entry exists; the join
        // message is sent later from onSocketConnected.
        initPeerConnectionParams();
        initSignalling();

        Client client = new Client(_myID);
        client.setmContext(mContext);
        client.setBandwidth(mBandWidth);
        client.setMCU(isMCU);

        // With video disabled, the field is not reassigned here, so whatever it held before is
        // passed on to the peers.
        if (mPeerConnectionParams.videoCallEnabled) {
            videoCapturer = createVideoCapturer();
        }

        PeerConnectionClient stream = new PeerConnectionClient(client, mLocalRenderer, videoCapturer, isMutedVideo);
        stream.createPeerConnectionFactory(mContext, mPeerConnectionParams, this);
        stream.setRenderer(mLocalRenderer);
        stream.setmClientLayout(mLocalRenderLayout);
        // A muted-video meeting still gets a local entry, with no local media stream created.
        if (!isMutedVideo) {
            stream.createLocalMediaStream(videoCapturer, mLocalRenderer, rootEglBase.getEglBaseContext());
        }

        // The entry goes into the table before updateVideoView so the layout sees it, and before
        // any remote peer is added, since onConnectedToRoomInternal copies the stream, factory and
        // bandwidth from it.
        connectedClientTable.put(_myID, stream);
        updateVideoView(stream);
        createAudioManager();
    }

    private void initSignalling() {
        mSocketInterface = new SignalInterfaceMCU(mContext, this, mSioURL, mWebToken, mDisplayName);
    }

    private VideoCapturer createVideoCapturer() {
        VideoCapturer videoCapturer = null;
        // On the Camera2 path, capture to texture is required and null is returned without it; the
        // Camera1 path receives the flag.
        if (useCamera2()) {
            if (!captureToTexture()) {
                return null;
            }

            videoCapturer = createCameraCapturer(new Camera2Enumerator(mContext));
        } else {
            videoCapturer = createCameraCapturer(
                    new Camera1Enumerator(captureToTexture()));
        }
        if (videoCapturer == null) {
            return null;
        }
        return videoCapturer;
    }

    private void EnumerateCameraSize(VideoParams mParams) {
        String devicesnames[] = null;
        int width;
        int height;
        double ratio;
        CameraEnumerator enumerator = null;
        // Uses Camera2 whenever the device supports it, independent of the isEnabledCamera2 flag
        // used by useCamera2.
        if (Camera2Enumerator.isSupported(mContext)) {
            enumerator = new Camera2Enumerator(mContext);
            devicesnames = enumerator.getDeviceNames();
        } else {
            enumerator = new Camera1Enumerator();
            devicesnames = enumerator.getDeviceNames();
        }

        // Only front-facing cameras are checked. select_camera is reset per camera, so a later
        // front camera with a match overwrites an earlier one; with no match the VideoParams
        // defaults remain.
        for (String device_name : devicesnames) {
            if (enumerator.isFrontFacing(device_name)) {
                List<CameraEnumerationAndroid.CaptureFormat> frmts =
                        enumerator.getSupportedFormats(device_name);
                boolean select_camera = false;
                // Formats are walked from last to first, and the first one with a width to height
                // ratio from 1.7 to 1.8 wins; for example 1280x720 gives about 1.78 and is picked,
                // while 640x480 gives about 1.33 and is skipped.
                for (int i = frmts.size() - 1; i >= 0; i--) {
                    width = frmts.get(i).width;
                    height = frmts.get(i).height;

                    // Casting to double avoids integer division, which would turn 1280/720 into 1
                    // and reject every format.
                    ratio = ((double) width / (double) height);

                    if (ratio >= 1.7 && ratio <= 1.8 && !select_camera) {
                        select_camera = true;
                        mParams.setVideoWidth(frmts.get(i).width);
                        mParams.setVideoHeight(frmts.get(i).height);
                        System.out.println("Selected Device Name : " +
                                device_name + "  " + frmts.get(i).width +
                                " X " + frmts.get(i).height + "   Ratio :" +
                                ratio + "  Format :" + frmts.get(i).imageFormat
                                + "  frameRate : " + frmts.get(i).framerate);
                    }

                    System.out.println("Device Name : " + device_name +
                            "  " + frmts.get(i).width + " X " +
                            frmts.get(i).height + "   Ratio :" + ratio +
                            "  Format :" + frmts.get(i).imageFormat +
                            "  frameRate : " + frmts.get(i).framerate);
                }
            }
        }
    }

    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {

                CameraVideoCapturer videoCapturer =
                        enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {

                CameraVideoCapturer videoCapturer =
                        enumerator.createCapturer(deviceName, null);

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

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(mContext) &&
                mVideoParams.isEnabledCamera2();
    }

    private void createAudioManager() {
        // Create the audio manager and route audio to the speaker phone.
        audioManager = AppRTCAudioManager.create(mContext);
        audioManager.selectAudioDevice(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
        // The listener only forwards device changes to onAudioManagerDevicesChanged, which logs
        // them and changes no routing.
        audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
            // This method will be called each time the number of available audio devices has changed.
            @Override
            public void onAudioDeviceChanged(AppRTCAudioManager.AudioDevice audioDevice,
                                             Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                onAudioManagerDevicesChanged(audioDevice,
                        availableAudioDevices);
            }
        });
    }

    private void onAudioManagerDevicesChanged(AppRTCAudioManager.AudioDevice audioDevice,
                                              Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
        Log.d("Audio", "onAudioManagerDevicesChanged: " + availableAudioDevices +
                ", " + "selected: " + audioDevice);
    }

    private void callConnected(PeerConnectionClient client) {
        // The layout is updated before the container is made visible, so a newly connected peer
        // appears already placed as the main view.
        updateVideoView(client);
        client.getmClientLayout().setVisibility(View.VISIBLE);
    }

    private void cleanMeetingRoom(String reason) {
        System.out.println("Here in Cleaning roomm : " + reason);
        // Several paths lead here (user exit, end, ended call, socket disconnect); the flag makes
        // only the first one take effect.
        if (isExiting) {
            return;
        }
        isExiting = true;
        JSONObject endObj = new JSONObject();
        try {
            endObj.put("room", mRoomID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the room id as a plain string under the endcall event.
        mSocketInterface.sendMSG("endcall", mRoomID);

        try {
            Iterator<Map.Entry<String, PeerConnectionClient>> entries =
                    connectedClientTable.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, PeerConnectionClient> entry = entries.next();

                PeerConnectionClient client = entry.getValue();
                if (client != null) {
                    // Removing through the iterator before closing avoids
                    // ConcurrentModificationException and passes the remaining count to close:
                    // with three entries the closes get 2, 1 and 0. Entries whose value is null
                    // stay in the table.
                    entries.remove();
                    client.close(connectedClientTable.size());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (audioManager != null) {
            audioManager.stop();
            // Nulling the manager means changeSpeakerPhone is only usable again after a new
            // createPeerConnection.
            audioManager = null;
        }
    }

    // -------------------------- Conn Events ----------------------------------//
    private void onConnectedToRoomInternal(final String id,
                                           final SignalingParameters params) {
        // Counts the local entry too; when the limit is reached the new peer is refused with a
        // toast and nothing is created.
        if (connectedClientTable.size() >= MAXIMUM_MEMEBRS) {
            Toast.makeText(mContext, "Maximum Members reached ...",
                    Toast.LENGTH_LONG).show();
            return;
        }

        Client client = new Client(id);
        client.setmContext(mContext);
        client.setMCU(isMCU);
        PeerConnectionClient localClient =
                connectedClientTable.get(_myID);
        // The remote client reuses the local stream, factory and bandwidth, so the local entry
        // under _myID must already exist.
        client.setmLocalStream(localClient.getClient().getmLocalStream());
        client.setFactory(localClient.getClient().getFactory());
        client.setBandwidth(localClient.getClient().getBandwidth());
        client.setSignallingParams(params);

        PeerConnectionClient newClient = new PeerConnectionClient(client);
        newClient.createPeerConnectionFactory(mContext, mPeerConnectionParams,
                this);
        // Stored under its id before the peer connection is created, so peer callbacks and
        // incoming signaling can find it in the table.
        connectedClientTable.put(client.getId(), newClient);
        SurfaceViewRenderer renderer = CreateVideoContainer(newClient);

        newClient.createPeerConnection(rootEglBase.getEglBaseContext(), client,
                mLocalRenderer, renderer, videoCapturer,
                client.getSignallingParams());
        // An initiator makes the offer. Otherwise a stored offer is applied and answered, and any
        // candidates that arrived with the room parameters are added after it.
        if (client.getSignallingParams().initiator) {
            newClient.createOffer(client);
        } else {
            if (client.getSignallingParams().offerSdp != null) {
                newClient.setRemoteDescription(client.getSignallingParams().offerSdp, client);
                newClient.createAnswer(client);
            }
            if (client.getSignallingParams().iceCandidates != null) {
                // Add remote ICE candidates from room.
                for (IceCandidate iceCandidate : client.getSignallingParams().iceCandidates) {
                    newClient.addRemoteIceCandidate(iceCandidate);
                }
            }
        }
    }

    public void onRemoteDescription(final SessionDescription sdp,
                                    final String id) {
        // Runs in a later UI-thread message and expects id to be in the table; only a
        // non-initiator side answers, so a peer created by onAuthSuccess just applies the remote
        // answer.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PeerConnectionClient client = connectedClientTable.get(id);
                client.setRemoteDescription(sdp, client.getClient());
                if (!client.getClient().getSignallingParams().initiator) {
                    client.createAnswer(client.getClient());
                }
            }
        });
    }

    public void onRemoteIceCandidate(final String id,
                                     final IceCandidate icecandidate) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PeerConnectionClient peerConnectionClient =
                        connectedClientTable.get(id);
                // Candidates for ids no longer in the table, for example after cleanup, are
                // dropped.
                if (peerConnectionClient == null) {
                    return;
                }
                peerConnectionClient.addRemoteIceCandidate(icecandidate);
            }
        });
    }

    // -- Socket listeners
    @Override
    public void onSocketCreated(Socket mSocket) {

    }

    /**
     * Joins the room once the socket connects, using keys from string resources; if adding a field
     * fails, the partial object is still sent.
     */
    @Override
    public void onSocketConnected(Object... objArray) {
        // Join the meeting room
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put(mContext.getString(R.string.SIO_PARAM_ROOM), mRoomID);
            dataObj.put(mContext.getString(R.string.SIO_PARAM_NAME), mDisplayName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocketInterface.sendMSG(mContext.getString(R.string.SIO_EMIT_JOIN_MEETING), dataObj.toString());
    }

    /**
     * Each authentication creates one new remote peer as initiator, with ICE servers derived from
     * the optional TURN server passed to the constructor.
     */
    @Override
    public void onAuthSuccess() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("", "Authentication success");
                SignalingParameters params = new SignalingParameters(
                        SignalInterface.getIceServers(iceTurnServer), true, null, null, null, null, null);
                Random rnd = new Random();
                // nextInt(9000000) yields 0 to 8999999, so the key is that number as a string,
                // e.g. 42 becomes "42"; it replaces any earlier key.
                VIDEO_PEER_KEY = "" + rnd.nextInt(9000000);
                onConnectedToRoomInternal(VIDEO_PEER_KEY, params);
            }
        });
    }

    /**
     * Every incoming offer goes to the peer under VIDEO_PEER_KEY; onRemoteDescription then posts
     * again, so the work runs one UI message later.
     */
    @Override
    public void onOffer(final SessionDescription sdpOffer) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRemoteDescription(sdpOffer, VIDEO_PEER_KEY);
            }
        });
    }

    @Override
    public void onAnswer(final SessionDescription sdpAnswer) {
        // Set on the signaling thread as soon as the answer arrives, before ICE itself has
        // connected.
        isIceConnected = true;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("", "Call answered");
                onRemoteDescription(sdpAnswer, VIDEO_PEER_KEY);
            }
        });
    }

    @Override
    public void onUserJoined(final JoinedJson call) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Duplicate call ids are stored again; List.remove in onUserLeft drops only the
                // first occurrence.
                mParticipantList.add(call.getCallid());
            }
        });
    }

    @Override
    public void onUserLeft(final JoinedJson call) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mParticipantList.remove(call.getCallid());
            }
        });
    }

    @Override
    public void onCallEnded(String callid) {
        // The call id is not checked, so any ended call tears down the whole room.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cleanMeetingRoom("participant ended meeting");
            }
        });
    }

    // ---ON SOCKET DISCONNECT
    @Override
    public void onSocketDisconnected(Object... args) {
        // Losing the signaling socket ends the meeting locally through the same cleanup path.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cleanMeetingRoom("Socket disoonnected");
            }
        });

    }


    // ---------------- On Peer Connects ----------------
    @Override
    public void onLocalDescription(final SessionDescription sdp,
                                   final Client client) {
        // Sends the local SDP to the remote peer and then applies the configured video bitrate
        // cap.
        System.out.println("Local Description : " + client.getId());
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OfferAnswerJson offerAnswerJson = new OfferAnswerJson();

                offerAnswerJson.getmData().setSdp(sdp.description);
                // Only answer and offer types get a type string; any other type is sent without
                // one.
                if (sdp.type == SessionDescription.Type.ANSWER) {
                    offerAnswerJson.getmData().setType("answer");
                } else if (sdp.type == SessionDescription.Type.OFFER) {
                    offerAnswerJson.getmData().setType("offer");
                }
                offerAnswerJson.setFrom(_myID);
                offerAnswerJson.setTo(client.getId());
                final String jsonStr = mGson.toJson(offerAnswerJson);
                // The event name follows the client's initiator flag rather than the SDP type.
                if (client.getSignallingParams().initiator) {
                    mSocketInterface.sendMSG("offer", jsonStr);
                } else {
                    mSocketInterface.sendMSG("answer", jsonStr);
                }

                // The lookup uses the "to" id, which is the client's own id, so it finds the entry
                // this description belongs to.
                PeerConnectionClient peerConnectionClient =
                        connectedClientTable.get(offerAnswerJson.getTo());

                // A cap of zero or below leaves the bitrate unchanged.
                if (mPeerConnectionParams.videoMaxBitrate > 0) {
                    peerConnectionClient.setVideoMaxBitrate(mPeerConnectionParams.videoMaxBitrate);
                }
            }
        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate,
                               final Client client) {
        // Each local candidate is sent as an "ice" event addressed from _myID to the peer's id.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CandidateJson candidateJson = new CandidateJson();

                candidateJson.getData().setICECandidate(candidate);
                candidateJson.setFrom(_myID);
                candidateJson.setTo(client.getId());
                final String jsonStr = mGson.toJson(candidateJson);
                mSocketInterface.sendMSG("ice", jsonStr);
            }
        });
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates,
                                       final Client client) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("Ice candidates remoced");
                // Removed candidates use a different format from onIceCandidate: the room id and a
                // JSON array encoded as a string, with no from or to ids.
                JSONArray iceArray = new JSONArray();
                for (IceCandidate iceCandidate : candidates) {
                    iceArray.put(SignalInterface.toJsonCandidate(iceCandidate));
                }
                JSONObject endObj = new JSONObject();
                try {
                    endObj.put(mContext.getString(R.string.SIO_PARAM_ROOM), mRoomID);
                    endObj.put(mContext.getString(R.string.SIO_PARAM_CANDIDATE), iceArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocketInterface.sendMSG(mContext.getString(R.string.SIO_EMIT_REMOVE_CANDIDATE), endObj.toString());
            }
        });

    }

    @Override
    public void onIceConnected(final PeerConnectionClient peerConnectionClient) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Marks the call connected and promotes this peer to the main view.
                isIceConnected = true;
                callConnected(peerConnectionClient);
            }
        });
    }

    @Override
    public void onIceDisconnected(final PeerConnectionClient client) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onPeerConnectionClosed(
            final PeerConnectionClient peerConnectionClient) {
        // Releases the closed peer's renderer and removes its container from the parent layout.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                peerConnectionClient.getRenderer().release();
                mParentLayout.removeView(peerConnectionClient.getmClientLayout());

                // An empty table means every entry was removed, so the host is told the meeting
                // ended, with an empty message; otherwise the layout is rebuilt with the first
                // remote in iteration order as the main view.
                if (connectedClientTable.size() <= 0) {
                    mEvents.onMeetingDisconneted("");
                } else {
                    updateVideoView(null);
                }
            }
        });
    }

    @Override
    public void onPeerConnectionError(final String description) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onPeerConnectionStatsReady(final StatsReport[] reports) {

    }

    /**
     * Meeting events
     **/
    public interface OnMeetingEvents {
        /**
         * isMain is true for the full-size view, either the main remote view or the local view
         * when it is alone; false for small views.
         */
        public void onUpdateViews(SurfaceViewRenderer renderer,boolean isMain);
        /**
         * Called once a peer closes and the table is empty; the message passed is empty.
         */
        public void onMeetingDisconneted(String msg);
    }

}
