/*
 * Holds five text values for one entry, each starting as an empty string, so getters return ""
 * until a setter runs. Setters store their argument as is, null included, with no trimming or
 * checks. The class is not Serializable, so it cannot be written through Java object streams.
 */
package com.elnora.blissapp.model;

public class QuickActivitiesdata {
    private String quickENCPOSITION = "";
    private String quickENCACTID = "";
    private String quickENCProgramID = "";
    private String quickENCCHAPTER = "";
    private String Label = "";

    public String getQuickENCPOSITION() {
        return quickENCPOSITION;
    }

    public void setQuickENCPOSITION(String quickENCPOSITION) {
        this.quickENCPOSITION = quickENCPOSITION;
    }

    public String getQuickENCACTID() {
        return quickENCACTID;
    }

    public void setQuickENCACTID(String quickENCACTID) {
        this.quickENCACTID = quickENCACTID;
    }

    public String getQuickENCProgramID() {
        return quickENCProgramID;
    }

    public void setQuickENCProgramID(String quickENCProgramID) {
        this.quickENCProgramID = quickENCProgramID;
    }

    public String getQuickENCCHAPTER() {
        return quickENCCHAPTER;
    }

    public void setQuickENCCHAPTER(String quickENCCHAPTER) {
        this.quickENCCHAPTER = quickENCCHAPTER;
    }

    public String getLabel() {
        return Label;
    }

    /**
     * The field's capital letter differs from the parameter's, so the plain assignment reaches the
     * field without needing this.
     */
    public void setLabel(String label) {
        Label = label;
    }
}
