/*
 * End-to-end Robolectric tests that start the app from its manifest launcher, log in, and carry
 * out one task per feature, checking both the screen and the rows in the shared backend store. The
 * static helpers build on each other: launcherToLogin and signIn lead into loginToDashboard;
 * widget and drawer pick a dashboard entry and return its fragment through shown; next pops the
 * intent an activity has just started and launches it. Every UI tap goes through click, which lays
 * out the root view, asserts the control is visible with a size, then idles the main looper so
 * posted work runs before the next step. Expected values come from the Seed constants and from
 * counting rows in the store, so the tests depend on the seeded data.
 */
package com.elnora.blissapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.billing.BillingDetailsActivity;
import com.elnora.blissapp.modules.billing.PaymentMethodsActivity;
import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.dashboard.models.HamBurgerMenu;
import com.elnora.blissapp.modules.login.LoginActivity;
import com.elnora.blissapp.modules.medication.AddMedicationActivity;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.postLoginFlow.PostLoginActivity;
import com.elnora.blissapp.modules.registration.carerecipient.PatientRegistrationMyBlissActivity;
import com.elnora.blissapp.modules.meeting.fragments.JoinMeetingRoomFragment;
import com.elnora.blissapp.modules.reminders.AddReminderActivity;
import com.elnora.blissapp.modules.reminders.fragments.ReminderFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;
import com.elnora.blissapp.testutil.AppTest;
import com.elnora.blissapp.modules.activities.conference.MeetingRoom;
import com.elnora.blissapp.modules.activities.conference.NativeLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import com.elnora.blissapp.modules.careCommunity.AddCareCommunityActivity;

