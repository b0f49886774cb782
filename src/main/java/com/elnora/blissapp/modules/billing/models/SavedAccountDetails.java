/*
 * Carries the saved-accounts reply that OnSavedAccountsEvent receives inside a Retrofit Response:
 * a numeric status, a blissno, an accounttype and the list of SavedAccount entries.
 */
package com.elnora.blissapp.modules.billing.models;

import java.util.ArrayList;

public class SavedAccountDetails {

    private int status;
    private String blissno;
    private String accounttype;
    private ArrayList<SavedAccount> response;

    /**
     * response is not set here, so getResponse returns null until setResponse is called; a caller
     * must check for null before iterating.
     */
    public SavedAccountDetails() {
        status = 0;
        blissno = "";
        accounttype = "";
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<SavedAccount> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<SavedAccount> response) {
        this.response = response;
    }

    public String getBlissno() {
        return blissno;
    }

    public void setBlissno(String blissno) {
        this.blissno = blissno;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }
}
