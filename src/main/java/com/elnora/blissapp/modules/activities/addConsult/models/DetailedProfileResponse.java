/*
 * Groups the pieces of one profile result into a single object. It holds arrays of
 * DetailedProfileUserDetails, DetailedProfileActiveEpisodes and DetailedProfileCustomerInfo, one
 * DetailedProfileSummary and one custom_tags string. No logic is added beyond getters and setters.
 */
package com.elnora.blissapp.modules.activities.addConsult.models;

public class DetailedProfileResponse {
	/**
	 * The arrays and summery start as null, not empty, so callers must null-check before reading
	 * length or indexing. For example, getUserdetails()[0] on a new instance throws
	 * NullPointerException.
	 */
	private DetailedProfileUserDetails[] userdetails = null;
	/**
	 * custom_tags is a single string defaulting to "". Any splitting into separate tags happens
	 * outside this class.
	 */
	private String custom_tags = "";
	private DetailedProfileActiveEpisodes[] active_episodes = null;
	/**
	 * Holds a single DetailedProfileSummary rather than an array, unlike the three array fields.
	 */
	private DetailedProfileSummary summery = null;
	private DetailedProfileCustomerInfo[] customerinfo = null;

	public DetailedProfileUserDetails[] getUserdetails() {
		return userdetails;
	}

	public void setUserdetails(DetailedProfileUserDetails[] userdetails) {
		this.userdetails = userdetails;
	}

	public String getCustom_tags() {
		return custom_tags;
	}

	public void setCustom_tags(String custom_tags) {
		this.custom_tags = custom_tags;
	}

	public DetailedProfileActiveEpisodes[] getActive_episodes() {
		return active_episodes;
	}

	public void setActive_episodes(DetailedProfileActiveEpisodes[] active_episodes) {
		this.active_episodes = active_episodes;
	}

	public DetailedProfileSummary getSummery() {
		return summery;
	}

	public void setSummery(DetailedProfileSummary summery) {
		this.summery = summery;
	}

	public DetailedProfileCustomerInfo[] getCustomerinfo() {
		return customerinfo;
	}

	public void setCustomerinfo(DetailedProfileCustomerInfo[] customerinfo) {
		this.customerinfo = customerinfo;
	}
}
