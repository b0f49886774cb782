/*
 * Eagerly created, process-wide holder of the default tab name, which starts as "";
 * onMessageReceived sets it to "pending", "cancelled" or "" for activity-module messages.
 */
package com.elnora.blissapp.modules.notifications.fcm;

public class NotifyDefaultTabNameHolder {
    private static final NotifyDefaultTabNameHolder ourInstance = new NotifyDefaultTabNameHolder();
    private String tabName = "";

    public static NotifyDefaultTabNameHolder getInstance() {
        return ourInstance;
    }

    private NotifyDefaultTabNameHolder() {
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
