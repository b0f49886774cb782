/*
 * Wraps a list of ExpandAppointmentResponse entries with an int status and a message. It also
 * holds String page and total-page values, String fields named for categories such as today,
 * future, missed and exam room, and a list of ActivitiesBean tabs.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing this object also serializes each list element, which succeeds only if those element
 * objects are serializable.
 */
public class ExpandListResponse implements Serializable{
	/**
	 * status defaults to 0 when never set, whereas every other field here defaults to null.
	 */
	private int status;
	private String msg;
	private ArrayList<ExpandAppointmentResponse> response;
	/**
	 * The paging values are Strings, so comparing page with totalpage needs parsing first. As
	 * text, "10" sorts before "2".
	 */
	private String totalpage;
	private String page,pendingconfrm,today,incomplete,future,Missed,examroom;
	private ArrayList<ActivitiesBean> tabs;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}



	/**
	 * Returns the stored list itself, so a caller that appends entries modifies this response.
	 */
	public ArrayList<ExpandAppointmentResponse> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<ExpandAppointmentResponse> response) {
		this.response = response;
	}

	public String getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(String totalpage) {
		this.totalpage = totalpage;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPendingconfrm() {
		return pendingconfrm;
	}

	public void setPendingconfrm(String pendingconfrm) {
		this.pendingconfrm = pendingconfrm;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getIncomplete() {
		return incomplete;
	}

	public void setIncomplete(String incomplete) {
		this.incomplete = incomplete;
	}

	public String getFuture() {
		return future;
	}

	public void setFuture(String future) {
		this.future = future;
	}

	public String getMissed() {
		return Missed;
	}

	public void setMissed(String missed) {
		Missed = missed;
	}

	public String getExamroom() {
		return examroom;
	}

	public void setExamroom(String examroom) {
		this.examroom = examroom;
	}

	public ArrayList<ActivitiesBean> getTabs() {
		return tabs;
	}

	public void setTabs(ArrayList<ActivitiesBean> tabs) {
		this.tabs = tabs;
	}


}
