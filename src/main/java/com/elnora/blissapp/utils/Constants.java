/*
 * Central table of fixed values shared across the app: backend endpoint addresses, status strings
 * matched against server data, lookup keys for stored or passed values, font file paths, and
 * arrays of drawables and labels for menus and pickers. Every member is a public static final
 * field and the class has no methods, so callers read values directly as Constants.NAME. Most
 * endpoint strings are BASE_URL joined to a script path, some with a query already begun. Each
 * such String is a compile-time constant expression, so its joined value is inlined into every
 * class that reads it, and changing BASE_URL takes effect only once those classes are recompiled.
 */
package com.elnora.blissapp.utils;

import com.elnora.blissapp.R;

/**
 * Holds only static fields and declares no constructor, so Java supplies a public no-argument one;
 * an instance would carry nothing, and every value is meant to be read through the class name.
 */
public class Constants {

    //Constants for APIS TO HIT
    public static final String BASE_URL = "https://portal.example/pub/";

    /**
     * Each entry from here is BASE_URL followed by a path under the same host. This one already
     * carries its whole query, so it can be requested as is, while entries that end in an open
     * parameter such as country= need a value appended.
     */
    public static final String COUNTRY_LIST_URL = BASE_URL + "php/getcountrylist.php?regthru=android";
    /**
     * Ends with an empty country parameter, so the country value is concatenated straight on;
     * appending 12 gives a string ending in &country=12. Nothing here escapes the appended text,
     * so a value with reserved characters has to be encoded before it is joined.
     */
    public static final String STATES_LIST_URL = BASE_URL + "php/getstate1.php?regthru=android&country=";
    /**
     * Ends at npitype=, so the type value goes last; the next constant points at the same script
     * with no query at all, so none of its parameters come from this string.
     */
    public static final String NPI_CATEGORIES_LIST_URL = BASE_URL + "php/loadtaxonomy.php?api=getcategory&npitype=";
    public static final String NPI_SUB_CATEGORIES_LIST_URL = BASE_URL + "php/loadtaxonomy.php";
    public static final String LOOKUP_PAYER_URL = BASE_URL + "appApi/lookuppayer.php";
    public static final String NPI_USER_ADD_URL = BASE_URL + "php/addnewuserbynpi.php";
    /**
     * The query has already begun with api=npidata, so any further pair must be joined with &
     * rather than ?, or the address gains a second question mark.
     */
    public static final String NPI_SEARCH_LIST_URL = BASE_URL + "php/updatepayercsv.php?api=npidata";
    /**
     * Holds no host, unlike the BASE_URL entries around it: it is a bare relative path, so a full
     * address exists only once it is joined to a base. The same holds for every constant here
     * whose value begins with a directory such as appApi/ or php/ instead of BASE_URL.
     */
    public static final String PROFILE_SET_GET_URL = "appApi/basicuserprofile.php";
    public static final String SYS_GEN_VALUE_UPLOAD = BASE_URL + "php/getsetfacilityform.php?api=systemcarefeedonoff";
    public static final String LOGIN_URL = BASE_URL + "appApi/loginnew.php";
    /**
     * DETAILED_PROFILE_URL carries the host and ends with ?, ready for query pairs, while
     * DETAILED_PROFILE_URL_2 names the same script as a relative path with no ?; the two cannot be
     * swapped without changing how the rest of the address is built.
     */
    public static final String DETAILED_PROFILE_URL = BASE_URL + "appApi/detailedprofile.php?";
    public static final String DETAILED_PROFILE_URL_2 = "appApi/detailedprofile.php";
    /**
     * SET_REGISTRATION_DATA_URL and REGISTER_URL are separate fields with equal values, so moving
     * that script means editing both; changing one leaves the other pointing at the old path.
     */
    public static final String SET_REGISTRATION_DATA_URL = BASE_URL + "appApi/registration.php";
    public static final String REGISTER_URL = BASE_URL + "appApi/registration.php";
    public static final String GET_REQUESTED_MEDICATIONS = BASE_URL + "php/getmedicationactivities.php";
    public static final String SET_ACTIVITY_URL = BASE_URL + "appApi/setactivity.php";
    public static final String GET_ACTIVITIES_COUNTS_URL = BASE_URL + "php/loginboardcountapp.php";
    /**
     * Has the same value as GET_ACTIVITIES_BUTTONS_URL further down; the two fields are
     * independent copies.
     */
    public static final String BANNER_REQUEST_URL = BASE_URL + "appApi/getrequestactivities.php";
    /**
     * GET_VITAL_ZONE_URL further down names this same script as a relative path, so only this one
     * carries the host.
     */
    public static final String GET_ALL_VITALS = BASE_URL + "appApi/getvitalzonev2.php";
    public static final String GET_VITAL_EXTENSION = BASE_URL + "appApi/getvitalextension.php";
    public static final String GET_VITAL_SETTINGS = BASE_URL + "appApi/getvitalsettings.php";
    public static final String UPDATE_VITAL_SETTINGS = BASE_URL + "appApi/updatevitalsettingsdata.php";
    public static final String GET_VITALS_DATA_LIST = BASE_URL + "appApi/getvitaldatalistv2.php";
    public static final String DELETE_VITAL_URL = BASE_URL + "appApi/deletevitallist.php";
    public static final String GET_POST_LOGIN_STEPS = BASE_URL + "appApi/getpostlogin.php";
    /**
     * Three task constants share task.php: the list one ends with ? for an appended query, while
     * the delete and add ones stop at the script name, so their parameters are not part of the
     * address string.
     */
    public static final String GET_LHR_TASKS_LIST_URL = BASE_URL + "appApi/task.php?";
    public static final String DELETE_LHR_TASK = BASE_URL + "appApi/task.php";
    public static final String ADD_TASK_LIST = BASE_URL + "appApi/task.php";
    /**
     * Ends with ? and fixes no api parameter, so the operation on this shared form script is
     * chosen entirely by the appended query. Many constants below point at the same
     * getsetfacilityform.php script, some with ?, some without, some relative and some with an api
     * value already in place, so check which form a given name holds before appending to it.
     */
    public static final String GET_TASK_CATAGORY = BASE_URL + "php/getsetfacilityform.php?";
    public static final String GET_USER_STATUS_URL = BASE_URL + "php/getuserstatusa.php";
    public static final String VITAL_ALERT_COUNT = BASE_URL + "php/vitalzonecounter.php";
    public static final String VITAL_ALERT = BASE_URL + "datatableapi/Managevitalalert.php";
    /**
     * The fixed api pair comes first and the string ends at logid=, so the id is concatenated
     * last; appending 57 gives a string ending in &logid=57.
     */
    public static final String AFFILIATIONS_URL = BASE_URL + "php/getsetfacilityform.php?api=getaffilations&logid=";
    /**
     * The same getdata.php script under ClinicalProfileNew is reached through many names in this
     * class, with and without a trailing ? or a fixed flag, and once as a relative path; the
     * address alone does not tell them apart.
     */
    public static final String CARE_COMMUNITY = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php";
    public static final String CHECKED_CLEAR_URL = BASE_URL + "php/zonecheckkstatus.php";
    public static final String VIEW_NEWLY_REMOMMENDED_URL = BASE_URL + "php/geteducationalmodules.php?";
    public static final String SET_TIME_REVIWED_URL = BASE_URL + "php/geteducationalmodules.php";
    public static final String PAID_URL = BASE_URL + "datatableapi/PaidInvoice.php";
    public static final String UNPAID_URL = BASE_URL + "datatableapi/ManualInvoice.php";
    public static final String FETCH_LOG_HISTORY = BASE_URL + "datatableapi/listlog.php";
    public static final String INSURANCE_PROVIDERS_URL = BASE_URL + "appApi/Insuranceproviders.php";
    /**
     * GET_COUNTRIES_URL and GET_AFFILIATION_CONFIGURATION_URL hold identical strings ending in ?;
     * they differ only in the query appended to them.
     */
    public static final String GET_COUNTRIES_URL = BASE_URL + "php/localizationsys.php?";
    public static final String GET_AFFILIATION_CONFIGURATION_URL = BASE_URL + "php/localizationsys.php?";
    public static final String GET_CARE_FEED_URL = BASE_URL + "datatableapi/ActiveComment.php";
    public static final String TYPE_CAREFEED_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String LIVE_EMAIL_URL = "appApi/checkemail.php";
    public static final String LIVE_USERNAME_URL = "appApi/checkusername.php";
    /**
     * LIVE_USERNAME_URL and LIVE_NEW_EMAIL_URL resolve to the same relative path, while
     * LIVE_EMAIL_URL two lines above names a different script.
     */
    public static final String LIVE_NEW_EMAIL_URL = "appApi/checkusername.php";
    public static final String ADD_NEW_CARE_GIVER_URL = "php/addnewuserphysician.php";
    public static final String SEARCH_NETWORK_NEW_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String ADD_TO_COMMUNITY_URL = "php/addtopatientcommunitynew.php";
    public static final String DELETE_REMINDER_URL = BASE_URL + "appApi/deleteReminder.php";
    public static final String ADD_REMINDER_URL = BASE_URL + "appApi/addreminder.php";
    /**
     * MEETING_INSTANT_NOTIFY_URL further down holds this same value as a separate field.
     */
    public static final String NOTIFY_QUICK_MEETING_URL = BASE_URL + "php/notifyquickactivity.php";
    public static final String GET_ICD_10_URL = BASE_URL + "appApi/geticd10.php";
    public static final String GET_APPOINTMENTS = BASE_URL + "appApi/getactivitytab.php";
    public static final String GET_ALL_ACTIVITIES_URL = BASE_URL + "datatableapi/AddActivitiesall.php";
    public static final String CHECK_AFFILIATION_CODE = "appApi/getaffiliation.php";
    public static final String ADD_MEDICATIONS_URL = BASE_URL + "appApi/AddMedication.php";
    public static final String ADD_ALLERGIES_URL = BASE_URL + "appApi/AddMedicationAllergy.php";
    public static final String CHANGE_MEDICATION_STATUS_URL = BASE_URL + "appApi/AListMedicationPatient.php";
    public static final String DELETE_MEDICATION_URL = BASE_URL + "appApi/deletemedication.php";
    public static final String DELETE_ALLERGY_URL = BASE_URL + "appApi/deletemedicationallergies.php";
    public static final String SET_GET_AFFILIATION_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String GET_SAVED_ACCOUNT_DETAILS_URL = BASE_URL + "appApi/getaccountdetails.php";
    public static final String ENCOUNTER_LISTING_URL = "appApi/getencounter.php";
    /**
     * These four are tags whose value equals their name; they hold no path and only work as
     * identifiers compared by string equality, so each must stay distinct from the others to be
     * told apart.
     */
    public static final String DOCUMENTCARD_RECYCLERVIEW = "DOCUMENTCARD_RECYCLERVIEW";
    public static final String IMAGECARD_RECYCLERVIEW = "IMAGECARD_RECYCLERVIEW";
    public static final String VIDEOCARD_RECYCLERVIEW = "VIDEOCARD_RECYCLERVIEW";
    public static final String LINKCARD_RECYCLERVIEW = "LINKCARD_RECYCLERVIEW";
    public static final String GET_VITAL_COMMENT = BASE_URL + "appApi/getvitalcomments.php";
    /**
     * Points at a static image file under the base host rather than at a script.
     */
    public static final String DEFAULT_IMAGE = BASE_URL + "images/untitled.bmp";
    public static final String ADD_CLAIM_URL = BASE_URL + "appApi/addclaim.php";
    public static final String GET_ADD_ICD_URL = BASE_URL + "appApi/addicd.php";
    public static final String GET_SEARCH_ICD_URL = BASE_URL + "appApi/SearchIcd10.php";
    public static final String UPDATE_ICD_ORDER_URL = BASE_URL + "appApi/updateordericd.php";
    public static final String ADD_TASK_COMMENTS_URL = BASE_URL + "appApi/MyTaskComment.php";
    public static final String LIST_TASK_COMMENTS_URL = BASE_URL + "appApi/getassigntaskcomment.php";
    /**
     * These two each fix one query flag on the shared getdata.php script, so an extra pair needs &
     * rather than ?.
     */
    public static final String GET_POS_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?POSLIST=1";
    public static final String GET_MODIFIER_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?getmodifier=1";
    public static final String Add_PAYER_URL = BASE_URL + "appApi/addpayer.php";
    public static final String GET_INSURANCE_URL = BASE_URL + "appApi/getchapterinsurance.php";
    public static final String GET_CHAPTER_URL = BASE_URL + "appApi/getchapter.php";
    public static final String GET_ACTIVITY_CHILD_URL = BASE_URL + "datatableapi/ParentActivities.php";
    public static final String ACTIVITY_TABS_URL = BASE_URL + "appApi/Activitydetailstab.php";
    public static final String ADD_TASK_COMMENTS_NEW_URL = BASE_URL + "appApi/addcomment.php";
    public static final String DELETE_CARE_FEED_URL = BASE_URL + "appApi/deletecarefeed.php";
    public static final String EDIT_CARE_FEED_URL = BASE_URL + "appApi/editcarefeed.php";
    public static final String UPDATE_USERNAME_PASSWORD = BASE_URL + "appApi/setpass.php";
    public static final String GET_CURRENT_MEMBERSHIP_URL = BASE_URL + "php/getsubcription.php";
    public static final String SET_MASTER_AFFILIATION_URL = BASE_URL + "appApi/setMasterAffiliation.php";
    /**
     * DELETE_MEETING_URL is a relative path, while REJOIN_MEETING_URL names the same form script
     * with BASE_URL in front; the two must be completed differently before use.
     */
    public static final String DELETE_MEETING_URL = "php/getsetfacilityform.php";
    public static final String REJOIN_MEETING_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String MARK_AS_COMPLETE_MEETING_URL = "php/markcompletemeeting.php";
    public static final String INVITE_MORE_TO_MEETING_URL = "php/moreinvitesmeetingroom.php";
    public static final String LIKE_CARE_RESOURCE_URL = BASE_URL + "appApi/careresourvideolike.php";
    public static final String UPDATE_WAITING_ROOM_FOR_PATIENT_URL = BASE_URL + "appApi/updatewatingroom.php";
    public static final String UPDATE_WAITING_ROOM_FOR_PROVIDER_URL = BASE_URL + "appApi/updatewatingroomd.php";
    /**
     * A lookup key, not an address; its value repeats its name.
     */
    public static final String IS_LATEST_APP = "IS_LATEST_APP";
    public static final String VERIFY_USER_DETAILS_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String SEND_AUTHORIZATION_URL = BASE_URL + "appApi/sendauthorization.php";
    public static final String PROVIDER_REGISTER = BASE_URL + "php/registeroutside.php";
    public static final String SEND_EMAIL_VERIFICATION_CODE = BASE_URL + "php/EmailVerification.php";
    public static final String SEND_PHONE_VERIFICATION_CODE = BASE_URL + "php/PhoneVerification.php";
    public static final String CHECK_WEB_VERSION_URL = BASE_URL + "appApi/getversion.php";
    public static final String GET_WIDGETS_URL = "appApi/getwidgetv2.php";
    public static final String GET_VITAL_ZONE_URL = "appApi/getvitalzonev2.php";
    public static final String NOTIFY_GROUP_URL = BASE_URL + "php/sendnotificationtogroup.php";
    /**
     * Ends with ? so query pairs can follow directly, as DO_INVOICE_PAYMENT below also does.
     */
    public static final String FETCH_INVOICE_LIVES = BASE_URL + "appApi/invoiceLines.php?";
    public static final String FETCH_EDIT_HISTORY = BASE_URL + "php/getsetfacilityform.php?";
    public static final String DELETE_AVAILABILITY_DATES_URL = BASE_URL + "appApi/delavailbility.php";
    public static final String ADD_AVAILABILITY_URL = BASE_URL + "appApi/addavailibility.php";
    public static final String EDIT_AVAILABILTY_URL = BASE_URL + "appApi/editavailibility.php";
    public static final String ADD_PAYMENT_METHOD_URL = BASE_URL + "appApi/setuppaymenttype.php";
    public static final String GET_PAYMENT_MODAL_URL = BASE_URL + "appApi/modelregister.php";
    public static final String GET_SAVED_INSURANCE_DETAILS_URL = BASE_URL + "php/checkpaymnetsetup.php";
    public static final String RESEND_NOTIFICATION_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String DO_INVOICE_PAYMENT = BASE_URL + "appApi/dopayment.php?";
    public static final String GET_FEATURED_ONGOING_MEETINGS_URL = BASE_URL + "php/getactcurrenttapp.php";
    /**
     * Relative form of the ClinicalProfileNew getdata.php script that several host-prefixed
     * constants also name.
     */
    public static final String GET_MEDCATION_AND_HEALTH_CONDITIONS_URL = "datatableapi/ClinicalProfileNew/getdata.php";
    public static final String GET_PHARMACY_URL = BASE_URL + "php/getpharmacy.php";
    public static final String GET_ERX_LINK = "appApi/geterxnew.php";
    public static final String ACCEPT_TERMS_POLICIES_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String GET_DYNAMIC_POLICY_URL = BASE_URL + "appApi/getAgencyData.php";
    public static final String MEETING_INFO_URL = "php/getsetfacilityform.php";
    public static final String MEETING_INVITEES_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String GET_ACTIVITY_STEPS_URL = BASE_URL + "appApi/getactivitystepv1.php";
    public static final String ADD_CONCERN_URL = BASE_URL + "appApi/addcapv2.php";
    public static final String GET_QUICK_TASKS_URL = "appApi/getproviderqt.php";
    public static final String SEARCH_COMMUNITY_PATIENT_URL = BASE_URL + "appApi/communitypatient.php";
    public static final String PENDING_ACTIVITIES_URL = BASE_URL + "datatableapi/AddActivitiesP.php";
    /**
     * UPCOMING_ACTIVITIES_URL, NEED_ATTENTION_ACTIVITIES_URL and CANCELLED_ACTIVITIES_URL share
     * one script, while pending and completed use other scripts; the shared three carry nothing in
     * the address that separates them.
     */
    public static final String UPCOMING_ACTIVITIES_URL = BASE_URL + "datatableapi/AddActivities.php";
    public static final String NEED_ATTENTION_ACTIVITIES_URL = BASE_URL + "datatableapi/AddActivities.php";
    public static final String MY_ASSIGNED_TASKS_URL = BASE_URL + "appApi/MyTaskActionPlan.php";
    public static final String CANCELLED_ACTIVITIES_URL = BASE_URL + "datatableapi/AddActivities.php";
    public static final String COMPLETED_ACTIVITIES_URL = BASE_URL + "datatableapi/ManageActivities.php";
    public static final String CARE_PLAN_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdataactionplannew.php";
    /**
     * SAVE_ACTIVITY, BANNER_ACIVITY_START_URL and SET_DEFAULT_ACTIVITIES_URL all hold this same
     * value as separate fields.
     */
    public static final String SAVE_ACTIVITY = BASE_URL + "datatableapi/ClinicalProfileNew/defaultsetactivity.php";
    public static final String REMINDERS_TRACK_URL = BASE_URL + "datatableapi/Manageremindertrack.php";
    public static final String REMINDERS_NOTIFICATION_URL = BASE_URL + "appApi/ReplyReminderNotification.php";
    public static final String LAB_CARE_URL = BASE_URL + "php/labcarecomm.php";
    public static final String CARE_EXCHANGE_URL = BASE_URL + "appApi/careexchanage.php";
    public static final String CARE_COMMUNITY_PERMISSIONS_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String GET_PROGRAM_PATIENT_POPULATION_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String PATIENT_POPULATION_URL = BASE_URL + "datatableapi/populationwidget.php";
    public static final String SEND_PATIENT_FIRST_URL = BASE_URL + "php/getsetfacilityform.php?";
    /**
     * A key string rather than an address; like the card tags it repeats its own name.
     */
    public static final String PHARMACY_CONFIGURATION = "PHARMACY_CONFIGURATION";

