package com.elnora.blissapp.modules.activities.conference;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class MeetingControlFragment extends Fragment{
	/*Structure to hold information about possible events 
	 * that could be raised by the meeting control fragment
	 * related to various buttons.
	 * */
	public interface OnMeetingControlEvents{
		/**
		 * Called when user presses leave button of the meeting control.
		 */
		public void onLeaveButtonPressed();
		
		/**
		 * Called when user presses end meeting button of the meeting control.
		 */
		public void onEndButtonPressed();
		/**
		 * Called when user presses video button of the meeting control.
		 */
		public void onVideoButtonPressed();
		
		/**
		 * Called when user presses camera toggle button of the meeting control.
		 */
		public void onCameraTogglePressed();
		
		
		/**
		 * Called when user toggled speaker button.
		 */
		public boolean onSpeakerButtonPressed();
		
		/**
		 * Called when user toggled mic button.
		 */
		public boolean onMicButtonPressed();
		
	}
	
	private OnMeetingControlEvents meetingEvents = null;
	private View controlView = null;
	
	private Button bt_More = null;
	private Button bt_Speaker = null;
	private Button bt_video = null;
	private Button bt_Mic = null;
	private Button bt_Leave = null;
	private Button bt_End = null;
	private Button bt_ToggleVideo = null;
	
	private boolean isVideoMuted = false;
	
	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup parent,
			Bundle savedInstance){
		return controlView;
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		meetingEvents = (OnMeetingControlEvents)activity;
	}
}
