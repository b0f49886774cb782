/*
 * Shows the signed-in user's profile, lets them edit it and pick a new photo, and sends the
 * changes back. On creation it binds the views and makes two requests keyed by the stored USER_ID:
 * one for the profile and one for the affiliation. mHud holds the progress dialog that each
 * profile fetch or update shows and that its callbacks hide. Cropping a new photo submits an
 * update straight away. Returning from the verification screen refetches the profile through
 * refreshRequired, which onResume checks. Back always opens a new dashboard.
 */
package com.elnora.blissapp.modules.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.profile.interfaces.ProfileEventListener;
import com.elnora.blissapp.modules.profile.models.ProfileData;
import com.elnora.blissapp.modules.profile.models.ProfileDataRersponse;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonProfileActivity extends AppCompatActivity implements ProfileEventListener, DatePickerDialog.OnDateSetListener, VolleyRequestCallBack {


    @BindView(R.id.prov_ac_first_name)
    EditText prov_ac_first_name;
    @BindView(R.id.prov_ac_last_name)
    EditText prov_ac_last_name;
    @BindView(R.id.prov_ac_email)
    EditText prov_ac_email;
    @BindView(R.id.prov_ac_mobile)
    MaskedEditText prov_ac_mobile;
    @BindView(R.id.prov_ac_dob)
    EditText prov_ac_dob;
    @BindView(R.id.prov_ac_affiliation)
    EditText prov_ac_affiliation;
    @BindView(R.id.provider_mobile_prefix)
    EditText provider_mobile_prefix;

    @BindView(R.id.cropImageView)
    CropImageView cropImageView;
    CountryPrefrences prefrences;
    /**
     * Local path of the last cropped photo. It is sent as the image on every update, and stays
     * empty until a photo is picked.
     */
    private String filePathToUpload = "";
    private boolean isImagechanged;
    private Uri imageOriginalURI;


    /**
     * Set by fetchProfile and updateProfile, and hidden in their success and error callbacks.
     */
    private KProgressHUD mHud;
    @BindView(R.id.pro_pic_upload_provider)
    CircleImageView pro_pic_upload_provider;

    private Uri imageUri;

    @BindView(R.id.verifyProfileRLID)
    RelativeLayout verifyProfileRLID;
    @BindView(R.id.verifiedEmail)
    ImageView verifiedEmail;
    @BindView(R.id.verifiedPhone)
    ImageView verifiedPhone;
    @BindView(R.id.affiliationLayout)
    LinearLayout affiliationLayout;


    boolean imageChanged = false;
    /**
     * Set when the verify screen is opened and cleared in onResume, where it triggers a single
     * profile refetch.
     */
    private boolean refreshRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_common_profile);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must follow setContentView and come before any bound field is used. The prefix
        // and affiliation views below are null until it runs.
        ButterKnife.bind(this);
        prefrences = new CountryPrefrences(this);
        provider_mobile_prefix.setText(MySharedPreference.getPreferences(this, "KEY_USER_PHONE_PREFIX"));
        affiliationLayout.setVisibility(View.VISIBLE);
        Utils.applyPhoneFormat(prov_ac_mobile,this);
        setUpHeader();
        // The two requests run independently. The profile returns through onProfileEventSuccess,
        // and the affiliation through onVolleyResultListener with REQ_USER_AFFILIATION.
        fetchProfile();
        fetchAffiliation();
    }

    private void fetchAffiliation() {
        // When offline, only a toast is shown and the affiliation field keeps its current text. No
        // retry is scheduled.
        if (Utils.isOnline(this)) {
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("loginperson", MySharedPreference.getPreferences(this, "USER_ID"));
            makeRequest(paramMap, MyServiceRequests.REQ_USER_AFFILIATION, "https://app.example/pub/appApi/getMasterAffilaition.php");
        } else {
            Utils.showCustomToast(getString(R.string.internet_connection), this);
        }
    }

    private void makeRequest(Map<String, String> paramMap, int REQUEST_CODE, String BASE_URL) {
        // Posts the params with this activity as the callback, so the reply reaches
        // onVolleyResultListener tagged with REQUEST_CODE.
        MyServiceRequests.makingStringRequest(this, paramMap, this, Request.Method.POST, BASE_URL, REQUEST_CODE);
    }

    private void fetchProfile() {
        // The progress dialog is shown only when online, so the offline branch leaves mHud
        // unchanged.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_profile));
            ProfileDataRersponse profileData = new ProfileDataRersponse();
            profileData.setType("get");
            profileData.setBlissId(MySharedPreference.getPreferences(this, "USER_ID"));
            new MyServiceRequests(this).fetchProfile(profileData, this);
        } else {
            Utils.showCustomToast(getString(R.string.internet_connection), this);
        }
    }

    private void setUpHeader() {
        // Sets the title on the shared header, hides the setting, reminder and menu icons, and
        // sends the back arrow to the same handler as the system back key.
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(getString(R.string.edit_profile));
        ((ImageView) findViewById(R.id.setting)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.reminder)).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.menu_bar)).setVisibility(View.GONE);
        ImageView back_btn = findViewById(R.id.back_button);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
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

    private void onBackPressedAnimationByCHK() {
        // Starts a fresh DashboardActivity instead of returning to the screen that opened this
        // one, then finishes. The transition is overridden after finish so the exit uses the
        // slide-right animation.
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onProfileEventSuccess(ProfileDataRersponse response) {
        AppUtilities.hideProgressDialog(mHud);
        // Only the first profile in the response is used.
        ProfileData profileData = response.getResponse().get(0);
        prov_ac_first_name.setText(profileData.getFirstname());
        prov_ac_last_name.setText(profileData.getLastname());
        prov_ac_email.setText(profileData.getEmail());
        prov_ac_mobile.setText(profileData.getPhone());
        // The zero date stands for no birth date, so the field is cleared instead of formatted.
        if (!profileData.getDob().equals("0000-00-00")) {
            String displayableDate = null;
            // If conversion throws, displayableDate stays null and that null is passed to setText.
            try {
                displayableDate =  Utils.convertToLocalFormat(profileData.getDob(),this,"yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            prov_ac_dob.setText(displayableDate);  // server sends yyyy-MM-dd
        } else prov_ac_dob.setText("");

        Calendar calendar = Calendar.getInstance();
        // ZONE_OFFSET plus DST_OFFSET shifts the epoch time to local time. The modulo then keeps
        // only the milliseconds since local midnight. For example, at 10:00 UTC with a +2 h
        // offset, time is 12 h, which is 43,200,000.
        long offsetTime = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long time = (calendar.getTimeInMillis() + offsetTime) % (24 * 60 * 60 * 1000);
        // Using that time of day as the signature's date-modified value changes the cache key from
        // one load to the next, so Glide fetches the photo again instead of showing a cached copy.
        MediaStoreSignature signature = new MediaStoreSignature(profileData.getImage(), time, 0);
        // Any URL containing images/untitled.bmp is treated as having no photo, and the bundled
        // abliss_default drawable is shown.
        if (profileData.getImage().contains("images/untitled.bmp")) {
            pro_pic_upload_provider.setImageResource(R.drawable.abliss_default);
        } else {
            Glide
                    .with(this)
                    .load(profileData.getImage())
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(pro_pic_upload_provider);
        }
        // Each flag counts as verified only when it equals "1", ignoring case. If either flag is
        // unverified, the verify banner is shown; otherwise it is hidden.
        verifyProfileRLID.setVisibility(View.GONE);
        if (profileData.getEmailVerified().equalsIgnoreCase("1")) {
            verifiedEmail.setVisibility(View.VISIBLE);
        } else {
            verifyProfileRLID.setVisibility(View.VISIBLE);
        }
        if (profileData.getPhoneVerified().equalsIgnoreCase("1")) {
            verifiedPhone.setVisibility(View.VISIBLE);
        } else {
            verifyProfileRLID.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onProfileEnentError(String message) {
        // Only the dialog is hidden. The message is not shown, and the form stays empty.
        AppUtilities.hideProgressDialog(mHud);
    }


    @OnClick(R.id.verifyProfileRLID)
    public void openVerifyScreen() {
        // The flag is set before leaving so that onResume, which runs when this screen returns,
        // refetches the profile and picks up any newly verified email or phone.
        refreshRequired = true;
        Intent intent = new Intent(this, PostLoginActivity.class);
        intent.putExtra("from", "profile");
        startActivity(intent);

    }

    @Override
    public void onProfileEventUpdateSuccess(ProfileDataRersponse response) {
        AppUtilities.hideProgressDialog(mHud);
        // The server's result text is shown whether or not the update succeeded.
        Utils.showCustomToast(response.getResult(), this);
        if (response.getStatus() == 1) {
            // On status 1, the cached user details are taken from the form as submitted, not from
            // the response. Only the photo extension comes from the server.
            MySharedPreference.setPreference(this, "KEY_USER_FIRST_NAME", prov_ac_first_name.getText().toString());
            MySharedPreference.setPreference(this, "KEY_USER_LAST_NAME", prov_ac_last_name.getText().toString());
            MySharedPreference.setPreference(this, "KEY_USER_EMAIL", prov_ac_email.getText().toString());
            MySharedPreference.setPreference(this, "KEY_USER_PHONE", prov_ac_mobile.getText().toString());
            MySharedPreference.setPreference(this, "KEY_USER_PHOTO_EXT", response.getNewPhotoExt());
        }
    }

    @Override
    public void onProfileEventUpdateError(String message) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(message, this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int dayOfMonth) {
        String displayableDate = Utils.getDisplayedDateFormat(dayOfMonth,month,year,this);
        prov_ac_dob.setText(displayableDate);

    }

    @OnClick(R.id.prov_ac_dob)
    public void selectDate() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today, and setMaxDate blocks future dates.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.show(getFragmentManager(), "datePicker");
    }

    @OnClick(R.id.uplodPhoto)
    public void uploadnewImage() {
        // The cropped result comes back through onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity().start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled crops and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The content URI is turned into a file path because both the preview bitmap and
                // the upload read from a path.
                String pickedImagePath = ImageFilePath.getPath(this, resultUri);
                cropImageView.setImageUriAsync(resultUri);
                Bitmap sampleImage = BitmapFactory.decodeFile(pickedImagePath);
                pro_pic_upload_provider.setImageBitmap(sampleImage);
                imageOriginalURI = result.getOriginalUri();
                filePathToUpload = pickedImagePath;
                isImagechanged = true;
                imageUri = resultUri;
                // Saving a new photo submits the whole form at once, so any unsaved text edits are
                // sent along with the image.
                updateProfile();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();

            }
        }
    }


    @OnClick(R.id.prov_update)
    public void updateProfile() {
        // Unlike fetchProfile, this has no online check, so the dialog is shown and the request is
        // made in every case.
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.updating));
        ProfileDataRersponse profileData = new ProfileDataRersponse();
        profileData.setFirstname(prov_ac_first_name.getText().toString());
        profileData.setLastname(prov_ac_last_name.getText().toString());
        profileData.setEmail(prov_ac_email.getText().toString());
        profileData.setPhone(prov_ac_mobile.getText().toString());
        // If the date cannot be converted, the exception is printed and dob is left unset on the
        // request. The other fields are still sent.
        try {
            profileData.setDob(Utils.convertToServerFormat(prov_ac_dob.getText().toString(),this,"yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        profileData.setType("set");
        profileData.setBlissId(MySharedPreference.getPreferences(this, "USER_ID"));
        profileData.setImage(filePathToUpload);
        new MyServiceRequests(this).updateProfile(profileData, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so the refetch happens once per return. On the
        // first resume after onCreate the flag is false, so the profile is not fetched twice.
        if(refreshRequired) {
            refreshRequired = false;
            fetchProfile();
        }
    }

    @Override
    public void onVolleyResultListener(Object result, int REQUEST_CODE) {
        // Only the affiliation reply is handled here. Other request codes are ignored.
        if (REQUEST_CODE == MyServiceRequests.REQ_USER_AFFILIATION) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // Any status other than 1, and any parse error caught below, leaves the
                // affiliation field unchanged.
                if (jsonObject.getInt("status") == 1) {
                    String affiliation = jsonObject.getString("masteraffiliation");
                    prov_ac_affiliation.setText(affiliation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object errorMessage) {

    }
}
