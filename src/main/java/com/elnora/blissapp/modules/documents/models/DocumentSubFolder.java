/*
 * Plain data holder for one sub-folder entry, keeping an id, option group, document type, document
 * id and a selection flag, all as strings. Each field starts as an empty string, so a freshly
 * built object returns "" rather than null from every getter until a setter stores something else.
 */
package com.elnora.blissapp.modules.documents.models;

public class DocumentSubFolder {

    private String Id="";

    private String optiongroup="";

    private String DocumentType="";

    private String DocumentId="";

    private String selected="";

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOptiongroup() {
        return optiongroup;
    }

    public void setOptiongroup(String optiongroup) {
        this.optiongroup = optiongroup;
    }

    public String getDocumentType() {
        return DocumentType;
    }

    public void setDocumentType(String documentType) {
        DocumentType = documentType;
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(String documentId) {
        DocumentId = documentId;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
