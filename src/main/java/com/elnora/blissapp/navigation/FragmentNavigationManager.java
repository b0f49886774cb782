/*
 * Replaces the fragment in the container of either a dashboard activity or a patient LHR activity.
 * The fragment is chosen from a menu index, from a quick-task title with its action name as the
 * fallback, or from an LHR tab title. One shared instance keeps the last activity of each kind
 * passed to obtain, so obtain must be called for the right kind before its show method. The drawer
 * paths return early when a fragment tagged with the same title already exists. Otherwise they
 * close the drawer and post the swap 200 ms later. Every swap fades, is tagged with the title and
 * commits allowing state loss.
 */
package com.elnora.blissapp.navigation;

import android.os.Handler;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elnora.blissapp.PatientLHRActivity;
import com.elnora.blissapp.R;
import com.elnora.blissapp.fragments.HomeFragment;
import com.elnora.blissapp.modules.activities.fragments.CommonActivitiesFragment;
import com.elnora.blissapp.modules.careActionPlan.fragments.CarePlanFragment;
import com.elnora.blissapp.modules.careCommunity.fragments.CareCommunityFragment;
import com.elnora.blissapp.modules.careExchange.fragments.CareExchangeFragment;
import com.elnora.blissapp.modules.careNetwork.fragements.CareNetworkFragment;
import com.elnora.blissapp.modules.careResources.fragments.CareResourcesFragment;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.modules.dashboard.DashboardActivity;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.modules.healthConditions.fragments.HealthConditiosFragment;
import com.elnora.blissapp.modules.medication.fragments.MedicationFragment;
import com.elnora.blissapp.modules.meeting.fragments.JoinMeetingRoomFragment;
import com.elnora.blissapp.modules.meeting.fragments.QuickMeetingRoomFragment;
import com.elnora.blissapp.modules.patientPopulation.fragments.PatientPopulationFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.HowDoYouFeelFragment;
import com.elnora.blissapp.modules.postLoginFlow.fragments.ValidatePhoneEmailFragment;
import com.elnora.blissapp.modules.reminders.fragments.ReminderFragment;
import com.elnora.blissapp.modules.remindertrack.fragments.ReminderTrackFragment;
import com.elnora.blissapp.modules.requestCare.fagments.RequestCareFragment;
import com.elnora.blissapp.modules.todo.fragments.TasksFragment;
import com.elnora.blissapp.modules.vitalAlert.fragments.VitalAlertFragment;
import com.elnora.blissapp.modules.vitals.fragments.VitalsFragment;

public class FragmentNavigationManager implements NavigationManager {

    // Delay before swapping fragments, lets the drawer close first
    private static final long ACTIVITY_LAUNCH_DELAY = 200L;

    /**
     * Created lazily by either obtain overload. It holds both activity references, so obtaining it
     * for one kind of activity leaves the other kind's reference as it was.
     */
    private static FragmentNavigationManager mInstance;
    /**
     * Set only by obtain(DashboardActivity). The menu and quick-task paths dereference it, so they
     * throw NullPointerException if that overload has never been called.
     */
    private DashboardActivity mActivity;
    /**
     * Set only by obtain(PatientLHRActivity). The LHR tab path dereferences it, so it needs that
     * overload to have been called first.
     */
    private PatientLHRActivity mPatientLhrActivity;

    /**
     * Creates the instance on the first call and rebinds it on every call, so the most recently
     * passed dashboard is the one that later navigation acts on.
     */
    public static FragmentNavigationManager obtain(DashboardActivity activity) {
        if (mInstance == null) {
            mInstance = new FragmentNavigationManager();
        }
        mInstance.configure(activity);
        return mInstance;
    }

    /**
     * Same as the dashboard overload, but it rebinds only the LHR activity reference.
     */
    public static FragmentNavigationManager obtain(PatientLHRActivity activity) {
        if (mInstance == null) {
            mInstance = new FragmentNavigationManager();
        }
        mInstance.configure(activity);
        return mInstance;
    }

    private void configure(DashboardActivity activity) {
        this.mActivity = activity;
    }

    private void configure(PatientLHRActivity activity) {
        this.mPatientLhrActivity = activity;

    }

    @Override
    public void showFragmentAction(DrawerLayout drawerLayout, String title, int i) {
        loadFragmentInMenu(drawerLayout, title, i);
    }

    @Override
    public void showFragmentQuickTaskAction(DrawerLayout drawerLayout, String title, int i, String joinNowId, String actionName) {
        loadFragmentQuickTask(drawerLayout, title, i, joinNowId, actionName);
    }

