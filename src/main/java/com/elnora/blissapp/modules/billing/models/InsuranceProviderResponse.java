package com.elnora.blissapp.modules.billing.models;

import java.util.ArrayList;

/**
 * Reply of appApi/Insuranceproviders.php: the insurance providers in response.
 */
public class InsuranceProviderResponse {

    private ArrayList<InsuranceProviders> response = new ArrayList<>();

    public ArrayList<InsuranceProviders> getResponse() {
        return response;
    }
}
