/*
 * Shows reminder tasks as rows of a swipeable expandable list and runs the medication check-in
 * flow behind them. Each row is a group with no children: medication tasks show taken-all,
 * taken-few and taken-none buttons, and other tasks show accept and reject. A taken button stores
 * the choice in the shared type field and the row in clickedPosition, then opens a dialog that
 * loads either the medication list or the reason list through MyServiceRequests. The save button
 * checks the selections and reason and posts the result. onVolleyResultListener routes each
 * response by request code and finally tells TaskActivity to mark the task.
 */
package com.elnora.blissapp.modules.todo.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.android.volley.Request;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.notifications.models.Medication;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.ToDoReminderTask;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the list adapter and as the callback for every network request it starts, so all
 * responses come back through onVolleyResultListener and are told apart only by request number.
 */
public class TasksReminderAdapter extends BaseSwipeMenuExpandableListAdapter implements VolleyRequestCallBack {
    private Context _context;
    private List<ToDoReminderTask> _listDataHeader;
    /**
     * Receives the task status changes, both from the accept and reject buttons and after a
     * successful medication submit.
     */
    private final TaskActivity _fragment;
    /**
     * Current mode of the dialog: "all", "few" or "none". It is static, so every instance of this
     * adapter shares it. It also decides preselection in the medication response and is sent as
     * med_action when submitting.
     */
    private static String type = "";
    /**
     * Progress indicator for the latest request that showed one; every response or error hides
     * whatever this field currently points to.
     */
    private KProgressHUD mHud;
    private List<Medication> medicationData;
    /**
     * Replaced only when a medication list response arrives. Until then it keeps the list from an
     * earlier dialog, or stays null if none has loaded.
     */
    TaskReminderMedicationAdapter adapterRecycler;

    /**
     * Medication ids as returned by the recycler adapter, plus ids left unchecked; both are sent
     * as-is in the submit body.
     */
    private String takenIds = "", notTakenIds = "";
    /**
     * reason holds the chosen spinner label, not its id. other_reason holds the free text typed
     * when the "other" reason is picked.
     */
    private String reason = "", other_reason = "";
    /**
     * Id of the picked reason. An empty value means the placeholder row, which the save handler
     * treats as no reason chosen.
     */
    String reasonDialID = "";

    /**
     * Dialog views are kept in fields because the asynchronous responses fill them after
     * addMedication has returned; each new dialog replaces them.
     */
    RecyclerView medications_recycler_view;
    Spinner reasonSinner;
    EditText reasonET;

    String unit1;
    String unit2;

    /**
     * Row whose taken button opened the current dialog, or -1 when none is pending. The submit
     * response uses it to find the task to mark.
     */
    private int clickedPosition = -1;

    public TasksReminderAdapter(Context context, List<ToDoReminderTask> listTextFile, TaskActivity fragment) {
        this._context = context;
        this._listDataHeader = listTextFile;
        this._fragment = fragment;
    }

