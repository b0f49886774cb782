/*
 * Binds NPI search results as swipeable, childless rows in an expandable list for provider
 * registration, and decides per row what the add button does. Each time a row is bound,
 * getGroupViewAndReUsable fills its views, posts a checknpi request for that row's NPI through
 * makeRequest, and records the NPI in the RegistrationDataholder singleton. onVolleyResultListener
 * parses the reply into the shared status and newresponse fields, and the wrapper callback in
 * makeRequest then copies them into maps keyed by NPI. The add click in applyListeners reads those
 * maps: status 1 hands the row to the registration activity and moves on, while 2 or 3 shows
 * newresponse in a modal dialog.
 */
package com.elnora.blissapp.modules.registration.caregiver.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careNetwork.models.NpiUserData;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.modules.registration.caregiver.dataholder.RegistrationDataholder;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegFirststepFragment;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for NPI search results during provider registration. Each row shows one NpiUserData, can
 * be swiped, and has no children. The add button acts on the last "checknpi" reply for that row's NPI.
 */
public class NpiUsersExpandableRegistrationAdapter extends
        BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    /**
     * Must be a ProviderRegistrationActivity, because the add click casts it to call movenext.
     */
    private Activity _context;
    /**
     * Held by reference, not copied, so addMoreItems also grows the caller's list.
     */
    private List<NpiUserData> _listDataHeader;
    /**
     * Reassigned on every bind, so it holds the most recently bound row, not a fixed one.
     */
    NpiUserData data;
    private KProgressHUD mHud;
    /**
     * Scratch values written by the reply parser and then copied into the per-NPI maps, and
     * overwritten again by each add click.
     */
    int status;
    ProviderRegFirststepFragment _fragment;
    String newresponse;
    /**
     * Keyed by NPI string, so rows with the same NPI share one entry, and a later reply for an NPI
     * replaces the earlier one.
     */
    private final Map<String, Integer> statusByNpi = new HashMap<>();
    private final Map<String, String> responseByNpi = new HashMap<>();

    public NpiUsersExpandableRegistrationAdapter(Activity context, ArrayList<NpiUserData> listDataHeader, ProviderRegFirststepFragment fragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment = fragment;
    }

    /**
     * Appends to the existing list, and the refresh re-binds visible rows, which sends a fresh
     * checknpi request for each of them.
     */
    public void addMoreItems(ArrayList<NpiUserData> listDataHeader) {
        this._listDataHeader.addAll(listDataHeader);
        notifyDataSetChanged();
    }

        @Override
        public void onVolleyResultListener(Object volleyResultResopnse, int callFlag) {
            AppUtilities.hideProgressDialog(mHud);
            // LAB_CARE_REQUEST is the request code passed by makeRequest for the checknpi call.
            // Replies with any other flag are ignored.
            if (callFlag == MyServiceRequests.LAB_CARE_REQUEST) {
                try {
                    JSONObject states = new JSONObject(volleyResultResopnse.toString());
                    // If getInt or getString throws, status is reset to 0 below, so the add
                    // button does nothing until a valid reply arrives.
                    status = states.getInt("status");
                    switch (status){
                        // Status 1 reads no message, because the add click moves to the next step
                        // without showing newresponse.
                        case 1:

                            break;
                        case 2:
                            newresponse= states.getString("newresponse");
                            break;
                        case 3:
                            newresponse= states.getString("newresponse");
                            break;
                    }
                } catch (JSONException e) {
                    status = 0;
                }
            }
        }

        @Override
        public void onVolleyErrorListener(Object volleyErrorResponse) {
            // A failed request stores nothing, so that NPI keeps its earlier map entry, or reads
            // as 0 on add if it never had one.
            AppUtilities.hideProgressDialog(mHud);
        }



    @Override
    public int getGroupTypeCount() {
        // Seven types are reported, but getGroupType returns 0 for every row, so all rows recycle
        // views of the same type.
        return 7;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Writes the shared data field, which the rest of this method reads; listeners use
        // groupPosition instead because data moves on with the next bind.
        data = _listDataHeader.get(groupPosition);
        final boolean resused;
        final GroupViewHolder groupViewHolder;
        // A new view gets a holder with every child view looked up once; a recycled view brings
        // its holder back through the tag.
        if (convertView == null) {            groupViewHolder = new GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.npi_user_item, null);
            groupViewHolder.headerInfoTV = convertView.findViewById(R.id.headerInfoTV);
            groupViewHolder.subcategory = convertView.findViewById(R.id.subcategory);
            groupViewHolder.textViewPhone = convertView.findViewById(R.id.textViewPhone);
            groupViewHolder.textViewNPIType = convertView.findViewById(R.id.textViewNPIType);
            groupViewHolder.textViewStatus = convertView.findViewById(R.id.textViewStatus);
            groupViewHolder.textViewGender = convertView.findViewById(R.id.textViewGender);
            groupViewHolder.optionsSwitch = convertView.findViewById(R.id.optionsSwitch);
            groupViewHolder.moreDetails = convertView.findViewById(R.id.moreDetails);
            groupViewHolder.viewFlipper = convertView.findViewById(R.id.viewFlipper);
            groupViewHolder.showButtonsImage = convertView.findViewById(R.id.showButtonsImage);
            groupViewHolder.addUser = convertView.findViewById(R.id.addUser);
            groupViewHolder.textViewAddress = convertView.findViewById(R.id.textViewAddress);
            convertView.setTag(groupViewHolder);
            resused = false;
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            resused = true;
        }

        groupViewHolder.headerInfoTV.setText(data.getBasic().getFirst_name() + " " + data.getBasic().getLast_name());
        groupViewHolder.subcategory.setText("NPI "+data.getNumber());
        // Any gender other than "M" is shown as Female, and any status other than "A" leaves the
        // status text empty.
        groupViewHolder.textViewGender.setText(data.getBasic().getGender().equals("M")?"Male":"Female");
        groupViewHolder.textViewStatus.setText(data.getBasic().getStatus().equals("A")?"Active":"");
        groupViewHolder.textViewNPIType.setText( _context.getString(R.string.individual));
        // Only the first address is shown. With a null or empty list, the phone and address views
        // are cleared.
        if(data.getAddresses()!=null && data.getAddresses().size()>0) {
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            // The lines are joined as address_1, newline, address_2, newline, then "city, state
            // postal_code", newline, country; an empty address_2 leaves a blank line between
            // address_1 and the city.
            String address = data.getAddresses().get(0).getAddress_1() + "\n" + data.getAddresses().get(0).getAddress_2();
            address = address + "\n" + data.getAddresses().get(0).getCity();
            address = address + ", " + data.getAddresses().get(0).getState();
            address = address + " " + data.getAddresses().get(0).getPostal_code();
            address = address + "\n" + data.getAddresses().get(0).getCountry_name();
            groupViewHolder.textViewAddress.setText(address);
        } else {
            groupViewHolder.textViewPhone.setText("");
            groupViewHolder.textViewAddress.setText("");
        }
        // The listener is cleared first so that setChecked on a recycled view does not fire the
        // previous row's listener and change that row's visibility flag.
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
                } else {groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                // The item is looked up by groupPosition because the shared data field may
                // already hold a later-bound row when the box is toggled.
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });










        // The click listener is reattached on every bind so that it captures the current
        // groupPosition rather than the recycled view's earlier one.
        applyListeners(groupViewHolder,groupPosition);
        String pleaseWait = _context.getString(R.string.pleaseWait);
        Map<String, String> inputs = new HashMap<>();
        inputs.put("npivalue",data.getNumber());

        inputs.put("api","checknpi");
        // This runs on every bind, including when a row scrolls back into view, so the stored
        // reply for an NPI is refreshed each time its row is shown.
        makeRequest(pleaseWait, inputs,"https://app.example/pub/php/labcarecomm.php",MyServiceRequests.LAB_CARE_REQUEST);

        // Until a row is picked with add, the holder has the NPI of the most recently bound row.
        RegistrationDataholder.getInstance().setProviderNpi(data.getNumber());
        return new ContentViewWrapper(convertView, resused);
    }

    /**
     * The click works from groupPosition and the per-NPI maps, not from the shared data or status
     * fields, so it acts on the clicked row even after other rows have been bound.
     */
    private void applyListeners(GroupViewHolder groupViewHolder, final int groupPosition) {
        groupViewHolder.addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // status and newresponse are taken from the last checknpi reply for this row's NPI.
             // Values other than 1, 2 or 3, including 0 before any reply, do nothing.
             String npi = _listDataHeader.get(groupPosition).getNumber();
             Integer rowStatus = statusByNpi.get(npi);
             status = rowStatus != null ? rowStatus : 0;
             newresponse = responseByNpi.get(npi);
             // Only status 1 stores the chosen row and its NPI, replacing the NPI that binding put
             // in the holder, before calling movenext and hidedialog.
             if(status==1){
                 RegistrationDataholder.getInstance().setUserobject(_listDataHeader.get(groupPosition));
                 RegistrationDataholder.getInstance().setProviderNpi(npi);
                 ((ProviderRegistrationActivity) _context).movenext();
                 _fragment.hidedialog();
             }
             else if(status==2){showDialog( _context);
             }
             else if(status==3){
                 showDialog( _context);
             }
            }
        });
    }

    /**
     * Shows whatever newresponse holds at call time; the add click sets it from the clicked row's
     * stored reply just before calling this.
     */
    public void showDialog(Activity activity){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside taps do not close the dialog, so the closeDialog view is the only
        // way to dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_add);

        TextView text = dialog.findViewById(R.id.closeDialog);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView response_text = dialog.findViewById(R.id.response_text);

        response_text.setText(newresponse);

        dialog.show();

    }

    /**
     * When the device is offline nothing is sent, so the row keeps its earlier stored status, or
     * 0, and add does nothing for it.
     */
    private void makeRequest(String content, Map<String, String> inputs,String url,int number) {
        if (Utils.isOnline(_context)) {
            // The NPI is captured before the call so that each reply is stored under the NPI it
            // asked about, even when replies come back in a different order.
            final String npi = inputs.get("npivalue");
            // The reply is parsed as before and then kept under the NPI it was asked for.
            MyServiceRequests.makingStringRequest(_context, inputs, new VolleyRequestCallBack() {
                @Override
                public void onVolleyResultListener(Object volleyResultResopnse, int callFlag) {
                    NpiUsersExpandableRegistrationAdapter.this.onVolleyResultListener(volleyResultResopnse, callFlag);
                    // This runs after the shared parser has set status and newresponse for this
                    // reply; the main thread delivers the callbacks one at a time, so these copies
                    // belong to this reply.
                    statusByNpi.put(npi, status);
                    responseByNpi.put(npi, newresponse);
                }

                @Override
                public void onVolleyErrorListener(Object volleyErrorResponse) {
                    NpiUsersExpandableRegistrationAdapter.this.onVolleyErrorListener(volleyErrorResponse);
                }
            }, Request.Method.POST, url,number);
        }
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * The list requests no child views because getChildrenCount returns 0; this still inflates a
     * child layout and holder, but fills no data.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final boolean resused;
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.meeting_room_child, null);
            childViewHolder.position = (TextView) convertView.findViewById(R.id.position);
            childViewHolder.regardingName = (TextView) convertView.findViewById(R.id.regardingName);
            childViewHolder.duration = (TextView) convertView.findViewById(R.id.duration);
            childViewHolder.acceptedCount = (TextView) convertView.findViewById(R.id.acceptedCount);
            childViewHolder.rejectedCount = (TextView) convertView.findViewById(R.id.rejectedCount);
            childViewHolder.statusLayout = (LinearLayout)convertView.findViewById(R.id.statusLayout);
            convertView.setTag(childViewHolder);
            resused = false;
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
            resused = true;
        }


        return new ContentViewWrapper(convertView, resused);
    }




    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    /**
     * Ids are the positions, and hasStableIds returns false, so the list does not treat an id as
     * following a row when the data changes.
     */
    public long getGroupId(int groupPosition) {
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
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * Picks the default drawable for an empty URL or one containing the placeholder image path;
     * any other URL is loaded through Glide.
     */
    private void loadImage(String url, ImageView imageView) {
        Calendar cat = Calendar.getInstance();
        // local time of day in milliseconds, used as cache signature
        long currentTime_millis = (cat.getTimeInMillis() + cat.get(Calendar.ZONE_OFFSET) + cat.get(Calendar.DST_OFFSET)) % (1000 * 60 * 60 * 24);
        // The time value goes into the Glide cache key, so loads of the same URL at different
        // times use different keys.
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(url, currentTime_millis, 0);
        if (url.contains("images/untitled.bmp") || url.equalsIgnoreCase("")) {
            imageView.setImageResource(R.drawable.abliss_default);

        } else {
            Glide.with(_context)
                    .load(url)
                    .clone()
                    .apply(RequestOptions.signatureOf(mediaStoreSignature))
                    .into(imageView);

        }
    }

    private class GroupViewHolder {
        TextView headerInfoTV;
        TextView subcategory;
        TextView textViewPhone;
        TextView textViewNPIType;
        TextView textViewStatus;
        TextView textViewAddress;
        TextView textViewGender;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        ViewFlipper viewFlipper;
        CheckBox showButtonsImage;
        ImageView addUser;

    }

    private class ChildViewHolder {
        TextView position;
        TextView regardingName;
        TextView duration;
        TextView rejectedCount;
        TextView acceptedCount;
        LinearLayout statusLayout;
    }
}
