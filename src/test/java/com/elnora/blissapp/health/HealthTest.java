package com.elnora.blissapp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.testutil.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Helpers the health-record tests share: hosting a fragment, reading list rows, following started screens. */
abstract class HealthTest extends AppTest {

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <A extends Activity> A open(Class<A> type, String... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(type, intent);
    }

    /** The fragment in a plain activity, as its host screens add it. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor("the fragment's first frame", () -> true);
        return host;
    }

    /**
     * The next screen the activity started (taken off the queue), waiting for it: the screens
     * start it from a reply, which can come after the backend has stored what the test waited for.
     */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen to be started", () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Group row i of a swipe list as the adapter draws it (the row's content, without its menu). */
    static View row(ExpandableListView list, int i) {
        return list.getExpandableListAdapter().getGroupView(i, false, null, list);
    }

    static int rows(ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    /**
     * A tap on a ButterKnife-bound view, then a frame: ButterKnife drops any further tap until the
     * main looper has run once.
     */
    static void tap(View view) {
        view.performClick();
        waitFor("the next frame", () -> true);
    }

    /**
     * Taps a tab and waits until its list has arrived (the tab's reply replaces the list's adapter).
     * The screens' first replies set the same list, so callers first wait for those.
     */
    static void openTab(ExpandableListView list, View tab) {
        Object before = list.getExpandableListAdapter();
        tap(tab);
        waitFor("the tab's list", () -> list.getExpandableListAdapter() != before);
    }

    /** The members of the patient's care community (the seed's of several parts), one picker entry each. */
    static int careTeam(String patient) {
        return backend.store().find("community", "patientid", patient).size();
    }

    /** Where a member's entry is among the care-team entries (the community's rows in the order they joined, pending last). */
    static int member(String patient, String memberId) {
        java.util.List<Map<String, Object>> team = backend.store().find("community", "patientid", patient);
        team.sort(java.util.Comparator.comparing(c -> "".equals(c.get("acceptedon")) ? "~" : String.valueOf(c.get("acceptedon"))));
        for (int i = 0; i < team.size(); i++) if (memberId.equals(team.get(i).get("memberid"))) return i;
        throw new AssertionError(memberId + " is not in the care community of " + patient);
    }

    /** A member's care-team entry: "First Last, Position" (the position from the community part's table). */
    static String label(String memberId) {
        Map<String, Object> u = backend.store().first("users", "id", memberId);
        Map<String, Object> position = backend.store().first("positions", "id", u.get("subcategory"));
        return u.get("firstname") + " " + u.get("lastname") + ", " + (position == null ? "" : position.get("name"));
    }

    /** Picks an entry of a spinner, as a tap in its drop-down does; the spinner reports it. */
    static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        waitFor("the selection", () -> true);
    }

    /** Lets replies that are on their way arrive (for checks that nothing changed). */
    static void settle() {
        long until = System.currentTimeMillis() + 500;
        waitFor("the replies", () -> System.currentTimeMillis() > until);
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : text(t.getView(), R.id.text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of a view, or "" while the view is not there (a list still showing another tab). */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    static void assertCol(String expected, Map<String, Object> row, String column) {
        assertNotNull("no such row", row);
        assertEquals(column, expected, String.valueOf(row.get(column)));
    }
}
