/*
 * Links TaskActivity's view fields to their views in a ButterKnife-style binding: the constructor
 * looks each view up by id and stores it into the activity. unbind() later nulls the same fields,
 * and it may be called only once per binding.
 */
package com.elnora.blissapp.modules.todo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target) {
        // Uses the window's decor view as the root for searching, so every view in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout, so a layout without
        // any of these three views fails at bind time instead of leaving a null field.
        target.innerFragment = Utils.findRequiredViewAsType(source, R.id.innerFragment, "field 'innerFragment'", FrameLayout.class);
        target.vitalELID = Utils.findRequiredViewAsType(source, R.id.vitalELID, "field 'vitalELID'", SwipeMenuExpandableListView.class);
        target.noResultsText = Utils.findRequiredViewAsType(source, R.id.noResultsText, "field 'noResultsText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // A second call finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as spent before the activity's fields are
        // nulled.
        this.target = null;

        target.innerFragment = null;
        target.vitalELID = null;
        target.noResultsText = null;
    }
}
