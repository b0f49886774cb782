/*
 * Adapts a list of care community members to rows of a swipe-menu expandable list, one group row
 * per member and no child rows. The group binder builds each row from the member's fields,
 * restores the details panel from the member's detailsVisible flag and writes toggles back to it,
 * so that flag is the state that outlives a rebuilt row. Contact, profile and meeting taps are
 * forwarded to the owning CareCommunityFragment or open the provider profile screen, all by group
 * position. Every String getter read here must be non-null, because each is compared with equals
 * or equalsIgnoreCase.
 */
package com.elnora.blissapp.modules.careCommunity.adapters;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

public class CustomerCareCommunityMemberListAdapter extends BaseSwipeMenuExpandableListAdapter {
    /**
     * Receives quick meeting, email and phone actions, always identified by group position in
     * _listDataHeader.
     */
    private final CareCommunityFragment careCommunityFragment;
    private Context _context;

    /**
     * Each member is one group row, and its detailsVisible flag is changed in place by the switch
     * listeners.
     */
    private List<CareCommMember> _listDataHeader;

    public CustomerCareCommunityMemberListAdapter(Context context, List<CareCommMember> listDataHeader,
                                                  CareCommunityFragment careCommunityFragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.careCommunityFragment = careCommunityFragment;
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children means no group expands, so the child binder below is reached only if this
        // count changes.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // Captured as final so the profile click listeners open the member that was bound, not
        // whoever is at this position when tapped.
        final CareCommMember careCommMember = _listDataHeader.get(groupPosition);

        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the passed view is not reused, matching the
        // false reuse flag returned at the end.
        view = infalInflater.inflate(R.layout.c_c_customer_parent, null);

        groupViewHolder.headerInfo = view.findViewById(R.id.headerInfoTV);
        groupViewHolder.profilePic = view.findViewById(R.id.img_icon);
        groupViewHolder.position = view.findViewById(R.id.subcategory);
        groupViewHolder.organisation = view.findViewById(R.id.organisation);
        groupViewHolder.lastLogin = view.findViewById(R.id.lastLogin);
        groupViewHolder.moreDetails = view.findViewById(R.id.moreDetails);
        groupViewHolder.quickMeetCall = view.findViewById(R.id.quickMeetCall);
        groupViewHolder.optionsSwitch = view.findViewById(R.id.optionsSwitch);
        groupViewHolder.emailsCall = view.findViewById(R.id.emailsCall);
        groupViewHolder.phoneCall = view.findViewById(R.id.phoneCall);
        groupViewHolder.viewFlipper = view.findViewById(R.id.viewFlipper);
        groupViewHolder.showButtonsImage = view.findViewById(R.id.showButtonsImage);
        groupViewHolder.textViewMeetingCounter = view.findViewById(R.id.textViewMeetingCounter);
        view.setTag(groupViewHolder);

        // An empty first name falls back to the business name, so a member with only a business
        // still gets a heading.
        if (!careCommMember.getFirstname().equals("")) {
            groupViewHolder.headerInfo.setText(careCommMember.getFirstname() + " " + careCommMember.getLastname());
        }else {
            groupViewHolder.headerInfo.setText(careCommMember.getBusinessName());
        }
        groupViewHolder.position.setText(careCommMember.getSubCategoryName());
        groupViewHolder.organisation.setText(careCommMember.getBusinessName().equals("") ? "-" :
                careCommMember.getBusinessName());

        try {
            // Empty strings show "-"; otherwise the formatted date is followed by a space and the
            // member's UTC timezone text.
            groupViewHolder.lastLogin.setText((!careCommMember.getLastlogin().equals("") ? Utils.convertDateoOrmat2(careCommMember.
                    getLastlogin(),_context) + " " +
                    careCommMember.getUtctimezone() : "-"));
        } catch (ParseException e) {
            // On a parse failure the text is never set, so the label keeps whatever the inflated
            // layout holds.
            e.printStackTrace();
        }


        // Any value other than the exact string "0" is shown as the counter text itself, for
        // example "3" displays 3.
        if(!_listDataHeader.get(groupPosition).getFeatureongoingactivity().equals("0")){
            groupViewHolder.textViewMeetingCounter.setVisibility(View.VISIBLE);
            groupViewHolder.textViewMeetingCounter.setText(_listDataHeader.get(groupPosition).getFeatureongoingactivity());
        }
        else{
            groupViewHolder.textViewMeetingCounter.setVisibility(View.GONE);
        }

        loadImage(careCommMember.getImagePath(), groupViewHolder.profilePic);


        // The old listener is removed first so that restoring the checked state on the next line
        // does not run a handler and write back into the member.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

        groupViewHolder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());

