/*
 * Describes one appointment entry as Strings. It covers shift and activity identifiers, the
 * person's name, dob, age and gender, projected start and end, payer, callback and waiting
 * details, plus an array of attachment URLs. Fields on the first declaration line start null,
 * while the activity type, chapter, payer and program and the projected date and time fields start
 * as "". An unset value therefore reads as null or "" depending on the field. Each accessor only
 * reads or writes its own field.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class ExpandAppointmentResponse implements Serializable {
	/**
	 * These ten fields have no initializer and read null until set. The same holds for payer,
	 * Bliss_Customer_Number, attachment_url and the fields declared further down the class.
	 */
	private String ShiftId,name,dob,age,ActivityID,ActivityName,mode,caregiverTimezone,Date_of_Service1,Gender;
	/**
	 * These start as "" rather than null, so string methods can be called on them without a null
	 * check unless a setter later stores null.
	 */
	private String ActivityType="",ActivityChapter="",ActivityPayer="",ActivityPrograme="";
	private String Projected_Start_Date="",Projected_Start_Time="",Projected_End_Date="",Projected_End_Time="";
	private String Bliss_Customer_Number;
	private String payer;
	/**
	 * The array is held by reference: getAttachment_url returns it and setAttachment_url keeps the
	 * caller's array, so an element change on either side is seen by both.
	 */
	private String[] attachment_url;
	public String getBliss_Customer_Number() {
		return Bliss_Customer_Number;
	}
	public void setBliss_Customer_Number(String bliss_Customer_Number) {
		Bliss_Customer_Number = bliss_Customer_Number;
	}
	public String getShiftId() {
		return ShiftId;
	}
	public void setShiftId(String shiftId) {
		ShiftId = shiftId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * getDOB and setDOB reach the lower-case field dob, so renaming the field or the accessor
	 * leaves the other unchanged.
	 */
	public String getDOB() {
		return dob;
	}
	public void setDOB(String dob) {
		this.dob = dob;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getActivityID() {
		return ActivityID;
	}
	public void setActivityID(String activityID) {
		ActivityID = activityID;
	}
	/**
	 * ActivityName and activityname are two distinct fields, each with its own accessor pair.
	 * Setting one leaves the other untouched.
	 */
	public String getActivityName() {
		return ActivityName;
	}
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getCaregiverTimezone() {
		return caregiverTimezone;
	}
	public void setCaregiverTimezone(String caregiverTimezone) {
		this.caregiverTimezone = caregiverTimezone;
	}
	public String getDate_of_Service1() {
		return Date_of_Service1;
	}
	public void setDate_of_Service1(String date_of_Service1) {
		Date_of_Service1 = date_of_Service1;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	/**
	 * These instance fields are declared between methods, but they behave exactly like the ones at
	 * the top.
	 */
	private String activityname;
	private String starttime;
	private String totalcomment,callbacknumber,AppointmentTimef,waitinghour;
	public String getPayer() {
		return payer;
	}
	public void setPayer(String payer) {
		this.payer = payer;
	}
	public String getActivityname() {
		return activityname;
	}
	public void setActivityname(String activityname) {
		this.activityname = activityname;
	}
	/**
	 * getStartTime and setStartTime map to starttime, which is a separate field from
	 * Projected_Start_Time.
	 */
	public String getStartTime() {
		return starttime;
	}
	public void setStartTime(String starttime) {
		this.starttime = starttime;
	}
	public String getTotalcomment() {
		return totalcomment;
	}
	public void setTotalcomment(String totalcomment) {
		this.totalcomment = totalcomment;
	}
	public String getCallbacknumber() {
		return callbacknumber;
	}
	public void setCallbacknumber(String callbacknumber) {
		this.callbacknumber = callbacknumber;
	}
	public String getAppointmentTimef() {
		return AppointmentTimef;
	}
	public void setAppointmentTimef(String appointmentTimef) {
		AppointmentTimef = appointmentTimef;
	}
	public String getWaitinghour() {
		return waitinghour;
	}
	public void setWaitinghour(String waitinghour) {
		this.waitinghour = waitinghour;
	}
	private String activitystatus;
	public String getActivitystatus() {
		return activitystatus;
	}
	public void setActivitystatus(String activitystatus) {
		this.activitystatus = activitystatus;
	}
	public String getActivityType() {
		return ActivityType;
	}
	public void setActivityType(String activityType) {
		ActivityType = activityType;
	}
	public String getActivityChapter() {
		return ActivityChapter;
	}
	public void setActivityChapter(String activityChapter) {
		ActivityChapter = activityChapter;
	}
	public String getActivityPayer() {
		return ActivityPayer;
	}
	public void setActivityPayer(String activityPayer) {
		ActivityPayer = activityPayer;
	}
	public String getActivityPrograme() {
		return ActivityPrograme;
	}
	public void setActivityPrograme(String activityPrograme) {
		ActivityPrograme = activityPrograme;
	}
	public String getProjected_Start_Date() {
		return Projected_Start_Date;
	}
	public void setProjected_Start_Date(String projected_Start_Date) {
		Projected_Start_Date = projected_Start_Date;
	}
	public String getProjected_Start_Time() {
		return Projected_Start_Time;
	}
	public void setProjected_Start_Time(String projected_Start_Time) {
		Projected_Start_Time = projected_Start_Time;
	}
	public String getProjected_End_Date() {
		return Projected_End_Date;
	}
	public void setProjected_End_Date(String projected_End_Date) {
		Projected_End_Date = projected_End_Date;
	}
	public String getProjected_End_Time() {
		return Projected_End_Time;
	}
	public void setProjected_End_Time(String projected_End_Time) {
		Projected_End_Time = projected_End_Time;
	}
	public String[] getAttachment_url() {
		return attachment_url;
	}
	public void setAttachment_url(String[] attachment_url) {
		this.attachment_url = attachment_url;
	}
	


}
