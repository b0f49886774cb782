package com.elnora.blissapp.modules.activities.conference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.Stopwatch;
import com.elnora.blissapp.modules.activities.CallFeedbackActivity;
import com.elnora.blissapp.utils.Utils;

/**
 * Screen for a consultation call that comes with its own session credentials (extras api_key,
 * session_id and token) instead of a room on the app's own video servers. The video runs on an
 * outside host, so this screen shows whom the call is with and its session, and lets the user end
 * it. Nothing reads a result from it.
 */
public class VideoCallActivity extends AppCompatActivity {

    /**
     * Started with the screen, so callTime holds how long it was open when the call is ended.
     */
    private final Stopwatch stopwatch = new Stopwatch();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_consult_video_call);

        TextView pageTitle = findViewById(R.id.headerTitleTVID);
        pageTitle.setText(R.string.consult_video_call);
        ImageView backIV = findViewById(R.id.back_button);
        backIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView patientName = findViewById(R.id.callPatientNameTV);
        patientName.setText(getIntent().getStringExtra("patientFName"));
        TextView session = findViewById(R.id.callSessionTV);
        session.setText(getString(R.string.consult_call_session, getIntent().getStringExtra("session_id")));

        findViewById(R.id.endCallBT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCall();
            }
        });
        stopwatch.start();
    }

    /**
     * Same rule as MeetingRoom's disconnect: the feedback screen opens only when rowID is
     * non-empty. It gets the session credentials too, so its "rejoin" reopens this screen.
     */
    private void endCall() {
        stopwatch.pause();
        Intent intent = getIntent();
        String rowID = intent.getStringExtra("rowID");
        if (rowID != null && rowID.length() > 0) {
            startActivity(new Intent(this, CallFeedbackActivity.class)
                    .putExtra("api_key", intent.getStringExtra("api_key"))
                    .putExtra("session_id", intent.getStringExtra("session_id"))
                    .putExtra("token", intent.getStringExtra("token"))
                    .putExtra("patientId", intent.getStringExtra("patientId"))
                    .putExtra("patientFName", intent.getStringExtra("patientFName"))
                    .putExtra("rowID", rowID)
                    .putExtra("activeShiftId", intent.getStringExtra("activeShiftId"))
                    .putExtra("callTime", stopwatch.toString()));
        }
        finish();
    }
}
