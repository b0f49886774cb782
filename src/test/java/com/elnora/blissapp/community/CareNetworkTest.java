/*
 * Robolectric tests of the care network screen as the seeded provider sees it: its four tab
 * badges, the list each tab loads, and adding people to the network by hand or from an NPI
 * registry search. Each test logs in and hosts the fragment through network(). It then waits for
 * replies from the test backend before reading views. Add screens are built from the intent the
 * fragment started, and their outcome is checked both in the form and in the backend store's rows.
 */
package com.elnora.blissapp.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careNetwork.AddCareNetworkActivity;
import com.elnora.blissapp.modules.careNetwork.fragements.CareNetworkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Seed;

/** The care network's tabs, and adding to the network by hand or from an NPI search. */
@RunWith(RobolectricTestRunner.class)
public class CareNetworkTest extends CommunityTestBase {

    /**
     * Reads the four tab badges in a fixed order: providers, agencies, office roles, care
     * recipients. A joined string such as "3 1 1 2" then checks every badge in one assertion.
     */
    private static String[] counts(View v) {
        return new String[]{text(v, R.id.providerTabCount), text(v, R.id.careAgencyTabCount),
                text(v, R.id.officeRolesTabCount), text(v, R.id.careRecipientTabCount)};
    }

    /**
     * Login comes before hosting so the fragment's first load runs as the provider. The wait needs
     * both a filled provider badge and at least one list row, so no test reads the screen before
     * the first page has been handled.
     */
    private static CareNetworkFragment network() {
        loginAs(Seed.PROVIDER_ID);
        CareNetworkFragment f = host(CareNetworkFragment.newInstance("", ""));
        waitFor("the network counts", () -> !text(f.getView(), R.id.providerTabCount).isEmpty()
                && rows(f.getView().findViewById(R.id.careNetworkELID)) > 0);
        return f;
    }

    /**
     * getNextStartedActivity hands back each started intent once, in order. Call this once per
     * tap, right after it, or the add screen would be built from an older or missing intent.
     */
    private static AddCareNetworkActivity openAdd(CareNetworkFragment f, int button) {
        click(f.getView(), button);
        return Robolectric.buildActivity(AddCareNetworkActivity.class, nextStarted(f.getActivity())).setup().get();
    }

