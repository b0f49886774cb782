package com.elnora.blissapp.model;

/**
 * Form for appApi/getsubjectiveprefill.php (PatientID, type, Shift_Id). The reply's result carries
 * the prefilled subjective text (HTML when type is "html").
 */
public class GetSubjectivePrefilledData {

    private String PatientID = "";
    private String type = "";
    private String Shift_Id = "";
    private String result = "";

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String PatientID) {
        this.PatientID = PatientID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShift_Id() {
        return Shift_Id;
    }

    public void setShift_Id(String Shift_Id) {
        this.Shift_Id = Shift_Id;
    }

    public String getResult() {
        return result;
    }
}
