/*
 * Non-cancelable dialog fragment: onCreateView inflates and binds the layout, starts an endless
 * spin on the image and shows 0 percent, after which setProgress rewrites the message text.
 * onDestroyView stops the spin and releases the bindings.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK.watch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;

/**
 * Modal dialog shown while the wallpaper file is sent to the watch, with a spinning image and the
 * transfer percentage.
 */
public class LoadingProgressDialog extends DialogFragment {

    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading_message)
    TextView tvLoadingMessage;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading_progress, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Back presses and taps outside do not close it, so only code can dismiss it.
        setCancelable(false);
        // Pivots of 0.5 relative to the view itself turn the image about its centre: one full turn
        // per 1000 ms, repeated forever, at constant speed because of the linear interpolator.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(rotate);
        setProgress(0);
        return view;
    }

    public void show(FragmentManager manager) {
        show(manager, "LoadingProgressDialog");
    }

    /**
     * The number is formatted into the string resource; before binding or after unbind the text
     * view is null and the call does nothing.
     */
    public void setProgress(int progress) {
        if (tvLoadingMessage != null) {
            tvLoadingMessage.setText(getString(R.string.loading_progress_message, progress));
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbind, because unbind sets the bound fields to null.
        ivLoading.clearAnimation();
        unbinder.unbind();
        super.onDestroyView();
    }
}
