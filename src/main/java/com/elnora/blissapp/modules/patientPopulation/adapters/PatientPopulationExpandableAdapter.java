/*
 * Binds patient records to the group rows of a swipe-menu expandable list and sends each row
 * button to the owning fragment. Groups have no children. The record list is held by reference:
 * addMoreItems appends pages, cleanList empties it, and the filter swaps in server search results
 * and passes them to the fragment with a page count. A call-button tap stores the row and posts a
 * quick-meeting permission check. The reply then either fetches an ongoing meeting, opens the type
 * dialog for that row, or shows the server's message. Each data object keeps its own
 * details-expanded state, so the state survives view recycling.
 */
package com.elnora.blissapp.modules.patientPopulation.adapters;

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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.modules.patientPopulation.models.PatientPopulationData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the list adapter and also as its own Volley callback, so replies to makeRequest come
 * back to onVolleyResultListener. As a Filterable it returns one CustomFilter, which searches on
 * the server rather than in memory.
 */
public class PatientPopulationExpandableAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack, Filterable {

    /**
     * Used to inflate rows, read shared preferences and string resources, start Glide loads and
     * create the search request queue.
     */
    private Context _context;
    /**
     * Backing list for every group, where a group position is an index into it. At first it is the
     * caller's own list object, so addMoreItems and cleanList change that list as well, until a
     * search result replaces the reference.
     */
    private List<PatientPopulationData> _listDataHeader;
    /**
     * Receives every row action (LHR, comments, status, email, phone, activities, meetings). It
     * also supplies the current page and patient type for searches.
     */
    public PatientPopulationFragment patientPopulationFragment;

    /**
     * The list is stored exactly as passed in, not copied.
     */
    public PatientPopulationExpandableAdapter(Context context, ArrayList<PatientPopulationData> listDataHeader, PatientPopulationFragment patientPopulationFragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.patientPopulationFragment = patientPopulationFragment;
    }

