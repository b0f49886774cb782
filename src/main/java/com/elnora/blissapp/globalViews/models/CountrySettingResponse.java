package com.elnora.blissapp.globalViews.models;

/**
 * Reply of appApi/getaddressetting.php: the country settings in response.
 */
public class CountrySettingResponse {

    private CountrySettings response;

    public CountrySettings getResponse() {
        return response;
    }
}
