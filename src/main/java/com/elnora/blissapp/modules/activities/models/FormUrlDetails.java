/*
 * Holds a file name, a form name and a URL as strings, each defaulting to "" so getters never
 * return null unless null is set.
 */
package com.elnora.blissapp.modules.activities.models;

public class FormUrlDetails {

    private String FileName = "";
    private String FormName = "";
    private String url = "";

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
