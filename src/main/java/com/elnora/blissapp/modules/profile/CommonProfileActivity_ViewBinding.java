/*
 * Connects CommonProfileActivity's view fields to the views in its layout and routes four
 * clickable views to activity methods. The one-argument constructor searches the window's decor
 * view, and the two-argument constructor does the lookups. For each clickable view it stores the
 * view in a private field and attaches a debouncing listener that calls into the target. unbind
 * may run once afterwards: it clears the target's fields and removes the listeners, so the
 * activity's view references cannot be used after it.
 */
package com.elnora.blissapp.modules.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommonProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private CommonProfileActivity target;

  /**
   * Clickable views are also kept here, not only on the target, so unbind can detach their
   * listeners after the target's fields are nulled.
   */
  private View verifyProfileRLIDView;

  private View prov_ac_dobView;

  private View pro_pic_upload_providerView;

  private View updateProfileView;

  @UiThread
  public CommonProfileActivity_ViewBinding(CommonProfileActivity target) {
    // Uses the decor view as the search root, so any view in the activity's whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProfileActivity_ViewBinding(final CommonProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has the wrong type, so a layout missing one of these views fails here rather than
    // later with a NullPointerException.
    target.verifiedEmail = Utils.findRequiredViewAsType(source, R.id.verifiedEmail, "field 'verifiedEmail'", ImageView.class);
    target.verifiedPhone = Utils.findRequiredViewAsType(source, R.id.verifiedPhone, "field 'verifiedPhone'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.verifyProfileRLID, "field 'verifyProfileRLID' and method 'openVerifyScreen'");
    target.verifyProfileRLID = Utils.castView(view, R.id.verifyProfileRLID, "field 'verifyProfileRLID'", RelativeLayout.class);
    verifyProfileRLIDView = view;
    // DebouncingOnClickListener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap opens the verify screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVerifyScreen();
      }
    });
    target.prov_ac_first_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_first_name, "field 'prov_ac_first_name'", EditText.class);
    target.prov_ac_last_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_last_name, "field 'prov_ac_last_name'", EditText.class);
    target.prov_ac_email = Utils.findRequiredViewAsType(source, R.id.prov_ac_email, "field 'prov_ac_email'", EditText.class);
    target.prov_ac_mobile = Utils.findRequiredViewAsType(source, R.id.prov_ac_mobile, "field 'prov_ac_mobile'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.prov_ac_dob, "field 'prov_ac_dob' and method 'selectDate'");
    target.prov_ac_dob = Utils.castView(view, R.id.prov_ac_dob, "field 'prov_ac_dob'", EditText.class);
    prov_ac_dobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDate();
      }
    });
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.pro_pic_upload_provider, "field 'pro_pic_upload_provider' and method 'uploadnewImage'");
    target.pro_pic_upload_provider = Utils.castView(view, R.id.pro_pic_upload_provider, "field 'pro_pic_upload_provider'", CircleImageView.class);
    pro_pic_upload_providerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadnewImage();
      }
    });
    target.provider_mobile_prefix = Utils.findRequiredViewAsType(source, R.id.provider_mobile_prefix, "field 'provider_mobile_prefix'", EditText.class);
    target.affiliationLayout = Utils.findRequiredViewAsType(source, R.id.affiliationLayout, "field 'affiliationLayout'", LinearLayout.class);
    target.prov_ac_affiliation = Utils.findRequiredViewAsType(source, R.id.prov_ac_affiliation, "field 'prov_ac_affiliation'", EditText.class);
    // updateProfileRLID has a click method but no field on the activity, so only the private
    // reference here holds it.
    view = Utils.findRequiredView(source, R.id.updateProfileRLID, "method 'updateProfile'");
    updateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProfileActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails the check above even if a later step
    // here throws.
    this.target = null;

    target.verifiedEmail = null;
    target.verifiedPhone = null;
    target.verifyProfileRLID = null;
    target.prov_ac_first_name = null;
    target.prov_ac_last_name = null;
    target.prov_ac_email = null;
    target.prov_ac_mobile = null;
    target.prov_ac_dob = null;
    target.cropImageView = null;
    target.pro_pic_upload_provider = null;
    target.provider_mobile_prefix = null;
    target.affiliationLayout = null;
    target.prov_ac_affiliation = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // reach the activity.
    verifyProfileRLIDView.setOnClickListener(null);
    verifyProfileRLIDView = null;
    prov_ac_dobView.setOnClickListener(null);
    prov_ac_dobView = null;
    pro_pic_upload_providerView.setOnClickListener(null);
    pro_pic_upload_providerView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;
  }
}
