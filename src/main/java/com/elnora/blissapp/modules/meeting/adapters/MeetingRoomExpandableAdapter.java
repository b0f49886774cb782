/*
 * Binds a list of MeetingData rows to a swipeable expandable list, drawing one group row per
 * meeting and passing button taps to the MeetingListFragment given at construction. For each row,
 * getGroupViewAndReUsable fills the text fields, loads two pictures with Glide and restores the
 * details panel from the item's detailsVisible flag. It then asks getGroupType for a type built
 * from the meeting type, the join status and whether the stored USER_ID created the meeting. That
 * type picks a create...Menu method to set button visibility, and applyListeners wires the buttons
 * to fragment calls keyed by row position. The list passed in is shared with the caller, and
 * addMoreItems appends to it before the list redraws.
 */
package com.elnora.blissapp.modules.meeting.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.meeting.fragments.MeetingListFragment;
import com.elnora.blissapp.modules.meeting.models.MeetingData;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Per-row UI state such as the open details panel is kept in each MeetingData rather than in
 * views, so it survives view recycling.
 */
public class MeetingRoomExpandableAdapter extends BaseSwipeMenuExpandableListAdapter {
    private Context _context;
    /**
     * Held by reference, not copied, so appends made here and changes the caller makes to this
     * list are what the adapter shows. Every position argument indexes straight into it.
     */
    private List<MeetingData> _listDataHeader;
    /**
     * Compared with "upcoming" in getGroupType, so it must be non-null.
     */
    private final String meetingType;
    /**
     * Receives every button action and must be set before any row button is tapped.
     */
    public MeetingListFragment meetingFragment;
    public MeetingRoomExpandableAdapter(Context context, List<MeetingData> listDataHeader, String meetingType,MeetingListFragment meetingListFragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.meetingType=meetingType;
        this.meetingFragment=meetingListFragment;
    }

    /**
     * Appends after the last row, so existing rows keep their positions; notifyDataSetChanged
     * makes the list ask for views again, new rows included.
     */
    public void addMoreItems(ArrayList<MeetingData> moreItems) {
        _listDataHeader.addAll(moreItems);
        notifyDataSetChanged();
    }

    /**
     * No child object is exposed; the child view reads its data from the group's MeetingData
     * instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Fills a child row from the group's MeetingData and ignores childPosition, so any child of a
     * group would show the same fields.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, final int childPosition,
                                                      boolean isLastChild, View convertView, final ViewGroup parent) {
        final MeetingRoomExpandableAdapter.ChildViewHolder holder;
        boolean reUsable = false;

        // Inflates the layout and caches its views in a holder stored as the tag only on first
        // use; a recycled view gives its holder back from the tag and is flagged reUsable.
        if (convertView == null) {
            holder = new MeetingRoomExpandableAdapter.ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.meeting_room_child, null);
            holder.position = (TextView) convertView.findViewById(R.id.position);
            holder.regardingName = (TextView) convertView.findViewById(R.id.regardingName);
            holder.duration = (TextView) convertView.findViewById(R.id.duration);
            holder.acceptedCount = (TextView) convertView.findViewById(R.id.acceptedCount);
            holder.rejectedCount = (TextView) convertView.findViewById(R.id.rejectedCount);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);
            convertView.setTag(holder);

        } else {
            reUsable = true;
            holder = (MeetingRoomExpandableAdapter.ChildViewHolder) convertView.getTag();
        }
        holder.position.setText(_listDataHeader.get(groupPosition).getInvitedbycategory());
        holder.regardingName.setText(_listDataHeader.get(groupPosition).getInvitedbyname());
        holder.duration.setText(_listDataHeader.get(groupPosition).getValidfor());
        holder.acceptedCount.setText(_listDataHeader.get(groupPosition).getAcceptedcount());
        holder.rejectedCount.setText(_listDataHeader.get(groupPosition).getRejectedcount());
        // Join status must be non-null for equals. The else branch is needed so a recycled view
        // that showed statusLayout for an earlier row hides it again.
        if (_listDataHeader.get(groupPosition).getJoinstatus().equals("2")) {
            holder.statusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.statusLayout.setVisibility(View.GONE);
        }
       return new ContentViewWrapper(convertView, reUsable);
    }

    /**
     * Every group reports zero children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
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
        return groupPosition;
    }

    /**
     * Maps a row to one of seven types. A creator's type is always the invitee's type plus 4:
     * status "0" gives 0 or 4, "2" gives 1 or 5, "3" gives 2 or 6. Example: an upcoming meeting
     * with status "2" created by the stored USER_ID returns 5, and for an invitee 1.
     */
    @Override
    public int getGroupType(int groupPosition) {
        // Read from preferences on every call, and this method runs several times per bound row;
        // USER_ID must be non-null because equals is called on it.
        final String USER_ID = MySharedPreference.getPreferences(_context, "USER_ID");
        String createduser = _listDataHeader.get(groupPosition).getCreatedby();
        Log.e("adapter type ", groupPosition + "");
        if (meetingType.equals("upcoming")) {
           if(_listDataHeader.get(groupPosition).getJoinstatus().equals("0")){//pending
                if (USER_ID.equals(createduser))
                  return 4;
               else
                   return 0;
           }else if(_listDataHeader.get(groupPosition).getJoinstatus().equals("2")){//rejected
                if (USER_ID.equals(createduser))
                    return 5;
                else
                return 1;
           }else if(_listDataHeader.get(groupPosition).getJoinstatus().equals("3")){
                if (USER_ID.equals(createduser))
                    return 6;
                else
                    return 2;

            }
        } else {
            // Any meeting outside the "upcoming" list is type 3 whatever its join status.
            return 3;
        }
        // An upcoming meeting whose status is not "0", "2" or "3" falls through to type 0, the
        // invitee pending menu.
        return 0;
    }

