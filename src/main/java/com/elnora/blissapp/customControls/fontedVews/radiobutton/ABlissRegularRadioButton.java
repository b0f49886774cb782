package com.elnora.blissapp.customControls.fontedVews.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.elnora.blissapp.utils.Utils;

/**
 * RadioButton that applies the shared regular typeface from Utils in every constructor, including the
 * two-argument one used by XML inflation.
 */
public class ABlissRegularRadioButton extends RadioButton {
    public ABlissRegularRadioButton(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public ABlissRegularRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ABlissRegularRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // If the font is not loaded yet, Utils.setDimensions loads it with this context first.
        if (Utils.aBlissRegularFont == null) {
            Utils.setDimensions(context);
        }
        this.setTypeface(Utils.aBlissRegularFont);
    }
}