        if (_listDataHeader.get(groupPosition).isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }


        // Attached after the restore, so it only reacts to user toggles, or to the programmatic
        // uncheck in the handler below.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                }
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        groupViewHolder.showButtonsImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.viewFlipper.setDisplayedChild(1);
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                    groupViewHolder.optionsSwitch.setChecked(false);
                    _listDataHeader.get(groupPosition).setDetailsVisible(false);
                } else {
                    groupViewHolder.viewFlipper.setDisplayedChild(0);
                }
            }
        });
        if(MySharedPreference.getPreferences(_context,"KEY_USER_CATEGORY").equalsIgnoreCase("employee")){
            groupViewHolder.quickMeetCall.setVisibility(View.GONE);
        }
        else{
            groupViewHolder.quickMeetCall.setVisibility(View.VISIBLE);
        }

        applyListeners(groupViewHolder, groupPosition);

        // Alpha goes from 1 to 0 over 500 ms, then back because of REVERSE mode, so one blink
        // takes one second and repeats forever. It starts even if the icon is hidden by a later
        // check.
        if(!_listDataHeader.get(groupPosition).getOngoingactivity().equals("0")){
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500); //You can manage the time of the blink with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            groupViewHolder.quickMeetCall.startAnimation(anim);
        }

        // This sets quickMeetCall visibility in every case, whatever the user-category check above
        // chose: it shows only when the stored preference and the member's flag both equal "1",
        // ignoring case.
        if(MySharedPreference.getPreferences(_context,"KEY_QUICK_MEETING_ALLOWED").equalsIgnoreCase("1") &&
                _listDataHeader.get(groupPosition).getRequestquickmeeting().equalsIgnoreCase("1")){
            groupViewHolder.quickMeetCall.setVisibility(View.VISIBLE);
        }
        else{
            groupViewHolder.quickMeetCall.setVisibility(View.GONE);
        }

        // Runs last, so a deleted member's three contact icons stay hidden whatever the checks
        // above decided.
        if(_listDataHeader.get(groupPosition).getDeletestatus().equalsIgnoreCase("1")){
            groupViewHolder.quickMeetCall.setVisibility(View.GONE);
            groupViewHolder.emailsCall.setVisibility(View.GONE);
            groupViewHolder.phoneCall.setVisibility(View.GONE);
        }

        groupViewHolder.headerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Heading, photo and position all start the same profile screen, passing the
                // member's Bliss_Number as the providerID extra.
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID", careCommMember.getBliss_Number());
                _context.startActivity(intent);
            }
        });
        groupViewHolder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID", careCommMember.getBliss_Number());
                _context.startActivity(intent);
            }
        });
        groupViewHolder.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID", careCommMember.getBliss_Number());
                _context.startActivity(intent);
            }
        });

        return new ContentViewWrapper(view, false);
    }

    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {
        // Each handler reads _listDataHeader at tap time through groupPosition, so it acts on
        // whichever member is at that index when clicked.
        groupViewHolder.quickMeetCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-"0" ongoing-activity count means a meeting already exists, so the ongoing
                // one is fetched instead of opening the type dialog.
                if(!_listDataHeader.get(groupPosition).getFeatureongoingactivity().equals("0")){
                    careCommunityFragment.fetchOngoingMeetingForPatient(groupPosition);
                }
                else{
                     careCommunityFragment.openTypeDialog(groupPosition);
                }
            }
        });

        groupViewHolder.emailsCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                careCommunityFragment.sendEmail(_listDataHeader.get(groupPosition).getEmail());
            }
        });

        groupViewHolder.phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                careCommunityFragment.makePhoneCall(_listDataHeader.get(groupPosition).getPhone());
            }
        });
    }


    @Override
    public int getGroupType(int groupPosition) {
        // One group view type, consistent with getGroupTypeCount returning 1.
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
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild,  View view, ViewGroup parent) {
        // The data comes from the group's member and childPosition is not used, so every child of
        // a group would show the same fields.
        CareCommMember careCommMemberchild = _listDataHeader.get(groupPosition);

        final ChildViewHolder childViewHolder;
        boolean isReuseable = false;
        // A null view means none is recycled; otherwise the holder stored in the tag is reused and
        // the wrapper is marked reusable.
        if (view == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.c_c_customer_child, null);

            childViewHolder = new ChildViewHolder();

            childViewHolder.title = view.findViewById(R.id.title);
            childViewHolder.speciality = view.findViewById(R.id.speciality);
            childViewHolder.organisation = view.findViewById(R.id.organisation);
            childViewHolder.lastLogin = view.findViewById(R.id.lastLogin);

            view.setTag(childViewHolder);
        } else {
            isReuseable = true;
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // Empty strings show "-". Last login is shown raw here, without the formatting and
        // timezone used in the group row.
        childViewHolder.title.setText(careCommMemberchild.getNametitle().equals("") ? "-" : careCommMemberchild.getNametitle());
        childViewHolder.speciality.setText((careCommMemberchild.getSpecialty().equals("") ? "-" : careCommMemberchild.getSpecialty()));
        childViewHolder.organisation.setText(careCommMemberchild.getBusinessName().equals("") ? "-" : careCommMemberchild.getBusinessName());
        childViewHolder.lastLogin.setText(!careCommMemberchild.getLastlogin().equals("") ? careCommMemberchild.getLastlogin() : "-");
        
        return new ContentViewWrapper(view, isReuseable);
    }


    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Only group rows respond to swiping; isChildSwipable returns false.
        return true;
    }

    /**
     * Loads a member photo into the given view, or the bundled default when the path is the
     * placeholder image.
     */
    private void loadImage(String imageId, ImageView imageView) {
        final Calendar cal = Calendar.getInstance();
        // The offset in milliseconds is the zone offset plus daylight saving, for example 3600000
        // plus 3600000 gives 7200000 during summer time at UTC+1.
        long GMT_OFFSET    = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        long realtime      = cal.getTimeInMillis();
        // local time of day in milliseconds, so the cached image is refreshed daily
        long mydate        = (realtime + GMT_OFFSET) % 86400000L;
        // Glide keys its cache on this signature, built from the image id, the computed time value
        // and zero, so a different value makes Glide treat the image as new and load it again.
        MediaStoreSignature signature=new MediaStoreSignature(imageId,mydate,0);

        // A path containing "images/untitled.bmp" gets the local drawable without any Glide
        // request.
        if (imageId.contains("images/untitled.bmp"))
            imageView.setImageResource(R.drawable.abliss_default);
        else
            Glide.with(_context).load(imageId).clone().
                    apply(RequestOptions.signatureOf(signature)).
                    into(imageView);
    }

    /**
     * Holds the row's views so listeners can reach sibling views; it is also stored as the row's
     * tag.
     */
    private class GroupViewHolder {
        TextView headerInfo;
        CircleImageView profilePic;
        TextView position;
        TextView organisation;
        TextView lastLogin;
        TextView textViewMeetingCounter;
        LinearLayout moreDetails;
        ImageView quickMeetCall;
        CheckBox optionsSwitch;
        CheckBox showButtonsImage;
        ImageView emailsCall;
        ImageView phoneCall;
        ViewFlipper viewFlipper;
    }

    /**
     * Stored as the child view's tag so a recycled child row skips the findViewById lookups.
     */
    private class ChildViewHolder {
        TextView title;
        TextView speciality;
        TextView organisation;
        TextView lastLogin;
    }

}