    /**
     * Must be greater than the largest type getGroupType returns, 6, because the list keeps a
     * separate pool of recycled views for each type from 0 up to this count minus one.
     */
    @Override
    public int getGroupTypeCount() {
        return 7;
    }

    /**
     * Builds or reuses a group row, fills it from the MeetingData at groupPosition, restores its
     * details panel and shows the buttons that fit its type.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded,
                                                      View convertView, ViewGroup parent) {
        boolean reUsable = false;
        // getGroup returns the list element itself, so headerTitle, model and
        // _listDataHeader.get(groupPosition) below all refer to one object.
        MeetingData headerTitle = (MeetingData) getGroup(groupPosition);
        final MeetingRoomExpandableAdapter.GroupViewHolder holder;
        if (convertView == null) {
            holder = new MeetingRoomExpandableAdapter.GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.meeting_room_group, null);
            holder.textViewRegardingName = (TextView) convertView.findViewById(R.id.textViewRegardingName);
            holder.textViewRegardingCategory = (TextView) convertView.findViewById(R.id.textViewRegardingCategory);
            holder.textViewDateTime = (TextView) convertView.findViewById(R.id.textViewDateTime);
            holder.durationText = (TextView) convertView.findViewById(R.id.durationText);
            holder.headerIdLL = (LinearLayout) convertView.findViewById(R.id.headerItemsLLID);

            holder.textViewInvitedName = (TextView) convertView.findViewById(R.id.textViewInvitedName);
            holder.textViewInvitedCategory = (TextView) convertView.findViewById(R.id.textViewInvitedCategory);
            holder.textViewAcceptedCount = (TextView) convertView.findViewById(R.id.textViewAcceptedCount);
            holder.textViewRejectedCount = (TextView) convertView.findViewById(R.id.textViewRejectedCount);
            holder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
            holder.moreDetails = (RelativeLayout) convertView.findViewById(R.id.moreDetails);
            holder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);
            holder.showButtonsImage = (CheckBox) convertView.findViewById(R.id.showButtonsImage);
            holder.initCall=(ImageView)convertView.findViewById(R.id.initCall);
            holder.confirmCall=(ImageView)convertView.findViewById(R.id.confirmCall);
            holder.rejectCall=(ImageView)convertView.findViewById(R.id.rejectCall);
            holder.editCall=(ImageView)convertView.findViewById(R.id.editCall);
            holder.commectCall=(ImageView)convertView.findViewById(R.id.commectCall);
            holder.attachmentsOfCall=(ImageView)convertView.findViewById(R.id.attachmentsOfCall);
            holder.infoCall=(ImageView)convertView.findViewById(R.id.infoCall);
            holder.deleteCall=(ImageView)convertView.findViewById(R.id.deleteCall);
            holder.img_icon=(ImageView)convertView.findViewById(R.id.img_icon);
            holder.img_icon_invitedBy=(ImageView)convertView.findViewById(R.id.img_icon_invitedBy);
            holder.textViewCommentsCounter=(TextView)convertView.findViewById(R.id.textViewCommentsCounter);
            holder.textViewAttachmentCounter=(TextView)convertView.findViewById(R.id.textViewAttachmentCounter);
            holder.markAsComplete=(ImageView)convertView.findViewById(R.id.markAsComplete);
            holder.textViewMeetingId=(TextView)convertView.findViewById(R.id.textViewMeetingId);

            convertView.setTag(holder);
        } else {
            reUsable = true;
            holder = (MeetingRoomExpandableAdapter.GroupViewHolder) convertView.getTag();
        }
        final MeetingRoomExpandableAdapter.GroupViewHolder groupViewHolder = holder;

        holder.textViewMeetingId.setText("# "+headerTitle.getMeetingid());
        // String concatenation turns a null regarding name into the text "null" instead of
        // throwing.
        String regardingName = "" + headerTitle.getRegardingname();
        holder.textViewRegardingName.setText(regardingName);

      // The comment counter shows only for a non-null, non-empty value other than "0"; INVISIBLE
      // rather than GONE keeps its space so the row layout does not shift.
      if(headerTitle.getTotalcomment()!=null&&headerTitle.getTotalcomment().length()>0&&!headerTitle.getTotalcomment().equals("0")){
                holder.textViewCommentsCounter.setText(headerTitle.getTotalcomment());
                holder.textViewCommentsCounter.setVisibility(View.VISIBLE);
       }else{
            holder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
                }
        // The attachment list must be non-null. The counter shows its size, for example 3 items
        // gives "3", and otherwise hides while keeping its space.
        if(headerTitle.getAttachment_url().size()>0){
            holder.textViewAttachmentCounter.setText(headerTitle.getAttachment_url().size()+"");
            holder.textViewAttachmentCounter.setVisibility(View.VISIBLE);
        }else{
            holder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);
        }
        holder.textViewRegardingCategory.setText(headerTitle.getRegardingcategory());
        // Concatenation gives "null" for a missing date, which is then passed to the converter;
        // the time zone text is appended after the converted date.
        String madeDate="" + headerTitle.getSdatetime();
        String timeZone=headerTitle.getUtctimezone();
        // On ParseException the date text is cleared, so the view does not keep text from the row
        // it showed before.
        try {
            String nadeDate = Utils.convertDateoOrmat(madeDate,_context);
            holder.textViewDateTime.setText(nadeDate+" "+timeZone);
        } catch (ParseException e) {
            holder.textViewDateTime.setText("");
            e.printStackTrace();
        }

        // Both pictures go through loadImage, which picks a default drawable or a Glide load.
        loadImage (headerTitle.getRegardingpic(), holder.img_icon);
        loadImage (headerTitle.getInvitedbypic(), holder.img_icon_invitedBy);

        // Turns a minute count into a label. "60" becomes "01 Hour" (seven characters, so the
        // length checks below skip it), "5" becomes "05 mins", "45" becomes "45 mins", and a
        // three-digit value such as "90" is two digits and becomes "90 mins" while "180" stays
        // "180".
        String durationText = headerTitle.getValidfor();
        if(durationText.equalsIgnoreCase("60")){
            durationText = "01 Hour";
        }else if(durationText.equalsIgnoreCase("120")){
            durationText = "02 Hour";
        }
        if(durationText.length()==1){
            durationText = "0"+durationText+" mins";
        }else if(durationText.length()==2){
            durationText = durationText+" mins";
        }
        holder.durationText.setText(durationText);

        holder.textViewInvitedName.setText(headerTitle.getInvitedbyname());
        holder.textViewInvitedCategory.setText(headerTitle.getInvitedbycategory());
        holder.textViewAcceptedCount.setText(headerTitle.getAcceptedcount());
        holder.textViewRejectedCount.setText(headerTitle.getRejectedcount());

        // The old listener is removed before setChecked. Otherwise restoring this row's state on a
        // recycled view would fire the listener bound to the earlier row and write its flag into
        // the wrong MeetingData.
        holder.optionsSwitch.setOnCheckedChangeListener(null);
        holder.optionsSwitch.setChecked(headerTitle.isDetailsVisible());
        // Sets the panel directly because setChecked above ran with no listener.
        if (headerTitle.isDetailsVisible()) {
            holder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            holder.moreDetails.setVisibility(View.GONE);
        }
        final MeetingData model = headerTitle;
        final int position= groupPosition;
        // On a user toggle, shows or hides the details panel and records the choice in the item so
        // a later rebind restores it.
        holder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                model.setDetailsVisible(isChecked);
                // Resolved from the list at click time by the captured groupPosition. It is the
                // same object as model unless the list was changed after binding.
                MeetingData item = _listDataHeader.get(groupPosition);
                item.setDetailsVisible(isChecked);
            }
        });

        // Flips to the second child of the ViewFlipper when checked and back to the first when
        // unchecked. Opening it also closes the details panel and clears the flag in the item.
        holder.showButtonsImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.viewFlipper.setDisplayedChild(1);
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                    // If optionsSwitch was checked, this fires its listener as well, which hides
                    // the panel and clears the same flag a second time.
                    groupViewHolder.optionsSwitch.setChecked(false);
                    model.setDetailsVisible(false);
                    MeetingData item = _listDataHeader.get(position);
                    item.setDetailsVisible(false);
                } else {
                    groupViewHolder.viewFlipper.setDisplayedChild(0);
                }
            }
        });



        // Type 3 reuses the invitee rejected menu. Each branch calls getGroupType again, so a row
        // of type 6 evaluates it seven times.
        if (getGroupType(groupPosition) == 0) {
           createPendingMenu0(holder);
        } else if (getGroupType(groupPosition) == 1){
            createRejectedMenu1(holder);
        } else if (getGroupType(groupPosition) == 2){
            createInitiateMenu2(holder);
        } else if (getGroupType(groupPosition) == 3){
            createRejectedMenu1(holder);
        } else if (getGroupType(groupPosition) == 4){
           createPendingMenu4(holder);
        } else if (getGroupType(groupPosition) == 5) {
            createRejectedMenu5(holder);
        } else if (getGroupType(groupPosition) == 6) {
            createInitiateMenu6(holder);
        }

        // Listeners are set again on every bind so a recycled row's buttons act on this position,
        // not on the row it last showed.
        applyListeners (holder, groupPosition);


        return new ContentViewWrapper(convertView, reUsable);
    }

    /**
     * Ids are plain positions, which shift when rows are added or removed, so they are reported as
     * unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Only group rows take a swipe; child rows never do.
     */
    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    /**
     * Caches a group row's views so a recycled row skips findViewById.
     */
    private class GroupViewHolder {
        TextView textViewMeetingId;
        TextView textViewRegardingName;
        TextView textViewRegardingCategory;
        TextView textViewDateTime;
        TextView durationText;
        LinearLayout headerIdLL;
        CheckBox optionsSwitch;
        TextView textViewInvitedName;
        TextView textViewInvitedCategory;
        TextView textViewAcceptedCount;
        TextView textViewRejectedCount;
        RelativeLayout moreDetails;
        CheckBox showButtonsImage;
        ViewFlipper viewFlipper;
         ImageView initCall;
         ImageView
        confirmCall;
         ImageView
        rejectCall;
         ImageView
        editCall;
         ImageView
        commectCall;
         ImageView
        attachmentsOfCall;
         ImageView
        infoCall;
         ImageView
        deleteCall;
        ImageView
        img_icon;
        ImageView
        img_icon_invitedBy;
        TextView
        textViewCommentsCounter;
        TextView textViewAttachmentCounter;
        ImageView markAsComplete;
    }

