/*
 * Binds a provider profile summary activity's text views and photo view to their layout ids, and
 * releases them again. The one-argument constructor searches the activity's whole window, so it
 * can find the views only after the content view has been set. unbind nulls each field and may be
 * called once per binding. No click listeners are attached here, so there is nothing else to
 * detach.
 */
package com.elnora.blissapp.modules.activities.providerprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ProviderProfileSummaryActivity_ViewBinding implements Unbinder {
  private ProviderProfileSummaryActivity target;

  public ProviderProfileSummaryActivity_ViewBinding(ProviderProfileSummaryActivity target) {
    // Delegates with the window's decor view as the root, so the lookups cover the content placed
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProviderProfileSummaryActivity_ViewBinding(ProviderProfileSummaryActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or of another type, so a
    // layout missing any of these views fails at bind time.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.dp_profile_image, "field 'profile_image'", ImageView.class);
    target.statusUser = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusUser'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.lastloginID = Utils.findRequiredViewAsType(source, R.id.lastloginID, "field 'lastloginID'", TextView.class);
    target.provider_name = Utils.findRequiredViewAsType(source, R.id.provider_name, "field 'provider_name'", TextView.class);
    target.organizationET = Utils.findRequiredViewAsType(source, R.id.organizationET, "field 'organizationET'", TextView.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.titleET, "field 'titleET'", TextView.class);
    target.specialityET = Utils.findRequiredViewAsType(source, R.id.specialityET, "field 'specialityET'", TextView.class);
    target.user_groupET = Utils.findRequiredViewAsType(source, R.id.user_groupET, "field 'user_groupET'", TextView.class);
    target.memidET = Utils.findRequiredViewAsType(source, R.id.memidET, "field 'memidET'", TextView.class);
    target.sys_engET = Utils.findRequiredViewAsType(source, R.id.sys_engET, "field 'sys_engET'", TextView.class);
    target.business_phone = Utils.findRequiredViewAsType(source, R.id.business_phone, "field 'business_phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.fax = Utils.findRequiredViewAsType(source, R.id.fax, "field 'fax'", TextView.class);
    target.pracAddressET = Utils.findRequiredViewAsType(source, R.id.pracAddressET, "field 'pracAddressET'", TextView.class);
    target.timezoneET = Utils.findRequiredViewAsType(source, R.id.timezoneET, "field 'timezoneET'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderProfileSummaryActivity target = this.target;
    // After the first call target is null, so any further call throws here instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are no longer in
    // use.
    target.profile_image = null;
    target.statusUser = null;
    target.name = null;
    target.age = null;
    target.lastloginID = null;
    target.provider_name = null;
    target.organizationET = null;
    target.titleET = null;
    target.specialityET = null;
    target.user_groupET = null;
    target.memidET = null;
    target.sys_engET = null;
    target.business_phone = null;
    target.email = null;
    target.fax = null;
    target.pracAddressET = null;
    target.timezoneET = null;
  }
}
