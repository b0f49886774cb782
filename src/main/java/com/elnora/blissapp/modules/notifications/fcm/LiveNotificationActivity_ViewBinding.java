/*
 * Connects LiveNotificationActivity to its layout. The constructors find each required view under
 * the source view, cast it to the field's type, assign it to the activity, and attach debounced
 * click listeners that call the matching activity method. Clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind clears the activity's
 * fields and those listeners, and a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.notifications.fcm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class LiveNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private LiveNotificationActivity target;

  /**
   * These fields exist so unbind can still reach each clickable view and remove its listener after
   * the activity's fields are cleared.
   */
  private View joinButtonLayoutView;
  private View acceptCallView;
  private View rejectCallView;
  private View tookNoneView;
  private View takenFewView;
  private View takenAllView;
  private View takeMeThereButtonView;
  private View closeNotificationButtonView;
  private View rescheduleLayoutView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required views are missing and the lookups throw.
   */
  public LiveNotificationActivity_ViewBinding(LiveNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveNotificationActivity_ViewBinding(final LiveNotificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is both assigned to a field and given a listener.
    View view;
    // The quoted description is used in the exception message when the view is absent or has a
    // different type.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
    target.notificationDescription = Utils.findRequiredViewAsType(source, R.id.notificationDescription, "field 'notificationDescription'", TextView.class);
    target.joinButton = Utils.findRequiredViewAsType(source, R.id.joinButton, "field 'joinButton'", TextView.class);
    // For clickable views, lookup and cast are done in two steps so the same View object can be
    // stored and also get a listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.joinButtonLayout, "field 'joinButtonLayout' and method 'onJoinClick'");
    target.joinButtonLayout = Utils.castView(view, R.id.joinButtonLayout, "field 'joinButtonLayout'", LinearLayout.class);
    joinButtonLayoutView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onJoinClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.acceptCall, "field 'acceptCall' and method 'onAcceptClick'");
    target.acceptCall = Utils.castView(view, R.id.acceptCall, "field 'acceptCall'", LinearLayout.class);
    acceptCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rejectCall, "field 'rejectCall' and method 'onRejectClick'");
    target.rejectCall = Utils.castView(view, R.id.rejectCall, "field 'rejectCall'", LinearLayout.class);
    rejectCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tookNone, "field 'tookNone' and method 'onNoneClick'");
    target.tookNone = Utils.castView(view, R.id.tookNone, "field 'tookNone'", LinearLayout.class);
    tookNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.takenFew, "field 'takenFew' and method 'onFewClick'");
    target.takenFew = Utils.castView(view, R.id.takenFew, "field 'takenFew'", LinearLayout.class);
    takenFewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.takenAll, "field 'takenAll' and method 'onAllClick'");
    target.takenAll = Utils.castView(view, R.id.takenAll, "field 'takenAll'", LinearLayout.class);
    takenAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.takeMeThereButton, "field 'takeMeThereButton' and method 'onTakeMeThereClick'");
    target.takeMeThereButton = Utils.castView(view, R.id.takeMeThereButton, "field 'takeMeThereButton'", TextView.class);
    takeMeThereButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeMeThereClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeNotificationButton, "field 'closeNotificationButton' and method 'onCloseClick'");
    target.closeNotificationButton = Utils.castView(view, R.id.closeNotificationButton, "field 'closeNotificationButton'", TextView.class);
    closeNotificationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // videoIcon has no click handler, so a single typed lookup is enough.
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.videoIcon, "field 'videoIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rescheduleLayout, "field 'rescheduleLayout' and method 'onRescheduleClick'");
    target.rescheduleLayout = Utils.castView(view, R.id.rescheduleLayout, "field 'rescheduleLayout'", LinearLayout.class);
    rescheduleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRescheduleClick();
      }
    });
    // rejectText is display-only, bound without a listener like videoIcon.
    target.rejectText = Utils.findRequiredViewAsType(source, R.id.rejectText, "field 'rejectText'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNotificationActivity target = this.target;
    // Calling unbind again fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops holding the activity, and so any later unbind call hits
    // the check above.
    this.target = null;

    // After this the activity must not use these fields, since each one is now null.
    target.heading = null;
    target.notificationDescription = null;
    target.joinButton = null;
    target.joinButtonLayout = null;
    target.acceptCall = null;
    target.rejectCall = null;
    target.tookNone = null;
    target.takenFew = null;
    target.takenAll = null;
    target.takeMeThereButton = null;
    target.closeNotificationButton = null;
    target.videoIcon = null;
    target.rescheduleLayout = null;
    target.rejectText = null;

    // Each listener holds the activity, so removing it stops the view from keeping the activity
    // reachable; the binding's view field is then dropped too.
    joinButtonLayoutView.setOnClickListener(null);
    joinButtonLayoutView = null;
    acceptCallView.setOnClickListener(null);
    acceptCallView = null;
    rejectCallView.setOnClickListener(null);
    rejectCallView = null;
    tookNoneView.setOnClickListener(null);
    tookNoneView = null;
    takenFewView.setOnClickListener(null);
    takenFewView = null;
    takenAllView.setOnClickListener(null);
    takenAllView = null;
    takeMeThereButtonView.setOnClickListener(null);
    takeMeThereButtonView = null;
    closeNotificationButtonView.setOnClickListener(null);
    closeNotificationButtonView = null;
    rescheduleLayoutView.setOnClickListener(null);
    rescheduleLayoutView = null;
  }
}
