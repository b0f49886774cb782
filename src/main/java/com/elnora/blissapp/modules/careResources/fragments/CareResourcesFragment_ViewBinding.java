/*
 * Connects a care-resources fragment to its inflated layout. The constructor looks up each view by
 * id from the given root and stores it in the fragment's fields. It also attaches click handlers
 * that forward to the fragment's show methods and to scrollLeft and scrollRight. The five tab
 * layouts serve as both fields and click targets, thirteen further views are fields only, and the
 * two scroll arrows are click targets only. The fragment's fields are usable from construction
 * until unbind(); after that each is null again and no bound view keeps a listener.
 */
package com.elnora.blissapp.modules.careResources.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

/**
 * Binds the fragment's views to its fields and wires seven click handlers; unbind() undoes both.
 * Every lookup is "required", so a missing id or a view of the wrong type throws while binding
 * rather than leaving a null field.
 */
public class CareResourcesFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks this binding as already
     * released.
     */
    private CareResourcesFragment target;

    /**
     * These seven views are kept only so unbind() can detach their click listeners.
     */
    private View view7f0a0022;

    /**
     * view7f0a062a through view7f0a062d hold the NewlyRecommended, Favorite, RecommendedLibrary
     * and MyAddedLibrary layouts, in that order; view7f0a0022 above holds FullLibraryLayout.
     */
    private View view7f0a062a;

    private View view7f0a062b;

    private View view7f0a062c;

    private View view7f0a062d;

    /**
     * view7f0a0853 and view7f0a0854 hold the scrollLeft and scrollRight views, which get click
     * handlers but no fragment field.
     */
    private View view7f0a0853;

    private View view7f0a0854;

    /**
     * Binds in a fixed order: the five tab layouts, then the field-only views, then the two scroll
     * arrows. If a lookup throws part-way, fields and listeners set before it stay on the
     * fragment, because nothing here rolls them back.
     */
    public CareResourcesFragment_ViewBinding(final CareResourcesFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception raised when the id is absent,
        // naming both the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.NewlyRecommendedLayout, "field 'NewlyRecommendedLayout' and method 'showNewlyRecommendedLayout'");
        // castView throws if the found view is not a LinearLayout; the same View object is then
        // kept for unbind().
        target.NewlyRecommendedLayout = Utils.castView(view, R.id.NewlyRecommendedLayout, "field 'NewlyRecommendedLayout'", LinearLayout.class);
        view7f0a062a = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before calling
        // doClick. The clicked view p0 is ignored, and the handler calls the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the final constructor parameter, not the field, so nulling the
                // field in unbind() does not stop this call; removing the listener in unbind()
                // does.
                target.showNewlyRecommendedLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.FavoriteLayout, "field 'FavoriteLayout' and method 'showFavoriteLayout'");
        target.FavoriteLayout = Utils.castView(view, R.id.FavoriteLayout, "field 'FavoriteLayout'", LinearLayout.class);
        view7f0a062b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFavoriteLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.RecommendedLibraryLayout, "field 'RecommendedLibraryLayout' and method 'showRecommendedLibraryLayout'");
        target.RecommendedLibraryLayout = Utils.castView(view, R.id.RecommendedLibraryLayout, "field 'RecommendedLibraryLayout'", LinearLayout.class);
        view7f0a062c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRecommendedLibraryLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.MyAddedLibraryLayout, "field 'MyAddedLibraryLayout' and method 'showMyAddedLibraryLayout'");
        target.MyAddedLibraryLayout = Utils.castView(view, R.id.MyAddedLibraryLayout, "field 'MyAddedLibraryLayout'", LinearLayout.class);
        view7f0a062d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyAddedLibraryLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.FullLibraryLayout, "field 'FullLibraryLayout' and method 'showFullLibraryLayout'");
        target.FullLibraryLayout = Utils.castView(view, R.id.FullLibraryLayout, "field 'FullLibraryLayout'", LinearLayout.class);
        view7f0a0022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showFullLibraryLayout();
            }
        });
        // Field-only views use findRequiredViewAsType, which does the lookup and the type check in
        // one call and attaches no listener.
        target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
        target.NewlyRecommendedText = Utils.findRequiredViewAsType(source, R.id.NewlyRecommendedText, "field 'NewlyRecommendedText'", TextView.class);
        target.FavoriteText = Utils.findRequiredViewAsType(source, R.id.FavoriteText, "field 'FavoriteText'", TextView.class);
        target.RecommendedLibraryText = Utils.findRequiredViewAsType(source, R.id.RecommendedLibraryText, "field 'RecommendedLibraryText'", TextView.class);
        target.MyAddedLibraryText = Utils.findRequiredViewAsType(source, R.id.MyAddedLibraryText, "field 'MyAddedLibraryText'", TextView.class);
        target.FullLibraryText = Utils.findRequiredViewAsType(source, R.id.FullLibraryText, "field 'FullLibraryText'", TextView.class);
        target.newlyRecommendedTabCount = Utils.findRequiredViewAsType(source, R.id.newlyRecommendedTabCount, "field 'newlyRecommendedTabCount'", TextView.class);
        target.favoriteTabCount = Utils.findRequiredViewAsType(source, R.id.favoriteTabCount, "field 'favoriteTabCount'", TextView.class);
        target.recommendedTabCount = Utils.findRequiredViewAsType(source, R.id.recommendedTabCount, "field 'recommendedTabCount'", TextView.class);
        target.myLibraryTabCount = Utils.findRequiredViewAsType(source, R.id.myLibraryTabCount, "field 'myLibraryTabCount'", TextView.class);
        target.fullLibraryTabCount = Utils.findRequiredViewAsType(source, R.id.fullLibraryTabCount, "field 'fullLibraryTabCount'", TextView.class);
        target.careResourceELID = Utils.findRequiredViewAsType(source, R.id.careResourceELID, "field 'careResourceELID'", SwipeMenuExpandableListView.class);
        target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
        // The scroll arrows are kept as plain View with no cast, so any view type under these ids
        // binds.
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
        // Copying target to a local lets the field be cleared before the work below, so a second
        // call sees null and throws instead of clearing twice.
        CareResourcesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.NewlyRecommendedLayout = null;
        target.FavoriteLayout = null;
        target.RecommendedLibraryLayout = null;
        target.MyAddedLibraryLayout = null;
        target.FullLibraryLayout = null;
        target.scrollLayout = null;
        target.NewlyRecommendedText = null;
        target.FavoriteText = null;
        target.RecommendedLibraryText = null;
        target.MyAddedLibraryText = null;
        target.FullLibraryText = null;
        target.newlyRecommendedTabCount = null;
        target.favoriteTabCount = null;
        target.recommendedTabCount = null;
        target.myLibraryTabCount = null;
        target.fullLibraryTabCount = null;
        target.careResourceELID = null;
        target.dataAvailableTVID = null;

        // Removing each listener drops the anonymous object that holds the fragment. Each of these
        // seven fields is non-null here, because a constructor that fails to set one throws and
        // never yields a binding.
        view7f0a0022.setOnClickListener(null);
        view7f0a0022 = null;
        view7f0a062a.setOnClickListener(null);
        view7f0a062a = null;
        view7f0a062b.setOnClickListener(null);
        view7f0a062b = null;
        view7f0a062c.setOnClickListener(null);
        view7f0a062c = null;
        view7f0a062d.setOnClickListener(null);
        view7f0a062d = null;
        view7f0a0853.setOnClickListener(null);
        view7f0a0853 = null;
        view7f0a0854.setOnClickListener(null);
        view7f0a0854 = null;
    }
}
