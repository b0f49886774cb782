/*
 * Buttons that draw their text in an icon font from the app's assets. Every constructor applies
 * the font. The Typeface is kept in the shared static Constants.FONT_ICONS, so the asset is read
 * only once and later buttons reuse it.
 */
package com.jalronex.webrtc.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.jalronex.webrtc.utils.Constants;

public class IconButton extends AppCompatButton {
    public IconButton(Context context) {
        super(context);
        applyFont(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        if (Constants.FONT_ICONS == null) {
            Constants.FONT_ICONS = Typeface.createFromAsset(context.getAssets(), "fonts/fonticons.ttf");
        }
        setTypeface(Constants.FONT_ICONS);
    }
}
