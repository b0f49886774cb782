/*
 * Connects AddAllergyActivity's bound fields to the views with matching ids under a root view, and
 * makes a tap on the save layout call saveAllergies. The one-argument constructor searches the
 * window's decor view, so it finds the views only after setContentView has run, which onCreate
 * does before ButterKnife.bind. unbind reverses this by clearing every field and the click
 * listener.
 */
package com.elnora.blissapp.modules.medication;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddAllergyActivity_ViewBinding implements Unbinder {
  private AddAllergyActivity target;

  /**
   * Kept so that unbind can remove the click listener from the save layout.
   */
  private View view7f0a0834;

  @UiThread
  public AddAllergyActivity_ViewBinding(AddAllergyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAllergyActivity_ViewBinding(final AddAllergyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named type, and the quoted
    // text names the field in that error.
    target.noAllergies = Utils.findRequiredViewAsType(source, R.id.noAllergies, "field 'noAllergies'", CheckBox.class);
    target.noEnvironmentalAllergies = Utils.findRequiredViewAsType(source, R.id.noEnvironmentalAllergies, "field 'noEnvironmentalAllergies'", CheckBox.class);
    target.noFoodAllergies = Utils.findRequiredViewAsType(source, R.id.noFoodAllergies, "field 'noFoodAllergies'", CheckBox.class);
    target.allergyText = Utils.findRequiredViewAsType(source, R.id.allergyText, "field 'allergyText'", EditText.class);
    target.reactionsText = Utils.findRequiredViewAsType(source, R.id.reactionsText, "field 'reactionsText'", EditText.class);
    target.allergyType = Utils.findRequiredViewAsType(source, R.id.allergyType, "field 'allergyType'", Spinner.class);
    target.allergySeverity = Utils.findRequiredViewAsType(source, R.id.allergySeverity, "field 'allergySeverity'", Spinner.class);
    // One lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.saveAllergyLID, "field 'saveAllergyLID' and method 'saveAllergies'");
    target.saveAllergyLID = Utils.castView(view, R.id.saveAllergyLID, "field 'saveAllergyLID'", RelativeLayout.class);
    view7f0a0834 = view;
    // DebouncingOnClickListener ignores further taps until the main thread has finished with the
    // current one, so a rapid double tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAllergies();
      }
    });
    target.underline1 = Utils.findRequiredViewAsType(source, R.id.underline1, "field 'underline1'", LinearLayout.class);
    target.underline2 = Utils.findRequiredViewAsType(source, R.id.underline2, "field 'underline2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAllergyActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noAllergies = null;
    target.noEnvironmentalAllergies = null;
    target.noFoodAllergies = null;
    target.allergyText = null;
    target.reactionsText = null;
    target.allergyType = null;
    target.allergySeverity = null;
    target.saveAllergyLID = null;
    target.underline1 = null;
    target.underline2 = null;

    view7f0a0834.setOnClickListener(null);
    view7f0a0834 = null;
  }
}
