package com.elnora.blissapp.customControls;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span for inline links such as "View More": drawn in the link colour, underlined
 * only when asked. The click itself is left to the subclass.
 */
public class MySpannable extends ClickableSpan {

    private final boolean isUnderline;

    public MySpannable(Context context, boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(View widget) {
    }
}
