/*
 * Shows a patient's detailed profile and then lets the user leave, move on to sending an
 * encounter, or start a video meeting, depending on the intent extras. onCreate picks the mode and
 * stores the ids it needs, and fetchProfileData shows a progress dialog and asks MyServiceRequests
 * for the profile. The result returns through onGetDetailedProfileEventSuccess or
 * onGetDetailedProfileEventFailure, and either one hides that dialog. In the video mode,
 * fetchIntentData builds a signed JWT and stores the meeting fields, which launchMeeting later
 * hands to MeetingRoom. The attachment helpers open image, video and document URLs in full-screen
 * dialogs.
 */
package com.elnora.blissapp.modules.activities.addConsult;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.addConsult.dataHolder.AddConsultDataHolder;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnGetDetailedProfileEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.DetailedProfile;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.models.AppointmentData;
import com.elnora.blissapp.modules.activities.models.VitalsDataValue;
import com.elnora.blissapp.modules.patientPopulation.PrintWebviewActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.RegularFontTextView;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.lang.Strings;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PatientProfileSummaryActivity extends AppCompatActivity implements OnGetDetailedProfileEvent, VolleyRequestCallBack {
    /**
     * ButterKnife.bind in onCreate injects these views, so they are null until that call. After a
     * successful profile response each one shows one field of the first userdetails or
     * customerinfo entry.
     */
    @BindView(R.id.dp_name_of_person)
    TextView name_of_person;
    @BindView(R.id.dp_login_id)
    TextView login_id;
    @BindView(R.id.dp_mem_id)
    TextView mem_id;
    @BindView(R.id.dp_date_registered)
    TextView date_registered;
    @BindView(R.id.dp_date_care_began)
    TextView date_care_began;
    @BindView(R.id.dp_status)
    TextView status;
    @BindView(R.id.dp_gender)
    TextView gender;
    @BindView(R.id.dp_age)
    TextView age;
    @BindView(R.id.lastlogin)
    TextView lastlogin;
    @BindView(R.id.dp_profile_image)
    ImageView profile_image;
    @BindView(R.id.exitID)
    TextView exitID;
    @BindView(R.id.dp_prefrence)
    TextView dp_prefrence;
    @BindView(R.id.dp_primaryCaregiver)
    TextView dp_primaryCaregiver;
    @BindView(R.id.dp_date_of_birth)
    TextView dob;
    @BindView(R.id.dp_timezone)
    TextView timezone;
    @BindView(R.id.dp_marital_status)
    TextView marital_status;
    @BindView(R.id.dp_preferedName)
    TextView dp_preferedName;
    @BindView(R.id.dp_primary_language)
    TextView primary_lang;
    @BindView(R.id.dp_religion)
    TextView religion;
    @BindView(R.id.dp_lives_with)
    TextView lives_with;
    @BindView(R.id.dp_ethnicity)
    TextView ethnicity;
    @BindView(R.id.dp_location)
    TextView location;
    @BindView(R.id.dp_contact_r1_mob)
    TextView row1_mobile;
    @BindView(R.id.dp_contact_r1_phone)
    TextView row1_phone;
    @BindView(R.id.dp_contact_r2_mail)
    TextView ro2_mail;
    @BindView(R.id.dp_contact_r2_fax)
    TextView row2_fax;
    @BindView(R.id.dp_physical_addr)
    TextView physical_addr;
    @BindView(R.id.dp_mailing_address)
    TextView mailing_addr;
    @BindView(R.id.dp_translator)
    TextView translator;
    @BindView(R.id.exitRLID)
    RelativeLayout exitRLID;

    /**
     * These are read from intent extras in onCreate and fetchIntentData. A successful profile
     * response replaces patientId, so the print button and later launches use the value returned
     * by the server.
     */
    String patientId, timeZone, meetingDateTime, patientFName, patientLName, quickmeeting, rowID, activeShiftId;
    /**
     * fetchProfileData creates this progress dialog, and both profile callbacks hide it, so the
     * two always come as a pair.
     */
    private KProgressHUD mHud;

    /**
     * Chooses between two modes. With a "patientLHR" extra the screen only views the profile and
     * its button finishes. Otherwise it reads the consult ids, and then either a "requestType"
     * extra (the button goes to SendEncounterActivity) or the meeting extras (the button starts a
     * video call).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.patient_profile_summary_activity);
        ButterKnife.bind(this);
        setUpHeader();
        if (getIntent().getStringExtra("patientLHR") != null) {
            patientId = getIntent().getStringExtra("patientLHR");
            exitID.setText("Ok");
        } else {
            // AddConsultDataHolder must hold appointment data whose comment, healthcondition,
            // medication and allergy lists are non-null, because openDetailsTypeOne calls size()
            // on each of them.
            openDetailsTypeOne(AddConsultDataHolder.getInstance().getActiveActivityData());
            patientId =  getIntent().getStringExtra("patientId");
            rowID =  getIntent().getStringExtra("rowID");
            activeShiftId =  getIntent().getStringExtra("activeShiftId");
            // A present requestType turns the button into "Next". Its absence leaves requestType
            // as "", which is what lets launchMeeting fall through to the video call.
            if (getIntent().getStringExtra("requestType") != null) {
                requestType =  getIntent().getStringExtra("requestType");
                exitID.setText("Next");
            }else {
                fetchIntentData();
            }
            // Posts the active shift id. The string argument is not read by makeRequest.
            makeRequest("");
        }
        // Runs in both modes, after patientId has been set, because the profile request is keyed
        // on that id.
        fetchProfileData();
    }

    /**
     * Builds a request model that carries only the user id, and registers this activity as the
     * OnGetDetailedProfileEvent listener for the answer.
     */
    private void fetchProfileData() {
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_profile));
        DetailedProfile detailedProfile = new DetailedProfile();
        detailedProfile.setUserid(patientId);
        new MyServiceRequests(this).getDetailedProfileEvent(detailedProfile, this);
    }

    /**
     * mBandWidth must be read before getJwtTokenBliss, because the token embeds it. The bandwidth
     * defaults to 256 when the extra is missing.
     */
    private void fetchIntentData() {
        mName = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_DISPNAME));
        mRoom = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        mBandWidth = getIntent().getIntExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), 256);
        myId = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_MYID));
        // getJwtTokenBliss overwrites myId with a random id, so the value read from the intent
        // just above is replaced by the one inside the token.
        mToken = getJwtTokenBliss(mRoom, mName);
        videoServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER));
        turnServer = getIntent().getStringExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER));
        quickmeeting = getIntent().getStringExtra("quickmeeting");
        patientFName = getIntent().getStringExtra("patientFName");
        patientLName = getIntent().getStringExtra("patientLName");
        timeZone = getIntent().getStringExtra("timeZone");
        meetingDateTime = getIntent().getStringExtra("meetingDateTime");
    }

    /**
     * Reuses the shared header layout. The settings icon becomes a print button, reminder and menu
     * are hidden, and the back arrow follows the same path as the system back key.
     */
    private void setUpHeader() {
        ((TextView) findViewById(R.id.headerTitleTVID)).setText(R.string.profile_summary);
        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.VISIBLE);
        setting.setImageResource(R.drawable.printer);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes patientId at click time, so once the profile has loaded it is the Bliss
                // number from the response.
                Intent printIntent = new Intent(PatientProfileSummaryActivity.this, PrintWebviewActivity.class);
                printIntent.putExtra("patientLHR", patientId);
                startActivity(printIntent);
            }
        });
        ImageView reminder = (ImageView) findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView filter = (ImageView) findViewById(R.id.menu_bar);
        filter.setVisibility(View.GONE);
        ImageView imageView = (ImageView) findViewById(R.id.back_button);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * overridePendingTransition is called right after finish so that the closing transition slides
     * left-to-right instead of using the default animation.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Field initializers run during construction, before onCreate, so these defaults hold whenever
     * an extra is not read, for example in the "patientLHR" mode.
     */
    String mToken = "";
    String mName = "";
    String mRoom = "";
    private int mBandWidth = 256;
    private String myId = "";
    private String turnServer = "";
    private String videoServer = "";
    private String requestType = "";

    /**
     * Builds the meeting token from a JSON payload of a random participant id, the room prefixed
     * with the stored VIDEOSITEIDENTIFIER preference, the display name, the bandwidth and fixed
     * protocol fields. The prefix applies only to the parameter copy, so the mRoom field sent to
     * MeetingRoom stays unprefixed.
     */
    private String getJwtTokenBliss(String mRoom, String dispName) {
        Random r = new Random();
        String jwtToken = "";
        // Three random numbers in 0..999999 joined by dashes, for example "482913-77-905311".
        myId = r.nextInt(1000000) + "-" + r.nextInt(1000000) + "-" + r.nextInt(1000000);
        int uidGen = Math.abs(r.nextInt());

        JSONObject obj = new JSONObject();
        try {
            String blissIdentifierForMeeting = MySharedPreference.getPreferences(this, "VIDEOSITEIDENTIFIER");
            // If the preference is "SITE" and the room is "42", the token's room becomes "SITE42".
            mRoom = blissIdentifierForMeeting + mRoom;

            obj.put("id", myId);
            obj.put("room", mRoom);
            obj.put("displayname", "" + dispName);
            obj.put("bandwidth", mBandWidth);
            obj.put("confid", "1234");
            obj.put("protocol", "webrtc");
            obj.put("domainid", "asd");
            obj.put("uid", uidGen);
            obj.put("ismyroom", true);
            obj.put("uimg", "");
            obj.put("nbf", r.nextInt(1000000));

            byte[] jwtSecBytes = "JWT_SECRET_PLACEHOLDER".getBytes(Strings.UTF_8);

            // The payload is signed with HMAC-SHA256 over the UTF-8 bytes of the key, and
            // compact() returns the dot-separated header, payload and signature string.
            jwtToken = Jwts.builder().setPayload(obj.toString()).signWith(SignatureAlgorithm.HS256, jwtSecBytes).compact();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jwtToken;
    }

    /**
     * The checks run in a fixed order. View-only mode just closes, a non-empty requestType goes to
     * SendEncounterActivity with "from" set to "profile", and any other case starts the meeting.
     */
    @OnClick(R.id.exitRLID)
    public void launchMeeting() {
        if (getIntent().getStringExtra("patientLHR") != null) {
            finish();
        } else if(requestType.length()>0){
            Intent intent = new Intent(this, SendEncounterActivity.class);
            intent.putExtra("patientId", patientId);
            intent.putExtra("rowID", rowID);
            intent.putExtra("shiftId", activeShiftId);
            intent.putExtra("requestType", requestType);
            intent.putExtra("from", "profile");
            startActivity(intent);
            finish();
        } else
            startVideoCall();
    }

    /**
     * Forwards the token, room, bandwidth and id built in fetchIntentData together with the
     * patient and shift ids. finish() removes this screen, so backing out of the meeting does not
     * return here.
     */
    private void startVideoCall() {
        Intent timerIntent = new Intent(this, MeetingRoom.class);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_JWTTOKEN), mToken);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_DISPNAME), mName);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_ROOMNUMBER), mRoom);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_BANDWIDTH), mBandWidth);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_MYID), myId);
        timerIntent.putExtra("patientId", patientId);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_VIDEO_SERVER), videoServer);
        timerIntent.putExtra(getString(R.string.INTENT_EXTRA_TURN_SERVER), turnServer);
        timerIntent.putExtra("quickmeeting", quickmeeting);
        timerIntent.putExtra("patientFName", patientFName);
        timerIntent.putExtra("patientLName", patientLName);
        timerIntent.putExtra("timeZone", timeZone);
        timerIntent.putExtra("meetingDateTime", meetingDateTime);
        timerIntent.putExtra("rowID", rowID);
        timerIntent.putExtra("activeShiftId", activeShiftId);
        startActivity(timerIntent);
        finish();
    }

    @Override
    public void onGetDetailedProfileEventSuccess(Response<DetailedProfile> response) {
        AppUtilities.hideProgressDialog(mHud);
        if (response.body().getStatus().equals("1")) {
            // Replaces the incoming id with the Bliss number, which the print button and later
            // launches then use.
            patientId = response.body().getResponse().getUserdetails()[0].getBliss_Number();
            try {
                date_registered.setText(Utils.convertShortDateFormatNew (response.body().getResponse().getUserdetails()[0].getRegistrationDate(),this));
                // A care-start date of "00-00-0000" is shown as "---" instead of being converted.
                // Conversion errors are caught so that the remaining fields still get filled.
                if (response.body().getResponse().getUserdetails()[0].getDatecarebegan1().equalsIgnoreCase("00-00-0000")) {
                    date_care_began.setText("---");
                } else {
                    date_care_began.setText(Utils.convertShortDateFormatNew (response.body().getResponse().getUserdetails()[0].getDatecarebegan1(),this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            name_of_person.setText(response.body().getResponse().getUserdetails()[0].getFirstname() + " " + response.body().getResponse().getUserdetails()[0].getLastname());
            dp_preferedName.setText(response.body().getResponse().getUserdetails()[0].getFirstname() + " " + response.body().getResponse().getUserdetails()[0].getLastname());
            login_id.setText(response.body().getResponse().getUserdetails()[0].getLoginHandler());
            mem_id.setText(response.body().getResponse().getUserdetails()[0].getMEM_ID());
            status.setText(response.body().getResponse().getUserdetails()[0].getCurrentStatus());
            gender.setText(response.body().getResponse().getUserdetails()[0].getGender());
            // Only the conversions to the last-login and date-of-birth formats are wrapped in try
            // blocks. The plain setText calls here are not.
            age.setText(response.body().getResponse().getUserdetails()[0].getAge() + " years ");
            try {
                lastlogin.setText("Last Login: " + Utils.convertLongDateFormat(response.body().getResponse().getUserdetails()[0].getLast_login(),this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dp_prefrence.setText(response.body().getResponse().getUserdetails()[0].getPreference());
            translator.setText(response.body().getResponse().getCustomerinfo()[0].getLangtranslator());
            dp_primaryCaregiver.setText(response.body().getResponse().getUserdetails()[0].getPrimarycaregiver());
            try {
                dob.setText(Utils.convertShortDateFormatNew(response.body().getResponse().getUserdetails()[0].getDOB(), this));
            } catch (Exception ex) {
            }
            timezone.setText(response.body().getResponse().getUserdetails()[0].getUtctimezone());
            marital_status.setText(response.body().getResponse().getCustomerinfo()[0].getMartialstatus());
            primary_lang.setText(response.body().getResponse().getCustomerinfo()[0].getPrimarylanguage());
            religion.setText(response.body().getResponse().getCustomerinfo()[0].getReligion());
            lives_with.setText(response.body().getResponse().getCustomerinfo()[0].getLiveswith());
            ethnicity.setText(response.body().getResponse().getCustomerinfo()[0].getEthnicity());
            location.setText(response.body().getResponse().getUserdetails()[0].getPatientLocation());
            // An empty string from the server is shown as the "not available" text. The same rule
            // applies to the other phone, the email and the fax.
            if (!response.body().getResponse().getUserdetails()[0].getPhone().equals("")) {
                row1_mobile.setText(response.body().getResponse().getUserdetails()[0].getPhone());
            } else {
                row1_mobile.setText(R.string.not_available);
            }
            if (!response.body().getResponse().getCustomerinfo()[0].getOtherphone().equals("")) {
                row1_phone.setText(response.body().getResponse().getCustomerinfo()[0].getOtherphone());
            } else {
                row1_phone.setText(R.string.not_available);
            }
            if (!response.body().getResponse().getUserdetails()[0].getEmail().equals("")) {
                ro2_mail.setText(response.body().getResponse().getUserdetails()[0].getEmail());
            } else {
                ro2_mail.setText(R.string.not_available);
            }
            if (!response.body().getResponse().getUserdetails()[0].getFaxNumber().equals("")) {
                row2_fax.setText(response.body().getResponse().getUserdetails()[0].getFaxNumber());
            } else {
                row2_fax.setText(R.string.not_available);
            }
            // The parts are joined with commas even when one is empty, so an empty second line
            // gives "12 Main St,,Springfield,12345".
            physical_addr.setText(response.body().getResponse().getCustomerinfo()[0].getAddress1() + "," +
                    response.body().getResponse().getCustomerinfo()[0].getAddress2() + "," +
                    response.body().getResponse().getCustomerinfo()[0].getCity() + "," +
                    response.body().getResponse().getCustomerinfo()[0].getZipcode());
            mailing_addr.setText(response.body().getResponse().getCustomerinfo()[0].getPAddress1() + "," +
                    response.body().getResponse().getCustomerinfo()[0].getPAddress2() + "," +
                    response.body().getResponse().getCustomerinfo()[0].getPCity());
            String photoExt = response.body().getResponse().getCustomerinfo()[0].getPhotoExt();
            // Signature based on the local time of day, so Glide reloads the photo instead of using a stale cache
            Calendar cal = Calendar.getInstance();
            // The zone offset plus the daylight-saving offset turns UTC milliseconds into local
            // wall-clock time, for example 19,800,000 ms at UTC+5:30.
            long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            long daysMillisecond = 1000 * 60 * 60 * 24;
            // Milliseconds since local midnight: at 14:00 local, (now + offset) % 86,400,000 =
            // 50,400,000. The same photo URL therefore gets a new cache key at every moment of the
            // day.
            long time = (((cal.getTimeInMillis() + offset)) % daysMillisecond);
            MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(photoExt, time, 0);
            // A URL that contains the default upload path shows the bundled placeholder drawable
            // instead of loading the image over the network.
            if (photoExt.contains("images/untitled.bmp")) {
                profile_image.setImageResource(R.drawable.abliss_default);
            } else {
                Glide.with(this).load(photoExt).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(profile_image);
            }
        }
    }

    @Override
    public void onGetDetailedProfileEventFailure(String failureMsg) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(failureMsg, this);
    }

    /**
     * Joins the visit comments with "<br>" separators and one trailing "<br>": ["A","B"] gives
     * "A<br>B<br>", and an empty list gives just "<br>". From each of the health-condition,
     * medication and allergy lists it reads only the first entry, and only when that entry is
     * non-null.
     */
    public void openDetailsTypeOne(AppointmentData result) {
        String visitComment = "";
        for (int i = 0; i < result.getComment().size(); i++) {
            if (visitComment.length() == 0) {
                visitComment = result.getComment().get(i);
            } else {
                visitComment += "<br>" + result.getComment().get(i);
            }
        }
        visitComment += "<br>";

        String healthCondition = "";
        if (result.getHealthcondition().size() > 0 && result.getHealthcondition().get(0) != null) {
            healthCondition = "Health condition: " + result.getHealthcondition().get(0).getDatavalue();
        }
        String medication = "";

        if (result.getMedication().size() > 0 && result.getMedication().get(0) != null) {
            medication = "Medication: " + result.getMedication().get(0).getDatavalue();
        }

        String allergy = "";

        if (result.getAllergy().size() > 0 && result.getAllergy().get(0) != null) {
            allergy = "Allergy: " + result.getAllergy().get(0).getDatavalue();
        }
    }

    /**
     * Scans every item and keeps the last one containing the search text, with every occurrence of
     * that text removed. Searching "BP:" in ["Pulse:72","BP:120/80"] yields "120/80", and no match
     * or an empty list yields "".
     */
    private String findValueFor(String search, ArrayList<VitalsDataValue> list) {
        String vitalValue = "";
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i).getDatavalue();
            if (item.contains(search)) {
                vitalValue = item.replace(search, "");
            }
        }
        return vitalValue;
    }

    /**
     * Adds one numbered text row per URL to the container and picks the viewer from the
     * extension-based MIME guess. Images open in a web dialog, videos in a player dialog, and
     * everything else in the document viewer.
     */
    private void addAttachmentsToLayout(ArrayList<String> mediaFiles, LinearLayout docContainer) {
        for (int i = 0; i < mediaFiles.size(); i++) {
            final String url = mediaFiles.get(i);
            // Takes the text after the last '/'. ".../files/scan.jpg" becomes "scan.jpg" and shows
            // as "1 scan.jpg" for the first row. A URL with no '/' gives lastIndexOf -1, so the
            // whole string is kept.
            final String fileName = url.substring(url.lastIndexOf('/') + 1);
            RegularFontTextView item = new RegularFontTextView(this);
            item.setTextSize(11);
            item.setText((i + 1) + " " + fileName);
            if (isImageFile(url)) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWebViewForImage(url, fileName);
                    }
                });
            } else if (isVideoFile(url)) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVideoView(url, fileName);
                    }
                });
            }else {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setWebViewForPdf(url, fileName);
                    }
                });
            }
            docContainer.addView(item);
        }
    }

    /**
     * guessContentTypeFromName looks only at the file name's extension, so "a.png" gives
     * "image/png". An unknown or missing extension returns null, which yields false here and in
     * isVideoFile.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Opens the image URL directly in a full-screen WebView dialog. Because the dialog cannot be
     * cancelled, the close button is the only way shown to dismiss it.
     */
    public void setWebViewForImage(String fetchUrl, String fileName) {
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_event_name);
        title.setText(fileName);
        WebView myWebView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        myWebView.loadUrl(fetchUrl);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps any redirects and link clicks inside this WebView instead of
        // handing them to an external browser.
        myWebView.setWebViewClient(new WebViewClient());
        dialog.show();

        TextView result = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Streams the URL in a VideoView, with a MediaController anchored to it for the playback
     * controls. Playback starts as soon as the dialog is shown.
     */
    public void setVideoView(final String fetchUrl, final String fileName) {
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        dialog.setContentView(R.layout.video_player_dialog);
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_event_name);
        title.setText(fileName);
        final VideoView videoView = (VideoView) dialog.findViewById(R.id.dialog_videoViewEncounter);

        MediaController mediaController = new MediaController(PatientProfileSummaryActivity.this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        Uri video = Uri.parse(fetchUrl);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        dialog.show();
        videoView.start();

        TextView result = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback before dismissing, so that the player releases its resources and
                // the audio does not keep playing after the dialog closes.
                videoView.stopPlayback();
                dialog.dismiss();
            }
        });
    }

    public void setWebViewForPdf(String fetchUrl, String fileName) {
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        dialog.setContentView(R.layout.document_viewer_web_view);
        dialog.setCancelable(false);

        TextView title = (TextView) dialog.findViewById(R.id.dialog_event_name);
        title.setText(fileName);
        WebView myWebView = (WebView) dialog.findViewById(R.id.dialog_webViewEncounter);
        // Documents are routed through an online document viewer. The file URL is percent-encoded
        // so that its own '?' and '&' characters stay inside the single url parameter.
        myWebView.loadUrl("https://docs.google.com/viewer?url=" + Uri.encode(fetchUrl));
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        dialog.show();

        TextView result = (TextView) dialog.findViewById(R.id.dialog_close_btn);
        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onVolleyResultListener(Object responseObj, int responseFor) {

    }

    @Override
    public void onVolleyErrorListener(Object volleyError) {

    }
    /**
     * Posts only when Utils.isOnline reports a connection, and silently does nothing when offline.
     * The result comes back through onVolleyResultListener, tagged with the activity-steps request
     * code.
     */
    private void makeRequest(String value) {
        if(Utils.isOnline(this)){
            Map<String, String> params = new HashMap<>();
            // The value comes from the "activeShiftId" extra, so the parameter is null when that
            // extra is absent.
            params.put("Shift_Id", activeShiftId);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST,
                    "https://api.example/pub/appApi/getactivitystepv1.php", MyServiceRequests.REQ_GET_ACTIVITY_STEPS_URL);
        }
    }
}
