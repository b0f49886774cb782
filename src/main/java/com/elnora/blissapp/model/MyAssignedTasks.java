/*
 * Holds one response for assigned tasks: an int status, a goal string, five per-state counts kept
 * as strings, and the list of MyAssignedTask entries. It is Serializable, so every field type must
 * stay serializable, which for the list means MyAssignedTask must be serializable too for a filled
 * list to serialize.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MyAssignedTasks implements Serializable
{
	/**
	 * Status defaults to 0 and the string fields to "", so their getters return non-null values
	 * before any setter runs.
	 */
	private int   status			    =0;
	private String Goal			        	="";
	/**
	 * Counts are Strings, so arithmetic on them needs parsing first, and the "" default would make
	 * Integer.parseInt throw.
	 */
	private String activecount		        ="";
	private String expiredcount             ="";
	private String Inactivecount            ="";
	private String Pendingcount             ="";
	private String Completedcount           ="";
    /**
     * No initializer here, so getResult returns null until setResult runs. The list is stored by
     * reference, not copied.
     */
    private ArrayList<MyAssignedTask> result;

	public int getStatus() {
       return status;
    }
	public void setStatus(int status) {
      this.status = status;
    }
	public String getGoal() {
        return Goal;
    }
	public void setGoal(String Goal) {
      this.Goal = Goal;
    }
	public String getActivecount() {
        return activecount;
    }
	public void setActivecount(String activecount) {
        this.activecount = activecount;
    }
	public String getExpiredcount() {
        return expiredcount;
    }
	public void setExpiredcount(String expiredcount) {
        this.expiredcount = expiredcount;
    }
	public String getInactivecount() {
        return Inactivecount;
    }
	public void setInactivecount(String Inactivecount) {
        this.Inactivecount = Inactivecount;
    }
	public String getPendingcount() {
        return Pendingcount;
    }
	public void setPendingcount(String Pendingcount) {
        this.Pendingcount = Pendingcount;
    }
	public String getCompletedcount() {
        return Completedcount;
    }
	public void setCompletedcount(String completedcount) {
        Completedcount = completedcount;
    }
	public ArrayList<MyAssignedTask> getResult() {
        return result;
    }
	public void setResult(ArrayList<MyAssignedTask> result) {
        this.result = result;
    }
}