    public static final String INVITED_PARTIES_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String SEARCH_PEOPLE_URL = BASE_URL + "appApi/autocomplete.php";
    public static final String SEND_PATIENT_SECOND_URL = BASE_URL + "php/sendrequestsymptom.php";
    public static final String GET_UPCOMING_ACTIVITIES = BASE_URL + "appApi/UpcomingActivity.php";
    /**
     * Status values as the server text, not display labels, and matching is by value: the names
     * and values differ in places, so KEY_COMPLETED holds approvalwaiting, KEY_UPCOMING holds
     * scheduled and KEY_PASSED_DEADLINE holds expired. All are lower case, and String.equals is
     * case-sensitive.
     */
    public static final String KEY_PENDING_CONFIRM = "pending";
    public static final String KEY_UPCOMING = "scheduled";
    public static final String KEY_NEED_ATTENTION = "attention";
    public static final String KEY_CANCLELED = "cancelled";
    public static final String KEY_RESCHEDULE = "reschedule";
    public static final String KEY_COMPLETED = "approvalwaiting";
    public static final String KEY_PASSED_DEADLINE = "expired";
    public static final String KEY_HOLD = "hold";
    public static final String KEY_INCOMPLETE = "incomplete";
    /**
     * The value here is plural, authorizations, though the name is singular.
     */
    public static final String KEY_AUTHORISATION = "authorizations";
    public static final String JOURNAL_URL = BASE_URL + "php/Qacatsave.php";
    public static final String CARE_RESOURCE = BASE_URL + "php/geteducationalmodules.php?";
    public static final String AGENCY_AFFILIATION_TYPE = "AGENCY_AFFILIATION_TYPE";
    public static final String TERMS_CONDITIONS_URL = BASE_URL + "php/termsandconditions.php";
    public static final String FITBITSHOW = "FITBITSHOW";
    public static final String IHEALTHSHOW = "IHEALTHSHOW";
    /**
     * Relative paths of font files under a fonts folder; a renamed or moved file has to be renamed
     * here too. The third constant's path names the BoldCondensed file.
     */
    public static final String A_BLISS_MEDIUM_FONT = "fonts/Roboto-Medium.ttf";
    public static final String A_BLISS_REGULAR_FONT = "fonts/Roboto-Regular.ttf";
    public static final String A_BLISS_SEMIBOLD_FONT = "fonts/Roboto-BoldCondensed.ttf";
    public static final String APP_TUTORIAL_FLAG = "APP_TUTORIAL_FLAG";
    /**
     * Same script as CARE_PLAN_URL, FETCH_QUICK_ACTIVITIES_URL and SELECT_PROGRAM, kept as
     * separate fields; only SELECT_PROGRAM ends with ?.
     */
    public static final String GET_CONSULT_STEPS_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdataactionplannew.php";
    public static final String GET_POSITION_URL = BASE_URL + "appApi/getinsurancepositions.php";
    public static final String GET_ACTIVITY_URL = BASE_URL + "appApi/getinsuranceactivity.php";
    public static final String ADD_ENCOUNTER_URL = BASE_URL + "appApi/addencounter.php";
    public static final String GET_EPISODE_URL = BASE_URL + "appApi/findepisodenewapnt.php";
    public static final String FOLLOW_UP_ACTIVITY_URL = BASE_URL + "php/followupactivity.php";
    public static final String SEARCH_MEDICATION_URL = BASE_URL + "appApi/Medicationsearch.php";
    public static final String UPDATE_MED_RECORD = "appApi/updatemedrecord.php";
    /**
     * PAST_ECOUNTERS_DELETE_URL and DELETE_CLAIM_URL share deteterecord.php, so the kind of record
     * removed is not set by the address.
     */
    public static final String PAST_ECOUNTERS_URL = BASE_URL + "appApi/getencounter.php";
    public static final String PAST_ECOUNTERS_DELETE_URL = BASE_URL + "appApi/deteterecord.php";
    public static final String ADJUSTMENTS_URL = BASE_URL + "php/getsetfacilityform.php";
    public static final String AFFILATION_SUBMIT = BASE_URL + "php/ownerpermission.php";
    public static final String AFFILIATION_USER_VERIFICATION_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String AFFILATION_CHECK = BASE_URL + "php/getsetfacilityform.php";
    public static final String GET_CPT_URL = BASE_URL + "appApi/getcptlist.php";
    public static final String UPDATE_STATUS_ICD_URL = BASE_URL + "appApi/changestatusicd.php";
    public static final String GET_CLAIMS_URL = BASE_URL + "appApi/getclaims.php";
    /**
     * Three fields with one identical value ending in ?, all pointing at the shared getdata.php
     * script; only the appended query separates them.
     */
    public static final String GET_MEDICATION_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?";
    public static final String GET_HEALTH_CONDITIONS_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?";
    public static final String GET_UNVERIFIED_HEALTH_CONDITIONS = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?";
    public static final String DELETE_CLAIM_URL = BASE_URL + "appApi/deteterecord.php";
    public static final String GET_SUBJECTIVE_TEXT_URL = "appApi/getsubjectiveprefill.php";
    public static final String GET_CLAIM_ICD_URL = BASE_URL + "appApi/getclaimicd.php";
    public static final String GET_COUNTRY_SETTINGS_URL = "appApi/getaddressetting.php";
    public static final String MEETING_ACCEPT_REJECT_URL = "appApi/meetingaccept.php";
    public static final String PRIVACY_POLICIES_URL = BASE_URL + "php/services.php";
    public static final String BANNER_ACIVITY_START_URL = BASE_URL + "datatableapi/ClinicalProfileNew/defaultsetactivity.php";
    public static final String FETCH_PROVIDER_PROFILE = BASE_URL + "appApi/geteditprofileProv.php";
    public static final String GET_ACTIVITY_COMMENTS_URL = BASE_URL + "appApi/getactivitypostcomment.php";
    public static final String CARE_RECIPIENT_SIGN_IN_URL = BASE_URL + "appApi/SetActivitySignaturePin.php";
    public static final String CARE_RECIPIENT_SIGN_OUT_URL = BASE_URL + "appApi/SetActivitySignatureP.php";
    public static final String CARE_PROVIDER_SIGN_IN_URL = BASE_URL + "appApi/SetActivitySignatureCin.php";
    public static final String GET_REJECT_OPTION_URL = BASE_URL + "appApi/getrejecttype.php";
    public static final String CARE_PROVIDER_SIGN_OUT_URL = BASE_URL + "appApi/signaturelaststep.php";
    public static final String FETCH_REQUEST_CARE_URL = BASE_URL + "appApi/RequestCare.php";
    public static final String POST_ACTIVE_COMMENT_URL = BASE_URL + "appApi/postactivecommentnew.php";
    public static final String SET_ACTIVITY_COMMENT_URL = BASE_URL + "appApi/setactivitypostcomment.php";
    public static final String FETCH_REQUEST_CARE_COMMENTS_URL = BASE_URL + "appApi/requestcarecommentlist.php";
    /**
     * FETCH_VITAL_DEVICES_URL, NOTIFICATION_SETTINGS_URL and iHEALTH_DEVICES_URL hold the same
     * address as three independent fields.
     */
    public static final String FETCH_VITAL_DEVICES_URL = BASE_URL + "appApi/angazement.php";
    public static final String NOTIFICATION_SETTINGS_URL = BASE_URL + "appApi/angazement.php";
    public static final String iHEALTH_DEVICES_URL = BASE_URL + "appApi/angazement.php";
    public static final String NOTIFICATION_MEDICATIONS_URL = BASE_URL + "appApi/ReminderMedication.php";
    public static final String GET_WAITING_STATUS = BASE_URL + "appApi/statuswaitingv2.php";
    public static final String PRINT_SCREEN_URL = BASE_URL + "php/rundetailedreport.php";
    public static final String CHECK_CALL_PERMISSIONS_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String SEARCH_NETWORK_URL = BASE_URL + "appApi/autocompleteemployee.php";
    public static final String GET_MASTER_AFFILIATION_URL = BASE_URL + "appApi/getMasterAffilaition.php";
    public static final String GET_MY_CURRENT_STATUS = BASE_URL + "appApi/mycurrentstatus.php";
    public static final String SET_MY_CURRENT_STATUS = BASE_URL + "appApi/mycurrentstatus.php";
    public static final String GET_POSITIONS_URL = BASE_URL + "appApi/getposition.php";
    public static final String GET_ALL_PENDING_TASKS = BASE_URL + "php/getrequeststatus.php";
    public static final String GET_ALL_LISTING_LHRTASK = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?";
    public static final String ATHENA_CALLBACK_URL = BASE_URL + "php/athenaapi.php";
    /**
     * These two spell out the full host instead of building on BASE_URL, so a change to BASE_URL
     * does not reach them and they must be edited by hand to follow it.
     */
    public static final String HEALTH_CONDITION_COMMENT_URL = "https://portal.example/pub/appApi/commentfinal.php";
    public static final String HEALTH_CONDITION_URL = "https://portal.example/pub/php/HealthDatanew.php";
    public static final String UPDATE_BILLABLE_CONDITION_URL = BASE_URL + "php/updateHealthCondData.php";
    /**
     * The only scalar int field in the class; the value 1 carries no further meaning in this code.
     */
    public static final int FORCE_COUNTRY_SELECTION = 1;
    /**
     * A header value for UTF-8 JSON bodies, written as one string with parameters separated by
     * semicolons.
     */
    public static final String GET_BODY_CONTENT = "application/json; charset=utf-8; Accept-Encoding";
    /**
     * Ends with ? so the query follows directly.
     */
    public static final String SELECT_PROGRAM = BASE_URL + "datatableapi/ClinicalProfileNew/getdataactionplannew.php?";
    /**
     * Resource ids of eight drawables in display order; the index is the only link between an icon
     * and its position, so inserting or removing one shifts every later icon by one place. Here
     * index 7 is the logout drawable.
     */
    public static final int[] imageParentMenuId = {R.drawable.abliss_membership, R.drawable.ic_reminders, R.drawable.abliss_join_meeting_menu, R.drawable.abliss_billing_details, R.drawable.abliss_login_password, R.drawable.abliss_log_history, R.drawable.abliss_list_notification, R.drawable.abliss_logout};
    /**
     * Four-icon variant: reminders, join meeting, a fingerprint icon, and logout at index 3, so
     * logout moves from 7 in the longer array to 3 here.
     */
    public static final int[] imageParentMenuId2 = {R.drawable.ic_reminders, R.drawable.abliss_join_meeting_menu, R.drawable.abliss_fingerprint, R.drawable.abliss_logout};
    /**
     * Two entries, edit profile at index 0 and settings at 1.
     */
    public static final int[] imageChildMenuId = {R.drawable.ic_edit_profile_menu, R.drawable.ic_setting_menu};
    /**
     * Five quick-task icons in order; index 4 is the care resource drawable, so any index above 4
     * is out of range.
     */
    public static final int[] imageParentQuickTaskId = {R.drawable.ic_care_feed_menu, R.drawable.mene_care_community, R.drawable.menu_appointment_icon, R.drawable.ic_todo_list_menu, R.drawable.ic_care_resource_menu};
    /**
     * Task statuses start with a capital letter, unlike the lower-case activity statuses above, so
     * String.equals between a value from one set and one from the other is never true; Expired
     * here and expired above differ only by case.
     */
    public static final String KEY_PENDING_TASK = "Pending";
    public static final String KEY_COMPLETED_TASK = "Completed";
    public static final String KEY_INACTIVE_TASK = "Inactive";
    public static final String KEY_ACTIVE_TASK = "Active";
    public static final String KEY_EXPIRED_TASK = "Expired";
    /**
     * From here most fields are lookup keys. The string value, not the Java name, is what gets
     * matched, so changing a value makes anything saved or passed under the old string unreachable
     * through the new one.
     */
    public static final String KEY_SHOW_ONLY_UNASSIGNED = "KEY_SHOW_ONLY_UNASSIGNED";
    public static final String REPLY_TO_FEED_URL = BASE_URL + "appApi/addfeedreply.php";

