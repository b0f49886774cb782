/*
 * Binds ProviderRegThirdStep's affiliationETID field to the view with the same ID inside the given
 * root, and clears that field on unbind. Because the first unbind also drops the target reference,
 * a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.registration.caregiver.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ProviderRegThirdStep_ViewBinding implements Unbinder {
    private ProviderRegThirdStep target;


    public ProviderRegThirdStep_ViewBinding(ProviderRegThirdStep target, View source) {
        this.target = target;

        target.affiliationETID = Utils.findRequiredViewAsType(source, R.id.affiliationETID, "field 'affiliationETID'", EditText.class);
    }

    @Override
    public void unbind() {
        ProviderRegThirdStep target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.affiliationETID = null;
    }
}
