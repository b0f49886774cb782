package com.jalronex.webrtc.utils;

import android.content.Context;
import android.util.Log;

import com.jalronex.webrtc.json.Client;
import com.jalronex.webrtc.params.SignalingParameters;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * One peer of a call and its WebRTC objects. The local peer (made with the local renderer and the
 * camera capturer) creates the factory and the local stream that every remote peer of the call
 * shares through its Client. A remote peer has its own peer connection, through which it offers
 * or answers, and shows the remote video in its renderer. The preview peer only shows the camera
 * before a call. PeerConnectionEvents come on the thread the engine reports on.
 */
public class PeerConnectionClient {
    private static final String TAG = "PeerConnectionClient";
    private static final String LOCAL_STREAM_ID = "local-stream";
    private static final String AUDIO_TRACK_ID = "local-audio";
    private static final String VIDEO_TRACK_ID = "local-video";

    private final boolean myPeer;
    private final boolean isMutedVideo;
    private Client client;
    private VideoCapturer videoCapturer;
    private int videoWidth;
    private int videoHeight;
    private int videoFps;
    private Context context;
    private PeerConnectionParameters peerConnectionParameters;
    private PeerConnectionEvents events;
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private SurfaceViewRenderer renderer;
    private SurfaceViewRenderer remoteRenderer;
    private PercentFrameLayout mClientLayout;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private MediaStream localStream;
    private VideoTrack remoteVideoTrack;
    private boolean audioEnabled = true;
    private boolean videoSourceStopped;
    /** A description this peer created and is setting as its local one; sent once it is set. */
    private SessionDescription pendingLocalSdp;
    private final SdpObserver sdpObserver = new SDPObserver();
    private final PeerConnection.Observer pcObserver = new PCObserver();

    /** The preview peer: shows the capturer's camera at the given size and frame rate. */
    public PeerConnectionClient(VideoCapturer videoCapturer, int videoWidth, int videoHeight, int videoFps) {
        this.myPeer = true;
        this.isMutedVideo = false;
        this.videoCapturer = videoCapturer;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
    }

    /** The local peer of a call; with isMutedVideo its stream has no video track. */
    public PeerConnectionClient(Client client, SurfaceViewRenderer localRenderer, VideoCapturer videoCapturer, boolean isMutedVideo) {
        this.myPeer = true;
        this.isMutedVideo = isMutedVideo;
        this.client = client;
        this.renderer = localRenderer;
        this.videoCapturer = videoCapturer;
    }

    /** A remote peer; its Client carries the local peer's factory and stream. */
    public PeerConnectionClient(Client client) {
        this.myPeer = false;
        this.isMutedVideo = false;
        this.client = client;
    }

