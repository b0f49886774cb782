/*
 * Robolectric tests of rules behind the care community and care network screens. They cover
 * rejecting an invitation, refusing a meeting for an unapproved patient, and whose pharmacy staff
 * set. They also cover registry adds into a patient's community, the wizard's result, NPI
 * verification, paging of care recipients, and required fields. Most tests prepare the backend
 * store first, then log in and open or host a screen. They wait for replies, act through the
 * shared helpers, and assert on toasts, views and store rows.
 */
package com.elnora.blissapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.AddCareCommunityActivity;
import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.modules.careCommunity.CareCommunityWizardActivity;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.AddManualProviderFragment;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.Seed;
import backend.Store;
import backend.routes.CommunityRoutes;

/** The rules and branches the community jobs rest on, and the slips mended on their paths. */
@RunWith(RobolectricTestRunner.class)
public class CommunityRulesTest extends CommunityTestBase {

    /**
     * Rejecting row 1 removes it from the list. The community row for the other patient is kept,
     * with deletestatus set to "1". Hosting that patient's community afterwards shows it under the
     * inactive badge as 1, while the members badge reads 0.
     */
    @Test
    public void aRejectedInvitationLeavesTheListAndShowsAsAPastMember() {
        loginAs(Seed.PROVIDER_ID);
        CareCommunityFragment f = host(CareCommunityFragment.newInstance("", ""));
        ExpandableListView list = f.getView().findViewById(R.id.careCommunityELID);
        waitFor("the care recipients", () -> rows(list) == 2);
        click(row(list, 1), R.id.rejectPerson);
        waitFor("the list after rejecting", () -> rows(list) == 1);
        assertEquals("1", backend.store().first("community", "patientid", CommunityRoutes.OTHER_PATIENT_ID).get("deletestatus"));

        CareCommunityFragment ada = host(CareCommunityFragment.newInstance(CommunityRoutes.OTHER_PATIENT_ID, "Ada Lowe"));
        waitFor("Ada's community", () -> text(ada.getView(), R.id.inactiveTabCount).equals("1"));
        assertEquals("0", text(ada.getView(), R.id.membersTabCount));
    }

    /**
     * The seeded patient is marked unapproved before anything loads. The meeting count is taken
     * first, so equality after the tap shows the refusal created no meeting.
     */
    @Test
    public void aMeetingWithAnUnapprovedPatientIsRefused() {
        backend.store().update("users", Store.row("approved", "0"), "id", Seed.PATIENT_ID);
        int meetings = backend.store().find("meetings", "regarding", Seed.PATIENT_ID).size();
        loginAs(Seed.PROVIDER_ID);
        CareCommunityFragment f = host(CareCommunityFragment.newInstance("", ""));
        ExpandableListView list = f.getView().findViewById(R.id.careCommunityELID);
        waitFor("the care recipients", () -> rows(list) == 2);
        click(row(list, 0), R.id.quickMeetCall);
        waitFor("the refusal", () -> String.valueOf(lastToast()).startsWith("Sam Reed has not been approved yet"));
        assertEquals(meetings, backend.store().find("meetings", "regarding", Seed.PATIENT_ID).size());
    }

    /**
     * The patientIdLHR extra opens the screen for the seeded patient. The city prefilled as
     * "Evanston" confirms it read that patient's address. City and zip are cleared so the search
     * goes by name alone and finds one pharmacy.
     */
    @Test
    public void staffSetTheOpenedPatientsPharmacyNotTheirOwn() {
        loginAs(Seed.PROVIDER_ID);
        AddPharmacyActivity pharmacy = open(AddPharmacyActivity.class, "patientIdLHR", Seed.PATIENT_ID);
        View screen = pharmacy.getWindow().getDecorView();
        waitFor("the patient's address", () -> text(screen, R.id.pharmacyCity).equals("Evanston"));
        type(screen, R.id.pharmacyCity, "");
        type(screen, R.id.pharmacyZipCode, "");
        type(screen, R.id.pharmacyName, "lakeview");
        click(screen, R.id.search_near_by);
        ExpandableListView list = screen.findViewById(R.id.pharmacyList);
        waitFor("the pharmacies found", () -> rows(list) == 1);
        click(row(list, 0), R.id.usePharmacy);
        waitFor("the screen to close", pharmacy::isFinishing);
        // The preferred pharmacy row names the patient, and no community row uses the provider as
        // patientid.
        assertEquals(Seed.PATIENT_ID, backend.store().first("preferredpharmacy").get("patientid"));
        assertNull(backend.store().first("community", "patientid", Seed.PROVIDER_ID));
    }

