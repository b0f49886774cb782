/*
 * A fragment that searches for a person or an organization through autocomplete fields, previews
 * the picked match, and adds it to a care community. The param1 argument decides which fields show
 * and which api name and category code both suggestion adapters get; param2 goes to the adapters
 * and is later sent as the patient id. Picking a suggestion fills the detail views and stores the
 * match in appLevelND, which addUserToCommunity reads, so adding needs a prior pick. The add
 * request's outcome comes back through the OnAddCareCommunity callbacks, which close the progress
 * HUD and show the result.
 */
package com.elnora.blissapp.modules.careCommunity.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.careCommunity.adapters.SearchNetworkDataAdapter;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddCareCommunityEvent;
import com.elnora.blissapp.modules.careCommunity.models.AddToCareCommunity;
import com.elnora.blissapp.modules.careCommunity.models.SearchNetwork;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.util.Calendar;

public class SearchDatabaseFragment extends Fragment implements OnAddCareCommunityEvent {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.prov_ac_first_name)
    AutoCompleteTextView prov_ac_first_name;
    @BindView(R.id.prov_ac_last_name)
    AutoCompleteTextView prov_ac_last_name;

    @BindView(R.id.viewUserBT)
    RelativeLayout viewUserBT;
    @BindView(R.id.addUserBT)
    RelativeLayout addUserBT;
    @BindView(R.id.viewBtnID)
    TextView viewBtnID;
    @BindView(R.id.addBtnID)
    TextView addBtnID;

    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.headerInfoTV)
    TextView headerInfoTV;

    private String mParam1;
    private String mParam2;
    @BindView(R.id.subcategory)
    TextView subcategory;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewNPIType)
    TextView textViewNPIType;
    @BindView(R.id.textViewStatus)
    TextView textViewStatus;
    @BindView(R.id.textViewGender)
    TextView textViewGender;
    @BindView(R.id.textViewAddress)
    TextView textViewAddress;
    @BindView(R.id.userDetails)
    RelativeLayout userDetails;
    @BindView(R.id.buttonsView)
    LinearLayout buttonsView;


    private SearchNetwork appLevelND;
    private OnFragmentInteractionListener mListener;
    private KProgressHUD mHud;
    private SearchNetworkDataAdapter searchDesc;
    private SearchNetworkDataAdapter searchDesc1;
    Unbinder unbinder;
    boolean isShowingUser= false;

    public SearchDatabaseFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both values in the arguments bundle so they survive recreation of the fragment;
     * onCreate reads them back under the same keys.
     */
    public static SearchDatabaseFragment newInstance(String param1, String param2) {
        SearchDatabaseFragment fragment = new SearchDatabaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and onCreateView calls mParam1.equals, so the
        // fragment has to be built through newInstance with a non-null param1.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_database, container, false);
        unbinder = ButterKnife.bind(this, view);

        // In organization mode only the first field is used, and it takes a whole business name,
        // so the last-name field is hidden.
        if (mParam1.equals("organization")) {
            prov_ac_last_name.setVisibility(View.GONE);
            prov_ac_first_name.setHint(R.string.starttypingname);
        }
        prov_ac_first_name.setText("");

        // The empty defaults remain when param1 matches none of the four handled values, and both
        // adapters then get an empty api and category code.
        String categoryCode = "";
        String api = "";
        if (mParam1.equals("organization")) {
            categoryCode = "OG";
            api = "getproviders";
        } else if (mParam1.equals("provider")
                || mParam1.equals("family")) {
            categoryCode = "P";
            api = "getproviders";
        } else if (mParam1.equals("staff")){
            api = "getadmins";
            categoryCode = "AD";
        }
        searchDesc = new SearchNetworkDataAdapter(getActivity(), mParam2, api, categoryCode);
        // A threshold of 1 starts suggestions after the first typed character.
        prov_ac_first_name.setThreshold(1);
        prov_ac_first_name.setAdapter(searchDesc);

        prov_ac_first_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own suggestion list, so that list must be the
                // one the dropdown is showing.
                SearchNetwork n = searchDesc.getSuggestionList().get(position);
                String userNameID = "";
                if (!mParam1.equals("organization")) {
                    userNameID = n.getFirstname() + " " + n.getLastname();
                } else {
                    userNameID = n.getBusinessName();
                }

                // Replaces the typed text with, for example, "First Last, Id:" followed by the
                // Bliss number, or the business name in organization mode.
                prov_ac_first_name.setText(userNameID + ", Id:" + n.getBliss_Number());

                buttonsView.setVisibility(View.VISIBLE);
                viewBtnID.setText("Show user");
                // Resets the toggle state and hides the details for each new pick, so the next tap
                // on viewUserBT always shows the new person's details.
                isShowingUser = false;
                userDetails.setVisibility(View.GONE);

                headerInfoTV.setText(userNameID);
                subcategory.setText(n.getSubCategoryName());
                textViewStatus.setText(n.getCurrentStatus());
                textViewGender.setText(n.getGender());
                textViewPhone.setText(n.getPhone());
                textViewAddress.setText(n.getAddress1()
                        + "\n" + n.getCity() + ", " + n.getZipcode());

                loadProfileImage(n.getImagePath(), img_icon);
                // Saved last; addUserToCommunity takes the caregiver id from this object.
                appLevelND = n;
            }
        });

        // A second adapter lets each field keep its own suggestion list, and the listener below
        // reads from searchDesc1 to match.
        searchDesc1 = new SearchNetworkDataAdapter(getActivity(), mParam2, api, categoryCode);
        prov_ac_last_name.setThreshold(1);
        prov_ac_last_name.setAdapter(searchDesc1);

        prov_ac_last_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchNetwork n = searchDesc1.getSuggestionList().get(position);
                // No business-name branch here, because this field is hidden in organization mode.
                String userNameID = n.getFirstname() + " " + n.getLastname();
                prov_ac_last_name.setText(userNameID + ", Id:" + n.getBliss_Number());

                buttonsView.setVisibility(View.VISIBLE);
                viewBtnID.setText("Show user");
                isShowingUser = false;
                userDetails.setVisibility(View.GONE);


                headerInfoTV.setText(n.getFirstname() + " " + n.getLastname());
                subcategory.setText(n.getSubCategoryName());
                textViewStatus.setText(n.getCurrentStatus());
                textViewGender.setText(n.getGender());
                textViewPhone.setText(n.getPhone());
                textViewAddress.setText(n.getAddress1()
                        + "\n" + n.getCity() + ", " + n.getZipcode());

                loadProfileImage(n.getImagePath(), img_icon);
                appLevelND = n;
            }
        });
        return view;
    }

    /**
     * Shows the bundled default drawable for the placeholder path, and otherwise loads the path
     * with Glide under a signature that changes with the time of day.
     */
    public void loadProfileImage(String imgPath, ImageView profileImageView) {

        // Time-of-day based signature so Glide does not serve a stale cached image
        Calendar now = Calendar.getInstance();
        // Adds the zone and daylight offsets to UTC time, then takes the remainder of one day in
        // milliseconds, which gives milliseconds since local midnight; at 10:00 local the value is
        // 36,000,000.
        long milliSecToday = now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET);
        long timeInMillis = now.getTimeInMillis() + milliSecToday;
        timeInMillis = timeInMillis % (24 * 60 * 60 * 1000);
        MediaStoreSignature signature = new MediaStoreSignature(imgPath, timeInMillis, 0);

        // Paths that contain the placeholder image path never reach Glide.
        if (imgPath.contains("images/untitled.bmp")) {
            profileImageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(getActivity())
                    .load(imgPath)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(profileImageView);
        }

    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; onCreateView binds again to fresh
        // views.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void OnAddCareCommunitySuccess(AddToCareCommunity result) {
        AppUtilities.hideProgressDialog(mHud);
        // Only status 1 closes the host activity; the server's result text is shown either way.
        if (result.getStatus() == 1) {
            getActivity().finish();
        }
        Utils.showCustomToast(result.getResult(), getActivity());
    }

    @Override
    public void OnAddCareCommunityError(String error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error, getActivity());
    }

    /**
     * Flips isShowingUser and keeps the details panel and the button label in step with it.
     */
    @OnClick(R.id.viewUserBT)
    public void toggelUserDetails(){
        if (isShowingUser){
            isShowingUser = false;
            userDetails.setVisibility(View.GONE);
            viewBtnID.setText("Show user");
        } else {
            isShowingUser = true;
            userDetails.setVisibility(View.VISIBLE);
            viewBtnID.setText("Hide user");
        }
    }

    /**
     * Stores the HUD in mHud so that either callback can hide it, and builds the request from
     * param2, the picked match's Bliss number and the saved USER_ID preference.
     */
    @OnClick(R.id.addUserBT)
    public void addUserToCommunity() {

        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.adding_your_community));
        AddToCareCommunity in = new AddToCareCommunity();
        in.setPatientid(mParam2);
        in.setCaregiverid(appLevelND.getBliss_Number());
        in.setLoginid(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        new MyServiceRequests(this).addToCommunity(in, getActivity());

    }

    /**
     * Hosts that want onButtonPressed's uri implement this interface.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
