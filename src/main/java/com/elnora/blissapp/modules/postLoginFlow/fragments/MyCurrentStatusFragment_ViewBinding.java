/*
 * Connects a MyCurrentStatusFragment to its inflated view tree. The constructor looks up thirteen
 * required widgets and stores them in the fragment's fields. It then finds nine clickable views
 * and gives each a listener that forwards the click to a fragment method. Those nine views are
 * also kept here, so unbind can later detach their listeners and clear every field. Call unbind at
 * most once after construction, because a second call throws.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

public class MyCurrentStatusFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, and a null value marks the bindings
     * as already cleared.
     */
    private MyCurrentStatusFragment target;

    /**
     * This field and the eight like it below each hold one clickable view found in the
     * constructor, so that unbind can remove that view's listener.
     */
    private View view7f0a0377;

    private View view7f0a07c0;

    private View view7f0a026f;

    private View view7f0a0379;

    private View view7f0a07c1;

    private View view7f0a0270;

    private View view7f0a0375;

    private View view7f0a0378;

    private View view7f0a0376;

    /**
     * Each findRequiredViewAsType call fails with an exception that quotes its description string
     * if the id is missing from source or the view has a different type, so a layout change
     * surfaces here rather than as a later null.
     */
    public MyCurrentStatusFragment_ViewBinding(final MyCurrentStatusFragment target, View source) {
        this.target = target;

        // Reused as a scratch reference for each clickable view before it is stored in its own
        // field.
        View view;
        target.viewFlipperMyLocation = Utils.findRequiredViewAsType(source, R.id.viewFlipperMyLocation, "field 'viewFlipperMyLocation'", ViewFlipper.class);
        target.myLocationTV = Utils.findRequiredViewAsType(source, R.id.myLocationTV, "field 'myLocationTV'", TextView.class);
        target.myLocationSpinner = Utils.findRequiredViewAsType(source, R.id.myLocationSpinner, "field 'myLocationSpinner'", Spinner.class);
        target.viewFlipperMyTimeZone = Utils.findRequiredViewAsType(source, R.id.viewFlipperMyTimeZone, "field 'viewFlipperMyTimeZone'", ViewFlipper.class);
        target.MyTimeZoneTV = Utils.findRequiredViewAsType(source, R.id.MyTimeZoneTV, "field 'MyTimeZoneTV'", TextView.class);
        target.MyTimeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.MyTimeZoneSpinner, "field 'MyTimeZoneSpinner'", Spinner.class);
        target.layoutMyAddress = Utils.findRequiredViewAsType(source, R.id.layoutMyAddress, "field 'layoutMyAddress'", RelativeLayout.class);
        target.myaddressTV = Utils.findRequiredViewAsType(source, R.id.myaddressTV, "field 'myaddressTV'", TextView.class);
        target.layoutMyPhone = Utils.findRequiredViewAsType(source, R.id.layoutMyPhone, "field 'layoutMyPhone'", RelativeLayout.class);
        target.myPhoneTV = Utils.findRequiredViewAsType(source, R.id.myPhoneTV, "field 'myPhoneTV'", MaskedEditText.class);
        target.message_text = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message_text'", TextView.class);
        target.layoutMyEmail = Utils.findRequiredViewAsType(source, R.id.layoutMyEmail, "field 'layoutMyEmail'", RelativeLayout.class);
        target.myEmailTV = Utils.findRequiredViewAsType(source, R.id.myEmailTV, "field 'myEmailTV'", TextView.class);
        // Location uses three buttons: edit calls showConfirmMyLocation, reject calls
        // showCurrentMyLocation and confirm calls changeLocation; a debouncing listener drops
        // rapid repeat taps so a double tap triggers only one call.
        view = Utils.findRequiredView(source, R.id.editMyLocation, "method 'showConfirmMyLocation'");
        view7f0a0377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showConfirmMyLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.rejectMyLocation, "method 'showCurrentMyLocation'");
        view7f0a07c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCurrentMyLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmMyLocation, "method 'changeLocation'");
        view7f0a026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeLocation();
            }
        });
        // The time zone controls follow the same edit, reject and confirm pattern, calling the
        // matching time zone methods.
        view = Utils.findRequiredView(source, R.id.editMyTimeZone, "method 'showConfirmMyTimeZone'");
        view7f0a0379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showConfirmMyTimeZone();
            }
        });
        view = Utils.findRequiredView(source, R.id.rejectMyTimeZone, "method 'showCurrentMyTimeZone'");
        view7f0a07c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCurrentMyTimeZone();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmMyTimeZone, "method 'changeTimeZone'");
        view7f0a0270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTimeZone();
            }
        });
        // Address, phone and email each have a single edit button that goes straight to a change
        // method, with no confirm or reject step.
        view = Utils.findRequiredView(source, R.id.editMyAddress, "method 'changeMyAddress'");
        view7f0a0375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMyAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.editMyPhone, "method 'changeMyPhone'");
        view7f0a0378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMyPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.editMyEmail, "method 'changeMyEmail'");
        view7f0a0376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeMyEmail();
            }
        });
    }

    @Override
    public void unbind() {
        MyCurrentStatusFragment target = this.target;
        // A second unbind, or one made after bindings were cleared, fails here instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means even a partial unbind leaves this binder marked as
        // cleared.
        this.target = null;

        // The fragment's view fields are nulled so it holds no views after its view is destroyed.
        target.viewFlipperMyLocation = null;
        target.myLocationTV = null;
        target.myLocationSpinner = null;
        target.viewFlipperMyTimeZone = null;
        target.MyTimeZoneTV = null;
        target.MyTimeZoneSpinner = null;
        target.layoutMyAddress = null;
        target.myaddressTV = null;
        target.layoutMyPhone = null;
        target.myPhoneTV = null;
        target.message_text = null;
        target.layoutMyEmail = null;
        target.myEmailTV = null;

        // Each anonymous listener captures target, so removing it stops these views from keeping
        // the fragment reachable.
        view7f0a0377.setOnClickListener(null);
        view7f0a0377 = null;
        view7f0a07c0.setOnClickListener(null);
        view7f0a07c0 = null;
        view7f0a026f.setOnClickListener(null);
        view7f0a026f = null;
        view7f0a0379.setOnClickListener(null);
        view7f0a0379 = null;
        view7f0a07c1.setOnClickListener(null);
        view7f0a07c1 = null;
        view7f0a0270.setOnClickListener(null);
        view7f0a0270 = null;
        view7f0a0375.setOnClickListener(null);
        view7f0a0375 = null;
        view7f0a0378.setOnClickListener(null);
        view7f0a0378 = null;
        view7f0a0376.setOnClickListener(null);
        view7f0a0376 = null;
    }
}