    /**
     * Logged in as the patient, with patientIdLHR set to the same id. The search waits for three
     * reflected lists, then searches by the last name "carson", which gives a single result.
     */
    @Test
    public void aProviderWithoutAnAddressIsAddedFromTheRegistryToACommunity() {
        loginAs(Seed.PATIENT_ID);
        AddCareCommunityActivity add = open(AddCareCommunityActivity.class, "type", "provider", "title", "Add Care Providers",
                "patientIdLHR", Seed.PATIENT_ID);
        click(add.getWindow().getDecorView(), R.id.fromNPIMainLayout);
        Fragment npi = add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment);
        waitFor("the search lists", () -> field(npi, "affiliationArray") != null && field(npi, "categoryName2") != null
                && field(npi, "stateName") != null);
        type(npi.getView(), R.id.prov_ac_last_name, "carson");
        click(npi.getView(), R.id.searchBT);
        waitFor("the result", () -> dialogWith(R.id.careNetworkELID) != null
                && rows(dialogWith(R.id.careNetworkELID).findViewById(R.id.careNetworkELID)) == 1);
        click(row(dialogWith(R.id.careNetworkELID).findViewById(R.id.careNetworkELID), 0), R.id.addUser);
        View user = dialogWith(R.id.addCareGiverBT).findViewById(android.R.id.content);
        type(user, R.id.prov_ac_email, "johanna.carson@clinic.example");
        click(user, R.id.addCareGiverBT);
        waitFor("the screen to close", add::isFinishing);
        Map<String, Object> johanna = backend.store().first("users", "npi", "1467000002");
        // Unlike a network add, this registry add creates a community row, and its patientid is
        // the seeded patient.
        assertEquals(Seed.PATIENT_ID, backend.store().first("community", "memberid", johanna.get("id")).get("patientid"));
    }

    /**
     * The wizard starts with an empty patient id and the providerActivity and fromPop extras. With
     * these it hides its tabs and opens straight on the care recipient form.
     */
    @Test
    public void theWizardHandsTheNewPatientBackToTheActivityStep() {
        loginAs(Seed.PROVIDER_ID);
        Intent start = new Intent(context(), CareCommunityWizardActivity.class).putExtra("patientIdLHR", "")
                .putExtra("providerActivity", "providerActivity").putExtra("fromPop", true);
        ActivityController<CareCommunityWizardActivity> c = Robolectric.buildActivity(CareCommunityWizardActivity.class, start).setup();
        CareCommunityWizardActivity wizard = c.get();
        assertEquals(View.GONE, wizard.findViewById(R.id.wizardTabsLayout).getVisibility());
        Fragment form = wizard.getSupportFragmentManager().findFragmentById(R.id.wizardFragmentContainer);
        waitFor("the care recipient position", () -> !"".equals(field(form, "categoryId")));
        type(form.getView(), R.id.prov_ac_first_name, "Kai");
        type(form.getView(), R.id.prov_ac_last_name, "Stone");
        type(form.getView(), R.id.prov_ac_email, "kai.stone@mail.example");
        click(form.getView(), R.id.addCareGiverBT);
        // Saving finishes the wizard with result code 2. The result carries the new user's store
        // id as patientId and the typed first name.
        waitFor("the wizard to close", wizard::isFinishing);
        Intent result = org.robolectric.Shadows.shadowOf(wizard).getResultIntent();
        assertEquals(2, org.robolectric.Shadows.shadowOf(wizard).getResultCode());
        assertEquals(backend.store().first("users", "email", "kai.stone@mail.example").get("id"), result.getStringExtra("patientId"));
        assertEquals("Kai", result.getStringExtra("patientFirstName"));
    }

    /**
     * A verification row for the seeded org code asks for an NPI. The org code is also stored in
     * shared preferences before the screen opens, so the form can show the message from that row.
     */
    @Test
    public void anAgencyThatAsksForVerificationGetsTheNpi() {
        backend.store().insert("verifications", Store.row("orgcode", Seed.ORG_CODE, "checkfor", "Employee",
                "through", "npi", "message", "Lakeside verifies providers by their NPI"));
        loginAs(Seed.PROVIDER_ID);
        MySharedPreference.setPreference(context(), "KEY_USER_ORG_CODE", Seed.ORG_CODE);
        Activity add = open(com.elnora.blissapp.modules.careNetwork.AddCareNetworkActivity.class, "type", "provider", "title", "Add");
        AddManualProviderFragment form = (AddManualProviderFragment) ((androidx.fragment.app.FragmentActivity) add)
                .getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment);
        View v = form.getView();
        waitFor("the verification", () -> text(v, R.id.verificationMessage).equals("Lakeside verifies providers by their NPI")
                && ((android.widget.Spinner) v.findViewById(R.id.roleSpinner)).getCount() == 7);
        type(v, R.id.prov_ac_first_name, "Ian");
        type(v, R.id.prov_ac_last_name, "Moss");
        type(v, R.id.prov_ac_email, "ian.moss@clinic.example");
        // With yes chosen and the verification box empty, the add is refused with a toast. Once
        // the box is filled, the saved user is marked verified "yes" and stores the typed NPI.
        click(v, R.id.yesVerificationRB);
        click(v, R.id.addCareGiverBT);
        assertEquals("npi is required", lastToast());
        type(v, R.id.verificationField, "1467000009");
        click(v, R.id.addCareGiverBT);
        waitFor("the new provider", () -> backend.store().first("users", "email", "ian.moss@clinic.example") != null);
        Map<String, Object> ian = backend.store().first("users", "email", "ian.moss@clinic.example");
        assertEquals("yes", ian.get("verified"));
        assertEquals("1467000009", ian.get("npi"));
    }

    /**
     * Nine extra care recipients, each with an accepted community row to the provider, are added
     * to the seeded two, making 11. The first page shows 10.
     */
    @Test
    public void theCareRecipientsPageWithoutRepeats() {
        for (int i = 0; i < 9; i++) {
            Map<String, Object> p = backend.store().insert("users", Store.row("username", "p" + i, "category", "Customer",
                    "usertype", "1", "firstname", "Pat" + i, "lastname", "Stone", "orgid", Seed.ORG_ID));
            backend.store().insert("community", Store.row("patientid", p.get("id"), "memberid", Seed.PROVIDER_ID,
                    "type", "provider", "addedby", Seed.PROVIDER_ID, "acceptedon", "2024-01-01 09:00:00", "deletestatus", "0"));
        }
        loginAs(Seed.PROVIDER_ID);
        CareCommunityFragment f = host(CareCommunityFragment.newInstance("", ""));
        ExpandableListView list = f.getView().findViewById(R.id.careCommunityELID);
        waitFor("the first page", () -> rows(list) == 10);
        // With every row on screen the list asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // The 20000-pixel exact height gives the list room to lay out every loaded row.
        list.layout(0, 0, 800, 20000);
        waitFor("the second page", () -> rows(list) > 10);
        // Exactly 11 rows means the second page added only the one remaining recipient and
        // repeated none of the first ten.
        assertEquals(11, rows(list));
    }

    /**
     * The provider tab's status spinner gets 3 entries from a reply. Index 1 is "Active", and that
     * text is stored as the user's currentstatus.
     */
    @Test
    public void theWizardAddsACareProviderWithItsStatusAndANonMedicalCaregiver() {
        loginAs(Seed.PROVIDER_ID);
        CareCommunityWizardActivity wizard = open(CareCommunityWizardActivity.class);
        click(wizard.getWindow().getDecorView(), R.id.wizardProviderTab);
        View provider = wizard.getSupportFragmentManager().findFragmentById(R.id.wizardFragmentContainer).getView();
        Spinner status = provider.findViewById(R.id.statusSpinnerSPID);
        waitFor("the statuses and positions", () -> status.getCount() == 3
                && ((Spinner) provider.findViewById(R.id.positionSpinnerSPID)).getCount() > 0);
        status.setSelection(1);
        assertEquals("Active", status.getSelectedItem());
        type(provider, R.id.prov_ac_first_name, "Iris");
        type(provider, R.id.prov_ac_last_name, "Cole");
        type(provider, R.id.prov_ac_email, "iris.cole@clinic.example");
        click(provider, R.id.addCareGiverBT);
        waitFor("the new provider", () -> backend.store().first("users", "email", "iris.cole@clinic.example") != null);
        assertEquals("Active", backend.store().first("users", "email", "iris.cole@clinic.example").get("currentstatus"));

        // Switching tabs shows the caregiver form, which offers 4 non-medical positions with
        // "Caregiver" selected first. The saved user's subcategory is that position's store id.
        click(wizard.getWindow().getDecorView(), R.id.wizardCaregiverTab);
        View caregiver = wizard.getSupportFragmentManager().findFragmentById(R.id.wizardFragmentContainer).getView();
        Spinner positions = caregiver.findViewById(R.id.positionSpinnerSPID);
        waitFor("the non-medical positions", () -> positions.getCount() == 4);
        assertEquals("Caregiver", positions.getSelectedItem());
        type(caregiver, R.id.prov_ac_first_name, "Max");
        type(caregiver, R.id.prov_ac_last_name, "Dunn");
        type(caregiver, R.id.prov_ac_email, "max.dunn@mail.example");
        click(caregiver, R.id.addCareGiverBT);
        waitFor("the new caregiver", () -> backend.store().first("users", "email", "max.dunn@mail.example") != null);
        assertEquals(backend.store().first("positions", "name", "Caregiver").get("id"),
                backend.store().first("users", "email", "max.dunn@mail.example").get("subcategory"));
    }

    /**
     * An organisation with a name but no email is stopped with the string resource's prompt as a
     * toast.
     */
    @Test
    public void anAgencyWithoutAnEmailIsAskedForIt() {
        loginAs(Seed.PROVIDER_ID);
        Activity add = open(com.elnora.blissapp.modules.careNetwork.AddCareNetworkActivity.class, "type", "organization", "title", "Add Care Agency");
        View v = ((androidx.fragment.app.FragmentActivity) add).getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment).getView();
        type(v, R.id.prov_ac_first_name, "Northside Home Care");
        click(v, R.id.addCareGiverBT);
        assertEquals(add.getString(R.string.pls_enter_email), lastToast());
    }
}