    public static final String KEY_SHOW_TERMS_POLICIES = "KEY_SHOW_TERMS_POLICIES";
    public static final String KEY_SHOW_TERMS_POLICIES_PROVIDER = "KEY_SHOW_TERMS_POLICIES_PROVIDER";
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_USER_PASSWORD = "KEY_USER_PASSWORD";
    public static final String KEY_LOGIN_CLINICAL_TAG = "LOGIN_CLINICAL_TAG";
    public static final String KEY_ENCOUNTER_TYPE = "KEY_ENCOUNTER_TYPE";
    public static final String KEY_PATIENT_TAG_VALUE = "KEY_PATIENT_TAG_VALUE";
    /**
     * Several key values drop the KEY_ prefix of their names: KEY_USER_ID is USER_ID and
     * KEY_USER_TIME_ZONE is USER_TIME_ZONE, so look up by value.
     */
    public static final String KEY_USER_ID = "USER_ID";
    public static final String KEY_USER_FIRST_NAME = "KEY_USER_FIRST_NAME";
    public static final String KEY_USER_LAST_NAME = "KEY_USER_LAST_NAME";
    public static final String KEY_USER_BUSINESS_NAME = "KEY_USER_BUSINESS_NAME";
    public static final String KEY_USER_BUSINESS_SERVICES = "KEY_USER_BUSINESS_SERVICES";
    public static final String KEY_USER_MASTER_AFFILIATION = "KEY_USER_MASTER_AFFILIATION";
    public static final String KEY_USER_ADDRESS1 = "KEY_USER_ADDRESS1";
    public static final String KEY_USER_ADDRESS2 = "KEY_USER_ADDRESS2";
    public static final String KEY_USER_STATE = "KEY_USER_STATE";
    public static final String KEY_USER_CITY = "KEY_USER_CITY";
    public static final String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    public static final String KEY_USER_PHONE = "KEY_USER_PHONE";
    public static final String KEY_USER_PHONE_PREFIX = "KEY_USER_PHONE_PREFIX";
    public static final String KEY_AGENCY_NAME = "KEY_AGENCY_NAME";
    public static final String KEY_USER_ZIPCODE = "KEY_USER_ZIPCODE";
    public static final String KEY_USER_CATEGORY = "KEY_USER_CATEGORY";
    public static final String KEY_USER_SUB_CATEGORY = "KEY_USER_SUB_CATEGORY";
    public static final String KEY_USER_APPROVED = "KEY_USER_APPROVED";
    public static final String KEY_NEW_CATEGORY = "KEY_NEW_CATEGORY";
    public static final String KEY_USER_ORG_CODE = "KEY_USER_ORG_CODE";
    public static final String KEY_USER_TIME_FORMAT = "KEY_USER_TIME_FORMAT";
    public static final String KEY_USER_DATE_FORMAT = "KEY_USER_DATE_FORMAT";
    public static final String KEY_USER_TIME_ZONE = "USER_TIME_ZONE";
    public static final String KEY_USER_AFFILIATION_TIMEZONE = "KEY_USER_AFFILIATION_TIMEZONE";
    public static final String KEY_USER_WEIGHT_UNIT = "KEY_USER_WEIGHT_UNIT";
    public static final String KEY_USER_TEMP_UNIT = "KEY_USER_TEMP_UNIT";
    public static final String KEY_USER_HEIGHT_UNIT = "KEY_USER_HEIGHT_UNIT";
    public static final String KEY_USER_ERX_CONNECTION = "KEY_USER_ERX_CONNECTION";
    public static final String KEY_USER_LOGOUT = "KEY_USER_LOGOUT";
    public static final String KEY_ADD_CARE_RECIPIENT_ALLOWED = "KEY_ADD_CARE_RECIPIENT_ALLOWED";
    public static final String KEY_REGISTER_RECIPIENT_ALLOWED = "KEY_REGISTER_RECIPIENT_ALLOWED";
    public static final String KEY_QUICK_MEETING_ALLOWED = "KEY_QUICK_MEETING_ALLOWED";
    public static final String KEY_WAITING_ROOM = "KEY_WAITING_ROOM";
    public static final String KEY_IS_PAYMENT_DUE = "KEY_IS_PAYMENT_DUE";
    public static final String KEY_MEMBERSHIP = "KEY_MEMBERSHIP";
    public static final String KEY_WAITING_TIME = "KEY_WAITING_TIME";
    public static final String KEY_SKIP_PAYMENT = "KEY_SKIP_PAYMENT";
    public static final String KEY_PERMISSION_ADD_CR = "KEY_PERMISSION_ADD_CR";
    public static final String KEY_MESSAGE_NOT_REGISTER = "KEY_MESSAGE_NOT_REGISTER";
    /**
     * The value is VIDEOSITEIDENTIFIER, which does not follow the field name at all.
     */
    public static final String KEY_VIDEO_INSTANCE = "VIDEOSITEIDENTIFIER";
    public static final String KEY_PAYMENT_AMOUNT = "KEY_PAYMENT_AMOUNT";
    /**
     * A short general key, DATA, shared under that exact text by whatever code uses it.
     */
    public static final String DATA = "DATA";
    public static final String MESSAGE_AFFILATION_TYPE = "MESSAGE_AFFILATION_TYPE";
    public static final String PERMISSIONS_GRANTED = "PERMISSIONS_GRANTED";
    /**
     * Another key without the KEY_ prefix in its value, as with SHIFT_ID and the two fingerprint
     * keys just below.
     */
    public static final String KEY_PATIENT_ID = "PATIENT_ID";
    public static final String KEY_SHIFT_ID = "SHIFT_ID";
    public static final String KEY_FINGERPRINT_SUPPORTED = "FINGERPRINT_SUPPORTED";
    public static final String KEY_FINGERPRINT_SELECTED = "FINGERPRINT_SELECTED";
    public static final String KEY_OPERATIONS_ID = "KEY_OPERATIONS_ID";
    public static final String KEY_OPERATIONS_FAX = "KEY_OPERATIONS_FAX";
    public static final String KEY_OPERATIONS_EMAIL = "KEY_OPERATIONS_EMAIL";
    public static final String KEY_OPERATIONS_PHONE = "KEY_OPERATIONS_PHONE";
    public static final String KEY_NO_INSURANCE_OPTION = "KEY_NO_INSURANCE_OPTION";
    public static final String KEY_DYNAMIC_TERMS_POLICY = "KEY_DYNAMIC_TERMS_POLICY";
    /**
     * Endpoints resume here after the keys.
     */
    public static final String SECURITY_QUESTIONS = BASE_URL + "appApi/securityquestion.php";
    public static final String ADD_REQUEST_CARE_URL = BASE_URL + "appApi/AddRequestcare.php";
    /**
     * Has the same value as UPDATE_USERNAME_PASSWORD earlier in the class; the two fields are
     * edited separately.
     */
    public static final String RESET_NEW_PASSWORD = BASE_URL + "appApi/setpass.php";
    public static final String VERIFY_CODE_URL = BASE_URL + "appApi/resetpass.php";
    public static final String GET_CODE_URL = BASE_URL + "appApi/forgotpass.php";
    public static final String REQUEST_CARE_ADD_COMMENT_URL = BASE_URL + "appApi/requestcarecomment.php";
    public static final String FETCH_REMINDERS_URL = BASE_URL + "appApi/reminderList.php";
    public static final String ADD_REQUEST_CONSULT_URL = BASE_URL + "appApi/addrequestconsult.php";
    public static final String GET_REGISTERED_PHONE_EMAIL = BASE_URL + "appApi/ValidatePhoneEmail.php";
    public static final String PAYER_LIST = BASE_URL + "appApi/patientpayers.php";
    public static final String ADD_FEEDBACK_URL = BASE_URL + "appApi/addfeedbackew.php";
    public static final String SEND_CREDENTIALS_URL = BASE_URL + "php/sendinstruction.php";
    /**
     * Relative path, as are ADD_NEW_MEETING_URL and ADD_QUICK_MEETING_URL just below.
     */
    public static final String ADD_CARE_RECIPIPENT_URL = "appApi/Addpatient.php";
    public static final String ACCEPT_REJECT_TASK_URL = BASE_URL + "appApi/updateactionplantask.php";
    public static final String ADD_NEW_MEETING_URL = "php/invitemembersroom.php";
    public static final String ADD_QUICK_MEETING_URL = "php/getsetfacilityform.php";
    /**
     * Same value as DELETE_AVAILABILITY_DATES_URL earlier.
     */
    public static final String DELETE_AVAILABILITY = BASE_URL + "appApi/delavailbility.php";
    public static final String CONFIRM_APPOINTMENT_URL = BASE_URL + "appApi/confirmapntactivity.php";
    public static final String GET_CAREGIVER_AVAILABILITY_DATES_URL = BASE_URL + "appApi/getcaregiveravailbilitydates.php";
    public static final String GET_AVAILABLE_TIMES_URL = BASE_URL + "appApi/getschedulesnew.php";
    /**
     * Ends at getContactofpatient=, so the patient id is concatenated last.
     */
    public static final String GET_CONTACT_INFORMATION_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?getContactofpatient=";
    public static final String ADD_VITAL_COMMENT = BASE_URL + "appApi/addvitalcomment.php";
    public static final String GET_EXISTING_REQUESTS_URL = BASE_URL + "appApi/getconsultrequest.php";
    public static final String ADD_VITAL_DATA = BASE_URL + "appApi/insetallvitalrecord.php";
    public static final String UPLOAD_CARE_FEED_FILE_URL = "appApi/carefeeduploadfile.php";
    /**
     * These two end at id= and live in their own directories of the base host, outside appApi and
     * php; the identifier is appended directly.
     */
    public static final String UPDATE_FITBIT_DATA = BASE_URL + "fitbit/index.php?id=";
    public static final String UPDATE_iHEALTH_DATA = BASE_URL + "ihealth/apihome.php?id=";
    /**
     * Same value as GET_CAREGIVER_AVAILABILITY_DATES_URL earlier.
     */
    public static final String CAREGIVER_AVAILABILITY_DATES_URL = BASE_URL + "appApi/getcaregiveravailbilitydates.php";
    public static final String SAVE_SIGNATURE_STEP_FIVE_URL = "appApi/signaturestep.php";
    public static final String KEY_SYSGEN_VALUE = "KEY_SYSGEN_VALUE";
    public static final String FETCH_QUICK_ACTIVITIES_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdataactionplannew.php";
    public static final String FETCH_MY_DOCUMENTS_URL = BASE_URL + "appApi/getdocument.php";
    public static final String FETCH_DOCUMENTS_FOLDER_LIST_URL = BASE_URL + "appApi/Foldernamelist.php";
    public static final String FETCH_EPISODES_LIST_URL = BASE_URL + "appApi/Episodelist.php";
    public static final String FETCH_DELETE_DOCUMENT_URL = BASE_URL + "appApi/deletedocument.php";
    public static final String FETCH_MOVE_EDIT_DOCUMENT_URL = BASE_URL + "appApi/move_edit.php";
    public static final String GET_SUBJECTIVE_PREFILLED_TEXT = BASE_URL + "appApi/getsubjectiveprefill.php";
    public static final String DEFEMAIL_VALUE = "DEFEMAIL_VALUE";
    public static final String TECHESHOW = "TECHESHOW";
    public static final String TIADOCSHOW = "TIADOCSHOW";
    public static final String FETCH_MODE_LIST_URL = BASE_URL + "appApi/setupmodelist.php";
    /**
     * The api parameter is already fixed here, while GET_RESOURCE_SUB_CATEGORY_URL below ends at
     * id= so the category id goes last.
     */
    public static final String GET_RESOURCE_CATEGORY_URL = BASE_URL + "php/getsetfacilityform.php?api=getvideocategory";
    public static final String UPLOAD_RESOURCE_SUB_CATEGORY_URL = BASE_URL + "php/geteducationalmodules.php";
    public static final String GET_RESOURCE_SUB_CATEGORY_URL = BASE_URL + "php/getvideocategory.php?comesfrom=android&id=";

