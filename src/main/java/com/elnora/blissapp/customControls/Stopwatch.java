package com.elnora.blissapp.customControls;

import android.os.SystemClock;

import java.util.Locale;

/**
 * Measures how long something lasted, e.g. a call or a video being watched. start() begins a new
 * measurement from zero, pause() freezes it, and toString() gives the time so far as "HH:mm:ss".
 */
public class Stopwatch {

    private long startTime = 0;
    private long pausedElapsed = 0;
    private boolean running = false;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        pausedElapsed = 0;
        running = true;
    }

    public void pause() {
        if (running) {
            pausedElapsed = SystemClock.elapsedRealtime() - startTime;
            running = false;
        }
    }

    private long getElapsedMillis() {
        return running ? SystemClock.elapsedRealtime() - startTime : pausedElapsed;
    }

    @Override
    public String toString() {
        long seconds = getElapsedMillis() / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
