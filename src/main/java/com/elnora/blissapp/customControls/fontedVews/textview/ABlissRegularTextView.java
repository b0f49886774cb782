/*
 * TextView that sets the shared regular typeface from Utils in each of its three constructors, so
 * views built in code and views inflated from XML both get it.
 */
package com.elnora.blissapp.customControls.fontedVews.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elnora.blissapp.utils.Utils;

public class ABlissRegularTextView extends TextView {
    public ABlissRegularTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public ABlissRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public ABlissRegularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // If the font is not loaded yet, Utils.setDimensions loads it with this context first.
        if (Utils.aBlissRegularFont == null) {
            Utils.setDimensions(context);
        }
        // Runs after the super constructor has applied the XML attributes, so this typeface
        // replaces any typeface they set.
        this.setTypeface(Utils.aBlissRegularFont);
    }
}
