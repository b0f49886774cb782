/*
 * Shows the meetings linked to one activity ID in a swipeable expandable list. onCreate builds the
 * screen, binds views with ButterKnife and sets up the header, then reads the "activityID" extra
 * and calls fetchInfo. fetchInfo shows a progress HUD and starts a meetingInfo request, passing
 * this activity as its OnMeetingInfoEvent listener. Both callbacks hide that HUD. The success path
 * replaces arrayList and builds a new adapter on it, and the error path shows the empty-state
 * text. The swipe-menu helpers build red delete items and a video-call item, sized in
 * density-independent pixels.
 */
package com.elnora.blissapp.modules.activities;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.activities.adapters.MeetingInfoExpandableAdapter;
import com.elnora.blissapp.modules.activities.interfaces.OnMeetingInfoEvent;
import com.elnora.blissapp.modules.activities.models.MeetingInfoData;
import com.elnora.blissapp.modules.activities.models.MeetingInfoResponse;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;

public class MeetingInfoActivity extends AppCompatActivity implements OnMeetingInfoEvent {
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.meetingsInfoELID)
    SwipeMenuExpandableListView meetingsInfoELID;
    @BindView(R.id.appointmentsRLID)
    RelativeLayout appointmentsRLID;
    /**
     * Progress HUD created in fetchInfo and dismissed in both request callbacks, so those
     * callbacks rely on fetchInfo having run first.
     */
    private KProgressHUD mHud;
    private MeetingInfoExpandableAdapter listAdapter;
    /**
     * Holds the meetings the adapter shows; addListener looks rows up here by group position, so
     * it must be the same list the adapter was built with.
     */
    private ArrayList<MeetingInfoData> arrayList = new ArrayList<>();
    /**
     * Read from the launching Intent; null when the extra is absent, and then sent as the
     * request's shift ID unchanged.
     */
    private String activityID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status bar styling is in place when the layout is
        // inflated.
        Utils.statusBarSetup(MeetingInfoActivity.this);
        setContentView(R.layout.activity_meeting_info);
        // Entry animation: the new screen slides in from the right while the old one leaves to the
        // left; onBackPressedAnimationByCHK plays the mirror pair.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);
        setUpHeader();
        activityID = getIntent().getStringExtra("activityID");

        // Called after binding because the result callbacks toggle appointmentsRLID and
        // dataAvailableTVID.
        fetchInfo(activityID);
    }

    /**
     * Reuses the shared header layout: sets the title, hides the settings, reminder and menu
     * icons, and turns on the back arrow. "setting" becomes INVISIBLE, so it still takes up its
     * space, while the other two become GONE.
     */
    private void setUpHeader() {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(R.string.meeting_info);
        ((ImageView) findViewById(R.id.setting)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.reminder)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onMeetingSuccess(MeetingInfoResponse meetingInfoResponse) {
        AppUtilities.hideProgressDialog(mHud);

        // A non-empty response shows the list panel and hides the "no data" text; an empty one
        // does the reverse.
        if (meetingInfoResponse.getResponse().size() > 0) {
            appointmentsRLID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setVisibility(View.GONE);
            arrayList.clear();
            // After this assignment the field refers to the response's own list, so the adapter
            // and the lookups by group position in addListener read the same rows.
            arrayList = meetingInfoResponse.getResponse();
            listAdapter = new MeetingInfoExpandableAdapter(MeetingInfoActivity.this, arrayList, MeetingInfoActivity.this);
            meetingsInfoELID.setAdapter(listAdapter);

        } else {
            appointmentsRLID.setVisibility(View.GONE);
            dataAvailableTVID.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides which handler a swipe-menu tap reaches. flag stays 0, so nothing runs, unless the
     * stored USER_ID equals the row's creator. For the creator, invited type "e" gives flag 2 and
     * listeners2, and any other type gives flag 1 and listeners1. Example: USER_ID "7", createdby
     * "7", invitedtype "e" leads to listeners2.
     */
    private void addListener() {
        meetingsInfoELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPlayer, int childPlayer, SwipeMenu menu, int index) {

                int flag = 0;
                if (MySharedPreference.getPreferences(MeetingInfoActivity.this, "USER_ID").equals(arrayList.get(groupPlayer).getCreatedby())) {
                    if (arrayList.get(groupPlayer).getInvitedtype().equals("e")) {
                        flag = 2;
                    } else {
                        flag = 1;
                    }
                }
                switch (flag) {
                    case 0:
                        break;

                    case 1:
                        listeners1(groupPlayer, index);
                        break;
                    case 2:
                        listeners2(groupPlayer, index);
                        break;
                }
                return false;
            }
        });
    }

    private void listeners1(int groupPlayer, int index) {
    }

    private void listeners2(int groupPlayer, int index) {
    }


    /**
     * Builds group menus from the row's view type: type 1 gets a single delete item, type 2 gets a
     * video-call item followed by a delete item, and type 0 or any other value gets no items.
     * Child rows get no menu.
     */
    private void createMenu() {
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            @Override
            public void createChild(SwipeMenu menu) {

            }

            @Override
            public void createGroup(SwipeMenu menu) {

                int viewType = menu.getViewType();
                switch (viewType) {
                    case 0:
                        break;
                    case 1:
                        createDeleteMenu(menu);
                        break;
                    case 2:
                        createResendMenu(menu);
                        break;
                }

            }

            private void createDeleteMenu(SwipeMenu menu) {
                menu.addMenuItem(getSwipeMenuItenm(android.R.color.holo_red_dark, R.drawable.ic_delete_swipe));
            }

            private void createResendMenu(SwipeMenu menu) {
                menu.addMenuItem(getSwipeMenuItenm(R.color.appoint, R.drawable.ic_video_call_swipe));
                menu.addMenuItem(getSwipeMenuItenm(android.R.color.holo_red_dark, R.drawable.ic_delete_swipe));
            }

        };
        meetingsInfoELID.setMenuCreator(creator);
    }


    /**
     * Builds one menu item with the given background color resource and icon, 55 dp wide.
     */
    public SwipeMenuItem getSwipeMenuItenm(int color, int icon) {
        SwipeMenuItem item1 = new SwipeMenuItem(
                this);
        item1.setBackground(color);
        item1.setWidth(dp2px(55));
        item1.setIcon(icon);
        return item1;

    }

    /**
     * Converts dp to pixels by the screen density, and the cast truncates the result. Example: at
     * density 1.5, 55 dp becomes 82.5 and then 82 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    /**
     * On any failure the list panel is hidden and the "no data" text is shown. The error text
     * passed in is not displayed.
     */
    @Override
    public void onMeetingError(String data) {
        AppUtilities.hideProgressDialog(mHud);
        appointmentsRLID.setVisibility(View.GONE);
        dataAvailableTVID.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * overridePendingTransition is called right after finish so that the closing uses the reverse
     * slide of the entry animation.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Wraps the ID in a MeetingInfoResponse request object as its shift ID. The HUD must be
     * assigned before the request starts, so that the callbacks have one to hide.
     */
    private void fetchInfo(String shift_Id) {
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_information));
        MeetingInfoResponse meetingInfoResponse = new MeetingInfoResponse();
        meetingInfoResponse.setShift_Id(shift_Id);
        new MyServiceRequests(this).meetingInfo(meetingInfoResponse, this);
    }

}
