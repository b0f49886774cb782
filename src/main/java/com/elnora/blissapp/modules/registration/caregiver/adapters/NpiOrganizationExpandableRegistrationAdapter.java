/*
 * Lists NPI organization search results as swipeable rows, each showing the organization name,
 * NPI, active status, phone and first address, with a toggle that reveals more details. Each time
 * a row is bound while online, it posts a checknpi request for its NPI. The reply's status, plus
 * newresponse for statuses 2 and 3, is cached per NPI in two maps. When the add button is tapped,
 * it reads those maps. Status 1 stores the organization and NPI in RegistrationDataholder, moves
 * the hosting ProviderRegistrationActivity to step 2 and calls the fragment's hidedialog. Statuses
 * 2 and 3 open a popup with the stored text.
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
import com.elnora.blissapp.modules.careNetwork.models.NpiOrganizationData;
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
 * Shows NPI organizations as swipeable groups with no children. The add button acts on the status
 * from the last checknpi reply for that row's NPI.
 */
public class NpiOrganizationExpandableRegistrationAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {

    /**
     * Hold a checknpi reply; newresponse is loaded from the row's stored reply before showDialog.
     */
    int status;
    String newresponse;
    /**
     * This must be a ProviderRegistrationActivity, because the add button casts it to call
     * movenext.
     */
    private Activity _context;
    /**
     * This is the caller's own list rather than a copy, so addMoreItems appends into that same
     * list.
     */
    private List<NpiOrganizationData> _listDataHeader;
    private KProgressHUD mHud;
    /**
     * Holds the row bound most recently and is overwritten on every group bind, which is why the
     * click handlers read the list by position instead.
     */
    NpiOrganizationData data;
    ProviderRegFirststepFragment _fragment;
    /**
     * Keyed by NPI number, so rows that share an NPI share a status. Entries are only added or
     * replaced, never removed.
     */
    private final Map<String, Integer> statusByNpi = new HashMap<>();
    /**
     * Filled only for statuses 2 and 3. A later status-1 reply leaves the old text in place, but
     * status 1 never opens the popup.
     */
    private final Map<String, String> responseByNpi = new HashMap<>();

