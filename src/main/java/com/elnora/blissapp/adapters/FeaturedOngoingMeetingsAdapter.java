/*
 * Binds a list of featured ongoing meetings to a swipe-menu expandable list, with one group row
 * per meeting and no child rows, and turns taps on row buttons into screen launches or POST
 * requests. getGroupViewAndReUsable fills a view holder from the meeting at a position and then
 * calls applyListeners. Those click handlers capture the position and read the list again when
 * tapped. Accept and cancel taps go through makeRequest, which shows a progress HUD and sends a
 * Volley request with this adapter as the callback; onVolleyResultListener hides the HUD and, on a
 * status of 1, asks the owning fragment to reload. The owning fragment's runtime type decides
 * which refresh, popup-closing and initExisting methods are called, and mPostition carries the
 * tapped row from the click to the callback.
 */
package com.elnora.blissapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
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
import com.elnora.blissapp.model.FeaturedOngoingMetting;
import com.elnora.blissapp.modules.activities.MeetingInfoActivity;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.OngoingActivitiesFragment;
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

import org.json.JSONObject;

/**
 * Acts as both the list adapter and the Volley callback for the requests its own rows start, so
 * responses are handled here rather than in the fragment.
 */
public class FeaturedOngoingMeetingsAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {

    /**
     * Context used to inflate rows, read shared preferences, start activities and load images with
     * Glide.
     */
    private Context _context;
    /**
     * Backing list. The constructor keeps the caller's reference, so addMoreItems and clearList
     * change the caller's list as well.
     */
    private List<FeaturedOngoingMetting> _listDataHeader;
    /**
     * HUD from the latest makeRequest call. Each new request overwrites it, and both Volley
     * callbacks hide whichever one was stored last.
     */
    private KProgressHUD mHud;
    /**
     * Row position of the last confirm, reject or delete tap, starting at 0. After a successful
     * response it is passed to CareCommunityFragment.getOngoingMeetings.
     */
    private int mPostition = 0;
    /**
     * Owning screen. Its runtime type (PatientPopulationFragment, CareCommunityFragment or
     * OngoingActivitiesFragment) selects the fragment methods the adapter calls back, and for any
     * other type those calls are skipped.
     */
    Fragment _fragment;

    /**
     * Passed unchanged to the PatientPopulation and CareCommunity fragment calls that take it; the
     * OngoingActivities calls take no such argument.
     */
    private final String _blissNumber;

