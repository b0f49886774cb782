/*
 * Holds one record of 29 text fields and one boolean flag as a mutable bean, with a getter and a
 * setter for each. Every text field starts as an empty string, so a fresh instance returns ""
 * rather than null from each getter until a setter stores something else. The setters accept any
 * value, including null, without checking it. No field is linked to another, so callers can fill
 * and read the fields one at a time in any order.
 */
package com.elnora.blissapp.modules.careNetwork.models;

public class CareNetworkData {

    private String Email = "";
    private String NCurrentStatus = "";
    private String BlissPortalID = "";
    private String Bliss_Number = "";
    private String BusinessName = "";
    private String doNotSearch = "";
    private String MEM_ID = "";
    private String Firstname = "";
    /**
     * AffilationID and affiliation_code are separate fields with no link between them; setting one
     * leaves the other unchanged.
     */
    private String AffilationID = "";
    /**
     * IsBlackListed, Is_Active, IsEmail and IsCall hold their values as strings, not booleans. The
     * class keeps whatever text it is given, so any test of these values has to compare strings in
     * the caller.
     */
    private String IsBlackListed = "";
    private String Is_Active = "";
    private String IsEmail = "";
    private String IsCall = "";
    private String org_code = "";
    private String ApproveStatus = "";
    private String Lastname = "";
    private String Address1 = "";
    private String Address2 = "";
    private String affiliation_code = "";
    private String State = "";
    private String Zipcode = "";
    private String ZipExtension = "";
    private String NSubCategoryName = "";
    private String Abbreviation = "";
    private String SubCategoryName = "";
    private String CurrentStatus = "";
    private String PhotoExt = "";
    private String RegistrationDate = "";
    private String Register_by = "";

    /**
     * Unlike the other fields this is a boolean, and it starts false. It is kept apart from the
     * record's text and changes only through setDetailsVisible.
     */
    private boolean detailsVisible = false;

    public String getEmail() {
        return Email;
    }

    /**
     * The unqualified assignment reaches the field only because Java names are case-sensitive and
     * the parameter is lowercase while the field is capitalised. If the parameter were renamed to
     * Email, the statement would assign the parameter to itself and the field would keep its old
     * value. The same holds for every setter here that assigns without this.
     */
    public void setEmail(String email) {
        Email = email;
    }

    public String getNCurrentStatus() {
        return NCurrentStatus;
    }

    /**
     * The parameter has exactly the same name as the field, so the this qualifier is required;
     * without it the parameter would be assigned to itself.
     */
    public void setNCurrentStatus(String NCurrentStatus) {
        this.NCurrentStatus = NCurrentStatus;
    }

    public String getBlissPortalID() {
        return BlissPortalID;
    }

    public void setBlissPortalID(String blissPortalID) {
        BlissPortalID = blissPortalID;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getDoNotSearch() {
        return doNotSearch;
    }

    public void setDoNotSearch(String doNotSearch) {
        this.doNotSearch = doNotSearch;
    }

    public String getMEM_ID() {
        return MEM_ID;
    }

    public void setMEM_ID(String MEM_ID) {
        this.MEM_ID = MEM_ID;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String affilationID) {
        AffilationID = affilationID;
    }

    public String getIsBlackListed() {
        return IsBlackListed;
    }

    public void setIsBlackListed(String isBlackListed) {
        IsBlackListed = isBlackListed;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public String getIsEmail() {
        return IsEmail;
    }

    public void setIsEmail(String isEmail) {
        IsEmail = isEmail;
    }

    public String getIsCall() {
        return IsCall;
    }

    public void setIsCall(String isCall) {
        IsCall = isCall;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getAffiliation_code() {
        return affiliation_code;
    }

    public void setAffiliation_code(String affiliation_code) {
        this.affiliation_code = affiliation_code;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getZipcode() {
        return Zipcode;
    }

    /**
     * Zipcode and ZipExtension are stored in separate fields and are never combined here, so a
     * caller that needs both must join them itself.
     */
    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getZipExtension() {
        return ZipExtension;
    }

    public void setZipExtension(String zipExtension) {
        ZipExtension = zipExtension;
    }

    public String getNSubCategoryName() {
        return NSubCategoryName;
    }

    public void setNSubCategoryName(String NSubCategoryName) {
        this.NSubCategoryName = NSubCategoryName;
    }

    public String getAbbreviation() {
        return Abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        Abbreviation = abbreviation;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getPhotoExt() {
        return PhotoExt;
    }

    public void setPhotoExt(String photoExt) {
        PhotoExt = photoExt;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    /**
     * The date is kept as plain text with no parsing or format check, so an invalid or empty value
     * is stored exactly as given.
     */
    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getRegister_by() {
        return Register_by;
    }

    public void setRegister_by(String register_by) {
        Register_by = register_by;
    }
}
