/*
 * Holds a health-condition response: a Currentcondition string, an int status and a list of
 * HealthConditions; the class adds no logic beyond accessors.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

import java.util.ArrayList;

public class HealthConditionData {
private String Currentcondition="";
/**
 * status is an int defaulting to 0, unlike the String status in EncounterListingData, so the two
 * cannot be compared directly.
 */
private int status=0;
/**
 * result has no initializer and is null until setResult is called, so iterating it on a new
 * instance throws NullPointerException.
 */
private ArrayList<HealthConditions> result;
public String getCurrentcondition() {
	return Currentcondition;
}
public void setCurrentcondition(String value) {
	this.Currentcondition = value;
}
public int getStatus() {
	return status;
}
public void setStatus(int status) {
	this.status = status;
}
public ArrayList<HealthConditions> getResult() {
	return result;
}
/**
 * Stores the given list reference, so later changes to that list through either reference are seen
 * by both.
 */
public void setResult( ArrayList<HealthConditions> result) {
	this.result = result;
}

}
