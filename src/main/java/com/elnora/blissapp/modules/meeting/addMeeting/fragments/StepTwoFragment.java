/*
 * Shows three tab-like layouts for choosing where meeting invitees come from, and swaps a child
 * fragment into stepTwoFragmentContainer for the chosen tab. A tap on a tab reaches
 * showCareCommunity, showNetwork or showExternal through ButterKnife @OnClick. Each of these calls
 * switchTabs to restyle all three tabs and then startShowing to replace the child fragment with a
 * new instance. onCreateView binds the views and opens the care-community tab, so the bound fields
 * exist before any tab method runs; onDestroyView unbinds them. moveToNext jumps to the network
 * tab, using a flag kept in the shared AddMeetingDataHolder singleton.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;

public class StepTwoFragment extends Fragment {

    /**
     * Bundle keys pairing newInstance with onCreate; the stored strings are read back into mParam1
     * and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private Unbinder unbinder;
    @BindView(R.id.fromCCLayout)
    LinearLayout fromCCLayout;
    @BindView(R.id.fromNetworkLayout)
    LinearLayout fromNetworkLayout;
    @BindView(R.id.fromExternalLayout)
    LinearLayout fromExternalLayout;

    @BindView(R.id.fromCareCommunity)
    TextView fromCareCommunity;
    @BindView(R.id.fromNetwork)
    TextView fromNetwork;
    @BindView(R.id.fromExternal)
    TextView fromExternal;

    private String mParam1;
    private String mParam2;

    /**
     * Cleared in onDetach; onButtonPressed does nothing while it is null.
     */
    private OnFragmentInteractionListener mListener;

    public StepTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the fragment's argument bundle, which the framework keeps when it
     * recreates the fragment, instead of passing them through a constructor.
     */
    public static StepTwoFragment newInstance(String param1, String param2) {
        StepTwoFragment fragment = new StepTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_step_two, container, false);
        // Binding must come before showCareCommunity below, because the tab methods write to these
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        // Opens the first tab every time the view is created, so returning to this fragment always
        // starts on the care-community list.
        showCareCommunity();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the tab click listeners; tab methods called after
        // this would hit null views.
        unbinder.unbind();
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

    /**
     * Each show method restyles the tabs first and then creates a fresh child fragment, so the
     * previous tab's child is discarded, not reused.
     */
    @OnClick(R.id.fromCCLayout)
    public void showCareCommunity() {
        switchTabs(0);
        startShowing(new InviteFromCareCommunityFragment());
    }

    @OnClick(R.id.fromNetworkLayout)
    public void showNetwork() {
        switchTabs(1);
        startShowing(new InviteFromNetworkFragment());
    }

    @OnClick(R.id.fromExternalLayout)
    public void showExternal() {
        switchTabs(2);
        startShowing(new InviteExternalUsersFragment());
    }

    /**
     * 0 selects care community, 1 network and 2 external; each case activates exactly one tab and
     * deactivates the other two, and any other value changes nothing.
     */
    public void switchTabs(int flag){

        switch(flag){

            case 0:
                activateFromCC();
                deactivateFromNetwork();
                deactivateFromExternal();
                break;

            case 1:
                deactivateFromCC();
                activateFromNetwork();
                deactivateFromExternal();
                break;

            case 2:
                deactivateFromCC();
                deactivateFromNetwork();
                activateFromExternal();
                break;
        }
    }

    private void activateFromCC(){
        fromCCLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        // getActivity() is dereferenced here and in the other style helpers, so they need the
        // fragment to be attached.
        fromCareCommunity.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFromCC(){
        fromCCLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromCareCommunity.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFromNetwork(){
        fromNetworkLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromNetwork.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFromNetwork(){
        fromNetworkLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromNetwork.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateFromExternal(){
        fromExternalLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromExternal.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFromExternal(){
        fromExternalLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromExternal.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Uses the activity's support fragment manager with an empty tag, replacing whatever is in the
     * container with a fade. commitAllowingStateLoss lets the swap go through even after state was
     * saved, at the risk that it is not restored.
     */
    private void startShowing(Fragment fragment){
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.stepTwoFragmentContainer, fragment, "")
                .commitAllowingStateLoss();
    }

    /**
     * type must be non-null, since equalsIgnoreCase is called on it. Example: type "CC" moves to
     * the network tab and sets the flag to false. Type "network" also moves while the flag is
     * still true (its default), but once the flag is false only "cc" moves.
     */
    public void moveToNext(String type){
        if(type.equalsIgnoreCase("cc") || AddMeetingDataHolder.getInstance().getEstablisPurposeData().isFirstTimeCareCommunity()){
            showNetwork();
            AddMeetingDataHolder.getInstance().getEstablisPurposeData().setFirstTimeCareCommunity(false);
        }
    }

    /**
     * Implemented by the host to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
