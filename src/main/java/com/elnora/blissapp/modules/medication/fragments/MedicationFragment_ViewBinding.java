/*
 * Connects MedicationFragment to its layout. The constructor looks up each id under the given root
 * view and stores the views on the fragment's fields. It also points the six tab layouts and the
 * two scroll arrows at fragment methods through debounced click listeners. Those eight clickable
 * views are kept here so unbind can null every field, detach each listener and drop the fragment
 * reference. A second unbind throws.
 */
package com.elnora.blissapp.modules.medication.fragments;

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
 * Binds MedicationFragment's fields to views in its layout and routes the six tab clicks and the
 * two scroll arrows; unbind undoes both.
 */
public class MedicationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what marks the binding as cleared.
   */
  private MedicationFragment target;

  /**
   * Each of these eight fields keeps one view that received a click listener, so unbind can remove
   * it. The other bound views have no listener and need no entry here.
   */
  private View currentLayoutClickView;

  private View unverifiedLayoutClickView;

  private View discontinuedLayoutClickView;

  private View removedLayoutClickView;

  private View allergiesLayoutClickView;

  private View requestedMedsLayoutClickView;

  private View scrollLeftImgClickView;

  private View scrollRightImgClickView;

  /**
   * There is no window-based constructor here, so the caller must pass the fragment's inflated
   * root. A lookup fails with IllegalStateException if its id is missing from that root or its
   * view has another type.
   */
  public MedicationFragment_ViewBinding(final MedicationFragment target, View source) {
    this.target = target;

    View view;
    // Both lists are cast to SwipeMenuExpandableListView, so the layout must declare these ids
    // with that class or a subclass.
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
    target.medicationELID = Utils.findRequiredViewAsType(source, R.id.medicationELID, "field 'medicationELID'", SwipeMenuExpandableListView.class);
    target.allergiesELID = Utils.findRequiredViewAsType(source, R.id.allergiesELID, "field 'allergiesELID'", SwipeMenuExpandableListView.class);
    // Each tab layout is both a field and its tab's click target.
    view = Utils.findRequiredView(source, R.id.CurrentLayout, "field 'CurrentLayout' and method 'showCurrentLayout'");
    // Cast after the click lookup, so one view serves both the field and the listener. The same
    // order of find, cast, keep and listen repeats for the five tabs below.
    target.CurrentLayout = Utils.castView(view, R.id.CurrentLayout, "field 'CurrentLayout'", LinearLayout.class);
    currentLayoutClickView = view;
    // Debounced: after any debounced click, further ones are dropped until the main thread runs
    // the re-enable step the listener posted, so a double tap switches the tab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCurrentLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.UnverifiedLayout, "field 'UnverifiedLayout' and method 'showUnverifiedLayout'");
    target.UnverifiedLayout = Utils.castView(view, R.id.UnverifiedLayout, "field 'UnverifiedLayout'", LinearLayout.class);
    unverifiedLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUnverifiedLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.DiscontinuedLayout, "field 'DiscontinuedLayout' and method 'showDiscontinuedLayout'");
    target.DiscontinuedLayout = Utils.castView(view, R.id.DiscontinuedLayout, "field 'DiscontinuedLayout'", LinearLayout.class);
    discontinuedLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDiscontinuedLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.RemovedLayout, "field 'RemovedLayout' and method 'showRemovedLayout'");
    target.RemovedLayout = Utils.castView(view, R.id.RemovedLayout, "field 'RemovedLayout'", LinearLayout.class);
    removedLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRemovedLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.AllergiesLayout, "field 'AllergiesLayout' and method 'showAllergiesLayout'");
    target.AllergiesLayout = Utils.castView(view, R.id.AllergiesLayout, "field 'AllergiesLayout'", LinearLayout.class);
    allergiesLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllergiesLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.requestedMedsLayout, "field 'requestedMedsLayout' and method 'showRequestedMedsLayout'");
    target.requestedMedsLayout = Utils.castView(view, R.id.requestedMedsLayout, "field 'requestedMedsLayout'", LinearLayout.class);
    requestedMedsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRequestedMedsLayout();
      }
    });
    // The label and count views for each tab are plain fields. This binding only stores them and
    // writes no text.
    target.CurrentText = Utils.findRequiredViewAsType(source, R.id.CurrentText, "field 'CurrentText'", TextView.class);
    target.UnverifiedText = Utils.findRequiredViewAsType(source, R.id.UnverifiedText, "field 'UnverifiedText'", TextView.class);
    target.DiscontinuedText = Utils.findRequiredViewAsType(source, R.id.DiscontinuedText, "field 'DiscontinuedText'", TextView.class);
    target.RemovedText = Utils.findRequiredViewAsType(source, R.id.RemovedText, "field 'RemovedText'", TextView.class);
    target.AllergiesText = Utils.findRequiredViewAsType(source, R.id.AllergiesText, "field 'AllergiesText'", TextView.class);
    target.requestedMedsText = Utils.findRequiredViewAsType(source, R.id.requestedMedsText, "field 'requestedMedsText'", TextView.class);
    target.currentTabCount = Utils.findRequiredViewAsType(source, R.id.currentTabCount, "field 'currentTabCount'", TextView.class);
    target.unverifiedTabCount = Utils.findRequiredViewAsType(source, R.id.unverifiedTabCount, "field 'unverifiedTabCount'", TextView.class);
    target.discontinuedTabCount = Utils.findRequiredViewAsType(source, R.id.discontinuedTabCount, "field 'discontinuedTabCount'", TextView.class);
    target.removedTabCount = Utils.findRequiredViewAsType(source, R.id.removedTabCount, "field 'removedTabCount'", TextView.class);
    target.allergiesTabCount = Utils.findRequiredViewAsType(source, R.id.allergiesTabCount, "field 'allergiesTabCount'", TextView.class);
    target.requestedMedsTabCount = Utils.findRequiredViewAsType(source, R.id.requestedMedsTabCount, "field 'requestedMedsTabCount'", TextView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    // The scroll arrows are bound for their clicks only.
    view = Utils.findRequiredView(source, R.id.scrollLeftImg, "method 'scrollLeft'");
    scrollLeftImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollLeft();
      }
    });
    // Like the left arrow, the right arrow only needs its click, so its view is kept in
    // scrollRightImgClickView and not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.scrollRightImg, "method 'scrollRight'");
    scrollRightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
  }

  @Override
  public void unbind() {
    MedicationFragment target = this.target;
    // Guards a repeated unbind, which would otherwise hit a NullPointerException on the
    // already-null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its old views, so they can be freed while the fragment
    // object is still held. Any later access fails with a NullPointerException.
    target.scrollLayout = null;
    target.medicationELID = null;
    target.allergiesELID = null;
    target.CurrentLayout = null;
    target.UnverifiedLayout = null;
    target.DiscontinuedLayout = null;
    target.RemovedLayout = null;
    target.AllergiesLayout = null;
    target.requestedMedsLayout = null;
    target.CurrentText = null;
    target.UnverifiedText = null;
    target.DiscontinuedText = null;
    target.RemovedText = null;
    target.AllergiesText = null;
    target.requestedMedsText = null;
    target.currentTabCount = null;
    target.unverifiedTabCount = null;
    target.discontinuedTabCount = null;
    target.removedTabCount = null;
    target.allergiesTabCount = null;
    target.requestedMedsTabCount = null;
    target.dataAvailableTVID = null;

    // Each listener holds the fragment as target. Removing it stops a tap from calling into a
    // fragment whose view fields are now null.
    currentLayoutClickView.setOnClickListener(null);
    currentLayoutClickView = null;
    unverifiedLayoutClickView.setOnClickListener(null);
    unverifiedLayoutClickView = null;
    discontinuedLayoutClickView.setOnClickListener(null);
    discontinuedLayoutClickView = null;
    removedLayoutClickView.setOnClickListener(null);
    removedLayoutClickView = null;
    allergiesLayoutClickView.setOnClickListener(null);
    allergiesLayoutClickView = null;
    requestedMedsLayoutClickView.setOnClickListener(null);
    requestedMedsLayoutClickView = null;
    scrollLeftImgClickView.setOnClickListener(null);
    scrollLeftImgClickView = null;
    scrollRightImgClickView.setOnClickListener(null);
    scrollRightImgClickView = null;
  }
}
