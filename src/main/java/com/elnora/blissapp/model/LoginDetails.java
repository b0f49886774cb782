/*
 * Holds login statistics as four text fields that default to empty and pass through the getters
 * and setters unchanged. Durations and counts are not parsed or computed here, so their format is
 * whatever the setter received.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class LoginDetails implements Serializable {
    private String last_login="";
    private String duration="";
    private String total_time="";
    private String Total_Logins="";

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public String getTotal_Logins() {
        return Total_Logins;
    }

    /**
     * The unqualified assignment works because total_Logins differs from the field Total_Logins
     * only in case.
     */
    public void setTotal_Logins(String total_Logins) {
        Total_Logins = total_Logins;
    }
}