    /**
     * Looked up again on each call rather than kept, because tapping a source tab in the add
     * screen puts a different fragment in this container.
     */
    private static Fragment shown(AddCareNetworkActivity add) {
        return add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment);
    }

    @Test
    public void providerBrowsesTheNetworkTabs() {
        CareNetworkFragment f = network();
        View v = f.getView();
        // The provider tab is shown first, so the list holds the provider badge's 3 rows.
        assertEquals("3 1 1 2", String.join(" ", counts(v)));
        ExpandableListView list = v.findViewById(R.id.careNetworkELID);
        assertEquals(3, rows(list));
        assertEquals("Omar Reyes", text(row(list, 0), R.id.textViewName));
        assertEquals("Ella Reed", text(row(list, 1), R.id.textViewName));
        assertEquals("Registered Nurse", text(row(list, 2), R.id.textViewCategory));

        // Every tab reloads the same list view, so each wait is on the row count that tab's badge
        // showed: office roles 1, care recipients 2, agencies 1.
        click(v, R.id.officeRolesLibraryLayout);
        waitFor("the office roles", () -> rows(list) == 1);
        assertEquals("Ruth Park", text(row(list, 0), R.id.textViewName));
        assertEquals("Just Registered", text(row(list, 0), R.id.textViewStatus));
        click(v, R.id.careRecipientLayout);
        waitFor("the care recipients", () -> rows(list) == 2);
        assertEquals("Ada Lowe", text(row(list, 1), R.id.textViewName));
        click(v, R.id.careAgencyLayout);
        waitFor("the agencies", () -> rows(list) == 1);
        assertEquals("Lakeside Home Care", text(row(list, 0), R.id.textViewName));
        // The store holds two users of usertype "1" in the seeded organisation, the same number
        // the care recipient badge showed.
        assertEquals(2, backend.store().find("users", "orgid", Seed.ORG_ID, "usertype", "1").size());
    }

    /** A page that arrives for the tab just left is not added to the next tab's list. */
    @Test
    public void switchingTabsKeepsTheLeftTabsPageOutOfTheNewList() throws InterruptedException {
        CareNetworkFragment f = network();
        View v = f.getView();
        ExpandableListView list = v.findViewById(R.id.careNetworkELID);
        // performClick alone leaves the main looper unrun, so the care recipients' reply stays
        // queued behind the next tap.
        v.findViewById(R.id.careRecipientLayout).performClick();
        enableTaps(); // the next tap comes before the first tab's page is handled
        Thread.sleep(500); // the care recipients' page arrives but is not handled yet
        // click runs the looper, so both pending replies are handled here. The wait ends when the
        // agency row is last. A count of exactly 1 then shows the care recipients' 2 rows were not
        // appended to it.
        click(v, R.id.careAgencyLayout);
        waitFor("the agencies", () -> rows(list) > 0
                && "Lakeside Home Care".equals(text(row(list, rows(list) - 1), R.id.textViewName)));
        assertEquals(1, rows(list));
    }

    @Test
    public void providerAddsAPhysicianAndACareRecipientByHand() {
        CareNetworkFragment f = network();
        AddCareNetworkActivity add = openAdd(f, R.id.action_add_providers);
        View form = shown(add).getView();
        Spinner roles = form.findViewById(R.id.roleSpinner);
        // The spinner is filled by a reply, so it is set only once all 7 roles are there. Index 1
        // picks the second role. roleId, read by reflection, is set by the selection listener, and
        // that listener runs on the looper.
        waitFor("the roles", () -> roles.getCount() == 7);
        roles.setSelection(1);
        waitFor("the pick", () -> "33".equals(field(shown(add), "roleId")));
        type(form, R.id.prov_ac_first_name, "Ian");
        type(form, R.id.prov_ac_last_name, "Moss");
        type(form, R.id.prov_ac_email, "ian.moss@clinic.example");
        click(form, R.id.addCareGiverBT);
        // A cleared first-name box marks a finished add. The new user carries the chosen role "33"
        // and the seeded organisation, but gets no community row.
        waitFor("the form cleared", () -> text(form, R.id.prov_ac_first_name).isEmpty());
        Map<String, Object> ian = backend.store().first("users", "email", "ian.moss@clinic.example");
        assertEquals("33", ian.get("subcategory"));
        assertEquals(Seed.ORG_ID, ian.get("orgid"));
        assertNull(backend.store().first("community", "memberid", ian.get("id")));

        // The care recipient form can only submit once a reply has filled its categoryId, so the
        // test waits for it to be non-empty.
        AddCareNetworkActivity addPatient = openAdd(f, R.id.action_add_patient);
        Fragment patientForm = shown(addPatient);
        waitFor("the care recipient position", () -> !"".equals(field(patientForm, "categoryId")));
        type(patientForm.getView(), R.id.prov_ac_first_name, "Zoe");
        type(patientForm.getView(), R.id.prov_ac_last_name, "Hart");
        type(patientForm.getView(), R.id.prov_ac_email, "zoe.hart@mail.example");
        click(patientForm.getView(), R.id.addCareGiverBT);
        waitFor("the new care recipient", () -> backend.store().first("users", "email", "zoe.hart@mail.example") != null);
        assertEquals("Customer", backend.store().first("users", "email", "zoe.hart@mail.example").get("category"));

        // onResume is called by hand to reload the badges: providers go from 3 to 4 and care
        // recipients from 2 to 3, one for each person added.
        f.onResume();
        waitFor("the new counts", () -> text(f.getView(), R.id.providerTabCount).equals("4")
                && text(f.getView(), R.id.careRecipientTabCount).equals("3"));
    }

    /** With no position to pick for office staff, a filled form's add adds no one instead of crashing. */
    @Test
    public void addingOfficeStaffWithoutAPositionAddsNoOne() {
        // The positions for usertype "5" are deleted before the screen loads, so its position
        // reply comes back empty.
        backend.store().delete("positions", "usertype", "5");
        CareNetworkFragment f = network();
        AddCareNetworkActivity add = openAdd(f, R.id.action_add_staff);
        View form = shown(add).getView();
        waitFor("the empty position list", () -> "No positions for this user type".equals(lastToast()));
        type(form, R.id.prov_ac_first_name, "Lena");
        type(form, R.id.prov_ac_last_name, "Cole");
        type(form, R.id.prov_ac_email, "lena.cole@clinic.example");
        // After the tap, no user with this email exists and the first name is still typed, so the
        // form was neither sent nor cleared.
        click(form, R.id.addCareGiverBT);
        assertNull(backend.store().first("users", "email", "lena.cole@clinic.example"));
        assertEquals("Lena", text(form, R.id.prov_ac_first_name));
    }

    @Test
    public void providerAddsAProviderFoundInTheNpiRegistry() {
        CareNetworkFragment f = network();
        AddCareNetworkActivity add = openAdd(f, R.id.action_add_providers);
        // The tap swaps the add container's fragment. The wait holds until the fragment that owns
        // searchBT is the one shown.
        click(add.getWindow().getDecorView(), R.id.fromNPIMainLayout);
        waitFor("the NPI tab", () -> shown(add).getView() != null && shown(add).getView().findViewById(R.id.searchBT) != null);
        Fragment npi = shown(add);
        View form = npi.getView();
        // The search is tapped only once the state spinner has 3 entries and both reflected lists
        // are non-null.
        waitFor("the search lists", () -> ((Spinner) form.findViewById(R.id.stateSpinner)).getCount() == 3
                && field(npi, "affiliationArray") != null && field(npi, "categoryName2") != null);
        // A partial first name, "joh", returns two results. dialogWith finds the results dialog
        // even if a progress dialog opened after it.
        type(form, R.id.prov_ac_first_name, "joh");
        click(form, R.id.searchBT);
        waitFor("the results", () -> dialogWith(R.id.careNetworkELID) != null
                && rows(dialogWith(R.id.careNetworkELID).findViewById(R.id.careNetworkELID)) == 2);
        ExpandableListView results = dialogWith(R.id.careNetworkELID).findViewById(R.id.careNetworkELID);
        assertEquals("JOHANNA CARSON", text(row(results, 1), R.id.headerInfoTV));
        assertEquals("NPI 1467000002", text(row(results, 1), R.id.subcategory));

        // Adding from result row 1 opens a user dialog with the last name filled from that result.
        // The email still has to be typed before the add.
        click(row(results, 1), R.id.addUser);
        Dialog user = dialogWith(R.id.addCareGiverBT);
        assertEquals("CARSON", text(user.findViewById(android.R.id.content), R.id.prov_ac_last_name));
        type(user.findViewById(android.R.id.content), R.id.prov_ac_email, "johanna.carson@clinic.example");
        click(user.findViewById(android.R.id.content), R.id.addCareGiverBT);
        // The add screen finishing marks the save. The user found by NPI belongs to the seeded
        // organisation and has no community row.
        waitFor("the screen to close", add::isFinishing);
        Map<String, Object> johanna = backend.store().first("users", "npi", "1467000002");
        assertNotNull(johanna);
        assertEquals(Seed.ORG_ID, johanna.get("orgid"));
        assertNull(backend.store().first("community", "memberid", johanna.get("id")));

        // After a registry add, the provider badge rises from 3 to 4, as it does for a manual add.
        f.onResume();
        waitFor("the new count", () -> text(f.getView(), R.id.providerTabCount).equals("4"));
    }
}
