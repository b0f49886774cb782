/*
 * Holds one user's profile as a flat record of private String fields, with a getter and a setter
 * per field and no other behaviour. Every setter is a single assignment to its own field, so
 * nothing is validated, converted or kept in step. Related values such as DOB and birthDate, or
 * UserChapter and user_chapter, are separate slots that must each be set. All fields start null,
 * and a getter returns whatever the last setter stored. Because the class is Serializable and no
 * field is transient, default Java serialization writes out every field, credential-like ones
 * included.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, and instances
 * start empty and are filled through setters. Adding a constructor with parameters would remove
 * that implicit one. No serialVersionUID is declared, so the runtime computes one from the class
 * shape, including its private instance fields and non-private methods. Adding or renaming a field
 * or accessor changes that value, and data serialized before the change then fails to deserialize.
 * equals and hashCode are not overridden, so two instances with identical values compare unequal
 * and do not match as map keys.
 */
public class UserDetails implements Serializable {

    /**
     * Field names keep their declared capitalisation, and accessor names are built from them. A
     * bean-introspecting mapper derives property names from the getters, not the fields. For
     * example, getBlissPortalID yields the property blissPortalID, because only its first letter
     * is upper-case before the lower-case "l". A name whose first two letters are both upper-case
     * keeps its case, so getDOB yields DOB. Renaming a field without its accessors, or the
     * reverse, can therefore change the external property name.
     */
    private String BlissPortalID;
    private String LoginHandler;
    private String Register_by;
    private String CurrentStatus;
    private String FaxNumber;
    private String FaxID;
    /**
     * This field is not transient, so it is written by default serialization with the rest of the
     * object. Marking it transient would leave it null in every deserialized copy, and any code
     * that reads it after a round trip would then see null.
     */
    private String FaxPassword;
    private String FaxNetwork;
    /**
     * The value is held as text. Code that needs a number must parse it itself:
     * Integer.parseInt("30") gives 30, while a null or non-numeric value throws
     * NumberFormatException. Nothing here supplies a default.
     */
    private String FaxRefreshTime;
    private String Firstname;
    private String Middlename;
    private String Lastname;
    /**
     * AffilationID is spelled this way in the field and in its accessors, so callers must use
     * getAffilationID exactly. AffilationName, declared below, is a separate field that is never
     * derived from this one.
     */
    private String AffilationID;
    private String Bliss_Number;
    /**
     * B_city and B_state become bean properties b_city and b_state. The second character is an
     * underscore rather than an upper-case letter, so the introspector lower-cases the first
     * letter.
     */
    private String B_city;
    private String B_state;
    /**
     * Age is stored independently of DOB and birthDate. Setting a birth date leaves Age at its
     * previous value, or null, until setAge is called as well.
     */
    private String Age;
    private String Gender;
    /**
     * GENDERNEW is a second slot beside Gender, and neither setter touches the other. Code that
     * reads one will not see a value written only to the other.
     */
    private String GENDERNEW;
    private String LoginUserId;
    /**
     * LoginUserPassword, CodedPassword, PasswordEncoded and Password are four unrelated fields. No
     * method here encodes or copies between them, so each must be set on its own.
     */
    private String LoginUserPassword;
    private String CodedPassword;
    private String EmergencyNote;
    /**
     * Height is split across Heightft and Heightinch as two strings. No total is kept, so any
     * combined figure must be computed by the caller after parsing both, and a null in either part
     * has to be handled there.
     */
    private String Heightft;
    private String Heightinch;
    private String DigitalSignature;
    private String Email;
    /**
     * EmailVerifyCode and PhoneVerifyCode are plain strings with no expiry or comparison logic
     * here. Any check of an entered code against them happens outside this class.
     */
    private String EmailVerifyCode;
    private String PhoneVerifyCode;
    private String DOB;
    private String AffilationName;
    private String RegistrationDate;
    private String RegistrationSig;
    private String PhotoExt;
    /**
     * MEM_ID and MEM_CK keep their names as bean properties, because their first two letters are
     * upper-case. Their setters need "this." because each parameter has exactly the field's name.
     */
    private String MEM_ID;
    private String MEM_CK;

    public String getDOB() {
        return DOB;
    }

    /**
     * The parameter has the same name as the field, so "this." is required. A bare "DOB = DOB"
     * would assign the parameter to itself and leave the field null.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getRegistrationSig() {
        return RegistrationSig;
    }

    /**
     * No "this." is needed here: the parameter registrationSig differs from the field
     * RegistrationSig in case, and Java names are case-sensitive, so the bare name refers to the
     * field. Renaming the parameter to RegistrationSig would make the line assign the parameter to
     * itself, and the field would stay null.
     */
    public void setRegistrationSig(String registrationSig) {
        RegistrationSig = registrationSig;
    }


