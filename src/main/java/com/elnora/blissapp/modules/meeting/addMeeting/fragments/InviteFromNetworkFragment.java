/*
 * Lets the user search their network through an autocomplete dialog, view the chosen person's
 * details and add them to the selected patient's care community. Picking a suggestion stores it in
 * appLevelND, which is shared state: addToCommunity reads it to build the request, and the success
 * callback appends it to AddMeetingDataHolder's newly-added list. refreshLocalList then rebuilds
 * the swipe-menu expandable list from that holder list, or shows the "no data" text when the list
 * is empty. The request result comes back through the OnAddCareCommunityEvent callbacks because
 * the fragment passes itself to MyServiceRequests.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddCareCommunityEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddToCareCommunity;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.NewlyAddedExpandableAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.adapters.SearchNetworkAdapter;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.NetworkData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InviteFromNetworkFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InviteFromNetworkFragment extends Fragment implements OnAddCareCommunityEvent {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both stay null when the fragment was created without arguments.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.invitedELID)
    SwipeMenuExpandableListView invitedELID;
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    /**
     * Replaced each time the dialog opens; the item-click handler reads the picked entry from its
     * suggestion list.
     */
    private SearchNetworkAdapter searchDesc;
    /**
     * Kept as a field so the success callback can dismiss the dialog that sent the request.
     */
    private Dialog dialog;
    /**
     * Null until a suggestion is picked. The add button only becomes visible after a pick, which
     * is what keeps addToCommunity from reading a null here.
     */
    NetworkData appLevelND;
    /**
     * Set by addToCommunity and hidden by both result callbacks.
     */
    private KProgressHUD mHud;

    Unbinder unbinder;

    public InviteFromNetworkFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment InviteFromNetworkFragment.
     */
    public static InviteFromNetworkFragment newInstance(String param1, String param2) {
        InviteFromNetworkFragment fragment = new InviteFromNetworkFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite_from_network, container, false);
        unbinder= ButterKnife.bind(this, view);
        // Runs after binding because it touches the bound views; it shows any entries already in
        // the holder when the view is recreated.
        refreshLocalList();
        return view;
    }


    /**
     * Adds the zone and daylight-saving offsets to UTC milliseconds to get local time, then takes
     * the remainder modulo one day. At 01:00 local time, for example, the result is 3,600,000, and
     * that value goes into the Glide signature together with the path.
     */
    public void loadProfileImage(String imagePath, ImageView imgView ) {
        Calendar cal = Calendar.getInstance();
        long msFromEpochGmt = cal.getTimeInMillis();
        long msFromEpochLocal = msFromEpochGmt + (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
        // signature changes once per local day so the cached image is refreshed daily
        long msToMidnightLocal = msFromEpochLocal % (24 * 3600 * 1000L);
        MediaStoreSignature signature=new MediaStoreSignature(imagePath, msToMidnightLocal, 0);

        // Any path containing that substring gets the bundled default drawable, and Glide is not
        // called.
        if(imagePath.contains("images/untitled.bmp")){
            imgView.setImageResource(R.drawable.abliss_default);
        }else{

            Glide.with(getContext()).load(imagePath).clone().apply(RequestOptions.signatureOf(signature)).into(imgView);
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
    public void OnAddCareCommunitySuccess(AddToCareCommunity response) {
        AppUtilities.hideProgressDialog(mHud);
        if(response.getStatus() == 1){
            if(dialog != null){
                dialog.dismiss();
            }
            // Appends whatever appLevelND holds when the reply arrives, with no check for
            // duplicates, so adding the same person twice lists them twice.
            AddMeetingDataHolder.getInstance().getNewlyAddedArray().add(appLevelND);
            refreshLocalList();
        }
        Utils.showCustomToast(response.getResult(), getActivity());
        
    }

    @Override
    public void OnAddCareCommunityError(String message) {
        // Only the progress dialog is hidden; the dialog stays open and no message is shown.
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Builds a new adapter on every call and passes this fragment to it.
     */
    private void refreshLocalList(){
        if(AddMeetingDataHolder.getInstance().getNewlyAddedArray().size()>0){
            dataAvailableTVID.setVisibility(View.GONE);
            invitedELID.setVisibility(View.VISIBLE);
            NewlyAddedExpandableAdapter adapter=new NewlyAddedExpandableAdapter(getActivity(), AddMeetingDataHolder.getInstance().getNewlyAddedArray(),this);
            invitedELID.setAdapter(adapter);
        }else{
            dataAvailableTVID.setVisibility(View.VISIBLE);
            invitedELID.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: appLevelND is set. The caregiver id is the picked person's Bliss number, the
     * patient id comes from the purpose data, and the login id comes from preferences.
     */
    public void addToCommunity(){
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding));
        AddToCareCommunity obj=new AddToCareCommunity();
        obj.setPatientid(AddMeetingDataHolder.getInstance().getEstablisPurposeData().getSelectedPatientId());
        obj.setCaregiverid(appLevelND.getBliss_Number());
        obj.setLoginid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        // Each tap sends a new request; nothing blocks a repeat while one is in flight.
        new MyServiceRequests( this).addToCommunity(obj, getActivity());
    }

    /**
     * Group rows get a single red delete item, and child rows get no menu items.
     */
    private void createMenu() {
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            @Override
            public void createGroup(SwipeMenu menu) {
                createDeleteMenu(menu);
            }

            private void createDeleteMenu(SwipeMenu menu) {

                menu.addMenuItem(getSwipeMenuItenm(android.R.color.holo_red_dark, R.drawable.ic_delete_swipe));
            }

            @Override
            public void createChild(SwipeMenu menu) {

            }
        };

        invitedELID.setMenuCreator(creator);
    }

    /**
     * Width is 55 dp, converted to pixels for the current screen.
     */
    public SwipeMenuItem getSwipeMenuItenm(int backgroundDrwableId, int iconDrwableId){
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        deleteItem.setBackground(backgroundDrwableId);
        deleteItem.setWidth(dp2px(55));
        deleteItem.setIcon(iconDrwableId);
        return deleteItem;
    }

    /**
     * For example, at density 2.0, 55 dp gives 110 px; the cast drops any fractional part.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void addListener() {
        invitedELID.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {
            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
                // Every menu index removes the entry at the group position, because only one item
                // exists.
                removeEntry(groupPosition);
                return false;
            }
        });
    }

    /**
     * Removes by position, so entryIndex must lie within the holder list or the removal throws;
     * the list is redrawn afterwards.
     */
    public void removeEntry(int entryIndex){
        AddMeetingDataHolder.getInstance().getNewlyAddedArray().remove(entryIndex);
        refreshLocalList();
    }

    /**
     * Bound through the ViewBinding class, which debounces the click.
     */
    @OnClick(R.id.addNewFromNetworkDialog)
    public void openAddDialog(){
        showAddFromNetworkDialog(getActivity());
    }


    /**
     * Creates a new Dialog on every call and replaces the field. Because the dialog is not
     * cancelable, back and outside taps do not close it; only the close button or a successful add
     * does.
     */
    public void showAddFromNetworkDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.invite_from_network);
        final AutoCompleteTextView searchNetworkEditText =(AutoCompleteTextView) dialog.findViewById(R.id.searchNetworkEditText);
        final ImageView img_icon=dialog.findViewById(R.id.img_icon);
        final TextView titleTVID= (TextView)dialog.findViewById(R.id.titleTVID);
        final TextView positionT= (TextView) dialog.findViewById(R.id.position);
        final TextView status=(TextView) dialog.findViewById(R.id.status);;
        final TextView username1TVID =(TextView) dialog.findViewById(R.id.username1TVID);;
        final TextView phone1TVID=(TextView) dialog.findViewById(R.id.phone1TVID);;
        final RelativeLayout userDetails=(RelativeLayout) dialog.findViewById(R.id.userDetails);
        final RelativeLayout addToCommunityBT =(RelativeLayout) dialog.findViewById(R.id.addToCommunityBT);

        // Details and the add button stay hidden until a suggestion is picked.
        userDetails.setVisibility(View.INVISIBLE);
        addToCommunityBT.setVisibility(View.INVISIBLE);
        searchNetworkEditText.setText("");
        searchDesc = new SearchNetworkAdapter(getActivity());
        // Suggestions are requested from the first typed character.
        searchNetworkEditText.setThreshold(1);
        searchNetworkEditText.setAdapter(searchDesc);
        searchNetworkEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current suggestion list, so the entry must match
                // the row that was tapped.
                NetworkData ndObj=searchDesc.getSuggestionList().get(position);
                String result="";
                // An empty business name falls back to first and last name. For example, first
                // "A", last "B" and number "7" give "A, Id:7"-style text as "A B, Id:7".
                if(ndObj.getBusinessName().equals("")){
                    result= ndObj.getFirstname()+" "+ndObj.getLastname();
                }else{
                    result=ndObj.getBusinessName();
                }
                searchNetworkEditText.setText(result+", Id:"+ndObj.getBliss_Number());
                userDetails.setVisibility(View.VISIBLE);
                addToCommunityBT.setVisibility(View.VISIBLE);
                // The title always shows first and last name, even when the field above shows a
                // business name.
                titleTVID.setText(ndObj.getFirstname()+" "+ ndObj.getLastname());
                positionT.setText(ndObj.getNursing());
                status.setText(ndObj.getCurrentStatus());
                username1TVID.setText(ndObj.getEmail());
                phone1TVID.setText(ndObj.getPhone());
                loadProfileImage(ndObj.getImagePath(), img_icon);

                // Stored so that addToCommunity and the success callback both use this pick.
                appLevelND=ndObj;
            }
        });

        addToCommunityBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCommunity();
            }
        });
        TextView canceDilogBT=(TextView) dialog.findViewById(R.id.closeDialog);
        canceDilogBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending anything; appLevelND keeps the last pick.
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives a Uri from onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
