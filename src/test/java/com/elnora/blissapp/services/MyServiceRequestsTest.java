/*
 * Checks that MyServiceRequests' Retrofit and Volley calls reach the seeded backend and return
 * through their listener interfaces. Each test passes an anonymous listener that saves the success
 * or error value in an atomic holder. It then waits until either holder is set and asserts on the
 * one that should have been set. failedStringRequest wraps this pattern for Volley string requests
 * that are expected to fail and returns their VolleyError. The calls cover country settings, a
 * string GET, errors, a multipart upload and a failed download.
 */
package com.elnora.blissapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.elnora.blissapp.globalViews.interfaces.OnCountrySettingEvent;
import com.elnora.blissapp.globalViews.interfaces.OnFetchStatesEvent;
import com.elnora.blissapp.globalViews.models.CountrySettingResponse;
import com.elnora.blissapp.globalViews.models.CountrySettings;
import com.elnora.blissapp.globalViews.models.StateDataResponse;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.modules.documents.interfaces.DownloadFilesEvent;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.utils.MySharedPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import backend.Seed;
import backend.Store;
import retrofit2.Response;

/**
 * MyServiceRequests' Retrofit and Volley calls reach the backend stand-in and come back to their callbacks,
 * failed ones too.
 */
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
        // The TURN server URL comes back as the seed's meeting host.
        assertEquals(Seed.MEETING_SERVER, settings.getTurnServerUrl());
        assertEquals("lbs", settings.getBodyWeight());
        assertEquals(Seed.ORG_NAME, settings.getAffiliation());
    }

    @Test
    public void stringRequestReachesItsCallback() throws Exception {
        // Logging in sets the USER_ID preference, which the URL below appends as blissid.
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

        // The error's text is the assertion message, so a failure shows what Volley reported.
        assertNull(String.valueOf(error.get()), error.get());
        assertEquals(234, code.get());
        // The string response is parsed as JSON, with status 1 and the country data under
        // "result".
        JSONObject json = new JSONObject(result.get().toString());
        assertEquals(1, json.getInt("status"));
        assertEquals(Seed.COUNTRY_CODE, json.getJSONObject("result").getString("countrycode"));
        assertEquals(Seed.ORG_NAME, json.getJSONObject("result").getString("affiliationlocation"));
    }

    /** Runs one Volley string request through makingStringRequest and gives what its error callback got. */
    private static VolleyError failedStringRequest(int method, String url, Map<String, String> params) throws Exception {
        // Separate holders show which callback fired; the success one must stay empty.
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();
        MyServiceRequests.makingStringRequest(context(), params, new VolleyRequestCallBack() {
            @Override
            public void onVolleyResultListener(Object response, int whichVolleyCall) {
                result.set(response);
            }

            @Override
            public void onVolleyErrorListener(Object e) {
                error.set(e);
            }
        }, method, url, 7);
        waitFor("the Volley callback", () -> result.get() != null || error.get() != null);
        assertNull(result.get());
        // The error callback takes an Object; here it is cast back to VolleyError so the tests can
        // read its networkResponse.
        return (VolleyError) error.get();
    }

    @Test
    public void failedRequestsReachTheErrorPaths() throws Exception {
        // Volley: a script the server does not have, then a script that fails on what it is sent
        // (a meeting-list page that is no number). The callback gets the VolleyError itself.
        VolleyError missing = failedStringRequest(Request.Method.GET,
                "https://portal.example/pub/php/notaservice.php?type=none", null);
        // A script the server lacks gives 404, and the response body names the missing script.
        assertEquals(404, missing.networkResponse.statusCode);
        assertTrue(new String(missing.networkResponse.data, "UTF-8").contains("php/notaservice.php"));
        Map<String, String> page = new HashMap<>();
        page.put("blissid", Seed.PATIENT_ID);
        // "next" where a page number is expected makes the meeting-room script fail with 500.
        page.put("page", "next");
        VolleyError failed = failedStringRequest(Request.Method.POST,
                "https://portal.example/pub/appApi/getmeetingroom.php", page);
        assertEquals(500, failed.networkResponse.statusCode);

        // Retrofit: the state list's script has no stand-in route. A reply that is not 2xx still goes
        // to the success listener, as the raw Response without a body; the error listener is
        // only for calls that get no reply at all.
        AtomicReference<Response<StateDataResponse>> answer = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new MyServiceRequests(new OnFetchStatesEvent() {
            @Override
            public void onStatesRecievedSuccess(Response<StateDataResponse> dataResponse) {
                answer.set(dataResponse);
            }

            @Override
            public void onStatesRecievedError(String message) {
                error.set(message);
            }
        }).fetchStates(Seed.COUNTRY_ID, context());
        waitFor("the state-list callback", () -> answer.get() != null || error.get() != null);
        assertNull(error.get());
        // Code 404 here is the stateless reply for the unrouted state script.
        assertEquals(404, answer.get().code());
        assertNull(answer.get().body());
    }

    @Test
    public void aFileWhoseNameHasASpaceIsUploaded() throws Exception {
        // The space in the file name is the case under test; the same name must appear unchanged
        // in the uploads table.
        File file = new File(context().getCacheDir(), "visit notes.pdf");
        // A few bytes that start like a PDF are enough content for the multipart body.
        Files.write(file.toPath(), "%PDF-1.4 notes".getBytes("UTF-8"));
        FileUpload upload = new FileUpload();
        upload.setMtype("Undefined");
        upload.setBliss_Number(Seed.PATIENT_ID);
        upload.setCreated_By(Seed.PATIENT_ID);
        upload.setFilePath(file.getAbsolutePath());
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();

        MyServiceRequests.makeMultiPartRequest(context(), null, new VolleyRequestCallBack() {
            @Override
            public void onVolleyResultListener(Object response, int whichVolleyCall) {
                result.set(response);
            }

            @Override
            public void onVolleyErrorListener(Object e) {
                error.set(e);
            }
        }, Request.Method.POST, "appApi/carefeeduploadfile.php", MyServiceRequests.REQ_UPLOAD_FILE, upload);
        waitFor("the upload callback", () -> result.get() != null || error.get() != null);

        assertNull(error.get());
        // The success callback hands over a parsed FileUpload, and its status 1 marks an accepted
        // upload.
        assertEquals(1, ((FileUpload) result.get()).getStatus());
        // The upload is stored under its original name, with the patient id as blissno.
        assertEquals(Seed.PATIENT_ID, backend.store().first("uploads", "filename", "visit notes.pdf").get("blissno"));
    }

    @Test
    public void aDownloadOfAFileTheServerNoLongerHasReportsAnError() {
        AtomicInteger errors = new AtomicInteger();
        AtomicInteger successes = new AtomicInteger();
        new MyServiceRequests(new DownloadFilesEvent() {
            @Override
            public void onDownloadSuccess() {
                successes.incrementAndGet();
            }

            @Override
            public void onDownloadError() {
                errors.incrementAndGet();
            }
        }).downloadFIle("https://files.example/pub/uploads/files/999999/gone.pdf", context(), "gone.pdf", "");
        // Counting both outcomes lets the wait end on either callback. The assertions then require
        // exactly one error and no success.
        waitFor("the download callback", () -> errors.get() + successes.get() > 0);

        assertEquals(1, errors.get());
        assertEquals(0, successes.get());
    }
}