    /**
     * Builds each row. convertView is always replaced by a fresh inflation, so rows are never
     * recycled and all listeners are attached again on every call.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView,
                                                             ViewGroup parent) {
        final ToDoReminderTask vitalsData = this._listDataHeader.get(groupPosition);
        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.post_login_reminder_task, null);

        groupViewHolder.addedByHeaderTV = (TextView) convertView.findViewById(R.id.addedByHeaderTV);
        groupViewHolder.DescriptionHeaderTV = (TextView) convertView.findViewById(R.id.DescriptionHeaderTV);
        groupViewHolder.dateValueTV = (TextView) convertView.findViewById(R.id.dateValueTV);
        groupViewHolder.acceptVital = (ImageView) convertView.findViewById(R.id.acceptVital);
        groupViewHolder.rejectVital = (ImageView) convertView.findViewById(R.id.rejectVital);
        groupViewHolder.takenAll = (ImageView) convertView.findViewById(R.id.takenAll);
        groupViewHolder.takenFew = (ImageView) convertView.findViewById(R.id.takenFew);
        groupViewHolder.takenNone = (ImageView) convertView.findViewById(R.id.takenNone);
        groupViewHolder.categoryValueTV = (TextView) convertView.findViewById(R.id.categoryValueTV);
        groupViewHolder.moreDetails = (LinearLayout) convertView.findViewById(R.id.moreDetails);

        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);

        groupViewHolder.takenAllText = (TextView) convertView.findViewById(R.id.takenAllText);
        groupViewHolder.takenFewText = (TextView) convertView.findViewById(R.id.takenFewText);
        groupViewHolder.takenNoneText = (TextView) convertView.findViewById(R.id.takenNoneText);

        //medication task case
        if (vitalsData.getGoal().equalsIgnoreCase("medication")){
            groupViewHolder.takenAll.setVisibility(View.VISIBLE);
            groupViewHolder.takenFew.setVisibility(View.VISIBLE);
            groupViewHolder.takenNone.setVisibility(View.VISIBLE);

            groupViewHolder.acceptVital.setVisibility(View.GONE);
            groupViewHolder.rejectVital.setVisibility(View.GONE);

            groupViewHolder.takenAllText.setVisibility(View.VISIBLE);
            groupViewHolder.takenFewText.setVisibility(View.VISIBLE);
            groupViewHolder.takenNoneText.setVisibility(View.VISIBLE);
        }else {
            groupViewHolder.takenAll.setVisibility(View.GONE);
            groupViewHolder.takenFew.setVisibility(View.GONE);
            groupViewHolder.takenNone.setVisibility(View.GONE);

            groupViewHolder.takenAllText.setVisibility(View.GONE);
            groupViewHolder.takenFewText.setVisibility(View.GONE);
            groupViewHolder.takenNoneText.setVisibility(View.GONE);
        }
        convertView.setTag(groupViewHolder);

        groupViewHolder.addedByHeaderTV.setText(vitalsData.getFirstname() + " " + vitalsData.getLastname());
        // The description is rendered as HTML markup, so tags in it format the text instead of
        // showing as literal characters.
        groupViewHolder.DescriptionHeaderTV.setText(Html.fromHtml(vitalsData.getReminderDescription()));
        groupViewHolder.categoryValueTV.setText(vitalsData.getGoal());

        // If the created date cannot be parsed, the stack trace is printed and the date view keeps
        // its layout default.
        try {
            groupViewHolder.dateValueTV.setText(Utils.convertLongDateFormat(vitalsData.getCreateddate(), _context));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The listener is cleared before the checkbox is restored from the model, so setChecked
        // does not run the toggle handler during binding.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(vitalsData.isDetailsVisible());
        if (vitalsData.isDetailsVisible()) {
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.moreDetails.setVisibility(View.GONE);
        }
        // Toggling shows or hides the details panel and saves the state on the task, so the next
        // bind of this row restores it.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                } else {
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                }
                vitalsData.setDetailsVisible(isChecked);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });
        applyListeners(groupViewHolder, groupPosition);
        return new ContentViewWrapper(convertView, false);
    }

    /**
     * Accept and reject call TaskActivity directly with the status strings "reminderyes" and
     * "reminderno". The taken buttons go through the medication dialog instead.
     */
    private void applyListeners(final GroupViewHolder groupViewHolder, final int groupPosition) {
        // The taken buttons set clickedPosition to the tapped row before a submit uses it.
        groupViewHolder.acceptVital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.changeTaskStatus("reminderyes", _listDataHeader.get(groupPosition).getId(), "Accepting Task..", -1);
            }
        });
        groupViewHolder.rejectVital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _fragment.changeTaskStatus("reminderno", _listDataHeader.get(groupPosition).getId(), "Completing Task..", -1);
            }
        });

        groupViewHolder.takenAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "all";
                clickedPosition = groupPosition;
                addMedication(_context, _listDataHeader.get(groupPosition).getId());
            }
        });
        groupViewHolder.takenFew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "few";
                clickedPosition = groupPosition;
                addMedication(_context, _listDataHeader.get(groupPosition).getId());
            }
        });
        groupViewHolder.takenNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "none";
                clickedPosition = groupPosition;
                addMedication(_context, _listDataHeader.get(groupPosition).getId());
            }
        });
    }

    /**
     * Opens the check-in dialog for task id. Mode "none" shows the reason spinner and fetches
     * reasons; "all" and "few" show the medication list and fetch it. Both lists arrive
     * asynchronously in onVolleyResultListener. The reason state is cleared first, so an earlier
     * dialog's choice cannot pass this dialog's checks.
     */
    private void addMedication(final Context context, final String id) {
        final Dialog addMedicineDialog = new Dialog(context);
        addMedicineDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addMedicineDialog.setContentView(R.layout.add_medication_all_few);
        // Touching outside does not close the dialog; only the cancel button, a successful save,
        // or the platform back action does.
        addMedicineDialog.setCanceledOnTouchOutside(false);
        notTakenIds = "";
        reason = "";
        other_reason = "";
        reasonDialID = "";


        TextView nextBtn = (TextView) addMedicineDialog.findViewById(R.id.nextBtnID);
        RelativeLayout saveLayout = (RelativeLayout) addMedicineDialog.findViewById(R.id.save);
        TextView cancelBtn = (TextView) addMedicineDialog.findViewById(R.id.cancelIV);
        TextView headerTV = (TextView) addMedicineDialog.findViewById(R.id.headerTV);

        final LinearLayout reasonLayout = (LinearLayout) addMedicineDialog.findViewById(R.id.reasonSpinnerLayout);
        reasonSinner = (Spinner) addMedicineDialog.findViewById(R.id.reasonSpinner);

        reasonET = (EditText) addMedicineDialog.findViewById(R.id.reasonET);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        medications_recycler_view = (RecyclerView) addMedicineDialog.findViewById(R.id.medications_recycler_view);
        medications_recycler_view.setLayoutManager(linearLayoutManager);
        medications_recycler_view.setHasFixedSize(true);

        if (type.equalsIgnoreCase("none")) {
            reasonLayout.setVisibility(View.VISIBLE);
            medications_recycler_view.setVisibility(View.GONE);

            prepareListOfReasons();
        } else {
            reasonLayout.setVisibility(View.GONE);
            medications_recycler_view.setVisibility(View.VISIBLE);

            prepareListOfMedication();
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMedicineDialog.dismiss();
            }
        });
        headerTV.setText(R.string.add_madication);
        nextBtn.setText(R.string.send_result);

        // Validates and submits according to type. Each path that reaches submitMedication also
        // dismisses the dialog immediately, without waiting for the server's reply.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //.......................All......................
                if (type.equalsIgnoreCase("all")) {
                    if (adapterRecycler != null) {
                        takenIds = adapterRecycler.getSelectedMeds();
                    }

                    // The comparison is between checked and total items in the recycler adapter.
                    // If adapterRecycler is null this falls to the else branch, which only
                    // switches type to "few".
                    if (adapterRecycler != null && adapterRecycler.getSelectedMedsCount() == adapterRecycler.getItemCount()) {
                        notTakenIds = "";
                        reason = "";
                        other_reason = "";
                        submitMedication(id);
                        addMedicineDialog.dismiss();
                    } else {
                        // Changing type here means the next tap on save takes the few branch,
                        // which does not fetch the reasons again because the layout is already
                        // visible.
                        type = "few";
                        if (adapterRecycler != null && adapterRecycler.getNonSelectedMedsCount() > 0) {
                            takenIds = adapterRecycler.getSelectedMeds();
                            notTakenIds = adapterRecycler.getNonSelectedMeds();

                            reasonLayout.setVisibility(View.VISIBLE);

                            prepareListOfReasons();
                            // The reason fields were cleared when the dialog opened, and the
                            // reasons are being fetched asynchronously just above. So unless a
                            // reason was already picked, the first tap after switching only shows
                            // the select-reason toast.
                            if (reasonDialID.equalsIgnoreCase("")) {
                                Utils.showCustomToast(_context.getResources().getString(R.string.select_reason), (Activity) _context);
                            } else if (reasonDialID.equalsIgnoreCase("other")) {
                                if (reasonET.getText().toString().length() < 1) {
                                    Utils.showCustomToast(_context.getResources().getString(R.string.pls_enter_reason), (Activity) _context);
                                } else {
                                    other_reason = reasonET.getText().toString();
                                    submitMedication(id);
                                    addMedicineDialog.dismiss();
                                }
                            } else {
                                submitMedication(id);
                                addMedicineDialog.dismiss();
                            }
                        }
                    }
                }
                //.....................Few........................
                else if (type.equalsIgnoreCase("few")) {

                    if (adapterRecycler != null && adapterRecycler.getSelectedMedsCount() == adapterRecycler.getItemCount()) {
                        takenIds = adapterRecycler.getSelectedMeds();
                        notTakenIds = "";
                        reason = "";
                        other_reason = "";
                        submitMedication(id);
                        addMedicineDialog.dismiss();
                    } else {

                        // With at least one item unchecked, a reason is required. The reason list
                        // is fetched only the first time the layout is revealed, so repeated taps
                        // keep the spinner's current choice.
                        if (adapterRecycler != null && adapterRecycler.getNonSelectedMedsCount() > 0) {
                            takenIds = adapterRecycler.getSelectedMeds();
                            notTakenIds = adapterRecycler.getNonSelectedMeds();

                            if (reasonLayout.getVisibility() != View.VISIBLE) {
                                reasonLayout.setVisibility(View.VISIBLE);

                                prepareListOfReasons();
                            }

                            if (reasonDialID.equalsIgnoreCase("")) {
                                Utils.showCustomToast(_context.getResources().getString(R.string.select_reason), (Activity) _context);
                            } else if (reasonDialID.equalsIgnoreCase("other")) {
                                if (reasonET.getText().toString().length() < 1) {
                                    Utils.showCustomToast(_context.getResources().getString(R.string.pls_enter_reason), (Activity) _context);
                                } else {
                                    other_reason = reasonET.getText().toString();
                                    submitMedication(id);
                                    addMedicineDialog.dismiss();
                                }
                            } else {
                                submitMedication(id);
                                addMedicineDialog.dismiss();
                            }
                        }
                    }
                }
                // ............. none ................

                if (type.equalsIgnoreCase("none")) {
                    if (reasonDialID.equalsIgnoreCase("")) {
                        Utils.showCustomToast(_context.getResources().getString(R.string.select_reason), (Activity) _context);
                    } else if (reasonDialID.equalsIgnoreCase("other")) {
                        if (reasonET.getText().toString().length() < 1) {
                            Utils.showCustomToast(_context.getResources().getString(R.string.pls_enter_reason), (Activity) _context);
                        } else {
                            other_reason = reasonET.getText().toString();
                            submitMedication(id);
                            addMedicineDialog.dismiss();
                        }
                    } else {
                        submitMedication(id);
                        addMedicineDialog.dismiss();
                    }
                }
            }
        });
        // The size is set after show(), using the activity's display. For example, a 1080 px wide
        // display gives a dialog 1000 px wide with wrap-content height. Casting _context to
        // Activity requires the adapter to be built with an Activity context.
        addMedicineDialog.show();
        Display display = ((Activity) _context).getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        addMedicineDialog.getWindow().setLayout(width - 80, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * No row has children, so the child view is returned as given and never inflated.
     */
    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return new ContentViewWrapper(convertView, true);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    /**
     * Zero children means expanding a row shows nothing; the details panel is toggled by the row's
     * own checkbox instead.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Ids are plain positions and hasStableIds reports false, so ids change whenever tasks are
     * added or removed.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Only group rows can be swiped; the swipe menu itself is configured by the host list.
     */
    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return true;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Holds the row's views so the listeners created in getGroupViewAndReUsable and applyListeners
     * can reach them after binding.
     */
    private class GroupViewHolder {
        TextView addedByHeaderTV;
        TextView DescriptionHeaderTV;
        TextView dateValueTV;
        ImageView acceptVital, rejectVital;
        ImageView takenAll, takenFew, takenNone;
        TextView categoryValueTV, takenAllText, takenFewText, takenNoneText;
        LinearLayout moreDetails;
        CheckBox optionsSwitch;
    }

    /**
     * Fetches the medication list for the stored user, always for the "Morning" time slot, and
     * shows a progress indicator. When offline nothing is sent, so the list stays empty and
     * adapterRecycler keeps its earlier value.
     */
    public void prepareListOfMedication() {
        if (Utils.isOnline(_context)) {
            mHud = AppUtilities.showProgressDialog(_context, "Fetching medication");
            String userID1 = MySharedPreference.getPreferences(_context, "USER_ID");
            String medTime = "Morning";
            // The user id and time are concatenated into the query without encoding.
            String ACTION_URL = "https://app.example/pub/appApi/ReminderMedication.php?action=getMedication&blissno=" + userID1 + "&medTime=" + medTime;
            MyServiceRequests.makingStringRequest(_context,
                    null,
                    this,
                    Request.Method.GET,
                    ACTION_URL,
                    MyServiceRequests.REQ_MEDICATION_NOTIFICATION);
        }
    }

    /**
     * Fetches the reason list without showing a progress indicator. Its response still hides mHud,
     * which may belong to another request still in flight.
     */
    private void prepareListOfReasons() {
        if (Utils.isOnline(_context)) {
            MyServiceRequests.makingStringRequest(_context,
                    null,
                    this,
                    Request.Method.GET,
                    "https://app.example/pub/appApi/ReminderMedication.php?action=getMedicationReason",
                    MyServiceRequests.REQ_REASON_MEDICATION);
        }
    }

    /**
     * Posts the dialog outcome from the fields filled by the save handler. genId is the task id;
     * med_action carries type, which may have been switched from "all" to "few". Offline, nothing
     * is sent, even though the caller dismisses the dialog anyway.
     */
    private void submitMedication(String genId) {
        if (Utils.isOnline(_context)) {
            mHud = AppUtilities.showProgressDialog(_context, "Submitting");

            Map<String, String> messagePOSTParams = new HashMap<String, String>();
            messagePOSTParams.put("action", "submitedMedication");
            messagePOSTParams.put("medication", takenIds);
            messagePOSTParams.put("nottaken", notTakenIds);
            messagePOSTParams.put("reason", reason);
            messagePOSTParams.put("reason_other", other_reason);
            messagePOSTParams.put("bliss_no", MySharedPreference.getPreferences(_context, "USER_ID"));
            messagePOSTParams.put("med_action", type);
            messagePOSTParams.put("genid", genId);
            messagePOSTParams.put("modeis", "");

            MyServiceRequests.makingStringRequest(_context,
                    messagePOSTParams,
                    this,
                    Request.Method.POST,
                    "https://app.example/pub/appApi/ReminderMedication.php",
                    MyServiceRequests.REQ_SUBMIT_MEDICATION);
        }
    }

    /**
     * The progress indicator is hidden first for every response, whatever its kind or outcome.
     */
    @Override
    public void onVolleyResultListener(Object jsonObject, int requestNumber) {
        AppUtilities.hideProgressDialog(mHud);
        JSONObject jstring;
        JSONArray jdata;

        // Request codes route the responses: the medication list, the reasons, and the submit
        // result.
        if (requestNumber == MyServiceRequests.REQ_MEDICATION_NOTIFICATION) {
            try {
                jstring = new JSONObject(jsonObject.toString());

                if (jstring.getString("status").equalsIgnoreCase("success")) {
                    jdata = jstring.getJSONArray("data");
                    List<Medication> medication = new ArrayList<Medication>();
                    for (int i = 0; i < jdata.length(); i++) {
                        Medication eachMed = new Medication();
                        JSONObject json = jdata.getJSONObject(i);
                        String id = json.getString("id");
                        String label = json.getString("label");
                        eachMed.setMedicationID(id);
                        eachMed.setMedicationName(label);
                        // "all" starts with every medication checked and "few" with none checked.
                        // Other modes leave the Medication default, but this list is never fetched
                        // in "none" mode.
                        if (type.equalsIgnoreCase("all")) {
                            eachMed.setCBSelected(true);
                        } else if (type.equalsIgnoreCase("few")) {
                            eachMed.setCBSelected(false);
                        }
                        medication.add(eachMed);
                    }
                    // Only a "success" status replaces the recycler's adapter. Any other status,
                    // or a parse error, leaves the earlier list and adapterRecycler in place.
                    setAdapterToList(medication);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestNumber == MyServiceRequests.REQ_REASON_MEDICATION) {
            try {
                jstring = new JSONObject(jsonObject.toString());

                if (jstring.getString("status").equalsIgnoreCase("success")) {
                    jdata = jstring.getJSONArray("data");
                    // The arrays are one longer than the data, with a placeholder first. For
                    // example, 3 reasons give 4 entries, and reason i is stored at i + 1, so
                    // spinner positions match both arrays.
                    final String[] reasonLable = new String[jdata.length() + 1];
                    final String[] reasonID = new String[jdata.length() + 1];
                    reasonLable[0] = "Select Reason";
                    reasonID[0] = "";
                    for (int i = 0; i < jdata.length(); i++) {
                        JSONObject json = jdata.getJSONObject(i);
                        String id = json.getString("id");
                        String label = json.getString("label");
                        reasonLable[i + 1] = label;
                        reasonID[i + 1] = id;
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(_context, R.layout.spinner_items, reasonLable);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    reasonSinner.setAdapter(adapter);
                    reasonSinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Selecting the placeholder sets reasonDialID to empty again, which
                            // the save handler reports as no reason selected.
                            reasonDialID = reasonID[position];
                            reason = reasonLable[position];

                            // Only the reason whose id is "other" reveals the free-text field; any
                            // other choice hides it.
                            if (reasonDialID.equalsIgnoreCase("other")) {
                                reasonET.setVisibility(View.VISIBLE);
                            } else {
                                reasonET.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            AppUtilities.hideProgressDialog(mHud);
                        }

                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestNumber == MyServiceRequests.REQ_SUBMIT_MEDICATION) {
            try {
                jstring = new JSONObject(jsonObject.toString());
                String responseStatus = jstring.getString("status");
                Log.e("data", jstring.toString());
                if (responseStatus.equalsIgnoreCase("success")) {
                    Utils.showCustomToast(_context.getResources().getString(R.string.update_sucess), (Activity) _context);
                    // After a successful submit, the task at clickedPosition is marked
                    // "reminderyes". The position is then reset to -1, so a later submit response
                    // needs it set again.
                    _fragment.changeTaskStatus("reminderyes", _listDataHeader.get(clickedPosition).getId(), "", -1);
                    clickedPosition = -1;
                } else {
                    Utils.showCustomToast(_context.getResources().getString(R.string.some_error), (Activity) _context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast(_context.getResources().getString(R.string.some_error), (Activity) _context);
            }
        }
    }

    /**
     * On a network error, only the progress indicator is hidden; no message is shown, and the
     * dialog may already be gone after a submit.
     */
    @Override
    public void onVolleyErrorListener(Object volleyError) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Each medication response creates a new recycler adapter. The save handler reads its checked
     * and unchecked ids, so saving before this runs works with the earlier adapter or with null.
     */
    private void setAdapterToList(List<Medication> medication) {
        adapterRecycler = new TaskReminderMedicationAdapter(_context, medication);
        medications_recycler_view.setAdapter(adapterRecycler);
    }
}
