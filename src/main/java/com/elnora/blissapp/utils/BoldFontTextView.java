/*
 * A TextView that sets its typeface to the shared Utils.boldFont from each of its three
 * constructors.
 */
package com.elnora.blissapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldFontTextView extends TextView {

    public BoldFontTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BoldFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BoldFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * When Utils.boldFont is null, Utils.setDimensions(context) runs before the field is read
     * again. If it is still null, setTypeface(null) keeps the default typeface.
     */
    private void applyCustomFont(Context context) {
        if(Utils.boldFont != null){
            setTypeface(Utils.boldFont);
        }else{
            Utils.setDimensions(context);
            setTypeface(Utils.boldFont);
            System.out.println("Oxigen ligh tnot loaded");
        }
    }

}
