/*
 * Drives the patient population list on the provider's dashboard under Robolectric, against the
 * seeded backend. patients() adds extra patients, each with an accepted community link to the
 * provider, so the list gets a second page. There are two ways in: open() uses the default
 * dashboard, and openModule() deletes the population widget and names the module in the intent.
 * Both poll with later() inside waitFor, which advances the main looper 100 ms per check, so
 * delayed posts and paging replies arrive. pick, tap, rowOf and searchBy drive spinners,
 * RecyclerView dialogs, rows and the advanced search. The tests then check the started intents and
 * the backend rows each action writes.
 */
package com.elnora.blissapp.tasks;

import static backend.Store.row;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.PatientLHRActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.activities.addactivityLHR.AddactivityLHRPatient;
import com.elnora.blissapp.modules.carefeed.AddEditCareFeedActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.meeting.addMeeting.AddMeetingActivity;
import com.elnora.blissapp.modules.patientPopulation.PrintWebviewActivity;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import java.util.Map;

import backend.Seed;

/** The patient population (PatientPopulationFragment in the dashboard) and its rows' actions. */
@RunWith(RobolectricTestRunner.class)
public class PopulationTest extends AppTest {

    /**
     * The dashboard is set by open() or openModule() and read by the tests to find the container
     * fragment and their started intents.
     */
    private DashboardActivity dashboard;

    /** More patients in the provider's care communities, so that the population has two pages. */
    private void patients(int n) {
        // For i = 0 the row is "Pat0 Stone", phone "(312) 555-0110", born "1950-01-01". For i = 11
        // it is "Pat11 Lake", phone "(312) 555-0121", born "1950-01-03". The i % 9 keeps the birth
        // day between 1 and 9, so "0" plus one digit is always a valid day.
        for (int i = 0; i < n; i++) {
            Map<String, Object> p = backend.store().insert("users", row("username", "p" + i, "category", "Customer", "firstname", "Pat" + i,
                    "lastname", i % 2 == 0 ? "Stone" : "Lake", "email", "p" + i + "@mail.example", "phone", "(312) 555-01" + (10 + i),
                    "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID, "city", "Chicago", "state", "IL", "zipcode", "60601",
                    "dob", "1950-01-0" + (1 + i % 9), "gender", "Female", "approved", "1", "utctimezone", "CST"));
            // Each new patient gets an accepted, undeleted provider link.
            // acceptsAndRejectsCareCommunityInvitations later blanks acceptedon to turn links back
            // into invitations.
            backend.store().insert("community", row("patientid", p.get("id"), "memberid", Seed.PROVIDER_ID, "type", "provider",
                    "addedby", p.get("id"), "acceptedon", "2024-01-01 09:00:00", "deletestatus", "0"));
        }
    }

