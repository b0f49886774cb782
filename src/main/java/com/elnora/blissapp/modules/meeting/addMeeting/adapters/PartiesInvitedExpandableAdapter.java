/*
 * Adapts a list of invited people to a swipe-menu expandable list in which each invitee is one
 * group row and no group has children. getGroupViewAndReUsable inflates or recycles a row and
 * fills its name, affiliation, email, phone and last-login lines. It enables each notification
 * checkbox from that channel's check flag and shows either the notification controls or a
 * reject/cancel reason, depending on member status. Tapping the row's send-notification view calls
 * back into the fragment given at construction, which takes the guest or single-user path by
 * affiliation.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.InvitedPartiesFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.model.InvitedPerson;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class PartiesInvitedExpandableAdapter extends BaseSwipeMenuExpandableListAdapter {

    private Context _context;

    /**
     * Each element is one group row, and positions index straight into it; the caller's list is
     * held by reference, so its later changes show up here.
     */
    private List<InvitedPerson> _listDataHeader;

    /**
     * Receives the notify calls made from each row's send-notification click.
     */
    private InvitedPartiesFragment partiesFragment;

    public PartiesInvitedExpandableAdapter(Context context, List<InvitedPerson> listDataHeader, InvitedPartiesFragment fragment) {

        this._context = context;

        this._listDataHeader = listDataHeader;

        this.partiesFragment = fragment;

    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group reports zero children, so expanding a row shows nothing beneath it.
        return 0;

    }

    @Override
    public Object getGroup(int groupPosition) {

        return this._listDataHeader.get(groupPosition);

    }

    @Override
    public int getGroupCount() {

        return this._listDataHeader.size();

    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are plain positions; hasStableIds returns false, so they carry no identity across
        // data changes.
        return groupPosition;

    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Tells the returned wrapper whether the view came from convertView (true) or was freshly
        // inflated (false).
        boolean reUsable = false;
        View view = null;
        // Final so the click listener attached below can capture this row's invitee.
        final InvitedPerson intvitee = _listDataHeader.get(groupPosition);

        GroupViewHolder holder;
        // With a single group type, any non-null convertView was inflated by this branch and
        // carries a GroupViewHolder tag.
        if (convertView == null) {

            holder = new GroupViewHolder();

            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = infalInflater.inflate(R.layout.invited_parties_list_item, null);

            holder.name = (TextView) convertView.findViewById(R.id.name);

            holder.gender_age = (TextView) convertView.findViewById(R.id.gender_age);

            holder.category = (TextView) convertView.findViewById(R.id.category);

            holder.email = (TextView) convertView.findViewById(R.id.email);

            holder.phone = (TextView) convertView.findViewById(R.id.phone);

            holder.notifyText = (ImageView) convertView.findViewById(R.id.notifyText);

            holder.notifyEmail = (ImageView) convertView.findViewById(R.id.notifyEmail);

            holder.emailCheckBox = (CheckBox) convertView.findViewById(R.id.emailCheckBox);

            holder.textCheckBox = (CheckBox) convertView.findViewById(R.id.textCheckBox);

            holder.pushCheckBox = (CheckBox) convertView.findViewById(R.id.pushCheckBox);

            holder.lastLoginTVID = (TextView) convertView.findViewById(R.id.lastLoginTVID);

            holder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

            holder.canceledReason = (TextView) convertView.findViewById(R.id.canceledReason);

            holder.sendNotification = (TextView) convertView.findViewById(R.id.sendNotification);

            view = convertView;

            view.setTag(holder);

            reUsable = false;


        } else {

            holder = (GroupViewHolder) convertView.getTag();

            view = convertView;

            reUsable = true;


        }
        String fullName = intvitee.getFirstname() + " " + intvitee.getLastname();

        // A non-empty business name replaces the person's name; e.g. an empty business name with
        // first name "Ann" and last name "Lee" shows "Ann Lee".
        if (intvitee.getBusinessName().equals("")) {

            holder.name.setText(fullName);


        } else holder.name.setText(intvitee.getBusinessName());

        holder.category.setText(intvitee.getAffilationName());

        String email = intvitee.getEmail();

        String emailcheckok = intvitee.getEmailcheckok();

        String emailcheckmessage = intvitee.getEmailcheckmessage();

        holder.emailCheckBox.setEnabled(!emailcheckok.equalsIgnoreCase("0"));

        holder.email.setText("(" + email + ")" + " " + emailcheckmessage);

        String phone = intvitee.getPhone();

        String phonecheckok = intvitee.getPhonecheckok();

        String phonecheckmessage = intvitee.getPhonecheckmessage();

        holder.textCheckBox.setEnabled(!phonecheckok.equalsIgnoreCase("0"));

        holder.phone.setText("(" + phone + ")" + " " + phonecheckmessage);

        String pushcheckok = intvitee.getPushcheckok();

        String pushcheckmessage = intvitee.getPushcheckmessage();

        // Stays the last-login text when the date conversion throws ParseException.
        String lastLogin_sDate = "pr";

        try {

            lastLogin_sDate = Utils.convertShortDateFormatNew(intvitee.getLastlogin(), _context);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        holder.pushCheckBox.setEnabled(!pushcheckok.equalsIgnoreCase("0"));

        holder.lastLoginTVID.setText("(" + "Last Login" + ": " + lastLogin_sDate + ")" + " " + pushcheckmessage);

        // Guests get no push checkbox or last-login line; both branches set visibility because a
        // recycled row keeps the state of the invitee it showed before.
        if (intvitee.getAffilationName().equalsIgnoreCase("Guest")) {

            holder.pushCheckBox.setVisibility(View.GONE);

            holder.lastLoginTVID.setVisibility(View.GONE);

        } else {

            holder.pushCheckBox.setVisibility(View.VISIBLE);

            holder.lastLoginTVID.setVisibility(View.VISIBLE);

        }

        // Rejected or Cancelled (any case) swaps the details block and notify button for a reason
        // line, filled from the reject reason for Rejected and from the cancel text otherwise.
        if(intvitee.getMemberstatus().equalsIgnoreCase("Rejected") || intvitee.getMemberstatus().equalsIgnoreCase("Cancelled")){
            holder.moreDetails.setVisibility(View.GONE);

            holder.canceledReason.setVisibility(View.VISIBLE);

            holder.sendNotification.setVisibility(View.GONE);
            if(intvitee.getMemberstatus().equalsIgnoreCase("Rejected")){
                holder.canceledReason.setText(intvitee.getRejectreason());

            }else {
                holder.canceledReason.setText(intvitee.getCanceltext());
            }

        }else {

            holder.sendNotification.setVisibility(View.VISIBLE);

            holder.moreDetails.setVisibility(View.VISIBLE);

            holder.canceledReason.setVisibility(View.GONE);
        }



        // Reattached on every bind so that a recycled row's listener targets the current invitee,
        // not the one the view was first built for.
        holder.sendNotification.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (intvitee.getAffilationName().equalsIgnoreCase("Guest")) {

                    partiesFragment.notifyGuestUser(intvitee);


                }
                else {

                    // The flag is true only when member status equals "Completed", ignoring case.
                    partiesFragment.notifySingleUser(intvitee, intvitee.getMemberstatus().equalsIgnoreCase("Completed") ? true : false);


                }

            }

        });

        return new ContentViewWrapper(view, reUsable);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A child maps to its group's invitee; the child index is not used.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        boolean reUsable = false;
        // Inflates a fresh view on every call and ignores convertView, so a child view is never
        // reported as reusable.
        ChildViewHolder holder = new ChildViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        convertView = infalInflater.inflate(R.layout.parties_added_child_layout, null);

        holder.username1TVID = (TextView) convertView.findViewById(R.id.username1TVID);

        holder.phone1TVID = (TextView) convertView.findViewById(R.id.phone1TVID);

        convertView.setTag(holder);

        // Shows the group's email and phone, the same values as the group row but without the
        // check messages.
        holder.username1TVID.setText(_listDataHeader.get(groupPosition).getEmail());

        holder.phone1TVID.setText(_listDataHeader.get(groupPosition).getPhone());

        return new ContentViewWrapper(convertView, reUsable);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public int getGroupType(int groupPosition) {
        // Only one row type exists, which matches getGroupTypeCount.
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Only group rows offer the swipe menu; isChildSwipable returns false for children.
        return true;
    }


    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches row subviews so that a recycled row skips the findViewById lookups.
     */
    private class GroupViewHolder {

        TextView name, gender_age, category, phone, email, lastLoginTVID, sendNotification, canceledReason;

        ImageView notifyText, notifyEmail;

        CheckBox emailCheckBox, textCheckBox, pushCheckBox;

        LinearLayout moreDetails;

    }


    private class ChildViewHolder {

        TextView username1TVID, phone1TVID;
    }


}
