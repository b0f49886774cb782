/*
 * Drives a multi-step wizard that either creates a new meeting or invites more people to an
 * existing one, chosen by the "setUpType" extra ("new" or "Quick"). onCreate resets or prefills
 * the shared AddMeetingDataHolder singleton and builds the ordered list of step fragments; goNext
 * and goPrevious move currentStep through that list and swap the shown fragment. On the last step
 * the answers in the holder are flattened into comma-joined strings and sent through
 * MyServiceRequests. A created meeting that starts "now" then fetches country settings and opens
 * the video call; the network results come back through the interface callbacks, which close the
 * shared progress HUD.
 */
package com.elnora.blissapp.modules.meeting.addMeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.interfaces.InviteMembersToMeetingEvent;
import com.elnora.blissapp.modules.activities.conference.ConferenceInitiater;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.AddAttachmentsFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.EstablishPurposeFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.InvitedPartiesFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.MeetingSummaryFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.StepTwoFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;
import com.elnora.blissapp.modules.meeting.addMeeting.model.EstablisPurposeData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.MergedUsersListData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddMeetingEvent;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AddMeetingActivity extends AppCompatActivity implements OnAddMeetingEvent, OnCountrySettingEvent, InviteMembersToMeetingEvent {

    @BindView(R.id.cancelBT)
    RelativeLayout prev;
    @BindView(R.id.setUpActivityBT)
    RelativeLayout next;
    @BindView(R.id.stepName)
    TextView stepName;
    private TextView headerTitleTV;
    /**
     * Step titles for the "new" flow, indexed by currentStep; its four entries match the four
     * fragments addFragmentsToArray adds in that mode.
     */
    String[] stepNames = {"Add Meeting (Step 1 of 4)\nEstablish time & purpose",
            "Add Meeting (Step 2 of 4)\nAdd Attachments",
            "Add Meeting (Step 3 of 4)\nInvite participants", "Add Meeting (Step 4 of 4)\nEstablish Meeting & Send Invites"};

    /**
     * Step titles for the "Quick" flow, indexed by currentStep; its three entries match the three
     * fragments added when setUpType is not "new".
     */
    String[] stepNamesOuick = {"Invited participants (Step 1 of 3)\nResend invites",
            "Invite People (Step 2 of 3)\nInvite participants",
            "Invite People (Step 3 of 3)\nEstablish Meeting & Send Invites"};
    private boolean previous = false;
    /**
     * Index into stepsFragmentArray of the step on screen, kept between 0 and the array size minus
     * one by goNext and goPrevious.
     */
    private int currentStep = 0;
    /**
     * Ordered step fragments, built once in onCreate; the same instances are reused when moving
     * back and forth.
     */
    ArrayList<Fragment> stepsFragmentArray = new ArrayList<>();

    @BindView(R.id.nextBtnID)
    TextView nextBtnID;

    @BindView(R.id.nextBtnID2)
    TextView nextBtnID2;

    /**
     * Progress dialog shared by every request; each success or error callback hides it.
     */
    private KProgressHUD mHud;

    public String existingMeetingID = "";
    public String patientF = "";
    public String patientL = "";
    public String patientID = "";
    public String patientE = "";
    public String patientP = "";
    public String patientTZ = "";
    public String providerID = "";

    public String meetingId;
    public String patientid;
    public String shitid;
    public String rowID;
    CountryPrefrences prefrences;

    private String setUpType, patientLname = "", patientFname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_meeting);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        prefrences = new CountryPrefrences(this);
        Intent intent = getIntent();
        // A missing "counter" extra reads as 0, so the holder is reset unless the caller passes
        // another value, in which case its earlier contents are kept.
        int counter=intent.getIntExtra("counter",00);
        if (counter==1 || counter==0) {
            AddMeetingDataHolder.getInstance().setEstablisPurposeData(new EstablisPurposeData());
            AddMeetingDataHolder.getInstance().setCareCommunityArray(new ArrayList());
            AddMeetingDataHolder.getInstance().setNewlyAddedArray(new ArrayList());
            AddMeetingDataHolder.getInstance().setNewlyAddedCGArray(new ArrayList());
            AddMeetingDataHolder.getInstance().setMeargedUsersList(new ArrayList());
        }
        // setUpType must be present, because setUpHeader and addFragmentsToArray call methods on
        // it without a null check.
        setUpType = intent.getStringExtra("setUpType");
        patientF = intent.getStringExtra("patientF");
        patientL = intent.getStringExtra("patientL");
        patientID = intent.getStringExtra("patientID");
        patientE = intent.getStringExtra("patientE");
        patientP = intent.getStringExtra("patientP");
        patientTZ = intent.getStringExtra("patientTZ");
        providerID = intent.getStringExtra("providerID");
        patientid = intent.getStringExtra("patientid");
        existingMeetingID = intent.getStringExtra("meetingID");
        // These locals shadow the patientFname and patientLname fields, which keep their own
        // values.
        String patientFname = intent.getStringExtra("patientFname");
        String patientLname = intent.getStringExtra("patientLname");
        String dateTime = intent.getStringExtra("meetingDateTime");
         String timeZone = intent.getStringExtra("timeZone");


        // Quick mode skips the purpose step, so the purpose data is prefilled here: patient id and
        // "First Last" name from the extras, a fixed "10 mins" duration and "Join Meeting"
        // subject, plus date and time zone.
        if (setUpType != null && setUpType.equalsIgnoreCase("Quick")) {
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setSelectedPatientId(patientid);
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setSelectedPatientName(patientFname + " " + patientLname);
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setSelectedDate(dateTime);
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setSelectedDuration("10 mins");
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setSubjectInfo("Join Meeting");

            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setSelectedTimeZone(timeZone);
        }
        // Header setup must come before the first load, since changeTitle writes into the
        // headerTitleTV found here.
        setUpHeader(setUpType);
        addFragmentsToArray(setUpType);
        changeTitleAndLoadFragment(currentStep, previous, setUpType);

    }

    /**
     * Shows the footer's back control only when there is a step to go back to; startShowing passes
     * false for step 0.
     */
    private void setUpFooter(boolean isPrevious) {
        nextBtnID.setText("Previous");
        if (isPrevious)
            prev.setVisibility(View.VISIBLE);
        else
            prev.setVisibility(View.INVISIBLE);
    }

    /**
     * Any setUpType other than exactly "new" gets the three-step list starting with
     * InvitedPartiesFragment; "new" gets four steps, the last two shared by both modes.
     */
    private void addFragmentsToArray(String setUpType) {
        if (setUpType.equals("new")) {
            stepsFragmentArray.add(new EstablishPurposeFragment());
            stepsFragmentArray.add(new AddAttachmentsFragment());
        } else {
            stepsFragmentArray.add(new InvitedPartiesFragment());
        }
        stepsFragmentArray.add(new StepTwoFragment());
        stepsFragmentArray.add(new MeetingSummaryFragment());
    }

    /**
     * Picks the forward button label: the last step reads "establish meeting", step 0 in Quick
     * mode reads "invite participants", and every other step "save and next". The isPrevious flag
     * is not read here.
     */
    private void changeTitleAndLoadFragment(int step, boolean isPrevious, String setUpType) {
        if (step == stepsFragmentArray.size() - 1)
            nextBtnID2.setText(R.string.establish_meeting);
        else if (step == 0 && setUpType.equalsIgnoreCase("quick")) {
            nextBtnID2.setText(R.string.invite_partcipants);
        } else
            nextBtnID2.setText(getString(R.string.save_and_next));
        changeTitle(step, setUpType);
        // Footer visibility is derived from the step index inside startShowing, not from the flag
        // passed by the caller.
        startShowing(step);
    }

    private void startShowing(int item) {
        if (item == 0)
            setUpFooter(false);
        else
            setUpFooter(true);

        // Replaces whatever fragment is in the container with a fade; commitAllowingStateLoss lets
        // the swap run even after the activity state was saved, at the cost of the change possibly
        // not surviving a state restore.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.add_meeting_fragment, stepsFragmentArray.get(item), "")
                .commitAllowingStateLoss();
    }

    /**
     * Matches "new" and "Quick" exactly, case included; any other spelling leaves the header text
     * that setUpHeader wrote.
     */
    private void changeTitle(int item, String setUpType) {
        if (setUpType.equals("new")) {
            headerTitleTV.setText(stepNames[item]);
        } else if (setUpType.equals("Quick")) {
            headerTitleTV.setText(stepNamesOuick[item]);
        }
    }

    private void setUpHeader(String type) {
        RelativeLayout headerRL = (RelativeLayout) findViewById(R.id.headerRLID);
        android.view.ViewGroup.LayoutParams params = headerRL.getLayoutParams();
        // Header height is a fixed fraction of the screen height, truncated to int: a 1920 pixel
        // screen gives 1920 / 10.8 = 177.7, so 177.
        params.height = (int) (Utils.screenHeight / 10.8);
        headerRL.requestLayout();

        headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        // This title is only briefly seen, since changeTitle overwrites it with the step name when
        // onCreate loads step 0.
        if (type.equalsIgnoreCase("new"))
            headerTitleTV.setText(getString(R.string.add_people));
        else if (type.equalsIgnoreCase("quick"))
            headerTitleTV.setText(getString(R.string.invite_people));

        ImageView settings = (ImageView) findViewById(R.id.setting);
        settings.setVisibility(View.INVISIBLE);

        ImageView reminerTV = (ImageView) findViewById(R.id.reminder);
        reminerTV.setVisibility(View.GONE);

        ImageView menuTV = (ImageView) findViewById(R.id.menu_bar);
        menuTV.setVisibility(View.GONE);

        ImageView backBT = (ImageView) findViewById(R.id.back_button);
        backBT.setVisibility(View.VISIBLE);
        backBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back arrow closes the whole wizard rather than stepping back;
                // goPrevious is the way to go back one step.
                onBackPressedAnimationByCHK();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The system back key also closes the wizard at once, using the same reverse slide
        // animation.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @OnClick(R.id.setUpActivityBT)
    public void goNext() {
        // Moves forward only if the current step passes validateFields; before the last step it
        // advances one step, on the last step it sends the request.
        if (validateFields(currentStep)) {
            if (currentStep != stepsFragmentArray.size() - 1)
                changeTitleAndLoadFragment(++currentStep, true, setUpType);
            else {
                // Creating a meeting needs at least two people in the merged user list, while
                // inviting to an existing meeting needs at least one; otherwise a toast asks for
                // more and nothing is sent.
                if (setUpType.equalsIgnoreCase("new")) {
                    if (AddMeetingDataHolder.getInstance().getMeargedUsersList().size() >= 2)
                        callAddMeetingApi();
                    else
                        Utils.showCustomToast(getString(R.string.pls_sel_2_person), AddMeetingActivity.this);
                } else {
                    if (AddMeetingDataHolder.getInstance().getMeargedUsersList().size() >= 1)
                        callInvitePersonsApi();
                    else
                        Utils.showCustomToast(getString(R.string.pls_sel_1_person), AddMeetingActivity.this);
                }
            }
        }
    }

    /**
     * Sends the selected people for the existing meeting id taken from the "meetingID" extra, with
     * startmeet fixed to "setup" and the patient id set in onCreate for Quick mode.
     */
    private void callInvitePersonsApi() {
        mHud = AppUtilities.showProgressDialog(AddMeetingActivity.this, getString(R.string.sending_invites));
        AddMeetingData data = new AddMeetingData();
        data.setSelectchkemail(getSelectedNotificationIds("email"));
        data.setSelectchkphone(getSelectedNotificationIds("text"));
        data.setInvitemember_pr(getSelectedNamesAndIds());
        data.setInviteemail_pr(getSelectedInviteViaEmailID("email"));
        data.setReginviteemail_pr(getSelectedInviteViaEmailID("Id"));
        data.setMeetingid(existingMeetingID);
        data.setMeetingid_mr(existingMeetingID);
        data.setVshiftid(AddMeetingDataHolder.getInstance().getVisitShiftId());
        data.setStartmeet("setup");
        data.setMeetingregarding_mr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientId());
        // The cast picks the callback type the request object is built with, so the reply arrives
        // in onAddMembersMeetingSuccess or onAddMemberskMeetingError.
        MyServiceRequests serviceRequests = new MyServiceRequests((InviteMembersToMeetingEvent) this);
        serviceRequests.addMembersToMeeting(data, AddMeetingActivity.this);
    }

    /**
     * Flattens everything collected in the holder into one AddMeetingData: notification id lists,
     * invitee lists, duration, subject, patient, attachments, date, time, time zone and the
     * now-or-later choice.
     */
    private void callAddMeetingApi() {
        mHud = AppUtilities.showProgressDialog(AddMeetingActivity.this, getString(R.string.establis_meeting));
        AddMeetingData data = new AddMeetingData();
        data.setSelectchkemail(getSelectedNotificationIds("email"));
        data.setSelectchkphone(getSelectedNotificationIds("text"));
        // len is the merged user count as text, for example "3" for three people.
        data.setLen(AddMeetingDataHolder.getInstance().getMeargedUsersList().size() + "");
        data.setInvitemember_pr(getSelectedNamesAndIds());
        data.setInviteemail_pr(getSelectedInviteViaEmailID("email"));
        data.setReginviteemail_pr(getSelectedInviteViaEmailID("Id"));
        data.setValidfor_pr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedDuration());
        // The logged-in user id from shared preferences is sent as both provider id and login user
        // id.
        data.setProviderid(MySharedPreference.getPreferences(this, "USER_ID"));
        data.setLoginuserid(MySharedPreference.getPreferences(this, "USER_ID"));
        data.setSubjectinfo_mr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSubjectInfo());
        data.setMeetingregarding_mr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientText());
        data.setInvitecr_mr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getInviteCareRecipient());
        data.setRandvalue_mr(getAttachmentIds());
        data.setStartdate_mr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedDate());
        data.setStarttime_mr(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedtime());
        data.setUtctimezone(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedTimeZone());
        data.setStartmeet(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getNowOrLater());
        data.setInvitecr_mself(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getInviteSelf());
        // Built with the OnAddMeetingEvent type, so the result comes back through
        // onAddMeetingSuccess or onAddMeetingError.
        MyServiceRequests serviceRequests = new MyServiceRequests((OnAddMeetingEvent) this);
        serviceRequests.addMeeting(data, AddMeetingActivity.this);

    }

    /**
     * Joins attachment ids by prepending a comma to each and dropping the first character: ids 5
     * and 9 build ",5,9" and return "5,9"; no attachments return "".
     */
    private String getAttachmentIds() {
        String id = "";
        ArrayList<AttachmentsLocal> attachmentsLocals = AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals();
        for (int i = 0; i < attachmentsLocals.size(); i++) {
            id = id + "," + attachmentsLocals.get(i).getId();
        }
        return id.length() > 0 ? id.substring(1) : "";
    }


    /**
     * Covers only newly added caregivers whose lastid also appears in the merged user list. The
     * flag "email" yields their email addresses; any other flag yields their lastid values,
     * comma-joined with the same leading-comma trim.
     */
    private String getSelectedInviteViaEmailID(String flag) {
        List<AddNewCareGiver> newlyAddedCGArray = AddMeetingDataHolder.getInstance().getNewlyAddedCGArray();
        String id = "";
        for (int i = 0; i < newlyAddedCGArray.size(); i++) {
            if (isInMainArray(newlyAddedCGArray.get(i).getLastid())) {
                if (flag.equals("email"))
                    id = id + "," + newlyAddedCGArray.get(i).getYouremail();
                else
                    id = id + "," + newlyAddedCGArray.get(i).getLastid();
            }
        }
        return id.length() > 0 ? id.substring(1) : "";
    }

    /**
     * Builds entries shaped "First Last Id:<id>" from selected care community members and from
     * newly added network users, each kept only if its id is in the merged user list. Two picks
     * give "Ann Lee Id:12,Bo Ray Id:40".
     */
    private String getSelectedNamesAndIds() {
        List<SectionHeader> careCommunityArray = AddMeetingDataHolder.getInstance().getCareCommunityArray();
        String id = "";
        for (int i = 0; i < careCommunityArray.size(); i++) {
            List<CareCommMember> childItems = careCommunityArray.get(i).getChildItems();
            for (int j = 0; j < childItems.size(); j++) {
                CareCommMember careCommMember = childItems.get(j);
                if (careCommMember.isSelected()) {
                    if (isInMainArray(careCommMember.getFriendID())) {
                        id = id + "," + careCommMember.getFirstname() + " " + careCommMember.getLastname() + " Id:" + careCommMember.getFriendID();

                    }
                }
            }
        }
        List<NetworkData> newlyAddedArray = AddMeetingDataHolder.getInstance().getNewlyAddedArray();
        for (int i = 0; i < newlyAddedArray.size(); i++) {
            NetworkData networkData = newlyAddedArray.get(i);
            if (isInMainArray(networkData.getBliss_Number())) {
                id = id + "," + networkData.getFirstname() + " " + networkData.getLastname() + " Id:" + networkData.getBliss_Number();
            }
        }

        return id.length() > 0 ? id.substring(1) : "";
    }

    /**
     * The flag "email" collects ids of merged users with email notification on; any other flag
     * collects those with text notification on. With users 4 and 7 both opted in, the result is
     * "4,7".
     */
    private String getSelectedNotificationIds(String flag) {
        ArrayList<MergedUsersListData> meargedUsersList = AddMeetingDataHolder.getInstance().getMeargedUsersList();
        String id = "";
        for (int i = 0; i < meargedUsersList.size(); i++) {
            if (flag.equals("email")) {
                if (meargedUsersList.get(i).isEmailNotify())
                    id = id + "," + meargedUsersList.get(i).getId();
            } else {
                if (meargedUsersList.get(i).isTextNotify())
                    id = id + "," + meargedUsersList.get(i).getId();
            }
        }
        return id.length() > 0 ? id.substring(1) : "";

    }

    /**
     * Linear, case-insensitive search of the merged user list for the given id; an empty list
     * always returns false, and a null id throws NullPointerException once the list has an entry.
     */
    private boolean isInMainArray(String myID) {
        boolean result = false;

        for (int i = 0; i < AddMeetingDataHolder.getInstance().getMeargedUsersList().size(); i++) {
            if (myID.equalsIgnoreCase(AddMeetingDataHolder.getInstance().getMeargedUsersList().get(i).getId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Only the first step of the "new" flow is checked, and only that a patient has been chosen;
     * every Quick step and every later step passes.
     */
    private boolean validateFields(int fragmentStep) {
        if (fragmentStep == 0 && setUpType.equalsIgnoreCase("new")) {
            if (AddMeetingDataHolder.getInstance().getEstablisPurposeData().isPatientSelected())
                return true;
            else {
                Utils.showCustomToast(getString(R.string.pls_sel_paient), AddMeetingActivity.this);
                return false;
            }
        } else
            return true;
    }

    @OnClick(R.id.cancelBT)
    public void goPrevious() {
        // At step 0 nothing happens, so currentStep never goes below zero.
        if (currentStep != 0) {
            changeTitleAndLoadFragment(--currentStep, true, setUpType);
        }
    }

    @Override
    public void onAddMeetingSuccess(AddMeetingData data) {
        // The server's response text is shown whatever the status; the screen only reacts further
        // when status is 1, and otherwise stays on the last step.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(data.getResponse(), AddMeetingActivity.this);
        if (data.getStatus() == 1) {

            // A "now" meeting keeps the returned meeting, patient, shift and row ids in fields,
            // because the settings callback and openVideoDirectly read them from there rather than
            // from parameters.
            if (AddMeetingDataHolder.getInstance().getEstablisPurposeData().getNowOrLater().equals("now")) {

                meetingId = data.getMeetingid();
                patientid = data.getPatientid();
                shitid = data.getMainshiftid();
                rowID = data.getLastinsertid();
                // patientFname here holds the full "First Last" name that onCreate or the purpose
                // step stored.
                patientFname = AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientName();
                initcall(meetingId, patientid, shitid);

            } else
                finish();
        }
    }

    /**
     * Starts the second request of the start-now path: country settings are fetched with the saved
     * country code and patient id, and the answer arrives in onSettingRecievedSuccess.
     */
    private void initcall(String meetingId, String patientid, String shftId) {
        mHud = AppUtilities.showProgressDialog(AddMeetingActivity.this, getString(R.string.intialting_call));
        MyServiceRequests mServiceRequest = new MyServiceRequests((OnCountrySettingEvent) this);
        mServiceRequest.fetchSettings(prefrences.getCountryCode(), patientid, AddMeetingActivity.this);

    }

    /**
     * Launches NativeLogin with the meeting id as room number, the user's own first and last name
     * as display name, and the two server URLs from the settings reply; the TURN URL is passed in
     * through the activeShiftId parameter.
     */
    private void openVideoDirectly(String meetingId, String connectType, String activeShiftId, String patientId) {

        String myFname = MySharedPreference.getPreferences(AddMeetingActivity.this, "KEY_USER_FIRST_NAME");
        String myLname = MySharedPreference.getPreferences(AddMeetingActivity.this, "KEY_USER_LAST_NAME");
        Intent intent = new Intent(this, NativeLogin.class);
        new ConferenceInitiater();
        intent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), meetingId);
        intent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), myFname + " " + myLname);
        intent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), connectType);
        intent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), activeShiftId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientFName", patientFname);
        intent.putExtra("patientLName", patientLname);
        intent.putExtra("rowID", rowID);
        // The "activeShiftId" extra is taken from the shitid field, the shift id returned when the
        // meeting was created.
        intent.putExtra("activeShiftId", shitid);

        startActivityForResult(intent, MeetingRoom.RESULT_CODE_WEBRTC_MEETING);
        // Finishing right after the launch removes the wizard from the back stack, so leaving the
        // call does not return here.
        finish();
    }

    @Override
    public void onAddMeetingError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message, AddMeetingActivity.this);
    }

    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> mSettingsResponse) {
        AppUtilities.hideProgressDialog(mHud);
        // The video and TURN server URLs come from the response body's inner response object and
        // are handed on with the stored meeting and patient ids.
        openVideoDirectly(meetingId, mSettingsResponse.body().getResponse().getVideoServerUrl(), mSettingsResponse.body().getResponse().getTurnServerUrl(), patientid);

    }

    @Override
    public void onSettingRecievedError(String message) {

        AppUtilities.hideProgressDialog(mHud);
        // A generic "unable to fetch server" message is shown instead of the error text, and the
        // wizard stays open on its last step.
        Utils.showCustomToast(getString(R.string.unable_fetch_server), AddMeetingActivity.this);
    }

    @Override
    public void onAddMembersMeetingSuccess(AddMeetingData data) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(data.getResponse(), AddMeetingActivity.this);
        // Inviting more people ends the wizard only on status 1; any other status just shows the
        // server message.
        if (data.getStatus() == 1)
            finish();
    }

    @Override
    public void onAddMemberskMeetingError(String error) {

        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error, AddMeetingActivity.this);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only its close button dismisses
     * it.
     */
    public void showDialog(Activity activity, String text) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);

        TextView informationDetailTV = (TextView) dialog.findViewById(R.id.informationText);
        informationDetailTV.setText(text);

        TextView closeBT = (TextView) dialog.findViewById(R.id.closeDialog);
        closeBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Tapping the step label explains the current step. Quick step 0 uses the step-two text and
     * Quick step 1 the step-three text; new steps 0 and 1 use step-one and new-step-two texts;
     * step 2 uses step-two text and step 3 step-three text in either mode.
     */
    @OnClick(R.id.stepName)
    public void showInfoOfStep() {
        String infoText = "";
        if (currentStep == 0) {
            if (setUpType != null && setUpType.equalsIgnoreCase("Quick"))
                infoText = getResources().getString(R.string.add_meeting_step_two_info);
            else
                infoText = getResources().getString(R.string.add_meeting_step_one_info);
        } else if (currentStep == 1) {
            if (setUpType != null && setUpType.equalsIgnoreCase("Quick"))
                infoText = getResources().getString(R.string.add_meeting_step_three_info);
            else
                infoText = getResources().getString(R.string.add_meeting_step_two_new_info);
        } else if (currentStep == 2) {
            infoText = getResources().getString(R.string.add_meeting_step_two_info);
        } else if (currentStep == 3) {
            infoText = getResources().getString(R.string.add_meeting_step_three_info);
        }


        // Any step not matched above would show the dialog with an empty string.
        showDialog(AddMeetingActivity.this, infoText);
    }
}
