package com.elnora.blissapp.globalViews;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.utils.MySharedPreference;

/**
 * Launcher. Leads on to PermissionsActivity, then ChooseCountryActivity, then LoginActivity, skipping
 * the steps already done (PERMISSIONS_GRANTED, forceCountrySelection). Every extra received here
 * (MeetingRoom, patientId, linkType, promoCode, affilation, and from notifications moduleName,
 * regardingid, joinNowId, isUserExists) is passed on.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        if (!MySharedPreference.getPreferences(this, "PERMISSIONS_GRANTED").equals("1")) {
            next = PermissionsActivity.class;
        } else if (new CountryPrefrences(this).getCurrentForceCountrySelectionsValue() != 1) {
            next = ChooseCountryActivity.class;
        } else {
            next = LoginActivity.class;
        }
        Intent intent = new Intent(this, next);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