    /**
     * Both care community paths are relative, while the care network ones below carry the host.
     */
    public static final String CARE_COMMUNITY_PROVIDER_ADMIN_URL = "appApi/CareCommunity.php";
    public static final String CARE_COMMUNITY_UPDATE_URL = "appApi/CareCommunityupdates.php";
    public static final String CARE_NETWORK_DATA_URL = BASE_URL + "datatableapi/CareNetworkUsers.php?";
    public static final String CARE_NETWORK_COUNT_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String CARE_NETWORK_ADD_STAFF_URL = BASE_URL + "php/addnewuserphysician.php";

    public static final String RESTORE_ACTIVITY_URL = BASE_URL + "php/mastertemplatelist.php";
    public static final String GET_GROUP_DATA_URL = BASE_URL + "php/getgroupdropdown.php";
    public static final String SET_ACTIVITY_STATUS_UPDATE_URL = BASE_URL + "php/completepatact.php";
    public static final String GET_FEATURED_STATUS_UPDATE_URL = BASE_URL + "php/acceptrejectapi.php";
    public static final String SET_FEATURED_STATUS_CANCELLED_URL = BASE_URL + "php/cancelactivityapi.php";

    public static final String REQUEST_CARE_MEDICATIONS_URL = BASE_URL + "appApi/getissuetypenewset.php";

