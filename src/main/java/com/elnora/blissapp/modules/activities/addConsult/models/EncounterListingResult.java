/*
 * Holds one row of an encounter listing as eleven string fields with plain getters and setters.
 * Each field defaults to "", and values are stored and returned without parsing or checks.
 * Instances are the element type of EncounterListingData's result array.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class EncounterListingResult {
	/**
	 * ID is text even when it holds a number, so ordering rows by it as a string puts "10" before
	 * "9".
	 */
	private String ID = "";
	/**
	 * The customer and employee numbers are independent strings. This class does not check that
	 * they refer to existing records.
	 */
	private String Bliss_Customer_Number = "";
	private String Bliss_Employee_Number = "";
	private String CreatedBy = "";
	private String NeedQucikSummaryCate = "";
	/**
	 * Date_of_Services is unparsed text. Sorting or comparing by date requires the caller to parse
	 * it in whatever format it arrives in.
	 */
	private String Date_of_Services = "";
	/**
	 * print is a String, not a boolean, and any flag meaning must be read by comparing its text.
	 */
	private String print = "";
	/**
	 * CreatedBysubcate sits beside CreatedBy as a separate value, and setting one leaves the other
	 * unchanged.
	 */
	private String CreatedBysubcate = "";
	private String EventName = "";
	private String SubCategoryName = "";
	/**
	 * comment defaults to "", so an absent comment and an empty one look the same to callers.
	 */
	private String comment = "";

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getBliss_Customer_Number() {
		return Bliss_Customer_Number;
	}

	public void setBliss_Customer_Number(String value) {
		this.Bliss_Customer_Number = value;
	}

	public String getBliss_Employee_Number() {
		return Bliss_Employee_Number;
	}

	public void setBliss_Employee_Number(String value) {
		this.Bliss_Employee_Number = value;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String value) {
		this.CreatedBy = value;
	}

	public String getNeedQucikSummaryCate() {
		return NeedQucikSummaryCate;
	}

	public void setNeedQucikSummaryCate(String value) {
		this.NeedQucikSummaryCate = value;
	}

	public String getDate_of_Services() {
		return Date_of_Services;
	}

	public void setDate_of_Services(String value) {
		this.Date_of_Services = value;
	}

	public String getPrint() {
		return print;
	}

	public void setPrint(String print) {
		this.print = print;
	}

	public String getCreatedBysubcate() {
		return CreatedBysubcate;
	}

	public void setCreatedBysubcate(String value) {
		this.CreatedBysubcate = value;
	}

	public String getEventName() {
		return EventName;
	}

	public void setEventName(String value) {
		this.EventName = value;
	}

	public String getSubCategoryName() {
		return SubCategoryName;
	}

	public void setSubCategoryName(String value) {
		this.SubCategoryName = value;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
