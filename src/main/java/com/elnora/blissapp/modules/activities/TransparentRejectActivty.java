/*
 * Shows a reason picker for rejecting or rescheduling an activity, or for cancelling a shift, and
 * sends the chosen reason to the server. onCreate reads the intent extras and fetches a reason
 * list from one of two endpoints, chosen by action. The reply returns through
 * onVolleyResultListener, which builds a dialog from the reason strings. Picking a reason, or
 * typing one after picking "Other", calls changeMeetingStatus, which posts to the shift-cancel or
 * the activity-update endpoint; a status-1 reply finishes the activity. mHud holds the progress
 * indicator for both requests, and mDialog lets the result handler close the dialog.
 */
package com.elnora.blissapp.modules.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.RejetReasonData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own Volley callback, so the reason-list request and the status-update
 * request both report back to onVolleyResultListener, told apart by the request code each one was
 * sent with.
 */
public class TransparentRejectActivty extends AppCompatActivity implements VolleyRequestCallBack {
    /**
     * Progress indicator for the latest request; each request replaces it, and both the result and
     * the error callbacks hide it.
     */
    private KProgressHUD mHud;
    /**
     * All three come from the launching intent. action picks the reason list, the dialog title and
     * the type sent to the server; a non-empty shiftId turns the submit into a shift cancel;
     * activityId is sent only on the activity path.
     */
    private String action,activityId,shiftId;
    /**
     * Kept so the result handler can close the reason dialog after a successful update.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transparent_reject_activty);

        activityId = getIntent().getStringExtra("activityId");
        shiftId = getIntent().getStringExtra("shiftId");
        action = getIntent().getStringExtra("action");

        String url;

        // Any action other than "reject" loads the reschedule reasons; equals is called on action,
        // so the extra must be present.
        if (action.equals("reject")) {
             url = "https://app.example/pub/appApi/getrejecttype.php";
        } else {
             url = "https://app.example/pub/appApi/getreschedule.php";
        }

        // The request is sent only when the device is online; offline, no dialog is built.
        getRejectOptions(url);
    }

    @Override
    public void onVolleyResultListener(Object result, int statuscode) {
        // Hidden before the request code is checked, so the indicator closes for every reply,
        // including replies that fail to parse.
        AppUtilities.hideProgressDialog(mHud);

        switch (statuscode){
            // REQ_REJECT_OPTIONS is the code getRejectOptions sends. Only reasons from a reply with
            // status 1 reach the dialog, and they keep the server's order, so a list position in
            // the dialog matches the same entry here.
            case MyServiceRequests.REQ_REJECT_OPTIONS:{

                try{
                    JSONObject status = new JSONObject(result.toString());
                    if (status.getInt("status") == 1) {
                        JSONArray options = status.getJSONArray("response");

                        Gson gson = new Gson();
                        java.lang.reflect.Type listType = new TypeToken<ArrayList<RejetReasonData>>() {}.getType();
                        ArrayList<RejetReasonData> lables = gson.fromJson(options.toString(), listType);
                        ArrayList<String> rejectReson = new ArrayList<String>();
                        // Only the reason text of each entry is kept; for example, a response of
                        // two entries gives a two-string list for the dialog.
                        for (int i = 0; i < lables.size(); i++) {
                            rejectReson.add(lables.get(i).getReason());
                        }
                        openTypeDialog(rejectReson);

                    } else {
                        Utils.showCustomToast(getString(R.string.no_options), this);
                    }
                }catch (Exception e){
                    // A parse failure is only logged, and no dialog is shown.
                    e.printStackTrace();
                }
            }break;

            default:try{
                // The activity request and the shift cancel are handled the same way. The activity
                // finishes only on status 1; any other reply leaves the dialog and activity as they
                // are.
                if (statuscode == MyServiceRequests.REQ_FEATURED_STATUS_UPDATE || statuscode == MyServiceRequests.REQ_FEATURED_ACTIVITY_CANCEL) {
                    JSONObject response = new JSONObject(result.toString());
                    if (response.getInt("status") == 1) {
                        Utils.showCustomToast(getString(R.string.rejected_successfully), this);
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        finish();
                    }
                }}catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onVolleyErrorListener(Object result) {
        // Only the indicator is hidden; no message is shown and any open dialog is left as it is.
        AppUtilities.hideProgressDialog(mHud);
    }

    /*****************************************************************************
     * Method for Getting Reject type
     ****************************************************************************/