    public String getRegistrationDate() {
        return RegistrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        RegistrationDate = registrationDate;
    }


    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }


    public String getMiddlename() {
        return Middlename;
    }

    public void setMiddlename(String middlename) {
        Middlename = middlename;
    }


    /**
     * This getter reads birthDate, which is declared further down. Java allows that because method
     * bodies see every field of the class regardless of order. birthDate, birthDate1 and DOB are
     * three independent slots.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    private String birthDate;


    public String getBlissPortalID() {
        return BlissPortalID;
    }

    public void setBlissPortalID(String blissPortalID) {
        BlissPortalID = blissPortalID;
    }


    public String getLoginHandler() {
        return LoginHandler;
    }

    public void setLoginHandler(String loginHandler) {
        LoginHandler = loginHandler;
    }

    /**
     * The property name from getRegister_by is register_by, so the underscore is kept. Any mapping
     * keyed on "registerBy" would not match it.
     */
    public String getRegister_by() {
        return Register_by;
    }

    public void setRegister_by(String register_by) {
        Register_by = register_by;
    }

    /**
     * CurrentStatus, Is_Active, ApproveStatus, IsRejected and bscStatus are separate strings. No
     * method relates them, so a change to one never updates the others.
     */
    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getFaxNumber() {
        return FaxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        FaxNumber = faxNumber;
    }

    public String getFaxID() {
        return FaxID;
    }

    public void setFaxID(String faxID) {
        FaxID = faxID;
    }

    public String getFaxPassword() {
        return FaxPassword;
    }

    public void setFaxPassword(String faxPassword) {
        FaxPassword = faxPassword;
    }

    public String getFaxNetwork() {
        return FaxNetwork;
    }

    public void setFaxNetwork(String faxNetwork) {
        FaxNetwork = faxNetwork;
    }

    public String getFaxRefreshTime() {
        return FaxRefreshTime;
    }

    public void setFaxRefreshTime(String faxRefreshTime) {
        FaxRefreshTime = faxRefreshTime;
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

    public String getAffilationID() {
        return AffilationID;
    }

    public void setAffilationID(String affilationID) {
        AffilationID = affilationID;
    }

    public String getB_city() {
        return B_city;
    }

    public void setB_city(String b_city) {
        B_city = b_city;
    }

    public String getB_state() {
        return B_state;
    }

    public void setB_state(String b_state) {
        B_state = b_state;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    /**
     * The accessor names repeat the field name exactly. The property is GENDERNEW, not genderNew,
     * because the name starts with two upper-case letters.
     */
    public String getGENDERNEW() {
        return GENDERNEW;
    }

    public void setGENDERNEW(String GENDERNEW) {
        this.GENDERNEW = GENDERNEW;
    }

    public String getLoginUserId() {
        return LoginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        LoginUserId = loginUserId;
    }

    public String getLoginUserPassword() {
        return LoginUserPassword;
    }

    public void setLoginUserPassword(String loginUserPassword) {
        LoginUserPassword = loginUserPassword;
    }

    public String getCodedPassword() {
        return CodedPassword;
    }

    public void setCodedPassword(String codedPassword) {
        CodedPassword = codedPassword;
    }

    public String getEmergencyNote() {
        return EmergencyNote;
    }

    public void setEmergencyNote(String emergencyNote) {
        EmergencyNote = emergencyNote;
    }

    public String getHeightft() {
        return Heightft;
    }

    public void setHeightft(String heightft) {
        Heightft = heightft;
    }

    public String getHeightinch() {
        return Heightinch;
    }

    public void setHeightinch(String heightinch) {
        Heightinch = heightinch;
    }

    public String getDigitalSignature() {
        return DigitalSignature;
    }

    public void setDigitalSignature(String digitalSignature) {
        DigitalSignature = digitalSignature;
    }

    /**
     * The getter sits above the field declaration below it. The placement does not matter to the
     * compiler, but a new field added near here still needs both accessors.
     */
    public String getBscStatus() {
        return bscStatus;
    }

    public void setBscStatus(String bscStatus) {
        this.bscStatus = bscStatus;
    }

    private String bscStatus;

    /**
     * UserChapterPayer is separate from UserChapter and from the lower-case user_chapter fields
     * further down. Setting any one leaves the others unchanged.
     */
    public String getUserChapterPayer() {
        return UserChapterPayer;
    }

    public void setUserChapterPayer(String userChapterPayer) {
        UserChapterPayer = userChapterPayer;
    }

    private String UserChapterPayer;

    /**
     * UserChapter and user_chapter, with getUserChapter and getUser_chapter, are two distinct
     * fields that happen to share a name apart from case and underscore. A value written through
     * one pair is not visible through the other.
     */
    public String getUserChapter() {
        return UserChapter;
    }

    public void setUserChapter(String userChapter) {
        UserChapter = userChapter;
    }

    /**
     * UserChapterBranch likewise has a twin, user_chapter_branch, with its own accessors. Writing
     * through one pair leaves the other null.
     */
    public String getUserChapterBranch() {
        return UserChapterBranch;
    }

    public void setUserChapterBranch(String userChapterBranch) {
        UserChapterBranch = userChapterBranch;
    }

    private String UserChapter;
    private String UserChapterBranch;
    /**
     * MySelf has no logic attached here. Its accessors, getMySelf and setMySelf, appear much
     * further down.
     */
    private String MySelf;

    /**
     * This block declares fields whose accessors are spread through the rest of the class. When
     * adding or removing a field, search for its getter and setter by name rather than by
     * position.
     */
    private String DisplayInProviders;
    private String BusinessName;
    private String Category;
    private String Specify;
    private String IsRejected;
    private String ApproveStatus;
    private String Business_Services;
    private String PhoneVerified;
    private String EmailVerified;
    private String IsFaxVerified;
    private String IsCall;

    /**
     * PasswordEncoded is not computed from Password or LoginUserPassword. Whatever encoded form it
     * holds must be produced elsewhere and passed in through the setter.
     */
    public String getPasswordEncoded() {
        return PasswordEncoded;
    }

    public void setPasswordEncoded(String passwordEncoded) {
        PasswordEncoded = passwordEncoded;
    }

    private String PasswordEncoded;

    /**
     * The name is used as spelled, ImergencyAcountry, in both accessors. It is a separate field
     * from Emergency_Name, Emergency_Phone and EmergencyNote.
     */
    public String getImergencyAcountry() {
        return ImergencyAcountry;
    }

    public void setImergencyAcountry(String imergencyAcountry) {
        ImergencyAcountry = imergencyAcountry;
    }

    private String ImergencyAcountry;

    public String getSexOrientation() {
        return SexOrientation;
    }

    public void setSexOrientation(String sexOrientation) {
        SexOrientation = sexOrientation;
    }

    private String SexOrientation;

    public String getPharmacyPreference() {
        return PharmacyPreference;
    }

    public void setPharmacyPreference(String pharmacyPreference) {
        PharmacyPreference = pharmacyPreference;
    }

    public String getEmailRefreshTime() {
        return EmailRefreshTime;
    }

    public void setEmailRefreshTime(String emailRefreshTime) {
        EmailRefreshTime = emailRefreshTime;
    }

    /**
     * ForcePasswordChange is text, not a boolean. Any test of it must compare strings, and a null
     * must be handled, because "equals" called on null throws NullPointerException.
     */
    public String getForcePasswordChange() {
        return ForcePasswordChange;
    }

    public void setForcePasswordChange(String forcePasswordChange) {
        ForcePasswordChange = forcePasswordChange;
    }

    private String PharmacyPreference;
    private String EmailRefreshTime;
    private String ForcePasswordChange;

    public String getEthnicitydrp() {
        return Ethnicitydrp;
    }

    public void setEthnicitydrp(String ethnicitydrp) {
        Ethnicitydrp = ethnicitydrp;
    }

    /**
     * Ethnicitydrp is a single text slot, separate from the group of per-category fields such as
     * Asian and White further down. Setting one does not fill in or clear the others.
     */
    private String Ethnicitydrp;

    public String getPatientAddedBy() {
        return PatientAddedBy;
    }

    public void setPatientAddedBy(String patientAddedBy) {
        PatientAddedBy = patientAddedBy;
    }

    private String PatientAddedBy;

    public String getHospitalPreference() {
        return HospitalPreference;
    }

    public void setHospitalPreference(String hospitalPreference) {
        HospitalPreference = hospitalPreference;
    }

    private String HospitalPreference;

    /**
     * The count is stored as text, so changing it takes a parse and a format. For example,
     * Integer.parseInt("4") + 1 gives 5, which must be stored back as "5". Null or non-numeric
     * text throws NumberFormatException.
     */
    public String getNoofLikes() {
        return NoofLikes;
    }

    public void setNoofLikes(String noofLikes) {
        NoofLikes = noofLikes;
    }

    private String NoofLikes;
    /**
     * VideoCall, IsCall and system_video_call are three unrelated strings, and no method combines
     * them into one answer.
     */
    private String VideoCall;
    private String MedicarePTAN;
    /**
     * MedicarePTAN, MedicareNumber and MedicaidNumber are stored as given, with no format check.
     * An empty string and null are both accepted and stay distinct.
     */
    private String MedicareNumber;

    public String getMedicarePTAN() {
        return MedicarePTAN;
    }

    public void setMedicarePTAN(String medicarePTAN) {
        MedicarePTAN = medicarePTAN;
    }

    public String getMedicareNumber() {
        return MedicareNumber;
    }

    public void setMedicareNumber(String medicareNumber) {
        MedicareNumber = medicareNumber;
    }

    private String NewsletterSubscribe;

    public String getNewsletterSubscribe() {
        return NewsletterSubscribe;
    }

    public void setNewsletterSubscribe(String newsletterSubscribe) {
        NewsletterSubscribe = newsletterSubscribe;
    }

    public String getMaxDirSizeUnits() {
        return MaxDirSizeUnits;
    }

    public void setMaxDirSizeUnits(String maxDirSizeUnits) {
        MaxDirSizeUnits = maxDirSizeUnits;
    }

    /**
     * MaxDirSizeBytes is text, and a byte count can exceed int range.
     * Integer.parseInt("3000000000") throws NumberFormatException because the largest int is
     * 2147483647, while Long.parseLong handles it. MaxDirSizeUnits is a separate field, and
     * nothing here converts between the two.
     */
    public String getMaxDirSizeBytes() {
        return MaxDirSizeBytes;
    }

    public void setMaxDirSizeBytes(String maxDirSizeBytes) {
        MaxDirSizeBytes = maxDirSizeBytes;
    }

    private String MaxDirSizeUnits;
    private String MaxDirSizeBytes;

    public String getMedicaidNumber() {
        return MedicaidNumber;
    }

    public void setMedicaidNumber(String medicaidNumber) {
        MedicaidNumber = medicaidNumber;
    }

    private String MedicaidNumber;
    /**
     * TimeOut and TabletMode are plain strings, and any unit or meaning is applied by the code
     * that reads them.
     */
    private String TimeOut;
    private String TabletMode;
    /**
     * IsAdmin, IsBlackListed, IsFaxSetup, IsEmailSetup and the notification fields are strings,
     * not booleans. Getters start with "get", not "is", so bean introspection treats them as
     * String properties such as isAdmin.
     */
    private String IsAdmin;
    private String IsBlackListed;
    private String IsFaxSetup;
    private String IsEmailSetup;
    private String EmailNotification;
    private String CommunicationEmailNotification;

    public String getPhoneVerifyCode() {
        return PhoneVerifyCode;
    }

    public void setPhoneVerifyCode(String phoneVerifyCode) {
        PhoneVerifyCode = phoneVerifyCode;
    }

    /**
     * The property from getSecondary_Franchises is secondary_Franchises. Only the first letter is
     * lowered and the underscore stays.
     */
    public String getSecondary_Franchises() {
        return Secondary_Franchises;
    }

    public void setSecondary_Franchises(String secondary_Franchises) {
        Secondary_Franchises = secondary_Franchises;
    }

    private String Secondary_Franchises;

    public String getSkype_id() {
        return Skype_id;
    }

    public void setSkype_id(String skype_id) {
        Skype_id = skype_id;
    }

    private String Skype_id;

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getFranchisee_id() {
        return Franchisee_id;
    }

    public void setFranchisee_id(String franchisee_id) {
        Franchisee_id = franchisee_id;
    }

    private String Franchisee_id;

    /**
     * IsEmail is separate from IsEmailSetup, EmailVerified and EmailNotification, so each has to
     * be set on its own.
     */
    public String getIsEmail() {
        return IsEmail;
    }

    public void setIsEmail(String isEmail) {
        IsEmail = isEmail;
    }

    private String IsEmail;

    /**
     * This field is lower-case, so the getter and setter assign through "this.". The parameter
     * shares the field's exact name.
     */
    public String getContactdescription() {
        return contactdescription;
    }

    public void setContactdescription(String contactdescription) {
        this.contactdescription = contactdescription;
    }

    private String contactdescription;

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getPatientLocation() {
        return PatientLocation;
    }

    public void setPatientLocation(String patientLocation) {
        PatientLocation = patientLocation;
    }

    private String PatientLocation;

    /**
     * AlaskaNative, Asian, AfricanAmerican, PacificIslander, White and European are independent
     * strings. Setting one clears none of the others, so any combination, including all null, can
     * be held at once.
     */
    public String getAlaskaNative() {
        return AlaskaNative;
    }

    public void setAlaskaNative(String alaskaNative) {
        AlaskaNative = alaskaNative;
    }

    private String AlaskaNative;


    public String getAsian() {
        return Asian;
    }

    public void setAsian(String asian) {
        Asian = asian;
    }

    private String Asian;

    public String getAfricanAmerican() {
        return AfricanAmerican;
    }

    public void setAfricanAmerican(String africanAmerican) {
        AfricanAmerican = africanAmerican;
    }

    private String AfricanAmerican;
    private String PacificIslander;

    public String getPacificIslander() {
        return PacificIslander;
    }

    public void setPacificIslander(String pacificIslander) {
        PacificIslander = pacificIslander;
    }

    public String getWhite() {
        return White;
    }

    public void setWhite(String white) {
        White = white;
    }

    private String White;
    private String European;

    public String getEuropean() {
        return European;
    }

    public void setEuropean(String european) {
        European = european;
    }

    /**
     * Password is declared further down, with Phone. It is the fourth password-like slot and is
     * unrelated to LoginUserPassword.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getEmailVerifyCode() {
        return EmailVerifyCode;
    }

    public void setEmailVerifyCode(String emailVerifyCode) {
        EmailVerifyCode = emailVerifyCode;
    }

    public String getEmailVerified() {
        return EmailVerified;
    }

    public void setEmailVerified(String emailVerified) {
        EmailVerified = emailVerified;
    }

    private String Password;
    /**
     * Phone, phoneext and Emergency_Phone are separate. No formatting or joining of number and
     * extension happens here.
     */
    private String Phone;

    public String getIs_Active() {
        return Is_Active;
    }

    public void setIs_Active(String is_Active) {
        Is_Active = is_Active;
    }

    /**
     * The property from getIs_Active is is_Active. It is a String like every other flag in the
     * class.
     */
    private String Is_Active;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * This field is named just "date", so its accessors are getDate and setDate. Several other
     * date fields (RegistrationDate, StatusChangeDate, deceaseddate) exist, and none is derived
     * from this one.
     */
    private String date;

    public String getDatecarebegan() {
        return datecarebegan;
    }

    public void setDatecarebegan(String datecarebegan) {
        this.datecarebegan = datecarebegan;
    }

    public String getDatecarebegan1() {
        return datecarebegan1;
    }

    public void setDatecarebegan1(String datecarebegan1) {
        this.datecarebegan1 = datecarebegan1;
    }

    /**
     * datecarebegan and datecarebegan1 are independent, as are birthDate/birthDate1 and
     * RegistrationDate/RegistrationDate1. Writing the first of a pair does not fill the "1"
     * variant.
     */
    private String datecarebegan;
    private String datecarebegan1;

    public String getHHADirectory() {
        return HHADirectory;
    }

    /**
     * HHADirectory starts with three upper-case letters, so "this." is needed: the parameter
     * carries the identical name. The bean property stays HHADirectory.
     */
    public void setHHADirectory(String HHADirectory) {
        this.HHADirectory = HHADirectory;
    }

    private String HHADirectory;

    public String getHHAServices() {
        return HHAServices;
    }

    public void setHHAServices(String HHAServices) {
        this.HHAServices = HHAServices;
    }

    private String HHAServices;

    public String getCaregiver_Services() {
        return Caregiver_Services;
    }

    public void setCaregiver_Services(String caregiver_Services) {
        Caregiver_Services = caregiver_Services;
    }

    private String Caregiver_Services;

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    private String network;

    public String getPhoneext() {
        return phoneext;
    }

    public void setPhoneext(String phoneext) {
        this.phoneext = phoneext;
    }

    private String phoneext;

    public String getTempAddress() {
        return tempAddress;
    }

    public void setTempAddress(String tempAddress) {
        this.tempAddress = tempAddress;
    }

    /**
     * The temporary address is five fields: tempAddress, tempCity, tempState, tempZipcode and
     * tempZipExtension. They are set one by one, so a partly filled address is possible.
     */
    private  String tempAddress;

    public String getTempCity() {
        return tempCity;
    }

    public void setTempCity(String tempCity) {
        this.tempCity = tempCity;
    }

    private  String tempCity;

    public String getTempState() {
        return tempState;
    }

    public void setTempState(String tempState) {
        this.tempState = tempState;
    }

    private  String tempState;

    public String getTempZipcode() {
        return tempZipcode;
    }

    public void setTempZipcode(String tempZipcode) {
        this.tempZipcode = tempZipcode;
    }

    private  String tempZipcode;

    public String getTempZipExtension() {
        return tempZipExtension;
    }

    public void setTempZipExtension(String tempZipExtension) {
        this.tempZipExtension = tempZipExtension;
    }

    private  String tempZipExtension;

    public String getNametitle() {
        return nametitle;
    }

    public void setNametitle(String nametitle) {
        this.nametitle = nametitle;
    }

    /**
     * nametitle and contact_name_suff sit apart from Firstname, Middlename and Lastname. No
     * full-name string is assembled here.
     */
    private  String nametitle;

    public String getContact_name_suff() {
        return contact_name_suff;
    }

    public void setContact_name_suff(String contact_name_suff) {
        this.contact_name_suff = contact_name_suff;
    }

    private  String contact_name_suff;

    public String getThrough_reg() {
        return through_reg;
    }

    public void setThrough_reg(String through_reg) {
        this.through_reg = through_reg;
    }

    /**
     * The property from getThrough_reg is through_reg, with the underscore intact.
     */
    private  String through_reg;

    public String getIsFaxSetup() {
        return IsFaxSetup;
    }

    public void setIsFaxSetup(String isFaxSetup) {
        IsFaxSetup = isFaxSetup;
    }


    public String getIsFaxVerified() {
        return IsFaxVerified;
    }

    public void setIsFaxVerified(String isFaxVerified) {
        IsFaxVerified = isFaxVerified;
    }

    public String getIsEmailSetup() {
        return IsEmailSetup;
    }

    public void setIsEmailSetup(String isEmailSetup) {
        IsEmailSetup = isEmailSetup;
    }


    public String getEmailNotification() {
        return EmailNotification;
    }

    public void setEmailNotification(String emailNotification) {
        EmailNotification = emailNotification;
    }


    public String getCommunicationEmailNotification() {
        return CommunicationEmailNotification;
    }

    public void setCommunicationEmailNotification(String communicationEmailNotification) {
        CommunicationEmailNotification = communicationEmailNotification;
    }


    public String getPayrollSetup() {
        return PayrollSetup;
    }

    public void setPayrollSetup(String payrollSetup) {
        PayrollSetup = payrollSetup;
    }

    private String PayrollSetup;


    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }


    public String getIsBlackListed() {
        return IsBlackListed;
    }

    public void setIsBlackListed(String isBlackListed) {
        IsBlackListed = isBlackListed;
    }


    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }


    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String timeOut) {
        TimeOut = timeOut;
    }

    public String getTabletMode() {
        return TabletMode;
    }

    public void setTabletMode(String tabletMode) {
        TabletMode = tabletMode;
    }


    /**
     * Accessor spellings differ across this group and must be matched exactly. getSurrogatedir has
     * a double "r", while getSurogatename, getSurogatelink, getSurogatetext, getSurogatephone and
     * getSurogaterelationship have one.
     */
    public String getSurogatename() {
        return surogatename;
    }

    public void setSurogatename(String surogatename) {
        this.surogatename = surogatename;
    }

    public String getSurogatelink() {
        return surogatelink;
    }

    public void setSurogatelink(String surogatelink) {
        this.surogatelink = surogatelink;
    }

    public String getSurogatetext() {
        return surogatetext;
    }

    public void setSurogatetext(String surogatetext) {
        this.surogatetext = surogatetext;
    }

    public String getSurrogatedir() {
        return surrogatedir;
    }

    public void setSurrogatedir(String surrogatedir) {
        this.surrogatedir = surrogatedir;
    }

    public String getSurogatephone() {
        return surogatephone;
    }

    public void setSurogatephone(String surogatephone) {
        this.surogatephone = surogatephone;
    }

    public String getSurogaterelationship() {
        return surogaterelationship;
    }

    public void setSurogaterelationship(String surogaterelationship) {
        this.surogaterelationship = surogaterelationship;
    }

    /**
     * These six fields back the surrogate accessors above. They follow a
     * name/link/text/dir/phone/relationship layout, and each is stored independently.
     */
    private String surogatename;
    private String surogatelink;
    private String surogatetext;
    private String surrogatedir;
    private String surogatephone;
    private String surogaterelationship;

    public String getOrgandonorlink() {
        return organdonorlink;
    }

    public void setOrgandonorlink(String organdonorlink) {
        this.organdonorlink = organdonorlink;
    }

    public String getOrgandonorlinktext() {
        return organdonorlinktext;
    }

    public void setOrgandonorlinktext(String organdonorlinktext) {
        this.organdonorlinktext = organdonorlinktext;
    }

    public String getOrgandonordir() {
        return organdonordir;
    }

    public void setOrgandonordir(String organdonordir) {
        this.organdonordir = organdonordir;
    }

    /**
     * organdonorlink, organdonorlinktext and organdonordir form a link/text/dir triple. liveswith
     * and codestatus have a similar triple and pair, and each member is set separately.
     */
    private String organdonorlink;
    private String organdonorlinktext;
    private String organdonordir;

    public String getMasteruser() {
        return masteruser;
    }

    public void setMasteruser(String masteruser) {
        this.masteruser = masteruser;
    }

    /**
     * masteruser is a single text field with no lookup or link to another object.
     */
    private String masteruser;

    public String getLiveswithlink() {
        return liveswithlink;
    }

    public void setLiveswithlink(String liveswithlink) {
        this.liveswithlink = liveswithlink;
    }

    public String getLiveswithtext() {
        return liveswithtext;
    }

    public void setLiveswithtext(String liveswithtext) {
        this.liveswithtext = liveswithtext;
    }

    public String getLiveswithdir() {
        return liveswithdir;
    }

    public void setLiveswithdir(String liveswithdir) {
        this.liveswithdir = liveswithdir;
    }

    private String liveswithlink;
    private String liveswithtext;
    private String liveswithdir;

    public String getPoweratonomyname() {
        return poweratonomyname;
    }

    public void setPoweratonomyname(String poweratonomyname) {
        this.poweratonomyname = poweratonomyname;
    }

    public String getPoweratonomyphone() {
        return poweratonomyphone;
    }

    public void setPoweratonomyphone(String poweratonomyphone) {
        this.poweratonomyphone = poweratonomyphone;
    }

    public String getPoweratonomyrelationship() {
        return poweratonomyrelationship;
    }

    public void setPoweratonomyrelationship(String poweratonomyrelationship) {
        this.poweratonomyrelationship = poweratonomyrelationship;
    }

    /**
     * The power fields use spellings that must be matched as written: powerattlink and
     * getPoeratonytext, beside the poweratonomy name, phone and relationship fields.
     */
    public String getPowerattlink() {
        return powerattlink;
    }

    public void setPowerattlink(String powerattlink) {
        this.powerattlink = powerattlink;
    }

    public String getPoeratonytext() {
        return poeratonytext;
    }

    public void setPoeratonytext(String poeratonytext) {
        this.poeratonytext = poeratonytext;
    }

    private  String poweratonomyname;
    private  String poweratonomyphone;
    private  String poweratonomyrelationship;
    private  String powerattlink;
    private  String poeratonytext;



    public String getDeceased() {
        return deceased;
    }

    public void setDeceased(String deceased) {
        this.deceased = deceased;
    }

    public String getDeceaseddate() {
        return deceaseddate;
    }

    public void setDeceaseddate(String deceaseddate) {
        this.deceaseddate = deceaseddate;
    }

    /**
     * deceased and deceaseddate are not tied together. One can be set while the other stays null.
     */
    private String deceased;
    private String deceaseddate;


    public String getBirthDate1() {
        return birthDate1;
    }

    public void setBirthDate1(String birthDate1) {
        this.birthDate1 = birthDate1;
    }

    private String birthDate1;

    public String getRegistrationDate1() {
        return RegistrationDate1;
    }

    public void setRegistrationDate1(String registrationDate1) {
        RegistrationDate1 = registrationDate1;
    }

    private String RegistrationDate1;


    public String getLocacom() {
        return locacom;
    }

    public void setLocacom(String locacom) {
        this.locacom = locacom;
    }

    public String getTreeView() {
        return TreeView;
    }

    public void setTreeView(String treeView) {
        TreeView = treeView;
    }

    /**
     * locacom and TreeView have no logic attached. TreeView becomes the bean property treeView.
     */
    private String locacom;
    private String TreeView;


    public String getOthhidefromadmin() {
        return othhidefromadmin;
    }

    public void setOthhidefromadmin(String othhidefromadmin) {
        this.othhidefromadmin = othhidefromadmin;
    }

    public String getOthhidefrombusiness() {
        return othhidefrombusiness;
    }

    public void setOthhidefrombusiness(String othhidefrombusiness) {
        this.othhidefrombusiness = othhidefrombusiness;
    }

    public String getOthhidefromcaregiver() {
        return othhidefromcaregiver;
    }

    public void setOthhidefromcaregiver(String othhidefromcaregiver) {
        this.othhidefromcaregiver = othhidefromcaregiver;
    }

    public String getOthhidefrompatient() {
        return othhidefrompatient;
    }

    public void setOthhidefrompatient(String othhidefrompatient) {
        this.othhidefrompatient = othhidefrompatient;
    }

    public String getPhhidefromadmin() {
        return phhidefromadmin;
    }

    public void setPhhidefromadmin(String phhidefromadmin) {
        this.phhidefromadmin = phhidefromadmin;
    }

    public String getPhhidefrombusiness() {
        return phhidefrombusiness;
    }

    public void setPhhidefrombusiness(String phhidefrombusiness) {
        this.phhidefrombusiness = phhidefrombusiness;
    }

    public String getPhhidefromcaregiver() {
        return phhidefromcaregiver;
    }

    public void setPhhidefromcaregiver(String phhidefromcaregiver) {
        this.phhidefromcaregiver = phhidefromcaregiver;
    }

    public String getPhhidefrompatient() {
        return phhidefrompatient;
    }

    public void setPhhidefrompatient(String phhidefrompatient) {
        this.phhidefrompatient = phhidefrompatient;
    }

    public String getEmailhidefromadmin() {
        return emailhidefromadmin;
    }

    public void setEmailhidefromadmin(String emailhidefromadmin) {
        this.emailhidefromadmin = emailhidefromadmin;
    }

    public String getEmailhidefrombusiness() {
        return emailhidefrombusiness;
    }

    public void setEmailhidefrombusiness(String emailhidefrombusiness) {
        this.emailhidefrombusiness = emailhidefrombusiness;
    }

    public String getEmailhidefromcaregiver() {
        return emailhidefromcaregiver;
    }

    public void setEmailhidefromcaregiver(String emailhidefromcaregiver) {
        this.emailhidefromcaregiver = emailhidefromcaregiver;
    }

    public String getEmailhidefrompatient() {
        return emailhidefrompatient;
    }

    public void setEmailhidefrompatient(String emailhidefrompatient) {
        this.emailhidefrompatient = emailhidefrompatient;
    }

    public String getDobhidefromadmin() {
        return dobhidefromadmin;
    }

    public void setDobhidefromadmin(String dobhidefromadmin) {
        this.dobhidefromadmin = dobhidefromadmin;
    }

    public String getDobhidefrombusiness() {
        return dobhidefrombusiness;
    }

    public void setDobhidefrombusiness(String dobhidefrombusiness) {
        this.dobhidefrombusiness = dobhidefrombusiness;
    }

    public String getDobhidefromcaregiver() {
        return dobhidefromcaregiver;
    }

    public void setDobhidefromcaregiver(String dobhidefromcaregiver) {
        this.dobhidefromcaregiver = dobhidefromcaregiver;
    }

    public String getDobhidefrompatient() {
        return dobhidefrompatient;
    }

    public void setDobhidefrompatient(String dobhidefrompatient) {
        this.dobhidefrompatient = dobhidefrompatient;
    }

    public String getFaxhidefromadmin() {
        return faxhidefromadmin;
    }

    public void setFaxhidefromadmin(String faxhidefromadmin) {
        this.faxhidefromadmin = faxhidefromadmin;
    }

    public String getFaxhidefrombusiness() {
        return faxhidefrombusiness;
    }

    public void setFaxhidefrombusiness(String faxhidefrombusiness) {
        this.faxhidefrombusiness = faxhidefrombusiness;
    }

    public String getFaxhidefromcaregiver() {
        return faxhidefromcaregiver;
    }

    public void setFaxhidefromcaregiver(String faxhidefromcaregiver) {
        this.faxhidefromcaregiver = faxhidefromcaregiver;
    }

    public String getFaxhidefrompatient() {
        return faxhidefrompatient;
    }

    public void setFaxhidefrompatient(String faxhidefrompatient) {
        this.faxhidefrompatient = faxhidefrompatient;
    }

    public String getAddhidefromadmin() {
        return addhidefromadmin;
    }

    public void setAddhidefromadmin(String addhidefromadmin) {
        this.addhidefromadmin = addhidefromadmin;
    }

    public String getAddhidefrombusiness() {
        return addhidefrombusiness;
    }

    public void setAddhidefrombusiness(String addhidefrombusiness) {
        this.addhidefrombusiness = addhidefrombusiness;
    }

    public String getAddhidefromcaregiver() {
        return addhidefromcaregiver;
    }

    public void setAddhidefromcaregiver(String addhidefromcaregiver) {
        this.addhidefromcaregiver = addhidefromcaregiver;
    }

    public String getAddhidefrompatient() {
        return addhidefrompatient;
    }

    public void setAddhidefrompatient(String addhidefrompatient) {
        this.addhidefrompatient = addhidefrompatient;
    }

    /**
     * These 24 fields are 6 prefixes (oth, ph, email, dob, fax, add) crossed with 4 suffixes
     * (admin, business, caregiver, patient). Each cell is independent, so covering all four
     * suffixes for one prefix takes four setter calls. A new suffix would add six fields and
     * twelve accessors.
     */
    private String othhidefromadmin;
    private String othhidefrombusiness;
    private String othhidefromcaregiver;
    private String othhidefrompatient;
    private String phhidefromadmin;
    private String phhidefrombusiness;
    private String phhidefromcaregiver;
    private String phhidefrompatient;
    private String emailhidefromadmin;
    private String emailhidefrombusiness;
    private String emailhidefromcaregiver;
    private String emailhidefrompatient;
    private String dobhidefromadmin;
    private String dobhidefrombusiness;
    private String dobhidefromcaregiver;
    private String dobhidefrompatient;
    private String faxhidefromadmin;
    private String faxhidefrombusiness;
    private String faxhidefromcaregiver;
    private String faxhidefrompatient;
    private String addhidefromadmin;
    private String addhidefrombusiness;
    private String addhidefromcaregiver;
    private String addhidefrompatient;

    public String getIsCall() {
        return IsCall;
    }

    public void setIsCall(String isCall) {
        IsCall = isCall;
    }

    public String getVideoCall() {
        return VideoCall;
    }

    public void setVideoCall(String videoCall) {
        VideoCall = videoCall;
    }

    public String getSystem_video_call() {
        return system_video_call;
    }

    public void setSystem_video_call(String system_video_call) {
        this.system_video_call = system_video_call;
    }

    /**
     * The lower-case underscore name carries through unchanged, so the property is
     * system_video_call.
     */
    private String system_video_call;

    public String getDisplayInProviders() {
        return DisplayInProviders;
    }

    public void setDisplayInProviders(String displayInProviders) {
        DisplayInProviders = displayInProviders;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }


    public String getSpecify() {
        return Specify;
    }

    public void setSpecify(String specify) {
        Specify = specify;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }


    public String getIsRejected() {
        return IsRejected;
    }

    public void setIsRejected(String isRejected) {
        IsRejected = isRejected;
    }


    public String getPhoneVerified() {
        return PhoneVerified;
    }

    public void setPhoneVerified(String phoneVerified) {
        PhoneVerified = phoneVerified;
    }


    public String getMonitoringState() {
        return MonitoringState;
    }

    public void setMonitoringState(String monitoringState) {
        MonitoringState = monitoringState;
    }

    /**
     * weightunit is declared here, but its accessors appear much later, near
     * getPasswordchangedate.
     */
    private String MonitoringState;
    private String weightunit;
    /**
     * StateLicense, PrimaryTaxonomy and SecondaryTaxonomy are stored as given, with no format or
     * lookup checks here.
     */
    private String StateLicense;
    private String PrimaryTaxonomy;
    private String SecondaryTaxonomy;
    /**
     * StatusChangeDate and StatusEffectiveDate are text, unrelated to CurrentStatus. Updating a
     * status does not stamp either date.
     */
    private String StatusChangeDate;
    private String StatusEffectiveDate;
    /**
     * userevents holds whatever text a caller sets. No parsing into separate events happens here.
     */
    private String userevents;

    public String getStateLicense() {
        return StateLicense;
    }

    public void setStateLicense(String stateLicense) {
        StateLicense = stateLicense;
    }

    public String getPrimaryTaxonomy() {
        return PrimaryTaxonomy;
    }

    public void setPrimaryTaxonomy(String primaryTaxonomy) {
        PrimaryTaxonomy = primaryTaxonomy;
    }

    public String getSecondaryTaxonomy() {
        return SecondaryTaxonomy;
    }

    public void setSecondaryTaxonomy(String secondaryTaxonomy) {
        SecondaryTaxonomy = secondaryTaxonomy;
    }

    public String getStatusChangeDate() {
        return StatusChangeDate;
    }

    public void setStatusChangeDate(String statusChangeDate) {
        StatusChangeDate = statusChangeDate;
    }

    public String getStatusEffectiveDate() {
        return StatusEffectiveDate;
    }

    public void setStatusEffectiveDate(String statusEffectiveDate) {
        StatusEffectiveDate = statusEffectiveDate;
    }

    public String getUserevents() {
        return userevents;
    }

    public void setUserevents(String userevents) {
        this.userevents = userevents;
    }

    public String getSowEmail() {
        return SowEmail;
    }

    public void setSowEmail(String sowEmail) {
        SowEmail = sowEmail;
    }

    /**
     * SowEmail is separate from Email and emailname.
     */
    private String SowEmail;

    public String getAffilationName() {
        return AffilationName;
    }

    public void setAffilationName(String affilationName) {
        AffilationName = affilationName;
    }

    public String getMySelf() {
        return MySelf;
    }

    public void setMySelf(String mySelf) {
        MySelf = mySelf;
    }

    public String getMEM_ID() {
        return MEM_ID;
    }

    public void setMEM_ID(String MEM_ID) {
        this.MEM_ID = MEM_ID;
    }


    public String getEmergency_Name() {
        return Emergency_Name;
    }

    public void setEmergency_Name(String emergency_Name) {
        Emergency_Name = emergency_Name;
    }

    public String getEmergency_Phone() {
        return Emergency_Phone;
    }

    public void setEmergency_Phone(String emergency_Phone) {
        Emergency_Phone = emergency_Phone;
    }

    /**
     * Emergency_Name and Emergency_Phone are separate from EmergencyNote and ImergencyAcountry.
     */
    private String Emergency_Name;
    private String Emergency_Phone;



    public String getBusiness_Services() {
        return Business_Services;
    }

    public void setBusiness_Services(String business_Services) {
        Business_Services = business_Services;
    }


    public String getMEM_CK() {
        return MEM_CK;
    }

    public void setMEM_CK(String MEM_CK) {
        this.MEM_CK = MEM_CK;
    }

    /**
     * PhotoExt holds only the text stored in it. Nothing here adds or strips a leading dot or
     * checks the case.
     */
    public String getPhotoExt() {
        return PhotoExt;
    }

    public void setPhotoExt(String photoExt) {
        PhotoExt = photoExt;
    }


    public String getDailytext() {
        return Dailytext;
    }

    public void setDailytext(String dailytext) {
        Dailytext = dailytext;
    }


    public String getFridaytext() {
        return Fridaytext;
    }

    public void setFridaytext(String fridaytext) {
        Fridaytext = fridaytext;
    }

    public String getMondaytext() {
        return Mondaytext;
    }

    public void setMondaytext(String mondaytext) {
        Mondaytext = mondaytext;
    }

    public String getSaturdaytext() {
        return Saturdaytext;
    }

    public void setSaturdaytext(String saturdaytext) {
        Saturdaytext = saturdaytext;
    }

    public String getSundaytext() {
        return Sundaytext;
    }

    public void setSundaytext(String sundaytext) {
        Sundaytext = sundaytext;
    }

    public String getThursdaytext() {
        return Thursdaytext;
    }

    public void setThursdaytext(String thursdaytext) {
        Thursdaytext = thursdaytext;
    }

    public String getTuesdaytext() {
        return Tuesdaytext;
    }

    public void setTuesdaytext(String tuesdaytext) {
        Tuesdaytext = tuesdaytext;
    }

    public String getWednesdaytext() {
        return Wednesdaytext;
    }

    public void setWednesdaytext(String wednesdaytext) {
        Wednesdaytext = wednesdaytext;
    }

    /**
     * Eight text fields: Dailytext and one per weekday. Their accessors above appear in
     * alphabetical order, not week order, and no field falls back to Dailytext when a weekday is
     * null.
     */
    private String Dailytext;
    private String Fridaytext;
    private String Mondaytext;
    private String Saturdaytext;
    private String Sundaytext;
    private String Thursdaytext;
    private String Tuesdaytext;
    private String Wednesdaytext;

    public String getCodestatuslink() {
        return codestatuslink;
    }

    public void setCodestatuslink(String codestatuslink) {
        this.codestatuslink = codestatuslink;
    }

    public String getCodestatuslinktext() {
        return codestatuslinktext;
    }

    public void setCodestatuslinktext(String codestatuslinktext) {
        this.codestatuslinktext = codestatuslinktext;
    }

    /**
     * codestatuslink and codestatuslinktext are separate from iscodestatus, declared below, and
     * setting the link does not change that flag.
     */
    private String codestatuslink;
    private String codestatuslinktext;

    public String getLocaletime() {
        return localetime;
    }

    public void setLocaletime(String localetime) {
        this.localetime = localetime;
    }

    public String getCustomerhours() {
        return customerhours;
    }

    public void setCustomerhours(String customerhours) {
        this.customerhours = customerhours;
    }

    /**
     * localetime and customerhours are free text. No time zone conversion is done, and
     * utctimezone, declared further down, is not consulted.
     */
    private String localetime;
    private String customerhours;

    public String getCareplansuggestion() {
        return careplansuggestion;
    }

    public void setCareplansuggestion(String careplansuggestion) {
        this.careplansuggestion = careplansuggestion;
    }

    public String getCareplansuggestioncomment() {
        return careplansuggestioncomment;
    }

    public void setCareplansuggestioncomment(String careplansuggestioncomment) {
        this.careplansuggestioncomment = careplansuggestioncomment;
    }

    public String getCareplansuggestionduration() {
        return careplansuggestionduration;
    }

    public void setCareplansuggestionduration(String careplansuggestionduration) {
        this.careplansuggestionduration = careplansuggestionduration;
    }

    public String getIscodestatus() {
        return iscodestatus;
    }

    public void setIscodestatus(String iscodestatus) {
        this.iscodestatus = iscodestatus;
    }

    /**
     * Three careplansuggestion fields (value, comment, duration) are set independently. The
     * duration is text, so any arithmetic on it needs parsing first.
     */
    private  String careplansuggestion;
    private String careplansuggestioncomment;
    private String careplansuggestionduration;
    private  String iscodestatus;
    /**
     * user_chapter, user_chapter_branch and user_chapter_ic are the lower-case counterparts of
     * UserChapter and UserChapterBranch. They are distinct storage, so a value must be written to
     * the pair a reader uses.
     */
    private  String user_chapter;
    private String user_chapter_branch;
    private String user_chapter_ic;

    public String getUser_chapter() {
        return user_chapter;
    }

    public void setUser_chapter(String user_chapter) {
        this.user_chapter = user_chapter;
    }

    public String getUser_chapter_branch() {
        return user_chapter_branch;
    }

    public void setUser_chapter_branch(String user_chapter_branch) {
        this.user_chapter_branch = user_chapter_branch;
    }

    public String getUser_chapter_ic() {
        return user_chapter_ic;
    }

    public void setUser_chapter_ic(String user_chapter_ic) {
        this.user_chapter_ic = user_chapter_ic;
    }

    public String getFatherrelation() {
        return fatherrelation;
    }

    public void setFatherrelation(String fatherrelation) {
        this.fatherrelation = fatherrelation;
    }

    public String getMotherrelation() {
        return motherrelation;
    }

    public void setMotherrelation(String motherrelation) {
        this.motherrelation = motherrelation;
    }

    public String getSpouserelation() {
        return spouserelation;
    }

    public void setSpouserelation(String spouserelation) {
        this.spouserelation = spouserelation;
    }

    public String getMaidenrelationone() {
        return maidenrelationone;
    }

    public void setMaidenrelationone(String maidenrelationone) {
        this.maidenrelationone = maidenrelationone;
    }

    public String getChildrelation() {
        return childrelation;
    }

    public void setChildrelation(String childrelation) {
        this.childrelation = childrelation;
    }

    public String getChildrelationone() {
        return childrelationone;
    }

    public void setChildrelationone(String childrelationone) {
        this.childrelationone = childrelationone;
    }

    public String getChildrelationtwo() {
        return childrelationtwo;
    }

    public void setChildrelationtwo(String childrelationtwo) {
        this.childrelationtwo = childrelationtwo;
    }

    /**
     * Relations are fixed slots: father, mother, spouse, maiden, and three child fields
     * (childrelation, childrelationone, childrelationtwo). A further child needs a new field with
     * accessors, which also changes the computed serialVersionUID.
     */
    private String fatherrelation;
    private String motherrelation;
    private String spouserelation;
    private String maidenrelationone;
    private String childrelation;
    private String childrelationone;
    private String childrelationtwo;


    public String getEmailname() {
        return emailname;
    }

    public void setEmailname(String emailname) {
        this.emailname = emailname;
    }
    /**
     * emailname is separate from Email and is not derived from it.
     */
    private String emailname;


    public String getWeightunit() {
        return weightunit;
    }

    public void setWeightunit(String weightunit) {
        this.weightunit = weightunit;
    }

    public String getPasswordchangedate() {
        return passwordchangedate;
    }

    public void setPasswordchangedate(String passwordchangedate) {
        this.passwordchangedate = passwordchangedate;
    }

    /**
     * passwordchangedate is not updated by any password setter. A caller that changes a password
     * must set it explicitly.
     */
    private String passwordchangedate;

    public String getMautologin() {
        return mautologin;
    }

    public void setMautologin(String mautologin) {
        this.mautologin = mautologin;
    }

    /**
     * mautologin is text. Any check for an enabled value must compare strings, with null handled.
     */
    private String mautologin;

    public String getSetting_large() {
        return Setting_large;
    }

    public void setSetting_large(String setting_large) {
        Setting_large = setting_large;
    }

    public String getShowSearch() {
        return ShowSearch;
    }

    public void setShowSearch(String showSearch) {
        ShowSearch = showSearch;
    }

    public String getShowBlog() {
        return ShowBlog;
    }

    public void setShowBlog(String showBlog) {
        ShowBlog = showBlog;
    }

    public String getShowFax() {
        return ShowFax;
    }

    public void setShowFax(String showFax) {
        ShowFax = showFax;
    }

    public String getShowTodo() {
        return ShowTodo;
    }

    public void setShowTodo(String showTodo) {
        ShowTodo = showTodo;
    }

    public String getShowReminder() {
        return ShowReminder;
    }

    public void setShowReminder(String showReminder) {
        ShowReminder = showReminder;
    }

    public String getShowAlbum() {
        return ShowAlbum;
    }

    public void setShowAlbum(String showAlbum) {
        ShowAlbum = showAlbum;
    }

    public String getShowStore() {
        return ShowStore;
    }

    public void setShowStore(String showStore) {
        ShowStore = showStore;
    }

    public String getShowSocialMedia() {
        return ShowSocialMedia;
    }

    public void setShowSocialMedia(String showSocialMedia) {
        ShowSocialMedia = showSocialMedia;
    }

    public String getShowToolbox() {
        return ShowToolbox;
    }

    public void setShowToolbox(String showToolbox) {
        ShowToolbox = showToolbox;
    }

    private  String Setting_large;
    private String ShowSearch;
    private String ShowBlog;
    private String ShowFax;
    private String ShowTodo;
    private String ShowReminder;
    private String ShowAlbum;
    private String ShowStore;
    private String ShowSocialMedia;
    private String ShowToolbox;

    public String getHorizontal_view() {
        return horizontal_view;
    }

    public void setHorizontal_view(String horizontal_view) {
        this.horizontal_view = horizontal_view;
    }

    /**
     * The property is horizontal_view, with its underscore kept.
     */
    private String horizontal_view;

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    /**
     * utctimezone is stored as given, and no offset is computed from it here.
     */
    private String utctimezone;


    public String getIsNotifyAndr() {
        return isNotifyAndr;
    }

    public void setIsNotifyAndr(String isNotifyAndr) {
        this.isNotifyAndr = isNotifyAndr;
    }

    public String getIsNotifyIos() {
        return isNotifyIos;
    }

    public void setIsNotifyIos(String isNotifyIos) {
        this.isNotifyIos = isNotifyIos;
    }

    /**
     * The getters start with "get", so the introspected properties are isNotifyAndr and
     * isNotifyIos. They are Strings like the rest.
     */
    private String isNotifyAndr;
    private String isNotifyIos;



    public String getForgetpassotp() {
        return forgetpassotp;
    }

    public void setForgetpassotp(String forgetpassotp) {
        this.forgetpassotp = forgetpassotp;
    }

    /**
     * forgetpassotp is a plain string with no expiry or attempt count kept here. It is included in
     * default serialization like every other field.
     */
    private String forgetpassotp;



    public String getDoNotSearch() {
        return doNotSearch;
    }

    public void setDoNotSearch(String doNotSearch) {
        this.doNotSearch = doNotSearch;
    }

    /**
     * doNotSearch is text, so a null is stored as null. Nothing here treats a missing value as a
     * default.
     */
    private String doNotSearch;


}
