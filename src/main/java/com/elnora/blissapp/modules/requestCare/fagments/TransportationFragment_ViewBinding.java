/*
 * Connects TransportationFragment's annotated view fields to the views of an inflated layout and
 * later disconnects them. The constructor looks up each id in the source view and assigns the view
 * to the matching field of the target fragment; unbind clears the same 21 fields. The instance
 * keeps the target between the two calls, and unbind succeeds only once.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class TransportationFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind; a null here means the bindings
     * have already been released.
     */
    private TransportationFragment target;

    public TransportationFragment_ViewBinding(TransportationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from source or the view is not of the
        // requested class, and the quoted field name appears in that error. The fields are filled
        // in this order, so an exception partway through leaves the earlier fields set.
        target.oneTimeRideRadioButton = Utils.findRequiredViewAsType(source, R.id.oneTimeRideRadioButton, "field 'oneTimeRideRadioButton'", RadioButton.class);
        target.needAssistanceRadioButton = Utils.findRequiredViewAsType(source, R.id.needAssistanceRadioButton, "field 'needAssistanceRadioButton'", RadioButton.class);
        target.earlyAmTRadioButton = Utils.findRequiredViewAsType(source, R.id.earlyAmTRadioButton, "field 'earlyAmTRadioButton'", RadioButton.class);
        target.midDayTRadioButton = Utils.findRequiredViewAsType(source, R.id.midDayTRadioButton, "field 'midDayTRadioButton'", RadioButton.class);
        target.anyTRadioButton = Utils.findRequiredViewAsType(source, R.id.anyTRadioButton, "field 'anyTRadioButton'", RadioButton.class);
        target.eveningAmTRadioButton = Utils.findRequiredViewAsType(source, R.id.eveningAmTRadioButton, "field 'eveningAmTRadioButton'", RadioButton.class);
        target.lateAfternoonTRadioButton = Utils.findRequiredViewAsType(source, R.id.lateAfternoonTRadioButton, "field 'lateAfternoonTRadioButton'", RadioButton.class);
        target.sppecificTimeTRadioButton = Utils.findRequiredViewAsType(source, R.id.sppecificTimeTRadioButton, "field 'sppecificTimeTRadioButton'", RadioButton.class);
        target.todayTRadioButton = Utils.findRequiredViewAsType(source, R.id.todayTRadioButton, "field 'todayTRadioButton'", RadioButton.class);
        target.tomorrowTRadioButton = Utils.findRequiredViewAsType(source, R.id.tomorrowTRadioButton, "field 'tomorrowTRadioButton'", RadioButton.class);
        target.thisWeekTRadioButton = Utils.findRequiredViewAsType(source, R.id.thisWeekTRadioButton, "field 'thisWeekTRadioButton'", RadioButton.class);
        target.toAppointmentCB = Utils.findRequiredViewAsType(source, R.id.toAppointmentCB, "field 'toAppointmentCB'", CheckBox.class);
        target.toGroceryCB = Utils.findRequiredViewAsType(source, R.id.toGroceryCB, "field 'toGroceryCB'", CheckBox.class);
        target.toCommunityEventCB = Utils.findRequiredViewAsType(source, R.id.toCommunityEventCB, "field 'toCommunityEventCB'", CheckBox.class);
        target.paidServiceCB = Utils.findRequiredViewAsType(source, R.id.paidServiceCB, "field 'paidServiceCB'", CheckBox.class);
        target.familyFiendCB = Utils.findRequiredViewAsType(source, R.id.familyFiendCB, "field 'familyFiendCB'", CheckBox.class);
        target.volunteerCB = Utils.findRequiredViewAsType(source, R.id.volunteerCB, "field 'volunteerCB'", CheckBox.class);
        target.sponsoredProgramCB = Utils.findRequiredViewAsType(source, R.id.sponsoredProgramCB, "field 'sponsoredProgramCB'", CheckBox.class);
        target.immediateRadioButton = Utils.findRequiredViewAsType(source, R.id.immediateRadioButton, "field 'immediateRadioButton'", RadioButton.class);
        target.todayRadioButton = Utils.findRequiredViewAsType(source, R.id.todayRadioButton, "field 'todayRadioButton'", RadioButton.class);
        target.atConvenienceRadioButton = Utils.findRequiredViewAsType(source, R.id.atConvenienceRadioButton, "field 'atConvenienceRadioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local and nulls the field before clearing, so a second call finds
        // null and throws; TransportationFragment.onDestroyView avoids that by dropping its
        // Unbinder after the first call.
        TransportationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor set, so the fragment holds none of these views after
        // its view is destroyed. specificTime is not among them, because the fragment looks it up
        // itself.
        target.oneTimeRideRadioButton = null;
        target.needAssistanceRadioButton = null;
        target.earlyAmTRadioButton = null;
        target.midDayTRadioButton = null;
        target.anyTRadioButton = null;
        target.eveningAmTRadioButton = null;
        target.lateAfternoonTRadioButton = null;
        target.sppecificTimeTRadioButton = null;
        target.todayTRadioButton = null;
        target.tomorrowTRadioButton = null;
        target.thisWeekTRadioButton = null;
        target.toAppointmentCB = null;
        target.toGroceryCB = null;
        target.toCommunityEventCB = null;
        target.paidServiceCB = null;
        target.familyFiendCB = null;
        target.volunteerCB = null;
        target.sponsoredProgramCB = null;
        target.immediateRadioButton = null;
        target.todayRadioButton = null;
        target.atConvenienceRadioButton = null;
    }
}
