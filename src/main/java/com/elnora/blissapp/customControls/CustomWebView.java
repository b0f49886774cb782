package com.elnora.blissapp.customControls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView that reports when the user has scrolled to the end of the page, for example to enable
 * an "I have read this" checkbox under terms and conditions.
 */
public class CustomWebView extends WebView {

    public interface OnBottomReachedListener {
        void onBottomReached(View webView);
    }

    private OnBottomReachedListener mOnBottomReachedListener = null;
    private int mMinDistance = 0;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * allowedDifference is how many pixels short of the very end still count as the bottom.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener bottomReachedListener, int allowedDifference) {
        mOnBottomReachedListener = bottomReachedListener;
        mMinDistance = allowedDifference;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        if (mOnBottomReachedListener != null) {
            // getContentHeight is in CSS pixels; the page scale turns it into view pixels.
            float contentHeight = getContentHeight() * getScale();
            if (contentHeight - (top + getHeight()) <= mMinDistance) {
                mOnBottomReachedListener.onBottomReached(this);
            }
        }
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }
}
