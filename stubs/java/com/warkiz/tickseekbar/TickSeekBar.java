// Stand-in for the unserved TickSeekBar library (com.warkiz.tickseekbar): only the members this app calls.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar whose changes go to an OnSeekChangeListener. The layout's tsb_min / tsb_max /
 * tsb_progress attributes set its range and start value (else those of a SeekBar: 0 to 100, at 0).
 */
public class TickSeekBar extends SeekBar {

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int min = getMin(), max = getMax(), progress = getProgress();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tsb_min".equals(name)) min = Math.round(attrs.getAttributeFloatValue(i, 0));
            else if ("tsb_max".equals(name)) max = Math.round(attrs.getAttributeFloatValue(i, 0));
            else if ("tsb_progress".equals(name)) progress = Math.round(attrs.getAttributeFloatValue(i, 0));
        }
        setMin(min);
        setMax(max);
        setProgress(progress);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekParams(TickSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(TickSeekBar.this);
            }
        });
    }

    /** Builds a TickSeekBar in code; the tick styling options are taken but this plain bar draws no ticks. */
    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder progressValueFloat(boolean isFloat) {
            return this;
        }

        public Builder showTickMarksType(int type) {
            return this;
        }

        public Builder tickMarksColor(int color) {
            return this;
        }

        public Builder tickMarksSize(int size) {
            return this;
        }

        public Builder tickTextsSize(int size) {
            return this;
        }

        public TickSeekBar build() {
            return new TickSeekBar(context);
        }
    }
}
