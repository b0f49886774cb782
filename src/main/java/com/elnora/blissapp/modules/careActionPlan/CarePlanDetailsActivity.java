/*
 * Shows a tabbed details screen for a care plan. It fills seven lists from one of three
 * serializable intent extras and shows one list at a time in a single shared expandable list view.
 * onCreate picks the mode from two boolean extras, flattens the nested recommendations into
 * intervention, goal and task lists, opens a starting tab, and writes every list's size into its
 * tab count. Each tab click handler calls switchTabs to restyle all seven tab headers, shows or
 * hides the empty-state message, and sets a new adapter on detailsELID. The lists are filled only
 * in onCreate and are then read by every tab handler.
 */
package com.elnora.blissapp.modules.careActionPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careActionPlan.adapters.CarePlanTaskAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.ConcernsAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.GoalsAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.InteventionAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.OverviewFindingAdapter;
import com.elnora.blissapp.modules.careActionPlan.adapters.RecommendationsTaskAdapter;
import com.elnora.blissapp.modules.careActionPlan.models.AdjustmetsData;
import com.elnora.blissapp.modules.careActionPlan.models.AreaOfConcernData;
import com.elnora.blissapp.modules.careActionPlan.models.CarePlanTasksData;
import com.elnora.blissapp.modules.careActionPlan.models.ConcernData;
import com.elnora.blissapp.modules.careActionPlan.models.GoalsData;
import com.elnora.blissapp.modules.careActionPlan.models.OverviewFindingData;
import com.elnora.blissapp.modules.careActionPlan.models.RecommendationsData;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;

public class CarePlanDetailsActivity extends AppCompatActivity {

    /**
     * Concern from the "concernData" extra, set only in single-concern mode and null otherwise.
     */
    ConcernData data;
    /**
     * Set only in whole-area mode, from the "areaOfConcernData" extra.
     */
    AreaOfConcernData areaOfConcernData;

    /**
     * In single-concern mode this initial list is replaced by whatever data.getRecomendations()
     * returns. In whole-area mode the recommendations of every concern are appended to it.
     */
    ArrayList<RecommendationsData> recommendationsData = new ArrayList<>();
    /**
     * Interventions are AdjustmetsData items, gathered from each recommendation's getAdjustment().
     */
    ArrayList<AdjustmetsData> interventionsData = new ArrayList<>();
    ArrayList<GoalsData> goalsData = new ArrayList<>();
    ArrayList<CarePlanTasksData> tasksData = new ArrayList<>();
    /**
     * The overview, findings and concern lists are filled only in whole-area mode. In the other
     * modes they stay empty, their counts read 0, and their tabs stay hidden.
     */
    ArrayList<OverviewFindingData> overviewData = new ArrayList<>();
    ArrayList<OverviewFindingData> findingsData = new ArrayList<>();
    ArrayList<ConcernData> concernDataList = new ArrayList<>();

    @BindView(R.id.recommendationsLayout)
    LinearLayout recommendationsLayout;
    @BindView(R.id.interventionsLayout)
    LinearLayout interventionsLayout;
    @BindView(R.id.goalsLayout)
    LinearLayout goalsLayout;
    @BindView(R.id.tasksLayout)
    LinearLayout tasksLayout;
    /**
     * One list view serves all seven tabs; each tab handler swaps in its own adapter.
     */
    @BindView(R.id.detailsELID)
    SwipeMenuExpandableListView detailsELID;
    @BindView(R.id.recommendationsTabCount)
    TextView recommendationsTabCount;
    @BindView(R.id.interventionsTabCount)
    TextView interventionsTabCount;
    @BindView(R.id.goalsTabCount)
    TextView goalsTabCount;
    @BindView(R.id.tasksTabCount)
    TextView tasksTabCount;
    /**
     * Empty-state message shared by all tabs, with its text set by whichever tab is showing.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;
    @BindView(R.id.recommendationsText)
    TextView recommendationsText;
    @BindView(R.id.interventionsText)
    TextView interventionsText;
    @BindView(R.id.goalsText)
    TextView goalsText;
    @BindView(R.id.tasksText)
    TextView tasksText;
    /**
     * Horizontal row of tab headers, scrolled to either end by the arrow buttons.
     */
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    @BindView(R.id.overviewTabCount)
    TextView overviewTabCount;
    @BindView(R.id.findingsTabCount)
    TextView findingsTabCount;
    @BindView(R.id.assessmentTabCount)
    TextView assessmentTabCount;
    @BindView(R.id.overviewText)
    TextView overviewText;
    @BindView(R.id.findingsText)
    TextView findingsText;
    @BindView(R.id.assessmentText)
    TextView assessmentText;
    @BindView(R.id.overviewLayout)
    LinearLayout overviewLayout;
    @BindView(R.id.findingsLayout)
    LinearLayout findingsLayout;
    @BindView(R.id.assessmentsLayout)
    LinearLayout assessmentsLayout;


