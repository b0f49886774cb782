/*
 * Lists the current patient's reminders under an open tab and a completed tab, and lets the user
 * add or delete reminders and open related screens for a row. Tab clicks and every resume go
 * through switchTabs, which restyles both tabs, records the category in type and posts a list
 * request. The reply arrives in onVolleyResultListener, which fills both tab counts and rebuilds
 * the adapter over list. The adapter is handed this fragment, and deleteReminder, sendToLHRScreen,
 * sendToAttachmentScreen and openActivityComments are public entry points taking a row position or
 * id. A successful delete re-requests the list for the current type. patientId is resolved in
 * onCreateView, and requests and the add intent read it later.
 */
package com.elnora.blissapp.modules.reminders.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.globalViews.UniversalViewAttachmentsActivity;
import com.elnora.blissapp.globalViews.models.Attachments;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.lhrtask.LHRTaskActivity;
import com.elnora.blissapp.modules.reminders.AddReminderActivity;
import com.elnora.blissapp.modules.reminders.adapters.RemindersAdapter;
import com.elnora.blissapp.modules.reminders.models.RemindersData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the patient's reminders under two tabs, open and completed. Server replies arrive through
 * the Volley callback and are told apart by request code: REQ_FETCH_REMINDERS for the list and REQ_DELETE_REMINDER for a delete.
 */
public class ReminderFragment extends Fragment implements VolleyRequestCallBack {
    private OnFragmentInteractionListener mListener;
    /**
     * Category sent with list requests and passed to each new adapter; switchTabs resets it to
     * OpenReminders before choosing, and a successful delete reloads with whatever value it holds.
     */
    String type = "OpenReminders";
    /**
     * Patient whose reminders are fetched and for whom new reminders are added; stays empty until
     * onCreateView resolves it.
     */
    private  String patientId = "" ;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Rows from the last parsed list reply, indexed by the position arguments of sendToLHRScreen
     * and sendToAttachmentScreen; null until the first reply is parsed.
     */
    List<RemindersData> list;
    AddFloatingActionButton addIV;
    /**
     * Dialog of the latest request; each new request replaces the reference, and both Volley
     * callbacks hide it.
     */
    private KProgressHUD mHud;
    private String mParam1;
    private String mParam2;
    Unbinder unbinder;

    @BindView(R.id.upcomingTab)
    RelativeLayout upcomingTab;

    @BindView(R.id.completedTab)
    RelativeLayout completedTab;

    @BindView(R.id.upcomingTabText)
    TextView upcomingTabText;

    @BindView(R.id.completedTabText)
    TextView completedTabText;

    @BindView(R.id.upcomingUnderLine)
    LinearLayout upcomingUnderLine;

    @BindView(R.id.upcomingTabCount)
    TextView upcomingTabCount;

    @BindView(R.id.completedUnderLine)
    LinearLayout completedUnderLine;

    @BindView(R.id.completedTabCount)
    TextView completedTabCount;

    @BindView(R.id.remindersELID)
    SwipeMenuExpandableListView remindersELID;

    /**
     * param1 becomes the patient id when the signed-in user is not a customer.
     */
    public static ReminderFragment newInstance(String param1, String param2) {
        ReminderFragment fragment = new ReminderFragment();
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_reminder, container, false);
        // Binds the annotated views and tab click handlers to this layout; the returned Unbinder
        // is kept so onDestroyView can release them.
        unbinder= ButterKnife.bind(this, view);
        addIV = view.findViewById(R.id.addIV);

