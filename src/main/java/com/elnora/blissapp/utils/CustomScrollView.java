package com.elnora.blissapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    float startY;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context,attrs);

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Use startY to see the touch move
        this.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            // Touch down, return false so that the children still have
            // chance
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The gesture is taken from the children only after vertical travel from ACTION_DOWN
            // exceeds 50 pixels.
            if (Math.abs(startY - ev.getY()) > 50) {
                // Move, return true, stop to deliver event to the children
                return true;
            }
            return false;
        }
        return false;
    }

}
