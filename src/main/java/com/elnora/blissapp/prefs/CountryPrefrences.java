/*
 * Keeps per-country settings (identifiers, currency, phone prefix, digit limits, measurement
 * units, time zone, affiliation and video and TURN server values) in one private SharedPreferences
 * file named "countryPrefs". Each setter opens an editor, puts a single key and commits it; each
 * getter reads the same key and falls back to a default when nothing has been stored yet. Every
 * instance opens the same file, so values written through one instance can be read through
 * another.
 */
package com.elnora.blissapp.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class CountryPrefrences {
    /**
     * Opened once in the constructor; every getter and setter reads and writes through this
     * handle.
     */
    SharedPreferences sp;
    Context mContext;

    public CountryPrefrences(Context context) {
        mContext = context;
        // MODE_PRIVATE keeps the file to this app, and asking for the same name again returns the
        // same stored data.
        sp = mContext.getSharedPreferences("countryPrefs", Context.MODE_PRIVATE);
    }
    //Shared Preference will automatically created when we run below code.
    public void setCountryName(String code) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("countryName", code);
        // commit() writes synchronously on the calling thread, so a getter called right after it
        // returns the new value; the other setters follow the same put-then-commit pattern for
        // their own key.
        edit.commit();
    }

    // set the country code
    public void setCountryCode(String countrycode) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("countryCode", countrycode);
        edit.commit();
    }

    public void setCountryId(String countryId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("countryId", countryId);
        edit.commit();
    }


    //Country status
    public void setCountryStatus(boolean status) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("countryStatus", status);
        edit.commit();
    }
    //Set Currency
    public void setCountryCurrency(String currency) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("countryCurrency", currency);
        edit.commit();
    }
    public boolean getCountryStatus() {
        // Reads false until setCountryStatus has stored a value.
        return sp.getBoolean("countryStatus", false);
    }

    public String getCountryId() {
        // Returns an empty string, not null, when no id has been saved; most string getters here
        // use the same empty default.
        return sp.getString("countryId", "");
    }

    public String getCountryCode() {
        return sp.getString("countryCode", "");
    }

    //Get Currency
    public String getCountryCurrency() {
        // Unlike the other string getters, the fallback here is "$", so callers always get a
        // currency symbol even before one is set.
        return sp.getString("countryCurrency", "$");
    }

    // Set profile time zone
    public void setTimeZoneProfile(String timeZone) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("timeZoneProfile", timeZone);
        edit.commit();
    }

    public String getProfileTimeZone() {
        return sp.getString("timeZoneProfile", "");
    }

    // set UTC Timezone
    public void setUtcTimeZone(String utcTimeZone) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("utctimezone", utcTimeZone);
        edit.commit();
    }

    public String getCurrentStatus() {
        // The "CurrentStatus" key is read here with an empty-string fallback.
        return sp.getString("CurrentStatus", "");
    }

    //set the affiliation settings
    public void setAffiliationSettings(String Settings) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("affiliation", Settings);
        edit.commit();
    }

    //return  the affiliation value we saved to the sharedpreference.
    public String getAffiliationSettings() {
        return sp.getString("affiliation", "");
    }

    //set the phone number prefix
    public void setPhonePrefix(String prefix) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("phonePrefix", prefix);
        edit.commit();
    }

    //get the phone number prefix
    public String getPhonePrefix() {
        return sp.getString("phonePrefix", "");
    }

    //set the force country selection value
    public void forceCountrySelection(int value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("forceCountrySelection", value);
        edit.commit();
    }

    //returns the force country selection value from the shared preference
    public int getCurrentForceCountrySelectionsValue(){
      // Reads 0 when forceCountrySelection has never been called.
      return  sp.getInt("forceCountrySelection",0);
    }

    public int getZipCodeDigitLimit(){
        // Falls back to 14 digits until setZipCodeDigitLimit stores a country-specific limit.
        return sp.getInt("countryZipCodeDigitLimit",14);
    }

    public int getPhoneNumberDigitLimit(){
        // Also falls back to 14; this key is separate from the zip code limit, so setting one does
        // not change the other.
        return sp.getInt("countryPhoneNumberDigitLimit",14);
    }

    public void setPhoneNumberDigitLimit(int value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("countryPhoneNumberDigitLimit", value);
        edit.commit();
    }

    public void setZipCodeDigitLimit(int value){
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("countryZipCodeDigitLimit", value);
        edit.commit();
    }

    //set heightUnit
    public void setHeightUnit(String heightUnit){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("heightUnit", heightUnit);
        edit.commit();
    }

    //return height unit
    public String getHeightUnit(){
        return sp.getString("heightUnit","");
    }

    //set weight unit
    public void setWeightUnit(String weightUnit){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("weightUnit", weightUnit);
        edit.commit();
    }

    //return weight unit
    public String getWeightUnit(){
        return sp.getString("weightUnit","");
    }

    //set temprature unit
    public void setTempratureUnit(String tempratureUnit){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("tempratureUnit", tempratureUnit);
        edit.commit();
    }

    //return tempratureUnit
    public String getTempratureUnit(){
        return sp.getString("tempratureUnit","");
    }

    //return the selected country's video chat server
    public String getCountryVideoServer(){
        // Reads the value stored by setCountryVideoServer, or an empty string if none has been
        // saved.
        return sp.getString("countryVideoServer","");
    }

    /**
     * Stored under its own key, separate from the video server value, so each can be set and read
     * independently.
     */
    public void setCountryTurnServer(String turnServer){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("countryTurnServer", turnServer);
        edit.commit();
    }

    public String getCountryTurnServer(){
       return sp.getString("countryTurnServer","");
    }

    //set the selected country's video chat server to sharedpreference
    public void setCountryVideoServer(String countryVideoServer){
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("countryVideoServer", countryVideoServer);
        edit.commit();
    }
}
