/*
 * Covers where a login leads and what it leaves behind. typeLogin drives the two-step form and
 * checks the password step, next reads the started screen, and each step is followed by checks on
 * the backend's rows and the saved preferences. The routes tested are the dashboard, a refusal
 * toast, the unapproved notice, the reset screen and the verification screen, each reached with a
 * seeded user. The auto-login replay and the logout that stops it are checked in order within one
 * test. The last test accepts both policy dialogs, each only after its page is scrolled and its
 * box ticked.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.CustomWebView;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.login.ResetLoginDetailsActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.profile.UnVerifiedUserActivity;
import com.elnora.blissapp.modules.profile.UnapprovedUserActivity;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Seed;
import backend.Store;

/** Log in, be routed as the backend says (each route by its seeded user), auto-login, log out; accept the terms. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends CoreTest {

    private static LoginActivity openLogin() {
        return launch(LoginActivity.class, new Intent());
    }

    /**
     * Before the password is typed, the password step must show the forgot-password link and the
     * sign-in label on the next button.
     */
    private static LoginActivity typeLogin(String user, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.user_nameETID, user);
        click(login, R.id.nextRLID);
        waitFor("the password step", () -> login.findViewById(R.id.passwordLLID).isShown());
        assertTrue(login.findViewById(R.id.forgotPasswordTVID).isShown());
        assertEquals(login.getString(R.string.sign_in), ((TextView) login.findViewById(R.id.nextBtnID)).getText().toString());
        type(login, R.id.passwordETID, password);
        click(login, R.id.nextRLID);
        return login;
    }

    @Test
    public void logInThenAutoLoginUntilLogout() {
        LoginActivity login = typeLogin(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        Intent dashboard = next(login);
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(Seed.PATIENT_ID, MySharedPreference.getPreferences(context(), "USER_ID"));
        assertEquals("Customer", MySharedPreference.getPreferences(context(), "KEY_USER_CATEGORY"));
        assertEquals(2, backend.store().find("logins", "userid", Seed.PATIENT_ID, "status", "Success").size()); // the seed's and this

        // Next start: the saved login is replayed without typing.
        assertEquals(DashboardActivity.class.getName(), next(openLogin()).getComponent().getClassName());
        // The replayed login is logged as a third success.
        assertEquals(3, backend.store().find("logins", "userid", Seed.PATIENT_ID, "status", "Success").size());

        // Log out from the drawer's last item.
        videoSeen();
        DashboardActivity home = launch(DashboardActivity.class, dashboard);
        ExpandableListView drawer = home.findViewById(R.id.navList);
        // The drawer's last group is the logout entry; it asks for confirmation, which the
        // positive button gives.
        drawer.performItemClick(null, drawer.getExpandableListAdapter().getGroupCount() - 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        // Logout leaves the flag "1". After that a new login screen starts nothing, and the login
        // log stays at three.
        assertEquals("1", MySharedPreference.getPreferences(context(), "KEY_USER_LOGOUT"));
        LoginActivity again = openLogin();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(3, backend.store().find("logins", "userid", Seed.PATIENT_ID).size());
    }

    @Test
    public void backendDecidesWhereLoginLeads() {
        Store s = backend.store();
        // A wrong password is refused with a toast, starts no screen and is logged as one Failed
        // login.
        LoginActivity login = typeLogin(Seed.PATIENT_USER, "wrong");
        waitFor("the refusal", () -> "Invalid password".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(1, s.find("logins", "userid", Seed.PATIENT_ID, "status", "Failed").size());

        LoginActivity unknown = openLogin();
        // An unknown username is refused at the first step, so the password step never shows.
        type(unknown, R.id.user_nameETID, "nobody");
        click(unknown, R.id.nextRLID);
        waitFor("the refusal", () -> "This username is not registered".equals(toast()));
        assertFalse(unknown.findViewById(R.id.passwordLLID).isShown());

        // The seeded users each login route is for; the provider goes to the dashboard.
        assertEquals(UnapprovedUserActivity.class.getName(),
                next(typeLogin(Seed.UNAPPROVED_USER, Seed.UNAPPROVED_PASSWORD)).getComponent().getClassName());
        Intent reset = next(typeLogin(Seed.RESET_USER, Seed.RESET_PASSWORD));
        assertEquals(ResetLoginDetailsActivity.class.getName(), reset.getComponent().getClassName());
        launch(ResetLoginDetailsActivity.class, reset); // no auto-login until the password is set
        assertEquals(DashboardActivity.class.getName(),
                next(typeLogin(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD)).getComponent().getClassName());
        // The provider's login saves the quick-meeting setting as "1".
        assertEquals("1", MySharedPreference.getPreferences(context(), "KEY_QUICK_MEETING_ALLOWED"));
    }

    @Test
    public void termsAndPrivacyAreAcceptedBeforeTheVerification() {
        // The unverified user first gets two policy dialogs, and the first is recognised by its
        // web view.
        LoginActivity login = typeLogin(Seed.UNVERIFIED_USER, Seed.UNVERIFIED_PASSWORD);
        waitFor("the first policy", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.termsWebView) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        acceptPolicy(first, R.string.privacy_policies, "php/termsandconditions.php");
        Dialog second = ShadowDialog.getLatestDialog();
        acceptPolicy(second, R.string.terms_conditions, "php/services.php");

        // Only after both are accepted does the login lead to verification. Both dialogs must then
        // be closed, termsaccepted set on the row, and one acceptance row logged.
        assertEquals(UnVerifiedUserActivity.class.getName(), next(login).getComponent().getClassName());
        assertFalse(first.isShowing() || second.isShowing());
        assertEquals("1", backend.store().first("users", "id", Seed.UNVERIFIED_ID).get("termsaccepted"));
        assertEquals(1, backend.store().find("policy_acceptances", "userid", Seed.UNVERIFIED_ID).size());
    }

    /** Next is refused until the page is scrolled to its end and the box ticked. */
    private static void acceptPolicy(Dialog dialog, int title, String page) {
        // The dialog's title and the page its web view loaded must match the given arguments.
        assertEquals(dialog.getContext().getString(title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        CustomWebView web = dialog.findViewById(R.id.termsWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith(page));
        CheckBox box = dialog.findViewById(R.id.checkboxIVID);
        // Before any scroll the box is disabled, and Next leaves the dialog open.
        assertFalse(box.isEnabled());
        dialog.findViewById(R.id.getNextRLID).performClick();
        assertTrue(dialog.isShowing());
        // Scrolling to y 400 is what must enable the box. Ticking it, tapping Next and a looper
        // pass then let the following dialog or screen appear.
        web.scrollTo(0, 400);
        assertTrue(box.isEnabled());
        box.setChecked(true);
        dialog.findViewById(R.id.getNextRLID).performClick();
        ShadowLooper.idleMainLooper();
    }
}
