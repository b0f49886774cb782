/*
 * Binds six views from a layout root into fields of a TasksFragment, then releases them under the
 * ButterKnife Unbinder contract. The constructor looks up each view once, and unbind clears the
 * fields; unbind succeeds only once per binding.
 */
package com.elnora.blissapp.modules.todo.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class TasksFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment, and set to null on the first unbind, which marks this
   * binding as spent.
   */
  private TasksFragment target;

  public TasksFragment_ViewBinding(TasksFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no view with that id or the view is
    // not of the given class, and the quoted text names the field in that error.
    target.tabsLayoutParent = Utils.findRequiredViewAsType(source, R.id.tabsLayoutParent, "field 'tabsLayoutParent'", LinearLayout.class);
    target.vitalELID = Utils.findRequiredViewAsType(source, R.id.vitalELID, "field 'vitalELID'", SwipeMenuExpandableListView.class);
    target.noResultsText = Utils.findRequiredViewAsType(source, R.id.noResultsText, "field 'noResultsText'", TextView.class);
    target.innerFragment = Utils.findRequiredViewAsType(source, R.id.innerFragment, "field 'innerFragment'", FrameLayout.class);
    target.todoParentLayout = Utils.findRequiredViewAsType(source, R.id.todoParentLayout, "field 'todoParentLayout'", RelativeLayout.class);
    target.plainColorLayout = Utils.findRequiredViewAsType(source, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TasksFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsLayoutParent = null;
    target.vitalELID = null;
    target.noResultsText = null;
    target.innerFragment = null;
    target.todoParentLayout = null;
    target.plainColorLayout = null;
  }
}