    private TextView headerTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling is applied before the layout is inflated.
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_care_plan_details);
        // Slide-in animation for opening; onBackPressedAnimationByCHK plays the reverse pair when
        // closing.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);

        // Must follow setContentView, because ButterKnife finds the @BindView views in the
        // inflated layout and every bound field is null before this call.
        ButterKnife.bind(this);
        Intent _intent = getIntent();
        setUpHeader(_intent.getStringExtra("title"));
        // The three area-level tabs start hidden, and only whole-area mode makes them visible
        // again.
        overviewLayout.setVisibility(View.GONE);
        findingsLayout.setVisibility(View.GONE);
        assessmentsLayout.setVisibility(View.GONE);

        // Mode choice: "showRecommendation" defaults to true and "showAll" to false. So
        // showRecommendation=false means single-recommendation mode whatever showAll is,
        // showAll=true alone means whole-area mode, and no extras at all means single-concern
        // mode.
        if (!_intent.getBooleanExtra("showRecommendation", true)) {
            // Single recommendation: only interventions, goals and tasks are shown
            RecommendationsData _recommendationData =
                    (RecommendationsData) _intent.getSerializableExtra("recommendationsData");
            // The extra and its three lists must be non-null, since ArrayList.addAll throws
            // NullPointerException on a null argument.
            interventionsData.addAll(_recommendationData.getAdjustment());
            goalsData.addAll(_recommendationData.getGoals());
            tasksData.addAll(_recommendationData.getTasks());

            // With only one recommendation, its tab is hidden and the screen opens on
            // interventions (index 4).
            recommendationsLayout.setVisibility(View.GONE);
            showInterventionsLayout();
        } else if (!_intent.getBooleanExtra("showAll", false)) {
            // Single concern: collect everything from its recommendations
            data = (ConcernData) _intent.getSerializableExtra("concernData");

            recommendationsData = data.getRecomendations();
            // The recommendations adapter is built here, before the loop, but it only needs
            // recommendationsData, which is already complete. The other tabs build their adapters
            // when clicked, after the loop has filled their lists.
            showRecommendationsLayout();

            // Flattens every recommendation into the three lists. For example, two recommendations
            // with 3 and 1 adjustments give 4 interventions.
            for (int j = 0; j < recommendationsData.size(); j++) {
                interventionsData.addAll(recommendationsData.get(j).getAdjustment());
                goalsData.addAll(recommendationsData.get(j).getGoals());
                tasksData.addAll(recommendationsData.get(j).getTasks());
            }
        } else {
            // Whole area of concern: all tabs are shown
            areaOfConcernData =
                    (AreaOfConcernData) _intent.getSerializableExtra("areaOfConcernData");

            overviewLayout.setVisibility(View.VISIBLE);
            findingsLayout.setVisibility(View.VISIBLE);
            assessmentsLayout.setVisibility(View.VISIBLE);

            // Overview rows come from getSubjectiveedit(), findings from getObservationedit(), and
            // the assessment tab lists the concerns from getAssessment().
            overviewData.addAll(areaOfConcernData.getSubjectiveedit());
            findingsData.addAll(areaOfConcernData.getObservationedit());
            concernDataList.addAll(areaOfConcernData.getAssessment());

            // Two-level flatten. Each concern's recommendations are appended, then each
            // recommendation's items. For example, two concerns holding 2 and 1 recommendations
            // give an assessment count of 2 and a recommendation count of 3.
            for (int i = 0; i < concernDataList.size(); i++) {
                ArrayList<RecommendationsData> _recomDataAC =
                        concernDataList.get(i).getRecomendations();

                recommendationsData.addAll(_recomDataAC);

                for (int j = 0; j < _recomDataAC.size(); j++) {
                    interventionsData.addAll(_recomDataAC.get(j).getAdjustment());
                    goalsData.addAll(_recomDataAC.get(j).getGoals());
                    tasksData.addAll(_recomDataAC.get(j).getTasks());
                }
            }

            // Whole-area mode opens on the overview tab, only after all lists are filled.
            showOverviewTab();
        }

        // Counts are written after the mode branch so they show the final sizes. The "" +
        // concatenation passes a String, which avoids TextView.setText(int), an overload that
        // would treat the number as a resource id.
        recommendationsTabCount.setText("" + recommendationsData.size());
        interventionsTabCount.setText("" + interventionsData.size());
        goalsTabCount.setText("" + goalsData.size());
        tasksTabCount.setText("" + tasksData.size());

        // Outside whole-area mode these counts show 0 on tabs that stay hidden.
        overviewTabCount.setText("" + overviewData.size());
        findingsTabCount.setText("" + findingsData.size());
        assessmentTabCount.setText("" + concernDataList.size());
    }

    /**
     * Sets the shared header's title from the "title" extra and hides the settings, reminder and
     * menu icons. The back arrow is the only visible control, and it leads to the same exit as the
     * system back key.
     */
    private void setUpHeader(String _title) {
        headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(_title);

        ImageView _settingView = findViewById(R.id.setting);
        _settingView.setImageResource(R.drawable.abliss_add_button_thin);
        _settingView.setVisibility(View.GONE);

        ImageView _remView = findViewById(R.id.reminder);
        _remView.setVisibility(View.GONE);

        ImageView _menuView = findViewById(R.id.menu_bar);
        _menuView.setVisibility(View.GONE);

        ImageView _backButtonView = findViewById(R.id.back_button);
        _backButtonView.setVisibility(View.VISIBLE);
        // The arrow and onBackPressed both call onBackPressedAnimationByCHK, so both ways of
        // leaving play the same closing animation.
        _backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and uses the animated exit instead.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Called right after finish so the slide-out pair replaces the default closing transition,
        // mirroring the opening pair set in onCreate.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Each tab handler follows the same three steps: highlight its header by index (0 overview, 1
     * findings, 2 assessment, 3 recommendations, 4 interventions, 5 goals, 6 tasks), show or hide
     * the empty message, and set a new adapter over its list.
     */
    @OnClick(R.id.overviewLayout)
    public void showOverviewTab() {
        switchTabs(0);

        // When the list is empty, the message is shown with this tab's text. The adapter is still
        // set, so the list view shows no rows.
        if (overviewData.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_overview_found);
        } else dataAvailableTVID.setVisibility(View.GONE);

        // Overview and findings share OverviewFindingAdapter and differ only in the list and the
        // string argument passed.
        OverviewFindingAdapter adapter =
                new OverviewFindingAdapter(this, overviewData, "Overview");
        detailsELID.setAdapter(adapter);
    }

    @OnClick(R.id.findingsLayout)
    public void showFindingsTab() {
        switchTabs(1);

        if (findingsData.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_finding_found);
        } else dataAvailableTVID.setVisibility(View.GONE);

        OverviewFindingAdapter adapter =
                new OverviewFindingAdapter(this, findingsData, "Findings");
        detailsELID.setAdapter(adapter);
    }

    @OnClick(R.id.assessmentsLayout)
    public void showAssessmentTab() {
        switchTabs(2);

        if (concernDataList.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_assesment_found);
        } else dataAvailableTVID.setVisibility(View.GONE);

        // Assessment shows the concern list through ConcernsAdapter, with null passed as its third
        // argument.
        ConcernsAdapter adapter = new ConcernsAdapter(this, concernDataList, null);
        detailsELID.setAdapter(adapter);
    }

    @OnClick(R.id.recommendationsLayout)
    public void showRecommendationsLayout() {
        // This is also the starting tab in single-concern mode, called directly from onCreate.
        switchTabs(3);

        if (recommendationsData.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_recommdation_found);
        } else dataAvailableTVID.setVisibility(View.GONE);

        RecommendationsTaskAdapter adapter =
                new RecommendationsTaskAdapter(this, recommendationsData);
        detailsELID.setAdapter(adapter);
    }

    @OnClick(R.id.interventionsLayout)
    public void showInterventionsLayout() {
        // This is also the starting tab in single-recommendation mode, called directly from
        // onCreate.
        switchTabs(4);

        if (interventionsData.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_intervation_found);
        } else dataAvailableTVID.setVisibility(View.GONE);

        InteventionAdapter adapter = new InteventionAdapter(this, interventionsData);
        detailsELID.setAdapter(adapter);
    }

    @OnClick(R.id.goalsLayout)
    public void showGoalsLayout() {
        switchTabs(5);

        if (goalsData.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_goals_found);
        } else dataAvailableTVID.setVisibility(View.GONE);

        GoalsAdapter adapter = new GoalsAdapter(this, goalsData);
        detailsELID.setAdapter(adapter);
    }

    @OnClick(R.id.tasksLayout)
    public void showTasksLayout() {
        switchTabs(6);

        if (tasksData.size() == 0) {
            dataAvailableTVID.setVisibility(View.VISIBLE);
            dataAvailableTVID.setText(R.string.no_task_fpund);
        } else dataAvailableTVID.setVisibility(View.GONE);

        // Tasks collected from every recommendation appear here as one flat list.
        CarePlanTaskAdapter adapter = new CarePlanTaskAdapter(this, tasksData);
        detailsELID.setAdapter(adapter);
    }

    /**
     * Highlights exactly one header and resets the other six, so only one tab looks selected at a
     * time. For example, switchTabs(5) activates goals and deactivates all the rest. Any index
     * outside 0 to 6 matches no case and leaves every header's styling unchanged.
     */
    public void switchTabs(int _index) {
        switch (_index) {
            case 0:
                activateOverview();
                deactivateFindings();
                deactivateAssessment();
                deactivateRecommendation();
                deactivateIntervention();
                deactivateGoals();
                deactivateTasks();
                break;
            case 1:
                deactivateOverview();
                activateFindings();
                deactivateAssessment();
                deactivateRecommendation();
                deactivateIntervention();
                deactivateGoals();
                deactivateTasks();
                break;
            case 2:
                deactivateOverview();
                deactivateFindings();
                activateAssessment();
                deactivateRecommendation();
                deactivateIntervention();
                deactivateGoals();
                deactivateTasks();
                break;
            case 3:
                deactivateOverview();
                deactivateFindings();
                deactivateAssessment();
                activateRecommendation();
                deactivateIntervention();
                deactivateGoals();
                deactivateTasks();
                break;
            case 4:
                deactivateOverview();
                deactivateFindings();
                deactivateAssessment();
                deactivateRecommendation();
                activateIntervention();
                deactivateGoals();
                deactivateTasks();
                break;
            case 5:
                deactivateOverview();
                deactivateFindings();
                deactivateAssessment();
                deactivateRecommendation();
                deactivateIntervention();
                activateGoals();
                deactivateTasks();
                break;
            case 6:
                deactivateOverview();
                deactivateFindings();
                deactivateAssessment();
                deactivateRecommendation();
                deactivateIntervention();
                deactivateGoals();
                activateTasks();
                break;
        }
    }

    /**
     * Active style: active backgrounds on the count badge and the tab, with light count text and
     * the active tab text colour. Each activate method below repeats this pattern for its own tab.
     */
    private void activateRecommendation() {

        recommendationsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        recommendationsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        recommendationsTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        recommendationsText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    /**
     * Inactive style: inactive backgrounds and white text on both the badge and the label. Each
     * deactivate method below repeats this for its own tab.
     */
    private void deactivateRecommendation() {
        recommendationsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        recommendationsTabCount.setTextColor(getResources().getColor(R.color.white));

        recommendationsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        recommendationsText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateIntervention() {

        interventionsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        interventionsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        interventionsTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        interventionsText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateIntervention() {
        interventionsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        interventionsTabCount.setTextColor(getResources().getColor(R.color.white));

        interventionsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        interventionsText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateGoals() {
        goalsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        goalsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        goalsTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        goalsText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateGoals() {
        goalsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        goalsTabCount.setTextColor(getResources().getColor(R.color.white));

        goalsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        goalsText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateTasks() {
        tasksTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        tasksLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        tasksTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        tasksText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateTasks() {
        tasksTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        tasksTabCount.setTextColor(getResources().getColor(R.color.white));

        tasksLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        tasksText.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * The overview, findings and assessment styling methods use the same resources as the other
     * tabs, so every tab looks alike in each state.
     */
    private void activateOverview() {
        overviewTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        overviewLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        overviewTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        overviewText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateOverview() {
        overviewTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        overviewTabCount.setTextColor(getResources().getColor(R.color.white));

        overviewLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        overviewText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateFindings() {
        findingsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        findingsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        findingsTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        findingsText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateFindings() {
        findingsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        findingsTabCount.setTextColor(getResources().getColor(R.color.white));

        findingsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        findingsText.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateAssessment() {
        assessmentTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        assessmentsLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);

        assessmentTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
        assessmentText.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateAssessment() {
        assessmentTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        assessmentTabCount.setTextColor(getResources().getColor(R.color.white));

        assessmentsLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        assessmentText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Jumps the tab row all the way to its left end rather than moving one tab at a time. The
     * scroll runs on the UI thread 100 ms after the arrow is tapped.
     */
    @OnClick(R.id.leftIV)
    public void scrollLeft() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        }, 100L);
    }

    /**
     * Mirror of scrollLeft: after the same 100 ms delay, the row jumps to its right end, where the
     * last tabs are.
     */
    @OnClick(R.id.rightIV)
    public void scrollRight() {
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100L);
    }
}
