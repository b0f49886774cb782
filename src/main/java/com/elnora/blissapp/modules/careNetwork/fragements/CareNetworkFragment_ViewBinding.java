/*
 * Binds the fragment's view fields by ID and routes clicks on the four tab layouts to
 * showProviders, showCareAgencies, showOfficeRoles and showCareRecipients. ButterKnife.bind in the
 * fragment's onCreateView creates it, and onDestroyView calls unbind. unbind nulls each bound
 * field, detaches the four click listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.elnora.blissapp.modules.careNetwork.fragements;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class CareNetworkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CareNetworkFragment target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View providerLayoutView;

  private View careAgencyLayoutView;

  private View officeRolesLibraryLayoutView;

  private View careRecipientLayoutView;

  public CareNetworkFragment_ViewBinding(final CareNetworkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the ID, so a missing
    // tab view shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.providerLayout, "field 'providerLayout' and method 'showProviders'");
    target.providerLayout = Utils.castView(view, R.id.providerLayout, "field 'providerLayout'", LinearLayout.class);
    providerLayoutView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not switch
    // tabs, and restart paging, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProviders();
      }
    });
    view = Utils.findRequiredView(source, R.id.careAgencyLayout, "field 'careAgencyLayout' and method 'showCareAgencies'");
    target.careAgencyLayout = Utils.castView(view, R.id.careAgencyLayout, "field 'careAgencyLayout'", LinearLayout.class);
    careAgencyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCareAgencies();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeRolesLibraryLayout, "field 'officeRolesLibraryLayout' and method 'showOfficeRoles'");
    target.officeRolesLibraryLayout = Utils.castView(view, R.id.officeRolesLibraryLayout, "field 'officeRolesLibraryLayout'", LinearLayout.class);
    officeRolesLibraryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOfficeRoles();
      }
    });
    view = Utils.findRequiredView(source, R.id.careRecipientLayout, "field 'careRecipientLayout' and method 'showCareRecipients'");
    target.careRecipientLayout = Utils.castView(view, R.id.careRecipientLayout, "field 'careRecipientLayout'", LinearLayout.class);
    careRecipientLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCareRecipients();
      }
    });
    // The remaining views carry no click handler and are only looked up and cast to their field
    // types.
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'scrollLayout'", HorizontalScrollView.class);
    target.providerText = Utils.findRequiredViewAsType(source, R.id.providerText, "field 'providerText'", TextView.class);
    target.careAgencyText = Utils.findRequiredViewAsType(source, R.id.careAgencyText, "field 'careAgencyText'", TextView.class);
    target.officeRolesText = Utils.findRequiredViewAsType(source, R.id.officeRolesText, "field 'officeRolesText'", TextView.class);
    target.careRecipientText = Utils.findRequiredViewAsType(source, R.id.careRecipientText, "field 'careRecipientText'", TextView.class);
    target.providerTabCount = Utils.findRequiredViewAsType(source, R.id.providerTabCount, "field 'providerTabCount'", TextView.class);
    target.careAgencyTabCount = Utils.findRequiredViewAsType(source, R.id.careAgencyTabCount, "field 'careAgencyTabCount'", TextView.class);
    target.officeRolesTabCount = Utils.findRequiredViewAsType(source, R.id.officeRolesTabCount, "field 'officeRolesTabCount'", TextView.class);
    target.careRecipientTabCount = Utils.findRequiredViewAsType(source, R.id.careRecipientTabCount, "field 'careRecipientTabCount'", TextView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    target.careNetworkELID = Utils.findRequiredViewAsType(source, R.id.careNetworkELID, "field 'careNetworkELID'", SwipeMenuExpandableListView.class);
  }

  @Override
  public void unbind() {
    CareNetworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after onDestroyView sees null.
    target.providerLayout = null;
    target.careAgencyLayout = null;
    target.officeRolesLibraryLayout = null;
    target.careRecipientLayout = null;
    target.scrollLayout = null;
    target.providerText = null;
    target.careAgencyText = null;
    target.officeRolesText = null;
    target.careRecipientText = null;
    target.providerTabCount = null;
    target.careAgencyTabCount = null;
    target.officeRolesTabCount = null;
    target.careRecipientTabCount = null;
    target.dataAvailableTVID = null;
    target.careNetworkELID = null;

    // Listeners are cleared so the detached views no longer call into the fragment.
    providerLayoutView.setOnClickListener(null);
    providerLayoutView = null;
    careAgencyLayoutView.setOnClickListener(null);
    careAgencyLayoutView = null;
    officeRolesLibraryLayoutView.setOnClickListener(null);
    officeRolesLibraryLayoutView = null;
    careRecipientLayoutView.setOnClickListener(null);
    careRecipientLayoutView = null;
  }
}
