package com.elnora.blissapp.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnora.blissapp.testutil.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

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
        waitFor("the fragment's first replies", () -> true);
        return host;
    }

    /** The screen the activity started last (and takes it off the queue). */
    static Intent started(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    /** Group row i of a swipe list as the adapter draws it (content of the row, menu excluded). */
    static View row(ExpandableListView list, int i) {
        return list.getExpandableListAdapter().getGroupView(i, false, null, list);
    }

    static int rows(ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    /** Lets replies that are on their way arrive (for checks that nothing changed). */
    static void settle() {
        long until = System.currentTimeMillis() + 500;
        waitFor("the replies", () -> System.currentTimeMillis() > until);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Picks an entry of a spinner as a user's tap on the drop-down does: a spinner on screen reports
     * it on the next layout, one in a row drawn off screen is told directly.
     */
    static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        AdapterView.OnItemSelectedListener l = spinner.getOnItemSelectedListener();
        if (!spinner.isAttachedToWindow() && l != null) l.onItemSelected(spinner, null, position, position);
        waitFor("the selection", () -> true);
    }

    static String col(Map<String, Object> row, String column) {
        return String.valueOf(row.get(column));
    }

    static void assertCol(String expected, Map<String, Object> row, String column) {
        assertNotNull("no such row", row);
        assertEquals(column, expected, col(row, column));
    }
}
