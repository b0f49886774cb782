/*
 * Holds one provider profile as string properties plus one integer flag, each exposed through a
 * public getter and setter pair that reads or writes its field with no checks or conversion.
 * Instances are Serializable, so the whole object, including every field below, can be written
 * with Java serialization. Several property names differ in case or spelling from their fields,
 * which matters to any code that maps by field name rather than by accessor name.
 */
package com.elnora.blissapp.modules.activities.providerprofile.model;

import java.io.Serializable;

public class ProviderProfileResponse implements Serializable {

    /**
     * Every String field starts as null until its setter runs, and no setter trims, validates or
     * rejects empty values, so readers of this object must handle both null and empty strings
     * themselves.
     */
    private String blissportalid;
    private String bliss_number;
    private String firstname;
    private String lastname;
    private String username;
    /**
     * Some fields keep a leading capital (Zipcode, City, Email, Phone, Age and the Other group),
     * while their accessors use normal bean casing such as getZipcode and getCity, so the field
     * name and the bean property name differ in their first letter.
     */
    private String Zipcode;
    private String organizationname;
    private String category;
    private String photoExt;
    private String dob;
    private String faxNumber;
    private String address1;
    private String address2;
    private String City;
    private String state;
    private String myself;
    private String education;
    private String designation;
    private String condtiontreated;
    private String procedures;
    private String position;
    private String userhash;
    private String Email;
    private String Phone;
    private String specialty;
    private String timezone;
    private String gender;
    private String Age;
    private String title;
    private String status;
    private String memid;
    /**
     * This is the only primitive field, so it defaults to 0 rather than null when never set, and
     * an unset value cannot be told apart from an explicit 0.
     */
    private int isagency;
    private String last_login;

    /**
     * A second address block held beside address1, address2, City, state and Zipcode; nothing here
     * links or copies one block to the other, and only this block has a zip extension field.
     */
    private String OtherAddress1;
    private String OtherAddress2;
    private String OtherCity;
    private String OtherState;
    private String OtherZipcode;
    private String OtherZipExtension;

    public String getOtherAddress1() {
        return OtherAddress1;
    }

    public void setOtherAddress1(String otherAddress1) {
        OtherAddress1 = otherAddress1;
    }

    public String getOtherAddress2() {
        return OtherAddress2;
    }

    public void setOtherAddress2(String otherAddress2) {
        OtherAddress2 = otherAddress2;
    }

    public String getOtherCity() {
        return OtherCity;
    }

    public void setOtherCity(String otherCity) {
        OtherCity = otherCity;
    }

    public String getOtherState() {
        return OtherState;
    }

    public void setOtherState(String otherState) {
        OtherState = otherState;
    }

    public String getOtherZipcode() {
        return OtherZipcode;
    }

    public void setOtherZipcode(String otherZipcode) {
        OtherZipcode = otherZipcode;
    }

    public String getOtherZipExtension() {
        return OtherZipExtension;
    }

    public void setOtherZipExtension(String otherZipExtension) {
        OtherZipExtension = otherZipExtension;
    }

    public void setBlissportalid(String blissportalid) { this.blissportalid = blissportalid;
    }
    public String getBlissportalid() { return blissportalid;
    }
    public void setBliss_number(String bliss_number) { this.bliss_number = bliss_number;
    }
    public String getBliss_number() { return bliss_number;
    }
    public void setFirstname(String firstname) { this.firstname = firstname;
    }
    public String getFirstname() { return firstname;
    }
    public void setLastname(String lastname) { this.lastname = lastname;
    }
    public String getLastname() { return lastname;
    }
    public void setUsername(String username) { this.username = username;
    }
    public String getUsername() { return username;
    }
    public void setCategory(String category) { this.category = category;
    }
    public String getCategory() { return category;
    }
    /**
     * The accessor pair is named photoext in lower case while the field is photoExt, so the bean
     * property is photoext even though it reads and writes photoExt.
     */
    public void setPhotoext(String photoext) { this.photoExt = photoext;
    }
    public String getPhotoext() { return photoExt;
    }
    public void setDob(String dob) { this.dob = dob;
    }
    public String getDob() { return dob;
    }
    /**
     * Same pattern as photoext: the bean property is faxnumber, backed by the field faxNumber.
     */
    public void setFaxnumber(String faxnumber) { this.faxNumber = faxnumber;
    }
    public String getFaxnumber() { return faxNumber;
    }
    public void setAddress1(String address1) { this.address1 = address1;
    }
    public String getAddress1() { return address1;
    }
    public void setAddress2(String address2) { this.address2 = address2;
    }
    public String getAddress2() { return address2;
    }
    public void setCity(String city) { this.City = city;
    }
    public String getCity() { return City;
    }
    public void setState(String state) { this.state = state;
    }
    public String getState() { return state;
    }
    public void setZipcode(String zipcode) { this.Zipcode = zipcode;
    }
    public String getZipcode() { return Zipcode;
    }
    public void setMyself(String myself) { this.myself = myself;
    }
    public String getMyself() { return myself;
    }
    public void setEducation(String education) { this.education = education;
    }
    public String getEducation() { return education;
    }
    public void setDesignation(String designation) { this.designation = designation;
    }
    public String getDesignation() { return designation;
    }
    /**
     * The field and both accessors share the spelling condtiontreated, so renaming one without the
     * others breaks the match between them.
     */
    public void setCondtiontreated(String condtiontreated) { this.condtiontreated = condtiontreated;
    }
    public String getCondtiontreated() { return condtiontreated;
    }
    public void setProcedures(String procedures) { this.procedures = procedures;
    }
    public String getProcedures() { return procedures;
    }
    public void setPosition(String position) { this.position = position;
    }
    public String getPosition() { return position;
    }
    public void setUserhash(String userhash) { this.userhash = userhash;
    }
    public String getUserhash() { return userhash;
    }
    public void setEmail(String email) { this.Email = email;
    }
    public String getEmail() { return Email;
    }
    public void setPhone(String phone) { this.Phone = phone;
    }
    public String getPhone() { return Phone;
    }
    public void setSpecialty(String specialty) { this.specialty = specialty;
    }
    public String getSpecialty() { return specialty;
    }
    public void setTimezone(String timezone) { this.timezone = timezone;
    }
    public String getTimezone() { return timezone;
    }
    public void setGender(String gender) { this.gender = gender;
    }
    public String getGender() { return gender;
    }
    public void setAge(String age) { this.Age = age;
    }
    public String getAge() { return Age;
    }
    public void setOrganizationname(String organizationname) { this.organizationname = organizationname;
    }
    public String getOrganizationname() { return organizationname;
    }
    public void setTitle(String title) { this.title = title;
    }
    public String getTitle() { return title;
    }
    public void setStatus(String status) { this.status = status;
    }
    public String getStatus() { return status;
    }
    public void setMemid(String memid) { this.memid = memid;
    }
    public String getMemid() { return memid;
    }
    /**
     * Takes any int with no range check, so values other than 0 and 1 are stored as given.
     */
    public void setIsagency(int isagency) { this.isagency = isagency;
    }
    public int getIsagency() { return isagency;
    }
    /**
     * The last login is kept as a raw string, with no date parsing or format check here.
     */
    public void setLast_login(String last_login) { this.last_login = last_login;
    }
    public String getLast_login() { return last_login;
    }
}
