// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/** Player events; this stand-in's player reports only that it is ready. */
public interface YouTubePlayerListener {
    void onReady();
}
