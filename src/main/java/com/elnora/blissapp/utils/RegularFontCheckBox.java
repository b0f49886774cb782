/*
 * A CheckBox that applies the app's shared regular typeface in each of its three constructors.
 */
package com.elnora.blissapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class RegularFontCheckBox extends CheckBox {
    public RegularFontCheckBox(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public RegularFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public RegularFontCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * If Utils.regularFont is not yet set, Utils.setDimensions runs with this context first, and
     * the field is then read again and applied.
     */
    private void applyCustomFont(Context context) {
        if (Utils.regularFont != null)
            this.setTypeface(Utils.regularFont);
        else {
            Utils.setDimensions(context);
            this.setTypeface(Utils.regularFont);
            System.out.println("Oxigen ligh tnot loaded");
        }
    }
}
