/*
 * Connects a VitalDetailsActivity to its inflated layout. The second constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches click handlers that call
 * showToday, showWeek, showMonth, showYear, showListView and showTrendsView on the activity. The
 * six clickable containers are also kept here so that unbind can later detach their listeners and
 * drop the references between the binding, the activity and the views. Construct it after the
 * activity's content view is set, and call unbind at most once.
 */
package com.elnora.blissapp.modules.vitals;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the instance and calls unbind when its
 * views go away.
 */
public class VitalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private VitalDetailsActivity target;

  /**
   * Kept only so unbind can clear the listener on this container; the activity gets no field for
   * it.
   */
  private View todayLayoutView;
  private View weekLayoutView;
  private View monthLayoutView;
  private View yearLayoutView;
  private View listLayoutView;
  private View trendsLayoutView;

  /**
   * Searches the window's decor view, so the activity's layout must already be attached or every
   * lookup below fails.
   */
  public VitalDetailsActivity_ViewBinding(VitalDetailsActivity target) {
  	this(target, target.getWindow().getDecorView());
  }

  public VitalDetailsActivity_ViewBinding(final VitalDetailsActivity target, View source) {
  	this.target = target;

  	View view;
  	// Each lookup throws if the id is absent from source or the view is not of the requested
  	// class; the quoted text names the field in that error.
  	target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
  	target.todayUnderline = Utils.findRequiredViewAsType(source, R.id.todayUnderline, "field 'todayUnderline'", RelativeLayout.class);
  	target.weekUnderline = Utils.findRequiredViewAsType(source, R.id.weekUnderline, "field 'weekUnderline'", RelativeLayout.class);
  	target.monthline = Utils.findRequiredViewAsType(source, R.id.monthline, "field 'monthline'", RelativeLayout.class);
  	target.yearUnderline = Utils.findRequiredViewAsType(source, R.id.yearUnderline, "field 'yearUnderline'", RelativeLayout.class);
  	target.listUnderline = Utils.findRequiredViewAsType(source, R.id.listUnderline, "field 'listUnderline'", RelativeLayout.class);
  	target.trendUnderline = Utils.findRequiredViewAsType(source, R.id.trendUnderline, "field 'trendUnderline'", RelativeLayout.class);
  	target.todayText = Utils.findRequiredViewAsType(source, R.id.todayText, "field 'todayText'", TextView.class);
  	target.weekText = Utils.findRequiredViewAsType(source, R.id.weekText, "field 'weekText'", TextView.class);
  	target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
  	target.yearText = Utils.findRequiredViewAsType(source, R.id.yearText, "field 'yearText'", TextView.class);
  	target.trendsText = Utils.findRequiredViewAsType(source, R.id.trendsText, "field 'trendsText'", TextView.class);
  	target.listText = Utils.findRequiredViewAsType(source, R.id.listText, "field 'listText'", TextView.class);
  	target.listIcon = Utils.findRequiredViewAsType(source, R.id.listIcon, "field 'listIcon'", ImageView.class);
  	target.trendsIcon = Utils.findRequiredViewAsType(source, R.id.trendsIcon, "field 'trendsIcon'", ImageView.class);
  	target.vitalELID = Utils.findRequiredViewAsType(source, R.id.vitalELID, "field 'vitalELID'", SwipeMenuExpandableListView.class);
  	target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", LineChart.class);
  	target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", LineChart.class);
  	// Clickable containers are fetched as plain View because only setOnClickListener is needed;
  	// the quoted text names the handler method for the missing-view error.
  	view = Utils.findRequiredView(source, R.id.todayLayout, "method 'showToday'");
  	todayLayoutView = view;
  	// ButterKnife's debouncing listener ignores a click that arrives before the previous debounced
  	// click has been dispatched, so a fast double tap calls showToday once.
  	view.setOnClickListener(new DebouncingOnClickListener() {
  			@Override
  			public void doClick(View p0) {
  				target.showToday();
  			}
  		});
  	view = Utils.findRequiredView(source, R.id.weekLayout, "method 'showWeek'");
  	weekLayoutView = view;
  	view.setOnClickListener(new DebouncingOnClickListener() {
  			@Override
  			public void doClick(View p0) {
  				target.showWeek();
  			}
  		});
  	view = Utils.findRequiredView(source, R.id.monthLayout, "method 'showMonth'");
  	monthLayoutView = view;
  	view.setOnClickListener(new DebouncingOnClickListener() {
  			@Override
  			public void doClick(View p0) {
  				target.showMonth();
  			}
  		});
  	view = Utils.findRequiredView(source, R.id.yearLayout, "method 'showYear'");
  	yearLayoutView = view;
  	view.setOnClickListener(new DebouncingOnClickListener() {
  			@Override
  			public void doClick(View p0) {
  				target.showYear();
  			}
  		});
  	view = Utils.findRequiredView(source, R.id.listLayout, "method 'showListView'");
  	listLayoutView = view;
  	view.setOnClickListener(new DebouncingOnClickListener() {
  			@Override
  			public void doClick(View p0) {
  				target.showListView();
  			}
  		});
  	view = Utils.findRequiredView(source, R.id.trendsLayout, "method 'showTrendsView'");
  	trendsLayoutView = view;
  	view.setOnClickListener(new DebouncingOnClickListener() {
  			@Override
  			public void doClick(View p0) {
  				target.showTrendsView();
  			}
  		});
  }

  /**
   * Reverses the constructor: the activity's view fields become null and each container loses its
   * listener, so neither side keeps the other reachable.
   */
  @Override
  public void unbind() {
  	VitalDetailsActivity target = this.target;
  	// A second call finds target already null and fails here instead of dereferencing the
  	// container fields that were cleared the first time.
  	if (target == null) throw new IllegalStateException("Bindings already cleared.");
  	// Cleared before the fields, so the binding already reads as unbound while the remaining steps
  	// run.
  	this.target = null;

  	target.viewFlipper = null;
  	target.todayUnderline = null;
  	target.weekUnderline = null;
  	target.monthline = null;
  	target.yearUnderline = null;
  	target.listUnderline = null;
  	target.trendUnderline = null;
  	target.todayText = null;
  	target.weekText = null;
  	target.monthText = null;
  	target.yearText = null;
  	target.trendsText = null;
  	target.listText = null;
  	target.listIcon = null;
  	target.trendsIcon = null;
  	target.vitalELID = null;
  	target.chart1 = null;
  	target.chart2 = null;

  	// The anonymous listeners capture target, so removing them breaks the path from these views
  	// back to the activity.
  	todayLayoutView.setOnClickListener(null);
  	todayLayoutView = null;
  	weekLayoutView.setOnClickListener(null);
  	weekLayoutView = null;
  	monthLayoutView.setOnClickListener(null);
  	monthLayoutView = null;
  	yearLayoutView.setOnClickListener(null);
  	yearLayoutView = null;
  	listLayoutView.setOnClickListener(null);
  	listLayoutView = null;
  	trendsLayoutView.setOnClickListener(null);
  	trendsLayoutView = null;
  }
}
