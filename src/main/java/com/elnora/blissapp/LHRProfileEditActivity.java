/*
 * Loads a patient's profile into an edit form, lets the user change it, and sends it back to the
 * server. onCreate reads the patient id from the launching intent and starts fetchProfile, a "get"
 * request through MyServiceRequests. The reply arrives on the ProfileEventListener callbacks,
 * which fill the fields and the photo. Tapping the date field opens a date picker, and tapping the
 * photo opens the crop screen, whose result comes back through onActivityResult. updateProfile
 * sends a "set" request with the form values, using the same progress dialog field, mHud, that
 * every callback hides.
 */
package com.elnora.blissapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.profile.interfaces.ProfileEventListener;
import com.elnora.blissapp.modules.profile.models.ProfileData;
import com.elnora.blissapp.modules.profile.models.ProfileDataRersponse;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

/**
 * Serves as the callback for both profile requests and the date dialog, so every network reply and
 * picked date comes back to this instance.
 */
public class LHRProfileEditActivity extends AppCompatActivity implements ProfileEventListener, DatePickerDialog.OnDateSetListener {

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

    @BindView(R.id.cropImageView)
    CropImageView cropImageView;

    @BindView(R.id.pro_pic_upload_provider)
    CircleImageView pro_pic_upload_provider;


    @BindView(R.id.provider_mobile_prefix)
    EditText provider_mobile_prefix;


    /**
     * Holds whichever progress dialog is showing, from either fetchProfile or updateProfile; each
     * success or error callback hides it.
     */
    private KProgressHUD mHud;

    CountryPrefrences prefrences;

    private Uri imageUri;

    private boolean isImagechanged;

    private Uri imageOriginalURI;
    /**
     * Stays empty unless a crop result has arrived, so an update sent without picking a photo
     * carries an empty image path.
     */
    private String filePathToUpload = "";

    boolean imageChanged = false;

