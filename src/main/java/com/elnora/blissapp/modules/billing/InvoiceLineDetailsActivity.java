/*
 * Shows one invoice line chapter, passed in the launching Intent, as three switchable tabs: care
 * plans, activities and adjustments. Each tab is backed by its own swipe-menu expandable list.
 * onCreate binds the views, sizes the header, reads the chapter, writes each list's size into its
 * tab badge, attaches one adapter per list and then opens the care-plan tab. A tap on a tab goes
 * through switchTabs, which restyles all three tabs, hides the other two lists, and shows either
 * the chosen list or the shared empty-state text. The chapter field is the state that every tab
 * switch reads.
 */
package com.elnora.blissapp.modules.billing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.billing.adapters.ChapterActivityAdapter;
import com.elnora.blissapp.modules.billing.adapters.ChapterCarePlanAdapter;
import com.elnora.blissapp.modules.billing.adapters.InvoiceLineAdjustmentsAdapter;
import com.elnora.blissapp.modules.billing.models.InvoiceLineChapter;
import com.elnora.blissapp.utils.Utils;

public class InvoiceLineDetailsActivity extends AppCompatActivity
{
    /**
     * Care-plan tab: this container, its label and its count badge; the binding class routes
     * clicks on the container to showCarePlan.
     */
    @BindView(R.id.fromCCLayout)
    LinearLayout fromCCLayout;

    @BindView(R.id.fromUnpaidInvoice)
    TextView fromUnpaidInvoice;

    @BindView(R.id.unpaidTabCount)
    TextView unpaidTabCount;

    /**
     * Activity tab: container, label and badge; clicks on the container go to showActivity.
     */
    @BindView(R.id.fromHealthInsuranceLayout)
    LinearLayout fromHealthInsuranceLayout;

    @BindView(R.id.fromPaidInvoice)
    TextView fromPaidInvoice;

    @BindView(R.id.paidTabCount)
    TextView paidTabCount;

    /**
     * Adjustment tab: container, label and badge; clicks on the container go to showAdjustment.
     */
    @BindView(R.id.fromBankDirectLayout)
    LinearLayout fromBankDirectLayout;

    @BindView(R.id.fromJournalEntry)
    TextView fromJournalEntry;

    @BindView(R.id.journalTabCount)
    TextView journalTabCount;

    /**
     * One list per tab; switchTabs shows at most one of them at a time.
     */
    @BindView(R.id.carePlanELID)
    SwipeMenuExpandableListView carePlanELID;

    @BindView(R.id.activityELID)
    SwipeMenuExpandableListView activityELID;

    @BindView(R.id.adjustmentELID)
    SwipeMenuExpandableListView adjustmentELID;

    /**
     * A single empty-state view shared by all three tabs, shown in place of the selected list when
     * that list has no entries.
     */
    @BindView(R.id.dataAvailableTVID)
    TextView dataAvailableTVID;

    /**
     * Read from the Intent in onCreate; switchTabs reads its list sizes on every switch, so it
     * must be set before the first tab is shown.
     */
    private InvoiceLineChapter invoiceLineChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        // ButterKnife.bind must follow setContentView, because it looks up the bound fields in the
        // inflated layout; before it runs, every @BindView field is null.
        setContentView(R.layout.activity_invoice_line_detials);
        ButterKnife.bind(this);

        // Runs before setUpHeader, which sizes the header from Utils.screenHeight.
        Utils.setDimensions(this);
        setUpHeader();

        // The chapter arrives as a Serializable extra under the key "invoiceLineChapter"; the
        // badge and adapter lines below call its list getters directly.
        invoiceLineChapter=(InvoiceLineChapter)getIntent().getSerializableExtra("invoiceLineChapter");
        // Appending "" turns the int size into a String; setText with a bare int would instead be
        // read as a string resource id.
        unpaidTabCount.setText(invoiceLineChapter.getCarePlanList().size()+"");
        paidTabCount.setText(invoiceLineChapter.getActivityList().size()+"");
        journalTabCount.setText(invoiceLineChapter.getAdjustementList().size()+"");
        ChapterCarePlanAdapter carePlanAdapter=new ChapterCarePlanAdapter(this,invoiceLineChapter.getCarePlanList(),"");
        carePlanELID.setAdapter(carePlanAdapter);
        ChapterActivityAdapter activityAdapter=new ChapterActivityAdapter(this,invoiceLineChapter.getActivityList(),"");
        activityELID.setAdapter(activityAdapter);
        InvoiceLineAdjustmentsAdapter adjustmentsAdapter=new InvoiceLineAdjustmentsAdapter(this,invoiceLineChapter.getAdjustementList(),"two");
        adjustmentELID.setAdapter(adjustmentsAdapter);

