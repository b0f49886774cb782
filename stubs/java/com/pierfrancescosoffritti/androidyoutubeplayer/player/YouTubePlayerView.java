// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

/**
 * A view standing for the YouTube player: it shows the video asked for and its state, with a
 * control bar (custom action, full screen toggle, YouTube button). It pauses when its lifecycle
 * owner stops.
 */
public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {
    private final TextView stateView;
    private final PlayerUIController uiController;
    private YouTubePlayer player;
    private boolean fullScreen;
    private int normalWidth, normalHeight;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        ImageView customAction1 = new ImageView(context);
        bar.addView(customAction1);
        TextView fullScreenButton = new TextView(context);
        fullScreenButton.setText("\u26f6");
        fullScreenButton.setOnClickListener(v -> {
            if (fullScreen) exitFullScreen();
            else enterFullScreen();
        });
        bar.addView(fullScreenButton);
        // This button gets no click listener in this stub, unlike the library's player UI, where
        // the YouTube button opens the video on YouTube.
        TextView youTubeButton = new TextView(context);
        youTubeButton.setText("YouTube");
        bar.addView(youTubeButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        uiController = new PlayerUIController(youTubeButton, customAction1);
        uiController.showCustomAction1(false);
    }

    /** Makes the player and hands it to the listener; the player reports ready right after. */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        // handleNetworkEvents is ignored in this stub, unlike the library, which watches network
        // changes when it is true.
        player = new YouTubePlayer(this);
        listener.onInitSuccess(player);
        post(player::ready);
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only the size changes here. The library's view also tells its full-screen listeners, and
     * this stub has none.
     */
    private void enterFullScreen() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (fullScreen || lp == null) return;
        normalWidth = lp.width;
        normalHeight = lp.height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);
        fullScreen = true;
    }

    public void exitFullScreen() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (!fullScreen || lp == null) return;
        lp.width = normalWidth;
        lp.height = normalHeight;
        setLayoutParams(lp);
        fullScreen = false;
    }

    void showState(String videoId, String state) {
        stateView.setText("Video " + videoId + ": " + state);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (player != null) player.pause();
    }
}
