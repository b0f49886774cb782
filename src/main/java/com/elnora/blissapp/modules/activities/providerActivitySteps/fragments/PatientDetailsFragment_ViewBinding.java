/*
 * Connects PatientDetailsFragment to the views of its inflated layout. The constructor looks up
 * each required view by resource id in source and stores it in the matching fragment field. It
 * also routes clicks on the exitRLID view to the fragment's moveToNext. unbind reverses this by
 * nulling every field the constructor set and detaching the click listener. It must run once after
 * the constructor and never again. Between those two calls the binding holds the fragment in
 * target and the clickable view in exitRLIDView, and unbind clears both.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class PatientDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is non-null from construction until unbind, and unbind
   * treats its null state as the sign of a second call.
   */
  private PatientDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener; the listener captures the fragment, so
   * leaving it attached would keep the fragment reachable from the view.
   */
  private View exitRLIDView;

  /**
   * target is final because the anonymous listener below refers to it. Each lookup throws if its
   * id is absent from source or the view has another type, and the quoted string names the field
   * in that error. A layout missing any of these ids therefore fails here, not later through a
   * null field.
   */
  public PatientDetailsFragment_ViewBinding(final PatientDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.dp_profile_image, "field 'profile_image'", ImageView.class);
    target.login_id = Utils.findRequiredViewAsType(source, R.id.dp_login_id, "field 'login_id'", TextView.class);
    target.name_of_person = Utils.findRequiredViewAsType(source, R.id.dp_name_of_person, "field 'name_of_person'", TextView.class);
    target.dp_preferedName = Utils.findRequiredViewAsType(source, R.id.dp_preferedName, "field 'dp_preferedName'", TextView.class);
    target.mem_id = Utils.findRequiredViewAsType(source, R.id.dp_mem_id, "field 'mem_id'", TextView.class);
    target.dp_primaryCaregiver = Utils.findRequiredViewAsType(source, R.id.dp_primaryCaregiver, "field 'dp_primaryCaregiver'", TextView.class);
    target.lastlogin = Utils.findRequiredViewAsType(source, R.id.lastlogin, "field 'lastlogin'", TextView.class);
    target.dp_prefrence = Utils.findRequiredViewAsType(source, R.id.dp_prefrence, "field 'dp_prefrence'", TextView.class);
    target.date_care_began = Utils.findRequiredViewAsType(source, R.id.dp_date_care_began, "field 'date_care_began'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.dp_status, "field 'status'", TextView.class);
    target.date_registered = Utils.findRequiredViewAsType(source, R.id.dp_date_registered, "field 'date_registered'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.dp_gender, "field 'gender'", TextView.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dp_date_of_birth, "field 'dob'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.dp_age, "field 'age'", TextView.class);
    target.timezone = Utils.findRequiredViewAsType(source, R.id.dp_timezone, "field 'timezone'", TextView.class);
    target.marital_status = Utils.findRequiredViewAsType(source, R.id.dp_marital_status, "field 'marital_status'", TextView.class);
    target.primary_lang = Utils.findRequiredViewAsType(source, R.id.dp_primary_language, "field 'primary_lang'", TextView.class);
    target.religion = Utils.findRequiredViewAsType(source, R.id.dp_religion, "field 'religion'", TextView.class);
    target.lives_with = Utils.findRequiredViewAsType(source, R.id.dp_lives_with, "field 'lives_with'", TextView.class);
    target.ethnicity = Utils.findRequiredViewAsType(source, R.id.dp_ethnicity, "field 'ethnicity'", TextView.class);
    target.translator = Utils.findRequiredViewAsType(source, R.id.dp_translator, "field 'translator'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.dp_location, "field 'location'", TextView.class);
    target.row1_mobile = Utils.findRequiredViewAsType(source, R.id.dp_contact_r1_mob, "field 'row1_mobile'", TextView.class);
    target.row1_phone = Utils.findRequiredViewAsType(source, R.id.dp_contact_r1_phone, "field 'row1_phone'", TextView.class);
    target.ro2_mail = Utils.findRequiredViewAsType(source, R.id.dp_contact_r2_mail, "field 'ro2_mail'", TextView.class);
    target.row2_fax = Utils.findRequiredViewAsType(source, R.id.dp_contact_r2_fax, "field 'row2_fax'", TextView.class);
    target.physical_addr = Utils.findRequiredViewAsType(source, R.id.dp_physical_addr, "field 'physical_addr'", TextView.class);
    target.mailing_addr = Utils.findRequiredViewAsType(source, R.id.dp_mailing_address, "field 'mailing_addr'", TextView.class);
    // vitalsLayout, lhrLink_layout and attachedItemsOne are checked as LinearLayout, so a layout
    // that declares these ids with another container type fails the type check.
    target.vitalsLayout = Utils.findRequiredViewAsType(source, R.id.vitalsLayout, "field 'vitalsLayout'", LinearLayout.class);
    target.exitID = Utils.findRequiredViewAsType(source, R.id.exitID, "field 'exitID'", TextView.class);
    target.bloodPressure = Utils.findRequiredViewAsType(source, R.id.bloodPressure, "field 'bloodPressure'", TextView.class);
    target.heartRate = Utils.findRequiredViewAsType(source, R.id.heartRate, "field 'heartRate'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", TextView.class);
    target.lhrLink_layout = Utils.findRequiredViewAsType(source, R.id.lhrLink_layout, "field 'lhrLink_layout'", LinearLayout.class);
    target.attachedItemsOne = Utils.findRequiredViewAsType(source, R.id.attachedItemsOne, "field 'attachedItemsOne'", LinearLayout.class);
    // exitRLID has no fragment field; it is looked up only to attach the click handler, and the
    // quoted string names the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.exitRLID, "method 'moveToNext'");
    exitRLIDView = view;
    // DebouncingOnClickListener shares one enabled flag across its instances and re-enables it on
    // the next main-thread pass. A rapid second tap on this or any other such view is therefore
    // ignored, and moveToNext does not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.moveToNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the views are released; a second
    // unbind finds null and throws IllegalStateException instead of touching a fragment no longer
    // bound.
    PatientDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no view references after its view goes away;
    // fragment code that reads them after unbind gets null.
    target.profile_image = null;
    target.login_id = null;
    target.name_of_person = null;
    target.dp_preferedName = null;
    target.mem_id = null;
    target.dp_primaryCaregiver = null;
    target.lastlogin = null;
    target.dp_prefrence = null;
    target.date_care_began = null;
    target.status = null;
    target.date_registered = null;
    target.gender = null;
    target.dob = null;
    target.age = null;
    target.timezone = null;
    target.marital_status = null;
    target.primary_lang = null;
    target.religion = null;
    target.lives_with = null;
    target.ethnicity = null;
    target.translator = null;
    target.location = null;
    target.row1_mobile = null;
    target.row1_phone = null;
    target.ro2_mail = null;
    target.row2_fax = null;
    target.physical_addr = null;
    target.mailing_addr = null;
    target.vitalsLayout = null;
    target.exitID = null;
    target.bloodPressure = null;
    target.heartRate = null;
    target.weight = null;
    target.height = null;
    target.temperature = null;
    target.commentText = null;
    target.lhrLink_layout = null;
    target.attachedItemsOne = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // captured target; exitRLIDView is non-null here because the constructor sets it before
    // returning.
    exitRLIDView.setOnClickListener(null);
    exitRLIDView = null;
  }
}
