/*
 * Lists the people already invited to an existing meeting and sends the resend, reopen and rejoin
 * requests for them. onCreateView binds the list view and calls fetchInvitedPersons. Every request
 * passes through buildData and makeRequest, which post form fields and send the reply to
 * onVolleyResultListener with a request code that decides how it is parsed. The adapter built from
 * a fetch reply is given this fragment, and the public request methods take a row's data. mHud is
 * shared by all requests, and completedInvitee links a notifySingleUser call to its reply.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.providerActivitySteps.InviteMorePeopleActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.PartiesInvitedExpandableAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.model.InvitedPerson;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitedPartiesFragment extends Fragment implements VolleyRequestCallBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    ArrayList<InvitedPerson> invitedArray = new ArrayList<>();

    /**
     * Holds the progress dialog from the most recent makeRequest; both result listeners hide
     * whatever it references at the time.
     */
    private KProgressHUD mHud;
    /**
     * Parent meeting id from argument param1; sent as parentactivity when fetching and as
     * ActivityID by notifySingleUser.
     */
    private String meetingID;
    private String patientID;
    private Unbinder unbinder;
    @BindView(R.id.invitedELID)
    SwipeMenuExpandableListView invitedELID;
    /**
     * Set by notifySingleUser and cleared by notifyGuestUser and by a rejoin-flagged
     * notifySingleUser; a non-null value lets a status 2 reply trigger one resend.
     */
    InvitedPerson completedInvitee=null;
    public InvitedPartiesFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is read back as the meeting id and param2 as the patient id in onCreate; arguments
     * are kept when the system recreates the fragment.
     */
    public static InvitedPartiesFragment newInstance(String param1, String param2) {
        InvitedPartiesFragment fragment = new InvitedPartiesFragment();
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
            meetingID = getArguments().getString(ARG_PARAM1);
            patientID = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_invited_parties, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list is fetched each time the view is created, so coming back to this fragment
        // fetches it again.
        fetchInvitedPersons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onVolleyResultListener(Object successResponse, int requestCode) {
        // Hidden before any branching, so the dialog closes for every request code, including
        // unknown ones and replies whose parsing fails.
        AppUtilities.hideProgressDialog(mHud);
        if(requestCode==MyServiceRequests.REQ_INVITED_PARTIES){
            try {
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                // The reply must be a JSON object with an integer status, and 1 means success for
                // every request code here; text that is not JSON or has no status throws into the
                // catch, which only logs it.
                int status = jsonObject.getInt("status");
                Gson gson = new Gson();
                if (status == 1) {
                    JSONArray responseArray = jsonObject.getJSONArray("response");
                    // Token for a plain class; each person object is mapped onto InvitedPerson
                    // field by field.
                    Type type = new TypeToken<InvitedPerson>() {
                    }.getType();

                    // A new list is used so that a refetch after a rejoin or resend replaces the list
                    // instead of appending duplicates, and the current adapter keeps its own list.
                    invitedArray = new ArrayList<>();
                    // Each entry is one meeting with Id, CreatedBy, a custmember array and one
                    // member object, and all of its people get that Id as their meeting id.
                    for (int i = 0; i < responseArray.length(); i++)
                    {
                        JSONObject jsonObject2=responseArray.getJSONObject(i);
                        String mainMEEting_id=jsonObject2.getString("Id");
                        String createdBy=jsonObject2.getString("CreatedBy");
                        JSONArray custMemberArray=jsonObject2.getJSONArray("custmember");
                        for (int j = 0; j < custMemberArray.length(); j++) {

                            JSONObject jsonObject3=custMemberArray.getJSONObject(j);
                            InvitedPerson invitedPerson = gson.fromJson(jsonObject3.toString(), type);
                            invitedPerson.setMeetingId(mainMEEting_id);
                            invitedPerson.setCreatedBy(createdBy);
                            // The logged-in user is left out by comparing Bliss_Number with the
                            // stored USER_ID, ignoring case; a person without Bliss_Number makes
                            // this call throw, and the rest of the reply is dropped.
                            if(!invitedPerson.getBliss_Number().equalsIgnoreCase(MySharedPreference.getPreferences(getActivity(),"USER_ID"))) {
                                invitedArray.add(invitedPerson);
                            }
                        }

                        // The member object is added after that meeting's custmember people and
                        // gets the meeting id but not CreatedBy.
                        JSONObject jsonObject2nd=jsonObject2.getJSONObject("member");
                        InvitedPerson invitedPerson = gson.fromJson(jsonObject2nd.toString(), type);
                        invitedPerson.setMeetingId(mainMEEting_id);
                        if(!invitedPerson.getBliss_Number().equalsIgnoreCase(MySharedPreference.getPreferences(getActivity(),"USER_ID"))) {
                            invitedArray.add(invitedPerson);
                        }
                    }


                    // Guests come from a top-level guest array, are not compared with the
                    // logged-in user and get Guest as affiliation. Example: two meetings, each
                    // with three custmember people and one member, none of them the user, plus two
                    // guests, give 2 × (3 + 1) + 2 = 10 rows.
                    JSONArray guestArray=jsonObject.getJSONArray("guest");
                    for (int i = 0; i < guestArray.length(); i++) {
                        JSONObject jsonObject2nd=guestArray.getJSONObject(i);
                        InvitedPerson invitedPerson=gson.fromJson(jsonObject2nd.toString(),type);

                        invitedPerson.setAffilationName("Guest");
                        invitedArray.add(invitedPerson);
                    }
                    // A new adapter over the new list replaces the old one, and the host's
                    // sentCount gets the row count; the cast needs the host to be
                    // InviteMorePeopleActivity, or the exception is logged after the adapter is
                    // already set.
                    PartiesInvitedExpandableAdapter adapter = new PartiesInvitedExpandableAdapter(getActivity(),invitedArray, this);
                    invitedELID.setAdapter(adapter);
                    ((InviteMorePeopleActivity)getActivity()).sentCount(invitedArray.size());
                } else {
                    // Any status other than 1 keeps the previous adapter and only shows a toast.
                    Utils.showCustomToast(getString(R.string.no_parties_fpound), getActivity());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if(requestCode==MyServiceRequests.REQ_RESEND_NOTIFICATION)
        {
            try {
                // Reply to notifyPerson; it only shows a toast and does not fetch the list again.
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    Utils.showCustomToast(getString(R.string.invite_sent), getActivity());
                }else {
                    Utils.showCustomToast(getString(R.string.no_parties_fpound), getActivity());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }else if(requestCode==MyServiceRequests.REQ_REOPEN_MEETING)
        {
            try {
                // Reply to openMeetingAgain: status 1 fetches the list again, and any other value
                // shows the failure toast.
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    // A successful rejoin refetches the list so it shows the new state.
                    fetchInvitedPersons();
                } else {
                    Utils.showCustomToast(getString(R.string.unable_to_send), getActivity());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }else if(requestCode==MyServiceRequests.REQ_MEETING_REJOIN_USER)
        {
            try {
                // Reply to notifySingleUser or notifyGuestUser: 1 fetches the list again, 2 may
                // resend once, and any other value shows the failure toast.
                JSONObject jsonObject = new JSONObject(successResponse.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {

                    fetchInvitedPersons();

                } else if (status == 2) {
                    // resend the pending invite with the rejoin flag set
                    if(completedInvitee!=null){
                        // Both notifySingleUser and notifyGuestUser post with REQ_MEETING_REJOIN_USER. Only
                        // notifySingleUser sets completedInvitee and notifyGuestUser clears it, so a
                        // status 2 reply to a guest invite is not resent.
                        notifySingleUser(completedInvitee, true);
                    }

                } else {
                    Utils.showCustomToast(getString(R.string.unable_to_send), getActivity());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object errorResponse) {
        // Errors only close the dialog; no message is shown and completedInvitee keeps its value.
        AppUtilities.hideProgressDialog(mHud);
    }

    public void fetchInvitedPersons()
    {
        // Asks for the earlier invitees of meetingID; the REQ_INVITED_PARTIES reply replaces the
        // list.
        Map<String,String> data = new HashMap<>();
        data.put("api","getoldinvitemembers");
        data.put("parentactivity",meetingID);
        buildData(data,"https://app.example/pub/php/getsetfacilityform.php",getString(R.string.fetching_parties),MyServiceRequests.REQ_INVITED_PARTIES);
    }

    /**
     * actionText becomes the api value and keyName the field that carries userId. The reply
     * arrives on REQ_RESEND_NOTIFICATION.
     */
    public void notifyPerson(String userId,String actionText,String keyName)
    {
        Map<String,String> data = new HashMap<>();
        data.put("api",actionText);
        data.put(keyName,userId);
        buildData(data,"https://app.example/pub/php/getsetfacilityform.php",getString(R.string.resending_invites),MyServiceRequests.REQ_RESEND_NOTIFICATION);
    }

    /**
     * menu is the progress-dialog text, not a menu, and is passed first to makeRequest.
     */
    private void buildData(Map<String,String> detail,String url,String menu ,int serviceCode)
    {
        makeRequest(menu, detail,url,serviceCode);
    }
    private void makeRequest(String menu, Map<String, String> detail, String url, int serviceCode)
    {
        // When offline nothing happens: no dialog, no request and no message, though callers may
        // already have changed completedInvitee.
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(),menu );
            // The reply comes back to this fragment through onVolleyResultListener or
            // onVolleyErrorListener, tagged with serviceCode.
            MyServiceRequests.makingStringRequest(getActivity(), detail, this, Request.Method.POST, url, serviceCode);
        }
    }

    public void openMeetingAgain(String userId)
    {
        // userId is sent as oldinvitemember_email together with the logged-in user's id, and the
        // reply arrives on REQ_REOPEN_MEETING.
        Map<String,String> data = new HashMap<>();
        data.put("api","rejoininvite");
        data.put("oldinvitemember_email",userId);
        data.put("loginpersonid",MySharedPreference.getPreferences(getActivity(),"USER_ID"));//loginperson
        buildData(data,"https://app.example/pub/php/getsetfacilityform.php",getString(R.string.resending_invites),MyServiceRequests.REQ_REOPEN_MEETING);
    }

    public void showError()
    {
        // Only shows the compete_meeting string as a toast and sends nothing.
        Utils.showCustomToast(getString(R.string.compete_meeting), getActivity());
    }

    public void notifyGuestUser(InvitedPerson invitedPerson)
    {
        // Cleared first so that a status 2 reply to this guest invite cannot resend to a person
        // from an earlier notifySingleUser call.
        completedInvitee=null;
        Map<String,String> data = new HashMap<>();
        data.put("api","sendinvitev2");
        // email and text are 1 when the guest has a non-empty email or phone; for example a guest
        // with an email and an empty phone sends email=1 and text=0, and a null value throws
        // before any request is made.
        data.put("email",(invitedPerson.getEmail().length()>0?"1":"0"));
        data.put("text",(invitedPerson.getPhone().length()>0?"1":"0"));
        data.put("guestID",invitedPerson.getId());
        // The guest's own parent activity id is sent, not this fragment's meetingID.
        data.put("ActivityID",invitedPerson.getParentactID());
        // This field sets the guest path apart from notifySingleUser, which uses the same api
        // value and REQ_MEETING_REJOIN_USER.
        data.put("sendinvitetoguest","1");
        data.put("loginpersonid",MySharedPreference.getPreferences(getActivity(),"USER_ID"));//loginperson
        buildData(data,"https://app.example/pub/php/getsetfacilityform.php",getString(R.string.resending_invites),MyServiceRequests.REQ_MEETING_REJOIN_USER);
    }

    public void notifySingleUser(InvitedPerson invitedPerson, boolean shouldRejoin)
    {
       // This person is kept so that a status 2 reply on REQ_MEETING_REJOIN_USER can resend to them with the
       // rejoin flag set.
       this.completedInvitee=invitedPerson;
        Map<String,String> data = new HashMap<>();
        data.put("api","sendinvitev2");
        //send invite api
        data.put("email",(invitedPerson.getEmailcheckok()));
        data.put("text", (invitedPerson.getPhonecheckok()));
        //0/1
        data.put("push", invitedPerson.getPushcheckok());
        //0/1
        data.put("UserId",invitedPerson.getBliss_Number());//UserId - id of that user
        data.put("ActivityID",meetingID);//parent meeting id
        if(shouldRejoin)
        {
            data.put("rejoin","1");
            // Cleared again so the flagged resend cannot start another: a call with false sets
            // completedInvitee; a status 2 reply calls this with true, which sends rejoin=1 and
            // leaves completedInvitee null; a second status 2 reply then sends nothing.
            completedInvitee=null;
        }
        data.put("loginpersonid",MySharedPreference.getPreferences(getActivity(),"USER_ID"));//loginperson
        buildData(data,"https://app.example/pub/php/getsetfacilityform.php",getString(R.string.resending_invites),MyServiceRequests.REQ_MEETING_REJOIN_USER);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
