/*
 * A named group of IntakeItem entries that the adapter shows as one row with a child per item; a
 * name containing "Symptom" makes the row selectable. New instances start with an empty name, an
 * empty list and the flag false.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

import java.util.ArrayList;

public class ActivityFolder {

	private String name = "";
	private ArrayList<IntakeItem> folderFiles = new ArrayList<>();
	private boolean parentFolderExpanded = false;

	public ArrayList<IntakeItem> getFolderFiles() {
		return folderFiles;
	}

	public void setFolderFiles(ArrayList<IntakeItem> folderFiles) {
		this.folderFiles = folderFiles;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isParentFolderExpanded() {
		return parentFolderExpanded;
	}

	public void setParentFolderExpanded(boolean parentFolderExpanded) {
		this.parentFolderExpanded = parentFolderExpanded;
	}
		

}
