/*
 * Connects AllergiesActivity to its layout with ButterKnife. The constructor binds the allergy
 * EditText and sends clicks on the save and cancel buttons to saveText() and cancelText().
 * unbind() clears the field, removes both click listeners and drops the button references, and it
 * fails if called twice.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AllergiesActivity_ViewBinding implements Unbinder {
  private AllergiesActivity target;

  /**
   * These are kept so unbind() can remove the listeners it added.
   */
  private View viewSaveReasonButton;
  private View viewCancelReasonButton;

  public AllergiesActivity_ViewBinding(AllergiesActivity target) {
    // With no source view given, lookups search the activity's whole decor view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AllergiesActivity_ViewBinding(final AllergiesActivity target, View source) {
    this.target = target;

    View view;
    target.allergy = Utils.findRequiredViewAsType(source, R.id.allergy, "field 'allergy'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_reason_button, "method 'saveText'");
    viewSaveReasonButton = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call saveText
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveText();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_reason_button, "method 'cancelText'");
    viewCancelReasonButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelText();
      }
    });
  }

  @Override
  public void unbind() {
    AllergiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allergy = null;

    // Removing the listener stops a later click from reaching the activity after its bindings are
    // cleared.
    viewSaveReasonButton.setOnClickListener(null);
    viewSaveReasonButton = null;
    viewCancelReasonButton.setOnClickListener(null);
    viewCancelReasonButton = null;
  }
}
