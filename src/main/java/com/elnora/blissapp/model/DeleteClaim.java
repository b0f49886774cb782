package com.elnora.blissapp.model;

/**
 * Form for appApi/deteterecord.php (type, loginuserID, ID). The reply is mapped onto the same class
 * and handed back to the caller unread.
 */
public class DeleteClaim {

    private String type = "";
    private String loginuserID = "";
    private String ID = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginuserID() {
        return loginuserID;
    }

    public void setLoginuserID(String loginuserID) {
        this.loginuserID = loginuserID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
