/*
 * Collects a meeting's purpose in the add-meeting flow: the care recipient, whether it starts now
 * or later, its duration, subject, invitations and file attachments. Every widget listener writes
 * straight into the EstablisPurposeData object taken from AddMeetingDataHolder in onCreateView, so
 * the holder keeps the form's state and setUpPreselectedData rebuilds the widgets from it whenever
 * the view is recreated. Choosing "later" opens a dialog whose date, time and time-zone pickers
 * report back through onDateSet, onTimeSelected and onActivityResult, and its done button copies
 * those picks into the data. For attachments, onActivityResult turns a picker or camera result
 * into a local file path, reads the file into bytes and posts it as a multipart request.
 * onVolleyResultListener then records the returned file id and URL.
 */
package com.elnora.blissapp.modules.meeting.addMeeting.fragments;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.adapters.SearchMemberPatientsAdapter;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.model.SearchMemberPatient;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.dataholder.AddMeetingDataHolder;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;
import com.elnora.blissapp.modules.meeting.addMeeting.model.EstablisPurposeData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.FilePath;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * The fragment is its own listener for three callbacks: the date picker (onDateSet), the custom
 * time picker (onTimeSelected) and the Volley upload response (onVolleyResultListener and
 * onVolleyErrorListener).
 */
public class EstablishPurposeFragment extends Fragment implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack, TimeSelectedListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.regardingLay)
    LinearLayout regardingLay;
    /**
     * Autocomplete field for the care recipient. Both user-category setups make it non-focusable,
     * and displayAndSaveData fills it with text such as "X, Id:42".
     */
    @BindView(R.id.regardingEditText)
    AutoCompleteTextView regardingEditText;
    @BindView(R.id.rbNow)
    RadioButton rbNow;
    @BindView(R.id.rbLater)
    RadioButton rbLater;
    /**
     * Shown only while "later" is chosen. INVISIBLE rather than GONE keeps its space in the layout
     * when "now" is picked.
     */
    @BindView(R.id.selected_time)
    TextView selected_time;
    @BindView(R.id.cbInviteCR)
    CheckBox cbInviteCR;
    @BindView(R.id.cbInviteSelf)
    CheckBox cbInviteSelf;
    @BindView(R.id.durationSpinnerSPID)
    Spinner durationSpinnerSPID;
    @BindView(R.id.subjectEditText)
    EditText subjectEditText;
    /**
     * Stays hidden while no patient id is stored, and displayAndSaveData shows it once a patient
     * is chosen.
     */
    @BindView(R.id.layout2)
    LinearLayout layout2;

    /**
     * Hidden for every user category by both doSetUpForPatient and doSetupForEmployee.
     */
    @BindView(R.id.inviteCRLayout)
    LinearLayout inviteCRLayout;

    /**
     * Hidden only in doSetUpForPatient, so employees still see the invite-self option.
     */
    @BindView(R.id.inviteSelfLayout)
    LinearLayout inviteSelfLayout;

    SearchMemberPatientsAdapter searchDesc;
    /**
     * Static, so it is shared by every instance of this fragment. It holds whichever object the
     * latest onCreateView fetched, and every listener below writes into that object.
     */
    static EstablisPurposeData data;

    /**
     * Parallel to durationValuesArray: the spinner position indexes both, so position 5 gives "1
     * Hour" and "60". An entry added to one array needs a matching entry at the same index in the
     * other.
     */
    String[] durationArray = new String[]{"5 Minutes", "10 Minutes", "20 Minutes", "30 Minutes", "45 Minutes", "1 Hour", "2 Hours"};
    String[] durationValuesArray = new String[]{"5", "10", "20", "30", "45", "60", "120"};

    Unbinder unbinder;
    /**
     * Belongs to the later-time dialog and is reassigned each time showDialog runs. onDateSet
     * writes into it, so it expects that dialog to have been opened first.
     */
    EditText start_date;

    /**
     * Reassigned each time the later-time dialog opens.
     */
    EditText start_time;
    /**
     * Set when an upload starts and hidden when the server answers with success or an error.
     */
    private KProgressHUD mHud;


    /**
     * Request code for the time-zone search screen. It lies outside the 1 to 5 range used by the
     * media request codes, and onActivityResult handles it first.
     */
    private static int TIME_ZONE_SELECTION = 100;

    /**
     * Also belongs to the dialog. It first shows the stored zone code and then the label picked in
     * the search screen.
     */
    EditText timeZoneETID;

    /**
     * The start time in the form the server expects. setCurrentDateTime or onTimeSelected fills
     * it, and the dialog's done button commits it, so it may differ from the time field's display
     * text.
     */
    private String serverStartTime = "";
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public EstablishPurposeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EstablishPurposeFragment.
     */
    public static EstablishPurposeFragment newInstance(String param1, String param2) {
        // The values go into the arguments bundle rather than into fields, so Android restores
        // them when it recreates the fragment.
        EstablishPurposeFragment fragment = new EstablishPurposeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_establish_purpose, container, false);
        // Must run before any @BindView field is touched. The returned unbinder is kept in a
        // field.
        unbinder = ButterKnife.bind(this, view);

        // Must come before the listeners and setUpPreselectedData, because all of them read or
        // write this object.
        data = AddMeetingDataHolder.getInstance().getEstablisPurposeData();


        // An empty id means no patient has been chosen yet, so the dependent section is hidden and
        // the date and time are seeded with the current moment.
        if (data.getSelectedPatientId().equals("")) {
            layout2.setVisibility(View.GONE);
            setCurrentDateTime();
        }


        searchDesc = new SearchMemberPatientsAdapter(getActivity());
        // A threshold of 1 starts showing suggestions after the first typed character.
        regardingEditText.setThreshold(1);
        regardingEditText.setAdapter(searchDesc);
        regardingEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The clicked position indexes the adapter's current suggestion list. The name
                    // comes from the adapter's filter so it matches the text shown in the
                    // drop-down.
                    SearchMemberPatient mc = searchDesc.getSuggestionList().get(position);
                    String nameSelected = searchDesc.getFilter().convertResultToString(mc).toString();
                    String idSelected = mc.getFriendID();
                    String timeZone = mc.getUtctimezone();
                    String email = mc.getEmail();
                    String phone = mc.getPhone();
                    String fn = mc.getFirstname();
                    String ln = mc.getLastname();

                    // Checking the box fires its listener, which sets inviteSelf to "1" before the
                    // patient's details are saved.
                    cbInviteSelf.setChecked(true);

                    displayAndSaveData(nameSelected, idSelected, timeZone, email, phone, fn, ln);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // This handler is a checked-change listener, so programmatic setChecked(true) calls also
        // trigger it. In setUpPreselectedData that means a restored "now" choice re-stamps the
        // current date and time.
        rbNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The handler clears the other button itself, so the pair stays exclusive
                    // without relying on the layout.
                    rbLater.setChecked(false);
                    rbNow.setChecked(true);
                    // setUpPreselectedData compares against "now"; any other stored value, such as
                    // the "setup" written below, counts as later.
                    data.setNowOrLater("now");
                    setCurrentDateTime();
                    selected_time.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A click listener rather than a checked-change listener, so the dialog opens on every
        // user tap, even when "later" is already checked. It does not open when
        // setUpPreselectedData checks the button in code.
        rbLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbLater.setChecked(true);
                rbNow.setChecked(false);
                data.setNowOrLater("setup");
                selected_time.setVisibility(View.VISIBLE);
                showDialog();
            }
        });

        // Both invite flags are stored as the strings "1" and "0", and setUpPreselectedData
        // restores a box only when it finds "1".
        cbInviteCR.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data.setInviteCareRecipient("1");
                } else {
                    data.setInviteCareRecipient("0");
                }
            }
        });

        cbInviteSelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    data.setInviteSelf("1");
                } else {
                    data.setInviteSelf("0");
                }
            }
        });


        // The adapter lists durationArray in order, so spinner positions line up with
        // durationValuesArray.
        ArrayAdapter tzn = new ArrayAdapter(getActivity(), R.layout.spinner_items, durationArray);
        tzn.setDropDownViewResource(R.layout.spinner_dropdown_view);
        durationSpinnerSPID.setAdapter(tzn);


        // Stores the index (used to restore the spinner), the value sent onward in minutes, and
        // the label. For position 3 that is 3, "30" and "30 Minutes". When nothing is selected the
        // earlier values stay.
        durationSpinnerSPID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                data.setSelectedDurationIndex(position);
                data.setSelectedDuration(durationValuesArray[position]);
                data.setSelectedDurationText(durationArray[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        subjectEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Writes the full text after every edit. The setText call in setUpPreselectedData
                // also passes through here, writing the same value back.
                data.setSubjectInfo(et.toString());
            }
        });

        // The order matters: stored values are restored first, and the category setup then
        // overwrites the patient fields through displayAndSaveData. Any category other than
        // "customer" takes the employee path, which needs the host to be AddMeetingActivity.
        setUpPreselectedData();
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            doSetUpForPatient();
        } else {
            doSetupForEmployee();
        }
        return view;
    }




    private void showDialog() {
        // The dialog cannot be cancelled, so Back does not close it. The cross discards the picks
        // and the done button commits them.
        final Dialog dialog = new Dialog(getActivity(), R.style.mytheme_new);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.set_up_time_later_dialog);
        RelativeLayout close = (RelativeLayout) dialog.findViewById(R.id.doneBT);
        start_date = (EditText) dialog.findViewById(R.id.start_date);
        start_time = (EditText) dialog.findViewById(R.id.start_time);
        // These fields are reassigned on every opening, so the picker callbacks always write into
        // the dialog opened last.
        timeZoneETID = (EditText) dialog.findViewById(R.id.timeZoneETID);


        // A stored date or time in a form the converters reject is only logged, and the dialog
        // still opens with whatever text was set.
        try {
            start_date.setText(Utils.convertShortDateFormatNew2(data.getSelectedDate(), getActivity()));
            start_time.setText(Utils.convertShortTimeFormatNew(data.getSelectedtime(), getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeZoneETID.setText(data.getSelectedTimeZone());
        TextView cross = (TextView) dialog.findViewById(R.id.closeDialog);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Commits the picks. The displayed date goes through Utils.convertToServerFormat
                // with the MM-dd-yyyy pattern. The time comes from serverStartTime, not from the
                // field's display text. The zone comes from mTimeZoneCode. Fields the user did not
                // change keep their earlier values.
                data.setSelectedDate(Utils.convertToServerFormat(start_date.getText().toString(), getActivity(), "MM-dd-yyyy"));
                data.setSelectedtime(serverStartTime);
                data.setSelectedTimeZone(mTimeZoneCode);
                updateDateTime();

                dialog.dismiss();
            }
        });
        // Each field opens a picker whose callback fills it: selectDate leads to onDateSet,
        // selectFromTime to onTimeSelected, and selecctTimeZone to the TIME_ZONE_SELECTION branch
        // of onActivityResult.
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectDate();
            }
        });
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromTime();
            }
        });

        timeZoneETID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecctTimeZone();
            }
        });
        dialog.show();

    }


    private void updateDateTime() {
    }

    /**
     * mSelectValue holds the label returned by the time-zone search, and mTimeZoneCode holds the
     * code that is saved. displayAndSaveData also overwrites the code, so choosing a patient
     * replaces a zone picked earlier.
     */
    String mSelectValue = "";
    String mTimeZoneCode = "";

    /**
     * The single path for recording a patient, whether the details come from an autocomplete pick,
     * from preferences or from the host activity. For name X and id 42 it stores and shows "X,
     * Id:42", reveals the dependent section and marks the patient as selected.
     */
    private void displayAndSaveData(String nameSelected, String idSelected, String timeZone, String email, String phone, String fn, String ln) {
        String textToShow = nameSelected + ", Id:" + idSelected;
        mTimeZoneCode = timeZone;
        layout2.setVisibility(View.VISIBLE);
        data.setSelectedPatientId(idSelected);
        data.setSelectedPatientText(textToShow);
        data.setSelectedPatientName(nameSelected);
        data.setSelectedTimeZone(timeZone);
        data.setPatientEmail(email);
        data.setPatientPhone(phone);
        data.setFirstname(fn);
        data.setLastname(ln);
        data.setPatientSelected(true);
        regardingEditText.setText(textToShow);
    }


    /**
     * For a customer the user is the care recipient: the name, id, zone, email and phone come from
     * shared preferences, both invite rows are hidden and the care-recipient invite is forced to
     * "1".
     */
    private void doSetUpForPatient() {
        inviteCRLayout.setVisibility(View.GONE);
        inviteSelfLayout.setVisibility(View.GONE);
        regardingEditText.setFocusable(false);

        String nameSelected = MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME") + " " + MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME");
        String idSelected = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        String timeZone = MySharedPreference.getPreferences(getActivity(), "USER_TIME_ZONE");
        String email = MySharedPreference.getPreferences(getActivity(), "KEY_USER_EMAIL");
        String phone = MySharedPreference.getPreferences(getActivity(), "KEY_USER_PHONE");


        // Written straight to the holder's purpose data, because the matching checkbox row is
        // hidden and its listener never fires here.
        AddMeetingDataHolder.getInstance().getEstablisPurposeData().setInviteCareRecipient("1");
        displayAndSaveData(nameSelected, idSelected, timeZone, email, phone, MySharedPreference.getPreferences(getActivity(), "KEY_USER_FIRST_NAME"),
                MySharedPreference.getPreferences(getActivity(), "KEY_USER_LAST_NAME"));

    }

    /**
     * For other users, the patient details come from public fields of AddMeetingActivity. The cast
     * throws if another activity hosts the fragment. The invite-self row stays visible.
     */
    private void doSetupForEmployee() {
        inviteCRLayout.setVisibility(View.GONE);
        regardingEditText.setFocusable(false);

        String nameSelected = ((AddMeetingActivity) getActivity()).patientF + " " + ((AddMeetingActivity) getActivity()).patientL;

        String idSelected = ((AddMeetingActivity) getActivity()).patientID;
        String timeZone = ((AddMeetingActivity) getActivity()).patientTZ;
        String email = ((AddMeetingActivity) getActivity()).patientE;
        String phone = ((AddMeetingActivity) getActivity()).patientP;


        AddMeetingDataHolder.getInstance().getEstablisPurposeData().setInviteCareRecipient("1");
        displayAndSaveData(nameSelected, idSelected, timeZone, email, phone, ((AddMeetingActivity) getActivity()).patientF,
                ((AddMeetingActivity) getActivity()).patientL);
    }

    /**
     * Writes the current local date as MM-dd-yyyy and the time as 24-hour HH:mm into the data and
     * into serverStartTime. For example, month 3 and day 9 give "03-09-" followed by the year.
     */
    private void setCurrentDateTime() {
        Calendar now = Calendar.getInstance();
        String year = String.valueOf(now.get(Calendar.YEAR));
        int monthOfYear = now.get(Calendar.MONTH) + 1;
        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);

        // MM-dd-yyyy, zero padded
        String month = "" + monthOfYear;
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        }
        String dayText = "" + dayOfMonth;
        if (dayOfMonth < 10) {
            dayText = "0" + dayOfMonth;
        }
        String strdate = month + "-" + dayText + "-" + year;
        strdate = strdate.trim();

        data.setSelectedDate(strdate);


        // The later branches override the earlier ones, and the last branch covers both values
        // being under 10. Hour 7 with minute 5 gives "07:05", hour 14 with minute 5 gives "14:05",
        // and hour 7 with minute 30 gives "07:30".
        String time = "";
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minutes = now.get(Calendar.MINUTE);
        time = hour + ":" + minutes;
        if (hour < 10) {
            time = "0" + hour + ":" + minutes;
        }
        if (minutes < 10) {
            time = hour + ":" + "0" + minutes;
        }
        if (hour < 10 && minutes < 10) {
            time = "0" + hour + ":" + "0" + minutes;
        }

        time = time.trim();
        data.setSelectedtime(time);
        // Keeping serverStartTime in step means pressing done without picking a time commits this
        // time.
        serverStartTime = time;
    }

    /**
     * Rebuilds the widgets from the data. The setChecked(true) calls fire the same listeners as
     * user input, so a restored "1" is written again and a restored "now" re-stamps the date and
     * time. The checkboxes are only ever checked here, never unchecked.
     */
    private void setUpPreselectedData() {
        regardingEditText.setText(data.getSelectedPatientText());
        if (data.getInviteCareRecipient().equals("1")) {
            cbInviteCR.setChecked(true);
        }
        if (data.getInviteSelf().equals("1")) {
            cbInviteSelf.setChecked(true);
        }
        subjectEditText.setText(data.getSubjectInfo());

        if (data.getNowOrLater().equals("now")) {
            rbNow.setChecked(true);
            rbLater.setChecked(false);
        } else {
            rbNow.setChecked(false);
            rbLater.setChecked(true);
        }

        // Restores the spinner from the stored index. The spinner's selection callback then writes
        // the matching value and label back.
        durationSpinnerSPID.setSelection(data.getSelectedDurationIndex());
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Dropping the reference keeps a detached fragment from calling into its former activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * REQ_UPLOAD_FILE is the service type passed in callUpoadFunction. A status of 1 means success, and
     * getMessage() supplies the text for the toast.
     */
    @Override
    public void onVolleyResultListener(Object responseDataObj, int webServiceType) {
        if (webServiceType == MyServiceRequests.REQ_UPLOAD_FILE) {
            Log.e("upload success response", "success");

            // The cast depends on makeMultiPartRequest delivering a FileUpload for
            // REQ_UPLOAD_FILE.
            FileUpload fileUpload = (FileUpload) responseDataObj;
            String status = fileUpload.getMessage();
            String message = fileUpload.getResponse();
            String fileid = fileUpload.getFields();
            String folderid = String.valueOf(fileUpload.getFolderid());

            int statusCode = fileUpload.getStatus();
            Log.e("upload success status ", fileUpload.getMessage() + "");
            Log.e("upload succe response ", message + "");
            Log.e("upload success fields ", fileid + "");
            Log.e("upload success fields ", folderid + "");
            Log.e("upload success fields ", statusCode + "");

            // The progress view exists only if an upload was started from onActivityResult.
            if (mHud != null) {
                AppUtilities.hideProgressDialog(mHud);
            }

            // Only status 1 records an attachment. Any other status hides the progress view and
            // leaves the media-type flags as they were.
            if (statusCode == 1) {
                Utils.showCustomToast(status, getActivity());

                // The setter appends a single id after a comma, so earlier ids stay. refreshCounter2
                // later rebuilds it from the full id list.
                data.setAttachdocvalsnew(String.valueOf(fileUpload.getFileid()));

                // Keeps the ids in upload order so refreshCounter2 can rebuild the comma list
                // after a removal.
                arrayListImageCounter2.add(String.valueOf(fileUpload.getFileid()));
                AttachmentsLocal attachmentsLocal = new AttachmentsLocal();
                attachmentsLocal.setId(fileUpload.getFileid());
                attachmentsLocal.setUrl(fileUpload.getFileurl());
                // The flags at response time decide whether the attachment is treated as an image,
                // a video or neither. They are cleared after use, so a later upload not started
                // from the media dialog is sent as a "Document".
                attachmentsLocal.setImage(isImageUploadSelected);
                attachmentsLocal.setVideo(isVideoUploadSelected);


                data.getAttachmentsLocals().add(attachmentsLocal);

                addImage(fileUpload.getFileurl(), fileUpload.getFileid(), isImageUploadSelected, isVideoUploadSelected);
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
            }
        }
    }

    /**
     * On failure no attachment is recorded and the media-type flags stay set.
     */
    @Override
    public void onVolleyErrorListener(Object o) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Picks the preview from the flags: an image loads the URL through Glide and is tagged with
     * the file id, a video shows its first available frame, and anything else shows the link icon.
     * A frame that cannot be read is only logged.
     */
    public void addImage(String name, long id, boolean isImage, boolean isVideo) {
        View viewChild = LayoutInflater.from(getActivity()).inflate(R.layout.msg_feed_upoaded_images, null);
        ImageView imageView = (ImageView) viewChild.findViewById(R.id.selected_image);
        TextView textViewCross = (TextView) viewChild.findViewById(R.id.textViewCross);
        if (isImage) {
            Glide.with(getActivity()).load(name).into(imageView);
            imageView.setTag(id);
        } else if (isVideo) {
            try {
                imageView.setImageBitmap(retriveVideoFrameFromVideo(name));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            imageView.setImageResource(R.drawable.link);
        }
    }


    ArrayList<String> arrayListImageCounter = new ArrayList<>();
    /**
     * Holds the uploaded file ids as strings, in the same order as the calls that added them.
     */
    ArrayList<String> arrayListImageCounter2 = new ArrayList<>();

    /**
     * Removes the first id equal to the tag and the first AttachmentsLocal with that id, then
     * rebuilds the id string from the remaining list. Each id is preceded by a comma: with 11, 12
     * and 13 stored, removing 12 gives ",11,13", and removing the only id gives an empty string.
     */
    private void refreshCounter2(long tag) {
        arrayListImageCounter2.remove(String.valueOf(tag));
        String totalAfterRemove = "";
        for (int i = 0; i < arrayListImageCounter2.size(); i++) {
            totalAfterRemove = totalAfterRemove + "," + arrayListImageCounter2.get(i);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + totalAfterRemove);
        for (int i = 0; i < AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals().size(); i++) {
            if (AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals().get(i).getId() == tag) {
                AddMeetingDataHolder.getInstance().getEstablisPurposeData().getAttachmentsLocals().remove(i);
                break;
            }
        }

        data.setAttachdocvalsnew(totalAfterRemove);

    }

    /**
     * The two-argument setDataSource treats the path as a URL with no extra headers and is used
     * from API 14. Any failure is rethrown as a Throwable carrying the original message, and the
     * retriever is released in every case.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Set by the media dialog and cleared after a successful upload. They choose the upload's
     * Mtype and the kind of preview.
     */
    boolean isImageUploadSelected = false;
    boolean isVideoUploadSelected = false;
    /**
     * MY_PERMISSIONS_REQUEST is passed to requestPermissions. The other constants are
     * activity-result request codes matched in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private static final int SELECT_IMAGE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;

    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    private static final int FILE_SELECT_CODE = 5;

    /**
     * A value of 1 selects image, and any other value selects video. Both branches show flipper
     * child 1, so the camera and gallery buttons act on the type chosen here unless the pick
     * buttons change the flags.
     */
    public void openGalleryCaremaDialog(int value) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper viewFlipper = (ViewFlipper) dialog.findViewById(R.id.viewFlipper);
        ImageView takePhoto = (ImageView) dialog.findViewById(R.id.pickFromCamera);
        ImageView takeFromGallery = (ImageView) dialog.findViewById(R.id.pickFromGallery);
        ImageView pick_image = (ImageView) dialog.findViewById(R.id.pickImage);
        ImageView pick_video = (ImageView) dialog.findViewById(R.id.pickVideo);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);


        viewFlipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);

        if (value == 1) {
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            viewFlipper.setDisplayedChild(1);
        } else {
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            viewFlipper.setDisplayedChild(1);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The camera and gallery buttons each start the intent matching the current flags and then
        // close the dialog.
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    dispatchTakeVideoIntent();
                } else {
                    dispatchTakePictureIntent();
                }
                dialog.dismiss();
            }
        });
        takeFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    fetchVideoFromGallery();
                } else {
                    fetchImageFromGallery();
                }

                dialog.dismiss();
            }
        });
        pick_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                viewFlipper.setDisplayedChild(1);
            }
        });
        pick_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                viewFlipper.setDisplayedChild(1);
            }
        });
        dialog.show();
    }


    /**
     * Multiple selection is allowed, but onActivityResult only logs ClipData results. A file path
     * to upload is set only when a single image comes back through getData.
     */
    public void fetchImageFromGallery() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
    }


    /**
     * The result is a MediaStore URI, which onActivityResult turns into a file path through
     * getPath.
     */
    public void fetchVideoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_TAKE_GALLERY_VIDEO);
    }

    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // When no installed app handles the intent, nothing starts and no error is shown.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * All four permissions must already be granted before the PDF chooser opens. If any is
     * missing, all four are requested and the chooser does not open on this call.
     */
    private void showFileChooser() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("application/pdf");

            startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);

        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                            android.Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * The parameter data is the result Intent and hides the static data field for the whole
     * method. The time-zone branch does not check resultCode; a cancelled search returns a null
     * Intent, and the error is caught so the earlier zone stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TIME_ZONE_SELECTION) {
            try {
                mSelectValue = data.getStringExtra("selectValue");
                mTimeZoneCode = data.getStringExtra("timeZoneCode");
                timeZoneETID.setText(mSelectValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Cleared before every media result, so only a path found for this result can be uploaded.
        filePathToUpload = "";

        // MY_PERMISSIONS_REQUEST shares SELECT_IMAGE's value, but it goes to requestPermissions,
        // not to this callback.
        if (requestCode == SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                try {
                    if (data.getData() != null && data.getClipData() == null) { // Single item selected
                        Uri mImageUri = data.getData();
                        String selectedPath = ImageFilePath.getPath(getActivity(), mImageUri);

                        System.out.println("PostMessageFeedFragment.onActivityResult -- " + selectedPath);
                        this.filePathToUpload = selectedPath;


                    } else if (data.getClipData() != null) { // Multiple images selected
                        ClipData clipData = data.getClipData();
                        for (int i = 0; i < clipData.getItemCount(); i++) {

                            Uri uri = clipData.getItemAt(i).getUri();

                            System.out.println("PostMessageFeedFragment.onActivityResult " + "mArrayUri " + i + " " + ImageFilePath.getPath(getActivity(), uri));

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    String error = e.getMessage();
                    System.out.println("PostMessageFeedFragment.onActivityResult " + error);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Utils.showCustomToast(getString(R.string.cancelled), getActivity());
            }

        } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == RESULT_OK) {
                // getPath returns null when the query gives no cursor. The null check before
                // uploading then skips the upload.
                Uri selectedImageUri = data.getData();
                String uriString = selectedImageUri.getPath();
                String vgfh = getPath(selectedImageUri);
                System.out.println("PostMessageFeedFragment.onActivityResult " + uriString);
                System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImageUri);
                this.filePathToUpload = vgfh;
            }
        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == RESULT_OK) {
                // The recorded video's URI is resolved to a file path through the MediaStore DATA
                // column.
                Uri mSelectedImageUri = data.getData();
                String path = getRealPathFromURI(mSelectedImageUri);
                File filePath = new File(path);
                String file_path = filePath.getAbsolutePath();
                System.out.println("PostMessageFeedFragment.onActivityResult " + file_path);
                this.filePathToUpload = file_path;
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                // Without an output location, the camera returns only a small bitmap in the "data"
                // extra. It is saved into MediaStore through getImageUri so that it gets a URI and
                // then a file path to upload.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                Uri mSelectedImageUri = getImageUri(getActivity(), bitmap);
                String path = getRealPathFromURI(mSelectedImageUri);
                File filePath = new File(path);
                String file_path = filePath.getAbsolutePath();
                this.filePathToUpload = file_path;
            }
        } else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    if (data.getData() != null && data.getClipData() == null) { // Single item selected
                        Uri mImageUri = data.getData();
                        // Documents are resolved with FilePath, while gallery images use
                        // ImageFilePath.
                        String selectedPath = FilePath.getPath(getActivity(), mImageUri);

                        System.out.println("ConnectToDoctorFragment.onActivityResult " + selectedPath);
                        this.filePathToUpload = selectedPath;


                    } else if (data.getClipData() != null) { // Multiple files selected
                        ClipData clipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {

                            Uri uri = clipData.getItemAt(i).getUri();

                            mArrayUri.add(uri);
                            System.out.println("PostMessageFeedFragment.onActivityResult " + "mArrayUri " + i + " " + FilePath.getPath(getActivity(), uri));

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);


        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);

        Log.e("filePathToUpload", filePathToUpload + "");

        // The upload starts only for RESULT_OK and a non-empty path. filePathToUpload is cleared
        // at the start of each result, so only a path set by this result is uploaded.
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == RESULT_OK) {


            // Mtype is checked video first, then image, and falls back to "Document" when neither
            // flag is set. The whole file is then read into memory and attached as bytes.
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.uploading_data));

            FileUpload fileUpload = new FileUpload();

            if (isVideoUploadSelected) {
                fileUpload.setMtype("Video");
            } else if (isImageUploadSelected) {
                fileUpload.setMtype("Snapshot");
            } else {
                fileUpload.setMtype("Document");
            }

            fileUpload.setBliss_Number(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            fileUpload.setFilePath(filePathToUpload);
            File file = new File(filePathToUpload);
            fileUpload.setFileName(file.getName());


            fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
            fileUpload.setLinkurl(convertFileToBytesArray(file));

            callUpoadFunction(fileUpload);
        }

    }

    /**
     * The buffer is sized from the file length cast to int and filled by a single read. If opening
     * or reading fails, the stack trace is printed and the buffer is returned as it is.
     */
    public static byte[] convertFileToBytesArray(File file) {
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            fis.read(bytes); //read file into bytes[]
            fis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * The extension is parsed with URL rules. The result is null when MimeTypeMap knows no type
     * for it.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String  mimeType = null;
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    String filePathToUpload = "";

    /**
     * Queries the DATA column of the content URI through the activity's managed cursor and returns
     * the value in the first row. It throws if the column is absent.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * insertImage stores the bitmap in the device's image collection under the title "Title" and
     * returns its content URI as a string, which is parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Same DATA-column lookup as getRealPathFromURI, but it returns null instead of failing when
     * the query yields no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }


    /**
     * The search screen is told to list time zones. Its result comes back in the "selectValue" and
     * "timeZoneCode" extras, which onActivityResult reads.
     */
    public void selecctTimeZone() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("type", "timezone");
        startActivityForResult(intent, TIME_ZONE_SELECTION);

    }


    /**
     * The picker opens on today's date, and setMinDate rules out past days. It is shown on the
     * platform fragment manager, not the support one.
     */
    public void selectDate() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
        dpd.setMinDate(now);
        dpd.show(getActivity().getFragmentManager(), "datePicker");

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Only the display text changes here. The date reaches the data when the dialog's done
        // button converts this text.
        String to_date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, getActivity());
        start_date.setText(to_date);
    }

    /**
     * The picker reports back to this fragment through onTimeSelected. It gets an empty arguments
     * bundle.
     */
    public void selectFromTime() {
        CustomTimePicker ctp = new CustomTimePicker(this, getActivity());
        ctp.setArguments(new Bundle());
        ctp.show(getActivity().getSupportFragmentManager(), "Time Picker with Theme");
    }

    /**
     * The request goes to this path relative to the service's base address. The fragment itself
     * receives the result or the error.
     */
    private void callUpoadFunction(FileUpload fileUpload) {
        String myUrl = "appApi/carefeeduploadfile.php";
        // REQ_UPLOAD_FILE identifies this request in onVolleyResultListener.
        MyServiceRequests.makeMultiPartRequest(getActivity(), null, this, Request.Method.POST, myUrl, MyServiceRequests.REQ_UPLOAD_FILE, fileUpload);
    }

    @Override
    public void onTimeSelected(String timeDisplayed, String serverFormatTime) {
        // The display text and the server-format time are kept apart, and the done button commits
        // only the server-format value.
        start_time.setText(timeDisplayed);
        serverStartTime = serverFormatTime;

    }
}
