/*
 * Connects NativeLogin's annotated fields and click handlers to views in a layout. The constructor
 * finds each view by id, stores it in the activity's fields, and installs listeners that call
 * restartWait, reschedule, cancelMeeting and exitRoom. unbind reverses this by clearing the fields
 * and listeners, and may be called only once.
 */
package com.elnora.blissapp.modules.activities.conference;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class NativeLogin_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the check there turns a second call into an IllegalStateException.
   */
  private NativeLogin target;

  /**
   * Kept only so unbind can detach its listener; each of the four clickable views has one such
   * field.
   */
  private View view7f0a0816;

  private View view7f0a080a;

  private View view7f0a019a;

  private View view7f0a03bf;

  public NativeLogin_ViewBinding(NativeLogin target) {
    // Uses the window's decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NativeLogin_ViewBinding(final NativeLogin target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing or the view
    // is of another type.
    target.waitingMessage = Utils.findRequiredViewAsType(source, R.id.waitingMessage, "field 'waitingMessage'", TextView.class);
    target.waitingCounter = Utils.findRequiredViewAsType(source, R.id.waitingCounter, "field 'waitingCounter'", TextView.class);
    target.textViewProviderName = Utils.findRequiredViewAsType(source, R.id.textViewProviderName, "field 'textViewProviderName'", TextView.class);
    target.textViewProviderCategory = Utils.findRequiredViewAsType(source, R.id.textViewProviderCategory, "field 'textViewProviderCategory'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.restart_time_button, "field 'restart_time_button' and method 'restartWait'");
    target.restart_time_button = Utils.castView(view, R.id.restart_time_button, "field 'restart_time_button'", RelativeLayout.class);
    view7f0a0816 = view;
    // Debouncing collapses taps in quick succession into one call, so a handler that finishes the
    // activity does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartWait();
      }
    });
    view = Utils.findRequiredView(source, R.id.reschedule_button, "field 'reschedule_button' and method 'reschedule'");
    target.reschedule_button = Utils.castView(view, R.id.reschedule_button, "field 'reschedule_button'", RelativeLayout.class);
    view7f0a080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reschedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'cancelMeeting'");
    target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", RelativeLayout.class);
    view7f0a019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelMeeting();
      }
    });
    target.assignedUser = Utils.findRequiredViewAsType(source, R.id.assignedUser, "field 'assignedUser'", LinearLayout.class);
    // The exit button has a handler but no field, so only its view is kept.
    view = Utils.findRequiredView(source, R.id.exit_button, "method 'exitRoom'");
    view7f0a03bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitRoom();
      }
    });
  }

  @Override
  public void unbind() {
    NativeLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    target.waitingMessage = null;
    target.waitingCounter = null;
    target.textViewProviderName = null;
    target.textViewProviderCategory = null;
    target.img_icon = null;
    target.restart_time_button = null;
    target.reschedule_button = null;
    target.cancel_button = null;
    target.assignedUser = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    view7f0a0816.setOnClickListener(null);
    view7f0a0816 = null;
    view7f0a080a.setOnClickListener(null);
    view7f0a080a = null;
    view7f0a019a.setOnClickListener(null);
    view7f0a019a = null;
    view7f0a03bf.setOnClickListener(null);
    view7f0a03bf = null;
  }
}
