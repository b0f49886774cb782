// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A peer connection that carries no media. It writes its own SDP for the tracks of the streams
 * added to it and for what the constraints ask to receive, reads the media sections and stream ids
 * of the remote SDP, and gathers one host candidate on a UDP port it binds on this machine. Calls
 * run on the calling thread and tell their observers before they return. ICE counts as connected
 * once both descriptions are set and a remote candidate has been added.
 */
public class PeerConnection {
    private static final String TAG = "PeerConnection";
    private static final String ICE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    /** RFC 8445 priority of a host candidate of component 1: type 126, local preference 65535. */
    private static final int HOST_PRIORITY = (126 << 24) + (65535 << 8) + (256 - 1);

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final InetAddress hostAddress = pickHostAddress();
    private final SecureRandom random = new SecureRandom();
    private final long sessionId = random.nextLong() & Long.MAX_VALUE;
    private final String iceUfrag = randomIceString(4);
    private final String icePwd = randomIceString(24);
    private int sessionVersion = 2;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private MediaStream remoteStream;
    private Integer maxBitrateBps;
    private DatagramSocket socket;
    private boolean connected;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public enum IceConnectionState {
        CHECKING, CONNECTED
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    /** Only the maximum is kept; it is written as the session's b=AS line (kbit/s). */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        maxBitrateBps = max;
        return true;
    }

