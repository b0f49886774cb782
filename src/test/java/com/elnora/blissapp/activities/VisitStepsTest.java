/*
 * Starts the seeded Home visit from the activity list and runs its steps screen, checking each
 * fragment that appears in the steps container. startFromList hosts the list, taps the row's call
 * button and follows the started steps activity; click, step and sign are then used throughout,
 * and SoapNoteTest reuses several of these helpers. The provider test goes through patient
 * details, the SOAP note, billing, signing with the prescribing link, the visit form and the
 * survey, then checks the stored rows. Other tests cover a revisited files step, the forms list,
 * the video button under a licence refusal and while offline, and the patient's vitals, survey and
 * meeting info.
 */
package com.elnora.blissapp.activities;

import static com.elnora.blissapp.activities.Screens.follow;
import static com.elnora.blissapp.activities.Screens.host;
import static com.elnora.blissapp.activities.Screens.rowWith;
import static com.elnora.blissapp.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.activities.patientstepActivity.PatientStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.ProviderStepsActivity;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.ClinicalFormFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.PatientDetailsFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SOAPFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepBillingFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.StepClinicalFormsFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.SurveyFragment;
import com.elnora.blissapp.modules.activities.providerActivitySteps.fragments.VIsitNotesFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.testutil.AppTest;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;

/** A visit run through the steps the backend names, as the provider and as the patient. */
@RunWith(RobolectricTestRunner.class)
public class VisitStepsTest extends AppTest {

    /**
     * Logs in first, so the list that loads is the one for that user.
     */
    static <A extends Activity> A startFromList(String userId, String activityName, Class<A> steps) {
        loginAs(userId);
        // The list fragment is hosted in a plain FragmentActivity, with the two empty strings as
        // its arguments.
        CommonActivitiesFragment list = host(CommonActivitiesFragment.newInstance("", ""));
        ExpandableListView rows = list.getView().findViewById(R.id.activitiesELID);
        // The rows arrive after the fragment is shown, so the test waits until one shows the
        // activity's name.
        waitFor("the activity row", () -> rowWith(rows, activityName) != null);
        // The call button inside that row is what starts the steps screen.
        rowWith(rows, activityName).findViewById(R.id.initCall).performClick();
        // follow throws unless the started component is the expected steps class, then builds that
        // class with the same intent so its extras arrive.
        return follow(list.getActivity(), steps);
    }

    /**
     * Each step sets the shared header, so the title identifies which step is showing.
     */
    static String title(Activity steps) {
        return text(steps.getWindow().getDecorView(), R.id.headerTitleTVID);
    }

    /** A tap; the looper then runs, as between two real taps (ButterKnife ignores a second tap before that). */
    static void click(View v) {
        v.performClick();
        // Tasks that the tap posts to the main looper have run by the time the next lookup or
        // assertion is made.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The fragment currently in the steps container; Class.cast throws if it is of another type,
     * and passes null through.
     */
    static <T> T step(FragmentActivity steps, Class<T> type) {
        // Called with Object.class, the cast always succeeds, so waitFor conditions can use
        // instanceof.
        return type.cast(steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer));
    }

