/*
 * Sends the app's requests to its backend and hands each reply to a listener supplied by the
 * caller, using two HTTP stacks side by side. Static helpers build Volley form POSTs on one lazily
 * created queue, each with a 90-second timeout, no retry and no caching. They either pass the raw
 * reply text back with an integer request code or map it with Gson into a model before calling a
 * typed callback. The Retrofit paths, meaning the static multipart uploads and every instance
 * method, go through RetrofitClient and APIInterface and forward the Retrofit response, its body,
 * or a fixed error string. An instance must be built with the listener its method reports to,
 * because every other listener field stays null. The download path writes the body to external
 * storage on a background task before it reports.
 */
package com.elnora.blissapp.services;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.interfaces.OnFetchStatesEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.globalViews.models.StateDataResponse;
import com.elnora.blissapp.interfaces.DeleteMeetingEvent;
import com.elnora.blissapp.interfaces.InviteMembersToMeetingEvent;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.AddClaimCode;
import com.elnora.blissapp.model.AddICDCode;
import com.elnora.blissapp.model.ChangeICDCodeOrder;
import com.elnora.blissapp.model.DeleteClaim;
import com.elnora.blissapp.model.DeleteMeeting;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.model.GetCPTData;
import com.elnora.blissapp.model.GetClaimData;
import com.elnora.blissapp.model.GetICD10Data;
import com.elnora.blissapp.model.GetModifierListData;
import com.elnora.blissapp.model.GetPOSListData;
import com.elnora.blissapp.model.GetSubjectivePrefilledData;
import com.elnora.blissapp.model.UpdateICDStatus;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnAvailabilityTimesEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnCreateAppointmentEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetDetailedProfileEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetEncounterListingEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetErxLinkEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnHealthConditionDataEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnMedicationDataEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnProviderSignatureEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnUpdateMedRecordEvent;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnVitalsZoneDataEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.AvailableTimes;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.activities.addConsult.models.DetailedProfile;
import com.elnora.blissapp.modules.activities.addConsult.models.EncounterListingData;
import com.elnora.blissapp.modules.activities.addConsult.models.GetERXLink;
import com.elnora.blissapp.modules.activities.addConsult.models.HealthConditionData;
import com.elnora.blissapp.modules.activities.addConsult.models.MedicationData;
import com.elnora.blissapp.modules.activities.addConsult.models.ProviderSignature;
import com.elnora.blissapp.modules.activities.addConsult.models.UpdateMedRecord;
import com.elnora.blissapp.modules.activities.addConsult.models.VitalsData;
import com.elnora.blissapp.modules.activities.interfaces.MarkAsCompleteEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnAddClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnAddEncounterEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnAddICDCodeEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnCPTEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnDeleteClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnGetClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnICD10Event;
import com.elnora.blissapp.modules.activities.interfaces.OnICDClaimEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnMeetingInfoEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnModifierEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnPOSEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnSubjectivePrefilledEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnUpdateICDOrderEvent;
import com.elnora.blissapp.modules.activities.interfaces.OnUpdateStatusEvent;
import com.elnora.blissapp.modules.activities.models.AddEncounterData;
import com.elnora.blissapp.modules.activities.models.GetICDClaimData;
import com.elnora.blissapp.modules.activities.models.MarkMeetingAsComplete;
import com.elnora.blissapp.modules.activities.models.MeetingInfoResponse;
import com.elnora.blissapp.modules.billing.interfaces.OnInsuranceProvidersEvent;
import com.elnora.blissapp.modules.billing.interfaces.OnSavedAccountsEvent;
import com.elnora.blissapp.modules.billing.models.InsuranceProviderResponse;
import com.elnora.blissapp.modules.billing.models.SavedAccountDetails;
import com.elnora.blissapp.modules.careCommunity.interfaces.AddNewCareRecipientEvent;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddCareCommunityEvent;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnAddNewCareGiverEvent;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnCareCommunityListEvent;
import com.elnora.blissapp.modules.careCommunity.interfaces.OnCareCommunityUpdate;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareRecipient;
import com.elnora.blissapp.modules.careCommunity.models.AddToCareCommunity;
import com.elnora.blissapp.modules.careCommunity.models.CareCommunityResponse;
import com.elnora.blissapp.modules.careCommunity.models.UpdateCareCommunity;
import com.elnora.blissapp.modules.careResources.models.UploadResource;
import com.elnora.blissapp.modules.dashboard.interfaces.OnFetchQuickTask;
import com.elnora.blissapp.modules.dashboard.interfaces.OnFetchWidgets;
import com.elnora.blissapp.modules.dashboard.models.QuickTaks;
import com.elnora.blissapp.modules.dashboard.models.WidgetsData;
import com.elnora.blissapp.modules.documents.interfaces.DownloadFilesEvent;
import com.elnora.blissapp.modules.login.model.LoginBean;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddMeetingEvent;
import com.elnora.blissapp.modules.meeting.interfaces.OnAddQuickMeetingEvent;
import com.elnora.blissapp.modules.meeting.interfaces.OnMeetingChangeStatusEvent;
import com.elnora.blissapp.modules.meeting.interfaces.OnMeetingsListRequestEvent;
import com.elnora.blissapp.modules.meeting.models.MeetingChangeStatus;
import com.elnora.blissapp.modules.meeting.models.MeetingRoomResponse;
import com.elnora.blissapp.modules.profile.interfaces.ProfileEventListener;
import com.elnora.blissapp.modules.profile.models.ProfileDataRersponse;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnChecckAffiliationCode;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveEmailCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnLiveUsernameCheckEvents;
import com.elnora.blissapp.modules.registration.carerecipient.api.events.OnRegisterPatientEvent;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveEmail;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.PatientRegistration;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.ValidateAffiliationCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The static helpers each use one shared Volley queue or build their own Retrofit call and report through the
 * callback they are given. An instance holds only the one listener set by its constructor, and
 * each instance method calls only its own listener, so a method must be used on an instance built
 * with the matching listener type. All listeners are invoked on the main thread.
 */
public class MyServiceRequests {

    /**
     * Request codes travel with a request and come back unchanged as the second argument of
     * onVolleyResultListener, so one VolleyRequestCallBack can serve several calls and branch on
     * the code. In the code shown, only REQ_NO_USERNAME (in makeRequest) and REQ_GET_CODE (in
     * makeFPRequest) change which form fields are sent. Every other code given to these helpers is
     * handed back to the callback and nothing more.
     */
    public static final int REQ_NO_USERNAME=1;
    /**
     * makeRequest treats this code like any code other than REQ_NO_USERNAME, so it posts the full
     * login field set, password included.
     */
    public static final int REQ_NO_PASSWORD=2;
    /**
     * makeFPRequest posts only an email field for this code. For REQ_VERIFY_CODE, or any other
     * code, it also posts a code field.
     */
    public static final int REQ_GET_CODE=3;
    public static final int REQ_VERIFY_CODE=4;
    public static final int REQ_NEW_PASSWORD=5;
    public static final int REQ_DETAILED_PROFILE=6;
    public static final int REQ_KEY_FAVORITE=7;
    public static final int REQ_KEY_RECOMMENDED=8;
    public static final int REQ_KEY_NEWLY_RECOMMENDED=9;
    public static final int REQ_KEY_NEW_VIDEO=10;
    public static final int REQ_CAREGIVER_AVAILABILITY_DATES_URL=11;
    public static final int REQ_ADD_AVAILABILITY_URL=12;
    public static final int REQ_DELETE_AVAILABILITY=13;
    public static final int REQ_CARE_COMMUNITY_CONTACT=14;
    public static final int REQ_CARE_COMMUNITY_MEMBER=15;
    public static final int REQ_GET_TASKS_LIST=16;
    public static final int REQ_ASSIGNED_TO_TASKS_URL=17;
    public static final int REQ_SAVE_TASK=18;
    public static final int REQ_GET_CARE_FEED_LIST=19;
    public static final int REQ_GET_CURRENT_MEDICATION_LIST=20;
    public static final int REQ_GET_SELF_REPORTED_MEDICATION_LIST=21;
    public static final int REQ_GET_DISCONTINUE_MEDICATION_LIST=22;
    public static final int REQ_GET_ACTIVE_MEDICAL_HEALTH_CONDITION_LIST=23;
    public static final int REQ_GET_SELF_REPORT_HEALTH_CONDITION_LIST=24;
    public static final int REQ_GET_PAST_MEDICAL_HISTORY_HEALTH_CONDITION_LIST=25;
    public static final int REQ_GET_ALLERGIES_HEALTH_CONDITION_LIST=26;
    public static final int REQ_GET_FACILITIES_ADMISSION_HEALTH_CONDITION_LIST=27;
    public static final int REQ_GET_SURGERY_PROCEDURE_HEALTH_CONDITION_LIST=28;
    public static final int REQ_GET_ALL_VITALS=29;
    public static final int REQ_VITALS_DATA_LIST=30;
    public static final int REQ_SET_ACTIVITY=31;
    public static final int REQ_GET_CHAPTER=32;
    public static final int REQ_GET_EPISODE=33;
    public static final int REQ_GET_INSURANCE=34;
    public static final int REQ_GET_POSITION_FROM_INSURANCE=35;
    public static final int REQ_GET_POSITION_FROM_EPISODE=36;
    public static final int REQ_GET_ACTIVITY_FROM_EPISODE=37;
    public static final int REQ_GET_ACTIVITY_STEPS_URL=38;
    public static final int REQ_GET_CURRENT_MEDICATION_LIST_FOR_STEP=39;
    public static final int REQ_GET_ACTIVE_MEDICAL_HEALTH_CONDITION_LIST_FOR_STEP=40;
    public static final int REQ_GET_CARE_FEED_LIST_FOR_STEP=41;
    public static final int REQ_GET_AVAILABILITIES=42;
    public static final int REQ_ADD_AVAILABILITIES=43;
    public static final int REQ_EDIT_AVAILABILITIES=44;
    public static final int REQ_DELETE_AVAILABILITIES=45;
    public static final int REQ_SPECIFIC_CARE_COMMUNITY_MEMBERS=46;
    public static final int REQ_UPLOAD_FILE=47;
    public static final int REQ_POST_ACTIVE_COMMENT=48;
    public static final int REQ_DELETE_CARE_FEED=49;
    public static final int REQ_EDIT_CARE_FEED=50;
    public static final int REQ_REPLY_CARE_FEED=51;
    public static final int REQ_GET_ASSIGNED_TASK=52;
    public static final int REQ_ACTION_ON_TASK=53;
    public static final int REQ_UNIVERSAL_COMMENTS_LIST=54;
    public static final int REQ_UNIVERSAL_ADD_COMMENT=55;
    public static final int REQ_GET_UNVERIFIED_MEDICATION_LIST=56;
    public static final int REQ_GET_MEDCATION_ALLERGIES_MEDICATION_LIST=57;
    public static final int REQ_GET_BY_MEDICATION_TIME_MEDICATION_LIST=58;
    public static final int REQ_CONFIRM_PENDING_APPOINTMENT=59;
    public static final int REQ_GET_ACTIVE_MEDICAL_HEALTH_CONDITION_REMOVED_LIST=60;

    public static final int REQ_SAVE_ACTIVITY=61;
    public static final int REQ_GET_SIGNATURE=62;
    public static final int REQ_SET_SIGNATURE=63;
    public static final int REQ_SENS_AUTHORIZATION=64;

    public static final int REQ_GET_PAST_ENCOUNTERS=65;
    public static final int REQ_DELETE_PAST_ENCOUNTERS=66;
    public static final int REQ_FETCH_REPLY_CARE_FEED=67;

    public static final int REQ_GET_POST_LOGIN_STEPS=68;
    public static final int REQ_GET_MY_CURRENT_STATUS=69;
    public static final int REQ_SET_MY_CURRENT_STATUS=70;
    public static final int REQ_GET_REGISTERED_CONTACTS=71;
    public static final int REQ_GET_CODE_REGISTERED_EMAIL=72;
    public static final int REQ_GET_CODE_REGISTERED_PHONE=73;
    public static final int REQ_SEND_CODE_REGISTERED_EMAIL=74;
    public static final int REQ_SEND_CODE_REGISTERED_PHONE=75;
    public static final int REQ_GET_SEQURITY_QUESTION=76;
    public static final int REQ_SET_SEQURITY_QUESTION=77;
    public static final int REQ_GET_ALL_PENDING_TASKS=78;


    public static final int REQ_GET_VITALS_SETTINGS=79;
    public static final int REQ_UPDATE_VITALS_SETTINGS=80;
    public static final int REQ_ADD_VITALS_DATA=81;


    public static final int REQ_POST_LOGIN_PENDING_DATA=82;
    public static final int REQ_CHANGE_TASK_STATUS=83;
    public static final int REQ_FETCH_ACTIVITIES=84;

    public static final int REQ_RESOURCE_VIEW_TATUS=85;
    public static final int REQ_RESOURCE_LIKE=86;

    public static final int REQ_ADD_MEDICATION_LIST=87;
    public static final int REQ_SUBMIT_FEEDBACK=88;
    public static final int REQ_ADD_MEDICATION=89;

    public static final int REQ_FETCH_ACTIVITY_TABS=90;
    public static final int REQ_FETCH_REMINDERS=91;
    public static final int REQ_FETCH_MODE_PHONE=92;
    public static final int REQ_FETCH_MODE_EMAIL=93;
    public static final int REQ_ADD_REMINDER=94;

    public static final int REQ_FETCH_CARE_REQUESTS =95 ;
    public static final int REQ_UPDATE_STATUS_CARE_REQUESTS = 96;
    public static final int REQ_CARE_REQUEST_MEDICATION =97 ;
    public static final int REQ_ADD_CARE_REQUEST =98 ;

    public static final int REQ_FETCH_CARE_EXCHANGE =99 ;
    public static final int REQ_UPDATE_STATUS_CARE_EXCHANGE = 100;

    public static final int REQ_FETCH_MY_DOCUMENTS = 101;

    public static final int REQ_FETCH_MEDICATION_COUNTS = 102;
    public static final int REQ_FETCH_CARE_RESOURCES_COUNTS = 103;
    public static final int REQ_FETCH_EPISODES_LIST = 104;

    public static final int REQ_FETCH_DOCUMENTS_FOLDER_LIST = 105;
    public static final int REQ_DELETE_DOCUMENT = 106;
    public static final int REQ_MOVE_EDIT_DOCUMENT = 107;

    public static final int REQ_DELETE_REMINDER = 108;

