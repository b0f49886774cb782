/*
 * Fetches country configuration from the server, saves it to preferences and moves on to the login
 * screen, passing along the link extras it was started with. onCreate copies the extras and calls
 * fetchCOuntrySettings, which shows a progress HUD and asks MyServiceRequests for settings. On
 * success, onSettingRecievedSuccess passes the result and the country list entry at index 1 to
 * savepreferencces, which writes the preferences, hides the HUD, starts LoginActivity and
 * finishes. A location path also exists: onLocationChanged reverse-geocodes the device position
 * into a country name and checks it against the same list. A match fetches settings; otherwise the
 * user is offered the manual picker from showSelection.
 */
package com.elnora.blissapp.globalViews;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.MaterialTextPicker;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.Country;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.globalViews.models.CountrySettings;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class ChooseCountryActivity extends AppCompatActivity implements OnCountrySettingEvent, LocationListener {
    // Declare variables
    int selectedCountry = 0;
    /**
     * Built in showSelection and read by the OK handler of the dialog that shows it.
     */
    NumberPicker picker;

    /**
     * Request code that onRequestPermissionsResult responds to.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private LocationManager locationManager;
    /**
     * Launch extras that are passed unchanged to LoginActivity; getStringExtra returns null for a
     * missing key, which replaces these empty defaults.
     */
    private String meetingRoom = "";
    private String patientId = "";
    private String linkType = "";
    private String promoCode = "", affilation = "";

    /**
     * HUD shown before a settings fetch or a location request; it is hidden when settings are
     * saved or when a location arrives.
     */
    KProgressHUD mHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_choose_country);

        ButterKnife.bind(this);
        // Each group of extras is read in its own try block, so an exception in one group does not
        // stop the others from being read.
        try {
            Intent _intent = getIntent();
            meetingRoom = _intent.getStringExtra("MeetingRoom");
            patientId = _intent.getStringExtra("patientId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent _intent = getIntent();
            linkType = _intent.getStringExtra("linkType");
            promoCode = _intent.getStringExtra("promoCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent _intent = getIntent();
            affilation = _intent.getStringExtra("affilation");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // onCreate starts the settings fetch at once; it starts neither the location request nor
        // the picker.
        fetchCOuntrySettings();
    }




    /**
     * Writes the country and its server settings, then hands off to LoginActivity. It hides mHud
     * before leaving, so it expects fetchCOuntrySettings to have assigned that HUD.
     */
    private void savepreferencces(Country country, CountrySettings settings) {
        CountryPrefrences countryPrefrences = new CountryPrefrences(this);
        countryPrefrences.setCountryCode(country.getCode());

        countryPrefrences.setCountryName(country.getName());
        countryPrefrences.setCountryId(country.getId());
        // Australian and US currency
        if (country.getCode().equalsIgnoreCase("au") || country.getCode().equalsIgnoreCase("us"))
            countryPrefrences.setCountryCurrency("$");
        // Input limits depend on the code: "au" gives 13 phone digits, 4 zip digits and prefix
        // "+"; "us" gives 14, 5 and "+1". Any other code leaves the limits and prefix as they
        // were.
        if (country.getCode().equalsIgnoreCase("au")) {
            countryPrefrences.setPhoneNumberDigitLimit(13);
            countryPrefrences.setZipCodeDigitLimit(4);
            countryPrefrences.setPhonePrefix("+");
        } else {
            if (country.getCode().equalsIgnoreCase("us")) {
                countryPrefrences.setPhoneNumberDigitLimit(14);
                countryPrefrences.setZipCodeDigitLimit(5);
                countryPrefrences.setPhonePrefix("+1");
            }
        }


        countryPrefrences.setCountryId(country.getId());
        countryPrefrences.setCountryStatus(true);
        // Unit and server settings are copied one to one from the response into the country
        // preferences.
        countryPrefrences.setAffiliationSettings(settings.getAffiliation());
        countryPrefrences.setHeightUnit(settings.getBodyHight());
        countryPrefrences.setWeightUnit(settings.getBodyWeight());
        countryPrefrences.setTempratureUnit(settings.getBodyTemp());
        countryPrefrences.setCountryVideoServer(settings.getVideoServerUrl());
        countryPrefrences.setCountryTurnServer(settings.getTurnServerUrl());
        countryPrefrences.forceCountrySelection(1);
        // The same settings are also stored under fixed string keys in the general shared
        // preferences; these keys must match wherever they are read.
        MySharedPreference.setPreference(this, "KEY_REGISTER_RECIPIENT_ALLOWED", settings.getRegisterRecipient());
        MySharedPreference.setPreference(this, "CAREGIVER_REGISTRATION_CONFIGURATION", settings.getCaregiverRegistration());
        MySharedPreference.setPreference(this, "KEY_MESSAGE_NOT_REGISTER", settings.getMessageNotRegister());
        MySharedPreference.setPreference(this, "KEY_SHOW_TERMS_POLICIES", settings.getShowTermsPolicies());
        MySharedPreference.setPreference(this, "KEY_DYNAMIC_TERMS_POLICY", settings.getDynamicTermsPolicy());
        MySharedPreference.setPreference(this, "MESSAGE_AFFILATION_TYPE", settings.getAffiliation());
        AppUtilities.hideProgressDialog(mHud);
        // Passes on the original extras so LoginActivity gets the same meeting, patient and link
        // data; finish() removes this screen from the back stack.
        Intent intent = new Intent(ChooseCountryActivity.this,LoginActivity.class);
        intent.putExtra("MeetingRoom",meetingRoom);
        intent.putExtra("patientId",patientId);
        intent.putExtra("linkType",linkType);
        intent.putExtra("promoCode",promoCode);
        intent.putExtra("affilation",affilation);
        startActivity(intent);
        finish();
    }


    @Override
    public void onSettingRecievedSuccess(Response<CountrySettingResponse> response) {
        // The settings sit inside the response body's getResponse(); the country passed is the
        // list entry at index 1.
        savepreferencces(AppUtilities.getInstance().COUNTRY_LIST.get(1), response.body().getResponse());
    }

    @Override
    public void onSettingRecievedError(String message) {

    }

    /**
     * Builds a wheel picker over list indexes 0 to size-1 and shows it in a dialog. The formatter
     * turns each index into a country name, so the picker value stays an index: with three
     * countries the values are 0, 1 and 2, shown as their names.
     */
    private void showSelection() {
        MaterialTextPicker.Builder builder = new MaterialTextPicker.Builder(this);
        builder.minValue(0).maxValue(AppUtilities.getInstance().COUNTRY_LIST.size()-1).
                separatorColor(ContextCompat.getColor(this,R.color.abliss_accent)).
                textColor(ContextCompat.getColor(this,R.color.abliss_primary)).textSize(18.0f).textTypeFace(Typeface.SANS_SERIF).
                formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return AppUtilities.getInstance().COUNTRY_LIST.get(value).getName();
                    }
                });
        picker = builder.build();

        new AlertDialog.Builder(ChooseCountryActivity.this, R.style.mytheme_new)
                .setTitle(R.string.please_select_country).setView(picker)
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the screen without saving a country.
                        finish();

                    }
                })
                .setPositiveButton(getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Stores the chosen index and starts a new settings fetch, which
                                // brings up the HUD again.
                                selectedCountry = picker.getValue();
                                fetchCOuntrySettings();
                            }
                        }).show();


    }

    /**
     * Shows the HUD, then requests settings with the code of the list entry at index 1 and "0" as
     * the second argument. The result comes back through onSettingRecievedSuccess or
     * onSettingRecievedError, because this activity is passed as the callback.
     */
    private void fetchCOuntrySettings() {
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_configration));
        new MyServiceRequests(this).fetchSettings(AppUtilities.getInstance().COUNTRY_LIST.get(1).getCode(), "0", this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Stops updates after the first non-null fix, so the geocode and the navigation run
            // once.
            locationManager.removeUpdates(this);
            String country = getuserAddress(location);
            AppUtilities.hideProgressDialog(mHud);
            // A settings fetch happens only when the geocoded name equals a list name, ignoring
            // case; an empty name from a failed lookup matches no entry whose name is non-empty
            // and leads to the dialog.
            if (countryExists(country)) {
                selectedCountry = getCountryIndex(country);
                fetchCOuntrySettings();
            } else {
                askToCheckCOuntriesDialog();
            }
        }

    }


    /**
     * Dialog for asking to take some other country
     */
    private void askToCheckCOuntriesDialog() {
        // Yes opens the manual country picker; No finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.mytheme_new);
        builder.setTitle(R.string.sorry);
        builder.setMessage(R.string.currently_unavailabe);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSelection();
            }
        });
        builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * Linear, case-insensitive search by name that returns the first matching index or -1;
     * onLocationChanged calls countryExists first, so it never uses the -1 result.
     */
    private int getCountryIndex(String countryName) {

        for (int i = 0; i < AppUtilities.getInstance().COUNTRY_LIST.size(); i++) {
            if (countryName.equalsIgnoreCase(AppUtilities.getInstance().COUNTRY_LIST.get(i).getName())) {

                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as getCountryIndex, but it stops at the first match and returns only whether one
     * exists.
     */
    private boolean countryExists(String countryName) {
        boolean countryExist = false;
        for (int i = 0; i < AppUtilities.getInstance().COUNTRY_LIST.size(); i++) {


            if (countryName.equalsIgnoreCase(AppUtilities.getInstance().COUNTRY_LIST.get(i).getName())) {
                countryExist = true;

                break;
            }
        }
        return countryExist;
    }

    /**
     * Left empty; of the LocationListener callbacks, only onLocationChanged acts on events.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on only for this activity's request code when the first result is a grant.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checks again that fine or coarse location is held before asking for updates; if
                // neither is held it returns without showing the HUD.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mHud = AppUtilities.showProgressDialog(ChooseCountryActivity.this, getString(R.string.configuring));
                // Network provider with zero minimum time and distance, so the first available fix
                // goes to onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);

            }
        }

    }


    /**
     * Reverse-geocodes to at most one address and returns its country name. It returns an empty
     * string when the lookup throws IOException or finds nothing.
     */
    public String getuserAddress(Location location) {
        String mUserCountry = "", mUserAdress = "", mUserLocality = "", mUserState = "", mUserFor = "", mUserPostalCode = "";
        // Locale.getDefault() makes the country name come back in the device language, and that
        // name must then equal a list name, ignoring case.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && !addresses.isEmpty()) {
            mUserAdress = addresses.get(0).getAddressLine(0);
            mUserLocality = addresses.get(0).getLocality();
            mUserState = addresses.get(0).getAdminArea();
            mUserCountry = addresses.get(0).getCountryName();
            mUserPostalCode = addresses.get(0).getPostalCode();
            mUserFor = addresses.get(0).getFeatureName();

        }


        return mUserCountry;
    }
}
