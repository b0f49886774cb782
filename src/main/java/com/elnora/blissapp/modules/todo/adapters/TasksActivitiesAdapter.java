/*
 * Shows a list of care activities as swipeable rows with no child rows, and sends each row's
 * accept, restore or cancel action to the server. The list and the TaskActivity screen come in
 * through the constructor. getGroupViewAndReUsable builds and fills each row, and applyListeners
 * wires its buttons. Button actions either start another screen, hand work to TaskActivity, or
 * post through makeRequest, which passes this adapter as the callback. onVolleyResultListener then
 * hides the progress dialog and asks TaskActivity to reload. The fields mHud and mPostition carry
 * state from a click to its response, so a request must go out before its callback can use them.
 */
package com.elnora.blissapp.modules.todo.adapters;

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

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.models.ActivitiesData;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements VolleyRequestCallBack so that makeRequest can pass this adapter itself as the
 * receiver of every response it starts.
 */
public class TasksActivitiesAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    String unit1;
    String unit2;
    private Context _context;
    /**
     * Rows in group-position order. The adapter keeps the caller's list object itself, so click
     * handlers look up the row that is at the position when the click happens.
     */
    private List<ActivitiesData> _listDataHeader;
    /**
     * Screen that receives reloads, comment and attachment navigation, child lists and call starts
     * from the row buttons.
     */
    private final TaskActivity _fragment;
    /**
     * Tab type. Row binding compares it case-sensitively with "Future" and "pending", while the
     * confirm and reject handlers compare it ignoring case.
     */
    private final String _type;
    /**
     * Passed unchanged to callResultsOfActiveTab, so the tab that is reloaded after an accept,
     * restore or cancel matches the tab this adapter was built for.
     */
    private final String key;
    /**
     * Progress dialog from the most recent makeRequest call. Both callbacks hide it.
     */
    private KProgressHUD mHud;
    /**
     * Group position recorded by the confirm and reject clicks. It is read when a
     * REQ_FEATURED_STATUS_UPDATE response reports success.
     */
    private int mPostition = 0;

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(this.mHud);
    }

    @Override
    public void onVolleyResultListener(Object result, int mRequestIdentifier) {
        AppUtilities.hideProgressDialog(this.mHud);
        // REQ_FEATURED_STATUS_UPDATE is the accept request sent from confirmActivity. On success, the children of the row
        // saved in mPostition are loaded again. A parse failure or missing "status" is caught and
        // only logged.
        if (mRequestIdentifier == MyServiceRequests.REQ_FEATURED_STATUS_UPDATE) {
            try {
                JSONObject resObj = new JSONObject(result.toString());
                if (resObj.getInt("status") == 1 && (this._fragment instanceof TaskActivity)) {
                    this._fragment.getChildActivities(this._listDataHeader.get(this.mPostition).getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mRequestIdentifier == MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY) {
            try {
                JSONObject resObj = new JSONObject(result.toString());
                if (resObj.getInt("status") == 1 && (this._fragment instanceof TaskActivity)) {
                    this._fragment.callResultsOfActiveTab(this.key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // REQ_RESTORE_ACTIVITY comes from both restoreTask and rejectAppointment. Both use the same
                // endpoint and differ only in "category".
                if ((mRequestIdentifier == MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY || mRequestIdentifier == MyServiceRequests.REQ_RESTORE_ACTIVITY) && new JSONObject(result.toString()).getInt("status") == 1 && (this._fragment instanceof TaskActivity)) {
                    this._fragment.callResultsOfActiveTab(this.key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores references only. Nothing is loaded or inflated until the list asks for rows.
     */
    public TasksActivitiesAdapter(Context context, List<ActivitiesData> listDataHeader, TaskActivity fragment, String type, String key) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this._type = type;
        this.key = key;
    }

    @Override
    public int getGroupCount() {
        // One group per activity in the list. An empty list shows no rows.
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No row has children, so getChild and getChildViewAndReUsable do nothing useful.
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
        // Group ids are just positions. Together with hasStableIds returning false, ids change
        // whenever the list is reordered.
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
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // All rows share one layout, so there is a single group type (see getGroupTypeCount).
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every activity row can be swiped to open its menu, and child rows cannot.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // With zero children reported, this hands back the given convertView marked reusable.
        return new ContentViewWrapper(convertView, true);
    }

    /**
     * Binds one activity row. Several blocks set the same buttons one after another, and the last
     * one to run decides the result.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Captured for the check-box listener below, which writes the expanded state back into
        // this model object.
        final ActivitiesData data = this._listDataHeader.get(groupPosition);
        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = infalInflater.inflate(R.layout.activities_list_item, (ViewGroup) null);
        groupViewHolder.textViewCustomerName = (TextView) rowView.findViewById(R.id.textViewCustomerName);
        groupViewHolder.textViewCreatedDate = (TextView) rowView.findViewById(R.id.textViewCreatedDate);
        groupViewHolder.textViewSentDateHeading = (TextView) rowView.findViewById(R.id.textViewSentDateHeading);
        groupViewHolder.textViewProgram = (TextView) rowView.findViewById(R.id.textViewProgram);
        groupViewHolder.textViewCommentsCounter = (TextView) rowView.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) rowView.findViewById(R.id.textViewAttachmentCounter);
        groupViewHolder.textViewCareGiver = (TextView) rowView.findViewById(R.id.textViewCareGiver);
        groupViewHolder.textViewActivity = (TextView) rowView.findViewById(R.id.textViewActivity);
        groupViewHolder.textViewType = (TextView) rowView.findViewById(R.id.textViewType);
        groupViewHolder.textViewSD = (TextView) rowView.findViewById(R.id.textViewSD);
        groupViewHolder.textViewED = (TextView) rowView.findViewById(R.id.textViewED);
        groupViewHolder.optionsSwitch = (CheckBox) rowView.findViewById(R.id.optionsSwitch);
        groupViewHolder.rejectTask = (ImageView) rowView.findViewById(R.id.rejectTask);
        groupViewHolder.commentTasks = (ImageView) rowView.findViewById(R.id.commentTasks);
        groupViewHolder.attachmentsOfTasks = (ImageView) rowView.findViewById(R.id.attachmentsOfTasks);
        groupViewHolder.moreDetails = (LinearLayout) rowView.findViewById(R.id.moreDetails);
        groupViewHolder.textViewChapter = (TextView) rowView.findViewById(R.id.textViewChapter);
        groupViewHolder.textViewPayer = (TextView) rowView.findViewById(R.id.textViewPayer);
        groupViewHolder.initCall = (ImageView) rowView.findViewById(R.id.initCall);
        groupViewHolder.confirmActivity = (ImageView) rowView.findViewById(R.id.confirmActivity);
        groupViewHolder.infoCall = (ImageView) rowView.findViewById(R.id.infoCall);
        groupViewHolder.textViewAcceptedHeading = (TextView) rowView.findViewById(R.id.textViewAcceptedHeading);
        groupViewHolder.mainUserTypeHeader = (TextView) rowView.findViewById(R.id.mainUserTypeHeader);
        groupViewHolder.activityChildLayout = (RelativeLayout) rowView.findViewById(R.id.activityChildLayout);
        groupViewHolder.activityChildCount = (TextView) rowView.findViewById(R.id.activityChildCount);
        groupViewHolder.restoreTask = (ImageView) rowView.findViewById(R.id.restoreTask);
        groupViewHolder.rejectAppointment = (ImageView) rowView.findViewById(R.id.rejectAppointment);
        groupViewHolder.textViewStatus = (TextView) rowView.findViewById(R.id.textViewStatus);
        groupViewHolder.detailsStatus = (LinearLayout) rowView.findViewById(R.id.detailsStatus);
        rowView.setTag(groupViewHolder);
        // For a customer account the two name fields swap: the main slot shows the employee and
        // the second slot shows the customer, with both headings relabelled. Other accounts keep
        // the layout's headings.
        if (MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.textViewCustomerName.setText(data.getEmployee_Name());
            groupViewHolder.textViewCareGiver.setText(data.getCustomer_Name());
            groupViewHolder.textViewAcceptedHeading.setText(R.string.care_recipient);
            groupViewHolder.mainUserTypeHeader.setText(R.string.caregiver);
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
        try {
            // Any visit mode other than "Video" swaps the call icon for a play button. A null mode
            // throws, and the exception is caught, so the layout's icon stays.
            if (!data.getVisitModeShift().equals("Video")) {
                groupViewHolder.initCall.setImageResource(R.drawable.abliss_play_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The heading is set before the date is parsed, so it still shows if conversion
            // throws. The exception is only logged.
            groupViewHolder.textViewSentDateHeading.setText(R.string.date_of_service);
            groupViewHolder.textViewCreatedDate.setText(Utils.convertLongDateFormat(data.getProjected_Start_Time(), this._context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // First pass for the call button: visible only on the Future tab for non-customers. The
        // verifyquest block below can override this.
        if (this._type.equals("Future")) {
            groupViewHolder.initCall.setVisibility(View.VISIBLE);
            if (MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                groupViewHolder.initCall.setVisibility(View.GONE);
            }
        } else {
            groupViewHolder.initCall.setVisibility(View.GONE);
        }
        if (this._type.equals("pending") && !MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.confirmActivity.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.confirmActivity.setVisibility(View.GONE);
        }
        // Counters are compared as text, so only the exact string "0" hides them. INVISIBLE keeps
        // their space in the layout.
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
        // The row is returned even when a date fails to parse. Only ParseException is caught here.
        try {
            groupViewHolder.textViewSD.setText(Utils.convertLongDateFormat(data.getProjected_Start_Time(), this._context));
            groupViewHolder.textViewED.setText(Utils.convertLongDateFormat(data.getProjected_End_Time(), this._context));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The listener is cleared before setChecked so that restoring the saved state does not run
        // a listener and write the value back.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(data.isDetailsVisible());
        if (data.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                // Keeping the state in the model lets the next bind (which always inflates a new
                // row) open or close the details panel the same way.
                data.setDetailsVisible(isChecked);
                // Also writes to whatever object is at groupPosition when the box is toggled,
                // which is normally the same object as data.
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });
        // Statuschange holds a child count as text. Empty or "0" hides the badge, and a value such
        // as "3" shows it. Tapping the badge calls showChildren.
        if (data.getStatuschange().equalsIgnoreCase("") || data.getStatuschange().equalsIgnoreCase("0")) {
            groupViewHolder.activityChildLayout.setVisibility(View.GONE);
        } else {
            groupViewHolder.activityChildLayout.setVisibility(View.VISIBLE);
            groupViewHolder.activityChildCount.setText(data.getStatuschange());
        }
        // verifyquest decides the action buttons. Null or empty hides confirm, reject and call.
        // "acceptactivity" shows confirm and reject. "rejected" hides all three. Any other value
        // hides confirm and reject, and shows call only on the Future tab when the value is
        // "playbuttonwithlink". Example: Future with "playbuttonwithlink" gives a visible,
        // blinking call button.
        if (data.getVerifyquest() == null || data.getVerifyquest().equalsIgnoreCase("")) {
            groupViewHolder.confirmActivity.setVisibility(View.GONE);
            groupViewHolder.rejectTask.setVisibility(View.GONE);
            groupViewHolder.initCall.setVisibility(View.GONE);
        } else {
            if (data.getVerifyquest().equalsIgnoreCase("acceptactivity")) {
                groupViewHolder.confirmActivity.setVisibility(View.VISIBLE);
                groupViewHolder.rejectTask.setVisibility(View.VISIBLE);
                groupViewHolder.initCall.setVisibility(View.GONE);
            } else if (data.getVerifyquest().equalsIgnoreCase("rejected")) {
                groupViewHolder.confirmActivity.setVisibility(View.GONE);
                groupViewHolder.rejectTask.setVisibility(View.GONE);
                groupViewHolder.initCall.setVisibility(View.GONE);
            } else {
                groupViewHolder.confirmActivity.setVisibility(View.GONE);
                groupViewHolder.rejectTask.setVisibility(View.GONE);
                if (this._type.equals("Future")) {
                    groupViewHolder.initCall.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.initCall.setVisibility(View.GONE);
                }
                if (data.getVerifyquest().equalsIgnoreCase("playbuttonwithlink")) {
                    // Blinks the call button. Alpha goes from 1 to 0 in 500 ms, and the infinite
                    // reverse repeat fades it back in, so one full blink lasts 1000 ms.
                    Animation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(500L);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setRepeatCount(Animation.INFINITE);
                    anim.setRepeatMode(Animation.REVERSE);
                    groupViewHolder.initCall.startAnimation(anim);
                } else {
                    groupViewHolder.initCall.setVisibility(View.GONE);
                }
            }
        }
        // Final rule for confirm. Pending plus non-customer always shows it, even when verifyquest
        // is empty or "rejected". Otherwise it is hidden unless verifyquest is "acceptactivity".
        // Example: provider, pending tab, verifyquest "rejected" gives a visible confirm button.
        if (this._type.equals("pending") && !MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.confirmActivity.setVisibility(View.VISIBLE);
        } else if (data.getVerifyquest() == null || !data.getVerifyquest().equalsIgnoreCase("acceptactivity")) {
            groupViewHolder.confirmActivity.setVisibility(View.GONE);
        }
        // This only ever turns the restore button on, for Future rows that have isRemoteLatLong
        // "1" and a non-customer user. Otherwise it keeps its layout visibility.
        if (this._type.equals("Future") && data.getIsRemoteLatLong() != null && data.getIsRemoteLatLong().equalsIgnoreCase("1") && !MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.restoreTask.setVisibility(View.VISIBLE);
        }
        // The cancel button needs the unplanned-cancel flag "1" and a non-customer user.
        if (data.getIsUnplannedVisitCancel().equalsIgnoreCase("1") && !MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            groupViewHolder.rejectAppointment.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.rejectAppointment.setVisibility(View.GONE);
        }
        // Listeners are attached after all visibility rules, and they capture only the position,
        // not the model.
        applyListeners(groupViewHolder, groupPosition);
        return new ContentViewWrapper(rowView, false);
    }

    /**
     * Each handler looks up _listDataHeader.get(groupPosition) when clicked, so it acts on the row
     * at that position at click time.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {
        groupViewHolder.confirmActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved for the REQ_FEATURED_STATUS_UPDATE response, which reloads the children of this row.
                mPostition = groupPosition;
                // Pending rows for non-customers confirm the appointment by shift id. Every other
                // case accepts the activity by its id.
                if (!_type.equalsIgnoreCase("pending") || MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
                    // acceptby and loginID both carry the stored USER_ID. markas "1" marks the
                    // activity as accepted.
                    Map<String, String> params = new HashMap<>();
                    params.put("acceptby", MySharedPreference.getPreferences(_context, "USER_ID"));
                    params.put("activityid", _listDataHeader.get(groupPosition).getId());
                    params.put("markas", "1");
                    params.put("loginID", MySharedPreference.getPreferences(_context, "USER_ID"));
                    makeRequest(_context.getString(R.string.accepting), params, "https://api.example/pub/php/acceptrejectapi.php", MyServiceRequests.REQ_FEATURED_STATUS_UPDATE);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("providerid", MySharedPreference.getPreferences(_context, "USER_ID"));
                params.put("appointmentid", _listDataHeader.get(groupPosition).getShift_Id());
                // The success response reloads the active tab through key rather than the children
                // of one row.
                makeRequest("Accepting Activity..", params, "https://api.example/pub/appApi/confirmapnt.php", MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY);
            }
        });
        groupViewHolder.rejectTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPostition = groupPosition;
                // Both paths open the same reject screen with action "reject". A pending row is
                // identified by shift id and any other row by activity id. No request or progress
                // dialog starts in this adapter.
                if (_type.equalsIgnoreCase("pending")) {
                    Intent intent = new Intent(_context, TransparentRejectActivty.class);
                    intent.putExtra("shiftId", _listDataHeader.get(groupPosition).getShift_Id());
                    intent.putExtra("action", "reject");
                    _context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(_context, TransparentRejectActivty.class);
                intent.putExtra("activityId", _listDataHeader.get(groupPosition).getId());
                intent.putExtra("action", "reject");
                _context.startActivity(intent);
            }
        });
        groupViewHolder.commentTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments are looked up by shift id, not by activity id.
                _fragment.openActivityComments(_listDataHeader.get(groupPosition).getShift_Id(), "Activity Comments");
            }
        });
        groupViewHolder.attachmentsOfTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the attachment URL is passed. The screen decides what to show.
                _fragment.sendToAttachmentScreen(_listDataHeader.get(groupPosition).getAttachment_url());
            }
        });
        groupViewHolder.infoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, MeetingInfoActivity.class);
                // The shift id is sent under the extra name "activityID".
                intent.putExtra("activityID", _listDataHeader.get(groupPosition).getShift_Id());
                _context.startActivity(intent);
            }
        });
        groupViewHolder.activityChildLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.showChildren(_listDataHeader.get(groupPosition));
            }
        });
        groupViewHolder.initCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's additional info is stored for the consult flow before any branch, so
                // it is set even when only a toast results.
                AddConsultDataHolder.getInstance().setActiveActivityData(_listDataHeader.get(groupPosition).getAdditionalinfo());
                // Written as "Video".equals(...) so a null visit mode counts as non-video instead
                // of throwing.
                if (!"Video".equals(_listDataHeader.get(groupPosition).getVisitModeShift())) {
                    // Non-video visits start the step workflow only when in-app start is
                    // authorised ("1"). Otherwise a toast tells the user to continue on the web.
                    if (_listDataHeader.get(groupPosition).getAuthorizeinappstart().equalsIgnoreCase("1")) {
                        beginWorkFlow(_listDataHeader.get(groupPosition).getBliss_Customer_Number(), _listDataHeader.get(groupPosition).getId(), _listDataHeader.get(groupPosition).getShift_Id(), _listDataHeader.get(groupPosition).getRequesttype());
                        return;
                    } else {
                        Utils.showCustomToast(_context.getString(R.string.web_proceed), _fragment);
                        return;
                    }
                }
                // Video visits store the parent activity and use the row id as the visit shift id
                // before asking the screen to start the call.
                AddMeetingDataHolder.getInstance().setParentActivityId(_listDataHeader.get(groupPosition).getParentactivity());
                AddMeetingDataHolder.getInstance().setVisitShiftId(_listDataHeader.get(groupPosition).getId());
                _fragment.initcall(_listDataHeader.get(groupPosition));
            }
        });
        groupViewHolder.restoreTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("Shift_Id", _listDataHeader.get(groupPosition).getShift_Id());
                // "movetopending" sends the shift back to the pending list. On status 1 the active
                // tab is reloaded.
                params.put("category", "movetopending");
                params.put("LOGINID", MySharedPreference.getPreferences(_context, "USER_ID"));
                // Same endpoint as rejectAppointment. Only the category differs, and both report
                // as REQ_RESTORE_ACTIVITY.
                makeRequest(_context.getString(R.string.restroring), params, "https://api.example/pub/php/mastertemplatelist.php", MyServiceRequests.REQ_RESTORE_ACTIVITY);
            }
        });
        groupViewHolder.rejectAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("Shift_Id", _listDataHeader.get(groupPosition).getShift_Id());
                // "cancelactivity" cancels the unplanned visit. It reports under
                // REQ_RESTORE_ACTIVITY, so it gets the same reload as a restore.
                params.put("category", "cancelactivity");
                params.put("LOGINID", MySharedPreference.getPreferences(_context, "USER_ID"));
                makeRequest(_context.getString(R.string.rejecting), params, "https://api.example/pub/php/mastertemplatelist.php", MyServiceRequests.REQ_RESTORE_ACTIVITY);
            }
        });
    }

    /**
     * Opens the patient steps for customers and the provider steps for everyone else, matching the
     * category ignoring case, with the same four extras in both cases.
     */
    private void beginWorkFlow(String patientnumber, String nAthenaId, String shiftid, String requestType) {
        Intent workFlowIntent;
        if (MySharedPreference.getPreferences(this._context, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
            workFlowIntent = new Intent(this._context, PatientStepsActivity.class);
        } else {
            workFlowIntent = new Intent(this._context, ProviderStepsActivity.class);
        }
        workFlowIntent.putExtra("patientId", patientnumber);
        // The activity id is passed under the extra name "rowID", and the shift id under
        // "activeShiftId".
        workFlowIntent.putExtra("rowID", nAthenaId);
        workFlowIntent.putExtra("activeShiftId", shiftid);
        workFlowIntent.putExtra("requestType", requestType);
        this._context.startActivity(workFlowIntent);
    }

    /**
     * All server actions go through here as POST requests. When offline nothing happens: no
     * dialog, no request, no message and no callback.
     */
    private void makeRequest(String msg, Map<String, String> params, String serviceURL, int requestID) {
        if (Utils.isOnline(this._context)) {
            // The dialog is shown before the request is sent, so the response callbacks always
            // have a dialog to hide.
            this.mHud = AppUtilities.showProgressDialog(this._context, msg);
            MyServiceRequests.makingStringRequest(this._context, params, this, Request.Method.POST, serviceURL, requestID);
        }
    }

    /**
     * Holds the views of one inflated row. It is filled once per bind, and the click listeners
     * capture it.
     */
    private class GroupViewHolder {
        TextView activityChildCount;
        RelativeLayout activityChildLayout;
        ImageView attachmentsOfTasks;
        ImageView commentTasks;
        ImageView confirmActivity;
        LinearLayout detailsStatus;
        ImageView infoCall;
        ImageView initCall;
        TextView mainUserTypeHeader;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
        ImageView rejectAppointment;
        ImageView rejectTask;
        ImageView restoreTask;
        TextView textViewAcceptedHeading;
        TextView textViewActivity;
        TextView textViewAttachmentCounter;
        TextView textViewCareGiver;
        TextView textViewChapter;
        TextView textViewCommentsCounter;
        TextView textViewCreatedDate;
        TextView textViewCustomerName;
        TextView textViewED;
        TextView textViewPayer;
        TextView textViewProgram;
        TextView textViewSD;
        TextView textViewSentDateHeading;
        TextView textViewStatus;
        TextView textViewType;

        private GroupViewHolder() {
        }
    }

    private class ChildViewHolder {
        TextView joinDate;
        TextView status;
        LinearLayout statusLayout;

        private ChildViewHolder() {
        }
    }
}
