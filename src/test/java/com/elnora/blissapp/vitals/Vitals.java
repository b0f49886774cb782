package com.elnora.blissapp.vitals;

import static backend.Store.row;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import backend.BackendServer;
import backend.Seed;

/** Readings put straight into the backend stand-in, as the vitals routes keep a posted one. */
final class Vitals {
    private Vitals() {
    }

    /**
     * Clicks as a user does: ButterKnife's click listeners ignore further clicks until the main
     * looper has run, so the looper runs after each one.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a list row: the clickable view that holds the given child of the row. */
    static void clickRow(View child) {
        View v = child;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("MM-dd-yyyy"));
    }

    static Map<String, Object> reading(String vital, String data1, String data2, String date, String time) {
        return BackendServer.start().store().insert("vitals", row("patientid", Seed.PATIENT_ID, "bliss_number", Seed.PATIENT_ID,
                "vitalname", vital, "data1", data1, "data2", data2, "hcndate", date, "hcntime", time,
                "hcnsource", "Patient", "hcnvia", "Manual", "createdby", Seed.PATIENT_ID,
                "createddate", "2024-01-01 00:00:00", "timezone", "CST", "contextnote", "", "status", "", "alertstatus", ""));
    }
}
