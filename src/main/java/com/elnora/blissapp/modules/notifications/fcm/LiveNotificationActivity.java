/*
 * Shows a full-screen card for a pushed notification and lets the user answer it: join or open a
 * meeting, accept or reject a task or reminder, ask to reschedule, close it, or report which
 * medications were taken. onCreate reads the launch Intent extras and shows or hides the action
 * buttons from them. Each click handler first cancels the system notification by its numeric id,
 * then either starts another screen or posts a request. Every reply comes back through
 * onVolleyResultListener or onVolleyErrorListener, which branch on the request code. The
 * medication flow runs in two stages: a dialog asks for the medication list or the reasons, and
 * the result callback fills the dialog views, which are kept in fields so the callback can reach
 * them.
 */
package com.elnora.blissapp.modules.notifications.fcm;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.SplashScreenActivity;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.activities.TransparentRejectActivty;
import com.elnora.blissapp.modules.notifications.adapters.MedicationAdapter;
import com.elnora.blissapp.modules.notifications.models.Medication;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing the Volley callback means every request made here, whatever its endpoint, reports
 * to the same two methods along with the request code given when it was sent.
 */
public class LiveNotificationActivity extends AppCompatActivity implements VolleyRequestCallBack {

    /**
     * These launch values are copied from the Intent in onCreate. getStringExtra returns null for
     * a missing key, so an absent extra replaces the empty-string default with null.
     */
    private String action = "";
    private String meetingId = "";
    private String id = "";
    private String title = "";
    private String submodulename = "";
    private String regardingid = "";
    /**
     * Kept as a string and parsed with Integer.parseInt by every click handler before it cancels
     * the notification. A non-numeric value makes parseInt throw NumberFormatException.
     */
    private String notificationId = "";
    /**
     * The bound views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.videoIcon)
    ImageView videoIcon;
    @BindView(R.id.heading)
    TextView heading;

    @BindView(R.id.notificationDescription)
    TextView notificationDescription;

    @BindView(R.id.joinButtonLayout)
    LinearLayout joinButtonLayout;

    @BindView(R.id.acceptCall)
    LinearLayout acceptCall;

    @BindView(R.id.rejectCall)
    LinearLayout rejectCall;

    @BindView(R.id.joinButton)
    TextView joinButton;

    @BindView(R.id.takeMeThereButton)
    TextView takeMeThereButton;

    @BindView(R.id.closeNotificationButton)
    TextView closeNotificationButton;

    @BindView(R.id.rescheduleLayout)
    LinearLayout rescheduleLayout;

    @BindView(R.id.tookNone)
    LinearLayout tookNone;

    @BindView(R.id.takenAll)
    LinearLayout takenAll;

    @BindView(R.id.takenFew)
    LinearLayout takenFew;

    @BindView(R.id.rejectText)
    TextView rejectText;
    /**
     * Because it is static, the chosen medication answer ("all", "few" or "none") is shared by
     * every instance of this activity and outlives the one that set it. The three medication click
     * handlers set it, and the dialog, the list parser and submitMedication read it.
     */
    private static String type = "";
    /**
     * Overwritten by each request that shows a progress dialog, and hidden in both Volley
     * callbacks. changeMeetingStatus and prepareListOfReasons show none, so for their replies the
     * hide acts on whichever handle was stored last.
     */
    private KProgressHUD mHud;
    /**
     * submitMedication sends these values. takenIds and notTakenIds come from the adapter's
     * getSelectedMeds and getNonSelectedMeds, reason comes from the spinner label, and
     * other_reason from the free-text box when the reason id is "other".
     */
    private String takenIds = "";
    private String notTakenIds = "";
    private String reason = "";
    private String other_reason = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        // ButterKnife.bind has to follow setContentView so that the @BindView ids resolve against
        // the inflated layout. setUpHeader also looks up its views in that layout.
        setContentView(R.layout.activity_live_notification);
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        setUpHeader();
        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        id = intent.getStringExtra("id");
        meetingId = intent.getStringExtra("meetingId");
        regardingid = intent.getStringExtra("regardingid");
        title = intent.getStringExtra("title");
        submodulename = intent.getStringExtra("submodulename");
        String description = intent.getStringExtra("description");
        // The default is false, so reschedule stays hidden unless the sender asks for it.
        boolean rescheduleAllowed = intent.getBooleanExtra("rescheduleAllowed", false);

