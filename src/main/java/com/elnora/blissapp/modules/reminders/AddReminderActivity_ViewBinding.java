/*
 * Connects an AddReminderActivity to the views of a layout tree and later undoes that connection.
 * The constructor looks up each required widget by resource id and stores it in the matching
 * activity field. It then puts a debouncing click listener on five views, and each listener calls
 * one activity method. Those five views are also kept in this object's fields so that unbind can
 * remove their listeners. unbind clears the activity's widget fields and the stored views, and it
 * works only once: a second call throws.
 */
package com.elnora.blissapp.modules.reminders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddReminderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is what marks
   * the bindings as already cleared.
   */
  private AddReminderActivity target;

  /**
   * This clickable view and the four view fields after it are kept only so unbind can remove their
   * click listeners and drop the references.
   */
  private View view7f0a0463;

  private View view7f0a0465;

  private View view7f0a0462;

  private View view7f0a0464;

  private View view7f0a08ad;

  /**
   * Uses the window's decor view as the root, so the whole window hierarchy is searched. The
   * activity's content view must already be set, or the required lookups below fail.
   */
  public AddReminderActivity_ViewBinding(AddReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter lets the caller choose a different root view to search. The target is
   * declared final because the anonymous listeners below capture it.
   */
  public AddReminderActivity_ViewBinding(final AddReminderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error message, so a layout missing one
    // of these ids fails here, at binding time.
    target.postCommentViewFlipper = Utils.findRequiredViewAsType(source, R.id.postCommentViewFlipper, "field 'postCommentViewFlipper'", ViewFlipper.class);
    target.reminderCategory = Utils.findRequiredViewAsType(source, R.id.reminderCategory, "field 'reminderCategory'", Spinner.class);
    target.weeksSpinner = Utils.findRequiredViewAsType(source, R.id.weeksSpinner, "field 'weeksSpinner'", Spinner.class);
    target.commentETEdit = Utils.findRequiredViewAsType(source, R.id.commentETEdit, "field 'commentETEdit'", EditText.class);
    target.yesRepeat = Utils.findRequiredViewAsType(source, R.id.yesRepeat, "field 'yesRepeat'", RadioButton.class);
    target.noRepeat = Utils.findRequiredViewAsType(source, R.id.noRepeat, "field 'noRepeat'", RadioButton.class);
    target.Weekly = Utils.findRequiredViewAsType(source, R.id.Weekly, "field 'Weekly'", RadioButton.class);
    target.Daterange = Utils.findRequiredViewAsType(source, R.id.Daterange, "field 'Daterange'", RadioButton.class);
    target.Infinite = Utils.findRequiredViewAsType(source, R.id.Infinite, "field 'Infinite'", RadioButton.class);
    target.yesResponse = Utils.findRequiredViewAsType(source, R.id.yesResponse, "field 'yesResponse'", LinearLayout.class);
    target.noResponse = Utils.findRequiredViewAsType(source, R.id.noResponse, "field 'noResponse'", LinearLayout.class);
    target.weekLayout = Utils.findRequiredViewAsType(source, R.id.weekLayout, "field 'weekLayout'", LinearLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", EditText.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", EditText.class);
    target.cbMonday = Utils.findRequiredViewAsType(source, R.id.cbMonday, "field 'cbMonday'", CheckBox.class);
    target.cbTuesday = Utils.findRequiredViewAsType(source, R.id.cbTuesday, "field 'cbTuesday'", CheckBox.class);
    target.cbWednesday = Utils.findRequiredViewAsType(source, R.id.cbWednesday, "field 'cbWednesday'", CheckBox.class);
    target.cbThursday = Utils.findRequiredViewAsType(source, R.id.cbThursday, "field 'cbThursday'", CheckBox.class);
    target.cbFrinday = Utils.findRequiredViewAsType(source, R.id.cbFrinday, "field 'cbFrinday'", CheckBox.class);
    target.cbSaturday = Utils.findRequiredViewAsType(source, R.id.cbSaturday, "field 'cbSaturday'", CheckBox.class);
    target.cbSunday = Utils.findRequiredViewAsType(source, R.id.cbSunday, "field 'cbSunday'", CheckBox.class);
    target.everyDayCheckBox = Utils.findRequiredViewAsType(source, R.id.everyDayCheckBox, "field 'everyDayCheckBox'", CheckBox.class);
    target.smsSwitch = Utils.findRequiredViewAsType(source, R.id.smsSwitch, "field 'smsSwitch'", CheckBox.class);
    target.phoneSwitch = Utils.findRequiredViewAsType(source, R.id.phoneSwitch, "field 'phoneSwitch'", CheckBox.class);
    target.emailSwitch = Utils.findRequiredViewAsType(source, R.id.emailSwitch, "field 'emailSwitch'", CheckBox.class);
    target.urgentSwitch = Utils.findRequiredViewAsType(source, R.id.urgentSwitch, "field 'urgentSwitch'", CheckBox.class);
    target.smsText = Utils.findRequiredViewAsType(source, R.id.smsText, "field 'smsText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'emailText'", TextView.class);
    target.urgentText = Utils.findRequiredViewAsType(source, R.id.urgentText, "field 'urgentText'", TextView.class);
    target.phoneSpinner = Utils.findRequiredViewAsType(source, R.id.phoneSpinner, "field 'phoneSpinner'", Spinner.class);
    target.emailSpinner = Utils.findRequiredViewAsType(source, R.id.emailSpinner, "field 'emailSpinner'", Spinner.class);
    target.reminderSpinner = Utils.findRequiredViewAsType(source, R.id.reminderSpinner, "field 'reminderSpinner'", Spinner.class);
    target.reminderTimeSpinner = Utils.findRequiredViewAsType(source, R.id.reminderTimeSpinner, "field 'reminderTimeSpinner'", Spinner.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", LinearLayout.class);
    target.remindercountLayout = Utils.findRequiredViewAsType(source, R.id.remindercountLayout, "field 'remindercountLayout'", LinearLayout.class);
    target.reminderTimeLayout = Utils.findRequiredViewAsType(source, R.id.reminderTimeLayout, "field 'reminderTimeLayout'", LinearLayout.class);
    // The local variable view is reused for each clickable view. It is copied into a field before
    // the listener is attached so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.goToSetupTimeRLID, "method 'openTimeSelection'");
    view7f0a0463 = view;
    // DebouncingOnClickListener ignores a second click that arrives before clicks are re-enabled
    // on the main thread, so a quick double tap calls openTimeSelection once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openTimeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToUserdetailsID, "method 'openUserDetails'");
    view7f0a0465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openUserDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToSetupModeRLID, "method 'openModeSelection'");
    view7f0a0462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openModeSelection();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToTimeSetID, "method 'openTimeSelect'");
    view7f0a0464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openTimeSelect();
      }
    });
    // The setReminder view gets the same debounced handling, which keeps a double tap from running
    // setReminder twice.
    view = Utils.findRequiredView(source, R.id.setReminder, "method 'setReminder'");
    view7f0a08ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setReminder();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied into a local first so that this.target can be cleared before its
    // fields are reset.
    AddReminderActivity target = this.target;
    // This guard makes unbind single-use. Calling it again, or calling it after the target is
    // gone, throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting every widget field stops the activity from holding views after the bindings are
    // cleared. Any activity code that reads these fields afterwards will see null.
    target.postCommentViewFlipper = null;
    target.reminderCategory = null;
    target.weeksSpinner = null;
    target.commentETEdit = null;
    target.yesRepeat = null;
    target.noRepeat = null;
    target.Weekly = null;
    target.Daterange = null;
    target.Infinite = null;
    target.yesResponse = null;
    target.noResponse = null;
    target.weekLayout = null;
    target.startDate = null;
    target.endDate = null;
    target.cbMonday = null;
    target.cbTuesday = null;
    target.cbWednesday = null;
    target.cbThursday = null;
    target.cbFrinday = null;
    target.cbSaturday = null;
    target.cbSunday = null;
    target.everyDayCheckBox = null;
    target.smsSwitch = null;
    target.phoneSwitch = null;
    target.emailSwitch = null;
    target.urgentSwitch = null;
    target.smsText = null;
    target.phoneText = null;
    target.emailText = null;
    target.urgentText = null;
    target.phoneSpinner = null;
    target.emailSpinner = null;
    target.reminderSpinner = null;
    target.reminderTimeSpinner = null;
    target.phoneLayout = null;
    target.emailLayout = null;
    target.remindercountLayout = null;
    target.reminderTimeLayout = null;

    // Removing each listener matters because the anonymous listeners capture target. Without this
    // step, the views would keep the activity reachable after unbind.
    view7f0a0463.setOnClickListener(null);
    view7f0a0463 = null;
    view7f0a0465.setOnClickListener(null);
    view7f0a0465 = null;
    view7f0a0462.setOnClickListener(null);
    view7f0a0462 = null;
    view7f0a0464.setOnClickListener(null);
    view7f0a0464 = null;
    view7f0a08ad.setOnClickListener(null);
    view7f0a08ad = null;
  }
}
