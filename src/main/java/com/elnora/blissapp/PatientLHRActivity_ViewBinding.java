/*
 * Connects PatientLHRActivity's fields to views in its layout and routes taps on five views to its
 * methods: patientIcon, name_lay, back_button, menu_bar_left and refresh. The remaining views,
 * including the floating action buttons, the edit-profile layout and the search icon, are only
 * assigned to fields here, with no click handling. The five clicked views are stored in fields so
 * that unbind can remove their listeners after it nulls the activity's references.
 */
package com.elnora.blissapp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class PatientLHRActivity_ViewBinding implements Unbinder {
  private PatientLHRActivity target;

  /**
   * Each of these five fields keeps a view that got a click listener, so unbind can detach it.
   */
  private View view7f0a06e0;

  private View view7f0a062c;

  private View view7f0a0151;

  private View view7f0a05ef;

  private View view7f0a07af;

  /**
   * Searches from the window's decor view, which only holds the activity's views once its layout
   * has been set.
   */
  public PatientLHRActivity_ViewBinding(PatientLHRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientLHRActivity_ViewBinding(final PatientLHRActivity target, View source) {
    // Every lookup is required: a missing id, or a view of another type, fails the binding with a
    // message naming the field or method.
    this.target = target;

    View view;
    // The patient icon is both a field and a click target, and its handler method shares the
    // field's name.
    view = Utils.findRequiredView(source, R.id.patientIcon, "field 'patientIcon' and method 'patientIcon'");
    target.patientIcon = Utils.castView(view, R.id.patientIcon, "field 'patientIcon'", ImageView.class);
    view7f0a06e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.patientIcon();
      }
    });
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patientName, "field 'patientName'", TextView.class);
    target.patientGeneralDetails = Utils.findRequiredViewAsType(source, R.id.patientGeneralDetails, "field 'patientGeneralDetails'", TextView.class);
    target.affilation_code = Utils.findRequiredViewAsType(source, R.id.affilation_code, "field 'affilation_code'", TextView.class);
    target.lhrTabsRecyclerView = Utils.findRequiredViewAsType(source, R.id.lhrTabsRecyclerView, "field 'lhrTabsRecyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.plainColorLayout = Utils.findRequiredViewAsType(source, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
    // The name row is handled the same way: it is stored on the activity and its taps call
    // name_lay.
    view = Utils.findRequiredView(source, R.id.name_lay, "field 'name_lay' and method 'name_lay'");
    target.name_lay = Utils.castView(view, R.id.name_lay, "field 'name_lay'", LinearLayout.class);
    view7f0a062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name_lay();
      }
    });
    target.headerTitleTVID = Utils.findRequiredViewAsType(source, R.id.headerTitleTVID, "field 'headerTitleTVID'", TextView.class);
    // These floating action buttons are only assigned; any click handling for them lives
    // elsewhere.
    target.phoneCall = Utils.findRequiredViewAsType(source, R.id.phoneCall, "field 'phoneCall'", FloatingActionButton.class);
    target.emailsCall = Utils.findRequiredViewAsType(source, R.id.emailsCall, "field 'emailsCall'", FloatingActionButton.class);
    target.quickMeetCall = Utils.findRequiredViewAsType(source, R.id.quickMeetCall, "field 'quickMeetCall'", FloatingActionButton.class);
    target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", FloatingActionButton.class);
    target.addactivity = Utils.findRequiredViewAsType(source, R.id.addactivity, "field 'addactivity'", FloatingActionButton.class);
    target.dnr_dni = Utils.findRequiredViewAsType(source, R.id.dnr_dni, "field 'dnr_dni'", TextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'editProfile'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    // The back, tab-menu and refresh views are used only as click targets, so the activity gets no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackPressedAnimationByCHK'");
    view7f0a0151 = view;
    // The debouncing listener suppresses repeated taps in quick succession, so one burst of taps
    // leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressedAnimationByCHK();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bar_left, "method 'onLoadTabs'");
    view7f0a05ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadTabs();
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refreshView'");
    view7f0a07af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshView();
      }
    });
  }

  @Override
  public void unbind() {
    PatientLHRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patientIcon = null;
    target.patientName = null;
    target.patientGeneralDetails = null;
    target.affilation_code = null;
    target.lhrTabsRecyclerView = null;
    target.container = null;
    target.plainColorLayout = null;
    target.name_lay = null;
    target.headerTitleTVID = null;
    target.phoneCall = null;
    target.emailsCall = null;
    target.quickMeetCall = null;
    target.task = null;
    target.addactivity = null;
    target.dnr_dni = null;
    target.editProfile = null;
    target.search = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // captured through target.
    view7f0a06e0.setOnClickListener(null);
    view7f0a06e0 = null;
    view7f0a062c.setOnClickListener(null);
    view7f0a062c = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
    view7f0a05ef.setOnClickListener(null);
    view7f0a05ef = null;
    view7f0a07af.setOnClickListener(null);
    view7f0a07af = null;
  }
}
