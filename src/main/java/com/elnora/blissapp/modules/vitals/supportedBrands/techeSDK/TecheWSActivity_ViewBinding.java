/*
 * Fills TecheWSActivity's view fields from its layout and wires the done and add-manually views to
 * SendResults and showAddManual. The constructor looks up each id under the source view, and
 * ButterKnife's required lookups throw if a view is missing or has the wrong type. unbind clears
 * every field and both listeners and may run only once for each binding.
 */
package com.elnora.blissapp.modules.vitals.supportedBrands.techeSDK;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

/**
 * Holds the target and the two clickable views so unbind can clear the fields and detach the
 * listeners later.
 */
public class TecheWSActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TecheWSActivity target;

    /**
     * Kept so unbind can remove the click listener set on doneBT.
     */
    private View view7f0a032c;

    /**
     * Kept so unbind can remove the click listener set on addManually.
     */
    private View view7f0a00b4;

    public TecheWSActivity_ViewBinding(TecheWSActivity target) {
        // Uses the window's decor view, so lookups cover the whole activity layout; the layout
        // must be set first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup searches below source, so the views must already be inflated when this runs.
     */
    public TecheWSActivity_ViewBinding(final TecheWSActivity target, View source) {
        this.target = target;

        View view;
        target.unitOneLayout = Utils.findRequiredViewAsType(source, R.id.unitOneLayout, "field 'unitOneLayout'", LinearLayout.class);
        target.unitTwoLayout = Utils.findRequiredViewAsType(source, R.id.unitTwoLayout, "field 'unitTwoLayout'", LinearLayout.class);
        target.unitThreeLayout = Utils.findRequiredViewAsType(source, R.id.unitThreeLayout, "field 'unitThreeLayout'", LinearLayout.class);
        target.unitOneName = Utils.findRequiredViewAsType(source, R.id.unitOneName, "field 'unitOneName'", TextView.class);
        target.valueUnitOne = Utils.findRequiredViewAsType(source, R.id.valueUnitOne, "field 'valueUnitOne'", TextView.class);
        target.valueUnitOneName = Utils.findRequiredViewAsType(source, R.id.valueUnitOneName, "field 'valueUnitOneName'", TextView.class);
        target.unitTwoName = Utils.findRequiredViewAsType(source, R.id.unitTwoName, "field 'unitTwoName'", TextView.class);
        target.valueUnitTwo = Utils.findRequiredViewAsType(source, R.id.valueUnitTwo, "field 'valueUnitTwo'", TextView.class);
        target.valueUnitTwoName = Utils.findRequiredViewAsType(source, R.id.valueUnitTwoName, "field 'valueUnitTwoName'", TextView.class);
        target.unitThreeName = Utils.findRequiredViewAsType(source, R.id.unitThreeName, "field 'unitThreeName'", TextView.class);
        target.valueUnitThree = Utils.findRequiredViewAsType(source, R.id.valueUnitThree, "field 'valueUnitThree'", TextView.class);
        target.valueUnitThreeName = Utils.findRequiredViewAsType(source, R.id.valueUnitThreeName, "field 'valueUnitThreeName'", TextView.class);
        target.getBP = Utils.findRequiredViewAsType(source, R.id.getBP, "field 'getBP'", LinearLayout.class);
        target.deviceNameHeaderTV = Utils.findRequiredViewAsType(source, R.id.deviceNameHeaderTV, "field 'deviceNameHeaderTV'", TextView.class);
        target.macAddressHeaderTV = Utils.findRequiredViewAsType(source, R.id.macAddressHeaderTV, "field 'macAddressHeaderTV'", TextView.class);
        target.connectedHeading = Utils.findRequiredViewAsType(source, R.id.connectedHeading, "field 'connectedHeading'", TextView.class);
        target.deviceImage = Utils.findRequiredViewAsType(source, R.id.deviceImage, "field 'deviceImage'", ImageView.class);
        target.readingDateTV = Utils.findRequiredViewAsType(source, R.id.readingDateTV, "field 'readingDateTV'", TextView.class);
        target.batteryHeading = Utils.findRequiredViewAsType(source, R.id.batteryHeading, "field 'batteryHeading'", TextView.class);
        target.sendResultsBtnID = Utils.findRequiredViewAsType(source, R.id.sendResultsBtnID, "field 'sendResultsBtnID'", TextView.class);
        // Fetched first as a plain View so one reference serves the typed field cast, the stored
        // view for unbind, and the click listener.
        view = Utils.findRequiredView(source, R.id.doneBT, "field 'doneBT' and method 'SendResults'");
        target.doneBT = Utils.castView(view, R.id.doneBT, "field 'doneBT'", RelativeLayout.class);
        view7f0a032c = view;
        // The debouncing listener filters rapid repeat taps before calling SendResults.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SendResults();
            }
        });
        target.deviceTypeImage = Utils.findRequiredViewAsType(source, R.id.deviceTypeImage, "field 'deviceTypeImage'", ImageView.class);
        target.readingsLayout = Utils.findRequiredViewAsType(source, R.id.readingsLayout, "field 'readingsLayout'", LinearLayout.class);
        target.retryConnection = Utils.findRequiredViewAsType(source, R.id.retryConnection, "field 'retryConnection'", LinearLayout.class);
        // Same pattern as doneBT: typed field, stored view, and a debounced listener that calls
        // showAddManual.
        view = Utils.findRequiredView(source, R.id.addManually, "field 'addManually' and method 'showAddManual'");
        target.addManually = Utils.castView(view, R.id.addManually, "field 'addManually'", LinearLayout.class);
        view7f0a00b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAddManual();
            }
        });
    }

    @Override
    public void unbind() {
        TecheWSActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unitOneLayout = null;
        target.unitTwoLayout = null;
        target.unitThreeLayout = null;
        target.unitOneName = null;
        target.valueUnitOne = null;
        target.valueUnitOneName = null;
        target.unitTwoName = null;
        target.valueUnitTwo = null;
        target.valueUnitTwoName = null;
        target.unitThreeName = null;
        target.valueUnitThree = null;
        target.valueUnitThreeName = null;
        target.getBP = null;
        target.deviceNameHeaderTV = null;
        target.macAddressHeaderTV = null;
        target.connectedHeading = null;
        target.deviceImage = null;
        target.readingDateTV = null;
        target.batteryHeading = null;
        target.sendResultsBtnID = null;
        target.doneBT = null;
        target.deviceTypeImage = null;
        target.readingsLayout = null;
        target.retryConnection = null;
        target.addManually = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // still reference the activity.
        view7f0a032c.setOnClickListener(null);
        view7f0a032c = null;
        view7f0a00b4.setOnClickListener(null);
        view7f0a00b4 = null;
    }
}