    public FeaturedOngoingMeetingsAdapter(Context context, List<FeaturedOngoingMetting> listDataHeader, Fragment fragment, String blissNumber) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
        this._blissNumber = blissNumber;
    }

    /**
     * Replaces the current items rather than appending to them: the list is cleared first, then
     * filled from itemlist, and the view is refreshed once.
     */
    public void addMoreItems(ArrayList<FeaturedOngoingMetting> itemlist) {
        this._listDataHeader.clear();
        this._listDataHeader.addAll(itemlist);
        notifyDataSetChanged();

    }

    /**
     * The progress HUD is hidden before anything else, on success and on error alike.
     */
    @Override
    public void onVolleyResultListener(Object jsonString, int reqCode) {
        AppUtilities.hideProgressDialog(mHud);

        // Only the two request codes this adapter sends are handled; any other code does nothing
        // after the HUD is hidden.
        switch (reqCode) {
            case MyServiceRequests.REQ_FEATURED_STATUS_UPDATE: {
                try {
                    // The response is parsed as JSON text. A status other than 1 leaves the list
                    // as it is, and a body that is not JSON or lacks an integer status throws,
                    // which is only printed.
                    if (new JSONObject(jsonString.toString()).getInt("status") == 1) {
                        // Reloads through whichever fragment owns the adapter; the CareCommunity
                        // variant also gets the row position saved when the button was tapped.
                        if (_fragment instanceof PatientPopulationFragment) {
                            ((PatientPopulationFragment) _fragment).getOngoingMeetings(_blissNumber);
                        } else if (_fragment instanceof CareCommunityFragment) {
                            ((CareCommunityFragment) _fragment).getOngoingMeetings(_blissNumber, mPostition);
                        } else if (_fragment instanceof OngoingActivitiesFragment) {
                            ((OngoingActivitiesFragment) _fragment).getOngoingMeetings();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case MyServiceRequests.REQ_FEATURED_ACTIVITY_CANCEL: {
                try {
                    // Cancel responses follow the same rule as accept responses: a status of 1
                    // triggers the same fragment-specific reload.
                    if (new JSONObject(jsonString.toString()).getInt("status") == 1) {
                        if (_fragment instanceof PatientPopulationFragment) {
                            ((PatientPopulationFragment) _fragment).getOngoingMeetings(_blissNumber);
                        } else if (_fragment instanceof CareCommunityFragment) {
                            ((CareCommunityFragment) _fragment).getOngoingMeetings(_blissNumber, mPostition);
                        } else if (_fragment instanceof OngoingActivitiesFragment) {
                            ((OngoingActivitiesFragment) _fragment).getOngoingMeetings();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Empties the backing list, and with it the caller's list, then redraws so no rows remain.
     */
    public void clearList() {
        _listDataHeader.clear();
        notifyDataSetChanged();

    }


    /**
     * Builds or reuses one meeting row. A new view is inflated and its children are looked up once
     * into a GroupViewHolder stored as the tag; a recycled view takes the holder from its tag. The
     * returned wrapper tells the swipe library which of the two cases applied. Click listeners and
     * the flash animation are attached for this position at the end.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        final FeaturedOngoingMetting headerTitle = _listDataHeader.get(groupPosition);
        final GroupViewHolder headerHolder;
        boolean isViewReUsable = false;
        if (convertView == null) {
            isViewReUsable = false;
            headerHolder = new GroupViewHolder();
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.featured_meeting_list_item, null);

            headerHolder.textViewRegardingName = (TextView) convertView
                    .findViewById(R.id.textViewRegardingName);

            headerHolder.textViewRegardingCategory = (TextView) convertView
                    .findViewById(R.id.textViewRegardingCategory);

            headerHolder.textViewDateTime = (TextView) convertView
                    .findViewById(R.id.textViewDateTime);

            headerHolder.durationText = (TextView) convertView
                    .findViewById(R.id.durationText);


            headerHolder.headerIdLL = (LinearLayout) convertView
                    .findViewById(R.id.headerItemsLLID);

            headerHolder.moreDetails = (RelativeLayout) convertView.findViewById(R.id.moreDetails);
            headerHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);
            headerHolder.initCall = (ImageView) convertView.findViewById(R.id.initCall);
            headerHolder.confirmCall = (ImageView) convertView.findViewById(R.id.confirmCall);
            headerHolder.rejectCall = (ImageView) convertView.findViewById(R.id.rejectCall);
            headerHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            headerHolder.textViewMeetingId = (TextView) convertView.findViewById(R.id.textViewMeetingId);
            headerHolder.deleteCall = (ImageView) convertView.findViewById(R.id.deleteCall);
            headerHolder.infoCall = (ImageView) convertView.findViewById(R.id.infoCall);
            headerHolder.textViewActivity = (TextView) convertView.findViewById(R.id.textViewActivity);

            convertView.setTag(headerHolder);

        } else {
            isViewReUsable = true;
            headerHolder = (GroupViewHolder) convertView.getTag();
        }


        // The meeting id is shown with a "# " prefix.
        headerHolder.textViewMeetingId.setText("# " + headerTitle.getInviteroomid());

        // A customer (matched ignoring case) sees the employee's name and subcategory; every other
        // category sees the customer's.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            headerHolder.textViewRegardingName.setText(headerTitle.getEmployeename());
            headerHolder.textViewRegardingCategory.setText(headerTitle.getEmployee_subcategory());
        } else {
            headerHolder.textViewRegardingName.setText(headerTitle.getCustomername());
            headerHolder.textViewRegardingCategory.setText(headerTitle.getCustomer_subcategory());
        }

        headerHolder.textViewActivity.setText(headerTitle.getActivityName());

        // Rows whose visit mode is not exactly "Video" show the play image on the start button.
        if (!headerTitle.getVisitModeShift().equals("Video")) {
            headerHolder.initCall.setImageResource(R.drawable.abliss_play_button);
        }


        // A non-null buttonaccept other than "0" shows accept and reject in place of the start
        // button. Otherwise the start button shows only when videoicon is "1", ignoring case.
        if (headerTitle.getButtonaccept() != null && !headerTitle.getButtonaccept().equals("0")) {
            headerHolder.confirmCall.setVisibility(View.VISIBLE);
            headerHolder.rejectCall.setVisibility(View.VISIBLE);
            headerHolder.initCall.setVisibility(View.GONE);
        } else {
            headerHolder.confirmCall.setVisibility(View.GONE);
            headerHolder.rejectCall.setVisibility(View.GONE);

            if (headerTitle.getVideoicon().equalsIgnoreCase("1")) {
                headerHolder.initCall.setVisibility(View.VISIBLE);
            } else {
                headerHolder.initCall.setVisibility(View.GONE);
            }
        }
        // Concatenating with "" turns a null start time into the text "null" instead of passing
        // null to the formatter.
        String date = headerTitle.getSdatetime() + "";
        // If parsing fails, the date text is cleared, so a recycled row does not keep the previous
        // row's date.
        try {
            headerHolder.textViewDateTime.setText(Utils.convertDateoOrmat(date, _context)
                    + " " + headerTitle.getUtctimezone());
        } catch (ParseException e) {
            headerHolder.textViewDateTime.setText("");
            e.printStackTrace();
        }
        // The photo follows the same category rule as the name: customers see the employee
        // picture, everyone else sees the customer picture.
        if (MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            loadImage(headerTitle.getEmployee_Pic(), headerHolder.img_icon);

        } else {
            loadImage(headerTitle.getCustomer_Pic(), headerHolder.img_icon);

        }

        // Worked values: "60" becomes "01 Hour" and "150" becomes "2 Hours 30 mins". "5" becomes
        // "05 mins", "90" becomes "90 mins" and "110" becomes "110 mins". A non-numeric duration
        // makes parseInt throw, and nothing here catches it.
        String duration = headerTitle.getDuration();
        // Only the exact text "60" gets the singular hour label; values from 61 to 119 stay in
        // minutes.
        if (duration.equalsIgnoreCase("60")) {
            duration = "01 Hour";
        } else {

            // For example "120": 120/60 is 2 and 120%60 is 0, so the minutes part is left off and
            // the text becomes "2 Hours". At seven characters it gets no suffix below.
            if (Integer.parseInt(duration) >= 120) {
                int hours = Integer.parseInt(duration) / 60;
                int mins = Integer.parseInt(duration) % 60;
                duration = hours + " Hours" + (mins > 0 ? " " + mins + " mins" : "");
            }
        }

        // This runs after the hour conversion, so only values that are still one to three
        // characters long get the minutes suffix.
        if (duration.length() == 1) {
            duration = "0" + duration + " mins";
        } else if (duration.length() == 2 || duration.length() == 3) {
            duration = duration + " mins";
        }
        headerHolder.durationText.setText(duration);

        // Delete is shown only when edit is "1", ignoring case; null or any other value hides it.
        if (headerTitle.getEdit() != null && headerTitle.getEdit().equalsIgnoreCase("1")) {
            headerHolder.deleteCall.setVisibility(View.VISIBLE);
        } else {
            headerHolder.deleteCall.setVisibility(View.GONE);
        }

        // Listeners are bound on every call, so a recycled view's buttons act on the position it
        // now shows.
        applyListeners(headerHolder, groupPosition);
        return new ContentViewWrapper(convertView, isViewReUsable);
    }

    /**
     * Handlers capture the position, not the meeting, and read _listDataHeader at the moment of
     * the tap.
     */
    private void applyListeners(GroupViewHolder llHolder, final int position) {
        llHolder.initCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The activity data is stored in the shared holder before either branch, so it is
                // set whichever path runs.
                AddConsultDataHolder.getInstance().setActiveActivityData(_listDataHeader.get(position).getAdditionalinfo());

                // For a non-Video visit, a user whose category is not exactly "Customer" starts
                // the step flow at once. A Customer also needs authorizeinappstart to be "1" (any
                // case), and otherwise gets a toast instead.
                if (!_listDataHeader.get(position).getVisitModeShift().equals("Video")) {
                    if (!(MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY")).equals("Customer")) {

                        beginWorkFlow(_listDataHeader.get(position).getBliss_Customer_Number(), _listDataHeader.get(position).getId(),
                                _listDataHeader.get(position).getShift_Id(), _listDataHeader.get(position).getRequesttype());

                    } else if (_listDataHeader.get(position).getAuthorizeinappstart().equalsIgnoreCase("1")) {

                        beginWorkFlow(_listDataHeader.get(position).getBliss_Customer_Number(), _listDataHeader.get(position).getId(),
                                _listDataHeader.get(position).getShift_Id(), _listDataHeader.get(position).getRequesttype());
                    } else {
                        Utils.showCustomToast(_context.getString(R.string.web_proceed), _fragment.getActivity());
                    }
                } else {
                    // For a Video visit the popup is closed, and the parent activity and visit
                    // shift ids are stored in AddMeetingDataHolder before the fragment's
                    // initExisting runs with this meeting.
                    closeDialog();
                    AddMeetingDataHolder.getInstance().setParentActivityId(_listDataHeader.get(position).getParentactivity());
                    AddMeetingDataHolder.getInstance().setVisitShiftId(_listDataHeader.get(position).getId());
                    if (_fragment instanceof PatientPopulationFragment) {
                        ((PatientPopulationFragment) _fragment).initExisting(_listDataHeader.get(position), _blissNumber);
                    } else if (_fragment instanceof CareCommunityFragment) {
                        ((CareCommunityFragment) _fragment).initExisting(_listDataHeader.get(position), _blissNumber);
                    } else if (_fragment instanceof OngoingActivitiesFragment) {
                        ((OngoingActivitiesFragment) _fragment).initExisting(_listDataHeader.get(position));
                    }
                }

            }
        });

        llHolder.confirmCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is saved before sending so onVolleyResultListener can pass it to
                // CareCommunityFragment.
                mPostition = position;
                Map<String, String> dataSet = new HashMap<>();
                dataSet.put("acceptby", MySharedPreference.getPreferences(_context, "USER_ID"));
                dataSet.put("activityid", _listDataHeader.get(position).getId());
                // The user id is sent as both acceptby and loginID, and the reply comes back under
                // REQ_FEATURED_STATUS_UPDATE.
                dataSet.put("markas", "1");

                dataSet.put("loginID", MySharedPreference.getPreferences(_context, "USER_ID"));
                // When the device is offline nothing is sent and no HUD is shown; see makeRequest.
                makeRequest("Accepting Meeting..", dataSet, "https://clinic-portal.example/pub/php/acceptrejectapi.php", MyServiceRequests.REQ_FEATURED_STATUS_UPDATE);
            }
        });


        llHolder.rejectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostition = position;
                // Reject sends no request here. It opens TransparentRejectActivty with the
                // activity id and action "reject", then closes the featured popup.
                Intent intent = new Intent(_context, TransparentRejectActivty.class);
                intent.putExtra("activityId", _listDataHeader.get(position).getId());
                intent.putExtra("action", "reject");

                _context.startActivity(intent);
                closeDialog();
            }
        });

        llHolder.deleteCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPostition = position;
                Map<String, String> dataSet = new HashMap<>();
                // Cancel is keyed by the shift id, not the activity id used by accept, and its
                // reply comes back as REQ_FEATURED_ACTIVITY_CANCEL.
                dataSet.put("Shift_Id", _listDataHeader.get(position).getShift_Id());
                dataSet.put("loginID", MySharedPreference.getPreferences(_context, "USER_ID"));
                makeRequest("Cancelling..", dataSet, "https://clinic-portal.example/pub/php/cancelactivityapi.php", MyServiceRequests.REQ_FEATURED_ACTIVITY_CANCEL);
            }
        });

        llHolder.infoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The info screen opens without touching mPostition or the popup, and receives the
                // shift id under the extra name "activityID".
                Intent intent = new Intent(_context, MeetingInfoActivity.class);
                intent.putExtra("activityID", _listDataHeader.get(position).getShift_Id());
                _context.startActivity(intent);
            }
        });


        // A flashing value of "1" fades the start button from opaque to clear in 500 ms and back
        // again, repeating forever, so one full blink takes 1000 ms. Any other value clears the
        // animation so a recycled view stops blinking.
        if (_listDataHeader.get(position).getFlashing().equals("1")) {

            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            llHolder.initCall.startAnimation(anim);

        } else {
            llHolder.initCall.clearAnimation();
        }
    }

    /**
     * Because getChildrenCount reports zero for every group, this only inflates or reuses the
     * child layout and fills no text. The wrapper again reports whether the view was reused.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition,
                                                      int childPosition, boolean isLastChild, View convertView,
                                                      ViewGroup parent) {

        ChildViewHolder viewHolder;
        boolean isReusable = false;

        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.meeting_room_child, null);

            viewHolder.position = (TextView) convertView.findViewById(R.id.position);
            viewHolder.regardingName = (TextView) convertView.findViewById(R.id.regardingName);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            viewHolder.acceptedCount = (TextView) convertView.findViewById(R.id.acceptedCount);
            viewHolder.rejectedCount = (TextView) convertView.findViewById(R.id.rejectedCount);
            viewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);
            convertView.setTag(viewHolder);

        } else {
            isReusable = true;
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        return new ContentViewWrapper(convertView, isReusable);
    }


    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Zero children for every group makes each row a flat item; expanding a group shows
        // nothing beneath it.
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
        // Ids are just positions, which matches hasStableIds reporting false: after addMoreItems
        // the same id can name a different meeting.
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
    public int getGroupType(int groupPosition) {
        // Every group reports type 0, so all rows share one recycling pool, and each call writes a
        // log entry with the position.
        String JUserid = MySharedPreference.getPreferences(_context, "USER_ID");
        String createId = _listDataHeader.get(groupPosition).getCreatedby();

        Log.e("adapter type ", groupPosition + "");

        return 0;
    }


    @Override
    public int getGroupTypeCount() {
        return 7;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Every group row can be swiped to open its menu, while isChildSwipable refuses it for
        // children.
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    private class GroupViewHolder {
        ViewFlipper viewFlipper;
        TextView textViewRegardingName, textViewDateTime, textViewRegardingCategory,
                textViewActivity, textViewMeetingId, durationText;
        LinearLayout headerIdLL;
        RelativeLayout moreDetails;

        ImageView initCall, confirmCall, rejectCall, img_icon, deleteCall, infoCall;

    }

    /**
     * Holder for the child layout's views, filled once per inflation.
     */
    private class ChildViewHolder {
        TextView position;
        TextView regardingName;
        TextView duration;
        TextView acceptedCount;
        TextView rejectedCount;
        LinearLayout statusLayout;
    }

    /**
     * Sends only when Utils.isOnline reports a connection; offline taps do nothing, with no HUD or
     * message. The new HUD is stored in mHud before the request starts, so the callbacks hide
     * whichever HUD was shown last.
     */
    private void makeRequest(String loaderMsg, Map<String, String> dataSet, String url, int param) {
        if (Utils.isOnline(_context)) {
            mHud = AppUtilities.showProgressDialog(_context, loaderMsg);
            MyServiceRequests.makingStringRequest(_context, dataSet, this, Request.Method.POST, url, param);
        }
    }

    /**
     * Loads a profile picture into the row's image view. A URL containing images/untitled.bmp gets
     * the bundled default image instead.
     */
    private void loadImage(String url, final ImageView imgProfile) {
        final Calendar cal = Calendar.getInstance();
        // Adds the zone and daylight offsets so the remainder below counts local time, not UTC.
        final long timeZoneOffset = cal.get(Calendar.ZONE_OFFSET) + (cal.get(Calendar.DST_OFFSET));
        final long currentTimeMillis = cal.getTimeInMillis() + timeZoneOffset;

        // 86,400,000 is day length in millis
        final long nearestMillisToMinute = currentTimeMillis % DateUtils.DAY_IN_MILLIS;

        // The value is milliseconds since local midnight, for example 3,600,000 at 01:00 local. As
        // the signature's date it almost always differs between calls, so Glide treats each bind
        // as a new cache key rather than reusing an earlier copy.
        final MediaStoreSignature signature = new MediaStoreSignature(url, nearestMillisToMinute, 0);
        if (url.contains("images/untitled.bmp")) {
            imgProfile.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context).load(url)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(imgProfile);
        }
    }

    /**
     * Only PatientPopulationFragment and CareCommunityFragment have a featured popup to close; for
     * any other owner this does nothing.
     */
    public void closeDialog() {
        if (_fragment instanceof PatientPopulationFragment) {
            ((PatientPopulationFragment) _fragment).closeFeaturedPopup();
        } else if (_fragment instanceof CareCommunityFragment) {
            ((CareCommunityFragment) _fragment).closeFeaturedPopup();
        }
    }

    /**
     * Closes the popup before leaving. It then opens PatientStepsActivity when the stored category
     * is exactly "Customer" and ProviderStepsActivity otherwise, passing the four ids as extras.
     */
    private void beginWorkFlow(String patientId, String rowID, String activeShiftId, String request_type) {

        closeDialog();

        Intent intent;
        String mActivity = MySharedPreference.getPreferences(_context, "KEY_USER_CATEGORY");
        if ((mActivity).equals("Customer")) {
            intent = new Intent(_context, PatientStepsActivity.class);
        } else {
            intent = new Intent(_context, ProviderStepsActivity.class);
        }

        intent.putExtra("patientId", patientId);
        intent.putExtra("rowID", rowID);
        intent.putExtra("activeShiftId", activeShiftId);
        intent.putExtra("requestType", request_type);
        _context.startActivity(intent);
    }
}
