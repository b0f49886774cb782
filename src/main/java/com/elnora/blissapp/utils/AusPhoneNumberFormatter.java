/*
 * Regroups the digits in an EditText as the user types and keeps the cursor near the edit.
 * beforeTextChanged records the old text and the edit start. afterTextChanged runs formatUsNumber
 * on the live Editable, which strips non-digits and regroups the rest in place, then places the
 * cursor from the old and new lengths. The in-place edits fire the watcher again; mFormatting
 * makes those nested calls return without formatting.
 */
package com.elnora.blissapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class AusPhoneNumberFormatter implements TextWatcher {

    private String mLastBeforeText;
    private int mLastStartLocation;
    /**
     * Held weakly so the watcher does not keep the field alive.
     */
    private WeakReference<EditText> mWeakEditText;
    private boolean mFormatting;
    private boolean clearFlag;

    public AusPhoneNumberFormatter(WeakReference<EditText> weakEditText) {
        this.mWeakEditText = weakEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (after == 0 && charSequence.toString().equals("1 ")) {
            clearFlag = true;
        }
        // Kept for afterTextChanged, which needs the pre-edit text and start position to place the
        // cursor.
        mLastStartLocation = start;
        mLastBeforeText = charSequence.toString();

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!mFormatting) {
            mFormatting = true;
            int lastStartLocation = mLastStartLocation;
            String beforeValue = mLastBeforeText;
            String currentValue = editable.toString();
            String formattedValue = formatUsNumber(editable);
            try {
                // When the text grew, the cursor keeps the tail length the old text had after the
                // edit start. Typing "6" at the end of "01 2345" (start 7) gives "01 2345-6", and
                // 9 - (7 - 7) puts the cursor at 9.
                if (currentValue.length() > beforeValue.length()) {
                    int setSelection = formattedValue.length()
                            - (beforeValue.length() - lastStartLocation);
                    mWeakEditText.get().setSelection(setSelection < 0 ? 0 : setSelection);
                } else {
                    int setSelection = formattedValue.length()
                            - (currentValue.length() - lastStartLocation);
                    // After a deletion, a cursor that lands just after a space or dash steps back
                    // one, so it sits before that separator.
                    if (setSelection > 0 && !Character.isDigit(formattedValue.charAt(setSelection - 1))) {
                        setSelection--;
                    }
                    mWeakEditText.get().setSelection(setSelection < 0 ? 0 : setSelection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFormatting = false;
        }
    }

    protected String formatUsNumber(Editable text) {
        StringBuilder formattedString = new StringBuilder();
        int separator = 0;
        // Remove everything except digits
        int p = 0;
        while (p < text.length()) {
            char ch = text.charAt(p);
            // Deleting in place shifts later characters left, so p advances only past kept digits.
            if (!Character.isDigit(ch)) {
                text.delete(p, p + 1);
            } else {
                p++;
            }
        }
        String beforeValue = text.toString();

        // Now only digits are remaining
        String phoneDigits = beforeValue;

        int length = phoneDigits.length();
        // Empty input, more than 11 digits not starting with 1, or more than 12 digits stays as
        // bare digits with no grouping.
        if (length == 0 || (length > 11 && !phoneDigits.startsWith("1")) || length > 12) {
            text.clear();
            text.append(phoneDigits);
            return phoneDigits;
        } else {
            // length 12 or less
            if (length + separator > 2) {
                formattedString.append(phoneDigits.substring(0, 2) + " ");
                separator += 2;
            }

            if (length - separator > 4) {
                formattedString.append(phoneDigits.substring(separator, separator + 4) + "-");
                separator += 4;
            }

            if (length > separator) {
                formattedString.append(phoneDigits.substring(separator));
            }
            text.clear();
            text.append(formattedString.toString());
            return formattedString.toString();
        }

    }
}