    /**
     * Every group reports zero children, so normal use does not ask for child views. When one is
     * asked for, a view is inflated once and tagged with its holder. The boolean tells the swipe
     * wrapper whether convertView was a recycled view.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        boolean shouldReuse;

        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            shouldReuse = false;
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                    );
            convertView = inflater.inflate(
                    R.layout.meeting_room_child,
                    null
            );

            holder.position = (TextView)convertView.findViewById(R.id.position);
            holder.regardingName = (TextView)convertView.findViewById(R.id.regardingName);
            holder.duration = (TextView)convertView.findViewById(R.id.duration);
            holder.acceptedCount = (TextView)convertView.findViewById(R.id.acceptedCount);
            holder.rejectedCount = (TextView)convertView.findViewById(R.id.rejectedCount);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            shouldReuse = true;
        }


        return new ContentViewWrapper(convertView, shouldReuse);

    }

    /**
     * No child objects exist, because getChildrenCount is 0 for every group.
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
     * Expanding a row never shows anything beneath it. Extra details are instead toggled inside
     * the row by optionsSwitch.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * Builds or recycles a patient row and rebinds all of it from the record at groupPosition.
     * Each visible field, listener and animation is set again on every call, because a recycled
     * view still carries the previous patient's text, visibility and blinking state.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        boolean shouldReuse;
        final PatientPopulationData patientData = _listDataHeader.get(groupPosition);

        final GroupViewHolder holder;
        // View lookups run only when a view is first inflated. The holder stored as the view's tag
        // saves them on later binds.
        if (convertView == null) {
            holder = new GroupViewHolder();
            shouldReuse = false;
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE
                    );
            convertView = inflater.inflate(
                    R.layout.patient_population_list_item,
                    null
            );


            holder.textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            holder.textViewAffiliation = (TextView) convertView.findViewById(R.id.textViewAffiliation);
            holder.textViewprogram = (TextView) convertView
                    .findViewById(R.id.textViewprogram);
            holder.textViewEpisodes = (TextView) convertView
                    .findViewById(R.id.textViewEpisodes);

            holder.headerIdLL = (LinearLayout) convertView
                    .findViewById(R.id.headerItemsLLID);
            holder.textViewActivities = (TextView) convertView
                    .findViewById(R.id.textViewActivities);
            holder.textViewminutes = (TextView) convertView
                    .findViewById(R.id.textViewminutes);
            holder.textViewLastActivity = (TextView) convertView
                    .findViewById(R.id.textViewLastActivity);
            holder.textViewPeriosdicReview = (TextView) convertView
                    .findViewById(R.id.textViewPeriosdicReview);

            holder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
            holder.moreDetails = (RelativeLayout) convertView.findViewById(R.id.moreDetails);
            holder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);
            holder.showButtonsImage = (CheckBox) convertView.findViewById(R.id.showButtonsImage);

            holder.initCall = (ImageView) convertView.findViewById(R.id.initCall);
            holder.patientLHR = (ImageView) convertView.findViewById(R.id.checkLHR);
            holder.commectCall = (ImageView) convertView.findViewById(R.id.commectCall);
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);

            holder.textViewLHRIssuesCount = (TextView) convertView
                    .findViewById(R.id.textViewLHRIssuesCount);
            holder.textViewPendingTasksCount = (TextView) convertView
                    .findViewById(R.id.textViewPendingTasksCount);
            holder.textViewNextAppointment = (TextView) convertView
                    .findViewById(R.id.textViewNextAppointment);
            holder.textViewCommentsCounter = (TextView) convertView
                    .findViewById(R.id.textViewCommentsCounter);
            holder.status = (TextView) convertView
                    .findViewById(R.id.status);

            holder.textViewGender = (TextView) convertView
                    .findViewById(R.id.textViewGender);
            holder.textViewDOB = (TextView) convertView
                    .findViewById(R.id.textViewDOB);
            holder.textViewAge = (TextView) convertView
                    .findViewById(R.id.textViewAge);

            holder.confirmPerson = (ImageView) convertView.findViewById(R.id.confirmPerson);
            holder.rejectPerson = (ImageView) convertView.findViewById(R.id.rejectPerson);

            holder.emailsCall = (ImageView) convertView.findViewById(R.id.emailsCall);
            holder.phoneCall = (ImageView) convertView.findViewById(R.id.phoneCall);
            holder.getActivities = (ImageView) convertView.findViewById(R.id.getActivities);

            holder.textViewMeetingCounter = (TextView) convertView
                    .findViewById(R.id.textViewMeetingCounter);
            holder.verifiedToggle = (ImageView) convertView.findViewById(R.id.verifiedToggle);
            holder.details4 = (LinearLayout) convertView.findViewById(R.id.details4);
            holder.textViewonBoard = (TextView) convertView.findViewById(R.id.textViewonBoard);
            holder.textViewlastLogin = (TextView) convertView.findViewById(R.id.textViewlastLogin);
            holder.add_activity_img = (ImageView) convertView.findViewById(R.id.add_activity_img);
            holder.textCaremanger = (TextView) convertView
                    .findViewById(R.id.textCaremanger);
            holder.linCaremanger = (LinearLayout) convertView.findViewById(R.id.linCaremanger);
            holder.textTag = (TextView) convertView
                    .findViewById(R.id.textTag);
            holder.details5 = (LinearLayout) convertView.findViewById(R.id.details5);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            shouldReuse = true;
        }

        // For example, first name "Ann" and last name "Lee" show as "Ann Lee".
        holder.textViewName.setText(patientData.getFirstname() + " " + patientData.getLastname());
        holder.textViewAffiliation.setText(patientData.getAffiliation_code());

        holder.textViewprogram.setText(patientData.getTags());
        holder.textViewActivities.setText(patientData.getActivitiesccm());
        holder.textViewEpisodes.setText(patientData.getEpisodes());
        holder.textViewminutes.setText(patientData.getTotalminuteccm());

        holder.textViewLHRIssuesCount.setText(patientData.getIsssues());
        holder.textViewPendingTasksCount.setText(patientData.getTasks());

        holder.textViewprogram.setText(patientData.getTags());
        holder.textViewCommentsCounter.setText(patientData.getDoNotSearch());

        // A nonzero value shows the meeting badge with that number, and "0" hides it. Both
        // branches are needed so a recycled row cannot keep an earlier patient's badge.
        if (!_listDataHeader.get(groupPosition).getFeatureongoingactivity().equals("0")) {
            holder.textViewMeetingCounter.setVisibility(View.VISIBLE);
            holder.textViewMeetingCounter.setText(_listDataHeader.get(groupPosition).getFeatureongoingactivity());
        } else {
            holder.textViewMeetingCounter.setVisibility(View.GONE);
        }
        // The care-lead and tag sections collapse when their strings are empty, and show the text
        // otherwise.
        if (_listDataHeader.get(groupPosition).getAscarelead().length() > 0) {
            holder.linCaremanger.setVisibility(View.VISIBLE);
            holder.textCaremanger.setText(_listDataHeader.get(groupPosition).getAscarelead());
        } else {
            holder.linCaremanger.setVisibility(View.GONE);
        }
        if (_listDataHeader.get(groupPosition).getTagid().length() > 0) {
            holder.details5.setVisibility(View.VISIBLE);
            holder.textTag.setText(_listDataHeader.get(groupPosition).getTagid());
        } else {
            holder.details5.setVisibility(View.GONE);
        }

        // Any invitation ID other than "0" marks a pending invite: the status label plus accept
        // and reject show, while email and phone hide. The two menu methods only set visibility,
        // so this branch must run on every bind.
        if (!patientData.getInvitaionID().equalsIgnoreCase("0")) {
            holder.status.setVisibility(View.VISIBLE);
            createPendingMenu(holder);
        } else {
            holder.status.setVisibility(View.GONE);
            createMenu(holder);
        }
        // A null or empty gender or age falls back to "-".
        if (patientData.getGender() != null && !patientData.getGender().equals("")) {

            holder.textViewGender.setText(patientData.getGender());


        } else {
            holder.textViewGender.setText("-");
        }

        if (patientData.getAge() != null && !patientData.getAge().equals("")) {
            holder.textViewAge.setText(patientData.getAge());

        } else {
            holder.textViewAge.setText("-");
        }

        // An empty birth date or the zero date "0000-00-00" skips conversion and shows "-". A date
        // the converter cannot parse also shows "-".
        if (!patientData.getBirthDate().equalsIgnoreCase("") && !patientData.getBirthDate().equalsIgnoreCase("0000-00-00")) {
            try {
                String str = Utils.convertShortDateFormatNew(patientData.getBirthDate(),_context);
                holder.textViewDOB.setText(str);

            } catch (ParseException e) {
                holder.textViewDOB.setText("-");
                e.printStackTrace();
            }
        } else {
            holder.textViewDOB.setText("-");
        }


        loadImage(patientData.getPhotoExt(), holder.img_icon);

        // The listener is detached before setChecked, because setChecked fires any attached
        // listener. Without this, restoring a recycled row's state would run the old row's
        // listener and write this patient's state into another patient's record.
        holder.optionsSwitch.setOnCheckedChangeListener(null);
        holder.optionsSwitch.setChecked(patientData.isDetailsVisible());
        if (patientData.isDetailsVisible()) {
            holder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            holder.moreDetails.setVisibility(View.GONE);
        }

        // The checked state is saved on the data object, so when the row scrolls off and is
        // rebound, the same expanded or collapsed details come back.
        holder.optionsSwitch.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    holder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    holder.moreDetails.setVisibility(View.GONE);
                }

                patientData.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }


        });


        // Listeners are reattached on every bind so they capture this row's position, not the
        // position the view was first inflated for.
        applyListeners(holder, groupPosition);


        // A nonzero ongoing-activity value makes the call button blink. Alpha runs from 1 to 0
        // over 500 ms and then reverses, without end, so one fade out and back takes 1000 ms.
        // clearAnimation in the other branch stops a blink carried over by a recycled view.
        if (!_listDataHeader.get(groupPosition).getOngoingactivity().equals("0")) {
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            holder.initCall.startAnimation(anim);
        } else {
            holder.initCall.clearAnimation();
        }
        // This check must follow createMenu or createPendingMenu, since both make the call button
        // visible; in the reverse order the preference would be overridden. Any other preference
        // value leaves the visibility the menu set.
        if (MySharedPreference.getPreferences(_context, "KEY_QUICK_MEETING_ALLOWED").equalsIgnoreCase("0")) {
            holder.initCall.setVisibility(View.GONE);
        }
        // Onboarding "1" shows the onboarding and last-login dates. Both conversions share one
        // try, so a failure on the onboarding date also leaves the last-login text as "-".
        if (_listDataHeader.get(groupPosition).getOnboarding().equalsIgnoreCase("1")) {
            holder.details4.setVisibility(View.VISIBLE);
            holder.verifiedToggle.setImageResource(R.drawable.abliss_user_verified);
            holder.textViewonBoard.setText("-");
            holder.textViewlastLogin.setText("-");
            try {
                String ob = Utils.convertLongDateFormat(_listDataHeader.get(groupPosition).getOnboardingdate(), _context);
                holder.textViewonBoard.setText(ob);
                String ll = Utils.convertLongDateFormat(_listDataHeader.get(groupPosition).getLastlogindate(), _context);
                holder.textViewlastLogin.setText(ll);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // For a patient who is not onboarded, the date section is hidden and the unverified
            // icon is shown.
            holder.details4.setVisibility(View.GONE);
            holder.verifiedToggle.setImageResource(R.drawable.abliss_user_unverified);
        }



        return new ContentViewWrapper(convertView, shouldReuse);
    }

    /**
     * Appends a further page to whichever list is currently held (a search result, if a search
     * replaced it) and redraws.
     */
    public void addMoreItems(ArrayList<PatientPopulationData> newMembers) {
        _listDataHeader.addAll(newMembers);
        notifyDataSetChanged();

    }

