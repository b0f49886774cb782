package com.elnora.blissapp.modules.registration.carerecipient.api.json;

/**
 * Form for appApi/getaffiliation.php (code) and its reply's response message.
 */
public class ValidateAffiliationCode {

    private String code = "";
    private String response = "";

    public String getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
