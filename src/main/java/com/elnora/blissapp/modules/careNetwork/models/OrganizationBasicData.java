/*
 * Holds eleven text fields, each with a getter and a setter. Every field starts as an empty
 * string, so getters return "" rather than null unless a setter stores null. No setter validates
 * or trims its input. The fields are not linked to one another, so the object is filled and read
 * one field at a time.
 */
package com.elnora.blissapp.modules.careNetwork.models;

public class OrganizationBasicData {
    private String organization_name = "";
    private String organizational_subpart = "";
    /**
     * Both enumeration_date and last_updated are kept as plain text with no parsing, so whatever
     * format the caller sets is returned unchanged.
     */
    private String enumeration_date = "";
    private String last_updated = "";
    private String status = "";
    /**
     * The five authorized_official fields are independent strings. Setting the first name, for
     * example, does not clear or fill the last name, title, credential or telephone number.
     */
    private String authorized_official_credential = "";
    private String authorized_official_first_name = "";
    private String authorized_official_last_name = "";
    /**
     * The telephone number is stored as text, so separators and leading zeros are kept exactly as
     * given.
     */
    private String authorized_official_telephone_number = "";
    private String authorized_official_title_or_position = "";
    /**
     * name is a separate field from organization_name. Neither setter updates the other, so the
     * two can hold different text.
     */
    private String name = "";

    public String getOrganization_name() {
        return organization_name;
    }

    public void setOrganization_name(String organization_name) {
        this.organization_name = organization_name;
    }

    public String getOrganizational_subpart() {
        return organizational_subpart;
    }

    public void setOrganizational_subpart(String organizational_subpart) {
        this.organizational_subpart = organizational_subpart;
    }

    public String getEnumeration_date() {
        return enumeration_date;
    }

    public void setEnumeration_date(String enumeration_date) {
        this.enumeration_date = enumeration_date;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuthorized_official_credential() {
        return authorized_official_credential;
    }

    public void setAuthorized_official_credential(String authorized_official_credential) {
        this.authorized_official_credential = authorized_official_credential;
    }

    public String getAuthorized_official_first_name() {
        return authorized_official_first_name;
    }

    public void setAuthorized_official_first_name(String authorized_official_first_name) {
        this.authorized_official_first_name = authorized_official_first_name;
    }

    public String getAuthorized_official_last_name() {
        return authorized_official_last_name;
    }

    public void setAuthorized_official_last_name(String authorized_official_last_name) {
        this.authorized_official_last_name = authorized_official_last_name;
    }

    public String getAuthorized_official_telephone_number() {
        return authorized_official_telephone_number;
    }

    public void setAuthorized_official_telephone_number(String authorized_official_telephone_number) {
        this.authorized_official_telephone_number = authorized_official_telephone_number;
    }

    public String getAuthorized_official_title_or_position() {
        return authorized_official_title_or_position;
    }

    public void setAuthorized_official_title_or_position(String authorized_official_title_or_position) {
        this.authorized_official_title_or_position = authorized_official_title_or_position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
