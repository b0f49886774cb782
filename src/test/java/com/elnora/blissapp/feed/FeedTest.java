package com.elnora.blissapp.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnora.blissapp.R;
import com.elnora.blissapp.testutil.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the feed part's tests: hosts a part fragment the way the dashboard does (a plain
 * AppCompat activity with the app's theme and one container), since the dashboard itself is in
 * the core cycle.
 */
public abstract class FeedTest extends AppTest {

    /** Stands for the dashboard's fragment container. */
    public static class HostActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.mytheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
        }
    }

    /**
     * Taps a view and lets the main looper run, as between two taps of a user: ButterKnife's
     * click listeners ignore a second tap until the main looper has run once.
     */
    static void click(View v) {
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Waits until no progress dialog shows: the screen's request has its reply. */
    static void settle(String what) {
        waitFor(what, () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return !(d instanceof android.app.ProgressDialog && d.isShowing());
        });
    }

    /** The text of the last toast (Utils.showCustomToast puts it in a view of its own, without dots). */
    static String toastText() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView();
        return v == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                : ((android.widget.TextView) v.findViewById(R.id.text)).getText().toString();
    }

    static <T extends Fragment> T host(T fragment) {
        hostToTurn(fragment);
        return fragment;
    }

    /** Hosts the fragment in a new HostActivity's container; the controller it hands back recreates (turns) that activity. */
    static ActivityController<HostActivity> hostToTurn(Fragment fragment) {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        View container = ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        controller.get().getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
        return controller;
    }
}
