/*
 * Shows each care community member as one swipeable list row with no child rows, and forwards the
 * row's buttons to the CareCommunityFragment. A row whose accepted date is empty is pending and
 * gets confirm and reject buttons. An accepted row gets quick meeting, email and phone buttons. A
 * quick meeting tap stores the row in selectedPosition and posts a permission check. The reply
 * comes back through makeRequest's wrapper to onVolleyResultListener, which then asks the fragment
 * to fetch the ongoing meeting or open the meeting type dialog for that row. The member list is
 * the caller's own object; addMoreItms grows it in place.
 */
package com.elnora.blissapp.modules.careCommunity.adapters;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careCommunity.models.CareCommunityData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements VolleyRequestCallBack so that the quick meeting check's reply can be handled here;
 * makeRequest wraps this object rather than passing it directly, so that the row can be restored
 * first.
 */
public class EmployeeCareCommunityListAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {

    private Context _context;
    /**
     * The same list object the constructor receives, so the caller sees rows that addMoreItms
     * appends. Every position used in this adapter and its click handlers indexes into it.
     */
    private List<CareCommunityData> _listDataHeader;
    /**
     * Receives every row action: status updates, email, phone, LHR view and the quick meeting
     * dialogs.
     */
    private final CareCommunityFragment careCommunityFragment;
    /**
     * Row whose quick meeting button was tapped last; -1 until the first tap. Each request keeps
     * its own row and restores it here when its response arrives.
     */
    private int selectedPosition=-1;

    public EmployeeCareCommunityListAdapter(Context context, List<CareCommunityData> listDataHeader,
                                            CareCommunityFragment careCommunityFragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this.careCommunityFragment = careCommunityFragment;
    }

    /**
     * Appends to the shared list and then calls notifyDataSetChanged, so the new rows are bound
     * after any existing ones.
     */
    public void addMoreItms(ArrayList<CareCommunityData> moreCareCommunityData) {
        _listDataHeader.addAll(moreCareCommunityData);
        notifyDataSetChanged();
    }
    /**
     * Handles the reply to the quick meeting permission check. Replies with any other request code
     * are ignored.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestCode) {


        // REQ_CHECK_CALL_PERMISSIONS is the request code checkCallPermissions sends, so only that response is handled
        // here.
        if (requestCode == MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS){
            // The reply is parsed as a JSON object with an integer "status"; a "response" text is
            // read only on the failure branch.
            try {
                JSONObject mainObject = new JSONObject(result.toString());
                int status = mainObject.getInt("status");
                // Only status 1 goes on to the meeting flow. Any other value shows the server's
                // "response" text as a toast on the fragment's activity.
                if (status == 1) {

                    // selectedPosition has just been set back by makeRequest's wrapper to the row
                    // that sent this request. The branch depends on whether that row's ongoing
                    // activity is anything other than "0".
                    if(!_listDataHeader.get(selectedPosition).getOngoingactivity().equals("0")){

                        //if there is meeting then fetch that meeting information
                        careCommunityFragment.fetchOngoingMeeting(selectedPosition);
                    }else{

                        // if there no meeting then add meeting ,show dialog
                        careCommunityFragment.openTypeDialog(selectedPosition);
                    }
                }
                else{
                    Utils.showCustomToast(mainObject.getString("response"), careCommunityFragment.getActivity());
                }


            } catch (Exception e) {
                // Malformed JSON, a missing key or a bad row index ends here: the trace is printed
                // and the tap has no visible result.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onVolleyErrorListener(Object error) {

    }



    /**
     * Holds the views of one group row. A new holder is built on every bind, and the click
     * listeners capture it.
     */
    private class GroupViewHolder {
        TextView headerInfo;
        CircleImageView profilePic;
        CheckBox optionsSwitch;
        TextView subcategory, status;
        TextView textViewGender, textViewDOB, textViewAge;
        LinearLayout moreDetails;
        ImageView confirmPerson, rejectPerson, quickMeetCall, emailsCall, phoneCall,checkLHR;
        ViewFlipper viewFlipper;
        TextView textViewMeetingCounter;
        CheckBox showButtonsImage;

    }

    /**
     * Holds the three views of the child row, and is kept in the child view's tag for reuse.
     */
    private class ChildViewHolder {
        TextView status;
        TextView joinDate;
        LinearLayout statusLayout;

    }

