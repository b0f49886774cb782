package com.elnora.blissapp.modules.activities.addActivityProvider.model;

import java.util.ArrayList;

/**
 * Reply of the patient payer list: result holds the payers in display order.
 */
public class ListPayerItem {

    private ArrayList<PayerList> result;

    public ArrayList<PayerList> getResult() {
        return result;
    }
}
