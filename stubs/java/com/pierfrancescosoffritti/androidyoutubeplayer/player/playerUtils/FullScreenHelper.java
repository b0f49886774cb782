// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.playerUtils;

/** Helper the app creates for full-screen mode; YouTubePlayerView itself switches full screen here. */
public class FullScreenHelper {
}
