/*
 * Builds the replies screen for one care feed entry. onCreate stores the comment id from the
 * intent in a shared ReplyCareFeed, wires the list and the buttons, and fetches replies at once.
 * The add button, the header add icon and an empty reply list all open a dialog. That dialog fills
 * the same ReplyCareFeed with the typed text and the user id from preferences, then posts it. One
 * callback tells the two responses apart by request code, and the list is rebuilt from each fetch.
 * The header refresh icon fetches again on demand.
 */
package com.elnora.blissapp.modules.carefeed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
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
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.carefeed.adapters.CareFeedReplyListAdapter;
import com.elnora.blissapp.modules.carefeed.models.CareFeedReply;
import com.elnora.blissapp.modules.carefeed.models.ReplyCareFeed;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists replies to one care feed and posts new ones. REQ_FETCH_REPLY_CARE_FEED fetches the list and REQ_REPLY_CARE_FEED posts
 * a reply.
 */
public class ReplyCareFeedActivity extends AppCompatActivity implements VolleyRequestCallBack, View.OnClickListener {
    private KProgressHUD mHud;
    String commentID = "";
    /**
     * Shared request state: commentid is set once in onCreate, while replycomment and loginuserid
     * are overwritten by each dialog submission before postReply reads them.
     */
    ReplyCareFeed replyCareFeed = new ReplyCareFeed();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_reply_care_feed);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        setUpHeader();
        // Must be stored before fetchReplies below, which reads the id back from replyCareFeed
        // rather than from commentID.
        commentID = getIntent().getStringExtra("commentId");
        replyCareFeed.setCommentid(commentID);
        ImageView addView = findViewById(R.id.addIV);
        recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        addView.setOnClickListener(this);
        fetchReplies();
    }

    private void fetchReplies() {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.fetching_reply));
            // The user id goes as "loginID" here but as "loginuserid" when posting; both are read
            // from preferences under "USER_ID".
            params.put("commentid", replyCareFeed.getCommentid());
            params.put("loginID", MySharedPreference.getPreferences(this, "USER_ID"));
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://care-portal.example/pub/appApi/carefeedreply.php", MyServiceRequests.REQ_FETCH_REPLY_CARE_FEED);
        }
    }

    private void postReply(ReplyCareFeed replyCareFeed) {
        if (Utils.isOnline(this)) {
            Map<String, String> params = new HashMap<>();
            mHud = AppUtilities.showProgressDialog(this, getString(R.string.posting_reply));
            params.put("loginuserid", replyCareFeed.getLoginuserid());
            params.put("commentid", replyCareFeed.getCommentid());
            params.put("replycomment", replyCareFeed.getReplycomment());
            // The REQ_REPLY_CARE_FEED branch refetches after a successful post.
            MyServiceRequests.makingStringRequest(this, params, this, Request.Method.POST, "https://care-portal.example/pub/appApi/addfeedreply.php", MyServiceRequests.REQ_REPLY_CARE_FEED);
        }
    }

    private void setUpHeader() {
        RelativeLayout headerRLID = findViewById(R.id.headerRLID);
        TextView headerTV = findViewById(R.id.headerTitleTVID);
        headerTV.setText(R.string.replies);
        ImageView settingIV = findViewById(R.id.setting);
        settingIV.setVisibility(View.VISIBLE);
        settingIV.setImageResource(R.drawable.abliss_add_button_thin);
        settingIV.setOnClickListener(this);
        ImageView reminderIV = findViewById(R.id.reminder);
        reminderIV.setVisibility(View.VISIBLE);
        reminderIV.setImageResource(R.drawable.abliss_refresh_button);
        reminderIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchReplies();
            }
        });
        ImageView menuBarIV = findViewById(R.id.menu_bar);
        menuBarIV.setVisibility(View.GONE);
        ImageView backButtonIV = findViewById(R.id.back_button);
        backButtonIV.setVisibility(View.VISIBLE);
        backButtonIV.setOnClickListener(new View.OnClickListener() {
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


    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    @Override
    public void onVolleyResultListener(Object response, int requestCode) {
        // mHud stays null until the first request shows its dialog.
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
        }
        if (requestCode == MyServiceRequests.REQ_REPLY_CARE_FEED) {
            try {
                JSONObject mainObject = new JSONObject(response.toString());
                int status = mainObject.getInt("status");
                // Any status other than 1 is ignored silently, with no toast and no refetch.
                if (status == 1) {
                    // The value is not used, but a missing "response" key throws here and skips
                    // the toast and the refetch.
                    mainObject.getString("response");
                    Utils.showCustomToast("message record", this);
                    fetchReplies();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_FETCH_REPLY_CARE_FEED) {
            try {
                JSONObject mainObject = new JSONObject(response.toString());
                int status = mainObject.getInt("status");
                if (status == 1) {
                    // On a fetch, "response" holds the reply array, which Gson maps to
                    // CareFeedReply objects, one per element.
                    JSONArray jsonArray = mainObject.getJSONArray("response");
                    Gson gson = new Gson();
                    CareFeedReply[] careFeedReply = gson.fromJson(jsonArray.toString(), CareFeedReply[].class);
                    ArrayList<CareFeedReply> list = new ArrayList<>();
                    for (CareFeedReply r : careFeedReply) {
                        list.add(r);
                    }
                    CareFeedReplyListAdapter careFeedReplyListAdapter = new CareFeedReplyListAdapter(this, list);
                    // A new adapter replaces the old one on every fetch, so the list shows the
                    // latest server copy.
                    recyclerView.setAdapter(careFeedReplyListAdapter);
                    // With no replies yet, the post dialog opens automatically, so an empty list
                    // leads straight to writing the first reply.
                    if (list.size() == 0) {
                        addReplyDialog(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolleyErrorListener(Object error) {
        // Errors only close the dialog; the list is unchanged and no message appears.
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to read the display size at the
     * end.
     */
    public void addReplyDialog(Context context) {
        final Dialog addTaskDialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        addTaskDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        addTaskDialog.setContentView(R.layout.add_reply_dialog);
        // Touching outside does not dismiss; only the cancel text or an accepted post closes the
        // dialog.
        addTaskDialog.setCanceledOnTouchOutside(false);
        TextView nextBtnID = addTaskDialog.findViewById(R.id.nextBtnID);
        RelativeLayout save = addTaskDialog.findViewById(R.id.save);
        EditText taskET = addTaskDialog.findViewById(R.id.taskET);
        TextView cancelIV = addTaskDialog.findViewById(R.id.cancelIV);
        TextView headerTV = addTaskDialog.findViewById(R.id.headerTV);
        cancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTaskDialog.dismiss();
            }
        });
        headerTV.setText(R.string.post_reply);
        taskET.setHint(R.string.enter_reply);
        nextBtnID.setText(R.string.post_reply);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is refused, with a toast and the dialog left open;
                // whitespace-only text passes and is posted.
                if (taskET.getText().toString().length() > 0) {
                    replyCareFeed.setReplycomment(taskET.getText().toString());
                    replyCareFeed.setLoginuserid(MySharedPreference.getPreferences(ReplyCareFeedActivity.this, "USER_ID"));
                    // When offline postReply sends nothing, and the dialog still closes, so the
                    // typed text is not kept.
                    postReply(replyCareFeed);
                    addTaskDialog.dismiss();
                } else {
                    Utils.showCustomToast(getString(R.string.pls_enter_text), ReplyCareFeedActivity.this);
                }
            }
        });
        addTaskDialog.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Dialog width is the screen width less 80 pixels, for example 1080 becomes 1000, and the
        // height wraps the content.
        int width = display.getWidth() - 80;
        int height = display.getHeight();
        addTaskDialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        // The settings icon and the add button both open the reply dialog.
        switch (view.getId()) {
            // Clicks from any other view fall through and do nothing.
            case R.id.addIV:
            case R.id.setting:
                addReplyDialog(this);
                break;
        }
    }
}
