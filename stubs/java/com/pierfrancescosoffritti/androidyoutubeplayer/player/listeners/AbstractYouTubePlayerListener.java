// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/** A YouTubePlayerListener that ignores every event it does not override. */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }
}
