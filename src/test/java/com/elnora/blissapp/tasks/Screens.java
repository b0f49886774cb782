package com.elnora.blissapp.tasks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Small helpers the tasks tests share: hosting a fragment, clicking, reading list rows. */
final class Screens {
    private Screens() {
    }

    /** Hosts the fragment the way the dashboard does (in its content frame), resumed. */
    static View host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** ButterKnife's click listeners ignore further clicks until the main looper has run, so it runs after each. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of an expandable list, built by its adapter as the list builds it. */
    static View row(ExpandableListView list, int i) {
        return list.getExpandableListAdapter().getGroupView(i, false, null, list);
    }

    static int rows(ExpandableListView list) {
        return list.getExpandableListAdapter() == null ? 0 : list.getExpandableListAdapter().getGroupCount();
    }

    /** The activity the screen started last (and forgets it). */
    static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Glide lets its view tag id be set only until a request was made, and AppController sets it
     * again for every test in the same sandbox: forget that a request was made.
     */
    static void forgetGlideRequests() throws ReflectiveOperationException {
        java.lang.reflect.Field used = com.bumptech.glide.request.target.ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }
}