    /**
     * Caches a child row's views, kept as the view's tag.
     */
    private class ChildViewHolder {
        TextView position;
        TextView regardingName;
        TextView duration;
        TextView acceptedCount;
        TextView rejectedCount;
        LinearLayout  statusLayout;
    }

    /**
     * Type 0, invitee with pending status: confirm, reject, comment, attachments, info and
     * mark-as-complete are shown. Every create...Menu sets all nine buttons, so no visibility from
     * a recycled row carries over.
     */
    private void createPendingMenu0(GroupViewHolder holder){
        holder.confirmCall.setVisibility(View.VISIBLE);
        holder.rejectCall.setVisibility(View.VISIBLE);
        holder.commectCall.setVisibility(View.VISIBLE);
        holder.attachmentsOfCall.setVisibility(View.VISIBLE);
        holder.infoCall.setVisibility(View.VISIBLE);
        holder.initCall.setVisibility(View.GONE);
        holder.editCall.setVisibility(View.GONE);
        holder.deleteCall.setVisibility(View.GONE);
        holder.markAsComplete.setVisibility(View.VISIBLE);

    }
    /**
     * Types 1 and 3: only comment, attachments and info stay visible.
     */
    private void createRejectedMenu1(GroupViewHolder holder){
        holder.confirmCall.setVisibility(View.GONE);
        holder.rejectCall.setVisibility(View.GONE);
        holder.commectCall.setVisibility(View.VISIBLE);
        holder.attachmentsOfCall.setVisibility(View.VISIBLE);
        holder.infoCall.setVisibility(View.VISIBLE);
        holder.initCall.setVisibility(View.GONE);
        holder.editCall.setVisibility(View.GONE);
        holder.deleteCall.setVisibility(View.GONE);
        holder.markAsComplete.setVisibility(View.GONE);

    }
    /**
     * Type 2, invitee with status "3": adds the initiate-call button and mark-as-complete to
     * comment, attachments and info.
     */
    private void createInitiateMenu2(GroupViewHolder holder){
        holder.confirmCall.setVisibility(View.GONE);
        holder.rejectCall.setVisibility(View.GONE);
        holder.commectCall.setVisibility(View.VISIBLE);
        holder.attachmentsOfCall.setVisibility(View.VISIBLE);
        holder.infoCall.setVisibility(View.VISIBLE);
        holder.initCall.setVisibility(View.VISIBLE);
        holder.editCall.setVisibility(View.GONE);
        holder.deleteCall.setVisibility(View.GONE);
        holder.markAsComplete.setVisibility(View.VISIBLE);
    }
    /**
     * Type 4, creator with pending status: as type 0 plus the delete button.
     */
    private void createPendingMenu4(GroupViewHolder holder){
        holder.confirmCall.setVisibility(View.VISIBLE);
        holder.rejectCall.setVisibility(View.VISIBLE);
        holder.commectCall.setVisibility(View.VISIBLE);
        holder.attachmentsOfCall.setVisibility(View.VISIBLE);
        holder.infoCall.setVisibility(View.VISIBLE);
        holder.initCall.setVisibility(View.GONE);
        holder.editCall.setVisibility(View.GONE);
        holder.deleteCall.setVisibility(View.VISIBLE);
        holder.markAsComplete.setVisibility(View.VISIBLE);
    }
    /**
     * Type 5, creator with rejected status: as type 1 plus the delete button.
     */
    private void createRejectedMenu5(GroupViewHolder holder){
        holder.confirmCall.setVisibility(View.GONE);
        holder.rejectCall.setVisibility(View.GONE);
        holder.commectCall.setVisibility(View.VISIBLE);
        holder.attachmentsOfCall.setVisibility(View.VISIBLE);
        holder.infoCall.setVisibility(View.VISIBLE);
        holder.initCall.setVisibility(View.GONE);
        holder.editCall.setVisibility(View.GONE);
        holder.deleteCall.setVisibility(View.VISIBLE);
        holder.markAsComplete.setVisibility(View.GONE);

    }
    /**
     * Type 6, creator with status "3": as type 2 plus the delete button. editCall stays GONE in
     * every menu.
     */
    private void createInitiateMenu6(GroupViewHolder holder){
        holder.confirmCall.setVisibility(View.GONE);
        holder.rejectCall.setVisibility(View.GONE);
        holder.commectCall.setVisibility(View.VISIBLE);
        holder.attachmentsOfCall.setVisibility(View.VISIBLE);
        holder.infoCall.setVisibility(View.VISIBLE);
        holder.initCall.setVisibility(View.VISIBLE);
        holder.editCall.setVisibility(View.GONE);
        holder.deleteCall.setVisibility(View.VISIBLE);
        holder.markAsComplete.setVisibility(View.VISIBLE);
    }

