/*
 * Holds one past encounter record as eleven String fields, each starting as "", so getters return
 * empty text rather than null until a setter is passed null. It is Serializable and every field is
 * a String, so default serialization covers the whole object.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class PastEncounters implements Serializable{

		 /**
		  * Identifier and number fields are Strings as well, so leading zeros are kept and
		  * comparisons must use equals rather than ==.
		  */
		 private String ID = "";
		 private String Bliss_Customer_Number = "";
		 private String Bliss_Employee_Number = "";
		 private String CreatedBy = "";
		 private String NeedQucikSummaryCate = "";
		 /**
		  * The date is raw text; no parsing or format check happens here, so sorting encounters by
		  * it sorts lexically unless the caller parses it.
		  */
		 private String Date_of_Services = "";
		 private String print = ""; 
		 private String CreatedBysubcate = "";
		 private String EventName = "";
		 private String SubCategoryName = "";
	     private String comment = "";

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getBliss_Customer_Number() {
			return Bliss_Customer_Number;
		}

		public void setBliss_Customer_Number(String bliss_Customer_Number) {
			Bliss_Customer_Number = bliss_Customer_Number;
		}

		public String getBliss_Employee_Number() {
			return Bliss_Employee_Number;
		}

		public void setBliss_Employee_Number(String bliss_Employee_Number) {
			Bliss_Employee_Number = bliss_Employee_Number;
		}

		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String createdBy) {
			CreatedBy = createdBy;
		}

		public String getNeedQucikSummaryCate() {
			return NeedQucikSummaryCate;
		}

		public void setNeedQucikSummaryCate(String needQucikSummaryCate) {
			NeedQucikSummaryCate = needQucikSummaryCate;
		}

		public String getDate_of_Services() {
			return Date_of_Services;
		}

		public void setDate_of_Services(String date_of_Services) {
			Date_of_Services = date_of_Services;
		}

		public String getPrint() {
			return print;
		}

		/**
		 * this. is required because the parameter has the field's exact name; without it the
		 * parameter would be assigned to itself and the field would stay "".
		 */
		public void setPrint(String print) {
			this.print = print;
		}

		public String getCreatedBysubcate() {
			return CreatedBysubcate;
		}

		public void setCreatedBysubcate(String createdBysubcate) {
			CreatedBysubcate = createdBysubcate;
		}

		public String getEventName() {
			return EventName;
		}

		public void setEventName(String eventName) {
			EventName = eventName;
		}

		public String getSubCategoryName() {
			return SubCategoryName;
		}

		public void setSubCategoryName(String subCategoryName) {
			SubCategoryName = subCategoryName;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

}
