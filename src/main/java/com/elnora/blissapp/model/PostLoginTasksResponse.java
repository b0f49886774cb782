/*
 * Groups eleven TaskDataResponse sections, one per field, into one response object; each getter
 * returns the stored object by reference and each setter replaces it. No field has an initializer
 * and there is no constructor, so a section that was never set stays null and callers must check
 * it before reading into it. The class is not Serializable.
 */
package com.elnora.blissapp.model;

public class PostLoginTasksResponse 
{
	/**
	 * Each section is independent; setting one leaves the others as they were, so a partly filled
	 * response is possible.
	 */
	private TaskDataResponse Vitals;
	private TaskDataResponse Reminder;
	private TaskDataResponse RequestCare;
	private TaskDataResponse Todo;
	private TaskDataResponse CareResources;
	private TaskDataResponse CareExchange;
	private TaskDataResponse Task;
	private TaskDataResponse UpcomingActivity;
	private TaskDataResponse PendingActivity;
	private TaskDataResponse UpcomingMeeting;
	private TaskDataResponse CareCommunityRequest;
	
	
	public TaskDataResponse getVitals() {
		return Vitals;
	}
	public void setVitals(TaskDataResponse vitals) {
		this.Vitals = vitals;
	}
	public TaskDataResponse getReminder() {
		return Reminder;
	}
	public void setReminder(TaskDataResponse reminder) {
		this.Reminder = reminder;
	}
	public TaskDataResponse getRequestCare() {
		return RequestCare;
	}
	public void setRequestCare(TaskDataResponse requestCare) {
		this.RequestCare = requestCare;
	}
	public TaskDataResponse getTodo() {
		return Todo;
	}
	public void setTodo(TaskDataResponse todo) {
		this.Todo = todo;
	}
	public TaskDataResponse getCareResources() {
		return CareResources;
	}
	public void setCareResources(TaskDataResponse careResources) {
		this.CareResources = careResources;
	}
	public TaskDataResponse getCareExchange() {
		return CareExchange;
	}
	public void setCareExchange(TaskDataResponse careExchange) {
		this.CareExchange = careExchange;
	}
	public TaskDataResponse getTask() {
		return Task;
	}
	/**
	 * The given object is stored without copying, so later changes made through another reference
	 * to it show up here.
	 */
	public void setTask(TaskDataResponse task) {
		this.Task = task;
	}
	public TaskDataResponse getUpcomingActivity() {
		return UpcomingActivity;
	}
	public void setUpcomingActivity(TaskDataResponse upcomingActivity) {
		this.UpcomingActivity = upcomingActivity;
	}
	public TaskDataResponse getPendingActivity() {
		return PendingActivity;
	}
	public void setPendingActivity(TaskDataResponse pendingActivity) {
		this.PendingActivity = pendingActivity;
	}
	public TaskDataResponse getUpcomingMeeting() {
		return UpcomingMeeting;
	}
	public void setUpcomingMeeting(TaskDataResponse upcomingMeeting) {
		this.UpcomingMeeting = upcomingMeeting;
	}
	public TaskDataResponse getCareCommunityRequest() {
		return CareCommunityRequest;
	}
	public void setCareCommunityRequest(TaskDataResponse careCommunityRequest) {
		this.CareCommunityRequest = careCommunityRequest;
	}
}
