package com.elnora.blissapp.modules.registration.carerecipient.api.json;

/**
 * Form for appApi/checkusername.php (username) and its reply, whose response text contains "Unique"
 * when the name is free.
 */
public class LiveUsername {

    private String username = "";
    private String response = "";

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getResponse() {
        return response;
    }
}
