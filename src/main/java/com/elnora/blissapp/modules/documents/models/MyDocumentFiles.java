/*
 * Data holder describing one document file: identifiers, title and description, file name and
 * extension, upload time, lock and system-generated markers, original and thumbnail references,
 * file type, and a selection flag. MyDocumentSubFolder keeps lists of these objects. Setters store
 * the given value as is, with no checking or trimming.
 */
package com.elnora.blissapp.modules.documents.models;

public class MyDocumentFiles {

    /**
     * Every string field starts as an empty string, so getters return "" rather than null unless a
     * setter is passed null.
     */
    private String Id="";

    private String Bliss_Number="";

    private String Title="";

    private String Description="";

    private String File_Name="";

    private String fileext="";

    private String Uploaded_On="";

    /**
     * Lock state, like system_generated, is kept as text and is not interpreted anywhere in this
     * class.
     */
    private String Islocked="";

    /**
     * The only non-string field; it starts false and changes only through setSelected.
     */
    private boolean selected=false;

    private String original="";

    private String thumb="";

    private String filetype="";

    private String system_generated="";

    public String getSystem_generated() {
        return system_generated;
    }

    public void setSystem_generated(String system_generated) {
        this.system_generated = system_generated;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String bliss_Number) {
        Bliss_Number = bliss_Number;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFile_Name() {
        return File_Name;
    }

    public void setFile_Name(String file_Name) {
        File_Name = file_Name;
    }

    public String getFileext() {
        return fileext;
    }

    public void setFileext(String fileext) {
        this.fileext = fileext;
    }

    public String getUploaded_On() {
        return Uploaded_On;
    }

    public void setUploaded_On(String uploaded_On) {
        Uploaded_On = uploaded_On;
    }

    public String getIslocked() {
        return Islocked;
    }

    public void setIslocked(String islocked) {
        Islocked = islocked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }
}
