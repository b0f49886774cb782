/*
 * Carries one availability edit as Strings: a user ID, start and end dates and times, a UTC time
 * zone and an availability ID. Status and response text sit in the same object. Every field starts
 * as an empty string, so getters return "" rather than null until a setter runs. Setters store
 * whatever they receive, including null.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class EditAvailability implements Serializable{
	private String UserID="",StartDate="",starttime="",EndDate="",endtime="",utctimezone="",AvailibilityID="";
	/**
	 * Here status is a String with a "" default. It is not an int with a 0 default, so callers
	 * compare it as text.
	 */
	private String status="",response="";
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getUtctimezone() {
		return utctimezone;
	}
	public void setUtctimezone(String utctimezone) {
		this.utctimezone = utctimezone;
	}
	public String getAvailibilityID() {
		return AvailibilityID;
	}
	public void setAvailibilityID(String availibilityID) {
		AvailibilityID = availibilityID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}

}