    public static final String ACCEPT_APPOINTMENT_PROVIDER_URL = BASE_URL + "appApi/confirmapnt.php";
    public static final String ADD_CARE_RESOURCE_COMMENTS_URL = BASE_URL + "appApi/careresourcecomment.php";
    public static final String ADD_MEDICATION_COMMENTS_URL = BASE_URL + "appApi/medicationcomment.php";
    /**
     * This getdata.php sits under appApi, not under datatableapi/ClinicalProfileNew like the
     * others of that name.
     */
    public static final String ASSIGNED_TO_TASKS_URL = BASE_URL + "appApi/getdata.php?";
    public static final String ATHENA_ACCESS = "ATHENA_ACCESS";
    /**
     * Same value as ADD_REQUEST_CONSULT_URL earlier.
     */
    public static final String Add_PROVIDER_ACTIVITY_URL = BASE_URL + "appApi/addrequestconsult.php";
    /**
     * A second font family; these paths differ in case style, and file lookups may be
     * case-sensitive.
     */
    public static final String BOLD_FONT = "fonts/OpenSans-Bold.ttf";
    public static final String REGULAR_FONT = "fonts/opensans_regular.ttf";
    public static final String CAREGIVER_REGISTRATION_CONFIGURATION = "CAREGIVER_REGISTRATION_CONFIGURATION";
    public static final String CARE_EXCHANGE_COMMENTS_ADD_URL = BASE_URL + "appApi/careexchanagcomment.php";
    public static final String CARE_EXCHANGE_COMMENTS_LIST_URL = BASE_URL + "appApi/careexchanagcommentlist.php";
    public static final String CARE_EXCHANGE_STATUS_CHANGE_URL = BASE_URL + "appApi/careexchanagstauschage.php";
    public static final String CHANGE_TASK_STATUS = BASE_URL + "appApi/Pendingtaskstatus.php";
    public static final String CONSULT_REASON_URL = BASE_URL + "php/getsetfacilityform.php?";
    public static final String DETAILED_PROFILE_NEW_URL = BASE_URL + "appApi/detailedprofilenew.php?";
    public static final String FETCH_CAREFEED_REPLY_URL = BASE_URL + "appApi/carefeedreply.php";
    public static final String FETCH_CARE_EXCHANGE_DETAILS = BASE_URL + "php/getdetailfax.php";
    public static final String FETCH_CARE_RESOURCES_COUNTS_URL = BASE_URL + "appApi/careresourcedetailstab.php";
    public static final String FETCH_CARE_RESOURCE_COMMENTS_URL = BASE_URL + "appApi/careresourcecommentlist.php";
    public static final String FETCH_LHR_TABS_URL = BASE_URL + "appApi/lhrquicktask.php";
    public static final String FETCH_MEDICATIONS_COUNTS_URL = BASE_URL + "appApi/medicationdetailstab.php";
    public static final String FETCH_MEDICATION_COMMENTS_URL = BASE_URL + "appApi/medicationcommentlist.php";
    public static final String FETCH_NOTIFICATION_LIST = BASE_URL + "datatableapi/listnotification.php";
    /**
     * Same value as BANNER_REQUEST_URL near the top.
     */
    public static final String GET_ACTIVITIES_BUTTONS_URL = BASE_URL + "appApi/getrequestactivities.php";
    public static final String GET_MEETINGS_URL = "appApi/getmeetingroom.php";
    public static final String GET_PENDING_ACTIVITIES = BASE_URL + "appApi/PendingActivity.php";
    public static final String GET_RESCHEDULE_REASONS_URL = BASE_URL + "appApi/getreschedule.php";
    public static final String GET_SET_MEETING_COMMENTS_URL = BASE_URL + "appApi/getmeetingpostcomment.php";
    public static final String INSURANCE_CLAIM_URL = BASE_URL + "datatableapi/ClaimManager.php";
    public static final String KEY_DO_NOT_SHOW_INSTRUCTIONS = "KEY_DO_NOT_SHOW_INSTRUCTIONS";
    public static final String KEY_USER_PHONE_FORMAT = "KEY_USER_PHONE_FORMAT";
    public static final String KEY_USER_PHOTO_EXT = "KEY_USER_PHOTO_EXT";
    public static final String KEY_USER_ZIP_CODE_MASK = "KEY_USER_ZIP_CODE_MASK";
    public static final String MEETING_INSTANT_NOTIFY_URL = BASE_URL + "php/notifyquickactivity.php";
    /**
     * A script at the root of the base host rather than in a subdirectory.
     */
    public static final String NOTIFY_PATIENTS_URL = BASE_URL + "webhookremedy.php";
    public static final String PAYMENT_SUMMARY_COUNTS_URL = BASE_URL + "php/paymentcountapp.php";
    /**
     * Ends at patientminiInvoice=, so the value for that parameter is appended.
     */
    public static final String PAYMENT_SUMMARY_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?patientminiInvoice=";
    /**
     * Matched only as exact text, spaces and mixed case included.
     */
    public static final String PERMISSION_Add_Recipient_INTO_CC = "Add Recipient INTO CC";
    public static final String REQUEST_CARE_STATUS_CHANGE_URL = BASE_URL + "appApi/requestcarestatuschange.php";
    public static final String SET_CARE_RESOURCE_VIEW_STATUS = BASE_URL + "appApi/CareResourceview.php";
    public static final String SET_CURRENT_MEMBERSHIP_URL = BASE_URL + "php/updateusersubscription.php";
    public static final String SET_DEFAULT_ACTIVITIES_URL = BASE_URL + "datatableapi/ClinicalProfileNew/defaultsetactivity.php";
    public static final String SPECIFIC_CARE_COMMUNITY_MEMBER_URL = BASE_URL + "datatableapi/ClinicalProfileNew/getdata.php?";
    public static final String STATE_LIST_URL = "appApi/getstatelist.php";
    public static final String UPDATE_CONFIGURATION_STATUS = BASE_URL + "php/getsetfacilityform.php?";
    /**
     * The check scripts here differ from the send scripts SEND_EMAIL_VERIFICATION_CODE and
     * SEND_PHONE_VERIFICATION_CODE.
     */
    public static final String VERIFY_EMAIL_CODE = BASE_URL + "php/CheckEmailVerification.php";
    public static final String VERIFY_PHONE_CODE = BASE_URL + "php/CheckPhoneVerificationv2.php";

    /**
     * ICD_STATUS has six labels and HEALTH_CONDITION_STATUS five; the first four match word for
     * word and in order, then they diverge, with Non Existent and Denied by Patient against
     * History. An index from 0 to 3 names the same status in both, index 4 does not, and index 5
     * exists only in ICD_STATUS.
     */
    public static final String[] ICD_STATUS = {"Active", "Unconfirmed", "To Be Confirmed", "Resolved", "Non Existent", "Denied by Patient"};
    public static final String[] HEALTH_CONDITION_STATUS = {"Active", "Unconfirmed", "To Be Confirmed", "Resolved", "History"};
    /**
     * Four severity levels from Mild at index 0 to Terminal at index 3; index 4 or above throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] SEVERITY = {"Mild", "Moderate", "Severe", "Terminal"};


}
