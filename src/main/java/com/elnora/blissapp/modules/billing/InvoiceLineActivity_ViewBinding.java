/*
 * Connects InvoiceLineActivity's nine view fields to its layout and wires the two tab headers to
 * showChapters and showAdjustments. When only the activity is given, lookup starts at the window's
 * decor view. The two header views are also kept privately so unbind can detach their listeners
 * after it nulls every target field. unbind checks and clears target first, so calling it twice
 * throws.
 */
package com.elnora.blissapp.modules.billing;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;

public class InvoiceLineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is how a repeated unbind is detected.
   */
  private InvoiceLineActivity target;

  /**
   * Kept only so unbind can remove this header's click listener. fromAdjustmentsLayoutView serves
   * the same purpose for the other header.
   */
  private View chaptersLayoutView;

  private View fromAdjustmentsLayoutView;

  public InvoiceLineActivity_ViewBinding(InvoiceLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceLineActivity_ViewBinding(final InvoiceLineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description. A view of the wrong type fails in castView on the
    // next line.
    view = Utils.findRequiredView(source, R.id.chaptersLayout, "field 'chaptersLayout' and method 'showChapters'");
    target.chaptersLayout = Utils.castView(view, R.id.chaptersLayout, "field 'chaptersLayout'", RelativeLayout.class);
    chaptersLayoutView = view;
    // A quick second tap is ignored while the first click is handled, so switchTabs(0) runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChapters();
      }
    });
    // These seven views get no listener, so only the two header views are kept for unbind.
    target.fromChapters = Utils.findRequiredViewAsType(source, R.id.fromChapters, "field 'fromChapters'", TextView.class);
    target.chaptersTabCount = Utils.findRequiredViewAsType(source, R.id.chaptersTabCount, "field 'chaptersTabCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fromAdjustmentsLayout, "field 'fromAdjustmentsLayout' and method 'showAdjustments'");
    target.fromAdjustmentsLayout = Utils.castView(view, R.id.fromAdjustmentsLayout, "field 'fromAdjustmentsLayout'", RelativeLayout.class);
    fromAdjustmentsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdjustments();
      }
    });
    target.fromAdjustments = Utils.findRequiredViewAsType(source, R.id.fromAdjustments, "field 'fromAdjustments'", TextView.class);
    target.adjustmentsTabCount = Utils.findRequiredViewAsType(source, R.id.adjustmentsTabCount, "field 'adjustmentsTabCount'", TextView.class);
    target.chaptersELID = Utils.findRequiredViewAsType(source, R.id.chaptersELID, "field 'chaptersELID'", SwipeMenuExpandableListView.class);
    target.adjustmentsELID = Utils.findRequiredViewAsType(source, R.id.adjustmentsELID, "field 'adjustmentsELID'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a repeated call fails at the check above.
    this.target = null;

    target.chaptersLayout = null;
    target.fromChapters = null;
    target.chaptersTabCount = null;
    target.fromAdjustmentsLayout = null;
    target.fromAdjustments = null;
    target.adjustmentsTabCount = null;
    target.chaptersELID = null;
    target.adjustmentsELID = null;
    target.dataAvailableTVID = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    chaptersLayoutView.setOnClickListener(null);
    chaptersLayoutView = null;
    fromAdjustmentsLayoutView.setOnClickListener(null);
    fromAdjustmentsLayoutView = null;
  }
}