    private void getRejectOptions(String URL) {
        // The GET carries no parameters, so null is passed; the reply arrives tagged
        // REQ_REJECT_OPTIONS.
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.loading));
            MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET,  URL, MyServiceRequests.REQ_REJECT_OPTIONS);
        }
    }

    /**
     * The dialog cannot be cancelled, so the back key and outside taps do not close it. Only the
     * close and cancel controls end the screen, and both also finish the activity; otherwise the
     * screen ends after a successful update.
     */
    public void openTypeDialog(final ArrayList<String> options) {

        final Dialog dialog = new Dialog(this);
        mDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reject_option_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final RelativeLayout submitBTN = (RelativeLayout) dialog.findViewById(R.id.submitBTN);
        RelativeLayout cancelBTN = (RelativeLayout) dialog.findViewById(R.id.cancelBTN);
        ListView rejectOptions = (ListView) dialog.findViewById(R.id.rejectOptions);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        // The title follows the same action test that chose the reason list in onCreate.
        if (action.equals("reject")) {

            title.setText(getResources().getString(R.string.select_reject_reason));
        } else {
            title.setText(getResources().getString(R.string.select_reschedule_reason));
        }
        // The rows show options by position, and the item listener reads the same list by index.
        rejectOptions.setAdapter(new ArrayAdapter(this, R.layout.spinner_dropdown_view, options));
        final EditText reasonText = (EditText) dialog.findViewById(R.id.reasonText);

        TextView closeDialog = (TextView)dialog.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.dismiss();
                finish();
            }
        });

        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        submitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is refused with a toast; any non-empty text, even spaces only, is
                // sent.
                if (reasonText.getText().toString().length() > 0)
                {
                    changeMeetingStatus(reasonText.getText().toString());
                    // The dialog closes right after the request is sent, before any reply; a
                    // status-1 reply then finishes the activity.
                    dialog.dismiss();
                }
                else
                {
                    Utils.showCustomToast(getString(R.string.pls_enetr_select_reson), TransparentRejectActivty.this);
                }
            }
        });

        rejectOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
                    View view, int position, long arg3) {

                String reason = options.get(position);
                // "Other", in any letter case, reveals the text box and submit button instead of
                // sending. Any other reason is sent at once, and the dialog stays up until a
                // status-1 reply dismisses it.
                if (reason.equalsIgnoreCase("Other")) {
                    reasonText.setVisibility(View.VISIBLE);
                    submitBTN.setVisibility(View.VISIBLE);
                } else {
                   changeMeetingStatus(reason);
                }
            }
        });

        dialog.show();
    }

    /*****************************************************************************
     * Method for Changing Meeting status
     ****************************************************************************/

    private void changeMeetingStatus(String message) {
        String url ;
        // A non-empty shiftId cancels the shift. Otherwise the activity itself is updated,
        // with type carrying the same action that chose the reason list.
        if (shiftId!=null && shiftId.length()>0) {
            Map<String, String> params = new HashMap<>();
            params.put("Shift_Id", shiftId);
            params.put("canceltext", message);
            params.put("loginID", MySharedPreference.getPreferences(this, "USER_ID"));
            url = "https://app.example/pub/php/cancelactivityapi.php";
            makeRequest("Cancelling..", params, url, MyServiceRequests.REQ_FEATURED_ACTIVITY_CANCEL);
        } else {
            Map<String, String> params = new HashMap<>();
            // The stored user id is sent both as acceptby and as loginID.
            params.put("acceptby", MySharedPreference.getPreferences(this, "USER_ID"));
            params.put("activityid", activityId);
            params.put("dropreason", message);
            params.put("markas", "0");
            params.put("type", action);
            params.put("loginID", MySharedPreference.getPreferences(this, "USER_ID"));
            url = "https://app.example/pub/php/acceptrejectapi.php";
            makeRequest(getString(R.string.rejecting_meeting), params, url, MyServiceRequests.REQ_FEATURED_STATUS_UPDATE);
        }
    }

    /**
     * Shared POST helper: shows msg in a new indicator and sends params. statusCode comes back to
     * onVolleyResultListener and selects how the reply is handled. Offline, nothing is sent and no
     * message appears.
     */
    private void makeRequest(String msg, Map<String, String> params, String End_Url, int statusCode) {
        if (Utils.isOnline(this)) {
            mHud = AppUtilities.showProgressDialog(this, msg);
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, End_Url, statusCode);
        }
    }

}
