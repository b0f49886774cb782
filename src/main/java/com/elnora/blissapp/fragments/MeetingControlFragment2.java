/*
 * In-call button bar for a video meeting that forwards button presses to an OnMeetingControlEvents
 * host. The host must call setButtonListener before any click, since the speaker, toggle, mic,
 * leave and end handlers call meetingEvents with no null check. onCreateView reads the muted-video
 * flag and the room id from the arguments and wires the buttons. The speaker and mic handlers
 * restyle their button from the boolean the host returns. makeVisibleNextButton works only after
 * onCreateView, once the next-button container exists.
 */
package com.elnora.blissapp.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elnora.blissapp.R;
import com.jalronex.webrtc.utils.Constants;

/**
 * In-call buttons fragment.
 */
public class MeetingControlFragment2 extends Fragment {

    /**
     * The two boolean methods report the new state, which the fragment uses to pick the button
     * look; the others just forward the press.
     */
    public interface OnMeetingControlEvents {
        boolean onMicButtonPressed();
        boolean onSpeakerButtonPressed();
        void onEndButtonPressed();
        void onLeaveButtonPressed();
        void onVideoButtonPressed();
        void onCameraTogglePressed();


    }

    /**
     * Set only through setButtonListener and null until then.
     */
    private OnMeetingControlEvents meetingEvents = null;
    private Button bt_More = null;
    private Button bt_Speaker = null;
    private Button bt_video = null;
    private Button bt_Mic = null;
    private Button bt_Leave = null;
    private Button bt_End = null;
    private Button bt_ToggleVideo = null;
    private String roomID = "";


    private LinearLayout mLinearButtonNext = null;


    boolean isProvider = false;



    /**
     * Also loads the shared button typeface into Constants, but only while that field is still
     * null, so once per process.
     */
    public void setButtonListener(Activity mContext, OnMeetingControlEvents callback) { meetingEvents = callback;
        if (Constants.BUTTONS_TYPEFACE == null)
            Constants.BUTTONS_TYPEFACE = Typeface.createFromAsset(mContext.getAssets(), "font/fonticons.ttf");
    }

    private boolean isVideoMuted = false;

    private View controlView = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view itself.
        controlView = inflater.inflate(R.layout.tst_meeting_controls, container, false);
        mLinearButtonNext = controlView.findViewById(R.id.btn_next_contauner);

        // Starts GONE, taking no space, until makeVisibleNextButton runs.
        mLinearButtonNext.setVisibility(View.GONE);

        Bundle intentExtras = getArguments();
        if (intentExtras !=null) {
            // A missing key yields false for the flag and null for roomID.
            isVideoMuted = intentExtras.getBoolean(getString(R.string.INTENT_EXTRA_VIDEOMUTED));
            roomID = intentExtras.getString((getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        }

        bt_More = (Button) controlView.findViewById(R.id.bt_more);
        bt_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        bt_Speaker = (Button) controlView.findViewById(R.id.bt_speaker);
        bt_Speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A false reply shows "v" with the normal colors and background; a true reply shows
               // "u" with the clicked look.
               if (meetingEvents.onSpeakerButtonPressed() == false ){
                   bt_Speaker.setText("v");
                   bt_Speaker.setTextColor(getResources().getColor(R.color.meeting_button_text_color_normal));
                   bt_Speaker.setBackgroundDrawable(getResources().getDrawable(R.drawable.tst_circle_bg));
               }else {
                   bt_Speaker.setTextColor(getResources().getColor(R.color.meeting_button_text_color_clicked));
                   bt_Speaker.setText("u");
                   bt_Speaker.setBackgroundDrawable(getResources().getDrawable(R.drawable.tst_circle_click));

               }
            }
        });

        bt_video = (Button) controlView.findViewById(R.id.bt_video);
        bt_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        bt_ToggleVideo = (Button) controlView.findViewById(R.id.bt_videoToggle);
        bt_ToggleVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingEvents.onCameraTogglePressed();
            }
        });
        // INVISIBLE keeps the button's space, so the other buttons do not shift.
        if (isVideoMuted){
            bt_ToggleVideo.setVisibility(View.INVISIBLE);
        }

        bt_Mic = (Button) controlView.findViewById(R.id.bt_mic);
        bt_Mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reversed from the speaker: a true reply gives "S" with the normal look, and a
                // false reply gives "T" with the clicked look.
                if (meetingEvents.onMicButtonPressed()) {
                    bt_Mic.setText("S");
                    bt_Mic.setTextColor(getResources().getColor(R.color.meeting_button_text_color_normal));
                    bt_Mic.setBackgroundDrawable(getResources().getDrawable(R.drawable.tst_circle_bg));
                }else {
                    bt_Mic.setTextColor(getResources().getColor(R.color.meeting_button_text_color_clicked));
                    bt_Mic.setText("T");
                    bt_Mic.setBackgroundDrawable(getResources().getDrawable(R.drawable.tst_circle_click));
                }
            }
        });

        bt_Leave = (Button) controlView.findViewById(R.id.bt_leaveMeeting);

        bt_Leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingEvents.onLeaveButtonPressed();        }
        });

        bt_End = (Button) controlView.findViewById(R.id.bt_endMeeting);
        bt_End.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingEvents.onEndButtonPressed();

            }
        });

        return controlView;
    }

    /**
     * Shows the container only when both response and isProvider are true. Otherwise it becomes
     * INVISIBLE, which, unlike the initial GONE, keeps its space.
     */
    public void makeVisibleNextButton(boolean response) {
        if (response && isProvider){
            mLinearButtonNext.setVisibility(View.VISIBLE);
        }else {
            mLinearButtonNext.setVisibility(View.INVISIBLE);
        }
    }
}
