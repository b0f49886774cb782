package com.elnora.blissapp;

import static com.elnora.blissapp.FromStartTest.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.elnora.blissapp.modules.careCommunity.AddPharmacyActivity;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Seed;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest extends AppTest {
    static void shot(View v, String name) throws Exception {
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFFFFFF);
        v.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream("/tmp/comm/shots/" + name + ".png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, os); }
    }
    static void screen(Activity a, String name) throws Exception { shot(a.getWindow().getDecorView(), name); }

    @Test
    public void community() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View v = widget(home, "My Care Community").getView();
        ExpandableListView list = v.findViewById(R.id.membersELID);
        waitFor("members", () -> rowWith(list, "Nora Hale") != null);
        screen(home, "community");
        View row = rowWith(list, "Nora Hale");
        click(row.findViewById(R.id.optionsSwitch));
        layOut(list);
        shot(rowWith(list, "Nora Hale"), "community_row");
        click(v.findViewById(R.id.action_add_pharmacy));
        AddPharmacyActivity pharmacy = next(home, AddPharmacyActivity.class);
        View screen = pharmacy.getWindow().getDecorView();
        waitFor("addr", () -> text(screen, R.id.pharmacyCity).equals("Evanston"));
        click(screen.findViewById(R.id.search_near_by));
        ExpandableListView pl = screen.findViewById(R.id.pharmacyList);
        waitFor("pharm", () -> pl.getExpandableListAdapter() != null && rowWith(pl, "Evanston Drug") != null);
        screen(pharmacy, "pharmacy");
    }

    @Test
    public void exchange() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View v = widget(home, "My Care Exchange").getView();
        ExpandableListView list = v.findViewById(R.id.careExchangeELID);
        waitFor("rec", () -> list.getExpandableListAdapter() != null && rowWith(list, "Consent Form") != null);
        click(rowWith(list, "Consent Form").findViewById(R.id.optionsSwitch));
        layOut(list);
        screen(home, "exchange");
        shot(rowWith(list, "Consent Form"), "exchange_row");
    }

    @Test
    public void staff() throws Exception {
        DashboardActivity home = loginToDashboard(Seed.PROVIDER_USER, Seed.PROVIDER_PASSWORD);
        View v = widget(home, "Care Community").getView();
        ExpandableListView list = v.findViewById(R.id.careCommunityELID);
        waitFor("rec", () -> list.getExpandableListAdapter() != null && rowWith(list, "Sam Reed") != null && rowWith(list, "Ada Lowe") != null);
        click(rowWith(list, "Sam Reed").findViewById(R.id.optionsSwitch));
        layOut(list);
        screen(home, "staff");
        shot(rowWith(list, "Sam Reed"), "staff_row");
        shot(actionsOf(list, "Ada Lowe"), "staff_actions");
    }

    @Test
    public void tasks() throws Exception {
        Map<String, Object> request = backend.store().insert("requestcare", Store.row("RequestedBy", Seed.PATIENT_ID, "typeofrequest", "supplies",
                "medicationdata", "Supplies", "Issuedata", "Diabetic strips", "comment", "Diabetic strips<br/>Priority: Today",
                "priority", "Today", "stt", "Open", "cdate", "2025-01-02 09:00:00", "IssueInprocessTime", "0000-00-00 00:00:00",
                "IssueResolveTime", "0000-00-00 00:00:00", "IssueExpungedTime", "0000-00-00 00:00:00"));
        backend.store().insert("reminders", Store.row("ReminderDescription", "Drink water", "ReminderFrom", "Activity",
                "CreatedById", Seed.PROVIDER_ID, "CreatedByName", "Nora Hale", "Bliss_Customer_Number", Seed.PATIENT_ID,
                "Customer_Name", "Sam Reed", "SentMode", "sms", "SentModePh", "", "SentModeEmail", "", "SentModeTodo", "",
                "basis", "daterange", "firstday", "01-01-2020", "lastday", "01-01-2030", "ReminderDay", "09:00 AM Jan 02, 2025",
                "timezonenk", "CST", "RepeatTime", "15", "MaxReminderCount", "2", "TotalReminderSent", "1"));
        DashboardActivity home = loginToDashboard(Seed.PATIENT_USER, Seed.PATIENT_PASSWORD);
        View rv = widget(home, "My Request Care").getView();
        ExpandableListView rl = rv.findViewById(R.id.requestCareELID);
        waitFor("req", () -> rowWith(rl, "Diabetic strips") != null);
        click(rowWith(rl, "Diabetic strips").findViewById(R.id.optionsSwitch));
        layOut(rl);
        screen(home, "requestcare");
        View reminders = drawer(home, "Reminders").getView();
        ExpandableListView list = reminders.findViewById(R.id.remindersELID);
        waitFor("rem", () -> rowWith(list, "Drink water") != null);
        click(rowWith(list, "Drink water").findViewById(R.id.optionsSwitch));
        layOut(list);
        screen(home, "reminders");
        shot(rowWith(list, "Drink water"), "reminder_row");
    }
}
