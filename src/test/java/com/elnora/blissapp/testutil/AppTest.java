package com.elnora.blissapp.testutil;

import static org.junit.Assert.fail;

import android.content.Context;

import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/**
 * Base of tests that reach the backend stand-in (package backend): starts it once per JVM, resets
 * it to the seed before each test, waits for network replies, and logs a seeded user in the way
 * LoginActivity and ChooseCountryActivity leave the preferences. Subclasses add
 * {@code @RunWith(RobolectricTestRunner.class)}.
 */
public abstract class AppTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start();
    }

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /**
     * Robolectric keeps static state between tests of one sandbox but drops what is queued on the
     * main looper. Two library flags would leak into the next test: Glide's record that a request
     * was made (AppController.onCreate's ViewTarget.setTagId then refuses), and ButterKnife's
     * tap debouncing, whose re-enabling runnable is dropped (every bound click is then ignored).
     * The app's own singletons that a job fills are emptied too.
     */
    @After
    public void resetLibraryStatics() throws Exception {
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // The add-activity wizard's process-wide holder starts empty, as in a new process.
        com.elnora.blissapp.modules.activities.addActivityProvider.dataholder.AddProgramDataHolder.getInstance().reset();
        // So does the app's shared request queue: the next test's requests are not held behind this one's.
        java.lang.reflect.Field queue = com.elnora.blissapp.services.MyServiceRequests.class.getDeclaredField("sharedQueue");
        queue.setAccessible(true);
        com.android.volley.RequestQueue shared = (com.android.volley.RequestQueue) queue.get(null);
        if (shared != null) shared.stop();
        queue.set(null, null);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper (where Volley and the screens deliver replies) until done holds; fails
     * after 10 s.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out after 10 s waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes, from the backend's rows of that user (e.g. Seed.PATIENT_ID, Seed.PROVIDER_ID), the
     * preferences a successful login leaves: "MyPrefs" (the identity fields of appApi/loginnew.php
     * and the localization settings of php/localizationsys.php) and "countryPrefs" (the country
     * settings of appApi/getaddressetting.php). A part that needs more login fields sets them too.
     */
    public static void loginAs(String userId) {
        Store s = BackendServer.start().store();
        Map<String, Object> user = s.first("users", "id", userId);
        if (user == null) throw new IllegalArgumentException("no user " + userId + " in the backend stand-in");
        Map<String, Object> org = s.first("organisations", "id", user.get("orgid"));
        Map<String, Object> country = s.first("countries", "id", user.get("countryid"));
        Context c = context();
        String[][] prefs = {
                {"USER_ID", text(user, "id")},
                {"USER_TIME_ZONE", text(user, "utctimezone")},
                {"KEY_USERNAME", text(user, "username")},
                {"KEY_USER_PASSWORD", text(user, "password")},
                {"KEY_USER_FIRST_NAME", text(user, "firstname")},
                {"KEY_USER_LAST_NAME", text(user, "lastname")},
                {"KEY_USER_CATEGORY", text(user, "category")},
                {"KEY_USER_EMAIL", text(user, "email")},
                {"KEY_USER_PHONE", text(user, "phone")},
                {"KEY_USER_ADDRESS1", text(user, "address1")},
                {"KEY_USER_ADDRESS2", text(user, "address2")},
                {"KEY_USER_CITY", text(user, "city")},
                {"KEY_USER_STATE", text(user, "state")},
                {"KEY_USER_ZIPCODE", text(user, "zipcode")},
                {"KEY_USER_APPROVED", text(user, "approved")},
                {"KEY_USER_SUB_CATEGORY", text(org, "name")},
                {"KEY_AGENCY_NAME", text(org, "name")},
                {"KEY_OPERATIONS_ID", text(org, "id")},
                {"KEY_OPERATIONS_EMAIL", text(org, "email")},
                {"KEY_OPERATIONS_PHONE", text(org, "phone")},
                {"KEY_OPERATIONS_FAX", text(org, "fax")},
                {"KEY_USER_LOGOUT", "0"},
                {"IS_LATEST_APP", "1"},
                {"KEY_USER_PHONE_FORMAT", text(country, "phoneformat")},
                {"KEY_USER_MASTER_AFFILIATION", text(org, "name")},
                {"KEY_USER_AFFILIATION_TIMEZONE", text(org, "timezone")},
                {"KEY_USER_DATE_FORMAT", text(country, "dateformat")},
                {"KEY_USER_TIME_FORMAT", text(country, "timeformat")},
                {"KEY_USER_WEIGHT_UNIT", text(country, "weightin")},
                {"KEY_USER_HEIGHT_UNIT", text(country, "heightin")},
                {"KEY_USER_TEMP_UNIT", text(country, "temperaturein")},
                {"KEY_USER_PHONE_PREFIX", text(country, "phoneprefix")},
                {"KEY_USER_ERX_CONNECTION", text(country, "erxconnection")},
                {"KEY_USER_ZIP_CODE_MASK", text(country, "zipmask")},
        };
        for (String[] p : prefs) MySharedPreference.setPreference(c, p[0], p[1]);

        CountryPrefrences cp = new CountryPrefrences(c);
        cp.setCountryCode(text(country, "code"));
        cp.setCountryName(text(country, "label"));
        cp.setCountryId(text(country, "id"));
        cp.setCountryCurrency(text(country, "currency"));
        cp.setPhonePrefix(text(country, "phoneprefix"));
        cp.setCountryStatus(true);
        cp.setAffiliationSettings(text(org, "name"));
        cp.setHeightUnit(text(country, "heightin"));
        cp.setWeightUnit(text(country, "weightin"));
        cp.setTempratureUnit("&deg;" + text(country, "temperaturein"));
        cp.setCountryVideoServer(text(country, "videoserver"));
        cp.setCountryTurnServer(text(country, "turnserver"));
        cp.forceCountrySelection(1);
    }

    private static String text(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        return v == null ? "" : String.valueOf(v);
    }
}
