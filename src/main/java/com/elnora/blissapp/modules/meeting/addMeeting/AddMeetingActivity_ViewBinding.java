/*
 * Binds an AddMeetingActivity's step label, navigation buttons and info button from its view tree.
 * The constructor looks up each required view, stores it in the activity's fields and attaches
 * debounced click listeners that call goNext, goPrevious and showInfoOfStep. The three clickable
 * views are also kept here so that unbind can detach their listeners and clear the activity's
 * fields. unbind may be called only once.
 */
package com.elnora.blissapp.modules.meeting.addMeeting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddMeetingActivity_ViewBinding implements Unbinder {
  private AddMeetingActivity target;

  private View view2131364017;

  private View view2131362196;

  private View view2131363065;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * a required view that is missing makes the lookup throw.
   */
  public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMeetingActivity_ViewBinding(final AddMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.stepName = Utils.findRequiredViewAsType(source, R.id.stepName, "field 'stepName'", TextView.class);
    // One lookup serves both the field and the click target, and the cast fails if the view is not
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.setUpActivityBT, "field 'next' and method 'goNext'");
    target.next = Utils.castView(view, R.id.setUpActivityBT, "field 'next'", RelativeLayout.class);
    view2131364017 = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a double tap does not call goNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBT, "field 'prev' and method 'goPrevious'");
    target.prev = Utils.castView(view, R.id.cancelBT, "field 'prev'", RelativeLayout.class);
    view2131362196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrevious();
      }
    });
    target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
    target.nextBtnID2 = Utils.findRequiredViewAsType(source, R.id.nextBtnID2, "field 'nextBtnID2'", TextView.class);
    // The info button is needed only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.info_button, "method 'showInfoOfStep'");
    view2131363065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoOfStep();
      }
    });
  }

  @Override
  public void unbind() {
    AddMeetingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepName = null;
    target.next = null;
    target.prev = null;
    target.nextBtnID = null;
    target.nextBtnID2 = null;

    // Removing the listeners drops the anonymous classes, which capture the activity.
    view2131364017.setOnClickListener(null);
    view2131364017 = null;
    view2131362196.setOnClickListener(null);
    view2131362196 = null;
    view2131363065.setOnClickListener(null);
    view2131363065 = null;
  }
}
