package com.elnora.blissapp.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnora.blissapp.R;

import butterknife.internal.DebouncingOnClickListener;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Helpers of the care community, network and exchange tests: hosting fragments and reading their rows. */
abstract class CommunityTestBase extends AppTest {

    /** ButterKnife's click handlers share a static flag; a test that ended mid-tap leaves it off. */
    @Before
    public void enableTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Shows the fragment in an activity, as the dashboard's container does, and lets it load. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (F) fragment;
    }

    static <A extends Activity> A open(Class<A> screen, String... extras) {
        Intent intent = new Intent(context(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view of group row i as the list shows it. */
    static View row(ExpandableListView list, int i) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        return adapter.getGroupView(i, false, null, list);
    }

    static int rows(ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click handlers ignore further taps
     * until a task they post there has run.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A private field of a screen, for waiting on what a reply filled in. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Types into a search box and taps the first suggestion once it is offered. */
    static void pickFirst(AutoCompleteTextView box, String typed) {
        box.setText(typed);
        waitFor("suggestions for " + typed, () -> box.getAdapter().getCount() > 0);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View v = ShadowToast.getLatestToast().getView();
        return v != null ? ((TextView) v.findViewById(R.id.text)).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest shown dialog holding this view (progress dialogs may have opened since). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity starts another screen, and returns that screen's intent. */
    static Intent waitForStart(Activity activity, String what) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(what, () -> {
            if (started.get() == null) started.set(nextStarted(activity));
            return started.get() != null;
        });
        return started.get();
    }
}
