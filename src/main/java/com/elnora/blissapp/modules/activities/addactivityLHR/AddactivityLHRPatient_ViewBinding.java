/*
 * Assigns the four ButterKnife-bound views of AddactivityLHRPatient from a source view and clears
 * them again when unbound.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddactivityLHRPatient_ViewBinding implements Unbinder {
  private AddactivityLHRPatient target;

  public AddactivityLHRPatient_ViewBinding(AddactivityLHRPatient target) {
    // Without a source view, the binding searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddactivityLHRPatient_ViewBinding(AddactivityLHRPatient target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type, and the quoted field name goes into
    // any lookup error.
    target.lin_program = Utils.findRequiredViewAsType(source, R.id.lin_program, "field 'lin_program'", LinearLayout.class);
    target.programSpinner = Utils.findRequiredViewAsType(source, R.id.programSpinner, "field 'programSpinner'", Spinner.class);
    target.lin_plus = Utils.findRequiredViewAsType(source, R.id.lin_plus, "field 'lin_plus'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddactivityLHRPatient target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_program = null;
    target.programSpinner = null;
    target.lin_plus = null;
    target.recyclerView = null;
  }
}
