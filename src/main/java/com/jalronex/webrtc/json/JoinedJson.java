package com.jalronex.webrtc.json;

/**
 * A member who came into the room: the "joined" message of the mesh call ({"id", "displayname",
 * "ismyroom"}) and the "userjoined" / "userleft" messages of the MCU call ({"callid"}).
 */
public class JoinedJson {
    private String id;
    private String displayname;
    private boolean ismyroom;
    private String callid;

    public String getId() {
        return id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public boolean ismyroom() {
        return ismyroom;
    }

    public void setIsmyroom(boolean ismyroom) {
        this.ismyroom = ismyroom;
    }

    public String getCallid() {
        return callid;
    }
}
