package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.util.ArrayList;

/**
 * Reply of the payer lookup used by the insurance search: result holds the matches.
 */
public class LookUpPayerData {

    private ArrayList<Lookuplist> result = new ArrayList<>();

    public ArrayList<Lookuplist> getResult() {
        return result;
    }
}
