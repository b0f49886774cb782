/*
 * Drives a three-step care-request screen: pick a category, fill in that category's options, then
 * review a generated comment, add attachments and submit. onCreate reads mode and patientId from
 * the launch intent and starts three lookups. Their replies come back through
 * onVolleyResultListener, keyed by request code, and hide categories the server does not offer,
 * fill the medication list and fill the member spinner. A category click sets mainCatName, shows
 * one options panel and opens a follow-up screen whose RESULT_OK closes this one. Picked or
 * recorded files pass through onActivityResult, callUpload and a multipart upload; each successful
 * reply adds a preview tile and appends the returned id to one of two comma-led id strings that
 * sendRequestCare posts with the chosen options and the edited comment.
 */
package com.elnora.blissapp.modules.requestCare;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.DriveDocDownload;
import com.elnora.blissapp.customControls.DriveDocListener;
import com.elnora.blissapp.customControls.RecordDialog;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.customControls.timepicker.CustomTimePicker;
import com.elnora.blissapp.customControls.timepicker.TimeSelectedListener;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.CareCommunityMember;
import com.elnora.blissapp.model.CareCommunityMembers;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.modules.requestCare.adapters.RequestMedicationAdapter;
import com.elnora.blissapp.modules.requestCare.models.RequestCareMedication;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.services.ProgressRequestBody;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.FilePath;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements five callback interfaces so that network replies, date and time picks, upload
 * progress and document downloads all return to this one activity. The activity keeps the whole
 * request in plain instance fields rather than in a model object.
 */