    /** An audio and a video section, each sending when a local track of its kind was added. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        List<Section> sections = new ArrayList<>();
        for (String kind : new String[]{MediaStreamTrack.AUDIO_TRACK_KIND, MediaStreamTrack.VIDEO_TRACK_KIND}) {
            boolean send = localTrack(kind) != null;
            boolean receive = constraints != null && constraints.isTrue(
                    kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND) ? "OfferToReceiveAudio" : "OfferToReceiveVideo");
            if (send || receive) {
                sections.add(new Section(kind, String.valueOf(sections.size()), direction(send, receive)));
            }
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(sections, "actpass")));
    }

    /** Answers each section of the remote offer: sending where it receives and a local track of its kind exists. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer.");
            return;
        }
        List<Section> sections = new ArrayList<>();
        for (Section remote : parse(remoteDescription.description)) {
            boolean send = localTrack(remote.kind) != null && remote.receives();
            sections.add(new Section(remote.kind, remote.mid, direction(send, remote.sends())));
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(sections, "active")));
    }

    /** Setting the first local description gathers the host candidate. */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp.type == SessionDescription.Type.ANSWER && !isRemoteOffer()) {
            sdpObserver.onSetFailure("Answer set as local description without a remote offer.");
            return;
        }
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        if (socket == null) {
            gatherHostCandidate();
        }
        checkConnected();
    }

    /** The remote stream is made from the sections the remote side sends, once. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (sdp.type == SessionDescription.Type.ANSWER
                && (localDescription == null || localDescription.type != SessionDescription.Type.OFFER)) {
            sdpObserver.onSetFailure("Answer set as remote description without a local offer.");
            return;
        }
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        if (remoteStream == null) {
            remoteStream = remoteStream(parse(sdp.description));
            if (remoteStream != null) {
                observer.onAddStream(remoteStream);
            }
        }
        checkConnected();
    }

    /** Refused (false) before a remote description is set. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null) {
            return false;
        }
        remoteCandidates.add(candidate);
        checkConnected();
        return true;
    }

    /** Closes the candidate's UDP port. */
    public void dispose() {
        if (socket != null) {
            socket.close();
        }
    }

    private boolean isRemoteOffer() {
        return remoteDescription != null && remoteDescription.type == SessionDescription.Type.OFFER;
    }

    private void checkConnected() {
        if (!connected && localDescription != null && remoteDescription != null && !remoteCandidates.isEmpty()) {
            connected = true;
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
        }
    }

    private void gatherHostCandidate() {
        List<Section> sections = parse(localDescription.description);
        if (sections.isEmpty()) {
            return;
        }
        try {
            socket = new DatagramSocket(0, hostAddress);
        } catch (IOException e) {
            Log.e(TAG, "No host candidate: " + e);
            return;
        }
        String line = "candidate:" + (hostAddress.hashCode() & 0x7fffffff) + " 1 udp " + HOST_PRIORITY + " "
                + hostAddress.getHostAddress() + " " + socket.getLocalPort() + " typ host generation 0 ufrag " + iceUfrag;
        observer.onIceCandidate(new IceCandidate(sections.get(0).mid, 0, line));
    }

    /** The first IPv4 address of a running non-loopback interface, else the loopback address. */
    private static InetAddress pickHostAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface nif : interfaces == null ? new ArrayList<NetworkInterface>() : Collections.list(interfaces)) {
                if (nif.isUp() && !nif.isLoopback()) {
                    for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                        if (address instanceof Inet4Address) {
                            return address;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Log.w(TAG, "Interfaces not listed: " + e);
        }
        return InetAddress.getLoopbackAddress();
    }

    private String randomIceString(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(ICE_CHARS.charAt(random.nextInt(ICE_CHARS.length())));
        }
        return builder.toString();
    }

    private static String direction(boolean send, boolean receive) {
        return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
    }

    /** The first local track of a kind with its stream id, as {streamId, trackId}; null if none. */
    private String[] localTrack(String kind) {
        for (MediaStream stream : localStreams) {
            List<? extends MediaStreamTrack> tracks =
                    kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND) ? stream.audioTracks : stream.videoTracks;
            if (!tracks.isEmpty()) {
                return new String[]{stream.getId(), tracks.get(0).id()};
            }
        }
        return null;
    }

    private String write(List<Section> sections, String setup) {
        String address = (hostAddress instanceof Inet6Address ? "IP6 " : "IP4 ") + hostAddress.getHostAddress();
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(' ').append(sessionVersion++).append(" IN ").append(address).append("\r\n");
        sdp.append("s=-\r\n");
        if (maxBitrateBps != null && maxBitrateBps > 0) {
            sdp.append("b=AS:").append(maxBitrateBps / 1000).append("\r\n");
        }
        sdp.append("t=0 0\r\n");
        if (!sections.isEmpty()) {
            sdp.append("a=group:BUNDLE");
            for (Section section : sections) {
                sdp.append(' ').append(section.mid);
            }
            sdp.append("\r\n");
        }
        sdp.append("a=msid-semantic: WMS");
        for (MediaStream stream : localStreams) {
            sdp.append(' ').append(stream.getId());
        }
        sdp.append("\r\n");
        for (Section section : sections) {
            boolean audio = section.kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND);
            sdp.append("m=").append(section.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(audio ? 111 : 96).append("\r\n");
            sdp.append("c=IN ").append(address).append("\r\n");
            sdp.append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
            sdp.append("a=ice-pwd:").append(icePwd).append("\r\n");
            sdp.append("a=ice-options:trickle\r\n");
            sdp.append("a=setup:").append(setup).append("\r\n");
            sdp.append("a=mid:").append(section.mid).append("\r\n");
            sdp.append("a=").append(section.direction).append("\r\n");
            sdp.append("a=rtcp-mux\r\n");
            sdp.append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
            String[] track = localTrack(section.kind);
            if (section.sends() && track != null) {
                sdp.append("a=msid:").append(track[0]).append(' ').append(track[1]).append("\r\n");
            }
        }
        return sdp.toString();
    }

    /** The media sections of an SDP text: kind, mid, direction and a=msid stream and track ids. */
    private static List<Section> parse(String sdp) {
        List<Section> sections = new ArrayList<>();
        Section current = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                int end = line.indexOf(' ');
                current = new Section(line.substring(2, end < 0 ? line.length() : end), String.valueOf(sections.size()), "sendrecv");
                sections.add(current);
            } else if (current == null) {
                continue;
            } else if (line.startsWith("a=mid:")) {
                current.mid = line.substring(6).trim();
            } else if (line.matches("a=(sendrecv|sendonly|recvonly|inactive)")) {
                current.direction = line.substring(2);
            } else if (line.startsWith("a=msid:")) {
                String[] ids = line.substring(7).trim().split(" ");
                current.streamId = ids[0];
                current.trackId = ids.length > 1 ? ids[1] : null;
            }
        }
        return sections;
    }

    /** One stream holding a track for each section the remote side sends; null when it sends nothing. */
    private static MediaStream remoteStream(List<Section> sections) {
        MediaStream stream = null;
        for (Section section : sections) {
            if (!section.sends()) {
                continue;
            }
            if (stream == null) {
                stream = new MediaStream(section.streamId != null && !section.streamId.equals("-") ? section.streamId : "default");
            }
            String trackId = section.trackId != null ? section.trackId : section.kind + section.mid;
            if (section.kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND)) {
                stream.addTrack(new AudioTrack(trackId));
            } else if (section.kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND)) {
                stream.addTrack(new VideoTrack(trackId));
            }
        }
        return stream;
    }

    private static final class Section {
        final String kind;
        String mid;
        String direction;
        String streamId;
        String trackId;

        Section(String kind, String mid, String direction) {
            this.kind = kind;
            this.mid = mid;
            this.direction = direction;
        }

        boolean sends() {
            return direction.equals("sendrecv") || direction.equals("sendonly");
        }

        boolean receives() {
            return direction.equals("sendrecv") || direction.equals("recvonly");
        }
    }
}
