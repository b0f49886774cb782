// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
