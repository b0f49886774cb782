/*
 * Connects LHRProfileEditActivity's annotated fields to views in its layout and routes taps to its
 * methods. The constructor looks up each view by id, casts it to the field's type, and attaches
 * listeners for the date field, the photo and the update button. It keeps those three views in
 * fields so that unbind can later detach their listeners and clear every reference.
 */
package com.elnora.blissapp;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LHRProfileEditActivity_ViewBinding implements Unbinder {
  private LHRProfileEditActivity target;

  /**
   * Each of these three fields keeps a clicked view so unbind can remove its listener.
   */
  private View view7f0a074a;

  private View view7f0a0734;

  private View view7f0a0ad8;

  /**
   * Uses the activity window's decor view as the root, so lookups search the whole content set by
   * setContentView; the activity must have set its layout first.
   */
  public LHRProfileEditActivity_ViewBinding(LHRProfileEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is absent, or of the wrong type, makes the lookup fail with a message naming the
   * field or method, instead of leaving a null field.
   */
  public LHRProfileEditActivity_ViewBinding(final LHRProfileEditActivity target, View source) {
    this.target = target;

    View view;
    target.prov_ac_first_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_first_name, "field 'prov_ac_first_name'", EditText.class);
    target.prov_ac_last_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_last_name, "field 'prov_ac_last_name'", EditText.class);
    target.prov_ac_email = Utils.findRequiredViewAsType(source, R.id.prov_ac_email, "field 'prov_ac_email'", EditText.class);
    target.prov_ac_mobile = Utils.findRequiredViewAsType(source, R.id.prov_ac_mobile, "field 'prov_ac_mobile'", MaskedEditText.class);
    // The date field is both bound to a field and made clickable, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.prov_ac_dob, "field 'prov_ac_dob' and method 'selectDate'");
    target.prov_ac_dob = Utils.castView(view, R.id.prov_ac_dob, "field 'prov_ac_dob'", EditText.class);
    view7f0a074a = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.pro_pic_upload_provider, "field 'pro_pic_upload_provider' and method 'uploadnewImage'");
    target.pro_pic_upload_provider = Utils.castView(view, R.id.pro_pic_upload_provider, "field 'pro_pic_upload_provider'", CircleImageView.class);
    view7f0a0734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadnewImage();
      }
    });
    target.provider_mobile_prefix = Utils.findRequiredViewAsType(source, R.id.provider_mobile_prefix, "field 'provider_mobile_prefix'", EditText.class);
    // The update button has no field on the activity; only its click is wired to updateProfile.
    view = Utils.findRequiredView(source, R.id.updateProfileRLID, "method 'updateProfile'");
    view7f0a0ad8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
  }

  @Override
  public void unbind() {
    LHRProfileEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prov_ac_first_name = null;
    target.prov_ac_last_name = null;
    target.prov_ac_email = null;
    target.prov_ac_mobile = null;
    target.prov_ac_dob = null;
    target.cropImageView = null;
    target.pro_pic_upload_provider = null;
    target.provider_mobile_prefix = null;

    view7f0a074a.setOnClickListener(null);
    view7f0a074a = null;
    view7f0a0734.setOnClickListener(null);
    view7f0a0734 = null;
    view7f0a0ad8.setOnClickListener(null);
    view7f0a0ad8 = null;
  }
}
