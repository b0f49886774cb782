/*
 * Mutable record of one patient row, made of 36 text fields plus one boolean flag, each with a
 * plain getter and setter that do no validation, conversion or cross-field updates. Every text
 * field starts as an empty string, so a fresh instance never returns null; only passing null to a
 * setter changes that. No value here is computed from another, so related fields such as age and
 * birth date, or the totals and the counts they sum, agree only if whoever fills the record sets
 * them consistently.
 */
package com.elnora.blissapp.modules.patientPopulation.models;

public class PatientPopulationData {
    private String DT_RowId = "";
    private String episodes = "";
    private String activitiesccm = "";
    private String Gender = "";
    private String Bliss_Number = "";
    private String Firstname = "";
    private String tasks = "";
    private String isssues = "";
    private String Lastname = "";
    private String tags = "";
    private String totalminuteccm = "";
    private String totaltaskissue = "";
    private String Email = "";
    private String MEM_ID = "";
    private String affiliation_code = "";
    private String utctimezone = "";
    /**
     * Status-like values are held as text, not booleans; the empty default matches no specific
     * value a caller might compare against.
     */
    private String IsBlackListed = "";
    private String ApproveStatus = "";
    private String Periodic_review = "";
    private String last_Activity = "";
    private String birthDate = "";
    private String doNotSearch = "";
    private String PhotoExt = "";
    private String CurrentStatus = "";
    /**
     * Age is text, so a caller parsing it must handle the empty default, on which Integer.parseInt
     * throws NumberFormatException.
     */
    private String Age = "";
    private String Phone = "";
    private String invitaionID = "";
    private String featureongoingactivity = "";
    private String ongoingactivity = "";
    private String onboarding = "";
    private String lastlogindate = "";
    private String onboardingdate = "";
    private String showcredential = "";
    private String pwdtoreset = "";
    private String tagid = "";
    private String ascarelead = "";
    /**
     * The only non-text field; it starts false and is independent of every data field, so toggling
     * it alters nothing else.
     */
    private boolean detailsVisible = false;

    public boolean isDetailsVisible() {
        return detailsVisible;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        this.detailsVisible = detailsVisible;
    }

    public String getDT_RowId() {
        return DT_RowId;
    }

    /**
     * The parameter has the field's exact name, so this. is required; without it the parameter
     * would be assigned to itself and the field would keep its old value.
     */
    public void setDT_RowId(String DT_RowId) {
        this.DT_RowId = DT_RowId;
    }

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getActivitiesccm() {
        return activitiesccm;
    }

    public void setActivitiesccm(String activitiesccm) {
        this.activitiesccm = activitiesccm;
    }

    public String getGender() {
        return Gender;
    }

    /**
     * Field Gender and parameter gender differ only in case, so no this. is needed; renaming the
     * parameter to Gender would turn this into a self-assignment that leaves the field unchanged.
     * The same pattern holds in the other setters for capitalized fields.
     */
    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getTasks() {
        return tasks;
    }

    public void setTasks(String tasks) {
        this.tasks = tasks;
    }

    public String getIsssues() {
        return isssues;
    }

    public void setIsssues(String isssues) {
        this.isssues = isssues;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getTags() {
        return tags;
    }

    /**
     * The tag text is stored exactly as given, with no splitting or duplicate removal, unlike the
     * merging done in GEOGRAPHYItem.setTagVal.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTotalminuteccm() {
        return totalminuteccm;
    }

    public void setTotalminuteccm(String totalminuteccm) {
        this.totalminuteccm = totalminuteccm;
    }

    /**
     * Returns only the stored text; it is not recalculated from tasks or isssues.
     */
    public String getTotaltaskissue() {
        return totaltaskissue;
    }

    public void setTotaltaskissue(String totaltaskissue) {
        this.totaltaskissue = totaltaskissue;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMEM_ID() {
        return MEM_ID;
    }

    public void setMEM_ID(String MEM_ID) {
        this.MEM_ID = MEM_ID;
    }

    public String getAffiliation_code() {
        return affiliation_code;
    }

    public void setAffiliation_code(String affiliation_code) {
        this.affiliation_code = affiliation_code;
    }

    public String getUtctimezone() {
        return utctimezone;
    }

    public void setUtctimezone(String utctimezone) {
        this.utctimezone = utctimezone;
    }

    public String getIsBlackListed() {
        return IsBlackListed;
    }

    public void setIsBlackListed(String isBlackListed) {
        IsBlackListed = isBlackListed;
    }

    public String getApproveStatus() {
        return ApproveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        ApproveStatus = approveStatus;
    }

    public String getPeriodic_review() {
        return Periodic_review;
    }

    public void setPeriodic_review(String periodic_review) {
        Periodic_review = periodic_review;
    }

    public String getLast_Activity() {
        return last_Activity;
    }

    public void setLast_Activity(String last_Activity) {
        this.last_Activity = last_Activity;
    }

    /**
     * Setting birthDate does not update Age, and setting Age does not update birthDate.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getDoNotSearch() {
        return doNotSearch;
    }

    public void setDoNotSearch(String doNotSearch) {
        this.doNotSearch = doNotSearch;
    }

    public String getPhotoExt() {
        return PhotoExt;
    }

    public void setPhotoExt(String photoExt) {
        PhotoExt = photoExt;
    }

    public String getCurrentStatus() {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        CurrentStatus = currentStatus;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getInvitaionID() {
        return invitaionID;
    }

    public void setInvitaionID(String invitaionID) {
        this.invitaionID = invitaionID;
    }

    public String getOngoingactivity() {
        return ongoingactivity;
    }

    public void setOngoingactivity(String ongoingactivity) {
        this.ongoingactivity = ongoingactivity;
    }

    public String getFeatureongoingactivity() {
        return featureongoingactivity;
    }

    public void setFeatureongoingactivity(String featureongoingactivity) {
        this.featureongoingactivity = featureongoingactivity;
    }

    public String getOnboarding() {
        return onboarding;
    }

    public void setOnboarding(String onboarding) {
        this.onboarding = onboarding;
    }

    public String getLastlogindate() {
        return lastlogindate;
    }

    public void setLastlogindate(String lastlogindate) {
        this.lastlogindate = lastlogindate;
    }

    public String getOnboardingdate() {
        return onboardingdate;
    }

    public void setOnboardingdate(String onboardingdate) {
        this.onboardingdate = onboardingdate;
    }

    public String getShowcredential() {
        return showcredential;
    }

    public void setShowcredential(String showcredential) {
        this.showcredential = showcredential;
    }

    public String getPwdtoreset() {
        return pwdtoreset;
    }

    public void setPwdtoreset(String pwdtoreset) {
        this.pwdtoreset = pwdtoreset;
    }

    /**
     * Stored separately from tags; changing one leaves the other as it was.
     */
    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getAscarelead() {
        return ascarelead;
    }

    public void setAscarelead(String ascarelead) {
        this.ascarelead = ascarelead;
    }
}
