/*
 * Signalling client that connects over Socket.IO as soon as it is constructed. The socket path and
 * the name of the token query parameter come from string resources. Incoming offers and answers
 * become SessionDescription objects, and user join and leave payloads become JoinedJson; each is
 * passed to an OnMCUEvents listener. An authsuccess event is acknowledged with callaccepted before
 * the listener hears of it. sendMSG emits messages and, for endcall, closes the socket straight
 * after.
 */
package com.jalronex.webrtc.signal;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalronex.webrtc.R;
import com.jalronex.webrtc.json.JoinedJson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class SignalInterfaceMCU {
    protected Socket mSocket = null;
    private OnMCUEvents mcuEvents = null;
    private Context mContext = null;
    private boolean isMCU = true;
    private String mMeetingToken = "";
    private String mSioURL = "";
    private String mDisplayName = "";
    private int meetingID = 0;
    private int mBandWidth = 0;
    private Gson mGson = new Gson();

    /**
     * Implement this interface to be notified of events.
     */
    public interface OnMCUEvents {
        void onUserJoined(JoinedJson user);

        void onUserLeft(JoinedJson user);

        void onAnswer(SessionDescription answer);

        void onOffer(SessionDescription offer);

        void onSocketConnected(Object... args);

        void onAuthSuccess();

        void onCallEnded(String message);

        void onSocketDisconnected(Object... args);

        void onSocketCreated(Socket mSocket);
    }

    /**
     * Stores the URL and token, then connects at once, so mcuEvents must already be able to take
     * callbacks.
     */
    public SignalInterfaceMCU(Context mContext, OnMCUEvents mcuEvents, String socket_id, String token, String my_id) {
        this.mMeetingToken = token;
        this.mcuEvents = mcuEvents;
        isMCU = true;
        this.mSioURL = socket_id;
        this.mContext = mContext;
        connectSIOMCU();
    }

    /**
     * Stores the meeting id, display name and bandwidth but no URL or token; those keep their
     * initial field values when connectSIOMCU runs.
     */
    public SignalInterfaceMCU(Context mContext, OnMCUEvents mcuEvents, int meetingId, String displayName, int bandWidth) {
        this.meetingID = meetingId;
        this.mDisplayName = displayName;
        this.mBandWidth = bandWidth;
        this.mcuEvents = mcuEvents;
        isMCU = true;
        this.mContext = mContext;
        connectSIOMCU();
    }

    private void connectSIOMCU() {
        try {
            IO.Options options = new IO.Options();
            // Gives this instance its own connection, with no automatic reconnection and the
            // WebSocket transport only.
            options.forceNew = true;
            options.reconnection = false;
            // The path and the query key are read from resources, so mContext must be non-null by
            // this point.
            options.path = mContext.getString(R.string.WEB_SIO_PATH);
            options.transports = new String[]{"websocket"};
            options.query = mContext.getString(R.string.WEB_SIO_AUTH_WEBTOKEN) + "=" + mMeetingToken;
            mSocket = IO.socket(mSioURL, options);
            regesterSocketEvents(mSocket);
            mSocket.connect();

        } catch (URISyntaxException e) {
            // On failure mSocket stays null, so a later sendMSG or closeSocket throws
            // NullPointerException.
            e.printStackTrace();
            Log.e(mContext.getString(R.string.app_name), "InitlizeUDP: socket IO Error", e);
        }
    }

    private void regesterSocketEvents(Socket mSocket) {
        mSocket.on(Socket.EVENT_CONNECT, onConnected);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnected);
        mSocket.on("answer", onAnswer);
        mSocket.on("offer", onOffer);
        mSocket.on("authsuccess", onAuthSuccess);
        mSocket.on("userjoined", onUserJoined);
        mSocket.on("userleft", onUserleft);
        mSocket.on("endcall", onEndcall);
    }

    private Emitter.Listener onUserJoined = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JoinedJson user = mGson.fromJson(args[0].toString(), JoinedJson.class);
            mcuEvents.onUserJoined(user);
        }
    };

    private Emitter.Listener onUserleft = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            JoinedJson user = mGson.fromJson(args[0].toString(), JoinedJson.class);
            mcuEvents.onUserLeft(user);
        }
    };

    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.d("", "Socket connected .");
            // The raw connect arguments are passed straight to the listener.
            mcuEvents.onSocketConnected(args);
        }
    };

    private Emitter.Listener onAuthSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Acknowledges the server with callaccepted before telling the listener that
            // authentication succeeded.
            sendMSG("callaccepted", "android accepted call");
            mcuEvents.onAuthSuccess();
        }
    };

    private Emitter.Listener onOffer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Offers arrive as JSON objects whose sdp field holds the description text;
                // fromCanonicalForm("offer") maps to Type.OFFER.
                JSONObject _joffer = new JSONObject(args[0].toString());
                String sdp = _joffer.get("sdp").toString();
                SessionDescription sdp2 = new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm("offer"), sdp);
                mcuEvents.onOffer(sdp2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    private Emitter.Listener onAnswer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Unlike an offer, the answer payload is used whole as the SDP text, with no JSON
                // unwrapping.
                SessionDescription sdp2 = new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm("answer"),
                        args[0].toString());
                mcuEvents.onAnswer(sdp2);
            } catch (Exception ex) {
                // Any failure is only printed, and the listener gets no callback.
                ex.printStackTrace();
            }
        }
    };

    private Emitter.Listener onEndcall = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Passes the server's message on but leaves the socket open; closing it is left to the
            // caller.
            mcuEvents.onCallEnded(args[0].toString());
            System.out.println("connection closed");
        }
    };

    private Emitter.Listener onDisconnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            mcuEvents.onSocketDisconnected(args);
        }
    };

    /**
     * Emits first, then closes the socket for endcall, so nothing can be sent after an endcall
     * message.
     */
    public void sendMSG(String event, String messages) {
        mSocket.emit(event, messages);
        if (event.equals("endcall")) {
            closeSocket();
        }
    }

    /**
     * Nulls the field, so neither this method nor sendMSG may be called again afterwards.
     */
    public void closeSocket() {
        mSocket.disconnect();
        mSocket.close();
        mSocket = null;
    }

    /**
     * Uses the same JSON mapping as toJsonCandidate: the id, label and candidate keys; a missing
     * key throws JSONException.
     */
    protected static IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(
                json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    /**
     * Wraps the checked JSONException in a RuntimeException, so callers need no try block.
     */
    protected static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject toJsonCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, "label", candidate.sdpMLineIndex);
        jsonPut(json, "id", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }
}
