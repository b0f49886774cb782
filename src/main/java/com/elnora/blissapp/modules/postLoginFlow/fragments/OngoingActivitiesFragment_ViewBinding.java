/*
 * Binds the two required views of OngoingActivitiesFragment into its fields when constructed,
 * failing if either id is missing or has the wrong type. unbind nulls both fields and clears the
 * stored target, so a second unbind throws.
 */
package com.elnora.blissapp.modules.postLoginFlow.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class OngoingActivitiesFragment_ViewBinding implements Unbinder {
    private OngoingActivitiesFragment target;

    public OngoingActivitiesFragment_ViewBinding(OngoingActivitiesFragment target, View source) {
        this.target = target;

        target.featuredMeetingsList = Utils.findRequiredViewAsType(source, R.id.ongoingActivitiesELID, "field 'featuredMeetingsList'", SwipeMenuExpandableListView.class);
        target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    }

    @Override
    public void unbind() {
        OngoingActivitiesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featuredMeetingsList = null;
        target.dataAvailableTVID = null;
    }
}
