/*
 * Wires SendEncounterActivity's views to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each required view by id in the source view and assigns it to
 * the matching field on the activity. Three views also get click listeners that call
 * submitAndExit, openErxLink or onSignatureClicked on the activity. Those three views are kept in
 * private fields so that unbind can detach their listeners after nulling every view field. unbind
 * works only once, after construction.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SendEncounterActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private SendEncounterActivity target;

  private View view7f0a0845;

  private View view7f0a058c;

  private View view7f0a07d1;

  /**
   * Binds against the activity's whole window decor view, so any id in the content layout can be
   * found.
   */
  public SendEncounterActivity_ViewBinding(SendEncounterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendEncounterActivity_ViewBinding(final SendEncounterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view is not of the given class, so a layout change surfaces here at bind time rather than
    // later as a null.
    target.emailTo = Utils.findRequiredViewAsType(source, R.id.emailTo, "field 'emailTo'", EditText.class);
    target.sendToOffice = Utils.findRequiredViewAsType(source, R.id.sendToOffice, "field 'sendToOffice'", CheckBox.class);
    target.cbEmailTo = Utils.findRequiredViewAsType(source, R.id.cbEmailTo, "field 'cbEmailTo'", CheckBox.class);
    target.finalComments = Utils.findRequiredViewAsType(source, R.id.finalComments, "field 'finalComments'", EditText.class);
    target.cbForwardToPatient = Utils.findRequiredViewAsType(source, R.id.cbForwardToPatient, "field 'cbForwardToPatient'", CheckBox.class);
    target.cbForwardToPhysician = Utils.findRequiredViewAsType(source, R.id.cbForwardToPhysician, "field 'cbForwardToPhysician'", CheckBox.class);
    target.cbForwardToLab = Utils.findRequiredViewAsType(source, R.id.cbForwardToLab, "field 'cbForwardToLab'", CheckBox.class);
    target.cbForwardToImaging = Utils.findRequiredViewAsType(source, R.id.cbForwardToImaging, "field 'cbForwardToImaging'", CheckBox.class);
    target.cbForwardTo = Utils.findRequiredViewAsType(source, R.id.cbForwardTo, "field 'cbForwardTo'", CheckBox.class);
    target.patient_fax_number = Utils.findRequiredViewAsType(source, R.id.patient_fax_number, "field 'patient_fax_number'", EditText.class);
    target.physican_fax_number = Utils.findRequiredViewAsType(source, R.id.physican_fax_number, "field 'physican_fax_number'", EditText.class);
    target.lab_fax_number = Utils.findRequiredViewAsType(source, R.id.lab_fax_number, "field 'lab_fax_number'", EditText.class);
    target.imaging_fax_number = Utils.findRequiredViewAsType(source, R.id.imaging_fax_number, "field 'imaging_fax_number'", EditText.class);
    target.pharmacy_fax_number = Utils.findRequiredViewAsType(source, R.id.pharmacy_fax_number, "field 'pharmacy_fax_number'", EditText.class);
    // This view serves both as a field and as a click target, so it is found untyped first, cast
    // for the field, then reused for the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.save_sign_next, "field 'save_sign_next' and method 'submitAndExit'");
    target.save_sign_next = Utils.castView(view, R.id.save_sign_next, "field 'save_sign_next'", RelativeLayout.class);
    view7f0a0845 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls submitAndExit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAndExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkToErx, "field 'linkToErx' and method 'openErxLink'");
    target.linkToErx = Utils.castView(view, R.id.linkToErx, "field 'linkToErx'", RelativeLayout.class);
    view7f0a058c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openErxLink();
      }
    });
    target.sendCarefeed = Utils.findRequiredViewAsType(source, R.id.sendCarefeed, "field 'sendCarefeed'", CheckBox.class);
    target.followUpOptionsSwitch = Utils.findRequiredViewAsType(source, R.id.followUpOptionsSwitch, "field 'followUpOptionsSwitch'", CheckBox.class);
    target.followUpDetails = Utils.findRequiredViewAsType(source, R.id.followUpDetails, "field 'followUpDetails'", LinearLayout.class);
    target.dateTimeOptionsSwitch = Utils.findRequiredViewAsType(source, R.id.dateTimeOptionsSwitch, "field 'dateTimeOptionsSwitch'", CheckBox.class);
    target.dateTimeDetails = Utils.findRequiredViewAsType(source, R.id.dateTimeDetails, "field 'dateTimeDetails'", LinearLayout.class);
    target.img_signature = Utils.findRequiredViewAsType(source, R.id.img_signature, "field 'img_signature'", ImageView.class);
    // The signature pad is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    view7f0a07d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SendEncounterActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTo = null;
    target.sendToOffice = null;
    target.cbEmailTo = null;
    target.finalComments = null;
    target.cbForwardToPatient = null;
    target.cbForwardToPhysician = null;
    target.cbForwardToLab = null;
    target.cbForwardToImaging = null;
    target.cbForwardTo = null;
    target.patient_fax_number = null;
    target.physican_fax_number = null;
    target.lab_fax_number = null;
    target.imaging_fax_number = null;
    target.pharmacy_fax_number = null;
    target.save_sign_next = null;
    target.linkToErx = null;
    target.sendCarefeed = null;
    target.followUpOptionsSwitch = null;
    target.followUpDetails = null;
    target.dateTimeOptionsSwitch = null;
    target.dateTimeDetails = null;
    target.img_signature = null;

    // Removing the listeners drops the anonymous classes' reference to the old activity, which
    // would otherwise stay reachable from these views.
    view7f0a0845.setOnClickListener(null);
    view7f0a0845 = null;
    view7f0a058c.setOnClickListener(null);
    view7f0a058c = null;
    view7f0a07d1.setOnClickListener(null);
    view7f0a07d1 = null;
  }
}
