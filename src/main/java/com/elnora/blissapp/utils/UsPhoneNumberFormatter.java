package com.elnora.blissapp.utils;

import android.text.Editable;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * AusPhoneNumberFormatter with the US grouping: the digits are regrouped as "(555) 123-4567",
 * or "1 (555) 123-4567" with the leading country digit. The cursor handling is the Australian one.
 */
public class UsPhoneNumberFormatter extends AusPhoneNumberFormatter {

    public UsPhoneNumberFormatter(WeakReference<EditText> weakEditText) {
        super(weakEditText);
    }

    @Override
    protected String formatUsNumber(Editable text) {
        String phoneDigits = text.toString().replaceAll("[^0-9]", "");
        int length = phoneDigits.length();
        // These cases are left as bare digits: empty input, 11 digits not starting with 1, and
        // anything over 11 digits.
        if (length == 0 || (length > 10 && !phoneDigits.startsWith("1")) || length > 11) {
            text.replace(0, text.length(), phoneDigits);
            return phoneDigits;
        }
        StringBuilder formattedString = new StringBuilder();
        // Counts digits consumed so far, not separator characters; 11 digits here always start
        // with the country digit 1.
        int separator = length == 11 ? 1 : 0;
        if (separator == 1) {
            formattedString.append("1 ");
        }
        if (length - separator > 3) {
            formattedString.append("(" + phoneDigits.substring(separator, separator + 3) + ") ");
            separator += 3;
        }
        if (length - separator > 3) {
            formattedString.append(phoneDigits.substring(separator, separator + 3) + "-");
            separator += 3;
        }
        formattedString.append(phoneDigits.substring(separator));
        text.replace(0, text.length(), formattedString);
        return formattedString.toString();
    }
}
