/*
 * Gathers static helpers for an Android app: screen metrics and typefaces, network and input
 * checks, custom toasts, status-bar colouring, drawer menu lists, date and time reformatting,
 * time-zone shifting, unit conversion, cache cleanup and version comparison. setDimensions fills
 * the public screen-size and typeface fields from an Activity. applyPhoneFormat and
 * applyZipCodeFormat later read aBlissRegularFont, so setDimensions must run first or they pass on
 * a null typeface. Most date helpers parse one fixed input pattern and format through a pattern
 * picked from the stored "KEY_USER_DATE_FORMAT" and "KEY_USER_TIME_FORMAT" preferences. Weight and
 * temperature helpers convert between pounds or Fahrenheit and the user's chosen units.
 */
package com.elnora.blissapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.models.HamBurgerMenu;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    /**
     * Filled in pixels by setDimensions; zero until it has run.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Each stays null until setDimensions loads it. regularFont and aBlissRegularFont come from
     * the same asset file, as do boldFont and aBlissSemiBoldFont.
     */
    public static Typeface regularFont, aBlissRegularFont, aBlissSemiBoldFont,
            aBlissMediumFont;
    public static Typeface boldFont;

    /**
     * Casts the context to Activity to reach its window manager, so a non-Activity context throws
     * ClassCastException. The catch prints it and every field keeps its old value. A font asset
     * that fails to load likewise stops the run at that load, so the fields after it keep their
     * old values.
     */
    public static void setDimensions(Context context) {
        DisplayMetrics displaymetrics = null;
        try {
            displaymetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay()
                    .getMetrics(displaymetrics);

            screenWidth = displaymetrics.widthPixels;
            screenHeight = displaymetrics.heightPixels;
            regularFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Regular.ttf");
            boldFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-BoldCondensed.ttf");

            aBlissRegularFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Regular.ttf");
            aBlissSemiBoldFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-BoldCondensed.ttf");
            aBlissMediumFont = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Roboto-Medium.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline. A
     * network that is still connecting already counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Null gives false instead of reaching the matcher. Otherwise the whole text must match the
     * platform email pattern, not just a part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Same shape as isValidEmail but with the platform phone pattern; matches() needs the whole
     * string to fit, so surrounding text fails.
     */
    public static boolean isValidMobile(String phone) {
        if (phone == null) {
            return false;
        }
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Strips every dot from the message before showing it, so "Saved. Try again." appears as
     * "Saved Try again". from_Context can throw an AssertionError, which is an Error rather than
     * an Exception, so this multi-catch must name it to reach the plain-toast fallback.
     */
    public static void showCustomToast(String message, Activity activity) {

        message = message.replace(".", "");
        try {

            LayoutInflater inflater = from_Context(activity);
            if (inflater != null) {
                // The root is the activity's view with id custom_toast_layout_id. When the
                // activity has none, findViewById gives null and the layout is inflated without a
                // parent.
                View custom_toast_layout = inflater.inflate(
                        R.layout.custom_toast,
                        (ViewGroup) activity.findViewById(R.id.custom_toast_layout_id));
                TextView tvMessage = (TextView) custom_toast_layout
                        .findViewById(R.id.text);

                // A Toast built with the constructor has no view of its own, so setView must run
                // before show.
                Toast toast = new Toast(activity);
                tvMessage.setText(message);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(custom_toast_layout);
                toast.show();

            } else {
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (AssertionError | Exception e) {
            Log.w("DEV-->DEBUG", e);
            Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as showCustomToast, dot stripping and both fallbacks included, but it inflates
     * green_custom_layout.
     */
    public static void showToast(String message, Activity activity) {

        message = message.replace(".", "");
        try {

            LayoutInflater inflater = from_Context(activity);
            if (inflater != null) {
                View custom_toast_layout = inflater.inflate(
                        R.layout.green_custom_layout,
                        (ViewGroup) activity.findViewById(R.id.custom_toast_layout_id));
                TextView tvMessage = (TextView) custom_toast_layout
                        .findViewById(R.id.text);

                Toast toast = new Toast(activity);
                tvMessage.setText(message);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(custom_toast_layout);
                toast.show();

            } else {
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (AssertionError | Exception e) {
            Log.w("DEV-->DEBUG", e);
            Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null context or a null inflater service ends in an AssertionError. The catch below only
     * takes Exception, so that Error escapes to the caller. Null is returned only when
     * getSystemService itself throws an Exception.
     */
    private static LayoutInflater from_Context(Context context) {
        LayoutInflater inflater = null;
        try {
            inflater = context != null ? (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;

            if (inflater == null) {
                throw new AssertionError("LayoutInflater not found.");
            }
        } catch (Exception e) {
            Log.w("DEV-->DEBUG", e);
            inflater = null;
        }
        return inflater;
    }

    /**
     * From API 23 the light-status-bar flag is set together with the colour. On API 21 and 22 the
     * window flags are adjusted first. Below API 21 nothing changes. Only a missing colour
     * resource is caught.
     */
    public static void statusBarSetup(Activity currentActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the decor view's whole flag set with this single
                // flag rather than adding it to the existing flags.
                currentActivity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                currentActivity.getWindow()
                        .setStatusBarColor(
                                currentActivity.getResources().getColor(
                                        R.color.abliss_primary_dark));
            }

            /*
             * On Lollipop, clear the translucent flag and let the window draw
             * the status bar background in the app colour.
             */
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                currentActivity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                currentActivity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                currentActivity.getWindow().setStatusBarColor(
                        currentActivity.getResources().getColor(
                                R.color.abliss_primary_dark));
            }
        } catch (Resources.NotFoundException e1) {

            e1.printStackTrace();
        }
    }

    /**
     * Pairs label i from nav_drawer_labels with image i from Constants.imageParentMenuId. The
     * image array must hold at least as many entries as there are labels, or the loop throws
     * ArrayIndexOutOfBoundsException; extra images are ignored.
     */
    public static ArrayList<HamBurgerMenu> getProviderHamBurgerMenuItems(
            Activity context) {
        ArrayList<HamBurgerMenu> obj = new ArrayList<>();
        String[] menuLabels = context.getResources().getStringArray(
                R.array.nav_drawer_labels);

        int[] menuImages = Constants.imageParentMenuId;

        for (int i = 0; i < menuLabels.length; i++) {
            HamBurgerMenu object = new HamBurgerMenu();
            object.setName(menuLabels[i]);
            object.setImage(menuImages[i]);
            obj.add(object);
        }
        return obj;
    }

    /**
     * Same pairing as getProviderHamBurgerMenuItems, using nav_drawer_quick_task_labels and
     * Constants.imageParentQuickTaskId.
     */
    public static ArrayList<HamBurgerMenu> getProviderQuickTaskMenuItems(
            Activity context) {
        ArrayList<HamBurgerMenu> obj = new ArrayList<>();
        String[] menuLabels = context.getResources().getStringArray(
                R.array.nav_drawer_quick_task_labels);

        int[] menuImages = Constants.imageParentQuickTaskId;

        for (int i = 0; i < menuLabels.length; i++) {
            HamBurgerMenu object = new HamBurgerMenu();
            object.setName(menuLabels[i]);
            object.setImage(menuImages[i]);
            obj.add(object);
        }
        return obj;
    }

    /**
     * Takes a yyyy-MM-dd date and shifts it by a signed day count through Calendar, which carries
     * over month and year. Adding 3 to the 30th of a 31-day month gives the 2nd of the next month,
     * and a negative count moves backward.
     */
    public static String findDay(String startDate, int days) {


        String dt = startDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sdf.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();

        cal.setTime(date1);
        cal.add(Calendar.DATE, days);

        return sdf.format(cal.getTime());

    }

    /**
     * With no focused view there is no window token to pass, so nothing is hidden.
     */
    public static void closeKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reorders an MM-dd-yyyy date into yyyy-MM-dd. The parser is lenient by default, so an
     * out-of-range month such as 13 rolls into the next year instead of failing. Text that is no
     * date at all throws ParseException to the caller.
     */
    public static String convertLocalToSeverFormat(String olddate)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date dateStr = sdf.parse(olddate);

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String serverDate = sdf1.format(dateStr);
        return serverDate;
    }

    /**
     * Reverse of convertLocalToSeverFormat: yyyy-MM-dd in, MM-dd-yyyy out, with the same lenient
     * parsing.
     */
    public static String convertServerToLocalFormat(String olddate)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateStr = sdf.parse(olddate);

        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy");
        String serverDate = sdf1.format(dateStr);
        return serverDate;
    }

    /**
     * generate random alphanumeric string of specified length
     */
    public static String randomString(int len) {
        // 62 symbols: ten digits plus upper- and lower-case letters.
        final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        // SecureRandom draws each index uniformly in 0..61, and len 0 yields an empty string.
        SecureRandom rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    /**
     * Hashes the text's bytes in the platform default charset and returns the 16-byte digest as 32
     * lowercase hex digits. It returns an empty string when the runtime has no MD5 provider.
     */
    public String toMD5(String value) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes());
            StringBuffer Hexstring = new StringBuffer();
            byte[] hash = md.digest();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xFF keeps a negative byte from sign-extending, so byte -1 prints
                // as "ff" rather than "ffffffff".
                Hexstring.append(String.format("%02x", 0xFF & hash[i]));
            }
            return Hexstring.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";

        }

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns date and time joined by " | ". The date part
     * defaults to "MMM dd, yyyy" and becomes "dd MMM yyyy" for the stored "dd-mm-yyyy" preference.
     * The time part defaults to "HH:mm" and becomes "hh:mm a" for "12hour". A 14:05:00 stamp on
     * the 7th of March prints "Mar 07, yyyy | 14:05" by default, or "07 Mar yyyy | 02:05 PM" with
     * both preferences set. Month names and the AM/PM marker follow the default locale.
     */
    public static String convertDateoOrmat(String date, Context mcontext)
            throws ParseException {

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");
        String userPreferenceTimeFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_TIME_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        if (userPreferenceTimeFormat.equalsIgnoreCase("12hour"))
            tf = new SimpleDateFormat("hh:mm a");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate) + " | " + tf.format(newDate);
        return date;
    }

    /**
     * Same output rules as convertDateoOrmat, but the input is "MM-dd-yyyy HH:mm", so "03-07-yyyy
     * 14:05" becomes "Mar 07, yyyy | 14:05" by default.
     */
    public static String convertDateoOrmat2(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");
        String userPreferenceTimeFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_TIME_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        if (userPreferenceTimeFormat.equalsIgnoreCase("12hour"))
            tf = new SimpleDateFormat("hh:mm a");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate) + " | " + tf.format(newDate);
        return date;
    }

    /**
     * Takes text already in the shape "MMM dd, yyyy | HH:mm" and rewrites it in the user's
     * preferred date and time layout. The literal " | " in the input pattern must appear exactly,
     * spaces included.
     */
    public static String convertNewFormat(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MMM dd, yyyy | HH:mm");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");
        String userPreferenceTimeFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_TIME_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        if (userPreferenceTimeFormat.equalsIgnoreCase("12hour"))
            tf = new SimpleDateFormat("hh:mm a");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate) + " | " + tf.format(newDate);
        return date;
    }

    /**
     * Date-only variant: yyyy-MM-dd in, "MMM dd, yyyy" out, or "dd MMM yyyy" for the "dd-mm-yyyy"
     * preference. The time preference is not read.
     */
    public static String convertShortDateFormat(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");
        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Here the input month is the full month name ("MMMM"), parsed in the default locale, so
     * "March-07-yyyy" becomes "Mar 07, yyyy" or "07 Mar yyyy".
     */
    public static String convertShortDateFormat2(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MMMM-dd-yyyy");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");
        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Same input pattern and output rules as convertDateoOrmat2.
     */
    public static String convertLongDateFormat(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");
        String userPreferenceTimeFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_TIME_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        if (userPreferenceTimeFormat.equalsIgnoreCase("12hour"))
            tf = new SimpleDateFormat("hh:mm a");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate) + " | " + tf.format(newDate);
        return date;
    }

    /**
     * Reads versionName from the app's own package entry and returns an empty string if the
     * package lookup fails.
     */
    public static String getMeetVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Reads "HH:mm MMM dd,yyyy", with no space after the comma, and writes "yyyy.MM.dd G 'at'
     * HH:mm:ss", where G is the era and 'at' is literal text. So "14:05 Mar 07,yyyy" gives
     * "yyyy.03.07 AD at 14:05:00" in an English locale.
     */
    public static String convertLongDateCareFeedFormat(String date)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("HH:mm MMM dd,yyyy");
        String DATE_FORMAT_CARE_FEED = "yyyy.MM.dd G 'at' HH:mm:ss";
        SimpleDateFormat spf1 = new SimpleDateFormat(DATE_FORMAT_CARE_FEED);

        Date newDate;
        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Same shape as the input of convertLongDateCareFeedFormat except that KK is the 0-11 hour
     * field. It returns the Date and lets ParseException reach the caller.
     */
    public static Date convertToDate(String date) throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("KK:mm MMM dd,yyyy");
        return spf.parse(date);
    }

    /**
     * Splits a second count into hours, minutes and seconds by integer division. For 3725: 1 hour,
     * 125 seconds left, then 2 minutes and 5 seconds, giving "01:02:05". Hours are not capped at
     * 24, so 90000 seconds gives "25:00:00".
     */
    public static String formatSeconds(int timeInSeconds) {
        int hours = timeInSeconds / 3600;
        int secondsLeft = timeInSeconds - hours * 3600;
        int minutes = secondsLeft / 60;
        int seconds = secondsLeft - minutes * 60;

        String formattedTime = "";
        formattedTime += getTwoDecimalsValue(hours) + ":";
        formattedTime += getTwoDecimalsValue(minutes) + ":";
        formattedTime += getTwoDecimalsValue(seconds);

        return formattedTime;
    }

    /**
     * Pads only 0 through 9 to two digits. Values of 10 and up, and any negative value, are
     * returned unpadded, so -5 gives "-5".
     */
    private static String getTwoDecimalsValue(int value) {
        if (value >= 0 && value <= 9) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" but keeps only the date, as "MMM dd, yyyy", or "dd MMM yyyy"
     * for the "dd-mm-yyyy" preference. The time fields are dropped.
     */
    public static String convertDateFormat(String date, Context mcontext)
            throws ParseException {

        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Same input as convertDateFormat with the year dropped too: "Mar 07" by default, or "07 Mar"
     * for the "dd-mm-yyyy" preference.
     */
    public static String convertDateFormat2(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * MM-dd-yyyy in; the output follows the same date preference rule as convertShortDateFormat.
     */
    public static String convertShortDateFormatNew(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }
    /**
     * Input and default output are both "MM-dd-yyyy", so the text only changes shape for the
     * "dd-mm-yyyy" preference, which swaps day and month: "03-07-yyyy" becomes "07-03-yyyy".
     * Lenient parsing still normalises out-of-range parts, so day 32 rolls into the next month.
     */
    public static String convertShortDateFormatNew2(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat spf1 = new SimpleDateFormat("MM-dd-yyyy");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd-MM-yyyy");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Parses a 24-hour "HH:mm" time. With the "12hour" preference "14:05" comes back as "02:05
     * PM"; otherwise it stays "14:05".
     */
    public static String convertShortTimeFormatNew(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat spf1 = new SimpleDateFormat("HH:mm");
        Date newDate;

        String userPreferenceTimeFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_TIME_FORMAT");

        if (userPreferenceTimeFormat.equalsIgnoreCase("12hour"))
            spf1 = new SimpleDateFormat("hh:mm a");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Input is 12-hour with its marker before the date, such as "02:05 PM Mar 07, yyyy". The
     * output uses the same date and time preference rules as convertDateoOrmat.
     */
    public static String convertFormatNew(String date, Context mcontext)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("hh:mm a MMM dd, yyyy");
        SimpleDateFormat spf1 = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm");
        Date newDate;

        String userPreferenceDateFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_DATE_FORMAT");
        String userPreferenceTimeFormat = MySharedPreference.getPreferences(mcontext, "KEY_USER_TIME_FORMAT");

        if (userPreferenceDateFormat.equalsIgnoreCase("dd-mm-yyyy"))
            spf1 = new SimpleDateFormat("dd MMM yyyy");

        if (userPreferenceTimeFormat.equalsIgnoreCase("12hour"))
            tf = new SimpleDateFormat("hh:mm a");

        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate) + " | " + tf.format(newDate);
        return date;
    }

    /**
     * Inserts subSequence before the character at position, where 0 means prefix and the string
     * length means suffix. insertAt("abcd", 2, "XY") copies "ab", then "XY", then "cd" into one
     * buffer, giving "abXYcd". Positions outside 0..length throw IllegalArgumentException before
     * any copying. An empty subSequence returns the original unchanged.
     */
    public static String insertAt(String origString, int position, String subSequence) {
        if (position < 0 || position > origString.length()) {
            throw new IllegalArgumentException("position=" + position);
        }

        if (subSequence.isEmpty()) {
            return origString;
        }
        if (position == 0) { // prefix
            return subSequence.concat(origString);
        } else if (position == origString.length()) { // suffix
            return origString.concat(subSequence);
        } else {
            // The buffer holds both strings exactly. The tail of the original is written at
            // position plus the inserted length, so it lands right after the insert.
            int len = origString.length() + subSequence.length();
            char[] buf = new char[len];
            origString.getChars(0, position, buf, 0);
            subSequence.getChars(0, subSequence.length(), buf, position);
            origString.getChars(position, origString.length(), buf,
                    position + subSequence.length());
            return new String(buf);
        }
    }

    /**
     * Moves the instant by the difference between the two zones' offsets at that instant. The
     * returned Date, read as a wall clock in timeZone1, then shows what the original reads in
     * timeZone2. With offsets of +5:30 and -5:00 the adjustment is 10.5 hours, and the result lies
     * 10.5 hours earlier. TimeZone.getTimeZone falls back to GMT for unknown IDs, giving an offset
     * of zero.
     */
    public static Date convertFromOneTimeZoneToOther(Date d2, String timeZone1,
                                                     String timeZone2) {

        TimeZone tz1 = TimeZone.getTimeZone(timeZone1);
        TimeZone tz2 = TimeZone.getTimeZone(timeZone2);

        long offset1 = tz1.getOffset(d2.getTime());
        long offset2 = tz2.getOffset(d2.getTime());
        long adjustmentMillis = offset1 - offset2;

        Date testDate1 = new Date(d2.getTime() - adjustmentMillis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return testDate1;
    }

    /**
     * Parses convertToTZ as a wall-clock time in fromTimeZone and prints the same instant as a
     * wall-clock time in toTimeZone, both as "MM-dd-yyyy HH:mm". A 14:00 time from Asia/Kolkata to
     * UTC gives 08:30, and the date part changes when the shift crosses midnight. Unparseable text
     * returns null.
     */
    public static String convertTimeZone(String fromTimeZone, String toTimeZone,
                                         String convertToTZ) {
        DateFormat fromFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        fromFormat.setTimeZone(TimeZone.getTimeZone(fromTimeZone));
        DateFormat toFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        toFormat.setTimeZone(TimeZone.getTimeZone(toTimeZone));
        Date date = null;
        try {
            date = fromFormat.parse(convertToTZ);
            return toFormat.format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses "MM-dd-yyyy HH:mm" in the device's default zone. Any failure, including a null
     * argument, is printed and gives null.
     */
    public static Date getDateFormat(String cvtRef) {
        DateFormat toFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        try {
            return toFormat.parse(cvtRef);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps only the date part of an "MM-dd-yyyy HH:mm" value, so "03-07-yyyy 14:05" becomes
     * "03-07-yyyy".
     */
    public static String convertLongDateFormat22(String date)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        SimpleDateFormat spf1 = new SimpleDateFormat("MM-dd-yyyy");
        Date newDate;
        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Keeps only the 24-hour time part of an "MM-dd-yyyy HH:mm" value, such as "14:05".
     */
    public static String convertLongDateFormat33(String date)
            throws ParseException {
        SimpleDateFormat spf = new SimpleDateFormat("MM-dd-yyyy HH:mm");
        SimpleDateFormat spf1 = new SimpleDateFormat("HH:mm");
        Date newDate;
        newDate = spf.parse(date);
        spf = spf1;
        date = spf.format(newDate);
        return date;
    }

    /**
     * Maps a zone label to a TimeZone ID by case-sensitive substring checks taken in order, so the
     * first match wins.
     */
    public static String getTimeZoneSting(String cvtRef) {
        // Kept when no check below matches, which includes lowercase text.
        String timeZoneString = "US/Eastern";

        // The Australian zones first: "AEST" and "ACST" hold the US "EST" and "CST".
        if (cvtRef.contains("AWST"))
            timeZoneString = "Australia/West";
        else if (cvtRef.contains("ACST"))
            timeZoneString = "Australia/North";
        else if (cvtRef.contains("AEST"))
            timeZoneString = "Australia/Queensland";
        else if (cvtRef.contains("ATLANT"))
            timeZoneString = "America/New_York";
        else if (cvtRef.contains("EST"))
            timeZoneString = "US/Eastern";
        else if (cvtRef.contains("CST"))
            timeZoneString = "America/Chicago";
        else if (cvtRef.contains("MST"))
            timeZoneString = "America/Denver";
        else if (cvtRef.contains("PST"))
            timeZoneString = "America/Los_Angeles";
        else if (cvtRef.contains("ALASK"))
            timeZoneString = "America/Anchorage";
        else if (cvtRef.contains("HAW"))
            timeZoneString = "US/Hawaii";
        else if (cvtRef.contains("SAMOA"))
            timeZoneString = "US/Samoa";
        else if (cvtRef.contains("OUTLYING"))
            timeZoneString = "Pacific/Wake";
        else if (cvtRef.contains("IST")) // indian zone
            timeZoneString = "Asia/Kolkata";

        return timeZoneString;
    }

    /**
     * Only builds the path: external storage root, then the app_name string, then "Cache". It does
     * not create the folder or check that storage is mounted.
     */
    public static String getCacheDirectory(Context context) {
        String rootFolder = "";
        rootFolder = Environment.getExternalStorageDirectory().toString() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "Cache";
        return rootFolder;
    }

    /**
     * Deletes depth-first: the files in each folder, then the folder once its contents are gone.
     * The result comes only from deleting dir itself, so it is false when a child could not be
     * removed and the folder is still not empty. A plain file passed in is deleted directly.
     */
    public static boolean cleanCache(File dir) {
        if (dir.isDirectory()) {
            // listFiles gives null when the folder cannot be read; then only the final delete is
            // tried.
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        cleanCache(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Shifts the date from the device's default zone into timeZone with
     * convertFromOneTimeZoneToOther and formats it in the default zone. The printed "MM-dd-yyyy"
     * is therefore the calendar date showing in timeZone at that instant.
     */
    public static String changeTimeZoneDate(String timeZone, Date date) {
        Date zoneDate = convertFromOneTimeZoneToOther(date, getCurrentTomeZone(), timeZone);
        SimpleDateFormat newDate = new SimpleDateFormat("MM-dd-yyyy");
        return newDate.format(zoneDate);
    }

    /**
     * Same shift as changeTimeZoneDate, printed as the 24-hour "HH:mm" time in timeZone.
     */
    public static String changeTimeZoneTime(String timeZone, Date date) {
        Date zoneDate = convertFromOneTimeZoneToOther(date, getCurrentTomeZone(), timeZone);
        SimpleDateFormat newDate = new SimpleDateFormat("HH:mm");
        return newDate.format(zoneDate);
    }

    private static String getCurrentTomeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    /**
     * Multiplies kilograms by 2.2 and rounds to one decimal with String.format in the default
     * locale, so "70" gives 154.0. Text that is not a number throws NumberFormatException.
     */
    public static String weightKgToLbs(String value) {

        double d = 0.0;

        try {
            d = Double.parseDouble(String.format("%.1f", value));
        } catch (Exception e) {
            d = Double.parseDouble(value);
        }
        d = d * 2.2;
        return String.format("%.1f", d);
    }

    /**
     * Same as weightKgToLbs with the factor 2.204, so "70" gives 154.28, shown as "154.3".
     */
    public static String iHealthKgToLbs(String value) {

        double d = 0.0;

        try {
            d = Double.parseDouble(String.format("%.1f", value));
        } catch (Exception e) {
            d = Double.parseDouble(value);
        }
        d = d * 2.204;
        return String.format("%.1f", d);
    }

    /**
     * The insert position must lie in 0..str.length(), or StringBuilder throws
     * StringIndexOutOfBoundsException. addChar("1234", '-', 2) gives "12-34".
     */
    public static String addChar(String str, char ch, int position) {
        StringBuilder sb = new StringBuilder(str);
        sb.insert(position, ch);
        return sb.toString();
    }


    /**
     * Lower-cases the stored phone format and turns each x into 9 before using it as the mask, so
     * "(XXX) XXX-XXXX" becomes "(999) 999-9999". Any other letters in the format are lower-cased
     * too. The typeface comes from the static field set by setDimensions.
     */
    public static void applyPhoneFormat(MaskedEditText editText, Context mContext) {
        editText.setTypeface(Utils.aBlissRegularFont);
        String phoneFormat = MySharedPreference.getPreferences(mContext, "KEY_USER_PHONE_FORMAT");

        editText.setMask(phoneFormat.toLowerCase().replace("x", "9"));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    /**
     * month is zero-based, as the +1 shows. Day 7 and month 2 become "07" and "03", then "07-03-"
     * plus the year for the "dd-mm-yyyy" preference, or "03-07-" plus the year otherwise. The year
     * is not padded.
     */
    public static String getDisplayedDateFormat(int day, int month, int year, Context mContext) {
        String m = (month + 1) + "";
        String d = day + "";

        if (m.length() == 1)
            m = "0" + (month + 1);

        if (d.length() == 1)
            d = "0" + day;

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_DATE_FORMAT").equalsIgnoreCase("dd-mm-yyyy"))
            return d + "-" + m + "-" + year;
        else
            return m + "-" + d + "-" + year;
    }

    /**
     * Replacing every m with M turns the stored pattern into SimpleDateFormat terms, where
     * lower-case m means minutes and M means month, so "dd-mm-yyyy" becomes "dd-MM-yyyy". The
     * parsed date is then printed with the caller's serverFormat. Any failure, a malformed pattern
     * included, returns the input unchanged.
     */
    public static String convertToServerFormat(String date, Context mContext, String serverFormat) {

        try {

            String dateToBeConverted = MySharedPreference.getPreferences(mContext, "KEY_USER_DATE_FORMAT");
            dateToBeConverted = dateToBeConverted.replace("m", "M");

            SimpleDateFormat dateFormat = new SimpleDateFormat(dateToBeConverted);
            // Strict, so a text that is no date (the "00-00-0000" of an unknown date, a phone
            // number) stays as given instead of rolling over into another date.
            dateFormat.setLenient(false);
            SimpleDateFormat serverDateFormat = new SimpleDateFormat(serverFormat);
            date = serverDateFormat.format(dateFormat.parse(date));

        } catch (Exception e) {
            // keep the date as given when it cannot be converted
        }

        return date;

    }

    /**
     * Reverse of convertToServerFormat: parses with serverFormat and prints with the stored user
     * pattern after the same m-to-M change. The parser here stays lenient, so out-of-range fields
     * roll over instead of leaving the text unchanged.
     */
    public static String convertToLocalFormat(String date, Context mContext, String serverFormat) {

        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat(serverFormat);
            SimpleDateFormat serverDateFormat = new SimpleDateFormat(MySharedPreference.getPreferences(mContext, "KEY_USER_DATE_FORMAT").replace("m", "M"));
            date = serverDateFormat.format(dateFormat.parse(date));

        } catch (Exception e) {
            // keep the date as given when it cannot be converted
        }

        return date;

    }

    /**
     * Pads both parts to two digits. For the "12hour" preference it then maps hour 0 to 12 and
     * 13-23 to 1-11 and pads again. Hour 15, minute 5 gives "03:05", and hour 0 gives "12:05". No
     * AM or PM marker is added.
     */
    public static String getDisplayedTimeFormat(int hour, int minute, Context mContext) {

        String h = hour + "";
        String min = minute+"";

        if (hour < 10)
            h = "0" + hour;

        if (minute < 10)
            min = "0" + minute;

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_TIME_FORMAT").equalsIgnoreCase("12hour")) {
            if (hour == 0)
                hour = 12;

            if (hour > 12)
                hour = hour - 12;

            h = hour < 10 ? "0" + hour : hour + "";
        }

        return h + ":" + min;

    }

    /**
     * Always 24-hour with two-digit padding, so hour 9, minute 30 gives "09:30". Values are not
     * range-checked, so hour 25 prints as "25".
     */
    public static String getServerTimeFormat(int hour, int minute) {

        String h = hour + "";
        String min = minute+"";

        if (hour < 10)
            h = "0" + hour;

        if (minute < 10)
            min = "0" + minute;

        return h + ":" + min;

    }

    /**
     * Today's date in the device zone, as "MM-dd-yyyy", or "dd-MM-yyyy" for the "dd-mm-yyyy"
     * preference.
     */
    public static String initialDisplayDateFormat(Context mContext) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_DATE_FORMAT").equalsIgnoreCase("dd-mm-yyyy"))
            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        return simpleDateFormat.format(new Date());
    }

    /**
     * Current time. The "12hour" preference gives "hh:mm" with no AM or PM marker, so 14:05 shows
     * as "02:05".
     */
    public static String initialDisplayTimeFormat(Context mContext) {

        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_TIME_FORMAT").equalsIgnoreCase("12hour"))
            simpleTimeFormat = new SimpleDateFormat("hh:mm");

        return simpleTimeFormat.format(new Date());

    }

    /**
     * Current device time in 24-hour "HH:mm", whatever the stored preferences say.
     */
    public static String initialServerTimeFormat() {

        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");

        return simpleTimeFormat.format(new Date());

    }

    /**
     * Treats the incoming weight as pounds. Only when the stored unit is "Kg" does it divide by
     * 2.204 and keep one decimal: "154" gives 69.87..., shown as "69.9". Any other unit returns
     * the text untouched.
     */
    public static String getLocalWeight(String weight, Context mContext) {

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_WEIGHT_UNIT").equalsIgnoreCase("Kg")) {

            double d = 0.0;

            try {
                d = Double.parseDouble(String.format("%.1f", weight));
            } catch (Exception e) {
                d = Double.parseDouble(weight);
            }

            d = d / 2.204;
            weight = String.format("%.1f", d);
        }

        return weight;
    }

    /**
     * Treats the incoming value as Fahrenheit and, only for the "C" unit, converts with (F - 32) ×
     * 0.5556. "98.6" gives 66.6 × 0.5556 = 37.00..., shown as "37.0".
     */
    public static String getLocalTemp(String weight, Context mContext) {

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_TEMP_UNIT").equalsIgnoreCase("C")) {

            double d = 0.0;

            try {
                d = Double.parseDouble(String.format("%.1f", weight));
            } catch (Exception e) {
                d = Double.parseDouble(weight);
            }

            d = (d - 32) * 0.5556;
            weight = String.format("%.1f", d);
        }

        return weight;
    }

    /**
     * Inverse of getLocalWeight: for the "Kg" unit the entered kilograms are multiplied by 2.204
     * before sending, so "70" becomes "154.3". Any other unit sends the text as given.
     */
    public static String getServerWeight(String weight, Context mContext) {

        if (MySharedPreference.getPreferences(mContext, "KEY_USER_WEIGHT_UNIT").equalsIgnoreCase("Kg")) {

            double d = 0.0;

            try {
                d = Double.parseDouble(String.format("%.1f", weight));
            } catch (Exception e) {
                d = Double.parseDouble(weight);
            }

            d = d * 2.204;

            weight = String.format("%.1f", d);
        }


        return weight;

    }

    /**
     * The stored mask is applied as is, unlike applyPhoneFormat, which rewrites its pattern first.
     * The numeric input type brings up a number keyboard.
     */
    public static void applyZipCodeFormat(MaskedEditText editText, Context mContext) {
        editText.setTypeface(Utils.aBlissRegularFont);
        editText.setMask(MySharedPreference.getPreferences(mContext, "KEY_USER_ZIP_CODE_MASK"));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * True only when the stored country code equals "us", ignoring case.
     */
    public static boolean isUS(Context context){
        CountryPrefrences obj=new CountryPrefrences(context);
        if(obj.getCountryCode().equalsIgnoreCase("us"))
            return true;
        return false;
    }

    /**
     * Returns "112" for the country code "ind" in any case and "911" for every other code.
     */
    public static String getEmergencyNumber(Context context){
        CountryPrefrences obj=new CountryPrefrences(context);
        if(obj.getCountryCode().equalsIgnoreCase("ind"))
            return "112";
        return "911";
    }

    /**
     * Returns 1, -1 or 0 by comparing the dot-separated numbers part by part from the left. "1.10"
     * beats "1.9" because 10 > 9. A missing part counts as 0, so "1.0" and "1" are equal.
     */
    public static int versionCompare(String str1, String str2) {
        int i = 0;
        int j = 0;

        // compare the dot-separated numbers one part at a time
        while (i < str1.length() || j < str2.length()) {
            int num1 = 0;
            while (i < str1.length() && str1.charAt(i) != '.') {
                num1 = num1 * 10 + (str1.charAt(i) - '0');
                i++;
            }

            int num2 = 0;
            while (j < str2.length() && str2.charAt(j) != '.') {
                num2 = num2 * 10 + (str2.charAt(j) - '0');
                j++;
            }

            if (num1 > num2)
                return 1;
            if (num2 > num1)
                return -1;

            // skip the dots
            i++;
            j++;
        }
        return 0;
    }

    /**
     * Locale.US makes month and day names in the pattern parse as English whatever the device
     * locale. Unparseable text is printed and null is returned, so callers must check for null.
     */
    public static Calendar strDate2Calendar(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            Date date = sdf.parse(dateStr);
            Calendar result = Calendar.getInstance();
            result.setTime(date);
            return result;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * true converts a Celsius value to Fahrenheit (37 gives 98.6), and false converts Fahrenheit
     * to Celsius (98.6 gives 37.0), each with one decimal. Text that is not a number throws
     * NumberFormatException.
     */
    public static String convertTemperature(String temp, boolean isFahrenheit){
        String convertedTemperature = "";

        if(isFahrenheit){
            //Convert to fahrenheit
            float fTemp = (Float.parseFloat(temp)* 9) / 5 + 32;
            convertedTemperature = String.format("%.1f", fTemp);

        } else {
            //Convert to Celsius
            float cTemp = ((Float.parseFloat(temp) - 32) * 5)/9;
            convertedTemperature = String.format("%.1f", cTemp);
        }

        return convertedTemperature;
    }

}
