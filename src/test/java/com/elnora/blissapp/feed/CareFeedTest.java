package com.elnora.blissapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.utils.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Seed;
import backend.Store;

/** The care feed (CareFeedsFragment) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class CareFeedTest extends FeedTest {

    static ExpandableListView feedList(CareFeedsFragment f) {
        return f.getView().findViewById(R.id.careFeedsListEVID);
    }

    /** The comments the feed list shows, top to bottom. */
    static List<String> shownComments(CareFeedsFragment f) {
        ExpandableListView list = feedList(f);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            View row = adapter.getGroupView(i, false, null, list);
            out.add(((TextView) row.findViewById(R.id.commentTV)).getText().toString());
        }
        return out;
    }

    static CareFeedsFragment openFeed() {
        CareFeedsFragment f = host(CareFeedsFragment.newInstance("", "", ""));
        waitFor("the first feed page", () -> feedList(f).getExpandableListAdapter() != null);
        return f;
    }

    static void addPosts(int n) {
        for (int i = 1; i <= n; i++) {
            backend.store().insert("carefeed", Store.row("postedby", Seed.PROVIDER_ID, "regardid", Seed.PATIENT_ID,
                    "postedfor", "", "postedtype", "EntirecreCommunity", "comment", "Visit note " + i, "IsUrgent", "0",
                    "IsFollow", "0", "isnursing", "0", "IsDonotCarerec", "0", "sentvias", "", "sentviasemail", "",
                    "carefeedreport", "", "attachdocs", "", "attachreports", "", "shiftid", "", "activityid", "",
                    "sysgen", "0", "commentdate", "2024-03-05 08:00:00"));
        }
    }

    @Test
    public void job1_readsTheFeedPageByPageWithOrWithoutSystemPosts() {
        addPosts(12);
        loginAs(Seed.PROVIDER_ID);
        MySharedPreference.setPreference(context(), "KEY_SYSGEN_VALUE", "0");
        CareFeedsFragment f = openFeed();
        assertEquals(10, shownComments(f).size());
        assertEquals("Visit note 12", shownComments(f).get(0));

        // Scrolling to the foot of the list asks for page 2: 14 posts in all, each once.
        ExpandableListView list = feedList(f);
        list.setSelection(9);
        list.layout(0, 0, 480, 800);
        waitFor("page 2", () -> shownComments(f).size() > 10);
        List<String> shown = shownComments(f);
        assertEquals(14, shown.size());
        assertTrue(shown.contains("Vital reading recorded: blood pressure 128/82."));
        assertEquals(shown.size(), new java.util.HashSet<>(shown).size());

        // Switching system posts off saves the choice and reloads without them.
        SwitchCompat sysgen = f.getView().findViewById(R.id.sysgen_notify);
        sysgen.performClick();
        waitFor("the reload", () -> shownComments(f).size() == 10);
        assertEquals("1", MySharedPreference.getPreferences(context(), "KEY_SYSGEN_VALUE"));
        Map<String, Object> setting = backend.store().first("carefeed_settings", "loginid", Seed.PROVIDER_ID);
        assertEquals("1", setting.get("sysgen"));
        list.setSelection(9);
        list.layout(0, 0, 480, 800);
        waitFor("page 2 without system posts", () -> shownComments(f).size() == 13);
        assertTrue(!shownComments(f).contains("Vital reading recorded: blood pressure 128/82."));
        // Reading the feed marks it seen.
        assertEquals(14, backend.store().find("carefeed_views", "seenby", Seed.PROVIDER_ID).size());
    }
}
