/*
 * Groups a status, response text, summary strings and lists of tags, customer info, user details
 * and active episodes into private fields. The class declares no methods.
 */
package com.elnora.blissapp.model;

import java.util.ArrayList;

public class DetailedProfileMain {
	private String status;
	private String response;
	private String summery;
	private String SummaryPlan;
	private String custom_tags;
	private ArrayList<DPSystemTags> system_tags;
	private ArrayList<DPCustomerInfo> customerinfo;
	private ArrayList<DetailProfileUserDetails> userdetails;
	private ArrayList<DPActiveEpisode> active_episodes;
}
