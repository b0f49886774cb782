/*
 * Groups the files of one named sub-folder together with its expanded or collapsed state;
 * MyDocumentsFolder holds a list of these.
 */
package com.elnora.blissapp.modules.documents.models;

import java.util.ArrayList;

public class MyDocumentSubFolder {

    private String subFolderName="";
    private ArrayList<MyDocumentFiles> folderFiles=new ArrayList<>();
    private boolean subFolderExpanded=false;

    public String getSubFolderName() {
        return subFolderName;
    }

    public void setSubFolderName(String subFolderName) {
        this.subFolderName = subFolderName;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this sub-folder's
     * contents.
     */
    public ArrayList<MyDocumentFiles> getFolderFiles() {
        return folderFiles;
    }

    /**
     * Replaces the list reference; a null argument would make getFolderFiles return null.
     */
    public void setFolderFiles(ArrayList<MyDocumentFiles> folderFiles) {
        this.folderFiles = folderFiles;
    }

    public boolean isSubFolderExpanded() {
        return subFolderExpanded;
    }

    public void setSubFolderExpanded(boolean subFolderExpanded) {
        this.subFolderExpanded = subFolderExpanded;
    }
}
