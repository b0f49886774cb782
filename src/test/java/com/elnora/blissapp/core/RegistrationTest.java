/*
 * Drives the registration flows end to end under Robolectric against the in-process backend.
 * Care-recipient registration moves through a ViewFlipper whose displayed child is the current
 * step. Provider registration swaps fragments in one container, read through step, from NPI search
 * to basic information to affiliation. Shared helpers fill forms (account, details,
 * fillProviderForm), confirm pickers (ok) and read and accept policy dialogs (accept). Each test
 * ends by checking the backend's users, payment attempts, owner requests or logins.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.CustomWebView;
import com.elnora.blissapp.globalViews.SearchActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.profile.UnapprovedUserActivity;
import com.elnora.blissapp.modules.registration.caregiver.ProviderRegistrationActivity;
import com.elnora.blissapp.modules.registration.caregiver.dataholder.RegistrationDataholder;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegFirststepFragment;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegSecondStep;
import com.elnora.blissapp.modules.registration.caregiver.fragments.ProviderRegThirdStep;
import com.elnora.blissapp.modules.registration.carerecipient.PatientRegistrationActivity;
import com.elnora.blissapp.modules.registration.carerecipient.PatientRegistrationMyBlissActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.Seed;
import backend.Store;

/**
 * Register as a care recipient, from Login's register link or from a promo link; register as a
 * provider in four steps.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends CoreTest {

    @Test
    public void careRecipientRegistersWithAFreeAffiliationThenLogsIn() {
        // The register link starts the care-recipient screen; next returns the intent it started,
        // which is launched as is.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.registerTVID);
        PatientRegistrationMyBlissActivity reg = launch(PatientRegistrationMyBlissActivity.class, next(login));
        ViewFlipper steps = reg.findViewById(R.id.viewFlipper);
        // The screen opens with a country picker. OK keeps whatever it preselects, and the flipper
        // then moves to the affiliation step at child 1.
        waitFor("the country picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ok();
        waitFor("the affiliation step", () -> steps.getDisplayedChild() == 1);

        // With this affiliation code the flow goes straight to the account step at child 2, with
        // no plan or payment step.
        type(reg, R.id.affiliationETID, "northside02");
        click(reg, R.id.getRegisteredRLID);
        waitFor("the account step", () -> steps.getDisplayedChild() == 2);
        assertEquals("Account information", ((TextView) reg.findViewById(R.id.headerTitleTVID)).getText().toString());
        account(reg, "lena.marsh", "lena.marsh@mail.test");
        click(reg, R.id.getRegisteredRLID);
        // The latest toast is the assertion message, so if validation blocks the step, the failure
        // report says why.
        assertEquals(toast(), 3, steps.getDisplayedChild());
        details(reg);
        click(reg, R.id.getRegisteredRLID);
        // The organisation's own policy texts, each read to its end and accepted.
        accept(reg, R.string.privacy_policies, "Northside shares nothing");
        accept(reg, R.string.terms_conditions, "Northside care is free of charge");

        // Once both policies are accepted, the screen starts LoginActivity and shows the success
        // toast.
        Intent back = next(reg);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Registration successful You can now log in", toast());
        Map<String, Object> user = backend.store().first("users", "username", "lena.marsh");
        // The account is tied to the organisation the typed affiliation code belongs to.
        assertEquals("502", user.get("orgid"));
        assertEquals("3125550123", user.get("phone"));
        assertEquals("Illinois", user.get("state"));
        assertEquals("America/Chicago", user.get("utctimezone"));
        // A free affiliation never reaches payment, so no payment attempt is recorded.
        assertTrue(backend.store().table("paymentattempts").isEmpty());

        // The login screen replays the new credentials; a new user goes through the wizard first.
        assertEquals(PostLoginActivity.class.getName(), next(launch(LoginActivity.class, back)).getComponent().getClassName());
        // Exactly one successful login row for the new user, so the replay signed in once.
        assertEquals(1, backend.store().find("logins", "userid", user.get("id"), "status", "Success").size());
    }

    @Test
    public void promoLinkRegistrationWithAPlanIsDeclined() {
        // Login launched with promo extras forwards straight to the plan-based registration
        // screen.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("linkType", "promo").putExtra("promoCode", "WELCOME25"));
        PatientRegistrationActivity reg = launch(PatientRegistrationActivity.class, next(login));
        ViewFlipper steps = reg.findViewById(R.id.viewFlipper);
        assertEquals("Account information (Step 1 of 4)", ((TextView) reg.findViewById(R.id.headerTitleTVID)).getText().toString());
        // The promo field stays hidden, since the code arrived with the link.
        assertFalse(reg.findViewById(R.id.promoETID).isShown());
        // Each array receives window x and y, and index 1 is y. The title's top must lie above the
        // flipper's, and Next's top at or below the flipper's bottom edge.
        int[] title = new int[2], form = new int[2], next = new int[2];
        reg.findViewById(R.id.headerTitleTVID).getLocationInWindow(title);
        steps.getLocationInWindow(form);
        reg.findViewById(R.id.nextBtnID).getLocationInWindow(next);
        assertTrue("the step's title heads the form and Next stands under it", title[1] < form[1] && next[1] >= form[1] + steps.getHeight());

        account(reg, "omar.vance", "omar.vance@mail.test");
        click(reg, R.id.getRegisteredRLID);
        // The account step passes and the flipper moves to child 1, the details step.
        assertEquals(toast(), 1, steps.getDisplayedChild());
        details(reg);
        ((CheckBox) reg.findViewById(R.id.checkboxIVID)).setChecked(true);
        // The checkbox is ticked before continuing, and the details are then sent.
        click(reg, R.id.getRegisteredRLID);
        // The plans come from the backend, so the test waits for the flipper to reach child 2.
        waitFor("the plans", () -> steps.getDisplayedChild() == 2);
        RadioGroup plans = reg.findViewById(R.id.subsRG);
        assertEquals("Monthly care plan - $49.00/month", ((TextView) plans.getChildAt(0)).getText().toString());
        // The first plan is chosen, and continuing leads to the card step at child 3.
        plans.getChildAt(0).performClick();
        click(reg, R.id.getRegisteredRLID);
        assertEquals(toast(), 3, steps.getDisplayedChild());

        type(reg, R.id.cardNumber, "4111111111111111");
        // Month and year are picker dialogs; each is opened and confirmed with ok, keeping the
        // preselected value.
        for (int field : new int[]{R.id.month, R.id.year}) {
            reg.findViewById(field).performClick();
            ok();
        }
        type(reg, R.id.cvv, "123");
        type(reg, R.id.nameOnCard, "Omar");
        type(reg, R.id.nameOnCard2, "Vance");
        click(reg, R.id.getRegisteredRLID);
        // The test waits for any toast first, then requires the exact decline message.
        waitFor("the refusal", () -> toast() != null);
        assertEquals("The card was declined by the payment processor", toast());
        // On a decline the screen stays open and no user row is created.
        assertFalse(reg.isFinishing());
        assertNull(backend.store().first("users", "username", "omar.vance"));
        // The payment attempt, looked up by its reference, keeps only the card's last four digits,
        // taken from the number typed above.
        Map<String, Object> charge = backend.store().first("paymentattempts", "reference", "11");
        assertEquals("1111", charge.get("card"));
        assertEquals("declined", charge.get("result"));
    }

    @Test
    public void providerPicksTheNpiRecordRegistersAndAwaitsTheOwnersApproval() {
        // Starts at the NPI search step with the states already loaded.
        ProviderRegistrationActivity reg = openProviderSearch();
        type(reg, R.id.prov_ac_first_name, "John");
        type(reg, R.id.prov_ac_last_name, "Carver");
        // Clicking this button runs the registry search for the typed names; the results dialog is
        // recognised by its addUser button.
        click(reg, R.id.cancelBT);
        // A one-element array lets the lambda hand the found dialog out, since the lambda cannot
        // assign a local variable.
        Dialog[] results = new Dialog[1];
        waitFor("the registry's record", () -> {
            // All shown dialogs are scanned and the last one that is still showing with an addUser
            // button is kept.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.addUser) != null) results[0] = d;
            }
            return results[0] != null;
        });
        Dialog found = results[0];
        assertEquals("NPI 1467000001", ((TextView) found.findViewById(R.id.subcategory)).getText().toString());
        // The row is taken once labcarecomm.php has found its NPI free.
        waitFor("the basic information step", () -> {
            // The click is repeated on each poll until the second step appears, since an early
            // click may land before the NPI check can complete.
            found.findViewById(R.id.addUser).performClick();
            return step(reg) instanceof ProviderRegSecondStep;
        });

        // The country settings say "on": no terms box on the form, the two policy dialogs instead.
        assertEquals(android.view.View.GONE, reg.findViewById(R.id.termsConditionsLLID).getVisibility());
        // The chosen record's first name is prefilled in upper case, as the registry gives it.
        assertEquals("JOHN", ((TextView) reg.findViewById(R.id.firstNameETID)).getText().toString());
        // Provider types load asynchronously; position 1 is then selected, which the saved user
        // row later shows as subcategory "33".
        waitFor("the provider types", () -> ((Spinner) reg.findViewById(R.id.select_type)).getAdapter() != null);
        ((Spinner) reg.findViewById(R.id.select_type)).setSelection(1);
        fillProviderForm(reg, "john.carver@mail.test");
        click(reg, R.id.setUpActivityBT);
        // Two policy dialogs come in turn. Each is scrolled, ticked and sent with Next, and the
        // looper is idled so the following dialog shows before the latest dialog is read again.
        for (int i = 0; i < 2; i++) {
            Dialog policy = ShadowDialog.getLatestDialog();
            CustomWebView web = policy.findViewById(R.id.termsWebView);
            web.scrollTo(0, 400);
            ((CheckBox) policy.findViewById(R.id.checkboxIVID)).setChecked(true);
            policy.findViewById(R.id.getNextRLID).performClick();
            ShadowLooper.idleMainLooper();
        }

        waitFor("the affiliation step", () -> step(reg) instanceof ProviderRegThirdStep);
        // The affiliation field is prefilled with the seeded organisation's code.
        assertEquals(Seed.ORG_CODE, ((TextView) reg.findViewById(R.id.affiliationETID)).getText().toString());
        click(reg, R.id.setUpActivityBT);
        Intent back = next(reg);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(reg.getString(R.string.succesfully_register), toast());
        Map<String, Object> user = backend.store().first("users", "username", "john.carver");
        assertEquals("1467000001", user.get("npi"));
        assertEquals("33", user.get("subcategory"));
        assertEquals("Illinois", user.get("state"));
        assertEquals(Seed.ORG_ID, user.get("orgid"));
        // The new provider is unapproved, and an owner request for it waits as pending.
        assertEquals("0", user.get("approved"));
        assertEquals("pending", backend.store().first("ownerrequests", "userid", user.get("id")).get("status"));

        // The new account logs in and waits for the owner's approval.
        assertEquals(UnapprovedUserActivity.class.getName(), next(launch(LoginActivity.class, back)).getComponent().getClassName());
        // Exactly one successful login is recorded for the new provider.
        assertEquals(1, backend.store().find("logins", "userid", user.get("id"), "status", "Success").size());
    }

    /** Each NPI row's add follows the check of that row's own NPI, whichever reply came last. */
    @Test
    public void eachNpiRowIsTakenOnItsOwnCheck() {
        // The seeded provider is given NPI 1467000002 first, so one registry row's NPI is already
        // taken.
        backend.store().update("users", Store.row("npi", "1467000002"), "id", Seed.PROVIDER_ID);
        ProviderRegistrationActivity reg = openProviderSearch();
        type(reg, R.id.prov_ac_first_name, "Jo");
        click(reg, R.id.cancelBT);
        ExpandableListView[] list = new ExpandableListView[1];
        // The wait lasts until the results list shows more than two child views, so both rows used
        // below exist.
        waitFor("the registry's records", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.careNetworkELID) != null) list[0] = d.findViewById(R.id.careNetworkELID);
            }
            return list[0] != null && list[0].getChildCount() > 2;
        });
        ExpandableListView rows = list[0];
        // JOHANNA CARSON's NPI is taken: her add shows the check's reply and never the next step.
        waitFor("Johanna's check", () -> {
            assertFalse(step(reg) instanceof ProviderRegSecondStep);
            rows.getChildAt(1).findViewById(R.id.addUser).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.response_text) != null;
        });
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("This NPI is already registered. Please log in", ((TextView) reply.findViewById(R.id.response_text)).getText().toString());
        reply.findViewById(R.id.closeDialog).performClick();
        // After closing the reply, the first row's add is clicked on each poll until the second
        // step appears.
        waitFor("John's record", () -> {
            rows.getChildAt(0).findViewById(R.id.addUser).performClick();
            return step(reg) instanceof ProviderRegSecondStep;
        });
        assertEquals("JOHN", ((TextView) reg.findViewById(R.id.firstNameETID)).getText().toString());
        // The registration data holder keeps the first row's NPI, not the taken one clicked
        // earlier.
        assertEquals("1467000001", RegistrationDataholder.getInstance().getProviderNpi());
    }

    /** A malformed e-mail stops the provider's form at its message: no policies, no account. */
    @Test
    public void providerFormWithAMalformedEmailIsNotSent() {
        ProviderRegistrationActivity reg = openProviderSearch();
        type(reg, R.id.prov_ac_first_name, "John");
        type(reg, R.id.prov_ac_last_name, "Carver");
        click(reg, R.id.cancelBT);
        // Every showing dialog with an addUser button is clicked on each poll until the second
        // step appears.
        waitFor("the basic information step", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.addUser) != null) d.findViewById(R.id.addUser).performClick();
            }
            return step(reg) instanceof ProviderRegSecondStep;
        });
        waitFor("the provider types", () -> ((Spinner) reg.findViewById(R.id.select_type)).getAdapter() != null);
        fillProviderForm(reg, "john.carver@mail");
        click(reg, R.id.setUpActivityBT);
        // A malformed e-mail stops the form with the invalid-e-mail toast.
        assertEquals(reg.getString(R.string.invalid_email), toast());
        // No showing dialog may hold the policy web view, so the form never reached the policies.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("no policy dialog", d.isShowing() && d.findViewById(R.id.termsWebView) != null);
        }
        assertTrue(step(reg) instanceof ProviderRegSecondStep);
    }

    /** From the login screen to the NPI search step of provider registration, its states loaded. */
    private ProviderRegistrationActivity openProviderSearch() {
        // Opens provider registration from the login screen's provider link and confirms the
        // country picker.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.register_provider);
        ProviderRegistrationActivity reg = launch(ProviderRegistrationActivity.class, next(login));
        waitFor("the country picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ok();
        waitFor("the NPI search", () -> step(reg) instanceof ProviderRegFirststepFragment);
        // The state spinner's adapter must be set before the caller types, so the search step is
        // fully loaded.
        waitFor("the states", () -> ((Spinner) reg.findViewById(R.id.stateSpinner)).getAdapter() != null);
        return reg;
    }

    /** John Carver's contact, account, state and time zone on the provider form, with the given e-mail. */
    private void fillProviderForm(ProviderRegistrationActivity reg, String email) {
        // Only the e-mail varies, so the malformed-e-mail test differs from the successful one in
        // that field alone.
        type(reg, R.id.phoneETID, "3125550177");
        type(reg, R.id.emailETID, email);
        type(reg, R.id.user_nameETID, "john.carver");
        type(reg, R.id.passwordETID, "Provider#2024");
        type(reg, R.id.confirmPwdETID, "Provider#2024");
        click(reg, R.id.stateETID);
        // The state and time-zone pickers are never launched; each started intent is answered by
        // hand with the extras the form reads.
        shadowOf(reg).receiveResult(next(reg), Activity.RESULT_OK, new Intent().putExtra("selectValue", "IL"));
        click(reg, R.id.timeZoneETID);
        shadowOf(reg).receiveResult(next(reg), Activity.RESULT_OK,
                new Intent().putExtra("selectValue", "America/Chicago").putExtra("timeZoneCode", "America/Chicago"));
    }

    private static androidx.fragment.app.Fragment step(ProviderRegistrationActivity reg) {
        // The current provider step is whatever fragment sits in this container, or null before
        // one is added.
        return reg.getSupportFragmentManager().findFragmentById(R.id.add_meeting_fragment);
    }

    /** OK in the app's latest picker dialog. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the OK click posted, so the next step or dialog can appear.
        ShadowLooper.idleMainLooper();
    }

    private static void account(Activity reg, String username, String email) {
        // Fixed name, password and phone; only the username and e-mail vary, so each test creates
        // a distinct user.
        type(reg, R.id.firstNameETID, "Lena");
        type(reg, R.id.lastNameETID, "Marsh");
        type(reg, R.id.emailETID, email);
        type(reg, R.id.user_nameETID, username);
        type(reg, R.id.passwordETID, "Recipient#2024");
        type(reg, R.id.confirmPwdETID, "Recipient#2024");
        type(reg, R.id.phoneETID, "3125550123");
    }

    /** The time-zone list shows each zone's offset now, daylight saving time included. */
    @Test
    public void timeZonesShowTheirCurrentOffset() {
        for (String id : new String[]{"America/Chicago", "Australia/Sydney"}) {
            // A fresh search screen for each zone, filtered by the zone id, whose first row is
            // checked.
            SearchActivity search = launch(SearchActivity.class, new Intent().putExtra("type", "timezone"));
            type(search, R.id.searchET, id);
            // The offset in minutes at this instant, so daylight saving applies. For example,
            // Chicago in summer is -300, shown as "America/Chicago (GMT-05:00)".
            int m = java.util.TimeZone.getTimeZone(id).getOffset(System.currentTimeMillis()) / 60000;
            assertEquals(String.format(java.util.Locale.US, "%s (GMT%s%02d:%02d)", id, m < 0 ? "-" : "+", Math.abs(m) / 60, Math.abs(m) % 60),
                    ((ListView) search.findViewById(R.id.searchLV)).getItemAtPosition(0));
        }
    }

    /** Birth date, address, state and time zone (picked in the search screen). */
    private static void details(Activity reg) {
        ((com.android.datetimepicker.date.DatePickerDialog.OnDateSetListener) reg).onDateSet(null, 1952, 3, 9);
        // The date is set through the activity's date listener directly, with no picker dialog;
        // the address fields follow.
        type(reg, R.id.addressETID, "18 Elm St");
        type(reg, R.id.cityETID, "Chicago");
        type(reg, R.id.zipETID, "60614");
        click(reg, R.id.stateETID);
        // The state list is getstate1.php's (the community part): the pick comes back as SearchActivity returns it.
        shadowOf(reg).receiveResult(next(reg), Activity.RESULT_OK, new Intent().putExtra("selectValue", "Illinois").putExtra("stateCodes", "IL"));
        // The time zone goes through the real search screen, not a hand-made result.
        click(reg, R.id.timeZoneETID);
        Intent zones = next(reg);
        SearchActivity search = launch(SearchActivity.class, zones);
        type(search, R.id.searchET, "America/Chicago");
        ListView list = search.findViewById(R.id.searchLV);
        // Clicking row 0 makes the search screen set its result.
        list.performItemClick(null, 0, 0);
        // The search screen's own result code and intent are forwarded back to the registration
        // screen for the intent it started.
        shadowOf(reg).receiveResult(zones, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void accept(Activity reg, int title, String text) {
        // Policies appear one after another, so the test waits until the latest showing dialog
        // carries the requested policy's title.
        waitFor("the policy dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString().equals(reg.getString(title)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        CustomWebView web = dialog.findViewById(R.id.termsWebView);
        // The dialog's web view must have been loaded with HTML containing the organisation's own
        // text.
        assertTrue(shadowOf(web).getLastLoadData().data.contains(text));
        // The web view is scrolled 400 px before the box is ticked and Next pressed; the looper is
        // then idled so the next dialog or screen follows.
        web.scrollTo(0, 400);
        ((CheckBox) dialog.findViewById(R.id.checkboxIVID)).setChecked(true);
        dialog.findViewById(R.id.getNextRLID).performClick();
        ShadowLooper.idleMainLooper();
    }
}
