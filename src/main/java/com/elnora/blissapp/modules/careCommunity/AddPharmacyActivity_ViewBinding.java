/*
 * Binds AddPharmacyActivity's views with ButterKnife. The constructor finds each required view
 * under the source, casts it into the activity's field and wires click handlers to the activity's
 * methods; unbind undoes all of it. The five clicked views are also kept in this object's own
 * fields, because unbind needs them to remove listeners after the activity's fields are nulled,
 * and two of them have no activity field at all. Clicks go through DebouncingOnClickListener,
 * which drops rapid repeat clicks.
 */
package com.elnora.blissapp.modules.careCommunity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class AddPharmacyActivity_ViewBinding implements Unbinder {
  private AddPharmacyActivity target;
  private View fromSearchLayoutView;
  private View fromListLayoutView;
  private View fromMapsLayoutView;
  private View viewsearch_near_by;
  private View viewfetchState;

  public AddPharmacyActivity_ViewBinding(AddPharmacyActivity target) {
    // With no view given, the window's decor view is searched, so the activity's content must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddPharmacyActivity_ViewBinding(final AddPharmacyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, naming the field in the message, so
    // a layout that drops any of these ids fails here at bind time.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // The description names both the field and the click method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.fromSearchLayout, "field 'fromSearchLayout' and method 'showSerach'");
    // The view is already found; castView only checks its type.
    target.fromSearchLayout = Utils.castView(view, R.id.fromSearchLayout, "field 'fromSearchLayout'", LinearLayout.class);
    // Kept here so unbind can still reach the view after the activity's field is nulled.
    fromSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSerach();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromListLayout, "field 'fromListLayout' and method 'showList'");
    target.fromListLayout = Utils.castView(view, R.id.fromListLayout, "field 'fromListLayout'", LinearLayout.class);
    fromListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList();
      }
    });
    view = Utils.findRequiredView(source, R.id.fromMapsLayout, "field 'fromMapsLayout' and method 'showMaps'");
    target.fromMapsLayout = Utils.castView(view, R.id.fromMapsLayout, "field 'fromMapsLayout'", LinearLayout.class);
    fromMapsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMaps();
      }
    });
    target.search_img = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'search_img'", ImageView.class);
    target.listIcon = Utils.findRequiredViewAsType(source, R.id.listIcon, "field 'listIcon'", ImageView.class);
    target.mapsimg = Utils.findRequiredViewAsType(source, R.id.mapsimg, "field 'mapsimg'", ImageView.class);
    target.fromSearch = Utils.findRequiredViewAsType(source, R.id.fromSearch, "field 'fromSearch'", TextView.class);
    target.fromList = Utils.findRequiredViewAsType(source, R.id.fromList, "field 'fromList'", TextView.class);
    target.fromMaps = Utils.findRequiredViewAsType(source, R.id.fromMaps, "field 'fromMaps'", TextView.class);
    target.pharmacyList = Utils.findRequiredViewAsType(source, R.id.pharmacyList, "field 'pharmacyList'", SwipeMenuExpandableListView.class);
    target.pharmacyName = Utils.findRequiredViewAsType(source, R.id.pharmacyName, "field 'pharmacyName'", EditText.class);
    target.pharmacyAddress = Utils.findRequiredViewAsType(source, R.id.pharmacyAddress, "field 'pharmacyAddress'", EditText.class);
    target.pharmacyCity = Utils.findRequiredViewAsType(source, R.id.pharmacyCity, "field 'pharmacyCity'", EditText.class);
    target.pharmacyState = Utils.findRequiredViewAsType(source, R.id.pharmacyState, "field 'pharmacyState'", EditText.class);
    target.pharmacyZipCode = Utils.findRequiredViewAsType(source, R.id.pharmacyZipCode, "field 'pharmacyZipCode'", EditText.class);
    // No activity field takes this view; only its click binding does, so this object holds its
    // only reference here.
    view = Utils.findRequiredView(source, R.id.search_near_by, "method 'searchNearByPharmacy'");
    viewsearch_near_by = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchNearByPharmacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.fetchState, "method 'fetchState'");
    viewfetchState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchState();
      }
    });
  }

  @Override
  public void unbind() {
    AddPharmacyActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity must not use these fields; each is null.
    target.viewFlipper = null;
    target.fromSearchLayout = null;
    target.fromListLayout = null;
    target.fromMapsLayout = null;
    target.search_img = null;
    target.listIcon = null;
    target.mapsimg = null;
    target.fromSearch = null;
    target.fromList = null;
    target.fromMaps = null;
    target.pharmacyList = null;
    target.pharmacyName = null;
    target.pharmacyAddress = null;
    target.pharmacyCity = null;
    target.pharmacyState = null;
    target.pharmacyZipCode = null;

    // Each anonymous listener captures the activity, so removing them keeps the views from holding
    // it after unbind.
    fromSearchLayoutView.setOnClickListener(null);
    fromSearchLayoutView = null;
    fromListLayoutView.setOnClickListener(null);
    fromListLayoutView = null;
    fromMapsLayoutView.setOnClickListener(null);
    fromMapsLayoutView = null;
    viewsearch_near_by.setOnClickListener(null);
    viewsearch_near_by = null;
    viewfetchState.setOnClickListener(null);
    viewfetchState = null;
  }
}
