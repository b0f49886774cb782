/*
 * Connects a PatientProfileSummaryActivity to its layout: the constructor finds each view by
 * resource ID under a root view, stores it in the activity's matching field and routes one view's
 * clicks to launchMeeting. unbind later undoes all of it. Every lookup is required, so the
 * activity's content must already be set when the constructor runs. A binding may be unbound only
 * once, and the target field is what marks it as still live.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class PatientProfileSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released.
   */
  private PatientProfileSummaryActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after that
   * field is nulled.
   */
  private View exitRLIDView;

  public PatientProfileSummaryActivity_ViewBinding(PatientProfileSummaryActivity target) {
    // The decor view is the search root, so an ID anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PatientProfileSummaryActivity_ViewBinding(final PatientProfileSummaryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the ID is not under source, and the text
    // names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.exitRLID, "field 'exitRLID' and method 'launchMeeting'");
    // castView checks that the found view is a RelativeLayout and fails with the given description
    // if it is not.
    target.exitRLID = Utils.castView(view, R.id.exitRLID, "field 'exitRLID'", RelativeLayout.class);
    exitRLIDView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
    // previous one, so a fast double tap normally calls launchMeeting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.launchMeeting();
      }
    });
    // Each remaining lookup requires the ID and checks the view's class in one step. Several field
    // names differ from their IDs (profile_image is bound from dp_profile_image), so search by ID
    // when renaming.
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
    target.exitID = Utils.findRequiredViewAsType(source, R.id.exitID, "field 'exitID'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientProfileSummaryActivity target = this.target;
    // A second unbind call fails here rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the same instance can never be unbound twice.
    this.target = null;

    // Nulling each field drops the activity's references to the old layout's views; this list must
    // stay in step with the assignments in the constructor.
    target.exitRLID = null;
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
    target.exitID = null;

    // The anonymous listener holds the target activity, so removing it breaks the reference from
    // the view back to the activity.
    exitRLIDView.setOnClickListener(null);
    exitRLIDView = null;
  }
}
