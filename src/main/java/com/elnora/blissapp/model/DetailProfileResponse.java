/*
 * Holds one detailed profile split into sections, as a serializable bean with getter and setter
 * pairs. Single objects carry the general, demographic, preference, system, temporary-contact and
 * login sections. ArrayLists carry the repeating sections: contacts, summaries, emergency
 * contacts, physicians, custom tags and insurance. Nothing links one section to another, and no
 * accessor validates, copies or combines anything.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailProfileResponse implements Serializable{
	/**
	 * All twelve fields start null, so a reader must null-check any section that no setter has
	 * filled. Serializing succeeds only if every non-null section object and list element is
	 * serializable too.
	 */
	private GeneralProfileInfo genralinfo;
	private ArrayList<ContactDetails> contactinfo;
	private ArrayList<SummaryInfo> summeryinfo;
	private ArrayList<EmergencyContacts> emergencycontactinfo;
	private DemographicsInfo detaildemograpicinfo;
	private Preferences preferenceinfo;
	private ArrayList<PhysiciansInfo> physiacianinfo;
	private ArrayList<CustomTagInfo> customtaginfo;
	private ArrayList<InsuranceInfo>insuarnceinfo;
	private SystemDetails systeminfo;
	private TemporaryContactDetails tempororycontactinfo;
	/**
	 * This field is capitalised, unlike its parameter logindetails, so setLogindetails can assign
	 * it without this.
	 */
	private LoginDetails Logindetails;
	
	public GeneralProfileInfo getGenralinfo() {
		return genralinfo;
	}

	public void setGenralinfo(GeneralProfileInfo genralinfo) {
		this.genralinfo = genralinfo;
	}

	/**
	 * The getter returns the stored list itself, not a copy, so adding or removing entries through
	 * it changes this object.
	 */
	public ArrayList<ContactDetails> getContactinfo() {
		return contactinfo;
	}

	/**
	 * The setter keeps the caller's list reference, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setContactinfo(ArrayList<ContactDetails> contactinfo) {
		this.contactinfo = contactinfo;
	}

	public ArrayList<SummaryInfo> getSummeryinfo() {
		return summeryinfo;
	}

	public void setSummeryinfo(ArrayList<SummaryInfo> summeryinfo) {
		this.summeryinfo = summeryinfo;
	}

	public ArrayList<EmergencyContacts> getEmergencycontactinfo() {
		return emergencycontactinfo;
	}

	public void setEmergencycontactinfo(
			ArrayList<EmergencyContacts> emergencycontactinfo) {
		this.emergencycontactinfo = emergencycontactinfo;
	}

	public DemographicsInfo getDetaildemograpicinfo() {
		return detaildemograpicinfo;
	}

	public void setDetaildemograpicinfo(DemographicsInfo detaildemograpicinfo) {
		this.detaildemograpicinfo = detaildemograpicinfo;
	}

	public Preferences getPreferenceinfo() {
		return preferenceinfo;
	}

	public void setPreferenceinfo(Preferences preferenceinfo) {
		this.preferenceinfo = preferenceinfo;
	}

	public ArrayList<PhysiciansInfo> getPhysiacianinfo() {
		return physiacianinfo;
	}

	public void setPhysiacianinfo(ArrayList<PhysiciansInfo> physiacianinfo) {
		this.physiacianinfo = physiacianinfo;
	}


	public SystemDetails getSysteminfo() {
		return systeminfo;
	}

	public void setSysteminfo(SystemDetails systeminfo) {
		this.systeminfo = systeminfo;
	}

	public LoginDetails getLogindetails() {
		return Logindetails;
	}

	public void setLogindetails(LoginDetails logindetails) {
		Logindetails = logindetails;
	}

	public TemporaryContactDetails getTempororycontactinfo() {
		return tempororycontactinfo;
	}

	public void setTempororycontactinfo(
			TemporaryContactDetails tempororycontactinfo) {
		this.tempororycontactinfo = tempororycontactinfo;
	}

	public ArrayList<CustomTagInfo> getCustomtaginfo() {
		return customtaginfo;
	}

	public void setCustomtaginfo(ArrayList<CustomTagInfo> customtaginfo) {
		this.customtaginfo = customtaginfo;
	}

	public ArrayList<InsuranceInfo> getInsuarnceinfo() {
		return insuarnceinfo;
	}

	public void setInsuarnceinfo(ArrayList<InsuranceInfo> insuarnceinfo) {
		this.insuarnceinfo = insuarnceinfo;
	}

}
