package com.elnora.blissapp.tasks;

import static com.elnora.blissapp.tasks.Screens.click;
import static com.elnora.blissapp.tasks.Screens.row;
import static com.elnora.blissapp.tasks.Screens.rows;
import static com.elnora.blissapp.tasks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.fragments.TasksFragment;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Seed;

/** The task tabs (TasksFragment) and a tab's tasks (TaskActivity), as a patient sees them. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest extends AppTest {

    /** Opens the task tabs, as the dashboard's "To Do" widget does, and returns the tab with that title. */
    private View tab(String title) {
        View view = Screens.host(TasksFragment.newInstance("", ""));
        ViewGroup tabs = view.findViewById(R.id.tabsLayoutParent);
        waitFor("the task tabs", () -> tabs.getChildCount() > 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (text(tabs.getChildAt(i), R.id.tabText).equals(title)) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    /** Opens the tab's TaskActivity with the extras the tab gives it and waits for its rows. */
    static TaskActivity open(View tab) {
        click(tab.findViewById(R.id.headerTabs));
        Intent intent = Screens.started((android.app.Activity) tab.getContext());
        assertEquals(TaskActivity.class.getName(), intent.getComponent().getClassName());
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        ExpandableListView list = activity.findViewById(R.id.vitalELID);
        waitFor("the tab's tasks", () -> rows(list) > 0);
        return activity;
    }

    @Test
    public void tabsCountTheTasksAndOpenTheirList() {
        loginAs(Seed.PATIENT_ID);
        View tasks = tab("Tasks");
        assertEquals("1", text(tasks, R.id.tabCount));
        assertEquals("1", text(tab("Vitals"), R.id.tabCount));

        TaskActivity activity = open(tasks);
        assertEquals("Tasks", text(activity.getWindow().getDecorView(), R.id.headerTitleTVID));
        View first = row(activity.findViewById(R.id.vitalELID), 0);
        assertEquals("Walk for twenty minutes", text(first, R.id.textViewDescription));
        assertEquals(Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME, text(first, R.id.textViewAddedBy));
        assertEquals("Exercise", text(first, R.id.textViewCategory));
    }
}
