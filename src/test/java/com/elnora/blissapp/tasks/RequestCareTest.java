/*
 * Drives the request-for-care screens under Robolectric with a seeded backend store. It lists
 * requests by status and moves one on from its row, walks the multi-step form for a medication
 * refill and a tech request, and attaches documents. Each test seeds rows and logs in. It then
 * hosts the list fragment or builds the step activity, often from the intent the previous screen
 * started, and checks widget text and the rows written to the store. The form advances by repeated
 * clicks on the same setUpActivityBT button: details and priority, then documents, then
 * assignment.
 */
package com.elnora.blissapp.tasks;

import static backend.Store.row;
import static com.elnora.blissapp.tasks.Screens.click;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.requestCare.AddRequestCareActivity;
import com.elnora.blissapp.modules.requestCare.RequestCareActivity;
import com.elnora.blissapp.modules.requestCare.fagments.RequestCareFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import backend.Seed;

/** Requests for care: the list by status (RequestCareFragment) and a new request (AddRequestCareActivity, RequestCareActivity). */
@RunWith(RobolectricTestRunner.class)
public class RequestCareTest extends AppTest {

    /**
     * The list is taken as loaded once the open-tab count shows any text, "0" included.
     */
    private View openList() {
        View view = Screens.host(RequestCareFragment.newInstance("", ""));
        waitFor("the requests", () -> !text(view, R.id.OpenedTabCount).isEmpty());
        return view;
    }

    @Test
    public void listsRequestsByStatusAndMovesOneOn() {
        // Seeds one open supplies request with priority Today. Its in-process, resolve and expunge
        // times are all zero.
        Map<String, Object> request = backend.store().insert("requestcare", row("RequestedBy", Seed.PATIENT_ID, "typeofrequest", "supplies",
                "medicationdata", "Supplies", "Issuedata", "Diabetic strips", "comment", "Diabetic strips<br/>Priority: Today",
                "priority", "Today", "stt", "Open", "cdate", "2025-01-02 09:00:00", "IssueInprocessTime", "0000-00-00 00:00:00",
                "IssueResolveTime", "0000-00-00 00:00:00", "IssueExpungedTime", "0000-00-00 00:00:00"));
        loginAs(Seed.PATIENT_ID);
        View view = openList();
        ExpandableListView list = view.findViewById(R.id.requestCareELID);
        // The open request counts only in the open tab.
        assertEquals("1", text(view, R.id.OpenedTabCount));
        assertEquals("0", text(view, R.id.InProcessConfirmationTabCount));
        View first = Screens.row(list, 0);
        assertEquals("Supplies", text(first, R.id.textViewCategory));
        assertEquals("Diabetic strips", text(first, R.id.textViewIssue));
        View priority = first.findViewById(R.id.textViewPriority);
        // The priority value's label is the first child of the value's parent layout.
        assertEquals("Priority", ((android.widget.TextView) ((android.view.ViewGroup) priority.getParent()).getChildAt(0)).getText().toString());
        assertEquals("Today", text(first, R.id.textViewPriority));

        Spinner status = first.findViewById(R.id.statusSpinner);
        // The selection listener is invoked directly with position 1 after setSelection. That
        // moves the request to "In Process".
        status.setSelection(1);
        status.getOnItemSelectedListener().onItemSelected(status, null, 1, 1);
        waitFor("the request to move on", () -> text(view, R.id.InProcessConfirmationTabCount).equals("1"));
        assertEquals("0", text(view, R.id.OpenedTabCount));
        // The open tab is now empty, so its no-data text shows.
        assertEquals(View.VISIBLE, view.findViewById(R.id.dataAvailableTVID).getVisibility());
        Map<String, Object> moved = backend.store().first("requestcare", "id", request.get("id"));
        assertEquals("In Process", moved.get("stt"));
        // The status change is stored along with the user who made it.
        assertEquals(Seed.PATIENT_ID, moved.get("IssueInprocessby"));

        // The open tab's reload may still be on its way and then replaces the list: tap the tab again, as a user would.
        long[] tapped = {0};
        // Until one row shows with the no-data text hidden, the in-process tab is re-tapped at
        // most every 2000 ms. Because tapped starts at 0, the first miss taps at once.
        waitFor("the in-process requests", () -> {
            boolean shown = rows(list) == 1 && view.findViewById(R.id.dataAvailableTVID).getVisibility() == View.GONE;
            if (!shown && System.currentTimeMillis() - tapped[0] > 2000) {
                tapped[0] = System.currentTimeMillis();
                click(view.findViewById(R.id.InProcessConfirmationLLID));
            }
            return shown;
        });
    }

