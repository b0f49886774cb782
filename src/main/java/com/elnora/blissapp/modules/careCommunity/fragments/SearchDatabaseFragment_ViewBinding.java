/*
 * Fills SearchDatabaseFragment's annotated fields with views from the inflated layout, and routes
 * clicks on viewUserBT and addUserBT to the fragment's toggle and add methods. The constructor
 * does all the lookups at once, so every field is set before the fragment uses it, and the object
 * is returned from ButterKnife.bind as the fragment's Unbinder. unbind reverses the work: it nulls
 * each field and detaches both click listeners, and it may run only once.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SearchDatabaseFragment_ViewBinding implements Unbinder {
  private SearchDatabaseFragment target;

  /**
   * Kept so unbind can remove the click listeners from these two views.
   */
  private View viewUserBTRef;
  private View addUserBTRef;

  public SearchDatabaseFragment_ViewBinding(final SearchDatabaseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the description
    // string names the field in that error.
    target.prov_ac_first_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_first_name, "field 'prov_ac_first_name'", AutoCompleteTextView.class);
    target.prov_ac_last_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_last_name, "field 'prov_ac_last_name'", AutoCompleteTextView.class);
    // The raw view comes first, then the cast, because the uncast view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.viewUserBT, "field 'viewUserBT' and method 'toggelUserDetails'");
    target.viewUserBT = Utils.castView(view, R.id.viewUserBT, "field 'viewUserBT'", RelativeLayout.class);
    viewUserBTRef = view;
    // The debouncing listener ignores further clicks until its re-enable post has run on the main
    // thread, so fast repeat taps reach toggelUserDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggelUserDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.addUserBT, "field 'addUserBT' and method 'addUserToCommunity'");
    target.addUserBT = Utils.castView(view, R.id.addUserBT, "field 'addUserBT'", RelativeLayout.class);
    addUserBTRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserToCommunity();
      }
    });
    target.viewBtnID = Utils.findRequiredViewAsType(source, R.id.viewBtnID, "field 'viewBtnID'", TextView.class);
    target.addBtnID = Utils.findRequiredViewAsType(source, R.id.addBtnID, "field 'addBtnID'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.headerInfoTV = Utils.findRequiredViewAsType(source, R.id.headerInfoTV, "field 'headerInfoTV'", TextView.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.subcategory, "field 'subcategory'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewNPIType = Utils.findRequiredViewAsType(source, R.id.textViewNPIType, "field 'textViewNPIType'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textViewGender, "field 'textViewGender'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.userDetails = Utils.findRequiredViewAsType(source, R.id.userDetails, "field 'userDetails'", RelativeLayout.class);
    target.buttonsView = Utils.findRequiredViewAsType(source, R.id.buttonsView, "field 'buttonsView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchDatabaseFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.prov_ac_first_name = null;
    target.prov_ac_last_name = null;
    target.viewUserBT = null;
    target.addUserBT = null;
    target.viewBtnID = null;
    target.addBtnID = null;
    target.img_icon = null;
    target.headerInfoTV = null;
    target.subcategory = null;
    target.textViewPhone = null;
    target.textViewNPIType = null;
    target.textViewStatus = null;
    target.textViewGender = null;
    target.textViewAddress = null;
    target.userDetails = null;
    target.buttonsView = null;

    // Removing the listeners stops the views holding the anonymous listeners, which refer to the
    // fragment.
    viewUserBTRef.setOnClickListener(null);
    viewUserBTRef = null;
    addUserBTRef.setOnClickListener(null);
    addUserBTRef = null;
  }
}
