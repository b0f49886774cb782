/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method returns a Call that sends nothing until the caller
 * executes or enqueues it. Most methods post form-encoded fields to a script path that is resolved
 * against the Retrofit instance's base URL. Those declared with an absolute URL ignore that base.
 * Two methods send multipart bodies carrying a file, and one streams a download from a URL given
 * at call time. Each response body is turned into the declared model type by the converter the
 * Retrofit instance was built with.
 */
package com.elnora.blissapp.services;

import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.globalViews.models.StateDataResponse;
import com.elnora.blissapp.model.DeleteMeeting;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.model.GetSubjectivePrefilledData;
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
import com.elnora.blissapp.modules.activities.models.MarkMeetingAsComplete;
import com.elnora.blissapp.modules.activities.models.MeetingInfoResponse;
import com.elnora.blissapp.modules.billing.models.InsuranceProviderResponse;
import com.elnora.blissapp.modules.billing.models.SavedAccountDetails;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareGiver;
import com.elnora.blissapp.modules.careCommunity.models.AddNewCareRecipient;
import com.elnora.blissapp.modules.careCommunity.models.AddToCareCommunity;
import com.elnora.blissapp.modules.careCommunity.models.CareCommunityResponse;
import com.elnora.blissapp.modules.careCommunity.models.UpdateCareCommunity;
import com.elnora.blissapp.modules.careResources.models.UploadResource;
import com.elnora.blissapp.modules.dashboard.models.QuickTaks;
import com.elnora.blissapp.modules.dashboard.models.WidgetsData;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AddMeetingData;
import com.elnora.blissapp.modules.meeting.models.MeetingChangeStatus;
import com.elnora.blissapp.modules.meeting.models.MeetingRoomResponse;
import com.elnora.blissapp.modules.profile.models.ProfileDataRersponse;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveEmail;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.LiveUsername;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.PatientRegistration;
import com.elnora.blissapp.modules.registration.carerecipient.api.json.ValidateAffiliationCode;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIInterface {

    @FormUrlEncoded
    @POST("appApi/checkusername.php")
    Call<LiveUsername> check_username(@Field("username") String username);

    /**
     * Posts to the same script as check_username, and the address to check still travels under the
     * username key. The extra checktype field and the LiveEmail response model are what set this
     * call apart.
     */
    @FormUrlEncoded
    @POST("appApi/checkusername.php")
    Call<LiveEmail> check_email(@Field("username") String username,@Field("checktype") String checktype);

    /**
     * Posts a new care-recipient account in one form body. Every value is a String, so the caller
     * must format dates, zip codes and flag values before calling. A null argument drops that key
     * from the request entirely.
     */
    @FormUrlEncoded
    @POST("appApi/Addpatient.php")
    Call<AddNewCareRecipient> addNewUserCR(@Field("yourfname") String yourfname,
                                           @Field("yourlname") String yourlname,
                                           @Field("email") String email,
                                           @Field("AffilationID") String AffilationID,
                                           @Field("mobile") String mobile,
                                           @Field("username") String username,
                                           @Field("password") String password,
                                           @Field("loginperson") String loginperson,
                                           @Field("tcheckbox") String tcheckbox,
                                           @Field("main_usertype") String main_usertype,
                                           @Field("affiliation_code") String affiliation_code,
                                           @Field("Isemail") String Isemail,
                                           @Field("isemailverified") String isemailverified,
                                           @Field("isphoneverified") String isphoneverified,
                                           @Field("verificationeeded") String verificationeeded,
                                           @Field("birthDate") String birthDate,
                                           @Field("zipcode") String zipcode,
                                           @Field("owner") String owner,
                                           @Field("autogeneratelogindetails") String autogeneratelogindetails,
                                           @Field("group_name") String group_name,
                                           @Field("group_num") String group_num,
                                           @Field("userid") String userid);

    /**
     * The absolute URL sends this request to that host whatever the base URL is. Key case matters:
     * the userid parameter is posted as UserID, which is a different key from the lowercase userid
     * that addNewUserCR sends.
     */
    @FormUrlEncoded
    @POST("https://app.example/pub/appApi/registration.php")
    Call<PatientRegistration> register_patient(@Field("fname") String fname,
                                               @Field("lname") String lname,
                                               @Field("mobile") String mobile,
                                               @Field("email") String email,
                                               @Field("username") String username,
                                               @Field("password") String password,
                                               @Field("mmid") String mmid,
                                               @Field("address") String address,
                                               @Field("city") String city,
                                               @Field("state") String state,
                                               @Field("zipcode") String zipcode,
                                               @Field("utctimezone") String utctimezone,
                                               @Field("dob") String dob,
                                               @Field("sign") String sign,
                                               @Field("usertype") String usertype,
                                               @Field("gender") String gender,
                                               @Field("modeltype") String modeltype,
                                               @Field("subscriptionservice") String subscriptionservice,
                                               @Field("cfirstName") String cfirstName,
                                               @Field("clastNamem") String clastNamem,
                                               @Field("creditcardc") String creditcardc,
                                               @Field("ccmonth") String ccmonth,
                                               @Field("ccyear") String ccyear,
                                               @Field("CVV2") String CVV2,
                                               @Field("affilatecc") String affilatecc,
                                               @Field("regsiterversion") String regsiterversion,
                                               @Field("registerupdatemembership") String registerupdatemembership,
                                               @Field("UserID") String userid,
                                               @Field("affiliation_code") String affiliation_code);

    /**
     * Single-field lookup: the entered code is posted under the key code, and the reply is parsed
     * into ValidateAffiliationCode.
     */
    @FormUrlEncoded
    @POST("appApi/getaffiliation.php")
    Call<ValidateAffiliationCode> validateCode(@Field("code") String code);

    /**
     * The Cache-Control: no-cache header asks any HTTP cache on the path to revalidate rather than
     * return a stored reply. The meetingId argument is posted as Shift_Id. The same script also
     * backs addQuickMeeting and deleteMeeting, and each of these calls sends its own api value.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("php/getsetfacilityform.php")
    Call<MeetingInfoResponse> getMeetingInfo(@Field("Shift_Id") String meetingId,
                                             @Field("api") String api);

    /**
     * Paged fetch: the caller turns the page number into a string. The no-cache header is sent
     * here as well, so a repeated page request is not answered from a cache.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("appApi/CareCommunity.php")
    Call<CareCommunityResponse> fetchCareCommunityProAd(@Field("category") String category, @Field("blissid") String blissId, @Field("page") String page);

    /**
     * Posts the record id under the capitalised key Id, together with type.
     */
    @FormUrlEncoded
    @POST("appApi/CareCommunityupdates.php")
    Call<UpdateCareCommunity> updateCareCommunity(@Field("type") String type, @Field("Id") String id);

    /**
     * Paged meeting list that identifies the user by both blissid and email. Type and page are
     * passed as plain strings.
     */
    @FormUrlEncoded
    @POST("appApi/getmeetingroom.php")
    Call<MeetingRoomResponse> fetchMeetings(@Field("blissid") String blissid, @Field("email") String email, @Field("type") String type, @Field("page") String page);

    /**
     * The keys LoginUser and CustomerID are sent with their capitals exactly as annotated.
     */
    @FormUrlEncoded
    @POST("appApi/geterxnew.php")
    Call<GetERXLink> getErxLink(@Field("LoginUser") String LoginUser, @Field("CustomerID") String CustomerID);

    @FormUrlEncoded
    @POST("php/invitemembersroom.php")
    Call<AddMeetingData> addNewMeeting(@Field("regthru") String regthru,
                                       @Field("selectchkphone") String invitememberPr,
                                       @Field("selectchkemail") String inviteemailPr,
                                       @Field("newcode") String invitefellowPr,
                                       @Field("len") String reginviteemail_pr,
                                       @Field("invitemember_pr") String validfor_pr,
                                       @Field("inviteemail_pr") String providerid,
                                       @Field("invitefellow_pr") String loginuserid,
                                       @Field("reginviteemail_pr") String subjectinfo_mr,
                                       @Field("validfor_pr") String meetingregarding_mr,
                                       @Field("providerid") String allcarecommunity_mr,
                                       @Field("loginuserid") String invitecr_mr,
                                       @Field("subjectinfo_mr") String alerttext_mr,
                                       @Field("meetingregarding_mr") String randvalue_mr,
                                       @Field("allcarecommunity_mr") String startdate_mr,
                                       @Field("invitecr_mr") String starttime_mr,
                                       @Field("alerttext_mr") String utctimezone,
                                       @Field("randvalue_mr") String alertemail_mr,
                                       @Field("startdate_mr") String startmeet,
                                       @Field("starttime_mr") String invitecr_mself,
                                       @Field("utctimezone") String userid,
                                       @Field("alertemail_mr") String key,
                                       @Field("startmeet") String value,
                                       @Field("invitecr_mself") String tm);

    /**
     * Posts id and meetingid as two separate keys, plus type and loginfull, and parses the reply
     * into MeetingChangeStatus.
     */
    @FormUrlEncoded
    @POST("appApi/meetingaccept.php")
    Call<MeetingChangeStatus> changeMeetingStatus(@Field("id") String id,
                                                  @Field("meetingid") String meetingid,
                                                  @Field("type") String type,
                                                  @Field("loginfull") String loginfull);

    /**
     * Requests one patient's vitals between startdate and enddate, both strings formatted by the
     * caller. No date check happens here, so a malformed or reversed range reaches the server
     * unchanged.
     */
    @FormUrlEncoded
    @POST("appApi/getvitalzonev2.php")
    Call<VitalsData> getVitals(@Field("patientid") String patientid,
                               @Field("startdate") String startdate,
                               @Field("enddate") String enddate,
                               @Field("loginuser") String loginuser);

    /**
     * The wire keys are PatientID and Shift_Id. The lowercase parameter names have no effect on
     * them.
     */
    @FormUrlEncoded
    @POST("appApi/getsubjectiveprefill.php")
    Call<GetSubjectivePrefilledData> getSubjectiveText(@Field("PatientID") String patientid,
                                                       @Field("type") String type,
                                                       @Field("Shift_Id") String shift_id);

    /**
     * The name argument is posted under the one-letter key q, alongside loginpersonid.
     */
    @FormUrlEncoded
    @POST("appApi/updatemedrecord.php")
    Call<UpdateMedRecord> updateMedRecord(@Field("q") String name,
                                          @Field("loginpersonid") String loginpersonid);

    /**
     * Sends the whole signature step in one form post. The signature itself goes as the sign
     * string, and each fax target, Emailto and faxto travel as separate keys.
     */
    @FormUrlEncoded
    @POST("appApi/signaturestep.php")
    Call<ProviderSignature> saveProviderSignature(@Field("loginuserID") String loginuserID,
                                                               @Field("PatientID") String PatientID,
                                                               @Field("Type") String Type,
                                                               @Field("startdate") String startdate,
                                                               @Field("enddate") String enddate,
                                                               @Field("starttime") String starttime,
                                                               @Field("endtime") String endtime,
                                                               @Field("shiftID") String shiftID,
                                                               @Field("sign") String sign,
                                                               @Field("comment") String comment,
                                                               @Field("faxpatient") String faxpatient,
                                                               @Field("faxphysician") String faxphysician,
                                                               @Field("faxlab") String faxlab,
                                                               @Field("faximaging") String faximaging,
                                                               @Field("faxpharmecy") String faxpharmecy,
                                                               @Field("Emailto") String Emailto,
                                                               @Field("needattension") String needattension,
                                                               @Field("faxto") String faxto,
                                                               @Field("isSendCareFeed") String isSendCareFeed);

    /**
     * Absolute URL, so the base URL is ignored. Each String[] field is sent as one key/value pair
     * per element. For example, healthcondition {"a","b"} becomes
     * patientreported[healthcondition]=a and patientreported[healthcondition]=b. An empty array
     * adds no pair, and null elements are skipped. Card and bank values are plain string fields
     * like the rest.
     */
    @FormUrlEncoded
    @POST("https://app.example/pub/appApi/addrequestconsult.php")
    Call<CreateAppointmentData> createAppointment(
            @Field("mode") String mode,
            @Field("attachfile") String attachfile,
            @Field("sign") String sign,
            @Field("RequestedBy") String RequestedBy,
            @Field("AccType") String AccType,
            @Field("primaryinsurance") String primaryinsurance,
            @Field("primaryinsurancenumber") String primaryinsurancenumber,
            @Field("mem_id") String mem_id,
            @Field("group_id") String group_id,
            @Field("AccNo") String AccNo,
            @Field("RoutingId") String RoutingId,
            @Field("BankName") String BankName,
            @Field("BankAddress") String BankAddress,
            @Field("BankCity") String BankCity,
            @Field("BankState") String BankState,
            @Field("BankZipcode") String BankZipcode,
            @Field("BankAccType") String BankAccType,
            @Field("CREDITCARD") String CREDITCARD,
            @Field("CVV2") String CVV2,
            @Field("cardname") String cardname,
            @Field("issaved") String issaved,
            @Field("ccmonth") String ccmonth,
            @Field("ccyear") String ccyear,
            @Field("selecttime") String selecttime,
            @Field("RequestedTo") String RequestedTo,
            @Field("ConsultReason") String ConsultReason,
            @Field("singlefrmDatec") String singlefrmDatec,
            @Field("frmTimec") String frmTimec,
            @Field("comments") String comments,
            @Field("callbacknumber") String callbacknumber,
            @Field("caregiverTimezone") String caregiverTimezone,
            @Field("patientreported[healthcondition]") String[] healthcondition,
            @Field("patientreported[medication]") String[] medication,
            @Field("patientreported[vitals]") String[] vitals,
            @Field("patientreported[allergy]") String[] allergy,
            @Field("Amount") String Amount,
            @Field("DiscAmount") String DiscAmount,
            @Field("Coupon") String Coupon,
            @Field("PaymentID") String PaymentID,
            @Field("authorization_code") String authorization_code,
            @Field("typeofrequest") String typeofrequest,
            @Field("selectgroup") String selectgroup,
            @Field("requestposition") String requestposition,
            @Field("timezone") String timezone,
            @Field("iaemail") String iaemail,
            @Field("sentthroughemail") String sentthroughemail,
            @Field("sentthroughsms") String sentthroughsms,
            @Field("phonedetails") String phonedetails,
            @Field("viasms") String viasms,
            @Field("viaphone") String viaphone,
            @Field("remindersinglefrmDate") String remindersinglefrmDate,
            @Field("reminderfrmTime") String reminderfrmTime,
            @Field("consultactivityID") String consultactivityID,
            @Field("version") String version,
            @Field("now") String now,
            @Field("healthtext") String healthtext,
            @Field("healthothertext") String healthothertext);

    @FormUrlEncoded
    @POST("php/getsetfacilityform.php")
    Call<AddMeetingData> addQuickMeeting(@Field("regthru") String regthru,
                                         @Field("invitemember_pr") String invitemember_pr,
                                         @Field("inviteemail_pr") String inviteemail_pr,
                                         @Field("invitefellow_pr") String invitefellow_pr,
                                         @Field("reginviteemail_pr") String reginviteemail_pr,
                                         @Field("validfor_pr") String validfor_pr,
                                         @Field("providerid") String providerid,
                                         @Field("loginuserid") String loginuserid,
                                         @Field("subjectinfo_mr") String subjectinfo_mr,
                                         @Field("meetingregarding_mr") String meetingregarding_mr,
                                         @Field("allcarecommunity_mr") String allcarecommunity_mr,
                                         @Field("invitecr_mr") String invitecr_mr,
                                         @Field("alerttext_mr") String alerttext_mr,
                                         @Field("randvalue_mr") String randvalue_mr,
                                         @Field("startdate_mr") String startdate_mr,
                                         @Field("starttime_mr") String starttime_mr,
                                         @Field("utctimezone") String utctimezone,
                                         @Field("alertemail_mr") String alertemail_mr,
                                         @Field("startmeet") String startmeet,
                                         @Field("invitecr_mself") String invitecr_mself,
                                         @Field("api") String api,
                                         @Field("headerusertype") String headerusertype,
                                         @Field("appver") String appver);

    /**
     * Each parameter maps to the key of the same name. This call adds meetingid_mr and vshiftid,
     * which neither meeting-creation method sends.
     */
    @FormUrlEncoded
    @POST("php/moreinvitesmeetingroom.php")
    Call<AddMeetingData> inviteToQuickMeeting(@Field("regthru") String regthru,
                                              @Field("selectchkphone") String selectchkphone,
                                              @Field("selectchkemail") String selectchkemail,
                                              @Field("invitemember_pr") String invitemember_pr,
                                              @Field("inviteemail_pr") String inviteemail_pr,
                                              @Field("invitefellow_pr") String invitefellow_pr,
                                              @Field("reginviteemail_pr") String reginviteemail_pr,
                                              @Field("meetingregarding_mr") String meetingregarding_mr,
                                              @Field("allcarecommunity_mr") String allcarecommunity_mr,
                                              @Field("alerttext_mr") String alerttext_mr,
                                              @Field("alertemail_mr") String alertemail_mr,
                                              @Field("meetingid_mr") String meetingid_mr,
                                              @Field("vshiftid") String vshiftid);

    /**
     * A GET, so the values go in the query string rather than a body. The meetingid parameter is
     * sent as meetingrowid, and a null value leaves that query key out.
     */
    @GET("php/getsetfacilityform.php")
    Call<DeleteMeeting> deleteMeeting(@Query("api")String api,@Query("meetingrowid") String meetingid);

    /**
     * Links a patient and a caregiver by posting both ids together with the acting loginid and
     * regthru.
     */
    @FormUrlEncoded
    @POST("php/addtopatientcommunitynew.php")
    Call<AddToCareCommunity> addToCareCommunity(@Field("patientid")String patientid,@Field("caregiverid")String caregiverid,
                                                @Field("loginid")String loginid,@Field("regthru")String regthru);

    /**
     * The blissno parameter is posted as BlissId. The same script receives multipart posts from
     * updateProfile.
     */
    @FormUrlEncoded
    @POST("appApi/basicuserprofile.php")
    Call<ProfileDataRersponse> fetchProfile(@Field("type") String type,@Field("BlissId")String blissno);

    /**
     * Single-field lookup keyed by userid.
     */
    @FormUrlEncoded
    @POST("appApi/detailedprofile.php")
    Call<DetailedProfile> getDetaiedProfile(@Field("userid") String userid);

    /**
     * Posts setting, countrycode, and the blissno parameter under the lowercase key blissid.
     */
    @FormUrlEncoded
    @POST("appApi/getaddressetting.php")
    Call<CountrySettingResponse> fetchCountrySettings(@Field("setting") String setting,@Field("countrycode")String countrycode,@Field("blissid")String blissno);

    /**
     * Single-field lookup of states for the given countryId.
     */
    @FormUrlEncoded
    @POST("appApi/getstatelist.php")
    Call<StateDataResponse> fetchStateList(@Field("countryId") String countryId);

    @Multipart
    @POST("appApi/basicuserprofile.php")
    Call<ProfileDataRersponse> updateProfile(@PartMap Map<String, RequestBody> params );

    /**
     * Posts to the php folder rather than appApi. Every Java parameter here matches its key, and
     * all values, including password and flags, are plain strings.
     */
    @FormUrlEncoded
    @POST("php/addnewuserphysician.php")
    Call<AddNewCareGiver> addNewUserCG(@Field("firstname") String firstname,
                                       @Field("lastname") String lastname,
                                       @Field("yourphone") String yourphone,
                                       @Field("youremail") String youremail,
                                       @Field("usertype") String usertype,
                                       @Field("usersubtype") String usersubtype,
                                       @Field("password") String password,
                                       @Field("registerby") String registerby,
                                       @Field("username") String username,
                                       @Field("regthru") String regthru,
                                       @Field("meetingregarding") String meetingregarding,
                                       @Field("forcommunity") String forcommunity,
                                       @Field("isemail") String isemail,
                                       @Field("otherphone") String otherphone,
                                       @Field("forcepassword") String forcepassword,
                                       @Field("tcheckbox") String tcheckbox,
                                       @Field("currentstatus") String currentstatus);

    /**
     * Single-field post keyed by BlissNo.
     */
    @FormUrlEncoded
    @POST("appApi/getwidgetv2.php")
    Call<WidgetsData> fetchWidgets(@Field("BlissNo") String blissno);

    /**
     * Parameterless GET to an absolute URL, so the base URL is ignored.
     */
    @GET("https://app.example/pub/appApi/Insuranceproviders.php")
    Call<InsuranceProviderResponse> getInsuranceProviders();

    /**
     * Uses the same BlissNo key as fetchWidgets, against a different script.
     */
    @FormUrlEncoded
    @POST("appApi/getproviderqt.php")
    Call<QuickTaks> fetchQuickTasks(@Field("BlissNo") String blissno);

    /**
     * Absolute URL. The serviceId parameter is posted as providerId, with date as a
     * caller-formatted string.
     */
    @FormUrlEncoded
    @POST("https://app.example/pub/appApi/getschedulesnew.php")
    Call<AvailableTimes> getAvailableTimes(@Field("providerId") String serviceId,
                                           @Field("date") String date);

    /**
     * Single-field post keyed by PatientID.
     */
    @FormUrlEncoded
    @POST("appApi/getencounter.php")
    Call<EncounterListingData> getEncounterListing(@Field("PatientID") String PatientID);

    /**
     * A POST with no body parameters. Retrofit sends an empty body and puts Currentcondition in
     * the query string.
     */
    @POST("datatableapi/ClinicalProfileNew/getdata.php")
    Call<HealthConditionData> getHealthCondition(@Query("Currentcondition") String Currentcondition);

    /**
     * A GET against the same script as getHealthCondition. Its parameter, also named
     * Currentcondition, is sent under the different query key medcurrent.
     */
    @GET("datatableapi/ClinicalProfileNew/getdata.php")
    Call<MedicationData> getMedication(@Query("medcurrent") String Currentcondition);

    /**
     * Posts regthru and meetingid only.
     */
    @FormUrlEncoded
    @POST("php/markcompletemeeting.php")
    Call<MarkMeetingAsComplete> markMeetingAsComplete(@Field("regthru") String regthru,
                                                      @Field("meetingid") String meetingid);

    /**
     * The file part carries no name in its annotation, so the MultipartBody.Part passed in must
     * already hold its own form-data name and filename, for example one built with
     * MultipartBody.Part.createFormData. Every other part is named by its annotation.
     */
    @Multipart
    @POST("appApi/carefeeduploadfile.php")
    Call<FileUpload> uploadFiles(@Part MultipartBody.Part files,
                                 @Part("Bliss_Number") RequestBody blissno,
                                 @Part("mtype") RequestBody mtype,
                                 @Part("Created_By") RequestBody Created_By);

    /**
     * Absolute URL, multipart variant carrying a file. The gettn parameter is sent as
     * get-thumbnail-input. Each text value must be wrapped in a RequestBody by the caller.
     */
    @Multipart
    @POST("https://app.example/pub/php/geteducationalmodules.php")
    Call<UploadResource> uploadResource(@Part MultipartBody.Part files,
                                        @Part("login_person") RequestBody login_person,
                                        @Part("VideoCategoryID") RequestBody VideoCategoryID,
                                        @Part("VideoSubCategoryID") RequestBody VideoSubCategoryID,
                                        @Part("VideoName") RequestBody VideoName,
                                        @Part("EmbedLink") RequestBody EmbedLink,
                                        @Part("VideoSource") RequestBody VideoSource,
                                        @Part("recipient_list") RequestBody recipient_list,
                                        @Part("videotype") RequestBody videotype,
                                        @Part("publicsharing") RequestBody publicsharing,
                                        @Part("VideoDescription") RequestBody VideoDescription,
                                        @Part("training") RequestBody training,
                                        @Part("tassign") RequestBody tassign,
                                        @Part("tcompleted") RequestBody tcompleted,
                                        @Part("viewcarerecipient") RequestBody viewcarerecipient,
                                        @Part("viewcaregiver") RequestBody viewcaregiver,
                                        @Part("viewadmin") RequestBody viewadmin,
                                        @Part("uploadtype") RequestBody uploadtype,
                                        @Part("addlink") RequestBody addlink,
                                        @Part("linkfrom") RequestBody linkfrom,
                                        @Part("mainfunction") RequestBody mainfunction,
                                        @Part("patient_id") RequestBody patient_id,
                                        @Part("api") RequestBody api,
                                        @Part("get-thumbnail-input") RequestBody gettn);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlASync(@Url String fileUrl);

    /**
     * Form-encoded variant of uploadResource that has the same keys and absolute URL but no file
     * part.
     */
    @FormUrlEncoded
    @POST("https://app.example/pub/php/geteducationalmodules.php")
    Call<UploadResource> uploadResource2(@Field("login_person") String login_person,
                                         @Field("VideoCategoryID") String VideoCategoryID,
                                         @Field("VideoSubCategoryID") String VideoSubCategoryID,
                                         @Field("VideoName") String VideoName,
                                         @Field("EmbedLink") String EmbedLink,
                                         @Field("VideoSource") String VideoSource,
                                         @Field("recipient_list") String recipient_list,
                                         @Field("videotype") String videotype,
                                         @Field("publicsharing") String publicsharing,
                                         @Field("VideoDescription") String VideoDescription,
                                         @Field("training") String training,
                                         @Field("tassign") String tassign,
                                         @Field("tcompleted") String tcompleted,
                                         @Field("viewcarerecipient") String viewcarerecipient,
                                         @Field("viewcaregiver") String viewcaregiver,
                                         @Field("viewadmin") String viewadmin,
                                         @Field("uploadtype") String uploadtype,
                                         @Field("addlink") String addlink,
                                         @Field("linkfrom") String linkfrom,
                                         @Field("mainfunction") String mainfunction,
                                         @Field("patient_id") String patient_id,
                                         @Field("api") String api,
                                         @Field("get-thumbnail-input") String gettn);

    /**
     * Absolute URL. The blissNumber parameter is posted as blissno and type as accounttype.
     */
    @FormUrlEncoded
    @POST("https://app.example/pub/appApi/getaccountdetails.php")
    Call<SavedAccountDetails> getSavedAccounts(@Field("blissno") String blissNumber,@Field("accounttype") String type);
}