    /**
     * Groups have no child objects; getChildrenCount returns 0 for every group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds the status and join date row for a group. If convertView is given, its tagged holder
     * is reused; otherwise the child layout is inflated and tagged.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                                                      ViewGroup parent) {
        // isReusable tells the ContentViewWrapper whether convertView came in from the list (true)
        // or was inflated here (false).
        boolean isReusable = true;
        CareCommunityData care_community_data = _listDataHeader.get(groupPosition);
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.employee_cae_community_child_item, null);
            childViewHolder.status = (TextView) convertView.findViewById(R.id.status);
            childViewHolder.joinDate = (TextView) convertView.findViewById(R.id.joinDate);
            childViewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);
            convertView.setTag(childViewHolder);
            isReusable = false;
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            isReusable = true;
        }

        // statusLayout is hidden on every bind, whatever the data; the status text is still set
        // inside it.
        childViewHolder.statusLayout.setVisibility(View.GONE);
        childViewHolder.status.setText(care_community_data.getCurrentStatus());

        childViewHolder.joinDate.setText(care_community_data.getJoinDate());

        return new ContentViewWrapper(convertView, isReusable);
    }



    /**
     * Zero children for every group, so each member is a flat row and expanding a group adds
     * nothing.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    /**
     * Binds one member row: header text, pending label, meeting counter, personal details, photo,
     * the two toggles, the action menu for the row type, and the click handlers.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reported as not reusable, which matches the fresh inflation below.
        boolean isReusable = false;
        final CareCommunityData careCommunityData = _listDataHeader.get(groupPosition);
        // A fresh view is inflated for every group; convertView is not reused
        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.employee_care_community_parent_item, null);
        groupViewHolder.headerInfo = (TextView) convertView.findViewById(R.id.headerInfoTV);
        groupViewHolder.profilePic = (CircleImageView) convertView.findViewById(R.id.img_icon);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.subcategory = (TextView) convertView.findViewById(R.id.subcategory);
        groupViewHolder.status = (TextView) convertView.findViewById(R.id.status);
        groupViewHolder.textViewGender = (TextView) convertView.findViewById(R.id.textViewGender);
        groupViewHolder.textViewDOB = (TextView) convertView.findViewById(R.id.textViewDOB);
        groupViewHolder.textViewAge = (TextView) convertView.findViewById(R.id.textViewAge);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.confirmPerson = (ImageView) convertView.findViewById(R.id.confirmPerson);
        groupViewHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);
        groupViewHolder.rejectPerson = (ImageView) convertView.findViewById(R.id.rejectPerson);
        groupViewHolder.quickMeetCall = (ImageView) convertView.findViewById(R.id.quickMeetCall);
        groupViewHolder.emailsCall = (ImageView) convertView.findViewById(R.id.emailsCall);
        groupViewHolder.phoneCall = (ImageView) convertView.findViewById(R.id.phoneCall);
        groupViewHolder.showButtonsImage =(CheckBox)convertView.findViewById(R.id.showButtonsImage);
        groupViewHolder.checkLHR = (ImageView)convertView.findViewById(R.id.checkLHR);
        groupViewHolder.textViewMeetingCounter = convertView.findViewById(R.id.textViewMeetingCounter);
        convertView.setTag(groupViewHolder);

        // Both tests ignore case. For example, Business_Services "1" with category "employee"
        // shows the business name; any other mix shows the first name, a space, then the last
        // name.
        if (careCommunityData.getBusiness_Services().equalsIgnoreCase("1")&& careCommunityData.getCategory().equalsIgnoreCase("Employee")){
            groupViewHolder.headerInfo.setText(careCommunityData.getBusinessName());
        }else {
            groupViewHolder.headerInfo.setText(careCommunityData.getFirstname() +" "+ careCommunityData.getLastname());
        }
        // The pending label uses the same empty accepted-date test that makes getGroupType return
        // 0.
        if (careCommunityData.getAcceptedOn().equalsIgnoreCase("")){
            groupViewHolder.status.setVisibility(View.VISIBLE);
        }else {
            groupViewHolder.status.setVisibility(View.GONE);
        }

        // Any ongoing activity value other than "0" shows the counter, filled with the
        // featureongoingactivity text; "0" hides it.
        if(!_listDataHeader.get(groupPosition).getOngoingactivity().equals("0")){

            groupViewHolder.textViewMeetingCounter.setVisibility(View.VISIBLE);
            groupViewHolder.textViewMeetingCounter.setText(_listDataHeader.get(groupPosition).getFeatureongoingactivity());
        }else{
            groupViewHolder.textViewMeetingCounter.setVisibility(View.GONE);
        }

        groupViewHolder.subcategory.setText(careCommunityData.getSubCategoryName());
        // A null or empty gender shows "-". Age below follows the same rule.
        groupViewHolder.textViewGender.setText(careCommunityData.getGender()!=null && !careCommunityData.getGender().equals("") ? careCommunityData.getGender() : "-");
        // An empty birth date, or the all-zero date "0000-00-00", shows "-". Otherwise Utils
        // formats the date. On a ParseException the trace is printed and the text view keeps its
        // layout default.
        if (careCommunityData.getBirthDate().equalsIgnoreCase("") || careCommunityData.getBirthDate().equalsIgnoreCase("0000-00-00") ){
            groupViewHolder.textViewDOB.setText("-");
        }else {
            try {
                groupViewHolder.textViewDOB.setText(Utils.convertShortDateFormat(careCommunityData.getBirthDate(), _context));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        groupViewHolder.textViewAge.setText(careCommunityData.getAge()!=null && !careCommunityData.getAge().equals("") ?  careCommunityData.getAge() : "-");

        // Loads the profile photo, or the bundled default picture; see loadImage.
        loadImage(careCommunityData.getImagePath(), groupViewHolder.profilePic);

        // The listener is removed before setChecked, so that restoring the saved state does not
        // run the toggle handler and write back to the model.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());

        // The details panel follows the model flag, not the view. Because every bind builds a new
        // view, the flag is what keeps a row's expanded details across scrolling.
        if (_listDataHeader.get(groupPosition).isDetailsVisible())
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        else
            groupViewHolder.moreDetails.setVisibility(View.GONE);

        // Each toggle shows or hides the details and stores the choice in the row's model, which
        // the next bind reads.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked)
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                else
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);

                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // Checking it switches the flipper to child 1 and collapses the details. Its
        // setChecked(false) call also runs the optionsSwitch listener above, which clears the
        // model flag as well. Unchecking returns to child 0. This toggle's state is not kept in
        // the model, so a rebind starts it from the layout default.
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

        // Type 0 (empty accepted date) gets the pending menu, and type 1 gets the accepted menu.
        // Either one sets the visibility of the five action buttons.
        if (getGroupType(groupPosition)==0){
            createPendingMenu0(groupViewHolder);
        }else if (getGroupType(groupPosition)==1){
            createMenu1(groupViewHolder);
        }

        // Click handlers are set after the menu, for every row, including on buttons the menu has
        // hidden.
        applyListeners(groupViewHolder,groupPosition);


        // Rows with ongoing activity make the quick meeting button blink. Alpha goes from 1 to 0
        // over 500 ms and then reverses, so one full blink takes 1 s, repeated without end.
        if (!_listDataHeader.get(groupPosition).getOngoingactivity().equals("0")){
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            groupViewHolder.quickMeetCall.startAnimation(anim);
        }

        //if quickMeeting is not allowed
        if(MySharedPreference.getPreferences(_context,"KEY_QUICK_MEETING_ALLOWED").equalsIgnoreCase("0")){
            // This runs after createMenu1 has made the button VISIBLE, so a preference value of
            // "0" (ignoring case) overrides the accepted-row menu.
            groupViewHolder.quickMeetCall.setVisibility(View.GONE);
        }

        // The header, the photo and the subcategory each open the profile summary. They pass the
        // member's Bliss_Number as the "providerID" extra.
        groupViewHolder.headerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID",careCommunityData.getBliss_Number());
                _context.startActivity(intent);
            }
        });

        groupViewHolder.profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID",careCommunityData.getBliss_Number());
                _context.startActivity(intent);
            }
        });

        groupViewHolder.subcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, ProviderProfileSummaryActivity.class);
                intent.putExtra("providerID",careCommunityData.getBliss_Number());
                _context.startActivity(intent);
            }
        });

        return new ContentViewWrapper(convertView, isReusable);
    }


    /**
     * Each handler uses the groupPosition captured at bind time and reads the list when the tap
     * happens.
     */
    private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {

        groupViewHolder.quickMeetCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPosition must be set before checkCallPermissions, because makeRequest
                // copies it when the request is built.
                selectedPosition=groupPosition;
                checkCallPermissions(_listDataHeader.get(groupPosition).getBliss_Number());

                _listDataHeader.get(groupPosition).getOngoingactivity();
                _listDataHeader.get(groupPosition).getFeatureongoingactivity();

            }
        });

        // Confirm and reject hand the fragment the literal "Accept" or "Reject" together with the
        // row position.
        groupViewHolder.confirmPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careCommunityFragment.updateStatus("Accept",groupPosition);
            }
        });

        groupViewHolder.rejectPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careCommunityFragment.updateStatus("Reject",groupPosition);
            }
        });

        // Email, phone and LHR taps pass the member's email, phone or Bliss_Number straight to the
        // fragment.
        groupViewHolder.emailsCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careCommunityFragment.sendEmail(_listDataHeader.get(groupPosition).getEmail());
            }
        });

        groupViewHolder.phoneCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                careCommunityFragment.makePhoneCall(_listDataHeader.get(groupPosition).getPhone());
            }
        });

        groupViewHolder.checkLHR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                careCommunityFragment.viewLHR(_listDataHeader.get(groupPosition).getBliss_Number());
            }
        });

    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }


    /**
     * Returns 0 when the accepted date is empty, and 1 for any other value. These are the two
     * types counted by getGroupTypeCount.
     */
    @Override
    public int getGroupType(int groupPosition) {
        CareCommunityData careCommunityData = _listDataHeader.get(groupPosition);
        String status = careCommunityData.getAcceptedOn();
        Log.e("adapter type ",""+groupPosition);

        if (status.equals("")||status==null)
            return 0;
        else
            return 1;
    }

    /**
     * Must match the number of distinct values getGroupType returns: 0 and 1.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false: appending rows or changing
     * the data can move a member to a different id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Pending row: only confirm and reject are visible. Quick meeting, email and phone are hidden.
     */
    private void createPendingMenu0(GroupViewHolder groupViewHolder) {
        groupViewHolder.quickMeetCall.setVisibility(View.GONE);
        groupViewHolder.confirmPerson.setVisibility(View.VISIBLE);
        groupViewHolder.rejectPerson.setVisibility(View.VISIBLE);
        groupViewHolder.emailsCall.setVisibility(View.GONE);
        groupViewHolder.phoneCall.setVisibility(View.GONE);

    }


    /**
     * Accepted row: quick meeting, email and phone are visible, and confirm and reject are hidden.
     */
    private void createMenu1(GroupViewHolder groupViewHolder) {
        groupViewHolder.quickMeetCall.setVisibility(View.VISIBLE);
        groupViewHolder.confirmPerson.setVisibility(View.GONE);
        groupViewHolder.rejectPerson.setVisibility(View.GONE);
        groupViewHolder.emailsCall.setVisibility(View.VISIBLE);
        groupViewHolder.phoneCall.setVisibility(View.VISIBLE);
    }

    /**
     * Every group row can be swiped. Children cannot, and none exist anyway.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition,
                                   int childPosition) {
        return false;
    }

    /**
     * Loads the image at uri into imageView with Glide, or shows the bundled default drawable.
     */
    private void loadImage(String uri, ImageView imageView) {
        Calendar mCalendar = Calendar.getInstance();
// Get the offset from GMT. This takes DST into account.
        long offset = mCalendar.get(Calendar.ZONE_OFFSET) +
                mCalendar.get(Calendar.DST_OFFSET);

        // Milliseconds since local midnight:
        // 86400000 = 24 * 60 * 60 * 1000
        long timeInDay = (mCalendar.getTimeInMillis() + offset) % 86400000L;

        // The signature's time value is the number of milliseconds since local midnight. For
        // example, at 01:00 local time it is 3,600,000. Because this value changes from load to
        // load, Glide's cache key for the same uri changes too.
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(uri, timeInDay, 0);
        // A URI containing "images/untitled.bmp" gets the bundled default drawable, and no Glide
        // request is made.
        if (uri.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(_context).load(uri).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(imageView);
        }

    }

    /**
     * Posts api=checkquickmeeting with the member's PID. The answer comes back to
     * onVolleyResultListener under code REQ_CHECK_CALL_PERMISSIONS.
     */
    public void checkCallPermissions(String PID){

        // The form parameters are api=checkquickmeeting and PID=the member's Bliss_Number.
        Map<String, String> params = new HashMap<>();
        params.put("api","checkquickmeeting");
        params.put("PID",PID);

        String url = "https://app.example/pub/php/getsetfacilityform.php?";
        makeRequest("Checking permission...", params, url, MyServiceRequests.REQ_CHECK_CALL_PERMISSIONS);

    }
    /**
     * Posts params to url through MyServiceRequests. When Utils.isOnline reports no connection,
     * nothing is sent and neither callback runs. The current selectedPosition is copied into
     * position now, so the reply can be tied back to the row that sent it.
     */
    private void makeRequest(String messsage, Map<String, String> params, String url,
                             int responseCode) {
        final int position = selectedPosition;
        if (Utils.isOnline(_context))
            MyServiceRequests.makingStringRequest(_context, params, new VolleyRequestCallBack() {
                @Override
                public void onVolleyResultListener(Object result, int requestCode) {
                    // Example: tap row 2, then tap row 5 before row 2's reply arrives. When row
                    // 2's reply comes in, it sets the field back to 2, so the fragment is called
                    // with 2 and not 5.
                    selectedPosition = position;
                    EmployeeCareCommunityListAdapter.this.onVolleyResultListener(result, requestCode);
                }

                @Override
                public void onVolleyErrorListener(Object error) {
                    EmployeeCareCommunityListAdapter.this.onVolleyErrorListener(error);
                }
            }, Request.Method.POST, url,
                    responseCode);

    }

}
