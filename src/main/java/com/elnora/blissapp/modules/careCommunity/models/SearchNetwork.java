/*
 * Holds one person or business record as twenty string properties, each with a plain getter and
 * setter and no checks or conversions. Every field starts as an empty string, so a freshly built
 * object returns "" rather than null from any getter until a setter stores something else.
 */
package com.elnora.blissapp.modules.careCommunity.models;

public class SearchNetwork {

    /**
     * The empty-string defaults let callers join or compare values without null checks. Passing
     * null to a setter removes that guarantee for that field.
     */
    private String Bliss_Number = "";
    private String Phone = "";

    private String Firstname = "";
    private String Lastname = "";

    private String PhotoExt = "";
    private String Email = "";
    private String BusinessName = "";
    private String CurrentStatus = ""; /*Status*/
    private String Category = "";
    private String AffilationID = "";
    private String MEM_ID = "";
    private String Nursing = "";
    private String imagePath = "";
    private String Gender = "";
    private String Address1 = "";
    private String City = "";
    private String Zipcode = "";
    private String ZipExtension = "";
    private String SubCategoryName = "";
    private String NPI = "";

    public String getBliss_Number() {
        return Bliss_Number;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field without this.
     */
    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getPhotoExt() {
        return PhotoExt;
    }

    public void setPhotoExt(String photoExt) {
        PhotoExt = photoExt;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String affilationID) {
        AffilationID = affilationID;
    }

    public String getMEM_ID() {
        return MEM_ID;
    }

    /**
     * The parameter has exactly the field's name, so this is required here. Without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setMEM_ID(String MEM_ID) {
        this.MEM_ID = MEM_ID;
    }

    public String getNursing() {
        return Nursing;
    }

    public void setNursing(String nursing) {
        Nursing = nursing;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * The parameter named imagePath hides the field in the same way, so the field is reached
     * through this.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public String getZipExtension() {
        return ZipExtension;
    }

    public void setZipExtension(String zipExtension) {
        ZipExtension = zipExtension;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }

    public String getNPI() {
        return NPI;
    }

    /**
     * this is needed because the parameter NPI shadows the field of the same name.
     */
    public void setNPI(String NPI) {
        this.NPI = NPI;
    }
}
