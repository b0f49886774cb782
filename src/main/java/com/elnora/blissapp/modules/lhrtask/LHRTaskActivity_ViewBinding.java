/*
 * Binds the views of an LHRTaskActivity layout into the activity's fields and wires six
 * LinearLayout rows so that a tap calls the matching load method on the activity. The constructor
 * looks up each id under a root view, casts it and stores it in the activity. The six clickable
 * views are also kept here so that unbind can detach their listeners. Binding must come after the
 * activity's content is set, and unbind may run only once; it clears the activity's fields and the
 * listeners, after which the binding holds no views.
 */
package com.elnora.blissapp.modules.lhrtask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.getbase.floatingactionbutton.AddFloatingActionButton;

public class LHRTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private LHRTaskActivity target;

  /**
   * Keeps the pendingLayout view so that unbind can remove its click listener; the five view
   * fields below do the same for activeLayout, expiredLayout, inactiveLayout, completeLayout and
   * rejectedLayout, in that order.
   */
  private View view7f0a06f3;

  private View view7f0a0089;

  private View view7f0a03c6;

  private View view7f0a04ef;

  private View view7f0a0255;

  private View view7f0a07c8;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * content set on the activity; otherwise the first required lookup throws.
   */
  public LHRTaskActivity_ViewBinding(LHRTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LHRTaskActivity_ViewBinding(final LHRTaskActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field from the description
    // string, when the id is absent or the view is not of the requested type, so a layout change
    // fails here rather than as a null later.
    target.lhrLV = Utils.findRequiredViewAsType(source, R.id.lhrLV, "field 'lhrLV'", SwipeMenuExpandableListView.class);
    target.dataAvailableTVID = Utils.findRequiredViewAsType(source, R.id.dataAvailableTVID, "field 'dataAvailableTVID'", TextView.class);
    // Found without a cast first so the same view can be cast into the field and also given the
    // click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.pendingLayout, "field 'pendingLayout' and method 'loadpending'");
    target.pendingLayout = Utils.castView(view, R.id.pendingLayout, "field 'pendingLayout'", LinearLayout.class);
    view7f0a06f3 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap runs loadpending once; this anonymous listener holds target until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadpending();
      }
    });
    view = Utils.findRequiredView(source, R.id.activeLayout, "field 'activeLayout' and method 'loadactive'");
    target.activeLayout = Utils.castView(view, R.id.activeLayout, "field 'activeLayout'", LinearLayout.class);
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadactive();
      }
    });
    view = Utils.findRequiredView(source, R.id.expiredLayout, "field 'expiredLayout' and method 'loadexpired'");
    target.expiredLayout = Utils.castView(view, R.id.expiredLayout, "field 'expiredLayout'", LinearLayout.class);
    view7f0a03c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadexpired();
      }
    });
    view = Utils.findRequiredView(source, R.id.inactiveLayout, "field 'inactiveLayout' and method 'loadinactive'");
    target.inactiveLayout = Utils.castView(view, R.id.inactiveLayout, "field 'inactiveLayout'", LinearLayout.class);
    view7f0a04ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadinactive();
      }
    });
    view = Utils.findRequiredView(source, R.id.completeLayout, "field 'completeLayout' and method 'loadincomplete'");
    target.completeLayout = Utils.castView(view, R.id.completeLayout, "field 'completeLayout'", LinearLayout.class);
    view7f0a0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadincomplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.rejectedLayout, "field 'rejectedLayout' and method 'loadrejected'");
    target.rejectedLayout = Utils.castView(view, R.id.rejectedLayout, "field 'rejectedLayout'", LinearLayout.class);
    view7f0a07c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadrejected();
      }
    });
    // The text and count labels for each status row are bound without listeners, so none of them
    // needs a stored view here.
    target.pendingtext = Utils.findRequiredViewAsType(source, R.id.pendingtext, "field 'pendingtext'", TextView.class);
    target.pendingCount = Utils.findRequiredViewAsType(source, R.id.pendingCount, "field 'pendingCount'", TextView.class);
    target.activeText = Utils.findRequiredViewAsType(source, R.id.activeText, "field 'activeText'", TextView.class);
    target.activeCount = Utils.findRequiredViewAsType(source, R.id.activeCount, "field 'activeCount'", TextView.class);
    target.expiredText = Utils.findRequiredViewAsType(source, R.id.expiredText, "field 'expiredText'", TextView.class);
    target.expiredCount = Utils.findRequiredViewAsType(source, R.id.expiredCount, "field 'expiredCount'", TextView.class);
    target.inactiveText = Utils.findRequiredViewAsType(source, R.id.inactiveText, "field 'inactiveText'", TextView.class);
    target.inactiveCount = Utils.findRequiredViewAsType(source, R.id.inactiveCount, "field 'inactiveCount'", TextView.class);
    target.completeText = Utils.findRequiredViewAsType(source, R.id.completeText, "field 'completeText'", TextView.class);
    target.completeCount = Utils.findRequiredViewAsType(source, R.id.completeCount, "field 'completeCount'", TextView.class);
    target.rejectedText = Utils.findRequiredViewAsType(source, R.id.rejectedText, "field 'rejectedText'", TextView.class);
    target.rejectedCount = Utils.findRequiredViewAsType(source, R.id.rejectedCount, "field 'rejectedCount'", TextView.class);
    // addIV is bound here without a click listener.
    target.addIV = Utils.findRequiredViewAsType(source, R.id.addIV, "field 'addIV'", AddFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LHRTaskActivity target = this.target;
    // target is cleared on the first call, so a repeat unbind throws instead of working on stale
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views once the
    // bindings are released.
    target.lhrLV = null;
    target.dataAvailableTVID = null;
    target.pendingLayout = null;
    target.activeLayout = null;
    target.expiredLayout = null;
    target.inactiveLayout = null;
    target.completeLayout = null;
    target.rejectedLayout = null;
    target.pendingtext = null;
    target.pendingCount = null;
    target.activeText = null;
    target.activeCount = null;
    target.expiredText = null;
    target.expiredCount = null;
    target.inactiveText = null;
    target.inactiveCount = null;
    target.completeText = null;
    target.completeCount = null;
    target.rejectedText = null;
    target.rejectedCount = null;
    target.addIV = null;

    // Each stored view has its listener removed before it is dropped, so the listeners, which
    // capture the activity, no longer keep it reachable from the view tree.
    view7f0a06f3.setOnClickListener(null);
    view7f0a06f3 = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
    view7f0a03c6.setOnClickListener(null);
    view7f0a03c6 = null;
    view7f0a04ef.setOnClickListener(null);
    view7f0a04ef = null;
    view7f0a0255.setOnClickListener(null);
    view7f0a0255 = null;
    view7f0a07c8.setOnClickListener(null);
    view7f0a07c8 = null;
  }
}
