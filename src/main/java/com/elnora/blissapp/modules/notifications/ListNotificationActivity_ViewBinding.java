/*
 * Looks up the R.id.logHistoryELID view in a source view and stores it in the activity's
 * logHistoryELID field. unbind clears that field and rejects a second call.
 */
package com.elnora.blissapp.modules.notifications;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class ListNotificationActivity_ViewBinding implements Unbinder {
    private ListNotificationActivity target;

    public ListNotificationActivity_ViewBinding(ListNotificationActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ListNotificationActivity_ViewBinding(ListNotificationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of another type; the quoted text
        // names the field in that message.
        target.logHistoryELID = Utils.findRequiredViewAsType(source, R.id.logHistoryELID, "field 'logHistoryELID'", SwipeMenuExpandableListView.class);
    }

    @Override
    public void unbind() {
        ListNotificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes a second unbind throw.
        this.target = null;

        target.logHistoryELID = null;
    }
}
