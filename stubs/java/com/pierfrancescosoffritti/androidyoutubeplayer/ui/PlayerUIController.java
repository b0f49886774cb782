// Stand-in for the unserved android-youtube-player library, 8.x API (com.pierfrancescosoffritti.androidyoutubeplayer): only the members this app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** The player's control bar: its YouTube button and its first custom action button. */
public class PlayerUIController {
    private final View youTubeButton;
    private final ImageView customAction1;

    public PlayerUIController(View youTubeButton, ImageView customAction1) {
        this.youTubeButton = youTubeButton;
        this.customAction1 = customAction1;
    }

    public void showYouTubeButton(boolean show) {
        youTubeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener listener) {
        customAction1.setImageDrawable(icon);
        customAction1.setOnClickListener(listener);
        showCustomAction1(true);
    }

    public void showCustomAction1(boolean show) {
        customAction1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
