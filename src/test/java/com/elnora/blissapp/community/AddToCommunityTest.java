/*
 * Tests adding people, a preferred pharmacy and new care recipients, starting from a hosted
 * CareCommunityFragment. Each screen the fragment launches is rebuilt with Robolectric from the
 * Intent the fragment's activity started, because Robolectric records started activities instead
 * of running them. Results are checked in the users, community and preferredpharmacy tables.
 * onResume() is then called on the community fragment so that its counts or rows reload and can be
 * awaited.
 */
package com.elnora.blissapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careCommunity.AddCareCommunityActivity;
import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.modules.careCommunity.CareCommunityWizardActivity;
import com.elnora.blissapp.modules.careCommunity.fragments.AddCareProviderFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Seed;
import backend.routes.CommunityRoutes;

/** Adding people, a preferred pharmacy and new care recipients to care communities. */
@RunWith(RobolectricTestRunner.class)
public class AddToCommunityTest extends CommunityTestBase {

    @Test
    public void patientAddsAFamilyMemberByHandAndANurseFromTheDatabase() {
        loginAs(Seed.PATIENT_ID);
        CareCommunityFragment community = host(CareCommunityFragment.newInstance("", ""));
        View v = community.getView();
        // The add-family action's visibility is awaited as well as the count, so it is clicked
        // only once it is showing.
        waitFor("the members", () -> text(v, R.id.membersTabCount).equals("3")
                && v.findViewById(R.id.action_add_family).getVisibility() == View.VISIBLE);

        click(v, R.id.action_add_family);
        Intent start = nextStarted(community.getActivity());
        // patientIdLHR carries the patient whose community receives the new member.
        assertEquals(Seed.PATIENT_ID, start.getStringExtra("patientIdLHR"));
        AddCareCommunityActivity add = Robolectric.buildActivity(AddCareCommunityActivity.class, start).setup().get();
        Fragment family = add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment);
        // field() reads the fragment's categoryId. Waiting until it is non-empty keeps the save
        // from running before the position has arrived; the last test shows the refusal a save
        // gets without one.
        waitFor("the family position", () -> !"".equals(field(family, "categoryId")));
        View form = family.getView();
        type(form, R.id.prov_ac_first_name, "Mia");
        type(form, R.id.prov_ac_last_name, "Reed");
        type(form, R.id.prov_ac_email, "mia.reed@mail.example");
        click(form, R.id.addCareGiverBT);
        // The new user is found by the email typed into the form.
        waitFor("the new member", () -> backend.store().first("users", "email", "mia.reed@mail.example") != null);
        Map<String, Object> mia = backend.store().first("users", "email", "mia.reed@mail.example");
        assertEquals("32", mia.get("subcategory"));
        assertEquals("family", backend.store().first("community", "memberid", mia.get("id")).get("type"));
        // A successful save clears the form for the next entry, so the first-name field returns to
        // empty.
        waitFor("the form cleared", () -> text(form, R.id.prov_ac_first_name).isEmpty());

