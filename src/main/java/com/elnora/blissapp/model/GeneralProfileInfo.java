/*
 * Carries one person's profile as twenty-two string fields, each with a plain getter and setter
 * and nothing between them. Every field starts as an empty string, so a freshly built instance
 * returns "" from each getter rather than null; only a setter called with null can make one null.
 * Related values are stored independently: nothing here links DOB to birthDate, Age to either
 * date, or Location to PatientLocation.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class GeneralProfileInfo implements Serializable {
    private String Bliss_Number = "";
    private String Firstname = "";
    private String Lastname = "";
    private String Middlename = "";
    private String Gender = "";
    private String Email = "";
    private String Skype_id = "";
    private String Phone = "";
    /**
     * Kept as text rather than a boolean, so deciding whether the profile is active means
     * comparing whatever string the setter received.
     */
    private String Is_Active = "";
    private String MEM_ID = "";
    private String utctimezone = "";
    private String AffilationID = "";
    private String PatientLocation = "";
    /**
     * DOB and birthDate are two separate fields; setting one leaves the other unchanged, so a
     * record can hold different values in each, or one filled and one empty.
     */
    private String DOB = "";
    private String birthDate = "";
    private String RegistrationDate = "";
    private String datecarebegan1 = "";
    private String position = "";
    private String profilepic = "";
    /**
     * Age is stored, not computed: it is never recalculated from DOB or birthDate and can disagree
     * with them if only the dates are updated.
     */
    private String Age = "";
    private String Prefredname = "";
    private String Location = "";

    public String getBliss_Number() {
        return Bliss_Number;
    }

    /**
     * Setters accept any value, including null or blank; none of them trims, formats or checks its
     * input.
     */
    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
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

    public String getMiddlename() {
        return Middlename;
    }

    public void setMiddlename(String middlename) {
        Middlename = middlename;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getSkype_id() {
        return Skype_id;
    }

    public void setSkype_id(String skype_id) {
        Skype_id = skype_id;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    public String getMEM_ID() {
        return MEM_ID;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * write the parameter to itself and leave the field unchanged.
     */
    public void setMEM_ID(String MEM_ID) {
        this.MEM_ID = MEM_ID;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String affilationID) {
        AffilationID = affilationID;
    }

    public String getPatientLocation() {
        return PatientLocation;
    }

    public void setPatientLocation(String patientLocation) {
        PatientLocation = patientLocation;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }

    public String getDatecarebegan1() {
        return datecarebegan1;
    }

    public void setDatecarebegan1(String datecarebegan1) {
        this.datecarebegan1 = datecarebegan1;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public void setProfilepic(String profilepic) {
        this.profilepic = profilepic;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getPrefredname() {
        return Prefredname;
    }

    public void setPrefredname(String prefredname) {
        Prefredname = prefredname;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}