    /** Signs on the signature dialog the step has just opened, as a finger would, and closes it with Done. */
    static void sign() {
        // The dialog that the signature tap has just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        SignaturePad pad = dialog.findViewById(R.id.signature_pad);
        // Gives the pad a size of 400 by 200, so every stroke point (x up to 320, y up to 150)
        // falls inside it.
        pad.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 400, 200);
        // The stroke's down time; each later event is stamped from it.
        long t = SystemClock.uptimeMillis();
        // Five points: the first is the finger going down, the last the finger lifting.
        float[][] stroke = {{20, 150}, {80, 60}, {160, 120}, {240, 50}, {320, 140}};
        for (int i = 0; i < stroke.length; i++) {
            // With five points, i = 0 gives DOWN, i = 4 gives UP, and i = 1 to 3 give MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are spaced 40 ms apart, so the stroke runs from t to t + 160 ms.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i, action, stroke[i][0], stroke[i][1], 0));
        }
        // Done closes the dialog so the signature can be used.
        dialog.findViewById(R.id.done_sign).performClick();
    }

    /** On a SOAP note's objective tab: "Abnormalities Notes" for the heart with a finding typed, then signed. */
    static void noteAnIrregularRhythmAndSign(Activity host) {
        // Opens the objective tab through its header.
        click(host.findViewById(R.id.fromObjectiveLayout));
        // Picks the heart's Abnormalities Notes option, which is what makes the typed finding part
        // of the note.
        click(host.findViewById(R.id.cardioAbNotes));
        ((EditText) host.findViewById(R.id.cardiovascularEditText)).setText("Irregular rhythm");
        // Moves to the signature tab; the caller decides how many Next taps then submit the note.
        click(host.findViewById(R.id.fromSignatureLayout));
        click(host.findViewById(R.id.rel_signaturePad));
        // After signing, the host is left on the signature tab.
        sign();
    }

    /** The visit's stored encounter holds the heart finding that noteAnIrregularRhythmAndSign entered. */
    static void assertTheIrregularRhythmIsStored(Object shiftId) {
        // The encounter is stored asynchronously after the submit tap.
        waitFor("the encounter", () -> backend.store().first("encounters", "shiftID", shiftId) != null);
        Map<String, Object> encounter = backend.store().first("encounters", "shiftID", shiftId);
        // The chosen option's label is stored under the heart's text key, and the typed finding
        // under its abnormaltext key.
        assertEquals("Abnormalities Notes", encounter.get("template[HEART][text]"));
        assertEquals("Irregular rhythm", encounter.get("template[HEART][abnormaltext]"));
    }

    @Test
    public void providerRunsTheVisitStepsTheBackendNames() throws Exception {
        // The visit row is read once here; its fields are asserted again at the end of the test.
        Map<String, Object> visit = backend.store().first("activities", "ActivityName", "Home visit");
        Object shiftId = visit.get("Shift_Id");
        // A comment for this shift is stored before the list loads, so the details step shows it
        // first.
        backend.store().insert("activitycomments", Store.row("shiftid", shiftId, "blissid", Seed.PATIENT_ID,
                "comment", "Please ring twice", "date", "December-01-2026"));
        // Starts the visit as the provider, from the Home visit row.
        ProviderStepsActivity steps = startFromList(Seed.PROVIDER_ID, "Home visit", ProviderStepsActivity.class);

        // Patient details
        waitFor("the patient details", () -> step(steps, Object.class) instanceof PatientDetailsFragment
                && text(steps.getWindow().getDecorView(), R.id.dp_name_of_person).length() > 0);
        // The first step is the patient details.
        assertEquals("Patient details", title(steps));
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME, text(steps.getWindow().getDecorView(), R.id.dp_name_of_person));
        // The details fragment's view, used to search the step's own views.
        View details = step(steps, PatientDetailsFragment.class).getView();
        // The button's word stands inside what is tapped.
        assertEquals(R.id.exitRLID, ((View) details.findViewById(R.id.exitID).getParent()).getId());
        assertEquals("Next", text(details, R.id.exitID));
        assertEquals("Daughter", text(details, R.id.dp_lives_with));
        assertEquals("Male", text(details, R.id.dp_gender));
        // trim removes whitespace around the reading before it is compared.
        assertEquals("128/82 mmHg", text(details, R.id.bloodPressure).trim());
        // The empty second address line leaves two commas in a row.
        assertEquals("18 Elm Street,,Evanston", text(details, R.id.dp_mailing_address));
        // the visit's comments, then the patient's condition, medication and allergy; its letter, opened, is served
        assertTrue(text(details, R.id.commentText).startsWith("Please ring twice\nHealth condition: I10 Essential (primary) hypertension"));
        assertTrue(text(details, R.id.commentText).endsWith("Allergy: Penicillin (Hives)"));
        // The first attached item is shown as a text view.
        TextView letter = (TextView) ((ViewGroup) details.findViewById(R.id.attachedItemsOne)).getChildAt(0);
        // The item label is prefixed with its number, starting at 1.
        assertEquals("1 referral-letter.pdf", letter.getText().toString());
        // Tapping the item opens a viewer dialog with a WebView.
        click(letter);
        Dialog viewer = ShadowDialog.getLatestDialog();
        String url = shadowOf((WebView) viewer.findViewById(R.id.dialog_webViewEncounter)).getLastLoadedUrl();
        // The viewer's URL carries the file's own address in its url query parameter; the bytes
        // fetched from there must begin with %PDF, the PDF file signature.
        assertTrue(new String(new java.net.URL(android.net.Uri.parse(url).getQueryParameter("url")).openStream().readAllBytes()).startsWith("%PDF"));
        // Closes the viewer before moving on.
        click(viewer.findViewById(R.id.dialog_close_btn));
        // Next on the details step leads to the SOAP note.
        click(details.findViewById(R.id.exitRLID));

        // SOAP note: the subjective text comes prefilled, a new ICD-10 code is added on the assessment tab.
        waitFor("the SOAP note", () -> step(steps, Object.class) instanceof SOAPFragment
                && ((EditText) steps.findViewById(R.id.subjectiveETEdit)).getText().toString().contains("I10"));
        // The SOAP step sets its own title.
        assertEquals("SOAP note", title(steps));
        // Two Next taps go from subjective, through objective, to the assessment tab.
        click(steps.findViewById(R.id.setUpActivityBT));
        click(steps.findViewById(R.id.setUpActivityBT));
        // The assessment tab's code list.
        RecyclerView codes = steps.findViewById(R.id.recyclerView);
        // The patient's two codes must be loaded before one is added.
        waitFor("the patient's codes", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 2);
        // Opens the add-code dialog.
        click(steps.findViewById(R.id.add_icd_new_button));
        Dialog add = ShadowDialog.getLatestDialog();
        // Typed without asking for suggestions (the suggestion search blocks the test's main thread).
        ((AutoCompleteTextView) add.findViewById(R.id.description)).setText("Type 2 diabetes mellitus without complications", false);
        ((AutoCompleteTextView) add.findViewById(R.id.icd_search)).setText("E11.9", false);
        // Saves the code; the list grows asynchronously.
        add.findViewById(R.id.saveICD).performClick();
        // Two seeded codes plus the added one gives three.
        waitFor("the added code", () -> codes.getAdapter().getItemCount() == 3);
        // In the step version, Next from the assessment tab reaches the signature tab, and that
        // tab already offers Submit.
        click(steps.findViewById(R.id.setUpActivityBT));
        // There is no separate submit step here, unlike the standalone note.
        assertEquals("Submit", text(step(steps, SOAPFragment.class).getView(), R.id.nextBtnID2));
        // Opens the signature dialog for sign.
        click(steps.findViewById(R.id.rel_signaturePad));
        sign();
        // Submitting the signed note moves on to billing.
        click(steps.findViewById(R.id.setUpActivityBT));

        // Claims: the visit's codes come preselected; a CPT code is picked and the claim added.
        waitFor("the billing step", () -> step(steps, Object.class) instanceof StepBillingFragment
                && ((EditText) steps.findViewById(R.id.icdSelection)).getText().length() > 0
                && ((EditText) steps.findViewById(R.id.posSelection)).getText().length() > 0);
        // The billing step's title.
        assertEquals("Claims and billing", title(steps));
        // The billing button's label on this step.
        assertEquals("Save claims", text(steps.getWindow().getDecorView(), R.id.next_billing_button));
        // Exactly one encounter for this shift shows the SOAP submit stored it once.
        assertEquals(1, backend.store().find("encounters", "shiftID", shiftId).size());
        // Three entries are preselected, matching the three icds the stored claim holds below.
        assertEquals("A,B,C", ((EditText) steps.findViewById(R.id.icdSelection)).getText().toString());
        // The place of service comes preselected.
        assertEquals("12 - Home", ((EditText) steps.findViewById(R.id.posSelection)).getText().toString());
        // Opens the CPT picker dialog.
        click(steps.findViewById(R.id.cptSelection));
        // Accepting with the positive button keeps the picker's default choice, which the claim
        // stores as 99213.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Adds the claim with the selections made.
        click(steps.findViewById(R.id.submitICDClaim));
        ExpandableListView claims = steps.findViewById(R.id.claimsList);
        // One claim group appears once the adapter is set.
        waitFor("the added claim", () -> claims.getExpandableListAdapter() != null && claims.getExpandableListAdapter().getGroupCount() == 1);
        Map<String, Object> claim = backend.store().first("claims", "shiftid", shiftId);
        assertEquals("99213", claim.get("visitcpt"));
        // The claim carries all three of the visit's codes.
        assertEquals(3, ((List<?>) claim.get("icds")).size());
        // The modifier list must include GT.
        assertTrue(claim.get("modifiers").toString().contains("GT"));
        // its details: the code's master rate and the bill rate for its one unit, the unit and its modifier
        claims.expandGroup(0);
        // The detail views exist only after the group is expanded and laid out.
        waitFor("the claim's details", () -> claims.findViewById(R.id.masterrates) != null);
        // Master rate times one unit: 92.00 × 1 gives the same bill rate, 92.00.
        assertEquals("$92.00", text(claims, R.id.masterrates));
        assertEquals("$92.00", text(claims, R.id.billrates));
        // The claim is for one unit.
        assertEquals("1", text(claims, R.id.units));
        // The modifier is shown as its code and description joined by a hyphen.
        assertEquals("GT-Via interactive telecommunication", text(claims, R.id.modifier));
        // The add-charges form, opened again, offers each unit once.
        click(steps.findViewById(R.id.addChargesLayout));
        // Opens the units picker.
        click(steps.findViewById(R.id.unitsSelection));
        Dialog units = ShadowDialog.getLatestDialog();
        // The number picker is the first child of the dialog's custom area; after the second
        // opening its maximum must still equal 9.
        assertEquals(9, ((android.widget.NumberPicker) ((ViewGroup) units.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getMaxValue());
        // Dismissed directly, since no choice is needed.
        units.dismiss();
        // Goes to the claims list tab.
        click(steps.findViewById(R.id.claimsLayout));
        // The flipper shows its second child, the claims list.
        assertEquals(1, ((android.widget.ViewFlipper) steps.findViewById(R.id.viewflipperClaims)).getDisplayedChild());
        // Next leaves billing for the signing step.
        click(steps.findViewById(R.id.nextBtnID));

        // Signature and prescribing link
        waitFor("the signing step", () -> step(steps, Object.class) instanceof VIsitNotesFragment);
        // The signing step's title.
        assertEquals("Sign and prescribe", title(steps));
        // The link is tapped again on every check until an activity start is recorded, so a tap
        // made before the step is ready is simply retried.
        waitFor("the prescribing link", () -> {
            click(steps.findViewById(R.id.linkToErx));
            return shadowOf(steps).peekNextStartedActivity() != null;
        });
        // The started intent's data holds the patient id and provider id as its patient and
        // prescriber parameters.
        assertEquals("https://erx.example/pub/prescribe.php?patient=" + Seed.PATIENT_ID + "&prescriber=" + Seed.PROVIDER_ID,
                shadowOf(steps).getNextStartedActivity().getDataString());
        // Opens the signature dialog on the signing step.
        click(steps.findViewById(R.id.rel_signaturePad));
        sign();
        // Saving the signature moves on to the visit form.
        click(steps.findViewById(R.id.save_sign_next));

        // The visit form: the page's last link ends the step.
        waitFor("the form step", () -> step(steps, Object.class) instanceof ClinicalFormFragment);
        // Signing marks the visit row's signed field as "1".
        assertEquals("1", visit.get("signed"));
        WebView form = step(steps, ClinicalFormFragment.class).getView().findViewById(R.id.webviewLoaded);
        // The form page carries the shift id as its Shift_Id query parameter.
        assertEquals("https://portal.example/pub/OasisForm/noteform.php?Shift_Id=" + shiftId, shadowOf(form).getLastLoadedUrl());
        // Sends the page's last link to the WebView client, which ends the form step.
        shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "https://portal.example/pub/OasisForm/index.php/next");

        // Survey, then the visit is completed.
        waitFor("the survey", () -> step(steps, Object.class) instanceof SurveyFragment && step(steps, SurveyFragment.class).getView() != null);
        // The survey's exit tap completes the visit.
        click(step(steps, SurveyFragment.class).getView().findViewById(R.id.exitRLID));
        // The steps screen finishes once the visit is completed.
        waitFor("the visit to complete", steps::isFinishing);
        // Completing the visit sets its stage to completed.
        assertEquals("completed", visit.get("stage"));
        // The feedback row for this shift records the provider as its author.
        assertEquals(Seed.PROVIDER_ID, backend.store().first("meeting_feedback", "ScheduleID", shiftId).get("createdby"));
    }

    /** A cardiovascular finding and its notes, picked on the SOAP step's objective tab, reach the stored encounter. */
    @Test
    public void soapStepSendsTheCardiovascularFinding() {
        // The shift id whose encounter is checked at the end.
        Object shiftId = backend.store().first("activities", "ActivityName", "Home visit").get("Shift_Id");
        ProviderStepsActivity steps = startFromList(Seed.PROVIDER_ID, "Home visit", ProviderStepsActivity.class);
        // The details step must be showing before its Next can be tapped.
        waitFor("the patient details", () -> step(steps, Object.class) instanceof PatientDetailsFragment);
        // Next on the details step leads to the SOAP note.
        click(steps.findViewById(R.id.exitRLID));
        // The heart notes option must exist before the helper taps it.
        waitFor("the SOAP note", () -> step(steps, Object.class) instanceof SOAPFragment && steps.findViewById(R.id.cardioAbNotes) != null);
        // Leaves the step on its signature tab, signed.
        noteAnIrregularRhythmAndSign(steps);
        // In the step version, one Next from the signature tab submits the note.
        click(steps.findViewById(R.id.setUpActivityBT));
        // Waits for the encounter, then checks both heart fields.
        assertTheIrregularRhythmIsStored(shiftId);
    }

    /** The visit's files step, left for the call (video button) and come back to with Next, counts each file once. */
    @Test
    public void attachmentsStepShownAgainCountsEachFileOnce() {
        // Replaces the visit's step list with a files step and a survey; the ArrayList wrapper
        // makes the list mutable, which List.of alone is not.
        backend.store().first("activities", "ActivityName", "Home visit").put("providersteps", new java.util.ArrayList<>(List.of("GetFaxAttachment", "Survey")));
        ProviderStepsActivity steps = startFromList(Seed.PROVIDER_ID, "Home visit", ProviderStepsActivity.class);
        waitFor("the files step", () -> step(steps, Object.class) instanceof com.elnora.blissapp.globalViews.fragments.AttachmentFragment);
        // One file is counted on the first showing.
        assertEquals("1", text(steps.getWindow().getDecorView(), R.id.documentsTabCount));
        // The video button leaves the files step.
        click(steps.findViewById(R.id.connectVideoIVID));
        // Next brings the files step back.
        click(steps.findViewById(R.id.nextBtnID));
        waitFor("the files step again", () -> step(steps, Object.class) instanceof com.elnora.blissapp.globalViews.fragments.AttachmentFragment);
        // Shown a second time, the count is still 1, not 2.
        assertEquals("1", text(steps.getWindow().getDecorView(), R.id.documentsTabCount));
    }

    /** The forms step lists each form it is given by number, and a tapped row opens that form's URL. */
    @Test
    public void formsStepListsItsFormsAndOpensTheTappedOne() {
        // The forms step is hosted on its own with two form URLs.
        StepClinicalFormsFragment forms = host(StepClinicalFormsFragment.newInstance(
                new java.util.ArrayList<>(List.of("http://localhost/forms/1", "http://localhost/forms/2"))));
        ListView rows = forms.getView().findViewById(R.id.formsListView);
        // Rows are labelled Form followed by their position counted from 1.
        assertTrue(rowWith(rows, "Form 1") != null && rowWith(rows, "Form 2") != null);
        // Position 1 is the second row, Form 2, and the click passes that row's id.
        rows.performItemClick(rowWith(rows, "Form 2"), 1, rows.getItemIdAtPosition(1));
        // The tapped row starts a VIEW intent.
        Intent opened = shadowOf(forms.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent's data is the second URL, matching the row tapped.
        assertEquals("http://localhost/forms/2", opened.getDataString());
    }

    @Test
    public void videoStepShowsTheLibraryLicenceRefusal() {
        // Camera and microphone are granted so that the video start gets as far as the licence
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The video button is on the provider steps screen.
        ProviderStepsActivity steps = startFromList(Seed.PROVIDER_ID, "Home visit", ProviderStepsActivity.class);
        // The steps must be showing before the video button is tapped.
        waitFor("the first step", () -> step(steps, Object.class) instanceof PatientDetailsFragment);
        try {
            // The failure that follows the refusal is caught, so the test can go on to check the
            // toast.
            click(steps.findViewById(R.id.connectVideoIVID));
        } catch (RuntimeException afterRefusal) {
            // TSTInterface keeps no view once the licence check refuses, so starting the call fails.
        }
        // The refusal is shown to the user as this toast text.
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoButtonOfflineLeavesTheStepsOpen() {
        // The provider is logged in before either steps screen is built.
        loginAs(Seed.PROVIDER_ID);
        // With the active network set to null, the device reports no network.
        shadowOf((android.net.ConnectivityManager) context().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Built without extras; only the video button is tapped.
        Activity provider = org.robolectric.Robolectric.buildActivity(ProviderStepsActivity.class).setup().get();
        // Tapped while offline.
        click(provider.findViewById(R.id.connectVideoIVID));
        Activity patient = org.robolectric.Robolectric.buildActivity(PatientStepsActivity.class).setup().get();
        // The patient steps screen gets the same offline tap.
        click(patient.findViewById(R.id.connectVideoIVID));
        // Neither screen closes when the video start fails offline.
        assertTrue(!provider.isFinishing() && !patient.isFinishing());
    }

    @Test
    public void patientRunsVitalsAndSurveyThenCompletes() {
        // Starts the visit as the patient, from the Home visit row.
        PatientStepsActivity steps = startFromList(Seed.PATIENT_ID, "Home visit", PatientStepsActivity.class);
        // Waits for any fragment at all, since the consent step adds no screen of its own.
        waitFor("the first step", () -> steps.getSupportFragmentManager().findFragmentById(R.id.stepsContainer) != null);
        // ConsentTerm adds no screen: the first screen is the vitals step, with its own title and Next.
        step(steps, VitalsFragment.class);
        // The vitals step's title.
        assertEquals("Your vitals", title(steps));
        // The vitals step shows Next.
        assertEquals(View.VISIBLE, steps.findViewById(R.id.nextBtnID).getVisibility());
        // Next leads to the survey.
        click(steps.findViewById(R.id.nextBtnID));
        // The survey's view must exist before its fields are filled.
        waitFor("the survey", () -> step(steps, Object.class) instanceof SurveyFragment && step(steps, SurveyFragment.class).getView() != null);
        // The survey step's title.
        assertEquals("How was your visit?", title(steps));
        View survey = step(steps, SurveyFragment.class).getView();
        ((RatingBar) survey.findViewById(R.id.rtbProductRating)).setRating(4);
        ((EditText) survey.findViewById(R.id.commentETEdit)).setText("Clear advice");
        // The survey offers a button to rejoin the call.
        assertEquals("Rejoin call", text(survey, R.id.rejoinRLID));
        // The exit tap submits the rating and comment and completes the visit.
        survey.findViewById(R.id.exitRLID).performClick();
        // The steps screen finishes once the visit is completed.
        waitFor("the visit to complete", steps::isFinishing);

        // Read again after completion, so the stage and duration are current.
        Map<String, Object> visit = backend.store().first("activities", "ActivityName", "Home visit");
        assertEquals("completed", visit.get("stage"));
        Map<String, Object> feedback = backend.store().first("meeting_feedback", "ScheduleID", visit.get("Shift_Id"));
        // The typed comment is stored as othertext.
        assertEquals("Clear advice", feedback.get("othertext"));
        // The rating of 4 is stored as the float text 4.0.
        assertEquals("4.0", feedback.get("rating"));
        // The feedback's author is the patient.
        assertEquals(Seed.PATIENT_ID, feedback.get("createdby"));
        // Completing the visit records some duration.
        assertTrue(String.valueOf(visit.get("duration")).length() > 0);
        // Meeting info of the visit shows the survey under the patient's row.
        android.content.Intent info = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.elnora.blissapp.modules.activities.MeetingInfoActivity.class).putExtra("activityID", String.valueOf(visit.get("Shift_Id")));
        // The meeting info screen is opened for the visit's shift id.
        Activity meeting = org.robolectric.Robolectric.buildActivity(com.elnora.blissapp.modules.activities.MeetingInfoActivity.class, info).setup().get();
        ExpandableListView members = meeting.findViewById(R.id.meetingsInfoELID);
        // The people list's adapter is set only after the meeting info loads.
        waitFor("the visit's people", () -> members.getExpandableListAdapter() != null);
        // Group 0's view is built straight from the adapter, and its feedback view shows the
        // patient's survey comment.
        assertEquals("Clear advice", text(members.getExpandableListAdapter().getGroupView(0, false, null, members), R.id.feedback));
    }
}
