/*
 * Opens SoapNoteActivity and CustomFormActivity directly, with the patientId and shiftId extras
 * that CallFeedbackActivity passes, for the seeded Home visit row. The main test walks the note's
 * tabs with the shared Next button and adds an ICD code. It checks that the submit step refuses to
 * go on without a signature, then signs and checks the stored encounter, and finally follows to
 * SendEncounterActivity to sign and fax the notes. Other tests cover the heart finding (through
 * VisitStepsTest's helpers), the form's final link, a care plan consult whose feedback leads to
 * the form, and two assessment-tab cases.
 */
package com.elnora.blissapp.activities;

import static com.elnora.blissapp.activities.Screens.follow;
import static com.elnora.blissapp.activities.Screens.rowWith;
import static com.elnora.blissapp.activities.Screens.text;
import static com.elnora.blissapp.activities.Screens.toastText;
import static com.elnora.blissapp.activities.VisitStepsTest.assertTheIrregularRhythmIsStored;
import static com.elnora.blissapp.activities.VisitStepsTest.click;
import static com.elnora.blissapp.activities.VisitStepsTest.noteAnIrregularRhythmAndSign;
import static com.elnora.blissapp.activities.VisitStepsTest.sign;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.CallFeedbackActivity;
import com.elnora.blissapp.modules.activities.CustomFormActivity;
import com.elnora.blissapp.modules.activities.SoapNoteActivity;
import com.elnora.blissapp.modules.activities.addConsult.SendEncounterActivity;
import com.elnora.blissapp.modules.activities.addConsult.interfaces.OnCreateAppointmentEvent;
import com.elnora.blissapp.modules.activities.addConsult.models.CreateAppointmentData;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.ClinicalFormFragment;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;

import retrofit2.Response;

/** The SOAP note on its own screen, the encounter sent from it, and the visit's custom form. */
@RunWith(RobolectricTestRunner.class)
public class SoapNoteTest extends AppTest {

    /** Opened as CallFeedbackActivity opens the note and the form after a visit. */
    private static <A extends Activity> A open(Class<A> type, Object shiftId) {
        // Each call logs in as the provider again, so every test opened through it acts as the
        // provider.
        loginAs(Seed.PROVIDER_ID);
        // The shift id is passed as a string extra; the form test later reads it back with
        // getStringExtra.
        Intent intent = new Intent(context(), type).putExtra("patientId", Seed.PATIENT_ID).putExtra("shiftId", shiftId.toString());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The assessment tab's code list, once it holds the patient's two codes. */
    private static RecyclerView patientsCodes(SoapNoteActivity note) {
        // The code list on the assessment tab; the patient starts with two codes, so tests that
        // add one then wait for three.
        RecyclerView codes = note.findViewById(R.id.recyclerView);
        // The adapter is set only after the codes load, so both the null check and the count of
        // two are needed.
        waitFor("the patient's codes", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 2);
        return codes;
    }

    private Map<String, Object> visit() {
        // Looked up again on every call, so a later assert reads the row's fields as they are at
        // that point.
        return backend.store().first("activities", "ActivityName", "Home visit");
    }

    @Test
    public void providerWritesANoteThenSignsAndSendsTheEncounter() {
        // The shift id ties together the visit row, the encounter, the signature and the form URL
        // that the later asserts check.
        Object shiftId = visit().get("Shift_Id");
        SoapNoteActivity note = open(SoapNoteActivity.class, shiftId);
        EditText subjective = note.findViewById(R.id.subjectiveETEdit);
        // The subjective text is prefilled from the patient's conditions, so the presence of the
        // code I10 shows the prefill has happened.
        waitFor("the prefilled subjective text", () -> subjective.getText().toString().contains("I10"));
        // Appending keeps the prefilled text; the appended line is what the stored encounter is
        // checked for later.
        subjective.append("\nSleeps better since the last visit");
        // The first Next moves from the subjective tab to the objective tab, where the observation
        // field lives.
        click(note.findViewById(R.id.setUpActivityBT));
        ((EditText) note.findViewById(R.id.observationNote)).setText("Alert and oriented");
        // The second Next reaches the assessment tab, which holds the code list.
        click(note.findViewById(R.id.setUpActivityBT));
        RecyclerView codes = patientsCodes(note);
        // Opens the add-code dialog, which the next line picks up as the most recent dialog.
        click(note.findViewById(R.id.add_icd_new_button));
        Dialog add = ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) add.findViewById(R.id.description)).setText("Type 2 diabetes mellitus without complications", false);
        ((AutoCompleteTextView) add.findViewById(R.id.icd_search)).setText("E11.9", false);
        // Saving the dialog adds the code to the list asynchronously, so the count is awaited
        // instead of read at once.
        add.findViewById(R.id.saveICD).performClick();
        waitFor("the added code", () -> codes.getAdapter().getItemCount() == 3);

