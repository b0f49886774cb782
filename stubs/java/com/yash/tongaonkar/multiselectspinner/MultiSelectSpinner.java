// Stand-in for the unserved MultiSelectSpinner library (com.yash.tongaonkar.multiselectspinner): only the members this app calls.
package com.yash.tongaonkar.multiselectspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner that opens a multi-choice dialog of its items. It shows, and its selected item is, the
 * chosen items joined with ", ".
 */
public class MultiSelectSpinner extends Spinner {
    private String[] items = new String[0];
    private boolean[] selected = new boolean[0];
    private final ArrayAdapter<String> adapter;

    public MultiSelectSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(adapter);
        showSelection();
    }

    public void setItems(String[] items) {
        this.items = items.clone();
        selected = new boolean[items.length];
        showSelection();
    }

    public void setItems(List<String> items) {
        setItems(items.toArray(new String[0]));
    }

    public List<Integer> getSelectedIndicies() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.length; i++) if (selected[i]) indices.add(i);
        return indices;
    }

    public String getSelectedItemsAsString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (!selected[i]) continue;
            if (text.length() > 0) text.append(", ");
            text.append(items[i]);
        }
        return text.toString();
    }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, (dialog, which, isChecked) -> {
                    selected[which] = isChecked;
                    showSelection();
                })
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    private void showSelection() {
        adapter.clear();
        adapter.add(getSelectedItemsAsString());
        setSelection(0);
    }
}
