/*
 * Connects each view field of InviteMemberFragment to the view with the matching id in the
 * inflated layout. Three clickable views are also wired to inviteMember, refreshMemberScreen and
 * inviteGuest. ButterKnife's required lookups throw when a view with that id is missing or has the
 * wrong type, so a layout change can break the constructor. The clickable views are kept in fields
 * so unbind can detach their listeners. unbind then nulls every field and throws
 * IllegalStateException if it is called again.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteMemberFragment_ViewBinding implements Unbinder {
  private InviteMemberFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; refreshClick and
   * addGuestToMeetingBTClick serve the same purpose for their views.
   */
  private View addToMeetingBTClick;

  private View refreshClick;

  private View addGuestToMeetingBTClick;

  public InviteMemberFragment_ViewBinding(final InviteMemberFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the same found view gets both the cast field and the
    // listener.
    View view;
    target.searchNetworkEditText = Utils.findRequiredViewAsType(source, R.id.searchNetworkEditText, "field 'searchNetworkEditText'", AutoCompleteTextView.class);
    target.networkUserDetails = Utils.findRequiredViewAsType(source, R.id.networkUserDetails, "field 'networkUserDetails'", LinearLayout.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", CircleImageView.class);
    target.titleTVID = Utils.findRequiredViewAsType(source, R.id.titleTVID, "field 'titleTVID'", TextView.class);
    target.userposition = Utils.findRequiredViewAsType(source, R.id.userposition, "field 'userposition'", TextView.class);
    // The view is looked up first as a plain View and then cast, so that one lookup serves both
    // the field and the click handler.
    view = Utils.findRequiredView(source, R.id.addToMeetingBT, "field 'addToMeetingBT' and method 'inviteMember'");
    target.addToMeetingBT = Utils.castView(view, R.id.addToMeetingBT, "field 'addToMeetingBT'", RelativeLayout.class);
    addToMeetingBTClick = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched. A quick double tap therefore triggers the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteMember();
      }
    });
    target.emailCheckBox = Utils.findRequiredViewAsType(source, R.id.emailCheckBox, "field 'emailCheckBox'", CheckBox.class);
    target.email1TVID = Utils.findRequiredViewAsType(source, R.id.email1TVID, "field 'email1TVID'", TextView.class);
    target.textCheckBox = Utils.findRequiredViewAsType(source, R.id.textCheckBox, "field 'textCheckBox'", CheckBox.class);
    target.phone1TVID = Utils.findRequiredViewAsType(source, R.id.phone1TVID, "field 'phone1TVID'", TextView.class);
    target.pushCheckBox = Utils.findRequiredViewAsType(source, R.id.pushCheckBox, "field 'pushCheckBox'", CheckBox.class);
    target.lastLoginTVID = Utils.findRequiredViewAsType(source, R.id.lastLoginTVID, "field 'lastLoginTVID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refreshMemberScreen'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ImageView.class);
    refreshClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshMemberScreen();
      }
    });
    target.prov_ac_first_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_first_name, "field 'prov_ac_first_name'", EditText.class);
    target.prov_ac_last_name = Utils.findRequiredViewAsType(source, R.id.prov_ac_last_name, "field 'prov_ac_last_name'", EditText.class);
    target.prov_ac_email = Utils.findRequiredViewAsType(source, R.id.prov_ac_email, "field 'prov_ac_email'", EditText.class);
    target.prov_ac_mobile = Utils.findRequiredViewAsType(source, R.id.prov_ac_mobile, "field 'prov_ac_mobile'", MaskedEditText.class);
    view = Utils.findRequiredView(source, R.id.addGuestToMeetingBT, "field 'addGuestToMeetingBT' and method 'inviteGuest'");
    target.addGuestToMeetingBT = Utils.castView(view, R.id.addGuestToMeetingBT, "field 'addGuestToMeetingBT'", RelativeLayout.class);
    addGuestToMeetingBTClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteGuest();
      }
    });
  }

  @Override
  public void unbind() {
    InviteMemberFragment target = this.target;
    // A second call fails here. InviteMemberFragment avoids that by nulling its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.searchNetworkEditText = null;
    target.networkUserDetails = null;
    target.img_icon = null;
    target.titleTVID = null;
    target.userposition = null;
    target.addToMeetingBT = null;
    target.emailCheckBox = null;
    target.email1TVID = null;
    target.textCheckBox = null;
    target.phone1TVID = null;
    target.pushCheckBox = null;
    target.lastLoginTVID = null;
    target.refresh = null;
    target.prov_ac_first_name = null;
    target.prov_ac_last_name = null;
    target.prov_ac_email = null;
    target.prov_ac_mobile = null;
    target.addGuestToMeetingBT = null;

    // Removing the listeners stops these views from calling back into the fragment after its view
    // has been torn down.
    addToMeetingBTClick.setOnClickListener(null);
    addToMeetingBTClick = null;
    refreshClick.setOnClickListener(null);
    refreshClick = null;
    addGuestToMeetingBTClick.setOnClickListener(null);
    addGuestToMeetingBTClick = null;
  }
}
