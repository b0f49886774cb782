package com.elnora.blissapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Request;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.globalViews.models.CountrySettings;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backend.Seed;
import backend.Store;
import retrofit2.Response;

/** MyServiceRequests' Retrofit and Volley calls reach the backend stand-in and come back to their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceRequestsTest extends AppTest {

    @Test
    public void fetchSettingsAnswersFromTheBackendState() throws Exception {
        backend.store().update("countries", Store.row("videoserver", "video-two.example"), "code", Seed.COUNTRY_CODE);
        AtomicReference<Response<CountrySettingResponse>> answer = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();

        new MyServiceRequests(new OnCountrySettingEvent() {
            @Override
            public void onSettingRecievedSuccess(Response<CountrySettingResponse> dataResponse) {
                answer.set(dataResponse);
            }

            @Override
            public void onSettingRecievedError(String message) {
                error.set(message);
            }
        }).fetchSettings(Seed.COUNTRY_CODE, Seed.PATIENT_ID, context());
        waitFor("the country-settings callback", () -> answer.get() != null || error.get() != null);

        assertNull(error.get());
        assertEquals(200, answer.get().code());
        CountrySettings settings = answer.get().body().getResponse();
        assertEquals("video-two.example", settings.getVideoServerUrl());
        assertEquals(Seed.MEETING_SERVER, settings.getTurnServerUrl());
        assertEquals("lbs", settings.getBodyWeight());
        assertEquals(Seed.ORG_NAME, settings.getAffiliation());
    }

    @Test
    public void stringRequestReachesItsCallback() throws Exception {
        loginAs(Seed.PATIENT_ID);
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();
        AtomicInteger code = new AtomicInteger();

        // The URL LoginActivity builds after a login (request code 234).
        MyServiceRequests.makingStringRequest(context(), null, new VolleyRequestCallBack() {
            @Override
            public void onVolleyResultListener(Object response, int whichVolleyCall) {
                code.set(whichVolleyCall);
                result.set(response);
            }

            @Override
            public void onVolleyErrorListener(Object e) {
                error.set(e);
            }
        }, Request.Method.GET, "https://portal.example/pub/php/localizationsys.php?&type=loc_settings&blissid="
                + MySharedPreference.getPreferences(context(), "USER_ID"), 234);
        waitFor("the Volley callback", () -> result.get() != null || error.get() != null);

        assertNull(String.valueOf(error.get()), error.get());
        assertEquals(234, code.get());
        JSONObject json = new JSONObject(result.get().toString());
        assertEquals(1, json.getInt("status"));
        assertEquals(Seed.COUNTRY_CODE, json.getJSONObject("result").getString("countrycode"));
        assertEquals(Seed.ORG_NAME, json.getJSONObject("result").getString("affiliationlocation"));
    }
}
