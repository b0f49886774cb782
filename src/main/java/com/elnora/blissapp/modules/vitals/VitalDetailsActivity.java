/*
 * Shows one vital's readings for a patient over a chosen range (today, week, month or year),
 * either as an expandable list or as a line chart, switched through a ViewFlipper. The intent
 * extras supply the vital name, the patient id and one or two units. Each range tab calls
 * listData, which shows a progress HUD and posts to the server; onVolleyResultListener then
 * branches on the request code. A list load fills the adapter and chart1, while a successful
 * ignore-reading comment or delete reloads the range recorded in currentActive. getEntries leaves
 * a reversed copy of the readings in newArray, which the x-axis formatter and the marker both
 * index by x position.
 */
package com.elnora.blissapp.modules.vitals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.CustomGraphMarker;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.UniversalCommentsActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.vitals.adapters.VitalsListViewAdapter;
import com.elnora.blissapp.modules.vitals.models.SingleVital;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VitalDetailsActivity extends AppCompatActivity implements VolleyRequestCallBack,
        OnChartValueSelectedListener {

    @BindView(R.id.todayText)
    TextView todayText;
    @BindView(R.id.weekText)
    TextView weekText;
    @BindView(R.id.monthText)
    TextView monthText;
    @BindView(R.id.yearText)
    TextView yearText;
    @BindView(R.id.todayUnderline)
    RelativeLayout todayUnderline;
    @BindView(R.id.weekUnderline)
    RelativeLayout weekUnderline;
    @BindView(R.id.monthline)
    RelativeLayout monthline;
    @BindView(R.id.yearUnderline)
    RelativeLayout yearUnderline;
    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.vitalELID)
    SwipeMenuExpandableListView vitalELID;
    @BindView(R.id.chart2)
    LineChart chart2;
    @BindView(R.id.listIcon)
    ImageView listIcon;
    @BindView(R.id.listText)
    TextView listText;
    @BindView(R.id.listUnderline)
    RelativeLayout listUnderline;
    @BindView(R.id.trendsIcon)
    ImageView trendsIcon;
    @BindView(R.id.trendsText)
    TextView trendsText;
    @BindView(R.id.trendUnderline)
    RelativeLayout trendUnderline;
    /**
     * Turns dates into the "MM-dd-yyyy" text sent as startdate and enddate by every range tab.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
    SimpleDateFormat formatDate = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    SimpleDateFormat formatTime = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    private String patientId;
    private KProgressHUD mHud;
    /**
     * Reversed copy of the last loaded readings, rebuilt by each getEntries call. Index i here is
     * the reading plotted at x = i, which is how the axis formatter and the marker find a point's
     * reading.
     */
    private ArrayList<SingleVital> newArray;
    private String vitalName;
    /**
     * Unit labels from the intent. A non-empty unit2 makes the chart draw a second line from
     * data2.
     */
    String unit1;
    String unit2;
    /**
     * Index of the range tab last chosen (0 today, 1 week, 2 month, 3 year), used to reload the
     * same range after a comment or delete succeeds.
     */
    int currentActive=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        // The extras are read before setUpHeader because it uses vitalName, and a missing
        // vitalName makes equalsIgnoreCase throw there.
        setContentView(R.layout.activity_vital_details);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding must come before showToday and showListView, which recolor the bound tab views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        vitalName = intent.getStringExtra("vitalName");
        patientId = intent.getStringExtra("patientId");
        unit1 = intent.getStringExtra("unit1");
        unit2 = intent.getStringExtra("unit2");
        setUpHeader();
        // The first load is always the today range, shown in list mode.
        showToday();
        showListView();
        refreshChartSettings();
    }

    private void refreshChartSettings() {
        // Only chart1 is ever filled with data, so the second chart stays hidden.
        chart2.setVisibility(View.GONE);
    }

    private void setUpHeader() {
        RelativeLayout header = findViewById(R.id.headerRLID);
        TextView headerTV = findViewById(R.id.headerTitleTVID);

        // Two vital names get a different header title; any other name is shown as given.
        if(vitalName.equalsIgnoreCase("Pulse Oximetry")){
            headerTV.setText("Oxygen Saturation");
        }
        else if (vitalName.equalsIgnoreCase("Weight")) {
            headerTV.setText("Weight & Height");
        }
        else
            headerTV.setText(vitalName);

        ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.INVISIBLE);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu = findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);

        ImageView button = findViewById(R.id.back_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedAnimationByCHK();
            }
        });

    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * Finishes first and then plays the reverse of the slide used on entry in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }


    @OnClick(R.id.todayText)
    public void showToday() {
        switchTabs(0);
        // Today is sent as both enddate and startdate, so the range is the current day only.
        listData(getString(R.string.loading), vitalName, format.format(new Date(System.currentTimeMillis())), format.format(new Date(System.currentTimeMillis())));
    }

    @OnClick(R.id.weekText)
    public void showWeek() {
        switchTabs(1);
        // 1000*60*60*24*7 = 604,800,000 ms (seven days), which still fits in an int. listData
        // takes the end date first, so the current date is the end and the date seven days back is
        // the start.
        listData(getString(R.string.loading), vitalName, format.format(new Date(System.currentTimeMillis())), format.format(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7))));
    }

    @OnClick(R.id.monthText)
    public void showMonth() {
        switchTabs(2);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar subtracts one calendar month, so the start date keeps the same day of the
        // previous month.
        cal.add(Calendar.MONTH, -1);
        listData(getString(R.string.loading), vitalName, format.format(new Date(System.currentTimeMillis())), format.format(cal.getTime()));
    }

    @OnClick(R.id.yearText)
    public void showYear() {
        switchTabs(3);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, -1);
        listData(getString(R.string.loading), vitalName, format.format(new Date(System.currentTimeMillis())), format.format(cal.getTime()));
    }

    /**
     * Values outside 0 to 3 match no case and leave the colors unchanged, but are still stored in
     * currentActive.
     */
    public void switchTabs(int tabType) {
        switch (tabType) {
            case 0:
                activateToday();
                deactivateWeek();
                deactivateMonth();
                deactivateYear();
                break;
            case 1:
                deactivateToday();
                activateWeek();
                deactivateMonth();
                deactivateYear();
                break;
            case 2:
                deactivateToday();
                deactivateWeek();
                activateMonth();
                deactivateYear();
                break;
            case 3:
                deactivateToday();
                deactivateWeek();
                deactivateMonth();
                activateYear();
                break;
        }
        currentActive=tabType;
    }

    private void activateToday() {
        // The active tab uses one color for both its underline and its text. Inactive tabs get a
        // transparent underline and primary_dark text.
        todayUnderline.setBackgroundColor(getResources().getColor(R.color.abliss_inactive_count));
        todayText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
    }

    private void deactivateToday() {
        todayUnderline.setBackgroundColor(getResources().getColor(R.color.transparent));
        todayText.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
    }

    private void activateWeek() {
        weekUnderline.setBackgroundColor(getResources().getColor(R.color.abliss_inactive_count));
        weekText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
    }

    private void deactivateWeek() {
        weekUnderline.setBackgroundColor(getResources().getColor(R.color.transparent));
        weekText.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
    }

    private void activateMonth() {
        monthline.setBackgroundColor(getResources().getColor(R.color.abliss_inactive_count));
        monthText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
    }

    private void deactivateMonth() {
        monthline.setBackgroundColor(getResources().getColor(R.color.transparent));
        monthText.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
    }

    private void activateYear() {
        yearUnderline.setBackgroundColor(getResources().getColor(R.color.abliss_inactive_count));
        yearText.setTextColor(getResources().getColor(R.color.abliss_inactive_count));
    }

    private void deactivateYear() {
        yearUnderline.setBackgroundColor(getResources().getColor(R.color.transparent));
        yearText.setTextColor(getResources().getColor(R.color.abliss_primary_dark));
    }

    @OnClick(R.id.listIcon)
    public void showListView() {
        switchViewTypes(0);
    }

    @OnClick(R.id.trendsIcon)
    public void showTrendsView() {
        switchViewTypes(1);
    }

    /**
     * viewType doubles as the ViewFlipper child index, so child 0 must be the list and child 1 the
     * chart in the layout.
     */
    public void switchViewTypes(int viewType) {
        switch (viewType) {
            case 0:
                activateList();
                deactivateTrends();
                break;
            case 1:
                deactivateList();
                activateTrends();
                break;
        }
        viewFlipper.setDisplayedChild(viewType);
    }

    private void activateList() {
        listIcon.setImageResource(R.drawable.ic_list_green);
        listUnderline.setBackgroundColor(getResources().getColor(R.color.abliss_primary));
        listText.setTextColor(getResources().getColor(R.color.abliss_primary));
    }

    private void deactivateList() {
        listIcon.setImageResource(R.drawable.ic_list_white);
        listUnderline.setBackgroundColor(getResources().getColor(R.color.transparent));
        listText.setTextColor(getResources().getColor(R.color.abliss_text_dark));
    }

    private void activateTrends() {
        trendsIcon.setImageResource(R.drawable.abliss_trends_active);
        trendUnderline.setBackgroundColor(getResources().getColor(R.color.abliss_primary));
        trendsText.setTextColor(getResources().getColor(R.color.abliss_primary));
    }

    private void deactivateTrends() {
        trendsIcon.setImageResource(R.drawable.abliss_trends);
        trendUnderline.setBackgroundColor(getResources().getColor(R.color.transparent));
        trendsText.setTextColor(getResources().getColor(R.color.abliss_text_dark));
    }

    /**
     * Does nothing when offline, so no HUD is shown and the old list stays. The server reply
     * arrives in onVolleyResultListener under REQ_VITALS_DATA_LIST. Note the order of the
     * parameters: end date first, then start date.
     */
    public void listData(String msg, String vitName, String endDate, String startDate) {
        if (Utils.isOnline(this)) {
            Map<String, String> headePrams = new HashMap<String, String>();
            // mHud is replaced on every request, and the result and error callbacks hide whichever
            // HUD was opened last.
            mHud = AppUtilities.showProgressDialog(VitalDetailsActivity.this, msg);
            headePrams.put("patientid", patientId);
            headePrams.put("vitalname", vitName);
            headePrams.put("startdate", startDate);
            headePrams.put("enddate", endDate);
            // The logged-in user id comes from shared preferences under the key "USER_ID".
            headePrams.put("loginuser", MySharedPreference.getPreferences(VitalDetailsActivity.this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, headePrams, this, Request.Method.POST, "https://app.example/pub/appApi/getvitaldatalistv2.php", MyServiceRequests.REQ_VITALS_DATA_LIST);
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int requestType) {
        AppUtilities.hideProgressDialog(mHud);
        // requestType is the code passed to makingStringRequest: the list load, the
        // ignore-reading comment or a delete. The progress dialog is hidden first for every
        // code.
        if (requestType == MyServiceRequests.REQ_VITALS_DATA_LIST) {
            try {
                JSONObject object = new JSONObject(response.toString());

                int status = object.getInt("status");
                // With status 1 and an empty result array, neither branch changes the screen, so
                // the previous range's list and chart stay visible.
                if (status == 1) {
                    JSONArray jsonArray = object.getJSONArray("result");

                    Gson gson = new Gson();
                    // Gson maps each element of the "result" array onto a SingleVital.
                    SingleVital singleVital[] = gson.fromJson(jsonArray.toString(), SingleVital[].class);
                    List<SingleVital> vitalsDetailsList = new ArrayList<SingleVital>();

                    for (SingleVital singleVital1 : singleVital) {
                        vitalsDetailsList.add(singleVital1);
                    }
                    if (vitalsDetailsList.size() > 0) {

                        VitalsListViewAdapter vitalsListViewAdapter = new VitalsListViewAdapter(this, vitalsDetailsList, this,unit1,unit2);
                        vitalELID.setAdapter(vitalsListViewAdapter);

                        // The chart is rebuilt from the same list the adapter shows, so switching
                        // to the trends view needs no further request.
                        graphViewDetails(vitalsDetailsList,unit1,unit2);


                    }
                } else if (status == 0) {
                    // Status 0 means no readings. The list is emptied, the chart data is cleared
                    // and redrawn, and a no-data toast is shown.
                    vitalELID.setAdapter(new VitalsListViewAdapter(this, new ArrayList<SingleVital>(), this, unit1, unit2));
                    chart1.setData(null);
                    chart1.invalidate();
                    Utils.showCustomToast(getString(R.string.nodatafound), this);
                }

            } catch (JSONException e) {
                // A malformed reply is only logged, and the screen keeps its previous content.
                e.printStackTrace();
            }
        }
        else if(requestType == MyServiceRequests.ADD_VITAL_COMMENT_REQUEST){
            try {
                JSONObject object = new JSONObject(response.toString());

                int status = object.getInt("status");
                // The "response" text is read before the status check, so a reply without it
                // throws and skips even the success path.
                String resopense=object.getString("response");
                if (status == 1) {
                    Utils.showCustomToast(resopense,this);
                    // After a successful ignore comment, the active range is reloaded so the list
                    // reflects the change.
                    if(currentActive==0){
                        showToday();
                    }else if(currentActive==1){
                        showWeek();
                    }else if(currentActive==2){
                        showMonth();
                    }else if(currentActive==3){
                        showYear();
                    }
                }
            }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

else{
            try {
                // Only the delete code is handled here. Any other code reaching this branch is
                // ignored after the HUD is hidden.
                if(requestType==MyServiceRequests.REQ_DELETE_VITALS)
                {
                    JSONObject object=new JSONObject(response.toString());
                    int status=object.getInt("status");

                    if(status==1)
                    {
                        // Same reload of the active range as after a comment. Its listData call
                        // opens a new HUD.
                        if(currentActive==0){
                            showToday();
                        }else if(currentActive==1){
                            showWeek();
                        }else if(currentActive==2){
                            showMonth();
                        }else if(currentActive==3){
                            showYear();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
}

    @Override
    public void onVolleyErrorListener(Object errorResponse) {
        // Failures only close the HUD; no message is shown and the current list and chart stay as
        // they were.
        AppUtilities.hideProgressDialog(mHud);
    }

    public void setYAxisProperties(LineChart chart) {
        // The right axis is fully hidden, so values are read only from the left axis, which keeps
        // its labels, axis line and zero line.
        YAxis yAxis = chart.getAxisRight();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawLabels(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawZeroLine(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(true);
    }

    public void setXAxisProperties(LineChart chart, List<SingleVital> vitalsInfoList) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are taken from newArray by the formatter at draw time rather than from
        // vitalsInfoList. This works because graphViewDetails fills newArray through getEntries
        // before it calls setData and invalidate.
        xAxis.setValueFormatter(new MyXAxisValueFormatter());
        // Labels are rotated -60 degrees so the longer converted date texts do not overlap.
        xAxis.setLabelRotationAngle(-60);
        xAxis.setDrawGridLines(false);
    }

    private void graphViewDetails(List<SingleVital> vitalsInfoList,String unit1,String unit2) {

        setXAxisProperties(chart1, vitalsInfoList);
        setYAxisProperties(chart1);
        chart1.getDescription().setEnabled(false);
        LineData data=null;
        // The code replaces this entity text with "°F" for the legend. The reassignment touches
        // only the parameter, so the unit1 field keeps the entity.
        if (unit1.equalsIgnoreCase("&#8457"))
            unit1="°F";

        // A second unit means a two-value vital: data1 is plotted in primary_dark and data2 in the
        // approval color. unit2 must not be null here, or length() throws.
        if(unit2.length()>0){
            LineDataSet sysLineDataSet = getLineDataSet(getEntries(vitalsInfoList,0),unit1,R.color.abliss_primary_dark);
            LineDataSet diaLineDataSet = getLineDataSet(getEntries(vitalsInfoList,1),unit2, R.color.abliss_approval_waiting_text);
            data=getLineData(sysLineDataSet,diaLineDataSet);
        }
        else
        {
            LineDataSet sysLineDataSet = getLineDataSet(getEntries(vitalsInfoList,0),unit1,R.color.abliss_primary_dark);
            data=getLineData(sysLineDataSet);
        }

        // setData has to happen before the styling calls below, since each of them reads
        // chart.getData() and would get null otherwise.
        chart1.setData(data);
        chart1.invalidate();
        makeCurveLines(chart1);
        makeFilledGraph(chart1);
        showHighlightedValues(chart1);
        // The marker takes newArray as it stands after the last getEntries call, which is the list
        // just plotted.
        setUpMarkerVIew(chart1);
    }

    /**
     * hcnDate is accepted but not stored; each entry carries only its x index and y value.
     */
    public Entry createEntry(float xValue, float yValue,String hcnDate) {
        return new Entry(xValue, yValue);
    }

    public List<Entry> getEntries(List<SingleVital> singleVitalList,int type)
    {
        List<Entry> entries = new ArrayList<>();
        // Each call replaces newArray. For two-line charts it is built twice from the same list,
        // so the result is the same either way.
        newArray = new ArrayList<>(singleVitalList);
        // Reversing changes the plot order. For input [A, B, C], C is plotted at x=0, B at x=1 and
        // A at x=2.
        Collections.reverse(newArray);
        for (int i = 0; i < newArray.size(); i++) {
            if(type==0) {
                // An empty data1 is plotted as 0.0. Any other text must parse with Float.valueOf.
                String weight = String.valueOf(newArray.get(i).getData1()).equalsIgnoreCase("") ? "0.0" : String.valueOf(newArray.get(i).getData1());
                // Weight readings are first converted by Utils.getLocalWeight before parsing.
                // Other vitals are plotted as the raw data1 value.
                if (newArray.get(i).getVitalname().equalsIgnoreCase("weight"))
                    entries.add(createEntry(i, Float.valueOf(Utils.getLocalWeight(weight,this)), newArray.get(i).getHcndate()));
                else
                    entries.add(createEntry(i, Float.valueOf(weight), newArray.get(i).getHcndate()));
            }
            else
                entries.add(createEntry(i, Float.valueOf(newArray.get(i).getData2()), newArray.get(i).getHcndate()));
        }
        return entries;
    }

    public LineDataSet getLineDataSet(List<Entry> entries, String s,int color) {
        LineDataSet lineDataSet = new LineDataSet(entries, s);
        // color is a resource id, resolved to an actual color here.
        lineDataSet.setColor(getResources().getColor(color));
        return lineDataSet;
    }

    public LineData getLineData(LineDataSet lineDataSet) {
        return new LineData(lineDataSet);
    }

    /**
     * Two-set variant for two-value vitals; the order of the sets matches their order in the
     * legend.
     */
    public LineData getLineData(LineDataSet lineDataSet,LineDataSet lineDataSetDia) {
        return new LineData(lineDataSet,lineDataSetDia);
    }

    // value selected listeners

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selecting a value only logs the entry. The point details come from the marker set up in
        // setUpMarkerVIew.
        Log.i("Entry selected", e.toString());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }


    /**
     * Does nothing when offline. On success the reply comes back under REQ_DELETE_VITALS.
     */
    public void deleteVitals(String id) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.removing_med));
            Map<String, String> headers = new HashMap<>();

            headers.put("id", id);
            // On success, onVolleyResultListener reloads the active range.
            MyServiceRequests.makingStringRequest(this, headers, this, Request.Method.POST, "https://app.example/pub/appApi/deletevitallist.php", MyServiceRequests.REQ_DELETE_VITALS);
        }
    }
    /**
     * Sets up the shared comments screen for vital comments. It passes the request key names
     * ("adid" for the item id, "loginuser" for the user) and the add and list URLs, and typeId is
     * sent under "adid".
     */
    public void openActivityComments(String typeId, String title) {
        Intent i = new Intent(this, UniversalCommentsActivity.class);
        i.putExtra("title", title);
        i.putExtra("typeId", typeId);
        i.putExtra("keyTypeId", "adid");
        i.putExtra("keyUserId", "loginuser");
        i.putExtra("keyTypeIdForList", "adid");
        i.putExtra("keyUserIdForList", "loginuser");
        i.putExtra("keyComment", "comment");
        i.putExtra("addurlInfo", "https://app.example/pub/appApi/addvitalcomment.php");
        i.putExtra("listurlInfo", "https://app.example/pub/appApi/getvitalcomments.php");
        startActivity(i);
    }


    /**
     * Asks for a reason and posts it as an "ignore" comment on the reading shiftID. The reply
     * comes back under ADD_VITAL_COMMENT_REQUEST, so success reloads the active range.
     */
    public void ignoreReadingDialog(String shiftID) {
        final Dialog addTaskDialog;
        addTaskDialog = new Dialog(this);
        // requestFeature must run before setContentView, because Android rejects window features
        // once the content has been added.
        addTaskDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addTaskDialog.setContentView(R.layout.add_reply_dialog);
        // Touches outside the dialog do not close it; only the cancel icon or a successful save
        // closes it.
        addTaskDialog.setCanceledOnTouchOutside(false);

        RelativeLayout saveLayout = addTaskDialog.findViewById(R.id.save);
        final EditText task = addTaskDialog.findViewById(R.id.taskET);
        final TextView cancelIcon = addTaskDialog.findViewById(R.id.cancelIV);
        TextView alertMessageHeader = addTaskDialog.findViewById(R.id.headerTV);
        TextView save = addTaskDialog.findViewById(R.id.nextBtnID);
        alertMessageHeader.setText(R.string.ignore_reading);
        task.setHint(R.string.pls_enter_reason);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTaskDialog.dismiss();
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = task
                        .getText().toString();
                // Empty text is refused with a toast and the dialog stays open. With any text, the
                // request is started and then the dialog is closed.
                if (message.length() > 0) {
                    ignoreReadingURL(shiftID);
                    addTaskDialog.dismiss();
                } else {
                    Utils.showCustomToast(getString(R.string.pls_enter_txt), VitalDetailsActivity.this);

                }
            }
            private void ignoreReadingURL(String shiftID) {
                if (Utils.isOnline(VitalDetailsActivity.this)) {
                    // The HUD opened here replaces mHud and is hidden by the result or error
                    // callback.
                    mHud = AppUtilities.showProgressDialog(VitalDetailsActivity.this, getString(R.string.loading));
                    Map<String, String> params = new HashMap<>();
                    params.put("loginuser", MySharedPreference.getPreferences(VitalDetailsActivity.this, "USER_ID"));
                    params.put("adid", shiftID);
                    // The comment is read from the EditText again at send time, which is the same
                    // text just checked, since the dialog has not been dismissed yet.
                    params.put("comment", task
                            .getText().toString());
                    params.put("reason_type", "ignore");
                    MyServiceRequests.makingStringRequest(VitalDetailsActivity.this, params, VitalDetailsActivity.this, Request.Method.POST, "https://app.example/pub/appApi/addvitalcomment.php", MyServiceRequests.ADD_VITAL_COMMENT_REQUEST);
                }
            }
        });

        addTaskDialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        // The dialog is 80 pixels narrower than the display; for example, a 1080-pixel-wide
        // display gives 1000. setLayout is applied after show() so the width takes effect on the
        // shown window.
        int width = display.getWidth() - 80;
        display.getHeight();
        addTaskDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    public void makeCurveLines(LineChart chart) {
        List<ILineDataSet> sets = chart.getData()
                .getDataSets();

        for (ILineDataSet iSet : sets) {

            // The cast holds because graphViewDetails builds chart data only from LineDataSet
            // objects.
            LineDataSet set = (LineDataSet) iSet;

                 // Cubic Bezier mode draws each line as a smooth curve through its points instead
                 // of straight segments.
                 set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        }

        chart.invalidate();
    }

    public void makeFilledGraph(LineChart chart) {
        List<ILineDataSet> sets = chart.getData()
                .getDataSets();

        for (ILineDataSet iSet : sets) {

            LineDataSet set = (LineDataSet) iSet;

                // Fills the area under each line, which also applies to both series in two-value
                // charts.
                set.setDrawFilled(true);

        }

        chart.invalidate();
    }

    public void showHighlightedValues(LineChart chart) {
        // Enables highlighting for all data sets so a tapped point can be highlighted and the
        // marker can show.
        chart.getData()
                .setHighlightEnabled(true);
        chart.invalidate();
    }

    public void setUpMarkerVIew(LineChart chart){
        // The marker receives newArray so it can look up the reading for a highlighted x index. It
        // therefore has to be built after getEntries.
        CustomGraphMarker mv = new CustomGraphMarker(this, R.layout.custom_graph_marker_view,newArray);

        // set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);
    }

    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            try {
                // The axis value is an entry's x position, and truncating it to int gives its
                // index in newArray. For example, 2.0 labels the third reversed reading with its
                // converted creation date.
                return Utils.convertDateFormat2(newArray.get((int) value).getCreateddate(),VitalDetailsActivity.this);
            }catch (Exception e){
                // An out-of-range index, or any failure in the date conversion, falls back to the
                // raw number, for example "5.0".
                return value+"";
            }
        }

    }

}
