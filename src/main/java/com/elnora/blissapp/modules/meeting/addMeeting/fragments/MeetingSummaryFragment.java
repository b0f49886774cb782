/*
 * Shows a read-only summary of a meeting being set up and the people it will invite, both taken
 * from the shared AddMeetingDataHolder singleton. onCreateView clears the holder's merged list and
 * fills the text fields from the establish-purpose data. It then merges the patient, the user, the
 * selected care community members and the newly added contacts into this fragment's array and
 * stores that array in the holder. The two notify-all checkboxes and removeEntry change the
 * holder's list in place and then rebuild the adapter through refreshLocalMergedList.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.CareCommMember;
import com.elnora.blissapp.modules.meeting.addMeeting.SectionHeader;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.PartiesAddedExpandableAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.EstablisPurposeData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.MergedUsersListData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MeetingSummaryFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.regarding)
    TextView regarding;
    @BindView(R.id.sujectName)
    TextView sujectName;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.durationName)
    TextView durationName;

    /**
     * Filled by mergeToList in merge order and handed to the holder by mergeData.
     */
    ArrayList<MergedUsersListData> mergedUsersListDataArray = new ArrayList<>();
    Unbinder unbinder;
/**
 * Rebuilt on every refresh over the holder's list.
 */
private PartiesAddedExpandableAdapter adapter;
    @BindView(R.id.partiesLayout)
    RelativeLayout partiesLayout;
    @BindView(R.id.cbEmailNotifyAll)
    CheckBox cbEmailNotifyAll;
    @BindView(R.id.cbTextNotifyAll)
    CheckBox cbTextNotifyAll;
    @BindView(R.id.invitedELID)
    SwipeMenuExpandableListView invitedELID;

    public MeetingSummaryFragment() {
        // Required empty public constructor
    }

    public static MeetingSummaryFragment newInstance(String param1, String param2) {
        MeetingSummaryFragment fragment = new MeetingSummaryFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_summary, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Emptied before showBasicInfo and mergeData run; mergeData then sets the holder's list to
        // this fragment's array.
        AddMeetingDataHolder.getInstance().getMeargedUsersList().clear();

        showBasicInfo();
        mergeData();
        // The listeners are attached after the merge, so the first refresh does not come from
        // them; checking sets textNotify on every merged entry and unchecking clears it,
        // overriding any per-row choice.
        cbTextNotifyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for(int i=0;i<AddMeetingDataHolder.getInstance().getMeargedUsersList().size();i++){
                    AddMeetingDataHolder.getInstance().getMeargedUsersList().get(i).setTextNotify(isChecked);
                }
                refreshLocalMergedList();

            }
        });

        // Same pattern for emailNotify, which mergeToList sets to true for every entry at the
        // start.
        cbEmailNotifyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for(int i=0;i<AddMeetingDataHolder.getInstance().getMeargedUsersList().size();i++){
                    AddMeetingDataHolder.getInstance().getMeargedUsersList().get(i).setEmailNotify(isChecked);
                }
                refreshLocalMergedList();

            }
        });

        return view;
    }

    /**
     * This order fixes the group positions: patient, then the user, then selected care community
     * members, newly added care community contacts and newly added caregivers. Example: patient
     * and self invited, two members selected and nothing newly added give positions 0 to 3, with
     * the patient at 0.
     */
    private void mergeData() {

        mergeFromEstablishPurpose(AddMeetingDataHolder.getInstance().getEstablisPurposeData());
        mergeFromCareCommunityData(AddMeetingDataHolder.getInstance().getCareCommunityArray());
        mergeFromNewlyAddedCCData(AddMeetingDataHolder.getInstance().getNewlyAddedArray());
        mergeFromNewAddedCGData(AddMeetingDataHolder.getInstance().getNewlyAddedCGArray());
        AddMeetingDataHolder.getInstance().setMeargedUsersList(mergedUsersListDataArray);

        refreshLocalMergedList();


    }


    /**
     * Shows the parties section only when the holder's list is non-empty and builds a new adapter
     * each time; with an empty list the old adapter stays on the hidden view.
     */
    private void refreshLocalMergedList() {

        if(AddMeetingDataHolder.getInstance().getMeargedUsersList().size()>0){
            partiesLayout.setVisibility(View.VISIBLE);
         adapter =  new PartiesAddedExpandableAdapter(getActivity(),AddMeetingDataHolder.getInstance().getMeargedUsersList(), this);
            invitedELID.setAdapter(adapter);
        }else {
            partiesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caregivers use lastid as id, their subcategory as category and an empty business name.
     */
    private void mergeFromNewAddedCGData(List<AddNewCareGiver> list) {

        for (int i = 0; i < list.size(); i++) {
            AddNewCareGiver data = list.get(i);
            mergeToList(data.getFirstname(), data.getLastname(), data.getLastid(), data.getYouremail(), data.getYourphone(), false,true,data.getSubcategoryName(),"");
        }


    }

    /**
     * Care community contacts use Bliss_Number as id, nursing as category and their own business
     * name.
     */
    private void mergeFromNewlyAddedCCData(List<NetworkData> list) {

        for (int i = 0; i < list.size(); i++) {
            NetworkData data = list.get(i);
            mergeToList(data.getFirstname(), data.getLastname(), data.getBliss_Number(), data.getEmail(), data.getPhone(), false,true,data.getNursing(),data.getBusinessName());
        }


    }

    /**
     * Walks every section's child members and keeps only those marked selected, using friendID as
     * id.
     */
    private void mergeFromCareCommunityData(List<SectionHeader> list) {

        for (int i = 0; i < list.size(); i++) {
            SectionHeader sectionHeader = list.get(i);

            for (int j = 0; j < sectionHeader.getChildItems().size(); j++) {
                CareCommMember data = sectionHeader.getChildItems().get(j);
                if (data.isSelected()) {
                    mergeToList(data.getFirstname(), data.getLastname(), data.getFriendID(), data.getEmail(), data.getPhone(), false,true,data.getSubCategoryName(),data.getBusinessName());
                }
            }
        }


    }

    /**
     * Each flag is compared with 1 ignoring case; any other value, including an empty one, skips
     * that person, and a null flag throws.
     */
    private void mergeFromEstablishPurpose(EstablisPurposeData establisPurposeData) {

        //If needs to invite patient add it into arrayList
        if (establisPurposeData.getInviteCareRecipient().equalsIgnoreCase("1")) {
            mergeToList(establisPurposeData.getFirstname(), establisPurposeData.getLastname(), establisPurposeData.getSelectedPatientId(), establisPurposeData.getPatientEmail(), establisPurposeData.getPatientPhone(), false,true,"Care Recipient","");
        }
        // If need to invite self
        if (establisPurposeData.getInviteSelf().equalsIgnoreCase("1")) {
            // The user's details come from stored preferences; the business name is added only
            // when KEY_USER_BUSINESS_SERVICES equals 1 exactly, and is an empty string otherwise.
            mergeToList(MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME"), MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME"), MySharedPreference.getPreferences(getActivity(), "USER_ID"), MySharedPreference.getPreferences(getActivity(), "KEY_USER_EMAIL"), MySharedPreference.getPreferences(getActivity(), "KEY_USER_PHONE"), false,true,MySharedPreference.getPreferences(getActivity(), "KEY_USER_SUB_CATEGORY"),(MySharedPreference
                    .getPreferences(getActivity(),"KEY_USER_BUSINESS_SERVICES").equals("1")?MySharedPreference.getPreferences(getActivity(),"KEY_USER_BUSINESS_NAME"):""));
        }

    }

    /**
     * emailFlag is stored as textNotify and pushFlag as emailNotify; every caller passes false
     * then true, so each entry starts with text off and email on.
     */
    private void mergeToList(String firstName, String lastName, String id, String email, String phone, boolean emailFlag, boolean pushFlag, String subCategoryName, String businessName) {
        MergedUsersListData mergedUsersListData = new MergedUsersListData();
        mergedUsersListData.setFirstname(firstName);
        mergedUsersListData.setLastname(lastName);
        mergedUsersListData.setId(id);
        mergedUsersListData.setEmail(email);
        mergedUsersListData.setPhone(phone);
        mergedUsersListData.setTextNotify(emailFlag);
        mergedUsersListData.setEmailNotify(pushFlag);
        mergedUsersListData.setCategory(subCategoryName);
        mergedUsersListData.setBusinessname(businessName);

        // Entries are not checked for duplicates, so a user invited as self and also selected as a
        // member is listed twice.
        mergedUsersListDataArray.add(mergedUsersListData);
    }

    private void showBasicInfo() {
        EstablisPurposeData establisPurposeData = AddMeetingDataHolder.getInstance().getEstablisPurposeData();
        regarding.setText(establisPurposeData.getSelectedPatientName());
        sujectName.setText(establisPurposeData.getSubjectInfo());
        try {
            // Date and time are joined with a space and formatted, then the time zone is appended;
            // on a ParseException the view keeps its layout text.
            dateTime.setText(Utils.convertLongDateFormat(establisPurposeData.getSelectedDate() + " " + establisPurposeData.getSelectedtime(), getActivity()) + " " + establisPurposeData.getSelectedTimeZone());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Minutes as text become labels: 60 gives 01 Hour and 120 gives 02 Hour, whose seven
        // characters skip the length checks; 5 gives 05 mins, 90 gives 90 mins, and a three-digit
        // value such as 180 stays as it is.
        String durationText = establisPurposeData.getSelectedDuration();
        if (durationText.equalsIgnoreCase("60")) {
            durationText = "01 Hour";
        } else if (durationText.equalsIgnoreCase("120")) {
            durationText = "02 Hour";
        }
        if (durationText.length() == 1) {
            durationText = "0" + durationText + " mins";
        } else if (durationText.length() == 2) {
            durationText = durationText + " mins";
        }
        durationName.setText(durationText);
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

    private void createMenu() {
        // Adds a red delete item to group rows only; child rows get an empty menu.
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {

            @Override
            public void createGroup(SwipeMenu menu) {
                createDeleteMenu(menu);
            }

            @Override
            public void createChild(SwipeMenu menu) {
            }

            private void createDeleteMenu(SwipeMenu menu) {
                SwipeMenuItem deleteItem = getSwipeMenuItenm(android.R.color.holo_red_dark,
                        R.drawable.ic_delete_swipe);
                menu.addMenuItem(deleteItem);
            }

        };
        invitedELID.setMenuCreator(creator);
    }

    /**
     * Builds an item 55 dp wide with the given background colour and icon.
     */
    public SwipeMenuItem getSwipeMenuItenm(int backgroundColor, int image) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                getActivity());
        deleteItem.setBackground(backgroundColor);
        deleteItem.setWidth(dp2px(55));
        deleteItem.setIcon(image);

        return deleteItem;
    }

    private int dp2px(int dp) {
        // Converts density-independent pixels with the screen's metrics and truncates; at density
        // 2.0, 55 dp becomes 110 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void addListener() {

        invitedELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, final int childPosition,
                                           SwipeMenu menu, int index) {
                // Any menu item on a row removes the whole group at groupPosition, whatever
                // childPosition or index is.
                removeEntry(groupPosition);
                return false;
            }
        });
    }

    public void removeEntry(int groupPosition) {
        // Removes by group position from the holder's list, which the adapter was built over, then
        // rebuilds the adapter; an out-of-range position throws IndexOutOfBoundsException.
        AddMeetingDataHolder.getInstance().getMeargedUsersList().remove(groupPosition);
        refreshLocalMergedList();

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