public class AddRequestCareActivity extends AppCompatActivity
        implements VolleyRequestCallBack, DatePickerDialog.OnDateSetListener, ProgressRequestBody.UploadCallbacks, DriveDocListener, TimeSelectedListener
{
    //variables
    String[] stepsNames = {"Request Care\nWhat kind of care do you want?", "", "Request Care (Step 3 of 3)\nAdd Comments & Attachments"};

    //main screen elements
    private TextView headerTitleTV;

    //main categories names
    private String appointment = "Request Appointment";
    /**
     * These display strings also serve as state. mainCatName holds one of them, and
     * goToCommentAttachment and sendRequestCare choose their branch by comparing it
     * case-insensitively. Changing one of them therefore changes both the branch taken and the
     * maincatnmae value posted.
     */
    private String systemPlatform = "System/Platform/Tech-Issue";
    private String transportation = "Transportation";
    private String services = "Request Services";
    private String supplies = "Request Supplies";
    private String medicationRefill = "Request Medication Refill";

    //category names
    private String mainCatName = appointment;

    //server call related fields
    private RecordDialog recordDialog;
    /**
     * Read from the launch intent in onCreate and stays null if the extra is absent. It is posted
     * as PatientID and userid, put into the member-list query, set as the file owner in
     * callUpload, and forwarded to every follow-up screen except the appointment one.
     */
    private String patientId;

    //api call related
    private String carereqcom = "";
    private String globalCommentValue = "";
    /**
     * attachdocvalsnew and clickedmedia hold file ids as a comma-led list such as ",41,57".
     * sendRequestCare drops the first character before posting, giving "41,57". Document ids go
     * into attachdocvalsnew, and image, video and audio ids go into clickedmedia.
     */
    private String attachdocvalsnew = "";
    private String clickedmedia = "";

    //add image
    private static final int SELECT_AUDIO = 19;
    /**
     * Request codes matched in onActivityResult. SELECT_IMAGE and MY_PERMISSIONS_REQUEST share the
     * value 1, but permission replies arrive through a different Activity callback, so the two
     * never meet in onActivityResult.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    private static final int FILE_SELECT_CODE = 5;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Ids of uploaded images, videos and audio, stored as strings. refreshCounter2 removes one and
     * rebuilds clickedmedia from the ids that remain, in insertion order.
     */
    ArrayList<String> arrayListImageCounter2 = new ArrayList();
    /**
     * Ids of uploaded documents. refreshCounter rebuilds attachdocvalsnew from this list after a
     * tile is removed.
     */
    ArrayList<String> arrayListImageCounter = new ArrayList();
    /**
     * One URL list per attachment kind. updateCounts shows their sizes on the four tab counters. A
     * tile's cross button removes its URL by value, which takes out the first equal entry if the
     * same URL was added twice.
     */
    ArrayList<String> arrayListImageURLs = new ArrayList();
    ArrayList<String> arrayListVideoURLs = new ArrayList();
    ArrayList<String> arrayListAudioURLs = new ArrayList();
    ArrayList<String> arrayListDocumentsURLs = new ArrayList();
    /**
     * setUpHeader calls equals on this value without a null check, so the launching intent must
     * supply a "mode" extra. Only "add" sets the step-one title.
     */
    private String mode;
    private Intent launchIntent;
    /**
     * Reassigned each time an overlay is shown, so every hide call acts on the most recent one. It
     * is still null until the first upload or submit shows an overlay.
     */
    private KProgressHUD mHud;
    /**
     * Request code for the category follow-up screens. A RESULT_OK reply to it finishes this
     * activity as well.
     */
    private static final int FROM_NEXT_ACTIVITY = 100;
    private static final int SELECT_IMAGE = 1;
    /**
     * Found with findViewById instead of being bound. It displays the chosen transport time and
     * opens the time picker when tapped.
     */
    EditText specificTime;
    /**
     * Server-form time delivered by onTimeSelected. It is used only while the specific-time
     * transport option is checked, both in the comment and in the requetime parameter.
     */
    private String serverStartTime = "";

    //server call vars
    String[] allTypes = {"consult", "medication", "requestservice", "supplies", "transportation", "tech"};

    /**
     * These flags tell every later step which kind of attachment is in flight. They are set before
     * a picker or recorder opens and read by callUpload, the progress labels and the upload reply.
     * They are cleared after a successful upload, a download error or the size warning. When all
     * three are false, the file is handled as a document.
     */
    boolean isImageUploadSelected = false;
    boolean isVideoUploadSelected = false;
    boolean isAudioUploadSelected = false;
    /**
     * Local path resolved by onActivityResult or by the document download. callUpload uploads
     * nothing while it is null or empty.
     */
    String filePathToUpload = "";
    /**
     * The two date fields share one DatePickerDialog callback, and this flag tells onDateSet which
     * field to fill. The field that opens the picker sets it first.
     */
    private boolean isStartDate = true;
    //navigation views
    @BindView(R.id.requestSystemTechImage) ImageView requestSystemTechImage;
    @BindView(R.id.systemTechText) TextView systemTechText;
    @BindView(R.id.systemTechLayout) LinearLayout systemTechLayout;
    @BindView(R.id.requestTransportationImage) ImageView requestTransportationImage;
    @BindView(R.id.transportationText) TextView transportationText;
    @BindView(R.id.transportationLayout) LinearLayout transportationLayout;
    @BindView(R.id.requestServicesImage) ImageView requestServicesImage;
    @BindView(R.id.requestServiceText) TextView requestServiceText;
    @BindView(R.id.requestServiceLayout) LinearLayout requestServiceLayout;
    @BindView(R.id.requestSuppliesImage) ImageView requestSuppliesImage;
    @BindView(R.id.requestSuppliesText) TextView requestSuppliesText;
    @BindView(R.id.requestSuppliesLayout) LinearLayout requestSuppliesLayout;
    @BindView(R.id.requestMedicationRefillImage) ImageView requestMedicationRefillImage;
    @BindView(R.id.medicationRefillText) TextView medicationRefillText;
    @BindView(R.id.medicationRefillLayout) LinearLayout medicationRefillLayout;
    @BindView(R.id.requestAppointmentImage) ImageView requestAppointmentImage;
    @BindView(R.id.requestAppointmentText) TextView requestAppointmentText;
    @BindView(R.id.requestAppointmentLayout) LinearLayout requestAppointmentLayout;

    //view flipper related views
    @BindView(R.id.requestCareViewFlipper) ViewFlipper requestCareViewFlipper;
    @BindView(R.id.requestAppointment) RelativeLayout requestAppointment;
    @BindView(R.id.requestTechIssue) RelativeLayout requestTechIssue;
    @BindView(R.id.requestTransportation) RelativeLayout requestTransportation;
    @BindView(R.id.requestService) RelativeLayout requestService;
    @BindView(R.id.requestSupplies) RelativeLayout requestSupplies;
    @BindView(R.id.requestMedicationRefill) RelativeLayout requestMedicationRefill;
    /**
     * Filled by onDateSet in display format. They are passed through Utils.convertToServerFormat
     * with the pattern MM-dd-yyyy before going into the comment or the request.
     */
    @BindView(R.id.fromRADate) EditText fromRADate;
    @BindView(R.id.toRADate) EditText toRADate;
    /**
     * Visible only while the from-calendar date-range option is checked, under the appointment
     * listeners.
     */
    @BindView(R.id.datesLayout) LinearLayout datesLayout;
    /**
     * Holds the generated comment rendered from HTML. The user may edit it, and its current text
     * is converted back to HTML when the request is sent.
     */
    @BindView(R.id.commentET) EditText commentET;
    /**
     * Supply item options read by getSuppliesIssues. The listeners in requestSuppliesListeners
     * uncheck competing items when one is checked.
     */
    @BindView(R.id.oxygenRadioButton) RadioButton oxygenRadioButton;
    @BindView(R.id.ostomySuppliesRadioButton) RadioButton ostomySuppliesRadioButton;
    @BindView(R.id.skinCareRadioButton) RadioButton skinCareRadioButton;
    @BindView(R.id.assistiveDevicesRadioButton) RadioButton assistiveDevicesRadioButton;
    /**
     * Payment options read by getSuppliesPaidBy. No listener here links them, so if several end up
     * checked, the first in that getter's order is used.
     */
    @BindView(R.id.donatedIfPossibleRadioButton) RadioButton donatedIfPossibleRadioButton;
    @BindView(R.id.insuranceIfAppicableRadioButton) RadioButton insuranceIfAppicableRadioButton;
    @BindView(R.id.throughProgramIfAppicableRadioButton) RadioButton throughProgramIfAppicableRadioButton;
    @BindView(R.id.myAccountRadioButton) RadioButton myAccountRadioButton;
    /**
     * Transport request type read by getTransportationIssues, first match wins.
     */
    @BindView(R.id.needAssistanceRadioButton) RadioButton needAssistanceRadioButton;
    @BindView(R.id.oneTimeRideRadioButton) RadioButton oneTimeRideRadioButton;
    /**
     * Any number of these may be checked. getSystemIssues joins fixed sentences for the checked
     * ones rather than the checkbox labels.
     */
    @BindView(R.id.cantHearCB) CheckBox cantHearCB;
    @BindView(R.id.cantSeeCB) CheckBox cantSeeCB;
    @BindView(R.id.cantSeeButtonsCB) CheckBox cantSeeButtonsCB;
    @BindView(R.id.gettingErrorMessageCB) CheckBox gettingErrorMessageCB;
    @BindView(R.id.cantSyncCB) CheckBox cantSyncCB;
    @BindView(R.id.issueWithReminderCB) CheckBox issueWithReminderCB;
    /**
     * Destination checkboxes joined by getTransportationDetails into a comma-separated list.
     */
    @BindView(R.id.toAppointmentCB) CheckBox toAppointmentCB;
    @BindView(R.id.toGroceryCB) CheckBox toGroceryCB;
    @BindView(R.id.toCommunityEventCB) CheckBox toCommunityEventCB;
    /**
     * Ride-provider checkboxes used by getTransportRideCan, distinct from the service set below.
     */
    @BindView(R.id.paidServiceCB) CheckBox paidServiceCB;
    @BindView(R.id.familyFiendCB) CheckBox familyFiendCB;
    @BindView(R.id.volunteerCB) CheckBox volunteerCB;
    @BindView(R.id.sponsoredProgramCB) CheckBox sponsoredProgramCB;
    /**
     * Service-provider checkboxes used by getServiceForms. They are a separate set from the
     * ride-provider ones above, even though the names are similar.
     */
    @BindView(R.id.paidServiceSCB) CheckBox paidServiceSCB;
    @BindView(R.id.familyFiendSCB) CheckBox familyFiendSCB;
    @BindView(R.id.volunteerSCB) CheckBox volunteerSCB;
    @BindView(R.id.programAssistanceSCB) CheckBox programAssistanceSCB;
    /**
     * Medication stock options. getMedicationGone reads them in the order already-out, few-days,
     * one-to-two-weeks.
     */
    @BindView(R.id.fewDaysRadioButton) RadioButton fewDaysRadioButton;
    @BindView(R.id.alreadyIsRadioButton) RadioButton alreadyIsRadioButton;
    @BindView(R.id.oneTwoWeeksRadioButton) RadioButton oneTwoWeeksRadioButton;

    /**
     * Service type options. requestServiceListeners unchecks competing ones when one becomes
     * checked.
     */
    @BindView(R.id.simpleFixRadioButton) RadioButton simpleFixRadioButton;
    @BindView(R.id.personalCareRadioButton) RadioButton personalCareRadioButton;
    @BindView(R.id.newIssueRadioButton) RadioButton newIssueRadioButton;
    @BindView(R.id.medicalQuestionRadioButton) RadioButton medicalQuestionRadioButton;
    @BindView(R.id.medicalEquipmentRadioButton) RadioButton medicalEquipmentRadioButton;
    @BindView(R.id.projectPlanningRadioButton) RadioButton projectPlanningRadioButton;
    @BindView(R.id.outsideAssistanceRadioButton) RadioButton outsideAssistanceRadioButton;
    @BindView(R.id.applianceIssueRadioButton) RadioButton applianceIssueRadioButton;
    @BindView(R.id.routineCleaningRadioButton) RadioButton routineCleaningRadioButton;
    @BindView(R.id.majorCleanUpRadioButton) RadioButton majorCleanUpRadioButton;
    @BindView(R.id.laundryRadioButton) RadioButton laundryRadioButton;
    /**
     * Transport time-of-day options. The specific-time option also reveals specificTime.
     */
    @BindView(R.id.sppecificTimeTRadioButton) RadioButton sppecificTimeTRadioButton;

    @BindView(R.id.anyTRadioButton) RadioButton anyTRadioButton;
    @BindView(R.id.earlyAmTRadioButton) RadioButton earlyAmTRadioButton;
    /**
     * Transport date-range options read by getTranportationDR.
     */
    @BindView(R.id.thisWeekTRadioButton) RadioButton thisWeekTRadioButton;
    @BindView(R.id.tomorrowTRadioButton) RadioButton tomorrowTRadioButton;
    @BindView(R.id.todayTRadioButton) RadioButton todayTRadioButton;

    @BindView(R.id.midDayTRadioButton) RadioButton midDayTRadioButton;
    @BindView(R.id.eveningAmTRadioButton) RadioButton eveningAmTRadioButton;
    @BindView(R.id.lateAfternoonTRadioButton) RadioButton lateAfternoonTRadioButton;

    /**
     * Appointment best-time options. They are paired by listeners so that the morning-side and
     * evening-side choices exclude each other.
     */
    @BindView(R.id.anyBTRadioButton) RadioButton anyBTRadioButton;
    @BindView(R.id.earlyAmBTRadioButton) RadioButton earlyAmBTRadioButton;
    /**
     * Appointment date-range options. The calendar option reveals datesLayout and adds From and To
     * dates.
     */
    @BindView(R.id.thisWeekDRRadioButton) RadioButton thisWeekDRRadioButton;
    @BindView(R.id.tomorrowDRRadioButton) RadioButton tomorrowDRRadioButton;
    @BindView(R.id.todayDRRadioButton) RadioButton todayDRRadioButton;
    @BindView(R.id.fromCalendarDRRadioButton) RadioButton fromCalendarDRRadioButton;

    @BindView(R.id.midDayBTRadioButton) RadioButton midDayBTRadioButton;
    @BindView(R.id.eveningAmBTRadioButton) RadioButton eveningAmBTRadioButton;
    @BindView(R.id.lateAfternoonBTRadioButton) RadioButton lateAfternoonBTRadioButton;

    @BindView(R.id.diabeticStripsRadioButton) RadioButton diabeticStripsRadioButton;
    @BindView(R.id.woundCareRadioButton) RadioButton woundCareRadioButton;

    /**
     * Appointment location options read by getAppointmentLocation.
     */
    @BindView(R.id.atHomeRadioButton) RadioButton atHomeRadioButton;
    @BindView(R.id.atOfficeRadioButton) RadioButton atOfficeRadioButton;
    @BindView(R.id.videoCallRadioButton) RadioButton videoCallRadioButton;

    /**
     * Priority options. They supply both a server code through getPriorityValue and a label
     * through getPriority, and step three cannot be reached without one.
     */
    @BindView(R.id.immediateRadioButton) RadioButton immediateRadioButton;
    @BindView(R.id.todayRadioButton) RadioButton todayRadioButton;
    @BindView(R.id.atConvenienceRadioButton) RadioButton atConvenienceRadioButton;

    /**
     * Flow layout that receives one inflated preview tile per uploaded attachment.
     */
    @BindView(R.id.horihontalScroll) FlowLayout horizontalImages;
    /**
     * Per-kind counters. addImage makes each one visible when its first item arrives, and
     * updateCounts refreshes their numbers.
     */
    @BindView(R.id.imagesTabCount) TextView imagesTabCount;
    @BindView(R.id.videosTabCount) TextView videosTabCount;
    @BindView(R.id.audioTabCount) TextView audioTabCount;
    @BindView(R.id.documentsTabCount) TextView documentsTabCount;

    /**
     * Members in the same order as the spinner entries, so a spinner position indexes directly
     * into this list.
     */
    private ArrayList<CareCommunityMember> getCareCommunityList;
    /**
     * Stays null until the medication lookup succeeds. goToCommentAttachment checks for that
     * before asking it for the selected medications.
     */
    private RequestMedicationAdapter adapterRecycler;
    private ArrayAdapter<Object> listCareCommunityAdapter;
    @BindView(R.id.medications_recycler_view) RecyclerView medications_recycler_view;
    /**
     * Spinner of care-community members. Its item listener copies the chosen member's number into
     * carereqcom.
     */
    @BindView(R.id.specificUserEditText) Spinner specificUserEditText;

    private void setSecondStepText()
    {
        // The step-two header depends on the chosen category, so it is rebuilt from mainCatName
        // each time. goToOptions calls this, but the category handlers do not.
        stepsNames[1] = "Request Care (Step 2 of 3)\n" + mainCatName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_request_care);
        ButterKnife.bind(this);
        // mode and patientId must be read before setUpHeader and the lookups below, which both
        // depend on them.
        launchIntent = getIntent();
        mode = launchIntent.getStringExtra("mode");
        patientId = launchIntent.getStringExtra("patientId");
        setUpHeader();
        // Must be found before requestTransportationListners runs, because those listeners toggle
        // its visibility and attach its click handler.
        specificTime = (EditText) findViewById(R.id.specificTime);
        prepareListOfSpecificMember();
        // A vertical linear layout manager must be set before the adapter arrives from the
        // medication lookup, or the RecyclerView cannot lay out its rows.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        medications_recycler_view.setLayoutManager(manager);
        // Declares that adapter changes do not resize the RecyclerView itself, which lets it skip
        // re-measuring on updates.
        medications_recycler_view.setHasFixedSize(true);
        // Requests REQ_ACTIVITIES_TYPES, REQ_CARE_REQUEST_MEDICATION and REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS all read patientId, which is set above. Offline, they are
        // skipped and the screen keeps its layout defaults.
        requestActivitiesTypes();
        prepareListOfMedication();
        // Each listener group only touches its own buttons, so these four calls can run in any
        // order, and each runs once per activity instance.
        requestAppointmentListeners();
        requestTransportationListners();
        requestServiceListeners();
        requestSuppliesListeners();
    }

    //server calls
    private void requestActivitiesTypes()
    {
        // No progress overlay is shown for this lookup. The reply is handled under
        // REQ_ACTIVITIES_TYPES and turned into tile visibility by checkOptions.
        if(Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("PatientID", patientId);
            MyServiceRequests.makingStringRequest(this, params, AddRequestCareActivity.this, Request.Method.POST,
                    "https://carehub.example/pub/appApi/getrequestactivities.php", MyServiceRequests.REQ_ACTIVITIES_TYPES);
        }
    }

    /**
     * Emulates a radio group across buttons that are not in one group. When a button becomes
     * checked, its listener unchecks the buttons named inside it. Each setChecked(false) fires
     * that button's own listener with isChecked false, which does nothing, so the unchecking
     * cannot loop.
     */
    private void requestSuppliesListeners()
    {
        woundCareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    // Only the names listed here are unchecked. Which buttons a choice excludes is
                    // decided by these lists, not by the layout.
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });

        diabeticStripsRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });

        oxygenRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });

        ostomySuppliesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    skinCareRadioButton.setChecked(false);
                    assistiveDevicesRadioButton.setChecked(false);
                }
            }
        });

        skinCareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                }
            }
        });

        assistiveDevicesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked)
                {
                    woundCareRadioButton.setChecked(false);
                    diabeticStripsRadioButton.setChecked(false);
                    oxygenRadioButton.setChecked(false);
                    ostomySuppliesRadioButton.setChecked(false);
                }
            }
        });
    }

    /**
     * Same hand-made exclusion for the eleven service options. Each listener clears the buttons
     * named in its own list when its button becomes checked.
     */
    private void requestServiceListeners()
    {
        laundryRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Only acts on becoming checked; being unchecked by another listener changes
                // nothing, which keeps the chain of setChecked calls finite.
                if(isChecked) {
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        majorCleanUpRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        routineCleaningRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        applianceIssueRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        outsideAssistanceRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        projectPlanningRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        simpleFixRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        medicalEquipmentRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        medicalQuestionRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        newIssueRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    personalCareRadioButton.setChecked(false);
                }
            }
        });

        personalCareRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked) {
                    laundryRadioButton.setChecked(false);
                    majorCleanUpRadioButton.setChecked(false);
                    routineCleaningRadioButton.setChecked(false);
                    applianceIssueRadioButton.setChecked(false);
                    outsideAssistanceRadioButton.setChecked(false);
                    projectPlanningRadioButton.setChecked(false);
                    simpleFixRadioButton.setChecked(false);
                    medicalEquipmentRadioButton.setChecked(false);
                    medicalQuestionRadioButton.setChecked(false);
                    newIssueRadioButton.setChecked(false);
                }
            }
        });
    }

    /**
     * Transport time options. The listeners also control the specific-time field, and the field's
     * click handler opens the time picker.
     */
    private void requestTransportationListners()
    {
        sppecificTimeTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Checking the specific-time option clears the time-of-day options named here and
                // reveals the time field.
                if(isChecked) {
                    anyTRadioButton.setChecked(false);
                    midDayTRadioButton.setChecked(false);
                    earlyAmTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the field keeps serverStartTime; that value is still used only if
                    // this option is checked again.
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        // Late afternoon and evening clear the morning-side options and hide the time field, but
        // they do not clear the specific-time option itself.
        lateAfternoonTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    anyTRadioButton.setChecked(false);
                    midDayTRadioButton.setChecked(false);
                    earlyAmTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        eveningAmTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    anyTRadioButton.setChecked(false);
                    midDayTRadioButton.setChecked(false);
                    earlyAmTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        // The morning-side options clear late afternoon, evening and specific time, and hide the
        // time field.
        anyTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    eveningAmTRadioButton.setChecked(false);
                    lateAfternoonTRadioButton.setChecked(false);
                    sppecificTimeTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        midDayTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    eveningAmTRadioButton.setChecked(false);
                    lateAfternoonTRadioButton.setChecked(false);
                    sppecificTimeTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        earlyAmTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    eveningAmTRadioButton.setChecked(false);
                    lateAfternoonTRadioButton.setChecked(false);
                    sppecificTimeTRadioButton.setChecked(false);
                    specificTime.setVisibility(View.GONE);
                }
            }
        });

        // The picked time comes back through onTimeSelected, which fills this field and
        // serverStartTime.
        specificTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectFromTime();
            }
        });
    }

    private void requestAppointmentListeners()
    {
        // The calendar range reveals the date fields and clears today, tomorrow and this week.
        // Unchecking it hides the fields again but leaves any dates already entered.
        fromCalendarDRRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    todayDRRadioButton.setChecked(false);
                    tomorrowDRRadioButton.setChecked(false);
                    thisWeekDRRadioButton.setChecked(false);
                    // The From and To dates are only read while this option is checked, both in
                    // the comment and in reqstart and reqend.
                    datesLayout.setVisibility(View.VISIBLE);
                } else {
                    datesLayout.setVisibility(View.GONE);
                }
            }
        });

        // Today, tomorrow and this week each clear only the calendar option and hide the date
        // fields. They do not clear each other here.
        todayDRRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    fromCalendarDRRadioButton.setChecked(false);
                    datesLayout.setVisibility(View.GONE);
                }
            }
        });

        tomorrowDRRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    fromCalendarDRRadioButton.setChecked(false);
                    datesLayout.setVisibility(View.GONE);
                }
            }
        });

        thisWeekDRRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    fromCalendarDRRadioButton.setChecked(false);
                    datesLayout.setVisibility(View.GONE);
                }
            }
        });

        // Evening and late afternoon clear early morning, midday and any time.
        eveningAmBTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    earlyAmBTRadioButton.setChecked(false);
                    midDayBTRadioButton.setChecked(false);
                    anyBTRadioButton.setChecked(false);
                }
            }
        });

        lateAfternoonBTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    earlyAmBTRadioButton.setChecked(false);
                    midDayBTRadioButton.setChecked(false);
                    anyBTRadioButton.setChecked(false);
                }
            }
        });

        // Early morning, midday and any time clear evening and late afternoon, so each side
        // excludes the other.
        earlyAmBTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    eveningAmBTRadioButton.setChecked(false);
                    lateAfternoonBTRadioButton.setChecked(false);
                }
            }
        });

        midDayBTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    eveningAmBTRadioButton.setChecked(false);
                    lateAfternoonBTRadioButton.setChecked(false);
                }
            }
        });

        anyBTRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    eveningAmBTRadioButton.setChecked(false);
                    lateAfternoonBTRadioButton.setChecked(false);
                }
            }
        });

        fromRADate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Set before showing so that onDateSet writes into fromRADate.
                isStartDate = true;
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date, with this activity as its OnDateSetListener.
                final DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AddRequestCareActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                // setMinDate(now) makes days before today unselectable, so neither date can lie in
                // the past.
                dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.setMinDate(now);
                dpd.show(AddRequestCareActivity.this.getFragmentManager(), "datePicker");
            }
        });

        toRADate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Targets toRADate. onDateSet sets the flag back to true after filling it.
                isStartDate = false;
                Calendar now = Calendar.getInstance();
                final DatePickerDialog dpd = DatePickerDialog.newInstance(
                        AddRequestCareActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
                dpd.setMinDate(now);
                dpd.show(AddRequestCareActivity.this.getFragmentManager(), "datePicker");
            }
        });
    }

    private void prepareListOfMedication()
    {
        // The reply is handled as REQ_CARE_REQUEST_MEDICATION and becomes the RecyclerView adapter
        // through setAdapterToList.
        if(Utils.isOnline(this))
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("PatientID", patientId);
            // The catname literal is the same text as the medicationRefill field.
            params.put("catname", "Request Medication Refill");
            MyServiceRequests.makingStringRequest(AddRequestCareActivity.this, params, AddRequestCareActivity.this, Request.Method.POST,
                    "https://carehub.example/pub/appApi/getissuetypenewset.php", MyServiceRequests.REQ_CARE_REQUEST_MEDICATION);
        }
    }

    private void setAdapterToList(List<RequestCareMedication> list)
    {
        // Replaces any previous adapter. This adapter is the only source of getSelectedMeds in
        // goToCommentAttachment.
        adapterRecycler = new RequestMedicationAdapter(AddRequestCareActivity.this, list);
        medications_recycler_view.setAdapter(adapterRecycler);
    }

    private void prepareListOfSpecificMember()
    {
        if(Utils.isOnline(this))
        {
            // The params map stays empty; patientId and the stored USER_ID travel as query values
            // in the URL instead of the POST body.
            Map<String, String> params = new HashMap<String, String>();
            // The reply is handled as REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS, which fills the member
            // spinner.
            String url = "https://carehub.example/pub/datatableapi/ClinicalProfileNew/getdata.php?community="+patientId+"&loginperson="+MySharedPreference.getPreferences(this, "USER_ID");
            MyServiceRequests.makingStringRequest(AddRequestCareActivity.this, params, AddRequestCareActivity.this, Request.Method.POST,
                    url, MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS);
        }
    }

    //header related
    private void setUpHeader()
    {
        headerTitleTV = (TextView) findViewById(R.id.headerTitleTVID);
        // Any mode other than "add" leaves the header text from the layout.
        if(mode.equals("add")) {
            headerTitleTV.setText(stepsNames[0]);
        }
        // Hides the settings, reminder and menu icons and shows only the back button on this
        // screen.
        ImageView settings = (ImageView) findViewById(R.id.setting);
        settings.setVisibility(View.INVISIBLE);
        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu = (ImageView) findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);
        ImageView back = (ImageView) findViewById(R.id.back_button);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button and the hardware back key share one exit path with the
                // same slide animation.
                onBackPressedAnimationByCHK();
            }
        });
    }

    //in-screen elements
    @Override
    public void onBackPressed()
    {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK()
    {
        // The transition must be set right after finish so that the platform applies it to this
        // exit.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @OnClick(R.id.requestAppointment)
    public void requestAppointment()
    {
        // Records the category before switchView, so the generated comment and the posted fields
        // use the appointment branch.
        mainCatName = appointment;
        switchView(0);
        // The appointment screen receives no extras, unlike the other categories, which all get
        // Typeofrequest and patientId.
        Intent intent = new Intent(this, RequestConsultActivity.class);
        startActivityForResult(intent, FROM_NEXT_ACTIVITY);
    }

    @OnClick(R.id.requestTechIssue)
    public void requestSystemTechIssue()
    {
        mainCatName = systemPlatform;
        switchView(1);
        // Launched for result. RESULT_OK from it finishes this activity in onActivityResult.
        Intent intent = new Intent(this, RequestCareActivity.class);
        // Typeofrequest is taken from allTypes by index: 5 tech, 4 transportation, 2
        // requestservice, 3 supplies, 1 medication. Reordering allTypes changes both these extras
        // and which tile checkOptions hides.
        intent.putExtra("Typeofrequest", allTypes[5]);
        intent.putExtra("patientId", patientId);
        startActivityForResult(intent, FROM_NEXT_ACTIVITY);
    }

    @OnClick(R.id.requestTransportation)
    public void requestTransportation()
    {
        mainCatName = transportation;
        switchView(2);
        Intent intent = new Intent(this, RequestCareActivity.class);
        intent.putExtra("Typeofrequest", allTypes[4]);
        intent.putExtra("patientId", patientId);
        startActivityForResult(intent, FROM_NEXT_ACTIVITY);
    }

    @OnClick(R.id.requestService)
    public void requestServices()
    {
        mainCatName = services;
        switchView(3);
        Intent intent = new Intent(this, RequestCareActivity.class);
        intent.putExtra("Typeofrequest", allTypes[2]);
        intent.putExtra("patientId", patientId);
        startActivityForResult(intent, FROM_NEXT_ACTIVITY);
    }

    @OnClick(R.id.requestSupplies)
    public void requestSupplies()
    {
        mainCatName = supplies;
        switchView(4);
        Intent intent = new Intent(this, RequestCareActivity.class);
        intent.putExtra("Typeofrequest", allTypes[3]);
        intent.putExtra("patientId", patientId);
        startActivityForResult(intent, FROM_NEXT_ACTIVITY);
    }

    @OnClick(R.id.requestMedicationRefill)
    public void requestMedicationRefill()
    {
        mainCatName = medicationRefill;
        switchView(5);
        Intent intent = new Intent(this, RequestCareActivity.class);
        intent.putExtra("Typeofrequest", allTypes[1]);
        intent.putExtra("patientId", patientId);
        startActivityForResult(intent, FROM_NEXT_ACTIVITY);
    }

    private void switchView(int position)
    {
        // Positions 0 to 5 mean appointment, tech, transportation, services, supplies and
        // medication refill. Each case activates one and deactivates the other five, so exactly
        // one panel stays visible. Any other position changes nothing.
        switch (position)
        {
            case 0:
                activateRA();
                deactivateSPT();
                deactivateRT();
                deactivateRS();
                deactivateRSu();
                deactivateRMR();
                break;
            case 1:
                deactivateRA();
                activateSPT();
                deactivateRT();
                deactivateRS();
                deactivateRSu();
                deactivateRMR();
                break;
            case 2:
                deactivateRA();
                deactivateSPT();
                activateRT();
                deactivateRS();
                deactivateRSu();
                deactivateRMR();
                break;
            case 3:
                deactivateRA();
                deactivateSPT();
                deactivateRT();
                activateRS();
                deactivateRSu();
                deactivateRMR();
                break;
            case 4:
                deactivateRA();
                deactivateSPT();
                deactivateRT();
                deactivateRS();
                activateRSu();
                deactivateRMR();
                break;
            case 5:
                deactivateRA();
                deactivateSPT();
                deactivateRT();
                deactivateRS();
                deactivateRSu();
                activateRMR();
                break;
        }
    }

    private void loadNextStep(int position)
    {
        requestCareViewFlipper.setDisplayedChild(1);
        headerTitleTV.setText(stepsNames[1]);
    }

    //navigation related
    private void activateRA()
    {
        requestAppointmentImage.setImageResource(R.drawable.abliss_request_appointment_inactive);
        // Activating colors the label with the primary color and shows the panel; the matching
        // deactivate method sets icon_black and hides it.
        requestAppointmentText.setTextColor(getResources().getColor(R.color.abliss_primary));
        requestAppointment.setVisibility(View.VISIBLE);
    }

    private void deactivateRA()
    {
        requestAppointmentImage.setImageResource(R.drawable.anliss_request_appointment_selected);
        requestAppointmentText.setTextColor(getResources().getColor(R.color.icon_black));
        requestAppointment.setVisibility(View.GONE);
    }

    private void activateSPT()
    {
        requestSystemTechImage.setImageResource(R.drawable.abliss_request_system_inactive);
        systemTechText.setTextColor(getResources().getColor(R.color.abliss_primary));
        requestTechIssue.setVisibility(View.VISIBLE);
    }

    private void deactivateSPT()
    {
        requestSystemTechImage.setImageResource(R.drawable.abliss_request_system_tech_active);
        systemTechText.setTextColor(getResources().getColor(R.color.icon_black));
        requestTechIssue.setVisibility(View.GONE);
    }

    private void activateRT()
    {
        requestTransportationImage.setImageResource(R.drawable.abliss_request_transportation);
        transportationText.setTextColor(getResources().getColor(R.color.abliss_primary));
        requestTransportation.setVisibility(View.VISIBLE);
    }

    private void deactivateRT()
    {
        requestTransportationImage.setImageResource(R.drawable.abliss_request_transportation_active);
        transportationText.setTextColor(getResources().getColor(R.color.icon_black));
        requestTransportation.setVisibility(View.GONE);
    }

    private void activateRS()
    {
        requestServicesImage.setImageResource(R.drawable.abliss_request_service);
        requestServiceText.setTextColor(getResources().getColor(R.color.abliss_primary));
        requestService.setVisibility(View.VISIBLE);
    }

    private void deactivateRS()
    {
        requestServicesImage.setImageResource(R.drawable.abliss_request_servies_active);
        requestServiceText.setTextColor(getResources().getColor(R.color.icon_black));
        requestService.setVisibility(View.GONE);
    }

    private void activateRSu()
    {
        requestSuppliesImage.setImageResource(R.drawable.abliss_request_supplies);
        requestSuppliesText.setTextColor(getResources().getColor(R.color.abliss_primary));
        requestSupplies.setVisibility(View.VISIBLE);
    }

    private void deactivateRSu()
    {
        requestSuppliesImage.setImageResource(R.drawable.abliss_request_supplies_active);
        requestSuppliesText.setTextColor(getResources().getColor(R.color.icon_black));
        requestSupplies.setVisibility(View.GONE);
    }

    private void activateRMR()
    {
        requestMedicationRefillImage.setImageResource(R.drawable.req_med);
        medicationRefillText.setTextColor(getResources().getColor(R.color.abliss_primary));
        requestMedicationRefill.setVisibility(View.VISIBLE);
    }

    private void deactivateRMR()
    {
        requestMedicationRefillImage.setImageResource(R.drawable.req_med_deactivate);
        medicationRefillText.setTextColor(getResources().getColor(R.color.icon_black));
        requestMedicationRefill.setVisibility(View.GONE);
    }

    //view flipper navigation
    @OnClick(R.id.previousStep)
    public void goToHomeSelection()
    {
        // Returns to step one. All checked options, dates and uploads stay as they were.
        requestCareViewFlipper.setDisplayedChild(0);
        headerTitleTV.setText(stepsNames[0]);
    }

    @OnClick(R.id.nextStep)
    public void goToCommentAttachment()
    {
        // Holds only the priority check below, because the nested isValid test in the appointment
        // branch sees it still true.
        boolean isValid = true;
        String comment = "";
        // A priority is the only required choice here. Without one, a toast is shown and the
        // screen stays on step two.
        if(getPriorityValue().length()>0)
        {
            // Each branch appends HTML lines ending in <br/> from the current selections. Empty
            // selections still add their labels, for example "Date range: <br/>".
            if(mainCatName.equalsIgnoreCase(appointment))
            {
                if(isValid)
                {
                    // The member spinner has an adapter only when request REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS returned members;
                    // otherwise no name is added.
                    comment = comment.concat("Request appointment with: "+(specificUserEditText.getSelectedItem() != null ? specificUserEditText.getSelectedItem().toString() : "")+"<br/>");
                    comment = comment.concat("Selected Location: "+getAppointmentLocation()+"<br/>");
                    comment = comment.concat("Date range: "+getAppointmentDR()+"<br/>");
                    // From and To are added only for the calendar range, both converted with the
                    // MM-dd-yyyy pattern.
                    if(fromCalendarDRRadioButton.isChecked()) comment = comment.concat("From: "+Utils.convertToServerFormat(fromRADate.getText().toString(), this, "MM-dd-yyyy")+" To: "+Utils.convertToServerFormat(toRADate.getText().toString(), this, "MM-dd-yyyy")+"<br/>");
                    comment = comment.concat("Best time of the day: "+getAppointmentDayTime()+"<br/>");
                }
            } else if(mainCatName.equalsIgnoreCase(systemPlatform))
            {
                comment = comment.concat(getSystemIssues()+"<br/>");
            } else if(mainCatName.equalsIgnoreCase(transportation))
            {
                comment = comment.concat(getTransportationIssues()+"<br/>");
                comment = comment.concat("Details: "+getTransportationDetails()+"<br/>");
                comment = comment.concat("Date range: "+getTranportationDR()+"<br/>");
                comment = comment.concat("Best time of the day: "+getTransportDayTime()+"<br/>");
                // The time line is added only while the specific-time option is checked, using the
                // server-form value from the time picker.
                if(sppecificTimeTRadioButton.isChecked()) comment = comment.concat("Time: "+serverStartTime+"<br/>");
                comment = comment.concat("Ride can be: "+getTransportRideCan()+"<br/>");
            } else if(mainCatName.equalsIgnoreCase(services))
            {
                comment = comment.concat(getServiceIssues()+"<br/>");
                comment = comment.concat("From: "+getServiceForms()+"<br/>");
            } else if(mainCatName.equalsIgnoreCase(supplies))
            {
                comment = comment.concat(getSuppliesIssues()+"<br/>");
                comment = comment.concat("Paid for by: "+getSuppliesPaidBy()+"<br/>");
            } else if(mainCatName.equalsIgnoreCase(medicationRefill))
            {
                // adapterRecycler is only created by request REQ_CARE_REQUEST_MEDICATION; without it no medications are
                // listed.
                comment = comment.concat((adapterRecycler != null ? adapterRecycler.getSelectedMeds() : "")+"<br/>");
            }
            // Priority is appended last without a break. For supply label S, payment label P and
            // priority label R, the result is "S<br/>Paid for by: P<br/>Priority: R".
            comment = comment.concat("Priority: "+getPriority());
        } else {
            isValid = false;
            Utils.showCustomToast(getString(R.string.pls_sel_priority), this);
        }
        if(isValid)
        {
            // The HTML is kept in a field and rendered into commentET. sendRequestCare reads
            // commentET rather than this field, so the user's edits are what gets sent.
            globalCommentValue = comment;
            requestCareViewFlipper.setDisplayedChild(2);
            headerTitleTV.setText(stepsNames[2]);
            // Html.fromHtml turns each <br/> into a line break, so every generated line shows on
            // its own row.
            commentET.setText(Html.fromHtml(comment));
        }
    }

    private boolean validateFieldsForTechIssue()
    {
        if(commentET.getText().toString().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_issue), this);
        }
        return false;
    }

    private boolean validateFieldsForTransportaton()
    {
        if(getAppointmentLocation().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_location), this);
            return false;
        } else if(getAppointmentDR().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_date_range), this);
            return false;
        } else if(getAppointmentDayTime().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_besttime), this);
            return false;
        } else if(fromCalendarDRRadioButton.isChecked() && fromRADate.getText().toString().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_fromdate), this);
            return false;
        } else if(fromCalendarDRRadioButton.isChecked() && toRADate.getText().toString().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_todate), this);
            return false;
        } else {
            return true;
        }
    }

    private boolean validateFieldsForAppointment()
    {
        // Checks location, date range and best time, then both calendar dates when the calendar
        // range is chosen. It stops at the first gap and shows that gap's toast.
        if(getAppointmentLocation().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_location), this);
            return false;
        } else if(getAppointmentDR().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_date_range), this);
            return false;
        } else if(getAppointmentDayTime().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_besttime), this);
            return false;
        } else if(fromCalendarDRRadioButton.isChecked() && fromRADate.getText().toString().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_fromdate), this);
            return false;
        } else if(fromCalendarDRRadioButton.isChecked() && toRADate.getText().toString().length() == 0) {
            Utils.showCustomToast(getString(R.string.pls_sel_todate), this);
            return false;
        } else {
            return true;
        }
    }

    //common attachments
    @OnClick(R.id.btnEdit)
    public void goToOptions()
    {
        // Returns from step three to step two. The comment in commentET is rebuilt only when
        // goToCommentAttachment runs again.
        setSecondStepText();
        requestCareViewFlipper.setDisplayedChild(1);
        headerTitleTV.setText(stepsNames[1]);
    }

    @OnClick(R.id.sendServerRequest)
    public void sendRequest()
    {
        sendRequestCare();
    }

    //response handler
    @Override
    public void onVolleyResultListener(Object response, int requestCode)
    {
        AppUtilities.hideProgressDialog(mHud);
        // Request codes tie each response to the call that made it: REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS is the care-community
        // member list, REQ_CARE_REQUEST_MEDICATION the medication list, REQ_UPLOAD_FILE a file upload, REQ_ADD_CARE_REQUEST the final submit and REQ_ACTIVITIES_TYPES the
        // allowed request categories. The progress HUD is hidden first for every code.
        if (requestCode == MyServiceRequests.REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS)
        {
            try
            {
                // Only status 1 is handled. Any other status, or a parse error, leaves the spinner
                // without an adapter.
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if(status == 1)
                {
                    Gson gson = new Gson();
                    // Gson maps the whole reply onto CareCommunityMembers, and the member list is
                    // read from its result.
                    CareCommunityMembers members = gson.fromJson(jsonObject.toString(), CareCommunityMembers.class);
                    getCareCommunityList = members.getResult().getMembers();
                    // An empty member list leaves the spinner untouched, so getSelectedItem stays
                    // null and the comment names no member.
                    if (getCareCommunityList.size() > 0)
                    {
                        listCareCommunityAdapter = new ArrayAdapter<Object>(this, R.layout.spinner_items);
                        for(int index = 0; index < getCareCommunityList.size(); index++)
                        {
                            String name = "";
                            // A member with an empty first name is shown by business name,
                            // otherwise by first and last name. Either way ", " and the
                            // sub-category follow, giving for example "First Last, SubCategory".
                            if(getCareCommunityList.get(index).getFirstname().length() == 0)
                            {
                                name = getCareCommunityList.get(index).getBusinessName();
                            } else
                            {
                                name = getCareCommunityList.get(index).getFirstname()+" "+getCareCommunityList.get(index).getLastname();
                            }
                            // Entries are added in list order, which keeps each spinner position
                            // equal to its index in getCareCommunityList.
                            listCareCommunityAdapter.add(name+", "+getCareCommunityList.get(index).getSubCategoryName());
                        }
                        listCareCommunityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                        // The dropdown layout and the selection listener are attached only after
                        // at least one member is loaded.
                        specificUserEditText.setAdapter(listCareCommunityAdapter);
                        specificUserEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // The position indexes getCareCommunityList directly, so the list
                                // and the adapter must stay in the same order.
                                carereqcom = getCareCommunityList.get(position).getBliss_Number();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {}
                        });
                    }
                }
            } catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        } else if(requestCode == MyServiceRequests.REQ_CARE_REQUEST_MEDICATION)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response.toString());
                if(jsonObject.getInt("status") == 1)
                {
                    // The "response" array is mapped straight to model objects. Any exception,
                    // including a missing key, is caught and leaves the adapter unset.
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    Gson gson = new Gson();
                    // The array is copied into a List because setAdapterToList and the adapter
                    // take a List.
                    RequestCareMedication[] medications = gson.fromJson(jsonArray.toString(), RequestCareMedication[].class);
                    List<RequestCareMedication> medicationList = new ArrayList<RequestCareMedication>();
                    for (RequestCareMedication medicare : medications)
                    {
                        medicationList.add(medicare);
                    }
                    setAdapterToList(medicationList);
                }
            } catch (Exception exception)
            {
                exception.printStackTrace();
            }

        } else if(requestCode == MyServiceRequests.REQ_UPLOAD_FILE)
        {
            Log.e("upload success response", "success");
            // Upload replies arrive already parsed as a FileUpload rather than as JSON text, so
            // this cast depends on the multipart request delivering that type.
            FileUpload upload = (FileUpload) response;
            String status = upload.getMessage();
            String all = upload.getResponse();
            String ufields = upload.getFields();
            Log.e("upload success status ", "" + upload.getMessage());
            Log.e("upload succe response ", "" + all);
            Log.e("upload success fields ", "" + ufields);
            Log.e("upload success fields ", "" + upload.getFolderid());
            Log.e("upload success fields ", "" + upload.getStatus());
            if (mHud != null) {
                AppUtilities.hideProgressDialog(mHud);
            }
            // Status 1 puts the returned id into the media or document id string according to the
            // flags, adds a tile, clears the flags and empties the cache directory. Example: a
            // first image upload returning id 41 leaves clickedmedia ",41" and
            // arrayListImageCounter2 ["41"].
            if (upload.getStatus() == 1) {
                Utils.showCustomToast(status, this);
                // Image, video and audio all feed clickedmedia; only a file with all three flags
                // false counts as a document.
                if (isVideoUploadSelected || isImageUploadSelected || isAudioUploadSelected) {
                    setAttachMedia(String.valueOf(upload.getFileid()));
                    arrayListImageCounter2.add(String.valueOf(upload.getFileid()));
                } else {
                    arrayListImageCounter.add(String.valueOf(upload.getFileid()));
                    setAttachdocvalsnew(String.valueOf(upload.getFileid()));
                }
                // The flags are passed before they are cleared, so the tile learns its kind from
                // them.
                addImage(upload.getFileurl(), upload.getFileid(), isImageUploadSelected, isVideoUploadSelected, isAudioUploadSelected);
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
                isAudioUploadSelected = false;
                // The app cache directory is emptied after each successful upload.
                Utils.cleanCache(new File(Utils.getCacheDirectory(this)));
            } else {
                // A failed upload only shows the server's message. The flags stay set until the
                // next pick or recording sets them again.
                Utils.showCustomToast(status, this);
            }
        } else if(requestCode == MyServiceRequests.REQ_ADD_CARE_REQUEST)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response.toString());
                // Status 1 closes this screen. Any other status, or a parse error, leaves it open
                // without a message, with the overlay already hidden.
                int status = jsonObject.getInt("status");
                if(status == 1)
                {
                    // Only this screen finishes; nothing is passed back to the caller.
                    finish();
                }
            } catch (Exception jsonException)
            {
                jsonException.printStackTrace();
            }
        } else if(requestCode == MyServiceRequests.REQ_ACTIVITIES_TYPES)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response.toString());
                int status = jsonObject.getInt("status");
                if(status == 1)
                {
                    // The response array lists the request types the server allows for this
                    // patient.
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    ArrayList<String> types = new ArrayList<String>();
                    ArrayList<String> names = new ArrayList<String>();
                    // The for header does all the work: each pass reads typeofrequest and carename
                    // from one entry and then advances the index, and the loop body is empty. Only
                    // types is used by checkOptions.
                    for (int index = 0; index < jsonArray.length(); types.add(jsonArray.getJSONObject(index).getString("typeofrequest")), names.add(jsonArray.getJSONObject(index).getString("carename")), index++);
                    checkOptions(types, names);
                }
            } catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    private void checkOptions(ArrayList<String> types, ArrayList<String> names)
    {
        // Each tile is shown only if its allTypes value appears among the returned types. For
        // example, a reply listing only "consult" and "tech" leaves the appointment and tech tiles
        // visible and hides the other four.
        if(!compareOnline(allTypes[0], types)) {
            requestAppointmentLayout.setVisibility(View.GONE);
        } else {
            requestAppointmentLayout.setVisibility(View.VISIBLE);
        }

        if(!compareOnline(allTypes[1], types)) {
            medicationRefillLayout.setVisibility(View.GONE);
        } else {
            medicationRefillLayout.setVisibility(View.VISIBLE);
        }

        if(!compareOnline(allTypes[2], types)) {
            requestServiceLayout.setVisibility(View.GONE);
        } else {
            requestServiceLayout.setVisibility(View.VISIBLE);
        }

        if(!compareOnline(allTypes[3], types)) {
            requestSuppliesLayout.setVisibility(View.GONE);
        } else {
            requestSuppliesLayout.setVisibility(View.VISIBLE);
        }

        if(!compareOnline(allTypes[4], types)) {
            transportationLayout.setVisibility(View.GONE);
        } else {
            transportationLayout.setVisibility(View.VISIBLE);
        }

        if(!compareOnline(allTypes[5], types)) {
            systemTechLayout.setVisibility(View.GONE);
        } else {
            systemTechLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean compareOnline(String type, ArrayList<String> types)
    {
        // Linear, case-sensitive exact match. An empty list returns false, which hides the tile.
        for (int index = 0; index < types.size();index++)
        {
            if(type.equals(types.get(index)))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVolleyErrorListener(Object error)
    {
        // Hides the overlay only. No message is shown, and the upload flags keep their values.
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        // Month is passed on in the numbering the picker was seeded with, Calendar.MONTH, and
        // formatted for display by Utils.
        String stringDate = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, this);
        if(isStartDate)
        {
            fromRADate.setText(stringDate);
        } else {
            toRADate.setText(stringDate);
            // Resets the target so that the next picker opened without setting the flag fills the
            // From field.
            isStartDate = true;
        }
    }

    public void selectFromTime()
    {
        // This activity is both the context and the TimeSelectedListener, so the chosen time
        // arrives in onTimeSelected.
        CustomTimePicker timePicker = new CustomTimePicker(this, this);
        Bundle savedState = new Bundle();
        // The picker gets an empty arguments bundle, so it starts from its own defaults.
        timePicker.setArguments(savedState);
        timePicker.show(getSupportFragmentManager(), "Time Picker with Theme");
    }

    @Override
    public void onDriveDocDownloadSuccess(String path)
    {
        // The downloaded copy's path replaces whatever onActivityResult resolved, and the kind
        // flags set before the pick still apply.
        filePathToUpload = path;
        // RESULT_OK lets the downloaded local copy pass the same check in callUpload as a direct
        // pick.
        callUpload(RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String message)
    {
        // Clearing all three flags makes a later upload count as a document unless a picker sets
        // them again.
        Utils.showCustomToast(message, this);
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }

    @Override
    public void onError() { }

    //server calls
    private void sendRequestCare()
    {
        // Offline, nothing is sent and no message is shown.
        if(Utils.isOnline(this))
        {
            Map<String, String> params = new HashMap<String, String>();
            params.put("maincatnmae", mainCatName);
            // substring(1) drops the leading comma, so ",41,57" is sent as "41,57"; an empty list
            // sends "".
            params.put("clickedmedia", clickedmedia.length() > 0 ? clickedmedia.substring(1) : "");
            // Document ids are trimmed the same way from attachdocvalsnew.
            params.put("attchdocsval", attachdocvalsnew.length() > 0 ? attachdocvalsnew.substring(1) : "");
            params.put("userid", patientId);
            params.put("addedby", MySharedPreference.getPreferences(this, "USER_ID"));
            // EditText's Editable is a SpannableStringBuilder, which is what the cast relies on.
            // Html.toHtml turns the possibly edited comment back into HTML.
            params.put("rc_comment1", Html.toHtml((SpannableStringBuilder) commentET.getText()));
            // mainCatName starts as appointment, so a request sent before any category click takes
            // this branch.
            if(mainCatName.equalsIgnoreCase(appointment))
            {
                // Each category sends its own fixed maincat code alongside its own set of fields.
                params.put("maincat", "24");
                params.put("issues", mainCatName);
                params.put("carereqcom", carereqcom);
                params.put("reqloc", getAppointmentLocation());
                params.put("reqdrang", getAppointmentDR());
                // reqstart and reqend carry converted dates only for the calendar range; otherwise
                // they are empty strings.
                params.put("reqstart", fromCalendarDRRadioButton.isChecked() ? Utils.convertToServerFormat(fromRADate.getText().toString(), this, "MM-dd-yyyy") : "");
                params.put("reqend", fromCalendarDRRadioButton.isChecked() ? Utils.convertToServerFormat(toRADate.getText().toString(), this, "MM-dd-yyyy") : "");
                params.put("reqbday", getAppointmentDayTime());
            } else if(mainCatName.equalsIgnoreCase(systemPlatform))
            {
                params.put("maincat", "7");
                params.put("issues", getSystemIssues());
            } else if(mainCatName.equalsIgnoreCase(transportation))
            {
                params.put("maincat", "15");
                params.put("issues", getTransportationIssues());
                params.put("ReqDetails", getTransportationDetails());
                params.put("reqdrang", getTranportationDR());
                params.put("reqbday", getTransportDayTime());
                // The time goes out only while the specific-time option is checked. Otherwise
                // requetime is empty even if a time was picked earlier.
                params.put("requetime", sppecificTimeTRadioButton.isChecked() ? serverStartTime : "");
                params.put("ridecan", getTransportRideCan());
            } else if(mainCatName.equalsIgnoreCase(services))
            {
                params.put("maincat", "27");
                params.put("issues", getServiceIssues());
                params.put("rc_from", getServiceForms());
            } else if(mainCatName.equalsIgnoreCase(supplies))
            {
                params.put("maincat", "28");
                params.put("issues", getSuppliesIssues());
                params.put("paidby", getSuppliesPaidBy());
            } else if(mainCatName.equalsIgnoreCase(medicationRefill))
            {
                params.put("maincat", "29");
                // issues carries the stock label with a prefix, while medicabegone carries it
                // bare. The chosen medications reach the server only inside the comment text.
                params.put("issues", "Medication stock: " + getMedicationGone());
                params.put("medicabegone", getMedicationGone());
            }
            // ipri is the code from getPriorityValue, which is non-empty whenever step three was
            // reached through goToCommentAttachment.
            params.put("ipri", getPriorityValue());
            // The overlay stays up until the reply or an error handler hides it.
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.sending_request));
            MyServiceRequests.makingStringRequest(AddRequestCareActivity.this, params, AddRequestCareActivity.this, Request.Method.POST,
                    "https://carehub.example/pub/appApi/AddRequestcare.php", MyServiceRequests.REQ_ADD_CARE_REQUEST);
        }
    }

    //common methods
    private String getMedicationGone()
    {
        // Returns the label of the first checked option in the order written, or "" when none is
        // checked. The other single-choice getters below follow the same pattern.
        return alreadyIsRadioButton.isChecked() ? alreadyIsRadioButton.getText().toString()
                : fewDaysRadioButton.isChecked() ? fewDaysRadioButton.getText().toString()
                : oneTwoWeeksRadioButton.isChecked() ? oneTwoWeeksRadioButton.getText().toString()
                : "";
    }

    private String getSuppliesPaidBy()
    {
        // Order of precedence: insurance, my account, through program, donated.
        return insuranceIfAppicableRadioButton.isChecked() ? insuranceIfAppicableRadioButton.getText().toString()
                : myAccountRadioButton.isChecked() ? myAccountRadioButton.getText().toString()
                : throughProgramIfAppicableRadioButton.isChecked() ? throughProgramIfAppicableRadioButton.getText().toString()
                : donatedIfPossibleRadioButton.isChecked() ? donatedIfPossibleRadioButton.getText().toString()
                : "";
    }

    private String getSuppliesIssues()
    {
        return woundCareRadioButton.isChecked() ? woundCareRadioButton.getText().toString()
                : diabeticStripsRadioButton.isChecked() ? diabeticStripsRadioButton.getText().toString()
                : oxygenRadioButton.isChecked() ? oxygenRadioButton.getText().toString()
                : ostomySuppliesRadioButton.isChecked() ? ostomySuppliesRadioButton.getText().toString()
                : skinCareRadioButton.isChecked() ? skinCareRadioButton.getText().toString()
                : assistiveDevicesRadioButton.isChecked() ? assistiveDevicesRadioButton.getText().toString()
                : "";
    }

    private String getServiceForms()
    {
        String forms = "";
        // Each checked label is appended with ", ", and the last two characters are cut off
        // afterwards. With labels A and C checked: "A, C, " becomes "A, C". With nothing checked,
        // the result is "".
        forms = paidServiceSCB.isChecked() ? forms.concat(paidServiceSCB.getText().toString()+", ") : forms;
        forms = familyFiendSCB.isChecked() ? forms.concat(familyFiendSCB.getText().toString()+", ") : forms;
        forms = volunteerSCB.isChecked() ? forms.concat(volunteerSCB.getText().toString()+", ") : forms;
        forms = programAssistanceSCB.isChecked() ? forms.concat(programAssistanceSCB.getText().toString()+", ") : forms;
        if (forms.length() > 0) {
            forms = forms.substring(0, forms.length()-2);
        }
        return forms;
    }

    private String getServiceIssues()
    {
        return laundryRadioButton.isChecked() ? laundryRadioButton.getText().toString()
                : majorCleanUpRadioButton.isChecked() ? majorCleanUpRadioButton.getText().toString()
                : routineCleaningRadioButton.isChecked() ? routineCleaningRadioButton.getText().toString()
                : applianceIssueRadioButton.isChecked() ? applianceIssueRadioButton.getText().toString()
                : outsideAssistanceRadioButton.isChecked() ? outsideAssistanceRadioButton.getText().toString()
                : projectPlanningRadioButton.isChecked() ? projectPlanningRadioButton.getText().toString()
                : simpleFixRadioButton.isChecked() ? simpleFixRadioButton.getText().toString()
                : medicalEquipmentRadioButton.isChecked() ? medicalEquipmentRadioButton.getText().toString()
                : medicalQuestionRadioButton.isChecked() ? medicalQuestionRadioButton.getText().toString()
                : newIssueRadioButton.isChecked() ? newIssueRadioButton.getText().toString()
                : personalCareRadioButton.isChecked() ? personalCareRadioButton.getText().toString()
                : "";
    }

    private String getTransportRideCan()
    {
        String rideCan = "";
        // Same join-and-trim as getServiceForms, over the ride-provider checkboxes.
        rideCan = paidServiceCB.isChecked() ? rideCan.concat(paidServiceCB.getText().toString()+", ") : rideCan;
        rideCan = familyFiendCB.isChecked() ? rideCan.concat(familyFiendCB.getText().toString()+", ") : rideCan;
        rideCan = volunteerCB.isChecked() ? rideCan.concat(volunteerCB.getText().toString()+", ") : rideCan;
        rideCan = sponsoredProgramCB.isChecked() ? rideCan.concat(sponsoredProgramCB.getText().toString()+", ") : rideCan;
        if (rideCan.length() > 0) {
            rideCan = rideCan.substring(0, rideCan.length()-2);
        }
        return rideCan;
    }

    private String getTransportDayTime()
    {
        // The specific-time option returns its label only; the actual time travels separately as
        // serverStartTime.
        return earlyAmTRadioButton.isChecked() ? earlyAmTRadioButton.getText().toString()
                : midDayTRadioButton.isChecked() ? midDayTRadioButton.getText().toString()
                : anyTRadioButton.isChecked() ? anyTRadioButton.getText().toString()
                : eveningAmTRadioButton.isChecked() ? eveningAmTRadioButton.getText().toString()
                : lateAfternoonTRadioButton.isChecked() ? lateAfternoonTRadioButton.getText().toString()
                : sppecificTimeTRadioButton.isChecked() ? sppecificTimeTRadioButton.getText().toString()
                : "";
    }

    private String getTranportationDR()
    {
        return todayTRadioButton.isChecked() ? todayTRadioButton.getText().toString()
                : tomorrowTRadioButton.isChecked() ? tomorrowTRadioButton.getText().toString()
                : thisWeekTRadioButton.isChecked() ? thisWeekTRadioButton.getText().toString()
                : "";
    }

    private String getTransportationDetails()
    {
        String details = "";
        // Joins the checked destination labels the same way; with nothing checked it returns "".
        details = toAppointmentCB.isChecked() ? details.concat(toAppointmentCB.getText().toString()+", ") : details;
        details = toGroceryCB.isChecked() ? details.concat(toGroceryCB.getText().toString()+", ") : details;
        details = toCommunityEventCB.isChecked() ? details.concat(toCommunityEventCB.getText().toString()+", ") : details;
        if (details.length() > 0) {
            details = details.substring(0, details.length()-2);
        }
        return details;
    }

    private String getTransportationIssues()
    {
        // One-time ride takes precedence over need-assistance if both are checked.
        return oneTimeRideRadioButton.isChecked() ? oneTimeRideRadioButton.getText().toString()
                : needAssistanceRadioButton.isChecked() ? needAssistanceRadioButton.getText().toString()
                : "";
    }

    private String getSystemIssues()
    {
        String issues = "";
        // Uses fixed English sentences rather than checkbox labels, so changing a label in the
        // layout does not change what is sent.
        issues = cantHearCB.isChecked() ? issues.concat("Can not hear people in video call, ") : issues;
        issues = cantSeeCB.isChecked() ? issues.concat("Can not see people in video, ") : issues;
        issues = cantSeeButtonsCB.isChecked() ? issues.concat("Can not see some of the buttons on the screen, ") : issues;
        issues = gettingErrorMessageCB.isChecked() ? issues.concat("Getting error messages, ") : issues;
        issues = cantSyncCB.isChecked() ? issues.concat("Can not sync health device, ") : issues;
        issues = issueWithReminderCB.isChecked() ? issues.concat("Issue with reminders, ") : issues;
        if (issues.length() > 0) {
            issues = issues.substring(0, issues.length()-2);
        }
        return issues;
    }

    private String getPriorityValue()
    {
        // Returns the server code for the checked priority, or "". goToCommentAttachment treats ""
        // as the missing-priority case.
        return immediateRadioButton.isChecked() ? "6"
                : todayRadioButton.isChecked() ? "7"
                : atConvenienceRadioButton.isChecked() ? "8"
                : "";
    }

    private String getPriority()
    {
        // Returns the display label of the same priority, used only in the comment text.
        return immediateRadioButton.isChecked() ? immediateRadioButton.getText().toString()
                : todayRadioButton.isChecked() ? todayRadioButton.getText().toString()
                : atConvenienceRadioButton.isChecked() ? atConvenienceRadioButton.getText().toString()
                : "";
    }

    private String getAppointmentDayTime()
    {
        return earlyAmBTRadioButton.isChecked() ? earlyAmBTRadioButton.getText().toString()
                : midDayBTRadioButton.isChecked() ? midDayBTRadioButton.getText().toString()
                : anyBTRadioButton.isChecked() ? anyBTRadioButton.getText().toString()
                : eveningAmBTRadioButton.isChecked() ? eveningAmBTRadioButton.getText().toString()
                : lateAfternoonBTRadioButton.isChecked() ? lateAfternoonBTRadioButton.getText().toString()
                : "";
    }

    private String getAppointmentDR()
    {
        // The calendar option is tested last, so it wins only when none of today, tomorrow or this
        // week is checked.
        return todayDRRadioButton.isChecked() ? todayDRRadioButton.getText().toString()
                : tomorrowDRRadioButton.isChecked() ? tomorrowDRRadioButton.getText().toString()
                : thisWeekDRRadioButton.isChecked() ? thisWeekDRRadioButton.getText().toString()
                : fromCalendarDRRadioButton.isChecked() ? fromCalendarDRRadioButton.getText().toString()
                : "";
    }

    private String getAppointmentLocation()
    {
        // Office takes precedence over home and video call.
        return atOfficeRadioButton.isChecked() ? atOfficeRadioButton.getText().toString()
                : atHomeRadioButton.isChecked() ? atHomeRadioButton.getText().toString()
                : videoCallRadioButton.isChecked() ? videoCallRadioButton.getText().toString()
                : "";
    }

    /**upload image methods**/
    public void addImage(String url, long fileid, boolean isImage, boolean isVideo, boolean isAudio)
    {
        // Inflates one tile and fills it according to the kind flags passed in. The click handlers
        // capture those parameters, so each tile keeps its kind after the fields are reset.
        LayoutInflater inflater = LayoutInflater.from(this);
        final View mView = inflater.inflate(R.layout.msg_feed_upoaded_images, null);
        ImageView selected_image = (ImageView) mView.findViewById(R.id.selected_image);
        TextView textViewCross = (TextView) mView.findViewById(R.id.textViewCross);
        if (isImage)
        {
            // Glide loads the image from the server URL asynchronously into the tile.
            Glide.with(this).load(url).into(selected_image);
            // The tag carries the file id with the image tile.
            selected_image.setTag(Long.valueOf(fileid));
            this.arrayListImageURLs.add(url);
            // Counters are made visible here and are not hidden again in this class, even when the
            // last item of a kind is removed.
            this.imagesTabCount.setVisibility(View.VISIBLE);
        } else if (isVideo)
        {
            try
            {
                selected_image.setImageResource(R.drawable.abliss_uploaded_video);
                this.arrayListVideoURLs.add(url);
                this.videosTabCount.setVisibility(View.VISIBLE);
            } catch (Throwable error)
            {
                error.printStackTrace();
            }
        } else if (isAudio)
        {
            try
            {
                selected_image.setImageResource(R.drawable.abliss_audio_inactive);
                this.arrayListAudioURLs.add(url);
                this.audioTabCount.setVisibility(View.VISIBLE);
            } catch (Throwable error)
            {
                error.printStackTrace();
            }
        } else
        {
            selected_image.setImageResource(R.drawable.link);
            this.arrayListDocumentsURLs.add(url);
            this.documentsTabCount.setVisibility(View.VISIBLE);
        }
        // Tapping a tile opens the viewer that matches its kind.
        selected_image.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (isImage)
                {
                    openDetailDialog("images", url);
                } else if (isVideo)
                {
                    openDetailDialog("videos", url);
                } else if (isAudio)
                {
                    openDetailDialog("audios", url);
                } else
                {
                    openDetailDialog("document", url);
                }
            }
        });
        textViewCross.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The cross removes the tile, then drops its id and URL so that the posted ids and
                // the counters stay in step with what is shown.
                horizontalImages.removeView(mView);
                if (isImage)
                {
                    // Media tiles rebuild clickedmedia through refreshCounter2; document tiles
                    // rebuild attachdocvalsnew through refreshCounter.
                    refreshCounter2(fileid);
                    arrayListImageURLs.remove(url);
                } else if (isVideo)
                {
                    refreshCounter2(fileid);
                    arrayListVideoURLs.remove(url);
                } else if (isAudio)
                {
                    refreshCounter2(fileid);
                    arrayListAudioURLs.remove(url);
                } else
                {
                    // Document removal uses the document id list and its own rebuild method.
                    refreshCounter(fileid);
                    arrayListDocumentsURLs.remove(url);
                }
                updateCounts();
            }
        });
        this.horizontalImages.addView(mView);
        // Refreshes all four counters from the URL list sizes after the new tile is added.
        updateCounts();
    }

    public void openDetailDialog(String mode, String clickimageurl)
    {
        // Any mode other than images, videos or audios falls through to the document viewer.
        if (mode.equals("images"))
        {
            setWebViewForImage(clickimageurl);
        } else if (mode.equals("videos"))
        {
            setViewView(clickimageurl);
        } else if (mode.equals("audios"))
        {
            openPlayDialog(clickimageurl);
        } else
        {
            setWebViewForPdf(clickimageurl);
        }
    }

    private void openPlayDialog(final String clickimageurl)
    {
        // A new local dialog is used for playback, separate from the recordDialog field that holds
        // the recording dialog.
        RecordDialog recordDialog = RecordDialog.newInstance(getString(R.string.playaudio));
        recordDialog.setMessage(getString(R.string.taptoplay));
        recordDialog.setTitle(getString(R.string.playaudio));
        recordDialog.setStateAndFile(clickimageurl);
        recordDialog.setDirectPlay(true);
        recordDialog.show(getFragmentManager(), "TAG");
        recordDialog.setPositiveButton("Done", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String actionTitle) {
                recordDialog.dismiss();
            }
        });
    }

    private void setWebViewForPdf(String url)
    {
        // The title is the text after the last "/". A URL without "/" gives lastIndexOf -1, so +1
        // starts at 0 and the whole URL is used.
        final String eventName = url.substring(url.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        // Not cancelable, so the back key does not close it; only the close button dismisses it.
        dialog.setCancelable(false);
        TextView viewName = (TextView) dialog.findViewById(R.id.dialog_event_name);
        viewName.setText(eventName);
        WebView webView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        // Documents open through the Google Docs viewer. The file URL is appended encoded.
        webView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(url));
        // JavaScript is enabled and a plain WebViewClient keeps page navigation inside this
        // WebView rather than handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        dialog.show();
        TextView close = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        close.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    private void setViewView(String url)
    {
        final String eventName = url.substring(url.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        dialog.setContentView(R.layout.video_player_dialog);
        dialog.setCancelable(false);
        TextView viewName = (TextView) dialog.findViewById(R.id.dialog_event_name);
        viewName.setText(eventName);
        // The MediaController is anchored to the VideoView and drives it, giving play, pause and
        // seek controls over the dialog.
        final VideoView videoView = (VideoView) dialog.findViewById(R.id.dialog_videoViewEncounter);
        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);
        mc.setMediaPlayer(videoView);
        Uri video = Uri.parse(url);
        videoView.setMediaController(mc);
        videoView.setVideoURI(video);
        dialog.show();
        // Playback starts right after the dialog is shown and streams from the server URL.
        videoView.start();
        ((TextView) dialog.findViewById(R.id.dialog_close_btn)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Playback is stopped before dismissing, so audio does not continue after the
                // dialog closes.
                videoView.stopPlayback();
                dialog.dismiss();
            }
        });
    }

    private void setWebViewForImage(String url)
    {
        final String eventName = url.substring(url.lastIndexOf("/") + 1);
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);
        TextView viewName = (TextView) dialog.findViewById(R.id.dialog_event_name);
        viewName.setText(eventName);
        WebView webView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        // Images are loaded directly from their URL, while documents go through a viewer service.
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        dialog.show();
        TextView close = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        close.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    private void refreshCounter2(long fileid)
    {
        // Removes the id, then rebuilds ",a,b" from the rest and passes it to setAttachMedia.
        // Example: ids 41 and 57, remove 41, gives ",57", which replaces clickedmedia because it
        // contains a comma. With nothing left, "" clears it.
        this.arrayListImageCounter2.remove(String.valueOf(fileid));
        String ids = "";
        for (int index = 0; index < this.arrayListImageCounter2.size(); index++)
        {
            // Each remaining id is prefixed with a comma, matching the format sendRequestCare
            // trims.
            ids = ids + "," + this.arrayListImageCounter2.get(index);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + ids);
        setAttachMedia(ids);
    }

    private void refreshCounter(long fileid)
    {
        // Same rebuild as refreshCounter2, applied to document ids and attachdocvalsnew.
        this.arrayListImageCounter.remove(String.valueOf(fileid));
        String ids = "";
        for (int index = 0; index < this.arrayListImageCounter.size(); index++)
        {
            ids = ids + "," + this.arrayListImageCounter.get(index);
        }
        System.out.println("PostMessageFeedFragment.refreshCounter " + ids);
        setAttachdocvalsnew(ids);
    }

    @OnClick(R.id.videoBt)
    public void selectVIdeo()
    {
        // Mode 0 selects video in openGalleryCaremaDialog; selectImage passes 1 for images.
        openGalleryCaremaDialog(0);
    }

    @OnClick(R.id.attachmentBt)
    public void selectAttachment()
    {
        // Clears the image and video flags, so the picked file is labeled and recorded as a
        // document.
        isImageUploadSelected = false;
        isVideoUploadSelected = false;
        showFileChooser();
    }

    @OnClick(R.id.photoBt)
    public void selectImage()
    {
        openGalleryCaremaDialog(1);
    }

    @OnClick(R.id.audioBt)
    public void openAudioRecorde()
    {
        openRecordDialog();
    }

    private void openRecordDialog()
    {
        // Kept in a field. The dialog's positive button hands back the recorded file path.
        recordDialog = RecordDialog.newInstance(getString(R.string.record_audio));
        recordDialog.setMessage(getString(R.string.tap_to_start_recording));
        recordDialog.setTitle(getString(R.string.record_audio));
        recordDialog.show(getFragmentManager(), "TAG");
        recordDialog.setPositiveButton("Upload", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String actionTitle) {
                // A null or empty path uploads nothing and leaves the dialog to the library.
                if(actionTitle != null && actionTitle.length() > 0)
                {
                    buildAudioUpload(actionTitle);
                }
            }
        });
    }

    public void buildAudioUpload(String path)
    {
        // The overlay and the audio flag are set before the upload starts, so progress labels read
        // "Audio".
        this.mHud = AppUtilities.showProgressDialog(this, getString(R.string.uploading_audio));
        // Setting audio and clearing the other two makes the reply go into clickedmedia and
        // produce an audio tile.
        this.isAudioUploadSelected = true;
        this.isImageUploadSelected = false;
        this.isVideoUploadSelected = false;
        FileUpload fileUpload = new FileUpload();
        fileUpload.setMtype("Audio");
        // For audio the owner number is the stored USER_ID, whereas callUpload uses patientId.
        fileUpload.setBliss_Number(MySharedPreference.getPreferences(this, "USER_ID"));
        fileUpload.setCreated_By(MySharedPreference.getPreferences(this, "USER_ID"));
        fileUpload.setFilePath(path);
        File file = new File(path);
        fileUpload.setFileName(file.getName());
        fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
        // The whole file is read into memory and attached alongside the streamed request body.
        fileUpload.setLinkurl(convertFileToBytesArray(file));
        callUpoadFunction(fileUpload);
    }

    public void openGalleryCaremaDialog(final int mode)
    {
        // Mode 1 sets the image flag and any other value sets the video flag. Both show flipper
        // child 1, the same child that the image and video buttons move to.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper vf = (ViewFlipper) dialog.findViewById(R.id.viewFlipper);
        ImageView pickFromCamera = (ImageView) dialog.findViewById(R.id.pickFromCamera);
        ImageView pickFromGallery = (ImageView) dialog.findViewById(R.id.pickFromGallery);
        ImageView imagePick = (ImageView) dialog.findViewById(R.id.pickImage);
        ImageView videoPick = (ImageView) dialog.findViewById(R.id.pickVideo);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        vf.setInAnimation(this, android.R.anim.slide_in_left);
        vf.setOutAnimation(this, android.R.anim.slide_out_right);
        // The flags are set before any picker opens, so onActivityResult and callUpload already
        // know the kind.
        if (mode == 1)
        {
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            vf.setDisplayedChild(1);
        } else
        {
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            vf.setDisplayedChild(1);
        }
        cancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Cancel clears both flags, so a later document pick is not treated as media.
                isVideoUploadSelected = false;
                isImageUploadSelected = false;
                dialog.dismiss();
            }
        });
        pickFromCamera.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The camera and gallery buttons branch on the video flag, and the dialog closes
                // after either choice.
                if (isVideoUploadSelected)
                {
                    dispatchTakeVideoIntent();
                } else
                {
                    dispatchTakePictureIntent();
                }
                dialog.dismiss();
            }
        });
        pickFromGallery.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                if (isVideoUploadSelected)
                {
                    fetchVideoFromGallery();
                } else
                {
                    fetchImageFromGallery();
                }
                dialog.dismiss();
            }
        });
        imagePick.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                vf.setDisplayedChild(1);
            }
        });
        videoPick.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                vf.setDisplayedChild(1);
            }
        });
        dialog.show();
    }

    public void fetchImageFromGallery()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Allowing multiple selection means several images come back as ClipData instead of a
        // single data Uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // SELECT_IMAGE is the code onActivityResult matches for gallery images.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
    }

    public void fetchVideoFromGallery()
    {
        // Picks from the external video collection, so the returned Uri can be resolved to a path
        // through the _data column.
        Intent takeVideoFromGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(takeVideoFromGalleryIntent, REQUEST_TAKE_GALLERY_VIDEO);
    }

    private void dispatchTakeVideoIntent()
    {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Starts only if some app can handle the capture intent; otherwise nothing happens and the
        // video flag stays set.
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private void dispatchTakePictureIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null && takePictureIntent.resolveActivity(getPackageManager()) != null)
        {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private void showFileChooser()
    {
        // Both storage permissions must be granted before the chooser opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                // Opens the system chooser for openable content with multiple selection allowed.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                // Only PDF files are offered in the chooser.
                intent.setType("application/pdf");
                startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);
                return;
            }
            // When a permission is missing, the chooser does not open in the same tap. The request
            // asks for storage, camera and phone permissions together.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        String absolutePath;
        // Set when the picked Uri belongs to the cloud-documents provider, which has no local
        // path. Such files are downloaded by DriveDocDownload and uploaded from the copy.
        boolean isDrive = false;

        // Follow-up screens: RESULT_OK finishes this activity, and any result skips the upload
        // logic below.
        if (requestCode == FROM_NEXT_ACTIVITY)
        {
            if(resultCode == RESULT_OK)
            {
                finish();
            }
        } else {
            if (requestCode == SELECT_IMAGE)
            {
                // Data is read only after a successful pick.
                if (resultCode == RESULT_OK)
                {
                    // Cleared first so that a failed resolution cannot re-upload a path left over
                    // from an earlier pick.
                    filePathToUpload = "";
                    try
                    {
                        // Only a single-Uri result sets filePathToUpload. For a multi-item
                        // ClipData result, the item paths are only printed here.
                        if (data.getData() != null && data.getClipData() == null)
                        {
                            Uri mImageUri = data.getData();
                            // Local content is resolved to a file path by ImageFilePath; provider
                            // Uris are routed to the download path instead.
                            if (!mImageUri.toString().contains("content://com.google.android.apps.docs.storage"))
                            {
                                String filePath = ImageFilePath.getPath(this, mImageUri);
                                System.out.println("PostMessageFeedFragment.onActivityResult -- " + filePath);
                                filePathToUpload = filePath;
                            } else
                            {
                                isDrive = true;
                            }
                        } else if (data.getClipData() != null)
                        {
                            // Walks every returned item and prints its resolved path.
                            ClipData mClipData = data.getClipData();
                            for (int i = 0; i < mClipData.getItemCount(); i++)
                            {
                                Uri uri = mClipData.getItemAt(i).getUri();
                                System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + ImageFilePath.getPath(this, uri));
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        String errorMsg = e.getMessage();
                        System.out.println("PostMessageFeedFragment.onActivityResult " + errorMsg);
                    }
                } else if (resultCode == RESULT_CANCELED)
                {
                    // Only the image picker shows a cancellation toast.
                    Utils.showCustomToast("Cancelled", this);
                }
            } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO)
            {
                if (resultCode == RESULT_OK)
                {
                    Uri selectedVideoUri1 = data.getData();
                    if (!selectedVideoUri1.toString().contains("content://com.google.android.apps.docs.storage"))
                    {
                        String videoPath = selectedVideoUri1.getPath();
                        // getPath returns null when the query gives no cursor. callUpload then
                        // does nothing, because its conditions need a non-null path.
                        String videoPath2 = getPath(selectedVideoUri1);
                        System.out.println("PostMessageFeedFragment.onActivityResult " + videoPath);
                        System.out.println("PostMessageFeedFragment.onActivityResult " + selectedVideoUri1);
                        filePathToUpload = videoPath2;
                    } else
                    {
                        isDrive = true;
                    }
                }
            } else if (requestCode == REQUEST_VIDEO_CAPTURE)
            {
                if (resultCode == RESULT_OK)
                {
                    // Resolves the recorded video's content Uri to a file path through the _data
                    // column.
                    absolutePath = new File(getRealPathFromURI(data.getData())).getAbsolutePath();
                    System.out.println("PostMessageFeedFragment.onActivityResult " + absolutePath);
                    filePathToUpload = absolutePath;
                }
            } else if (requestCode == REQUEST_IMAGE_CAPTURE)
            {
                if (resultCode == RESULT_OK)
                {
                    // Without an output Uri, the camera returns a small bitmap in the "data"
                    // extra. It is saved into the media store to get a Uri, which is then resolved
                    // to a file path.
                    absolutePath = new File(getRealPathFromURI(getImageUri(this, (Bitmap) data.getExtras().get("data")))).getAbsolutePath();
                    filePathToUpload = absolutePath;
                }
            } else if (requestCode == FILE_SELECT_CODE)
            {
                if (resultCode == RESULT_OK)
                {
                    filePathToUpload = "";
                    try
                    {
                        Uri mImageUri;
                        if (data.getData() != null && data.getClipData() == null)
                        {
                            mImageUri = data.getData();
                            if (!mImageUri.toString().contains("content://com.google.android.apps.docs.storage"))
                            {
                                // FilePath resolves the document Uri; documents use this helper
                                // while images use ImageFilePath.
                                String filePath = FilePath.getPath(this, mImageUri);
                                System.out.println("ConnectToDoctorFragment.onActivityResult " + filePath);
                                filePathToUpload = filePath;
                            } else
                            {
                                isDrive = true;
                            }
                        } else if (data.getClipData() != null)
                        {
                            // Multiple documents are gathered into a list and their paths printed.
                            ClipData mClipData = data.getClipData();
                            ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                            for (int i = 0; i < mClipData.getItemCount(); i++)
                            {

                                Uri uri = mClipData.getItemAt(i).getUri();
                                mArrayUri.add(uri);
                                System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + i + " " + FilePath.getPath(this, uri));
                            }
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
            System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
            if (isDrive)
            {
                // Drive documents are downloaded first and uploaded from the local copy
                DriveDocDownload downloadTask = new DriveDocDownload(this, this);
                downloadTask.initDownload(data.getData());
            } else
            {
                // Runs for every picker result, including cancellations. callUpload itself uploads
                // only when resultCode is RESULT_OK.
                callUpload(resultCode);
            }
        }
    }

    private void callUpload(int resultCode)
    {
        Log.e("filePathToUpload", "" + this.filePathToUpload);
        // Uploads only with a non-empty path, a RESULT_OK result and a size accepted by
        // AppUtilities.checkFileSize.
        if (this.filePathToUpload != null && this.filePathToUpload.length() > 0 && resultCode == RESULT_OK && AppUtilities.checkFileSize(this.filePathToUpload))
        {
            String msg = getString(R.string.uploading_doc);
            // The overlay message follows the kind flags, with document as the fallback. Audio
            // goes through buildAudioUpload instead of this method.
            if (this.isVideoUploadSelected)
            {
                msg = getString(R.string.uploading_vid);
            } else if (this.isImageUploadSelected)
            {
                msg = getString(R.string.uploading_img);
            }
            this.mHud = AppUtilities.showProgressDialog(this, msg);
            FileUpload fileUpload = new FileUpload();
            if (this.isVideoUploadSelected)
            {
                fileUpload.setMtype("Undefined");
            } else if (this.isImageUploadSelected)
            {
                fileUpload.setMtype("Undefined");
            } else
            {
                fileUpload.setMtype("Undefined");
            }
            // The patient is set as the file owner, and the stored USER_ID as the creator.
            fileUpload.setBliss_Number(patientId);
            fileUpload.setCreated_By(MySharedPreference.getPreferences(this, "USER_ID"));
            fileUpload.setFilePath(this.filePathToUpload);
            File file = new File(this.filePathToUpload);
            fileUpload.setFileName(file.getName());
            fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
            // Like buildAudioUpload, this reads the whole file into memory and then starts the
            // multipart request.
            fileUpload.setLinkurl(convertFileToBytesArray(file));
            callUpoadFunction(fileUpload);
        } else if (this.filePathToUpload != null && !AppUtilities.checkFileSize(this.filePathToUpload))
        {
            blockUpload();
        }
    }

    public void blockUpload()
    {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this, R.style.mytheme_new);
        try
        {
            // The dialog tells the user the file is too large; its button clears all kind flags.
            dlgAlert.setTitle(getString(R.string.upload_blocked));
            dlgAlert.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            dlgAlert.setPositiveButton(getString(R.string.i_understand), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Clearing the flags means the next pick starts fresh as a document unless a
                    // picker sets them again.
                    isVideoUploadSelected = false;
                    isAudioUploadSelected = false;
                    isImageUploadSelected = false;
                }
            });
            dlgAlert.show();
        } catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + dlgAlert);
        }
    }

    public static byte[] convertFileToBytesArray(File file)
    {
        FileInputStream fileInputStream = null;
        // Sizes the buffer from file.length() cast to int. A missing file has length 0 and gives
        // an empty array.
        byte[] bFile = new byte[((int) file.length())];
        try {
            fileInputStream = new FileInputStream(file);
            // On FileNotFoundException or IOException the error is logged and the buffer is
            // returned as allocated.
            fileInputStream.read(bFile);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bFile;
    }

    public static String getMimeType(String url)
    {
        // Looks the extension up in the platform MIME table; an unknown or missing extension
        // yields null. Example: "/x/report.pdf" gives "pdf", which gives "application/pdf".
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String mType = null;
        if (ext != null) {
            mType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return mType;
    }

    public String getRealPathFromURI(Uri contentUri)
    {
        // managedQuery ties the cursor to the activity's lifecycle. This method expects a cursor
        // with at least one row and reads the _data column of the first.
        Cursor cursor = managedQuery(contentUri, new String[]{"_data"}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public Uri getImageUri(Context inContext, Bitmap inImage)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the media store with the title "Title"; the returned
        // string is parsed into the Uri that is returned.
        return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null));
    }

    public String getPath(Uri uri)
    {
        String[] projection = new String[]{"_data"};
        String str = null;
        // Unlike getRealPathFromURI, this returns null when the query gives no cursor.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            str = cursor.getString(column_index);
        }
        return str;
    }

    private void callUpoadFunction(FileUpload fileUpload)
    {
        File file = new File(fileUpload.getFilePath());
        // The ProgressRequestBody streams the file and reports to onProgressUpdate and onFinish;
        // the reply arrives as REQ_UPLOAD_FILE.
        MyServiceRequests.makeMultiPartRequest2(this, this, MyServiceRequests.REQ_UPLOAD_FILE, fileUpload, new ProgressRequestBody(file, this, fileUpload.getMimeType()));
    }

    public void updateCounts()
    {
        // Each counter shows its URL list's size as text, so the counters follow tile additions
        // and removals.
        this.audioTabCount.setText("" + this.arrayListAudioURLs.size());
        this.videosTabCount.setText("" + this.arrayListVideoURLs.size());
        this.imagesTabCount.setText("" + this.arrayListImageURLs.size());
        this.documentsTabCount.setText("" + this.arrayListDocumentsURLs.size());
    }

    @Override
    public void onProgressUpdate(int percentage)
    {
        if (mHud != null)
        {
            // The label follows the kind flags, checked in the order image, video, audio, with
            // document as the fallback.
            if (isImageUploadSelected)
            {
                mHud.setLabel("Uploading Image.." + percentage + "%");
            } else if (isVideoUploadSelected)
            {
                mHud.setLabel("Uploading Video.." + percentage + "%");
            } else if (isAudioUploadSelected)
            {
                mHud.setLabel("Uploading Audio.." + percentage + "%");
            } else
            {
                mHud.setLabel("Uploading Document.." + percentage + "%");
            }
        }
    }

    @Override
    public void onFinish()
    {
        if (mHud != null)
        {
            // Shows 100% once the body is written. The overlay stays up until the server reply
            // hides it.
            if (isImageUploadSelected)
            {
                mHud.setLabel("Uploading Image..100%");
            } else if (isVideoUploadSelected)
            {
                mHud.setLabel("Uploading Video..100%");
            } else if (isAudioUploadSelected)
            {
                mHud.setLabel("Uploading Audio..100%");
            } else
            {
                mHud.setLabel("Uploading Document..100%");
            }
        }
    }

    public void setAttachdocvalsnew(String fileid)
    {
        // A value containing a comma replaces the whole list, which is how refreshCounter's
        // rebuilt string is stored. "" clears it.
        if (fileid.contains(","))
        {
            this.attachdocvalsnew = fileid;
        } else if (fileid.equals(""))
        {
            this.attachdocvalsnew = "";
        } else
        {
            // A single id is appended with a comma: "" and then 41 gives ",41"; adding 57 next
            // gives ",41,57".
            this.attachdocvalsnew += "," + fileid;
        }
    }

    public void setAttachMedia(String fileid)
    {
        // Same three cases as setAttachdocvalsnew, applied to media ids in clickedmedia.
        if (fileid.contains(","))
        {
            this.clickedmedia = fileid;
        } else if (fileid.equals(""))
        {
            this.clickedmedia = "";
        } else
        {
            this.clickedmedia += "," + fileid;
        }
    }

    @Override
    public void onTimeSelected(String showTime, String sendTime)
    {
        // The display text goes to the field, while the server-form time is kept for the comment
        // and requetime.
        specificTime.setText(showTime);
        this.serverStartTime = sendTime;
    }

    public void addRemoveText(String text, boolean isAdd) { }
}
