// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The player of a YouTubePlayerView. Videos play on the outside host, so this stand-in records the
 * video asked for and its state, and the view shows them.
 */
public class YouTubePlayer {
    private final YouTubePlayerView view;
    private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    private String videoId;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        view.showState(videoId, "playing from " + startSeconds + " s");
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        view.showState(videoId, "cued at " + startSeconds + " s");
    }

    public void pause() {
        if (videoId != null) view.showState(videoId, "paused");
    }

    void ready() {
        for (YouTubePlayerListener listener : listeners) listener.onReady();
    }
}