    public NpiOrganizationExpandableRegistrationAdapter(Activity context,
                                         ArrayList<NpiOrganizationData> listDataHeader,ProviderRegFirststepFragment fragment) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._fragment=fragment;
    }
    /**
     * Notifying redraws the list with the new rows, and each newly bound row then sends its own
     * checknpi request.
     */
    public void addMoreItems(ArrayList<NpiOrganizationData> listDataHeader){
        this._listDataHeader.addAll(listDataHeader);
        notifyDataSetChanged();
    }

    @Override
    public void onVolleyResultListener(final Object object,final int REQUEST_CODE) {
        // Hiding runs first so the progress indicator closes even when parsing fails.
        AppUtilities.hideProgressDialog(mHud);
        JSONObject jObject;
        try {

            // Only request code LAB_CARE_REQUEST is parsed. Status 1 carries no message; 2 and 3
            // store newresponse for showDialog. A malformed reply is ignored, and the previous
            // status stays.
            if (REQUEST_CODE == MyServiceRequests.LAB_CARE_REQUEST) {

                jObject = new JSONObject(object.toString());
                status = jObject.getInt("status");
                if(status==1)
                {

                }else if(status==2)
                {

                    newresponse=jObject.getString("newresponse");

                }
                else if(status==3)
                {

                    newresponse=jObject.getString("newresponse");

                }

            }

        } catch (JSONException ignored) {

        }


    }

    @Override
    public void onVolleyErrorListener(Object object) {
        AppUtilities.hideProgressDialog(mHud);
    }


    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded,
                                                      View convertView, ViewGroup parent) {

        final GroupViewHolder groupViewHolder;
        boolean reusable = false;
        // data is reassigned on every bind, so it is only valid for this row until the next bind.
        data = _listDataHeader.get(groupPosition);


        if (convertView == null) {

            groupViewHolder = new GroupViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root element's XML layout params.
            convertView = infalInflater.inflate(R.layout.npi_user_item, null);

            groupViewHolder.headerInfoTV = (TextView) convertView.findViewById(R.id.headerInfoTV);
            groupViewHolder.subcategory = (TextView) convertView.findViewById(R.id.subcategory);

            groupViewHolder.textViewPhone=(TextView)convertView.findViewById(R.id.textViewPhone);
            groupViewHolder.textViewNPIType=(TextView)convertView.findViewById(R.id.textViewNPIType);
            groupViewHolder.textViewStatus=(TextView)convertView.findViewById(R.id.textViewStatus);
            groupViewHolder.textViewGender=(TextView)convertView.findViewById(R.id.textViewGender);


            groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
            groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

            groupViewHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.viewFlipper);

            groupViewHolder.showButtonsImage = (CheckBox) convertView.findViewById(R.id.showButtonsImage);

            groupViewHolder.addUser=(ImageView)convertView.findViewById(R.id.addUser);
            groupViewHolder.textViewAddress=(TextView)convertView.findViewById(R.id.textViewAddress);



            convertView.setTag(groupViewHolder);

            reusable = false;

        } else {

            groupViewHolder = (GroupViewHolder) convertView.getTag();
            reusable = true;
        }


        groupViewHolder.headerInfoTV.setText(data.getBasic().getOrganization_name());
        groupViewHolder.subcategory.setText("NPI "+data.getNumber());


        // Only the code "A" maps to Active; any other status shows an empty label.
        groupViewHolder.textViewStatus.setText( data.getBasic().getStatus().equals("A")?"Active":"");
        groupViewHolder.textViewNPIType.setText(_context.getString(R.string.organization));

        // Only the first address is used. With no addresses, phone and address are blanked so a
        // recycled row shows no leftover text.
        if(data.getAddresses()!=null && data.getAddresses().size()>0)
        {

            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());
            groupViewHolder.textViewPhone.setText(data.getAddresses().get(0).getTelephone_number());


            // Example: "10 Main St", "Suite 2", "Springfield", "IL", "62701", "United States"
            // becomes "10 Main St\nSuite 2\nSpringfield, IL 62701\nUnited States".
            String address=data.getAddresses().get(0).getAddress_1()+"\n"+data.getAddresses().get(0).getAddress_2();

            address=address+"\n"+data.getAddresses().get(0).getCity();

            address=address+", "+data.getAddresses().get(0).getState();

            address=address+" "+data.getAddresses().get(0).getPostal_code();

            address=address+"\n"+data.getAddresses().get(0).getCountry_name();

            groupViewHolder.textViewAddress.setText(address);


        }
        else
        {
            groupViewHolder.textViewPhone.setText("");
            groupViewHolder.textViewAddress.setText("");
        }


        // Detach the old listener first. Otherwise setChecked on a recycled view would fire it and
        // write this state into the row the view showed before.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);

        groupViewHolder.optionsSwitch.setChecked(data.isDetailsVisible());
        if (data.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }

        groupViewHolder.optionsSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {


                        if (isChecked) {

                            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                        } else {

                            groupViewHolder.moreDetails.setVisibility(View.GONE);
                        }


                        // The flag is stored in the model, so the details stay open or closed when
                        // the row scrolls away and is bound again.
                        _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);


                    }
                });



        // The listener is set again on each bind so the add button acts on this position, not the
        // one the recycled view last showed.
        applyListeners(groupViewHolder, groupPosition);


        // Every bind sends a checknpi request for this row, and the reply is stored under its
        // NPI.
        Map<String, String> params = new HashMap<>();
        params.put("npivalue", data.getNumber());
        params.put("api","checknpi");

        // Captured before the async call, so the reply is stored under this row's NPI even after
        // data has moved on to another row.
        final String npi = data.getNumber();
        // When offline nothing is sent, and any earlier cached status for this NPI stays.
        if (Utils.isOnline(_context)) {
            MyServiceRequests.makingStringRequest(_context, params, new VolleyRequestCallBack() {
                @Override
                public void onVolleyResultListener(final Object object, final int REQUEST_CODE) {
                    AppUtilities.hideProgressDialog(mHud);
                    try {
                        JSONObject jObject = new JSONObject(object.toString());
                        int rowStatus = jObject.getInt("status");
                        // A later reply for the same NPI replaces the earlier status.
                        statusByNpi.put(npi, rowStatus);
                        if (rowStatus == 2 || rowStatus == 3) {
                            responseByNpi.put(npi, jObject.getString("newresponse"));
                        }
                    } catch (JSONException ignored) {
                    }
                }

                @Override
                public void onVolleyErrorListener(Object object) {
                    AppUtilities.hideProgressDialog(mHud);
                }
            }, Request.Method.POST, "https://app.example/pub/php/labcarecomm.php", MyServiceRequests.LAB_CARE_REQUEST);
        }

        // Until a row is picked with add, the stored NPI is that of the row bound last.
        RegistrationDataholder.getInstance().setProviderNpi(data.getNumber());
        return new ContentViewWrapper(convertView, reusable);
    }

    private void applyListeners(final GroupViewHolder groupViewHolder, final int position){



        groupViewHolder.addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Acts on the latest reply for this row's NPI. Any status other than 1, 2 or 3 does nothing.
                String npi = _listDataHeader.get(position).getNumber();
                Integer rowStatus = statusByNpi.get(npi);
                // A missing entry counts as 0; this happens when the reply has not arrived, the
                // device was offline, or the reply could not be parsed.
                int status = rowStatus != null ? rowStatus : 0;
                newresponse = responseByNpi.get(npi);
                if(status==1)
                {

                    // The data holder now carries the picked organization and its NPI, replacing
                    // the NPI written by the last bind.
                    RegistrationDataholder.getInstance().setUserobject(_listDataHeader.get(position));
                    RegistrationDataholder.getInstance().setProviderNpi(npi);

                    ((ProviderRegistrationActivity)_context).movenext();
                    _fragment.hidedialog();

                }else if(status==2)
                {

                    showDialog(_context);
                }
                else if(status==3)
                {

                    showDialog(_context);
                }

            }
        });

    }
    /**
     * setCancelable(false) blocks back and outside taps, so the close text is the only way to
     * dismiss the popup. It shows whatever newresponse holds at the time of the call.
     */
    public void showDialog(final Activity activity){
        final Dialog dialog = new Dialog(activity);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup_add);

        TextView closedialog=(TextView)dialog.findViewById(R.id.closeDialog);
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });



        TextView response_text=(TextView)dialog.findViewById(R.id.response_text);
        response_text.setText(newresponse);
        dialog.show();

    }

    /**
     * getChildrenCount returns 0, so there are no child rows to build. This only inflates a view
     * and tags a holder without filling it.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                      boolean isLastChild, View convertView, ViewGroup parent) {


        final ChildViewHolder childViewHolder;
        boolean reusable = false;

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
            childViewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.statusLayout);

            convertView.setTag(childViewHolder);
            reusable = false;

        } else {

            childViewHolder = (ChildViewHolder) convertView.getTag();
            reusable = true;
        }


        return new ContentViewWrapper(convertView, reusable);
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
     * Builds a Glide signature from the local time of day in milliseconds, so calls at different
     * moments get different cache keys and the picture is loaded again instead of reused.
     */
    private void loadImage(String profilePic, final ImageView groupIndicator) {

        Calendar calendar = Calendar.getInstance();
        long timeZoneOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // Example: at 14:30:00 local time the remainder is 14.5 × 3,600,000 = 52,200,000 ms.
        long timeStamp = (calendar.getTimeInMillis() + timeZoneOffset) % (1000 * 60 * 60 * 24);

        MediaStoreSignature signature = new MediaStoreSignature(profilePic, timeStamp, 0);

        // The placeholder path or an empty string shows the bundled default drawable instead of
        // loading a URL.
        if ((profilePic.contains("images/untitled.bmp")) || profilePic.equalsIgnoreCase("")) {

            groupIndicator.setImageResource(R.drawable.abliss_default);

        } else {
            Glide.with(_context)
                    .load(profilePic)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(groupIndicator);
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so expanding a row shows nothing beneath it.
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and with hasStableIds false the list does not use them to track
        // rows across data changes.
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Always returns type 0, so every row shares one recycling pool whatever getGroupTypeCount
        // reports.
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 7;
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

    /**
     * Only group rows open the swipe menu; isChildSwipable is false.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    /**
     * Stored in the row view's tag, so a recycled row reuses these references instead of calling
     * findViewById again.
     */
    private class GroupViewHolder {

        TextView headerInfoTV,subcategory,textViewPhone,textViewNPIType,textViewStatus,textViewGender,textViewAddress;
        CheckBox optionsSwitch;
        LinearLayout moreDetails;
        ViewFlipper viewFlipper;
        CheckBox showButtonsImage;
        ImageView addUser;


    }

    private class ChildViewHolder {

        TextView position,regardingName,duration,acceptedCount,rejectedCount;
        LinearLayout statusLayout;


    }
}