        addIV.setColorNormalResId(R.color.abliss_approval_waiting_text);
        addIV.setColorPressedResId(R.color.abliss_approval_waiting_text);
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor in add mode; patientId is read at click time, so it carries the
                // value assigned further down in this method.
                Intent intent = new Intent(getActivity(),AddReminderActivity.class);
                intent.putExtra("mode","add");
                intent.putExtra("patientId",patientId);
                startActivity(intent);
            }
        });

        // Customers see their own reminders; others see the patient passed in
        if(MySharedPreference.getPreferences(getActivity(),"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
            patientId = MySharedPreference.getPreferences(getActivity(),"USER_ID");
        }
        else{
            // mParam1 is null here when the fragment was created without arguments.
            patientId = mParam1;
        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call harmless, since unbind throws once its
        // bindings are already cleared.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onVolleyResultListener(Object response, int requestType) {
        // Hidden first so the dialog closes whatever the request type or parse outcome.
        AppUtilities.hideProgressDialog(mHud);
        if(requestType == MyServiceRequests.REQ_FETCH_REMINDERS){
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                // Both tab counts come from every list reply, even when status is not 1.
                upcomingTabCount.setText(jsonObject.getString("openCount"));
                completedTabCount.setText(jsonObject.getString("completeCount"));
                List<RemindersData> newList = new ArrayList<>();
                // Any status other than 1 leaves newList empty, so the screen is cleared instead
                // of keeping stale rows; status 1 with three results gives three rows.
                if(status==1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("results");
                    // Gson maps each element of results onto a RemindersData object.
                    RemindersData[] tempList = new Gson().fromJson(jsonArray.toString(), RemindersData[].class);

                    for(RemindersData data : tempList)
                        newList.add(data);
                }
                list = newList;
                // A fresh adapter is built for every reply, receiving this fragment and the
                // current type.
                RemindersAdapter remindersAdapter = new RemindersAdapter(getActivity(), list,this, type);
                remindersELID.setAdapter(remindersAdapter);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else{
            try {
                if (requestType == MyServiceRequests.REQ_DELETE_REMINDER)
                {
                    JSONObject jsonObject = new JSONObject(response.toString());

                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // Reloads the current tab so that rows and counts match the server after
                        // the delete.
                        callApiForType(type);
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Only the dialog is dismissed; the list keeps its previous contents.
        AppUtilities.hideProgressDialog(mHud);

    }

    /**
     * Posts the given id in the ids field, with msgToShow as the dialog text; when offline,
     * nothing is sent and no dialog appears.
     */
    public void deleteReminder(String id, String msgToShow) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> param = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(),msgToShow);
            param.put("ids",id);

            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST, "https://clinic.example/pub/appApi/deleteReminder.php", MyServiceRequests.REQ_DELETE_REMINDER);
        }
    }

    /**
     * position indexes list, so it must come from the adapter built over the current list.
     */
    public void sendToLHRScreen(int position){
        Intent intent = new Intent(getActivity(), LHRTaskActivity.class);
        intent.putExtra("Uniqid","Reminder");
        intent.putExtra("ReminderID",list.get(position).getId());
        intent.putExtra("ReminderpatientID",list.get(position).getBliss_Customer_Number());
        intent.putExtra("Reminder_patient_name",list.get(position).getCustomer_Name());
        startActivity(intent);
    }

    /**
     * Builds two parallel arrays from the row's attachments, so index i of attachments and
     * filetypes describes the same file; two attachments give two entries in each.
     */
    public void sendToAttachmentScreen(int position){
        String[] attachmentArray = getAttachmentArray(list.get(position).getAttachment_url());
        String[] filetypesarrays = getAttachmentFileTypeArray(list.get(position).getAttachment_url());
        Intent intent = new Intent(getActivity(),UniversalViewAttachmentsActivity.class);
        intent.putExtra("attachments",attachmentArray);
        intent.putExtra("filetypes",filetypesarrays);
        startActivity(intent);
    }

    /**
     * Opens the shared comments screen, telling it which request field names and endpoints to use;
     * typeId identifies the record and status becomes the screen title.
     */
    public void openActivityComments(String typeId, String status) {
        Intent intent = new Intent(getActivity(), UniversalCommentsActivity.class);
        intent.putExtra("title", status);
        intent.putExtra("typeId", typeId);
        intent.putExtra("keyTypeId", "faxid");
        intent.putExtra("keyUserId", "blissno");
        intent.putExtra("keyTypeIdForList", "Id");
        intent.putExtra("keyUserIdForList", "");
        intent.putExtra("keyComment", "comment");
        intent.putExtra("modulename", "modulename");
        intent.putExtra("addurlInfo", "https://clinic.example/pub/appApi/careexchanagcomment.php");
        intent.putExtra("listurlInfo", "https://clinic.example/pub/appApi/careexchanagcommentlist.php");
        startActivity(intent);
    }

    /**
     * Prefixes each attachment's getOriginal value with the base address, keeping list order; an
     * empty list yields an empty array.
     */
    private String[] getAttachmentArray(ArrayList<Attachments> attachmentList) {
        List<String> attachmentsArrayList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            attachmentsArrayList.add("https://clinic.example/pub/" + attachmentList.get(i).getOriginal());
        }
        String[] attachmentArray = attachmentsArrayList.toArray(new String[0]);
        return attachmentArray;
    }

    /**
     * Keeps the same order as getAttachmentArray so the two arrays stay aligned.
     */
    private String[] getAttachmentFileTypeArray(ArrayList<Attachments> attachmentList) {
        List<String> fileTypesArrayList = new ArrayList<>();
        for (int i = 0; i < attachmentList.size(); i++) {
            fileTypesArrayList.add(attachmentList.get(i).getFiletype());
        }

        String[] fileTypesArray = fileTypesArrayList.toArray(new String[0]);
        return fileTypesArray;
    }


    @OnClick(R.id.upcomingTab)
    public void loadUpcoming(){
        switchTabs(0);
    }

    @OnClick(R.id.completedTab)
    public void loadPast(){
        switchTabs(1);
    }


    /**
     * These four helpers only change colours and backgrounds; switchTabs always pairs activating
     * one tab with deactivating the other.
     */
    private void deactivateUpcoming(){
        upcomingTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        upcomingTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingTab.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        upcomingTabText.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
    }
    private void activateUpcoming(){
        upcomingTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        upcomingTab.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        upcomingTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        upcomingTabText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
        upcomingUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.button_color));
    }
    private void deactivatePast(){
        completedTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
     completedTab.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
     completedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
     completedTabText.setTextColor(getActivity().getResources().getColor(R.color.white));
        completedUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
    }
    private void activatePast(){
        completedTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
     completedTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
     completedTab.setBackgroundResource(R.drawable.abliss_active_tab_bg);
     completedTabText.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
     completedUnderLine.setBackgroundColor(getActivity().getResources().getColor(R.color.button_color));
    }
    /**
     * 0 selects the open tab and 1 the completed tab; any other value changes no styling but still
     * reloads OpenReminders, because type is reset before the switch. For example, switchTabs(1)
     * sets type to CompletedReminders and requests that category.
     */
    public void switchTabs(int tab){
        type = "OpenReminders";
        switch (tab) {
            case 0:
                activateUpcoming();
                deactivatePast();
                break;
            case 1:
                deactivateUpcoming();
                activatePast();
                type = "CompletedReminders";
                break;
            default:
                break;
        }
        callApiForType(type);
    }
    /**
     * The parameter shadows the field, though both callers pass the field's value; blissid is the
     * signed-in user's id and PatientID the resolved patient, and when offline nothing is sent.
     */
    private void callApiForType(String type) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> param = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(getActivity(),getString(R.string.loading_reminders));
            param.put("blissid", MySharedPreference.getPreferences(getActivity(),"USER_ID"));
            param.put("category", type);
            param.put("PatientID", patientId);

            MyServiceRequests.makingStringRequest(getActivity(), param, this, Request.Method.POST, "https://clinic.example/pub/appApi/reminderList.php", MyServiceRequests.REQ_FETCH_REMINDERS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume selects the open tab and reloads it, so returning from another screen shows
        // fresh data and does not keep the completed tab selected.
        loadUpcoming();
    }
}
