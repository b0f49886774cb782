package com.elnora.blissapp.customControls.loaders;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * Modal progress indicator: a spinner with a label, over a dimmed screen. Built through the
 * fluent setters, shown with show() and closed with dismiss(). setLabel also works while shown,
 * so one HUD can report several steps.
 */
public class KProgressHUD {

    /**
     * Only the indeterminate spinner is used.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final ProgressDialog mDialog;

    private KProgressHUD(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setIndeterminate(true);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // SPIN_INDETERMINATE is the spinner set up in the constructor.
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mDialog.setMessage(label);
        return this;
    }

    /**
     * 0 leaves the screen behind as it is, 1 makes it black.
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        mDialog.setCanceledOnTouchOutside(isCancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
