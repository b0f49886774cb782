package com.elnora.blissapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.modules.careResources.fragments.CareResourcesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Seed;

/** The care-resources library (CareResourcesFragment) and a resource's viewer, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class CareResourcesTest extends FeedTest {

    static CareResourcesFragment openLibrary(String user) {
        loginAs(user);
        CareResourcesFragment f = host(CareResourcesFragment.newInstance("", ""));
        waitFor("the library", () -> ((ExpandableListView) f.getView().findViewById(R.id.careResourceELID)).getExpandableListAdapter() != null);
        return f;
    }

    static View firstRow(CareResourcesFragment f) {
        ExpandableListView list = f.getView().findViewById(R.id.careResourceELID);
        return list.getExpandableListAdapter().getGroupView(0, false, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void job8_browsesTheLibraryWithItsTabCounts() {
        // An employee opened from the dashboard has no patient: the counts go out for none ("").
        CareResourcesFragment f = openLibrary(Seed.PROVIDER_ID);
        assertEquals("Low salt cooking", text(firstRow(f), R.id.titleResourceTV));
        assertEquals("1", text(f.getView(), R.id.fullLibraryTabCount));
        assertEquals("0", text(f.getView(), R.id.newlyRecommendedTabCount));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.addIV).getVisibility());
    }

    @Test
    public void job9_viewsLikesAndCommentsOnAResource() {
        CareResourcesFragment f = openLibrary(Seed.PATIENT_ID);
        assertEquals("1", text(f.getView(), R.id.newlyRecommendedTabCount));
        assertEquals(View.GONE, f.getView().findViewById(R.id.addIV).getVisibility());
        String id = backend.store().first("care_resources", "name", "Low salt cooking").get("id").toString();

        click(firstRow(f).findViewById(R.id.detailsButton));
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("Low salt cooking", text(viewer.getWindow().getDecorView(), R.id.text_video));
        click(viewer.findViewById(R.id.markViewedBT));
        waitFor("the viewing time", () -> backend.store().find("care_resource_reviews", "resourceid", id).size() == 2);
        assertNotNull(backend.store().first("care_resource_reviews", "resourceid", id, "blissno", Seed.PATIENT_ID, "seconds", ""));

        click(firstRow(f).findViewById(R.id.likeResource));
        waitFor("the like", () -> backend.store().first("care_resource_likes", "resourceid", id) != null);
        waitFor("the reloaded list", () -> text(firstRow(f), R.id.textViewLikesCounter).equals("1"));
        assertEquals("0", text(f.getView(), R.id.newlyRecommendedTabCount));

        click(firstRow(f).findViewById(R.id.commentResource));
        Intent comments = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(UniversalCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(id, comments.getStringExtra("typeId"));
        assertEquals("https://careportal.example/pub/appApi/careresourcecomment.php", comments.getStringExtra("addurlInfo"));
    }
}
