/*
 * Binds a list of care activities to swipeable group rows, with no child rows. It also sends the
 * accept, restore and cancel requests that those rows trigger. Each bind inflates a fresh row and
 * fills it from one ActivitiesData. It then runs a series of visibility rules in a fixed order,
 * where later rules can override earlier ones; they depend on the view type in _type, the
 * signed-in user category and the item's status strings. Click listeners either open screens, call
 * back into the owning fragment, or post form requests through makeRequest. Responses arrive in
 * onVolleyResultListener, which hides the progress HUD and, on status 1, asks the fragment to
 * reload.
 */
package com.elnora.blissapp.modules.activities.adapters;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.activities.models.ActivitiesData;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as both the list adapter and the callback for its own network requests, so each response is
 * handled here against the row remembered in mPostition.
 */
public class ActivitiesListAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    private Context _context;
    /**
     * Holds the caller's list itself, not a copy, so addMoreItems and clearList change the list
     * the caller passed in.
     */
    private List<ActivitiesData> _listDataHeader; // header titles
    /**
     * View filter that the binding rules compare against "all", "Future", "Attention" and
     * "pending". Most checks are case-sensitive; the reject click compares "pending" ignoring
     * case.
     */
    private String _type;
    /**
     * Row index saved by the confirm and reject clicks. The status-update response reads it to
     * find which item's children to reload.
     */
    private int mPostition = 0;
    private CommonActivitiesFragment _fragment;
    /**
     * HUD shown by the latest makeRequest. Each new request replaces the reference, and the result
     * and error callbacks hide whichever HUD is stored here when they run.
     */
    private KProgressHUD mHud;
    String unit1, unit2;


    public ActivitiesListAdapter(Context context, List<ActivitiesData> listDataHeader, CommonActivitiesFragment fragment, String type) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this._type = type;

    }

    /**
     * Appends the next page and replaces the view type in one step. Rows already on screen are
     * re-bound under the new type after notifyDataSetChanged.
     */
    public void addMoreItems(ArrayList<ActivitiesData> more, String type) {
        _type = type;
        _listDataHeader.addAll(more);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, so getGroupCount returns 0 and the list shows no rows until items
     * are added again.
     */
    public void clearList() {
        _listDataHeader.clear();
        notifyDataSetChanged();
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Fetched once and captured by the toggle listener below. The click listeners instead look
        // the row up again by position when they fire.
        final ActivitiesData data = _listDataHeader.get(groupPosition);

        // A new holder and a freshly inflated row are made on every bind, and convertView is
        // ignored. So any view that a branch below does not set keeps its layout default, not a
        // value left over from another item.
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.activities_list_item, null);
        groupViewHolder.textViewCustomerName = (TextView) convertView.findViewById(R.id.textViewCustomerName);
        groupViewHolder.textViewCreatedDate = (TextView) convertView.findViewById(R.id.textViewCreatedDate);
        groupViewHolder.textViewSentDateHeading = (TextView) convertView.findViewById(R.id.textViewSentDateHeading);
        groupViewHolder.textViewProgram = (TextView) convertView.findViewById(R.id.textViewProgram);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewCareGiver = (TextView) convertView.findViewById(R.id.textViewCareGiver);
        groupViewHolder.textViewActivity = (TextView) convertView.findViewById(R.id.textViewActivity);
        groupViewHolder.textViewType = (TextView) convertView.findViewById(R.id.textViewType);
        groupViewHolder.textViewSD = (TextView) convertView.findViewById(R.id.textViewSD);
        groupViewHolder.textViewED = (TextView) convertView.findViewById(R.id.textViewED);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.rejectTask = (ImageView) convertView.findViewById(R.id.rejectTask);
        groupViewHolder.commentTasks = (ImageView) convertView.findViewById(R.id.commentTasks);
        groupViewHolder.pending_img = (ImageView) convertView.findViewById(R.id.pending_img);
        groupViewHolder.attachmentsOfTasks = (ImageView) convertView.findViewById(R.id.attachmentsOfTasks);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.textViewChapter = (TextView) convertView.findViewById(R.id.textViewChapter);
        groupViewHolder.textViewPayer = (TextView) convertView.findViewById(R.id.textViewPayer);
        groupViewHolder.confirmActivity = (ImageView) convertView.findViewById(R.id.confirmActivity);
        groupViewHolder.initCall = (ImageView) convertView.findViewById(R.id.initCall);
        groupViewHolder.activityChildLayout = (RelativeLayout) convertView.findViewById(R.id.activityChildLayout);
        groupViewHolder.activityChildCount = (TextView) convertView.findViewById(R.id.activityChildCount);
        groupViewHolder.infoCall = (ImageView) convertView.findViewById(R.id.infoCall);
        groupViewHolder.cardView = (CardView) convertView.findViewById(R.id.cardView);
        groupViewHolder.textViewAcceptedHeading = (TextView) convertView.findViewById(R.id.textViewAcceptedHeading);
        groupViewHolder.mainUserTypeHeader = (TextView) convertView.findViewById(R.id.mainUserTypeHeader);
        groupViewHolder.restoreTask = (ImageView) convertView.findViewById(R.id.restoreTask);
        groupViewHolder.rejectAppointment = (ImageView) convertView.findViewById(R.id.rejectAppointment);
        groupViewHolder.textViewStatus = (TextView) convertView.findViewById(R.id.textViewStatus);
        groupViewHolder.detailsStatus = (LinearLayout) convertView.findViewById(R.id.detailsStatus);

        // The holder is stored as the row's tag, although this method always builds a new one
        // instead of reading it back.
        convertView.setTag(groupViewHolder);

        // Customers see the employee in the primary name slot and the customer in the secondary
        // one, and both headings are relabelled. For other users the names are swapped back and
        // the headings keep their layout text.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.textViewCustomerName.setText(data.getEmployee_Name());
            groupViewHolder.textViewCareGiver.setText(data.getCustomer_Name());
            groupViewHolder.textViewAcceptedHeading.setText(_context.getResources().getString(R.string.care_recipient));
            groupViewHolder.mainUserTypeHeader.setText(_context.getResources().getString(R.string.care_giver));

        } else {
            groupViewHolder.textViewCustomerName.setText(data.getCustomer_Name());
            groupViewHolder.textViewCareGiver.setText(data.getEmployee_Name());
        }


        groupViewHolder.textViewProgram.setText(data.getPlanname());
        groupViewHolder.textViewCommentsCounter.setText(data.getTotalcomment());
        groupViewHolder.textViewAttachmentCounter.setText(data.getTotalfilesuploaded());
        groupViewHolder.textViewActivity.setText(data.getActivityName());
        groupViewHolder.textViewType.setText(data.getDefaultActivity());
        groupViewHolder.textViewChapter.setText(data.getChaptername());
        groupViewHolder.textViewPayer.setText(data.getPayername());

        // A null visit mode or "Video" keeps the layout's call icon. Any other mode switches the
        // icon to the play button.
        if (data.getVisitModeShift() != null) {
            if (!data.getVisitModeShift().equals("Video")) {
                groupViewHolder.initCall.setImageResource(R.drawable.abliss_play_button);
            }
        }


        // A failure while formatting the start time is printed and skipped, which leaves the
        // created-date text at its layout default. The heading is set inside the same try before
        // the formatting call.
        try {
            groupViewHolder.textViewSentDateHeading.setText(_context.getResources().getString(R.string.date_of_service));
            groupViewHolder.textViewCreatedDate.setText(Utils.convertLongDateFormat(data.getProjected_Start_Time(), _context));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Picks the status badge from fromtable, ignoring case. A value outside these five, or
        // null, leaves the badge at its layout default.
        if ("Pending".equalsIgnoreCase(data.getFromtable())) {
            groupViewHolder.pending_img.setVisibility(View.VISIBLE);
            groupViewHolder.pending_img.setBackgroundResource(R.drawable.status_pending);

        } else if ("Needs Attention".equalsIgnoreCase(data.getFromtable())) {
            groupViewHolder.pending_img.setVisibility(View.VISIBLE);
            groupViewHolder.pending_img.setBackgroundResource(R.drawable.status_attention);
        } else if ("Upcoming".equalsIgnoreCase(data.getFromtable())) {
            groupViewHolder.pending_img.setVisibility(View.VISIBLE);
            groupViewHolder.pending_img.setBackgroundResource(R.drawable.status_upcoming);

        } else if ("Cancelled".equalsIgnoreCase(data.getFromtable())) {
            groupViewHolder.pending_img.setVisibility(View.VISIBLE);
            groupViewHolder.pending_img.setBackgroundResource(R.drawable.status_cancelled);

        } else if ("Completed".equalsIgnoreCase(data.getFromtable())) {
            groupViewHolder.pending_img.setVisibility(View.VISIBLE);
            groupViewHolder.pending_img.setBackgroundResource(R.drawable.status_completed);

        }


        // The status text line appears only in the "all" view, where rows of mixed status share
        // one list. Filtered views hide the whole status block.
        if (_type.equals("all") && data.getFromtable() != null) {
            groupViewHolder.textViewStatus.setText(data.getFromtable());
        } else {
            groupViewHolder.detailsStatus.setVisibility(View.GONE);
        }


        // First pass at the call button: visible in "all", "Future" and "Attention", except for
        // customers in "Attention". The verifyquest and longitudep blocks below can still change
        // this.
        if (_type.equals("all") || _type.equals("Future") || _type.equals("Attention")) {
            groupViewHolder.initCall.setVisibility(View.VISIBLE);

            if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {

                if (_type.equals("Attention")) {
                    groupViewHolder.initCall.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            groupViewHolder.initCall.setVisibility(View.INVISIBLE);

        }

        // The counts are compared as strings, so only the exact text "0" hides a counter. A value
        // such as "00" would still be shown.
        if (data.getTotalcomment().equals("0")) {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.VISIBLE);
        }
        if (data.getTotalfilesuploaded().equals("0")) {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.VISIBLE);
        }


        // The start and end fields only catch ParseException; any other exception from formatting
        // leaves this method.
        try {
            groupViewHolder.textViewSD.setText(Utils.convertLongDateFormat(data.getProjected_Start_Time(), _context));
            groupViewHolder.textViewED.setText(Utils.convertLongDateFormat(data.getProjected_End_Time(), _context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The listener is cleared before setChecked so that restoring the saved state does not run
        // the toggle logic below.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(data.isDetailsVisible());


        // Expands or collapses the details to match the flag saved on the item, so a row that is
        // bound again looks the same as before.
        if (data.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        // Toggling the switch shows or hides the details at once and stores the new state on the
        // item, which the next bind reads back.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                data.setDetailsVisible(isChecked);
                ActivitiesData activitiesData = _listDataHeader.get(groupPosition);
                activitiesData.setDetailsVisible(isChecked);

            }
        });


        // The child-activity badge shows only when statuschange is neither empty nor "0". For
        // example, "3" shows the badge with the text 3.
        if (!data.getStatuschange().equalsIgnoreCase("") && !data.getStatuschange().equalsIgnoreCase("0")) {
            groupViewHolder.activityChildLayout.setVisibility(View.VISIBLE);
            groupViewHolder.activityChildCount.setText(data.getStatuschange());
        } else {
            groupViewHolder.activityChildLayout.setVisibility(View.GONE);
        }


        // Sets the action buttons from verifyquest. "acceptactivity" shows confirm and reject and
        // removes the call button. "rejected" hides all three. Any other non-empty value hides
        // confirm and reject and keeps the call button only for "playbuttonwithlink", in the all,
        // Future or Attention views, where it blinks. A null or empty value hides all three.
        if (data.getVerifyquest() != null && !data.getVerifyquest().equalsIgnoreCase("")) {
            if (data.getVerifyquest().equalsIgnoreCase("acceptactivity")) {
                groupViewHolder.confirmActivity.setVisibility(View.VISIBLE);
                groupViewHolder.rejectTask.setVisibility(View.VISIBLE);
                groupViewHolder.initCall.setVisibility(View.GONE);
            } else if (data.getVerifyquest().equalsIgnoreCase("rejected")) {
                groupViewHolder.confirmActivity.setVisibility(View.GONE);
                groupViewHolder.rejectTask.setVisibility(View.GONE);
                groupViewHolder.initCall.setVisibility(View.INVISIBLE);
            } else {
                groupViewHolder.confirmActivity.setVisibility(View.GONE);
                groupViewHolder.rejectTask.setVisibility(View.GONE);
                if (_type.equals("all") || _type.equals("Future") || _type.equals("Attention")) {
                    groupViewHolder.initCall.setVisibility(View.VISIBLE);


                } else {
                    groupViewHolder.initCall.setVisibility(View.INVISIBLE);

                }
                if (data.getVerifyquest().equalsIgnoreCase("playbuttonwithlink")) {
                    // Fades from full to zero opacity over 500 ms and back again without end, so
                    // the button blinks once per second.
                    Animation animation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                    animation.setDuration(500); // duration - half a second
                    animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                    animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                    animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
                    groupViewHolder.initCall.startAnimation(animation);
                } else {
                    groupViewHolder.initCall.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            groupViewHolder.confirmActivity.setVisibility(View.GONE);
            groupViewHolder.rejectTask.setVisibility(View.GONE);
            groupViewHolder.initCall.setVisibility(View.INVISIBLE);
        }
        // Non-customers get the confirm button on any pending row, whether in the pending view or
        // on a pending row in "all". Otherwise confirm is hidden, unless verifyquest is
        // "acceptactivity", so the earlier accept state survives. The constant-first
        // equalsIgnoreCase also handles a null verifyquest.
        if (((_type.equals("all") && data.getFromtable() != null && data.getFromtable().equalsIgnoreCase("pending")) || _type.equals("pending"))
                && !MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.confirmActivity.setVisibility(View.VISIBLE);
        } else {
            if (!"acceptactivity".equalsIgnoreCase(data.getVerifyquest())) {
                groupViewHolder.confirmActivity.setVisibility(View.GONE);
            }
        }


        // Runs after the verifyquest block and can show the call button again with the blink. For
        // example, a row whose verifyquest is "acceptactivity", which set the button GONE, still
        // shows a blinking button in "all" if longitudep is "playbuttonwithlink".
        if (_type.equals("all") || _type.equals("Attention")) {
            if (data.getLongitudep().equalsIgnoreCase("playbuttonwithlink")) {
                groupViewHolder.initCall.setVisibility(View.VISIBLE);

                Animation animation = new AlphaAnimation(1.0f, 0.0f); // Change alpha from fully visible to invisible
                animation.setDuration(500); // duration - half a second
                animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
                groupViewHolder.initCall.startAnimation(animation);
            }
        }

        // The restore button is only ever made visible here, for non-customers in these three
        // views when isRemoteLatLong is "1". In every other case it keeps its layout visibility.
        if (_type.equals("all") || _type.equals("Future") || _type.equals("Attention")) {
            if (data.getIsRemoteLatLong() != null) {
                if (data.getIsRemoteLatLong().equalsIgnoreCase("1") && !MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                    groupViewHolder.restoreTask.setVisibility(View.VISIBLE);
                }
            }
        }

        // The cancel-appointment button is shown to non-customers only when isUnplannedVisitCancel
        // is "1", and it is hidden explicitly in every other case.
        if (data.getIsUnplannedVisitCancel().equalsIgnoreCase("1") && !MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.rejectAppointment.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.rejectAppointment.setVisibility(View.GONE);
        }


        // Listeners are attached last and capture this row's position, not its item. A click looks
        // the item up in the list at the moment it happens.
        applyListeners(groupViewHolder, groupPosition);
        // The group row is wrapped with false here, while getChildViewAndReUsable passes true.
        return new ContentViewWrapper(convertView, false);
    }

    @Override
    public void onVolleyResultListener(Object result, int reqType) {
        // The HUD is hidden before the request type is checked, so it closes even when the
        // response cannot be parsed.
        AppUtilities.hideProgressDialog(mHud);
        // Each branch expects a JSON body with an integer "status". Only the value 1 leads to a
        // refresh; other values, malformed JSON or a missing key are printed and ignored.
        if (reqType == MyServiceRequests.REQ_FEATURED_STATUS_UPDATE) {
            try {

                JSONObject response = new JSONObject(result.toString());
                int resposneCode = response.getInt("status");
                if (resposneCode == 1) {
                    // The instanceof test is false when _fragment is null, so a response that
                    // arrives without a fragment does nothing.
                    if (_fragment instanceof CommonActivitiesFragment) {
                        // After an accept by activity id, only the children of the item at the
                        // remembered position are reloaded, not the whole list.
                        _fragment.getChildActivities(_listDataHeader.get(mPostition).getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (reqType == MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int resposneCode = response.getInt("status");
                if (resposneCode == 1) {
                    if (_fragment instanceof CommonActivitiesFragment) {
                        // A confirmed pending appointment changes which view it belongs to, so the
                        // fragment's onResume is called to reload the list.
                        _fragment.onResume();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqType == MyServiceRequests.REQ_RESTORE_ACTIVITY) {
            try {
                JSONObject response = new JSONObject(result.toString());
                int resposneCode = response.getInt("status");
                if (resposneCode == 1) {
                    if (_fragment instanceof CommonActivitiesFragment) {
                        _fragment.onResume();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Row view references gathered once per bind, so the visibility rules and listeners work on
     * the same views.
     */
    private class GroupViewHolder {
        TextView textViewCustomerName;
        TextView textViewSentDateHeading;
        TextView textViewCreatedDate;
        TextView textViewProgram;
        ImageView rejectTask;
        TextView textViewCommentsCounter;
        TextView textViewAttachmentCounter;
        ImageView commentTasks;
        ImageView attachmentsOfTasks;
        TextView textViewCareGiver;
        TextView textViewActivity;
        TextView textViewType;
        TextView textViewSD;
        TextView textViewED;
        CheckBox optionsSwitch;
        ImageView pending_img;
        LinearLayout moreDetails;
        TextView textViewChapter;
        TextView textViewPayer;
        ImageView confirmActivity;
        ImageView initCall;
        RelativeLayout activityChildLayout;
        TextView activityChildCount;
        ImageView infoCall;
        CardView cardView;
        TextView textViewAcceptedHeading;
        TextView mainUserTypeHeader;
        ImageView restoreTask;
        ImageView rejectAppointment;
        TextView textViewStatus;
        LinearLayout detailsStatus;

    }

    /**
     * Wires every tappable view in a row. Each listener reads the item by groupPosition when it
     * fires, so it acts on whatever item is at that index by then.
     */
    private void applyListeners(final GroupViewHolder holder, final int groupPosition) {

        holder.confirmActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so the REQ_FEATURED_STATUS_UPDATE response knows whose child
                // activities to reload. Only one pending accept is tracked at a time.
                mPostition = groupPosition;
                if (!MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {

                    // Providers confirm a pending appointment by shift id. Every other case
                    // accepts the activity by activity id with markas "1". The return keeps both
                    // requests from being sent.
                    if ("pending".equalsIgnoreCase(_listDataHeader.get(groupPosition).getFromtable()) || _type.equals("pending")) {

                        Map<String, String> parameters = new HashMap<>();
                        parameters.put("providerid", MySharedPreference.getPreferences(_context, "USER_ID"));
                        parameters.put("appointmentid", _listDataHeader.get(groupPosition).getShift_Id());
                        makeRequest(_context.getString(R.string.accepting), parameters, "https://app.example/pub/appApi/confirmapnt.php", MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY);
                        return;

                    }
                }

                Map<String, String> parameters = new HashMap<>();
                parameters.put("acceptby", MySharedPreference.getPreferences(_context, "USER_ID"));
                parameters.put("activityid", _listDataHeader.get(groupPosition).getId());
                parameters.put("markas", "1");
                parameters.put("loginID", MySharedPreference.getPreferences(_context, "USER_ID"));
                makeRequest(_context.getString(R.string.accepting), parameters, "https://app.example/pub/php/acceptrejectapi.php", MyServiceRequests.REQ_FEATURED_STATUS_UPDATE);
            }
        });

        // Remembers the row before opening the reject screen, in the same way as confirm.
        holder.rejectTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostition = groupPosition;

                // The "all" and pending views identify the item to reject by shift id; every other
                // view sends the activity id. The target screen gets exactly one of these extras,
                // always with action "reject".
                if (_type.equals("all") || _type.equalsIgnoreCase("pending")) {

                    Intent it = new Intent(_context, TransparentRejectActivty.class);
                    it.putExtra("shiftId", _listDataHeader.get(groupPosition).getShift_Id());
                    it.putExtra("action", "reject");
                    _context.startActivity(it);
                } else {

                    Intent it = new Intent(_context, TransparentRejectActivty.class);
                    it.putExtra("activityId", _listDataHeader.get(groupPosition).getId());
                    it.putExtra("action", "reject");
                    _context.startActivity(it);

                }
            }
        });

        // The call button stores the item's additional info in the consult holder first, whichever
        // path follows.
        holder.initCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddConsultDataHolder.getInstance().setActiveActivityData(_listDataHeader.get(groupPosition).getAdditionalinfo());
                // Video visits store the parent activity and this item's id in the meeting holder
                // and let the fragment start the call. Other visits go to the step-by-step
                // workflow.
                if ("Video".equals(_listDataHeader.get(groupPosition).getVisitModeShift())) {
                    AddMeetingDataHolder.getInstance().setParentActivityId(_listDataHeader.get(groupPosition).getParentactivity());
                    AddMeetingDataHolder.getInstance().setVisitShiftId(_listDataHeader.get(groupPosition).getId());
                    _fragment.initcall(_listDataHeader.get(groupPosition));
                } else {
                    // Customers may start an in-app visit only when authorizeinappstart is "1";
                    // otherwise they get a message to continue on the web. Other users always
                    // start the workflow.
                    if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                        if (_listDataHeader.get(groupPosition).getAuthorizeinappstart().equalsIgnoreCase("1")) {

                            beginWorkFlow(_listDataHeader.get(groupPosition).getBliss_Customer_Number(), _listDataHeader.get(groupPosition).getId(), _listDataHeader.get(groupPosition).getShift_Id(), _listDataHeader.get(groupPosition).getRequesttype(), _listDataHeader.get(groupPosition));
                        } else {
                            Utils.showCustomToast(_context.getString(R.string.web_proceed), _fragment.getActivity());
                        }
                    } else {
                        beginWorkFlow(_listDataHeader.get(groupPosition).getBliss_Customer_Number(), _listDataHeader.get(groupPosition).getId(), _listDataHeader.get(groupPosition).getShift_Id(), _listDataHeader.get(groupPosition).getRequesttype(), _listDataHeader.get(groupPosition));
                    }
                }
            }
        });
        // Comments are keyed by shift id, and the fixed title is passed through to the fragment.
        holder.commentTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.openActivityComments(_listDataHeader.get(groupPosition).getShift_Id(), "Activity Comments");
            }
        });

        holder.attachmentsOfTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.sendToAttachmentScreen(_listDataHeader.get(groupPosition).getAttachment_url());
            }
        });

        // Tapping the child badge hands the whole item to the fragment, which shows its child
        // activities.
        holder.activityChildLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.showChildren(_listDataHeader.get(groupPosition));
            }
        });

        // The info screen receives the shift id under the extra name "activityID".
        holder.infoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(_context, MeetingInfoActivity.class);
                it.putExtra("activityID", _listDataHeader.get(groupPosition).getShift_Id());
                _context.startActivity(it);
            }
        });

        // Restore sends the category "movetopending", which asks for the shift to be moved back to
        // pending.
        holder.restoreTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("Shift_Id", _listDataHeader.get(groupPosition).getShift_Id());
                parameters.put("category", "movetopending");
                parameters.put("LOGINID", MySharedPreference.getPreferences(_context, "USER_ID"));
                // Restore and cancel share this endpoint and REQ_RESTORE_ACTIVITY and differ only in
                // category. Both refresh the list on success.
                makeRequest(_context.getString(R.string.restoring), parameters, "https://app.example/pub/php/mastertemplatelist.php", MyServiceRequests.REQ_RESTORE_ACTIVITY);
            }
        });

        // Cancel shares the restore endpoint and request type and differs only in its category,
        // "cancelactivity".
        holder.rejectAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("Shift_Id", _listDataHeader.get(groupPosition).getShift_Id());
                parameters.put("category", "cancelactivity");
                parameters.put("LOGINID", MySharedPreference.getPreferences(_context, "USER_ID"));
                makeRequest(_context.getString(R.string.rejecting), parameters, "https://app.example/pub/php/mastertemplatelist.php", MyServiceRequests.REQ_RESTORE_ACTIVITY);

            }
        });

    }

    /**
     * When the device is offline nothing is sent and no HUD appears, so the click has no visible
     * effect.
     */
    private void makeRequest(String message, Map<String, String> parameters, String url, int requestType) {
        if (Utils.isOnline(_context)) {
            // The HUD is shown before the request starts, and the result or error callback closes
            // it.
            mHud = AppUtilities.showProgressDialog(_context, message);
            // 1 selects a POST request
            MyServiceRequests.makingStringRequest(_context, parameters, this, Request.Method.POST, url, requestType);
        }
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getGroupCount() {
        // One group per item; the list is grouped in name only, since every group has zero
        // children.
        return this._listDataHeader.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }


    /**
     * Opens the patient steps screen for customers and the provider steps screen for everyone
     * else. The category compare ignores case, so it matches the "customer" checks elsewhere. The
     * item itself travels as an intent extra along with the customer number, activity id, shift id
     * and request type.
     */
    private void beginWorkFlow(String customerid, String appointmentid, String activeShiftId, String requesttype, ActivitiesData activity) {
        Intent intent;
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            intent = new Intent(_context, PatientStepsActivity.class);
        } else {
            intent = new Intent(_context, ProviderStepsActivity.class);
        }
        intent.putExtra("patientId", customerid);
        intent.putExtra("rowID", appointmentid);
        intent.putExtra("activeShiftId", activeShiftId);
        intent.putExtra("requestType", requesttype);
        intent.putExtra("activeActivityData", activity);

        _context.startActivity(intent);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    private class ChildViewHolder {
        TextView joinDate;
        TextView status;
        LinearLayout statusLayout;
    }
}