        // Opens the care-plan tab by default; this must come after the chapter is read, since
        // switchTabs reads its lists.
        showCarePlan();
    }

    /**
     * INITIALIZE THE HEADER
     */
    private void setUpHeader()
    {
        RelativeLayout header = (RelativeLayout)findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // The header height is a fixed fraction of the screen height, e.g. 1920 / 10.8 = 177.7,
        // which the int cast truncates to 177 px; requestLayout makes the changed params take
        // effect.
        params.height = (int) (Utils.screenHeight / 10.8);
        header.requestLayout();

        TextView headerTitleTVID=(TextView)findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(R.string.invoice_line);

        ImageView setting = (ImageView)findViewById(R.id.setting);
        // INVISIBLE keeps the icon's space in the header, while the reminder and menu icons below
        // use GONE and give theirs up.
        setting.setVisibility(View.INVISIBLE);

        ImageView reminder = (ImageView)findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);

        ImageView menu_bar = (ImageView)findViewById(R.id.menu_bar);
        menu_bar.setVisibility(View.GONE);

        ImageView ic_back = (ImageView)findViewById(R.id.back_button);
        ic_back.setVisibility(View.VISIBLE);
        ic_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressedAnimationByCHK();
            }
        });
    }

    /**
     * Closes the screen with a slide-back transition.
     */
    private void onBackPressedAnimationByCHK()
    {
        // overridePendingTransition is called right after finish so that this slide animation
        // replaces the default exit transition.
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Each activate/deactivate pair restyles one tab's container, label and badge; the active
     * state uses the active drawables and colours, the inactive state uses white text.
     */
    private void activateCarePlan()
    {
        fromCCLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromUnpaidInvoice.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

        unpaidTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        unpaidTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateCarePlan()
    {
        fromCCLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromUnpaidInvoice.setTextColor(getResources().getColor(R.color.white));

        unpaidTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        unpaidTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateActivity()
    {
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromPaidInvoice.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

        paidTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        paidTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateActivity()
    {
        fromHealthInsuranceLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromPaidInvoice.setTextColor(getResources().getColor(R.color.white));

        paidTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        paidTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    private void activateAdjustment()
    {
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        fromJournalEntry.setTextColor(getResources().getColor(R.color.abliss_active__tab_text));

        journalTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        journalTabCount.setTextColor(getResources().getColor(R.color.abliss_text_light));
    }

    private void deactivateAdjustment()
    {
        fromBankDirectLayout.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        fromJournalEntry.setTextColor(getResources().getColor(R.color.white));
        journalTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        journalTabCount.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Bound to the tab container clicks by the binding class; onCreate also calls this method
     * directly to select the first tab.
     */
    @OnClick(R.id.fromCCLayout)
    public void showCarePlan()
    {
        switchTabs(0);
    }

    @OnClick(R.id.fromHealthInsuranceLayout)
    public void showActivity()
    {
        switchTabs(1);
    }

    @OnClick(R.id.fromBankDirectLayout)
    public void showAdjustment()
    {
        switchTabs(2);
    }

    /**
     * Positions 0, 1 and 2 select care plans, activities and adjustments; any other value matches
     * no case and changes nothing. Example: position 1 with an empty activity list styles the
     * activity tab as active, leaves all three lists GONE and shows the empty-state text.
     */
    private void switchTabs(int position)
    {
        switch(position)
        {
            case 0:
                activateCarePlan();
                deactivateActivity();
                deactivateAdjustment();
                activityELID.setVisibility(View.GONE);
                adjustmentELID.setVisibility(View.GONE);

                // Since dataAvailableTVID is shared between the tabs, each branch sets its
                // visibility explicitly, so no state carries over from the previously selected
                // tab.
                if(invoiceLineChapter.getCarePlanList().size()>0)
                {
                    carePlanELID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setVisibility(View.GONE);
                }
                else
                {
                    carePlanELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                deactivateCarePlan();
                activateActivity();
                deactivateAdjustment();
                carePlanELID.setVisibility(View.GONE);
                adjustmentELID.setVisibility(View.GONE);
                if(invoiceLineChapter.getActivityList().size()>0)
                {
                    activityELID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setVisibility(View.GONE);
                }
                else
                {
                    activityELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                deactivateCarePlan();
                deactivateActivity();
                activateAdjustment();
                carePlanELID.setVisibility(View.GONE);
                activityELID.setVisibility(View.GONE);
                if(invoiceLineChapter.getAdjustementList().size()>0)
                {
                    adjustmentELID.setVisibility(View.VISIBLE);
                    dataAvailableTVID.setVisibility(View.GONE);
                }
                else
                {
                    adjustmentELID.setVisibility(View.GONE);
                    dataAvailableTVID.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
