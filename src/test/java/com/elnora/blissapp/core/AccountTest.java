/*
 * Runs the forgotten-password, verification, approval and login-change screens under Robolectric
 * against the fake backend. Each test starts from CoreTest's state, with permissions granted and
 * the country step done. Tests type into fields, tap with click and read the started screen with
 * next, which waits for backend replies. Results are checked three ways: the intent a screen
 * starts, the rows in backend.store(), and the values MySharedPreference holds. passwordLogin is
 * the shared two-step sign-in used to reach each route. Some tests sign in first so that the reset
 * screen, launched with an empty intent, acts on a signed-in user.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.forgotPassword.ForgotPasswordActivity;
import com.elnora.blissapp.modules.forgotPassword.NewPasswordActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.login.ResetLoginDetailsActivity;
import com.elnora.blissapp.modules.profile.UnVerifiedUserActivity;
import com.elnora.blissapp.modules.profile.UnapprovedUserActivity;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.Seed;
import backend.Store;

/** Forgotten password, verification and approval notices, changing the login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends CoreTest {

    /**
     * Both login steps use the same next button. The first tap sends the username, and the
     * password field shows only once the backend answers, hence the wait before typing. Returns
     * the screen the login then starts, so callers can check the route.
     */
    private static Intent passwordLogin(String user, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.user_nameETID, user);
        click(login, R.id.nextRLID);
        waitFor("the password step", () -> login.findViewById(R.id.passwordLLID).isShown());
        type(login, R.id.passwordETID, password);
        click(login, R.id.nextRLID);
        return next(login);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The forgot-password link starts ForgotPasswordActivity, which is launched with the very
        // intent the login screen started.
        click(login, R.id.forgotPasswordTVID);
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, next(login));
        type(forgot, R.id.user_nameETID, Seed.PATIENT_EMAIL);
        click(forgot, R.id.nextRLID);
        // The code field appears only after the backend has accepted the email, so the mail row is
        // read after this wait.
        waitFor("the code field", () -> forgot.findViewById(R.id.codeLLID).isShown());
        Map<String, Object> mail = backend.store().first("mails", "to", Seed.PATIENT_EMAIL);
        // Keeps only the digits of the mail body, so a body such as "Your code: 482 913" gives
        // "482913".
        String code = String.valueOf(mail.get("body")).replaceAll("[^0-9]", "");

        // Sends a code certain to differ from the mailed one: "000000", or "111111" when the
        // mailed code is itself "000000".
        type(forgot, R.id.codeETID, "000000".equals(code) ? "111111" : "000000");
        click(forgot, R.id.nextRLID);
        waitFor("the refusal", () -> "The code is not valid".equals(toast()));
        type(forgot, R.id.codeETID, code);
        click(forgot, R.id.nextRLID);
        // The accepted code leads on with the user's id in the USER_ID extra, and the new-password
        // screen is launched with that intent.
        Intent toNew = next(forgot);
        assertEquals(Seed.PATIENT_ID, toNew.getStringExtra("USER_ID"));

        NewPasswordActivity newPassword = launch(NewPasswordActivity.class, toNew);
        // This screen reuses the username and code field ids for the new password and its
        // confirmation. Differing entries are refused with a toast that is read right after the
        // tap, with no backend wait.
        type(newPassword, R.id.user_nameETID, "Garden#2024");
        type(newPassword, R.id.codeETID, "Garden#2025");
        click(newPassword, R.id.nextRLID);
        assertEquals(newPassword.getString(R.string.new_old_pass_matched), toast());
        type(newPassword, R.id.codeETID, "Garden#2024");
        click(newPassword, R.id.nextRLID);
        // A matching pair returns to login and stores the password on the user's row, and the new
        // password then signs in to the dashboard.
        assertEquals(LoginActivity.class.getName(), next(newPassword).getComponent().getClassName());
        assertEquals("Garden#2024", backend.store().first("users", "id", Seed.PATIENT_ID).get("password"));
        assertEquals(DashboardActivity.class.getName(), passwordLogin(Seed.PATIENT_USER, "Garden#2024").getComponent().getClassName());
    }

    @Test
    public void unverifiedUserVerifiesByZipCodeThenSetsAPassword() {
        Map<String, Object> user = backend.store().first("users", "id", Seed.UNVERIFIED_ID);
        // she has accepted the terms on a first login (LoginTest), as addtermprivacypdf.php records it
        user.putAll(Store.row("termsaccepted", "1", "privacyaccepted", "1"));
        // With both acceptance flags set on the row, the test expects the login to lead straight
        // to the verification screen instead of the policy dialogs LoginTest walks through.
        Intent toVerify = passwordLogin(Seed.UNVERIFIED_USER, Seed.UNVERIFIED_PASSWORD);
        assertEquals(UnVerifiedUserActivity.class.getName(), toVerify.getComponent().getClassName());
        // The logout flag reads "1", the same value the drawer's logout leaves, after which
        // LoginTest sees no auto-login.
        assertEquals("1", MySharedPreference.getPreferences(context(), "KEY_USER_LOGOUT"));

        UnVerifiedUserActivity verify = launch(UnVerifiedUserActivity.class, toVerify);
        // The screen names the organisation and labels its one field with the zip-code string.
        assertEquals(Seed.ORG_NAME, ((TextView) verify.findViewById(R.id.agencyName)).getText().toString());
        assertEquals(verify.getString(R.string.zipCode), ((TextView) verify.findViewById(R.id.typeText)).getText().toString());
        // A zip code other than the seeded one is refused with a toast; the seeded one moves on to
        // the reset screen.
        type(verify, R.id.verificationField, "60299");
        click(verify, R.id.verifyBT);
        waitFor("the refusal", () -> "The details do not match our records".equals(toast()));
        type(verify, R.id.verificationField, Seed.UNVERIFIED_ZIPCODE);
        click(verify, R.id.verifyBT);
        Intent reset = next(verify);
        assertEquals(ResetLoginDetailsActivity.class.getName(), reset.getComponent().getClassName());
        // The default of true makes a missing extra fail, so the reset screen must be told to hide
        // the username part.
        assertFalse(reset.getBooleanExtra("showUsername", true));
        // The user row fetched at the start must now carry verified "1".
        assertEquals("1", user.get("verified"));
    }

    @Test
    public void unapprovedUserSeesWhomToContact() {
        // Even with the correct password, the seeded unapproved user reaches only the notice
        // screen.
        Intent notice = passwordLogin(Seed.UNAPPROVED_USER, Seed.UNAPPROVED_PASSWORD);
        assertEquals(UnapprovedUserActivity.class.getName(), notice.getComponent().getClassName());
        UnapprovedUserActivity screen = launch(UnapprovedUserActivity.class, notice);
        // The welcome line is built from the organisation's name; the OK button finishes the
        // notice.
        assertEquals("Welcome to " + Seed.ORG_NAME + ". Thank you for applying.", ((TextView) screen.findViewById(R.id.welcomeText)).getText().toString());
        assertEquals("operations@lakeside.example", ((TextView) screen.findViewById(R.id.operationsEmail)).getText().toString());
        click(screen, R.id.okBT);
        assertTrue(screen.isFinishing());
    }

    /** a new password typed but not sent does not replace the saved one on a username change. */
    @Test
    public void usernameChangeKeepsTheSavedPassword() {
        // Signs in first so the reset screen, launched with an empty intent, works on the saved
        // login.
        passwordLogin(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        ResetLoginDetailsActivity reset = launch(ResetLoginDetailsActivity.class, new Intent());
        // Only the username button is tapped, so the typed new password is never sent; next waits
        // until the change is answered and a screen started.
        type(reset, R.id.newPassword, "River#9090");
        type(reset, R.id.newUsername, "samuel.reed");
        click(reset, R.id.updateUsername);
        next(reset);
        assertEquals("samuel.reed", MySharedPreference.getPreferences(context(), "KEY_USERNAME"));
        assertEquals(Seed.PATIENT_PASSWORD, MySharedPreference.getPreferences(context(), "KEY_USER_PASSWORD"));
    }

    @Test
    public void usernameThenPasswordChangeKeepAutoLogin() {
        assertEquals(DashboardActivity.class.getName(), passwordLogin(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD).getComponent().getClassName());
        ResetLoginDetailsActivity reset = launch(ResetLoginDetailsActivity.class, new Intent());
        // The reset screen shows the signed-in username.
        assertEquals(Seed.PATIENT_USER, ((TextView) reset.findViewById(R.id.currentUsername)).getText().toString());
        type(reset, R.id.newUsername, "samuel.reed");
        click(reset, R.id.updateUsername);
        // A username change returns to login and updates both the row and the saved username. The
        // saved password stays, so a fresh login screen signs in by itself.
        assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
        assertEquals("samuel.reed", backend.store().first("users", "id", Seed.PATIENT_ID).get("username"));
        assertEquals("samuel.reed", MySharedPreference.getPreferences(context(), "KEY_USERNAME"));
        assertEquals(Seed.PATIENT_PASSWORD, MySharedPreference.getPreferences(context(), "KEY_USER_PASSWORD"));
        LoginActivity auto = launch(LoginActivity.class, new Intent());
        assertEquals(DashboardActivity.class.getName(), next(auto).getComponent().getClassName());

        ResetLoginDetailsActivity again = launch(ResetLoginDetailsActivity.class, new Intent());
        // A wrong current password, and then a mismatched confirmation, are each refused with a
        // toast checked right after the tap.
        type(again, R.id.currentPassword, "not-it");
        click(again, R.id.updatePassword);
        assertEquals(again.getString(R.string.current_pass_not_matced), toast());
        type(again, R.id.currentPassword, Seed.PATIENT_PASSWORD);
        type(again, R.id.newPassword, "River#9090");
        type(again, R.id.confirmPassword, "River#9091");
        click(again, R.id.updatePassword);
        assertEquals("The new password and its confirmation do not match", toast());
        type(again, R.id.confirmPassword, "River#9090");
        // With all three fields right, the password is stored on the row, and auto-login still
        // reaches the dashboard afterwards.
        click(again, R.id.updatePassword);
        next(again);
        assertEquals("River#9090", backend.store().first("users", "id", Seed.PATIENT_ID).get("password"));
        assertEquals(DashboardActivity.class.getName(), next(launch(LoginActivity.class, new Intent())).getComponent().getClassName());
        // Once the looper drains, the reset screen must have started no second screen, so the
        // successful tap acted once.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
