/*
 * Mutable bean for a new caregiver registration, read and written only through its paired getters
 * and setters. Every String field starts non-null, so a fresh instance can be read without null
 * checks until a setter stores null. A few fields carry fixed non-empty defaults that hold unless
 * a caller overrides them.
 */
package com.elnora.blissapp.modules.careCommunity.models;

public class AddNewCareGiver {

    private String firstname = "";
    private String lastname = "";
    private String yourphone = "";
    private String youremail = "";
    /**
     * Defaults to "2" rather than empty, so callers that need a different user type must set it
     * explicitly.
     */
    private String usertype = "2";
    private String usersubtype = "";
    private String password = "";
    private String registerby = "";
    private String username = "";
    /**
     * Preset to "android", so every instance carries that value unless a setter overwrites it.
     */
    private String regthru = "android";
    private String meetingregarding = "";
    /**
     * status, response and lastid sit beside the request fields, but nothing in this class fills
     * them; they stay at 0 and empty until their setters run.
     */
    private int status = 0;
    private String response = "";
    private String lastid = "";
    private String subcategoryName = "";

    /**
     * This is the only boolean flag. The fields below that are preset to "0" are Strings, so a
     * check on them must compare text, e.g. "0".equals(getIsemail()), rather than test a boolean.
     */
    private boolean sendDefaultCredentials = false;
    private String forcommunity = "0";
    private String isemail = "0";
    private String otherphone = "";
    private String forcepassword = "";
    private String tcheckbox = "0";
    private String currentstatus = "";

	public String getFirstname() {
		return firstname;
	}
	/**
	 * Setters do no validation or trimming; passing null replaces the non-null default, and the
	 * matching getter then returns null.
	 */
	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public String getYourphone() {
		return yourphone;
	}
	public void setYourphone(String yourphone) {
		this.yourphone = yourphone;
	}
	public String getYouremail() {
		return youremail;
	}
	public void setYouremail(String youremail) {
		this.youremail = youremail;
	}
	public String getUsertype() {
		return usertype;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public String getUsersubtype() {
		return usersubtype;
	}
	public void setUsersubtype(String usersubtype) {
		this.usersubtype = usersubtype;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getRegisterby() {
		return registerby;
	}
	public void setRegisterby(String registerby) {
		this.registerby = registerby;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getRegthru() {
		return regthru;
	}
	public void setRegthru(String regthru) {
		this.regthru = regthru;
	}
	public String getMeetingregarding() {
		return meetingregarding;
	}
	public void setMeetingregarding(String meetingregarding) {
		this.meetingregarding = meetingregarding;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	public String getLastid() {
		return lastid;
	}
	public void setLastid(String lastid) {
		this.lastid = lastid;
	}
	public String getSubcategoryName() {
		return subcategoryName;
	}

	public void setSubcategoryName(String subcategoryName) {
		this.subcategoryName = subcategoryName;
	}
	/**
	 * The boolean getter uses the is prefix, so bean-style tools see the property as
	 * sendDefaultCredentials.
	 */
	public boolean isSendDefaultCredentials() {
		return sendDefaultCredentials;
	}
	public void setSendDefaultCredentials(boolean sendDefaultCredentials) {
		this.sendDefaultCredentials = sendDefaultCredentials;
	}
	public String getForcommunity() {
		return forcommunity;
	}
	public void setForcommunity(String forcommunity) {
		this.forcommunity = forcommunity;
	}
	public String getIsemail() {
		return isemail;
	}
	public void setIsemail(String isemail) {
		this.isemail = isemail;
	}
	public String getOtherphone() {
		return otherphone;
	}
	public void setOtherphone(String otherphone) {
		this.otherphone = otherphone;
	}
	public String getForcepassword() {
		return forcepassword;
	}
	public void setForcepassword(String forcepassword) {
		this.forcepassword = forcepassword;
	}
	public String getTcheckbox() {
		return tcheckbox;
	}
	public void setTcheckbox(String tcheckbox) {
		this.tcheckbox = tcheckbox;
	}

	public String getCurrentstatus() {
		return currentstatus;
	}

	public void setCurrentstatus(String currentstatus) {
		this.currentstatus = currentstatus;
	}
}
