package com.jalronex.webrtc.params;

/** Audio settings of a call: Opus at 32 kbit/s with the device's echo, gain and noise processing. */
public class AudioParams {
    public int getAudioBitrate() {
        return 32;
    }

    public String getAudioCodec() {
        return "OPUS";
    }

    public boolean isEnabledAudioProcessing() {
        return true;
    }

    public boolean isEnabledAECDump() {
        return false;
    }

    public boolean isEnabledOpenSLES() {
        return false;
    }

    public boolean isEnabledBuiltInAEC() {
        return true;
    }

    public boolean isEnabledBuiltInAGC() {
        return true;
    }

    public boolean isEnabledBuiltInNS() {
        return true;
    }

    public boolean isEnabledLevelControl() {
        return false;
    }
}
