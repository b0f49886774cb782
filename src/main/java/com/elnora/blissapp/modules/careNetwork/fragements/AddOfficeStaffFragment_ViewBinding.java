/*
 * Fills the office-staff fragment's spinner and two layout fields from the root view by id, and
 * nulls them again on unbind. The constructor must succeed for all three lookups. Unbind then
 * clears the fragment reference before the view fields.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddOfficeStaffFragment_ViewBinding implements Unbinder {
    private AddOfficeStaffFragment target;

    public AddOfficeStaffFragment_ViewBinding(AddOfficeStaffFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes this constructor throw, and the message
        // names the field.
        target.statusSpinnerSPID = Utils.findRequiredViewAsType(source, R.id.statusSpinner, "field 'statusSpinnerSPID'", Spinner.class);
        target.statuslay = Utils.findRequiredViewAsType(source, R.id.statuslay, "field 'statuslay'", LinearLayout.class);
        target.loginCredSwitchLay = Utils.findRequiredViewAsType(source, R.id.loginCredSwitchLay, "field 'loginCredSwitchLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddOfficeStaffFragment target = this.target;
        // After one unbind, this guard rejects every later call, so the fragment's view fields are
        // nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusSpinnerSPID = null;
        target.statuslay = null;
        target.loginCredSwitchLay = null;
    }
}
