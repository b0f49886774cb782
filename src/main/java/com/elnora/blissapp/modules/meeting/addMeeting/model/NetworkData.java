/*
 * Holds one network contact as independent string properties with plain getters and setters and no
 * logic between them. Each field starts as "", so a fresh instance returns empty strings, not
 * null, until a setter stores a value, null included. It shares many property names with the
 * invited-person record but is a separate type with no conversion between the two, so a caller
 * must copy data across field by field.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.model;

public class NetworkData
{
    private String Bliss_Number = "";
    private String Phone = "";
    private String Firstname = "";
    private String Lastname = "";
    private String PhotoExt = "";
    private String Email = "";
    private String BusinessName = "";
    private String CurrentStatus = "";
    private String Category = "";
    private String AffilationID = "";
    private String MEM_ID = "";
    private String Nursing = "";
    /**
     * Unlike the capitalized fields, imagePath uses a lower-case name; its accessors are
     * getImagePath and setImagePath, and it is set independently of PhotoExt.
     */
    private String imagePath = "";

    public String getBliss_Number()
    {
        return Bliss_Number;
    }

    public void setBliss_Number(String blissNumber)
    {
        this.Bliss_Number = blissNumber;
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

    /**
     * Assigns without this., which resolves to the field because the parameter differs from
     * PhotoExt in case.
     */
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

    public String getMEM_ID()
    {
        return MEM_ID;
    }

    public void setMEM_ID(String memId)
    {
        this.MEM_ID = memId;
    }

    public String getNursing()
    {
        return Nursing;
    }

    public void setNursing(String nursing)
    {
        this.Nursing = nursing;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
