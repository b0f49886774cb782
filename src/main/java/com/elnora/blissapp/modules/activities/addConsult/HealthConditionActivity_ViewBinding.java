/*
 * Connects HealthConditionActivity's annotated fields to views in its layout and routes the save
 * and cancel buttons to saveText and cancelText; unbind undoes both.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class HealthConditionActivity_ViewBinding implements Unbinder {
  private HealthConditionActivity target;

  /**
   * Both button views are kept so unbind can detach their click listeners.
   */
  private View view7f0a019b;

  private View view7f0a0843;

  public HealthConditionActivity_ViewBinding(HealthConditionActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public HealthConditionActivity_ViewBinding(final HealthConditionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.cbHeartCondition = Utils.findRequiredViewAsType(source, R.id.cbHeartCondition, "field 'cbHeartCondition'", CheckBox.class);
    target.cbHighBp = Utils.findRequiredViewAsType(source, R.id.cbHighBp, "field 'cbHighBp'", CheckBox.class);
    target.cbCOPD = Utils.findRequiredViewAsType(source, R.id.cbCOPD, "field 'cbCOPD'", CheckBox.class);
    target.cbDiabetes = Utils.findRequiredViewAsType(source, R.id.cbDiabetes, "field 'cbDiabetes'", CheckBox.class);
    target.cbCancer = Utils.findRequiredViewAsType(source, R.id.cbCancer, "field 'cbCancer'", CheckBox.class);
    target.cbStroke = Utils.findRequiredViewAsType(source, R.id.cbStroke, "field 'cbStroke'", CheckBox.class);
    target.cbOther = Utils.findRequiredViewAsType(source, R.id.cbOther, "field 'cbOther'", CheckBox.class);
    target.healthConditionNotes = Utils.findRequiredViewAsType(source, R.id.healthConditionNotes, "field 'healthConditionNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_reason_button, "method 'saveText'");
    view7f0a0843 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // released, which helps keep a quick double tap from running saveText twice.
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
    HealthConditionActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbHeartCondition = null;
    target.cbHighBp = null;
    target.cbCOPD = null;
    target.cbDiabetes = null;
    target.cbCancer = null;
    target.cbStroke = null;
    target.cbOther = null;
    target.healthConditionNotes = null;

    // Removing the listeners stops the buttons from holding references back to the activity.
    view7f0a0843.setOnClickListener(null);
    view7f0a0843 = null;
    view7f0a019b.setOnClickListener(null);
    view7f0a019b = null;
  }
}
