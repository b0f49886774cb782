/*
 * Builds its layout in code and wraps it in an AlertDialog. The round button goes to
 * toggleRecording or togglePlayback depending on whether a play file is set. Each toggle starts or
 * stops a MediaRecorder or MediaPlayer together with the timer ticker. A non-null mRecorder or
 * mPlayer is the only sign that one is running, so the stop methods release and null them.
 * Settings from the setters survive recreation through onSaveInstanceState and onCreate, but the
 * listener does not. The positive button and onDismiss both call stopAll.
 */
package com.elnora.blissapp.customControls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnora.blissapp.R;

import java.io.File;
import java.util.Locale;

/**
 * Dialog that records a voice note, or plays one back. By default it records: the round button
 * starts and stops the microphone, and the positive button hands the recorded file's path (""
 * when nothing was recorded) to the ClickListener. After setStateAndFile(path or URL) it plays
 * that audio instead; with setDirectPlay(true) playback starts as soon as the dialog shows.
 * Recordings are AAC in an .m4a file in the app's cache directory. Recreated (e.g. on rotation), a
 * player comes back as it was; a recorder closes, since the listener that takes its file is gone.
 */
public class RecordDialog extends DialogFragment {

    /**
     * Receives the recorded path, or the play file, when the positive button is pressed.
     */
    public interface ClickListener {
        void OnClickListener(String path);
    }

    private static final String ARG_TITLE = "title";

    private String mTitle;
    private String mMessage;
    private String mPositiveLabel;
    private ClickListener mPositiveListener;
    /**
     * Non-null switches every mode check to playback; see isPlayMode.
     */
    private String mPlayFile = null;
    private boolean mDirectPlay = false;

    /**
     * Non-null only while recording; toggleRecording uses it to choose between start and stop.
     */
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private File mRecordingFile;
    /**
     * Stays "" until a stop() succeeds, and is reset when a new take starts.
     */
    private String mRecordedPath = "";
    /**
     * Elapsed-realtime start of the current recording or playback, so wall-clock changes do not
     * disturb the timer.
     */
    private long mStartTime;

