/*
 * Connects a CommonActivitiesFragment to its inflated layout. The constructor looks up each
 * required view in source, stores it in the fragment's fields, and attaches click listeners to the
 * six tab rows and the two scroll arrows; each listener calls the fragment's matching show or
 * scroll method. The clickable views are also kept in this object's own fields so that unbind can
 * later detach their listeners. Construct this only after the layout exists, and call unbind at
 * most once; afterwards every bound fragment field is null.
 */
package com.elnora.blissapp.modules.activities.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class CommonActivitiesFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null in unbind, which is how a second unbind call is
     * detected and rejected.
     */
    private CommonActivitiesFragment target;
    /**
     * Clickable views kept only so unbind can remove their listeners. Each anonymous listener
     * captures the final target, so a view left holding its listener would keep the fragment
     * reachable.
     */
    private View view7f0a010c;
    private View view7f0a0acc;
    private View view7f0a06ef;
    private View view7f0a019e;
    private View view7f0a0259;
    private View view7f0a0635;
    private View view7f0a0853;
    private View view7f0a0854;

    /**
     * Each lookup throws if source has no view with that id or the view has the wrong type. The
     * quoted description names the field or method in the error message, so a layout missing any
     * of these views fails here instead of leaving a null field to crash later.
     */
    public CommonActivitiesFragment_ViewBinding(final CommonActivitiesFragment target, View source) {
        this.target = target;
        // Count and label text views for the six tabs are not clickable, so they are fetched
        // already cast and no extra reference is kept in this object.
        target.allTabCount = Utils.findRequiredViewAsType(source, R.id.allTabCount, "field 'allTabCount'", TextView.class);
        target.upcomingTabCount = Utils.findRequiredViewAsType(source, R.id.upcomingTabCount, "field 'upcomingTabCount'", TextView.class);
        target.pendingConfirmationTabCount = Utils.findRequiredViewAsType(source, R.id.pendingConfirmationTabCount, "field 'pendingConfirmationTabCount'", TextView.class);
        target.cancelledTabCount = Utils.findRequiredViewAsType(source, R.id.cancelledTabCount, "field 'cancelledTabCount'", TextView.class);
        target.completedTabCount = Utils.findRequiredViewAsType(source, R.id.completedTabCount, "field 'completedTabCount'", TextView.class);
        target.needAttentionTabCount = Utils.findRequiredViewAsType(source, R.id.needAttentionTabCount, "field 'needAttentionTabCount'", TextView.class);
        target.allTVID = Utils.findRequiredViewAsType(source, R.id.allTVID, "field 'allTVID'", TextView.class);
        target.upcomingTVID = Utils.findRequiredViewAsType(source, R.id.upcomingTVID, "field 'upcomingTVID'", TextView.class);
        target.pendingConfirmationTVID = Utils.findRequiredViewAsType(source, R.id.pendingConfirmationTVID, "field 'pendingConfirmationTVID'", TextView.class);
        target.cancelledVID = Utils.findRequiredViewAsType(source, R.id.cancelledVID, "field 'cancelledVID'", TextView.class);
        target.completedVID = Utils.findRequiredViewAsType(source, R.id.completedVID, "field 'completedVID'", TextView.class);
        target.needAttentionVID = Utils.findRequiredViewAsType(source, R.id.needAttentionVID, "field 'needAttentionVID'", TextView.class);
        // This view is both a field and a click target, so it is fetched untyped once, cast for
        // the fragment field, and the raw reference is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.allLLID, "field 'allLLID' and method 'showAll'");
        target.allLLID = Utils.castView(view, R.id.allLLID, "field 'allLLID'", LinearLayout.class);
        this.view7f0a010c = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled on the main thread, so a rapid double tap does not run showAll twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showAll();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.upcomingLLID, "field 'upcomingLLID' and method 'showUpcoming'");
        target.upcomingLLID = Utils.castView(view2, R.id.upcomingLLID, "field 'upcomingLLID'", LinearLayout.class);
        this.view7f0a0acc = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showUpcoming();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.pendingConfirmationLLID, "field 'pendingConfirmationLLID' and method 'showPending'");
        target.pendingConfirmationLLID = Utils.castView(view3, R.id.pendingConfirmationLLID, "field 'pendingConfirmationLLID'", LinearLayout.class);
        this.view7f0a06ef = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showPending();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.cancelledLLID, "field 'cancelledLLID' and method 'showCancelled'");
        target.cancelledLLID = Utils.castView(view4, R.id.cancelledLLID, "field 'cancelledLLID'", LinearLayout.class);
        this.view7f0a019e = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showCancelled();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.completedLLID, "field 'completedLLID' and method 'showCompleted'");
        target.completedLLID = Utils.castView(view5, R.id.completedLLID, "field 'completedLLID'", LinearLayout.class);
        this.view7f0a0259 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showCompleted();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.needAttentionLLID, "field 'needAttentionLLID' and method 'showNeedAttention'");
        target.needAttentionLLID = Utils.castView(view6, R.id.needAttentionLLID, "field 'needAttentionLLID'", LinearLayout.class);
        this.view7f0a0635 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showNeedAttention();
            }
        });
        // The icons, the scroll container, the list and the empty-state text have no listeners, so
        // unbind only nulls them on the fragment.
        target.allTabIcon = Utils.findRequiredViewAsType(source, R.id.allTabIcon, "field 'allTabIcon'", ImageView.class);
        target.upcomingTabIcon = Utils.findRequiredViewAsType(source, R.id.upcomingTabIcon, "field 'upcomingTabIcon'", ImageView.class);
        target.pendingTabIcon = Utils.findRequiredViewAsType(source, R.id.pendingTabIcon, "field 'pendingTabIcon'", ImageView.class);
        target.cancelledTabIcon = Utils.findRequiredViewAsType(source, R.id.cancelledTabIcon, "field 'cancelledTabIcon'", ImageView.class);
        target.completedTabIcon = Utils.findRequiredViewAsType(source, R.id.completedTabIcon, "field 'completedTabIcon'", ImageView.class);
        target.needsAttentionTabIcon = Utils.findRequiredViewAsType(source, R.id.needsAttentionTabIcon, "field 'needsAttentionTabIcon'", ImageView.class);
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
        target.activitiesELID = Utils.findRequiredViewAsType(source, R.id.activitiesELID, "field 'activitiesELID'", SwipeMenuExpandableListView.class);
        target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
        // The scroll arrows are click targets with no matching fragment field, so this binding
        // holds the only reference to them.
        View view7 = Utils.findRequiredView(source, R.id.scrollLeft, "method 'scrollLeft'");
        this.view7f0a0853 = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.scrollLeft();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.scrollRight, "method 'scrollRight'");
        this.view7f0a0854 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.scrollRight();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for the clearing below after this.target is
        // nulled. Nulling this.target first makes any later unbind call throw.
        CommonActivitiesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fragment's fields lets the old view tree be released while the fragment
        // object lives on. Code that touches these fields after unbind will see null.
        target.allTabCount = null;
        target.upcomingTabCount = null;
        target.pendingConfirmationTabCount = null;
        target.cancelledTabCount = null;
        target.completedTabCount = null;
        target.needAttentionTabCount = null;
        target.allTVID = null;
        target.upcomingTVID = null;
        target.pendingConfirmationTVID = null;
        target.cancelledVID = null;
        target.completedVID = null;
        target.needAttentionVID = null;
        target.allLLID = null;
        target.upcomingLLID = null;
        target.pendingConfirmationLLID = null;
        target.cancelledLLID = null;
        target.completedLLID = null;
        target.needAttentionLLID = null;
        target.allTabIcon = null;
        target.upcomingTabIcon = null;
        target.pendingTabIcon = null;
        target.cancelledTabIcon = null;
        target.completedTabIcon = null;
        target.needsAttentionTabIcon = null;
        target.scrollLayout = null;
        target.activitiesELID = null;
        target.dataAvailableTVID = null;
        // Each listener is removed before its reference is dropped, which breaks the path from the
        // view back to the fragment captured by the listener.
        this.view7f0a010c.setOnClickListener(null);
        this.view7f0a010c = null;
        this.view7f0a0acc.setOnClickListener(null);
        this.view7f0a0acc = null;
        this.view7f0a06ef.setOnClickListener(null);
        this.view7f0a06ef = null;
        this.view7f0a019e.setOnClickListener(null);
        this.view7f0a019e = null;
        this.view7f0a0259.setOnClickListener(null);
        this.view7f0a0259 = null;
        this.view7f0a0635.setOnClickListener(null);
        this.view7f0a0635 = null;
        this.view7f0a0853.setOnClickListener(null);
        this.view7f0a0853 = null;
        this.view7f0a0854.setOnClickListener(null);
        this.view7f0a0854 = null;
    }
}
