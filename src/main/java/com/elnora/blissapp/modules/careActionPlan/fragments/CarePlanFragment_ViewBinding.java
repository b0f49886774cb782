/*
 * Connects a CarePlanFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id under the supplied root, casts it to the declared widget type and
 * stores it in a field of the fragment. It also wires five clickable LinearLayouts to fragment
 * methods through debounced click listeners. unbind reverses all of this: it nulls every view
 * field on the fragment and detaches the five listeners. The constructor needs a root that already
 * holds every listed id, and unbind may be called only once per instance.
 */
package com.elnora.blissapp.modules.careActionPlan.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class CarePlanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, and that null is also how a
   * second unbind call is detected.
   */
  private CarePlanFragment target;

  /**
   * This and the four fields below keep the clickable layouts reachable after construction, so
   * that unbind can remove their listeners. The fragment's own layout fields are nulled first and
   * cannot be used for that.
   */
  private View concernLayoutClick;

  private View recommendationLayoutClick;

  private View icdLayoutClick;

  private View subjectiveLayoutClick;

  private View goalsLayoutClick;

  /**
   * Every lookup here uses the "required" variants, so a missing id or a view of the wrong class
   * throws with the quoted field description instead of leaving a null field. The target's fields
   * are assigned directly, so they must be visible from this package.
   */
  public CarePlanFragment_ViewBinding(final CarePlanFragment target, View view) {
    this.target = target;

    // Plain view fields: the four section labels, then the tab counters, including inactive,
    // completed and patient-reported counts that have no click handler here.
    target.concernText = Utils.findRequiredViewAsType(view, R.id.concernText, "field 'concernText'", TextView.class);
    target.recommendationText = Utils.findRequiredViewAsType(view, R.id.recommendationText, "field 'recommendationText'", TextView.class);
    target.icdText = Utils.findRequiredViewAsType(view, R.id.icdText, "field 'icdText'", TextView.class);
    target.subjectiveText = Utils.findRequiredViewAsType(view, R.id.subjectiveText, "field 'subjectiveText'", TextView.class);
    target.concernTabCount = Utils.findRequiredViewAsType(view, R.id.concernTabCount, "field 'concernTabCount'", TextView.class);
    target.recommendationTabCount = Utils.findRequiredViewAsType(view, R.id.recommendationTabCount, "field 'recommendationTabCount'", TextView.class);
    target.icdTabCount = Utils.findRequiredViewAsType(view, R.id.icdTabCount, "field 'icdTabCount'", TextView.class);
    target.subjectiveTabCount = Utils.findRequiredViewAsType(view, R.id.subjectiveTabCount, "field 'subjectiveTabCount'", TextView.class);
    target.inactiveTabCount = Utils.findRequiredViewAsType(view, R.id.inactiveTabCount, "field 'inactiveTabCount'", TextView.class);
    target.completedTabCount = Utils.findRequiredViewAsType(view, R.id.completedTabCount, "field 'completedTabCount'", TextView.class);
    target.patientReportedTabCount = Utils.findRequiredViewAsType(view, R.id.patientReportedTabCount, "field 'patientReportedTabCount'", TextView.class);
    target.goalsText = Utils.findRequiredViewAsType(view, R.id.goalsText, "field 'goalsText'", TextView.class);
    target.goalsTabCount = Utils.findRequiredViewAsType(view, R.id.goalsTabCount, "field 'goalsTabCount'", TextView.class);
    // A view found once is used both as the fragment field (after the cast) and as the click
    // source. The description string names both the field and the method so a lookup failure
    // points at each.
    View layoutView = Utils.findRequiredView(view, R.id.concernLayout, "field 'concernLayout' and method 'showConcernLayout'");
    target.concernLayout = Utils.castView(layoutView, R.id.concernLayout, "field 'concernLayout'", LinearLayout.class);
    concernLayoutClick = layoutView;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. The anonymous class captures target, so the view keeps the fragment reachable until
    // unbind clears the listener.
    layoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showConcernLayout();
      }
    });
    // The same lookup, cast and listener pattern repeats for the recommendation, ICD, subjective
    // and goals layouts. The layoutView variable is reused for each one.
    layoutView = Utils.findRequiredView(view, R.id.recommendationLayout, "field 'recommendationLayout' and method 'showRecommecndationsLayout'");
    target.recommendationLayout = Utils.castView(layoutView, R.id.recommendationLayout, "field 'recommendationLayout'", LinearLayout.class);
    recommendationLayoutClick = layoutView;
    layoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRecommecndationsLayout();
      }
    });
    layoutView = Utils.findRequiredView(view, R.id.icdLayout, "field 'icdLayout' and method 'showIcdLayout'");
    target.icdLayout = Utils.castView(layoutView, R.id.icdLayout, "field 'icdLayout'", LinearLayout.class);
    icdLayoutClick = layoutView;
    layoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showIcdLayout();
      }
    });
    layoutView = Utils.findRequiredView(view, R.id.subjectiveLayout, "field 'subjectiveLayout' and method 'showSubjectiveLayout'");
    target.subjectiveLayout = Utils.castView(layoutView, R.id.subjectiveLayout, "field 'subjectiveLayout'", LinearLayout.class);
    subjectiveLayoutClick = layoutView;
    layoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSubjectiveLayout();
      }
    });
    layoutView = Utils.findRequiredView(view, R.id.goalsLayout, "field 'goalsLayout' and method 'showgoalsLyout'");
    target.goalsLayout = Utils.castView(layoutView, R.id.goalsLayout, "field 'goalsLayout'", LinearLayout.class);
    goalsLayoutClick = layoutView;
    layoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showgoalsLyout();
      }
    });
    // Non-clickable containers and the expandable list, all bound only as fields.
    target.scrollLayout = Utils.findRequiredViewAsType(view, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
    target.plainColorLayout = Utils.findRequiredViewAsType(view, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(view, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.carePlanELID = Utils.findRequiredViewAsType(view, R.id.carePlanELID, "field 'carePlanELID'", SwipeMenuExpandableListView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the fields are touched.
    CarePlanFragment target = this.target;
    // A second call finds target already null and fails here rather than dereferencing null click
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are gone. Any fragment
    // code that reads these fields after unbind will see null.
    target.concernText = null;
    target.recommendationText = null;
    target.icdText = null;
    target.subjectiveText = null;
    target.concernTabCount = null;
    target.recommendationTabCount = null;
    target.icdTabCount = null;
    target.subjectiveTabCount = null;
    target.inactiveTabCount = null;
    target.completedTabCount = null;
    target.patientReportedTabCount = null;
    target.goalsText = null;
    target.goalsTabCount = null;
    target.concernLayout = null;
    target.recommendationLayout = null;
    target.icdLayout = null;
    target.subjectiveLayout = null;
    target.goalsLayout = null;
    target.scrollLayout = null;
    target.plainColorLayout = null;
    target.dataAvailableTVID = null;
    target.carePlanELID = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener.
    // The view itself is then dropped from this binding.
    concernLayoutClick.setOnClickListener(null);
    concernLayoutClick = null;
    recommendationLayoutClick.setOnClickListener(null);
    recommendationLayoutClick = null;
    icdLayoutClick.setOnClickListener(null);
    icdLayoutClick = null;
    subjectiveLayoutClick.setOnClickListener(null);
    subjectiveLayoutClick = null;
    goalsLayoutClick.setOnClickListener(null);
    goalsLayoutClick = null;
  }
}