    /**
     * Unlike the drawer paths, this has no check for an existing tag and no drawer to close.
     * Selecting the same tab again therefore builds and commits a fresh fragment. The index
     * argument is not read here.
     */
    @Override
    public void showFragmentLHRTabAction(String title, int i, String patientId, String patientName, String shiftId) {
        mPatientLhrActivity.invalidateOptionsMenu();
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a looper thread such as the main thread. The fragment is only built when the runnable
        // runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes the patient data through so the tab's fragment is scoped to that patient,
                // shift and name.
                Fragment mReplaceFragment = getLHRFragment(title,patientId,patientName,shiftId);
                FragmentTransaction fragmentTransaction = mPatientLhrActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, mReplaceFragment, title);
                // commitAllowingStateLoss lets the delayed commit go through even if the activity
                // saved its state during the 200 ms wait, where commit() would throw
                // IllegalStateException.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, ACTIVITY_LAUNCH_DELAY);
    }

    private void loadFragmentInMenu(DrawerLayout drawerLayout, String title, int i) {
        // The duplicate check goes by title, but the fragment is chosen by i. A title that is
        // already showing therefore keeps its current fragment even if a different index is
        // passed.
        if (mActivity.getSupportFragmentManager().findFragmentByTag(title) != null) {
            drawerLayout.closeDrawers();
            return;
        }

        // Closes the start-side drawer and then every drawer. Then the options menu is invalidated
        // so the toolbar is rebuilt before the new fragment arrives.
        drawerLayout.closeDrawer(GravityCompat.START);
        drawerLayout.closeDrawers();
        mActivity.invalidateOptionsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index is only read when the runnable fires, 200 ms after the drawer starts
                // closing.
                Fragment mReplaceFragment = getHomeFragment(i);
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                // Tagging with title is what makes the early-return check above match on the next
                // tap of the same item.
                fragmentTransaction.replace(R.id.container, mReplaceFragment, title);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, ACTIVITY_LAUNCH_DELAY);
    }

    /**
     * Index 1 and index 4 both give CareCommunityFragment. Any index outside 0 to 4, for example
     * -1 or 7, falls to HomeFragment, so an unknown index never yields null.
     */
    private Fragment getHomeFragment(int item_id) {
        switch (item_id) {
            case 0:
                return HomeFragment.newInstance("");
            case 1:
                return CareCommunityFragment.newInstance("","");
            case 2:
                return CommonActivitiesFragment.newInstance("","");
            case 3:
                return JoinMeetingRoomFragment.newInstance("");
            case 4:
                return CareCommunityFragment.newInstance("","");
            default:
                return HomeFragment.newInstance("");
        }
    }

    /**
     * Mirrors the menu path, but the fragment is chosen from the title, with actionName as the
     * fallback, instead of from an index.
     */
    private void loadFragmentQuickTask(DrawerLayout drawerLayout, String title, int i, String joinNowId, String actionName) {
        if (mActivity.getSupportFragmentManager().findFragmentByTag(title) != null) {
            drawerLayout.closeDrawers();
            return;
        }

        // Closes the end-side drawer, where the menu path closes the start side, and then all
        // drawers.
        drawerLayout.closeDrawer(GravityCompat.END);
        drawerLayout.closeDrawers();
        mActivity.invalidateOptionsMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: the title "My Vitals" matches directly and gives VitalsFragment. An
                // unlisted title with the action name "Calendar Visits View" falls through to
                // checkForAction and gives CommonActivitiesFragment carrying joinNowId.
                Fragment mReplaceFragment = getQuickTaskFragment(title,joinNowId,actionName);
                FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, mReplaceFragment, title);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }, ACTIVITY_LAUNCH_DELAY);
    }

    /**
     * Titles are matched exactly and case-sensitively, and a null title throws. "Today’s Tasks"
     * uses a typographic apostrophe, so a plain apostrophe misses this case and goes to the action
     * lookup. joinNowId is forwarded only to the activities fragment.
     */
    private Fragment getQuickTaskFragment(String title, String joinNowId, String actionName) {
        switch (title) {
            case "Reminders":
                return ReminderFragment.newInstance("","");
            case "How Are You Feeling":
                return HowDoYouFeelFragment.newInstance("","");
            case "My Care Community":
                return CareCommunityFragment.newInstance("","");
            case "My Care Resources":
                return CareResourcesFragment.newInstance("","");
            case "My Vitals":
                return VitalsFragment.newInstance("","");
            case "My Medications":
                return MedicationFragment.newInstance("","");
            case "Quick Meeting":
                return QuickMeetingRoomFragment.newInstance("");
            case "My Care Exchange":
                return CareExchangeFragment.newInstance("","");
            case "My Reminders":
                return ReminderFragment.newInstance("","");
            case "Reminder track":
                return ReminderTrackFragment.newInstance("","");
            case "My Documents":
                return MyDocumentsFragment.newInstance("","");
            case "My Care Feed":
                return CareFeedsFragment.newInstance("","","");
            case "My Assigned Tasks":
                return TasksFragment.newInstance("","");
            case "My Care Action Plan":
                return CarePlanFragment.newInstance("","");
            case "My Care Plan":
                return CarePlanFragment.newInstance("","");
            case "Today’s Tasks":
                return TasksFragment.newInstance("","");
            case "My Request Care":
                return RequestCareFragment.newInstance("","");
            case "My Activities":
                return CommonActivitiesFragment.newInstance("",joinNowId);
            case "Validate Phone/Email":
                return ValidatePhoneEmailFragment.newInstance("","");
            case "Vital":
                return VitalsFragment.newInstance("","");
            case "Health Conditions":
                return HealthConditiosFragment.newInstance("","");
            case "Health Data":
                return HealthConditiosFragment.newInstance("","");
            case "Medications":
                return MedicationFragment.newInstance("","");
            case "Care Network":
                return CareNetworkFragment.newInstance("","");
            case "Patient Population":
                return PatientPopulationFragment.newInstance("","");
            case "Activities":
                return CommonActivitiesFragment.newInstance("",joinNowId);
            case "Request Care":
                return RequestCareFragment.newInstance("","");
            case "Care Community":
                return CareCommunityFragment.newInstance("","");
            case "Care Exchange":
                return CareExchangeFragment.newInstance("","");
            case "Care Resources":
                return CareResourcesFragment.newInstance("","");

            case "To Do":
            case "Todo":
                return TasksFragment.newInstance("","");

            case "Vital Alert":
                return VitalAlertFragment.newInstance("","");

            case "Manage Activities":
                return CommonActivitiesFragment.newInstance("",joinNowId);
            case "Care Feed":
                return CareFeedsFragment.newInstance("","","");

            case "Join Meeting":
                return JoinMeetingRoomFragment.newInstance("");
            case "DashBoard":
                return HomeFragment.newInstance("");

            default:
                // Unknown titles are resolved by their quick-task action instead
                return checkForAction(actionName,joinNowId);
        }
    }

    /**
     * actionName is matched exactly, so a null actionName throws NullPointerException from the
     * string switch. Any name that does not match yields HomeFragment.
     */
    private Fragment checkForAction(String actionName, String joinNowId) {

        switch (actionName) {
            case "My Vitals":
            case "Health Card":
            case "Vital":
                return VitalsFragment.newInstance("","");

            case "Health Data":
            case "Health Conditions":
                return HealthConditiosFragment.newInstance("","");

            // This label has a leading and a trailing space, so "Medications" without the spaces
            // does not match here and goes to the default.
            case " Medications ":
                return MedicationFragment.newInstance("","");

            case "My Documents":
                return MyDocumentsFragment.newInstance("","");

            case "Care Exchange":
                return CareExchangeFragment.newInstance("","");

            // This label is padded with spaces in the same way, while the two labels after it are
            // not.
            case " Activities ":
            case "Calendar Visits View":
            case "Activities Today and Future":
                return CommonActivitiesFragment.newInstance("",joinNowId);

            case "Reminder track":
                return ReminderTrackFragment.newInstance("","");

            case "Message":
                return CareFeedsFragment.newInstance("","","");

            case "Weather":
            case "Todo":
                return TasksFragment.newInstance("","");

            case "New Action Plan":
                return CarePlanFragment.newInstance("","");

            case "Request Care":
                return RequestCareFragment.newInstance("","");

            case "Patient Population":
                return PatientPopulationFragment.newInstance("","");

            case "Care Community":
            case "Manage Care Community":
                return CareCommunityFragment.newInstance("","");

            case "Care Resources":
                return CareResourcesFragment.newInstance("","");
            case "Validate Email Phone":
                return ValidatePhoneEmailFragment.newInstance("","");

            case "How Are You Feeling":
                // Here the first argument is "QT", while the title-based "How Are You Feeling"
                // case passes an empty string. The same fragment is therefore created with
                // different arguments depending on which lookup matched.
                return HowDoYouFeelFragment.newInstance("QT","");

            default:
                return HomeFragment.newInstance("");
        }
    }

    /**
     * Where the patient id goes differs by fragment. Vitals, health conditions, activities,
     * documents, reminders, request care and the community and feed screens take it first.
     * Medications, care resources, care exchange and the action plan take it second. Only the feed
     * fragment receives the shift id. An unmatched or null tab title gives HomeFragment without
     * any patient data or throws, in that order.
     */
    private Fragment getLHRFragment(String item_string, String id, String name,String shift_id) {
        switch (item_string) {
            case "Vital Signs":
            case "Vitals":
                return VitalsFragment.newInstance(id,"");

            case "Health Conditions":
            case "Health Data":
                return HealthConditiosFragment.newInstance(id,"");

            case "Activities":
            case "Visits and Activities":
                return CommonActivitiesFragment.newInstance(id,"");

            case "Medications":
                return MedicationFragment.newInstance("",id);

            case "Documents":
                return MyDocumentsFragment.newInstance(id,"");

            case "Reminders":
                return ReminderFragment.newInstance(id,"");

            case "Care Message Feed":
            case "Case Feeds":
                return CareFeedsFragment.newInstance(id,name,shift_id);

            case "Educational Modules":
            case "Care Resources":
                return CareResourcesFragment.newInstance("",id);


            case "Care Exchange":
                return CareExchangeFragment.newInstance("",id);

            case "Request Care":
                return RequestCareFragment.newInstance(id,"");

            case "Care Action Plan":
            case "Action Plan":
                return CarePlanFragment.newInstance("",id);

            case "Care Community":
                return CareCommunityFragment.newInstance(id,name);

            default:
                return HomeFragment.newInstance("");
        }
    }
}
