package com.jalronex.webrtc.json;

import org.webrtc.IceCandidate;

/**
 * Body of the "ice" and "screenice" messages (and of "stopshare", which only reads "from"):
 * {"from", "to", "data": {"candidate", "sdpMid", "sdpMLineIndex"}}. The data object has the shape
 * of a browser's RTCIceCandidate JSON. The server delivers it to the member named by "to".
 */
public class CandidateJson {
    private String from;
    private String to;
    private Data data = new Data();

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String candidate;
        private String sdpMid;
        private int sdpMLineIndex;

        public IceCandidate getICECandidate() {
            return new IceCandidate(sdpMid, sdpMLineIndex, candidate);
        }

        public void setICECandidate(IceCandidate iceCandidate) {
            this.candidate = iceCandidate.sdp;
            this.sdpMid = iceCandidate.sdpMid;
            this.sdpMLineIndex = iceCandidate.sdpMLineIndex;
        }
    }
}
