/*
 * Pairs an event ID with an event name, both Strings starting as "" so the getters never return
 * null until a setter stores null.
 */
package com.elnora.blissapp.model;

public class EpisodesData {
	private String EventId="",EventName="";

	public String getEventId() {
		return EventId;
	}

	public void setEventId(String eventId) {
		EventId = eventId;
	}

	public String getEventName() {
		return EventName;
	}

	public void setEventName(String eventName) {
		EventName = eventName;
	}

}
