package com.elnora.blissapp.model;

/**
 * One reject-reason option; the reject dialog lists the reason texts in reply order.
 */
public class RejetReasonData {

    private String reason = "";

    public String getReason() {
        return reason;
    }
}
