/*
 * Holds the ButterKnife bindings for ReminderTrackFragment: the constructor looks up the list and
 * the text view in the inflated layout and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.elnora.blissapp.modules.remindertrack.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class ReminderTrackFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private ReminderTrackFragment target;

  @UiThread
  public ReminderTrackFragment_ViewBinding(ReminderTrackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field in its message.
    target.reminderTrackELID = Utils.findRequiredViewAsType(source, R.id.reminderTrackELID, "field 'reminderTrackELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderTrackFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderTrackELID = null;
    target.dataAvailableTVID = null;
  }
}
