/*
 * Shows a read-only summary of one provider's profile. onCreate binds the layout, reads the
 * provider id from the launching intent and posts it to the profile service. The reply arrives in
 * onVolleyResultListener, which parses the JSON, fills the bound text views, appends engagement
 * and speciality tags and hands the photo path to loadDeviceImage. A progress dialog is shown
 * before the request and hidden in both the result and the error callbacks. The header's printer
 * icon forwards the same id to the print screen, and both back paths share one finish-with-slide
 * routine.
 */
package com.elnora.blissapp.modules.activities.providerprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.providerprofile.model.ProviderProfileResponse;
import com.elnora.blissapp.modules.patientPopulation.PrintWebviewActivity;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProviderProfileSummaryActivity extends AppCompatActivity implements VolleyRequestCallBack {


    /**
     * Created only when the request is actually sent; both callbacks hide it.
     */
    public KProgressHUD mHud;

    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.lastloginID)
    TextView lastloginID;
    @BindView(R.id.provider_name)
    TextView provider_name;
    @BindView(R.id.organizationET)
    TextView organizationET;
    @BindView(R.id.titleET)
    TextView titleET;
    @BindView(R.id.user_groupET)
    TextView user_groupET;
    @BindView(R.id.sys_engET)
    TextView sys_engET;
    @BindView(R.id.business_phone)
    TextView business_phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.fax)
    TextView fax;
    @BindView(R.id.status)
    TextView statusUser;
    @BindView(R.id.dp_profile_image)
    ImageView profile_image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.specialityET)
    TextView specialityET;
    @BindView(R.id.memidET)
    TextView memidET;
    @BindView(R.id.pracAddressET)
    TextView pracAddressET;
    @BindView(R.id.timezoneET)
    TextView timezoneET;


    /**
     * Taken from the intent extra of the same name and reused by the print button, so it must stay
     * set for the life of the screen.
     */
    String providerID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.provider_summary_activity);
        // Binding must happen before the request goes out so the fields are non-null by the time
        // the response callback writes to them.
        ButterKnife.bind(this);
        providerID = getIntent().getStringExtra("providerID");
        fetchProfiledata(providerID);
        setUpHeader();
    }

    private void setUpHeader() {
        final TextView headerTitleTeamNo = findViewById(R.id.headerTitleTVID);
        headerTitleTeamNo.setText(R.string.profile_summary);
        ImageView settingHeaderImage = findViewById(R.id.setting);
        settingHeaderImage.setVisibility(View.VISIBLE);
        settingHeaderImage.setImageResource(R.drawable.printer);
        settingHeaderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The print screen reads the id under the patientLHR key, so the provider id is
                // passed under that name.
                Intent gotoPrint = new Intent(ProviderProfileSummaryActivity.this, PrintWebviewActivity.class);
                gotoPrint.putExtra("patientLHR", providerID);
                startActivity(gotoPrint);
            }
        });

        ImageView reminderImageView = findViewById(R.id.reminder);
        reminderImageView.setVisibility(View.GONE);

        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);

        ImageView backButtonHeader = findViewById(R.id.back_button);
        backButtonHeader.setVisibility(View.VISIBLE);
        backButtonHeader.setOnClickListener(new View.OnClickListener() {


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
     * Shared by the header back button and the system back key so both leave with the same slide;
     * the transition is set right after finish so it applies to this exit.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * When the device is offline nothing is sent and no dialog appears, so the views keep their
     * layout defaults.
     */
    private void fetchProfiledata(String providerID) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<String, String>();
            mHud = AppUtilities.showProgressDialog(this, getResources().getString(R.string.fetching_profile));
            params.put("providerID", providerID);
            // REQ_FETCH_PROVIDER_PROFILE must match the case in onVolleyResultListener or the
            // response is ignored.
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://app.example/pub/appApi/geteditprofileProv.php", MyServiceRequests.REQ_FETCH_PROVIDER_PROFILE);
        }
    }

    @Override
    public void onVolleyResultListener(Object volleyResultObj, int requestCode) {
        // Hidden before parsing so the dialog goes away whatever the outcome, including a
        // non-success status or a parse error.
        AppUtilities.hideProgressDialog(mHud);
        switch (requestCode) {
            case MyServiceRequests.REQ_FETCH_PROVIDER_PROFILE: {
                try {
                    JSONObject jsonObject = new JSONObject(volleyResultObj.toString());
                    int status = jsonObject.getInt("status");
                    // Any status other than 1 leaves every view untouched and shows no message.
                    if (status == 1) {
                        JSONArray responseArray = jsonObject.getJSONArray("response");
                        Gson gson = new Gson();
                        ProviderProfileResponse[] providerProfileResponses = gson.fromJson(responseArray.toString(), ProviderProfileResponse[].class);

                        // Every element writes the same views, so with several elements the last
                        // one's values are the ones shown.
                        for (int i = 0; i < providerProfileResponses.length; i++) {
                            name.setText(providerProfileResponses[i].getFirstname() + " " + providerProfileResponses[i].getLastname());
                            age.setText(providerProfileResponses[i].getAge() + " years, " + providerProfileResponses[i].getGender());
                            lastloginID.setText("Last Login: " + providerProfileResponses[i].getLast_login());
                            provider_name.setText(providerProfileResponses[i].getFirstname() + " " + providerProfileResponses[i].getLastname());
                            organizationET.setText(providerProfileResponses[i].getOrganizationname());
                            titleET.setText(providerProfileResponses[i].getTitle());
                            user_groupET.setText(providerProfileResponses[i].getPosition());
                            memidET.setText(providerProfileResponses[i].getMemid());
                            business_phone.setText(providerProfileResponses[i].getPhone());
                            email.setText(providerProfileResponses[i].getEmail());
                            fax.setText(providerProfileResponses[i].getFaxnumber());
                            // Address parts are joined with commas in a fixed order; parts A,
                            // empty, C, D, E, empty give "A,,C,D,E," so blank parts still leave
                            // their separators.
                            pracAddressET.setText(providerProfileResponses[i].getOtherAddress1() + "," + providerProfileResponses[i].getOtherAddress2() + "," + providerProfileResponses[i].getOtherCity() + "," + providerProfileResponses[i].getOtherState() + "," + providerProfileResponses[i].getOtherZipcode() + "," + providerProfileResponses[i].getOtherZipExtension());
                            timezoneET.setText(providerProfileResponses[i].getTimezone());
                            statusUser.setText(providerProfileResponses[i].getStatus());
                            loadDeviceImage(providerProfileResponses[i].getPhotoext(), profile_image);
                        }


                        // Tags are read from the first element only, under the keys Engagegment
                        // and Speciality; an empty response array makes getJSONObject(0) throw,
                        // which lands in the catch below.
                        JSONArray taglist = responseArray.getJSONObject(0).getJSONObject("taglist").getJSONArray("Engagegment");

                        JSONArray speciality = responseArray.getJSONObject(0).getJSONObject("taglist").getJSONArray("Speciality");


                        String[] Engagetags = new String[taglist.length()];

                        // Each tag is followed by a comma, so tags X and Y give "X,Y,", and append
                        // adds to whatever text the view already holds.
                        for (int i = 0; i < taglist.length(); i++) {
                            Engagetags[i] = taglist.getJSONObject(i).getString("tag_name");
                            sys_engET.append(Engagetags[i]);
                            sys_engET.append(",");
                        }

                        String[] Spetags = new String[speciality.length()];

                        for (int i = 0; i < speciality.length(); i++) {
                            Spetags[i] = speciality.getJSONObject(i).getString("tag_name");
                            specialityET.append(Spetags[i]);
                            specialityET.append(",");
                        }


                    }
                } catch (JSONException e) {
                    // JSON errors are logged and reported with a short message; views set before the failure keep their values.
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to load the full profile", Toast.LENGTH_SHORT).show();
                }

                break;
            }


        }
    }

    /**
     * The cache signature is the milliseconds since local midnight, so calls made at different
     * moments get different cache keys and Glide fetches the image again rather than reusing the
     * cached copy.
     */
    public void loadDeviceImage(String path, ImageView imageView) {
        Calendar cal = Calendar.getInstance();
        // Zone and daylight offsets are added so the remainder below counts from local midnight
        // rather than UTC midnight; at 01:00 local time with a one-hour offset, UTC millis modulo
        // a day is 0, plus 3,600,000 gives 3,600,000.
        long offset = cal.get(Calendar.ZONE_OFFSET) +
                cal.get(Calendar.DST_OFFSET);
        // milliseconds since local midnight, used as the cache signature
        long sinceMidnight = (cal.getTimeInMillis() + offset) %
                (24 * 60 * 60 * 1000);
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(path, sinceMidnight, 0);
        // Matching by substring means any path containing the default image name shows the bundled
        // drawable with no network load.
        if (path.contains("images/untitled.bmp"))
            imageView.setImageResource(R.drawable.abliss_default);
        else
            Glide.with(this).load(path).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(imageView);
    }

    /**
     * Only the dialog is hidden; no message is shown and the views keep their layout defaults.
     */
    @Override
    public void onVolleyErrorListener(Object volleyErrorObj) {
        AppUtilities.hideProgressDialog(mHud);
    }
}
