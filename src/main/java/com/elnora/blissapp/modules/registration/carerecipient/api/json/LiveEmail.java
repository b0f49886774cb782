package com.elnora.blissapp.modules.registration.carerecipient.api.json;

/**
 * Form for the email check on appApi/checkusername.php (username holds the email, checktype=1) and
 * its reply, whose response text contains "verified" when the address is taken.
 */
public class LiveEmail {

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
