// Stand-in for the unserved MaskedEditText library (com.github.reinaldoarrosi): only the members this app calls.
package com.github.reinaldoarrosi.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that formats what is typed by a mask: '9' takes a digit, 'A' a letter, '*' a letter
 * or digit, and every other mask character is a literal put in as the input reaches it. A full
 * entry is as long as the mask. The mask may also come from a layout's "mask" attribute.
 */
public class MaskedEditText extends EditText {
    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) setMask(attrs.getAttributeValue(i));
            }
        }
    }

    /** Sets the mask (null or empty for none) and reformats the current input to it. */
    public void setMask(String mask) {
        this.mask = mask;
        applyMask(getText());
    }

    /** The text, with the mask's literals when removeMask is false, or only the typed characters. */
    public Editable getText(boolean removeMask) {
        return removeMask ? new SpannableStringBuilder(rawInput(getText())) : getText();
    }

    private void applyMask(Editable s) {
        if (formatting || s == null || mask == null || mask.isEmpty()) return;
        String raw = rawInput(s);
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int m = 0; m < mask.length() && r < raw.length(); m++) {
            char mc = mask.charAt(m);
            if (isLiteral(mc)) {
                out.append(mc);
                continue;
            }
            while (r < raw.length() && !accepts(mc, raw.charAt(r))) r++;
            if (r < raw.length()) out.append(raw.charAt(r++));
        }
        // drop trailing literals that no input follows
        int end = out.length();
        while (end > 0 && isLiteral(mask.charAt(end - 1))) end--;
        String formatted = out.substring(0, end);
        if (formatted.contentEquals(s)) return;
        formatting = true;
        // The mask's literals go in past a number field's digits-only filter.
        android.text.InputFilter[] filters = s.getFilters();
        s.setFilters(new android.text.InputFilter[0]);
        s.replace(0, s.length(), formatted);
        s.setFilters(filters);
        formatting = false;
    }

    /** The typed characters: the text without the mask literals standing at their places. */
    private String rawInput(CharSequence text) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean literalHere = mask != null && i < mask.length() && isLiteral(mask.charAt(i)) && mask.charAt(i) == c;
            if (!literalHere && (mask == null || mask.isEmpty() || Character.isLetterOrDigit(c))) raw.append(c);
        }
        return raw.toString();
    }

    private static boolean isLiteral(char mc) {
        return mc != '9' && mc != 'A' && mc != '*';
    }

    private static boolean accepts(char mc, char c) {
        if (mc == '9') return Character.isDigit(c);
        if (mc == 'A') return Character.isLetter(c);
        return Character.isLetterOrDigit(c);
    }
}
