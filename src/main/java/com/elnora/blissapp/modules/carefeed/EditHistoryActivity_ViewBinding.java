/*
 * Connects EditHistoryActivity's two @BindView fields to their views and clears them again on
 * unbind; a view that is missing or of the wrong type makes the constructor throw.
 */
package com.elnora.blissapp.modules.carefeed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class EditHistoryActivity_ViewBinding implements Unbinder {
  private EditHistoryActivity target;

  public EditHistoryActivity_ViewBinding(EditHistoryActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditHistoryActivity_ViewBinding(EditHistoryActivity target, View source) {
    this.target = target;

    target.historyLV = Utils.findRequiredViewAsType(source, R.id.historyLV, "field 'historyLV'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
  }

  @Override
  public void unbind() {
    EditHistoryActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLV = null;
    target.dataAvailableTVID = null;
  }
}
