/*
 * Loads a patient's programs, lets the user add a program or start an activity, and opens the
 * steps screen for the started activity. onCreate reads the patient id and meeting time from the
 * intent and posts the program request; all responses return through onVolleyResultListener, which
 * branches on the request code. Selected programs fill the spinner, and unselected ones fill the
 * add dialog through three index-aligned lists of names, chapter ids and program ids. Choosing a
 * spinner item rebuilds the folder list from the stored "group" object. A saved program triggers a
 * reload, and a started activity opens a steps screen that depends on the user category.
 */
package com.elnora.blissapp.modules.activities.addactivityLHR;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addActivityProvider.adapter.AddProgramAdapter;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;
import com.elnora.blissapp.modules.activities.addactivityLHR.adapter.AddLHRAdapter;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.ActivityFolder;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.ActivityResponse;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.ActivitySubFolder;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.IntakeItem;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.LHRActivityDataholder;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.ProgramItem;
import com.elnora.blissapp.modules.activities.addactivityLHR.model.ResultItem;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Volley callback itself, so the responses to all three request codes arrive in
 * this instance.
 */
public class AddactivityLHRPatient extends AppCompatActivity implements VolleyRequestCallBack {
    /**
     * Set from program_list and chapter_list at the position chosen in the add dialog, then read
     * by savedropdownvalue.
     */
    String programid_ = "", chapterid_ = "";
    @BindView(R.id.lin_program)
    LinearLayout lin_program;
    @BindView(R.id.lin_plus)
    LinearLayout lin_plus;
    @BindView(R.id.programSpinner)
    Spinner programSpinner;
    /**
     * Each request replaces this reference, so hiding it in the callback hides only the latest
     * loader.
     */
    private KProgressHUD mHud;
    String patientID, meetingDateTime;
    @BindView(R.id.RecyclerView)
    RecyclerView recyclerView;
    /**
     * The "group" object from the last status-1 load; prePareList turns each of its keys into one
     * folder.
     */
    JSONObject groupobj;
    /**
     * Care-plan names of unselected programs shown in the add dialog; entry i matches
     * chapter_list.get(i) and program_list.get(i), so the three lists must be cleared and filled
     * together.
     */
    ArrayList<String> addarrPrograitem = new ArrayList<>();
    ArrayList<String> chapter_list = new ArrayList<>();
    ArrayList<String> program_list = new ArrayList<>();
    /**
     * Care-plan names of programs marked selected; this list backs the spinner.
     */
    ArrayList<String> arrPrograitem = new ArrayList<>();
    ArrayList<String> activityItem = new ArrayList<>();
    ArrayList<String> activitypos = new ArrayList<>();
    ArrayList<String> activityID = new ArrayList<>();
    /**
     * The same list instance goes to every AddLHRAdapter; prePareList clears it and refills it in
     * place.
     */
    ArrayList<ActivityFolder> activityFolders = new ArrayList<>();
    ArrayList<String> quickENCCHAPTER = new ArrayList<>();
    ArrayList<String> quickENCProgramID = new ArrayList<>();
    private ArrayList<ResultItem> activityResponsesList;
    private ArrayList<ProgramItem> programResponsesList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_addl_h_r_patient);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(AddactivityLHRPatient.this);
        ButterKnife.bind(this);
        setUpHeader();
        // patientID goes into every request and into the extras of the steps screen.
        patientID = getIntent().getStringExtra("patientID");
        meetingDateTime = getIntent().getStringExtra("meetingDateTime");
        // The request is asynchronous, and the lists stay empty until REQ_SELECT_PROGRAM returns
        // in the callback.
        selectProgram();
        // Also stores the patient id in the shared LHRActivityDataholder singleton, where code
        // outside this screen can read it.
        LHRActivityDataholder.getInstance().setPatientId(patientID);

        LinearLayoutManager llm = new LinearLayoutManager(AddactivityLHRPatient.this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // The chosen index is not read; any selection rebuilds the folders from groupobj, which is
        // assigned before the spinner gets an adapter.
        programSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                prePareList(groupobj);
                // A new adapter is created on each selection and receives this activity both as
                // the context and as a further argument.
                AddLHRAdapter addLHRAdapter = new AddLHRAdapter(AddactivityLHRPatient.this, activityFolders, AddactivityLHRPatient.this);
                recyclerView.setAdapter(addLHRAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        lin_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /// show a dialoguebox for add program
                if (addarrPrograitem.size() == 0) {
                    Utils.showCustomToast("No program available", AddactivityLHRPatient.this);
                    return;
                }
                showdialog();
            }
        });

    }

    private void setUpHeader() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Header height is screen height divided by 10.8, truncated; for example, 1920 / 10.8 =
        // 177.7, which gives 177 px.
        params.height = (int) (Utils.screenHeight / 10.8);
        rl.requestLayout();
        TextView headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(getResources().getString(R.string.add_activity));
        ImageView settings_header = (ImageView) findViewById(R.id.setting);
        ImageView rem_header = (ImageView) findViewById(R.id.reminder);
        ImageView menu_click = (ImageView) findViewById(R.id.menu_bar);
        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        settings_header.setVisibility(View.INVISIBLE);
        rem_header.setVisibility(View.GONE);
        menu_click.setVisibility(View.GONE);
        back_button.setVisibility(View.VISIBLE);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * The transition is overridden after finish so that the reverse slide plays, mirroring the
     * animation set in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    private void selectProgram() {

        // When offline, no request is sent, no loader appears and no message is shown.
        if (Utils.isOnline(AddactivityLHRPatient.this)) {
            mHud = AppUtilities.showProgressDialog(AddactivityLHRPatient.this, getString(R.string.fetching_data));
            Map<String, String> map = new HashMap<>();

            // POST with no body map; the patient id and user id are in the query string, and the
            // request code sends the reply to the program branch of the callback.
            MyServiceRequests.makingStringRequest(AddactivityLHRPatient.this, null, this, Request.Method.POST,
                    "https://app.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php?getquickactivities=" + patientID + "&via=1&loginuser=" + MySharedPreference.getPreferences(AddactivityLHRPatient.this, "USER_ID"), MyServiceRequests.REQ_SELECT_PROGRAM);

        }


    }

    private void showdialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only close, cancel or a successful save can dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.program_select_layout);
        TextView closeDialog = dialog.findViewById(R.id.closeDialog);
        RelativeLayout cancel = dialog.findViewById(R.id.cancel);
        RelativeLayout save = dialog.findViewById(R.id.saveLay);
        ListView listView = dialog.findViewById(R.id.addProgram_listView);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // The dialog lists unselected programs only; on save, the chosen position is read from
        // AddProgramDataHolder.
        AddProgramAdapter addProgramAdapter = new AddProgramAdapter(addarrPrograitem, this);
        listView.setAdapter(addProgramAdapter);
        addProgramAdapter.notifyDataSetChanged();
        if (addarrPrograitem.size() == 0) {
            save.setVisibility(View.GONE);
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A negative position means nothing was chosen. Otherwise it indexes the parallel
                // lists, so position 1 picks program_list.get(1) and chapter_list.get(1).
                int position = AddProgramDataHolder.getInstance().getPositionList();
                if (position < 0) {
                    Utils.showCustomToast("Please select program", AddactivityLHRPatient.this);
                    return;
                }
                programid_ = program_list.get(position);
                chapterid_ = chapter_list.get(position);
                // The save request is sent before the dialog closes; its reply reloads the
                // programs.
                savedropdownvalue();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Makes one folder per key of the group object and parses that key's array into intake items;
     * any key equal to "Symptom", ignoring case, is put first. For example, keys Vitals, Symptom,
     * Labs met in that order give Symptom, Vitals, Labs.
     */
    private void prePareList(JSONObject jsonObject) {
        activityFolders.clear();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            ActivityFolder activityFolder = new ActivityFolder();
            String temp = iterator.next();
            activityFolder.setName(temp);
            JSONArray jsonArray = null;
            try {
                // If a value is not an array, getJSONArray throws; the exception is logged, and
                // the folder gets an empty file list.
                jsonArray = jsonObject.getJSONArray(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activityFolder.setFolderFiles(getFolderFiles(jsonArray));
            if (temp.equalsIgnoreCase("Symptom")) {
                // Inserting at index 0 shifts the folders already added one place to the right,
                // leaving Symptom first.
                activityFolders.add(0, activityFolder);
            } else
                activityFolders.add(activityFolder);
        }

    }

    private ArrayList<ActivitySubFolder> getSubFolders(JSONObject subFolder) {
        ArrayList<ActivitySubFolder> subFolders = new ArrayList<>();
        Iterator<String> iterator = (subFolder).keys();
        while (iterator.hasNext()) {
            ActivitySubFolder activityFolder = new ActivitySubFolder();
            String temp = iterator.next();
            activityFolder.setSubFolderName(temp);
            JSONArray jsonArray = null;
            try {
                jsonArray = subFolder.getJSONArray(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activityFolder.setFolderFiles(getFolderFiles(jsonArray));
            subFolders.add(activityFolder);
        }
        return subFolders;
    }

    /**
     * A null array gives an empty list; otherwise Gson maps the array's JSON text to IntakeItem[]
     * and its items are copied into a new ArrayList.
     */
    private ArrayList<IntakeItem> getFolderFiles(JSONArray files) {
        ArrayList<IntakeItem> fileItems = new ArrayList<>();
        if (files == null) {
            return fileItems;
        }
        Gson gson = new Gson();
        IntakeItem[] fileItems1 = gson.fromJson(files.toString(), IntakeItem[].class);
        for (IntakeItem item : fileItems1) {
            fileItems.add(item);
        }
        return fileItems;
    }


    /**
     * This sends REQUEST_START_ACTIVITY. On success the response supplies the patient name, shift
     * id and row id for the steps screen.
     */
    public void startActivityresult(String pos, String activityiid, String porgkeyid, String chapterid) {

        // When offline, nothing is sent and no feedback is shown.
        if (Utils.isOnline(AddactivityLHRPatient.this)) {
            mHud = AppUtilities.showProgressDialog(AddactivityLHRPatient.this, getString(R.string.add_activity));
            Map<String, String> map = new HashMap<>();
            // The position, activity id, program key id and chapter id are sent exactly as passed
            // in, as strings.
            map.put("quickENCPOSITION", pos);
            map.put("quickENCACTID", activityiid);
            map.put("quickENCProgramID", porgkeyid);
            map.put("quickENCCHAPTER", chapterid);
            map.put("patid", patientID);
            // The logged-in user id comes from shared preferences, as it does in every request on
            // this screen.
            map.put("loginperson", MySharedPreference.getPreferences(AddactivityLHRPatient.this, "USER_ID"));
            map.put("via", "app");
            MyServiceRequests.makingStringRequest(AddactivityLHRPatient.this, map, this, Request.Method.POST,
                    "https://app.example/pub/datatableapi/ClinicalProfileNew/defaultsetactivity.php", MyServiceRequests.REQUEST_START_ACTIVITY);

        }

    }


    /**
     * This sends REQUEST_SAVE_ACTIVITY with addevent "1" and the program and chapter chosen in the
     * dialog.
     */
    public void savedropdownvalue() {

        if (Utils.isOnline(AddactivityLHRPatient.this)) {
            mHud = AppUtilities.showProgressDialog(AddactivityLHRPatient.this, getString(R.string.add_prg));

            Map<String, String> map = new HashMap<>();
            map.put("quickENCProgramID", programid_);
            map.put("quickENCCHAPTER", chapterid_);
            map.put("patid", patientID);
            map.put("loginperson", MySharedPreference.getPreferences(AddactivityLHRPatient.this, "USER_ID"));
            map.put("via", "app");
            // Goes to the same endpoint as startActivityresult, but this request carries addevent
            // and has no position or activity id.
            map.put("addevent", "1");

            MyServiceRequests.makingStringRequest(AddactivityLHRPatient.this, map, this, Request.Method.POST,
                    "https://app.example/pub/datatableapi/ClinicalProfileNew/defaultsetactivity.php", MyServiceRequests.REQUEST_SAVE_ACTIVITY);

        }
    }


    /**
     * Every request code shares this callback: REQ_SELECT_PROGRAM loads the programs,
     * REQUEST_SAVE_ACTIVITY adds a program and REQUEST_START_ACTIVITY starts an activity. The
     * loader is hidden first whatever the code; mHud holds only the most recently shown loader.
     */
    @Override
    public void onVolleyResultListener(Object responseDataObj, int requestCode) {
        // The loader is hidden before parsing, so a parse failure never leaves it on screen.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_SELECT_PROGRAM) {
            try {
                JSONObject jsonObject = new JSONObject(responseDataObj.toString());
                int status = jsonObject.getInt("status");
                // Status 1 is the only branch that sets groupobj and the spinner; statuses 0 and 2
                // refresh only the add-dialog lists.
                if (status == 1) {
                    // Stored before the spinner adapter is set, so the selection listener always
                    // finds a group object.
                    groupobj = jsonObject.getJSONObject("group");
                    lin_program.setVisibility(View.VISIBLE);
                    // Gson reads the same response into typed program and result lists plus the
                    // singleEpisode flag.
                    ActivityResponse activityResponse = new Gson().fromJson(jsonObject.toString(), ActivityResponse.class);
                    programResponsesList = activityResponse.getProgram();
                    activityResponsesList = activityResponse.getResult();

                    // A singleEpisode value of "1" hides the add-program button.
                    if (activityResponse.getSingleEpisode().equalsIgnoreCase("1")) {
                        lin_plus.setVisibility(View.GONE);
                    } else {
                        lin_plus.setVisibility(View.VISIBLE);
                    }
                    // All four lists are cleared on every reload, so a reload after a save adds no
                    // duplicates and keeps the parallel lists aligned.
                    arrPrograitem.clear();
                    addarrPrograitem.clear();
                    chapter_list.clear();
                    program_list.clear();


                    if (programResponsesList.size() > 0) {

                        // Splits programs by their selected flag. For example, A(1), B(0), C(0)
                        // give spinner [A] and dialog [B, C], with B's ids at index 0 and C's at
                        // index 1.
                        for (int i = 0; i < programResponsesList.size(); i++) {
                            if (activityResponse.getProgram().get(i).getSelected() == 1) {
                                arrPrograitem.add(programResponsesList.get(i).getCarePlan());
                            } else {
                                addarrPrograitem.add(programResponsesList.get(i).getCarePlan());
                                chapter_list.add(programResponsesList.get(i).getCHAPTERID());
                                program_list.add(programResponsesList.get(i).getChapterInsuranceID());
                            }

                        }
                        // The spinner adapter is set only when the response has at least one
                        // program.
                        ArrayAdapter argumentAdapter = new ArrayAdapter(AddactivityLHRPatient.this, R.layout.spinner_items, arrPrograitem);
                        argumentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        programSpinner.setAdapter(argumentAdapter);
                        argumentAdapter.notifyDataSetChanged();
                    }
                } else if (status == 0 || status == 2) {
                    Type listType = new TypeToken<ArrayList<ProgramItem>>() {
                    }.getType();
                    JSONArray js = jsonObject.getJSONArray("program");
                    programResponsesList = new Gson().fromJson(js.toString(), listType);
                    // The flag is read directly from the JSON here, because this branch does not
                    // build an ActivityResponse.
                    if (jsonObject.getString("singleEpisode").equalsIgnoreCase("1")) {
                        lin_plus.setVisibility(View.GONE);
                    } else {
                        lin_plus.setVisibility(View.VISIBLE);
                    }
                    arrPrograitem.clear();
                    addarrPrograitem.clear();
                    chapter_list.clear();
                    program_list.clear();
                    if (programResponsesList.size() > 0) {

                        for (int i = 0; i < programResponsesList.size(); i++) {
                            addarrPrograitem.add(programResponsesList.get(i).getCarePlan());
                            chapter_list.add(programResponsesList.get(i).getCHAPTERID());
                            program_list.add(programResponsesList.get(i).getChapterInsuranceID());

                        }

                    }

                } else {
                    // Any other status shows "no records found".
                    Utils.showCustomToast(getString(R.string.no_records_found), AddactivityLHRPatient.this);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed program response shows the same "no records found" message.
                Utils.showCustomToast(getString(R.string.no_records_found), AddactivityLHRPatient.this);
            }
        } else if (requestCode == MyServiceRequests.REQUEST_SAVE_ACTIVITY) {

            try {
                JSONObject jsonObject = new JSONObject(responseDataObj.toString());
                int status = jsonObject.getInt("status");
                String result = jsonObject.getString("result");
                // On status 1, the screen toasts and then repeats the program request so that both
                // lists reflect the save; any other status shows nothing.
                if (status == 1) {
                    Utils.showCustomToast(getString(R.string.added), AddactivityLHRPatient.this);
                    selectProgram();


                }
            } catch (JSONException e) {
                // A parse failure of the save response is only logged.
                e.printStackTrace();

            }
        } else if (requestCode == MyServiceRequests.REQUEST_START_ACTIVITY) {

            try {
                JSONObject jsonObject = new JSONObject(responseDataObj.toString());
                int status = jsonObject.getInt("status");
                String message = jsonObject.getString("result");
                // All four fields are read before navigating; if any is missing, a JSONException
                // skips the navigation and is only logged.
                if (status == 1) {
                    String patientFName = jsonObject.getString("patientFName");
                    String patientLName = jsonObject.getString("patientLName");
                    String activeShiftId = jsonObject.getString("shiftid");
                    String rowID = jsonObject.getString("last_id");
                    Utils.showCustomToast(message, AddactivityLHRPatient.this);
                    String timeZone = MySharedPreference.getPreferences(AddactivityLHRPatient.this, "USER_TIME_ZONE");
                    Intent intent;
                    // A "Customer" category, matched without regard to case, opens the patient
                    // steps screen; every other category opens the provider steps screen, and both
                    // get the same extras.
                    if (MySharedPreference.getPreferences(AddactivityLHRPatient.this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                        intent = new Intent(AddactivityLHRPatient.this, PatientStepsActivity.class);
                        intent.putExtra("patientId", patientID);
                        // Both screens receive fixed Uniqid and quickmeeting values along with the
                        // patient and shift details.
                        intent.putExtra("Uniqid", "AddLHRPatient");
                        intent.putExtra("quickmeeting", "Quick");
                        intent.putExtra("patientFName", patientFName);
                        intent.putExtra("patientLName", patientLName);
                        intent.putExtra("timeZone", timeZone);
                        intent.putExtra("meetingDateTime", meetingDateTime);
                        intent.putExtra("rowID", rowID);
                        intent.putExtra("activeShiftId", activeShiftId);
                        startActivity(intent);

                    } else {
                        intent = new Intent(AddactivityLHRPatient.this, ProviderStepsActivity.class);

                        intent.putExtra("patientId", patientID);
                        intent.putExtra("Uniqid", "AddLHRPatient");
                        intent.putExtra("quickmeeting", "Quick");
                        intent.putExtra("patientFName", patientFName);
                        intent.putExtra("patientLName", patientLName);
                        intent.putExtra("timeZone", timeZone);
                        intent.putExtra("meetingDateTime", meetingDateTime);
                        intent.putExtra("rowID", rowID);
                        intent.putExtra("activeShiftId", activeShiftId);
                        startActivity(intent);
                    }


                } else {
                    // On failure, the server's result text is shown as the message.
                    Utils.showCustomToast(message, AddactivityLHRPatient.this);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object responseDataObj) {
        // On a network error the loader is hidden and no message is shown.
        AppUtilities.hideProgressDialog(mHud);
    }
}
