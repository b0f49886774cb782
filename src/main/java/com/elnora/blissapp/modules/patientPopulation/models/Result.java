/*
 * Groups the tag lists returned for a dropdown, one list per category key in the JSON, such as
 * "RISK PROFILE" and "GEOGRAPHY". A list Gson finds no key for stays null, so callers must check
 * before iterating. Only the geography entries carry selection and tag-value state.
 */
package com.elnora.blissapp.modules.patientPopulation.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result{

	@SerializedName("RISK PROFILE")
	private List<RISKPROFILEItem> rISKPROFILE;

	@SerializedName("DEMOGRAPHIC")
	private List<DEMOGRAPHICItem> dEMOGRAPHIC;

	@SerializedName("DISEASE BASED")
	private List<DISEASEBASEDItem> dISEASEBASED;

	@SerializedName("SPECIAL NEEDS")
	private List<SPECIALNEEDSItem> sPECIALNEEDS;

	@SerializedName("GEOGRAPHY")
	private List<GEOGRAPHYItem> gEOGRAPHY;

	public List<RISKPROFILEItem> getRISKPROFILE(){
		return rISKPROFILE;
	}

	public List<DEMOGRAPHICItem> getDEMOGRAPHIC(){
		return dEMOGRAPHIC;
	}

	public List<DISEASEBASEDItem> getDISEASEBASED(){
		return dISEASEBASED;
	}

	public List<SPECIALNEEDSItem> getSPECIALNEEDS(){
		return sPECIALNEEDS;
	}

	public List<GEOGRAPHYItem> getGEOGRAPHY(){
		return gEOGRAPHY;
	}
}
