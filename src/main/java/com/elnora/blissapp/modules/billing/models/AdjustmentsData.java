/*
 * Holds one adjustment record as plain text fields with matching getters and setters, and does no
 * checks or conversion. The constructor sets every field to an empty string, so a getter returns
 * null only after its setter was passed null. Amounts, dates and identifiers are all kept as
 * String, so callers parse them before any arithmetic or comparison.
 */
package com.elnora.blissapp.modules.billing.models;

public class AdjustmentsData {
    /**
     * planid is declared ahead of the constructor but is reset to "" there like every other field.
     */
    private String planid;

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    private String IsHold;
    /**
     * createdon and Created_On are two separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String createdon;
    private String Id;
    private String Bliss_Customer_Number;
    private String Type;
    private String Description;
    private String Created_On;
    /**
     * Amount is text; the class never checks that it holds a number, so the empty default or any
     * other string passes straight through to callers.
     */
    private String Amount;
    private String Customer_Name;
    private String Created_By;
    private String Invoice_Lines_Id;
    private String totalfiles;

    /**
     * Gives a fully non-null starting state, so code that reads a field that was never set sees ""
     * rather than null.
     */
    public AdjustmentsData() {
        planid = "";
        IsHold = "";
        createdon = "";
        Id = "";
        Bliss_Customer_Number = "";
        Type = "";
        Description = "";
        Created_On = "";
        Amount = "";
        Customer_Name = "";
        Created_By = "";
        Invoice_Lines_Id = "";
        totalfiles = "";
    }

    public String getIsHold() {
        return IsHold;
    }

    public void setIsHold(String IsHold) {
        this.IsHold = IsHold;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String Bliss_Customer_Number) {
        this.Bliss_Customer_Number = Bliss_Customer_Number;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getCreated_On() {
        return Created_On;
    }

    public void setCreated_On(String Created_On) {
        this.Created_On = Created_On;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String Customer_Name) {
        this.Customer_Name = Customer_Name;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String Created_By) {
        this.Created_By = Created_By;
    }

    public String getInvoice_Lines_Id() {
        return Invoice_Lines_Id;
    }

    public void setInvoice_Lines_Id(String Invoice_Lines_Id) {
        this.Invoice_Lines_Id = Invoice_Lines_Id;
    }

    public String getTotalfiles() {
        return totalfiles;
    }

    public void setTotalfiles(String totalfiles) {
        this.totalfiles = totalfiles;
    }
}