    @Test
    public void sendsAMedicationRefillRequestThatShowsInTheList() {
        // Adds a medication prescribed by the provider, so the refill list has one known entry.
        backend.store().insert("medications", row("CustomerID", Seed.PATIENT_ID, "MedicationName", "Warfarin", "PrescribedBy", Seed.PROVIDER_ID));
        // The count covers all the patient's medications, seeded ones included, so the wait
        // matches the full list size.
        int pills = backend.store().find("medications", "CustomerID", Seed.PATIENT_ID).size();
        loginAs(Seed.PATIENT_ID);
        View view = openList();
        click(view.findViewById(R.id.addIV));
        AddRequestCareActivity kinds = Robolectric.buildActivity(AddRequestCareActivity.class,
                Screens.started((Activity) view.getContext())).setup().get();
        // Both kinds of request must be visible before one is chosen.
        waitFor("the kinds of request", () -> kinds.findViewById(R.id.medicationRefillLayout).getVisibility() == View.VISIBLE
                && kinds.findViewById(R.id.systemTechLayout).getVisibility() == View.VISIBLE);
        click(kinds.findViewById(R.id.medicationRefillLayout));
        Intent refill = Screens.started(kinds);
        assertEquals("medication", refill.getStringExtra("Typeofrequest"));

        RequestCareActivity steps = Robolectric.buildActivity(RequestCareActivity.class, refill).setup().get();
        RecyclerView meds = steps.findViewById(R.id.medications_recycler_view);
        waitFor("the patient's medications", () -> meds.getAdapter() != null && meds.getAdapter().getItemCount() == pills);
        // Creates and binds a holder for the last item, the medication just added, instead of
        // relying on laid-out child views.
        RecyclerView.ViewHolder med = meds.getAdapter().createViewHolder(meds, 0);
        meds.getAdapter().bindViewHolder(med, pills - 1);
        click(med.itemView.findViewById(R.id.cbMedicationName));
        // Few days then Today leaves Today as the stored priority.
        click(steps.findViewById(R.id.fewDaysRadioButton));
        click(steps.findViewById(R.id.todayRadioButton));
        click(steps.findViewById(R.id.setUpActivityBT));
        // The first step leads to the documents step. The next click passes it with nothing
        // attached.
        assertEquals("Request care (Step 2 of 3)\nAdd documents", steps.headerTitleTV.getText().toString());
        click(steps.findViewById(R.id.setUpActivityBT));

        click(steps.findViewById(R.id.assignToGroup));
        Spinner groups = steps.findViewById(R.id.groupSpinnerSPID);
        waitFor("the groups", () -> groups.getAdapter() != null);
        // The group listener is called directly for position 0 to pick the first group.
        groups.getOnItemSelectedListener().onItemSelected(groups, null, 0, 0);
        ((EditText) steps.findViewById(R.id.notesETEdit)).setText(" Please call first.");
        click(steps.findViewById(R.id.setUpActivityBT));
        waitFor("the sent request", steps::isFinishing);

        Map<String, Object> sent = backend.store().first("requestcare", "RequestedBy", Seed.PATIENT_ID);
        assertEquals("Medication Refill", sent.get("medicationdata"));
        assertEquals("Today", sent.get("priority"));
        assertEquals("Assign to group", sent.get("selectgroup"));
        // The notes are appended to the stored comment, so only its ending is checked.
        assertTrue(String.valueOf(sent.get("comment")).endsWith("Please call first."));
        // The provider's notification and followup "1" may be written after the activity finishes,
        // so both are awaited.
        waitFor("the group told", () -> backend.store().first("requestnotifications", "requestid", sent.get("id"), "userid", Seed.PROVIDER_ID) != null
                && "1".equals(backend.store().first("requestcare", "id", sent.get("id")).get("followup")));

        View again = openList();
        assertEquals("1", text(again, R.id.OpenedTabCount));
        // The list shows the chosen medication's name as the issue.
        assertEquals("Warfarin", text(Screens.row(again.findViewById(R.id.requestCareELID), 0), R.id.textViewIssue));
    }

