/*
 * Top-level reply that Gson fills by the @SerializedName keys: result items, program entries, a
 * group of per-phase lists, a status and a single-episode string. Keys absent from the JSON leave
 * objects null and status 0.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityResponse{

	@SerializedName("result")
	private ArrayList<ResultItem> result;

	@SerializedName("singleEpisode")
	private String singleEpisode;

	@SerializedName("program")
	private ArrayList<ProgramItem> program;

	@SerializedName("status")
	private int status;

	@SerializedName("group")
	private Group group;

	public ArrayList<ResultItem> getResult(){
		return result;
	}

	public String getSingleEpisode(){
		return singleEpisode;
	}

	public ArrayList<ProgramItem> getProgram(){
		return program;
	}

	public int getStatus(){
		return status;
	}

	public Group getGroup(){
		return group;
	}
}
