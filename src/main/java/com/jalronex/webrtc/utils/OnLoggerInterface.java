package com.jalronex.webrtc.utils;

/**
 * Receives the library's progress lines. The Activity that hosts a call implements it, and
 * TSTInterface keeps it in its static mLoggerInterface.
 */
public interface OnLoggerInterface {
    void onLog(String message);
}
