/*
 * Fills the view fields of an AddCareResourcesActivity from its layout and routes taps on two
 * buttons to activity methods, then reverses both in unbind. The constructor looks up each view by
 * id beneath a root view, so the layout must already be in place. The two clickable views are also
 * kept in fields because unbind needs them to remove their listeners. unbind may run only once per
 * binding: it drops the target reference first, so a second call throws.
 */
package com.elnora.blissapp.modules.careResources;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class AddCareResourcesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AddCareResourcesActivity target;

  /**
   * Add-resource button view, held only so unbind can clear its click listener.
   */
  private View view7f0a00c5;

  /**
   * Browse button view, held for the same reason.
   */
  private View view7f0a0178;

  /**
   * Uses the window's decor view as the root, so the whole window is searched; setContentView must
   * have run before this constructor or every lookup fails.
   */
  public AddCareResourcesActivity_ViewBinding(AddCareResourcesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type raises an error whose
   * message includes the quoted field and method description.
   */
  public AddCareResourcesActivity_ViewBinding(final AddCareResourcesActivity target, View source) {
    this.target = target;

    View view;
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.categorySpinner, "field 'categorySpinner'", Spinner.class);
    target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.subCategorySpinner, "field 'subCategorySpinner'", Spinner.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'typeSpinner'", Spinner.class);
    target.videoSourceSpinner = Utils.findRequiredViewAsType(source, R.id.videoSourceSpinner, "field 'videoSourceSpinner'", Spinner.class);
    target.videoSourcelay = Utils.findRequiredViewAsType(source, R.id.videoSourcelay, "field 'videoSourcelay'", LinearLayout.class);
    target.videoUpload = Utils.findRequiredViewAsType(source, R.id.videoUpload, "field 'videoUpload'", LinearLayout.class);
    target.resourceName = Utils.findRequiredViewAsType(source, R.id.resourceName, "field 'resourceName'", EditText.class);
    target.addLink = Utils.findRequiredViewAsType(source, R.id.addLink, "field 'addLink'", LinearLayout.class);
    target.addLinkET = Utils.findRequiredViewAsType(source, R.id.addLinkET, "field 'addLinkET'", EditText.class);
    target.addTags = Utils.findRequiredViewAsType(source, R.id.addTags, "field 'addTags'", EditText.class);
    target.descriptionET = Utils.findRequiredViewAsType(source, R.id.descriptionET, "field 'descriptionET'", EditText.class);
    target.assignDate = Utils.findRequiredViewAsType(source, R.id.assignDate, "field 'assignDate'", EditText.class);
    target.completedDate = Utils.findRequiredViewAsType(source, R.id.completedDate, "field 'completedDate'", EditText.class);
    target.uploadLocal = Utils.findRequiredViewAsType(source, R.id.uploadLocal, "field 'uploadLocal'", RadioButton.class);
    target.embed = Utils.findRequiredViewAsType(source, R.id.embed, "field 'embed'", RadioButton.class);
    target.sharingAvailableYes = Utils.findRequiredViewAsType(source, R.id.sharingAvailableYes, "field 'sharingAvailableYes'", RadioButton.class);
    target.sharingAvailableNo = Utils.findRequiredViewAsType(source, R.id.sharingAvailableNo, "field 'sharingAvailableNo'", RadioButton.class);
    target.trainingYes = Utils.findRequiredViewAsType(source, R.id.trainingYes, "field 'trainingYes'", RadioButton.class);
    target.trainingNo = Utils.findRequiredViewAsType(source, R.id.trainingNo, "field 'trainingNo'", RadioButton.class);
    target.viewByCR = Utils.findRequiredViewAsType(source, R.id.viewByCR, "field 'viewByCR'", CheckBox.class);
    target.viewByCG = Utils.findRequiredViewAsType(source, R.id.viewByCG, "field 'viewByCG'", CheckBox.class);
    target.viewByAdmin = Utils.findRequiredViewAsType(source, R.id.viewByAdmin, "field 'viewByAdmin'", CheckBox.class);
    // The button is found as a plain View first so the same reference can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.addResuorceBT, "field 'addResuorceBT' and method 'uploadResourceFun'");
    target.addResuorceBT = Utils.castView(view, R.id.addResuorceBT, "field 'addResuorceBT'", RelativeLayout.class);
    view7f0a00c5 = view;
    // The debouncing listener drops taps that arrive in quick succession after one is accepted, so
    // a fast double tap calls uploadResourceFun once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadResourceFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.browseResuorceBT, "field 'browseResuorceBT' and method 'browseContent'");
    target.browseResuorceBT = Utils.castView(view, R.id.browseResuorceBT, "field 'browseResuorceBT'", RelativeLayout.class);
    view7f0a0178 = view;
    // Same debounced pattern, routing taps to browseContent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browseContent();
      }
    });
    target.datesLayout = Utils.findRequiredViewAsType(source, R.id.datesLayout, "field 'datesLayout'", LinearLayout.class);
    target.comEdLayout = Utils.findRequiredViewAsType(source, R.id.comEdLayout, "field 'comEdLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddCareResourcesActivity target = this.target;
    // A second unbind finds target already null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity release its views; any use of them after unbind sees
    // null.
    target.categorySpinner = null;
    target.subCategorySpinner = null;
    target.typeSpinner = null;
    target.videoSourceSpinner = null;
    target.videoSourcelay = null;
    target.videoUpload = null;
    target.resourceName = null;
    target.addLink = null;
    target.addLinkET = null;
    target.addTags = null;
    target.descriptionET = null;
    target.assignDate = null;
    target.completedDate = null;
    target.uploadLocal = null;
    target.embed = null;
    target.sharingAvailableYes = null;
    target.sharingAvailableNo = null;
    target.trainingYes = null;
    target.trainingNo = null;
    target.viewByCR = null;
    target.viewByCG = null;
    target.viewByAdmin = null;
    target.addResuorceBT = null;
    target.browseResuorceBT = null;
    target.datesLayout = null;
    target.comEdLayout = null;

    // Removing the listeners takes the anonymous listeners, which capture target, off the views,
    // so a late tap cannot reach the unbound activity.
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
  }
}
