/*
 * Shows a screen for inviting more people to an existing meeting, using the patientid and
 * meetingID extras from the launching intent. Two header tabs swap one fragment into the
 * container: the invited-parties list and the invite form. Each fragment is built from the patient
 * id and the parent activity id held in AddMeetingDataHolder. switchTabs restyles the two tabs to
 * match the choice. A share button sends a text invitation carrying the meeting and patient ids,
 * and both back paths close the screen with a reverse slide.
 */
package com.elnora.blissapp.modules.activities.providerActivitySteps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.InviteMemberFragment;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.fragments.InvitedPartiesFragment;
import com.elnora.blissapp.utils.Utils;

public class InviteMorePeopleActivity  extends AppCompatActivity {

    @BindView(R.id.addTabText)
    TextView addTabText;
    @BindView(R.id.addImage)
    ImageView addImage;

    @BindView(R.id.roomID)
    TextView roomID;

    @BindView(R.id.invitedTab) RelativeLayout invitedTab;

    @BindView(R.id.addTab) RelativeLayout addTab;

    @BindView(R.id.invitedTabText)
    TextView invitedTabText;

    @BindView(R.id.invitedTabCount)
    TextView invitedTabCount;

    /**
     * Both are read from intent extras in onCreate and stay null when an extra is absent. They
     * feed the fragments and the shared message.
     */
    private String patientid, existingMeetingID;



    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_invite_more_people);
        // Slides this screen in from the right. The back path plays the mirrored pair so the
        // motion reverses.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(InviteMorePeopleActivity.this);
        // Binding must come before roomID.setText and the tab styling done by
        // loadInviteesFragment, because those fields are unset until this call.
        ButterKnife.bind(InviteMorePeopleActivity.this);
        Intent intent = getIntent();
        patientid = intent.getStringExtra("patientid");
        existingMeetingID = intent.getStringExtra("meetingID");
        roomID.setText(existingMeetingID);
        setUpHeader();


        // Opens on the invited-parties tab, the same as tapping it.
        loadInviteesFragment();


    }


    private void setUpHeader() {
        RelativeLayout rl = findViewById(R.id.headerRLID);
       ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Sets the header height as a share of the screen height. For example, with screenHeight
        // 1920, 1920/10.8 is about 177.8, which truncates to 177 pixels.
        params.height = (int) (Utils.screenHeight/10.8);
        // Asks for a fresh layout pass so the changed height takes effect.
        rl.requestLayout();
        TextView tvv = findViewById(R.id.headerTitleTVID);
        tvv.setText(R.string.invite_people);
        ImageView set = findViewById(R.id.setting);
        set.setVisibility(View.INVISIBLE);
        ImageView rem = findViewById(R.id.reminder);
        rem.setVisibility(View.GONE);
        ImageView menu = findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);
        ImageView button = findViewById(R.id.back_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Sends system back through the same exit as the header button, so both play the reverse
        // slide.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Called right after finish so the closing transition uses these animations instead of the
        // default.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    private void startShowing(Fragment fragment){
        // replace removes whatever fragment the container holds, so only one tab's content shows
        // at a time. commitAllowingStateLoss lets a tab tap still commit after state has been
        // saved, though that change is not kept across a state restore.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).replace(R.id.container, fragment, "").commitAllowingStateLoss();
    }

    @OnClick(R.id.invitedTab)
    public void loadInviteesFragment(){
        switchTabs(0);
        startShowing(InvitedPartiesFragment.newInstance(AddMeetingDataHolder.getInstance().getParentActivityId(),patientid));
    }

    @OnClick(R.id.addTab)
    public void loadInvitePeopleFragment(){
        switchTabs(1);
        startShowing(InviteMemberFragment.newInstance(patientid,AddMeetingDataHolder.getInstance().getParentActivityId()));
    }

    @OnClick(R.id.shareRoomIDButton)
    public void shareRoomID(){
        // A null id is concatenated as the text null, so the link carries it unchanged.
        String msg ="Please login using your credentials for the app. If you have not used the app before then feel free to register. Once registered / logged in the meeting code will be preloaded.\n"+"https://meetings.example/pub/index.php/PatientRoom?meetingactivity="+existingMeetingID+"&p="+patientid;

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,msg );

        // createChooser shows the app picker on every share instead of using a remembered default.
        startActivity(Intent.createChooser(shareIntent, "Choose app to share"));
    }

    private void deactivateList() {
        // The count badge text stays white in both states. Only the backgrounds and the label
        // colour mark which tab is active.
        invitedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        invitedTab.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        invitedTabCount.setTextColor(getResources().getColor(R.color.white));
        invitedTabText.setTextColor(getResources().getColor(R.color.white));
    }
    private void activateList() {
        invitedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        invitedTabCount.setTextColor(getResources().getColor(R.color.white));
        invitedTab.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        invitedTabText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateInvite() {
        addTab.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        addTabText.setTextColor(getResources().getColor(R.color.white));
    }
    private void activateInvite() {
        addTab.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        addTabText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    // 0 = invited parties tab, 1 = invite people tab
    public void switchTabs(int tab) {
        // Any value other than 0 or 1 matches no case and leaves both tabs' styles unchanged.
        switch (tab) {
            case 0:
                activateList();
                deactivateInvite();
                break;
            case 1:
                deactivateList();
                activateInvite();
                break;
        }
    }


    public void sentCount(int n) {
        // Shows n as decimal text, so 3 becomes 3 in the badge.
        invitedTabCount.setText(String.valueOf(n));
    }

}
