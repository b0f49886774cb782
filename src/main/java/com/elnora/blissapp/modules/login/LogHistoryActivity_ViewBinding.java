/*
 * Binds the logHistoryELID list view into a LogHistoryActivity, by default searching the window's
 * decor view, and clears that field on unbind.
 */
package com.elnora.blissapp.modules.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class LogHistoryActivity_ViewBinding implements Unbinder {
    private LogHistoryActivity target;

    public LogHistoryActivity_ViewBinding(LogHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogHistoryActivity_ViewBinding(LogHistoryActivity target, View source) {
        this.target = target;

        // Throws with the quoted field description if the id is missing or the view has another
        // type.
        target.logHistoryELID = Utils.findRequiredViewAsType(source, R.id.logHistoryELID, "field 'logHistoryELID'", SwipeMenuExpandableListView.class);
    }

    @Override
    public void unbind() {
        LogHistoryActivity target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logHistoryELID = null;
    }
}
