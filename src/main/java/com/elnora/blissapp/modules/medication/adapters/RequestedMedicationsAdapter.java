/*
 * Shows requested-medication visits as swipeable group rows with no children. Row views are reused
 * through a holder kept in each view's tag. Each bind fills in the visit fields, a formatted date
 * and duration, and the employee photo, then picks confirm/reject buttons or a blinking start
 * button from the confirm and videoicon flags. Confirm sends a POST through MyServiceRequests with
 * this adapter as the callback. The reply returns to onVolleyResultListener, which hides the
 * progress HUD and, on status 1, tells MedicationFragment to show its requested-medications
 * layout. The start, reject and comment buttons open other activities or fragment screens.
 */
package com.elnora.blissapp.modules.medication.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.activities.addConsult.PatientProfileSummaryActivity;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.medication.models.RequestedMedicationData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RequestedMedicationsAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    private Context _context;
    private List<RequestedMedicationData> _listDataHeader;
    /**
     * Set by makeRequest and hidden by both Volley callbacks, so it holds the dialog of the latest
     * request.
     */
    private KProgressHUD mHud;
    private final String _blissNumber;
    /**
     * Updated with the row position on confirm, reject or delete clicks.
     */
    private int mPostition = 0;
    /**
     * The comment button casts this to MedicationFragment without a check, while the result
     * handler checks with instanceof first.
     */
    Fragment _fragment;
    

    /**
     * Keeps the list by reference, so addMoreItems and clearList also change the caller's list.
     */
    public RequestedMedicationsAdapter(Context context, List<RequestedMedicationData> listDataHeader,
Fragment fragment, String blisNumber) {
    this._context = context;
    this._listDataHeader = listDataHeader;
    this._fragment = fragment;
    this._blissNumber = blisNumber;

}
    /**
     * Replaces the contents rather than appending: it clears, then copies every item in. If the
     * argument is the same list object as _listDataHeader, the clear empties it first and the list
     * stays empty.
     */
    public void addMoreItems(ArrayList<RequestedMedicationData> requestedMedicationsList) {
        _listDataHeader.clear();
        _listDataHeader.addAll(requestedMedicationsList);
        notifyDataSetChanged();
    }


    @Override
    public void onVolleyResultListener(Object result, int requestId) {

        // The dialog is hidden before the request ID is checked, so every response dismisses it.
        AppUtilities.hideProgressDialog(mHud);
        // Only the request sent by the confirm click is handled; other IDs are ignored. Parse errors
        // are printed and swallowed.
        if (requestId == MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY) {
            try {

                // The reply's string form must be a JSON object with an integer "status".
                // Otherwise getInt throws and the catch below takes over.
                JSONObject jsonObject = new JSONObject(result.toString());
                int status = jsonObject.getInt("status");

                if (status == 1) {

                    // The instanceof check lets this adapter run under other fragments without
                    // reacting to the reply.
                    if (_fragment instanceof MedicationFragment){
                        ((MedicationFragment) _fragment).showRequestedMedsLayout();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // On a failed request the dialog is only dismissed, and nothing else is shown.
        AppUtilities.hideProgressDialog(mHud);

    }

    /**
     * Empties the shared list and redraws, leaving no rows.
     */
    public void clearList() {
        _listDataHeader.clear();
        notifyDataSetChanged();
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
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        boolean reUseable = false;
        // On first use, a child layout and its holder are inflated and stored in the tag;
        // afterwards the view is reused. Since getChildrenCount returns 0, no child is ever
        // requested.
        if (view == null) {
            ChildViewHolder holder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.meeting_room_child, null);
            holder.position = view.findViewById(R.id.position);
            holder.regardingName = view.findViewById(R.id.regardingName);
            holder.duration = view.findViewById(R.id.duration);
            holder.acceptedCount = view.findViewById(R.id.acceptedCount);
            holder.rejectedCount = view.findViewById(R.id.rejectedCount);

            holder.statusLayout = (LinearLayout) view.findViewById(R.id.statusLayout);
            reUseable = false;
            view.setTag(holder);
        } else {
            reUseable = true;
            ChildViewHolder holder = (ChildViewHolder) view.getTag();
        }
        return new ContentViewWrapper(view, reUseable);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children.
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
        // Positions serve as ids, and hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    private class ChildViewHolder {
        TextView regardingName, position, duration, acceptedCount, rejectedCount;
        LinearLayout statusLayout;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        // The row's data, fetched by position on every bind.
        final RequestedMedicationData medicationData = (RequestedMedicationData) getGroup(groupPosition);
        GroupViewHolder groupViewHolder;
        boolean reUseable = false;
        // A new view is inflated, and its holder is kept in the tag, only when the list offers
        // none. Otherwise the old holder is reused and the wrapper is marked reusable. Because
        // views are recycled, every widget below must be set again on each bind.
        if (view == null)
        {
            groupViewHolder = new GroupViewHolder();
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.requested_medication_list_item, null);

            groupViewHolder.textViewRegardingName = view.findViewById(R.id.textViewRegardingName);
            groupViewHolder.textViewRegardingCategory = view.findViewById(R.id.textViewRegardingCategory);
            groupViewHolder.textViewDateTime = view.findViewById(R.id.textViewDateTime);
            groupViewHolder.durationText = view.findViewById(R.id.durationText);
            groupViewHolder.headerIdLL = view.findViewById(R.id.headerItemsLLID);
            groupViewHolder.moreDetails = view.findViewById(R.id.moreDetails);
            groupViewHolder.viewFlipper = view.findViewById(R.id.viewFlipper);
            groupViewHolder.initCall = (ImageView) view.findViewById(R.id.initCall);
            groupViewHolder.confirmCall = (ImageView) view.findViewById(R.id.confirmCall);
            groupViewHolder.rejectCall = (ImageView) view.findViewById(R.id.rejectCall);
            groupViewHolder.img_icon = (ImageView) view.findViewById(R.id.img_icon);
            groupViewHolder.textViewCommentsCounter = (TextView) view.findViewById(R.id.textViewCommentsCounter);
            groupViewHolder.textViewMeetingId = (TextView) view.findViewById(R.id.textViewMeetingId);
            groupViewHolder.deleteCall = (ImageView) view.findViewById(R.id.deleteCall);
            groupViewHolder.commectMedication = (ImageView) view.findViewById(R.id.commectMedication);
            groupViewHolder.textViewActivity = (TextView) view.findViewById(R.id.textViewActivity);
            groupViewHolder.statusActivity = (TextView) view.findViewById(R.id.statusActivity);
            groupViewHolder.textViewDescription = view.findViewById(R.id.textViewDescription);
            reUseable = false;
            view.setTag(groupViewHolder);
        }
        else
        {
            groupViewHolder = (GroupViewHolder) view.getTag();
            reUseable = true;
        }

        // The row id is shown after a "# " prefix, e.g. "# 42".
        groupViewHolder.textViewMeetingId.setText("# "+medicationData.getId());
        groupViewHolder.statusActivity.setText(medicationData.getStatus());
        groupViewHolder.textViewCommentsCounter.setText(medicationData.getCommentcount());
        groupViewHolder.textViewRegardingName.setText(medicationData.getEmployeename());
        groupViewHolder.textViewRegardingCategory.setText(medicationData.getEmployee_subcategory());
        // The description is parsed as HTML, so tags in it render as formatting.
        groupViewHolder.textViewDescription.setText(Html.fromHtml(medicationData.getDescription()));
        groupViewHolder.textViewActivity.setText(medicationData.getActivityName());


        // A confirm value that is non-null and not "0" shows confirm and reject and hides start.
        // Otherwise start shows only when videoicon is "1".
        if (medicationData.getConfirm() != null && !medicationData.getConfirm().equals("0")) {
            groupViewHolder.confirmCall.setVisibility(View.VISIBLE);
            groupViewHolder.rejectCall.setVisibility(View.VISIBLE);
            groupViewHolder.initCall.setVisibility(View.GONE);
        } else {
            groupViewHolder.confirmCall.setVisibility(View.GONE);
            groupViewHolder.rejectCall.setVisibility(View.GONE);
            if(medicationData.getVideoicon().equalsIgnoreCase("1")){
                groupViewHolder.initCall.setVisibility(View.VISIBLE);
                groupViewHolder.initCall.setImageResource(R.drawable.abliss_play_button);
                // Alpha goes from 1 to 0 over 500 ms, reverses and repeats forever, so the button
                // blinks on a one-second cycle.
                Animation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(500); //You can manage the time of the blink with this parameter
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(Animation.INFINITE);
                anim.setRepeatMode(Animation.REVERSE);
                groupViewHolder.initCall.startAnimation(anim);
            }
            else {
                groupViewHolder.initCall.setVisibility(View.GONE);
            }

        }

        // The concatenation turns the value into a String, so a null date becomes the text "null".
        String dateTime = "" + medicationData.getSdatetime();

        try {
            // On a ParseException the date text is cleared.
            groupViewHolder.textViewDateTime.setText(Utils.convertDateoOrmat(dateTime, _context)
                    + " " + medicationData.getUtctimezone());

        } catch (ParseException e) {
            groupViewHolder.textViewDateTime.setText("");
            e.printStackTrace();
        }

        // An employee name of exactly one space gets the default menu icon instead of a photo
        // download.
        if (medicationData.getEmployeename().equalsIgnoreCase(" ")) {
            groupViewHolder.img_icon.setImageResource(R.drawable.abliss_join_meeting_menu);
        } else {
            loadImage(medicationData.getEmployee_Pic(), groupViewHolder.img_icon);
        }

        //Time Formatting
        String duration = medicationData.getDuration();

        // Duration is a number of minutes held as a string and must be numeric. For example, "60"
        // becomes "01 Hour", "150" becomes "2 Hours 30 mins", "5" becomes "05 mins", "45" becomes
        // "45 mins" and "110" becomes "110 mins".
        if(duration.equalsIgnoreCase("60")){
            duration = "01 Hour";
        }
        else {
            if(Integer.parseInt(duration) >= 120){
                // The remainder gives the extra minutes, and a zero remainder drops the minutes
                // part. For example "180" gives 180 / 60 = 3 and a remainder of 0, which shows "3
                // Hours".
                int mins = Integer.parseInt(duration) % 60;
                duration = Integer.parseInt(duration) / 60 + " Hours" + (mins > 0 ? " " + mins + " mins" : "");
            }
        }

        // Converted hour strings are longer than three characters, so only raw one- to three-digit
        // minute values get the " mins" suffix.
        if (duration.length() == 1){
            duration = "0"+duration+ " mins";
        }
        else if(duration.length() == 2 || duration.length() == 3){
            duration = duration+ " mins";
        }
        // Any string longer than three characters, such as "2 Hours 30 mins" or "1440", is shown
        // as it is.
        groupViewHolder.durationText.setText(duration);

        // Listeners are bound again on each bind, so a reused view acts on its current position.
        applyListeners(groupViewHolder,groupPosition);
        return new ContentViewWrapper(view,reUseable);

    }




    /**
     * Each listener reads the list at click time by the bound position.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.initCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PatientProfileSummaryActivity reads the visit details from the holder.
                AddConsultDataHolder.getInstance().setActiveActivityData(_listDataHeader.get(groupPosition).getAdditionalinfo());
                // Opens the patient summary with "medication" as the request type.
                beginWorkFlow(_listDataHeader.get(groupPosition).getBliss_Customer_Number(),
                        _listDataHeader.get(groupPosition).getId(),
                        _listDataHeader.get(groupPosition).getShift_Id(),
                        "medication");
            }
        });

        groupViewHolder.confirmCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostition = groupPosition;
                Map<String, String> params = new HashMap<String, String>();
                // The provider is the stored USER_ID, and the appointment is this row's shift id.
                params.put("providerid", MySharedPreference.getPreferences(_context, "USER_ID"));
                params.put("appointmentid", _listDataHeader.get(groupPosition).getShift_Id());
                // The response arrives in onVolleyResultListener.
                makeRequest(_context.getString(R.string.accept_request), params,
                        "https://app.example/pub/appApi/confirmapnt.php", MyServiceRequests.REQ_ACCEPT_PENDING_ACTIVITY);
            }
        });


        groupViewHolder.rejectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostition = groupPosition;
                // Rejecting hands the shift id and action "reject" to TransparentRejectActivty
                // instead of sending a request here.
                Intent reasonIntent = new Intent(_context, TransparentRejectActivty.class);
                reasonIntent.putExtra("shiftId", _listDataHeader.get(groupPosition).getShift_Id());
                reasonIntent.putExtra("action", "reject");
                _context.startActivity(reasonIntent);

            }
        });



        // Delete only records the clicked position.
        groupViewHolder.deleteCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mPostition = groupPosition;
            }
        });

        // Opens the activity comments for this row's shift id through MedicationFragment.
        groupViewHolder.commectMedication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MedicationFragment)_fragment).openActivityComments(_listDataHeader.get(groupPosition).getShift_Id(),"Request Comments");

            }
        });





    }


    /**
     * Logs the position at error level and returns 0, so every row uses the same layout type.
     */
    @Override
    public int getGroupType(int groupPosition) {

        MySharedPreference.getPreferences(_context, "USER_ID");
        _listDataHeader.get(groupPosition).getCreatedby();

        Log.e("adapter type ",""+groupPosition);

        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 7;
    }

    /**
     * Caches the row's widgets so a reused view skips its findViewById lookups.
     */
    private class GroupViewHolder {
        TextView textViewRegardingName,textViewActivity,textViewDateTime, textViewRegardingCategory,
                textViewCommentsCounter,textViewMeetingId,durationText,statusActivity,textViewDescription;
        LinearLayout headerIdLL;
        RelativeLayout moreDetails;
        ImageView img_icon;
        ViewFlipper viewFlipper;
        ImageView initCall;
        ImageView confirmCall;
        ImageView rejectCall;
        ImageView deleteCall;
        ImageView commectMedication;
    }

    /**
     * Works only when Utils.isOnline is true. Offline, no dialog is shown and no request is sent,
     * so no callback arrives. When online it shows the HUD, then sends a POST with this adapter as
     * the callback.
     */
    private void makeRequest(String progressMessage, Map<String, String> params, String serviceUrl, int requestId) {
        if (Utils.isOnline(_context)) {
            mHud = AppUtilities.showProgressDialog(_context, progressMessage);
            MyServiceRequests.makingStringRequest(_context, params, RequestedMedicationsAdapter.this,
                    Request.Method.POST, serviceUrl, requestId);
        }
    }
    private void loadImage(String StrUrl, ImageView imgView){
        // The signature's timestamp is milliseconds since local midnight: UTC millis plus zone and
        // DST offsets, modulo 86,400,000. For example, 00:00:01.5 local gives 1500. The value
        // changes on each bind, so Glide's cache key differs from earlier loads of the same URL.
        Calendar c = Calendar.getInstance();
        long timeZoneOffsetInMilliseconds = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        long timeInMilliSecsSinceMidnight = (c.getTimeInMillis() + timeZoneOffsetInMilliseconds)
                % TimeUnit.DAYS.toMillis(1);
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(StrUrl, timeInMilliSecsSinceMidnight, 0);

        // A URL containing "images/untitled.bmp" gets the bundled default picture and starts no
        // download.
        if(StrUrl.contains("images/untitled.bmp")){
            imgView.setImageResource(R.drawable.abliss_default);
        }
        else {
            Glide.with(_context).
                    load(StrUrl).
                    clone().
                    apply(RequestOptions.signatureOf(mediaStoreSignature)).
                    into(imgView);
        }
    }
    /**
     * Starts PatientProfileSummaryActivity with the customer number as "patientId", the row id as
     * "rowID", the shift id as "activeShiftId" and the given request type.
     */
    private void beginWorkFlow(String bliss_customer_number, String id, String shift_id, String requestType) {
        Intent intent = new Intent(_context, PatientProfileSummaryActivity.class);
        intent.putExtra("patientId", bliss_customer_number);
        intent.putExtra("rowID", id);
        intent.putExtra("activeShiftId", shift_id);
        intent.putExtra("requestType", requestType);
        _context.startActivity(intent);
    }





}
