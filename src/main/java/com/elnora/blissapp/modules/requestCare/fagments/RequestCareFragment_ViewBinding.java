/*
 * Connects RequestCareFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the matching fragment field. For the four tab layouts and the two scroll
 * controls it also installs a click listener that calls showOpened, showInProcess, showCompleted,
 * showExpunged, scrollLeft or scrollRight on the fragment. Those six clickable views are kept in
 * fields of their own so unbind can detach the listeners. unbind clears every bound fragment field
 * and may run only once per binding.
 */
package com.elnora.blissapp.modules.requestCare.fagments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class RequestCareFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null here to detect a second call.
     */
    private RequestCareFragment target;

    /**
     * The six views that received click listeners, held only so unbind can remove those listeners.
     */
    private View view7f0a0036;
    private View view7f0a0027;
    private View view7f0a0259;
    private View view7f0a0019;
    private View view7f0a0853;
    private View view7f0a0854;

    public RequestCareFragment_ViewBinding(final RequestCareFragment target, View source) {
        this.target = target;

        View view;
        // A view missing from the layout, or of another type, makes the lookup throw, so the
        // layout must contain every id named here; the description string names the field in that
        // error.
        target.OpenedTabCount = Utils.findRequiredViewAsType(source, R.id.OpenedTabCount, "field 'OpenedTabCount'", TextView.class);
        target.InProcessConfirmationTabCount = Utils.findRequiredViewAsType(source, R.id.InProcessConfirmationTabCount, "field 'InProcessConfirmationTabCount'", TextView.class);
        target.completedTabCount = Utils.findRequiredViewAsType(source, R.id.completedTabCount, "field 'completedTabCount'", TextView.class);
        target.ExpungedTabCount = Utils.findRequiredViewAsType(source, R.id.ExpungedTabCount, "field 'ExpungedTabCount'", TextView.class);
        target.OpenedTVID = Utils.findRequiredViewAsType(source, R.id.OpenedTVID, "field 'OpenedTVID'", TextView.class);
        target.InProcessConfirmationTVID = Utils.findRequiredViewAsType(source, R.id.InProcessConfirmationTVID, "field 'InProcessConfirmationTVID'", TextView.class);
        target.completedVID = Utils.findRequiredViewAsType(source, R.id.completedVID, "field 'completedVID'", TextView.class);
        target.ExpungedVID = Utils.findRequiredViewAsType(source, R.id.ExpungedVID, "field 'ExpungedVID'", TextView.class);
        // Looked up once and cast separately because the same view is both a fragment field and a
        // click target.
        view = Utils.findRequiredView(source, R.id.OpenedLLID, "field 'OpenedLLID' and method 'showOpened'");
        target.OpenedLLID = Utils.castView(view, R.id.OpenedLLID, "field 'OpenedLLID'", LinearLayout.class);
        view7f0a0036 = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled and re-enabled on the main thread, so a double tap on a tab does not start two
        // fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOpened();
            }
        });
        view = Utils.findRequiredView(source, R.id.InProcessConfirmationLLID, "field 'InProcessConfirmationLLID' and method 'showInProcess'");
        target.InProcessConfirmationLLID = Utils.castView(view, R.id.InProcessConfirmationLLID, "field 'InProcessConfirmationLLID'", LinearLayout.class);
        view7f0a0027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInProcess();
            }
        });
        view = Utils.findRequiredView(source, R.id.completedLLID, "field 'completedLLID' and method 'showCompleted'");
        target.completedLLID = Utils.castView(view, R.id.completedLLID, "field 'completedLLID'", LinearLayout.class);
        view7f0a0259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCompleted();
            }
        });
        view = Utils.findRequiredView(source, R.id.ExpungedLLID, "field 'ExpungedLLID' and method 'showExpunged'");
        target.ExpungedLLID = Utils.castView(view, R.id.ExpungedLLID, "field 'ExpungedLLID'", LinearLayout.class);
        view7f0a0019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showExpunged();
            }
        });
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
        target.requestCareELID = Utils.findRequiredViewAsType(source, R.id.requestCareELID, "field 'requestCareELID'", SwipeMenuExpandableListView.class);
        target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
        target.plainColorLayout = Utils.findRequiredViewAsType(source, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
        // The scroll controls are bound only for clicks; the fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.scrollLeft, "method 'scrollLeft'");
        view7f0a0853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.scrollRight, "method 'scrollRight'");
        view7f0a0854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollRight();
            }
        });
    }

    @Override
    public void unbind() {
        RequestCareFragment target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here the fragment's view fields are null until a new layout is bound.
        target.OpenedTabCount = null;
        target.InProcessConfirmationTabCount = null;
        target.completedTabCount = null;
        target.ExpungedTabCount = null;
        target.OpenedTVID = null;
        target.InProcessConfirmationTVID = null;
        target.completedVID = null;
        target.ExpungedVID = null;
        target.OpenedLLID = null;
        target.InProcessConfirmationLLID = null;
        target.completedLLID = null;
        target.ExpungedLLID = null;
        target.scrollLayout = null;
        target.requestCareELID = null;
        target.dataAvailableTVID = null;
        target.plainColorLayout = null;

        // Removing the listeners drops the views' references to the fragment through the click
        // handlers.
        view7f0a0036.setOnClickListener(null);
        view7f0a0036 = null;
        view7f0a0027.setOnClickListener(null);
        view7f0a0027 = null;
        view7f0a0259.setOnClickListener(null);
        view7f0a0259 = null;
        view7f0a0019.setOnClickListener(null);
        view7f0a0019 = null;
        view7f0a0853.setOnClickListener(null);
        view7f0a0853 = null;
        view7f0a0854.setOnClickListener(null);
        view7f0a0854 = null;
    }
}
