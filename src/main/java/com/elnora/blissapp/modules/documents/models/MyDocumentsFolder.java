/*
 * Top level of a two-level folder tree: a named folder holding MyDocumentSubFolder entries, each
 * of which holds MyDocumentFiles, plus a flag for whether this folder is expanded.
 */
package com.elnora.blissapp.modules.documents.models;

import java.util.ArrayList;

public class MyDocumentsFolder {

    private String name="";
    private ArrayList<MyDocumentSubFolder> subFolders=new ArrayList<>();
    private boolean parentFolderExpanded=false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy, so changes through it affect this folder.
     */
    public ArrayList<MyDocumentSubFolder> getSubFolders() {
        return subFolders;
    }

    public void setSubFolders(ArrayList<MyDocumentSubFolder> subFolders) {
        this.subFolders = subFolders;
    }

    public boolean isParentFolderExpanded() {
        return parentFolderExpanded;
    }

    public void setParentFolderExpanded(boolean parentFolderExpanded) {
        this.parentFolderExpanded = parentFolderExpanded;
    }
}
