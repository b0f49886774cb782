/*
 * Holds one record made of four text fields, a nested OrganizationBasicData object, four lists of
 * related entries and a boolean flag, with a getter and a setter for each. The text fields start
 * empty and each list starts as an empty ArrayList, but basic starts null, so callers must check
 * getBasic() before reading through it. Apart from the type of basic, its shape matches
 * NpiUserData.
 */
package com.elnora.blissapp.modules.careNetwork.models;

import java.util.ArrayList;

public class NpiOrganizationData {

    private String enumeration_type = "";
    private String number = "";
    /**
     * Both epoch values are kept as text, not numbers, so comparing or converting them is left to
     * the caller.
     */
    private String last_updated_epoch = "";
    private String created_epoch = "";

    private OrganizationBasicData basic;
    private ArrayList<UserOtherNames> other_names = new ArrayList<>();
    private ArrayList<UserAddresses> addresses = new ArrayList<>();
    private ArrayList<UserTaxonomies> taxonomies = new ArrayList<>();
    private ArrayList<UserIdentifiers> identifiers = new ArrayList<>();

    private boolean detailsVisible = false;

    public String getEnumeration_type() {
        return enumeration_type;
    }

    public void setEnumeration_type(String enumeration_type) {
        this.enumeration_type = enumeration_type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLast_updated_epoch() {
        return last_updated_epoch;
    }

    public void setLast_updated_epoch(String last_updated_epoch) {
        this.last_updated_epoch = last_updated_epoch;
    }

    public String getCreated_epoch() {
        return created_epoch;
    }

    public void setCreated_epoch(String created_epoch) {
        this.created_epoch = created_epoch;
    }

    public OrganizationBasicData getBasic() {
        return basic;
    }

    public void setBasic(OrganizationBasicData basic) {
        this.basic = basic;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it also changes
     * this object's list.
     */
    public ArrayList<UserOtherNames> getOther_names() {
        return other_names;
    }

    /**
     * Stores the given list reference directly. Passing null replaces the empty default, and
     * getOther_names then returns null.
     */
    public void setOther_names(ArrayList<UserOtherNames> other_names) {
        this.other_names = other_names;
    }

    public ArrayList<UserAddresses> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<UserAddresses> addresses) {
        this.addresses = addresses;
    }

    public ArrayList<UserTaxonomies> getTaxonomies() {
        return taxonomies;
    }

    public void setTaxonomies(ArrayList<UserTaxonomies> taxonomies) {
        this.taxonomies = taxonomies;
    }

    public ArrayList<UserIdentifiers> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(ArrayList<UserIdentifiers> identifiers) {
        this.identifiers = identifiers;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

}
