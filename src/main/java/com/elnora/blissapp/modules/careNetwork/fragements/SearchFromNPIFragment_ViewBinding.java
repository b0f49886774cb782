/*
 * Binds the search form of SearchFromNPIFragment: four spinners, five text fields and an underline
 * layout are looked up by ID and cast to their field types, and the searchBT button is wired to
 * searchUsers. unbind nulls those fields, clears the button's listener and throws
 * IllegalStateException if called a second time.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class SearchFromNPIFragment_ViewBinding implements Unbinder {
  private SearchFromNPIFragment target;

  private View searchButtonView;

  public SearchFromNPIFragment_ViewBinding(final SearchFromNPIFragment target, View source) {
    this.target = target;

    View view;
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.countrySpinner, "field 'countrySpinner'", Spinner.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.stateSpinner, "field 'stateSpinner'", Spinner.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.categorySpinner, "field 'categorySpinner'", Spinner.class);
    // This field is bound to the ID subCatSpinner, not to an ID of the same name.
    target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.subCatSpinner, "field 'subCategorySpinner'", Spinner.class);
    target.prov_ac_first_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_first_name, "field 'prov_ac_first_name'", EditText.class);
    target.prov_ac_last_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_last_name, "field 'prov_ac_last_name'", EditText.class);
    target.prov_ac_city = Utils.findRequiredViewAsType(source, R.id.prov_ac_city, "field 'prov_ac_city'", EditText.class);
    target.prov_ac_zip = Utils.findRequiredViewAsType(source, R.id.prov_ac_zip, "field 'prov_ac_zip'", EditText.class);
    target.prov_ac_npi = Utils.findRequiredViewAsType(source, R.id.prov_ac_npi, "field 'prov_ac_npi'", EditText.class);
    target.lastNameUnderline = Utils.findRequiredViewAsType(source, R.id.lastNameUnderline, "field 'lastNameUnderline'", LinearLayout.class);
    // The button is not stored in any fragment field; only this binder keeps it, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.searchBT, "method 'searchUsers'");
    searchButtonView = view;
    // Rapid repeat taps are filtered, so a quick double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchUsers();
      }
    });
  }

  @Override
  public void unbind() {
    SearchFromNPIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countrySpinner = null;
    target.stateSpinner = null;
    target.categorySpinner = null;
    target.subCategorySpinner = null;
    target.prov_ac_first_name = null;
    target.prov_ac_last_name = null;
    target.prov_ac_city = null;
    target.prov_ac_zip = null;
    target.prov_ac_npi = null;
    target.lastNameUnderline = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