    /**
     * Each listener captures the row position and hands it, or fields read at click time, to the
     * fragment.
     */
    private void applyListeners (GroupViewHolder holder, final int position) {
        holder.initCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.initcall(position);

            }
        });
        // Confirm and reject read id and meetingid from the list when tapped, so they use whatever
        // item sits at this position at that moment.
        holder.confirmCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument, "accept" here and "reject" below, selects the status change.
                meetingFragment.changeMeetingStatus("accept",_context.getString(R.string.accept_meeting),_listDataHeader.get(position).getId(), _listDataHeader.get(position).getMeetingid());
            }
        });
        holder.rejectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.changeMeetingStatus("reject",_context.getString(R.string.accept_meeting),_listDataHeader.get(position).getId(), _listDataHeader.get(position).getMeetingid());
            }
        });


        holder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.openComments(_listDataHeader.get(position).getMeetingid());
            }
        });
        holder.attachmentsOfCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.sendToAttachmentScreen(position);
            }
        });

        // The rejected count, the accepted count and the info button all open the same info view
        // for this row.
        holder.textViewRejectedCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.showInfo(position);
            }
        });

        holder.infoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.showInfo(position);
            }
        });

        holder.textViewAcceptedCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.showInfo(position);
            }
        });
        holder.deleteCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.deleteMeeting(position);
            }
        });
        holder.editCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.markAsComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingFragment.markAsCompleteMeeting(position);
            }
        });
        // Flashing must be non-null. With "1", the initiate-call icon fades from opaque to clear
        // in 500 ms and back again, so one full blink takes 1000 ms and repeats.
        if (_listDataHeader.get(position).getFlashing().equals("1")){
            Animation anim3 = new AlphaAnimation(1.0f, 0.0f); //to change visibility
            anim3.setDuration(500); //half a second for each animation cycle
            anim3.setInterpolator(new LinearInterpolator());
            anim3.setRepeatCount(Animation.INFINITE); //repeating indefinitely
            anim3.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
            holder.initCall.startAnimation(anim3); //to start animation
        } else {
            // Stops a blink left running on a recycled view from a row that was flashing.
            holder.initCall.clearAnimation();
        }
    }

    /**
     * Loads a picture into the view, or the default drawable for the placeholder path. The path
     * must be non-null, since contains is called on it.
     */
    private void loadImage (String path, ImageView image) {


        // Local time of day in milliseconds: with a +5:30 offset (19,800,000 ms) at 10:00 local
        // time this gives 36,000,000.
        Calendar now = Calendar.getInstance();
        long offset = now.get(Calendar.ZONE_OFFSET) +
                now.get(Calendar.DST_OFFSET);
        long sinceMidnight = (now.getTimeInMillis() + offset) %
                (24 * 60 * 60 * 1000);
        // The signature takes the time of day as its modified value. Calls at different
        // milliseconds produce different cache keys, so Glide loads the picture again instead of
        // reusing an earlier cached entry.
        MediaStoreSignature signature = new MediaStoreSignature(path, sinceMidnight, 0);

        // Paths with this placeholder file are not loaded; the bundled default drawable is shown
        // instead.
        if (path.contains("images/untitled.bmp")){
            image.setImageResource(R.drawable.abliss_default);
        } else {
            Glide
                    .with(_context).load(path)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(image);

        }
    }



}
