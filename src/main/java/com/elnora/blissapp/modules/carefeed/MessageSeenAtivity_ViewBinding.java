/*
 * Connects MessageSeenAtivity's two @BindView fields to their views and nulls them on unbind; a
 * view that is missing or of the wrong type makes the constructor throw.
 */
package com.elnora.blissapp.modules.carefeed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class MessageSeenAtivity_ViewBinding implements Unbinder {
  private MessageSeenAtivity target;

  public MessageSeenAtivity_ViewBinding(MessageSeenAtivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSeenAtivity_ViewBinding(MessageSeenAtivity target, View source) {
    this.target = target;

    target.seenHistoryLV = Utils.findRequiredViewAsType(source, R.id.seenHistoryLV, "field 'seenHistoryLV'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageSeenAtivity target = this.target;
    // Unbinding twice throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seenHistoryLV = null;
    target.dataAvailableTVID = null;
  }
}
