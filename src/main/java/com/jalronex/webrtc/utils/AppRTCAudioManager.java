package com.jalronex.webrtc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

/**
 * Routes call audio. start() puts the device in communication mode with the audio focus and plays
 * through the chosen device (the loudspeaker or the earpiece); stop() gives the focus back and
 * restores the mode, speaker and microphone state found at start(). A device chosen before start()
 * is applied when it starts.
 */
public class AppRTCAudioManager {
    private static final String TAG = "AppRTCAudioManager";

    public enum AudioDevice {
        SPEAKER_PHONE, EARPIECE
    }

    /** Told the selected device and the devices available each time the routing changes. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private AudioDevice selectedDevice = AudioDevice.SPEAKER_PHONE;
    private boolean running;
    private int savedMode;
    private boolean savedSpeakerOn;
    private boolean savedMicrophoneMute;

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "Audio focus change: " + focusChange);
        }
    };

    private AppRTCAudioManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    @SuppressWarnings("deprecation")
    public void start(AudioManagerEvents audioManagerEvents) {
        if (running) {
            return;
        }
        events = audioManagerEvents;
        savedMode = audioManager.getMode();
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        savedMicrophoneMute = audioManager.isMicrophoneMute();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);
        running = true;
        applySelectedDevice();
    }

    @SuppressWarnings("deprecation")
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
        audioManager.setMicrophoneMute(savedMicrophoneMute);
        audioManager.setMode(savedMode);
        audioManager.abandonAudioFocus(focusListener);
        events = null;
    }

    public void selectAudioDevice(AudioDevice device) {
        selectedDevice = device;
        if (running) {
            applySelectedDevice();
        }
    }

    @SuppressWarnings("deprecation")
    private void applySelectedDevice() {
        audioManager.setSpeakerphoneOn(selectedDevice == AudioDevice.SPEAKER_PHONE);
        if (events != null) {
            events.onAudioDeviceChanged(selectedDevice, availableDevices());
        }
    }

    /** The loudspeaker always; the earpiece on devices that can make phone calls. */
    private Set<AudioDevice> availableDevices() {
        Set<AudioDevice> devices = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            devices.add(AudioDevice.EARPIECE);
        }
        return devices;
    }
}