    private TextView mTitleView;
    private TextView mMessageView;
    private TextView mTimerView;
    private ImageButton mActionButton;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every second until stopTicker removes it; 125 elapsed seconds show as
     * "02:05".
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mTimerView != null) {
                long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
                mTimerView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The title goes into the arguments too, so onCreateDialog can still read it after recreation.
     */
    public static RecordDialog newInstance(String title) {
        RecordDialog dialog = new RecordDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Updates the visible view if the dialog exists; otherwise onCreateDialog picks up the stored
     * value.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setMessage(String message) {
        mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    /**
     * Switches the dialog to playback of the given file path or URL.
     */
    public void setStateAndFile(String file) {
        // Read when the dialog is built (icon, direct play), and again on each button click and
        // positive press.
        mPlayFile = file;
    }

    public void setDirectPlay(boolean directPlay) {
        // Only acted on in onCreateDialog, and only in play mode.
        mDirectPlay = directPlay;
    }

    /**
     * May be called before or after show(); the button label follows.
     */
    public void setPositiveButton(String label, ClickListener listener) {
        mPositiveLabel = label;
        mPositiveListener = listener;
        // Before show() there is no dialog yet, and onCreateDialog applies the stored label
        // instead.
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setText(label);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values overwrite whatever the fields held after construction.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mMessage = savedInstanceState.getString("message");
            mPositiveLabel = savedInstanceState.getString("positiveLabel");
            mPlayFile = savedInstanceState.getString("playFile");
            mDirectPlay = savedInstanceState.getBoolean("directPlay");
        }
        // The callers set the listener after show(), and theirs belongs to the old screen. A
        // player only needs the dismiss its button does anyway; a recorder closes instead of
        // showing, and the user opens it again.
        if (savedInstanceState != null && mPositiveListener == null && !isPlayMode()) {
            // Turning off showsDialog stops the fragment from building a dialog, and dismiss then
            // removes the fragment.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The listener cannot go into a Bundle, so only the plain settings are saved.
        super.onSaveInstanceState(outState);
        outState.putString("title", mTitle);
        outState.putString("message", mMessage);
        outState.putString("positiveLabel", mPositiveLabel);
        outState.putString("playFile", mPlayFile);
        outState.putBoolean("directPlay", mDirectPlay);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A title from setTitle takes precedence over the argument.
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        mTitleView = new TextView(getActivity());
        mTitleView.setTextSize(18);
        mTitleView.setText(mTitle);
        layout.addView(mTitleView);

        mMessageView = new TextView(getActivity());
        mMessageView.setText(mMessage);
        mMessageView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(mMessageView);

        mActionButton = new ImageButton(getActivity());
        mActionButton.setImageResource(isPlayMode() ? android.R.drawable.ic_media_play : android.R.drawable.ic_btn_speak_now);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlayMode()) {
                    togglePlayback();
                } else {
                    toggleRecording();
                }
            }
        });
        layout.addView(mActionButton, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));

        mTimerView = new TextView(getActivity());
        mTimerView.setText("00:00");
        mTimerView.setGravity(Gravity.CENTER);
        layout.addView(mTimerView);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(mPositiveLabel != null ? mPositiveLabel : getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Stopping first finalises the recording and sets mRecordedPath
                                // before it is read below.
                                stopAll();
                                if (mPositiveListener != null) {
                                    // Passes the play file in play mode; otherwise the recorded
                                    // path, or "" if no take was finished.
                                    mPositiveListener.OnClickListener(isPlayMode() ? mPlayFile : mRecordedPath);
                                }
                            }
                        })
                .create();
        // A touch outside the dialog does not close it, so a recording is not cut off by a stray
        // tap.
        dialog.setCanceledOnTouchOutside(false);
        if (isPlayMode() && mDirectPlay) {
            // Preparation is asynchronous, so playback may begin before the dialog is on screen.
            togglePlayback();
        }
        return dialog;
    }

    private boolean isPlayMode() {
        return mPlayFile != null;
    }

    private void toggleRecording() {
        // A second press on the button stops the current take.
        if (mRecorder != null) {
            stopRecording();
            return;
        }
        // A timestamped name gives each take its own file in the cache directory.
        File file = new File(getActivity().getCacheDir(), "recording_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the format, encoder and output, before prepare and
        // start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing on failure frees the recorder, and mRecorder stays null so the next press
            // tries again.
            recorder.release();
            Toast.makeText(getActivity(), R.string.record_dialog_record_error, Toast.LENGTH_SHORT).show();
            return;
        }
        mRecorder = recorder;
        // Clears the previous take, so a take stopped too early does not hand over an older file.
        mRecordedPath = "";
        mActionButton.setImageResource(android.R.drawable.ic_media_pause);
        mRecordingFile = file;
        startTicker();
    }

    private void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            // stop() finalises the file, and only then is its path kept.
            mRecorder.stop();
            mRecordedPath = mRecordingFile.getAbsolutePath();
        } catch (RuntimeException e) {
            // stop() right after start() leaves no usable file
            e.printStackTrace();
            mRecordedPath = "";
        }
        // Released whether or not stop succeeded; nulling it marks that no recording is running.
        mRecorder.release();
        mRecorder = null;
        stopTicker();
        if (mActionButton != null) {
            mActionButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        }
    }

    private void togglePlayback() {
        if (mPlayer != null) {
            stopPlayback();
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(mPlayFile);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback and the timer start only once the source is prepared, which can
                    // take a while for a URL.
                    mp.start();
                    startTicker();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion resets the play icon and the timer as if the user had pressed
                    // stop.
                    stopPlayback();
                }
            });
            // Asynchronous preparation keeps the main thread free while a remote source loads.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            Toast.makeText(getActivity(), R.string.record_dialog_play_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before preparation finishes, so a press during preparation stops and releases it.
        mPlayer = player;
        mActionButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    private void stopPlayback() {
        if (mPlayer == null) {
            return;
        }
        try {
            // stop() on a player that is not yet prepared throws IllegalStateException, which is
            // ignored here.
            mPlayer.stop();
        } catch (IllegalStateException e) {
            // not prepared yet
        }
        mPlayer.release();
        mPlayer = null;
        stopTicker();
        if (mActionButton != null) {
            mActionButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    private void startTicker() {
        mStartTime = SystemClock.elapsedRealtime();
        // Removing any pending tick first keeps a restart from scheduling two tickers.
        mHandler.removeCallbacks(mTicker);
        mHandler.post(mTicker);
    }

    private void stopTicker() {
        mHandler.removeCallbacks(mTicker);
    }

    private void stopAll() {
        // Each stop returns early when its object is null, so calling both is harmless.
        stopRecording();
        stopPlayback();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also covers closing without the positive button, e.g. a cancel, in which case the
        // listener gets nothing.
        stopAll();
        super.onDismiss(dialog);
    }
}
