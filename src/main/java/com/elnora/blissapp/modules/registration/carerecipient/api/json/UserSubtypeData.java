/*
 * Holds one user subcategory as an ID and a name, both strings read and replaced through getter
 * and setter pairs.
 */
package com.elnora.blissapp.modules.registration.carerecipient.api.json;

public class UserSubtypeData {
    /**
     * Both fields start empty, so an unset field reads as an empty string rather than null.
     */
    private String UserSubCategoryID = "";
    private String SubCategoryName = "";

    public String getUserSubCategoryID() {
        return UserSubCategoryID;
    }

    public void setUserSubCategoryID(String userSubCategoryID) {
        UserSubCategoryID = userSubCategoryID;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }
}
