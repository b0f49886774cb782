/*
 * Lets the user pick a patient, then a program, an activity and an optional payer for a new
 * activity, and keeps each choice in the AddProgramDataHolder singleton. Choosing a patient,
 * either from the autocomplete field or from the care-community wizard result, fires network
 * requests whose responses all return through onVolleyResultListener, which dispatches on the
 * request code. The program response fills the program spinner, and selecting a program filters
 * the activity list into the activity spinner. Two dialogs add a program or a payer, and each
 * success re-requests its list. The host calls savedata to validate and copy the final spinner
 * texts into the holder.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.SearchMemberPatientsAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.activities.addActivityProvider.adapter.AddProgramAdapter;
import com.elnora.blissapp.modules.activities.addActivityProvider.adapter.SearchInsauranceAdapter;
import com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.ListPayerItem;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.Lookuplist;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.PayerList;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.ProgramItem;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.ProgramResponse;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.ResultItem;
import com.elnora.blissapp.modules.careCommunity.CareCommunityWizardActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for every request it starts, so all responses arrive in one callback. It
 * also receives date picks from the payer dialog's two date fields.
 */
public class SelectActivitiesFragment extends Fragment implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener {
    /**
     * Bundle keys for the two strings from newInstance, which are read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.programSpinner)
    Spinner programSpinner;
    @BindView(R.id.activitySpinner)
    Spinner activitySpinner;
    @BindView(R.id.lin_plus)
    LinearLayout lin_plus;
    @BindView(R.id.payerSpinner)
    Spinner payerSpinner;
    @BindView(R.id.lin_plus2)
    LinearLayout lin_plus2;
    @BindView(R.id.lin_payer)
    LinearLayout lin_payer;
    @BindView(R.id.lin_program)
    LinearLayout lin_program;
    @BindView(R.id.lin_activity)
    LinearLayout lin_activity;
    /**
     * Autocomplete field whose text takes the form "name, Id:friendId" once a patient is chosen.
     * oneOptionSelected only checks that it is non-empty.
     */
    @BindView(R.id.patientSpinner)
    AutoCompleteTextView patientSpinner;
    /**
     * Joined and shown as the patient field's initial text. setUpAutoComplete calls length() on
     * mParam1, so newInstance must receive a non-null first argument.
     */
    private String mParam1;
    private String mParam2;
    Unbinder unbinder;
    /**
     * Care-plan names with selected != 1 from the program response, listed in the add-program
     * dialog.
     */
    ArrayList<String> addarrPrograitem = new ArrayList<String>();
    /**
     * Care-plan names with selected == 1, shown in the program spinner.
     */
    ArrayList<String> arrPrograitem = new ArrayList<String>();
    /**
     * Chapter IDs, index-aligned with addarrPrograitem so that one dialog position gives the name
     * and both IDs.
     */
    ArrayList<String> chapter_list = new ArrayList<String>();
    /**
     * Chapter insurance IDs, also index-aligned with addarrPrograitem. The save path sends this
     * value as the program ID.
     */
    ArrayList<String> program_list = new ArrayList<String>();
    /**
     * Display strings for the payer spinner, built in the same order as payerLists.
     */
    private ArrayList<String> stringpayerLists = new ArrayList<String>();

