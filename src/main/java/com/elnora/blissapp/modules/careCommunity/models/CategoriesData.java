/*
 * Pairs a sub-category id with a title. The title is stored in SubCategoryName but exposed only
 * through the operatorTitle accessors.
 */
package com.elnora.blissapp.modules.careCommunity.models;

public class CategoriesData {

    private String UserSubCategoryID,SubCategoryName;

    /**
     * There is no no-argument constructor, so both values must be supplied at creation; either may
     * be null.
     */
    public CategoriesData(String userSubCategoryID, String operatorTitle) {
        this.UserSubCategoryID = userSubCategoryID;
        this.SubCategoryName = operatorTitle;
    }

    public String getUserSubCategoryID() {
        return UserSubCategoryID;
    }

    public void setUserSubCategoryID(String userSubCategoryID) {
        this.UserSubCategoryID = userSubCategoryID;
    }

    public void setOperatorTitle(String operatorTitle) {
        this.SubCategoryName = operatorTitle;
    }

    public String getOperatorTitle() {
        return SubCategoryName;
    }
}
