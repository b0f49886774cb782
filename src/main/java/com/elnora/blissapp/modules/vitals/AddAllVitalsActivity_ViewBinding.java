/*
 * ButterKnife-style binder for AddAllVitalsActivity. The constructor finds each input field,
 * spinner and posture radio button under a root view and assigns it to the activity's matching
 * field. It also routes the save button's clicks to saveAllVitals. unbind reverses all of this and
 * may be called only once per binding.
 */
package com.elnora.blissapp.modules.vitals;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddAllVitalsActivity_ViewBinding implements Unbinder {
  private AddAllVitalsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the save button.
   */
  private View saveBTView;

  @UiThread
  public AddAllVitalsActivity_ViewBinding(AddAllVitalsActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAllVitalsActivity_ViewBinding(final AddAllVitalsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has a different type. The
    // string argument only names the field in that error message.
    target.entryDate = Utils.findRequiredViewAsType(source, R.id.entryDate, "field 'entryDate'", EditText.class);
    target.systolicUnit1 = Utils.findRequiredViewAsType(source, R.id.systolicUnit1, "field 'systolicUnit1'", EditText.class);
    target.diastolicUnit2 = Utils.findRequiredViewAsType(source, R.id.diastolicUnit2, "field 'diastolicUnit2'", EditText.class);
    target.heartRateUnit1 = Utils.findRequiredViewAsType(source, R.id.heartRateUnit1, "field 'heartRateUnit1'", EditText.class);
    target.weightUnit2 = Utils.findRequiredViewAsType(source, R.id.weightUnit2, "field 'weightUnit2'", EditText.class);
    target.respiratoryRateUnit1 = Utils.findRequiredViewAsType(source, R.id.respiratoryRateUnit1, "field 'respiratoryRateUnit1'", EditText.class);
    target.temperatureUnit2 = Utils.findRequiredViewAsType(source, R.id.temperatureUnit2, "field 'temperatureUnit2'", EditText.class);
    target.sugarUnit1 = Utils.findRequiredViewAsType(source, R.id.sugarUnit1, "field 'sugarUnit1'", EditText.class);
    target.oxygenUnit2 = Utils.findRequiredViewAsType(source, R.id.oxygenUnit2, "field 'oxygenUnit2'", EditText.class);
    target.o2SatUnit1 = Utils.findRequiredViewAsType(source, R.id.o2SatUnit1, "field 'o2SatUnit1'", EditText.class);
    target.pefUnit2 = Utils.findRequiredViewAsType(source, R.id.pefUnit2, "field 'pefUnit2'", EditText.class);
    target.fevUnit1 = Utils.findRequiredViewAsType(source, R.id.fevUnit1, "field 'fevUnit1'", EditText.class);
    target.stepsUnit2 = Utils.findRequiredViewAsType(source, R.id.stepsUnit2, "field 'stepsUnit2'", EditText.class);
    target.ptinrUnit1 = Utils.findRequiredViewAsType(source, R.id.ptinrUnit1, "field 'ptinrUnit1'", EditText.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", EditText.class);
    target.entrySource = Utils.findRequiredViewAsType(source, R.id.entrySource, "field 'entrySource'", Spinner.class);
    target.entryVia = Utils.findRequiredViewAsType(source, R.id.entryVia, "field 'entryVia'", Spinner.class);
    // The spinner id and field name are used exactly as the activity declares them.
    target.PainLevelSPID = Utils.findRequiredViewAsType(source, R.id.PainLevelSPID, "field 'PainLevelSPID'", Spinner.class);
    target.restingRB = Utils.findRequiredViewAsType(source, R.id.restingRB, "field 'restingRB'", RadioButton.class);
    target.activityRB = Utils.findRequiredViewAsType(source, R.id.activityRB, "field 'activityRB'", RadioButton.class);
    target.sittingRB = Utils.findRequiredViewAsType(source, R.id.sittingRB, "field 'sittingRB'", RadioButton.class);
    target.standingRB = Utils.findRequiredViewAsType(source, R.id.standingRB, "field 'standingRB'", RadioButton.class);
    target.supineRB = Utils.findRequiredViewAsType(source, R.id.supineRB, "field 'supineRB'", RadioButton.class);
    // The save button is looked up as a plain View because only its click handler is needed, not a
    // typed field.
    view = Utils.findRequiredView(source, R.id.saveBT, "method 'saveAllVitals'");
    saveBTView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not call saveAllVitals twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAllVitals();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity.
    AddAllVitalsActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are nulled so the activity no longer holds them after unbinding.
    target.entryDate = null;
    target.systolicUnit1 = null;
    target.diastolicUnit2 = null;
    target.heartRateUnit1 = null;
    target.weightUnit2 = null;
    target.respiratoryRateUnit1 = null;
    target.temperatureUnit2 = null;
    target.sugarUnit1 = null;
    target.oxygenUnit2 = null;
    target.o2SatUnit1 = null;
    target.pefUnit2 = null;
    target.fevUnit1 = null;
    target.stepsUnit2 = null;
    target.ptinrUnit1 = null;
    target.notes = null;
    target.entrySource = null;
    target.entryVia = null;
    target.PainLevelSPID = null;
    target.restingRB = null;
    target.activityRB = null;
    target.sittingRB = null;
    target.standingRB = null;
    target.supineRB = null;

    // Removing the listener drops the anonymous class that captured the activity, and nulling the
    // field then releases the button itself.
    saveBTView.setOnClickListener(null);
    saveBTView = null;
  }
}