    public static final int REQ_FETCH_LHR_TABS = 109;
    public static final int REQ_DELETE_MEDICATION = 110;
    public static final int REQ_DELETE_ALLERGY = 111;

    public static final int REQ_DELETE_VITALS =112 ;
    public static final int REQ_CHANGE_MEDICATION_STATUS = 113;

    public static final int REQ_CHECK_WEB_VERSION =114 ;
    public static final int REQ_PATIENT_POPULATION_WEB_VERSION = 115;
    public static final int REQ_AFFILIATIONS =116 ;

    public static final int REQ_CARE_PLAN_CONCERNS=117;
    public static final int REQ_ADD_CARE_PLAN_CONCERN = 118;
    public static final int REQ_CARE_PLAN_RECOMMENDATIONS= 119;
    public static final int REQ_CARE_PLAN_ICD = 120;
    public static final int REQ_CARE_PLAN_SUBJECTIVE = 121;
    public static final int REQ_CARE_PLAN_COUNTER = 122;

    public static final int REQ_QUICK_ACTIVITIES =123 ;
    public static final int REQ_SET_QUICK_ACTIVITIES = 124;

    public static final int REQ_GET_iHEALTH_DEVICES =125 ;
    public static final int REQ_GET_CARE_NETWORK_COUNTS =126 ;
    public static final int REQ_GET_CARE_NETWORK_DATA =127 ;
    public static final int REQ_ADD_CARE_NETWORK_STAFF =128 ;

    public static final int REQ_GET_COUNTRY_LIST = 129;
    public static final int REQ_GET_STATES_LIST = 130;
    public static final int REQ_GET_PRO_ORG_CAT_LIST = 131;
    public static final int REQ_GET_PRO_ORG_SUB_CAT_LIST = 132;

    public static final int REQ_GET_NPI_USERS_LIST = 133;
    public static final int REQ_ADD_NPI_USER = 134;

    public static final int REQ_PRESOURCE_CATEGORIES =135 ;
    public static final int REQ_PRESOURCE_SUB_CATEGORIES = 136;
    public static final int REQ_UPLOAD_RESOURCE = 137;

    public static final int REQ_RESOURCE_REVIWED_TIME = 138;
    public static final int REQ_ACTIVITY_TABS_COUNT =139 ;

    public static final int REQ_FEATURED_ONGOING_MEETINGS = 140;
    public static final int REQ_FEATURED_STATUS_UPDATE = 141;
    public static final int REQ_ACTIVITY_STATUS_UPDATE = 142;

    public static final int REQ_ACTIVITY_CHILDREN = 143;

    public static final int REQ_FEATURED_ACTIVITY_CANCEL = 144;
    public static final int REQ_RESEND_NOTIFICATION = 145;
    public static final int REQ_INVITED_PARTIES = 146;
    public static final int REQ_REJECT_OPTIONS = 147;
    public static final int REQ_REOPEN_MEETING = 148;
    public static final int REQ_GROUP_DATA = 149;
    public static final int REQ_INSURANCE_DETAILS = 150;

    public static final int REQ_ADD_PAYMENT_METHOD = 151;
    public static final int REQ_ACCEPT_PENDING_ACTIVITY = 152;
    public static final int REQ_NOTIFY_GROUP = 153;
    public static final int REQ_ADD_ENCOUNTER = 154;


    public static final int REQ_PREFFERED_PHARMACY = 155;
    public static final int REQ_NEARBY_PHARMACIES = 156;
    public static final int REQ_VALIDATE_PHARMACY =157 ;
    public static final int REQ_ADD_PHARMACY =158 ;
    public static final int REQ_PAYMENT_MODAL =159 ;

    public static final int REQ_MEMBERSHIP_TYPE = 160;
    public static final int REQ_CURRENT_MEMBERSHIP_TYPE = 161;
    public static final int REQ_UPDATE_CURRENT_MEMBERSHIP_TYPE = 162;
    public static final int REQ_CONTACTS_INFORMATION =163 ;
    public static final int REQ_ADD_AFFILIATION = 164;

    public static final int REQ_REQUESTED_MEDICATION = 165;

    public static final int REQ_UPDATE_USERNAME_PASSWORD = 166;
    public static final int REQ_LIVE_EMAIL_CHECK = 167;

    public static final int REQ_LOG_HISTORY = 168;
    public static final int REQ_NOTIFICATION_LIST = 169;
    public static final int REQ_CARE_EXCHANGE_DETAILS = 170;
    public static final int REQ_CARE_EXCHANGE_SIGNATURE = 171;
    public static final int REQ_PAYMENT_SUMMARY = 172;
    public static final int REQ_PAYMENT_SUMMARY_COUNTS = 173;
    public static final int REQ_INSURANCE_CLAIMS = 174;
    public static final int REQ_ADJUSTMENTS = 175;
    public static final int REQ_SELF_PAID = 176;
    public static final int REQ_JORUNAL = 177;
    public static final int REQ_ACTIVITIES_TYPES = 178;
    public static final int REQ_WAITING_STATUS =179 ;
    public static final int REQ_MAKE_PROVIDER_AVAILABLE = 180;


    public static final int REQ_NOTIFY_PATIENTS = 181;
    public static final int REQ_GET_EXISTING_REQUESTS =182 ;
    public static final int REQ_RESTORE_ACTIVITY = 183;
    public static final int REQ_NOTIFICATION_SETTINGS =184 ;
    public static final int REQ_CHECK_CALL_PERMISSIONS = 185;
    public static final int REQ_FETCH_VITAL_DEVICE =186 ;
    public static final int REQ_NOTIFY_QUICK_MEETING = 187;
    public static final int REQ_BANNER_SETTINGS = 188;
    public static final int REQ_BANNER_ACTIVITY_START = 189;
    public static final int REQ_ACCEPT_TERMS_POLICIES = 190;
    public static final int REQ_CARE_COMMUNITY_PERMISSIONS = 191;
    public static final int REQ_AFFILIATION_SETTINGS =192 ;
    public static final int REQ_VERIFY_ACCOUNT = 193;
    public static final int REQ_SEND_CREDENTIALS = 194;


    public static final int REQ_SELECT_PROGRAM = 195;


    public static final int REQUEST_SAVE_ACTIVITY = 196;
    public static final int Add_PROVIDER_ACTIVITY = 197;
    public static final int LAB_CARE_REQUEST = 198;
    public static final int PROVIDER_REQUEST_REGISTER = 199;
    public static final int AFFILATION_CHECK_REQUEST = 200;
    public static final int AFFILATION_CHECK_REQUEST_SUBMIT = 201;
    public static final int ADD_PAYER_REQUEST = 202;
    public static final int LIST_PAYER_REQUEST = 203;
    public static final int REQ_MEETING_INVITEES_INFO = 204;
    public static final int REQ_MEETING_INVITE_USER=205 ;
    public static final int REQ_MEETING_INVITE_GUEST_USER= 206;

    public static final int REQ_MEETING_REJOIN_USER= 207;
    public static final int REQ_MEETING_INSTANT_USER_NOTIFY= 208;
    public static final int REQUEST_CONSULT_REASON =209 ;
    public static final int REQ_VITAL_ALERT =210 ;
    public static final int VITAL_ALERT_COUNT =211 ;
    public static final int REQ_CHANGE_EXPIRED_STATUS =212 ;
    public static final int GET_TASK_CATEGORY_MEMBERS =213 ;
    public static final int GET_LHR_TASKLIST =214 ;
    public static final int ADD_TASKLIST_REQUEST =215 ;
    public static final int GET_INNER_TASK_LIST =216 ;
    public static final int REQ_DELETE_LHR_TASK =217 ;

    public static final int REQ_ATHENA_CALLBACK =218 ;
    public static final int REQ_REMINDER_TRACK = 219;
    public static final int REQ_REMINDER_NOTIFICATION = 220;
    public static final int CHECKED_CLEARD_REQUEST =221 ;
    public static final int REQUEST_START_ACTIVITY =222 ;
    public static final int REQUESST_LHR_PATIENT_FIRST_URL =223 ;
    public static final int REQUESST_LHR_PATIENT_SECOND_URL =224 ;
    public static final int REQ_FOLLOW_UP_ACTIVITY_URL =225 ;
    public static final int REQ_TYPE_CAREFEED_URL =226 ;
    public static final int REQ_PRINT_SCREEN =227 ;
    public static final int REQ_SYSTEM_VALUE =228 ;
    public static final int REQ_PROGRAM_PATIENT_POPULATION_URL =229 ;
    public static final int REQ_CARELEAD_URL =230 ;
    public static final int REQ_TAG_URL =231 ;
    public static final int REQ_GET_VITAL_EXTENSION =232 ;
    public static final int ADD_VITAL_COMMENT_REQUEST =233 ;

    public static final int REQ_USER_CONFIGURATION =234 ;
    public static final int REQ_COUNTRIES_LIST =236 ;
    public static final int REQ_USER_AFFILIATION =235 ;

    public static final int REQ_FETCH_PROVIDER_PROFILE =237 ;
    public static final int REQ_MY_GOALS =238 ;
    public static final int REQ_DYNAMIC_POLICY_URL =239 ;
    public static final int REQ_MEDICATION_NOTIFICATION =239 ;
    public static final int REQ_EDIT_HISTORY =240 ;
    public static final int REQ_REASON_MEDICATION =240 ;

    public static final int REQ_SUBMIT_MEDICATION =241 ;
    public static final int REQ_UPDATE_UNREAD_COUNT =242 ;
    public static final int REQ_CAREFEED_UNREAD_COUNT =241 ;
    public static final int REQ_SEEN_HISTORY =243 ;
    public static final int REQ_UPDATE_CONFIGURATION_STATUS =244 ;
    public static final int REQ_GET_UNVERIFIED_LIST =245 ;
    public static final int REQ_INVOICE_LINES =245 ;
    public static final int REQ_INVOICE_PDF =246 ;
    public static final int REQ_INVOICE_PAYMENT =247 ;
    public static final int DEL_HEALTH_STATUS =247 ;
    public static final int REQ_HEALTH_COMMENTS_LIST =258 ;
    public static final int ADD_HEALTH_CONDITION =248 ;
    public static final int GET_UNVERIFIED_ALLERGIES_LIST =249 ;
    public static final int PUSH_TO_REMOVE_STATUS =257 ;

    public static final int DEL_ALLERGIES_STATUS =250 ;
    public static final int ADD_ALLERGIES =251 ;
    public static final int UPDATE_BILLABLE_CONDITION = 254;
    public static final int REQ_GET_ACTIVE_LIST =253 ;
    public static final int GET_HEALTH_CATEGORIES =252 ;
    public static final int REQ_GET_REMOVE_LIST =255 ;
    public static final int REQ_GET_REMOVED_LIST =262 ;
    public static final int REQ_GET_PAST_HISTORY =263 ;
    public static final int REQ_GET_REMOVE_PAST_LIST =264 ;
    public static final int REQ_HEALTH_ADD_COMMENT =259 ;
    public static final int REMOVE_ALLERGY_FULLY_STATUS =260 ;
    public static final int REMOVE_ALLERGY_TAB_STATUS =261 ;

    public static final int CHANGE_UNVERIFIED_STATUS =246 ;

    public static final int REMOVE_FULLY_STATUS =256 ;



    /**
     * Each of these fields holds one callback interface. Each constructor assigns exactly one of
     * them, so on any instance every other field keeps its null initializer. If a method's
     * callback reads one of those null fields when the reply arrives, it throws
     * NullPointerException inside that callback rather than at the call site.
     */
    private OnLiveUsernameCheckEvents onLiveUsernameCheckEvents=null;
    private OnLiveEmailCheckEvents onLiveEmailCheckEvents=null;
    private OnRegisterPatientEvent onRegisterPatientEvent=null;
    private DownloadFilesEvent downloadFilesEvent=null;
    private OnSavedAccountsEvent onSavedAccountsEvent=null;
    private OnInsuranceProvidersEvent onInsuranceProvidersEvent=null;
    private OnCreateAppointmentEvent onCreateAppointmentEvent=null;
    private OnSubjectivePrefilledEvent onSubjectivePrefilledEvent=null;
    private OnProviderSignatureEvent onProviderSignatureEvent=null;
    private OnAvailabilityTimesEvent onAvailabilityTimesEvent=null;
    private OnGetDetailedProfileEvent onGetDetailedProfileEvent=null;
    private OnGetEncounterListingEvent onGetEncounterListingEvent=null;
    private OnVitalsZoneDataEvent onVitalsZoneDataEvent=null;
    private OnHealthConditionDataEvent onHealthConditionDataEvent=null;
    private OnMedicationDataEvent onMedicationDataEvent=null;

    /**
     * These fields are package-private rather than private, but they follow the same rule: each is
     * null unless its own constructor set it, and they have no setters.
     */
    OnCountrySettingEvent onCountrySettingEvent;
    OnFetchStatesEvent onFetchStatesEvent;

    DeleteMeetingEvent deleteMeetingEvent;
    InviteMembersToMeetingEvent inviteMembersToMeetingEvent;
    OnGetErxLinkEvent onGetErxLinkEvent;
    OnUpdateMedRecordEvent onUpdateMedRecordEvent;
    MarkAsCompleteEvent markAsCompleteEvent;
    OnMeetingInfoEvent onMeetingInfoEvent;
    AddNewCareRecipientEvent newCareRecipientEvent;
    OnAddCareCommunityEvent addCareCommunityEvent;
    OnAddNewCareGiverEvent onAddNewCareGiverEvent;
    OnCareCommunityListEvent onCareCommunityListEvent;
    OnCareCommunityUpdate onCareCommunityUpdate;
    OnFetchQuickTask onFetchQuickTask;
    OnFetchWidgets onFetchWidgets;
    OnAddMeetingEvent onAddMeetingEvent;
    OnAddQuickMeetingEvent onAddQuickMeetingEvent;
    OnMeetingChangeStatusEvent onMeetingChangeStatusEvent;
    OnMeetingsListRequestEvent onMeetingsListRequestEvent;
    ProfileEventListener profileEventListener;
    OnChecckAffiliationCode onChecckAffiliationCode;

    /** The reply mapped by Gson, or null when it is empty or not JSON of that shape. */
    private static <T> T parseReply(String response, Class<T> type) {
        try {
            // A well-formed object that lacks the expected keys is not rejected. Gson leaves those
            // fields at null or zero and returns a model, so the caller still reports success. For
            // example, the body {} becomes a model with every field unset.
            return new Gson().fromJson(response, type);
        } catch (JsonParseException e) {
            // JsonParseException is the parent of Gson's syntax and shape errors, so every failed
            // mapping ends here instead of escaping into the Volley response listener.
            return null;
        }
    }