        if (!rescheduleAllowed) {
            rescheduleLayout.setVisibility(View.GONE);
        }

        heading.setText(title);
        notificationDescription.setText(description);
        // Without needAccept both accept and reject are hidden. The reschedule branch below may
        // bring reject back.
        boolean needAccept = intent.getBooleanExtra("needAccept", false);
        boolean joinNow = intent.getBooleanExtra("joinNow", false);
        notificationId = intent.getStringExtra("notificationId");

        if (!needAccept) {
            acceptCall.setVisibility(View.GONE);
            rejectCall.setVisibility(View.GONE);
        }

        // The join row only appears for joinNow notifications. Otherwise the whole row is removed
        // from the layout.
        if (!joinNow) {
            joinButtonLayout.setVisibility(View.GONE);
        } else {
            String meetingType = intent.getStringExtra("meetingType");
            // Any meeting type other than "Video" (case-insensitive) swaps the video icon for the
            // play-button drawable.
            if (!meetingType.equalsIgnoreCase("Video"))
                videoIcon.setImageResource(R.drawable.abliss_play_button);

                takeMeThereButton.setVisibility(View.VISIBLE);

        }

        // This runs after the needAccept check. With rescheduling allowed, the reject button shows
        // again under the deny label even when needAccept was false, and accept stays hidden.
        if (rescheduleAllowed) {
            rejectText.setText(getResources().getString(R.string.deny));
            rejectCall.setVisibility(View.VISIBLE);
            acceptCall.setVisibility(View.GONE);
        }