    @Test
    public void aCareCommunityMemberIsNotKeptWhenTheProviderOptionIsChosen() {
        // Puts the provider in the patient's care community, so the member spinner has an entry to
        // pick.
        backend.store().insert("community", row("patientid", Seed.PATIENT_ID, "memberid", Seed.PROVIDER_ID, "type", "provider",
                "addedby", Seed.PATIENT_ID, "acceptedon", "2025-01-02 09:00:00", "deletestatus", "0"));
        loginAs(Seed.PATIENT_ID);
        RequestCareActivity steps = Robolectric.buildActivity(RequestCareActivity.class, new Intent(context(), RequestCareActivity.class)
                .putExtra("Typeofrequest", "tech").putExtra("patientId", Seed.PATIENT_ID)).setup().get();
        click(steps.findViewById(R.id.cantHearCB));
        click(steps.findViewById(R.id.todayRadioButton));
        click(steps.findViewById(R.id.setUpActivityBT));
        click(steps.findViewById(R.id.setUpActivityBT)); // no attachments

        click(steps.findViewById(R.id.assignToIndividual));
        click(steps.findViewById(R.id.careCommunityRB));
        Spinner members = steps.findViewById(R.id.categorySpinnerSPID);
        waitFor("the care community", () -> members.getAdapter() != null);
        // Picks the first community member through the listener.
        members.getOnItemSelectedListener().onItemSelected(members, null, 0, 0);
        click(steps.findViewById(R.id.providerRB)); // and no provider searched for
        click(steps.findViewById(R.id.setUpActivityBT));
        // The expected text is pls_sel_individual with its periods removed. A missing toast
        // compares as null and fails the check, so the earlier member choice must not count once
        // the provider option is chosen.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertEquals(steps.getString(R.string.pls_sel_individual).replace(".", ""), toast == null ? null : text(toast.getView(), R.id.text));
    }

    @Test
    public void aPdfAttachedAfterACancelledImagePickCountsAsADocument() throws Exception {
        loginAs(Seed.PATIENT_ID);
        RequestCareActivity steps = Robolectric.buildActivity(RequestCareActivity.class, new Intent(context(), RequestCareActivity.class)
                .putExtra("Typeofrequest", "tech").putExtra("patientId", Seed.PATIENT_ID)).setup().get();
        click(steps.findViewById(R.id.cantHearCB));
        click(steps.findViewById(R.id.todayRadioButton));
        click(steps.findViewById(R.id.setUpActivityBT));
        // Grants storage permissions so the pick buttons can start their pickers.
        Shadows.shadowOf(steps.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        click(steps.findViewById(R.id.selectImage));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickFromGallery));
        // The gallery pick comes back cancelled with no data.
        Shadows.shadowOf(steps).receiveResult(Shadows.shadowOf(steps).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        File pdf = new File(context().getCacheDir(), "router-manual.pdf");
        // Writes a small file beginning with a PDF header into the cache dir.
        Files.write(pdf.toPath(), "%PDF-1.4 router manual".getBytes());
        click(steps.findViewById(R.id.selectFile));
        // The file pick returns OK with that file's URI.
        Shadows.shadowOf(steps).receiveResult(Shadows.shadowOf(steps).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pdf)));
        // The upload row is found by filename. The document then counts under documents while
        // images stay at "0", so the cancelled gallery pick added nothing.
        waitFor("the upload", () -> backend.store().first("uploads", "filename", "router-manual.pdf") != null);
        waitFor("the document shown", () -> text(steps.getWindow().getDecorView(), R.id.documentsTabCount).equals("1"));
        assertEquals("0", text(steps.getWindow().getDecorView(), R.id.imagesTabCount));
    }
}
