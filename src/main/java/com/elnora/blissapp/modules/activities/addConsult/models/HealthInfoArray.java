/*
 * Holds four independent strings (healthcondition, medication, vitals and allergy), each
 * defaulting to "" and exposed through plain getters and setters. Despite the class name, none of
 * these fields is an array, and any list structure inside a value must be parsed by callers.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class HealthInfoArray {
	/**
	 * Each field is set and read on its own, so setting healthcondition leaves the other three
	 * unchanged.
	 */
	private String healthcondition = "";
	private String medication = "";
	private String vitals = "";
	private String allergy = "";

	public String getHealthcondition() {
		return healthcondition;
	}

	public void setHealthcondition(String healthcondition) {
		this.healthcondition = healthcondition;
	}

	public String getMedication() {
		return medication;
	}

	public void setMedication(String medication) {
		this.medication = medication;
	}

	public String getVitals() {
		return vitals;
	}

	public void setVitals(String vitals) {
		this.vitals = vitals;
	}

	public String getAllergy() {
		return allergy;
	}

	public void setAllergy(String allergy) {
		this.allergy = allergy;
	}
}