    /**
     * Keeps the parameters and the listener. A peer whose Client already holds a factory uses it;
     * otherwise a new factory is made and given to the Client.
     */
    public void createPeerConnectionFactory(Context context, PeerConnectionParameters peerConnectionParameters, PeerConnectionEvents events) {
        this.context = context;
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        if (videoWidth == 0) {
            videoWidth = peerConnectionParameters.videoWidth;
            videoHeight = peerConnectionParameters.videoHeight;
            videoFps = peerConnectionParameters.videoFps;
        }
        if (client != null && client.getFactory() != null) {
            factory = client.getFactory();
            return;
        }
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context.getApplicationContext())
                .createInitializationOptions());
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        if (client != null) {
            client.setFactory(factory);
        }
    }

    public void showPreview(Context context, SurfaceViewRenderer localRenderer, EglBase.Context eglContext) {
        renderer = localRenderer;
        if (videoCapturer != null) {
            createVideoTrack(eglContext);
        }
    }

    /** Stops the camera and disposes the preview's tracks and factory. */
    public void stopPreview() {
        disposeLocalMedia();
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
    }

    /**
     * The local stream: an audio track, and a camera track shown in the local renderer when video
     * is on, a capturer exists and the video is not muted.
     */
    public void createLocalMediaStream(VideoCapturer videoCapturer, SurfaceViewRenderer localRenderer, EglBase.Context eglContext) {
        this.videoCapturer = videoCapturer;
        this.renderer = localRenderer;
        localStream = factory.createLocalMediaStream(LOCAL_STREAM_ID);
        audioSource = factory.createAudioSource(new MediaConstraints());
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
        localAudioTrack.setEnabled(audioEnabled);
        localStream.addTrack(localAudioTrack);
        if (peerConnectionParameters.videoCallEnabled && videoCapturer != null && !isMutedVideo) {
            localStream.addTrack(createVideoTrack(eglContext));
        }
        client.setmLocalStream(localStream);
    }

    /**
     * The peer connection to a remote member. It sends the shared local stream, except on a peer
     * that receives a screen share, and caps its bitrate at the Client's bandwidth. The capturer
     * stays with the local peer.
     */
    public void createPeerConnection(EglBase.Context eglContext, Client client, SurfaceViewRenderer localRenderer,
                                     SurfaceViewRenderer remoteRenderer, VideoCapturer videoCapturer,
                                     SignalingParameters signalingParameters) {
        this.client = client;
        this.remoteRenderer = remoteRenderer;
        peerConnection = factory.createPeerConnection(signalingParameters.iceServers, pcObserver);
        if (client.getmLocalStream() != null && !client.isContentSharing()) {
            peerConnection.addStream(client.getmLocalStream());
        }
        if (client.getBandwidth() > 0) {
            peerConnection.setBitrate(null, null, client.getBandwidth() * 1000);
        }
    }

    public void createOffer(Client client) {
        if (peerConnection != null) {
            peerConnection.createOffer(sdpObserver, sdpConstraints());
        }
    }

    public void createAnswer(Client client) {
        if (peerConnection != null) {
            peerConnection.createAnswer(sdpObserver, sdpConstraints());
        }
    }

    public void setRemoteDescription(SessionDescription sdp, Client client) {
        if (peerConnection != null) {
            peerConnection.setRemoteDescription(sdpObserver, sdp);
        }
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        if (peerConnection != null && !peerConnection.addIceCandidate(candidate)) {
            Log.w(TAG, "Remote candidate refused: " + candidate);
        }
    }

    public void setVideoMaxBitrate(int maxBitrateKbps) {
        if (peerConnection != null) {
            peerConnection.setBitrate(null, null, maxBitrateKbps * 1000);
        }
    }

    public void setAudioEnabled(boolean enable) {
        audioEnabled = enable;
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(enable);
        }
    }

    public void switchCamera() {
        if (videoCapturer instanceof CameraVideoCapturer) {
            ((CameraVideoCapturer) videoCapturer).switchCamera(null);
        }
    }

    /** Restarts a camera stopped by stopVideoSource. */
    public void startVideoSource() {
        if (videoSource != null && videoSourceStopped) {
            videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
            videoSourceStopped = false;
        }
    }

    public void stopVideoSource() {
        if (videoSource != null && !videoSourceStopped) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoSourceStopped = true;
        }
    }

    /**
     * Ends this peer: its peer connection and, on the local peer, the camera and local tracks.
     * remainingPeers counts the peers of the call still open; with none left the shared factory is
     * disposed too. The listener is told afterwards.
     */
    public void close(int remainingPeers) {
        closePeerConnection(this);
        if (myPeer) {
            disposeLocalMedia();
        }
        if (remainingPeers == 0 && factory != null) {
            factory.dispose();
        }
        factory = null;
        events.onPeerConnectionClosed(this);
    }

    /** Closes the given peer's connection and detaches its remote video from its renderer. */
    public void closePeerConnection(PeerConnectionClient peer) {
        if (peer.remoteVideoTrack != null) {
            peer.remoteVideoTrack.removeSink(peer.remoteRenderer);
            peer.remoteVideoTrack = null;
        }
        if (peer.peerConnection != null) {
            peer.peerConnection.dispose();
            peer.peerConnection = null;
        }
    }

    public Client getClient() {
        return client;
    }

    /** True for the peer that owns the local media (the local and the preview peer). */
    public boolean isMyPeer() {
        return myPeer;
    }

    public SurfaceViewRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(SurfaceViewRenderer renderer) {
        this.renderer = renderer;
    }

    public PercentFrameLayout getmClientLayout() {
        return mClientLayout;
    }

    public void setmClientLayout(PercentFrameLayout mClientLayout) {
        this.mClientLayout = mClientLayout;
    }

    /** Starts the camera and returns its track, shown in this peer's renderer. */
    private VideoTrack createVideoTrack(EglBase.Context eglContext) {
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglContext);
        videoSource = factory.createVideoSource(videoCapturer.isScreencast());
        videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        videoCapturer.startCapture(videoWidth, videoHeight, videoFps);
        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(true);
        localVideoTrack.addSink(renderer);
        return localVideoTrack;
    }

    private void disposeLocalMedia() {
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (localVideoTrack != null) {
            if (localStream != null) localStream.videoTracks.remove(localVideoTrack);
            localVideoTrack.dispose();
            localVideoTrack = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (localAudioTrack != null) {
            if (localStream != null) localStream.audioTracks.remove(localAudioTrack);
            localAudioTrack.dispose();
            localAudioTrack = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (localStream != null) {
            localStream.dispose();
            localStream = null;
        }
    }

    /** Every offer and answer asks to receive the other side's audio and video. */
    private static MediaConstraints sdpConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return constraints;
    }

    /** A created description is set as the local one, then handed to the listener to send. */
    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            pendingLocalSdp = sdp;
            if (peerConnection != null) {
                peerConnection.setLocalDescription(this, sdp);
            }
        }

        @Override
        public void onSetSuccess() {
            if (pendingLocalSdp != null) {
                SessionDescription sdp = pendingLocalSdp;
                pendingLocalSdp = null;
                events.onLocalDescription(sdp, client);
            }
        }

        @Override
        public void onCreateFailure(String error) {
            events.onPeerConnectionError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            pendingLocalSdp = null;
            events.onPeerConnectionError("setSDP error: " + error);
        }
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            Log.d(TAG, "ICE " + newState + " with " + client.getId());
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                events.onIceConnected(PeerConnectionClient.this);
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            events.onIceCandidate(candidate, client);
        }

        /** The remote video is shown in this peer's renderer. */
        @Override
        public void onAddStream(MediaStream stream) {
            if (remoteRenderer != null && !stream.videoTracks.isEmpty()) {
                remoteVideoTrack = stream.videoTracks.get(0);
                remoteVideoTrack.setEnabled(true);
                remoteVideoTrack.addSink(remoteRenderer);
            }
        }
    }

    /** Settings of a call's peer connections, built from VideoParams and AudioParams. */
    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        /** kbit/s; 0 for no cap. */
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean audioProcessingEnabled;
        public final boolean aecDumpEnabled;
        public final boolean useOpenSLES;
        public final boolean builtInAecEnabled;
        public final boolean builtInAgcEnabled;
        public final boolean builtInNsEnabled;
        public final boolean levelControlEnabled;
        public final DataChannelParameters dataChannelParameters;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, boolean tracing, int videoWidth,
                                        int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                                        boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled,
                                        int audioStartBitrate, String audioCodec, boolean audioProcessingEnabled,
                                        boolean aecDumpEnabled, boolean useOpenSLES, boolean builtInAecEnabled,
                                        boolean builtInAgcEnabled, boolean builtInNsEnabled,
                                        boolean levelControlEnabled, DataChannelParameters dataChannelParameters) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.audioProcessingEnabled = audioProcessingEnabled;
            this.aecDumpEnabled = aecDumpEnabled;
            this.useOpenSLES = useOpenSLES;
            this.builtInAecEnabled = builtInAecEnabled;
            this.builtInAgcEnabled = builtInAgcEnabled;
            this.builtInNsEnabled = builtInNsEnabled;
            this.levelControlEnabled = levelControlEnabled;
            this.dataChannelParameters = dataChannelParameters;
        }
    }

    /** Settings of a data channel. The calls open none, so they pass null. */
    public static class DataChannelParameters {
    }

    /** What a peer reports to the call. */
    public interface PeerConnectionEvents {
        /** A created offer or answer, set locally, to be sent to the Client's member. */
        void onLocalDescription(SessionDescription sdp, Client client);

        void onIceCandidate(IceCandidate candidate, Client client);

        void onIceCandidatesRemoved(IceCandidate[] candidates, Client client);

        void onIceConnected(PeerConnectionClient peerConnectionClient);

        void onIceDisconnected(PeerConnectionClient peerConnectionClient);

        void onPeerConnectionClosed(PeerConnectionClient peerConnectionClient);

        void onPeerConnectionError(String description);

        void onPeerConnectionStatsReady(StatsReport[] reports);
    }
}
