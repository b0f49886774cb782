/*
 * Holds five contact strings, and the constructor sets each to "", so getters on a fresh object
 * return empty text rather than null.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class PhysiciansInfo implements Serializable
{
	private String Firstname;
	private String Lastname;
	private String Email;
	private String Phone;
    private String specialty;

	public PhysiciansInfo() {
		Firstname = "";
		Lastname = "";
		Email = "";
		Phone = "";
		specialty = "";
	}

	public String getFirstname()
	{
		return Firstname;
	}
	public void setFirstname(String mFirstname)
	{
		this.Firstname = mFirstname;
	}
	public String getLastname()
	{
		return Lastname;
	}
	public void setLastname(String mLastname)
	{
		this.Lastname = mLastname;
	}
	public String getEmail()
	{
		return Email;
	}
	public void setEmail(String mEmail)
	{
		this.Email = mEmail;
	}
	public String getPhone()
	{
		return Phone;
	}
	public void setPhone(String mPhone)
	{
		this.Phone = mPhone;
	}
	public String getSpecialty()
	{
		return specialty;
	}
	/**
	 * The parameter's spelling differs from the field's; the value is stored in specialty as
	 * given, with no trimming or validation.
	 */
	public void setSpecialty(String mSpeciality)
	{
		this.specialty = mSpeciality;
	}

}
