/*
 * Connects a ProviderRegSecondStep fragment to its inflated layout through ButterKnife. The
 * constructor looks up each required view by ID, casts it and stores it in the fragment's fields.
 * It also attaches click handlers to three views, which call the fragment's loadPatientTerms,
 * openStates and openTimeZone. Those three views are also kept here so unbind can later detach
 * their listeners. unbind is meant to run once, when the fragment's view goes away: it drops the
 * target reference, nulls every bound field and removes the listeners, and a second call throws.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

public class ProviderRegSecondStep_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
     * already released.
     */
    private ProviderRegSecondStep target;

    /**
     * These three references hold the clickable views whose listeners unbind must remove. They are
     * kept here rather than read back from the fragment, because unbind nulls the fragment's
     * fields before it reaches the listeners.
     */
    private View termsConditionsView;
    private View stateETIDView;
    private View timeZoneETIDView;

    public ProviderRegSecondStep_ViewBinding(final ProviderRegSecondStep target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from source or the view is not of the given type.
        // The quoted text names the field in that error message.
        target.firstNameETID = Utils.findRequiredViewAsType(source, R.id.firstNameETID, "field 'firstNameETID'", EditText.class);
        target.lastNameETID = Utils.findRequiredViewAsType(source, R.id.lastNameETID, "field 'lastNameETID'", EditText.class);
        target.phoneETID = Utils.findRequiredViewAsType(source, R.id.phoneETID, "field 'phoneETID'", MaskedEditText.class);
        target.emailETID = Utils.findRequiredViewAsType(source, R.id.emailETID, "field 'emailETID'", EditText.class);
        target.orgETID = Utils.findRequiredViewAsType(source, R.id.orgETID, "field 'orgETID'", EditText.class);
        target.user_nameETID = Utils.findRequiredViewAsType(source, R.id.user_nameETID, "field 'user_nameETID'", EditText.class);
        target.passwordETID = Utils.findRequiredViewAsType(source, R.id.passwordETID, "field 'passwordETID'", EditText.class);
        target.confirmPwdETID = Utils.findRequiredViewAsType(source, R.id.confirmPwdETID, "field 'confirmPwdETID'", EditText.class);
        // Reused for the three views that need both a field and a click handler: each is found
        // once, cast into its field, saved for unbind and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.termsConditionsClick, "field 'termsConditionsClick' and method 'loadPatientTerms'");
        target.termsConditionsClick = Utils.castView(view, R.id.termsConditionsClick, "field 'termsConditionsClick'", TextView.class);
        termsConditionsView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // loadPatientTerms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadPatientTerms();
            }
        });
        target.addressETID = Utils.findRequiredViewAsType(source, R.id.addressETID, "field 'addressETID'", EditText.class);
        target.addressETID2 = Utils.findRequiredViewAsType(source, R.id.addressETID2, "field 'addressETID2'", EditText.class);
        target.select_type = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'select_type'", Spinner.class);
        target.cityETID = Utils.findRequiredViewAsType(source, R.id.cityETID, "field 'cityETID'", EditText.class);
        // Clicking the state field, like the time zone field below, runs a fragment method through
        // the same kind of debouncing listener.
        view = Utils.findRequiredView(source, R.id.stateETID, "field 'stateETID' and method 'openStates'");
        target.stateETID = Utils.castView(view, R.id.stateETID, "field 'stateETID'", EditText.class);
        stateETIDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openStates();
            }
        });
        target.zipETID = Utils.findRequiredViewAsType(source, R.id.zipETID, "field 'zipETID'", MaskedEditText.class);
        view = Utils.findRequiredView(source, R.id.timeZoneETID, "field 'timeZoneETID' and method 'openTimeZone'");
        target.timeZoneETID = Utils.castView(view, R.id.timeZoneETID, "field 'timeZoneETID'", EditText.class);
        timeZoneETIDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openTimeZone();
            }
        });
        target.web_prefix = Utils.findRequiredViewAsType(source, R.id.web_prefix, "field 'web_prefix'", Spinner.class);
        target.website_name = Utils.findRequiredViewAsType(source, R.id.website_name, "field 'website_name'", EditText.class);
        target.orgLLID = Utils.findRequiredViewAsType(source, R.id.orgLLID, "field 'orgLLID'", LinearLayout.class);
        target.promoETID = Utils.findRequiredViewAsType(source, R.id.promoETID, "field 'promoETID'", EditText.class);
        // The field is named checkboxIVID_main but is bound to the view whose ID is checkboxIVID.
        target.checkboxIVID_main = Utils.findRequiredViewAsType(source, R.id.checkboxIVID, "field 'checkboxIVID_main'", CheckBox.class);
        target.select_type_text = Utils.findRequiredViewAsType(source, R.id.select_type_text, "field 'select_type_text'", TextView.class);
        target.flNamesLLID = Utils.findRequiredViewAsType(source, R.id.flNamesLLID, "field 'flNamesLLID'", LinearLayout.class);
        target.termsConditionsLLID = Utils.findRequiredViewAsType(source, R.id.termsConditionsLLID, "field 'termsConditionsLLID'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProviderRegSecondStep target = this.target;
        // Copying into a local and clearing this.target before nulling the fields means any later
        // call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstNameETID = null;
        target.lastNameETID = null;
        target.phoneETID = null;
        target.emailETID = null;
        target.orgETID = null;
        target.user_nameETID = null;
        target.passwordETID = null;
        target.confirmPwdETID = null;
        target.termsConditionsClick = null;
        target.addressETID = null;
        target.addressETID2 = null;
        target.select_type = null;
        target.cityETID = null;
        target.stateETID = null;
        target.zipETID = null;
        target.timeZoneETID = null;
        target.web_prefix = null;
        target.website_name = null;
        target.orgLLID = null;
        target.promoETID = null;
        target.checkboxIVID_main = null;
        target.select_type_text = null;
        target.flNamesLLID = null;
        target.termsConditionsLLID = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the fragment reachable.
        termsConditionsView.setOnClickListener(null);
        termsConditionsView = null;
        stateETIDView.setOnClickListener(null);
        stateETIDView = null;
        timeZoneETIDView.setOnClickListener(null);
        timeZoneETIDView = null;
    }
}
