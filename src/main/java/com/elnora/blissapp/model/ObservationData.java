/*
 * Holds one text finding per body area, ten String fields in all, each set to "Not Assessed" by
 * the constructor so an untouched area reads as that text rather than null. Setters overwrite a
 * field with whatever they get, including null. Unlike most model classes here it is not
 * Serializable.
 */
package com.elnora.blissapp.model;

public class ObservationData {
	
	/**
	 * Every field gets the same placeholder, so a caller can tell an area was never set only by
	 * comparing against that exact text.
	 */
	public ObservationData()
	{
		generalObservation  = "Not Assessed";
		 HEENT   = "Not Assessed";
	     Cardiovascular  = "Not Assessed";
	     Chest  = "Not Assessed";
	     Abdomen  = "Not Assessed";
	     Exterimities  = "Not Assessed";
		 Neuro  = "Not Assessed";
		 Psych  = "Not Assessed";
		 Skin  = "Not Assessed";
		 Gu  = "Not Assessed";
	}

	private String generalObservation;
	private String  HEENT;
    private String  Cardiovascular;
    private String  Chest;
    private String  Abdomen;
    private String  Exterimities;
	private String  Neuro;
	private String  Psych ;
	private String  Skin ;
	private String  Gu ;

	public String getGeneralObservation() {
		return generalObservation;
	}

	public void setGeneralObservation(String generalObservation) {
		this.generalObservation = generalObservation;
	}

	public String getHEENT() {
		return HEENT;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, and Java names
	 * are case-sensitive, so this assignment writes the field without needing this.
	 */
	public void setHEENT(String hEENT) {
		HEENT = hEENT;
	}

	public String getCardiovascular() {
		return Cardiovascular;
	}

	public void setCardiovascular(String cardiovascular) {
		Cardiovascular = cardiovascular;
	}

	public String getChest() {
		return Chest;
	}

	public void setChest(String chest) {
		Chest = chest;
	}

	public String getAbdomen() {
		return Abdomen;
	}

	public void setAbdomen(String abdomen) {
		Abdomen = abdomen;
	}

	public String getExterimities() {
		return Exterimities;
	}

	public void setExterimities(String exterimities) {
		Exterimities = exterimities;
	}

	public String getNeuro() {
		return Neuro;
	}

	public void setNeuro(String neuro) {
		Neuro = neuro;
	}

	public String getPsych() {
		return Psych;
	}

	public void setPsych(String psych) {
		Psych = psych;
	}

	public String getSkin() {
		return Skin;
	}

	public void setSkin(String skin) {
		Skin = skin;
	}

	public String getGu() {
		return Gu;
	}

	public void setGu(String gu) {
		Gu = gu;
	}

}