/**
 * One job of each part, run from the app's start as a new user would: the
 * manifest's launcher, the permission and country steps, login as the seeded user, back out of the
 * help video, then the part's dashboard entry (widget or drawer item) and the job on its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FromStartTest extends AppTest {

    /** From the launcher (permissions, country) to the login screen. */
    static LoginActivity launcherToLogin() throws Exception {
        // Builds the same implicit intent the home screen fires (MAIN with LAUNCHER), limited to
        // this app's package so no other app's activity can match it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        // Resolves the launcher activity through the package manager instead of naming it; get(0)
        // throws IndexOutOfBoundsException if the manifest declares no launcher activity.
        main.setClassName(context(), context().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        // StartAppTest.follow is given LoginActivity as its target, and the cast throws
        // ClassCastException if it returns another screen.
        return (LoginActivity) StartAppTest.follow(StartAppTest.launch(main), LoginActivity.class);
    }

    /** The login's username step, then its password step. */
    static void signIn(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.user_nameETID)).setText(username);
        // The same next button serves both steps; this first tap must reveal the password layout
        // before the password field is filled.
        login.findViewById(R.id.nextRLID).performClick();
        // Without this wait the password would be typed into a field that is not yet shown, and
        // the second tap would not submit it.
        waitFor("the password step", () -> login.findViewById(R.id.passwordLLID).isShown());
        ((EditText) login.findViewById(R.id.passwordETID)).setText(password);
        // Unlike click, this tap neither checks the button's size nor idles the looper, so callers
        // wait for the screen that follows.
        login.findViewById(R.id.nextRLID).performClick();
    }

    /** From the launcher to the dashboard, logged in as the user, with its widgets and quick tasks loaded. */
    static DashboardActivity loginToDashboard(String username, String password) throws Exception {
        // Each call starts a fresh launch, so every test that calls this begins with a new
        // launcher run.
        Activity login = launcherToLogin();
        signIn(login, username, password);
        // The login screen's next started activity must be the dashboard; any other class fails
        // inside follow.
        DashboardActivity home = (DashboardActivity) StartAppTest.follow(login, DashboardActivity.class);
        // A new user is shown the help video first, and goes back from it.
        HelpActivity help = (HelpActivity) StartAppTest.launch(shadowOf(home).getNextStartedActivity());
        // Backing out must finish the help screen; the assertion below checks it instead of
        // trusting the press.
        help.onBackPressed();
        assertTrue(help.isFinishing());
        // Both lists are read here so the wait below can check the adapters the dashboard fills
        // after loading.
        RecyclerView widgets = home.findViewById(R.id.widgetsRecyclerView), tasks = home.findViewById(R.id.quickTasksRecyclerView);
        // Widgets must have at least one item, while the quick tasks only need an adapter, so an
        // empty quick-task list still passes.
        waitFor("the widgets and quick tasks", () -> widgets.getAdapter() != null && widgets.getAdapter().getItemCount() > 0
                && tasks.getAdapter() != null);
        // Closes each notice that is still showing and has a closeDialog view; when that button
        // reads pay_now, the separate close view is tapped so nothing is paid.
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the notices, closed (the amount due's other button pays)
            if (d.isShowing() && d.findViewById(R.id.closeDialog) != null) {
                TextView ok = d.findViewById(R.id.closeDialog);
                (ok.getText().toString().equals(context().getString(R.string.pay_now)) ? d.findViewById(R.id.close) : ok).performClick();
            }
        }
        // Returned with notices closed, so callers can tap widgets and the drawer without a dialog
        // covering them.
        return home;
    }

    /** Taps the widget with this label (in the order the backend lists the user's widgets); returns the fragment it shows. */
    static Fragment widget(DashboardActivity home, String label) {
        // Finds the logged-in user's row by the id saved under USER_ID and reads its category,
        // which decides which widgets are listed.
        String category = String.valueOf(backend.store().first("users", "id", shownUser()).get("category"));
        // The position below assumes the recycler view shows these rows in the order the store
        // returns them.
        List<Map<String, Object>> rows = backend.store().find("widgets", "category", category);
        // Linear search; if no row has this FeedLabel the loop runs past the end and rows.get
        // throws IndexOutOfBoundsException.
        int position = 0;
        while (!label.equals(rows.get(position).get("FeedLabel"))) position++;
        // Tapped as a touch, not performClick, so the row's touch handling runs as it does on a
        // device.
        tapRow(home.findViewById(R.id.widgetsRecyclerView), position);
        // The label is also the header title expected once the fragment shows.
        return shown(home, label);
    }

    /** Opens the drawer and taps its item with this name; returns the fragment it shows, if any. */
    static Fragment drawer(DashboardActivity home, String name) {
        // The drawer must be fully open before its list is clicked.
        openDrawer(home);
        ExpandableListView list = home.findViewById(R.id.navList);
        ExpandableListAdapter items = list.getExpandableListAdapter();
        // Group index search over the adapter; nothing bounds the loop, so a missing name fails
        // inside getGroup or the cast, not with an assertion.
        int g = 0;
        while (!name.equals(((HamBurgerMenu) items.getGroup(g)).getName())) g++;
        // A group's packed position is turned into a flat list position, which performItemClick
        // needs; passing null as the view and g as the id.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        // Returns null when the item opens an activity and the container holds no fragment.
        return shown(home, name);
    }

    /** Writes the first comment on a comments screen (its add button, the dialog's text, Save); returns the list once it shows it. */
    static RecyclerView addFirstComment(UniversalCommentsActivity comments, String comment) {
        // The comments screen's "setting" button opens the add dialog; click idles the looper so
        // the dialog exists before it is read.
        click(comments.findViewById(R.id.setting));
        // Assumes the add dialog is the latest dialog shown.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.taskET)).setText(comment);
        click(add.findViewById(R.id.save));
        RecyclerView shown = comments.findViewById(R.id.recyclerView);
        // Waits for exactly one item, so this only fits a list that was empty before the comment.
        waitFor("the comment", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1);
        return shown;
    }

    /** Taps the menu; the drawer then slides open frame by frame, as on a device. */
    static void openDrawer(DashboardActivity home) {
        // Tapping the menu starts the drawer's animated open instead of jumping to the open state.
        click(home.findViewById(R.id.menu_bar));
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Each poll advances the main looper by 16 ms, about one 60 Hz frame, and calls
        // computeScroll, which steps the drawer's drag helper; without it the drawer stays
        // mid-slide.
        waitFor("the drawer open", () -> {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /** Logs out through the drawer's Logout and its confirmation; returns the login screen that follows. */
    static LoginActivity logOut(DashboardActivity home) throws Exception {
        // Logout sits in the drawer, so the drawer is opened first.
        openDrawer(home);
        click(home.findViewById(R.id.logoutLLID));
        // The confirmation is a framework android.app.AlertDialog, not the androidx one used in
        // ok(); the cast would fail on the other type.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The dashboard's next started activity must be LoginActivity.
        return next(home, LoginActivity.class);
    }

    /**
     * Returns the id saved under the USER_ID key, which widget uses to find the user's row.
     */
    private static String shownUser() {
        return com.elnora.blissapp.utils.MySharedPreference.getPreferences(context(), "USER_ID");
    }

    /** The fragment in the dashboard's container once the navigation's delayed swap has run. */
    private static Fragment shown(DashboardActivity home, String title) {
        // Advances the main looper by 300 ms so the navigation's delayed fragment swap has run
        // before the container is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The title is checked only when a fragment is present; with an empty container nothing is
        // asserted and null is returned.
        if (home.getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            assertEquals(title, text(home.getWindow().getDecorView(), R.id.headerTitleTVID));
        }
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a list row as a finger does (down and up on its centre). */
    static void tapRow(RecyclerView list, int position) {
        // One-element array so the lambda, which can only capture effectively final locals, can
        // hand the found row back.
        View[] row = new View[1];
        // Each poll scrolls, measures at the list's current size and lays it out, because the
        // layout manager only binds a row's view during layout; findViewByPosition stays null
        // until then.
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return (row[0] = list.getLayoutManager().findViewByPosition(position)) != null;
        });
        // The row's centre in the list's coordinates; a row at left 0 with width 360 gives x = 0 +
        // 360 / 2 = 180.
        float x = row[0].getLeft() + row[0].getWidth() / 2f, y = row[0].getTop() + row[0].getHeight() / 2f;
        // Both events share the down time t; the up event is dated 50 ms later, so the pair reads
        // as a short tap, not a long press.
        long t = SystemClock.uptimeMillis();
        // Dispatched to the list, not the row, so the list's own touch handling routes the event
        // as it would a real finger.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted, such as the fragment navigation that shown then waits for.
        ShadowLooper.idleMainLooper();
    }

    /** The layout pass a device makes before the user sees the screen that holds this view. */
    static void layOut(View view) {
        // Lays out the whole window from its root, so the visibility and size checks in click read
        // current values.
        View root = view.getRootView();
        // Measures at the root's present width and height with EXACTLY, then lays it out at its
        // present bounds, so the window size stays the same.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** A tap on a control that shows with a size, then a main-looper pass (ButterKnife takes one tap per pass). */
    static void click(View view) {
        layOut(view);
        // Generated ids and ids whose top byte (the package byte) is 0 have no resource entry, and
        // getResourceEntryName would throw Resources.NotFoundException, so those views are named
        // by toString.
        String name = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // Fails with the view's name when the control is hidden or has zero width or height, which
        // a user could not tap.
        assertTrue(name + " shows with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // The looper pass after every tap lets the next tap through, since ButterKnife takes one
        // tap per pass, as the doc comment above says.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen the activity has just started, checking its class. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        // Peeks first so waiting does not consume the intent; getNextStartedActivity below then
        // removes it.
        waitFor("a screen started by " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names so a wrong screen fails with both names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The unchecked cast is covered by the class-name assertion above.
        return (A) StartAppTest.launch(intent);
    }

    /**
     * Reads the view's text as a String; the cast throws ClassCastException if the id is not a
     * TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Accepts the next policy dialog (shown after the given one): read to its end, box ticked. */
    static Dialog acceptPolicy(Dialog before) {
        // Waits for a showing dialog that is not `before` and holds a terms web view; with null
        // every such dialog qualifies, which is how the first policy is found.
        waitFor("a policy", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.termsWebView) != null);
        Dialog policy = ShadowDialog.getLatestDialog();
        // The terms view is scrolled and the box ticked before next is pressed, the order a user
        // follows.
        policy.findViewById(R.id.termsWebView).scrollTo(0, 400);
        ((CheckBox) policy.findViewById(R.id.checkboxIVID)).setChecked(true);
        click(policy.findViewById(R.id.getNextRLID));
        // Returned so the next call can wait for a newer dialog; register chains two calls this
        // way.
        return policy;
    }

    /** OK in the latest picker dialog. */
    private static void ok() {
        // Accepts whatever the picker has selected; its cast assumes the latest dialog is an
        // androidx AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Login's register link up to the account being made: country, the organisation's code, the
     * account (username first.last, e-mail first.last@mail.test), the details, its two policies.
     */
    static PatientRegistrationMyBlissActivity register(LoginActivity login, String code, String first, String last) throws Exception {
        // The register link on the login screen starts the registration activity.
        click(login.findViewById(R.id.registerTVID));
        PatientRegistrationMyBlissActivity reg = next(login, PatientRegistrationMyBlissActivity.class);
        View screen = reg.getWindow().getDecorView();
        ViewFlipper steps = reg.findViewById(R.id.viewFlipper);
        // The country picker opens on its own when registration starts; ok() accepts its current
        // choice.
        waitFor("the country picker", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ok();
        // Flipper child 1 is the affiliation step, and the header title confirms it.
        waitFor("the affiliation step", () -> steps.getDisplayedChild() == 1);
        assertEquals("Add affiliation", text(screen, R.id.headerTitleTVID));
        ((EditText) reg.findViewById(R.id.affiliationETID)).setText(code);
        click(reg.findViewById(R.id.getRegisteredRLID));
        waitFor("the account step", () -> steps.getDisplayedChild() == 2);
        assertEquals("Account information", text(screen, R.id.headerTitleTVID));
        String user = (first + "." + last).toLowerCase(java.util.Locale.ROOT);
        // fields and values are parallel arrays, so index i of one fills index i of the other;
        // their order must stay matched.
        int[] fields = {R.id.firstNameETID, R.id.lastNameETID, R.id.emailETID, R.id.user_nameETID, R.id.passwordETID, R.id.confirmPwdETID, R.id.phoneETID};
        String[] values = {first, last, user + "@mail.test", user, "Recipient#2024", "Recipient#2024", "3125550123"};
        for (int i = 0; i < fields.length; i++) ((EditText) reg.findViewById(fields[i])).setText(values[i]);
        click(reg.findViewById(R.id.getRegisteredRLID));
        // Asserted without waiting: the basic-information step must appear within the tap and its
        // looper pass.
        assertEquals("Basic information", text(screen, R.id.headerTitleTVID));
        ((com.android.datetimepicker.date.DatePickerDialog.OnDateSetListener) reg).onDateSet(null, 1952, 3, 9);
        ((EditText) reg.findViewById(R.id.addressETID)).setText("18 Elm St");
        ((EditText) reg.findViewById(R.id.cityETID)).setText("Chicago");
        ((EditText) reg.findViewById(R.id.zipETID)).setText("60614");
        // The state field starts a picker activity; its intent is popped and answered with
        // RESULT_OK and the extras the screen reads, instead of driving the picker itself.
        click(reg.findViewById(R.id.stateETID));
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectValue", "Illinois").putExtra("stateCodes", "IL"));
        // The time zone is answered the same way, with its own code extra.
        click(reg.findViewById(R.id.timeZoneETID));
        shadowOf(reg).receiveResult(shadowOf(reg).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("selectValue", "America/Chicago").putExtra("timeZoneCode", "America/Chicago"));
        click(reg.findViewById(R.id.getRegisteredRLID));
        // Two policies in order: the inner call accepts the first, and its dialog becomes `before`
        // for the outer call, which waits for the second.
        acceptPolicy(acceptPolicy(null));
        // Done only when the user row exists in the store and the latest toast's text view starts
        // with "Registration successful"; the toast's view must be checked for R.id.text before it
        // is read.
        waitFor("the account made", () -> backend.store().first("users", "username", user) != null
                && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView().findViewById(R.id.text) != null
                && text(ShadowToast.getLatestToast().getView(), R.id.text).startsWith("Registration successful"));
        // Returned still on its final step, so callers can continue with the plans that follow.
        return reg;
    }

    /** Core: a care recipient registers with a plan (the card is declined), logs in and goes through the whole post-login wizard, with the welcome call she was invited to by e-mail. */
    @Test
    public void coreRegisterWithAPlanThenTheWholeWizard() throws Exception {
        // Unlike the other tests this one starts at login, since it creates its own user.
        LoginActivity login = launcherToLogin();
        PatientRegistrationMyBlissActivity reg = register(login, Seed.ORG_CODE, "Hana", "Ward");
        View screen = reg.getWindow().getDecorView();
        ViewFlipper steps = reg.findViewById(R.id.viewFlipper);
        // Flipper child 4 is the membership step reached after the policies.
        waitFor("the plans", () -> steps.getDisplayedChild() == 4);
        assertEquals("Select membership", text(screen, R.id.headerTitleTVID));
        // Picks the first plan in the radio group.
        click(((RadioGroup) reg.findViewById(R.id.subsRG)).getChildAt(0));
        click(reg.findViewById(R.id.getRegisteredRLID));
        assertEquals("Select payment", text(screen, R.id.headerTitleTVID));
        ((EditText) reg.findViewById(R.id.cardNumber)).setText("4111111111111111");
        // Month and year each open a picker, and ok() accepts its current value.
        for (int field : new int[]{R.id.month, R.id.year}) {
            click(reg.findViewById(field));
            ok();
        }
        ((EditText) reg.findViewById(R.id.cvv)).setText("123");
        ((EditText) reg.findViewById(R.id.nameOnCard)).setText("Hana");
        ((EditText) reg.findViewById(R.id.nameOnCard2)).setText("Ward");
        click(reg.findViewById(R.id.getRegisteredRLID));
        // The card is declined; the test waits for the store's payment attempt with result
        // "declined".
        waitFor("the declined card", () -> backend.store().first("paymentattempts", "result", "declined") != null);
        // Hana's store id, used below to tie the payment attempt, the wizard's steps and her feed
        // post to her.
        Object hana = backend.store().first("users", "username", "hana.ward").get("id");
        assertEquals(hana, backend.store().first("paymentattempts", "result", "declined").get("blissno"));
        // Leaving registration returns to the login screen kept from the start, which signIn
        // reuses.
        click(reg.findViewById(R.id.back_button));

        signIn(login, "hana.ward", "Recipient#2024");
        // A first login goes to the post-login wizard, not the dashboard.
        PostLoginActivity wizard = next(login, PostLoginActivity.class);
        View w = wizard.getWindow().getDecorView();
        // Step 1 is ready only when its location spinner exists and has an adapter; clicking edit
        // earlier would find nothing to confirm.
        waitFor("her details", () -> text(w, R.id.stepName).equals("Step 1 of 5") && w.findViewById(R.id.myLocationSpinner) != null
                && ((Spinner) w.findViewById(R.id.myLocationSpinner)).getAdapter() != null);
        click(w.findViewById(R.id.editMyLocation));
        click(w.findViewById(R.id.confirmMyLocation));
        // Confirming writes a postlogin_done row for her id.
        waitFor("her details confirmed", () -> backend.store().first("postlogin_done", "userid", hana) != null);

        // The same setUpActivityBT button moves the wizard on at each step.
        click(w.findViewById(R.id.setUpActivityBT));
        waitFor("her e-mail", () -> text(w, R.id.stepName).equals("Step 2 of 5") && w.findViewById(R.id.validateEmail) != null
                && w.findViewById(R.id.validateEmail).isShown());
        click(w.findViewById(R.id.validateEmail));
        // The code is mailed to Seed.INVITEE_EMAIL; the wait holds until such a mail exists in the
        // store.
        waitFor("the mailed code", () -> backend.store().first("mails", "to", Seed.INVITEE_EMAIL) != null);
        // Keeps only the digits of the first mail's body, so any other digits in the body would be
        // joined into the code.
        String code = String.valueOf(backend.store().first("mails", "to", Seed.INVITEE_EMAIL).get("body")).replaceAll("[^0-9]", "");
        // The code field shows only after the validate tap, so it is waited for before typing.
        waitFor("the code field", () -> w.findViewById(R.id.validateEmailLayout).isShown());
        ((EditText) w.findViewById(R.id.sendCodeToEmail)).setText(code);
        click(w.findViewById(R.id.sendCodeEmail));
        waitFor("the e-mail verified", () -> w.findViewById(R.id.yesEmailVerified).isShown());

        click(w.findViewById(R.id.setUpActivityBT));
        waitFor("the questions", () -> text(w, R.id.stepName).equals("Step 3 of 5") && w.findViewById(R.id.addQuestions) != null
                && w.findViewById(R.id.addQuestions).isShown());
        // Adds one security question through its dialog; the answer and its confirmation must
        // match.
        click(w.findViewById(R.id.addQuestions));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.questionET)).setText("First pet's name?");
        ((EditText) add.findViewById(R.id.answerET)).setText("Rex");
        ((EditText) add.findViewById(R.id.confirmAnswerET)).setText("Rex");
        click(add.findViewById(R.id.addQuestionBT));
        waitFor("her question", () -> text(w, R.id.resultText).contains("First pet's name?"));

        click(w.findViewById(R.id.setUpActivityBT));
        waitFor("the moods", () -> text(w, R.id.stepName).equals("Step 4 of 5") && w.findViewById(R.id.greatImage) != null);
        // Picks a mood; the comment goes with it when the step is left.
        click(w.findViewById(R.id.greatImage));
        ((EditText) w.findViewById(R.id.commentET)).setText("Glad to be here");
        click(w.findViewById(R.id.setUpActivityBT)); // posts how she feels, then the next step

        // Step 5 lists her activities; the welcome call she was invited to must be among the
        // laid-out rows.
        waitFor("her calls", () -> text(w, R.id.stepName).equals("Step 5 of 5") && w.findViewById(R.id.ongoingActivitiesELID) != null
                && rowWith(w.findViewById(R.id.ongoingActivitiesELID), "Welcome call") != null);
        // The same row must also show the caller's position, "Physician".
        assertTrue("the caller's position", holds(rowWith(w.findViewById(R.id.ongoingActivitiesELID), "Welcome call"), "Physician"));
        // Checks that the mood comment was posted to the care feed under her id.
        assertEquals(hana, backend.store().first("carefeed", "comment", "Glad to be here").get("postedby"));
        click(w.findViewById(R.id.setUpActivityBT));
        // Finishing the wizard must start the dashboard.
        next(wizard, DashboardActivity.class);
    }

    /** The laid-out row of an expandable list that shows this text, or null. */
    static View rowWith(ExpandableListView list, String shows) {
        // Measures and lays out at 1080 by 20000 pixels so that, for lists short enough, every row
        // becomes a child and can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only laid-out children are searched; a row beyond the 20000-pixel height is not found
        // and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) if (holds(list.getChildAt(i), shows)) return list.getChildAt(i);
        return null;
    }

    /**
     * The row that shows this text as the screen lays the list out, at the list's own size (rowWith's
     * larger layout makes the list rebuild its rows, and so forget a ticked box, at the next layout).
     */
    static View shownRow(ExpandableListView list, String shows) {
        // Throws away rowWith's oversized layout so the list lays out again at its real size, as
        // the screen does.
        list.requestLayout();
        View root = list.getRootView();
        // Lays out from the root at the window's present size, so the list gets its on-screen
        // height.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child counts only when its top is above the list's height, that is, in view.
            if (list.getChildAt(i).getTop() < list.getHeight() && holds(list.getChildAt(i), shows)) return list.getChildAt(i);
        }
        // Fails instead of returning null, since callers use the row right away.
        throw new AssertionError("no row in view shows " + shows);
    }

    /** The row that shows this text with its actions in view: its "Actions" box ticked, as a user does. */
    static View actionsOf(ExpandableListView list, String shows) {
        // The box is ticked only when unchecked, so a second call does not untick it.
        CheckBox actions = shownRow(list, shows).findViewById(R.id.showButtonsImage);
        if (!actions.isChecked()) click(actions);
        // Looked up again after the tap, because the layout click makes can rebind the list's
        // rows.
        return shownRow(list, shows);
    }

    /**
     * Depth-first search for a TextView whose whole text equals `shows`; contentEquals compares
     * characters, so a partial match does not count.
     */
    static boolean holds(View v, String shows) {
        if (v instanceof TextView && shows.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), shows)) return true;
        return false;
    }

    /** Vitals: the patient adds a blood pressure reading on the "My Vitals" card screen. */
    @Test
    public void vitalsAddAReading() throws Exception {
        // The patient's dashboard, with notices closed.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View vitals = widget(home, "My Vitals").getView();
        // Waits for the blood pressure card to show some value before adding one.
        waitFor("the cards", () -> text(vitals, R.id.bloodPressureValue).length() > 0);
        click(vitals.findViewById(R.id.addBPVitals));
        Dialog entry = ShadowDialog.getLatestDialog();
        // For blood pressure the entry dialog hides its third value field and every height field;
        // only two values are entered.
        for (int other : new int[]{R.id.entryUnit3, R.id.heightUnit, R.id.heighft, R.id.heighinch}) assertFalse(entry.findViewById(other).isShown());
        ((EditText) entry.findViewById(R.id.entryUnit1)).setText("132");
        ((EditText) entry.findViewById(R.id.entryUnit2)).setText("86");
        click(entry.findViewById(R.id.saveBT));
        // The two entries 132 and 86 show on the card as "132/86 mmHg".
        waitFor("the new reading on its card", () -> text(vitals, R.id.bloodPressureValue).equals("132/86 mmHg"));
        Map<String, Object> saved = backend.store().first("vitals", "vitalname", "Blood Pressure");
        // Reads the first Blood Pressure row in the store, which must belong to the patient and
        // hold "132" as a string.
        assertEquals(Seed.PATIENT_ID, saved.get("patientid"));
        assertEquals("132", saved.get("data1"));
    }

    /** Health records: the patient adds a medication by name from "My Medications". */
    @Test
    public void healthRecordsAddAMedication() throws Exception {
        // Starts from the seeded patient's dashboard.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View tabs = widget(home, "My Medications").getView();
        // The expected tab count is the number of medication rows the store holds for the patient,
        // as a string.
        String current = String.valueOf(backend.store().find("medications", "CustomerID", Seed.PATIENT_ID).size());
        waitFor("the current medications", () -> text(tabs, R.id.currentTabCount).equals(current));
        click(tabs.findViewById(R.id.action_add_medication));
        AddMedicationActivity add = next(home, AddMedicationActivity.class);
        // The care-team spinner is full when it has one entry per community row for the patient.
        int team = backend.store().find("community", "patientid", Seed.PATIENT_ID).size();
        waitFor("the care team", () -> ((Spinner) add.findViewById(R.id.specificUserEditText)).getCount() == team);
        // The name field is tapped before typing, as a user would, to focus it.
        click(add.findViewById(R.id.addMedicationEditText));
        ((EditText) add.findViewById(R.id.addMedicationEditText)).setText("Fish oil");
        click(add.findViewById(R.id.submitBTN));
        // Submitting closes the add screen once the save is done.
        waitFor("the screen closing", add::isFinishing);
        assertEquals(Seed.PATIENT_ID, backend.store().first("medications", "MedicationName", "Fish oil").get("CustomerID"));
        // A medication added by name waits for verification; that tab must now count 1.
        click(tabs.findViewById(R.id.UnverifiedLayout));
        waitFor("the entry awaiting verification", () -> text(tabs, R.id.unverifiedTabCount).equals("1"));
    }

    /** Meetings: the patient joins a meeting room by its number, up to the call's licence refusal. */
    @Test
    public void meetingsJoinARoomByNumber() throws Exception {
        // Starts from the seeded patient's dashboard.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // Join Meeting is reached from the drawer, and shown checks its header title.
        View join = drawer(home, "Join Meeting").getView();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof JoinMeetingRoomFragment);
        // The name field is filled from the patient's first and last name.
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME, text(join, R.id.nameETID));
        ((EditText) join.findViewById(R.id.roomNoETID)).setText("4711");
        click(join.findViewById(R.id.joinMeetingRoomTVID));
        // Joining opens NativeLogin first; that screen then starts the meeting room.
        NativeLogin waiting = next(home, NativeLogin.class);
        Intent room = shadowOf(waiting).getNextStartedActivity();
        // The room number travels in the extra whose key is the INTENT_EXTRA_ROOMNUMBER string.
        assertEquals("4711", room.getStringExtra(home.getString(R.string.INTENT_EXTRA_ROOMNUMBER)));
        // setup() takes the room through create, start and resume; it then shows the
        // authentication-failure toast.
        ActivityController<MeetingRoom> call = Robolectric.buildActivity(MeetingRoom.class, room).setup();
        assertEquals("App authentication failure !", ShadowToast.getTextOfLatestToast());
        call.get().onBackPressed();
        assertTrue(call.get().isFinishing());
        // Pauses, stops and destroys the room so its lifecycle ends within the test.
        call.pause().stop().destroy();
    }

    /** Activities: the provider confirms a pending activity under "Manage Activities". */
    @Test
    public void activitiesConfirmAPendingOne() throws Exception {
        // Logs in as the seeded provider, not the patient.
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        CommonActivitiesFragment f = (CommonActivitiesFragment) widget(home, "Manage Activities");
        ExpandableListView list = f.getView().findViewById(R.id.activitiesELID);
        // The unfiltered list shows three groups before the filter is applied.
        waitFor("the activities", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        click(f.getView().findViewById(R.id.pendingConfirmationLLID));
        // After the pending filter, the list must show a single group containing "Follow-up call".
        waitFor("the pending one", () -> rowWith(list, "Follow-up call") != null && list.getExpandableListAdapter().getGroupCount() == 1);
        // performClick straight on the row's button: no layout check and no looper pass, so the
        // wait below covers the result.
        rowWith(list, "Follow-up call").findViewById(R.id.confirmActivity).performClick();
        // Once confirmed, the upcoming tab counts 2.
        waitFor("the confirmed counts", () -> text(f.getView(), R.id.upcomingTabCount).equals("2"));
        // In the store, confirming sets the activity's stage to "scheduled".
        assertEquals("scheduled", backend.store().first("activities", "ActivityName", "Follow-up call").get("stage"));
    }

    /** Feed: the patient writes a post in "My Care Feed". */
    @Test
    public void feedWriteAPost() throws Exception {
        // Starts from the seeded patient's dashboard.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        CareFeedsFragment feed = (CareFeedsFragment) widget(home, "My Care Feed");
        ExpandableListView list = feed.getView().findViewById(R.id.careFeedsListEVID);
        // The feed's adapter must be set before the add button is used.
        waitFor("the feed", () -> list.getExpandableListAdapter() != null);
        click(feed.getView().findViewById(R.id.addIV));
        AddEditCareFeedActivity add = next(home, AddEditCareFeedActivity.class);
        ((EditText) add.findViewById(R.id.commentET)).setText("Slept well, no dizziness");
        // Posted through the quick-post button; the screen finishes when done.
        click(add.findViewById(R.id.quickPostRLID));
        waitFor("the post", add::isFinishing);
        Map<String, Object> post = backend.store().first("carefeed", "comment", "Slept well, no dizziness");
        // Both the person the post is about and its author are the patient.
        assertEquals(Seed.PATIENT_ID, post.get("regardid"));
        assertEquals(Seed.PATIENT_ID, post.get("postedby"));
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        // Only after the refresh does the new post appear in the feed's laid-out rows.
        waitFor("the post in the feed", () -> rowWith(list, "Slept well, no dizziness") != null);
    }

    /** Tasks and reminders: the patient creates a reminder from the drawer's "Reminders". */
    @Test
    public void tasksCreateAReminder() throws Exception {
        // Starts from the seeded patient's dashboard.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View reminders = drawer(home, "Reminders").getView();
        // The patient has no upcoming reminders at the start.
        waitFor("no reminders yet", () -> text(reminders, R.id.upcomingTabCount).equals("0"));
        click(reminders.findViewById(R.id.addIV));
        AddReminderActivity add = next(home, AddReminderActivity.class);
        Spinner phones = add.findViewById(R.id.phoneSpinner);
        // The phone spinner's adapter holds the patient's numbers; SMS delivery below needs one.
        waitFor("the patient's numbers", () -> phones.getAdapter() != null);
        ((EditText) add.findViewById(R.id.commentETEdit)).setText("Take the evening pills");
        click(add.findViewById(R.id.goToSetupTimeRLID));
        click(add.findViewById(R.id.noRepeat)); // "Once": the time step asks whether it repeats
        // Moves on from the time step to the mode step, where delivery is chosen.
        click(add.findViewById(R.id.goToSetupModeRLID));
        // Turns on SMS delivery, so the saved reminder carries the patient's phone in smsdetaills.
        click(add.findViewById(R.id.smsSwitch));
        click(add.findViewById(R.id.setReminder));
        // Saving closes the add screen.
        waitFor("the saved reminder", add::isFinishing);
        Map<String, Object> saved = backend.store().first("reminders", "ReminderDescription", "Take the evening pills");
        assertEquals(Seed.PATIENT_ID, saved.get("Bliss_Customer_Number"));
        assertEquals(Seed.PATIENT_PHONE, saved.get("smsdetaills"));
        ((ReminderFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).onResume();
        // The new reminder raises the upcoming count from 0 to 1.
        waitFor("the reminder listed", () -> text(reminders, R.id.upcomingTabCount).equals("1"));
    }

    /** Billing: the patient adds an insurance as a payment method, from the drawer's "Billing Details". */
    @Test
    public void billingAddAPaymentMethod() throws Exception {
        // Starts from the seeded patient's dashboard.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        // Billing Details opens an activity, so the returned fragment is not used.
        drawer(home, "Billing Details");
        BillingDetailsActivity billing = next(home, BillingDetailsActivity.class);
        click(billing.findViewById(R.id.paymentModesTitle));
        // Payment methods open from the billing screen's title.
        PaymentMethodsActivity methods = next(billing, PaymentMethodsActivity.class);
        ExpandableListView list = methods.findViewById(R.id.paymentDetailsELID);
        // Waits for the no-linked-insurance message, so the list starts empty.
        waitFor("the empty insurance list", () -> text(methods.getWindow().getDecorView(), R.id.dataAvailableTVID)
                .equals(methods.getString(R.string.no_insauranc_acc_linked)));
        click(methods.findViewById(R.id.action_add_insurance));
        Dialog form = ShadowDialog.getLatestDialog();
        // Taps the provider field on each poll until an androidx AlertDialog is the latest dialog,
        // since the picker can only open once its data has arrived.
        waitFor("the provider picker", () -> {
            click(form.findViewById(R.id.insuranceProvider));
            return ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog;
        });
        // Accepts the picker's current provider.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        ((EditText) form.findViewById(R.id.memberId)).setText("AET-5521");
        ((EditText) form.findViewById(R.id.groupIdNumber)).setText("G-77");
        click(form.findViewById(R.id.saveNewBT));
        // The saved insurance appears in the list by its member id.
        waitFor("the insurance in the list", () -> rowWith(list, "AET-5521") != null);
        // The first insurance account in the store belongs to the patient and keeps the group id.
        Map<String, Object> saved = backend.store().first("paymentaccounts", "AccType", "insurance");
        assertEquals(Seed.PATIENT_ID, saved.get("Bliss_Number"));
        assertEquals("G-77", saved.get("GroupID"));
    }

    /** Community: the patient adds a family member by hand under "My Care Community". */
    @Test
    public void communityAddAFamilyMember() throws Exception {
        // Starts from the seeded patient's dashboard.
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View community = widget(home, "My Care Community").getView();
        // The expected member count is the number of community rows for the patient, as a string.
        String members = String.valueOf(backend.store().find("community", "patientid", Seed.PATIENT_ID).size());
        waitFor("the members", () -> text(community, R.id.membersTabCount).equals(members));
        click(community.findViewById(R.id.action_add_family));
        AddCareCommunityActivity add = next(home, AddCareCommunityActivity.class);
        // The add form lives in a fragment inside the activity, so its fields are looked up in
        // that fragment's view.
        View form = add.getSupportFragmentManager().findFragmentById(R.id.add_care_community_fragment).getView();
        ((EditText) form.findViewById(R.id.prov_ac_first_name)).setText("Mia");
        ((EditText) form.findViewById(R.id.prov_ac_last_name)).setText("Reed");
        ((EditText) form.findViewById(R.id.prov_ac_email)).setText("mia.reed@mail.example");
        long typing = System.currentTimeMillis() + 1000; // the form's position list arrives meanwhile
        // Holds for one second of wall-clock time before submitting.
        waitFor("the user to finish typing", () -> System.currentTimeMillis() > typing);
        click(form.findViewById(R.id.addCareGiverBT));
        // The new member is created as a user row found by her e-mail.
        waitFor("the new member", () -> backend.store().first("users", "email", "mia.reed@mail.example") != null);
        Object mia = backend.store().first("users", "email", "mia.reed@mail.example").get("id");
        // Her community row links her to the patient.
        assertEquals(Seed.PATIENT_ID, backend.store().first("community", "memberid", mia).get("patientid"));
        // Closes the add screen to go back to the dashboard.
        add.onBackPressed();
        click(home.findViewById(R.id.setting)); // the dashboard's refresh
        // The refreshed count must be one higher than before, for example "3" becoming "4".
        waitFor("one member more", () -> text(community, R.id.membersTabCount).equals(String.valueOf(Integer.parseInt(members) + 1)));
    }
}
