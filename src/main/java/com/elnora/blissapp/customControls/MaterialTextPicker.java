package com.elnora.blissapp.customControls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * NumberPicker whose values are shown as text through a Formatter, e.g. index i shown as the
 * i-th country name, styled through the Builder (text colour, size and typeface, and the colour
 * of the two lines around the selected row). getValue() still returns the index.
 */
public class MaterialTextPicker extends NumberPicker {

    private final Paint mSeparatorPaint = new Paint();
    private boolean mDrawSeparator = false;

    public MaterialTextPicker(Context context) {
        super(context);
        // Rows are picked by scrolling only; no keyboard for the centre row.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mSeparatorPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    private void setSeparatorColor(int color) {
        mSeparatorPaint.setColor(color);
        mDrawSeparator = true;
        // The platform's own dividers are hidden so only the coloured ones show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    private void setTextStyle(int color, float textSizeSp, Typeface typeface) {
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
            setTextSize(textSizePx);
        }
        // The centre row is an EditText child; the wheel rows use the picker's own paint.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
                ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                if (typeface != null) {
                    ((EditText) child).setTypeface(typeface);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawSeparator) {
            // The selected row is the middle third of the wheel's three visible rows.
            float top = getHeight() / 3f;
            float bottom = 2 * getHeight() / 3f;
            canvas.drawLine(0, top, getWidth(), top, mSeparatorPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mSeparatorPaint);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mMinValue = 0;
        private int mMaxValue = 0;
        private Integer mSeparatorColor = null;
        private int mTextColor = Color.BLACK;
        private float mTextSize = 18f;
        private Typeface mTypeface = null;
        private NumberPicker.Formatter mFormatter = null;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder minValue(int minValue) {
            mMinValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            mMaxValue = maxValue;
            return this;
        }

        public Builder separatorColor(int separatorColor) {
            mSeparatorColor = separatorColor;
            return this;
        }

        public Builder textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        /**
         * In sp.
         */
        public Builder textSize(float textSize) {
            mTextSize = textSize;
            return this;
        }

        public Builder textTypeFace(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        public Builder formatter(NumberPicker.Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public MaterialTextPicker build() {
            MaterialTextPicker picker = new MaterialTextPicker(mContext);
            picker.setMinValue(mMinValue);
            picker.setMaxValue(mMaxValue);
            if (mFormatter != null) {
                // displayed values are the formatter's text, so the centre row shows it from
                // the start and not only after the first scroll
                String[] displayed = new String[mMaxValue - mMinValue + 1];
                for (int i = mMinValue; i <= mMaxValue; i++) {
                    displayed[i - mMinValue] = mFormatter.format(i);
                }
                picker.setDisplayedValues(displayed);
            }
            picker.setTextStyle(mTextColor, mTextSize, mTypeface);
            if (mSeparatorColor != null) {
                picker.setSeparatorColor(mSeparatorColor);
            }
            return picker;
        }
    }
}
