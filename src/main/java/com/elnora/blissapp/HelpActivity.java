/*
 * Plays an explanatory video in an embedded YouTube player and lets the user choose whether to
 * keep seeing this tutorial. Once the player reports it is ready, it picks one of two video IDs
 * from the stored user category. It then loads or only cues the video depending on whether the
 * activity is resumed. A checkbox mirrors and writes the "APP_TUTORIAL_FLAG" preference. The back
 * arrow, the skip icon and the system back key all close the screen with a slide-out animation,
 * except that back first leaves full screen.
 */
package com.elnora.blissapp;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils.FullScreenHelper;

public class HelpActivity extends AppCompatActivity {


    /**
     * Index 0 is the default video and index 1 is the one chosen for the "Customer" category in
     * onReady.
     */
    private String[] videoIds = {"WASFC-Is78I", "u_5xp0drn4I"};
    private YouTubePlayerView youTubePlayerView;
    private FullScreenHelper fullScreenHelper;

    TextView skipIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_help);
        // Slide-in animation, paired with the opposite pair used when the screen closes in
        // onBackPressedAnimationByCHK.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        fullScreenHelper = new FullScreenHelper();
        setUpHeader("Explanatory Video");

        initYouTubePlayerView();
        CheckBox cbDontShow = findViewById(R.id.cbDontShow);
        skipIcon = findViewById(R.id.skipIcon);

        // Only the exact value "1" checks the box; "0" or any other stored value leaves it
        // unchecked.
        if (MySharedPreference.getPreferences(this,
                "APP_TUTORIAL_FLAG").equals("1")) {
            cbDontShow.setChecked(true);
        } else {
            cbDontShow.setChecked(false);
        }

        // Writes "1" or "0" on every toggle, so after the first change the flag holds one of these
        // two values.
        cbDontShow.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                MySharedPreference.setPreference(this, "APP_TUTORIAL_FLAG", "1");
            } else {
                MySharedPreference.setPreference(this, "APP_TUTORIAL_FLAG", "0");
            }
        });

        skipIcon.setOnClickListener(view -> onBackPressedAnimationByCHK());
    }

    private void initYouTubePlayerView() {
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.getPlayerUIController().showYouTubeButton(false);
        // The player view observes the activity lifecycle, so it reacts to the activity's state
        // changes without manual calls from this class.
        getLifecycle().addObserver(youTubePlayerView);

        YouTubePlayerInitListener listener1 = new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The check below is exact and case-sensitive; an empty or any other
                        // category keeps video 0.
                        String videoId = videoIds[0];

                        // customers get the second video
                        if(MySharedPreference.getPreferences(HelpActivity.this,
                                "KEY_USER_CATEGORY").equals("Customer")){
                            videoId = videoIds[1];
                        }

                        loadVideo(initializedYouTubePlayer, videoId);
                    }
                });
            }
        };

        youTubePlayerView.initialize(listener1, true);
    }
    /**
     * onReady can arrive after the user has left the screen. If the state is then, say, STARTED
     * rather than RESUMED, the video is only cued at 0 seconds and does not start playing in the
     * background.
     */
    private void loadVideo(YouTubePlayer youTubePlayer, String id) {
        // play only while resumed, otherwise just cue the video
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)
            youTubePlayer.loadVideo(id, 0);
        else
            youTubePlayer.cueVideo(id, 0);
    }

    private void setUpHeader(String title) {
        TextView headerTitle = findViewById(R.id.headerTitleTVID);
        headerTitle.setText(title);

        // Made INVISIBLE rather than GONE so it still takes its space in the header, unlike the
        // reminder and menu icons below.
        ImageView add_button = findViewById(R.id.setting);
        add_button.setVisibility(View.INVISIBLE);

        add_button.setImageResource(R.drawable.abliss_add_button_thin);

        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_button = findViewById(R.id.back_button);
        back_button.setVisibility(View.VISIBLE);

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    /**
     * Pressing back while in full screen only leaves full screen; a second press closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // if the player is in full screen, exit full screen
        if (youTubePlayerView.isFullScreen())
            youTubePlayerView.exitFullScreen();
            // otherwise continue with normal back button behaviour
        else
            onBackPressedAnimationByCHK();

    }


    /**
     * Calling overridePendingTransition right after finish applies this slide-out pair to the
     * closing transition.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Puts a pause icon in the player's first custom action slot; tapping it pauses the given
     * player if that player is non-null.
     */
    private void addCustomActionToPlayer(YouTubePlayer youTubePlayer) {
        // define the icon and the listener for the custom action
        Drawable icon = ContextCompat.getDrawable(HelpActivity.this, R.drawable.ic_pause_36dp);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (youTubePlayer != null) {
                    youTubePlayer.pause();
                }
            }
        };

        youTubePlayerView.getPlayerUIController().setCustomAction1(icon, listener);
    }

    // call this when removing a custom action
    private void removeCustomActionFromPlayer() {
        // view is hidden after calling this method
        youTubePlayerView.getPlayerUIController().showCustomAction1(false);
    }
}
