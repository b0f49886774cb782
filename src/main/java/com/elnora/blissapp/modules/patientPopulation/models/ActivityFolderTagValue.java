/*
 * Holds a name and a list of GEOGRAPHYItem entries, starting as an empty string and an empty list
 * rather than null.
 */
package com.elnora.blissapp.modules.patientPopulation.models;

import java.util.ArrayList;

public class ActivityFolderTagValue {
    private String name="";
    private ArrayList<GEOGRAPHYItem> folderFiles = new ArrayList<GEOGRAPHYItem>();
    private boolean parentFolderExpanded = false;


    public ArrayList<GEOGRAPHYItem> getFolderFiles() {
        return folderFiles;
    }

    /**
     * The given list is stored as-is, not copied, so later changes by the caller show through
     * getFolderFiles().
     */
    public void setFolderFiles(ArrayList<GEOGRAPHYItem> folderFiles) {
        this.folderFiles = folderFiles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