        // Medication reminders override every earlier visibility choice, leaving only the three
        // taken/none buttons. Take-me-there and close use INVISIBLE rather than GONE, so they
        // still take up their space in the layout.
        if (getIntent().getStringExtra("moduleName").equalsIgnoreCase("Reminders") && submodulename.equalsIgnoreCase("Medication")) {
            tookNone.setVisibility(View.VISIBLE);
            takenAll.setVisibility(View.VISIBLE);
            takenFew.setVisibility(View.VISIBLE);
            takeMeThereButton.setVisibility(View.INVISIBLE);
            closeNotificationButton.setVisibility(View.INVISIBLE);
            acceptCall.setVisibility(View.GONE);
            rejectCall.setVisibility(View.GONE);
            joinButtonLayout.setVisibility(View.GONE);
            rescheduleLayout.setVisibility(View.GONE);
        } else {
            tookNone.setVisibility(View.GONE);
            takenAll.setVisibility(View.GONE);
            takenFew.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the header height to screenHeight / 10.8, truncated to int; for example, 1920 / 10.8 =
     * 177.7 gives 177 px. It also hides the settings, reminder, menu and back icons, so the header
     * offers no navigation away from the card.
     */
    private void setUpHeader() {

        RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams params = mRelativeLayout.getLayoutParams();
        params.height = (int) (Utils.screenHeight / 10.8);
        mRelativeLayout.requestLayout();

        TextView headerTitleTVID = (TextView) findViewById(R.id.headerTitleTVID);
        headerTitleTVID.setText(getResources().getString(R.string.app_name));
        headerTitleTVID.setGravity(Gravity.CENTER);
        ImageView setting = findViewById(R.id.setting);
        setting.setVisibility(View.GONE);

        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView mnu_bar = findViewById(R.id.menu_bar);
        mnu_bar.setVisibility(View.GONE);

        ImageView back_button = findViewById(R.id.back_button);
        back_button.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // Back only closes the card. No status is posted and the notification is not cancelled.
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
    }

    @Override
    public void onVolleyResultListener(Object result, int requestCode) {
        // The dialog is hidden first, for every request code, so a progress spinner never outlives
        // its reply.
        AppUtilities.hideProgressDialog(mHud);
        // Meeting, task and reminder replies share one format: an integer status where 1 means
        // done. The medication replies below use a string status "success" instead.
        if (requestCode == MyServiceRequests.REQ_FEATURED_STATUS_UPDATE || requestCode == MyServiceRequests.REQ_CHANGE_TASK_STATUS || requestCode == MyServiceRequests.REQ_REMINDER_NOTIFICATION) {
            try {
                JSONObject object = new JSONObject(result.toString());
                int statusCode = object.getInt("status");
                // Any status other than 1 leaves the screen open with no message, and a parse
                // failure is only logged.
                if (statusCode == 1) {
                    Utils.showCustomToast(getString(R.string.update_sucess), this);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(requestCode == FetchMedication) {
            try {
                JSONObject obj = new JSONObject(result.toString());
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("data");
                    List<Medication> medications = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Medication medication = new Medication();
                        JSONObject objIn = jsonArray.getJSONObject(i);
                        String id = objIn.getString("id");
                        String label = objIn.getString("label");
                        medication.setMedicationID(id);
                        medication.setMedicationName(label);
                        if(type.equalsIgnoreCase("all"))
                            medication.setCBSelected(true);
                        else if(type.equalsIgnoreCase("few"))
                            medication.setCBSelected(false);
                        medications.add(medication);
                    }
                    // The adapter is attached to medications_recycler_view, which addMedication
                    // assigns. This order holds because prepareListOfMedication is only called
                    // after addMedication has bound that view.
                    setAdapterToList(medications);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(requestCode == SubmitMedication) {
            try {
                JSONObject object = new JSONObject(result.toString());
                String status = object.getString("status");
                Log.e("data", object.toString());
                if (status.equalsIgnoreCase("success")) {
                    Utils.showCustomToast(getString(R.string.update_sucess), this);

                    // After the medication submit succeeds, the reminder itself is also marked
                    // with status "reminderyes" through the task status endpoint. The empty msg
                    // skips a second progress dialog for this follow-up request.
                    changeTaskStatus("reminderyes", id, "");
                    finish();
                } else {
                    Utils.showCustomToast(getString(R.string.some_error), this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showCustomToast(getString(R.string.some_error), this);
            }
        }else if(requestCode == ReasonMedication) {
            try {
                JSONObject obj = new JSONObject(result.toString());
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("data");

                    String[] reasonID = new String[jsonArray.length() + 1];
                    String[] reasonLable = new String[jsonArray.length() + 1];
                    reasonLable[0] = "Select Reason";
                    reasonID[0] = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objIn = jsonArray.getJSONObject(i);
                        String id = objIn.getString("id");
                        String label = objIn.getString("label");
                        reasonLable[i + 1] = label;
                        reasonID[i + 1] = id;
                    }
                    ArrayAdapter adapter = new ArrayAdapter(LiveNotificationActivity.this, R.layout.spinner_items, reasonLable);
                    adapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    reasonSinner.setAdapter(adapter);
                    reasonSinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            reasonDialID = reasonID[pos];
                            reason = reasonLable[pos];
                            if(reasonDialID.equalsIgnoreCase("other"))
                                reasonET.setVisibility(View.VISIBLE);
                            else
                                reasonET.setVisibility(View.GONE);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(getString(R.string.some_error), this);
    }

    @OnClick(R.id.joinButton)
    public void onJoinClick() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);

        if (NotificationSingleton.getInstance().isPatientActive()) {
            finish();
        } else {
            changeMeetingStatus("1", id, meetingId, this);

            Intent intent = new Intent(LiveNotificationActivity.this, SplashScreenActivity.class);
            intent.putExtra("moduleName", "Meeting Room");
            intent.putExtra("joinNowId", meetingId);
            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                intent.putExtra("regardingid", regardingid);
                intent.putExtra("isUserExists", getIntent().getBooleanExtra("isUserExists", true));
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.acceptCall)
    public void onAcceptClick() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);
        if(title.equalsIgnoreCase("Todo")) {
            changeTaskStatus("Accept", id, "Accepting Task..");
        }else if(title.equalsIgnoreCase("Reminder") || title.equalsIgnoreCase("Reminders")) {
            changeReminderStatus("2", id, "Accepting Reminder..", "");
        } else {
            changeMeetingStatus("1", id, meetingId, this);
        }
    }

    /**
     * When offline this does nothing and shows no message. Comments is sent only when non-empty,
     * so accepts, which pass an empty string, leave the key out. The markas codes used here are
     * "2" for accept and "3" for reject.
     */
    private void changeReminderStatus(String Action, String Id, String msg, String comments) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, msg);
            params.put("reminderid", Id);
            params.put("markas", Action);
            if(comments.length() > 0)
                params.put("Comments", comments);
            makeRequest(params, MyServiceRequests.REQ_REMINDER_NOTIFICATION, "https://api.example/pub/appApi/ReplyReminderNotification.php");
        }
    }

    @OnClick(R.id.rejectCall)
    public void onRejectClick() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);

        if(title.equalsIgnoreCase("Todo")) {
            changeTaskStatus("Reject", id, "Rejecting Task..");
        }else if(title.equalsIgnoreCase("Reminder") || title.equalsIgnoreCase("Reminders")) {
            addReasonDialog(this);
        } else {
            showReasons("reject");
        }
    }

