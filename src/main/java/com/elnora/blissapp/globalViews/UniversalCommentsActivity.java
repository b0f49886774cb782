/*
 * Shows the comments attached to one item and lets the user post new ones. The launching Intent
 * supplies the title, the endpoint URLs and even the form-field names. onCreate reads those
 * extras, seeds the shared params map with the item id and stored user id, sets up the header,
 * then POSTs to the list URL. The header title chooses extra fields for both the list request and
 * the post request. Volley replies come back to onVolleyResultListener, which either fills the
 * RecyclerView or reloads after a post; the progress HUD in mHud is shown before each request and
 * hidden on reply or error.
 */
package com.elnora.blissapp.globalViews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.globalViews.adapters.UniversalCommentsListAdapter;
import com.elnora.blissapp.globalViews.models.UniversalComment;
import com.elnora.blissapp.globalViews.models.UniversalCommentsData;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UniversalCommentsActivity extends AppCompatActivity implements VolleyRequestCallBack, View.OnClickListener {

    private TextView headerTitleTV;
    RecyclerView recyclerView;
    private KProgressHUD mHud;
    /**
     * These strings are copied from the Intent; keyTypeId, keyComment, get, set, type and
     * modulename are field names for the request body, not values, so what the server receives
     * depends on the caller.
     */
    String keyTypeId;
    private String keyTypeIdForList;
    private String keyUserIdForList;
    private String keyComment;
    private String addurlInfo;
    private String listurlInfo;
    private String typeId;
    private String modulename;
    private String get;
    private String set;
    private String type;

    /**
     * Body reused for every post from this screen: entries persist between posts, and a later
     * comment overwrites the earlier keyComment value because HashMap.put replaces an existing
     * key.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_universal_comments);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        Intent i = getIntent();
        String title = i.getStringExtra("title");
        typeId = i.getStringExtra("typeId");
        keyTypeId = i.getStringExtra("keyTypeId");
        String keyUserId = i.getStringExtra("keyUserId");
        keyTypeIdForList = i.getStringExtra("keyTypeIdForList");
        keyUserIdForList = i.getStringExtra("keyUserIdForList");
        keyComment = i.getStringExtra("keyComment");
        addurlInfo = i.getStringExtra("addurlInfo");
        listurlInfo = i.getStringExtra("listurlInfo");
        modulename = i.getStringExtra("modulename");
        get = i.getStringExtra("get");
        set = i.getStringExtra("set");
        type = i.getStringExtra("type");
        // Must run before loadComments, which reads headerTitleTV; a missing "title" extra would
        // fail here because setUpHeader calls equalsIgnoreCase on it.
        setUpHeader(title);
        // The item id and the current user's stored id stay in params for all later posts.
        params.put(keyTypeId, typeId);
        params.put(keyUserId, MySharedPreference.getPreferences(this, "USER_ID"));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadComments();
    }


    /**
     * Offline, this returns without a request or message. A new map is built on each call, so
     * list-only keys never leak into the post params.
     */
    private void loadComments() {
        if (Utils.isOnline(this)) {
            Map<String, String> paramsList = new HashMap<>();
            paramsList.put(keyTypeIdForList, typeId);
            paramsList.put(keyUserIdForList, MySharedPreference.getPreferences(this, "USER_ID"));

            // Titles are compared case-insensitively: "Reminder Comments" adds modulename =
            // "Reminders", the two condition titles add get = "1" and type = "icdcomment", and any
            // other title sends only the id and user id.
            if (headerTitleTV.getText().toString().equalsIgnoreCase("Reminder Comments")){
                paramsList.put(modulename, "Reminders");
            }else if (headerTitleTV.getText().toString().equalsIgnoreCase("Health Condition Comments") ||
                    headerTitleTV.getText().toString().equalsIgnoreCase("Past Condition Comments")){
                paramsList.put(get, "1");
                paramsList.put(type, "icdcomment");
            }

            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_data));
            // REQ_UNIVERSAL_COMMENTS_LIST routes the reply to the list branch of
            // onVolleyResultListener.
            MyServiceRequests.makingStringRequest(this, paramsList, this,
                    Request.Method.POST, listurlInfo, MyServiceRequests.REQ_UNIVERSAL_COMMENTS_LIST);
        }
    }

    /**
     * The add button is hidden only when the title is "Care Resource Comments" and the stored user
     * category is "customer"; every other case shows it.
     */
    private void setUpHeader(String title) {
        headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(title);
        ImageView setting = findViewById(R.id.setting);
        setting.setImageResource(R.drawable.abliss_add_button_thin);
        setting.setOnClickListener(this);

        if(title.equalsIgnoreCase("Care Resource Comments")){
            if(MySharedPreference.getPreferences(this, "KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
                setting.setVisibility(View.GONE);
            }else {
                setting.setVisibility(View.VISIBLE);
            }
        } else {
            setting.setVisibility(View.VISIBLE);
        }
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);
        ImageView backImage = findViewById(R.id.back_button);
        backImage.setVisibility(View.VISIBLE);
        // Both this button and the system back key go through onBackPressedAnimationByCHK, so
        // every exit uses the same reverse slide.
        backImage.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Plays the mirror of the enter animation set in onCreate; it is called after finish so it
        // applies to this exit transition.
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is routed to this listener; the back button has its own listener.
        if (v.getId() == R.id.setting) {
            addCommentDialog(this);
        }
    }

    @Override
    public void onVolleyResultListener(Object response, int flag) {
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
        }
        // Replies are logged at error level in full, including all returned comment data.
        Log.e("comments response", response.toString());
        // REQ_UNIVERSAL_COMMENTS_LIST and REQ_HEALTH_COMMENTS_LIST replace the adapter with the
        // returned list. Any other flag, such as REQ_UNIVERSAL_ADD_COMMENT from postComment,
        // triggers a fresh list load.
        if (flag == MyServiceRequests.REQ_UNIVERSAL_COMMENTS_LIST) {
            try {
                JSONObject itemsObject = new JSONObject(response.toString());
                // Only status 1 replaces the adapter; any other status, or a parse failure caught
                // below, leaves the current list on screen.
                if (itemsObject.getInt("status") == 1) {
                    String msg = itemsObject.getString("response");
                    Gson gson = new Gson();
                    // The whole reply is mapped by Gson onto UniversalCommentsData, and each load
                    // builds a new adapter rather than updating the old one.
                    UniversalCommentsData universalCommentsData = gson.fromJson(response.toString(), UniversalCommentsData.class);
                    ArrayList<UniversalComment> commentsList = universalCommentsData.getResult();
                    UniversalCommentsListAdapter adapter = new UniversalCommentsListAdapter(this, commentsList);
                    recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(flag == MyServiceRequests.REQ_HEALTH_COMMENTS_LIST) {
            try {
                JSONObject itemsObject = new JSONObject(response.toString());
                if (itemsObject.getInt("status") == 1) {
                    String msg = itemsObject.getString("response");
                    Gson gson = new Gson();
                    UniversalCommentsData universalCommentsData = gson.fromJson(response.toString(), UniversalCommentsData.class);
                    ArrayList<UniversalComment> commentsList = universalCommentsData.getResult();
                    UniversalCommentsListAdapter adapter = new UniversalCommentsListAdapter(this, commentsList);
                    recyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The post reply body is not inspected here, so the list reloads whatever status the
            // server returned.
            loadComments();
        }
    }

    @Override
    public void onVolleyErrorListener(Object response) {
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
        }
    }

    /**
     * context must be an Activity, because it is cast to one to read the display size.
     */
    public void addCommentDialog(final Context context) {
        final Dialog addTaskDialog = new Dialog(context);
        Window window = addTaskDialog.getWindow();
        addTaskDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addTaskDialog.setContentView(R.layout.add_reply_dialog);
        // Outside taps don't close the dialog; only cancel or a non-empty post does.
        addTaskDialog.setCanceledOnTouchOutside(false);
        RelativeLayout save;
        EditText taskET;
        TextView cancelIV;
        TextView tvHeader, nextBtn;
        save = addTaskDialog.findViewById(R.id.save);
        taskET = addTaskDialog.findViewById(R.id.taskET);
        cancelIV = addTaskDialog.findViewById(R.id.cancelIV);
        tvHeader = addTaskDialog.findViewById(R.id.headerTV);
        nextBtn = addTaskDialog.findViewById(R.id.nextBtnID);
        tvHeader.setText(R.string.post_comment);
        taskET.setHint(R.string.edit_comment);

        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTaskDialog.dismiss();

            }
        });
        nextBtn.setText(R.string.post_comment);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the dialog open; whitespace-only text has
                // length above zero and is posted.
                if (taskET.getText().toString().length() > 0) {
                    params.put(keyComment, "" + taskET.getText().toString());
                    // Mirrors the title checks in loadComments, but condition comments use the set
                    // key and also send the user id under the list user key.
                    if (headerTitleTV.getText().toString().equalsIgnoreCase("Reminder Comments")) {
                        params.put(modulename, "Reminders");
                    } else if (headerTitleTV.getText().toString().equalsIgnoreCase("Health Condition Comments") ||
                            headerTitleTV.getText().toString().equalsIgnoreCase("Past Condition Comments")) {
                        params.put(set, "1");
                        params.put(type, "icdcomment");
                        params.put(keyUserIdForList, MySharedPreference.getPreferences(UniversalCommentsActivity.this, "USER_ID"));
                    }
                    // postComment runs before dismiss, so if the device is offline the request is
                    // skipped and the typed text is still lost with the dialog.
                    postComment();
                    addTaskDialog.dismiss();
                } else {
                    Utils.showCustomToast(getString(R.string.pls_enter_txt), UniversalCommentsActivity.this);
                }
            }
        });
        addTaskDialog.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Width leaves 80 pixels of margin, e.g. a 1080-pixel display gives a 1000-pixel dialog;
        // height wraps the content.
        int width = display.getWidth() - 80;
        int height = display.getHeight();
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void postComment() {
        if (Utils.isOnline(this)) {
            // For "Care Resource Comments" the user id is also sent under the list user key,
            // alongside the one seeded in onCreate.
            if (keyUserIdForList.length() > 0) {
                if (headerTitleTV.getText().toString().equalsIgnoreCase("Care Resource Comments")) {
                    params.put(keyUserIdForList, MySharedPreference.getPreferences(UniversalCommentsActivity.this, "USER_ID"));
                }
            }
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.posting));
            // REQ_UNIVERSAL_ADD_COMMENT has no branch of its own, so a successful post reloads the
            // list.
            MyServiceRequests.makingStringRequest(this, params, this,
                    Request.Method.POST, addurlInfo, MyServiceRequests.REQ_UNIVERSAL_ADD_COMMENT);
        }
    }


    /**
     * Builds a condition-comment post directly from the given text; its REQ_HEALTH_ADD_COMMENT
     * reply falls into the reload branch of onVolleyResultListener.
     */
    private void postIcdComments(String comment){
        if (Utils.isOnline(this)){
            params.put(keyUserIdForList, MySharedPreference.getPreferences(UniversalCommentsActivity.this, "USER_ID"));
            params.put(set, "1");
            params.put(type, "icdcomment");
            params.put(keyComment, comment);
            params.put(keyTypeIdForList, typeId);
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.posting));
            MyServiceRequests.makingStringRequest(this, params, this,
                    Request.Method.POST, addurlInfo, MyServiceRequests.REQ_HEALTH_ADD_COMMENT);
        }
    }
}
