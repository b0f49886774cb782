/*
 * Invites someone to an activity: either an existing network member picked from autocomplete
 * suggestions, or a guest entered by name with an email or phone number. Picking a suggestion
 * stores the member's getBliss_Number value in selectedMember and posts a status check. The reply
 * fills the contact rows and enables or disables the email, text and push checkboxes, and the
 * invite button then posts the ticked channels. Every request goes through buildData and
 * makeRequest, which show a progress HUD kept in mHud. Replies come back to
 * onVolleyResultListener, which branches on the request code. A successful invite of either kind
 * makes the host InviteMorePeopleActivity show its invitees list.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.providerActivitySteps.InviteMorePeopleActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.SearchNetworkAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InviteMemberFragment extends Fragment implements VolleyRequestCallBack{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String patientId;
    private String ActivityID;
    /**
     * An empty string means no member is selected. inviteMember checks this, and
     * refreshMemberScreen resets to it.
     */
    private String selectedMember="";
    private OnFragmentInteractionListener mListener;
    private SearchNetworkAdapter searchDesc;
    private Unbinder unbinder;
    private KProgressHUD mHud;
    @BindView(R.id.searchNetworkEditText) AutoCompleteTextView searchNetworkEditText;
    @BindView(R.id.networkUserDetails) LinearLayout networkUserDetails;
    @BindView(R.id.img_icon) CircleImageView img_icon;
    @BindView(R.id.titleTVID) TextView titleTVID;
    @BindView(R.id.userposition) TextView userposition;
    @BindView(R.id.addToMeetingBT) RelativeLayout addToMeetingBT;
    @BindView(R.id.emailCheckBox) CheckBox emailCheckBox;
    @BindView(R.id.email1TVID) TextView email1TVID;
    @BindView(R.id.textCheckBox) CheckBox textCheckBox;
    @BindView(R.id.phone1TVID) TextView phone1TVID;
    @BindView(R.id.pushCheckBox) CheckBox pushCheckBox;
    @BindView(R.id.lastLoginTVID) TextView lastLoginTVID;
    @BindView(R.id.refresh) ImageView refresh;
    @BindView(R.id.prov_ac_first_name) EditText prov_ac_first_name;
    @BindView(R.id.prov_ac_last_name) EditText prov_ac_last_name;
    @BindView(R.id.prov_ac_email) EditText prov_ac_email;
    @BindView(R.id.prov_ac_mobile) MaskedEditText prov_ac_mobile;
    @BindView(R.id.addGuestToMeetingBT) RelativeLayout addGuestToMeetingBT;


    public InviteMemberFragment() {
        // Required empty public constructor
    }

    public static InviteMemberFragment newInstance(String param1, String param2) {
        InviteMemberFragment fragment = new InviteMemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            patientId = getArguments().getString(ARG_PARAM1);
            ActivityID = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite_member, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Clears any text the view may restore when the fragment's view is recreated, so the
        // search always starts empty.
        searchNetworkEditText.setText("");
        Utils.applyPhoneFormat(prov_ac_mobile, getActivity());
        searchDesc = new SearchNetworkAdapter(getActivity(), patientId);
        searchNetworkEditText.setThreshold(1); //will start working from first character
        searchNetworkEditText.setAdapter(searchDesc); //setting the adapter data into the AutoCompleteTextView
        searchNetworkEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int index = position;
                // The clicked position is used as an index into the adapter's own suggestion list.
                // This relies on that list matching the rows shown in the dropdown.
                NetworkData networkUserData = searchDesc.getSuggestionList().get(index);
                // The business name is shown when it is not empty; otherwise first and last name
                // are used. For example, with an empty business name, first name "A", last name
                // "B" and number "7", the field reads "A B, Id:7".
                String clientName = (networkUserData.getBusinessName().equals("") ? networkUserData.getFirstname() + " " + networkUserData.getLastname() : networkUserData.getBusinessName());
                searchNetworkEditText.setText(clientName + ", Id:" + networkUserData.getBliss_Number());
                titleTVID.setText(networkUserData.getFirstname() + " " + networkUserData.getLastname());
                userposition.setText(networkUserData.getNursing());
                loadProfileImage(networkUserData.getImagePath(), img_icon);
                selectedMember = networkUserData.getBliss_Number();
                // Shows the refresh icon so the user can clear this selection and search again.
                refresh.setVisibility(View.VISIBLE);
                fetchUserInfo(selectedMember);
            }
        });
        return view;
    }

    /**
     * REQ_MEETING_INVITEES_INFO asks the server for the member's contact details and which channels
     * may be used.
     */
    private void fetchUserInfo(String selectedMember) {
        final Map<String, String> params = new HashMap<>();
        params.put("api", "checkstatusM");
        params.put("UserId", selectedMember);
        params.put("ActivityID", ActivityID);
        params.put("adding", "1");
        params.put("loginpersonid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        // The reply arrives in onVolleyResultListener under REQ_MEETING_INVITEES_INFO and fills
        // the details panel. The progress text comes from a string resource.
        buildData(params,"https://portal.example/pub/php/getsetfacilityform.php",getString(R.string.fteching_info),MyServiceRequests.REQ_MEETING_INVITEES_INFO);
    }
    /**
     * Only forwards its arguments to makeRequest in a different order.
     */
    private void buildData(Map<String, String> params, String Url,String Message,int request) {
        makeRequest(Message, params, Url, request);
    }
    private void makeRequest(String message, final Map<String, String> params, String url,int request) {
        // When the device is offline, nothing is sent and no progress dialog appears, so no reply
        // callback follows either.
        if (Utils.isOnline(getActivity())) {
            // Each request replaces the mHud reference. The result or error callback hides
            // whichever HUD is current.
            mHud = AppUtilities.showProgressDialog(getActivity(), message);
            MyServiceRequests.makingStringRequest(getActivity(), params, InviteMemberFragment.this, Request.Method.POST, url, request);
        }
    }

    /**
     * Does nothing unless mListener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView safe, because the binding throws
        // if it is unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onVolleyResultListener(Object response, int request) {
        // The HUD is hidden first, for every request code, before the reply is parsed.
        AppUtilities.hideProgressDialog(mHud);
        if (request==MyServiceRequests.REQ_MEETING_INVITEES_INFO){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());

                // A status of 1 means contact details were returned. Any other status hides the
                // details panel and shows the server's "response" text as a toast.
                if (jsonObject.getInt("status")==1){
                    networkUserDetails.setVisibility(View.VISIBLE);
                    JSONObject userObj = jsonObject.getJSONObject("undetails");
                    String emailAddress = userObj.getString("Email");
                    String emailOk = userObj.getString("emailcheckok");
                    String emailCheckM = userObj.getString("emailcheckmessage");
                    // A channel flag of "0" disables its checkbox and unchecks it, so
                    // inviteCCMember sends "0" for that channel. For example, emailcheckok "0"
                    // makes the email parameter "0" whatever was ticked before.
                    emailCheckBox.setEnabled(!emailOk.equalsIgnoreCase("0"));
                    if (!emailCheckBox.isEnabled()){
                        emailCheckBox.setChecked(false);
                    }
                    // Each row reads "(address)" on the first line, followed by the server's
                    // message for that channel on the next line.
                    String emailTxt = "("+emailAddress+")\n"+emailCheckM;
                    email1TVID.setText(emailTxt);

                    String phonenumber = userObj.getString("Phone");
                    String phoneOk = userObj.getString("phonecheckok");
                    String phoneCheckM = userObj.getString("phonecheckmessage");
                    textCheckBox.setEnabled(!phoneOk.equalsIgnoreCase("0"));
                    if (!textCheckBox.isEnabled()){
                        textCheckBox.setChecked(false);
                    }
                    String teleTxt = "("+phonenumber+")\n"+phoneCheckM;
                    phone1TVID.setText(teleTxt);

                    String pushOk = userObj.getString("pushcheckok");
                    String pushCheckM = userObj.getString("pushcheckmessage");
                    String lastLogin = userObj.getString("lastlogin");
                    pushCheckBox.setEnabled(!pushOk.equalsIgnoreCase("0"));
                    if (!pushCheckBox.isEnabled()){
                        pushCheckBox.setChecked(false);
                    }
                    String pushText = "(Last Login: "+lastLogin+")\n"+pushCheckM;
                    lastLoginTVID.setText(pushText);
                }else {
                    networkUserDetails.setVisibility(View.GONE);
                    Utils.showCustomToast(jsonObject.getString("response"),getActivity());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if (request==MyServiceRequests.REQ_MEETING_INVITE_USER){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());

                // REQ_MEETING_INVITE_USER is the member invite reply. On success the host, which
                // must be an InviteMorePeopleActivity, switches to the invitees list. Other
                // statuses are ignored.
                if (jsonObject.getInt("status")==1){
                    ((InviteMorePeopleActivity)getActivity()).loadInviteesFragment();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            try {
                // REQ_MEETING_INVITE_GUEST_USER is the guest invite reply and is handled the same
                // way as REQ_MEETING_INVITE_USER.
                if (request==MyServiceRequests.REQ_MEETING_INVITE_GUEST_USER){
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getInt("status")==1){
                        ((InviteMorePeopleActivity)getActivity()).loadInviteesFragment();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // On a network error the HUD is only hidden; the user gets no message and the screen state
        // is unchanged.
        AppUtilities.hideProgressDialog(mHud);
    }
    public void loadProfileImage(String clientImage, ImageView imageViewId) {
        Calendar calendar = Calendar.getInstance();
        // Local time of day in milliseconds, used as the image cache signature
        long msFromEpochGmt = calendar.getTimeInMillis();
        long msFromEpochSelectedTimezone = msFromEpochGmt + (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        // This takes the local time of day in milliseconds: UTC time plus the zone and daylight
        // offsets, modulo one day. For example, 00:30 UTC with a one-hour offset gives 1,800,000 +
        // 3,600,000 = 5,400,000, which is 01:30. Loads in different milliseconds therefore get
        // different signatures, so Glide does not reuse an image cached from an earlier load.
        long uniqueId = msFromEpochSelectedTimezone % (24 * 60 * 60 * 1000);

        // The image path and uniqueId together form the cache key passed to Glide.
        MediaStoreSignature signature = new MediaStoreSignature(clientImage, uniqueId, 0/* orientation */);
        // A path containing the default untitled image gets the bundled placeholder drawable, and
        // no network load is made.
        if (clientImage.contains("images/untitled.bmp")) {
            imageViewId.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(getActivity())
                    .load(clientImage)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(imageViewId);
        }

    }
    /**
     * Does nothing until a suggestion has been picked and selectedMember is non-empty.
     */
    @OnClick(R.id.addToMeetingBT)
    public void inviteMember(){
        if (selectedMember.length()>0){
            inviteCCMember();
        }
    }
    /**
     * Each channel is sent as "1" or "0" from its checkbox. The status reply may already have
     * unchecked and disabled a channel. The reply is handled under REQ_MEETING_INVITE_USER.
     */
    private void inviteCCMember() {
        final Map<String, String> params = new HashMap<>();
        params.put("api", "sendinvitev2");
        params.put("UserId", selectedMember);
        params.put("ActivityID", ActivityID);
        params.put("addacivity", "1");
        params.put("email", (emailCheckBox.isChecked()?"1":"0"));
        params.put("text", (textCheckBox.isChecked()?"1":"0"));
        params.put("push", (pushCheckBox.isChecked()?"1":"0"));
        params.put("loginpersonid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        buildData(params,"https://portal.example/pub/php/getsetfacilityform.php",getString(R.string.invite_memer),MyServiceRequests.REQ_MEETING_INVITE_USER);
    }

    /**
     * Clears the selection and hides the details panel. Checkbox ticks and enabled states stay as
     * they were until the next status reply overwrites them.
     */
    @OnClick(R.id.refresh)
    public void refreshMemberScreen(){
        networkUserDetails.setVisibility(View.GONE);
        selectedMember ="";
        searchNetworkEditText.setText("");
        refresh.setVisibility(View.GONE);
    }
    @OnClick(R.id.addGuestToMeetingBT)
    public void inviteGuest(){
        if (validateFields()) {
            sendGuestUserDetails();
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. First and last
     * name are required. An email, if entered, must pass Utils.isValidEmail. At least one of email
     * or mobile must be filled.
     */
    private boolean validateFields() {
        if (prov_ac_first_name.length()==0){
            Utils.showCustomToast(getString(R.string.enter_firstname),getActivity());
            return false;
        }
        if (prov_ac_last_name.length()==0){
            Utils.showCustomToast(getString(R.string.enter_last_name),getActivity());
            return false;
        }
        if (prov_ac_email.length()!=0) {
            if (!Utils.isValidEmail(prov_ac_email.getText().toString())) {
                Utils.showCustomToast(getString(R.string.enter_email_valid),getActivity());
                return false;
            }
        }

        if (prov_ac_email.length()==0 && prov_ac_mobile.length()==0){
            Utils.showCustomToast(getString(R.string.enter_email_or_phone),getActivity());
            return false;
        }
        return true;
    }

    /**
     * Unlike inviteCCMember, no UserId is sent. Here the email and text parameters carry the typed
     * address and phone number rather than "1" or "0" flags. The reply is handled under
     * REQ_MEETING_INVITE_GUEST_USER.
     */
    private void sendGuestUserDetails(){
        final Map<String, String> params = new HashMap<>();
        params.put("api", "sendinvitev2");
        params.put("ActivityID", ActivityID);
        params.put("addguest", "1");
        params.put("email", prov_ac_email.getText().toString());
        params.put("text", prov_ac_mobile.getText().toString());
        params.put("fname", prov_ac_first_name.getText().toString());
        params.put("lname", prov_ac_last_name.getText().toString());
        params.put("loginpersonid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
        buildData(params,"https://portal.example/pub/php/getsetfacilityform.php",getString(R.string.invite_guest),MyServiceRequests.REQ_MEETING_INVITE_GUEST_USER);

    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
