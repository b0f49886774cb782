/*
 * Exercises the care community, care network and care exchange flows for the seeded patient and
 * provider: each test logs in, works through a dashboard widget and the screens and dialogs it
 * opens, then checks views, started intents and backend.store(). The private helpers at the end
 * back these steps: recipients() waits for the provider's Care Community list, network() opens the
 * Care Network quick task, dialogWith() finds the newest showing dialog that holds a view, and
 * tapUntil() taps again until a store condition holds. Lists and tab counts fill in from
 * asynchronous replies, so steps poll with waitFor before reading or tapping a row. Tests that add
 * members tap the dashboard's R.id.setting afterwards to reload the widget before checking new
 * counts.
 */
package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.actionsOf;
import static com.elnora.blissapp.FromStartTest.click;
import static com.elnora.blissapp.FromStartTest.loginToDashboard;
import static com.elnora.blissapp.FromStartTest.next;
import static com.elnora.blissapp.FromStartTest.rowWith;
import static com.elnora.blissapp.FromStartTest.shownRow;
import static com.elnora.blissapp.FromStartTest.tapRow;
import static com.elnora.blissapp.FromStartTest.text;
import static com.elnora.blissapp.FromStartTest.widget;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;
import com.elnora.blissapp.modules.activities.providerprofile.ProviderProfileSummaryActivity;
import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.modules.careCommunity.CareCommunityWizardActivity;
import com.elnora.blissapp.modules.careExchange.AddCareExchangeActivity;
import com.elnora.blissapp.modules.careExchange.CareExchangeSignatureActivity;
import com.elnora.blissapp.modules.careNetwork.AddCareNetworkActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.testutil.AppTest;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.routes.CommunityRoutes;