    /**
     * Created on first use by getRequestQueue and then shared by every Volley helper in this
     * class. Holding one queue gives all these requests a single set of dispatcher threads for the
     * life of the process.
     */
    private static RequestQueue sharedQueue;

    /**
     * Synchronized so that two threads asking at once cannot each build a queue and lose one. The
     * application context is used because the queue lives as long as the process, and holding the
     * first caller's activity would keep that activity in memory.
     */
    public static synchronized RequestQueue getRequestQueue(Context context){
        if(sharedQueue==null)
            sharedQueue=Volley.newRequestQueue(context.getApplicationContext());
        return sharedQueue;
    }





    /**
     * Posts login form fields taken from a LoginBean and hands the raw reply text, with
     * request_code, to volleyRequestCallBack. A network failure or a non-2xx status reaches
     * onVolleyErrorListener as text. object must be a LoginBean: the cast runs in getParams, when
     * Volley builds the body on its own thread, so a wrong type is not caught by the try here.
     */
    public static void makeRequest(Context context, final VolleyRequestCallBack volleyRequestCallBack,final String url, final Object object, final int request_code){

        // This try guards only the building and enqueueing of the request. Anything that goes
        // wrong later, while the request is sent or parsed, surfaces through the listeners or on
        // Volley's threads instead.
        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    // The text can be null when parseNetworkResponse could not decode the charset.
                    // It is passed on unchecked, so the callback must handle null.
                    volleyRequestCallBack.onVolleyResultListener(response,request_code);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // toString yields the error's class name followed by its message, if any, so
                    // the callback gets a string such as a TimeoutError line after the 90-second
                    // wait, not the error object.
                    volleyRequestCallBack.onVolleyErrorListener(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();
                    LoginBean loginBean=(LoginBean) object;
                    // REQ_NO_USERNAME posts the username alone. Every other code posts the
                    // username, the password under the key pwd, and the device fields, for example
                    // six or more keys for REQ_NO_PASSWORD.
                    if(request_code==REQ_NO_USERNAME)
                        parameters.put("username",loginBean.getUsername());
                    else {
                        parameters.put("username", loginBean.getUsername());
                        parameters.put("pwd", loginBean.getPassword());
                        // The IP address and the device info, id and type are sent as empty
                        // strings when the bean has none, so those keys are present in every full
                        // login post.
                        parameters.put("Ipaddress",loginBean.getIpaddress()!=null?loginBean.getIpaddress():"");
                        parameters.put("deviceinfo",loginBean.getDeviceinfo()!=null?loginBean.getDeviceinfo():"");
                        parameters.put("deviceid",loginBean.getDeviceid()!=null?loginBean.getDeviceid():"");
                        parameters.put("devicetype",loginBean.getDevicetype()!=null?loginBean.getDevicetype():"");
                        // devicelanguage is taken from the bean as it is, without the empty-string
                        // fallback used on the four fields above.
                        parameters.put("devicelanguage",loginBean.getDevicelanguage());
                    }
                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // A null string is still delivered as a success, so the listener sees null
                        // rather than an error.
                        parsed = null;
                    }
                    // parseCacheHeaders builds a cache entry from the headers, but
                    // setShouldCache(false) below keeps that entry from ever being stored.
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // A 90-second socket timeout with zero retries: a slow or lost reply fails once, after
            // up to 90 s, and Volley never sends the same POST a second time. With no retries the
            // backoff multiplier has no effect.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Replies are neither read from nor written to Volley's cache, so every call reaches
            // the server.
            jsonObjectRequest.setShouldCache(false);

            // add returns at once, and the listeners run later when the reply or the error is
            // delivered.
            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Posts an email field taken from the LoginBean's username. For every code except REQ_GET_CODE
     * it also posts a code field taken from the bean's password slot. Replies, errors, the cast
     * rule and the retry policy work as in makeRequest.
     */
    public static void makeFPRequest(Context context, final VolleyRequestCallBack volleyRequestCallBack,final String url, final Object object, final int request_code){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    volleyRequestCallBack.onVolleyResultListener(response,request_code);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    volleyRequestCallBack.onVolleyErrorListener(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();
                    LoginBean loginBean=(LoginBean) object;
                    // With REQ_GET_CODE only email is sent. With any other code the bean also
                    // supplies the code, so a bean holding username u1 and password 4821 posts
                    // email=u1 and code=4821.
                    if(request_code==REQ_GET_CODE)
                        parameters.put("email",loginBean.getUsername());
                    else {
                        parameters.put("email", loginBean.getUsername());
                        parameters.put("code", loginBean.getPassword());
                    }
                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            // Same 90-second, no-retry policy as makeRequest, so a slow reply fails once instead
            // of being resent.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Posts the LoginBean's username as blissid and its password as password. The form does not
     * branch on request_code, which only goes back to the callback with the reply.
     */
    public static void makeNPRequest(Context context, final VolleyRequestCallBack volleyRequestCallBack,final String url, final Object object, final int request_code){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    volleyRequestCallBack.onVolleyResultListener(response,request_code);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    volleyRequestCallBack.onVolleyErrorListener(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();
                    LoginBean loginBean=(LoginBean) object;

                        // The bean's username slot carries the blissid value, so callers must fill
                        // it with that id rather than a login name.
                        parameters.put("blissid", loginBean.getUsername());
                        parameters.put("password", loginBean.getPassword());


                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
    }






    /**
     * General-purpose Volley string request: the caller chooses the HTTP method, URL and form map,
     * and the reply text goes back with request_code. Unlike the login helpers, it has no
     * try/catch around setup. It passes the VolleyError object itself, not its text, to the error
     * listener. It uses StringRequest's own charset handling.
     */
    public static void makingStringRequest(Context context , final Map<String, String> parameters, final VolleyRequestCallBack volleyRequestCallBack, int request_type, String url, final int request_code)
    {
        RequestQueue queue = getRequestQueue(context);

        StringRequest stringRequest = new StringRequest(request_type, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An empty or null body calls neither listener, so a caller waiting on this
                // request gets no callback at all in that case.
                if (response != null && response.length() > 0)
                {
                    try
                    {
                        // An exception thrown by the caller's result handler is caught and printed
                        // here, so it does not propagate into Volley's delivery code.
                        volleyRequestCallBack.onVolleyResultListener(response, request_code);
                    }
                    catch (Exception exe)
                    {
                        exe.printStackTrace();
                    }
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // This calls the overload that takes the VolleyError object, so the
                        // callback can read the status code or the network response when there is
                        // one.
                        volleyRequestCallBack.onVolleyErrorListener(volleyError);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map falls back to Request's own getParams, which returns null, and the
                // request goes out without a form body. For methods such as GET, Volley does not
                // send params as a body at all, so a map given with GET is not transmitted.
                if(parameters!=null)
                    return parameters;
                return super.getParams();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };

        // The same 90-second timeout with no retries as the other helpers.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                90000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        stringRequest.setShouldCache(false);

        queue.add(stringRequest);
    }

    /**
     * Posts PatientID and type and reports through the given OnSubjectivePrefilledEvent, not
     * through any instance field. The instance method getSubjectiveText does the same job over
     * Retrofit and also sends a shift id.
     */
    public static void fetchSubjectiveText(Context context, final OnSubjectivePrefilledEvent resultCallBack, final GetSubjectivePrefilledData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/getsubjectiveprefill.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    // There is no status check here. The body must be JSON that Gson can
                    // map onto GetSubjectivePrefilledData, and only its result field reaches the
                    // callback; any other body goes to the error callback.
                    GetSubjectivePrefilledData result = parseReply(response, GetSubjectivePrefilledData.class);
                    if (result == null) {
                        resultCallBack.onSubjectiveDataError("No Data Found.");
                        return;
                    }
                    // getResult can be null when the JSON lacks that field, and it is forwarded as
                    // it is.
                    resultCallBack.onSubjectiveDataSuccess(result.getResult());

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts, connection errors and non-2xx statuses arrive here as the error's
                    // toString text.
                    resultCallBack.onSubjectiveDataError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    // Both values are read from the model the caller passed in, at the moment
                    // Volley builds the body.
                    parameters.put("PatientID", object.getPatientID());
                    parameters.put("type", object.getType());

                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts PatientID and checks the reply's integer status before mapping it. The whole body, not
     * a nested field, becomes the GetICD10Data given to onICD10DataSuccess. For example,
     * {"status":1,...} succeeds and {"status":0} reports "No records found".
     */
    public static void getICD10(Context context, final OnICD10Event resultCallBack, final GetICD10Data object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/geticd10.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    try {
                        // response.toString() on a null body throws NullPointerException. The
                        // catch below turns that into the same "No records found" error as a wrong
                        // status.
                        JSONObject resposeObject=new JSONObject(response.toString());
                        int status=resposeObject.getInt("status");
                        // Only status 1 is parsed as data. Any other status is reported as "No
                        // records found". A body that is not JSON, or that lacks an int "status",
                        // is caught, printed and also reported as "No records found".
                        if(status==1) {
                            GetICD10Data result = new Gson().fromJson(response, GetICD10Data.class);
                            // The success callback runs inside the try, so an exception thrown by
                            // the listener itself is caught, and onICD10DataError is then called
                            // for the same reply.
                            resultCallBack.onICD10DataSuccess(result);
                        }else{
                            resultCallBack.onICD10DataError("No records found");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        resultCallBack.onICD10DataError("No records found");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onICD10DataError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    // Only PatientID is read from the model; its other fields are not sent.
                    parameters.put("PatientID", object.getPatientID());

                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a status change for one record, identified by Id, with the acting user, the new status
     * and a resolved date. The reply is mapped into UpdateICDStatus only when its status is 1.
     */
    public static void updateStatus(Context context, final OnUpdateStatusEvent resultCallBack, final UpdateICDStatus object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/changestatusicd.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    try{
                        JSONObject resposeObject=new JSONObject(response.toString());
                        int status=resposeObject.getInt("status");
                        // Same contract as getICD10: status 1 means success, any other status
                        // means an error callback, and an unparseable body also gets an error callback.
                        if(status==1) {
                            UpdateICDStatus result = new Gson().fromJson(response, UpdateICDStatus.class);
                            // As in getICD10, this call sits inside the try. An exception thrown
                            // by onUpdateStatusSuccess is caught and followed by
                            // onUpdateStatusError for the same reply.
                            resultCallBack.onUpdateStatusSuccess(result);
                        }else{
                            resultCallBack.onUpdateStatusError("No records found");
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        resultCallBack.onUpdateStatusError("No records found");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onUpdateStatusError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("status", object.getStatus());
                    parameters.put("Id", object.getId());
                    // resolveddate is sent as the string the model holds; no date parsing or
                    // formatting happens here.
                    parameters.put("resolveddate", object.getResolveddate());

                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts a new order of ICD codes for one shift and patient. The reply is mapped into
     * ChangeICDCodeOrder through parseReply, so anything other than JSON of that shape becomes "No
     * Data Found.".
     */
    public static void updateICDOrder(Context context, final OnUpdateICDOrderEvent resultCallBack, final ChangeICDCodeOrder object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/updateordericd.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    ChangeICDCodeOrder result = parseReply(response, ChangeICDCodeOrder.class);
                    if (result == null) {
                        resultCallBack.onUpdateICDOrderError("No Data Found.");
                        return;
                    }
                    resultCallBack.onUpdateICDOrderSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onUpdateICDOrderError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("shiftID", object.getShiftID());
                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());

                    // Each entry becomes its own indexed key, so [A1, B2] posts icdcode[0]=A1 and
                    // icdcode[1]=B2. The HashMap does not keep insertion order in the encoded
                    // body, so the index inside each key, not its place in the body, carries the
                    // order. An empty list sends no icdcode key, and a null list throws while
                    // Volley builds the body.
                    for (int i = 0; i < object.getIcdcode().size(); i++) {
                        parameters.put("icdcode["+i+"]", object.getIcdcode().get(i));
                    }

                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts shift, user and patient ids and maps the reply into GetICDClaimData through
     * parseReply. An empty body, or one that is not JSON of that shape, becomes the "No Data
     * Found." error.
     */
    public static void getClaimICD(Context context, final OnICDClaimEvent resultCallBack, final GetICDClaimData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/getclaimicd.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    GetICDClaimData result = parseReply(response, GetICDClaimData.class);
                    if (result == null) {
                        resultCallBack.onICDClaimError("No Data Found.");
                        return;
                    }
                    resultCallBack.onICDClaimSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onICDClaimError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("shiftID", object.getShiftID());
                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());

                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts one ICD code with its description, severity, dates, category, manager and notes, and
     * maps the reply back into an AddICDCode for the callback.
     */
    public static void addICD10Code(Context context, final OnAddICDCodeEvent resultCallBack, final AddICDCode object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/addicd.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    AddICDCode result = parseReply(response, AddICDCode.class);
                    if (result == null) {
                        resultCallBack.onAddICDCodeError("No Data Found.");
                        return;
                    }
                    resultCallBack.onAddICDCodeSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onAddICDCodeError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());
                    parameters.put("status", object.getStatus());
                    parameters.put("icdcode", object.getIcdcode());

                    parameters.put("icddesc", object.getIcddesc());
                    parameters.put("Severity", object.getSeverity());
                    // Both dates go out as the strings the model holds, so their format is
                    // whatever the caller stored.
                    parameters.put("DateDiagnose", object.getDateDiagnose());
                    parameters.put("DateResolved", object.getDateResolved());
                    parameters.put("ConditionCategory", object.getConditionCategory());

                    parameters.put("managedBy", object.getManagedBy());
                    parameters.put("Notes", object.getNotes());


                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the POS list. The request carries no form fields; the list is selected by a query
     * parameter in the URL, and the reply is mapped into GetPOSListData.
     */
    public static void getPOSList(Context context, final OnPOSEvent resultCallBack, final GetPOSListData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/datatableapi/ClinicalProfileNew/getdata.php?POSLIST=1", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    GetPOSListData result = parseReply(response, GetPOSListData.class);
                    if (result == null) {
                        resultCallBack.onPOSError("No Data Found.");
                        return;
                    }
                    resultCallBack.onPOSSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onPOSError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();


                    // The map stays empty, and Volley sends no body at all when getParams returns
                    // an empty map.
                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts shift, user and patient ids and maps the reply with Gson directly rather than through
     * parseReply, so its failure rules differ from the neighbouring methods.
     */
    public static void getCPTList(Context context, final OnCPTEvent resultCallBack, final GetCPTData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/getcptlist.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    // Any exception, whether from Gson or from onCPTSuccess itself, leads to "No
                    // CPT Found.". An empty or null body does not throw: Gson returns null, and
                    // that null goes to onCPTSuccess.
                    try {
                        GetCPTData result = new Gson().fromJson(response, GetCPTData.class);
                        resultCallBack.onCPTSuccess(result);
                    }catch (Exception e){
                        resultCallBack.onCPTError("No CPT Found.");
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onCPTError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("shiftID", object.getShiftID());
                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());


                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the modifier list. As with getPOSList, the form is empty and the list is selected by
     * a query parameter in the URL.
     */
    public static void getModifierList(Context context, final OnModifierEvent resultCallBack, final GetModifierListData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/datatableapi/ClinicalProfileNew/getdata.php?getmodifier=1", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    GetModifierListData result = parseReply(response, GetModifierListData.class);
                    if (result == null) {
                        resultCallBack.onModifierError("No Data Found.");
                        return;
                    }
                    resultCallBack.onModifierSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onModifierError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();


                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts one claim line: shift, user and patient ids, indexed modifier and ICD lists, units,
     * POS, CPT and chars. The reply is mapped into AddClaimCode through parseReply.
     */
    public static void addClaim(Context context, final OnAddClaimEvent resultCallBack, final AddClaimCode object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/addclaim.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    AddClaimCode result = parseReply(response, AddClaimCode.class);
                    if (result == null) {
                        resultCallBack.onAddClaimError("No Data Found.");
                        return;
                    }
                    resultCallBack.onAddClaimSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onAddClaimError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("shiftID", object.getShiftID());
                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());



                    // Modifiers and ICD codes use the same indexed keys as updateICDOrder. Two
                    // modifiers [X, Y] post visitmodifier[0]=X and visitmodifier[1]=Y. Empty lists
                    // send no key, and null lists throw while the body is built.
                    for (int i = 0; i < object.getVisitmodifier().size(); i++) {
                        parameters.put("visitmodifier["+i+"]", object.getVisitmodifier().get(i));
                    }

                    for (int i = 0; i < object.getVisiticd().size(); i++) {
                        parameters.put("visiticd["+i+"]", object.getVisiticd().get(i));
                    }

                    // The remaining claim fields are single values taken straight from the model.
                    parameters.put("visitunits", object.getVisitunits());
                    parameters.put("VisitPOS", object.getVisitPOS());

                    parameters.put("visitcpt", object.getVisitcpt());
                    parameters.put("chars", object.getChars());


                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts shift, user and patient ids and maps the claim list reply into GetClaimData; a reply
     * that does not map becomes "No Data Found.".
     */
    public static void getClaimsList(Context context, final OnGetClaimEvent resultCallBack, final GetClaimData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/getclaims.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    GetClaimData result = parseReply(response, GetClaimData.class);
                    if (result == null) {
                        resultCallBack.onGetClaimError("No Data Found.");
                        return;
                    }
                    resultCallBack.onGetClaimSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onGetClaimError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("shiftID", object.getShiftID());
                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());



                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends type, loginuserID and ID, and maps the reply into DeleteClaim for
     * onDeleteClaimSuccess. type and ID together name the record; nothing here checks them.
     */
    public static void deleteClaim(Context context, final OnDeleteClaimEvent resultCallBack, final DeleteClaim object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/deteterecord.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    DeleteClaim result = parseReply(response, DeleteClaim.class);
                    if (result == null) {
                        resultCallBack.onDeleteClaimError("No Data Found.");
                        return;
                    }
                    resultCallBack.onDeleteClaimSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onDeleteClaimError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("type", object.getType());
                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("ID", object.getID());



                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Posts a full encounter note as one form. It carries the ids and date, the subjective and
     * observation text, and the assessment as one JSON string. It also sends twelve examination
     * sections with text, abnormal text and notes each, an "other" text, and the signature.
     */
    public static void addEncounter(Context context, final OnAddEncounterEvent resultCallBack, final AddEncounterData object){

        try{

            RequestQueue queue= getRequestQueue(context);
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app.example/pub/appApi/addencounter.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {
                    AddEncounterData result = parseReply(response, AddEncounterData.class);
                    if (result == null) {
                        resultCallBack.onAddEncounterError("No Data Found.");
                        return;
                    }
                    resultCallBack.onAddEncounterSuccess(result);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    resultCallBack.onAddEncounterError(error.toString());

                }
            }

            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("loginuserID", object.getLoginuserID());
                    parameters.put("PatientID", object.getPatientID());
                    parameters.put("shiftID", object.getShiftID());
                    parameters.put("dateofencounter", object.getDateofencounter());
                    parameters.put("subjective", object.getSubjective());
                    parameters.put("observation", object.getObservation());


                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    String jsonASSESMENT = gson.toJson(object.getASESSMENT());
                    parameters.put("ASESSMENT", jsonASSESMENT);


                    // Keys are literal strings with brackets and spaces, for example
                    // template[GENERAL OBSERVATION][text]. Volley URL-encodes them like any other
                    // key, so the bracketed name arrives intact after decoding.
                    parameters.put("template[GENERAL OBSERVATION][text]", object.getGoText());
                    parameters.put("template[GENERAL OBSERVATION][abnormaltext]", object.getGoAbnormalText());
                    parameters.put("template[GENERAL OBSERVATION][notesadd]", object.getGoNotes());

                    parameters.put("template[HEENT][text]", object.getHeentText());
                    parameters.put("template[HEENT][abnormaltext]", object.getHeentAbnormalText());
                    parameters.put("template[HEENT][notesadd]", object.getHeentNotes());

                    parameters.put("template[HEART][text]", object.getHeartText());
                    parameters.put("template[HEART][abnormaltext]", object.getHeartAbnormalText());
                    parameters.put("template[HEART][notesadd]", object.getHeartNotes());

                    parameters.put("template[CHEST][text]", object.getChestText());
                    parameters.put("template[CHEST][abnormaltext]", object.getChestAbnormalText());
                    parameters.put("template[CHEST][notesadd]", object.getChestNotes());


                    parameters.put("template[LUNGS][text]", object.getLungsText());
                    parameters.put("template[LUNGS][abnormaltext]", object.getLungsAbnormalText());
                    parameters.put("template[LUNGS][notesadd]", object.getLungsNotes());

                    parameters.put("template[ABDOMEN][text]", object.getAbdomenText());
                    parameters.put("template[ABDOMEN][abnormaltext]", object.getAbdomentAbnormalText());
                    parameters.put("template[ABDOMEN][notesadd]", object.getAbdomenNotes());

                    parameters.put("template[MUSC/SKEL][text]", object.getMuscText());
                    parameters.put("template[MUSC/SKEL][abnormaltext]", object.getMuscAbnormalText());
                    parameters.put("template[MUSC/SKEL][notesadd]", object.getMuscNotes());


                    parameters.put("template[EXTREMITIES][text]", object.getExtermitiesText());
                    parameters.put("template[EXTREMITIES][abnormaltext]", object.getExtermitiesAbnormalNotes());
                    parameters.put("template[EXTREMITIES][notesadd]", object.getExtermitiesNotes());

                    parameters.put("template[NEURO][text]", object.getNeuroText());
                    parameters.put("template[NEURO][abnormaltext]", object.getNeuroAbnormalText());
                    parameters.put("template[NEURO][notesadd]", object.getNeuroNotes());

                    parameters.put("template[PSYCH][text]", object.getPsychText());
                    parameters.put("template[PSYCH][abnormaltext]", object.getPsychAbnormalText());
                    parameters.put("template[PSYCH][notesadd]", object.getPsychNotes());


                    parameters.put("template[SKIN][text]", object.getSkinText());
                    parameters.put("template[SKIN][abnormaltext]", object.getSkinAbnormalText());
                    parameters.put("template[SKIN][notesadd]", object.getSkinNotes());

                    parameters.put("template[GU][text]", object.getGuText());
                    parameters.put("template[GU][abnormaltext]", object.getGuAbnormalText());
                    parameters.put("template[GU][notesadd]", object.getGuNotes());

                    // The "other" section sends only a text field, with no abnormal text or notes.
                    parameters.put("template[other][text]", object.getOtherText());

                    parameters.put("signature", object.getSign());
                    // via is a fixed value written here, not taken from the model.
                    parameters.put("via", "ios");

                    return parameters;
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String parsed;
                    try {
                        parsed = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        parsed = null;
                    }
                    return Response.success(parsed, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            jsonObjectRequest.setShouldCache(false);

            queue.add(jsonObjectRequest);
        }catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Uploads one file through Retrofit's uploadFiles, not through Volley. The file at object's
     * path goes as the part linkurl, with the bliss number, mtype and creator as text parts.
     */
    public static void makeMultiPartRequest(Context context, final Map<String, String> parameters, final VolleyRequestCallBack resultCallBack, int request_type, String url,int request_code, FileUpload object){


            APIInterface apiInterface = RetrofitClient.getClient(context).create(APIInterface.class);
             // These text parts take MultipartBody.FORM, the multipart/form-data media type, as
             // their content type.
             RequestBody bliss_number=RequestBody.create(okhttp3.MultipartBody.FORM,object.getBliss_Number());
        RequestBody mtype=RequestBody.create(okhttp3.MultipartBody.FORM,object.getMtype());
        RequestBody created_by=RequestBody.create(okhttp3.MultipartBody.FORM,object.getCreated_By());

        // OkHttp opens the File only when it writes the request body. A missing or unreadable path
        // therefore fails at send time and arrives through onFailure as "Unable to upload.".
        File file=new File(object.getFilePath());
            // The part's media type comes from the file extension via getMimeType; an unknown type sends none.
            String mimeType=getMimeType(file.getAbsolutePath());
            RequestBody requestBody= RequestBody.create(mimeType==null?null:MediaType.parse(mimeType),file);


            // The part's filename is the last path segment, so /storage/x/scan.pdf is sent as
            // scan.pdf.
            MultipartBody.Part fileToUpload=MultipartBody.Part.createFormData("linkurl", file.getName(),requestBody);




            Call<FileUpload> call=apiInterface.uploadFiles(fileToUpload,bliss_number,mtype,created_by);
            call.enqueue(new Callback<FileUpload>() {
                @Override
                public void onResponse(Call<FileUpload> call, retrofit2.Response<FileUpload> response) {
                    // Every HTTP reply, success or not, reaches the result listener with
                    // response.body(), which Retrofit leaves null for non-2xx statuses. Only
                    // transport errors go to the error listener.
                    resultCallBack.onVolleyResultListener(response.body(),request_code);

                }

                @Override
                public void onFailure(Call<FileUpload> call, Throwable t) {
                resultCallBack.onVolleyErrorListener("Unable to upload.");



                }
            });


    }



    /**
     * Same upload as makeMultiPartRequest, but the caller supplies the file body as a
     * ProgressRequestBody, so the caller's body decides the bytes and content type sent. The File
     * here only supplies the part's filename.
     */
    public static void makeMultiPartRequest2(Context context,final VolleyRequestCallBack resultCallBack, int request_code, FileUpload object, ProgressRequestBody  requestBody){


        APIInterface apiInterface = RetrofitClient.getClient(context).create(APIInterface.class);
        RequestBody bliss_number=RequestBody.create(okhttp3.MultipartBody.FORM,object.getBliss_Number());
        RequestBody mtype=RequestBody.create(okhttp3.MultipartBody.FORM,object.getMtype());
        RequestBody created_by=RequestBody.create(okhttp3.MultipartBody.FORM,object.getCreated_By());

        File file=new File(object.getFilePath());
        MultipartBody.Part fileToUpload=MultipartBody.Part.createFormData("linkurl", file.getName(),requestBody);

        Call<FileUpload> call=apiInterface.uploadFiles(fileToUpload,bliss_number,mtype,created_by);
        call.enqueue(new Callback<FileUpload>() {
            @Override
            public void onResponse(Call<FileUpload> call, retrofit2.Response<FileUpload> response) {
                // As in makeMultiPartRequest, any HTTP reply is forwarded with a body that is null
                // on an error status.
                resultCallBack.onVolleyResultListener(response.body(),request_code);

            }

            @Override
            public void onFailure(Call<FileUpload> call, Throwable t) {
                resultCallBack.onVolleyErrorListener("Unable to upload.");



            }
        });


    }




    /**
     * Uploads a resource: twenty-three text parts built from UploadResource plus one file part.
     * The file part's form field name is the what argument, so one method can send the file under
     * different field names.
     */
    public static void makeMultiPartRequest3(Context context, final VolleyRequestCallBack requestCallBack, final int code, UploadResource resource, ProgressRequestBody progressRequestBody, String what){

        APIInterface apiInterface=RetrofitClient.getClient(context).create(APIInterface.class);

        RequestBody login_person=RequestBody.create(MultipartBody.FORM,resource.getLogin_person());
        RequestBody videoCategoryId=RequestBody.create(MultipartBody.FORM,resource.getVideoCategoryID());
        RequestBody videoSubcategoryId=RequestBody.create(MultipartBody.FORM,resource.getVideoSubCategoryID());
        RequestBody videoName=RequestBody.create(MultipartBody.FORM,resource.getVideoName());
        RequestBody embedLink=RequestBody.create(MultipartBody.FORM,resource.getEmbedLink());
        RequestBody videoSource=RequestBody.create(MultipartBody.FORM,resource.getVideoSource());
        RequestBody recipientList=RequestBody.create(MultipartBody.FORM,resource.getRecipient_list());
        RequestBody videoType=RequestBody.create(MultipartBody.FORM,resource.getVideotype());
        RequestBody publicSharing=RequestBody.create(MultipartBody.FORM,resource.getPublicsharing());
        RequestBody videoDescription=RequestBody.create(MultipartBody.FORM,resource.getVideoDescription());
        RequestBody training=RequestBody.create(MultipartBody.FORM,resource.getTraining());
        RequestBody tAssign=RequestBody.create(MultipartBody.FORM,resource.getTassign());
        RequestBody tComplete=RequestBody.create(MultipartBody.FORM,resource.getTcompleted());
        RequestBody vCareRecipient=RequestBody.create(MultipartBody.FORM,resource.getViewcarerecipient());
        RequestBody vCareGiver=RequestBody.create(MultipartBody.FORM,resource.getViewcaregiver());
        RequestBody vAdmin=RequestBody.create(MultipartBody.FORM,resource.getViewadmin());
        RequestBody upLoadType=RequestBody.create(MultipartBody.FORM,resource.getUploadtype());
        RequestBody addLink=RequestBody.create(MultipartBody.FORM,resource.getAddlink());
        RequestBody linkFrom=RequestBody.create(MultipartBody.FORM,resource.getLinkfrom());
        RequestBody mainFunction=RequestBody.create(MultipartBody.FORM,resource.getMainfunction());
        RequestBody patient_Id=RequestBody.create(MultipartBody.FORM,resource.getPatient_id());
        RequestBody api=RequestBody.create(MultipartBody.FORM,resource.getApi());
        // The thumbnail input is the one field replaced by an empty string when null; every other
        // value goes to RequestBody.create as it is.
        RequestBody getthumnailInput=RequestBody.create(MultipartBody.FORM,resource.getGetthumbnailinput()==null?"":resource.getGetthumbnailinput());

        File file=new File(resource.getFilepath());

        // progressRequestBody supplies the bytes, and the File only contributes its name, for
        // example clip.mp4.
        MultipartBody.Part partFile=MultipartBody.Part.createFormData(what,file.getName(),progressRequestBody);

        // All the arguments are positional RequestBody values, so their order must match
        // APIInterface.uploadResource exactly; swapping two of them compiles without any warning.
        Call<UploadResource> call=apiInterface.uploadResource(partFile,login_person,videoCategoryId,videoSubcategoryId,videoName,embedLink,videoSource,recipientList,videoType,publicSharing,videoDescription,training,
                tAssign,tComplete,vCareRecipient,vCareGiver,vAdmin,upLoadType,addLink,linkFrom,mainFunction,patient_Id,api,getthumnailInput);
        call.enqueue(new Callback<UploadResource>() {
            @Override
            public void onResponse(Call<UploadResource> call, retrofit2.Response<UploadResource> response) {
                // The body is forwarded for every HTTP reply and is null on an error status; only
                // transport failures reach onVolleyErrorListener.
                requestCallBack.onVolleyResultListener(  response.body(),code);

            }

            @Override
            public void onFailure(Call<UploadResource> call, Throwable t) {
                requestCallBack.onVolleyErrorListener("Unable to upload.");

            }
        });


    }




    /**
     * Sends the same resource fields as makeMultiPartRequest3, but as plain strings to
     * uploadResource2 with no file part, and reports results the same way.
     */
    public static void makeMultiPartRequest4(Context context, final VolleyRequestCallBack resultCallBack, final int code, UploadResource parameters){
        APIInterface apiInterface= RetrofitClient.getClient(context).create(APIInterface.class);

        // These string arguments are positional too, so their order must match
        // APIInterface.uploadResource2. The thumbnail input is passed here without the
        // empty-string fallback used in makeMultiPartRequest3.
        Call<UploadResource> call=apiInterface.uploadResource2(parameters.getLogin_person(),parameters.getVideoCategoryID(),parameters.getVideoSubCategoryID(),
                parameters.getVideoName(),parameters.getEmbedLink(),parameters.getVideoSource(),parameters.getRecipient_list(),parameters.getVideotype(),
                parameters.getPublicsharing(),parameters.getVideoDescription(),parameters.getTraining(),parameters.getTassign(),parameters.getTcompleted(),
                parameters.getViewcarerecipient(),parameters.getViewcaregiver(),parameters.getViewadmin(),parameters.getUploadtype(),parameters.getAddlink(),
                parameters.getLinkfrom(),parameters.getMainfunction(),parameters.getPatient_id(),parameters.getApi(),parameters.getGetthumbnailinput());


        call.enqueue(new Callback<UploadResource>() {
            @Override
            public void onResponse(Call<UploadResource> call, retrofit2.Response<UploadResource> response) {
                resultCallBack.onVolleyResultListener( response.body(),code);

                Log.e("uploadparm",String.valueOf(response.body()));
                Log.e("uploadparm4",String.valueOf(response.body()));


            }

            @Override
            public void onFailure(Call<UploadResource> call, Throwable t) {
                resultCallBack.onVolleyErrorListener("Unable to upload.");

            }
        });


    }


    /**
     * Maps a path's extension to a MIME type with Android's built-in table, so /a/b/report.pdf
     * gives pdf and then application/pdf. getFileExtensionFromUrl returns an empty string when the
     * name has no usable extension, for example when it contains characters its pattern rejects
     * such as spaces, and the lookup then yields null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }



    /**
     * Pairs with fetchSettings. If one listener object implements several of the callback
     * interfaces these constructors accept, new MyServiceRequests(listener) is ambiguous and does
     * not compile until the argument is cast to the intended interface.
     */
    public MyServiceRequests(OnCountrySettingEvent onCountrySettingEvent){
        this.onCountrySettingEvent=onCountrySettingEvent;

    }

    /**
     * Requests country settings for login_person with a fixed first argument and the api value,
     * and hands the whole Retrofit response to onSettingRecievedSuccess, so the listener reads
     * status and body itself.
     */
    public void fetchSettings(String login_person,String api,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).fetchCountrySettings("1",login_person,api).enqueue(new Callback<CountrySettingResponse>() {
            @Override
            public void onResponse(Call<CountrySettingResponse> call, retrofit2.Response<CountrySettingResponse> response) {
                // A reply without a body (an HTTP error) goes to the error listener; any other
                // reply is forwarded whole.
                if(response.body()==null){
                    onCountrySettingEvent.onSettingRecievedError("Error");
                    return;
                }
                onCountrySettingEvent.onSettingRecievedSuccess(response);

            }

            @Override
            public void onFailure(Call<CountrySettingResponse> call, Throwable t) {
                onCountrySettingEvent.onSettingRecievedError("Error");


            }




        });}


        /**
         * Pairs with fetchStates.
         */
        public MyServiceRequests(OnFetchStatesEvent onFetchStatesEvent){
            this.onFetchStatesEvent=onFetchStatesEvent;

        }

        /**
         * This method has no body check. Every HTTP reply, including an error status with a null
         * body, goes to onStatesRecievedSuccess, and only a transport failure reaches the error
         * callback.
         */
        public void fetchStates(String countryId,Context context){
            RetrofitClient.getClient(context).create(APIInterface.class).fetchStateList(countryId).enqueue(new Callback<StateDataResponse>() {
                @Override
                public void onResponse(Call<StateDataResponse> call, retrofit2.Response<StateDataResponse> response) {
                    onFetchStatesEvent.onStatesRecievedSuccess(response);

                }

                @Override
                public void onFailure(Call<StateDataResponse> call, Throwable t) {
                    onFetchStatesEvent.onStatesRecievedError("Error");


                }
            });
        }

      /**
       * Pairs with deleteMeeting.
       */
      public MyServiceRequests(DeleteMeetingEvent deleteMeetingEvent){
            this.deleteMeetingEvent=deleteMeetingEvent;
      }



       /**
        * Pairs with addMembersToMeeting.
        */
       public MyServiceRequests(InviteMembersToMeetingEvent inviteMembersToMeetingEvent){
            this.inviteMembersToMeetingEvent=inviteMembersToMeetingEvent;

       }



        /**
         * Pairs with getAvailabilities.
         */
        public MyServiceRequests(OnAvailabilityTimesEvent onAvailabilityTimesEvent){
            this.onAvailabilityTimesEvent=onAvailabilityTimesEvent;
        }


        /**
         * Asks for one provider's available times on one date. The whole response goes to the
         * success callback whatever its status, and only a transport failure becomes "No Records
         * Found.".
         */
        public void getAvailabilities(AvailableTimes getAvailabilityTime, Context context){




            RetrofitClient.getClient(context).create(APIInterface.class).getAvailableTimes(getAvailabilityTime.getProviderId(),getAvailabilityTime.getDate()).enqueue(new Callback<AvailableTimes>() {
                @Override
                public void onResponse(Call<AvailableTimes> call, retrofit2.Response<AvailableTimes> response) {
                    onAvailabilityTimesEvent.onAvailabilityTimesEventSuccess(response);
                }

                @Override
                public void onFailure(Call<AvailableTimes> call, Throwable t) {
                    onAvailabilityTimesEvent.onAvailabilityTimesEventFailure("No Records Found.");
                }
            });




    }


       /**
        * Pairs with createAppointment.
        */
       public MyServiceRequests(OnCreateAppointmentEvent onCreateAppointmentEvent){
            this.onCreateAppointmentEvent=onCreateAppointmentEvent;
       }


       /**
        * Pairs with getDetailedProfileEvent.
        */
       public MyServiceRequests(OnGetDetailedProfileEvent onGetDetailedProfileEvent){
       this.onGetDetailedProfileEvent=onGetDetailedProfileEvent;
       }


       /**
        * Pairs with getEncounterListing.
        */
       public MyServiceRequests(OnGetEncounterListingEvent onGetEncounterListingEvent){
       this.onGetEncounterListingEvent=onGetEncounterListingEvent;
       }


      /**
       * Pairs with getErx.
       */
      public MyServiceRequests(OnGetErxLinkEvent onGetErxLinkEvent){
            this.onGetErxLinkEvent=onGetErxLinkEvent;
      }



      /**
       * Pairs with getHealthConditions.
       */
      public MyServiceRequests(OnHealthConditionDataEvent  onHealthConditionDataEvent){
         this.onHealthConditionDataEvent= onHealthConditionDataEvent;
      }





      /**
       * Pairs with getMedications.
       */
      public MyServiceRequests(OnMedicationDataEvent onMedicationDataEvent){
            this.onMedicationDataEvent=onMedicationDataEvent;
      }

    /**
     * Pairs with saveProviderSignature.
     */
    public MyServiceRequests(OnProviderSignatureEvent onProviderSignatureEvent){
        this.onProviderSignatureEvent=onProviderSignatureEvent;
    }


    /**
     * Pairs with updateMedRecord.
     */
    public MyServiceRequests(OnUpdateMedRecordEvent onUpdateMedRecordEvent){
        this.onUpdateMedRecordEvent=onUpdateMedRecordEvent;
    }

    /**
     * Pairs with getVitals.
     */
    public MyServiceRequests(OnVitalsZoneDataEvent onVitalsZoneDataEvent){
    this.onVitalsZoneDataEvent=onVitalsZoneDataEvent;
    }


    /**
     * Pairs with markComplete.
     */
    public MyServiceRequests(MarkAsCompleteEvent markAsCompleteEvent){
        this.markAsCompleteEvent=markAsCompleteEvent;

    }

    /**
     * Pairs with meetingInfo.
     */
    public MyServiceRequests(OnMeetingInfoEvent onMeetingInfoEvent){
        this.onMeetingInfoEvent=onMeetingInfoEvent;
    }

    /**
     * Pairs with getSubjectiveText. The static fetchSubjectiveText takes its listener as an
     * argument and never reads this field.
     */
    public MyServiceRequests(OnSubjectivePrefilledEvent onSubjectivePrefilledEvent){
        this.onSubjectivePrefilledEvent=onSubjectivePrefilledEvent;
    }


    /**
     * Pairs with getInsuranceProviders.
     */
    public MyServiceRequests(OnInsuranceProvidersEvent onInsuranceProvidersEvent){
     this.onInsuranceProvidersEvent=onInsuranceProvidersEvent;
    }

    /**
     * Pairs with getSavedAccounts.
     */
    public MyServiceRequests(OnSavedAccountsEvent onSavedAccountsEvent){
        this.onSavedAccountsEvent=onSavedAccountsEvent;
    }
        /**
         * Pairs with addNewCR.
         */
        public MyServiceRequests(AddNewCareRecipientEvent newCareRecipientEvent){
            this.newCareRecipientEvent=newCareRecipientEvent;
        }

        /**
         * Pairs with addToCommunity.
         */
        public MyServiceRequests(OnAddCareCommunityEvent addCareCommunityEvent){
            this.addCareCommunityEvent=addCareCommunityEvent;
        }


        /**
         * Pairs with addNewCareGiver.
         */
        public MyServiceRequests(OnAddNewCareGiverEvent onAddNewCareGiverEvent){
            this.onAddNewCareGiverEvent=onAddNewCareGiverEvent;
        }

    /**
     * Pairs with fetchCareCommunity.
     */
    public MyServiceRequests(OnCareCommunityListEvent onCareCommunityListEvent){
        this.onCareCommunityListEvent=onCareCommunityListEvent;
    }

    /**
     * Pairs with updateCareCommunity.
     */
    public MyServiceRequests(OnCareCommunityUpdate onCareCommunityUpdate){
        this.onCareCommunityUpdate=onCareCommunityUpdate;
    }

    /**
     * Pairs with fetchQT.
     */
    public MyServiceRequests(OnFetchQuickTask onFetchQuickTask){
        this.onFetchQuickTask=onFetchQuickTask;
    }



    /**
     * Pairs with fetchWidgets.
     */
    public MyServiceRequests(OnFetchWidgets onFetchWidgets){
        this.onFetchWidgets=onFetchWidgets;
    }


    /**
     * Pairs with downloadFIle. writeResponseBodyToDisk does not use this listener; only the
     * download callbacks do.
     */
    public MyServiceRequests(DownloadFilesEvent downloadFilesEvent){
        this.downloadFilesEvent=downloadFilesEvent;
    }


    /**
     * Pairs with addMeeting.
     */
    public MyServiceRequests(OnAddMeetingEvent onAddMeetingEvent){
        this.onAddMeetingEvent=onAddMeetingEvent;
    }

    /**
     * Pairs with addQuickMeeting.
     */
    public MyServiceRequests(OnAddQuickMeetingEvent onAddQuickMeetingEvent){
        this.onAddQuickMeetingEvent=onAddQuickMeetingEvent;
    }


    /**
     * Pairs with changeMeetingStatus.
     */
    public MyServiceRequests(OnMeetingChangeStatusEvent onMeetingChangeStatusEvent){
        this.onMeetingChangeStatusEvent=onMeetingChangeStatusEvent;
    }


    /**
     * Pairs with fetchMeetings.
     */
    public MyServiceRequests(OnMeetingsListRequestEvent onMeetingsListRequestEvent){
        this.onMeetingsListRequestEvent=onMeetingsListRequestEvent;
    }

    /**
     * Pairs with both fetchProfile and updateProfile, which report through different methods of
     * the same listener.
     */
    public MyServiceRequests(ProfileEventListener profileEventListener){
        this.profileEventListener=profileEventListener;
    }

    /**
     * Pairs with validateCode.
     */
    public MyServiceRequests(OnChecckAffiliationCode onChecckAffiliationCode){
        this.onChecckAffiliationCode=onChecckAffiliationCode;
    }


    /**
     * Pairs with CheckEmail.
     */
    public MyServiceRequests(OnLiveEmailCheckEvents onLiveEmailCheckEvents){
        this.onLiveEmailCheckEvents=onLiveEmailCheckEvents;
    }

    /**
     * Pairs with CheckUsername.
     */
    public MyServiceRequests(OnLiveUsernameCheckEvents onLiveUsernameCheckEvents){
        this.onLiveUsernameCheckEvents=onLiveUsernameCheckEvents;
    }

    /**
     * Pairs with registerPatient. That method also casts this listener to Context, so the object
     * passed here must be a Context as well.
     */
    public MyServiceRequests(OnRegisterPatientEvent onRegisterPatientEvent){
        this.onRegisterPatientEvent=onRegisterPatientEvent;
    }

    /**
     * Sends the username from liveUsername. A reply without a body becomes "Error"; any other
     * reply goes whole to onLiveUsernameCheckSuccess, and the listener reads the outcome from it.
     */
    public void CheckUsername(LiveUsername liveUsername,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).check_username(liveUsername.getUsername()).enqueue(new Callback<LiveUsername>() {
            @Override
            public void onResponse(Call<LiveUsername> call, retrofit2.Response<LiveUsername> response) {
                if(response.body()==null){
                    onLiveUsernameCheckEvents.onLiveUsernameCheckFailure("Error");
                    return;
                }
                onLiveUsernameCheckEvents.onLiveUsernameCheckSuccess(response);
            }

            @Override
            public void onFailure(Call<LiveUsername> call, Throwable t) {
                onLiveUsernameCheckEvents.onLiveUsernameCheckFailure("Error");
            }
        });
    }

    /**
     * Sends the email, read through the model's getUsername, with a fixed second argument. Any
     * reply with a body is reported through onLiveUsernameEmailSuccess; a missing body or a
     * transport failure gives "Error".
     */
    public void CheckEmail(LiveEmail liveEmail,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).check_email(liveEmail.getUsername(),"1").enqueue(new Callback<LiveEmail>() {
            @Override
            public void onResponse(Call<LiveEmail> call, retrofit2.Response<LiveEmail> response) {
                if(response.body()==null){
                    onLiveEmailCheckEvents.onLiveEmailCheckFailure("Error");
                    return;
                }
                onLiveEmailCheckEvents.onLiveUsernameEmailSuccess(response);
            }

            @Override
            public void onFailure(Call<LiveEmail> call, Throwable t) {
                onLiveEmailCheckEvents.onLiveEmailCheckFailure("Error");
            }
        });
    }

    /**
     * Sends the code and passes only the body's response field to onCheckSuccess; a missing body
     * or a transport failure gives "Error".
     */
    public void validateCode(ValidateAffiliationCode validateAffiliationCode,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).validateCode(validateAffiliationCode.getCode()).enqueue(new Callback<ValidateAffiliationCode>() {
            @Override
            public void onResponse(Call<ValidateAffiliationCode> call, retrofit2.Response<ValidateAffiliationCode> response) {

                if(response.body()==null){
                    onChecckAffiliationCode.onCheckerror("Error");
                    return;
                }
                onChecckAffiliationCode.onCheckSuccess(response.body().getResponse());

            }

            @Override
            public void onFailure(Call<ValidateAffiliationCode> call, Throwable t) {
                onChecckAffiliationCode.onCheckerror("Error");
            }
        });
    }

    /**
     * Takes no Context argument; it casts the listener to Context instead. The object given to the
     * OnRegisterPatientEvent constructor must therefore also be a Context, such as the calling
     * activity, or this line throws ClassCastException before any request is made.
     */
    public void registerPatient(PatientRegistration patientRegistration){
        // The registration fields are positional strings, so their order must match
        // APIInterface.register_patient; a swap between two of them compiles silently and sends
        // values under the wrong names.
        RetrofitClient.getClient((Context) onRegisterPatientEvent).create(APIInterface.class)
                .register_patient(
                        patientRegistration.getFname(),
                        patientRegistration.getLname(),
                        patientRegistration.getMobile(),
                        patientRegistration.getEmail(),
                        patientRegistration.getUsername(),
                        patientRegistration.getPasswor(),
                        patientRegistration.getMmid(),
                        patientRegistration.getAddress(),
                        patientRegistration.getStreet(),
                        patientRegistration.getState(),
                        patientRegistration.getZipcode(),
                        patientRegistration.getUtctimezone(),
                        patientRegistration.getDob(),
                        patientRegistration.getSign(),
                        patientRegistration.getUsertype(),
                        patientRegistration.getGender(),
                        patientRegistration.getModeltype(),
                        patientRegistration.getSubscriptionservice(),
                        patientRegistration.getCfirstName(),
                        patientRegistration.getClastNamem(),
                        patientRegistration.getCreditcardc(),
                        patientRegistration.getCcmonth(),
                        patientRegistration.getCcyear(),
                        patientRegistration.getCVV2(),
                        patientRegistration.getAffilatecc(),
                        patientRegistration.getRegsiterversion(),
                        patientRegistration.getRegisterupdatemembership(),
                        patientRegistration.getUserID(),
                        patientRegistration.getAffiliation_code()
                ).enqueue(new Callback<PatientRegistration>() {
            @Override
            public void onResponse(Call<PatientRegistration> call, retrofit2.Response<PatientRegistration> response) {
                // A reply without a body (an HTTP error) goes to the failure callback; any other
                // reply is forwarded whole.
                if(response.body()==null){
                    onRegisterPatientEvent.onRegisterPatientFailure("Error");
                    return;
                }
                onRegisterPatientEvent.onRegisterPatientSuccess(response);
            }

            @Override
            public void onFailure(Call<PatientRegistration> call, Throwable t) {
                onRegisterPatientEvent.onRegisterPatientFailure("Error");
            }
        });
    }



    /**
     * Fetches quick tasks for a bliss number. The body goes to onQTSuccess without a null check,
     * so an HTTP error status delivers null there, and only a transport failure calls onQTError.
     */
    public void fetchQT(QuickTaks quickTaks,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).fetchQuickTasks(quickTaks.getBlissNo()).enqueue(new Callback<QuickTaks>() {
            @Override
            public void onResponse(Call<QuickTaks> call, retrofit2.Response<QuickTaks> response) {
                onFetchQuickTask.onQTSuccess(response.body());
            }

            @Override
            public void onFailure(Call<QuickTaks> call, Throwable t) {
                onFetchQuickTask.onQTError("Error");
            }
        });
    }


    /**
     * Fetches widgets for a bliss number. As in fetchQT, an error status reaches onWidgetSuccess
     * with a null body.
     */
    public void fetchWidgets(WidgetsData widgetsData,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).fetchWidgets(widgetsData.getBlissNo()).enqueue(new Callback<WidgetsData>() {
            @Override
            public void onResponse(Call<WidgetsData> call, retrofit2.Response<WidgetsData> response) {
                onFetchWidgets.onWidgetSuccess(response.body());
            }

            @Override
            public void onFailure(Call<WidgetsData> call, Throwable t) {
                onFetchWidgets.onWidgetError("Error");
            }
        });
    }


    /**
     * Fetches one page of meetings for a blissid, email and type. page is passed through
     * unchanged, so stepping through pages is the caller's job; an error status reaches the
     * success callback with null.
     */
    public void fetchMeetings(MeetingRoomResponse meetingRoomResponse, Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).fetchMeetings(meetingRoomResponse.getBlissid(),meetingRoomResponse.getEmail(),meetingRoomResponse.getType(),meetingRoomResponse.getPage()).enqueue(new Callback<MeetingRoomResponse>() {
            @Override
            public void onResponse(Call<MeetingRoomResponse> call, retrofit2.Response<MeetingRoomResponse> response) {
                onMeetingsListRequestEvent.onMeetingsListSuccess(response.body());
            }

            @Override
            public void onFailure(Call<MeetingRoomResponse> call, Throwable t) {
                onMeetingsListRequestEvent.onMeetingListFail("Error");
            }
        });
    }


    /**
     * Sends the row id, meeting id, type and login value, and forwards only the body's response
     * field. A missing body or a transport failure gives "Error".
     */
    public void changeMeetingStatus(MeetingChangeStatus meetingChangeStatus,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).changeMeetingStatus(meetingChangeStatus.getId(),meetingChangeStatus.getMeetingid(),meetingChangeStatus.getType(),meetingChangeStatus.getLoginfull()).enqueue(new Callback<MeetingChangeStatus>() {
            @Override
            public void onResponse(Call<MeetingChangeStatus> call, retrofit2.Response<MeetingChangeStatus> response) {
                if(response.body()==null){
                    onMeetingChangeStatusEvent.onChangeError("Error");
                    return;
                }
                onMeetingChangeStatusEvent.onChangeSuccess(response.body().getResponse());
            }

            @Override
            public void onFailure(Call<MeetingChangeStatus> call, Throwable t) {
                onMeetingChangeStatusEvent.onChangeError("Error");
            }
        });
    }


    /**
     * Looks up a meeting by shift id and api value. The body is forwarded unchecked, so an error
     * status gives onMeetingSuccess a null.
     */
    public void meetingInfo(MeetingInfoResponse meetingInfoResponse,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).getMeetingInfo(meetingInfoResponse.getShift_Id(),meetingInfoResponse.getApi()).enqueue(new Callback<MeetingInfoResponse>() {
            @Override
            public void onResponse(Call<MeetingInfoResponse> call, retrofit2.Response<MeetingInfoResponse> response) {
                onMeetingInfoEvent.onMeetingSuccess(response.body());
            }

            @Override
            public void onFailure(Call<MeetingInfoResponse> call, Throwable t) {
                onMeetingInfoEvent.onMeetingError("Error");
            }
        });
    }





    /**
     * Fetches one page of care community entries for a category and blissid. The body is forwarded
     * unchecked, with null on an error status.
     */
    public void fetchCareCommunity(CareCommunityResponse communityResponse,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).fetchCareCommunityProAd(communityResponse.getCategory(),communityResponse.getBlissid(),communityResponse.getPage()).enqueue(new Callback<CareCommunityResponse>() {
            @Override
            public void onResponse(Call<CareCommunityResponse> call, retrofit2.Response<CareCommunityResponse> response) {
                onCareCommunityListEvent.onEmployeeCareCommunitySuccess(response.body());
            }

            @Override
            public void onFailure(Call<CareCommunityResponse> call, Throwable t) {
                onCareCommunityListEvent.onEmployeeCareCommunityError("Error");
            }
        });
    }

    /**
     * Sends a type and an id to updateCareCommunity, and forwards the body, which is null on an
     * error status.
     */
    public void updateCareCommunity(UpdateCareCommunity updateCareCommunity,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).updateCareCommunity(updateCareCommunity.getType(),updateCareCommunity.getId()).enqueue(new Callback<UpdateCareCommunity>() {
            @Override
            public void onResponse(Call<UpdateCareCommunity> call, retrofit2.Response<UpdateCareCommunity> response) {
                onCareCommunityUpdate.onCareCommunityUpdateSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UpdateCareCommunity> call, Throwable t) {
                onCareCommunityUpdate.onCareCommunityUpdateError("Error");
            }
        });
    }

    /**
     * Fetches a profile by type and bliss id, and forwards the body, which is null on an error
     * status.
     */
    public void fetchProfile(ProfileDataRersponse profileDataRersponse,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).fetchProfile(profileDataRersponse.getType(),profileDataRersponse.getBlissId()).enqueue(new Callback<ProfileDataRersponse>() {
            @Override
            public void onResponse(Call<ProfileDataRersponse> call, retrofit2.Response<ProfileDataRersponse> response) {
                profileEventListener.onProfileEventSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ProfileDataRersponse> call, Throwable t) {
                profileEventListener.onProfileEnentError("Error");
            }
        });
    }


    /**
     * Sends the profile fields as text/plain parts and, when an image path is set, the image as a
     * file part, all through one part map.
     */
    public void updateProfile(ProfileDataRersponse profileDataRersponse,Context context){

        APIInterface apiInterface=RetrofitClient.getClient(context).create(APIInterface.class);
        File file=new File(profileDataRersponse.getImage());
        // The image body is built even for an empty path but is added to the map only when the
        // path is non-empty, so an empty path sends the profile without an image.
        RequestBody requestBody=RequestBody.create(MediaType.parse("image/*"),file);

        RequestBody firstnameRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getFirstname());
        RequestBody LastnameRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getLastname());
        RequestBody phoneRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getPhone());
        RequestBody emailRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getEmail());
        RequestBody dobRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getDob());
        RequestBody typeRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getType());
        RequestBody blisssidRb=RequestBody.create(MediaType.parse("text/plain"),profileDataRersponse.getBlissId());

