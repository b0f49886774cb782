package com.jalronex.webrtc.json;

import android.content.Context;

import com.jalronex.webrtc.params.SignalingParameters;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;

/**
 * One member of the call as a PeerConnectionClient sees it: the id used as "to" in signalling, the
 * display name, the bandwidth (kbit/s) and the signalling parameters. Remote members share the
 * local member's stream and factory.
 */
public class Client {
    private final String id;
    private Context mContext;
    private String displyName;
    private int bandwidth;
    private MediaStream mLocalStream;
    private PeerConnectionFactory factory;
    private boolean contentSharing;
    private boolean isMCU;
    private SignalingParameters signallingParams;

    public Client(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public String getDisplyName() {
        return displyName;
    }

    public void setDisplyName(String displyName) {
        this.displyName = displyName;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }

    public MediaStream getmLocalStream() {
        return mLocalStream;
    }

    public void setmLocalStream(MediaStream mLocalStream) {
        this.mLocalStream = mLocalStream;
    }

    public PeerConnectionFactory getFactory() {
        return factory;
    }

    public void setFactory(PeerConnectionFactory factory) {
        this.factory = factory;
    }

    /** True for the peer that receives another member's screen share. */
    public boolean isContentSharing() {
        return contentSharing;
    }

    public void setContentSharing(boolean contentSharing) {
        this.contentSharing = contentSharing;
    }

    public void setMCU(boolean isMCU) {
        this.isMCU = isMCU;
    }

    public SignalingParameters getSignallingParams() {
        return signallingParams;
    }

    public void setSignallingParams(SignalingParameters signallingParams) {
        this.signallingParams = signallingParams;
    }
}
