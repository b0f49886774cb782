package com.jalronex.webrtc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in one rectangle given in percent of its own size: setPosition(x, y,
 * width, height) with x and width taken from the layout's width, y and height from its height.
 * It starts covering the whole layout (0, 0, 100, 100).
 */
public class PercentFrameLayout extends ViewGroup {
    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int x, int y, int width, int height) {
        this.xPercent = x;
        this.yPercent = y;
        this.widthPercent = width;
        this.heightPercent = height;
        requestLayout();
    }

    /** The layout takes the size it is given; each child may take up to the rectangle's size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    /** Each child is centred in the rectangle. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int centreX = width * (2 * xPercent + widthPercent) / 200;
        int centreY = height * (2 * yPercent + heightPercent) / 200;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childLeft = centreX - child.getMeasuredWidth() / 2;
                int childTop = centreY - child.getMeasuredHeight() / 2;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            }
        }
    }
}
