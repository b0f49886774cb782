/*
 * Robolectric tests, each one short journey through a feature of the app: vitals, billing, request
 * care, care resources, care network, activities, allergies, registration and the login routes,
 * started from login or the launcher on a fixed 360x640dp xhdpi screen. Several tests first insert
 * rows into the in-process backend store so the screens have data, then wait until tab counts and
 * list rows show up after asynchronous replies before asserting. Some tests finish by checking
 * what the store saved. The request helper builds the request-care rows the tasks test needs.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.acceptPolicy;
import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.drawer;
import static com.elnora.blissapp.FromStartTest.launcherToLogin;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.register;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.signIn;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.billing.BillingDetailsActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.healthConditions.activity.AllergiesActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.login.ResetLoginDetailsActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.profile.UnVerifiedUserActivity;
import com.elnora.blissapp.modules.profile.UnapprovedUserActivity;
import com.elnora.blissapp.modules.registration.carerecipient.PatientRegistrationMyBlissActivity;
import com.elnora.blissapp.modules.vitals.VitalDetailsActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

/** More jobs of each part from the app's start (see FromStartTest), the short ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartMoreTest extends AppTest {

    /** Vitals: the patient taps the blood pressure card and sees today's readings. */
    @Test
    public void vitalsSeeOneVitalsHistory() throws Exception {
        // The date is written as MM-dd-yyyy, for example "06-03-2025", matching hcndate, so the
        // reading counts as today's.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
        // The reading is inserted before login so the dashboard can load it; data1 and data2 hold
        // the two values checked later as unit1 and unit2.
        backend.store().insert("vitals", Store.row("patientid", Seed.PATIENT_ID, "bliss_number", Seed.PATIENT_ID,
                "vitalname", "Blood Pressure", "data1", "128", "data2", "84", "hcndate", today, "hcntime", "08:15",
                "hcnsource", "Patient", "hcnvia", "Manual", "createdby", Seed.PATIENT_ID, "createddate", "2024-01-01 00:00:00",
                "timezone", "CST", "contextnote", "", "status", "", "alertstatus", ""));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View vitals = widget(home, "My Vitals").getView();
        // The blood pressure card shows no text until its data arrives, so the wait holds for any
        // non-empty text.
        waitFor("the cards", () -> text(vitals, R.id.bloodPressureValue).length() > 0);
        click(vitals.findViewById(R.id.vitalsBPLayout));
        VitalDetailsActivity details = next(home, VitalDetailsActivity.class);
        assertEquals("Blood Pressure", text(details.getWindow().getDecorView(), R.id.headerTitleTVID));
        ExpandableListView list = details.findViewById(R.id.vitalELID);
        // The single inserted reading must give exactly one group in the details list.
        waitFor("today's reading", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The group view is built straight from the adapter, so the check does not depend on which
        // rows the list has laid out.
        View row = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("128", ((TextView) row.findViewById(R.id.unit1ValueTV)).getText().toString());
        assertEquals("84", ((TextView) row.findViewById(R.id.unit2ValueTV)).getText().toString());
    }

    /** Billing: the patient opens the billing summary from the drawer. */
    @Test
    public void billingSummary() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // drawer opens the navigation drawer entry with this title.
        drawer(home, "Billing Details");
        BillingDetailsActivity billing = next(home, BillingDetailsActivity.class);
        View screen = billing.getWindow().getDecorView();
        // the counts and the amounts come with two replies, each in its own time
        waitFor("the counts and the summary", () -> text(screen, R.id.textViewSelfPaidCount).equals("1")
                && text(screen, R.id.creditValueValueTV).equals("$500.00"));
        // These values are checked after the wait, which covers both replies.
        assertEquals("1", text(screen, R.id.textViewInsuranceClaimsCount));
        assertEquals("$150.00", text(screen, R.id.insuranceValueValueTV));
        assertEquals("$45.00", text(screen, R.id.claimPaidHeaderTV));
    }

    /** Tasks: the patient sees the requests for care by status under "My Request Care". */
    @Test
    public void tasksRequestCareListByStatus() throws Exception {
        // The requests are inserted before login, one per status, so each tab has exactly one row.
        request("Diabetic strips", "Open");
        request("Walker repair", "In Process");
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View view = widget(home, "My Request Care").getView();
        ExpandableListView list = view.findViewById(R.id.requestCareELID);
        // The open tab shows first, with its count and its one row.
        waitFor("the open request", () -> text(view, R.id.OpenedTabCount).equals("1") && rowWith(list, "Diabetic strips") != null);
        // The in-process count is already shown before that tab is opened.
        assertEquals("1", text(view, R.id.InProcessConfirmationTabCount));
        // tapped[0] starts at 0, so the first check clicks at once; after that it clicks again
        // only when more than 2000 ms have passed.
        long[] tapped = {0}; // the open tab's reload may still be on its way: tap again, as a user would
        waitFor("the request in process", () -> {
            if (System.currentTimeMillis() - tapped[0] > 2000) {
                tapped[0] = System.currentTimeMillis();
                click(view.findViewById(R.id.InProcessConfirmationLLID));
            }
            // The in-process tab is showing once its request is listed and the open one is gone.
            return rowWith(list, "Walker repair") != null && rowWith(list, "Diabetic strips") == null;
        });
    }

    /**
     * Inserts one supplies request by the seeded patient with the given issue and status; the
     * comment is the issue followed by "<br/>Priority: Today".
     */
    private static void request(String issue, String status) {
        backend.store().insert("requestcare", Store.row("RequestedBy", Seed.PATIENT_ID, "typeofrequest", "supplies",
                "medicationdata", "Supplies", "Issuedata", issue, "comment", issue + "<br/>Priority: Today",
                "priority", "Today", "stt", status, "cdate", "2025-01-02 09:00:00", "IssueInprocessTime", "0000-00-00 00:00:00",
                "IssueResolveTime", "0000-00-00 00:00:00", "IssueExpungedTime", "0000-00-00 00:00:00"));
    }

    /** Feed: the patient browses the care resources library, with what was recommended to them. */
    @Test
    public void feedCareResourcesLibrary() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // The library widget is found by its title on the patient's dashboard.
        View library = widget(home, "My Care Resources").getView();
        ExpandableListView list = library.findViewById(R.id.careResourceELID);
        // the add button is hidden by the permissions' reply, not the library's
        waitFor("the library, without the add button", () -> list.getExpandableListAdapter() != null && rowWith(list, "Low salt cooking") != null
                && library.findViewById(R.id.addIV).getVisibility() == View.GONE);
        // The full library and the newly recommended tab each show one item.
        assertEquals("1", text(library, R.id.fullLibraryTabCount));
        assertEquals("1", text(library, R.id.newlyRecommendedTabCount));
    }

    /** Community: the provider goes through the care network's tabs from its quick task "Care Network". */
    @Test
    public void communityCareNetworkTabs() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // Position 1 of the provider's quick tasks is Care Network.
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), 1); // the provider's quick tasks: Todo, Care Network
        // Running the main looper 300 ms ahead lets the task's fragment come up in the container.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        View v = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ExpandableListView list = v.findViewById(R.id.careNetworkELID);
        // The providers tab comes first: three providers, with Omar Reyes among them.
        waitFor("the providers", () -> text(v, R.id.providerTabCount).equals("3") && rowWith(list, "Omar Reyes") != null);
        assertEquals("1", text(v, R.id.careAgencyTabCount));
        // Tapping the agency tab swaps the list to agencies, so the providers' rows disappear.
        click(v.findViewById(R.id.careAgencyLayout));
        waitFor("the agencies", () -> rowWith(list, "Lakeside Home Care") != null && rowWith(list, "Omar Reyes") == null);
        // The care recipient tab swaps the same list again.
        click(v.findViewById(R.id.careRecipientLayout));
        waitFor("the care recipients", () -> rowWith(list, "Ada Lowe") != null);
    }

    /** Activities: the provider rejects a pending activity with a reason under "Manage Activities". */
    @Test
    public void activitiesRejectWithAReason() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        View v = widget(home, "Manage Activities").getView();
        ExpandableListView list = v.findViewById(R.id.activitiesELID);
        // All three activities are listed before any filter is applied.
        waitFor("the activities", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        // The pending filter leaves only the follow-up call in the list.
        click(v.findViewById(R.id.pendingConfirmationLLID));
        waitFor("the pending one", () -> rowWith(list, "Follow-up call") != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // The reject button opens TransparentRejectActivty, which shows a dialog of reasons.
        rowWith(list, "Follow-up call").findViewById(R.id.rejectTask).performClick();
        TransparentRejectActivty reject = next(home, TransparentRejectActivty.class);
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions) != null);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.rejectOptions);
        assertEquals("Not available at this time", reasons.getAdapter().getItem(0));
        // performItemClick at position 0 picks the first reason without a row view.
        reasons.performItemClick(null, 0, 0);
        // The reject screen finishing marks the rejection as sent.
        waitFor("the rejection", reject::isFinishing);
        Map<String, Object> saved = backend.store().first("activities", "ActivityName", "Follow-up call");
        // The store keeps the rejection as stage "cancelled" along with the picked reason text.
        assertEquals("cancelled", saved.get("stage"));
        assertEquals("Not available at this time", saved.get("reason"));
    }

    /** Health records: the patient opens the allergies from the "Health Data" quick task. */
    @Test
    public void healthAllergiesTab() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // Position 9 of the patient's quick tasks is Health Data.
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), 9); // the seeded customer quick tasks' "Health Data"
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The allergies tab in the task's fragment opens AllergiesActivity.
        click(home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.allergiesTab));
        AllergiesActivity allergies = next(home, AllergiesActivity.class);
        View screen = allergies.getWindow().getDecorView();
        ExpandableListView list = allergies.findViewById(R.id.allergiesConditionList);
        // the unverified count comes with the unverified list's own reply
        waitFor("the active allergy and the unverified count", () -> text(screen, R.id.allergiesTabCount).equals("1")
                && rowWith(list, "Penicillin") != null && text(screen, R.id.unverifiedTabCount).equals("1"));
    }

    /** Core: a care recipient registers with an organisation that asks for no plan, and logs in to the wizard. */
    @Test
    public void coreRegisterWithoutAPlanThenLogIn() throws Exception {
        // register fills in registration from the login screen with this organisation code and the
        // person's first and last names.
        PatientRegistrationMyBlissActivity reg = register(launcherToLogin(), "NORTHSIDE02", "Mark", "Ellis");
        LoginActivity login = next(reg, LoginActivity.class); // the new login, replayed
        PostLoginActivity wizard = next(login, PostLoginActivity.class);
        // A new user starts the PostLoginActivity wizard, here with four steps.
        waitFor("the first of his steps", () -> text(wizard.getWindow().getDecorView(), R.id.stepName).equals("Step 1 of 4"));
        // The new user is saved with orgid "502", found by the username "mark.ellis".
        assertEquals("502", backend.store().first("users", "username", "mark.ellis").get("orgid"));
        // No payment attempt is recorded, as the organisation asks for no plan.
        assertEquals(0, backend.store().table("paymentattempts").size());
    }

    /** Core: each route of the login, by the seeded user it is for: approval, terms then verification, a new password then the wizard. */
    @Test
    public void coreLoginRoutesOfTheSeededUsers() throws Exception {
        LoginActivity login = launcherToLogin();
        // The unapproved user is sent to UnapprovedUserActivity, closed with its OK button.
        signIn(login, Seed.UNAPPROVED_USER, Seed.UNAPPROVED_PASSWORD);
        click(next(login, UnapprovedUserActivity.class).findViewById(R.id.okBT));

        // Each user starts from a fresh launch, so every login route begins at a new login screen.
        LoginActivity iris = launcherToLogin();
        signIn(iris, Seed.UNVERIFIED_USER, Seed.UNVERIFIED_PASSWORD);
        // acceptPolicy runs twice, the outer call given the inner call's result, before the
        // verification screen is expected.
        acceptPolicy(acceptPolicy(null));
        UnVerifiedUserActivity verify = next(iris, UnVerifiedUserActivity.class);
        ((EditText) verify.findViewById(R.id.verificationField)).setText(Seed.UNVERIFIED_ZIPCODE);
        click(verify.findViewById(R.id.verifyBT));
        next(verify, ResetLoginDetailsActivity.class);
        // Passing verification leads to ResetLoginDetailsActivity and marks the user verified "1"
        // in the store.
        assertEquals("1", backend.store().first("users", "id", Seed.UNVERIFIED_ID).get("verified"));

        LoginActivity paul = launcherToLogin();
        signIn(paul, Seed.RESET_USER, Seed.RESET_PASSWORD);
        // This user goes straight to the reset screen after signing in.
        ResetLoginDetailsActivity reset = next(paul, ResetLoginDetailsActivity.class);
        ((EditText) reset.findViewById(R.id.currentPassword)).setText(Seed.RESET_PASSWORD);
        ((EditText) reset.findViewById(R.id.newPassword)).setText("Garden#2026");
        ((EditText) reset.findViewById(R.id.confirmPassword)).setText("Garden#2026");
        click(reset.findViewById(R.id.updatePassword));
        // After the password change the app returns to login and then opens the wizard, here with
        // two steps.
        PostLoginActivity wizard = next(next(reset, LoginActivity.class), PostLoginActivity.class); // his e-mail is still to validate
        waitFor("his steps", () -> text(wizard.getWindow().getDecorView(), R.id.stepName).equals("Step 1 of 2"));
        // The store holds the new password exactly as typed.
        assertEquals("Garden#2026", backend.store().first("users", "id", Seed.RESET_ID).get("password"));
    }
}
