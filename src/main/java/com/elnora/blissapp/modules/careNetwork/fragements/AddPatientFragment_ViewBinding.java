/*
 * Binds the one annotated view, affiliactionlay, into the fragment at bind time and sets it back
 * to null on unbind.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddPatientFragment_ViewBinding implements Unbinder {
  private AddPatientFragment target;

  public AddPatientFragment_ViewBinding(AddPatientFragment target, View source) {
    this.target = target;

    target.affiliactionlay = Utils.findRequiredViewAsType(source, R.id.affiliactionlay, "field 'affiliactionlay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddPatientFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.affiliactionlay = null;
  }
}
