/*
 * Holds app-wide lookup data and small helpers. Fixed option labels are static arrays. The
 * country, widget, quick-task and tab lists and their drawable-id arrays are instance fields,
 * reached through the lazily created object from getInstance. The instance methods store and read
 * string values in the default SharedPreferences and hide the soft keyboard. The static helpers
 * show and dismiss a progress HUD, classify the screen as a tablet, find a local IPv4 address,
 * describe the device build and check a file against a size limit.
 */
package com.elnora.blissapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.models.Country;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class AppUtilities {

    /**
     * Null until the first getInstance call; nothing in this class resets it.
     */
    private static AppUtilities utils;
    
    
    public static String[] entryViaArray = {"Manual entry","Linked device","Flow from form"};
    public static String[] entrySourceArray = {"Care recipient","Caregiver","Clinician in person","Clinician remote","Other"};
    /**
     * Each label's index equals its pain score, from 0 at index 0 to 10 at index 10, so a selected
     * position is also the score.
     */
    public static String[] entryPainLevelsArray = {"0 - No pain","1 - Minimal pain","2 - Minimal pain","3 - Minimal pain" ,"4 - Moderate pain","5 - Moderate pain" ,"6 - Moderate pain","7 - Severe pain","8 - Severe pain","9 - Severe pain","10 - Worst pain imaginable"};

    /**
     * Index 0 holds the "Select" placeholder, so the four real types sit at indexes 1 to 4.
     */
    public static String[] allergyTypeArray = {"Select","Drug","Environmental","Food","Other"};
    public static String[] allergySeverityArray = {"Minimal","Moderate","Severe","Life-threatening"};

    public static String[] qualityFeedbackArray = {"Very satisfied","Somewhat satisfied","Neutral","Dissatisfied", "Very Dissatisfied"};
    public static String[] understandingFeedbackArray = {"Extremely well","Very well","Somewhat well","Not so well" ,"Not at all well"};
    public static String[] timeFeedbackArray = {"Much shorter than expected","Shorter than expected","About what I expected","Longer than expected" ,"Much longer than expected"};
    public static String[] frequencyArray = {"Daily","Two Times Per Day","Three Times Per Day","Four Times Per Day","Six Times Per Day","As Needed",
            "Every 1 Hour","Every 2 Hours","Every 3 Hours","Every 4 Hours","Every 6 Hours","Every 8 Hours","Every 12 Hours","At Breakfast","At bedtime","Weekly","Monthly","Every Other Week","Every Other Day","As Needed(PRN)","With Meals (3)"};
    /**
     * Index i holds month i+1 as two zero-padded digits: index 0 is "01" and index 11 is "12".
     */
    public static final String[] monthsArray = {"01","02","03","04","05","06","07","08","09","10","11","12"};
    public static final String[] accountTypeArray = {"Checking","Saving"};

    /**
     * Filled by an instance initializer in an anonymous ArrayList subclass. The constructor is
     * private and only getInstance calls it here, so the list is built once per process.
     */
    public ArrayList<Country> COUNTRY_LIST = new ArrayList<Country>(){{
        add(new Country("12", "Australia", "au"));
        add(new Country("230", "United States", "us"));
    }};

    public ArrayList<String> WIDGETS_LIST = new ArrayList<String>(){{
        add("My Care Feed");add("My Activities");
    }};


    public ArrayList<String> QUICK_TASKS_LIST =
            new ArrayList<String>(){{
                add("Vital");add("Validate Phone/Email");add("Todo");add(" Activities ");add("Manage Care Community");add("Care Resources");add("Request Care");add("Care Exchange");add("My Documents");add("Request Medication");add(" Medications ");add("AddConsult");add("How Are You Feeling");add("New Action Plan");add("Health Data");
            }};

    public ArrayList<String> QUICK_TASKS_LIST_PROVIDER =
            new ArrayList<String>(){{
                add("Todo");add("Care Network");
            }};

    public ArrayList<String> MEET_WIDGETS_LIST =
            new ArrayList<String>(){{
                add("Message");add("Care Community");add("Activities Today and Future");add("Weather");add("MY Care Resources");add("My Medications");add("My Request Care");add("Care Exchange");add("Health Card");add("Patient Population");add("New Action Plan");add("Calendar Visits View");add("Vital Alert");add("Reminder track");
            }};

    /**
     * Holds 13 drawable ids, the same count as MEET_WIDGETS_ICONS_LIST_ACTIVE, so one position can
     * pick either the inactive or the active icon.
     */
    public int[] MEET_WIDGETS_ICONS_LIST_INACTIVE =
            new int[]{R.drawable.abliss_meeting_room_deactivated,R.drawable.abliss_care_feed_deactivated,R.drawable.abliss_care_cmmunity_deactivated,
                    R.drawable.ic_my_activities,R.drawable.ic_todo_list_menu,R.drawable.med,R.drawable.care_exchange_inactive,
                    R.drawable.abliss_care_resources_inactive,
                    R.drawable.abliss_vital_inactive,R.drawable.abliss_my_care_plan_inactive,R.drawable.abliss_qt_request_care_inactive,
                    R.drawable.abliss_meeting_room_deactivated,R.drawable.abliss_reminders_inactive};

    public int[] MEET_WIDGETS_ICONS_LIST_ACTIVE =
            new int[]{R.drawable.abliss_meeting_room_activated,R.drawable.abliss_care_feed_activated,R.drawable.abliss_care_cmmunity_activated,
                    R.drawable.abliss_my_activities_active,R.drawable.abliss_todo_active,R.drawable.med,R.drawable.care_exchange_active,
                    R.drawable.abliss_care_resources_active,
                    R.drawable.abliss_vitals_active,R.drawable.abliss_my_care_plan_active,R.drawable.abliss_qt_request_care,
                    R.drawable.abliss_meeting_room_activated,R.drawable.ic_reminders};

    public ArrayList<String> LHR_TABS_LIST =
            new ArrayList<String>(){{
                add("Care Community");add("Medications");add("Case Feeds");add("Request Care");add("Documents");add("Vitals");add("Visits and Activities");add("Reminders");add("Educational Modules");add("Care Action Plan");add("Care Exchange");add("Health Data");
            }};

    public int[] LHR_ICONS_LIST =
            new int[]{R.drawable.abliss_lhr_care_community,R.drawable.med,R.drawable.abliss_lhr_care_management_feed,R.drawable.abliss_lhr_request_care,
                    R.drawable.abliss_lhr_documents,R.drawable.ablidd_lhr_vital,R.drawable.abliss_lhr_activities,R.drawable.abliss_lhr_reminder
                    ,R.drawable.abliss_lhr_care_resource};


    /**
     * Private, so instances come only from getInstance.
     */
    private AppUtilities() {}

    /**
     * returns the single shared instance, creating it on first use
     * @return this object
     */
    public static AppUtilities getInstance(){
        if(utils == null){
            utils = new AppUtilities();
        }
        return utils;
    }

    /**
     * this will save the given key and value into global SharedPreferences; a null value or context stores null
     * @param key
     * @param value
     */
    public void saveToSharedPreference(Context mContext, String key, Object value){
        // A non-null value is stored as its toString() text. For example, saving the Integer 42
        // reads back as the string "42", which the caller must parse again.
        String mValue = null;
        if(value != null && mContext != null){
            mValue = value.toString();
        }
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = mPrefs.edit();
        // A null string leaves the key with no stored value, so getFromSharedPreference then
        // returns its null default.
        editor.putString(key, mValue);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        editor.apply();
    }

    /**
     * this will get the given key from global shared prefs
     * @param key
     */
    public String getFromSharedPreference(Context mContext, String key){
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Returns null when the key was never saved. The key must hold a string, as
        // saveToSharedPreference always writes, because getString throws ClassCastException for
        // other stored types.
        String value = mPrefs.getString(key, null);
        return value;
    }

    public void hideKeyboard(Activity activity,View view){
        // With no view given, the activity's focused view supplies the window token. If nothing
        // has focus, the call does nothing.
        if(view == null){
            view = activity.getCurrentFocus();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Builds a spinning HUD with the given label, a 0.6 dim and setCancellable(false), then shows
     * it. Returns it for a later hideProgressDialog call, or null if building or showing it threw.
     */
    public static KProgressHUD showProgressDialog(Context mContext, String message){
        KProgressHUD mProgressDialog = null;
        try {
            mProgressDialog = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setDimAmount(0.6f)
                    .setCancellable(false);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return mProgressDialog;
    }
    /**
     * Accepts the null that showProgressDialog returns on failure, and leaves a HUD that is not
     * showing untouched.
     */
    public static void hideProgressDialog(KProgressHUD progressDialog){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits; the literal 4 is the xlarge size class. Large
        // and xlarge screens count as tablets, while small, normal and undefined sizes give false.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Walks every interface and its addresses in enumeration order and returns the first
     * non-loopback IPv4 address as dotted text. IPv6 addresses are skipped. Null comes back when
     * none is found or listing the interfaces throws SocketException.
     */
    public static String getLocalIpAddress(){
        String ip = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress();
                            return ip;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    public static String getAndroidVersion() {
        String versionRelease = Build.VERSION.RELEASE;
        int versionSdk = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The text reads as manufacturer, model, "Android SDK", the API level, then the release
        // name in parentheses.
        String androidVersion = manufacturer +" " + model +
                " Android SDK " + versionSdk + " (" + versionRelease +")";
        return androidVersion;
    }

    public static boolean checkFileSize(String filePath) {
        File file = new File(filePath);
        // length() is 0 for a missing file, so a path that does not exist passes the check.
        long fileSizeInBytes = file.length();
        // Both divisions truncate, so the size is compared in whole mebibytes. A 150.9 MB file
        // rounds down to 150 and passes; false comes back only from 151 * 1024 * 1024 bytes up.
        long fileSizeInKB = fileSizeInBytes / 1024;
        long fileSizeInMB = fileSizeInKB / 1024;
        if (fileSizeInMB > 150) {
            return false;
        }
        return true;
    }

}
