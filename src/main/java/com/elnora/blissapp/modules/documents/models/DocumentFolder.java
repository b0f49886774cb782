package com.elnora.blissapp.modules.documents.models;

import java.util.ArrayList;

/**
 * A document folder built on the device from the folder list: its name and sub-folders.
 */
public class DocumentFolder {

    private String name = "";
    private ArrayList<DocumentSubFolder> subFolders = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DocumentSubFolder> getSubFolders() {
        return subFolders;
    }

    public void setSubFolders(ArrayList<DocumentSubFolder> subFolders) {
        this.subFolders = subFolders;
    }
}
