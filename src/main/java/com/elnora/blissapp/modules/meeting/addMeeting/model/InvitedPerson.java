/*
 * Holds one invited person's record as independent string properties, each read and written
 * through a plain getter and setter with no validation, conversion or cross-field logic. Every
 * field starts as an empty string, so a new instance returns "" rather than null from any getter
 * until a setter runs. Setters store whatever they receive, null included. Callers fill the record
 * field by field and read it back the same way, and no method depends on the order of those calls.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.model;

public class InvitedPerson
{
    /**
     * Each field defaults to "" so callers can call string methods such as equalsIgnoreCase on a
     * fresh object without a null check; that guarantee ends once a setter is passed null.
     */
    private String Bliss_Number = "";
    private String Business_Services = "";
    private String Phone = "";
    private String Firstname = "";
    private String Lastname = "";
    private String PhotoExt = "";
    private String Email = "";
    private String BusinessName = "";
    private String CurrentStatus = "";
    private String Category = "";
    private String AffilationID = "";
    private String AffilationName = "";
    private String MEM_ID = "";
    /**
     * MeetingId is a separate field from MeetingID further down, and each has its own getter and
     * setter, so writing one leaves the other unchanged and callers must read the one they wrote.
     */
    private String MeetingId = "";
    private String memberstatus = "";

    /**
     * The check flags and messages below are held as raw strings, not booleans; nothing here
     * parses them, so any comparison, such as against a "true" value, is left to the caller.
     */
    private String CreatedBy = "";
    private String phonecheckok  = "";
    private String phonecheckmessage = "";
    private String pushcheckok = "";
    private String pushcheckmessage = "";
    private String emailcheckok  = "";
    private String emailcheckmessage = "";
    private String rejectreason = "";

    /**
     * This accessor sits above its field, which is fine in Java: field initializers run in
     * declaration order when the object is built, whatever the position of the methods.
     */
    public String getCanceltext() {
        return canceltext;
    }

    public void setCanceltext(String canceltext) {
        this.canceltext = canceltext;
    }

    private String canceltext = "";

    public String getLastlogin() {
        return lastlogin;
    }

    public void setLastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    private String lastlogin = "";

    /**
     * Id, InviteBy, MeetingID and parentactID start empty like the rest and change only through
     * their setters below.
     */
    private String Id = "";
    private String InviteBy = "";
    private String MeetingID = "";
    private String parentactID = "";

    public String getBliss_Number()
    {
        return Bliss_Number;
    }

    public void setBliss_Number(String blissNumber)
    {
        this.Bliss_Number = blissNumber;
    }

    public String getBusiness_Services()
    {
        return Business_Services;
    }

    public void setBusiness_Services(String businessServices)
    {
        this.Business_Services = businessServices;
    }

    public String getPhone()
    {
        return Phone;
    }

    public void setPhone(String phone)
    {
        this.Phone = phone;
    }

    public String getFirstname()
    {
        return Firstname;
    }

    public void setFirstname(String firstname)
    {
        this.Firstname = firstname;
    }

    public String getLastname()
    {
        return Lastname;
    }

    public void setLastname(String lastname)
    {
        this.Lastname = lastname;
    }

    public String getPhotoExt()
    {
        return this.PhotoExt;
    }

    public void setPhotoExt(String photoExt)
    {
        PhotoExt = photoExt;
    }

    public String getEmail()
    {
        return Email;
    }

    public void setEmail(String email)
    {
        this.Email = email;
    }

    public String getBusinessName()
    {
        return BusinessName;
    }

    public void setBusinessName(String businessName)
    {
        this.BusinessName = businessName;
    }

    public String getCurrentStatus()
    {
        return CurrentStatus;
    }

    public void setCurrentStatus(String currentStatus)
    {
        this.CurrentStatus = currentStatus;
    }

    public String getCategory()
    {
        return Category;
    }

    public void setCategory(String category)
    {
        this.Category = category;
    }

    public String getAffilationID()
    {
        return AffilationID;
    }

    public void setAffilationID(String affilationID)
    {
        this.AffilationID = affilationID;
    }

    public String getAffilationName()
    {
        return AffilationName;
    }

    public void setAffilationName(String affilationName)
    {
        // Assigns without this., which still reaches the field because the parameter name differs
        // from AffilationName in case.
        AffilationName = affilationName;
    }

    public String getMEM_ID()
    {
        return MEM_ID;
    }

    public void setMEM_ID(String memId)
    {
        this.MEM_ID = memId;
    }

    /**
     * Reads MeetingId (lower-case d), not the MeetingID field that getMeetingID returns.
     */
    public String getMeetingId()
    {
        return MeetingId;
    }

    public void setMeetingId(String meetingId)
    {
        this.MeetingId = meetingId;
    }

    public String getMemberstatus() {
        return memberstatus;
    }

    public void setMemberstatus(String memberstatus) {
        this.memberstatus = memberstatus;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getPhonecheckok(){    return  phonecheckok;  }
    public void setPhonecheckok(String phonecheckok){   this.phonecheckok = phonecheckok;  }
    public String getPhonecheckmessage(){    return  phonecheckmessage;  }
    public void setPhonecheckmessage(String phonecheckmessage){   this.phonecheckmessage = phonecheckmessage;  }

    public String getPushcheckok(){    return  pushcheckok;  }
    public void setPushcheckok(String pushcheckok){   this.pushcheckok = pushcheckok;  }
    public String getPushcheckmessage(){    return  pushcheckmessage ;  }
    public void setPushcheckmessage(String pushcheckmessage){   this.pushcheckmessage = pushcheckmessage;  }

    public String getEmailcheckok(){    return  emailcheckok;  }
    public void setEmailcheckok(String emailcheckok){   this.emailcheckok = emailcheckok;  }
    public String getEmailcheckmessage(){    return  emailcheckmessage ;  }
    public void setEmailcheckmessage(String emailcheckmessage){   this.emailcheckmessage = emailcheckmessage;  }

    public String getRejectreason(){    return  rejectreason ;  }
    public void setRejectreason(String rejectreason){   this.rejectreason = rejectreason;  }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getInviteBy() {
        return InviteBy;
    }

    public void setInviteBy(String inviteBy) {
        InviteBy = inviteBy;
    }

    public String getMeetingID() {
        return MeetingID;
    }

    /**
     * Writes the MeetingID field only; the parameter name matches the other meeting setter's, but
     * the target field differs.
     */
    public void setMeetingID(String meetingId) {
        this.MeetingID = meetingId;
    }
    public String getParentactID() { return parentactID;  }

    public void setParentactID(String parentactID) { this.parentactID = parentactID; }
}