/** The community jobs from the app's start (see FromStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartCommunityTest extends AppTest {

    /** The patient sees the care community and its emergency contacts, calls a member and opens a profile. */
    @Test
    public void seeTheCareCommunity() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // widget(home, title) finds the dashboard widget by its title; its view holds the lists
        // and tab counts.
        View v = widget(home, "My Care Community").getView();
        ExpandableListView list = v.findViewById(R.id.membersELID);
        // The expected count is the patient's community rows with deletestatus "0", so it follows
        // the seed rather than a fixed number.
        String members = String.valueOf(backend.store().find("community", "patientid", Seed.PATIENT_ID, "deletestatus", "0").size());
        // the tab counts come with the lists' replies, each in its own time
        waitFor("the members and the 2 emergency contacts", () -> text(v, R.id.membersTabCount).equals(members)
                && rowWith(list, "Nora Hale") != null && text(v, R.id.emergencyContactTabCount).equals("2"));
        // actionsOf brings up the row's action buttons, so the call button can be tapped.
        click(actionsOf(list, "Nora Hale").findViewById(R.id.phoneCall));
        // Robolectric records the call intent rather than starting it, so it is read back from the
        // dashboard's shadow.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:3125550142", call.getDataString());
        click(shownRow(list, "Nora Hale").findViewById(R.id.showButtonsImage)); // the actions put away, the name shows again
        // Tapping the member's name opens that member's provider profile.
        click(shownRow(list, "Nora Hale").findViewById(R.id.headerInfoTV));
        ProviderProfileSummaryActivity profile = next(home, ProviderProfileSummaryActivity.class);
        assertEquals(Seed.PROVIDER_ID, profile.getIntent().getStringExtra("providerID"));
        profile.onBackPressed();
        // The emergency contacts replace the members in the same list, which the next wait checks
        // both ways.
        click(v.findViewById(R.id.emergencyContactLayout));
        waitFor("the emergency contacts", () -> rowWith(list, "Tom Birch") != null && rowWith(list, "Nora Hale") == null);
    }

    /** The provider accepts a care recipient's invitation and opens a patient's record. */
    @Test
    public void staffAcceptAnInvitationAndOpenARecord() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = recipients(home);
        // A visible confirmPerson button marks the invitation as still pending.
        assertEquals(View.VISIBLE, rowWith(list, "Ada Lowe").findViewById(R.id.confirmPerson).getVisibility());
        click(actionsOf(list, "Ada Lowe").findViewById(R.id.confirmPerson));
        // Acceptance is confirmed twice: the store's acceptedon for the other patient is no longer
        // empty, and the row's confirm button is gone.
        waitFor("the invitation accepted", () -> !"".equals(backend.store().first("community", "patientid", CommunityRoutes.OTHER_PATIENT_ID).get("acceptedon"))
                && rowWith(list, "Ada Lowe") != null && rowWith(list, "Ada Lowe").findViewById(R.id.confirmPerson).getVisibility() == View.GONE);
        // checkLHR on the patient's row opens that patient's record.
        click(actionsOf(list, "Sam Reed").findViewById(R.id.checkLHR));
        PatientLHRActivity record = next(home, PatientLHRActivity.class);
        assertEquals(Seed.PATIENT_ID, record.getIntent().getStringExtra("patientId"));
    }

    /** The provider starts an instant meeting with a care recipient, up to the call's licence refusal. */
    @Test
    public void staffStartAnInstantMeeting() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = recipients(home);
        // quickMeetCall first asks for the meeting type in a dialog.
        click(actionsOf(list, "Sam Reed").findViewById(R.id.quickMeetCall));
        // dialogWith is used because progress dialogs may have opened after the one wanted.
        waitFor("the meeting type dialog", () -> dialogWith(R.id.startInstantMeeting) != null);
        click(dialogWith(R.id.startInstantMeeting).findViewById(R.id.startInstantMeeting));
        NativeLogin waiting = next(home, NativeLogin.class);
        // The room number travels as an extra whose key is a string resource; the backend's
        // meeting row is looked up by it.
        String room = waiting.getIntent().getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER));
        Map<String, Object> meeting = backend.store().first("meetings", "meetingid", room);
        assertEquals(Seed.PATIENT_ID, meeting.get("regarding"));
        // The starting provider must be listed as a member of the new meeting.
        assertNotNull(backend.store().first("meeting_members", "meetingid", room, "memberid", Seed.PROVIDER_ID));
        Intent call = shadowOf(waiting).getNextStartedActivity();
        assertEquals(room, call.getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        // Robolectric does not launch the activity that was started, so MeetingRoom is built from
        // the recorded intent to run its own startup.
        ActivityController<MeetingRoom> video = Robolectric.buildActivity(MeetingRoom.class, call).setup();
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
        video.get().onBackPressed();
        assertTrue(video.get().isFinishing());
        // The controller is taken through pause, stop and destroy to end the activity's lifecycle.
        video.pause().stop().destroy();
    }

    /** The patient finds a pharmacy near the home address and sets it as preferred. */
    @Test
    public void setAPreferredPharmacy() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View v = widget(home, "My Care Community").getView();
        // Three members are present before the pharmacy is added; the count is checked again at
        // the end.
        waitFor("the members", () -> text(v, R.id.membersTabCount).equals("3"));
        click(v.findViewById(R.id.action_add_pharmacy));
        AddPharmacyActivity pharmacy = next(home, AddPharmacyActivity.class);
        View screen = pharmacy.getWindow().getDecorView();
        // The city is filled in from the patient's address, which shows the address reply has
        // arrived.
        waitFor("the patient's address", () -> text(screen, R.id.pharmacyCity).equals("Evanston"));
        click(screen.findViewById(R.id.search_near_by));
        ExpandableListView list = screen.findViewById(R.id.pharmacyList);
        waitFor("the pharmacies found", () -> list.getExpandableListAdapter() != null && rowWith(list, "Evanston Drug") != null);
        click(rowWith(list, "Evanston Drug").findViewById(R.id.usePharmacy));
        waitFor("the screen to close", pharmacy::isFinishing);
        // The pharmacy's user row is found by its ncpdpid; its id must be stored as the patient's
        // preferred pharmacy.
        Object id = backend.store().first("users", "ncpdpid", "1460037").get("id");
        assertEquals(id, backend.store().first("preferredpharmacy", "patientid", Seed.PATIENT_ID).get("pharmacyid"));
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        // Once the widget reloads, the preferred pharmacy counts as a member, taking the count
        // from 3 to 4.
        waitFor("the pharmacy among the members", () -> text(v, R.id.membersTabCount).equals("4"));
    }

    /** The provider adds a new care recipient through the wizard. */
    @Test
    public void staffAddACareRecipientThroughTheWizard() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        ExpandableListView list = recipients(home);
        // The add button sits in the fragment shown in the dashboard's container.
        click(home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.addIV));
        CareCommunityWizardActivity wizard = next(home, CareCommunityWizardActivity.class);
        View form = wizard.getSupportFragmentManager().findFragmentById(R.id.wizardFragmentContainer).getView();
        // The affiliation spinner fills from a reply; two entries mean the form's lists are ready.
        waitFor("the affiliations", () -> ((Spinner) form.findViewById(R.id.affiliationSpinner)).getCount() == 2);
        ((EditText) form.findViewById(R.id.prov_ac_first_name)).setText("Leo");
        ((EditText) form.findViewById(R.id.prov_ac_last_name)).setText("Grant");
        ((EditText) form.findViewById(R.id.prov_ac_email)).setText("leo.grant@mail.example");
        // A tap made before the form is ready may not register, so tapUntil taps until the user
        // appears in the store.
        tapUntil(form.findViewById(R.id.addCareGiverBT), () -> backend.store().first("users", "email", "leo.grant@mail.example") != null);
        Map<String, Object> leo = backend.store().first("users", "email", "leo.grant@mail.example");
        assertEquals("Customer", leo.get("category"));
        // A recipient added by the provider is linked with acceptedon already set, so no
        // invitation is left pending.
        assertNotEquals("", backend.store().first("community", "patientid", leo.get("id"), "memberid", Seed.PROVIDER_ID).get("acceptedon"));
        wizard.onBackPressed();
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        // The new recipient's row appears only after the dashboard's refresh.
        waitFor("the new care recipient", () -> rowWith(list, "Leo Grant") != null);
    }

    /** The provider adds a care recipient to the network by hand. */
    @Test
    public void staffAddAPatientToTheNetwork() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        // network() taps the Care Network quick task and returns the screen it shows.
        View v = network(home);
        waitFor("the care recipients", () -> text(v, R.id.careRecipientTabCount).equals("2"));
        click(v.findViewById(R.id.action_add_patient));
        AddCareNetworkActivity add = next(home, AddCareNetworkActivity.class);
        View form = add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment).getView();
        ((EditText) form.findViewById(R.id.prov_ac_first_name)).setText("Zoe");
        ((EditText) form.findViewById(R.id.prov_ac_last_name)).setText("Hart");
        ((EditText) form.findViewById(R.id.prov_ac_email)).setText("zoe.hart@mail.example");
        // As in the wizard, tapUntil repeats the tap until the new user's row exists.
        tapUntil(form.findViewById(R.id.addCareGiverBT), () -> backend.store().first("users", "email", "zoe.hart@mail.example") != null);
        Map<String, Object> zoe = backend.store().first("users", "email", "zoe.hart@mail.example");
        assertEquals("Customer", zoe.get("category"));
        // The new user is placed in the provider's organisation.
        assertEquals(Seed.ORG_ID, zoe.get("orgid"));
        add.onBackPressed();
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        // The refresh raises the care recipient count from 2 to 3.
        waitFor("three care recipients", () -> text(v, R.id.careRecipientTabCount).equals("3"));
    }

    /** The provider adds a provider found in the NPI registry to the network. */
    @Test
    public void staffAddAProviderFromAnNpiSearch() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        View v = network(home);
        waitFor("the providers", () -> text(v, R.id.providerTabCount).equals("3"));
        click(v.findViewById(R.id.action_add_providers));
        AddCareNetworkActivity add = next(home, AddCareNetworkActivity.class);
        // fromNPIMainLayout switches the add screen to the NPI search tab.
        click(add.findViewById(R.id.fromNPIMainLayout));
        // The search button must exist and the state spinner must hold 3 entries before searching.
        waitFor("the NPI tab", () -> add.findViewById(R.id.searchBT) != null
                && ((Spinner) add.findViewById(R.id.stateSpinner)).getCount() == 3);
        ((EditText) add.findViewById(R.id.prov_ac_first_name)).setText("joh");
        click(add.findViewById(R.id.searchBT));
        // The results come back in a dialog with its own list, which must hold the expected match.
        waitFor("the results", () -> dialogWith(R.id.careNetworkELID) != null
                && rowWith(dialogWith(R.id.careNetworkELID).findViewById(R.id.careNetworkELID), "JOHANNA CARSON") != null);
        click(rowWith(dialogWith(R.id.careNetworkELID).findViewById(R.id.careNetworkELID), "JOHANNA CARSON").findViewById(R.id.addUser));
        // addUser opens a second dialog with the user form, found by its add button.
        Dialog user = dialogWith(R.id.addCareGiverBT);
        // The last name is copied from the chosen result; text() is given the dialog's content
        // view as its root.
        assertEquals("CARSON", text(user.findViewById(android.R.id.content), R.id.prov_ac_last_name));
        ((EditText) user.findViewById(R.id.prov_ac_email)).setText("johanna.carson@clinic.example");
        click(user.findViewById(R.id.addCareGiverBT));
        waitFor("the screen to close", add::isFinishing);
        // The provider added from the search is saved under its NPI with the provider's
        // organisation.
        assertEquals(Seed.ORG_ID, backend.store().first("users", "npi", "1467000002").get("orgid"));
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        // The refresh raises the provider count from 3 to 4.
        waitFor("four providers", () -> text(v, R.id.providerTabCount).equals("4"));
    }

    /** The patient sees the care-exchange list, pending and completed. */
    @Test
    public void seeTheCareExchangeList() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View v = widget(home, "My Care Exchange").getView();
        ExpandableListView list = v.findViewById(R.id.careExchangeELID);
        waitFor("the pending record", () -> list.getExpandableListAdapter() != null && rowWith(list, "Consent Form") != null);
        // Record 801 is the seeded pending exchange shown as "Consent Form".
        assertEquals("Pending", backend.store().first("careexchange", "Id", "801").get("Status"));
        click(v.findViewById(R.id.completedExchangeTab));
        // The completed tab replaces the pending rows in the same list.
        waitFor("the completed record", () -> rowWith(list, "Lab Requisition") != null && rowWith(list, "Consent Form") == null);
    }

    /** The patient reads a shared document and signs it. */
    @Test
    public void signASharedDocument() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View v = widget(home, "My Care Exchange").getView();
        ExpandableListView list = v.findViewById(R.id.careExchangeELID);
        waitFor("the pending record", () -> list.getExpandableListAdapter() != null && rowWith(list, "Consent Form") != null);
        click(rowWith(list, "Consent Form").findViewById(R.id.signature));
        CareExchangeSignatureActivity sign = next(home, CareExchangeSignatureActivity.class);
        View screen = sign.getWindow().getDecorView();
        // The button reads "Next" once the document has loaded.
        waitFor("the document", () -> text(screen, R.id.nextBtnID).equals("Next"));
        click(screen.findViewById(R.id.nextBtnID));
        // Two taps on Next reach the last page, where the button changes to "Submit".
        click(screen.findViewById(R.id.nextBtnID));
        assertEquals("Submit", text(screen, R.id.nextBtnID));
        click(screen.findViewById(R.id.rel_signaturePad));
        SignaturePad pad = ShadowDialog.getLatestDialog().findViewById(R.id.signature_pad);
        // The pad is laid out by hand as 300 by 150 so the stroke's points fall inside it.
        pad.layout(0, 0, 300, 150);
        long t = SystemClock.uptimeMillis();
        // A three-point stroke, from (20,20) through (120,90) to (220,60), is enough to leave a
        // signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 220, 60, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.done_sign));
        // With the signature done, the Submit button sends the document.
        click(screen.findViewById(R.id.nextBtnID));
        waitFor("the screen to close", sign::isFinishing);
        Map<String, Object> record = backend.store().first("careexchange", "Id", "801");
        assertEquals("Completed", record.get("Status"));
        // The signature is stored as a PNG data URI.
        assertTrue(((String) record.get("faxsignature_data")).startsWith("data:image/png;base64,"));
    }

    /** The provider composes a care-exchange request about a patient, up to its cover page. */
    @Test
    public void staffComposeACareExchangeRequest() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        View v = widget(home, "Care Exchange").getView();
        waitFor("the pending records", () -> ((ExpandableListView) v.findViewById(R.id.careExchangeELID)).getExpandableListAdapter() != null);
        // The Care Exchange widget's add button opens the compose screen.
        click(v.findViewById(R.id.addIV));
        AddCareExchangeActivity compose = next(home, AddCareExchangeActivity.class);
        View screen = compose.getWindow().getDecorView();
        AutoCompleteTextView regarding = screen.findViewById(R.id.regardingEditText);
        // Typing part of a name fetches suggestions into the field's adapter.
        regarding.setText("Sam");
        waitFor("suggestions", () -> regarding.getAdapter().getCount() > 0);
        // Calling the item listener for position 0 selects the first suggestion as a tap would.
        regarding.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Sam Reed, Id:" + Seed.PATIENT_ID, regarding.getText().toString());
        Spinner members = screen.findViewById(R.id.specificUserEditText);
        int community = backend.store().find("community", "patientid", Seed.PATIENT_ID, "deletestatus", "0").size();
        // Choosing the patient loads the patient's community into the member spinner, one entry
        // per active row.
        waitFor("the patient's community", () -> members.getCount() == community);
        assertEquals("Nora Hale, Status:Active, Physician", members.getItemAtPosition(0));
        click(screen.findViewById(R.id.yesRB)); // for an episode: its list shows, and goes again with No
        assertTrue(screen.findViewById(R.id.episodesSpinner).isShown());
        click(screen.findViewById(R.id.noRB));
        assertFalse(screen.findViewById(R.id.episodesSpinner).isShown());
        // Two taps on goToNextRLID reach the third step, the cover page.
        click(screen.findViewById(R.id.goToNextRLID));
        click(screen.findViewById(R.id.goToNextRLID));
        assertEquals("Cover Page 3 of 3", text(screen, R.id.stepName));
        Spinner type = screen.findViewById(R.id.requestTypeSpinner); // the cover page's request type, chosen there
        assertTrue(type.isShown());
        // Position 8 is the spinner entry that reads "Referral".
        type.setSelection(8);
        // layOut makes the spinner build its selected view, which getSelectedView returns.
        FromStartTest.layOut(type);
        assertEquals("Referral", ((android.widget.TextView) type.getSelectedView()).getText().toString());
    }

    /** The provider's "Care Community" widget, with the care recipients listed. */
    private static ExpandableListView recipients(DashboardActivity home) {
        View v = widget(home, "Care Community").getView();
        ExpandableListView list = v.findViewById(R.id.careCommunityELID);
        // Both seeded recipients must be listed before the list is handed back, so callers can tap
        // either row.
        waitFor("the care recipients", () -> list.getExpandableListAdapter() != null
                && rowWith(list, "Sam Reed") != null && rowWith(list, "Ada Lowe") != null);
        return list;
    }

    /** The provider's quick task "Care Network" (the second of Todo, Care Network); returns its screen. */
    private static View network(DashboardActivity home) {
        // Index 1 is the Care Network task in the quick tasks list.
        tapRow(home.findViewById(R.id.quickTasksRecyclerView), 1);
        // The main looper is run for 300 ms so the tap's fragment change takes effect before the
        // container is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** The latest shown dialog holding this view (progress dialogs may have opened since). */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, and only showing dialogs, so a dismissed dialog that still holds the view
        // is skipped.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        // Returning null lets a waitFor keep polling until the dialog shows.
        return null;
    }

    /** Taps until done holds, as a user taps again when the form's lists had not yet arrived. */
    private static void tapUntil(View button, java.util.function.BooleanSupplier done) {
        // A one-element array lets the lambda update the time of the last tap.
        long[] tapped = {0};
        waitFor("the tap to take", () -> {
            // The condition is checked first, so no tap follows once it holds.
            if (done.getAsBoolean()) return true;
            // Starting from 0 makes the first poll tap at once; after that the button is tapped at
            // most once every 2000 ms.
            if (System.currentTimeMillis() - tapped[0] > 2000) {
                tapped[0] = System.currentTimeMillis();
                click(button);
            }
            return false;
        });
    }
}
