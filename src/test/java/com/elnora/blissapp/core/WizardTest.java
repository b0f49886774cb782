package com.elnora.blissapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Seed;

/** Job 9: the post-login wizard's steps the backend asks for; what they set is read back. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest extends CoreTest {

    private static String text(PostLoginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void validateEmailAndAddSecurityQuestionThenDashboard() {
        Map<String, Object> user = backend.store().first("users", "id", Seed.PROVIDER_ID);
        user.put("emailverified", "0");
        backend.store().delete("security_answers", "userid", Seed.PROVIDER_ID);
        loginAs(Seed.PROVIDER_ID);
        PostLoginActivity wizard = launch(PostLoginActivity.class, new Intent());
        waitFor("the first step", () -> text(wizard, R.id.stepName).equals("Step 1 of 2"));

        waitFor("the registered e-mail", () -> wizard.findViewById(R.id.registeredEmail) != null
                && text(wizard, R.id.registeredEmail).equals(Seed.PROVIDER_EMAIL));
        assertTrue(wizard.findViewById(R.id.validateEmail).isShown());
        click(wizard, R.id.validateEmail);
        waitFor("the mailed code", () -> backend.store().first("mails", "to", Seed.PROVIDER_EMAIL) != null);
        String code = String.valueOf(backend.store().first("mails", "to", Seed.PROVIDER_EMAIL).get("body")).replaceAll("[^0-9]", "");
        waitFor("the code field", () -> wizard.findViewById(R.id.validateEmailLayout).isShown());
        type(wizard, R.id.sendCodeToEmail, code);
        click(wizard, R.id.sendCodeEmail);
        waitFor("the verified e-mail", () -> wizard.findViewById(R.id.yesEmailVerified).isShown());
        assertEquals("1", user.get("emailverified"));

        click(wizard, R.id.setUpActivityBT);
        waitFor("the second step", () -> text(wizard, R.id.stepName).equals("Step 2 of 2"));
        waitFor("the questions", () -> wizard.findViewById(R.id.addQuestions) != null && wizard.findViewById(R.id.addQuestions).isShown());
        click(wizard, R.id.addQuestions);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.questionET)).setText("First pet's name?");
        ((EditText) add.findViewById(R.id.answerET)).setText("Rex");
        ((EditText) add.findViewById(R.id.confirmAnswerET)).setText("Rex");
        add.findViewById(R.id.addQuestionBT).performClick();
        waitFor("the question listed", () -> text(wizard, R.id.resultText).contains("First pet's name?"));
        assertEquals("Rex", backend.store().first("security_answers", "userid", Seed.PROVIDER_ID).get("answer"));

        click(wizard, R.id.setUpActivityBT);
        assertEquals(DashboardActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        // Nothing is left to ask: the next login goes straight to the dashboard.
        assertEquals(DashboardActivity.class.getName(), next(launch(LoginActivity.class, new Intent())).getComponent().getClassName());
    }
}
