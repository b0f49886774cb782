/*
 * Holds an edit to one feed entry: login user ID, feed ID, edit reason, selected media, a comment,
 * an int status starting at 0 and response text. The String fields all start empty.
 */
package com.elnora.blissapp.model;

public class EditCareFeed {
	private String loginuserid="";
	private String feedid="";
	private String editreason="";
	private String clickedmedia="";
	private String comment="";
	private int status=0;
	private String response="";
	public String getLoginuserid() {
		return loginuserid;
	}
	public void setLoginuserid(String loginuserid) {
		this.loginuserid = loginuserid;
	}
	public String getFeedid() {
		return feedid;
	}
	public void setFeedid(String feedid) {
		this.feedid = feedid;
	}
	public String getEditreason() {
		return editreason;
	}
	public void setEditreason(String editreason) {
		this.editreason = editreason;
	}
	public String getClickedmedia() {
		return clickedmedia;
	}
	/**
	 * This setter builds a list instead of overwriting. A value without a comma is appended to the
	 * current text after a comma, an empty string clears the text, and a value containing a comma
	 * replaces it outright. From the initial "", setting "a" and then "b" gives ",a,b". A null
	 * argument throws NullPointerException at contains.
	 */
	public void setClickedmedia(String clickedmedia) {
		if(!clickedmedia.contains(","))
		{
			if(clickedmedia.equals(""))
			{
				this.clickedmedia ="";
			}
			else{
				this.clickedmedia = this.clickedmedia+","+clickedmedia;
			}
			
		}
		else
		{
			this.clickedmedia = clickedmedia;
		}
		
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	
	

}
