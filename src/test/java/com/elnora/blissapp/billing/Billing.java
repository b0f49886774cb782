package com.elnora.blissapp.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnora.blissapp.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Helpers the billing tests share: list rows, texts, toasts and dialogs. */
final class Billing {
    private Billing() {
    }

    /** The row view at position of a laid-out expandable list. */
    static View row(ExpandableListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /**
     * Clicks and runs the main looper, where ButterKnife's debouncing click listener enables
     * clicks again (else the next click, even in the next test, is dropped).
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static int groups(ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Dialog dialog, int id, String value) {
        ((TextView) dialog.findViewById(id)).setText(value);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the app's latest (custom) toast, or null. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() != null ? ((TextView) t.getView().findViewById(R.id.text)).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