    /**
     * Sent as the bliss id in both the "get" and the "set" request; it is null if the intent had
     * no "patientLHR" extra.
     */
    String patientLHR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_common_profile);

        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        Utils.setDimensions(this);

        // Binding has to come after setContentView so the views exist, and before the field uses
        // below, or provider_mobile_prefix and prov_ac_mobile would still be null.
        ButterKnife.bind(this);


        patientLHR = getIntent().getStringExtra("patientLHR");


        prefrences = new CountryPrefrences(this);

        provider_mobile_prefix.setText(prefrences.getPhonePrefix());
        Utils.applyPhoneFormat(prov_ac_mobile, this);

        setUpHeader();
        fetchProfile();
    }

    /**
     * When offline, only a toast is shown: no dialog opens and no request starts. When online, the
     * result is delivered to onProfileEventSuccess or onProfileEnentError.
     */
    private void fetchProfile() {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_profile));
            ProfileDataRersponse serviceRequestBody = new ProfileDataRersponse();
            serviceRequestBody.setType("get");
            serviceRequestBody.setBlissId(patientLHR);
            MyServiceRequests myServiceRequests = new MyServiceRequests(this);
            myServiceRequests.fetchProfile(serviceRequestBody, this);
        } else Utils.showCustomToast(getString(R.string.internet_connection), this);
    }

    /**
     * Shows the edit-profile title with only the back button visible, and routes that button
     * through the same close path as the system back key.
     */
    private void setUpHeader() {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);

        TextView headerTitleTVID = findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(R.string.edit_profile);


        ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView back_button = findViewById(R.id.back_button);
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
     * Just finishes the activity; both the header back button and onBackPressed end up here.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
    }

    @Override
    public void onProfileEventSuccess(ProfileDataRersponse rersponse) {
        AppUtilities.hideProgressDialog(mHud);
        ProfileData data = rersponse.getResponse().get(0);

        prov_ac_first_name.setText(data.getFirstname());
        prov_ac_last_name.setText(data.getLastname());
        prov_ac_email.setText(data.getEmail());
        prov_ac_mobile.setText(data.getPhone());

        // A date of "0000-00-00" clears the field. Any other value is converted from yyyy-MM-dd to
        // the local display format; if conversion throws, null is passed to setText.
        if (!data.getDob().equals("0000-00-00")) {
            String convertedServerFormat = null;
            try {
                convertedServerFormat = Utils.convertToLocalFormat(data.getDob(), this, "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            prov_ac_dob.setText(convertedServerFormat);
        } else {
            prov_ac_dob.setText("");
        }


        Calendar calendar = Calendar.getInstance();

        // Adds the zone offset and the daylight offset, in milliseconds, to turn UTC time into
        // local wall-clock time. For example, a +5:30 zone with no daylight saving gives
        // 19,800,000.
        long milliDiff = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        // Time-of-day based signature so Glide does not serve a stale cached image
        long gmtTime = (calendar.getTimeInMillis() + milliDiff) % (24 * 60 * 60 * 1000);

        // Uses the image URL and the time-of-day value as the cache key. The key changes every
        // millisecond, so each load misses the cache, except for a load at the same local time on
        // a later day.
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(data.getImage(), gmtTime, 0);

        // URLs containing "images/untitled.bmp" get the bundled default picture instead of a
        // network load.
        if (data.getImage().contains("images/untitled.bmp")){
            pro_pic_upload_provider.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(this).load(data.getImage()).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(pro_pic_upload_provider);
        }

    }

    /**
     * Only dismisses the dialog; the error text is not shown to the user.
     */
    @Override
    public void onProfileEnentError(String error) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onProfileEventUpdateSuccess(ProfileDataRersponse rersponse) {

        AppUtilities.hideProgressDialog(mHud);
        // Shows the server's result message as the toast text.
        Utils.showCustomToast(rersponse.getResult(),this);
        rersponse.getStatus();

    }

    @Override
    public void onProfileEventUpdateError(String error) {

        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(error,this);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String dateFormat = Utils.getDisplayedDateFormat(day, month, year, this);
        prov_ac_dob.setText(dateFormat);

    }

    @OnClick(R.id.prov_ac_dob)
    public void selectDate() {

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.setMaxDate(now);
        dpd.show(getFragmentManager(), "datePicker");
    }

    @OnClick(R.id.pro_pic_upload_provider)
    public void uploadnewImage() {

        CropImage.activity().start(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult broadCaseIntent = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = broadCaseIntent.getUri();

                String uploadImagePath = ImageFilePath.getPath(this, resultUri);

                cropImageView.setImageUriAsync(resultUri);
                // Decodes the cropped file from its path so the circular photo updates before
                // anything is uploaded.
                Bitmap imageBitmap = BitmapFactory.decodeFile(uploadImagePath);
                pro_pic_upload_provider.setImageBitmap(imageBitmap);
                this.imageOriginalURI = broadCaseIntent.getOriginalUri();
                // The path stored here is what updateProfile sends as the image.
                filePathToUpload = uploadImagePath;
                isImagechanged = true;
                imageUri = resultUri;

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                broadCaseIntent.getError();

            }
        }

    }


    @OnClick(R.id.updateProfileRLID)
    public void updateProfile() {
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.updating));
        ProfileDataRersponse serviceRequestBody = new ProfileDataRersponse();

        serviceRequestBody.setFirstname(prov_ac_first_name.getText().toString());
        serviceRequestBody.setLastname(prov_ac_last_name.getText().toString());
        serviceRequestBody.setEmail(prov_ac_email.getText().toString());
        serviceRequestBody.setPhone(prov_ac_mobile.getText().toString());
        // If the displayed date can't be converted back to yyyy-MM-dd, the exception is only
        // logged and the request is sent without setDob having been called.
        try {
            serviceRequestBody.setDob(Utils.convertToServerFormat(prov_ac_dob.getText().toString(), LHRProfileEditActivity.this, "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceRequestBody.setType("set");
        serviceRequestBody.setBlissId(patientLHR);
        serviceRequestBody.setImage(filePathToUpload);

        MyServiceRequests myServiceRequests = new MyServiceRequests(this);
        myServiceRequests.updateProfile(serviceRequestBody, this);


    }
}
