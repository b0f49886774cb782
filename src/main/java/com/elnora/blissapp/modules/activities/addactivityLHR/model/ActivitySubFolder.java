/*
 * A named list of IntakeItem entries with an expanded flag, shaped like ActivityFolder but with
 * its own field names. The setter stores the given list itself, so later changes to that list show
 * through getFolderFiles.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

import java.util.ArrayList;

public class ActivitySubFolder {

	private String subFolderName = "";
	private ArrayList<IntakeItem> folderFiles = new ArrayList<>();
	private boolean subFolderExpanded = false;

	public String getSubFolderName() {
		return subFolderName;
	}

	public void setSubFolderName(String subFolderName) {
		this.subFolderName = subFolderName;
	}

	public ArrayList<IntakeItem> getFolderFiles() {
		return folderFiles;
	}

	public void setFolderFiles(ArrayList<IntakeItem> folderFiles) {
		this.folderFiles = folderFiles;
	}

	public boolean isSubFolderExpanded() {
		return subFolderExpanded;
	}

	public void setSubFolderExpanded(boolean subFolderExpanded) {
		this.subFolderExpanded = subFolderExpanded;
	}

}
