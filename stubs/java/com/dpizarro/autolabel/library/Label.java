// Stand-in for the unserved AutoLabelUI library (com.dpizarro.autolabel): only the members this app calls.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One label of an AutoLabelUI: its text and a "×" that removes it. */
public class Label extends LinearLayout {
    private final TextView textView;

    Label(Context context, String text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        addView(textView);
        TextView remove = new TextView(context);
        remove.setText(" \u00d7");
        remove.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        });
        addView(remove);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public String getText() {
        return textView.getText().toString();
    }
}
