/*
 * Drives the post-login wizard (PostLoginActivity) against the in-memory backend store and checks
 * what each step writes back. Each test seeds or edits rows through backend.store(), logs in as a
 * seeded user, launches the wizard and then waits on view state before every click, because the
 * steps appear only after the backend answers. The step counter text ("Step 1 of 2", "Step 1 of
 * 3") shows how many steps the wizard built from the seeded data. Results are read from the
 * store's tables (users, mails, carefeed, texts) after the matching action.
 */
package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;
import backend.Store;
import backend.routes.MeetingsRoutes;

/** The post-login wizard's steps the backend asks for; what they set is read back. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest extends CoreTest {

    /**
     * Reads the current text of a TextView by id. It throws if the id is not in the current
     * layout, which is why several waits first check findViewById for null.
     */
    private static String text(PostLoginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void validateEmailAndSayHowYouFeelThenDashboard() {
        // The row map is kept so that the emailverified assertion can read it after verification;
        // the test therefore expects the store to hand back its live row rather than a copy.
        Map<String, Object> user = backend.store().first("users", "id", Seed.RESET_ID);
        loginAs(Seed.RESET_ID);
        PostLoginActivity wizard = launch(PostLoginActivity.class, new Intent());
        // The step label is awaited instead of asserted, because the wizard fills it in only after
        // loading.
        waitFor("the first step", () -> text(wizard, R.id.stepName).equals("Step 1 of 2"));

        // The null check guards the polls that run before the e-mail step's views are inflated.
        waitFor("the registered e-mail", () -> wizard.findViewById(R.id.registeredEmail) != null
                && text(wizard, R.id.registeredEmail).equals(Seed.RESET_EMAIL));
        assertTrue(wizard.findViewById(R.id.validateEmail).isShown());
        click(wizard, R.id.validateEmail);
        // The code is read from the store's mails table, where the backend records what it would
        // send.
        waitFor("the mailed code", () -> backend.store().first("mails", "to", Seed.RESET_EMAIL) != null);
        // The code is taken by stripping every non-digit from the mail body: a body of "Your code
        // is 482913." gives "482913". Any other digit in the body would be joined into the code.
        String code = String.valueOf(backend.store().first("mails", "to", Seed.RESET_EMAIL).get("body")).replaceAll("[^0-9]", "");
        // The code field shows only after the send, so typing earlier would go into a hidden view.
        waitFor("the code field", () -> wizard.findViewById(R.id.validateEmailLayout).isShown());
        type(wizard, R.id.sendCodeToEmail, code);
        click(wizard, R.id.sendCodeEmail);
        waitFor("the verified e-mail", () -> wizard.findViewById(R.id.yesEmailVerified).isShown());
        assertEquals("1", user.get("emailverified"));

        // A care recipient is asked how they feel; the answer is posted to the care feed before the next step.
        click(wizard, R.id.setUpActivityBT);
        // The same button that left step 1 now sits on step 2, so the label is awaited before the
        // moods are used.
        waitFor("the second step", () -> text(wizard, R.id.stepName).equals("Step 2 of 2"));
        waitFor("the moods", () -> wizard.findViewById(R.id.greatImage) != null && wizard.findViewById(R.id.greatImage).isShown());
        click(wizard, R.id.greatImage);
        type(wizard, R.id.commentET, "Feeling rested today");
        click(wizard, R.id.setUpActivityBT);
        // next(wizard) is the intent the wizard started; finishing the last step must lead to the
        // dashboard.
        assertEquals(DashboardActivity.class.getName(), next(wizard).getComponent().getClassName());
        // The care feed post made from the mood comment is attributed to the user who answered it.
        assertEquals(Seed.RESET_ID, backend.store().first("carefeed", "comment", "Feeling rested today").get("postedby"));
        // Nothing is left to ask: the wizard goes straight to the dashboard.
        assertEquals(DashboardActivity.class.getName(), next(launch(PostLoginActivity.class, new Intent())).getComponent().getClassName());
    }

    /** A call of 150 minutes is shown in the scheduled-calls step as 2 hours 30 minutes. */
    @Test
    public void aScheduledCallShowsItsWholeDuration() {
        // The meeting starts tomorrow at 11:00, formatted with the routes' STAMP pattern, so it
        // stays in the future whenever the test runs. The validfor value of 150 is the duration in
        // minutes that the list must render as 2 hours and 30 minutes.
        backend.store().insert("meetings", Store.row("meetingid", "318401", "shiftid", "7110", "subject", "Care review", "regarding", "",
                "createdby", Seed.PROVIDER_ID, "validfor", "150", "complete", "0", "attachments", "", "utctimezone", "CST",
                "sdatetime", java.time.LocalDateTime.now().plusDays(1).withHour(11).withMinute(0).withSecond(0).format(MeetingsRoutes.STAMP)));
        // This membership row links the reset user to the meeting, so the call is listed for that
        // user.
        backend.store().insert("meeting_members", Store.row("meetingid", "318401", "memberid", Seed.RESET_ID, "joinstatus", "0", "invitedtype", "m"));
        loginAs(Seed.RESET_ID);
        PostLoginActivity wizard = launch(PostLoginActivity.class, new Intent());
        // With the meeting seeded, the same user gets three steps instead of two.
        waitFor("the first step", () -> text(wizard, R.id.stepName).equals("Step 1 of 3"));
        click(wizard, R.id.setUpActivityBT);
        waitFor("the moods", () -> wizard.findViewById(R.id.greatImage) != null && wizard.findViewById(R.id.greatImage).isShown());
        click(wizard, R.id.greatImage);
        type(wizard, R.id.commentET, "Fine");
        click(wizard, R.id.setUpActivityBT);
        // Waits for step 3 and for exactly one group in the list, the seeded call, before reading
        // its row.
        waitFor("the call", () -> text(wizard, R.id.stepName).equals("Step 3 of 3") && wizard.findViewById(R.id.ongoingActivitiesELID) != null
                && ((ExpandableListView) wizard.findViewById(R.id.ongoingActivitiesELID)).getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListView calls = wizard.findViewById(R.id.ongoingActivitiesELID);
        // Passing a null convertView makes the adapter inflate a fresh row for group 0, so its
        // text can be read without any on-screen layout.
        TextView duration = calls.getExpandableListAdapter().getGroupView(0, false, null, calls).findViewById(R.id.durationText);
        assertEquals("2 Hours 30 mins", duration.getText().toString());
    }

    /** A stored number with the +91 country code is offered without it, and all ten digits are saved. */
    @Test
    public void anIndianNumberIsSavedWithoutItsCountryCode() {
        Map<String, Object> user = backend.store().first("users", "id", Seed.PATIENT_ID);
        // Written straight into the live row, this is the number the wizard loads. The ten digits
        // after "+91" are what must be saved, with the code, the dash and the space removed.
        user.put("phone", "+91-98765 43210");
        backend.store().delete("postlogin_done", "userid", Seed.PATIENT_ID);
        loginAs(Seed.PATIENT_ID);
        PostLoginActivity wizard = launch(PostLoginActivity.class, new Intent());
        // "654" appears only in the digits without separators (the stored value has "65 4"), so
        // this shows the displayed number once its formatting has been removed.
        waitFor("the phone", () -> wizard.findViewById(R.id.myPhoneTV) != null && text(wizard, R.id.myPhoneTV).contains("654"));
        click(wizard, R.id.editMyPhone);
        // The phone editor is a Dialog outside the activity's view tree, so it is reached through
        // ShadowDialog.getLatestDialog.
        waitFor("the phone dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.updatePhoneBT) != null);
        Dialog phone = ShadowDialog.getLatestDialog();
        phone.findViewById(R.id.updatePhoneBT).performClick();
        // The save resets phoneverified to "0", which marks the moment the new phone has been
        // written.
        waitFor("the saved phone", () -> "0".equals(user.get("phoneverified")));
        assertEquals("9876543210", user.get("phone"));
    }

    /** Opened offline, the verify screen has no number yet: back online, "validate phone" loads it, then sends the code. */
    @Test
    public void validatePhoneBeforeTheNumberLoadedLoadsItFirst() {
        // An unverified phone makes the wizard offer phone validation to this user.
        backend.store().first("users", "id", Seed.RESET_ID).put("phoneverified", "0");
        loginAs(Seed.RESET_ID);
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline launch.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the wizard opens without loading the registered phone.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The "from" extra set to "profile" is the entry path that opens on the verify screen.
        PostLoginActivity wizard = launch(PostLoginActivity.class, new Intent().putExtra("from", "profile"));
        waitFor("the verify step", () -> wizard.findViewById(R.id.validatePhone) != null);
        shadowOf(cm).setActiveNetworkInfo(online);
        // The first click only loads the number, because it is not there yet. The second click,
        // once the number is shown, sends the code.
        click(wizard, R.id.validatePhone);
        waitFor("the registered phone", () -> text(wizard, R.id.registeredPhone).contains("555"));
        click(wizard, R.id.validatePhone);
        // The text is looked up by the seeded reset user's phone in its displayed format.
        waitFor("the texted code", () -> backend.store().first("texts", "to", "(312) 555-0164") != null);
    }
}
