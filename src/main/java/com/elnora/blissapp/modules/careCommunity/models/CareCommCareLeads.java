/*
 * Serializable bean describing one care lead, with every attribute held as a String and no
 * defaults. Unlike AddNewCareGiver or PharmacyData, each field is null until its setter runs, so
 * callers reading it must guard against null.
 */
package com.elnora.blissapp.modules.careCommunity.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and reading previously serialized instances then fails.
 */
public class CareCommCareLeads implements Serializable {

	private String blissno;
	/**
	 * Several fields start with a capital letter. Their setters assign them without this. because
	 * the lowercase parameter, e.g. businessName, differs in case and so does not shadow the
	 * field.
	 */
	private String BusinessName;
	private String CurrentStatus;
	private String Email;
	private String FaxNumber;
	private String field;
	private String IsFaxVerified;
	private String name;
	private String nametitle;
	private String Phone;
	private String PhotoExt;
	private String role;
	private String Skype_id;
	private String specialty;
	private String SubCategoryName;
	private String userhash;
	private String imagePath;
	/**
	 * lastlogin is a plain String like the rest; nothing here parses or checks its format.
	 */
	private String lastlogin;

	public String getBlissno() {
		return blissno;
	}

	public void setBlissno(String blissno) {
		this.blissno = blissno;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	/**
	 * Renaming this parameter to BusinessName would shadow the field and turn the assignment into
	 * a self-assignment that leaves the field null.
	 */
	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}

	public String getCurrentStatus() {
		return CurrentStatus;
	}

	public void setCurrentStatus(String currentStatus) {
		CurrentStatus = currentStatus;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getFaxNumber() {
		return FaxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		FaxNumber = faxNumber;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getIsFaxVerified() {
		return IsFaxVerified;
	}

	public void setIsFaxVerified(String isFaxVerified) {
		IsFaxVerified = isFaxVerified;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNametitle() {
		return nametitle;
	}

	public void setNametitle(String nametitle) {
		this.nametitle = nametitle;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getPhotoExt() {
		return PhotoExt;
	}

	public void setPhotoExt(String photoExt) {
		PhotoExt = photoExt;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getSkype_id() {
		return Skype_id;
	}

	public void setSkype_id(String skype_id) {
		Skype_id = skype_id;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getSubCategoryName() {
		return SubCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		SubCategoryName = subCategoryName;
	}

	public String getUserhash() {
		return userhash;
	}

	public void setUserhash(String userhash) {
		this.userhash = userhash;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getLastlogin() {
		return lastlogin;
	}

	public void setLastlogin(String lastlogin) {
		this.lastlogin = lastlogin;
	}
}