        // The search tab replaces the fragment in the same container. The wait compares against
        // the family fragment to be sure the replacement has happened and already has a view.
        click(add.getWindow().getDecorView(), R.id.fromNPILayout);
        waitFor("the search tab", () -> add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment).getView() != null
                && add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment) != family);
        View search = add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment).getView();
        // On this tab the first-name field acts as the search box. After the pick, the header
        // shows the chosen nurse's full name.
        pickFirst(search.findViewById(R.id.prov_ac_first_name), "Owen");
        assertEquals("Owen Carter", text(search, R.id.headerInfoTV));
        click(search, R.id.addUserBT);
        // Adding from search closes the screen. The invitation row keeps an empty acceptedon,
        // unlike the link the provider creates in the wizard test.
        waitFor("the screen to close", add::isFinishing);
        Map<String, Object> invitation = backend.store().first("community", "memberid", CommunityRoutes.NURSE_ID);
        assertEquals(Seed.PATIENT_ID, invitation.get("patientid"));
        assertEquals("", invitation.get("acceptedon"));

        // onResume() is called by hand so the fragment reloads. Five is the 3 seeded members plus
        // the family member and the invited nurse.
        community.onResume();
        waitFor("five members with the invited nurse", () -> text(v, R.id.membersTabCount).equals("5"));
    }

    @Test
    public void patientFindsAPharmacyAndMakesItPreferred() {
        loginAs(Seed.PATIENT_ID);
        CareCommunityFragment community = host(CareCommunityFragment.newInstance("", ""));
        waitFor("the members", () -> text(community.getView(), R.id.membersTabCount).equals("3"));
        click(community.getView(), R.id.action_add_pharmacy);
        AddPharmacyActivity pharmacy = Robolectric.buildActivity(AddPharmacyActivity.class,
                nextStarted(community.getActivity())).setup().get();
        View screen = pharmacy.getWindow().getDecorView();
        // The city is awaited because the patient's address arrives after the screen has started.
        waitFor("the patient's address", () -> text(screen, R.id.pharmacyCity).equals("Evanston"));
        assertEquals("Illinois", text(screen, R.id.pharmacyState));

        click(screen, R.id.search_near_by);
        ExpandableListView list = screen.findViewById(R.id.pharmacyList);
        waitFor("the pharmacies found", () -> rows(list) == 1);
        assertEquals("Evanston Drug", text(row(list, 0), R.id.nameHeaderTV));
        assertEquals("847-555-0160", text(row(list, 0), R.id.phoneHeaderTV));
        click(screen, R.id.fromMapsLayout);
        // The map fragment's view is read by position: its first child is a ViewGroup whose second
        // child is a label with a filled circle before the pharmacy name.
        ViewGroup mapView = (ViewGroup) pharmacy.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        ViewGroup map = (ViewGroup) mapView.getChildAt(0);
        assertEquals("\u25cf Evanston Drug", ((TextView) map.getChildAt(1)).getText().toString());

        click(row(list, 0), R.id.usePharmacy);
        waitFor("the screen to close", pharmacy::isFinishing);
        // The registered pharmacy is found by its ncpdpid. Its users id must equal the pharmacyid
        // on the patient's preferredpharmacy row.
        Map<String, Object> registered = backend.store().first("users", "ncpdpid", "1460037");
        assertEquals("Evanston Drug", registered.get("businessname"));
        assertEquals(registered.get("id"), backend.store().first("preferredpharmacy", "patientid", Seed.PATIENT_ID).get("pharmacyid"));
        community.onResume();
        // The count goes from 3 to 4 once the pharmacy is a member.
        waitFor("the pharmacy among the members", () -> text(community.getView(), R.id.membersTabCount).equals("4"));
    }

    @Test
    public void providerAddsACareRecipientThroughTheWizard() {
        loginAs(Seed.PROVIDER_ID);
        CareCommunityFragment community = host(CareCommunityFragment.newInstance("", ""));
        ExpandableListView list = community.getView().findViewById(R.id.careCommunityELID);
        waitFor("the care recipients", () -> rows(list) == 2);
        click(community.getView(), R.id.addIV);
        CareCommunityWizardActivity wizard = Robolectric.buildActivity(CareCommunityWizardActivity.class,
                nextStarted(community.getActivity())).setup().get();
        Fragment recipient = wizard.getSupportFragmentManager().findFragmentById(R.id.wizardFragmentContainer);
        View form = recipient.getView();
        // Waits for both the position and the affiliation spinner's two entries. The preselected
        // entry is the seeded organization, written as its code, a comma and its name.
        waitFor("the forms' lists", () -> !"".equals(field(recipient, "categoryId"))
                && ((Spinner) form.findViewById(R.id.affiliationSpinner)).getCount() == 2);
        assertEquals(Seed.ORG_CODE + ", " + Seed.ORG_NAME, ((Spinner) form.findViewById(R.id.affiliationSpinner)).getSelectedItem());
        type(form, R.id.prov_ac_first_name, "Leo");
        type(form, R.id.prov_ac_last_name, "Grant");
        type(form, R.id.prov_ac_email, "leo.grant@mail.example");
        click(form, R.id.addCareGiverBT);
        waitFor("the new care recipient", () -> backend.store().first("users", "email", "leo.grant@mail.example") != null);
        Map<String, Object> leo = backend.store().first("users", "email", "leo.grant@mail.example");
        assertEquals("Customer", leo.get("category"));
        assertEquals(Seed.ORG_ID, leo.get("orgid"));
        assertNotEquals("", backend.store().first("community", "patientid", leo.get("id"), "memberid", Seed.PROVIDER_ID).get("acceptedon"));
        waitFor("the message", () -> "Leo Grant has been added as a care recipient".equals(lastToast()));

        community.onResume();
        waitFor("three care recipients", () -> rows(list) == 3);
        assertEquals("Leo Grant", text(row(list, 2), R.id.headerInfoTV));
    }

    @Test
    public void addingAProviderBeforeThePositionsArriveAsksForAValueInsteadOfCrashing() {
        loginAs(Seed.PROVIDER_ID);
        View form = host(AddCareProviderFragment.newInstance(Seed.PATIENT_ID, "")).getView();
        type(form, R.id.prov_ac_first_name, "Ann");
        type(form, R.id.prov_ac_last_name, "Cole");
        type(form, R.id.prov_ac_email, "ann.cole@mail.example");
        click(form, R.id.addCareGiverBT);
        assertEquals("Value required", lastToast());
    }
}
