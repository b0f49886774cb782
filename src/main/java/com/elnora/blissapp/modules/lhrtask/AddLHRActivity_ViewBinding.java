/*
 * Wires each field this activity annotates for binding to its view by id, taking views from a
 * given root or, through the one-argument constructor, from the window's decor view. Every lookup
 * must succeed, with the field name passed along for the error message. unbind nulls the same
 * fields and drops the target, so a second call throws.
 */
package com.elnora.blissapp.modules.lhrtask;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddLHRActivity_ViewBinding implements Unbinder {
    private AddLHRActivity target;

    public AddLHRActivity_ViewBinding(AddLHRActivity target) {
        // The window's decor view is the root that holds the whole content view, so every bound id
        // is looked up below it.
        this(target, target.getWindow().getDecorView());
    }

    public AddLHRActivity_ViewBinding(AddLHRActivity target, View source) {
        this.target = target;
        target.completedby = Utils.findRequiredViewAsType(source, R.id.completedby, "field 'completedby'", EditText.class);
        target.add_task = Utils.findRequiredViewAsType(source, R.id.add_task, "field 'add_task'", EditText.class);
        target.task_cat_Spinner = Utils.findRequiredViewAsType(source, R.id.task_cat_Spinner, "field 'task_cat_Spinner'", Spinner.class);
        target.assigned_Spinner = Utils.findRequiredViewAsType(source, R.id.assigned_Spinner, "field 'assigned_Spinner'", Spinner.class);
        target.emailCredentials = Utils.findRequiredViewAsType(source, R.id.emailCredentials, "field 'emailCredentials'", CheckBox.class);
        target.textCredentials = Utils.findRequiredViewAsType(source, R.id.textCredentials, "field 'textCredentials'", CheckBox.class);
        target.saveRLBT = Utils.findRequiredViewAsType(source, R.id.saveRLBT, "field 'saveRLBT'", RelativeLayout.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.saveBtn, "field 'saveBtn'", TextView.class);
        target.task_lay = Utils.findRequiredViewAsType(source, R.id.task_lay, "field 'task_lay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddLHRActivity target = this.target;
        // The target is cleared after the first unbind, so this tells a repeated call apart from a
        // live binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.completedby = null;
        target.add_task = null;
        target.task_cat_Spinner = null;
        target.assigned_Spinner = null;
        target.emailCredentials = null;
        target.textCredentials = null;
        target.saveRLBT = null;
        target.saveBtn = null;
        target.task_lay = null;
    }
}
