/*
 * Wires a visit-notes fragment to its layout. The constructor looks up each required view under
 * the given root, stores it in the fragment's fields, and attaches click handlers for the save,
 * e-prescription link and signature pad views. Those three clicked views are also kept in this
 * binding's own fields so unbind can detach their listeners later. unbind must follow the
 * constructor exactly once. It nulls the fragment's view fields and removes the listeners, so the
 * fragment no longer reaches the old view tree.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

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

public class VIsitNotesFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings were already
   * released.
   */
  private VIsitNotesFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment keeps its own typed reference
   * in save_sign_next.
   */
  private View viewSaveSignNext;

  private View viewLinkToErx;

  /**
   * The signature pad has no field on the fragment, so this is the only reference to it and the
   * only way unbind can reach its listener.
   */
  private View viewSignaturePad;

  public VIsitNotesFragment_ViewBinding(final VIsitNotesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with the quoted description when the id is missing from source or
    // the view has another type, so a layout change shows up at bind time rather than as a later
    // null.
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
    // Looked up as a plain View first so the same instance can both be cast into the fragment
    // field and receive the listener below.
    view = Utils.findRequiredView(source, R.id.save_sign_next, "field 'save_sign_next' and method 'submitAndExit'");
    target.save_sign_next = Utils.castView(view, R.id.save_sign_next, "field 'save_sign_next'", RelativeLayout.class);
    viewSaveSignNext = view;
    // The binding library's debouncing listener drops rapid repeat taps, so one press runs
    // submitAndExit once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAndExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkToErx, "field 'linkToErx' and method 'openErxLink'");
    target.linkToErx = Utils.castView(view, R.id.linkToErx, "field 'linkToErx'", RelativeLayout.class);
    viewLinkToErx = view;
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
    // Bound only to a method, so there is no cast and no fragment field for this view.
    view = Utils.findRequiredView(source, R.id.rel_signaturePad, "method 'onSignatureClicked'");
    viewSignaturePad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VIsitNotesFragment target = this.target;
    // A second call on the same binding throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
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

    // Listeners are removed because each anonymous handler captures the fragment; left on the
    // views, they would keep the fragment reachable from its old view tree.
    viewSaveSignNext.setOnClickListener(null);
    viewSaveSignNext = null;
    viewLinkToErx.setOnClickListener(null);
    viewLinkToErx = null;
    viewSignaturePad.setOnClickListener(null);
    viewSignaturePad = null;
  }
}
