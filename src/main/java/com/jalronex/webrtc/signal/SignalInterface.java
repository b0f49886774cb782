/*
 * Opens a Socket.IO connection to a meeting's signalling server as soon as it is constructed and
 * turns incoming messages into calls on an OnPeerEvents listener. Each named event has its own
 * listener, which maps the JSON payload with Gson onto a json class and forwards it. The joined
 * event also sends an attendance message back through sendMSG. Outgoing messages go through
 * sendMSG until closeSocket nulls the socket. Static helpers build the ICE server list and convert
 * ICE candidates to and from JSON.
 */
package com.jalronex.webrtc.signal;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jalronex.webrtc.TSTInterface;
import com.jalronex.webrtc.json.AttendanceJson;
import com.jalronex.webrtc.json.CandidateJson;
import com.jalronex.webrtc.json.Chat;
import com.jalronex.webrtc.json.JoinedJson;
import com.jalronex.webrtc.json.OfferAnswerJson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

/**
 * Signalling interface
 */

public class SignalInterface {
    /**
     * Null until connectSIOPeer succeeds, and null again after closeSocket; sendMSG and
     * closeSocket use it without a null check.
     */
    protected Socket mSocket = null;
    private Gson mGson = new Gson();

    /**
     * This client's own id, sent as the present field of the attendance reply in onJoined.
     */
    private String _myID = "";
    private OnPeerEvents peerEvents = null;
    private Context mContext = null;
    private String mMeetingToken = "";
    private String mSioURL = "";
    private String mDisplayName = "";
    private int meetingID = 0;
    private int mBandWidth = 0;

    /**
     * Implement this interface to be notified of events.
     */
    public interface OnPeerEvents {
        /**
         * These callbacks are invoked from the socket listeners below, so they run on the socket
         * client's event thread. Screen-share candidates also arrive through onCandidate rather
         * than through a separate method.
         */
        void onChat(Chat chat);
        void onStopShare(CandidateJson candidate);

        void onContentOffer(OfferAnswerJson offer);

        void onAnswer(OfferAnswerJson answer);

        void onOffer(OfferAnswerJson offer);

        void onJoined(JoinedJson joined);

        void onAbsent(String client);

        void onSocketDisconnected(Object... args);

        void onCandidate(CandidateJson candidate);

        void onAttendance(String msg);
    }

    /**
     * Connects as soon as it is built, so events must already be able to take callbacks. The
     * listener fields are set by then because field initializers run before the constructor body.
     * TSTInterface.mLoggerInterface must be set beforehand, since it is called here and in most
     * listeners.
     */
    public SignalInterface(Context mContext, OnPeerEvents events, String socket_id, String my_id, String token, String displayName) {
        this.mMeetingToken = token;
        this.peerEvents = events;
        this.mSioURL = socket_id;
        this.mContext = mContext;
        this._myID = my_id;
        this.mDisplayName = displayName;
        Log.e("em", "tst opened Signalling" );
        connectSIOPeer();
        TSTInterface.mLoggerInterface.onLog("Inteface Signalling started ");
    }

    /**
     * Connection errors, timeouts and general errors are only logged; args[0] is the error object
     * supplied by the socket client.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling error " + (args[0]));
        }
    };

    private Emitter.Listener onConnectTimeout = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling error " + (args[0]));
        }
    };

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling error " + (args[0]));
        }
    };

    private void connectSIOPeer() {
        try {
            IO.Options options = new IO.Options();
            // forceNew gives this instance its own connection instead of sharing one with another
            // socket on the same URL. With reconnection off, a dropped connection stays down until
            // a new SignalInterface is built.
            options.forceNew = true;
            options.reconnection = false;
            // Only the WebSocket transport is used, with no HTTP long-polling fallback.
            options.transports = new String[]{"websocket"};
            options.path = "/webconf/socket.io";
            // The meeting token reaches the server as a query parameter of the connection.
            options.query = "token=" + mMeetingToken;
            mSocket = IO.socket(mSioURL, options);
            // Handlers are attached before connect so that the connect event and early messages
            // are not missed.
            regesterSocketEvents(mSocket);
            mSocket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling error " + e);
            Log.d("from Log", "Inteface Signalling error ", e);
        }
    }

    private void regesterSocketEvents(Socket mSocket) {
        mSocket.on(Socket.EVENT_CONNECT, onConnected);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnected);
        mSocket.on(Socket.EVENT_ERROR, onError);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeout);

        mSocket.on("answer", onAnswer);
        mSocket.on("offer", onOffer);
        mSocket.on("joined", onJoined);
        mSocket.on("ice", onCandidate);
        mSocket.on("attendance", onAttendance);
        mSocket.on("absent", onAbsent);

        // Screen-share events. screenice has its own listener but forwards to the same onCandidate
        // callback as ice, so the receiver cannot tell the two apart by method.
        mSocket.on("screenoffer", onScreenOffer);
        mSocket.on("screenice", onScreenCandidate);
        mSocket.on("stopshare", onStopShare);
        mSocket.on("chat",onChatReceived);
    }

    private Emitter.Listener onChatReceived = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Each incoming payload is the first argument, turned back into a JSON string and
            // mapped by Gson onto the matching class; malformed JSON throws out of the listener.
            Chat mChat = mGson.fromJson(args[0].toString(), Chat.class);
            peerEvents.onChat(mChat);
        }
    };

    private Emitter.Listener onStopShare = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The stop-share payload is read as a CandidateJson, the same class used for ICE
            // candidates.
            CandidateJson _Candidate = mGson.fromJson(args[0].toString(), CandidateJson.class);
            peerEvents.onStopShare(_Candidate);
        }
    };

    private Emitter.Listener onScreenOffer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            TSTInterface.mLoggerInterface.onLog("Inteface Signalling onScreenOffer  " + args[0].toString());
            OfferAnswerJson offer = mGson.fromJson(args[0].toString(), OfferAnswerJson.class);
            peerEvents.onContentOffer(offer);
        }
    };

    private Emitter.Listener onScreenCandidate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            CandidateJson _Candidate = mGson.fromJson(args[0].toString(), CandidateJson.class);
            peerEvents.onCandidate(_Candidate);
        }
    };

    private Emitter.Listener onConnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface SignallingConnected Successfully");
            Log.d("from Log", "Inteface SignallingConnected Successfully");
            Log.e("em", "tst Connected");
        }
    };


    /**
     * Answers a joined event with an attendance message addressed to the joined client's id, then
     * reports the join; the reply is sent before the listener is called.
     */
    private Emitter.Listener onJoined = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                TSTInterface.mLoggerInterface.onLog("Inteface Signalling onJoined  " + args[0].toString());
                JoinedJson mJoined = mGson.fromJson(args[0].toString(), JoinedJson.class);

