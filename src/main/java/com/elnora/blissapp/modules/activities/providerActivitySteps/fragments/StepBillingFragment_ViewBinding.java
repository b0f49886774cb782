/*
 * Connects a StepBillingFragment's view fields and click handlers to views found in an inflated
 * layout, and later undoes that link. The constructor looks up each required view by id in source.
 * Where the fragment keeps a field for the view, it casts the view into that field. Each clickable
 * view gets a debouncing listener that forwards to one fragment method, and is kept in a private
 * field so unbind can detach it. unbind may run once after construction: it nulls the fragment's
 * view fields and removes every listener, and a second call throws IllegalStateException.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.dpizarro.autolabel.library.AutoLabelUI;

public class StepBillingFragment_ViewBinding implements Unbinder {
  private StepBillingFragment target;

  /**
   * Each View field here holds a view that received a click listener, so unbind can clear it;
   * views bound only as fragment fields need no such reference.
   */
  private View nextBillingButtonView;

  private View claimsLayoutView;

  private View addChargesLayoutView;

  private View posSelectionView;

  private View cptSelectionView;

  private View unitsSelectionView;

  private View modifierSelectionView;

  private View addTextView;

  private View clearTextView;

  private View submitICDClaimView;

  /**
   * Each required lookup fails at once when its id is not in source, and the quoted text names the
   * field or method that needed it. The fragment's fields are therefore all non-null once this
   * returns.
   */
  public StepBillingFragment_ViewBinding(final StepBillingFragment target, View source) {
    this.target = target;

    target.claimsList = Utils.findRequiredViewAsType(source, R.id.claimsList, "field 'claimsList'", ExpandableListView.class);
    View view;
    // The view is looked up once and used twice: it is cast into the fragment's typed field, and
    // it is kept untyped as the target of the click listener.
    view = Utils.findRequiredView(source, R.id.next_billing_button, "field 'next_billing_button' and method 'openNextFrag'");
    target.next_billing_button = Utils.castView(view, R.id.next_billing_button, "field 'next_billing_button'", TextView.class);
    nextBillingButtonView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been posted through, so a quick double tap runs openNextFrag only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNextFrag();
      }
    });
    target.recyclerSelectionClaims = Utils.findRequiredViewAsType(source, R.id.recyclerSelectionClaims, "field 'recyclerSelectionClaims'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.claimsLayout, "field 'claimsLayout' and method 'openClaimsLayout'");
    target.claimsLayout = Utils.castView(view, R.id.claimsLayout, "field 'claimsLayout'", RelativeLayout.class);
    claimsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openClaimsLayout();
      }
    });
    target.claimsText = Utils.findRequiredViewAsType(source, R.id.claimsText, "field 'claimsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addChargesLayout, "field 'addChargesLayout' and method 'openAddChargesLayout'");
    target.addChargesLayout = Utils.castView(view, R.id.addChargesLayout, "field 'addChargesLayout'", RelativeLayout.class);
    addChargesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddChargesLayout();
      }
    });
    target.addChargesText = Utils.findRequiredViewAsType(source, R.id.addChargesText, "field 'addChargesText'", TextView.class);
    target.plusCharges = Utils.findRequiredViewAsType(source, R.id.plusCharges, "field 'plusCharges'", ImageView.class);
    target.viewflipperClaims = Utils.findRequiredViewAsType(source, R.id.viewflipperClaims, "field 'viewflipperClaims'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.posSelection, "field 'posSelection' and method 'selectPOS'");
    target.posSelection = Utils.castView(view, R.id.posSelection, "field 'posSelection'", EditText.class);
    posSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.cptSelection, "field 'cptSelection' and method 'selectCPT'");
    target.cptSelection = Utils.castView(view, R.id.cptSelection, "field 'cptSelection'", EditText.class);
    cptSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCPT();
      }
    });
    view = Utils.findRequiredView(source, R.id.unitsSelection, "field 'unitsSelection' and method 'selectUnits'");
    target.unitsSelection = Utils.castView(view, R.id.unitsSelection, "field 'unitsSelection'", EditText.class);
    unitsSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUnits();
      }
    });
    target.icdSelection = Utils.findRequiredViewAsType(source, R.id.icdSelection, "field 'icdSelection'", EditText.class);
    target.addedModifiersTags = Utils.findRequiredViewAsType(source, R.id.addedModifiersTags, "field 'addedModifiersTags'", AutoLabelUI.class);
    // modifierSelection has a click handler but no fragment field, so only the listener reference
    // is kept; addText, clearText and submitICDClaim below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.modifierSelection, "method 'selectModifier'");
    modifierSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectModifier();
      }
    });
    view = Utils.findRequiredView(source, R.id.addText, "method 'addICDText'");
    addTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addICDText();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearText, "method 'clearICDText'");
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearICDText();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitICDClaim, "method 'submitICDClaim'");
    submitICDClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitICDClaim();
      }
    });
  }

  @Override
  public void unbind() {
    StepBillingFragment target = this.target;
    // A null target means unbind already ran, because of the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeated call fails at the guard instead
    // of touching views that are already released.
    this.target = null;

    target.claimsList = null;
    target.next_billing_button = null;
    target.recyclerSelectionClaims = null;
    target.claimsLayout = null;
    target.claimsText = null;
    target.addChargesLayout = null;
    target.addChargesText = null;
    target.plusCharges = null;
    target.viewflipperClaims = null;
    target.posSelection = null;
    target.cptSelection = null;
    target.unitsSelection = null;
    target.icdSelection = null;
    target.addedModifiersTags = null;

    // Setting each listener to null drops the anonymous listener that captured target, so these
    // views no longer reach the fragment after unbind.
    nextBillingButtonView.setOnClickListener(null);
    nextBillingButtonView = null;
    claimsLayoutView.setOnClickListener(null);
    claimsLayoutView = null;
    addChargesLayoutView.setOnClickListener(null);
    addChargesLayoutView = null;
    posSelectionView.setOnClickListener(null);
    posSelectionView = null;
    cptSelectionView.setOnClickListener(null);
    cptSelectionView = null;
    unitsSelectionView.setOnClickListener(null);
    unitsSelectionView = null;
    modifierSelectionView.setOnClickListener(null);
    modifierSelectionView = null;
    addTextView.setOnClickListener(null);
    addTextView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    submitICDClaimView.setOnClickListener(null);
    submitICDClaimView = null;
  }
}