        Map<String,RequestBody> maps=new HashMap<>();

        // The key carries the filename inside the part name. Once it is written between the part's
        // name quotes, the header reads name="image"; filename="p.jpg" for a file p.jpg, which
        // marks the part as a file upload.
        if(!profileDataRersponse.getImage().equals(""))
        maps.put("image"+"\"; filename=\""+file.getName(),requestBody);

        // The map keys are the form field names, with their mixed case (Phone, Email, BlissId)
        // kept exactly as written.
        maps.put("firstname",firstnameRb);
        maps.put("lastname",LastnameRb);
        maps.put("Phone",phoneRb);
        maps.put("Email",emailRb);
        maps.put("BlissId",blisssidRb);
        maps.put("type",typeRb);
        maps.put("dob",dobRb);


        // Both HTTP outcomes go to onProfileEventUpdateSuccess with the body, which is null on an
        // error status; only transport failures reach onProfileEventUpdateError.
        apiInterface.updateProfile(maps).enqueue(new Callback<ProfileDataRersponse>() {
            @Override
            public void onResponse(Call<ProfileDataRersponse> call, retrofit2.Response<ProfileDataRersponse> response) {
                profileEventListener.onProfileEventUpdateSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ProfileDataRersponse> call, Throwable t) {
                profileEventListener.onProfileEventUpdateError("Error");
            }
        });
    }



    /**
     * Deletes a meeting by its row id, sending the api value along.
     */
    public void deleteMeeting(DeleteMeeting deleteMeeting,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).deleteMeeting(deleteMeeting.getApi(),deleteMeeting.getMeetingrowid()).enqueue(new Callback<DeleteMeeting>() {
            @Override
            public void onResponse(Call<DeleteMeeting> call, retrofit2.Response<DeleteMeeting> response) {

                // Only the body's result is forwarded; a missing body is reported as an error.
                if(response.body()==null){
                    deleteMeetingEvent.onDeleteMeetingError("Error");
                    return;
                }
                deleteMeetingEvent.onDeleteMeetingSuccess(response.body().getResult());
            }

            @Override
            public void onFailure(Call<DeleteMeeting> call, Throwable t) {

                deleteMeetingEvent.onDeleteMeetingError("Error");
            }
        });
    }

    /**
     * Sends patient id, caregiver id, login id and regthru to addToCareCommunity. The body is
     * forwarded unchecked, so an error status passes null to the success callback.
     */
    public void addToCommunity(AddToCareCommunity addToCareCommunity,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).addToCareCommunity(addToCareCommunity.getPatientid(),addToCareCommunity.getCaregiverid(),addToCareCommunity.getLoginid(),addToCareCommunity.getRegthru()).enqueue(new Callback<AddToCareCommunity>() {
            @Override
            public void onResponse(Call<AddToCareCommunity> call, retrofit2.Response<AddToCareCommunity> response) {
                addCareCommunityEvent.OnAddCareCommunitySuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddToCareCommunity> call, Throwable t) {
                addCareCommunityEvent.OnAddCareCommunityError("Error");
            }
        });
    }


    /**
     * The new caregiver's fields are positional strings, so their order must match
     * APIInterface.addNewUserCG. The body is forwarded unchecked.
     */
    public void addNewCareGiver(AddNewCareGiver addNewCareGiver,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).addNewUserCG(addNewCareGiver.getFirstname(),
                addNewCareGiver.getLastname(),
                addNewCareGiver.getYourphone(),
                addNewCareGiver.getYouremail(),
                addNewCareGiver.getUsertype(),
                addNewCareGiver.getUsersubtype(),
                addNewCareGiver.getPassword(),
                addNewCareGiver.getRegisterby(),
                addNewCareGiver.getUsername(),
                addNewCareGiver.getRegthru(),
                addNewCareGiver.getMeetingregarding(),
                addNewCareGiver.getForcommunity(),
                addNewCareGiver.getIsemail(),
                addNewCareGiver.getOtherphone(),
                addNewCareGiver.getForcepassword(),
                addNewCareGiver.getTcheckbox(),
                addNewCareGiver.getCurrentstatus()).enqueue(new Callback<AddNewCareGiver>() {
            @Override
            public void onResponse(Call<AddNewCareGiver> call, retrofit2.Response<AddNewCareGiver> response) {
                onAddNewCareGiverEvent.onAddNewCareGiverSuccess(response.body());

            }

            @Override
            public void onFailure(Call<AddNewCareGiver> call, Throwable t) {
                onAddNewCareGiverEvent.onAddNewCareGiverError("Error");
            }
        });
    }



    /**
     * Creates a meeting from AddMeetingData with positional arguments, whose order must match
     * APIInterface.addNewMeeting. The body is forwarded unchecked, null on an error status.
     */
    public void addMeeting(AddMeetingData addMeetingData,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).addNewMeeting(addMeetingData.getRegthru(),
                addMeetingData.getSelectchkphone(),
                addMeetingData.getSelectchkemail(),
                addMeetingData.getNewcode(),
                addMeetingData.getLen(),
                addMeetingData.getInvitemember_pr(),
                addMeetingData.getInviteemail_pr(),
                addMeetingData.getInvitefellow_pr(),
                addMeetingData.getReginviteemail_pr(),
                addMeetingData.getValidfor_pr(),
                addMeetingData.getProviderid(),
                addMeetingData.getLoginuserid(),
                addMeetingData.getSubjectinfo_mr(),
                addMeetingData.getMeetingregarding_mr(),
                addMeetingData.getAllcarecommunity_mr(),
                addMeetingData.getInvitecr_mr(),
                addMeetingData.getAlerttext_mr(),
                addMeetingData.getRandvalue_mr(),
                addMeetingData.getStartdate_mr(),
                addMeetingData.getStarttime_mr(),
                addMeetingData.getUtctimezone(),
                addMeetingData.getAlertemail_mr(),
                addMeetingData.getStartmeet(),
                addMeetingData.getInvitecr_mself()).enqueue(new Callback<AddMeetingData>() {
            @Override
            public void onResponse(Call<AddMeetingData> call, retrofit2.Response<AddMeetingData> response) {
                onAddMeetingEvent.onAddMeetingSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddMeetingData> call, Throwable t) {
                onAddMeetingEvent.onAddMeetingError("Error");
            }
        });
    }


    /**
     * Like addMeeting but without the phone, email, code and length fields. It adds the api value,
     * the header user type and a fixed final argument, and it calls addQuickMeeting on the
     * interface.
     */
    public void addQuickMeeting(AddMeetingData addMeetingData,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).addQuickMeeting(addMeetingData.getRegthru(),
                addMeetingData.getInvitemember_pr(),
                addMeetingData.getInviteemail_pr(),
                addMeetingData.getInvitefellow_pr(),
                addMeetingData.getReginviteemail_pr(),
                addMeetingData.getValidfor_pr(),
                addMeetingData.getProviderid(),
                addMeetingData.getLoginuserid(),
                addMeetingData.getSubjectinfo_mr(),
                addMeetingData.getMeetingregarding_mr(),
                addMeetingData.getAllcarecommunity_mr(),
                addMeetingData.getInvitecr_mr(),
                addMeetingData.getAlerttext_mr(),
                addMeetingData.getRandvalue_mr(),
                addMeetingData.getStartdate_mr(),
                addMeetingData.getStarttime_mr(),
                addMeetingData.getUtctimezone(),
                addMeetingData.getAlertemail_mr(),
                addMeetingData.getStartmeet(),
                addMeetingData.getInvitecr_mself(),
                addMeetingData.getApi(),
                addMeetingData.getHeaderusertype(),
                "1").enqueue(new Callback<AddMeetingData>() {
            @Override
            public void onResponse(Call<AddMeetingData> call, retrofit2.Response<AddMeetingData> response) {
                onAddQuickMeetingEvent.onAddQuickMeetingSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddMeetingData> call, Throwable t) {
                onAddQuickMeetingEvent.onAddQuiickMeetingError("Error");
            }
        });
    }



    /**
     * Sends only the invite fields with the meeting id and vshiftid. The model's provider, start
     * date, start time and validity fields are not sent, so filling them has no effect here.
     */
    public void addMembersToMeeting(AddMeetingData addMeetingData,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).inviteToQuickMeeting(addMeetingData.getRegthru(),
                addMeetingData.getSelectchkphone(),
                addMeetingData.getSelectchkemail(),
                addMeetingData.getInvitemember_pr(),
                addMeetingData.getInviteemail_pr(),
                addMeetingData.getInvitefellow_pr(),
                addMeetingData.getReginviteemail_pr(),

                addMeetingData.getMeetingregarding_mr(),
                addMeetingData.getAllcarecommunity_mr(),
                addMeetingData.getAlerttext_mr(),

                addMeetingData.getAlertemail_mr(),
                addMeetingData.getMeetingid(),
                addMeetingData.getVshiftid()).enqueue(new Callback<AddMeetingData>() {
            @Override
            public void onResponse(Call<AddMeetingData> call, retrofit2.Response<AddMeetingData> response) {
                inviteMembersToMeetingEvent.onAddMembersMeetingSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddMeetingData> call, Throwable t) {
                inviteMembersToMeetingEvent.onAddMemberskMeetingError("Error");
            }
        });
    }



    /**
     * Marks a meeting complete by regthru and meeting id, and forwards only the body's response
     * field; a missing body or a transport failure gives "Error".
     */
    public void markComplete(MarkMeetingAsComplete markMeetingAsComplete, Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).markMeetingAsComplete(markMeetingAsComplete.getRegthru(),
                markMeetingAsComplete.getMeetingid()).enqueue(new Callback<MarkMeetingAsComplete>() {
            @Override
            public void onResponse(Call<MarkMeetingAsComplete> call, retrofit2.Response<MarkMeetingAsComplete> response) {
                if(response.body()==null){
                    markAsCompleteEvent.onMarkAsCompleteError("Error");
                    return;
                }
                markAsCompleteEvent.onMarkAsCompleteSuccess(response.body().getResponse());
            }

            @Override
            public void onFailure(Call<MarkMeetingAsComplete> call, Throwable t) {
                markAsCompleteEvent.onMarkAsCompleteError("Error");
            }
        });
    }


        /**
         * Registers a new care recipient from positional arguments, whose order must match
         * APIInterface.addNewUserCR. The body is forwarded unchecked.
         */
        public void addNewCR(AddNewCareRecipient addNewCareRecipient,Context context){
            RetrofitClient.getClient(context).create(APIInterface.class).addNewUserCR(addNewCareRecipient.getYourfname(),
                    addNewCareRecipient.getYourlname(),
                    addNewCareRecipient.getEmail(),
                    addNewCareRecipient.getAffilationID(),
                    addNewCareRecipient.getMobile(),
                    addNewCareRecipient.getUsername(),
                    addNewCareRecipient.getPassword(),
                    addNewCareRecipient.getLoginperson(),
                    addNewCareRecipient.getTcheckbox(),
                    addNewCareRecipient.getMain_usertype(),
                    addNewCareRecipient.getAffiliation_code(),
                    addNewCareRecipient.getIsemail(),
                    addNewCareRecipient.getIsemailverified(),
                    addNewCareRecipient.getIsphoneverified(),
                    addNewCareRecipient.getVerificationeeded(),
                    addNewCareRecipient.getBirthDate(),
                    addNewCareRecipient.getZipcode(),
                    addNewCareRecipient.getOwner(),
                    addNewCareRecipient.getAutogeneratelogindetails(),
                    addNewCareRecipient.getGroup_name(),
                    addNewCareRecipient.getGroup_num(),
                    addNewCareRecipient.getUserid()).enqueue(new Callback<AddNewCareRecipient>() {
                @Override
                public void onResponse(Call<AddNewCareRecipient> call, retrofit2.Response<AddNewCareRecipient> response) {
                    newCareRecipientEvent.onAddCRSuccess(response.body());
                }

                @Override
                public void onFailure(Call<AddNewCareRecipient> call, Throwable t) {
                    Log.e("MY service request", "onFailure: "+t.getMessage() );
                    // Unlike the fixed "Error" used elsewhere, this passes the throwable's
                    // message, which can be null for exceptions created without one.
                    newCareRecipientEvent.onAddCRError(t.getMessage());
                }
            });
        }



    /**
     * Downloads url through a Retrofit dynamic-URL call and saves it as fileName under the app's
     * folder on external storage. The listener only learns success or failure, not the path or the
     * data.
     */
    public void downloadFIle(String url, final Context context, final String fileName, final String folder){

        Call<ResponseBody> call=RetrofitClient.getClient(context).create(APIInterface.class).downloadFileWithDynamicUrlASync(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Retrofit delivers this callback on the main thread, so the disk write is moved
                // to an AsyncTask. A non-2xx response or a transport failure is logged and
                // reported through downloadFilesEvent.onDownloadError.
                if(response.isSuccessful()){
                    Log.d(TAG,"server contacted and has file");
                    // The AsyncTask keeps the response from the enclosing callback and reads its
                    // body stream in doInBackground. writtenToDisk carries the outcome to
                    // onPostExecute, which runs on the main thread and picks the listener call.
                    new AsyncTask<Void, Void,Void>(){
                        boolean writtenToDisk=false;
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // This is where the whole body is streamed; nothing reads it before
                            // this point, so the download's real transfer time is spent here.
                            writtenToDisk=writeResponseBodyToDisk(context,response.body(),fileName,folder);
                            Log.d(TAG,"file download was a success? "+writtenToDisk);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if(writtenToDisk)
                                downloadFilesEvent.onDownloadSuccess();
                            else
                                downloadFilesEvent.onDownloadError();

                        }
                    }.execute();

                }else{
                    Log.d(TAG,"server contact failed");
                    downloadFilesEvent.onDownloadError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
              Log.e(TAG,"error");
              downloadFilesEvent.onDownloadError();
            }
        });
    }

    /**
     * Writes the body to <external storage>/<app name>[/folder]/fileName. It returns true only
     * when every byte was copied and both streams closed without an IOException.
     */
    private boolean writeResponseBodyToDisk(Context context,ResponseBody body,String fileName,String folder){
        try{
            File futureStudioIcon=null;

            // The folder segment is added only when non-empty. With app name N, folder "" gives
            // <ext>/N and folder Docs gives <ext>/N/Docs.
            File file=new File(Environment.getExternalStorageDirectory().toString()+File.separator+context.getResources().getString(R.string.app_name)+(folder.length()==0?"":File.separator+folder));
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // output stream throws and the method returns false.
            if(!(file.exists()))
                file.mkdirs();


            // A file with the same name is replaced, because a FileOutputStream opened this way
            // truncates it.
            futureStudioIcon=new File(file+File.separator+fileName);




            InputStream inputStream=null;
            OutputStream outputStream=null;
            try{
                // Copies in 4096-byte chunks. fileSize is -1 when the server sent no length, and
                // it appears only in the progress log.
                byte[] fileReader=new byte[4096];
                long fileSize =body.contentLength();
                long fileSizeDownloaded=0;
                inputStream=body.byteStream();
                outputStream=new FileOutputStream(futureStudioIcon);
                while (true){
                    // read returns -1 only at the end of the stream; each positive count is
                    // written before the next read, so no bytes are skipped.
                    int read=inputStream.read(fileReader);
                    if(read==-1){
                        break;
                    }
                    outputStream.write(fileReader,0,read);
                    fileSizeDownloaded+=read;
                    Log.d(TAG,"file download: "+fileSizeDownloaded+" of "+fileSize);

                }
                outputStream.flush();
                if(inputStream!=null)
                inputStream.close();
                outputStream.close();
                return true;
            }catch (IOException e){
                // An IOException during the copy returns false; the finally block still runs and
                // closes whatever was opened.
                return false;

            }finally {
                if(inputStream!=null)
                inputStream.close();
                if(outputStream!=null)
                outputStream.close();

            }
        }catch(IOException e){
            // Catches an IOException thrown while closing in the finally block, so a failed close
            // also yields false.
            return  false;
        }

    }


    /**
     * Fetches saved accounts for a bliss number and account type.
     */
    public void getSavedAccounts(SavedAccountDetails savedAccountDetails,Context context){


        RetrofitClient.getClient(context).create(APIInterface.class).getSavedAccounts(savedAccountDetails.getBlissno(),savedAccountDetails.getAccounttype()).enqueue(new Callback<SavedAccountDetails>() {
            @Override
            public void onResponse(Call<SavedAccountDetails> call, retrofit2.Response<SavedAccountDetails> response) {
              // A reply without a body (an HTTP error) is reported as a transport failure is, as
              // "No records found."; any other reply is forwarded whole.
              if(response.body()==null){
                  onSavedAccountsEvent.onSavedAccountsEventFailure("No records found.");
                  return;
              }
              onSavedAccountsEvent.onSavedAccountsEventSuccess(response);
            }

            @Override
            public void onFailure(Call<SavedAccountDetails> call, Throwable t) {
                onSavedAccountsEvent.onSavedAccountsEventFailure("No records found.");
            }
        });
    }


    /**
     * Fetches the insurance provider list with no arguments. A missing body and a transport
     * failure both become "No Provider Records Found.", and otherwise the whole response is
     * forwarded.
     */
    public void getInsuranceProviders(Context context){


        RetrofitClient.getClient(context).create(APIInterface.class).getInsuranceProviders().enqueue(new Callback<InsuranceProviderResponse>() {
            @Override
            public void onResponse(Call<InsuranceProviderResponse> call, retrofit2.Response<InsuranceProviderResponse> response) {
                if(response.body()==null){
                    onInsuranceProvidersEvent.onInsuranceProvidersEventFailure("No Provider Records Found.");
                    return;
                }
                onInsuranceProvidersEvent.onInsuranceProvidersEventSuccess(response);
            }

            @Override
            public void onFailure(Call<InsuranceProviderResponse> call, Throwable t) {
                onInsuranceProvidersEvent.onInsuranceProvidersEventFailure("No Provider Records Found.");

            }
        });
    }


    public void createAppointment(CreateAppointmentData createAppointmentData,Context context){


        APIInterface apiInterface=RetrofitClient.getClient(context)
                .create(APIInterface.class);

        // Each health section is sent as a one-element array. medication, vitals and allergy take
        // their values from the first health info entry, and records keeps its single slot null.
        String[] records=new String[1];
        String[] medication=new String[1];
        String[] vitals=new String[1];
        String[] allergy=new String[1];

        // If the health info list is null or empty, the exception is printed and the request still
        // goes out. Any slot not filled before the failure stays null.
        try {
            medication[0]=createAppointmentData.getHealthInfoArrays().get(0).getMedication();
            vitals[0]=createAppointmentData.getHealthInfoArrays().get(0).getVitals();
            allergy[0]=createAppointmentData.getHealthInfoArrays().get(0).getAllergy();

        }catch (Exception e){
            e.printStackTrace();
        }



        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // The authorization code goes out as a JSON string with HTML escaping off, so characters
        // such as < or = stay literal.
        String jsonAuthorizationCode = gson.toJson(createAppointmentData.getAuthorization_code());


        // Reason and comments are joined into one text field. Reason Fever with comments since
        // Monday gives "Fever : since Monday"; a null part appears as the word null.
        String preText =createAppointmentData.getReason_dropdown()+" : "+ createAppointmentData.getComments();
        // More than fifty positional arguments mixing strings and arrays; their order must match
        // APIInterface.createAppointment, and swapping two strings compiles silently.
        apiInterface.createAppointment(
                createAppointmentData.getMode(),
                createAppointmentData.getAttachfile(),
                createAppointmentData.getSign(),
                createAppointmentData.getRequestedBy(),
                createAppointmentData.getAccType(),
                createAppointmentData.getPrimaryinsurance(),
                createAppointmentData.getPrimaryinsurancenumber(),
                createAppointmentData.getMem_id(),
                createAppointmentData.getGroup_id(),
                createAppointmentData.getAccNo(),
                createAppointmentData.getRoutingId(),
                createAppointmentData.getBankName(),
                createAppointmentData.getBankAddress(),
                createAppointmentData.getBankCity(),
                createAppointmentData.getBankState(),
                createAppointmentData.getBankZipcode(),
                createAppointmentData.getBankAccType(),
                createAppointmentData.getCREDITCARD(),
                createAppointmentData.getCVV2(),
                createAppointmentData.getCardname(),
                createAppointmentData.getIssaved(),
                createAppointmentData.getCcmonth(),
                createAppointmentData.getCcyear(),
                createAppointmentData.getSelecttime(),
                createAppointmentData.getRequestedTo(),
                createAppointmentData.getConsultReason(),
                createAppointmentData.getSinglefrmDatec(),
                createAppointmentData.getFrmTimec(),
                preText,
                createAppointmentData.getCallbacknumber(),
                createAppointmentData.getCaregiverTimezone(),
                        records,
                        medication,
                        vitals,
                allergy,
                createAppointmentData.getAmount(),
                createAppointmentData.getDiscAmount(),
                createAppointmentData.getCoupon(),
                createAppointmentData.getPaymentID(),
                jsonAuthorizationCode,
                createAppointmentData.getTypeofrequest(),
                createAppointmentData.getSelectgroup(),
                createAppointmentData.getRequestposition(),
                createAppointmentData.getTimezone(),
                createAppointmentData.getIaemail(),
                createAppointmentData.getSentthroughemail(),
                createAppointmentData.getSentthroughsms(),
                createAppointmentData.getPhonedetails(),
                createAppointmentData.getViasms(),
                createAppointmentData.getViaphone(),
                createAppointmentData.getRemindersinglefrmDate(),
                createAppointmentData.getReminderfrmTime(),
                createAppointmentData.getConsultactivityID(),
                createAppointmentData.getVersion(),
                createAppointmentData.getNow(),
                createAppointmentData.getHealthtext(),
                createAppointmentData.getHealthothertext()
        ).enqueue(new Callback<CreateAppointmentData>() {
                    @Override
                    public void onResponse(Call<CreateAppointmentData> call, retrofit2.Response<CreateAppointmentData> response) {
                        // There are three outcomes. No body gives "No Records Found.". Status 1
                        // gives success with the whole response. Any other status gives failure
                        // with the server's response text, so status 0 with response "Slot taken"
                        // reports "Slot taken".
                        if(response.body()==null){
                            onCreateAppointmentEvent.onCreateAppointmentEventFailure("No Records Found.");
                        }else if(response.body().getStatus()==1){
                            onCreateAppointmentEvent.onCreateAppointmentEventSuccess(response);
                        }else{
                            onCreateAppointmentEvent.onCreateAppointmentEventFailure(response.body().getResponse());
                        }

                    }

                    @Override
                    public void onFailure(Call<CreateAppointmentData> call, Throwable t) {




                        // A transport failure reports the same message as a missing body, so the
                        // listener cannot tell the two apart.
                        onCreateAppointmentEvent.onCreateAppointmentEventFailure("No Records Found.");



                    }
                });

    }

    /**
     * Retrofit counterpart of fetchSubjectiveText that also sends the shift id. Only the body's
     * result reaches onSubjectiveDataSuccess, and a missing body or a transport failure gives "No
     * Data Found.".
     */
    public void getSubjectiveText(GetSubjectivePrefilledData data,Context context){


        APIInterface apiInterface=RetrofitClient.getClient(context)
                .create(APIInterface.class);
        apiInterface.getSubjectiveText(data.getPatientID(),
                data.getType(),
                data.getShift_Id()
        ).enqueue(new Callback<GetSubjectivePrefilledData>() {
            @Override
            public void onResponse(Call<GetSubjectivePrefilledData> call, retrofit2.Response<GetSubjectivePrefilledData> response) {
                if(response.body()==null){
                    onSubjectivePrefilledEvent.onSubjectiveDataError("No Data Found.");
                    return;
                }
                onSubjectivePrefilledEvent.onSubjectiveDataSuccess(response.body().getResult());
            }

            @Override
            public void onFailure(Call<GetSubjectivePrefilledData> call, Throwable t) {
                System.out.println("APIManager.onFailure");
                onSubjectivePrefilledEvent.onSubjectiveDataError("No Data Found.");
            }
        });
    }

    /**
     * Sends the signed note with its dates, times, shift, comment and fax or email routing fields.
     * The whole response is forwarded for any HTTP status, and only transport failures become
     * "Error".
     */
    public void saveProviderSignature(ProviderSignature data,Context context){


        RetrofitClient.getClient(context).create(APIInterface.class)

                .saveProviderSignature(data.getLoginuserID(),
                        data.getPatientID(),
                        data.getType(),
                        data.getStartdate(),
                        data.getEnddate(),
                        data.getStarttime(),
                        data.getEndtime(),
                        data.getShiftID(),
                        data.getSign(),
                        data.getComment(),
                        data.getFaxpatient(),
                        data.getFaxphysician(),
                        data.getFaxlab(),
                        data.getFaximaging(),
                        data.getFaxpharmecy(),
                        data.getEmailTo(),
                        data.getNeedattension(),
                        data.getFaxto(),
                        data.getIsSendCareFeed()
                ).enqueue(new Callback<ProviderSignature>() {
            @Override
            public void onResponse(Call<ProviderSignature> call, retrofit2.Response<ProviderSignature> response) {
                onProviderSignatureEvent.onProviderSignatureEventSuccess(response);
            }

            @Override
            public void onFailure(Call<ProviderSignature> call, Throwable t) {
                onProviderSignatureEvent.onProviderSignatureEventFailure("Error");
            }
        });
    }


    /**
     * Requests a link for a login user and customer id. The body is forwarded unchecked, so an
     * error status gives onErxSuccess a null.
     */
    public void getErx(GetERXLink data, Context context){
            RetrofitClient.getClient(context).create(APIInterface.class).getErxLink(data.getLoginUser(),data.getCustomerID()).enqueue(new Callback<GetERXLink>() {
                @Override
                public void onResponse(Call<GetERXLink> call, retrofit2.Response<GetERXLink> response) {
                    onGetErxLinkEvent.onErxSuccess(response.body());
                }

                @Override
                public void onFailure(Call<GetERXLink> call, Throwable t) {
                    onGetErxLinkEvent.onErxError("Error");
                }
            });
    }



    /**
     * Sends q and the login person id to updateMedRecord. The body is forwarded unchecked, null on
     * an error status.
     */
    public void updateMedRecord(UpdateMedRecord updateMedRecord,Context context){
            RetrofitClient.getClient(context).create(APIInterface.class).updateMedRecord(updateMedRecord.getQ(),updateMedRecord.getLoginpersonid()).enqueue(new Callback<UpdateMedRecord>() {
                @Override
                public void onResponse(Call<UpdateMedRecord> call, retrofit2.Response<UpdateMedRecord> response) {

                    onUpdateMedRecordEvent.onMedRecordSuccess(response.body());
                }

                @Override
                public void onFailure(Call<UpdateMedRecord> call, Throwable t) {

                    onUpdateMedRecordEvent.onMedRecordError("Error");
                }
            });
    }


    /**
     * Fetches a detailed profile by user id. A missing body and a transport failure both give
     * "Error", and otherwise the whole response is forwarded.
     */
    public void getDetailedProfileEvent(DetailedProfile detailedProfile, Context context){
            RetrofitClient.getClient(context).create(APIInterface.class).getDetaiedProfile(detailedProfile.getUserid()).enqueue(new Callback<DetailedProfile>() {
                @Override
                public void onResponse(Call<DetailedProfile> call, retrofit2.Response<DetailedProfile> response) {

                        if(response.body()==null){
                            onGetDetailedProfileEvent.onGetDetailedProfileEventFailure("Error");
                            return;
                        }
                        onGetDetailedProfileEvent.onGetDetailedProfileEventSuccess(response);
                }

                @Override
                public void onFailure(Call<DetailedProfile> call, Throwable t) {
                        onGetDetailedProfileEvent.onGetDetailedProfileEventFailure("Error");
                }
            });
    }

    /**
     * Fetches the encounter list for one patient. A null body is turned into "Error" before the
     * listener sees it, and otherwise the whole response is forwarded.
     */
    public void getEncounterListing(EncounterListingData encounterListingData, Context context){
           RetrofitClient.getClient(context).create(APIInterface.class).getEncounterListing(encounterListingData.getPatientID()).enqueue(new Callback<EncounterListingData>() {
               @Override
               public void onResponse(Call<EncounterListingData> call, retrofit2.Response<EncounterListingData> response) {
                   if(response.body()==null){
                       onGetEncounterListingEvent.onGetEncounterListingEventFailure("Error");
                       return;
                   }
                   onGetEncounterListingEvent.onGetEncounterListingEventSuccess(response);
               }

               @Override
               public void onFailure(Call<EncounterListingData> call, Throwable t) {
                   onGetEncounterListingEvent.onGetEncounterListingEventFailure("Error");
               }
           });
    }

    /**
     * Fetches vitals for a patient between a start and an end date, as the login user. The body is
     * forwarded unchecked, so an error status gives onVitalsZoneDataSuccess a null.
     */
    public void getVitals(VitalsData vitalsData, final Context context){


        RetrofitClient.getClient(context).create(APIInterface.class).getVitals(vitalsData.getPatientid(),vitalsData.getStartdate(),vitalsData.getEnddate(),vitalsData.getLoginuser()).enqueue(new Callback<VitalsData>() {
            @Override
            public void onResponse(Call<VitalsData> call, retrofit2.Response<VitalsData> response) {

                onVitalsZoneDataEvent.onVitalsZoneDataSuccess(response.body());
            }

            @Override
            public void onFailure(Call<VitalsData> call, Throwable t) {
                System.out.println("APIManager.onFailure");
                onVitalsZoneDataEvent.onVitalsZoneDataError("No Data Found.");
            }
        });
    }


    /**
     * Sends one current-condition value and forwards the body unchecked; only a transport failure
     * gives "No Data Found.".
     */
    public void getHealthConditions(HealthConditionData healthConditionData,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).getHealthCondition(healthConditionData.getCurrentcondition()).enqueue(new Callback<HealthConditionData>() {
            @Override
            public void onResponse(Call<HealthConditionData> call, retrofit2.Response<HealthConditionData> response) {
                onHealthConditionDataEvent.onHealthConditionDataSuccess(response.body());
            }

            @Override
            public void onFailure(Call<HealthConditionData> call, Throwable t) {

                System.out.println("APIManager.onFailure");
                onHealthConditionDataEvent.onHealthConditionDataError("No Data Found.");
            }
        });

    }

    /**
     * Sends one current-medication value and forwards the body unchecked; only a transport failure
     * gives "No Data Found.".
     */
    public void getMedications(MedicationData medicationData,Context context){
        RetrofitClient.getClient(context).create(APIInterface.class).
                getMedication(medicationData.getMedcurrent()).enqueue(new Callback<MedicationData>() {
            @Override
            public void onResponse(Call<MedicationData> call, retrofit2.Response<MedicationData> response) {
                onMedicationDataEvent.onMedicationDataSuccess(response.body());
            }

            @Override
            public void onFailure(Call<MedicationData> call, Throwable t) {
                System.out.println("APIManager.onFailure");
                onMedicationDataEvent.onMedicationDataError("No Data Found.");
            }
        });
    }


}