        // Signature tab (the visit's code order is saved), then the submit step: no signature, nothing sent.
        click(note.findViewById(R.id.setUpActivityBT));
        // From the signature tab, Next reaches the extra submit step that only the standalone note
        // has; its button label shows this.
        click(note.findViewById(R.id.setUpActivityBT));
        // The label is compared with the app's string resource instead of a literal.
        assertEquals(context().getString(R.string.submit), text(note.getWindow().getDecorView(), R.id.nextBtnID2));
        // Submitting with no signature must show the signature-required toast.
        click(note.findViewById(R.id.setUpActivityBT));
        assertEquals(context().getString(R.string.signature_requied), toastText());
        // The refused submit has stored no encounter for this shift.
        assertTrue(backend.store().find("encounters", "shiftID", shiftId).isEmpty());
        // Goes back to the signature tab through its own tab header instead of the Next button.
        click(note.findViewById(R.id.fromSignatureLayout));
        // Tapping the pad's area opens the signature dialog that sign draws on.
        click(note.findViewById(R.id.rel_signaturePad));
        sign();
        // Two taps are needed: one moves from the signature tab to the submit step, the other
        // submits.
        click(note.findViewById(R.id.setUpActivityBT));
        click(note.findViewById(R.id.setUpActivityBT));
        // peek leaves the recorded intent in place, so follow can take it below.
        waitFor("the encounter screen", () -> shadowOf(note).peekNextStartedActivity() != null);
        // The saved code order holds three entries: the two seeded codes plus the one added.
        assertEquals(3, ((List<?>) visit().get("icdorder")).size());
        Map<String, Object> encounter = backend.store().first("encounters", "shiftID", shiftId);
        assertTrue(encounter.get("subjective").toString().contains("Sleeps better since the last visit"));
        assertEquals("Alert and oriented", encounter.get("observation"));
        // The encounter records which user wrote it, here the provider who opened the note.
        assertEquals(Seed.PROVIDER_ID, encounter.get("loginuserID"));
        // Sending the note finishes the note screen as the encounter screen starts.
        assertTrue(note.isFinishing());

