/*
 * Wires the care plan details screen's views into the activity's fields and routes clicks to its
 * methods, using ButterKnife's Unbinder contract. The constructor looks up each view by id under a
 * source view and stores it on the target. For seven tab layouts and two scroll arrows it also
 * keeps the view locally, so the click listener can be removed later. unbind() must run at most
 * once, after construction: it nulls every target field, detaches the listeners and leaves this
 * binding with no target.
 */
package com.elnora.blissapp.modules.careActionPlan;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class CarePlanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a non-null value marks the binding as live.
   */
  private CarePlanDetailsActivity target;

  /**
   * Views kept only so unbind() can clear their click listeners; the two scroll arrows have no
   * matching field on the target.
   */
  private View recommendationsLayoutClickable;
  private View interventionsLayoutClickable;
  private View goalsLayoutClickable;
  private View tasksLayoutClickable;
  private View overviewLayoutClickable;
  private View findingsLayoutClickable;
  private View assessmentsLayoutClickable;
  private View scrollLeftClickable;
  private View scrollRightClickable;

  /**
   * Binds against the activity's decor view, so ids are searched across the whole window; the
   * content view must already be set, or the required lookups fail.
   */
  public CarePlanDetailsActivity_ViewBinding(CarePlanDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarePlanDetailsActivity_ViewBinding(final CarePlanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the message names both the
    // field and the method; castView then checks that the view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.recommendationsLayout, "field 'recommendationsLayout' and method 'showRecommendationsLayout'");
    target.recommendationsLayout = Utils.castView(view, R.id.recommendationsLayout, "field 'recommendationsLayout'", LinearLayout.class);
    recommendationsLayoutClickable = view;
    // The debouncing listener drops extra clicks that arrive before the previous one is handled,
    // so a fast double tap runs showRecommendationsLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecommendationsLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.interventionsLayout, "field 'interventionsLayout' and method 'showInterventionsLayout'");
    target.interventionsLayout = Utils.castView(view, R.id.interventionsLayout, "field 'interventionsLayout'", LinearLayout.class);
    interventionsLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInterventionsLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.goalsLayout, "field 'goalsLayout' and method 'showGoalsLayout'");
    target.goalsLayout = Utils.castView(view, R.id.goalsLayout, "field 'goalsLayout'", LinearLayout.class);
    goalsLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGoalsLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tasksLayout, "field 'tasksLayout' and method 'showTasksLayout'");
    target.tasksLayout = Utils.castView(view, R.id.tasksLayout, "field 'tasksLayout'", LinearLayout.class);
    tasksLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTasksLayout();
      }
    });
    // These three tabs call showOverviewTab, showFindingsTab and showAssessmentTab. Renaming a
    // field or method on the activity means changing both the lookup strings and these calls.
    view = Utils.findRequiredView(source, R.id.overviewLayout, "field 'overviewLayout' and method 'showOverviewTab'");
    target.overviewLayout = Utils.castView(view, R.id.overviewLayout, "field 'overviewLayout'", LinearLayout.class);
    overviewLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOverviewTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.findingsLayout, "field 'findingsLayout' and method 'showFindingsTab'");
    target.findingsLayout = Utils.castView(view, R.id.findingsLayout, "field 'findingsLayout'", LinearLayout.class);
    findingsLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFindingsTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.assessmentsLayout, "field 'assessmentsLayout' and method 'showAssessmentTab'");
    target.assessmentsLayout = Utils.castView(view, R.id.assessmentsLayout, "field 'assessmentsLayout'", LinearLayout.class);
    assessmentsLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAssessmentTab();
      }
    });
    // Field-only bindings with no listener: each view is found and cast in one step, so a view of
    // the wrong type fails here at bind time rather than at first use.
    target.recommendationsText = Utils.findRequiredViewAsType(source, R.id.recommendationsText, "field 'recommendationsText'", TextView.class);
    target.interventionsText = Utils.findRequiredViewAsType(source, R.id.interventionsText, "field 'interventionsText'", TextView.class);
    target.goalsText = Utils.findRequiredViewAsType(source, R.id.goalsText, "field 'goalsText'", TextView.class);
    target.tasksText = Utils.findRequiredViewAsType(source, R.id.tasksText, "field 'tasksText'", TextView.class);
    target.overviewText = Utils.findRequiredViewAsType(source, R.id.overviewText, "field 'overviewText'", TextView.class);
    target.findingsText = Utils.findRequiredViewAsType(source, R.id.findingsText, "field 'findingsText'", TextView.class);
    target.assessmentText = Utils.findRequiredViewAsType(source, R.id.assessmentText, "field 'assessmentText'", TextView.class);
    target.recommendationsTabCount = Utils.findRequiredViewAsType(source, R.id.recommendationsTabCount, "field 'recommendationsTabCount'", TextView.class);
    target.interventionsTabCount = Utils.findRequiredViewAsType(source, R.id.interventionsTabCount, "field 'interventionsTabCount'", TextView.class);
    target.goalsTabCount = Utils.findRequiredViewAsType(source, R.id.goalsTabCount, "field 'goalsTabCount'", TextView.class);
    target.tasksTabCount = Utils.findRequiredViewAsType(source, R.id.tasksTabCount, "field 'tasksTabCount'", TextView.class);
    target.overviewTabCount = Utils.findRequiredViewAsType(source, R.id.overviewTabCount, "field 'overviewTabCount'", TextView.class);
    target.findingsTabCount = Utils.findRequiredViewAsType(source, R.id.findingsTabCount, "field 'findingsTabCount'", TextView.class);
    target.assessmentTabCount = Utils.findRequiredViewAsType(source, R.id.assessmentTabCount, "field 'assessmentTabCount'", TextView.class);
    // The list is bound as the swipe-menu subclass; a plain ExpandableListView under this id would
    // fail the cast.
    target.detailsELID = Utils.findRequiredViewAsType(source, R.id.detailsELID, "field 'detailsELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
    // The scroll arrows bind only a method, not a field, so the activity holds no reference to
    // them; this binding's own fields are their only handle.
    view = Utils.findRequiredView(source, R.id.scrollLeft, "method 'scrollLeft'");
    scrollLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollRight, "method 'scrollRight'");
    scrollRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scrollRight();
      }
    });
  }

  @Override
  public void unbind() {
    CarePlanDetailsActivity target = this.target;
    // A second call throws instead of passing silently, because the listener removal below would
    // otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;

    target.recommendationsLayout = null;
    target.interventionsLayout = null;
    target.goalsLayout = null;
    target.tasksLayout = null;
    target.overviewLayout = null;
    target.findingsLayout = null;
    target.assessmentsLayout = null;
    target.recommendationsText = null;
    target.interventionsText = null;
    target.goalsText = null;
    target.tasksText = null;
    target.overviewText = null;
    target.findingsText = null;
    target.assessmentText = null;
    target.recommendationsTabCount = null;
    target.interventionsTabCount = null;
    target.goalsTabCount = null;
    target.tasksTabCount = null;
    target.overviewTabCount = null;
    target.findingsTabCount = null;
    target.assessmentTabCount = null;
    target.detailsELID = null;
    target.dataAvailableTVID = null;
    target.scrollLayout = null;

    // Removing each listener drops the anonymous class's reference to target, which it captured as
    // a final local; without this, the views would keep the activity reachable.
    recommendationsLayoutClickable.setOnClickListener(null);
    recommendationsLayoutClickable = null;
    interventionsLayoutClickable.setOnClickListener(null);
    interventionsLayoutClickable = null;
    goalsLayoutClickable.setOnClickListener(null);
    goalsLayoutClickable = null;
    tasksLayoutClickable.setOnClickListener(null);
    tasksLayoutClickable = null;
    overviewLayoutClickable.setOnClickListener(null);
    overviewLayoutClickable = null;
    findingsLayoutClickable.setOnClickListener(null);
    findingsLayoutClickable = null;
    assessmentsLayoutClickable.setOnClickListener(null);
    assessmentsLayoutClickable = null;
    scrollLeftClickable.setOnClickListener(null);
    scrollLeftClickable = null;
    scrollRightClickable.setOnClickListener(null);
    scrollRightClickable = null;
  }
}