    @OnClick(R.id.takenAll)
    public void onAllClick() {
        type = "all";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);
        addMedication(this);
    }

    @OnClick(R.id.takenFew)
    public void onFewClick() {
        type = "few";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);
        addMedication(this);
    }

    @OnClick(R.id.tookNone)
    public void onNoneClick() {
        type = "none";
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);
        addMedication(this);
    }

    @OnClick(R.id.rescheduleLayout)
    public void onRescheduleClick() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);

        showReasons("reschedule");
    }

    /**
     * Passes the activity id and the action, then finishes this card so that going back from the
     * reason screen does not return here.
     */
    private void showReasons(String Action) {
        Intent intent = new Intent(this, TransparentRejectActivty.class);
        intent.putExtra("activityId", id);
        intent.putExtra("action", Action);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.takeMeThereButton)
    public void onTakeMeThereClick() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);

        if (NotificationSingleton.getInstance().isPatientActive()) {
            finish();
        } else {
            Intent intent = new Intent(this, SplashScreenActivity.class);
            if (!submodulename.equalsIgnoreCase("") && !submodulename.equalsIgnoreCase("null"))
                intent.putExtra("moduleName", submodulename);
            else
                intent.putExtra("moduleName", title);

            if (MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("Customer")) {
                if (getIntent().getBooleanExtra("isUserExists", true)) {
                    intent.putExtra("joinNowId", "");
                } else {
                    intent.putExtra("joinNowId", meetingId);
                    intent.putExtra("isUserExists", getIntent().getBooleanExtra("isUserExists", true));
                }
            } else {
                intent.putExtra("joinNowId", "");
            }
            intent.putExtra("regardingid", regardingid);
            startActivity(intent);
            finish();
        }

    }

    @OnClick(R.id.closeNotificationButton)
    public void onCloseClick() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationIdInt = Integer.parseInt(notificationId);
        manager.cancel(notificationIdInt);

        finish();
    }

    /**
     * acceptby and loginID both carry the stored USER_ID. The request goes through the
     * four-argument makeRequest, which checks connectivity but shows no progress dialog.
     */
    private void changeMeetingStatus(String action, String tId, String meetingId, Context mContext) {
        Map<String, String> params = new HashMap<>();
        params.put("acceptby", MySharedPreference.getPreferences(LiveNotificationActivity.this, "USER_ID"));
        params.put("activityid", tId);
        params.put("markas", action);
        params.put("loginID", MySharedPreference.getPreferences(LiveNotificationActivity.this, "USER_ID"));
        makeRequest(getString(R.string.accept_meeting), params, "https://api.example/pub/php/acceptrejectapi.php", MyServiceRequests.REQ_FEATURED_STATUS_UPDATE);
    }

    /**
     * This overload checks Utils.isOnline before sending. The other overload, with its parameters
     * in a different order, sends without checking, so its callers check first.
     */
    private void makeRequest(String msg, Map<String, String> params, String url, int requestFlag) {
        if (Utils.isOnline(this)) {
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, url, requestFlag);
        }
    }

    /**
     * Shows a progress dialog only when msg is non-empty, which lets the medication follow-up call
     * run silently.
     */
    public void changeTaskStatus(String action, String Id, String msg) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            if(msg.length() > 0)
                mHud = AppUtilities.showProgressDialog(this, msg);
            params.put("Id", Id);
            params.put("loginuserID", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("status", action);
            makeRequest(params, MyServiceRequests.REQ_CHANGE_TASK_STATUS, "https://api.example/pub/appApi/Pendingtaskstatus.php");
        }
    }

    private void makeRequest(Map<String, String> params, int requestFlag, String url) {
        MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, url, requestFlag);
    }

    /**
     * Both fields are reassigned each time addMedication builds its dialog, and later read by the
     * ReasonMedication reply and by the save handler. They always point at the views of the most
     * recent dialog.
     */
    EditText reasonET;
    Spinner reasonSinner;
    /**
     * Reminder rejection requires non-empty text, then posts markas "3" with that text as
     * Comments. Submitting does not dismiss the dialog itself. The activity finishes when the
     * reply has status 1.
     */
    public void addReasonDialog(Context context) {

        final Dialog addTaskDialog = new Dialog(context);
        // requestFeature has to come before setContentView; Android throws if a window feature is
        // requested after content has been added.
        addTaskDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addTaskDialog.setContentView(R.layout.add_reply_dialog);
        addTaskDialog.setCanceledOnTouchOutside(false);

        TextView nextBtnID = addTaskDialog.findViewById(R.id.nextBtnID);
        RelativeLayout save = addTaskDialog.findViewById(R.id.save);
        final EditText task = addTaskDialog.findViewById(R.id.taskET);
        TextView cancelIV = addTaskDialog.findViewById(R.id.cancelIV);
        TextView headerTV = addTaskDialog.findViewById(R.id.headerTV);

        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTaskDialog.dismiss();
            }
        });

        headerTV.setText(R.string.post_reason);
        task.setHint(R.string.pls_enter_reason);

        nextBtnID.setText(R.string.submit);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = task.getText().toString();
                if(reason.length() > 0) {
                    changeReminderStatus("3", id, "Rejecting Reminder..", reason);
                }else {
                    Utils.showCustomToast(getString(R.string.pls_enter_reason),LiveNotificationActivity.this);
                }
            }
        });


        addTaskDialog.show();

        // The cast assumes the context is an Activity, which holds for the caller passing this.
        // The width is the display width minus 80 px, for example 1080 - 80 = 1000, and the height
        // wraps the content, so the computed height is not applied.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        int width = (display.getWidth() - 80);
        int height = display.getHeight();
        addTaskDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Starts empty and only changes through the spinner listener. As an instance field it keeps
     * its last value across dialogs opened in the same activity.
     */
    String reasonDialID = "";
    TextView nextBtnID;
    RecyclerView medications_recycler_view;
    private MedicationAdapter adapterRecycler;
    /**
     * Builds the medication dialog and starts the request that fills it. The reply reaches the
     * dialog views through the fields assigned here, so these findViewById calls must run before
     * the request is sent.
     */
    public void addMedication(Context context) {

        final Dialog addMedicineDialog = new Dialog(context);
        addMedicineDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addMedicineDialog.setContentView(R.layout.add_medication_all_few);
        addMedicineDialog.setCanceledOnTouchOutside(false);

        nextBtnID = addMedicineDialog.findViewById(R.id.nextBtnID);
        RelativeLayout save = addMedicineDialog.findViewById(R.id.save);
        TextView cancelIV = addMedicineDialog.findViewById(R.id.cancelIV);
        TextView headerTV = addMedicineDialog.findViewById(R.id.headerTV);
        final LinearLayout reasonLayout = addMedicineDialog.findViewById(R.id.reasonSpinnerLayout);
        reasonSinner = addMedicineDialog.findViewById(R.id.reasonSpinner);
        reasonET = addMedicineDialog.findViewById(R.id.reasonET);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        medications_recycler_view = addMedicineDialog.findViewById(R.id.medications_recycler_view);
        medications_recycler_view.setLayoutManager(linearLayoutManager);
        medications_recycler_view.setHasFixedSize(true);

        // "none" shows only the reason spinner and fetches reasons. "all" and "few" show the
        // checklist and fetch the medications instead.
        if(type.equalsIgnoreCase("none")) {
            reasonLayout.setVisibility(View.VISIBLE);
            medications_recycler_view.setVisibility(View.GONE);
            prepareListOfReasons();
        } else {
            reasonLayout.setVisibility(View.GONE);
            medications_recycler_view.setVisibility(View.VISIBLE);
            prepareListOfMedication();
        }

        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMedicineDialog.dismiss();
            }
        });

        headerTV.setText(R.string.add_madication);

        nextBtnID.setText(R.string.send_result);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits directly when every row is ticked. If some rows are unticked, the type
                // is switched to "few", the ids are captured and the reason spinner is revealed
                // and refilled. On the first such click reasonDialID is still empty unless a
                // reason was picked earlier, so that click only shows the select-reason toast.
                if (type.equalsIgnoreCase("all")) {
                    if (adapterRecycler != null)
                        takenIds = adapterRecycler.getSelectedMeds();

                    // For example, with 3 medications: 3 ticked submits with empty notTaken and
                    // reason values, while 2 ticked turns the type into "few" and records both id
                    // lists.
                    if (adapterRecycler != null && adapterRecycler.getSelectedMedsCount() == adapterRecycler.getItemCount()) {
                            notTakenIds = "";
                            reason = "";
                            other_reason = "";
                            submitMedication();
                        addMedicineDialog.dismiss();
                    } else {
                        // Not every medication was ticked, so a reason is required
                        type = "few";
                        if (adapterRecycler != null && adapterRecycler.getNonSelectedMedsCount() > 0) {
                                takenIds = adapterRecycler.getSelectedMeds();
                                notTakenIds = adapterRecycler.getNonSelectedMeds();
                            reasonLayout.setVisibility(View.VISIBLE);
                            prepareListOfReasons();
                            if (reasonDialID.equalsIgnoreCase(""))
                                Utils.showCustomToast(getResources().getString(R.string.select_reason), LiveNotificationActivity.this);
                            else {
                                if (reasonDialID.equalsIgnoreCase("other")) {
                                    if (reasonET.getText().toString().length() < 1) {
                                        Utils.showCustomToast(getResources().getString(R.string.pls_enter_reason), LiveNotificationActivity.this);
                                        return;
                                    } else {
                                            other_reason = reasonET.getText().toString();
                                        submitMedication();
                                        addMedicineDialog.dismiss();
                                    }
                                } else {
                                        submitMedication();
                                    addMedicineDialog.dismiss();
                                }
                            }
                        }
                    }
                } else if (type.equalsIgnoreCase("few")) {
                        // In "few" mode a fully ticked list is still sent with med_action "few".
                        // Only the reason values are cleared.
                        if (adapterRecycler != null && adapterRecycler.getSelectedMedsCount() == adapterRecycler.getItemCount()) {
                            takenIds = adapterRecycler.getSelectedMeds();
                            notTakenIds = "";
                            reason = "";
                            other_reason = "";
                            submitMedication();
                            addMedicineDialog.dismiss();
                        } else {
                            if (adapterRecycler != null && adapterRecycler.getNonSelectedMedsCount() > 0) {
                                    takenIds = adapterRecycler.getSelectedMeds();
                                    notTakenIds = adapterRecycler.getNonSelectedMeds();
                                reasonLayout.setVisibility(View.VISIBLE);
                                prepareListOfReasons();
                                if (reasonDialID.equalsIgnoreCase(""))
                                    Utils.showCustomToast(getResources().getString(R.string.select_reason), LiveNotificationActivity.this);
                                else {
                                    if (reasonDialID.equalsIgnoreCase("other")) {
                                        if (reasonET.getText().toString().length() < 1) {
                                            Utils.showCustomToast(getResources().getString(R.string.pls_enter_reason), LiveNotificationActivity.this);
                                            return;
                                        } else {
                                                other_reason = reasonET.getText().toString();
                                            submitMedication();
                                            addMedicineDialog.dismiss();
                                        }
                                    } else {
                                            submitMedication();
                                        addMedicineDialog.dismiss();
                                    }
                                }
                            }
                        }

                }

                // This check runs after the if/else chain. "all" can only turn into "few" above,
                // so it is reached only by the "none" dialog.
                if(type.equalsIgnoreCase("none")) {
                    if(reasonDialID.equalsIgnoreCase(""))
                        Utils.showCustomToast(getResources().getString(R.string.select_reason), LiveNotificationActivity.this);
                    else {
                        // The reason "other" also requires free text. An empty box returns early
                        // and keeps the dialog open.
                        if(reasonDialID.equalsIgnoreCase("other")) {
                            if(reasonET.getText().toString().length() < 1) {
                                Utils.showCustomToast(getResources().getString(R.string.pls_enter_reason), LiveNotificationActivity.this);
                                return;
                            } else {
                                    other_reason = reasonET.getText().toString();
                                submitMedication();
                                addMedicineDialog.dismiss();
                            }
                        } else {
                                submitMedication();
                            addMedicineDialog.dismiss();
                        }
                    }
                }
            }
        });


        addMedicineDialog.show();

        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();

        // The width is 80 px less than the display, as in the reminder dialog, while the height
        // wraps the content.
        int width = (display.getWidth() - 80);
        int height = display.getHeight();
        addMedicineDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Request code for the reason list, whose reply fills reasonSinner. No progress dialog is
     * shown for this request.
     */
    private static final int ReasonMedication = 240;
    private void prepareListOfReasons() {
        if (Utils.isOnline(this)) {
            String URL = "https://api.example/pub/appApi/ReminderMedication.php?action=getMedicationReason";
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET,
                    URL, ReasonMedication);
        }
    }

    private static final int SubmitMedication = 241;
    /**
     * Sends whatever the fields hold at call time, so callers set them first; genid is the id from
     * the launch Intent. When offline it sends nothing, yet the callers still dismiss the dialog.
     */
    private void submitMedication() {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, "Submitting");
            Map<String, String> params = new HashMap<>();
            params.put("action", "submitedMedication");
            params.put("medication", takenIds);
            params.put("nottaken", notTakenIds);
            params.put("reason", reason);
            params.put("reason_other", other_reason);
            params.put("bliss_no", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("med_action", type);
            params.put("genid", id);
            params.put("modeis", "");
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST,
                    "https://api.example/pub/appApi/ReminderMedication.php", SubmitMedication);
        }
    }

    private static final int FetchMedication = 239;
    /**
     * Shows a progress dialog that the FetchMedication reply hides. The user id is appended
     * straight into the query string, and medTime is always Morning.
     */
    private void prepareListOfMedication() {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, "Fetching data");
            String URL = "https://api.example/pub/appApi/ReminderMedication.php?action=getMedication&blissno="+
                    MySharedPreference.getPreferences(this, "USER_ID") + "&medTime=Morning";
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET,
                    URL, FetchMedication);
        }
    }

    /**
     * Replaces the adapter each time a list arrives. The save handler reads selections through
     * adapterRecycler, which stays null until this runs, so a save before the reply skips every
     * branch guarded by the null check.
     */
    private void setAdapterToList(List<Medication> medications) {
        adapterRecycler = new MedicationAdapter(this, medications);
        medications_recycler_view.setAdapter(adapterRecycler);
    }
}
