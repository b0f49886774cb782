/*
 * Holds contact-preference text: three phone extension strings, three comm_pref values and a best
 * time to contact, all starting as "" so getters return empty text rather than null. Setters store
 * what they are given with no checks, and the class is Serializable with only String fields.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class PrefCommunication implements Serializable{
	
	 private  String cellphoneext		    ="";
	 private  String homephoneext		    ="";
	 private  String otherphoneext		    ="";
	 /**
	  * The three comm_pref fields are independent Strings; nothing here requires one of them to be
	  * set or ties them to the phone extension fields.
	  */
	 private  String comm_pref_email		="";
	 private  String comm_pref_phone		="";
	 private  String comm_pref_text		    ="";
	 private  String besttimecontact		="";
	public String getCellphoneext() {
	    return cellphoneext;
    }
	public void setCellphoneext(String cellphoneext) {
       this.cellphoneext = cellphoneext;
    }
	public String getHomephoneext() {
        return homephoneext;
    }
	public void setHomephoneext(String homephoneext) {
       this.homephoneext = homephoneext;
    }
	public String getOtherphoneext() {
        return otherphoneext;
    }
	public void setOtherphoneext(String otherphoneext) {
       this.otherphoneext = otherphoneext;
    }
	public String getComm_pref_email() {
        return comm_pref_email;
    }
	public void setComm_pref_email(String comm_pref_email) {
       this.comm_pref_email = comm_pref_email;
    }
	public String getComm_pref_phone() {
        return comm_pref_phone;
    }
	public void setComm_pref_phone(String comm_pref_phone) {
      this.comm_pref_phone = comm_pref_phone;
    }
	public String getComm_pref_text() {
        return comm_pref_text;
    }
	public void setComm_pref_text(String comm_pref_text) {
        this.comm_pref_text = comm_pref_text;
    }
	public String getBesttimecontact() {
        return besttimecontact;
    }
	public void setBesttimecontact(String besttimecontact) {
        this.besttimecontact = besttimecontact;
    }
	 
	 
}
