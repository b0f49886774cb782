// Stand-in for the unserved MaterialNumberPicker library (biz.kasual.materialnumberpicker): only the members this app calls.
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.TypedValue;
import android.widget.NumberPicker;

/** A NumberPicker set up by its Builder: range, text colour, text size in sp, formatter. */
public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int minValue, maxValue, textColor;
        private float textSize;
        private boolean textColorSet;
        private Formatter formatter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder maxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        /** The framework NumberPicker has no public divider colour, so this keeps its theme's divider. */
        public Builder separatorColor(int color) {
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            textColorSet = true;
            return this;
        }

        public Builder textSize(float sp) {
            textSize = sp;
            return this;
        }

        public Builder formatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public NumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            if (textColorSet) picker.setTextColor(textColor);
            if (textSize > 0) picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
            if (formatter != null) picker.setFormatter(formatter);
            return picker;
        }
    }
}
