/*
 * Connects MedicationActivity's medication field to its layout view and routes the save and cancel
 * buttons to saveText and cancelText; unbind undoes both.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class MedicationActivity_ViewBinding implements Unbinder {
  private MedicationActivity target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View view7f0a0843;

  private View view7f0a019b;

  public MedicationActivity_ViewBinding(MedicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicationActivity_ViewBinding(final MedicationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an EditText.
    target.medication = Utils.findRequiredViewAsType(source, R.id.medication, "field 'medication'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_reason_button, "method 'saveText'");
    view7f0a0843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveText();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_reason_button, "method 'cancelText'");
    view7f0a019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelText();
      }
    });
  }

  @Override
  public void unbind() {
    MedicationActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medication = null;

    view7f0a0843.setOnClickListener(null);
    view7f0a0843 = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
