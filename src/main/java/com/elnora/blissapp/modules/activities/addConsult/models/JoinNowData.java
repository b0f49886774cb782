/*
 * Holds twelve related string values in one mutable object: each private field starts as an empty
 * string, and a getter and setter pair reads or replaces it with no checks or conversions. Nothing
 * is computed here, so the values stay independent of each other, and the code that fills the
 * object decides which of them belong together.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class JoinNowData {
    /**
     * Every field defaults to an empty string, so a freshly built object returns "" from each
     * getter rather than null; a getter returns null only after its setter was given null.
     */
    private String Id="";
    private String consultationId="";
    private String toksessionId="";
    private String toktoken1="";
    private String toktoken2="";
    private String inviteroomid="";
    private String Employee_Name="";
    private String Bliss_Employee_Number="";
    private String Shift_Id="";
    private String Customer_Name="";
    private String Bliss_Customer_Number="";
    private String tokapiKey="";

    public String getId() {
        return Id;
    }

    /**
     * The parameter id differs from the field Id only in letter case, so the plain assignment
     * reaches the field without this; setters for the lower-case fields use this instead.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getToksessionId() {
        return toksessionId;
    }

    public void setToksessionId(String toksessionId) {
        this.toksessionId = toksessionId;
    }

    /**
     * toktoken1 and toktoken2 are separate fields, and setting one leaves the other as it was.
     */
    public String getToktoken1() {
        return toktoken1;
    }

    public void setToktoken1(String toktoken1) {
        this.toktoken1 = toktoken1;
    }

    public String getToktoken2() {
        return toktoken2;
    }

    public void setToktoken2(String toktoken2) {
        this.toktoken2 = toktoken2;
    }

    public String getInviteroomid() {
        return inviteroomid;
    }

    public void setInviteroomid(String inviteroomid) {
        this.inviteroomid = inviteroomid;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employeeName) {
        Employee_Name = employeeName;
    }

    public String getBliss_Employee_Number() {
        return Bliss_Employee_Number;
    }

    public void setBliss_Employee_Number(String blissEmployeeNumber) {
        Bliss_Employee_Number = blissEmployeeNumber;
    }

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String shiftId) {
        Shift_Id = shiftId;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customerName) {
        Customer_Name = customerName;
    }

    public String getBliss_Customer_Number() {
        return Bliss_Customer_Number;
    }

    public void setBliss_Customer_Number(String blissCustomerNumber) {
        Bliss_Customer_Number = blissCustomerNumber;
    }

    public String getTokapiKey() {
        return tokapiKey;
    }

    public void setTokapiKey(String tokapiKey) {
        this.tokapiKey = tokapiKey;
    }
}
