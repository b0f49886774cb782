package com.elnora.blissapp.modules.activities.addConsult.models;

/**
 * Form for appApi/geterxnew.php (LoginUser, CustomerID) and its reply: the e-prescribing url and a
 * result text.
 */
public class GetERXLink {

    private String LoginUser = "";
    private String CustomerID = "";
    private String url = "";
    private String result = "";

    public String getLoginUser() {
        return LoginUser;
    }

    public void setLoginUser(String LoginUser) {
        this.LoginUser = LoginUser;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getUrl() {
        return url;
    }

    public String getResult() {
        return result;
    }
}
