/*
 * Holds one health-condition record as string fields with plain getters and setters, each
 * defaulting to "". Several values come in pairs whose only difference is a prev suffix, such as
 * addedBy and addedByPrev, or an f suffix, such as DateDiagnose and DateDiagnosef. Each member of
 * a pair is stored independently, so updating one never updates its partner. Lists of these
 * records are carried by HealthConditionData.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class HealthConditions {
/**
 * Id and parentID are both strings. Nothing here links a record to its parent; building any
 * hierarchy is left to callers.
 */
private String Id="";
private String Bliss_Number="";
private String Document="";
private String Name="";
/**
 * DateDiagnose, DateAdded and DateResolved are unparsed text, and "" is what a getter returns when
 * no date was set.
 */
private String DateDiagnose="";
private String Notes="";
private String DateAdded="";
/**
 * Status and Severity are free text with no fixed set of allowed values enforced here.
 */
private String Status="";
private String Severity="";
private String ConditionCategory="";
/**
 * DIA_DIAG_DESC and DIA_DIAG are kept side by side as two independent strings.
 */
private String DIA_DIAG_DESC="";
private String DIA_DIAG="";
private String DateResolved="";
private String Focus="";
private String parentID="";
private String addedBy="";
private String flag="";
/**
 * addedByPrev, enteredbyprev, catnameprev, AffilationIDprev and SubCategoryNamePrev each pair with
 * the same name without the suffix, and each is set on its own.
 */
private String addedByPrev="";
private String managedBy="";
/**
 * DateResolvedf is separate from DateResolved, so setting one leaves the other unchanged.
 */
private String DateResolvedf="";
private String enteredbyprev="";
private String catnameprev="";
private String enteredby="";
private String catname="";
/**
 * managedByname and managedBysubcat sit beside managedBy as separate strings, and none is derived
 * from another.
 */
private String managedByname="";
private String AffilationID="";
private String AffilationIDprev="";
/**
 * DateDiagnosef is separate from DateDiagnose and, like it, is unparsed text.
 */
private String DateDiagnosef="";
/**
 * totalattached is a count held as text. Integer.parseInt on its default "" throws
 * NumberFormatException, so callers must guard before parsing.
 */
private String totalattached="";
private String SubCategoryName="";
private String managedBysubcat="";
private String SubCategoryNamePrev="";
public String getId() {
	return Id;
}
public void setId(String value) {
	this.Id = value;
}
public String getBliss_Number() {
	return Bliss_Number;
}
public void setBliss_Number(String value) {
	this.Bliss_Number = value;
}
public String getDocument() {
	return Document;
}
public void setDocument(String value) {
	this.Document = value;
}
public String getName() {
	return Name;
}
public void setName(String value) {
	this.Name = value;
}
public String getDateDiagnose() {
	return DateDiagnose;
}
public void setDateDiagnose(String value) {
	this.DateDiagnose = value;
}
public String getNotes() {
	return Notes;
}
public void setNotes(String value) {
	this.Notes = value;
}
public String getDateAdded() {
	return DateAdded;
}
public void setDateAdded(String value) {
	this.DateAdded = value;
}
public String getStatus() {
	return Status;
}
public void setStatus(String value) {
	this.Status = value;
}
public String getSeverity() {
	return Severity;
}
public void setSeverity(String value) {
	this.Severity = value;
}
public String getConditionCategory() {
	return ConditionCategory;
}
public void setConditionCategory(String value) {
	this.ConditionCategory = value;
}
public String getDIA_DIAG_DESC() {
	return DIA_DIAG_DESC;
}
public void setDIA_DIAG_DESC(String value) {
	this.DIA_DIAG_DESC = value;
}
public String getDIA_DIAG() {
	return DIA_DIAG;
}
public void setDIA_DIAG(String value) {
	this.DIA_DIAG = value;
}
public String getDateResolved() {
	return DateResolved;
}
public void setDateResolved(String value) {
	this.DateResolved = value;
}
public String getFocus() {
	return Focus;
}
public void setFocus(String value) {
	this.Focus = value;
}
public String getParentID() {
	return parentID;
}
public void setParentID(String parentID) {
	this.parentID = parentID;
}
public String getAddedBy() {
	return addedBy;
}
public void setAddedBy(String addedBy) {
	this.addedBy = addedBy;
}
public String getFlag() {
	return flag;
}
public void setFlag(String flag) {
	this.flag = flag;
}
public String getAddedByPrev() {
	return addedByPrev;
}
public void setAddedByPrev(String addedByPrev) {
	this.addedByPrev = addedByPrev;
}
public String getManagedBy() {
	return managedBy;
}
public void setManagedBy(String managedBy) {
	this.managedBy = managedBy;
}
public String getDateResolvedf() {
	return DateResolvedf;
}
public void setDateResolvedf(String value) {
	this.DateResolvedf = value;
}
public String getEnteredbyprev() {
	return enteredbyprev;
}
public void setEnteredbyprev(String enteredbyprev) {
	this.enteredbyprev = enteredbyprev;
}
public String getCatnameprev() {
	return catnameprev;
}
public void setCatnameprev(String catnameprev) {
	this.catnameprev = catnameprev;
}
public String getEnteredby() {
	return enteredby;
}
public void setEnteredby(String enteredby) {
	this.enteredby = enteredby;
}
public String getCatname() {
	return catname;
}
public void setCatname(String catname) {
	this.catname = catname;
}
public String getManagedByname() {
	return managedByname;
}
public void setManagedByname(String managedByname) {
	this.managedByname = managedByname;
}
public String getAffilationID() {
	return AffilationID;
}
public void setAffilationID(String value) {
	this.AffilationID = value;
}
public String getAffilationIDprev() {
	return AffilationIDprev;
}
public void setAffilationIDprev(String value) {
	this.AffilationIDprev = value;
}
public String getDateDiagnosef() {
	return DateDiagnosef;
}
public void setDateDiagnosef(String value) {
	this.DateDiagnosef = value;
}
/**
 * Returns the stored text unchanged, with no conversion to a number.
 */
public String getTotalattached() {
	return totalattached;
}
public void setTotalattached(String totalattached) {
	this.totalattached = totalattached;
}
public String getSubCategoryName() {
	return SubCategoryName;
}
public void setSubCategoryName(String value) {
	this.SubCategoryName = value;
}
public String getManagedBysubcat() {
	return managedBysubcat;
}
public void setManagedBysubcat(String managedBysubcat) {
	this.managedBysubcat = managedBysubcat;
}
public String getSubCategoryNamePrev() {
	return SubCategoryNamePrev;
}
public void setSubCategoryNamePrev(String value) {
	this.SubCategoryNamePrev = value;
}
}
