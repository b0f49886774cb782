// Stand-in for the unserved AutoLabelUI library (com.dpizarro.autolabel): only the members this app calls.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.util.AttributeSet;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/** Shows text labels in wrapping rows; each label can be removed by its "×". */
public class AutoLabelUI extends FlowLayout {

    public AutoLabelUI(Context context) {
        super(context);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean addLabel(String text) {
        addView(new Label(getContext(), text));
        return true;
    }

    public List<Label> getLabels() {
        List<Label> labels = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Label) labels.add((Label) getChildAt(i));
        }
        return labels;
    }

    public void clear() {
        removeAllViews();
    }
}
