package com.elnora.blissapp.modules.careCommunity.models;

/**
 * Form for appApi/CareCommunityupdates.php: type is the new invitation status, Id the invitation.
 */
public class UpdateCareCommunity {

    private String type = "";
    private String Id = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