        // The visit notes: faxed to the patient, signed and sent.
        SendEncounterActivity send = follow(note, SendEncounterActivity.class);
        ((CheckBox) send.findViewById(R.id.cbForwardToPatient)).setChecked(true);
        ((EditText) send.findViewById(R.id.patient_fax_number)).setText("3125550199");
        ((EditText) send.findViewById(R.id.finalComments)).setText("Recheck A1c in three months");
        // Opens the encounter screen's own signature dialog.
        click(send.findViewById(R.id.rel_signaturePad));
        sign();
        // The save tap signs the notes and forwards them to the patient's fax.
        click(send.findViewById(R.id.save_sign_next));
        // Closing the screen is taken as the sign that the save has completed.
        waitFor("the signed notes", send::isFinishing);
        // The signatures table keys the shift as shiftid in lower case, unlike the encounters
        // table's shiftID.
        Map<String, Object> signed = backend.store().first("signatures", "shiftid", shiftId);
        // Non-digits are removed before comparing, so any formatting of the stored fax number does
        // not matter.
        assertEquals("3125550199", signed.get("faxpatient").toString().replaceAll("\\D", ""));
        assertEquals("Recheck A1c in three months", signed.get("comment"));
        // Sending the signed notes marks the visit row's signed field as "1".
        assertEquals("1", visit().get("signed"));
        // A medical record update by the provider is recorded for this patient.
        assertEquals(Seed.PATIENT_ID, backend.store().first("medrecordupdates", "by", Seed.PROVIDER_ID).get("patientid"));
    }

    /** A cardiovascular finding and its notes, picked on the objective tab, reach the stored encounter. */
    @Test
    public void cardiovascularFindingIsSentWithTheEncounter() {
        // The seeded Home visit's shift id, used later to look up the stored encounter.
        Object shiftId = visit().get("Shift_Id");
        SoapNoteActivity note = open(SoapNoteActivity.class, shiftId);
        // The helper leaves the note on the signature tab with a signature made.
        noteAnIrregularRhythmAndSign(note);
        // The standalone note takes two taps (signature to submit step, then submit), where the
        // step version needs only one.
        click(note.findViewById(R.id.setUpActivityBT));
        click(note.findViewById(R.id.setUpActivityBT));
        // Waits for the encounter row, then checks its two heart fields.
        assertTheIrregularRhythmIsStored(shiftId);
    }

    @Test
    public void customFormShowsTheVisitFormAndEndsInTheEncounterScreen() {
        // The form is opened with the visit's shift id, which its page address must carry.
        Object shiftId = visit().get("Shift_Id");
        CustomFormActivity form = open(CustomFormActivity.class, shiftId);
        // The fragment may be found before its view is created, so the condition waits for both.
        waitFor("the visit form", () -> form.getSupportFragmentManager().findFragmentById(R.id.formContainer) instanceof ClinicalFormFragment
                && form.getSupportFragmentManager().findFragmentById(R.id.formContainer).getView() != null);
        // The form screen's header reads Visit note.
        assertEquals("Visit note", text(form.getWindow().getDecorView(), R.id.headerTitleTVID));
        WebView page = form.getSupportFragmentManager().findFragmentById(R.id.formContainer).getView().findViewById(R.id.webviewLoaded);
        // The page loaded in the form carries the shift id as its Shift_Id query parameter.
        assertEquals("https://portal.example/pub/OasisForm/noteform.php?Shift_Id=" + shiftId, shadowOf(page).getLastLoadedUrl());
        // Calls the WebView client directly with the page's next link, as if the page had
        // navigated there, so that the app's handling of it runs.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://portal.example/pub/OasisForm/index.php/next");
        SendEncounterActivity send = follow(form, SendEncounterActivity.class);
        // The shift id is passed on as a string extra to the encounter screen.
        assertEquals(shiftId.toString(), send.getIntent().getStringExtra("shiftId"));
        // Handing off to the encounter screen finishes the form screen.
        assertTrue(form.isFinishing());
    }

    /** A consult asked for a care plan check-in (sent as the consult wizard sends it) has a visit form, not a SOAP note: its feedback leads to the form. */
    @Test
    public void feedbackOnACarePlanConsultLeadsToTheVisitForm() {
        // The provider is logged in, while the request below is made on behalf of the patient
        // through its requestedBy field.
        loginAs(Seed.PROVIDER_ID);
        // The patient gets a membership row before the consult is requested; its field values are
        // stored as they stand.
        backend.store().insert("memberships", Store.row("blissno", Seed.PATIENT_ID, "modeltype", "subscribemodel", "subscriptionservice", "11"));
        // The request is filled with the same fields that the consult wizard sends.
        CreateAppointmentData request = new CreateAppointmentData();
        request.setTypeofrequest("consult");
        request.setRequestedBy(Seed.PATIENT_ID);
        request.setReason_dropdown("Care plan check-in");
        request.setComments("My sugar readings are high");
        request.setSinglefrmDatec("12-28-2026");
        request.setFrmTimec("10:00");
        // Both callbacks do nothing; the result is read from the store instead.
        new MyServiceRequests(new OnCreateAppointmentEvent() {
            @Override public void onCreateAppointmentEventSuccess(Response<CreateAppointmentData> reply) { }
            @Override public void onCreateAppointmentEventFailure(String message) { }
        }).createAppointment(request, context());
        // The new activity is named Consult: followed by the chosen reason, which is how it is
        // found.
        waitFor("the consult", () -> backend.store().first("activities", "ActivityName", "Consult: Care plan check-in") != null);
        Map<String, Object> consult = backend.store().first("activities", "ActivityName", "Consult: Care plan check-in");
        // The feedback screen gets the consult's row id and shift id, as it does when a call ends.
        Intent ended = new Intent(context(), CallFeedbackActivity.class).putExtra("patientId", Seed.PATIENT_ID)
                .putExtra("rowID", consult.get("Id").toString()).putExtra("activeShiftId", consult.get("Shift_Id").toString());
        CallFeedbackActivity feedback = Robolectric.buildActivity(CallFeedbackActivity.class, ended).setup().get();
        // Waits until the most recent dialog has closed, which is the point the test treats as the
        // visit's steps being loaded.
        waitFor("the visit's steps", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Ending feedback on a care plan consult moves on to the next screen, not back.
        click(feedback.findViewById(R.id.exitRLID));
        waitFor("the next screen", () -> shadowOf(feedback).peekNextStartedActivity() != null);
        // follow fails unless the started screen is CustomFormActivity, which shows the consult
        // leads to the visit form.
        CustomFormActivity form = follow(feedback, CustomFormActivity.class);
        // The form receives the consult's own shift id.
        assertEquals(consult.get("Shift_Id").toString(), form.getIntent().getStringExtra("shiftId"));
    }

    /** A second tap on a code's delete icon, while the row is being removed, removes nothing more. */
    @Test
    public void deletingACodeWithADoubleTapRemovesOnlyThatCode() {
        // No code is added here, so the list starts with the patient's two codes.
        SoapNoteActivity note = open(SoapNoteActivity.class, visit().get("Shift_Id"));
        // Opens the assessment tab through its tab header.
        click(note.findViewById(R.id.fromAssessmentLayout));
        RecyclerView codes = patientsCodes(note);
        // rowWith lays the list out at 1080 by 20000 so that its rows exist, then finds the row
        // showing I10.
        View delete = rowWith(codes, "I10").findViewById(R.id.deleteCode);
        // performClick is used twice with no looper idle between, so the second tap arrives while
        // the first removal is still pending.
        delete.performClick();
        delete.performClick();
        // Two codes minus the one tapped leaves one, so the second tap removed nothing.
        assertEquals(1, codes.getAdapter().getItemCount());
    }

    /** A code's plan, saved on the assessment tab, is still there after a visit to another tab. */
    @Test
    public void planEditsStayAfterLeavingTheAssessmentTab() {
        // Opened on the seeded visit, whose patient has two codes.
        SoapNoteActivity note = open(SoapNoteActivity.class, visit().get("Shift_Id"));
        click(note.findViewById(R.id.fromAssessmentLayout));
        RecyclerView codes = patientsCodes(note);
        // The document icon on the I10 row opens that code's plan dialog.
        click(rowWith(codes, "I10").findViewById(R.id.documentImage));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.otherPlan)).setText("Walk 30 minutes daily");
        // Saves the typed plan for that code.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.saveICDData));
        // Leaving for the objective tab and returning rebuilds the assessment tab's view.
        click(note.findViewById(R.id.fromObjectiveLayout));
        click(note.findViewById(R.id.fromAssessmentLayout));
        // The saved plan's dialog must be closed before the icon is tapped again.
        waitFor("the codes tab", () -> !ShadowDialog.getLatestDialog().isShowing());
        // rowWith lays out the list again, since the tab was shown anew.
        click(rowWith(codes, "I10").findViewById(R.id.documentImage));
        // The plan text is read from the reopened dialog's window, so it must come from the stored
        // plan.
        assertEquals("Walk 30 minutes daily", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.otherPlan));
    }
}