    /**
     * Row whose call button was tapped last, read when the permission check (request code REQ_CHECK_CALL_PERMISSIONS)
     * returns. It stays -1 until a tap. Each request keeps its own row and restores it here when
     * its response arrives.
     */
    private int selectedPosition = -1;


    /**
     * Each handler reads _listDataHeader at click time with the captured index, so it acts on
     * whatever record sits at that index when the button is tapped.
     */
    private void applyListeners(GroupViewHolder holder,
                                final int position) {

        holder.initCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row is stored before the request is sent, because makeRequest takes a
                // snapshot of selectedPosition for its reply.
                selectedPosition = position;
                checkCallPermissions(_listDataHeader.get(position).getBliss_Number());
            }
        });

        holder.patientLHR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                patientPopulationFragment.viewLHR(_listDataHeader.get(position).getBliss_Number());
            }
        });

        holder.commectCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                patientPopulationFragment.openComments(_listDataHeader.get(position).getBliss_Number());
            }
        });
        holder.confirmPerson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                patientPopulationFragment.updateStatus(_context.getString(R.string.accept), _listDataHeader.get(position).getInvitaionID());
            }
        });
        holder.rejectPerson.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                patientPopulationFragment.updateStatus(_context.getString(R.string.reject), _listDataHeader.get(position).getInvitaionID());
            }
        });
        holder.emailsCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                patientPopulationFragment.sendEmail(_listDataHeader.get(position).getEmail());
            }
        });
        holder.phoneCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Non-digits are stripped before dialing, so "(555) 010-2030" becomes
                // "5550102030".
                patientPopulationFragment.makePhoneCall(_listDataHeader.get(position).getPhone().replaceAll("[^0-9]", ""));
            }
        });

        holder.getActivities.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                patientPopulationFragment.showActivityButtons(_listDataHeader.get(position).getBliss_Number(), _listDataHeader.get(position).getFirstname(), _listDataHeader.get(position).getLastname());
            }
        });


        // Pending credentials take priority: with showcredential "1" the send dialog opens even
        // when onboarding is also "1". Otherwise an onboarded patient only gets a toast, and any
        // other patient gets nothing.
        holder.verifiedToggle.setOnClickListener(view -> {
            if (_listDataHeader.get(position).getShowcredential().equalsIgnoreCase("1")) {
                    patientPopulationFragment.showSendCredentialsDialog(_listDataHeader.get(position));
            } else if (_listDataHeader.get(position).getOnboarding().equalsIgnoreCase("1")) {
                Utils.showCustomToast("", patientPopulationFragment.getActivity());
            }
        });

        holder.add_activity_img.setOnClickListener(view -> {
            patientPopulationFragment.addactivityscreen(_listDataHeader.get(position).getBliss_Number());
        });

    }

    /**
     * Sets the pending-invitation layout: call, accept and reject are shown, and email and phone
     * are hidden. createMenu is its exact mirror, so each bind sets all five buttons one way or
     * the other.
     */
    private void createPendingMenu(GroupViewHolder holder) {
        holder.initCall.setVisibility(View.VISIBLE);
        holder.confirmPerson.setVisibility(View.VISIBLE);
        holder.rejectPerson.setVisibility(View.VISIBLE);
        holder.emailsCall.setVisibility(View.GONE);
        holder.phoneCall.setVisibility(View.GONE);
    }

    private void createMenu(GroupViewHolder holder) {
        holder.initCall.setVisibility(View.VISIBLE);
        holder.confirmPerson.setVisibility(View.GONE);
        holder.rejectPerson.setVisibility(View.GONE);
        holder.emailsCall.setVisibility(View.VISIBLE);
        holder.phoneCall.setVisibility(View.VISIBLE);


    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    /**
     * Ids are positions, which is why hasStableIds reports false: a search or a new page can put a
     * different patient at the same id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * A photo path containing "images/untitled.bmp" gets the bundled default image with no network
     * load. Any other URL goes to Glide with a signature built from the URL and a time-of-day
     * value.
     */
    private void loadImage(String imgurl, ImageView imgIcon) {

        Calendar calendar = Calendar.getInstance();
        // Adding the zone and daylight-saving offsets turns the UTC epoch time into local
        // wall-clock milliseconds before the modulo.
        long milliSecondsMidNight = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // Milliseconds elapsed since local midnight
        long nextDayTime = (calendar.getTimeInMillis() + milliSecondsMidNight) % (24 * 60 * 60 * 1000L);

        // The time value changes every millisecond, for example 5000 at 00:00:05 local time and
        // 6000 one second later. The signature, and so Glide's cache key, therefore differs
        // between binds, and a new load of the same URL does not match an earlier cached entry.
        MediaStoreSignature signature = new MediaStoreSignature(imgurl, nextDayTime, 0);
        if (imgurl.contains("images/untitled.bmp")) {
            imgIcon.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context).load(imgurl).clone().apply(RequestOptions.signatureOf(signature)).into(imgIcon);
        }

    }

    /**
     * Every group reports type 0, so any recycled group view can be bound to any patient.
     */
    @Override
    public int getGroupType(int i) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 7;
    }

    /**
     * Swipe menus open on group rows only. Children are neither swipable nor selectable.
     */
    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    /**
     * Holds the child layout's views, filled once for each inflation.
     */
    private class ChildViewHolder {

        TextView position,regardingName,duration,acceptedCount,rejectedCount;
        LinearLayout statusLayout;

    }

    /**
     * Caches the views of one patient row so that rebinding does not search the view hierarchy
     * again.
     */
    private class GroupViewHolder {

        TextView textViewName, textViewAffiliation, textViewprogram,
                textViewEpisodes, textViewActivities, textViewminutes,
                textViewLastActivity, textViewPeriosdicReview, textViewNextAppointment,
                textViewLHRIssuesCount, textViewPendingTasksCount, textViewCommentsCounter, status,
                textViewGender, textViewDOB, textViewMeetingCounter, textViewonBoard, textViewlastLogin, subcategory,textCaremanger,textTag;
        TextView textViewAge;
        LinearLayout details4,details5;
        ImageView initCall, img_icon, commectCall, confirmPerson, rejectPerson, emailsCall, phoneCall, getActivities, patientLHR, verifiedToggle, add_activity_img;
        LinearLayout headerIdLL;
        CheckBox optionsSwitch, showButtonsImage;
        RelativeLayout moreDetails;
        LinearLayout linCaremanger;
        ViewFlipper viewFlipper;
    }

    /**
     * Always returns the same CustomFilter instance, so publishResults reads the foundPages
     * written by that same filter's last search.
     */
    @Override
    public Filter getFilter() {

        return filter;
    }

    private Filter filter = new CustomFilter();

    private class CustomFilter extends Filter {
        /**
         * Page count of the latest search. It is written on the filtering thread and read in
         * publishResults, which runs afterwards.
         */
        private int foundPages;

        /**
         * Runs on Filter's background thread, so blocking on the future for up to 30 seconds does
         * not stall the UI. A null term skips the request and returns results with null values and
         * count 0, which publishResults turns into an emptied list. An empty string is not null,
         * so it is still sent to the server.
         */
        @Override
        protected FilterResults performFiltering(CharSequence searchTerm) {
            // A new list is filled here and handed to publishResults. Any failure below (timeout,
            // bad JSON, missing keys) therefore ends with an empty result and totalPages 0.
            List<PatientPopulationData> found = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (searchTerm != null) {
                int totalPages = 0;

                // Each search builds its own request queue, stopped once the reply is read.
                RequestQueue mRequestQueue = Volley.newRequestQueue(_context);
                RequestFuture<String> future = RequestFuture.newFuture();
                // The POST fields are the page and patient type, read from the fragment when sent,
                // the user ID from shared preferences, and the typed term as searchname. The
                // future acts as both listener and error listener, so success and failure both end
                // the wait below.
                StringRequest myReq = new StringRequest(Request.Method.POST, "https://portal.example/pub/datatableapi/populationwidget.php",

                        future, future) {
                    @Override
                    protected Map<String, String> getParams() {
                        HashMap<String, String> postParam = new HashMap<>();
                        postParam.put("app", "1");
                        postParam.put("page", patientPopulationFragment.getCurrentPage());
                        postParam.put("loggedinID", MySharedPreference.getPreferences(_context, "USER_ID"));
                        postParam.put("typeofpppatients", patientPopulationFragment.getCurrentyType());
                        postParam.put("searchname", searchTerm.toString());
                        return postParam;
                    }


                    // Decodes the body using the charset named in the response headers. If that
                    // charset is unsupported the string stays null but success is still reported;
                    // the later JSON step then fails on it and is caught.
                    @Override
                    protected Response<String> parseNetworkResponse(NetworkResponse response) {

                        String jsonString = null;

                        try {
                            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            System.out.println("Search results " + jsonString);
                            Log.e("Search member", "json " + jsonString);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
                    }

                };
                // Caching is turned off so each search reaches the server instead of reusing an
                // earlier answer.
                myReq.setShouldCache(false);


                mRequestQueue.add(myReq);

                try {
                    // The reply must be an object with an integer "totalpage" and an array
                    // "response", whose elements Gson maps onto PatientPopulationData. A missing
                    // key or wrong type throws, which leaves found empty and totalPages 0.
                    String response = future.get(30, TimeUnit.SECONDS);
                    JSONObject jsonObject = new JSONObject(response.toString());
                    totalPages = jsonObject.getInt("totalpage");
                    JSONArray jsonArray = jsonObject.getJSONArray("response");

                    Log.e("Search member", "from future " + response);
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<PatientPopulationData>>() {
                    }.getType();
                    found = gson.fromJson(jsonArray.toString(), listType);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Stopping the queue in finally ends this search's queue whether the wait
                    // succeeded, timed out or threw.
                    mRequestQueue.stop();
                }
                filterResults.values = found;
                filterResults.count = found.size();
                // foundPages is set even when the search failed, so the fragment then receives 0
                // pages.
                foundPages = totalPages;


                Log.e("Search member", "publish count -- " + found.size());
            }
            return filterResults;
        }

        /**
         * A successful search, even one with no matches, replaces the list and calls setNewData,
         * which for an empty result passes 0 pages. values is null only for a null term, and then
         * the held list is cleared instead. A count of 0 calls notifyDataSetInvalidated in place
         * of notifyDataSetChanged.
         */
        @Override
        protected void publishResults(CharSequence s, FilterResults results) {
            // This replaces the list reference on the UI thread, so the list passed to the
            // constructor is no longer held. Later addMoreItems and cleanList act on this result.
            if (results.values != null) {
                _listDataHeader = (List<PatientPopulationData>) results.values;
                patientPopulationFragment.setNewData(_listDataHeader, foundPages);
            } else {
                _listDataHeader.clear();
            }
            if (results.count > 0) {
                notifyDataSetChanged();
                Log.e("Search member", "publish count -- ");
            } else {
                notifyDataSetInvalidated();
            }


        }
    }

    /**
     * With status 1, the handler fetches the ongoing meeting when the row's
     * feature-ongoing-activity value is not "0", and otherwise opens the meeting-type dialog for
     * that row. Any other status shows the server's "response" text as a toast. Parse errors and
     * missing keys are caught and only printed.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // REQ_CHECK_CALL_PERMISSIONS is the request code used by checkCallPermissions. If selectedPosition is still -1,
        // get(-1) throws and the catch swallows it.
        if (requestCode == MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.getInt("status") == 1) {
                    if (!_listDataHeader.get(selectedPosition).getFeatureongoingactivity().equals("0")) {
                        patientPopulationFragment.fetchOngoingMeeting(_listDataHeader.get(selectedPosition).getFirstname(), _listDataHeader.get(selectedPosition).getLastname(), _listDataHeader.get(selectedPosition).getBliss_Number());
                    } else {
                        patientPopulationFragment.openTypeDialog(selectedPosition);
                    }
                } else {
                    Utils.showCustomToast(jsonObject.getString("response"), patientPopulationFragment.getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {

    }

    /**
     * Sends the quick-meeting check for one patient number. The reply returns to
     * onVolleyResultListener with REQ_CHECK_CALL_PERMISSIONS.
     */
    public void checkCallPermissions(String patientID) {
        Map<String, String> params = new HashMap<>();
        params.put("api", "checkquickmeeting");
        params.put("PID", patientID);
        makeRequest(_context.getString(R.string.checking_permission), params, "https://portal.example/pub/php/getsetfacilityform.php?", MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS);
    }

    /**
     * When offline, nothing is sent and no callback runs. When online, the row index is captured
     * now and written back just before delegating. For example, if row 3 and then row 7 are tapped
     * before either reply arrives, each reply resets selectedPosition to its own row, 3 or 7,
     * before being handled.
     */
    private void makeRequest(String message, Map<String, String> params, String url, int requestCode) {

        final int position = selectedPosition;
        if (Utils.isOnline(_context)) {
            MyServiceRequests.makingStringRequest(_context, params, new VolleyRequestCallBack() {
                @Override
                public void onVolleyResultListener(Object result, int requestCode) {
                    selectedPosition = position;
                    PatientPopulationExpandableAdapter.this.onVolleyResultListener(result, requestCode);
                }

                @Override
                public void onVolleyErrorListener(Object error) {
                    PatientPopulationExpandableAdapter.this.onVolleyErrorListener(error);
                }
            },
                    Request.Method.POST, url, requestCode);
        }

    }

    /**
     * Empties the list currently held and redraws. Until a search replaces the reference, that is
     * the caller's own list object.
     */
    public void cleanList() {
        _listDataHeader.clear();
        notifyDataSetChanged();
    }
}
