package com.jalronex.webrtc.json;

import com.google.gson.annotations.SerializedName;

import org.webrtc.SessionDescription;

/**
 * Body of the "offer", "answer", "screenoffer" and "screenanswer" messages:
 * {"from", "to", "displayname", "data": {"type", "sdp"}}. The data object has the shape of a
 * browser's RTCSessionDescription JSON, with type "offer" or "answer". The server delivers it to
 * the member named by "to".
 */
public class OfferAnswerJson {
    private String from;
    private String to;
    private String displayname;
    @SerializedName("data")
    private Data mData = new Data();

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public Data getmData() {
        return mData;
    }

    public static class Data {
        private String type;
        private String sdp;

        /**
         * The canonical type text read as a SessionDescription.Type; a type other than "offer" or
         * "answer" throws IllegalArgumentException.
         */
        public SessionDescription.Type getType() {
            return SessionDescription.Type.fromCanonicalForm(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSdp() {
            return sdp;
        }

        public void setSdp(String sdp) {
            this.sdp = sdp;
        }
    }
}