    public SelectActivitiesFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings as arguments so that they survive fragment re-creation. onCreate copies
     * them back into fields.
     */
    public static SelectActivitiesFragment newInstance(String param1, String param2) {
        SelectActivitiesFragment fragment = new SelectActivitiesFragment();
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

    ProgramResponse programResponse;

    /**
     * Labels for the activity spinner and, at the same index in mainactivity, the matching main
     * activity IDs. Both are rebuilt on each program selection.
     */
    ArrayList<String> activityItem = new ArrayList<String>();
    ArrayList<String> mainactivity = new ArrayList<String>();
    ListPayerItem listPayerItem;
    int list_pos;
    private ArrayList<PayerList> payerLists;
    /**
     * Shared progress HUD reference. Each request that shows a HUD overwrites it, and every
     * response or error hides whatever it currently points to.
     */
    private KProgressHUD mHud;

    /**
     * Filled from the specific care-community members response.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    private ArrayAdapter<Object> listCareCommunityAdapter;
    private ArrayList<ProgramItem> programResponsesList;
    private ArrayList<ResultItem> activityResponsesList;
    /**
     * Assigned each time showpopup builds the payer dialog, so that setupInsaurance, the save
     * handler and onDateSet reach the current dialog's views.
     */
    AutoCompleteTextView insETID;
    EditText toDate, fromDate;
    /**
     * masterid is set when an insurance suggestion is tapped and is sent as MasterID when a payer
     * is added.
     */
    private String regardingPatientID = "", masterid = "";

    /**
     * Set from program_list and chapter_list by the add-program dialog's save button just before
     * savedropdownvalue sends them.
     */
    String programid = "", chapterid = "";
    @BindView(R.id.linPlusCarerecipent)
    LinearLayout linPlusCarerecipent;
    /**
     * Set by whichever date field was tapped, so that the single onDateSet callback knows which
     * field to fill.
     */
    boolean fromDateSelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_activities, container, false);
        // Binding has to happen before any bound view is used below. setUpAutoComplete and the
        // listeners all touch bound fields.
        unbinder = ButterKnife.bind(this, view);
        setUpAutoComplete();

        activitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position maps straight into mainactivity because both lists were
                // filled in the same loop. For example, position 2 gives the ID of the third
                // matching activity.
                String mainactivityID = mainactivity.get(position);
                AddProgramDataHolder.getInstance().setMainactivityID(mainactivityID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        programSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both parallel lists are cleared together so that a new program choice replaces
                // the previous program's activities and keeps the two lists in step.
                activityItem.clear();
                mainactivity.clear();
                // activityResponsesList is filled by the REQ_SELECT_PROGRAM response. The activity
                // section is shown only when that response carried at least one activity.
                if (activityResponsesList.size() > 0) {
                    lin_activity.setVisibility(View.VISIBLE);
                    for (int i = 0; i < activityResponsesList.size(); i++) {
                        // Activities are matched to the chosen program by care-plan name, ignoring
                        // case. A selected "Diabetes" therefore keeps entries whose carePlan is
                        // "diabetes".
                        if (activityResponsesList.get(i).getCarePlan().equalsIgnoreCase(programSpinner.getSelectedItem().toString())) {
                            activityItem.add(activityResponsesList.get(i).getLabel());
                            mainactivity.add(activityResponsesList.get(i).getMainActivityID());
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_items, activityItem);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    activitySpinner.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Defaults to the first activity, then restores the previously saved activity
                    // text if it is still in the list. getPosition returns -1 for a missing text,
                    // which the guard skips.
                    activitySpinner.setSelection(0);
                    String activityS = AddProgramDataHolder.getInstance().getActivityspinner();
                    if (activityS != null) {
                        int spinnerPosition = adapter.getPosition(activityS);
                        if (spinnerPosition >= 0) {
                            activitySpinner.setSelection(spinnerPosition);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        try {
            // On view re-creation, the spinners are rebuilt from the saved holder texts using this
            // instance's lists. If either stored value is null, length() throws and the catch
            // leaves the remaining visibility checks undone.
            if (AddProgramDataHolder.getInstance().getSetpayervalue().length() > 0) {
                lin_payer.setVisibility(View.VISIBLE);
                savepayervalue();
            } else {
                lin_payer.setVisibility(View.GONE);
            }
            if (AddProgramDataHolder.getInstance().getProgramspinner().length() > 0) {
                lin_program.setVisibility(View.VISIBLE);
                savevalues();
            } else {
                lin_program.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lin_plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-payer dialog.
                showpopup();
            }
        });
        payerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // payerLists and stringpayerLists are built in the same order in the
                // LIST_PAYER_REQUEST response, so the spinner position maps to the matching
                // payer's autoid.
                String autoid = payerLists.get(position).getAutoid();
                AddProgramDataHolder.getInstance().setAudioID(autoid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Opens the care-community wizard to pick or create a patient. The result comes back to
        // onActivityResult under request code 2.
        linPlusCarerecipent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CareCommunityWizardActivity.class);
                i.putExtra("patientIdLHR", "");
                i.putExtra("providerActivity", "providerActivity");
                i.putExtra("fromPop", true);
                startActivityForResult(i, 2);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the wizard returns without a result. The getStringExtra call then
        // throws, and the catch leaves the fragment unchanged.
        if (requestCode == 2) {
            try {
                String evFirstName = data.getStringExtra("patientFirstName");
                String evLastName = data.getStringExtra("patientLastName");
                String evPatientId = data.getStringExtra("patientId");
                // Example: first "Ann", last "Lee", id "42" gives "Ann Lee, Id:42".
                patientSpinner.setText(evFirstName + " " + evLastName + ", Id" + ":" + evPatientId);
                prepareListOfSpecificMember(evPatientId);
                // The ID goes into the holder before selectProgram and listpatientPayer run,
                // because both read the patient ID from the holder rather than from this field.
                regardingPatientID = evPatientId;
                AddProgramDataHolder.getInstance().setFrined_id(regardingPatientID);
                selectProgram();
                listpatientPayer();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only the default state is saved. The user's choices persist in AddProgramDataHolder instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Wires the patient autocomplete to the member search adapter and handles a tapped suggestion.
     */
    private void setUpAutoComplete() {
        final SearchMemberPatientsAdapter searchDesc = new SearchMemberPatientsAdapter(getContext());
        // Suggestions start after the first typed character.
        patientSpinner.setThreshold(1);
        patientSpinner.setAdapter(searchDesc);
        // Pre-fills the field when a patient name was passed in through the arguments.
        if (mParam1.length() > 0) {
            patientSpinner.setText(mParam1 + mParam2);
        }
        patientSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tapped position indexes the adapter's current suggestion list, so it
                    // must be read before the list changes.
                    SearchMemberPatient searchMemberPatient = searchDesc.getSuggestionList().get(position);
                    // The adapter's own text for the row: the name, or a business's name.
                    patientSpinner.setText(searchDesc.getFilter().convertResultToString(searchMemberPatient) + ", Id" + ":" + searchMemberPatient.getFriendID());
                    regardingPatientID = searchMemberPatient.getFriendID();
                    // The patient ID is stored in the holder first, because the program and payer
                    // requests that follow read it from there.
                    AddProgramDataHolder.getInstance().setFrined_id(regardingPatientID);
                    selectProgram();
                    listpatientPayer();
                    Utils.closeKeyboard(getActivity());
                    prepareListOfSpecificMember(regardingPatientID);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    /**
     * Requests the patient's programs and activities using the holder's patient ID. When offline,
     * nothing is sent and no message is shown.
     */
    private void selectProgram() {
        if (Utils.isOnline(getContext())) {
            // The HUD stays up until onVolleyResultListener or onVolleyErrorListener hides it.
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.fetching_data));
            Map<String, String> params = new HashMap<String, String>();
            // The response fills the program spinner and the activity list.
            String url = "https://careapp.example/pub/datatableapi/ClinicalProfileNew/getdataactionplannew.php?getquickactivities=" + AddProgramDataHolder.getInstance().getFrined_id() + "&via=1&getallactivities=all&loginuser=" + MySharedPreference.getPreferences(getContext(), "USER_ID");
            MyServiceRequests.makingStringRequest(getContext(), null, this, Request.Method.POST, url, MyServiceRequests.REQ_SELECT_PROGRAM);
        }
    }

    /**
     * Requests the care-community members for the given patient. When offline, it does nothing,
     * and no HUD is shown for this call.
     */
    private void prepareListOfSpecificMember(String patientId) {
        if (Utils.isOnline(getContext())) {

            HashMap<String, String> params = new HashMap<>();
            // The response is handled in onVolleyResultListener.
            String url = "https://careapp.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community=" + patientId + "&loginperson=" + MySharedPreference.getPreferences(getContext(), "USER_ID");
            MyServiceRequests.makingStringRequest(getContext(), params, this, Request.Method.POST, url, MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }

    /**
     * programid and chapterid must be set first. showdialog's save button does this before calling
     * here.
     */
    public void savedropdownvalue() {
        if (Utils.isOnline(getActivity())) {
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.add_prg));
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("quickENCProgramID", programid);
            parms.put("quickENCCHAPTER", chapterid);
            parms.put("patid", AddProgramDataHolder.getInstance().getFrined_id());
            parms.put("loginperson", MySharedPreference.getPreferences(getContext(), "USER_ID"));
            parms.put("via", "app");
            parms.put("addevent", "1");
            String url = "https://careapp.example/pub/datatableapi/ClinicalProfileNew/defaultsetactivity.php";
            // A status of 1 in the REQUEST_SAVE_ACTIVITY response calls selectProgram again, so
            // the added program moves from the dialog list to the spinner.
            MyServiceRequests.makingStringRequest(getActivity(), parms, this, Request.Method.POST, url, MyServiceRequests.REQUEST_SAVE_ACTIVITY);

        }
    }

    /**
     * Builds the add-payer dialog, with an insurance search, member and group numbers, and an
     * effective date range. Saving posts ADD_PAYER_REQUEST.
     */
    private void showpopup() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through the close, cancel or a successful save
        // path.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_payer_layout);
        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.cancel);
        RelativeLayout saveLay = (RelativeLayout) dialog.findViewById(R.id.saveLay);
        TextView insaurancespinner = (TextView) dialog.findViewById(R.id.insaurancespinner);
        // Stored in fields, not locals, because setupInsaurance and onDateSet use them outside
        // this method.
        insETID = (AutoCompleteTextView) dialog.findViewById(R.id.insETID);
        final EditText primaryETID = (EditText) dialog.findViewById(R.id.primaryETID);
        final EditText groupETID = (EditText) dialog.findViewById(R.id.groupETID);
        fromDate = (EditText) dialog.findViewById(R.id.fromDate);
        toDate = (EditText) dialog.findViewById(R.id.toDate);
        saveLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields must be non-empty. The insurance text counts even if no
                // suggestion was tapped, in which case masterid keeps its last value.
                if (insETID.getText().toString().equals("") || primaryETID.getText().toString().equals("") || groupETID.getText().toString().equals("") || fromDate.getText().toString().equals("") || toDate.getText().toString().equals("")) {
                    Utils.showCustomToast(getString(R.string.pls_fill_details), getActivity());
                } else {
                    if (Utils.isOnline(getContext())) {
                        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.sending));
                        Map<String, String> parms = new HashMap<String, String>();
                        parms.put("patientid", AddProgramDataHolder.getInstance().getFrined_id());
                        parms.put("primaryinsurance", "primaryinsurance");
                        parms.put("MasterID", masterid);
                        parms.put("primaryinsurancenumber", primaryETID.getText().toString());
                        parms.put("prmgrpid", groupETID.getText().toString());
                        // The dates are converted from their displayed form to the server form,
                        // passing "MM-dd-yyyy" as the pattern, before they are sent.
                        parms.put("efficeivefroma", Utils.convertToServerFormat(fromDate.getText().toString(), getActivity(), "MM-dd-yyyy"));
                        parms.put("efficeiveto", Utils.convertToServerFormat(toDate.getText().toString(), getActivity(), "MM-dd-yyyy"));
                        String url = "https://careapp.example/pub/appApi/addpayer.php";
                        MyServiceRequests.makingStringRequest(getContext(), parms, SelectActivitiesFragment.this, Request.Method.POST, url, MyServiceRequests.ADD_PAYER_REQUEST);
                        // The dialog closes only on the online path. Offline, it stays open with
                        // its input kept.
                        dialog.dismiss();
                    }
                }
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the picker opens, because onDateSet reads it when
                // the pick arrives.
                fromDateSelected = true;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(SelectActivitiesFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                // Today is the earliest selectable date, so past effective dates cannot be picked.
                datePickerDialog.setMinDate(now);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag routes the next picked date to the "to" field.
                fromDateSelected = false;
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(SelectActivitiesFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                datePickerDialog.setMinDate(now);
                datePickerDialog.show(getActivity().getFragmentManager(), "datePicker");
            }
        });


        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Must run after insETID is assigned above, since it attaches the adapter to that view.
        setupInsaurance();

        dialog.show();
    }

