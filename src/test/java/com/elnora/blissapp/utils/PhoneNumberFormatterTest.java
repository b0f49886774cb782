/*
 * Checks that the US and Australian phone formatters regroup an EditText's digits as keys arrive.
 * fieldWith attaches one formatter to a fresh field kept in field, then type and backspace edit
 * that field at its cursor, so each assertion reads the text after the watcher has rewritten it.
 */
package com.elnora.blissapp.utils;

import static org.junit.Assert.assertEquals;

import android.text.TextWatcher;
import android.widget.EditText;

import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

/** The phone fields of the registration and encounter screens regroup the digits as they are typed. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest extends AppTest {

    /**
     * The field the helpers act on; fieldWith replaces it, and this strong reference keeps the
     * EditText reachable while the formatter holds only a weak one.
     */
    private EditText field;

    private EditText fieldWith(boolean australian) {
        field = new EditText(context());
        WeakReference<EditText> ref = new WeakReference<>(field);
        TextWatcher watcher = australian ? new AusPhoneNumberFormatter(ref) : new UsPhoneNumberFormatter(ref);
        field.addTextChangedListener(watcher);
        return field;
    }

    /** Types each character at the cursor, as the keyboard does. */
    private String type(String keys) {
        for (char c : keys.toCharArray()) {
            // Each key goes in at the selection end, so the formatter must leave the cursor after
            // the last digit or the next key would land mid-number.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        return field.getText().toString();
    }

    private String backspace() {
        int at = field.getSelectionEnd();
        field.getText().delete(at - 1, at);
        return field.getText().toString();
    }

    @Test
    public void usNumbersAreGroupedAsTyped() {
        fieldWith(false);
        assertEquals("312", type("312"));
        // Three digits stay bare; the fourth turns the first three into an area code.
        assertEquals("(312) 5", type("5"));
        assertEquals("(312) 555-0178", type("550178"));
        assertEquals(field.length(), field.getSelectionEnd());
        assertEquals("(312) 555-017", backspace());
        assertEquals(field.length(), field.getSelectionEnd());

        fieldWith(false);
        assertEquals("1 (312) 555-0178", type("13125550178"));
        fieldWith(false);
        // Pasted separators are dropped; more digits than a number has stay bare.
        assertEquals("(312) 555-0178", type("312.555.0178"));
        // Eleven digits not led by 1 fit no pattern, so the grouping is removed.
        assertEquals("31255501789", type("9"));
    }

    @Test
    public void australianNumbersAreGroupedAsTyped() {
        fieldWith(true);
        assertEquals("02 9876", type("029876"));
        assertEquals("02 9876-5432", type("5432"));
        assertEquals(field.length(), field.getSelectionEnd());
        assertEquals("02 9876-543", backspace());
        fieldWith(true);
        // Thirteen digits exceed the "02 9876-5432" grouping and are left bare.
        assertEquals("0298765432109", type("0298765432109"));
    }
}
