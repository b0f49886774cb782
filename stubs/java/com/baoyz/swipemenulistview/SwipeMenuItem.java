// Stand-in for the unserved SwipeMenu-Expandable-ListView library (its com.baoyz copy): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One menu button: a background (drawable or colour resource), an icon and a width in pixels. */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        background = context.getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setIcon(int resId) {
        icon = context.getDrawable(resId);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
