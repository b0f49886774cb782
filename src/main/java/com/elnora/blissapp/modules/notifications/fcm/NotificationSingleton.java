/*
 * Process-wide holder of two patient flags, both false until set; getInstance creates the single
 * instance on first use and returns that same instance afterwards.
 */
package com.elnora.blissapp.modules.notifications.fcm;

public class NotificationSingleton {

    private static NotificationSingleton ourInstance;

    /**
     * Both flags live only in memory, so they are false again after the process restarts.
     */
    private boolean isPatientActive = false;
    private boolean isPatientWaiting = false;

    public static NotificationSingleton getInstance() {

        if (ourInstance == null) {
            ourInstance = new NotificationSingleton();
        }
        return ourInstance;
    }

    private NotificationSingleton() {
    }

    public boolean isPatientActive() {
        return isPatientActive;
    }

    public void setPatientActive(boolean patientActive) {
        isPatientActive = patientActive;
    }

    public boolean isPatientWaiting() {
        return isPatientWaiting;
    }

    public void setPatientWaiting(boolean patientWaiting) {
        isPatientWaiting = patientWaiting;
    }
}
