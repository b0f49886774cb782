/*
 * Connects AddCareExchangeActivity to its layout. The constructor looks up each view by ID under a
 * root view, casts it to the field's type and stores it on the activity. It also attaches click
 * listeners to the previous and next layouts that call openDocuments and openOptionsMenu. unbind
 * reverses this by nulling every field and removing both listeners. It may run only once, since a
 * second call finds target already null and throws.
 */
package com.elnora.blissapp.modules.careExchange;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddCareExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; later calls use this to detect that the bindings were already cleared.
   */
  private AddCareExchangeActivity target;

  /**
   * Kept so unbind can remove the click listener from the goToPreviousRLID view.
   */
  private View view7f0a0461;

  /**
   * Kept so unbind can remove the click listener from the goToNextRLID view.
   */
  private View view7f0a0460;

  public AddCareExchangeActivity_ViewBinding(AddCareExchangeActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddCareExchangeActivity_ViewBinding(final AddCareExchangeActivity target, View source) {
    this.target = target;

    View view;
    // When the ID is absent from the layout, a required lookup fails with an exception whose
    // message includes the given description.
    target.regardingUnderLine = Utils.findRequiredView(source, R.id.regardingUnderLine, "field 'regardingUnderLine'");
    // The AsType form also casts to the stated class, so a layout view of a different widget type
    // fails here rather than later in the activity.
    target.regardingEditText = Utils.findRequiredViewAsType(source, R.id.regardingEditText, "field 'regardingEditText'", AutoCompleteTextView.class);
    target.specificUserEditText = Utils.findRequiredViewAsType(source, R.id.specificUserEditText, "field 'specificUserEditText'", Spinner.class);
    target.stepName = Utils.findRequiredViewAsType(source, R.id.stepName, "field 'stepName'", TextView.class);
    target.episodesSpinner = Utils.findRequiredViewAsType(source, R.id.episodesSpinner, "field 'episodesSpinner'", Spinner.class);
    target.episodesSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.episodesSpinnerLayout, "field 'episodesSpinnerLayout'", LinearLayout.class);
    target.yesRB = Utils.findRequiredViewAsType(source, R.id.yesRB, "field 'yesRB'", RadioButton.class);
    target.recipientName = Utils.findRequiredViewAsType(source, R.id.recipientName, "field 'recipientName'", TextView.class);
    target.specificSpinnerUnderline = Utils.findRequiredView(source, R.id.specificSpinnerUnderline, "field 'specificSpinnerUnderline'");
    target.sendToCareComm = Utils.findRequiredViewAsType(source, R.id.sendToCareComm, "field 'sendToCareComm'", RadioButton.class);
    target.sendToCareRec = Utils.findRequiredViewAsType(source, R.id.sendToCareRec, "field 'sendToCareRec'", RadioButton.class);
    target.addCareExchangeViewFlipper = Utils.findRequiredViewAsType(source, R.id.addCareExchangeViewFlipper, "field 'addCareExchangeViewFlipper'", ViewFlipper.class);
    target.withInSystemRB = Utils.findRequiredViewAsType(source, R.id.withInSystemRB, "field 'withInSystemRB'", RadioButton.class);
    target.faxRB = Utils.findRequiredViewAsType(source, R.id.faxRB, "field 'faxRB'", RadioButton.class);
    target.emailRB = Utils.findRequiredViewAsType(source, R.id.emailRB, "field 'emailRB'", RadioButton.class);
    target.withinSystemLayout = Utils.findRequiredViewAsType(source, R.id.withinSystemLayout, "field 'withinSystemLayout'", LinearLayout.class);
    target.faxNumberEdit = Utils.findRequiredViewAsType(source, R.id.faxNumberEdit, "field 'faxNumberEdit'", EditText.class);
    target.emailAddressEdit = Utils.findRequiredViewAsType(source, R.id.emailAddressEdit, "field 'emailAddressEdit'", EditText.class);
    // The description names both the field and the click method, so a failure points at both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.goToPreviousRLID, "field 'goToPreviousRLID' and method 'openDocuments'");
    target.goToPreviousRLID = Utils.castView(view, R.id.goToPreviousRLID, "field 'goToPreviousRLID'", RelativeLayout.class);
    view7f0a0461 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // moves the wizard only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDocuments();
      }
    });
    // This field has no click handler, so only the plain typed lookup is needed.
    target.requestTypeSpinner = Utils.findRequiredViewAsType(source, R.id.requestTypeSpinner, "field 'requestTypeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.goToNextRLID, "field 'goToNextRLID' and method 'openOptionsMenu'");
    target.goToNextRLID = Utils.castView(view, R.id.goToNextRLID, "field 'goToNextRLID'", RelativeLayout.class);
    view7f0a0460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOptionsMenu();
      }
    });
  }

  @Override
  public void unbind() {
    AddCareExchangeActivity target = this.target;
    // A second unbind reaches this check with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity must not touch
    // these views after unbind.
    target.regardingUnderLine = null;
    target.regardingEditText = null;
    target.specificUserEditText = null;
    target.stepName = null;
    target.episodesSpinner = null;
    target.episodesSpinnerLayout = null;
    target.yesRB = null;
    target.recipientName = null;
    target.specificSpinnerUnderline = null;
    target.sendToCareComm = null;
    target.sendToCareRec = null;
    target.addCareExchangeViewFlipper = null;
    target.withInSystemRB = null;
    target.faxRB = null;
    target.emailRB = null;
    target.withinSystemLayout = null;
    target.faxNumberEdit = null;
    target.emailAddressEdit = null;
    target.goToPreviousRLID = null;
    target.requestTypeSpinner = null;
    target.goToNextRLID = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    view7f0a0461.setOnClickListener(null);
    view7f0a0461 = null;
    view7f0a0460.setOnClickListener(null);
    view7f0a0460 = null;
  }
}