    /**
     * Connects the insurance field to its search adapter. A tapped suggestion sets the displayed
     * text and masterid.
     */
    private void setupInsaurance() {
        final SearchInsauranceAdapter searchDesc = new SearchInsauranceAdapter(getContext());
        insETID.setThreshold(1);
        insETID.setAdapter(searchDesc);
        insETID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Lookuplist lookuplist = searchDesc.getSuggestionList().get(position);
                    // Example: name "PlanA", master ID "7" gives "PlanA, Id:7".
                    insETID.setText(lookuplist.getName() + ", Id" + ":" + lookuplist.getMasterID());
                    masterid = lookuplist.getMasterID();
                    Utils.closeKeyboard(getActivity());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the payers stored for the holder's patient. The response rebuilds payerLists and
     * appends display strings.
     */
    private void listpatientPayer() {
        if (Utils.isOnline(getContext())) {
            // The display list is cleared here because the LIST_PAYER_REQUEST response appends to
            // it rather than replacing it. Re-running after a payer is added would otherwise
            // duplicate entries.
            stringpayerLists.clear();
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("patientid", AddProgramDataHolder.getInstance().getFrined_id());
            String url = "https://careapp.example/pub/appApi/patientpayers.php";
            MyServiceRequests.makingStringRequest(getContext(), parms, this, Request.Method.POST, url, MyServiceRequests.LIST_PAYER_REQUEST);
        }
    }

    /**
     * Fills the "from" or "to" field according to fromDateSelected, using the app's display date
     * format.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String date = Utils.getDisplayedDateFormat(day, month, year, getActivity());

        if (fromDateSelected) {
            fromDate.setText(date);
        } else {
            toDate.setText(date);
        }
    }

    /**
     * Shows the programs that are not yet selected. Saving adds the one at the holder's stored
     * position.
     */
    private void showdialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.program_select_layout);
        TextView closeDialog = (TextView) dialog.findViewById(R.id.closeDialog);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.cancel);
        RelativeLayout saveLay = (RelativeLayout) dialog.findViewById(R.id.saveLay);
        ListView addpro_list = (ListView) dialog.findViewById(R.id.addProgram_listView);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The list shows addarrPrograitem, which lin_plus checks is non-empty before opening this
        // dialog.
        AddProgramAdapter programAdapte = new AddProgramAdapter(addarrPrograitem, getActivity());
        addpro_list.setAdapter(programAdapte);
        programAdapte.notifyDataSetChanged();
        int position = addpro_list.getSelectedItemPosition();

        saveLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the data holder rather than from the ListView. It
                // indexes program_list and chapter_list, which were filled in step with
                // addarrPrograitem when the REQ_SELECT_PROGRAM response arrived.
                int posiiii = AddProgramDataHolder.getInstance().getPositionList();
                programid = program_list.get(posiiii);
                chapterid = chapter_list.get(posiiii);
                savedropdownvalue();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Called from outside the fragment. It returns true only when validation passes and the
     * choices have been copied into the holder.
     */
    public boolean savedata() {
        return oneOptionSelected();
    }

    /**
     * The patient text, program and activity are required, and the payer is optional. With no
     * payer, an empty text and an empty autoid are stored. When a spinner has no selection,
     * toString throws, the catch runs, and the method returns false without a toast.
     */
    private boolean oneOptionSelected() {
        boolean isOneOptionSelected = false;
        try {
            if (patientSpinner.getText().toString().length() > 0 && programSpinner.getSelectedItem().toString().length() > 0 && activitySpinner.getSelectedItem().toString().length() > 0) {
                AddProgramDataHolder.getInstance().setProgramspinner(programSpinner.getSelectedItem().toString());
                AddProgramDataHolder.getInstance().setActivityspinner(activitySpinner.getSelectedItem().toString());
                Object selectedPayer = payerSpinner.getSelectedItem();
                AddProgramDataHolder.getInstance().setSetpayervalue(selectedPayer != null ? selectedPayer.toString() : "");
                if (selectedPayer == null) AddProgramDataHolder.getInstance().setAudioID("");
                isOneOptionSelected = true;
            } else {
                Utils.showCustomToast(getString(R.string.pls_select_option), getActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isOneOptionSelected;
    }

    /**
     * Rebuilds the program spinner from arrPrograitem and reselects the saved program text. Any
     * text not found yields position -1 from getPosition.
     */
    public void savevalues() {
        String program = AddProgramDataHolder.getInstance().getProgramspinner();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, arrPrograitem);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        programSpinner.setAdapter(adapter);
        programSpinner.setSelection(0);
        if (program != null) {
            int spinnerPosition = adapter.getPosition(program);
            programSpinner.setSelection(spinnerPosition);
        }
    }

    /**
     * Rebuilds the payer spinner from stringpayerLists and reselects the saved payer text, or the
     * first entry when none is stored.
     */
    public void savepayervalue() {
        String payer = AddProgramDataHolder.getInstance().getSetpayervalue();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, stringpayerLists);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        payerSpinner.setAdapter(adapter);
        if (payer != null) {
            int spinnerPosition = adapter.getPosition(payer);
            payerSpinner.setSelection(spinnerPosition);
        } else payerSpinner.setSelection(0);
    }

    /**
     * Hides the HUD for every response, then runs each branch whose request code matches. The
     * branches are separate ifs, so only the matching one acts.
     */
    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS) { //getting care community members

            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    Gson gson = new Gson();
                    CareCommunityMembers careCommunityMembers = gson.fromJson(jsonObject.toString(), CareCommunityMembers.class);
                    getCareCommunityList = careCommunityMembers.getResult().getMembers();
                    if (getCareCommunityList.size() > 0) {
                        // Each entry reads "First Last, SubCategory", for example "Ann Lee,
                        // Daughter".
                        listCareCommunityAdapter = new ArrayAdapter<Object>(getContext(), R.layout.screen_add_activity_spinner_item);
                        for (int i = 0; i < getCareCommunityList.size(); i++) {
                            listCareCommunityAdapter.add(getCareCommunityList.get(i).getFirstname() + " " + getCareCommunityList.get(i).getLastname() + ", " + getCareCommunityList.get(i).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.screen_add_activity_spinner_dropdown_view);
                    }
                } else {
                    Utils.showCustomToast(getString(R.string.no_records_found), getActivity());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == MyServiceRequests.REQ_SELECT_PROGRAM) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                // The payer section is shown whatever the status. Only statuses 1 and 2 are
                // treated as having program data.
                lin_payer.setVisibility(View.VISIBLE);
                if (status == 1 || status == 2) {
                    lin_program.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    programResponse = gson.fromJson(jsonObject.toString(), ProgramResponse.class);
                    programResponsesList = programResponse.getProgram();
                    activityResponsesList = programResponse.getResult();
                    // A single-episode value of "1" hides the add-program button, and any other
                    // value shows it.
                    if (programResponse.getSingleEpisode().equalsIgnoreCase("1")) {
                        lin_plus.setVisibility(View.GONE);
                    } else lin_plus.setVisibility(View.VISIBLE);

                    // The listener is reattached on every response. It reads addarrPrograitem when
                    // clicked, so it sees the refilled list.
                    lin_plus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (addarrPrograitem.size() == 0) {
                                Utils.showCustomToast("No program available", getActivity());
                            } else showdialog();
                        }
                    });
                    // All four lists are cleared before refilling, because this response also
                    // arrives again after a program is added (REQUEST_SAVE_ACTIVITY). Without the
                    // clear, entries would repeat, and chapter_list and program_list would drift
                    // out of step with addarrPrograitem.
                    arrPrograitem.clear();
                    addarrPrograitem.clear();
                    chapter_list.clear();
                    program_list.clear();

                    if (programResponsesList.size() > 0) {
                        for (int i = 0; i < programResponsesList.size(); i++) {
                            // Programs with selected == 1 go to the spinner. All others go to the
                            // add dialog, together with their chapter and chapter insurance IDs at
                            // the same index.
                            if (programResponse.getProgram().get(i).getSelected() == 1) {
                                arrPrograitem.add(programResponsesList.get(i).getCarePlan());
                            } else {
                                addarrPrograitem.add(programResponsesList.get(i).getCarePlan());
                                chapter_list.add(programResponsesList.get(i).getCHAPTERID());
                                program_list.add(programResponsesList.get(i).getChapterInsuranceID());

                            }
                        }
                        // The spinner is replaced only when the response lists programs, so an
                        // empty program list leaves the previous adapter in place.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, arrPrograitem);
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        programSpinner.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Selecting position 0 fires the program listener, which fills the
                        // activity spinner for that program.
                        programSpinner.setSelection(0);
                    }
                } else {
                    Utils.showCustomToast(getString(R.string.no_records_found), getActivity());
                    // Hides the activity section when no program data comes back.
                    lin_activity.setVisibility(View.GONE);

                }
            } catch (JSONException e) {

            }
        }
        if (requestCode == MyServiceRequests.REQUEST_SAVE_ACTIVITY) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                String result = jsonObject.getString("result");
                if (status == 1) {
                    Utils.showCustomToast(getString(R.string.added), getActivity());
                    // Reloads the programs so that the new one appears in the spinner and leaves
                    // the add dialog's list.
                    selectProgram();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == MyServiceRequests.ADD_PAYER_REQUEST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                String result = jsonObject.getString("result");
                if (status == 1) {
                    Utils.showCustomToast(getString(R.string.payer_added), getActivity());
                    // Reloads the payers so that the new payer appears. listpatientPayer clears
                    // the display list first.
                    listpatientPayer();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == MyServiceRequests.LIST_PAYER_REQUEST) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());

                int status = jsonObject.getInt("status");
                if (status == 1) {
                    Gson gson = new Gson();
                    listPayerItem = gson.fromJson(jsonObject.toString(), ListPayerItem.class);
                    // payerLists is replaced as a whole here, while stringpayerLists is only
                    // appended to, which is why the request method clears it first.
                    payerLists = listPayerItem.getResult();

                    if (payerLists.size() > 0) {
                        for (int i = 0; i < payerLists.size(); i++) {
                            // Example entry: "PlanA, #123 (01-01-2024 to 12-31-2024)". The order
                            // matches payerLists, which the payer listener relies on.
                            stringpayerLists.add(payerLists.get(i).getCustomPayerNamebb() + ", " + "#" + payerLists.get(i).getInsurancenumber() + " (" + payerLists.get(i).getPrieffectivefrom() + " to " + payerLists.get(i).getPrieffectiveto() + ")");
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_items, stringpayerLists);
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        payerSpinner.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        payerSpinner.setSelection(0);
                        // Restores the saved payer text if it is still in the list. Otherwise the
                        // default selection of the first entry stays.
                        String payerpre = AddProgramDataHolder.getInstance().getSetpayervalue();
                        if (payerpre != null) {
                            int spinnerPosition = adapter.getPosition(payerpre);
                            if (spinnerPosition >= 0) {
                                payerSpinner.setSelection(spinnerPosition);
                            }
                        }
                    }
                } else {
                    // Any status other than 1, including a patient with no payers, shows a toast
                    // and leaves the payer spinner as it was.
                    Utils.showCustomToast(getString(R.string.no_payer_fond), getActivity());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On a failed request, only the HUD is hidden, with no message shown and no lists changed.
     */
    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
    }
}
