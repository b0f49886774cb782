/*
 * Wraps one string, SummaryPlan, which defaults to "" and has a plain getter and setter;
 * DetailedProfileResponse holds it through its summery field.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class DetailedProfileSummary {
	private String SummaryPlan = "";

	public String getSummaryPlan() {
		return SummaryPlan;
	}

	public void setSummaryPlan(String value) {
		this.SummaryPlan = value;
	}
}