                AttendanceJson mAttendence = new AttendanceJson();
                mAttendence.setDisplayname(mDisplayName);
                // The joined record is marked as belonging to this client's room before it reaches
                // the listener.
                mJoined.setIsmyroom(true);
                mAttendence.setPresent(_myID);
                mAttendence.setTo(mJoined.getId());
                mAttendence.setUimg("my-test-image.jpg");
                String temp = mGson.toJson(mAttendence);
                sendMSG("attendance", temp);
                peerEvents.onJoined(mJoined);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private Emitter.Listener onOffer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling onOffer  " + args[0].toString());

            OfferAnswerJson offer = mGson.fromJson(args[0].toString(), OfferAnswerJson.class);
            peerEvents.onOffer(offer);
        }
    };

    private Emitter.Listener onAnswer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling onAnswer  " + args[0].toString());

            OfferAnswerJson offer = mGson.fromJson(args[0].toString(), OfferAnswerJson.class);
            peerEvents.onAnswer(offer);
        }
    };

    private Emitter.Listener onCandidate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            CandidateJson _Candidate = mGson.fromJson(args[0].toString(), CandidateJson.class);
            peerEvents.onCandidate(_Candidate);
        }
    };

    private Emitter.Listener onAttendance = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling connect error:  " + args[0].toString());
            Log.d("from Log", "Inteface Signalling connect error:  " + args[0].toString());
            // The attendance payload is forwarded as its raw string, without parsing.
            peerEvents.onAttendance(args[0].toString());
        }

    };

    private Emitter.Listener onAbsent = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Only the client field of the absent payload is passed on; if that field or valid
                // JSON is missing, the exception is printed and nothing is reported.
                JSONObject _obj = new JSONObject(args[0].toString());
                peerEvents.onAbsent(_obj.getString("client"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };

    private Emitter.Listener onDisconnected = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Only logs the reason; no OnPeerEvents callback is made here.
            TSTInterface.mLoggerInterface.onLog("Inteface Signalling Socket disconnected  " + args[0].toString());
            Log.d("from Log", "Inteface Signalling Socket disconnected  " + args[0].toString());
        }
    };

    /**
     * Emits the event with a string payload; an empty payload closes the socket instead of sending
     * anything.
     */
    public void sendMSG(String event, String messages) {
        TSTInterface.mLoggerInterface.onLog("Inteface  Socket Event :" + event + " messages : " + messages);
        System.out.println("Message  To Server 5 : "+event);
        if (messages.equals("") || messages.equals("")) {
            mSocket.close();
        } else {
            mSocket.emit(event, messages);
        }
    }

    /**
     * Disconnects and releases the socket. Because the field is nulled, neither this method nor
     * sendMSG may be called again afterwards.
     */
    public void closeSocket() {
        mSocket.disconnect();
        mSocket.close();
        mSocket = null;
    }

    /**
     * Builds a new list on each call, with five public STUN servers first and the caller's server
     * last; that server is added as given, even if it is null.
     */
    public static LinkedList<PeerConnection.IceServer> getIceServers(PeerConnection.IceServer pearIceServer) {
        LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<>();
        iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
        iceServers.add(new PeerConnection.IceServer("stun:stun1.l.google.com:19302"));
        iceServers.add(new PeerConnection.IceServer("stun:stun2.l.google.com:19302"));
        iceServers.add(new PeerConnection.IceServer("stun:stun3.l.google.com:19302"));
        iceServers.add(new PeerConnection.IceServer("stun:stun4.l.google.com:19302"));
         iceServers.add(pearIceServer);
        return iceServers;
    }

    /**
     * Inverse of toJsonCandidate: id becomes sdpMid, label becomes sdpMLineIndex and candidate
     * becomes the SDP line; a missing key throws JSONException.
     */
    protected static IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(
                json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    /**
     * Turns the checked JSONException from put into an unchecked RuntimeException, so callers need
     * no try block.
     */
    protected static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Example: a candidate with sdpMid "audio" and sdpMLineIndex 0 becomes
     * {"label":0,"id":"audio","candidate":...}, the shape that toJavaCandidate reads back.
     */
    public static JSONObject toJsonCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, "label", candidate.sdpMLineIndex);
        jsonPut(json, "id", candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }


}