    /** The provider's dashboard, which shows the population (the default widget of a provider) in its container. */
    private View open() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The navigation shows the widget's fragment after a delay: let the clock run while waiting.
        waitFor("the population", () -> later() && dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PatientPopulationFragment
                && rows(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.populationELID)) > 0);
        // The container fragment is only fetched after the wait, because it is replaced once the
        // delayed navigation has run.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Runs the main looper's next 100 ms, for the screens that post their work with a delay. */
    static boolean later() {
        // The clock moves 100 ms and the tasks that fall due run. Returning true lets the call
        // lead an && chain, so every poll of a waitFor condition also advances time.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return true;
    }

    @Test
    public void pagesThroughThePopulation() {
        // Twelve extra patients, plus the seeded ones, are enough for the list to page.
        patients(12);
        loginAs(Seed.PROVIDER_ID);
        View view = open();
        ExpandableListView list = view.findViewById(R.id.populationELID);
        // both pages of the provider's patients: the 12 and the seeded ones whose community the provider has joined
        long mine = backend.store().find("community", "memberid", Seed.PROVIDER_ID, "deletestatus", "0").stream()
                .filter(c -> !"".equals(c.get("acceptedon"))).count();
        // the second page comes when the list's last row is on screen, after the first page's reply
        waitFor("the second page", () -> later() && rows(list) >= mine);
        // The >= wait is followed by an exact match, so a page shown twice would fail here.
        assertEquals(mine, rows(list));
        // Pat11 Lake is patient i = 11, the last added; rowOf throws if the paging lost that row.
        rowOf(list, "Pat11 Lake");
    }

    /**
     * The population as the dashboard shows it for a module named in its intent, without the
     * Patient Population widget (whose counter labels the list's first reply would update):
     * the list then follows the organisation's patients.
     */
    private ExpandableListView openModule() {
        // Without the population widget, the first reply has no counter labels to update.
        backend.store().delete("widgets", "FeedName", "Patient Population");
        // the user has ticked "don't show again" on the help video, which would otherwise start over the dashboard
        com.elnora.blissapp.utils.MySharedPreference.setPreference(context(), "APP_TUTORIAL_FLAG", "1");
        // The moduleName extra makes the dashboard open the population directly.
        Intent intent = new Intent(context(), DashboardActivity.class).putExtra("moduleName", "Patient Population");
        dashboard = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        waitFor("the population", () -> later() && dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PatientPopulationFragment
                && rows(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.populationELID)) > 0);
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.populationELID);
    }

    /** Ticks an item of a multi-select spinner in its dialog, once the backend's list has filled it. */
    private static void pick(MultiSelectSpinner spinner, String item) {
        // Each poll reopens the spinner, because its items may still be loading. The dialog is
        // dismissed on both paths, so the next poll does not stack a second dialog on top.
        waitFor(item + " in its list", () -> {
            spinner.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ListView items = dialog.getListView();
            for (int i = 0; i < items.getCount(); i++) {
                if (item.equals(items.getItemAtPosition(i))) {
                    // performItemClick(view, position, id) is called with id set to the position.
                    items.performItemClick(items, i, i);
                    dialog.dismiss();
                    return true;
                }
            }
            dialog.dismiss();
            return false;
        });
    }

    /** Taps a row of a dialog's list as a finger would. */
    private static void tap(RecyclerView list, int position) {
        // An 800 by 800 measure and layout gives the RecyclerView laid-out children;
        // findViewByPosition returns null for positions that have no laid-out view.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch point is the row's centre; a row with top 0 and height 100 gives y = 50.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP at the same point, 50 ms apart, makes a tap rather than a drag or a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click the touch produced is posted, so the looper is run to deliver it.
        ShadowLooper.idleMainLooper();
    }

    /** The row of the patient of that name, as the list builds it now. */
    private static View rowOf(ExpandableListView list, String name) {
        // The row count is read again each turn; the first row whose name matches is returned, and
        // AssertionError is thrown if none matches.
        for (int i = 0; i < rows(list); i++) if (text(Screens.row(list, i), R.id.textViewName).equals(name)) return Screens.row(list, i);
        throw new AssertionError("no row " + name);
    }

    @Test
    public void searchesWithTheAdvancedFilters() {
        patients(3);
        // The seeded patient and p1 both live in Evanston, so the city filter alone would leave
        // two rows.
        backend.store().update("users", row("city", "Evanston"), "id", Seed.PATIENT_ID);
        backend.store().update("users", row("city", "Evanston"), "username", "p1");
        loginAs(Seed.PROVIDER_ID);
        ExpandableListView list = openModule();
        // Before searching, the list holds every Customer user of the organisation.
        assertEquals(backend.store().find("users", "category", "Customer", "orgid", Seed.ORG_ID).size(), rows(list));

        Screens.click(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cityEditText)).setText("Evanston");
        // pick waits until the program list has loaded, then ticks the program.
        pick(dialog.findViewById(R.id.programSpinner), "Diabetes care");
        Screens.click(dialog.findViewById(R.id.searchBT));

        // Of the two patients in Evanston, only the one the program holds.
        waitFor("the search's result", () -> rows(list) == 1);
        Map<String, Object> patient = backend.store().first("users", "id", Seed.PATIENT_ID);
        assertEquals(patient.get("firstname") + " " + patient.get("lastname"), text(Screens.row(list, 0), R.id.textViewName));
        // The program's members field holds only the seeded patient's id, which is why p1 drops
        // out even though it is in Evanston.
        assertEquals(Seed.PATIENT_ID, backend.store().first("programs", "tag_name", "Diabetes care").get("members"));
    }

    /** Opens the advanced search, sets one criterion and searches: of the organisation's patients only the seeded one is left. */
    private void searchBy(ExpandableListView list, java.util.function.Consumer<Dialog> criterion) {
        // Each call reopens the search dialog, so the three criteria below are tested separately.
        Screens.click(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.search));
        Dialog dialog = ShadowDialog.getLatestDialog();
        criterion.accept(dialog);
        // the search reads the state list, which the form fills from its own request
        waitFor("the states", () -> ((android.widget.Spinner) dialog.findViewById(R.id.stateSpinner)).getCount() > 0);
        // The state spinner has been filled by now, so the search can read it.
        Screens.click(dialog.findViewById(R.id.searchBT));
        waitFor("the search's result", () -> rows(list) == 1);
        assertEquals(Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME, text(Screens.row(list, 0), R.id.textViewName));
        // The shown date is formatted as month name, day and year.
        assertEquals("Apr 12, 1954", text(Screens.row(list, 0), R.id.textViewDOB));
    }

    @Test
    public void eachAdvancedCriterionNarrowsThePopulation() {
        loginAs(Seed.PROVIDER_ID);
        ExpandableListView list = openModule();
        // The date picker is not driven; the fragment's onDateSet is called directly on the
        // fragment kept here.
        PatientPopulationFragment population = (PatientPopulationFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        searchBy(list, dialog -> pick(dialog.findViewById(R.id.careleadSpinner), "Ella Reed"));
        searchBy(list, dialog -> {
            Screens.click(dialog.findViewById(R.id.birthDate));
            // onDateSet months count from 0, so 3 is April, which gives the "Apr 12, 1954" checked
            // in searchBy.
            population.onDateSet(null, 1954, 3, 12);
        });
        searchBy(list, dialog -> {
            Screens.click(dialog.findViewById(R.id.selectTag));
            // The tag picker is a new dialog, so the wait is for the latest dialog to change.
            waitFor("the tags", () -> ShadowDialog.getLatestDialog() != dialog);
            Dialog tags = ShadowDialog.getLatestDialog();
            RecyclerView folders = tags.findViewById(R.id.activityTypesRV);
            // The folder list is laid out so that getChildAt(0) has a child to read.
            folders.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            folders.layout(0, 0, 800, 800);
            assertEquals("North side", text(folders.getChildAt(0), R.id.subFolderTitle));
            ((CheckBox) folders.getChildAt(0).findViewById(R.id.fileCheckBox)).setChecked(true);
            // The tag was ticked and the dialog cancelled, and the label on the search form still
            // shows the tag. So a cancelled tag picker keeps the ticked tags.
            tags.cancel();
            // The looper is run so the posted label update happens before the assertion.
            ShadowLooper.idleMainLooper();
            assertEquals("North side", ((android.widget.TextView) dialog.findViewById(R.id.selectTag)).getText().toString());
        });
    }

    /** Opening and closing the search dialog keeps the search: its second page follows, not the plain listing's. */
    @Test
    public void aClosedSearchDialogKeepsTheSearchsPages() {
        patients(12);
        // i < 11 moves p0 to p10 to Skokie and leaves p11 where it was: 11 of the 12.
        for (int i = 0; i < 11; i++) backend.store().update("users", row("city", "Skokie"), "username", "p" + i);
        loginAs(Seed.PROVIDER_ID);
        ExpandableListView list = openModule();
        int all = backend.store().find("users", "category", "Customer", "orgid", Seed.ORG_ID).size();
        // Every page of the plain listing has loaded before the search starts.
        waitFor("the whole population", () -> later() && rows(list) == all);
        View screen = dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        Screens.click(screen.findViewById(R.id.search));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cityEditText)).setText("Skokie");
        // the user opens and closes the dialog again before the search's first page comes
        ShadowDialog.getLatestDialog().findViewById(R.id.searchBT).performClick();
        // The search dialog is opened again and closed while the search's first reply is still
        // pending.
        screen.findViewById(R.id.search).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeDialog).performClick();
        java.util.Set<String> inSkokie = new java.util.TreeSet<>();
        // The expected names are every Skokie customer of the organisation, seeded ones included,
        // in sorted order.
        for (Map<String, Object> u : backend.store().find("users", "category", "Customer", "orgid", Seed.ORG_ID, "city", "Skokie")) {
            inSkokie.add(u.get("firstname") + " " + u.get("lastname"));
        }
        waitFor("both pages of the search", () -> later() && rows(list) >= inSkokie.size());
        // One more 100 ms step lets a late page arrive, so extra rows from the plain listing would
        // show up in the comparison.
        later();
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < rows(list); i++) shown.add(text(Screens.row(list, i), R.id.textViewName));
        // A null comparator sorts by natural order, the same order as the TreeSet.
        shown.sort(null);
        // Equal lists mean no rows from the plain listing and no name shown twice.
        assertEquals(new java.util.ArrayList<>(inSkokie), shown);
    }

    @Test
    public void walksAPatientRowsActions() {
        loginAs(Seed.PROVIDER_ID);
        ExpandableListView list = openModule();
        View row = rowOf(list, Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME);

        // The two row buttons send the patient id under different keys, "patientId" and
        // "patientID", as each screen reads it.
        Screens.click(row.findViewById(R.id.checkLHR));
        Intent record = Screens.started(dashboard);
        assertEquals(PatientLHRActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(Seed.PATIENT_ID, record.getStringExtra("patientId"));

        Screens.click(row.findViewById(R.id.add_activity_img));
        Intent activity = Screens.started(dashboard);
        assertEquals(AddactivityLHRPatient.class.getName(), activity.getComponent().getClassName());
        assertEquals(Seed.PATIENT_ID, activity.getStringExtra("patientID"));

        // Login instructions by e-mail.
        Screens.click(row.findViewById(R.id.verifiedToggle));
        Dialog credentials = ShadowDialog.getLatestDialog();
        ((CheckBox) credentials.findViewById(R.id.sendEmail)).setChecked(true);
        // The send goes through the backend, so the test waits for the logininstructions row.
        Screens.click(credentials.findViewById(R.id.sendCredentialsBT));
        waitFor("the instructions sent", () -> backend.store().first("logininstructions", "patientid", Seed.PATIENT_ID) != null);
        Map<String, Object> sent = backend.store().first("logininstructions", "patientid", Seed.PATIENT_ID);
        // via is "email" because the e-mail box was ticked, and sentby is the logged-in provider.
        assertEquals("email", sent.get("via"));
        assertEquals(Seed.PROVIDER_ID, sent.get("sentby"));

        // Quick engagement: the chosen quick activity starts and its post opens.
        Screens.click(row.findViewById(R.id.getActivities));
        waitFor("the quick activities", () -> ShadowDialog.getLatestDialog().findViewById(R.id.activityTypesRV) != null);
        // The quick activities' RecyclerView is tapped at its second row, position 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.activityTypesRV), 1);
        waitFor("the engagement's post", () -> org.robolectric.Shadows.shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent post = Screens.started(dashboard);
        Map<String, Object> engagement = backend.store().first("quickengagements", "patientid", Seed.PATIENT_ID);
        assertNotNull(engagement);
        assertEquals(AddEditCareFeedActivity.class.getName(), post.getComponent().getClassName());
        // The care feed post is opened for the engagement row the backend just created.
        assertEquals(engagement.get("id"), post.getStringExtra("activityId"));
        assertEquals("32", engagement.get("actid"));
    }

    @Test
    public void printsAPatientsReport() {
        loginAs(Seed.PROVIDER_ID);
        // As the profile summary's print button starts it.
        Intent print = new Intent(context(), PrintWebviewActivity.class).putExtra("patientLHR", Seed.PATIENT_ID);
        // The activity is started with the same patientLHR extra as the profile summary's print
        // button.
        PrintWebviewActivity screen = Robolectric.buildActivity(PrintWebviewActivity.class, print).setup().get();
        android.webkit.WebView page = screen.findViewById(R.id.webView);
        // The page is checked only once the WebView has loaded a URL, which follows the backend's
        // report reply.
        waitFor("the report", () -> org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl() != null);
        Map<String, Object> report = backend.store().first("reports", "patientid", Seed.PATIENT_ID);
        assertEquals(Seed.PROVIDER_ID, report.get("by"));
        assertEquals("1", report.get("short"));
        // The PDF URL is built from the patient id and the new report row's id.
        String pdf = "https://files.example/pub/reports/" + Seed.PATIENT_ID + "-" + report.get("id") + ".pdf";
        assertEquals("https://docs.google.com/viewer?url=" + android.net.Uri.encode(pdf), org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void acceptsAndRejectsCareCommunityInvitations() {
        patients(2);
        // Every provider link except the seeded patient's gets a blank acceptedon, turning it into
        // a pending invitation.
        backend.store().table("community").forEach(c -> {
            if (!Seed.PATIENT_ID.equals(c.get("patientid")) && Seed.PROVIDER_ID.equals(c.get("memberid"))) c.put("acceptedon", "");
        });
        loginAs(Seed.PROVIDER_ID);
        ExpandableListView list = openModule();
        View invited = rowOf(list, "Pat0 Stone");
        // A pending row shows its status and hides the e-mail and call buttons.
        assertEquals(View.VISIBLE, invited.findViewById(R.id.status).getVisibility());
        assertEquals(View.GONE, invited.findViewById(R.id.emailsCall).getVisibility());

        Screens.click(invited.findViewById(R.id.confirmPerson));
        String p0 = String.valueOf(backend.store().first("users", "username", "p0").get("id"));
        // Accepting writes an acceptedon time to the community row.
        waitFor("the accepted invitation", () -> !"".equals(backend.store().first("community", "patientid", p0).get("acceptedon")));
        // rows(list) > 0 comes first, so rowOf is not called while the list has no rows.
        waitFor("the reloaded population", () -> rows(list) > 0 && rowOf(list, "Pat0 Stone").findViewById(R.id.confirmPerson).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rowOf(list, "Pat0 Stone").findViewById(R.id.emailsCall).getVisibility());

        Screens.click(rowOf(list, "Pat1 Lake").findViewById(R.id.rejectPerson));
        String p1 = String.valueOf(backend.store().first("users", "username", "p1").get("id"));
        // Rejecting sets deletestatus to "1" rather than deleting the row.
        waitFor("the rejected invitation", () -> "1".equals(backend.store().first("community", "patientid", p1).get("deletestatus")));
        // After the reload, the rejected row no longer shows a status.
        waitFor("the reloaded population", () -> rows(list) > 0 && rowOf(list, "Pat1 Lake").findViewById(R.id.status).getVisibility() == View.GONE);
    }

    @Test
    public void schedulesAMeetingFromARow() {
        loginAs(Seed.PROVIDER_ID);
        ExpandableListView list = openModule();
        // The video button asks whether a meeting with the patient may start, then offers an instant or a scheduled one.
        Screens.click(rowOf(list, Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME).findViewById(R.id.initCall));
        // The wait runs until the meeting choice dialog with its schedule button is the latest
        // dialog.
        waitFor("the meeting choice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.scheduleMeeting) != null);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.scheduleMeeting));
        Intent meeting = Screens.started(dashboard);
        assertEquals(AddMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        // The meeting screen receives the patient's id and e-mail, and "new" as setUpType.
        assertEquals(Seed.PATIENT_ID, meeting.getStringExtra("patientID"));
        assertEquals(backend.store().first("users", "id", Seed.PATIENT_ID).get("email"), meeting.getStringExtra("patientE"));
        assertEquals("new", meeting.getStringExtra("setUpType"));
    }
}
