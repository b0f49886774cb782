/*
 * Top-level response holding the "result" object and an integer "status", which stays 0 if the key
 * is absent.
 */
package com.elnora.blissapp.modules.patientPopulation.models;

import com.google.gson.annotations.SerializedName;

public class TagDropdownData{

	@SerializedName("result")
	private Result result;

	@SerializedName("status")
	private int status;

	public Result getResult(){
		return result;
	}

	public int getStatus(){
		return status;
	}
}
